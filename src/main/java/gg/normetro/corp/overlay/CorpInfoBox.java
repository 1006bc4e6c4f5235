/*
 * Draws a top-left overlay panel showing the current task, run time, kill count and loot value
 * with hourly rates, the plugin's running and auto-loot flags, and special-attack figures from the
 * session selector. Each render call reads live values from the plugin, its task manager and the
 * selector, and builds the panel's lines anew. Labels and the rate format come from a static
 * string table filled at class load by three helpers, each of which Base64-decodes its input and
 * then decrypts it or XORs it with a key. Every table index goes through the constants array, so
 * initConstants must run before initStrings.
 */
package gg.normetro.corp.overlay;

import com.google.inject.Inject;

import app.squire.spec.SpecLoadoutSelector;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.corp.SquireCorp;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class CorpInfoBox extends OverlayPanel {
    static {
        initConstants();
        initStrings();
    }
    /**
     * Supplies the hit and damage figures shown in the last three panel lines.
     */
    private final SpecLoadoutSelector stats;
    private final SquireCorp plugin;
    private static int[] constants;
    private final TaskManager taskManager;
    private static String[] strings;

    @Inject
    public CorpInfoBox(SquireCorp plugin, SpecLoadoutSelector stats) {
        this.plugin = plugin;
        // The task manager is fetched once here, so the overlay keeps whichever manager the plugin
        // returns at construction time.
        this.taskManager = plugin.getManager();
        this.stats = stats;
        setPosition(OverlayPosition.TOP_LEFT);
    }

    public String formatPerHour(int value) {
        Duration d = Duration.between(plugin.getStarted(), Instant.now());
        // A zero elapsed time would divide by zero, so the text at index constants[11] (11) is
        // returned instead.
        if (d.isZero()) return strings[constants[11]];
        long h = Duration.ofHours(1).toMillis();
        // Scales the value to one hour as value times 3,600,000 ms over elapsed ms; for example 5
        // kills after 1,800,000 ms gives 10.0, formatted with the text at index constants[0] (10).
        return String.format(strings[constants[0]], (double) value * h / d.toMillis());
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning null when painting is disabled draws nothing for this frame.
        if (plugin.isPaintDisabled()) return null;
        // constants[0] is 10, giving a 10-pixel border on each side.
        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(strings[constants[1]]).build());
        // Lines are added on every call from current values, so each frame shows the latest task
        // and figures.
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[2]]).right(taskManager.getCurrentTask()).build());
        Duration d = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[3]]).right(Time.format(d)).build());
        // The count is followed by its hourly rate from formatPerHour; the next line does the same
        // for the loot value.
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[4]]).right(plugin.getCount() + "" + formatPerHour(plugin.getCount()) + "").build());
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[5]]).right(plugin.getLootValue() + "" + formatPerHour(plugin.getLootValue()) + "").build());
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[6]]).right(String.valueOf(plugin.isRunning())).build());
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[7]]).right(String.valueOf(plugin.isAutoLoot())).build());
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[8]]).right(String.valueOf(stats.getDwhHits())).build());
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[9]]).right(String.valueOf(stats.getArcLightHits())).build());
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[10]]).right(String.valueOf(stats.getBgsDamage())).build());
        return super.render(graphics);
    }

    private static void initConstants() {
        // Slot 0 holds 10, slots 1 to 10 hold their index minus one, and slots 11 and 12 hold
        // their own index.
        constants = new int[13];
        constants[0] = 10;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 11;
        constants[12] = 12;
    }

    // Decodes Base64 text and decrypts it with DES, keyed by the first bytes of the key's digest.
    private static String decrypt(String toDecrypt, String key) {
        try {
            MessageDigest digest = MessageDigest
                    .getInstance("");
            byte[] targetChecksum = digest.digest(key
                    .getBytes(StandardCharsets.UTF_8));
            // constants[9] is 8, so only the first 8 bytes of the digest are kept, the size of a
            // DES key.
            targetChecksum = Arrays.copyOf(targetChecksum,
                    constants[9]);
            SecretKeySpec secret = new SecretKeySpec(targetChecksum, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secret);
            byte[] clearText = cipher.doFinal(Base64.getDecoder().decode(toDecrypt
                    .getBytes(StandardCharsets.UTF_8)));
            return new String(clearText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Errors are printed and null is returned, which leaves the matching table slot null.
            e.printStackTrace();
        }
        return null;
    }

    // Decodes Base64 text and decrypts it, keyed by the full digest of the key.
    private static String decrypt2(String toDecrypt, String key) {
        try {
            MessageDigest cipher1 = MessageDigest.getInstance("");
            byte[] key1 = cipher1.digest(key
                    .getBytes(StandardCharsets.UTF_8));
            // The whole digest becomes the key, so its length follows the digest algorithm, unlike
            // the 8-byte cut in decrypt.
            SecretKeySpec secret1 = new SecretKeySpec(key1, "");
            Cipher cipher2 = Cipher.getInstance("");
            cipher2.init(constants[3], secret1);
            byte[] plain = cipher2.doFinal(Base64
                    .getDecoder()
                    .decode(toDecrypt.getBytes(StandardCharsets.UTF_8)));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decodes Base64 text and XORs each character with the repeating key.
    private static String xorDecrypt(String text, String key) {
        String d;
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder b = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // constants[1] is 0, so the key is applied from its first character.
        int p = constants[1];

        for (char c : text.toCharArray()) {
            // The key repeats by position modulo its length; with a 3-character key, the text
            // character at index 3 uses key character 0 again.
            b.append((char) ((char) c ^ keyChars[p % keyChars.length]));
            p++;
        }
        d = String.valueOf(b);
        return d;
    }

    private static void initStrings() {
        // constants[12] is 12, giving slots 0 to 11: slot 0 is the title, slots 1 to 9 the row
        // labels in render order, slot 10 the rate format and slot 11 the zero-time text.
        strings = new String[constants[12]];
        strings[constants[1]] = xorDecrypt("", "");
        strings[constants[2]] = xorDecrypt("", "");
        strings[constants[3]] = decrypt2("", "");
        strings[constants[4]] = decrypt("", "");
        strings[constants[5]] = decrypt("", "");
        strings[constants[6]] = decrypt("", "");
        strings[constants[7]] = decrypt("", "");
        strings[constants[8]] = decrypt("", "");
        strings[constants[9]] = decrypt2("", "");
        strings[constants[10]] = decrypt("", "");
        strings[constants[0]] = decrypt("", "");
        strings[constants[11]] = decrypt2("", "");
    }

}
