// Stand-in for the game client's Widgets facade: a widget is visible while the Client lists its group.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets {
    public static Widget get(int group, int child) {
        return new Widget(group, child);
    }

    public static boolean isVisible(Widget widget) {
        return Static.getClient().visibleWidgets.contains(widget.getGroup());
    }
}
