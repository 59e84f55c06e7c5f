package torrivo.info;

import java.io.Serializable;

/**
	Fibre channel host adapter card.
**/
public class rsFCAdapter extends rsAdapterCard implements rsDeepCloneable, Serializable
{
	rsFCAdapter()
	{
	}

	/** The rsFCPort objects of the card. */
	rsInfoVector ivFCPorts = new rsInfoVector(1, 1);

	public final int numberOfFCPorts()
		{return ivFCPorts.size();}

	public final rsFCPort fcPort(int xTh)
		throws ArrayIndexOutOfBoundsException
		{return (rsFCPort) ivFCPorts.elementAt(xTh);}

	/** The clone holds copies of the ports, which have no owner until linked. */
	public synchronized Object clone()
	{
		rsFCAdapter clone = (rsFCAdapter) super.clone();
		clone.ivFCPorts = new rsInfoVector(ivFCPorts.size());
		for (int i = 0; i < ivFCPorts.size(); i++)
			clone.ivFCPorts.addElement(fcPort(i).clone());
		return clone;
	}

	static final long serialVersionUID = 1L;
}
