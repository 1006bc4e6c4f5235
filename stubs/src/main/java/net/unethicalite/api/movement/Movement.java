// Stand-in for the game client's Movement facade: run energy and toggle; walking is recorded.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
        client.act("toggle run");
    }

    /**
     * Only records the walk; the client would move the player there.
     */
    public static void setDestination(WorldPoint destination) {
        Static.getClient().act("walk " + destination);
    }

    public static void walkTo(WorldArea area) {
        Static.getClient().act("walk " + area);
    }
}
