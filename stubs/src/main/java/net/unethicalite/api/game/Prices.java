// Stand-in for the game client's Prices facade: the price in the item's definition.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Prices {
    public static int getItemPrice(int id) {
        return Static.getClient().getItemDefinition(id).getPrice();
    }
}
