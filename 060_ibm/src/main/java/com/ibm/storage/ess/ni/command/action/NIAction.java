package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * A command that changes the copy services configuration of the resources it names.
 */
public abstract class NIAction extends NICommand
{
    private static final long serialVersionUID = 1L;

    /**
     * @return the resources the action works on
     */
    public abstract NIResourceID[] getResources();
}
