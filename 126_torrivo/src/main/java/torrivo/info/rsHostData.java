package torrivo.info;

import java.io.Serializable;

/**
	A host attached to the storage server.
**/
public class rsHostData implements rsDeepCloneable, Serializable
{
	rsHostData()
	{
	}

	/** Name shown for the host. */
	String strDisplayName = "";

	/** Host type code. */
	int iHostType = 0;

	/** World wide port name of a fibre-attached host; empty for other hosts. */
	String strWwpn = "";

	/** The interfaces of the host: its volume sets and the ports it is attached to. */
	rsInfoVector ivInterfaces = new rsInfoVector(2, 2);

	/** The volume set assigned to the host, or null. */
	rsVolumeSet vsVolumes = null;

	/** A host is fibre-attached when it has a world wide port name. */
	public final boolean isFibreAttached()
		{return strWwpn != null && strWwpn.length() > 0;}

	public final String wwpn()
		{return strWwpn;}

	public final rsVolumeSet volumeSet()
		{return vsVolumes;}

	public final int numberOfInterfaces()
		{return ivInterfaces.size();}

	public final Object hostInterface(int xTh)
		throws ArrayIndexOutOfBoundsException
		{return ivInterfaces.elementAt(xTh);}

	public final String displayName()
		{return strDisplayName;}

	public final int hostType()
		{return iHostType;}

	public synchronized Object clone()
	{
		rsHostData clone = null;
		try
		{
			// Interfaces and volume sets are not copied.
			clone = (rsHostData) super.clone();
			clone.ivInterfaces = new rsInfoVector();
			clone.vsVolumes = null;
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = -1137654402181730322L;
}
