// Stand-in for the game client's TileObject: a game object on a tile, with its name and actions.
package net.runelite.api;

import java.util.Arrays;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class TileObject implements Locatable {
    int id;
    String name;
    String[] actions;
    WorldPoint worldLocation;

    public boolean hasAction(String... names) {
        return Arrays.stream(actions).anyMatch(Arrays.asList(names)::contains);
    }

    public void interact(String action) {
        Static.getClient().act(action + " " + name);
    }
}
