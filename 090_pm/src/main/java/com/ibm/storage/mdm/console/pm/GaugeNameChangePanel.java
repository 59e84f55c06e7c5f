package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.ui.framework.TaskActionEvent;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This multipanel shows the old gauge name and has a text field where the new gauge name can be specified.
 * If the new gauge name chosen by the user is a valid name, then the gauge properties panel (m_parentPanel) 
 * is updated with the new name. 
 */
public class GaugeNameChangePanel extends PMMultiPanel implements PMConstants
{

    /** if new gauge name entered by user is valid then its made available to the parent panel */
	PMGaugeCreatePanel  m_parentPanel;
	
	/** whether the name entered by the user is valid or not */
	boolean             m_isValid;
	
	/**
	 * @param parent
	 */
	public void setParentPanel(PMGaugeCreatePanel parent)
	{
	    m_parentPanel = parent;
	}
	
	/**
	 * updatePanelBeforeInvoke
	 *
	 * @return  void
	 */
	 public void updatePanelBeforeInvoke()  throws ConsoleException
	 {
         String caption = ""; 
		 GaugePropertiesBean parBean = (GaugePropertiesBean)m_parentPanel.getBean();
		 ResourceBundle rb = new PMPkg().getBundle(Locale.getDefault()); 
		 // The caption fills the GAUGE_CHANGE pattern with the parent bean's current gauge name,
		 // so the parent panel must be set before this runs.
		 caption = MessageFormat.format( rb.getString("GAUGE_CHANGE"), parBean.getGaugeName() );
		 getUtm().setCaptionText("ChangedName",caption);
	 }

	/**
	 * utmCommitHandler
	 *
	 * @param ev   TaskActionEvent
	 */	
	public void utmCommitHandler(TaskActionEvent ev)
	{
	    String methodName = "utmCommitHandler( TaskActionEvent )";
	    Enter(methodName);
	    GaugeNameChangeBean bean = (GaugeNameChangeBean)getBean();
		
	    // The field values must be stored first so the bean holds the typed name before it is
	    // validated.
	    getCurrentUtm().storeAllElements();
	    // Reset first, so a rejected name or a failed check leaves the flag false.
	    m_isValid = false;
	    try
		{
	    
	        m_isValid = bean.validateName();
	        if( !m_isValid )
	        {
                // A rejected name is thrown so it reaches the same message box as a failed check.
                throw new PMConsoleException("gauge.name.valid");
		    }
	       
	        GaugePropertiesBean parBean = (GaugePropertiesBean)m_parentPanel.getBean();
	        // The parent's gauge is renamed only after validation has passed.
	        parBean.setChangedName(bean.getChangedName()); 
	
			// This panel closes only when the parent commit succeeds; otherwise it stays open so
			// the user can try again.
			if(m_parentPanel.attemptCommit(ev, true))
			{
			    closePanelByCommit();
			    m_parentPanel.displayGaugeIfRequested();
			}
		}
		catch(PMConsoleException e)
		{
			Debug(methodName, e);
			e.getMsgBox(this).invoke();
		}		
	    Exit(methodName);		   	
	}
	
   /*
	* This is where we redirect time control action
	*
	* @param ev  the TaskActionEvent
	*
	*/ 
	protected void utmActionHandler(TaskActionEvent ev)
	{
		 String actionName = ev.getElementName();
		 // COMMIT and COMPLETE both commit; any other action is ignored.
		 if(actionName.compareTo("COMMIT") == 0)
		 {
			this.utmCommitHandler(ev);
		 }

		 else if (actionName.equals("COMPLETE"))
		 {
			this.utmCommitHandler(ev);
		 }
	}
}
