package com.ibm.storage.mdm.console.cmn;

import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.UserTaskManager;

/**
 * The actionHandler/helpRequested/selectionChanged class for the 
 * message details panel.
 */
public class ConsoleMsgBoxPanelDetails extends MdmMultiPanel
{
    protected static final String MSG_TABLE = "MessagesTable";
    protected static final String MSG_FIELD = "MessageTextField";
    protected static final String DETAILS_FIELD = "Details";
    
    /**
     * Set up senstive and insensitive controls
     */
    protected void updatePanelBeforeInvoke()  throws com.ibm.storage.mdm.console.cmn.ConsoleException
    {
    	String method = "updatePanelBeforeInvoke()";
    	ConsoleLog.logEntry(this.getPackage().getLogId(), this, method);
    	UserTaskManager utm = this.getUtm();
    	// The details button starts disabled; utmSelectionHandler enables it only when a single
    	// message is selected.
    	utm.setEnabled(DETAILS_FIELD, false);
	    ConsoleLog.logExit(this.getPackage().getLogId(), this, method);
    }
    
    
    public MdmPkg getPackage()
    {
    	// A new package object is created on every call.
    	return new MdmPkg();
    }
    
    /**
     * Returns an array of the names of the selectable 
     * elements in an AUIML panel;
     */
    protected String[] listSelectableNames()
    {    	
    	return new String[] { MSG_TABLE };
    }

    /**
     * Handle each action. 
     */
    protected void utmActionHandler(TaskActionEvent e)
    {
        ConsoleLog.logEntry(1L, this, "utmActionHandler");
        String name = e.getElementName();
        if (name.equals(DETAILS_FIELD)) 
        {
            UserTaskManager utm = (UserTaskManager)e.getSource();
            ConsoleMsgBoxPanelDetailsBean bean = this.getDetailsBean();
            // Panel values are stored into the bean before the selected ID is read, so the ID
            // matches the current table selection.
            utm.storeAllElements();
            // generating help
            String id = bean.getSelectedMsgID();
            ConsoleLog.logEntry(this.getPackage().getLogId(), this, "helpRequested");
            ConsoleHelp.displayMsg(id);
            String info = "helpRequested - "+e.getElementName()+" ID: "+id;
            ConsoleLog.logDebug(this.getPackage().getLogId(), this,"utmActionHandler", info);
        }
        ConsoleLog.logExit(1L, this, "utmActionHandler");

    }
    
    /**
     * Handle the selection of a message from the table.
     *
     * @param e selection event object
     */
    protected void utmSelectionHandler(TaskSelectionEvent e) 
    {
        ConsoleLog.logEntry(1L, this, "utmSelectionHandler");
        String elementName = e.getElementName();
       
        if (elementName.equals(MSG_TABLE)) 
        {
            UserTaskManager utm = (UserTaskManager)e.getSource();
			utm.storeAllElements();
            // Set the textfield for the selected message
            ConsoleMsgBoxPanelDetailsBean bean = this.getDetailsBean();
            bean.setMessageTextField(this.getDetailsBean().getSelectedMsg());
            utm.refreshElement(MSG_FIELD);
            // set the button to be insensitive if no message has been selected
            String id = bean.getSelectedMsgID();
            // getSelectedMsgID is null unless exactly one row is selected, so the button is
            // enabled only for a single selection.
            if(id!=null)
            	utm.setEnabled(DETAILS_FIELD, true);
            else utm.setEnabled(DETAILS_FIELD, false);
            utm.refreshElement(DETAILS_FIELD);	
        }
    	ConsoleLog.logExit(1L, this, "utmSelectionHandler");
    }


    // Obtain a handle to the real bean.
    private ConsoleMsgBoxPanelDetailsBean getDetailsBean()
    {
        // The bean is found once and cached. If no data object is a ConsoleMsgBoxPanelDetailsBean,
        // null is returned and the search runs again on the next call.
        if(m_dBean == null)
        {       
            UserTaskManager utm = this.getCurrentUtm();
            Object[] objs = utm.getDataObjects();
            for (int i=0; i<objs.length; i++)
            {
                if (objs[i] instanceof ConsoleMsgBoxPanelDetailsBean)
                {
                    m_dBean = (ConsoleMsgBoxPanelDetailsBean)objs[i];
                    // Moves the index past the end so the loop stops at the first matching bean.
                    i+=objs.length;
                }
            }
        }
        return(m_dBean);
    }
    
    private ConsoleMsgBoxPanelDetailsBean m_dBean;
}
