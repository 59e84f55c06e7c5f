package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

/**
 * RankDataRepositoryBean.java
 * 
 * This bean acts as data repository for the Rank management functionalities.
 * This is not part of MVC implementation. We can say the beans act like a Model
 * across the various Rank pages.
 *
 */
public class RankDataRepositoryBean {

	/**
	 * Constructor
	 *  
	 */
	public RankDataRepositoryBean() {
		// Passes null, so forCreate stays true and no rank attributes are filled in.
		this(null);
	}

	/**
	 * Constructor
	 * 
	 * @param niRank
	 */
	public RankDataRepositoryBean(NIRank niRank) {
		String method_name = "RankDataRepositoryBean( NIRank niRank )";
		LogUtilities.logEntry(this, method_name, fp("niRank", niRank));
		// forCreate must be cleared before setNIRank. Otherwise setNIRank only stores the rank and
		// never copies its array, number, type and pool into this bean.
		if (null != niRank) {
			setForCreate(false);
			setNIRank(niRank);
		}
	}

	/**
	 * Allocated Array Number
	 * 
	 * @param arrayNumber
	 */
	public void setArrayNumber(String arrayNumber) {
		String method_name = "setArrayNumber( String arrayNumber )";
		LogUtilities.logEntry(this, method_name, fp("arrayNumber", arrayNumber));
		this.arrayNumber = arrayNumber;
	}

	/**
	 * Allocated Array Number
	 * 
	 * @return
	 */
	public String getArrayNumber() {
		LogUtilities.logExit(this, "getArrayNumber()", "arrayNumber=" + arrayNumber);
		return arrayNumber;
	}
	
	/**
	 * Determines whether this bean is to be used during the Rank creation
	 * process or not.
	 */
	private boolean forCreate = true;

	/**
	 * @param b forCreate
	 */
	public void setForCreate(boolean b) {
		forCreate = b;
	}

	public boolean isForCreate() {
		return forCreate;
	}

	/**
	 * Stores the instance of NIArray
	 * 
	 * @NIArray niArray
	 */
	private NIArray niArray = null;

	/**
	 * Stores the instance of NIArrayID
	 * 
	 * @NIArrayID niArrayID
	 */
	private NIArrayID niArrayID = null;

	/**
	 * Stores the instance of NIArrayID used during Modify Rank operation.
	 * 
	 * @NIArrayID niInitialArrayID
	 */
	private NIArrayID niInitialArrayID = null;

	/**
	 * Stores the instance of NIExtentPool
	 * 
	 * @NIExtentPool niSegmentPool
	 */
	private NIExtentPool niSegmentPool = null;

	/**
	 * Stores the instance of NIExtentPoolID
	 * 
	 * @NIExtentPoolID niSegmentPoolID
	 */
	private NIExtentPoolID niSegmentPoolID = null;

	/**
	 * Stores the instance of NIExtentType
	 * 
	 * @NIExtentType segmentType
	 */
	private NIExtentType segmentType = null;

	/**
	 * Stores the value of RaidType
	 * 
	 * @NIRaidType raidType
	 */
	private NIRaidType raidType = null;

	/**
	 * Stores the instance of NIRank
	 * 
	 * @NIRank niRank
	 */
	private NIRank niRank = null;

	/**
	 * Stores the value of Allocated Array Number
	 * 
	 * @String arrayNumber
	 */
	private String arrayNumber = null;

	/**
	 * Returns the initial Allocated Array Number prefixed with "A"
	 */
	public String getInitialArrayNumber() {
		// Needs a non-null initial array ID set through setNIInitialArrayID, or the call on the
		// null ID fails. For example, array number 3 gives "A3".
		String arrayNumber = "A".concat(String.valueOf(getNIInitialArrayID().getArrayNumber()));

		LogUtilities.logExit(this, "getInitialArrayNumber(  )", "arrayNumber=" + arrayNumber);
		return arrayNumber;
	}

	/**
	 * Stores the NIArray object in the Data Reposition
	 * 
	 * @param niArray
	 */
	public void setNIArray(NIArray niArray) {
		String method_name = "setNiArray( NIArray niArray )";
		LogUtilities.logEntry(this, method_name, fp("niArray", niArray));
		this.niArray = niArray;
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Returns NIArray object
	 * 
	 * @NIArray
	 */
	public NIArray getNIArray() {
		LogUtilities.logExit(this, "getNIArray()", "niArray=" + niArray);
		return niArray;
	}

	/**
	 * @NIArrayID Stores the niArrayID in the data repository
	 */
	public void setNIArrayID(NIArrayID niArrayID) {

		String method_name = "setNIArray( NIArray niArray )";
		LogUtilities.logEntry(this, method_name, fp("niArrayID", niArrayID));
		this.niArrayID = niArrayID;
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Returns NIArrayID object
	 * 
	 * @NIArrayID
	 */
	public NIArrayID getNIArrayID() {
		LogUtilities.logExit(this, "getNiArrayID()", "niArrayID=" + niArrayID);
		return niArrayID;
	}

	/**
	 * Stores the Initial NIArrayID used for Modify Rank operation
	 * 
	 * @param arrayID
	 */
	public void setNIInitialArrayID(NIArrayID arrayID) {
		String method_name = "setNiInitialArrayID(NIArrayID arrayID)";
		LogUtilities.logEntry(this, method_name, fp("arrayID", arrayID));
		// First non-null value wins: later calls are ignored, so the array the rank started with
		// survives when another array is chosen. The empty methods never reset it, so it lasts as
		// long as this bean.
		if (null == this.niInitialArrayID) {
			this.niInitialArrayID = arrayID;
		}
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Initial NIArrayID getter
	 *  
	 */
	public NIArrayID getNIInitialArrayID() {
		LogUtilities.logExit(this, "getNIInitialArrayID(  )", "niInitialArrayID=" + niInitialArrayID);
		return niInitialArrayID;
	}

	/**
	 * Method to store the NIRank object in the repository by reading various
	 * attributes of the NIRank Object
	 * 
	 * @param niRank
	 */
	public void setNIRank(NIRank niRank) {
		String method_name = "setNIRank( NIRank niRank )";
		LogUtilities.logEntry(this, method_name, fp("niRank", niRank));
		// In create mode the rank is stored as given, null included. In modify mode a null rank is
		// ignored and the other fields are derived from the rank.
		if (isForCreate()) {
			this.niRank = niRank;
		} else {
			if (null != niRank) {
				this.niRank = niRank;
				// The rank must report at least one array ID. Only the first is used, both as the
				// current and as the initial array.
				NIArrayID niArrayIDs[] = niRank.getArrayIDs();
				NIArrayID niArrayID = niArrayIDs[0];
				setNIArrayID(niArrayID);
				setNIInitialArrayID(niArrayID);
				// For example, rank number 5 is stored as "R5". The cast expects the rank's ID to
				// be an NIRankID.
				setRankNumber("R".concat(String.valueOf(((NIRankID) niRank.getID()).getRankNumber())));
				setSegmentType(niRank.getExtentType());
				// Uses the same "A" prefix as getInitialArrayNumber, so the two strings compare
				// equal until another array is chosen.
				setArrayNumber("A".concat(String.valueOf(niArrayID.getArrayNumber())));
				setRaidType(niRank.getRAIDType());
				NIExtentPoolID niExtentPoolID = niRank.getExtentPoolID();
				// A rank with no pool ID leaves any pool ID already held unchanged.
				if (null != niExtentPoolID) {
					setNISegmentPoolID(niExtentPoolID);
				}
			}
		}
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Returns NIRank object
	 * 
	 * @NIRank
	 */
	public NIRank getNIRank() {
		LogUtilities.logExit(this, "getNiRank()", "niRank=" + niRank);
		return niRank;
	}

	/**
	 * @NIExtentPool object
	 */
	public void setNISegmentPool(NIExtentPool niSeg) {
		String method_name = "setNISegmentPool(NIExtentPool niSegmentPool)";
		LogUtilities.logEntry(this, method_name, fp("niSegmentPool", niSeg));
		this.niSegmentPool = niSeg;
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * NIExtentPool getter method
	 */
	public NIExtentPool getNISegmentPool() {
		LogUtilities.logExit(this, "getNISegmentPool()", "niSegmentPool=" + niSegmentPool);
		return niSegmentPool;
	}

	/**
	 * NIExtentPoolID setter
	 * 
	 * @param niSegmentPoolId
	 */
	public void setNISegmentPoolID(NIExtentPoolID niSegmentPoolId) {
		String method_name = "setNISegmentPoolID( NIExtentPoolID niSegmentPoolId )";
		LogUtilities.logEntry(this, method_name, fp("niSegmentPoolId", niSegmentPoolId));
		this.niSegmentPoolID = niSegmentPoolId;
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * NIExtentPoolID getter
	 * 
	 */
	public NIExtentPoolID getNISegmentPoolID() {
		LogUtilities.logExit(this, "getNISegmentPoolID()", "niSegmentPoolID=" + niSegmentPoolID);
		return niSegmentPoolID;
	}

	/**
	 * NIRaidType setter
	 * 
	 * @param raidType
	 */
	public void setRaidType(NIRaidType raidType) {
		String method_name = "setRaidType(NIRaidType raidType)";
		LogUtilities.logEntry(this, method_name, fp("raidType", raidType));
		this.raidType = raidType;
	}

	/**
	 * NIRaidType getter
	 * 
	 */
	public NIRaidType getRaidType() {
		LogUtilities.logExit(this, "getRaidType()", "raidType=" + raidType);
		return this.raidType;
	}

	/**
	 * Allocated RankNumber in the repository, with preceding "R"
	 */
	private String rankNumber = null;

	public void setRankNumber(String rankNumber) {
		String method_name = "setRankNumber( String aRankNumber )";
		LogUtilities.logEntry(this, method_name, fp("rankNumber", rankNumber));
		this.rankNumber = rankNumber;
	}

	public String getRankNumber() {
		LogUtilities.logExit(this, "getRankNumber()", null);
		return this.rankNumber;
	}

	
	/**
	 * Store the Segment Pool Nick Name in the Repository
	 * 
	 * @param segmentPoolNickName
	 */
	public void setSegmentPoolNickName(String segmentPoolNickName) {
		String method_name = "setSegmentPoolNickName( String segmentPoolNickName )";
		LogUtilities.logEntry(this, method_name, fp("segmentPoolNickName", segmentPoolNickName));
		this.segmentPoolNickName = segmentPoolNickName;
	}

	/**
	 * Segment Pool Nick Name getter
	 */
	public String getSegmentPoolNickName() {
		LogUtilities.logExit(this, "getSegmentPoolNickName()", "segmentPoolNickName=" + segmentPoolNickName);
		return segmentPoolNickName;
	}

	/**
	 * Private variable to hold the Segment Pool Nick Name
	 */
	private String segmentPoolNickName = null;

	/**
	 * Stores the SegmentType
	 * 
	 * @NIExtentType SegmentType
	 */
	public void setSegmentType(NIExtentType segmentType) {
		String method_name = "setSegmentType( NIExtentType segmentType )";
		LogUtilities.logEntry(this, method_name, fp("segmentType", segmentType));
		this.segmentType = segmentType;
	}

	/**
	 * SegmentType getter
	 * 
	 * @return the Segment Type of the Rank
	 */
	public NIExtentType getSegmentType() {
		LogUtilities.logExit(this, "getSegmentType( )", "segmentType=" + segmentType);
		return segmentType;
	}

	/**
	 * Store the Total Storage
	 * 
	 * @param totalStorage
	 */
	public void setTotalStorage(int totalStorage) {
		String method_name = "setTotalStorage( int totalStorage )";
		LogUtilities.logEntry(this, method_name, fp("totalStorage", new Integer(totalStorage)));
		this.totalStorage = totalStorage;
	}

	/**
	 * The int overload stores the same value widened to double. For example, 100 is kept as 100.0.
	 */
	public void setTotalStorage(double totalStorage) {
		String method_name = "setTotalStorage( double totalStorage )";
		LogUtilities.logEntry(this, method_name, fp("totalStorage", new Double(totalStorage)));
		this.totalStorage = totalStorage;
	}

	/**
	 * Total Storage getter
	 */
	public double getTotalStorage() {
		LogUtilities.logExit(this, "getTotalStorage()", "totalStorage=" + totalStorage);
		return totalStorage;
	}

	/**
	 * Store the Used Storage
	 * 
	 * @param usedStorage
	 */
	public void setUsedStorage(int usedStorage) {
		String method_name = "setUsedStorage( int usedStorage )";
		LogUtilities.logEntry(this, method_name, fp("usedStorage", new Integer(usedStorage)));
		this.usedStorage = usedStorage;
	}

	/**
	 * Like setTotalStorage, the int and double overloads share one double field.
	 */
	public void setUsedStorage(double usedStorage) {
		String method_name = "setUsedStorage( double usedStorage )";
		LogUtilities.logEntry(this, method_name, fp("usedStorage", new Double(usedStorage)));
		this.usedStorage = usedStorage;
	}

	/**
	 * Used storage getter
	 */
	public double getUsedStorage() {
		LogUtilities.logExit(this, "getUsedStorage()", "usedStorage=" + usedStorage);
		return usedStorage;
	}

	/**
	 * Total storage of the Rank
	 */
	private double totalStorage = 0.0;

	/**
	 * Used storage of the Rank
	 *  
	 */
	private double usedStorage = 0.0;

	/**
	 * Empties the all the details of the data repository across the Rank's
	 * data.
	 *  
	 */
	public void emptyAllRankDataRepository() {
		// Clears the rank, array and segment pool groups. It never resets forCreate, rankNumber or
		// niInitialArrayID, so a modify session keeps its starting rank number and array.
		String method_name = "emptyAllRankDataRepository()";
		LogUtilities.logEntry(this, method_name, null);
		emptyRankDataFromRepository();
		emptyArrayDataFromRepository();
		emptySegmentPoolDataFromRepository();
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Resets the Array related attributes in the data Repository
	 *  
	 */
	public void emptyArrayDataFromRepository() {
		String method_name = "emptyArrayDataFromRepository()";
		LogUtilities.logEntry(this, method_name, null);
		if (null != getNIArray()) {
			setNIArray(null);
		}
		if (null != getRaidType()) {
			setRaidType(null);
		}
		if (null != getArrayNumber()) {
			setArrayNumber(null);
		}
		// Only in create mode is the rank dropped. In modify mode it is kept so the bean still
		// refers to the rank being modified. The same rule holds in the other two empty methods.
		if (null != getNIRank() && isForCreate()) {
			setNIRank(null);
		}
		if (null != getNIArrayID()) {
			setNIArrayID(null);
		}
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Resets the Rank's data
	 *  
	 */
	public void emptyRankDataFromRepository() {
		String method_name = "emptyRankDataFromRepository()";
		LogUtilities.logEntry(this, method_name, null);
		if (null != getSegmentType()) {
			setSegmentType(null);
		}
		// Resetting to 0 calls the int overload, which stores 0.0.
		if (getTotalStorage() != 0) {
			setTotalStorage(0);
		}
		if (getUsedStorage() != 0) {
			setUsedStorage(0);
		}
		if (null != getNIRank() && isForCreate()) {
			setNIRank(null);
		}
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Clears up the Segment Pool related details.
	 *  
	 */
	public void emptySegmentPoolDataFromRepository() {
		String method_name = "emptySegmentPoolDataFromRepository()";
		LogUtilities.logEntry(this, method_name, null);
		if (null != getNISegmentPool()) {
			setNISegmentPool(null);
		}
		if (null != getNISegmentPoolID()) {
			setNISegmentPoolID(null);
		}
		if (null != getSegmentPoolNickName()) {
			setSegmentPoolNickName(null);
		}
		if (null != getNIRank() && isForCreate()) {
			setNIRank(null);
		}
		LogUtilities.logExit(this, method_name, null);

	}

	/**
	 * Simple method to format name and object to generate trace information.
	 * 
	 * @param name
	 * @param param
	 * @return String fp - format parameters used in tracing.
	 */

	private String fp(String name, Object param) {
		// Trace formatting is delegated so that all rank classes log parameters the same way.
		return RanksUtilities.fp(name, param);
	}
}
