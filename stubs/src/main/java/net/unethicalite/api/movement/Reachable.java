// Stand-in for the game client's Reachable facade: every tile but the Client's unreachable ones.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable {
    public static boolean isWalkable(WorldPoint point) {
        return !Static.getClient().unreachable.contains(point);
    }

    public static boolean isInteractable(Locatable target) {
        return isWalkable(target.getWorldLocation());
    }
}
