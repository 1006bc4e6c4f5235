package app.squire.spec;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@Singleton
@TaskDesc(
        name = "Attacking corporeal beast"
)
public class CorporealBeastTask extends NearbyNpcTask {
    @Inject
    private SpecLoadoutSelector state;
    private static int[] intConstants;
    private static String[] stringConstants;
    @Inject
    private SquireCorp squireCorp;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[12]];
        stringConstants[intConstants[1]] = CorporealBeastTask.decryptDigestKey("", "");
        stringConstants[intConstants[2]] = CorporealBeastTask.decryptDigestKey("", "");
        stringConstants[intConstants[7]] = CorporealBeastTask.xorDecode("", "");
        stringConstants[intConstants[8]] = CorporealBeastTask.decryptDes("", "");
        stringConstants[intConstants[9]] = CorporealBeastTask.decryptDigestKey("", "");
        stringConstants[intConstants[10]] = CorporealBeastTask.decryptDes("", "");
    }

    private static String decryptDes(String string2, String string3) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string3.getBytes(StandardCharsets.UTF_8)), intConstants[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[7], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string2.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }

    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String string2, String string3) {
        string2 = new String(Base64.getDecoder().decode(string2.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] arrc = string3.toCharArray();
        int n = intConstants[1];
        char[] arrc2 = string2.toCharArray();
        int n2 = arrc2.length;
        int n3 = intConstants[1];
        while (CorporealBeastTask.isLess(n3, n2)) {
            stringBuilder.append((char)(arrc2[n3] ^ arrc[n % arrc.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    // The key is the full digest of the second argument
    private static String decryptDigestKey(String string2, String string3) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string3.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[7], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string2.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        intConstants = new int[14];
        intConstants[0] = -1;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 45;
        intConstants[4] = 30;
        intConstants[5] = 50;
        intConstants[6] = 11804;
        intConstants[7] = 2;
        intConstants[8] = 3;
        intConstants[9] = 4;
        intConstants[10] = 5;
        intConstants[11] = 200;
        intConstants[12] = 6;
        intConstants[13] = 8;
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isFalse(int n) {
        return n == 0;
    }

    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }

    public boolean run() {
        if (CorporealBeastTask.notEqual(this.state.getNextSpec(), intConstants[0])) {
            return intConstants[1] != 0;
        }
        final NPC npc = this.findNearestNpc();
        if (CorporealBeastTask.isNotNull(npc) && CorporealBeastTask.isTrue(Reachable.isInteractable(npc) ? 1 : 0) && !CorporealBeastTask.isTrue(npc.isDead() ? 1 : 0)) {
            // another non-friend player is fighting the same beast
            if (CorporealBeastTask.isNotNull(Players.getNearest(player -> CorporealBeastTask.isNotSame(player, Players.getLocal()) && CorporealBeastTask.isSame(player.getInteracting(), npc) && CorporealBeastTask.isFalse(player.isFriend() ? 1 : 0)))) {
                this.squireCorp.setAutoLoot(intConstants[2] != 0);
                return intConstants[1] != 0;
            }
            if (CorporealBeastTask.isLess(Combat.getCurrentHealth(), intConstants[3])) {
                TeleportLoader.enterHouse();
                return intConstants[1] != 0;
            }
            if (CorporealBeastTask.isAtLeast(Combat.getSpecEnergy(), intConstants[4]) && CorporealBeastTask.isTrue(this.shouldSpecBeast(npc) ? 1 : 0)) {
                Item item = Inventory.getFirst(stringConstants[intConstants[1]]);
                if (CorporealBeastTask.isNotNull(item)) {
                    item.interact(stringConstants[intConstants[2]]);
                }
                if (CorporealBeastTask.isFalse(Combat.isSpecEnabled() ? 1 : 0)) {
                    Combat.toggleSpec();
                }
            } else if (CorporealBeastTask.isAtLeast(Combat.getSpecEnergy(), intConstants[5]) && CorporealBeastTask.isFalse(this.shouldSpecBeast(npc) ? 1 : 0)) {
                Item item = Inventory.getFirst(intConstants[6]);
                if (CorporealBeastTask.isNotNull(item)) {
                    item.interact(stringConstants[intConstants[7]]);
                }
                if (CorporealBeastTask.isFalse(Combat.isSpecEnabled() ? 1 : 0)) {
                    Combat.toggleSpec();
                }
            } else {
                EquipmentSetup equipmentSetup = config.fightLoadout().selected(EquipmentSetup.class);
                if (CorporealBeastTask.isFalse(Gear.isEquipped(equipmentSetup.getIds()) ? 1 : 0)) {
                    Gear.swapTo(equipmentSetup);
                }
            }
            if (CorporealBeastTask.isSame(Players.getLocal().getInteracting(), npc)) {
                return intConstants[1] != 0;
            }
            npc.interact(stringConstants[intConstants[8]]);
            return intConstants[2] != 0;
        }
        return intConstants[1] != 0;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private boolean shouldSpecBeast(NPC npc) {
        return CorporealBeastTask.isFalse(Inventory.contains(stringConstants[intConstants[9]]) ? 1 : 0) && CorporealBeastTask.isFalse(Equipment.contains(stringConstants[intConstants[10]]) ? 1 : 0) ? intConstants[1] != 0 : CorporealBeastTask.isLess(npc.getHealthRatio(), intConstants[11]) && CorporealBeastTask.isGreater(npc.getHealthRatio(), intConstants[2]);
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }
}
