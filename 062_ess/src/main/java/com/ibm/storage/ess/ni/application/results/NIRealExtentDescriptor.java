package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 *
 * NIRealExtentDescriptor provides methods for retrieving information regarding
 * an Extent Pool in a storage server.
 *
 */
public class NIRealExtentDescriptor implements Serializable
{
    /**
     * The stream layout comes from serialPersistentFields, not from these fields. Changing this
     * value makes streams written with 1L fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * None of these instance fields is written directly. Each must be listed in
     * serialPersistentFields and handled in writeObject, readObject, equals, hashCode and
     * toString, or it is silently lost or ignored.
     */
    private NIExtentPoolID extpoolID;
    private long longTotalRealCapOfExtentPool;
    private long longAllocatedRealCapOfExtentPool;
    private long longAvailRealCapOfExtentPool;
    private long longCapRealExtsOnSTD;
    private long longCapRealExtsOnESE;
    private long longCapRealExtsOnBackup;
    private long longCapRealExtsOnREP;
    private long longCapRealExtsOnVRs;
    private long longSizeOfRepository;
    private long longCapRealExtsInPreparation;
    private long longCapInMigratingSource;
    private long longCapInMigratingTarget;
    private long longAllocatedCapInRepository;
    private long longRestrictedRealCapacity;
    private long longReservedRealCapacity;

    // Legacy int fields are kept in the stream for readers that only know them
    private static final ObjectStreamField[] serialPersistentFields =
        { new ObjectStreamField("extpoolID", NIExtentPoolID.class),
          new ObjectStreamField("totalRealCapOfExtentPool"      , int.class),
          new ObjectStreamField("availRealCapOfExtentPool"      , int.class),
          new ObjectStreamField("allocatedRealCapOfExtentPool"  , int.class),
          new ObjectStreamField("capRealExtsOnSTD"              , int.class),
          new ObjectStreamField("capRealExtsOnESE"              , int.class),
          new ObjectStreamField("capRealExtsOnBackup"           , int.class),
          new ObjectStreamField("capRealExtsOnREP"              , int.class),
          new ObjectStreamField("capRealExtsOnVRs"              , int.class),
          new ObjectStreamField("capRealExtsInPreparation"      , int.class),
          new ObjectStreamField("longTotalRealCapOfExtentPool"    , long.class),
          new ObjectStreamField("longAvailRealCapOfExtentPool"    , long.class),
          new ObjectStreamField("longAllocatedRealCapOfExtentPool", long.class),
          new ObjectStreamField("longCapRealExtsOnSTD"            , long.class),
          new ObjectStreamField("longCapRealExtsOnESE"            , long.class),
          new ObjectStreamField("longCapRealExtsOnBackup"         , long.class),
          new ObjectStreamField("longCapRealExtsOnREP"            , long.class),
          new ObjectStreamField("longCapRealExtsOnVRs"            , long.class),
          new ObjectStreamField("longSizeOfRepository"            , long.class),
          new ObjectStreamField("longCapRealExtsInPreparation"    , long.class),
          new ObjectStreamField("longCapInMigratingSource"        , long.class),
          new ObjectStreamField("longCapInMigratingTarget"        , long.class),
          new ObjectStreamField("longAllocatedCapInRepository"    , long.class),
          new ObjectStreamField("longRestrictedRealCapacity"      , long.class),
          new ObjectStreamField("longReservedRealCapacity"        , long.class)
             };
    /**
     * Without the capacity of real extents on backup volumes, which stays 0.
     */
    public NIRealExtentDescriptor(NIExtentPoolID extpoolID, long totalRealCapOfAllExtPools,
            long availRealCapOfAllExtPools, long allocatedRealCapForAllExtPools, long capRealExtsOnStandard,
            long capRealExtsOnESE, long capRealExtsOnREP, long capRealExtsOnVRs, long sizeOfRepository,
            long capRealExtsInPreparation, long longCapInMigratingSource, long longCapInMigratingTarget,
            long spaceAllocatedInRepository, long restrictedRealCapacity, long reservedRealCapacity)
    {
        this(extpoolID, totalRealCapOfAllExtPools, availRealCapOfAllExtPools, allocatedRealCapForAllExtPools,
             capRealExtsOnStandard, capRealExtsOnESE, 0L, capRealExtsOnREP, capRealExtsOnVRs, sizeOfRepository,
             capRealExtsInPreparation, longCapInMigratingSource, longCapInMigratingTarget,
             spaceAllocatedInRepository, restrictedRealCapacity, reservedRealCapacity);
    }

    /**
     * Creates an NIRealExtentDescriptor object with the specified Extent Pool ID and capacities.
     * The capacities are listed in 2^30 bytes and represent the exact available capacity at 
     * the moment that this object was created.
     *
     * @param extpoolID The Extent Pool ID that this extent descriptor applies to.
     *
     * @param totalRealCapOfAllExtPools The total capacity of the Extent Pool, in 2^30 bytes.
     * @param availRealCapOfAllExtPools The available capacity on the Extent Pool, in 2^30 bytes.
     * @param allocatedRealCapForAllExtPools The amount of capacity that has been allocated to 
     *                                       Logical Subsystems within the Extent Pool, in 
     *                                       2^30 bytes.
     * @param capRealExtsOnStandard The amount of capacity allocated on Standard extents, in 
     *                              2^30 bytes.
     * @param capRealExtsOnESE The amount of capacity allocated on Extent Space Efficient extents, 
     *                         in 2^30 bytes.
     * @param capRealExtsOnBackup The amount of capacity allocated on Backup Scratch extents, in 
     *                            2^30 bytes.
     * @param capRealExtsOnREP The amount of capacity allocated on Repository extents, in 
     *                         2^30 bytes.
     * @param capRealExtsOnVRs The amount of capacity allocated on Volume Reserve extents, in 
     * 2^30 bytes.
     * @param sizeOfRepository The size of the Repository, in 2^30 bytes.
     * @param capRealExtsInPreparation The amount of capacity allocated on extents which are in 
     *                                 the prepare state, in 2^30 bytes.
     * @param longCapInMigratingSource The amount of capacity used by extents involved in an 
     *                                 extent migration where they are the source of the migration,
     *                                 in 2^30 bytes.
     * @param longCapInMigratingTarget The amount of capacity used by extents involved in an 
     *                                 extent migration where they are the target of the migration,
     *                                 in 2^30 bytes.
     * @param spaceAllocatedInRepository The amount of space allocated by NAS servers within an 
     *                                   Extent Pool configured to be repository storage, in 
     *                                   2^30 bytes.
     * @param restrictedRealCapacity The amount of restricted capacity in bytes.
     *                               Non-zero only if an associated LKM is defective or wrong.
     * @param reservedRealCapacity The capacity that cannot be used for logical configuration
     *                             on the targeted resource, i.e. EPOW management overhead.
     */
    public NIRealExtentDescriptor(NIExtentPoolID extpoolID,
                                   long totalRealCapOfAllExtPools,
                                   long availRealCapOfAllExtPools,
                                   long allocatedRealCapForAllExtPools,
                                   long capRealExtsOnStandard,
                                   long capRealExtsOnESE,
                                   long capRealExtsOnBackup,
                                   long capRealExtsOnREP,
                                   long capRealExtsOnVRs,
                                   long sizeOfRepository,
                                   long capRealExtsInPreparation,
                                   long longCapInMigratingSource,
                                   long longCapInMigratingTarget,
                                   long spaceAllocatedInRepository,
                                   long restrictedRealCapacity,
                                   long reservedRealCapacity)
    {
        // Values are stored as given, with no range checks, so negative or inconsistent capacities
        // are accepted. extpoolID may be null, and equals and hashCode allow for that. Note that
        // the avail argument comes before allocated here, the reverse of the field declaration
        // order.
        this.extpoolID = extpoolID;
        this.longTotalRealCapOfExtentPool     = totalRealCapOfAllExtPools;
        this.longAvailRealCapOfExtentPool     = availRealCapOfAllExtPools;
        this.longAllocatedRealCapOfExtentPool = allocatedRealCapForAllExtPools;
        this.longCapRealExtsOnSTD             = capRealExtsOnStandard;
        this.longCapRealExtsOnESE             = capRealExtsOnESE;
        this.longCapRealExtsOnBackup          = capRealExtsOnBackup;
        this.longCapRealExtsOnREP             = capRealExtsOnREP;
        this.longCapRealExtsOnVRs             = capRealExtsOnVRs;
        this.longSizeOfRepository             = sizeOfRepository;
        this.longCapRealExtsInPreparation     = capRealExtsInPreparation;
        this.longCapInMigratingSource         = longCapInMigratingSource;
        this.longCapInMigratingTarget         = longCapInMigratingTarget;
        this.longAllocatedCapInRepository     = spaceAllocatedInRepository;
        this.longRestrictedRealCapacity       = restrictedRealCapacity;
        this.longReservedRealCapacity         = reservedRealCapacity;
    }
    /**
     * Returns the Extent Pool ID for this Extent Pool.
     *
     * @return The Extent Pool ID for this Extent Pool.
     */
    public NIExtentPoolID getExtentPoolID()
    {
        return this.extpoolID;
    }
    /**
     * Returns the capacity of all of the extents currently in this Extent Pool.
     *
     * @return The total capacity of all the extents currently in this Extent Pool in 2^30 bytes.
     */
    public long getTotalRealCapOfExtentPool()
    {
        return this.longTotalRealCapOfExtentPool;
    }
    /**
     * Returns the current capacity that is allocated on Standard extents.
     *
     * @return The current capacity that is allocated on Standard extents in 2^30 bytes.
     */
    public long getCapAllocatedRealExtsOnSTD()
    {
        return this.longCapRealExtsOnSTD;
    }
    /**
     * Returns the current capacity that is allocated on ESE extents.
     *
     * @return The current capacity that is allocated on ESE extents in 2^30 bytes.
     */
    public long getCapAllocatedRealExtsOnESE()
    {
        return this.longCapRealExtsOnESE;
    }
    /**
     * Returns the current capacity that is allocated on Backup Scratch space.
     *
     * @return The current capacity that is allocated on Backup Scratch space in 2^30 bytes.
     */
    public long getCapAllocatedRealExtsOnBackup()
    {
        return this.longCapRealExtsOnBackup;
    }
    /**
     * Returns the capacity of the currently available and unused extents on this Extent Pool.
     *
     * @return The capacity of the currently available and unused extents on this Extent Pool in 2^30 bytes.
     */
    public long getAvailRealCapOfExtentPool()
    {
        return this.longAvailRealCapOfExtentPool;
    }
    /**
     * Returns the total allocated capacity of this Extent Pool.
     *
     * @return The total allocated capacity of this Extent Pool in 2^30 bytes.
     */
    public long getAllocatedRealCapOfExtentPool()
    {
        return this.longAllocatedRealCapOfExtentPool;
    }
    /**
     * Returns the current capacity that is allocated on Repository extents.
     *
     * @return The current capacity that is allocated on Repository extents in 2^30 bytes.
     */
    public long getCapAllocatedRealExtsOnREP()
    {
        return this.longCapRealExtsOnREP;
    }
    /**
     * Returns the current capacity that is allocated on Volume Reserve extents.
     *
     * @return The current capacity that is allocated on Volume Reserve extents in 2^30 bytes.
     */
    public long getCapAllocatedRealExtsOnVRs()
    {
        return this.longCapRealExtsOnVRs;
    }
    /**
     * Returns the size of the Repository.
     *
     * @return The size of the Repository in 2^30 bytes.
     */
    public long getSizeOfRepository()
    {
        return this.longSizeOfRepository;
    }
    /**
     * Returns the current capacity that is allocated on extents.
     *
     * @return The current capacity that is allocated on extents that are in the prepare state.
     */
    public long getCapInPreparationPhase()
    {
        return this.longCapRealExtsInPreparation;
    }
    /**
     * Returns the current capacity in migrating source
     *
     * @return The amount of capacity used by extents involved in extent migration where they are the source of the migration.
     */
    public long getCapInMigratingSource() {
        return this.longCapInMigratingSource;
    }
    /**
     * Returns the current capacity in migrating target
     *
     * @return The amount of capacity used by extents involved in extent migration where they are the target of the migration.
     */
    public long getCapInMigratingTarget() {
        return this.longCapInMigratingTarget;
    }
    /**
     * Returns the current space allocated in repository
     *
     * @return The amount of space allocated by NAS servers within an Extent Pool configured to be repository storage.
     */
    public long getCapAllocatedInRepository() {
        return this.longAllocatedCapInRepository;
    }
    
    /**
     * Returns the amount of real capacity that is restricted from the Extent Pool
     * Non-zero only if an associated LKM is defective or wrong.
     *
     * @return The amount of real capacity that is restricted from the Extent Pool in bytes.
     */
    public long getRestrictedRealCapacity()
    {
        return this.longRestrictedRealCapacity;
    }

    /**
     * The capacity that cannot be used for logical configuration on the targeted resource, i.e. EPOW management overhead.
     *
     * @return The amount of real capacity that is reserved (not available) on the Extent Pool in bytes.
     */
    public long getReservedRealCapacity() {
        return this.longReservedRealCapacity;
    }

    /*
     * Use the putFields API to serialize the NIRealExtentDescriptor object. 
     * Besides the long fields, the legacy int fields are written with their
     * values clamped to the int range.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Every name passed to fields.put must appear in serialPersistentFields with the same
        // type, or put throws IllegalArgumentException. Any listed field that is never put is
        // written as its default, 0 or null.
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("extpoolID", this.extpoolID);

        // Legacy readers only know the int fields, so a larger long is clamped rather than cast. A
        // plain cast could wrap to a wrong or negative value. For example, 3,000,000,000 is
        // written as 2,147,483,647 in the int field, while the long field below still carries the
        // exact value. Only the upper bound is clamped.
        int intTotalRealCapOfExtentPool = (int) (this.longTotalRealCapOfExtentPool >     Integer.MAX_VALUE ? 
                                                 Integer.MAX_VALUE : 
                                                     this.longTotalRealCapOfExtentPool);
        int intAvailRealCapOfExtentPool = (int) (this.longAvailRealCapOfExtentPool >     Integer.MAX_VALUE ? 
                                                 Integer.MAX_VALUE :
                                                     this.longAvailRealCapOfExtentPool);
        int intAllocatedRealCapOfExtentPool = (int) (this.longAllocatedRealCapOfExtentPool >     Integer.MAX_VALUE ? 
                                                 Integer.MAX_VALUE :
                                                     this.longAllocatedRealCapOfExtentPool);
        int intCapRealExtsOnSTD = (int) (this.longCapRealExtsOnSTD >     Integer.MAX_VALUE ? 
                                                 Integer.MAX_VALUE :
                                                     this.longCapRealExtsOnSTD);
        int intCapRealExtsOnESE = (int) (this.longCapRealExtsOnESE >     Integer.MAX_VALUE ? 
                                                 Integer.MAX_VALUE :
                                                     this.longCapRealExtsOnESE);
        int intCapRealExtsOnREP = (int) (this.longCapRealExtsOnREP >     Integer.MAX_VALUE ? 
                                                 Integer.MAX_VALUE :
                                                     this.longCapRealExtsOnREP);
        int intCapRealExtsOnVRs = (int) (this.longCapRealExtsOnVRs >     Integer.MAX_VALUE ? 
                                                 Integer.MAX_VALUE :
                                                     this.longCapRealExtsOnVRs);
        int intCapRealExtsInPreparation = (int) (this.longCapRealExtsInPreparation >     Integer.MAX_VALUE ? 
                                                 Integer.MAX_VALUE :
                                                     this.longCapRealExtsInPreparation);
        int intCapRealExtsOnBackup = (int) (this.longCapRealExtsOnBackup >     Integer.MAX_VALUE ? 
                                                 Integer.MAX_VALUE :
                                                     this.longCapRealExtsOnBackup);

        // The order of these puts does not affect the stream. The stream order is fixed by
        // serialPersistentFields.
        fields.put("totalRealCapOfExtentPool"    , intTotalRealCapOfExtentPool);
        fields.put("availRealCapOfExtentPool"    , intAvailRealCapOfExtentPool);
        fields.put("allocatedRealCapOfExtentPool", intAllocatedRealCapOfExtentPool);
        fields.put("capRealExtsOnSTD"            , intCapRealExtsOnSTD);
        fields.put("capRealExtsOnESE"            , intCapRealExtsOnESE);
        fields.put("capRealExtsOnBackup"         , intCapRealExtsOnBackup);
        fields.put("capRealExtsOnREP"            , intCapRealExtsOnREP);
        fields.put("capRealExtsOnVRs"            , intCapRealExtsOnVRs);
        fields.put("capRealExtsInPreparation"    , intCapRealExtsInPreparation);

        // Size of repository, the migrating capacities, allocated-in-repository, restricted and
        // reserved have no int form. A reader that knows only the int fields sees none of them.
        fields.put("longTotalRealCapOfExtentPool"        , this.longTotalRealCapOfExtentPool);
        fields.put("longAvailRealCapOfExtentPool"        , this.longAvailRealCapOfExtentPool);
        fields.put("longAllocatedRealCapOfExtentPool"    , this.longAllocatedRealCapOfExtentPool);
        fields.put("longCapRealExtsOnSTD"                , this.longCapRealExtsOnSTD);
        fields.put("longCapRealExtsOnESE"                , this.longCapRealExtsOnESE);
        fields.put("longCapRealExtsOnBackup"             , this.longCapRealExtsOnBackup);
        fields.put("longCapRealExtsOnREP"                , this.longCapRealExtsOnREP);
        fields.put("longCapRealExtsOnVRs"                , this.longCapRealExtsOnVRs);
        fields.put("longSizeOfRepository"                , this.longSizeOfRepository);
        fields.put("longCapRealExtsInPreparation"        , this.longCapRealExtsInPreparation);
        fields.put("longCapInMigratingSource"            , this.longCapInMigratingSource);
        fields.put("longCapInMigratingTarget"            , this.longCapInMigratingTarget);
        fields.put("longAllocatedCapInRepository"        , this.longAllocatedCapInRepository);
        fields.put("longRestrictedRealCapacity"          , this.longRestrictedRealCapacity);
        fields.put("longReservedRealCapacity"            , this.longReservedRealCapacity);

        // All puts must happen before this single writeFields call. Puts made after it are not
        // written.
        out.writeFields();
    }

    /*
     * Use the getFields API to deserialize the NIRealExtentDescriptor object. 
     * When a long field is absent from the stream, the legacy int field is used.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // readFields may be called only once. Any field the sender's class did not declare comes
        // back as the default given to get, and is reported as defaulted.
        ObjectInputStream.GetField fields = in.readFields();
        // The placeholder ID is used only when the stream has no extpoolID field at all. If a null
        // extpoolID was written, it is read back as null.
        this.extpoolID = (NIExtentPoolID) fields.get("extpoolID", new NIExtentPoolID(new NIESSID("Unknown","Unknown", NIESSID.SEQUENCE_UNKNOWN,0L), 0));
        // defaulted is true when the sender wrote only the legacy int, so that int is widened into
        // the long. For example, an int of 500 gives 500L. If neither field is present, the result
        // is 0. A value clamped to 2,147,483,647 on write stays clamped only when the long field
        // is missing.
        this.longTotalRealCapOfExtentPool     = fields.defaulted("longTotalRealCapOfExtentPool")     ? (fields.get("totalRealCapOfExtentPool"     , 0)) : (fields.get("longTotalRealCapOfExtentPool"     , 0L));
        this.longAvailRealCapOfExtentPool     = fields.defaulted("longAvailRealCapOfExtentPool")     ? (fields.get("availRealCapOfExtentPool"     , 0)) : (fields.get("longAvailRealCapOfExtentPool"     , 0L));
        this.longAllocatedRealCapOfExtentPool = fields.defaulted("longAllocatedRealCapOfExtentPool") ? (fields.get("allocatedRealCapOfExtentPool" , 0)) : (fields.get("longAllocatedRealCapOfExtentPool" , 0L));
        this.longCapRealExtsOnSTD             = fields.defaulted("longCapRealExtsOnSTD")             ? (fields.get("capRealExtsOnSTD"             , 0)) : (fields.get("longCapRealExtsOnSTD"             , 0L));
        this.longCapRealExtsOnESE             = fields.defaulted("longCapRealExtsOnESE")             ? (fields.get("capRealExtsOnESE"             , 0)) : (fields.get("longCapRealExtsOnESE"             , 0L));
        this.longCapRealExtsOnBackup          = fields.defaulted("longCapRealExtsOnBackup")          ? (fields.get("capRealExtsOnBackup"          , 0)) : (fields.get("longCapRealExtsOnBackup"          , 0L));
        this.longCapRealExtsOnREP             = fields.defaulted("longCapRealExtsOnREP")             ? (fields.get("capRealExtsOnREP"             , 0)) : (fields.get("longCapRealExtsOnREP"             , 0L));
        this.longCapRealExtsOnVRs             = fields.defaulted("longCapRealExtsOnVRs")             ? (fields.get("capRealExtsOnVRs"             , 0)) : (fields.get("longCapRealExtsOnVRs"             , 0L));
        // This field has no legacy int to fall back on, so a stream without it yields 0.
        this.longSizeOfRepository             = fields.get("longSizeOfRepository"                    , 0L);
        this.longCapRealExtsInPreparation     = fields.defaulted("longCapRealExtsInPreparation")     ? (fields.get("capRealExtsInPreparation"     , 0)) : (fields.get("longCapRealExtsInPreparation"     , 0L));
        // The migrating, repository-allocation, restricted and reserved capacities likewise read
        // as 0 from a stream that lacks them.
        this.longCapInMigratingSource         = fields.get("longCapInMigratingSource"                , 0L);
        this.longCapInMigratingTarget         = fields.get("longCapInMigratingTarget"                , 0L);
        this.longAllocatedCapInRepository     = fields.get("longAllocatedCapInRepository"            , 0L);
        this.longRestrictedRealCapacity       = fields.get("longRestrictedRealCapacity"              , 0L);
        this.longReservedRealCapacity         = fields.get("longReservedRealCapacity"                , 0L);
    }

    /**
     * Returns the hash code for this object.  The hash code has the property that any two objects which should be treated as equal return the same hash code.
     */
    @Override
    public int hashCode() {
        // This must cover exactly the fields compared in equals, so that equal objects hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((extpoolID == null) ? 0 : extpoolID.hashCode());
        // Folds the 64-bit value into 32 bits, high half XOR low half. For example, 0x1_0000_0001L
        // gives 1 ^ 1 = 0.
        result = prime * result + (int) (longAllocatedCapInRepository ^ (longAllocatedCapInRepository >>> 32));
        result = prime * result + (int) (longAllocatedRealCapOfExtentPool ^ (longAllocatedRealCapOfExtentPool >>> 32));
        result = prime * result + (int) (longAvailRealCapOfExtentPool ^ (longAvailRealCapOfExtentPool >>> 32));
        result = prime * result + (int) (longCapInMigratingSource ^ (longCapInMigratingSource >>> 32));
        result = prime * result + (int) (longCapInMigratingTarget ^ (longCapInMigratingTarget >>> 32));
        result = prime * result + (int) (longCapRealExtsInPreparation ^ (longCapRealExtsInPreparation >>> 32));
        result = prime * result + (int) (longCapRealExtsOnESE ^ (longCapRealExtsOnESE >>> 32));
        result = prime * result + (int) (longCapRealExtsOnBackup ^ (longCapRealExtsOnBackup >>> 32));
        result = prime * result + (int) (longCapRealExtsOnREP ^ (longCapRealExtsOnREP >>> 32));
        result = prime * result + (int) (longCapRealExtsOnSTD ^ (longCapRealExtsOnSTD >>> 32));
        result = prime * result + (int) (longCapRealExtsOnVRs ^ (longCapRealExtsOnVRs >>> 32));
        result = prime * result + (int) (longReservedRealCapacity ^ (longReservedRealCapacity >>> 32));
        result = prime * result + (int) (longRestrictedRealCapacity ^ (longRestrictedRealCapacity >>> 32));
        result = prime * result + (int) (longSizeOfRepository ^ (longSizeOfRepository >>> 32));
        result = prime * result + (int) (longTotalRealCapOfExtentPool ^ (longTotalRealCapOfExtentPool >>> 32));
        return result;
    }

    /**
     * Compares this object with another object to see if this object should be considered equivalent to the other object.
     */
    @Override
    public boolean equals(Object obj) {
        // The getClass comparison means an instance of a subclass is never equal to an instance of
        // this class, even with identical values.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        NIRealExtentDescriptor other = (NIRealExtentDescriptor) obj;
        // A null extpoolID equals only another null extpoolID.
        if (extpoolID == null) {
            if (other.extpoolID != null)
                return false;
        } else if (!extpoolID.equals(other.extpoolID))
            return false;
        if (longAllocatedCapInRepository != other.longAllocatedCapInRepository)
            return false;
        if (longAllocatedRealCapOfExtentPool != other.longAllocatedRealCapOfExtentPool)
            return false;
        if (longAvailRealCapOfExtentPool != other.longAvailRealCapOfExtentPool)
            return false;
        if (longCapInMigratingSource != other.longCapInMigratingSource)
            return false;
        if (longCapInMigratingTarget != other.longCapInMigratingTarget)
            return false;
        if (longCapRealExtsInPreparation != other.longCapRealExtsInPreparation)
            return false;
        if (longCapRealExtsOnESE != other.longCapRealExtsOnESE)
            return false;
        if (longCapRealExtsOnBackup != other.longCapRealExtsOnBackup)
            return false;
        if (longCapRealExtsOnREP != other.longCapRealExtsOnREP)
            return false;
        if (longCapRealExtsOnSTD != other.longCapRealExtsOnSTD)
            return false;
        if (longCapRealExtsOnVRs != other.longCapRealExtsOnVRs)
            return false;
        if (longReservedRealCapacity != other.longReservedRealCapacity)
            return false;
        if (longRestrictedRealCapacity != other.longRestrictedRealCapacity)
            return false;
        if (longSizeOfRepository != other.longSizeOfRepository)
            return false;
        if (longTotalRealCapOfExtentPool != other.longTotalRealCapOfExtentPool)
            return false;
        return true;
    }

    /**
     * The output reports only the long fields. The legacy int values exist only in the serialized
     * stream.
     */
    @Override
    public String toString() {
        // Each field is appended together with a trailing separator.
        StringBuffer buffer = new StringBuffer("NIRealExtentDescriptor: [");

        buffer.append("extpoolID = " + this.extpoolID + ", ");
        buffer.append("longTotalRealCapOfExtentPool = " + this.longTotalRealCapOfExtentPool + ", ");
        buffer.append("longAvailRealCapOfExtentPool = " + this.longAvailRealCapOfExtentPool + ", ");
        buffer.append("longAllocatedRealCapOfExtentPool = " + this.longAllocatedRealCapOfExtentPool + ", ");
        buffer.append("longCapRealExtsOnSTD = " + this.longCapRealExtsOnSTD + ", ");
        buffer.append("longCapRealExtsOnESE = " + this.longCapRealExtsOnESE + ", ");
        buffer.append("longCapRealExtsOnBackup = " + this.longCapRealExtsOnBackup + ", ");
        buffer.append("longCapRealExtsOnREP = " + this.longCapRealExtsOnREP + ", ");
        buffer.append("longCapRealExtsOnVRs = " + this.longCapRealExtsOnVRs + ", ");
        buffer.append("longSizeOfRepository = " + this.longSizeOfRepository + ", ");
        buffer.append("longCapRealExtsInPreparation = " + this.longCapRealExtsInPreparation + ", ");
        buffer.append("longCapInMigratingSource = " + this.longCapInMigratingSource + ", ");
        buffer.append("longCapInMigratingTarget = " + this.longCapInMigratingTarget + ",");
        buffer.append("longAllocatedCapInRepository = " + this.longAllocatedCapInRepository + ", ");
        buffer.append("longRestrictedRealCapacity = " + this.longRestrictedRealCapacity + ", ");
        buffer.append("longReservedRealCapacity = " + this.longReservedRealCapacity + ", ");

        return buffer.toString();
    }
}
