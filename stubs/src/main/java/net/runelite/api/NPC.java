// Stand-in for the game client's NPC: it covers size x size tiles from its location.
package net.runelite.api;

import lombok.Setter;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Setter
public class NPC extends Actor {
    private int size = 1;

    public NPC(String name, WorldPoint worldLocation) {
        super(name, worldLocation);
    }

    public WorldArea getWorldArea() {
        return new WorldArea(getWorldLocation().x(), getWorldLocation().y(), size, size, getWorldLocation().plane());
    }
}
