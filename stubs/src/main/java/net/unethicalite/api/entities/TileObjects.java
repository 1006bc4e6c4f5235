// Stand-in for the game client's TileObjects facade.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects {
    public static TileObject getNearest(Predicate<TileObject> filter) {
        Client client = Static.getClient();
        return client.nearest(client.objects, filter);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(o -> Arrays.asList(names).contains(o.getName()));
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(o -> Arrays.stream(ids).anyMatch(id -> id == o.getId()));
    }
}
