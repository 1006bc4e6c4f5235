package app.squire.spec;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Drinking from pool")
public class PoolDrinkTask extends TeleportTask {
    @Override
    public boolean run() {
        if (isZero(isPortalNearby() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        if (isZero(needsRestore() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        TileObject pool = TileObjects.getNearest(stringConstants[intConstants[0]]);

        if (isNull(pool)) {
            return intConstants[0] != 0;
        }

        pool.interact(stringConstants[intConstants[1]]);
        return intConstants[1] != 0;
    }

    private static String[] stringConstants;
    private static int[] intConstants;
    static {
        initIntConstants();
        initStrings();
    }
    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static String decryptDes(String str, String str2) {
        try {
            byte[] normalisedKey = MessageDigest.getInstance("").digest(str2.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], new SecretKeySpec(Arrays.copyOf(normalisedKey, intConstants[3]), "DES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = (2 + 27 - -9 + 124 ^ 129 + 35 - 136 + 166) & (0x10 ^ 0x66 ^ (0x8e ^ 0x98) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = 0xe6 ^ 0x90 ^ (0x40 ^ 0x3e);
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[2]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
    }

}
