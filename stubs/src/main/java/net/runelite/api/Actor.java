// Stand-in for the game client's Actor: a player or NPC in the scene.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public class Actor implements Locatable {
    private final String name;
    private WorldPoint worldLocation;
    private Actor interacting;
    private int healthRatio = -1;
    private boolean dead;

    public Actor(String name, WorldPoint worldLocation) {
        this.name = name;
        this.worldLocation = worldLocation;
    }

    public void interact(String action) {
        Static.getClient().act(action + " " + name);
    }
}
