// Stand-in for the game client's Static: gives the Client that the facades read.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static {
    private static Client client;

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client client) {
        Static.client = client;
    }
}
