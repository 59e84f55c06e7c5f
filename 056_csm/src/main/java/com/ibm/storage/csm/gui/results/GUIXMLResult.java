package com.ibm.storage.csm.gui.results;

import com.ibm.csm.common.results.CmdResult;

public class GUIXMLResult extends GUIResult {
	
	private String xmlData = "";  //default to empty string
	
	public GUIXMLResult(String msgKey, String[] inserts) {
		super(msgKey, inserts);
	}
	
	public GUIXMLResult(CmdResult result) {
		super(result);
	}
	
	public GUIXMLResult(CmdResult result, String xmlData) {
		super(result);
		this.xmlData = xmlData;
	}

	public GUIXMLResult(String msgKey, String[] inserts, String xmlData) {
		this(msgKey, inserts);
		this.xmlData = xmlData;
	}

	/**
	 * for use when the xml data isn't known at construction time
	 * 
	 * @param xmlData
	 */
	public void setXMLData(String xmlData) {
		this.xmlData = xmlData;
	}
	
	public String getXMLData() {
		return this.xmlData;
	}
}
