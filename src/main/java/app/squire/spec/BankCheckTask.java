package app.squire.spec;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Checking if we should bank")
public class BankCheckTask extends Task {
    @Inject
    private SquireCorpConfig config;
    @Inject
    private SquireCorp corp;
    private static int[] ints;
    private static String[] strings;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private boolean matchesItemName(String itemName) {
        return (isZero(itemName.toLowerCase().contains(strings[ints[5]]) ? 1 : 0) && !isNonZero(itemName.toLowerCase().contains(strings[ints[6]]) ? 1 : 0)) ? ints[1] != 0 : ints[0] != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private boolean hasLoadoutAction() {
        return Arrays.stream(this.config.bankLoadout().selected(BankLoadout.class).getInventorySetup().getIds()).mapToObj(id -> {
            return Static.getClient().getItemDefinition(id);
        }).flatMap(definition -> {
            return Arrays.stream(definition.getInventoryActions());
        }).anyMatch(actionLabel -> {
            return strings[ints[4]].equals(actionLabel);
        });
    }

    @Override // gg.normetro.client.plugins.fw.Task
    public boolean run() {
        String[] npcNames = new String[ints[0]];
        npcNames[ints[1]] = strings[ints[1]];
        if (isNonNull(NPCs.getNearest(npcNames))) {
            sleep(ints[2]);
            return ints[1] != 0;
        }
        if (isNonZero(this.corp.isRunning() ? 1 : 0)) {
            return ints[1] != 0;
        }
        if (isNonZero(this.corp.isPaused() ? 1 : 0)) {
            return ints[1] != 0;
        }
        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            Log.info(strings[ints[0]]);
            this.corp.setRunning(ints[0] != 0);
        }
        if (isNull(Inventory.getFirst(item -> {
            return matchesItemName(item.getName());
        }))) {
            if (isNonZero(hasLoadoutItemNamed() ? 1 : 0)) {
                this.corp.setRunning(ints[0] != 0);
            }
        }
        if (isNull(Inventory.getFirst(item -> {
            String[] actions = new String[ints[0]];
            actions[ints[1]] = strings[ints[7]];
            return item.hasAction(actions);
        }))) {
            if (isNonZero(hasLoadoutAction() ? 1 : 0)) {
                Log.info(strings[ints[3]]);
                this.corp.setRunning(ints[0] != 0);
            }
        }
        return ints[1] != 0;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNonNull(Object obj) {
        return obj != null;
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[1];
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static void initIntConstants() {
        ints = new int[10];
        ints[0] = 1;
        ints[1] = (0x6F ^ 0x78 ^ (0xF7 ^ 0xB0)) & (141 ^ 187 ^ (0x7 ^ 0x61) ^ -1);
        ints[2] = 103 + 73 - 162 + 132 ^ 132 + 32 - 123 + 111;
        ints[3] = 2;
        ints[4] = 3;
        ints[5] = 182 ^ 178;
        ints[6] = 72 + 16 - -86 + 17 ^ 24 + 54 - 31 + 139;
        ints[7] = 0x29 ^ 0x2F;
        ints[8] = (103 ^ 19) ^ 201 ^ 186;
        ints[9] = 0xA1 ^ 0xA9;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private boolean hasLoadoutItemNamed() {
        return Arrays.stream(this.config.bankLoadout().selected(BankLoadout.class).getInventorySetup().getIds()).mapToObj(id -> {
            return Static.getClient().getItemDefinition(id);
        }).anyMatch(itemComposition -> {
            return matchesItemName(itemComposition.getName());
        });
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static void initStringConstants() {
        strings = new String[ints[8]];
        strings[ints[1]] = decodeXor("", "");
        strings[ints[0]] = decryptDes("", "");
        strings[ints[3]] = decryptDes("", "");
        strings[ints[4]] = decodeXor("", "");
        strings[ints[5]] = decryptBlowfish("", "");
        strings[ints[6]] = decryptBlowfish("", "");
        strings[ints[7]] = decryptDes("", "");
    }
}
