package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.syrerio.twg.libs.ServiceNode;

/**
 * Panel to edit data collection task information.
 */
public class CollectorPropertiesPanel extends PMCollectorCreatePanel
    implements PMConstants, TaskActionListener
{
  /**
   * Constructs the panel to edit data collection task information.  The
   * task information is used to prefill the panel according to existing
   * collection task definition properties.
   * 
   * @param taskInfo existing collection task properties
   * @param sn reference to ServiceNode to communicate with PMSN
   * @param deviceType device type of the device definition
   * @param allDeviceInfo allow retrieve all devices information
   */
  public CollectorPropertiesPanel(CollectorTaskInfo taskInfo,
      ServiceNode sn, String deviceType, String[][] allDeviceInfo)
  {
    // The superclass receives the ServiceNode, and this class keeps its own reference to it as
    // well.
    super(taskInfo, sn, deviceType, allDeviceInfo);
    m_sn = sn;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.mdm.console.cmn.MdmPanel#getFrameTitle()
   */
  public String getFrameTitle()
  {
    // The title is read from the package resource bundle in the user's locale, so the key must
    // exist there.
    return getPackage().getString(m_utm.getLocale(),
        "COLLECTOR_PROPERTIES_TITLE");
  }

  /* 
   * (non-Javadoc)
   * @see com.ibm.storage.mdm.console.pm.PMCollectorCreatePanel#initPanel()
   */
  
  public void initPanel() throws ConsoleException
  {
    String methodName = "initPanel(  )";
    // Entry trace; the matching exit trace below runs only when no TaskManagerException is thrown.
    E(true, methodName);
    
    try {
      MdmUserTaskManager utm = getUtm();
      // With no task manager the panel is left unconfigured and no error is raised.
      if (utm != null) {
        String label = getPackage().getString(utm.getLocale(),
            "COLLECTOR_PROPERTIES_LABEL");
        m_utm.setValue("PanelTitle", label);
        
        String title = getPackage().getString(utm.getLocale(),
            "COLLECTOR_PROPERTIES_TITLE");
        utm.setCaptionText(PANEL_DATA_GROUP, title);
        
        // This panel edits an existing task definition, so its name cannot be changed here.
        utm.setReadOnly("CollectorName", true);
        
        // Invoked only after the title, caption and read-only state are set, so the panel shows
        // with them applied.
        utm.invoke();
      }
    } catch (TaskManagerException e) {
      D(methodName, e);
      throw new ConsoleException("CANNOTDISPLAYPANEL_EXCEPTION");
    }
    
    E(false, methodName);

  }
  
  /* (non-Javadoc)
   * @see com.ibm.storage.mdm.console.cmn.MdmPanel#requestClose()
   */
  
  public void requestClose()
  {
    // Closing the frame is handled the same way as pressing Cancel.
    closePanelByCancel();
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.mdm.console.pm.PMCollectorCreatePanel#getOKProgressCaption()
   */
  protected String getOKProgressCaption()
  {
    // This is a resource key, not display text; it marks an update rather than a create.
    return "COLLECTOR_PROGRESS_UPDATING";
  }
  
  
  /**
   * ServiceNode which connects us to PMSN.
   */
  private ServiceNode m_sn = null;
}
