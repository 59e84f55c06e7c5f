/*
 * Container-managed entity bean for one replicated volume pair in a session, with the container
 * implementing the abstract accessors as persistent fields. The four-argument ejbCreate stores the
 * identifiers and copyset ID and then applies defaults, while the three-argument form stores only
 * source, target and session name. getCopyset and getDriver resolve the related beans through JNDI
 * on every call, keyed by this pair's copyset or driver ID together with its session name, and
 * return null when the lookup or finder fails.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.mdrm.base.CmdResult;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Entity bean which represents the replication sessions between two storage
 * system volume pairs.
 *
 */

public abstract class PairBean implements javax.ejb.EntityBean  {
        
    private javax.ejb.EntityContext myEntityCtx;
        
    /** the trace log (tlog) member variable is used for debug logging in this instance methods. **/
    private RASTraceLogger tLog = null;
    private static final String COPYSET_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/CopysetLocalHome";
    private static final String DRIVER_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/DriverLocalHome";
    
    /**
     * State written by setDefaults for a pair created with a copyset ID.
     */
    public static final String STATE_DEFINED = "DEFINED"; 
    public void setEntityContext(javax.ejb.EntityContext ctx) {
        myEntityCtx = ctx;
    }
        
    public javax.ejb.EntityContext getEntityContext() {
        return(myEntityCtx);
    }
        
    public void unsetEntityContext() {
        myEntityCtx = null;
    }
        
    public void ejbActivate() {}

    /**
     * Under container-managed persistence ejbCreate returns null and the key comes from the stored
     * source, target and session fields. Only this create form calls setDefaults.
     */
    public PairKey ejbCreate(String sourceID, String targetID, String sessionName, String copysetID)
            throws javax.ejb.CreateException {
        setSourceID(sourceID);
        setTargetID(targetID);
        setSessionName(sessionName);
        setCopysetID(copysetID);
        setDefaults();
        return null;
    }
        
    public void ejbLoad() {}
    
    public void ejbPassivate() {}
        
    public void ejbPostCreate(String sourceID, String targetID, String sessionName, String copysetID)
            throws javax.ejb.CreateException {}
        
    public void ejbRemove() throws javax.ejb.RemoveException {}
        
    public void ejbStore() {}

    public abstract java.lang.String getSourceID();
    
    public abstract void setSourceID(java.lang.String sourceID);
    
    public abstract java.lang.String getTargetID();
    
    public abstract void setTargetID(java.lang.String targetID);
    
    public abstract java.lang.String getState();
    
    public abstract void setState(java.lang.String state);
    
    public abstract java.lang.String getDriverID();
    
    public abstract void setDriverID(java.lang.String driverID);
    
    public abstract java.lang.String getPendingState();
    
    public abstract void setPendingState(java.lang.String pendingState);
    
    /**
     * Plain delegate to getSessionName, exposed separately on PairLocal.
     */
    public String getSessionNameForRead() {
        return(getSessionName());
    }
    
    public abstract java.lang.String getSessionName();
    
    /**
     * Sets the SessionName cmp-field.
     */
    public abstract void setSessionName(java.lang.String sessionName);
    
    public abstract boolean getIsNew();
    
    public abstract void setIsNew(boolean isNew);
    
    public abstract java.lang.String getTimestamp();
    
    public abstract void setTimestamp(java.lang.String timestamp);
    
    public abstract boolean getIsShadowing();
    
    public abstract void setIsShadowing(boolean isShadowing);
    
    public abstract boolean getIsConsistent();
    
    public abstract void setIsConsistent(boolean isConsistent);
    
    public abstract CmdResult getLastResult();
    
    public abstract void setLastResult(CmdResult lastResult);

    /**
     * Starting values: DEFINED, marked new, neither shadowing nor consistent, with empty pending
     * state and timestamp. The pending reason code, driver ID and hardware consistency-group flag
     * are not set here.
     */
    private void setDefaults() { 
        setState(STATE_DEFINED);
        setIsNew(true);
        setIsShadowing(false);
        setIsConsistent(false);
        setPendingState("");
        setTimestamp("");
    }
    
    public abstract int getPendingReasonCode();
    
    public abstract void setPendingReasonCode(int pendingReasonCode);

    public abstract boolean getIsInHWConsistencyGroup();
    
    public abstract void setIsInHWConsistencyGroup(boolean isInHWConsistencyGroup);

    public abstract java.lang.String getCopysetID();
    
    public abstract void setCopysetID(java.lang.String copysetID);

    /**
     * Does not call setDefaults, so state, flags, pending values and copyset ID are left unset by
     * this bean.
     */
    public PairKey ejbCreate(String sourceID, String targetID, String sessionName)
    throws javax.ejb.CreateException {
        setSourceID(sourceID);
        setTargetID(targetID);
        setSessionName(sessionName);
        return null;
    }
    
    public void ejbPostCreate(String sourceID, String targetID, String sessionName)
    throws javax.ejb.CreateException {}
    
    /**
     * Finds the copyset by the composite key of copyset ID and session name; returns null when the
     * home lookup fails or the finder throws, so callers must check for null.
     */
    public CopysetLocal getCopyset() {
        CopysetLocal copyset = null;
        CopysetLocalHome copyHome = getCopySetHome();
        if (copyHome !=  null) {
            try {
                copyset = copyHome.findByPrimaryKey(new CopysetKey(getCopysetID(), getSessionName()));
            } catch (FinderException e) {
            }
        }
        return(copyset);
    }
    
    /**
     * Same pattern for the driver, keyed by driver ID and session name.
     */
    public DriverLocal getDriver() {
        DriverLocal driver = null;
        DriverLocalHome driverHome = getDriverHome();
        if (driverHome !=  null) {
            try {
                driver = driverHome.findByPrimaryKey(new DriverKey(getDriverID(), getSessionName()));
            } catch (FinderException e) {
            }
        }
        return(driver);
    }
   
    /**
     * Opens a new InitialContext per call and closes it in finally even when the lookup fails; a
     * NamingException yields null and close errors are ignored.
     */
    private CopysetLocalHome getCopySetHome() {
        CopysetLocalHome copyHome = null;
        Context jndiContext = null;
        try {
            jndiContext = new InitialContext();
            copyHome = (CopysetLocalHome) jndiContext.lookup(COPYSET_HOME);
        } catch (NamingException ne) {
        } finally {
            if (jndiContext != null) {
                try {
                    jndiContext.close();
                } catch (NamingException ce) {
                }
            }
        }
        return copyHome;
    }
    
    /**
     * Same lookup-and-close pattern for the driver home.
     */
    private DriverLocalHome getDriverHome() {
        DriverLocalHome driverHome = null;
        Context jndiContext = null;
        try {
            jndiContext = new InitialContext();
            driverHome = (DriverLocalHome) jndiContext.lookup(DRIVER_HOME);
        } catch (NamingException ne) {
        } finally {
            if (jndiContext != null) {
                try {
                    jndiContext.close();
                } catch (NamingException ce) {
                }
            }
        }
        return driverHome;
    }
    
}
