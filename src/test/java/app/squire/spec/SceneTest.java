package app.squire.spec;

import gg.normetro.corp.SquireCorp;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.RuneLite;

// The plug-in started by the host's own start code, in a quiet scene inside the corp region.
abstract class SceneTest {
    static final WorldPoint HERE = new WorldPoint(2960, 4380, 2);
    final RuneLite host = new RuneLite();
    final Client client = host.client;
    final Player me = new Player("Squire", HERE);
    SquireCorp corp;

    SceneTest() {
        client.localPlayer = me;
        client.mapRegions = new int[]{11842};
        client.runEnabled = true;
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(4151, 1));
        client.setLevel(Skill.HITPOINTS, 99, 99);
        client.setLevel(Skill.PRAYER, 99, 99);
    }

    void start() {
        corp = host.start();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) host.tick();
    }

    // A name or action that the code hides, as the class itself decoded it.
    static String hidden(Class<?> type, String field, int index) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            return (String) Array.get(f.get(null), index);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    NPC npc(String name, int dx) {
        NPC npc = new NPC(name, new WorldPoint(HERE.x() + dx, HERE.y(), HERE.plane()));
        client.npcs.add(npc);
        return npc;
    }

    void define(int id, String name, int price, String... actions) {
        client.definitions.put(id, new ItemComposition(name, actions, price, true));
    }

    // An NPC under 150 health that SpecLoadoutSelector looks for, so that no spec is next.
    void noSpecNext() {
        npc(hidden(SpecLoadoutSelector.class, "names", 1), 8).setHealthRatio(100);
    }
}
