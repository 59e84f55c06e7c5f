package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.UnknownLocalException;
import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.management.ec.proxy.ServiceProviderProxy;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.AddProcessorAddException;
import com.ibm.storage.rm.base.AddProcessorCreateException;
import com.ibm.storage.rm.base.AddResults;
import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.base.ECLocationUnknownException;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.ServiceNotInECException;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.util.PropertyReader;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.NamingException;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.ProxyException;

/**
 * Session bean that processes replication manager commands: creating and destroying sessions and adding copysets to
 * a session.
 */

public class CmdProcessorBean
implements javax.ejb.SessionBean {
    
    private RASTraceLogger tLog;
    
    /*
     *  saves execution time if we have a reference to the SessionLocal
     */
    private SessionLocal sessLocal = null;
    
    /*
     *  saves execution time if we have a reference to the groups
     */
    private Group[] allSessionGroups = null;
    
    /**
     * Set by setupAdd; sessLocal and allSessionGroups are cached for that session on this bean
     * instance.
     */
    private String sessionName = null; // the current session
    
    /*
     * rmpr holds the RM specific properties
     */
    
    private PropertyReader rmpr = null;
    
    private SessionLocalHome sessHome;
    private CopysetLocalHome copyHome;
    private PairLocalHome pairHome;
    private DriverLocalHome driverHome;
    private PointLocalHome pointHome;
    private ServiceProviderProxy serviceProvider = null;
    
    
    /**
     * createSession
     * 
     * Registers the session as a service and creates the session entity
     * 
     * @param sessNameStr
     *            name of the new session
     * @param writeToLog
     *            true to write the results to the RAS log, false to leave it up to the caller
     */
    
    public RMCmdResult createSession(String sessNameStr, CopyRules copyRules, Hashtable poolCriteria, String desc,
            boolean apprGenerated, boolean writeToLog, SessionLocal sessLocal) {
        
        tLog.entry(4096L, "CmdProcessorBean", "createSession", sessNameStr);
        tLog.trace(8192L, this, "CmdProcessorBean", "createSession copyRules: " + copyRules);
        
        boolean isRegistered = false;
        boolean isError = false;
        
        String[] resultsInserts = { sessNameStr };
        // Success message by default; every handler below replaces the key.
        RMCmdResult results = new RMCmdResult("IWNR1021I", resultsInserts, new java.util.Date());
        
        boolean isDuplicate = false;
        
        Service newService = null;
        
        try {
            // The session home is resolved before anything is registered, so a JNDI failure needs
            // no unregister.
            setSessionHome();
            
            try {
                /*
                 * The service id matches the session name; the service type is hardcoded to replication manager
                 */
                getServiceProvider();
                setRMPR();
                newService = new Service (sessNameStr, "Replication Manager",
		        rmpr.getPropertyValue("hostname"),
		        new Integer(rmpr.getPropertyValue("portnumber")).intValue(),
		        rmpr.getPropertyValue("username"),
		        decryptString(rmpr.getPropertyValue("password")));
            }
            catch (ProxyException pe) {
                // Proxy failures are rethrown as RMException so the RMException handler reports
                // IWNR1135E with the session name and the proxy message as inserts.
                throw new RMException("IWNR1135E", new String[] { sessNameStr, pe.getMessage() });
            }
            
            registerAsService(serviceProvider, newService);
            // The flag is set only after registration returns. A failure inside registerAsService
            // therefore triggers no unregister.
            isRegistered = true;
            
            // The session is created in state DEFINED. This is the only state destroySession
            // accepts.
            sessLocal = sessHome.create(sessNameStr, copyRules, poolCriteria, "DEFINED", desc,
                    apprGenerated);
            
        }
        catch (NamingException ne) {
            tLog.exception(8L, this, "createSession: error finding session ejb in JNDI", ne);
            results.setMsgKey("IWNR1018E");
            isError = true;
        }
        catch (DuplicateKeyException dke) {
            tLog.exception(8L, this, "createSession: error creating session ejb, duplicate entry", dke);
            results.setMsgKey("IWNR1019E");
            isError = true;
            isDuplicate = true;
        }
        catch (CreateException ce) {
            tLog.exception(8L, this, "createSession: error creating session ejb", ce);
            results.setMsgKey("IWNR1020E");
            isError = true;
        }
        catch (RMException rme) {
            tLog.exception(8L, this, "createSession: internal error", rme);
            results.setMsgKey(rme.getMessageID());
            results.setInserts(rme.getInserts());
            isError = true;
        }
          catch (Exception e) {
            tLog.exception(8L, this, "createSession: unknown error", e);
            results.setMsgKey("IWNR1075E");
            results.setInserts(new String[] { sessNameStr });
            isError = true;
          }
        
        /*
         * if the create failed after registering and it was not a duplicate, unregister the service again
         */
        
        if ((isError && isRegistered) && !isDuplicate) {
            // Cleanup runs only when registerAsService returned before the failure. A duplicate
            // key means a session with this name already exists, and because the service id is the
            // session name, unregistering would remove that existing session's registration.
            try {
                unregisterAsService(serviceProvider, newService);
            } 
            catch (RMException rme) {
                tLog.exception(8L, this, "createSession: internal error trying to cleanup register", rme);
                results.appendMsg(rme.getMessageID(), rme.getInserts());
            }
        }
        
        if (writeToLog) {
            results.writeToLog();
        }
        
        tLog.exit(4096L, "CmdProcessorBean", "createSession");
        return results;
    }
    
    
    /**
     * destroySession
     * 
     * Destroy the session, removes all the copysets, pairs, points, etc. does not actually do the deletion, just calls
     * necessary lifecycle methods
     * 
     * @param sessionName
     *            Session you want to remove
     * @param writeToLog
     *            true to write the results to the RAS log, false to leave it up to the caller
     */
    public RMCmdResult destroySession(String sessionName, boolean writeToLog) {
        RMCmdResult result = issueDestroySession(sessionName);
        if (writeToLog) {
            result.writeToLog();
        }
        return result;
    }
    
    /** destroySession
     * 
     * Destroys the session and always writes the results to the RAS log
     */
    public RMCmdResult destroySession(String sessionName) {
        RMCmdResult result = issueDestroySession(sessionName);
        result.writeToLog();
        return result;
    }
    
    private RMCmdResult issueDestroySession(String sessionName) {
        
        tLog.entry(4096L, "CmdProcessorBean", "destroySession", sessionName);
        
        RMCmdResult results;
        
        boolean isError = false;
        
        if (sessionName != null) {
            // The name is trimmed first, so a name of only blanks is rejected as empty.
            sessionName = sessionName.trim();
        }
        String[] resultsInserts = { sessionName };
        results = new RMCmdResult("IWNR1022I", resultsInserts, new java.util.Date());
        
        SessionLocal sessLocal = null;
        if (sessionName == null || sessionName.equals("")) {
            // The empty name result is always written to the log here, whatever the caller's
            // writeToLog flag is.
            results.setMsgKey("IWNR1156E");
            results.setInserts(new String[] {});
            results.writeToLog();
            return results;
        }
        
        try {
            // Names longer than 250 characters are reported as a missing session (IWNR1024E)
            // without any home lookup.
            if (sessionName.length() > 250) {
                throw new FinderException();
            } 
            
            setSessionHome();
            setDriverHome();
            setCopySetHome();
            setPairHome();
            setPointHome();
            
            sessLocal = sessHome.findByPrimaryKey(sessionName);
            
            // only a session in the defined state can be destroyed
            String sessionState = sessLocal.getState();
            // Only DEFINED sessions are destroyed, which is the state createSession gives a new
            // session. Any other state removes nothing and reports IWNR1070E with that state as an
            // insert.
            if (sessionState.equals("DEFINED")) {
                
                tLog.trace(8192L, this, "destroySession", "Before remove of all copysets");
                //-----------------------------------------------------------------------------------
                // remove all copysets
                //-----------------------------------------------------------------------------------
                
                Collection copysetCollection = copyHome.findAllCopysetsBySession(sessionName);
                Iterator copysets = copysetCollection.iterator();
                
                while (copysets.hasNext()) {
                    CopysetLocal copyset = (CopysetLocal) copysets.next();
                    
                    // Points of each copyset are handled before the copyset entity itself is
                    // removed.
                    removePoints(sessionName, copyset, new Vector(), 0, false, false);
                    
                    copyset.remove();
                }  // while
                
                //-----------------------------------------------------------------------------------
                // remove all pairs
                //-----------------------------------------------------------------------------------
                
                tLog.trace(8192L, this, "destroySession", "Before remove of all pairs");
                Collection pairCollection = pairHome.findPairBySessionName(sessionName);
                Iterator pairs = pairCollection.iterator();
                
                while (pairs.hasNext()) {
                    PairLocal pair = (PairLocal) pairs.next();
                    pair.remove();
                }
                
                //-----------------------------------------------------------------------------------
                // remove all points
                //-----------------------------------------------------------------------------------
                
                tLog.trace(8192L, this, "destroySession", "Before remove of all points");
                Collection pointCollection = pointHome.findPointBySessionID(sessionName);
                Iterator points = pointCollection.iterator();
                
                while (points.hasNext()) {
                    PointLocal point = (PointLocal) points.next();
                    point.remove();
                }
                
                //-----------------------------------------------------------------------------------
                // remove all drivers
                //-----------------------------------------------------------------------------------

                tLog.trace(8192L, this, "destroySession", "Before remove of all drivers");
                Collection driverCollection = driverHome.findDriversBySession(sessionName);
                Iterator drivers = driverCollection.iterator();
                while (drivers.hasNext()) {
                    DriverLocal driver = (DriverLocal) drivers.next();
                    driver.remove();
                }
                
                // unregister the session as a service
                ServiceProviderProxy serviceProvider = getServiceProvider();
                Service thisService = new Service(sessionName);
                
                try {
                    unregisterAsService(serviceProvider, thisService);
                }
                catch (ServiceNotInECException sniece) {
                    tLog.exception(8L, this, "destroySession: service not in ec", sniece);
                    results.appendMsg(sniece.getMessageID(), sniece.getInserts());
                }
                //-----------------------------------------------------------------------------------
                // remove the session
                //-----------------------------------------------------------------------------------
                
                tLog.trace(8192L, this, "destroySession", "Before remove of the session");
                // The session entity is removed last. If any earlier removal, the provider lookup
                // or the unregister throws, the session still exists while some of its children
                // may already be gone.
                sessLocal.remove();
                
            }
            else {
                // session is in the wrong state to perform destroy
              results.setMsgKey("IWNR1070E");
              results.setInserts(new String[] {sessionName, sessionState});
              
            }
        }  // try
        catch (NamingException ne) {
            tLog.exception(8L, this, "destroySession: error finding session ejb in JNDI", ne);
            results.setMsgKey("IWNR1023E");
        }
        
        catch (FinderException ce) {
            tLog.exception(8L, this, "destroySession: session doesn't exist", ce);
            results.setMsgKey("IWNR1024E");
        }
        catch (ECLocationUnknownException ecue) {
            tLog.exception(8L, this, "destroySession: ec location not specified", ecue);
            results.setMsgKey("IWNR1208E");
            isError = true;
        }
        catch (ProxyException pe) {
            tLog.exception(8L, this, "destroySession: error setting up service provider proxy", pe);
            results.setMsgKey("IWNR1209E");
            results.setInserts(new String[] {sessionName, pe.getMessage()});
            isError = true;
        }
        catch (RemoveException re) {
            tLog.exception(8L, this, "destroySession: error removing session ejb", re);
            results.setMsgKey("IWNR1025E");
            isError = true;
        }
        catch (RMException rme) {
            tLog.exception(8L, this, "destroySession: error removing service for session", rme);
            results.appendMsg(rme.getMessageID(), rme.getInserts());
            // The underlying message is kept as an appended entry, and the main key becomes the
            // generic destroy failure.
            results.setMsgKey("IWNR1081E");
            isError = true;
        }
        catch (Exception e) {
            tLog.exception(8L, this, "destroySession: unknown error removing session", e);
            // Unknown failures append IWNR1080E with the session name and report IWNR1081E.
            results.appendMsg("IWNR1080E", resultsInserts);
            results.setMsgKey("IWNR1081E");
        }
        tLog.exit(4096L, "CmdProcessorBean", "destroySession");
        
        return results;
        
    }
    
    /**
     * Adds the copysets to the session on behalf of a user and writes the results to the log.
     */
    public RMCmdResult createCopyset(String sessionName, CopySet[] copyset) {
        tLog.entry(4096L, "CmdProcessorBean", "createCopyset(String,Copyset[])", sessionName);
        
        // calledByUser is true and writeToLog false. The results are logged once here rather than
        // inside addCopysets.
        RMCmdResult results = addCopysets(sessionName, (CopySet[]) copyset, true, false, false);
        results.writeToLog();
        tLog.exit(4096L, "CmdProcessorBean", "createCopyset(String,CopySet[])");
        return results;
    }
    
    /**
     * Adds the copysets to the session for internal callers, optionally writing the results to the log.
     */
    public RMCmdResult createCopyset(String sessionName, CopySet[] copyset, boolean writeToLog) {
        
        tLog.entry(4096L, "CmdProcessorBean", "createCopyset(internal)", sessionName + " " + writeToLog);
        
        // Internal callers pass calledByUser false. Logging is left to their flag.
        RMCmdResult results = addCopysets(sessionName, (CopySet[]) copyset, false, false, false);
        if (writeToLog) {
            results.writeToLog();
        }
        tLog.exit(4096L, "CmdProcessorBean", "createCopyset(internal)");
        return results;
        
    }
    
    /**
     * Adds each copyset to the session through a separately created command processor and gathers the results.
     * 
     * @param sessionName
     * @param copyset
     * @param calledByUser
     * @param writeToLog
     * @param redefine
     *            true if the copysets are redefined
     * @return RMCmdResult
     */
    private RMCmdResult addCopysets(String sessionName, CopySet[] copyset, boolean calledByUser, boolean writeToLog,
            boolean redefine) {
        tLog.entry(4096L, "CmdProcessorBean", "addCopysets", sessionName + " calledByUser:" + calledByUser
                + " writeToLog:" + writeToLog + " redefine:" + redefine);
        
        SessionLocal sessLocal = null;
        Vector allResults = new Vector();
        boolean isError = false;
        Group[] allSessionGroups = null;
        
        if (sessionName != null) {
            sessionName = sessionName.trim();
        }
        String[] resultsInserts = { sessionName };
        RMCmdResult results = new RMCmdResult("IWNR1000I", resultsInserts, new java.util.Date());
        
        if (sessionName == null || sessionName.equals("")) {
            results.setMsgKey("IWNR1154E");
            results.setInserts(new String[] {});
            if (writeToLog) {
              results.writeToLog();
            }
            return results;
        }
        
        // A null array is an error, unlike an empty one.
        if (copyset == null) {
            results.setMsgKey("IWNR1155E");
            results.setInserts(new String[] { sessionName });
            if (writeToLog) {
              results.writeToLog();
            }
            return results;
        }
        
        // An empty array is a success (IWNR1000I) with no results, and no helper bean is created.
        if (copyset.length == 0) {
            if (writeToLog) {
                results.writeToLog();
            }
            return results;
        }
        
        CmdProcessorLocal addProcessor = null;
        // A second instance of this same bean is created through its own local home. The copysets
        // are added on that instance, whose setupAdd fills its own cached session, groups and
        // providers.
        CmdProcessorHomeLocal cmdProcessorHome = (CmdProcessorHomeLocal) getSessionContext().getEJBLocalHome();
        
        try {
            addProcessor = cmdProcessorHome.create();
            addProcessor.setupAdd(results, sessionName, copyset);
            // This instance is prepared too, so the same session, group and provider checks run
            // twice. Failing checks throw AddProcessorCreateException, which carries the results
            // with the message key already set.
            setupAdd(results, sessionName, copyset);
        }
        catch (AddProcessorCreateException apce) {
            results = apce.getResults();
            if (writeToLog) {
              results.writeToLog();
            }
            return results;
        }
        catch (CreateException ce) {}
        
        //-----------------------------------------------------------------------------------
        // start to loop through the copysets
        //-----------------------------------------------------------------------------------
        
        int i = 0;
        for (; i < copyset.length; i++) {
            
            CopySet currCopySet = copyset[i];
            
            // Null entries and entries with a null or empty copyset id are skipped silently and
            // are not counted as errors. The id is not trimmed, so an id of only blanks is still
            // processed.
            if (currCopySet != null && currCopySet.getCopySetID() != null && !currCopySet.getCopySetID().equals("")) {
              tLog.trace(8192L, this, "addCopysets", "process copyset " + currCopySet);
              AddResults addResults = null;
              try {
                  addResults = addProcessor.addOneCopyset(currCopySet, redefine, calledByUser);
              }
              catch (AddProcessorAddException apae) {
                  tLog.exception(8L, this, "addCopysets: addprocessorexception error", apae);
                  addResults = apae.getAddResults();
              }
              catch (UnknownLocalException ule) {
                  tLog.exception(8L, this, "addCopysets: unknown local exception from addOneCopyset", ule);
                  // the AddProcessorAddException may arrive wrapped as the caused-by exception
                  Exception getException = ule.getCausedByException();
                  if (getException instanceof AddProcessorAddException) {
                      tLog.trace(8192L, this, "addCopysets", "it IS an AddPRocessorAddException");
                      
                      AddProcessorAddException apae = (AddProcessorAddException) getException;
                      addResults = apae.getAddResults();
                  }
              }
              catch (Exception e) {
                  // An unexpected exception leaves addResults null, so this copyset adds nothing
                  // and does not flip the overall key to IWNR1001E.
                  tLog.exception(8L, this, "addCopysets: unknown exception from addOneCopyset", e);
              }
              
              if (addResults != null) {
                  tLog.trace(8192L, this, "addCopysets", "addResults not null from addOneCopyset");
                  allResults.addAll(addResults.getAllResults());
                  if (addResults.isError()) {
                      isError = true;
                  } // if error
              } // if addresults != null
              
            } // if the copyset looks good
            
        } // for "copyset"
        
        // Any failing copyset turns the overall key to IWNR1001E. The per-copyset results are
        // still returned in full.
        if(isError)       
          results.setMsgKey("IWNR1001E");      
        
        // Results from every processed copyset are merged in array order. A copyset that produced
        // no AddResults contributes nothing.
        results.setResults((CmdResult[]) allResults.toArray(new CmdResult[] {}));
        if (writeToLog) {
          results.writeToLog();
        }
        tLog.exit(4096L, "CmdProcessorBean", "addCopysets");
        return results;
    }

    /**
     * Prepares this bean for adding copysets to the session: sets the homes, finds the session and its groups and
     * checks that the service and element providers are available.
     * 
     * @exception AddProcessorCreateException
     *                    if the setup fails; it carries the results describing the failure
     */
    public void setupAdd(RMCmdResult results, String sessionName, CopySet[] copyset) throws AddProcessorCreateException {
        // The field is set before any check, so it holds the name even when setup fails.
        this.sessionName = sessionName;
        
        try {
            setHomes();
            
            sessLocal = retrieveSession(sessionName);
        }
        catch (NamingException ne) {
            tLog.exception(8L, this, "addCopysets: error setting homes", ne);
            results.setMsgKey("IWNR1002E");
            throw new AddProcessorCreateException(results);
        }
        catch (RMException rme) {
            tLog.exception(8L, this, "addCopysets: error finding session", rme);
            results.setMsgKey("IWNR1003E");
            throw new AddProcessorCreateException(results);
        }
        
        /*
         * Get the groups that belong to the session
         */
        
        try {
            allSessionGroups = getGroupsForSession(sessionName);
        }
        catch (RMException rme) {
            results.setMsgKey("IWNR1084E");
            results.setInserts(new String[] { sessionName });
            throw new AddProcessorCreateException(results);
        }
        catch (ProxyException pe) {
            // A proxy failure is reported with a warning key but still aborts the setup like the
            // other failures.
            results.setMsgKey("IWNR1056W");
            results.setInserts(new String[] { sessionName, pe.getMessage() });
            throw new AddProcessorCreateException(results);
        }
        catch (SOAPException se) {
            results.setMsgKey("IWNR1085E");
            results.setInserts(new String[] { sessionName, se.getMessage() });
            throw new AddProcessorCreateException(results);
        }
        catch (Exception e) {
            results.setMsgKey("IWNR1057E");
            results.setInserts(new String[] { sessionName, e.getMessage() });
            throw new AddProcessorCreateException(results);
        }
        
        
        // the session has to have exactly one group
        if (allSessionGroups != null && allSessionGroups.length > 1) {
            //            too many
            results.setMsgKey("IWNR1082E");
            results.setInserts(new String[] { sessionName });
            throw new AddProcessorCreateException(results);
        }
        
        if (allSessionGroups == null) {
            //            none
            results.setMsgKey("IWNR1088E");
            results.setInserts(new String[] { sessionName });
            throw new AddProcessorCreateException(results);
        }
        
        //-----------------------------------------------------------------------------------
        // make sure the service and element providers are available
        //-----------------------------------------------------------------------------------
        
        try {
            // The checks run in order: session, groups, service provider, element provider. The
            // first failure aborts and later checks are not tried.
            getServiceProvider();
        }
        catch (ECLocationUnknownException eclue) {
            tLog.exception(8L, this, "addCopysets: error getting EC location for service provider", eclue);
            results.setMsgKey("IWNR1127E");
            results.setInserts(new String[] { sessionName });
            throw new AddProcessorCreateException(results);
        }
        catch (ProxyException pe) {
            tLog.exception(8L, this, "addCopysets: error creating proxy for service provider", pe);
            results.setMsgKey("IWNR1128E");
            results.setInserts(new String[] { sessionName });
            throw new AddProcessorCreateException(results);
        }

        try {
            getElementProvider();
        }
        catch (ECLocationUnknownException eclue) {
            tLog.exception(8L, this, "addCopysets: error getting EC location for element provider", eclue);
            // An unknown EC location gives the same key for both providers; only proxy failures
            // get separate keys (IWNR1128E and IWNR1145E).
            results.setMsgKey("IWNR1127E");
            results.setInserts(new String[] { sessionName });
            throw new AddProcessorCreateException(results);
        }
        catch (ProxyException pe) {
            tLog.exception(8L, this, "addCopysets: error creating proxy for element provider", pe);
            results.setMsgKey("IWNR1145E");
            results.setInserts(new String[] { sessionName });
            throw new AddProcessorCreateException(results);
        }
    } // setupAdd
}
