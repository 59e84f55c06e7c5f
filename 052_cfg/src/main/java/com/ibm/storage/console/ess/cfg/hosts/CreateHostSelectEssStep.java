package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssDualList;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * WEB extension to EssWizardStep
 *
 */
public class CreateHostSelectEssStep extends EssWizardStep
{
	/**
	 * Name given to the Create New ESS button when it is built in getCreateNewEssButton().
	 */
	private static final String CREATE_ESS_BUTTON_NAME = "createNewEssButton";

	private CrModHostSelectEssStepBean stepBean;

	private EssDualList essDualList;
	private ICommandListener cmdListener;

	/**
	 * Constructor for the CreateHostSelectEssStep class.
	 * 
	 */
	public CreateHostSelectEssStep() {
		super();
		LogUtilities.log(this, "CreateHostSelectEssStep()", null);
	}

	/**
	 * Returns the command listener object.
	 * @return The command listener.
	 */
	public ICommandListener getControlsCommandListener(){
		LogUtilities.logEntry(this, "getControlsCommandListener()", null);
		// Built once and shared, so the dual list's Add and Remove buttons notify the same
		// listener instance.
		if(cmdListener == null){
			cmdListener = new ControlsCommandListener();
		}
		LogUtilities.logExit(this, "getControlsCommandListener()", null);
		return cmdListener;
	}
	
	/**
	 * Returns the Create New ESS button.
	 * 
	 * @return The button.
	 */
	public WButton getCreateNewEssButton(){
		LogUtilities.logEntry(this, "getCreateNewEssButton()", null);
		
		// Built on first use only, so the listener is attached once however often initialize()
		// re-adds the button.
		if(createNewEssButton  == null)
		{
			createNewEssButton = PsUtilities.createButton(CREATE_ESS_BUTTON_NAME, 
					this.getPage().getString("LAB_CREATE_HS_ESS_BUTTON"), 
					false);	
			// This button gets its own listener instance. Any instance can handle all three
			// buttons, because commandPerformed decides by comparing the event source.
			createNewEssButton.addCommandListener(new ControlsCommandListener());
		}
		
		LogUtilities.logExit(this, "getCreateNewEssButton()", null);
		return createNewEssButton;	
	}
	
	/**
	 * Returns the EssDualList. 
	 * @return the EssDualList
	 */
	public EssDualList getEssDualList(){
		
		LogUtilities.logEntry(this, "getEssDualList()", null);
		
		// Built lazily on first use. updateEssDualList() replaces it outright, so callers must not
		// keep an older reference.
		if(essDualList == null){
			essDualList = createEssDualList();
		}
		
		LogUtilities.logExit(this, "getEssDualList()", null);
		
		return essDualList;
	}
	
	
	
	/**
	 * A layout is needed to format sub-components of this step.
	 *
	 * @return A WBoxLayout object using a vertical configuration.
	 */
	public WBoxLayout getLayout()
	{
		LogUtilities.logEntry(this, "getLayout()", null);
		if(mainLayout == null) {
			mainLayout = new WBoxLayout();
			mainLayout.setVertical();
			mainLayout.setGap(20);
		}
		LogUtilities.logExit(this, "getLayout()", null);
		return mainLayout;
	}

	/**
	 * Setter for the message ID.
	 *
	 * @param newValue - A string containing the message ID.
	 */
	public void setMessID(String newValue)
	{	
		messID = newValue;
	}

	/**
	 * Getter for the message ID.
	 *
	 * @return A string containing the message ID.
	 */
	public String getMessID()
	{
		return messID;
	}

	/**
	 * Setter for Step bean.
	 *
	 * @param inBean - The CrModHostSelectEssStepBean object containing ESS information.
	 */
	public void setStepBean(CrModHostSelectEssStepBean inBean)
	{
		stepBean = inBean;
	}

	/**
	 * Returns the bean that contains all the ESS information.
	 *
	 * @return The bean that contains all the ESS information.
	 */
	public CrModHostSelectEssStepBean getStepBean() {
		return stepBean;
	}
	
	/**
	 * This method clears the component of messages.
	 */
	public void clearErrorMessages(){
		LogUtilities.logEntry(this, "clearErrorMessages()", null);
		removeAllMessages();
		setMessID(null);
		
		LogUtilities.logExit(this, "clearErrorMessages()", null);
	}
	
	/**
	 * Single point at which an initial WComponent object for this step can be created.
	 */
	public WContainer create()
	{	
		LogUtilities.logEntry(this, "create()", null);
		
		// Initial setup of step when display
		if(((CreateHostWizard) this.getPage()).getModel().getEssDomainManager().getAppType().compareTo("DS6000") == 0)
		{
			// The "_U" string keys are used only when the app type is exactly "DS6000"
			// (case-sensitive compareTo). Every other value falls back to the plain keys.
			this.setTitle(this.getPage().getString("LAB_CREATE_HS_ESS_STEP_TITLE_U"));
			this.setTabText(this.getPage().getString("LAB_CREATE_HS_ESS_STEP_TAB_TITLE_U"));
			this.setDescription(this.getPage().getString("RFU_CREATE_HS_ESS_INSTRUCTIONS_U"));
		} else
		{
			this.setTitle(this.getPage().getString("LAB_CREATE_HS_ESS_STEP_TITLE"));
			this.setTabText(this.getPage().getString("LAB_CREATE_HS_ESS_STEP_TAB_TITLE"));
			this.setDescription(this.getPage().getString("UAS_CREATE_HS_ESS_INSTRUCTIONS"));										
		}
		
		
		LogUtilities.logExit(this, "create()", null);		
		return getLayout();
	}
	
	/**
	 * Creates an EssDualList.
	 * @return an essDualList object
	 */
	public EssDualList createEssDualList()
	{
		LogUtilities.logEntry(this, "createEssDualList()", null);
		
		// The step bean and both of its list models must be set first. This is called lazily and
		// from updateEssDualList().
		EssDualList newEssDualList = new EssDualList(getStepBean().getAvailableESSsList(), 
                         getStepBean().getSelectedESSsList());

		String leftLabel, rightLabel;
		
		
		if(((CreateHostWizard) this.getPage()).getModel().getEssDomainManager().getAppType().compareTo("DS6000") == 0)
		{

			leftLabel =  getPage().getString("LAB_CREATE_HS_ESS_DUAL_LABEL1_U");
			rightLabel =  getPage().getString("LAB_CREATE_HS_ESS_DUAL_LABEL2_U");	
		}
		else
		{
			leftLabel =  getPage().getString("LAB_CREATE_HS_ESS_DUAL_LABEL1");
			rightLabel =  getPage().getString("LAB_CREATE_HS_ESS_DUAL_LABEL2");	
		
		}
		
		newEssDualList.setLeftSelectionBoxLabel(leftLabel);
		newEssDualList.setRightSelectionBoxLabel(rightLabel);
		
		/* component listener */
		newEssDualList.getAddButton().addCommandListener(this.getControlsCommandListener());
		// Add and Remove share one listener, which tells the two apart by the event source.
		newEssDualList.getRemoveButton().addCommandListener(this.getControlsCommandListener());
		
		
		LogUtilities.logExit(this, "createEssDualList()", null);
		
		return newEssDualList;
		
	}

	/**
	 * Performs any required cleanup for the step.
	 */
	public void finalize()
	{
		LogUtilities.logEntry(this, "finalize()", null);
		LogUtilities.logExit(this, "finalize()", null);		
	}

	/**
	 * Initialize the step.
	 */
	public void initialize(){
		LogUtilities.logEntry(this, "initialize()", null);
		
		// Emptied first because refresh() calls this every time. Without it the dual list and
		// button form would pile up in the layout.
		getLayout().removeAll();
		getLayout().add(getEssDualList());
		// the create-new-ESS button is only offered in mode 2
		if(((CreateHostWizard) this.getPage()).getModel().getMode() == 2)
		{
			WEmbeddedForm essButtonForm = new WEmbeddedForm();
			essButtonForm.add(getCreateNewEssButton());
			getLayout().add(essButtonForm);
		}
		
		LogUtilities.logExit(this, "initialize()", null);
	}

	/**
	 * Clears messages, rebuilds the ESS lists and reinitializes the step.
	 *
	 * @throws ConsoleException An exception that will be rethrown with the help of MultipleConsoleExceptions.
	 * @throws MultipleConsoleExceptions Groups multiple exceptions and throws them
	 */
	public void refresh()throws ConsoleException, MultipleConsoleExceptions{
		LogUtilities.logEntry(this, "refresh()", null);

		// clear any existing messages...
		clearErrorMessages();
		
		// Order matters. updateEssDualList() replaces essDualList, and initialize() then puts that
		// new instance into the layout.
		updateEssDualList();
		initialize();
		LogUtilities.logExit(this, "refresh()", null);
	}
	
	/**
	 * Performs the updates for the Available ESSs list.
	 * @throws ConsoleException Exception of Console such as CIM exception.
	 */
	public void updateEssDualList() throws ConsoleException
	{	
		LogUtilities.logEntry(this, "updateEssDualList()", null);
		if(getStepBean().isReset() == true)
		{
			/* rebuild the selection from the domain manager and clear the reset flag */
			getStepBean().setSelectedESSsList(
					new SelectedESSsListModel(((CreateHostWizard) this.getPage()).getModel().getEssDomainManager()));
			getStepBean().setReset(false);
		} else
		{
			// Keeps the user's current choices by copying the right list of the existing dual
			// list. This must be read before the list is replaced below.
			getStepBean().setSelectedESSsList(new SelectedESSsListModel(getEssDualList().getUserRightListModel()));
		}
		// The selected list is set first because populate() below reads its IDs. The available
		// list is rebuilt from the domain manager on every update.
		getStepBean().setAvailableESSsList(
				new AvailableESSsListModel(((CreateHostWizard) this.getPage()).getModel().getEssDomainManager()));
		
							
		//filter the list of Availble ESSs
		getStepBean().getAvailableESSsList().populate(((CreateHostWizard) this.getPage()).getModel().getCurrentHost(),
				getStepBean().getSelectedESSsList().getIdObjects(),
				((CreateHostWizard) this.getPage()).getModel().getEnterpriseAdvisor());
		
		// Assigned directly instead of through getEssDualList(), whose lazy check would keep the
		// old instance with the old models.
		essDualList = createEssDualList();
		
		LogUtilities.logExit(this, "updateEssDualList()", null);
	}

	
	
	
	/**
	 * Validates that at least one ESS has been selected.
	 *
	 * @param tc the trigger context
	 * @param comp the component
	 * @param data the event data
	 * @return true if the step is valid
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object data){
		LogUtilities.logEntry(this, "validate()", null);
		boolean valid=true;
		
		clearErrorMessages();
		
		// Checks the step bean's selected list. That list is replaced only in updateEssDualList().
		if(getStepBean().getSelectedESSsList().isEmpty() == false)
		{
			LogUtilities.log(this, "validate()", "selectedESSlist is not empty. valid=true");
			valid=true;
		} else
		{
			LogUtilities.log(this, "validate()", "selectedESSlist is empty. valid=false");
			valid=false;
			// clearErrorMessages() above has just set messID to null, so this check passes and the
			// message is added with a null previous ID.
			if(getMessID() == null)
			{
				setMessID(addMessage(new ConsoleMessage(CfgMessageConstants.HOST_CREATE_SELECT_ESS_REQUIRED),
						getMessID()));
			}
		}

		if(valid == true)
		{
			// On success, any message tracked by messID is removed and the ID cleared. A null
			// messID therefore means no message from this step is showing.
			this.removeMessage(getMessID());
			this.setMessID(null);
		}
		
		LogUtilities.logExit(this, "validate()", null);		
		return valid;
	}
	
	/**
	 * Handles the Add, Remove and Create New ESS buttons by comparing the event source with each
	 * one. Events from anything that is not a WButton are ignored.
	 */
	public class ControlsCommandListener implements ICommandListener {
		public void commandPerformed(CommandEvent ce){
			LogUtilities.logEntry(this, "ControlsCommandListener:commandPerformed()", null);
			
			Object source = ce.getSource();
			if (source instanceof WButton) {
				if(getEssDualList().getAddButton().equals((WButton) source)){
					
					removeAllMessages();
					setMessID(null);
					
					if(getEssDualList().getUserRightListModel().isEmpty() == false){
						// Add reads the selected IDs from the right (user) list. Each ID must be
						// an NIESSID and each item value a String, or the casts throw.
						Comparable[] addedESSs = getEssDualList().getUserRightListModel().getSelectedIds();
						LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", 
									"addButton was pressed! selected ess=" +
									addedESSs.length);
						for (int idx = 0; idx < addedESSs.length; idx++) {
							try{
								NIESSID crtEssId= (NIESSID)addedESSs[idx];
								getEssDualList().getUserRightListModel().getIdIndex(addedESSs[idx]);
								String nickname = (String) getEssDualList().getUserRightListModel().getItemById(crtEssId);
								addEssParamsSubstep(crtEssId, nickname);
							} catch (ConsoleException e) {
								// A failure on one ESS shows the message page, and the loop still
								// goes on to the remaining ESSs.
								getPage().showMessagePage(ce, e);
							}
							LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", 
									"addButton was pressed! selected ess" +
									addedESSs[idx]);
						}
					} else {
						LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", 
								"addButton was pressed! Empty selection in the right model!");					
					}
					
				} else if (getEssDualList().getRemoveButton().equals((WButton) source))
				{
					LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", 
							"removeButton was pressed!");
						
					if(getEssDualList().getUserLeftListModel().isEmpty() == false){
						// Remove reads the selected IDs from the left list model.
						Comparable[] removedESSs = getEssDualList().getUserLeftListModel().getSelectedIds();
						LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", 
									"remove: selected ess="+removedESSs.length);
						for (int idx = 0; idx < removedESSs.length; idx++) {
							try{
								// For each ESS the substep and its bean go first, then the host is
								// detached. An exception skips only the rest of that one ESS.
								removeEssParamsSubstep((NIESSID)removedESSs[idx]);
								// detach this host from the removed ESS image
								((CreateHostWizard) getPage()).getModel().unattachHostFromImage((NIESSID)removedESSs[idx]);
							} catch (ConsoleException e) {
								getPage().showMessagePage(ce, e);
							}
							
							LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", 
									"removed selected ess" +
									removedESSs[idx]);
						}
					} else {
						LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", 
						"remove Empty left model!");				
					}
				}
				else if (getCreateNewEssButton().equals((WButton) source)){
					LogUtilities.log(this, "commandPerformed()", "Launching task to create a new ESS");
					try {
						// Opens the create-ESS task in context with an empty parameter table.
						getPage().launchTaskInContext(ce, "essunits.CreateEssUnitAdapter", new Hashtable());
					} catch (ConsoleException cEx) {
						LogUtilities.logUnexpectedError(this, "commandPerformed()", cEx.getMessage(), cEx);
						getPage().showMessagePage(ce, cEx);
					}
					LogUtilities.logExit(this, "commandPerformed()", ce.getCommandName()); 
				}
				
			}			
		}
	}
	
	private void addEssParamsSubstep(NIESSID essID, String nickname)  throws ConsoleException
	{
		LogUtilities.logEntry(this, "addEssParamsSubsteps()", null);
		
		// Guards against a second parameters substep for the same image. In that case a repeated
		// Add only logs.
		if (((CreateHostWizard) this.getPage()).getModel().checkIfImageAreadyAdded(essID) == false)
		{
			EssWizardStep step = this; 
			CreateHostEssParamsStep addEssParamsstep = new CreateHostEssParamsStep(step);

			CrModHostEssParamsStepBean essParamsBean = 
				((CreateHostWizard) this.getPage()).getModel().createCrModHostEssParamsStepBean(essID,nickname);
			// The page and bean are set before init() and initialize() are called.
			addEssParamsstep.setPage(getPage());
			LogUtilities.log(this, "addEssParamsSubsteps", "EssParamsSubsteps essID= " +
					essID);
			addEssParamsstep.setStepBean(essParamsBean);	
			addEssParamsstep.init();
			addEssParamsstep.initialize();
			addEssParamsstep.setAccessible(true);

			step.addSubStep(addEssParamsstep);			
		} else
		{
			LogUtilities.log(this, "addEssParamsSubstep()", "The substep has already been added! Not adding a second one...");
		}
		
			
		LogUtilities.logExit(this, "addEssParamsSubstep()", null);
	}
	
	private void removeEssParamsSubstep(NIESSID essID)  throws ConsoleException
	{
		LogUtilities.logEntry(this, "removeEssParamsSubstep()", null);
		
		Enumeration substeps = this.getSubSteps();
		// A null enumeration means there are no substeps, and nothing is removed.
		if(substeps != null){
			while (substeps.hasMoreElements()) {
				// Every substep is cast to CreateHostEssParamsStep, so a substep of any other type
				// here throws ClassCastException.
				CreateHostEssParamsStep aSubStep = (CreateHostEssParamsStep) substeps.nextElement();
				// Matches on ESS ID. Each matching substep is removed, along with the bean stored
				// under that ID in the wizard model.
				if(aSubStep.getStepBean().getNIImage().getESSID().compareTo(essID)== 0)
				{
					LogUtilities.log(this, "removeEssParamsSubstep()", "removing EssParamsSubstep essID= " +
							aSubStep.getStepBean().getNIImage().getNickName());
					((CreateHostWizard) this.getPage()).getModel().getEssParamsStepBeans().remove(essID);
					
					removeSubStep(aSubStep);
				}
			}
		}
					
		LogUtilities.logExit(this, "removeEssParamsSubstep()", null);
	}

	
	/**
	 * Null means this step currently tracks no validation message.
	 */
	private String messID = null;

	private WBoxLayout mainLayout;
	private WButton createNewEssButton;

}
