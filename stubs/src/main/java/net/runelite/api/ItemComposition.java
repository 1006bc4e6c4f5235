// Stand-in for the game client's ItemComposition: an item's definition.
package net.runelite.api;

import lombok.Value;

@Value
public class ItemComposition {
    String name;
    String[] inventoryActions;
    int price;
    boolean tradeable;
}
