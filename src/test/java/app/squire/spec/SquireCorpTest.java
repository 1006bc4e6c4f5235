/*
 * Checks the plug-in's life cycle and its loot total. Starting adds the info-box overlay, runs the
 * tasks on ticks and lets the plug-in and its spec selector react to events. Stopping undoes all
 * of this, so later ticks and events change nothing and the overlay list is empty.
 */
package app.squire.spec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.corp.overlay.CorpInfoBox;

import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;

import org.junit.jupiter.api.Test;

class SquireCorpTest extends SceneTest {
    @Test
    void startRunsTheTasksAndStopUnregistersThem() {
        client.runEnabled = false;
        client.runEnergy = 100;
        NPC target = npc("Target", 1);
        me.setInteracting(target);
        client.specEnabled = true;
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(11804, 1));
        start();
        assertTrue(host.overlayManager.getOverlays().get(0) instanceof CorpInfoBox);
        tick(2);
        assertTrue(client.runEnabled);
        assertEquals("Enabling run", corp.getManager().getCurrentTask());
        SpecLoadoutSelector selector = host.injector.getInstance(SpecLoadoutSelector.class);
        host.eventBus.post(new HitsplatApplied(target, new Hitsplat(30, true)));
        corp.setAutoLoot(true);
        // A hop turns auto-loot off, while the 30 bgs damage counted from the hit stays.
        host.eventBus.post(new GameStateChanged(GameState.HOPPING));
        assertFalse(corp.isAutoLoot());
        assertEquals(30, selector.getBgsDamage());

        // After stopping, the same tick, hit and hop no longer change run, bgs damage or
        // auto-loot.
        host.stop();
        client.runEnabled = false;
        tick(1);
        assertFalse(client.runEnabled);
        host.eventBus.post(new HitsplatApplied(target, new Hitsplat(30, true)));
        corp.setAutoLoot(true);
        host.eventBus.post(new GameStateChanged(GameState.HOPPING));
        assertTrue(corp.isAutoLoot());
        assertEquals(30, selector.getBgsDamage());
        assertTrue(host.overlayManager.getOverlays().isEmpty());
    }

    @Test
    void lootValueAddsQuantityTimesPrice() {
        define(1, "Rune", 200);
        define(2, "Shard", 5000);
        start();
        host.eventBus.post(new NpcLootReceived(List.of(new ItemStack(1, 3), new ItemStack(2, 2))));
        // Each stack adds quantity × definition price: 3 × 200 + 2 × 5000 = 10600.
        assertEquals(3 * 200 + 2 * 5000, corp.getLootValue());
    }
}
