/*
 * Local view of the Pair entity, exposing PairBean's persisted fields plus navigation to the
 * pair's copyset and driver. Source and target IDs have getters only, so through this interface
 * they cannot change after creation, while state, pending data, flags, session name and copyset ID
 * can be updated.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.storage.mdrm.base.CmdResult;

import javax.ejb.EJBLocalObject;

/**
 * The local interface for the Pair EJB entity.<p>
 *
 */

public interface PairLocal extends EJBLocalObject {

    /**
     * Pair lifecycle state; a pair created with a copyset ID starts as PairBean.STATE_DEFINED.
     */
    public String getState();
    
    public void setState(String state);
    
    public String getDriverID();
    
    public void setDriverID(String driverID);
    
    public String getPendingState();
    
    public void setPendingState(String pendingState);
    
    public String getSourceID();
    
    public String getTargetID();
    
    public boolean getIsNew();
    
    public void setIsNew(boolean isNew);
    
    public String getTimestamp();
    
    public void setTimestamp(String timestamp);
    
    public boolean getIsShadowing();
    
    public void setIsShadowing(boolean isShadowing);
    
    public boolean getIsConsistent();
    
    public void setIsConsistent(boolean isConsistent);
    
    public CmdResult getLastResult();
    
    public void setLastResult(CmdResult lastResult);
    
    public int getPendingReasonCode();
    
    public void setPendingReasonCode(int pendingReasonCode);
    
    public void setSessionName(String sessionName);
    
    public String getSessionName();
    
    /**
     * Returns the same value as getSessionName.
     */
    public String getSessionNameForRead();
    
    public boolean getIsInHWConsistencyGroup();
    
    public void setIsInHWConsistencyGroup(boolean isInHWConsistencyGroup);

    public java.lang.String getCopysetID();
    
    public void setCopysetID(java.lang.String copysetID);

    /***
     * getCopyset.  Gets the Copyset for the pair.
     *
     * @return CopysetLocal
     */
    public CopysetLocal getCopyset();

    /***
     * getDriver.  Gets the Driver for the pair.
     *
     * @return DriverLocal
     */
    public DriverLocal getDriver();

}
