package torrivo.info;

import java.io.Serializable;

/**
	SNMP settings of the problem notification configuration.
**/
public class rsSnmpConfig implements rsDeepCloneable, Serializable
{
	rsSnmpConfig()
	{
	}

	/** Maximum number of traps sent for one problem. */
	int iMaxTraps = 0;

	public synchronized Object clone()
	{
		rsSnmpConfig clone = null;
		try
			{ clone = (rsSnmpConfig) super.clone(); }
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}
}
