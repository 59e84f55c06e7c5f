package torrivo.info;

import java.io.Serializable;

/**
	ESCON port, with the hosts logged in through it.
**/
public class rsEsconPort extends rsPort implements rsDeepCloneable, Serializable
{
	rsEsconPort()
	{
	}

	/** The rsHostData of the hosts using this port. */
	rsInfoVector ivHosts = new rsInfoVector(2, 2);

	public synchronized Object clone()
	{
		rsEsconPort clone = (rsEsconPort) super.clone();
		clone.ivHosts = new rsInfoVector(2, 2);
		return clone;
	}

	static final long serialVersionUID = 1746330972871962040L;
}
