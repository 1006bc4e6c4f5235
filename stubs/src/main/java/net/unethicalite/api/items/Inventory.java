// Stand-in for the game client's Inventory facade: reads the Client's 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    public static List<Item> getAll(Predicate<Item> filter) {
        return Arrays.stream(Static.getClient().inventory).filter(Objects::nonNull).filter(filter).collect(Collectors.toList());
    }

    public static Item getFirst(Predicate<Item> filter) {
        return getAll(filter).stream().findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(i -> Arrays.asList(names).contains(i.getName()));
    }

    public static Item getFirst(int... ids) {
        return getFirst(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    public static int getCount(int id) {
        return getAll(i -> i.getId() == id).stream().mapToInt(Item::getQuantity).sum();
    }

    public static boolean isFull() {
        return Arrays.stream(Static.getClient().inventory).allMatch(Objects::nonNull);
    }
}
