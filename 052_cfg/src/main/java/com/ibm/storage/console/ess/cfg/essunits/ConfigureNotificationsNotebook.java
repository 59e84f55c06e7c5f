package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * Notebook with the call home, SNMP and SIM zSeries tabs. Model changes are applied only after the
 * notebook itself applies successfully.
 */
public class ConfigureNotificationsNotebook extends EssNotebookPage
{
	/**
	 * Tab identifiers
	 */
	public final static String ConfigureCallHomeTab = "com.ibm.storage.console.ess.cfg.essunits.ConfigureNotificationsCallHomeTab"; //$NON-NLS-1$
	/**
	 * Each identifier is passed both to addTab and to findTab. A value changed in one place only
	 * leaves that tab uninitialized.
	 */
	public final static String ConfigureSnmpTab = "com.ibm.storage.console.ess.cfg.essunits.ConfigureNotificationsSnmpTab"; //$NON-NLS-1$
	public final static String ConfigureSIMzSeriesTab = "com.ibm.storage.console.ess.cfg.essunits.ConfigureNotificationsSIMzSeriesTab"; //$NON-NLS-1$

	/**
	 * constructor
	 */
	public ConfigureNotificationsNotebook()
	{
		super();
		// log
		LogUtilities.log(this, "ConfigureNotificationsNotebook()", ""); //$NON-NLS-1$ //$NON-NLS-2$

	}

	public Hashtable getContextForFavorites()
	{
		// log entry
		LogUtilities.logEntry(this, "getContextForFavorites()", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// log
		LogUtilities.logExit(this, "getContextForFavorites()", ""); //$NON-NLS-1$ //$NON-NLS-2$

		// No favorites context is kept for this notebook.
		return null;
	}

	/**
	 * Getter for model
	 */
	public ConfigureNotificationsModel getModel()
	{
		ConfigureNotificationsModel model = null;

		// log
		LogUtilities.log(this, "getModel()", ""); //$NON-NLS-1$ //$NON-NLS-2$

		// get model
		model = (ConfigureNotificationsModel) m_model;

		return model;
	}

	/**
	 * Applies the notebook and, if that succeeds, the model changes.
	 * 
	 * @throws ConsoleException
	 */
	@Override
	public boolean applyNotebook(CommandEvent cEvent) throws ConsoleException
	{
		// log

		LogUtilities.logEntry(this, "applyNotebook", "Command : " + cEvent.getCommandName()); //$NON-NLS-1$ //$NON-NLS-2$
		// When the superclass apply returns false, applyChanges is not called and the model is
		// left as it was.
		boolean result = super.applyNotebook(cEvent);

		if (result)
		{
			// Apply changes to all the pages
			getModel().applyChanges();
		}
		LogUtilities.logExit(this, "applyNotebook", ""); //$NON-NLS-1$ //$NON-NLS-2$
		return result;

	}

	/**
	 * Handles button clicks
	 */
	@Override
	public void commandPerformed(CommandEvent cEvent)
	{
		// log
		LogUtilities.logEntry(this, "commandPerformed", "(cEvent)"); //$NON-NLS-1$ //$NON-NLS-2$

		// get command name
		String action = cEvent.getCommandName();
		// log
		LogUtilities.logEntry(this, "commandPerformed", "Action : " + action);

		// All command handling is done by the superclass; this override only adds logging.
		super.commandPerformed(cEvent);
		// log
		LogUtilities.logExit(this, "commandPerformed", "(cEvent)"); //$NON-NLS-1$ //$NON-NLS-2$

	}

	/**
	 * Creates the page contents.
	 * 
	 * @return WContainer
	 */
	public WContainer create() throws ConsoleException
	{
		// log
		LogUtilities.logEntry(this, "create()", ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		// initialize the page
		super.initNotebook();

		// add tabs
		addTabs();
		
		// initialize them
		initTabs();
		// set the first page
		super.getNotebook().setCurrentPageIndex(0);
		// return the notebook
		return getNotebook();
	}

	/**
	 * Bound property change event handler
	 * 
	 * @param e
	 *            the event fired
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e)
	{
		// log
		LogUtilities.logEntry(this, "propertyChange", "Property : " + e.getPropertyName()); //$NON-NLS-1$ //$NON-NLS-2$
		LogUtilities.logEntry(this, "propertyChange", "Property old value : " + e.getOldValue());
		LogUtilities.logEntry(this, "propertyChange", "Property new value : " + e.getNewValue());

		// handle the event
		super.propertyChange(e);

		// log exit
		LogUtilities.logExit(this, "propertyChange", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The connection test runs first. If it throws a ConsoleException, no message page is shown.
	 */
	public void testCallHome(CommandEvent ce) throws ConsoleException
	{
		LogUtilities.log(this, "testCallHome()", ""); //$NON-NLS-1$ //$NON-NLS-2$

		getModel().testCallHomeConnection();

		// build command events
		ICommandListener commandListener = new ICommandListener()
		{
			public void commandPerformed(CommandEvent cEvent)
			{
				String command = cEvent.getCommandName();

				// OK only adds a log line. Any button closes the message page.
				if (command.equals("OK_BUTTON")) //$NON-NLS-1$
				{
					LogUtilities.log(this, "testCallHome()", "Test"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				// hide the message page
				closeMessagePage(cEvent);
			}
		}; // end command builder

		// The page shows a fixed message with a single OK button, whatever the test returned.
		ConsoleMessage msg = new ConsoleMessage(ReefMessageConstants.ESS_UNITS_CONFIG_NOTIFICATIONS_TEST_CALL_HOME_MSG);
		msg.addButton("OK_BUTTON", "OK_BUTTON", commandListener);
		showMessagePage(ce, msg);

		LogUtilities.logExit(this, "testCallHome()", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This method invokes the EssNotebookPage::addTab() method as necessary to make all defined tabs appear on the notebook.
	 * 
	 * @throws ConsoleException
	 */
	protected void addTabs() throws ConsoleException
	{
		// log
		LogUtilities.logEntry(this, "addTabs()", ""); //$NON-NLS-1$ //$NON-NLS-2$

		// add Call Home tab
		super.addTab(ConfigureCallHomeTab);

		// add Snmp tab
		super.addTab(ConfigureSnmpTab);

		// add SIMzSeries tab
		super.addTab(ConfigureSIMzSeriesTab);
		
		// log
		LogUtilities.logExit(this, "addTabs()", ""); //$NON-NLS-1$ //$NON-NLS-2$

	}

	/**
	 * Must run after addTabs, since each tab is looked up by the identifier it was added with.
	 * Each found tab is cast to its own class before initialize.
	 */
	protected void initTabs() throws ConsoleException
	{
		// log
		LogUtilities.logEntry(this, "initTabs()", ""); //$NON-NLS-1$ //$NON-NLS-2$

		// init call home tab
		EssNotebookTab tab = (EssNotebookTab) findTab(ConfigureCallHomeTab);

		// A tab that is not found is skipped without error, and the remaining tabs are still
		// initialized.
		if (null != tab)
		{
			//initialize
			((ConfigureNotificationsCallHomeTab) tab).initialize();
		}

		// init snmp tab
		tab = (EssNotebookTab) findTab(ConfigureSnmpTab);

		if (null != tab)
		{
			//initialize
			((ConfigureNotificationsSnmpTab) tab).initialize();
		}

		// init simzseries tab
		tab = (EssNotebookTab) findTab(ConfigureSIMzSeriesTab);

		if (null != tab)
		{
			//initialize
			((ConfigureNotificationsSIMzSeriesTab) tab).initialize();
		}
		
		// log
		LogUtilities.logExit(this, "initTabs()", ""); //$NON-NLS-1$ //$NON-NLS-2$

	}

}
