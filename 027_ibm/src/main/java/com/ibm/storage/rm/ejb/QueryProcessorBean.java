package com.ibm.storage.rm.ejb;

import com.ibm.ras.RASTraceLogger;
import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionCreateException;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.ec.common.Entity;
import com.ibm.storage.management.ec.proxy.GroupAndPoolProviderProxy;
import com.ibm.storage.management.ec.proxy.ServiceProviderProxy;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.AvailableCmdsResult;
import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.base.CopysetInfo;
import com.ibm.storage.rm.base.ECLocationUnknownException;
import com.ibm.storage.rm.base.GetCopyRulesResult;
import com.ibm.storage.rm.base.LocationPoolCriteria;
import com.ibm.storage.rm.base.Pair;
import com.ibm.storage.rm.base.PairInfo;
import com.ibm.storage.rm.base.PairStateCount;
import com.ibm.storage.rm.base.PoolCriteria;
import com.ibm.storage.rm.base.ProcessorHelper;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.SequenceInfo;
import com.ibm.storage.rm.base.SessionInfo;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.base.policy.Sequence;
import com.ibm.storage.rm.base.policy.State;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.util.PropertyException;
import com.ibm.storage.rm.util.PropertyReader;

import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import proxy.soap.ibm.mdm.ProxyException;

/**
 * 
 * Session bean which processes requests to get data from the
 * Replication Manager
 * 
 */
public class QueryProcessorBean implements SessionBean {

    /**
     * Context given by the container through setSessionContext.
     */
    private SessionContext mySessionCtx;

    /** This String can be set for attributes contained in VolInfo */
    public static final String NOT_APPLICABLE = "n/a";

    /** This String can be set for attributes contained in VolInfo */
    public static final String EMPTY_STR = "";

    private static final String SESSION_HOME =
        "local:ejb/ejb/com/ibm/storage/rm/ejb/SessionLocalHome";
    private static final String COPYSET_HOME =
        "local:ejb/ejb/com/ibm/storage/rm/ejb/CopysetLocalHome";
    private static final String DRIVER_HOME =
        "local:ejb/ejb/com/ibm/storage/rm/ejb/DriverLocalHome";
    private static final String PAIR_HOME =
        "local:ejb/ejb/com/ibm/storage/rm/ejb/PairLocalHome";
    private static final int SOURCE = 0;
  
    private Context jndiContext=null;
    private boolean isSessionHomeSet=false;
    private boolean isPairHomeSet=false;
    private boolean isCopysetHomeSet=false;
    private boolean isDriverHomeSet=false;
    private SessionLocalHome sessHome;
    private PairLocalHome pairHome;
    private CopysetLocalHome copysetHome;
    private DriverLocalHome driverHome;
    private RASTraceLogger tLog;    
    /**
     * Stays null until the EC properties file loads. The provider getters check this before
     * building a proxy.
     */
    private PropertyReader ecpr = null;
    private GroupAndPoolProviderProxy groupProvider = null;
    private ServiceProviderProxy serviceProvider = null;
    private String EC_PROPERTIES_FILE = "ElementCatalog";

    /**
     * Created on the first password decrypt and reused afterwards.
     */
    private Schryption schr = null;
           
    // Key used to decrypt the password stored in the EC properties file
    private static final byte encryptionKey[] = "ENCRYPTION_KEY_PLACEHOLDER".getBytes();

    /* get and set session context defined in EJB spec */
    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    /* get and set session context defined in EJB spec */
    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }

    /*
     * set the properties reader for EC communication
     */
    public void setECPR() {
        // Loads only once. On PropertyException, ecpr stays null and the next call tries again.
        if (ecpr == null) {
            try {
                ecpr = new PropertyReader(EC_PROPERTIES_FILE);
            } catch (PropertyException pe) {
                tLog.exception(8L,
                    this,
                    "ejbCreate: error getting ec resource bundle",
                    pe);
            }
        }
    }

    /* 
     * The webcontainer calls this method when it is preparing to use
     * an instance of this stateless session object.  It is called once
     * after the setSessionContext method, and before any business methods
     * are called for this instance.  
     *
     * In this case,this method finds the jndi context that we will use
     * to find the other beans (non session) instances from
     */
    public void ejbCreate() throws CreateException {
        // The trace logger must be set first, because every other method logs through it.
        tLog=Trace.getTraceLog();
        try {
            // A naming failure is logged, not thrown, so bean creation still succeeds.
            jndiContext=new InitialContext(); 
        } catch (NamingException ne) {
            tLog.exception(8L,
                this,
                "ejbCreate: unable to get initial context",
                ne);
        }
        setECPR();
    }

    /*
     * These methods need to be implemented to satisfy the SessionBean
     * interface.
     */
    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    /**
     * This method sets the session home instance variable if it is not set yet
     *
     */
    private void setSessionHome() throws NamingException {
        //we only need to set the value if it hasn't already been set
        if (!isSessionHomeSet) {
            // The flag is set only after a lookup succeeds, so a failed lookup is retried on the
            // next call. The same holds for the other home setters.
            sessHome=(SessionLocalHome)jndiContext.lookup(SESSION_HOME);
            isSessionHomeSet=true;
        }
    }

    /**
     * This method sets the pair home instance variable if it is not set yet
     *
     */
    private void setPairHome() throws NamingException {
        //we only need to set the value if it hasn't already been set
        if (!isPairHomeSet) {
            pairHome=(PairLocalHome)jndiContext.lookup(PAIR_HOME);
            isPairHomeSet=true;
        }
    }

    /**
     * This method sets the copyset home instance variable if it is not set yet
     *
     */
    private void setCopysetHome() throws NamingException {
        //we only need to set the value if it hasn't already been set
        if (!isCopysetHomeSet) {
            copysetHome=(CopysetLocalHome)jndiContext.lookup(COPYSET_HOME);
            isCopysetHomeSet=true;
        }
    }

    /**
     * This method sets the driver home instance variable if it is not set yet
     *
     */
    private void setDriverHome() throws NamingException {
        //we only need to set the value if it hasn't already been set
        if (!isDriverHomeSet) {
            driverHome=(DriverLocalHome)jndiContext.lookup(DRIVER_HOME);
            isDriverHomeSet=true;
        }
    }

    /**
     * Backs the Query Session command
     *
     * @param sessionName the session to query
     * @returns a SessionInfo containing information about the session requested
     */
    public SessionInfo getSessionInfo(String sessionName) {
        tLog.entry(4096L,"QueryProcessorBean","getSessionInfo",sessionName);
        boolean isError = false;
        
        SessionInfo sessInfo;
        // Names are trimmed before any use, so inserts and key lookups see the trimmed value. A
        // null name stays null and is rejected below.
        if (sessionName != null) sessionName = sessionName.trim();
        // The response starts with the informational key, and each error path below replaces it.
        sessInfo = new SessionInfo("IWNR1500I",new String[] {sessionName},new Date());
        try {
            //check for and set session home value
            setSessionHome();
            // Homes are resolved before the blank-name check. A JNDI failure therefore reports
            // IWNR1501E even when the name is blank.
            setDriverHome();
            setPairHome();
            
            //check to make sure the session name isn't null or blank
            if ((sessionName==null)||(sessionName.equals(EMPTY_STR))) {
                sessInfo.setMsgKey("IWNR1212E");
                sessInfo.setInserts(new String[]{});
                sessInfo.writeToLog();
                tLog.exit(4096L,"QueryProcessorBean","getSessionInfo",sessInfo);
                return sessInfo;
            }
            
            //check to see if the session exists
            tLog.trace(8192L,this,"getSessionInfo","Before getting session");
            // An unknown session throws FinderException, which the outer catch reports as
            // IWNR1502E.
            SessionLocal session = sessHome.findByPrimaryKey(sessionName);
            tLog.trace(8192L,this,"getSessionInfo","After getting session");
            
            //now we can try to fill in the SessionInfo
            sessInfo.setSessionName(sessionName);
            sessInfo.setCopyRules(session.getCopyRules());
            sessInfo.setState(session.getState());
            sessInfo.setDescription(session.getDescription());
            sessInfo.setApproveGeneratedCopysets(session.getApproveGeneratedCopysets());
            tLog.trace(8192L,this,"getSessionInfo","After set values on sessionInfo");

            // These helpers change the SessionInfo in place. Either one may change its message key
            // to IWNR1503E.
            sessInfo = setCopysetCounts(session,sessInfo);
            sessInfo = setComputedSessionInfo(session,sessInfo);
            int numGroupElements = 0;

            //get the groups which are in this session from the service provider,
            //then get the elements of each group from the group and pool provider

            try {
                ServiceProviderProxy sProvider = null;
                try {
                    sProvider = getServiceProvider();
                } catch (ECLocationUnknownException rme) {
                    throw new RMException("IWNR1521E",new String[]{sessionName});
                }
                // query the service provider for all groups with the attribute
                // serviceName set to this session
                Hashtable attributes = new Hashtable();
                attributes.put("serviceName",new String[]{sessionName});
                ElementCatalogResult gQueryResult =
                    sProvider.getGroups(attributes);
                // A result type other than 0 means the EC query failed. The first EC result's
                // message key is passed on as an insert.
                if (gQueryResult.getResultType()!= 0) {
                    //we've got a problem, we should throw an exception here
                    throw new RMException("IWNR1523E",new String[]{sessionName,
                        gQueryResult.getECresults()[0].getMsgKey()});
                }
                Entity[] groups = gQueryResult.getEntities();
                if (groups.length!=0) {
                    //we've got a group list now set that on sessionInfo
                    sessInfo.setGroups((Group[])groups);
                }
                else {
                    //if we've got 0 groups
                    sessInfo.setGroups(null);
                }            

                //Locate the group and pool provider
                GroupAndPoolProviderProxy gProvider = null;
                // The group and pool provider is located even when there are no groups. A missing
                // EC properties file is therefore still reported as IWNR1521E.
                try {
                    gProvider = getGroupPoolProvider();
                } catch (ECLocationUnknownException rme) {
                    throw new RMException("IWNR1521E",new String[]{sessionName});
                }

                // query the group and pool provider for the entries of each group
                for (int i=0;i<groups.length;i++) {

                    // query the group and pool provider for the elements in each group
                    Hashtable eQueryAttributes = new Hashtable();
                    Group group = (Group)groups[i];
                    eQueryAttributes.put("groupID",new String[]{group.getGroupID()});
                    ElementCatalogResult eQueryResult =
                        gProvider.getGroupEntries(eQueryAttributes);
                    if (eQueryResult.getResultType()!= 0) {
                        //we've got a problem, we should throw an exception here
                        throw new RMException("IWNR1522E",new String[]{sessionName,
                        eQueryResult.getECresults()[0].getMsgKey()});
                    }
                    Group[] groupsFound = (Group[])eQueryResult.getEntities();           
                    //add the number of elements in the groups found to numGroupElements

                    if ((groupsFound!=null)&&(groupsFound.length!=0)) {
                        for (int n=0;n<groupsFound.length;n++){
                            if (groupsFound[n].getElements()!=null){
                                // Elements are summed across every entry of every group in the
                                // session. For example, entries holding 3 and 2 elements give 5.
                                // Entries with null elements add nothing.
                                numGroupElements += groupsFound[n].getElements().length;
                            }
                        }
                    }               
                }     
            } catch (RMException rme) {
                sessInfo.appendMsg(rme.getMessageID(),rme.getInserts());
                isError = true;
            } catch (ProxyException pe) {
                tLog.exception(8L,this,
                    "getSessionInfo: failed getting group count...proxy exception",pe);
                sessInfo.appendMsg("IWNR1524E",new String[]{sessionName,pe.getMessage()});
                isError = true;
            } catch (Exception e) {
                tLog.exception(8L,this,
                    "getSessionInfo: failed getting group count...unknown exception",e);
                sessInfo.appendMsg("IWNR1525E",new String[]{sessionName});
                isError = true;
            }
            // This is set even after an EC failure, so it can be a partial sum.
            sessInfo.setNumElementsInGroup(numGroupElements);
        } catch (NamingException ne) {
            tLog.exception(8L,this,"getSessionInfo: couldn't find session or Driver Home in JNDI",ne);
            sessInfo.setMsgKey("IWNR1501E");
        } catch (FinderException fe) {
            tLog.exception(8L,this,"getSessionInfo: session entered not found",fe);
            sessInfo.setMsgKey("IWNR1502E");
        }
        // Any EC failure changes the key to IWNR1503E with the session name as insert, while the
        // appended messages keep the detail. Earlier helpers may already have set the same key.
        if (isError) {
            sessInfo.setMsgKey("IWNR1503E");
            sessInfo.setInserts(new String[]{sessionName});
        }
        sessInfo.writeToLog();
        tLog.exit(4096L,"QueryProcessorBean","getSessionInfo",sessInfo);
        return sessInfo;
    }

    /**
     * Gets all copysets for a given session
     *
     * @param sessionName the session to get the copysets for
     * @returns a CopysetInfo object which has an array of copyset information
     */
    public CopysetInfo getAllCopysets(String sessionName) {
        tLog.entry(4096L,"QueryProcessorBean","getAllCopysets",sessionName);
        if (sessionName != null) sessionName = sessionName.trim();
        CopysetInfo copysetInfo = new CopysetInfo("IWNR1508I",new String[]{sessionName},new Date());
        try {
            //check for and set session home value
            setSessionHome();
            setCopysetHome();
            //check to make sure the session name isn't null or blank
            if ((sessionName==null)||(sessionName.equals(EMPTY_STR))) {
                copysetInfo.setMsgKey("IWNR1213E");
                copysetInfo.setInserts(new String[]{});
                copysetInfo.writeToLog();
                tLog.exit(4096L,
                    "QueryProcessorBean","getAllCopysets",copysetInfo);
                return copysetInfo;
            }
            
            //check to see if the session exists (needed in order to search for copysets)
            tLog.trace(8192L,this,"getAllCopysets","Before getting session");
            // The session lookup is done only so an unknown session fails here with IWNR1538E. The
            // inner catch is kept for copyset lookup failures.
            sessHome.findByPrimaryKey(sessionName);
            tLog.trace(8192L,this,"getAllCopysets","After getting session");
                    
            //find the copysets
            try {                
                Collection copysetCollection;
                // A failure finding copysets is reported as IWNR1510E, separately from a missing
                // session.
                copysetCollection = copysetHome.findAllCopysetsBySessionForRead(sessionName);
                tLog.trace(8192L,this,"getAllCopysets","After finding copysets");
                
                //now we can try to fill in the CopysetInfo
                copysetInfo = fillInCopysetInfo(copysetCollection,copysetInfo);
                        
            } catch (FinderException fe) {
                tLog.exception(8L,this,"getAllCopysets: copysets not found",fe);
                copysetInfo.setMsgKey("IWNR1510E");
            }
        } catch (NamingException ne) {
            tLog.exception(8L,this,"getAllCopysets: couldn't find homes in JNDI",ne);
            copysetInfo.setMsgKey("IWNR1509E");
        } catch (FinderException fe) {
            tLog.exception(8L,this,"getAllCopysets: session not found",fe);
            copysetInfo.setMsgKey("IWNR1538E");
        }
        copysetInfo.writeToLog();
        tLog.exit(4096L,"QueryProcessorBean","getAllCopysets",copysetInfo);
        return copysetInfo;
    }


    /**
     * Gets all copysets for a given session
     * Uses a separate query for the generate command only.
     * @param sessionName the session to get the copysets for
     * @returns a CopysetInfo object which has an array of copyset information
     */
    public CopysetInfo getAllCopysetsForGenerate(String sessionName) {
        tLog.entry(4096L,"QueryProcessorBean","getAllCopysets",sessionName);
        if (sessionName != null) sessionName = sessionName.trim();
        CopysetInfo copysetInfo = new CopysetInfo("IWNR1508I",new String[]{sessionName},new Date());
        try {
            //check for and set session home value
            setSessionHome();
            setCopysetHome();
            //check to make sure the session name isn't null or blank
            if ((sessionName==null)||(sessionName.equals(EMPTY_STR))) {
                copysetInfo.setMsgKey("IWNR1213E");
                copysetInfo.setInserts(new String[]{});
                copysetInfo.writeToLog();
                tLog.exit(4096L,
                    "QueryProcessorBean","getAllCopysets",copysetInfo);
                return copysetInfo;
            }
            
            //check to see if the session exists (needed in order to search for copysets)
            tLog.trace(8192L,this,"getAllCopysets","Before getting session");
            sessHome.findByPrimaryKey(sessionName);
            tLog.trace(8192L,this,"getAllCopysets","After getting session");
                    
            //find the copysets
            try {                
                Collection copysetCollection;
                // Differs from getAllCopysets only in using findAllCopysetsBySession and
                // getElements, instead of the ForRead finder and element accessor.
                copysetCollection = copysetHome.findAllCopysetsBySession(sessionName);
                tLog.trace(8192L,this,"getAllCopysets","After finding copysets");
                
                //now we can try to fill in the CopysetInfo
                copysetInfo = fillInCopysetInfoForGenerate(copysetCollection,copysetInfo);
                        
            } catch (FinderException fe) {
                tLog.exception(8L,this,"getAllCopysets: copysets not found",fe);
                copysetInfo.setMsgKey("IWNR1510E");
            }
        } catch (NamingException ne) {
            tLog.exception(8L,this,"getAllCopysets: couldn't find homes in JNDI",ne);
            copysetInfo.setMsgKey("IWNR1509E");
        } catch (FinderException fe) {
            tLog.exception(8L,this,"getAllCopysets: session not found",fe);
            copysetInfo.setMsgKey("IWNR1538E");
        }
        copysetInfo.writeToLog();
        tLog.exit(4096L,"QueryProcessorBean","getAllCopysets",copysetInfo);
        return copysetInfo;
    }

    /**
     * Gets a CopysetInfo object with only copysets which have not yet been approved in it.
     *
     * @param sessionName the name of the session to get the non approved copysets for
     * @return a CopysetInfo with non approved copysets in it
     */
    public CopysetInfo getNonApprovedCopysets(String sessionName) {
        tLog.entry(4096L,"QueryProcessorBean","getNonApprovedCopysets",sessionName);
        if (sessionName != null) sessionName = sessionName.trim();
        CopysetInfo copysetInfo = new CopysetInfo("IWNR1511I",new String[]{sessionName},new Date());

        try {
            //check for and set session home value
            setSessionHome();
            setCopysetHome();
            
            //check to make sure the session name isn't null or blank
            if ((sessionName==null)||(sessionName.equals(EMPTY_STR))) {
                copysetInfo.setMsgKey("IWNR1214E");
                copysetInfo.setInserts(new String[]{});
                copysetInfo.writeToLog();
                tLog.exit(4096L,
                    "QueryProcessorBean","getNonApprovedCopysets",copysetInfo);
                return copysetInfo;
            }
            
            //check to see if the session exists (needed in order to search for copysets)
            sessHome.findByPrimaryKey(sessionName);
                    
            //find the copysets
            try {                
                Collection copysetCollection = copysetHome.findAllNonVerifiedCopysets(sessionName); 
                
                //now we can try to fill in the CopysetInfo
                copysetInfo = fillInCopysetInfo(copysetCollection,copysetInfo);
                        
            } catch (FinderException fe) {
                tLog.exception(8L,this,"getNonApprovedCopysets: copysets not found",fe);
                copysetInfo.setMsgKey("IWNR1513E");
            }
        } catch (NamingException ne) {
            tLog.exception(8L,this,"getNonApprovedCopysets: couldn't find homes in JNDI",ne);
            copysetInfo.setMsgKey("IWNR1512E");
        } catch (FinderException fe) {
            tLog.exception(8L,this,"getNonApprovedCopysets: session not found",fe);
            copysetInfo.setMsgKey("IWNR1540E");
        }
        copysetInfo.writeToLog();
        tLog.exit(4096L,"QueryProcessorBean","getNonApprovedCopysets",copysetInfo);
        return copysetInfo;
    }

    /**
     * Gets a CopysetInfo object with only copysets which are invalid in it - 
     * that is they need to be regenerated.
     *
     * @param sessionName the name of the session to get the invalid copysets for
     * @return a CopysetInfo with invalid copysets in it
     */
    public CopysetInfo getInvalidCopysets(String sessionName) {
        tLog.entry(4096L,"QueryProcessorBean","getInvalidCopysets",sessionName);
        if (sessionName != null) sessionName = sessionName.trim();
        CopysetInfo copysetInfo = new CopysetInfo("IWNR1514I",new String[]{sessionName},new Date());

        try {
            //check for and set session home value
            setSessionHome();
            setCopysetHome();
            
            //check to make sure the session name isn't null or blank
            if ((sessionName==null)||(sessionName.equals(EMPTY_STR))) {
                copysetInfo.setMsgKey("IWNR1215E");
                copysetInfo.setInserts(new String[]{});
                copysetInfo.writeToLog();
                tLog.exit(4096L,
                    "QueryProcessorBean","getInvalidCopysets",copysetInfo);
                return copysetInfo;
            }
            
            //check to see if the session exists (needed in order to search for copysets)
            sessHome.findByPrimaryKey(sessionName);
                    
            //find the copysets
            try {                
                Collection copysetCollection = copysetHome.findAllInvalidCopysets(sessionName); 
                //now we can try to fill in the CopysetInfo
                copysetInfo = fillInCopysetInfo(copysetCollection,copysetInfo);
                        
            } catch (FinderException fe) {
                tLog.exception(8L,this,"getInvalidCopysets: copysets not found",fe);
                copysetInfo.setMsgKey("IWNR1516E");
            }
        } catch (NamingException ne) {
            tLog.exception(8L,this,"getInvalidCopysets: couldn't find homes in JNDI",ne);
            copysetInfo.setMsgKey("IWNR1515E");
        } catch (FinderException fe) {
            tLog.exception(8L,this,"getInvalidCopysets: session not found",fe);
            copysetInfo.setMsgKey("IWNR1539E");
        }
        copysetInfo.writeToLog();
        tLog.exit(4096L,"QueryProcessorBean","getInvalidCopysets",copysetInfo);
        return copysetInfo;
    }
    
    /**
     * Gets all pairs for a sequence disregarding which pairs belong to
     * which copysets.  You do not need to get a copyset before getting a list
     * of volumes
     *
     * @param sessionName the session to get the pairs for
     * @param sequenceName the sequence to get the volumes for
     * @returns a PairInfo object which has an array of pair information
     */
    public PairInfo getPairInfo(String sessionName,String sequenceName) {
        tLog.entry(4096L,"QueryProcessorBean","getPairInfo",sessionName+" "+sequenceName);
        if (sessionName != null) sessionName = sessionName.trim();
        if (sequenceName != null) sequenceName = sequenceName.trim();
        PairInfo pairInfo=new PairInfo("IWNR1517I",new String[] {sequenceName,sessionName},new Date());
        try{
            //check for and set home value
            setDriverHome();
            setSessionHome();
            setPairHome();
            
            //check to make sure the session name isn't null or blank
            if ((sessionName==null)||(sessionName.equals(EMPTY_STR))) {
                pairInfo.setMsgKey("IWNR1216E");
                pairInfo.setInserts(new String[]{});
                pairInfo.writeToLog();
                tLog.exit(4096L,
                    "QueryProcessorBean","getPairInfo",pairInfo);
                return pairInfo;
            }

            //check to see if the session exists
            SessionLocal session = sessHome.findByPrimaryKey(sessionName);
            
            //get copyType from session
            try{
                CopyRules rules=session.getCopyRules();
                tLog.trace(8192L,this,"getPairInfo","Copy Rules are for copy type "+rules.getName());
                Sequence s=null;
                // A null or unknown sequence name is reported as IWNR1520E with the copy rules
                // name. The key and inserts come from the RMException catch below.
                if (sequenceName!=null) s=rules.getSequence(sequenceName);
                if (s==null){
                    throw new RMException("IWNR1520E",new String[]{sequenceName,sessionName,rules.getName()});
                }
                // A driver lookup failure is reported as IWNR1519E, while an unknown session gives
                // IWNR1541E.
                Collection driverCollection=driverHome.findDriverBySequenceForRead(sequenceName,sessionName);
                tLog.trace(8192L,this,"getPairInfo","We found at least one driver");
                Iterator drivers=driverCollection.iterator();
                Vector pairVector=new Vector();
                while (drivers.hasNext()){
                    DriverLocal driver=(DriverLocal)drivers.next();
                    tLog.trace(8192L,this,"getPairInfo","Driver found is "+driver.getDriverName());
                    Collection pairs=pairHome.findAllPairsByDriverForRead(sessionName,driver.getDriverName());
                    if (pairs != null)
                        tLog.trace(8192L,this,"getPairInfo","Number of pairs in driver is "+pairs.size());
                    // Pairs from every driver of the sequence are gathered into one list before
                    // filtering.
                    pairVector.addAll(pairs);
                }
                // Pairs whose copyset is not valid are dropped here.
                pairInfo=fillInPairInfo(pairVector,pairInfo);
            }catch (FinderException fe){
                tLog.exception(8L,this,"getPairInfo: copysets not found",fe);
                pairInfo.setMsgKey("IWNR1519E");
                pairInfo.setInserts(new String[] {sequenceName,sessionName});
            }          
        }catch (NamingException ne) {
            tLog.exception(8L,this,"getPairInfo: couldn't find homes in JNDI",ne);
            pairInfo.setMsgKey("IWNR1518E");
            pairInfo.setInserts(new String[] {sequenceName,sessionName});
        }catch (FinderException fe) {
            tLog.exception(8L,this,"getPairInfo: session not found",fe);
            pairInfo.setMsgKey("IWNR1541E");
            pairInfo.setInserts(new String[] {sequenceName,sessionName});
        }catch (RMException rme) {
            tLog.exception(8L,this,"getPairInfo: sequence invalid",rme);
            pairInfo.setMsgKey(rme.getMessageID());
            pairInfo.setInserts(rme.getInserts());
        }
        pairInfo.writeToLog();
        tLog.exit(4096L,"QueryProcessorBean","getPairInfo",pairInfo);
        return pairInfo;
    }

    /**
     * Gets all pairs belonging to a copyset
     *
     * @param sessionName the session to get the pairs for
     * @param copysetID copyset to get the pairs for
     * @returns a PairInfo object which has an array of pair information
     */
    public PairInfo getPairInfoByCopyset(String sessionName,String copysetID) {
        tLog.entry(4096L,"QueryProcessorBean","getPairInfo",sessionName);
        if (sessionName != null) sessionName = sessionName.trim();
        if (copysetID != null) copysetID = copysetID.trim();
        PairInfo pairInfo=new PairInfo("IWNR1534I",new String[] {copysetID,sessionName},new Date());
        try {
            //check for and set home value
            setSessionHome();
            setCopysetHome();
            setPairHome();
            
            //check to make sure the session name isn't null or blank
            if ((sessionName==null)||(sessionName.equals(EMPTY_STR))) {
                pairInfo.setMsgKey("IWNR1217E");
                pairInfo.setInserts(new String[]{});
                pairInfo.writeToLog();
                tLog.exit(4096L,
                    "QueryProcessorBean","getPairInfoByCopyset",pairInfo);
                return pairInfo;
            }

            //check to see if the session exists (needed in order to search for copysets)
            sessHome.findByPrimaryKey(sessionName);
            try {            
                // A blank copyset ID is thrown as FinderException so that it reports the same
                // IWNR1536E as a copyset that is not found.
                if ((copysetID==null) || (copysetID.equals(EMPTY_STR))){
                    throw new FinderException();
                }
                // The ID is translated to a key before lookup. The pair query below must use the
                // same translation to match.
                CopysetLocal c = copysetHome.findCopysetUsingWildcardForRead(ProcessorHelper.translateVolIDToKey(copysetID),sessionName);
                
                // An invalid copyset is reported as IWNR1543E through the outer RMException catch.
                // No pairs are returned for it.
                if(!c.getIsValid()) {
                  throw new RMException("IWNR1543E",new String[]{copysetID,sessionName}); 
                }  
                
                tLog.trace(8192L,this,"getPairInfoByCopyset","copyset found="+c.getCopysetID());
                Collection pairCollection;
                pairCollection = pairHome.findAllPairsByCopysetsForRead(sessionName,ProcessorHelper.translateVolIDToKey(copysetID));            
                tLog.trace(8192L,this,"getPairInfoByCopyset","number pairs found="+pairCollection.size());                
                pairInfo=fillInPairInfo(pairCollection,pairInfo);
            } catch (FinderException fe) {
                tLog.exception(8L,this,"getPairInfo: copysets not found",fe);
                pairInfo.setMsgKey("IWNR1536E");
                pairInfo.setInserts(new String[]{copysetID,sessionName});
            }
        } catch (NamingException ne) {
            tLog.exception(8L,this,"getPairInfo: couldn't find homes in JNDI",ne);
            pairInfo.setMsgKey("IWNR1535E");
            pairInfo.setInserts(new String[]{copysetID,sessionName});
        } catch (FinderException fe) {
            tLog.exception(8L,this,"getPairInfo: session not found",fe);
            pairInfo.setMsgKey("IWNR1542E");
            pairInfo.setInserts(new String[]{copysetID,sessionName});	
        } catch (RMException rme) {
            tLog.exception(8L,this,"getPairInfo: copyset not valid",rme);
            pairInfo.setMsgKey(rme.getMessageID());
            pairInfo.setInserts(rme.getInserts());
        }
        pairInfo.writeToLog();
        tLog.exit(4096L,"QueryProcessorBean","getPairInfo",pairInfo);
        return pairInfo;
    }

    /**
     * Returns an array of all registered copy rules objects from the CopyRules class
     *
     * @return a GetCopyRulesResult which contains an array of copy rules
     */
    public GetCopyRulesResult getAvailableCopyRules() {
        tLog.entry(4096L,"QueryProcessorBean","getAvailableCopyRules"," ");
        boolean allRulesReturned = true;
        String[] inserts = new String[]{};
        GetCopyRulesResult results = new GetCopyRulesResult("IWNR1062I",inserts,new Date());
        // Reads the static registry of supported copy rules. No session or JNDI lookup is
        // involved.
        Collection rulesCollection = CopyRules.SUPPORTED_RULES.values();
        // An empty registry sets the error key, but an empty array is still returned.
        if (rulesCollection.size() == 0) {
            //got no rules back
            results.setMsgKey("IWNR1064E");
        }
        results.setRules((CopyRules[])rulesCollection.toArray(new CopyRules[0]));
        tLog.exit(4096L,"QueryProcessorBean","replicateGroup",results);
        return results;
    }

    /**
     * Gets the user commands available in the current state of a session.
     *
     * @param sessionName the session to get the available commands for
     * @return an AvailableCmdsResult with the commands allowed in the session's state
     */
    public AvailableCmdsResult getAvailableCommands(String sessionName){

        tLog.entry(4096L,"QueryProcessorBean","getValidCommands",sessionName);
        if (sessionName != null) sessionName = sessionName.trim();
        AvailableCmdsResult availCmds=new AvailableCmdsResult("IWNR1528I",new String[]{sessionName},new Date());
        try {
            //check for and set session home value
            setSessionHome();
            
            //check to make sure the session name isn't null or blank
            if ((sessionName==null)||(sessionName.equals(EMPTY_STR))) {
                availCmds.setMsgKey("IWNR1218E");
                availCmds.setInserts(new String[]{});
                availCmds.writeToLog();
                tLog.exit(4096L,
                    "QueryProcessorBean","getAvailableCommands",availCmds);
                return availCmds;
            }

            //check to see if the session exists
            SessionLocal s = sessHome.findByPrimaryKey(sessionName);
            CopyRules rules=s.getCopyRules();
            String state=s.getState();
            // A session state missing from its copy rules is reported as IWNR1529E, with the
            // session, state and rules name as inserts.
            State ruleState=rules.getState(state);
            if (ruleState==null){
                //if we are here copyrules were defined wrong
                tLog.trace(8192L,this,"getValidCommands","If we are here copyrules were defined wrong: state =  "+state+ " is not in the copyrules");
                availCmds.setInserts(new String[]{sessionName,state,rules.getName()});
                availCmds.setMsgKey("IWNR1529E");
                availCmds.writeToLog();
                return availCmds;
            }
            // The keys of the user command table are the command names. Their order follows
            // Hashtable enumeration and is not fixed.
            Hashtable cmdHash=ruleState.getUserCommands();
            Enumeration cmdsEnum=cmdHash.keys();
            Vector cmdsVector=new Vector();
            while (cmdsEnum.hasMoreElements()){
                cmdsVector.add(cmdsEnum.nextElement());            
            }
            // With no commands, the available commands are left unset rather than set to an empty
            // array.
            if (cmdsVector.size()>0){
                availCmds.setAvailCmds((String[])cmdsVector.toArray(new String[0]));
            }            
        } catch (NamingException ne) {
            tLog.exception(8L,this,"getValidCommands: couldn't find homes in JNDI",ne);
            availCmds.setMsgKey("IWNR1526E");
            availCmds.setInserts(new String[]{sessionName});
        } catch (FinderException fe) {
            tLog.exception(8L,this,"getValidCommands: copysets not found",fe);
            availCmds.setMsgKey("IWNR1527E");
            availCmds.setInserts(new String[]{sessionName});
        }
        availCmds.writeToLog();
        tLog.exit(4096L,"QueryProcessorBean","getValidCommands",availCmds);
        return availCmds;
    }

    /**
     * Gets the computed information for one sequence of a session
     *
     * @param sessionName the session the sequence belongs to
     * @param sequenceName the sequence to query
     * @return a SequenceInfo for the sequence
     */
    public SequenceInfo getSequenceInfo(String sessionName,String sequenceName) {
        tLog.entry(4096L,"QueryProcessorBean","getSequenceInfo",sessionName+" "+sequenceName);
        boolean isError = false;
        if (sessionName != null) sessionName = sessionName.trim();
        if (sequenceName != null) sequenceName = sequenceName.trim();
        SequenceInfo seqInfo = new SequenceInfo(sequenceName);
        seqInfo.setMsgKey("IWNR1530I");
        seqInfo.setInserts(new String[] {sessionName,sequenceName});
        try {
            //check for and set session home value
            setSessionHome();
            setDriverHome();
            setPairHome();
            
            //check to make sure the session name isn't null or blank
            if ((sessionName==null)||(sessionName.equals(EMPTY_STR))) {
                seqInfo.setMsgKey("IWNR1219E");
                seqInfo.setInserts(new String[]{});
                seqInfo.writeToLog();
                tLog.exit(4096L,
                    "QueryProcessorBean","getSequenceInfo",seqInfo);
                return seqInfo;
            }

            //check to see if the session exists
            SessionLocal session = sessHome.findByPrimaryKey(sessionName);
            CopyRules rules = session.getCopyRules(); 
            Sequence s = null;
            if (sequenceName != null) {
                s = rules.getSequence(sequenceName);
            }
            if (s == null) {
                seqInfo.setMsgKey("IWNR1537E");
                seqInfo.setInserts(new String[] {sessionName,sequenceName});
                seqInfo.writeToLog();
                return seqInfo;
            }
            // The object returned here replaces seqInfo. The message key and inserts set near the
            // top of this method do not carry over to it.
            seqInfo = fillInSequenceInfo(session,s);
        } catch (RMException rme) {
            seqInfo.appendMsg(rme.getMessageID(),rme.getInserts());
            isError = true;
        } catch (NamingException ne) {
            tLog.exception(8L,this,"getSessionInfo: couldn't find session or Driver Home in JNDI",ne);
            seqInfo.setMsgKey("IWNR1531E");
            seqInfo.setInserts(new String[] {sessionName,sequenceName});
            seqInfo.writeToLog();
            return seqInfo;
        } catch (FinderException fe) {
            tLog.exception(8L,this,"getSessionInfo: session entered not found",fe);
            seqInfo.setMsgKey("IWNR1532E");
            seqInfo.setInserts(new String[] {sessionName,sequenceName});
            seqInfo.writeToLog();
            return seqInfo;
        }
        if (isError) {
            seqInfo.setMsgKey("IWNR1533E");
            seqInfo.setInserts(new String[] {sessionName,sequenceName});
        }
        seqInfo.writeToLog();
        tLog.exit(4096L,"QueryProcessorBean","getSequenceInfo",seqInfo);
        return seqInfo;
    }

    /**
     * Private method which sets appropriate SessionInfo attributes (non computed attributes)
     * pass in the session being queried for and the sessionInfo 
     * object to set attributes on and the method will return the modified SessionInfo object
     *
     * @param session - the session to query attributes for
     * @param sessInfo - the SessionInfo object that you want to set the values on
     * @return SessionInfo - with the modified values for number of copysets in various 
     * states.
     */
    private SessionInfo setCopysetCounts(SessionLocal session,SessionInfo sessInfo){
        // Each count is looked up separately, and a failed lookup stores -1 so callers can tell
        // "unknown" apart from zero. A failed total count sets -1 and the error flag but appends
        // no message.
        tLog.entry(4096L,"QueryProcessorBean","setCopysetCounts",session.getSessionName());
        boolean isError = false;
        try {
            setCopysetHome();

            //find the number of copysets not approved in the session
            try {
                Collection notApprovedCopysets = copysetHome.findAllNonVerifiedCopysets(session.getSessionName());
                sessInfo.setNumNotApproved(notApprovedCopysets.size());
            } catch (FinderException fe) {
                tLog.exception(8L,this,"setCopysetCounts: finder exception looking for non verified copysets",fe);
                sessInfo.appendMsg("IWNR1505E",new String[]{session.getSessionName()});
                isError = true;
                sessInfo.setNumNotApproved(-1);
            }
       
            //find number of invalid copysets which need to be regenerated
            try {
                Collection invalidCopysets = copysetHome.findAllInvalidCopysets(session.getSessionName());
                sessInfo.setNumInvalid(invalidCopysets.size());
            } catch (FinderException fe) {
                tLog.exception(8L,this,"setCopysetCounts: finder exception looking for invalid copysets",fe);
                sessInfo.appendMsg("IWNR1506E",new String[]{session.getSessionName()});
                isError = true;
                sessInfo.setNumInvalid(-1);
            }
     
            //find the total number of copysets
            try {
                Collection allCopysets = copysetHome.findAllCopysetsBySessionForRead(session.getSessionName());
                sessInfo.setNumCopysets(allCopysets.size());
            } catch (FinderException fe) {
                tLog.exception(8L,this,"setCopysetCounts: finder exception looking for all copysets",fe);
                isError = true;
                sessInfo.setNumCopysets(-1);
            }
        } catch (NamingException ne) {
            // If the copyset home cannot be found, none of the three counts can be taken, so all
            // of them become -1.
            tLog.exception(8L,this,"getCopysetCounts: couldn't find copysetHome in JNDI",ne);
            sessInfo.appendMsg("IWNR1504E",new String[]{session.getSessionName()});
            isError = true;
            //set these all to -1 because you failed trying to set them 
            sessInfo.setNumNotApproved(-1);
            sessInfo.setNumInvalid(-1);
            sessInfo.setNumCopysets(-1);
        }

        // Any failure here changes the message key to IWNR1503E, keeping the appended detail
        // messages. Later steps in getSessionInfo can still add to it.
        if (isError) {
            sessInfo.setMsgKey("IWNR1503E");
            sessInfo.setInserts(new String[]{session.getSessionName()});
        }

        tLog.exit(4096L,"QueryProcessorBean","setCopysetCounts");
        return sessInfo;
    }

    /**
     * Compute computed attributes for the session
     *
     * @param session - the session to get computed attributes for
     * @param sessInfo - the SessionInfo object to set the computed attributes on
     * @return SessionInfo object with computed attributes set on it
     */
    private SessionInfo setComputedSessionInfo(SessionLocal session,SessionInfo sessInfo){
        // Derives the per-sequence and session-wide computed attributes, one fillInSequenceInfo
        // call per sequence in the copy rules.
        tLog.entry(4096L,"QueryProcessorBean","setComputedSessionInfo",session.getSessionName());
        boolean isError = false;
        boolean exceptionFound = false;
        Vector sequencesVector = new Vector();
        CopyRules rules = session.getCopyRules();
        Hashtable sequences = rules.getSequences();
        Enumeration seqEnum = sequences.elements();
        //the session is recoverable (or shadowing) if any of its sequences is
        boolean sessionRecoverable = false;
        boolean sessionShadowing = false;
        while (seqEnum.hasMoreElements()) {
            boolean currSeqError = false;
            Sequence sequence = (Sequence)seqEnum.nextElement();
            SequenceInfo sequenceInfo = null;
            try {
                sequenceInfo = fillInSequenceInfo(session,sequence);
            } catch (RMException rme) {
                sessInfo.appendMsg(rme.getMessageID(),rme.getInserts());
                currSeqError = true;
                isError = true;
            }
            // A session is recoverable, or shadowing, if any one of its sequences that succeeded
            // is.
            if (!currSeqError && sequenceInfo.isRecoverable()){
                sessionRecoverable = true;
            }
            if (!currSeqError && sequenceInfo.isShadowing()){
                sessionShadowing = true;
            }
            // A sequence that threw is left out of the returned array. Its message is appended and
            // the session key changes to IWNR1503E.
            if (!currSeqError) {
                sequencesVector.add(sequenceInfo);
                // exceptionFound is true as soon as one listed sequence reports one or more pairs
                // with a failed last result.
                if (sequenceInfo.getExceptionNum()>0) {
                    exceptionFound = true;
                }
            }
        }
        sessInfo.setIsRecoverable(sessionRecoverable);
        sessInfo.setIsShadowing(sessionShadowing);
        sessInfo.setSequences((SequenceInfo[])sequencesVector.toArray(new SequenceInfo[0]));
        sessInfo.setExceptionFound(exceptionFound);
        if (isError) {
            sessInfo.setMsgKey("IWNR1503E");
            sessInfo.setInserts(new String[]{session.getSessionName()});    
        }
        tLog.exit(4096L,"QueryProcessorBean","setComputedSessionInfo");
        return sessInfo;
    }

    /**
     * Utility method to fill in the CopysetInfo attributes
     *
     * @param copysetCollection Collection of CopysetLocals that you want to 
     * fill CopysetInfo with
     * @param copysetInfo the CopysetInfo that you want to fill
     * @return the modified CopysetInfo
     */
    private CopysetInfo fillInCopysetInfo(Collection copysetCollection,CopysetInfo copysetInfo){
        tLog.entry(4096L,"QueryProcessorBean","fillInCopysetInfo","");
        Vector copysetVector=new Vector();
        Iterator copysets = copysetCollection.iterator();
        while (copysets.hasNext()) {
            CopysetLocal c = (CopysetLocal)copysets.next();
            CopySet currCopyset = new CopySet();
            currCopyset.setIsValid(c.getIsValid());
            currCopyset.setisApproved(c.getIsVerified());
            currCopyset.setLastResult(c.getLastResult());
            currCopyset.setElements(c.getElementsForRead());
            copysetVector.add(currCopyset);
        }
        copysetInfo.setCopysets((CopySet[])copysetVector.toArray(new CopySet[0]));
        tLog.exit(4096L,"QueryProcessorBean","fillInCopysetInfo");
        return copysetInfo;
    }


    /**
     * Utility method to fill in the CopysetInfo attributes
     *
     * @param copysetCollection Collection of CopysetLocals that you want to
     * fill CopysetInfo with
     * @param copysetInfo the CopysetInfo that you want to fill
     * @return the modified CopysetInfo
     */
    private CopysetInfo fillInCopysetInfoForGenerate(Collection copysetCollection,CopysetInfo copysetInfo){
        tLog.entry(4096L,"QueryProcessorBean","fillInCopysetInfo","");
        Vector copysetVector=new Vector();
        Iterator copysets = copysetCollection.iterator();
        while (copysets.hasNext()) {
            CopysetLocal c = (CopysetLocal)copysets.next();
            CopySet currCopyset = new CopySet();
            currCopyset.setIsValid(c.getIsValid());
            currCopyset.setisApproved(c.getIsVerified());
            currCopyset.setLastResult(c.getLastResult());
            currCopyset.setElements(c.getElements());
            copysetVector.add(currCopyset);
        }
        copysetInfo.setCopysets((CopySet[])copysetVector.toArray(new CopySet[0]));
        tLog.exit(4096L,"QueryProcessorBean","fillInCopysetInfo");
        return copysetInfo;
    }

    /**
     * Utility method to fill in the PairInfo attributes
     *
     * @param pairCollection Collection of PairLocals that you want to 
     * fill PairInfo with
     * @param pairInfo the PairInfo that you want to fill
     * @return the modified PairInfo
     */
    private PairInfo fillInPairInfo(Collection pairCollection,PairInfo pairInfo){
        tLog.entry(4096L,"QueryProcessorBean","fillInPairInfo","");
        Vector pairVector=new Vector();
        Iterator pairs = pairCollection.iterator();
        while (pairs.hasNext()){
            PairLocal p=(PairLocal)pairs.next(); 
            // Only pairs whose copyset is valid are returned.
            if(  p.getCopyset().getIsValid() ) {  
              Pair newPair=new Pair(ProcessorHelper.translateVolID(p.getSourceID()),ProcessorHelper.translateVolID(p.getTargetID()),p.getState(),p.getIsNew(),p.getIsConsistent(),p.getIsShadowing(),p.getTimestamp(),p.getLastResult(),p.getCopyset().getCopysetID());
              // A null or empty timestamp is shown as n/a.
              if ((newPair.getTimestamp()==null) || (newPair.getTimestamp().equals(EMPTY_STR)))
                  newPair.setTimestamp(NOT_APPLICABLE);
              pairVector.add(newPair);
            }
        }
        pairInfo.setPairs((Pair[])pairVector.toArray(new Pair[0]));
        tLog.exit(4096L,"QueryProcessorBean","fillInPairInfo");
        return pairInfo;
    }

    /**
     * Utility method to fill in the SequenceInfo attributes
     *
     * @param session - the session to get sequenceInfo values on
     * @param sequence - the sequence to fill SequenceInfo with
     * @return the modified SequenceInfo object
     */
    private SequenceInfo fillInSequenceInfo(SessionLocal session,Sequence sequence)
        throws RMException {
        // Builds a fresh SequenceInfo from the session's drivers and pairs for one sequence. It
        // never reuses an existing SequenceInfo object.
        String sessionName=session.getSessionName();
        SequenceInfo sequenceInfo = new SequenceInfo(sequence.getName());

        try {
            boolean isRecoverable = false;
            boolean isShadowing = false;
            int exceptionNum = 0;
            int shadowingNum = 0;
            int recoverableNum = 0;
            int totalNumPairs = 0;
            Hashtable pairStateCounts = new Hashtable();

            //default timestamp when none applies
            String timestamp = "n/a";

            CopyRules rules=session.getCopyRules();
            String seqCopyType = null;

            // The sequence is looked up again by name in the session's copy rules. If it is not
            // found there, the base copy type is set to null.
            Sequence seq=rules.getSequence(sequence.getName());
            if (seq!=null) {
                sequenceInfo.setBaseCopyType(seq.getSequenceType());
                seqCopyType = seq.getSequenceType();
            } else {
                sequenceInfo.setBaseCopyType(null);
            }
            // Pool criteria are keyed by sequence name. When no entry exists, null is set on the
            // SequenceInfo.
            Hashtable poolCriteria = session.getPoolCriteria();
            Object o = poolCriteria.get(sequence.getName());
            if (o instanceof LocationPoolCriteria) {
                o = (LocationPoolCriteria)o;
            }
            sequenceInfo.setPoolCriteria((PoolCriteria)o);

           //get all of the drivers 
            Collection driverCollection = driverHome.findDriverBySequenceForRead(sequence.getName(),sessionName);
            Iterator drivers = driverCollection.iterator();
   
            while (drivers.hasNext()) {
                DriverLocal d = (DriverLocal)drivers.next();
                Collection pairCollection = pairHome.findAllPairsByDriverForRead(sessionName,d.getDriverName());
                int numDriverPairs = 0;
                //iterate over the pairs in the driver
                Iterator pairs = pairCollection.iterator();
                while (pairs.hasNext()) {
                    PairLocal p = (PairLocal)pairs.next();
                    // Pairs whose copyset is not valid are left out of every count, the timestamp
                    // and the state tallies. This keeps totalNumPairs and recoverableNum
                    // comparable.
                    if ( p.getCopyset().getIsValid() ) {
                      numDriverPairs = numDriverPairs + 1;
                      
                      if (p.getIsConsistent()) {
                          recoverableNum = recoverableNum+1;
                      } 
  
                      // For PointInTime, any consistent pair supplies the timestamp, whether or
                      // not it is shadowing. For other types, a shadowing pair never supplies it.
                      // The value kept is the one from the last qualifying pair in iteration
                      // order.
                      if (seqCopyType.equals("PointInTime")) {
                          if (p.getIsConsistent()){
                              timestamp = p.getTimestamp();
                           }
                          if (p.getIsShadowing()){
                              isShadowing = true;
                              shadowingNum = shadowingNum + 1;
                           }
                        } else {  // For other non point-in-time copy types
                           if (p.getIsShadowing()){
                              isShadowing = true;
                              shadowingNum = shadowingNum + 1;
                            } 
                           else if (p.getIsConsistent()){
                              timestamp = p.getTimestamp();
                            }
                          }


                      // Only a result type above zero counts as an exception. A pair with no last
                      // result adds nothing.
                      CmdResult lastResult = p.getLastResult();
                      if (lastResult!=null){
                          if (lastResult.getResultType()>0){
                              exceptionNum = exceptionNum + 1;
                          }
                      }

                      //keep track of the pairs counts for each state
                      String pairState = p.getState();
                      // Each distinct pair state gets one PairStateCount, which is incremented in
                      // place. For example, three pairs in one state and one in another give two
                      // entries, holding 3 and 1.
                      PairStateCount pairStateCount = (PairStateCount)pairStateCounts.get(pairState);
                      if (pairStateCount == null) {
                          pairStateCount = new PairStateCount(pairState,1);
                          pairStateCounts.put(pairState,pairStateCount);
                      } 
                      else {
                          pairStateCount.setNumVolsInState(pairStateCount.getNumVolsInState()+1);
                         }
                      }
                  }
                  // Only valid-copyset pairs from each driver are added, so this total can be
                  // lower than the stored pair count.
                  totalNumPairs = totalNumPairs + numDriverPairs;
            }
   
            // A sequence counts as recoverable only when it has at least one counted pair and
            // every counted pair is consistent. For example, 4 of 4 consistent gives true, 3 of 4
            // gives false, and 0 pairs gives false.
            if (totalNumPairs == 0){
                isRecoverable = false;
            }
            else
            {   
                if( totalNumPairs == recoverableNum) {
                    isRecoverable = true;
                }
            }

            // The timestamp is shown only for a recoverable sequence. For types other than
            // PointInTime, any shadowing pair also forces n/a, even if every pair is consistent.
            if (seqCopyType.equals("PointInTime")) {
                if (isRecoverable) {
                    sequenceInfo.setTimestamp(timestamp);
                }
                else {
                    sequenceInfo.setTimestamp(NOT_APPLICABLE);
                }
            } else {  // For other non point-in-time copy types
                if (isShadowing || !isRecoverable) {
                    sequenceInfo.setTimestamp(NOT_APPLICABLE);
                } else {
                    sequenceInfo.setTimestamp(timestamp);
                }
            }

            sequenceInfo.setIsRecoverable(isRecoverable);
            sequenceInfo.setIsShadowing(isShadowing);
            sequenceInfo.setExceptionNum(exceptionNum);
            sequenceInfo.setNumShadowing(shadowingNum);
            sequenceInfo.setRecoverableNum(recoverableNum);
            sequenceInfo.setTotalNumPairs(totalNumPairs);
           //now build the pair state counts
            Collection countOfStates = pairStateCounts.values();
            // The array follows Hashtable value order, so states come back in no fixed order.
            sequenceInfo.setPairStateCount((PairStateCount[])countOfStates.toArray(new PairStateCount[0]));
        } catch (FinderException fe) {
            // Any finder failure on drivers or pairs ends the whole sequence with IWNR1507E.
            // Callers either append it to their message or mark the sequence as failed.
            tLog.exception(8L,this,"setComputedSessionInfo: error searching for drivers for a sequence",fe);
            throw new RMException("IWNR1507E",new String[]{sequence.getName(),sessionName});   
        }
        return sequenceInfo;
    }

    /**
     * This method traverses through all of the pairs in a driver and returns
     * a collection of only the pairs which have non success return codes.  
     *
     * @param driver - the DriverLocal to get pairs from
     * @return Collection of PairLocals which are in error
     */
    private Collection getPairsByException(DriverLocal driver) {
        // Collects the driver's pairs whose last result type is above zero. This requires every
        // pair to have a last result.
        Vector matchingPairs = new Vector();
        Collection pairCollection = driver.getPair();
        Iterator pairs = pairCollection.iterator();
        while (pairs.hasNext()){
            PairLocal p = (PairLocal)pairs.next();
            if (p.getLastResult().getResultType() > 0){
                matchingPairs.add(p);
            }
        }
        return matchingPairs;
    }
    private GroupAndPoolProviderProxy getGroupPoolProvider()
    throws ECLocationUnknownException, ProxyException {
        // The proxy is built once per bean instance and reused. setECPR is called again so that a
        // properties file that failed to load in ejbCreate is retried.
        if (groupProvider == null) {
           // load the EC properties; without them the EC location is unknown
           setECPR();
           if (ecpr == null) throw new
               ECLocationUnknownException("EC properties file not found");
           // The port property must parse as an integer, or the Integer constructor throws
           // NumberFormatException. The stored password is decrypted before it is handed to the
           // proxy.
           groupProvider = new
              GroupAndPoolProviderProxy(
                 ecpr.getPropertyValue("hostname"),
                 new Integer(ecpr.getPropertyValue("portnumber")),
                 ecpr.getPropertyValue("username"),
                 decryptString(ecpr.getPropertyValue("password")));
        }
        return groupProvider;
    }


    private ServiceProviderProxy getServiceProvider()
    throws ECLocationUnknownException, ProxyException {
        // The proxy is built once per bean instance and reused. A missing properties file is
        // reported as ECLocationUnknownException, which callers turn into IWNR1521E.
        if (serviceProvider == null) {
           // load the EC properties; without them the EC location is unknown
           setECPR();
           if (ecpr == null) throw new
               ECLocationUnknownException("EC properties file not found");
           serviceProvider = new
              ServiceProviderProxy(
                 ecpr.getPropertyValue("hostname"),
                 new Integer(ecpr.getPropertyValue("portnumber")),
                 ecpr.getPropertyValue("username"),
                 decryptString(ecpr.getPropertyValue("password")));
        }
        return serviceProvider;
    }

   /**
    * Creates the object used to decrypt the EC password, if not created yet
    * 
    * @throws proxy.soap.ibm.mdm.ProxyException to show that the
    *         encryption code couldn't be created
    */

   private void getSchryption() throws ProxyException{

        // The decrypter is created once and reused. A creation failure becomes a ProxyException,
        // so EC callers handle it as a proxy error (IWNR1524E in getSessionInfo).
        if (schr == null) {
            try {
                schr = new Schryption(new String(encryptionKey));
            }
            catch (SchryptionCreateException ex) {
                // If we could not create the decrypt mechanism,
                // we should stop the proxy from connecting.               
                ex.printStackTrace();
                throw new ProxyException("Failed to open the "+ 
                              "encryption mechanism for the password: "+
                              ex.getMessage());
            } 
        }
    }

    private String decryptString(String str) throws ProxyException {
        try {
            getSchryption();
            // A decrypt failure is also turned into a ProxyException, so the proxy is never built
            // with the undecrypted value.
            str = schr.deschrypt(str);
        }
        catch (SchryptionException ex) {
          throw new ProxyException("Error decrypting the password: " +
                        ex.getMessage());
        }
        return str;
    }
}
