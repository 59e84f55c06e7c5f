/*
 * Lists gauges and opens sub-panels to create, edit, display or delete them. A selection in the
 * gauge table turns on Display, Delete and Properties. utmActionHandler builds a bean and a
 * sub-panel for each action: Create and Properties share PMGaugeCreatePanel, and Display wires a
 * CustomSVGClass element manager into PMGaugeDisplayPanel. Before Properties or Display, the
 * gauge's device is looked up in the proxy's list of performance devices, and a missing device
 * raises a gauge.invalid error. Delete asks for confirmation and, on Yes, deletes through the
 * bean, reloads it and clears the selection.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanelBean;
import com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;
import com.ibm.storage.storwatch.pmgr.PMPerfDeviceBean;
import com.ibm.ui.framework.ElementManager;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

public class PMGaugeListPanel extends PMMultiPanel implements PMConstants,
		TaskSelectionListener
{
	
	private static final String LABEL_KEY_GAUGE_PROGRESS_PROPERTIES = "GAUGE_PROGRESS_PROPERTIES";
	private static final String LABEL_KEY_GAUGE_PROGRESS_LOADING_CREATE = "GAUGE_PROGRESS_LOADING_CREATE";
	private static final String LABEL_KEY_GAUGE_DISPLAY_PROGRESS = "GAUGE_PROGRESS_DISPLAY";
	
	private Hashtable m_atts;
	/**
	 * Source of device lists and ID-to-device lookups for the Create, Properties and Display
	 * actions.
	 */
	private PMTaskFrame m_task;
	private Device[] m_devices;
	/**
	 * Resource bundle for the localized gauge type names used in the gauge.invalid error.
	 */
	private ResourceBundle m_rb;
	/**
	 * Proxy queried by setPerfDevice and hasPerfDevice for performance device lists.
	 */
	private PSEJBProxy m_proxy;
	
	/**
	 * Builds no GaugeListBean; it only loads the bundle and proxy, which leaves m_task and
	 * m_devices null.
	 */
	public PMGaugeListPanel() throws ConsoleException
	{
		super();
		m_rb = (new PMPkg()).getBundle(Locale.getDefault());
		m_proxy = PMPanel.getProxy();
	}
	
	/**
	 * Hands the GaugeList resource and a GaugeListBean, built from the same attributes and
	 * devices, to the superclass.
	 */
	public PMGaugeListPanel(Device[] pmDevices, Hashtable atts,
			PMTaskFrame task) throws ConsoleException
	{
		super("com.ibm.storage.mdm.console.pm.auiml.GaugeList",
				"GaugeListPanel", new GaugeListBean(atts, pmDevices));
		m_atts = atts;
		m_task = task;
		m_devices = pmDevices;
		m_rb = (new PMPkg()).getBundle(Locale.getDefault());
		m_proxy = PMPanel.getProxy();
	}
	
	/**
	 * Initialize our bean
	 * 
	 * @exception ConsoleException
	 */
	public void initPanel() throws ConsoleException
	{
		final String CLSNAM = "initPanel(  )";
		Enter(CLSNAM);
		try
		{
			// Initialize our Super whatever that may be
			super.initPanel();
			
			// Listen for selections in the gauge table.
			m_utm.addTaskSelectionListener(this, "GaugeTable");
			((GaugeListBean) getBean()).setUser(getUserContext().getName());
			
		}
		catch (final PMConsoleException pmex)
		{
			// A PMConsoleException is shown to the user and initialization carries on to Exit;
			// other ConsoleExceptions are rethrown.
			Debug(CLSNAM, pmex);
			final ConsoleMsgBoxPanel p = pmex.getMsgBox(this);
			p.invoke();
		}
		catch (final ConsoleException ex)
		{
			Debug(CLSNAM, ex);
			throw (ex);
		}
		
		Exit(CLSNAM);
	}// initPanel
	
	/**
	 * This method is called when the info area portion of a Tree_Table_ctrl has
	 * been selected
	 * 
	 * @param TaskSelectionEvent
	 *            event
	 */
	public void selectionChanged(TaskSelectionEvent event)
	{
		// Stores the table selection into the bean before reading it back, so the check below sees
		// this event's selection.
		m_utm.storeElement("GaugeTable");
		int[] index = ((GaugeListBean) getBean()).getGaugeTableSelection();
		// The three selection-dependent buttons are enabled together when at least one row is
		// selected, and disabled together otherwise.
		if (index.length == 0)
		{
			m_utm.setEnabled("Display", false);
			m_utm.setEnabled("Delete", false);
			m_utm.setEnabled("Properties", false);
		}
		else
		{
			m_utm.setEnabled("Display", true);
			m_utm.setEnabled("Delete", true);
			m_utm.setEnabled("Properties", true);
		}
	}
	
	/**
	 * Handler for UTM actions.
	 * 
	 * @param event
	 *            Summary of this object with respect to the actions
	 */
	protected void utmActionHandler(TaskActionEvent event)
	{
		final String CLSNAM = "utmActionHandler( TaskActionEvent )";
		Enter(CLSNAM);
		if (event == null)
		{
			Exit(CLSNAM);
			return;
		}
		
		ConsoleProgressPanel progressPanel = null;
		String action = event.getActionCommand();
		String debugText = "event " + action;
		Debug(CLSNAM, debugText);
		MdmMultiPanel subPanel = null;
		UserTaskManager parentUtm = null;
		GaugeListBean parentBean = null;
		MdmPanelBean bean = null;
		String rsrcBundle = "";
		String rsrcName = "";
		Class panelClass = null;
		
		try
		{
			
			// A fresh proxy is fetched for each action and passed to the beans built below;
			// m_proxy is used only for the device checks.
			PSEJBProxy proxy = PMPanel.getProxy();
			
			// get refs from this panel
			parentUtm = super.getUtm();
			parentBean = (GaugeListBean) getBean();
			
			// Delete returns at once because it only opens a confirmation box; the work happens in
			// deleteCommitHandler when Yes is pressed.
			if (action.compareTo("Delete") == 0)
			{
				doDelete();
				Exit(CLSNAM);
				return;
			}
			else if (action.compareTo("Create") == 0)
			{
				progressPanel = ConsoleUtilities.showProgressPanel(this,
						"GAUGE_PROGRESS_LOADING_CREATE");
				rsrcBundle = "com.ibm.storage.mdm.console.pm.auiml.GaugeCreate";
				rsrcName = "GaugeCreatePanel";
				
				panelClass = PMGaugeCreatePanel.class;
				
				// createDevices is called twice, so the create bean receives two separate arrays;
				// a null first result is reported as CANT_COMMUNICATE_WITH_DIRECTOR and ends the
				// action.
				Device[] devs = m_task.createDevices();
				Device[] devsPerf = m_task.createDevices();
				if (devs == null)
				{
					ConsoleProgressPanel.closeProgressPanel(progressPanel);
					ConsoleException e = new ConsoleException(
							"CANT_COMMUNICATE_WITH_DIRECTOR");
					ConsoleMsgBoxPanel b = createMsgBox(e);
					b.invoke();
					Exit(CLSNAM);
					return;
				}
				
				GaugeCreateBean createBean = new GaugeCreateBean(devs, devsPerf,
						proxy);
				
				bean = createBean;
				
			}
			else if (action.compareTo("Properties") == 0)
			{
				progressPanel = ConsoleUtilities.showProgressPanel(this,
						"GAUGE_PROGRESS_PROPERTIES");
				rsrcBundle = "com.ibm.storage.mdm.console.pm.auiml.GaugeProperties";
				rsrcName = "GaugePropertiesPanel";
				
				panelClass = PMGaugeCreatePanel.class;
				
				// Properties edits the selected definition in a PMGaugeCreatePanel through
				// GaugePropertiesBean, which is a GaugeCreateBean.
				PMGaugeDefinBean gaugeDef = parentBean
						.getSelectedGaugeDefinBean();
				Device d = m_task.getDeviceByID(gaugeDef.getDeviceId());
				// Have to make sure our device has an associated PMDevice by
				// finding it in the list
				String sType = gaugeDef.getGaugeType();
				// Only the type string EXCEP counts as an exception gauge; any other value queries
				// the non-exception performance device list.
				boolean exceptionType = false;
				if (sType.equals("EXCEP"))
					exceptionType = true;
				// setPerfDevice also attaches the matching performance device bean to d, which
				// GaugePropertiesBean then receives; if nothing matches, the action aborts with
				// gauge.invalid.
				if (!setPerfDevice(d, exceptionType))
				{
					throwGaugeInvalidError(parentBean, gaugeDef);
				}
				
				GaugeCreateBean createBean = new GaugePropertiesBean(gaugeDef,
						d, proxy);
				bean = createBean;
			}
			else if (action.compareTo("Display") == 0)
			{
				progressPanel = ConsoleUtilities.showProgressPanel(this,
						"GAUGE_PROGRESS_DISPLAY");
				PMGaugeDefinBean gaugeDef = ((GaugeListBean) getBean())
						.getSelectedGaugeDefinBean();
				String sType = gaugeDef.getGaugeType();
				boolean exceptionType = false;
				if (sType.equals("EXCEP"))
					exceptionType = true;
				// Display only checks that the device is among the performance devices and
				// attaches nothing.
				if (!hasPerfDevice(exceptionType, gaugeDef))
				{
					throwGaugeInvalidError(parentBean, gaugeDef);
				}
				
				rsrcBundle = "com.ibm.storage.mdm.console.pm.auiml.GaugeDisplay";
				// Exception is checked first, then real time, otherwise the historical layout, in
				// the same order PMGaugeDisplayPanel uses for its caption.
				if (gaugeDef.getGaugeType().compareTo("EXCEP") == 0)
				{
					rsrcName = "GaugeDisplayPanelExcep";
				}
				else if (gaugeDef.isBRealTime())
				{
					rsrcName = "GaugeDisplayPanelReal";
				}
				else
				{
					rsrcName = "GaugeDisplayPanel";
				}
				
				panelClass = PMGaugeDisplayPanel.class;
				
				getBean().loadFromStore();
				bean = new GaugeDisplayBean(PMPanel.getProxy(), gaugeDef,
						m_task.getDeviceByID(gaugeDef.getDeviceId()));
			}
			
			// Display passes a custom element manager as a property so the SVG control can draw
			// from the display bean. The manager gets the panel afterwards because the panel does
			// not exist until getSubPanel returns.
			if (action.compareTo("Display") == 0)
			{
				ConsoleLog
						.logDebug(PMPkg.LOG_ID, this,
								"utmActionHandler", "getSubPanel with props");
				ElementManager elem = new CustomSVGClass(
						(GaugeDisplayBean) bean);
				Properties props = new Properties();
				props.put("CustomSVGControl.ELEMENTMANAGER", elem);
				subPanel = this.getSubPanel(rsrcBundle, rsrcName, action,
						panelClass, null, bean, props, false);
				((CustomSVGClass) elem)
						.setPanel((PMGaugeDisplayPanel) subPanel);
				((GaugeDisplayBean) bean).setUtm(subPanel.getUtm());
			}
			else
				subPanel = getSubPanel(rsrcBundle, rsrcName, action, panelClass,
						null, bean, false);
			
			// Create and Properties beans are given the new panel's UTM and listen for selection
			// in its GaugeTree, Metrics and Component controls.
			if (bean instanceof GaugeDisplayBean)
			{
				((GaugeDisplayBean) bean).setUtm(subPanel.getUtm());
			}
			else if (subPanel instanceof PMGaugeCreatePanel)
			{
				GaugeCreateBean b = (GaugeCreateBean) bean;
				UserTaskManager utm = subPanel.getUtm();
				b.setUtm(utm);
				utm.addTaskSelectionListener(b, "GaugeTree");
				utm.addTaskSelectionListener(b, "Metrics");
				utm.addTaskSelectionListener(b, "Component");
			}
			
			// The progress panel is closed before the sub-panel is shown, so it does not stay over
			// the new dialog.
			ConsoleProgressPanel.closeProgressPanel(progressPanel);
			// display the panel
			if (subPanel != null)
			{
				showSubPanel(subPanel, parentUtm);
				// Only Create, not Properties, checks whether the chosen performance type has
				// devices; if it has none, the dependent widgets are disabled and a message is
				// shown after the panel appears.
				if (subPanel instanceof PMGaugeCreatePanel
						&& !(bean instanceof GaugePropertiesBean))
				{
					PMGaugeCreatePanel panel = (PMGaugeCreatePanel) subPanel;
					GaugeCreateBean b = (GaugeCreateBean) bean;
					// if there are no devices for the performance type
					// selected, we will disable metrics and components
					// and provide the user with a message.
					if (b.m_noDevicesExist)
					{
						panel.enableDependentWidgets(false, true);
						panel.createMsgBox("gauges.create.no.devices.for.performance.type");
					}
				}
			}
		}
		catch (PMConsoleException exception)
		{
			// The exception is shown in a PMConsoleMsgBoxPanel; if that cannot be built, the
			// generic message box is used instead.
			Debug(CLSNAM, exception);
			ConsoleProgressPanel.closeProgressPanel(progressPanel);
			try
			{
				PMConsoleMsgBoxPanel panel = new PMConsoleMsgBoxPanel(
						new PMPkg(), exception, getUserContext(), getUtm());
				panel.invoke();
			}
			catch (ConsoleException e)
			{
				Debug(CLSNAM, e);
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
				ConsoleLog
						.logDebug(PMPkg.LOG_ID, this,
								"utmActionHandler", "Could not get UTM");
				ConsoleMsgBoxPanel mbox = createMsgBox(exception);
				mbox.invoke();
			}
		}
		catch (ConsoleException exception)
		{
			Debug(CLSNAM, exception);
			ConsoleProgressPanel.closeProgressPanel(progressPanel);
			ConsoleMsgBoxPanel mbox = createMsgBox(exception);
			mbox.invoke();
		}
		Exit(CLSNAM);
	}// utmActionHandler
	
	/**
	 * Fetches the performance devices for d's type and exception flag, and returns true on the
	 * first one whose ID equals d's, after storing it as d's PM device. It returns false when none
	 * matches, including for an empty list. SOAP failures become a PMConsoleException wrapping the
	 * cause; any other failure becomes CANT_PERFORM_ACTION.
	 */
	private boolean setPerfDevice(Device d, boolean isException)
			throws PMConsoleException
	{
		final String CLSNAM = "setPerfDevice( Device, PSEJBProxy )";
		Enter(CLSNAM);
		
		try
		{
			PMPerfDeviceBean perfDevices[] = m_proxy.getPerfDevices(d
					.getDeviceType(), isException);
			for (int i = 0; i < perfDevices.length; ++i)
			{
				if (perfDevices[i].getDeviceID().compareTo(d.getDeviceID()) == 0)
				{
					d.setPMDevice(perfDevices[i]);
					return true;
				}
			}
		}
		catch (SOAPException e)
		{
			Debug(CLSNAM, e);
			throw new PMConsoleException(e);
		}
		catch (Exception ex)
		{
			Debug(CLSNAM, ex);
			throw new PMConsoleException("CANT_PERFORM_ACTION", ex);
		}
		return false;
	}
	
	/**
	 * Does the same lookup as setPerfDevice, driven by the gauge definition's device type and ID,
	 * but only reports whether a match exists and changes nothing.
	 */
	private boolean hasPerfDevice(boolean isException,
			PMGaugeDefinBean gaugeBean) throws PMConsoleException
	{
		final String CLSNAM = "setPerfDevice( Device, PSEJBProxy )";
		Enter(CLSNAM);
		
		try
		{
			PMPerfDeviceBean perfDevices[] = m_proxy.getPerfDevices(gaugeBean
					.getDeviceType(), isException);
			for (int i = 0; i < perfDevices.length; ++i)
			{
				if (perfDevices[i].getDeviceID().compareTo(
						gaugeBean.getDeviceId()) == 0)
				{
					return true;
				}
			}
		}
		catch (SOAPException e)
		{
			Debug(CLSNAM, e);
			throw new PMConsoleException(e);
		}
		catch (Exception ex)
		{
			Debug(CLSNAM, ex);
			throw new PMConsoleException("CANT_PERFORM_ACTION", ex);
		}
		return false;
	}
	
	// Callback for canceling the deletion action
	private void deleteCancelHandler(ConsolePanelActionEvent event)
	{
		// Pressing No only logs, so the gauge and the table selection stay as they were.
		String m = "deleteCancelHandler";
		EnterExit(m);
		ConsoleLog.logExit(PMPkg.LOG_ID, this, m);
	}
	
	// Callback for acting on the deletion action
	private void deleteCommitHandler(ConsolePanelActionEvent event)
	{
		final String m = "deleteCommitHandler( ConsolePanelActionEvent )";
		Enter(m);
		
		ConsoleProgressPanel progressPanel = ConsoleUtilities
				.showProgressPanel(this, "GAUGE_PROGRESS_DELETE");
		try
		{
			// Deletes the selected gauge, then reloads the bean so the table lists only the
			// remaining gauges.
			UserTaskManager utm = super.getUtm();
			((GaugeListBean) getBean()).deleteGauge();
			
			// Update the UI
			getBean().loadFromStore();
			
			// The UI refresh and button reset happen only while the panel's UTM is invoked; the
			// empty selection matches the disabled buttons.
			if (utm.isInvoked())
			{
				utm.refreshAllElements();
				((GaugeListBean) getBean())
						.setGaugeTableSelection(new int[0]);
				utm.setEnabled("Display", false);
				utm.setEnabled("Delete", false);
				utm.setEnabled("Properties", false);
			}
		}
		catch (ConsoleException e)
		{
			Debug(m, e);
			ConsoleProgressPanel.closeProgressPanel(progressPanel);
			// A ConsoleException is shown with its own key and inserts in a box with a single
			// commit button; any other exception shows CANT_PERFORM_ACTION.
			ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo(
					"COMMIT_BUTTON", null));
			msgBox.invoke(e.getErrorKey(), e.getInserts());
		}
		catch (Exception ex)
		{
			Debug(m, ex);
			ConsoleProgressPanel.closeProgressPanel(progressPanel);
			showErrorMessage("CANT_PERFORM_ACTION");
		}
		finally
		{
			ConsoleProgressPanel.closeProgressPanel(progressPanel);
		}
		
		Exit(m);
	}// deleteCommitHandler
	
	/**
	 * Opens a Yes/No box showing DELETE_GAUGE_MESSAGE with the selected gauge name. Yes is routed
	 * to deleteCommitHandler and No to deleteCancelHandler, so this method returns before any
	 * deletion.
	 */
	private void doDelete()
	{
		final GaugeListBean bean = (GaugeListBean) getBean();
		String name = bean.getSelectedGaugeName();
		ButtonCmdInfo ok = new ButtonCmdInfo("YES_BUTTON",
				new ConsolePanelActionListener()
				{
					public void actionPerformed(ConsolePanelActionEvent event)
					{
						deleteCommitHandler(event);
					}
				});
		
		ButtonCmdInfo cancel = new ButtonCmdInfo("NO_BUTTON",
				new ConsolePanelActionListener()
				{
					public void actionPerformed(ConsolePanelActionEvent event)
					{
						deleteCancelHandler(event);
					}
				});
		
		ConsoleMsgBoxPanel msgBox = createMsgBox(ok, cancel);
		msgBox.invoke("DELETE_GAUGE_MESSAGE", new String[] { name });
	}// doDelete
	
	/**
	 * This method is used to throw a gauge invalid type error.
	 * 
	 * @param parentBean
	 */
	private void throwGaugeInvalidError(GaugeListBean parentBean,
			PMGaugeDefinBean gaugeBean) throws PMConsoleException
	{
		// Only PERF maps to the performance label; every other type, EXCEP included, uses the
		// exception label.
		String sType = gaugeBean.getGaugeType();
		String type = "";
		if (sType.equals("PERF"))
		{
			type = m_rb.getString("gauges.perf");
		}
		else
		// exception
		{
			type = m_rb.getString("gauges.excep");
		}
		String deviceName = parentBean
				.getDeviceName(gaugeBean.getDeviceId());
		// Never returns normally, so the caller's remaining steps are skipped; the error carries
		// the localized type name and the device name as inserts.
		throw new PMConsoleException("gauge.invalid", type, deviceName);
	}
	
}
