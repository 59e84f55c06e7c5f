/*
 * Result of a storage configuration call that holds the extent pool ID, the rav ID and the list of
 * vrav IDs on top of the success flag and code kept by NIConfigResultImpl.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.util.List;

public class NISefcStorageConfigResultImpl extends NIConfigResultImpl implements
        NISefcStorageConfigResult {

    private static final long serialVersionUID = 1L;

    private boolean success = false;
    private long errorCode = 0x00000001;

    private NIExtentPoolID extentPoolId;
    private NIAuxVolumeID ravId;
    private List        lstVravIds;

    /**
     * Creates a NISefcStorageConfigResult
     */
    public NISefcStorageConfigResultImpl(boolean success, long errorcode,
            NIExtentPoolID locExtentPoolId, NIAuxVolumeID locRavId, List locLstVravIds) {
        // The extent pool ID goes to the parent as well as into this class's own field, which
        // getExtentPoolId reads.
        super(locExtentPoolId, success, errorcode);
        this.extentPoolId = locExtentPoolId;
        this.ravId = locRavId;
        this.lstVravIds = locLstVravIds;
    }

	/**
	 * Returns the Session Extent Pool ID created
	 * 
	 * @return NIExtentPoolID
	 */
	public NIExtentPoolID getExtentPoolId() {
		return extentPoolId;
	}

	/**
	 * Returns the rav id created
	 * 
	 * @return NIAuxVolumeID
	 */
	public NIAuxVolumeID getRavId() {
		return ravId;
	}

	/**
	 * Returns the list  of newly created VRAVs
	 * 
	 * @return List of NIAuxVolumeID
	 */
	public List getVravIds() {
		// Returns the list passed to the constructor itself, so callers and this result share it.
		return lstVravIds;
	}

    public String toString() {
    	// The status shown comes from the inherited isSuccessful and getCode.
    	StringBuffer strBuf = new StringBuffer((
    			"Successful: " + isSuccessful() + "; Return code: "
                + Integer.toHexString(getCode()) + "; extPoolId=" + 
                extentPoolId + ", ravId=" + ravId + ", vravIds="));
    	// A null list prints as null, an empty one as "[ ]", and two IDs a and b as "[ a b ]",
    	// each element through its toString.
    	if(lstVravIds == null)
    		strBuf.append("null");
    	else {
    		strBuf.append("[ ");
    		int size = lstVravIds.size();
    		for(int i=0; i<size; i++)
    			strBuf.append(lstVravIds.get(i) + " ");
    		strBuf.append("]");
    	}
        return strBuf.toString();
    }
}
