package com.ibm.storage.ess.ni.communication.extensions.reliable;

import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerSetEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerSetEventListener;
import com.ibm.storage.ess.ni.application.resource.NIGuiProtocols;
import com.ibm.storage.ess.ni.client.extensions.services.event.NIEventDistributor;
import com.ibm.storage.ess.ni.client.extensions.services.event.NIEventExecutor;
import com.ibm.storage.ess.ni.client.extensions.services.event.NIEventServiceImpl;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.command.extensions.NIConnectionTypeQuery;
import com.ibm.storage.ess.ni.command.extensions.NIGetPeerHMCAddressCommand;
import com.ibm.storage.ess.ni.command.extensions.NIGetStoragePlexIDCommand;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.extensions.client.NICommunicationClient;
import com.ibm.storage.ess.ni.communication.extensions.client.NICommunicationClientStatusListener;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.common.NITokenUnavailableException;
import com.ibm.storage.ess.ni.event.extensions.NIHMCConnectionStatusChangedEventImpl;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.util.NITimeoutRecorder;
import com.ibm.storage.ess.ni.util.NIWakeupTask;
import com.ibm.storage.ess.ni.util.NIWatchdogManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * 
 * <h4>NIReliableCommunicationsClientImpl</h4>
 * 
 * <p>
 * Keeps a client connection to one or two peer HMCs, routes commands over 
 * these connections and reconnects when the peer configuration changes 
 * (setPeer / removePeer events).  Instances are handed out through facades 
 * returned by getDistinctInstance() or getInstance().
 * </p>
 *
 */
public class NIReliableCommunicationsClientImpl implements
        NICommunicationClientStatusListener, 
		NIClientResponseProcessor, NIPeerSetEventListener, NIPeerDeletedEventListener {

    private static final Logger logger = NILoggerFactory.getLogger(NIReliableCommunicationsClientImpl.class);

    private static final int MAX_CHANNELS = 2;

    private static final int NUM_CMDS = 256;
    private NICommunicationClient[] channels;  //this is the actual communications library wrappers - 2 max
    private NICommunicationClient[] oldChannels; //used for swapping

	private NICommunicationClient localHostChannel;

    private int[] status; // MAX_CHANNELS size
    
    private InetAddress[] servers; //this tells us what IP is where in channel[] 
    private NIAuthenticationInfo authInfo;
    // maps the HMC number (hmc[0] = HMC1, hmc[1] = HMC2) to the index in channels[] and servers[]
    private int[] hmc;
    private String clientType;
    private String clientVersion;
	private InetAddress userAddress;
	private int port = -1;
	private NIGuiProtocols guiProtocol;
    private NIWatchdogManager watchdogManager = NIWatchdogManager.getWatchdogManager();

    /*********Data structures for routing client commands***********/
    
    private NICommandTransmissionBlock[] slot; //holds NUM_CMDS ctbs
    
    private NIFreeCTBList freeList;
    
    private Map ctbMap;//current CTBs we're waiting on are inserted into this map: key: NICommandID, value: ctb the map will be NICommandID->NICommandTransmissionBlock
    
    private NIEventServiceImpl eventService = null;
    
    private int numChannels;
    private int oldNumChannels;

    private boolean connected = false;
    private boolean haveBeenConnected = false;
    private boolean disconnected = false;
    
    private int     connectCount = 0;
	private static final long BLOCKING_SEND_TIMEOUT = 60000L;
	private static final long BLOCKING_CHECK_CONNECTION_TIMEOUT = 30000L;
    
    /******************************************************************/
    
    private boolean swappingConnections = false;

    private NIClientCommandRouter router;
    private NIClientConnectionToken clientToken; 
        
    private NIEventExecutor eventExecutor;
    private NIEventDistributor distributor;
    
    private NIResponseExecutor[] responseExecutors;
    
    private int connectionType = 0;
    
    private NIReliableCommunicationsClientFacade rootRCCF;
    
	private String label = "<client #?> ";
	private String threadID;
	
    private static LinkedList rccList = new LinkedList();
    
	private NIHMCReconnectionThread reconnectThread = null;
    
    /**
     * Always builds a new client that is not entered in rccList, so getInstance never hands it
     * out. Unlike getInstance, duplicate addresses and a null first address are kept as given.
     */
    public static NIReliableCommunicationsClient getDistinctInstance(
		InetAddress[] givenhmcs,
		NIAuthenticationInfo authInfo,
		String clientType,
		String clientVersion,
		int port,
		InetAddress userAddress,
		NIGuiProtocols guiProtocol) {
			
		NIReliableCommunicationsClientImpl impl;
		InetAddress[] hmc = new InetAddress[MAX_CHANNELS];
				
		//if the IP passed in is a loopback address, get the local host address.
		for(int j=0; j < givenhmcs.length; j++) {
			if(givenhmcs[j] != null && givenhmcs[j].isLoopbackAddress()) {
				InetAddress temp = getLocalHostAddress();
				if(temp != null) {
					logger.debug_general("converted " + givenhmcs[j] + " to " + temp);
					givenhmcs[j] = temp;
				}
			}
			hmc[j] = givenhmcs[j];
		}
			
		impl = new NIReliableCommunicationsClientImpl(hmc,authInfo,clientType,clientVersion,port,userAddress);
		impl.setGuiProtocol(guiProtocol);
		return impl.allocateFacade();
    }
    
	/**
	 * Returns InetAddress.getLocalHost(). When that is loopback or link-local and essni.debug.file
	 * is unset, it returns the first eth2 address that is neither instead. It falls back to the
	 * first result when eth2 is missing or has no such address, and returns null only when the
	 * local host cannot be resolved.
	 */
	public static InetAddress getLocalHostAddress() {
		InetAddress addr = null;
		try {
			addr = InetAddress.getLocalHost();
			if(System.getProperty("essni.debug.file") == null && (addr.isLoopbackAddress() || addr.isLinkLocalAddress())) {
				logger.warning("getLocalHost returned a loopback IP... hostname is probably \"localhost\"... trying to get IP from eth2");
				NetworkInterface eth2Interface;
				try {
					eth2Interface = NetworkInterface.getByName("eth2");
					if (eth2Interface != null) 
					{
						boolean found = false;
						for (Enumeration ipEnum = eth2Interface.getInetAddresses(); ipEnum.hasMoreElements() && !found; ) 
						{
							InetAddress nextAddr = (InetAddress)ipEnum.nextElement();
							if (!nextAddr.isLoopbackAddress() && !nextAddr.isLinkLocalAddress()) 
							{
								found = true;
								addr = nextAddr;
							}
							else
							{
								logger.debug_general("not using addr: [" +nextAddr + "], is loopback: " + nextAddr.isLoopbackAddress() + " is linklocal: " + nextAddr.isLinkLocalAddress());
							}
						}
						if(! found ) {
							logger.error("no good eth2 address found... returning: " + addr);
						}
					}
					else
					{
						logger.error("there was no eth2 interface... returning: " + addr);
					}
                    
				} catch (SocketException e1) {
					logger.error("exception when trying to get the eth2 interface.... returning: " + addr);
					logger.throwable(e1);
				}
			}
		} catch (UnknownHostException e) {
			logger.error("unknown host exception when getting local host... returning: " + addr);
			logger.throwable(e);
		}
		return addr;
	}
		

    /**
     * Returns an NIReliableCommunicationsClient for the given HMCs.  An existing client 
     * with the same authentication information and the same HMC addresses is reused; 
     * otherwise a new one is created.
     * 
     * 
     * @param givenhmcs		the addresses of the desired HMCs
     * @param authInfo		is the NIAuthenticationInfo object, containing the username and password
     * @param clientType	is the type of client this is
     * @param clientVersion	client version in x.y.z.w format
     * @param port			the port to connect to
     * @param userAddress	the address of the local client
     * @param guiProtocol	the GUI protocol to use
     * @return				a facade to the shared or newly created client
     */
    public static NIReliableCommunicationsClient getInstance(InetAddress[] givenhmcs, NIAuthenticationInfo authInfo, 
				String clientType, String clientVersion, int port,
				InetAddress userAddress, NIGuiProtocols guiProtocol){
		// The lookup and any insertion happen under the rccList lock, which disconnect() also
		// takes to remove a client, so two callers cannot both create a client for the same HMCs.
		synchronized (rccList) 
		{
			boolean found = false;
			Iterator i = rccList.iterator();
			NIReliableCommunicationsClientImpl rcci = null;
			NIReliableCommunicationsClient rcc = null;
			InetAddress[] hmc = new InetAddress[MAX_CHANNELS];
			
			//if the IP passed in is a loopback address, get the local host address.
			for(int j=0; j<givenhmcs.length; j++) 
			{
				if (givenhmcs[j] != null)
				{
					if(givenhmcs[j].isLoopbackAddress()) 
					{
						InetAddress temp = getLocalHostAddress();
						if(temp != null) 
						{
							givenhmcs[j] = temp;
						}
					}
				}
				hmc[j] = givenhmcs[j];
			}

			// hmc1 and hmc2 are both set, but they are the same address: keep HMC1, ignore HMC2
			if (hmc[1] != null)
			{
				if (hmc[1].equals(hmc[0]))
				{
					hmc[1] = null;
				}
			}

			// hmc1 is null, just use hmc2
			if (hmc[0] == null)
			{
				hmc[0] = hmc[1];
				hmc[1] = null;
			}

			while(i.hasNext() && !found) {
				try{
					rcci = (NIReliableCommunicationsClientImpl)i.next();
					
					//only allow connections with the same authentication information to share a client. 
					if (!(authInfo.equals(rcci.getAuthenticationInfo()))) 
					{  
						continue;        
					}
					
					// Hint : hmc[0] could be, but unlikely, null. In that case, hmc[1] shouldn't be null.
					if (hmc[0] != null && hmc[0].equals(rcci.getServerAddress(0))) 
					{
						//now we have to test #1 - one of the servers might be null.
						if(hmc.length == 1 || hmc[1] == null || hmc[1].equals(hmc[0]) || hmc[1].equals(rcci.getServerAddress(1))) {
							found = true;
							continue; //just to avoid falling into the next if...
						}
					}
				
					//test #1 and #2
					if (hmc[0] != null && hmc[0].equals(rcci.getServerAddress(1))) 
					{
						//now we have test the same test as above, but to make sure #1 is in #2 as well...
						if(hmc.length == 1 || hmc[1] == null || hmc[1].equals(hmc[0]) || hmc[1].equals(rcci.getServerAddress(0))) 
						{
							found = true;
						}
					}
				}
				catch(Exception e) {
					logger.error("exception while iterating rccList");
					logger.throwable(e);
					found = false;
					break;
				}
			}
			if(! found) 
			{
				rcci = new NIReliableCommunicationsClientImpl(hmc, authInfo, clientType, clientVersion, port, userAddress);
				rccList.add(rcci);
			}
		
			//these commands must be applied to both the found and the new client.
			rcci.setPort(port);
			rcci.setGuiProtocol(guiProtocol);
			// Each caller gets its own facade numbered by nextFacade; facade 0 is the root facade
			// made in the constructor.
			rcc = rcci.allocateFacade();
			return rcc;
		}
    }
    
    
    private NIAuthenticationInfo getAuthenticationInfo() 
    {
		return authInfo;    	
    }

    NIMFAuthResponse getMFAuthResponse()
    {
        return authInfo == null ? null : authInfo.getMFAResponse();
    }
    
    
    /**
     * The index is a channel slot; an index of 2 or more gives null.
     */
    private InetAddress getServerAddress(int index) 
    {
	    InetAddress addr = null;
	    
	    if (index < servers.length)
	    {
	    	addr = servers[index];	    	
	    }
	    
	    return addr;
    }

    /**
     * index is the 0-based HMC number, translated through hmc to a slot of servers.
     */
    public InetAddress getServerAddressByIndex(int index) 
    {
	    InetAddress addr = null;
	    
	    if (index < hmc.length)
	    {
	    	if (hmc[index] < servers.length)
	    		addr = servers[hmc[index]];	    	
	    }
	    
	    return addr;
    }

    private int nextFacade = 0;
    
    private static final int MAX_NUM_ATTEMPTS = 5;
    private static final int MAX_NUM_GET_PEER_ATTEMPTS = 3;
    
    private NIReliableCommunicationsClient allocateFacade() 
    {
		return new NIReliableCommunicationsClientFacade(this, nextFacade++);		    	
    }
    
    /**
    * <p> The constructor for NIReliableCommunicationsClient</p>
    * 
    * @param serverAddresses the addresses of the HMCs
    * @param authInfo        the connection authentication information
    * @param clientType        The client type
    * @param clientVersion    the client version as maintained by other systems
    * @param port            the port to connect to
    * @param userAddress     the address the local client had when making the connection.
    */
    private NIReliableCommunicationsClientImpl(InetAddress[] serverAddresses,
                        NIAuthenticationInfo authInfo,
                        String clientType,
                        String clientVersion,
						int port,
						InetAddress userAddress) {
		// threadID names the creating thread in the label until a connection token replaces it.
		this.threadID = "[" + Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + "]";
		this.label = "<client #" + this.threadID + "> ";
		this.channels = new NICommunicationClient[MAX_CHANNELS];
		this.status = new int[MAX_CHANNELS];
		for(int i=0; i<MAX_CHANNELS; i++) {
			// Every channel starts in status 3, the value that checkConnection and
			// commClientStatusChanged treat as not alive.
			this.status[i] = 3;
		}
		this.responseExecutors = new NIResponseExecutor[MAX_CHANNELS];
    
		this.servers = new InetAddress[MAX_CHANNELS];
		
		for(int i=0; i < serverAddresses.length;i++) {
			this.servers[i] = serverAddresses[i];
	    }
		this.hmc = new int[MAX_CHANNELS];
		// This is an identity map until validation shows that channel 0 is HMC2.
		for(int i=0; i<MAX_CHANNELS; i++)
			this.hmc[i] = i;

		this.authInfo   = authInfo;    	
		this.clientType = clientType;
		this.clientVersion = clientVersion;
		this.port = port;
		this.userAddress = userAddress;
	
		/*create the data structures for routing responses to clients.
		* //NICommandTransmissionBlock holds all the logic...check out its code
		 * */
	    this.slot = new NICommandTransmissionBlock[NUM_CMDS];
	    for( int i=0; i<NUM_CMDS; i++ )  {
	            this.slot[i] = new NICommandTransmissionBlock( i );
	    }
	
	    this.freeList  = new NIFreeCTBList();
	    // All 256 CTBs start on the free list; slot keeps them indexed by number.
	    for( int i=0; i<NUM_CMDS; i++ )  {
	            this.freeList.freeCTB(this.slot[i]);
	    }	
	    // TreeMap orders by key, so NICommandID must be comparable. The map is wrapped because
	    // processResponse removes entries while senders add them.
	    this.ctbMap = Collections.synchronizedMap(new TreeMap());
		
		// The root facade is the one that internal commands, such as the connection-type and peer
		// checks, are sent for.
		rootRCCF = (NIReliableCommunicationsClientFacade)allocateFacade();
		rootRCCF.facadeConnected = true;
    }

    public synchronized void disconnect() 
    {
        // Each connect() adds one reference, and teardown happens only when the count reaches
        // zero. Extra disconnects clamp the count at zero.
        connectCount--;
        
        if (connectCount <= 0)
        {
	        connectCount = 0;
	        
	        disconnected = true;
	        
			// kill the reconnection thread once the connection is disconnected
	        if (reconnectThread != null)
	        {
	        	reconnectThread.kill();
	        	reconnectThread = null;
	        }

	        // Only the first numChannels slots are closed. Channels and executors are cleared so
	        // that a later connect builds new ones.
	        for(int i=0; i<numChannels; i++) 
			{
	        	if (channels[i] != null)
	        	{
					channels[i].disconnect();
	        	}
            
				channels[i]=null;
				responseExecutors[i]=null;
			}
			
			if (distributor != null)
			{
				distributor.shutdown();
			}
			distributor = null;
			eventExecutor = null;
			eventService = null;
	        
			// remove the object from the rccList so new instances can be retrieved.
			synchronized (rccList)
			{
				rccList.remove(this);
			}
			
			router = null;
			
			// still need to interrupt and kill any termination threads or else this class will leak.
			
			Iterator i = new Vector(terminatorThreads).iterator();
			// Interrupting a terminator thread cuts its sleep short, after which it closes its old
			// channels immediately.
			while (i.hasNext()) {
				NICCTerminatorThread thread = (NICCTerminatorThread)i.next();
				thread.interrupt();		        
			}
        }

    	logger.debug_general(this.label + "Disconnect Complete.");   	
    }
    
    public boolean checkConnection()
    {
    	// During a peer change the old channels are checked, since channels is being rebuilt.
    	if (swappingConnections)
    	{
    		return checkConnection(oldChannels, oldNumChannels);
    	}
    	else
    	{
    		return checkConnection(channels, numChannels);
    	}

    }
    
    /**
     * A quick pass runs first over channels in status 1. If none answers but some channel is not
     * in status 3, a blocking pass over those channels runs within what is left of
     * BLOCKING_CHECK_CONNECTION_TIMEOUT.
     */
    private boolean checkConnection(NICommunicationClient[] channels, int numChannels) 
	{
		boolean success = false;
		boolean alive = false;

		long startTime = System.currentTimeMillis();

		for(int i=0; i<numChannels; i++) 
		{
			if(status[i] == 1) 
			{
				if(channels[i].checkConnection(true)) 
				{
					success = true;
					break;
				}
			}
			if(status[i] != 3) 
			{
				alive = true;
			}
		}
		if(!success && alive) 
		{
			try 
			{
				long failTime = System.currentTimeMillis();
				// For example, a quick pass of 4000 ms leaves 30000 - 4000 = 26000 ms. An
				// interrupt ends the blocking pass with false.
				NIWakeupTask wakeup = watchdogManager.scheduleWakeup(logger, BLOCKING_CHECK_CONNECTION_TIMEOUT - (failTime - startTime));
				
				for(int i=0; i<numChannels; i++) 
				{
					if(status[i] != 3) 
					{
						if(channels[i].blockingCheckConnection(true)) 
						{
							success=true;
							watchdogManager.cancelWakeup(wakeup);
							break;
						}
					}
				}
				if(!success) {
					watchdogManager.cancelWakeup(wakeup);
				}
			} 
			catch (InterruptedException e) 
			{
				logger.debug_general("interrupted while trying blocking check connection");
			}
		}
		return success;
	}
    
    /**
     * <p>
     * Connects to this client's HMC, using the account and password given in the constructor.
     * </p>
     * 
     */
    public synchronized int connect() 
	throws NIAuthenticationFailureException, NIUnavailableServerException 
	{
		return connect(false);
		
	}
    /**
     * force is used for the reconnect after a peer change. It skips the reference count and the
     * failure cleanup, and rebuilds the channels even when already connected.
     */
    private synchronized int connect(boolean force) 
	throws NIAuthenticationFailureException, NIUnavailableServerException 
	{
        int rc = 3;

        if(!force) {
        	connectCount++;
        }
        
		try
		{
			// A token that is not yet available is retried up to MAX_NUM_ATTEMPTS (5) times; after
			// the last failure, rc stays 3.
			for(int i=0; i<MAX_NUM_ATTEMPTS; i++)
			{
				try{
					rc = attemptConnect(force);
					break;
				}
				catch(NITokenUnavailableException ntue){
					logger.debug_general(this.label + "connect attempt #" + i + " failed with token unavailable");
				}
			}
		}
		finally
		{
			//cleanup if no connections were established
			if(! force) 
			{
				// Codes 3, 7 and 4 are the failure results of attemptConnect, so the reference
				// added above is dropped again through disconnect().
				if (rc == 3 
					|| rc == 7 
					|| rc == 4)
					{
						 disconnect();        
					}
			}
		}
	
		logger.debug_general(this.label + "Connection Complete.  Result = " + resultToString(rc));
		
		return rc;
	}
    
    /**
     * Builds up to two channels, validates them as peers, settles which one is HMC1 and installs a
     * new router. When already connected and not forced, it only reports from numChannels: 2 gives
     * 0, 1 gives 1, anything else gives 3.
     */
    private synchronized int attemptConnect(boolean force) 
	throws NIAuthenticationFailureException, NIUnavailableServerException 
	{
		InetAddress serverToReconnect = null;
    	disconnected = false;
    	int returnValue = 3;
    	
		logger.debug_general(this.label + 
		    "connect called, we have HMC addresses: [" + servers[0] + ", " + servers[1] + "]");

		if (!connected || force)
		{
		    if (servers == null || servers[0] == null) 
			{
		    	throw new NIUnavailableServerException(this.label + "the server address array passed in is null.");
		    }
	
		    numChannels = 0;
		    responseExecutors[0] = new NIResponseExecutor(this);
		    // The event executor and distributor are created once and shared by all channels,
		    // including channels opened on later reconnects.
		    if(eventExecutor == null) {
    			distributor = new NIEventDistributor();
		    	eventExecutor = new NIEventExecutor(distributor);
		    }
	    
			channels[0] = 
				new NICommunicationClient(
					servers[0], 
					authInfo, 
					eventExecutor, 
					responseExecutors[0], 
					clientType,
					clientVersion,
					userAddress);
			channels[0].setPort(port);
	
			channels[0].setGuiProtocol(guiProtocol);
			channels[0].registerListener(this);
	        try
			{
				// The first channel connects without a token, and its token is then handed to the
				// second channel, so both belong to one client connection.
				clientToken = channels[0].connect(null);
				
				// get token's value and use in this class
				label = "<client #" +  (clientToken == null ? this.threadID : clientToken.toString()) + "> ";
				numChannels = 1;
			}
	        catch(NIUnavailableServerException e)
			{
	        	logger.error(this.label + "unavailable server exception caught when trying to connect to first IP");
	        	logger.throwable(e);
	        	channels[0].disconnect();
	        	// A server that is down is remembered so that a reconnection thread can be started
	        	// for it once one channel is up.
	        	serverToReconnect = servers[0];
	        }
	        catch(NIAuthenticationFailureException e)
	        {
	        	logger.error(this.label + "wrong password! Disconnecting..");
	        	throw e;
	        }
	        catch(NoSuchAlgorithmException e)
	        {
	        	logger.error(this.label + "Connect failed due to low level jre");
	        	return 7;
	        }
	    
			//if the server name for the second channel is not null, then make it!
			if(servers[1]!=null)
			{
				responseExecutors[1] = new NIResponseExecutor(this);
				channels[1] =
					new NICommunicationClient(
						servers[1], 
						authInfo, 
						eventExecutor, 
						responseExecutors[1], 
						clientType,
						clientVersion,
						userAddress);
				channels[1].setPort(port);
				
				channels[1].registerListener(this);
				channels[1].setPort(port);
				channels[1].setGuiProtocol(guiProtocol);
				try {
					clientToken = channels[1].connect(clientToken);
					// get token's value and use in this class
					label = "<client #" +  (clientToken == null ? this.threadID : clientToken.toString()) + "> ";
					numChannels++;
				}
				catch(NITokenUnavailableException e){
					logger.debug_general(this.label + "could not connect to second HMC with the given token");
					logger.throwable(e);
					channels[1].disconnect();
				}
				catch(NIUnavailableServerException e) {
					logger.error(this.label + "unavailable server exception caught when trying to connect to second IP");
					logger.throwable(e);
					channels[1].disconnect();
					serverToReconnect = servers[1];
				}
				catch(NIAuthenticationFailureException e) {
					logger.debug_general(this.label + "could not connect to second HMC. They are not valid peer, or " + 
						"security databases need to be resynchronized");
					logger.throwable(e);
					return 3;
				}
				catch(NoSuchAlgorithmException e) {
					logger.error(this.label + "wrong password! Disconnecting..");
					return 7;
				}
		
				// Only when both channels are up are they checked as peers. A failed check returns
				// 4, which makes connect() disconnect.
				if(numChannels==2) 
				{
					try 
					{
						// check that both HMCs are valid peers and find out which one is HMC1
						boolean reversed = validatePeers(channels[0], channels[1]);
							
						// reversed means channel 0 reported HMC number 2, so HMC1 is at index 1.
						if(reversed){
							hmc[0] = 1;
							hmc[1] = 0;
							logger.debug_general(this.label + "first hmc reports hmcNumber: 2.  Swapped HMC1 w/ HMC2.");
						} 
						else {
							hmc[0] = 0;
							hmc[1] = 1;
						}
					}
					catch(Exception e) {
						logger.error("peer validation failed, disconnecting");
						return 4;
					}
				}
			}
	
			//this is a quick check to see if we have a link to the local host.
			InetAddress localHostAddress = getLocalHostAddress();
			// localHostChannel is the channel sendLocal uses. It stays null when neither address
			// equals this host's address.
			if(servers[0].equals(localHostAddress)) {
				localHostChannel = channels[0];
			}
			else if(servers[1] != null && servers[1].equals(localHostAddress)) {
				localHostChannel = channels[1];
			}
			else {
				logger.debug_general(this.label + "No channels are established to local host: OLC not supported on this connection.");
				localHostChannel = null;
			}
			
			if(numChannels <= 0) {
				return 3;
			}
	
			// If only the second channel came up, it is moved into slot 0 together with its
			// address, because the router and the event service use the first numChannels slots.
			if(numChannels == 1 && status[0] != 1 &&
									status[0] != 4 && 
									channels[1] != null) 
			{
				channels[0] = channels[1];
				status[0] = 1;
				channels[1] = null;
				status[1] = 3;
				//swap addresses as well...
				InetAddress temp = servers[1];
				servers[1] = servers[0];
				servers[0] = temp;
			}
	    
			// The router must exist before determineConnectionType, which sends through it.
			router = new NIClientCommandRouter( channels, numChannels, clientToken );        

			try 
			{
				//get the connection type of the current client.  This tells whether the client is doing round robin or a loosely coupled connection
				this.determineConnectionType();
				} 
			catch(NIServerException e) 
			{
				logger.error(this.label + "problem determining connection type");
				logger.throwable(e);
    	    
				if(e instanceof NIUnavailableServerException) 
				{
					throw (NIUnavailableServerException)e;
				}
				else {
					throw new NIUnavailableServerException(this.label + "problem determining connection type");
				}
			}
	        
			try {
				// Registering for peer events lets process() reconnect on setPeer/removePeer. If
				// the server rejects the registration, the listener is removed again and no
				// exception escapes.
				rootRCCF.getEventService().addListener(this);
			} catch (NIServerException e1) {
				logger.error(this.label + "server exception when registering for intial config events");
				logger.error(this.label + "this client will not update properly if setPeer or removePeer is done");
				logger.throwable(e1);
				logger.error(this.label  + "removing listener since this is likely a down level server");
				try {
					rootRCCF.getEventService().removeListener(this);
				} catch (NIServerException e2) {
					logger.warning(this.label + "exception when deregistering");
					logger.throwable(e2);
				}
			}   
		}

    	switch (numChannels)
    	{
    		case 1:
    			returnValue = 1;
    			break;

    		case 2:
    			returnValue = 0;
    			break;

    		case 0:
    		default:
    			returnValue = 3;
    			break;
    	}
    	
    	if (numChannels == 1)
    	{
    		// if we are connected to a single HMC, the hmcNumber will be stored wrong.  what we need to do is determine what its hmcNumber is and store it correctly in the hmc array
    		handleSingleHMCsNumber(channels[0]);

    		// if there was a connection, we want to monitor for errors on it and attempt to reconnect...
    		if (serverToReconnect != null)
    		{
    			// Started only when one server was unavailable during this attempt; disconnect()
    			// kills it.
    			reconnectThread = new NIHMCReconnectionThread( rootRCCF, serverToReconnect );
    			reconnectThread.start();
    		}
    	}
    	
		return returnValue;
	}
    
    /**
     * Servers at version 9 or later report the HMC number through the storage plex ID command;
     * older servers report it through the peer address command.
     */
    private void handleSingleHMCsNumber(NICommunicationClient channel)
    {
    	if (channel.getServerVersion() >= 9)
    	{
    		handleSingleHMCsNumberPlexID(channel);
    	}
    	else
    	{
    		handleSingleHMCsNumberAddress(channel);
    	}
    }
    
    private void handleSingleHMCsNumberPlexID(NICommunicationClient channel)
    {
		NIGetStoragePlexIDCommand command = new NIGetStoragePlexIDCommand();
		NIGetStoragePlexIDCommand result = null;
		
    	try
    	{
			result = (NIGetStoragePlexIDCommand)sendDirect(command, channel, rootRCCF);
			
			if (result == null)
			{
				logger.error("NIGetStoragePlexIDCommand returned null, leaving hmc array alone.. also, this should never happen");
				return;
			}
			
			int hmcNumberFromHMC = result.getHMCNumber();
			
			// Only a report of 2 changes the map; any other value, or a failure, keeps it as it
			// is.
			if (hmcNumberFromHMC == 2)
			{
				// we are connected to HMC 2, but the hmc[0] array incorrectly defines that this connection was made to HMC 1
				hmc[0] = 1; 
				hmc[1] = 0;

				logger.debug_general(this.label + "single hmc reports hmcNumber 2, fixed hmc array");
			}
    	}
    	catch (Exception e)
    	{
    		logger.error("Unable to get plex ID from connected channel, leaving hmc array as is");
    		logger.throwable(e);
    	}
    }
    
    private void handleSingleHMCsNumberAddress(NICommunicationClient channel)
    {
    	NIGetPeerHMCAddressCommand getPeerCommand = new NIGetPeerHMCAddressCommand();
    	NIGetPeerHMCAddressCommand getPeerResult = null;
	
		// Up to MAX_NUM_GET_PEER_ATTEMPTS (3) sends are made; the third failure leaves the map
		// unchanged.
		for(int j = 1; j<=MAX_NUM_GET_PEER_ATTEMPTS; j++) 
		{
			try 
			{
				getPeerResult = (NIGetPeerHMCAddressCommand)(sendDirect(getPeerCommand, channel, rootRCCF));
				break;
			} 
			catch (Exception e) 
			{
				if(j >= MAX_NUM_GET_PEER_ATTEMPTS) 
				{
					logger.error("Unable to get peer HMC address from connected channel, leaving hmc array as is");
					logger.throwable(e);
					return;
				} 
				else 
				{
					logger.warning("Retrying to get peer HMC address " + e.getMessage());
					continue;
				}
			}
		}
			
		if (getPeerResult == null)
		{
			logger.error("NIGetPeerHMCAddressCommand returned null, leaving hmc array alone... also, this should never happen");
			return;
		}
		
		int hmcNumberFromHMC = getPeerResult.getHMCNumber();
		
		if (hmcNumberFromHMC == 2)
		{
			// we are connected to HMC 2, but the hmc[0] array incorrectly defines that this connection was made to HMC 1
			hmc[0] = 1; 
			hmc[1] = 0;

			logger.debug_general(this.label + "single hmc reports hmcNumber 2, fixed hmc array");
		}
    }
    
    /**
     * Returns true when the first channel reports HMC number 2. Throws when either channel is null
     * or the two are not peers. The plex ID check is used only when both servers are at version 9
     * or later.
     */
    private boolean validatePeers(NICommunicationClient channel1, NICommunicationClient channel2)
    					throws Exception
    {
    	if( channel1 != null && channel2 != null )
		{
    		if (channel1.getServerVersion() >= 9
    				&& channel2.getServerVersion() >= 9)
    		{
    			return validatePeersPlexID(channel1, channel2);
    		}
    		else
    		{
    			return validatePeersHMCAddress(channel1, channel2);
    		}
		}
    	else
    	{
    		throw new Exception("invalid peers");
    	}
    }
    
    private boolean validatePeersPlexID(NICommunicationClient channel1, NICommunicationClient channel2)
    					throws Exception
    {
	    NIGetStoragePlexIDCommand command1 = new NIGetStoragePlexIDCommand();
	    NIGetStoragePlexIDCommand command2 = new NIGetStoragePlexIDCommand();
	    NIGetStoragePlexIDCommand result1 = null;
	    NIGetStoragePlexIDCommand result2 = null;
	    
		boolean reversed = false;
		String storagePlexFromHMC1 = null;
		String storagePlexFromHMC2 = null;
		int hmcNumberFromHMC1;
		int hmcNumberFromHMC2;
		
		result1 = (NIGetStoragePlexIDCommand)sendDirect(command1, channel1, rootRCCF);
		if (result1 == null)
		{
			logger.error("NIGetStoragePlexIDCommand return null for channel a");
			throw new Exception("invalid peers");
		}			
		
	    result2 = (NIGetStoragePlexIDCommand)sendDirect(command2, channel2, rootRCCF);
		if (result2 == null)
		{
			logger.error("NIGetStoragePlexIDCommand return null for channel b");
			throw new Exception("invalid peers");
		}
		
		hmcNumberFromHMC1 = result1.getHMCNumber();
		hmcNumberFromHMC2 = result2.getHMCNumber();
		storagePlexFromHMC1 = result1.getStoragePlex();
		storagePlexFromHMC2 = result2.getStoragePlex();
		
		// we need to make sure we are connected to 2 different HMCs and that the storage plex ides they report are valid and the same
		if (hmcNumberFromHMC1 == hmcNumberFromHMC2)
		{
			logger.error(this.label + "hmcNumber reported by secondHMC is the same as the first... invalid peers");
			throw new Exception("invalid peers");
		}
		
		// A null plex ID from the first HMC fails; equals then also fails when the second HMC
		// reports null.
		if (storagePlexFromHMC1 == null || (! storagePlexFromHMC1.equals(storagePlexFromHMC2)))
		{
			logger.error(this.label + "storagePlexID reported by secondHMC (" + storagePlexFromHMC2 + ") is not equal to the first (" + storagePlexFromHMC1 + ")... invalid peers");
			throw new Exception("invalid peers");
		}
		
		if (hmcNumberFromHMC1 == 2)
		{
			reversed = true;
		}
						
		return reversed;
	}
	
    private boolean validatePeersHMCAddress(NICommunicationClient channel1, NICommunicationClient channel2)
    					throws Exception
    {
	    NIGetPeerHMCAddressCommand getPeerCommand1 = new NIGetPeerHMCAddressCommand();
	    NIGetPeerHMCAddressCommand getPeerCommand2 = new NIGetPeerHMCAddressCommand();
	    NIGetPeerHMCAddressCommand getPeerResult1 = null;
	    NIGetPeerHMCAddressCommand getPeerResult2 = null;
	    InetAddress addressFromHMC1 = null;
	    InetAddress addressFromHMC2 = null;
	    
		boolean reversed = false;
		int hmcNumberFromHMC1;
		int hmcNumberFromHMC2;
		
		for(int j = 1; j<=MAX_NUM_GET_PEER_ATTEMPTS; j++) 
		{
			try 
			{
				getPeerResult1 = (NIGetPeerHMCAddressCommand)(sendDirect(getPeerCommand1, channel1, rootRCCF));
				break;
			} 
			catch (Exception e) 
			{
				if(j >= MAX_NUM_GET_PEER_ATTEMPTS) 
				{
					logger.error("Unable to get peer HMC address from channel a");
					logger.throwable(e);
					throw e;
				} 
				else 
				{
					logger.warning("Retrying to get peer HMC address " + e.getMessage());
					continue;
				}
			}
		}
			
		if (getPeerResult1 == null)
		{
			logger.error("NIGetPeerHMCAddressCommand return null for channel a");
			throw new Exception("invalid peers");
		}			
		
		for(int j = 1; j<=MAX_NUM_GET_PEER_ATTEMPTS; j++) 
		{
			try 
			{
				getPeerResult2 = (NIGetPeerHMCAddressCommand)(sendDirect(getPeerCommand2, channel2, rootRCCF));
				break;
			} 
			catch (Exception e) 
			{
				if(j >= MAX_NUM_GET_PEER_ATTEMPTS) 
				{
					logger.error("Unable to get peer HMC address from channel b");
					logger.throwable(e);
					throw e;
				} 
				else 
				{
					logger.warning("Retrying to get peer HMC address " + e.getMessage());
					continue;
				}
			}
		}

		if (getPeerResult2 == null)
		{
			logger.error("NIGetPeerHMCAddressCommand return null for channel b");
			throw new Exception("invalid peers");
		}
		
		hmcNumberFromHMC1 = getPeerResult1.getHMCNumber();
		hmcNumberFromHMC2 = getPeerResult2.getHMCNumber();
		addressFromHMC1 = getPeerResult1.getPeerHMCAddress();
		addressFromHMC2 = getPeerResult2.getPeerHMCAddress();
		
		// we need to make sure we are connected to 2 different HMCs!!!
		if (hmcNumberFromHMC1 != 0 && hmcNumberFromHMC1 == hmcNumberFromHMC2)
		{
			logger.error(this.label + "hmcNumber reported by secondHMC is the same as the first... invalid peers.");
			throw new Exception("invalid peers");
		}
		
		// Here equal HMC numbers pass when both are 0, so this check rests on both peer addresses
		// being non-null.
		if(addressFromHMC2 == null)
	    {
			logger.error(this.label + "null reported as peer from second HMC... invalid peers");
			throw new Exception("invalid peers");
	    }
						
		if(addressFromHMC1 == null)
	    {
			logger.error(this.label + "null reported as peer from first HMC... invalid peers");
			throw new Exception("invalid peers");
	    }
						
		if (hmcNumberFromHMC1 == 2)
		{
			reversed = true;
		}
						
		return reversed;
	}
	
	/**
	 * Adds a second channel to an existing single connection. Returns 3 without changes when two
	 * channels already exist, the address is null or channel 0 is missing. Returns 0 on success,
	 * and 4 when peer validation fails or on NoSuchAlgorithmException. Connection errors are
	 * rethrown after the new channel is closed.
	 */
	public int addPeerHMCConnection(InetAddress peerHMC)
		throws NIAuthenticationFailureException, NIUnavailableServerException
	{
		int returnValue = 3;
		logger.debug_general(this.label + "trying to add peer, given IP: " + peerHMC);
		if(numChannels == 2) {
			logger.error(this.label + "trying to add a peer HMC when already connected to 2 HMCs... ignoring");
		}
		else if(peerHMC == null) {
			logger.error(this.label + "null IP address passed to addPeerHMC, ignoring");
		}
		else if (channels[0] == null){
			logger.error(this.label + " trying to add second hmc during primary is down, ignoring");
		}
		else {
			NIResponseExecutor responseExecutor = new NIResponseExecutor(this);
			NICommunicationClient channel = 
				new NICommunicationClient(
					peerHMC, 
					authInfo, 
					eventExecutor, 
					responseExecutor, 
					clientType,
					clientVersion,
					userAddress);
			channel.setPort(port);
			
			channel.registerListener(this);
	        try{
	        	// The new channel joins with the existing client token so that it belongs to the
	        	// same connection.
	        	channel.connect(clientToken);
				try {
					// check that both HMCs are valid peers and find out which one is HMC1
					boolean reversed = validatePeers(channels[0], channel);
						
					if(reversed){
						hmc[0] = 1;
						hmc[1] = 0;
						logger.debug_general(this.label + "first hmc reports hmcNumber: 2.  Swapped HMC1 w/ HMC2.");
					} 
					else {
						hmc[0] = 0;
						hmc[1] = 1;
					}
					
					returnValue = 0;
					
					NICommunicationClient[] newChannels = new NICommunicationClient[MAX_CHANNELS];
					newChannels[0] = channels[0];
					newChannels[1] = channel;
					// servers[1] and status[1] are set before channels is replaced. The new array
					// is then swapped in whole, and numChannels follows.
					status[1] = 1;
					servers[1] = peerHMC;
					//swapping connections as a copy on write type scheme.  this is necessary so that threads that call 'send' all experience a single connectyion
					//set in the context of this routine.  This way, callers will always pick a non null connection for num channels = 2, and only half of them will
					//pick a non-null connection for num channels = 1
					channels = newChannels;
					numChannels = 2;
				    router = new NIClientCommandRouter( channels, numChannels, clientToken );
				    
					//must update event stuff...  
					if(eventService != null) {
						eventService.update(channels, clientToken);
					}
				}
				catch(Exception e) {
					logger.error(this.label + "peers invalid when trying to add peer...disconnecting new one");
					channel.disconnect();
					returnValue = 4;
				}
	        }
	        catch(NITokenUnavailableException e){
	        	logger.debug_general(this.label + "could not connect to new peer HMC with the given token");
	        	logger.throwable(e);
	        	channel.disconnect();
	        	throw e;
	        }
	        catch(NIUnavailableServerException e) {
	        	logger.error(this.label + "unavailable server exception caught when trying to connect to peer IP");
	        	logger.throwable(e);
	        	channel.disconnect();
	        	throw e;
	        }
	        catch(NIAuthenticationFailureException e) {
	        	logger.debug_general(this.label + "could not connect to second HMC. They are not valid peers, or " + 
						"security databases need to be resynchronized");
				logger.throwable(e);
				channel.disconnect();
				throw e;
	        }
	        catch(NoSuchAlgorithmException e) {
	        	logger.error(this.label + "could not connect to new peer HMC with the given token because low level jre don not support tlsv1.2");
	        	logger.throwable(e);
	        	channel.disconnect();
	        	return 4;
	        }
		}
		
		logger.debug_general(this.label + "addPeerHMCConnection result = " + resultToString(returnValue));
		return returnValue;
	}
	
	private void determineConnectionType()
	throws NIUnauthorizedServerException, NIUnsupportedException, NIUnavailableServerException, NIServerException
	{
		NIConnectionTypeQuery comm = new NIConnectionTypeQuery();

		NIConnectionTypeQuery returnComm = (NIConnectionTypeQuery)(send(comm, rootRCCF)); // use rootRCCF by default
	    // A null reply becomes a server exception, which attemptConnect rethrows as an unavailable
	    // server.
	    if (returnComm != null)
	    {
			this.connectionType = returnComm.getConnectionType();
	    }
	    else
	    {
	    	throw new NIServerException(2, "problem determining connection type");
	    }
	}
    
    
    /*
     * Routines to support the sendGroup method
     */
    
    
    private NIGroupCTB setupGroupCTB( 
	    							NICommand[] commands, 
                                    NICommandTransmissionBlock[] ctbs,
									NIReliableCommunicationsClientFacade rccf ) 
	throws NIUnavailableServerException
	{
	    NIGroupCTB groupCTB = new NIGroupCTB( commands );
	
		for(int i=0; i<commands.length; i++) 
		{
		    // CTBs are taken all or nothing. If the pool of NUM_CMDS (256) runs out part way, the
		    // ones already taken are returned before the exception with code 8 is thrown.
		    ctbs[i] = freeList.getCTB(commands[i], i, groupCTB);
	
		    if (ctbs[i] == null) 
			{
				for (int j=0; j<i; j++)
				{
		    		freeList.freeCTB(ctbs[j]);	    		
				}
				
		    	//No free NICTB is left when too many commands are outstanding at once.
				logger.debug_general(this.label + "not enough free CTBs to send all commands.... number of outstanding commands exceeded");
				throw new NIUnavailableServerException( 8, 
							this.label + "not enough free CTBs to send all commands.... number of outstanding commands exceeded");
			}

		    // Every command ID carries this client's connection token.
		    NICommandID id = commands[i].getID();

		    // set client token
		    id.setClientID(clientToken);
		    
		    ctbs[i].setRCCF( rccf );
		    
		}
		
		return groupCTB;
	}
    
    private NICommand[] waitForResponses(NIGroupCTB groupCTB, NICommandTransmissionBlock[] ctbs,
			long timeout) {
		NITimeoutRecorder recorder = new NITimeoutRecorder(timeout, true);

		try {
			long startTime = System.currentTimeMillis();
			// getSuccess is checked under the group lock before waiting, so a completion that
			// already happened is not waited on. A negative time left skips the wait entirely, and
			// success is read again afterwards to tell a reply from a timeout.
			synchronized (groupCTB) {
				if(!groupCTB.getSuccess()) {
					long waitTime = recorder.getTimeLeft();
					if(waitTime >=0) {
						groupCTB.wait(waitTime);
					}
				}
			}
			long millisecondsTaken = System.currentTimeMillis() - startTime;
	        if (groupCTB.getSuccess()) 
	        {
			    logger.debug_general(this.label + "grouped response returned: " + groupCTB + ", it costs " + millisecondsTaken + " milliseconds.");
	            NICommand[] responses = groupCTB.getResponses();
	            // Routing-table cleanup needs a router; after disconnect() it is null and this
	            // step is skipped.
	            if (router != null && responses != null && responses.length > 0)
	            {
		            for( int i=0; i<responses.length; i++ )
					{
		            	NICommand resp = responses[i] ;
		            	if(resp != null && NIInternalFCCWService.class.getName()
		            			.equals(resp.getServiceName()))
		            	{
		            		//  response cmd from host is expected to remove the fccwCmd from the routing table.
		            		router.removeFCCWCmdFromTable(resp.getID());
		            	} 
					}
	            }
	        }
	        else 
	        {
		        logger.debug_general(this.label + "A Grouped command timed out: " + groupCTB+ ", it costs " + millisecondsTaken + " milliseconds.");	        	
		        // internal FCCW service commands of a timed out group mark the internal network of their route
				NICommand[] cmds = groupCTB.getCommands();
				if (router != null && cmds != null && cmds.length > 0) 
				{
					for( int i=0; i<cmds.length; i++ )
					{
						NICommand cmd = cmds[i] ;
						if(cmd != null && NIInternalFCCWService.class.getName().equals(cmd.getServiceName())) 
						{
							// when command time out happens, it's suspicious the slower network detected between the peer HMCs.
							router.changeInternalNetworkStatus( cmd.getID(),
								0);
						}
					}
				}
			}
		}
		catch (InterruptedException e) {
			logger.error(this.label + "interrupted while waiting on groupCTB: " + groupCTB);
		}
		catch(NullPointerException e) {
			logger.throwable(e);
		}
	
		/*
       //Free the NICTBs if still allocated
			   //A better algorithm is possible with locks tied to each command
				   //instead of lock on the group.  That way, replies could be 
				   //entered independently and you would not have to wait for 
				   //lock on the group.
				   */
		for( int i=0; i<ctbs.length; i++ )  
		{
		    // The CTBs go back to the free list on every path (success, timeout or interrupt). The
		    // responses are read from groupCTB afterwards.
		    freeList.freeCTB(ctbs[i]);
		}
	
		return groupCTB.getResponses();
	}

    private NICommand[] sendImpl( NICommand[] commands, NICommunicationClient channel, NIReliableCommunicationsClientFacade rccf )
		throws NIServerException, NIUnauthorizedServerException, 
		NIUnsupportedException, NIUnavailableServerException
	{
    	
	    // The whole group uses the timeout computed for its first command, so commands must hold
	    // at least one entry.
	    NITimeoutRecorder recorder = new NITimeoutRecorder(rccf.calculateTimeout(commands[0]) , true);
	    
	    if (! connected)
	    {
	    	logger.debug_general(this.label + "sendGroup called when not connected");
	    	throw new NIUnavailableServerException(3, "All connections disconnected");
	    }
	
		NICommandTransmissionBlock[] ctbs = new NICommandTransmissionBlock[commands.length];
		NIGroupCTB groupCTB = setupGroupCTB(commands, ctbs, rccf);
	
		for(int i=0; i<commands.length; i++) 
		{
			// The CTB goes into ctbMap before the command is sent, so a response that arrives
			// before route() returns still finds its block in processResponse.
			ctbMap.put(commands[i].getID(), ctbs[i]);
			try 
			{
				if(router != null) 
				{
					if (channel == null) {
						// findChannel returns null unless both channels are up; null lets the
						// router choose the channel.
						channel = this.findChannel(commands[i]);
					}
					//a timeout of zero indicates that no timeout was set
					if (recorder.getTimeout() == 0L) {
						router.route(commands[i], channel, BLOCKING_SEND_TIMEOUT);
					} else {
						// Each route call may block for a quarter of the command timeout, capped
						// at BLOCKING_SEND_TIMEOUT. For example, 100000 ms gives 25000 ms, and
						// 400000 ms gives the 60000 ms cap.
						router.route(commands[i], channel, Math.min(recorder.getTimeout()/4L, BLOCKING_SEND_TIMEOUT));
					}
				} 
				else 
				{
					channel.send(commands[i]);
				}
			} catch (NIUnavailableServerException e) {
				logger.error(this.label + "unable to send command: " + ctbs[i].getCommand());
				logger.throwable(e);
				// A command that could not be sent is answered locally with null and dropped from
				// ctbMap, so no later reply is looked up for it.
				ctbs[i].processResponse(null);
				ctbMap.remove(commands[i].getID());
			}
		}
		return waitForResponses(groupCTB, ctbs, recorder.getTimeLeft());
    }
    
    private NICommand[] sendNonBlockImpl(NICommand[] commands, NICommunicationClient channel,
    		NIReliableCommunicationsClientFacade rccf)
		throws NIServerException, NIUnauthorizedServerException,
		NIUnsupportedException, NIUnavailableServerException {

		NITimeoutRecorder recorder = new NITimeoutRecorder(rccf
				.calculateTimeout(commands[0]), true);
		NICommand response[] = new NICommand[commands.length];
		if (!connected) {
			logger.debug_general(this.label + "sendGroup called when not connected");
			throw new NIUnavailableServerException(
					3,
					"All connections disconnected");
		}
	
	    for(int i=0; i<commands.length; i++) {
	    	// All non-blocking commands share one placeholder block from
	    	// NINonBlockCommandTransmissionBlock; nothing here waits for a reply.
	    	ctbMap.put(commands[i].getID(),NINonBlockCommandTransmissionBlock.getInstance());
	    	NICommandID id = commands[i].getID();
	    	// set client token
	    	id.setClientID(clientToken);
			// The returned array holds the same command objects with their response data cleared.
			// A failed send is reported through setException rather than by throwing.
			response[i] = commands[i];
			response[i].setResponseData(null);
			try {
				if (router != null) {
					//a timeout of zero indicates that no timeout was set
					if (recorder.getTimeout() == 0L) {
						router.route(commands[i], channel, BLOCKING_SEND_TIMEOUT);
					} else { 
						router.route(commands[i], channel, Math.min(recorder.getTimeout()/4L, BLOCKING_SEND_TIMEOUT));
					}
				} else {
					channel.send(commands[i]);
				}
	    	} catch (NIUnavailableServerException e) {
	    		logger.error(this.label + "unable to send command: " + commands[i]);
	    		logger.throwable(e);
	    		response[i].setException(e);
	    		ctbMap.remove(commands[i].getID());
	    	}    	
	    }
		return response;
    }
    
	/**
     *
     * <p>
     * Sends the command and waits for its response.
     * </p>
     *
     * @param   command            is the NICommand to send.
     * @param   rccf               the facade the command is sent for
     * @return                    the NICommand response from the server
     * @throws NIServerException
     * @throws NIUnauthorizedServerException    if this class is not allowed to run this NICommand.
     * @throws NIUnsupportedException            if this NICommand is unsupported by the server and the client
     * @throws NIUnavailableServerException        if the server if currently unaccessible by the client for any unknown reason.
     */
     

    public NICommand send( NICommand command,
						   NIReliableCommunicationsClientFacade rccf )
		throws NIServerException, NIUnauthorizedServerException, 
		NIUnsupportedException, NIUnavailableServerException
	{
		return sendImpl(new NICommand[]{command},null, rccf )[0];
    }		
		
    /**
     *
     * <p>
     * Sends the commands and waits for their responses.
     * </p>
     *
     * @param   commands            is an array of NICommand to send.
     * @param   rccf               the facade the commands are sent for
     * @return                    an array of responses from the server.  The command response can then be 
     *                            accessed via the getResponseData() methods in the commands.
     * @throws NIServerException
     * @throws NIUnauthorizedServerException    if this class is not allowed to run this NICommand.
     * @throws NIUnsupportedException            if this NICommand is unsupported by the server and the client
     * @throws NIUnavailableServerException        if the server if currently unaccessible by the client for any unknown reason.
     */
    public NICommand[] sendGroup( NICommand[] commands, NIReliableCommunicationsClientFacade rccf )
	throws NIServerException, NIUnauthorizedServerException, 
		   NIUnsupportedException, NIUnavailableServerException
	{
		return sendImpl(commands,null, rccf);
    }    
    
	/**
     *
     * <p>
     * This method is similar to the sendGroup method,
     * but instead of waiting for the responses, it will return immediately.
     * </p>
     *
     * <p>
     * Need to check the status field of each command to see if any have failed
     * </p>
     *
     * @param   commands            is an array of NICommand to send.
     * @param   rccf               the facade the commands are sent for
     * @return the sent commands, with the exception set on those that could not be sent.
     * @throws NIServerException
     * @throws NIUnauthorizedServerException    if this class is not allowed to run this NICommand.
     * @throws NIUnsupportedException            if this NICommand is unsupported by the server and the client
     * @throws NIUnavailableServerException        if the server if currently unaccessible by the client for any unknown reason.
     */
    public NICommand[] sendGroupNonBlock( NICommand[] commands, NIReliableCommunicationsClientFacade rccf )
	    throws NIServerException, NIUnauthorizedServerException, 
	    	   NIUnsupportedException, NIUnavailableServerException
	    	   {
	    		return sendNonBlockImpl(commands,null, rccf);
	    	   }
   
	/**
    *
    * <p>
	* Sends each command on the channel with the same index and waits for the responses.
	* </p>
    *
    * @param   commands            the NICommands to send.
    * @param   rccf               the facade the commands are sent for
    * @return                    the NICommand responses from the servers.
    * @throws NIServerException
    * @throws NIUnauthorizedServerException    if this class is not allowed to run this NICommand.
    * @throws NIUnsupportedException            if this NICommand is unsupported by the server and the client
    * @throws NIUnavailableServerException        if the server if currently unaccessible by the client for a known reason.
    */
   public NICommand[] sendAll( NICommand[] commands, NIReliableCommunicationsClientFacade rccf )
                throws NIServerException, NIUnauthorizedServerException, 
                NIUnsupportedException, NIUnavailableServerException {
           //leverage parts of the send group to make this happen....
		   NITimeoutRecorder recorder = new NITimeoutRecorder(rccf.calculateTimeout(commands[0]) , true);
		   
		    if (! connected)
		    {
		        logger.debug_general(this.label + "sendAll called when not connected");
		        throw new NIUnavailableServerException(3, "All connections disconnected");
		    }
		
			NICommandTransmissionBlock[] ctbs = new NICommandTransmissionBlock[commands.length];
			NIGroupCTB groupCTB = setupGroupCTB(commands, ctbs, rccf);
		
			for(int i=0; i<commands.length; i++) 
			{
				try 
				{
					//don't stick in ctb map or send it if its already had an error on setup. 
					if(!ctbs[i].getSuccess()) {
						ctbMap.put(commands[i].getID(), ctbs[i]);
						// The i-th command goes to the i-th channel, so commands must not
						// outnumber MAX_CHANNELS (2). While connections are being swapped, the old
						// channels are used instead.
						if(status[i] == 1) {
							if(swappingConnections) {
								oldChannels[i].send(commands[i]);
							}
							else {
								channels[i].send(commands[i]); 
							}
						}
						else {
							// A channel not in status 1 gets an immediate null response instead of
							// a send.
							ctbs[i].processResponse(null);
							ctbMap.remove(commands[i].getID());
						}
					}
				} catch (NIUnavailableServerException e) {
					logger.error(this.label + "unable to send command: " + ctbs[i].getCommand());
					logger.throwable(e);
					ctbs[i].processResponse(null);
					ctbMap.remove(commands[i].getID());
				}
			}
			return waitForResponses(groupCTB, ctbs, recorder.getTimeLeft());
   }     

    /**
     *
     * <p>
	 * Sends command to the local host only.
	 * </p>
     *
     * @param   command            is the NICommand to send.
     * @param   rccf               the facade the command is sent for
     * @return                    the NICommand response from the server
     * @throws NIServerException
     * @throws NIUnauthorizedServerException    if this class is not allowed to run this NICommand.
     * @throws NIUnsupportedException            if this NICommand is unsupported by the server and the client
     * @throws NIUnavailableServerException        if the server if currently unaccessible by the client for any unknown reason (including here for not connected to this host).
     */
    public NICommand sendLocal( NICommand command, NIReliableCommunicationsClientFacade rccf )
		throws NIServerException, NIUnauthorizedServerException, 
		       NIUnsupportedException, NIUnavailableServerException
	{
		if(localHostChannel != null) {
			return sendImpl(new NICommand[]{command},localHostChannel, rccf )[0];
		}
		else {
			logger.debug_general(this.label + "sendLocal called when not connected to localHost");
			throw new NIUnavailableServerException(3, "No connection to local server");
		}
    }		
    

    /**
     * Sends on the given channel and bypasses findChannel; the peer and plex checks use it to
     * query one specific channel.
     */
    public NICommand sendDirect(NICommand command,
    		NICommunicationClient channel,
			NIReliableCommunicationsClientFacade rccf)
			throws NIServerException, NIUnauthorizedServerException,
			NIUnsupportedException, NIUnavailableServerException {
		return sendImpl(new NICommand[] { command }, channel, rccf)[0];
	}
    
    /**
     * <p>
     * This method is a callback from the NIResponseExecutor.  the response is sent to the block
     * and the blocked threads are released.
     * </p>
     * 
     * @param command the response command
     */
    
    public void processResponse(NICommand command) {
        NICommandID id = command.getID();
        // Removing the CTB means each ID is answered once; a second reply with the same ID finds
        // nothing and is only logged.
        NICommandTransmissionBlock ctb = (NICommandTransmissionBlock)ctbMap.remove(id);
        if (ctb == null) {
		    logger.error(this.label + "no NICTB found for command " + id);        	
        }
        else if (ctb.getStatus() == 1) {
        	ctb.processResponse(command);
        }
        else {
        	logger.error(this.label + "processResponse found NICTB, but it was in an invalid status: " + ctb.statusToString());
        }
    }    
    

	private java.lang.Object eventServiceCreationLock = new java.lang.Object();
    
    /**
     * <p>
     * Returns the NIEventService that can be used to access all the events generated by the storage server to which this client is connected.
     * Returns null if not currently connected.
     * </p>
     *
     * @return NIEventService to use to register and deregister for events
     */
    public NIEventServiceImpl getEventService() 
	{
    	synchronized (eventServiceCreationLock)
    	{
    		// The event service is built lazily and only while connected; before that, null is
    		// returned.
    		if(connected && eventService==null) 
			{
    			NICommunicationClient[] channelArray;
    			// With one channel, a one-element array is passed so the service never sees the
    			// empty second slot.
    			if (numChannels == 2)
    			{
    				channelArray = channels;
    			}
    			else
    			{
    				channelArray = new NICommunicationClient[1];
    				channelArray[0] = channels[0];
    			}
    			
    			eventService = new NIEventServiceImpl(rootRCCF, distributor, channelArray, this.clientToken);
    		}
    	}
		
		return eventService;
    }
    
    /**
     * Returns the connection token of this client connection.
     * @return the connection token of this client, a null if not connected...
     */
    public NIClientConnectionToken getClientConnectionToken() {
    	return clientToken;
    }
    
    private Object statusChangeLock = new Object();
    
    /**
     * <p>
     * Called when an underlying channel changes status.
     * </p>
     * @param commClient the channel that was updated
     * @param newStatus the new status.
     */
    public void commClientStatusChanged(NICommunicationClient commClient, int newStatus) 
	{
    	InetAddress addr = null;
        // Status updates from both channels are serialized on statusChangeLock, which
        // getStatusOfConnectionToHMC also takes.
        synchronized (statusChangeLock) {
        	
		    int connectedChannels = 0;
		    boolean sendEvent = false;
		    boolean allDead = true;
		    int hmcNumber = -1;
		    for(int i=0; i < MAX_CHANNELS; i++) 
			{
				if(channels[i] == commClient) {
					// An event is raised only for three transitions: status 4 to 0, status 0 to 1,
					// or any change into 3. The HMC number is the j for which hmc[j] points at
					// this channel, or -1 if no entry does.
					if((newStatus == 0 && 
							status[i] == 4) || 
							(newStatus == 1 && 
							status[i] == 0) || 
							(newStatus == 3 && newStatus != status[i])) 
					{
						sendEvent=true;
						//find hmcNumber
						for(int j=0; j<MAX_CHANNELS; j++) 
						{
							if(hmc[j] == i) 
							{
								hmcNumber = j;
							}
						}
						addr = servers[i];
					}
					status[i] = newStatus;
				}
			    // A channel counts as connected in status 1, 4 or 5, and as alive in any status
			    // but 3.
			    if(status[i] == 1 || 
						status[i] == 4 || 
						status[i] == 5 ) 
				{
					connectedChannels++;
				}
			    if(status[i] != 3) 
				{
			    	allDead=false;
			    }
		    }
		    
		    if(connectedChannels >0) 
			{
		    	// Within this class, connected is only assigned here, so sends are refused until a
		    	// channel has reported a connected status.
		    	connected = true;
		    	haveBeenConnected = true;
		    }
		    else {
		    	connected = false;
		    }
		    
		    if(sendEvent) {
		        NIHMCConnectionStatusChangedEventImpl event;
			    // New status 1 maps to event value 0, status 3 maps to 2, and every other status
			    // maps to 1.
			    if(newStatus == 1) 
				{
			    	event = new NIHMCConnectionStatusChangedEventImpl(hmcNumber,
			    			0, addr);
			    }
			    else if(newStatus == 3) 
				{
			    	event = new NIHMCConnectionStatusChangedEventImpl(hmcNumber,
			    			2, addr);
			    }
			    else {
			    	event = new NIHMCConnectionStatusChangedEventImpl(hmcNumber,
			    			1, addr);			    	
			    }
			    if(distributor != null) 
			    {
			    	distributor.enqueue(event);
			    }
		    }
			    	    
		    // This condition is only logged; no reconnect is started from here.
		    if(!disconnected && allDead && haveBeenConnected) 
			{
				logger.error(this.label + "All connections are in the DEAD state.... most likely the account password changed... need to reconnect");
		    }
        }
    }
    
    public int getStatusOfConnectionToHMC(int hmcNumber) {

    	synchronized (statusChangeLock) {
    		
		    logger.debug_general(this.label + "getStatus of connection, hmcNumber=" + hmcNumber + ", hmc[hmcNumber]=" + 
		    		hmc[hmcNumber] + ", status[hmc[hmcNumber]]=" + status[hmc[hmcNumber]] + ", " + 
		    		"servers[hmc[hmcNumber]]=" + servers[hmc[hmcNumber]]);

		    // hmcNumber is the 0-based HMC index. The result is 0 when the mapped channel is in
		    // status 1 or 4, and 1 otherwise.
		    if(status[hmc[hmcNumber]] == 1 || 
		    		status[hmc[hmcNumber]] == 4) {
				return 0;	
			}
			else {
				return 1;
			}
		}
	}
    
    /**
     * <p>
     * Returns the type of connection being provided.
     * </p>
     * @return the connection type reported by the server
     */
    public int getConnectionType() 
	{
		return this.connectionType;
    }

	public void setPort(int port) {
		this.port = port;
	}
	
	public void setGuiProtocol(NIGuiProtocols guiProtocol) {
		this.guiProtocol = guiProtocol;
	}
	
	public void updateConnectionPassword(String userAccount, String newPassword) {
		// Only a matching user name replaces authInfo. The new object is used by later connects
		// and by getInstance matching.
		if( authInfo.getUsername().equals(userAccount)) {
			authInfo = new NIAuthenticationInfo(userAccount, newPassword);
		}
	}
	
	public void process(NIEvent configEvent) 
	{
		NICommunicationClient[] oldChannelArray = new NICommunicationClient[MAX_CHANNELS];
		int removedChannelIndex = 0;
		boolean delete = false;
		NIEventExecutor dummyEventExecutor = new NIEventExecutor(null) {
			protected NICommunication executeImpl(NICommunication event) {
				return event;
			}
		};
		
		//remove channels from the currently used one.
		if(configEvent instanceof NIPeerDeletedEvent) 
		{
			delete = true;
			NIPeerDeletedEvent event = (NIPeerDeletedEvent)configEvent;
			logger.error(this.label + "processing NIPeerDeletedEvent: " + configEvent);
			//drop the one that corresponds to the removed IP, or if its already not connected, drop second one
			if(revertToAddress == null) 
			{
				InetAddress removedIP = event.getPeerConfiguration().getPrimaryNodeIP();
				if(servers[0] != null && servers[0].equals(removedIP)) 
				{
					//swap them so we can make servers[1] into servers[0] later
					servers[0] = servers[1];
					removedChannelIndex = 0;
				}
				else {
					removedChannelIndex = 1;
				}
			}
			else {
				if(revertToAddress.equals(servers[0])) 
				{
					removedChannelIndex = 1;
				}
				else if(revertToAddress.equals(servers[1])) {
					servers[0] = servers[1];
					removedChannelIndex = 0;
				}
				else {
					logger.error("revertToAddress is not connected:" + revertToAddress);
					//drop the one that corresponds to the removed IP, or if its already not connected, drop second one
					InetAddress removedIP = event.getPeerConfiguration().getPrimaryNodeIP();
					if(servers[0] != null && servers[0].equals(removedIP)) 
					{
						//swap them so we can make servers[1] into servers[0] later
						servers[0] = servers[1];
						removedChannelIndex = 0;
					}
					else {
						removedChannelIndex = 1;
					}
				}
			}
			// After either branch, servers[0] holds the surviving address and servers[1] is
			// cleared, so the forced connect below opens a single channel.
			servers[1] = null;
		}
		else if(configEvent instanceof NIPeerSetEvent) 
		{
			logger.error(this.label + "processing NIPeerSetEvent: " + configEvent);
		}
		else { 
			logger.error(this.label + "unexpected event received... ignoring:" + configEvent);
			return;
		}
		
		try 
		{
			
			//copy across the channels to eventually destroy.  also de-register event/command command handler.
			//deregister intermediate recipients via a dummy event executor That must be restored during connect...
			oldNumChannels = numChannels;
			for(int i=0; i<oldNumChannels; i++) 
			{
				oldChannelArray[i] = channels[i];
				oldChannelArray[i].deregisterListener(eventService);
				oldChannelArray[i].setExecutor(dummyEventExecutor);
				if(delete && i == removedChannelIndex) 
				{
					// Only the channel being removed goes half duplex. The others are just
					// detached from the event service, the router and this listener.
					oldChannelArray[i].goHalfDuplex();
				}
			    oldChannelArray[i].deregisterListener(router);
			    oldChannelArray[i].deregisterListener(this); //don't assume we'll hear any status change updates during this process.
			}
			
			//allow channels to send stuff while connect is fixing every thing... some of these might fail
			this.oldChannels = oldChannelArray;
			// While this flag is set, checkConnection and sendAll work on oldChannels, because
			// connect(true) below rebuilds channels[]. oldChannels and oldNumChannels are both
			// filled in before the flag goes up.
			swappingConnections = true;

			//now attempt to reconnect
			connect(true); 
			//no longer swapping out the connections
			swappingConnections = false;
			
			NICommunicationClient[] channelArray;
			if (numChannels == 2)
			{
				channelArray = channels;
			}
			else
			{
				channelArray = new NICommunicationClient[1];
				channelArray[0] = channels[0];
			}
			
			// An existing event service is repointed to the new channels and token.
			if(eventService != null) 
			{
				eventService.update(channelArray, clientToken);
			}
			
			//create a clean up thread.  This will wake up later and disconnect the old connections.
			NICCTerminatorThread thread = new NICCTerminatorThread(oldChannelArray, oldNumChannels);
			thread.start();
		}
		catch (NIAuthenticationFailureException e) 
		{
			logger.error(this.label  + "authentication failure when trying to reconnect after domain change");
			logger.throwable(e);
			swappingConnections = false;
			new NICCTerminatorThread(oldChannelArray, oldNumChannels).start();
		}
		catch (NIUnavailableServerException e) 
		{
			logger.error(this.label  + "unavailable server exception when trying to reconnect after domain change");
			logger.throwable(e);
			swappingConnections = false;
			new NICCTerminatorThread(oldChannelArray, oldNumChannels).start();
		}
	}
	
	private Collection terminatorThreads = Collections.synchronizedCollection(new Vector());
	private class NICCTerminatorThread extends Thread {
		private NICommunicationClient[] oldChannelArray;
		private int oldNumChannels;
		public NICCTerminatorThread(NICommunicationClient[] oldChannelArray, int oldNumChannels) {
			super("NICCTerminatorThread");
			this.oldChannelArray = oldChannelArray;
			this.oldNumChannels = oldNumChannels;
		}

		public void run() 
		{
			// The thread registers itself only once it is running and removes itself after closing
			// the channels, so disconnect() interrupts only the threads that are still waiting.
			terminatorThreads.add(this);
			try {
				// Old channels are kept open for 7,800,000 ms (130 minutes) before they are
				// closed. An interrupt from disconnect() ends the wait early, and the channels are
				// then closed straight away.
				sleep(7800000L);
			} catch (InterruptedException e) {
				logger.error(label  + "interrupted while waiting to disconnect");
				logger.throwable(e);
			}
			for(int i=0; i<oldNumChannels; i++) 
			{
				oldChannelArray[i].disconnect();
			}
			terminatorThreads.remove(this);
		}
	}
	
	private InetAddress revertToAddress = null;
	public void setRevertToAddress(InetAddress addr) {
		logger.debug_general(label + " setRevertToAddress called with address: " + addr);
		// A loopback address is converted the same way getInstance converts HMC addresses, so that
		// it can equal an entry of servers.
		if(addr.isLoopbackAddress()) {
			InetAddress temp = getLocalHostAddress();
			if(temp != null) {
				logger.debug_general("converted " + addr + " to " + temp);
				addr = temp;
			}
		}
		this.revertToAddress = addr;
	}
	public InetAddress getRevertToAddress() {
		return this.revertToAddress;
	}
	
	public InetAddress[] getHMCsAddress(){
		InetAddress[] addrs = new InetAddress[MAX_CHANNELS];
		if(addrs.length >= 2) {
			// Addresses are ordered by HMC number, not by channel slot.
			addrs[0] = servers[hmc[0]];
			addrs[1] = servers[hmc[1]];
		}
		return addrs;
	}
	
	public String getClientLabel(){
		return label;
	}
	
	/**
	 * Gives the log text for connect results; any other code prints the unknown text.
	 */
	static String resultToString(int rc)
	{
		String resultString;
		
		switch(rc)
		{
			case 0:
				resultString = "NIServices.CONNECTION_SUCCESSFUL";
				break;
			case 1:
				resultString = "NIServices.CONNECTION_ESTABLISHED_WITH_ONE_SERVER_ONLY";
				break;
			case 3:
				resultString = "NIServices.CONNECTION_FAILED";
				break;
			case 4:
				resultString = "NIServices.CONNECTION_FAILED_INVALID_PEERS";
				break;
			default:
				resultString = "UNKOWN RESULT!";
				break;
		}
		return resultString;
	}

	/**
	 * Change the internal network status of the channel to the given HMC.
	 * @param status the new internal network status
	 * @param hmcIndex the HMC number index into the hmc array
	 * 
	 */
	public void changeInternalNetworkStatus( int status, int hmcIndex )
	{
		if(router != null) 
		{
			// hmcIndex is 0-based and is mapped through hmc to the channel.
			router.changeInternalNetworkStatus(channels[hmc[hmcIndex]], status);
			logger.debug_general("The internal network status for hmc "
					+ hmcIndex + " is changed to be " + status);
		}        
	}

	/**
	 * Check the command's address to see whether it is meant for specific HMC1 or HMC2
	 * @param command
	 * @return 1 for HMC1, 2 for HMC2, -1 if the command is not for a specific HMC
	 */
	private int isSpecificHMCCommand(NICommand command){
		int hmcIndex = -1;
		if(command != null 
			&& command.getAddress() != null
			&& command.getAddress().getDestinationAddress() != null) 
		{
			String essServerName = command.getAddress().getDestinationAddress().getEssServerName();
			if("HMC1".equals(essServerName))
			{
				hmcIndex = 1 ;
			}
			else if ("HMC2".equals(essServerName))
			{
				hmcIndex = 2 ;
			}
		}
		return hmcIndex ;
	}
	
	/**
	 * If command is not specific with a HMC, just return null that primary channel is being chosen.
	 * If command is only for HMC1, HMC1 is being chosen as the channel.
	 * If command is only for HMC2, HMC2 is being chosen as the channel. 
	 * @param command
	 * @return the channel to the requested HMC, or null
	 */
	private NICommunicationClient findChannel(NICommand command){
		boolean connectDual = (this.numChannels == 2) 
				&& this.status[0] == 1 
				&& this.status[1] == 1 ;
		if(connectDual){ //if there is only one connection, just ignore the specific hmc info in the command if there's any
			int hmcIndex = this.isSpecificHMCCommand(command);			
			if(hmcIndex != -1)
			{	
				// isSpecificHMCCommand returns 1 or 2, so subtracting one gives the hmc index. For
				// example, HMC2 with hmc = {1, 0} selects channels[0].
				return channels[hmc[hmcIndex-1]];
			}
		}
		return null ;
	}
	
}
