package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.AESCrypt;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

public class Session implements SessConst, GlobalConst, RCConst {
   /**
    * Set only through setSessID. It is used to tag trace output.
    */
   private long sessID;

   // Communications control block
   private CommTcpip commCB;

	// Identifiers
	private String srvServerName;
	private String serverType;
	private String permPlatform;
	private String fromNode;
	private String fromOwner;
	private String owner;
	private String machineName;
	private String userid;

	// Connection information
	private int tcpDPort;
	private int agentPort;

	// Communications method
	private short idType;
	private short sessType;
	private short commMethod;

	// Matching characters
	private short matchMethod;
	private char anyMatchChar;
	private char exactMatchChar;

	// Session password
	private String sessPassword;

	// Function map
	private byte browserFuncMap[];
	private short version;

	// Server information
	private java.util.Date serverDateTime;
	private int serverVer;
	private int serverRel;
	private int serverLev;
	private int serverSubLev;
	private short serverCharSet;
	private byte serverFuncMap[];

	// Client information
	private String agentPlatformName;
	private int agentPathMax;
	private int agentNameMax;
	private int agentVolumeNameMax;
	private int agentFSNameMax;
	private char agentDirDelimiter;
	private char agentVolDelimiter;
	private char agentNDSDelimiter;
	private char agentServerDelimiter;
	private short agentCharSet;
	private boolean casePreserving;
	private boolean caseInsensitive;
	private boolean useDriverLetters;
	private byte agentFuncMap[];

	private boolean useFsName;
	private boolean win32LocalSystemAcct;

	// Cluster
	private boolean isClusterEnabled;

	// NAS
	private boolean isNasEnabled;

	private boolean isWin2000;

	// Last date/time of access
	private java.util.Date lastAccess;

	// Miscellaneous
	private short regMethod;
	private short compression;
	private short encryption;
	private short archDel;
	private short backDel;
	private short disasterBackDel;
	private boolean isUnicode;

	// Proxy
    private boolean proxyState;
    private String authNodeName;

	// Local Backupset
	private boolean      isLocalBackupset;

	// Encryption key
	private short encKeyStatus;
	private short sessKeyType;
	private byte sessKey[];

	// session state
	public short sessState = 0;
	/**
	 * Set when a write returns -60, when commClose fails in sessTerminate, or through sessSetBool
	 * type 31. Cleared by a successful sessInit or sessOpen.
	 */
	public boolean sessCommError;
	private boolean previousLogin;
	private short authorityLevel;
	private byte authentication;
	private byte authUsed;
	private boolean authThruApi;

	 // System Administrator
	 private String SAName;
	 private String SAType;
	 private int SAVer;
	 private int SARel;
	 private int SALev;
	 private int SASubLev;

	 // LAN-Free Support
	 private boolean	isLanFreeMode;


	/**
	 * sessCtor - the Session constructor 
	 *
	 * @param host		- the hostname of the server connected with.
	 * @param tcpDPort	- the TCP data port to connect to.
	 * 
	 * @exception IOException	 
     * @exception SocketException	 
	 * @exception UnknownHostException
	 * @exception IllegalArgumentException
	 */
	public Session(String host, int tcpDPort)
         throws IOException, SocketException, UnknownHostException, IllegalArgumentException {
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) 
			DFcgTrace.trPrintf("Session (Session): Session State => " + sessState);

		// Initialize unknown values
		sessType = 4;
		idType = 4;

		// Allocate space for strings
		srvServerName = new String("");
		serverType = new String("");
		permPlatform = new String("");
		fromNode = new String("");
		fromOwner = new String("");
		owner = new String("");
		sessPassword = new String("");
		agentPlatformName = new String("");

		// Set tcpDPort
		this.tcpDPort = tcpDPort;

		// Set match method
		matchMethod = 1;

		//Construct the browserFuncMap.
		browserFuncMap = new byte[16];
		for (int i = 0; i < clientCapabilityTable.length; i++) {
			int capability = clientCapabilityTable[i];
			// Each capability number selects a byte (number >> 3) and a mask entry (number & 7).
			// For example, capability 26 sets mask entry 2 in byte 3. Sixteen bytes hold
			// capabilities 0 to 127; a larger number in the table throws
			// ArrayIndexOutOfBoundsException.
			browserFuncMap[(capability >> 3)] |=
				dsmMaskTable[capability & 7];
		}

		// If the AES provider is not loaded, encryption cannot be
		// supported for this session, so reset the browserFuncMap bit.
		if (!AESCrypt.providerLoaded)
			browserFuncMap[3] &= (~dsmMaskTable[1]);
 
		// Open channel
		commCB = new CommTcpip(tcpDPort, host);
	}  

	public final long getSessID() {
		return sessID;
	}
	
	/**
	 * Check if the client is attached to an downlevel level server. The downlevel level is specified by ver,rel,lev,or sublev.
	 *
	 * @param ver Version level.
	 * @param rel Releae level.
	 * @param lev Build level.
	 * @param sublev Sub level.
	 * @return bool True if it's attached to a downlevel level. or false on the other hand.
	 */
	public boolean isServerDownLevel(short ver, short rel, short lev, short sublev) {
		// Version comparison.
		if (serverVer < ver) return true;
		else if (serverVer > ver) return false;
		// Release comparison.
		if (serverRel < rel) return true;
		else if (serverRel > rel) return false;
		// Build comparison
		if (serverLev < lev) return true;
		else if (serverLev > lev) return false;
		// Sub level comparison.
		if (serverSubLev < sublev) return true;
		else if (serverSubLev > sublev) return false;
		// The levels are equal, so the server is not down level.
		return false;
	}

	/*
	 * sessCheckConnTarget - prepare for connecting to the same server but possibly a different port. 
	 * 1) Check if new port matches current port
	 * 2) close current connection
	 * 3) connect on new port
	 *
	 *  Parameters: None
	 * 	Returns 0 iff successful or error code
	 */
	public short sessCheckConnTarget() {
		short	result = 0;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
			DFcgTrace.trPrintf("Session (sessCheckConnTarget): Entering", sessID);
		}

		try {
			// The connection is rebuilt only when the open socket's port differs from tcpDPort. If
			// the ports already match, 0 is returned and nothing is touched.
			if (tcpDPort != ((CommTcpip) sessGetCommt()).getTcpPort()) {
				// close the previous connection.
				result = ((CommTcpip) sessGetCommt()).commClose();
				if (result != 0) {
			    	// A failed close stops here and does not reopen, so the session is left
			    	// without the new connection.
			    	return -60;
				}

				// and reopen the commCB. 
				result = commCB.commOpen(tcpDPort);
			}
		} catch (NullPointerException npe) {
			// previous socket is closed, commOpen a new socket
			result = commCB.commOpen(tcpDPort);
		} catch (Exception e) {
			System.out.println(sessID);
			System.out.println("   *** in sessCheckConnTarget " + e);
			result = -60;
		}
      
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
	    	DFcgTrace.trPrintf("Session (sessCheckConnTarget): Exiting", sessID);
		}
		return result;
	}

	/**
	 * sessClose()
	 * 
	 * Close the communication and other associated resources of the session.
	 * Also send disconnect to server.
	 * 
	 * @return 0 or an error code; 181 on a transition error.
	 */
	public short sessClose(long sessID) {
		short	nextState[] = new short[1];

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
	    	DFcgTrace.trPrintf("Session (sessClose): Entering", sessID);
		}

		// Get the next state.
		nextState[0] = sessTransition[4][sessState];

		// No tran
		if (nextState[0] == 4) {
	    // No state change is required.
	    if (sessState != 4)
				// If we are in transition error now, no further change.
				sessState = nextState[0];
	    
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
			DFcgTrace.trPrintf("Session (sessClose): Session State => " + sessState, sessID);
		}

		return 181;
		}

		// Here we send a disconnect message and ignore any errors
		if (!sessCommError && (sessState == 2 || sessState == 3)) {
			byte[] disconnGenOutput;
			VerbDiDisconnect diDisconnect = new VerbDiDisconnect();
			disconnGenOutput = diDisconnect.getVerb(sessID);

			sessSendVerb(true, disconnGenOutput);
		}

		// Terminate the session.
		sessState = nextState[0];
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
			DFcgTrace.trPrintf("Session (sessClose): Session State => " + sessState, sessID);
		}

		short rc;
		rc = sessTerminate();
	    
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
			DFcgTrace.trPrintf("Session (sessClose): Exiting", sessID);
		}

		return rc;
	}

	/**
	 * Copy a function map from the given buffer to the given func map, replacing 
	 * the current FuncMap.
	 * 
	 * @param byte_type     -   The given type of the functionmap.
	 * @param funcMap	-   The buffer of which the funcMap come from.
	 */
	public void sessCopyFuncMap(short byte_type, byte[] funcMap) {

		switch(byte_type) {

		// The array is stored by reference, not copied. Later sessResetFuncMap calls change the
		// caller's buffer, and a null argument leaves the map null.
		case 41: agentFuncMap = funcMap; 
		   break;
		case 49: serverFuncMap = funcMap;                                      
		   break;
		default: if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
					DFcgTrace.trPrintf("Session (sessCopyFuncMap): invalid request type:" + byte_type, sessID);
		   return;
		}  /* endswitch */
	} 

	/**
	 * Public routine to get a boolean type from the session 
	 * 
	 * @param bool_type		-	The value that requested.
	 * 
	 * @return bool value get from the session here
	 */
	public boolean sessGetBool (short bool_type) {
		switch (bool_type) 
		{
			case 89:        return isLocalBackupset;        
			case 88:        return proxyState;              
			case 86:        return authThruApi;             
			case 81:        return isClusterEnabled;
			case 85:        return isNasEnabled;
			case 84:        return isWin2000;
			case 82:        return win32LocalSystemAcct;
			case 80:        return useFsName;             
			case 79:        return isUnicode;
			case 64:        return useDriverLetters;
			case 63:        return caseInsensitive;
			case 62:        return casePreserving;
			case 37:        return previousLogin;               
			case 31:        return sessCommError;
			case 90:        return isLanFreeMode;
			default:    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
							DFcgTrace.trPrintf("Session (sessGetBool): invalid request type:" + bool_type, sessID);
			break;
		}  /* endswitch */

		// An unknown type returns false, which looks the same as a real false value. Only the
		// trace shows the bad request.
		return false;
	}

	/**
	 * Get a byte from the session
	 * 
	 * 
	 * @param byteType	- The byte (value) requested
	 * 
	 * @return byte - the requested value
	 */
	public byte sessGetByte (short byteType) {
		switch(byteType) {

		case 16:       return authentication;
		case 83:       return authUsed;
		default:  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
						DFcgTrace.trPrintf("Session (sessGetByte): Invalid request type:" + byteType, sessID);
		  break;
		}  /* endswitch */

		return 0;
	}

	/**
	 * Public routine to get a char-type value from the session. 
	 * 
	 * @param char_type		-	The value that requested.
	 * 
	 * @return char - the requested value
	 */
	public char sessGetChar (short char_type) {
		switch(char_type) {
	
		case 1:       return anyMatchChar;
		case 2:       return exactMatchChar;
		case 58:      return agentDirDelimiter;
		case 59:      return agentVolDelimiter;
		case 60:      return agentNDSDelimiter;
		case 61:      return agentServerDelimiter;
		default:  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
						DFcgTrace.trPrintf("Session (sessGetChar): Invalid request type:" + char_type, sessID);
			break;
		}  /* endswitch */

		return '\0';
	}

	/**
	 * getCommt - returns the communications control block
	 */
	public final Object sessGetCommt() {
		  return commCB;
	}

	/**
	 * Get a date from the Session.
	 * 
	 * @param date_type		-	The value that requested.
	 * 
	 * @return Date - the requested value
	 */
	public java.util.Date sessGetDate(short date_type) {
		// For an unknown type the caller gets a new Date, that is, the current time, not null. The
		// valid types return the stored reference, which is null until set.
		java.util.Date x = new java.util.Date();
	
		switch(date_type) {
	
			case 27:  x = serverDateTime;
			   break;
			case 30:  x = lastAccess;
			   break;
			default:     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
							DFcgTrace.trPrintf("Session (sessGetDate): Invalid request type:" + date_type, sessID);
			   break;
		}  /* endswitch */

		return x;
	}

	/**
	 * Get a FuncMap from the Session.
	 * 
	 * @param funcMapType		-	The value that requested.
	 * 
	 * @return byte[] - the requested function map, or null for an invalid type
	 */
	public byte[] sessGetFuncMap(short funcMapType) {
		// The live array is returned, not a copy. agentFuncMap and serverFuncMap are null until an
		// identify response or sessCopyFuncMap sets them.
		byte  x[] = null;

		switch(funcMapType) {
			case 48: x = browserFuncMap;
			   break;
			case 41:  x = agentFuncMap;
			   break;
			case 49:  x = serverFuncMap;                                      
			   break;
			default: if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
								DFcgTrace.trPrintf("Session (sessGetFuncMap): Invalid request type:" + funcMapType, sessID);
			   break;
		}  /* endswitch */

		return x;
	}

	/**
	 * Get the integer-type value from the session.
	 * 
	 * @param int_type		-	The value that requested.
	 * 
	 * @return int - the requested value
	 */
	public int sessGetInt(short int_type) {
		// -1 means an unknown type. A stored value of -1 would look the same.
		int result = -1;

		switch(int_type) {

		case 54:       result = agentPathMax;
		   break;
		case 55:       result = agentNameMax;                                
		   break;
		case 56:       result =  agentVolumeNameMax;
		   break;
		case 57:       result =  agentFSNameMax;                               
		   break;
		default:  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
				  DFcgTrace.trPrintf("Session (sessGetInt): Invalid request type:" + int_type, sessID);
		   break;
		}

		return result;
	}

	/**
	 * This function get the next state value to which session would go according to the session
	 *		transition table.
	 *
	 * @param event The session event which requested.
	 * @param nextState The next state to which transit due to the event.
	 *
	 * @return              0 or 181 on a transition error
	 */
	public short sessGetNextState(short event, short[] nextState) {

		// This only looks up the next state. Unless the result is transition error (4), sessState
		// is unchanged and the caller must apply the result with sessSetNextState. nextState needs
		// at least one element.
		nextState[0] = sessTransition[event][sessState];

		// Any move into state 4 sets it immediately and returns 181. Once in state 4 the session
		// stays there on every event handled this way.
		if (nextState[0] == 4) {
			// No state change is required.
			if (sessState != 4) // If we are in transition error now, no further change.
				sessState = nextState[0];
		    // We are changing to transition error at this moment.
		    return 181;
		   }

		return 0;
	}

	/**
	 * Get the port value from the session  
	 * 
	 * @param port_type	-	The value that requested.
	 * 
	 * @return int	- the requested value
	 */
	public int sessGetPort(short port_type) {
		int p = -1;

		switch(port_type) {
			case 50:    p = agentPort;
				break;
			case 51:    p = tcpDPort;
				break;
			default:   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
						DFcgTrace.trPrintf("Session (sessGetPort): Invalid request type:" + port_type, sessID);
			break;
		}  /* endswitch */

		return p;
	}

	/**
	 * Get ADSMServer version level values.   
	 *
	 *		@param	v  Receives the version, release, level and sublevel of the ADSMServer
	 */
	public void sessGetServerLevel(int[] v) {
		v[0] = serverVer;
		v[1] = serverRel;
		v[2] = serverLev;
		v[3] = serverSubLev;
	}

	/**
	 * Get SysAdmin version level values.
	 *
	 *		@param	v  Receives the version, release, level and sublevel of the SysAdmin
	 */
	public void sessGetSALevel(int[] v) {
		v[0] = SAVer;
		v[1] = SARel;
		v[2] = SALev;
		v[3] = SASubLev;
	}
	
	
	/**
	 * sessGetSessKey - get the current session key value
	 *
	 * Parameters: none
	 * Returns:
	 *	the session key
	 */
	public final byte[] sessGetSessKey() {
	    // Returns the stored array itself. This may be null if no key has been set.
	    return sessKey;
	}
  
	/**
	 * Public routine to get a short-type value from the session. 
	 * 
	 * @param short_type		-	The value that requested.
	 * 
	 * @return short - the requested value
	 */
	public short sessGetShort(short short_type) {
	   // -1 for an unknown type. This cannot be told apart from a stored -1.
	   short s = -1;

	   switch(short_type)  {
		case 12:         s = matchMethod;
		   break;
		case 22:         s = idType;
		   break;
		case 26:         s = commMethod;
		   break;
		case 18:         s = version;
		   break;
		case 19:         s = sessType;
		   break;
		case 10:         s = serverCharSet;
		   break;
		case 52:         s = agentCharSet;
		   break;
		case 23:         s = encKeyStatus;
		   break;
		case 20:         s = compression;
		   break;
		case 21:         s = regMethod;
		   break;
		case 13:         s = archDel;
		   break;
		case 14:         s = backDel;
		   break;
		case 15:         s = disasterBackDel;
		   break;
		case 11:         s = encryption;
		   break;
		case 32:         s = sessState;
		   break;
		case 66:         s = authorityLevel;
		   break;
		case 87:         s = sessKeyType;
		   break;
		default:     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
						DFcgTrace.trPrintf("Session (sessGetShort): Invalid request type:" + short_type, sessID);
					}
		   break;
		}  /* endswitch */

		return s;
	}

	/**
	 * Get the String-type value from the session.
	 *
	 * @param string_type		-	The value that requested.
	 *
	 * @return string - the requested value
	 */
	public java.lang.String sessGetString(short string_type) {
		// null is returned for an unknown type and also for a valid type that was never set.
		java.lang.String retval = null;
	
		switch(string_type) {
			case 8:         retval = owner;
			   break;
			case 33:        retval = serverType;
			   break;
			case 34:        retval = srvServerName;
			   break;
			case 35:        retval = permPlatform;
			   break;
			case 53:        retval = agentPlatformName;
			   break;
			case 38:        retval = fromNode;
			   break;
			case 39:        retval = fromOwner;
			   break;
			case 65:        retval = machineName;
			   break;
			case 67:        retval = userid;
			   break;
			case 93:        retval = authNodeName;
			   break;
			case 92:        retval = SAName;
			   break;
			case 91:        retval = SAType;
			   break;
			default:  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) 
						DFcgTrace.trPrintf("Session (sessGetString): Invalid request type:" + string_type, sessID);
			   break;
		}  /* endswitch */

		return retval;
	}

	/*
	 * To initialize the session. Moves the session to the next state for the init event.
	 *
	 * Returns: s - return code value
	 */
	public short sessInit() {

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
	    	DFcgTrace.trPrintf("Session (sessInit): Entering", sessID);
		}

		// -60 is returned without a channel, before any state change.
		if (commCB == null) {
	    	return -60;
		}

		short	nextState;
      
		// Get the next state.
		nextState = sessTransition[0][sessState];

		if (nextState == 4) {
	    	// If the session is already undergoing tranErr, no further action required.
	    	if (sessState != 4) {
			// If we are in transition error now, no further change.
				sessState = nextState;
	    	// We are changing to transition error at this moment.
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
					DFcgTrace.trPrintf("Session (sessInit): Session State => " + sessState, sessID);
				}
			}

	    	return 181;
		}
      
		sessCommError = false;
		sessState = nextState;
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
			DFcgTrace.trPrintf("Session (sessInit): Session State => " + sessState, sessID);
		}
      
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
	    	DFcgTrace.trPrintf("Session (sessInit): Exiting", sessID);
		}

		// Return error OK.
		return 0;
	}

	/**
	 * sessIsInit - check if session is initialized
	 *
	 *  Parameters: none
	 *  Returns:
	 *		TRUE iff the session is in INITIALIZED state
	 *		FALSE otherwise
	 */
	public boolean sessIsInit() {

		if (sessState == 1) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * sessIsOpened - determine if session is opened
	 *
	 *  Parameters: None
	 * 	Returns:
	 *			TRUE  iff the session is in CONNECTED state.
	 *			FALSE otherwise.
	 */
	public boolean sessIsOpened() {

		if (sessState == 2) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * sessIsSignedOn - determine if session is signed on.
	 *
	 *  Parameters: None
	 * 	Returns:
	 *			TRUE iff the session is in SIGNON state.
	 *			FALSE otherwise.
	 */
	public boolean sessIsSignedOn() {

		if (sessState == 3) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * sessIsTransErr - determine if session is in transition error.
	 *
	 *  Parameters: None
	 * 	Returns:
	 *		TRUE iff the session is in TRANERR state.
	 *		FALSE otherwise.
	 */
	public boolean sessIsTransErr() {

		if (sessState == 4) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * sessIsUninit - check if session is is unitialized
	 *
	 *  Parameters: none
	 *  Returns:
	 *		TRUE iff the session is in UNINIT state
	 *		FALSE otherwise
	 */
	public boolean sessIsUninit() {

		if (sessState == 0) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * sessOpen - Open a session and set the opened state
	 * 
	 * This function will do the following:
	 * 1) if there is no commCB, return a communication error
	 * 2) if the open event is not allowed in the current state, return a transition error
	 * 3) open channel and set the next state
	 */
	public short sessOpen() {
		short RC;

		short	nextState;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
	    	DFcgTrace.trPrintf("Session (sessOpen): Entering", sessID);
		}

		if (commCB == null) {
	    	return -60;
		}
		                                   
		// Get the next state.
		nextState = sessTransition[1][sessState];

		// No tran
		if (nextState == 4) {
			// No state change is required.
			if (sessState != 4) {
				// If we are in transition error now, no further change. 
				sessState = nextState;
			}
	    	// We are changing to transition error at this moment.
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
				DFcgTrace.trPrintf("Session (sessOpen): Session State => " + sessState, sessID);
			}

	    	return 181;
		}

		// The session channel opens on agentPort, not on tcpDPort. tcpDPort is used only by
		// sessCheckConnTarget. If the open fails, that return code is passed back and sessState is
		// left unchanged.
		if ((RC = commCB.commOpen(agentPort)) != 0) {
	    	return RC;
		}
             
		sessState = nextState;
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
			DFcgTrace.trPrintf("Session (sessOpen): Session State => " + sessState, sessID);
		}
	    
	    sessCommError = false;
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
	    	DFcgTrace.trPrintf("Session (sessOpen): Exiting", sessID);
		}

		// Return error OK.
		return 0;
	}

	/**
	 * Receive a verb from the socket
	 *
	 */
	public BufferedInputStream sessRecvVerb() throws IOException {
	    // Requires a channel. commCB is non-null only when construction succeeded.
	    return commCB.getVerbFromSocket();
	}         

	/**
	 * Reset a bit in a function map.
	 * 
	 *		@param byte_type The type of the function map.
	 * 		@param function_bit The bit to be reset.
	 */
	public void sessResetFuncMap(short byte_type, short function_bit) {
		byte  x[] = {};

		switch(byte_type) {
			case 48:   x = browserFuncMap;
			   break;
			case 41:  x = agentFuncMap;
			   break;
			case 49:  x = serverFuncMap;                                      
			   break;
			default: if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
								DFcgTrace.trPrintf("Session (sessResetFuncMap): Invalid request type:" + byte_type, sessID);
			   return;
		}  /* endswitch */

		// Bit 25 clears mask entry 1 in byte 3, the same bit the constructor clears when the AES
		// provider is missing. This changes the stored array in place, and that array is shared
		// with whoever supplied it.
		x[function_bit>>3] &= ~dsmMaskTable[function_bit & 7];

		return;
	}
	 
	/**
	 * sessSendVerb - send the verb to the server. 
	 * 
	 *  Parameters:
	 *		byte[]   verb- The message to be send. 
	 * 
	 *	Returns: return code value
	 */
	public short sessSendVerb(boolean sync, byte[] verb) {

	   int RC;

	   // Send verb through channel
	   if ((RC = commCB.commWrite(sync, verb)) == -60) {
			// Mark that there is an error in commuication.
			sessCommError = true;
	   }

	   return (short) RC;

	}

	/**
	 * Set a boolean type into the session.
	 * 
	 *		@param bool_type	- The integer-type of the session value to be set.
	 * 		@param value		- the boolean value to be set to the Session.
	 */
	public void sessSetBool(short bool_type, boolean value) {

		switch(bool_type) {
			case 89:        isLocalBackupset = value;
				break;
			case 88:        proxyState = value;
				break;
			case 86:        authThruApi = value;
				break;
			case 81:        isClusterEnabled = value;
				break;
			case 85:        isNasEnabled = value;
				break;
			case 84:        isWin2000 = value;
				break;
			case 82:        win32LocalSystemAcct = value;
				break;
			case 80:        useFsName = value;
				break;
			case 79:        isUnicode = value;
				break;
			case 64:        useDriverLetters = value;
				break;
			case 63:        caseInsensitive = value;
				break;
			case 62:        casePreserving = value;
				break;
			case 37:        previousLogin = value;
				break;
			case 31:        sessCommError = value;
				break;
			case 90:        isLanFreeMode = value;
				break;
			default:    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
								DFcgTrace.trPrintf("Session (sessSetBool): Invalid request type:" + bool_type, sessID);
				break;
		}  /* endswitch */

		return;
	}

	/**
	 * Set a byte into the session
	 * 
	 *		@param byteType	- The integer-type of the session value to be set.
	 * 		@param value	- The byte as value to be set.
	 */ 
	public void sessSetByte(short byteType, byte value) {

		switch(byteType) {

		case 16:   authentication = value;
			break;
		case 83:   authUsed = value;
			break;
		default:     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
								DFcgTrace.trPrintf("Session (sessSetByte): Invalid request type:" + byteType, sessID);
			break;
		}  /* endswitch */

		return;
	}

	/**
	 * Set a char type into the session
	 * 
	 *		@param char_type	- The integer-type of the session value to be set.
	 * 		@param value	- the char value to be set to the Session.
	 */
	public void sessSetChar(short char_type, char value) {

		switch(char_type) {

			case 1:           anyMatchChar = value;
			   break;
			case 2:           exactMatchChar = value;
			   break;
			case 58:          agentDirDelimiter = value;
			   break;
			case 59:          agentVolDelimiter = value;
			   break;
			case 60:          agentNDSDelimiter = value;
			   break;
			case 61:          agentServerDelimiter = value;
			   break;
			default:  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
								DFcgTrace.trPrintf("Session (sessSetChar): Invalid request type:" + char_type, sessID);
			   break;
		}  /* endswitch */

		return;
	}

	/**
	 * Set a date to the Session
	 * 
	 *		@param date_type		- The integer-type of the session value to be set.
	 * 		@param value			the Date value to be set to the Session.
	 */
	public void sessSetDate(short date_type, java.util.Date value) {

		switch(date_type) {

			case 27:  serverDateTime = value;
			   break;
			case 30:  lastAccess = value;
			   break;
			default:     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
								DFcgTrace.trPrintf("Session (sessSetDate): Invalid request type:" + date_type, sessID);
			   break;
		}  /* endswitch */

		return;
	}

	/**
	 * Public routine to set an integer-type value to the session. 
	 * 
	 *		@param int_type		- The integer-type of the session value to be set.
	 * 		@param value			the int value to be set to the Session.
	 */
	public void sessSetInt(short int_type, int value) {

		switch(int_type) {

		case 54:       agentPathMax = value;
		   break;
		case 55:       agentNameMax = value; 
		   break;
		case 56:       agentVolumeNameMax = value;
		   break;
		case 57:       agentFSNameMax = value; 
		   break;
		default: if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
						DFcgTrace.trPrintf("Session (sessSetInt): Invalid request type:" + int_type, sessID);
		   break;
		}  /* endswitch */

		return;
	}

	/**
	 * This function set the next state value provided to the session.
	 *
	 * @param nextState The next state to be set to.
	 * 
	 * @return 0
	 */
	public short sessSetNextState(short nextState) {
		// The transition table is not consulted, so any value, including ones outside 0 to 4, is
		// accepted and 0 is always returned.
		sessState = nextState;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
			DFcgTrace.trPrintf("Session (sessSetNextState): Session State => " + sessState, sessID);
		}
        return 0;
	}

	/**
	 * Copies the identify response into the session through the typed setters. Null strings keep
	 * their earlier values. Both function maps are stored by reference, so a null map here
	 * replaces the earlier one.
	 */
	public void sessSetObjDiIdentifyResp(ObjDiIdentifyResp x) {

		sessSetShort((short) 18, x.version);
		sessSetDate((short) 27, x.serverDateTime);
		sessSetString((short) 34, x.serverName);
		sessSetString((short) 33, x.serverType);

		sessSetServerLevel(x.serverVer, x.serverRel, x.serverLev, x.serverSubLev);
	
		sessSetString((short) 53, x.agentPlatformName);
	 
		sessSetInt((short) 54, x.agentPathMax);
		sessSetInt((short) 55, x.agentNameMax);
		sessSetInt((short) 56, x.agentVolNameMax);
		sessSetInt((short) 57, x.agentFSNameMax);
	
		sessSetChar((short) 58, x.agentDirDelimiter);
		sessSetChar((short) 59, x.agentVolDelimiter);
		sessSetChar((short) 60, x.agentNDSDelimiter);
		sessSetChar((short) 61, x.agentServerDelimiter);
	
		sessSetBool((short) 62, x.casePreserving);
		sessSetBool((short) 63, x.caseInsensitive);
		sessSetBool((short) 64, x.useDriveLetters);
		sessSetBool((short) 80, x.useFsName);

		// After these two calls the session shares the response's arrays.
		sessCopyFuncMap((short) 41, x.agentFuncMap);
		sessCopyFuncMap((short) 49, x.serverFuncMap);
	
		sessSetChar((short) 1, x.anyMatchChar);
		sessSetChar((short) 2, x.exactMatchChar);
	
		sessSetShort((short) 52, x.agentCharSet);
		sessSetShort((short) 10, x.serverCharSet);

		sessSetString((short) 8, x.owner);
	 
		sessSetString((short) 65, x.machineName);
		sessSetString((short) 93, x.authNodeName);

		sessSetByte((short) 16, x.authentication);

		sessSetBool((short) 82, x.win32LocalSystemAcct);
		sessSetBool((short) 81, x.isClusterEnabled);
		sessSetBool((short) 84, x.isWin2000);
		sessSetBool((short) 85, x.isNasEnabled);
		sessSetBool((short) 88, x.proxyState);
		sessSetBool((short) 89, x.isLocalBackupset);
		
		// SysAdmin information
		sessSetString((short) 92, x.SAName);
		sessSetString((short) 91, x.SAType);
		sessSetSALevel(x.SAVer, x.SARel, x.SALev, x.SASubLev);

        // LAN-Free value
		sessSetBool((short) 90, x.isLanFreeMode);				 
	}

	/**
	 * Applies the sign-on response fields. The platform string is skipped when null.
	 */
	public void sessSetObjDiSignOnResp(ObjDiSignOnResp x) {
		sessSetString((short) 35, x.platform);
		sessSetShort((short) 21, x.regMethod);
		sessSetShort((short) 20, x.compression);
		sessSetShort((short) 11, x.encryption);
		sessSetShort((short) 13, x.archDel);
		sessSetShort((short) 14, x.backDel);
		sessSetShort((short) 15, x.disasterBackDel);
		sessSetShort((short) 66, x.authorityLevel);
		sessSetBool((short) 79, x.isUnicode);
	}

	/**
	 * Public routine to set a port value to the session. 
	 * 
	 * 		@param port_type	- The integer-type of the session value to be set.
	 * 		@param value		- The int value to be set to the Session.
	 */
	public void sessSetPort(short port_type, int value) {
		switch(port_type) {
			case 50:       agentPort = value;
				break;
			case 51:       tcpDPort = value;
				break;
			default: if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
							DFcgTrace.trPrintf("Session (sessSetPort): Invalid request type:" + port_type, sessID);
				break;
		}  /* endswitch */

		return;
	}

	/**
	 * sessSetServerLevel - set the server version level information
	 *
	 *		@param	version  The version of the ADSMServer
	 *		@param	release  The release of the ADSMServer
	 *		@param	level    The level of the ADSMServer
	 *		@param	sublevel The sublevel of the ADSMServer
	 */
	public void sessSetServerLevel(int version, int release, int level, int sublevel) {
		serverVer = version;
		serverRel = release;
		serverLev = level;
		serverSubLev = sublevel;
	}

	/**
	 * sessSetSALevel - set the SysAdmin version level information
	 *
	 *		@param	version  The version of the SysAdmin
	 *		@param	release  The release of the SysAdmin
	 *		@param	level  The level of the SysAdmin
	 *		@param	sublevel The sublevel of the SysAdmin
	 */
	public void sessSetSALevel(int version, int release, int level, int sublevel) {
		SAVer = version;
		SARel = release;
		SALev = level;
		SASubLev = sublevel;
	}

	/**
	 * sessSetSessKey - set the encryption session key
	 *
	 *		@param key		- The encryption key value to be stored here
	 */
	public void sessSetSessKey(byte[] key) {
		// The key array is stored by reference, so later changes by the caller show through
		// sessGetSessKey.
		sessKey = key;
	}

	/**
	 * Public routine to set a short-type value to the session. 
	 * 
	 *		@param short_type		- The integer-type of the session value to be set.
	 * 		@param value			- The short value to be set to the Session.
	 */
	public void sessSetShort(short short_type, short value) {
		switch (short_type) {
		case 12:        matchMethod = value;
		   break;
		case 22:        idType = value;
		   break;
		case 26:        commMethod = value;
		   break;
		case 18:        version = value;
		   break;
		case 19:        sessType = value;
		   break;
		case 10:        serverCharSet = value;
		   break;
		case 52:        agentCharSet = value;
		   break;
		case 23:        encKeyStatus = value;
		   break;
		case 20:        compression = value;
		   break;
		case 21:        regMethod = value;
		   break;
		case 13:        archDel = value;
		   break;
		case 14:        backDel = value;
		   break;
		case 15:        disasterBackDel = value;
		   break;
		case 11:        encryption = value;
		   break;
		// Writing type 32 sets sessState directly and skips the transition table, like
		// sessSetNextState.
		case 32:        sessState = value;
		   break;
		case 66:        authorityLevel = value;
		   break;
		case 87:        sessKeyType = value;
		   break;
		default:     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
								DFcgTrace.trPrintf("Session (sessSetShort): Invalid request type:" + short_type, sessID);
			  break;
		}  /* endswitch */
	}

	/**
	 * Public routine to set a set of strings into the Session. 
	 * 
	 *		@param string_type	- The integer-type of the session value to be set.
	 * 		@param value		- the string value to be set to the Session.
	 */
	public void sessSetString(short string_type, java.lang.String value) {

		// A null value is ignored and the previous string is kept. This is how a response with
		// missing fields leaves earlier values in place.
		if (value == null) {
			return;
		}

		switch(string_type) {

			// Every branch stores a new String built from the value, so the field never shares the
			// caller's instance.
			case 8:         owner = new String(value);
			   break;
			case 33:        serverType = new String(value);
			   break;
			case 34:        srvServerName = new String(value);
			   break;
			case 35:        permPlatform = new String(value);
			   break;
			case 53:        agentPlatformName = new String(value);
			   break;
			case 38:        fromNode = new String(value);
			   break;
			case 39:        fromOwner = new String(value);
			   break;
			case 65:        machineName = new String(value);
			   break;
			case 67:        userid = new String(value);
			   break;
			case 93:        authNodeName = new String(value);
			   break;
			case 92:        SAName = new String(value);
			   break;
			case 91:        SAType = new String(value);
			   break;
			default: if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
							DFcgTrace.trPrintf("Session (sessSetString): Invalid request type:" + string_type, sessID);
			   break;
		}  /* endswitch */

		return;
	}

	/**
	 * Public routine to terminate the session. 
	 * This function closes the channel when the session is in initialized state
	 * and moves the session to the next state.
	 * 
	 *  Parameters: None
	 *  Returns:
	 *		0 or session error code.
	 */
	public short sessTerminate() {

	   short RC = 0;
	   short	nextState;

	   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
	       DFcgTrace.trPrintf("Session (sessTerminate): Entering", sessID);
	   }

	   // Get the next state.
	   nextState = sessTransition[5][sessState];

		// No tran
		if (nextState == 4) {
	   	 // No state change is required.
	   	 if (sessState != 4) {
			// If we are in transition error now, no further.
			sessState = nextState;
		 }
		 // We are changing to transition error at this moment.
	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		DFcgTrace.trPrintf("Session (sessTerminate): Session State => " + sessState, sessID);
	   
		return 181;
		}

		// In initialized state, call commClose anyhow and let the commCB take
		// care of the mess.
		if (sessState == 1) {
			if ((RC = commCB.commClose()) != 0) {
				// mark session communication error
				sessCommError = true;
			}
		}
		                                                         
		// Terminate the session.
		sessState = nextState;

	   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
	   	 DFcgTrace.trPrintf("Session (sessTerminate): Session State => " + sessState, sessID);
	   }
	    
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
	   	 DFcgTrace.trPrintf("Session (sessTerminate): Exiting", sessID);
		}

		return RC;
	}

	/**
	 * Test if the bit is set in the function map. 
	 * 
	 * @param byte_type		-	The type of the functionmap.
	 * @param function_bit		-	The test-bit.
	 * 
	 * @return true/false	-	the requested value.
	 */
	public boolean sessTestFuncMap(short byte_type, short function_bit) {
		byte  x[] = {};

		switch(byte_type) {

			case 48:  x = browserFuncMap;
			   break;
			case 41:  x = agentFuncMap;
			   break;
			// A local backupset answers true for every server function bit without reading
			// serverFuncMap, so the bits the server reported are ignored in that mode.
			case 49:
				// a local backupset reports every server function as available
				if (isLocalBackupset)
					return true;
				else
					x = serverFuncMap;                                      
			   break;
			default: if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
					DFcgTrace.trPrintf("Session (sessTestFuncMap): Invalid request type:" + byte_type, sessID);
				return false;
		}  /* endswitch */

		// Same bit addressing as the constructor: bit 25 tests mask entry 1 in byte 3. The map
		// must already be set, and function_bit must fall inside its length.
		if ((x[function_bit>>3] & dsmMaskTable[function_bit & 7])==0) {
			return false;
		} else {
			return true;
		}
	}

	public void setSessID(long id) {
		sessID = id;
	}
}
