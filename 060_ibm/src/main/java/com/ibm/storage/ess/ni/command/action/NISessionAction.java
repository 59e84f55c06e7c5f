package com.ibm.storage.ess.ni.command.action;

/**
 * An action on a Global Mirror session or its members.
 */
public abstract class NISessionAction extends NIAction
{
    private static final long serialVersionUID = 1L;
}
