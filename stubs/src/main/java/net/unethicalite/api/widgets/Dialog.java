// Stand-in for the game client's Dialog facade.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isViewingOptions() {
        return Static.getClient().viewingOptions;
    }

    public static void chooseOption(int option) {
        Static.getClient().act("option " + option);
    }
}
