package com.ibm.storage.ess.ni.communication;

/**
 * The answer of an NIHandler to a communication it cannot read.
 */
public class NIUnsupportedCommunication implements NICommunication
{
    private static final long serialVersionUID = 1L;
}
