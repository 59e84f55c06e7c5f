package com.ibm.storage.ess.ni.communication;

/**
 * Sent by an NIInitiator to check that its connection is alive; an NIHandler sends it straight back.
 */
public class NITestCommunication implements NICommunication
{
    private static final long serialVersionUID = 1L;
}
