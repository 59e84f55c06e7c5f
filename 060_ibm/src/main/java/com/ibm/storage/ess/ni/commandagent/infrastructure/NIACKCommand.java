/*
 * Wraps only a command identifier as an acknowledgement command, returning that ID unchanged and
 * printing it with the source and destination addresses.
 */
package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;

public class NIACKCommand extends NICommand
{

	private static final long serialVersionUID = 1L;

	private NICommandID id = null;


	public NIACKCommand(NICommandID id)
	{
		this.id = id;
	}


	@Override
    public NICommandID getID()
	{
		return id;
	}


	@Override
    public String toString()
	{
		StringBuffer sb = new StringBuffer(32);

		sb.append("NIACKCommand: ").append(id);
		// Both address parts are read through getAddress(), so a null address makes toString
		// throw.
		sb.append(", Src:(").append(getAddress().getReturnAddress()).append(")");
		sb.append(", Dest:(").append(getAddress().getDestinationAddress()).append(")");

		return sb.toString();
	}
}
