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
import com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;
import com.ibm.ui.framework.ElementManager;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Panel for creating gauges and editing gauge properties
 */
public class PMGaugeCreatePanel extends PMMultiPanel implements PMConstants
{
  private static final String LABEL_KEY_GAUGE_PROPERTIES_PANEL_TITLE = "GAUGE_PROPERTIES_PANEL_TITLE";

  /**
   * AUIML label for the name of the gauge
   */
  private static final String AUIML_LABEL_GAUGE_NAME = "Name";

  /** ResourceBundle for localized resources. */
  protected ResourceBundle m_rb;

  /**
   * Constructor for creating a separate properties panel.
   */
  public PMGaugeCreatePanel()
  {
    super();

    m_rb = new PMPkg().getBundle(Locale.getDefault());

    ConsoleLog.logEntryExit(PMPkg.LOG_ID, this, "PMGaugeCreatePanel");

    // Runs after m_rb is loaded, so the resource bundle is in place when the parent panel class is
    // set.
    setParentPanelClass(this);
  }

  /**
   * Saves the gauge and refreshes the gauge list.
   */
  public boolean attemptCommit(TaskActionEvent event, boolean bSaveAs)
      throws PMConsoleException
  {
    final String methodName = "attemptCommit( TaskActionEvent )";

    Enter(methodName);
    GaugeCreateBean bean = (GaugeCreateBean) getBean();
    ConsoleProgressPanel progressPanel = null;
    try
    {
      // This panel is the one performing the action
      getCurrentUtm().storeAllElements();

      // Progress Indicator
      progressPanel = ConsoleUtilities.showProgressPanel(this,
          "GAUGE_PROGRESS_CREATE");

      // Pass on the updated UTM, for the error
      //	msg boxes
      bean.setUtm(getCurrentUtm());
      bean.saveToStore();

      ConsoleProgressPanel.closeProgressPanel(progressPanel);

      // refresh the main gauge list
      UserTaskManager parentUtm = getParentUtm();
      // Without a parent UTM, the parent panel's own UTM is used for the refresh.
      if (parentUtm == null)
      {
        parentUtm = getParentPanel().getUtm();
      }

      // The gauge list is reloaded only when the parent UTM is already invoked. Its first data
      // object has to be a PMPanelBean.
      if (parentUtm.isInvoked())
      {
        ((PMPanelBean) parentUtm.getDataObjects()[0]).loadFromStore();
        parentUtm.refreshElement("GaugeTable");
      }

      // A plain commit closes the panel; Save As keeps it open and shows the new name in the title
      // and Name field.
      if (!bSaveAs)
        closePanelByCommit();
      else
        updatePanelForNameChange();
    } catch (PMConsoleException pme)
    {
      Debug(methodName, pme);
      if (progressPanel != null)
        ConsoleProgressPanel.closeProgressPanel(progressPanel);
      throw pme;
    } catch (ConsoleException ce)
    {
      Debug(methodName, ce);
      if (progressPanel != null)
        ConsoleProgressPanel.closeProgressPanel(progressPanel);
      PMConsoleException pme = new PMConsoleException(ce);
      throw pme;
    } catch (IllegalUserDataException iude)
    {
      // Invalid user data is not an error: false is returned, the panel stays open and
      // utmCommitHandler skips displaying the gauge.
      Debug(methodName, iude);
      return false;
    } finally
    {
      // The progress panel is closed on every exit path, including the invalid-data return.
      if (progressPanel != null)
        ConsoleProgressPanel.closeProgressPanel(progressPanel);
    }
    Exit(methodName);
    return true;
  }

  /**
   * Task completed handler; called when the main "type" radio buttons complete an action. Upon
   * completion, a processing is kicked off to determine if the dependent widgets should be enabled.
   * @param tne Complete event.
   */
  public void taskCompleted(TaskNotifyCompleteEvent tne)
  {
    final String methodName = "taskCompleted( TaskNotifyCompleteEvent )";

    Enter(methodName);

    Debug(methodName, "event:" + tne.getValue());

    try
    {
      processTypeChanged();
    } catch (ConsoleException ce)
    {
      Debug(methodName, ce);
      ConsoleMsgBoxPanel cmb = createMsgBox(new ButtonCmdInfo(
          "COMMIT_BUTTON", null));
      cmb.invoke(ce.getErrorKey(), ce.getInserts());
    }
    Exit(methodName);
  }

  /**
   * Performs actions that need to be done when the radio button selection changes.
   * Reloads the devices and enables or disables the dependent widgets.
   * @throws ConsoleException
   */
  private void processTypeChanged() throws ConsoleException
  {
    // Widget values are stored first so the bean holds the Type selection just made.
    String methodName = "processTypeChanged";
    try
    {
      UserTaskManager typesUtm = getUtm();
      typesUtm.storeAllElements();

      GaugeCreateBean bean = (GaugeCreateBean) getBean();

      // True when the device list has at least one entry.
      boolean clearinghouse = bean.loadDevices(false);

      // Radio button for Type
      String[] rbval = typesUtm.getSelectedElementNames("Type");

      // Uses the first selected Type button. An empty selection throws here and is reported as
      // CANT_PERFORM_ACTION.
      boolean perfType = (rbval[0].compareTo("PERF") == 0);
      enableDependentWidgets(clearinghouse, perfType);

      // Refreshed after the enabled and shown states change so the panel displays them.
      typesUtm.refreshAllElements();

      // If we have no devices, we display a message.
      if (!clearinghouse)
      {
        if (perfType)
        {
          createMsgBox("gauges.create.no.devices.for.performance.type");
        } else
        {
          createMsgBox("gauges.create.no.devices.for.exception.type");
        }
      }
    } catch (ConsoleException ce)
    {
      Debug(methodName, ce);
      // Rethrow it!
      throw ce;
    } catch (Exception e)
    {
      // Anything other than a ConsoleException becomes the generic CANT_PERFORM_ACTION; the
      // original exception is only logged.
      Debug(methodName, e);
      throw new PMConsoleException("CANT_PERFORM_ACTION");
    }
  }

  /**
   * Commits the panel and displays the gauge if requested.
   * 
   * @param	event
   */
  public void utmCommitHandler(TaskActionEvent event)
  {
    try
    {
      // The gauge is displayed only when the save succeeded; a false result from invalid input
      // shows nothing.
      boolean bCreated = attemptCommit(event, false);
      if (bCreated)
      {
        displayGaugeIfRequested();
      }
    } catch (PMConsoleException pme)
    {
      // Attempt to generate and display the commit errors.
      ConsoleMsgBoxPanel cmb = pme.getMsgBox(this);
      cmb.invoke();
    }
  }

  /**
   * Shows the display panel for the new gauge if the user asked for it.
   * 
   * @exception PMConsoleException
   */
  protected void displayGaugeIfRequested() throws PMConsoleException
  {
    final String methodName = "displayGaugeIfRequested()";

    GaugeCreateBean bean = (GaugeCreateBean) getBean();

    MdmMultiPanel displayGaugePanel = null;
    ConsoleProgressPanel progressPanel = null;
    try
    {
      if (bean.displayGauge())
      {
        //
        // Progress panel
        progressPanel = ConsoleUtilities.showProgressPanel(this,
            "GAUGE_PROGRESS_DISPLAY");

        // Retrieve the GaugeDefinitionBean for the new gauge (let's only do
        //		this once)
        PMGaugeDefinBean gauge = bean.getGaugeDefiniton();

        // let's do a sub panel for the display gauge panel

        String file = "com.ibm.storage.mdm.console.pm.auiml.GaugeDisplay";
        String zone;
        // Exception gauges use the exception zone; other gauges use the real-time zone when
        // isBRealTime is set, else the standard zone.
        if (bean.isExceptionGauge())
        {
          zone = "GaugeDisplayPanelExcep";
        } else
        {
          if (gauge.isBRealTime())
          {
            zone = "GaugeDisplayPanelReal";
          } else
          {
            zone = "GaugeDisplayPanel";
          }
        }

        // The class is looked up once and cached in a static field shared by all instances.
        if (gaugeDisplayPanelClass == null)
        {
          gaugeDisplayPanelClass = classForName("com.ibm.storage.mdm.console.pm.PMGaugeDisplayPanel");
        }
        Class panelClass = gaugeDisplayPanelClass;

        GaugeDisplayBean gbean = new GaugeDisplayBean(PMPanel.getProxy(),
            gauge, bean.getCurrentDevice());

        PMGaugeListPanel parentPanel = (PMGaugeListPanel) getParentPanel();

        // create the custom element manager
        ElementManager objCustomSVGClass = new CustomSVGClass(gbean);

        // get and set the properties
        Properties props = new Properties();
        // The custom SVG element manager reaches the sub-panel through this property key.
        props.put("CustomSVGControl.ELEMENTMANAGER", objCustomSVGClass);

        displayGaugePanel = parentPanel.getSubPanel(file, zone, "Properties",
            panelClass, null, gbean, props, false);

        ((CustomSVGClass) objCustomSVGClass)
            .setPanel((PMGaugeDisplayPanel) displayGaugePanel);

        gbean.setUtm(displayGaugePanel.getUtm());

        if (displayGaugePanel != null)
        {
          parentPanel.showSubPanel(displayGaugePanel, parentPanel.getUtm());
        }

      }
    } catch (PMConsoleException pme)
    {
      Debug(methodName, pme);
      ConsoleProgressPanel.closeProgressPanel(progressPanel);
      throw pme;
    } catch (ConsoleException ce)
    {
      Debug(methodName, ce);
      ConsoleProgressPanel.closeProgressPanel(progressPanel);
      PMConsoleException pme = new PMConsoleException(ce);
      throw pme;
    } finally
    {
      ConsoleProgressPanel.closeProgressPanel(progressPanel);
    }
  }

  /**
   * Called before the UTM is invoked, and right after the bean is set into the element
   * manager. For a properties panel it disables the performance widgets of exception gauges
   * and sets the title; for a create panel it adds the listener for the type radio buttons.
   * @throws ConsoleException Thrown by called methods.
   */
  protected void updatePanelBeforeInvoke() throws ConsoleException
  {
    String methodName = "updatePanelBeforeInvoke( )";

    Enter(methodName);

    GaugeCreateBean crBean = (GaugeCreateBean) getBean();
    crBean.setUser(getUserContext().getName());
    UserTaskManager utm = getUtm();

    // The bean type decides the mode: a GaugePropertiesBean means a properties panel, any other
    // bean a create panel.
    if (crBean instanceof GaugePropertiesBean)
    {
      // Disable perf data fields.
      if (crBean.isExceptionGauge())
      {
        enablePerfDependentWidgets(false);
      }

      // Get the name, and set the title.
      updateTitleForGaugeProperties(((GaugePropertiesBean) crBean)
          .getGaugeName());
    } else
    {
      // Only create panels react to Type changes; each change reaches taskCompleted.
      utm.addTaskNotifyCompleteListener(this, "Type");
    }

    Exit(methodName);
  }

  /**
   * Handles the commit and the "Save As" actions.
   * @param event event
   */
  protected void utmActionHandler(TaskActionEvent event)
  {
    String methodName = "utmActionHandler( TaskActionEvent )";
    Enter(methodName);

    // Are we a commit
    if (event.getElementName().compareTo("COMMIT") == 0)
    {
      utmCommitHandler(event);
    }
    // Are we a save as?
    else if (event.getElementName().equals("SaveAs"))
    {
      // create and show new sub-panel

      String newFile = "com.ibm.storage.mdm.console.pm.auiml.GaugeNameChange";
      String newZone = "GaugeNameChangePanel";
      if (gaugeNameChangePanelClass == null)
      {
        gaugeNameChangePanelClass = classForName("com.ibm.storage.mdm.console.pm.GaugeNameChangePanel");
      }
      Class newPanelClass = gaugeNameChangePanelClass;
      GaugeNameChangeBean newBean = new GaugeNameChangeBean();
      MdmMultiPanel mmp = getSubPanel(newFile, newZone, "SaveAs",
          newPanelClass, null, newBean, true);

      GaugeNameChangePanel ngp = (GaugeNameChangePanel) mmp;

      ngp.setParentPanel(this);

      try
      {
        showSubPanel(mmp, getParentUtm());
      } catch (ConsoleException ce)
      {
        Debug(methodName, ce);
        ConsoleMsgBoxPanel cmp = ce.getMsgBox(this);
        if (!ConsoleUtilities.LN(cmp, "ConsoleMsgBoxPanel"))
        {
          cmp.invoke();
        }
      }
    }
    Exit(methodName);
  }

  /**
   * Updates the panel for a name change.  That is, the title, and the name.  This method
   * assumes that the panel bean has been updated with the name change.
   * @throws ConsoleException Thrown if the title cannot be set.
   */
  private void updatePanelForNameChange() throws ConsoleException
  {
    String methodName = "updatePanelForNameChange( )";

    Enter(methodName);

    // A Save As commit therefore needs a GaugePropertiesBean; any other bean fails this cast.
    GaugePropertiesBean propBean = (GaugePropertiesBean) getBean();
    String gaugeName = propBean.getGaugeName();
    // Copies the gauge name into the bean's name so the Name element refreshed below shows it.
    propBean.setName(gaugeName);

    // Set the title
    updateTitleForGaugeProperties(gaugeName);
    // Refresh the Name field
    getUtm().refreshElement(AUIML_LABEL_GAUGE_NAME);

    Exit(methodName);
  }

  /**
   * Updates the title of the panel.
   * @param gaugeName Name of the gauge shown in the title.
   * @throws ConsoleException Thrown if we cannot set the caption.  Could
   *                          only happen when specifying a bad key.
   */
  private void updateTitleForGaugeProperties(String gaugeName)
      throws ConsoleException
  {
    UserTaskManager utm = getUtm();
    Locale l = getUserContext().getLocale();
    // A null name is inserted into the title as an empty string.
    String gName = (gaugeName != null) ? gaugeName : "";

    utm.setCaptionText("GaugePropertiesPanel",
        m_pkg.getString(l, LABEL_KEY_GAUGE_PROPERTIES_PANEL_TITLE,
            new String[]
            { gName }));

    // Save As is shown whenever the properties title is set, so only on properties panels.
    utm.setShown("SaveAs", true);
  }

  /**
   * Sets the enabled property of the Gauge Tree, Gauge Metrics and Components lists, appropriately.
   * The data radio buttons are set to the default or the exception selection accordingly.
   * @param bEnable boolean Whether to enable.
   */
  public void enablePerfDependentWidgets(boolean bEnable)
  {
    UserTaskManager typesUtm = getCurrentUtm();

    typesUtm.setEnabled("GaugeTree", bEnable);
    typesUtm.setEnabled("Metrics", bEnable);
    typesUtm.setEnabled("Component", bEnable);

    // Disabling selects RadioButton2 and then disables RadioButton1, so a disabled panel never
    // keeps RadioButton1 selected.
    if (bEnable)
    {
      ((GaugeCreateBean) getBean())
          .setDataRadioGroupSelection(new String[]
          { "RadioButton1" });
    } else
    {
      ((GaugeCreateBean) getBean())
          .setDataRadioGroupSelection(new String[]
          { "RadioButton2" });
    }

    typesUtm.setEnabled("RadioButton1", bEnable);
    typesUtm.setEnabled("PointsLabel", bEnable);

    // Hide the time field for Exception Data
    typesUtm.setShown("TimeEnd", bEnable);
    typesUtm.setShown("TimeStart", bEnable);
    typesUtm.setShown("RangeLabel", bEnable);
    typesUtm.setShown("ExplanationLabel", bEnable);
  }

  /**
   * Changes the enabled state of all device-specific aspects of the panel.
   * @param bEnable Whether to enable.
   */
  public void enableDeviceDependentWidgets(boolean bEnable)
  {
    UserTaskManager typesUtm = getCurrentUtm();

    typesUtm.setEnabled("Device", bEnable);
    // COMMIT follows the device state, so a gauge cannot be saved while no device is listed.
    typesUtm.setEnabled("COMMIT", bEnable);

    typesUtm.setEnabled("RadioButton2", bEnable);

    typesUtm.setEnabled("DatesLabel", bEnable);

    typesUtm.setEnabled("Name", bEnable);

    typesUtm.setEnabled("Description", bEnable);

    typesUtm.setEnabled("DisplayGaugeGroup", bEnable);
  }

  /**
   * Central processor for the enabling and disabling of appropriate UI widgets. This method
   * is called when the type radio buttons are changed.
   * @param bClearinghouse Whether or not the devices list has any items in it.
   * @param bPerfType Whether it's a performance gauge rbutton that is selected.
   */
  public void enableDependentWidgets(boolean bClearinghouse, boolean bPerfType)
  {
    enableDeviceDependentWidgets(bClearinghouse);
    // Performance widgets are on only with devices and a performance type: (true, true) enables
    // them, while (false, true) or (true, false) disables them.
    enablePerfDependentWidgets(bClearinghouse && bPerfType);
  }

  /**
   * Displays the specified message, and has an OK button which sets the default selected
   * Type (radio) button to the other type.
   * @param key String LocalizationKey for the message box's message.
   */
  public void createMsgBox(String key)
  {
    ButtonCmdInfo ok = new ButtonCmdInfo("COMMIT_BUTTON",
        new ConsolePanelActionListener() {
          public void actionPerformed(ConsolePanelActionEvent event)
          {
            changeType();
          }
        });
    ConsoleMsgBoxPanel cmb = createMsgBox(ok);
    cmb.invoke(key);
  }

  /**
   * Sets the Type radio button to the other value and calls to
   * process the change.
   */
  protected void changeType()
  {
    String methodName = "changeType";
    try
    {
      GaugeCreateBean bean = (GaugeCreateBean) getBean();
      // Switches to the opposite type, using the label from m_rb (default locale). The Type
      // element is refreshed before the change is processed again.
      if (bean.m_isExceptionDevice)
      {
        bean.setType(m_rb.getString("gauges.type.PERF"));
      }
      else
      {
        bean.setType(m_rb.getString("gauges.type.EXCEP"));
      }

      getUtm().refreshElement("Type");
      processTypeChanged();
    } catch (ConsoleException ce)
    {
      Debug(methodName, ce);
      ConsoleMsgBoxPanel cmb = createMsgBox(new ButtonCmdInfo(
          "COMMIT_BUTTON", null));
      cmb.invoke(ce.getErrorKey(), ce.getInserts());
    }
  }

  /** Class variable for the GaugeNameChangePanel class. */
  static Class gaugeNameChangePanelClass;
  /** Class variable for the PMGaugeDisplayPanel class. */
  static Class gaugeDisplayPanelClass;

  /**
   * Returns the class associated with the specified name. Will create a
   * noclassdeffounderror if the class name cannot be found.
   * @param className
   * @return Class
   * @throws NoClassDefFoundError
   */
  static Class classForName(String className)
  {
    Class myClass;
    try
    {
      // A missing class becomes NoClassDefFoundError, an Error, so callers have no checked
      // exception to handle.
      myClass = Class.forName(className);
    } catch (ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }

    return myClass;
  }
}
