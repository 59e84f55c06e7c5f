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

	public final String displayName()
		{return strDisplayName;}

	public final int hostType()
		{return iHostType;}

	public synchronized Object clone()
	{
		rsHostData clone = null;
		try
			{ clone = (rsHostData) super.clone(); }
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = -1137654402181730322L;
}
