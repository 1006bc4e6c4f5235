package app.squire.spec;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering house portal", priority = 100, blocking = true)
public class PortalEntryTask extends Task {
    @Override
    public boolean run() {
        TileObject portal = TileObjects.getNearest(p -> stringConstants[intConstants[1]].equals(p.getName()) && p.hasAction(stringConstants[intConstants[2]]));
        if (isNull(portal)) {
            return intConstants[0] != 0;
        }

        portal.interact(stringConstants[intConstants[0]]);
        return intConstants[1] != 0;
    }

    private static String[] stringConstants;
    private static int[] intConstants;
    static {
        initIntConstants();
        initStrings();
    }
    private static void initStrings() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[1]] = xorDecode("", "");
        stringConstants[intConstants[2]] = xorDecode("", "");
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecode(String str, String str2) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] charArray = str2.toCharArray();
        int length = intConstants[0];
        char[] charArray2 = str.toCharArray();
        int length2 = charArray2.length;
        int length3 = intConstants[0];
        while (lessThan(length3, length2)) {
            char c = charArray2[length3];
            sb.append((char) (((c) ^ charArray[(length) % charArray.length])));
            length++;
            length3++;
        }
        return String.valueOf(sb);
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean lessThan(int i, int i2) {
        return i < i2;
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = (0x1a ^ 0x38) & ~(0x50 ^ 0x72);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
    }

}
