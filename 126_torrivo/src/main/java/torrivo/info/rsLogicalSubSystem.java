package torrivo.info;

import java.io.Serializable;

/**
	To store and maintain information about LSSs.
*/

public class rsLogicalSubSystem implements rsDeepCloneable, Serializable
{
	rsLogicalSubSystem()
	{
	}

	int iAddrLSS = 0;
	rsSsaAdapter ssaaObject = null;
	rsInfoVector ivLogicalRanks = new rsInfoVector(2, 2);
	rsInfoVector ivVolumes = new rsInfoVector(20, 59);
	/**
	 * Stays null until targets are set. The target accessors treat null as an empty list.
	 */
	rsInfoVector ivTargets = null;
	public String strLssName = "";
	public long lSetCount = 0;
	Object objUser = null;
	public short sAffinity = 0;

	/**
	 * Get the LSS address.
	 * @return the LSS address
	 */

	public final int logicalAddress()
	{
		return iAddrLSS;
	}

	/**
	 * Get the SSA adapter of this LSS.
	 * @return 	the adapter, or null if none is set
	 */

	public final rsSsaAdapter ssaAdapter()
	{
		return ssaaObject;
	}

	/**
	 * Get the number of logical ranks associated with this LSS.
	 * @return	The number of logical ranks
	 */

	public int numberOfLogicalRanks()
	{
		return ivLogicalRanks.size();
	}

	/**
	 * Get a logical rank by index.
	 * @param i	The rank index ranging from 0 to {@link #numberOfLogicalRanks()-1}
	 */

	public final rsLogicalRank logicalRank(int i)
		throws ArrayIndexOutOfBoundsException
	{
		// Throws for any index outside 0 to numberOfLogicalRanks()-1.
		return (rsLogicalRank) ivLogicalRanks.elementAt(i);
	}

	/**
	 * Get the number of logical volumes associated with this LSS.
	 * @return The number of logical volumes
	 */

	public int numberOfVolumes()
	{
		return ivVolumes.size();
	}

	/**
	 * Get a logical volume by index.
	 * @param i the volume index ranging from 0 to {@link #numberOfVolumes()-1}
	 */

	public final rsLogicalVolume volume(int i)
		throws ArrayIndexOutOfBoundsException
	{
		return (rsLogicalVolume) ivVolumes.elementAt(i);
	}

	/**
	 * Get the number of targets available in this LSS.
	 * @return The number of targets, 0 if there are none
	 */

	public int numberOfTargets()
	{
		if (ivTargets == null)
			return 0;
		return ivTargets.size();
	}

	/**
	 * Get a target by index.
	 * @param i		The target index
	 * @return			The target, or null if there are no targets
	 */

	public final rsScsiId target(int i)
		throws ArrayIndexOutOfBoundsException
	{
		// With no target list, any index yields null. With a list, an out-of-range index throws.
		if (ivTargets == null)
			return null;
		return (rsScsiId) ivTargets.elementAt(i);
	}

	/**
	 * Gets the object previously set by setUserData, or null.
	 * @return an arbitrarily typed object.
	 * @see #setUserData
	 */

	public Object getUserData()
	{
		return objUser;
	}

	/**
	 * Stores the object so it can be retrieved with getUserData.
	 * @see #getUserData
	 */

	public synchronized void setUserData(Object objUser)
		{this.objUser = objUser;}


	/**
	 * Clones a distinct instance with equal information content.
	 * The adapter and the targets are not copied.
	 */

	public synchronized Object clone()
	{
		rsLogicalSubSystem	clone = null;

		try
		{
			// The clone gets its own rank and volume vectors but no adapter and no targets.
			// strLssName and objUser are shared with the original, and null is returned if cloning
			// is refused.
			clone = ( rsLogicalSubSystem) super.clone();
			clone.ssaaObject = null;
			clone.ivTargets = null;
			clone.ivLogicalRanks = ( rsInfoVector ) ivLogicalRanks.clone();
			clone.ivVolumes = ( rsInfoVector ) ivVolumes.clone();
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }

		return clone;
	}

	static final long serialVersionUID = -1932226915988326609L;
}
