/*
 * Holds the virtual capacity figures of one extent pool as a serializable result. The constructor
 * fills every field once, the getters return the fields unchanged, and toString prints them all.
 * Serialization is driven by serialPersistentFields rather than by the field declarations, so
 * writeObject and readObject must use exactly the names in that array. Four capacity figures go
 * into the stream twice: once as an int clamped to Integer.MAX_VALUE and once as the exact long.
 * readObject prefers the long copy and uses the int copy only when the long entry is absent.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class NIVirtualExtentDescriptor implements Serializable{
	/**
	 * Must stay equal on both writing and reading sides, otherwise deserialization fails with
	 * InvalidClassException before readObject runs.
	 */
	private static final long serialVersionUID = 1;
	private NIExtentPoolID extpoolID;
	/**
	 * All capacity values are held as longs; the first four of them also appear in the stream as
	 * int copies, see writeObject.
	 */
	private long longTotalVirtualCapOfExtentPool;
	private long longCapVirtualExtsOnESE;
	private long longCapVirtualExtsOnTSE;
	private long longCapVirtualExtsInPreparationPhase;
	private long longCapAllocatedVirtualExts;
	private long longVirtualExtentsReserved;
	private long longAvailableVirtualCap;
    private int extentSizes;
    
    /**
     * Codes for extentSizes. 0 is also what readObject assigns when the stream carries no
     * extentSizes value.
     */
    public static final int EXTENT_SIZES_NOT_VALID  = 0;
    public static final int EXTENT_SIZES_LARGE      = 1;
    public static final int EXTENT_SIZE_SMALL       = 2;

	/**
	 * Stores each argument as given, with no null or range check; extentSizes is not checked
	 * against the constants above, and capacities beyond the int range affect only the int copies
	 * that writeObject produces.
	 */
	public NIVirtualExtentDescriptor(NIExtentPoolID extpoolID,
			long totalVirtualCapOfExtentPool, long capVirtualExtsOnESE,
			long capVirtualExtsOnTSE, long capVirtualExtsInPreparationPhase,
			long capAllocatedVirtualExts, long virtualExtentsReserved,
			long availableVirtualCap, int extentSizes) {
		this.extpoolID = extpoolID;
		this.longTotalVirtualCapOfExtentPool = totalVirtualCapOfExtentPool;
		this.longCapVirtualExtsOnESE = capVirtualExtsOnESE;
		this.longCapVirtualExtsOnTSE = capVirtualExtsOnTSE;
		this.longCapVirtualExtsInPreparationPhase = capVirtualExtsInPreparationPhase;
		this.longCapAllocatedVirtualExts = capAllocatedVirtualExts;
		this.longVirtualExtentsReserved = virtualExtentsReserved;
		this.longAvailableVirtualCap = availableVirtualCap;
		this.extentSizes = extentSizes;
	}

	public NIExtentPoolID getExtentPoolID() {
		return extpoolID;
	}

	public long getTotalVirtualCapOfExtentPool() {
		return this.longTotalVirtualCapOfExtentPool;
	}

	public long getCapAllocatedVirExtsOnESE() {
		return this.longCapVirtualExtsOnESE;
	}

	public long getCapAllocatedVirExtsOnTSE() {
		return this.longCapVirtualExtsOnTSE;
	}

	public long getCapVirExtsInPreparationPhase() {
		return this.longCapVirtualExtsInPreparationPhase;
	}

	public long getVirtualExtentsReserved() {
		return this.longVirtualExtentsReserved;
	}

	public long getAvailableVirtualCap() {
		return this.longAvailableVirtualCap;
	}

	public long getCapAllocatedVirExts() {
		return this.longCapAllocatedVirtualExts;
	}

	public int getExtentSizes() {
		return this.extentSizes;
	}

    /**
     * Serialized fields -- All new fields must be listed in the serialPersistentFields array below!!!
     */
    private static final ObjectStreamField[] serialPersistentFields = {
        new ObjectStreamField("extpoolID", NIExtentPoolID.class),
        new ObjectStreamField("totalVirtualCapOfExtentPool", int.class),
        new ObjectStreamField("capVirtualExtsOnESE", int.class),
        new ObjectStreamField("capVirtualExtsOnTSE", int.class),
        new ObjectStreamField("capVirtualExtsInPreparationPhase", int.class),
        new ObjectStreamField("longTotalVirtualCapOfExtentPool", long.class),
        new ObjectStreamField("longCapVirtualExtsOnESE", long.class),
        new ObjectStreamField("longCapVirtualExtsOnTSE", long.class),
        new ObjectStreamField("longCapVirtualExtsInPreparationPhase", long.class),
        new ObjectStreamField("longCapAllocatedVirtualExts", long.class),
        new ObjectStreamField("longVirtualExtentsReserved", long.class),
        new ObjectStreamField("longAvailableVirtualCap", long.class), 
        new ObjectStreamField("extentSizes", int.class) 
    };    
    
    /**
     * Here we use the writeObject/readObject methods to control the persistent fields of the object. However,
     * it is the serialPersistentFields array that defines the persistent fields. The array should be updated
     * every time a new field is added to this class.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        // PutField writes under the names in serialPersistentFields. The four int entries there
        // have no matching field in this class, so PutField is the only way they can be written.
        java.io.ObjectOutputStream.PutField fields = out.putFields();
        fields.put("extpoolID", extpoolID);
           
        // Clamps to the int range for the int entries: 3,000,000,000 is written as 2147483647,
        // while 1,000 is written as 1,000. The exact value still goes out in the matching long
        // entry below.
        final int intTotalVirtualCapOfExtentPooll = (int)((longTotalVirtualCapOfExtentPool  > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longTotalVirtualCapOfExtentPool);
        final int intCapVirtualExtsOnESE = (int)((longCapVirtualExtsOnESE  > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longCapVirtualExtsOnESE);
        final int intCapVirtualExtsOnTSE = (int)((longCapVirtualExtsOnTSE  > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longCapVirtualExtsOnTSE );
        final int intCapVirtualExtsInPreparationPhase = (int)((longCapVirtualExtsInPreparationPhase > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longCapVirtualExtsInPreparationPhase);
                
        fields.put("totalVirtualCapOfExtentPool", intTotalVirtualCapOfExtentPooll);
        fields.put("capVirtualExtsOnESE", intCapVirtualExtsOnESE);
        fields.put("capVirtualExtsOnTSE", intCapVirtualExtsOnTSE);
        fields.put("capVirtualExtsInPreparationPhase", intCapVirtualExtsInPreparationPhase);
        
        // Exact values; readObject reads these first, so a round trip through this class restores
        // the unclamped figures.
        fields.put("longTotalVirtualCapOfExtentPool", longTotalVirtualCapOfExtentPool);
        fields.put("longCapVirtualExtsOnESE", longCapVirtualExtsOnESE);
        fields.put("longCapVirtualExtsOnTSE", longCapVirtualExtsOnTSE);
        fields.put("longCapVirtualExtsInPreparationPhase", longCapVirtualExtsInPreparationPhase);
        fields.put("longCapAllocatedVirtualExts", longCapAllocatedVirtualExts);
        fields.put("longVirtualExtentsReserved", longVirtualExtentsReserved);
        fields.put("longAvailableVirtualCap", longAvailableVirtualCap);
        fields.put("extentSizes", extentSizes);

        // Nothing reaches the stream until writeFields, so every put must come before this call.
        out.writeFields();
    }

    /**
     * Here we use the writeObject/readObject methods to control the persistent fields of the object. However,
     * it is the serialPersistentFields array that defines the persistent fields. The array should be updated
     * every time a new field is added to this class.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // readFields must run before any get; the default passed to each get is used when the
        // stream has no entry of that name.
        final ObjectInputStream.GetField fields = in.readFields();
        // If any get or defaulted throws IllegalArgumentException, the assignments after it are
        // skipped. Those fields keep their Java defaults, 0 or null, and the exception does not
        // reach the caller.
        try {
            // A stream without an extpoolID entry yields a placeholder ID built from "Unknown"
            // values and 0, not null.
            this.extpoolID = (NIExtentPoolID)fields.get("extpoolID", new NIExtentPoolID(new NIESSID("Unknown", "Unknown", NIESSID.SEQUENCE_UNKNOWN, 0L), 0));
            // defaulted is true when the stream lacks the long entry; the int copy is then
            // widened, so an int 500 becomes 500L. If both entries are absent the result is 0.
            this.longTotalVirtualCapOfExtentPool = fields.defaulted("longTotalVirtualCapOfExtentPool") ? fields.get("totalVirtualCapOfExtentPool", 0) : fields.get("longTotalVirtualCapOfExtentPool", 0l);
            this.longCapVirtualExtsOnESE = fields.defaulted("longCapVirtualExtsOnESE") ? fields.get("capVirtualExtsOnESE", 0) : fields.get("longCapVirtualExtsOnESE", 0l);
            this.longCapVirtualExtsOnTSE = fields.defaulted("longCapVirtualExtsOnTSE") ? fields.get("capVirtualExtsOnTSE", 0) : fields.get("longCapVirtualExtsOnTSE", 0l);
            this.longCapVirtualExtsInPreparationPhase = fields.defaulted("longCapVirtualExtsInPreparationPhase") ? fields.get("capVirtualExtsInPreparationPhase", 0) : fields.get("longCapVirtualExtsInPreparationPhase", 0l);
            // These three values and extentSizes have no int copy, so a stream without them leaves
            // 0; for extentSizes that equals EXTENT_SIZES_NOT_VALID.
            this.longCapAllocatedVirtualExts = fields.get("longCapAllocatedVirtualExts", 0l);
            this.longVirtualExtentsReserved = fields.get("longVirtualExtentsReserved", 0l);
            this.longAvailableVirtualCap = fields.get("longAvailableVirtualCap", 0l);
            this.extentSizes = fields.get("extentSizes", 0);
        } catch (IllegalArgumentException e) {
            // This could occur when trying to read a non-existing field.
        }
    }

	/**
	 * @return String representation of this class, for debug purpose.
	 */
	@Override
	public String toString() {
		// Produces one bracketed line of name = value pairs, using the long field names rather
		// than the int stream names.
		StringBuffer buffer = new StringBuffer("NIVirtualExtentDescriptor: [");

		buffer.append("extpoolID = " + this.extpoolID + ", ");
		buffer
				.append("longTotalVirtualCapOfExtentPool = "
						+ this.longTotalVirtualCapOfExtentPool + ", ");

		buffer.append("longCapVirtualExtsOnESE = " + this.longCapVirtualExtsOnESE	+ ", ");
		buffer.append("longCapVirtualExtsOnTSE = " + this.longCapVirtualExtsOnTSE + ", ");
		buffer.append("longCapVirtualExtsInPreparationPhase = "	+ this.longCapVirtualExtsInPreparationPhase + ", ");
		buffer.append("longCapAllocatedVirtualExts = " + this.longCapAllocatedVirtualExts + ", ");
		buffer.append("longVirtualExtentsReserved = " + this.longVirtualExtentsReserved + ", ");
		buffer.append("longAvailableVirtualCap = " + this.longAvailableVirtualCap + ", ");
		buffer.append("extentSizes = " + this.extentSizes + "]");
		
		return buffer.toString();
	}
}
