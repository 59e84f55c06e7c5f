/*
 * Lets the user enter a user name and password for each device in a table, add or remove devices,
 * and then check the credentials and start data collection. The table and the credential fields
 * live in a DataCollectionAuthenticationBean. Button and table events reach utmActionHandler and
 * utmSelectionHandler through the framework listener methods. Selecting exactly one row copies its
 * credentials into the fields and enables the editing controls. On COMPLETE, utmCommitHandler
 * saves the bean, validates every device's credentials through the advisor devices service, and
 * hands the devices to a collector create panel before this panel closes itself.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanelBean;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class DataCollectionAuthenticationPanel extends PMMultiPanel implements
		PMConstants, TaskSelectionListener, TaskActionListener {

	/**
	 * m_allDevices is the pool of devices that could be added, and m_devices is the list currently
	 * shown in the table; getAvailableDevices returns the first minus the second, matched by
	 * device ID.
	 */
	private ArrayList m_allDevices, m_devices;
	private DataCollectionAuthenticationBean m_adBean;
	private String m_deviceType= null;

	/**
	 * The device type is kept only to pass it on to the collector create panel in
	 * doDataCollection.
	 */
	public DataCollectionAuthenticationPanel(DataCollectionAuthenticationBean b, String deviceType) {
		super("com.ibm.storage.mdm.console.pm.auiml.AuthentificationPanel", "ESSUserValidationPanel", b);
		m_deviceType = deviceType;		
	}

	public void setAllDevices(ArrayList devices) {
		m_allDevices = devices;
	}

	// returns all devices, which are not yet in the device list of this panel
	public ArrayList getAvailableDevices() {
		// With no pool set, the pool becomes a copy of the current list, so the result is empty;
		// m_devices must be non-null at this point.
		if (m_allDevices == null)
			m_allDevices = (ArrayList) m_devices.clone();
		ArrayList f = (ArrayList) m_allDevices.clone();
		// j counts removals as a negative offset, so i + j maps an index in the pool to its
		// shifted index in the copy; for pool [A,B,C] and table [B,C], B is removed at 1 and C at
		// 2-1=1, leaving [A].
		for (int i = 0, j = 0; i < m_allDevices.size(); i++) {
			ESSDevice d1 = (ESSDevice) m_allDevices.get(i);
			for (int k = 0; k < m_devices.size(); k++) {
				ESSDevice d2 = (ESSDevice) m_devices.get(k);
				if (d1.getDeviceID().equals(d2.getDeviceID())) {
					f.remove(i + j--);
					// Pushes k past the size so the inner loop ends after the first match and each
					// pool entry is removed at most once.
					k += k + m_devices.size();
				}
			}
		}
		return f;
	}

	public void setDevices(ArrayList devices) {
		m_devices = devices;
	}

	public DataCollectionAuthenticationBean getPanelBean() {
		// The bean is looked up once among the task manager's data objects; if several match, the
		// last one wins, and the result stays null if none match.
		if (m_adBean == null) {
			Object[] objs = getCurrentUtm().getDataObjects();
			for (int i = 0; i < objs.length; i++) {
				if (objs[i] instanceof DataCollectionAuthenticationBean)
					m_adBean = (DataCollectionAuthenticationBean) objs[i];
			}
		}
		return m_adBean;
	}

	// implementation of the abstract method
	public void actionPerformed(TaskActionEvent event) {
		utmActionHandler(event);
	}

	// launches the collector create panel from within the advisor
	// wizard
	public void doDataCollection(ArrayList devices) {
		String methodName = "doDataCollection( ArrayList )";
		Enter(methodName);
		// The finally block closes this panel by commit whether or not the collector panel could
		// be created, so the wizard leaves this step even after an error message.
		try {
			PMCollectorCreatePanel panel = new PMCollectorCreatePanel(m_deviceType, convertToDeviceInfo(devices), new String[][] { });
						
			panel.initPanel();
		} catch (ConsoleException ce) {
			Debug(methodName, ce);
			ce.getMsgBox(this).invoke();
		} catch (TaskDefinitionException tde) {
			Debug(methodName, tde);
		} finally {
			// here is this panel closed
			closePanelByCommit();
		}
		Exit(methodName);
	}

	// implementation of the abstract method
	public void selectionChanged(TaskSelectionEvent event) {
		utmSelectionHandler(event);
	}

	public void updatePanelBeforeInvoke() {
		try {
			UserTaskManager u = getUtm();
			// Credential fields and the Set/Remove controls start disabled until a single table
			// row is selected.
			setPanelStatus(u, false);
		} catch (ConsoleException ce) {
			ce.getMsgBox(this).invoke();
		}
	}

	public void utmCommitHandler(TaskActionEvent e) {
		String methodName = "utmCommitHandler( TaskActionEvent )";
		Enter(methodName);

		// The progress panel stays open through saving and validation; every path that ends the
		// method closes it.
		ConsoleProgressPanel pp = ConsoleUtilities.showProgressPanel(this,
				"ADVISOR_PROGRESS_AUTHENTICATING_AND_LOADING");

		// Saving first copies the edited credentials into the device objects; on failure the
		// method returns before any validation call.
		try {
			// update the bean so, that the values in the devices are taken over
			getPanelBean().saveToStore();
		} catch (PMConsoleException pce) {
			Debug (methodName, pce);
			ConsoleProgressPanel.closeProgressPanel(pp);
			pce.getMsgBox (this).invoke ();
			return;
		}
		
		ConsoleLog.logDebug(PMPkg.LOG_ID, this, "utmCommitHandler",
				new StringBuffer().append("event ").append(e.toString())
						.toString());

		ArrayList ndevices = getPanelBean().getAllDevices();
		int index = 0;

		// devs and hash are filled in the same loop, so every authentication ID sent for
		// validation can be mapped back to its device ID when the returned statuses are checked.
		String[] devs = new String[ndevices.size()];
		Hashtable hash = new Hashtable();
		for (Iterator it = ndevices.iterator(); it.hasNext();) {
			ESSDevice dev = (ESSDevice) it.next();
			devs[index++] = dev.getDeviceIDForAuthentification();
			hash.put(dev.getDeviceIDForAuthentification(), dev.getDeviceID());
		}

		try {
			DevCredData[] dcda = AdvisorConfiguration.getConfiguration()
					.getDevicesService().validateCredentials(devs);
			// A null or empty reply is turned into a plain exception, which the generic catch
			// below reports as ADVISOR_CRED_CREATE.
			if ((dcda == null) || (dcda.length < 1))
				throw new Exception("No device credentials returned.");

			PMUtilities.checkDevCredDataStatus(hash, dcda);
			// Data collection starts only if the status check did not throw.
			doDataCollection(ndevices);

		} 
		catch (ConsoleException ce) {
			Debug(methodName, ce);
			if (pp != null) {
				ConsoleProgressPanel.closeProgressPanel(pp);
			}
			ce.getMsgBox(this).invoke();
		} catch (Exception ex) {
			// Any failure that is not a ConsoleException is shown to the user as the single
			// message ADVISOR_CRED_CREATE.
			Debug(methodName, ex);
			if (pp != null) {
				ConsoleProgressPanel.closeProgressPanel(pp);
			}
			ConsoleException ce = new ConsoleException(
					"ADVISOR_CRED_CREATE");
			ce.getMsgBox(this).invoke();
		} finally {
			// The finally block closes the progress panel again, after the catch blocks may
			// already have closed it.
			if (pp != null) {
				ConsoleProgressPanel.closeProgressPanel(pp);
			}
		}

		Exit(methodName);
	}

	protected String[] listSelectableNames() {
		return new String[] { "DeviceTable" };
	}

	protected void utmActionHandler(TaskActionEvent e) {
		if (e == null) {
			return;
		}

		String action = e.getActionCommand();

		String debugText = new StringBuffer().append("event ")
				.append(action).toString();
		String m = "utmActionHandler";

		ConsoleLog.logDebug(PMPkg.LOG_ID, this, m, debugText);

		MdmMultiPanel subPanel = null;
		UserTaskManager parentUtm = null;
		try {
			parentUtm = getUtm();

			// Add reloads m_devices from the bean before building the add bean, so devices already
			// in the table are left out of the offered list; this branch returns early.
			if (action.equals("Add")) {
				m_devices = getPanelBean().getAllDevices();
				// with the AddDevicePanelBean some system level data are
				// transferred to the AddDevicePanel
				MdmPanelBean b = new AddDeviceBean(
						getAvailableDevices());
				// retrieve the sub panel
				subPanel = getSubPanel("com.ibm.storage.mdm.console.pm.auiml.AuthentificationPanel",
						"AddDevicePanel", "ADD", AddDevicePanel.class, null,
						new MdmPanelBean[] { b }, true);
				// sub panel has now the same parent utm
				parentUtm = getParentUtmForPanel("ADD");
				// show the sub panel
				if (subPanel != null) {
					showSubPanel(subPanel, parentUtm);
				}
				ConsoleLog.logExit(PMPkg.LOG_ID, this, "utmActionHandler");
				return;
			} else if (action.equals("COMPLETE")) {
				// the commit handler is called --> see the abstract
				// TaskActionListener interface
				utmCommitHandler(e);
			} else if (action.equals("Set")) {
				// notify the handler, that he has to store
				// the entered user data into the data object
				parentUtm.storeElement("UserName");
				parentUtm.storeElement("Password");
				parentUtm.storeElement("ConfirmPassword");
				// The three storeElement calls come first, so the bean holds what the user typed
				// before it is read.
				DataCollectionAuthenticationBean bean = getPanelBean();
				String user = bean.getUserName();
				// Values are trimmed before they are checked, so a user name of only spaces counts
				// as empty.
				user = (user == null) ? null : user.trim();
				if ((user == null) || (user.length() < 1)) {
					PMConsoleException exc = new PMConsoleException(
							"ADVISOR_ESS_SETUSER", bean.getSelectedDevice()
									.getDeviceID());
					exc.getMsgBox(this).invoke();
					ConsoleLog.logExit(PMPkg.LOG_ID, this, "utmActionHandler");
					return;
				}
				// The 64-character limit applies to the trimmed value.
				if (user.length() > 64) {
					PMConsoleException exc = new PMConsoleException("ADVISOR_ESS_WRONG_USER_LENGTH",
							bean.getSelectedDevice().getDeviceID());
					exc.getMsgBox(this).invoke();
					ConsoleLog.logExit(PMPkg.LOG_ID, this, "utmActionHandler");
					return;
				}
				String pass = bean.getPassword();
				pass = (pass == null) ? null : pass.trim();
				String pass2 = bean.getConfirmPassword();
				pass2 = (pass2 == null) ? null : pass2.trim();
				// The passwords are compared only when both are non-null, and this runs before the
				// empty-password check; a mismatch is reported even when the password itself is
				// blank.
				if (((pass != null) && (pass2 != null)) && (!pass.equals(pass2))) {
					PMConsoleException exc = new PMConsoleException(
							"PASSWORDDIFFERENT_EXCEPTION");
					exc.getMsgBox(this).invoke();
					ConsoleLog.logExit(PMPkg.LOG_ID, this, "utmActionHandler");
					return;
				}
				// A password is required after trimming, so a null or blank password stops the
				// update here.
				if ((pass == null) || (pass.length() < 1)) {
					PMConsoleException exc = new PMConsoleException(
							"ADVISOR_ESS_SETPASS", bean.getSelectedDevice()
									.getDeviceID());
					exc.getMsgBox(this).invoke();
					ConsoleLog.logExit(PMPkg.LOG_ID, this, "utmActionHandler");
					return;
				}
				// Like the user name, the trimmed password may have at most 64 characters.
				if (pass.length() > 64) {
					PMConsoleException exc = new PMConsoleException("ADVISOR_ESS_WRONG_PASSWORD_LENGTH",
							bean.getSelectedDevice().getDeviceID());
					exc.getMsgBox(this).invoke();
					ConsoleLog.logExit(PMPkg.LOG_ID, this, "utmActionHandler");
					return;
				}
				// after the input is changed in bean, when the user selects new
				// row
				// this changes are also stored
				bean.updateSelection();
				// displays the new changes to the table
				parentUtm.refreshElement("DeviceTable");
			} else if (action.equals("Remove")) {
				// notify the handler, that he has to store
				// the table selection into the data object
				parentUtm.storeElement("DeviceTable");
				DataCollectionAuthenticationBean bean = getPanelBean();
				int[] i = bean.getDeviceTableSelection();
				// Removal happens only with exactly one selected row, and the title of column 0
				// identifies the device to remove from the bean.
				if ((i != null) && (i.length == 1)) {
					ItemDescriptor[] desc = bean.getDeviceTableRowAt(i[0]);
					bean.removeDevice(desc[0].getTitle());
					parentUtm.removeRow("DeviceTable", i[0]);
					// With the selection gone, the controls are disabled and the credential fields
					// cleared, matching the no-selection state in utmSelectionHandler.
					bean.setDeviceTableSelection(new int[0]);
					// displays the new changes to the table
					parentUtm.refreshElement("DeviceTable");
					setPanelStatus(parentUtm, false);
					bean.setUserName(""); //$NON-NLS-1$
					bean.setPassword(""); //$NON-NLS-1$
					bean.setConfirmPassword(""); //$NON-NLS-1$
					refreshPanelElements(parentUtm);
				}
			}
		} catch (ConsoleException ce) {
			ConsoleLog.logDebug(PMPkg.LOG_ID, this, "utmActionHandler", ce);
			ce.getMsgBox(this).invoke();
		}
		ConsoleLog.logExit(PMPkg.LOG_ID, this, "utmActionHandler");
	}

	protected void utmSelectionHandler(TaskSelectionEvent e) {
		String M = "utmSelectionHandler";
		Enter(M);

		String elementName = e.getElementName();
		UserTaskManager utm = getCurrentUtm();
		// Selection events from elements other than the device table are ignored.
		if (elementName.equals("DeviceTable")) {
			// notify the handler, that he has to store
			// the table selection into the data object
			utm.storeElement("DeviceTable");
			DataCollectionAuthenticationBean bean = getPanelBean();
			int[] i = bean.getDeviceTableSelection();
			if ((i != null) && (i.length == 1)) {
				// columns 2 and 3 hold the user name and the password
				ItemDescriptor[] desc = bean.getDeviceTableRowAt(i[0]);
				bean.setUserName(desc[2].getTitle());
				bean.setPassword(desc[3].getTitle());
				// The confirm field is filled with the stored password, so pressing Set without
				// edits passes the equality check.
				bean.setConfirmPassword(desc[3].getTitle());
				setPanelStatus(utm, true);
			} else {
				// No selection or a multiple selection clears the fields and disables editing, so
				// Set always acts on a single row.
				bean.setUserName("");
				bean.setPassword("");
				bean.setConfirmPassword("");
				setPanelStatus(utm, false);
			}
			refreshPanelElements(utm);
		}
		Exit(M);
	}

	private void setPanelStatus(UserTaskManager utm, boolean bStatus) {
		String methodName = "setPanelStatus(utm, enable )";
		Enter(methodName);

		// A null task manager fails at once rather than at the first setEnabled call.
		if (utm == null) {
			throw new NullPointerException("utm is null");
		}

		utm.setEnabled("DataGroup", bStatus);
		utm.setEnabled("Set", bStatus);
		utm.setEnabled("Remove", bStatus);
		utm.setEnabled("UserName", bStatus);
		utm.setEnabled("Password", bStatus);
		utm.setEnabled("ConfirmPassword", bStatus);

		Exit(methodName);
	}

	// builds rows of device id, device ip and device type
	private String[][] convertToDeviceInfo(ArrayList selectedDevices) {
		String[][] devInfo;
		int totalColumns = 3;
		// A null list yields zero rows that still have three columns.
		if (selectedDevices != null) {
			int totalDevices = selectedDevices.size();
			devInfo = new String[totalDevices][totalColumns];
			ESSDevice crntDevice = null;
			for (int i = 0; i < totalDevices; i++) {
				crntDevice = (ESSDevice) selectedDevices.get(i);
				devInfo[i][0] = crntDevice.getDeviceID();
				devInfo[i][1] = crntDevice.getDeviceIP();
				devInfo[i][2] = crntDevice.getDeviceType();  
			}
			
		} else {
			devInfo = new String[0][totalColumns];
		}
		return devInfo;
	}

	// refreshes the buttons and the user data elements
	private void refreshPanelElements(UserTaskManager utm) {
		String methodName = "refreshPanelElements(utm )";
		Enter(methodName);

		// Fails fast on a null task manager, as setPanelStatus does.
		if (utm == null) {
			throw new NullPointerException("utm is null");
		}

		utm.refreshElement("Set");
		utm.refreshElement("Remove");
		utm.refreshElement("UserName");
		utm.refreshElement("Password");
		utm.refreshElement("ConfirmPassword");

		Exit(methodName);
	}

}
