// Stand-in for the game client's Prayers facade: prayer points and the active prayers.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Skills.getBoostedLevel(Skill.PRAYER);
    }

    public static List<Prayer> getMeleePrayer() {
        return Skills.getLevel(Skill.PRAYER) >= 70 ? List.of(Prayer.PIETY) : List.of();
    }

    public static void disableAll() {
        Client client = Static.getClient();
        if (client.activePrayers.isEmpty()) return;
        client.activePrayers.clear();
        client.act("disable prayers");
    }

    // Turns on those of the prayers that are off; true when one was.
    public static boolean flick(List<Prayer> prayers) {
        Client client = Static.getClient();
        if (!client.activePrayers.addAll(prayers)) return false;
        client.act("pray " + prayers);
        return true;
    }
}
