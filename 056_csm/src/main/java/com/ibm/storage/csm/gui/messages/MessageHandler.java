package com.ibm.storage.csm.gui.messages;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.communication.LogEventListener;
import com.ibm.csm.common.events.LogEvent;
import com.ibm.csm.common.events.LogEventBundle;
import com.ibm.csm.common.hw.base.ServerConfig;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.storage.csm.gui.comm.CSMConnectionAgent;
import com.ibm.storage.csm.gui.comm.ConnectionFactory;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.gui.util.EncodingUtils;
import com.ibm.storage.csm.gui.util.XMLUtils;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MessageHandler implements LogEventListener{

	/**
	 * Message Queue - stores the last 1000 messages from the server startup
	 */
	public LinkedList messageQueue = null;
	private final int maxSize = 1000;
	private static MessageHandler singleton = new MessageHandler();
	private CSMClient csmClient; 
	protected Logger logger = LoggerFactory.getLogger("ServletLogger", getClass());
	private Hashtable insertsToTranslate = buildInsertsHashTable();
	private Timer requeryTimer;
	private static final long PERIOD_TIME = 86400000;
	private static final long DELAY_TIME = 86400000;
	
	public static MessageHandler getInstance(){
		return singleton;
	}
	
	private Hashtable buildInsertsHashTable() {
		// maps the server's English insert strings to their translation keys
		Hashtable inserts = new Hashtable();
		inserts.put("Unknown", "SESSION_STATUS_UNKNOWN_TRANS");
		inserts.put("Inactive", "SESSION_STATUS_INACTIVE_TRANS");
		inserts.put("Normal", "SESSION_STATUS_NORMAL_TRANS");
		inserts.put("Warning", "SESSION_STATUS_WARNING_TRANS");
		inserts.put("Severe", "SESSION_STATUS_SEVERE_TRANS");
		inserts.put("Defined", "SESSION_STATE_DEFINED_TRANS");
		inserts.put("Preparing", "SESSION_STATE_PREPARING_TRANS");
		inserts.put("Prepared", "SESSION_STATE_PREPARED_TRANS");
		inserts.put("Target Available", "SESSION_STATE_TARGET_AVAILABLE_TRANS");
		inserts.put("Suspended", "SESSION_STATE_SUSPENDED_TRANS");
		inserts.put("SuspendedH2H3", "SESSION_STATE_SUSPENDEDH2H3_TRANS");
		inserts.put("SuspendedH1H3", "SESSION_STATE_SUSPENDEDH1H3_TRANS");
		inserts.put("Recovering", "SESSION_STATE_RECOVERING_TRANS");
		inserts.put("Suspending", "SESSION_STATE_SUSPENDING_TRANS");
		inserts.put("Flashing", "SESSION_STATE_FLASHING_TRANS");
		inserts.put("Flash", "ACTION_FLASH_TRANS");
		assert("Terminate".equals("Terminate"));
		inserts.put("Terminate", "ACTION_TERMINATE_TRANS");
		inserts.put("Start", "ACTION_START_TRANS");
		inserts.put("Initiate Background Copy", "ACTION_INITBG_TRANS");
		inserts.put("Suspend", "ACTION_SUSPEND_TRANS");
		inserts.put("Recover", "ACTION_RECOVER_TRANS");
		inserts.put("Start H1->H2", "ACTION_STARTH1H2_TRANS");
		inserts.put("Start H2->H1", "ACTION_STARTH2H1_TRANS");
		inserts.put("Start H1->H2->H3", "ACTION_STARTH1H2H3_TRANS");
		inserts.put("Start H1->H3", "ACTION_STARTH1H3_TRANS");
		inserts.put("Start H3->H1->H2", "ACTION_STARTH3H1H2_TRANS");
		inserts.put("Start H2->H1->H3", "ACTION_STARTH2H1H3_TRANS");
		inserts.put("Start H2->H3", "ACTION_STARTH2H3_TRANS");
		inserts.put("SuspendH2H3", "ACTION_SUSPENDH2H3_TRANS");
		inserts.put("SuspendH1H3", "ACTION_SUSPENDH1H3_TRANS");
		inserts.put("RecoverH1", "ACTION_RECOVERH1_TRANS");
		inserts.put("RecoverH2", "ACTION_RECOVERH2_TRANS");
		inserts.put("RecoverH3", "ACTION_RECOVERH3_TRANS");
		inserts.put("Release I/O", "ACTION_UNFREEZE_TRANS");
		inserts.put("Hyperswap", "ACTION_HYPERSWAP_TRANS");
		inserts.put("Stop", "ACTION_STOP_TRANS");
		inserts.put("Re-enable Copy to Site 1", "ACTION_RENABLE_SITE1_TRANS");		
		inserts.put("Re-enable Copy to Site 2", "ACTION_RENABLE_SITE2_TRANS");		
		inserts.put("Re-enable Copy to Site 3", "ACTION_RENABLE_SITE3_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[0], "SUBSYSTEM_CONNECTIVITY_UNKNOWN_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[1], "SUBSYSTEM_CONNECTIVITY_CONNECTED_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[2], "SUBSYSTEM_CONNECTIVITY_DISCONNECTED_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[3], "SUBSYSTEM_CONNECTIVITY_CONNECTING_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[4], "SUBSYSTEM_CONNECTIVITY_AUTH_FAILURE_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[5], "SUBSYSTEM_CONNECTIVITY_CONN_FAILURE_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[6], "SUBSYSTEM_CONNECTIVITY_COMM_FAILURE_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[7], "SUBSYSTEM_CONNECTIVITY_SSL_FAILURE_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[8], "SUBSYSTEM_CONNECTIVITY_CONFIG_FAILURE_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[9], "SUBSYSTEM_CONNECTIVITY_CLUSTER_MISMATCH_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[10], "SUBSYSTEM_CONNECTIVITY_CONN_TIMEOUT_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[11], "SUBSYSTEM_CONNECTIVITY_AMBIGUOUS_LOCALHOST_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[12], "SUBSYSTEM_CONNECTIVITY_MAX_SERVER_CONN_TRANS");
		inserts.put(ServerConfig.CONNECTION_STATUS_STRINGS[13], "SUBSYSTEM_CONNECTIVITY_UNSUPPORTED_SERVER_TRANS");
		inserts.put("Reconnect", "HA_COMMAND_RECONNECT_TRANS");
		inserts.put("Define Standby", "HA_COMMAND_DEFINE_STANDBY_TRANS");
		inserts.put("Remove Standby", "HA_COMMAND_REMOVE_STANDBY_TRANS");
		inserts.put("Remove Active", "HA_COMMAND_REMOVE_ACTIVE_TRANS");
		inserts.put("Set this Server as Standby", "HA_COMMAND_SET_SERVER_AS_STANDBY_TRANS");
		inserts.put("Takeover", "HA_COMMAND_TAKEOVER_TRANS");
		inserts.put("Incremental", "OPTION_INCREMENTAL_TRANS");
		inserts.put("Persistent", "OPTION_PERSISTENT_TRANS");
		inserts.put("No Copy", "OPTION_NO_COPY_TRANS");
		inserts.put("FAIL_FC_SEFC_OUT_OF_SPACE", "OPTION_FAIL_FC_SEFC_TRANS");
		inserts.put("RESET_SECONDARY_RESERVE", "OPTION_RESET_SECONDARY_RESERVE_TRANS");
		inserts.put("FREEZE_AND_STOP", "OPTION_FREEZE_AND_STOP_TRANS");
		inserts.put("RPO", "OPTION_RPO_TRANS");
		inserts.put("Unknown", "HA_STATUS_UNKNOWN_TRANS");
		inserts.put("No Standby", "HA_STATUS_NO_STANDBY_TRANS");
		inserts.put("Synchronization Pending", "HA_STATUS_SYNC_PENDING_TRANS");
		inserts.put("Synchronized", "HA_STATUS_SYNCHRONIZED_TRANS");
		inserts.put("Disconnected", "HA_STATUS_DISCONNECTED_TRANS");
		inserts.put("Disconnected Consistent", "HA_STATUS_DISCONNECTED_CONSISTENT_TRANS");
		return inserts;
	}

	private CSMClient getClient(){
		if (csmClient == null){
			CSMConnectionAgent client = (CSMConnectionAgent)ConnectionFactory.getDefaultConnection();
			if (!client.isConnected()){
				while (!client.isConnected()){
					logger.info("getClient", "Waiting for the csm client to become connected");
					// Try again in 5 seconds
					try{
						Thread.sleep(5000);
					} catch (InterruptedException e){
						// ignore and try again anyway
					}
					client = (CSMConnectionAgent)ConnectionFactory.getDefaultConnection();
				}
			}
			if (client.isConnected()){
				csmClient = client.getCSMClient();
			}
		}
		return csmClient;
	}

	private MessageHandler(){

		logger.info("MessageHandler", "MessageHandler is being created");
		messageQueue = new LinkedList();

		csmClient = getClient();

		// subscribe for future updates, then get the messages from the CSM server
		try{	
			SessionMgrInterface smi = csmClient.getSessionMgr();
			if (smi != null){
				// register to receive LogEvents
				smi.addLogEventListener(this);
				LogEventBundle logEventBundle = smi.getRecentTopLevelLogEvents(maxSize);
				LogEvent[] logEvents = logEventBundle.getQueryEvents();
				if (logEvents != null){
					// add them in reverse order
					for (int i=logEvents.length-1; i>=0; i--){
						logMessageAdded(logEvents[i]);
					}
				}
			} else {
				logger.error("MessageHandler()", "Session Manager is null!!!");
			}
		} catch (CSMException e){
			logger.error("MessageHandler()", "Exception occurred in constructor", e);
		}
		// re-run the query to the server once a day
		requeryTimer = new Timer(true);
		requeryTimer.schedule(new RequeryMessagesTimerTask(), DELAY_TIME, PERIOD_TIME);
	}

	/**
	 * Method called when a new top level message has been generated
	 */
	public void logMessageAdded(LogEvent logEvent) {
		if (isMessageValid(logEvent)){
			synchronized(messageQueue){
				messageQueue.addLast(logEvent);
				if (messageQueue.size() > maxSize){
					// drop the oldest message to keep the queue bounded
					messageQueue.removeFirst();
				}
			}
		}
	}

	/**
	 * Checks if the message is ok to be displayed
	 * @param logEvent the message to check
	 * @return the validity of the message
	 */
	private boolean isMessageValid(LogEvent logEvent){
		if (logEvent.getMsgID() != null && !logEvent.getMsgID().equals("")){
			return true;
		} else {
			return false;
		}
	}

	/** 
	 * returns the HTML String to display all of the messages
	 * @param clientProcessor the ClientProcessor performing the request
	 * @return HTML for the messages
	 */
	public String getHTMLResponse(ClientProcessor clientProcessor){
		StringBuffer buff = new StringBuffer("");
		// start with the title header
		buff.append(getConsoleHeader(clientProcessor));

		buff.append("<table><tbody id=\"consoleTableBody\" >");

		synchronized(messageQueue){
			for (Iterator iter = messageQueue.iterator(); iter.hasNext();){
				LogEvent logEvent = (LogEvent)iter.next();
				String messageStr = getMessage(logEvent, clientProcessor);
				messageStr = EncodingUtils.unicodeToAscii(messageStr);
				buff.append("<tr>");
				buff.append(messageStr).append(System.getProperty("line.separator"));
				buff.append("</tr>");
			}
		}
		buff.append("</tbody></table>");

		String retVal = JSVariableReader.getHTMLUnicodeFromJsString(buff.toString());
		return retVal;
	}

	private StringBuffer getConsoleHeader(ClientProcessor clientProcessor) {
		StringBuffer buff = new StringBuffer("");
		buff.append("<div id='consoleheader'>");
		buff.append("<table id= 'pageTitle' width='100%' cellSpacing='0px'>");
		buff.append("<tr><td><br /></td></tr>");
		String consoleTitle = JSVariableReader.getVariableFromFile("StrConsole.js", 
				"CONSOLE_TITLE", clientProcessor, "Console");
		buff.append("<tr><td width='50%' ><h1 style='display:inline;'>").append(consoleTitle);
		buff.append("</h1></td>");
		String date = MessageProvider.getFormattedDate(clientProcessor.getLocale(), new Date());
		// add the date to the page
		buff.append("<td><p id='pageUpdateTime' align= 'right'>");
		String timeStr = JSVariableReader.getVariableFromFile("StrConsole.js", 
				"CONSOLE_LAST_UPDATE", clientProcessor, "Last Update: ");
		buff.append("<b>").append(timeStr).append("</b>");
		buff.append(" ").append(date);
		buff.append("</p></td>");
		buff.append("</tr></table><br/>");
		buff.append("</div><br />");
		return buff;
	}
	
	/**
	 * Returns the String to display the message to the user
	 * @param logEvent the message to display
	 * @param clientProcessor the ClientProcessor serving the request
	 * @return the message translated into HTML
	 */
	private String getMessage(LogEvent logEvent, ClientProcessor clientProcessor) {
		StringBuffer retStr = new StringBuffer("");
		retStr.append("<td>");
		StringBuffer imageStr = getImageHtml(logEvent, clientProcessor);
		
		// create the image
		retStr.append(imageStr);
		retStr.append("</td><td>");
		// create the message
		retStr.append(getMessageHtml(logEvent, clientProcessor));
		retStr.append("</td>");

		if (logEvent.getNumChildren() > 0){
			retStr.append("</tr>");
			retStr.append("<tr>");
			// this is a parent event, so add a link to the child events
			// add the indent image
			String imageDir = JSVariableReader.getVariableFromFile(JSVariableReader
					.getWebContentDir()+"Utility"
					+JSVariableReader.FILE_SEPARATOR, "Images.js", "IMG_LOC", 
					clientProcessor, "theme/pictures/");
			String image = JSVariableReader
					.getVariableFromFile(JSVariableReader.getWebContentDir()
							+"Utility"
							+JSVariableReader.FILE_SEPARATOR, "Images.js",
							"IMG_CONSOLE_INDENT", clientProcessor, 
							"console_indent.gif");
			String altText = JSVariableReader.getVariableFromFile(
					"StrConsole.js", "CONSOLE_ALT_TEXT_INDENT", clientProcessor, 
					"Indentation Image");
			retStr.append("<td><img src=\"").append(imageDir).append(image);
			retStr.append("\" alt=\"");
			retStr.append(altText).append("\"></td>");
			
			retStr.append("<td>").append(getChildLinkHTML(logEvent, clientProcessor));
			retStr.append("</td>");
		}
		return retStr.toString();
	}

	private Object getChildLinkHTML(LogEvent logEvent, ClientProcessor clientProcessor) {
		StringBuffer retBuff = new StringBuffer("");
		StringBuffer args = new StringBuffer("'ChildConsole.jsp?parentId=");
		args.append(Long.toString(logEvent.getId())).append("'");
		// add the open page call
		retBuff.append(new StringBuffer("<a href=\"#\" onclick=\"openChildPage(")
			.append(args).append(");return false;\" >").toString());
		// the number of children is {1}.  replace this with the actual number of children
		String insertStr = JSVariableReader.getVariableFromFile("StrConsole.js", 
				"CONSOLE_NUM_CHILDREN", clientProcessor, "{1} children messages");
		retBuff.append(insertChildren(logEvent.getNumChildren(), insertStr)).append("</a>");
		return retBuff;
	}

	/*** 
	 * inserts the new number of children into the String.  The parameter passed in is something
	 * like "{1} children", where {1} is the place to replace.
	 * 
	 * @param newNumChildren the number of children to insert
	 * @param stringToInsertInto the String to put {1} into
	 * @return the String with the inserted number
	 */
	private String insertChildren(int newNumChildren, String stringToInsertInto){
		int index = stringToInsertInto.indexOf("{1}");
		if (index>=0){
			// found it, replace it with the item passed in
			return new StringBuffer(stringToInsertInto.substring(0, index))
				.append(Integer.toString(newNumChildren))
				.append(stringToInsertInto.substring(index+3)).toString();
		} 
		// else - couldn't find it, just return a string with the num children
		return new StringBuffer().append(Integer.toString(newNumChildren))
			.append(stringToInsertInto).toString();
	}

	/**
	 * Creates the message text and formats it to go into an html table description
	 * This is done on multiple calls since it might be use for the parent as well
	 * @param logEvent the message to display
	 * @param clientProcessor the ClientProcessor serving the request
	 * @return the message text as HTML
	 */
	private StringBuffer getMessageHtml(LogEvent logEvent, ClientProcessor clientProcessor){
		StringBuffer messageBuffer = new StringBuffer("");
		String msgKey = logEvent.getMsgID();
		// the first part of the message is "timestamp : user : msgKey : message";
		// if the time stamp is null, use the current date
		Date timeStamp = logEvent.getTimestamp();
		if (timeStamp == null){
			timeStamp = new Date();
		}
		String valueForDisplay = MessageProvider.getFormattedDate(
				clientProcessor.getLocale(), timeStamp);
		messageBuffer.append(valueForDisplay);
		messageBuffer.append(" : ");
		// the user name might be null handle it
		String userName = logEvent.getUser();
		if (userName == null) {
			userName = JSVariableReader.getVariableFromFile("StrConsole.js", 
					"CONSOLE_USER_SYSTEM", clientProcessor, "SYSTEM");
		}
		if (userName.equals("Server")){
			userName = JSVariableReader.getVariableFromFile("StrInternalStrings.js",
			"USER_ROLE_SERVER_TRANS", clientProcessor.getLocale(), userName);
		}
		messageBuffer.append(userName).append(" : ");
		messageBuffer.append("<a href=\"").append(MessageProvider.getHelpURL(msgKey));
		messageBuffer.append("\" >").append(msgKey).append("</a>");
		messageBuffer.append(" :");
		StringBuffer messageStrBuff = new StringBuffer("");
		String[] inserts = logEvent.getInserts();
		
		//Adding Help Link to Inserts which are MessageId's pointing to another message
		inserts = MessageProvider.replaceInsertsWithHelpLinks(msgKey, inserts);
		
		translateInserts(inserts, clientProcessor.getLocale());
		String[] replaceArgs = new String[inserts.length + 1];
		replaceArgs[0] = "REPLACEME";
		for (int i=0; i<inserts.length; i++){
			replaceArgs[i+1] = inserts[i];
		}
		messageStrBuff.append(MessageProvider.getMessage(msgKey, replaceArgs, 
				clientProcessor.getLocale()));
		// strip off the message key at the start of the message
		int msgKeyStartIndex = messageStrBuff.indexOf(msgKey);
		int msgKeyEndIndex = msgKeyStartIndex + msgKey.length();
		if (msgKeyEndIndex > -1 && messageStrBuff.indexOf(msgKey) == 0){
			// found the start index of the message key
			messageStrBuff = new StringBuffer(messageStrBuff.substring(msgKeyEndIndex, 
					messageStrBuff.length()));
		} else {
			logger.error("getMessageHtml", new StringBuffer("MsgKey not at start of String. start = ")
					.append(messageStrBuff.indexOf(msgKey))
					.append(", end = ").append(msgKeyEndIndex).toString()); 
		}
		// strip off the first [REPLACEME], if it exists
		int replaceMeIndex = messageStrBuff.indexOf("REPLACEME");
		if (replaceMeIndex > -1){
			// found it, find the close bracket to delete
			int closeBracket = messageStrBuff.indexOf("]", replaceMeIndex);
			int openBracket = messageStrBuff.substring(0, replaceMeIndex)
				.lastIndexOf("[");
			if(openBracket > -1 && closeBracket > -1 && closeBracket+1 < messageStrBuff.length()){
				// delete the text from the open to the close bracket
				messageStrBuff = new StringBuffer(messageStrBuff.substring(0, openBracket))
					.append(messageStrBuff.substring(closeBracket+1, messageStrBuff.length()));
			} else if(openBracket > -1 && closeBracket > -1){
				// then the close bracket is at the end of the String
				messageStrBuff = new StringBuffer(messageStrBuff.substring(0, openBracket));
			} else {
				// no brackets found, remove the REPLACEME at least
				if (replaceMeIndex+9 < messageStrBuff.length()){
					// if there's enough length in the buffer, 
					//cut out what's left of REPLACEME and put the rest of the string
					messageStrBuff = new StringBuffer(messageStrBuff.substring(0, replaceMeIndex))
					.append(messageStrBuff.substring(replaceMeIndex+9, messageStrBuff.length()));
				} else {
					// just cut it off anyways
					messageStrBuff = new StringBuffer(messageStrBuff.substring(0, replaceMeIndex));
				}
			}
		}
		messageBuffer.append(messageStrBuff);
		return messageBuffer;
	}

	/**
	 * translates the inserts from the servers English format to whatever the client has
	 * @param inserts the array of Strings to translate
	 * @param locale the locale that the client is using
	 */
	private void translateInserts(String[] inserts, Locale locale) {
		
		if (inserts != null){
			for (int i=0; i<inserts.length; i++){
				if (insertsToTranslate.containsKey(inserts[i])){
					inserts[i] = JSVariableReader.getVariableFromFile("StrInternalStrings.js", 
							(String)insertsToTranslate.get(inserts[i]), locale, inserts[i]);
				}
			}
		}
	}

	/**
	 * Returns the HTML to display the parent message to the user
	 * @param logEvent the message to display
	 * @param clientProcessor the ClientProcessor serving the request
	 * @return the message translated into HTML
	 */
	private StringBuffer getParentHtml(LogEvent logEvent, ClientProcessor clientProcessor) {
		StringBuffer retStr = new StringBuffer("");
		retStr.append("<td>");
		StringBuffer imageStr = getImageHtml(logEvent, clientProcessor);
		
		// create the image
		retStr.append(imageStr);
		retStr.append("</td><td colspan=\"2\" >");
		
		// create the message
		retStr.append(getMessageHtml(logEvent, clientProcessor));
		retStr.append("</td>");
		return retStr;
	}

	/**
	 * like a jsp, returns the HTML to display the image for the message
	 * @param logEvent the message to display
	 * @param clientProcessor the ClientProcessor preforming the request
	 * @return the String for the image link
	 */
	private StringBuffer getImageHtml(LogEvent logEvent, ClientProcessor clientProcessor) {
		StringBuffer retStr = new StringBuffer("");
		int type = logEvent.getMsgType();
		switch (type){
		case 0:
			// normal message
			String normalStr = JSVariableReader.getVariableFromFile("StrMainPage.js", 
					"STATUS_NORMAL_NUM", clientProcessor, "normal");

			retStr.append(new StringBuffer("<img src=\"theme/pictures/normal16.gif\" alt=\"")
				.append(normalStr).append("\"").toString());
			retStr.append(" ></img>");
			break;
		case 1:
			// warning message
			String warningStr = JSVariableReader.getVariableFromFile("StrMainPage.js", 
					"STATUS_WARNING_NUM", clientProcessor, "warning");
			retStr.append(new StringBuffer("<img src=\"theme/pictures/warning16.gif\" alt=\"")
				.append(warningStr).append("\"").toString());
			retStr.append(" ></img>");
			break;
		default:
			// treat it as an error
			String errorStr = JSVariableReader.getVariableFromFile("StrMainPage.js", 
					"STATUS_ERROR", clientProcessor, "error");
			retStr.append(new StringBuffer("<img src=\"theme/pictures/error16.gif\" alt=\"")
				.append(errorStr).append("\"").toString());
			retStr.append(" ></img>");
			
		}
		return retStr;
	}

	/**
	 * Gets all of the messages that came after the given message id
	 * @param mostRecentIdStr the most recent id currently displayed
	 * @param clientProcessor the ClientProcessor serving the request
	 * @return the new messages translated into XML
	 */
	public String getNewMessages(String mostRecentIdStr,
			ClientProcessor clientProcessor) {
		StringBuffer newMessagesStr = new StringBuffer("");
		StringBuffer retStr = new StringBuffer("");

		// the id of the most recent message the client already has
		long mostRecentId = -1;
		// the message id to return
		long returnedId = mostRecentId;
		
		try{
			mostRecentId = Long.parseLong(mostRecentIdStr);
			// set it now, if there are no new messages, just return the old most recent one
			returnedId = mostRecentId;
			
		} catch (NumberFormatException nfe){
			// do nothing, let the current one stay
		}
		
		synchronized(messageQueue){
			if (!messageQueue.isEmpty()){
				ListIterator iter = messageQueue.listIterator();
				LogEvent curEvent = null;
				// go to the end of the list
				while (iter.hasNext()){
					iter.next();
				}
				// go back one
				curEvent = (LogEvent)iter.previous();
				
				if (curEvent != null){
					returnedId = curEvent.getId();
					// start getting the events until we get to the one we've 
					// already seen or the beginning of the list
					if (curEvent.getId() != mostRecentId){
						// just get the first one
						newMessagesStr = getMessageAsXml(curEvent, clientProcessor).append(newMessagesStr);
						
						while (iter.hasPrevious()){
							curEvent = (LogEvent)iter.previous();
							if (curEvent.getId() == mostRecentId){
								break;
							}
							newMessagesStr = getMessageAsXml(curEvent, clientProcessor).append(newMessagesStr);
						}
					}
				}
			}
		}
		// return all of the messages that came after the target id as XML
		newMessagesStr.insert(0, "<lastConsoleMessage msgId=\""+Long.toString(returnedId)+"\" />");
		String retVal = newMessagesStr.toString();
		// convert the unicode into ASCII that javascript can use
		retVal = EncodingUtils.unicodeToAscii(retVal);
		return JSVariableReader.getHTMLUnicodeFromJsString(retVal);
	}

	/**
	 * Creates the XML representation of the message, including a link to its children if it has any.
	 * Uses the HTML creation methods and wraps them in the appropriate XML tags.  The HTML is
	 * created in CDATA tags
	 * @param logEvent the message to display
	 * @param clientProcessor the ClientProcessor preforming the request
	 * @return the XML String for this message
	 */
	private StringBuffer getMessageAsXml(LogEvent logEvent,
			ClientProcessor clientProcessor) {
		StringBuffer messageStr = new StringBuffer("");
		messageStr.append(XMLUtils.createOpenTag("event"));
		messageStr.append(XMLUtils.createOpenTag("image"));
		
		messageStr.append("<![CDATA[");
		messageStr.append(getImageHtml(logEvent, clientProcessor));
		messageStr.append("]]>");
		
		messageStr.append(XMLUtils.createCloseTag("image"));
		messageStr.append(XMLUtils.createOpenTag("messagetxt"));
		
		messageStr.append("<![CDATA[");
		messageStr.append(getMessageHtml(logEvent, clientProcessor));
		messageStr.append("]]>");
		
		messageStr.append(XMLUtils.createCloseTag("messagetxt"));
		
		if (logEvent.getNumChildren() > 0){
			messageStr.append(XMLUtils.createOpenTag("children"));
			
			messageStr.append("<![CDATA[");
			messageStr.append(getChildLinkHTML(logEvent,clientProcessor));
			messageStr.append("]]>");
			
			messageStr.append(XMLUtils.createCloseTag("children"));
		}
		messageStr.append(XMLUtils.createCloseTag("event"));
		
		return messageStr;
	}

	/** Unregisters the log event listener and drops the singleton.
	 * 
	 */
	public void shutdown() {
		logger.info("shutdown", "MessageHandler is shutting down");
		try{
			SessionMgrInterface smi = csmClient.getSessionMgr();
			if (smi != null){
				smi.removeLogEventListener(this);
			}
		} catch (Exception e){
			logger.error("shutdown()", "Exception occurred while shutting down", e);
		}
		requeryTimer.cancel();
		singleton = null;
	}

	/**
	 * Returns the HTML for all of the children messages of the given parent.
	 * @param parentIdStr the id String of the parent
	 * @param clientProcessor the ClientProcessor serving the request
	 * @return the HTML for parent and children messages
	 */
	public String getChildMessagesHTML(String parentIdStr,
			ClientProcessor clientProcessor) {
		StringBuffer retStrBuff = new StringBuffer("");
		if (parentIdStr != null){
			long parentId = -1;
			// parse the parent id
			try{
				parentId = Long.parseLong(parentIdStr);
			} catch (NumberFormatException e){
				logger.error("getChildMessagesHTML", "Exception occurred", e);
				return JSVariableReader.getVariableFromFile("StrConsole.js", 
						"CONSOLE_INTERNAL_ERROR", clientProcessor, 
						"Internal Error occurred");
			}
			SessionMgrInterface smi = csmClient.getSessionMgr();
			if (smi == null){
				logger.error("getChildMessagesHTML", "Session Manager is null");
				return JSVariableReader.getVariableFromFile("StrConsole.js", 
						"CONSOLE_INTERNAL_ERROR", clientProcessor, 
						"Internal Error occurred");
			}
			// get the parent/child bundle, then create the HTML table from it
			try{
				LogEventBundle logEventBundle = smi.getLogEventBundle(parentId);
				int resultType = logEventBundle.getResultType();
				if (resultType != 0){
					// an error or a warning occurred, display error
					logger.error("getChildMessagesHTML", new StringBuffer("Error or Warning CmdResult with msg id = ")
							.append(logEventBundle.getMsgKey()).toString());
					return JSVariableReader.getVariableFromFile("StrConsole.js", 
							"CONSOLE_INTERNAL_ERROR", clientProcessor, 
								"Internal Error occurred");
					
				}
				retStrBuff.append(getConsoleHeader(clientProcessor));
				retStrBuff.append("<table><tbody id=\"consoleTableBody\" >");
				retStrBuff.append("<tr>");
				LogEvent parentEvent = logEventBundle.getParentEvent();
				retStrBuff.append(getParentHtml(parentEvent, clientProcessor));
				retStrBuff.append("</tr>");
				LogEvent[] childEvents = logEventBundle.getChildrenEvents();

				for (int i=0, length=childEvents.length; i<length; i++){
					retStrBuff.append("<tr>");
					String imageDir = null;
					String altText = null;
					String image = null;
					if (i == length - 1){
						// this is the last one, use the last image
						// add the indent image
						imageDir = JSVariableReader.getVariableFromFile(JSVariableReader
								.getWebContentDir()+"Utility"
								+JSVariableReader.FILE_SEPARATOR, "Images.js", "IMG_LOC", 
								clientProcessor, "theme/pictures/");
						image = JSVariableReader
								.getVariableFromFile(JSVariableReader.getWebContentDir()
										+"Utility"
										+JSVariableReader.FILE_SEPARATOR, "Images.js",
										"IMG_CONSOLE_INDENT", clientProcessor, 
										"console_indent.gif");
						altText = JSVariableReader.getVariableFromFile(
								"StrConsole.js", "CONSOLE_ALT_TEXT_INDENT", clientProcessor, 
								"Indentation Image");
					} else {
						// not the last one, use the mid image
						// add the indent image
						imageDir = JSVariableReader.getVariableFromFile(JSVariableReader
								.getWebContentDir()+"Utility"
								+JSVariableReader.FILE_SEPARATOR, "Images.js", "IMG_LOC", 
								clientProcessor, "theme/pictures/");
						image = JSVariableReader
								.getVariableFromFile(JSVariableReader.getWebContentDir()
										+"Utility"
										+JSVariableReader.FILE_SEPARATOR, "Images.js",
										"IMG_CONSOLE_INDENT_MID", clientProcessor, 
										"consoleindent_mid.gif");
						altText = JSVariableReader.getVariableFromFile(
								"StrConsole.js", "CONSOLE_ALT_TEXT_INDENT", clientProcessor, 
								"Indentation Image");
					}
					
					retStrBuff.append("<td><img src=\"").append(imageDir).append(image);
					retStrBuff.append("\" alt=\"");
					retStrBuff.append(altText).append("\"></td>");
					
					retStrBuff.append(getMessage(childEvents[i], clientProcessor));
					retStrBuff.append("</tr>");
				}
				retStrBuff.append("</tbody></table>");
			} catch (CSMException e) {
				logger.error("getChildMessagesHTML", "CSMException occurred", e);
				// ignore.  Blank page back
			}
		} else {
			logger.error("getChildMessagesHTML", "messageIdStr is null");
			return JSVariableReader.getVariableFromFile("StrConsole.js", 
					"CONSOLE_INTERNAL_ERROR", clientProcessor, 
						"Internal Error occurred");
			
		}
		String retVal = retStrBuff.toString();
		// convert the unicode into ASCII that javascript can use
		retVal = EncodingUtils.unicodeToAscii(retVal);
		return JSVariableReader.getHTMLUnicodeFromJsString(retVal);
		
	}
	
	private class RequeryMessagesTimerTask extends TimerTask{
		public void run() {
			logger.info("run", "requerying messages");
			SessionMgrInterface smi = csmClient.getSessionMgr();
			if (smi != null){
				LogEventBundle logEventBundle;
				try {
					logEventBundle = smi.getRecentTopLevelLogEvents(maxSize);
				} catch (CSMException e) {
					logger.error("run", "CSMException occurred", e);
					return;
				}
				synchronized(messageQueue){
					logger.info("run", "obtained lock");
					messageQueue.clear();
					LogEvent[] logEvents = logEventBundle.getQueryEvents();
					if (logEvents != null){
						// add them in reverse order
						for (int i=logEvents.length-1; i>=0; i--){
							logMessageAdded(logEvents[i]);
						}
					}
				}
				logger.info("run", "done requerying messages");
			} else {
				logger.error("run", "Session Manager is null!!!");
			}
		}
		
	}
}
