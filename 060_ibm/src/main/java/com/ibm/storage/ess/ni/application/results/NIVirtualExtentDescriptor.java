package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * A virtual extent descriptor describes extent capacity information present in
 * the extent pool. "Virtual Cap" here refers specifically
 * to the in-use, allocated and "available" in the context of the extent pool.
 * <p>
 * This class is not thread safe.
 */
public class NIVirtualExtentDescriptor implements Serializable {

    /**
     * The stream form comes from serialPersistentFields, not from the member fields. It keeps four
     * int fields next to their long counterparts so that streams carrying only the int names still
     * load. Renaming or retyping any listed field, or changing this ID, stops existing streams
     * from being read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Identifier for the extent pool.
     */
    private NIExtentPoolID extpoolID;

    /**
     * Total virtual capacity of the extent pool.
     */
    private long longTotalVirtualCapOfExtentPool;

    /**
     * Capacity of the virtual extents on ESE.
     */
    private long longCapVirtualExtsOnESE;

    /**
     * Capacity of the virtual extents on TSE.
     */
    private long longCapVirtualExtsOnTSE;

    /**
     * Capacity of the virtual extents which are in preparation phase.
     */
    private long longCapVirtualExtsInPreparationPhase;

    /**
     * Capacity on the extent pool that is allocated.
     */
    private long longCapAllocatedVirtualExts;

    /**
     * Total all virtual extents reserved.
     */
    private long longVirtualExtentsReserved;

    /**
     * Available capacity on the extent pool to be allocated.
     */
    private long longAvailableVirtualCap;

    /**
     * Defined the object stream fields for serialization.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {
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
    };

    /**
     * Creates an extent descriptor using the given extent pool ID, capacity on the
     * extent pool, capacity on the extent pool allocated to ESE and TSE,
     * capacity on the extent pool for extents which are in preparation phase,
     * capacity allocated on all extents,
     * and available storage capacity on the extent pool.
     *
     * @param extpoolID the extent pool ID.
     * @param totalVirtualCapOfExtentPool the capacity of the extent pool.
     * @param capVirtualExtsOnESE the capacity on the extent pool allocated to ESE.
     * @param capVirtualExtsOnTSE the capacity on the extent pool allocated to TSE.
     * @param capVirtualExtsInPreparationPhase the capacity on the extent pool allocated for preparation phase extents.
     * @param capAllocatedVirtualExts the capacity allocated on all extents.
     * @param virtualExtentsReserved total Reserved virtual extents.
     * @param availableVirtualCap the available capacity on the extent pool.
     */
    public NIVirtualExtentDescriptor(NIExtentPoolID extpoolID,
            long totalVirtualCapOfExtentPool,
            long capVirtualExtsOnESE,
            long capVirtualExtsOnTSE,
            long capVirtualExtsInPreparationPhase,
            long capAllocatedVirtualExts,
            long virtualExtentsReserved,
            long availableVirtualCap) {

        // Values are stored as given, with no range or null check. A null pool ID is written to
        // the stream as null, read back as null, and printed as "null" by toString.
        this.extpoolID = extpoolID;
        this.longTotalVirtualCapOfExtentPool = totalVirtualCapOfExtentPool;
        this.longCapVirtualExtsOnESE = capVirtualExtsOnESE;
        this.longCapVirtualExtsOnTSE = capVirtualExtsOnTSE;
        this.longCapVirtualExtsInPreparationPhase = capVirtualExtsInPreparationPhase;
        this.longCapAllocatedVirtualExts = capAllocatedVirtualExts;
        this.longVirtualExtentsReserved = virtualExtentsReserved;
        this.longAvailableVirtualCap = availableVirtualCap;
    }

    /**
     * Return the extent pool ID.
     *
     * @return extent pool ID.
     */
    public NIExtentPoolID getExtentPoolID() {
        return extpoolID;
    }

    /**
     * Return the total virtual capacity of the extent pool.
     *
     * @return total virtual capacity.
     */
    public long getTotalVirtualCapOfExtentPool() {
        return longTotalVirtualCapOfExtentPool;
    }

    /**
     * Return the virtual capacity allocated on ESE.
     *
     * @return virtual capacity allocated ESE.
     */
    public long getCapAllocatedVirExtsOnESE() {
        return longCapVirtualExtsOnESE;
    }

    /**
     * Return the virtual capacity allocated on TSE.
     *
     * @return virtual capacity allocated TSE.
     */
    public long getCapAllocatedVirExtsOnTSE() {
        return longCapVirtualExtsOnTSE;
    }

    /**
     * Returns the capacity on the extent pool for extents which are in
     * preparation phase.
     *
     * @return the capacity allocated on the extent pool to cover preparation phase.
     */
    public long getCapVirExtsInPreparationPhase() {
        return longCapVirtualExtsInPreparationPhase;
    }

    /**
     * Return the reserved virtual capacity on the extent pool.
     *
     * @return reserved virtual capacity.
     */
    public long getVirtualExtentsReserved() {
        return longVirtualExtentsReserved;
    }

    /**
     * Returns the available virtual capacity on the extent pool.
     *
     * @return the available capacity.
     */
    public long getAvailableVirtualCap() {
        return longAvailableVirtualCap;
    }

    /**
     * Return the capacity allocated on the extent pool.
     *
     * @return the allocated capacity.
     */
    public long getCapAllocatedVirExts() {
        return longCapAllocatedVirtualExts;
    }

    /**
     * Write an NIVirtualExtentDescriptor object to the output stream.
     *
     * @param out The stream to write the object to
     * @exception IOException Includes any I/O exceptions that may occur
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // PutField is needed because four of the persistent names have no matching member. Each
        // value is written under its stream name instead of through default serialization.
        ObjectOutputStream.PutField fields = out.putFields();

        fields.put("extpoolID", extpoolID);
        //write the values out as 32 bit fields, clamped to Integer.MAX_VALUE
        int intTotalVirtualCapOfExtentPooll = (int) (longTotalVirtualCapOfExtentPool > Integer.MAX_VALUE ? Integer.MAX_VALUE : longTotalVirtualCapOfExtentPool);
        int intCapVirtualExtsOnESE = (int) (longCapVirtualExtsOnESE > Integer.MAX_VALUE ? Integer.MAX_VALUE : longCapVirtualExtsOnESE);
        int intCapVirtualExtsOnTSE = (int) (longCapVirtualExtsOnTSE > Integer.MAX_VALUE ? Integer.MAX_VALUE : longCapVirtualExtsOnTSE);
        int intCapVirtualExtsInPreparationPhase = (int) (longCapVirtualExtsInPreparationPhase > Integer.MAX_VALUE ? Integer.MAX_VALUE : longCapVirtualExtsInPreparationPhase);
        // A reader that knows only these int names sees the clamped values. For example,
        // 3,000,000,000 goes here as 2,147,483,647, while the exact value still goes to the long
        // field below.
        fields.put("totalVirtualCapOfExtentPool", intTotalVirtualCapOfExtentPooll);
        fields.put("capVirtualExtsOnESE", intCapVirtualExtsOnESE);
        fields.put("capVirtualExtsOnTSE", intCapVirtualExtsOnTSE);
        fields.put("capVirtualExtsInPreparationPhase", intCapVirtualExtsInPreparationPhase);

        //write the values out as 64 bit fields
        fields.put("longTotalVirtualCapOfExtentPool", longTotalVirtualCapOfExtentPool);
        fields.put("longCapVirtualExtsOnESE", longCapVirtualExtsOnESE);
        fields.put("longCapVirtualExtsOnTSE", longCapVirtualExtsOnTSE);
        fields.put("longCapVirtualExtsInPreparationPhase", longCapVirtualExtsInPreparationPhase);
        // Allocated, reserved and available capacity have no int form, so they exist in the stream
        // only under their long names.
        fields.put("longCapAllocatedVirtualExts", longCapAllocatedVirtualExts);
        fields.put("longVirtualExtentsReserved", longVirtualExtentsReserved);
        fields.put("longAvailableVirtualCap", longAvailableVirtualCap);
        // Nothing reaches the stream until writeFields. Any stream name not put above would be
        // written with its type's default value.
        out.writeFields();
    }

    /**
     * Read an NIVirtualExtentDescriptor object from the input stream.
     *
     * @param in The stream to read the object from
     * @exception IOException Includes any I/O exceptions that may occur
     * @exception ClassNotFoundException Includes any class not found exceptions that may occur
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        ObjectInputStream.GetField fields = in.readFields();

        // If a lookup throws IllegalArgumentException, the catch skips the remaining steps.
        // Assignments made before it keep their values, and the rest stay at their Java defaults
        // of null or 0.
        try {
            // A stream with no extpoolID gets a placeholder pool ID built from "Unknown" values
            // and number 0, not null.
            extpoolID = (NIExtentPoolID) fields.get("extpoolID", new NIExtentPoolID(new NIESSID("Unknown", "Unknown", NIESSID.SEQUENCE_UNKNOWN, 0L),0));

            // defaulted() is true when the stream lacks the long field, as in streams that hold
            // only the int form. In that case the int value is widened to long. A value clamped on
            // write comes back as 2,147,483,647, not as the original larger number.
            longTotalVirtualCapOfExtentPool = fields.defaulted("longTotalVirtualCapOfExtentPool") ? fields.get("totalVirtualCapOfExtentPool", 0) : fields.get("longTotalVirtualCapOfExtentPool", 0L);
            longCapVirtualExtsOnESE = fields.defaulted("longCapVirtualExtsOnESE") ? fields.get("capVirtualExtsOnESE", 0) : fields.get("longCapVirtualExtsOnESE", 0L);
            longCapVirtualExtsOnTSE = fields.defaulted("longCapVirtualExtsOnTSE") ? fields.get("capVirtualExtsOnTSE", 0) : fields.get("longCapVirtualExtsOnTSE", 0L);
            longCapVirtualExtsInPreparationPhase = fields.defaulted("longCapVirtualExtsInPreparationPhase") ? fields.get("capVirtualExtsInPreparationPhase", 0) : fields.get("longCapVirtualExtsInPreparationPhase", 0L);

            // These three have no int fallback, so a stream without them leaves them at 0.
            longCapAllocatedVirtualExts = fields.get("longCapAllocatedVirtualExts", 0L);
            longVirtualExtentsReserved = fields.get("longVirtualExtentsReserved", 0L);
            longAvailableVirtualCap = fields.get("longAvailableVirtualCap", 0L);

        } catch (IllegalArgumentException e) {
            //fields missing from the serialized form are ignored
        }
    }

    /**
     * Returns the extent descriptor as string identifying the object's class
     * and showing the values of the object's field variables.
     *
     * @return string containing the values of the object's field variables.
     */
    @Override
    public String toString() {
        // Only the long values are printed. The clamped int forms exist only in the stream.
        StringBuffer buffer = new StringBuffer("NIVirtualExtentDescriptor: [");
        buffer.append("extpoolID = " + extpoolID + ", ");
        buffer.append("longTotalVirtualCapOfExtentPool = " + longTotalVirtualCapOfExtentPool + ", ");
        buffer.append("longCapVirtualExtsOnESE = " + longCapVirtualExtsOnESE + ", ");
        buffer.append("longCapVirtualExtsOnTSE = " + longCapVirtualExtsOnTSE + ", ");
        buffer.append("longCapVirtualExtsInPreparationPhase = " + longCapVirtualExtsInPreparationPhase + ", ");
        buffer.append("longCapAllocatedVirtualExts = " + longCapAllocatedVirtualExts + ", ");
        buffer.append("longVirtualExtentsReserved = " + longVirtualExtentsReserved + ", ");
        buffer.append("longAvailableVirtualCap = " + longAvailableVirtualCap + "]");
        return buffer.toString();
    }
}
