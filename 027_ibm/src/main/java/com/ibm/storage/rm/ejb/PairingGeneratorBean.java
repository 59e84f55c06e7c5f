/*
 * Builds source-to-target volume pairings, called copysets, for a named replication session, and
 * checks whether two given volumes could be paired. generatePairings looks up local homes through
 * JNDI and takes a lock stored in the session's inGenerate field. It then reads the session's copy
 * rules and pool criteria, loads the session's single source group from the element catalog,
 * destroys copysets whose source has left the group, and expands the target pools. For each
 * remaining source it asks ChooserRules for the first compatible target and reserves that target
 * before recording a copyset. Messages build up in one RMGenerateResult, whose headline
 * setFinalMsg picks at the end. The global_* counters are bean fields shared by isCompatible,
 * findTarget and the message builders, so they are cleared before each source is searched and read
 * right after.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ras.RASTraceLogger;
import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionCreateException;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.hw.ec.ess.ESSECConstants;
import com.ibm.storage.hw.ec.svc.SVCECConstants;
import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Entity;
import com.ibm.storage.management.ec.proxy.ElementProviderProxy;
import com.ibm.storage.management.ec.proxy.GroupAndPoolProviderProxy;
import com.ibm.storage.management.ec.proxy.ServiceProviderProxy;
import com.ibm.storage.management.ec.results.ECResult;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.base.CopysetInfo;
import com.ibm.storage.rm.base.ECLocationUnknownException;
import com.ibm.storage.rm.base.LocationPoolCriteria;
import com.ibm.storage.rm.base.PoolCriteria;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMGenerateResult;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.base.policy.Sequence;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.selection.ChooserRules;
import com.ibm.storage.rm.selection.ElementComparator;
import com.ibm.storage.rm.selection.Expander;
import com.ibm.storage.rm.selection.PathInfoQueryException;
import com.ibm.storage.rm.selection.PathTable;
import com.ibm.storage.rm.selection.TargetOrganizer;
import com.ibm.storage.rm.util.PropertyException;
import com.ibm.storage.rm.util.PropertyReader;

import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.UserTransaction;

import proxy.soap.com.ibm.storage.hw.interfaces.ess.ESSHardwareProxy;
import proxy.soap.com.ibm.storage.hw.interfaces.svc.SVCHardwareProxy;
import proxy.soap.ibm.mdm.BaseSoapProxy;
import proxy.soap.ibm.mdm.ProxyException;
import proxy.soap.ibm.storage.hw.HardwareProxy;

/**
 * Session bean whose instance fields carry state between calls. The cached homes and proxies
 * persist across calls, while the candidate lists, path tables and rejection counters are
 * overwritten by each generatePairings or isCompatible run.
 */
public class PairingGeneratorBean implements javax.ejb.SessionBean {

    /**
     * Property readers built once in ejbCreate. Each stays null if its file cannot be loaded, and
     * the code that needs it checks for null before using it.
     */
    private PropertyReader itsrmpr;
    /**
     * Hardware layer settings (hostname, portnumber, username, encrypted password). While this is
     * null, setESSHardwareProxy and setSVCHardwareProxy do nothing and the hardware proxies stay
     * null.
     */
    private PropertyReader itshwpr;
    /**
     * Element catalog settings, read the same way as the hardware ones. While this is null, the
     * three provider getters throw ECLocationUnknownException instead of building a proxy.
     */
    private PropertyReader itsecpr;
    private SessionContext mySessionCtx;

    /**
     * JNDI names of the local homes that the set*Home methods look up. Each lookup result is
     * cached after its first success.
     */
    public static final String SESSION_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/SessionLocalHome";

    public static final String QUERY_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/QueryProcessorHome";

    public static final String CMD_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/CmdProcessorHome";

    private static final String COPYSET_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/CopysetLocalHome";

    private Context jndiContext = null;

    private ResourceBundle ecrb = null;

    private ResourceBundle rmrb = null;

    private ResourceBundle hwrb = null;

    /**
     * Base names handed to PropertyReader by setECPR, setRMPR and setHWPR.
     */
    private String EC_PROPERTIES_FILE = "ElementCatalog";

    private String RM_PROPERTIES_FILE = "ReplicationMgr";

    private String HW_PROPERTIES_FILE = "HardwareLayer";

    /**
     * Passed as the last argument to updateAvailabilityForElement when a chosen target is marked
     * unavailable for the session.
     */
    private static final String SERVICE_CREATE_LOCK = "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO";

    private static final String SEPARATOR = ":";

    private RASTraceLogger tLog;

    /**
     * Rejection counts for the source being processed, one counter per reason: size, path, parent,
     * grandparent, volume type and specific type. findTarget and isCompatible raise them. The
     * message builders then look for the first non-zero counter in their own fixed priority order.
     */
    int global_size_counter;

    int global_path_counter;

    int global_parent_counter;

    int global_grandparent_counter;

    int global_voltype_counter;

    int global_specific_counter;

    /**
     * Set by findTarget when it receives no candidates at all, and cleared at the start of each
     * generatePairings run.
     */
    boolean targets_exhausted;

    /**
     * The three allseq_ tables are rebuilt by getPoolInformation on each run and keyed by sequence
     * name.
     */
    Hashtable allseq_tgtLUNs = null; // stores all targetLUNs indexed by seqname

    Hashtable allseq_pathtab = null; // stores all pathtables indexed by seqname

    Hashtable allseq_pathHint = null; // stores all path hashtables indexed by seqname

    /**
     * Candidate targets for the pairing loop. getPoolInformation points this at the sorted list of
     * the last sequence the Hashtable enumeration yields. Each chosen or refused target is removed
     * from it, so no two sources in a run receive the same target.
     */
    Vector R1_tgtLUNs = null; // targetLUNs for a sequence when processing by sequence

    /**
     * Path table of the last Continuous sequence that getPoolInformation visits. It stays null
     * when no sequence is Continuous, and findTarget then passes null to the chooser.
     */
    PathTable R1_pathtab = null; // pathtable for a sequence when processing by sequence

    private UserTransaction userTran;

    QueryProcessorLocal queryLocal = null;

    /**
     * Created anew by each generatePairings run. It destroys, creates and recreates the copysets
     * that the run decides on.
     */
    CmdProcessorLocal cmdLocal = null;

    CopysetLocal copysetLocal = null;

    /**
     * Each flag is set only after its home lookup succeeds, so JNDI is queried once per bean
     * instance and a failed lookup is retried on the next call.
     */
    public boolean isSessionHomeSet = false;

    public boolean isQueryHomeSet = false;

    public boolean isCmdHomeSet = false;

    public boolean isCopysetHomeSet = false;

    SessionLocalHome sessHome;

    QueryProcessorLocalHome queryHome;

    CmdProcessorHomeLocal cmdHome;

    CopysetLocalHome copysetHome;

    /**
     * The typed hardware proxies go to ChooserRules, which uses hardware-specific calls. The
     * generic ones go to PathTable.
     */
    ESSHardwareProxy esshwproxy = null;

    SVCHardwareProxy svchwproxy = null;

    HardwareProxy esshwproxy_generic = null;

    HardwareProxy svchwproxy_generic = null;

    /**
     * Element catalog proxies, each created on first use by its getter and then reused.
     */
    private ElementProviderProxy elementProvider = null;

    private ServiceProviderProxy serviceProvider = null;

    private GroupAndPoolProviderProxy groupProvider = null;

    /**
     * Cipher used to decrypt the property passwords. getSchryption creates it lazily.
     */
    private Schryption schr = null;

    // key material for the property password cipher (placeholder)
    private final static byte[] rbpk = { 0x00 };

    public PairingGeneratorBean() {
    }

    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }

    public void ejbActivate() {
    }

    /**
     * Gets the trace logger first, because every later method writes through tLog. A failed
     * InitialContext is only logged, which leaves jndiContext null for the later home lookups.
     */
    public void ejbCreate() throws CreateException {
        this.tLog = Trace.getTraceLog();
        tLog.entry(4096L, "PairingGeneratorBean", "ejbCreate");
        // get jndi context for home lookups, etc
        try {
            this.jndiContext = new InitialContext();
        } catch (Exception e) {
            tLog.exception(8L, this, "ejbCreate: Exception getting initial context", e);
        }

        // Loads the three property readers. Failures are logged and leave the reader null rather
        // than failing bean creation.
        this.setECPR();
        this.setRMPR();
        this.setHWPR();

    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    /**
     * Looks up and caches the session home. The NamingException is logged and rethrown so the
     * caller can report which home failed.
     */
    private void setSessionHome() throws NamingException {
        if (!this.isSessionHomeSet) {
            try {
                this.sessHome = (SessionLocalHome) this.jndiContext.lookup(SESSION_HOME);
            } catch (NamingException ne) {
                tLog.exception(8L, this, "setSessionHome: Exception looking up " + SESSION_HOME,
                        ne);
                throw ne;
            }
            this.isSessionHomeSet = true;
        }
    }

    /**
     * Same pattern as setSessionHome, for the query processor home.
     */
    private void setQueryHome() throws NamingException {
        if (!this.isQueryHomeSet) {
            try {
                this.queryHome = (QueryProcessorLocalHome) this.jndiContext.lookup(QUERY_HOME);
            } catch (NamingException ne) {
                tLog.exception(8L, this, "setSessionHome: Exception looking up " + QUERY_HOME,
                        ne);
                throw ne;
            }
            this.isQueryHomeSet = true;
        }
    }

    // called by generatePairings
    private void setCopysetHome() throws NamingException {
        // Same pattern as setSessionHome, for the copyset home that generatePairings reads stored
        // copysets from.
        if (!this.isCopysetHomeSet) {
            try {
                this.copysetHome = (CopysetLocalHome) this.jndiContext.lookup(COPYSET_HOME);
            } catch (NamingException ne) {
                tLog.exception(8L, this, "setSessionHome: Exception looking up " + COPYSET_HOME,
                        ne);
                throw ne;
            }
            this.isCopysetHomeSet = true;
        }
    }

    // called by generatePairings
    private void setCmdHome() throws NamingException {
        // Same pattern as setSessionHome, for the command processor home whose bean writes
        // copysets.
        if (!this.isCmdHomeSet) {
            try {
                this.cmdHome = (CmdProcessorHomeLocal) this.jndiContext.lookup(CMD_HOME);
            } catch (NamingException ne) {
                tLog.exception(8L, this, "setSessionHome: Exception looking up " + CMD_HOME, ne);
                throw ne;
            }
            this.isCmdHomeSet = true;
        }
    }

    /**
     * Looks up the session, query and command homes in that order. The first failure stops the
     * remaining lookups and propagates.
     */
    private void setHomes() throws NamingException {

        setSessionHome();
        setQueryHome();
        setCmdHome();

    }

    /**
     * Sets the Element Catalog Property Reader Object
     * 
     */
    public void setECPR() {
        // Builds the reader only while the field is null, so a failed load is retried by the next
        // call.
        if (this.itsecpr == null) {
            try {
                this.itsecpr = new PropertyReader(EC_PROPERTIES_FILE);
            } catch (PropertyException pe) {
                tLog.exception(8L, this, "ejbCreate: error getting ec resource bundle", pe);
            }
        }
    }

    /**
     * Sets the Hardware Layer Property Reader Object
     * 
     */
    public void setHWPR() {
        if (this.itshwpr == null) {
            try {
                this.itshwpr = new PropertyReader(HW_PROPERTIES_FILE);
            } catch (PropertyException pe) {
                tLog.exception(8L, this, "ejbCreate: error getting hw resource bundle", pe);
            }
        }
    }

    /**
     * Sets the Replication Manager Property Reader Object
     * 
     */
    public void setRMPR() {
        if (this.itsrmpr == null) {
            try {
                this.itsrmpr = new PropertyReader(RM_PROPERTIES_FILE);
            } catch (PropertyException pe) {
                tLog.exception(8L, this, "ejbCreate: error getting rm resource bundle", pe);
            }
        }
    }

    /*
     * Sets the ESS Hardware Proxies from the hardware layer properties.
     */
    private void setESSHardwareProxy() {
        // Builds both ESS proxies from the same hardware-layer host, port, user and decrypted
        // password. This runs only while the typed proxy is null. A ProxyException, including one
        // from password decryption, is logged and not rethrown, so callers must cope with null
        // proxies.
        if (this.esshwproxy == null && this.itshwpr != null) {
            try {

                // Typed ESS proxy. isCompatible and generatePairings hand it to ChooserRules for
                // ESS sources.
                this.esshwproxy = new ESSHardwareProxy(this.itshwpr.getPropertyValue("hostname"), new Integer(
                        this.itshwpr.getPropertyValue("portnumber")),
                        this.itshwpr.getPropertyValue("username"),
                        this.decryptString(this.itshwpr.getPropertyValue("password")));

                // Generic proxy named ESSHardware. PathTable receives it together with the SVC
                // generic proxy.
                this.esshwproxy_generic = new HardwareProxy("ESSHardware", this.itshwpr.getPropertyValue("hostname"),
                        new Integer(this.itshwpr.getPropertyValue("portnumber")),
                        this.itshwpr.getPropertyValue("username"),
                        this.decryptString(this.itshwpr.getPropertyValue("password")));

            } catch (ProxyException e) {
                tLog.exception(8L, this, "setESSHardwareProxy: Exception", e);
            }
        }
    }

    /*
     * Sets the SVC Hardware Proxies from the hardware layer properties.
     */
    private void setSVCHardwareProxy() {
        // Mirrors setESSHardwareProxy for SVC, using the same hardware-layer settings and the name
        // SVCHardware for the generic proxy.
        if (this.svchwproxy == null && this.itshwpr != null) {
            try {

                this.svchwproxy = new SVCHardwareProxy(this.itshwpr.getPropertyValue("hostname"), new Integer(
                        this.itshwpr.getPropertyValue("portnumber")),
                        this.itshwpr.getPropertyValue("username"),
                        this.decryptString(this.itshwpr.getPropertyValue("password")));

                this.svchwproxy_generic = new HardwareProxy("SVCHardware", this.itshwpr.getPropertyValue("hostname"),
                        new Integer(this.itshwpr.getPropertyValue("portnumber")),
                        this.itshwpr.getPropertyValue("username"),
                        this.decryptString(this.itshwpr.getPropertyValue("password")));

            } catch (ProxyException e) {
                tLog.exception(8L, this, "setSVCHardwareProxy: Exception", e);
            }
        }
    }

    /**
     * Creates the service provider on first use. Missing EC properties throw
     * ECLocationUnknownException. A ProxyException is only logged, so this method can return null.
     */
    private ServiceProviderProxy getServiceProvider() throws ECLocationUnknownException {

        if (this.serviceProvider == null) {
            if (this.itsecpr == null)
                throw new ECLocationUnknownException();
            try {
                this.serviceProvider = new ServiceProviderProxy(this.itsecpr.getPropertyValue("hostname"), new Integer(
                        this.itsecpr.getPropertyValue("portnumber")), this.itsecpr.getPropertyValue("username"),
                        this.decryptString(this.itsecpr.getPropertyValue("password")));
            } catch (ProxyException e) {
                tLog.exception(8L, this, "getServiceProvider: Exception", e);
            }

        }

        return this.serviceProvider;

    }

    /**
     * Unlike getServiceProvider, a ProxyException here, including a decryption failure, propagates
     * to the caller, and the field stays null so the next call tries again.
     */
    private GroupAndPoolProviderProxy getGroupPoolProvider() throws ECLocationUnknownException, ProxyException {

        if (this.groupProvider == null) {
            if (this.itsecpr == null)
                throw new ECLocationUnknownException();

            this.groupProvider = new GroupAndPoolProviderProxy(this.itsecpr.getPropertyValue("hostname"), new Integer(
                    this.itsecpr.getPropertyValue("portnumber")), this.itsecpr.getPropertyValue("username"),
                    this.decryptString(this.itsecpr.getPropertyValue("password")));

        }

        return this.groupProvider;

    }

    /**
     * Same lazy pattern as getGroupPoolProvider, for the element provider used for element
     * lookups, ChooserRules and availability updates.
     */
    private ElementProviderProxy getElementProvider() throws ECLocationUnknownException, ProxyException {

        if (this.elementProvider == null) {
            if (this.itsecpr == null)
                throw new ECLocationUnknownException();

            this.elementProvider = new ElementProviderProxy(this.itsecpr.getPropertyValue("hostname"), new Integer(
                    this.itsecpr.getPropertyValue("portnumber")), this.itsecpr.getPropertyValue("username"),
                    this.decryptString(this.itsecpr.getPropertyValue("password")));

        }

        return this.elementProvider;

    }

    /**
     * Records a message in result in one of three ways. With makefirst set, a non-empty headline
     * and an existing result list, the old headline moves to index 0 of a list one entry longer,
     * and the new message becomes the headline. With makefirst set otherwise, the new message
     * replaces the headline. Without makefirst, an empty headline is filled and a non-empty one is
     * kept while the new message is appended. Example: headline A with results [B], adding C with
     * makefirst, gives results [A, B] and headline C.
     */
    private void addResult(RMCmdResult result, String msgkey, String[] inserts, boolean makefirst) {

        if (makefirst) {
            // makefirst is known to be true here. The extra conditions require an old headline
            // worth keeping and a list to extend; when the list is null, the old headline is
            // overwritten without being saved.
            if (makefirst && result.getMsgKey().length() != 0 && result.getResults() != null) {
                CmdResult[] currentmsgs = result.getResults();
                CmdResult[] newmsgs = new CmdResult[currentmsgs.length + 1];

                // Shifts every existing entry up by one so that slot 0 is free for the old
                // headline.
                for (int i = 0; i < currentmsgs.length; i++)
                    newmsgs[i + 1] = currentmsgs[i];

                newmsgs[0] = new CmdResult(result.getMsgKey(), result.getInserts());

                result.setResults(newmsgs);

                result.setMsgKey(msgkey);
                result.setInserts(inserts);
                return;
            }

            result.setMsgKey(msgkey);
            result.setInserts(inserts);
        } else if (result.getMsgKey().equals(""))

        {
            result.setMsgKey(msgkey);
            result.setInserts(inserts);
        } else
            result.appendMsg(new RMCmdResult(msgkey, inserts));

    }

    // This returns true if the lock was obtained; false if the lock is held by someone
    // else. The session may also have been deleted.
    private boolean getLock(String sessionName, long lockword) throws EJBException {

        // The session's inGenerate field serves as the lock: 0 means free, and any other value is
        // the holder's lockword. This caller writes its lockword only if the field reads 0, waits
        // a second, and rereads it. It holds the lock only if its own value is still there, so the
        // last writer wins. Every failure, including a missing session, leaves as an EJBException.
        boolean obtainedLock = false;
        boolean lockAlreadyHeld = false;
        long existingLock = 0;
        long newlock = 0;
        long SLEEP_MILLISECONDS = 1000;
        SessionLocal sessLocal = null;

        try {
            Date datestring = new Date();
            try {

                sessLocal = sessHome.findByPrimaryKey(sessionName);
                // The field is stored as decimal text by Long.toString. A value that does not
                // parse throws, and the outer catch turns that into an EJBException.
                existingLock = Long.decode(sessLocal.getInGenerate()).longValue();
                if (existingLock == 0) {
                    sessLocal.setInGenerate(Long.toString(lockword));

                    // The pause gives a concurrent caller that also read 0 time to overwrite the
                    // field, and the reread below decides which of them holds the lock.
                    Thread.sleep(SLEEP_MILLISECONDS);

                    newlock = Long.decode(sessLocal.getInGenerate()).longValue();

                    if (newlock == lockword) {
                        obtainedLock = true;
                    } else {

                        obtainedLock = false;
                    }

                }

            } catch (FinderException e1) { // SESSION IS GONE !

                throw new EJBException("Transaction failure: session is gone");
            }

        } catch (Exception e) {

            throw new EJBException("Transaction failure: " + e.getMessage());
        }

        return obtainedLock;
    }

    /**
     * Writes 0 back to inGenerate so the next getLock sees the session as free. It does not
     * compare the stored value with any lockword. A missing session or any other failure is thrown
     * as an EJBException.
     */
    private void releaseLock(String sessionName) {

        SessionLocal sessLocal = null;

        try {
            Date datestring = new Date();
            try {

                sessLocal = sessHome.findByPrimaryKey(sessionName);

                sessLocal.setInGenerate(Long.toString(0));

            }

            catch (FinderException e1) { // SESSION IS GONE !

                throw new EJBException("Transaction failure: session is gone");
            }

        }

        catch (Exception e) {

            throw new EJBException("Transaction failure: " + e.getMessage());
        }

    }

    /**
     * Delegates to the four-argument form with showmsgs set to true.
     */
    public CmdResult isCompatible(String sessionName, String source, String target) {
        return this.isCompatible(sessionName, source, target, true);
    }

    /**
     * This evaluates whether or not 2 LUNs may be paired with each other and the reason for their incompatibilities if
     * they are not. This clearly only validates pairs which are manifestly incompatible; if they are compatible, this
     * still does not promise they can be paired.
     * 
     * @param sessionName
     *            String the name of the session
     * @param source
     *            String the source LUN
     * @param target
     *            String the target LUN
     * @return CmdResult
     * @see com.ibm.storage.mdrm.base.CmdResult
     */

    public CmdResult isCompatible(String sessionName, String source, String target, boolean showmsgs) {

        tLog.entry(4096L, "PairingGeneratorBean", "isCompatible", new Object[] { sessionName, source,
                target });
        SessionLocal sessLocal = null;
        CmdResult result = new CmdResult();
        // Starts from the compatible message. Each failure below replaces result with a new error
        // CmdResult and returns at once, so no other message is merged into it.
        result.setMsgKey("IWNR5006I"); // Assume OK
        result.setInserts(new String[] { source, target, sessionName });

        int sequence = 0;

        // Ensures the hardware proxies exist before one of them is picked for ChooserRules. Once
        // the proxies are set, these calls return without doing anything.
        setESSHardwareProxy();
        setSVCHardwareProxy();

        try {
            setSessionHome();
        } catch (NamingException e) {

            result = new CmdResult("IWNR5010E", new String[] { sessionName, "SessionHome",
                    "NamingExecption" });
            tLog.exception(8L, this, "isCompatible: Exception getting session home", e);
            return result;
        }

        try {

            sessLocal = sessHome.findByPrimaryKey(sessionName);
        }

        catch (FinderException e1) { // SESSION IS GONE !

            result = new CmdResult("IWNR5011E", new String[] { sessionName });
            tLog.exit(4096L, "PairingGeneratorBean", "isCompatible point 1");
            return result;

        }

        // Copy rules are read from the session bean, and the check runs against them rather than
        // against any stored copyset.
        CopyRules crules = sessLocal.getCopyRules();

        Hashtable sequenceHash = crules.getSequences();
        Enumeration seqelem = sequenceHash.elements();

        // Only the first sequence the Hashtable enumeration yields is checked. A session without
        // sequences makes nextElement throw NoSuchElementException.
        Sequence theSequence = (Sequence) seqelem.nextElement(); // TODO should use multiple sequences here I guess

        // get source device infos

        Hashtable attrib = new Hashtable();
        // Fetches both elements in one catalog query and matches each returned element by ID. When
        // source and target are the same ID, only srcelem is set, so the null check below reports
        // IWNR5010E.
        attrib.put("elementID", new String[] { source, target });
        ElementCatalogResult ecr = null;
        Element srcelem = null;
        Element tgtelem = null;

        try {

            ecr = this.getElementProvider().getElement(attrib);

            Element[] theElements = (Element[]) ecr.getEntities();

            for (int i = 0; i < theElements.length; i++) {

                if (theElements[i].getElementID().equals(source))
                    srcelem = theElements[i];
                else if (theElements[i].getElementID().equals(target))
                    tgtelem = theElements[i];

            }

        } catch (ProxyException e) {
            result = new CmdResult("IWNR5010E", new String[] { sessionName, "ElementProvider",
                    "ProxyExecption" });
            tLog.exception(8L, this, "isCompatible: Exception getting elements", e);
            return result;
        } catch (Exception e) {
            result = new CmdResult("IWNR5010E", new String[] { sessionName, "ElementProvider",
                    "Execption" });
            tLog.exception(8L, this, "isCompatible: Exception getting elements", e);
            return result;
        }

        // Either volume missing from the catalog ends the check with IWNR5010E and the insert NULL
        // Result.
        if (srcelem == null || tgtelem == null) {
            result = new CmdResult("IWNR5010E", new String[] { sessionName, "ElementProvider",
                    "NULL Result" });
            tLog.exit(4096L, "PairingGeneratorBean", "isCompatible element not found");
            return result;
        }

        // get candidate LUNs, build chooser

        BaseSoapProxy hwproxy = null;

        // ESS sources get the ESS hardware proxy, and every other specific type gets the SVC
        // proxy.
        if (srcelem.getSpecificType().equals(ESSECConstants.deviceTypeConstant())) {
            hwproxy = this.esshwproxy;
        } else
            hwproxy = this.svchwproxy; // method uses hw specific method so we send a different proxy if its svc

        ChooserRules chooser;

        try {
            chooser = new ChooserRules(crules, srcelem, this.getElementProvider(), hwproxy);
        } catch (ECLocationUnknownException e) {
            result = new CmdResult("IWNR5010E", new String[] { sessionName, "ElementProvider",
                    "RMExecption" });
            tLog.exception(8L, this, "isCompatible: Exception getting elements", e);
            return result;
        } catch (ProxyException e) {
            result = new CmdResult("IWNR5010E", new String[] { sessionName, "ElementProvider",
                    "ProxyExecption" });
            tLog.exception(8L, this, "isCompatible: Exception getting elements", e);
            return result;
        }

        Vector goodLUNs = new Vector();
        goodLUNs.add(srcelem);
        Vector tgtLUNs = new Vector();
        tgtLUNs.add(tgtelem);
        PathTable pathtab = null;
        // Only Continuous copy rules need path data. For other types pathtab stays null, and the
        // chooser receives null.
        if (crules.getType().equals("Continuous")) {

            try {
                // PathTable reports some failures by writing into result instead of throwing. A
                // result type of 2 is returned as is, with the message PathTable set.
                pathtab = new PathTable(this.esshwproxy_generic, this.svchwproxy_generic, result, sessionName);
                if (result.getResultType() == 2)
                    return result; // none of this works with no path data.
            } catch (PathInfoQueryException e) {
                result = new CmdResult("IWNR5016E", new String[] { e.getMessage() });
                tLog.exception(8L, this, "isCompatible: Exception getting paths", e);
                return result;
            }

        }

        // Codes from ChooserRules: 1 means compatible, and 3 to 8 are the mismatches labelled in
        // the switch. Any other non-1 code raises no counter.
        int chooseresult = chooser.isCompatible(srcelem, tgtelem, theSequence, pathtab);

        // 1 means the pair is compatible
        if (chooseresult != 1) {
            // The counters are bean fields that findTarget also uses, so they are zeroed before
            // this single rejection is recorded.
            global_size_counter = 0;
            global_path_counter = 0;
            global_parent_counter = 0;
            global_grandparent_counter = 0;
            global_voltype_counter = 0;
            global_specific_counter = 0;

            switch (chooseresult) {

            case 3: // specific type mismatch
                global_specific_counter++;
                break;
            case 4: // size mismatch
                global_size_counter++;
                break;
            case 5: // parent mismatch
                global_parent_counter++;
                break;
            case 6: // grandparent mismatch
                global_grandparent_counter++;
                break;
            case 7: // no path
                global_path_counter++;
                break;
            case 8: // volume type mismatch
                global_voltype_counter++;
                break;
            default:
                break;

            }

            // At most one counter is 1 here. isCompatibleMessage turns it into a message chosen by
            // reason and by whether the source is ESS.
            result = isCompatibleMessage(source, target, sessionName, theSequence.getName(), srcelem.getSpecificType());

        }

        tLog.exit(4096L, "PairingGeneratorBean", "isCompatible normal return " + chooseresult);
        return result;

    }

    // ------------------------------------------------------------------------

    private CmdResult isCompatibleMessage(String source, String target, String sessionName, String sequencename,
            String specifictype) {

        // message inserts: source/target/session/sequence

        RMCmdResult theResult = new RMCmdResult();
        // Inserts are source, target, session and sequence. The first non-zero counter in the
        // order size, parent, grandparent, path, then volume or specific type picks the message.
        // ESS sources get separate parent, grandparent and path messages, and their path case is a
        // warning. Other types share IWNR5205E for both parent levels. With every counter at zero,
        // msgid stays null.
        String[] inserts = { source, target, sessionName, sequencename };

        String msgid = null;

        if (global_size_counter != 0) {
            msgid = "IWNR5202E";
        }

        else if (global_parent_counter != 0) {
            if (specifictype.equals(ESSECConstants.deviceTypeConstant())) {
                msgid = "IWNR5204E";
            }

            else {
                msgid = "IWNR5205E";

            }
        }

        else if (global_grandparent_counter != 0) {
            if (specifictype.equals(ESSECConstants.deviceTypeConstant())) {
                msgid = "IWNR5203E";
            }

            else {
                msgid = "IWNR5205E";

            }

        }

        else if (global_path_counter != 0) {

            if (specifictype.equals(ESSECConstants.deviceTypeConstant()))
                msgid = "IWNR5200W";
            else
                msgid = "IWNR5206E";

        }

        else if (global_voltype_counter != 0 || global_specific_counter != 0) {
            msgid = "IWNR5201E";

        }

        theResult.setMsgKey(msgid);
        theResult.setInserts(inserts);
        return theResult;

    }

    // ------------------------------------------------------------------------
    public RMGenerateResult generatePairings(String sessionName) {

        // Delegates with showmsgs true, so the result is written to the log, and a lock held by
        // another run ends the call at once instead of waiting.
        return this.generatePairings(sessionName, true);
    }

    /**
     * Finalises a result. Unless the headline is already IWNR5017I or IWNR5000E, the current
     * headline moves to the front of the result list. The list is then scanned, and the headline
     * becomes IWNR5000E if any entry has result type 1 or 2, else IWNR5017I, with the session name
     * as the only insert. Example: headline IWNR5013I with one type-0 result gives results
     * [IWNR5013I, that result] and headline IWNR5017I. The opening check makes a second call leave
     * the result unchanged.
     */
    private RMGenerateResult setFinalMsg(RMGenerateResult result, String sessName, String grpName) {

        // already finalized; return unchanged
        if (result.getMsgKey().equals("IWNR5017I") || result.getMsgKey().equals("IWNR5000E"))
            ;
        else {

            // A null or empty headline is not copied into the list, so an empty run ends with just
            // the final message.
            if (!(result.getMsgKey() == null || result.getMsgKey().equals(""))) { // move the current message into
                // the result list
                CmdResult[] oldResults = result.getResults();
                CmdResult[] newResults;

                if (oldResults != null && oldResults.length > 0) {
                    newResults = new CmdResult[oldResults.length + 1];
                }

                else
                    newResults = new CmdResult[1];

                // Old entries shift up by one so the former headline can take slot 0.
                for (int cpindex = 0; oldResults != null && cpindex < oldResults.length; cpindex++) {
                    newResults[cpindex + 1] = oldResults[cpindex];
                }

                newResults[0] = new RMCmdResult(result.getMsgKey(), result.getInserts());

                result.setResults(newResults);
            }

            // Now we know that all CmdResults are there
            boolean error = false;

            CmdResult[] theResults = result.getResults();
            // The scan stops at the first entry of type 1 or 2, because a single such entry
            // decides the headline.
            for (int i = 0; !error && theResults != null && i < theResults.length; i++) {

                if (theResults[i].getResultType() == 2 || theResults[i].getResultType() == 1)
                    error = true;
            }

            if (error) {
                result.setMsgKey("IWNR5000E");
                result.setInserts(new String[] { sessName });

            }

            else {
                result.setMsgKey("IWNR5017I");
                result.setInserts(new String[] { sessName });
            }

        }

        return result;
    }

    // ------------------------------------------------------------------------

    public RMGenerateResult generatePairings(String sessionNameIn, boolean showmsgs) {

        // takes a group and a set of copy rules in a session and generates pairings

        // this procedure is synchronous. We do the queries and the create, etc.
        // on the remote call
        String sessionName = "";

        // A null name becomes the empty string and is rejected below. Otherwise surrounding blanks
        // are trimmed before any lookup uses the name.
        if (sessionNameIn != null)
            sessionName = sessionNameIn.trim();

        tLog.entry(4096L, "PairingGeneratorBean", "generatePairings", sessionName);
        SessionLocal sessLocal = null;

        Hashtable allseq_poolhash = null; // indexed by seqname

        // The single result every step adds to. Its headline starts empty, so the first addResult
        // without makefirst fills the headline instead of appending.
        RMGenerateResult result = new RMGenerateResult("", null, new Date());

        Group[] srcgroups = null;
        String groupname = "unknown";
        Vector goodLUNs = null;
        CopySet[] allCopySets = null;

        // Reset here because the bean field survives from any earlier run.
        this.targets_exhausted = false;
        CopysetInfo csi = null;

        boolean isAvailableRetried = false;
        // group_problem and pending_empty_message both mark a group with no usable volumes.
        // pool_problem marks missing or empty target pools, and the run then stops after invalid
        // placeholder copysets are written.
        boolean group_problem = false;
        boolean pool_problem = false;
        boolean pending_empty_message = false;
        boolean debugmsgs = false;

        Vector existingCopySets = new Vector();
        CmdResult lastResult = null;

        // A blank session name fails before any home lookup or lock. setFinalMsg is not applied,
        // so IWNR5009E stays the headline.
        if (sessionName.equals("")) {

            result.setMsgKey("IWNR5009E"); // fail message
            if (showmsgs)
                result.writeToLog();

            return result;

        }

        this.setESSHardwareProxy();
        this.setSVCHardwareProxy();

        // Each setup step follows one pattern: on failure it records IWNR5010E naming the failing
        // component, lets setFinalMsg finalise the headline, logs if showmsgs is set, and returns
        // before the lock is taken.
        try {
            setSessionHome();
        } catch (NamingException e) {

            this.addResult(result, "IWNR5010E", new String[] { sessionName, "SessionHome",
                    "NamingExecption" }, false);
            tLog.exception(8L, this, "generatePairings: Exception getting session home", e);
            result = this.setFinalMsg(result, sessionName, groupname);
            if (showmsgs)
                result.writeToLog();
            return result;
        }

        try {

            // A session missing from the session home is reported as IWNR5011E.
            sessLocal = sessHome.findByPrimaryKey(sessionName);
        }

        catch (FinderException e1) { // SESSION IS GONE !

            this.addResult(result, "IWNR5011E", new String[] { sessionName }, false);
            tLog.exit(4096L, "PairingGeneratorBean", "generatePairings point 1");
            result = this.setFinalMsg(result, sessionName, groupname);
            if (showmsgs)
                result.writeToLog();
            return result;

        }

        try {
            setQueryHome();
        } catch (NamingException e) {

            this.addResult(result, "IWNR5010E", new String[] { sessionName, "QueryHome",
                    "NamingException" }, false);
            tLog.exception(8L, this, "generatePairings: NamingException query home", e);
            result = this.setFinalMsg(result, sessionName, groupname);
            if (showmsgs)
                result.writeToLog();
            return result;
        }

        try {
            queryLocal = queryHome.create();
        } catch (Exception e) { // CreateException or RemoteException

            this.addResult(result, "IWNR5010E", new String[] { sessionName, "QueryLocal", "Exception" },
                    false);
            tLog.exception(8L, this, "generatePairings: Exception creating query local", e);
            result = this.setFinalMsg(result, sessionName, groupname);
            if (showmsgs)
                result.writeToLog();
            return result;
        }

        try {
            setCopysetHome();
        } catch (NamingException e) {

            this.addResult(result, "IWNR5010E", new String[] { sessionName, "CopysetHome",
                    "NamingException" }, false);
            tLog.exception(8L, this, "generatePairings: NamingException copyset home", e);
            result = this.setFinalMsg(result, sessionName, groupname);
            if (showmsgs)
                result.writeToLog();
            return result;
        }

        try {
            setCmdHome();
        } catch (NamingException e) {

            this.addResult(result, "IWNR5010E", new String[] { sessionName, "CmdHome",
                    "NamingException" }, false);
            tLog.exception(8L, this, "generatePairings: Naming Exception cmd home", e);
            result = this.setFinalMsg(result, sessionName, groupname);
            if (showmsgs)
                result.writeToLog();
            return result;
        }

        try {
            // A fresh command processor is created for each run. It performs every copyset write
            // below.
            cmdLocal = cmdHome.create();
        } catch (Exception e) {// RemoteException or CreateException

            this.addResult(result, "IWNR5010E", new String[] { sessionName, "CmdLocal", "Exception" },
                    false);
            tLog.exception(8L, this, "generatePairings: Exception creating cmd local", e);
            result = this.setFinalMsg(result, sessionName, groupname);
            if (showmsgs)
                result.writeToLog();
            return result;
        }

        // get a session lock

        Date lockdate = new Date();
        // The lockword is the current time in milliseconds plus this bean's hash code. Example: a
        // time of 1,000,000 and a hash of 42 give 1,000,042.
        long lockword = lockdate.getTime() + this.hashCode();
        boolean lockheld = false;

        try {

            // With showmsgs true, a lock held by another run ends the call with IWNR5022I. With
            // showmsgs false, the loop waits two seconds between attempts, on top of getLock's
            // one-second check, until it gets the lock. An EJBException from getLock ends the call
            // with IWNR5011E.
            do {

                lockheld = this.getLock(sessionName, lockword);

                if (!lockheld) {
                    if (showmsgs) {

                        this.addResult(result, "IWNR5022I", new String[] { sessionName }, false);
                        tLog.exit(4096L, "PairingGeneratorBean", "generatePairings already running");
                        result = this.setFinalMsg(result, sessionName, groupname);
                        if (showmsgs)
                            result.writeToLog();
                        return result;
                    } else {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException ex) {
                        }
                    }
                }
            } while (lockheld != true);
        } catch (EJBException e1) {
            e1.printStackTrace();
            this.addResult(result, "IWNR5011E", new String[] { sessionName }, false);
            tLog.exit(4096L, "PairingGeneratorBean", "generatePairings point 1");
            result = this.setFinalMsg(result, sessionName, groupname);
            if (showmsgs)
                result.writeToLog();
            return result;
        }

        // All work after the lock runs inside try/finally, so the lock is released on each return
        // path and on an unchecked exception.
        try {

            CopyRules crules = sessLocal.getCopyRules();

            Hashtable sequenceHash = crules.getSequences();

            Enumeration seqelem = sequenceHash.elements();

            // theSequence is passed to findTarget and nomatchMessage. Pool criteria and path
            // tables are still handled for every sequence in sequenceHash.
            Sequence theSequence = (Sequence) seqelem.nextElement(); // TODO should use multiple sequences here I guess

            // A FinderException leaves the empty Vector in place, so a session without stored
            // copysets yields an empty array rather than null.
            Collection copysetCollection = new Vector();
            try {
                copysetCollection = copysetHome.findAllCopysetsBySessionForRead(sessionName);
            } catch (FinderException e2) { // not necessarily an error
            }

            allCopySets = this.convertCopysets(copysetCollection);

            Hashtable pcrit = sessLocal.getPoolCriteria(); // this is relative to seqname

            Hashtable attrib = new Hashtable();
            // The element catalog is asked for the groups of the service whose name equals the
            // session name.
            attrib.put("serviceName", new String[] { sessionName });

            ElementCatalogResult ecr = null;
            try {
                ecr = this.getServiceProvider().getGroups(attrib);
            } catch (Exception e) {

                this.addResult(result, "IWNR5010E", new String[] { sessionName, "ServiceProvider",
                        "Exception" }, false);
                tLog.exception(8L, this, "generatePairings: Exception getting groups", e);
                result = this.setFinalMsg(result, sessionName, groupname);
                if (showmsgs)
                    result.writeToLog();
                return result;
            }

            if (ecr == null) {

                this.addResult(result, "IWNR5010E", new String[] { sessionName, "ServiceProvider",
                        "NULL Result" }, false);
                tLog.exit(4096L, "PairingGeneratorBean", "generatePairings point 2");
                result = this.setFinalMsg(result, sessionName, groupname);
                if (showmsgs)
                    result.writeToLog();
                return result;
            }

            Entity[] theEntities = ecr.getEntities();

            // A null or empty entity array leaves srcgroups null, which the next check reports as
            // IWNR5008E.
            if (!(theEntities == null || theEntities.length <= 0))
                srcgroups = (Group[]) theEntities;

            if (srcgroups == null || srcgroups.length == 0) {

                this.addResult(result, "IWNR5008E", new String[] { sessionName }, false);
                tLog.exit(4096L, "PairingGeneratorBean", "generatePairings point 3");
                result = this.setFinalMsg(result, sessionName, groupname);
                if (showmsgs)
                    result.writeToLog();
                return result;

            }

            // More than one group is rejected with IWNR5012E as the headline. validateLUNs below
            // therefore always receives exactly one group.
            if (srcgroups.length > 1) {

                this.addResult(result, "IWNR5012E", new String[] { sessionName }, true);
                tLog.exit(4096L, "PairingGeneratorBean", "generatePairings point 4");
                result = this.setFinalMsg(result, sessionName, groupname);
                if (showmsgs)
                    result.writeToLog();
                return result;

            }

            groupname = srcgroups[0].getGroupID();

            // validateLUNs signals a provider failure by setting the headline to IWNR5010E. That
            // key is tested here to stop before any copyset is destroyed.
            Vector unsortedLUNs = this.validateLUNs(srcgroups, groupname, result, sessionName);
            if ("IWNR5010E".equals(result.getMsgKey())) {
                tLog.exit(4096L, "PairingGeneratorBean", "generatePairings group entries unavailable");
                result = this.setFinalMsg(result, sessionName, groupname);
                if (showmsgs)
                    result.writeToLog();
                return result;
            }
            // Sources are sorted with ElementComparator, and entries it finds equal collapse into
            // one. The loops below visit sources in that order.
            goodLUNs = this.sortit(unsortedLUNs);

            // The exit for an empty group is deferred until after the loop below. With no sources
            // left, that loop finds no match for any stored copyset and destroys them all.
            if (goodLUNs.size() == 0) {
                pending_empty_message = true;
                group_problem = true;
            }

            // Reconciles stored copysets with the current group. A valid copyset whose source is
            // still in the group keeps its pairing, and the source leaves goodLUNs so it is not
            // paired again. An invalid one leaves its source in goodLUNs to be paired anew. A
            // copyset whose source left the group is destroyed and reported with IWNR5001I.
            for (int i = 0; i < allCopySets.length; i++) {

                boolean foundit = false;

                // Element 0 is the source, matching how copysets are built below, where the source
                // is added before the target.
                Element srcelem = (Element) allCopySets[i].getElements().elementAt(0);
                String srcid = srcelem.getElementID();
                RMCmdResult destroyResult = null;

                for (int j = 0; !foundit && j < goodLUNs.size(); j++) {

                    Element tgtelem = (Element) goodLUNs.elementAt(j);
                    String tgtid = tgtelem.getElementID();

                    if (srcid.equals(tgtid)) { // copyset still is good

                        foundit = true;

                        if (allCopySets[i].isValid()) { // DO NOT REMOVE BAD ONES
                            // The inner loop stops as soon as foundit is set, so removing index j
                            // does not skip any later entry.
                            goodLUNs.remove(j);
                            // These kept copysets are handed to TargetOrganizer for ESS sources.
                            existingCopySets.add(allCopySets[i]);
                        }
                    }

                }

                if (!foundit) {
                    destroyResult = cmdLocal.destroyCopyset(sessionName, new String[] { allCopySets[i].getCopySetID() });
                    result.appendMsg(destroyResult);

                    this.addResult(result, "IWNR5001I",
                            new String[] { sessionName, srcelem.getElementID(), groupname }, false);

                }

            }

            // Every source already has a valid copyset, so the run ends with IWNR5013I and no pool
            // work.
            if (goodLUNs.size() == 0 && !group_problem) {

                this.addResult(result, "IWNR5013I", new String[] { groupname, sessionName }, false);
                tLog.exit(4096L, "PairingGeneratorBean", "generatePairings point 5");
                result = this.setFinalMsg(result, sessionName, groupname);
                if (showmsgs)
                    result.writeToLog();
                return result;
            }

            // An empty group becomes the headline IWNR5005I, moving any destroy messages into the
            // result list.
            if (pending_empty_message) {

                this.addResult(result, "IWNR5005I", new String[] { sessionName, groupname }, true);
                tLog.exit(4096L, "PairingGeneratorBean", "generatePairings empty group");
                result = this.setFinalMsg(result, sessionName, groupname);
                if (showmsgs)
                    result.writeToLog();
                return result;
            }

            try {
                // Assigns the field as well, so a later getGroupPoolProvider call reuses this
                // provider.
                groupProvider = this.getGroupPoolProvider();
            } catch (Exception e) {

                this.addResult(result, "IWNR5010E", new String[] { sessionName,
                        "GroupAndPoolProvider", "Exception" }, true);
                tLog.exception(8L, this,
                        "generatePairings: Exception getting group pool provider", e);
                result = this.setFinalMsg(result, sessionName, groupname);
                if (showmsgs)
                    result.writeToLog();
                return result;
            }

            // Decide if pool criteria are defined for every sequence

            boolean pcritOK = true;

            // Pool criteria count as usable only when an entry exists for every sequence name in
            // the copy rules. An entry with no matching sequence has no effect on this check.
            if (pcrit == null || pcrit.size() == 0)
                pcritOK = false;

            else {

                Enumeration allsequences = sequenceHash.elements();

                while (allsequences.hasMoreElements()) {

                    Sequence myseq = (Sequence) allsequences.nextElement();
                    if (!pcrit.containsKey(myseq.getName()))
                        pcritOK = false;
                }

            }

            // Every location criterion must carry a non-empty location filter. The class-name
            // comparison matches LocationPoolCriteria exactly, so a subclass is not tested.
            if (pcrit != null) {

                Enumeration allcrits = pcrit.elements();

                do {
                    if (!allcrits.hasMoreElements())
                        break;

                    PoolCriteria crit = (PoolCriteria) allcrits.nextElement();
                    LocationPoolCriteria lpc = new LocationPoolCriteria();

                    // location criteria need a non-empty location filter
                    if (crit.getClass().getName().equals(lpc.getClass().getName())) {

                        lpc = (LocationPoolCriteria) crit;
                        if (lpc.getLocationFilter() == null || lpc.getLocationFilter().length() == 0)
                            pcritOK = false;

                    }

                } while (true);

            }

            // expand_pools returns, per sequence name, a Hashtable whose keys getPoolInformation
            // later sorts as target elements. An empty table for any sequence marks a pool
            // problem.
            if (pcritOK) {

                // ignore alloc failures for now; keyed by sequence name
                allseq_poolhash = new Expander().expand_pools(pcrit, result, groupProvider, sessionName, true);

                Enumeration seqCriteriaEnum = allseq_poolhash.elements();

                while (seqCriteriaEnum.hasMoreElements()) {

                    Hashtable onecrit = (Hashtable) seqCriteriaEnum.nextElement();

                    if (onecrit.size() == 0)
                        pool_problem = true;

                }

            } else {

                // Unusable criteria are only appended as IWNR5015I. The pool_problem flag is what
                // stops the run below.
                this.addResult(result, "IWNR5015I", new String[] { sessionName }, false);
                pool_problem = true;
            }

            // With no usable pools, each remaining source is recorded as a one-element copyset
            // marked invalid with IWNR5007E.
            if (pool_problem && !group_problem) {

                // assume that we have a bunch of good source LUNs.
                // for each, write a copyset with targets emptied.

                Vector badSets = new Vector();
                Vector redefineSets = new Vector();

                for (int onesrc = 0; onesrc < goodLUNs.size(); onesrc++) {
                    CopySet cs = new CopySet();
                    boolean processed = false;
                    CmdResult res = new CmdResult("IWNR5007E", new String[] { sessionName });
                    cs.addElement((Element) goodLUNs.elementAt(onesrc));
                    cs.setLastResult(res);
                    cs.setIsValid(false);

                    for (int csindex = 0; !processed && csindex < allCopySets.length; csindex++) {
                        // A stored copyset with the same ID means this one must go through
                        // recreateCopyset, while the others are created new.
                        if (allCopySets[csindex].getCopySetID().equals(cs.getCopySetID())) { // could be in old
                            // copyset
                            redefineSets.add(cs);
                            processed = true;
                        }
                    }

                    if (!processed) {
                        badSets.add(cs);
                    }

                }

                CopySet[] badSetsArray = null;
                if (badSets.size() != 0) {
                    badSetsArray = new CopySet[badSets.size()];
                    for (int i = 0; i < badSets.size(); i++)
                        badSetsArray[i] = (CopySet) badSets.elementAt(i);

                    // Only the new invalid sets become the reported pairings. The redefined ones
                    // are not included.
                    result.setPairings(badSetsArray);
                }

                if (badSetsArray != null) {

                    // do not require approval yet, as they are bad
                    RMCmdResult badaddResult = cmdLocal.createCopyset(sessionName, badSetsArray, false);
                    // Nested messages from the command are appended first, then its headline as
                    // one more entry.
                    if (badaddResult != null) {
                        CmdResult[] csmsgs = badaddResult.getResults();
                        if (csmsgs != null)
                            result.appendMsg(csmsgs);
                        result.appendMsg(new RMCmdResult(badaddResult.getMsgKey(), badaddResult.getInserts()));

                    }

                }

                CopySet[] redefSetsArray = null;

                if (redefineSets.size() != 0) {
                    redefSetsArray = new CopySet[redefineSets.size()];
                    for (int i = 0; i < redefineSets.size(); i++) {
                        redefSetsArray[i] = (CopySet) redefineSets.elementAt(i);
                    }

                    // do not require approval yet, as they are bad
                    RMCmdResult redefResult = cmdLocal.recreateCopyset(sessionName, redefSetsArray, false);

                    if (redefResult != null) {
                        CmdResult[] csmsgs = redefResult.getResults();
                        if (csmsgs != null)
                            result.appendMsg(csmsgs);

                        result.appendMsg(new RMCmdResult(redefResult.getMsgKey(), redefResult.getInserts()));

                    }

                }

            }

            // A pool problem ends the run after the placeholder copysets have been written. The
            // lock is released by the finally block.
            if (pool_problem || group_problem) {

                if (group_problem && pending_empty_message)
                    this.addResult(result, "IWNR5005I", new String[] { sessionName, groupname }, true);
                tLog.exit(4096L, "PairingGeneratorBean", "generatePairings point 6");
                result = this.setFinalMsg(result, sessionName, groupname);
                if (showmsgs)
                    result.writeToLog();
                return result;

            }

            tLog.trace(8192L, this, "generatePairings", "there is work to do");

            CmdResult gpires = null;

            try {
                // getPoolInformation fills the allseq_ tables, R1_tgtLUNs and R1_pathtab. If it
                // throws, lastResult holds IWNR5010E, and when that result has a non-zero type,
                // every source below is recorded with that same message instead of being searched.
                gpires = this.getPoolInformation(allseq_poolhash, sessionName, sequenceHash);
            } catch (Exception e) {

                lastResult = new CmdResult("IWNR5010E", new String[] { sessionName,
                        "getPoolInformation", e.getClass().getName() });

                this.addResult(result, "IWNR5010E", new String[] { sessionName, "getPoolInformation",
                        e.getClass().getName() }, true);
                tLog.exception(8L, this, "generatePairings: Exception getting pool information", e);
            }

            // A path-table failure comes back as a message rather than an exception and is only
            // appended. Pairing then continues with whatever lists were already set.
            if (gpires != null && !gpires.getMsgKey().equals(""))
                result.appendMsg(new CmdResult[] { gpires });

            // target LUNs and path tables for each sequence are now stored
            // in the allseq_ and R1_ fields.

            Vector goodSets = new Vector(); // array of copysets
            Vector badSets = new Vector(); // another array of copysets
            Vector redefineSets = new Vector();

            String oldSpecific = null;
            ChooserRules chooser = null;
            TargetOrganizer organizer = null;
            Element savedUnavailSource = null;

            // Main pairing loop over the sorted sources. The index steps back by one to retry a
            // source whose chosen target was refused, and jumps to the end when the reservation
            // call throws.
            for (int onesrc = 0; onesrc < goodLUNs.size(); onesrc++) {

                if (lastResult != null && lastResult.getResultType() != 0) { // repeat the error for every source

                    CopySet cs = new CopySet();
                    boolean processed = false;
                    cs.addElement((Element) goodLUNs.elementAt(onesrc));
                    cs.setLastResult(lastResult);
                    cs.setIsValid(false);

                    for (int csindex = 0; !processed && csindex < allCopySets.length; csindex++) {
                        if (allCopySets[csindex].getCopySetID().equals(cs.getCopySetID())) { // could be in old
                            // copyset
                            redefineSets.add(cs);
                            processed = true;
                        }
                    }

                    if (!processed) {
                        badSets.add(cs);
                    }

                }

                else {
                    // Counters are cleared per source, so a no-match message reflects only this
                    // source's search, including any retries of it.
                    global_size_counter = 0;
                    global_path_counter = 0;
                    global_parent_counter = 0;
                    global_grandparent_counter = 0;
                    global_voltype_counter = 0;
                    global_specific_counter = 0;

                    Element currentSrc = (Element) goodLUNs.elementAt(onesrc);

                    String currentSpecific = currentSrc.getSpecificType();

                    // ChooserRules and TargetOrganizer are rebuilt only when the specific type
                    // differs from that of the previous source. Otherwise the earlier pair is
                    // reused.
                    if (oldSpecific == null || !currentSpecific.equals(oldSpecific)) {

                        try {

                            BaseSoapProxy hwproxy = null;

                            if (currentSpecific.equals(ESSECConstants.deviceTypeConstant())) {
                                hwproxy = this.esshwproxy;
                            } else
                                hwproxy = this.svchwproxy;

                            // now get the specific rules

                            chooser = new ChooserRules(crules, currentSrc, this.getElementProvider(), hwproxy);

                            if (currentSpecific.equals(ESSECConstants.deviceTypeConstant())) {
                                // Only ESS sources get a TargetOrganizer over R1_tgtLUNs. It is
                                // given the kept copysets and this run's new ones each time before
                                // a target is chosen.
                                organizer = new TargetOrganizer(R1_tgtLUNs);
                            } else
                                organizer = null; // we do not swap for anything else

                        } catch (ProxyException e) {
                            this.addResult(result, "IWNR5010E", new String[] { sessionName,
                                    "ElementProvider", "ProxyExecption" }, false);
                            tLog.exception(8L, this,
                                    "generatePairings: ProxyException creating chooser", e);
                            result = this.setFinalMsg(result, sessionName, groupname);
                            if (showmsgs)
                                result.writeToLog();
                            return (result);
                        } catch (ECLocationUnknownException e) {
                            this.addResult(result, "IWNR5010E", new String[] { sessionName,
                                    "ElementProvider", "ProxyExecption" }, false);
                            tLog.exception(8L, this,
                                    "isCompatible: RMException getting element provider", e);
                            result = this.setFinalMsg(result, sessionName, groupname);

                            // This path returns without writing the result to the log, even when
                            // showmsgs is set.
                            return (result);

                        }

                        tLog.trace(8192L, this, "generatePairings", "new chooser specific "
                                + currentSpecific);
                    }

                    oldSpecific = currentSpecific;

                    Vector targ;

                    // For ESS, the organizer's preferred list is searched. Otherwise the shared
                    // R1_tgtLUNs list is searched as is.
                    if (organizer != null) { // ESS CASE: HAS PROBABLY REORGANIZED TARGETS

                        organizer.organize(existingCopySets, goodSets, currentSrc);

                        targ = organizer.getCurrentlyPreferredTargets();

                    }

                    else
                        targ = R1_tgtLUNs;

                    // Returns the first compatible candidate or null, and adds this search's
                    // rejections to the global counters.
                    Element chosen = this.findTarget(currentSrc, targ, R1_pathtab, chooser, result, sessionName,
                            theSequence);

                    if (chosen != null) {

                        tLog.trace(8192L, this, "generatePairings", "setting isAvailable false for "
                                + chosen.getElementID());
                        ElementCatalogResult ecResult = null;

                        // Reserves the chosen target in the element catalog by setting its
                        // availability to false for this session.
                        try {
                            ecResult = this.getElementProvider().updateAvailabilityForElement(chosen.getElementID(),
                                    false, sessionName, SERVICE_CREATE_LOCK);
                        } catch (Exception e) {

                            this.addResult(result, "IWNR5010E", new String[] { sessionName,
                                    "ElementProvider", "Exception" }, false);
                            tLog.exception(8L, this,
                                    "generatePairings: Exception updating availability", e);
                        }

                        // A non-zero result type means the reservation was refused. The target
                        // leaves the shared list and the organizer, and onesrc-- repeats this
                        // source with the candidates left. Example: source S with candidates [T1,
                        // T2], where T1 is refused, is searched again over [T2].
                        if (ecResult != null && ecResult.getResultType() != 0) {

                            R1_tgtLUNs.removeElement(chosen);
                            if (organizer != null)
                                organizer.removeTargetVolume(chosen);
                            // Remembers which source lost a target, so a later no-match for that
                            // same source can be told apart below.
                            savedUnavailSource = currentSrc;
                            onesrc--; // retry this source with the remaining targets

                        }

                        else if (ecResult != null && ecResult.getResultType() == 0) {
                            // A successful reservation clears the marker, because this source no
                            // longer has a pending retry.
                            savedUnavailSource = null;

                            tLog.trace(8192L, this, "generatePairings",
                                    "set isAvailable succeeded, process copyset");
                            // end of isavailable stuff
                            CopySet cs = new CopySet();
                            boolean processed = false;
                            // The source goes first and the target second, the order the
                            // stale-copyset check reads back as element 0.
                            cs.addElement((Element) goodLUNs.elementAt(onesrc));
                            cs.addElement(chosen);

                            for (int csindex = 0; !processed && csindex < allCopySets.length; csindex++) {
                                if (allCopySets[csindex].getCopySetID().equals(cs.getCopySetID())) { // could be in old
                                    // copyset
                                    redefineSets.add(cs);
                                    processed = true;
                                }
                            }

                            if (!processed) {
                                goodSets.add(cs);
                            }
                            // Removing the chosen target keeps it from being offered to any later
                            // source in this run.
                            R1_tgtLUNs.removeElement(chosen);

                            if (organizer != null)
                                organizer.removeTargetVolume(chosen);

                        }

                        else { // availability update failed with an exception: stop processing sources

                            // Sources after this one get no copyset in this run, while the sets
                            // already collected are still written below.
                            onesrc = goodLUNs.size();
                        }

                    }

                    else { // application of ruleset did not yield a result

                        // When the unmatched source is the one whose earlier target was refused,
                        // the counters are zeroed, so its message falls to each builder's final
                        // default case.
                        if (!(savedUnavailSource == null || !savedUnavailSource.equals(currentSrc))) {
                            global_size_counter = 0;
                            global_path_counter = 0;
                            global_parent_counter = 0;
                            global_grandparent_counter = 0;
                            global_voltype_counter = 0;
                            global_specific_counter = 0;

                        }
                        savedUnavailSource = null;

                        // The message is both kept on the invalid copyset and appended to the run
                        // result.
                        RMCmdResult res = this.nomatchMessage(currentSrc, theSequence, chooser);

                        CopySet cs = new CopySet();
                        boolean processed = false;
                        cs.addElement((Element) goodLUNs.elementAt(onesrc));
                        cs.setLastResult(res);
                        cs.setIsValid(false);
                        result.appendMsg(res);

                        for (int csindex = 0; !processed && csindex < allCopySets.length; csindex++) {
                            if (allCopySets[csindex].getCopySetID().equals(cs.getCopySetID())) { // could be in old
                                // copyset
                                redefineSets.add(cs);
                                processed = true;
                            }
                        }

                        if (!processed) {
                            badSets.add(cs);
                        }

                    }
                }

            }

            // Good sets fill the front of the array and bad sets follow. Example: 2 good and 1 bad
            // give indices 0 and 1 good and index 2 bad.
            CopySet[] createCopysetsArray = null;
            if (goodSets.size() != 0 || badSets.size() != 0) {

                createCopysetsArray = new CopySet[goodSets.size() + badSets.size()];

                for (int i = 0; i < goodSets.size(); i++)
                    createCopysetsArray[i] = (CopySet) goodSets.elementAt(i);

                int secondpart = goodSets.size();

                for (int i = secondpart; i < createCopysetsArray.length; i++)
                    createCopysetsArray[i] = (CopySet) badSets.elementAt(i - secondpart);

                result.setPairings(createCopysetsArray);
            }

            if (createCopysetsArray != null) {
                // All new copysets are written in one call with the same false flag as the invalid
                // ones above, and the command's messages are merged as before.
                RMCmdResult goodaddResult = cmdLocal.createCopyset(sessionName, createCopysetsArray, false);
                if (goodaddResult != null) {
                    if (debugmsgs)
                        goodaddResult.writeToLog();
                    CmdResult[] csmsgs = goodaddResult.getResults();
                    if (csmsgs != null)
                        result.appendMsg(csmsgs);
                    result.appendMsg(new RMCmdResult(goodaddResult.getMsgKey(), goodaddResult.getInserts()));
                }

            }

            CopySet[] redefSetsArray = null;

            if (redefineSets.size() != 0) {
                redefSetsArray = new CopySet[redefineSets.size()];
                for (int i = 0; i < redefineSets.size(); i++) {
                    redefSetsArray[i] = (CopySet) redefineSets.elementAt(i);
                }

                // Copysets whose IDs already exist are rewritten through recreateCopyset instead
                // of being created.
                RMCmdResult redefResult = cmdLocal.recreateCopyset(sessionName, redefSetsArray, false);
                if (redefResult != null) {
                    CmdResult[] csmsgs = redefResult.getResults();
                    if (csmsgs != null)
                        result.appendMsg(csmsgs);

                    result.appendMsg(new RMCmdResult(redefResult.getMsgKey(), redefResult.getInserts()));

                }

            }

            // The headline becomes IWNR5000E or IWNR5017I depending on whether any collected entry
            // has type 1 or 2.
            result = this.setFinalMsg(result, sessionName, groupname);
            if (showmsgs)
                result.writeToLog();

            tLog.exit(4096L, "PairingGeneratorBean", "generatePairings point 7");

            // Clearing lockheld before release keeps the finally block from releasing the lock a
            // second time.
            if (lockheld) {
                lockheld = false;
                this.releaseLock(sessionName);
            }

            return result;

        } finally {

            // Covers the early returns after the lock was taken and any unchecked exception,
            // releasing the lock at most once.
            if (lockheld) {
                lockheld = false;
                this.releaseLock(sessionName);
            }

        }

    }

    /**
     * Joins with commas the message keys of a failed catalog result: those of its ECresults when
     * there are any, else its own key. A null or successful result gives an empty string. Example:
     * entries keyed A and B give "A,B".
     */
    public String concatenateAllMsgIDs(ElementCatalogResult ecr) {

        String result = new String();

        if (ecr != null && ecr.getResultType() != 0) {
            ECResult[] theResults = ecr.getECresults();
            if (theResults != null && theResults.length > 0) {
                for (int i = 0; i < theResults.length; i++) {
                    if (i != 0)
                        result = result + ",";
                    result = result + theResults[i].getMsgKey();
                }
                return result;
            }

            result = result + ecr.getMsgKey();
        }

        return result;

    }

    /**
     * Chooses the no-target message builder by the source's specific type (ESS or SVC constant)
     * and the sequence type (Continuous or PointInTime). Any other combination prints a note to
     * standard output and uses the ESS Continuous builder.
     */
    private RMCmdResult nomatchMessage(Element currentSrc, Sequence currentSeq, ChooserRules myChooser) {

        // pick the message set by device type and sequence type

        String specifictype = currentSrc.getSpecificType();
        String copytype = currentSeq.getSequenceType();

        if (specifictype.equals(ESSECConstants.deviceTypeConstant()) && copytype.equals("Continuous"))
            return nomatchMessageESS_PPRC(currentSrc, currentSeq, myChooser);

        if (specifictype.equals(ESSECConstants.deviceTypeConstant()) && copytype.equals("PointInTime"))
            return nomatchMessageESS_FC(currentSrc, currentSeq, myChooser);

        if (specifictype.equals(SVCECConstants.deviceTypeConstant()) && copytype.equals("Continuous"))
            return nomatchMessageSVC_PPRC(currentSrc, currentSeq);

        if (specifictype.equals(SVCECConstants.deviceTypeConstant()) && copytype.equals("PointInTime"))
            return nomatchMessageSVC_FC(currentSrc, currentSeq, myChooser);

        // fall back to the ESS continuous message
        System.out.println("pairing generator couldn't decide which msg");
        return nomatchMessageESS_PPRC(currentSrc, currentSeq, myChooser);

    }

    /**
     * Inserts are sequence name, source ID, ESS device type from the chooser, and capacity. Size,
     * parent and grandparent rejections share IWNR5102E. Path rejections give IWNR5100E, and
     * volume or specific type rejections give IWNR5101E. With no rejection counted, as when there
     * are no candidates, the result is IWNR5103E.
     */
    private RMCmdResult nomatchMessageESS_PPRC(Element currentSrc, Sequence currentSeq, ChooserRules myChooser) {

        RMCmdResult theResult = new RMCmdResult();

        String devtype = myChooser.getDevtypeESS(currentSrc); // e.g. volume

        String[] inserts = { currentSeq.getName(), currentSrc.getElementID(), devtype,
                new Long(currentSrc.getCapacity()).toString() };

        String msgid;

        if (global_size_counter != 0) {
            msgid = "IWNR5102E";
        }

        else if (global_parent_counter != 0) {
            msgid = "IWNR5102E";
        }

        else if (global_grandparent_counter != 0) {
            msgid = "IWNR5102E";
        }

        else if (global_path_counter != 0) {
            msgid = "IWNR5100E";
        }

        else if (global_voltype_counter != 0 || global_specific_counter != 0) {
            msgid = "IWNR5101E";
        }

        else {
            msgid = "IWNR5103E";
        }

        theResult.setMsgKey(msgid);
        theResult.setInserts(inserts);
        return theResult;

    }

    private RMCmdResult nomatchMessageESS_FC(Element currentSrc, Sequence currentSeq, ChooserRules myChooser) {
        RMCmdResult theResult = new RMCmdResult();

        String devtype = myChooser.getDevtypeESS(currentSrc); // e.g. volume
        boolean needGrandparent = false;
        String parent = null;
        String grandparent = null;

        // Reads the parent and grandparent that the chooser last recorded, which findTarget sets
        // from the source when it has no candidates.
        parent = myChooser.getCurrentParentID();
        grandparent = myChooser.getCurrentGrandparentID();

        String domainid = null;
        // The domain insert is the grandparent ID when the sequence requires the same grandparent,
        // else the parent ID, falling back to unknown. needGrandparent then picks the matching
        // form of the size and type messages.
        if (myChooser.getSameGrandparent(currentSeq)) {
            if (grandparent != null)
                domainid = grandparent;
            else
                domainid = "unknown";
            needGrandparent = true;
        } else {
            if (parent != null)
                domainid = parent;
            else
                domainid = "unknown";
            needGrandparent = false;
        }

        String[] inserts = { currentSeq.getName(), currentSrc.getElementID(), domainid, devtype,
                new Long(currentSrc.getCapacity()).toString() };

        String msgid;

        // choose the message from the rejection counters

        if (global_size_counter != 0) {
            // Priority differs from the Continuous builder: size first, then volume type, parent,
            // grandparent, specific type, and finally IWNR5116E.
            if (needGrandparent)
                msgid = "IWNR5115E";
            else
                msgid = "IWNR5114E";
        }

        else if (global_voltype_counter != 0) {
            if (needGrandparent)
                msgid = "IWNR5113E";
            else
                msgid = "IWNR5112E";
        }

        else if (global_parent_counter != 0) {
            msgid = "IWNR5110E";
        }

        else if (global_grandparent_counter != 0) {
            msgid = "IWNR5111E";
        }

        else if (global_specific_counter != 0) {
            if (needGrandparent)
                msgid = "IWNR5113E";
            else
                msgid = "IWNR5112E";
        }

        else {
            msgid = "IWNR5116E";
        }

        theResult.setMsgKey(msgid);
        theResult.setInserts(inserts);
        return theResult;
    }

    private RMCmdResult nomatchMessageSVC_PPRC(Element currentSrc, Sequence currentSeq) {

        RMCmdResult theResult = new RMCmdResult();

        // Inserts use the fixed texts CLUSTER and VDISK in place of the chooser's device type. The
        // mapping mirrors the ESS Continuous builder with IWNR512x keys.
        String[] inserts = { currentSeq.getName(), currentSrc.getElementID(), "CLUSTER", "VDISK",
                new Long(currentSrc.getCapacity()).toString() };

        String msgid;

        if (global_size_counter != 0) {
            msgid = "IWNR5122E";
        }

        else if (global_parent_counter != 0) {
            msgid = "IWNR5122E";
        }

        else if (global_grandparent_counter != 0) {
            msgid = "IWNR5122E";
        }

        else if (global_path_counter != 0) {
            msgid = "IWNR5120E";
        }

        else if (global_voltype_counter != 0 || global_specific_counter != 0) {
            msgid = "IWNR5121E";
        }

        else {
            msgid = "IWNR5123E";
        }

        theResult.setMsgKey(msgid);
        theResult.setInserts(inserts);
        return theResult;

    }

    private RMCmdResult nomatchMessageSVC_FC(Element currentSrc, Sequence currentSeq, ChooserRules myChooser) {
        RMCmdResult theResult = new RMCmdResult();

        boolean needGrandparent = false;
        String parent = null;
        String grandparent = null;

        // Domain choice works as in the ESS PointInTime builder. The device insert is fixed to
        // VDISK, and the keys are in the IWNR513x range.
        parent = myChooser.getCurrentParentID();
        grandparent = myChooser.getCurrentGrandparentID();

        String domainid = null;
        if (myChooser.getSameGrandparent(currentSeq)) {
            if (grandparent != null)
                domainid = grandparent;
            else
                domainid = "unknown";
            needGrandparent = true;
        } else {
            if (parent != null)
                domainid = parent;
            else
                domainid = "unknown";
            needGrandparent = false;
        }

        String[] inserts = { currentSeq.getName(), currentSrc.getElementID(), domainid, "VDISK",
                new Long(currentSrc.getCapacity()).toString() };

        String msgid;

        // choose the message from the rejection counters

        if (global_size_counter != 0) {
            if (needGrandparent)
                msgid = "IWNR5134E";
            else
                msgid = "IWNR5135E";
        }

        else if (global_voltype_counter != 0) {
            if (needGrandparent)
                msgid = "IWNR5132E";
            else
                msgid = "IWNR5133E";
        }

        else if (global_parent_counter != 0) {
            msgid = "IWNR5131E";
        }

        else if (global_grandparent_counter != 0) {
            msgid = "IWNR5130E";
        }

        else if (global_specific_counter != 0) {
            if (needGrandparent)
                msgid = "IWNR5132E";
            else
                msgid = "IWNR5133E";
        }

        else {
            // Shares the default key IWNR5116E with the ESS PointInTime builder.
            msgid = "IWNR5116E";
        }

        theResult.setMsgKey(msgid);
        theResult.setInserts(inserts);
        return theResult;
    }

    /**
     * Rebuilds the per-sequence tables from scratch on each call. For each sequence name in the
     * expanded pools, the pool's keys are sorted into a target list, and a Continuous sequence
     * also gets a PathTable and its path hash. R1_tgtLUNs and R1_pathtab are left pointing at the
     * last sequence visited, which the pairing loop uses.
     */
    private CmdResult getPoolInformation(Hashtable allseq_poolhash, String sessionName, Hashtable sequenceHash) {

        allseq_tgtLUNs = new Hashtable();
        allseq_pathtab = new Hashtable();
        allseq_pathHint = new Hashtable();

        R1_tgtLUNs = null;
        R1_pathtab = null;
        // An empty key means no message. generatePairings appends this result only when the key is
        // non-empty.
        CmdResult result = new CmdResult("", new String[] {});

        Enumeration seqCriteriaEnum = allseq_poolhash.keys();

        while (seqCriteriaEnum.hasMoreElements()) {

            String currentSequence = (String) seqCriteriaEnum.nextElement();

            Hashtable poolhash = (Hashtable) allseq_poolhash.get(currentSequence);

            Vector tgtLUNs = this.sortit(new Vector(poolhash.keySet()));

            allseq_tgtLUNs.put(currentSequence, tgtLUNs);

            R1_tgtLUNs = tgtLUNs;

            Sequence currentseq = (Sequence) sequenceHash.get(currentSequence);

            // A sequence name missing from sequenceHash, or a non-Continuous sequence, gets no
            // path table, and R1_pathtab keeps its previous value.
            if (!(currentseq == null || !currentseq.getSequenceType().equals("Continuous"))) {

                PathTable pathtab = null;

                try {
                    // A PathInfoQueryException returns IWNR5016E at once, leaving the remaining
                    // sequences unprocessed.
                    pathtab = new PathTable(this.esshwproxy_generic, this.svchwproxy_generic, result, sessionName);
                } catch (PathInfoQueryException e) {
                    result = new CmdResult("IWNR5016E", new String[] { e.getMessage() });
                    tLog.exception(8L, this, "isCompatible: Exception getting paths", e);
                    return result;
                }

                allseq_pathtab.put(currentSequence, pathtab);

                R1_pathtab = pathtab;

                Hashtable pathHint = pathtab.getHashallPaths();

                allseq_pathHint.put(currentSequence, pathHint);

            }

        }

        return result;

    }

    /**
     * Candidates are visited in list order. After a parent, grandparent, path or volume-type
     * rejection (codes 5 to 8), the following candidates with the same parent ID are skipped
     * without asking the chooser. Size and specific-type rejections skip nothing. Example: for
     * [A1, A2, B1] where A1 fails with code 5, A2 is skipped and B1 is checked.
     */
    private Element findTarget(Element src, Vector cand, PathTable pathtab, ChooserRules chooser, RMCmdResult result,
            String sessionName, Sequence currentSeq) {

        // given a source and a set of candidate targets plus a path table, applies
        // the copy rules and returns the first compatible candidate, or null.
        // Rejection reasons are added to the global counters.

        tLog.entry(4096L, "PairingGeneratorBean", "findTarget", new Object[] { src, cand, pathtab,
                chooser });
        int sequence;
        Element found = null;
        String oldParent = null;
        boolean skip = false;

        int wrong_size_counter = 0;
        int wrong_path_counter = 0;
        int wrong_parent_counter = 0;
        int wrong_grandparent_counter = 0;
        int wrong_voltype_counter = 0;
        int wrong_specific_counter = 0;

        // With no candidates at all, the chooser records the source's parentage so the no-match
        // builders can read its parent and grandparent.
        if (cand == null || cand.size() == 0) {
            this.targets_exhausted = true;
            chooser.setCurrentParentage(src);
        }

        for (int i = 0; !(cand == null || i >= cand.size()); i++) {

            Element currentElement = (Element) cand.elementAt(i);
            String currentParent = currentElement.getParentID();

            // Only a change of parent ID ends a skip run, so skipped candidates are never tested
            // or counted.
            if (skip && oldParent != null && !currentParent.equals(oldParent)) {
                skip = false; // reached a new parent, stop skipping
            }

            if (!skip) {

                // oldParent tracks the parent of the last candidate actually tested.
                oldParent = currentParent;
                int chooseresult = chooser.isCompatible(src, currentElement, currentSeq, pathtab);

                // 1 means the pair is compatible
                if (chooseresult == 1) {
                    // Local counts are added to the global counters on success too, so earlier
                    // rejections in this search stay visible.
                    global_size_counter += wrong_size_counter;
                    global_path_counter += wrong_path_counter;
                    global_parent_counter += wrong_parent_counter;
                    global_grandparent_counter += wrong_grandparent_counter;
                    global_voltype_counter += wrong_voltype_counter;
                    global_specific_counter += wrong_specific_counter;

                    tLog.exit(4096L, "PairingGeneratorBean", "findTarget point 1");

                    return currentElement;
                }

                else { // update chooser hints for runs
                    // AND FOR CANDIDATE FILTER
                    switch (chooseresult) {

                    case 3: // specific type mismatch
                        wrong_specific_counter++;
                        break;
                    case 4: // size mismatch
                        wrong_size_counter++;
                        break;
                    case 5: // parent mismatch
                        wrong_parent_counter++;
                        break;
                    case 6: // grandparent mismatch
                        wrong_grandparent_counter++;
                        break;
                    case 7: // no path
                        wrong_path_counter++;
                        break;
                    case 8: // volume type mismatch
                        wrong_voltype_counter++;
                        break;
                    default:
                        break;

                    }

                    // skip the remaining candidates of this parent
                    if (chooseresult == 5 || chooseresult == 6 || chooseresult == 7 || chooseresult == 8) {
                        skip = true;
                    }

                }

            }

        }

        // No compatible candidate was found, so the accumulated rejections become the basis of the
        // no-match message.
        global_size_counter += wrong_size_counter;
        global_path_counter += wrong_path_counter;
        global_parent_counter += wrong_parent_counter;
        global_grandparent_counter += wrong_grandparent_counter;
        global_voltype_counter += wrong_voltype_counter;
        global_specific_counter += wrong_specific_counter;
        tLog.exit(4096L, "PairingGeneratorBean", "findTarget point 2");
        tLog.trace(8192L, this, "findTarget", "size:" + global_size_counter + " path:"
                + global_path_counter + " parent:" + global_parent_counter + " grandparent:"
                + global_grandparent_counter + " voltype:" + global_voltype_counter + " specific:"
                + global_specific_counter);

        return found;

    }

    /**
     * Sorts with ElementComparator via a TreeSet. Example: three elements of which two compare
     * equal give a Vector of two.
     */
    private Vector sortit(Vector input) {

        // sorts the elements with ElementComparator; entries it considers equal collapse into one

        Vector out = new Vector();
        TreeSet ts = new TreeSet(new ElementComparator());

        for (int i = 0; i < input.size(); i++) {
            ts.add(input.elementAt(i));
        }

        // toArray fills this input-sized array and leaves any spare slots null. Only the first
        // ts.size() slots are copied out, so those nulls never reach the output.
        Element[] outelem = new Element[input.size()];

        outelem = (Element[]) ts.toArray(outelem);

        for (int j = 0; j < ts.size(); j++) {
            out.add(outelem[j]);
        }

        return out;

    }

    /**
     * Retrieves the Schryption Object
     */
    private void getSchryption() throws ProxyException {
        // Creates the cipher once from rbpk and caches it. A creation failure is logged and
        // rethrown as ProxyException, the same type the proxy constructors throw.
        if (this.schr == null) {
            try {
                this.schr = new Schryption(new String(rbpk));
            } catch (SchryptionCreateException ex) {
                tLog.exception(8L, this, "getSchryption: Exception", ex);
                throw new ProxyException("Failed to open the encryption mechanism for the password: " + ex.getMessage());
            }
        }
    }

    /**
     * Decrypts a string taken from the properties
     */
    private String decryptString(String str) throws ProxyException {
        // Decrypts one property value. Both cipher creation and decryption failures surface as
        // ProxyException, which the proxy setters log and the provider getters propagate.
        try {
            this.getSchryption();
            str = schr.deschrypt(str);
        } catch (SchryptionException ex) {
            tLog.exception(8L, this, "decryptString: Exception", ex);
            throw new ProxyException("Error decrypting the password: " + ex.getMessage());
        }
        return str;
    }

    /**
     * Queries each group's entries and keeps entries whose class is exactly Element and whose base
     * type is VOL. Other elements append IWNR5003W and non-Element entries append IWNR5004W,
     * without touching the headline. A provider exception sets the headline to IWNR5010E, which
     * generatePairings checks after the call.
     */
    private Vector validateLUNs(Group[] srcgrps, String group, RMGenerateResult result, String sessionName) {

        // For each src group, gather its entries and keep the volume elements as candidate source LUNs
        tLog.entry(4096L, "PairingGeneratorBean", "validateLUNs", new Object[] { srcgrps, group, result });
        Vector goodLUNs = new Vector();

        String BASETYPE_LUN = "VOL"; // base type of volume elements
        Element e = new Element();
        Element e1 = null;
        Group g1 = null;
        Group g2 = null;

        ElementCatalogResult ecr = null;

        for (int i = 0; i < srcgrps.length; i++) { // do 1 subgroup at a time and test

            g1 = srcgrps[i];
            Hashtable attrib = new Hashtable();
            String mygid = g1.getGroupID();
            attrib.put("groupID", new String[] { mygid });

            try {
                ecr = this.getGroupPoolProvider().getGroupEntries(attrib);
            } catch (Exception ex1) {
                result.setMsgKey("IWNR5010E");
                result.setInserts(new String[] { sessionName, "GroupAndPoolProvider", "Exception" });
                tLog.exception(8L, this, "validateLUNs: Exception getting group entries", ex1);
            }
            if (ecr != null) {

                // Only the first entity of the response is examined as the group whose elements
                // are read.
                g2 = (Group) ecr.getEntities()[0];
                // Now we have ONE group to test.
                Element[] earray = g2.getElements();

                for (int j = 0; !(earray == null || j >= earray.length); j++) { // examine each entry in LUN or subgroup,
                    Object entry = earray[j];

                    if (entry == null)
                        continue;
                    Class c2;
                    c2 = entry.getClass();

                    // The exact class comparison means a subclass of Element is reported as
                    // IWNR5004W rather than checked as a volume.
                    if (c2.equals(e.getClass())) {
                        e1 = (Element) entry;

                        if (e1.getBaseType().equals(BASETYPE_LUN)) {

                            goodLUNs.add(e1);
                        }

                        else {

                            result.appendMsg("IWNR5003W", new String[] { sessionName, group, e1.getElementID() });

                        }

                    }

                    else {

                        result.appendMsg("IWNR5004W", new String[] { sessionName, group, entry.getClass().getName() });
                    }

                }

            }

        }
        tLog.exit(4096L, "PairingGeneratorBean", "validateLUNs point 1");
        return goodLUNs;

    }

    /**
     * Copies each stored copyset bean into a new CopySet, keeping the collection's iteration
     * order. An empty collection gives an empty array.
     */
    private CopySet[] convertCopysets(Collection copysetCollection) { // RETURNS NULL IF COLLECTION IS NULL

        CopySet[] copysets = null;

        Vector copysetVector = new Vector();
        if (copysetCollection == null)
            return null;

        Iterator copysetIterator = copysetCollection.iterator();

        while (copysetIterator.hasNext()) {

            CopysetLocal copysetLocal = (CopysetLocal) copysetIterator.next();
            CopySet copyset = new CopySet();

            // The bean's verified flag becomes the copyset's approved flag, and the other values
            // are copied field for field.
            copyset.setisApproved(copysetLocal.getIsVerified());
            copyset.setIsValid(copysetLocal.getIsValid());
            copyset.setLastResult(copysetLocal.getLastResult());
            copyset.setElements(copysetLocal.getElementsForRead());

            copysetVector.add(copyset);

        }

        return (CopySet[]) copysetVector.toArray(new CopySet[] {});

    }

}
