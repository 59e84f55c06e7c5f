package com.ibm.storage.csm.gui.servlet;

import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.results.GUIXMLHAResult;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.util.EncodingUtils;
import com.ibm.storage.csm.gui.util.XMLUtils;
import com.ibm.storage.csm.system.CSMSystem;
import com.ibm.storage.csm.system.SessionConstants;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

public abstract class AbstractRequestHandler implements PageCommands, SessionConstants {
	
	protected static Logger log = LoggerFactory.getLogger("ServletLogger", AbstractRequestHandler.class);
	protected static Logger guiLog = LoggerFactory.getLogger("GUILog", AbstractRequestHandler.class);
	protected static Logger xmlLog = LoggerFactory.getLogger("XMLOutputLogger", AbstractRequestHandler.class);
	
	protected static XMLFormatter xformat = XMLFormatter.getInstance();
	protected static CSMSystem system = CSMSystem.getInstance();
	
	protected static final int NORMAL = 0;
	protected static final int WARNING = 1;
	protected static final int ERROR = 2;
		
	/**
	 * @param parameterMap
	 * @param session
	 * @param clientProcessor
	 */
	public String getXML(Map parameterMap, String session, ClientProcessor clientProcessor) throws Exception {
		
		String xml = "";
		Hashtable ht = new Hashtable();
		
		if (parameterMap == null) {
			//passed in map wasn't created correctly
			return getErrorMessage("IWNG5000E",
									null,
									clientProcessor,
									"getXML");
		}
		
		String page = getArg(parameterMap, "cmd");
		if (page == null) {
			return getErrorMessage("IWNG5001E",
									null,
									clientProcessor,
									"getXML");
		}

		log.info("getXML()", "page = " + page);
		
		ht.put("${timeStamp}", 
					EncodingUtils.unicodeToAscii(MessageProvider.getFormattedDate(clientProcessor.getLocale())));
		
		getHealthOverviewInfo(ht);
		
		//run the query, or run the page
		if (page.equals("command")) {
			xml = xml + runCommand(parameterMap,
										session,
										clientProcessor,
										ht);
		} else {		
			xml = xml + runQuery(page,
								parameterMap,
								session,
								clientProcessor,
								ht);
		}
		
		xmlLog.info("getPage", "Requested Page: " + page + System.getProperty("line.separator") + xml);
		
		log.exit("getPage()");
		
		return xml;
	}
	
	/**
	 * loads up the health overview XML data for this session
	 * @param ht
	 */
	protected static void getHealthOverviewInfo(Hashtable ht) {
		int counts[] = system.getSessionCounts();
		GUIXMLHAResult result = system.getHAStatus();
		String localSrvStr = system.getLocalServerConnections();
			
		ht.put("${count.normal}", counts[NORMAL] + "");
		ht.put("${count.warning}", counts[WARNING] + "");
		ht.put("${count.error}", counts[ERROR] + "");
		ht.put("${localConnStatus}", localSrvStr );
		ht.put("${haStatus}", result.getHAStatus());

	}
	
	public static String getErrorMessage(String msgKey, String[] inserts, ClientProcessor clientProcessor, String methodName) {
		
		String msgText = MessageProvider.getMessage(msgKey, inserts, clientProcessor.getLocale());
		
		log.error(methodName, msgText);
		xmlLog.error(methodName, msgText);
		
		GUIXMLResult result = new GUIXMLResult(msgKey, inserts);
		String messageXml = MessageProvider.getLongMessageAsXML(clientProcessor, result);
		
		// Fallback page, used if the error template cannot be formatted
		String errorMsg = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?><page name=\"ErrorMessage\" version=\"1.00\"><data><command id=\"-1\" status=\"false\" /></data><messages>" + messageXml + "</messages></page>";
		
		try {
			Hashtable variables = new Hashtable();	
			getHealthOverviewInfo(variables);
			variables.put("${message}", messageXml);
			errorMsg = xformat.getFormattedXML("ErrorMessage.xml", variables);
		} catch (Exception ex) {
			// Fine, we didn't pull in the error template; the fallback page is returned.
			log.error("getErrorMsg()", "Hit exception while generating XML");
		}
		
		return errorMsg;		
	}

	/**
	 * for use when additional query parameters need to be turned into hashmap parameters
	 * @param additionalQueryParams
	 * @return
	 */
	protected static Map convertAdditionalArgsToMap(String additionalQueryParams) {
		// Additional query parameters are delimited in the form <name1>=<val1>&<name2>=<val2>
		// We need to translate exactly that into a map with the same key-value pairs.
		String params[] = additionalQueryParams.split("&");
		Hashtable table = new Hashtable();
		for (int i = 0; i < params.length; ++i) {
			String param[] = params[i].split("=", 2);
			if (param == null || param.length < 2) {
				// Something is wrong; just drop the odd parameter
				continue;
			}
			
			// Map from <name> to <val>
			table.put(param[0], new String[] {param[1]} );
		}	
		return table;
	}
	
	public static String getArg(Map ht, String name) {
		
		String[] ret = (String[]) ht.get(name);
		
		if (ret == null)
			return null;
		
		for (int i = 0; i < ret.length; i++)
			ret[i] = ret[i].trim();
		
		if (ret[0].equals(""))
			return null;
		
		return ret[0];
	}
	
	protected static boolean getFilterArgs(Hashtable queryHashtable, Map parameterMap) {
		
		//save off filter info, if any
		String session = getArg(parameterMap, "session");
		if (session == null)
			return false;
		queryHashtable.put("session", session);
		
		String role = getArg(parameterMap, "role");
		if (role == null)
			return false;
		queryHashtable.put("role", role);
		
		//we now differentiate between no filters and all filters being specified; queries
		//can return no elements
		String h1 = getArg(parameterMap, "H1");
		if(h1 == null)
			h1 = "";
		queryHashtable.put("H1" , h1);
			
		String h2 = getArg(parameterMap, "H2");
		if (h2 != null)	{
			queryHashtable.put("H2", h2);				
		} 
			
		String h3 = getArg(parameterMap, "H3");
		if (h3 != null) {
			queryHashtable.put("H3", h3);
		}
			
		String j1 = getArg(parameterMap, "J1");
		if (j1 != null)	{
			queryHashtable.put("J1", j1);				
		} 
			
		String j2 = getArg(parameterMap, "J2");
		if (j2 != null)	{
			queryHashtable.put("J2", j2);				
		} 
			
		String j3 = getArg(parameterMap, "J3");
		if (j3 != null)	{
			queryHashtable.put("J3", j3);				
		} 
		
		String t1 = getArg(parameterMap, "T1");
		if (t1 != null)	{
			queryHashtable.put("T1", t1);				
		} 
		
		String t2 = getArg(parameterMap, "T2");
		if (t2 != null)	{
			queryHashtable.put("T2", t2);				
		} 
	
		String t3 = getArg(parameterMap, "T3");
		if (t3 != null)	{
			queryHashtable.put("T3", t3);				
		} 
		
		return true;
	}

	/**
	 * Invokes the query method of this handler whose name is queryName.
	 */
	protected String runQuery(String queryName,
				Map parameterMap,
				String session,
				ClientProcessor clientProcessor,
				Hashtable ht) throws Exception {
    	
		String xml = "";
    	    	
        Method myMethod = 
        	getClass().getMethod(queryName, 
        					new Class[] { 
        						Map.class,
        						String.class,
        						(clientProcessorClass == null ? (clientProcessorClass = classForName("com.ibm.storage.csm.gui.servlet.ClientProcessor")) : clientProcessorClass),
        						Hashtable.class} );
        xml = xml +  myMethod.invoke(	this, 
						  				new Object[] { 
        									parameterMap,
        									session,
        									clientProcessor,
        									ht } );
        
        return xml;
        
	}
	
	/**
	 * Invokes the command method of this handler named by the "type" argument.
	 */
	protected String runCommand(Map parameterMap, 
								String session,
								ClientProcessor clientProcessor,
								Hashtable ht) throws Exception {
		
		String response = "";
			
		String commandType = getArg(parameterMap, "type");
		String tid = getArg(parameterMap, "cmdText");
		if (commandType == null) {
			return getErrorMessage("IWNG5011E",
									null,
									clientProcessor,
									"runCommand()");
		}
		
		log.info("runCommand()", "Command is " + commandType);
		
		Method myMethod;	
		myMethod = 
	        	getClass().getMethod(commandType, 
	        					new Class[] { 
	        						Map.class,
	        						String.class,
	        						(clientProcessorClass == null ? (clientProcessorClass = classForName("com.ibm.storage.csm.gui.servlet.ClientProcessor")) : clientProcessorClass),
	        						Hashtable.class
	        					} );
		String action =  response + myMethod.invoke(	this, 
		  				new Object[] { 
							parameterMap,
							session,
							clientProcessor,
							ht
						});
		
		ht.put("${command.id}", action);
		
		// If there's a command text added by the client, put it into the Results XML
		if (tid != null) {
			ht.put("${command.text}", XMLUtils.escapeString(tid));
		}
		
		// if the command returns something other than -1, we set up a task to track the progress
		if (action.compareTo("-1") != 0) {
			system.setTaskText(action, tid);
			ht.put("${command.status}", "false");
		} else {
			ht.put("${command.status}", "true");
		}
		
		response = xformat.getFormattedXML("CommandResponse.xml", ht);
		xmlLog.info("runCommand", "Output: " + response);
		
		return response;
	}
	
	static Class classForName(String name) {
		try {
			return Class.forName(name);
			} catch(ClassNotFoundException e) {
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
				}
		}

	static Class clientProcessorClass;

}
