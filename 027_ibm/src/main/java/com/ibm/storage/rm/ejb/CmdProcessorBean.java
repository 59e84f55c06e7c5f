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
      catch (CreateException ce) {}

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
        new CmdResult("IWNR1173E", new String[]
                      {groupName, sessionName});
      }
    }
    results.writeToLog();
    tLog.exit(4096L, "CmdProcessorBean",
        "replicateGroup");
    return results;
  } //end replicate_group


}
