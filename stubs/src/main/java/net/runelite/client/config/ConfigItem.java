// Stand-in for the game client's ConfigItem annotation: one setting, stored under its key.
package net.runelite.client.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigItem {
    String keyName();

    String name();

    String description();
}
