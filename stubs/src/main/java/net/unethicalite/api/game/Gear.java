// Stand-in for the game client's Gear facade.
package net.unethicalite.api.game;

import java.util.Arrays;

import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public class Gear {
    public static boolean isEquipped(int... ids) {
        return Arrays.stream(ids).allMatch(id -> Static.getClient().equipment.values().stream().anyMatch(i -> i.getId() == id));
    }

    public static void swapTo(EquipmentSetup setup) {
        Static.getClient().act("equip " + Arrays.toString(setup.getIds()));
    }
}
