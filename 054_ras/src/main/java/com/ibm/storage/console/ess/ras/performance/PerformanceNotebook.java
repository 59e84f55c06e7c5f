/*
 * Builds a four-tab performance notebook (define, volume, RAID, HBA) on top of EssNotebookPage and
 * keeps a background timer that refreshes its tables periodically. create() must run first: it
 * initializes the notebook, hides the OK button, wires each lazily created tab to this page and
 * selects the first tab. After a successful apply, the model's changes are applied, an enable or
 * disable confirmation page may be shown, and the refresh timer may be restarted. Three private
 * flags, shared by apply, the confirmation listeners and the interval listener, decide when the
 * timer starts or stops.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.ess.ras.constants.RasGuiMessageConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class PerformanceNotebook extends EssNotebookPage {

	/**
	 * No favorites context is supplied, so callers always get null.
	 */
	public Hashtable getContextForFavorites() {
		return null;
	}

	public void setMessageID(String messID) {
		LogUtilities.logEntry(this, "setMessageID", "(String messageID)");
		messageID = messID;
		LogUtilities.logExit(this, "setMessageID", "(String messageID)");
	}

	public String getMessageID() {
		LogUtilities.logEntry(this, "getMessageID()", null);
		return messageID;
	}

	/**
	 * The page's model must be a PerformanceNotebookModel, or this cast throws ClassCastException.
	 */
	public PerformanceNotebookModel getModel() {
		return (PerformanceNotebookModel) m_model;
	}

	/**
	 * Each tab getter creates its tab on first call and then returns that same instance, so
	 * create() and later callers share one tab object.
	 */
	public PerformanceDefineTab getPerformanceDefineTab() {
		LogUtilities.logEntry(this, "getPerformanceDefineTab()", null);
		if (performanceDefineTab == null)
			performanceDefineTab = new PerformanceDefineTab();
		LogUtilities.logExit(this, "getPerformanceDefineTab()", null);
		return performanceDefineTab;
	}

	public PerformanceHBATab getPerformanceHBATab() {
		LogUtilities.logEntry(this, "getPerformanceHBATab()", null);
		if (performanceHBATab == null)
			performanceHBATab = new PerformanceHBATab();
		LogUtilities.logExit(this, "getPerformanceHBATab()", null);
		return performanceHBATab;
	}

	public PerformanceRaidTab getPerformanceRaidTab() {
		LogUtilities.logEntry(this, "getPerformanceRaidTab()", null);
		if (performanceRaidTab == null)
			performanceRaidTab = new PerformanceRaidTab();
		LogUtilities.logExit(this, "getPerformanceRaidTab()", null);
		return performanceRaidTab;
	}

	public PerformanceVolumeTab getPerformanceVolumeTab() {
		LogUtilities.logEntry(this, "getPerformanceVolumesTab()", null);
		if (performanceVolumesTab == null)
			performanceVolumesTab = new PerformanceVolumeTab();
		LogUtilities.logExit(this, "getPerformanceVolumesTab()", null);
		return performanceVolumesTab;
	}
	public WButton applyButton() {
		LogUtilities.logEntry(this, "applyButton()", null);
		LogUtilities.logExit(this, "applyButton()", null);
		return getButton(BUTTON_APPLY);
	}
	
	/**
	 * Returns the superclass result unchanged, and does the performance-specific work only when
	 * that result is true.
	 */
	public boolean applyNotebook(CommandEvent cEvent) throws ConsoleException
	{
		
		LogUtilities.logEntry(this, "applyNotebook(CommandEvent)", null);
		boolean result = super.applyNotebook(cEvent);
		if(result)
		{
			getModel().applyChanges();
			// The enable and disable checks are independent, so both confirmation pages are
			// requested if the model reports both.
			if(getModel().enableCollection())
			{
				confirmEnable(cEvent);	
			}
			if(getModel().disableCollection())
			{
				confirmDesable(cEvent);
			}
			// Example: Applied is false, Default is true and Checked is true, so the timer
			// restarts. On a later apply with the interval unchanged, Default is false and Applied
			// is false, so the running timer is left alone.
			if (isIntervalChanged()||(isFirstTime()&&isChecked()))
			{
				// startRefreshTimer does nothing while a timer exists, so without this kill a new
				// interval would never take effect.
				killRefreshTimer();
				// The interval is used as both the initial delay and the period in milliseconds,
				// so the first refresh comes one full interval after apply.
				startRefreshTimer(getModel().getRefreshInterval(getModel().getIntervalIndex()));
				// Clearing both flags keeps the next apply from restarting the timer unless the
				// interval changes again.
				setIntervalChanged(false);
				setFirstTime(false);
			}
			setDirty(cEvent.getTriggerContext());
		}
		LogUtilities.logExit(this, "applyNotebook(CommandEvent)", null);
		return result;
	}
	
	/**
	 * Continue and Cancel both go to one shared listener, which tells them apart by command name.
	 */
	private void confirmEnable(CommandEvent cEvent){
		LogUtilities.logEntry(this, "bringOnlineResource(CommandEvent)", null);
	    ConsoleMessage confirmEnableMessage = null;
		confirmEnableMessage = 
			new ConsoleMessage(RasGuiMessageConstants.PERFORMANCE_CONFIRM_ENABLE);
		confirmEnableMessage.addButton("CONTINUE_BUTTON",
				"CONTINUE_BUTTON",
				getConfirmEnableCommandListener());
		confirmEnableMessage.addButton("CANCEL_BUTTON",
				"CANCEL_BUTTON",
				getConfirmEnableCommandListener());
		confirmEnableMessage.setMsgType("MESSAGE.PAGE_REPLACE");
		showMessagePage(cEvent, confirmEnableMessage);
	    LogUtilities.logExit(this, "bringOnlineResource(CommandEvent)", null);
	}
	/**
	 * One listener is created lazily and reused for every enable confirmation.
	 */
	private ConfirmEnableCommandListener getConfirmEnableCommandListener()
	{ 
		if (null == confirmEnableListener) {
			confirmEnableListener = new ConfirmEnableCommandListener();
		}
		return confirmEnableListener;
	}

	private ConfirmEnableCommandListener confirmEnableListener = null;

	class ConfirmEnableCommandListener implements ICommandListener {

		public ConfirmEnableCommandListener() {
		}

		/**
		 * implements listening for the response to a pop-up message
		 */
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed(CommandEvent)", null);
			String command = cEvent.getCommandName();
		
			// The message page is closed before either answer is acted on.
			closeMessagePage(cEvent);
			if ( command.equals("CONTINUE_BUTTON")) {
				System.out.println("PRESSED CONTINUE    ..........");
				// Continue sets Checked, which lets an apply with the first-time flag still set
				// start the refresh timer.
				setChecked(true);
			}
			if (command.equals("CANCEL_BUTTON")){	
				System.out.println("PRESSED CANCEL    ..........");
			}
			LogUtilities.logExit(this, "commandPerformed(CommandEvent)", null);
		}
	}
	
	/**
	 * Mirrors confirmEnable, but uses the disable message and its own shared listener.
	 */
	private void confirmDesable(CommandEvent cEvent){
		LogUtilities.logEntry(this, "bringOnlineResource(CommandEvent)", null);
	    ConsoleMessage confirmDesableMessage = null;
		confirmDesableMessage = 
			new ConsoleMessage(RasGuiMessageConstants.PERFORMANCE_CONFIRM_DISABLE);
		confirmDesableMessage.addButton("CONTINUE_BUTTON",
				"CONTINUE_BUTTON",
				getConfirmDesableCommandListener());
		confirmDesableMessage.addButton("CANCEL_BUTTON",
				"CANCEL_BUTTON",
				getConfirmDesableCommandListener());
		confirmDesableMessage.setMsgType("MESSAGE.PAGE_REPLACE");
		showMessagePage(cEvent, confirmDesableMessage);
	    LogUtilities.logExit(this, "bringOnlineResource(CommandEvent)", null);
	}
	private ConfirmDesableCommandListener getConfirmDesableCommandListener()
	{ 
		if (null == confirmDesableListener) {
			confirmDesableListener = new ConfirmDesableCommandListener();
		}
		return confirmDesableListener;
	}

	private ConfirmDesableCommandListener confirmDesableListener = null;

	class ConfirmDesableCommandListener implements ICommandListener {

		public ConfirmDesableCommandListener() {
		}

		/**
		 * implements listening for the response to a pop-up message
		 */
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed(CommandEvent)", null);
			String command = cEvent.getCommandName();
		
			// The message page is closed for either button before the choice is acted on. Only
			// Continue stops the refresh timer once no statistic is collected any more, so a later
			// enable can start it again.
			closeMessagePage(cEvent);
			if ( command.equals("CONTINUE_BUTTON")) {
				System.out.println("PRESSED CONTINUE    ..........");
				try {
					// If the model lookup throws, the exception is printed and the timer and flags
					// are left as they were.
					PerformanceDefineModel define = getModel().getPerformanceDefineModel();
					// Example: if HBA statistics are still applied, this test fails and the timer
					// keeps running.
					if (!define.isHBAApplied() && !define.isVolApplied() && !define.isRaidApplied()) {
						killRefreshTimer();
						setChecked(false);
						setFirstTime(true);
					}
				} catch (ConsoleException e) {
					e.printStackTrace();
				}
			}
			if (command.equals("CANCEL_BUTTON")){	
				System.out.println("PRESSED CANCEL    ..........");
			}
			LogUtilities.logExit(this, "commandPerformed(CommandEvent)", null);
		}
	}


	/**
	 * Order matters here: initNotebook comes before any getNotebook use, and each tab gets its
	 * page before init. The addTab order fixes tab positions, so index 0 is the define tab.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);

		initNotebook();

		// Hides OK, so Apply is the button the user has for committing changes.
		removeButton(BUTTON_OK);

		getPerformanceDefineTab().setPage(this);
		getPerformanceDefineTab().init();
		addTab(getPerformanceDefineTab());

		getPerformanceVolumeTab().setPage(this);
		getPerformanceVolumeTab().init();
		addTab(getPerformanceVolumeTab());

		getPerformanceRaidTab().setPage(this);
		getPerformanceRaidTab().init();
		addTab(getPerformanceRaidTab());

		getPerformanceHBATab().setPage(this);
		getPerformanceHBATab().init();
		addTab(getPerformanceHBATab());
		
		getNotebook().setCurrentPageIndex(0);

		LogUtilities.logExit(this, "create()", null);
		return getNotebook();
	}

	/**
	 * Only logs; periodic refreshing goes through refreshTables on the timer instead.
	 */
	public void refresh() {
		LogUtilities.logEntry(this, "refresh()", null);		
		LogUtilities.logExit(this, "refresh()", null);
	}

	/**
	 * The button is hidden, not taken out of the notebook, and a name with no button is ignored.
	 */
	public void removeButton(String comp) {		
		LogUtilities.logEntry(this, "removeButton()", null);
		WButton button = getButton(comp);
		if (button != null) {			
			button.setVisible(false);		
		}		
		LogUtilities.logExit(this, "removeButton()", null);	
	}

	private WButton getButton(String comp) {
		LogUtilities.logEntry(this, "getButton()", null);
		LogUtilities.logExit(this, "getButton()", null);
		// Looks the component up by its name key and casts it through Object to WButton.
		return (WButton) (Object) getNotebook().getInputComponent(comp);
	}
	
	/**
	 * Marks the interval as changed, so the next successful apply restarts the timer with the new
	 * interval.
	 */
	private class SamplingIntervalSelectionListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent cEvent)
		{
			LogUtilities.log(this, "commandPerformed()", null);
			setIntervalChanged(true);
			LogUtilities.logExit(this, "commandPerfomed()", null);
		}
	}
	/**
	 * Checked records that collection was confirmed enabled.
	 */
	private void setChecked(boolean b){
		LogUtilities.logEntry(this, "setChecked()", null);
		LogUtilities.logExit(this, "setChecked()", null);
		Checked=b;
	}
	private boolean isChecked(){
		LogUtilities.logEntry(this, "isChecked()", null);
		LogUtilities.logExit(this, "isChecked()", null);
		return Checked;
	}
	/**
	 * The first-time state is kept in the field Default, which starts as true.
	 */
	private void setFirstTime(boolean b){
		LogUtilities.logEntry(this, "setFirstTime()", null);
		LogUtilities.logExit(this, "setFirstTime()", null);
		Default=b;
	}
	private boolean isFirstTime(){
		LogUtilities.logEntry(this, "isFirstTime()", null);
		LogUtilities.logExit(this, "isFirstTime()", null);
		return Default;
	}
	/**
	 * The interval-changed state is kept in the field Applied.
	 */
	private void setIntervalChanged(boolean b){
		LogUtilities.logEntry(this, "setIntervalchanged()", null);
		LogUtilities.logExit(this, "setIntervalchanged)", null);
		Applied=b;
	}
	private boolean isIntervalChanged(){
		LogUtilities.logEntry(this, "isIntervalChanged()", null);
		LogUtilities.logExit(this, "isIntervalChanged()", null);
		return Applied;
	}
	/**
	 * A cancelled Timer cannot be reused, so the field is nulled to let startRefreshTimer build a
	 * new one. When no timer exists, this does nothing.
	 */
	private void killRefreshTimer(){ 
		LogUtilities.log(this, "killRefreshTimer()", null);
		if ( refreshTimer!=null){
			refreshTimer.cancel();
			refreshTimer=null;
		}
		LogUtilities.log(this,"killRefreshTimer()",null);
	}
	
	/**
	 * Runs on the java.util.Timer thread. The model is refreshed before the page is redrawn from
	 * it, and run() cannot throw checked exceptions, so both kinds are caught and printed here.
	 */
	private void refreshTables(){
		LogUtilities.log(this, "RefreshTables()", null);
		getModel().refreshTables();
		try {
			super.refreshPage();
		} catch (ConsoleException e) {
			//TODO : proper handling of exceptions
			e.printStackTrace();
		}catch (MultipleConsoleExceptions e){
			//TODO: proper handling of exceptions
			e.printStackTrace();
		}
		LogUtilities.logExit(this, "RefreshTables()", null);
	}
	/**
	 * The static nested task holds its notebook explicitly and calls refreshTables on each tick.
	 */
	private static class Refresh extends TimerTask{
		private final PerformanceNotebook notebook;
		private Refresh (PerformanceNotebook notebook){
			this.notebook = notebook;
		}
		public void run(){
			LogUtilities.log(this, "run()", null);
			notebook.refreshTables();
			LogUtilities.logExit(this, "run()", null);
		}
	}
	/**
	 * schedule with a period gives fixed-delay repetition. The null check keeps a second timer
	 * from starting while one is running.
	 */
	private void startRefreshTimer(long refreshInterval){
		LogUtilities.log(this, "startRefreshtTimer()", null);
		if (refreshTimer==null){
			Refresh refreshTask = new Refresh(this);
			refreshTimer=new Timer();
			refreshTimer.schedule(refreshTask, refreshInterval, refreshInterval);
		}
		LogUtilities.logExit(this, "startRefreshTimer()", null);
	}
    

	private PerformanceDefineTab performanceDefineTab = null;
	private PerformanceHBATab performanceHBATab = null;
	private PerformanceRaidTab performanceRaidTab = null;
	private PerformanceVolumeTab performanceVolumesTab = null;
	/**
	 * Name keys used by getButton to find notebook input components.
	 */
	private String BUTTON_APPLY = "button_action_apply";
	private String BUTTON_CANCEL = "button_action_cancel";
	private String BUTTON_OK = "button_action_ok";
	private String messageID;
	private Timer refreshTimer=null;
	private boolean Applied=false;
	private boolean Checked=false;
	/**
	 * Starts as true, so the first apply after an enable confirmation can start the timer.
	 */
	private boolean Default=true;
	/**
	 * Closes the task on OK and ignores any other command.
	 */
	private class MessageListener
	implements ICommandListener 
	{	
		public void commandPerformed(CommandEvent cEvent) {		
			LogUtilities.log(this, "commandPerformed()", null);		
			String command = cEvent.getCommandName();		
			if ( command.equals("OK_BUTTON") ) {			
				closeTask(cEvent);		
			}				
			LogUtilities.logExit(this, "commandPerfomed()", null);	
		}
	}
		
};
