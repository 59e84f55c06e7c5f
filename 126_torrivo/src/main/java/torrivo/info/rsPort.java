package torrivo.info;

import java.io.Serializable;

/**
	To store and maintain information about port components.
*/

public class rsPort extends rsHardwareComponent implements rsDeepCloneable, Serializable
{
	rsPort()
	{
	}

	/**
		ID character identifying the port.
	*/
	char cPortId = 'A';

	/**
		0-based index within the overall number of ports.
	*/
	int iPortNumber = -1;

	/**
		Pointer to the owning adapter card.
	*/
	rsAdapterCard acOwner = null;

	long lSetCount = 0;

	/**
		Proposed or modified port name.
	*/
	public String strPortName = "";

	/**
		Returns the port identifier character.
	*/
	public char portId()
		{return cPortId;}

	/**
		Returns the port index, 0-based within the overall number of ports.
	*/
	public int portNumber()
		{return iPortNumber;}

	/** Returns the card owning this port. */
	public rsAdapterCard adapter()
		{return acOwner;}

	public synchronized Object clone()
	{
		// The clone has no owning adapter, so adapter() returns null on it. Port id, number and
		// name are copied as they stand.
		rsPort		port = (rsPort) super.clone();
		port.acOwner = null;
		return port;
	}

	static final long serialVersionUID = 8686823647656060561L;
}
