package com.ibm.storage.csm.gui.servlet;

import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.util.EncodingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

/**
 * A simple class for storing a small amount of data that needs to convey
 * to the console.
 */
public class ClientProcessor {
   	private static final int MAX_RESULTS_KEPT = 100;
   
	private Hashtable CSWizards;
   
	private ArrayList consoleMessages = new ArrayList();
	private ArrayList errorMessages = new ArrayList();
	private ArrayList warningMessages = new ArrayList();
	private ArrayList normalMessages = new ArrayList();
	
	private String username = "";
	private Locale locale = null;

   
	private static Logger log = LoggerFactory.getLogger("ServletLogger", ClientProcessor.class);
	
	public ClientProcessor(String username) {
    	CSWizards = new Hashtable();
	    this.username = username;
	}
   
	/**
	 * This method handles a result and stores the results in the appropriate message array
	 * for the results data.  The results are sorted by time.  The data is reformatted and made
	 * available to the console for data display.
	 * 
	 * @param result
	 */
	public synchronized void addResult(CmdResult result) {
		// Recreate each list but empty for each data addition to the display
		// Otherwise, when multiple command results are added (querylist), they are not ordered
		// correctly by time.
		normalMessages.clear();
		warningMessages.clear();
		errorMessages.clear();
		
		// Need to get additional information for RMCmdResults
		addResultInternal(result);
		
		// now combine into our main messages and sort by date for consistency
		for (int i = 0; i < normalMessages.size(); i++) {
			consoleMessages.add(normalMessages.get(i));
			if (consoleMessages.size() >= MAX_RESULTS_KEPT) {
				consoleMessages.remove(0);   // not optimal, but works
			}
		}
		for (int i = 0; i < warningMessages.size(); i++) {
			consoleMessages.add(warningMessages.get(i));
			if (consoleMessages.size() >= MAX_RESULTS_KEPT) {
				consoleMessages.remove(0);   // not optimal, but works
			}
		}
		for (int i = 0; i < errorMessages.size(); i++) {
			consoleMessages.add(errorMessages.get(i));
			if (consoleMessages.size() >= MAX_RESULTS_KEPT) {
				consoleMessages.remove(0);   // not optimal, but works
			}
		}			
		Collections.sort(consoleMessages);
	}
	
	/**
	 * This method recurses through and adds RMResult into their own correct, sorted, placements in the console
	 */
	private void addResultInternal(CmdResult result) {
		int resultType = result.getResultType();
		
		if (result.getBaseDate() == null) { 
			// add one if missing
			Date now = new Date();
			if (result instanceof RMCmdResult) {
				result = new RMCmdResult(result.getMsgKey(), 
										result.getInserts(), 
										((RMCmdResult) result).getResults(), 
										now);
			} else if (result instanceof ElementCatalogResult) {
				result = new RMCmdResult(result.getMsgKey(), 
						result.getInserts(), 
						((ElementCatalogResult) result).getECresults(), 
						now); 
			} else {
				//regular cmd result
				result = new CmdResult(result.getMsgKey(), result.getInserts(), now);
			}
		}
		
		String messageText = MessageProvider.getLongMessageAsXML(this, result);
		if (messageText != null) {
			// result types: 2 = error, 1 = warning, 0 = normal
			if (resultType == 2) {
				errorMessages.add(new ConsoleMessage(result.getBaseDate().getTime(), messageText));			
			} else if (resultType == 1) {
				warningMessages.add(new ConsoleMessage(result.getBaseDate().getTime(), messageText));			
			} else if (resultType == 0) {
				normalMessages.add(new ConsoleMessage(result.getBaseDate().getTime(), messageText));
			} else {
				// If we know we're running correctly, we should never get here!
				log.error("addResultInternal", "Encountered unexpected result type: " + resultType);
			}
		}
		
		//do initial RMCmdResult setup; recurse if we find more RMCmdResults
		if (result instanceof RMCmdResult) {
			CmdResult[] childResults = ((RMCmdResult) result).getResults();
			for (int i = 0; childResults != null && i < childResults.length; i++) {
				addResultInternal(childResults[i]);
			}
		}
	}

	public synchronized String getAllResultsAsXML() {
		
		StringBuffer consoleXML = new StringBuffer();
		
		Iterator iterator = consoleMessages.iterator();
		ConsoleMessage currMessage;
		while (iterator.hasNext()) {
			currMessage = (ConsoleMessage) iterator.next();
			consoleXML.append(EncodingUtils.unicodeToAscii(currMessage.toString())).append(System.getProperty("line.separator"));
		}
		
		return consoleXML.toString();		
	}
	 
	private class ConsoleMessage implements Comparable{
		
		private String messageText = "";
		private long timestamp = 0;
		
		public ConsoleMessage(long date, String text) {
			setTimestamp(date);
			setMessageText(text);
		}
		
		/**
		 * Orders messages by timestamp; returns -1
		 * if another class is passed in
		 * 
		 * @param obj
		 * @return
		 */
		public int compareTo(Object obj)  {   
			if (!(obj instanceof ConsoleMessage)) {
				return -1;
			}
			
			ConsoleMessage compareMessage = (ConsoleMessage) obj;
			
			long difference = this.getTimestamp() - compareMessage.getTimestamp();
			return difference < 0 ? -1 : (difference > 0 ? 1 : 0);
		}

		/**
		 * @return Returns the messageText.
		 */
		public String getMessageText() {
			return messageText;
		}
		/**
		 * @param messageText The messageText to set.
		 */
		public void setMessageText(String messageText) {
			this.messageText = messageText;
		}
		/**
		 * @return Returns the timestamp.
		 */
		public long getTimestamp() {
			return timestamp;
		}
		/**
		 * @param timestamp The timestamp to set.
		 */
		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}
		
		public String toString() {
			return getMessageText();
		}		
	}
	
	
	public String getUsername() {
		return username;
	}
	
	public Locale getLocale() {
		return locale;
	}	
	public void setLocale(Locale inLocale) {
		locale = inLocale;
	}


}
