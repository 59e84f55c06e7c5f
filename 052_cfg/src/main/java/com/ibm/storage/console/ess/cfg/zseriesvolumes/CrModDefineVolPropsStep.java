/*
 * Builds and runs one wizard page where the user sets how many volumes to create or modify, their
 * size, the base start address and, for multiple LCUs, the maximum addresses and LCU quantity.
 * Every widget is created lazily by its own getter and kept in a field. The config methods copy
 * values from a shared CrModDefineVolPropsStepBean into those widgets, and finalize and the
 * command listeners write user input back into the same bean. initialize first clears and re-adds
 * a vertical global layout holding a top box, a middle grid and a bottom box. It then fills them
 * in one of three ways, chosen by the bean's isMultipleLcus and isCustomCkdVol. validate re-runs
 * the bean's maximum-quantity computation to check the entered quantity, and the two calculate
 * buttons recompute the largest quantity or size on demand.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.skin.BorderDefinition;
import com.ibm.psw.wcl.skins.base.BaseComponentStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTextComponentStyleInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.PsUtilities;

import java.awt.Color;

/**
 * The bean must be supplied through setCrModDefineVolPropertiesStepBean before create, initialize
 * or any widget getter runs, because nearly every getter and config method reads it without a null
 * check.
 */
public class CrModDefineVolPropsStep extends EssWizardStep
{
    /**************************************************************************
     * INSTANCE CONSTANTS
     *************************************************************************/

	private static final String AVAILABLE_ADDRESSES_ENTRY_NAME         = "availableAddressesEntry";
	/**
	 * These names are passed as the first argument to the PsUtilities factory calls, so each
	 * widget gets its component name from one of these constants.
	 */
	private static final String AVAILABLE_EXTENTS_ENTRY_NAME           = "availableExtentsEntry";
	private static final String AVAILABLE_STORAGE_ENTRY_NAME           = "availableStorageCylindersEntry";
	private static final String AVAILABLE_STORAGE_GB_ENTRY_NAME        = "availableStorageGBEntry";
	private static final String BASE_START_ADDRESS_ENTRY_NAME          = "BaseStartAddressEntry";
	private static final String CYLINDERS_ENTRY_NAME                   = "CylindersEntry";
    private static final String MAX_VOL_QUANTITY_ENTRY_NAME            = "MaximumVolumesQuantityEntry";
    private static final String LARGEST_CUSTOM_ENTRY_NAME              = "LargestCustomEntry";
	private static final String LCU_ENTRY_NAME                         = "LcuEntry";
	private static final String MAXIMUM_ADDRESSES_ENTRY_NAME           = "MaximumAddresses";
	private static final String LCU_QUANTITY_ENTRY_NAME                = "LcuQuantityEntry";
	private static final String VOL_QUANTITY_ENTRY_NAME                = "VolQuantityEntry";
	private static final String VOL_SIZE_ENTRY_NAME                    = "VolSizeEntry";
	private static final String VOL_TYPE_ENTRY_NAME                    = "VolTypeEntry";
    private static final String CALC_MAX_SIZE_BTN                      = "CalcMaxSizeBtn";
    private static final String CALC_MAX_QUANTITY_BTN                  = "CalcMaxQuantityBtn";

	/**
	 * Component names for the ordering combo and the addressing policy radio group, used only when
	 * those two widgets are first built.
	 */
	private static final String ASC_DESC_COMBO                         = "AscendingDescendingCombo";
	private static final String ADDRESSING_POLICY_RADIO                = "AddressingPolicyRadio";

    /**
     * Created once by getQuantityValidator and attached to the calculate-max-size button, because
     * that button's listener parses the quantity entry.
     */
    private VolumeQuantityCustomValidator quantityValidator;
    /**
     * Created once by getSizeValidator and attached to the calculate-max-quantity button, because
     * that button's listener parses the size entry.
     */
    private VolumeSizeCustomValidator sizeValidator;
    
    // Host Labels
	protected WTextComponent             availableStorageFrameText;

	// styles
	private BaseTextComponentStyleInfo   grayedOutStyleInfo;
    
    // commandlisteners
	private CalculateMaxQuantityCmdListener calculateMaxQuantityCmdListener;
    /**
     * Each listener is built once by its getter and shared with the button that owns it.
     */
    private CalculateMaxSizeCmdListener     calculateMaxSizeCmdListener;

    /**
     * Holds every value shown or entered on this page; widgets read from it in the config methods
     * and write to it in finalize, validate and the listeners.
     */
    private CrModDefineVolPropsStepBean  crModDefineVolPropertiesStepBean;

    // messages
    
    private String                       extentPoolSizeExceeded;
    /**
     * Both message fields hold what addMessage returned, so that the next validate run can pass it
     * to removeMessage; null means no such message is currently shown.
     */
    private String                       extentPoolSizeTooSmall;

    // Layouts
    private WBoxLayout                   availableAddressesLcuLayout;
    /**
     * The global layout stacks the top, middle and bottom layouts in that order; the top one is
     * used only for multiple LCUs and is removed otherwise.
     */
    private WBoxLayout                   bottomLayout;
    private WBoxLayout                   cylindersGBLayout;
    private WBoxLayout                   globalLayout;
    private WBoxLayout                   topLayout;

    /**
     * Calculate buttons, created only by the multiple-LCU and custom-size branches of initialize.
     */
    private WButton                      calcMaxQuantityBtn;
    private WButton                      calcMaxSizeBtn;
	private WComboBox                    ascendingDescendingCombo;

    /**
     * Wraps the addressing policy radio group before it goes into the top layout; it is emptied on
     * each configGlobalLayout run so the group is not added twice.
     */
    private WEmbeddedForm                radioButtonForm;
	/**
	 * bottomGridLayout holds the available-storage table; middleLayout holds the editable entries,
	 * buttons and ordering combo.
	 */
	private WGridLayout                  bottomGridLayout;
	private WGridLayout                  middleLayout;

	
    /**
     * Captions for the read-only value entries in the bottom grid; most are bound to their entry
     * with setLabelFor.
     */
    private WLabelComponent              availableAddressesText;
    private WLabelComponent              availableExtentsText;
    private WLabelComponent              availableStorageText;
    private WLabelComponent              cylindersText;
    private WLabelComponent              maxCustVolSizeText;
    private WLabelComponent              maxVolQuantityText;

    /**
     * Editable numeric entries; the quantity, base start address and LCU quantity are read back as
     * integers in finalize or validate.
     */
    private WNumberTextEntry             baseStartAddressEntry;
    private WNumberTextEntry             lcusQuantityEntry;
    private WNumberTextEntry             volQuantityEntry;
    private WNumberTextEntry             volSizeEntry;
	/**
	 * Present only in the multiple-LCU layout; its listener stores the maximum addresses and
	 * refreshes that entry.
	 */
	private WRadioButtonGroup            addressingPolicyRadio;

	/**
	 * Unit captions shown under the extents and maximum quantity columns of the bottom grid.
	 */
	private WTextComponent               extentsText;
	private WTextComponent               volumesText;
	    

    /** BEGIN ZVOL ENABLED ENTRIES **/

    private WTextEntry                   availableAddressesEntry;
	/**
	 * Each of these entries is read-only and only displays a bean value copied in by its config
	 * method.
	 */
	private WTextEntry                   availableExtentsEntry;
    private WTextEntry                   availableStorageCylindersEntry;
    private WTextEntry                   availableStorageGBEntry;
    private WTextEntry                   cylindersEntry;
    
    /**
     * Shows the LCU number in hexadecimal beside the available addresses caption.
     */
    private WTextEntry                   lcuEntry;
    private WTextEntry                   maxCustVolSizeEntry;
    private WTextEntry                   maxVolQuantityEntry;
	/**
	 * Unlike the entries above it, this one is not made read-only; its enabled state comes from
	 * the bean.
	 */
	private WTextEntry                   maximumAddressesEntry;

    /**
     * Read-only entry for the localised volume type label; it is left unchanged when the bean has
     * no volume type.
     */
    private WTextEntry                   volTypeEntry;


    /**************************************************************************
     * GETTERS AND SETTERS
     *************************************************************************/
    
    public void setCrModDefineVolPropertiesStepBean(CrModDefineVolPropsStepBean crModDefineVolPropertiesStepBean)
    {
        // No null check; a null bean here surfaces later as a NullPointerException in the first
        // getter that reads it.
        this.crModDefineVolPropertiesStepBean = crModDefineVolPropertiesStepBean;
    }	
    
    /**
     * Lazily builds the quantity validator on first use and returns the same instance afterwards.
     */
    public VolumeQuantityCustomValidator getQuantityValidator() throws ConsoleException
    {
        if (null == quantityValidator)
        {
            quantityValidator = new VolumeQuantityCustomValidator();
        }
        return quantityValidator;
    }
    
    /**
     * Lazily builds the size validator on first use and returns the same instance afterwards.
     */
    public VolumeSizeCustomValidator getSizeValidator() throws ConsoleException
    {
        if (null == sizeValidator)
        {
            sizeValidator = new VolumeSizeCustomValidator();
        }
        return sizeValidator;
    }

    /**
     * Sets the key of the <em>Extent Pool Size Exceeded error</em> message.
     * 
     * @param msg a message to be displayed in the form
     */
    public void setExtentPoolSizeExceeded(String msg)
    {
        // validate passes null here once it has removed the earlier message, marking that none is
        // shown.
        extentPoolSizeExceeded = msg;
    }

	/**
     * Returns the string representing the <em>Extent Pool Size Exceeded error</em> message.
     * @return the message when extent pool size has been exceeded
     */
    public String getExtentPoolSizeExceeded()
    {
        // Non-null only while an exceeded-size message added by validate is still on the page.
        return extentPoolSizeExceeded;
    }

    /**
     * Sets the key of the <em>Extent Pool Size Too Small error</em> message.
     * 
     * @param msg a message to be displayed in the form
     */
    public void setExtentPoolSizeTooSmall(String msg)
    {
        // validate clears this to null after removing the earlier too-small message.
        extentPoolSizeTooSmall = msg;
    }

	/**
     * Returns the string representing the <em>Extent Pool Size Too Small error</em> message.
     * @return the message when extent pool size is too small
     */
    public String getExtentPoolSizeTooSmall()
    {
        // Non-null only while a too-small message added by validate is still on the page.
        return extentPoolSizeTooSmall;
    }
    
    /**
     * Delegates only to the bean's computeAndSaveMaxVolumeQuantity; no separate size computation
     * happens here.
     */
    public void computeInitialVolSizeAndQuantity() throws ConsoleException
    {
    	getCrModDefineVolPropertiesStepBean().computeAndSaveMaxVolumeQuantity();
    }
    
	/***************************************************************************
     * INITIALIZATION
	 **************************************************************************/

	/**
	 * Creates the content for this page.
	 * @return container WContainer the container for any objects placed on this panel
	 */
    public WContainer create()
    {
        // The title, description and tab text come from the page's string resources; the returned
        // global layout stays empty until initialize fills it.
        setTitle(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_STEP_TITLE"));
        setDescription(getPage().getString("UAS_ZVOL_CR_MOD_DEF_VOL_PROP_STEP_DESCRIPTION_UA"));
        setTabText(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_TAB_TEXT"));

        // getGlobalLayout is lazy, so this returns the same container that initialize later clears
        // and refills.
        return getGlobalLayout();
    }

	/**
	 * Finalizes this page.
	 * @throws ConsoleException if a metadata or runtime exception occurs
	 */
    public void finalize() throws ConsoleException
    {
    	// Integer.parseInt throws NumberFormatException, which is not caught here, if the entry
    	// text is empty or not a decimal number.
    	getCrModDefineVolPropertiesStepBean().setBaseStartAddress(
    			Integer.parseInt(getBaseStartAddressEntry().getText()));
    	
    	// Maximum addresses and LCU quantity are read back only for multiple LCUs, the only case
    	// in which initialize configures those entries.
    	if (getCrModDefineVolPropertiesStepBean().isMultipleLcus())
    	{
	    	getCrModDefineVolPropertiesStepBean().setMaximumAddresses(
	    			Integer.parseInt(getMaximumAddressesEntry().getText()));    		
	    	
	    	getCrModDefineVolPropertiesStepBean().setLcusQuantity(
	                Integer.parseInt(getLcusQuantityEntry().getText()));
    	}

    	// Runs after the bean has received the base start address and, for multiple LCUs, the
    	// maximum addresses and LCU quantity.
    	getCrModDefineVolPropertiesStepBean().saveVolumeQuantity();
        // Clears every page message, including the ones validate added; the extent pool message
        // fields keep their strings, so the next validate run still calls removeMessage on them.
        removeAllMessages();
		// The four editable numeric entries all receive the same status call before the page is
		// left.
		getLcusQuantityEntry().setStatus(2,false);
		getVolSizeEntry().setStatus(2,false);
		getVolQuantityEntry().setStatus(2,false);
		getBaseStartAddressEntry().setStatus(2,false);
    }

	/**
	 * Initializes this page.
	 * @throws ConsoleException if a metadata or runtime exception occurs
	 */
    public void initialize() throws ConsoleException
    {
        // configGlobalLayout runs first and empties every layout, so calling initialize again from
        // refresh does not add widgets twice.
        configGlobalLayout();
        
        // The quantity, base start address, storage, extents and GB entries are filled in all
        // three layouts.
        configVolQuantityEntry();
		configBaseStartAddressEntry();

		configAvailableStorageCylindersEntry();
		configCylindersEntry();
		configAvailableExtentsEntry();
		configAvailableStorageGBEntry();
		
        // Sets the size entry's enabled state and text in every case; the multiple-LCU and custom
        // branches call it again, which only repeats the same copy from the bean.
        configVolSizeEntry();
        
        // Three layouts follow: multiple LCUs; a single LCU with a standard volume; and a single
        // LCU with a custom volume size.
        if (getCrModDefineVolPropertiesStepBean().isMultipleLcus())
        {        	
			configMaximumAddressesEntry();
        	configLcusQuantityEntry();
			configVolSizeEntry();
			configMaxVolQuantityEntry();
			configMaxVolQuantityText();
			configVolumesText();
	        configVolTypeEntry();
			configMaxCustVolSizeEntry();
			configCalcMaxSizeBtn();
	        configCalcMaxQuantityBtn();
	        
			configMaxCustVolSizeText();
			configCylindersText();

	        // Only this branch uses the top layout: the radio group, wrapped in its form, sits
	        // beside the maximum addresses entry.
	        getRadioButtonForm().add(getAddressingPolicyRadio());
        	getTopLayout().add(getRadioButtonForm());
            getTopLayout().add(getMaximumAddressesEntry());
			// The middle grid is sized to 4 by 2 before the six middle widgets are placed.
			getMiddleLayout().setColumnCount(4);
        	getMiddleLayout().setRowCount(2);

        	// Quantity, size and the calculate-max-size button share first index 0; LCU quantity,
        	// base start address and the ordering combo share first index 1.
        	VolumeUtilities.positionComponentOnGridLayout(getVolQuantityEntry(), getMiddleLayout(), 0, 0, 1, 1, "bottomleft");
        	VolumeUtilities.positionComponentOnGridLayout(getVolSizeEntry(), getMiddleLayout(), 0, 1, 1, 1, "bottomleft");
        	VolumeUtilities.positionComponentOnGridLayout(getCalcMaxSizeBtn(), getMiddleLayout(), 0, 2, 1, 1, "bottomleft");

        	VolumeUtilities.positionComponentOnGridLayout(getLcusQuantityEntry(), getMiddleLayout(), 1, 0, 1, 1, "bottomleft");
        	VolumeUtilities.positionComponentOnGridLayout(getBaseStartAddressEntry(), getMiddleLayout(), 1, 1, 1, 1, "bottomleft");
        	VolumeUtilities.positionComponentOnGridLayout(getAscendingDescendingCombo(), getMiddleLayout(), 1, 2, 1, 1, "bottomleft");

            // The bottom box shows the available-storage caption above the grid.
            getBottomLayout().add(getAvailableStorageFrameText());
            getBottomLayout().add((getBottomGridLayout()));

            // Captions take second index 0, values 1 and units 2; here the four columns are
            // storage, extents, maximum quantity and largest custom size.
            VolumeUtilities.positionComponentOnGridLayout(getAvailableStorageText(), getBottomGridLayout(), 0, 0, 1, 1);
            VolumeUtilities.positionComponentOnGridLayout(getAvailableExtentsText(), getBottomGridLayout(), 1, 0, 1, 1);
            VolumeUtilities.positionComponentOnGridLayout(getMaxVolQuantityText(), getBottomGridLayout(), 2, 0, 1, 1);
            VolumeUtilities.positionComponentOnGridLayout(getMaxCustVolSizeText(), getBottomGridLayout(), 3, 0, 1, 1);

            VolumeUtilities.positionComponentOnGridLayout(getAvailableStorageCylindersEntry(), getBottomGridLayout(), 0, 1, 1, 1, "right");
            VolumeUtilities.positionComponentOnGridLayout(getAvailableExtentsEntry(), getBottomGridLayout(), 1, 1, 1, 1, "right");
            VolumeUtilities.positionComponentOnGridLayout(getMaxVolQuantityEntry(), getBottomGridLayout(), 2, 1, 1, 1, "right");
            VolumeUtilities.positionComponentOnGridLayout(getMaxCustVolSizeEntry(), getBottomGridLayout(), 3, 1, 1, 1, "right");

            // The storage column's unit cell holds the cylinders caption with the GB value inside
            // parentheses.
            VolumeUtilities.positionComponentOnGridLayout(getCylindersGBLayout(), getBottomGridLayout(), 0, 2, 1, 1);
            VolumeUtilities.positionComponentOnGridLayout(getExtentsText(), getBottomGridLayout(), 1, 2, 1, 1);
            VolumeUtilities.positionComponentOnGridLayout(getVolumesText(), getBottomGridLayout(), 2, 2, 1, 1);
            VolumeUtilities.positionComponentOnGridLayout(getCylindersText(), getBottomGridLayout(), 3, 2, 1, 1);
        }
        else
        {
        	// With a single LCU the top layout is taken out of the global layout, so the
        	// addressing policy and maximum addresses entry are not shown.
        	getGlobalLayout().remove(getTopLayout());

                // Standard volume with one LCU: no size entry or calculate buttons are placed in
                // the middle grid.
                if(!getCrModDefineVolPropertiesStepBean().isCustomCkdVol())
                {
                    configAvailableAddressesEntry();
                    configLcuEntry();
                    configMaxVolQuantityEntry();
                    configMaxVolQuantityText();
                    configVolumesText();
                    configVolTypeEntry();

                    // One row is set, with quantity, base start address and ordering combo placed
                    // at first index 0.
                    getMiddleLayout().setColumnCount(4);
                    getMiddleLayout().setRowCount(1);

                    VolumeUtilities.positionComponentOnGridLayout(getVolQuantityEntry(), getMiddleLayout(), 0, 0, 1, 1, "bottomleft");
                    VolumeUtilities.positionComponentOnGridLayout(getBaseStartAddressEntry(), getMiddleLayout(), 0, 1, 1, 1, "bottomleft");
                    VolumeUtilities.positionComponentOnGridLayout(getAscendingDescendingCombo(), getMiddleLayout(), 0, 2, 1, 1, "bottomleft");

                    getBottomLayout().add(getAvailableStorageFrameText());
                    getBottomLayout().add((getBottomGridLayout()));

                    VolumeUtilities.positionComponentOnGridLayout(getAvailableStorageText(), getBottomGridLayout(), 0, 0, 1, 1);
                    VolumeUtilities.positionComponentOnGridLayout(getAvailableExtentsText(), getBottomGridLayout(), 1, 0, 1, 1);
                    // The third column shows the available addresses caption together with the LCU
                    // number entry.
                    VolumeUtilities.positionComponentOnGridLayout(getAvailableAddressesLcuLayout(), getBottomGridLayout(), 2, 0, 1, 1);
                    VolumeUtilities.positionComponentOnGridLayout(getMaxVolQuantityText(), getBottomGridLayout(), 3, 0, 1, 1);

                    VolumeUtilities.positionComponentOnGridLayout(getAvailableStorageCylindersEntry(), getBottomGridLayout(), 0, 1, 1, 1, "right");
                    VolumeUtilities.positionComponentOnGridLayout(getAvailableExtentsEntry(), getBottomGridLayout(), 1, 1, 1, 1, "right");
                    VolumeUtilities.positionComponentOnGridLayout(getAvailableAddressesEntry(), getBottomGridLayout(), 2, 1, 1, 1, "right");
                    VolumeUtilities.positionComponentOnGridLayout(getMaxVolQuantityEntry(), getBottomGridLayout(), 3, 1, 1, 1, "right");

                    VolumeUtilities.positionComponentOnGridLayout(getCylindersGBLayout(), getBottomGridLayout(), 0, 2, 1, 1);
                    VolumeUtilities.positionComponentOnGridLayout(getExtentsText(), getBottomGridLayout(), 1, 2, 1, 1);
                    // Units are placed only under storage, extents and maximum quantity; the third
                    // column's unit cell stays empty.
                    VolumeUtilities.positionComponentOnGridLayout(getVolumesText(), getBottomGridLayout(), 3, 2, 1, 1);
                } 
                else
                {
                    // Custom volume size with one LCU: both calculate buttons are configured, and
                    // each is enabled only when creating.
                    configVolSizeEntry();
                    configAvailableAddressesEntry();
                    configLcuEntry();
			        configMaxCustVolSizeEntry();
			        configMaxCustVolSizeText();
                    configCylindersText();

                    configCalcMaxQuantityBtn();
			        configCalcMaxSizeBtn();

                    getMiddleLayout().setColumnCount(4);
                    getMiddleLayout().setRowCount(2);

                    // Each calculate button sits next to the entry its listener reads: max size
                    // beside quantity, max quantity beside size.
                    VolumeUtilities.positionComponentOnGridLayout(getVolQuantityEntry(), getMiddleLayout(), 0, 0, 1, 1, "bottomleft");
                    VolumeUtilities.positionComponentOnGridLayout(getCalcMaxSizeBtn(), getMiddleLayout(), 0, 1, 1, 1, "bottomleft");
                    VolumeUtilities.positionComponentOnGridLayout(getBaseStartAddressEntry(), getMiddleLayout(), 0, 2, 1, 1, "bottomleft");

                    VolumeUtilities.positionComponentOnGridLayout(getVolSizeEntry(), getMiddleLayout(), 1, 0, 1, 1, "bottomleft");
                    VolumeUtilities.positionComponentOnGridLayout(getCalcMaxQuantityBtn(), getMiddleLayout(), 1, 1, 1, 1, "bottomleft");
                    VolumeUtilities.positionComponentOnGridLayout(getAscendingDescendingCombo(), getMiddleLayout(), 1, 2, 1, 1, "bottomleft");

                    getBottomLayout().add(getAvailableStorageFrameText());
                    getBottomLayout().add((getBottomGridLayout()));

                    VolumeUtilities.positionComponentOnGridLayout(getAvailableStorageText(), getBottomGridLayout(), 0, 0, 1, 1);
                    VolumeUtilities.positionComponentOnGridLayout(getAvailableExtentsText(), getBottomGridLayout(), 1, 0, 1, 1);
                    VolumeUtilities.positionComponentOnGridLayout(getAvailableAddressesLcuLayout(), getBottomGridLayout(), 2, 0, 1, 1);
                    // The fourth column shows the largest custom size instead of the maximum
                    // quantity.
                    VolumeUtilities.positionComponentOnGridLayout(getMaxCustVolSizeText(), getBottomGridLayout(), 3, 0, 1, 1);

                    VolumeUtilities.positionComponentOnGridLayout(getAvailableStorageCylindersEntry(), getBottomGridLayout(), 0, 1, 1, 1, "right");
                    VolumeUtilities.positionComponentOnGridLayout(getAvailableExtentsEntry(), getBottomGridLayout(), 1, 1, 1, 1, "right");
                    VolumeUtilities.positionComponentOnGridLayout(getAvailableAddressesEntry(), getBottomGridLayout(), 2, 1, 1, 1, "right");
                    VolumeUtilities.positionComponentOnGridLayout(getMaxCustVolSizeEntry(), getBottomGridLayout(), 3, 1, 1, 1, "right");

                    VolumeUtilities.positionComponentOnGridLayout(getCylindersGBLayout(), getBottomGridLayout(), 0, 2, 1, 1);
                    VolumeUtilities.positionComponentOnGridLayout(getExtentsText(), getBottomGridLayout(), 1, 2, 1, 1);
                    // The cylinders caption labels the largest custom size column.
                    VolumeUtilities.positionComponentOnGridLayout(getCylindersText(), getBottomGridLayout(), 3, 2, 1, 1);
                }
        }
    }


	/**
	 * Refreshes this page.
	 * @throws ConsoleException if a metadata or runtime exception occurs
	 */
    public void refresh() throws ConsoleException
    {
        // Recomputes the available addresses in the bean, then rebuilds the whole page so every
        // entry shows current bean values.
        getCrModDefineVolPropertiesStepBean().computeAndSaveAvailableAddresses();
        initialize();
    }


	/**
	 * Validates this page.
	 * @return whether the page is validated
	 */
    public boolean validate(TriggerContext tc, WComponent comp, Object obj)
    {
    	// Each run first removes the messages from the previous run, so only the current errors
    	// remain on the page.
    	boolean isOk = true;
        ConsoleMessage mess = null;
    	
    	if (null != getExtentPoolSizeTooSmall()) 
        {
            removeMessage(getExtentPoolSizeTooSmall());
            setExtentPoolSizeTooSmall(null);
        }
    	
        if (null != getExtentPoolSizeExceeded()) 
        {
            removeMessage(getExtentPoolSizeExceeded());
            setExtentPoolSizeExceeded(null);
        }

   	       
        // return true for modify
        if (!getCrModDefineVolPropertiesStepBean().isCreate())
        {
        	// The modify path skips both the quantity and the storage checks.
        	return true;
        }

        // check whether the entered quantity exceeds the maximum the extent pool can hold
        try
        {
            // Locals start at zero; if parsing fails, none of them is used.
            int enteredQuantity = 0;
            int maxQuantity = 0;
            int computedQuantity = 0;
            int selectedVolSize = 0;
            
            // Both entries are cast to String and parsed; non-numeric input throws
            // NumberFormatException, which is swallowed below and skips this whole quantity check.
            getCrModDefineVolPropertiesStepBean().setVolQuantity(
                    Integer.parseInt((String) getVolQuantityEntry().getCurrentValue()));
            getCrModDefineVolPropertiesStepBean().setVolSize(
                    Integer.parseInt((String) getVolSizeEntry().getCurrentValue()));

            // The entered quantity and the stored maximum are kept aside because the recomputation
            // below overwrites bean values.
            enteredQuantity = getCrModDefineVolPropertiesStepBean().getVolQuantity();
            maxQuantity = getCrModDefineVolPropertiesStepBean().getMaxQuantity();

            // Re-compute maximum volume quantity, then restore the entered values
            
            getCrModDefineVolPropertiesStepBean().computeAndSaveMaxVolumeQuantity();
            // After the recomputation the bean's quantity holds the computed limit. For example,
            // entered 10 and computed 8 fails below; entered 10 and computed 12 passes.
            computedQuantity = getCrModDefineVolPropertiesStepBean().getVolQuantity();
           
            // The values held before the recomputation are written back, so only the comparison
            // uses the computed number and the bean keeps what the user typed.
            getCrModDefineVolPropertiesStepBean().setVolQuantity(enteredQuantity);
            getCrModDefineVolPropertiesStepBean().setMaxQuantity(maxQuantity);

            // Equality passes; only a quantity strictly above the computed limit adds the exceeded
            // message.
            if ( enteredQuantity > computedQuantity)
            {
                isOk = false;
                mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_PROPS_EXT_POOL_SIZE_EXCEEDED);
                setExtentPoolSizeExceeded(addMessage(mess,getExtentPoolSizeExceeded()));
            }
        } 
        catch (ConsoleException e)
        {
            // A bean failure during the check is reported with the same exceeded message as a
            // quantity that is too large.
            isOk = false;
            mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_PROPS_EXT_POOL_SIZE_EXCEEDED);
            setExtentPoolSizeExceeded(addMessage(mess,getExtentPoolSizeExceeded()));
        }
        catch (NumberFormatException nfe){}

        // Runs whether or not the quantity check completed, and compares the bean's available GB
        // with this fixed threshold; for example, 0.5 GB available adds the too-small message,
        // while 1.0 GB does not.
        if(0.88104 >   getCrModDefineVolPropertiesStepBean().getAvailableStorageGB())
        {
            isOk = false;
            mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_PROPS_EXTENT_TOO_SMALL);
            setExtentPoolSizeTooSmall(addMessage(mess,getExtentPoolSizeTooSmall()));
        }
        
    	// Both checks can fail in one run, and then both messages are on the page.
    	return isOk;
    }

	/**************************************************************************
	 * BUTTONS AND COMBOS AND RADIO BUTTONS
	 *************************************************************************/

    private WRadioButtonGroup getAddressingPolicyRadio()
    {
        // Built once from the bean's address policy list model; its listener stores the maximum
        // addresses and re-reads that entry.
        if (null == addressingPolicyRadio)
        {
            addressingPolicyRadio = PsUtilities.createRadioButtonGroup(ADDRESSING_POLICY_RADIO,
                    getCrModDefineVolPropertiesStepBean().getCkdAddressPolicyListModel());
            addressingPolicyRadio.setLabel(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_ADDRESSING_POLICY_STR"));
            addressingPolicyRadio.addCommandListener(new AddressPolicyCommandListener());

        }
        return addressingPolicyRadio;
    }

	private WComboBox getAscendingDescendingCombo()
	{
		if (null == ascendingDescendingCombo)
		{
			// The label comes from page resources and the choices from the bean's list model.
			ascendingDescendingCombo = PsUtilities.createComboBox(ASC_DESC_COMBO,
						getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_ASC_DESC_STR"),
						getCrModDefineVolPropertiesStepBean().getAscendingDescendingListModel());
                        
            // Checked only when the combo is first built: when ordering is off, the list model is
            // emptied and the combo is disabled, and later calls keep that state.
            if(!getCrModDefineVolPropertiesStepBean().isAscendingDescendingEnabled())
            {
                getCrModDefineVolPropertiesStepBean().getAscendingDescendingListModel().removeAllElements();
                ascendingDescendingCombo.setEnabled(false);
            }
		}
		return ascendingDescendingCombo;
	}

    private WButton getCalcMaxQuantityBtn() throws ConsoleException
    {
        if (null == calcMaxQuantityBtn)
        {
            // The size validator is attached here because the listener parses the volume size
            // entry.
            calcMaxQuantityBtn = PsUtilities.createButton(CALC_MAX_QUANTITY_BTN,
                    getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_CALC_MAX_QTY_STR"), true);
            calcMaxQuantityBtn.addCommandListener(getCalculateMaxQuantityCmdListener());
            calcMaxQuantityBtn.setValidationTarget(getSizeValidator());
        }
        return calcMaxQuantityBtn;
    }
	
	private WButton getCalcMaxSizeBtn() throws ConsoleException
	{
	    if (null == calcMaxSizeBtn)
		{
			// The quantity validator is attached here because the listener parses the volume
			// quantity entry.
			calcMaxSizeBtn = PsUtilities.createButton(CALC_MAX_SIZE_BTN,
							getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_CALC_MAX_SIZE_STR"), true);
			calcMaxSizeBtn.addCommandListener(getCalculateMaxSizeCmdListener());
			calcMaxSizeBtn.setValidationTarget(getQuantityValidator());
		}
		return calcMaxSizeBtn;
	}

    private CalculateMaxQuantityCmdListener getCalculateMaxQuantityCmdListener()
    {
        if (null == calculateMaxQuantityCmdListener)
        {
            calculateMaxQuantityCmdListener = new CalculateMaxQuantityCmdListener();
        }
        return calculateMaxQuantityCmdListener;
    }

    private CalculateMaxSizeCmdListener getCalculateMaxSizeCmdListener()
	{
        if (null == calculateMaxSizeCmdListener)
	    {
            calculateMaxSizeCmdListener = new CalculateMaxSizeCmdListener();
	    }
        return calculateMaxSizeCmdListener;
	}

	/**
	 * Returns the field as is; callers depend on the setter having run first.
	 */
	private CrModDefineVolPropsStepBean getCrModDefineVolPropertiesStepBean()
	{
		return crModDefineVolPropertiesStepBean;
	}

	/**************************************************************************
	 * LABELS
	 *************************************************************************/


	private WTextComponent getAvailableStorageFrameText()
	{
	    if (null == availableStorageFrameText)
		{
	 		// The component name and the resource key are the same string.
	 		availableStorageFrameText = PsUtilities.createLabel("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_AVAILABLE_STORAGE_STR",
							getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_AVAILABLE_STORAGE_STR"));
		}
		return availableStorageFrameText;
	}

//============ End Host Labels ==================================

	private WLabelComponent getAvailableAddressesText()
	{
		if (null == availableAddressesText)
		{
			availableAddressesText = PsUtilities.createLabel("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_AV_ADDRESS_STR",
							getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_AV_ADDRESS_STR"));
			// Binds the caption to the read-only available addresses entry.
			availableAddressesText.setLabelFor(getAvailableAddressesEntry());
		}
		return availableAddressesText;
	}

	private WLabelComponent getAvailableExtentsText()
	{
		if (null == availableExtentsText)
		{
			availableExtentsText = PsUtilities.createLabel("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_AV_EXTENTS_STR",
							getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_AV_EXTENTS_STR"));
			// Binds the caption to the read-only available extents entry.
			availableExtentsText.setLabelFor(getAvailableExtentsEntry());
		}
		return availableExtentsText;
	}

	private WLabelComponent getAvailableStorageText()
	{
		if (null == availableStorageText)
		{
			availableStorageText = PsUtilities.createLabel("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_AV_STORAGE_STR",
							getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_AV_STORAGE_STR"));
			// Binds the storage caption to the cylinders value entry, not the GB entry.
			availableStorageText.setLabelFor(getAvailableStorageCylindersEntry());
		}
		return availableStorageText;
	}

	private WLabelComponent getCylindersText()
	{
		if (null == cylindersText)
		{
			cylindersText = PsUtilities.createLabel("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_CYLINDERS_STR",
							getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_CYLINDERS_STR"));
		}
		return cylindersText;
	}

	private WTextComponent getExtentsText()
	{
		if (null == extentsText)
		{
			// Unit caption placed under the available extents value.
			extentsText = PsUtilities.createLabel("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_EXTENTS_STR",
							getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_EXTENTS_STR"));
		}
		return extentsText;
	}

	private WLabelComponent getMaxCustVolSizeText()
	{
		if (null == maxCustVolSizeText)
		{
			// Caption for the largest custom size column; its colour is set by
			// configMaxCustVolSizeText.
			maxCustVolSizeText = PsUtilities.createLabel("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_LARGEST_CUSTOM_STR",
			                getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_LARGEST_CUSTOM_STR"));
		}
		return maxCustVolSizeText;
	}

	private WLabelComponent getMaxVolQuantityText()
	{
		if (null == maxVolQuantityText)
		{
			// Created with empty text; configMaxVolQuantityText later fills it with the volume
			// type inserted.
			maxVolQuantityText = PsUtilities.createLabel("MAX_VOL_QUANTITY", "");
		}
		return maxVolQuantityText;
	}

	private WNumberTextEntry getLcusQuantityEntry()
	{
		if (null == lcusQuantityEntry)
		{
			// The LCU quantity entry registers this step as a consumer; configLcusQuantityEntry
			// caps and disables it.
			lcusQuantityEntry = PsUtilities.createNumberTextEntry(LCU_QUANTITY_ENTRY_NAME,
							getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_LCU_QTY_STR"), 0, false);
			lcusQuantityEntry.addConsumer(this);
		}
		return lcusQuantityEntry;
	}
	private WBoxLayout getTopLayout()
	{
		if (null == topLayout)
		{
			// Holds the addressing policy form and the maximum addresses entry in the multiple-LCU
			// layout.
			topLayout = new WBoxLayout();
		}
		return topLayout;
	}

	private WTextComponent getVolumesText()
	{
		if (null == volumesText)
		{
			// Unit caption under the maximum quantity column; configVolumesText sets its colour.
			volumesText = PsUtilities.createLabel("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_VOLUMES_STR",
							getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_VOLUMES_STR"));
		}
		return volumesText;
	}

	/**
	 * A new instance is built on each call, so each label holds its own style and changing its
	 * colour does not change any other label.
	 */
	private BaseTextComponentStyleInfo getGrayedOutStyleInfo() {
		grayedOutStyleInfo = new BaseTextComponentStyleInfo();
		// Uses the "txt" style key, which the config methods later reset to a null colour to
		// remove the gray.
		grayedOutStyleInfo.setForegroundColor("txt", Color.gray);
		return grayedOutStyleInfo;
	}

	private WTextEntry getAvailableAddressesEntry()
	{
	       if (null == availableAddressesEntry)
	        {
	        	// No label is given; the bottom grid's caption supplies one through setLabelFor.
	        	availableAddressesEntry = PsUtilities.createTextEntry(
	        			AVAILABLE_ADDRESSES_ENTRY_NAME,null,0,false);     
	        	availableAddressesEntry.setSize(3);  
	        	availableAddressesEntry.setReadOnly(true);
	        }
	        return availableAddressesEntry;
	}

    private WTextEntry getAvailableExtentsEntry()
    {
           if (null == availableExtentsEntry)
            {
            	// Read-only display of the bean's available extent count.
            	availableExtentsEntry = PsUtilities.createTextEntry(
            			AVAILABLE_EXTENTS_ENTRY_NAME,null,0,false);     
            	availableExtentsEntry.setSize(3);  
            	availableExtentsEntry.setReadOnly(true);
            }
            return availableExtentsEntry;
    }

    private WTextEntry getAvailableStorageCylindersEntry()
    {
           if (null == availableStorageCylindersEntry)
            {
            	// Read-only display of the available cylinders, filled from a long value.
            	availableStorageCylindersEntry = PsUtilities.createTextEntry(
            			AVAILABLE_STORAGE_ENTRY_NAME,null,0,false);     
            	availableStorageCylindersEntry.setSize(5);  
            	availableStorageCylindersEntry.setReadOnly(true);
            }
            return availableStorageCylindersEntry;
    }

    private WTextEntry getAvailableStorageGBEntry()
    {
           if (null == availableStorageGBEntry)
            {
            	// Wider than the other displays because it holds a Double string such as "12.5".
            	availableStorageGBEntry = PsUtilities.createTextEntry(
            			AVAILABLE_STORAGE_GB_ENTRY_NAME,null,0,false);     
            	availableStorageGBEntry.setSize(8);     
            	availableStorageGBEntry.setReadOnly(true);
            }
            return availableStorageGBEntry;
    }

    private WTextEntry getCylindersEntry()
    {
           if (null == cylindersEntry)
            {
            	// No display size is set here, unlike the other read-only entries.
            	cylindersEntry = PsUtilities.createTextEntry(
            			CYLINDERS_ENTRY_NAME,null,0,false);     		    
            	cylindersEntry.setReadOnly(true);
            }
            return cylindersEntry;
    }
    
    private WTextEntry getLcuEntry()
    {
        if (null == lcuEntry)
        {
            lcuEntry = PsUtilities.createTextEntry(
                    LCU_ENTRY_NAME,null,0,false);     
            // Display size 2 matches the digit count passed to intToHexString in configLcuEntry.
            lcuEntry.setSize(2);
            lcuEntry.setReadOnly(true);
        }
        return lcuEntry;
    }

    private WTextEntry getMaxCustVolSizeEntry()
    {
        if (null == maxCustVolSizeEntry)
        {
            // Read-only display of the bean's largest custom volume size.
            maxCustVolSizeEntry = PsUtilities.createTextEntry(
                    LARGEST_CUSTOM_ENTRY_NAME,null,0,false);        
            maxCustVolSizeEntry.setSize(4); 
            maxCustVolSizeEntry.setReadOnly(true);
        }
        return maxCustVolSizeEntry;
    }

    private WTextEntry getMaxVolQuantityEntry()
    {
           if (null == maxVolQuantityEntry)
            {
            	// Read-only display of the bean's maximum volume quantity.
            	maxVolQuantityEntry = PsUtilities.createTextEntry(
            			MAX_VOL_QUANTITY_ENTRY_NAME,null,0,false);        
            	maxVolQuantityEntry.setSize(4);	
            	maxVolQuantityEntry.setReadOnly(true);
            }
            return maxVolQuantityEntry;
    }

	private WTextEntry getMaximumAddressesEntry()
	{
		if (null == maximumAddressesEntry)
		{
			// Left editable; configMaximumAddressesEntry sets its text and enabled state from the
			// bean.
			maximumAddressesEntry = PsUtilities.createTextEntry(MAXIMUM_ADDRESSES_ENTRY_NAME,null,0,false);
		}
		return maximumAddressesEntry;
	}

	/**************************************************************************************
	 * GRID LAYOUTS
	 *************************************************************************************/


    private WBoxLayout getCylindersGBLayout()
    {
        if (null == cylindersGBLayout)
        {
            // The box reads as the cylinders caption, an opening parenthesis, the GB entry, then
            // the GB caption and a closing parenthesis.
            cylindersGBLayout = new WBoxLayout("horizontal");
            cylindersGBLayout.setWidth("0%");
	    	String text = null;
            // StringBuffer joins the resource text with " (" so the GB value follows inside
            // parentheses.
            text =new StringBuffer().append(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_CYLINDERS_STR")).append(" (").toString();
            WTextComponent label1 = PsUtilities.createTextComponent(text);
            text =new StringBuffer().append(" ").append(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_GB_STR")).append(")").toString();
            WTextComponent label2 = PsUtilities.createTextComponent(text);
            cylindersGBLayout.add(label1);
            cylindersGBLayout.add(getAvailableStorageGBEntry());
            cylindersGBLayout.add(label2);
        }
        return cylindersGBLayout;
    }

	private WGridLayout getMiddleLayout()
	{
		if (null == middleLayout)
		{
			// Rows and columns are set per branch in initialize, not here.
			middleLayout = new WGridLayout();			
		}
		return middleLayout;
	}

	private WGridLayout getBottomGridLayout()
	{
		if (null == bottomGridLayout)
		{
			// The gap of 5 set here is replaced by 20 each time configGlobalLayout runs.
			bottomGridLayout = new WGridLayout(4,3);
			bottomGridLayout.setGap(5);
		}
		return bottomGridLayout;
	}

	private WBoxLayout getBottomLayout()
	{
		if (null == bottomLayout)
		{
			// Stacks the storage caption above the bottom grid.
			bottomLayout = new WBoxLayout("vertical");
		}
		return bottomLayout;
	}

    private WBoxLayout getGlobalLayout()
    {
        if (null == globalLayout)
        {
            // Vertical box; configGlobalLayout re-adds its three children on every initialize.
            globalLayout = new WBoxLayout("vertical");
        }
        return globalLayout;
    }

    private WBoxLayout getAvailableAddressesLcuLayout()
    {
        if (null == availableAddressesLcuLayout)
        {
            // Pairs the available addresses caption with the LCU number entry in one grid cell.
            availableAddressesLcuLayout = new WBoxLayout("horizontal");
            availableAddressesLcuLayout.setGap(5);
            availableAddressesLcuLayout.setWidth("0%");
            availableAddressesLcuLayout.add(getAvailableAddressesText());
            availableAddressesLcuLayout.add(getLcuEntry());
        }
        return availableAddressesLcuLayout;
    }
    
    private WEmbeddedForm getRadioButtonForm()
    {
    	if (null == radioButtonForm)
    	{
    		// Needed to hold the radio group inside the top layout; emptied on each
    		// configGlobalLayout run.
    		radioButtonForm = new WEmbeddedForm();
    	}
        return radioButtonForm;
    }

	protected WNumberTextEntry getVolQuantityEntry()
	{
		if (null == volQuantityEntry)
		{
			// No label is passed; configVolQuantityEntry sets it according to the LCU mode.
			volQuantityEntry = PsUtilities.createNumberTextEntry(VOL_QUANTITY_ENTRY_NAME,
					null, 0,true);
			volQuantityEntry.addConsumer(this);
            // A minimum of 1 keeps the entry from accepting zero volumes.
            volQuantityEntry.setMinVal(1);
            // Enabled state is decided once, when the entry is first built.
            if (!getCrModDefineVolPropertiesStepBean().isQuantityEnabled())
            {
                volQuantityEntry.setEnabled(false);
            }

		}
		return volQuantityEntry;
	}

    private WNumberTextEntry getBaseStartAddressEntry()
    {    	
        if (null == baseStartAddressEntry)
        {   
        	// The label is chosen once, at first creation, by whether the bean is in create mode.
        	String label = "";
        	
        	if (getCrModDefineVolPropertiesStepBean().isCreate())
        	{
        		label = getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_BASE_START_ADDRESS_STR");
        	}
        	else
        	{
        		label = getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_BASE_ADDRESS_STR");
        	}
        	
        	baseStartAddressEntry = PsUtilities.createNumberTextEntry(
        			BASE_START_ADDRESS_ENTRY_NAME, label, 0, true);
            baseStartAddressEntry.addConsumer(this);
            baseStartAddressEntry.setMinVal(0);
            // Limits the entry to 0 through 255.
            baseStartAddressEntry.setMaxVal(255); 
		}
        return baseStartAddressEntry;
    }

    
    private WNumberTextEntry getVolSizeEntry()
	{
		if (null == volSizeEntry)
		{
			volSizeEntry = PsUtilities.createNumberTextEntry(VOL_SIZE_ENTRY_NAME,
							getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_SIZE_STR"), 0,false);
            volSizeEntry.addConsumer(this);
            // A minimum of 1 keeps the entry from accepting a zero size.
            volSizeEntry.setMinVal(1);
		}
		return volSizeEntry;
	}

    private WTextEntry getVolTypeEntry()
	{
		if (null == volTypeEntry)
		{
			volTypeEntry = PsUtilities.createTextEntry(VOL_TYPE_ENTRY_NAME ,null,0,false);			
            volTypeEntry.setReadOnly(true);
		}
		return volTypeEntry;
	}
    
    private void configAvailableAddressesEntry()
    {
    	// Each config method below copies one bean value into its widget as text.
    	getAvailableAddressesEntry().setText(Integer.toString(getCrModDefineVolPropertiesStepBean().getAvailableAddresses()));
    }
    
    private void configAvailableExtentsEntry()
    {
    	getAvailableExtentsEntry().setText(Integer.toString(getCrModDefineVolPropertiesStepBean().getAvailableExtents()));
    }
    
    private void configAvailableStorageCylindersEntry()
    {
    	getAvailableStorageCylindersEntry().setText(Long.toString(getCrModDefineVolPropertiesStepBean().getAvailableStorageCylinders()));
    }
    
    private void configAvailableStorageGBEntry()
    {
    	// Double.toString writes the GB value in full, for example 12.5 becomes "12.5".
    	getAvailableStorageGBEntry().setText(Double.toString(getCrModDefineVolPropertiesStepBean().getAvailableStorageGB()));
    }
    
    private void configBaseStartAddressEntry()
    {	
        getBaseStartAddressEntry().setText(Integer.toString(getCrModDefineVolPropertiesStepBean().getBaseStartAddress()));
        // Both the enabled state and the first status flag follow isAscendingDescendingEnabled,
        // the same flag that empties the ordering combo.
        getBaseStartAddressEntry().setEnabled(getCrModDefineVolPropertiesStepBean().isAscendingDescendingEnabled());
        getBaseStartAddressEntry().setStatus(1,getCrModDefineVolPropertiesStepBean().isAscendingDescendingEnabled());
    }
    
	private void configCalcMaxQuantityBtn() throws ConsoleException
	{
		// Enabled only when both the custom size and create flags are set; otherwise disabled.
		if (getCrModDefineVolPropertiesStepBean().isCustomCkdVol() &&
		        getCrModDefineVolPropertiesStepBean().isCreate())
		{
                    getCalcMaxQuantityBtn().setEnabled(true);
		}
		else
		{
                    getCalcMaxQuantityBtn().setEnabled(false);
		}
	}
    
	private void configCalcMaxSizeBtn() throws ConsoleException
	{
		// Uses the same condition as the quantity button.
		if (getCrModDefineVolPropertiesStepBean().isCustomCkdVol() &&
		        getCrModDefineVolPropertiesStepBean().isCreate())
		{
			getCalcMaxSizeBtn().setEnabled(true);
		}
		else
		{
			getCalcMaxSizeBtn().setEnabled(false);
		}
	}

    private void configCylindersEntry()
    {
    	// Fills the cylinders entry, which is bound only to the cylinders caption.
    	getCylindersEntry().setText(Integer.toString(getCrModDefineVolPropertiesStepBean().getCylinders()));
    }
    
    private void configCylindersText()
    {
    	// gray out for multiple LCUs with non-custom CKD volumes
    	if (getCrModDefineVolPropertiesStepBean().isMultipleLcus() && 
    	        !getCrModDefineVolPropertiesStepBean().isCustomCkdVol())
    	{
    		// With no style yet, a gray style of its own is attached. Otherwise the label's own
    		// existing style is recoloured in place.
    		if (null == getCylindersText().getStyleInfo())
    		{
    			getCylindersText().setStyleInfo(getGrayedOutStyleInfo());
    		}
    		else
    		{
    			getCylindersText().getStyleInfo().setForegroundColor("txt", Color.gray);
    		}
    	}
    	else
    	{
    		// Resetting the colour to null affects only this label's own style.
    		if (null != getCylindersText().getStyleInfo())
    		{
    			getCylindersText().getStyleInfo().setStyleValue("txt","color",null);
    		}

    	}
    	// Re-binding happens on each call, whichever colour branch ran.
    	getCylindersText().setLabelFor(getCylindersEntry());
    }
    
    private void configGlobalLayout()
    {
        // Rebuilds the layout tree from empty on every call, so repeated initialize runs start
        // from a clean page.
        BaseComponentStyleInfo style = null;	
        BorderDefinition bd = null;
	    // Removing and re-adding fixes the order top, middle, bottom; the single-LCU branches may
	    // later remove the top layout.
	    getGlobalLayout().removeAll();
	    getGlobalLayout().add(getTopLayout());
        getGlobalLayout().add(getMiddleLayout());
        getGlobalLayout().add(getBottomLayout());
        getGlobalLayout().setGap(20);
        
        getTopLayout().removeAll();
        getTopLayout().setGap(0);

        getMiddleLayout().removeAll();        
        getMiddleLayout().setGap(20);

        getBottomLayout().removeAll();
        getBottomLayout().setGap(5);

		getBottomGridLayout().removeAll();
		getBottomGridLayout().setGap(20);

		// A new style with a black border under the "lyt1" key replaces the bottom grid's style
		// each time.
		style = new BaseComponentStyleInfo();
	    bd = new BorderDefinition(0, 1, Color.black);
		style.setBorder("lyt1", bd);
		getBottomGridLayout().setStyleInfo(style);

        getRadioButtonForm().removeAll();
    }

    private void configLcuEntry()
    {
        // Shows the LCU number in hexadecimal with the digit count 2.
        getLcuEntry().setText(PsUtilities.intToHexString(getCrModDefineVolPropertiesStepBean().getLcuNumber(),2));
    }

	private void configLcusQuantityEntry()
	{
		getLcusQuantityEntry().setText(Integer.toString(getCrModDefineVolPropertiesStepBean().getLcusQuantity()));
		// The maximum allowed value equals the current bean count, and the entry is then disabled,
		// so the user cannot raise it.
		getLcusQuantityEntry().setMaxVal(getCrModDefineVolPropertiesStepBean().getLcusQuantity());
		getLcusQuantityEntry().setEnabled(false);
	}
	
    private void configMaxCustVolSizeEntry()
    {
        // The largest size is only displayed; the size entry's upper limit is set to
        // Integer.MAX_VALUE, so its own range check puts no cap on size.
        getMaxCustVolSizeEntry().setText(Integer.toString(getCrModDefineVolPropertiesStepBean().getMaxSize()));
		getVolSizeEntry().setMaxVal(Integer.MAX_VALUE);
    }
    
    private void configMaxCustVolSizeText() 
    {
    	if(getCrModDefineVolPropertiesStepBean().isMultipleLcus() &&
    	        !getCrModDefineVolPropertiesStepBean().isCustomCkdVol())
    	{
    		// Same pattern as configCylindersText: with no style, the new gray style is attached;
    		// otherwise the label's existing style is recoloured.
    		if (null == getMaxCustVolSizeText().getStyleInfo())
    		{
    			getMaxCustVolSizeText().setStyleInfo(getGrayedOutStyleInfo());
    		}
    		else
    		{
    			getMaxCustVolSizeText().getStyleInfo().setForegroundColor("txt", Color.gray);
    		}
    	}
    	else
    	{
    		// Clearing the colour leaves any other style values of the label in place.
    		if (null != getMaxCustVolSizeText().getStyleInfo())
    		{
    			getMaxCustVolSizeText().getStyleInfo().setStyleValue("txt","color",null);
    		}

    	}
    	// Binds this caption to the largest custom size entry.
    	getMaxCustVolSizeText().setLabelFor(getMaxCustVolSizeEntry());
    }
    
    private void configMaxVolQuantityEntry()
    {
    	// Long.toString writes the maximum quantity; the quantity entry's upper limit is set to
    	// Integer.MAX_VALUE, so a too-large quantity is caught by validate, not by the entry.
    	getMaxVolQuantityEntry().setText(Long.toString(getCrModDefineVolPropertiesStepBean().getMaxQuantity()));
		getVolQuantityEntry().setMaxVal(Integer.MAX_VALUE);
    }
    
    private void configMaxVolQuantityText()
    {    			
    	String[] inserts = new String[1];
    	// The insert is an empty string when the bean has no volume type, otherwise the localised
    	// label for that type.
    	inserts[0] = (null == getCrModDefineVolPropertiesStepBean().getVolType() ? "" : getPage().
    			getString(EssUtilities.getNIOptionLabelKey(getCrModDefineVolPropertiesStepBean().getVolType())));
		// The insert fills the enabled-volumes message text from page resources.
		String text = getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_ENABLED_VOLUMES_STR", inserts);
		getMaxVolQuantityText().setText(text);
    	getMaxVolQuantityText().setLabelFor(getMaxVolQuantityEntry());

    	// in the case of multiple LCUs and custom CKD volumes, gray max volume quantity text
    	if (getCrModDefineVolPropertiesStepBean().isMultipleLcus() &&
    	        getCrModDefineVolPropertiesStepBean().isCustomCkdVol())
    	{
    		// Uses the opposite condition from configCylindersText: gray here needs multiple LCUs
    		// and a custom size.
    		if (null == getMaxVolQuantityText().getStyleInfo())
    		{
    			getMaxVolQuantityText().setStyleInfo(getGrayedOutStyleInfo());
    		}
    		else
    		{
    			getMaxVolQuantityText().getStyleInfo().setForegroundColor("txt", Color.gray);
    		}
    	}
    	else
    	{
    		// Otherwise any gray colour set earlier is reset to null.
    		if (null != getMaxVolQuantityText().getStyleInfo())
    		{
    			getMaxVolQuantityText().getStyleInfo().setStyleValue("txt","color",null);
    		}
    	}

    }

	private void configMaximumAddressesEntry()
	{
		getMaximumAddressesEntry().setText(Integer.toString(getCrModDefineVolPropertiesStepBean().getMaximumAddresses()));
        // Whether the user can edit the maximum addresses comes from the bean, and is re-read
        // after each policy change.
        getMaximumAddressesEntry().setEnabled(getCrModDefineVolPropertiesStepBean().isMaximumAddressesEnabled());
	}
    
    /**
     * Enables or disables the volume size entry as the bean allows.
     */
    private void configVolSizeEntry()
    {
        // The status value follows the enabled state: 1 when enabled, 0 when disabled.
        if(getCrModDefineVolPropertiesStepBean().isSizeEnabled())
        {
            getVolSizeEntry().setEnabled(true);
            getVolSizeEntry().setStatus(1);
        }
        else
        {
            getVolSizeEntry().setEnabled(false);
            getVolSizeEntry().setStatus(0);
        }

        // The text is always rewritten from the bean, so a value computed by the max-size listener
        // appears here.
        getVolSizeEntry().setText(Integer.toString(getCrModDefineVolPropertiesStepBean().getVolSize()));
    }

    private void configVolTypeEntry()
    {
    	// With no volume type, the entry keeps whatever text it had before.
    	if (null != getCrModDefineVolPropertiesStepBean().getVolType())
    	{
    		getVolTypeEntry().setText(getPage().
    				getString(EssUtilities.getNIOptionLabelKey(getCrModDefineVolPropertiesStepBean().getVolType())));
    	}
    }
    
    protected void configVolQuantityEntry()
    {
	    // The label differs by LCU mode, while the value comes from the bean in both modes.
	    getVolQuantityEntry().setText(Integer.toString(getCrModDefineVolPropertiesStepBean().getVolQuantity()));
	    if (getCrModDefineVolPropertiesStepBean().isMultipleLcus())
	    {	    	
	    	getVolQuantityEntry().setLabel(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_BASE_ZVOL_QTY_STR"));
	    }
	    else
	    {
	    	getVolQuantityEntry().setLabel(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_ZVOL_QTY_STR"));
	    }
		// The entry is set to status 1 each time it is configured.
		getVolQuantityEntry().setStatus(1);
    }
    
    private void configVolumesText()
    {    	// gray out volumes text for multiple LCUs and custom CKD volumes
    	if(getCrModDefineVolPropertiesStepBean().isMultipleLcus() &&
    	        getCrModDefineVolPropertiesStepBean().isCustomCkdVol())
    	{
    		if (null == getVolumesText().getStyleInfo())
    		{
    			// Attaches the new gray style only when the caption has none of its own yet.
    			getVolumesText().setStyleInfo(getGrayedOutStyleInfo());
    		}
    		else
    		{
    			getVolumesText().getStyleInfo().setForegroundColor("txt", Color.gray);
    		}
    	}
    	else
    	{
    		if (null != getVolumesText().getStyleInfo())
    		{
    			getVolumesText().getStyleInfo().setStyleValue("txt","color",null);
    		}

    	}
    }
    
    /**
     * Handles the addressing policy radio group: saves the typed maximum addresses, then lets the
     * bean recompute whether that entry is enabled.
     */
    private class AddressPolicyCommandListener implements ICommandListener
    {
        public void commandPerformed(CommandEvent ce)
        {   
        	// Non-numeric or empty text leaves the bean's previous value in place.
        	try
        	{
        		getCrModDefineVolPropertiesStepBean().setMaximumAddresses(
        				Integer.parseInt(getMaximumAddressesEntry().getText()));
        	}
        	catch (NumberFormatException nfe) {}

    		// A failure to save is shown on the message page, and the entry is re-read below
    		// either way.
    		try
    		{
    			getCrModDefineVolPropertiesStepBean().saveIsMaximumAddressesEnabled();
    		}
            catch (ConsoleException e)
    		{
        		getPage().showMessagePage(ce, e);
    		}	      
        	// Refreshes the entry's text and enabled state from the bean after the save.
        	configMaximumAddressesEntry();
        }      
    }

    private class CalculateMaxQuantityCmdListener implements ICommandListener
    {
        public void commandPerformed(CommandEvent cEvent)
        {
            // Acts only for a custom size with one LCU; in any other case the click changes
            // nothing.
            if ( (getCrModDefineVolPropertiesStepBean().isCustomCkdVol())
                    && !getCrModDefineVolPropertiesStepBean().isMultipleLcus() )
            {           	
                try
                {
                    // A non-numeric size throws NumberFormatException, which this catch does not
                    // handle.
                    getCrModDefineVolPropertiesStepBean().setVolSize(
                            Integer.parseInt((String) getVolSizeEntry().getCurrentValue()));

                    // re-calculate volume quantity
                    getCrModDefineVolPropertiesStepBean().computeAndSaveMaxVolumeQuantity();
                    // After recomputing, the bean's quantity is raised to the new maximum, then
                    // both entries show the new numbers.
                    getCrModDefineVolPropertiesStepBean().setVolumeQuantityToMax();
                    
                    configVolQuantityEntry();
                    configMaxVolQuantityEntry();
                }
                catch (ConsoleException e)
                {
                    getPage().showMessagePage(cEvent, e);
                }
            }
        }
    }

	private class CalculateMaxSizeCmdListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent cEvent)
		{
			// Uses OR, unlike the quantity listener's AND, so it also acts for multiple LCUs with
			// standard volumes.
			if ((getCrModDefineVolPropertiesStepBean().isCustomCkdVol()) ||
					getCrModDefineVolPropertiesStepBean().isMultipleLcus())
			{
				try
				{
					// The typed quantity is stored first, because the size computation that
					// follows depends on it.
					getCrModDefineVolPropertiesStepBean().setVolQuantity(
							Integer.parseInt((String) getVolQuantityEntry().getCurrentValue()));

					// re-calculate maximum volume size
					getCrModDefineVolPropertiesStepBean().computeAndSaveTemporaryMaxVolumeSize();

					// The size entry and largest-size display are refreshed from the bean after
					// the recomputation.
					configVolSizeEntry();
					configMaxCustVolSizeEntry();
				}
				catch (ConsoleException e)
				{
					getPage().showMessagePage(cEvent, e);
				}
			}
		}
	}

    /**
     * Validation target for the calculate-max-size button; it checks that the quantity entry is
     * filled and numeric.
     */
    private class VolumeQuantityCustomValidator implements IValidationTarget
    {
        public void handleUpdate(TriggerContext context)
        {
            // Update handling is passed straight to the page.
            getPage().handleUpdate(context);
        }

        public boolean handleValidate(TriggerContext context)
        {
        	boolean isValid = true;
            // Clears every page message before checking, including any extent pool message that
            // validate added.
            removeAllMessages();

            if (!getCrModDefineVolPropertiesStepBean().isCreate())
            {
            	return true;
            }
        	
            // Both checks always run, so a blank entry can fail both and report both messages.
            if (false == getVolQuantityEntry().getMessageRequiredValidator().validate(context, getVolQuantityEntry(),
            		getVolQuantityEntry().getCurrentValue()))
            {
              isValid = false;
            }
        	
            if (false == getVolQuantityEntry().getNumberValidator().validate(context, getVolQuantityEntry(),
            		getVolQuantityEntry().getCurrentValue()))
            {
              isValid = false;
            }

            return isValid;
        }
    }

    /**
     * Validation target for the calculate-max-quantity button; it checks the size entry, but only
     * for a single LCU.
     */
    private class VolumeSizeCustomValidator implements IValidationTarget
    {
        public void handleUpdate(TriggerContext context)
        {
            getPage().handleUpdate(context);
        }

        public boolean handleValidate(TriggerContext context)
        {
        	boolean isValid = true;
            // Clears every page message before checking, as the quantity validator does.
            removeAllMessages();

            if (!getCrModDefineVolPropertiesStepBean().isCreate())
            {
            	return true;
            }
            
            // With multiple LCUs no size check runs and the result stays true.
            if (!getCrModDefineVolPropertiesStepBean().isMultipleLcus())
            {
            	if (false == getVolSizeEntry().getMessageRequiredValidator().validate(context, getVolSizeEntry(),
            			getVolSizeEntry().getCurrentValue()))
            	{
            		isValid = false;
            	}

            	if (false == getVolSizeEntry().getNumberValidator().validate(context, getVolSizeEntry(),
            			getVolSizeEntry().getCurrentValue()))
            	{
            		isValid = false;
            	}
            }


            // False when either the required check or the number check failed.
            return isValid;
        }
    }
}
