/*
 * Runs a bot step that gets the player to a boss NPC near a lair object, using helpers from the
 * NearbyNpcTask base class. Each call to run checks the region and the nearest NPC. If the NPC
 * can't be reached, it answers an open dialog, walks to the lair object or uses a second object.
 * If the player is standing on the lair object, it enters the house when health is missing or
 * special energy is low. All numbers and the one interact option come from a static table. That
 * table is filled once, at class load, before any other member reads it.
 */
package app.squire.spec;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Entering corp lair")
public class CorpLairTask extends NearbyNpcTask {
    @Inject
    private SquireCorp corp;

    private static int[] constants;
    private static String[] interactOptions;
    private static final int lairEntryId;
    private static final int lairObjectId;

    static {
        // initConstants must run first, because initOptions and both id fields below index into
        // the constants table.
        initConstants();
        initOptions();
        
        lairEntryId = constants[5];
        lairObjectId = constants[4];
    }
    @Override
    public boolean run() {
        // Outside the boss region the task does nothing and returns the constants[0] flag.
        if (isZero(isInCorpRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }

        NPC corpSpawn = findNearestNpc();
        // The lair branch runs when no NPC is found or the found one can't be interacted with.
        if (!isNotNull(corpSpawn) || !isNonZero(Reachable.isInteractable(corpSpawn) ? 1 : 0)) {
            if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                Dialog.chooseOption(constants[2]);
                sleep(constants[3]);
            } else {
                TileObject lairDoor = TileObjects.getNearest(
                        new int[]{lairObjectId}
                );
                // If the lair object exists but can't be reached, the player uses the nearest
                // object with the other id instead.
                if (isNotNull(lairDoor) && isZero(Reachable.isInteractable(lairDoor) ? 1 : 0)) {
                    TileObject vial = TileObjects.getNearest(
                            new int[]{lairEntryId}
                    );
                    if (isNull(vial)) {
                        return constants[0] != 0;
                    }
                    vial.interact(interactOptions[constants[0]]);
                } else {
                    if (isNull(lairDoor)) {
                        return constants[0] != 0;
                    }
                    // Walking stops once the player stands on the lair object's tile; before that,
                    // each call resets the movement destination to it.
                    if (isNonZero(Players.getLocal().getWorldLocation().equals(lairDoor.getWorldLocation()) ? 1 : 0)) {
                        // Entering the house is chosen when any health is missing or special
                        // energy is below constants[6].
                        if (!isNonPositive(Combat.getMissingHealth()) || isLessThan(Combat.getSpecEnergy(), constants[6])) {
                            TeleportLoader.enterHouse();
                        }
                        return constants[0] != 0;
                    } else {
                        Movement.setDestination(lairDoor.getWorldLocation());
                    }

                }

            }
        } else {
            // A dead NPC switches the corp plugin's running state and then waits constants[1].
            if (isNonZero(corpSpawn.isDead() ? 1 : 0)) {
                corp.setRunning(constants[0] != 0);
                sleep(constants[1]);
            }
            return constants[0] != 0;
        }
        return constants[2] != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNonPositive(int n) {
        return n <= 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initOptions() {
        // The array length is constants[2] and the only slot filled is index constants[0], the
        // index run uses for vial.interact.
        interactOptions = new String[constants[2]];
        interactOptions[constants[0]] = CorpLairTask.decodeBase64Xor("", "");
    }

    private static void initConstants() {
        constants = new int[7];
        // Each entry is built from an integer expression, so none of these values can change after
        // class load.
        constants[0] = (42 + 106 - -80 + 15 ^ 170 + 44 - 123 + 82) & (25 + 125 - (-20) + 40 ^ 18 + 88 - 8 + 42 ^ -" ".length());
        constants[1] = 1 ^ 0xB;
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = ~0x444A & 0x46EE;
        constants[5] = -(~0x898 & 0x7CDB) & (~0x908 & 0x7FEF);
        constants[6] = 0x74 ^ 0x10;
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeBase64Xor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder Stringer = new StringBuilder();
        char[] chArray = string2.toCharArray();
        int n = constants[0];
        char[] chArray2 = string.toCharArray();
        int n2 = chArray2.length;
        int n3 = constants[0];
        while (CorpLairTask.isLessThan(n3, n2)) {
            char c = chArray2[n3];
            Stringer.append((char)(c ^ chArray[n % chArray.length]));
            
            ++n;
            
            ++n3;
            
            if ("   ".length() == (36 + 70 - -39 + 30 ^ 153 + 149 - 186 + 55)) {
                return null;
            }
        }
        return String.valueOf(Stringer);
    }

}
