// Stand-in for the game client's SquireUtil marker annotation.
package gg.normetro.client.plugins;

public @interface SquireUtil {
}
