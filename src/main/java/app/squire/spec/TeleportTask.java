package app.squire.spec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

public abstract class TeleportTask extends NearbyNpcTask {

    public boolean isPortalNearby() {
        return TileObjects.getNearest(o -> o.getName().equals(strings[0]) && o.hasAction(strings[1])) != null;
    }

    public boolean needsRestore() {
        if (Combat.getSpecEnergy() < flags[2]) {
            return true;
        }

        if (Combat.getMissingHealth() > 0) {
            return true;
        }

        if (Prayers.getPoints() < Skills.getLevel(Skill.PRAYER)) {
            return true;
        }

        if (Movement.getRunEnergy() < flags[3]) {
            return true;
        }

        return false;
    }

    private static String[] strings = new String[2];
    static {
        strings[0] = decryptAes("", "");
        strings[1] = decryptAes("", "");
    }

    private static int[] flags = new int[5];
    static {
        flags[0] = 1;
        flags[1] = 0;
        flags[2] = 100;
        flags[3] = 50;
        flags[4] = 2;
    }

    private static String decryptAes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            byte[] encrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
