// Stand-in for the game client's Combat facade: spec energy and toggle, health, boosting potions.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat {
    public static int getSpecEnergy() {
        return Static.getClient().specEnergy;
    }

    public static boolean isSpecEnabled() {
        return Static.getClient().specEnabled;
    }

    public static void toggleSpec() {
        Client client = Static.getClient();
        client.specEnabled = !client.specEnabled;
        client.act("toggle spec");
    }

    public static int getCurrentHealth() {
        return Skills.getBoostedLevel(Skill.HITPOINTS);
    }

    public static int getMissingHealth() {
        return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
    }

    // Drinks a potion while strength is boosted by less than the given percentage of its level.
    public static boolean drinkBoostingPotion(int percentage) {
        int level = Skills.getLevel(Skill.STRENGTH);
        Item potion = Inventory.getFirst(i -> i.hasAction("Drink"));
        if (potion == null || Skills.getBoostedLevel(Skill.STRENGTH) - level >= level * percentage / 100) return false;
        potion.interact("Drink");
        return true;
    }
}
