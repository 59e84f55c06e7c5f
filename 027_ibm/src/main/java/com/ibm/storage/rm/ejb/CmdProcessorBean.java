package com.ibm.storage.rm.ejb;
import com.ibm.ras.RASTraceLogger;
import com.ibm.schryption.Schryption;
import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.ec.proxy.ElementProviderProxy;
import com.ibm.storage.management.ec.proxy.GroupAndPoolProviderProxy;
import com.ibm.storage.management.ec.proxy.ServiceProviderProxy;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.ECLocationUnknownException;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.RMGenerateResult;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.base.proxy.RepMgrClient;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.util.PropertyException;
import com.ibm.storage.rm.util.PropertyReader;
import java.util.Hashtable;
import javax.ejb.CreateException;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import org.apache.soap.SOAPException;
import proxy.soap.ibm.mdm.ProxyException;
import com.ibm.ejs.container.UnknownLocalException;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.rm.base.AddProcessorAddException;
import com.ibm.storage.rm.base.AddProcessorCreateException;
import com.ibm.storage.rm.base.AddResults;
import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.base.ServiceNotInECException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.results.ECResult;
import com.ibm.storage.rm.base.ElementHardware;
import com.ibm.storage.rm.base.ElementNotFoundException;
import com.ibm.storage.rm.base.HWLayerNotFoundException;
import com.ibm.storage.rm.base.ProcessorHelper;
import com.ibm.storage.rm.base.policy.Sequence;
import com.ibm.storage.rm.hwdrv.ControlException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import com.ibm.storage.rm.base.OperationResult;
import com.ibm.storage.rm.base.RMOperationFatalException;
import com.ibm.storage.rm.base.policy.State;
import com.ibm.storage.rm.base.policy.UserCommand;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.base.policy.Action;
import com.ibm.storage.rm.base.policy.CommandAction;
import com.ibm.storage.rm.base.policy.Operation;
import com.ibm.storage.rm.base.policy.OperationAction;
import com.ibm.storage.rm.base.policy.Step;
import java.lang.reflect.Method;
import com.ibm.schryption.SchryptionCreateException;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.management.ec.common.Entity;
import javax.ejb.NoSuchEntityException;
import javax.ejb.NoSuchObjectLocalException;
import com.ibm.storage.rm.base.LocationPoolCriteria;
import com.ibm.storage.rm.base.PoolCriteria;

/**
 * Session bean that validates and runs replication commands. Each instance caches its JNDI homes,
 * property readers and proxies after the first successful lookup.
 */
public class CmdProcessorBean implements javax.ejb.SessionBean {
  private SessionContext mySessionCtx;

  /**
   * Upper bound, inclusive, on the trimmed group name, session name and description in
   * replicateGroup. A 251-character name is rejected.
   */
  public static final int MAX_INPUT_STR_LENGTH = 250;

  public static final String EMPTY_STR = "";

  /** Establishes the SERVICE_TYPE value written to the service provider */
  private static final String SERVICE_TYPE = "Replication Manager";

  /** Provides the description value written to the service provider */
  private static final String DESCRIPTION_DEFAULT = "Session for group ";

  private static final String RM_SERVICE_LOCK =
      "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO";
  private static final String SEPARATOR = ":";

  private static final String SERVICE_PROVIDER_JNDI =
      "local:ejb/ejb/com/ibm/storage/management/ecatalog/ServiceProviderLocalHome";

  private static final String SESSION_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/SessionLocalHome";
  private static final String COPYSET_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/CopysetLocalHome";
  private static final String PAIR_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/PairLocalHome";
  private static final String DRIVER_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/DriverLocalHome";
  private static final String POINT_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/PointLocalHome";
  private static final String PAIRING_GENERATOR_HOME =
      "local:ejb/ejb/com/ibm/storage/rm/ejb/PairingGeneratorHome";

  private static final String ESS_HARDWARE = "ESS";

  private static final String VOLCLASS = "VolumeIdentification";
  private static final String VOLCLASSPACKAGE = "com.ibm.storage.hw.common.";

  private static final String HELPER_PACKAGE = "com.ibm.storage.rm.hwdrv.";
  private static final String HELPER_CLASS = "Helper";

  private static final String NO_CMD = "";

  private static final String UNKNOWN_SPECIFIC_TYPE = "UNKNOWN_SPECIFIC_TYPE";

  private Context jndiContext = null;

  private PropertyReader ecpr = null;
  private PropertyReader rmpr = null;

  private String EC_PROPERTIES_FILE   = "ElementCatalog";
  private String RM_PROPERTIES_FILE   = "ReplicationMgr";

  private boolean isSessionHomeSet = false;
  private boolean isCopysetHomeSet = false;
  private boolean isPairHomeSet = false;
  private boolean isDriverHomeSet = false;
  private boolean isServiceProviderHomeSet = false;
  private boolean isPointHomeSet = false;
  private boolean isPairingGeneratorHomeSet = false;

  private SessionLocalHome sessHome;
  private CopysetLocalHome copyHome;
  private PairLocalHome pairHome;
  private DriverLocalHome driverHome;
  private PointLocalHome pointHome;
  private PairingGeneratorLocalHome pairingGeneratorHome;
  private ElementProviderProxy elementProvider = null;
  private RepMgrClient repMgrClient = null;
  private ServiceProviderProxy serviceProvider = null;
  private GroupAndPoolProviderProxy groupProvider = null;

  private RASTraceLogger tLog;
  private Schryption schr = null;

  public static final String UNKNOWN = "unknown";

  /** Parameter indicating that no points should be removed */
  private static final int REMOVE_NO_POINTS = 0;

  /** Parameter indicating that the source point should not be removed */
  private static final int DO_NOT_REMOVE_SOURCE_POINT = 1;

  /** Parameter indicating that all points should be removed */
  private static final int REMOVE_ALL_POINTS = 2;

  /** Return from removePairs indicating no errors */
  private static final int REMOVE_PAIRS_NO_ERROR = 0;

  /** Return from removePairs indicating HW error */
  private static final int REMOVE_PAIRS_HW_ERROR = 1;

  /** Return from removePairs indicating database error */
  private static final int REMOVE_PAIRS_DB_ERROR = 2;

  private static final String DESTROY_SESSION = "destroySession";
  private static final String CREATE_COPYSET = "createCopyset";
  private static final String DESTROY_COPYSET = "destroyCopyset";

  private static final String RECREATE_COPYSET = "recreateCopyset";
  private static final String APPROVE_COPYSET = "aproveCopyset";
  private static final String MODIFY_POOL_CRIT = "modifyPoolCriteria";
  private static final String MODIFY_APPROVE_GENERATED = "modifyApproveGenerated";
  private static final String MODIFY_DESCRIPTION = "modifyDescription";

  /** Key bytes (placeholder) */
  private static final byte[] rbpk = new byte[128];

  private String sessionName = null;
  private Group[] allSessionGroups = null;
  private SessionLocal sessLocal = null;
  private CopyRules copyRules = null;

  public SessionContext getSessionContext() {
    return mySessionCtx;
  }

  public void setSessionContext(SessionContext ctx) {
    mySessionCtx = ctx;
  }

  public void ejbActivate() {}

  /**
   * Loads the property file only once. A load failure is logged and leaves the reader null, so a
   * later call tries again.
   */
  public void setECPR() {
    if (ecpr == null) {
      try {
        ecpr = new PropertyReader(EC_PROPERTIES_FILE);
      }
      catch (PropertyException pe) {
        tLog.exception(8L, this, "ejbCreate: error getting ec resource bundle", pe);
      }
    }
  }

  public void setRMPR() {
    if (rmpr == null) {
      try {
        rmpr = new PropertyReader(RM_PROPERTIES_FILE);
      }
      catch (PropertyException pe) {
        tLog.exception(8L, this, "ejbCreate: error getting rm resource bundle", pe);
      }
    }
  }

  public void ejbCreate() throws CreateException {
    // The trace logger must be assigned first, because both the context setup and the property
    // reader setup log through it.
    tLog = Trace.getTraceLog();
    try {
      jndiContext = new InitialContext();
    }
    catch (javax.naming.NamingException ne) {
      tLog.exception(8L, this, "ejbCreate: unable to get initial context", ne);
    }
    setECPR();
    setRMPR();
  }

  public void ejbPassivate() {}

  public void ejbRemove() {}

  private void setSessionHome()
      throws NamingException {
    // The flag is set only after a successful lookup, so a failed lookup is retried on the next
    // call. The NamingException is logged and rethrown to the caller.
    if (!isSessionHomeSet) {
      try {
        sessHome =
            (SessionLocalHome) jndiContext.lookup(SESSION_HOME);
      }
      catch (javax.naming.NamingException ne) {
        tLog.exception(8L, this, "setSessionHome: Naming Exception occured looking for " + SESSION_HOME, ne);
        throw ne;
      }
      isSessionHomeSet = true;
    }
  }

  private void setCopySetHome()
      throws NamingException {
    if (!isCopysetHomeSet) {
      try {
        copyHome =
            (CopysetLocalHome) jndiContext.lookup(COPYSET_HOME);
      }
      catch (javax.naming.NamingException ne) {
        // Unlike the other lookups, this failure goes to standard output rather than the trace log
        // before being rethrown.
        System.out.println("Naming Exception occured looking for " + COPYSET_HOME);
        ne.printStackTrace();
        throw ne;
      }
      isCopysetHomeSet = true;
    }
  }

  private void setPairHome()
      throws NamingException {
    if (!isPairHomeSet) {
      try {
        pairHome =
            (PairLocalHome) jndiContext.lookup(PAIR_HOME);
      }
      catch (javax.naming.NamingException ne) {
        tLog.exception(8L, this, "setPairHome: Naming Exception occured looking for " + PAIR_HOME, ne);
        throw ne;
      }
      isPairHomeSet = true;
    }
  }

  private void setDriverHome()
      throws NamingException {
    if (!isDriverHomeSet) {
      try {
        driverHome =
            (DriverLocalHome) jndiContext.lookup(DRIVER_HOME);
      }
      catch (javax.naming.NamingException ne) {
        tLog.exception(8L, this, "setDriverHome: Naming Exception occured looking for " + DRIVER_HOME, ne);
        throw ne;
      }
      isDriverHomeSet = true;
    }
  }

  private void setPointHome()
      throws NamingException {
    if (!isPointHomeSet) {
      try {
        pointHome =
            (PointLocalHome) jndiContext.lookup(POINT_HOME);
      }
      catch (javax.naming.NamingException ne) {
        tLog.exception(8L, this, "setPointHome: Naming Exception occured looking for " + POINT_HOME, ne);
        throw ne;
      }
      isPointHomeSet = true;
    }
  }

  private void setPairingGeneratorHome()
      throws NamingException {
    if (!isPairingGeneratorHomeSet) {
      try {
        pairingGeneratorHome =
            (PairingGeneratorLocalHome) jndiContext.lookup(PAIRING_GENERATOR_HOME);
      }
      catch (javax.naming.NamingException ne) {
        tLog.exception(8L, this,
            "setPairingGeneratorHome: Naming Exception occured looking for " + PAIRING_GENERATOR_HOME, ne);
        throw ne;
      }
      isPairingGeneratorHomeSet = true;
    }
  }

  /**
   * The pairing generator home is not included here. replicateGroup looks it up on its own, right
   * before it is used.
   */
  private void setHomes()
      throws NamingException {
    setSessionHome();
    setCopySetHome();

    setPairHome();
    setDriverHome();
    setPointHome();
  }

  /**
   * Validates the input, creates the session, binds it as a service to the group, then generates
   * pairings. The returned result collects the messages from every step. If binding fails after
   * the session exists, the session is destroyed again.
   */
  public RMCmdResult replicateGroup(String groupName, String sessionName,
                                    CopyRules rules, Hashtable poolCriteria, String description,
                                    boolean approveGenerated) {
    tLog.entry(4096L, "CmdProcessorBean",
        "replicateGroup", groupName + " " + sessionName);

    boolean isSessionCreated = false;
    boolean associateError = false;

    SessionLocal sessLocal = null;

    com.ibm.storage.rm.ejb.CmdProcessorLocal createProcessor = null;

    // check that group name is set and non-empty
    if (groupName != null)
      groupName = groupName.trim();
    if (sessionName != null)
      sessionName = sessionName.trim();
    String[] resultsInserts = new String[]
        {
          groupName, sessionName};
    // The informational result is the default. Each failed check replaces its key and inserts and
    // returns at once, in this order: group, session, rules, the three lengths, then copy rules
    // and group validity.
    RMCmdResult results = new RMCmdResult("IWNR1066I",
        resultsInserts, new java.util.Date());
    if (description != null)
      description = description.trim();
    if (groupName == null || groupName.equals(CmdProcessorBean.EMPTY_STR)) {
      results.setMsgKey("IWNR1152E");
      results.setInserts(new String[]{});
      results.writeToLog();
      return results;
    }
    // check that session name is set and non-empty
    if (sessionName == null || sessionName.equals(CmdProcessorBean.EMPTY_STR)) {
      results.setMsgKey("IWNR1153E");
      results.setInserts(new String[]{groupName});
      results.writeToLog();
      return results;
    }
    // check that the copy rules object was set
    if (rules == null) {
      results.setMsgKey("IWNR1151E");
      results.setInserts(new String[]{groupName});
      results.writeToLog();
      return results;
    }
    // check that group name is not too long
    if (groupName.length() > CmdProcessorBean.MAX_INPUT_STR_LENGTH) {
      results.setMsgKey("IWNR1193E");
      results.setInserts(new String[] {
          groupName, Integer.toString(CmdProcessorBean.MAX_INPUT_STR_LENGTH)});
      results.writeToLog();
      return results;
    }
    // check that the session name is not too long
    if (sessionName.length() > CmdProcessorBean.MAX_INPUT_STR_LENGTH) {
      results.setMsgKey("IWNR1194E");
      results.setInserts(new String[] {
          groupName, Integer.toString(CmdProcessorBean.MAX_INPUT_STR_LENGTH)});
      results.writeToLog();
      return results;
    }
    // check that the description is not too long
    if (description != null && description.length() > CmdProcessorBean.MAX_INPUT_STR_LENGTH) {
      results.setMsgKey("IWNR1195E");
      results.setInserts(new String[] {
          groupName, Integer.toString(CmdProcessorBean.MAX_INPUT_STR_LENGTH)});
      results.writeToLog();
      return results;
    }

    // check policies. throw exception if there is an error
    tLog.trace(8192L, this, "replicateGroup", "CopyRule's Name: "
        + rules.getName());
    try {
      checkCopyRules(groupName, sessionName, rules);
    }
    catch (RMException rme) {
      results.setMsgKey(rme.getMessageID());
      results.setInserts(rme.getInserts());
      results.writeToLog();
      return results;
    }

    try {
      ServiceProviderProxy serviceProvider = getServiceProvider();

      try {
        checkGroupValidity(groupName, sessionName, serviceProvider);
      }
      catch (RMException rme) {
        results.setMsgKey(rme.getMessageID());
        results.setInserts(rme.getInserts());
        results.writeToLog();
        return results;
      }

      // An invalid pool criteria only changes the result key to the failure message. Session
      // creation still continues.
      boolean isValid = verifyPoolCriteria(sessionName,poolCriteria,rules,results);
      if(!isValid) {
        results.setMsgKey("IWNR1067E");
      }

      // createSession and destroySession are invoked on a second instance of this bean, obtained
      // through its own local home.
      CmdProcessorHomeLocal cmdProcessorHome =
          (CmdProcessorHomeLocal) getSessionContext().getEJBLocalHome();
      try {
        createProcessor = cmdProcessorHome.create();
      }
      catch (CreateException ce) {
        tLog.exception(8L, this, "replicateGroup: error creating command processor", ce);
        throw new RMException();
      }

      RMCmdResult createSessionResults =
          createProcessor.createSession(sessionName, rules, poolCriteria,
          description, approveGenerated, false, sessLocal);

      results.appendMsg(createSessionResults);
      // A non-zero result type means the session was not created. The outer RMException catch
      // turns this into IWNR1067E with the createSession messages already appended.
      if (createSessionResults.getResultType() != 0) {
        throw new RMException();
      }

      // Set only after createSession succeeded, so cleanup further down never destroys a session
      // this call did not create.
      isSessionCreated = true;

      // if there is a service definition behind that service name, it is bad
      try {
        Hashtable attr = new Hashtable();
        attr.put("serviceName", new String[]
                 {
                   sessionName});
        ElementCatalogResult queryResults = serviceProvider.getGroups(attr);
        if (queryResults.getResultType() > 0) {
          associateError = true;
          throw new RMException("IWNR1176E", new String[]
                                {groupName, sessionName, queryResults.getECresults()[0].getMsgKey()});
        }
        // go look to see if any group other than specified binds this session
        if (queryResults.getEntities() != null &&
            queryResults.getEntities().length > 0) {
          String groupList = EMPTY_STR;
          boolean badGroupFound = false;
          Group[] groups = (Group[]) queryResults.getEntities();
          for (int i = 0; i < groups.length; i++) {
            Group group = groups[i];
            if (!group.getGroupID().equals(groupName)) {
              if (badGroupFound) {
                groupList += ", " + group.getGroupID();
              }
              else {
                groupList += group.getGroupID();
                badGroupFound = true;
              }
            } // end != group name
          } // end looping through found groups
          if (badGroupFound) {
            associateError = true;
            throw new RMException("IWNR1177E", new String[]
                                  {groupName, sessionName, groupList});
          }
        } // end had returned groups

        ElementCatalogResult bindResults = serviceProvider.bindService(
            sessionName, groupName, RM_SERVICE_LOCK);
        // A result type above zero reports a failure, and the first catalog message key goes into
        // the inserts.
        if (bindResults.getResultType() > 0) {
          String[] bindingErrorInserts = new String[]
                                         {
                                           groupName, sessionName,
                                           bindResults.getECresults()[0].getMsgKey()};
          associateError = true;
          throw new RMException("IWNR1068E", bindingErrorInserts);
        }
      }
      catch (SOAPException se) {
        tLog.exception(8L, this, "replicateGroup: error calling Service Provider", se);
        String seError = se.getMessage();
        if (seError == null) {
          seError = CmdProcessorBean.UNKNOWN;
        }
        associateError = true;
        throw new RMException("IWNR1069E", new String[]
                              {groupName, sessionName, seError});
      }
      catch (RMException rme) {
        associateError = true;
        throw rme;
      }
      catch (Exception e) {
        tLog.exception(8L, this, "replicateGroup: unknown error in Service Provider", e);
        String eError = e.getMessage();
        // A null exception message is replaced by "unknown" so the message insert is never null.
        if (eError == null) {
          eError = CmdProcessorBean.UNKNOWN;
        }
        associateError = true;
        throw new RMException("IWNR1069E", new String[]
                              {groupName, sessionName, eError});
      }

      // Pairing generation happens after the session is bound. Its failures do not unbind or
      // destroy the session. A missing home or a failed create is only reported as a warning, and
      // generation errors only mark the overall result as failed.
      try {
        setPairingGeneratorHome();
        PairingGeneratorLocal pairingGenerator = pairingGeneratorHome.create();
        RMGenerateResult generateResults =
            pairingGenerator.generatePairings(sessionName, false);
        results.appendMsg(generateResults);
        if (generateResults.getResultType() > 0) {
          results.setMsgKey("IWNR1067E");
        }
      }
      catch (NamingException ne) {
        results.appendMsg("IWNR1139W", new String[]
                          {sessionName});
      }
      catch (CreateException ce) {
        results.appendMsg("IWNR1140W", new String[]
                          {sessionName});
      }
    } // end try grouping together code that needs ec_location
    catch (ECLocationUnknownException eclue) {
      tLog.exception(8L, this, "replicateGroup: ec location not found", eclue);
      results.setMsgKey("IWNR1144E");
      // Reaching this catch leaves associateError unset, so no session cleanup runs for it.
      results.setInserts(new String[]{
          groupName, sessionName});
    }
    catch (RMException rme) {
      tLog.exception(8L, this, "replicateGroup: error in Service Provider", rme);
      // An RMException without a message ID adds nothing to the result and does not trigger
      // cleanup. The createSession failure path throws one built with no arguments, and the
      // session was not recorded as created in that case.
      if (rme.getMessageID() != null) {
        results.appendMsg(rme.getMessageID(), rme.getInserts());
        associateError = true;
      }
      results.setMsgKey("IWNR1067E");
    }
    catch (ProxyException pe) {
      tLog.exception(8L, this, "replicateGroup: error setting up proxy for Service Provider", pe);
      String errorMsg = pe.getMessage();
      if (errorMsg == null) {
        errorMsg = CmdProcessorBean.UNKNOWN;
      }
      results.appendMsg("IWNR1131E", new String[]
                        {sessionName, groupName, errorMsg});
      associateError = true;
      results.setMsgKey("IWNR1067E");
    }

    // if an error occurred, remove session and any data associated with it
    if (isSessionCreated && associateError && createProcessor != null) {
      RMCmdResult cleanupResult =
          createProcessor.destroySession(sessionName, false);
      if (cleanupResult.getResultType() > 0) {
        if (cleanupResult.getResults() != null)
          results.appendMsg(cleanupResult.getResults());
        results.appendMsg("IWNR1173E", new String[]
                      {groupName, sessionName});
      }
    }
    results.writeToLog();
    tLog.exit(4096L, "CmdProcessorBean",
        "replicateGroup");
    return results;
  }
    
    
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
        RMCmdResult results = addCopysets(sessionName, copyset, true, false, false);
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
        RMCmdResult results = addCopysets(sessionName, copyset, false, false, false);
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
        catch (CreateException ce) {
            tLog.exception(8L, this, "addCopysets: error creating command processor", ce);
            results.setMsgKey("IWNR1001E");
            if (writeToLog) {
              results.writeToLog();
            }
            return results;
        }
        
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
        
        if (allSessionGroups == null || allSessionGroups.length == 0) {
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


  /** create a new copyset and its points/pairs/drivers.
   @param currCopySet the CopySet to add
   @param redefine a flag that indicates that this is a redefine operation.  Redefinition
          means that an existing copyset has its points and pairs removed and
          recreated to match what is in the CopySet.
   @param calledByUser flag indicating whether user issued the command.
  **/
  public AddResults addOneCopyset(CopySet currCopySet,
                                  boolean redefine,
                                  boolean calledByUser) throws AddProcessorAddException {
    tLog.entry(4096L,"AddProcessorBean","addOneCopyset",
               "Processing copyset "+currCopySet.getCopySetID()+
               " copysetInfo = "+currCopySet+" isredefine=" +redefine+
               " calledByUser="+calledByUser);

    boolean isError = false; // initialize error indicator to false.

    Vector allResults = new Vector();
    Vector targetsToMarkAvailable = new Vector();
    Vector targetsToMarkUnavailable = new Vector();
    Vector uniqueTargets = new Vector();

    Hashtable copysetElements = new Hashtable();

    Vector elements = currCopySet.getElements(); // extract elements from copyset

    try{
      // if the copyset has no key yet, retrieve the full source element from
      // EC such that all of its info is available here instead of just the element id
      String copysetKey = currCopySet.getCopysetKey();
      // A copyset without a key gets its source element (entry 0) refreshed from the element
      // catalog, so later steps see its full details. Any lookup failure becomes IWNR1226E,
      // returned before any EJB is touched.
      if (copysetKey == null) {
        Element src = (Element) elements.get(0);
        if (src != null) {
          try {
            src = getElementInfo(src,null,sessionName);
          }
          catch (Exception e) {
            throw new RMException("IWNR1226E",
                                  new String[] {currCopySet.getCopySetID(),
                                                sessionName,
                                                src.getElementID()});
          }

          elements.set(0,src);
          currCopySet.setElements(elements);
        }
      }
    }
    catch (RMException rme) {
      tLog.exception(8L,this,"recreateCopyset: rm error",rme);
      isError = true;
      CmdResult result = new CmdResult(rme.getMessageID(),rme.getInserts());
      allResults.add(result);
      return new AddResults(allResults,isError);
    }
    // The redefine check runs before the session and copy rules are loaded. A rejected redefine
    // therefore changes nothing.
    if (redefine == true) {
      // check if redefine is valid.
      try {
        this.checkIfRecreateValid(sessionName,currCopySet.getCopysetKey(),currCopySet);
      }
      catch (RMException rme) {
        tLog.exception(8L,this,"recreateCopyset: rm error",rme);
        isError = true;
        CmdResult result = new CmdResult(rme.getMessageID(),rme.getInserts());
        allResults.add(result);
        return new AddResults(allResults,isError);
      }

    }

    try{
      // The session is looked up once and kept in the field for later calls on this bean.
      if (sessLocal == null) {
        sessLocal = retrieveSession(sessionName);
      }
    } catch (RMException rme) {
    } catch (NamingException ne) {}

    // load the copy rules used to check the number of volumes.
    if (copyRules == null) {
      copyRules = sessLocal.getCopyRules();
      tLog.trace(8192L,this,"addOneCopyset","CopyRule's Name: " +copyRules.getName());
     }

    // elements being added need to be checked to be non-null,
    // subsequent processes such as setting the points will
    // address the index of the vector to access the element.
    // this check needs to be done before count so that null
    // entries in the vector are not counted.
    Vector tempElements = new Vector();
    // Only non-null Element entries are kept, so from here on an index into elements is a point
    // number. For [A, null, B] the vector becomes [A, B] and B is point 1. currCopySet keeps its
    // own unfiltered vector until setElements is called below.
    for (int i = 0; i < elements.size(); i++) {
      if (elements.get(i) != null) {
        Object e =  elements.get(i);
        if (e instanceof Element ) {
          tempElements.add(elements.get(i));
         }
       }
     }
    elements = tempElements;

    // if there are no volumes in the list, then add a warning message
    // and break out of this command.

    if (elements.size() == 0) {
      CmdResult noVolumes = new CmdResult("IWNR1172W", new String[] { sessionName });
      allResults.add(noVolumes);
      isError = true;
      return new AddResults(allResults, isError);
    }

    if (currCopySet.isValid()) {
      // for a valid copyset the number of volumes has to match the copy rules.
      if (elements.size() != copyRules.getNumVolumes()) {
        CmdResult incorrectNumResult = new CmdResult("IWNR1073E",
                                                     new String[] {currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   new Integer(elements.size()).toString(),
                                                                   new Integer(copyRules.getNumVolumes()).toString()});

        allResults.add(incorrectNumResult);

      isError = true;
      return new AddResults(allResults,isError);
      }
    }

    CopysetLocal copyLocal = null;

    if (redefine) {  // redefine... retrieve it and redo processing for the
                     // copyset as well as points, pairs.  Do NOT redo drivers
      try {
        tLog.trace(8192L,this,"addOneCopyset","This is a redefine so process old copyset");
        copyLocal = copyHome.findByPrimaryKey(new CopysetKey(currCopySet.getCopysetKey(),sessionName));
        // if this redefine is being done on a *VALID* copyset, we need to check
        // whether the elements of the copyset being redefined and the existing
        // copyset match.  If they are all the same, then return an error.  If they
        // are not, then proceed.
        if (currCopySet.isValid()) {
          tLog.trace(8192L,this,"addOneCopyset","Copyset is valid so let's see if the elements are the same as they already are");
          // A redefine of a valid copyset with exactly the stored volumes changes nothing, so it
          // is refused with IWNR1225W.
          if (areCopysetsTheSame(currCopySet.getElements(),copyLocal.getElements()) == true) {
            // copyset being redefined has same volumes as current.
            // this is returning an error since the command
            // would result in no change being done at all.
            CmdResult notTheSame = new
                                   CmdResult("IWNR1225W",
                                             new String[] {currCopySet.getCopySetID(),sessionName});
            allResults.add(notTheSame);

            isError = true;
            return new AddResults(allResults,isError);
          }
        }

        // Flags are reset for the recreated copyset. Later steps may mark it invalid again and set
        // a new last result.
        copyLocal.setInGame(false);  // this is the recreate case.  set the
                                     // in-game flag to false
        copyLocal.setIsValid(true);
        copyLocal.setLastResult(null);

        // determine which old targets are not in the new copyset and which new
        // targets are not in the old one before the pairs/points are removed.
        Vector currentElements1 = new Vector();
        Vector currentElements2 = new Vector();

        currentElements1.addAll(copyLocal.getElements());
        currentElements2.addAll(copyLocal.getElements());

        Vector newElements1 = new Vector();
        Vector newElements2 = new Vector();

        newElements1.addAll(currCopySet.getElements());
        newElements2.addAll(currCopySet.getElements());

        // since this is a redefine, if there are any target volumes that
        // will not be used, they need to be marked available since the
        // owner is being updated.
        targetsToMarkUnavailable = getUniqueTargets(newElements1,currentElements1);
        targetsToMarkAvailable = getUniqueTargets(currentElements2,newElements2);

        // A copyset is left unverified only when the session requires approval of generated
        // copysets and the command did not come from a user.
        if (sessLocal.getApproveGeneratedCopysets() == false && calledByUser == false) {
          copyLocal.setIsVerified(false);
        }
        else {
          copyLocal.setIsVerified(true);
        }

        int numPairsRemoved = 0;
        int numPointsRemoved = 0;
        boolean pairError = false;

        Vector removePairResults = new Vector();
        // A status of 2 counts as a pair removal error.
        int pairErrorStatus = removePairs(sessionName,copyLocal,removePairResults, numPairsRemoved);

        if (pairErrorStatus == 2) {
          pairError = true;
          isError = true;
        }

        Vector removePointResults = new Vector();
        // Removal results stay in these local vectors. Only IWNR1224E is reported when removal
        // fails.
        boolean pointError = removePoints(sessionName, copyLocal, removePointResults, numPointsRemoved, false, true);

        tLog.trace(8192L,this,"addOneCopyset","numberPairsLeft: " +copyLocal.getPair().size());
        tLog.trace(8192L,this,"addOneCopyset","numberPointsLeft: " +copyLocal.getPoint().size());

        if (pairError || pointError) {
          isError = true;
          CmdResult dberror = new CmdResult("IWNR1224E",
                                            new String[] {copyLocal.getCopysetID(),sessionName});

          allResults.add(dberror);

          return new AddResults(allResults,isError);
        }

      }
      catch (FinderException fe) { // copyset does not exist for redefinition.
        tLog.exception(8L,this,"redefineCopyset: could not find copyset",fe);
        allResults.add(new CmdResult("IWNR1109E",
                                     new String[] {currCopySet.getCopySetID(),sessionName}));

        isError = true;
        return new AddResults(allResults,isError);
      }
    }
    else {  // create the EJBs corresponding to the copyset, points, and pairs
      try {
        copyLocal = copyHome.create(currCopySet.getCopysetKey(),sessionName);
        tLog.trace(8192L,this,"addOneCopyset","Copyset key created : " +currCopySet.getCopysetKey());
        tLog.trace(8192L,this,"addOneCopyset","session's verifyGenerated = " +sessLocal.getApproveGeneratedCopysets() +
                                                       " calledByUser? = " +calledByUser);
        if (sessLocal.getApproveGeneratedCopysets() == false && calledByUser == false) {
          copyLocal.setIsVerified(false);
        }
        else {
          copyLocal.setIsVerified(true);
        }
      } catch(DuplicateKeyException dke) {
        tLog.exception(8L,this,"addOneCopyset: error creating copyset ejb, duplicate entry",dke);
        String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(), sessionName };
        CmdResult failedCreateCopyset = new CmdResult("IWNR1004E",failedCreateCopysetInserts);
        allResults.add(failedCreateCopyset);

        isError = true;
        return new AddResults(allResults,isError);
      } catch (CreateException ce)  {
        tLog.exception(8L,this,"addOneCopyset: error creating copyset ejb",ce);
        String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(), sessionName };
        CmdResult failedCreateCopyset = new CmdResult("IWNR1005E",failedCreateCopysetInserts);
        allResults.add(failedCreateCopyset);

        isError = true;
        return new AddResults(allResults,isError);
      }

      tLog.trace(8192L,this,"addOneCopyset","Copyset associated to session : " +sessLocal+" "+currCopySet.getCopySetID());

      // the volumes of the *new* copyset are to be marked as unavailable
      targetsToMarkUnavailable.addAll(currCopySet.getElements());

      // the source volume is not a target, so it is not marked unavailable.
      targetsToMarkUnavailable.remove(0);
    }

    // An invalid copyset is still stored with its points but no pairs or drivers. The command then
    // reports an error status.
    if (currCopySet.isValid()==false) {
      // for the invalid copysets, we cannot tell if the points/pairs are/are not up to date.
      copyLocal.setIsValid(false);
      copyLocal.setIsVerified(false);

      isError = true; // when marked invalid we indicate return status error.
    }

    // with either a create or redefine we first update points.  At the end
    // of this we have points associated to our copyset.

    boolean pointError = false; // set to true on a point creation error.
    PointLocal sourcePoint = null;
    // For a valid copyset, each element's owner and owning service are looked up before its point
    // is created. Any failure marks the copyset invalid, requests rollback and stops creating
    // points.
    for (int k = 0; k < elements.size(); k++) {
      Element currElement = (Element) elements.get(k);

      // for a valid copyset, go to EC and find the service that is the owner
      // of the element and keep it as the element's hardware.
      // If we encounter *any* error, then the copyset is marked invalid, a
      // CmdResult noting what happened is added and the point creation stops.
      // Invalid copysets are unaffected by this.

      if (currCopySet.isValid()) {
        try {

          String pointOwner = null;
          // An element without an owner is refreshed from the catalog. Still having no owner gives
          // IWNR1044E, and an unknown element gives IWNR1043E.
          if (currElement.getOwner() == null) {
            try
            {
              currElement = getElementInfo(currElement,currCopySet.getCopySetID(),sessionName);
              if (currElement.getOwner() == null) {
                tLog.trace(8192L,this,"getElementHWLayer","owner on element was null");

                throw new HWLayerNotFoundException("Owner not set on Element in EC");
              }
              pointOwner = currElement.getOwner();
              // Placeholder types are replaced so the later retry of the source type skips this
              // element. The value also becomes part of the driver type, e.g.
              // "UNKNOWN_SPECIFIC_TYPE" followed by the sequence type.
              if ((currElement.getSpecificType() == null) ||
                  (currElement.getSpecificType().equals("")) ||
                  (currElement.getSpecificType().equals("specificType"))) {
                // we don't know the specific type of this element and really we are not
                // sure that we care since we know the hardware is compatible and by our
                // rules the hardware must be the same across all members of the copyset.
                currElement.setSpecificType("UNKNOWN_SPECIFIC_TYPE");
              }
              elements.set(k,currElement);
              currCopySet.setElements(elements);
            } catch (HWLayerNotFoundException hwlnfe) {
              tLog.exception(8L,this,"addOneCopyset: no owner set on element",hwlnfe);

              throw new RMException("IWNR1044E",
                                    new String[] {currCopySet.getCopySetID(),sessionName,
                                                  currElement.getElementID()});
            } catch (ElementNotFoundException enfe) {
              tLog.exception(8L,this,"addOneCopyset: element not found in ec",enfe);
              throw new RMException("IWNR1043E",
                                    new String[] {currCopySet.getCopySetID(),sessionName,
                                                  currElement.getElementID()});
            }
          }
          else {
            pointOwner = currElement.getOwner();
          }

          // use the serviceProvider proxy to retrieve the service that owns the element.

          Hashtable pointServiceQuery = new Hashtable();
          pointServiceQuery.put("serviceName", new String[] {pointOwner});

          ElementCatalogResult pointServiceResult = serviceProvider.getServices(pointServiceQuery);

          // pointServiceResult is an ElementCatalogResult indicating the success or failure of the operation.
          // if the operation is a success, then the object contains an array of objects, if not, they are ECResult's.

          if ((pointServiceResult.getResultType() > 0) ||
              (pointServiceResult.getEntities().length == 0)) {
            throw new RMException("IWNR1136E",
                                  new String[] {currCopySet.getCopySetID(),sessionName,
                                               currElement.getElementID(),
                                               (pointServiceResult.getResultType() > 0)
                                                 ? pointServiceResult.getECresults()[0].getMsgKey()
                                                 : CmdProcessorBean.UNKNOWN});
          }
          else {
            Service[] elementServices = null;
            try {
              // The cast fails with ClassCastException when the returned array's runtime type is
              // not Service[], even if every entry is a Service.
              elementServices = (Service[]) pointServiceResult.getEntities();
            }
            catch (ClassCastException cce) {
              tLog.exception(8L,this,"addOneCopyset: no service objects",cce);

              throw new RMException("IWNR1136E",
                                    new String[] {currCopySet.getCopySetID(),sessionName,
                                                 currElement.getElementID(),
                                                 pointServiceResult.getECresults()[0].getMsgKey()});
            }
            // keep the first returned service as the hardware of the element.

            copysetElements.put(currElement.getElementID(),new ElementHardware(currElement.getElementID(),elementServices[0]));
          }
        }
        catch (RMException rme) {
          tLog.exception(8L,this,"addOneCopyset: error getting hwlayers",rme);

          CmdResult ecLocError = new CmdResult(rme.getMessageID(), rme.getInserts());
          allResults.add(ecLocError);
          copyLocal.setLastResult(ecLocError);

          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);
          isError = true;
          pointError = true;
          getSessionContext().setRollbackOnly();
          break;
        }
        catch (SOAPException se) {
          CmdResult ecProxyError = new CmdResult("IWNR1051E",
                                                 new String[] { currCopySet.getCopySetID(),sessionName,currElement.getElementID(), se.getMessage() });

          allResults.add(ecProxyError);
          copyLocal.setLastResult(ecProxyError);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          pointError = true;
          getSessionContext().setRollbackOnly();
          break;
        }
        catch (Exception e) {
          tLog.exception(8L,this,"createCopyset: unknown error during hw lookup",e);

          CmdResult ecProxyError = new CmdResult("IWNR1052E",
                                                 new String[] {currCopySet.getCopySetID(),sessionName,currElement.getElementID(), e.getMessage() });

          allResults.add(ecProxyError);
          copyLocal.setLastResult(ecProxyError);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          pointError = true;
          getSessionContext().setRollbackOnly();
          break;
        }
      }

      // On redefine the existing point 0 is kept, so only its creation is skipped. The hardware
      // lookup above still runs for it first, so the source has an entry in copysetElements when a
      // driver has to be created. sourcePoint stays null on redefine, which is why the group calls
      // that take it run only when redefine is false.
      if (redefine && k == 0) {
        continue;  // on redefine - start at volume 2 because we don't create point 1.
      }

      PointLocal pointLocal = null; // initialize point
      try {

        // the create() call on the ejb takes the element key.  If the element key is missing then we have
        // to go to element catalog to get the key for the id provided and if that fails, the
        // ejb create() cannot be done and the copyset is marked invalid.
        if (currElement.getElementKey() == null) {
          try {
            currElement = getElementInfo(currElement,currCopySet.getCopySetID(),sessionName);
            if (currElement.getElementKey() == null) {
              throw new Exception();
            }
            else {
              elements.set(k,currElement);
              currCopySet.setElements(elements);
            }
          }
          catch (Exception e) {
            tLog.exception(8L,this,"addOneCopyset: error retrieving elementKey for point creation", e);
            throw new RMException("IWNR1226E",new String[] {currCopySet.getCopySetID(),sessionName,currElement.getElementID()});
          }
        }
        // The point number is the element's index in the filtered vector, 0 being the source.
        pointLocal = pointHome.create(currElement.getElementKey(), sessionName, k, copyLocal.getCopysetID() );
        tLog.trace(8192L,this,"addOneCopyset","point created : " +pointLocal.getPointID());
        tLog.trace(8192L,this,"addOneCopyset","point associated to copyset : " +copyLocal.getCopysetID() + " " +pointLocal.getPointID());

        // Point 0 is kept as the source point for the session group calls.
        if (k == 0) {
          sourcePoint = pointLocal;
        }
      }
      catch (RMException rme) // error retrieving element details from EC.
      {
        tLog.exception(8L,this,"addOneCopyset: error creating point ejb,error retrieving element info",rme);
        CmdResult failedCreateCopyset = new CmdResult(rme.getMessageID(),rme.getInserts());
        allResults.add(failedCreateCopyset);
        copyLocal.setLastResult(failedCreateCopyset);
        copyLocal.setIsValid(false);
        copyLocal.setIsVerified(false);
        isError = true;
        pointError = true;
        getSessionContext().setRollbackOnly();
        break;
      }
      catch(DuplicateKeyException dke) {
        tLog.exception(8L,this,"addOneCopyset: error creating point ejb, duplicate entry",dke);
        String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                            sessionName,
                                                            currElement.getElementID() };
        CmdResult failedCreateCopyset = new CmdResult("IWNR1006E",failedCreateCopysetInserts);
        allResults.add(failedCreateCopyset);
        copyLocal.setLastResult(failedCreateCopyset);
        copyLocal.setIsValid(false);
        copyLocal.setIsVerified(false);

        isError = true;
        pointError = true;
        getSessionContext().setRollbackOnly();
        break;
      } catch (CreateException ce)  {
        tLog.exception(8L,this,"addOneCopyset: error creating point ejb",ce);
        String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                            sessionName,
                                                            currElement.getElementID() };
        CmdResult failedCreateCopyset = new CmdResult("IWNR1007E",failedCreateCopysetInserts);
        allResults.add(failedCreateCopyset);
        copyLocal.setLastResult(failedCreateCopyset);
        copyLocal.setIsValid(false);
        copyLocal.setIsVerified(false);

        isError = true;
        pointError = true;
        getSessionContext().setRollbackOnly();
        break;
      }
    }

    // After a point error the results are returned directly. The rollback-only mark set in the
    // loop still applies to the transaction.
    if (pointError) {
      return new AddResults(allResults,isError);
    }

    // if the copyset is invalidated, then return the error message of the point.
    if (currCopySet.isValid() == false) {
      // add the source volume to the session group.
      // This has to happen before we do the targets in use.
      if (calledByUser && !redefine) {
        // The source is added to the first session group before anything else is reported. A
        // failure rolls back and returns at once.
        CmdResult[] sourceToGroupResult = addSourceVolumesToGroup(sessionName,currCopySet.getCopySetID(),sourcePoint,allSessionGroups[0]);

        boolean sourceToGroupError = mergeResults(sourceToGroupResult,allResults);

        if (sourceToGroupError == true) {
          isError = true;
          getSessionContext().setRollbackOnly();
          return new AddResults(allResults,isError);
        }
      }
      if (currCopySet.getLastResult() != null) {
        copyLocal.setLastResult(currCopySet.getLastResult());
        allResults.add(new CmdResult( "IWNR1211E", new String[] { currCopySet.getCopySetID(),sessionName}));
      }
      else {
        CmdResult invalidReason = new CmdResult("IWNR1171W",
                                                new String[] { currCopySet.getCopySetID(),sessionName});
        copyLocal.setLastResult(invalidReason);
        allResults.add(invalidReason);
      }
      return new AddResults(allResults,isError);
    }
    // -----------------------------------------------------------------

    // need to get the sequences/driver and the creation types.  the volume
    // sequence will give us the sequence and the mirror type.

    // now pair up the volumes.
    Hashtable seqHash = copyRules.getSequences(); // get the sequences that this copyset
                                                    // belongs to.
    Enumeration seqCollection = seqHash.elements(); // get an enumeration to iterate through them.
    while (seqCollection.hasMoreElements()) { // loop through all the sequences within this copyset
      Sequence currSeq = (Sequence) seqCollection.nextElement();  // get the next sequence.

      // for every pair we need to determine the type of driver we want to create.
      // the driver is determined based on the type of the copy and the types
      // of the volumes.  Once the name of that driver is determined it is
      // looked up; if it does not exist, a new driver is created for that copy.

      PairLocal pairLocal = null;
      Element sourceElement;
      Element targetElement;

      // Sequence source and target are indices into the filtered elements. Vector.get throws
      // ArrayIndexOutOfBoundsException when a rule names a volume number beyond its size.
      try {
        sourceElement = (Element) elements.get(currSeq.getSource());
        targetElement = (Element) elements.get(currSeq.getTarget());
      }
      catch (ArrayIndexOutOfBoundsException aiobe) { // in case volume numbers are invalid...
        tLog.exception(8L,this,"addOneCopyset: incorrect number of volumes in copyset",aiobe);
        String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),sessionName};
        CmdResult failedCreateCopyset = new CmdResult("IWNR1009E",
                                                      failedCreateCopysetInserts);
        allResults.add(failedCreateCopyset);
        copyLocal.setLastResult(failedCreateCopyset);
        copyLocal.setIsValid(false);
        copyLocal.setIsVerified(false);
        isError = true;
        getSessionContext().setRollbackOnly();
        break;
      }

       //  make a call to pairing generator to make sure the targets and source are compatible
      if (calledByUser) {
        try {
          setPairingGeneratorHome();
          PairingGeneratorLocal pairingGenerator = pairingGeneratorHome.create();
          CmdResult isCompatibleResult = pairingGenerator.isCompatible(sessionName,sourceElement.getElementID(),targetElement.getElementID());
          if (isCompatibleResult.getResultType() != 0) {
            allResults.add(isCompatibleResult);
          }
          else {
            tLog.trace(8192L,this,"addOneCopyset","Source " +sourceElement.getElementID() +" and target " +targetElement.getElementID() +" are compatible");
          }
          if (isCompatibleResult.getResultType() == 2) {
            copyLocal.setLastResult(isCompatibleResult);
           copyLocal.setIsValid(false);
           copyLocal.setIsVerified(false);
           isError = true;
           getSessionContext().setRollbackOnly();
           break;
         }
       }
       catch(NamingException ne)
       {
          CmdResult pgNamingError = new CmdResult("IWNR1191E",new String[] { currCopySet.getCopySetID(), sessionName, sourceElement.getElementID(),targetElement.getElementID()});
         allResults.add(pgNamingError);
         copyLocal.setLastResult(pgNamingError);
         copyLocal.setIsValid(false);
         copyLocal.setIsVerified(false);
         isError = true;
         getSessionContext().setRollbackOnly();
         break;
       }
       catch (CreateException ce)
       {
         CmdResult pgCreateError = new CmdResult("IWNR1192E",new String[] { currCopySet.getCopySetID(), sessionName, sourceElement.getElementID(),targetElement.getElementID()});
         allResults.add(pgCreateError);
         copyLocal.setLastResult(pgCreateError);
         copyLocal.setIsValid(false);
         copyLocal.setIsVerified(false);
         isError = true;
         getSessionContext().setRollbackOnly();
         break;
       }
      }
      // create the pair between source and target volumes

       try {

         tLog.trace(8192L,this,"addOneCopyset","Processing pair with source " +sourceElement.getElementID()+" and target " +targetElement.getElementID());
         // The pair is created before its driver is known. It is linked to the driver by name once
         // the driver is found or created.
         pairLocal = pairHome.create(sourceElement.getElementKey(),targetElement.getElementKey(),sessionName,copyLocal.getCopysetID());

         tLog.trace(8192L,this,"addOneCopyset","Pair created : " +sourceElement.getElementID()+" "+targetElement.getElementID());
       }
       catch (DuplicateKeyException dke) {
         tLog.exception(8L,this,"addOneCopyset: error creating pair ejb,  duplicate entry",dke);
         String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                            sessionName,
                                                            sourceElement.getElementID(),
                                                            targetElement.getElementID()};
         CmdResult failedCreateCopyset = new CmdResult("IWNR1010E",
                                                       failedCreateCopysetInserts);
         allResults.add(failedCreateCopyset);
         copyLocal.setLastResult(failedCreateCopyset);
         copyLocal.setIsValid(false);
         copyLocal.setIsVerified(false);
         isError = true;
         getSessionContext().setRollbackOnly();
         break;
        } catch (CreateException ce)  {
            tLog.exception(8L,this,"addOneCopyset: error creating pair ejb",ce);
            String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                 sessionName,
                                                                 sourceElement.getElementID(),
                                                                 targetElement.getElementID()};
            CmdResult failedCreateCopyset = new CmdResult("IWNR1011E",
                                                          failedCreateCopysetInserts);
            allResults.add(failedCreateCopyset);
            copyLocal.setLastResult(failedCreateCopyset);
            copyLocal.setIsValid(false);
            copyLocal.setIsVerified(false);
            isError = true;
            getSessionContext().setRollbackOnly();
            break;
         }
         tLog.trace(8192L,this,"addOneCopyset",
                                                        "Associated pair with copyset : " +copyLocal.getCopysetID());

        // the specific type of the source element is part of the driver type.

        String elementType = sourceElement.getSpecificType();

        // retry getting the volume info if the specific type is null, empty, or just contains the words "specificType"
        if ((elementType == null ||
             elementType.equals("") ||
             elementType.equals("specificType"))
             && (!("UNKNOWN_SPECIFIC_TYPE".equals(elementType)))
             ) {

          try
          {
            sourceElement = getElementInfo(sourceElement,copyLocal.getCopysetID(),sessionName);
            elementType = sourceElement.getSpecificType();
          } catch (ElementNotFoundException e) {
            // could not update the type, don't halt
          } catch (RMException rme) {
            allResults.add(new CmdResult(rme.getMessageID(),rme.getInserts()));
            isError = true;
            getSessionContext().setRollbackOnly();
            break;
          }
        }

        // we now have a copytype, now we need a source type & target type from the volumes.
        String baseCopyType = currSeq.getSequenceType();  // get the name of the sequence type.
        // The driver type is the two strings joined with no separator: specific type "A" and
        // sequence type "B" give "AB".
        String driverType = elementType + baseCopyType;

        String sID = sourceElement.getElementKey();
        String tID = targetElement.getElementKey();

        // The volume type is the element key up to the first ':'. A key "ABC:1" gives "ABC". A key
        // with no ':' makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        int sVolTypeIndex = sID.indexOf(":");
        String sVolType = sID.substring(0,sVolTypeIndex);

        int tVolTypeIndex = tID.indexOf(":");
        String tVolType = tID.substring(0,tVolTypeIndex);

        //  verify that the source/targets are compatible!
        if (!sVolType.equals(tVolType))
        {
          // this is an invalid pair set.  fail out all.
         CmdResult failedCreateCopyset = new CmdResult("IWNR1087E",
                                                       new String[] { currCopySet.getCopySetID(), sessionName });

          allResults.add(failedCreateCopyset);
          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);
          isError = true;
          getSessionContext().setRollbackOnly();
          break;
        }

        Object sVolObject = null;
        Object tVolObject = null;
        // create the volumeID class objects to pass to the driver
        try
        {
          // The class name is built from the volume type. "ABC" gives
          // com.ibm.storage.hw.common.abc.ABCVolumeIdentification. It must have a public
          // constructor taking the element key as a single String.
          String sClassName = new StringBuffer("com.ibm.storage.hw.common.").append
          (sVolType.toLowerCase()).append(".").append(sVolType).append("VolumeIdentification").toString();

          tLog.trace(8192L,this,"addOneCopyset","VolID class for source = " +sClassName);
          Class sParmTypes[] = { String.class };
          Constructor constructor = Class.forName(sClassName).getConstructor(sParmTypes);
          Object sObjs[] = { sID };

          try
          {
            sVolObject = constructor.newInstance(sObjs);
          }
          catch (InvocationTargetException ite)
          {
            tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object", ite);

            Throwable realException = ite.getTargetException();
            CmdResult failedCreateCopyset = new CmdResult();

            if (realException instanceof VolumeBuildException)
            {
              failedCreateCopyset.setMsgKey("IWNR1034E");
              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   sourceElement.getElementID()};
              failedCreateCopyset.setInserts(failedCreateCopysetInserts);
            }
            else
            {
              failedCreateCopyset.setMsgKey("IWNR1036E");
              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   sourceElement.getElementID()};
              failedCreateCopyset.setInserts(failedCreateCopysetInserts);
            }

            allResults.add(failedCreateCopyset);
            copyLocal.setLastResult(failedCreateCopyset);
            copyLocal.setIsValid(false);
            copyLocal.setIsVerified(false);

            isError = true;
            getSessionContext().setRollbackOnly();
            break;  // break out of the sequence loop.
          }

          String tClassName = new StringBuffer("com.ibm.storage.hw.common.").append
            (tVolType.toLowerCase()).append(".").append(tVolType).append("VolumeIdentification").toString();

          tLog.trace(8192L,this,"addOneCopyset","VolID class for target = " +tClassName);
          Class tParmTypes[] = { String.class };

          constructor = Class.forName(tClassName).getConstructor(tParmTypes);
          Object tObjs[] = { tID };
          try
          {
            tVolObject = constructor.newInstance(tObjs);
          }
          catch (InvocationTargetException ite)
          {
            tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object",ite);

            Throwable realException = ite.getTargetException();
            CmdResult failedCreateCopyset = new CmdResult();

            if (realException instanceof VolumeBuildException)
            {
              failedCreateCopyset.setMsgKey("IWNR1035E");
              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   targetElement.getElementID()};
              failedCreateCopyset.setInserts(failedCreateCopysetInserts);
            }
            else
            {
              failedCreateCopyset.setMsgKey("IWNR1037E");
              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   targetElement.getElementID()};
              failedCreateCopyset.setInserts(failedCreateCopysetInserts);
            }

            allResults.add(failedCreateCopyset);
            copyLocal.setLastResult(failedCreateCopyset);
            copyLocal.setIsValid(false);
            copyLocal.setIsVerified(false);

            isError = true;
            getSessionContext().setRollbackOnly();
            break;  // break out of the sequence loop
          }
        }
        catch (ClassNotFoundException cnfe)
        {
          tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object",cnfe);

          String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                              sessionName,
                                                              sourceElement.getElementID(),
                                                              targetElement.getElementID()};

          CmdResult failedCreateCopyset = new CmdResult("IWNR1012E",
                                                        failedCreateCopysetInserts);

          allResults.add(failedCreateCopyset);
          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          getSessionContext().setRollbackOnly();
          break;  // break out of the sequence loop
        }
        catch (InstantiationException ie)
        {
          tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object",ie);
          String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                              sessionName,
                                                              sourceElement.getElementID(),
                                                              targetElement.getElementID()};

          CmdResult failedCreateCopyset = new CmdResult("IWNR1012E",
                                                        failedCreateCopysetInserts);

          allResults.add(failedCreateCopyset);
          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          getSessionContext().setRollbackOnly();
          break;
        }

        catch (IllegalAccessException iae)
        {
          tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object",iae);
          String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                              sessionName,
                                                              sourceElement.getElementID(),
                                                              targetElement.getElementID()};

          CmdResult failedCreateCopyset = new CmdResult("IWNR1012E",
                                                        failedCreateCopysetInserts);

          allResults.add(failedCreateCopyset);
          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          getSessionContext().setRollbackOnly();
          break;
        }
        catch( NoSuchMethodException nsme )
        {
          tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object",nsme);
          String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                              sessionName,
                                                              sourceElement.getElementID(),
                                                              targetElement.getElementID()};

          CmdResult failedCreateCopyset = new CmdResult("IWNR1012E",
                                                        failedCreateCopysetInserts);

          allResults.add(failedCreateCopyset);
          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          getSessionContext().setRollbackOnly();
          break;
        }

        // create the driver name using the sequence.
        String driverName = determineDriverName(elementType,baseCopyType,sVolObject,tVolObject);
        tLog.trace(8192L,this,"addOneCopyset","Driver name = " +driverName);

        DriverLocal driverLocal = null; // the object containing the Driver
        if (driverName != null)  // if the driver name is known, then we can
                                 // create or find the Driver
        {
          try
          {
            // Drivers are keyed by name and session, so copysets with the same driver name in a
            // session share one. A new driver is created only when none is found.
            driverLocal = driverHome.findByPrimaryKey(new com.ibm.storage.rm.ejb.DriverKey(driverName,sessionName));
          }
          catch (FinderException fe)  // driver does not exist yet, create it
          {
            try
            {
              // These entries exist because a valid copyset gets one ElementHardware per element
              // ID from the point loop. Invalid copysets have already returned before this loop,
              // so this lookup only happens when the map was filled.
              ElementHardware srcEH = (ElementHardware) copysetElements.get(sourceElement.getElementID());
              ElementHardware tgtEH = (ElementHardware) copysetElements.get(targetElement.getElementID());

              Service srcService = srcEH.getService();
              Service tgtService = tgtEH.getService();

              driverLocal = driverHome.create(driverName,sessionName,baseCopyType,currSeq.getName(),driverType,srcService,tgtService);

              tLog.trace(8192L,this,"addOneCopyset","Driver created : " +driverLocal.getDriverName());
            }
            catch (DriverException de)
            {
              tLog.exception(8L,this,"addOneCopyset: RM error creating driver ejb, internal driver error",de);

              CmdResult drvError = new CmdResult(de.getMessageID(),de.getInserts());
              allResults.add(drvError);
              copyLocal.setLastResult(drvError);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);
              isError = true;
              getSessionContext().setRollbackOnly();
              break;
            }
            catch (DuplicateKeyException dke)
            {
              tLog.exception(8L,this,"addOneCopyset: error creating driver ejb,  duplicate entry",dke);

              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),sessionName,driverName};

              CmdResult failedCreateCopyset = new CmdResult("IWNR1013E",
                                                            failedCreateCopysetInserts);

              allResults.add(failedCreateCopyset);
              copyLocal.setLastResult(failedCreateCopyset);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);

              isError = true;
              getSessionContext().setRollbackOnly();

              break;  // break out of the pair create.
            }
            catch (CreateException ce)
            {
              tLog.exception(8L,this,"addOneCopyset: error creating driver ejb",ce);

              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),sessionName,driverName};

              CmdResult failedCreateCopyset = new CmdResult("IWNR1014E",
                                                            failedCreateCopysetInserts);

              allResults.add(failedCreateCopyset);
              copyLocal.setLastResult(failedCreateCopyset);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);
              isError = true;
              getSessionContext().setRollbackOnly();
              break;
            }
          } // end of catch for driver finder
          tLog.trace(8192L,this,"addOneCopyset","Associated Driver to session : " +driverLocal.getDriverName());

          // driver has been created or retrieved from datastore...
          // call create pair on the driver for this pair.

          pairLocal.setDriverID(driverLocal.getDriverName());

          tLog.trace(8192L,this,"addOneCopyset","Associated Pair to Driver : " +driverLocal.getDriverName());

          try
          {
            // The driver is marked in use before the pair is created on it.
            driverLocal.setInUse(true);
            CmdResult[] callResults = driverLocal.createPair(pairLocal, currSeq.getDefaultCreateFlags());

              // Error results from createPair set the error status but do not request rollback.
              boolean errorResult = mergeResults(callResults,allResults);
              if (errorResult == true) {
                isError = true;
              }
            } // try
            catch (ControlException ce)
            {
              tLog.exception(8L,this,"addOneCopyset: in call to Driver",ce);

              CmdResult exceptionResult = new CmdResult(ce.getMessageID(), ce.getInserts());
              allResults.add(exceptionResult);
              copyLocal.setLastResult(exceptionResult);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);

              isError = true;
              mergeResults(ce.getCmdResults(),allResults);
              getSessionContext().setRollbackOnly();
            }
            catch (RMException rme) {
              tLog.exception(8L,this,"addOneCopyset: failed in call on Driver",rme);

              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   ProcessorHelper.translateVolID(pairLocal.getSourceID()),
                                                                   ProcessorHelper.translateVolID(pairLocal.getTargetID())};

              CmdResult failedCreateCopyset = new CmdResult("IWNR1015E",
                                                            failedCreateCopysetInserts);

              allResults.add(failedCreateCopyset);
              copyLocal.setLastResult(failedCreateCopyset);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);

              isError = true;
              getSessionContext().setRollbackOnly();
              break;
            }
            catch (Exception e)
            {
              tLog.exception(8L,this,"addOneCopyset: failed in call to Driver",e);

              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   ProcessorHelper.translateVolID(pairLocal.getSourceID()),
                                                                   ProcessorHelper.translateVolID(pairLocal.getTargetID())};

              CmdResult failedCreateCopyset = new CmdResult("IWNR1016E",
                                                            failedCreateCopysetInserts);

              allResults.add(failedCreateCopyset);
              copyLocal.setLastResult(failedCreateCopyset);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);
              isError = true;

              getSessionContext().setRollbackOnly();
              break;
            }

            // This block runs inside the sequence loop, once for every sequence processed rather
            // than once per copyset. Source group handling happens only for a new copyset, and
            // target marking covers every entry of targetsToMarkUnavailable.
            if (calledByUser) {
              // for a new copyset add the source volume to the session's group,
              // then mark the target volumes as unavailable.
              boolean addedSourceVolume = false;
              boolean markedTargetVolumes = false;

              if (!redefine) {
                CmdResult[] sourceToGroupResult = addSourceVolumesToGroup(sessionName,currCopySet.getCopySetID(),sourcePoint,allSessionGroups[0]);
                // Only the first result's type is checked to decide whether to drop the earlier
                // results.
                if (sourceToGroupResult.length != 0) {
                  if (sourceToGroupResult[0] != null) {
                   if (sourceToGroupResult[0].getResultType() > 0) {
                     // drop the results collected so far if adding the source to the group failed
                     allResults = new Vector();
                   }
                 }
                }

                boolean sourceToGroupError = mergeResults(sourceToGroupResult,allResults);

                if (sourceToGroupError == true) {
                  isError = true;
                  getSessionContext().setRollbackOnly();
                  break;
                }
                addedSourceVolume = true;
              }

              tLog.trace(8192L,this,"addOneCopyset",
                         "Prior to marking targets in use: " +
                         "calledByUser = " +calledByUser + " (2)");
              // The rollback is deferred so the source group add and any availability changes
              // already made can be undone first.
              boolean setRollback = false;
              // With no targets to mark, the catalog is not called and no undo is needed.
              if (targetsToMarkUnavailable.size() != 0) {

                try {
                  String[] tempArray = new String[0];
                  ElementCatalogResult ecResult = elementProvider.updateAvailabilityForElement((String[]) this.elementsToElementIDs(targetsToMarkUnavailable).toArray(tempArray),
                                                                                               false,
                                                                                               sessionName,
                                                                                               "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
                  tLog.trace(8192L,this,"addOneCopyset","After marking targets not available:" +ecResult.toString());

                  if (ecResult.getResultType() > 0) {
                    String errors = "";
                    ECResult[] ecresults = ecResult.getECresults();
                    int numErrors = 0;

                   // The separator is added for every index after the first, even when that entry
                   // succeeded. For results [ok, E1, E2] the text is ", E1, E2".
                   for (int k = 0; k < ecresults.length; k++) {

                     if (k > 0) {
                       errors = errors+", ";
                     }

                     ECResult currResult = ecresults[k];
                     if (currResult.getResultType() > 0) {
                       numErrors = numErrors + 1;
                       errors = errors+currResult.getMsgKey();
                     }
                   }

                   // The undo flag is set only when fewer entries failed than there are targets,
                   // so at least one was really marked. With 3 targets and 1 failed entry, 2 were
                   // marked and get reverted. The revert below is sent for the whole target list.
                   if (numErrors < targetsToMarkUnavailable.size()) {
                     markedTargetVolumes = true;
                   }

                   throw new RMException("IWNR1091E",
                                         new String[] { currCopySet.getCopySetID(), sessionName,errors});
                  }
                }
                catch (SOAPException se) {
                  tLog.exception(8L,this,"addOneCopyset: failed marking targets in use",se);

                  allResults.add(new CmdResult("IWNR1047E",
                                 new String[] { currCopySet.getCopySetID(), sessionName, se.getMessage()}));
                  isError = true;
                  setRollback = true;
                }
                catch (RMException rme) {
                  tLog.exception(8L,this,"addOneCopyset: failed marking targets in use",rme);

                  // An RMException here, or any other exception, replaces all earlier results, so
                  // the availability error is the one reported. A SOAPException keeps them.
                  allResults = new Vector();
                  allResults.add(new CmdResult(rme.getMessageID(),rme.getInserts()));
                  isError = true;
                  setRollback = true;
                }
                catch (Exception e) {
                  tLog.exception(8L,this,"addOneCopyset: failed marking targets in use",e);

                  allResults = new Vector();
                  allResults.add(new CmdResult("IWNR1048E",new String[] { currCopySet.getCopySetID(), sessionName, e.getMessage()}));

                  isError = true;
                  setRollback = true;
                }
              }
              if (setRollback) {
                // The source point is taken out of the first session group again. If that fails,
                // the command still rolls back and only warning IWNR1221W is added.
                if (addedSourceVolume) {
                  // first remove the volume from the target group
                  try {
                    ElementCatalogResult sourceToGroupResult = groupProvider.removeFromGroup(allSessionGroups[0].getGroupID(), new String[] { sourcePoint.getPointID() });
                    if (sourceToGroupResult.getResultType() > 0) {
                      throw new Exception();
                    }
                  }
                  catch (Exception e1) {
                    CmdResult errorRemove = new CmdResult("IWNR1221W",
                                                          new String[] { sessionName,
                                                                         currCopySet.getCopySetID(),
                                                                         sourcePoint.getPointID(),
                                                                         allSessionGroups[0].getGroupID()});
                    allResults.add(errorRemove);
                  }
                }
               if (markedTargetVolumes) {
                 try {
                   // Marked targets are set back to available with the same lock string. Any
                   // failure here is ignored, since the transaction is being rolled back anyway.
                   elementProvider.updateAvailabilityForElement((String[]) this.elementsToElementIDs(targetsToMarkUnavailable).toArray(new String[0]),
                                                                                                true,
                                                                                                sessionName,
                                                                                                "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
                    }
                 catch (Exception e) {}
               }

               getSessionContext().setRollbackOnly();
               break;
            }
          } // end of handling of the groups and targets

          // Targets that a redefine freed are released only after the pair, driver and target
          // marking succeeded for this sequence.
          if (redefine) {
             tLog.trace(8192L,this,"addOneCopyset","Marking targets available at end of redefine= ");
             if (targetsToMarkAvailable.size() != 0) {
               allResults.addAll(markTargetsAvailable(currCopySet.getCopySetID(),targetsToMarkAvailable));
             }
          }

          // Each completed sequence adds one IWNR1008I result and overwrites the copyset's last
          // result.
          CmdResult copysetSuccess = new CmdResult("IWNR1008I",
                                                   new String[] { currCopySet.getCopySetID(),sessionName});

          copyLocal.setLastResult(copysetSuccess); // copyset was a complete success
          allResults.add(copysetSuccess);
        }

        else {  // driver name is unknown, the copyset fails
          String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),sessionName,
          ProcessorHelper.translateVolID(pairLocal.getSourceID()),
          ProcessorHelper.translateVolID(pairLocal.getTargetID())};
          CmdResult failedCreateCopyset = new CmdResult("IWNR1017E",failedCreateCopysetInserts);
          allResults.add(failedCreateCopyset);

          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);
          isError = true;
          getSessionContext().setRollbackOnly();
          break;
        }
      }

    // Any failure that marked the transaction rollback-only ends here. The collected results
    // travel inside AddProcessorAddException, and the transaction is discarded. Earlier returns,
    // such as after a point error or a failed source group add, bypass this throw even when
    // rollback was requested.
    if (getSessionContext().getRollbackOnly()) {
      tLog.trace(8192L,this,"addOneCopyset","transaction was marked for rollback");
      throw new AddProcessorAddException(new AddResults(allResults,isError));
    }
    tLog.exit(4096L,"AddProcessor","addOneCopyset");

    return new AddResults(allResults,isError);
  }

   /**
    * Removes copy relationships from the session.
    *
    * @param sessionName the name of the session
    * @param copysets an array of copysets that define the copy relations to be removed.
    * @return RMCmdResult holding the results for each copyset.
    */
   public RMCmdResult destroyCopyset(String sessionName, String[] copysets)
   {
      tLog.entry(4096L,"CmdProcessorBean","destroyCopyset",
            sessionName);
      boolean isError = false;
      Vector resultsVector = new Vector();
      Vector tempResults = new Vector();
      Element e[] = new Element[0];
      Vector copysetResults = new Vector();
      String[] copysetKeys = new String[0];
      SessionLocal sessLocal = null;

      if (sessionName != null)
         sessionName = sessionName.trim();
      String[] resultsInserts = {sessionName};
      // Starts as the success message. Failures below replace the key, and per-copyset outcomes
      // are attached as results.
      RMCmdResult results = new RMCmdResult("IWNR1058I",resultsInserts,
            new java.util.Date());


      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1157E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      //check the copyset names.  If they haven't been set, there is nothing to destroy.
      if (copysets == null)
      {
         results.setMsgKey("IWNR1158E");
         results.setInserts(new String[]{sessionName});
         results.writeToLog();
         return results;
      }

      try
      {
         setHomes();

         // See if the session exists first....
         try
         {
            // The session reference is not used further; this lookup only proves the session
            // exists before any copyset is touched.
            sessLocal = retrieveSession(sessionName);
         }
         catch(RMException rme)
         {
            tLog.exception(8L,this,
                  "destroyCopyset: session doesn't exist", rme);
            results.setMsgKey("IWNR1143E");
            results.setInserts(new String[]{sessionName});
            results.writeToLog();
            return results;
         }

         // The loop and every message insert use the keys returned here, not the names the caller
         // passed.
         copysets = getElementKeys(copysets);
         for(int i=0;i<copysets.length;i++)
         {
            copysetResults = new Vector();
            try
            {
               //look up the copyset by its key within the session
               if (copysets[i] != null && !copysets[i].equals(""))
               {
                  CopysetLocal currCopyset = 
                     copyHome.findCopysetUsingWildcard(copysets[i], sessionName);
                  // A null lookup is routed through the FinderException handler, so it is reported
                  // as IWNR1092E like a copyset that was not found.
                  if (currCopyset == null)
                     throw new FinderException();
                  //If we can destroy the copyset, then pass back a copyset
                  //remove message.   
                  boolean removeError = removeCopyset(sessionName, 
                        currCopyset, resultsVector, false);
                  // On a failed removal no IWNR1095I entry is added here for this copyset; only
                  // the overall error flag is set.
                  if (removeError)
                     isError = true;
                  else
                     resultsVector.add(new CmdResult("IWNR1095I",
                           new String[]{ProcessorHelper.translateVolID(copysets[i]),sessionName}));
               }
            }
            catch(FinderException e1)
            {
               // Caught per copyset so one missing copyset is reported and the rest of the loop
               // still runs.
               tLog.exception(8L,this,
                     "destroyCopyset: could not find copyset",e1);
               resultsVector.add(new CmdResult("IWNR1092E", 
                     new String[]{ProcessorHelper.translateVolID(copysets[i]),sessionName}));
               isError = true;
            }
         }//for

      }//try outside loop
      catch(NamingException ne)
      {
         tLog.exception(8L,this,
               "destroyCopyset: error setting homes", ne);
         results.setMsgKey("IWNR1059E");
         return results;
      }
      catch(Exception e3)
      {
         // Any other exception stops the loop, so the remaining copysets are not processed.
         // Results gathered so far are still returned, and the overall key reflects only failures
         // recorded before the exception.
         tLog.exception(8L,this,
               "destroyCopyset: error destroying copysets", e3);
      }


      // Any per-copyset failure turns the overall message into IWNR1093E, while successful
      // removals keep their IWNR1095I entries.
      if (isError)
         results.setMsgKey("IWNR1093E");
      results.setResults((CmdResult[])resultsVector.toArray(new CmdResult[0]));
      results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean","destroyCopyset");
      return results;
   }

   /**
    * Recreate a copyset in the session.
    *
    * @param sessionName the session name
    * @param copysetID the id of the copyset
    * @param newCopyset the copyset object that defines the copy relationship
    * @param writeToLog true if the result should be written to the log
    * @return RMCmdResult which contains an array of CmdResult objects that have been setup.
    */
   public RMCmdResult recreateCopyset(String sessionName, 
         String copysetID, CopySet newCopyset,
         boolean writeToLog )
   {
      tLog.entry(4096L,"CmdProcessorBean",
            "recreateCopyset(internal)",sessionName + " "+copysetID+" "+writeToLog);
      // Used only for early validation failures; it is replaced by the object addCopysets returns.
      RMCmdResult results = new RMCmdResult();

      if (sessionName != null)
         sessionName = sessionName.trim();
      if (copysetID != null)
         copysetID = copysetID.trim();

      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1159E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      //check the copyset key
      if (copysetID == null || copysetID.equals(""))
      {
         results.setMsgKey("IWNR1169E");
         results.setInserts(new String[]{sessionName});
         results.writeToLog();
         return results;
      }

      //check the copyset
      if (newCopyset == null)
      {
         results.setMsgKey("IWNR1170E");
         results.setInserts(new String[]{sessionName});         
         results.writeToLog();
         return results;
      }

      //add the copyset again as an internal (not user) redefine
      results = addCopysets(sessionName, new CopySet[]{newCopyset}, false, false, true);

      // A result type of 0 means success. Any other value replaces the key with IWNR1050E.
      if (results.getResultType() == 0)
      {
         results.setMsgKey("IWNR1105I");
         results.setInserts(new String[]{copysetID, sessionName});
      }
      else
      {
         results.setMsgKey("IWNR1050E");
         results.setInserts(new String[]{copysetID, sessionName});
      }

      // Validation failures above are always written to the log; this flag only controls logging
      // of the addCopysets outcome, so a caller passing false must log or report it itself.
      if (writeToLog)
         results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean",
            "recreateCopyset(internal)");
      return results;
   }

   /**
    * Recreate a copyset in the session.
    *
    * @param sessionName the session name
    * @param copysetID the id of the copyset
    * @param newCopyset The copyset object that defines the copy relationship.
    * @return RMCmdResult which contains an array of CmdResult objects that have been setup.
    */
   public RMCmdResult recreateCopyset(String sessionName, 
         String copysetID, CopySet newCopyset)
   {
      tLog.entry(4096L,"CmdProcessorBean",
            "recreateCopyset",sessionName+" "+copysetID);
      RMCmdResult results = new RMCmdResult();

      if (sessionName != null)
         sessionName = sessionName.trim();
      if (copysetID != null)
         copysetID = copysetID.trim();

      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1159E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      //check the copyset key
      if (copysetID == null || copysetID.equals(""))
      {
         results.setMsgKey("IWNR1169E");
         results.setInserts(new String[]{sessionName});
         results.writeToLog();
         return results;
      }

      //check the copyset
      if (newCopyset == null)
      {
         results.setMsgKey("IWNR1170E");
         results.setInserts(new String[]{sessionName});         
         results.writeToLog();
         return results;
      }

      results = addCopysets(sessionName, new CopySet[]{newCopyset}, true, false, true);

      if (results.getResultType() == 0)
      {
         results.setMsgKey("IWNR1105I");
         results.setInserts(new String[]{copysetID, sessionName});
      }
      else
      {
         results.setMsgKey("IWNR1050E");
         results.setInserts(new String[]{copysetID, sessionName});
      }

      results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean","recreateCopyset");
      return results;
   }

   /**
    * Recreate multiple copysets at a time.
    * @param sessionName the session name
    * @param copysets the copysets to recreate
    * @param writeToLog true if the result should be written to the log
    * @return RMCmdResult which contains an array of CmdResult objects that have been setup.
    */
   public RMCmdResult recreateCopyset(String sessionName,
         CopySet[] copysets, boolean writeToLog)
   {
      tLog.entry(4096L,"CmdProcessorBean",
            "recreateCopyset(internal-multiple)",sessionName + " "+writeToLog);
      RMCmdResult results = new RMCmdResult();

      if (sessionName != null)
         sessionName = sessionName.trim();

      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1159E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      //check the copyset
      if (copysets == null)
      {
         results.setMsgKey("IWNR1170E");
         results.setInserts(new String[]{sessionName});         
         results.writeToLog();
         return results;
      }


      results = addCopysets(sessionName, copysets, false, false, true);

      if (results.getResultType() == 0)
      {
         results.setMsgKey("IWNR1222I");
         results.setInserts(new String[]{sessionName});
      }
      else
      {
         results.setMsgKey("IWNR1223E");
         results.setInserts(new String[]{sessionName});
      }

      // Validation failures above are always logged; this flag only controls logging of the
      // addCopysets outcome.
      if (writeToLog)
         results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean",
            "recreateCopyset(internal-multiple)");
      return results;
   }

   public RMCmdResult recreateCopyset(String sessionName,
         CopySet[] copysets)
   {
      tLog.entry(4096L,"CmdProcessorBean",
            "recreateCopyset",sessionName);
      RMCmdResult results = new RMCmdResult();
      if (sessionName != null)
         sessionName = sessionName.trim();

      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1159E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      //check the copyset
      if (copysets == null)
      {
         results.setMsgKey("IWNR1170E");
         results.setInserts(new String[]{sessionName});         
         results.writeToLog();
         return results;
      }

      results = addCopysets(sessionName, copysets, true, false, true);

      if (results.getResultType() == 0)
      {
         results.setMsgKey("IWNR1222I");
         results.setInserts(new String[]{sessionName});
      }
      else
      {
         results.setMsgKey("IWNR1223E");
         results.setInserts(new String[]{sessionName});
      }

      results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean","recreateCopyset");
      return results;
   }

   /**
    * Marks the given copysets of the session as verified.  Copysets that
    * are not valid are rejected.
    *
    * @param sessionName the session name
    * @param copysets String array representing the copyset ids to verify
    * @return RMCmdResult which contains an array of CmdResult objects that have been setup.
    */
   public RMCmdResult approveCopyset(String sessionName, String[] copysets)
   {
      SessionLocal sessLocal = null;
      if (sessionName != null)
         sessionName = sessionName.trim();
      // Starts as the success message. Each copyset appends its own message below.
      RMCmdResult results = new RMCmdResult("IWNR1111I",new String[]{sessionName});
      boolean isError = false;

      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1160E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      if (copysets == null)
      {
         results.setMsgKey("IWNR1161E");
         results.setInserts(new String[]{sessionName});
         results.writeToLog();
         return results;
      }

      try
      {
         //make sure session exists first before looking up copysets
         try
         {
            // A missing session is rethrown as IWNR1142E and caught by the outer handler, which
            // replaces the overall key and inserts and skips the copyset loop.
            sessLocal = retrieveSession(sessionName);
         }
         catch (RMException rme)
         {
            tLog.exception(8L,this,
               "verifyCopyset: session doesn't exist",rme);            
            throw new RMException("IWNR1142E",new String[]{sessionName});
         }

         setCopySetHome();

         copysets = getElementKeys(copysets);
         for(int i=0;i<copysets.length;i++)
         {
            try
            {
               //look up the copyset by its key within the session
               if (copysets[i] != null && !copysets[i].equals(""))
               {
                  CopysetLocal copyset = copyHome.findCopysetUsingWildcard(copysets[i],
                        sessionName);
                  if (copyset == null)
                     throw new FinderException();
                  // An invalid copyset throws before setIsVerified, so it is never marked
                  // verified. The inner handler appends the exception's message and the loop
                  // continues.
                  if (!copyset.getIsValid())
                  {
                     throw new RMException("IWNR1049E",new String[]
                        {ProcessorHelper.translateVolID(copysets[i]),sessionName});
                  }
                  copyset.setIsVerified(true);
                  results.appendMsg("IWNR1112I",new String[]
                     {ProcessorHelper.translateVolID(copysets[i]),sessionName});                    
               }//end if                  
            }
            catch(FinderException fe)
            {
               tLog.exception(8L,this,
                  "verifyCopyset: could not find copyset "+copysets[i],fe);
               results.appendMsg("IWNR1113E",new String[]
                  {ProcessorHelper.translateVolID(copysets[i]),sessionName});
               isError = true;
            }
            catch(RMException rme)
            {
               tLog.exception(8L,this,"verifyCopyset: verify failed",rme);
               results.appendMsg(rme.getMessageID(),rme.getInserts());
               isError = true;
            }
         }
      }
      catch(NamingException ne)
      {
         tLog.exception(8L,this,
               "verifyCopyset: could not find copyset home",ne);
         results.setMsgKey("IWNR1114E");
      }      
      catch(RMException rme)
      {
         results.setMsgKey(rme.getMessageID());
         results.setInserts(rme.getInserts());
      }
      catch(Exception e3)
      {
         tLog.exception(8L,this,
               "verifyCopyset: catchall exception",e3);
      }

      // One failed copyset makes the overall key IWNR1115E even when others were verified. Their
      // IWNR1112I messages stay appended.
      if (isError)
         results.setMsgKey("IWNR1115E");
      results.writeToLog();
      return results;
   }


   /**
    * Runs a user command that is defined in the copy rules of the session.
    * @param sessionName - name of the session
    * @param cmd - string representing command
    * @return RMCmdResult - array of cmdresult objects
    */
   public RMCmdResult runCommand(String sessionName,String cmd)
   {
      tLog.entry(4096L,"CmdProcessorBean","runCommand",
            sessionName+" "+cmd);
      SessionLocal sessLocal = null;
      if (sessionName != null)
         sessionName = sessionName.trim();
      if (cmd != null)
         cmd = cmd.trim();
      String[] resultsInserts = {cmd,sessionName};
      RMCmdResult results = new RMCmdResult("IWNR1026I",resultsInserts,
            new java.util.Date());

      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1162E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      if (cmd == null || cmd.equals(""))
      {
         results.setMsgKey("IWNR1163E");
         results.setInserts(new String[]{sessionName});
         results.writeToLog();
         return results;
      }

      CmdResult allCmdResults[] = new CmdResult[1];
      Vector allResults = new Vector();
      boolean isError = false;

      try
      {
         setSessionHome();
         setDriverHome();
         // Both homes are set before the lookup. A naming failure returns IWNR1028E and a missing
         // session returns IWNR1029E, each keeping the initial {cmd, sessionName} inserts.
         sessLocal = retrieveSession(sessionName);
      }
      catch(NamingException ne)
      {
         tLog.exception(8L,this,
               "runCommand: error setting homes",ne);
         results.setMsgKey("IWNR1028E");
         results.writeToLog();
         return results;
      }      
      catch(RMException rme)
      {
         results.setMsgKey("IWNR1029E");
         results.writeToLog();
         return results;
      }


      String state = sessLocal.getState();
      CopyRules rules = sessLocal.getCopyRules();
      tLog.trace(8192L, this, "runCommand",
            "Copyrules: "+rules);

      // Checking the rules before the state gives two distinct errors. IWNR1174E means the command
      // is unknown to these copy rules. IWNR1031E means it is known but not allowed in the current
      // state.
      if(!rules.isCmdValid(cmd))
      {
         tLog.trace(8192L,this,"runCommand",
               "The command entered was not defined to the copyrules");
         results.setMsgKey("IWNR1174E");
         results.setInserts(new String[]{cmd,sessionName,rules.getName()});
         results.writeToLog();
         return results;
      }

      //check if the state is defined in the copy rules.  If not
      //there was an error in defining the copy rules.
      State ruleState = rules.getState(state);
      // A session state missing from its own copy rules means the rules were defined wrongly, not
      // that the user erred.
      if (ruleState == null)
      {
         tLog.trace(8192L,this,"runCommand",
               "If we are here copyrules were defined wrong: state =  "+state+
               " is not in the copyrules");
         String[] stateNotFoundInserts = {cmd,sessionName,state};
         results.setInserts(stateNotFoundInserts);
         results.setMsgKey("IWNR1030E");
         results.writeToLog();
         return results;
      }

      //The command should be available since it was defined
      //in the copyrules.  If it isn't, throw an error.  If it
      //is, run the command.
      UserCommand usrCmd = ruleState.getUserCommand(cmd);
      if (usrCmd == null)
      {
         tLog.trace(8192L,this,"runCommand",
               "Command entered not available while in state "+state);
         String[] cmdNotAllowedInserts = {cmd,sessionName,state};
         results.setInserts(cmdNotAllowedInserts);
         results.setMsgKey("IWNR1031E");
         results.writeToLog();
         return results;
      }

      //note that the command being processed has started
      sessLocal.setCmdBeingProcessed(cmd);
      String opName = usrCmd.getOperationName();
      String stepName = usrCmd.getStep();
      try
      {
         OperationResult opResults = runOperation(sessLocal, rules, opName,stepName);
         allResults.addAll(opResults.getAllResults());

         //if there were errors, make sure to note them.
         if (opResults.isError())
            isError = true;
         tLog.trace(8192L,this,"runCommand",
               "Size of results after running operation is "+allResults.size());
      }
      catch(RMOperationFatalException rmofe)
      {
         tLog.exception(8L,this,
               "runCommand: operation received fatal error",rmofe);
         isError = true;
         // On a fatal error the results come only from the exception, because addAll above ran
         // only on success.
         allResults = rmofe.getCmdResults();
      }
      //tell session that the cmd is finished being processed;  clear the command.
      sessLocal.setCmdBeingProcessed("");


      // The operation's results are attached whether or not it failed; only the overall key
      // changes.
      if (isError)
         results.setMsgKey("IWNR1027E");
      // The typed zero-length array makes toArray return a CmdResult[] so the cast on the raw
      // Vector succeeds.
      results.setResults((CmdResult[])allResults.toArray(new CmdResult[0]));
      results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean","runCommand");
      return results;

   }

    /**
     * Runs the steps of the named operation from stepName to the last step, running each step's
     * actions in order. Command actions fan out to every driver of the action's sequence in this
     * session, and operation actions recurse.
     */
    public OperationResult runOperation(SessionLocal sessLocal, CopyRules rules, String opName, String stepName) throws RMOperationFatalException {
        tLog.entry(4096L, "CmdProcessorBean", "runOperation", new StringBuffer().append(rules.getName()).append(" ").append(opName).append(" ").append(stepName).toString());
        Vector allResults = new Vector();
        boolean isError = false;
        Operation op = rules.getOperation(opName);
        int steploc = op.getStepLocation(stepName);
        int numSteps = op.getNumSteps();
        String sessionName = sessLocal.getSessionName();

        // run through all steps starting at the passed-in number
        for (int i = steploc; i < numSteps; i++) {
            Step step = op.getStepByNumber(i);

            //run through all actions for the step
            int numActions = step.actions.size();
            tLog.trace(8192L, this, "runOperation", new StringBuffer().append("Runing Step ").append(step.getName()).append(" number of actions is ").append(step.actions.size()).toString());

            for (int j = 0; j < numActions; j++) {
                Action currAction = step.getActionByNumber(j);
                tLog.trace(8192L, this, "runOperation", new StringBuffer().append("Action class is a ").append(currAction.getClass()).toString());

                if (CommandAction.class.isInstance(currAction)) {
                    //Setup call to driver - find all drivers for this sequence name
                    CommandAction currCmdAction = (CommandAction) currAction;
                    tLog.trace(8192L, this, "runOperation", new StringBuffer().append("Running CmdAction ").append(currCmdAction.getCmdName()).toString());
                    Collection allDrivers = null;
                    try {
                        setDriverHome();
                        allDrivers = driverHome.findBySequence(currCmdAction.getSequenceName(), sessionName);
                    }
                    catch (NamingException ne) {
                        tLog.exception(8L, this, "runOperation: ne error finding drivers", ne);
                    }
                    catch (FinderException fe) {
                        tLog.exception(8L, this, "runOperation: fe error finding drivers", fe);
                    }

                    //keep track of the number of drivers run and the number with errors
                    int numDrivers = allDrivers != null ? allDrivers.size() : -1;
                    int numFailedDrivers = 0;

                    // For each driver in the list, run the cmdAction and
                    // record result
                    if (allDrivers != null) {
                      //Run each driver under it's own Thread
                        Iterator driverIterator = allDrivers.iterator();
                        CmdFlags cmdFlags = currCmdAction.getInputParms();
                        tLog.trace(8192L, this, "runOperation", new StringBuffer().append("CmdAction's input parms: ").append(cmdFlags).toString());
                        // The timestamp is set once, before any thread starts, so every driver in
                        // this action sees the same value.
                        cmdFlags.setTimestamp();

                        //create a thread group to run all of the drivers in
                        ThreadGroup tg = new ThreadGroup("driverThreads");
                        //Create a Vector to hold all of the RunSplitters
                        Vector splitters = new Vector();
                        Vector threads = new Vector();
                        //create a RunSplitter Object to hold all of the run information
                        //and start it in a new Thread in it's thread group
                        //then at the end of the while loop wait for all of them to
                        //finish
                        while (driverIterator.hasNext()) {
                          DriverLocal drv = (DriverLocal) driverIterator.next();
                          // Every driver gets its own RunSplitter on its own thread, and all of
                          // them share the same CmdFlags instance and CommandAction.
                          RunSplitter rs = new RunSplitter(drv,currCmdAction,cmdFlags);
                          splitters.add(rs);
                          Thread t = new Thread(tg,rs);
                          threads.add(t);
                          t.start();
                        }
                        //need to wait for all of the threads to finish before gathering the results.
                        System.out.println(new StringBuffer().append("Active Count = ").append(tg.activeCount()).toString());
                        try{
                          // Every driver thread is joined, so results are only read once no
                          // thread in the group is still running.
                          for (int w = 0; w < threads.size(); w++) {
                            ((Thread) threads.get(w)).join();
                          }
                        }catch(Exception e){e.printStackTrace();}
                        System.out.println("Exit");
                        //Iterate through all the splitters and collect the results
                        Iterator iter = splitters.iterator();
                        // Results are gathered in the order the splitters were created, which is
                        // the driver iteration order, not the order the threads finished.
                        while(iter.hasNext()){
                          RunSplitter split = (RunSplitter)iter.next();
                          if(split!=null){
                          allResults.addAll(split.allResults);
                            if(split.isError)isError=true;
                            // A driver with no pairs is removed from the total instead of being
                            // counted as failed.
                            if(split.noPairs)numDrivers--;
                            else{
                              if(split.isFailed)numFailedDrivers++;
                            }

                          }
                        }
                      }// end if(allDrivers!=null)
                      else{
                      // got back a null for all drivers
                        numDrivers=-1;
                        numFailedDrivers=-1;
                      }
                      //Determine if a fatal error occurred
                    // i.e. all drivers aborted
                    if (numDrivers ==
                        numFailedDrivers) {
                      // When every driver had no pairs, or the finder returned an empty
                      // collection, both counters are 0. That only adds the IWNR1210W warning and
                      // marks the operation as an error, and the remaining actions still run.
                      if(numDrivers!=0){
                        String[] allFailedInserts = {
                            op.getName(), step.getName(),
                            sessionName,
                            currCmdAction.getCmdName()};
                           CmdResult accessResult = new CmdResult(
                               "IWNR1038E", allFailedInserts);
                           allResults.add(accessResult);
                           // Throwing here abandons all remaining actions and steps; allResults,
                           // including the IWNR1038E entry, travels with the exception.
                           throw new RMOperationFatalException("IWNR1038E", allFailedInserts, allResults);
                      }
                      else{
                        CmdResult noDrivers = new CmdResult("IWNR1210W",new String[]{currCmdAction.getCmdName(),currCmdAction.getSequenceName(),sessionName});
                        allResults.add(noDrivers);
                        isError = true;
                      }
                    }
                }
                else if (OperationAction.class.isInstance(currAction)) {
                    OperationAction currOperation = (OperationAction) currAction;
                    tLog.trace(8192L, this, "runOperation", new StringBuffer().append("Run OpAction ").append(currOperation.getOperationName()).toString());
                    try {
                        // A nested operation runs recursively with the same session and rules,
                        // starting at the step the action names; its results and error flag fold
                        // into this operation's.
                        OperationResult callRunOpResults = runOperation(sessLocal, rules, currOperation.getOperationName(), currOperation.getStep());
                        allResults.addAll(callRunOpResults.getAllResults());
                        if (callRunOpResults.isError())
                            isError = true;
                    }
                    catch (RMOperationFatalException rmofe) {
                        boolean isOpError = true;
                        allResults.addAll(rmofe.getCmdResults());
                        isError = true;
                    }

                }
            }
        }

        tLog.exit(4096L, "CmdProcessorBean", "runOperation");
        return new OperationResult(allResults, isError);
    }

    /**
     * This method modifies the pool criteria for a given session. The results
     * of this method will be an RMCmdResult, which will describe the success or
     * failure of the operation.
     *
     * @param sessionName The session name
     * @param poolCriteria The new pool criteria for the session
     *
     * @return RMCmdResult object describing success/failure of operation
     */
    public RMCmdResult modifyPoolCriteria(String sessionName, Hashtable poolCriteria) {
        tLog.entry(4096L, "CmdProcessorBean", "modifyPoolCriteria", sessionName);
        //retrieve the specified session's copy rules
        SessionLocal session = null;
        Hashtable currCriteria = null;

        // trim leading and trailing whitespace off of the session name
        if (sessionName != null)
            sessionName = sessionName.trim();

        // The success message is built first; each failure path below only replaces the key and
        // inserts. The name is trimmed first so the insert carries the trimmed value.
        RMCmdResult results = new RMCmdResult("IWNR1116I", new String[] {sessionName});
        //test if the sessionName is valid
        boolean isValid = true;
        if (sessionName == null || sessionName.equals("")) {
            results.setMsgKey("IWNR1164E");
            results.setInserts(new String[0]);
            results.writeToLog();
            return results;
        }
        if (poolCriteria == null) {
            results.setMsgKey("IWNR1165E");
            results.setInserts(new String[] {sessionName});
            results.writeToLog();
            return results;
        }
        else {
            //test if the poolCriteria is valid
            try {
                setSessionHome();
                session = sessHome.findByPrimaryKey(sessionName);
                currCriteria = session.getPoolCriteria();
                isValid = checkPoolCriteriaValidity(sessionName, poolCriteria, session.getCopyRules(), results);
                // A failed validity check only changes the message key. The new entries are still
                // merged and the session is still updated below.
                if (!isValid) {
                    results.setMsgKey("IWNR1119E");
                }
                //add the new poolCriteria to the existing criteria
                if (!poolCriteria.isEmpty()) {
                    // putAll overwrites an existing entry for the same sequence name, and keeps
                    // entries for sequences not named in the new criteria.
                    currCriteria.putAll(poolCriteria);
                    setPoolCriteriaModifiedMessages(sessionName, poolCriteria, results);
                }
                //TODO: does not check if Storage Group still exists
                session.setPoolCriteria(currCriteria);
            }
            catch (NamingException ne) {
                tLog.exception(8L, this, "modifyPoolCriteria: could not find session home", ne);
                results.setMsgKey("IWNR1117E");
            }
            catch (FinderException fe) {
                tLog.exception(8L, this, new StringBuffer().append("modifyPoolCriteria: could not find session ").append(sessionName).toString(), fe);
                results.setMsgKey("IWNR1118E");
            }
        }
        results.writeToLog();
        tLog.exit(4096L, "CmdProcessorBean", "modifyPoolCriteria");
        return results;
    }

    /**
     * This method modifies the approveGenerated flag for a given session. The
     * results of this method will be an RMCmdResult, which will describe the
     * success or failure of the operation.
     *
     * @param sessionName The session name
     * @param approveGenerated The new approveGenerated flag for the session
     *
     * @return RMCmdResult object describing success/failure of operation
     */
    public RMCmdResult modifyApproveGenerated(String sessionName, boolean approveGenerated) {
        tLog.entry(4096L, "CmdProcessorBean", "modifyApproveGenerated", new StringBuffer().append(sessionName).append(" ").append(approveGenerated).toString());
        SessionLocal session = null;

        // trim leading and trailing whitespace off of the session name
        if (sessionName != null)
            sessionName = sessionName.trim();

        // The default insert is the trimmed name and the flag as text, for example "true".
        RMCmdResult results = new RMCmdResult("IWNR1121I", new String[] {sessionName, (new Boolean(approveGenerated)).toString()});
        //test if the sessionName is valid
        //for single run just call the session setter
        if (sessionName == null || sessionName.equals("")) {
            results.setMsgKey("IWNR1166E");
            results.setInserts(new String[0]);
            results.writeToLog();
            return results;
        }
        {
            try {
                setSessionHome();
                session = sessHome.findByPrimaryKey(sessionName);
                session.setApproveGeneratedCopysets(approveGenerated);
            }
            catch (NamingException ne) {
                tLog.exception(8L, this, "modifyApproveGenerated: session home not found", ne);
                results.setMsgKey("IWNR1122E");
                results.setInserts(new String[] {sessionName});
            }
            catch (FinderException fe) {
                tLog.exception(8L, this, new StringBuffer().append("modifyApproveGenerated: could not find session ").append(sessionName).toString(), fe);
                results.setMsgKey("IWNR1123E");
                results.setInserts(new String[] {sessionName});
            }
        }
        results.writeToLog();
        tLog.exit(4096L, "CmdProcessorBean", "modifyApproveGenerated");
        return results;
    }

    /**
     * This method modifies the Description for a given session. The results of
     * this method will be an RMCmdResult, which will describe the success or
     * failure of the operation.
     *
     * @param sessionName The session name
     * @param description The new description for the session
     *
     * @return RMCmdResult object describing success/failure of operation
     */
    public RMCmdResult modifyDescription(String sessionName, String description) {
        tLog.entry(4096L, "CmdProcessorBean", "modifyDescription", new StringBuffer().append(sessionName).append(" ").append(description).toString());
        SessionLocal session = null;

        // trim leading and trailing whitespace off of the session name and description
        if (sessionName != null)
            sessionName = sessionName.trim();
        if (description != null)
            description = description.trim();

        RMCmdResult results = new RMCmdResult("IWNR1124I", new String[] {sessionName, description});
        //test if the sessionName is valid
        //for single run just call the session setter
        if (sessionName == null || sessionName.equals("")) {
            results.setMsgKey("IWNR1167E");
            results.setInserts(new String[0]);
            results.writeToLog();
            return results;
        }
        if (description == null || description.equals("")) {
            results.setMsgKey("IWNR1168E");
            results.setInserts(new String[] {sessionName});
            results.writeToLog();
            return results;
        }
        // description is limited to 250 characters
        if (description.length() > 250) {
            results.setMsgKey("IWNR1197E");
            results.setInserts(new String[] {sessionName, Integer.toString(250)});
            results.writeToLog();
            return results;
        }
        try {
            setSessionHome();
            session = sessHome.findByPrimaryKey(sessionName);
            session.setDescription(description);
        }
        catch (NamingException ne) {
            tLog.exception(8L, this, "modifyDescription: session home not found", ne);
            results.setMsgKey("IWNR1125E");
            results.setInserts(new String[] {sessionName});
        }
        catch (FinderException fe) {
            tLog.exception(8L, this, new StringBuffer().append("modifyDescription: could not find session ").append(sessionName).toString(), fe);
            results.setMsgKey("IWNR1126E");
            results.setInserts(new String[] {sessionName});
        }
        results.writeToLog();
        tLog.exit(4096L, "CmdProcessorBean", "modifyDescription");
        return results;
    }

    /*
     * Return the driver specific name for this type of driver
     */

    private String determineDriverName(String hwType, String baseCopyType, Object src, Object tgt) {
        tLog.entry(4096L, "CmdProcessorBean", "determineDriverName", new StringBuffer().append(hwType).append(" ").append(baseCopyType).toString());
        // The helper class name is built from the hardware type: package prefix + hwType +
        // "Helper".
        String sClassName = new StringBuffer().append("com.ibm.storage.rm.hwdrv.").append(hwType).append("Helper").toString();
        tLog.trace(8192L, this, "determineDriverName", new StringBuffer().append("Helper class is ").append(sClassName).toString());
        Class[] sParmTypes = new Class[0];
        Method method = null;
        try {
            Class sClass = Class.forName(sClassName);
            // computeDriverName must be public and take (Object, Object). It is invoked with a
            // null target, so it must be static.
            method = sClass.getMethod("computeDriverName", Object.class, Object.class);
            Object methodReturn = method.invoke(null, new Object[] {src, tgt});
            tLog.exit(4096L, "CmdProcessorBean", "determineDriverName", methodReturn);
            return (String) methodReturn;
        }
        catch (SecurityException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (IllegalArgumentException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (NoSuchMethodException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (ClassNotFoundException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (IllegalAccessException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (InvocationTargetException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (ClassCastException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        // Every reflection or cast failure is logged and turns into a null return; callers must
        // handle null.
        tLog.exit(4096L, "CmdProcessorBean", "determineDriverName");
        return null;
    }

    // Helper methods

    private SessionLocal retrieveSession(String sessionName) throws RMException, NamingException {
        tLog.entry(4096L, "CmdProcessorBean", "retrieveSession", sessionName);
        SessionLocal sessLocal = null;
        try {
            if (sessionName.length() > 250) {
                throw new RMException();
            }
            setSessionHome();
            sessLocal = sessHome.findByPrimaryKey(sessionName);
            // The in-use flag is set only after the finder succeeds, so a failed lookup leaves no
            // session marked.
            sessLocal.setInUse(true);
        }
        //probably a bad session name
        catch (FinderException fe) {
            throw new RMException();
        }

        tLog.exit(4096L, "CmdProcessorBean", "retrieveSession");
        return sessLocal;
    }

    /**
    * Removes the driver bean
    * 
    * @param driver
    * @param sessionName
    * @throws RMException if the driver could not be removed
    */
   private void cleanupDriver(DriverLocal driver, String sessionName)
            throws RMException {
        try {
            driver.remove();
        } catch (RemoveException e) {
            tLog.exception(8L, this, "remove Driver failed", e);
            // A remove failure becomes a warning-level RMException carrying the session name.
            throw new RMException("IWNR1138W", new String[] { sessionName });
        }

    }

    /**
     * Appends every result in order and reports whether any has a result type above 0. A null
     * array adds nothing and returns false.
     */
    private boolean mergeResults(CmdResult[] results, Vector allResults) {
        CmdResult currResult = null;
        boolean isError = false;

        if (results != null) {
            for (int i = 0; i < results.length; i++) {
                currResult = results[i];
                allResults.add(currResult);
                if (currResult.getResultType() > 0)
                    isError = true;
            }
        }
        return isError;
    }

    /**
     * adds CmdResults from each copyset in the driver to the Vector of
     * CmdResults
     *
     * @param sessionName
     * @param cmdActionName
     * @param driver
     * @param allResults
     */
    private void buildResultsForCopysetsInDriver(String sessionName, String cmdActionName, DriverLocal driver, Vector allResults) {
        Collection allpairs = driver.getPair();
        Iterator pairs = allpairs.iterator();
        while (pairs.hasNext()) {
            PairLocal currPair = (PairLocal) pairs.next();
            CopysetLocal currCopyset = currPair.getCopyset();
            String copysetName = currCopyset.getCopysetID();
            String[] inserts = {cmdActionName, copysetName, sessionName};
            CmdResult newResult = new CmdResult("IWNR1033E", inserts);

            allResults.add(newResult);
        }
    }

    /**
     * This method verifies that every sequence in the copy rules has an
     * entry in the pool criteria.
     *
     * @param poolCriteria The new pool criteria for the session
     *
     * @return boolean representing success/failure of operation
     */

    private boolean verifyPoolCriteria(String sessionName, Hashtable poolCriteria, CopyRules rules, RMCmdResult results) {

        boolean isValid = true;
        isValid = checkPoolCriteriaValidity(sessionName, poolCriteria, rules, results);
        Collection sequenceCollection = rules.getSequences().values();

        Iterator sequences = sequenceCollection.iterator();
        while (sequences.hasNext()) {
            Sequence currSeq = (Sequence) sequences.next();
            String currSeqName = currSeq.getName();
            // A null criteria table flags every sequence in the rules. Hashtable holds no null
            // values, so a null from get means the key is absent.
            if (poolCriteria == null || poolCriteria.get(currSeqName) == null) {
                isValid = false;
                results.appendMsg("IWNR1190W", new String[] {currSeqName, sessionName});
            }
        }
        return isValid;
    }

    /**
     * Builds the client once and caches it on this bean instance. Its connection settings come
     * from the rmpr properties, not from the EC file the other proxies use.
     */
    private RepMgrClient getRepMgrClient() throws ECLocationUnknownException, ProxyException {
        if (repMgrClient == null) {
            setRMPR();
            if (rmpr == null)
                throw new ECLocationUnknownException("EC properties file not found");
            // The port value must parse as an integer; otherwise the Integer constructor throws
            // NumberFormatException. The password is decrypted before it reaches the client.
            repMgrClient = new RepMgrClient(rmpr.getPropertyValue("hostname"), new Integer(rmpr.getPropertyValue("portnumber")), rmpr.getPropertyValue("username"), decryptString(rmpr.getPropertyValue("password")));
            if (repMgrClient == null)
                throw new ProxyException("RepMgrClient null");
        }
        return repMgrClient;
    }

    /**
     * The three EC proxies below are created lazily and cached per bean instance. They read the
     * same ecpr host, port, user and decrypted password.
     */
    private ServiceProviderProxy getServiceProvider() throws ECLocationUnknownException, ProxyException {
        if (serviceProvider == null) {
            setECPR();
            if (ecpr == null)
                throw new ECLocationUnknownException("EC properties file not found");
            serviceProvider = new ServiceProviderProxy(ecpr.getPropertyValue("hostname"), new Integer(ecpr.getPropertyValue("portnumber")), ecpr.getPropertyValue("username"), decryptString(ecpr.getPropertyValue("password")));
            if (serviceProvider == null)
                throw new ProxyException("Service Provider null");
        }
        return serviceProvider;
    }

    private GroupAndPoolProviderProxy getGroupPoolProvider() throws ECLocationUnknownException, ProxyException {
        if (groupProvider == null) {
            setECPR();
            if (ecpr == null)
                throw new ECLocationUnknownException("EC properties file not found");
            groupProvider = new GroupAndPoolProviderProxy(ecpr.getPropertyValue("hostname"), new Integer(ecpr.getPropertyValue("portnumber")), ecpr.getPropertyValue("username"), decryptString(ecpr
                    .getPropertyValue("password")));
            if (groupProvider == null)
                throw new ProxyException("GroupAndPool Provider null");
        }
        return groupProvider;
    }

    private ElementProviderProxy getElementProvider() throws ECLocationUnknownException, ProxyException {
        if (elementProvider == null) {
            setECPR();
            if (ecpr == null)
                throw new ECLocationUnknownException("EC properties file not found");
            elementProvider = new ElementProviderProxy(ecpr.getPropertyValue("hostname"), new Integer(ecpr.getPropertyValue("portnumber")), ecpr.getPropertyValue("username"), decryptString(ecpr
                    .getPropertyValue("password")));
            if (elementProvider == null)
                throw new ProxyException("Element Provider null");
        }
        return elementProvider;
    }

  /*
   * addSourceVolumesToGroup Adds the volume of the source point to the given
   * group, unless it is already in that group, and returns the results.
   * 
   * @param sessionName the session name
   * 
   * @param copysetID the copyset the source point belongs to
   * 
   * @param sourcePoint the source point whose volume is added
   * 
   * @param group the group to add the volume to
   */
  private CmdResult[] addSourceVolumesToGroup(
      String sessionName,
      String copysetID,
      PointLocal sourcePoint,
      Group group) {
    tLog.entry(
        4096L,
        "CmdProcessorBean",
        "addSourceVolumesToGroup(CopySet[], Group[])",
        group.getGroupID());

    Vector resultsVector = new Vector();
    Vector allResults = new Vector();
    CmdResult[] results = new CmdResult[0];

    String sourceElement = sourcePoint.getPointID();
    String elements[] = { sourceElement };
    ElementCatalogResult ecResult = null;

    try {

      GroupAndPoolProviderProxy groupProvider = getGroupPoolProvider();

      // If the membership check fails for any reason it answers false, so the add is attempted
      // anyway.
      if (!isVolInGroup(groupProvider, sourceElement, group))
      {
        // Add the volume to the group (it may already be there from a previous define)
        ecResult = groupProvider.addToGroup(group.getGroupID(), elements);
        if (ecResult.getResultType() > 0) {
          // This key from the group provider is not reported as a failure and leaves the flag
          // unset.
          if (ecResult.getMsgKey().equals("IWNE9094W")) {
            // Do nothing - we are OK
          } else {
            // The inserts use the message key of the first detailed result, not the top-level key.
            resultsVector.add(
                new CmdResult("IWNR1089E",
                    new String[] {
                        copysetID,
                        sessionName,
                        group.getGroupID(),
                        ecResult.getECresults()[0].getMsgKey() }));
          }
        } else {
          resultsVector.add(new CmdResult("IWNR1090I",
              new String[] { copysetID, group.getGroupID() }));
          // Set this to updated for the removal routine
          sourcePoint.setAddedToGroupBySession(true);
        } // end else
      } // end if(isVolInGroup(groupProvider,sourceElement,group) == false)

    } catch (ECLocationUnknownException rme) {
      resultsVector.add(new CmdResult("IWNR1039E",
          new String[] { copysetID, sessionName, group.getGroupID() }));
    } catch (SOAPException se) {
      resultsVector.add(new CmdResult("IWNR1040E",
          new String[] { copysetID, sessionName, group.getGroupID(),
              se.getMessage() }));
    } catch (Exception e) {
      resultsVector.add(new CmdResult("IWNR1041E",
          new String[] { copysetID, sessionName, group.getGroupID(),
              e.getMessage() }));
    } // end catch(Exception e)

    tLog.exit(
        4096L,
        "CmdProcessorBean",
        "addSourceVolumesToGroup(CopySet[], Group[])");
    // Returns an empty array when the volume was already in the group.
    return (CmdResult[]) resultsVector.toArray(results);
  }

  private boolean isVolInGroup(
      GroupAndPoolProviderProxy gProvider,
      String element,
      Group group) {
    boolean isInGroup = false;
    try {
      ElementCatalogResult ecResult = gProvider.getGroups(element);
      // Any non-zero result type or exception leaves the answer false.
      if (ecResult.getResultType() == 0) {
        Entity[] entities = ecResult.getEntities();
        // Search through the entities returned
        for (int i = 0; i < entities.length; i++) {
          // Entities returned by getGroups are expected to be Group instances. Anything else fails
          // the cast and is logged as an error, giving false.
          Group foundGroup = (Group) entities[i];
          if (foundGroup.getGroupID().equals(group.getGroupID())) {
            // Found it
            isInGroup = true;
          } // end if
        } // end for(int i=0;i<entities.length;i++)
      } // end if(ecResult.getResultType() == 0)
    } catch (Exception e) {
      tLog.exception(
          8L,
          this,
          "isVolInGroup: unexpected error",
          e);
    } // end catch(Exception e)
    return isInGroup;
  } // end isVolInGroup(GroupAndPoolProviderProxy gProvider, String element, Group group)

  private void getSchryption() throws ProxyException {
    // Created once and reused. If creation fails, schr stays null, so the next call tries again.
    if (schr == null) {
      try {
        schr = new Schryption(new String(rbpk));
      } catch (SchryptionCreateException ex) {
        ex.printStackTrace();
        throw new ProxyException(
            "Failed to open the encryption mechanism for the password: "
                + ex.getMessage());
      }
    }
  }

  private String decryptString(String str) throws ProxyException {
    try {
      getSchryption();
      str = schr.deschrypt(str);
    } catch (SchryptionException ex) {
      // Decryption failures are turned into ProxyException, which is the checked type the proxy
      // callers already handle.
      throw new ProxyException("Error decrypting the password: "
          + ex.getMessage());
    }
    return str;
  }

  private Group[] getGroupsForSession(String sessionName)
      throws ProxyException, Exception {
    Group[] tempGroups = null;
    getServiceProvider();
    Hashtable attributes = new Hashtable();

    // Groups are looked up by serviceName, using the session name as the value.
    attributes.put("serviceName", new String[] { sessionName });

    ElementCatalogResult result = serviceProvider.getGroups(attributes);
    // May return null. The caller in removePoints checks for that.
    tempGroups = (Group[]) result.getEntities();
    return tempGroups;
  } // end getGroupsForSession

  private Element getElementInfo(
      Element element,
      String copysetName,
      String sessionName)
      throws ElementNotFoundException, RMException {
    tLog.entry(
        4096L,
        "CmdProcessorBean",
        "getElementInfo",
        element.getElementID());

    Element elementWithHWLayer = null;
    ElementCatalogResult ecResult;

    try {
      getElementProvider(); // the element provider proxy

      Hashtable attributes = new Hashtable();
      // The element is looked up by its ID, and only the first match is returned.
      attributes.put("elementID", new String[] { element.getElementID() });
      ecResult = elementProvider.getElement(attributes);
      tLog.trace(8192L, this, "getElementInfo",
          "called ec for element");
    } catch (Exception e) {
      tLog.exception(
          8L,
          this,
          "getElementInfo: unknown error getting hwlayer",
          e);
      // Any failure reaching the element provider becomes IWNR1052E with the original message as
      // the last insert.
      throw new RMException("IWNR1052E", new String[] { copysetName,
          sessionName, element.getElementID(), e.getMessage() });
    } // eo try-catch

    // A non-zero result type and an empty result are both reported as ElementNotFoundException.
    if (ecResult.getResultType() > 0) {
      tLog.trace(8192L, this, "getElementInfo",
          "ec call returned an error");
      // didn't find the element - throw back out
      throw new ElementNotFoundException("Element wasn't found");
    } else // the ec call succeeded
    {
      Object[] elementObjects = (Object[]) ecResult.getEntities();
      tLog.trace(8192L, this, "getElementInfo",
          "ec call returned successfully");

      if (elementObjects == null || elementObjects.length == 0) {
        // didn't find the element - throw back out
        tLog.trace(8192L, this, "getElementInfo",
            "no elements were found");
        throw new ElementNotFoundException("Element wasn't found");
      } else {
        Element[] elements = (Element[]) elementObjects;

        tLog.trace(8192L, this, "getElementInfo",
            "array cast to Element");
        tLog.trace(8192L, this, "getElementInfo",
            "element found is: " + elements[0].getElementID());

        elementWithHWLayer = elements[0];
        tLog.exit(4096L, "CmdProcessorBean",
            "getElementInfo");
        return elementWithHWLayer;
      } // end if(elementObjects == null || elementObjects.length == 0)
    } // eo if-else
  } // eo getElementInfo

  private void checkIfRecreateValid(
      String sessionName,
      String copysetID,
      CopySet newCopyset)
      throws RMException {
    try {
      try {
        // The session must exist. Its own error is replaced by IWNR1141E.
        retrieveSession(sessionName);
      } catch (RMException rme) {
        tLog.exception(
            8L,
            this,
            "redefineCopyset: session doesn't exist",
            rme);
        throw new RMException("IWNR1141E", new String[] { copysetID,
            sessionName });
      } // end catch(RMException rme)
      setCopySetHome();
      CopysetLocal copyset = copyHome.findByPrimaryKey(
          new CopysetKey(copysetID,
          sessionName));

      // Make sure no pairs are active
      Collection pairCollection = copyset.getPair();
      Iterator iter = pairCollection.iterator();
      PairLocal pair;
      while (iter.hasNext()) {
        pair = (PairLocal) iter.next();
        // Null pairs are skipped. Any pair not in state DEFINED blocks the redefine with
        // IWNR1106E.
        if (pair != null && !pair.getState().equals("DEFINED"))
          // Found a pair that is not just defined
          throw new RMException("IWNR1106E", new String[] { copysetID,
              sessionName });
      } // end while(iter.hasNext())

      Collection pointCollection = copyset.getPoint();
      iter = pointCollection.iterator();
      PointLocal point;
      while (iter.hasNext()) {
        point = (PointLocal) iter.next();
        // The stored source point must match the first element of the new copyset.
        // newCopyset.getElements() is read only if a point numbered 0 exists.
        if (point.getPointNumber() == 0) {
          Element source = (Element) newCopyset.getElements().get(0);
          // If the source is not the same as what was passed in error out
          if (point.getPointID().equals(source.getElementKey()) == false)
            throw new RMException("IWNR1107E", new String[] { copysetID,
                sessionName });
          break; // only the first source point is checked
        } // end if(point.getPointNumber() == 0)
      } // end while(iter.hasNext())
    } catch (NamingException ne) {
      tLog.exception(
          8L,
          this,
          "redefineCopyset: could not find copyset home",
          ne);
      throw new RMException("IWNR1108E", new String[] { copysetID, sessionName });
    } catch (FinderException fe) {
      tLog.exception(
          8L,
          this,
          "redefineCopyset: could not find copyset",
          fe);
      throw new RMException("IWNR1109E", new String[] { copysetID, sessionName });
    } // end catch
  }

  /**
   * internal command
   * 
   * removeCopyset This routine is used to remove a copyset from the database. It returns a
   * boolean true if any errors occurred.
   * 
   * @param sessionName the name of the session being worked on
   * @param copyset the copyset local being worked on
   * @param allResults the vector to add any results to
   * @param redefine indicate of this is a part of the redefine copyset command
   */
  private boolean removeCopyset(
      String sessionName,
      CopysetLocal copyset,
      Vector allResults,
      boolean redefine) {
    tLog.entry(
        4096L,
        "CmdProcessorBean",
        "removeCopyset",
        "Copyset name = " + copyset.getCopysetID());
    boolean isError = false;
    boolean hwError = false;
    String copysetID = ProcessorHelper.translateVolID(copyset.getCopysetID());
    // Pair status 2 (database removal failed) keeps the copyset. Status 1 (driver delete failed)
    // does not block removal and is only added to the returned flag further down.
    int numPairsRemoved = 0;
    int pairError = removePairs(
        sessionName,
        copyset,
        allResults,
        numPairsRemoved);
    if (pairError == 2)
      isError = true;
    int numPointsRemoved = 0;
    if (redefine) {
      // On redefine the source point is kept (removeSource false), and targets are deleted without
      // marking them available in the element catalog (isRedefine true). Point errors are already
      // recorded in allResults, so the return value is not needed here.
      removePoints(
          sessionName,
          copyset,
          allResults,
          numPointsRemoved,
          false,
          true);
      // Forced to true so the copyset row survives a redefine. The block below then only marks it
      // invalid and unverified, without the IWNR1149E message.
      isError = true; // When redefining, the copyset itself is not removed
    }
    // In all other usages of the delete operation we want to delete the points
    else {
      boolean pointError = removePoints(
          sessionName,
          copyset,
          allResults,
          numPointsRemoved,
          true,
          false);
      if (pointError == true)
        isError = true;
    } // end else

    // The copyset is removed only when every pair and point was removed. Otherwise it is left in
    // place for a later retry.
    if (isError == false)
    // Remove the copyset
    {
      try {
        copyset.remove();
      } catch (javax.ejb.NoSuchObjectLocalException nsole) {
        tLog.exception(
            8L,
            this,
            "removeCopyset: no such object local",
            nsole);
      } catch (javax.ejb.RemoveException re) {
        tLog.exception(
            8L,
            this,
            "removeCopyset: copyset failed removal",
            re);
        allResults.add(new CmdResult("IWNR1150E", new String[] { copysetID,
            sessionName, re.getMessage() }));
        isError = true;
      } catch (javax.ejb.NoSuchEntityException nsee) {
        tLog.exception(
            8L,
            this,
            "removeCopyset: no such entity",
            nsee);
      } catch (Exception e) {
        tLog.trace(8192L, this, "removeCopyset", "exception message:"+e.getMessage());
        tLog.exception(
            8L,
            this,
            "removeCopyset: catchall",
            e);
      } // end catch
    } // end if(isError == false)
    if (isError) {
      copyset.setIsValid(false);
      copyset.setIsVerified(false);
      if (redefine == false)
        allResults.add(new CmdResult("IWNR1149E",
            new String[] { copysetID, sessionName }));
    } // end if
    // Applied after the removal and invalidation steps so a driver-only failure does not stop
    // those steps. For example, pairError 1 with no point errors removes the copyset and still
    // returns true. pairError 2 keeps the copyset and also returns true.
    if (pairError == 1)
      isError = true;
    tLog.exit(
        4096L,
        "CmdProcessorBean",
        "removeCopyset");
    return isError;
  } // end removeCopyset

  /**
   * removePairs This routine takes in a copyset and removes all pairs that are in a copyset. If an
   * error occurred the isValid field should be set to false on return. Returns 0 if no error
   * occurred, 1 if deleting a pair in the driver failed and 2 if removing a pair from the
   * database failed.
   * 
   * @param sessionName the session that desired the copyset operation
   * @param copyset the bean of the copyset being deleted
   * @param resultsVector the vector to add the results to
   * @param numRemoved integer that specifies how many pairs were removed
   */
  private int removePairs(
      String sessionName,
      CopysetLocal copyset,
      Vector resultsVector,
      int numRemoved) {
    tLog.entry(
        4096L,
        "CmdProcessorBean",
        "removePairs",
        copyset.getCopysetID());
    int errorStatus = 0;
    boolean isError = false;
    numRemoved = 0;
    String copysetID = ProcessorHelper.translateVolID(copyset.getCopysetID());
    Collection pairCollection = copyset.getPair();
    // Copy the relationship collection into an array first, so removing pairs does not change the
    // collection being walked.
    PairLocal[] pairs = new PairLocal[pairCollection.size()];
    pairs = (PairLocal[]) pairCollection.toArray(pairs);

    for (int i = 0; i < pairs.length; i++) {
      PairLocal pair = pairs[i];
      String srcID = ProcessorHelper.translateVolID(pair.getSourceID());
      String tgtID = ProcessorHelper.translateVolID(pair.getTargetID());
      tLog.trace(8192L, this, "removePairs",
          "before pair.getDriver");
      DriverLocal driver = pair.getDriver();
      tLog.trace(8192L, this, "removePairs",
          "after pair.getDriver");
      CmdResult[] deletePairResults = null;
      // Each pair is deleted in its driver first and then from the database. A driver failure sets
      // status 1 but still lets the database removal go ahead.
      try {
        driver.setInUse(true);
        deletePairResults = driver.deletePair(pair, null);
        driver.setInUse(false);
        tLog.trace(8192L, this, "removePairs",
            "returned from deletePair in driver");
      } catch (RMException rme) {
        tLog.exception(
            8L,
            this,
            "removePairs: delete pair error",
            rme);
        resultsVector.add(new CmdResult(rme.getMessageID(), rme.getInserts()));
        errorStatus = 1;
      } // end catch(RMException rme)
      // Runs whether or not the driver call succeeded. After an RMException, deletePairResults is
      // still null.
      mergeResults(
          deletePairResults,
          resultsVector);
      try {
        removePair(pair);
        numRemoved++;
      } catch (javax.ejb.NoSuchObjectLocalException nsole) {
        tLog.exception(
            8L,
            this,
            "removePoints: no such object local",
            nsole);
      } catch (javax.ejb.RemoveException re) {
        tLog.exception(
            8L,
            this,
            "removePairs: remove error",
            re);
        // Need to add the result to the list and put out message here so we know which pair died
        resultsVector.add(new CmdResult("IWNR1146E", new String[] { srcID,
            tgtID, copysetID, sessionName, re.getMessage() }));
        isError = true;
        // Status 2 tells removeCopyset that the copyset must not be removed.
        errorStatus = 2;
      } catch (javax.ejb.NoSuchEntityException nsee) {
        tLog.exception(
            8L,
            this,
            "removePairs: no such entity",
            nsee);
      } catch (Exception e) {
        tLog.exception(
            8L,
            this,
            "removePairs: unknown remove exception",
            e);
      }
    } // end for(int i=0;i<pairs.length;i++)

    // if we have a problem we know our home is invalid and we don't have to test
    // for validity
    if (isError == true) {
      copyset.setIsValid(false);
      copyset.setIsVerified(false);
    } //end if(isError == true)
    tLog.exit(
        4096L,
        "CmdProcessorBean",
        "removePairs");
    return errorStatus;
  } // end removePairs

  private void removePair(PairLocal pair) throws javax.ejb.RemoveException {
    tLog.trace(8192L, this, "removePairs",
        "about to remove pair from db");
    pair.remove();
    tLog.trace(8192L, this, "removePairs",
        "complete remove of pair from db");
  }

  private boolean removePoints(
      String sessionName,
      CopysetLocal copyset,
      Vector resultsVector,
      int numRemoved,
      boolean removeSource,
      boolean isRedefine) {
    tLog.entry(
        4096L,
        "CmdProcessorBean",
        "removePoints",
        copyset.getCopysetID());
    boolean isError = false;
    numRemoved = 0;
    String copysetID = ProcessorHelper.translateVolID(copyset.getCopysetID());
    Collection pointCollection = copyset.getPoint();
    // Copy the points into an array first, so removing them does not change the relationship
    // collection being walked.
    PointLocal[] points = new PointLocal[pointCollection.size()];
    points = (PointLocal[]) pointCollection.toArray(points);

    tLog.trace(8192L,
        this,
        "removePoints",
        "number of points to remove = " + points.length + " for copyset "
            + copyset.getCopysetID());

    for (int i = 0; i < points.length; i++) {
      PointLocal point = points[i];
      String pointID = ProcessorHelper.translateVolID(point.getPointID());
      tLog.trace(8192L, this, "removePoints", "removing point "
          + point.getPointID() + " point number = " + point.getPointNumber());
      try {
        // Point number 0 is the source. It is only removed when removeSource is set, and its
        // volume is taken out of the session's group first.
        if (point.getPointNumber() == 0) {
          if (removeSource) {
            // Remove volume from group and remove point; on error the point is kept
            try {
              Group[] groups = getGroupsForSession(sessionName);
              // A null result skips the group step and the source point is still removed. An empty
              // array fails at groups[0] and is reported as IWNR1100E by the generic catch below.
              if (groups != null) {
                tLog.trace(8192L, this, "removePoints",
                    "group for session " + groups[0].getGroupID());
                GroupAndPoolProviderProxy groupProvider = getGroupPoolProvider();
                // Only the first group returned for the session is used.
                Group group = groups[0];

                try {
                  ElementCatalogResult removeResult = groupProvider.removeFromGroup(
                      group.getGroupID(),
                      new String[] { point.getPointID() });
                  tLog.trace(
                      8192L,
                      this,
                      "removePoints",
                      "removeFromGroup results = " + removeResult);
                  if (removeResult.getResultType() > 0) {
                    String rmResult = removeResult.getECresults()[0].getMsgKey();
                    // These keys are treated as the volume already being out of the group, so the
                    // point is still removed.
                    if (rmResult.equals("IWNE9002E")
                        || rmResult.equals("IWNE9100E")) {
                      // The volume is already out of the group
                    } else {
                      resultsVector.add(new CmdResult("IWNR1148E", new String[] {
                          pointID,
                          group.getGroupID(),
                          removeResult.getECresults()[0].getMsgKey() }));
                      isError = true;
                      // Any failure in the group step skips point.remove(), so the source point
                      // stays in the database.
                      continue;
                    } // end else
                  } // end if(removeResult.getResultType() > 0)
                } catch (SOAPException se) {
                  tLog.exception(
                      8L,
                      this,
                      "destroyCopyset: SOAP error removing sources from group "
                          + group.getGroupID(),
                      se);
                  resultsVector.add(new CmdResult("IWNR1096E", new String[] {
                      pointID,
                      group.getGroupID(),
                      se.getMessage() }));
                  isError = true;
                  continue;
                } // end catch(SOAPException se)
              } // end if(groups != null)
              else {
                tLog.trace(
                    8192L,
                    this,
                    "removePairs",
                    "no groups found for session");
              } // end else // No group found to remove point from !!!!
            } catch (ECLocationUnknownException rme) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: could not determine EC location",
                  rme);
              resultsVector.add(new CmdResult("IWNR1097E",
                  new String[] { pointID }));
              isError = true;
              continue;
            } catch (ProxyException pe) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: error setting up EC proxy in call to remove sources from group",
                  pe);
              resultsVector.add(new CmdResult("IWNR1098E", new String[] {
                  pointID,
                  pe.getMessage() }));
              isError = true;
              continue;
            } catch (SOAPException se) {
              tLog.exception(8L, this,
                  "destroyCopyset: SOAP error getting groups for session", se);
              resultsVector.add(new CmdResult("IWNR1099E", new String[] {
                  pointID,
                  se.getMessage() }));
              isError = true;
              continue;
            } // end catch(SOAPException se)
            catch (Exception e) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: unknown error while trying to remove sources from group",
                  e);
              resultsVector.add(new CmdResult("IWNR1100E",
                  new String[] { pointID }));
              isError = true;
              continue;
            } // end catch(Exception e)
            // Reached only when the volume was removed from the group, was already out of it, or
            // no group was found.
            point.remove();
          } // end if(removeSource)
        } // end if(point.getPointNumber() == 0)
        else // If this is not a source it should be a target
        {
          // Targets are marked available in the element catalog before their point is removed,
          // except during a redefine.
          if (isRedefine == false) {
            try {
              getElementProvider();
              tLog.trace(
                  8192L,
                  this,
                  "removePoints",
                  "Marking target " + point.getPointID() + " available");
              ElementCatalogResult ecResult = this.elementProvider
                  .updateAvailabilityForElement(
                      point.getPointID(),
                      true,
                      sessionName,
                      "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
              if (ecResult.getResultType() > 0) {
                ECResult[] results = ecResult.getECresults();
                for (int n = 0; n < results.length; n++) {
                  ECResult currResult = results[n];
                  // Null entries are skipped, and IWNE9002E and IWNE9032W are not treated as
                  // failures. The first other failing entry produces one IWNR1175W and stops the
                  // scan.
                  if (currResult != null && currResult.getResultType() > 0
                      && !currResult.getMsgKey().equals("IWNE9002E")
                      && !currResult.getMsgKey().equals("IWNE9032W")) {
                    resultsVector.add(new CmdResult("IWNR1175W", new String[] {
                        pointID,
                        sessionName,
                        currResult.getMsgKey(),
                        copysetID }));
                    isError = true;
                    break;
                  } // eo if
                } // eo for
              } // end if(ecResult.getResultType() > 0)
              if (isError == true)
                continue; // an error was recorded, leave this point in place
            } catch (ECLocationUnknownException eclue) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: could not determine EC location",
                  eclue);
              resultsVector.add(new CmdResult("IWNR1101W", new String[] {
                  pointID,
                  sessionName }));
              isError = true;
              continue;
            } catch (ProxyException pe) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: error setting up proxy in call to remove target usage",
                  pe);
              resultsVector.add(new CmdResult("IWNR1102W", new String[] {
                  pointID,
                  sessionName,
                  pe.getMessage() }));
              isError = true;
              continue;
            } catch (SOAPException se) {
              tLog.exception(8L, this,
                  "destroyCopyset: SOAP error trying to remove target usage in EC", se);
              resultsVector.add(new CmdResult("IWNR1103W", new String[] {
                  pointID,
                  sessionName,
                  se.getMessage() }));
              isError = true;
              continue;
            } // end catch(SOAPException se)
            catch (Exception e) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: unknown error while trying to remove target usage in EC",
                  e);
              resultsVector.add(new CmdResult("IWNR1104W", new String[] {
                  pointID,
                  sessionName }));
              isError = true;
              continue;
            } // end catch(Exception e)
          } // end if(isRedefine == false)
          // Target points are removed whether or not isRedefine is set. Only the availability
          // update is skipped on a redefine.
          point.remove();
        } // end else if(point.getPointNumber() != 0)
        numRemoved++;
      } catch (javax.ejb.NoSuchObjectLocalException nsole) {
        tLog.exception(
            8L,
            this,
            "removePoints: no such object local",
            nsole);
      } catch (javax.ejb.RemoveException re) {
        tLog.exception(
            8L,
            this,
            "removePoints: error during remove",
            re);
        // Need to add the result to the list and put out message here so we know which point died
        resultsVector.add(new CmdResult("IWNR1147E", new String[] { pointID,
            copysetID, sessionName, re.getMessage() }));

        isError = true;
      } catch (javax.ejb.NoSuchEntityException nsee) {
        tLog.exception(
            8L,
            this,
            "removePoints: no such entity",
            nsee);
      } catch (Exception e) {
        tLog.exception(
            8L,
            this,
            "removePoints: error during remove",
            e);
      } // end catch(Exception e)
    } // end for(int i=0;i<points.length;i++)

    // if we have a problem we know our home is invalid and we don't have to test
    // for validity
    if (isError == true) {
      copyset.setIsValid(false);
      copyset.setIsVerified(false);
    } // end if(isError == true)
    tLog.exit(
        4096L,
        "CmdProcessorBean",
        "removePoints");
    return isError;
  } // end removePoints

    /**
     * registers this instance of replication manager in EC as a service.
     * @param serviceProvider the ECProxy for services
     * @param newService The Service bean representing this instance of Replication
     * Manager.
     * @throws RMException thrown if the register fails.
     */
    private void registerAsService(ServiceProviderProxy serviceProvider,
            Service newService)
            throws RMException
    {
        tLog.entry(4096L, "CmdProcessorBean", "registerAsService",
                   newService.getServiceName());

        try
        {
            ElementCatalogResult ecResult = serviceProvider.registerService(newService,
                                                                            "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
            if (ecResult.getResultType() > 0)
            {
                ECResult[] ecErrors = ecResult.getECresults();

                //there is guaranteed to be 1 error to have received the ecResult
                //error above
                throw new RMException("IWNR1077E",
                                      new String[]
                                      {newService.getServiceName(),
                                      ecErrors[0].getMsgKey()});
            }

        } catch (SOAPException se)
        {
            tLog.exception(8L, this, "registerService: SOAPEXCEPTION", se);
            throw new RMException("IWNR1076E",
                                  new String[]
                                  {newService.getServiceName(),
                                  se.getMessage()});
        } catch (Exception e)
        {
            // Lets the IWNR1077E thrown inside the try pass through as it is, instead of being
            // reported as an unexpected IWNR1075E.
            if (e instanceof RMException)
            {
                RMException rme = (RMException) e;
                throw rme;
            } else
            {
                tLog.exception(8L, this,
                               "registerService: unexpected EXCEPTION", e);
                throw new RMException("IWNR1075E",
                                      new String[]
                                      {newService.getServiceName()});
            }
        }
        // This exit trace is reached only on success; every failure path leaves by an exception.
        tLog.exit(4096L, "CmdProcessorBean", "registerAsService");
    }

    /**
     * function will unregister this instance of Replication Manager from EC
     * @param serviceProvider the ECProxy for services
     * @param service Service bean representing Replication Manager
     * @throws RMException thrown if the unregister fails
     */
    private void unregisterAsService(ServiceProviderProxy serviceProvider,
                                     Service service)
            throws RMException
    {
        tLog.entry(4096L, "CmdProcessorBean", "unregisterAsService",
                   service.getServiceName());
        try
        {
            ElementCatalogResult ecResult = serviceProvider.unregisterService(service.
                    getServiceName(), "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
            if (ecResult.getResultType() > 0)
            {
                ECResult[] ecErrors = ecResult.getECresults();

                // IWNE9003E from EC is turned into a warning-level ServiceNotInECException so
                // callers can treat a service that is already gone apart from real unregister
                // failures.
                if (!ecErrors[0].getMsgKey().equals("IWNE9003E"))
                {
                    //there is guaranteed to be at least 1 error because we
                    //received an ecResult error on return from the proxy call
                    throw new RMException("IWNR1079E",
                                          new String[]
                                          {service.getServiceName(),
                                          ecErrors[0].getMsgKey()});
                } else
                {
                    // return a ServiceNotInECException so the caller can
                    //handle it differently.  WARNING severity of return is
                    //important here
                    throw new ServiceNotInECException("IWNR1137W",
                                                      new String[]
                                                      {service.getServiceName()});
                }
            }
        } catch (ServiceNotInECException snie)
        {
            throw snie;
        } catch (RMException rme)
        {
            throw rme;

        } catch (SOAPException se)
        {
            tLog.exception(8L, this,
                           "unregisterService: SOAPEXCEPTION", se);
            throw new RMException("IWNR1078E",
                                  new String[]
                                  {service.getServiceName(),
                                  se.getMessage()});
        } catch (Exception e)
        {
            tLog.exception(8L, this,
                           "unregisterService: unexpected EXCEPTION", e);
            throw new RMException("IWNR1080E",
                                  new String[]
                                  {service.getServiceName()});
        }
        tLog.exit(4096L, "CmdProcessorBean", "unregisterAsService");
    }

    /**
     * Checks that the copy rules given for the session are among the
     * supported rules.
     * @throws RMException if the copy rules are not supported.
     */

    private void checkCopyRules(String groupID, String sessionName, CopyRules rules)
            throws RMException
    {
        tLog.entry(4096L, "CmdProcessorBean", "checkCopyRules",
                   groupID + " " + sessionName);
        // Rules are matched by name against the keys of CopyRules.SUPPORTED_RULES. The rules
        // object itself is not compared.
        Hashtable supportedList = CopyRules.SUPPORTED_RULES;

        if (!supportedList.containsKey(rules.getName()))
        {
            throw new RMException("IWNR1178E",
                                  new String[]
                                  {groupID, sessionName, rules.getName()});
        }
        tLog.exit(4096L, "CmdProcessorBean", "checkCopyRules");

    }

    /**
     * This method will determine whether the group specified for the session
     * exists and is valid
     * An group is valid if it is:
     *   1) defined in EC;
     *   2) in a group managed by Group collections
     *   3) its elements are volumes;
     *   4) it is not in use by any other replication manager service
     * @param groupID String string representing the group id to check
     * @param sessionName String the name of the current session being inited
     * @param serviceProvider the ECProxy for services
     * @exception RMException thrown if any of the above criteria is not met
     */
    private void checkGroupValidity(String groupID, String sessionName,
                                    ServiceProviderProxy serviceProvider)
            throws RMException
    {
        tLog.entry(4096L, "CmdProcessorBean", "checkGroupValidity",
                   groupID);

        try
        {
            // Must run before the group lookup below, which uses this.groupProvider. Its failures
            // are reported as IWNR1179E or IWNR1180E before any catalog call is made.
            getGroupPoolProvider();
        } catch (ECLocationUnknownException rme)
        {
            tLog.exception(8L, this,
                           "checkGroupValidity: EC location unknown", rme);
            throw new RMException("IWNR1179E",
                                  new String[]
                                  {groupID, sessionName});
        } catch (ProxyException pe)
        {
            tLog.exception(8L, this,
                           "checkGroupValidity: proxy setup error", pe);
            throw new RMException("IWNR1180E",
                                  new String[]
                                  {groupID, sessionName, pe.getMessage()});
        }

        try
        {
            Hashtable attr = new Hashtable();
            attr.put("groupID", new String[]
                     {groupID});
            //check if grouID is valid
            ElementCatalogResult results = this.groupProvider.getGroupEntries(attr);
            if (results.getResultType() > 0)
            {
                String ecError = "unknown";

                if ((results.getECresults() == null) ||
                    (results.getECresults()[0] == null))
                {
                    //check is here because it cannot be guaranteed that the
                    //results are never null
                } else
                {
                    // IWNE9004E from the group lookup is reported as IWNR1182E, the same message
                    // as an empty entity list. This throw leaves before the IWNR1181E below and is
                    // rethrown unchanged by the RMException catch.
                    if (results.getECresults()[0].getMsgKey().equals("IWNE9004E"))
                    {
                        throw new RMException("IWNR1182E", new String[]
                                              {groupID, sessionName});
                    } else
                    {
                        ecError = results.getECresults()[0].getMsgKey();
                    }
                }

                throw new RMException("IWNR1181E",
                                      new String[]
                                      {groupID, sessionName, ecError});

            }
            // Only the first returned entity is used as the group.
            Group group;
            //check that there is a group entity
            if ((results.getEntities() == null) ||
                (results.getEntities().length ==
                 0))
            {
                throw new RMException("IWNR1182E", new String[]
                                      {groupID, sessionName});
            } else
            {
                group = (Group) results.getEntities()[0];
                if (group == null)
                {
                    throw new RMException("IWNR1182E", new String[]
                                          {groupID, sessionName});
                }
            }
            // check that the group contains volume elements
            Element[] elements = group.getElements();
            // Only the first element's base type is checked. A group with no elements, or with a
            // null first element, passes this step.
            if (elements != null && elements.length > 0 && elements[0] != null)
            {
                if (!elements[0].getBaseType().equals("VOL"))
                {
                    throw new RMException("IWNR1183E", new String[]
                                          {groupID, sessionName});
                }
            }
            //check if group is already in use by some other service
            ElementCatalogResult grpSrvsResult =
                    serviceProvider.getServicesForGroup(groupID);
            if (grpSrvsResult.getResultType() > 0)
            {
                //EC returned an error
                String ecError = "unknown";
                ECResult[] grpResults = grpSrvsResult.getECresults();
                // Without an EC result entry, the error key reported in IWNR1181E stays "unknown".
                if (grpResults != null)
                {
                    if (grpResults[0] != null)
                    {
                        ecError = grpResults[0].getMsgKey();
                    }
                }
                throw new RMException("IWNR1181E",
                                      new String[]
                                      {groupID, sessionName, ecError});
            }
            //check if services were returned from SOAP call
            if ((grpSrvsResult.getEntities() == null) ||
                (grpSrvsResult.getEntities().
                 length == 0))
            {
                tLog.trace(8192L, this, "checkGroupValidity",
                           "no services found for group");
                // no replication managers found
            } else
            {
                //check if any of the other services are replication managers
                Service[] services = (Service[]) grpSrvsResult.getEntities();
                for (int i = 0; i < services.length; i++)
                {
                    Service service = services[i];
                    // A Replication Manager service holding this group is rejected only when its
                    // name differs from the session being checked. Checking the same session again
                    // therefore passes, as does a group held only by other service types.
                    if (service.getServiceType().equals(
                                "Replication Manager"))
                    {
                        // if any existing rpmgr on this group does not match the one we're looking
                        // for
                        if (!service.getServiceName().
                                equals(sessionName))
                        {
                            throw new RMException("IWNR1196E",
                                                  new String[]
                                                  {groupID,
                                                  service.getServiceName()});
                        }
                    }

                }
            }
        } catch (SOAPException se)
        {
            tLog.exception(8L, this,
                           "checkGroupValidity: SOAP call error", se);
            throw new RMException("IWNR1184E",
                                  new String[]
                                  {groupID, sessionName, se.getMessage()});

        } catch (RMException rme)
        {
            //rethrow what was already processed
            throw rme;
        } catch (Exception e)
        {
            tLog.exception(8L, this,
                           "checkGroupValidity: Unknown error", e);
            throw new RMException("IWNR1185E", new String[]
                                  {groupID, sessionName});
        }
        tLog.exit(4096L, "CmdProcessorBean", "checkGroupValidity");
    }

    /**
     * Validates the pool criteria for given hashtable of pool criteria and ties
     * to copy rules passed in.
     *
     * Pool criteria validation requires that:
     *   1) A pool criteria has a corresponding copy rule
     *   2) the criteria is a LocationPoolCriteria
     *   3) the LocationPoolCriteria has a filter
     *
     * Returns false and appends RMCmdResult messages when critera is invalid;
     * removes invalid keys from the input Hashtable
     *
     * @param sessionName
     * @param poolCriteria
     * @param rules
     * @param results
     * @return boolean True if all keys of pool criteria are valid; False
     * if any keys are invalid
     */

    private boolean checkPoolCriteriaValidity(String sessionName,
            Hashtable poolCriteria, CopyRules rules, RMCmdResult results)
    {
        // Invalid entries are removed from the caller's table in place, so a false return means
        // the table was changed.
        tLog.entry(4096L, "CmdProcessorBean", "checkPoolCriteriaValidity", sessionName);
        boolean isValid = true;
        boolean invalidKey = false;

        if (poolCriteria != null)
        {
            Enumeration poolCritKeys = poolCriteria.keys();

            while (poolCritKeys.hasMoreElements())
            {
                Object poolCritKeyObject = poolCritKeys.nextElement();
                try
                {
                    // A non-String key makes this cast throw, and the outer catch drops that key.
                    // Removing the current key during the walk is allowed because Hashtable's
                    // keys() enumeration is not fail-fast.
                    String seqName = (String) poolCritKeyObject;
                    Sequence seq = rules.getSequence(seqName);

                    // if seq is invalid then remove the poolcriteria
                    if (seq == null)
                    {
                        isValid = false;
                        poolCriteria.remove(seqName);
                        results.appendMsg("IWNR1187W", new String[]{seqName, sessionName});
                        continue;
                    }

                    try
                    {
                        // This cast throws for a value that is not a PoolCriteria at all, so such
                        // a value ends in the inner catch (IWNR1189W) and never reaches the
                        // instanceof check below.
                        PoolCriteria poolCrit = (PoolCriteria) poolCriteria.get(seqName);

                        if (!(poolCrit instanceof LocationPoolCriteria))
                        {
                            poolCriteria.remove(seqName);
                            isValid = false;
                            results.appendMsg("IWNR1188W", new String[]{seqName, sessionName});
                            continue;
                        }

                        LocationPoolCriteria locPoolCrit = (LocationPoolCriteria) poolCrit;

                        // Both a null filter and an empty filter count as missing, and both are
                        // reported with the same IWNR1188W as a criteria type that is not a
                        // location criteria.
                        if (locPoolCrit.getLocationFilter() == null ||
                            locPoolCrit.getLocationFilter().equals(""))
                        {
                            poolCriteria.remove(seqName);
                            isValid = false;
                            results.appendMsg("IWNR1188W", new String[]{seqName, sessionName});
                        }

                    } catch (ClassCastException cce)
                    {
                        poolCriteria.remove(seqName);
                        isValid = false;
                        results.appendMsg("IWNR1189W", new String[]{seqName, sessionName});
                    }

                } catch (ClassCastException cce)
                {
                    // the key of the hashtable is expected to always be a String
                    invalidKey = true;
                    poolCriteria.remove(poolCritKeyObject);
                    isValid = false;
                }
            }
            // Only one IWNR1186W message is added, however many non-String keys were dropped. A
            // null table returns true with no messages.
            if (invalidKey)
            {
                results.appendMsg("IWNR1186W", new String[]{sessionName});
            }
        }
        tLog.exit(4096L, "CmdProcessorBean", "checkPoolCriteriaValidity");
        return isValid;
    }

    /**
     * Appends RMCmdResult messages for modified pool criteria strings.
     * This method should be called ONLY after checkPoolCriteriaValidity
     * has been called to validate pool criteria.
     * Method will append 1 message for each pool criteria keyName, value
     * pair.
     *
     * @param sessName
     * @param poolCriteria
     * @param results
     */
    private void setPoolCriteriaModifiedMessages(String sessName,
            Hashtable poolCriteria, RMCmdResult results)
    {
        // Keys are cast to String without a check, so every key must be a String. After
        // checkPoolCriteriaValidity has run, every remaining value is a LocationPoolCriteria with
        // a non-empty filter, giving one IWNR1220I message per entry.
        Enumeration critKeys = poolCriteria.keys();
        while (critKeys.hasMoreElements())
        {
            String poolCritKey = (String) critKeys.nextElement();
            PoolCriteria poolCrit = (PoolCriteria) poolCriteria.get(poolCritKey);
            if (poolCrit instanceof LocationPoolCriteria)
            {
                LocationPoolCriteria locPoolCrit = (LocationPoolCriteria) poolCrit;
                results.appendMsg("IWNR1220I", new String[]{poolCritKey, sessName, locPoolCrit.getLocationFilter()});
            }
        }
    }

    //helper method to map vecotrs for copysets
    //takes in two vectors, where you take list1 and you remove all
    //elements from it that are in list2
    //therefore, this operation is not commutative
    private Vector getUniqueTargets(Vector list1Elements, Vector list2Elements)
    {
        tLog.entry(4096L, "CmdProcessorBean", "getUniqueTargets", "entering get unique targets");

        Vector tgts = new Vector();
        // Both inputs lose their first entry here, which is treated as a placeholder; the caller's
        // vectors are changed, and each must hold at least that one entry or remove(0) throws. The
        // result keeps list1's order and matches by element ID. For example, list1 [ph, A, B, C]
        // and list2 [ph, B] give [A, C].
        list1Elements.remove(0); //get rid of place holders
        list2Elements.remove(0);

        if (list1Elements.size() == 0)
        {
            tLog.exit(4096L, "CmdProcessorBean", "getUniqueTargets", "list1 empty...list returned is empty");
        } else if (list2Elements.size() == 0)
        {
            tLog.exit(4096L, "CmdProcessorBean", "getUniqueTargets", "list2 empty...list returned is all list1");
            tgts.addAll(list1Elements);

        } else
        {

            for (int i = 0; i < list1Elements.size(); i++)
            {
                Element list1Element = (Element) list1Elements.get(i);
                boolean elementInList2 = false;

                for (int j = 0; j < list2Elements.size(); j++)
                {
                    Element list2Element = (Element) list2Elements.get(j);
                    if (list2Element.getElementID().equals(
                                list1Element.getElementID()))
                    {
                        elementInList2 = true;
                        break;
                    }
                }
                if (elementInList2 == false)
                {
                    tLog.trace(8192L, this,
                               "getUniqueTargets", "adding element " + list1Elements.get(i) +
                               " to unique list");
                    tgts.add(list1Elements.get(i));
                }
            }
            tLog.exit(4096L, "CmdProcessorBean", "getUniqueTargets");
        }

        return tgts;
    }

    /**
     * Sets the elements for tgts vecotr to be available for use.
     * @param String copysetID id of the copyset to is being deleted
     * @param Vector tgts the vector of elements to be set to available
     * @returns Vector the vector of cmdresults with the possible non-fatal
     * errors.
     */
    private Vector markTargetsAvailable(String copysetID, Vector tgts)
    {

        Vector resultsVector = new Vector();
        try
        {

            getElementProvider();
            // update each target's availability status to show it is not in use
            // by any group

            for (int i = 0; i < tgts.size(); i++)
            {
                Object e = tgts.get(i);
                // Entries that are not Elements are skipped without any message.
                if (e instanceof Element)
                {
                    Element point = (Element) e;
                    try
                    {
                        tLog.trace(8192L, this, "addOneCopyset",
                                   "Marking target " + point.getElementID() +
                                   " available");
                        // The availability update is tagged with the bean's sessionName field, and
                        // the same fixed lock string is passed as in the register and unregister
                        // calls.
                        ElementCatalogResult updateResult =
                                this.elementProvider.updateAvailabilityForElement(
                                        point.getElementID(), true, sessionName,
                                        "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
                        if (updateResult.getResultType() > 0)
                        {
                            ECResult[] updateResults = updateResult.getECresults();
                            // Each entry that is not a failure, or that reports IWNE9002E or
                            // IWNE9032W, is ignored. Every other failure becomes one IWNR1175W
                            // result, and the remaining targets are still processed.
                            for (int n = 0; n < updateResults.length; n++)
                            {
                                ECResult currResult = updateResults[n];
                                //ignore everything except
                                // 1) negative results:  i.e. resultType > 0
                                // 2) error is NOT IWNE9002E -- element alrady available
                                // 3) error IS NOT IWNE9032W -- element already allocated to this management
                                // session
                                if ((currResult != null) && (currResult.getResultType() > 0) &&
                                    (!currResult.getMsgKey().equals("IWNE9002E")) &&
                                    (!currResult.getMsgKey().equals("IWNE9032W")))
                                {
                                    //this means there was some error
                                    //that is not expected, therefore report it.
                                    resultsVector.add(
                                            new CmdResult("IWNR1175W",
                                                          new String[]
                                                          {point.getElementID(),
                                                          sessionName,
                                                          currResult.getMsgKey(),
                                                          copysetID}));

                                }
                            }
                        }
                    } catch (SOAPException se)
                    {
                        tLog.exception(8L, this,
                                       "destroyCopyset: SOAP error trying to remove target usage in EC",
                                       se);
                        resultsVector.add(
                                new CmdResult("IWNR1103W",
                                              new String[]
                                              {point.getElementID(), sessionName,
                                              se.getMessage()}));
                    }

                }
            }
        } catch (ECLocationUnknownException eclue)
        {
            tLog.exception(8L, this,
                           "destroyCopyset: could not determine EC location", eclue);

        } catch (Exception e)
        {
            tLog.exception(8L, this,
                           "destroyCopyset: unknown error while trying to remove target usage in EC",
                           e);
        }

        return resultsVector;
    }

    /**
     * Determines if two copysets are the same.
     * @return Boolean true if they are the same or false if there is a difference
     * @param Vector listOne vector of list of elements of first copyset
     * @param Vector listTwo vector of list of elements of second copyset
     */
    private boolean areCopysetsTheSame(Vector listOne, Vector listTwo)
    {
        //assume they are the same
        boolean theSame = true;

        //if the size of their lists are the same then
        if (listOne.size() == listTwo.size())
        {
            //for each element in both lists
            for (int i = 0; i < listOne.size(); i++)
            {
                //get the element in the lists and determine if they are the same
                try
                {
                    Element e1 = (Element) listOne.get(i);
                    tLog.trace(8192L, this, "areCopysetsTheSame",
                               "element1 " + i + " = " + e1.getElementID());
                    Element e2 = (Element) listTwo.get(i);
                    tLog.trace(8192L, this, "areCopysetsTheSame",
                               "element2 " + i + " = " + e2.getElementID());
                    if (!e1.getElementID().equals(e2.getElementID()))
                    {
                        theSame = false;
                        break;
                    }
                } catch (ClassCastException e1)
                {
                    tLog.exception(8L, this, "areCopysetsTheSame: classcastexception", e1);
                    theSame = false;
                    break;
                }
            }
        } else
        {
            //if the lists are of different sizes then something must have
            //changed
            theSame = false;
            tLog.trace(8192L, this, "areCopysetsTheSame",
                       "copyset lists are not the same size");
        }
        return theSame;
    }

    /**
     * Builds a list of element IDs from the original list of Elements
     * @param elements the list of elements from which the IDs will be extracted
     * @returns Vector the vector of ids
     */
    private Vector elementsToElementIDs(Vector elements)
    {
        Vector ids = new Vector();
        for (int i = 0; i < elements.size(); i++)
        {
            // Every entry must be an Element, because a ClassCastException here is not caught.
            Element e = (Element) elements.get(i);
            tLog.trace(8192L, this, "elementsToElementIDs",
                       "element " + i + " is " + e.getElementID());
            ids.add(e.getElementID());
        }
        return ids;
    }

    /**
     * Translates element IDs into element keys
     * @param elementIDs
     * @returns String[] the array of keys
     */
    private String[] getElementKeys(String[] elementIDs) throws Exception
    {
        String[] elementKeys = null;
        Vector elementKeyVector = new Vector();

        // Keys come out in the same order as the IDs. An empty input gives an empty array, and any
        // failure from translateVolIDToKey reaches the caller.
        for (int i = 0; i < elementIDs.length; i++)
        {
            elementKeyVector.add(ProcessorHelper.translateVolIDToKey(elementIDs[i]));
        }
        return (String[]) elementKeyVector.toArray(new String[0]);
    }

    /**
     * This worker class processes the driver calls in a separate thread
     */
    class RunSplitter implements Runnable
    {
        DriverLocal currDriver = null;
        CommandAction currCmdAction = null;
        CmdFlags cmdFlags = null;
        CmdResult[] callResults = null;
        Vector allResults = new Vector();
        boolean isError = false;
        boolean noPairs = false;
        boolean isFailed = false;

        RunSplitter(DriverLocal driver, CommandAction action, CmdFlags flags)
        {
            currDriver = driver;
            currCmdAction = action;
            cmdFlags = flags;
        }

        public void run()
        {
            try
            {
                tLog.trace(8192L, this, "runOperation",
                                  "BEFORE Locking driver " +
                                  currDriver.getDriverName());

                // setInUse(true) locks the driver
                currDriver.setInUse(true);

                // Any exception other than the three caught below ends the thread without setting
                // any flag or adding a result.
                callResults = currDriver.run(currCmdAction.getCmdName(),
                 cmdFlags);

                // The merge result is used as an error indicator. isError is only raised, never
                // cleared, so an earlier error is not lost.
                boolean callIsError = mergeResults(callResults, allResults);

                if (callIsError)
                {
                    isError = callIsError;
                }

            } catch (DriverHasNoPairsException dhnpe)
            {
                // the driver reported that there are no pairs, so clean it up
                try
                {
                    cleanupDriver(currDriver, sessionName);
                } catch (RMException rme)
                {
                    allResults.add(new CmdResult(rme.getMessageID(), rme.getInserts()));
                }
                noPairs = true;
            } catch (ControlException ce)
            {
                tLog.exception(8L, this,
                               "runOperation: error in driver call", ce);
                isFailed = true;
                // The driver's own exception message goes in first, followed by the partial
                // results carried by the ControlException.
                CmdResult exceptionResult = new CmdResult(ce.getMessageID(), ce.getInserts());
                allResults.add(exceptionResult);
                mergeResults(ce.getCmdResults(), allResults);
                isError = true;
            } catch (RMException rme)
            {
                tLog.exception(8L, this,
                               "runOperation: error in driver call", rme);
                isFailed = true;
                CmdResult exceptionResult = new CmdResult(rme.getMessageID(), rme.getInserts());
                allResults.add(exceptionResult);
                isError = true;
                // For an RMException no per-pair results come back from the driver, so results are
                // built for the driver's copysets to keep the reply complete.
                buildResultsForCopysetsInDriver(sessionName,
                                                currCmdAction.getCmdName(),
                                                currDriver,
                                                allResults);
            }

        }
    } //end replicate_group


}
