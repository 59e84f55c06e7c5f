package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.ClassValidator;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.arrays.RaidTypeBean;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.gui.WDoubleTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

/**
 * <p>ExpressConfigWizardZSeriesVolCreationStep class is a step in the Express Configuration Wizard for ESS for ZSeries.</p>
 * <p>Provides the list of RAID types and the list of volume types to choose from.</p>
 * <p>Get user selected amount of storage to use:  percentage from combo box, user defined GB or user define percentage.</p>
 * <p>Calculate volume quantity from amount of storage to use, or storage capacity from volume quantity.</p>
 */
public class ExpressConfigWizardZSeriesVolCreationStep extends EssWizardStep {

    private static final String RAID_TYPE_RADIO = "RAIDType";
    
    private static final String VOLUME_TYPE_COMBO = "VolumeTypeCombo";
    
    private static final String AMOUNT_CONFIG_COMBO = "amountConfigCombo";
    
    private static final String USR_DEF_GB_ENTRY_NAME = "userDefinedGb";
    
    private static final String USR_DEF_PERCENT_ENTRY_NAME = "userDefinedPercent";
    
    private static final String VOL_QUANTITY_ENTRY_NAME = "volumeQuantity";
    
    private static final String CALC_BUTTON = "calculateButton";
  
    // Message IDs
    private String amountOfUnusedOrVolQuantityRequiredMessageId = null;

    /**
     * Each message id field holds the id that addMessage returned, or null when that message is
     * not shown. removeAndResetMessages() uses these ids to remove exactly those messages.
     */
    private String essIdEssniErrorMessageId = null;
   
    private String generalInstrMessageId = null;

    private String needRecalculateMessageId = null;

    private String pressCalcButtonMessageId = null;
    
    private String storageCapacityEssniErrorMessageId = null;
    
    private String totalAvailableStorageEssniErrorMessageId = null;
        
    private String totalAvailableVolumesEssniErrorMessageId = null;
    
    private String usrDefBigValueMessageId = null;
    
    private String usrDefInvalidFormatMessageId = null;
    
    private String volQuantityInvalidFormatMessageId = null;
    
    private String volQuantityInvalidValueMessageId = null;
    
    private String volumeQuantityEssniErrorMessageId = null;
    
    private WButton calcButton;
  
    private WComboBox amountConfigZSeriesComboBox;
  
    private WComboBox volumeTypeComboBox;
    
    private WDoubleTextEntry usrDefGbTextEntry;
    
    private WNumberTextEntry usrDefPercentTextEntry;
    
    private WNumberTextEntry volQuantityTextEntry;
    
    private WRadioButtonGroup raidTypeZseriesRadioButtonGroup;
    
    private WTextComponent availAddressesTextComponent;
    
    private WTextComponent availStorageTextComponent;
    
    private WTextComponent noOfCylinTextComponent;
    
    private WTextComponent volSizeTextComponent;
    
    /**
     * Holds this step's values between visits. -1 in its numeric fields means "not set".
     */
    private ExpressConfigWizardZSeriesVolCreationStepBean stepBean;


    /**
     * <p>Returns a WComboBox containing the available percentages (and user defined choices) of storage to configure.</p>
     * 
     * @return WComboBox containing the available percentages (and user defined choices) of storage to configure.
     * 
     * @throws ConsoleException If any errors occur.
     */
    public WComboBox getAmountConfigComboBox() throws ConsoleException {
        LogUtilities.logEntry(this, "getAmountConfigCombo", null);

        if (null == amountConfigZSeriesComboBox) {
            // Create the combo box
            amountConfigZSeriesComboBox = PsUtilities.createComboBox(AMOUNT_CONFIG_COMBO, getPage().getString("RLB_EXP_CFG_WZD_STORAGE_PERCENT_TO_CONFIGURE_TITLE"),
                    ((ExpressConfigWizard) getPage()).getModel().getAmountConfigZseriesComboModel());  
            amountConfigZSeriesComboBox.setLabelVisible(false);
            
            // Listener that updates the user defined entries on combo box selection.
            amountConfigZSeriesComboBox.addCommandListener(new ICommandListener() {
                // Each selection clears messages and both user-defined entries first, then enables
                // at most one entry to match the chosen item. For a fixed percentage it writes the
                // resulting GB into the GB field, which stays disabled.
                public void commandPerformed(CommandEvent ce){
                    
                    // remove all messages
                    removeAllMessages();
                    
                    // reset user define GB and user defined Percentage
                    getUsrDefGbTextEntry().setText("");
                    getUsrDefPercentTextEntry().setText("");
                    
                    // reset text status if there is error
                    if (getUsrDefGbTextEntry().getStatus() == 2 || getUsrDefPercentTextEntry().getStatus() == 2) {
                        // Status 2 is the error state that also stops Calculate and validate().
                        // The quantity is cleared too, but only when one of the two user-defined
                        // entries was in error; otherwise the quantity text is kept.
                        getUsrDefGbTextEntry().setStatus(0);
                        getUsrDefPercentTextEntry().setStatus(0);
                        
                        getVolQuantityTextEntry().setStatus(0);
                        getVolQuantityTextEntry().setText("");
                    }
                    
                    // disable all if default selected
                    if ( getSelectedAmountConfigComboItem() != null
                            && getSelectedAmountConfigComboItem().equals("") )
                    {
                        // default selected, so disable both text entries 
                        getUsrDefGbTextEntry().setEnabled(false);
                        getUsrDefPercentTextEntry().setEnabled(false);
                    }
                    
                    if ( getSelectedAmountConfigComboItem() != null
                         && getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_USER_DEF_GB")) )
                    {
                        // enable gb text entry 
                        getUsrDefGbTextEntry().setEnabled(true);
                    }
                    else
                    {
                        // disable gb text entry
                        getUsrDefGbTextEntry().setEnabled(false);                  
                    }
                    
                    if ( getSelectedAmountConfigComboItem() != null
                         && getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_USER_DEF_PERCENT")) )
                    {
                        // enable percent text entry
                        getUsrDefPercentTextEntry().setEnabled(true);                    
                    }
                    else
                    {
                        // disable percent text entry
                        getUsrDefPercentTextEntry().setEnabled(false);                    
                    }
                    
                    // Calculate percentage of available storage  to use
                    if ( getSelectedAmountConfigComboItem() != null
                         && ( getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_PERCENT_100")) 
                           || getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_PERCENT_75")) 
                           || getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_PERCENT_50"))
                           || getSelectedAmountConfigComboItem().equals(getPage().getString("RLB_EXP_CFG_WZD_PERCENT_25")) ) )
                    {
                        // The fixed percentage choices are parsed from their label text, so each
                        // label must begin with the number followed by "%".
                        int percent = getNumberFromPercent(getSelectedAmountConfigComboItem());
                        double totalAvailStorage = -1;
                        
                        try {
                            // The returned id is not used; only a lookup failure is reported, as a
                            // page message.
                            getExpressConfigModel().getEssID();
                        } catch (ConsoleException cex) {
                            addMessage(cex);
                        }
                        
                        try {
                            totalAvailStorage = getExpressConfigModel().getResultingTotalAvailableStorage();
                        } catch (ConsoleException cex) {
                            addMessage(cex);
                        }
                        
                        // Stores the percentage as an absolute GB value. Example: 75 with 400.0 GB
                        // available gives 300.0. Because getAmountOfUnusedNumber() checks the GB
                        // field before the percent field, a fixed percentage is then handled
                        // exactly like a typed GB amount.
                        getUsrDefGbTextEntry().setText( Double.toString((percent * totalAvailStorage)/100.0) );
                    }
                }
            });
        }
        
        LogUtilities.logExit(this, "getAmountConfigCombo", null);
        return amountConfigZSeriesComboBox;
    }

    /**
     * <p>Sets the messageId for the message that an amount of storage or a volume quantity is required.</p>
     * 
     * @param messageId The messageId to associate to this message.
     */
    public void setAmountOfUnusedOrVolQuantityRequiredMessageId(String messageId) {
        this.amountOfUnusedOrVolQuantityRequiredMessageId = messageId;
    }

    /**
     * <p>Gets the messageId for the message that an amount of storage or a volume quantity is required.</p>
     * 
     * @return messageId the messageId to associate to this message.
     */
    public String getAmountOfUnusedOrVolQuantityRequiredMessageId() {
        return amountOfUnusedOrVolQuantityRequiredMessageId;
    }

    /**
     * <p>Returns an EssListModel for the list of available percentages of storage to configure.</p>
     * 
     * @return An EssListModel for the list of available percentages of storage to configure.
     */
    public EssListModel getAmountToConfigListModel() {
        LogUtilities.logEntry(this,
                              "getAmountToConfigListModel()", null);

        EssListModel model = null;

        try {
            model = ((ExpressConfigWizard) getPage()).getModel().getAmountConfigComboModel();
        } catch (ConsoleException ce) {
            addMessage(ce);

        }

        LogUtilities.logExit(this,
                             "getAmountToConfigListModel()", null);
        return model;
    }

    /**
     * <p>Returns WTextComponent containing the total available addresses.</p>
     *
     * @return WTextComponent containing the total available addresses.
     */
    public WTextComponent getAvailAddressesTextComponent()
    throws ConsoleException {
        LogUtilities.logEntry(this,
                              "getAvailAddressesTextComponent()", null);

        if (availAddressesTextComponent == null) {
            availAddressesTextComponent = PsUtilities.createTextComponent("");
        }

        LogUtilities.logExit(this,
                             "getAvailAddressesTextComponent()", null);

        return availAddressesTextComponent;
    }

    /**
     * <p>Returns WTextComponent containing the total available storage in GB.</p>
     *
     * @return WTextComponent containing the total available storage in GB
     */
    public WTextComponent getAvailStorageTextComponent()
    throws ConsoleException {
        LogUtilities.logEntry(this,
                              "getAvailStorageTextComponent()", null);

        if (availStorageTextComponent == null) {
            availStorageTextComponent = PsUtilities.createTextComponent("");
        }

        LogUtilities.logExit(this,
                             "getAvailStorageTextComponent()", null);

        return availStorageTextComponent;
    }

    /**
     * <p>Returns the calculate button.</p>
     *
     * @return The calculate button.
     */
    public WButton getCalcButton() {
        LogUtilities.logEntry(this,
                              "getCalcButton()", null);

        if (null == calcButton) {
            // Create button
            calcButton = PsUtilities.createButton(CALC_BUTTON,
                                                  getPage().getString("RLB_EXP_CFG_WZD_CALCULATE_BTN"),
                                                  true);
            calcButton.addCommandListener(new ICommandListener(){
                // Runs in a fixed order: default the volume type, stop if any entry shows error
                // status 2, clear old messages, then take one of three paths. The status check
                // comes before the clearing so that messages already posted by the entry
                // validators stay on the page when the button does nothing.
                public void commandPerformed(CommandEvent ce){
                    
                    // set from combo if user doesn't change
                    if (  getStepBean().getVolumeType() == null) {
                        getStepBean().setVolumeType(getSelectedVolType());
                    }
                    
                    // if there is error in calculate, return
                    if (  getUsrDefGbTextEntry().getStatus() == 2 
                       || getUsrDefPercentTextEntry().getStatus() == 2
                       || getVolQuantityTextEntry().getStatus() == 2)
                    {
                        return;
                    }
                    
                    // remove and reset messages
                    removeAndResetMessages();

                    try {
                        // The returned id is not used. The call only turns an ESSNI lookup failure
                        // into a recorded page message; the calculation still goes on afterwards.
                        getExpressConfigModel().getEssID();
                    } catch (ConsoleException cex) {
                        setEssIdEssniErrorMessageId(addMessage(cex));
                    }

                    double amountOfUnusedNumber = getAmountOfUnusedNumber();
                    int volQuantityNumber = getVolQuantityNumber();
                    
                    // if both are not set, error.
                    if (amountOfUnusedNumber == -1 && volQuantityNumber == -1) {
                        // Neither an amount nor a quantity could be read; each getter returns -1
                        // for an empty or non-numeric entry. The message id is kept so
                        // removeAndResetMessages() can remove it later.
                        setAmountOfUnusedOrVolQuantityRequiredMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ZSERIES_SELECT_AMOUNT_OR_VOL_QUANTITY)));

                        return;
                    }

                    // if both are set, calculate volume quantity
                    if (amountOfUnusedNumber != -1 && volQuantityNumber != -1) {
                        // When both values are present, the amount wins: the quantity is
                        // recomputed from the amount and the user's typed quantity is overwritten.
                        // This branch and the next do the same work.
                        int volQuantity = 0;
                        try {
                            volQuantity = getExpressConfigModel().calcVolumeQuantityZSeries(amountOfUnusedNumber);
                            getVolQuantityTextEntry().setText(Integer.toString(volQuantity));
                        } catch (ConsoleException cex) {
                            setVolumeQuantityEssniErrorMessageId(addMessage(cex));
                        }
                    }

                    // if amountOfUnusedNumber is set, calculate volume quantity
                    if (amountOfUnusedNumber != -1 && volQuantityNumber == -1) {
                        int volQuantity = 0;
                        try {
                            volQuantity = getExpressConfigModel().calcVolumeQuantityZSeries(amountOfUnusedNumber);
                            getVolQuantityTextEntry().setText(Integer.toString(volQuantity));

                        } catch (ConsoleException cex) {
                            setVolumeQuantityEssniErrorMessageId(addMessage(cex));
                        }
                                    
                    }

                    // if volume quantity is set, calculate Storage Capacity
                    // and show it as user defined GB
                    if (amountOfUnusedNumber == -1 && volQuantityNumber != -1) {
                        // Reverse path, taken only when no amount is entered. The quantity is
                        // converted to a capacity, which is shown as a user-defined GB value so
                        // that the next Calculate or validate() reads it back as the amount.
                        double usrDef = 0;
                        try {
                            usrDef = getExpressConfigModel().calcStorageCapacityZSeries(volQuantityNumber);

                            // select user defined in combo
                            getAmountConfigComboBox().setSelectedObject(getPage().getString("RLB_EXP_CFG_WZD_USER_DEF_GB"));

                            // set calculated storage capacity to user def gb text box
                            getUsrDefGbTextEntry().setText(Double.toString(usrDef));
                            // Sets by hand the same enabled state the amount combo listener gives
                            // the user-defined GB choice: GB entry on, percent entry off.
                            getUsrDefGbTextEntry().setEnabled(true);
                            getUsrDefPercentTextEntry().setEnabled(false);

                        } catch (ConsoleException cex) {
                            setStorageCapacityEssniErrorMessageId(addMessage(cex));
                        }
                                    
                    }
                }
            });
        }

        LogUtilities.logExit(this,
                             "getCalculateButton()",
                             null);

        return calcButton;
    }

    /**
     * <p>Sets the messageId for an error while getting the ESS id from the Storage Server (ESSNI).</p>
     * 
     * @param essIdEssniErrorMessageId The messageId to associate to the this message.
     */
    public void setEssIdEssniErrorMessageId(String essIdEssniErrorMessageId) {
        this.essIdEssniErrorMessageId = essIdEssniErrorMessageId;
    }

    /**
     * <p>Returns the messageId for an error while getting the ESS id from the Storage Server (ESSNI).</p>
     * 
     * @return essIdEssniErrorMessageId The messageId  to associate to the this message.
     */
    public String getEssIdEssniErrorMessageId() {
        return essIdEssniErrorMessageId;
    }

    /**
     * <p>Gets the expressConfigModel object</p>
     * @return expressConfigModel
     */
    public ExpressConfigModel getExpressConfigModel() {
        // Assumes the owning page is an ExpressConfigWizard; the cast fails for any other page.
        return ((ExpressConfigWizard) (getPage())).getModel();
    }

    /**
     * <p>Sets the messageId for the general instruction message.</p>
     * 
     * @param messageId The messageId to associate to the this message.
     */
    public void setGeneralInstrMessageId(String messageId) {
        this.generalInstrMessageId = messageId;
    }

    /**
     * <p>Returns the messageId for the general instruction message.</p>
     * 
     * @return generalInstrMessageId The messageId  to associate to the this message.
     */
    public String getGeneralInstrMessageId() {
        return generalInstrMessageId;
    }

    /**
     * <p>Sets the messageId for the message asking to recalculate.</p>
     * 
     * @param messageId The messageId to associate to the this message.
     */
    public void setNeedRecalculateMessageId(String messageId) {
        this.needRecalculateMessageId = messageId;
    }

    /**
     * <p>Returns the messageId for the message asking to recalculate.</p>
     * 
     * @return needRecalculateMessageId The messageId  to associate to the this message.
     */
    public String getNeedRecalculateMessageId() {
        return needRecalculateMessageId;
    }

    /**
     * <p>Returns WTextComponent containing the number of cylinders of the volume.</p>
     *
     * @return WTextComponent containing the number of cylinders of the volume.
     */
    public WTextComponent getNoOfCylinTextComponent() {
        LogUtilities.logEntry(this,
                              "getNoOfCylinTextComponent()", null);

        if (noOfCylinTextComponent == null) {
            noOfCylinTextComponent = PsUtilities.createTextComponent("");
        }

        LogUtilities.logExit(this,
                             "getNoOfCylinTextComponent()", null);

        return noOfCylinTextComponent;
    }

    /**
     * <p>Parses and returns the number value from the percentage string.</p>
     * 
     * @param percent The percentage string which is parsed.
     * @return The parsed number from the percentage string.
     */
    public int getNumberFromPercent(String percent) {
        // Reads the integer in front of the first "%". Example: "75%" gives 75. A null or empty
        // string returns -1. Text that does not parse, such as "25 %", adds a message and also
        // returns -1.
        LogUtilities.logEntry(this,
                              "getNumberFromPercent",
                              percent + "");

        // -1 is returned whenever no number can be read.
        int i = -1;
        if ( (percent != null) && (percent.length() > 0)) {
            int index = percent.indexOf("%");
            try {
                i = Integer.parseInt(percent.substring(0,
                                                       index));
            } catch (NumberFormatException nfe) {
                // The parse error is shown as a page message instead of being thrown.
                addMessage(new ConsoleException(nfe.getMessage()));
            }

        }

        LogUtilities.logExit(this,
                             "getNumberFromPercent",
                             i + "");
        return i;
    }

    /**
     * <p>Sets the messageId for the message asking to press Calculate.</p>
     * 
     * @param messageId The messageId to associate to the this message.
     */
    public void setPressCalcButtonMessageId(String messageId) {
        this.pressCalcButtonMessageId = messageId;
    }

    /**
     * <p>Returns the messageId for the message asking to press Calculate.</p>
     * 
     * @return pressCalcButtonMessageId The messageId  to associate to the this message.
     */
    public String getPressCalcButtonMessageId() {
        return pressCalcButtonMessageId;
    }

    /**
     * <p>Returns an WRadioButtonGroup for the RAID types.</p>
     * 
     * @return WRadioButtonGroup containing the RAID types.
     * @throws ConsoleException If any errors occur creating RAID type grouip.
     */
    public WRadioButtonGroup getRaidTypeRadioButtonGroup() throws ConsoleException {
        LogUtilities.logEntry(this,
                              "getRaidTypeRadioButtonGroup()", null);

        // create the radio button group named "RAIDType", using the RAID type list model
        if (raidTypeZseriesRadioButtonGroup == null) {
            raidTypeZseriesRadioButtonGroup = PsUtilities.createRadioButtonGroup(RAID_TYPE_RADIO, ((ExpressConfigWizard) (getPage())).getModel().getRaidTypeZseriesComboModel());
            raidTypeZseriesRadioButtonGroup.setLabel(getPage().getString("RLB_EXP_CFG_WZD_RAID_TYPE_TITLE"));
            raidTypeZseriesRadioButtonGroup.setLabelVisible(false);
            
            // select the default
            raidTypeZseriesRadioButtonGroup.setSelectedIndex(0);
            
            // Listener that handles the selection of a RAID type and resets the related fields
            raidTypeZseriesRadioButtonGroup.addCommandListener(new ICommandListener() {
                // A RAID change makes every earlier amount and quantity stale. The listener resets
                // the amount combo to its first item, clears the three entries, puts every related
                // bean value back to the -1 sentinel, and then reloads the available storage.
                public void commandPerformed(CommandEvent ce){

                    // remember RAID Type
                    getStepBean().setRaidType(getSelectedRaidType());

                    // a non-default RAID type was selected
                    if (raidTypeZseriesRadioButtonGroup.getSelectedIndex() != 0) {
                        // The default flag is only ever cleared here. Going back to index 0 does
                        // not set it again.
                        getStepBean().setRaidTypeDefaultSelected(false);
                    }
                    
                    // reset amount combo box
                    try {
                        // Index 0 of the amount combo is its default entry.
                        getAmountConfigComboBox().setSelectedIndex(0);
                    } catch (ConsoleException cex) {
                        addMessage(cex);
                    }
                    
                    // reset all related fields
                    getUsrDefGbTextEntry().setText("");
                    getUsrDefPercentTextEntry().setText("");
                    getVolQuantityTextEntry().setText("");
                    
                    // -1 is the bean's "not set" value; refresh() checks for it before restoring
                    // an entry.
                    getStepBean().setUsrDefGb(-1);
                    getStepBean().setUsrDefPercent(-1);
                    getStepBean().setAmountOfUnusedStorageToConfig(-1);
                    getStepBean().setVolSize(-1);
                    getStepBean().setVolQuantity(-1);
                    
                    //update
                    try {
                        // Reads the storage total before preparing the extent pools, in the
                        // reverse order to refresh(). Both share one try, so a failed read also
                        // skips the pool preparation.
                        getAvailStorageTextComponent().setText(Double.toString(getExpressConfigModel().getResultingTotalAvailableStorage()));
                        getExpressConfigModel().prepareFutureExtentPools();
                    } catch (ConsoleException e) {
                        addMessage(e);
                    }

                }
            });
        }

        LogUtilities.logExit(this,
                             "getRaidTypeRadioButtonGroup()", null);
        return raidTypeZseriesRadioButtonGroup;
    }

    /**
     * <p>Sets this steps bean.</p>
     * 
     * @param stepBean The zSeries step bean data.
     */
    public void setStepBean(ExpressConfigWizardZSeriesVolCreationStepBean stepBean) {
        this.stepBean = stepBean;
    }

    /**
     * <p>Returns this steps bean.</p>
     * 
     * @return ExpressConfigWizardZSeriesVolCreationStepBean The zSeries step bean data.
     */
    public ExpressConfigWizardZSeriesVolCreationStepBean getStepBean() {
        return stepBean;
    }

    /**
     * <p>Sets the messageId for an error while calculating the storage capacity.</p>
     * 
     * @param storageCapacityEssniErrorMessageId The messageId to associate to the this message.
     */
    public void setStorageCapacityEssniErrorMessageId(String storageCapacityEssniErrorMessageId) {
        this.storageCapacityEssniErrorMessageId = storageCapacityEssniErrorMessageId;
    }

    /**
     * <p>Returns the messageId for an error while calculating the storage capacity.</p>
     * 
     * @return storageCapacityEssniErrorMessageId The messageId  to associate to the this message.
     */
    public String getStorageCapacityEssniErrorMessageId() {
        return storageCapacityEssniErrorMessageId;
    }

    /**
     * <p>Sets the messageId for an error while getting the total available storage.</p>
     * 
     * @param totalAvailableStorageEssniErrorMessageId messageId
     */
    public void setTotalAvailableStorageEssniErrorMessageId(String totalAvailableStorageEssniErrorMessageId) {
        this.totalAvailableStorageEssniErrorMessageId = totalAvailableStorageEssniErrorMessageId;
    }

    /**
     * <p>return messageId for an error while getting the total available storage.</p>
     * 
     * @return totalAvailableStorageEssniErrorMessageId The messageId  to associate to the this message.
     */
    public String getTotalAvailableStorageEssniErrorMessageId() {
        return totalAvailableStorageEssniErrorMessageId;
    }

    /**
     * <p>Sets the messageId for an error while getting the maximum available volume quantity.</p>
     * 
     * @param totalAvailableVolumesEssniErrorMessageId messageId
     */
    public void setTotalAvailableVolumesEssniErrorMessageId(String totalAvailableVolumesEssniErrorMessageId) {
        this.totalAvailableVolumesEssniErrorMessageId = totalAvailableVolumesEssniErrorMessageId;
    }

    /**
     * <p>return messageId for an error while getting the maximum available volume quantity.</p>
     * 
     * @return totalAvailableVolumesEssniErrorMessageId The messageId  to associate to the this message.
     */
    public String getTotalAvailableVolumesEssniErrorMessageId() {
        return totalAvailableVolumesEssniErrorMessageId;
    }

    /**
     * <p>Sets the messageId for the message that the amount of storage is larger than the total available storage.</p>
     * 
     * @param messageId messageId
     */
    public void setUsrDefBigValueMessageId(String messageId) {
        this.usrDefBigValueMessageId = messageId;
    }

    /**
     * <p>Return the messageId for the message that the amount of storage is larger than the total available storage.</p>
     * 
     * @return usrDefBigValueMessageId The messageId  to associate to the this message.
     */
    public String getUsrDefBigValueMessageId() {
        return usrDefBigValueMessageId;
    }

    /**
     * <p>Gets the user defined GB amount to access.  This method creates if necessary.</p>
     * 
     * @return The user defined GB amount to access.
     */
    public WDoubleTextEntry getUsrDefGbTextEntry() {
        LogUtilities.logEntry(this,
                              "getUsrDefGbTextEntry()", null);

        if (null == usrDefGbTextEntry) {

            // Create the user defined storage amount entry field to allow user to enter GB amount to access
            usrDefGbTextEntry = PsUtilities.createDoubleTextEntry(USR_DEF_GB_ENTRY_NAME, getPage().getString("RLB_EXP_CFG_WZD_USER_DEF_GB") + ":", 20, false);
            usrDefGbTextEntry.setLabelPosition(0);
            usrDefGbTextEntry.setSize(12);
            usrDefGbTextEntry.setEnabled(false);
            // A typed GB amount must be at least 1.0. The attached validator also caps the derived
            // amount at the total available storage.
            usrDefGbTextEntry.setMinVal(1.0);
            usrDefGbTextEntry.addConsumer(this);
            // The validator keeps a reference to this step so it can read entries and record
            // message ids.
            usrDefGbTextEntry.addValidator(new UserDefinedStorageValidator(this));

        }
        LogUtilities.logExit(this,
                             "getUsrDefGbTextEntry()", null);
        return usrDefGbTextEntry;
    }

    /**
     * <p>Sets the messageId for the message that the user defined GB value has an invalid format.</p>
     * 
     * @param messageId messageId
     */
    public void setUsrDefInvalidFormatMessageId(String messageId) {
        this.usrDefInvalidFormatMessageId = messageId;
    }

    /**
     * <p>Returns the messageId for the message that the user defined GB value has an invalid format.</p>
     * 
     * @return usrDefInvalidFormatMessageId The messageId  to associate to the this message.
     */
    public String getUsrDefInvalidFormatMessageId() {
        return usrDefInvalidFormatMessageId;
    }

    /**
     * <p>Gets the user defined percentage integer to access.</p>
     *
     * @return The user defined percentage integer to access.
     */
    public WNumberTextEntry getUsrDefPercentTextEntry() {
        LogUtilities.logEntry(this,
                              "getUsrDefPercentTextEntry()", null);

        if (null == usrDefPercentTextEntry) {

            // Create the user defined storage percentage entry field to allow user to enter storage percentage to access
            usrDefPercentTextEntry = PsUtilities.createNumberTextEntry(USR_DEF_PERCENT_ENTRY_NAME,
                                                                       getPage().getString("RLB_EXP_CFG_WZD_USER_DEF_PERCENT") + ":",
                                                                       20,
                                                                       false);
            usrDefPercentTextEntry.setLabelPosition(0);
            
            // disabled until user defined percent is selected
            usrDefPercentTextEntry.setEnabled(false);

            usrDefPercentTextEntry.setSize(12);
            // Three characters are enough for the largest allowed value, 100.
            usrDefPercentTextEntry.setMaxLength(3);
            usrDefPercentTextEntry.setMinVal(1);
            usrDefPercentTextEntry.setMaxVal(100);
            
            // listener setup
            usrDefPercentTextEntry.addConsumer(this);

        }
        LogUtilities.logExit(this,
                             "getUsrDefPercentTextEntry()", null);
        return usrDefPercentTextEntry;
    }

    /**
     * <p>Sets the messageId for the message that the volume quantity has an invalid format.</p>
     * @param messageId The messageId ot associate to this message.
     */
    public void setVolQuantityInvalidFormatMessageId(String messageId) {
        this.volQuantityInvalidFormatMessageId = messageId;
    }

    /**
     * <p>Returns the messageId for the message that the volume quantity has an invalid format.</p>
     * 
     * @return messageId The messageId to associate to this message.
     */
    public String getVolQuantityInvalidFormatMessageId() {
        return volQuantityInvalidFormatMessageId;
    }

    /**
     * <p>Sets the messageId for the message that the volume quantity is larger than the maximum available volume quantity.</p>
     * 
     * @param messageId messageId
     */
    public void setVolQuantityInvalidValueMessageId(String messageId) {
        this.volQuantityInvalidValueMessageId = messageId;
    }

    /**
     * <p>return messageId for the message that the volume quantity is larger than the maximum available volume quantity.</p>
     * 
     * @return volQuantityInvalidValueMessageId messageId
     */
    public String getVolQuantityInvalidValueMessageId() {
        return volQuantityInvalidValueMessageId;
    }

    /**
     * <p>Gets the volume quantity to access.  This method creates if necessary.</p>
     * 
     * @return The volume quantity to access.
     */
    public WNumberTextEntry getVolQuantityTextEntry() {
        LogUtilities.logEntry(this,
                              "getVolQuantityTextEntry()", null);

        if (null == volQuantityTextEntry) {

            // Create the entry field to allow user to enter Volume quantity to access
            volQuantityTextEntry = PsUtilities.createNumberTextEntry(VOL_QUANTITY_ENTRY_NAME, getPage().getString("RLB_EXP_CFG_WZD_ISERIESSTEP_VOLUME_QUANTITY_TITLE"), 20, false);
            volQuantityTextEntry.setLabelPosition(0);
            volQuantityTextEntry.setSize(13);
            // At least one volume. The upper limit comes from the model, through the validator
            // attached below.
            volQuantityTextEntry.setMinVal(1);
            volQuantityTextEntry.addConsumer(this);
            volQuantityTextEntry.addValidator(new VolumeQuantityValidator(this));

        }
        LogUtilities.logExit(this,
                             "getVolQuantityTextEntry()", null);
        return volQuantityTextEntry;
    }

    /**
     * <p>Returns WTextComponent containing the size of capacity volume.</p>
     *
     * @return WTextComponent containing the size of capacity volume.
     */
    public WTextComponent getVolSizeTextComponent() {
        LogUtilities.logEntry(this,
                              "getVolSizeTextComponent()", null);

        if (volSizeTextComponent == null) {
            volSizeTextComponent = PsUtilities.createTextComponent("");
        }

        LogUtilities.logExit(this,
                             "getVolSizeTextComponent()", null);

        return volSizeTextComponent;
    }

    /**
     * <p>Sets the messageId for an error while calculating the volume quantity.</p>
     * 
     * @param volumeQuantityEssniErrorMessageId The messageId to associate to the this message.
     */
    public void setVolumeQuantityEssniErrorMessageId(String volumeQuantityEssniErrorMessageId) {
        this.volumeQuantityEssniErrorMessageId = volumeQuantityEssniErrorMessageId;
    }

    /**
     * <p>Returns the messageId for an error while calculating the volume quantity.</p>
     * 
     * @return volumeQuantityEssniErrorMessageId The messageId  to associate to the this message.
     */
    public String getVolumeQuantityEssniErrorMessageId() {
        return volumeQuantityEssniErrorMessageId;
    }

    /**
     * <p>Returns a WComboBox containing all the available volume types</p>
     * 
     * @return WComboBox containing all the available volume types
     * 
     * @throws ConsoleException If any errors occur, create volume type list model.
     */
    public WComboBox getVolumeTypeComboBox() throws ConsoleException {
        LogUtilities.logEntry(this,
                              "getVolumeTypeComboBox()", null);

        if (null == volumeTypeComboBox) {
            // Create the combo box
            volumeTypeComboBox = PsUtilities.createComboBox(VOLUME_TYPE_COMBO, getPage().getString("LAB_ZVOL_VOL_TYPE_STR"), getExpressConfigModel().getVolumeTypeComboModel());
            volumeTypeComboBox.setLabelPosition(0);

            volumeTypeComboBox.setStatus(1, true);
            
            volumeTypeComboBox.addCommandListener(new ICommandListener() {
                // Stores the new volume type in the bean first, then fetches the CKD cylinder
                // count and GB size from the model and shows them.
                public void commandPerformed(CommandEvent ce){

                    // remember selected
                    getStepBean().setVolumeType(getSelectedVolType());
                                        
                    try {
                        // save for later use
                        getStepBean().setNoOfCylinders(getExpressConfigModel().getCkdNoOfCylinders());
                        // The size is set in the same try as the cylinder count, so if the count
                        // lookup fails neither bean value changes and the text shows the previous
                        // values.
                        getStepBean().setVolSize(getExpressConfigModel().getCkdStorageSizeInGb());
                    } catch (ConsoleException cex) {
                        addMessage(cex);
                    }
                    
                    // update volume information
                    getVolSizeTextComponent().setText(Double.toString(getStepBean().getVolSize()));
                    getNoOfCylinTextComponent().setText(Long.toString(getStepBean().getNoOfCylinders()));

                }
            });
         
        }

        LogUtilities.logExit(this,
                             "getVolumeTypeComboBox()",
                             null);

        return volumeTypeComboBox;
    }

    /**
     * <p>Builds the layout of this step and adds it to the step.</p>
     * 
     * @return The main layout of this step.
     * @throws ConsoleException If any errors occur during page creation.
     */
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this,
                              "create",
                              null);

        // Components are created lazily by their getters, so building the layout also runs their
        // one-time setup and attaches their listeners.
        setTitle(getPage().getString("RLB_EXP_CFG_WZD_DEFINE_ZSERIES_STEP_TITLE"));
        setDescription(getPage().getString("RFU_EXP_CFG_WZD_DEFINE_ZSERIES_STEP_DESCRIPTION"));
        setTabText(getPage().getString("RLB_EXP_CFG_WZD_DEFINE_ZSERIES_STEP_TAB_TITLE"));

        // define the main layout
        WBoxLayout mainLayout = new WBoxLayout();
        mainLayout.setGap(10);

        WBoxLayout raidTypeLayout = new WBoxLayout();
        raidTypeLayout.add(PsUtilities.createTextComponent(getPage().getString("RLB_EXP_CFG_WZD_RAID_TYPE_TITLE") + ":"));
        WEmbeddedForm raidTypeEmbededForm = new WEmbeddedForm();
        raidTypeEmbededForm.add(getRaidTypeRadioButtonGroup());
        raidTypeLayout.add(raidTypeEmbededForm);

        mainLayout.add(raidTypeLayout);

        // avaliable layout 
        WBoxLayout availStorageLayout = new WBoxLayout("horizontal");
        availStorageLayout.setWidth(null);
        availStorageLayout.setGap(5);
        availStorageLayout.add(PsUtilities.createTextComponent(getPage().getString("RLB_EXP_CFG_WZD_TOTAL_AVAIL_STORAGE") + ": "));
        availStorageLayout.add(getAvailStorageTextComponent());
        availStorageLayout.add(PsUtilities.createTextComponent(" GB"));
        
        mainLayout.add(availStorageLayout);
        
        // volume type layout
        WBoxLayout volSizeLayout = new WBoxLayout("horizontal");
        volSizeLayout.setWidth(null);
        volSizeLayout.add(PsUtilities.createTextComponent(getPage().getString("RLB_EXP_CFG_WZD_VOLUME_SIZE_TITLE") + ":   "));
        volSizeLayout.add(getVolSizeTextComponent());
        volSizeLayout.add(PsUtilities.createTextComponent(" GB / "));
        volSizeLayout.add(getNoOfCylinTextComponent());
        volSizeLayout.add(PsUtilities.createTextComponent(" " + getPage().getString("RLB_EXP_CFG_WZD_VOLUME_SIZE_CYLINDERS")));
        
        WBoxLayout volSizeGappedLayout = new WBoxLayout("horizontal");
        volSizeGappedLayout.setGap(20);
        // The empty text component, together with the gap, indents the size line under the volume
        // type combo.
        volSizeGappedLayout.add(PsUtilities.createTextComponent(""));
        volSizeGappedLayout.add(volSizeLayout);
        
        WEmbeddedForm volTypeEmbededForm = new WEmbeddedForm();
        volTypeEmbededForm.add(getVolumeTypeComboBox());
        
        WBoxLayout volLayout = new WBoxLayout("vertical");
        volLayout.setGap(5);
        volLayout.add(volTypeEmbededForm);
        volLayout.add(volSizeGappedLayout);
        
        mainLayout.add(volLayout);
        
        // amount of unused storage to configure layout
        mainLayout.add(PsUtilities.createTextComponent(getPage().getString("RLB_EXP_CFG_WZD_ISERIESSTEP_CONFIG_AVAILABLE_STORAGE_TITLE")));

        WBoxLayout amountOfUnusedStorageTextLayout = new WBoxLayout("horizontal");
        amountOfUnusedStorageTextLayout.setGap(20);
        // Same indentation technique as the volume size line.
        amountOfUnusedStorageTextLayout.add(PsUtilities.createTextComponent(""));
        amountOfUnusedStorageTextLayout.add(PsUtilities.createTextComponent(getPage().getString("RLB_EXP_CFG_WZD_ISERIESSTEP_STORAGE_TO_CONFIGURE_TITLE")));

        WBoxLayout usrDefLayout = new WBoxLayout();
        usrDefLayout.setWidth(null);
        usrDefLayout.setGap(5);

        usrDefLayout.add(getUsrDefGbTextEntry());
        usrDefLayout.add(getUsrDefPercentTextEntry());
          
        WBoxLayout amountUnusedToConfigLayout = new WBoxLayout("horizontal");
        amountUnusedToConfigLayout.setWidth(null);
        amountUnusedToConfigLayout.setGap(40);
        amountUnusedToConfigLayout.add(PsUtilities.createTextComponent(""));

        // embed in form to get format right
        WEmbeddedForm aountConfigComboEmbeddedForm = new WEmbeddedForm();
        aountConfigComboEmbeddedForm.add(getAmountConfigComboBox());
        amountUnusedToConfigLayout.add(aountConfigComboEmbeddedForm);
        
        amountUnusedToConfigLayout.add(usrDefLayout);

        WBoxLayout amountOfUnusedStorageToConfigLayout = new WBoxLayout();
        amountOfUnusedStorageToConfigLayout.add(amountOfUnusedStorageTextLayout);
        amountOfUnusedStorageToConfigLayout.add(amountUnusedToConfigLayout);

        // volume quantity
        WBoxLayout volQuantityLayout = new WBoxLayout("horizontal");
        volQuantityLayout.setGap(20);
        volQuantityLayout.add(PsUtilities.createTextComponent(""));
        volQuantityLayout.add(getVolQuantityTextEntry());

        // calculate button
        WBoxLayout calculateLayout = new WBoxLayout("horizontal");
        calculateLayout.setGap(20);
        calculateLayout.setWidth(null);
        calculateLayout.add(PsUtilities.createTextComponent(""));
        calculateLayout.add(getCalcButton());

        calculateLayout.add(PsUtilities.createTextComponent(getPage().getString("RLB_EXP_CFG_WZD_ZSERIES_TOTAL_AVAIL_ADDRS") + ": "));
        calculateLayout.add(getAvailAddressesTextComponent());
 
        WBoxLayout computeLayout = new WBoxLayout();
        computeLayout.setGap(10);
        computeLayout.add(amountOfUnusedStorageToConfigLayout);
        computeLayout.add(volQuantityLayout);
        computeLayout.add(calculateLayout);

        WEmbeddedForm computeEmbeddedForm = new WEmbeddedForm();
        computeEmbeddedForm.add(computeLayout);
        mainLayout.add(computeEmbeddedForm);

        // Trailing empty component that adds space after the calculation area.
        mainLayout.add(PsUtilities.createTextComponent(""));

        // Add overall layout to this step
        this.add(mainLayout);

        LogUtilities.logExit(this,
                             "create",
                             null);

        return mainLayout;
    }


    /**
     * <p>Stores the current selections and entries of this step in the step bean.</p>
     */
    public void finalize()
    throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this,
                              "finalizeStep()",
                              null);

        // Copies the selections into the step bean. An empty or unparseable entry is stored as -1,
        // which refresh() reads as "nothing to restore".
        getStepBean().setRaidType(getSelectedRaidType());
        getStepBean().setVolumeType(getSelectedVolType());
        getStepBean().setUsrDefGb(getUsrDefNumber());
        getStepBean().setUsrDefPercent(getUserPercentNumber());
        getStepBean().setAmountOfUnusedStorageToConfig(getAmountOfUnusedNumber());
        // The amount is stored already converted to GB, whether it came from the GB entry or the
        // percent entry.
        getStepBean().setVolQuantity(getVolQuantityNumber());
        
        LogUtilities.logExit(this,
                             "finalizeStep()",
                             null);
    }

    /**
     * <p>Intializes all of the GUI components associated with this page.</p>
     *
     * @throws ConsoleException If the message cannot be created.
     * @throws MultipleConsoleExceptions If multiple errors occur.
     */
    public void refresh()
    throws MultipleConsoleExceptions, ConsoleException {
        // Order matters. Messages are cleared before any new model error can be posted. Extent
        // pools are prepared before the available storage and addresses are read. The volume type
        // is stored in the bean before the CKD cylinder count and size are fetched. Model
        // exceptions escape this method, while the listeners catch them.
        LogUtilities.logEntry(this,
                              "refresh()",
                              null);

        // initialize the parent class
        super.refresh();

        // remove all messages in this step
        removeAndResetMessages();

        // prepare lists of pools and volumes
        getExpressConfigModel().prepareFutureExtentPools();

        // total limits
        getAvailStorageTextComponent().setText(Double.toString(getExpressConfigModel().getResultingTotalAvailableStorage()));

        // set default volume information
        getStepBean().setVolumeType(getSelectedVolType());
        // Needs the volume type set on the line above.
        getStepBean().setNoOfCylinders(getExpressConfigModel().getCkdNoOfCylinders());
        getStepBean().setVolSize(getExpressConfigModel().getCkdStorageSizeInGb());

        // update volume information
        getNoOfCylinTextComponent().setText(Long.toString(getStepBean().getNoOfCylinders()));
        getVolSizeTextComponent().setText(Double.toString(getStepBean().getVolSize()));
        
        // if RAID type is from default, then set radio button to default
        if (getStepBean().isRaidTypeDefaultSelected()) {
            // Applies only while the user has never chosen a non-default RAID type; otherwise the
            // current radio selection is kept.
            getRaidTypeRadioButtonGroup().setSelectedIndex(0);
        }
        
        // restore User Defined Gb
        if (getStepBean().getUsrDefGb() != -1) {
            // Restoring a saved GB value leaves the entry's enabled state and status unchanged.
            getUsrDefGbTextEntry().setText(Double.toString(getStepBean().getUsrDefGb()));
        } else {
            // reset to default
            getUsrDefGbTextEntry().setText("");
            // Nothing saved: the entry is cleared, its error status reset, and it is disabled,
            // which matches the combo's default selection.
            getUsrDefGbTextEntry().setStatus(0);
            getUsrDefGbTextEntry().setEnabled(false);

        }
        
        // restore User Defined Percent
        if (getStepBean().getUsrDefPercent() != -1) {
            getUsrDefPercentTextEntry().setText(Integer.toString(getStepBean().getUsrDefPercent()));
        } else {
            // reset to default
            getUsrDefPercentTextEntry().setText("");
            getUsrDefPercentTextEntry().setStatus(0);
            getUsrDefPercentTextEntry().setEnabled(false);

        }

        // restore Volume Quantity
        if (getStepBean().getVolQuantity() != -1) {
            getVolQuantityTextEntry().setText(Integer.toString(getStepBean().getVolQuantity()));
        } else {
            // reset to default
            getVolQuantityTextEntry().setText("");
            // Unlike the two user-defined entries, the quantity entry stays enabled when it is
            // reset.
            getVolQuantityTextEntry().setStatus(0);
        }

        // available addresses
        getAvailAddressesTextComponent().setText(Integer.toString(getExpressConfigModel().getResultingAvailableAddresses()));

        LogUtilities.logExit(this,
                             "refresh()",
                             null);
    }

    /**
     * <p>Removes and resets message on this panel.</p>
     */
    public void removeAndResetMessages() {
        // Each recorded message id is removed and then set to null, so a second call finds nothing
        // and removes nothing twice. Any message whose id is not stored in one of these fields is
        // left on the page.
        LogUtilities.logEntry(this,
                              "removeAndResetMessages",
                              null);

        if (getGeneralInstrMessageId() != null) {
            removeMessage(getGeneralInstrMessageId());
            setGeneralInstrMessageId(null);
        }

        if (getAmountOfUnusedOrVolQuantityRequiredMessageId() != null) {
            removeMessage(getAmountOfUnusedOrVolQuantityRequiredMessageId());
            setAmountOfUnusedOrVolQuantityRequiredMessageId(null);
        }

        if (getPressCalcButtonMessageId() != null) {
            removeMessage(getPressCalcButtonMessageId());
            setPressCalcButtonMessageId(null);
        }
        
        if (getUsrDefBigValueMessageId() != null) {
            removeMessage(getUsrDefBigValueMessageId());
            setUsrDefBigValueMessageId(null);
        }
        
        if (getVolQuantityInvalidValueMessageId() != null) {
            removeMessage(getVolQuantityInvalidValueMessageId());
            setVolQuantityInvalidValueMessageId(null);
        }
        
        if (getNeedRecalculateMessageId() != null) {
            removeMessage(getNeedRecalculateMessageId());
            setNeedRecalculateMessageId(null);
        }

        if (getTotalAvailableStorageEssniErrorMessageId() != null) {
            removeMessage(getTotalAvailableStorageEssniErrorMessageId());
            setTotalAvailableStorageEssniErrorMessageId(null);
        }
        
        if (getTotalAvailableVolumesEssniErrorMessageId() != null) {
            removeMessage(getTotalAvailableVolumesEssniErrorMessageId());
            setTotalAvailableVolumesEssniErrorMessageId(null);
        }
        
        if (getEssIdEssniErrorMessageId() != null) {
            removeMessage(getEssIdEssniErrorMessageId());
            setEssIdEssniErrorMessageId(null);
        }
       
        if (getStorageCapacityEssniErrorMessageId() != null) {
            removeMessage(getStorageCapacityEssniErrorMessageId());
            setStorageCapacityEssniErrorMessageId(null);
        }

        if (getVolumeQuantityEssniErrorMessageId() != null) {
            removeMessage(getVolumeQuantityEssniErrorMessageId());
            setVolumeQuantityEssniErrorMessageId(null);
        }
        
        LogUtilities.logExit(this,
                             "removeAndResetMessages",
                             null);
    }

    /**
     * <p>Validates the entries of this step.</p>
     * 
     * @param tc The trigger content for this component.
     * @param comp The component that has been selected.
     * @param newValue The value of the component being selected.
     * 
     * @return <code>true</code> if the validation passes; <code>false</code> otherwise.
     */
    public boolean validate(TriggerContext tc,
                            WComponent comp,
                            Object newValue) {
        // Page-level check before leaving the step. Both an amount and a volume quantity must be
        // present, and the quantity must still match what the model computes from the amount. This
        // catches an amount edited after the last Calculate. Example: Calculate gives 150 volumes
        // for 300 GB, the user changes the GB to 400 without recalculating, the computed quantity
        // no longer equals 150, and the step is rejected with a recalculate message.
        LogUtilities.logEntry(this,
                              "validate()",
                              null);

        boolean validate = true;

        // first, check one last time if volume type is set, if not take from combo box
        if (  getStepBean().getVolumeType() == null){
        
            // get selected value
            getStepBean().setVolumeType(getSelectedVolType());
        }
                
        // if there is error in calculate, return
        if (  getUsrDefGbTextEntry().getStatus() == 2 
           || getUsrDefPercentTextEntry().getStatus() == 2
           || getVolQuantityTextEntry().getStatus() == 2)
        {
            // Returns before messages are cleared, so the validator message that set error status
            // 2 stays visible.
            return false;
        }
        
        // reset messages for validation
        removeAndResetMessages();
        
        // Check for connection to ESSNI
        try {
            // Here, unlike the Calculate button, a failed ESS id lookup ends validation at once.
            getExpressConfigModel().getEssID();
        } catch (ConsoleException cex) {
            setEssIdEssniErrorMessageId(addMessage(cex));
            return false;
        }

        // get all the information from the panel
        double amountOfUnusedNumber = getAmountOfUnusedNumber();
        int volQuantityNumber = getVolQuantityNumber();

        // check of we have numbers
        if (amountOfUnusedNumber == -1 || volQuantityNumber == -1) {
            // Either value missing means Calculate has not produced a complete pair, so the user
            // is asked to press it.
            setPressCalcButtonMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ZSERIES_PRESS_CLACULATE)));

            return false;
        }
        
        // re-calculate and make sure values didnot change
        if (amountOfUnusedNumber != -1 && volQuantityNumber != -1) {

            int volQuantityCalculated = -1;

            try {
                volQuantityCalculated = getExpressConfigModel().calcVolumeQuantityZSeries(amountOfUnusedNumber);
                // Exact integer equality; any difference, even of one volume, fails the step.
                if (volQuantityCalculated != volQuantityNumber) {
                    // error, ask user to recalulate to return back in correct amount
                    setGeneralInstrMessageId(addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ISERIES_RECALCULATE_ERRROR)));
                    validate = false;
                } else {
                    // values all match
                    validate = true;
                }
            } catch (ConsoleException cex) {
                // A model failure while recomputing fails validation instead of accepting the
                // entered quantity.
                setVolumeQuantityEssniErrorMessageId(addMessage(cex));
                return false;
            }
        } // end of checking both for calculating

        LogUtilities.logExit(this,
                             "validate()",
                             validate + "");

        return validate;
    }

    /**
     * <p>Returns the amount of storage to access.</p>
     *
     * @return Gets the amount of storage to access.
     */
    private double getAmountOfUnusedNumber() {
        // Gives the amount to configure in GB, or -1 when neither entry holds a number. The GB
        // entry always wins over the percent entry.
        LogUtilities.logEntry(this,
                              "getAmountOfUnusedNumber()",
                              null);

        double amountOfUnusedNumber = -1;

        // Parses the GB text twice; both calls return the same value.
        if (getUsrDefNumber() != -1) {

            amountOfUnusedNumber = getUsrDefNumber();
        } else if (getUserPercentNumber() != -1) {
            
            try {
                // Percent is turned into GB against the current total. Example: 40 with 500.0 GB
                // available gives 200.0. If the total cannot be read, a message is added and -1 is
                // returned.
                amountOfUnusedNumber = (getUserPercentNumber() * getExpressConfigModel().getResultingTotalAvailableStorage()) / 100;
             
            } catch (ConsoleException ce) {
                // The amount stays -1 in this case.
                addMessage(ce);
            }

        }

        LogUtilities.logExit(this,
                             "getAmountOfUnusedNumber()",
                             amountOfUnusedNumber + "");
        return amountOfUnusedNumber;
    }

    /**
     * <p>returns the item selected in the amount combo box of the panel</p>
     * 
     * @return the selected amount combo box item.
     */
    private String getSelectedAmountConfigComboItem() {
        LogUtilities.logEntry(this,
                              "getSelectedAmountConfigComboItem()", null);

        // Stays null if the combo cannot be built; callers check for null before comparing.
        String selectedComboItem = null;
        try {
            selectedComboItem = (String) getAmountConfigComboBox().getSelectedObject();
        } catch (ConsoleException cex) {
            addMessage(cex);
        }

        LogUtilities.logExit(this,
                             "getSelectedAmountConfigComboItem()",
                             selectedComboItem + "");

        return selectedComboItem;
    }

    /**
     * <p>Returns the users selected RAID type.</p> 
     *
     * @return raidType Gets the users selected RAID type.
     */
    private NIRaidType getSelectedRaidType() {
        LogUtilities.logEntry(this,
                              "getSelectedRaidType()", null);

        NIRaidType type = null;
        Comparable[] selectedIDs = null;

        // Get the selected IDs from the Model
        try {
            selectedIDs = getExpressConfigModel().getRaidTypeZseriesComboModel().getSelectedIds();
        } catch (ConsoleException ce) {
            addMessage(ce);
        }

        // get the selected Raid Type
        if ((selectedIDs != null) && (selectedIDs.length > 0) ) {
            // Only the first selected id is used, and it must be a RaidTypeBean. The result is
            // null when nothing is selected or the model lookup fails.
            type = ((RaidTypeBean) selectedIDs[0]).getRaidType();
        }

        LogUtilities.logExit(this,
                             "getSelectedRaidType()",
                             type + "");

        return type;
    }

    /**
     * <p>Returns the users selected volume type.</p> 
     *
     * @return ckdVolumeType Gets the users selected CKD volume type.
     */
    private NICKDVolumeType getSelectedVolType() {
        LogUtilities.logEntry(this,
                              "getSelectedVolType()", null);

        NICKDVolumeType volType = null;
        Comparable[] selectedIDs = null;

        // Get the selected IDs from the Model
        try {
            selectedIDs = getExpressConfigModel().getVolumeTypeComboModel().getSelectedIds();
        } catch (ConsoleException ce) {
            addMessage(ce);
        }

        // get the selected Volume Type
        if ((selectedIDs != null) && (selectedIDs.length > 0) ) {
            // Same rule as the RAID type: first selected id only, which must be an
            // ExpressConfigWizardVolumeTypeBean.
            volType = ((ExpressConfigWizardVolumeTypeBean) selectedIDs[0]).getVolType();
        }

        LogUtilities.logExit(this,
                             "getSelectedVolType()",
                             volType + "");

        return volType;
    }

    /**
     * <p>Returns the percentage of storage to access.</p>
     * 
     * @return Integer percentage.  -1 if entry is empty or not a number.
     */
    private int getUserPercentNumber() {
        LogUtilities.logEntry(this,
                              "getUserPercentNumber()", null);

        int percent = -1;

        // Assumes the current value is a non-null String. An empty or non-integer text gives -1,
        // so -1 can never be a real entry; the entry's minimum is 1.
        String usrDefPercentText = (String) getUsrDefPercentTextEntry().getCurrentValue();

        // An empty string means the entry is blank.
        if (!usrDefPercentText.equals("")) {
            try {
                percent = Integer.parseInt(usrDefPercentText);

            } catch (NumberFormatException nfe) {
                // not a number, keep -1
            }
        }

        LogUtilities.logExit(this,
                             "getUserPercentNumber()", percent + "");

        return percent;
    }

    /**
     * <p>Returns the number of GB of storage to access.</p>
     *
     * @return The number of GB of storage to access.
     */
    private double getUsrDefNumber() {
        LogUtilities.logEntry(this,
                              "getUsrDefNumber()",
                              null);

        double usrDef = -1;

        // Same rule for the GB field: an empty or non-numeric text gives -1.
        String usrDefGbText = (String) getUsrDefGbTextEntry().getCurrentValue();
        if (!usrDefGbText.equals("")) {
            try {
                usrDef = Double.parseDouble(usrDefGbText);

            } catch (NumberFormatException nfe) {
                // not a number, keep -1
            }
        }

        LogUtilities.logExit(this,
                             "getUsrDefNumber()",
                             usrDef + "");

        return usrDef;
    }

    /**
     * <p>returns the VOlume Quantity number entered in the volume quantity text box of the panel</p>
     * 
     * @return int Volume Quantity
     */
    private int getVolQuantityNumber() {
        LogUtilities.logEntry(this,
                              "getVolQuantityNumber()",
                              null);

        int volQuantity = -1;

        // Same rule for the quantity: an empty or non-integer text gives -1, and the Calculate and
        // validate() branches depend on that value.
        String volQuantityText = (String) getVolQuantityTextEntry().getCurrentValue();
        if (!volQuantityText.equals("")) {
            try {
                volQuantity = Integer.parseInt(volQuantityText);

            } catch (NumberFormatException nfe) {
                // not a number, keep -1
            }
        }

        LogUtilities.logExit(this,
                             "getVolQuantityNumber()",
                             volQuantity + "");
        return volQuantity ;
    }

    /**
     * <p>This class validates the users entry versus what storage is available.</p>
     */
    static class UserDefinedStorageValidator extends ClassValidator {
        private final ExpressConfigWizardZSeriesVolCreationStep step;

        UserDefinedStorageValidator(ExpressConfigWizardZSeriesVolCreationStep step) {
            this.step =  step;
        }

        /**
         * Clears every recorded message before checking. Any earlier message, including one from
         * the quantity validator, therefore disappears whenever this entry is validated.
         */
        public boolean validate(TriggerContext tc,
                                WComponent comp,
                                Object newValue) {
            LogUtilities.logEntry(this,
                                  "validate()",
                                  null);

            // remove current messgaes from the page and clear variables in page
            step.removeAndResetMessages();

            // if this validation is needed, it passes
            boolean valid = true;

            // value to compare
            double maxAvailStorage = 0;

            // Uses the derived amount, so a percentage is checked as its GB equivalent. With
            // nothing entered the amount is -1, which is below any non-negative total and passes.
            double amountOfUnusedNumber = step.getAmountOfUnusedNumber();

            try {
                maxAvailStorage = step.getExpressConfigModel().getResultingTotalAvailableStorage();
            } catch (ConsoleException cex) {
                // If the total cannot be read the entry is rejected, and the message id is
                // recorded so it can be removed later.
                step.setTotalAvailableStorageEssniErrorMessageId(step.addMessage(cex));
                return false;
            }

            // big value in user defined GB value
            if (amountOfUnusedNumber > maxAvailStorage) {
                // Only an amount strictly greater than the total is rejected; an amount equal to
                // the total passes.
                step.setUsrDefBigValueMessageId(step.addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_ZSERIES_AMOUNT_USED_INVALID_VALUE)));
                valid = false;
            } else {
                valid = true;
            }

            LogUtilities.logExit(this,
                                 "validate()",
                                 valid + "");
            return valid;
        }
    } // end of UserDefinedStorageValidator

    /**
     * <p>This class validates the users volume quantity value.</p>
     */
    static class VolumeQuantityValidator extends ClassValidator {
        private final ExpressConfigWizardZSeriesVolCreationStep step;

        VolumeQuantityValidator(ExpressConfigWizardZSeriesVolCreationStep step) {
            this.step =  step;
        }

        /**
         * Unlike the storage validator, this one does not clear existing messages first.
         */
        public boolean validate(TriggerContext tc,
                                WComponent comp,
                                Object newValue) {
            LogUtilities.logEntry(this,
                                  "validate()",
                                  null);

            // if this validation is needed, it passes
            boolean valid = true;

            // value to compare
            int maxVolQuantity = 0;

            // An empty or non-integer quantity reads as -1 and passes this check.
            int volQuantityNumber = step.getVolQuantityNumber();

            try {
                maxVolQuantity = step.getExpressConfigModel().getResultingMaxAvailableVolumeQuantity();
            } catch (ConsoleException cex) {
                step.setTotalAvailableVolumesEssniErrorMessageId(step.addMessage(cex));
                return false;
            }

            // big value in user defined Volume Quantity value
            if (volQuantityNumber > maxVolQuantity) {
                // Only a quantity strictly greater than the maximum is rejected; the maximum
                // itself passes.
                step.setVolQuantityInvalidValueMessageId(step.addMessage(new ConsoleMessage(ReefMessageConstants.EXP_CONFIG_VOL_QUANTITY_INVALID_VALUE)));
                valid = false;
            } else {
                valid = true;
            }

            LogUtilities.logExit(this,
                                 "validate()",
                                 valid + "");
            return valid;
        }
    } // end of VolumeQuantityValidator
}
