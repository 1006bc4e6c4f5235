// Stand-in for the game client's Equipment facade.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {
    public static Item fromSlot(EquipmentInventorySlot slot) {
        return Static.getClient().equipment.get(slot);
    }

    public static boolean contains(String... names) {
        return Static.getClient().equipment.values().stream().anyMatch(i -> Arrays.asList(names).contains(i.getName()));
    }
}
