package torrivo.info;

import java.io.Serializable;

/**
	A logical rank (array) of a logical subsystem.
**/
public class rsLogicalRank implements rsDeepCloneable, Serializable
{
	rsLogicalRank()
	{
		vtTrackFormat = new rsVolumeType();
	}

	/** The owning logical subsystem. */
	rsLogicalSubSystem lssOwner = null;

	/** Capacity and free space, in units of the track format. */
	long lCapacity = 0;
	long lFreeSpace = 0;

	/** Volume type and track format of the rank. */
	rsVolumeType vtTrackFormat;

	/** Returns the owning logical subsystem. */
	public final rsLogicalSubSystem owner()
		{return lssOwner;}

	/** Returns the volume type of the rank. */
	public final rsVolumeType trackFormat()
		{return vtTrackFormat;}

	/**
		The clone has no owner; its volume type is a copy.
	*/
	public synchronized Object clone()
	{
		rsLogicalRank clone = null;
		try
		{
			clone = (rsLogicalRank) super.clone();
			clone.lssOwner = null;
			clone.vtTrackFormat = (rsVolumeType) vtTrackFormat.clone();
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = 2676180315380870283L;
}
