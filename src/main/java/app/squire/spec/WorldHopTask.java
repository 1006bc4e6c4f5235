package app.squire.spec;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Worlds;

@TaskDesc(name = "Hopping for free world", priority = Integer.MAX_VALUE, register = true, blocking = true)
public class WorldHopTask extends TeleportTask {

    @Inject
    private SquireCorp corp;

    @Override
    public boolean run() {
        if (!corp.isAutoLoot()) return false;
        if (!isPortalNearby()) return false;

        World randomWorld = Worlds.getRandom(world -> world.isNormal() && world.isMembers());
        if (randomWorld == null) return false;

        if (!Worlds.isHopperOpen()) {
            Worlds.openHopper();
        } else
            Worlds.hopTo(randomWorld);

        return true;
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged e) {
        if (e.getGameState() == GameState.HOPPING)
            corp.setAutoLoot(false);
    }
}
