/*
 * Describes a named IPSec connection with an int state, tied to an HMC number.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIIPSecConnection extends NIResource
{
    /**
     * The state is a bare int; its set of allowed values is not declared here.
     */
    public void setState(int state);

    public int getState();

    public void setConnectionName(String connectionName);

    public String getConnectionName();

    public void setHMC(int hmc);

    public int getHMC();

    public NIResourceID getID();

    /**
     * Ordering is declared directly through compareTo(Object).
     */
    public int compareTo(Object o);
}
