package app.squire.spec;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
	name = "Eating food",
	blocking = true,
	priority = 100
)
public class EatFoodTask extends NearbyNpcTask
{

	@Inject
	private SpecLoadoutSelector selector;

	@Override
	public boolean run()
	{
		// Eating is considered only when getNextSpec() equals ints[0]; otherwise the task yields.
		if (notEquals(selector.getNextSpec(), ints[0]))
		{
			return ints[1] != 0;
		}

		Item food = Inventory.getFirst(item -> item.hasAction(strings[ints[2]]));
		if (isNull(food))
		{
			return ints[1] != 0;
		}

		// Health equal to eatAt still eats; only health strictly above it skips.
		if (isGreater(Combat.getCurrentHealth(), config.eatAt()))
		{
			return ints[1] != 0;
		}

		food.interact(strings[ints[1]]);
		return ints[2] != 0;
	}
	
	
	/**
	 * ints must be filled first, since the string array size, XOR start index and cipher mode
	 * come from it.
	 */
	static 
	{
		initInts();
		initStrings();
	}
	
	/**
	 * Base64-decodes s, then XORs each char with the key cycled from index ints[1]. An empty key
	 * makes the modulo throw.
	 */
	private static String xorDecode(String s, String key)
	{
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)),
		StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] k = key.toCharArray();
		int j = ints[1];

		for (char c : s.toCharArray())
		{
			c ^= k[j % k.length];
			sb.append(c);
			j++;
		}

		return String.valueOf(sb);
	}
	
	/**
	 * The Blowfish key is the whole MD5 digest of key. Any failure prints the trace and returns
	 * null.
	 */
	private static String decryptBlowfish(String s, String key)
	{
		String ret = null;
		
		try
		{
			SecretKeySpec ke = new SecretKeySpec(MessageDigest.getInstance(
				"MD5").digest(
				key.getBytes(StandardCharsets.UTF_8)), 
				"Blowfish");
			Cipher ci = Cipher.getInstance(
				"Blowfish");
			
			ci.init(ints[3], ke);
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
		strings = new String[ints[3]];
		
		strings[ints[1]] = xorDecode("HDAB", "YQunM");
		strings[ints[2]] = decryptBlowfish("oTMwrGja5Xo=", "iPXNr");
	}
	
	private static void initInts()
	{
		ints = new int[4];
		
		ints[0] = -" ".length();
		ints[1] = (0xFD ^ 0xB8 ^ (0xC8 ^ 0xBD)) & (0x15 ^ 0x7F ^ (0xC ^ 0x56) ^ -" ".length());
		ints[2] = " ".length();
		ints[3] = "  ".length();
	}

	private static boolean notEquals(int int1, int int2)
	{
		return int1 != int2;
	}

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}

	private static boolean isGreater(int int1, int int2)
	{
		return int1 > int2;
	}
}
