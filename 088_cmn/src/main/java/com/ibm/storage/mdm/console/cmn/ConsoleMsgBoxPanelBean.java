package com.ibm.storage.mdm.console.cmn;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;

/**
 * Data bean backing the message box fields: message text, message ID (the help topic) and icon
 * path.
 */
public class ConsoleMsgBoxPanelBean extends MdmPanelBean {
    private String m_sCancelButton;
    private String m_sHelpButton;
    private String m_sIcon;
    private String m_sMsg;
    private String m_sMsgId;
    private String m_sOkButton;
/**
 * ConsoleMsgBoxPanelBean constructor comment.
 */
public ConsoleMsgBoxPanelBean() {
    super();
}
/**
 * No panel access control is supplied.
 */
public Capabilities getCapabilities() {
    // Returning null means no capabilities are applied to this panel's controls.
    return null;
}
/**
 * 
 * @return java.lang.String
 */
public String getCancelButton() {
    return m_sCancelButton;
}
/**
 * 
 * @return java.lang.String
 */
public String getHelpButton() {
    return m_sHelpButton;
}
/**
 * 
 * @return java.lang.String
 */
public String getIcon() {
    return m_sIcon;
}
/**
 * 
 * @return java.lang.String
 */
public String getMsg() {
    return m_sMsg;
}
/**
 * 
 * @return java.lang.String
 */
public String getMsgId() {
    return m_sMsgId;
}
/**
 * 
 * @return java.lang.String
 */
public String getOkButton() {
    return m_sOkButton;
}
/**
 * Nothing to load.
 */
public void load() {
}
/**
 * Nothing to save.
 */
public void save() {
}
/**
 * @param cancelButton
 */
public void setCancelButton(String cancelButton) throws IllegalUserDataException {
    m_sCancelButton = cancelButton;
}
/**
 * @param helpButton
 */
public void setHelpButton(String helpButton) throws IllegalUserDataException {
    m_sHelpButton = helpButton;
}
/**
 * @param icon
 */
public void setIcon(String icon) {
    m_sIcon = icon;
}
/**
 * @param msg
 */
public void setMsg(String msg) throws IllegalUserDataException {
    m_sMsg = msg;
}
/**
 * @param msgId
 */
public void setMsgId(String msgId) throws IllegalUserDataException {
    m_sMsgId = msgId;
}
/**
 * @param okButton
 */
public void setOkButton(String okButton) throws IllegalUserDataException {
    m_sOkButton = okButton;
}

/**
 * Nothing is persisted. Values live only as long as this bean instance.
 */
public void loadFromStore() throws ConsoleException {
	// Do nothing
}
public void saveToStore() throws ConsoleException {
	// Do nothing
}
/**
 * Nothing to verify.
 */
public void verifyChanges() throws IllegalUserDataException {
	// Do nothing
}
}
