package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * Representation of the capacity information of a Storage System
 */
public class CapacityResource extends DSResource implements DSDeepCloneable {

    private static final long serialVersionUID = 1L;

    /**
     * The GemLogger instance used by instances of this class
     */
    private final static GemLogger log = GemLogUtilities.getGemLogger();

    /**
     * The classname used in logging messages within this class
     */
    private static final String CLASSNAME = CapacityResource.class.toString();

    /**
     * The types of capacity a {@link CapacityResource} can describe
     */
    public static enum CapacityType {
        system,
        openSystem,
        ibmZ,
        unassigned,
        unknown,
        ;
    }

    /**
     * The total capacity of this Capacity Resource
     */
    private long totalCapacity;


    /**
     * The available capacity of this Capacity Resource
     */
    private long availableCapacity;


    /**
     * The capacity being used on standard allocations
     */
    private long usedStandardCapacity;


    /**
     * The capacity being used on ESE allocations
     */
    private long usedESECapacity;


    /**
     * The capacity being used on SFG allocations
     */
    private long usedSfgCapacity;

    /**
     * The capacity being used on overhead allocations
     */
    private long usedOverheadCapacity;


    /**
     * The overprovisioned indicator capacity
     */
    private float overprovisionedIndicatorCapacity;



    /**
     * The type of this capacity resource
     */
    private CapacityType capacityType;

    /**
     * Construct a {@link CapacityResource} for capacityType
     *
     * @param capacityType
     */
    public CapacityResource(CapacityType capacityType) {
        // Every numeric field starts at 0, so a resource built from a type alone reports zero
        // capacity.
        this.initialize();
        this.capacityType = capacityType;
    }

    /**
     * Construct a {@link CapacityResource} for capacityType considering all other
     * primitive fields
     *
     * @param capacityType
     * @param totalCapacity
     * @param availableCapacity
     * @param usedStandardCapacity
     * @param usedESECapacity
     * @param usedSfgCapacity
     * @param usedOverheadCapacity
     * @param overprovisionedIndicatorCapacity
     *
     */
    public CapacityResource(CapacityType capacityType,
                            long totalCapacity,
                            long availableCapacity,
                            long usedStandardCapacity,
                            long usedESECapacity,
                            long usedSfgCapacity,
                            long usedOverheadCapacity,
                            float overprovisionedIndicatorCapacity) {
        // Every field is assigned from the arguments, so initialize() is not needed here. Values
        // are stored as given; nothing ties available or used amounts to the total.
        super();

        this.totalCapacity = totalCapacity;
        this.capacityType = capacityType;


        this.availableCapacity = availableCapacity;
        this.usedStandardCapacity = usedStandardCapacity;
        this.usedESECapacity = usedESECapacity;
        this.usedSfgCapacity = usedSfgCapacity;
        this.usedOverheadCapacity = usedOverheadCapacity;
        this.overprovisionedIndicatorCapacity = overprovisionedIndicatorCapacity;
    }

    /**
     * A CapacityResource has no reference; always returns null.
     *
     * @see com.ibm.gem.cache.DSResource#constructReference()
     */
    @Override
    protected DSReference constructReference() {
        // Callers of constructReference get null for every instance, whatever its type or values.
        return null;
    }

    /**
     * Initialize the field of an empty CapacityResource
     *
     */
    private void initialize() {
        this.totalCapacity = 0;
        this.availableCapacity = 0;
        this.usedStandardCapacity = 0;
        this.usedESECapacity = 0;
        this.usedSfgCapacity = 0;
        this.usedOverheadCapacity = 0;
        this.overprovisionedIndicatorCapacity = 0;
    }

    /**
     * Returns the value of field {@code: capacityType}
     *
     * @return the type of this CapacityResource
     */
    public CapacityType getCapacityType() {
        return capacityType;
    }

    /**
     * Returns the total capacity of this pool
     *
     * @return the total capacity of this pool
     */
    public long getTotalCapacity() {
        return totalCapacity;
    }

    /**
     * Returns the available capacity of this pool
     *
     * @return the available capacity of this pool
     */
    public long getAvailableCapacity() {
        return availableCapacity;
    }

    /**
     * Returns the used, standard capacity of this pool
     *
     * @return The capacity being used on standard allocations
     */
    public long getUsedStandardCapacity() {
        return usedStandardCapacity;
    }

    /**
     * Returns the used, ese capacity of this pool
     *
     * @return The capacity being used on ESE allocations
     */
    public long getUsedESECapacity() {
        return usedESECapacity;
    }

    /**
     * Returns the used, sfg capacity of this pool
     *
     * @return The capacity being used on SFG allocations
     */
    public long getUsedSfgCapacity() {
        return usedSfgCapacity;
    }

    /**
     * Returns the used, overhead capacity of this pool
     *
     * @return The capacity being used on overhead allocations
     */
    public long getUsedOverheadCapacity() {
        return usedOverheadCapacity;
    }

    /**
     * Returns the used, overprovisioned indicator capacity of this pool
     *
     * @return the used, overprovisioned indicator capacity of this pool
     */
    public float getOverprovisionedIndicatorCapacity() {
        return overprovisionedIndicatorCapacity;
    }

    /**
     * Sets the capacity type of this pool
     *
     * @param capacityType the capacity type of this pool
     */
    public void setCapacityType(CapacityType capacityType) {
        this.capacityType = capacityType;
    }


    /**
     * Sets the total capacity of this pool
     *
     * @param totalCapacity the total capacity of this pool
     */
    public void setTotalCapacity(long totalCapacity) {
        // No range check in this or the other setters. Negative or inconsistent values are stored
        // as given.
        this.totalCapacity = totalCapacity;
    }

    /**
     * Sets the available capacity of this pool
     *
     * @param availableCapacity the available capacity of this pool
     */
    public void setAvailableCapacity(long availableCapacity) {
        this.availableCapacity = availableCapacity;
    }

    /**
     * Sets the used, standard capacity
     *
     * @param usedStandardCapacity the used, standard capacity
     */
    public void setUsedStandardCapacity(long usedStandardCapacity) {
        this.usedStandardCapacity = usedStandardCapacity;
    }

    /**
     * Sets the used, ese capacity
     *
     * @param usedESECapacity the used, ese capacity
     */
    public void setUsedESECapacity(long usedESECapacity) {
        this.usedESECapacity = usedESECapacity;
    }

    /**
     * Sets the used, sfg capacity
     *
     * @param usedSfgCapacity the used, sfg capacity
     */
    public void setUsedSfgCapacity(long usedSfgCapacity) {
        this.usedSfgCapacity = usedSfgCapacity;
    }

    /**
     * Sets the used, overhead capacity
     *
     * @param usedOverheadCapacity the used, overhead capacity
     */
    public void setUsedOverheadCapacity(long usedOverheadCapacity) {
        this.usedOverheadCapacity = usedOverheadCapacity;
    }

    /**
     * Sets the used, overprovisioned indicator capacity
     *
     * @param overprovisionedIndicatorCapacity the used, overprovisioned
     *                                         indicator capacity
     */
    public void setOverprovisionedIndicatorCapacity(float overprovisionedIndicatorCapacity) {
        // A float, unlike the long capacities, so fractional values are kept.
        this.overprovisionedIndicatorCapacity = overprovisionedIndicatorCapacity;
    }

    /**
     * Return the String representation of this CapacityResource object
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder("{");

        // Each value is quoted and separated by commas. A system resource with total 100 starts
        // {capacityType:'system',totalCapacity:'100',... and ends with the overprovisioned value
        // and }.
        buffer.append("capacityType:'").append(this.capacityType).append("',");
        buffer.append("totalCapacity:'").append(this.totalCapacity).append("',");
        buffer.append("availableCapacity:'").append(this.availableCapacity).append("',");
        buffer.append("usedStandardCapacity:'").append(this.usedStandardCapacity).append("',");
        buffer.append("usedESECapacity:'").append(this.usedESECapacity).append("',");
        buffer.append("usedSfgCapacity:'").append(this.usedSfgCapacity).append("',");
        buffer.append("usedOverheadCapacity:'").append(this.usedOverheadCapacity).append("',");
        buffer.append("overprovisionedIndicatorCapacity:'").append(this.overprovisionedIndicatorCapacity).append("'");

        buffer.append("}");

        return buffer.toString();
    }

    /**
     * Method called to make a clone of a {@link CapacityResource}
     *
     * @return the cloned instance
     */
    @Override
    public synchronized CapacityResource clone() {

        CapacityResource objectClone = null;

        try {
            // Every field of this class is a primitive or an enum constant, so a field-by-field
            // copy shares nothing mutable with the original.
            objectClone = (CapacityResource) super.clone();

        } catch (CloneNotSupportedException cnse) {
            log.throwUnexpectedError(CLASSNAME,
                                     "clone()",
                                     "Error while cloning CapacityResource object",
                                     cnse);
        }
        // Still null if super.clone() threw and the logger call returned.
        return objectClone;
    }

}
