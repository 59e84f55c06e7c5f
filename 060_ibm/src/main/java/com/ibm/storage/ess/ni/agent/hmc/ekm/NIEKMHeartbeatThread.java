package com.ibm.storage.ess.ni.agent.hmc.ekm;

import com.ibm.misc.HexDumpEncoder;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.eventManager.snmp.NISNMPManager;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap222;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NIEKMServerImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.server.NIPeerServerState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLException;

/**
 * This thread heart beats the EKM.  If it cannot communicate with
 * the EKM, an SRC will be logged.  
 */
public class NIEKMHeartbeatThread extends Thread 
{
    
    private static final Logger logger = 
        NILoggerFactory.getLogger(NIEKMHeartbeatThread.class);
    
    /** Class instance. */
    private static NIEKMHeartbeatThread ekmHeartbeatThread = null;
    
    private static final int SLEEP_TIME = 300000;  //5 minutes
    
    /** Outage time (4 hours) before a long outage SRC is logged. */
    private static final int MAX_DOWN_TIME_BEFORE_SRC = 1000*60*60*4; 
    
    /** The local node's SOCKET_KEY in the msg router should be the ESS's name*/
    private static final String SOCKET_KEY = 
        NIMessageRouterMetaData.getEssServerName();
    
    /** Is this thread running on HMC1 or HMC2? */
    private boolean isHMC1 = false;
    
    /** Maximum time we will allow for a missed heartbeat */
    private static final long MAX_TIME_MISS_HEARTBEAT = (60000 * 5) + 60000;
    
    /** Is this thread running? */
    private boolean running = false;
    
    /** Is this thread sleeping? */
    private boolean sleeping = false;

    
    //Used to get actual EKM socket
    private NIEKMSocketManager socketManager = NIEKMSocketManager.getEKMSocketManager();  
    
    /** This thread heart beats the peer HMC */
    private static NIHMCListenThread hmcListenThread = null;
    
    /** This will be used to get a message router channel */
    NIMessageRouter messageRouterInterface;
    
    
    /**The local address of this HMC. */
    private NIMessageRouterAddress localAddress;
    
    /** The destination address of this HMC's partner. */
    private NIMessageRouterAddress desAddress;
    
    /** The input stream to receive msgs */
    private NIMessageRouterInputStream mris = null;
    
    /** The output stream to send msgs. */
    private NIMessageRouterOutputStream mros = null;
    
    /** The message router channel. */
    private NIMessageRouterChannel mrChannel;
   
    /** Last heart beat received from peer EKM */
    private long lastHeartBeatReceived;
    
    /** Domain Service Agent to access the RAS server. */
    private NIDomainServiceAgent myDsa;
    
    /** Is the HMC  dual? */
    protected boolean dualHMCsConfigured;
  
    /** Private constructor, use getNIEKMHeartbeatThread(). */
    private NIEKMHeartbeatThread() {
        super("NIEKMHeartbeatThread");
        isHMC1 = SOCKET_KEY.equals("HMC1");
        logger.debug_general("NIEKMHeartbeatThread constructed on " + (isHMC1 ? "HMC1" : "HMC2"));
        dualHMCsConfigured = NISecurityUtil.dualHMCsConfigured();          
        logger.debug_general("Running on " + (dualHMCsConfigured ? "dual HMC mode" : "single HMC mode"));
        ekmPorts = new TreeMap();
        ekmServers = new TreeMap();
        longOutageStartPointTracker = new HashMap();
    }
    
    /**
     * Return a reference to this class instance.
     * 
     * @return a reference to this class instance.
     */
    public static synchronized NIEKMHeartbeatThread getNIEKMHeartbeatThread() 
    {
        if ( ekmHeartbeatThread == null ) {
            ekmHeartbeatThread = new NIEKMHeartbeatThread();
        }
        return ekmHeartbeatThread;
    }
    
    /**
     * This is passed in from the Domain Controller to perform queries
     * and state modifications on the RAS server.
     * @param dsa  the Domain Service Agent to access the RAS server.
     */
    public void setDomainServiceAgent(NIDomainServiceAgent dsa) {
        myDsa = dsa;       
    }
    
    /** The facility object to be sent along with trap222 */
    protected NIStorageFacility facility;
    
    /** The ekm ports  */
    protected TreeMap ekmPorts;
    
    /** The ekm servers */
    protected TreeMap ekmServers;
    
    /** The long path outage tracker map*/
    protected Map longOutageStartPointTracker;
    
    
    /** Ping result of a reachable EKM */
    protected final String SUCCESS_PING = "success";
    
    /** Ping result of an unreachable EKM */
    protected final String FAIL_PING = "fail";
    
   /** Previous ping result on each EKM */
    protected Map previouPingMap = new HashMap();
    
   /** Current ping result on each EKM */
    protected Map currentPingMap = new HashMap();
    
    /** HB missed for 4 hours server generate server status log  */
    protected Map<String, Boolean> HB_MISSED_4_HOURS_SRC_GENERATE_MAP = new HashMap<String,Boolean>();

    /**
     * Initialize the ekm port map from the EKM list queried from RAS
     */
    private void initEKMServerPorts() {
        try {
            NIConfigQueryResult result = myDsa.getEkmServers();
            if (result.isSuccessful()) {
                Iterator it = result.getResourceList().iterator();
                while (it.hasNext()) {
                    NIEKMServer server = (NIEKMServer) it.next();
                    //Only track active ekm servers
                    if (server.getCondition() != 1) {
                        ekmServers.put(server.getID(), server);
                        openEKMPortFor(server);
                    }
                }
            } else {
                logger.error("Failed getting EKM list from RAS");
            }
        } catch (NIServerException e) {
            logger.error("Could not obtain EKM list from RAS!");
            logger.throwable(e);
        }
    }
    
    /**
     * Attach an EKM server to corresponding NIEKMPort
     * @param server NIEKMServer 
     */
    private void openEKMPortFor(NIEKMServer server) {
        Integer port = new Integer(server.getPort());
        String ip = server.getIP();
        NIEKMPort ekmPort = NIEKMPortFactory.getEKMPort(port);
        int ekmServerID = ((NIEKMServerID) server.getID()).getEKMNumber();
        //Attach EKM to port if not already attached
        if (!ekmPort.isAttached(ekmServerID)) {
            ekmPort.attachEKMServer(ip, ekmServerID);
            logger.debug_general("Updated EKM Port " + ekmPort);
        }
    }
    
    /**
     * Detach an EKM server from the corresponding NIEKMPort
     * @param server NIEKMServer 
     */
    private void closeEKMPortFor(NIEKMServer server) {
        Integer port = new Integer(server.getPort());
        NIEKMPort ekmPort = NIEKMPortFactory.getEKMPort(port);
        int ekmServerID = ((NIEKMServerID) server.getID()).getEKMNumber();
        //Detach EKM from port if it is attached
        if (ekmPort.isAttached(ekmServerID)) {
            ekmPort.detachEKMServer(ekmServerID);
            logger.debug_general("Updated EKM Port " + ekmPort);
        }
    }   
    
    /**
     * track long outage start point
     * @param key    ekm id
     * @param calendar  calendar object current time
     */
    public void updateLongOutageTrackPoint(Object key, Calendar calendar)
    {
    	longOutageStartPointTracker.put(key, calendar);
    }
    
    /**
     * cancel long outage point
     * @param key   ekm id
     */
    public void cancelLongOutageTrackPoint(Object key)
    {
    	longOutageStartPointTracker.remove(key);
    }
    
    /**
     * Return a reference to the one of the NIEKMHeartbeatThread.
     * 
     * @return a reference to the NIEKMHeartbeatThread instance.
     * 
     */
    public static NIEKMHeartbeatThread getEKMHeartbeatThread(){
        return ekmHeartbeatThread;
    }
    
    /**
     * Return a reference to the NIHMCListenThread.
     * 
     * @return a reference to the the NIHMCListenThread.
     */
    public static NIHMCListenThread getHMCListenThread(){
        if((ekmHeartbeatThread != null) && (ekmHeartbeatThread.isAlive()))
            return hmcListenThread;
        else
            return null;
    }
    
    public void setDualHMCsConfig(boolean isDual){
        this.dualHMCsConfigured = isDual;
    }
    
    /**
     * If we are a dual HMC system, this will launch the thread
     * that sends and listens for EKM Heart Beat requests.
     */
    public void startHMCListenThread() {
        if (hmcListenThread == null) {
            hmcListenThread = new NIHMCListenThread();
            hmcListenThread.start();
            logger.debug_general("Dual HMC - HMC Listen thread started...");
            lastHeartBeatReceived =  System.currentTimeMillis();   //init it
        }
    }
    
    /**
     * Ping the the EKM server every 5 minutes.<br> 
     * If it was not successful a snmptrap222 and an src will be sent out.
     * <br>If there is no response for 4 hours, ask another SRC<br>
     * We also need to manage the pathsummary status accordingly. 
     */
    public void run() {        
        running = true;
        localAddress = new NIMessageRouterAddress((byte)12, SOCKET_KEY);
        
        NIMessageRouter mr = NIMessageRouterFactory.getInstanceOf();
        messageRouterInterface = mr;
        try {
            mrChannel = mr.createNIMessageRouterChannel((byte) 12);
        } catch (NIMessageRouterException e1) {
            logger.throwable(e1);
            running = false;
            return;
        }
        mros = mrChannel.getNIMessageRouterOutputStream();
        mris = mrChannel.getNIMessageRouterInputStream();
       
        String destinationString = SOCKET_KEY.equals("HMC2")?"HMC1":"HMC2";
        desAddress = new NIMessageRouterAddress((byte)12, destinationString);         
         
        if(dualHMCsConfigured && (hmcListenThread == null))
        {
            //Start the thread that listen for other HMC
            this.hmcListenThread = new NIHMCListenThread();
            hmcListenThread.start();
            logger.debug_general("Dual HMC - HMC Listen thread started...");
            lastHeartBeatReceived =  System.currentTimeMillis();   //init it
        }
                
        if(!populate()) {
            logger.warning("Unable to populate properties such as WWNN and drive SN...");          
        }
        
        initEKMServerPorts();
                
        while (running) {
            try {
                sleeping = true;
                sleep(SLEEP_TIME);
                sleeping = false;
            } catch (InterruptedException e) {
                sleeping = false;
                logger.debug_general("EKM HB Thread interrupted");
            }
            
            NIConfigQueryResult ekmQueryResult = null;
            
            try
            {
                ekmQueryResult = myDsa.getEkmServers();
            } catch (NIServerException e) {
                logger.error("Could not obtain EKM list from RAS!");
                logger.throwable(e);
                continue;
            }  
            
            if (ekmQueryResult != null && ekmQueryResult.isSuccessful()) 
            {                
                List ekms = ekmQueryResult.getResourceList();//Get the EKM list from RAS
                TreeMap newEkmServers = new TreeMap();
                // Track and/or ping the ekm servers  based on the list from RAS
                for (int i = 0; i < ekms.size(); i++) {
                    NIEKMServer ekm = (NIEKMServer) ekms.get(i);
                    //Do not ping an inactive ekm
                    if (ekm.getCondition() == 1) {
                        logger.debug_general("EKM "
                                                    + ((NIEKMServerID) ekm.getID()).getEKMNumber()
                                                    + " is inactive, "
                                                    + "don't ping.");
                        if (longOutageStartPointTracker.containsKey(ekm.getID())) {
                            cancelLongOutageTrackPoint(ekm.getID());
                        }
                        closeEKMPortFor(ekm);
                    } else {
                        // Ensure that ekm is attached to corresponding port
                        if (!longOutageStartPointTracker.containsKey(ekm.getID())) {
                            updateLongOutageTrackPoint(ekm.getID(), Calendar.getInstance());                    
                        }
                        openEKMPortFor(ekm);
                        // Ping the ekm and update the connection status on the fly
                        // Certain status changes, like outage start point
                        // are tracked here as well
                        pingAnEKMAndUpdatePathStatus(ekm);
                    }
                    newEkmServers.put(ekm.getID(), ekm); 
                }
                //Remove from port any stale ekm servers
                Iterator it = ekmServers.keySet().iterator();
                while (it.hasNext()) {
                    Object key = it.next();
                    if (!(newEkmServers.containsKey(key))) {
                        NIEKMServer server = (NIEKMServer) ekmServers.get(key);
                        closeEKMPortFor(server);
                        if (longOutageStartPointTracker.containsKey(key)) {
                            cancelLongOutageTrackPoint(key);
                        }
                    }
                }
                ekmServers = newEkmServers;                                

                if(dualHMCsConfigured)
                {
                    //Ping EKM port heart beat to peer HMC                          
                    try
                    {
                        NIMessageRouterReturnStatus returnStatus = 
                            mros.send(desAddress, new NIEKMHeartbeat());
                        if (returnStatus.isSuccessful()) {
                            logger.debug_general("Ping peer HMC was successful...");                       
                        }                                           
                        else {
                            logger.debug_general("Ping peer HMC failed, rc = " + returnStatus.getStatus());
                        }
                    }
                    catch(IOException e)
                    {
                        logger.throwable(e);
                    }
                    
                    long currentTime = System.currentTimeMillis();
                    if((currentTime - lastHeartBeatReceived)> MAX_TIME_MISS_HEARTBEAT)
                    {
                        logger.debug_general("Missed an EKM heartbeat..! " + (currentTime - lastHeartBeatReceived));
                        setEKMStatusBasedOnPeerDown(ekmQueryResult);
                        NIPeerServerState.setState(2); 
                    }   
                    else
                    {
                        logger.debug_general("Have not missed an EKM heartbeat " +
                                (currentTime - lastHeartBeatReceived));
                    }
               
                }             
            }
            else
            {
                logger.error("ekmqueryResult was null or failed..");
            }          
        }        
    }    
    
    /**
     * Populate the WWNN and storage server IDs.
     * @return true if the operation is successful.
     */
    private boolean populate() {
        
        boolean rc = false;
        try {
            NIConfigQueryResult essResult = myDsa.getESSs();
            if (essResult.isSuccessful()) {
                NIESS ess = (NIESS) essResult.getResourceList().get(0);
                NIESSID id = (NIESSID) ess.getID();
                wwnn = (new BigInteger(""+id.getWWNN())).toByteArray();
                strDriveSN = id.getType() + id.getSequence() + id.getManufacturePlant() + "0";
                rc = true;
            }
        }   catch (NIServerException e) {
            logger.error("Unable to populate attributes because storage facilities query failed");
            logger.throwable(e);
        }        
        
        return rc;
    }
    
    /** Storage NI WWNN */
    private byte[] wwnn;
    
    /** Storage NI Drive serial number */
    private String strDriveSN;
    
    /** The message builder to create messages to send to the EKM. */
    protected MessageBuilder msgBuilder;
    
    /**
     * Answer to message builder object.
     * 
     * @return message builder to create & verify messages to the EKM server.
     */
    private MessageBuilder getMessageBuilder()
    {
        if ( msgBuilder == null ) {
            msgBuilder = new MessageBuilder(wwnn,strDriveSN);
        }
        return msgBuilder;
    }
    
    /**
     * Execute a ping on the EKM server.
     * 
     * @return true if the EKM server was pinged successfully, false otherwise.
     */
    private boolean pingEKMServer() {
        
        boolean rc = false;
        
        HexDumpEncoder hd = new HexDumpEncoder();
        
        try {
            byte[] message = getMessageBuilder().getMessage();              
            logger.debug_general("Heartbeat EKM server: " + hd.encodeBuffer(message));

            boolean sent = socketManager.getEKMSocket(SOCKET_KEY).sendMsg(message);
            
            if ( sent ) {
                byte[] response = socketManager.getEKMSocket(SOCKET_KEY).receiveMsg();
                logger.debug_general("Response from EKM server: " + hd.encodeBuffer(response));
                rc = getMessageBuilder().verify(response);
                
                if ( rc == false ) {
                    logger.warning("Unable to pass verification for received response data, .");
                }
            } 
            else {
                logger.error("Unable to send heartbeat message to EKM server.");
            }
        }
        catch (IOException e) {
            logger.error("Unable to heartbeat EKM server, caugth IOException - ");
            logger.throwable(e);
        }
        return rc;

    }


    /**
     * Query for the Storage Facility, save the facility for later use.
     * @return NIStorageFacility the current facility.
     */
    private NIStorageFacility getNIStorageFacility()
    {
        if (facility == null) {
            NIConfigQueryResult facilityResult = null;
            
            try
            {
                 facilityResult = myDsa.getStorageFacilities();
                 if (facilityResult.isSuccessful()) {
                     facility = (NIStorageFacility)facilityResult.getResourceList().get(0);
                 }
                
            }
            catch(Exception e)
            {
                logger.throwable(e);
            }
        }
        return facility;
    }
    
    /**
     * Generate SNMP trap and one SRC.
     * If the ekm is down, the SRC is -1105925391 for error code -1
     * and -1105925389 for any other error code.
     * If the ekm is up, the SRC is -1105925386 when SSL is used
     * and -1105925387 otherwise.
     * 
     * @param ekm the EKM server that was pinged
     * @param ekmUp          true if ekm is reachable
     * @param errcode  the specific failure
     */
    private void sendSnmpTrapAndShortSRC(NIEKMServerImpl ekm,  boolean ekmUp, int errcode) {
        String ekmServerIP = ekm.getIP();
        int ekmID = ((NIEKMServerID) ekm.getID()).getEKMNumber();
        String hmcID = isHMC1?"HMC1":"HMC2";
        
        if (getNIStorageFacility() != null) {
            NISnmpTrap222 trap = new NISnmpTrap222(getNIStorageFacility(), hmcID,ekmServerIP, ekmUp, ekmID);
            NISNMPManager.getMMSNMPManager().sendNISnmpTrap(trap);
            
            if (!ekmUp) {
                int code = -1105925389;                
                if (errcode == -1) {
                    code = -1105925391;                    
                }
                NIEKMSRCGenerator src = new NIEKMSRCGenerator(ekm, code);
                src.logSRC();
            }
            else {
                NIEKMSocket ekmSocket = socketManager.getEKMSocket(SOCKET_KEY);
                boolean useSSL = ekmSocket.getUseSSL();                
                int code = useSSL?-1105925386:-1105925387;
                NIEKMSRCGenerator src = new NIEKMSRCGenerator(ekm, code);
                src.logSRC();
            }
        } else {
            logger.error("the current facility is null.");
        }
    }
    
    /**
     * Generate one SRC when encounter long time outage.
     * The SRC is -1105925390 for error code -1 and -1105925388 otherwise.
     * 
     * @param ekm the EKM server that was pinged
     * @param errcode  the specific failure
     */
    private void checkAndLogLongOutageSRC(NIEKMServerImpl ekm, int errcode) {
        Calendar lastOutage = (Calendar) longOutageStartPointTracker.get(ekm.getID());
        if (lastOutage != null) {
            Calendar currentTime = Calendar.getInstance();
            if (currentTime.getTimeInMillis() - lastOutage.getTimeInMillis() > MAX_DOWN_TIME_BEFORE_SRC) {
                logger.debug_general("EKM has been inaccessible for a long time, call home: " + ekm);
                NIEKMSRCGenerator src = null;
                if (errcode != -1) {
                    int code = -1105925388;
                    src = new NIEKMSRCGenerator(ekm, code);
                    src.logSRC();
                    HB_MISSED_4_HOURS_SRC_GENERATE_MAP.put(ekm.getIP(), true);
                } else {
                    int code = -1105925390;
                    src = new NIEKMSRCGenerator(ekm, code);
                    src.logSRC();
                    HB_MISSED_4_HOURS_SRC_GENERATE_MAP.put(ekm.getIP(), true);
                }
                updateLongOutageTrackPoint(ekm.getID(), currentTime);
            }
        }
    }
    
    /**
     * Force a ping.
     * If we are running on a dual HMC configuration, 
     * a ping will be sent to peer HMC first.
     * @param makePeerPingToo true if we want a ping sent on the peer as well.  
     */
    public void forcePing(boolean makePeerPingToo){
        
        if( NISecurityUtil.dualHMCsConfigured() && makePeerPingToo)
        {
            try 
            {                
                NIEKMHeartbeat ekmHB = new NIEKMHeartbeat();
                ekmHB.setForcePing(true);               
                NIMessageRouterReturnStatus returnStatus = mros.send(desAddress, ekmHB);
                if (returnStatus.isSuccessful()) {
                    logger.debug_general("Ping peer HMC for force was successful...");   
                }                                           
                else {
                    logger.debug_general("Ping peer HMC for force failed, rc = " + returnStatus.getStatus());
                }
            }
            catch(IOException e)
            {
                logger.throwable(e);
            }
        }
        
         
        if(sleeping)
            this.interrupt();
    }
    
   
    /**
     * Given an ekm, verify its connectivity by opening and closing a socket to it.
     * @param ekm  NIEKMServer  to be verified
     * @return  0 if success; -1 if socket cannot be opened; -2 some SSL error occurred while open a socket
     */
    public synchronized int pingAnEKMAndUpdatePathStatus(NIEKMServer ekm)
    {
           
        try {
        	
            NIEKMServerID ekmServerID = (NIEKMServerID)ekm.getID();   	
        	    
 
            socketManager.openNewSocket(SOCKET_KEY, ekmServerID.getEKMNumber(), ekm.getIP(), ekm.getPort());
          
            socketManager.close(SOCKET_KEY);
            
            String previousPingResult = (String) currentPingMap.get(ekm.getIP());
            String currentPingResult = SUCCESS_PING;            
            previouPingMap.put(ekm.getIP(), previousPingResult);
            currentPingMap.put(ekm.getIP(), currentPingResult);

            setEKMStatusBasedOnPingResult(true, (NIEKMServerImpl) ekm, 0);
            return 0;
            
        } catch (Exception e) {
           logger.error("Fail to open socket to connect to the EKM server " + ekm);
           logger.throwable(e);           
           /* if it is SSL exception (probably certificate related error),
            *  return code will be -2, which will used to report different SRC
            */
           int errorcode = -1;
           if (e instanceof NoSuchAlgorithmException || e instanceof NoSuchProviderException
               || e instanceof KeyStoreException || e instanceof UnrecoverableKeyException
               || e instanceof CertificateException || e instanceof KeyManagementException
               || e instanceof SSLException) {
               errorcode = -2;
           }
           
           String previousPingResult = (String) currentPingMap.get(ekm.getIP());
           String currentPingResult  = FAIL_PING;
           previouPingMap.put(ekm.getIP(), previousPingResult);
           currentPingMap.put(ekm.getIP(), currentPingResult);
           setEKMStatusBasedOnPingResult(false, (NIEKMServerImpl) ekm, errorcode);
           return errorcode;
        }
        
    }
    /**
     * Set the ekm status and update the DB accordingly.
     * The current path summary status is combined with the ping result
     * to get the new connection status.
     * @param pingSuccessful true if the ekm is reachable
     * @param ekm NIEKMServerImpl ekm
     * @param errorCode the ping error code, 0 on success
     */
    private void setEKMStatusBasedOnPingResult(boolean pingSuccessful, NIEKMServerImpl ekm, int errorCode)
    {
        logger.debug_general("Before setting, pingSuccessful = " + pingSuccessful + " " + ekm);
        boolean madeChange = false;
       
        if(ekm.getPathSummaryStatus() == 1)
        {
            //  only a failed ping changes the status here
            if(!pingSuccessful)
            {
                if(isHMC1)
                {
                    if(dualHMCsConfigured)
                    {
                        ekm.setPathSummaryStatus(10);
                    }
                    else
                    {
                        ekm.setPathSummaryStatus(30);
                    }   
                    madeChange = true;
                }
                else
                {
                    ekm.setPathSummaryStatus(20); 
                    madeChange = true;
                }
            }
            //   otherwise, ping successful and nothing changes
        }
        else if(ekm.getPathSummaryStatus() == 10)
        {
           //  at this point we need to know the incoming status
            if(pingSuccessful && ((isHMC1) || (!dualHMCsConfigured)))
            {
               ekm.setPathSummaryStatus(1); 
               madeChange = true;
            }  
            else if(!pingSuccessful && !isHMC1)
            {
                ekm.setPathSummaryStatus(30);
                madeChange = true;
            }  
            //  otherwise, nothing changes
        }
        else if(ekm.getPathSummaryStatus() == 20)
        {
           //  at this point we need to know the incoming status
            if(pingSuccessful && ((!isHMC1) || (!dualHMCsConfigured)))
            {
               ekm.setPathSummaryStatus(1);     
               madeChange = true;
            }  
            else if(!pingSuccessful && isHMC1)
            {
                ekm.setPathSummaryStatus(30);
                madeChange = true;
            }     
            //  otherwise, nothing changes
        }
        else if(ekm.getPathSummaryStatus() == 30)
        {
           //  at this point we need to know the incoming status
            if(pingSuccessful)
            {
                if(isHMC1)
                {
                    if(dualHMCsConfigured)
                    {
                        ekm.setPathSummaryStatus(20);
                    }
                    else
                    {
                        ekm.setPathSummaryStatus(1);
                    }                   
                    madeChange = true;
                }  
                else
                {
                    ekm.setPathSummaryStatus(10);
                    madeChange = true;
                }
            }     
            //  otherwise, nothing changes
        }
        else if(ekm.getPathSummaryStatus() == 40)
        {
            if(pingSuccessful)
            {
                if(isHMC1)
                {
                    if(dualHMCsConfigured)
                    {
                        ekm.setPathSummaryStatus(20);
                    }
                    else
                    {
                        ekm.setPathSummaryStatus(1);
                    }   
                    madeChange = true;
                }  
                else
                {
                    ekm.setPathSummaryStatus(10);
                    madeChange = true;
                }
            }   
            else
            {
                if(isHMC1)
                {
                    if(dualHMCsConfigured)
                    {
                        ekm.setPathSummaryStatus(10);
                    }
                    else
                    {
                        ekm.setPathSummaryStatus(30);
                    }   
                    madeChange = true;
                }  
                else
                {
                    ekm.setPathSummaryStatus(20);
                    madeChange = true;
                }
            }
        }
        
        Calendar current = Calendar.getInstance();
        if(pingSuccessful)
        {
            ekm.setLastSuccessfulAccessDate(current);
            // Reset the long outage start point
            updateLongOutageTrackPoint(ekm.getID(), current);
            HB_MISSED_4_HOURS_SRC_GENERATE_MAP.put(ekm.getIP(), false);
        }
        else
            ekm.setLastFailedAccessDate(current);
        
        String previousPingResult =  (String) previouPingMap.get(ekm.getIP());  
        String currentPingResult  =  (String) currentPingMap.get(ekm.getIP());
           
        // check long outage SRC
        if (HB_MISSED_4_HOURS_SRC_GENERATE_MAP.get(ekm.getIP()) == null || !HB_MISSED_4_HOURS_SRC_GENERATE_MAP.get(ekm.getIP())) {
        	checkAndLogLongOutageSRC(ekm, errorCode);        	
        }

        logger.warning("EKM server " + ekm + " change to " + (pingSuccessful?"available":"unreachable") 
                + " status, snmp trap 222 issued!");        

        if (!pingSuccessful) {
            // issue SNMPtrap and SRCs when the ping is failed
            // Avoid duplicate SNMP & SRCs when the ping result has not changed since the last cycle
            if (previousPingResult==null || !previousPingResult.equals(currentPingResult))  
            {
                sendSnmpTrapAndShortSRC(ekm, pingSuccessful, errorCode);
            }
        } else {
            // issue SNMPtrap and SRCs when get back the ping of an ekm after failure            
            if (pingSuccessful && ((previousPingResult==null||!previousPingResult.equals(currentPingResult)))) {
                sendSnmpTrapAndShortSRC(ekm, pingSuccessful, errorCode);
            }
        }
        
        try
        {
            logger.debug_general("After setting, pingSuccessful = " + pingSuccessful + " " + ekm);
            myDsa.modifyEkmServer(ekm);
        }
        catch(NIServerException e)
        {
            logger.error("Failed to update ekm" + ekm.getID());
            logger.throwable(e);
        }          
    }
    
    /**
     * Set the ekm status and update the DB accordingly because no
     * heart beat has been received from the peer HMC in time.
     * @param ekmQueryResult  the results of the query from the RAS. 
     */
    public void setEKMStatusBasedOnPeerDown(NIConfigQueryResult ekmQueryResult){
       
        
        List ekms = ekmQueryResult.getResourceList();
        for(int i=0; i<ekms.size(); i++ )
        {
            NIEKMServerImpl ekm = (NIEKMServerImpl) ekms.get(i);
            boolean madeChange = false;
            
            if( ekm.getPathSummaryStatus() == 1 )
            {
                if(isHMC1)
                {
                    ekm.setPathSummaryStatus(20);
                    madeChange = true;
                }  
                else
                {
                    ekm.setPathSummaryStatus(10);
                    madeChange = true;
                }
            }
            else if( ekm.getPathSummaryStatus() == 10 )
            {
                if(isHMC1)
                {
                    ekm.setPathSummaryStatus(30);
                    madeChange = true;
                }               
            }
            else if( ekm.getPathSummaryStatus() == 20 )
            {
                if(!isHMC1)
                {
                    ekm.setPathSummaryStatus(30);
                    madeChange = true;
                }        
            }
            else if( ekm.getPathSummaryStatus() == 30 )
            {
                //Do NOTHING
            }
            else if( ekm.getPathSummaryStatus() == 40)
            {
                if(isHMC1)
                {
                    ekm.setPathSummaryStatus(20);
                    madeChange = true;
                }  
                else
                {
                    ekm.setPathSummaryStatus(10);
                    madeChange = true;
                }
            }

            if(madeChange)
            {
                try
                {
                    myDsa.modifyEkmServer(ekm);
                    logger.debug_general("After setting " + ekm);
                }
                catch(NIServerException e)
                {
                    logger.error("Failed update ekm path status for ekm " + ekm.getID());
                    logger.throwable(e);
                }               
            }
        }
    }


    /**
     * Shutdown the NIEKMHeartbeatThread and HMC Listen Thread.
     * Set running = false and call shutdown() on the 
     * NIHMCListenThread, HMC Listen Thread, if it was started.
     */
    public synchronized void shutdown() {
        running = false;
        if (hmcListenThread != null) {
            hmcListenThread.shutdown();
        }
    }    
    
    /**
     * This is a message builder class that will generate heart
     * beat requests that are sent to the EKM server.  The message
     * is built such that it is expected by the EKM and its
     * response can be verified.
     */
    private class MessageBuilder {
        
        /** The message header */
        private Header header;
        
        /** The message command descriptor block */
        private CDB cdb; 
        
        /** The messaging parameter header */
        private ModeParamHeader mph;
        
        /** The message sub page */
        private SubPage sp;
        
        /** The message payload */
        private PayLoad payload;
        
        /** The signature of the message */
        private Signature signature;
        
        /** Message status */
        private boolean status;
        
        /** The Storage NI WWNN */
        private byte[] wwnn;
        
        /** The Storage NI Drive Serial Number */
        private String strDriveSN;
                
        /** The message sub page command */
        private byte cmd;
        
        /** The message OEM data */
        private byte oem;
        
        /** The complete message to send to the EKM. */
        private byte[] message;

        /**
         * Constructs a request message.
         * 
         * @param wwnn the Storage NI WWNN
         * @param strDriveSN the Storage NI drive serial number
         */
        public MessageBuilder(byte[] wwnn, String strDriveSN) {
            this.status=false;
            this.wwnn=wwnn;
            this.strDriveSN=strDriveSN;
            cmd = (byte)0x80 ;
            oem = (byte)0;
        }
        
        /**
         * Constructs a verifier for a response message.
         * 
         * @param message response data
         * @param status the message status, true for a response message
         */
        private MessageBuilder(byte[] message, boolean status) {
            this.status = status;
            int offset=0;            
            header = new Header(copy(message, offset, Header.SIZE));
            offset+=Header.SIZE;
            
            int signIndex = (new BigInteger(header.getSignedMessageLength())).add(new BigInteger("8")).intValue();
            signature = new Signature(copy(message, signIndex, message.length-signIndex));
            
            message = copy(message, offset, signIndex-offset);
            offset=0;
            
            payload = new PayLoad();
            payload.setType(copy(message, offset, 2));
            offset+=2;
            payload.setLength(copy(message, offset, 2));
            offset+=2;
                   
            if (!status) {
                offset+=2;
                BigInteger cdbLength = new BigInteger(copy(message, offset, 2));
                cdb = new CDB(copy(message, offset, cdbLength.intValue()+2));
                offset+=cdbLength.intValue()+2;
                
                mph = new ModeParamHeader(copy(message, offset, 8));
                offset+=8;
            }
            
            sp = new SubPage(copy(message, offset, message.length-offset), status);
        }
        
        /**
         * Answer the message data.
         * 
         * @return the message data in byte[] format
         */
        public byte[] getMessage()
        {
            if ( message == null ) {
                message = create();
            }
            return message;
        }
               
        /**
         * Answer a byte array converted to the supplied Java String.
         * 
         * @param string The input string
         * @param charset The charset to use, or null for the default charset
         * @return the bytes of the string
         */
        private byte[] getBytes(String string, String charset)
        {
            byte[] bytes = string.getBytes();
            
            if ( charset != null ) {
                try {
                    bytes =  string.getBytes(charset);
                }
                catch (UnsupportedEncodingException e) {
                    // ignore the exception and use the default bytes;
                }
            }            
            return bytes;
        }
        
        /**
         * Answer a byte array of the input (as a data of int type)
         * 
         * @param data The int data
         * @return Something like byte[] {(byte)(data>>24), (byte)(data>>16), (byte)(data>>8), (byte)data}
         */
        private byte[] getBytes(int data, int length)
        {
            BigInteger bi = new BigInteger(""+data);
            byte[] bytes = bi.toByteArray();
            
            if (length < bytes.length) {
                length = bytes.length;
            }
            byte[] rc = new byte[length]; 
            System.arraycopy(bytes, 0, rc, length-bytes.length, bytes.length);
            
            return rc;
        }     
        
        /**
         * Answers a copy of the supplied bytes for num of len bytes.
         * 
         * @param data The data to be copied.
         * @param offset The start point of the data.
         * @param length The length of the data to be captured from the start point.
         * @return A copy of the supplied bytes.
         */
        private byte[] copy(byte[] data, int offset, int length) {
            byte[] copy = new byte[length];
            System.arraycopy(data, offset, copy, 0, length);
            return copy;
        }
       
        
        /**
         * Answer the message representation as a byte array.
         * 
         * @return a byte array representation of the message.
         */
        private byte[] create() {
            header = new Header(wwnn, strDriveSN, cmd, oem);
            cdb = new CDB();
            mph = new ModeParamHeader();
            
            sp = new SubPage(wwnn, strDriveSN, cmd, oem);
            payload = new PayLoad();
            signature = new Signature();
            
            
            //calculate the message payload length
            int cdbLength = cdb.getByteArray().length;
            int spLength = sp.getByteArray().length;
            int mphLenght = mph.getByteArray().length;
            
            payload.setLength(cdbLength+spLength+mphLenght+4);
            cdb.setParamListLength(spLength+mphLenght+8);
            
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            
            byte[] data = header.getByteArray();
            bos.write(data, 0, data.length);
            
            data = payload.TYPE;
            bos.write(data, 0, data.length);
            
            data = payload.getLength();
            bos.write(data, 0, data.length);
            
            data = new byte[2];
            bos.write(data, 0, data.length);
            
            data = cdb.LENGTH;
            bos.write(data, 0, data.length);
            
            data = cdb.getByteArray();
            bos.write(data, 0, data.length);
            
            data = mph.getByteArray();
            bos.write(data, 0, data.length);
            
            data = sp.getByteArray();
            bos.write(data, 0, data.length);
            
            byte[] message = bos.toByteArray();
            
            signature.digest(message, 8, message.length-8);
           
            header.setMessageLength(message.length+signature.getByteArray().length-4);
            header.setSignedMessageLength(message.length-8);
            
            return this.getByteArray();
        }
        
        /**
         * Answer the message data in byte array.
         * 
         * @return a byte array containing the message data for the EKM heart beat.  
         */
        public byte[] getByteArray() {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            
            byte[] data = header.getByteArray();
            bos.write(data, 0, data.length);
            
            data = payload.TYPE;
            bos.write(data, 0, data.length);
            
            data = payload.getLength();
            bos.write(data, 0, data.length);
            
            data = new byte[2];
            bos.write(data, 0, data.length);
            
            data = cdb.LENGTH;
            bos.write(data, 0, data.length);
            
            data = cdb.getByteArray();
            bos.write(data, 0, data.length);
            
            data = mph.getByteArray();
            bos.write(data, 0, data.length);
            
            data = sp.getByteArray();
            bos.write(data, 0, data.length);
                
            data = signature.getByteArray();
            bos.write(data, 0, data.length);
            
            return bos.toByteArray();

        }
        
        /**
         * Verifies the supplied response message with this message.
         * 
         * @param message The response message returned by the EKM server
         * @return true if the response pass the verification; false otherwise.
         */
        public boolean verify(byte[] message)
        {
            boolean rc = true;
            MessageBuilder builder = null;
            try {
                builder = new MessageBuilder(message, true);
            } catch (Throwable e) {
                logger.error("Invalid message data, unable to build message builder object");
                logger.throwable(e);
                return false;
            }
            
            int length = (new BigInteger(builder.header.getSignedMessageLength())).intValue();
            rc = this.signature.verify(builder.signature, message, 8, length);
            if ( !rc )
                return false;
            
            rc = this.header.verify(builder.header);
            if ( !rc )
                return false;
            
            rc = this.sp.verify(builder.sp);
            if ( !rc )
                return false;
            
            
            if ( !status && status == builder.status ) {
                rc = this.cdb.verify(builder.cdb);
                if ( rc )
                    rc = this.mph.verify(builder.mph);
            }
            
            return rc;
        }  
        
        /**
         * The message header object. Header.SIZE
         */
        class Header {
            /** The header size, 4 bytes */
            public final byte[] HEADER = new byte[]{0x02, 0x00, 0x00, 0x20}; // 4 bytes
            
         /** The sequence */
            public final byte[] SEQUENCE = new byte[]{0x00, 0x00, 0x01, 0x7e}; // 4 bytes            
            
            static final int SIZE = 44;
            
            /** The message length size, 4 bytes */
            private byte[] msgLen; // 4 bytes
            
            /** The signed message length size, 4 bytes */
            private byte[] signMsgLen;
            
            /** The header size, 4 bytes */
            private byte[] header; // 4 bytes
            
            /** The NI's WWNN */
            private byte[] wwnn;//8 bytes
            
            /** The NI's driver serial number */
            private byte[] driveSN; //12 bytes
            
            /** The header sequence */
            private byte[] sequence;//4
            
            /** The message sub page command */
            private int cmd;//1
            
            /** The message OEM data */
            private int oem;//1

            // The last 6 bytes of the header are reserved.
            
            /**
             * Default constructor.
             */
            public Header(byte[] wwnn, String strDriveSN,int cmd, int oem)
            {
                msgLen = new byte[4];
                signMsgLen = new byte[4];
                header = this.HEADER;
                sequence = this.SEQUENCE;
                this.wwnn=wwnn;
                this.driveSN=getBytes(strDriveSN, "8859_1");
                this.cmd=cmd;
                this.oem=oem;
            }
            
            /**
             *  Constructs the message header with the message data from the response message.
             * @param message The message data in byte array.
             */
            public Header(byte[] message)
            {
                int offset= 0;
                
                msgLen = copy(message, offset, 4);
                offset+=4;
                
                signMsgLen = copy(message, offset, 4);
                offset+=4;
                
                header = copy(message, offset, 4);
                offset+=4;
                
                wwnn=copy(message, offset, 8);
                offset+=8;
                
                this.driveSN=copy(message, offset, 12);
                offset+=12;
                
                this.sequence=copy(message, offset, 4);
                offset+=4;
                
                this.cmd=message[offset];
                offset+=1;
                
                this.oem=message[offset];
            }            
            
            /**
             * Sets the message length (of the whole message).
             * 
             * @param length The message length
             */
            public void setMessageLength(int length)
            {
                msgLen = getBytes(length, 4);
            }
            
            /**
             * Answers the message length.
             *  
             * @return The message length
             */
            public byte[] getMessageLength()
            {
                return msgLen;
            }
            
            /**
             * Sets the message length (for signature calculation).
             * 
             * @param length The message length for signature (the whole message minus 8)
             */
            public void setSignedMessageLength(int length)
            {
                signMsgLen = getBytes(length, 4);
            }
            
            /**
             * Answers the message length for signature.
             *  
             * @return The message length
             */
            public byte[] getSignedMessageLength()
            {
                return signMsgLen;
            }
            
            /**
             * Answer the header in byte array.
             */
            public byte[] getByteArray()
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(SIZE);            
                bos.write(msgLen, 0, msgLen.length);
                bos.write(signMsgLen, 0, signMsgLen.length);
                bos.write(header, 0, header.length);
                bos.write(wwnn, 0, wwnn.length);
                bos.write(driveSN, 0, driveSN.length);
                bos.write(sequence, 0, sequence.length);
                bos.write(cmd);
                bos.write(oem);                       
                bos.write(new byte[6], 0, 6);
                
                return bos.toByteArray();
            }

            /**
             * Verify the supplied header against this header.
             * 
             * @param header This is the header to be verified.
             * @return true if the supplied header is valid; false otherwise.
             */
            public boolean verify(Header header)
            {                
                if (!Arrays.equals(this.header, header.header))
                {
                    logger.error("Invalid header.");
                    return false;
                }
                
                if (!Arrays.equals(this.sequence, header.sequence))
                {
                    logger.error("Invalid sequence.");
                    return false;
                }
                if (!Arrays.equals(this.wwnn, header.wwnn))
                {
                    logger.error("Invalid wwnn.");
                    return false;
                }
                if (!Arrays.equals(this.driveSN, header.driveSN))
                {
                    logger.error("Invalid driveSN.");
                    return false;
                }
                 
                
                return true;
            }
        } // End of message header.
        
        /**
         * The command descriptor block. CDB.SIZE
         */
        class CDB {
            /** The CDB length */
            public final byte[] LENGTH = new byte[] {0x00, 0x10}; // 2 bytes            
            
            /** The CDB tag, 2 bytes */
            public final byte[] TAG = new byte[]{0x55, 0x10}; // 2 bytes
            
            static final int SIZE = 16;
            
            /** The CDB length size, 2 bytes */
            private byte[] length; // 2 bytes
            
            /** The CDB tag, 2 bytes */
            private byte[] tag; // 2 bytes
            
            /** The paramlist length, 2 bytes */
            private byte[] paramListLength;//2
       
            /**
             * Default constructor.
             */
            public CDB()
            {
                this.length = this.LENGTH;
                this.tag = this.TAG;
                this.paramListLength=new byte[2];
            }
            
            /**
             *  Constructs the CDB with the data from the response message.
             * @param message The message data in byte array.
             */
            public CDB(byte[] message)
            {
                int offset= 0;
                
                this.length = copy(message, offset, 2);
                offset+=2;
                
                this.tag = copy(message, offset, 2);
                offset+=7;
                
                this.paramListLength=copy(message, offset, 2);
            }
            
            /**
             * Sets the paramlist length.
             * 
             * @param length The paramlist length
             */
            public void setParamListLength(int length)
            {
                paramListLength = getBytes(length, 2);
            }
            
            /**
             * Answers the paramlist length.
             *  
             * @return The paramlist length
             */
            public byte[] getParamListLength()
            {
                return paramListLength;
            }
                       
            /**
             * Answer the CDB in byte array.
             */
            public byte[] getByteArray()
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(SIZE);         
                
                bos.write(this.tag, 0, this.tag.length);
                bos.write(new byte[5], 0, 5);
                bos.write(paramListLength, 0, paramListLength.length);
                bos.write(new byte[7], 0, 7);
                
                return bos.toByteArray();
            }

            /**
             * Verify the supplied CDB against this CDB.
             * 
             * @param cdb This is the CDB to be verified.
             * @return true if the supplied CDB is valid; false otherwise.
             */
            public boolean verify(CDB cdb)
            {                
                
                
                if (!Arrays.equals(this.tag, cdb.tag))
                {
                    logger.error("Invalid CDB tag.");
                    return false;
                }
                
                return true;
            }
        } // End of cdb.
      
        /**
         * The parameters body.  mph.SIZE
         */
        class ModeParamHeader {
            /** The parameters header */
            public final byte[] HEADER = new byte[]{0x00, 0x00, 0x00, 0x10, 0x00, 0x00, 0x00, 0x00}; // 8 bytes
            
            static final int SIZE = 8;
            
            /** The parameters header */
            private byte[] header; // 8 bytes
            
            /**
             * Constructs the header.
             */
            public ModeParamHeader()
            {
                this.header = this.HEADER;
            }
            
            /**
             * Constructs the header with the supplied data.
             * 
             * @param message The header data.
             */
            public ModeParamHeader(byte[] message)
            {
                this.header = copy(message, 0, SIZE);
            }

            /**
             * Returns the header.
             */
            public byte[] getByteArray()
            {
                return header;
            }
          
            /**
             * Verify the supplied parameter header.
             * 
             * @param mph This is the parameter header to be verified.
             * @return true if the supplied parameter header is valid; false otherwise.
             */
            public boolean verify(ModeParamHeader mph)
            {                
                if (!Arrays.equals(this.header, mph.header))
                {
                    logger.error("Invalid header.");
                    return false;
                }
                                 
               return true;
            }
        } // End of Parameters.
        
        /**
         * The medium information. mi.SIZE
         */
        class MediumInfo {
            /** The medium info type */
            public final byte[] TYPE = new byte[]{0x0D, 0x00}; // 2 bytes
            
            /** The medium info length */
            public final byte[] LENGTH = new byte[]{0x00, 0x10}; // 2 bytes
            
            /** The medium info add type */
            public final byte ADD_TYPE = (byte) 0x91; // 1 bytes
            
            /** The medium info density */
            public final byte DENSITY = (byte) 0x52; // 1 bytes
            
            /** The medium info medium id, 2 bytes */
            public final byte[] MEDIUM_ID = new byte[]{0x01, 0x41}; // 2 bytes
            
            /** The medium info media format id, 1 bytes */
            public final byte FORMAT_ID = (byte) 0x32; // 1 bytes
            
            /** The medium info volume label flag, 1 bytes */
            public final byte VOLUME_LABEL_FLAG = (byte)(0x80); // 1 bytes
            
            /** The medium info volume label cartridge type, 2 bytes */
            public final byte[] VOLUME_LABEL_CARTRIDGE_TYPE = new byte[]{0x4A, 0x41}; // 2 bytes
            
            static final int SIZE = 20;

            /** The medium info type */
            private byte[] type; 
            
            /** The medium info length */
            private byte[] length;
            
            /** The medium info add type column */
            private byte addType; // 1 bytes
            
            /** The medium info density */
            private byte density; // 1 bytes
            
            /** The medium info medium id, 2 bytes */
            private byte[] mediumId; // 2 bytes
            
            /** The medium info media format id, 1 bytes */
            private byte formatId; // 1 bytes
            
            /** The medium info volume label flag, 1 bytes */
            private byte labelFlag; // 1 bytes
            
            /** The medium info volume label cartridge type, 2 bytes */
            private byte[] labelCartriType; // 2 bytes
            
            /** The Volume Label, 6 bytes */
            private byte[] label;
     
            
            /**
             * Constructs with the default properties.
             */
            public MediumInfo()
            {
                this.type = this.TYPE;
                this.length = this.LENGTH;
                this.addType = this.ADD_TYPE;
                this.density = this.DENSITY;
                this.mediumId = this.MEDIUM_ID ;
                this.formatId = this.FORMAT_ID;
                this.labelFlag = this.VOLUME_LABEL_FLAG;
                this.labelCartriType = this.VOLUME_LABEL_CARTRIDGE_TYPE;
                this.label = getBytes("TESTER", null);
            }
            
            /**
             * Constructs with the supplied data.
             * 
             * @param message medium info data.
             */
            public MediumInfo(byte[] message)
            {
                int offset=0;
                
                this.type = copy(message,offset,2);
                offset+=2;
                
                this.length = copy(message,offset,2);
                offset+=2;
                
                this.addType = message[offset];
                offset+=1;
                
                this.density = message[offset];
                offset+=3; //2 reserved byte

                this.mediumId = copy(message,offset,2);
                offset+=2;
                
                this.formatId = message[offset];
                offset+=1;
                
                this.labelFlag = message[offset];
                offset+=1;
                
                this.labelCartriType = copy(message,offset,2);
                offset+=2;
                
                this.label = copy(message,offset,6);
            }

            /**
             * Answer medium info in byte array.
             */
            public byte[] getByteArray()
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(SIZE);            
                bos.write(this.type, 0, this.type.length);
                bos.write(this.length, 0, this.length.length);
                bos.write(this.addType);
                bos.write(density);
                //2 reserved byte
                bos.write(new byte[2], 0, 2);
                bos.write(this.mediumId, 0, this.mediumId.length);
                bos.write(formatId);
                bos.write(this.labelFlag);
                bos.write(this.labelCartriType, 0, this.labelCartriType.length);                
                bos.write(this.label, 0, this.label.length);
                return bos.toByteArray();
            }

            
            /**
             * Verify the supplied medium info.
             * 
             * @param medinfo This is the medium info to be verified.
             * @return true if the supplied medium info is valid; false otherwise.
             */
            public boolean verify(MediumInfo medinfo)
            {                
                if (!Arrays.equals(this.type, medinfo.type))
                {
                    logger.error("Invalid medium type.");
                    return false;
                }
                if (!Arrays.equals(this.label, medinfo.label))
                {
                    logger.error("Invalid medium label.");
                    return false;
                }
                if (!Arrays.equals(this.mediumId, medinfo.mediumId))
                {
                    logger.error("Invalid medium ID.");
                    return false;
                }
                if (!Arrays.equals(this.labelCartriType, medinfo.labelCartriType))
                {
                    logger.error("Invalid medium label type.");
                    return false;
                }
                if (this.addType != medinfo.addType)
                {
                    logger.error("Invalid medium addType.");
                    return false;
                }
                if (this.density != medinfo.density)
                {
                    logger.error("Invalid medium density data.");
                    return false;
                }
                if (this.labelFlag != medinfo.labelFlag)
                {
                    logger.error("Invalid medium label flag.");
                    return false;
                }
                               
               return true;
            }
            
        }
    
        /**
         * The message signature object.
         */
        class Signature {
            /** The signature magic number: 0x04000020 */
            public final byte[] TAG = new byte[]{0x04, 0x00, 0x00, 0x20};// 4 bytes
            
            /** The SHA-256 digest size in bytes */
            static final int SIGNATURE_BYTE_SIZE = 32;
            
            static final int SIZE = 4 + SIGNATURE_BYTE_SIZE;
            
            /** Tge message signature tag */
            private byte[] tag;//4
            
            /** The signature of the message */
            private byte[] digest;
            
            /**
             * Default constructor, setup a data verification.
             */
            public Signature()
            {
                this.tag = TAG;
                this.digest = new byte[SIGNATURE_BYTE_SIZE];
            }
            
            /**
             * Using the passed message data to setup the verification.
             * @param message  The message (including the tag) data.
             */
            public Signature(byte[] message)
            {
                int offset=0;
                this.tag = copy(message, offset, 4);
                offset+=4;
                
                this.digest = copy(message,offset,message.length-offset);
            }
            
            /**
             * Generates a signature digest for this data.
             * 
             * @param data The message data to be signed.
             * @param offset Position in the data at which data signing begins;
             * <code>offset</code> must be non-negative and no greater than {@code data.length}.
             * @param length The number of bytes to be used for signing. <code>length</code>
             * must be non-negative and no greater than {@code data.length - offset}.
             */
            public void digest(byte[] data, int offset, int length)
            {
                try {
                    MessageDigest md = MessageDigest.getInstance("SHA-256");
                    md.update(data, offset, length);
                    digest = md.digest();
                }
                catch (NoSuchAlgorithmException e) {
                    logger.throwable(e);
                }
            }
            
            /**
             * Answers the tag of this signature.
             * 
             * @return The tag byte[].
             */
            public byte[] getTag() {
                return this.tag;
            }
            
            /**
             * Answers the signature in byte[] format.
             * 
             * @return The TAG + signature digest in byte[] format.
             */
            public byte[] getByteArray()
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(SIZE);            
                
                bos.write(this.tag, 0, this.tag.length);
                
                bos.write(digest, 0, digest.length);
                
                return bos.toByteArray();
            }
            
            /**
             * Verifies the signature with the given params.
             * 
             * @param signature  signature of the message
             * @param data the message data (in byte array)
             * @param offset start of the signed data
             * @param length length of the signed data
             * @return  true if the signature verification is successful
             */
            public boolean verify(Signature signature, byte[] data, int offset, int length)
            {
                if (!Arrays.equals(this.tag, signature.tag))
                {
                    logger.error("Invalid signature tag.");
                    return false;
                }
                
                return signature.verify(data, offset, length);
            }

            private boolean verify(byte[] data, int offset, int length)
            {
                boolean rc = false;
                try {
                    MessageDigest md = MessageDigest.getInstance("SHA-256");
                    md.update(data, offset, length);
                    rc = Arrays.equals(digest, md.digest());
                    if (!rc) {
                        logger.error("Invalid message, unable to pass signature sanity check.");
                    }
                }
                catch (NoSuchAlgorithmException e) {
                    logger.error("No digest method found, unable to verify message.");
                    logger.throwable(e);
                }
                
                return rc;
            }
        }// End of Signature
       
        /**
         * The message subpage object.
         */
        class SubPage {
            /** The sub page tag 1 */
            public final byte[] TAG1 = new byte[]{(byte)0x65, (byte)0xFE, }; // 2 bytes
            
            /** The sub page tag 2 */
            public final byte[] TAG2 = new byte[]{(byte)0x21, (byte)0xFE, }; // 2 bytes
            
            /** The sub page tag */
            private byte[] tag1; //2
            
            /** The sub page tag 2 */
            private byte[] tag2; //2
            
            /** The sub page length */
            private byte[] length; //2
            
            /** The message header */
            private Header header;
            
            /** Medium Info **/
            private MediumInfo medInfo;

            /** The message payload*/
            private PayLoad payload;
            
            /** The signature of the message */
            private Signature signature;  
            
            /** Message status */
            private boolean status;
            
            /**
             * Constructs a request message.
             * 
             * @param wwnn
             * @param strDriveSN
             * @param cmd
             * @param oem
             */
            public SubPage(byte[] wwnn, String strDriveSN,int cmd, int oem) {
                
                tag1 = TAG1;
                tag2 = TAG2;
                
                header = new Header(wwnn, strDriveSN, cmd, oem);
                medInfo = new MediumInfo();
                
                payload = new PayLoad();
                payload.setLength(payload.getByteArray().length);
                signature = new Signature();
                
                this.status = false;
            }
            
            /**
             * Constructs a verifier for a response message.
             * 
             * @param message response data
             * @param status the message status, true for a response message
             */
            public SubPage(byte[] message, boolean status) {
                this.status = status;
        
                int offset=0;
                
                if (!status) {
                    tag1 = copy(message, offset, 2);
                    offset+=2;
                    
                    length = copy(message, offset, 2);
                    offset+=2;
                }
                
                int msgLength = (new BigInteger(copy(message, offset, 4))).intValue();
                int signMsgLength = (new BigInteger(copy(message, offset+4, 4))).intValue();
                
                byte[] message1 = copy(message, offset, signMsgLength+8);
                byte[] message2 = copy(message, offset+signMsgLength+8, msgLength-signMsgLength-4);
                
                header = new Header(message1);
                offset+=Header.SIZE;
                
                medInfo = new MediumInfo(copy(message, offset, MediumInfo.SIZE));
                offset+=MediumInfo.SIZE;
                
                tag2 = copy(message, offset, 2);
                offset+=2;
                
                int payloadLength = (new BigInteger(copy(message, offset, 2))).intValue();
                payload = new PayLoad(copy(message, offset, payloadLength+2));
                payload.setLength(payloadLength);
                
                signature = new Signature(message2);
            }  
            
            /**
             * Sets the message length.
             * 
             * @param length
             */
            public void setLength(int length)
            {
                this.length = getBytes(length, 2);
            }
            
            /**
             * Answers this message in its byte array.
             * 
             * @return The message in <code>byte[]</code>
             */
            public byte[] getByteArray()
            {
                ByteArrayOutputStream bos1 = new ByteArrayOutputStream();            
                
                byte[] data = header.getByteArray();
                bos1.write(data, 0, data.length);
    
                data = medInfo.getByteArray();
                bos1.write(data, 0, data.length);
                
                data = tag2;
                bos1.write(data, 0, data.length);
                
                data = payload.getLength();
                bos1.write(data, 0, data.length);
                    
                data = payload.getByteArray();
                bos1.write(data, 0, data.length);
                
                byte[] message = bos1.toByteArray();
                
                //sign the data
                signature.digest(message, 8, message.length-8);
                
                //set the length for the first header
                header.setMessageLength(message.length+signature.getByteArray().length-4);
                header.setSignedMessageLength(message.length-8);
                //set the lenght of the subpage
                setLength(message.length+signature.getByteArray().length);
                
                // build the message
                ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
                
                data = tag1;
                bos2.write(data, 0, data.length);
                
                data = length;
                bos2.write(data, 0, data.length);
                
                data = header.getByteArray();
                bos2.write(data, 0, data.length);
    
                data = medInfo.getByteArray();
                bos2.write(data, 0, data.length);
                
                data = tag2;
                bos2.write(data, 0, data.length);
                
                data = payload.getLength();
                bos2.write(data, 0, data.length);
                
                data = payload.getByteArray();
                bos2.write(data, 0, data.length);
                
                data = signature.getByteArray();
                bos2.write(data, 0, data.length);
                
                return bos2.toByteArray();
            } 
            
            
            /**
             * Verifies the supplied message.
             * 
             * @param sp The user supplied data to be verified.
             * @return true if it passes the user supplied data verification.
             */
            public boolean verify(SubPage sp)
            {
                //receive message has tag 1
                if ( (this.status == sp.status) &&
                        !Arrays.equals(this.tag1, sp.tag1))
                {
                    logger.error("Invalid page code.");
                    return false;
                }
                
                if (!Arrays.equals(this.tag2, sp.tag2))
                {
                    logger.error("Invalid subpage code.");
                    return false;
                }
                
                boolean rc = header.verify(sp.header);
                if ( !rc )
                    return false;
                
                rc = medInfo.verify(sp.medInfo);
                if ( !rc )
                    return false;
                
                rc = payload.verify(sp.payload);
                if ( !rc )
                    return false;
                
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                  
                byte[] data = sp.header.getByteArray();
                bos.write(data, 0, data.length);
                
                data = sp.medInfo.getByteArray();
                bos.write(data, 0, data.length);
                
                data = sp.tag2;
                bos.write(data, 0, data.length);
                
                data = sp.payload.getLength();
                bos.write(data, 0, data.length);
                
                data = sp.payload.getByteArray();
                bos.write(data, 0, data.length);
                
                byte[] message = bos.toByteArray();
                
                // verify the signature
                return signature.verify(sp.signature, message, 8, message.length-8);
            }
            
        }
        
        /**
         * The message payload object.
         */
        class PayLoad {
            /** The message payload type: 0x2020 */
            public final byte[] TYPE = new byte[]{0x20, 0x20}; // 2 bytes            
    
                
            /** The structure type of the message, 0x0022 */
            public final byte[] STRUCTURE_TYPE = new byte[]{0x22, 0x00}; // 2 bytes           
            
            /** The message payload type */
            private byte[] type; //2
            
            /** The message payload length */
            private byte[] length;
            
            /** The structure type of the message, 0x0022 */
            private byte[] structureType; // 2 bytes
            
            /** The payload response code */
            private byte responseCode; // 1 bytes
            
            /** The payload sense key */
            private byte senseKey; // 1 bytes
            
            /** The payload addition sense code */
            private byte addSenseCode; // 1 bytes
            
            /** The payload addition sense code qual. */
            private byte addSenseCodeQual; // 1 bytes
            
            public PayLoad()
            {
                this.type = TYPE;
                this.structureType = this.STRUCTURE_TYPE;
                this.responseCode = 0;
                this.senseKey = 0;
                this.addSenseCode = 0;
                this.addSenseCodeQual = 0;
            }
            
            public PayLoad(byte[] message)
            {
                int offset=0;
                
                this.length = copy(message, offset, 2);
                offset+=4;
                
                this.structureType = copy(message, offset, 2);
                offset+=4;
                
                this.responseCode = message[offset];
                offset+=2;
                
                this.senseKey = message[offset];
                offset+=10;
                
                this.addSenseCode = message[offset];
                offset+=1;
                
                this.addSenseCodeQual = message[offset];
            }
            
            public void setType(byte[] type)
            {
                this.type = type;
            }
            
            public byte[] getType()
            {
                return type;
            }
            
            public void setLength(byte[] length)
            {
                this.length = length;
            }
            
            public void setLength(int length)
            {
                this.length = getBytes(length, 2);
            }
            
            public byte[] getLength()
            {
                return length;
            }

            public byte[] getByteArray()
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(24);            
                
                bos.write(new byte[2], 0, 2);
                
                bos.write(this.structureType, 0, this.structureType.length);
                bos.write(new byte[]{0x00, 0x12}, 0, 2);
                
                bos.write(this.responseCode);
                bos.write(0);
                bos.write(this.senseKey);
                bos.write(new byte[4], 0, 4);
                bos.write(10);
                bos.write(new byte[4], 0, 4);
                bos.write(this.addSenseCode);
                bos.write(this.addSenseCodeQual);
                bos.write(new byte[4], 0, 4);
                
                return bos.toByteArray();
            }

            
            /**
             * Verify the supplied payload data.
             * 
             * @param payload The data to be verified
             * @return true if it passes the verification; false otherwise.
             */
            public boolean verify(PayLoad payload)
            {                
                if (!Arrays.equals(this.structureType, payload.structureType))
                {
                    logger.error("Invalid structure type");
                    return false;
                }
                if (this.responseCode != payload.responseCode)
                {
                    logger.error("Invalid responseCode " + payload.responseCode + ", expecting " + this.responseCode);
                    return false;
                }
                if (this.senseKey != payload.senseKey)
                {
                    logger.error("Invalid senseKey " + payload.senseKey + ", expecting " + this.senseKey);
                    return false;
                }
                if (this.addSenseCode != payload.addSenseCode)
                {
                    logger.error("Invalid addSenseCode " + payload.addSenseCode + ", expecting " + this.addSenseCode);
                    return false;
                }
                if (this.addSenseCodeQual != payload.addSenseCodeQual)
                {
                    logger.error("Invalid addSenseCodeQual " + payload.addSenseCodeQual + ", expecting " + this.addSenseCodeQual);
                    return false;
                }
                
               return true;
            }            
        }

    } 
    
    
    /**
     * This class is responsible for dealing with the receipt of heart 
     * beat messages from the peer HMC.   
     */
    public class NIHMCListenThread extends Thread 
    {
      
        /** Running */
        private boolean running = false;
       

        /**
         * Listen for heart beat requests from the peer HMC.
         * 
         * @see java.lang.Runnable#run()
         */
        public void run() {
            running = true;
            
            while (running) {
                
                try {
                    NIEKMHeartbeat heartBeat = (NIEKMHeartbeat)mris.readObject();
                    
                    if (heartBeat.getSuccess()) {
                        long time = System.currentTimeMillis();
                        logger.debug_general("Good heart beat received.. " + time);
                        lastHeartBeatReceived = time;
                        NIPeerServerState.setState(1); 
                        
                        if(heartBeat.isForcePing())
                        {
                            //Force an EKM ping after working on getting
                            //status back from peer
                            logger.debug_general("Peer said force a ping..");
                            //Sleep for a little before pinging again 
                            //just to help ensure that the HMCs are 
                            //standing down a little after a 
                            //ping has been forced. 
                            sleep(10000);
                            forcePing(false); 
                        }
                    }                  
                    
                    
                } catch (InterruptedException e) {
                    logger.throwable(e);
                } catch (NIMessageRouterException e) {
                    logger.throwable(e);
                }
               
            }
        }        

        /**
         * Disconnect.
         * 
         * @return <code>boolean</code> - Did we disconnect?
         */
        public boolean disconnect() {
            if ((mrChannel != null) &&
                    (messageRouterInterface != null))
                {
                    // Disconnect from the Message Router.
                    messageRouterInterface.destroyNIMessageRouterChannel(mrChannel);
                } 
            return true;
        }
        
        /**
         * Shutdown the HMC Listen Thread.  
         * Set running = false and then call disconnect.
         */
        public synchronized void shutdown() {
            running = false;
            disconnect();
        }        
    }
    
  
}
