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
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Looting item", blocking = true, priority = 100)
public class LootItemTask extends NearbyNpcTask {

    @Override
    public boolean run() {
        if (!isInCorpRegion()) return false;

        TileItem item = TileItems.getNearest(i -> i.getQuantity() * Prices.getItemPrice(i.getId()) > config.lootThreshold() && Reachable.isInteractable(i));
        if (item == null) return false;

        if (Inventory.isFull()) {

            Item toDrop = Inventory.getAll(Item::isTradable)
                    .stream().min(Comparator.comparingInt(i -> i.getQuantity() * Prices.getItemPrice(i.getId())))
                    .orElse(null);

            if (toDrop == null) return false;

            boolean isWorthMoreThanPile = Prices.getItemPrice(toDrop.getId()) * toDrop.getQuantity() > Prices.getItemPrice(item.getId()) * item.getQuantity();
            if (isWorthMoreThanPile) return false;

            toDrop.interact(strings[0]);
        }

        item.interact(strings[1]);
        return true;
    }

    private static int[] flags = new int[4];

    static {
        flags[0] = 0;
        flags[1] = 1;
        flags[2] = 2;
        flags[3] = 8;
    }

    private static String[] strings = new String[2];

    static {
        strings[0] = decryptDes("", "");
        strings[1] = xorDecode("", "");
    }

    private static String decryptDes(String data, String key) {
        try {
            // DES takes an 8-byte key
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), flags[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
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
