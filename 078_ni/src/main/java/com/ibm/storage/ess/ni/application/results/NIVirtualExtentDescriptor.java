package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * The NIVirtualExtentDescriptor class provides access to information when
 * querying <code>NIVirtualCapacityConfigCommandRequest</code>. It allows comparing the allocation statistics in the 
 * <code>NIVirtualCapacityConfigResult</code> to be compared with the allocation statistics
 * in the <code>NIVolumeStatusResult</code>. It also allows comparing allocation statistics in the 
 * <code>NIVirtualCapacityConfigResult</code> to be compared with the allocation statistics
 * in the <code>NIArrayRankCapacityConfigResult</code> objects.  
 */
public class NIVirtualExtentDescriptor implements Serializable{
	/**
	 * The stream layout is fixed by serialPersistentFields together with this value. Changing it
	 * makes streams written with 1L fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private NIExtentPoolID extpoolID;
	private long longTotalVirtualCapOfExtentPool;
	private long longCapVirtualExtsOnESE;
	private long longCapVirtualExtsOnTSE;
	private long longCapVirtualExtsInPreparationPhase;
	private long longCapAllocatedVirtualExts;
	private long longVirtualExtentsReserved;
	private long longAvailableVirtualCap;
	private long longBackupVolumeCapacityConfigured;
	/**
	 * Meant to hold one of the extent size constants below, but the constructor accepts any int.
	 */
	private int extentSizes;
	/**
	 * Constant indicating that the extent sizes are not valid. 
	 */
	public static final int EXTENT_SIZES_NOT_VALID = 0;
	/**
	 * Constant indicating that the virtual extent sizes of the extent pool are large. 
	 */
	public static final int EXTENT_SIZES_LARGE = 1;
	/**
	 * Constant indicating that the virtual extent sizes of the extent pool are small. 
	 */
	public static final int EXTENT_SIZE_SMALL = 2;
	/**
	 * Declares the stream layout apart from the instance fields. The five int entries have no
	 * matching field and exist only in the stream, as clamped copies, so a reader that knows only
	 * the int names still gets a value. Every name put in writeObject or read in readObject must
	 * be listed here, or that call throws IllegalArgumentException.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {
		new ObjectStreamField("extpoolID", NIExtentPoolID.class),
		new ObjectStreamField("totalVirtualCapOfExtentPool", int.class),
		new ObjectStreamField("capVirtualExtsOnESE", int.class),
		new ObjectStreamField("backupVolumeCapacityConfigured", int.class),
		new ObjectStreamField("capVirtualExtsOnTSE", int.class),
		new ObjectStreamField("capVirtualExtsInPreparationPhase", int.class),
		new ObjectStreamField("longTotalVirtualCapOfExtentPool", long.class),
		new ObjectStreamField("longCapVirtualExtsOnESE", long.class), 
		new ObjectStreamField("longBackupVolumeCapacityConfigured", long.class),
		new ObjectStreamField("longCapVirtualExtsOnTSE", long.class), 
		new ObjectStreamField("longCapVirtualExtsInPreparationPhase", long.class),
		new ObjectStreamField("longCapAllocatedVirtualExts", long.class), 
		new ObjectStreamField("longVirtualExtentsReserved", long.class), 
		new ObjectStreamField("longAvailableVirtualCap", long.class), 
		new ObjectStreamField("extentSizes", int.class)};
	
	/**
	 * Without the backup volume capacity and the extent sizes, which stay 0.
	 */
	public NIVirtualExtentDescriptor(NIExtentPoolID extpoolID, long totalVirCap, long capVirExtsOnESE,
			long capVirExtsOnTSE, long capVirtExtsInPreparationPhase, long capAllVirExts, long virExtsResserved,
			long availableVirCap) {
		this(extpoolID, totalVirCap, capVirExtsOnESE, capVirExtsOnTSE, capVirtExtsInPreparationPhase,
			capAllVirExts, virExtsResserved, availableVirCap, 0L, 0);
	}

	/**
	 * Constructor to create the object
	 * @param extpoolID ID of the extent pool.
	 * @param totalVirCap total virtual capacity of extent pool. 
	 * @param capVirExtsOnESE extents that are configured on ESE repository of extent pool. 
	 * @param capVirExtsOnTSE extents that are configured on TSE repository of extent pool. 
	 * @param capVirtExtsInPreparationPhase extents that are in the preparation phase in the extent pool.
	 * @param capAllVirExts allocated virtual extents in the pool.
	 * @param virExtsResserved reserved virtual extents in the pool.
	 * @param availableVirCap extents available for allocation in the pool.
	 * @param backupVolumeCapacityConfigured configured backup volume capacity. 
	 * @param extentSizes specify the value of virtual extents in the pool.
	 */
	public NIVirtualExtentDescriptor (
			NIExtentPoolID  extpoolID,
			long totalVirCap,
			long capVirExtsOnESE,
			long capVirExtsOnTSE,
			long capVirtExtsInPreparationPhase,
			long capAllVirExts,
			long virExtsResserved,
			long availableVirCap,
		    long backupVolumeCapacityConfigured,
		    int  extentSizes)
		    {
		// Values are stored exactly as given, with no range or null checks.
		this.extpoolID = extpoolID;
		this.longTotalVirtualCapOfExtentPool = totalVirCap;
		this.longCapVirtualExtsOnESE = capVirExtsOnESE;
		this.longCapVirtualExtsOnTSE = capVirExtsOnTSE;
		this.longCapVirtualExtsInPreparationPhase = capVirtExtsInPreparationPhase;
		this.longCapAllocatedVirtualExts = capAllVirExts;
		this.longVirtualExtentsReserved = virExtsResserved;
		this.longAvailableVirtualCap = availableVirCap;
		this.longBackupVolumeCapacityConfigured = backupVolumeCapacityConfigured;
		this.extentSizes = extentSizes;

	}
	/**
	 * Retrieves the ID of the extent pool.
	 * 
	 * @return the extent pool ID.
	 */
	public NIExtentPoolID getExtentPoolID() {
		return this.extpoolID;
	}
	
	/**
	 * Retrieves the total virtual extent capacity of the extent pool.
	 * 
	 * @return total virtual extent capacity.
	 */
	public long getTotalVirtualCapOfExtentPool() {
		return this.longTotalVirtualCapOfExtentPool;
	}
	
	/**
	 * Retrieves the extent pool's allocated virtual extents that are configured on
	 * the ESE repository.
	 * 
	 * @return allocated virtual extents.
	 */
	public long getCapAllocatedVirExtsOnESE() {
		return this.longCapVirtualExtsOnESE;
	}
	
	/**
	 * Retrieves the extent pool's allocated virtual extents that are configured on
	 * the TSE repository.
	 * 
	 * @return allocated virtual extents.
	 */
	public long getCapAllocatedVirExtsOnTSE() {
		return this.longCapVirtualExtsOnTSE;
	}
	
	/**
	 * Retrieves the extent pool's virtual extents that are in the preparation phase.
	 * 
	 * @return virtual extents in the preparation phase.
	 */
	public long getCapVirExtsInPreparationPhase() {
		return this.longCapVirtualExtsInPreparationPhase;
	}
	
	/**
	 * Retrieves the extent pool's virtual capacity that is available for allocation.
	 * 
	 * @return available virtual capacity.
	 */
	public long getAvailableVirtualCap() {
		return this.longAvailableVirtualCap;
	}

	/**
	 * Retrieves the extent pool's allocated virtual extents.
	 * 
	 * @return allocated virtual extents.
	 */
	public long getCapAllocatedVirExts() {
		return this.longCapAllocatedVirtualExts;
	}
	
	/**
	 * Retrieves the virtual extents reserved in the extent pool. 
	 * 
	 * @return capacity which is reserved.
	 */
	public long getVirtualExtentsReserved() {
		return this.longVirtualExtentsReserved;
	}
	
	/**
	 * Retrieves the virtual extent sizes of the extent pool.
	 * 
	 * @return <code>EXTENT_SIZES_NOT_VALID</code>, <code>EXTENT_SIZE_SMALL</code> or  <code>EXTENT_SIZES_LARGE</code>.
	 */
	public int  getExtentSizes(){
		return this.extentSizes;
	}
	/**
	 * Retrieves the amount of capacity that must be reserved for backup 
	 * volumes.
	 *
	 * @return configured backup volume capacity.
	 */
	public long getSGCBackupVolumeCapacityConfigured() {
		return this.longBackupVolumeCapacityConfigured;
	}
	
	/*
	 * Used internally during serialization to write this object to an
	 * ObjectOutputStream.
	 * @param out -- ObjectOutuputStream to write to.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException{
		ObjectOutputStream.PutField fields = out.putFields();
		fields.put("extpoolID",extpoolID);
		
		// Values above Integer.MAX_VALUE are clamped for the int copy. For example, 3000000000 is
		// written as 2147483647, and the exact value travels in the matching long field.
		int intTotalVirtualCapOfExtentPooll = (int)((longTotalVirtualCapOfExtentPool > Integer.MAX_VALUE)?
				Integer.MAX_VALUE : longTotalVirtualCapOfExtentPool);
		int intCapVirtualExtsOnESE = (int)((longCapVirtualExtsOnESE > Integer.MAX_VALUE)?
				Integer.MAX_VALUE : longCapVirtualExtsOnESE);
		int intBackupVolumeCapacityConfigured = (int)((longBackupVolumeCapacityConfigured > Integer.MAX_VALUE)?
				Integer.MAX_VALUE : longBackupVolumeCapacityConfigured);
		int intCapVirtualExtsOnTSE = (int)((longCapVirtualExtsOnTSE > Integer.MAX_VALUE)?
				Integer.MAX_VALUE : longCapVirtualExtsOnTSE);
		int intCapVirtualExtsInPreparationPhase = (int)((longCapVirtualExtsInPreparationPhase > Integer.MAX_VALUE)?
				Integer.MAX_VALUE :  longCapVirtualExtsInPreparationPhase);
		fields.put("totalVirtualCapOfExtentPool",intTotalVirtualCapOfExtentPooll);
		fields.put("capVirtualExtsOnESE",intCapVirtualExtsOnESE);
		fields.put("backupVolumeCapacityConfigured",intBackupVolumeCapacityConfigured);
		fields.put("capVirtualExtsOnTSE",intCapVirtualExtsOnTSE);
		fields.put("capVirtualExtsInPreparationPhase",intCapVirtualExtsInPreparationPhase);
				
		// The long forms are written alongside the int forms, so one stream serves readers of
		// either layout.
		fields.put("longTotalVirtualCapOfExtentPool",longTotalVirtualCapOfExtentPool);
		fields.put("longCapVirtualExtsOnESE",longCapVirtualExtsOnESE);
		fields.put("longBackupVolumeCapacityConfigured",longBackupVolumeCapacityConfigured);
		fields.put("longCapVirtualExtsOnTSE",longCapVirtualExtsOnTSE);
		fields.put("longCapVirtualExtsInPreparationPhase",longCapVirtualExtsInPreparationPhase);				
		
		// These four fields have no int counterpart in the stream.
		fields.put("longCapAllocatedVirtualExts", longCapAllocatedVirtualExts);
		fields.put("longVirtualExtentsReserved",longVirtualExtentsReserved);
		fields.put("longAvailableVirtualCap",longAvailableVirtualCap);
		fields.put("extentSizes", extentSizes);
		// Any declared field that was not put is written with its default, 0 or null.
		out.writeFields();
	}

	/*
	 * Used internally by serialization to read fields from an ObjectInputStream
	 * and assign them to fields in this object.  This is done to
	 * support previous and future versions of this object.
	 * @param in -- The stream to read from.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
		ObjectInputStream.GetField fields = in.readFields();
		// If a lookup throws IllegalArgumentException, reading stops there. Fields already
		// assigned keep their values, the rest stay 0 or null, and no error reaches the caller.
		try{
		// This method exists so that we can persist Int and Long versions
		// of fields and read either back in.  When the Long version is
		// missing from the stream, the Int version is read instead.
		extpoolID = (NIExtentPoolID)fields.get("extpoolID", new
				NIExtentPoolID(new NIESSID("Unknown", "Unknown", NIESSID.SEQUENCE_UNKNOWN, 0L), 0));
		
		// defaulted is true when the stream carries no long field. In that case the int copy is
		// read and widened, and if both are absent the result is 0. The next four fields follow
		// the same pattern.
		longTotalVirtualCapOfExtentPool = fields.defaulted("longTotalVirtualCapOfExtentPool") ?
				fields.get("totalVirtualCapOfExtentPool", 0) :
				fields.get("longTotalVirtualCapOfExtentPool", 0L);
		longCapVirtualExtsOnESE = fields.defaulted("longCapVirtualExtsOnESE") ?
				fields.get("capVirtualExtsOnESE", 0) :
				fields.get("longCapVirtualExtsOnESE", 0L);
		longBackupVolumeCapacityConfigured = fields.defaulted("longBackupVolumeCapacityConfigured") ?
				fields.get("backupVolumeCapacityConfigured",0) :
				fields.get("longBackupVolumeCapacityConfigured", 0L);		
		longCapVirtualExtsOnTSE = fields.defaulted("longCapVirtualExtsOnTSE") ?
				fields.get("capVirtualExtsOnTSE", 0) :
				fields.get("longCapVirtualExtsOnTSE", 0L);
		longCapVirtualExtsInPreparationPhase = fields.defaulted("longCapVirtualExtsInPreparationPhase") ?
				fields.get("capVirtualExtsInPreparationPhase",0) :
				fields.get("longCapVirtualExtsInPreparationPhase", 0L);
		// There is no int fallback here, so a stream without these fields yields 0.
		longCapAllocatedVirtualExts = fields.get("longCapAllocatedVirtualExts", 0L);
		longVirtualExtentsReserved = fields.get("longVirtualExtentsReserved", 0L);
		longAvailableVirtualCap=fields.get("longAvailableVirtualCap", 0L);
		// An absent extentSizes reads as 0, which equals EXTENT_SIZES_NOT_VALID.
		extentSizes=fields.get("extentSizes", 0);
		} catch (IllegalArgumentException illegalExc){
			// No need to do anything other than ignore this.			
		}
	}
	
	/**
	 * Retrieves a String representation of this object.
	 * 
	 * @return a String containing information about this object.
	 */
	@Override
	public String toString(){
		StringBuffer buffer = new StringBuffer("NIVirtualExtentDescriptor: [");
		buffer.append("extpoolID = " + this.extpoolID + ", ");
		buffer.append("longTotalVirtualCapOfExtentPool = " + this.longTotalVirtualCapOfExtentPool + ", ");
		buffer.append("longCapVirtualExtsOnESE = " + this.longCapVirtualExtsOnESE + ", ");
		buffer.append("longCapVirtualExtsOnTSE = " + this.longCapVirtualExtsOnTSE + ", ");
		buffer.append("longCapVirtualExtsInPreparationPhase = " + this.longCapVirtualExtsInPreparationPhase + ", ");
		buffer.append("longCapAllocatedVirtualExts = " + this.longCapAllocatedVirtualExts + ", ");
		buffer.append("longVirtualExtentsReserved = " + this.longVirtualExtentsReserved + ", ");
		buffer.append("longAvailableVirtualCap = " + this.longAvailableVirtualCap + ", ");
		buffer.append("longBackupVolumeCapacityConfigured = " + this.longBackupVolumeCapacityConfigured + ", - , ");
		buffer.append("extentSizes = " + this.extentSizes + "]");
		return buffer.toString();
	}
	
}
