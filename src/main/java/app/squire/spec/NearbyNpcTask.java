package app.squire.spec;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

public abstract class NearbyNpcTask extends Task {
    private static final int secondCorpRegion;
    private static final int firstCorpRegion;
    private static String[] strings;
    private static int[] ints;
    @Inject
    protected SquireCorpConfig config;

    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        initIntConstants();
        initStringConstants();
        secondCorpRegion = ints[3];
        firstCorpRegion = ints[2];
    }

    public boolean isInCorpRegion() {
        for (int region : Static.getClient().getMapRegions()) {
            if (isEqual(region, ints[2]) || isEqual(region, ints[3])) {
                return ints[0] != 0;
            }
        }
        return ints[1] != 0;
    }

    public NPC findNearestNpc() {
        String[] names = new String[ints[0]];
        names[ints[1]] = strings[ints[1]];
        return NPCs.getNearest(names);
    }

    private static void initIntConstants() {
        ints = new int[5];
        ints[0] = 1;
        ints[1] = (0x7A ^ 0x3A) & ~(0xE2 ^ 0xA2);
        ints[2] = ~0x110 & 0x2F52;
        ints[3] = -(~0x880 & 0x18B1) & (~2 & 0x3E76);
        ints[4] = 2;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static void initStringConstants() {
        strings = new String[ints[0]];
        strings[ints[1]] = decrypt("", "");
    }
}
