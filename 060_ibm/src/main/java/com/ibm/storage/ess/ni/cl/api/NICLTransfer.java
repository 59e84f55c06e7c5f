/*
 * Holds the parameters of a configuration transfer between a source and a target system. Each side
 * is identified by an ESS ID or a storage facility ID, plus services and authentication info. The
 * constructors and both updateTarget methods turn a scope constant into three in-scope flags, and
 * the full constructor turns a path constant into source and target online/offline types.
 * Milestones, state and the transfer ID are set afterwards. Equality and hashing rest only on that
 * ID, ignoring case.
 */
package com.ibm.storage.ess.ni.cl.api;

import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.Serializable;

/**
 * Instances of this class represent objects of the <code>Transfer</code> specialization.  
 * 
 */
public class NICLTransfer implements Serializable {

	/**
	 * Delegates with no target, the source credentials reused as target credentials, and -1 for
	 * overwrite, scope and path. Path -1 skips the type derivation, so srcType and tgtType are
	 * assigned here afterwards. Scope -1 matches no scope constant, so all three scope flags stay
	 * false.
	 */
	public NICLTransfer(NIESSID srcEssId, NIServicesInfo srcHmcInfo, NIAuthenticationInfo srcAuth,
			int srcType, NIResource[] configurationObjects) {
			this(srcEssId, srcHmcInfo, srcAuth, null, null, srcAuth, -1, -1, -1);
			this.srcType = srcType;
			this.configurationObjects = configurationObjects;
			tgtType = -1;
	}
	
	
	/**
	 * Leaves transferScope at CL_UNDEFINED, so all scope flags stay false until an updateTarget
	 * call supplies the target and a scope.
	 */
	public NICLTransfer(NIStorageFacilityID srcFacilityId, NIServicesInfo srcHmcInfo,
			NIAuthenticationInfo srcAuth, int srcType) {
		this.srcSfid = srcFacilityId;
		this.srcEssId = null;
		this.srcHmcInfo = srcHmcInfo;
		this.srcAuth = srcAuth;
		this.tgtEssId = null;
		this.tgtHmcInfo = null;
		this.tgtAuth = null;
		overwriteOption = -1;
		this.srcType = srcType;
		this.tgtType = -1;
		this.srcType = srcType;
		
	}
	
	/**
	 * With transferPath -1 no type is derived, and srcType and tgtType keep their default 0, which
	 * equals ONLINE.
	 */
	public NICLTransfer(NIESSID srcEssId, NIServicesInfo srcHmcInfo, NIAuthenticationInfo srcAuth,
			NIESSID tgtEssId, NIServicesInfo tgtHmcInfo, NIAuthenticationInfo tgtAuth, int overwriteOption, int transferScope, int transferPath){
		super();
		this.srcEssId = srcEssId;
		this.srcHmcInfo = srcHmcInfo;
		this.srcAuth = srcAuth;
		this.tgtEssId = tgtEssId;
		this.tgtHmcInfo = tgtHmcInfo;
		this.tgtAuth = tgtAuth;
		this.overwriteOption = overwriteOption;
		this.transferScope = transferScope;
		// The word before TO gives the source type and the word after gives the target type. For
		// example, OFFLINE_TO_ONLINE_TRANSFER_PATH (1) yields srcType OFFLINE and tgtType ONLINE.
		if (transferPath != -1){
			if (transferPath == ONLINE_TO_OFFLINE_TRANSFER_PATH || transferPath == ONLINE_TO_ONLINE_TRANSFER_PATH)
				srcType = ONLINE;
			else
				srcType = OFFLINE;
			if (transferPath == ONLINE_TO_ONLINE_TRANSFER_PATH || transferPath == OFFLINE_TO_ONLINE_TRANSFER_PATH)
				this.tgtType = ONLINE;
			else
				this.tgtType = OFFLINE;
		}
		
		// The flags start false on a new object, so only the true ones are set here. A scope
		// outside the five constants leaves all of them false.
		if (transferScope == PHYSICAL_SCOPE){
			bPhysicalInScope = true;
		}
		else if (transferScope == PHYSICAL_AND_LOGICAL_SCOPE){
			bPhysicalInScope = true;
			bLogicalInScope = true;
		}
		else if (transferScope == ALL_SCOPE){
			bPhysicalInScope = true;
			bLogicalInScope = true;
			bHostInScope = true;
		}
		else if (transferScope == LOGICAL_SCOPE)
			bLogicalInScope = true;
		else if (transferScope == LOGICAL_AND_HOST_SCOPE){
			bLogicalInScope = true;
			bHostInScope = true;
		}
	}
	

	
	
	// queries
	public String getTransferID(){
		return strTransferId;
	}
	
	public int getState(){
		return state;
	}
	
	public void setState(int newState) {
		this.state = newState;
	}
	
	public NIStorageFacilityID getSourceFacilityID(){
		return srcSfid;
	}
	
	public NIStorageFacilityID getTargetFacilityID(){
		return tgtSfid;
	}

	public NIESSID getSourceESSID(){
		return srcEssId;
	}
	
	public NIServicesInfo getSourceServicesInfo(){
		return srcHmcInfo;
	}
	
	public NIAuthenticationInfo getSourceAuthenticationInfo(){
		return srcAuth;
	}

	public NIESSID getTargetESSID(){
		return tgtEssId;
	}
	
	public NIServicesInfo getTargetServicesInfo(){
		return tgtHmcInfo;
	}
	
	public NIAuthenticationInfo getTargetAuthenticationInfo(){
		return tgtAuth;
	}
	
	public NIResourceID[] getTargetResourceIds(){
		return aniResourceIdTgt;
	}
	
	public int getOverwrite(){
		return overwriteOption;
	}
	
	public int getScope(){
		return transferScope;
	}
	
	public int getSourceType(){
		return srcType;
	}
	
	public int getTargetType(){
		return tgtType;
	}
	
	public int[] getMilestoneIncrements(){
		return milestoneIncrements;
	}
	
	public boolean isPhysicalInScope(){
		return bPhysicalInScope;
	}
	
	public boolean isLogicalInScope(){
		return bLogicalInScope;
	}
	
	public boolean isHostInScope(){
		return bHostInScope;
	}
	
		
	// modifiers
	public void setMilestones(int milestoneIncrement){
		// Integer division decides the count. An increment of 30 gives 3 entries {30, 60, 90}, and
		// any increment above 100 gives an empty array. Zero throws ArithmeticException, and a
		// negative value makes a negative count, which throws NegativeArraySizeException.
		int mCount = 100/milestoneIncrement;
		milestoneIncrements = new int[mCount];
		for (int i = 0; i < mCount; i++){
			milestoneIncrements[i] = milestoneIncrement*(i+1);
		}
	}
	public void setMilestones(int[] milestoneIncrements){
		// Stores the caller's array itself, so later changes the caller makes to it show through
		// getMilestoneIncrements.
		this.milestoneIncrements = milestoneIncrements;
	}
	
	public NIResource[] getConfigurationObjects() {
		return configurationObjects;
	}

	public void setConfigurationObjects(NIResource[] aniResources) {
		this.configurationObjects = aniResources;
	}

	/**
	 * Replaces the target given by ESS ID and leaves tgtSfid and the source fields as they were.
	 * The flags are cleared first so that a narrower new scope drops flags left over from an
	 * earlier scope.
	 */
	public void updateTarget(NIESSID tgtEssId, NIServicesInfo tgtHmcInfo, NIAuthenticationInfo tgtAuth, 
			NIResourceID[] aniResourceIdTgt, int tgtType, int overwriteOption, int transferScope){
		this.tgtEssId = tgtEssId;
		this.tgtHmcInfo = tgtHmcInfo;
		this.tgtAuth = tgtAuth;
		this.aniResourceIdTgt = aniResourceIdTgt;
		this.tgtType = tgtType;
		this.overwriteOption = overwriteOption;
		this.transferScope = transferScope;
		bPhysicalInScope = false;
		bLogicalInScope = false;
		bHostInScope = false;
		if (transferScope == PHYSICAL_SCOPE){
			bPhysicalInScope = true;
		}
		else if (transferScope == PHYSICAL_AND_LOGICAL_SCOPE){
			bPhysicalInScope = true;
			bLogicalInScope = true;
		}
		else if (transferScope == ALL_SCOPE){
			bPhysicalInScope = true;
			bLogicalInScope = true;
			bHostInScope = true;
		}
		else if (transferScope == LOGICAL_SCOPE)
			bLogicalInScope = true;
		else if (transferScope == LOGICAL_AND_HOST_SCOPE){
			bLogicalInScope = true;
			bHostInScope = true;
		}
	}
	
	/**
	 * Replaces the target given by facility ID and leaves tgtEssId and the target resource IDs
	 * unchanged.
	 */
	public void updateTarget(NIStorageFacilityID tgtSfid, NIServicesInfo tgtHmcInfo, NIAuthenticationInfo tgtAuth,
			int tgtType, int overwriteOption, int transferScope) {
		this.tgtSfid = tgtSfid;
		this.tgtHmcInfo = tgtHmcInfo;
		this.tgtAuth = tgtAuth;
		this.tgtType = tgtType;
		this.overwriteOption = overwriteOption;
		this.transferScope = transferScope;
		bPhysicalInScope = false;
		bLogicalInScope = false;
		bHostInScope = false;
		if (transferScope == PHYSICAL_SCOPE) {
			bPhysicalInScope = true;
		} else if (transferScope == PHYSICAL_AND_LOGICAL_SCOPE) {
			bPhysicalInScope = true;
			bLogicalInScope = true;
		} else if (transferScope == ALL_SCOPE) {
			bPhysicalInScope = true;
			bLogicalInScope = true;
			bHostInScope = true;
		} else if (transferScope == LOGICAL_SCOPE)
			bLogicalInScope = true;
		else if (transferScope == LOGICAL_AND_HOST_SCOPE) {
			bLogicalInScope = true;
			bHostInScope = true;
		}
	}
	
	public void setTransferID(String id) {
		strTransferId = id;
	}
	
	@Override
	public boolean equals(Object obj){
		boolean bEqual = false;
		// Anything that is not a transfer is unequal.
		if (obj instanceof NICLTransfer){
			// Compares IDs ignoring case. If the other ID is null the result is false, even for
			// the same object. If only this ID is null, equalsIgnoreCase(null) also returns false.
			bEqual = ((NICLTransfer)obj).getTransferID() != null && ((NICLTransfer)obj).getTransferID().equalsIgnoreCase(strTransferId);
		}
		return bEqual;
	}
	
	@Override
	public int hashCode(){
		// A null ID hashes to 0.
		int h = 0;
		if (strTransferId != null){
			for (int i = 0; i < strTransferId.length(); i++)
				h = 31*h + Character.toLowerCase(Character.toUpperCase(strTransferId.charAt(i)));
		}
		return h;
	}
	
	/**
	 * Overwrite options. CL_UNDEFINED also serves as the default for overwriteOption,
	 * transferScope and state.
	 */
	public static final int CL_UNDEFINED = -1;
	public static final int DO_NOT_OVERWRITE = 0;
	public static final int MERGED_OVERWRITE = 1;
	public static final int COMPLETE_OVERWRITE = 2;
	public static final int USER_CHOICE_MERGED_OVERWRITE = 3;

	/**
	 * Values for state, which stays CL_UNDEFINED until setState is called.
	 */
	public static final int RUNNING_STATE = 0;
	public static final int PAUSED_STATE = 1;
	public static final int COMPLETED_STATE = 2;
	
	/**
	 * Scope constants matched by the flag mapping in the full constructor and in both updateTarget
	 * methods.
	 */
	public static final int PHYSICAL_SCOPE = 0;
	public static final int PHYSICAL_AND_LOGICAL_SCOPE = 1;
	public static final int ALL_SCOPE = 2;
	public static final int LOGICAL_SCOPE = 3;
	public static final int LOGICAL_AND_HOST_SCOPE = 4;
	
	/**
	 * Path constants, used only by the full constructor to derive srcType and tgtType.
	 */
	public static final int OFFLINE_TO_OFFLINE_TRANSFER_PATH = 0;
	public static final int OFFLINE_TO_ONLINE_TRANSFER_PATH = 1;
	public static final int ONLINE_TO_OFFLINE_TRANSFER_PATH = 2;
	public static final int ONLINE_TO_ONLINE_TRANSFER_PATH = 3;

	/**
	 * Because ONLINE is 0, a type field that has never been assigned reads as ONLINE.
	 */
	public static final int ONLINE = 0;
	public static final int OFFLINE = 1;
	private static final long serialVersionUID = 1L;

	private NIStorageFacilityID srcSfid = null;
	private NIStorageFacilityID tgtSfid = null;
	private NIESSID srcEssId = null;
	private NIServicesInfo srcHmcInfo = null;
	private NIAuthenticationInfo srcAuth = null;
	private NIESSID tgtEssId = null;
	private NIServicesInfo tgtHmcInfo = null;
	private NIAuthenticationInfo tgtAuth = null;
	/**
	 * Set only by the ESS ID form of updateTarget.
	 */
	private NIResourceID[] aniResourceIdTgt;
	private int overwriteOption = CL_UNDEFINED;
	private boolean bPhysicalInScope = false;
	private boolean bLogicalInScope = false;
	private boolean bHostInScope = false;
	private int transferScope = CL_UNDEFINED;
	/**
	 * Neither type field has an initializer, so both start at 0.
	 */
	private int srcType;
	private int tgtType;
	/**
	 * Null until setMilestones is called.
	 */
	private int milestoneIncrements[] = null;
	private NIResource[] configurationObjects = null;
	private String strTransferId = null;
	private int state = CL_UNDEFINED;
}
