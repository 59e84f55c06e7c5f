package com.ibm.storage.ess.ni.application.resource;

/**
 * <b>NIPoolMigrationTime</b> provides access to the pool migration time on a cluster node
 *
 */

public interface NIPoolMigrationTime extends NIResource 
{
    public long getLastPoolMigrationTime();
    /**
     * Times are raw longs, and this interface does not fix their unit.
     */
    public long getInitialPoolMigratinTime();
}
