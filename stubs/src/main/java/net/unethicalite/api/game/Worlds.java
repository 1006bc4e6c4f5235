// Stand-in for the game client's Worlds facade: the world hopper.
package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds {
    public static World getRandom(Predicate<World> filter) {
        List<World> worlds = Static.getClient().worlds.stream().filter(filter).collect(Collectors.toList());
        return worlds.isEmpty() ? null : worlds.get(ThreadLocalRandom.current().nextInt(worlds.size()));
    }

    public static boolean isHopperOpen() {
        return Static.getClient().hopperOpen;
    }

    /**
     * Only recorded here, unlike the client, which opens the hopper; hopperOpen stays unchanged.
     */
    public static void openHopper() {
        Static.getClient().act("open hopper");
    }

    public static void hopTo(World world) {
        Static.getClient().act("hop " + world.getId());
    }
}
