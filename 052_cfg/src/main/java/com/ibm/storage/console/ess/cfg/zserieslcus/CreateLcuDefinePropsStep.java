/*
 * A wizard step page that collects SSID, LCU type, the two session timeouts and critical mode for
 * a new LCU. Its widgets are built lazily by getters, which seed them from the CreateLcuModel of
 * the enclosing CreateLcuWizard. create lays them out in a grid, and finalize parses them back
 * into that model. The mirror-timeout entry exists only when isreef is false, that is, when the
 * storage facility type is not "1750".
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class CreateLcuDefinePropsStep extends EssWizardStep
{
	 private static final String SSID_ENTRY_NAME = "ssidTextEntry";
	 private static final String LCU_TYPE_COMBO_NAME = "lcuTypeCombobox";
	 private static final String ZOS_GLOBAL_MIRROR_SESSION_TIMEOUT = "zosGlblMirrrSssnTimeoutTextEntry";
	 private static final String CCS_TIMEOUT_ENTRY_NAME = "ccsTimeoutTextEntry";
	 private static final String CRITICAL_MODE_CHECKBOX_NAME = "criticalModeCheckbox_";

	 private WTextEntry ssidTextEntry;
	 private WComboBox lcuTypeComboBox;
	 private WButton createVolumeButton ;
	 private WNumberTextEntry xrcTimeoutTextEntry;
	 private WNumberTextEntry ccsTimeoutTextEntry;
	 private WCheckBox criticalModeCheckBox;

	 public CreateLcuDefinePropsStep()
	 {
		 super();
		 LogUtilities.log(this,"CreateLcuDefinePropsStep", "Constructor");
	 }

	 public WNumberTextEntry getCcsTimeoutTextEntry()
	 {
	 	// Built once, capped at eight characters, registered with this step as a consumer so text
	 	// changes reach it, and seeded from the model.
	 	if(null == ccsTimeoutTextEntry)
	 	{
	 		ccsTimeoutTextEntry = PsUtilities.createNumberTextEntry(CCS_TIMEOUT_ENTRY_NAME, getPage().getString("LAB_LCU_WIZARD_LABEL_CONC_COPY_SESS_TIMEOUT"),0, false);
	 		ccsTimeoutTextEntry.setMaxLength(8);
	 		ccsTimeoutTextEntry.addConsumer(this);//to capture textentry changes
	 		ccsTimeoutTextEntry.setText(Long.toString(getPageModel().getCcsTimeout()));
	    }

	 	return ccsTimeoutTextEntry;
	 }

	 public WCheckBox getCriticalModeCheckBox()
	 {
		if(null == criticalModeCheckBox)
		{
			criticalModeCheckBox = PsUtilities.createCheckBox(CRITICAL_MODE_CHECKBOX_NAME, null,getPage().getString("LAB_LCU_WIZARD_LABEL_CRITICAL_MODE_ENABLED"), false);
			// The initial check state is copied from the model once, when the box is first built.
			criticalModeCheckBox.setChecked(getPageModel().isCriticalModeEnabled());
		}

		return criticalModeCheckBox;
	 }

	 /**
 	 * @return WComboBox
 	 * @throws ConsoleException
	 */
	public WComboBox getLcuTypeComboBox() throws ConsoleException
	{
		if(null == lcuTypeComboBox)
	 	{
			// Items come from the wizard model's LCU type list model; finalize reads the selection
			// back by casting this model to AvailableLcuTypeListModel.
			lcuTypeComboBox = PsUtilities.createComboBox("lcuTypeComboBox", getPage().getString("LAB_LCU_WIZARD_LABEL_LCU_TYPE"), ((CreateLcuWizard)getPage()).getModel().getLcuTypeListModel() );
			lcuTypeComboBox.setStatus(1);
	 	}

		return lcuTypeComboBox;
	}

	/**
	 * @return WTextEntry
	 */
	public WTextEntry getSsidTextEntry()
	{
	 	if( null == ssidTextEntry)
	 	{
	        // Shows the model SSID as four hex digits; an SsidValidator of length 4 checks edits
	        // against the page model.
	        ssidTextEntry = PsUtilities.createTextEntry(SSID_ENTRY_NAME,getPage().getString("LAB_LCU_WIZARD_LABEL_SSID"),0, true);
	        ssidTextEntry.setText(PsUtilities.intToHexString(getPageModel().getSsid(),4));

	        //Add validators
	        ssidTextEntry.addValidator(new SsidValidator(4,this,getPageModel(), getPage()));
	 	}
	    return ssidTextEntry;

	}

	/**
	 * @return WNumberTextEntry
	 */
	 public WNumberTextEntry getXrcTimeoutTextEntry()
	 {
	 	// Returns null for type "1750", so callers must test isreef first, as create and finalize
	 	// do.
	 	if (!isreef()){
		 	if(null == xrcTimeoutTextEntry)
		 	{
		 		xrcTimeoutTextEntry = PsUtilities.createNumberTextEntry(ZOS_GLOBAL_MIRROR_SESSION_TIMEOUT, getPage().getString("LAB_LCU_WIZARD_LABEL_ZOS_GLOB_MIRR_SESS_TIMEOUT"),0, true);
		 		xrcTimeoutTextEntry.setMaxLength(8);
		 		xrcTimeoutTextEntry.addConsumer(this);//to capture textentry changes
		 		xrcTimeoutTextEntry.setText(Long.toString(getPageModel().getXrcTimeout()));
		 	}
            return xrcTimeoutTextEntry;
         }
         else return null;
	 }


     public WContainer create() throws ConsoleException
    {
    	LogUtilities.logEntry(this, "create()","");

    	setTitle(getPage().getString("LAB_LCU_WIZARD_STEP_TITLE_DEFINE"));

		setDescription(getPage().getString("UAS_LCU_CREATE_DEFINE_PROPERTIES_UA"));

        setTabText(getPage().getString("LAB_LCU_WIZARD_STEP_TITLE_DEFINE"));

        // A blank WTextComponent fills one cell as a placeholder, and the mirror-timeout entry is
        // added only when isreef is false.
        WGridLayout gridLayout = new WGridLayout(5,2);
        gridLayout.setGap(20);
        gridLayout.setWidth( "100%" );

		gridLayout.add(getSsidTextEntry());
		gridLayout.add(getLcuTypeComboBox());
		gridLayout.add(getCcsTimeoutTextEntry());
		gridLayout.add(new WTextComponent());
        if (!isreef())
		gridLayout.add(getXrcTimeoutTextEntry());
		gridLayout.add(getCriticalModeCheckBox());


    	LogUtilities.logExit(this, "create()","");
    	return gridLayout;
    }


 	public void finalize()
 	{
		LogUtilities.logEntry(this,"finalize()","");

        // Stays null if building the combo box fails, and then the model's LCU type is left
        // unchanged.
        Comparable[] selectedLcuTypes = null;
		//SSID
		getPageModel().setSsid(PsUtilities.hexStringToInt(getSsidTextEntry().getText().toUpperCase()));
		//LCU
		try
		{
			//Find all selected LCU Type items
			selectedLcuTypes = ((AvailableLcuTypeListModel)getLcuTypeComboBox().getModel()).getSelectedIds();
		}
		catch(ConsoleException e)
		{
			 // The failure is added to the page messages, and finalize goes on with the other
			 // fields.
			 addMessage(e);
			 LogUtilities.log(this,"LCU  finalize(  )  ", "Caught a console exception " + e.getLocalizedMessage());
		}


		//Just select first item
		if(null != selectedLcuTypes && 1 == selectedLcuTypes.length)
		{
			// The type is set only when exactly one item is selected; otherwise the model keeps
			// its earlier type.
			getPageModel().setLcuType(((LcuTypeBean)selectedLcuTypes[0]).getLcuType());
		}

		//Concurrent Copy Session Timeout
		if(null != getCcsTimeoutTextEntry().getText() && 0 != getCcsTimeoutTextEntry().getText().trim().length())
		{
			try
			{
				// Parsed as an int after trimming, so " 30 " gives 30, while blank, non-numeric or
				// out-of-int-range text gives 0.
				getPageModel().setCcsTimeout(Integer.parseInt(getCcsTimeoutTextEntry().getText().trim()));
			}
			catch(NumberFormatException e)
			{
				getPageModel().setCcsTimeout(0);
			}
		}
		else
		{
			getPageModel().setCcsTimeout(0);
		}
		//z/OS Global Mirror Session Timeout
		if (!isreef()){
			if(null != getXrcTimeoutTextEntry().getText() && 0 != getXrcTimeoutTextEntry().getText().trim().length())
			{
				try
				{
					// The mirror timeout is parsed the same way, blank or bad text giving 0, and
					// only when the type is not "1750".
					getPageModel().setXrcTimeout(Integer.parseInt(getXrcTimeoutTextEntry().getText().trim()));
				}
				catch(NumberFormatException e)
				{
					getPageModel().setXrcTimeout(0);
				}
			}
			else
			{
				getPageModel().setXrcTimeout(0);
			}

		}
		// Critical Mode
		if (getCriticalModeCheckBox().isChecked())
			getPageModel().setCriticalModeEnabled(true);
		else
			getPageModel().setCriticalModeEnabled(false);

		LogUtilities.logExit(this,"finalize()","");
	}

	public boolean isreef()
	{
		// Requires the model's ESS id to be set; true only for storage facility type "1750".
		return getPageModel().getEssId().getType().equals("1750");
	}

    public boolean validate(TriggerContext tc, WComponent comp, Object obj) {

        LogUtilities.log(this, "validate(TriggerContext, WComponent, Object)",
                        (null == comp?"":comp.toString())+": "+(null == obj?"":obj.toString()));

        // Every consumer event is accepted; the call is only logged.
        return true;
    }

    private CreateLcuModel getPageModel(){
		// The page must be a CreateLcuWizard, or the cast fails.
		return ((CreateLcuWizard)getPage()).getModel();
	}

}
