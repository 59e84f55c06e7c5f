/*
 * Result giving an HMC number and whether system events are enabled on it.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIHMCSystemEventEnablement extends NIResult
{
    public Object combine(Object[] objects);

    public int getHMC();

    public boolean isEnabled();
}
