// Stand-in for the game client's Subscribe annotation: marks an EventBus subscriber.
package net.runelite.client.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
}
