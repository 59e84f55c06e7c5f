/*
 * Turns a GUI page request into an XML response. getXML reads the "cmd" parameter and dispatches
 * on it to a CSMSystem query. It stores the returned XML fragments and messages under "${...}"
 * placeholder keys in a Hashtable, then passes that table and a template name to XMLFormatter. The
 * "command" page goes through runCommand, which dispatches on "type", starts an action on the
 * system and answers with CommandResponse.xml carrying a numeric command id; a later "query" page
 * reports that task's status. Parameters are read through getArg, and a missing required one
 * short-circuits into getErrorMessage, which renders ErrorMessage.xml with the health overview
 * values that getHealthOverviewInfo also supplies to normal pages.
 */
package com.ibm.storage.csm.gui.servlet;

import com.ibm.csm.common.policy.flags.ESSFCFlashCmdOption;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.results.GUIXMLHAResult;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.util.EncodingUtils;
import com.ibm.storage.csm.gui.util.XMLUtils;
import com.ibm.storage.csm.system.CSMSystem;
import com.ibm.storage.csm.system.SessionConstants;

import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

public class PageFactory implements PageCommands, SessionConstants{
	
	/**
	 * Servlet trace and error log. Error paths also write to xmlLog, so a rejected request appears
	 * next to the generated output.
	 */
	private static Logger log = LoggerFactory.getLogger("ServletLogger", PageFactory.class);
	/**
	 * Receives the text the browser sends through the "log" page, so client-side messages end up
	 * in a server log.
	 */
	private static Logger guiLog = LoggerFactory.getLogger("GUILog", PageFactory.class);
	/**
	 * Records each generated XML response and each error, so the exact text sent to the browser
	 * can be inspected afterwards.
	 */
	private static Logger xmlLog = LoggerFactory.getLogger("XMLOutputLogger", PageFactory.class);
	
	/**
	 * Shared template renderer: getFormattedXML takes a template file name and a table, and
	 * replaces each "${...}" key in the template with its value.
	 */
	private static XMLFormatter xformat = XMLFormatter.getInstance();
	/**
	 * Process-wide system object that every page and command branch queries or drives.
	 */
	private static CSMSystem system = CSMSystem.getInstance();
	
	// Indexes into the session counts array
	private static final int NORMAL = 0;
	/**
	 * These are positions in the int array returned by getSessionCounts; getHealthOverviewInfo
	 * reads exactly these three slots.
	 */
	private static final int WARNING = 1;
	private static final int ERROR = 2;		
		
    /**
     * Every member is static, so instances are never created.
     */
    private PageFactory()
    {
    
	}
    
   /**
    * Gets the XML for the GUI.
    * @param params				the parameters included with the page request
    * @param commandData			additional data sent with the request
    * @param proc					the client processor handling the request
    * @return						an XML document to be sent to browser
    * @throws Exception				if any error occurs
    */
    public static String getXML(Map params, String commandData, ClientProcessor proc) throws Exception
    {
    	// Entry, exit and error traces use the name getPage() rather than getXML, so log searches
    	// for this method must use that name.
    	log.entry("getPage()");

    	// One table collects every placeholder for the chosen template. Branches add their own
    	// keys, and a later put with the same key replaces the earlier value.
    	Hashtable table = new Hashtable();
    	// On success each branch appends exactly one rendered template, or nothing for "log", so
    	// output holds at most one document.
    	String output = "";
		
		// Get requested page
		if (params == null)
		{
			// A null map means no parameters were passed at all, which is distinct from a map that
			// lacks "cmd". Both produce an error page rather than an exception.
			String message = MessageProvider.getMessage("IWNG5000E",null,proc.getLocale());
			log.error("getPage()", message);
			xmlLog.error("getPage()", message);
			return getErrorMessage("IWNG5000E", null, proc);
		}
		
		// getArg returns null for an absent, empty or all-blank value, so a request with "cmd=   "
		// is rejected here with IWNG5001E.
		String page = getArg(params, "cmd");
		if (page == null)
		{
			String message = MessageProvider.getMessage("IWNG5001E",null,proc.getLocale());
			log.error("getPage()", message);
			xmlLog.error("getPage()", message);
			return getErrorMessage("IWNG5001E", null, proc);	
		}
		
		log.info("getPage()", "page = " + page);
		// The date is formatted for the client's locale and passed through
		// EncodingUtils.unicodeToAscii before it goes into the template.
		table.put("${timeStamp}", EncodingUtils.unicodeToAscii(MessageProvider.getFormattedDate(proc.getLocale())));
		
		// Runs before dispatch, so every page template receives the count, connection and HA
		// status keys. It also means these system queries run on every request, including "log",
		// "command" and "query".
		getHealthOverviewInfo(table);
		
		// Page names are matched case-sensitively, except getHeartbeat, which uses
		// equalsIgnoreCase.
		if(page.equals("getHealth"))
		{
			output += xformat.getFormattedXML("HealthOverview.xml", table);
		}
		else if(page.equals("getCSMServerHostnames"))
		{
	    	// The local hostname goes to ${serverName} and the remote one to
	    	// ${alternateServerName}.
	    	String alt = system.getLocalCSMServerHostname();
	    	String serv = system.getRemoteCSMServerHostname();
			table.put("${serverName}", alt);
			table.put("${alternateServerName}", serv);
			
			output += xformat.getFormattedXML("LoginScreen.xml", table);
		}
		
		else if(page.equals("Console"))
		{
			// The client processor's accumulated results become the body of the console page.
			table.put("${console.messages}", proc.getAllResultsAsXML());			
			
			output += xformat.getFormattedXML("Console.xml", table);
		}
		else if(page.equals("managementServers"))
		{
			GUIXMLHAResult result = system.getHAStatus();
			
			table.put("${managementServers}", result.getXMLData());
			// This put replaces the ${haStatus} value stored by getHealthOverviewInfo with the
			// status from this call's result.
			table.put("${haStatus}", result.getHAStatus());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			
			output += xformat.getFormattedXML("ManagementServers.xml", table);
		}		
		else if(page.equals("getSessionTypes"))
		{
			table.put("${session.types}", system.getAvailableSessionTypes());
			
			output += xformat.getFormattedXML("SessionTypes.xml", table);
		}
		else if(page.equalsIgnoreCase("getHeartbeat"))
		{
			// Heartbeat data reuses the ManagementServers template. Unlike the managementServers
			// branch, this one adds no ${message} key.
			table.put("${managementServers}", system.getHeartbeat().getXMLData());
			output += xformat.getFormattedXML("ManagementServers.xml", table);
		}			
		else if(page.equals("getSessions"))
		{	
			String sessionInfocouXml = system.getAllSessionsXML().getXMLData();
			int errorCount = 0;
			int normalCount =0;
			int warningCount=0;
			
			// Scans the raw XML text for each status="..." attribute instead of parsing it. index
			// finds the start of the attribute and index2 finds the quote that closes its value.
			int index = sessionInfocouXml.indexOf("status=\"");
			int index2 = sessionInfocouXml.indexOf("\"",index+"status=\"".length());
			
			// Example: for <a status="Normal"/><b status="Severe"/>, the first pass reads Normal
			// and the next search starts at index2, where it finds Severe. The third search
			// returns -1 and the loop stops, giving normal 1, error 1 and warning 0. Any other
			// status text is not counted.
			while(index!=-1 && index2!=-1)
			{
			      String status=sessionInfocouXml.substring(index+"status=\"".length(), index2);	
			    
			      if(status.equals("Severe")) 
			    	  errorCount++;
			      else if(status.equals("Normal")) 
			    	  normalCount++;
			      else if(status.equals("Warning")) 
			    	  warningCount++;
			      index = sessionInfocouXml.indexOf("status=\"",index2);
			      // When no further attribute exists, index is -1. index2 is still computed from a
			      // small offset, but the loop condition stops on index alone.
			      index2 = sessionInfocouXml.indexOf("\"",index+"status=\"".length());
			    	  
			}		   
			
			// These count puts replace the ones from getHealthOverviewInfo, so the page shows
			// counts derived from this same session XML.
			table.put("${sessions.info}", sessionInfocouXml);
			table.put("${count.normal}", normalCount + "");
			table.put("${count.warning}", warningCount + "");
			table.put("${count.error}", errorCount + "");
	
			
			output += xformat.getFormattedXML("DataMirroring.xml", table);
		}	
		else if(page.equals("SrvrCnnt"))
		{
			GUIXMLResult result = system.getServerConnectionsXML();
			table.put("${subsystem}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			
			output += xformat.getFormattedXML("ServerConnection.xml", table);
		}
		else if(page.equals("ModifyStorageDevice"))
		{
			// The device value selects which server mapping getServerMappingAsXML returns.
			String device = getArg(params, "device");
			
			if (device == null)
			{
				String message = MessageProvider.getMessage("IWNG5002E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5002E", null, proc);
			}
			else
			{
				GUIXMLResult result = system.getServerMappingAsXML(device);
				table.put("${device.info}",result.getXMLData());
				table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			}			
			
			output += xformat.getFormattedXML("ModifyStorageDevice.xml", table);
		}		
		else if(page.equals("SessionDetails"))
		{
			String session = getArg(params, "session");
			if(session == null) 
			{
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}
		
			// The session must exist before details are loaded; otherwise IWNG3001E is returned
			// with the session name. Unlike the missing-parameter errors, this message is not
			// written to xmlLog.
			if(system.getSession(session) == null)
			{
				String message = MessageProvider.getMessage("IWNG3001E",new String [] {session},proc.getLocale());
				log.error("getPage()", message);	
				return getErrorMessage("IWNG3001E", new String [] {session}, proc);
			}
			
			
			GUIXMLResult result = system.getSessionXML(proc, session);
			// Health overview values are fetched a second time after the session XML is loaded,
			// replacing those stored at the start of getXML.
			getHealthOverviewInfo(table);
			table.put("${session.info}", result.getXMLData());		
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
		
			output += xformat.getFormattedXML("SessionDetails.xml", table);
		}
		else if(page.equals("dataExposure"))
		{
			// This branch and SessionErrors, getSessionOptions and getRoleList pass the session
			// name straight to the system without the getSession existence check.
			String session = getArg(params, "session");
			if(session == null) {
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}
			
			GUIXMLResult result = system.getDataExposure(session);
			
			table.put("${session.dataexposure}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));

			output += xformat.getFormattedXML("DataExposure.xml", table);
		}
		else if(page.equals("SessionErrors"))
		{
			String session = getArg(params, "session");
			if(session == null) {
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}
			
			GUIXMLResult result = system.getSessionErrorsXML(session);
			
			table.put("${error.info}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));

			output += xformat.getFormattedXML("SessionErrors.xml", table);
		}
		else if(page.equals("roleView"))
		{
			String session = getArg(params, "session");
			// The checks run in a fixed order: session, then role, then existence. Each failure
			// has its own message id.
			String role = getArg(params, "role");
			
			if(session == null) 
			{
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}
			else if (role == null)
			{
				String message = MessageProvider.getMessage("IWNG5004E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5004E", null, proc);
			}
			else if (system.getSession(session) == null)
			{
				String message = MessageProvider.getMessage("IWNG3001E",new String [] {session},proc.getLocale());
				log.error("getPage()", message);	
				return getErrorMessage("IWNG3001E",new String [] {session}, proc);
			}
			
			GUIXMLResult result = system.getRolePairDetails(proc, session, role);
			table.put("${sessionRole.info}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			
			output += xformat.getFormattedXML("SessionRoleView.xml", table);
		}
		else if(page.equals("pairInfo"))
		{
			String session = getArg(params, "session");
			String role = getArg(params, "role");
			String sortType = getArg(params, "sort");
			String startStr = getArg(params, "start");
			String stopStr = getArg(params, "stop");
			String refresh = getArg(params, "refresh");
			
			// Both values are always reassigned from the parsed parameters before getPairInfo is
			// called.
			int start = -5000;
			int stop= -5000;
			
			if (refresh == null)
			{
				// refresh travels to getPairInfo as a string, so an omitted parameter becomes
				// "false".
				refresh = "false";
			}
			
			if(session == null) 
			{
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}
			
			if (role == null)
			{
				String message = MessageProvider.getMessage("IWNG5004E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5004E", null, proc);
			}
			
			// A missing start, stop or sort value reports the same IWNG5004E id as a missing role.
			if (startStr == null || stopStr == null || sortType == null)
			{
				String message = MessageProvider.getMessage("IWNG5004E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5004E", null, proc);
			}
			
			if (system.getSession(session) == null)
			{
				String message = MessageProvider.getMessage("IWNG3001E",new String [] {session},proc.getLocale());
				log.error("getPage()", message);	
				return getErrorMessage("IWNG3001E",new String [] {session}, proc);
			}
			
			// Integer.parseInt throws NumberFormatException for text such as "ten"; nothing here
			// catches it, so it propagates out of getXML.
			start = Integer.parseInt(startStr);
			stop = Integer.parseInt(stopStr);
	
			// The result fills the same ${sessionRole.info} key and template as roleView, so
			// pairInfo renders a sorted start-to-stop range inside the role view layout.
			GUIXMLResult result = system.getPairInfo(proc, session, role, sortType, start, stop, refresh);
			table.put("${sessionRole.info}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			
			output += xformat.getFormattedXML("SessionRoleView.xml", table);

			
		}
		else if(page.equals("sessionProgress"))
		{
			String session = getArg(params, "session");
			if(session == null) 
			{
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}
			
			
			if(system.getSession(session) == null)
			{
				String message = MessageProvider.getMessage("IWNG3001E",new String [] {session},proc.getLocale());
				log.error("getPage()", message);	
				return getErrorMessage("IWNG3001E",new String [] {session}, proc);
			}
			
			GUIXMLResult result = system.getSessionProgressAsXML(session);
			table.put("${session.progress}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			
			output += xformat.getFormattedXML("SessionProgress.xml", table);
		}		
		else if(page.equals("SessionMessages"))
		{
			String session = getArg(params, "session");
			if(session == null) 
			{
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}		
			
			if(system.getSession(session) == null)
			{
				
				String message = MessageProvider.getMessage("IWNG3001E",new String [] {session},proc.getLocale());
				log.error("getPage()", message);	
				return getErrorMessage("IWNG3001E",new String [] {session}, proc);
			}
			
			GUIXMLResult result = system.getSessionMessagesXML(session);
			table.put("${session.messages}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			
			output += xformat.getFormattedXML("SessionMessages.xml", table);
		}
		else if(page.equals("getSessionOptions"))
		{
			String session = getArg(params, "session");
			if(session == null) 
			{
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}
			
			GUIXMLResult result = system.getSessionOptionsXML(session);
			table.put("${session.options}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			
			output += xformat.getFormattedXML("SessionProperties.xml", table);
		}

		else if(page.equals("getRoleList"))
		{
			String session = getArg(params, "session");
			if(session == null) 
			{
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}
			
			GUIXMLResult result = system.getRolesForSession(session);
			table.put("${RoleList}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			
			
			output += xformat.getFormattedXML("RoleList.xml", table);
		}		
		else if(page.equals("getSSList"))
		{
	        // With no deviceType the list comes from the filter arguments. "ESS" and "SVC" are
	        // matched ignoring case, and any other value returns IWNG5024E naming the type.
	        String deviceType = getArg(params, "deviceType");
	        String result = null;
	        
	        if (deviceType == null)
	        {
	        	Hashtable subArgs = new Hashtable();

	        	// The boolean from getFilterArgs is not checked. Without a session or role,
	        	// subArgs is left empty or holds only the session.
	        	getFilterArgs(subArgs, params);
	        	result = system.getStorageSubsystems(subArgs);
	        }
	        else if (deviceType.equalsIgnoreCase("ESS"))
	        {
	        	result = system.getESSStorageDevicesAsXML();
	        }	
	        else if (deviceType.equalsIgnoreCase("SVC"))
	        {
	        	result = system.getSVCStorageDevicesAsXML();
	        }
	        else
	        {
				String message = MessageProvider.getMessage("IWNG5024E",new String [] {deviceType},proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5024E", new String [] {deviceType}, proc);	        	
	        	
	        }
			// This branch puts only the list string and adds no ${message} key.
			table.put("${storageDeviceList}", result);
			
			output += xformat.getFormattedXML("StorageDeviceList.xml", table);
		}		
		else if(page.equals("getSessionSSList"))
		{
			String session = getArg(params, "session");
			if(session == null) 
			{
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}
	
			
			GUIXMLResult result = system.getStorageDevicesAsXML(session);
			table.put("${storageDeviceList}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			
			output += xformat.getFormattedXML("StorageDeviceList.xml", table);
		}		
		else if(page.equals("getLSSList"))
		{
			// Uses the same session, role and H/J/T filters as getSSList, built by getFilterArgs.
			Hashtable subArgs = new Hashtable();
			getFilterArgs(subArgs, params);
			table.put("${LSSList}", system.getLogicalSubsystems(subArgs));
			output += xformat.getFormattedXML("LSSList.xml", table);
		}
		else if(page.equals("getLSSList2"))
		{
	        String device = getArg(params, "device");
			if(device == null) 
			{
				String message = MessageProvider.getMessage("IWNG5002E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5002E", null, proc);
			}
			
	        // The device-only form of getLogicalSubsystems; getSessionLSSList below uses the form
	        // that takes both device and session.
	        String result = system.getLogicalSubsystems(device);
			table.put("${LSSList}", result);
	
			output += xformat.getFormattedXML("LSSList.xml", table);
		}
		else if(page.equals("getSessionLSSList"))
		{
			String device = getArg(params, "device");
			String session = getArg(params, "session");
			
			if(session == null) 
			{
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}
			
			if(device == null) 
			{
				String message = MessageProvider.getMessage("IWNG5002E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5002E", null, proc);
			}
			
	        String result = system.getLogicalSubsystems(device, session);
			table.put("${LSSList}", result);
	
			output += xformat.getFormattedXML("LSSList.xml", table);
		}
		else if(page.equals("getVolumeList"))
		{
			Hashtable subArgs = new Hashtable();

			getFilterArgs(subArgs, params);
			// Builds a debug line such as "Params: { session=S1, role=H1 }". Each Hashtable entry
			// prints as key=value, and the order follows the Hashtable, not the request.
			Object[] objs = subArgs.entrySet().toArray(new Object[subArgs.size()]);
			StringBuffer buff = new StringBuffer("Params: { ");
			for(int i = 0; i < objs.length; i++)
			{
				if (i != 0 )
				{
					buff.append(", ");
				}
				buff.append(objs[i]);
			}
			buff.append(" }");
			log.debug("getXML", buff.toString());
			// The filter table, not the raw request map, selects the volumes.
			table.put("${volumeList}", system.getVolumesForSubsystem(subArgs));
			output += xformat.getFormattedXML("VolumeList.xml", table);

		}
		else if(page.equals("getSessionVolumeList"))
		{
			
			String session = getArg(params, "session");
			if(session == null) 
			{
				String message = MessageProvider.getMessage("IWNG5003E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5003E", null, proc);
			}
			// Device and lss are both required, and either one missing reports IWNG5002E.
			String device = getArg(params, "device");
  		    String lss = getArg(params, "lss");
 
  		    
	        if(device == null || lss == null) 
	        {
	            String message = MessageProvider.getMessage("IWNG5002E",null,proc.getLocale());
	            log.error("getPage()", message);
	            xmlLog.error("getPage()", message);
	            return getErrorMessage("IWNG5002E", null, proc);
	        }
	     
	        
		    // The volume list is scoped to the session as well as to the device and lss.
		    String result =  system.getVolumesForSubsystem(device,lss,session);
		    table.put("${volumeList}", result);
			output += xformat.getFormattedXML("VolumeList.xml", table);	
		}
		else if(page.equals("command"))
		{
			// runCommand returns a complete document, either CommandResponse or an error page. It
			// is appended here and then logged like any other page.
			output += runCommand(proc, params, commandData);
		}
		else if(page.equals("log"))
		{
			//**************************************
			// Logs
			//		Input: commandData
			//		Output: None
			//		Result: The string is written to the GUI log.  Used for client side logging.
			//**************************************
    		guiLog.info("getPage()", commandData);
    		
        	// Nothing is rendered, so the response body for a "log" request is an empty string.
        	output += "";
		}
		else if(page.equals("query"))
		{
			// The task id is required; without it IWNG5005E is returned.
			String id = getArg(params, "id");
			if (id == null)
			{
				String message = MessageProvider.getMessage("IWNG5005E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5005E", null, proc);
			}
			else
			{
				String message = "";
				log.info("getPage()", "Querying task " + id);
				// done is read first, and getTaskResult is only called for a completed task. For a
				// running task, ${message} stays empty.
				boolean done = system.taskCompleted(id);
				String result = "";
				String resultText = "";
				String commandText = "";
				String commandType = "";
				// The task output goes into ${command.message}, while the result text for a
				// finished task goes into ${message}.
				String errorMessage = system.getTaskOutput(id);
				commandText = system.getTaskText(id);
				// The debug line shows the command text both raw and form-encoded.
				log.debug("getPage()","commandText = " + commandText + ", encoded = " + EncodingUtils.toFormEncodedString(commandText));
				
				if (done)
					resultText = system.getTaskResult(proc, id);
					
				// String concatenation turns the boolean into "true" or "false" for
				// ${command.status}.
				message += done;
				table.put("${command.id}", "" + id);
				table.put("${command.status}", "" + message);
				table.put("${command.message}", "" + errorMessage);
				// The command text is escaped because it is placed inside the XML document.
				table.put("${command.text}", "" + XMLUtils.escapeString(commandText));
				table.put("${message}", resultText);
				output += xformat.getFormattedXML("CommandResponse.xml", table);
			}			
		}
		else if(page.equals("getPathOverview"))
		{
	        GUIXMLResult result = system.getPathOverviewsAsXML();
			table.put("${pathOverviews}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			
			output += xformat.getFormattedXML("ESS_DS_Paths.xml", table);
		}
		else if(page.equals("getPathDetails"))
		{
			String deviceID = getArg(params, "device");
			if(deviceID == null) 
			{
				String message = MessageProvider.getMessage("IWNG5002E",null,proc.getLocale());
				log.error("getPage()", message);
				xmlLog.error("getPage()", message);
				return getErrorMessage("IWNG5002E", null, proc);
			}
			GUIXMLResult result = system.getPathDetailsAsXML(proc, deviceID);
			table.put("${paths}", result.getXMLData());
			table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
			
			output += xformat.getFormattedXML("ESS_DS_Paths_Detail.xml", table);
		}
	         
		else if(page.equals("getCandidatePaths"))
		{
	         // srcLSS is checked before tgtLSS, and each has its own message id.
	         String srcLSS = getArg(params, "srcLSS");
	         String tgtLSS = getArg(params, "tgtLSS");
	         
	         if (srcLSS == null)
	         {
	             String message = MessageProvider.getMessage("IWNG5025E",null,proc.getLocale());
	             log.error("getPage()", message);
	             xmlLog.error("getPage()", message);
	             return getErrorMessage("IWNG5025E", null, proc);	
	         }
	         else if(tgtLSS == null)
	         {
	             String message = MessageProvider.getMessage("IWNG5026E",null,proc.getLocale());
	             log.error("getPage()", message);
	             xmlLog.error("getPage()", message);
	             return getErrorMessage("IWNG5026E", null, proc);	
	         }
	         else
	         {
	         	table.put("${pathInfo}", system.getPathingInfo(proc, srcLSS, tgtLSS).getXMLData());
	 			
	 			output += xformat.getFormattedXML("AddPathsPorts.xml", table);
	         }
		}
		else
		{
			// An unrecognized page name is echoed back inside IWNG5006E.
			String message = MessageProvider.getMessage("IWNG5006E",new String [] {page},proc.getLocale());
			log.error("getPage()", message);
			xmlLog.error("getPage()", message);
			return getErrorMessage("IWNG5006E", new String[] {page}, proc);	
		}
		
		// Only successful responses reach this point; every early error return is logged at error
		// level instead.
		xmlLog.info("getPage", "Requested Page: " + page + System.getProperty("line.separator") + output);
		log.exit("getPage()");		
		return output;
    }
	/**
	 * Gets the information needed for the Health Overview, which is also shown on top of other pages.
	 * @param table			The table the values are stored in.
	 */
	private static void getHealthOverviewInfo(Hashtable table)
	{
		// The counts array must hold at least three entries, read at the NORMAL, WARNING and ERROR
		// positions.
		int counts[] = system.getSessionCounts();
		GUIXMLHAResult haResult = system.getHAStatus();
		String localConn = system.getLocalServerConnections();
		
		table.put("${count.normal}", counts[NORMAL] + "");
		table.put("${count.warning}", counts[WARNING] + "");
		table.put("${count.error}", counts[ERROR] + "");
		table.put("${localConnStatus}", localConn);
		// Any branch that later puts ${haStatus} replaces this value.
		table.put("${haStatus}", haResult.getHAStatus());
		
	}
	
	/**
	 * Retrieves the error message for a message id and returns it in XML format.
	 * @param message_id	The message id of the message.
	 * @param params		The substitution values for the message.
	 * @param proc			The client processor handling the request.
	 * @return		The XML format of the error message.
	 */
	public static String getErrorMessage(String message_id, String[] params, ClientProcessor proc)
	{
		String page = "";
		
		// A plain error document is built first, with command id -1, status false and the message
		// XML embedded. It is what the method returns if the template cannot be rendered.
		page = ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?><page name=\"ErrorMessage\" " +
			"version=\"1.00\"><data><command id=\"-1\" status=\"false\" /></data><messages>" + 
			MessageProvider.getLongMessageAsXML(proc, new GUIXMLResult(message_id,params)) + "</messages></page>");
		
		Hashtable table = new Hashtable();
		// Health overview values are included so the error page still shows the top status banner.
		getHealthOverviewInfo(table);
		GUIXMLResult result = new GUIXMLResult(message_id,params);
		table.put("${message}", MessageProvider.getLongMessageAsXML(proc, result));
		try
		{
			// If rendering ErrorMessage.xml throws, the exception is swallowed and the plain
			// document built above is returned instead.
			page = xformat.getFormattedXML("ErrorMessage.xml", table);
		}
		catch(Exception e)
		{
			// fall back to the plain error page built above
		}
			
		return page;
	}
	
	//
	// Command parsing code
	//
						
	private static String runCommand(ClientProcessor proc, Map params, String commandData) throws Exception
	{
		String output = "";
		// Each branch either returns early or assigns commandId. A value of "-1" later yields
		// status true and skips storing the task text.
		String commandId = "-1";
		
		// Command Text Info
		 String commandText = null;
		
		// Get command type
		String cmdTypeArg = getArg(params, "type");
		// cmdText is read before the type check but kept only when a type is present. It becomes
		// ${command.text} and the stored task text.
		String cmdTextArg = getArg(params, "cmdText");
		 
		 if (cmdTypeArg == null)
		 {
			String message = MessageProvider.getMessage("IWNG5011E",null,proc.getLocale());
			log.error("runCommand()", message);
			xmlLog.error("runCommand()", message);
			return getErrorMessage("IWNG5011E", null, proc);
		 }
		 else if(cmdTypeArg!=null)
	 	{
		    commandText = cmdTextArg;
      	}
	     	
		 log.info("doWork()", "Command is " + cmdTypeArg);
		
    	 // Filter command type to perform requested command
    	 
    	 if (cmdTypeArg.equals("sessionAction"))
    	 {
    		String session = getArg(params, "session");
    		// Only the session is checked; action may be null when it reaches runSessionCommand.
    		String action = getArg(params, "action");
    		
    		 if (session == null)
    	    	{
    				String message = MessageProvider.getMessage("IWNG5012E",new String [] {cmdTypeArg},proc.getLocale());
    				log.error("runCommand()", message);
    				xmlLog.error("runCommand()", message);
    				return getErrorMessage("IWNG5012E", new String[] {cmdTypeArg}, proc);
    			}
    		 else
    		 {
    			
    			log.info("doWork()", "Running session action on " + session);
    		    
    	    	commandId = system.runSessionCommand(proc, session,action);
    		 }
    	 }
	     else if(cmdTypeArg.equals("createLog"))
	     {
	    		log.info("runCommand()", "Creating log package...");
	    		commandId = system.makeLogPackage(proc);
	     }
	     else if(cmdTypeArg.equalsIgnoreCase("setHeartbeat"))
	     {
	    	 String logicalValue = getArg(params, "enabled");
	    	 // Boolean.valueOf yields true only for "true" in any case. A missing or different
	    	 // value disables the heartbeat.
	    	 boolean booleanValue = Boolean.valueOf(logicalValue).booleanValue();
	    	 
	    	 log.info("runCommand()", "Setting heartbeat to " + booleanValue);
	    	 commandId = system.setHeartbeat(proc, booleanValue);
	     }
    	 
    	 else if(cmdTypeArg.equals("removeSession"))
    	 {
    		 String session = getArg(params, "session");
    	    	
    	    	if (session == null)
    	    	{
    				String message = MessageProvider.getMessage("IWNG5012E",new String [] {cmdTypeArg},proc.getLocale());
    				log.error("runCommand()", message);
    				xmlLog.error("runCommand()", message);
    				return getErrorMessage("IWNG5012E", new String[] {cmdTypeArg}, proc);
    			}
    	    	else{
    	    		log.info("doWork()", "Removing session " + session);
    	    		// The XML data of the returned result serves as the command id, so it must be
    	    		// numeric text to pass the check at the end of this method.
    	    		commandId = system.destroySession(proc, session).getXMLData();
    	    	}
    	 }
    	 else if(cmdTypeArg.equals("modifySessionOptions"))
    	 {
     		 String session = getArg(params, "session");
     		 
     		if (session == null)
     		{
				String message = MessageProvider.getMessage("IWNG5012E",new String [] {cmdTypeArg},proc.getLocale());
				log.error("runCommand()", message);
				xmlLog.error("runCommand()", message);
				return getErrorMessage("IWNG5012E", new String[] {cmdTypeArg}, proc);
			}
     		 
     		String consistencyGroup = getArg(params, "consGroup");
     		String incr = getArg(params, "incremental");
     		String pers = getArg(params, "persistent");
     		String nbgc = getArg(params, "nbgc");
			// The description is taken from commandData. For example, "description=Daily copy"
			// becomes "Daily copy" and "a=b=c" becomes "b=c". Text whose first '=' is at position
			// 0 or that has no '=' is kept unchanged.
			String descr = commandData;
			  
			// the description is whatever follows the first '='
			if (descr.indexOf("=") > 0)
			 	descr = descr.substring(descr.indexOf('=') + 1);
     		
     		Hashtable pMap = new Hashtable();
     		// Only options that were supplied go into pMap. consGroup is stored as "RPO", and the
     		// flash options use the text of their ESSFCFlashCmdOption constants as keys.
     		if (consistencyGroup != null)
     			pMap.put("RPO",consistencyGroup);
     		if (incr != null)
     			pMap.put(ESSFCFlashCmdOption.INCREMENTAL.getText(),incr);
     		if (pers != null)
     			pMap.put(ESSFCFlashCmdOption.PERSISTENT.getText(), pers);
     		if (nbgc != null)
     			pMap.put(ESSFCFlashCmdOption.NO_COPY.getText(), nbgc);
     		if (descr != null)
     			pMap.put("description",descr);
     		
 	    	log.info("doWork()", "Modifying session properties for " + session);
     		commandId= system.modifySessionProperties(proc, session, pMap).getXMLData();
     		
    	 }         	 
    	 else if (cmdTypeArg.equals("createSession"))
         {
             String session = getArg(params, "session");
             // Session name and session type are both required, each with its own message; a
             // missing description becomes an empty string.
             String type = getArg(params, "sessionType");
             String description = getArg(params, "description");
             
             if (session == null)
             {
                 String message = MessageProvider.getMessage("IWNG5012E",new String [] {cmdTypeArg},proc.getLocale());
                 log.error("runCommand()", message);
                 xmlLog.error("runCommand()", message);
                 return getErrorMessage("IWNG5012E", new String[] {cmdTypeArg}, proc);
             }
             else if (type == null)
             {
                 String message = MessageProvider.getMessage("IWNG5019E",new String [] {cmdTypeArg},proc.getLocale());
                 log.error("runCommand()", message);
                 xmlLog.error("runCommand()", message);
                 return getErrorMessage("IWNG5019E", new String[] {cmdTypeArg}, proc);
             }
             else{
                if (description == null)
                   description = "";
                 
                log.info("doWork()", "Creating session " + session + " of type " + type);
     	        commandId = system.createSession(proc,session, type, description);
     	       
             }
         }
	    else if(cmdTypeArg.equals("removeStorageDevice"))
	    {
	    	String device = getArg(params, "device");
	    	
	    	if (device == null)
	    	{
				String message = MessageProvider.getMessage("IWNG5013E",new String [] {cmdTypeArg},proc.getLocale());
				log.error("runCommand()", message);
				xmlLog.error("runCommand()", message);
				return getErrorMessage("IWNG5013E", new String[] {cmdTypeArg}, proc);
			}
	    	else{
	    		log.info("doWork()", "Removing device " + device);
	    		commandId = system.removeStorageDevice(proc, device).getXMLData();
	    	}
	    }
	    else if(cmdTypeArg.equals("refreshStorageDevice"))
	    {
	    	String device = getArg(params, "device");
	    	
	    	if (device == null)
	    	{
				String message = MessageProvider.getMessage("IWNG5013E",new String [] {cmdTypeArg},proc.getLocale());
				log.error("runCommand()", message);
				xmlLog.error("runCommand()", message);
				return getErrorMessage("IWNG5013E", new String[] {cmdTypeArg}, proc);
			}
	    	else{
	    		log.info("doWork()", "Refreshing device configuration for " + device);
	    		commandId = system.refreshDeviceConfiguration(proc,device);
	    	}
	    }	    
	    //*******************
	    // HA Features
	    //*******************
	    else if(cmdTypeArg.equals("haReconnect"))
	    {
	    	log.info("doWork()", " Running HA Reconnect");
	    	commandId = system.ha_ReconnectServers(proc);
	    }
	    
	    else if(cmdTypeArg.equals("haTakeOver"))
	    {
	    	log.info("doWork()", "Running HA Takeover");
	    	commandId = system.ha_Takeover(proc);
	    }
	    else if (cmdTypeArg.equals("haSetStandBy"))
	    {
	    	// The standby server address arrives in the "serverAd" parameter.
	    	String server = getArg(params, "serverAd");
	    	
	    	if (server == null)
	    	{
	    		String message = MessageProvider.getMessage("IWNG5029E",null,proc.getLocale());
	    		log.error("runCommand()",message);
	    		xmlLog.error("runCommand()", message);
	    		return getErrorMessage("IWNG5029E", null, proc);
	    	}
	    	else
	    	{
	    		log.info("runCommand()", "HA Set Standby");
	    		commandId = system.ha_SetServerAsStandby(proc,server);
	    	}
	    	
	    }
	    else if (cmdTypeArg.equals("haDefineStandBy"))
	    {
	    	String server = getArg(params, "serverAd");
	    	String username = getArg(params, "userName");
	    	String password = getArg(params, "password");
	    	
	
	    	// Server, user name and password are all required and share IWNG5029E. The password is
	    	// passed on without being logged.
	    	if (server == null || username == null || password == null)
	    	{
	    		String message = MessageProvider.getMessage("IWNG5029E",null,proc.getLocale());
	    		log.error("runCommand()",message);
	    		xmlLog.error("runCommand()", message);
	    		return getErrorMessage("IWNG5029E", null, proc);
	    	}
	    	else
	    	{
	    		log.info("runCommand()", "Defining HA Standby Server");
	    		commandId = system.ha_DefineStandbyServer(proc,server,username,password);
	    	}
	    	
	    }
	    else if (cmdTypeArg.equals("haRemoveServer"))
	    {
	    	log.info("doWork()", "HA Remove Server");
	    	commandId = system.ha_RemoveServer(proc);
	    }
	    else if(cmdTypeArg.equals("paths"))
	    {
	       String srcLSS = getArg(params, "srcLSS");
	       String tgtLSS = getArg(params, "tgtLSS");
	       
	       if (srcLSS == null || tgtLSS == null)
	       {
	         String message = MessageProvider.getMessage("IWNG5028E",new String [] {cmdTypeArg},proc.getLocale());
	         log.error("runCommand()", message);
	         xmlLog.error("runCommand()", message);
	         return getErrorMessage("IWNG5028E", new String[] {cmdTypeArg}, proc);
	      }
	      else
	      {
	         // commandData holds source/target port pairs separated by '-'
	         StringTokenizer st = new StringTokenizer(commandData,"-");
	         // Example: commandData "0x10-0x20-11-21" has 4 tokens, giving source [16, 17] and
	         // target [32, 33]. A token without "0x" is still read as hex, so "11" is 17.
	         int count = st.countTokens();
	         int source[] = new int[count/2];
	         int target[] = new int[count/2];
	         int portA;
	         int portB;
	         int curr = 0;
         
	         // i is advanced a second time inside the body, so each pass consumes one source token
	         // and one target token. curr indexes the pair arrays.
	         for(int i = 0; i < count; i++)
	         {
	            portA = 0;
	            portB = 0;
        		String token = st.nextToken();
	            // Both "0x1A" and "1A" parse to 26 because the prefix is stripped and radix 16 is
	            // used either way.
	            if(token.startsWith("0x"))
	            {
	               portA = Integer.parseInt(token.substring(2),16);
	            }
	            else
	            {
	               portA = Integer.parseInt(token, 16);
	            }
               source[curr] = portA;            
               i++;
	            
	            token = st.nextToken();
	            if(token.startsWith("0x"))
	            {
	               portB = Integer.parseInt(token.substring(2),16);
	            }
	            else
	            {
	               portB = Integer.parseInt(token, 16);
	            }
               target[curr] = portB;
	          
               log.info("doWork()", "Stripped this source: " + source[curr]);
               log.info("doWork()", "Stripped this target: " + target[curr]);
               curr++;
	         }
         
	         log.info("doWork()", "Running paths command");
	         // Equal-length source and target arrays are passed, so port source[k] pairs with
	         // target[k].
	         commandId = system.runPathsCommand(proc, srcLSS, source , tgtLSS, target);
	      }	    	
	    }
	    else if (cmdTypeArg.equals("removePath"))
	    {
	       String srcLSS = getArg(params, "srcLSS");
	       String tgtLSS = getArg(params, "tgtLSS");

	       if (srcLSS == null || tgtLSS == null)
	       {
	         String message = MessageProvider.getMessage("IWNG5028E",new String [] {cmdTypeArg},proc.getLocale());
	         log.error("runCommand()", message);
	         xmlLog.error("runCommand()", message);
	         return getErrorMessage("IWNG5028E", new String[] {cmdTypeArg}, proc);
	      }
	      else
	      {
	         StringTokenizer st = null;
	         int count = 0;
	      
	         st = new StringTokenizer(commandData,"-");
	         count = st.countTokens();
	         // With fewer than two tokens, count is set to 0, leaving both arrays empty and
	         // skipping the loop. Empty commandData therefore calls removePath with zero pairs.
	         if(count < 2)
	         {
	            count = 0;
	         }
	         int source[] = new int[count/2];
	         int target[] = new int[count/2];
	         int portA;
	         int portB;
	         int curr = 0;
	         for(int i = 0; i < count; i++)
	         {
	            portA = 0;
	            portB = 0;
	            
	            String token = st.nextToken();   
	            if(token.startsWith("0x"))
	            {
	               portA = Integer.parseInt(token.substring(2),16);
	            }
	            else
	            {
	               portA = Integer.parseInt(token, 16);
	            }
           
	            source[curr] = portA;
	            
	            i++;
	            token = st.nextToken();
	            if(token.startsWith("0x"))
	            {
	               portB = Integer.parseInt(token.substring(2),16);
	            }
	            else
	            {
	               portB = Integer.parseInt(token, 16);
	            }
	            
	            target[curr] = portB;
	            log.info("doWork()", "Stripped this source: " + source[curr]);
	            log.info("doWork()", "Stripped this target: " + target[curr]);
	            curr++;
	         }
	      
         
	         log.info("doWork()", "Running paths command");
	         commandId = system.removePath(proc, srcLSS, source , tgtLSS, target);
	      }	    	
	    }    
     	    
	    else if(cmdTypeArg.equals("addESSStorageDevice"))
	     {
		    	//Add the storage device
		  		String cluster0IP = null;;
		    	String cluster1IP = null;
		    	
		    	String cluster0Port = null;
		    	String cluster1Port = null;
		    	
		    	String cluster0Username = null;
		    	String cluster1Username = null;
		    	
		    	String cluster0Password = null;
		    	String cluster1Password = null;
		    	
		  		// Parses commandData such as "cluster0Port=1&cluster0UserName=u" into a map of
		  		// String[] values, so getArg reads it exactly like request parameters.
		  		Map addTypeParams = convertAdditionalArgsToMap(commandData);
		  		
		  		cluster0IP = getArg(addTypeParams, "cluster0IP");
		    	cluster1IP = getArg(addTypeParams, "cluster1IP");
		    	
		    	cluster0Port = getArg(addTypeParams, "cluster0Port");
		    	cluster1Port = getArg(addTypeParams, "cluster1Port");
		    	
		    	cluster0Username = getArg(addTypeParams, "cluster0UserName");
		    	cluster1Username = getArg(addTypeParams, "cluster1UserName");
		    	
		    	cluster0Password = getArg(addTypeParams, "cluster0Password");
		    	cluster1Password = getArg(addTypeParams, "cluster1Password");
		
		
		       // Passwords are logged as asterisks when present and as null when missing.
		       log.info("doWork()", "cluster0IP = " + cluster0IP + ", cluster1IP = " + cluster1IP + "cluster0Port = " + cluster0Port + ", cluster1Port = " + cluster1Port + 
		       "cluster0Username = " + cluster0Username + ", cluster1Username = " + cluster1Username + "cluster0Password = " + (cluster0Password == null ? null : "********") + ", cluster1Password = " + (cluster1Password == null ? null : "********"));
		    	// Adding an ESS device requires all eight values, and any missing one reports
		    	// IWNG5014E.
		    	if (cluster0IP == null || cluster1IP == null || cluster0Port == null || cluster1Port == null 
		    	    		|| cluster0Username == null || cluster1Username == null || cluster0Password == null || cluster1Password == null)
		    	{
	
	
		   			String message = MessageProvider.getMessage("IWNG5014E",new String [] {cmdTypeArg},proc.getLocale());
					log.error("runCommand()", message);
					xmlLog.error("runCommand()", message);
					return getErrorMessage("IWNG5014E", new String[] {cmdTypeArg}, proc);
		    	}
		    	commandId = system.addStorageDeviceESS(proc, cluster0IP, cluster1IP, cluster0Port, cluster1Port, cluster0Username, cluster1Username, cluster0Password, cluster1Password);
		       	log.info("doWork()", "Adding ESS, command identifier is " + commandId);
	     }
	    else if(cmdTypeArg.equals("addSVCStorageDevice"))
	     {
	    	String ICATServer = null;
	    	String username = null;
	    	String password = null;
	    	String port = null;
	  		Map addTypeParams = convertAdditionalArgsToMap(commandData);
	  		
	  		ICATServer = getArg(addTypeParams, "ICATServer");
	    	username = getArg(addTypeParams, "userName");
	    	password = getArg(addTypeParams, "password");
	    	port = getArg(addTypeParams, "port");
	    	if (ICATServer == null || username == null || password == null || port == null)
	    	{
	
					String message = MessageProvider.getMessage("IWNG5015E",new String [] {cmdTypeArg},proc.getLocale());
					log.error("runCommand()", message);
					xmlLog.error("runCommand()", message);
					return getErrorMessage("IWNG5015E", new String[] {cmdTypeArg}, proc);
	    	}
	    	
	    	commandId = system.addStorageDeviceSVC(proc, ICATServer, port, username, password);
	       	log.info("doWork()", "Adding SVC, command identifier is " + commandId);
	    }
	   else if(cmdTypeArg.equals("modifyESSStorageDevice"))
	     {
		    	//Modify the storage device
		  		String cluster0IP = null;;
		    	String cluster1IP = null;
		    	
		    	String cluster0Port = null;
		    	String cluster1Port = null;
		    	
		    	String cluster0Username = null;
		    	String cluster1Username = null;
		    	
		    	String cluster0Password = null;
		    	String cluster1Password = null;
		    	
		  		Map addTypeParams = convertAdditionalArgsToMap(commandData);
		  		
		  		cluster0IP = getArg(addTypeParams, "cluster0IP");
		    	cluster1IP = getArg(addTypeParams, "cluster1IP");
		    	
		    	cluster0Port = getArg(addTypeParams, "cluster0Port");
		    	cluster1Port = getArg(addTypeParams, "cluster1Port");
		    	
		    	cluster0Username = getArg(addTypeParams, "cluster0UserName");
		    	cluster1Username = getArg(addTypeParams, "cluster1UserName");
		    	
		    	cluster0Password = getArg(addTypeParams, "cluster0Password");
		    	cluster1Password = getArg(addTypeParams, "cluster1Password");
		
		
		 
		    	// Modifying an ESS device requires addresses, ports and user names but not
		    	// passwords, which may reach updateStorageDeviceESS as null.
		    	if (cluster0IP == null || cluster1IP == null || cluster0Port == null || cluster1Port == null 
		    	    		|| cluster0Username == null || cluster1Username == null)
		    	{
	
		   			String message = MessageProvider.getMessage("IWNG5016E",new String [] {cmdTypeArg},proc.getLocale());
					log.error("runCommand()", message);
					xmlLog.error("runCommand()", message);
					return getErrorMessage("IWNG5016E", new String[] {cmdTypeArg}, proc);
		    	}
		    	
		    	commandId = system.updateStorageDeviceESS(proc, cluster0IP, cluster1IP, cluster0Port, cluster1Port, cluster0Username, cluster1Username, cluster0Password, cluster1Password);
		       	log.info("doWork()", "Modifying ESS, command identifier is " + commandId);

	     }
	     else if(cmdTypeArg.equals("modifySVCStorageDevice"))
	     {
	    	String ICATServer = null;
	    	String username = null;
	    	String password = null;
	    	String port = null;
	  		Map addTypeParams = convertAdditionalArgsToMap(commandData);
	
	  		ICATServer = getArg(addTypeParams, "ICATServer");
	    	username = getArg(addTypeParams, "userName");
	    	password = getArg(addTypeParams, "password");
	    	port = getArg(addTypeParams, "port");
	
	
	    	// For an SVC modify the password is optional, whereas the add branch above requires
	    	// it.
	    	if (ICATServer == null || username == null || port == null)
	    	{
	
					String message = MessageProvider.getMessage("IWNG5017E",new String [] {cmdTypeArg},proc.getLocale());
					log.error("runCommand()", message);
					xmlLog.error("runCommand()", message);
					return getErrorMessage("IWNG5017E", new String[] {cmdTypeArg}, proc);
	    	}
	    	
	    	commandId = system.updateStorageDeviceSVC(proc, ICATServer, port, username, password);
	       	log.info("doWork()", "Modifying SVC, command identifier is " + commandId);
	    }
	   	    
	    //****************************************************
	    // Copy sets
	    //****************************************************
	    else if(cmdTypeArg.equals("matchCopySets"))
	    {
		    String t1 = getArg(params, "T1");
		    String t2 = getArg(params, "T2");
		    String h1 = getArg(params, "H1");
		    String h2 = getArg(params, "H2");
		    String j1 = getArg(params, "J1");
		    String j2 = getArg(params, "J2");
		    String destPort = getArg(params, "port");
		     
		    // Keys are ordered H1, H2, T1, T2, J1, J2, and missing roles stay in place as null
		    // entries.
		    String[] keyArgs = {h1,h2, t1,t2, j1,j2};
	    	String session = getArg(params, "session");
	    	 
	    	 if (session == null)
	    	    {
	    				String message = MessageProvider.getMessage("IWNG5012E",new String [] {cmdTypeArg},proc.getLocale());
	    				log.error("runCommand()", message);
	    				xmlLog.error("runCommand()", message);
	    				return getErrorMessage("IWNG5012E", new String[] {cmdTypeArg}, proc);
	    	    }
	    		
	    		    
	    		    commandId = system.matchCopySets(proc, session, keyArgs).getXMLData();
	    	    	log.info("doWork()", "Matching copy sets, command identifier is " + commandId);
 
	    }
	    else if(cmdTypeArg.equals("addCopySets"))
	    {
	    	String session = getArg(params, "session");
	    	
	    	if (session == null)
	    	{
				String message = MessageProvider.getMessage("IWNG5012E",new String [] {cmdTypeArg},proc.getLocale());
				log.error("runCommand()", message);
				xmlLog.error("runCommand()", message);
				return getErrorMessage("IWNG5012E", new String[] {cmdTypeArg}, proc);
			}
	    	else
	    	{
    	    	// Each '&'-separated token is one copy set entry. StringTokenizer skips empty
    	    	// tokens, so "a&&b" yields two entries.
    	    	StringTokenizer tok = new StringTokenizer(commandData,"&");
    	    	int count = tok.countTokens();
    	    	String data[] = new String[count];
    	    	
    	    	for(int i = 0; i < count; i++)
    	    	{
    	    		String token = tok.nextToken();
    	    		data[i] = token;
    	    	}
    	    	
	    		log.info("doWork()", "Issuing add copy set command for session " + session + " for " +  data.length + " copy sets.");
	    		commandId = system.addCopySets(proc, session, data);
    	    	log.info("doWork()", "Adding copy sets, command identifier is " + commandId);
	    	}
	    }
	    else if(cmdTypeArg.equals("removeCopySets"))
	    {
	    	String session = getArg(params, "session");
	    	
	    	if (session == null)
	    	{
				String message = MessageProvider.getMessage("IWNG5012E",new String [] {cmdTypeArg},proc.getLocale());
				log.error("runCommand()", message);
				xmlLog.error("runCommand()", message);
				return getErrorMessage("IWNG5012E", new String[] {cmdTypeArg}, proc);
			}
	    	// force is required. "true" in any case means force, and any other non-blank value
	    	// means no force.
	    	String force = getArg(params, "force");
	    	if (force == null)
	    	{
	    		String message = MessageProvider.getMessage("IWNG5022E",new String [] {cmdTypeArg},proc.getLocale());
				log.error("runCommand()", message);
				xmlLog.error("runCommand()", message);
				return getErrorMessage("IWNG5022E", new String[] {cmdTypeArg}, proc);
	    	}
	    	else
	    	{
	    		StringTokenizer tok = new StringTokenizer(commandData,"&");
	    		int count = tok.countTokens();
    		
	    		String[] keys = new String[count];
    		
	    		for(int i = 0; i < count; i++)
	    		{
	    			keys[i] = tok.nextToken();
	    		}
    		
    		
	    		commandId = system.removeCopySets(proc, session, keys,"true".equalsIgnoreCase(force));
	    		log.info("doWork()", "Removing copy sets, command identifier is " + commandId);
	    	}
	    }
	    else if(cmdTypeArg.equals("getSessionCopySetsList"))
	    {
	    	String session = getArg(params, "session");
	    	String filters = getArg(params, "filter");
	    	
	    	if (session == null)
	    	{
				String message = MessageProvider.getMessage("IWNG5012E",new String [] {cmdTypeArg},proc.getLocale());
				log.error("runCommand()", message);
				xmlLog.error("runCommand()", message);
				return getErrorMessage("IWNG5012E", new String[] {cmdTypeArg}, proc);
			}
	    	else if (filters == null)
	    	{
				String message = MessageProvider.getMessage("IWNG5023E",null,proc.getLocale());
				log.error("runCommand()", message);
				xmlLog.error("runCommand()", message);
				return getErrorMessage("IWNG5023E", null, proc);
			}
	    	else
	    	{

	    		// The copy set XML is used as the command id, so it must be numeric text to pass
	    		// the check below.
	    		commandId = system.getCopySets(session,filters).getXMLData();
	    		log.info("doWork()", "Getting session copy set list for session" + session + ", command identifier is " + commandId);
	    	}
	    }
	    else if (cmdTypeArg.equals("getVolumeDetail"))
	    {
	    	String volume = getArg(params,"volume");
	    	
	    	if (volume == null)
	    	{
		        String message = MessageProvider.getMessage("IWNG5021E",null,proc.getLocale());
		        log.error("getPage()", message);
		        xmlLog.error("runCommand()", message);
		        return getErrorMessage("IWNG5021E", null, proc);
			}
	    	else
	    	{
	    		// The volume information string becomes the command id and faces the same numeric
	    		// check.
	    		commandId = system.getVolumeInfo(volume);
	    	}
	    }
	     	
    	 else
         {
             // An unrecognized command type is echoed back inside IWNG5018E.
             String message = MessageProvider.getMessage("IWNG5018E",new String [] {cmdTypeArg},proc.getLocale());
             log.error("runCommand()", message);
             xmlLog.error("runCommand()", message);
             return getErrorMessage("IWNG5018E", new String[] {cmdTypeArg}, proc);
        }   			
	

		
		// the command identifier must be numeric
		try
		{
			// Long.parseLong rejects null, empty or non-digit text with NumberFormatException. Any
			// non-numeric id from a branch therefore becomes an IWNG9998E error page, while "-1"
			// and real ids pass.
			long test = Long.parseLong(commandId);
		}
		catch(NumberFormatException e)
		{
			output = getErrorMessage("IWNG9998E",null,proc);
			xmlLog.error("runCommand()", "Command identifier: " + commandId + " is invalid");
			xmlLog.error("runCommand()", output);
			return output;
		}
		
		Hashtable table = new Hashtable();
		table.put("${command.id}", commandId);
		
		// ${command.text} is set only when cmdText was given, and it is escaped for XML.
		if (commandText != null)
		{
			table.put("${command.text}", XMLUtils.escapeString(commandText));
		}
		
		// For a real id, the command text is stored against that id and status false is returned.
		// The query branch of getXML later reads task text for an id through getTaskText.
		if (!"-1".equals(commandId))
		{
			system.setTaskText(commandId, commandText);
			table.put("${command.status}", "false");
		}
		else
		{
			// A "-1" id skips task storage and reports status true straight away.
			table.put("${command.status}", "true");
		}
		
		// Command responses get their own timestamp because they do not pass through the table
		// built in getXML.
		table.put("${timeStamp}", EncodingUtils.unicodeToAscii(MessageProvider.getFormattedDate(proc.getLocale())));
		
		output = xformat.getFormattedXML("CommandResponse.xml", table);
		xmlLog.info("runCommand", "Output: " + output);
		
		return output;
	}
	
	/**
	 * Converts "name=value" pairs separated by '&' into a map of single-element value arrays,
	 * in the same form as the request parameters.
	 * @param commandData			The command data portion that contains the info to parse
	 * @return						The {@link Hashtable} with the parsed values.
	 */
	private static Map convertAdditionalArgsToMap(String commandData)
	{
		// String.split drops trailing empty pieces, so "a=1&" yields one piece.
		String[] mappedArray = commandData.split("&");
		Hashtable table = new Hashtable();
		
		for(int i = 0 ; i < mappedArray.length;i++)
		{
		  String candidate = mappedArray[i];
	  		
		  // Everything after the first '=' is kept, so "a=b=c" maps a to "b=c".
		  // "name=" maps name to an empty value, which getArg treats as missing; a piece with no
		  // '=' is skipped.
		  String[] parsed = candidate.split("=", 2);
		  if (parsed == null || parsed.length < 2)
		   continue;
		  // The value is wrapped in a one-element array to match the servlet parameter map shape
		  // that getArg casts to. With duplicate names the last one wins: "a=1&a=2" maps a to
		  // ["2"].
		  String[] tmpArray = new String[1];
		  tmpArray[0] = parsed[1];
		  table.put(parsed[0], tmpArray);
		}
	  	
	  	return table;
	}
	
    /**
     * Returns the first value of a String[] parameter after trimming, or null when the name is
     * absent or that value is blank. For example, ["  S1 "] gives "S1" and ["   "] gives null. A
     * value that is not a String[] fails the cast.
     */
    private static String getArg(Map container, String name)
    {
    	String[] values = (String[]) container.get(name);
    	
    	if (values == null)
		{
			return null;
		}
    	
		for(int i = 0; i < values.length; i++)
		{
			// Every element is trimmed and written back into the caller's array, so the map holds
			// trimmed values afterwards.
			values[i] = values[i].trim();
	
		}
		if (values[0].equals(""))
		{
			return null;
		}
		
		return values[0];
    }
    
    /**
     * Gets the arguments for filters.  Used by getSSList, getLSSList and getVolumeList.
     * @param dest			The destination Hashtable to put the filter arguments in.
     * @param source		The request parameters to pull the filter arguments from. 
     * @return				Whether the required session and role arguments were present.
     */
    private static boolean getFilterArgs(Hashtable dest, Map source)
    {
		// Required arguments
		String session = getArg(source, "session");
		// Returning early leaves dest partly filled: empty when session is missing, and holding
		// only the session when role is missing.
		if(session == null) 
			return false;
		dest.put("session", session);
		
		String role = getArg(source, "role");
		if(role == null) 
			return false;
		dest.put("role", role);

		// Optional; H1 defaults to an empty string, the others are left out when missing
		String H1 = getArg(source, "H1");
		if(H1 == null) H1 = "";
		dest.put("H1", H1);
		
		String H2 = getArg(source, "H2");
		// H2, J1, J2, T1 and T2 are added only when present and non-blank, so consumers must
		// handle their absence.
		if(H2 != null) dest.put("H2", H2);
		
		String J1 = getArg(source, "J1");
		if(J1 != null) dest.put("J1", J1);
		
		String J2 = getArg(source, "J2");
		if(J2 != null) dest.put("J2", J2);
		
		String T1 = getArg(source, "T1");
		if(T1 != null) dest.put("T1", T1);	

		String T2 = getArg(source, "T2");
		if(T2 != null) dest.put("T2", T2);
		
		// true means both session and role were stored, plus whatever optional filters were given.
		return true;
    }
}
