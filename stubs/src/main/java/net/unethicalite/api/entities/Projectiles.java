// Stand-in for the game client's Projectiles facade.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {
    public static Projectile getNearest(int... ids) {
        Client client = Static.getClient();
        return client.nearest(client.projectiles, p -> Arrays.stream(ids).anyMatch(id -> id == p.getId()));
    }
}
