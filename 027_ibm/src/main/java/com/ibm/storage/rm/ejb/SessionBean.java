package com.ibm.storage.rm.ejb;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.rm.ejbras.Trace;

import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;

/**
 * This is the session abstraction. It represents a collection of copysets to
 * be managed.
 */
public abstract class SessionBean implements EntityBean {

    /** entity context */
    private EntityContext myEntityCtx;

    /** default for verifying generated copysets */
    private static final boolean DEFAULT_VERIFY_GENERATED = true;

    /** RAS trace logger */
    public RASTraceLogger tLog;    

    /** cached driver local home */
    private DriverLocalHome driverHome;

    /** JNDI name of the driver local home */
    private static final String DRIVER_HOME = "local:" + "ejb/"
                                                  + "ejb/com/ibm/storage/rm/ejb/DriverLocalHome";

    /** true once the driver home lookup has succeeded */
    private boolean isDriverHomeSet = false;

    /**
     * This holds the context used by the driver home lookup in setDriverHome.
     */
    private javax.naming.Context jndiContext = null;

    /**
     * @@ method: setEntityContext setEntityContext
     *
     * @param ctx 
     *
     * @see javax.ejb.EntityBean#setEntityContext
     */
    @SuppressWarnings("unused")
	public void setEntityContext(EntityContext ctx) {
        // The context is kept so the container-supplied context is available through
        // getEntityContext.
        this.myEntityCtx = ctx;
    }    // method: setEntityContext

    /**
     * @@ method: getEntityContext getEntityContext
     *
     *
     * @return the value
     *
     */
    @SuppressWarnings("unused")
	public EntityContext getEntityContext() {
        // This returns whatever setEntityContext stored, or null after unsetEntityContext.
        return this.myEntityCtx;
    }    // method: getEntityContext

    /**
     * @@ method: unsetEntityContext unsetEntityContext
     *
     *
     * @see javax.ejb.EntityBean#unsetEntityContext
     */
    @SuppressWarnings("unused")
	public void unsetEntityContext() {
        // The reference is cleared when the container releases this instance.
        this.myEntityCtx = null;
    }    // method: unsetEntityContext

    /**
     * @@ method: ejbActivate ejbActivate
     *
     *
     * @see javax.ejb.EntityBean#ejbActivate
     */
    @SuppressWarnings("unused")
	public void ejbActivate() {
        // The logger is reassigned whenever the container activates a pooled instance.
        tLog = Trace.getTraceLog();
    }    // method: ejbActivate

    /**
     * Create a session bean identified only by its name.
     *
     * @param sessionName  session name
     *
     * @return the value
     *
     * @throws CreateException exception information
     */
    @SuppressWarnings("unused")
	public String ejbCreate(String sessionName) throws CreateException {

        tLog = Trace.getTraceLog();

        // For container-managed persistence ejbCreate returns null, and the container derives the
        // key from the persistent fields.
        String returnValue = null;

        // Only the session name is set here. The other persistent fields keep whatever defaults
        // the container gives them.
        setSessionName(sessionName);

        return returnValue;
    }    // method: ejbCreate

    /**
     * @@ method: ejbCreate Create a session bean identified by the sessionName. Session names are database
     * wide in that no two sessions can have the same session name.
     *
     * @param sessionName   session name
     * @param rulesSource   copy rules
     * @param poolCriteria  pool criteria
     * @param state         session state (not stored)
     * @param description   description
     * @param approveGen    true if generated copysets are approved by default
     *
     * @return the value
     *
     * @throws CreateException exception information
     */
    @SuppressWarnings("unused")
	public String ejbCreate(String sessionName,
                                   com.ibm.storage.rm.base.policy.CopyRules rulesSource, java.util.Hashtable poolCriteria,
                                   String state, String description, boolean approveGen)
                                           throws CreateException {

        // The logger is assigned here because a newly created instance may be used before
        // ejbActivate has run.
        tLog = Trace.getTraceLog();
        // This is null for the same container-managed persistence reason as the single-argument
        // create.
        String returnValue = null;

        setSessionName(sessionName);
        setCopyRules(rulesSource);
        setPoolCriteria(poolCriteria);
        setDescription(description);
        setApproveGeneratedCopysets(approveGen);
        // inGenerate starts as the string "0". The state argument is never stored, because
        // getState derives the state from the drivers.
        setInGenerate("0");

        return returnValue;
    }    // method: ejbCreate

    /**
     * @@ method: ejbLoad ejbLoad
     *
     *
     * @see javax.ejb.EntityBean#ejbLoad
     */
    @SuppressWarnings("unused")
	public void ejbLoad() {
    }    // method: ejbLoad

    /**
     * @@ method: ejbPassivate ejbPassivate
     *
     *
     * @see javax.ejb.EntityBean#ejbPassivate
     */
    @SuppressWarnings("unused")
	public void ejbPassivate() {
    }    // method: ejbPassivate

    /**
     * @@ method: ejbPostCreate ejbPostCreate
     *
     * @param sessionName 
     *
     * @throws CreateException exception information
     */
    @SuppressWarnings("unused")
	public void ejbPostCreate(String sessionName) throws CreateException {
    }    // method: ejbPostCreate

    /**
     * @@ method: ejbPostCreate ejbPostCreate
     *
     * @param sessionName   session name
     * @param rulesSource   copy rules
     * @param poolCriteria  pool criteria
     * @param state         session state
     * @param description   description
     * @param approveGen    true if generated copysets are approved by default
     *
     * @throws CreateException exception information
     */
    @SuppressWarnings("unused")
	public void ejbPostCreate(String sessionName,
                                     com.ibm.storage.rm.base.policy.CopyRules rulesSource, java.util.Hashtable poolCriteria,
                                     String state, String description, boolean approveGen)
                                             throws CreateException {
    }    // method: ejbPostCreate

    /**
     * @@ method: ejbRemove ejbRemove
     *
     *
     *
     * @throws RemoveException exception information
     *
     */
    @SuppressWarnings("unused")
	public void ejbRemove() throws RemoveException {
    }    // method: ejbRemove

    /**
     * @@ method: ejbStore ejbStore
     *
     *
     * @see javax.ejb.EntityBean#ejbStore
     */
    @SuppressWarnings("unused")
	public void ejbStore() {
    }    // method: ejbStore

    /**
     * set the driver home interface
     *
     */
    private void setDriverHome() {

        // The lookup is repeated on later calls until it succeeds. While it fails, driverHome
        // stays null and getState reports DEFINED.
        if (!this.isDriverHomeSet) {

            try {

                this.jndiContext = new InitialContext();

                this.driverHome = (DriverLocalHome) this.jndiContext.lookup(DRIVER_HOME);
            } catch (javax.naming.NamingException ne) {

                // This relies on tLog already being assigned by ejbActivate or by the six-argument
                // ejbCreate.
                this.tLog.exception(8L, this, "setPairHome: "
                                    + "Naming Exception occured looking for " + DRIVER_HOME, ne);
            }

            // This is set after the try/catch, and records whether the lookup succeeded.
            this.isDriverHomeSet = this.driverHome != null;
        }
    }    // method: setDriverHome

    /**
     * @@ method: getSessionNameforRead getSessionNameforRead returns the session name
     *
     *
     * @return the value 
     */
    public String getSessionNameforRead() {        
        // This returns the persistent session name unchanged.
        String session = getSessionName();        
        return session;
    }    // method: getSessionNameforRead

    // property: sessionName
   
    /**
     * @@ method: getSessionName getSessionName
     *
     *
     * @return the value 
     *
     */
    public abstract String getSessionName();    // method: getSessionName

    /**
     * @@ method: setSessionName setSessionName
     *
     * @param sessionName 
     *
     */
    public abstract void setSessionName(String sessionName);    // method: setSessionName

    // property: copyRules

    /**
     * @@ method: getCopyRules getCopyRules
     *
     *
     * @return the value 
     *
     */
    public abstract com.ibm.storage.rm.base.policy.CopyRules getCopyRules();    // method: getCopyRules

    /**
     * @@ method: setCopyRules Get/set routines. copyRules is a CopyRules
     *
     * @param rules 
     *
     */
    public abstract void setCopyRules(com.ibm.storage.rm.base.policy.CopyRules rules);    // method: setCopyRules

    /**
     * @@ method: retrieveDriversBySequenceNumber retrieveDriversBySequenceNumber retrieve
     * the drivers with the given seq. #
     *
     * @param seq          sequence number
     * @param sessionName  session name
     *
     * @return the value
     */
    @SuppressWarnings("unused")
	public java.util.Collection retrieveDriversBySequenceNumber(String seq, String sessionName) {

        java.util.Collection returnValue = null;
        Collection coll = null;

        DriverLocalHome driverHome = null;

        try {

            // This does a fresh JNDI lookup on every call instead of using the cached driverHome
            // field. If the lookup fails, the method returns null.
            driverHome = getDriverHome();

            if (driverHome != null) {
                coll = driverHome.findBySequence(seq, sessionName);
                returnValue = coll;
            }
        } catch (FinderException fe) {
            // A finder failure also returns null, so callers cannot tell it apart from a missing
            // driver home.
            System.out.println("Error getting drivers for sequence " + seq + " and session " + sessionName);
        }

        return returnValue;
    }    // method: retrieveDriversBySequenceNumber

    /**
     * @@ method: getCmdBeingProcessed getCmdBeingProcessed
     *
     *
     * @return the value 
     */
    public abstract String getCmdBeingProcessed();    // method: getCmdBeingProcessed

    /**
     * @@ method: setCmdBeingProcessed setCmdBeingProcessed
     *
     * @param cmd 
     */
    public abstract void setCmdBeingProcessed(String cmd);    // method: setCmdBeingProcessed

    /**
     * @@ method: getDescription getDescription
     *
     *
     * @return the value 
     */
    public abstract String getDescription();    // method: getDescription

    /**
     * @@ method: setDescription setDescription
     *
     * @param description 
     */
    public abstract void setDescription(String description);    // method: setDescription

    /**
     * @@ method: getNumActiveDrivers getNumActiveDrivers
     *
     *
     * @return the value 
     */
    public abstract int getNumActiveDrivers();    // method: getNumActiveDrivers

    /**
     * @@ method: setNumActiveDrivers setNumActiveDrivers
     *
     * @param num 
     */
    public abstract void setNumActiveDrivers(int num);    // method: setNumActiveDrivers

    /**
     * query each driver for its state - the state of the session is only:
     * DEFINED if all drivers are in defined state, otherwise ACTIVE
     *
     *
     * @return the value
     */
    @SuppressWarnings("unused")
	public String getState() {

        // The trace call needs tLog to have been set by ejbActivate or by the six-argument
        // ejbCreate.
        this.tLog.entry(4L, "SessionBean",
                        "getState", "sessionName = " + getSessionName());

        String returnValue = null;

        Iterator drvIterator;

        DriverLocal drv = null;

        setDriverHome();

        Collection allDrvBeans = null;

        if (this.driverHome != null) {

            try {
                allDrvBeans = this.driverHome.findDriversBySession(this.getSessionName());
            } catch (javax.ejb.FinderException fe) {

                this.tLog.exception(8L, this,
                                    "getState: couldn't find drivers", fe);
                throw new javax.ejb.EJBException("getState: couldn't find drivers", fe);
            }
        }

        // A null collection covers two cases: a missing driver home and no
        // drivers found. An empty session counts as DEFINED in either case.
        if (allDrvBeans == null || allDrvBeans.size() == 0) {

            this.tLog.trace(2048L, "SessionBean", "getState",
                            "There are no drivers in the session");
            returnValue = "DEFINED";
        } else {

            // DEFINED holds until some driver reports pairs that are not all defined. For example,
            // with three drivers where the second returns false, the result is ACTIVE and the
            // third is never queried.
            returnValue = "DEFINED";

            // The session is ACTIVE as soon as one driver has pairs
            // that are not all defined
            drvIterator = allDrvBeans.iterator();

            while (drvIterator.hasNext()) {

                drv = (DriverLocal) drvIterator.next();

                // Each driver is asked only about the pairs belonging to this session's name.
                if (drv.areAllPairsDefined(getSessionName())) {
                    continue;
                }

                returnValue = "ACTIVE";

                break;
            }
        }

        this.tLog.exit(4L,
                       "SessionBean", "getState", returnValue);
        return returnValue;
    }    // method: getState

    /**
     * This flag is initialised from approveGen by the six-argument create.
     */
    public abstract boolean getApproveGeneratedCopysets();

    /**
     * Only the six-argument create calls this setter in the code shown.
     */
    public abstract void setApproveGeneratedCopysets(boolean b);
    

    /**
     * @@ method: getPoolCriteria getPoolCriteria properties relating to poolCriteria
     *
     * @return table containing pool criteria parameters
     */
    public abstract java.util.Hashtable getPoolCriteria();

    /**
     * set pool criteria 
     *
     * @param aTable Hashtable for set pool criteria
     */
    public abstract void setPoolCriteria(java.util.Hashtable aTable);

    /**
     * Get the in use value.
     */
    public abstract boolean getInUse();

    /**
     * This sets the in-use flag that getInUse reads back.
     */
    public abstract void setInUse(boolean inuse);    
    
    /**
     * @@ method: getInGenerate getInGenerate
     *
     *
     * @return the value 
     *
     */
    public abstract String getInGenerate();    // method: getInGenerate

    /**
     * @@ method: setInGenerate setInGenerate
     *
     * @param inGenerate 
     *
     */
    public abstract void setInGenerate(String inGenerate);    // method: setInGenerate

    /**
     * utility method to get the driver local home
     *
     *
     * @return the value
     */
    private DriverLocalHome getDriverHome() {

        DriverLocalHome returnValue = null;

        try {

            // A new InitialContext is built on each call, separate from the jndiContext field.
            javax.naming.Context jndiCtxt = new javax.naming.InitialContext();

            // A NamingException is logged and null is returned. Callers must check for null.
            returnValue = (DriverLocalHome) jndiCtxt.lookup(DRIVER_HOME);
        } catch (javax.naming.NamingException ne) {
            this.tLog.exception(8L, this, "getDriverHome: "
                                + "Naming Exception occured looking for " + DRIVER_HOME, ne);
        }

        return returnValue;
    }    // method: getDriverHome
}    // EJB: SessionBean
