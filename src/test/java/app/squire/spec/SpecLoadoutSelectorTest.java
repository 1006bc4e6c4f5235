/*
 * Checks how SpecLoadoutSelector counts the local player's special-attack hits and picks the next
 * special weapon, given as an item id with -1 for none. Each test starts with the player
 * interacting with a target 2 tiles east, spec on, the plug-in started and one tick run. Hits
 * posted on the event bus then count at once, and assertions read the selector taken from the
 * host's injector.
 */
package app.squire.spec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpecLoadoutSelectorTest extends SceneTest {
    private final NPC target = npc("Target", 2);
    private SpecLoadoutSelector selector;

    @BeforeEach
    void startWithSpecOn() {
        me.setInteracting(target);
        client.specEnabled = true;
        start();
        selector = host.injector.getInstance(SpecLoadoutSelector.class);
        tick(1);
    }

    // The weapon is read on a tick, after which the spec has been on the tick before.
    private void wield(int weapon) {
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(weapon, 1));
        tick(1);
    }

    private void hit(int damage) {
        host.eventBus.post(new HitsplatApplied(target, new Hitsplat(damage, true)));
    }

    @Test
    void countsOnlyTheLocalPlayersSpecHitsOnTheTarget() {
        // Wielding with spec off and then turning it on for only one tick means spec was not yet
        // on at the earlier tick, so the first 20 hit is not counted.
        client.specEnabled = false;
        wield(13576);
        client.specEnabled = true;
        tick(1);
        hit(20);
        assertEquals(0, selector.getDwhHits());
        // After a second tick with spec on, a 0 hit, a hit not marked as the player's and a hit on
        // another NPC each still leave 0; only the 20 hit on the target makes 1.
        tick(1);
        hit(0);
        host.eventBus.post(new HitsplatApplied(target, new Hitsplat(20, false)));
        host.eventBus.post(new HitsplatApplied(npc("Other", 3), new Hitsplat(20, true)));
        assertEquals(0, selector.getDwhHits());
        hit(20);
        assertEquals(1, selector.getDwhHits());
    }

    @Test
    void picksDwhThenArclightThenBgsThenNone() {
        // The setups hold one weapon each, and assertSame checks that selectLoadout returns the
        // very setup stored under the matching key.
        EquipmentSetup dwh = new EquipmentSetup(new int[]{13576});
        EquipmentSetup arclight = new EquipmentSetup(new int[]{19675});
        EquipmentSetup bgs = new EquipmentSetup(new int[]{11804});
        host.configManager.setConfiguration("squirecorp", "dwhLoadout", new SetupSelection(dwh));
        host.configManager.setConfiguration("squirecorp", "arcLightLoadout", new SetupSelection(arclight));
        host.configManager.setConfiguration("squirecorp", "bgsLoadout", new SetupSelection(bgs));
        wield(13576);
        // Spec has been on since setup, so these hits count at once: three hits with 13576 keep it
        // next, and the fourth moves the choice to 19675.
        for (int i = 0; i < 3; i++) hit(10);
        assertEquals(13576, selector.getNextSpec());
        assertSame(dwh, selector.selectLoadout());
        hit(10);
        assertEquals(19675, selector.getNextSpec());
        assertSame(arclight, selector.selectLoadout());
        // Hits with 19675 and then 6746 leave 19675 next until one more hit, after which 11804 is
        // next.
        wield(19675);
        for (int i = 0; i < 3; i++) hit(10);
        wield(6746);
        for (int i = 0; i < 3; i++) hit(10);
        assertEquals(19675, selector.getNextSpec());
        hit(10);
        assertEquals(11804, selector.getNextSpec());
        assertSame(bgs, selector.selectLoadout());
        wield(11804);
        // One 399 hit keeps 11804 next; a further hit of 1, 400 bgs damage in all, ends the
        // sequence with -1 and a null loadout.
        hit(399);
        assertEquals(11804, selector.getNextSpec());
        hit(1);
        assertEquals(-1, selector.getNextSpec());
        assertNull(selector.selectLoadout());
    }

    @Test
    void noSpecWhileTheBeastIsUnder150Health() {
        host.configManager.setConfiguration("squirecorp", "dwhLoadout", new SetupSelection(new EquipmentSetup(new int[]{13576})));
        // Both NPCs get the same ratio each round, so the test does not tell which of the two
        // names is checked.
        NPC[] beasts = {npc(hidden(SpecLoadoutSelector.class, "names", 1), 4), npc(hidden(SpecLoadoutSelector.class, "names", 0), 4)};
        for (int ratio : new int[]{149, 150, 0}) {
            for (NPC beast : beasts) beast.setHealthRatio(ratio);
            // Ratio 149 withholds the spec (-1 and a null loadout), while 150 and 0 both leave
            // 13576 next.
            assertEquals(ratio == 149 ? -1 : 13576, selector.getNextSpec());
            assertEquals(ratio == 149, selector.selectLoadout() == null);
        }
    }

    @Test
    void countersClearOnTheBeastsDeathAndOnLogout() {
        wield(13576);
        hit(10);
        // A death under another name and a hop each leave the count at 1; only the death under the
        // third hidden name clears it.
        host.eventBus.post(new ActorDeath(npc("Other", 3)));
        host.eventBus.post(new GameStateChanged(GameState.HOPPING));
        assertEquals(1, selector.getDwhHits());
        host.eventBus.post(new ActorDeath(npc(hidden(SpecLoadoutSelector.class, "names", 2), 3)));
        assertEquals(0, selector.getDwhHits());
        // Logging out and losing the connection each clear a fresh hit back to 0.
        for (GameState state : new GameState[]{GameState.LOGIN_SCREEN, GameState.CONNECTION_LOST}) {
            hit(10);
            host.eventBus.post(new GameStateChanged(state));
            assertEquals(0, selector.getDwhHits());
        }
    }
}
