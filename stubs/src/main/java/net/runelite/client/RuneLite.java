// Stand-in for the game client's start: the host injector, a small scene, SquireCorp loaded as the client loads a plug-in, then the ticks.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.corp.SquireCorp;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class RuneLite {
    public final Client client = new Client();
    public final EventBus eventBus = new EventBus();
    public final OverlayManager overlayManager = new OverlayManager();
    public final ConfigManager configManager = new ConfigManager();
    public SquireCorp plugin;
    public Injector injector;

    public RuneLite() {
        Static.setClient(client);
    }

    // As the client loads a plug-in: a child injector with the plug-in as its module (the instance binding injects its members), startUp, then its subscribers.
    public SquireCorp start() {
        Injector host = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind(ConfigManager.class).toInstance(configManager);
        });
        plugin = new SquireCorp();
        injector = host.createChildInjector(binder -> {
            binder.bind(SquireCorp.class).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        eventBus.register(plugin);
        return plugin;
    }

    /**
     * Only advances a tick when called, whereas in RuneLite a GameTick event follows each tick the
     * game server sends.
     */
    public void tick() {
        client.tickCount++;
        eventBus.post(new GameTick());
    }

    public void stop() {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }

    /**
     * RuneLite's own main starts the client window; this one builds a small scene, runs twenty
     * ticks and writes the overlays to overlay.png.
     */
    public static void main(String[] args) throws Exception {
        RuneLite host = new RuneLite();
        Client client = host.client;
        client.localPlayer = new Player("Squire", new WorldPoint(3210, 3210, 0));
        client.mapRegions = new int[]{12850};
        client.definitions.put(526, new ItemComposition("Bones", new String[0], 100, true));
        client.definitions.put(385, new ItemComposition("Shark", new String[0], 900, true));
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(4151, 1));
        Arrays.fill(client.inventory, new Item(526, 1));
        client.bank.add(new Item(385, 20));
        client.runEnergy = 100;
        client.banks.add(new BankLocation(new WorldArea(3208, 3218, 3, 3, 0)));
        host.configManager.setConfiguration("squirecorp", "bankLoadout", new SetupSelection(new BankLoadout(new InventorySetup(new int[]{385, 385, 385}))));
        host.start();
        for (int i = 0; i < 20; i++) {
            int from = client.actions.size();
            host.tick();
            System.out.println("tick " + client.getTickCount() + " | " + host.plugin.getManager().getCurrentTask() + " | " + client.actions.subList(from, client.actions.size()));
        }
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        for (OverlayPanel overlay : host.overlayManager.getOverlays()) {
            try {
                overlay.render(graphics);
            } catch (RuntimeException e) {
                System.err.println("Error rendering " + overlay.getClass().getSimpleName() + ": " + e);
            }
        }
        ImageIO.write(image, "png", new File("overlay.png"));
        host.stop();
    }
}
