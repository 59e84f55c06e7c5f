/*
 * Drives the client side of a verb-based conversation with a server, or with a locally started
 * agent, and turns replies into GUI callbacks. In application mode the first constructor call
 * launches the dsmagent process, reads its port from a temp file and records it in the shared
 * login data so later instances connect to it directly. Public queries first call imCheckSess,
 * which reuses a signed-on session that answers imPing and otherwise runs imLogon. imLogon loops
 * over imOpenSess (connect, identify, sign on, authenticate) and repairs failures by prompting
 * through the login object, changing the password or re-identifying. Every exchange sends verbs
 * through the shared Session, parses a VerbHeader from the received stream and switches on its
 * verb code. A -51 or -60 from parsing marks sessCommError, which later makes imLogoff terminate
 * rather than close.
 */
package COM.ibm.storage.adsm.shared.csv;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiConfirm;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiGetDirEntries;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiVerUpd;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiVerUpdResp;

import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetDescQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryRet;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.AESCrypt;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgLoginData;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.SecurityConst;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.comgui.gsgLogin;
import COM.ibm.storage.adsm.shared.comgui.imBackQryIn;
import COM.ibm.storage.adsm.shared.comgui.imBackQryRet;
import COM.ibm.storage.adsm.shared.comgui.imDirEntriesIn;
import COM.ibm.storage.adsm.shared.comgui.imDirEntriesRet;
import COM.ibm.storage.adsm.shared.comgui.imDomNodeQryRet;
import COM.ibm.storage.adsm.shared.comgui.imDomQryIn;
import COM.ibm.storage.adsm.shared.comgui.imDomQryRet;
import COM.ibm.storage.adsm.shared.comgui.imMCQryRet;
import COM.ibm.storage.adsm.shared.comgui.imVSSQryRet;
import COM.ibm.storage.adsm.shared.comgui.imWasQryRet;
import COM.ibm.storage.adsm.shared.comgui.mcQryInterface;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.LinkedList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Web Backup/Archive Client Java GUI.
 * <p>
 * A IMBase instance provides basic session initializing and handling.
 */
	                                                                                
public class IMBase 
	implements VerbConst, RCConst, SessConst,
	ctConstants, GlobalConst, DFcgNLSMsgs, SecurityConst
{
	
	/** Reference to the associated session object */  
	public Session sessObj;
	
	/** Reference to login interface */
	public gsgLogin gsLoginObj;				
	
	/** login data */
	public DcgLoginData loginData;				
	
	/** indicator if send operation should be done immediately */
	public boolean flushFlag;
	
	/** Object for handling of password encryption */
	public Authenticate auth;
	
	/** DI Applet Agent interfaces */
	private AgentSpecificInfo appAgentInfo;   
	
	/** indicates if the backup is a hsm backup */
	private boolean isHSM;
	
	/** isNas **/
	public boolean isNas;

	/** IData to bkup */
	public DFcgLinkedList idataList;
	
	/** Agent Lib init */
	public AgentLibInit agentLibInit;
	
	/** Agent Controller*/
	public AgentController agentController = null;
	
	/**
	 * Constructs an IM interface object
	 */    
	public IMBase()
	{
		// The default constructor creates no Session and sets no login data, so sessObj, loginData
		// and gsLoginObj stay null. Every method that dereferences them needs them assigned first;
		// imGetSessID alone copes with a missing session by returning 0.
		isHSM = false;
	}

	/**
	 * Constructs an IM interface object and creates the session. If the GUI is starting
	 * in application mode it tries to start the Agent (dsmagent).
	 * 
	 * Will start dsmagent, parse the Portnumber and create a Session
	 * 
	 * @param port						Port number to connect with the server.
	 * @param ipAddress                 Name of host server.
	 * @param gsLoginObj                Login data for the signon process.
	 * @param appAgentInfo              Agent information for application mode
	 *  
	 * @exception UnknownHostException  If the session can't determine the server address/name.
	 */
	public IMBase(int port, 
			 	  String ipAddress, 
			 	  DcgLoginData gsLoginObj, 
			 	  AgentSpecificInfo appAgentInfo) 
		throws IOException, UnknownHostException, SocketException, IllegalArgumentException
	{
		// Both login fields are set to the same object, so values the user enters through
		// gsLoginObj callbacks are exactly the values the sign-on and authentication code later
		// reads from loginData.
		this.gsLoginObj     = gsLoginObj;
		this.loginData      = gsLoginObj;
		this.appAgentInfo   = appAgentInfo;
		
		Process dsmagent12Process=null;
		String TempSession=null;
		
		if (gsLoginObj.isApplicationMode())
		{
			// The launch and port discovery below run at most once per login object: only in
			// application mode, and only while the agent is not yet marked loaded. The block ends
			// by setting that mark, so a second IMBase built from the same login data goes
			// straight to creating its Session.
			if (gsLoginObj.isAgentLibLoaded() == false)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
				{	
					DFcgTrace.trPrintf("IMBase (Constructor): Prepare to start dsmagent");
				}				
				
				// DSM_DIR names the directory that holds the dsmagent executable; when the
				// property is unset or empty the current directory "." is used instead.
				String DsmObjName=System.getProperty("DSM_DIR");
				
				if (DsmObjName == null || DsmObjName.length() == 0)
					DsmObjName = ".";
				
				String DsmLogName=System.getProperty("DSM_LOG");
				// Only an existing log file that cannot be written stops start-up, with an error
				// dialog and JVM exit status -1; a log file that does not exist yet passes this
				// check.
				File  testFH = new File(DsmLogName + "/" + "dsmwebcl.log");
				
				// check if we can write into this file (permission)
				if ((testFH.exists())  && (!testFH.canWrite()))
				{
					JOptionPane.showMessageDialog(null, "LogMsg: Unable to open log file " + testFH.getName() +
							"for output ! Can not start dsmagent !", "Error", JOptionPane.ERROR_MESSAGE);
					System.exit(-1);
				}

				// The agent command line has six entries: the executable path, four literal "0"
				// arguments, and in the last slot the path of the file through which the agent
				// reports its port number.
				String [] DandCArgsArray = new String[6];
				DandCArgsArray[0] = DsmObjName + "/" + "dsmagent";
				DandCArgsArray[1] = "0";
				DandCArgsArray[2] = "0";
				DandCArgsArray[3] = "0";
				DandCArgsArray[4] = "0";
			
				// Without configuration-wizard options a fresh temp file is created for the port
				// report; otherwise the wizard options string itself is passed as that path and
				// later read the same way.
				if (gsLoginObj.getConfWizardOptions() == null) 
				{
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
					{	
						DFcgTrace.trPrintf("IMBase (Constructor): We have no tempfile create one");
					}					
					try {
						// A null directory makes createTempFile use the default temporary-file
						// directory, and deleteOnExit removes the file when the JVM ends. On
						// failure only a console message is printed and the sixth argument stays
						// unset.
						File DsiGuiTempFile = File.createTempFile("javagui", ".tmp", null);
						DsiGuiTempFile.deleteOnExit();
						TempSession = DsiGuiTempFile.getAbsolutePath();
						DandCArgsArray[5]=TempSession;									
					} 
					catch (IOException exp) {
						System.out.println("Error creating tempfile : " + exp);
					}						
	  			}
	  			else 
	  			{
	  				// The wizard path is both handed to the agent and kept in TempSession, because
	  				// the port-reading code below opens whatever TempSession names.
	  				TempSession =gsLoginObj.getConfWizardOptions();
	  				DandCArgsArray[5]=TempSession;	  								
	  			}											
				
				try
				{	
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
					{	
						DFcgTrace.trPrintf("IMBase (Constructor): Now start dsmagent with command : "         + DandCArgsArray[0] +
									   								 " " + DandCArgsArray[1] +
									   								 " " + DandCArgsArray[2] +
									   								 " " + DandCArgsArray[3] +
									   								 " " + DandCArgsArray[4] +
									   								 " " + DandCArgsArray[5]);
					}					
		  			// The process handle is stored in the login data so it lives with the login
		  			// object rather than with this IMBase instance.
		  			dsmagent12Process = Runtime.getRuntime().exec(DandCArgsArray);
		  			gsLoginObj.setAgentProcess(dsmagent12Process);
		  			
		  			// watch the agent process so a terminated agent can be detected
		  			agentController = new AgentController(gsLoginObj);
		  			// The watcher thread is started before the port is read, so getAgentStatus
		  			// already reports on the agent while the reading loop below waits for the
		  			// first line.
		  			agentController.start();
				}
				catch (Exception dcgExceptionVar0)
				{ 
	            	System.out.println("Error executing dsmagent ! " + dcgExceptionVar0);
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
	    			{	
						DFcgTrace.trPrintf("IMBase (Constructor): Error executing dsmagent ! "+ dcgExceptionVar0);
	    			}	    			
					// Any launch failure shows an alert, destroys a partly started process and
					// exits the JVM with status -1, so the constructor never returns from this
					// branch without a started agent.
					DMessageAlertBox ED2 = new DMessageAlertBox(new JFrame());
		        	ED2.msgAlertBoxString(DFcgNLS.nlmessage(DSJ_AGENT_NOT_START_EXCEPTION),1,DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
		        	ED2 = null;
		        	if (dsmagent12Process != null)
		        	{
		        		dsmagent12Process.destroy();
		        	}
					System.exit(-1);
				}	

	  			// find agent port number
	  			int AgentPortNumber = 0;
	  			String DsiCliTempResult;
	  			
	  			try
	  			{ 
	  				// The loop below spins until the file exists and holds at most 20 bytes; a 300
	  				// ms pause follows before the file is opened and read.
	  				File TempSessionFile = new File(TempSession);
					
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
	    			{		  				
						DFcgTrace.trPrintf("IMBase (Constructor): Now wait for agent , looking for File : " + TempSession);
	    			}					
	  				
		  			// wait for the file
		  			while (!TempSessionFile.exists() || TempSessionFile.length()>20)
		  			{
		  			}

		  			Thread.sleep(300);
		  			
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
	    			{		  			
						DFcgTrace.trPrintf("IMBase (Constructor): Agent is ready, read port number !");
	    			}					
		  			
		  			int i = 0;
		  			
		  			// The same reader is polled repeatedly: readLine gives null while no line is
		  			// available, and on each null the agent status is checked, so the loop ends
		  			// either with a line or with the JVM exiting because the agent stopped.
		  			BufferedReader fileReader = new BufferedReader(new FileReader(TempSession));
		   		  	
		  			// read port number
		  			while ((DsiCliTempResult = fileReader.readLine()) == null)
		  			{
		  				// A nonzero status from the watcher is treated as agent termination before
		  				// a port was written, and every path inside this branch ends in
		  				// System.exit(-1).
		  				if ((i=agentController.getAgentStatus()) !=0)
		  				{
		  		  			DFcgTrace.trPrintf("IMBase (Constructor): dsmagent is terminated with ret: " + i);
		  					// A negative status is first raised by 256 and then folded into the
		  					// range 256 to 511. Examples: status 98 gives 98 % 256 + 256 = 354,
		  					// status 150 gives 406, and status -2 gives 254 % 256 + 256 = 510.
		  					if (i<0)
		  						i = i + 256;
		  					i = i % 256 + 256;
		  					// Code 354 is reported with a fixed English message-repository text
		  					// instead of a translated one; every other code is printed through
		  					// DcgRCMap.cgMap and the NLS catalog.
		  					if (i == 354)
		  					{
		  						DFcgTrace.trPrintf("IMBase (Constructor): dsmagent is terminated with rc : " + i);
		  						System.out.println("ANS0101E Unable to open English message repository 'dsmclientV3.cat'");
		  					}
		  					else
		  					{
		  						System.out.println("dsmagent is terminated with rc : " + i + " -> " + DFcgNLS.nlmessage(DcgRCMap.cgMap((short) i)));
		  						DFcgTrace.trPrintf("IMBase (Constructor): dsmagent is terminated with rc : " + i);
		  					}
		  					
		  					DMessageAlertBox ED2 = new DMessageAlertBox(new JFrame());
		  					// The first dialog names the specific problem: 406 names the options
		  					// file dsm.opt, 354 repeats the fixed repository text, and other codes
		  					// use the mapped message. A second, generic "unable to start" dialog
		  					// always follows before the exit.
		  					if (i == 406)
		  		  				ED2.msgAlertBoxString(DFcgNLS.nlmessage(COM_OptFileNotFound, new Object[]{"dsm.opt"}), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
		  					else if (i == 354)
			  					ED2.msgAlertBoxString("ANS0101E Unable to open English message repository 'dsmclientV3.cat'", 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
		  					else
		  					{
			  					ED2.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap((short) i)), 1,DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
		  					}
				        	ED2.msgAlertBoxString(DFcgNLS.nlmessage(DSI_UNABLE_TO_START_DSM),1,DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
				        	ED2 = null;
		  					
		  					dsmagent12Process = null;
		  					System.exit(-1);
		  				}
		  			}
		  			
		  			
		  			// The first line of the file is the port; every '.' and ',' is removed before
		  			// parsing, so a line such as "1,500" yields 1500. A non-numeric line throws,
		  			// and the catch below reports it and exits.
		  			AgentPortNumber = Integer.parseInt(IMBase.stripPunctuation(DsiCliTempResult));
		  			
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
					{	
						DFcgTrace.trPrintf(("IMBase (Constructor): Agent Portnumber is : " + AgentPortNumber));
					}
		  			
		  			// The reader is closed only after a successful parse; the port itself is
		  			// written to the login data after this try block.
		  			fileReader.close();
				}
				catch (Exception dcgExceptionVar0)
				{ 
	            	System.out.println("Error reading portnumber ! " + dcgExceptionVar0);
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
					{	
						DFcgTrace.trPrintf(("IMBase (Constructor): Error reading portnumber ! " + dcgExceptionVar0));
					}
					DMessageAlertBox ED1 = new DMessageAlertBox(new JFrame());
		        	ED1.msgAlertBoxString(DFcgNLS.nlmessage(DSJ_AGENT_PORTNUM_NOT_READ),1,DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
		        	ED1 = null;
		        	// Reaching this catch means the launch above succeeded, so the process handle
		        	// is set and the agent is destroyed before the JVM exits with status -1.
		        	dsmagent12Process.destroy();
		        	dsmagent12Process = null;
					System.exit(-1);
				}
				
				// Storing the port and the loaded flag in the shared login data makes every later
				// IMBase built from this login object skip the launch and connect to the same
				// agent port.
				gsLoginObj.setAgentPortNum(AgentPortNumber);
				gsLoginObj.setAgentLibLoaded(true);
			}//if

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
			{	
				DFcgTrace.trPrintf("IMBase (Constructor): Now create Session with IP: " + ipAddress +
									" on Port: " + gsLoginObj.getAgentPortNum());
			}				
		    // In application mode the session connects to the agent port, which is also stored in
		    // port slot 50, the slot imRequestConnection writes for separate connections; outside
		    // application mode the given server port is used as is.
		    this.sessObj = new Session(ipAddress, gsLoginObj.getAgentPortNum());
		    sessObj.sessSetPort((short) 50, gsLoginObj.getAgentPortNum());			
		}
		else
		    this.sessObj = new Session(ipAddress, port);

	    // setSessID takes the new id from loginData, so loginData has to be assigned before this
	    // call, which the first statements of the constructor ensure.
	    setSessID();
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
	    	DFcgTrace.trPrintf("IMBase (Constructor): ", imGetSessID());
	    	DFcgTrace.trPrintf("=================================");
	    	DFcgTrace.trPrintf("======     New IMBase()    ======");
	    	DFcgTrace.trPrintf("=================================");
		}		    	
		// Both constructors leave isHSM false and no pending data list, so imSetHsmFlag has to be
		// called after construction and before identification to change the identify request.
		this.flushFlag  = false;
		this.isHSM      = false;
		this.idataList = null;
		
	} 

	/**
	 * This method performs an authentication with the remote server.
	 * <p>
	 * First a Msg1 will be sent to the server. The server receives the Msg1
	 * and returns a Msg2. Subsequently the client builds up the Msg3 and 
	 * returns it to the server. After the server answers with the result, 
	 * the client verifies the generated ValTokens.
	 * 
	 * @return the corresponding rc
	 */		
	private short imAuthenticate ()
	{
		short rc = 0;
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imAuthenticate): Entering", imGetSessID());
		}		
		// A new Authenticate is created for every attempt from session value 87, which imOpenSess
		// sets to 2 or 1 from function-map bits and AESCrypt.providerLoaded. imUpdVerifier later
		// reuses this instance to encrypt passwords, so the last authentication decides their
		// encryption.
		auth  = new Authenticate(this.sessObj.sessGetShort((short) 87));
	
		// The exchange has four messages: Msg1 built from the password, a reply whose nonce feeds
		// auParseMsg2, Msg3 sent back, and a result verb with a date, a server rc and the tokens
		// that auCompareValTokens checks.
		VerbHeader verbHdrMsg2 = new VerbHeader(true, 67584);
		String password = loginData.getPassword();
		byte Msg1[] = auth.auGenerateMsg1(this.sessObj, password);
		VerbDiSignOnAuth verbDiSignOnAuthObj = new VerbDiSignOnAuth(Msg1);
		VerbDiAuthResult verbDiAuthResultObj   = new VerbDiAuthResult();
		try 
		{
			//--- send Msg1
			byte bytes[] = verbDiSignOnAuthObj.getVerb(imGetSessID());
			// Every send in this exchange uses flushFlag true, because each message is a single
			// request that has to reach the server before its reply can be read.
			this.flushFlag = true;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
			{
				return (rc);
			}
			
			//--- wait for Msg2 and parse Msg2
			BufferedInputStream BIS = this.sessObj.sessRecvVerb();
			// A header parse failure of -51 or -60 marks a communication error, so imLogoff later
			// terminates the session instead of closing it; any other failure code is returned
			// unchanged.
			if ((rc = verbHdrMsg2.parseHeader(BIS)) != 0)
			{
				if ((rc == -51) || (rc == -60))
				{
					this.sessObj.sessCommError = true;                     
				}
				return (rc);
			}
			// Only the reply code 67584 is accepted after Msg1; any other verb ends the exchange
			// with 181, as it does in every exchange of this class.
			switch (verbHdrMsg2.getVerbCode())
			{
				case 67584:
					if ((rc = verbDiSignOnAuthObj.setVerb(BIS, 
														  verbHdrMsg2.getLength(), 
														  imGetSessID())) != 0)
					{
						if ((rc == -51) || (rc == -60))
						{
							this.sessObj.sessCommError = true;                     
						}
						return (rc);
					}
					break;
				default:
					return (181);
			}//switch
			// Element 0 of the reply is read into a version value and element 1 carries the bytes
			// given to auParseMsg2. The false flag selects the user-entered password side, as
			// opposed to the stored side that imAuthenticateEx handles with true.
			TwoByteInt  TwoByteIntObj = (TwoByteInt) verbDiSignOnAuthObj.elementList.getElement(0);
			short Version = (short) TwoByteIntObj.getInt();
			VChar vcharObj = (VChar) verbDiSignOnAuthObj.elementList.getElement(1);
			byte[] valNonce = vcharObj.getContent();
			auth.auParseMsg2(this.sessObj, valNonce,false);
			
			//--- generate Msg3 and send Msg3
			byte[] Msg3 = auth.auGenerateMsg3(this.sessObj,false);
			VerbDiSignOnAuth verbDiSignOnAuthObj2 = new VerbDiSignOnAuth(Msg3);
			byte bytes2[] = verbDiSignOnAuthObj2.getVerb(imGetSessID());
			if ((rc = this.sessObj.sessSendVerb(this.flushFlag, bytes2)) != 0)
				return (rc);
			
			//--- wait for Msg4 and parse Msg4
			BIS = this.sessObj.sessRecvVerb();
			verbHdrMsg2 = new VerbHeader(true, 67840);
			if ((rc = verbHdrMsg2.parseHeader(BIS)) != 0)
			{
				if ((rc == -51) || (rc == -60))
				{
					this.sessObj.sessCommError = true;                     
				}
				return (rc);
			}
			switch (verbHdrMsg2.getVerbCode())
			{
				case 67840:
				     if ((rc = verbDiAuthResultObj.setVerb(BIS, verbHdrMsg2.getLength(), imGetSessID())) != 0)
					 {
						if ((rc == -51) || (rc == -60))
						{
							this.sessObj.sessCommError = true;                     
						}
						return (rc);
				     }
				     break;
				default:
					return (181);
			}//switch

			TwoByteInt twobint2 = (TwoByteInt) verbDiAuthResultObj.elementList.getElement(0);
			short ObjNones = (short) twobint2.getInt();
			VDate vdateObj = (VDate) verbDiAuthResultObj.elementList.getElement(1);
			Date DsmLower = (Date) vdateObj.toDate();
			// The result's date element is stored as session date 30 before the server rc is
			// examined, so it is recorded even when the attempt is rejected.
			this.sessObj.sessSetDate((short) 30, DsmLower);
			OneByteInt OneByteIntObj = (OneByteInt) verbDiAuthResultObj.elementList.getElement(2);
			short rcAuth = (short) OneByteIntObj.getInt();
			// A nonzero server rc is returned directly. Only when it is 0 are the tokens compared,
			// and a mismatch becomes 137, which imLogon treats as a failed authentication and
			// retries up to its limit.
			if (rcAuth != 0) 
			{
				return rcAuth;
			}
			
			// verify the valToken
			short compareRC = auth.auCompareValTokens(false);
			if (compareRC != 0)
			{
				return (137);
			}
		} 
		catch (IOException e) 
		{ 
			// An IOException anywhere in the exchange is logged to standard output with the
			// session id and time, sets session flag 31 and is reported as -60.
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imAuthenticate): "
					   + "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);        
			return (-60);
		}
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imAuthenticate): Exiting", imGetSessID());
		}
		return(0);
	}
	
	/**
	 * This method performs an authentication with the remote server, either for the stored
	 * password, the password in the password field or both.
	 *
	 * @param viaApi tells if the method was called via the API interface
	 */		
	private short imAuthenticateEx(boolean viaApi)
	{
		short              rc = 0,
						   auCompareRC;
		VerbDiSignOnAuthEx diSignOnAuthExObj   = null;
		VerbDiAuthResultEx diAuthResultExObj   = null;
		boolean            DidUser             = true,
						   DidStore            = true;
		byte[]             msgForUser          = null,
			               msgForStore         = null;
		byte[]      	   inBuffer            = null;
		short      		   AuthenticateToken;
		TwoByteInt         TwoByteIntObj       = null;
		VChar              vcharObj            = null;
		VerbHeader         verbHdrMsg2         = null;
		BufferedInputStream BIS                = null;
		Date          	   userValTokenExp      = null,
						   idDupSrvValTokenExp  = null;
		VDate		       datePTR = null;
		OneByteInt         OneByteIntObj       = null;
		boolean            userDoesMatch       = false,
						   storedDoesMatch     = false;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imAuthenticateEx): Entering", imGetSessID());
		}		
		
		// Session value 67 holds the upper-cased login ID that imSignOn stored, or an empty string
		// after its rc 53 recovery. The entered ID comes from session value 38, upper-cased;
		// through the API it is taken as empty.
		String currUser =  this.sessObj.sessGetString((short) 67);
		String userEnteredID; 
		if (!viaApi)
			userEnteredID =  this.sessObj.sessGetString((short) 38).toUpperCase();
		else
			userEnteredID = "";
		
		// The stored side is attempted only when value 67 is non-empty, and the user side is
		// dropped when that value differs from the entered ID. So at least one side is always
		// attempted: empty 67 keeps the user side, non-empty 67 keeps the stored side, and via the
		// API a non-empty 67 always drops the user side.
		if (currUser.length() == 0)
		{
			DidStore = false;
		}
		else
		{
			if (!currUser.equals(userEnteredID))
			{
				DidUser = false;
			}
		}
		
		verbHdrMsg2          = new VerbHeader(true, 81920);
		String password      = loginData.getPassword();
		auth                 = new Authenticate(this.sessObj.sessGetShort((short) 87));
		// The same Msg1 bytes are offered for both sides; a side that is not attempted is sent as
		// null in the combined verb.
		byte msg1[] 	     = auth.auGenerateMsg1(this.sessObj, password);
		if (DidStore == true)
			msgForStore = msg1;
		else
			msgForStore = null;
		if (DidUser == true)
			msgForUser = msg1;
		else
			msgForUser = null;
		diSignOnAuthExObj    = new VerbDiSignOnAuthEx(msgForUser,msgForStore);
		diAuthResultExObj    = new VerbDiAuthResultEx();
		
		try 
		{
			//--- send Msg1 
			byte bytes[] = diSignOnAuthExObj.getVerb(imGetSessID());
			// flushFlag is set true here and stays true for the Msg3 send further down, which
			// reuses it without setting it again.
			this.flushFlag = true;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
			{
				return (rc);
			}
			
			//--- parse Msg2
			//--------------------------------------
			BIS = sessObj.sessRecvVerb();
			if ((rc = verbHdrMsg2.parseHeader(BIS)) != 0)
			{
				if ((rc == -51) || (rc == -60))
				{
					sessObj.sessCommError = true;                     
				}
				return (rc);
			}
			switch (verbHdrMsg2.getVerbCode())
			{
				case 81920:   
					if ((rc = diSignOnAuthExObj.setVerb(BIS, 
														verbHdrMsg2.getLength(), 
														imGetSessID())) != 0)
					{
						if ((rc == -51) || (rc == -60))
						{
							sessObj.sessCommError = true;                     
						}
						return (rc);
					}
					break;
				default:
					return (181);
			}
			// Reply element 1 carries the user-side data and element 2 the stored-side data; each
			// is parsed only for an attempted side, with the boolean telling Authenticate which
			// side it belongs to.
			TwoByteIntObj       = (TwoByteInt) diSignOnAuthExObj.elementList.getElement(0);
			AuthenticateToken   = (short) TwoByteIntObj.getInt();
			if (DidUser == true)
			{
				vcharObj            = (VChar) diSignOnAuthExObj.elementList.getElement(1); 
				inBuffer            = vcharObj.getContent();
				auth.auParseMsg2(sessObj, inBuffer,false);
			}
			
            if (DidStore == true)  //if no ID/password then cant have stored pwd
            {
                vcharObj            = (VChar) diSignOnAuthExObj.elementList.getElement(2); 
                inBuffer            = vcharObj.getContent();
                auth.auParseMsg2(sessObj, inBuffer,true);
            }
			
			// Msg3 is generated separately for each attempted side from the state its auParseMsg2
			// left behind, and a fresh VerbDiSignOnAuthEx carries both answers, null for a side
			// that was not attempted.
			if (DidStore == true)
				msgForStore = auth.auGenerateMsg3(sessObj,true);
			else
				msgForStore = null;
			if (DidUser == true)
				msgForUser = auth.auGenerateMsg3(sessObj,false);
			else
				msgForUser = null;
			diSignOnAuthExObj    = new VerbDiSignOnAuthEx(msgForUser,msgForStore);
			
			//--- send Msg3 and wait for the authentication result
			byte[] verb = diSignOnAuthExObj.getVerb(imGetSessID());
			if ((rc = sessObj.sessSendVerb(flushFlag, verb)) != 0)
				return (rc);
			BIS         = sessObj.sessRecvVerb();
			verbHdrMsg2 = new VerbHeader(true, 82176);
			if ((rc = verbHdrMsg2.parseHeader(BIS)) != 0)
			{
				if ((rc == -51) || (rc == -60))
				{
					sessObj.sessCommError = true;                     
				}
				return (rc);
			}
			switch (verbHdrMsg2.getVerbCode())
			{
				case 82176:   
				{
					if ((rc = diAuthResultExObj.setVerb(BIS, 
													   verbHdrMsg2.getLength(), 
													   imGetSessID())) != 0)
					{
						if ((rc == -51) || (rc == -60))
						{
							sessObj.sessCommError = true;                     
						}
						return (rc);
					}
					break;
				}
				default:
					return (181);
			}
			// The result holds one expiry date and one rc per side: elements 1 and 3 belong to the
			// user side, elements 2 and 4 to the stored side.
			TwoByteIntObj 		= (TwoByteInt) diAuthResultExObj.elementList.getElement(0);
			AuthenticateToken   = (short) TwoByteIntObj.getInt();
			datePTR             = (VDate) diAuthResultExObj.elementList.getElement(1); 
            userValTokenExp     = (Date) datePTR.toDate();
			datePTR             = (VDate) diAuthResultExObj.elementList.getElement(2);
			idDupSrvValTokenExp = (Date) datePTR.toDate();
			
			OneByteIntObj 		= (OneByteInt) diAuthResultExObj.elementList.getElement(3);
			short userRC        = (short) OneByteIntObj.getInt();
			OneByteIntObj 		= (OneByteInt) diAuthResultExObj.elementList.getElement(4);
			short idDupSrvRC    = (short) OneByteIntObj.getInt();
			
			
		    // Code 52 on a side is moved into rc and cleared from that side: both at 52 gives rc
		    // 52 with both cleared, a stored 52 alone is cleared, and a user 52 is cleared only
		    // when the stored side also failed. Example: user 52 with stored 0 changes nothing
		    // here, so the stored expiry is used below and rc stays 0.
		    if ((userRC == 52) && (idDupSrvRC == 52))
		    {     
		        userRC = 0 ; idDupSrvRC = 0;     
		        rc = 52;
		    }
		    else
		        if  (idDupSrvRC == 52)
		        {
		            idDupSrvRC = 0;
		            rc = 52;
		        }
		        else
		            if (userRC == 52 && idDupSrvRC != 0)
	                {     
		                userRC = 0;   
		                rc = 52;
	            	}
		    
		    // A user-side 61 sets rc to 137 and marks the stored side 137 too, so the branch below
		    // also ends at 137. A stored-side 61 while the user side failed is cleared, so the
		    // stored expiry is still recorded, and rc becomes 61.
		    if (userRC == 61)
		    {
		    	rc = 137;
		    	idDupSrvRC = 137;
		    }
		    else
		    	if (idDupSrvRC == 61 && userRC != 0)
		    	{
		    		idDupSrvRC = 0;
		    		rc = 61;
		    	}
		    
			// looks like we at least have one 
			// valueTokenExpiration to process
			if (userRC == 0)
			{      
			    this.sessObj.sessSetByte((short) 83, (byte) 3);
			    this.sessObj.sessSetDate((short) 30, userValTokenExp);
			}
			else
			{                     
				if (idDupSrvRC == 0)
				{                  
					this.sessObj.sessSetByte((short) 83, (byte) 2);
					this.sessObj.sessSetDate((short) 30, idDupSrvValTokenExp);
				}
				else
				{                  
					rc = 137;
				}
			} 
			
			// Tokens are checked only for attempted sides; when no attempted side matches, 137 is
			// returned. Otherwise the rc left by the reconciliation above is returned, which may
			// be 0, 52, 61 or 137.
			if (DidUser == true)
			{
				// verify the valToken
			   auCompareRC = auth.auCompareValTokens(false);
			   if (auCompareRC != 0) 
			   {
				   userDoesMatch = false;
			   }
			   else
			   {
				   userDoesMatch = true;
			   }
			}
			
			if (DidStore == true)
			{
				// verify the valToken
				auCompareRC = auth.auCompareValTokens(true);
				if (auCompareRC != 0)
			   {
					storedDoesMatch = false;
			   }
			   else
			   {
				   storedDoesMatch = true;
			   }
			}
			if ((!userDoesMatch) && (!storedDoesMatch))
			{
				return (137);
			}
		} 
		catch (IOException e) 
		{
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imAuthenticateEx): "
					+ "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);
			return (-60);
		}
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imAuthenticateEx): Exiting", imGetSessID());
		}		
		return (rc);
	}

	

    /**
     * Queries the server for backup objects. For every object found
     * an imBackQryRet object is created and passed to the caller via
     * cgBackQryCallBack().
     *
     * @param fileSpec the query input
     * @param caller   object which is called back with the received data
     *                 for every object found
     * @return A viable return code
     */    
    public short imBackQry(imBackQryIn fileSpec, DcgServerFileSystemTree caller)
    {
        short                  rc;
		VerbDiBackQryResp      verbDiBackQryRespObj;
		VerbHeader             verbHdrObj;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imBackQry): Entering", imGetSessID());
		}			
		boolean endTxn = false;
		/*
		*=================================================================
		*   validate our session connection state.
		*=================================================================
		*/
		if ((rc = imCheckSess()) != 0) 
		{
			return (rc);
		}
	    // Object types 253, 13 and 14, or a nonzero tocSetToken, first run the API sign-on and
	    // logon for the requested node; other queries go straight to the transaction on the
	    // session imCheckSess confirmed.
	    if (fileSpec.objType == 253 || fileSpec.objType == 13
	    	|| fileSpec.objType == 14 || fileSpec.tocSetToken != 0)
			if ((rc = imCheckAuthThruApi((short)1, fileSpec.nodeName, false)) != 0) 
			{
				return rc;
			}
		byte[] bytes;
		VerbDiBeginTxn verbDiBeginTxnObj = new VerbDiBeginTxn();
		VerbDiEndTxn   verbDiEndTxnObj   = new VerbDiEndTxn();
		/*
			*-----
			* Put the inputs in this DI_BACKQRY verb
			*-----
			*/
		VerbDiBackQry verbDiBackQryObj = new VerbDiBackQry(fileSpec, fileSpec.nodeName, (short) 5);
		/*
			*-----
			* Set this as a receive object to hold the return results
			*-----
			*/
		verbDiBackQryRespObj = new VerbDiBackQryResp();
		// One header object is reused for every verb read in the loop below; its code selects the
		// branch each time and its length tells setVerb how much to read.
		verbHdrObj = new VerbHeader(true, 70656);
		try
		{
			/*
				*-----
				* Tell the server that we are going to start a transaction (backqry)
				*-----
				*/
			bytes = verbDiBeginTxnObj.getVerb(imGetSessID());
			// Unlike the other transactions in this class, the begin verb here is sent with
			// flushFlag true as well as the query verb.
			this.flushFlag = true;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
			{
				return (rc);
			}
			/*
				*-----
				* Send along the inputs
				*-----
				*/
			bytes = verbDiBackQryObj.getVerb(imGetSessID());
			this.flushFlag = true; /* last verb of this transaction */
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
			{
				return (rc);
			}
			/*
				*-----
				* Loop waiting for response verbs.  This loop assumes that multiple
				* verb instances will be returned, each one containing the
				* individual entry.
				* Somewhere in there a DI_ENDTXN must come down
				*-----
				*/
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			// The loop runs until the end-transaction verb arrives: confirms are answered with a
			// response verb, each query reply becomes one callback, and any other code returns 181
			// at once.
			while (endTxn == false)
			{
				if ((rc = verbHdrObj.parseHeader(BIS)) != 0)  
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
					
				switch (verbHdrObj.getVerbCode())
				{
					case 68864:
						VerbDiConfirm verbDiConfirmObj = new VerbDiConfirm();
						if ((rc = verbDiConfirmObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						VerbDiResponse verbDiResponseObj = new VerbDiResponse((short) 1);
						bytes = verbDiResponseObj.getVerb(imGetSessID());
						// The response to a confirm reuses the current flushFlag, which is true
						// after the query verb was sent, so the answer goes out before the next
						// verb is read.
						if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
						{
							return (rc);
						}
						break;
					case 70656:
						if ((rc = verbDiBackQryRespObj.setVerb(BIS, 
														   verbHdrObj.getLength(), 
														   imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						imBackQryRet ret = new imBackQryRet();
						// sysObjType is copied from the request into each result before
						// getElements fills the rest, and the caller receives a new imBackQryRet
						// for every object found.
						ret.sysObjType = fileSpec.sysObjType;
						verbDiBackQryRespObj.getElements(ret);
						caller.cgBackQryCallBack(ret); 
						ret = null;
						bytes = null;
						break;
					case 68608:
						VerbDiEndTxn endtxnVerb = verbDiEndTxnObj;
						if ((rc = endtxnVerb.setVerb(BIS, 
								 	   verbHdrObj.getLength(),
									   imGetSessID())) != 0) 
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						// The method's rc becomes the value carried by the end-transaction verb,
						// so a transaction that completes on the wire can still return a server
						// error code.
						rc = endtxnVerb.getElements();
						endTxn = true; 
						break;
					default:
						/* 
						*-----
						* unrecognized or unexpected response verb
						*-----
						*/
						return (181);
				} // switch
			}  //while loop (and waiting for a DI_ENDTXN)
			bytes = null;
		}
		catch (IOException e) 
		{ 
			// Callbacks already delivered before a transport error stay with the caller; the error
			// sets session flag 31 and the method returns -60.
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imBackQry): "
					+ "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);
			return (-60);
		}
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imBackQry): Exiting", imGetSessID());
		}			
		return (rc);
	}


	/** 
	 * This method it for checking, if the given apiType can be executed for
	 * this session with the given node name.
	 * 
	 * @param apiType The apiType, which should be executed
	 * @param nodeName The nodeName, for which we want to execute the command
	 * @param newNode If we use a new node or maybe an old one
	 * 
	 * @return RC if the password is the correct one
	 */
	public short imCheckAuthThruApi(short apiType, String nodeName, boolean newNode)
	{
		short rc = 0;
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imCheckAuthThruApi): Entering", imGetSessID());
		}			

		// The API sign-on verb goes first; only when it returns 0 does imLogon run its retry loop
		// in API mode for the same node, and its rc becomes the result.
		if ((rc = this.imSignOnThruApi(apiType, nodeName)) == 0)
		{
			rc = this.imLogon(true, apiType, nodeName);
		}
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imCheckAuthThruApi): Exiting", imGetSessID());
		}			
			
		return (rc);
	}//imCheckAuthThruApi

	/**
	 * Initializes and opens the session and identifies it to the server, 
	 * to check that there is really something listening on the other end 
	 * of the connection. Upon return from this method, imLogoff() should 
	 * be called by the caller.
	 * 
	 * @return 0 or another rc
	 */
	public short imDoFirstCheckSess()
	{
		short rc = 0;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))					
		{	
			DFcgTrace.trPrintf("IM (imDoFirstCheckSess): Entering", imGetSessID());
		}
			
		// state receives the next-state value from sessGetNextState and is written back only after
		// identification succeeds. Outside application mode the connection target is checked and a
		// separate connection requested before sessOpen; in application mode both steps are
		// skipped.
		short[] state = {0};			
		
		/* initialize the session environment        */
		if ((rc = sessObj.sessInit()) != 0) 
			return (rc);

		/*=======================================================================
		 *   get an active tcpip connection.
		 *=======================================================================
		 */
		if (!loginData.isApplicationMode())
		{
			/* is the current target the server?    */
			if ((rc = sessObj.sessCheckConnTarget()) != 0)
			{
				// Every failure after sessInit closes the session through imLogoff before
				// returning, so on a failing return there is nothing left for the caller to close.
				imLogoff();             /* close the session */
				return (rc);
			}
			/* obtain a separate tcpip connection    */
			else 
				if ((rc = imRequestConnection()) != 0) 
			{
				imLogoff();             /* close the session */
				return (rc);
			}
		}
		
		/* open the session latent interface     */
		if ((rc = sessObj.sessOpen()) != 0)
		{
			imLogoff();             /* close the session */
			return (rc);
		}
		
		/*=======================================================================
		 *   identify the api session to the server
		 *   uses: IM api
		 *=======================================================================
		 */
		rc = sessObj.sessGetNextState((short) 2, state);
		
		// When sessGetNextState returns nonzero, identification is skipped and that rc is returned
		// without imLogoff.
		if (rc == 0)
		{
		if ((rc = imIdentify()) != 0) 
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
			{	
				DFcgTrace.trPrintf("IM (imDoFirstCheckSess):" +
									" called imIdentify() failed with RC = " + rc,
									 imGetSessID());
			}				
		
			imLogoff();                   /* close the session */
			return (rc);
		}
		sessObj.sessSetNextState(state[0]);
		}
		

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imDoFirstCheckSess): Exiting", imGetSessID());
		}		
		return (rc);
	}
	
	/**
	 * This method checks if a logical session is active and otherwise
	 * logs on to the server.
	 * <p>
	 * 
	 * @return 0, if no error, otherwise appropriate rc
	 */        
	public short imCheckSess()
	{
		short rc = 0;
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imCheckSess): Entering", imGetSessID());
		}				
		
		// A signed-on session that answers imPing is reused; when the ping fails, its rc is
		// dropped and a full imLogon decides the result.
		if (sessObj != null && 
			sessObj.sessIsSignedOn())
		{
			if ((rc = imPing()) == 0)
			{
				return (0);         // an existing session is still active
			}
		}
		
		/* 
		*-----
		* open a session with the server
		*-----
		*/
		
		rc = imLogon(false, (short)0, null);
	
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imCheckSess): Exiting", imGetSessID());
		}			
		
		return (rc);
	}

	
	/**
	 * This retrieves a correspondence table specified by the 
	 * "filespace" parameter.
	 * 
	 * @param Table 0 for a scheduler table, otherwise a client table
	 * @param CorrType The correspondence type
	 * @param nodeName The node name
	 * @param filespace The filespace in which we want to search
	 * @param table If Table is 0: table of type corrSTable_t,
	 * 			    otherwise: table of type corrCTable_t
	 * @return	On success return 0. 
	 */    
	public short imGetCorrTable(byte Table, short CorrType, String nodeName, String filespace, Object table)
	{
		VerbDiBeginTxn     verbDiBeginTxnObj     = null;
		VerbDiEndTxn       verbDiEndTxnObj       = null;
		VerbDiGetCorrTable verbDiGetCorrTableObj = null;
		VerbDiCorrTableEntry verbDiCorrTableEntryObj = null;
		VerbHeader         verbHdrObj            = null;
		short              rc;
		byte[]             bytes;
		boolean            endTxn = false;
		corrSTable_t       sTable = null;  //Scheduler CorrelationTable
		corrCTable_t       cTable = null;  //Client CorrelationTable

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imGetCorrTable): Entering", imGetSessID());
		}			
		
		/*
		*=================================================================
		*   validate our session connection state.
		*=================================================================
		*/
		if ((rc = this.imCheckSess()) != 0) 
			return (rc);
		
		/*-----
		* For this correspondence type authenticate thru api
		*-----
		*/
		if (CorrType == 32 && 
		    (rc = this.imCheckAuthThruApi((short)1, nodeName, false)) != 0) 
			return (rc);
			
		// Correspondence type 32 has already run the API sign-on above. The table argument must
		// match Table, a corrSTable_t for 0 and a corrCTable_t otherwise; a mismatched type leaves
		// the matching local reference null.
		verbDiBeginTxnObj      = new VerbDiBeginTxn();
		verbDiEndTxnObj        = new VerbDiEndTxn();
		verbDiGetCorrTableObj = new VerbDiGetCorrTable(Table, nodeName, (short) 5, filespace, CorrType);
		verbDiCorrTableEntryObj = new VerbDiCorrTableEntry();
		verbHdrObj             = new VerbHeader(true, 71168);
		//Typ corrSTable_t
		if (Table == 0)
		{
			if (table instanceof corrSTable_t)
				sTable = (corrSTable_t) table;
			else
				sTable = null;
		}
		else //Typ corrCTable_t
		{	
			if (table instanceof corrCTable_t)
				cTable = (corrCTable_t) table;
			else
				cTable = null;
		}		
		/*
		 *=================================================================
		 *   execute the transaction.
		 *=================================================================
		 */
		try
		{ 
			/*
			 *-----
			 * Tell the server that we are going to start a transaction 
			 *-----
			 */
			bytes          = verbDiBeginTxnObj.getVerb(imGetSessID());
			// flushFlag is false for the begin verb and true for the last verb of the transaction,
			// so the request is forced out only once both verbs are queued.
			this.flushFlag = false;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);
			/*
			*-----
			* Send along the inputs
			*-----
			*/
			bytes          = verbDiGetCorrTableObj.getVerb(imGetSessID());
			this.flushFlag = true; /* last verb of this transaction     */
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0) 
				return (rc);
			/*
			*-----
			* Loop waiting for response verbs.  This loop assumes that
			* multiple verb instances will be returned, with  each one
			* containing the individual CorrTableEntry
			* Somewhere in there a DI_ENDTXN must come down
			*-----
			*/
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			// Confirm verbs get a response and the loop continues, each entry verb adds one table
			// entry, and the end verb stops the loop with its rc as the result.
			while (endTxn == false)
			{
				if ((rc = verbHdrObj.parseHeader(BIS)) != 0) 
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
					
				switch (verbHdrObj.getVerbCode())
				{
					case 68864:
						VerbDiConfirm verbDiConfirmObj = new VerbDiConfirm();
						if ((rc = verbDiConfirmObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
						{	
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						VerbDiResponse verbDiResponseObj = new VerbDiResponse((short) 1);
						bytes = verbDiResponseObj.getVerb(imGetSessID());
						if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
						{
							return (rc);
						}//if
						break;
					case 71168:
						if ((rc = verbDiCorrTableEntryObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
						{	
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						// Entries are appended to the caller's table as they arrive; entries
						// already in the table are kept, so the caller has to start from an empty
						// table to get only this filespace.
						if (Table == 0)
						{	
							corrEntry_t sTableEntry = new corrEntry_t();
							verbDiCorrTableEntryObj.getElements(sTableEntry);
							sTable.AddCorrItem(sTableEntry);
							sTableEntry = null;
						}
						else
						{
							corrCEntry_t cTableEntry        = new corrCEntry_t();
							verbDiCorrTableEntryObj.getElements(cTableEntry);
							cTable.AddCorrItem(cTableEntry);		
							cTableEntry = null;
						}	
						bytes = null;
						break;
					case 68608 :
						VerbDiEndTxn endtxnVerb = verbDiEndTxnObj;
						if ((rc = endtxnVerb.setVerb(BIS, 
								 	   verbHdrObj.getLength(),
									   imGetSessID())) != 0) 
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						rc = endtxnVerb.getElements();
						endTxn = true; 
						break;
					default:
						/*
						*-----
						* unrecognized or unexpected response verb
						*-----
						*/
						return (181);
				} // switch
			} //while (waiting for a DI_ENDTXN
			bytes = null;
		}
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imGetCorrTable): "
					   + "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);        
			return (-60);
		}//try   
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imGetCorrTable): Exiting", imGetSessID());
		}				
		return(rc);
	}

	/**
	 * Gets the entries of a directory on the local drive specified by
	 * the file spec. Every entry is passed to the tree via 
	 * cgLocalFSQryCallBack().
	 *
	 * @param filespec filespace and highlevel of the directory
	 * @param tree     the tree which is called back for every entry
	 * @return A viable return code
	 */
	public short imGetDirEntries(imDirEntriesIn filespec, DcgClientFileSystemTree tree)
	{
		VerbDiBeginTxn      	verbDiBeginTxnObj;          /* BeginTxn verb     */
		VerbDiEndTxn        	verbDiEndTxnObj;            /* EndTxn verb       */
		VerbDiGetDirEntries 	verbDiGetDirEntriesObj;       /* GetDirEntries   */
		VerbDiDirEntryResp  	verbDiDirEntryRespObj;       /* GetDirEntries resp    */
		VerbHeader          	verbHdrObj;                 /* Verb header       */
		VerbDiConfirm			verbConfirmObj;				/* Confirm verb t    */
		VerbDiResponse          verbResponseObj;			/* Response verb     */
		imDirEntriesRet         ret;                        /* Return type object*/
		                                                                      
		short rc;                           /* return code      */
		byte bytes[];
		boolean endTxn = false;
		long checkSessTime = 0;
		long getVerbTime = 0;
		long parseHeaderTime = 0;
		long getVerbCodeTime = 0;
		long callBackTime = 0;
		long getElementsTime = 0;
		long endTime = 0;
		long startTime = 0;
		long functionStartTime = 0;
		int parseHeaderCount = 0;
		int numberResponses = 0;
		
		// functionStartTime is always taken, but the other counters change only while the
		// DEBUG_PERFORMANCE trace flag is on, and the report at the end is printed under the same
		// flag.
		functionStartTime = System.currentTimeMillis();     // start the clock for timing
									                        // of this function

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imGetDirEntries): Entering", imGetSessID());
		}						                                                                      
		/*                                                                   */
		/* First make sure we are signed in.                                 */
        /*                                                                     */
		if ((rc = imCheckSess()) !=  0) 
		{
			return (rc);
		}
		// checkSessTime covers only imCheckSess, measured from the function start, so a logon
		// triggered there shows up in this figure.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
		    checkSessTime = System.currentTimeMillis() - functionStartTime;
		/*                                                                     */
		/* Set up all of the verb objects we will need                         */
		/*=====================================================================*/
		verbDiBeginTxnObj = new VerbDiBeginTxn();
		verbDiEndTxnObj      			= new VerbDiEndTxn();
		verbDiGetDirEntriesObj    	= new VerbDiGetDirEntries(filespec, (short) 5);
		verbDiDirEntryRespObj = new VerbDiDirEntryResp();
		verbHdrObj           = new VerbHeader(true, 73472);
		
		try 
		{
			/*-----------------------------------------------------------------*/
			/* first tell the server to begin a transaction                     */
			/*-----------------------------------------------------------------*/
			bytes = verbDiBeginTxnObj.getVerb(imGetSessID());
			// The begin verb is queued with flushFlag false and the directory request is sent with
			// flushFlag true, as the last verb of this transaction.
			this.flushFlag = false;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);
			/*-----------------------------------------------------------------*/
			/* Send along the inputs                                             */
			/*-----------------------------------------------------------------*/
			bytes = verbDiGetDirEntriesObj.getVerb(imGetSessID());
			this.flushFlag = true; // last verb of this transaction  
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);
			/*-----------------------------------------------------------------*/
			/* Just loop waiting for entries, confirms and end transaction
			 * from the server.
			 *-----------------------------------------------------------------*/
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			while (endTxn == false)
			{
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
				    startTime = System.currentTimeMillis();
				if ((rc = verbHdrObj.parseHeader(BIS)) != 0) 
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
				{	
				    parseHeaderCount++;
				    endTime = System.currentTimeMillis();
				    parseHeaderTime += endTime - startTime;
				}

				
				switch (verbHdrObj.getVerbCode())
				{
					case 68864:
						verbConfirmObj = new VerbDiConfirm();
						if ((rc = verbConfirmObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}					                                                       
						verbResponseObj = new VerbDiResponse((short) 1);                               
						bytes = verbResponseObj.getVerb(imGetSessID());                             
						if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
						{
							return (rc);	
						}//if                      
						break;                                                     
						//---------------------------------------------------------
					case 73472:
						if ((rc = verbDiDirEntryRespObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						// create an object of Type imDirEntriesRet
						ret = new imDirEntriesRet(); // must be null each time
						if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
						    startTime = System.currentTimeMillis();                                                                 
						// A new result object is filled for each entry and handed to the tree
						// right away; the reference is dropped after the callback.
						verbDiDirEntryRespObj.getElements(ret);             
						if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
						{	
						    endTime = System.currentTimeMillis();
						    getElementsTime += endTime - startTime;
						}

						// callBackTime adds the gap between the end of getElements and the moment
						// the callback returns, so it depends on endTime having just been set
						// under the same trace flag.
						tree.cgLocalFSQryCallBack(ret);                       
						if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
						{	
						    startTime = System.currentTimeMillis();
						    callBackTime += startTime - endTime;
						    numberResponses++;
						}
						
						ret = null; // throw this object away right now
						bytes = null;                                                        
												break;                                         
						//---------------------------------------------------------
					case 68608:
						if ((rc = verbDiEndTxnObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0) 
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						rc = verbDiEndTxnObj.getElements();
						endTxn = true;
						break;                                     
					default:                                       
						/*-------------------------------------------------------------------*/  
						/* unrecognized or unexpected response verb                          */
						/*-------------------------------------------------------------------*/
						return (181);                                                    
				}  //switch 
			}  //while                                               
			bytes = null;
			verbDiBeginTxnObj = null;
			verbDiEndTxnObj = null;
			verbDiGetDirEntriesObj = null;
			verbDiDirEntryRespObj = null;
			verbHdrObj = null;
			verbConfirmObj = null;
			verbResponseObj = null;
			ret = null;    
		}   
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imGetDirEntries): "
					   + "Got exception=" + e);
			sessObj.sessSetBool((short) 31, true);
			return (-60);
		}
		// The report gives milliseconds since functionStartTime and per-step totals with call
		// counts, covering every verb read before the end transaction.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
		{	
			// total time
			endTime = System.currentTimeMillis() - functionStartTime;
			
			DFcgTrace.trPrintf("IM (imGetDirEntries): ");
			DFcgTrace.trPrintf("IM (imGetDirEntries): imGetDirEntries times in ms (and number of times called) follow for  " +
							filespec.fs + filespec.hl); 

			DFcgTrace.trPrintf("IM (imGetDirEntries): We received " + Integer.toString(numberResponses) + " GetDirEntries responses");
			
			DFcgTrace.trPrintf("IM (imGetDirEntries): checkSess time =      " + Long.toString(checkSessTime) + "   (1)");
			DFcgTrace.trPrintf("IM (imGetDirEntries): getVerb time =        " + Long.toString(getVerbTime) + "   (1)");
			DFcgTrace.trPrintf("IM (imGetDirEntries): parseHeader time =    " + Long.toString(parseHeaderTime) + "   (" + Long.toString(parseHeaderCount) + ")");
			DFcgTrace.trPrintf("IM (imGetDirEntries): getVerbCode time =    " + Long.toString(getVerbCodeTime) + "   (" + Long.toString(parseHeaderCount) + ")");
			DFcgTrace.trPrintf("IM (imGetDirEntries): getElements time =    " + Long.toString(getElementsTime) + "   (" + Long.toString(numberResponses) + ")");
			DFcgTrace.trPrintf("IM (imGetDirEntries): cgLocalFSQryCB time = " + Long.toString(callBackTime) + "   (" + Long.toString(numberResponses) + ")");
			DFcgTrace.trPrintf("IM (imGetDirEntries): Total imGetDirEntries time = " + Long.toString(endTime) );
		}
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imGetDirEntries): Exiting", imGetSessID());
		}						
		return (rc);
	}
	
	/**
	 * Queries the server for a IE (image/schedule/...) object. 
	 * 
	 * @param attrib An Attrib object passed with the request.
	 * @param ieType The type of the wanted ie-object
	 * @param ieFlags Flags of the wanted item
	 * @param ieName The name of the wanted item
	 * @param resp The response-object, after the return of this
	 *             method the fields are filled (if the item exists)  
	 */
	public short imGetIEInfo(Attrib attrib, 
							 short ieType, 
							 short ieFlags, 
							 String ieName, 
							 ObjDiGetIEInfoResp resp)
	{
		short rc = 0;
		VerbHeader hdr;
		ObjDiGetIEInfoResp diGetIEInfoResponse = resp;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imGetIEInfo): Entering", imGetSessID());
		}				

		// No imCheckSess and no begin or end transaction wrap this request: it is one verb and one
		// reply on the current session, so the caller needs an open, signed-on session beforehand.
		VerbDiGetIEInfo diGetIEInfo = new VerbDiGetIEInfo(attrib, ieType, ieFlags, ieName);
		VerbDiGetIEInfoResp diGetIEInfoResp = new VerbDiGetIEInfoResp();			      
		hdr = new VerbHeader(true, 88320);

		try
		{
			byte bytes[] = diGetIEInfo.getVerb(imGetSessID());
			this.flushFlag = true; /* last verb of this transaction     */
			if ((rc = sessObj.sessSendVerb(flushFlag, bytes)) != 0) 
			{	
				return (rc);
			}
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			if ((rc = hdr.parseHeader(BIS)) != 0)
			{
				if ((rc == -51) || (rc == -60))
				{
					sessObj.sessCommError = true;                     
				}
				return (rc);
			}
			switch(hdr.getVerbCode())
			{
				case 88320:
					if ((rc = diGetIEInfoResp.setVerb(BIS, hdr.getLength(), imGetSessID())) != 0)
					{
						if ((rc == -51) || (rc == -60))
						{
							sessObj.sessCommError = true;                     
						}
						return (rc);
					}
					// getElements fills the caller's resp object, and its rc becomes the method's
					// result.
					rc = diGetIEInfoResp.getElements(diGetIEInfoResponse);
					break;
				default:
					return (181);
			}
		}
		catch(IOException e)
		{
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imGetIEInfo): "
					   + "Got exception=" + e);
			rc = -60;
			return (rc);
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imGetIEInfo): Exiting", imGetSessID());
		}						
		return (rc);
	}

	/**
	 * Returns the session for the current IM
	 *
	 * @return reference to a Session Instance
	 */
	public final Session imGetSess()
	{
		return(this.sessObj);
	}	

	/**
	 * Returns the id setSessID stored in the session, or 0 when no session exists, which keeps the
	 * trace and log calls usable on an instance built with the default constructor.
	 */
	public long imGetSessID()
	{
		if (this.sessObj != null)
		{
			return(this.sessObj.getSessID());    
		}
		else
		{
			return(0);
		}		
	}
  
	/**
	 * This method will initiate a session with the server sending an identify
	 * verb and handling the response.
	 *
	 * @return viable return code.
	 */
	private short imIdentify()
	{
		short                   rc          = 0;
		VerbDiIdentify          verbDiIdentifyObj;
		VerbDiIdentifyResp      verbDiIdentifyRespObj;
		VerbDiGetLoginInfo      verbDiGetLoginInfoObj;
		VerbHeader              verbHdrMsg;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imIdentify): Entering", imGetSessID());
		}				
		
		// With a local backup set mounted no verb is sent: session flag 89 is set and
		// identification counts as done with rc 0.
		if (loginData.isLocalBackupSet()) 
		{
			this.sessObj.sessSetBool((short) 89, true);
			return (0);
		}			

		// The identify verb carries the HSM flag set through imSetHsmFlag and whether the AES
		// provider is unavailable, so imSetHsmFlag only affects identifications made after it is
		// called.
		verbDiIdentifyObj         = new VerbDiIdentify((short) 1, this.isHSM, !AESCrypt.providerLoaded);
		verbHdrMsg              = new VerbHeader(true, 66816);

		verbDiIdentifyRespObj = new VerbDiIdentifyResp();

		/*=======================================================================
		 *   execute the identify transaction.
		 *=======================================================================
		 */

		try 
		{
			byte bytes[] = verbDiIdentifyObj.getVerb(imGetSessID());
			this.flushFlag = true; /* last verb of this transaction     */
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0) 
			{	
				return (rc);
			}
			BufferedInputStream BIS = sessObj.sessRecvVerb();

 			if ((rc = verbHdrMsg.parseHeader(BIS)) != 0)
 			{
 				if ((rc == -51) || (rc == -60))
 				{
 					sessObj.sessCommError = true;                     
 				}
 				return (rc);
 			}
			
			/*-----
			 * check for the DiGetLoginInfo verb
			 *-----
			 */
			switch (verbHdrMsg.getVerbCode())
			{
				// The server answers either with an identify reply or with a login-information
				// request; the request is handled by the imGetLoginInfo loop, and any other code
				// returns 181.
				case 66816:
				{
					if ((rc = verbDiIdentifyRespObj.setVerb(BIS, verbHdrMsg.getLength(), imGetSessID())) != 0)
					{
						if ((rc == -51) || (rc == -60))
						{
							sessObj.sessCommError = true;                     
						}
						return (rc);
					}
					ObjDiIdentifyResp diIdentifyResp = new ObjDiIdentifyResp();			    
					// getElements also receives appAgentInfo and the session. The reply is stored
					// in the session and its backup-set flag copied to loginData before rc is
					// checked, so a failing reply still updates both; the login ID is filled from
					// authNodeName only when none was set.
					rc = verbDiIdentifyRespObj.
							getElements(diIdentifyResp, this.appAgentInfo, this.sessObj);

					// save values in the current session
					this.sessObj.sessSetObjDiIdentifyResp(diIdentifyResp);
					if (loginData.getLoginID() == null || loginData.getLoginID().length() == 0)
						loginData.setLoginID(diIdentifyResp.authNodeName);
					loginData.setLocalBackupSet(diIdentifyResp.isLocalBackupset);
					if (rc != 0) 
					{	
						return (rc);
					}
					break;
				}
				case 101120:
					verbDiGetLoginInfoObj = new VerbDiGetLoginInfo();
					if ((rc = verbDiGetLoginInfoObj.setVerb(BIS, verbHdrMsg.getLength(), imGetSessID())) != 0)
					{
						if ((rc == -51) || (rc == -60))
						{
							sessObj.sessCommError = true;                     
						}
						return (rc);
					}
					ObjDiGetLoginInfo diGetLoginInfo = new ObjDiGetLoginInfo();
					rc = verbDiGetLoginInfoObj.getElements(diGetLoginInfo);
					if (rc != 0)
					{	
						return (rc);
					}

					// imGetLoginInfo ends with an identify reply that it stores in the session
					// itself, so this path finishes with the same session state as the direct
					// reply.
					rc = imGetLoginInfo(diGetLoginInfo);
					if (rc != 0)
					{
						return (rc);
					}
					break;
				default:
					return (181);
			}
		}
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imIdentify): "
					   + "Got exception=" + e);
			return (-60);
		}
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imIdentify): Exiting", imGetSessID());
		}				
		return (rc);
	} 


	/**
	 * Answers the server's login-information requests until an identify reply arrives. Each round
	 * records the node name, prompts through the login callback when needed, sends node, user ID,
	 * password and new password, and reads the next verb. newDiGetLoginInfo is the caller's
	 * object, so each further request overwrites the caller's data. No round limit exists; only an
	 * identify reply or an error ends the loop.
	 */
	private short imGetLoginInfo(ObjDiGetLoginInfo diGetLoginInfo)
	{
		VerbDiGetLoginInfoResp   verbDiLoginInfoRespObj;
		VerbDiGetLoginInfo       verbDiGetLoginInfoObj;
		VerbHeader               verbHdrMsg;
		short rc = 0;
		boolean waitingForLoginInfo = true;
		ObjDiGetLoginInfo newDiGetLoginInfo;
		
		newDiGetLoginInfo = diGetLoginInfo;
		DFcgTrace.trPrintf("IM (imGetLoginInfo): Entering", imGetSessID());
		
		while (waitingForLoginInfo == true)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
			{	
				DFcgTrace.trPrintf("IM (imGetLoginInfo): diGetLoginInfo.loginMsg  : " + newDiGetLoginInfo.loginMsg );
				DFcgTrace.trPrintf("IM (imGetLoginInfo): diGetLoginInfo.nodeName  : " + newDiGetLoginInfo.nodeName );
				DFcgTrace.trPrintf("IM (imGetLoginInfo): diGetLoginInfo.userID    : " + newDiGetLoginInfo.userId );
				DFcgTrace.trPrintf("IM (imGetLoginInfo): diGetLoginInfo.enablePWD : " + newDiGetLoginInfo.enablePassword );
				DFcgTrace.trPrintf("IM (imGetLoginInfo): diGetLoginInfo.useEAuth  : " + newDiGetLoginInfo.useEAuth );
			}	
			// tell the login data and the session about the node name
			loginData.setLoginID(newDiGetLoginInfo.nodeName);			// no problem to call several times
			// Both loginData and session value 38 take the node name each round, so later sign-on
			// and queries see the node name from the most recent request.
			this.sessObj.sessSetString((short) 38, newDiGetLoginInfo.nodeName);

			// The prompt is skipped only when loginMsg is 9 and a password is already known; for
			// any other loginMsg the callback runs every round, receiving loginMsg as its first
			// argument.
			if ((newDiGetLoginInfo.loginMsg == (short) 9 && loginData.getPassword() == null)||(newDiGetLoginInfo.loginMsg != (short) 9))// first we need a login dialog
			{
				loginData.gsLoginCallback(newDiGetLoginInfo.loginMsg, null);
			}
			// Values are read back after the callback, so whatever the user entered is what gets
			// sent; the description field is always null.
			String nodeName = this.sessObj.sessGetString((short) 38);
			String userID   = loginData.getLoginID();
			String password = loginData.getPassword();
			String newPassword = loginData.getNewPassword();
			String description = null;
			verbDiLoginInfoRespObj = new VerbDiGetLoginInfoResp(nodeName,
																userID,
																password,
																newPassword,
																description);
			ObjDiIdentifyResp diIdentifyResp;
			
			VerbDiIdentifyResp verbDiIdentifyRespObj = new VerbDiIdentifyResp();
			verbDiGetLoginInfoObj = new VerbDiGetLoginInfo();
			verbHdrMsg = new VerbHeader(true, 66816);

			try
			{
				byte bytes2[] = verbDiLoginInfoRespObj.getVerb(imGetSessID());
				this.flushFlag = true;
				
				if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes2)) != 0) 
				{	
					return (rc);
				}
				BufferedInputStream BIS = sessObj.sessRecvVerb();
				if ((rc = verbHdrMsg.parseHeader(BIS)) != 0)
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
				
				/*-----
				* check for the DiGetLoginInfo verb
				*-----
				*/
	
				switch (verbHdrMsg.getVerbCode())
				{
					case 66816:
						if ((rc = verbDiIdentifyRespObj.setVerb(BIS, verbHdrMsg.getLength(), imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						diIdentifyResp = new ObjDiIdentifyResp();
						// On this path the identify reply's rc is checked before the reply is
						// stored in the session, so a failing reply is not saved here.
						rc = verbDiIdentifyRespObj.getElements(diIdentifyResp, this.appAgentInfo, sessObj);
						if (rc != 0) 
						{
							System.out.println("imGetloginInfo : verbDiIdentifyResp returns with " + rc);
							return (rc);
						}
						waitingForLoginInfo = false;
						this.sessObj.sessSetObjDiIdentifyResp(diIdentifyResp);
						
						break;
					case 101120:
						if ((rc = verbDiGetLoginInfoObj.setVerb(BIS, verbHdrMsg.getLength(), imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						// Another login-information request refills the same object and keeps the
						// loop going for one more round.
						waitingForLoginInfo = true;
						rc = verbDiGetLoginInfoObj.getElements(newDiGetLoginInfo);
						
						if (rc != 0)
						{	
							return (rc);
						}
						break;
					default:
						return (181);
				}
			}
			catch (IOException e) 
			{	
				Date d = new Date();
				String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
				System.out.println(prefix + ": " + "IM (imGetLoginInfo): "
						   + "Got exception=" + e);
				return (-60);
			}
		} //while
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{
			DFcgTrace.trPrintf("IM (imGetLoginInfo): Exiting", imGetSessID());
		}
		return (rc);
	}
	
	/**
	 * Returns s with every '.' and ',' removed and all other characters kept in order. b is sized
	 * for the case where nothing is removed and trimmed to the j kept characters, so "12.345,6"
	 * gives "123456". A null s throws NullPointerException from toCharArray.
	 */
	public static String stripPunctuation(String s) 
	{
        char[] a = s.toCharArray();
        char[] b = new char[a.length];

        int j = 0;
        for (int i = 0; i < a.length; i++) 
        {
            if (( a[i] != '.' ) && ( a[i] != ',' ))
            {
                b[j] = a[i]; 
                j++;
            }
        }

        String t = new String(b);  
        return t.substring(0,j);
    }
	  
	
    /**
     * Closes the session. A session with a communication error is 
     * terminated, otherwise it is closed.
     *
     * @return the rc of the close operation
     */    
    public short imLogoff()
    {
        short                    rc;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imLogoff): Entering", imGetSessID());
		}				        
        // sessCommError, set by the -51 and -60 paths and by imLogon, decides between
        // sessTerminate and a normal sessClose with the session id.
        if (this.sessObj.sessCommError == true)
        {
            rc = this.sessObj.sessTerminate();  /* terminate an I/O error session */
        }
        else
        {
        	rc = this.sessObj.sessClose(imGetSessID());    /* close the current active session */
        }    	

        
 		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imLogoff): Exiting", imGetSessID());
 		}
						
        return (rc);
    }
	
    
	/**
	 * This method initiates a session with the server.
	 * <p>
	 * Users should call this method before using any methods to manipulate
	 * the contents of the server.
	 * <p>
	 * This method handles the retries in case the password has to be 
	 * changed, the authentication failed or the server state was violated.
	 *
	 * @param viaApi tells this method that it was called through the API
	 * @param apiType the api type used for the signon through the API
	 * @param currUser the node name used for the signon through the API
	 * @return the rc of the logon
	 */
	private short imLogon(boolean viaApi, short apiType, String currUser)
	{
		short rc = 0;
		// retryCount counts failed authentications and is passed to imOpenSess and
		// imSignOnAndAuthenticate, where a value above 0 with a known login ID selects prompt
		// callback 3 instead of 1.
		byte retryCount = 0;
		boolean shouldRetry = true;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imLogon): Entering", imGetSessID());
		}				
     			
		// Without a session, 181 is returned before any state changes.
		if (this.sessObj == null) 
			return(181);

		// Only the direct path initialises an uninitialised session and sets sessState to 1; the
		// API path works on the session imSignOnThruApi already used.
		if (!viaApi)
		{
			/*=======================================================================
			 *   initialize object's session objects
			 *=======================================================================
			 */
			if  (this.sessObj.sessIsUninit())
				if ((rc = this.sessObj.sessInit()) != 0) 
					return (rc);

		this.sessObj.sessState  = 1;

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
			{	
				DFcgTrace.trPrintf("IM (imLogon): Session State => " +
										this.sessObj.sessState, imGetSessID());
			}
		}
		/*
         *=======================================================================
         *   this do-while loop handles the signon retries
         *=======================================================================
         */

        do { // (begin signon loop)
        	// shouldRetry is cleared on each pass, so only the cases that set it again repeat the
        	// loop; any other rc leaves it.
        	shouldRetry = false;
            /*
             *-----------------------------------------------------------------
             * open a signed on session with the server
             *-----------------------------------------------------------------
             */
        	if (!viaApi)
        	{	
        		// The direct path opens a full session with connection, identify and sign-on; the
        		// API path only repeats sign-on and authentication on the connection already open.
        		rc = imOpenSess(retryCount, viaApi);
				
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
				{	
					DFcgTrace.trPrintf("IM (imLogon): called imOpenSess got RC = " + rc, imGetSessID());
				}				
        	}
        	else
        	{	
        		rc = imSignOnAndAuthenticate(retryCount, viaApi);
        	}
        
            /*
             *-----------------------------------------------------------------
             * do a switch here to correct the signon problem
             *-----------------------------------------------------------------
             */
            switch (rc) {
                // -60 and -51 mark a communication error and leave the loop, so the imLogoff below
                // terminates the session instead of closing it.
                case -60:
                case -51:
                	this.sessObj.sessCommError = true;
                    break;

                case 0:
						if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
						{	
							DFcgTrace.trPrintf("IM (imLogon): Exiting", imGetSessID());
						}
                    return (rc);

	        	// Code 52 asks for a new password through callback 2 and sends it with
	        	// imUpdVerifier; on success loginData takes it as the current password. A failing
	        	// callback or update leaves the loop with that rc, and a direct logon returns 0
	        	// right after the update.
	        	case 52:
	        	{
                	if ((rc = this.gsLoginObj.gsLoginCallback(2, null)) != 0)
                		break;
                	String Lpassword = loginData.getNewPassword();
                	rc = this.imUpdVerifier(Lpassword);
                	if (rc == 0)
                	{
						loginData.setPassword(Lpassword);
						if (!viaApi)
						{
							return (rc);
						}
						// Before the API path retries, the next state is reset to 1 and the
						// session reopened with viaApi true, which runs imSignOnAndAuthenticate in
						// API mode; a failing reopen or API sign-on returns its rc directly.
						this.sessObj.sessSetNextState((short) 1);
						short openRc;
						if ((openRc = this.imOpenSess(retryCount, true)) != 0)
							return (openRc);
						if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
						{	
							DFcgTrace.trPrintf("IM (imLogon): called imOpenSess got RC = " + openRc, imGetSessID());
						}							
						if ((rc = this.imSignOnThruApi(apiType, currUser)) != 0)
							return (rc);
						shouldRetry = true;
                	}
                	break;
	        	}
					
                // These codes clear both the login ID and the password and leave the loop, so a
                // later imSignOnAndAuthenticate finds them missing and prompts with callback 1.
                case 53:
                case 71:
                case 940:
                case 3025:
                    loginData.setLoginID(null);
                    loginData.setPassword(null);
                    break;

                // Code 72 closes the session, resets the next state to 1 and drops any cached
                // security token, then retries so the next pass goes through identification again.
                case 72:                                    //need to do identify
                    this.imLogoff();
                    this.sessObj.sessSetNextState((short) 1);
                    //doesn't make sense to keep a peremptory token
                    //server may have changed
                    loginData.clearSecurityToken(); 
                    shouldRetry = true;
                    break;

	            // A failed authentication drops the cached token and counts the attempt. The first
	            // two failures prompt again, callback 3 when a login ID is known and 1 otherwise,
	            // and retry; the third clears the password and leaves the loop. Example:
	            // retryCount 1 and 2 retry, 3 stops.
	            case 137:                                   // authentication failed
	            {
	            	loginData.clearSecurityToken();
  					retryCount++;
	                if (retryCount < 3) // max 3 tries for the normal passwd
	                {
                        /*-----------------------------------------------------
                         * query the end user for the data
                         *-----------------------------------------------------
                         */
                        String loginID = loginData.getLoginID();
                        if (loginID != null && loginID.length() != 0)
                        {
                            rc = this.gsLoginObj.gsLoginCallback(3, null);
                        }
                        else
                        {
                            rc = this.gsLoginObj.gsLoginCallback(1, null);
						}
                        // Only a successful prompt retries; a failing or cancelled callback leaves
                        // the loop with the callback's rc.
                        if (rc == 0)
                        {
                            this.sessObj.sessSetNextState((short) 1);
                            if (viaApi)
                            {
                                short openRc;
                                if ((openRc = this.imOpenSess(retryCount, true)) != 0)
                                    return (openRc);
                                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                                {	
                                    DFcgTrace.trPrintf("IM (imLogon): called imOpenSess got RC = " + openRc, imGetSessID());
                                }
                                if ((rc = this.imSignOnThruApi(apiType, currUser)) != 0)
                                    return (rc);
                            }
                            shouldRetry = true;
                        }
                        break;
	                }
                    // 3 tries without correct passwd
                    loginData.setPassword(null);
	                break;
	            }

                default:
                    break;
            }//switch

        } while (shouldRetry == true); // (end of signon retry loop)
        // Reaching this point means the logon failed; outside application mode the session is then
        // closed or terminated, while in application mode the agent connection stays open.
        if (!loginData.isApplicationMode())
        	this.imLogoff();
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imLogon): *** IM (imLogon) failed, RC = " + rc, imGetSessID());
		}				
        return(rc);
	}

	
	/**
	 * This method queries the server for a list of management classes.
	 * Every management class is passed to the caller via cgMCQryCallBack().
	 *
	 * @return Integer return code.
	 */    
	public short imMCQry(mcQryInterface mqi)
	{
		short rc;
		
		VerbDiBeginTxn      	verbDiBeginTxnObj;
		VerbDiEndTxn        	verbDiEndTxnObj;
		VerbDiMCQry    			verbDiMCQryObj;
		VerbDiMCQryResp 	 	verbDiMCQryRespObj;
		VerbHeader				verbHdrObj;
		boolean            		endTxn   = false;
		imMCQryRet				retObj;                        /* Return type object */
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imMCQry): Entering", imGetSessID());
		}		
		/*
		 *=================================================================
		 *   we  don't want to talk to servers if we have a local backupset
		 *   currently mounted
		 *=================================================================
		 */

		if (loginData.isLocalBackupSet()) 
		{
			// With a local backup set mounted the server is not queried and 0 is returned without
			// any callback.
			return (0);
		}			
		if ((rc = imCheckSess()) != 0)
			return (rc);
		
		verbDiBeginTxnObj  	= new VerbDiBeginTxn();
		verbDiEndTxnObj    	= new VerbDiEndTxn();
		verbDiMCQryObj	 	= new VerbDiMCQry((short) 5);
		verbDiMCQryRespObj 	= new VerbDiMCQryResp();
		verbHdrObj 			= new VerbHeader(true, 79616);
		
        /*=======================================================================
         *   execute the management class query transaction
         *=======================================================================
         */
		try
		{
			byte bytes[] = verbDiBeginTxnObj.getVerb(imGetSessID());
			this.flushFlag = false;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
			{
				return (rc);
			}
			bytes = verbDiMCQryObj.getVerb(imGetSessID());
			this.flushFlag = true; /* last verb of this transaction     */
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0) 
			{
				return (rc);
			}			
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			
			while (endTxn == false)
			{
				if ((rc = verbHdrObj.parseHeader(BIS)) != 0) 
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
					
				switch (verbHdrObj.getVerbCode())
				{
					case 68864:
						VerbDiConfirm verbDiConfirmObj = new VerbDiConfirm();
						if ((rc = verbDiConfirmObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						VerbDiResponse verbDiResponseObj = new VerbDiResponse((short) 1);
						bytes = verbDiResponseObj.getVerb(imGetSessID());
						if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
						{
							return (rc);
						}
						break;
					case 79616:
						if ((rc = verbDiMCQryRespObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}

						// create an object of Type imMCQryRet
						retObj = new imMCQryRet(); // must be null each time
						// Each management class arrives as its own reply and is handed to the
						// caller at once in a new imMCQryRet.
						verbDiMCQryRespObj.getElements(retObj);             
						// call this routine, passing it the response instance
						mqi.cgMCQryCallBack(retObj);
						retObj = null;
						bytes = null;
						break;
					case 68608 :
						VerbDiEndTxn endtxnVerb = verbDiEndTxnObj;
						if ((rc = endtxnVerb.setVerb(BIS, 
								 	   verbHdrObj.getLength(),
									   imGetSessID())) != 0) 
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						// The end verb's rc becomes the result. After the loop a DcgFileSystemTree
						// caller is also asked once to check for a default class; the early
						// returns skip that step.
						rc = endtxnVerb.getElements();
						endTxn = true;
						break;
					default:
						return (181);
				} // switch
			}  //while
			// check for a default management class after 
			// all management classes have been parsed
			if (mqi instanceof DcgFileSystemTree)
				((DcgFileSystemTree)mqi).cgCheckForDefaultMC();
			bytes = null;
		}
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imMCQry): "
					   + "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);        
			return (-60);
		}//try   
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imMCQry): Exiting", imGetSessID());
		}					
		return(rc);
	}	

    
    /**
     * Queries the server for object set descriptions.
     *
     * <br><b>Parameters:</b><br>
     * <ul>
     * <li> fileSpec - the query input
     * <li> caller - a DcgServerFileSystemTree or a DcgRestoreController
     * </ul>
     *
     * @return A valid return-code
     */
    public short imObjSetDescQry(imObjSetDescQryIn fileSpec, Object caller)
    {
        VerbDiBeginTxn             verbDiBeginTxnObj;
        VerbDiEndTxn               verbDiEndTxnObj;
        VerbDiObjSetDescQry		   verbDiObjSetDescQryObj;
        VerbDiObjSetDescQryResp    verbDiObjSetDescQryRespObj;
        VerbHeader                 verbHdrObj;
        imObjSetDescQryRet         ret;
        DcgServerFileSystemTree	   tree = null;
        DcgRestoreController	   restContr = null;

        short                      rc;
        boolean                    endTxn = false;
        
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imObjSetDescQry): Entering", imGetSessID());
		}					
        /*
         *=================================================================
         *   validate our session connection state.
         *=================================================================
         */
        if ((rc = imCheckSess()) != 0) 
        	return (rc);
        
		// Node name and owner name are read from session values 38 and 8, the same values
		// imGetLoginInfo writes and imSignOn sends.
		String nodeName = this.sessObj.sessGetString((short) 38);
		String ownerName = this.sessObj.sessGetString((short) 8);
        
        
        verbDiBeginTxnObj           = new VerbDiBeginTxn();
        verbDiEndTxnObj             = new VerbDiEndTxn();
        verbDiObjSetDescQryObj		= new VerbDiObjSetDescQry(nodeName, ownerName, 
        													  (short) 5, fileSpec);
        verbDiObjSetDescQryRespObj 	= new VerbDiObjSetDescQryResp();
        // The caller has to be a DcgServerFileSystemTree or a DcgRestoreController; any other
        // object returns 115 after the session check but before any verb is sent.
        verbHdrObj                  = new VerbHeader(true, 86016);
        /*
         *-----------------------------------------------------------------
         * find out if we are communicating with a Tree or a Restore-Controller
         *-----------------------------------------------------------------
         */
        if (caller instanceof DcgServerFileSystemTree)
        {	
        	tree = (DcgServerFileSystemTree) caller; 
        }
        else
            if (caller instanceof DcgRestoreController)
        	{	
            	restContr = (DcgRestoreController) caller;
        	}
            else
        	{	
            	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            	{	
            		DFcgTrace.trPrintf("IM (imObjSetDescQry): Got unknown kind of caller!", imGetSessID());
            	}				
            	return (115);
        	}
        /*
         *=================================================================
         *   execute the transaction.
         *=================================================================
         */
        try{
            /*
             *-----------------------------------------------------------------
             * Tell the server that we are going to start a transaction 
             *-----------------------------------------------------------------
             */
            byte bytes[] = verbDiBeginTxnObj.getVerb(imGetSessID());
            this.flushFlag = false;
            if ((rc = this.sessObj.sessSendVerb(this.flushFlag, bytes)) != 0) 
            {
            	return (rc);
            }
            /*
             *-----------------------------------------------------------------
             * Send along the inputs
             *-----------------------------------------------------------------
             */
            bytes = verbDiObjSetDescQryObj.getVerb(imGetSessID());
            this.flushFlag = true; /* last verb of this transaction     */
            if ((rc = this.sessObj.sessSendVerb(this.flushFlag, bytes)) != 0) 
            {	
            	return (rc);
            }
            /*
             *-----------------------------------------------------------------
             * Loop waiting for response verbs.  This loop assumes that multiple
             * verb instances will be returned, each one containing the
             * individual object set description.
             * Somewhere in there a DI_ENDTXN must come down
             *-----------------------------------------------------------------
             */
            BufferedInputStream BIS = this.sessObj.sessRecvVerb();
            while (endTxn == false){
                if ((rc = verbHdrObj.parseHeader(BIS)) != 0)
                {
                	if ((rc == -51) || (rc == -60))
                	{
                		sessObj.sessCommError = true;
                	}
                	return (rc);
                }
                switch (verbHdrObj.getVerbCode())
                {
                	case 68864:
                		VerbDiConfirm verbDiConfirmObj = new VerbDiConfirm();
                		if ((rc = verbDiConfirmObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
                		{
                			if ((rc == -51) || (rc == -60))
                			{
                				sessObj.sessCommError = true;
                			}
                			return (rc);
                		}
                		VerbDiResponse verbDiResponseObj = new VerbDiResponse((short) 1);
                		bytes = verbDiResponseObj.getVerb(imGetSessID());
                		if ((rc = this.sessObj.sessSendVerb(this.flushFlag, bytes)) != 0) 
                		{
                			return (rc);
                		}
                		break;
                		//---------------------------------------------------------
                	case 86016:
                		if ((rc = verbDiObjSetDescQryRespObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
                		{
                			if ((rc == -51) || (rc == -60))
                			{
                				sessObj.sessCommError = true;
                			}
                			return (rc);
                		}
                		ret = new imObjSetDescQryRet(); // must be null each time
                		verbDiObjSetDescQryRespObj.getElements(ret);   
                		// The instanceof check selects whichever of tree or restContr was set
                		// above, and each reply goes to it in a new imObjSetDescQryRet.
                		if (caller instanceof DcgServerFileSystemTree)
                		{
                			tree.cgObjSetDescQryCallBack(ret);
                		}
                		else
                		{
                			restContr.cgObjSetDescQryCallBack(ret);
                		}
                		ret = null;
                		bytes = null;
                		break;
                		//---------------------------------------------------------                                
                	case 68608:
                		VerbDiEndTxn endtxnVerb = verbDiEndTxnObj;
                		if ((rc = endtxnVerb.setVerb(BIS, 
                				verbHdrObj.getLength(),
                				imGetSessID())) != 0)
                		{	
                			if ((rc == -51) || (rc == -60))
                			{
                				sessObj.sessCommError = true;
                			}
                			return (rc);
                		}	
                		rc = endtxnVerb.getElements();
                		endTxn = true; 
                		break;
                	default:
                		/*-----------------------------------------------------------------
                		 * unrecognized or unexpected response verb
                		 *-----------------------------------------------------------------
                		 */
                		return (181);
                }
            } // while
            bytes = null;
        }
        catch (IOException e) 
        { 
        	Date d = new Date();
        	String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
        	System.out.println(prefix + ": " + "IM (imObjSetDescQry): "
        			+ "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);        
        	return (-60);
        }
        
 		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imObjSetDescQry): Exiting", imGetSessID());
 		}					
        return (rc);
    }

    
    /**
     * Queries the server for object set entries.
     *
     * <br><b>Parameters:</b><br>
     * <ul>
     * <li> fileSpec - the query input
     * <li> caller - the tree which is called back for every entry
     * </ul>
     *
     * @return A valid return-code
     */
    public short imObjSetQry(imObjSetQryIn fileSpec, DcgServerFileSystemTree caller)
    {
        VerbDiBeginTxn             verbDiBeginTxnObj;
        VerbDiEndTxn               verbDiEndTxnObj;
        VerbDiObjSetQry		       verbDiObjSetQryObj;
        VerbDiObjSetQryResp    		verbDiObjSetQryRespObj;
        VerbHeader                 verbHdrObj;
        imObjSetQryRet        ret;
        short                      rc;
        boolean                    endTxn = false;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imObjSetQry): Entering", imGetSessID());
		}					
        /*
         *=================================================================
         *   validate our session connection state.
         *=================================================================
         */
        if ((rc = imCheckSess()) != 0) 
        {
        	return (rc);
        }
        
		// Only the node name from session value 38 goes into this request, unlike the description
		// query, which also sends the owner name.
		String nodeName = this.sessObj.sessGetString((short) 38);
        
        verbDiBeginTxnObj           = new VerbDiBeginTxn();
        verbDiEndTxnObj             = new VerbDiEndTxn();
        verbDiObjSetQryObj			= new VerbDiObjSetQry(nodeName, (short) 5, fileSpec);
        verbDiObjSetQryRespObj 		= new VerbDiObjSetQryResp();
        verbHdrObj                  = new VerbHeader(true, 86528);
        /*
         *=================================================================
         *   execute the transaction.
         *=================================================================
         */
        try{
            /*
             *-----------------------------------------------------------------
             * Tell the server that we are going to start a transaction 
             *-----------------------------------------------------------------
             */
            byte bytes[] = verbDiBeginTxnObj.getVerb(imGetSessID());
            this.flushFlag = false;
            if ((rc = this.sessObj.sessSendVerb(this.flushFlag, bytes)) != 0) 
            {
            	return (rc);
            }
            /*
             *-----------------------------------------------------------------
             * Send along the inputs
             *-----------------------------------------------------------------
             */
            bytes = verbDiObjSetQryObj.getVerb(imGetSessID());
            this.flushFlag = true; /* last verb of this transaction     */
            if ((rc = this.sessObj.sessSendVerb(this.flushFlag, bytes)) != 0) 
            {	
            	return (rc);
            }
            /*
             *-----------------------------------------------------------------
             * Loop waiting for response verbs.  This loop assumes that multiple
             * verb instances will be returned, each one containing the
             * individual object set entry.
             * Somewhere in there a DI_ENDTXN must come down
             *-----------------------------------------------------------------
             */
            BufferedInputStream BIS = this.sessObj.sessRecvVerb();
            while (endTxn == false){
                if ((rc = verbHdrObj.parseHeader(BIS)) != 0)
                {
                	if ((rc == -51) || (rc == -60))
                	{
                		sessObj.sessCommError = true;
                	}
                	return (rc);
                }
                switch (verbHdrObj.getVerbCode())
                {
                	case 68864:
                		VerbDiConfirm verbDiConfirmObj = new VerbDiConfirm();
                		if ((rc = verbDiConfirmObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
                		{
                			if ((rc == -51) || (rc == -60))
                			{
                				sessObj.sessCommError = true;
                			}
                			return (rc);
                		}
                		VerbDiResponse verbDiResponseObj = new VerbDiResponse((short) 1);
                		bytes = verbDiResponseObj.getVerb(imGetSessID());
                		if ((rc = this.sessObj.sessSendVerb(this.flushFlag, bytes)) != 0) 
                		{
                			return (rc);
                		}
                		break;
                		//---------------------------------------------------------
                	case 86528:
                		if ((rc = verbDiObjSetQryRespObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
                		{
                			if ((rc == -51) || (rc == -60))
                			{
                				sessObj.sessCommError = true;
                			}
                			return (rc);
                		}
                		ret = new imObjSetQryRet(); // must be null each time
                		verbDiObjSetQryRespObj.getElements(ret);   
                		caller.cgObjSetQryCallBack(ret); 
                		ret = null;
                		bytes = null;
                		break;
                		//---------------------------------------------------------                                
                	case 68608:
                		VerbDiEndTxn endtxnVerb = verbDiEndTxnObj;
                		if ((rc = endtxnVerb.setVerb(BIS, 
                				verbHdrObj.getLength(),
                				imGetSessID())) != 0)
                		{
                			if ((rc == -51) || (rc == -60))
                			{
                				sessObj.sessCommError = true;
                			}
                			return (rc);
                		}
                		rc = endtxnVerb.getElements();
                		endTxn = true; 
                		break;
                	default:
                		/*-----------------------------------------------------------------
                		 * unrecognized or unexpected response verb
                		 *-----------------------------------------------------------------
                		 */
                		return (181);
                }
            } // while
            bytes = null;
        }
        catch (IOException e) 
        { 
        	Date d = new Date();
        	String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
        	System.out.println(prefix + ": " + "IM (imObjSetQry): "
        			+ "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);        
			return (-60);
        }
        
 		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imObjSetQry): Exiting", imGetSessID());
 		}					
        return (rc);
    }

    
    /**
     * Opens a full session: outside application mode it checks the connection target and requests
     * a separate connection, then opens the session, identifies, checks function-map bits, chooses
     * the authentication scheme in session value 87 and signs on. Unlike imDoFirstCheckSess it
     * never calls imLogoff on failure; imLogon closes after its retry loop.
     */
    private short imOpenSess(byte retryCount, boolean viaApi)
	{
		short rc = 0;
		short[] state = {0};
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imOpenSess): Entering", imGetSessID());
		}					
		/*=======================================================================
		 *   get an active tcpip connection.
		 *=======================================================================
		 */
		
		if (!loginData.isApplicationMode())
		{
			/* is the current target the server?    */
			if ((rc = sessObj.sessCheckConnTarget()) != 0)
				return (rc);
			/* obtain a separate tcpip connection    */
			else
				if ((rc = imRequestConnection()) != 0)
					return (rc);
		}

		/*=======================================================================
		 *   open the session latent interface
		 *=======================================================================
		 */        
		
		if ((rc = sessObj.sessOpen()) != 0)
			return (rc);

		
		/*=======================================================================
		 *   identify the api session to the server
		 *   uses: IM api
		 *=======================================================================
		 */        
		
		rc = sessObj.sessGetNextState((short) 2, state);
		
		if (rc == 0)
		{
		if ((rc = imIdentify()) != 0)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
			{	
				DFcgTrace.trPrintf("IM (imOpenSess): called imIdentify() failed with RC = " + rc, imGetSessID());
			}				
			return (rc);    /* no session */
		}
		
		// Bit 6 of function map 49 is required, giving 58 otherwise, and bit 0 of map 41 is
		// required too, giving 3029 otherwise; both checks come after identify, which fills the
		// maps.
		if (!this.sessObj.sessTestFuncMap((short) 49, (short) 6))
		{
			return (58);
		}
		
        if (!this.sessObj.sessTestFuncMap((short) 41, (short) 0))
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
			{	
				DFcgTrace.trPrintf("IM (imOpenSess): !sessTestFuncMap of MAP_AGENT_35AGENT, giving RC_DI_APPLET_AGENT_OUT_OF_SYNC");
			}
            return(3029);
        }
        
        // Value 87 becomes 2 only when map 49 bit 34, map 41 bit 6 and a loaded AES provider all
        // hold, and 1 otherwise; both authentication methods construct Authenticate from it.
        if( this.sessObj.sessTestFuncMap((short) 49, (short) 34) &&
        	this.sessObj.sessTestFuncMap((short) 41, (short) 6) &&
	        AESCrypt.providerLoaded)
		{
			this.sessObj.sessSetShort((short) 87, (short) 2);
		}
		else
		{	
			this.sessObj.sessSetShort((short) 87, (short) 1);
		}
		
		if ((rc = imSignOnAndAuthenticate(retryCount, viaApi)) != 0)
				return (rc);

		// The next state fetched before identification is committed only after sign-on and
		// authentication succeed.
		sessObj.sessSetNextState(state[0]);
		}
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imOpenSess): Exiting", imGetSessID());
		}					
		return (rc);
	}

	/**
	 * Sends a ping verb to the server and waits for the answer to check
	 * that the session is still active.
	 *
	 * @return 0 or another rc
	 */
	private short imPing()
	{
		VerbDiPing                 verbDiPingObj;
		VerbDiPing                 verbDiPingRespObj;
		VerbHeader                 verbHdrMsg;
		short                      rc = 0;
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imPing): Entering", imGetSessID());
		}					
		// One verb class serves as request and reply. Any code other than 68096 returns 181, and
		// any nonzero result makes imCheckSess fall back to a full logon.
		verbDiPingObj     = new VerbDiPing(); /* Invoked without parameters */
		verbDiPingRespObj = new VerbDiPing(); /* Invoked without parameters */
		
		verbHdrMsg           = new VerbHeader (true, 68096);
		try {
			/*
			*-----
			* Send the DiPing verb
			*-----
			*/
			byte Msg1[] = verbDiPingObj.getVerb(imGetSessID());
			this.flushFlag = true;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, Msg1)) != 0)
			{
				return (rc);
			}
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			if ((rc = verbHdrMsg.parseHeader(BIS)) != 0) 
			{
				if ((rc == -51) || (rc == -60))
				{
					sessObj.sessCommError = true;                     
				}
				return (rc);
			}
			switch (verbHdrMsg.getVerbCode())
			{
				case 68096:
				if ((rc = verbDiPingRespObj.setVerb(BIS, verbHdrMsg.getLength(), imGetSessID())) != 0) 
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
				break;
				default:
				return (181);
			}//switch
		} 
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imPing): "
					   + "Got exception=" + e);
			return (-60);
		}
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imPing): Exiting", imGetSessID());
		}					
		return (rc);
	} // END of METHOD imPING
  
	/**
	 * Asks the current connection for a separate port, stores it in port slot 50 and closes the
	 * current CommTcpip connection; imOpenSess and imDoFirstCheckSess call sessOpen right after.
	 * With a local backup set mounted it returns 0 without sending anything.
	 */
	private short imRequestConnection()
	{
		VerbDiRequestConnect       verbDiRequestConnectObj;
		VerbDiRequestConnectResp   verbDiRequestConnectRespObj;
		VerbHeader                 verbHdrMsg;
		short                      rc = 0;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imRequestConnection): Entering", imGetSessID());
		}					
		
        /*
         *=================================================================
         *   make sure we do not send this verb to the backup set mounted
         *=================================================================
         */
		if (this.loginData.isLocalBackupSet()) 
			return (0);

		verbDiRequestConnectObj     = new VerbDiRequestConnect();
		verbDiRequestConnectRespObj = new VerbDiRequestConnectResp();
		
        /*
         *=================================================================
         *   execute the DI_CONNECT transaction.
         *=================================================================
         */

		verbHdrMsg    = new VerbHeader (true, 66304);
		try {
			/*
			 *-----------------------------------------------------------------
			 * Send the DiRequestConnect verb that asks the server for a 
			 * separate connection port
			 *-----------------------------------------------------------------
			 */
			byte Msg1[] = verbDiRequestConnectObj.getVerb(imGetSessID());
			this.flushFlag = true;
			if ((rc = this.sessObj.sessSendVerb(this.flushFlag, Msg1)) != 0)
			{
				return (rc);
			}
			BufferedInputStream BIS = this.sessObj.sessRecvVerb();
			if ((rc = verbHdrMsg.parseHeader(BIS)) != 0) 
			{
				if ((rc == -51) || (rc == -60))
				{
					sessObj.sessCommError = true;                     
				}
				return (rc);
			}
			switch (verbHdrMsg.getVerbCode())
			{
				case 66304:
				if ((rc = verbDiRequestConnectRespObj.setVerb(BIS, 
															  verbHdrMsg.getLength(), 
															  imGetSessID())) != 0) 
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
				break;
				default:
					return (181);
			}
			// Reply element 2 is an rc that is returned as is when nonzero. Element 1 is the port,
			// whose text loses every '.' and ',' before base-10 parsing, so "1,500" gives 1500;
			// NumberFormatException is not an IOException, so it passes to the caller.
			TwoByteInt  twobyteintObj = (TwoByteInt) verbDiRequestConnectRespObj.elementList.getElement(2);
			short retcode = (short) twobyteintObj.getInt();          
			if (retcode != 0)
			{
				return (retcode);
			}
			String str                = stripPunctuation(verbDiRequestConnectRespObj.elementList.getElement(1).toString());           
			int portnumber            = Integer.parseInt(str,10);         
			this.sessObj.sessSetPort((short) 50, portnumber);
			// sessGetCommt has to return a CommTcpip here or the cast throws ClassCastException;
			// the close rc becomes the method's result.
			CommTcpip commtObj = (CommTcpip) this.sessObj.sessGetCommt();
			rc = commtObj.commClose();   
		} 
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imRequestConnection): "
					   + "Got exception=" + e);
			return (-60);        	
		}                                   
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imRequestConnection): Exiting", imGetSessID());
		}					
		return (rc);
	}

	
	/**
	 * Sets the flag sent in the identify verb; it applies from the next imIdentify on, and both
	 * constructors start it at false.
	 */
	public final void imSetHsmFlag(boolean val)
	{
		this.isHSM = val;
	}
	
	/**
     * This method initiates a session with the server, and supplies login ID,
     * security token, product and function map information to the server.
     */		
	private short imSignOn ()
	{
		VerbDiSignOn    diSignOnObj;    // DI_SIGNON Verb
		VerbDiSignOnResp    diSignOnRespObj;    // DI_SIGNON_RESP Verb
		VerbHeader          verbHdrObj;         // Verb Header Object
		ObjDiSignOnResp		diSignOnResp;		// Data to save
		short       		rc = 0;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imSignOn): Entering", imGetSessID());
		}					
		/*
		*=======================================================================
		*   are we connected to a backup set?
		*=======================================================================
		*/
		if (loginData.isLocalBackupSet())
		{
			// Same backup-set short cut as imIdentify: flag 89 is set and no sign-on verb is sent.
			this.sessObj.sessSetBool((short) 89, true);
			return (0);
		}        
		String nodeName = this.sessObj.sessGetString((short) 38).toUpperCase();
		String loginID = loginData.getLoginID();
		// The cached security token, not the password, is sent in the sign-on verb; the password
		// is used only by the authentication exchanges and imUpdVerifier.
		String password = loginData.getSecurityToken();
		String product = this.sessObj.sessGetString((short) 53);
		short productVersion = this.sessObj.sessGetShort((short) 19);
		String ownerName = this.sessObj.sessGetString((short) 8);
		short productRelease = this.sessObj.sessGetShort((short) 12);
		// The browser version field is always the literal "ASCII", and the allowed function map
		// comes from session map 48.
		String browserVersion = "ASCII";
 		
		byte[] allowfmap = this.sessObj.sessGetFuncMap((short) 48);

		diSignOnObj     = new VerbDiSignOn(loginID, 
										   password, 
										   product, 
										   productVersion, 
										   ownerName, 
										   productRelease, 
										   browserVersion, 
										   allowfmap);
		diSignOnRespObj = new VerbDiSignOnResp();
		/*
		*=================================================================
		*   execute the DI_SIGNON transaction.
		*=================================================================
		*/
		verbHdrObj = new VerbHeader(true, 67328);
		
		// Session value 67 takes the upper-cased login ID before sending; imAuthenticateEx reads
		// it to decide whether the stored side is attempted.
		this.sessObj.sessSetString((short) 67, 
							   loginID.toUpperCase());

		try {
			/*
			*-----
			* Send the DiSignOn verb
			*-----
			*/
			byte Msg1[] = diSignOnObj.getVerb(imGetSessID());
			this.flushFlag = true;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, Msg1)) != 0)
			{
				return (rc);
			}
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			if ((rc = verbHdrObj.parseHeader(BIS)) != 0) 
			{
				if ((rc == -51) || (rc == -60))
				{
					sessObj.sessCommError = true;                     
				}
				return (rc);
			}
			switch (verbHdrObj.getVerbCode())
			{
				case 67328:
				if ((rc = diSignOnRespObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
				diSignOnResp                 = new ObjDiSignOnResp(); 
				rc                       = diSignOnRespObj.getElements(diSignOnResp);
				// rc 53 counts as success when the login ID matches the node name after
				// upper-casing and map 49 bit 10 is set; value 67 is then emptied, so
				// imAuthenticateEx attempts only the user side. Otherwise 53 still saves the reply
				// and is returned, and imLogon clears the ID and password.
				if (rc == 53)
				{	
					if (loginID.toUpperCase().equals(nodeName) &&
						this.sessObj.sessTestFuncMap((short) 49, (short) 10)
					)
					{
						rc	= 0;
						this.sessObj.sessSetString((short) 67, "");
					}
				}
				else if (rc != 0)
				{
					return (rc);
				}
				// don't forget to save this info into the session
				this.sessObj.sessSetObjDiSignOnResp(diSignOnResp);
				break;
				default:
					return (181);
			}//switch
		} 
		catch (IOException e) 
		{ 
			// the verb action generated an exception
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imSignOn): "
					   + "Got exception=" + e);
			return (-60);
		}
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imSignOn): Exiting", imGetSessID());
		}					
		return (rc);
	}    
	
	/**
	 * This method signs on to the server and, where required, 
	 * authenticates the session.
	 */		
	private short imSignOnAndAuthenticate (byte retryCount, boolean viaApi)
	{
		short           rc = 0;
		byte            sessionMode;
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imSignOnAndAuthenticate): Entering", imGetSessID());
		}			
		// Session byte 16 selects the mode; the prompting and authentication steps below run only
		// outside application mode and when it is 1.
		sessionMode = this.sessObj.sessGetByte((short) 16);
		boolean useAuthentication = true;
		String cachedToken = loginData.getSecurityToken();
		
		if (!loginData.isApplicationMode() && sessionMode == (byte) 1)
		{
			// a cached security token makes the authentication unnecessary
			if (this.sessObj.sessTestFuncMap((short) 49, (short) 7) &&
				cachedToken != null &&
				cachedToken.length() != 0)
			{
				// With map 49 bit 7 set and a non-empty cached token, a direct logon skips
				// authentication and relies on the token imSignOn sends, while an API logon
				// discards the token and authenticates.
				if (!viaApi)
					useAuthentication = false;
				else
					loginData.clearSecurityToken();
			}
			
			if(useAuthentication)
			{
				String userId = loginData.getLoginID(); 
				String password = loginData.getPassword(); 
				// A missing or empty ID or password triggers a prompt: callback 3 on a retry with
				// a known ID, callback 1 otherwise; a nonzero callback rc ends the attempt before
				// any sign-on.
				if( userId == null || 
					password == null ||
					(userId != null && userId.length() == 0)||
					(password != null && password.length() == 0))
				{
					if((retryCount > (byte)0) && 
						userId != null && 
						userId.length() != 0)
					{
						if ((rc = this.gsLoginObj.gsLoginCallback(3, null)) != 0)
							return (rc);
					}
					else
					{
						if ((rc = this.gsLoginObj.gsLoginCallback(1, null)) != 0)
							return (rc);
					}
				}
			}
		}

		
		if ((rc = imSignOn()) != 0)
		{        
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
			{	
				DFcgTrace.trPrintf("IM (imSignOnAndAuthenticate): called imSignOn() failed with RC = " + rc, imGetSessID());
			}			
			return (rc);
		}

		// Servers with map 49 bit 10 get the extended exchange that can also verify the stored
		// side; the others get the single-password imAuthenticate.
		if (!loginData.isApplicationMode() && sessionMode == (byte) 1 && useAuthentication)
		{
			if (this.sessObj.sessTestFuncMap((short) 49, (short) 10))
			{
				if ((rc = imAuthenticateEx(viaApi)) != 0)
				{
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
					{	
						DFcgTrace.trPrintf("IM (imSignOnAndAuthenticate): " +
										   "called imAuthenticateEx() failed with RC = " + rc, 
										   imGetSessID());
					}        	        
					return (rc);
				}
			}
			else
			{
				if ((rc = imAuthenticate()) != 0)
				{
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
					{	
						DFcgTrace.trPrintf("IM (imSignOnAndAuthenticate): called imAuthenticate() failed with RC = " + rc, imGetSessID());
					}        	            
					return (rc);
				}
			}
		}
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imSignOnAndAuthenticate): Exiting", imGetSessID());
		}					
		return (rc);
	}
	
	/**
	 * Sends one API sign-on verb for apiType and nodeName and returns the rc carried by the reply.
	 * A setVerb failure is not returned at once but falls through to the common exit with that rc.
	 */
	private short imSignOnThruApi(short apiType, String nodeName)
	{
		short                rc;
		VerbHeader           verbRespHeader;
		VerbDiSignOnThruApi  verbSignOn;
		VerbDiSignOnThruApiResp verbSignOnResp;
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imSignOnThruApi): Entering", imGetSessID());
		}					
		
		verbRespHeader = new VerbHeader(true, 97536);
		verbSignOn = new VerbDiSignOnThruApi(apiType, nodeName);
		verbSignOnResp = new VerbDiSignOnThruApiResp();
		if (this.sessObj == null) 
			return (181);
		try
		{ 
			/*
			*-----------------------------------------------------------------
			* Send the signon request for the api type and node
			*-----------------------------------------------------------------
			*/
			
			byte bytes[] = verbSignOn.getVerb(imGetSessID());
			this.flushFlag = true;
			if ((rc = this.sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);
			
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			if ((rc = verbRespHeader.parseHeader(BIS)) != 0)
			{
				if ((rc == -51) || (rc == -60))
				{
					sessObj.sessCommError = true;
				}
				return (rc);
			}
			
			switch (verbRespHeader.getVerbCode())
			{
			case 97792:
				if ((rc = verbSignOnResp.setVerb(BIS, 
												 verbRespHeader.getLength(), 
												 imGetSessID())) != 0) 
				{
					if ((rc == -51)
						|| (rc == -60))
						this.sessObj.sessCommError = true;                      
				}
				else
					rc = verbSignOnResp.getElements();
				break;
			
			default:
				rc = 181;
			}
			
		} 
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imSignOnThruApi): "
					   + "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);        
			return (-60);
		}
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imSignOnThruApi): Exiting", imGetSessID());
		}					
		return (rc);
	}
  
  /**
   * This method will send updated authentication data to the server.
   * <p>
   * After authenticating, the old and the new password are sent 
   * encrypted to the server.
   */        
	public short imUpdVerifier(String newPwd)
	{
		short                   rc = 0;
		VerbDiBeginVerUpd       verbBeginVerUpdObj;
		VerbDiVerUpd            verbUpdVerObj;
		VerbDiVerUpdResp        verbUpdVerRespObj;
		VerbHeader              verbHdrMsg;

		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imUpdVerifier): Entering", imGetSessID());
		}					
		
		// A null new password returns 181 before anything is sent. The old password comes from
		// loginData, so it has to be the current one, which imLogon keeps by replacing it only
		// after this method succeeds.
		if (newPwd == null)
			return (181);
		
		String theOldPassword, theNewPassword;
		theOldPassword =  loginData.getPassword(); 
		theNewPassword =  newPwd; 
		
		verbBeginVerUpdObj = new VerbDiBeginVerUpd();
		verbHdrMsg  = new VerbHeader (true, 79104);
		try
		{
			/*
			*-----------------------------------------------------------------
			* Send the BeginVerifierUpdate verb
			*-----------------------------------------------------------------
			*/
			byte       Msg1[] = verbBeginVerUpdObj.getVerb(imGetSessID());
			// The begin-update verb is followed by a full imAuthenticate, which replaces
			// this.auth; the old and new passwords are then encrypted with that new instance, so
			// authentication has to come first.
			this.flushFlag = true;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, Msg1)) != 0)
			{
				return (rc);
			}
			if ((rc = imAuthenticate()) != 0)
			{        
				return (rc);
			}
			
			byte Msg2[] = this.auth.auEncryptPassword(this.sessObj, theOldPassword);
			byte Msg3[] = this.auth.auEncryptPassword(this.sessObj, theNewPassword);
			verbUpdVerObj = new VerbDiVerUpd(Msg2,Msg3);
			
			Msg1 = verbUpdVerObj.getVerb(imGetSessID());
			this.flushFlag = true;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, Msg1)) != 0) 
			{
				return (rc);
			}
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			if ((rc = verbHdrMsg.parseHeader(BIS)) != 0)
			{
				if ((rc == -51) || (rc == -60))
				{
					sessObj.sessCommError = true;                     
				}
				return (rc);
			}
			switch (verbHdrMsg.getVerbCode())
			{
				case 79104:
				verbUpdVerRespObj = new VerbDiVerUpdResp();
				
				if ((rc = verbUpdVerRespObj.setVerb(BIS, 
													verbHdrMsg.getLength(), 
													imGetSessID())) != 0) 
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
				// Reply element 1 is the update rc; a nonzero value is returned, and 0 leaves rc
				// at the 0 from setVerb.
				TwoByteInt  TwoByteIntObj = (TwoByteInt) verbUpdVerRespObj.elementList.getElement(1);
				short ObjNumber1 = (short) TwoByteIntObj.getInt();
				if (ObjNumber1 != 0)
				{
					return (ObjNumber1); 
				}
				break;
				default:
					return (181);
			}
		}    
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imUpdVerifier): "
					   + "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);        
			return (-60);
		}//try
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imUpdVerifier): Exiting", imGetSessID());
		}					
		return(rc);
	}
	

	/**
	 * This method queries the server for a list of VSS-writers 
	 *
	 * @param vssType: Query for Backup or Restore 
	 * @param QryList The linkedlist with the result of the query
	 * 
	 * @return A viable return code.
	 * 
	 */
	public short imVSSQry(short vssType, LinkedList QryList)
	{
		
		short rc;
		
		VerbDiBeginTxn      	verbDiBeginTxnObj;
		VerbDiEndTxn        	verbDiEndTxnObj;
		VerbDiVSSQry			verbDiVSSQryObj;
		VerbDiVSSQryResp	 	verbDiVSSQryRespObj;
		VerbHeader				verbHdrObj;
		boolean            		endTxn   = false;
		
		imVSSQryRet				retObj;                        /* Return type object */
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imVSSQry): Entering", imGetSessID());
		}					
		/*
		 *=================================================================
		 *   validate our session connection state.
		 *=================================================================
		 */
		if ((rc = imCheckSess()) != 0) 
			return (rc);

		verbDiBeginTxnObj  	= new VerbDiBeginTxn();
		verbDiEndTxnObj    	= new VerbDiEndTxn();
		// The query carries only vssType. Results are appended to QryList with addLast, so entries
		// already in the list stay in front of the new ones.
		verbDiVSSQryObj	 	= new VerbDiVSSQry(vssType);
		verbDiVSSQryRespObj	= new VerbDiVSSQryResp();
		verbHdrObj 			= new VerbHeader(true, 83200);
		
		/*=======================================================================
		 *   execute the VSS writer query transaction
		 *=======================================================================
		 */
		try
		{
			byte bytes[] = verbDiBeginTxnObj.getVerb(imGetSessID());
			this.flushFlag = false;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);

			bytes = verbDiVSSQryObj.getVerb(imGetSessID());
			this.flushFlag = true;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);
		
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			
			while (endTxn == false)
			{
				if ((rc = verbHdrObj.parseHeader(BIS)) != 0) 
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
				
				switch (verbHdrObj.getVerbCode())
				{
					// Only reply and end-transaction verbs are accepted here; a confirm verb or
					// any other code returns 181.
					case 83200:
						if ((rc = verbDiVSSQryRespObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}

						// create an object of Type imVSSQryRet
						retObj = new imVSSQryRet(); 
						verbDiVSSQryRespObj.getElements(retObj);             
						QryList.addLast(retObj);
						
						break;
					case 68608 :
						VerbDiEndTxn endtxnVerb = verbDiEndTxnObj;
						if ((rc = endtxnVerb.setVerb(BIS, 
								 	   verbHdrObj.getLength(),
									   imGetSessID())) != 0) 
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						rc = endtxnVerb.getElements();
						endTxn = true;
						break;
					default:
						return (181);
				} // switch
			}  //while

			bytes = null;
		}
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imVSSQry): "
					   + "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);        
			return (-60);
		}//try   
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imVSSQry): Exiting", imGetSessID());
		}					
		return(rc);
	}	

	/**
	 * This method queries the server for a list of instances from a WAS Node Agent
	 *
	 * @param objectType: Type of ObjectType for the query
	 * @param caller: the tree which is called back for every instance
	 * 
	 * @return A viable return code.
	 * 
	 */
	public short imWasQry(int objectType, DcgClientFileSystemTree caller)
	{
		short rc;
		
		VerbDiBeginTxn      	verbDiBeginTxnObj;
		VerbDiEndTxn        	verbDiEndTxnObj;
		VerbDiWasQry			verbDiWasQryObj;
		VerbDiWasQryResp	 	verbDiWasQryRespObj;
		VerbHeader				verbHdrObj;
		boolean            		endTxn   = false;
		
		imWasQryRet				retObj;                        /* Return type object */
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imWasInstanceQry): Entering", imGetSessID());
		}					
		/*
		 *=================================================================
		 *   validate our session connection state.
		 *=================================================================
		 */
		if ((rc = imCheckSess()) != 0) 
			return (rc);

		verbDiBeginTxnObj  	= new VerbDiBeginTxn();
		verbDiEndTxnObj    	= new VerbDiEndTxn();
		// The instance query sends only objectType, and each reply goes to
		// cgWasInstanceQryCallBack in a new imWasQryRet.
		verbDiWasQryObj	 	= new VerbDiWasQry(objectType);
		verbDiWasQryRespObj	= new VerbDiWasQryResp();
		verbHdrObj 			= new VerbHeader(true, 83712);
		
		/*=======================================================================
		 *   execute the WAS query transaction
		 *=======================================================================
		 */
		try
		{
			byte bytes[] = verbDiBeginTxnObj.getVerb(imGetSessID());
			this.flushFlag = false;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);

			bytes = verbDiWasQryObj.getVerb(imGetSessID());
			this.flushFlag = true;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);
		
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			
			while (endTxn == false)
			{
				if ((rc = verbHdrObj.parseHeader(BIS)) != 0) 
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
				
				switch (verbHdrObj.getVerbCode())
				{
					// Only end-transaction and instance replies are handled; any other code,
					// including a confirm, returns 181.
					case 68608 :
						VerbDiEndTxn endtxnVerb = verbDiEndTxnObj;
						if ((rc = endtxnVerb.setVerb(BIS, 
								 	   verbHdrObj.getLength(),
									   imGetSessID())) != 0) 
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						rc = endtxnVerb.getElements();
						endTxn = true;
						break;
					case 83712:
						if ((rc = verbDiWasQryRespObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}

						// create an object of Type imWasQryRet
						retObj = new imWasQryRet(); 
						verbDiWasQryRespObj.getElements(retObj);             
						caller.cgWasInstanceQryCallBack(retObj);
						
						break;
					default:
						return (181);
				} // switch
			}  //while

			bytes = null;
		}
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imWasInstanceQry): "
					   + "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);        
			return (-60);
		}//try   
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imWasInstanceQry): Exiting", imGetSessID());
		}					
		return(rc);
	}

	/**
	 * This method queries the server for a list of instances from a domain node
	 *
	 * @param caller
	 * 
	 * @return A viable return code.
	 * 
	 */
	public short imDomNodeQry(DcgFileSystemTree caller)
	{
		short rc;
		
		VerbDiBeginTxn      	verbDiBeginTxnObj;
		VerbDiEndTxn        	verbDiEndTxnObj;
		VerbDiDomNodeQry			verbDiDomNodeQryObj;
		VerbDiDomNodeQryResp	 	verbDiDomNodeQryRespObj;
		VerbHeader				verbHdrObj;
		boolean            		endTxn   = false;
		
		imDomNodeQryRet				retObj;                        /* Return type object */
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imDomNodeQry): Entering", imGetSessID());
		}					
		/*
		 *=================================================================
		 *   validate our session connection state.
		 *=================================================================
		 */
		if ((rc = imCheckSess()) != 0) 
			return (rc);

		verbDiBeginTxnObj  	= new VerbDiBeginTxn();
		verbDiEndTxnObj    	= new VerbDiEndTxn();
		// The domain node query verb takes no parameters; each reply becomes one
		// cgDomNodeInstanceQryCallBack call with a new imDomNodeQryRet.
		verbDiDomNodeQryObj	 	= new VerbDiDomNodeQry();
		verbDiDomNodeQryRespObj	= new VerbDiDomNodeQryResp();
		verbHdrObj 			= new VerbHeader(true, 107264);
		
		/*=======================================================================
		 *   execute the domain node query transaction
		 *=======================================================================
		 */
		try
		{
			byte bytes[] = verbDiBeginTxnObj.getVerb(imGetSessID());
			this.flushFlag = false;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);

			bytes = verbDiDomNodeQryObj.getVerb(imGetSessID());
			this.flushFlag = true;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);
		
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			
			while (endTxn == false)
			{
				if ((rc = verbHdrObj.parseHeader(BIS)) != 0) 
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
				
				// Every received verb code is printed to standard output before dispatch,
				// independent of the trace flags.
				System.out.println(verbHdrObj.getVerbCode());
				switch (verbHdrObj.getVerbCode())
				{
					case 68608 :
						VerbDiEndTxn endtxnVerb = verbDiEndTxnObj;
						if ((rc = endtxnVerb.setVerb(BIS, 
								 	   verbHdrObj.getLength(),
									   imGetSessID())) != 0) 
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						rc = endtxnVerb.getElements();
						endTxn = true;
						break;
					case 107264:
						if ((rc = verbDiDomNodeQryRespObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}

						// create an object of Type imDomNodeQryRet
						retObj = new imDomNodeQryRet(); 
						verbDiDomNodeQryRespObj.getElements(retObj);             
						caller.cgDomNodeInstanceQryCallBack(retObj);
						
						break;
					default:
						return (181);
				} // switch
			}  //while

			bytes = null;
		}
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imDomNodeQry): "
					   + "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);        
			return (-60);
		}//try   
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imDomNodeQry): Exiting", imGetSessID());
		}					
		return(rc);
	}

	/**
	 * This method queries the server for a list of objects from a dom instance
	 *
	 * @param params the parameter dataclass
	 * @param caller
	 * @param restoreMode passed to the caller with every result
	 * 
	 * @return A viable return code.
	 * 
	 */
	public short imDomQry(imDomQryIn params, DcgFileSystemTree caller, boolean restoreMode)
	{
		short rc;
		
		VerbDiBeginTxn      	verbDiBeginTxnObj;
		VerbDiEndTxn        	verbDiEndTxnObj;
		VerbDiDomQry			verbDiDomQryObj;
		VerbDiDomQryResp	 	verbDiDomQryRespObj;
		VerbHeader				verbHdrObj;
		boolean            		endTxn   = false;
		
		imDomQryRet				retObj;                        /* Return type object */
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imDomQry): Entering", imGetSessID());
		}					
		/*
		 *=================================================================
		 *   validate our session connection state.
		 *=================================================================
		 */
		if ((rc = imCheckSess()) != 0) 
			return (rc);

		verbDiBeginTxnObj  	= new VerbDiBeginTxn();
		verbDiEndTxnObj    	= new VerbDiEndTxn();
		// The whole imDomQryIn parameter object goes into the request verb.
		verbDiDomQryObj	 	= new VerbDiDomQry(params);
		verbDiDomQryRespObj	= new VerbDiDomQryResp();
		verbHdrObj 			= new VerbHeader(true, 101888);
		
		/*=======================================================================
		 *   execute the dom instance query transaction
		 *=======================================================================
		 */
		try
		{
			byte bytes[] = verbDiBeginTxnObj.getVerb(imGetSessID());
			this.flushFlag = false;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);

			bytes = verbDiDomQryObj.getVerb(imGetSessID());
			this.flushFlag = true;
			if ((rc = sessObj.sessSendVerb(this.flushFlag, bytes)) != 0)
				return (rc);
		
			BufferedInputStream BIS = sessObj.sessRecvVerb();
			
			while (endTxn == false)
			{
				if ((rc = verbHdrObj.parseHeader(BIS)) != 0) 
				{
					if ((rc == -51) || (rc == -60))
					{
						sessObj.sessCommError = true;                     
					}
					return (rc);
				}
				
				System.out.println(verbHdrObj.getVerbCode());
				switch (verbHdrObj.getVerbCode())
				{
					case 68608 :
						VerbDiEndTxn endtxnVerb = verbDiEndTxnObj;
						if ((rc = endtxnVerb.setVerb(BIS, 
								 	   verbHdrObj.getLength(),
									   imGetSessID())) != 0) 
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}
						rc = endtxnVerb.getElements();
						endTxn = true;
						break;
					case 101888:
						if ((rc = verbDiDomQryRespObj.setVerb(BIS, verbHdrObj.getLength(), imGetSessID())) != 0)
						{
							if ((rc == -51) || (rc == -60))
							{
								sessObj.sessCommError = true;                     
							}
							return (rc);
						}

						// create an object of Type imDomQryRet
						retObj = new imDomQryRet(); 
						verbDiDomQryRespObj.getElements(retObj);             
						// restoreMode and params.domQueryType are passed unchanged with every
						// result, alongside a new imDomQryRet per reply.
						caller.cgDomInstanceQryCallBack(retObj, restoreMode, params.domQueryType);
						
						break;
					default:
						return (181);
				} // switch
			}  //while

			bytes = null;
		}
		catch (IOException e) 
		{ 
			Date d = new Date();
			String prefix = "SessID=" + Long.toString(imGetSessID()) + ", " + d.toString();
			System.out.println(prefix + ": " + "IM (imDomQry): "
					   + "Got exception=" + e);
			this.sessObj.sessSetBool((short) 31, true);        
			return (-60);
		}//try   
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
		{	
			DFcgTrace.trPrintf("IM (imDomQry): Exiting", imGetSessID());
		}					
		return(rc);
	}

	/** Sets a new session id and sets it to the session */
	private synchronized void setSessID() 
	{
		// The id comes from loginData.incrSessCount, and imGetSessID reads it back for every trace
		// and log line of this instance.
		this.sessObj.setSessID(loginData.incrSessCount());
	}


	/** Set when the user asked to stop the running operation. */
	private static volatile boolean processingStopped = false;

	/** Asks the running operation to stop (true), or clears the request (false). */
	public static void stopProcessing(boolean stop)
	{
		// volatile makes a stop request written by one thread visible to another thread that polls
		// isProcessingStopped; the flag is static, so one request covers all IMBase instances.
		processingStopped = stop;
	}

	public static boolean isProcessingStopped()
	{
		return processingStopped;
	}

}
