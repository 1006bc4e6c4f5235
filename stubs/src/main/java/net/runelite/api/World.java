// Stand-in for the game client's World.
package net.runelite.api;

import lombok.Value;

@Value
public class World {
    int id;
    boolean members;
    boolean normal;
}
