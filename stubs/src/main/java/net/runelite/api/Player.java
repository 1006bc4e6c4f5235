// Stand-in for the game client's Player.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player extends Actor {
    /**
     * Settable here; RuneLite's Player only reads isFriend.
     */
    private boolean friend;

    public Player(String name, WorldPoint worldLocation) {
        super(name, worldLocation);
    }
}
