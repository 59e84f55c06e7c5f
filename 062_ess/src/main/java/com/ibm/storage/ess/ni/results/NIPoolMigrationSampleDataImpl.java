/*
 * A migration capacity sample for one extent pool, tied to the time and interval that
 * NISampleDataImpl keeps. The constructor keeps only the pool number from the NIExtentPoolID, not
 * the ID object itself, so a null poolID throws NullPointerException at construction. The getters
 * return the stored pool number, capacity and migration type.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIPoolMigrationSampleData;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

/**
 * Represents the storage pool capacity information associated with the Migration state.
 * 
 */
public class NIPoolMigrationSampleDataImpl extends NISampleDataImpl implements NIPoolMigrationSampleData {

    private static final long serialVersionUID = 1L;

    private int poolNumber;
    private long migrationCapacity;
    private int migrationType;

    public NIPoolMigrationSampleDataImpl(NIExtentPoolID poolID, int migrationType, long migrationcapacity, long timeInMillis,
            int interval) {

        // Hands the timestamp and interval to NISampleDataImpl; this class keeps only the
        // migration-specific values.
        super(timeInMillis, interval);
        
        // Only the int pool number is stored, so getPoolNumber does not depend on the ID object
        // after construction.
        this.poolNumber = poolID.getExtentPoolNumber();
        this.migrationType = migrationType;
        this.migrationCapacity = migrationcapacity;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.performance.NIPoolMigrationSampleData#getPoolNumber()
     */
    @Override
	public int getPoolNumber() {

        return this.poolNumber;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.performance.NIPoolMigrationSampleData#getCapacity()
     */
    @Override
	public long getCapacity() {

        // Returns the migration capacity under the interface's getCapacity name.
        return this.migrationCapacity;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.performance.NIPoolMigrationSampleData#getMigrationType()
     */
    @Override
	public int getMigrationType() {

        return this.migrationType;
    }

    @Override
    public String toString() {

        // Pool 2, capacity 100 and type 1 give "NIPoolMigrationSampleDataImpl[ poolNumber: 2,
        // migrationCapacity: 100, migrationType: 1 ]". The time and interval are not printed here.
        StringBuffer buffer = new StringBuffer("NIPoolMigrationSampleDataImpl[ ");
        buffer.append("poolNumber: " + poolNumber + ", ");
        buffer.append("migrationCapacity: " + migrationCapacity + ", ");
        buffer.append("migrationType: " + migrationType + " ]");
        return buffer.toString();
    }
}
