/*
 * Wizard step where the user picks the storage units a host is attached to, using a dual list
 * built from two list models held in the step bean, with one parameter substep kept per picked
 * unit. The dual list's add and remove buttons, plus an optional create button, all report to
 * ControlsCommandListener. That listener adds substeps, removes substeps and detaches the host
 * from the unit in the wizard model, or launches a separate creation task. refresh() runs
 * clearErrorMessages(), updateEssDualList() and initialize() in that order: the bean's list models
 * are rebuilt, a new dual list is built from them, and the emptied layout is refilled with it.
 * validate() rejects an empty selection and shows one message until the selection is no longer
 * empty.
 */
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
import java.util.Vector;

public class ModifyHostSelectEssStep extends EssWizardStep {
    /**
     * Holds the id that addMessage returned for the "a unit is required" message, or null when
     * that message is not shown. validate() uses it to avoid adding the message twice and to
     * remove it later. The add button and clearErrorMessages() reset it to null.
     */
    private String messID = null;
    /**
     * Holds the available and selected list models the dual list is built from, plus the reset
     * flag read by updateEssDualList(). It must be set before getEssDualList(),
     * createEssDualList(), validate() or initializeSubsteps() run.
     */
    private CrModHostSelectEssStepBean stepBean;
    private WBoxLayout mainLayout;
    private EssDualList essDualList;
    private WButton createNewEssButton;
    private static final String CREATE_ESS_BUTTON_NAME = "createNewEssButton"; //$NON-NLS-1$
    
    /**
     * The command listener attached to the dual list buttons - add and remove
     */
    private ICommandListener cmdListener;
    

    /**
     * Single handler for the add, remove and create buttons. It tells them apart by comparing the
     * event source with each button, and does nothing for sources that are not WButton or match
     * none of the three.
     */
    public class ControlsCommandListener implements ICommandListener {

        @SuppressWarnings("unchecked")
        public void commandPerformed(CommandEvent ce) {
            LogUtilities.logEntry(this, "ControlsCommandListener:commandPerformed()", null); //$NON-NLS-1$
            Object source=ce.getSource();
            if (source instanceof WButton) {
                if (getEssDualList().getAddButton().equals((WButton)source)) {
                    ModifyHostSelectEssStep.this.removeAllMessages();
                    ModifyHostSelectEssStep.this.setMessID(null);
                    //add a substep                    

                    if (!getEssDualList().getUserRightListModel().isEmpty()) {
                        // Ids marked selected in the right-hand model. Each becomes one parameter
                        // substep, labelled with the nickname that model stores under the same id.
                        Comparable[] addedESSs=getEssDualList().getUserRightListModel().getSelectedIds();
                        LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", //$NON-NLS-1$
                                "addButton was pressed! selected ess=" + addedESSs.length); //$NON-NLS-1$
                        for (int idx=0; idx<addedESSs.length; idx++) {
                            // A failure on one id shows the message page, and the loop still goes
                            // on to the next id.
                            try {
                                NIESSID crtEssId=((NIESSID)addedESSs[idx]);
                                String nickname = (String)getEssDualList().getUserRightListModel().getItemById(crtEssId);
                                addEssParamsSubstep(crtEssId,nickname);
                            } catch (ConsoleException e) {
                                getPage().showMessagePage(ce,e);
                            }
                            LogUtilities.log(this,
                                             "ControlsCommandListener:commandPerformed()", //$NON-NLS-1$
                                             "addButton was pressed! selected ess" + addedESSs[idx]); //$NON-NLS-1$
                        }
                    } else { //empty list
                        LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", "addButton was pressed! Empty selection in the right model!"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
                else if (getEssDualList().getRemoveButton().equals((WButton)source)) {
                    LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", "removeButton was pressed!"); //$NON-NLS-1$ //$NON-NLS-2$
                    //remove a substep
                    if (!getEssDualList().getUserLeftListModel().isEmpty()) {
                        // The ids being taken away are the ones marked selected in the left-hand
                        // model.
                        Comparable[] removedESSs=getEssDualList().getUserLeftListModel().getSelectedIds();
                        LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", "remove: selected ess=" + removedESSs.length); //$NON-NLS-1$ //$NON-NLS-2$
                        for (int idx=0; idx<removedESSs.length; idx++) {
                            // If removing the substep throws, unattachHostFromImage is skipped for
                            // that id. The message page is shown and the loop moves on.
                            try {
                                //try first to remove the EssParamsSubstep added to the list
                                removeEssParamsSubstep((NIESSID)removedESSs[idx]);
                                //remove also the original entry done to the model vector
                                ((ModifyHostWizard)getPage()).getModel().unattachHostFromImage((NIESSID)removedESSs[idx]);
                            } catch (ConsoleException e) {
                                getPage().showMessagePage(ce,e);
                            }
                            LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", "removed selected ess" + removedESSs[idx]); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    } else { //empty list
                        LogUtilities.log(this, "ControlsCommandListener:commandPerformed()", "remove Empty left model!"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
                else if(getCreateNewEssButton().equals((WButton)source)) {
                    LogUtilities.log(this, "commandPerformed()", "Launching task to create a new ESS"); //$NON-NLS-1$ //$NON-NLS-2$
                    try {
                    	// Opens the unit creation task in the current context with an empty
                    	// parameter table. On failure the error is logged and then shown to the
                    	// user.
                    	getPage().launchTaskInContext(ce, "essunits.CreateEssUnitAdapter", new Hashtable<Object, Object>()); //$NON-NLS-1$
                    } catch (ConsoleException cEx) {
                    	LogUtilities.logUnexpectedError(this, "commandPerformed()", cEx.getMessage(), cEx); //$NON-NLS-1$
                    	getPage().showMessagePage(ce, cEx);
                    }
                    LogUtilities.logExit(this, "commandPerformed()", ce.getCommandName()); //$NON-NLS-1$
                }
            }
        }      
    } //end of inner class
    
    public ModifyHostSelectEssStep() {
        LogUtilities.log(this, "ModifyHostSelectEssStep()", null); //$NON-NLS-1$
    }
    
    /**
     * Creates the listener once and returns that same instance afterwards. As a result, the add
     * and remove buttons of every dual list that createEssDualList() builds share one listener.
     */
    public ICommandListener getControlsCommandListener() {
        LogUtilities.logEntry(this, "getControlsCommandListener()", null); //$NON-NLS-1$
        if (cmdListener == null)
            cmdListener = new ControlsCommandListener();
        LogUtilities.logExit(this, "getControlsCommandListener()", null); //$NON-NLS-1$
        return cmdListener;
    }
    
    
    /**
     * Built once, on the first call. It gets its own ControlsCommandListener instance rather than
     * the shared one from getControlsCommandListener().
     */
    public WButton getCreateNewEssButton() {
    	LogUtilities.logEntry(this, "getCreateNewEssButton()", null);
    	if (createNewEssButton == null) {
    		createNewEssButton = PsUtilities.createButton(CREATE_ESS_BUTTON_NAME,
    				getPage().getString("LAB_MODIFY_HS_ESS_BUTTON"), false); //$NON-NLS-1$
    		createNewEssButton.addCommandListener(new ControlsCommandListener());
    	}
    	LogUtilities.logExit(this, "getCreateNewEssButton()", null);
    	return createNewEssButton;
    }
    
    /**
     * Builds the dual list from the step bean on first use. updateEssDualList() later replaces the
     * field directly with a freshly built list.
     */
    public EssDualList getEssDualList() {
        LogUtilities.logEntry(this, "getEssDualList()", null); //$NON-NLS-1$
        if (essDualList == null) {
            essDualList = createEssDualList();
        }
        LogUtilities.logExit(this, "getEssDualList()", null); //$NON-NLS-1$
        return essDualList;
    }
    
    /**
     * Vertical box layout with a gap of 20, created once; initialize() empties and refills it.
     */
    public WBoxLayout getLayout() {
        LogUtilities.logEntry(this, "getLayout()", null); //$NON-NLS-1$
        if (mainLayout == null) {
            mainLayout = new WBoxLayout();
            mainLayout.setVertical();
            mainLayout.setGap(20);
        }
        LogUtilities.logExit(this, "getLayout()", null); //$NON-NLS-1$
        return mainLayout;
    }

    public void setMessID(String messID) {
      this.messID = messID;
    }

    public String getMessID() {
      return this.messID;
    }

    
    public void setStepBean(CrModHostSelectEssStepBean stepBean) {
        this.stepBean = stepBean;
    }
    
    public CrModHostSelectEssStepBean getStepBean() {
        return this.stepBean;
    }
    
    /**
     * Removes every message on the step and forgets messID, so the next failed validate() adds the
     * required-unit message again.
     */
    public void clearErrorMessages() {
        LogUtilities.logEntry(this, "clearErrorMessages()", null); //$NON-NLS-1$
        removeAllMessages();
        setMessID(null);
        LogUtilities.logExit(this, "clearErrorMessages()", null); //$NON-NLS-1$
    }
    
    /**
     * Only sets the title, tab text and instructions, using the alternative resource keys when the
     * domain manager's application type equals "DS6000". The returned layout stays empty until
     * initialize() fills it.
     */
    public WContainer create() {
        LogUtilities.logEntry(this, "create()", null); //$NON-NLS-1$
        
        // ds6k
    	if (((ModifyHostWizard) getPage()).getModel().getEssDomainManager().getAppType().compareTo("DS6000") == 0 ){ //$NON-NLS-1$
    		setTitle(getPage().getString("LAB_CREATE_HS_ESS_STEP_TITLE_U")); //$NON-NLS-1$
    		setTabText(getPage().getString("LAB_CREATE_HS_ESS_STEP_TAB_TITLE_U")); //$NON-NLS-1$
    		setDescription(getPage().getString("RFU_MODIFY_HS_ESS_INSTRUCTIONS_U")); //$NON-NLS-1$
    	} else {
    		setTitle(getPage().getString("LAB_MODIFY_HS_ESS_STEP_TITLE")); //$NON-NLS-1$
    		setTabText(getPage().getString("LAB_MODIFY_HS_ESS_STEP_TAB_TITLE")); //$NON-NLS-1$
    		setDescription(getPage().getString("UAS_MODIFY_HS_ESS_INSTRUCTIONS")); //$NON-NLS-1$
    	}
        LogUtilities.logExit(this, "create()", null); //$NON-NLS-1$
        return getLayout();
    }
    
    /**
     * Builds a new list on every call from the bean's available and selected models, so the bean
     * must be updated first for new contents to appear. The labels follow the same DS6000 test as
     * create().
     */
    public EssDualList createEssDualList() {
        LogUtilities.logEntry(this, "createEssDualList()", null); //$NON-NLS-1$
        EssDualList newEssDualList=new EssDualList(
                getStepBean().getAvailableESSsList(),
                getStepBean().getSelectedESSsList());
        String leftLabel;
        String rightLabel;
        
        // ds6k
    	if (((ModifyHostWizard) getPage()).getModel().getEssDomainManager().getAppType().compareTo("DS6000") == 0 ){ //$NON-NLS-1$
    		leftLabel = getPage().getString("LAB_CREATE_HS_ESS_DUAL_LABEL1_U"); //$NON-NLS-1$
            rightLabel = getPage().getString("LAB_CREATE_HS_ESS_DUAL_LABEL2_U"); //$NON-NLS-1$
    	} else {
    		leftLabel = getPage().getString("LAB_MODIFY_HS_ESS_DUAL_LABEL1"); //$NON-NLS-1$
            rightLabel = getPage().getString("LAB_MODIFY_HS_ESS_DUAL_LABEL2"); //$NON-NLS-1$
    	}
        
        newEssDualList.setLeftSelectionBoxLabel(leftLabel);
        newEssDualList.setRightSelectionBoxLabel(rightLabel);
        //add the command listeners to the buttons
        newEssDualList.getAddButton().addCommandListener(getControlsCommandListener());
        newEssDualList.getRemoveButton().addCommandListener(getControlsCommandListener());
        
        LogUtilities.logExit(this, "createEssDualList()", null); //$NON-NLS-1$
        return newEssDualList;
    }
    
    /**
     * Only logs entry and exit; nothing is released here.
     */
    public void finalize() {
        LogUtilities.logEntry(this, "finalize()", null); //$NON-NLS-1$
        LogUtilities.logExit(this, "finalize()", null); //$NON-NLS-1$
    }

    public void initialize() throws ConsoleException {
        LogUtilities.logEntry(this, "initialize()", null); //$NON-NLS-1$
        
        // Emptying first stops repeated calls from refresh() from stacking old lists in the
        // layout.
        getLayout().removeAll();
        
        getLayout().add(getEssDualList());

        // The create button is added only when the wizard model reports mode 2.
        if (((ModifyHostWizard)getPage()).getModel().getMode() == 2)
        {
        	WEmbeddedForm form = new WEmbeddedForm();
        	form.add(getCreateNewEssButton());
        	getLayout().add(form);        
        }

        LogUtilities.logExit(this, "initialize()", null); //$NON-NLS-1$
    }
    
    /**
     * Order matters here. updateEssDualList() replaces the dual list, and initialize() must run
     * after it so the layout holds the new list rather than the old one.
     */
    public void refresh() throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "refresh()", null); //$NON-NLS-1$
        clearErrorMessages();
        updateEssDualList();
        initialize();
        LogUtilities.logExit(this, "refresh()", null); //$NON-NLS-1$
    }
    
    public void updateEssDualList() throws ConsoleException {
        LogUtilities.logEntry(this, "updateEssDualList()", null); //$NON-NLS-1$

        // On reset, the selection is reloaded from the domain manager and the flag is cleared, so
        // later refreshes keep the user's choices. Otherwise the selection is copied from the
        // right-hand model of the dual list currently shown, which is read before that list is
        // replaced below.
        if (getStepBean().isReset()) {
            getStepBean().setSelectedESSsList(new SelectedESSsListModel(((ModifyHostWizard)getPage()).getModel().getEssDomainManager()));
            getStepBean().setReset(false);
        }
        else{
            getStepBean().setSelectedESSsList(
                    new SelectedESSsListModel(getEssDualList().getUserRightListModel()));
        }
        
        // The available model is rebuilt each time and filled from the current host, the ids just
        // selected and the enterprise advisor.
        getStepBean().setAvailableESSsList(new AvailableESSsListModel(((ModifyHostWizard)getPage()).getModel().getEssDomainManager()));
        
        getStepBean().getAvailableESSsList().populate(((ModifyHostWizard)getPage()).getModel().getCurrentHost(),
                                                           getStepBean().getSelectedESSsList().getIdObjects(),
                                                           ((ModifyHostWizard)getPage()).getModel().getEnterpriseAdvisor());
        
        // Replaces the field directly, so the next getEssDualList() returns a list built from the
        // new models.
        essDualList = createEssDualList();
        
        LogUtilities.logExit(this, "updateEssDualList()", null); //$NON-NLS-1$
    }

    /**
     * Checks only the step bean's selected model, not the dual list itself.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object newValue) {
        LogUtilities.logEntry(this, "validate()", null); //$NON-NLS-1$
        boolean valid=true;
        if (getStepBean().getSelectedESSsList().isEmpty()){
            //ESS list cannot be empty
            valid=false;
            LogUtilities.log(this, "validate()", "selectedESSlist is empty. valid=false"); //$NON-NLS-1$ //$NON-NLS-2$
            // Adding the message only while messID is null keeps repeated failed validations from
            // showing it more than once.
            if (getMessID()==null) {
                this.setMessID(addMessage(
                               new ConsoleMessage(
                                   CfgMessageConstants.HOST_CREATE_SELECT_ESS_REQUIRED),
                                   getMessID()));
            }
        } else
        {//all fine
            LogUtilities.log(this, "validate()", "selectedESSlist is not empty. valid=true"); //$NON-NLS-1$ //$NON-NLS-2$
            valid=true;
        }
        
        // On success, the shown message (if any) is removed by its id and the id is cleared.
        if (valid)
        {
            removeMessage(getMessID());
            setMessID(null);
        }
        LogUtilities.logExit(this, "validate()", null); //$NON-NLS-1$
        return valid;
        
    }
    
    
    /**
     * For each id in the bean's selected model, adds a parameter substep unless the wizard model's
     * bean map already holds an entry for that id. Substeps added here get a null nickname.
     */
    protected void initializeSubsteps() throws ConsoleException{
        LogUtilities.logEntry(this, "initializeSubsteps()", null); //$NON-NLS-1$
        Vector attachedESS=getStepBean().getSelectedESSsList().getIdObjects();
        CrModHostEssParamsStepBean subStepBean=null;
        if (!attachedESS.isEmpty()) {
            Enumeration attachedESSEnum=attachedESS.elements();
            while (attachedESSEnum.hasMoreElements())
            {
                NIESSID essId=(NIESSID)attachedESSEnum.nextElement();
                boolean contains=false;
                subStepBean=(CrModHostEssParamsStepBean)((ModifyHostWizard)getPage()).getModel().getEssParamsStepBeans().get(essId);
                if (null==subStepBean) {
                    addEssParamsSubstep(essId,null);
                } else {
                    LogUtilities.log(this, "initializeSubsteps()", "The step bean is already in the Vector."); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        else {
            LogUtilities.log(this, "initializeSubsteps()", ":No attached ESS Images for this host."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        LogUtilities.logExit(this, "initializeSubsteps()", null); //$NON-NLS-1$
    }
    
    
    //adds 1 substep to the step
    // The substep is added only if the parent step doesn't already contain an 
    // image substep for that particular image  
    private void addEssParamsSubstep(NIESSID essID, String nickname) throws ConsoleException{
        LogUtilities.logEntry(this,"addEssParamsSubsteps()", "NIESSID="+essID); //$NON-NLS-1$ //$NON-NLS-2$
        // The wizard model decides whether this unit already has a substep, so adding the same
        // unit twice yields only one substep.
        if (!((ModifyHostWizard)this.getPage()).getModel().checkIfImageAreadyAdded(essID)) {

            EssWizardStep wStep = this;

            // The new substep is given this step as its parent, then its page and its bean before
            // init() and initialize() run. It is made accessible before it is attached.
            ModifyHostEssParamsStep subStep = new ModifyHostEssParamsStep(this);
            CrModHostEssParamsStepBean subStepBean=((ModifyHostWizard)getPage()).getModel().createCrModHostEssParamsStepBean(essID,nickname);
            subStep.setPage(getPage());
            LogUtilities.log(this, "addEssParamsSubsteps", "essID= " + essID); //$NON-NLS-1$ //$NON-NLS-2$
            subStep.setStepBean(subStepBean);
            subStep.init();
            subStep.initialize();
            subStep.setAccessible(true);
            wStep.addSubStep(subStep);

        } else {
            LogUtilities.log(this,"addEssParamsSubstep()", "The substep has already been added! Not adding a second one..."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        LogUtilities.logExit(this,"addEssParamsSubstep()", null); //$NON-NLS-1$
    }

    //removes 1 substep from the step
    private void removeEssParamsSubstep(NIESSID essID) throws ConsoleException {
        LogUtilities.logEntry(this, "removeEssParamsSubstep()", null); //$NON-NLS-1$
        // Compares each substep's unit id with essID. On every match, it drops that unit's bean
        // from the wizard model's map and detaches the substep. Every substep must be a
        // ModifyHostEssParamsStep, or the cast throws. A null enumeration removes nothing.
        Enumeration substeps=this.getSubSteps();
        if (substeps!=null)
        {
            while (substeps.hasMoreElements()) {
                ModifyHostEssParamsStep subStep=(ModifyHostEssParamsStep)substeps.nextElement();
                if (subStep.getStepBean().getNIImage().getESSID().compareTo(essID)==0) {
                    LogUtilities.log(this, "removeEssParamsSubstep()", "removing EssParamsSubstep ess= "+subStep.getStepBean().getNIImage().getNickName()); //$NON-NLS-1$ //$NON-NLS-2$
                    ((ModifyHostWizard)getPage()).getModel().getEssParamsStepBeans().remove(essID);
                    removeSubStep(subStep);
                }
            }
        }
        LogUtilities.logExit(this, "removeEssParamsSubstep()", null); //$NON-NLS-1$
    }
    
}
