// Stand-in for the game client's NpcLootReceived event.
package net.runelite.client.events;

import java.util.Collection;

import lombok.Value;

import net.runelite.client.game.ItemStack;

@Value
public class NpcLootReceived {
    Collection<ItemStack> items;
}
