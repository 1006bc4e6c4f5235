// Stand-in for the game client's TileItem: an item pile on a tile.
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class TileItem implements Locatable {
    int id;
    int quantity;
    WorldPoint worldLocation;

    public void interact(String action) {
        Static.getClient().act(action + " " + Static.getClient().getItemDefinition(id).getName());
    }
}
