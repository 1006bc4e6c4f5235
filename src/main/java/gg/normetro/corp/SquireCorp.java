/*
 * Runs a task-driven plugin whose task list goes to the SquirePlugin base, and keeps per-run
 * tallies that the info box overlay reads through the getters. A chat message containing a stored
 * phrase raises the kill count by one, and each NPC loot drop adds its stack values to a running
 * loot total. onStart clears the session counters, resets the tallies, and registers the session
 * on the event bus and the overlay with the overlay manager; onStop undoes both registrations. A
 * static block fills an index table and a decrypted phrase table before any instance exists, so
 * the field initialisers can read them.
 */
package gg.normetro.corp;

import com.google.inject.Inject;
import com.google.inject.Provides;

import app.squire.spec.BankCheckTask;
import app.squire.spec.BankingTask;
import app.squire.spec.CorpLairTask;
import app.squire.spec.CorporealBeastTask;
import app.squire.spec.DrinkBoostTask;
import app.squire.spec.EatFoodTask;
import app.squire.spec.KillingCoreTask;
import app.squire.spec.LootItemTask;
import app.squire.spec.PoolDrinkTask;
import app.squire.spec.PortalEntryTask;
import app.squire.spec.PrayerTask;
import app.squire.spec.EnableRunTask;
import app.squire.spec.SpecLoadoutSelector;
import app.squire.spec.TeleportToCorpTask;
import app.squire.spec.TeleportToHouseTask;
import app.squire.spec.WorldHopTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.corp.overlay.CorpInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Prices;

@PluginDescriptor(
        name = "Squire Corporeal Beast",
        description = "Kills the corporeal beast",
        enabledByDefault = false
)
@SquireUtil
public class SquireCorp extends SquirePlugin {
    static {
        // initConstants must run first, because initStrings sizes and indexes its array from the
        // constants table.
        initConstants();
        initStrings();
    }
    /**
     * Slot 0 holds the phrase onChatMessage looks for; the declaration has no initialiser, so the
     * value the static block assigned earlier is kept.
     */
    private static String[] strings;
    @Getter
    private int count = constants[0];
    @Inject
    private CorpInfoBox infoBox;
    @Provides
    SquireCorpConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireCorpConfig.class);
    }
    @Inject
    private SpecLoadoutSelector session;
    @Getter
    private boolean running = constants[0] != 0;
    @Inject
    private EventBus eventBus;
    @Inject
    private OverlayManager overlayManager;
    @Getter
    private int lootValue;
    @Getter
    private boolean paused;
    @Getter
    private boolean autoLoot = constants[0] != 0;
    private static int[] constants;

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{PrayerTask.class, CorporealBeastTask.class, KillingCoreTask.class, EatFoodTask.class, EnableRunTask.class, DrinkBoostTask.class, BankCheckTask.class, BankingTask.class, PortalEntryTask.class, WorldHopTask.class, PoolDrinkTask.class, TeleportToCorpTask.class, CorpLairTask.class, TeleportToHouseTask.class, LootItemTask.class};
    }

    @Subscribe
    public void onChatMessage(ChatMessage chatMessage) {
        // Ignores any message that lacks the phrase at index constants[0] (0); a match adds
        // constants[2], which is 1, so each matching message counts once.
        if (!chatMessage.getMessage().contains(strings[constants[0]]))
            return;
        count += constants[2];
    }

    @Override
    protected void onStart() {
        // Counters are cleared and tallies zeroed before registering, so a restart shows no
        // figures from the previous run.
        session.clearCounters();
        count = constants[0];
        lootValue = constants[0];
        running = constants[0] != 0;
        // Registering the session lets its own @Subscribe handlers receive events while the plugin
        // runs; onStop unregisters it again.
        eventBus.register(session);
        overlayManager.add(infoBox);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(session);
        overlayManager.remove(infoBox);
    }

    @Subscribe
    public void onNpcLootReceived(NpcLootReceived npcLootReceived) {
        for (ItemStack item : npcLootReceived.getItems())
            lootValue += item.getQuantity() * Prices.getItemPrice(item.getId());
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setAutoLoot(boolean autoLoot) {
        this.autoLoot = autoLoot;
    }

    private static void initStrings() {
        // constants[2] is 1, so the array has one slot, filled at index constants[0], which is 0.
        strings = new String[constants[2]];
        strings[constants[0]] = decrypt("", "");
    }

    private static void initConstants() {
        // Slot 0 holds 0, slot 1 holds 15, and every slot from 2 to 15 holds its own index minus
        // one.
        constants = new int[16];
        constants[0] = 0;
        constants[1] = 15;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 10;
        constants[12] = 11;
        constants[13] = 12;
        constants[14] = 13;
        constants[15] = 14;
    }

    // Decodes Base64 text and decrypts it with DES, keyed by the first bytes of the secret's digest.
    private static String decrypt(String strToDecrypt, String secret) {
        try {
            // constants[9] is 8, so the digest is cut to its first 8 bytes, the key length DES
            // takes.
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[9]);
            SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], keySpec);
            byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8)));
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and the method falls through to return null, so the caller
            // gets null instead of an exception.
            e.printStackTrace();
        }
        return null;
    }

}
