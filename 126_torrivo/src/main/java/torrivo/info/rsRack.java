package torrivo.info;

import java.io.Serializable;

/**
	To store and maintain information about rack components.
*/

public class rsRack implements rsDeepCloneable, Serializable
{
	/**
	 * Rack numbers 0 and 1 both count as the base rack in isExpansionRack(). Only 2 and above are
	 * expansion racks.
	 */
	rsRack()
	{
		strModel = "";
	}

	/** The rack number this object represents. */
	short sRackNum = 0;

	/** The model name without suffix. */
	String strModel="";

	/** The assigned serial. */
	String strSerial = "";

	/** The rack number. */
	public final short rackNumber()
		{return sRackNum;}

	/** 
	 * Get the machine type without suffix. 
	 * @return the machine type
	 **/
	public final String machineType()
		{return strModel;}

	/** The serial number of this rack. */
	public final String serialNumber()
		{return strSerial;}

	/** Returns true if this rack is an expansion rack, or false if it is the base rack. */
	public final boolean isExpansionRack()
		{ return sRackNum<=1 ? false : true; }


	/**
	 * Every field is a primitive or a string, so nothing beyond the shallow copy is made. Null is
	 * returned if cloning is refused.
	 */
	public synchronized Object clone()
	{
		rsRack		clone = null;

		try { clone = ( rsRack ) super.clone(); }
		catch ( CloneNotSupportedException e )
			{ e.printStackTrace( System.err ); }
		return clone;
	}

	static final long serialVersionUID = -3211116380288791218L;

}
