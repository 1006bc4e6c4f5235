package app.squire.spec;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Teleporting to corp")
public class TeleportToCorpTask extends TeleportTask {

    @Override
    public boolean run() {
        if (!isPortalNearby()) return false;
        if (needsRestore()) return false;
        TileObject castlePortal = TileObjects.getNearest(o -> o.getName().toLowerCase().contains(strings[3]));

        if (castlePortal == null) return false;

        if (Widgets.isVisible(Widgets.get(flags[1], flags[0]))) {
            Keyboard.type((char) flags[2]);
            return true;
        }

        if (!castlePortal.hasAction(strings[flags[0]]))
            castlePortal.interact(strings[flags[3]]);
        else
            castlePortal.interact(strings[flags[4]]);

        return true;
    }

    private static String[] strings = new String[4];

    static {
        strings[0] = decryptAes("", "");
        strings[1] = decryptAes("", "");

        strings[2] = xorDecode("", "");
        strings[3] = xorDecode("", "");
    }

    private static int[] flags = new int[7];

    static {
        flags[0] = 0;
        flags[1] = 590;
        flags[2] = 55;
        flags[3] = 1;
        flags[4] = 2;
        flags[5] = 3;
        flags[6] = 4;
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

    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int j = 0;
        for (char c : data.toCharArray()) {
            decodedString.append((char) (c ^ keyArray[j % keyArray.length]));
            j++;
        }
        return String.valueOf(decodedString);
    }

}
