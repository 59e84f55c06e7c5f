/*
 * Drives the dialog that edits a workload profile's properties and peak-activity time, or creates
 * a new profile like an existing one. Its two beans are found by type among the panel's beans the
 * first time either getter is called. On commit it stores every UI element into the beans, saves
 * the properties bean and then the peak-activity bean, applies the time settings to the profile,
 * and then either updates the profile or copies it under the edited name, depending on the bean's
 * type. The parent list is refreshed only after that, and the panel closes only if every step
 * succeeded. Any error leaves the panel open.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleDataBean;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.pm.advisor.WorkloadProfile;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

public class WorkloadProfilePropertiesPanel
extends PMMultiPanel
implements PMConstants, TaskSelectionListener
{
	private PeakActivityBean m_peakBean;
	private WorkloadProfilePropertiesBean m_propsBean;

	public void setBeans()
	{
		// Scans every bean; if a type appears twice the last one wins, and a missing type leaves
		// its field null.
		ConsoleDataBean[] beans = getBeans();
		for( int i = 0; i < beans.length; i++ )
		{
			if( beans[i] instanceof WorkloadProfilePropertiesBean )
				m_propsBean = (WorkloadProfilePropertiesBean) beans[i];
			else if( beans[i] instanceof PeakActivityBean )
				m_peakBean = (PeakActivityBean) beans[i];
		}
	}
	public PeakActivityBean getPeakBean()
	{
		// Looks up the beans the first time, so a missing bean makes setBeans scan again on each
		// call.
		if (m_peakBean == null)
			setBeans();
		return m_peakBean;
	}
	public WorkloadProfilePropertiesBean getPropsBean()
	{
		if( m_propsBean == null )
			setBeans();
		return m_propsBean;
	}
	/****************************************************************************
	 * Initialise the panel.
	 * 
	 * @exception ConsoleException
	 *                    if there is a problem creating the console panel.
	 * @see PMMultiPanel#initPanel
	 ****************************************************************************
	 */
	public void initPanel() throws ConsoleException
	{
		String methodName = "initPanel( )";
		Enter( methodName );
		try
		{
			super.initPanel();
		}
		catch( PMConsoleException pmex )
		{
			Debug( methodName, pmex );
			ConsoleMsgBoxPanel msgPanel = pmex.getMsgBox( this );
			msgPanel.invoke();
		}
		catch( ConsoleException ex )
		{
			Debug( methodName, ex );
			// rethrow
			throw ex;
		}
		Exit( methodName );
	}

	public void selectionChanged( TaskSelectionEvent event ) {}
	public void utmCancelHandler( TaskActionEvent event )
	{
		String m = "utmCancelHandler";
		ConsoleLog.logEntryExit( PMPkg.LOG_ID, this, m );
		// Closes without saving anything to either bean or the profile.
		closePanelByCancel();
	}
	public void utmCommitHandler( TaskActionEvent event )
	{
		String m = "utmCommitHandler( TaskActionEvent )";
		Enter( m );
		
		WorkloadProfilePropertiesBean pBean = getPropsBean();
		PeakActivityBean timeBean = getPeakBean();
		
		try
		{
			// Beans must be filled from the UI before saveToStore reads them.
			try{
				//Try to store all the elements in the right order.
				getCurrentUtm().storeAllElements();
			}
			catch( IllegalUserDataException ex )
			{
				// Invalid or missing user data: leave the panel open without a message.
				Debug( m, ex );
				Exit( m );
				return;
			}
			// The properties bean is saved before the peak-activity bean, and both run before
			// setTime and before the profile is updated or copied.
			pBean.saveToStore();
			timeBean.saveToStore();
			WorkloadProfile profile = pBean.getProfile();
			// Applies the time settings from the peak-activity bean, with the "TimePerpetual" key,
			// to the same profile the properties bean wrote to.
			PeakActivityBean.setTime( getCurrentUtm(), pBean.getProfile(), timeBean, "TimePerpetual" );

			// In properties mode only custom profiles get updateProperties; a non-custom profile
			// still has its fields changed in memory by saveToStore but is not updated.
			if( ( getPropsBean().getType() == WorkloadProfilePropertiesBean.TYPE_PROPERTIES ) &&
				( profile.getWorkloadProfileData().isCustom() ) )
			{
				profile.updateProperties();
			}
			else if( getPropsBean().getType() == WorkloadProfilePropertiesBean.TYPE_CREATELIKE )
			{
				// The copy takes the name typed in the dialog, which the properties bean never
				// wrote to the source profile.
				profile.createLike( pBean.getName() );
			}
			MdmPanel panel = getParentPanel();
			// Only a list parent is refreshed; other parents are left as they are.
			if( panel instanceof WorkloadProfilesListPanel )
				( (WorkloadProfilesListPanel)panel ).refreshList();
			
		}catch( ConsoleException e )
		{
			Debug( m, e );
			// Shows the error and returns before closing, so the user can correct the input and
			// commit again.
			ConsoleMsgBoxPanel msgPanel = e.getMsgBox( this );
			msgPanel.invoke();
			Exit( m );
			return;
		}
		closePanelByCommit();
		Exit( m );
	}
	
	protected String[] listNotifyCompleteNames()
	{
		// Field names stored by utmNotifyCompleteHandler once the task is invoked.
		String[] names = { "TotalIO", "RandomRead", "RandomWrite", "SequentialRead", "SequentialWrite" };
		return names;
	}

	/**
	 * Handles the Actions normally received by this panel.
	 *  
	 */
	protected void utmActionHandler( TaskActionEvent event )
	{
		// Ignores every action event; null is simply returned early.
		if( event == null ) return;
	}
	/**
	 * Stores the listed fields once the task has been invoked.
	 */
	protected void utmNotifyCompleteHandler( TaskNotifyCompleteEvent event )
	{
		String m = "utmNotifyCompleteHandler";
		ConsoleLog.logEntry( PMPkg.LOG_ID, this, m );

		UserTaskManager utm = getCurrentUtm();
		String[] strings = listNotifyCompleteNames();
		// Stores nothing until the task is invoked; "TotalIO" is in the list and is then stored
		// once more after the loop.
		if( utm.isInvoked() )
		{
			for( int i = 0; i < strings.length; ++i )
			{
				utm.storeElement( strings[i] );
			}
			utm.storeElement( "TotalIO" );
		}
		ConsoleLog.logExit( PMPkg.LOG_ID, this, m );
	}
	private void deleteCancelHandler( ConsolePanelActionEvent cpae )
	{
		String m = "deleteCancelHandler";
		// Only logs entry and exit; no state changes.
		ConsoleLog.logEntry( PMPkg.LOG_ID, this, m );
		ConsoleLog.logExit( PMPkg.LOG_ID, this, m );
	}
	private void deleteCommitHandler( ConsolePanelActionEvent cpae )
	{
		String m = "deleteCommitHandler( ConsolePanelActionEvent )";
		Enter( m );
		try
		{
			UserTaskManager utm = getUtm();
			// Reloads the panel's bean from the store and then refreshes all UI elements from it,
			// in that order.
			getBean().loadFromStore();
			utm.refreshAllElements();
		}
		catch( ConsoleException e )
		{
			Debug( m, e );
			// A ConsoleException is shown by its error key and inserts in a box with a commit
			// button; any other exception gets the generic "CANT_PERFORM_ACTION" message.
			ButtonCmdInfo commitButton = new ButtonCmdInfo( "COMMIT_BUTTON", null );
			ConsoleMsgBoxPanel msgBox = createMsgBox( commitButton );
			msgBox.invoke( e.getErrorKey(), e.getInserts() );
		}
		catch( Exception e )
		{
			Debug( m, e );
			showErrorMessage( "CANT_PERFORM_ACTION" );
		}
		Exit( m );
	}
}
