// Stand-in for the game client's ActorDeath event.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.Actor;

@Value
public class ActorDeath {
    Actor actor;
}
