package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Wizard step that lets the user choose how the target is selected:
 * from an existing storage complex or by connecting to a storage complex.
 * The chosen option decides which step follows this one.
 */
public class ApplyStorageImageSelectMethodStep extends ApplyStorageImageWizardStep {

	private static final String SELECT_METHOD_RADIO_GRP = "SelMethodRadioButtonGrp";
	private static final int SELECT_EXISTING_COMPLEX_INDEX = 0;
	private static final int CONNECT_TO_STORAGE_COMPLEX = 1;
	private static final int APPLY_WITHOUT_RETAIN_INDEX = 2;
	private CommandEvent commandEvent = null;
	/** Main layout as a vertical list */
	private WBoxLayout mainLayout;
	/** Radio button group for selecting target */
	private WRadioButtonGroup radioGroup;
	private int selIndex;

	public ApplyStorageImageSelectMethodStep() 
	{
		super();
	}

	/**
	 * @return the container of this step, A WContainer
	 * @throws ConsoleException 
	 */
	public WContainer create() throws ConsoleException {
		
		LogUtilities.logEntry(this, "create()", null);

		// Set title, tab and description:
		setTitle(getPage().getString("LAB_STORAGE_IMAGE_APPLY_METHOD_TITLE"));
		setTabText(getPage().getString("LAB_STORAGE_IMAGE_APPLY_METHOD_TAB_TITLE"));
		setDescription(getPage().getString("UAS_STORAGE_IMAGE_APPLY_METHOD_DESCRIPTION"));
		
		// Set layout gap:
		getMainLayout().setGap(10);
		
		// Make the Radio Button group and add it to the form				
		final WEmbeddedForm form = new WEmbeddedForm();
		form.add(getRadioButtonGroup());
		
		// The form should now contain the whole, visible step:
		getMainLayout().add(form);
		
		// Return container (should be main layout)
		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}
	
	public void finalize() {
		LogUtilities.logEntry(this, "finalize()", null);
		
		LogUtilities.logExit(this, "finalize()", null);
	}
	
	/**
	 * Returns false if the online domain manager cannot be fetched; the failure is logged and
	 * shown, and the wizard stays on this step.
	 */
	public boolean validate(TriggerContext context, WComponent arg1, Object arg2) {
		// Record an 'IMPORT' command event marking the end of the
		// "Select Method" step.
		this.setCommandEvent(new CommandEvent(this, context, "IMPORT"));
		
		try
		{
			ApplyStorageImageModel wzdModel  = ((ApplyStorageImageWizard) getPage()).getModel();
			wzdModel.setEssDomainManagerOnline(((IEssConsole) getPage().getConsole()).getEssDomainManagerOnline(context));
		}
		catch(ConsoleException ce)
		{
			LogUtilities.logUnexpectedError(this,"validate", "", ce );
			ce.printStackTrace();
			addMessage(ce);
			return false;
		}
		
		return true;
	}
	
	private void setCommandEvent(CommandEvent event)
	{
		this.commandEvent = event;
	}
	
	private CommandEvent getCommandEvent()
	{
		return this.commandEvent;
	}
	
	private WBoxLayout getMainLayout() {
		if (null == this.mainLayout)
			mainLayout = new WBoxLayout("vertical");
		return mainLayout;
	}
	
	/**
	 * Returns the RadioButtonGroup
	 * @return "radioGroup"
	 */
	private WRadioButtonGroup getRadioButtonGroup() {
		
		if (radioGroup == null) {
				
			// Only two entries exist, so only indexes 0 and 1 can be selected. Any other index
			// falls to the default branch and changes nothing.
			final String[] radioEntries = {
					getPage().getString("LAB_STORAGE_IMAGE_APPLY_METHOD_RADIO_0"),
					getPage().getString("LAB_STORAGE_IMAGE_APPLY_METHOD_RADIO_1")};
	
			radioGroup = PsUtilities.createRadioButtonGroup(SELECT_METHOD_RADIO_GRP, radioEntries);

			radioGroup.setLabel(getPage().getString("LAB_STORAGE_IMAGE_APPLY_METHOD_RADIO_LABEL"));
			radioGroup.setLayout("vertical");
			// Index 0 matches SELECT_EXISTING_COMPLEX_INDEX, so the existing-complex option starts
			// selected.
			radioGroup.setSelectedIndex(0);
			selIndex = 0;

			radioGroup.addCommandListener(
					new ICommandListener() {
						public void commandPerformed(CommandEvent arg0) {
					
							final ApplyStorageImageWizard page = (ApplyStorageImageWizard) getPage();
							EssWizardStep step = null;
							try{
							// The step at wizard position 1 is replaced by the step for the chosen
							// option. The indexOfStep check stops a repeated choice from removing
							// the step that is already in place. Position 1 is assumed to hold the
							// step for the previous choice.
							switch(getRadioButtonGroup().getSelectedIndex()) {
							case SELECT_EXISTING_COMPLEX_INDEX:
								{
									step = page.getSelectStorageComplexStep();
									if (-1 == page.getWizard().indexOfStep(step))
									{
										page.getWizard().removeStepAt(1);
										page.getWizard().insertStep(step,1);
									}
								}
								
								break;
							case CONNECT_TO_STORAGE_COMPLEX:
								{
									step = page.getAuthenticationStep();
									if (-1 == page.getWizard().indexOfStep(step))
									{
										page.getWizard().removeStepAt(1);
										page.getWizard().insertStep(step,1);
									}
								}
								break;
							default:
								break; // Do nothing
							}
						} catch (ConsoleException ce) {
							// Errors while swapping steps are logged only and not shown to the
							// user.
							LogUtilities.logUnexpectedError(this, "commandPerformed", "", ce);
						}
						}
					}
			);
		}
		return radioGroup;
	}
}
