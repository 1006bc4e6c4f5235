// Stand-in for the game client's TeleportLoader: the teleport is recorded.
package net.unethicalite.api.movement.pathfinder;

import net.unethicalite.client.Static;

public class TeleportLoader {
    public static void enterHouse() {
        Static.getClient().act("enter house");
    }
}
