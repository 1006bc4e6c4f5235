// Stand-in for the game client's BankLocation: a bank's area; the Client lists the banks of the scene.
package net.unethicalite.api.movement.pathfinder.model;

import lombok.Value;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class BankLocation implements Locatable {
    WorldArea area;

    @Override
    public WorldPoint getWorldLocation() {
        return new WorldPoint(area.x(), area.y(), area.plane());
    }

    public static BankLocation getNearestCommon() {
        return Static.getClient().nearest(Static.getClient().banks, b -> true);
    }
}
