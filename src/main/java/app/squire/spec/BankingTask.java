package app.squire.spec;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

/**
 * Declared blocking with the largest possible int priority.
 */
@TaskDesc(
	name = "Banking",
	blocking = true,
	priority = Integer.MAX_VALUE
)
public class BankingTask extends Task
{

	@Inject
	private Client client;

	@Inject
	private SquireCorp corp;

	@Inject
	private SquireCorpConfig config;

	@Inject
	private SpecLoadoutSelector selector;

	private CompletableFuture<Boolean> withdrawFuture;

	private int lastWithdrawTick;

	private BankLocation bankLocation;

	/**
	 * True when any item in the selected loadout's inventory setup is held in fewer copies than
	 * the setup lists, and false when no loadout is selected. Repeated ids in getIds() add up, so
	 * an id listed three times needs three in the inventory.
	 */
	protected boolean needsWithdraw()
	{
		BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);
		if (isNull(bankLoadout))
		{
			return ints[0] != ints[0];
		}

		// Check inventory
		InventorySetup setup = bankLoadout.getInventorySetup();
		Map<Integer, Integer> expectedInventory = new HashMap<>();

		int[] ids = setup.getIds();
		int idCount = ids.length;
		for (int i = ints[0]; isLess(i, idCount); ++i)
		{
			int id = ids[i];
			int count = expectedInventory.getOrDefault(id, ints[0]);
			expectedInventory.put(id, count + ints[2]);
		}

		for (int key : expectedInventory.keySet())
		{
			// Entries equal to ints[4] are never checked against the inventory.
			if (intEquals(key, ints[4]))
			{
				continue;
			}

			int count = expectedInventory.get(key);
			int invCount = Inventory.getCount(key);
			if (isLess(invCount, count))
			{
				return ints[2] != ints[0];
			}
		}

		return ints[0] != ints[0];
	}

	@Override
	public boolean run()
	{
		// With nothing missing, the corp running flag is cleared and the task yields.
		if (isZero(needsWithdraw() ? ints[2] : ints[0]))
		{
			corp.setRunning(ints[0] != ints[0]);
			return ints[0] != ints[0];
		}

		// A withdrawal is attempted only while corp reports running.
		if (isZero(corp.isRunning() ? ints[2] : ints[0]))
		{
			return ints[0] != ints[0];
		}

		BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);

		if (isZero(Bank.open() ? ints[2] : ints[0]))
		{
			return walkToBank();
		}

		selector.clearCounters();

		// A pending withdrawal older than ints[1] ticks is dropped, so a future that never
		// completes cannot stop a new attempt.
		if (isGreater(client.getTickCount() - lastWithdrawTick, ints[1]))
		{
			withdrawFuture = null;
		}

		if (isNull(withdrawFuture))
		{
			withdrawFuture = BankLoadouts.withdraw(bankLoadout, ints[2] != ints[0]);
			lastWithdrawTick = client.getTickCount();
		}

		// The future is polled and never waited on. join() only runs once it is done, so it does
		// not block, but it throws if the future completed exceptionally. Clearing it first lets
		// the next run start a fresh withdrawal.
		if (isNonZero(withdrawFuture.isDone() ? ints[2] : ints[0]))
		{
			CompletableFuture<Boolean> doneFuture = withdrawFuture;
			withdrawFuture = null;
			boolean result = doneFuture.join();

			if (isNonZero(result ? ints[2] : ints[0]))
			{
				sleep(ints[3]);
			}
		}

		return ints[2] != ints[0];
	}

	protected boolean inMapRegion(int region)
	{
		for (int mapRegion : client.getMapRegions())
		{
			if (intEquals(mapRegion, region))
			{
				return ints[2] != ints[0];
			}
		}
		return ints[0] != ints[0];
	}

	private boolean walkToBank()
	{
		// Before walking, an inventory item whose name contains strings[ints[2]] is used with
		// action strings[ints[0]], and walking waits for a later run.
		Item itemBeforeWalk = Inventory.getFirst(item -> item.getName().contains(strings[ints[2]]));
		if (isNotNull(itemBeforeWalk))
		{
			itemBeforeWalk.interact(strings[ints[0]]);
			return ints[2] != ints[0];
		}

		// The nearest bank is looked up once and reused for the life of this task.
		if (isNull(bankLocation))
		{
			bankLocation = BankLocation.getNearestCommon();
		}

		Movement.walkTo(bankLocation.getArea());
		return ints[2] != ints[0];
	}

	
	/**
	 * initInts must run first, because the strings array size and the cipher arguments come from
	 * ints.
	 */
	static 
	{
		initInts();
		initStrings();
	}
	
	/**
	 * The DES key is the first ints[6] bytes of the MD5 digest of k. Any failure prints the trace
	 * and returns null.
	 */
	private static String decryptDes(String s, String k)
	{
		String ret = null;
		
		try
		{
			SecretKeySpec ke = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(
				"MD5").digest(
				k.getBytes(StandardCharsets.UTF_8)), ints[6]), 
				"DES");
			Cipher ci = Cipher.getInstance(
				"DES");
			
			ci.init(ints[5], ke);
			ret = new String(ci.doFinal(
				Base64.getDecoder().decode(s.getBytes(
				StandardCharsets.UTF_8))), 
				StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return ret;
	}
	
	private static String[] strings;
	private static int[] ints;
	
	private static void initStrings()
	{
		strings = new String[ints[5]];
		
		strings[ints[0]] = decryptDes("0J2c0lEKpi5psKJbDKYa6w==", "qZVCl");
		strings[ints[2]] = decryptDes("NEzWMitx9zJGtCpXeYd+FQ==", "wwblJ");
	}
	
	private static void initInts()
	{
		ints = new int[7];
		
		ints[0] = (108 + 80 - 43 + 26 ^ 138 + 145 - 148 + 37) & (7 + 164 - 158 + 181 ^ 45 + 190 - 179 + 141 ^ -" ".length());
		ints[1] = 0x71 ^ 0x6F;
		ints[2] = " ".length();
		ints[3] = 133 + 114 - 203 + 91 ^ 146 + 119 - 202 + 84;
		ints[4] = -" ".length();
		ints[5] = "  ".length();
		ints[6] = 0x26 ^ 0x2E;
	}

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}

	private static boolean intEquals(int int1, int int2)
	{
		return int1 == int2;
	}

	private static boolean isGreater(int int1, int int2)
	{
		return int1 > int2;
	}

	private static boolean isLess(int int1, int int2)
	{
		return int1 < int2;
	}

	private static boolean isNonZero(int int1)
	{
		return int1 != ints[0];
	}

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	private static boolean isZero(int int1)
	{
		return int1 == ints[0];
	}
}
