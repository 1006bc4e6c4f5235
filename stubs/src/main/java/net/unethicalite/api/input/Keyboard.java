// Stand-in for the game client's Keyboard: the key typed is recorded.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard {
    public static void type(char key) {
        Static.getClient().act("type " + key);
    }
}
