/*
 * Counts the hits and damage the local player deals while the special-attack toggle is on, keyed
 * by equipped weapon id, and uses those tallies to pick the next configured equipment setup.
 * onGameTick saves the current target, the spec toggle and the weapon id on each tick.
 * onHitsplatApplied uses that saved state to credit the player's own nonzero hitsplats on the
 * target. The readiness checks compare the tallies with fixed thresholds, and selectLoadout and
 * getNextSpec try them in a fixed order. Counters reset on connection loss, at the login screen,
 * or when one named NPC dies.
 */
package app.squire.spec;

import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@Singleton
public class SpecLoadoutSelector
{
	/**
	 * Three NPC names, decrypted once when the class loads. Slots 0 and 1 are used for nearest-NPC
	 * lookups and slot 2 for death matching. A slot stays null if its decryption fails.
	 */
	private static String[] names;
	/**
	 * Shared constant table holding weapon ids, thresholds, array indices and sizes; index 1 (0)
	 * serves as the map default and index 3 (1) as the hit increment.
	 */
	private static int[] values;

	private static void initNames() {
		names = new String[SpecLoadoutSelector.values[12]];
		SpecLoadoutSelector.names[SpecLoadoutSelector.values[1]] = decryptBlowfish("xHdpQ6NWqNVC7MJ8qfa2Ag==", "MddNI");
		SpecLoadoutSelector.names[SpecLoadoutSelector.values[3]] = decryptBlowfish("pSfPYGuFA24nXdRPJeO5rQ==", "mwhHo");
		SpecLoadoutSelector.names[SpecLoadoutSelector.values[11]] = decryptDes("WB0M43c+jUhaUEH5H0kSyw==", "ypMok");
	}
	static {
		// initValues must run first, because initNames reads the array size and slot indices from
		// values.
		initValues();
		initNames();
	}

	/**
	 * Both maps are keyed by the weapon id saved on the last tick; hitCounts counts credited
	 * hitsplats and damageTotals sums their amounts.
	 */
	private final Map<Integer, Integer> hitCounts = new HashMap<>();
	private final Map<Integer, Integer> damageTotals = new HashMap<>();

	@Inject
	SquireCorpConfig config;

	private Actor target;

	private int weaponId;
	private boolean prevSpecEnabled, specEnabled;

	/**
	 * The 16-byte MD5 digest of the key string becomes the Blowfish key, and the data is
	 * Base64-decoded before decryption; any exception prints a stack trace and returns null.
	 */
	private static String decryptBlowfish(final String data, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same scheme as decryptBlowfish, except the digest is cut to values[13], which is 8 bytes.
	 */
	private static String decryptDes(final String data, final String key) {
		try {
			// DES takes only the first 8 bytes of the MD5 digest
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), SpecLoadoutSelector.values[13]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isSame(final Object a, final Object b) {
		return a == b;
	}
	/**
	 * Ready while weapon values[0] has fewer than 4 hits, so 3 hits gives true and 4 gives false;
	 * with no entry the count defaults to 0.
	 */
	public boolean isDwhReady() {
		return this.hitCounts.getOrDefault(SpecLoadoutSelector.values[0], SpecLoadoutSelector.values[1]) < SpecLoadoutSelector.values[2];
	}

	/**
	 * Adds the hits of two weapon ids against one limit: 4 + 2 = 6 is still ready, while 4 + 3 = 7
	 * is not.
	 */
	public boolean isArcLightReady() {
		return this.hitCounts.getOrDefault(SpecLoadoutSelector.values[4], SpecLoadoutSelector.values[1]) + this.hitCounts.getOrDefault(SpecLoadoutSelector.values[5], SpecLoadoutSelector.values[1]) < SpecLoadoutSelector.values[6];
	}

	/**
	 * Compares damage, not hits: a total of 399 is ready and 400 is not.
	 */
	public boolean isBgsReady() {
		return this.damageTotals.getOrDefault(SpecLoadoutSelector.values[7], SpecLoadoutSelector.values[1]) < SpecLoadoutSelector.values[8];
	}

	/**
	 * Returns null while the nearest names[0] NPC has a health ratio strictly between 0 and 150;
	 * otherwise it returns the first ready setup in the order warhammer, arclight, BGS, or null if
	 * none is ready.
	 */
	public EquipmentSetup selectLoadout() {
		final NPC nearest = NPCs.getNearest(SpecLoadoutSelector.names[SpecLoadoutSelector.values[1]]);
		if (isNotNull(nearest) && nearest.getHealthRatio() < SpecLoadoutSelector.values[9] && nearest.getHealthRatio() > 0) {
			return null;
		}
		if (isNonZero(this.isDwhReady() ? 1 : 0)) {
			return this.config.dwhLoadout().selected(EquipmentSetup.class);
		}
		if (isNonZero(this.isArcLightReady() ? 1 : 0)) {
			return this.config.arcLightLoadout().selected(EquipmentSetup.class);
		}
		if (isNonZero(this.isBgsReady() ? 1 : 0)) {
			return this.config.bgsLoadout().selected(EquipmentSetup.class);
		}
		return null;
	}
	// weapon ids, hit/damage thresholds, indices and sizes
	private static void initValues() {
		values = new int[14];
		SpecLoadoutSelector.values[0] = 13576;
		SpecLoadoutSelector.values[1] = 0;
		SpecLoadoutSelector.values[2] = 4;
		SpecLoadoutSelector.values[3] = 1;
		SpecLoadoutSelector.values[4] = 19675;
		SpecLoadoutSelector.values[5] = 6746;
		SpecLoadoutSelector.values[6] = 7;
		SpecLoadoutSelector.values[7] = 11804;
		SpecLoadoutSelector.values[8] = 400;
		SpecLoadoutSelector.values[9] = 150;
		SpecLoadoutSelector.values[10] = -1;
		SpecLoadoutSelector.values[11] = 2;
		SpecLoadoutSelector.values[12] = 3;
		SpecLoadoutSelector.values[13] = 8;
	}
	private static boolean isNotNull(final Object a) {
		return a != null;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	public int getDwhHits() {
		return this.hitCounts.getOrDefault(SpecLoadoutSelector.values[0], SpecLoadoutSelector.values[1]);
	}

	public int getArcLightHits() {
		return this.hitCounts.getOrDefault(SpecLoadoutSelector.values[4], SpecLoadoutSelector.values[1]) + this.hitCounts.getOrDefault(SpecLoadoutSelector.values[5], SpecLoadoutSelector.values[1]);
	}

	public int getBgsDamage() {
		return this.damageTotals.getOrDefault(SpecLoadoutSelector.values[7], SpecLoadoutSelector.values[1]);
	}

	/**
	 * Same decision order as selectLoadout, but it looks up names[1] and returns a weapon id, with
	 * -1 for the blocked or none-ready cases.
	 */
	public int getNextSpec() {
		final NPC nearest = NPCs.getNearest(SpecLoadoutSelector.names[SpecLoadoutSelector.values[3]]);
		if (isNotNull(nearest) && nearest.getHealthRatio() < SpecLoadoutSelector.values[9] && nearest.getHealthRatio() > 0) {
			return SpecLoadoutSelector.values[10];
		}
		if (isNonZero(this.isDwhReady() ? 1 : 0)) {
			return SpecLoadoutSelector.values[0];
		}
		if (isNonZero(this.isArcLightReady() ? 1 : 0)) {
			return SpecLoadoutSelector.values[4];
		}
		if (isNonZero(this.isBgsReady() ? 1 : 0)) {
			return SpecLoadoutSelector.values[7];
		}
		return SpecLoadoutSelector.values[10];
	}

	@Subscribe
	public void onGameTick(final GameTick event) {
		this.target = Players.getLocal().getInteracting();
		// Keeping last tick's toggle means a hitsplat only counts if spec was enabled on the tick
		// before the current one.
		this.prevSpecEnabled = this.specEnabled;
		this.specEnabled = Combat.isSpecEnabled();

		final Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
		this.weaponId = weapon.getId();
	}

	@Subscribe
	public void onHitsplatApplied(final HitsplatApplied event) {
		// The actor is compared by reference with the actor interacted with at the last tick.
		if (isNotSame(event.getActor(), this.target)) {
			return;
		}
		if (isZero(event.getHitsplat().getAmount())) {
			return;
		}
		if (isZero(event.getHitsplat().isMine() ? 1 : 0)) {
			return;
		}
		if (isZero(this.prevSpecEnabled ? 1 : 0)) {
			return;
		}

		// The first credited hit stores 1 and its amount; later hits add to both totals under the
		// same weapon id.
		this.hitCounts.compute(this.weaponId, (id, count) -> isNull(count) ? SpecLoadoutSelector.values[3] : (count + SpecLoadoutSelector.values[3]));
		this.damageTotals.compute(this.weaponId, (id, total) -> isNull(total) ? event.getHitsplat().getAmount() : (total + event.getHitsplat().getAmount()));
	}

	@Subscribe
	public void onGameStateChanged(final GameStateChanged event) {
		// The first test is a double negation, so counters reset exactly when the new state is
		// CONNECTION_LOST or LOGIN_SCREEN.
		if (!isNotSame(event.getGameState(), GameState.CONNECTION_LOST) || isSame(event.getGameState(), GameState.LOGIN_SCREEN)) {
			this.clearCounters();
		}
	}

	@Subscribe
	public void onActorDeath(final ActorDeath event) {
		// The name must equal names[2] exactly, with case sensitivity.
		if (isZero(event.getActor().getName().equals(SpecLoadoutSelector.names[SpecLoadoutSelector.values[11]]) ? 1 : 0)) {
			return;
		}

		this.clearCounters();
	}

	/**
	 * Emptying both maps brings every getter back to 0, so every readiness check returns true
	 * again.
	 */
	public void clearCounters() {
		this.hitCounts.clear();
		this.damageTotals.clear();
	}

	private static boolean isNotSame(final Object a, final Object b) {
		return a != b;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}
}
