package com.ibm.storage.ess.ni.command.action;

/**
 * A PPRC pair action (establish, suspend, terminate, freeze, consistency group).
 */
public abstract class NIPPRCAction extends NIAction
{
    private static final long serialVersionUID = 1L;
}
