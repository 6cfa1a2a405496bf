/*
 * Sorts AvailableSpotWithStatus entries for the offline list. Downloaded entries come first. Ties
 * are broken by the available spot's starting stack, type, pot, out-of-position player and then
 * in-position player, each in ascending order.
 */
package com.calnenia.postflopplus.ui.offline;

import com.calnenia.postflopplus.spots.offline.AvailableSpotWithStatus;

import java.util.Comparator;

import app.valvirex.spot.Spot;

/**
 * This is a raw Comparator, so each argument is cast to AvailableSpotWithStatus, and any other
 * element type throws ClassCastException.
 */
public class OfflineSpotComparator implements Comparator
{

	private final OfflineManagementActivity activity;


	public OfflineSpotComparator(OfflineManagementActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public final int compare(Object o1, Object o2)
	{
		int result;

		AvailableSpotWithStatus spot1 = (AvailableSpotWithStatus) o1;
		AvailableSpotWithStatus spot2 = (AvailableSpotWithStatus) o2;
		// First sort on downloaded spots always on top
		int downloaded1 = spot1.getDownloaded();
		int downloaded2 = spot2.getDownloaded();
		// The arguments are swapped to sort in descending order. For example, downloaded values 1
		// and 0 give Integer.compare(0, 1) = -1, so the downloaded spot sorts first.
		result = Integer.compare(downloaded2, downloaded1);
		if (result == 0)
		{
			Spot spot1Online = spot1.getAvailableSpot();
			Spot spot2Online = spot2.getAvailableSpot();

			// Float.compare orders numerically, so stacks of 20.0 sort before 100.0. It also
			// treats NaN as larger than any other value, which keeps the ordering consistent.
			result = Float.compare(spot1Online.getPreflopStartingStacksize(), spot2Online.getPreflopStartingStacksize());
			if (result == 0)
			{
				result = spot1Online.getType().compareTo(spot2Online.getType());
				if (result == 0)
				{
					result = Float.compare(spot1Online.getPot(), spot2Online.getPot());
					if (result == 0)
					{
						result = spot1Online.getPlayerOutOfPosition().compareTo(spot2Online.getPlayerOutOfPosition());
						if (result == 0)
						{
							result = spot1Online.getPlayerInPosition().compareTo(spot2Online.getPlayerInPosition());
						}
					}
				}
			}
		}

		return result;
	}

}
