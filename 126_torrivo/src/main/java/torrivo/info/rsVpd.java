package torrivo.info;

import java.io.Serializable;

/**
	Vital product data of the storage server: machine type, model, serial number and the
	world wide node name.
**/
public class rsVpd implements rsDeepCloneable, Serializable
{
	rsVpd()
	{
	}

	String strMachineType = "";
	String strModelNumber = "";
	/** Serial number as the server reports it: a four-character plant prefix, then the unit serial. */
	String strSerialNumber = "";
	String strWwnn = "";

	public final String machineType()
		{return strMachineType;}

	public final String modelNumber()
		{return strModelNumber;}

	public final String serialNumber()
		{return strSerialNumber;}

	public final String wwnn()
		{return strWwnn;}

	public synchronized Object clone()
	{
		rsVpd clone = null;
		try
			{ clone = (rsVpd) super.clone(); }
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = 1L;
}
