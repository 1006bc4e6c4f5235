// Stand-in for the game client's Item: an id and quantity, named and priced by its definition.
package net.runelite.api;

import java.util.Arrays;

import lombok.Value;

import net.unethicalite.client.Static;

@Value
public class Item {
    int id;
    int quantity;

    public String getName() {
        return Static.getClient().getItemDefinition(id).getName();
    }

    public boolean isTradable() {
        return Static.getClient().getItemDefinition(id).isTradeable();
    }

    public boolean hasAction(String... actions) {
        return Arrays.stream(Static.getClient().getItemDefinition(id).getInventoryActions()).anyMatch(Arrays.asList(actions)::contains);
    }

    public void interact(String action) {
        Static.getClient().act(action + " " + getName());
    }
}
