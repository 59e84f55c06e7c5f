package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.ni.command.NICommand;

/**
 * A command that reads copy services state and changes nothing.
 */
public abstract class NIQuery extends NICommand
{
    private static final long serialVersionUID = 1L;
}
