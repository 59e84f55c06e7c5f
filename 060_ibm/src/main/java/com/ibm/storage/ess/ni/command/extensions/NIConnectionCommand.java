package com.ibm.storage.ess.ni.command.extensions;

/**
 * A command about the connection itself. The command router answers it locally (or passes it to
 * the peer HMC) instead of running a service method for it.
 */
public class NIConnectionCommand extends NICommand
{
    private static final long serialVersionUID = 1L;

    public NIConnectionCommand()
    {
        super();
    }
}
