package torrivo.info;

import java.io.Serializable;

public class rsLogicalVolumeCkd	extends rsLogicalVolume	implements rsDeepCloneable, Serializable
{
	rsLogicalVolumeCkd()
	{
	}

	/**
	 * Get the CKD volume serial number.
	 * @return the CKD volume name
	 * @see #volumeAddress
	 */

	 public final String ckdVolsn()
	{
		return strCKDVolsn;
	}

	/**
	 * Get the CKD volume address for this volume.
	 * This is a two hex digit string (not to be confused with the
	 * PAV addresses) between 00 and FF.
	 * @return the 8-bit volume address
	 * @see #ckdVolsn
	 * @see #pavAddress
	 */

	public final String volumeAddress()
	{
		// Only the low byte of the volume number is shown: 5 gives "05", 0x1AB gives "AB".
		return toHex(iVolNumber);
	}

	/**
	 * Checks if CKD volume is interleaved.
	 * @return true if interleaved, else false
	 */

	public final boolean isInterleaved()
	{
		return bInterleaved;
	}

	/**
	 * Checks if CKD volume has standard or extended cylinders.
	 * @return true if the number of cylinders corresponds to standard volume sizes, else false
	 */

	public final boolean isStandard()
	{
		// The type's sType indexes the standard cylinder table, so it must be a valid index into
		// it.
		if (vsSize.cylinders() != rsVolumeType.alStdCyls[vsSize.vtType.sType])
			return false;
		else
			return true;
	}

	/**
	 * Checks how many PAVs can be defined for this volume.
	 * @return the maximum number of PAVs
	 */

	public final short maximumPavs()
	{
		return sMaxPavs;
	}

	/**
	 * Checks how many PAVs are currently defined for this volume.
	 * The number is fetched from the control unit on first use.
	 * @return the number of currently defined PAVs
	 */

	public final int numberOfPavs()
	{
		// -1 marks the count as not yet fetched. The first call asks the control unit above the
		// owning rank and caches the answer. A clone has no rank owner, so it can only return a
		// count that was already cached.
		if (sCurrPavs == -1)
		{
			sCurrPavs = (short) ((rsControlUnit) owner().owner()).getNumberOfPavs(
				iVolNumber);
		}

		return sCurrPavs;
	}


	/**
	 * Get the xTh PAV address for a CKD volume.
	 * @param xTh the xTh PAV
	 * @return the xTh one of the currently defined PAVs
	 */

	public final String pavAddress(int xTh)
		throws ArrayIndexOutOfBoundsException
 	{
		// Calling numberOfPavs() first ensures sCurrPavs is loaded before the message prints it.
		if (xTh < 0 || xTh >= numberOfPavs())
		{
			throw new ArrayIndexOutOfBoundsException(
				"rsLogicalVolumeCkd.pavAddress(): index=" + xTh + ", # of PAVs=" + sCurrPavs + "." ) ;
		}

		// Each call asks the control unit again. The result gets the same low-byte hex form as
		// volumeAddress().
		return toHex(((rsControlUnit) owner().owner()).getPav(
			iVolNumber, xTh ));
 	}


	boolean bInterleaved = false;
	/**
	 * Starts at the per-volume ceiling held in sMaxPavsPerVolume.
	 */
	short sMaxPavs = 255;
	short sCurrPavs = -1;
	String strCKDVolsn = "";
	public final static short sMaxPavsPerVolume = 255;

	// two upper-case hex digits of the low byte
	private final String toHex(int i)
	{
		String	str = (Integer.toHexString(i)).toUpperCase();
		switch (str.length())
		{
			case 0:		// can't happen?
				str = "00" + str;
			break;
			case 1:
				str=	"0" + str;
		break;
			default:
				str = str.substring(str.length() - 2);
		}
		return str;
	}

	public synchronized Object clone()
	{
		// The CKD fields are primitives or strings and are copied as they stand, including a
		// cached PAV count.
		return super.clone();
	}

	static final long serialVersionUID = 3179086926772185555L;

}
