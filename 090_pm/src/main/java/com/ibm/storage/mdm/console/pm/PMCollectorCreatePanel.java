package com.ibm.storage.mdm.console.pm;

import com.ibm.aui.UserContext;
import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.storage.mdm.console.dm.DMConsoleException;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.syrerio.twg.engine.TWGConsoleServiceNode;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;

import org.apache.soap.SOAPException;

/**
 * This class is the entry point for collector creation panel.
 * 
 */
public class PMCollectorCreatePanel extends PMPanel implements TaskSelectionListener,
    TaskActionListener, PMConstants {

  /**
   * the main panel bean
   */
  protected CollectorCreateBean m_bean = null;

  /**
   * The name of the Auiml file that defines the Collector Create panel
   */
  private String PANEL_AUIML = null;

  /**
   * The Group id that must match the auiml file that defines the Collector Create Panel
   */
  public String PANEL_DATA_GROUP = null;

  private String m_deviceType = null;

  /**
   * Constructor.
   * 
   * @param taskInfo
   *          The collector task info
   * @param sn
   *          The service node
   * @param deviceType_
   *          The device type
   * @param allDeviceInfo
   *          Info of all devices
   */
  public PMCollectorCreatePanel(CollectorTaskInfo taskInfo, ServiceNode sn, String deviceType_,
      String[][] allDeviceInfo) {
    // deviceType_ must be non-null and one of ESS, SVC, SFS, DS8000 or DS6000. Any other value
    // leaves d null, and the panel-name lookup below fails.
    Device d = null;
    m_deviceType = deviceType_;

    if (m_bean == null) {
      if (deviceType_.equals("ESS")) {
        d = new ESSDevice();
        m_bean = new CollectorCreateESSBean(taskInfo, sn, allDeviceInfo);
      } else if (deviceType_.equals("SVC")) {
        d = new SVCDevice();
        m_bean = new CollectorCreateSVCBean(taskInfo, sn, allDeviceInfo);
      } else if (deviceType_.equals("SFS")) {
        d = new SFSDevice();
        m_bean = new CollectorCreateSFSBean(taskInfo, sn, allDeviceInfo);
      } else if (deviceType_.equals("DS8000")) {
        d = new DS8000Device();
        m_bean = new CollectorCreateDSBean(taskInfo, sn, allDeviceInfo);
      } else if (deviceType_.equals("DS6000")) {
        d = new DS6000Device();
        m_bean = new CollectorCreateDSBean(taskInfo, sn, allDeviceInfo);
      }
    }

    // Set up panel names
    String[] panelNames = d.getCollectorPanelName();
    // Element 0 is the auiml file and element 1 is the data group. Both must be set before getUtm,
    // which passes them to the task manager.
    PANEL_AUIML = panelNames[0];
    PANEL_DATA_GROUP = panelNames[1];


  }

  /**
   * Constructor.
   * 
   * @param deviceType_
   *          The device type
   * @param deviceInfo
   *          Info of the selected devices
   * @param allDeviceInfo
   *          Info of all devices
   * @throws DMConsoleException
   */
  public PMCollectorCreatePanel(String deviceType_, String[][] deviceInfo,
      String[][] allDeviceInfo) throws DMConsoleException {

    Device d = null;
    m_deviceType = deviceType_;
    try {
      // A closed service node is logged and rethrown as DMConsoleException with
      // COMMON_INTERNAL_ERROR.
      TWGConsoleServiceNode sn = TWGConsoleServiceNode.getConsoleServiceNode();
      if (m_bean == null) {
        if (deviceType_.equals("ESS")) {
          d = new ESSDevice();
          // Unlike the other constructor, the bean here is built from the service node, the device
          // and the selected device info.
          m_bean = new CollectorCreateESSBean(sn, d, deviceInfo, allDeviceInfo);
        } else if (deviceType_.equals("SVC")) {
          d = new SVCDevice();
          m_bean = new CollectorCreateSVCBean(sn, d, deviceInfo, allDeviceInfo);
        } else if (deviceType_.equals("SFS")) {
          d = new SFSDevice();
          m_bean = new CollectorCreateSFSBean(sn, d, deviceInfo, allDeviceInfo);
        } else if (deviceType_.equals("DS8000")) {
          d = new DS8000Device();
          m_bean = new CollectorCreateDSBean(sn, d, deviceInfo, allDeviceInfo);
        } else if (deviceType_.equals("DS6000")) {
          d = new DS6000Device();
          m_bean = new CollectorCreateDSBean(sn, d, deviceInfo, allDeviceInfo);
        }
      }
      // Set up panel names
      String[] panelNames = d.getCollectorPanelName();
      PANEL_AUIML = panelNames[0];
      PANEL_DATA_GROUP = panelNames[1];

    } catch (ServiceNodeClosedException ex) {
      ConsoleLog.logDebug(PMPkg.LOG_ID, this, "PMCollectorCreatePanel", ex);
      throw new DMConsoleException("COMMON_INTERNAL_ERROR", ex);
    }

  }

  /**
   * Returns the icon for the top left corner of the frame
   * 
   * @return The name for the icon
   */
  public String getFrameIcon() {
    String title = "";
    try {
      // If the task manager cannot be built, the failure is only logged and the icon is an empty
      // string.
      title = getUtm().getCaptionImageSrc(PANEL_DATA_GROUP);
    } catch (ConsoleException e) {
      ConsoleLog.logDebug(PMPkg.LOG_ID, this, "getFrameIcon", e);
    } // end try{} catch() {}
    return title;

  }


  /**
   * Returns the text for the title of the frame
   * 
   * @return The title for the frame
   */
  public String getFrameTitle() {
    String title = "";
    try {
      // If the task manager cannot be built, the failure is only logged and the title is an empty
      // string.
      title = getUtm().getCaptionText(PANEL_DATA_GROUP);
    } catch (ConsoleException e) {
      ConsoleLog.logDebug(PMPkg.LOG_ID, this, "getFrameTitle", e);
    } // end try{} catch() {}
    return title;

  }


  /**
   * Retrieves the user task manager for this panel. If the task manager is <code>null</code>, it
   * creates one. Additionally, it initializes the task manager with the auiml and registers event
   * listener with the appropriate tasks.
   * 
   * @return The user task manager.
   */
  public MdmUserTaskManager getUtm() throws ConsoleException {
    String strMethodName = "getUtm( )";
    E(true, strMethodName);

    try {
      // The manager is built once and reused. Listeners are registered only at creation, so
      // repeated calls never register them twice.
      if (m_utm == null) {
        UserContext context = getUserContext();
        m_utm =
            new MdmUserTaskManager(PANEL_AUIML, PANEL_DATA_GROUP, new DataBean[] { m_bean }, context
                .getLocale(), context);
        // Selection events are taken only from DeviceTable. They drive the Remove button in
        // selectionChanged.
        m_utm.addTaskSelectionListener(this, "DeviceTable");
        m_utm.addTaskActionListener(this);
      }
    } catch (TaskManagerException e) {
      D(strMethodName, e);
      throw new ConsoleException("CANNOTDISPLAYPANEL_EXCEPTION");

    }

    E(false, strMethodName);
    return m_utm;
  }

  /**
   * This method is called when any of the buttons in the panel are activated.
   * 
   * @param e
   *          The <code>TaskActionEvent</code> that has the element name of the activator
   *          component
   */
  public void actionPerformed(TaskActionEvent e) {
    String strMethodName = "actionPerformed( TaskActionEvent )";
    E(true, strMethodName);

    String elementName;
    ConsoleProgressPanel pp = null;
    elementName = e.getElementName();

    if (elementName.equals("RemoveButton")) {

      // After removal the table is redrawn and Remove is disabled until a later selection event
      // enables it again.
      m_bean.handleRemove();
      m_utm.refreshElement("DeviceTable");
      m_utm.setEnabled("RemoveButton", false);

    }
    else if (elementName.equals("AddButton")) {
      try {
        // The add frame works on this panel's own bean and task manager.
        new CollectorAddTaskFrame(m_bean, m_utm);
      } catch (ConsoleException ex) {
        D(strMethodName, ex);
        ConsoleMsgBoxPanel box = ex.getMsgBox(this);
        box.invoke();

      }
    }
    else if (elementName.equals("OkButton")) {

      // The progress panel is shown before validation, so each early return below closes it
      // itself.
      pp = ConsoleUtilities.showProgressPanel(this, getOKProgressCaption());

      // Store the user input, validate it and save the collector
      try {
        // The UI values are copied into the bean first, because the checks below read them from
        // the bean.
        m_utm.storeElement("CollectorName");
        m_utm.storeElement("CollectorDescription");
        m_utm.storeElement("CollectorSampleFrequency");
        m_utm.storeElement("DeviceTable");
        m_utm.storeElement("CollectorDuration");
        // The minutes field is stored only for DS devices.
        if (m_bean.isDSDevice()) {
          m_utm.storeElement("CollectorDurationMinutes");
        }

        // Checking for valid frequency and duration
        double totalDurationInMin = m_bean.getTotalDuration() * 60.0;

        // A zero duration is rejected here. This also keeps the ratio check below from dividing by
        // zero.
        if (totalDurationInMin == 0) {
          ConsoleException ex = new ConsoleException("DURATION_IS_ZERO");
          ConsoleProgressPanel.closeProgressPanel(pp);
          ex.getMsgBox(this).invoke();
          return;
        }

        // The sample frequency is parsed as a whole number of minutes.
        int freqInMin = (Integer.parseInt(m_bean.getCollectorSampleFrequency()));

        // the sampling frequency may be at most half of the duration
        double maxDurationForFreqInMin = (1.0 / 2.0);

        // Int divided by double gives a double ratio. With 120 minutes, a frequency of 60 gives
        // 0.5 and passes, but 61 gives about 0.508 and is rejected.
        if (freqInMin / totalDurationInMin > maxDurationForFreqInMin) // check sampling frequency
          // against duration
        {
          ConsoleProgressPanel.closeProgressPanel(pp);
          ConsoleException ex = new ConsoleException("FREQUENCY_EXCEEDS_HALF_OF_DURATION");
          ex.getMsgBox(this).invoke();
          return;
        }

        try {
          // Throw exception if too many devices have been selected
          int maxDevices = PMPanel.getProxy().getMaxDevicesForColl(m_deviceType);
          // The device limit depends on the device type. Selecting more rows than it allows stops
          // the save before anything is stored.
          if (maxDevices < m_bean.getDeviceTableRowCount()) {
            throw new ConsoleException("EXCEEDSMAXALLOWED_EXCEPTION");
          }

          // The panel closes only if the save did not throw. On failure it stays open behind the
          // message box.
          m_bean.saveToStore();
          closePanelByCommit();
        } catch (ConsoleException ex) {
          D(strMethodName, ex);

          ConsoleProgressPanel.closeProgressPanel(pp);
          ConsoleMsgBoxPanel mb = this.createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
          mb.invoke(ex.getErrorKey(), ex.getInserts());
        } catch (org.apache.soap.SOAPException ex) {
          D(strMethodName, ex);
          ConsoleProgressPanel.closeProgressPanel(pp);
          PMConsoleException excp = new PMConsoleException(ex);
          ConsoleMsgBoxPanel mb = excp.getMsgBox(this);
          mb.invoke();
        } catch (Exception ex) {
          D(strMethodName, ex);
          ConsoleProgressPanel.closeProgressPanel(pp);
          PMConsoleException excp = new PMConsoleException("COMMON_INTERNAL_ERROR");
          ConsoleMsgBoxPanel mb = excp.getMsgBox(this);
          mb.invoke();
        } finally {
          // This also closes the progress panel on the success path, where no catch block ran.
          ConsoleProgressPanel.closeProgressPanel(pp);
        }
      } catch (IllegalUserDataException ex) {
        D(strMethodName, ex);

        // Invalid user data is only logged, and the panel stays open for correction.
        ConsoleProgressPanel.closeProgressPanel(pp);
        ConsoleLog.logDebug(PMPkg.LOG_ID, this, "actionPerformed", ex);
      }
    }
    else if (elementName.equals("CancelButton")) {
      closePanelByCancel();
    }

    E(false, strMethodName);
  }

  /**
   * Initializes the panel by creating and invoking the user task manager.
   */
  public void initPanel() throws ConsoleException {

    String strMethodName = "initPanel( )";
    E(true, strMethodName);

    try {
      // getUtm builds the manager and sets m_utm, which invoke then uses.
      this.getUtm();
      m_utm.invoke();
    } catch (TaskManagerException e) {

      D(strMethodName, e);

      throw new ConsoleException("CANNOTDISPLAYPANEL_EXCEPTION");

    }

    E(false, strMethodName);
  }


  public void requestClose() {
    closePanelByCancel();
  }

  /**
   * This method handles a selection change event in the device table. For non DS devices the
   * Remove button is enabled only while rows are selected.
   * 
   * @param e
   *          The <code>TaskSelectionEvent</code> with the selection info
   */
  public void selectionChanged(TaskSelectionEvent e) {

    // The table is stored first so the selection read next matches what is on screen.
    m_utm.storeElement("DeviceTable"); // store user's input values
    int[] indice = m_bean.getDeviceTableSelection();

    // only enable it for non DS devices

    if (!m_bean.isDSDevice()) {
      boolean enable = false;
      if (indice.length != 0) {
        enable = true;
      }
      m_utm.setEnabled("RemoveButton", enable);
    }
  }

  // This method returns the string key for the progress message when the OK
  // button is clicked
  protected String getOKProgressCaption() {
    // This caption key is shown in the progress panel when OK is pressed.
    return "COLLECTOR_PROGRESS_CREATING";
  }


}
