/*
 * Holds a text key and the console action listener for one button, both fixed at construction
 * because their setters are private.
 */
package com.ibm.storage.mdm.console.cmn;

public class ButtonCmdInfo {

	private ConsolePanelActionListener m_panelActionListener;
	
	private String m_actionCommand;
	
	private String m_textKey;
	
	public ButtonCmdInfo(String textKey, ConsolePanelActionListener panelActionListener){
		setTextKey(textKey);
		setActionListener(panelActionListener);		
	}
	
	public ConsolePanelActionListener getActionListener(){
		return m_panelActionListener;
	}
	
	public String getTextKey(){
		return m_textKey;
	}
	
	private void setActionListener(ConsolePanelActionListener panelActionListener){
		m_panelActionListener = panelActionListener;
	}
	
	private void setTextKey(String key){
		m_textKey = key;
	}
}
