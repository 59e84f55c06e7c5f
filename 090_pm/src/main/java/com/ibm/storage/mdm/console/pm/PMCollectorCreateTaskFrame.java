/*
 * Chooses and builds the panel that opens the collector task. Work happens only when the
 * activating subtask is "CollectorTask". A mixed selection, reported as an empty device type,
 * shows an error box and returns false. DS device types go through AdvisorConfiguration and get an
 * authentication panel unless it is bypassed. Every other case creates the collector creation
 * panel directly. getPanel then hands the chosen panel to the caller.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;
import com.syrerio.twg.libs.ServiceNode;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class is the entry point for the collector creation panel.
 * 
 */
public class PMCollectorCreateTaskFrame extends PMTaskFrame {

  public Dimension getFrameSize() {
    // The frame is 600x400 whichever panel panelInit chose.
    return new java.awt.Dimension(600, 400);

  }

  /*
   * Launches the DS authentication panel or the collector creation panel.
   */
  public boolean panelInit() throws ConsoleException {
    boolean rc = true;
    // Called before any of the device queries below.
    super.init();

    // For any other subtask ID no panel is built, rc stays true and getPanel returns null.
    if (getTaskActivator().getSubtask().getID().equals("CollectorTask")) {
      String deviceType = getDeviceType();

      // Check if selected devices are of the same type
      if (deviceType.equals("")) {
        // getDeviceType returns "" when the selected devices are of different types, so no panel
        // is created.
        ConsoleMsgBoxPanel mb = createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
        mb.invoke("COLLECTOR_DEVICETYPE_DIFFERENT");
        rc = false;
      } else {

        if (PMUtilities.isDSDevice(deviceType)) {
          Device[] devices = getSelectedDevices();
          final AdvisorConfiguration conf =
              AdvisorConfiguration.initializationConfiguration();
          conf.setDevices(devices);
          // The bean receives only the devices the configuration marks for collection. The panel
          // gets the raw selection plus every DS device.
          DataCollectionAuthenticationBean bean =
              new DataCollectionAuthenticationBean(conf.getDevicesForCollection());
          if (!conf.bypassAuthentication()) {
            m_panel = new DataCollectionAuthenticationPanel(bean, deviceType);
            ((DataCollectionAuthenticationPanel) m_panel).setDevices(new ArrayList(Arrays
                .asList(devices)));
            ((DataCollectionAuthenticationPanel) m_panel)
                .setAllDevices(new ArrayList(Arrays
                    .asList(getAllDevicesForDSAuthentification())));
          } else {
            rc = launchDataCollectionPanel();
          }
        } else {
          rc = launchDataCollectionPanel();
        }
      }
    }
    return rc;
  }

  /**
   * Filters getAllDevices down to DS device types. A null device array yields an empty array. The
   * result is copied into an ESSDevice array, so each DS device must be an ESSDevice.
   */
  protected ESSDevice[] getAllDevicesForDSAuthentification() {
    String methodName = "getAllDevicesForDSAuthentification()";
    ConsoleLog.logEntry(PMPkg.LOG_ID, this, methodName);
    Device[] devices = getAllDevices();
    ArrayList dsDevices = new ArrayList();
    for (int i = 0; devices != null && i < devices.length;i++)
    	if (PMUtilities.isDSDevice(devices[i].getDeviceType()))
    		dsDevices.add(devices[i]);
    ConsoleLog.logExit(PMPkg.LOG_ID, this, methodName);
    return (ESSDevice[]) dsDevices.toArray(new ESSDevice[] {});
  }

  protected MdmPanel getPanel() {
    return m_panel;
  }

  /**
   * Any ConsoleException from building the panel is logged under "panelInit" and shown as
   * COMMON_INTERNAL_ERROR. The method then returns false and m_panel keeps its previous value.
   */
  private boolean launchDataCollectionPanel() {
    boolean rc = true;
    try {
      m_panel = new PMCollectorCreatePanel(getDeviceType(), getDeviceInfo(), getAllDeviceInfo());
    } catch (ConsoleException e) {
      ConsoleLog.logDebug(PMPkg.LOG_ID, this, "panelInit", e);
      ConsoleMsgBoxPanel mb = createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
      mb.invoke( "COMMON_INTERNAL_ERROR" );
      rc = false;
    }
    return rc;
  }

  private MdmPanel m_panel = null;

  private ServiceNode m_sn = null;

}
