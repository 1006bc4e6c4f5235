// Stand-in for the game client's Hitsplat.
package net.runelite.api;

import lombok.Value;

@Value
public class Hitsplat {
    int amount;
    boolean mine;
}
