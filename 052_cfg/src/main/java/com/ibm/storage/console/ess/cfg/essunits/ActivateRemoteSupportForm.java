/*
 * Builds and drives a web form that starts and stops a remote support connection for a storage
 * facility and shows its progress. The Activate listener copies the facility details into
 * class-level settings of ActivateRemoteSupportThread, starts that connect thread, then starts
 * ActivateRemoteSupportStatusThread and polls its class-level status text into a read-only text
 * area. While a session runs, a head markup tag reloads the page in the browser, and refresh()
 * re-reads the status, swaps which button is enabled and shows any error the threads recorded.
 * Disconnect stops the connect thread, disconnects through the model, waits for the status thread
 * to end and drops both thread references so the getters fetch new instances next time. Widgets
 * are built lazily by their getters and cleared by releaseResources().
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClient;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClientFactory;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteException;

import java.util.Hashtable;

public class ActivateRemoteSupportForm extends EssFormPage {
	public ActivateRemoteSupportForm() {
		super();

	}

	/**
	 * Builds the button once, disabled by its last argument, and attaches the listener that starts
	 * a session; later calls return the same instance.
	 */
	public WButton getActivateBtn() {
		LogUtilities.logEntry(this, "getActivateBtn()", null);

		if (null == activateBtn) {
			activateBtn = PsUtilities.createButton(ACTIVATE_ID, getString("RLB_ACTIVATE_REMOTE_SUPPORT_ACTIVATE"),
					false);
			activateBtn
					.addCommandListener(new ActivateBtnCommandListener());
		}

		LogUtilities.logExit(this, "getActivateBtn()", null);
		return activateBtn;
	}

	public void setConnectThread(ActivateRemoteSupportThread connectThread) {
		LogUtilities.logEntry(this, "setConnectThread()", null);
		this.connectThread = connectThread;
		LogUtilities.logExit(this, "setConnectThread()", null);
	}

	/**
	 * Lazily fetches a thread from ActivateRemoteSupportThread.getInstance, keyed by the console
	 * resource and the calling thread's name; refresh() and the Disconnect listener set the field
	 * back to null, so the next call asks the factory again.
	 */
	public ActivateRemoteSupportThread getConnectThread() { 
		LogUtilities.logEntry(this, "getConnectThread()", null);

		if (null == connectThread) {

			LogUtilities.log(this, "getConnectThread()",
					"ask for a new or an existing instance of ActivateRemoteSupportThread");
			connectThread = ActivateRemoteSupportThread.getInstance(getConsoleResource(),
					Thread.currentThread().getName());
		} else {

			LogUtilities
					.log(
							this,
							"getConnectThread()",
							"returning an existing instance of ActivateRemoteSupportThread");
		}
		LogUtilities.logExit(this, "getConnectThread()", null);
		return connectThread;
	}

	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
	 * Built once, disabled at first; createContainer, refresh() and the two listeners toggle it
	 * opposite to the Activate button.
	 */
	public WButton getDisconnectBtn() {
		LogUtilities.logEntry(this, "getDisconnectBtn()", null);

		if (null == disconnectBtn) {
			disconnectBtn = PsUtilities.createButton(DISCONNECT_ID,
					getString("RLB_ACTIVATE_REMOTE_SUPPORT_DISCONNECT"), false);
			disconnectBtn
					.addCommandListener(new DisconnectBtnCommandListener());
		}

		LogUtilities.logExit(this, "getDisconnectBtn()", null);
		return disconnectBtn;
	}

	/**
	 * Asks the remote client whether a modem is configured; when none is, the box is built with
	 * its last flag true and then disabled, so the user cannot change that choice.
	 */
	public WCheckBox getVPNConnectionChk()
			throws ConsoleException {
		LogUtilities.logEntry(this, "getVPNConnectionChk()", null);

		if (null == vpnConnection) {

			try {
				if (getRemoteClient().isModemConfigured()) {
					vpnConnection = PsUtilities.createCheckBox(
							VPNCONNECTION_ID, null,
							getString("RLB_ACTIVATE_REMOTE_SUPPORT_VPN_CONNECTION"),
							false);
				} else {
					vpnConnection = PsUtilities.createCheckBox(
							VPNCONNECTION_ID, null,
							getString("RLB_ACTIVATE_REMOTE_SUPPORT_VPN_CONNECTION"),
							true);
					vpnConnection.setEnabled(false);
				}
			} catch (IBMRemoteException e) {
				// The remote client failure is reported as a ConsoleException carrying IRC0100E
				// and the original exception.
				LogUtilities.throwError(this,
						"disconnectRemoteClient()-cancel test",
						new ConsoleException(CfgMessageConstants.IRC0100E, e));
			}

		}

		LogUtilities.logExit(this, "getVPNConnectionChk()", null);
		return vpnConnection;
	}

	public WContainer getMainLayout() {

		LogUtilities.logEntry(this, "getMainLayout()", null);

		if (null == mainLayout) {
			WBoxLayout main = new WBoxLayout();
			main.setVertical();
			main.setGap(20);
			mainLayout = main;

		}

		LogUtilities.logExit(this, "getMainLayout()", null);
		return mainLayout;
	}

	public ActivateRemoteSupportModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null);
		return (ActivateRemoteSupportModel) m_model;
	}

	/**
	 * The META tag asks the browser to reload the page after REFRESH (15) seconds; the same
	 * instance is added to and removed from the main layout by addRefreshTag and removeRefreshTag.
	 */
	public WHeadMarkup getRefreshMarkup() {

		if (null == refreshMarkup) {
			refreshMarkup = new WHeadMarkup();
			refreshMarkup.setID("refreshMarkupID");
			refreshMarkup.setMarkup(
					"<META http-equiv=\"Refresh\" content=\"" + REFRESH + "\">", RendererInfo.HTML_ALL);

		}

		return refreshMarkup;
	}

	public void setStatusThread(ActivateRemoteSupportStatusThread statusThread) {
		LogUtilities.logEntry(this, "setStatusThread()", null);
		this.statusThread = statusThread;
		LogUtilities.logExit(this, "setStatusThread()", null);
	}

	/**
	 * Same lazy lookup as getConnectThread, but through
	 * ActivateRemoteSupportStatusThread.getInstance.
	 */
	public ActivateRemoteSupportStatusThread getStatusThread() { 
		LogUtilities.logEntry(this, "getStatusThread()", null);

		if (null == statusThread) {

			LogUtilities.log(this, "getStatusThread()",
					"ask for a new or an existing instance of ActivateRemoteSupportStatusThread");
			statusThread = ActivateRemoteSupportStatusThread.getInstance(getConsoleResource(),
					Thread.currentThread().getName());
		} else {

			LogUtilities
					.log(
							this,
							"getStatusThread()",
							"returning an existing instance of ActivateRemoteSupportStatusThread");
		}
		LogUtilities.logExit(this, "getStatusThread()", null);
		return statusThread;
	}

	/**
	 * Built once, read-only, with line wrapping switched off so each status line stays on one row
	 * of STATUS_COLS columns.
	 */
	public WTextArea getTestStatus() {

		LogUtilities.logEntry(this, "getTestStatus()", null);

		if (null == testStatus) {
			testStatus = PsUtilities.createTextArea(TEST_STATUS_ID,
					getString("RLB_ACTIVATE_REMOTE_SUPPORT_CONN_STATUS"), STATUS_ROWS,
					STATUS_COLS);
			testStatus.setReadOnly(true);
			testStatus.setAttribute("wrap", "off");
		}

		LogUtilities.logExit(this, "getTestStatus()", null);
		return testStatus;
	}

	public void browserRefresh(TriggerContext tc) {
		LogUtilities.logEntry(this, "browserRefresh()", null);
		refresh();
		LogUtilities.logExit(this, "browserRefresh()", null);
	}

	/**
	 * Returns the remote client, obtaining it from the factory on first use.
	 * 
	 * @return the remote client
	 */
	public IBMRemoteClient getRemoteClient() {
		LogUtilities.logEntry(this, "getRemoteClient()", null);

		if (null == remoteClient) {
			remoteClient = IBMRemoteClientFactory.getInstance();
		}

		LogUtilities.logExit(this, "getRemoteClient()", null);
		return remoteClient;
	}

	/**
	 * Lays out the checkbox row, then a row with the status area beside a column holding the
	 * Activate and Disconnect buttons.
	 */
	public WContainer createContainer() throws ConsoleException {
		LogUtilities.logEntry(this, "createContainer()", null);

		setButtonsType(1);

		getOkButton().setText(getString("RLB_ACTIVATE_REMOTE_SUPPORT_CLOSE"));

		// Set the User Assistance text for the form.
		setUserAssistanceText("RFU_ACTIVATE_REMOTE_SUPPORT_DESCRIPTION_UA");

		WBoxLayout checkLayout = new WBoxLayout("horizontal");
		checkLayout.setGap(10);
		checkLayout.add(getVPNConnectionChk());

		WBoxLayout layout = new WBoxLayout("horizontal");
		layout.setGap(10);
		layout.add(getTestStatus());

		WBoxLayout butLayout = new WBoxLayout("vertical");
		butLayout.setGap(10);
		butLayout.add(getActivateBtn());
		butLayout.add(getDisconnectBtn());

		layout.add(butLayout);

		getMainLayout().add(checkLayout);
		getMainLayout().add(layout);
		
		// Taken when the model reports either the modem or the VPN as not available; per the log
		// text below this is treated as a session already running, so the form reattaches to the
		// threads instead of offering Activate.
		if (!getModel().isModemAvailable() || !getModel().isVpnAvailable()) {
			getActivateBtn().setEnabled(false);
			getDisconnectBtn().setEnabled(true);
			
			setConnectThread(ActivateRemoteSupportThread.getInstance(getConsoleResource(), Thread
					.currentThread().getName()));
			setStatusThread(ActivateRemoteSupportStatusThread
					.getInstance(getConsoleResource(), Thread.currentThread()
							.getName()));

			// Starts the status thread again only when its class-level flag says it has
			// terminated, so a live status thread is not started twice.
			if (ActivateRemoteSupportStatusThread.isTerminated()) {
				
				getStatusThread().start();
				LogUtilities
						.log(this, "createContainer()",
								"starting the status thread(the VPN or the modem was connected but the webserver was restarted)");
			}
			String status = ActivateRemoteSupportStatusThread.getTestStatus();
			getTestStatus().setText(status);

			// Keeps the page reloading so refresh() can follow the running session.
			addRefreshTag();
		}

		
		LogUtilities.logExit(this, "createContainer()", null);
		return getMainLayout();
	}

	public boolean onApply(CommandEvent cEvent) 
			throws ConsoleException, MultipleConsoleExceptions {
		return false;
	}

	public boolean onCancel(CommandEvent cEvent) 
			throws ConsoleException {
		return true;
	}

	public boolean onOk(CommandEvent cEvent) {
		return true;
	}

	/**
	 * Updates the status text and the buttons from the state of the status and
	 * connect threads.
	 * 
	 */
	public void refresh() {
		// Both thread errors and status text are read through static accessors, so the values come
		// from whatever threads last ran, not from this form's fields.
		LogUtilities.logEntry(this, "refresh()", null);

		try {

			// While the status thread is alive the status text is copied, and the buttons are
			// flipped only if Activate is still enabled, which makes repeated refreshes
			// idempotent.
			if (getStatusThread().isAlive()) {

				LogUtilities.log(this, "refresh()", "statusthread is alive");

				String text = ActivateRemoteSupportStatusThread.getTestStatus();
				getTestStatus().setText(text);

				if (getActivateBtn().isEnabled()) {

					getActivateBtn().setEnabled(false);
					getDisconnectBtn().setEnabled(true);
					addRefreshTag();

				}

			} else {
				// Disconnect being enabled while the status thread is dead means a session just
				// ended; this branch runs once per session, because it disables Disconnect before
				// anything else.
				if (getDisconnectBtn().isEnabled()) {

					getActivateBtn().setEnabled(true);
					getDisconnectBtn().setEnabled(false);
					removeRefreshTag();

					// get the possible exception thrown by the Status or the
					// Connect thread
					ConsoleException ex = ActivateRemoteSupportThread.getMessage();

					// An error from the connect thread wins; the status thread's error is used
					// only when the connect thread recorded none.
					if (null == ex) {
						ex = ActivateRemoteSupportStatusThread.getMessage();
					}

					String text = ActivateRemoteSupportStatusThread.getTestStatus();
					getTestStatus().setText(text);

					// References are cleared before the error is thrown, so even on failure the
					// next Activate gets threads from the factory again.
					setConnectThread(null);
					setStatusThread(null);

					LogUtilities
							.log(
									this,
									"refresh()",
									"setting to NULL the status and the connect thread");

					if (null != ex) {
						LogUtilities
								.log(
										this,
										"refresh()",
										"throw the exception from status or connect threads");
						// Thrown only to reach the catch below, which shows it on the form through
						// addMessage.
						throw ex;
					}

				}
			}
		}

		catch (ConsoleException e) {
			addMessage(e);

		}

		LogUtilities.logExit(this, "refresh()", null);
	}

	/**
	 * Only the widgets are dropped, so the getters rebuild them on next use; the thread references
	 * and the remote client are kept.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);

		activateBtn = null;
		disconnectBtn = null;
		mainLayout = null;
		refreshMarkup = null;
		testStatus = null;
		vpnConnection = null;

		LogUtilities.logExit(this, "releaseResources()", null);
	}


	// ==========================
	// BEGIN - private methods
	// ==========================

	private void addRefreshTag() {
		LogUtilities.logEntry(this, "addRefreshTag()", "");

		// The contains check stops the same markup from being added twice when Activate,
		// createContainer and refresh() each call this during one session.
		if (!getMainLayout().contains(getRefreshMarkup())) {
			getMainLayout().add(getRefreshMarkup());
		}

		LogUtilities.logExit(this, "addRefreshTag()", "");
	}

	private void removeRefreshTag() {
		LogUtilities.logEntry(this, "removeRefreshTag()", "");

		if (getMainLayout().contains(getRefreshMarkup())) {
			getMainLayout().remove(getRefreshMarkup());
		}

		LogUtilities.logExit(this, "removeRefreshTag()", "");
	}

	// ==========================
	// END - private methods
	// ==========================

	// ==================
	// private fields
	// ==================

	private ActivateRemoteSupportStatusThread statusThread = null;
	/**
	 * Shared by the getter, the setter and both listeners; null means no thread has been fetched
	 * for the current session.
	 */
	private ActivateRemoteSupportThread connectThread = null;
	private WButton activateBtn;
	private WButton disconnectBtn;
	private WCheckBox vpnConnection;

	/**
	 * WPort or WComponent representing the base of the layout
	 */
	private WContainer mainLayout = null;


	private WHeadMarkup refreshMarkup;
	private WTextArea testStatus;
	private static final int STATUS_ROWS = 6;
	private static final int STATUS_COLS = 95;
	/**
	 * Seconds between browser reloads, written into the META Refresh content.
	 */
	private static final int REFRESH = 15;
	private static final String TEST_STATUS_ID = "TEST_STATUS_ID";
	private static final String ACTIVATE_ID = "ACTIVATE_ID";
	private static final String DISCONNECT_ID = "DISCONNECT_ID";
	private static final String VPNCONNECTION_ID = "VPNCONNECTION_ID";


	private IBMRemoteClient remoteClient;

	// ==================
	// inner classes
	// ==================

	private class ActivateBtnCommandListener implements ICommandListener {
		/**
		 * The connection settings must be stored on ActivateRemoteSupportThread before
		 * getConnectThread().start(), since they are passed only through those static setters.
		 */
		public void commandPerformed(CommandEvent cEvent) {

			LogUtilities.logEntry(this,	"commandPerformed()", "");
		
			try {
			

				// VPN is used only when the box is checked and the model reports VPN available. If
				// the checkbox cannot be built, the error is shown and activation does not start.
				if (getVPNConnectionChk().isChecked()
						&& getModel().isVpnAvailable()) {
					ActivateRemoteSupportThread.setUseVPNConnectionChecked(true);
				} else {
					ActivateRemoteSupportThread.setUseVPNConnectionChecked(false);
				}


			}

			catch (ConsoleException e2) {
				// If the checkbox cannot be built, the error is shown and the method returns
				// before any thread is touched.
				addMessage(e2);
				LogUtilities.logExit(this, "commandPerformed()", null);
				return;
			
			}

			boolean statusIsAlive = getStatusThread().isAlive();

			// the connection is started only when the status thread is not
			// running and the activate button is enabled; once clicked the
			// activate button is disabled
			if (!statusIsAlive && getActivateBtn().isEnabled()) {

				getActivateBtn().setEnabled(false);
				getDisconnectBtn().setEnabled(true);

				addRefreshTag();
				// Serial number, model, type and both IP addresses all come from the model's
				// storage facility data.
				ActivateRemoteSupportThread.setSerialNumber(EssUnitsUtils
						.getSerialNumber(getModel().getStorageFacility()));
				ActivateRemoteSupportThread.setModel(getModel().getStorageFacility()
						.getModel());
				ActivateRemoteSupportThread.setType(getModel().getStorageFacilityID()
						.getType());
				ActivateRemoteSupportThread.setIpcec1(getModel().getLeftIP());
				ActivateRemoteSupportThread.setIpcec2(getModel().getRightIP());

				getConnectThread().start();
				LogUtilities.log(this, "ActivateBtnCommandListener.commandPerformed()",
						"connect thread started");

				try {
					LogUtilities
							.log(this, "ActivateBtnCommandListener.commandPerformed()",
									"GUI thread sleeping 1000 miliseconds before starting the status thread");
					// The connect thread gets one second of start-up before the status thread
					// starts, and the status thread gets another second before it is first
					// queried.
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				getStatusThread().start();
				LogUtilities.log(this, "ActivateBtnCommandListener.commandPerformed()",
						"status thread started");

				try {
					LogUtilities
							.log(this, "ActivateBtnCommandListener.commandPerformed()",
									"GUI thread sleeping 1000 miliseconds before querying the status thread");
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}


				listActiveThreads();

				try {
					String text = ActivateRemoteSupportStatusThread.getTestStatus();
					// Polls until the status text is non-empty or the counter runs out; count is
					// pre-decremented, so from 300 the loop body runs at most 299 times (count 299
					// down to 1) before giving up.
					int count = 300;

					while (0 == text.length() && --count > 0) {
						// Poll as soon as we can...
						text = ActivateRemoteSupportStatusThread.getTestStatus();
						LogUtilities.log(this, "commandPerformed()",
								"getTestStatus() count=" + count);
					}

					getTestStatus().setText(text);

				} catch (ConsoleException e) {
					addMessage(e);
					LogUtilities.logError(this, "commandPerformed()", "", e);
				}

				LogUtilities.logExit(this, "commandPerformed()", null);
				return;

			}
			else { // when the activate button is disabled or the status thread
				// still runs
				if (statusIsAlive) {
					LogUtilities.log(this, "refresh()", "statusthread is alive");
				} else {
					LogUtilities.log(this, "refresh()",
							"activate button is disabled");
				}
				// Nothing new is started; the form is simply brought in line with the current
				// thread state.
				refresh();
			}

			LogUtilities.logExit(this, "commandPerformed()", null);
		}

		/**
		 * Logs the name and priority of each thread in the current thread group, for diagnosing
		 * the connect and status threads.
		 */
		private void listActiveThreads() {
			final String METHOD_NAME = "listActiveThreads()";
			LogUtilities.logEntry(this, "listActiveThreads()", null);

			try {
				// The array is sized from an estimate; enumerate returns how many slots it
				// actually filled, and the loop stops at that count so unfilled null slots are
				// never read.
				final Thread[] tarray = new Thread[Thread.currentThread()
						.getThreadGroup().activeCount()];

				final int num = Thread.currentThread().getThreadGroup()
						.enumerate(tarray);
				LogUtilities.log(this,
						"ActivateBtnCommandListener.commandPerformed()",
						"active threads array length:" + tarray.length);
				LogUtilities.log(this,
						"ActivateBtnCommandListener.commandPerformed()",
						"active threads:" + num);
				for (int i = 0; i < num; i++) {
					LogUtilities.log(this,
							"ActivateBtnCommandListener.commandPerformed()",
							("Thread Name:" + tarray[i].getName()
									+ " Thread Priority:" + tarray[i]
									.getPriority()));
				}
			} catch (Exception e) {
				// Any failure while listing threads is only logged, so it never affects the
				// connection that was just started.
				LogUtilities.logError(
						this,
						METHOD_NAME,
						new ConsoleException(e.getMessage(), e));
			}

			LogUtilities.logExit(this, "listActiveThreads()", null);
		}
	}

	private class DisconnectBtnCommandListener implements ICommandListener {
		public void commandPerformed(CommandEvent cEvent) {

			LogUtilities.logEntry(this, "commandPerformed()", "");

			// The page stops reloading and the buttons are flipped first, so they are already
			// reset even if the disconnect below fails.
			removeRefreshTag();
			getActivateBtn().setEnabled(true);
			getDisconnectBtn().setEnabled(false);

			if (getConnectThread().isAlive()) {
				LogUtilities.log(this, "DisconnectBtnCommandListener.commandPerformed()",
						"stop the connect thread");
				getConnectThread().stopThread();
			}

			try {
				// If this throws, the terminated flags are not set and the thread references are
				// kept; the error is shown and refresh() can still pick up the thread state later.
				getModel().disconnectRemoteClient();

				// the status thread will be stopped after the disconnect command
				ActivateRemoteSupportStatusThread.setTerminated(true);
				// not necessary but to be consistent with the flag of the status thread
				ActivateRemoteSupportThread.setTerminated(true);

				String text = ActivateRemoteSupportStatusThread.getTestStatus();

				// the status text is updated for the last time after the status
				// thread is dead
				while (getStatusThread().isAlive()) {

					// as soon as possible poll the status and exit the cycle when
					// the status thread is not alive any more
					text = ActivateRemoteSupportStatusThread.getTestStatus();
				}

				// after exit (when status thread died) make another poll just to
				// be sure of the status message
				text = ActivateRemoteSupportStatusThread.getTestStatus();
				getTestStatus().setText(text);

				// Clearing both references makes the next Activate fetch threads from the factory
				// instead of reusing the stopped ones.
				setConnectThread(null);
				setStatusThread(null);

				LogUtilities
						.log(
								this,
								"DisconnectBtnCommandListener.commandPerformed()",
								"setting to NULL the status and the connect thread");

			}

			catch (ConsoleException e) {
				addMessage(e);
				LogUtilities.logError(this, "commandPerformed()", "", e);

			}
			LogUtilities.logExit(this, "commandPerformed()", null);
		}
	}

}
