/*
 * Builds the Express Configuration wizard, whose volume creation step holds a different set of
 * sub-steps depending on which volume type the model reports as selected. create() adds the fixed
 * top-level steps. When the model has an ESS ID, it also builds every sub-step object by
 * reflection in instantiateDynamicSteps() and then calls one of the activate*Steps() methods to
 * fill the volume creation step. Open-system and iSeries choices add the host-definition sub-steps
 * through activateHostSteps(); zSeries removes them through deactivateHostSteps(). On completion,
 * finish() starts a long-running task that creates the logical resources, and commandPerformed()
 * closes the task or shows errors.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class ExpressConfigWizard extends EssWizardPage {
  /**
   * Fully qualified class names used for two purposes: instantiateDynamicSteps() loads step
   * classes from them with Class.forName, and addStep()/findStep() use them as step identifiers,
   * so each must match an existing class name.
   */
  protected final static String INTRODUCTION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardIntroductionStep";
  protected final static String VOLUME_CREATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardVolumeCreationStep";
  protected final static String OPEN_SYSTEM_VOLUMES_CREATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardOpenSysVolCreationStep";
  protected final static String I_SERIES_VOLUMES_CREATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardISeriesVolCreationStep";
  protected final static String Z_SERIES_VOLUMES_CREATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardZSeriesVolCreationStep";
  protected final static String LCU_SSID_CREATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardLCUSSIDCreationStep";
  protected final static String VOLUME_NAMING_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardSetVolumeNameStep";
  protected final static String GROUP_VOLUMES_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardGroupVolumesStep";
  protected final static String DEFINE_HOST_TYPE_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardDefineHostTypeStep";
  protected final static String DEFINE_PORTS_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardDefinePortsStep";
  protected final static String DEFINE_PORT_NAMES_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardDefinePortNamesStep";
  protected final static String ASSIGN_HOST_TO_VOLUME_GROUP_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardAssignHostToVolGrpStep";
  protected final static String VERIFICATION_STEP = "com.ibm.storage.console.ess.cfg.expressconfig.ExpressConfigWizardVerificationStep";

  /**
   * Returns null, so this wizard supplies no context for favorites.
   */
  public Hashtable getContextForFavorites() {
    return null;
  }

  /**
   * Stored by activateISeriesFBVolumesSteps() and read back through getHostTypeStepIdx(); it stays
   * -1 until that method runs.
   */
  public void setHostTypeStepIdx(int inIndex) {
    this.hostTypeStepIdx = inIndex;
  } // setHostTypeStepIdx(int)

  /**
   * This method returns the index of the define host type step in the wizard
   * step list.
   * 
   * @return Step index
   */
  public int getHostTypeStepIdx() {
    return this.hostTypeStepIdx;
  } // getHostTypeStepIdx()

  /**
   * The cast assumes the page's model was created as an ExpressConfigModel; any other model type
   * fails here with a ClassCastException.
   */
  public ExpressConfigModel getModel() {
    return (ExpressConfigModel) m_model;
  } // getModel()

  /**
   * Appends the five host sub-steps to the volume creation step: group volumes, host type, ports,
   * port names, then assign host to volume group; the order in which they are added is the order
   * the user sees them.
   */
  public void activateHostSteps() throws ConsoleException {
    LogUtilities.logEntry(this, "activateHostSteps()", "");

    // The host-type step serves as a marker for the whole group: if it is already present as a
    // top-level step or as a sub-step, nothing is added, so repeated calls never add the group
    // twice.
    if (getWizard().indexOfStep(defineHostTypeStep) < 0) {
      WWizardStep volCreationStep = findStep(VOLUME_CREATION_STEP);

      if (volCreationStep.indexOfSubStep(defineHostTypeStep) < 0) {
        volCreationStep.addSubStep(groupVolumesStep);
        volCreationStep.addSubStep(defineHostTypeStep);
        volCreationStep.addSubStep(definePortsStep);
        volCreationStep.addSubStep(defineHostPortNames);
        volCreationStep.addSubStep(assignHostToVolGrpStep);
      }
    }

    LogUtilities.logExit(this, "activateHostSteps()", "");
  } // activateHostSteps()

  /**
   * Rebuilds the volume creation sub-steps for iSeries volumes: it clears them, adds iSeries
   * volume creation and volume naming, records the host-type index, then adds the host steps.
   */
  public void activateISeriesFBVolumesSteps() throws ConsoleException {
    LogUtilities.logEntry(this, "activateISeriesFBVolumesSteps", "");

    WWizardStep volCreationStep = findStep(VOLUME_CREATION_STEP);

    // Sub-steps are removed one at a time from the front until none remain, which discards any
    // sub-steps left over from an earlier volume-type selection.
    while (volCreationStep.hasSubSteps()) {
      volCreationStep.removeSubStepAt(0);
    } // while

    volCreationStep.addSubStep(iSeriesVolCreationStep);
    volCreationStep.addSubStep(volumeNamingStep);

    // The index comes from groupVolumesStep's position in the wizard plus one, and it is computed
    // before activateHostSteps() runs; for example, a position of 3 stores 4.
    setHostTypeStepIdx(getWizard().indexOfStep(groupVolumesStep) + 1);

    activateHostSteps();
    LogUtilities.logExit(this, "activateISeriesFBVolumesSteps", "");
  } // activateISeriesFBVolumesSteps()

  /**
   * Same rebuild as the iSeries path, but with the open-system creation step and without recording
   * a host-type index.
   */
  public void activateOpenSystemVolumesSteps() throws ConsoleException {
    LogUtilities.logEntry(this, "activateOpenSystemVolumesSteps", "");

    WWizardStep volCreationStep = findStep(VOLUME_CREATION_STEP);

    while (volCreationStep.hasSubSteps()) {
      volCreationStep.removeSubStepAt(0);
    } // while

    volCreationStep.addSubStep(openSysVolCreationStep);
    volCreationStep.addSubStep(volumeNamingStep);

    activateHostSteps();
    LogUtilities.logExit(this, "activateOpenSystemVolumesSteps", "");
  } // activateOpenSystemVolumesSteps()

  /**
   * The zSeries path is the only one with the LCU/SSID step and the only one that leaves out the
   * host-definition sub-steps.
   */
  public void activateZSeriesCKDVolumesSteps() throws ConsoleException {
    LogUtilities.logEntry(this, "activateZSeriesCKDVolumesSteps", "");

    WWizardStep volCreationStep = findStep(VOLUME_CREATION_STEP);

    while (volCreationStep.hasSubSteps()) {
      volCreationStep.removeSubStepAt(0);
    } // while

    // Called after the clear, so the host sub-steps are guaranteed to be absent before the zSeries
    // steps are added.
    deactivateHostSteps();

    volCreationStep.addSubStep(zSeriesVolCreationStep);
    volCreationStep.addSubStep(lcuSsidCreationStep);
    volCreationStep.addSubStep(volumeNamingStep);

    LogUtilities.logExit(this, "activateZSeriesCKDVolumesSteps", "");
  } // activateZSeriesCKDVolumesSteps()

  /**
   * Routes wizard commands: completion runs finish(), cancellation closes the task, and every
   * other command goes to the superclass handler.
   */
  public void commandPerformed(CommandEvent ce) {
    LogUtilities.logEntry(this, "commandPerformed", "(ce)");
    String action = ce.getCommandName();

    // A command with a null name is ignored, apart from the entry and exit logging.
    if (action != null) {
      if (action.equals("wizardCompleted")) {
        try {
          // The task is closed only when finish() returns true, that is, when no ESS ID was set;
          // with an ESS ID, finish() returns false and the page stays open while the long-running
          // task is started.
          if (this.finish(ce)) {
            setDirty(ce.getTriggerContext());
            closeTask(ce);
          }
        } catch (ConsoleException cex) {
          // Errors from finish() are shown as page messages instead of being thrown, so the wizard
          // stays open and the user can correct the input.
          addMessage(cex);
        } catch (MultipleConsoleExceptions mce) {
          addMessage(mce);
        }
      }
      else {
        if (action.equals("wizardCanceled")) {
          closeTask(ce);
        }
        else {
          super.commandPerformed(ce);
        }
      }
    }

    LogUtilities.logExit(this, "commandPerformed", "(ce)");
  }

  /**
   * Builds the wizard and returns it. The volume creation step is always present; the sub-steps
   * and the verification step are added only when the model has an ESS ID.
   */
  public WContainer create() throws ConsoleException {
    LogUtilities.logEntry(this, "create", "()");
    initWizard(18);
    addStep(VOLUME_CREATION_STEP);

    if (getModel().getEssID() != null) {
      instantiateDynamicSteps();

      // 0 = open system, 1 = iSeries, 2 = zSeries volume type
      switch (getModel().getVolumeTypeListModel().getSelectedVolumeType()) {
        // 0 selects open-system volumes; the model's defineHost flag is then set to true so the
        // host steps are used.
        case 0:
          activateOpenSystemVolumesSteps();
          getModel().setDefineHost(true);
          break;

        case 1:
          activateISeriesFBVolumesSteps();
          getModel().setDefineHost(true);
          break;

        // zSeries (CKD) volumes have no host definition, so defineHost is set to false to match
        // the missing host sub-steps.
        case 2:
          activateZSeriesCKDVolumesSteps();
          getModel().setDefineHost(false);
          break;

        // Any other value adds no sub-steps, leaving the volume creation step with none.
        default:
          break;
      }

      // The verification step is added after the switch, so it always follows the volume creation
      // step.
      addStep(VERIFICATION_STEP);
    }
    // The wizard always opens on its first step, whichever steps were added.
    getWizard().setCurrentStepIndex(0);

    LogUtilities.logExit(this, "create", "()");
    return getWizard();
  }

  /**
   * Removes the five host sub-steps, but only when the host-type step is found among the
   * sub-steps; otherwise it does nothing.
   */
  public void deactivateHostSteps() throws ConsoleException {
    LogUtilities.logEntry(this, "deactivateHostSteps()", "");
    WWizardStep volCreationStep = findStep(VOLUME_CREATION_STEP);

    if (volCreationStep.indexOfSubStep(defineHostTypeStep) >= 0) {
      volCreationStep.removeSubStep(groupVolumesStep);
      volCreationStep.removeSubStep(defineHostTypeStep);
      volCreationStep.removeSubStep(definePortsStep);
      volCreationStep.removeSubStep(defineHostPortNames);
      volCreationStep.removeSubStep(assignHostToVolGrpStep);
    }

    LogUtilities.logExit(this, "deactivateHostSteps()", "");
  } // deactivateHostSteps()

  /**
   * Returns true only when no ESS ID is set; otherwise it launches the logical-resource creation
   * task and returns false. In both cases the page is marked dirty.
   */
  public boolean finish(CommandEvent ce) throws ConsoleException,
      MultipleConsoleExceptions {
    LogUtilities.logEntry(this, "finish(CommandEvent)", "");

    boolean success = false;
    if (getModel().getEssID() != null) {
      Hashtable params = new Hashtable();

      // The task gets an empty parameter table; its name identifies the long-running task to run.
      launchLongRunningTask(ce.getTriggerContext(),
          "prepareAndCreateLogicalResourcesLrt", params);
    }
    else {
      success = true;
    }
    setDirty(ce.getTriggerContext());

    LogUtilities.logExit(this, "finish(CommandEvent)", "" + success);
    return success;
  } // finish(CommandEvent)

  /**
   * Resets only the host-type, ports and assign-host steps; the group-volumes and port-names steps
   * keep their state.
   */
  public void resetHostSteps() throws ConsoleException {
    LogUtilities.logEntry(this, "resetHostSteps()", null);

    // Our host steps in the wizard have to switch in and out depending on the
    // volume type that the user selected, so they are reset here.
    defineHostTypeStep.resetWizardStep();
    definePortsStep.resetWizardStep();
    assignHostToVolGrpStep.resetWizardStep();

    LogUtilities.logExit(this, "resetHostSteps()", null);
  } // resetHostSteps()

  /**
   * Creates each step object by reflection from the class-name constants. For every step it calls
   * setPage(this) and init(); some steps also receive a step bean from the model. The order of
   * those calls differs from step to step, so keep each sequence as written.
   */
  protected void instantiateDynamicSteps() throws ConsoleException {
    LogUtilities.logEntry(this, "instantiateDynamicSteps", null);

    try {
      Class c = Class.forName(OPEN_SYSTEM_VOLUMES_CREATION_STEP);
      openSysVolCreationStep = (ExpressConfigWizardOpenSysVolCreationStep) c
          .newInstance();
      openSysVolCreationStep.setPage(this);
      // The open-system and zSeries steps receive their beans before init(), while the host-type
      // and ports steps receive theirs after init() and before initialize().
      openSysVolCreationStep.setStepBean(getModel()
          .getOpenSysVolCreationStepBean());
      openSysVolCreationStep.init();
      LogUtilities.log(this, "instantiateDynamicSteps",
          "ECW_DEBUG: openSysVolCreationStep created");

      c = Class.forName(I_SERIES_VOLUMES_CREATION_STEP);
      iSeriesVolCreationStep = (ExpressConfigWizardISeriesVolCreationStep) c
          .newInstance();
      iSeriesVolCreationStep.setPage(this);
      iSeriesVolCreationStep.init();
      LogUtilities.log(this, "instantiateDynamicSteps",
          "ECW_DEBUG: iSeriesVolCreationStep created");

      c = Class.forName(Z_SERIES_VOLUMES_CREATION_STEP);
      zSeriesVolCreationStep = (ExpressConfigWizardZSeriesVolCreationStep) c
          .newInstance();
      zSeriesVolCreationStep.setPage(this);
      zSeriesVolCreationStep.setStepBean(getModel()
          .getZSeriesVolCreationStepBean());
      zSeriesVolCreationStep.init();
      LogUtilities.log(this, "instantiateDynamicSteps",
          "ECW_DEBUG: zSeriesVolCreationStep created");

      c = Class.forName(LCU_SSID_CREATION_STEP);
      lcuSsidCreationStep = (ExpressConfigWizardLCUSSIDCreationStep) c
          .newInstance();
      lcuSsidCreationStep.setPage(this);
      LogUtilities.log(this, "instantiateDynamicSteps",
          "ECW_DEBUG: lcuSsidCreationStep created");

      lcuSsidCreationStep.init();

      c = Class.forName(VOLUME_NAMING_STEP);
      volumeNamingStep = (ExpressConfigWizardSetVolumeNameStep) c
          .newInstance();
      volumeNamingStep.setPage(this);
      volumeNamingStep.init();
      LogUtilities.log(this, "instantiateDynamicSteps",
          "ECW_DEBUG: volumeNamingStep created");

      c = Class.forName(GROUP_VOLUMES_STEP);
      groupVolumesStep = (ExpressConfigWizardGroupVolumesStep) c
          .newInstance();
      groupVolumesStep.setPage(this);
      groupVolumesStep.init();
      LogUtilities.log(this, "instantiateDynamicSteps",
          "ECW_DEBUG: groupVolumesStep created");

      // NOTE: we're not adding these defineHosts steps here.
      // they are activated/deactivated by the activateHostSteps & deactivateHostSteps() methods.
      //
      c = Class.forName(DEFINE_HOST_TYPE_STEP);
      // The host-type and ports steps take their beans from the model's create-host model, not
      // from the express config model itself.
      defineHostTypeStep = (ExpressConfigWizardDefineHostTypeStep) c
          .newInstance();
      defineHostTypeStep.setPage(this);
      defineHostTypeStep.init();
      defineHostTypeStep.setStepBean(getModel().getCreateHostModel()
          .getGenInfoStepBean());
      defineHostTypeStep.initialize();
      LogUtilities.log(this, "instantiateDynamicSteps",
          "ECW_DEBUG: ExpressConfigWizardDefineHostTypeStep created");

      c = Class.forName(DEFINE_PORTS_STEP);
      definePortsStep = (ExpressConfigWizardDefinePortsStep) c.newInstance();
      definePortsStep.setPage(this);
      definePortsStep.init();
      definePortsStep.setStepBean(getModel().getCreateHostModel()
          .getHostPortsStepBean());
      definePortsStep.initialize();
      LogUtilities.log(this, "instantiateDynamicSteps",
          "ECW_DEBUG: ExpressConfigWizardDefinePortsStep created");
      
      c = Class.forName(DEFINE_PORT_NAMES_STEP);
      defineHostPortNames = (ExpressConfigWizardDefinePortNamesStep) c.newInstance();
      defineHostPortNames.setPage(this);
      defineHostPortNames.init();
      defineHostPortNames.setStepBean(getModel().getPortNamesStepBean());
      LogUtilities.log(this, "instantiateDynamicSteps",
          "ECW_DEBUG: ExpressConfigWizardDefinePortNamesStep created");

      c = Class.forName(ASSIGN_HOST_TO_VOLUME_GROUP_STEP);
      assignHostToVolGrpStep = (ExpressConfigWizardAssignHostToVolGrpStep) c
          .newInstance();
      assignHostToVolGrpStep.setPage(this);
      assignHostToVolGrpStep.init();
      assignHostToVolGrpStep.initialize();
      LogUtilities.log(this, "instantiateDynamicSteps",
          "ECW_DEBUG: ExpressConfigWizardAssignHostToVolGrpStep created");
    } catch (InstantiationException e) {
      ConsoleException ce = new ConsoleException(
          ConsoleConstants.PAGE_NOT_DEFINED, e, null);
      LogUtilities.throwError(this, "create", ce);
    } catch (ClassNotFoundException e) {
      ConsoleException ce = new ConsoleException(
          ConsoleConstants.PAGE_NOT_DEFINED, e, null);
      LogUtilities.throwError(this, "create", ce);
    } catch (IllegalAccessException e) {
      ConsoleException ce = new ConsoleException(
          ConsoleConstants.PAGE_NOT_DEFINED, e, null);
      LogUtilities.throwError(this, "create", ce);
    }
  } // instantiateDynamicSteps()

  /**
   * Step instances shared by the activate, deactivate and reset methods; each is null until
   * instantiateDynamicSteps() has run, which create() does only when an ESS ID is present.
   */
  ExpressConfigWizardAssignHostToVolGrpStep assignHostToVolGrpStep = null;
  ExpressConfigWizardDefineHostTypeStep defineHostTypeStep = null;
  ExpressConfigWizardDefinePortNamesStep defineHostPortNames = null;
  ExpressConfigWizardDefinePortsStep definePortsStep = null;
  ExpressConfigWizardGroupVolumesStep groupVolumesStep = null;
  ExpressConfigWizardISeriesVolCreationStep iSeriesVolCreationStep = null;
  ExpressConfigWizardLCUSSIDCreationStep lcuSsidCreationStep = null;
  ExpressConfigWizardOpenSysVolCreationStep openSysVolCreationStep = null;
  ExpressConfigWizardSetVolumeNameStep volumeNamingStep = null;
  ExpressConfigWizardZSeriesVolCreationStep zSeriesVolCreationStep = null;
  private int hostTypeStepIdx = -1;
}
