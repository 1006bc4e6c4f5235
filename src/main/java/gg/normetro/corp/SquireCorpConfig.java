/*
 * Declares the plug-in's settings in the "squirecorp" group, under the key names the tests write
 * through the config manager. There are five loadouts, read by the special-attack selector and by
 * the fight and bank tasks, and three numeric thresholds. Each loadout defaults to a selection of
 * null, so nothing is chosen until it is set.
 */
package gg.normetro.corp;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.SetupSelection;

@ConfigGroup("squirecorp")
public interface SquireCorpConfig extends Config {
    @ConfigItem(keyName = "dwhLoadout", name = "DWH loadout", description = "Gear worn for the dragon warhammer specials")
    default SetupSelection dwhLoadout() {
        return new SetupSelection(null);
    }

    @ConfigItem(keyName = "arcLightLoadout", name = "Arclight loadout", description = "Gear worn for the arclight and darklight specials")
    default SetupSelection arcLightLoadout() {
        return new SetupSelection(null);
    }

    @ConfigItem(keyName = "bgsLoadout", name = "BGS loadout", description = "Gear worn for the bandos godsword specials")
    default SetupSelection bgsLoadout() {
        return new SetupSelection(null);
    }

    @ConfigItem(keyName = "fightLoadout", name = "Fight loadout", description = "Gear worn between specials")
    default SetupSelection fightLoadout() {
        return new SetupSelection(null);
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "Items withdrawn at the bank")
    default SetupSelection bankLoadout() {
        return new SetupSelection(null);
    }

    @ConfigItem(keyName = "boostPercentage", name = "Boost percentage", description = "Drink a boosting potion below this boost")
    default int boostPercentage() {
        return 10;
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat at or below this health")
    default int eatAt() {
        // Compared with boosted hitpoints: with this default of 50, TasksTest sees no eating at 51
        // of 99 and a meal at 50.
        return 50;
    }

    @ConfigItem(keyName = "lootThreshold", name = "Loot threshold", description = "Loot piles worth more than this")
    default int lootThreshold() {
        return 5000;
    }
}
