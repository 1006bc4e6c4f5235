// Stand-in for the game client's WorldPoint: a tile; distances count tiles in either direction.
package net.runelite.api.coords;

import net.runelite.api.Locatable;

public record WorldPoint(int x, int y, int plane) implements Locatable {
    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    public int distanceTo(Locatable other) {
        WorldPoint p = other.getWorldLocation();
        return p.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(p.x - x), Math.abs(p.y - y));
    }

    public WorldArea createWorldArea(int radius) {
        return new WorldArea(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1, plane);
    }
}
