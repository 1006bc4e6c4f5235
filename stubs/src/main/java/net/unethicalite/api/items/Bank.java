// Stand-in for the game client's Bank facade: true while the bank is open (the game opening it is not simulated).
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {
    public static boolean open() {
        return Static.getClient().bankOpen;
    }
}
