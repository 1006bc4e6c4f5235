package app.squire.spec;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Teleporting to house")
public class TeleportToHouseTask extends TeleportTask {

    @Inject
    private SquireCorp corp;

    @Override
    public boolean run() {
        if (!corp.isAutoLoot()) {
            if (isInCorpRegion()) return false;
            if (corp.isPaused()) return false;
            if (corp.isRunning()) return false;
        }

        if (isPortalNearby()) return false;
        TeleportLoader.enterHouse();
        return true;
    }
}
