package com.ibm.storage.ess.ni.security;

/**
 * Starts a transaction on the security table and waits for its result: the result is stored
 * with storeResult and the waiting originator is then told with notifyResultReady.
 */
public interface NITransactionOriginator
{
    public void storeResult(Object obj);

    public void notifyResultReady();
}
