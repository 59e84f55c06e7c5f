/*
 * Snapshots an ExtentPool's identity, capacity figures, thresholds, statuses and the names of its
 * volumes and managed arrays in warning or error state into fields marked for JSON serialization,
 * and renders one CSV export row from them. The full constructor copies the pool's values once.
 * Only when queryAllInfo is true does it also query Easy Tier control data and then build the
 * localized overall Easy Tier text, an order that matters because that text is derived from the
 * statuses just set. A placeholder row for unassigned arrays is built through the no-argument
 * constructor and three private setters.
 */
package com.ibm.gem.logic.pool.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.msg.Bundles;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.logic.volume.beans.VolumePropertiesBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;

import java.util.LinkedList;
import java.util.List;

public class PoolBean extends JSONAble implements IExport {

	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int id;

	@JSONSerializable
	private String name;

	@JSONSerializable
	private int serverNumber;

	@JSONSerializable
	private Constants.StorageType storageType;

	@JSONSerializable
	private int encryptionGroupId;

	@JSONSerializable
	private ExtentPool.EasyTierManagementState easyTierManagementState = ExtentPool.EasyTierManagementState.Unkown;

	@JSONSerializable
	private int arrayCount;

	@JSONSerializable
	private int volCount;

	@JSONSerializable
	private int extentSize;

	@JSONSerializable
	private long displayCapacity;

	/**
	 * Filled only by getDisplayCapacityWithUnitGiBOrMod1, so it stays null until that getter has
	 * run at least once.
	 */
	@JSONSerializable
	private String displayCapacityWithUnitGiBOrMod1;

	@JSONSerializable
	private long totalRealCapOfExtentPool;

	@JSONSerializable
	private long restrictedRealCapacity;

	@JSONSerializable
	private long reservedRealCapacity;

	@JSONSerializable
	private long availRealCapOfExtentPool;

	@JSONSerializable
	private long allocatedRealCapOfExtentPool;

	@JSONSerializable
	private long capAllocatedRealExtsOnSTD;

	@JSONSerializable
	private long capAllocatedRealExtsOnESE;

	@JSONSerializable
	private long capAllocatedRealExtsOnVRs;
	
	@JSONSerializable
	private long capAllocatedRealExtsOnREP;

	@JSONSerializable
	private long capInMigratingSource;

	@JSONSerializable
	private long capInMigratingTarget;

	@JSONSerializable
	private long capInPreparationPhase;

	@JSONSerializable
	private long capAllocatedVirExtsOnTSE;

	@JSONSerializable
	private long capAllocatedVirExtsOnESE;
	
	@JSONSerializable
	private long capAllocatedVirtualExts;
	
	@JSONSerializable
	private long capAllocatedRealExtsOnSGV;

	@JSONSerializable
	private boolean repositoryConfigured;

	@JSONSerializable
	private long sizeOfRepository;

	@JSONSerializable
	private long capAllocatedInRepository;

	@JSONSerializable
	private boolean eseRepositoryConfigured;

	@JSONSerializable
	private long sizeOfESERepository;

	@JSONSerializable
	private int poolThreshold;

	@JSONSerializable
	private int eseRepositoryThreshold;

	@JSONSerializable
	private int tseRepositoryThreshold;

	@JSONSerializable
	private ExtentPool.CapacityStatus poolCapacityStatus;

	@JSONSerializable
	private ExtentPool.CapacityStatus tseRepositoryStatus;

	@JSONSerializable
	private ExtentPool.CapacityStatus eseRepositoryStatus;

	@JSONSerializable
	private double rawOverProvisionRatio;

	@JSONSerializable
	private double rawRepOverProvisionRatio;

	@JSONSerializable
	private double rawESEOverProvisionRatio;

	/**
	 * These four arrays hold whatever getVolumesOfStateByPool and getMArraysOfStateByPool return
	 * for the warnings and errors states; the unassigned row leaves them null.
	 */
	@JSONSerializable
	private String[] warningStrArrOfVol;

	@JSONSerializable
	private String[] errorStrArrOfVol;

	@JSONSerializable
	private String[] warningStrArrOfMArr;

	@JSONSerializable
	private String[] errorStrArrOfMArr;
	
	/**
	 * Unknown and -1 stand until setEasyTierControlData runs; -1 marks no lease duration, and
	 * setEasyTierOverallState shows a remaining duration only when the value is above zero.
	 */
	@JSONSerializable
	private Constants.EasyTierLearningStatus easyTierLearningStatus = Constants.EasyTierLearningStatus.Unknown;

	@JSONSerializable
	private int easyTierLearningLeaseDurationRemaining = -1;
	
	@JSONSerializable
    private Constants.EasyTierMigrationStatus easyTierMigrationStatus = Constants.EasyTierMigrationStatus.Unknown;
    
	@JSONSerializable
    private int easyTierMigrationLeaseDurationRemaining = -1;

	/**
	 * Stays empty unless setEasyTierOverallState runs, which the full constructor does only when
	 * queryAllInfo is true.
	 */
	@JSONSerializable
	private String easyTierOverallState = "";

	/**
	 * Leaves every field at its declared default; createUnassignedArraysPoolGridBean builds on
	 * this and sets only id, name and array count.
	 */
	public PoolBean() {
		super();
	}

	/**
	 * Copies the pool's values field by field; the four name arrays come from separate per-state
	 * pool queries. With queryAllInfo false the Easy Tier learning and migration fields keep
	 * Unknown and -1 and the overall state text stays empty.
	 */
	public PoolBean(ExtentPool pool, boolean queryAllInfo) {
		this.id = pool.getExtentPoolNumber();
		this.name = pool.getNickname();
		this.serverNumber = pool.getServerNumber();
		this.storageType = pool.getStorageType();
		this.encryptionGroupId = pool.getEncryptionGroupId();
		this.easyTierManagementState = pool.getEasyTierManagementState();
		this.arrayCount = pool.getArrayCount();
		this.volCount = pool.getVolCount();
		this.extentSize = pool.getExtentSize();
		this.totalRealCapOfExtentPool = pool.getTotalRealCapOfExtentPool();
		this.restrictedRealCapacity = pool.getRestrictedRealCapacity();
		this.reservedRealCapacity = pool.getReservedRealCapacity();
		this.availRealCapOfExtentPool = pool.getAvailRealCapOfExtentPool();
		this.allocatedRealCapOfExtentPool = pool.getAllocatedRealCapOfExtentPool();
		this.capAllocatedRealExtsOnSTD = pool.getCapAllocatedRealExtsOnSTD();
		this.capAllocatedRealExtsOnESE = pool.getCapAllocatedRealExtsOnESE();
		this.capAllocatedRealExtsOnVRs = pool.getCapAllocatedRealExtsOnVRs();
		this.capAllocatedRealExtsOnREP = pool.getCapAllocatedRealExtsOnREP();
		this.capInMigratingSource = pool.getCapInMigratingSource();
		this.capInMigratingTarget = pool.getCapInMigratingTarget();
		this.capInPreparationPhase = pool.getCapInPreparationPhase();
		this.capAllocatedVirExtsOnTSE = pool.getCapAllocatedVirExtsOnTSE();
		this.capAllocatedVirExtsOnESE = pool.getCapAllocatedVirExtsOnESE();
		this.capAllocatedVirtualExts = pool.getCapAllocatedVirtualExts();
		this.capAllocatedRealExtsOnSGV = pool.getCapAllocatedRealExtsOnSGV();
		this.repositoryConfigured = pool.isRepositoryConfigured();
		this.sizeOfRepository = pool.getSizeOfRepository();
		this.capAllocatedInRepository = pool.getCapAllocatedInRepository();
		this.eseRepositoryConfigured = pool.isEseRepositoryConfigured();
		this.sizeOfESERepository = pool.getSizeOfESERepository();
		this.poolThreshold = pool.getStorageThresholdPercent();
		this.tseRepositoryThreshold = pool.getTseRepositoryThreshold();
		this.eseRepositoryThreshold = pool.getEseRepositoryThreshold();
		this.poolCapacityStatus = pool.getPoolCapacityStatus();
		this.tseRepositoryStatus = pool.getTseRepositoryStatus();
		this.eseRepositoryStatus = pool.getEseRepositoryStatus();
		this.rawOverProvisionRatio = pool.getRawOverProvisionRatio();
		this.rawRepOverProvisionRatio = pool.getRawRepOverProvisionRatio();
		this.rawESEOverProvisionRatio = pool.getRawESEOverProvisionRatio();
		this.warningStrArrOfVol = pool.getVolumesOfStateByPool(Volume.State.warnings);
		this.errorStrArrOfVol = pool.getVolumesOfStateByPool(Volume.State.errors);
		this.warningStrArrOfMArr = pool.getMArraysOfStateByPool(ManagedArray.ArrayState.warnings);
		this.errorStrArrOfMArr = pool.getMArraysOfStateByPool(ManagedArray.ArrayState.errors);

		// setEasyTierControlData must run first because setEasyTierOverallState reads the learning
		// and migration statuses and lease durations it writes.
		if (queryAllInfo) {
			// Set EasyTier control data...
			this.setEasyTierControlData(pool);
			
			// Get the overall status of EasyTier for both learning and migration...
			this.setEasyTierOverallState();
		}
	}

	/**
	 * Lightweight form that skips the Easy Tier control query and the overall state text.
	 */
	public PoolBean(ExtentPool pool) {
		this(pool, false);
	}

	/**
	 * Locals start at Unknown and -1 and are replaced only when the control result is non-null and
	 * successful, then all four are written unconditionally, so a missing or failed result also
	 * resets values left by an earlier call rather than keeping stale ones.
	 */
	public void setEasyTierControlData(ExtentPool pool) {
		Constants.EasyTierLearningStatus easyTierLearningStatus = Constants.EasyTierLearningStatus.Unknown;
		int easyTierLearningLeaseDurationRemaining = -1;
		Constants.EasyTierMigrationStatus easyTierMigrationStatus = Constants.EasyTierMigrationStatus.Unknown;
		int easyTierMigrationLeaseDurationRemaining = -1;
		
		// Get the data from the result, and set to this bean if we were successful...
        NIBeaconETControlQueryResult result = pool.getEasyTierControlData();
        if (result != null && result.isSuccessful()) {
            easyTierLearningStatus = Constants.EasyTierLearningStatus.getEasyTierLearningStatus(result.getEasyTierLearningStatus());
            easyTierLearningLeaseDurationRemaining = result.getEasyTierLearningLeaseDurationRemaining();
            easyTierMigrationStatus = Constants.EasyTierMigrationStatus.getEasyTierMigrationStatus(result.getEasyTierMigrationStatus());
            easyTierMigrationLeaseDurationRemaining = result.getEasyTierMigrationLeaseDurationRemaining();
        }
        
        this.setEasyTierLearningStatus(easyTierLearningStatus);
        this.setEasyTierLearningLeaseDurationRemaining(easyTierLearningLeaseDurationRemaining);
        this.setEasyTierMigrationStatus(easyTierMigrationStatus);
        this.setEasyTierMigrationLeaseDurationRemaining(easyTierMigrationLeaseDurationRemaining);
	}

	/**
	 * Builds the grid row for arrays that belong to no pool: id -1 and a name that is just the
	 * count in parentheses after a space, so 3 gives " (3)". Capacities, extent size and counts
	 * other than arrays stay zero and storageType stays null, which toCSV handles.
	 */
	public static PoolBean createUnassignedArraysPoolGridBean(int unassignedCount) {
		PoolBean unassignedPoolBean = new PoolBean();

		unassignedPoolBean.setId(-1);
		unassignedPoolBean.setName(" (" + unassignedCount + ")");
		unassignedPoolBean.setArrayCount(unassignedCount);

		return unassignedPoolBean;
	}

	private void setId(int id) {
		this.id = id;
	}

	private void setName(String name) {
		this.name = name;
	}

	private void setArrayCount(int arrayCount) {
		this.arrayCount = arrayCount;
	}

	public int getPoolNumber() {
		return this.id;
	}

	/**
	 * String form of the id, so the unassigned row reports "-1"; getPoolNumber returns the same
	 * value as an int.
	 */
	public String getId() {
		return String.valueOf(this.id);
	}

	public String getName() {
		return this.name;
	}

	public int getServerNumber() {
		return this.serverNumber;
	}

	public Constants.StorageType getStorageType() {
		return this.storageType;
	}

	public int getEncryptionGroupId() {
		return this.encryptionGroupId;
	}

	public ExtentPool.EasyTierManagementState getEasyTierManagementState() {
		return this.easyTierManagementState;
	}

	public int getArrayCount() {
		return this.arrayCount;
	}

	public int getVolCount() {
		return this.volCount;
	}

	public int getExtentSize() {
		return this.extentSize;
	}

	/**
	 * Reports the pool's total real capacity as its display capacity.
	 */
	public long getDisplayCapacity() {
		return this.totalRealCapOfExtentPool;
	}

	/**
	 * Recomputes the GiB-or-mod1 text from storage type and total real capacity on each call and
	 * stores it in the field before returning it.
	 */
	public String getDisplayCapacityWithUnitGiBOrMod1() {
		this.displayCapacityWithUnitGiBOrMod1 = CapacityUtils.getGiBMod1CapacityText(this.getStorageType(), this.totalRealCapOfExtentPool);
		return this.displayCapacityWithUnitGiBOrMod1;
	}

	public long getTotalRealCapOfExtentPool() {
		return this.totalRealCapOfExtentPool;
	}

	public long getRestrictedRealCapacity() {
		return this.restrictedRealCapacity;
	}

	public long getReservedRealCapacity() {
		return this.reservedRealCapacity;
	}

	public long getAvailRealCapOfExtentPool() {
		return this.availRealCapOfExtentPool;
	}

	public long getAllocatedRealCapOfExtentPool() {
		return this.allocatedRealCapOfExtentPool;
	}

	public long getCapAllocatedRealExtsOnSTD() {
		return this.capAllocatedRealExtsOnSTD;
	}

	public long getCapAllocatedRealExtsOnESE() {
		return this.capAllocatedRealExtsOnESE;
	}

	public long getCapAllocatedRealExtsOnVRs() {
		return this.capAllocatedRealExtsOnVRs;
	}
	
	public long getCapAllocatedRealExtsOnREP() {
		return this.capAllocatedRealExtsOnREP;
	}

	public long getCapInMigratingSource() {
		return this.capInMigratingSource;
	}

	public long getCapInMigratingTarget() {
		return this.capInMigratingTarget;
	}

	public long getCapInPreparationPhase() {
		return this.capInPreparationPhase;
	}

	public long getCapAllocatedVirExtsOnTSE() {
		return this.capAllocatedVirExtsOnTSE;
	}

	public long getCapAllocatedVirExtsOnESE() {
		return this.capAllocatedVirExtsOnESE;
	}
	
	public long getCapAllocatedRealExtsOnSGV() {
		return this.capAllocatedRealExtsOnSGV;
	}

	public long getCapAllocatedVirtualExts() {
		return this.capAllocatedVirtualExts;
	}

	public boolean isRepositoryConfigured() {
		return this.repositoryConfigured;
	}

	public long getSizeOfRepository() {
		return this.sizeOfRepository;
	}

	public long getCapAllocatedInRepository() {
		return this.capAllocatedInRepository;
	}

	public boolean isEseRepositoryConfigured() {
		return this.eseRepositoryConfigured;
	}

	public long getSizeOfESERepository() {
		return this.sizeOfESERepository;
	}

	public int getPoolThreshold() {
		return this.poolThreshold;
	}

	public int getEseRepositoryThreshold() {
		return this.eseRepositoryThreshold;
	}

	public int getTseRepositoryThreshold() {
		return this.tseRepositoryThreshold;
	}

	public ExtentPool.CapacityStatus getPoolCapacityStatus() {
		return this.poolCapacityStatus;
	}

	public ExtentPool.CapacityStatus getTseRepositoryStatus() {
		return this.tseRepositoryStatus;
	}

	public ExtentPool.CapacityStatus getEseRepositoryStatus() {
		return this.eseRepositoryStatus;
	}

	public double getRawOverProvisionRatio() {
		return this.rawOverProvisionRatio;
	}

	public double getRawRepOverProvisionRatio() {
		return this.rawRepOverProvisionRatio;
	}

	public double getRawESEOverProvisionRatio() {
		return this.rawESEOverProvisionRatio;
	}

	public String[] getWarningStrArrOfVol() {
		return this.warningStrArrOfVol;
	}

	public String[] getErrorStrArrOfVol() {
		return this.errorStrArrOfVol;
	}

	public String[] getWarningStrArrOfMArr() {
		return this.warningStrArrOfMArr;
	}

	public String[] getErrorStrArrOfMArr() {
		return this.errorStrArrOfMArr;
	}
	
	public Constants.EasyTierLearningStatus getEasyTierLearningStatus() {
		return this.easyTierLearningStatus;
	}

	public void setEasyTierLearningStatus(Constants.EasyTierLearningStatus easyTierLearningStatus) {
		this.easyTierLearningStatus = easyTierLearningStatus;
	}

	public int getEasyTierLearningLeaseDurationRemaining() {
		return this.easyTierLearningLeaseDurationRemaining;
	}

	public void setEasyTierLearningLeaseDurationRemaining(int easyTierLearningLeaseDurationRemaining) {
		this.easyTierLearningLeaseDurationRemaining = easyTierLearningLeaseDurationRemaining;
	}

	public Constants.EasyTierMigrationStatus getEasyTierMigrationStatus() {
		return this.easyTierMigrationStatus;
	}

	public void setEasyTierMigrationStatus(Constants.EasyTierMigrationStatus easyTierMigrationStatus) {
		this.easyTierMigrationStatus = easyTierMigrationStatus;
	}

	public int getEasyTierMigrationLeaseDurationRemaining() {
		return this.easyTierMigrationLeaseDurationRemaining;
	}

	public void setEasyTierMigrationLeaseDurationRemaining(int easyTierMigrationLeaseDurationRemaining) {
		this.easyTierMigrationLeaseDurationRemaining = easyTierMigrationLeaseDurationRemaining;
	}

	public String getEasyTierOverallState() {
		return this.easyTierOverallState;
	}

	public void setEasyTierOverallState(String easyTierOverallState) {
		this.easyTierOverallState = easyTierOverallState;
	}

	/**
	 * Builds the localized one-line Easy Tier summary from the Volumes bundle. Suspended learning
	 * takes precedence, then migration suspended for all; only if neither holds does the text come
	 * from the management state. Partial migration suspension or an Unknown status falls through
	 * to that last branch.
	 */
	public void setEasyTierOverallState() {
		String state = "";

		// Check if learning or migration is suspended, and return that state...
		if (this.easyTierLearningStatus == Constants.EasyTierLearningStatus.Suspended) {
			
			// Pool has learning suspended...
			state += GemBundles.getString(GemBundles.Volumes, "volumes.easyTierOverallState.learningPaused");
			// Lease time is appended only when positive, so the -1 default or 0 shows the paused
			// text alone; the duration is formatted by VolumePropertiesBean and passed as the
			// bundle argument.
			if (this.easyTierLearningLeaseDurationRemaining > 0) {
				
				// Display duration remaining for learning...
				String duration = VolumePropertiesBean.getDisplayedDurationRemainingText(this.easyTierLearningLeaseDurationRemaining);
				state += " " + GemBundles.getString(GemBundles.Volumes, "volumes.easyTierOverallState.durationRemaining", duration);
			}
			
		} else if (this.easyTierMigrationStatus == Constants.EasyTierMigrationStatus.SuspendedAll) {
			
			// Pool has migration suspended...
			state += GemBundles.getString(GemBundles.Volumes, "volumes.easyTierOverallState.migrationPaused");
			// Same rule as for learning: a zero or negative migration lease adds no duration text.
			if (this.easyTierMigrationLeaseDurationRemaining > 0) {
				
				// Display duration remaining for migration...
				String duration = VolumePropertiesBean.getDisplayedDurationRemainingText(this.easyTierMigrationLeaseDurationRemaining);
				state += " " + GemBundles.getString(GemBundles.Volumes, "volumes.easyTierOverallState.durationRemaining", duration);
			}
			
		} else {
			
			// No learning or migration has been suspended...
			ExtentPool.EasyTierManagementState etms = (this.easyTierManagementState == null) ? ExtentPool.EasyTierManagementState.Unkown : this.easyTierManagementState;
			// A null management state was replaced by Unkown just above, so toString never runs on
			// null; the lower-cased name becomes the key suffix, e.g. Unkown gives
			// volumes.easyTierOverallState.unkown.
			final String ms = etms.toString().toLowerCase();
			state += GemBundles.getString(GemBundles.Volumes, "volumes.easyTierOverallState." + ms);
		}
		
		// Set the overall EasyTier bean string...
		this.setEasyTierOverallState(state);
	}

	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();

		resource.add(this.name);
		// A null storage type, as on the unassigned row, prints "-"; otherwise the type's name is
		// looked up in the Export bundle with "-" as fallback.
		resource.add(this.storageType == null ? "-" : GemBundles.getStringWithDefault(GemBundles.Export, this.storageType.toString(), "-"));
		resource.add("" + (long) CapacityUtils.getGiBMod1Capacity(this.getTotalRealCapOfExtentPool(), this.getStorageType()));
		resource.add("" + (long) CapacityUtils.getGiBMod1Capacity(this.getAllocatedRealCapOfExtentPool(), this.getStorageType()));

		// The reserved column adds preparation-phase capacity to the larger of reserved and
		// restricted capacity, e.g. preparation 10, reserved 40 and restricted 25 give 50 before
		// unit conversion.
		long reservedCap = this.getCapInPreparationPhase() + (this.getReservedRealCapacity() > this.getRestrictedRealCapacity() ? this.getReservedRealCapacity() : this.getRestrictedRealCapacity());
		resource.add("" + (long) CapacityUtils.getGiBMod1Capacity(reservedCap, this.getStorageType()));

		resource.add(this.getOverProvisionRatioCSV());
		// The threshold percent is passed as a bundle argument, with "-" used if the key is
		// missing.
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, "thresholdStatus", "-", this.getPoolThreshold()));
		// Any encryption group id above zero counts as encrypted; zero or a negative id prints the
		// not-encrypted label.
		resource.add("" + (this.encryptionGroupId > 0 ? Bundles.getString(GemBundles.Export, "encrypted") : Bundles.getString(GemBundles.Export, "notEncrypted")));

		resource.add("" + this.arrayCount);
		resource.add("" + this.volCount);

		// Extent size text is formatted for the storage type in the current session's locale.
		resource.add(CapacityUtils.getExtentSizeString(this.extentSize, this.storageType, UserSession.getEffectiveLocale()));

		long numExtents ; 
		long numExtentsAllocated;
		// Guards the two divisions below: a zero extent size, as on the unassigned row, yields 0
		// extents instead of an ArithmeticException.
		if(extentSize==0)
		{
		    numExtents=0;
		    numExtentsAllocated=0;
 		   
		}	else
		{
		    // Integer division truncates, e.g. a total of 1000 with extent size 300 gives 3
		    // extents; both counts use the raw capacities, not the converted ones.
		    numExtents = this.getTotalRealCapOfExtentPool() / this.extentSize;
	        numExtentsAllocated = this.getAllocatedRealCapOfExtentPool() / this.extentSize;
		}
		
		resource.add("" + numExtents);
		resource.add("" + numExtentsAllocated);
		resource.add("" + this.serverNumber);
		
		return CSVConverter.toCSV(resource);
	}

	/**
	 * The ratio is shown only when above 1; a ratio of 1 or less, including the 0 of a bean built
	 * without a pool, prints "-".
	 */
	private String getOverProvisionRatioCSV() {
		String opr = "-";
		if (this.rawOverProvisionRatio > 1) {
			opr = GemBundles.getStringWithDefault(GemBundles.Export, "overProvisionRatio", "-", this.rawOverProvisionRatio);
		}

		return opr;
	}
}
