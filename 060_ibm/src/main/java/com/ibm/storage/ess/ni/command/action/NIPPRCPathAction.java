package com.ibm.storage.ess.ni.command.action;

/**
 * An action on the PPRC paths between two logical subsystems.
 */
public abstract class NIPPRCPathAction extends NIAction
{
    private static final long serialVersionUID = 1L;
}
