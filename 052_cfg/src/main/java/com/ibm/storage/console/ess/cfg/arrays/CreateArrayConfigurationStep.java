package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.List;

/**
 * Represents the page to choose the Raid type in the Create Array wizard.
 * <p>
 * Dependencies:
 * <li>CreateArrayModel
 * <li>CreateArrayWizard
 * </p>
 */
public abstract class CreateArrayConfigurationStep extends EssWizardStep
{

  
  private EssTable unavailableArraySites;
  private WEmbeddedForm embeddedForm;
  private WLabelComponent unavailableArraySiteLbl;
  private WComboBox raidTypeComboBox; // combobox with all raidtypes
  private WBoxLayout boxLayout; // layout for the step
  
  /**
   * Returns the layout of the step, creating it on first use.
   * 
   * @return the vertical box layout of the step.
   */
  public WBoxLayout getBoxLayout()
  {
    // Built once and reused, so every call returns the same layout instance that create() hands
    // back.
    LogUtilities.logEntry(this, "getBoxLayout()", null);
    if (boxLayout == null)
    {
      boxLayout = new WBoxLayout("vertical");
      boxLayout.setGap(20);
    }
    return boxLayout;

  }
 
  /**
   * Returns the RAID type combo box, creating it on first use.
   */
  public WComboBox getRaidTypeComboBox()
      throws ConsoleException
  {
    LogUtilities.logEntry(this, "getRaidTypeComboBox()", null);
   
    // Built only on the first call, so the command listener is attached exactly once, however
    // often the getter is called.
    if (null == raidTypeComboBox)
    {
      /* create the combobox */
      raidTypeComboBox = PsUtilities.createComboBox
        ("raidType", ((CreateArrayWizard) this.getPage()).getString("LAB_TXT_ARRAY_RAID_TYPE"),
         ((CreateArrayWizard) this.getPage()).getModel().getRaidTypeListModel());
      raidTypeComboBox.setStatus(1);

      /* add the listener */
      raidTypeComboBox.addCommandListener(new EssCommandListener());

    }

    return raidTypeComboBox;
  }

  /**
   * Defines the layout of the wizard step.
   * 
   * @return the layout of the step
   */
  public WContainer create()
      throws ConsoleException
  {
    // Before returning the layout, the model's current RAID type is set to entry 0 of the RAID
    // type list model, so that list must not be empty when the step is created.
    LogUtilities.logEntry(this, "create()", null);

    /* set the crt array type to the first one */
    getParentPage().getModel().getArrayDataBean().setCrtRaidType(
        ((RaidTypeBean) getParentPage().getModel().getRaidTypeListModel()
            .getIdObjectAt(0)).getRaidType());

    LogUtilities.logExit(this, "create()", null);
    return getBoxLayout();
  }

  /**
   * Updates the model when a RAID type is selected in the combo box.
   */
  private class EssCommandListener implements ICommandListener
  {
    /**
     * In auto mode the combo boxes are repopulated for the chosen type from all rows of the array
     * sites table. In custom mode the table itself is refilled with only the sites available for
     * that type.
     */
    public void commandPerformed(CommandEvent cEvent)
    {
      LogUtilities.logEntry(this, "commandPerformed", null);
      
      LogUtilities.log(this, "commandPerformed ",
          "COMBOBOX SourceName" + cEvent.getSource().getClass().getName());
      // The selected index is mapped through the combo box model to a RaidTypeBean, so the cast
      // assumes that model is a RaidTypeListModel.
      try
      {
        // work out which selection was made
        int selIndex = getRaidTypeComboBox().getSelectedIndex();
        LogUtilities.log(this, "commandPerformed",
            "Selected index =>>" + selIndex);
        // store the currently selected array type
        RaidTypeBean raidTypeBean = (RaidTypeBean) ((RaidTypeListModel) getRaidTypeComboBox()
            .getModel()).getIdObjectAt(selIndex);
        NIRaidType crtRaidType = raidTypeBean.getRaidType();
        if (getParentPage().getModel().getArrayDataBean().isAuto_config())
        {
          getParentPage().getModel().populateComboBoxes(crtRaidType,
              (getParentPage().getModel().getArraySitesTableModel()
                  .getIdObjects()));
        }
        else
        {
          // allow only AS that are available for that array raid type
          CreateArrayModel model = getParentPage().getModel();
          List avArraySites = ArraysUtilities.getAvailableArraySites(
              model.getEssDomainManager(), model.getCurrentEssID(), model
                  .getCurrentEss(), crtRaidType);
          getParentPage().getModel().getArraySitesTableModel().populate(
              getParentPage().getModel().getCurrentEssID(), crtRaidType,
              avArraySites, 1);
        }
      }
      catch (ConsoleException ex)
      {
        // commandPerformed declares no exceptions, so a ConsoleException is logged and shown as a
        // message page instead of being rethrown.
        LogUtilities.logError(this, "commandPerformed", ex);
        getParentPage().showMessagePage(cEvent, ex);
      }
      LogUtilities.logExit(this, "commandPerformed", null);
    }
  }

  /**
   * Stores the selected RAID type in the array data bean.
   */
  public void finalize()
  {
    // Copies the combo box selection into the array data bean, replacing the default set in
    // create(). If a ConsoleException occurs, only a stack trace is printed and the previously
    // stored RAID type stays in place.
    NIRaidType crtRaidType = null;

    try
    {
      // work out which selection was made
      int selIndex = getRaidTypeComboBox().getSelectedIndex();
      LogUtilities.log(this, "finalize", "Selected index =>>" + selIndex);
      // store the currently selected array type
      RaidTypeBean raidTypeBean = (RaidTypeBean) ((RaidTypeListModel) getRaidTypeComboBox()
          .getModel()).getIdObjectAt(selIndex);
      crtRaidType = raidTypeBean.getRaidType();
      getParentPage().getModel().getArrayDataBean().setCrtRaidType(crtRaidType);
    }
    catch (ConsoleException e)
    {
      e.printStackTrace();
    }
  }

  public abstract void refresh()
      throws ConsoleException;

  public abstract boolean validate(TriggerContext context,
      WComponent comp, Object value);

  
  /**
   * Returns the label for the unavailable array sites, creating it on first use.
   */
 public WLabelComponent getUnavailableArraySiteLbl()
 {
   LogUtilities.logEntry(this, "getArraySiteTxt", null);
   // A label set through setUnavailableArraySiteLbl beforehand is kept, because one is created
   // only when none exists.
   if (null == unavailableArraySiteLbl)
   {
     setUnavailableArraySiteLbl(PsUtilities.createLabel("unavailableArraySiteTxt",
         getParentPage().getString("LAB_UNAVAILABLE_ARRAYS_SITE_FOR_ARRAYS")));
   }
   LogUtilities.logExit(this, "getArraySiteTxt", null);
   return unavailableArraySiteLbl;
 }
 
 /**
  * Returns the embedded form.
  */
 public WEmbeddedForm getEmbeddedForm()
 {
   LogUtilities.logEntry(this, "getEmbeddedForm", null);
   if (null == embeddedForm)
   {
     setEmbeddedForm(new WEmbeddedForm());
   }
   return embeddedForm;
 }
 
 /**
  * Returns the parent page as an CreateArrayWizard.
  *
  * @return the parent page as an CreateArrayWizard.
  */
 protected CreateArrayWizard getParentPage()
 {
     // The cast throws ClassCastException if the page is not a CreateArrayWizard.
     LogUtilities.logEntry(this, "getParentPage()", null);

     return (CreateArrayWizard)this.getPage();

 }// end method getParentPage

 private void setEmbeddedForm(WEmbeddedForm form)
 {
   LogUtilities.logEntry(this, "setEmbeddedForm () ", "CreateArrayConfigurationStep");
   embeddedForm = form;
 }

public void setUnavailableArraySiteLbl(WLabelComponent unavailableArraySiteLbl)
{
  this.unavailableArraySiteLbl = unavailableArraySiteLbl;
}

public EssTable getUnavailableArraySites()
throws ConsoleException
{
  if (null == unavailableArraySites)
  {
    int features = 8;

    CreateArrayWizard parentWizard = (CreateArrayWizard) this.getPage();
    // The model is cast to CreateArrayModel1750, so this table can only be built when the wizard
    // holds that model type.
    unavailableArraySites = new EssTable(((CreateArrayModel1750) parentWizard
        .getModel()).getUnavailableArraySitesTableModel(), features, null,
        parentWizard.getLocale(), this.getParentPage().getConsole());
    unavailableArraySites.setSelectionMode(-1);
    unavailableArraySites.setFooterVisible(false);
    unavailableArraySites.setActionbarVisible(false);
    unavailableArraySites.setNumberFromStringComparator(this.getParentPage()
            .getString("LAB_ARRAY_SITE_NO"), "S", null);
    // The sort column is found by its localized header text in the model, then converted to a view
    // index, since view and model column order can differ.
    int columnIndexArrayNumber = ((ArraySitesTableModel) unavailableArraySites
        .getModel()).getColumnIndex(this.getParentPage().getString(
            "LAB_ARRAY_SITE_NO"));
    unavailableArraySites.setSortedColumn(unavailableArraySites
        .convertColumnIndexToView(columnIndexArrayNumber), true);
    unavailableArraySites.setRowsPerPage(10);
  }

  return unavailableArraySites;
}

public void setUnavailableArraySites(EssTable unavailableArraySites)
{
  this.unavailableArraySites = unavailableArraySites;
}
 
 
  
}
