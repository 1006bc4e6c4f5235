package app.squire.spec;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(
	name = "Drinking boost"
)
public class DrinkBoostTask extends NearbyNpcTask
{
	@Override
	public boolean run()
	{
		// Drinks only in the corp region while the local player is interacting with something.
		// The potion call's result becomes the task result.
		if (isZero(isInCorpRegion() ? 1 : 0))	{
			return ints[0] != ints[0];
		}

		if (isNull(Players.getLocal().getInteracting()))
		{
			return ints[0] != ints[0];
		}

		return Combat.drinkBoostingPotion(config.boostPercentage());
	}
	
	
	static 
	{
		initInts();
	}
	
	private static int[] ints;
	
	private static void initInts()
	{
		ints = new int[1];
		
		ints[0] = "  ".length() & ("  ".length() ^ -" ".length());
	}

	private static boolean isZero(int int1)
	{
		return int1 == ints[0];
	}

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}
}
