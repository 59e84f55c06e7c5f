package com.ibm.storage.ess.ni.command.action;

/**
 * A FlashCopy action (establish, withdraw, consistency group).
 */
public abstract class NIFlashCopyAction extends NIAction
{
    private static final long serialVersionUID = 1L;
}
