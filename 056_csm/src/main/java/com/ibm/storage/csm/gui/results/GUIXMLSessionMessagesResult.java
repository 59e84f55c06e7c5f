/*
 * Supplies XML for a group of command results: with an array it joins each result's long message
 * XML, otherwise it returns the stored XML.
 */
package com.ibm.storage.csm.gui.results;

import com.ibm.csm.common.results.CmdResult;
import com.ibm.storage.csm.gui.messages.MessageProvider;

public class GUIXMLSessionMessagesResult extends GUIXMLResult {
	
	/**
	 * Set only by the constructor taking an array; any other constructor leaves it null, which
	 * selects the stored XML path.
	 */
	private CmdResult[] cmdResults = null;
	
	public GUIXMLSessionMessagesResult(String msgKey, String[] inserts) {
		super(msgKey, inserts);
	}

	public GUIXMLSessionMessagesResult(String msgKey, String[] inserts, CmdResult[] cmdResults) {
		this(msgKey, inserts);
		this.cmdResults = cmdResults;
	}
	
	public GUIXMLSessionMessagesResult(CmdResult result) {
		super(result);
	}
	
	public GUIXMLSessionMessagesResult(CmdResult result, String xmlData) {
		super(result, xmlData);
	}

	public GUIXMLSessionMessagesResult(String msgKey, String[] inserts, String xmlData) {
		super(msgKey, inserts, xmlData);
	}
	
	/**
	 * @see com.ibm.storage.csm.gui.results.GUIXMLResult#getXMLData()
	 */
	public String getXMLData() {
		if (cmdResults == null) {
			String xmlData = super.getXMLData();
			return xmlData == null ? "" : xmlData;
		}
		StringBuffer resultXml = new StringBuffer();
		for (int i = 0; i < cmdResults.length; i++) {
			String messageXml = MessageProvider.getLongMessageAsXML(null, cmdResults[i]);
			if (messageXml != null) {
				// Numbers use the array index from zero, so a result whose message XML is null
				// leaves a gap, e.g. "0) ..." then "2) ..."; an empty array gives an empty string.
				resultXml.append(i + ") ").append(messageXml).append("\n");
			}
		}
		return resultXml.toString();
	}
}
