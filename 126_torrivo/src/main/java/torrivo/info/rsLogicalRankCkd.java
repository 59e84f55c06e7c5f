package torrivo.info;

import java.io.Serializable;
import java.util.Enumeration;

public class rsLogicalRankCkd extends rsLogicalRank	implements rsDeepCloneable, Serializable
{
	/**
	 * Every CKD rank starts with this fixed volume type and track format, and every size returned
	 * below is built from it.
	 */
	rsLogicalRankCkd()
	{
		vtTrackFormat.sType = 3;
		vtTrackFormat.sTrackFormat = 2;
	}

	/**
	 * Get the size of this logical rank.
	 * @return the size of this logical rank.
	 */

	public final rsVolumeSize capacity()
	{
		return new rsVolumeSize(lCapacity, vtTrackFormat);
	}

	/**
	 * Get the amount of space assigned to the host.
	 * @param strHostname	The name of the host
	 * @return if the host is not supported on CKD rank, return 0.
	 * Otherwise, the total capacity minus the free space.
	 */

	public final rsVolumeSize hostSpace(String strHostname)
	{
		long				lSize;
		rsHostData			hdSel;
		Enumeration 		port, host;
		rsEsconPort			epCur;

		lSize = 0;
		hdSel = null;

		// 1. get the host data
		if (lssOwner.ivTargets != null)
		for (port = lssOwner.ivTargets.elements(); port.hasMoreElements() && hdSel == null;)
		{
			// The outer loop stops at the first port that holds a match. It expects lssOwner to
			// be set; with no targets set, no host is found and 0 is returned.
			epCur = (rsEsconPort) port.nextElement();
			for (host = epCur.ivHosts.elements(); host.hasMoreElements();)
			{
				hdSel = (rsHostData) host.nextElement();
				if ( hdSel.displayName().equals(strHostname))
					break;
				// Reset so that a port's last host, if it does not match, is not taken as the
				// result. Only an exact match on the display name is kept, so a null name finds
				// nothing and yields 0.
				hdSel = null;
			}
		}

		// host type 15 is the CKD host
		if (hdSel != null && hdSel.hostType() == 15)
			lSize = lCapacity - lFreeSpace;

		return new rsVolumeSize(lSize, vtTrackFormat);
	}

	/**
	 * Get the total amount of space assigned to hosts.
	 * @return the total capacity minus the free space.
	 */

	public final rsVolumeSize assignedSpace()
	{
		return new rsVolumeSize( lCapacity - lFreeSpace, vtTrackFormat);
	}

	/**
	 * Gets the total amount of space not yet assigned to a host.
	 * @return the unassigned space, always 0
	 */

	public final rsVolumeSize unassignedSpace()
	{
		// Assigned space is capacity minus free space, so no CKD space is ever left between
		// assigned and free.
		return new rsVolumeSize(0, vtTrackFormat);
	}

	/**
	 * Gets the total amount of not assigned and not allocated space.
	 * @return the free space
	 */

	public final rsVolumeSize freeSpace()
	{
		return new rsVolumeSize(lFreeSpace, vtTrackFormat);
	}

	////////////////////////// public methods //////////////////////////

	/**
	 * Clone this rsLogicalRankCkd.
	 * @return a distinct instance with equal information content
	 */

	public synchronized Object clone()
	{
		return super.clone();
	}

	static final long serialVersionUID = 1131178994527075663L;
}
