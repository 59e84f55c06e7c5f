package torrivo.info;

import java.io.Serializable;

/**
	Port of a fibre channel adapter, with the protocol it is configured for.
**/
public class rsFCPort extends rsPort implements rsDeepCloneable, Serializable
{
	rsFCPort()
	{
	}

	/** Protocol the port runs. */
	byte bProtocol = 0;

	public final byte protocol()
		{return bProtocol;}

	static final long serialVersionUID = 1L;
}
