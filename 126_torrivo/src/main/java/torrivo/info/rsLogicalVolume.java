package torrivo.info;

import java.io.Serializable;

/**
	To store and maintain information about logical volumes.
*/

public class rsLogicalVolume	implements rsDeepCloneable, Serializable
{
	rsLogicalVolume()
	{
	}


	/** The volume number assigned to this volume. */
	public final int volumeNumber()
		{return iVolNumber;}

	/**
	 * Get the unique LUN serial number.
	 * @return the volume serial
	 */
	public final String lunSerialNumber( )
		{return strLunSerial;}

	/**
	 * Get the unique LUN serial number as a string that can be displayed and manually keyed in.
	 * A "-" is inserted after the first three characters.
	 * @return the formatted serial, or the serial unchanged if it is null or shorter than 4 characters.
	 */
	public final String lunSerialString( )
	{
		// Example: "1234567" becomes "123-4567". A null serial, "" and serials of up to three
		// characters come back unchanged.
		if (strLunSerial == null || strLunSerial.length() < 4)
			return strLunSerial;
		else
			return new StringBuffer(strLunSerial . substring (0, 3)).
			          append("-").
			          append(strLunSerial . substring (3)).toString();
	}

	/** Get the size. */
	public final rsVolumeSize volumeSize()
		{return vsSize;}

    /** 
     * Checks Write Inhibit status.
     * @return true if the volume is protected against writes
     */
	public final boolean volumeProtected()
		{ return bProtected; }

	/** Get the unique device identifier (label) of the volume. */
	public final String volumeUdid()
		{return strVolumeUdid;}

	/** Get the volume type. */
	public final rsVolumeType volumeType()
		{return vsSize.type();}

	/** Get the logical array or rank to which the volume belongs. */
	public final rsLogicalRank owner()
		{return lrOwner;}

	/** 
	 * Get the number of FBA LUNs addressing this volume.
	 */
	public int numberOfLuns()
	{
		// No LUN list means zero LUNs, and lun(i) then returns null for any index.
		if (ivLUNs == null )
			return 0;
		return ivLUNs.size();
	}

	/** Get the xTh FBA LUN addressing this volume, or null if there are none. */
	public final rsScsiLun lun(int i)
		throws ArrayIndexOutOfBoundsException
	{
		if (ivLUNs == null )
			return null;
		return (rsScsiLun) ivLUNs.elementAt(i);
	}

	/** Get the number of FBA volume sets to which this belongs. */
	public final int numberOfVolumeSets()
	{
		// No set list means zero sets, and volumeSet(i) then returns null for any index.
		if (ivVolSets == null)
			return 0;
		return ivVolSets.size();
	}

	/** Get the xTh volume set to which this volume belongs, or null if there are none. */
	public final rsVolumeSet volumeSet(int xTh)
		throws ArrayIndexOutOfBoundsException
	{
		if (ivVolSets == null)
			return null;
		return (rsVolumeSet) ivVolSets.elementAt(xTh);
	}


	/**
	 * Get the volume format status.
	 * @return one of the formatting states valid for this system,
	 * or volume_not_installed if the product has no such volume.
	 * @see #formatPercent
	 *
	 */

	public final short formatStatus()
	{
		return sFormatStatus;
	}

	/**
	 * Get the volume format percentage.
	 * This is defined only if the formatting status is either
	 * volume_format_in_progress or volume_format_failed.
	 * @return the percent value.
	 *     Returns -1 if the format percentage is not defined.
	 * @see #formatStatus
	 */

	public final short formatPercent()
	{
		// The stored percentage counts only while formatting runs or after it failed. Every other
		// status yields -1, even if sFormatPercent still holds an old value.
		if ( sFormatStatus == volume_format_in_progress
		  || sFormatStatus == volume_format_failed)
			return sFormatPercent;
		return	(short) -1;
	}


	int iVolNumber = 0;
	String strLunSerial = "";
	String strVolumeUdid = "";
	/**
	 * Null until set. volumeType() and clone() both dereference it.
	 */
	rsVolumeSize vsSize = null;
	short sFormatStatus=0;
	short sFormatPercent=0;
	/**
	 * A new volume reports itself write-protected until this is cleared.
	 */
	boolean bProtected = true;
	rsLogicalSubSystem lssOwner=null;
	rsLogicalRank lrOwner=null;
	rsInfoVector ivLUNs=null;
	rsInfoVector ivVolSets=null;
	Object objUser=null;
	/**
	 * Format status codes returned by formatStatus(). Only 4 and 7 make formatPercent() return the
	 * stored value.
	 */
	public static final short volume_not_installed = 0;
	public static final short volume_ready = 1;
	public static final short volume_initializing = 2;
	public static final short volume_becoming_ready = 3;
	public static final short volume_format_in_progress = 4;
	public static final short volume_hardware_error = 5;
	public static final short volume_long_busy = 6;
	public static final short volume_format_failed = 7;

	////////////////////////// public methods //////////////////////////

	/**
		Clones a distinct instance with equal information content.
		Owners, LUNs and volume sets are not copied.
	*/

	public synchronized Object clone()
	{
		rsLogicalVolume	clone = null;

		try
		{
			// The clone is detached: owner() is null and it reports no LUNs or volume sets, while
			// the size gets its own copy. Serial and objUser are shared, and null is returned if
			// cloning is refused.
			clone = ( rsLogicalVolume ) super.clone();
			clone.lssOwner = null;
			clone.lrOwner = null;
			clone.ivVolSets = null;
			clone.ivLUNs = null;
			clone.vsSize = (rsVolumeSize) vsSize.clone();
		}
		catch( CloneNotSupportedException e )
			{ e.printStackTrace( System.err ); }
		return clone;
	}

	static final long serialVersionUID = -283700680306393680L;
}
