package com.ibm.storage.ess.ni.application.resource;

import java.util.List;

/**
 * <b>NIPoolMigrationResource</b> provides access to tier specific sample data on the pool migration resource
 *
 */

public interface NIPoolMigrationResource extends NIResource 
{
	/**
	 * Raw List; the element type of the sample data is not fixed here.
	 */
	public int[] getMigrationTypeNumbers();
    public List getPoolMigrationSampleDataByType(int migrationType);
}
