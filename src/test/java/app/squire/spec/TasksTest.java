/*
 * Drives the plug-in's tasks one at a time. Each test builds a scene in region 11842, with the
 * player at full hitpoints and prayer and 4151 wielded, and adds only the NPCs, items, objects or
 * config the task needs. It then starts and ticks the plug-in and checks the action strings the
 * client recorded and the task name the manager reports. NPC, item and action names come from each
 * task class's own string arrays via hidden.
 */
package app.squire.spec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

class TasksTest extends SceneTest {
    private static final WorldPoint NEAR = new WorldPoint(HERE.x() + 5, HERE.y(), HERE.plane());

    /**
     * Placed 3 tiles east with size 5, the beast covers x 2963 to 2967 and y 4380 to 4384, a
     * square that includes NEAR.
     */
    private NPC beast() {
        NPC beast = npc(hidden(NearbyNpcTask.class, "strings", 0), 3);
        beast.setSize(5);
        return beast;
    }

    private void bankLoadout(int... ids) {
        host.configManager.setConfiguration("squirecorp", "bankLoadout", new SetupSelection(new BankLoadout(new InventorySetup(ids))));
    }

    private void assertActed(String... actions) {
        assertTrue(client.actions.containsAll(Arrays.asList(actions)), client.actions::toString);
    }

    @Test
    void prayerTaskPraysAgainstTheBeastAndStopsWithoutIt() {
        NPC beast = beast();
        start();
        tick(1);
        assertEquals(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.PIETY), client.activePrayers);
        // Without the beast, both prayers are off within two ticks.
        client.npcs.remove(beast);
        tick(2);
        assertTrue(client.activePrayers.isEmpty());
    }

    @Test
    void corporealBeastTaskSwapsToTheFightLoadoutAndAttacks() {
        NPC beast = beast();
        // noSpecNext keeps the selector from choosing a spec, so the fight loadout is what gets
        // equipped.
        noSpecNext();
        host.configManager.setConfiguration("squirecorp", "fightLoadout", new SetupSelection(new EquipmentSetup(new int[]{4151, 12954})));
        start();
        tick(1);
        assertActed("equip [4151, 12954]", hidden(CorporealBeastTask.class, "stringConstants", 3) + " " + beast.getName());
        assertEquals("Attacking corporeal beast", corp.getManager().getCurrentTask());
    }

    @Test
    void corporealBeastTaskLeavesUnder45HealthAndYieldsToAnotherPlayer() {
        NPC beast = beast();
        noSpecNext();
        host.configManager.setConfiguration("squirecorp", "fightLoadout", new SetupSelection(new EquipmentSetup(new int[]{4151})));
        // At 44 of 99 boosted hitpoints, the first tick only prays and enters the house, with no
        // attack.
        client.setLevel(Skill.HITPOINTS, 99, 44);
        start();
        tick(1);
        assertEquals(List.of("pray [PROTECT_FROM_MAGIC, PIETY]", "enter house"), client.actions);
        // At 45 hitpoints, with a friend also fighting the beast, the next action recorded is the
        // attack.
        client.setLevel(Skill.HITPOINTS, 99, 45);
        Player other = new Player("Other", NEAR);
        other.setInteracting(beast);
        other.setFriend(true);
        client.players.add(other);
        tick(2);
        String attack = hidden(CorporealBeastTask.class, "stringConstants", 3) + " " + beast.getName();
        assertEquals(attack, client.actions.get(2));
        // Once the other player is not a friend, the task stops attacking and turns auto-loot on.
        other.setFriend(false);
        client.actions.clear();
        tick(1);
        assertTrue(corp.isAutoLoot());
        assertFalse(client.actions.contains(attack));
    }

    @Test
    void killingCoreTaskAttacksTheCoreOnItsTile() {
        beast();
        String core = hidden(KillingCoreTask.class, "stringConstants", 0);
        npc(core, 0);
        start();
        tick(1);
        assertActed(hidden(KillingCoreTask.class, "stringConstants", 2) + " " + core);
        assertEquals("Killing core", corp.getManager().getCurrentTask());
    }

    @Test
    void killingCoreTaskTelegrabsACoreSpawnedOnThePlayer() {
        define(11804, "Godsword", 0);
        client.inventory[0] = new Item(11804, 1);
        start();
        // No tick is run: the task reacts inside the spawn event, and only to the core on the
        // player's tile, not the one a tile east.
        host.eventBus.post(new NpcSpawned(npc("Core", 1)));
        assertTrue(client.actions.isEmpty());
        host.eventBus.post(new NpcSpawned(npc("Core", 0)));
        assertEquals(List.of(hidden(KillingCoreTask.class, "stringConstants", 4) + " Godsword", hidden(KillingCoreTask.class, "stringConstants", 5) + " Core"), client.actions);
    }

    @Test
    void eatFoodTaskEatsAtOrBelowEatAt() {
        noSpecNext();
        // Food is found by the task's second hidden action and eaten with its first; with eatAt at
        // its default, 51 hitpoints does nothing and 50 eats.
        define(385, "Shark", 900, hidden(EatFoodTask.class, "strings", 1));
        client.inventory[0] = new Item(385, 1);
        client.setLevel(Skill.HITPOINTS, 99, 51);
        start();
        tick(1);
        assertTrue(client.actions.isEmpty());
        client.setLevel(Skill.HITPOINTS, 99, 50);
        tick(1);
        assertEquals(List.of(hidden(EatFoodTask.class, "strings", 0) + " Shark"), client.actions);
    }

    @Test
    void drinkBoostTaskDrinksWhileFighting() {
        define(12695, "Combat potion", 0, "Drink");
        client.inventory[0] = new Item(12695, 1);
        // Strength is unboosted (99 of 99), under the default 10% boost, yet nothing is drunk
        // until the player is interacting with an NPC.
        client.setLevel(Skill.STRENGTH, 99, 99);
        start();
        tick(1);
        assertTrue(client.actions.isEmpty());
        me.setInteracting(npc("Target", 1));
        tick(1);
        assertEquals(List.of("Drink Combat potion"), client.actions);
        assertEquals("Drinking boost", corp.getManager().getCurrentTask());
    }

    @Test
    void bankCheckTaskStartsTheTripWithAFullInventory() {
        define(526, "Bones", 100);
        Arrays.fill(client.inventory, new Item(526, 1));
        start();
        tick(1);
        assertTrue(corp.isRunning());
    }

    @Test
    void bankingTaskTravelsWithdrawsAndFinishes() {
        String teleport = hidden(BankingTask.class, "strings", 1);
        define(8013, teleport, 0);
        client.inventory[0] = new Item(8013, 1);
        client.banks.add(new BankLocation(new WorldArea(3208, 3218, 3, 3, 0)));
        bankLoadout(385, 385);
        start();
        corp.setRunning(true);
        tick(1);
        assertEquals(List.of(hidden(BankingTask.class, "strings", 0) + " " + teleport), client.actions);
        // With the teleport item gone, the next tick walks to the only bank area, whose WorldArea
        // is printed in the action.
        client.inventory[0] = null;
        tick(1);
        assertActed("walk WorldArea[x=3208, y=3218, width=3, height=3, plane=0]");
        // Spec hits are still counted during the trip, and the tick that withdraws at the open
        // bank also clears them.
        SpecLoadoutSelector selector = host.injector.getInstance(SpecLoadoutSelector.class);
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(13576, 1));
        me.setInteracting(npc("Target", 1));
        client.specEnabled = true;
        tick(2);
        host.eventBus.post(new HitsplatApplied(me.getInteracting(), new Hitsplat(10, true)));
        assertEquals(1, selector.getDwhHits());
        client.bankOpen = true;
        tick(1);
        assertActed("withdraw [385, 385]");
        assertEquals(0, selector.getDwhHits());
        // One slot holding two of 385 meets the two-385 loadout, so the trip stops.
        client.inventory[0] = new Item(385, 2);
        tick(1);
        assertFalse(corp.isRunning());
    }

    @Test
    void portalEntryTaskEntersThePortal() {
        // The portal object takes the task's second hidden string as its name and the third as its
        // only action; the recorded action uses the first.
        String portal = hidden(PortalEntryTask.class, "stringConstants", 1);
        client.objects.add(new TileObject(4525, portal, new String[]{hidden(PortalEntryTask.class, "stringConstants", 2)}, NEAR));
        start();
        tick(1);
        assertEquals(List.of(hidden(PortalEntryTask.class, "stringConstants", 0) + " " + portal), client.actions);
        assertEquals("Entering house portal", corp.getManager().getCurrentTask());
    }

    @Test
    void corpLairTaskWalksToTheLairDoor() {
        // A door with id 676 and no actions is walked to, not interacted with, and the action
        // prints the WorldPoint.
        client.objects.add(new TileObject(676, "Door", new String[0], NEAR));
        start();
        tick(1);
        assertEquals(List.of("walk " + NEAR), client.actions);
        assertEquals("Entering corp lair", corp.getManager().getCurrentTask());
    }

    @Test
    void teleportToHouseTaskLeavesOutsideTheCorpRegions() {
        client.mapRegions = new int[]{12850};
        start();
        tick(1);
        assertEquals(List.of("enter house"), client.actions);
        assertEquals("Teleporting to house", corp.getManager().getCurrentTask());
    }

    @Test
    void lootItemTaskTakesValuablePilesAndDropsTheCheapestWhenFull() {
        // Onyx at 10000 is over the default 5000 loot threshold; Cheap at 10 is never on the
        // ground and only serves as something to drop.
        define(1, "Cheap", 10);
        define(2, "Onyx", 10000);
        client.tileItems.add(new TileItem(2, 1, NEAR));
        start();
        tick(1);
        String take = hidden(LootItemTask.class, "strings", 1) + " Onyx";
        assertEquals(List.of(take), client.actions);
        // With the inventory full, the Cheap item in slot 5 is dropped with the task's first
        // hidden action before the Onyx is taken.
        Arrays.fill(client.inventory, new Item(2, 1));
        client.inventory[5] = new Item(1, 1);
        client.actions.clear();
        tick(1);
        assertEquals(List.of(hidden(LootItemTask.class, "strings", 0) + " Cheap", take), client.actions);
        // With every slot holding two Onyx and nothing cheaper than the pile, nothing is dropped
        // or taken.
        Arrays.fill(client.inventory, new Item(2, 2));
        client.actions.clear();
        tick(1);
        assertTrue(client.actions.isEmpty());
    }

    @Test
    void corpRegionsAreTheTwoBeastRegions() {
        start();
        // The region check reads the client's regions on each call, so changing them needs no
        // tick.
        NearbyNpcTask task = host.injector.getInstance(LootItemTask.class);
        // 11842 and 11844 count in either position of the region array; 11843 and 12850 do not.
        for (int region : new int[]{11842, 11844}) {
            client.mapRegions = new int[]{12850, region};
            assertTrue(task.isInCorpRegion());
        }
        client.mapRegions = new int[]{11843, 12850};
        assertFalse(task.isInCorpRegion());
    }

    @Test
    void needsWithdrawCountsRepeatedIdsAndSkipsEmptySlots() {
        // The loadout needs three of 385, and -1 marks an empty slot that is skipped. Two in one
        // slot still need a withdraw; one more in slot 1 makes three, so none is needed.
        bankLoadout(385, -1, 385, 385);
        start();
        BankingTask banking = host.injector.getInstance(BankingTask.class);
        client.inventory[0] = new Item(385, 2);
        assertTrue(banking.needsWithdraw());
        client.inventory[1] = new Item(385, 1);
        assertFalse(banking.needsWithdraw());
    }
}
