package app.squire.spec;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Killing core", priority = 500, register = true, blocking = true)
public class KillingCoreTask extends NearbyNpcTask {
    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        NPC npc = event.getNpc();
        if (isNonZero(npc.getName().equals(stringConstants[intConstants[6]]) ? 1 : 0)) {
            return;
        }

        if (isZero(npc.getWorldLocation().equals(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            return;
        }

        Item telegrab = Inventory.getFirst(intConstants[3]);
        if (isNotNull(telegrab)) {
            telegrab.interact(stringConstants[intConstants[7]]);
        }

        npc.interact(stringConstants[intConstants[8]]);
    }

    private static int[] intConstants;
    private static String[] stringConstants;
    private static final int PROJECTILE_ID;
    static {
        initIntConstants();
        initStrings();
        PROJECTILE_ID = intConstants[2];
    }
    private static String decryptAes(String str, String str2) {
        try {
            byte[] normalisedKey = MessageDigest.getInstance("").digest(str2.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[5], new SecretKeySpec(normalisedKey, ""));
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String str, String str2) {
        try {
            byte[] normalisedKey = MessageDigest.getInstance("").digest(str2.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[5], new SecretKeySpec(Arrays.copyOf(normalisedKey, intConstants[10]), "DES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean lessThan(int i, int i2) {
        return i < i2;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean lessOrEqual(int i, int i2) {
        return i <= i2;
    }

    private static boolean greaterOrEqual(int i, int i2) {
        return i >= i2;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    @Override
    public boolean run() {
        NPC target = findNearestNpc();
        if (isNull(target)) {
            return intConstants[0] != 0;
        }
        NPC twisted = NPCs.getNearest(stringConstants[intConstants[0]]);
        if (isNotNull(twisted) && !isZero(Reachable.isInteractable(twisted) ? 1 : 0)) {
            if (lessThan(Combat.getCurrentHealth(), intConstants[4])) {
                TeleportLoader.enterHouse();
                return intConstants[0] != 0;
            }

            if (isZero(twisted.getWorldLocation().distanceTo(Players.getLocal()))) {
                twisted.interact(stringConstants[intConstants[5]]);
                return intConstants[1] != 0;
            }

            if (lessOrEqual(twisted.getWorldLocation().distanceTo(Players.getLocal()), intConstants[1])) {
                // Closest walkable tile nearby that keeps some distance and lies outside the target's area
                WorldPoint walkable = Players.getLocal().getWorldLocation().createWorldArea(intConstants[5]).toWorldPointList().stream().filter(p -> (greaterOrEqual(p.distanceTo(twisted.getWorldLocation()), intConstants[5]) ? intConstants[1] : intConstants[0]) != 0)
                        .filter(p -> (isZero(target.getWorldArea().contains(p) ? 1 : 0) ? intConstants[1] : intConstants[0]) != 0)
                        .filter(Reachable::isWalkable)
                        .min(Comparator.comparingInt(p -> p.distanceTo(Players.getLocal())))
                        .orElse(null);
                if (isNull(walkable)) {
                    return intConstants[0] != 0;
                }
                Movement.setDestination(walkable);
            }
            return intConstants[1] != 0;
        }
        if (isNotNull(Projectiles.getNearest(intConstants[2]))) {
            Item telegrab = Inventory.getFirst(intConstants[3]);
            if (isNotNull(telegrab)) {
                telegrab.interact(stringConstants[intConstants[1]]);
            }
            return intConstants[1] != 0;
        }
        return intConstants[0] != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[11];
        intConstants[0] = (0xd9 ^ 0xa0 ^ (0x54 ^ 0x70)) & (238 + 128 - 172 + 58 ^ 149 + 33 - 43 + 22 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = ~0x880 & 0x9bf;
        intConstants[3] = -(~0x2c4b & 0x7cef) & (~0 & 0x7ebf);
        intConstants[4] = 0xb6 ^ 0x9b;
        intConstants[5] = "  ".length();
        intConstants[6] = "   ".length();
        intConstants[7] = 0x36 ^ 0x32 ^ (0x78 ^ 0x22) & ~(0x50 ^ 0xa);
        intConstants[8] = 92 + 135 - 95 + 14 ^ 139 + 61 - 153 + 104;
        intConstants[9] = 3 ^ 5;
        intConstants[10] = 0xca ^ 0xc2;
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[9]];
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[5]] = decryptDes("", "");
        stringConstants[intConstants[6]] = decryptAes("", "");
        stringConstants[intConstants[7]] = xorDecode("", "");
        stringConstants[intConstants[8]] = decryptDes("", "");
    }

}
