package app.squire.spec;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling Prayers", priority = Integer.MAX_VALUE)
public class PrayerTask extends Task {
    private static String[] strings;
    private static int[] ints;

    private static void initIntConstants() {
        ints = new int[3];
        ints[0] = 1;
        ints[1] = (0x30 ^ 0x52 ^ (0xF6 ^ 0xC0)) & (0x7D ^ 0x7 ^ (0xC ^ 0x22) ^ -1);
        ints[2] = 2;
    }

    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        strings = new String[ints[0]];
        strings[ints[1]] = decrypt("", "");
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    @Override // gg.normetro.client.plugins.fw.Task
    public boolean run() {
        if (isNull(NPCs.getNearest(strings[ints[1]]))) {
            Prayers.disableAll();
            return ints[1] != 0;
        }
        List<Prayer> prayers = new ArrayList<>(List.of(Prayer.PROTECT_FROM_MAGIC));
        prayers.addAll(Prayers.getMeleePrayer());
        if (isNonZero(Prayers.flick(prayers) ? 1 : 0)) {
            sleep(ints[0]);
        }
        return ints[0] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }
}
