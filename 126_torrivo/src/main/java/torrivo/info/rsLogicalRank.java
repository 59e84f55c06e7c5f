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

	/** Rank type code, and the disk number of a rank that is a single disk (type 2). */
	int iRankType = 0;
	short sDiskNumber = 0;

	/** The disk group the rank is formatted on; null while the group is not yet raided. */
	rsDiskGroup dgGroup = null;

	/** The rsLogicalVolume objects on the rank. */
	rsInfoVector ivVolumes = new rsInfoVector(8, 8);

	/** Proposed or modified rank name. */
	public String strRankName = "";

	/** Returns the owning logical subsystem. */
	public final rsLogicalSubSystem owner()
		{return lssOwner;}

	/** Returns the track format of the rank. */
	public final short trackFormat()
		{return vtTrackFormat.trackFormat();}

	public final int rankType()
		{return iRankType;}

	public final short diskNumber()
		{return sDiskNumber;}

	public final rsDiskGroup diskGroup()
		{return dgGroup;}

	/** Returns the size of the rank. */
	public rsVolumeSize capacity()
		{return new rsVolumeSize(lCapacity, vtTrackFormat);}

	/** Returns the space of the rank no volume uses. */
	public rsVolumeSize freeSpace()
		{return new rsVolumeSize(lFreeSpace, vtTrackFormat);}

	public final int numberOfVolumes()
		{return ivVolumes.size();}

	public final rsLogicalVolume volume(int xTh)
		throws ArrayIndexOutOfBoundsException
		{return (rsLogicalVolume) ivVolumes.elementAt(xTh);}

	/**
		The clone has no owner, disk group or volumes; its volume type is a copy.
	*/
	public synchronized Object clone()
	{
		rsLogicalRank clone = null;
		try
		{
			clone = (rsLogicalRank) super.clone();
			clone.lssOwner = null;
			clone.dgGroup = null;
			clone.ivVolumes = new rsInfoVector();
			clone.vtTrackFormat = (rsVolumeType) vtTrackFormat.clone();
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = 2676180315380870283L;
}
