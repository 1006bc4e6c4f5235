// Stand-in for the game client's Client: holds the scene that the client would get from the game, and records the actions sent to it.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

/**
 * A class whose public fields tests set and read directly, unlike RuneLite's Client, which is an
 * interface read through getters.
 */
public class Client {
    public Player localPlayer;
    public final List<Player> players = new ArrayList<>();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<TileItem> tileItems = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();
    public final List<BankLocation> banks = new ArrayList<>();
    public final Set<WorldPoint> unreachable = new HashSet<>();
    public final Item[] inventory = new Item[28];
    public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    public final List<Item> bank = new ArrayList<>();
    public final Map<Integer, ItemComposition> definitions = new HashMap<>();
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    public final List<World> worlds = new ArrayList<>();
    public final Set<Integer> visibleWidgets = new HashSet<>();
    public int specEnergy;
    public boolean specEnabled;
    public int runEnergy;
    public boolean runEnabled;
    public int[] mapRegions = {};
    public int tickCount;
    public boolean bankOpen;
    public boolean hopperOpen;
    public boolean viewingOptions;
    public final List<String> actions = new ArrayList<>();

    public int[] getMapRegions() {
        return mapRegions;
    }

    public int getTickCount() {
        return tickCount;
    }

    public ItemComposition getItemDefinition(int id) {
        return definitions.getOrDefault(id, new ItemComposition(null, new String[0], 0, false));
    }

    public void act(String action) {
        actions.add(action);
    }

    public void setLevel(Skill skill, int level, int boosted) {
        levels.put(skill, level);
        boostedLevels.put(skill, boosted);
    }

    public <T extends Locatable> T nearest(Collection<T> all, Predicate<? super T> filter) {
        return all.stream().filter(filter).min(Comparator.comparingInt(l -> l.getWorldLocation().distanceTo(localPlayer))).orElse(null);
    }
}
