// Stand-in for the game client's EquipmentSetup: the item ids worn.
package net.runelite.client.plugins.squire.equipment;

import lombok.Value;

@Value
public class EquipmentSetup {
    int[] ids;
}
