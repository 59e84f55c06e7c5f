package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.ClassValidator;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.form.RequiredValidator;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcSf;

import java.util.Enumeration;
import java.util.Vector;

/**
 * WCL Widget based step for defining the host ports of a host.
 *
 */
public class CreateHostPortsStep  extends EssWizardStep {

	//number of port name entries per substep
	private static int DEFAULT_WWPN_ENTRIES_PER_SUBSTEP = 8;

    private static final String ADD_BUTTON_NAME = "addButton";
    protected final static String ATTACH_TYPE_COMBO_NAME = "attachTypeComboBox";
    private static final String GROUP_CHECK_BOX_NAME = "groupCheckBox";
    protected final static String QUANTITY_TEXT_NAME = "quantityTextEntry";
    protected final static int QUANTITY_TEXT_SIZE = 10;
    private static final String REMOVE_BUTTON_NAME = "removeButton";
    private static final String WWPN_CHECK_BOX_NAME = "wwpnCheckBox";

    /**
     * Upper bound on ports over the whole host, including those already in the table, not on a
     * single add.
     */
    private static final int MAX_NBR_OF_HOST_PORTS = 999;

    /**
    * the local input layout components and containers
    */
    protected WBoxLayout inputLayout;

    /**
    *   attachTypeComboBox
    * @see HostAttachmentBean
    */
    protected WComboBox attachTypeComboBox = null;

    /**
    * quantityTextEntry: e.g. 50
    */
    protected WTextEntry quantityTextEntry = null;

    /**
    * this is the step bean that contains all the necessacry
    * data for this wizard step
    */
    private CrModHostPortsStepBean stepBean = null;

    private CustomQuantityValidator customValidator = null;
    /**
     *  a "do nothing" validator not to use any predefined validatingFramework stuff
     */

    private DoNothingValidator doNothingValidator= null;
    private EssTable definedPortsTable = null;


   /**
    * Creates an instance of the step
    */
    public CreateHostPortsStep(){
        LogUtilities.log(this,"CreateHostPortsStep()",null);



    }

    /**
     * Built once. Its validation target, AddButtonValidator, checks the inputs and copies them
     * into the step bean.
     */
    public WButton	getAddButton() {
    	
        LogUtilities.logEntry(this,"getAddButton()",null);
        if (null == addButton) {
        	addButton = PsUtilities.createButton(ADD_BUTTON_NAME,
                getPage().getString("LAB_CREATE_HS_PORTS_ADD_BTN"),
                true);
            addButton.addCommandListener(new ControlsCommandListener());
            addButton.setValidationTarget(new AddButtonValidator());
            addButton.setSubmit(true);

        }
        LogUtilities.logExit(this,"getAddButton()",null);

        return addButton;
    }

    /**
    * Returns the attach type combo box text entry
    * This is the combo box control for specifying the attachment type - e.g. SCSI,xSeries...
    * @return WComboBox -- the attach type combo box
    */

    public WComboBox getAttachTypeComboBox() {

            LogUtilities.logEntry(this,"getAttachTypeComboBox()",null);

            if (attachTypeComboBox == null) {
                    // The combo shows the step bean's attachment type model. updateAttachTypeCombo
                    // re-populates that model and sets it again.
                    attachTypeComboBox = PsUtilities.createComboBox(ATTACH_TYPE_COMBO_NAME,getPage().getString("LAB_CREATE_HS_PORTS_TYPE"),getStepBean().getAttachmentTypeCombo());
                    attachTypeComboBox.setValidationTarget(getDoNothingValidator());
                    attachTypeComboBox.addCommandListener(new AttachListSelectionListener());
                    attachTypeComboBox.setStatus(1,true);

                 	//pre-select "SCSI" 
                 	//get a Type Bean
                 	HostPortTypeBean bean = new HostPortTypeBean(NIHostPortTypeSCSIFcSf.Option);
                	//get SCSI index
                	int selIdx = getStepBean().getAttachmentTypeCombo().getIdIndex(bean);
                	LogUtilities.log(this,"getAttachTypeComboBox() selidx="+selIdx,null);
                    // The SCSI entry is found by its id rather than its position, so the default
                    // follows the model's order.
                    attachTypeComboBox.setSelectedIndex(selIdx);
            }
           LogUtilities.logExit(this,"getAttachTypeComboBox()",null);

        return attachTypeComboBox;


    }

    /**
     * Returns the table display previous defined hosts and associated host ids/wwpns
     * @return EssTable
     */
    public EssTable getDefinedPortsTable(){

        LogUtilities.logEntry(this,"getDefinedPortsTable()",null);
        // The selection listener goes on the model before the table is built; selection changes
        // drive the remove button.
        if (definedPortsTable == null){
        	CrModHostPortsStepBean b = getStepBean();
        	
        	//add a selection listener to the model
        	b.getPortsTableModel().addListSelectionListener(new TableSelectionListener());
        	 
            definedPortsTable =  new EssTable(getStepBean().getPortsTableModel(),
                                                44,
                                                null,
                                                getPage().getLocale(),
                                                getPage().getConsole());
            definedPortsTable.setRowsPerPage(10);
            //set multiple selection support
            definedPortsTable.setSelectionMode(2);
            //remove the column Group
            final WTableColumn column =  definedPortsTable.getColumn(getPage().getString("LAB_PORTS_TABLE_COLUMN_GROUP"));
            // The group column is looked up by its localised header text, so that label must match
            // the column name in the table model.
            definedPortsTable.removeColumn(column);
        }
        LogUtilities.logExit(this,"getDefinedPortsTable()",null);
        return definedPortsTable;
    }


    /**
     * Returns the donoting validator for the attach type combo box
     * @return DoNothingValidator
     */
    public DoNothingValidator getDoNothingValidator(){

        LogUtilities.logEntry(this,"getDoNothingValidator()",null);
        if (doNothingValidator == null){
            doNothingValidator = new DoNothingValidator();
        }
        LogUtilities.logExit(this,"getDoNothingValidator()",null);
        return doNothingValidator;

    }
    

    /**
     * Returns the input check for group ports
     * @return WCheckBox
     */
    public WCheckBox getGroupCheckBox() {
        LogUtilities.logEntry(this,"getGroupCheckBox()",null);
        if (groupCheckBox == null){
            groupCheckBox = PsUtilities.createCheckBox(GROUP_CHECK_BOX_NAME,
                                                       null,
                                   getPage().getString("LAB_CREATE_HS_PORTS_GROUP_CKBX"),
                                   false);
        } // end if
         LogUtilities.logExit(this,"getGroupCheckBox()",null);


        return groupCheckBox ;
    }


    /**
     * Returns the text above the host ports table
     */
    public WComponent getHostPortsTableLabelTextComp(){


        LogUtilities.logEntry(this,"getHostPortsTableLabelTextComp()",null);
        if (hostPortsTableLabelTextComp == null) {
            hostPortsTableLabelTextComp = PsUtilities.createTextComponent(getPage().getString(
                                        "LAB_CREATE_HS_PORTS_TABLE_LBL"));
        }
        LogUtilities.logExit(this,"getHostPortsTableLabelTextComp()",null);

        return hostPortsTableLabelTextComp;

    }


    /**
    * Returns the layout for this step
    * @return WBoxLayout
    */
    public WBoxLayout getLayout() {

        LogUtilities.logEntry(this,"getLayout()",null);
       // Created once; initialize empties and refills it.
       if (this.mainLayout == null) {
            mainLayout = new WBoxLayout();
            mainLayout.setVertical();
            mainLayout.setGap(20);
        }
        LogUtilities.logExit(this,"getLayout()",null);

        return mainLayout;
    }



    public void setMessID(String messID)
    {
            this.messID = messID;
    }

    /**
    * Returns the currentMessage ID
    * @return - returns the handle to the current message Id
    */
    public String getMessID()
    {
                return this.messID;
    }

    /**
    * Sets the currentMessage ID
    */
    public void setQtyMinMessID(String messageId)
    {
            this.qtyMinMessID = messageId;
    }

    /**
    * Returns the currentMessage ID

    */
    public String getQtyMinMessID()
    {
        return this.qtyMinMessID;
    }


    /**
    * Sets the currentMessage ID

    */
    public void setQtyParseMessID(String messageId)
    {
            this.qtyParseMessID = messageId;
    }

    /**
    * Returns the currentMessage ID

    */
    public String getQtyParseMessID()
    {
            return this.qtyParseMessID;
    }

    /**
    * Returns the custom quanity validator for when a validation
    * done of a quantity check is required.
    *
    * @see CustomQuantityValidator
    *
    * @return CustomQuantityValidator
    */

    public CustomQuantityValidator getQuantityCustomValidator() {

        LogUtilities.logEntry(this,"getQuantityCustomValidator()",null);

        if (customValidator == null) {
            customValidator = new CustomQuantityValidator();
        }

        LogUtilities.logExit(this,"getQuantityCustomValidator()",null);

        return customValidator;

    }

    /**
    * Sets the currentMessage ID

    */
    public void setQuantityRequiredMessID(String messageId)
    {
            this.quantityRequiredMessID = messageId;
    }

    /**
    * Returns the currentMessage ID

    */
    public String getQuantityRequiredMessID()
    {
        return this.quantityRequiredMessID;
    }

    /**
      * Returns the quantityTextEntry - the entry text field for the number of host ids/wwpns
      * @return WTextEntry - the quantity text field
      */

     public WTextEntry getQuantityTextEntry(){


         LogUtilities.logEntry(this,"getQuantityTextEntry()",null);
         if (quantityTextEntry == null){
             // The initial text is the bean quantity as a decimal string. Read-only follows the
             // bean.
             quantityTextEntry = PsUtilities.createTextEntry(QUANTITY_TEXT_NAME,getPage().getString("LAB_CREATE_HS_PORTS_QUANTITY"),3,false);
             quantityTextEntry.setStatus(1,true);
             quantityTextEntry.setSize(QUANTITY_TEXT_SIZE);
             //set the number of ports
             quantityTextEntry.setText(""+getStepBean().getQuantity());
             quantityTextEntry.setReadOnly(getStepBean().isQuantityReadOnly());
         }
         LogUtilities.logExit(this,"getQuantityTextEntry()",null);

        return quantityTextEntry;

    }

     /**
      * Returns the remove button
      * @return WButton - perform a remove of the selected host ports
      */
     public WButton	getRemoveButton(){

         LogUtilities.logEntry(this,"getRemoveButton()",null);

         if (removeButton == null) {
                 removeButton = PsUtilities.createButton(REMOVE_BUTTON_NAME,
                                                         getPage().getString("LAB_CREATE_HS_PORTS_REMOVE_BTN"),
                                                         true);

                 removeButton.addCommandListener(new ControlsCommandListener());
                 removeButton.setValidationTarget(getDoNothingValidator());
                 // Starts disabled; TableSelectionListener enables it once a row is selected.
                 removeButton.setEnabled(false);

         }

         LogUtilities.logExit(this,"getRemoveButton()",null);

         return removeButton;

     }

     /**
    * Sets the step bean for this step
    */

   public void setStepBean(CrModHostPortsStepBean stepBean){

       this.stepBean = stepBean;
   }

    /**
    * Returns the step bean of this step
    * @return - Returns the current step bean instance
    */
   public   CrModHostPortsStepBean getStepBean(){

       return stepBean;

   }

     /**
      * Returns a pointer to this particular step
      * @return CreateHostPortsStep
      */

     public CreateHostPortsStep getThisStep () {

         return this;
    }

    /**
    * Sets the currentMessage ID

    */
    public void setTypeRequiredMessID(String messageId)
    {
            this.typeRequiredMessID = messageId;
    }

    /**
    * Returns the currentMessage ID

    */
    public String getTypeRequiredMessID()
    {
        return this.typeRequiredMessID;
    }

    public void setValidMessID(String messID)
    {
            this.validMessID = messID;
    }

    /**
    * Returns the currentMessage ID
    */
    public String getValidMessID()
    {
            return this.validMessID;
    }


  	
    /**
	 * Returns the wwpn check box 
	 * @return WCheckBox --> Check box to enable entering the WWPNs
	 */
	public WCheckBox getWwpnCheckBox(){

	LogUtilities.logEntry(this,"getWwpnCheckBox()",null);
	if (wwpnCheckBox == null){
	wwpnCheckBox = PsUtilities.createCheckBox (WWPN_CHECK_BOX_NAME,
									   null,
							getPage().getString("LAB_CREATE_HS_PORTS_WWPNS"),
							false);
	
	//set the initial state
	wwpnCheckBox.setChecked(getStepBean().isDefineWWPNs());
	// Hidden unless the bean marks it visible. initialize then also leaves it out of the layout.
	wwpnCheckBox.setVisible(getStepBean().isDefineWWPNsVisible());
	
	} // end if
	 LogUtilities.logExit(this,"getWwpnCheckBox()",null);
	
	
	return wwpnCheckBox ;
	}

    /**
     * Adds the port name substeps for a Host Port Group
     * entHostPortGrp -- the host port group whose ports get port name entries
     * @return the number of substeps added
     */

    public int addHostPortNameSubsteps(NIEnterpriseHostPortGroup entHostPortGrp) throws ConsoleException {

    	// Splits the group's ports into substeps of DEFAULT_WWPN_ENTRIES_PER_SUBSTEP entries, with
    	// the remainder in the last one. With 8 per substep, 20 ports give 3 substeps of 8, 8 and
    	// 4 entries starting at port ids 0, 8 and 16. 16 ports give 2 substeps of 8, and 5 ports
    	// give one substep of 5. A count of 0 still gives one substep with no entries. A null
    	// group adds nothing and returns 0.
    	int nbOfPortNameSubsteps = 0;
    	// Stays at the default when the count divides evenly, so the last substep is then full.
    	int portsPerLastSubstep=DEFAULT_WWPN_ENTRIES_PER_SUBSTEP;
    	//this is the ID of the first port in this Host Port Group - the initial offset
    	int startPortID = 0;
    	
        LogUtilities.logEntry(this,"addHostPortNameSubsteps(","hostportgroup = "+(entHostPortGrp != null ? entHostPortGrp.getIdentifier() : null));
    	
        //sanity check
        if (entHostPortGrp != null) {
        
            //get HPG's port count and name
        
            int portQuantity = entHostPortGrp.getPortCount();

            // The group identifier is used both as the attachment id of every substep and as the
            // label insert.
            String attachmentID=entHostPortGrp.getIdentifier();

            entHostPortGrp.getPortGroupNumber();
            
            EssWizardStep parentStep = null; //used to add a substep
            int portCount = 0;
        	
            parentStep = this; //set the current step as parent step
            //figure how many "port name substeps" we'll need
        	if (portQuantity <= DEFAULT_WWPN_ENTRIES_PER_SUBSTEP){
   	    		
        		nbOfPortNameSubsteps = 1;
        		portsPerLastSubstep = portQuantity;
        		
            }else{
            	//the quantity is greater than the default number of ports per substep
            	//check if divisible by the default number or not
            
            	if (portQuantity%DEFAULT_WWPN_ENTRIES_PER_SUBSTEP == 0){
            		//divisible 
            		nbOfPortNameSubsteps = portQuantity/DEFAULT_WWPN_ENTRIES_PER_SUBSTEP;
            	}else{//add one last substep
            		// Integer division drops the remainder, so one substep is added for it. For 20
            		// ports: 20/8+1 = 3 substeps, and 20%8 = 4 entries go last.
            		nbOfPortNameSubsteps = portQuantity/DEFAULT_WWPN_ENTRIES_PER_SUBSTEP+1;
            		portsPerLastSubstep = portQuantity%DEFAULT_WWPN_ENTRIES_PER_SUBSTEP;
            	}		
            }
        	
        	 
            LogUtilities.log(this,"addHostPortNameSubsteps","nbOfPortNameSubsteps = "+nbOfPortNameSubsteps+" portsPerLastSubstep="+portsPerLastSubstep);
            
            for (int subStepIdx=1; subStepIdx <= nbOfPortNameSubsteps; subStepIdx++)  {
            	CreateHostPortNameStep subStep = new CreateHostPortNameStep();
            	CrModHostPortNameStepBean subStepBean = new CrModHostPortNameStepBean();
                subStep.setPage(getPage());
                subStep.setStepBean(subStepBean);
                LogUtilities.log(this,"addHostPortNameSubsteps","PortNameSubsteps index= "+subStepIdx);
            	//************************set the substep's bean
        		
            	//set the part related specific variables
            	subStepBean.setAttachmentIdentifier(new HostAttachmentBean(attachmentID));
                subStepBean.setHostPortGroup(entHostPortGrp);

            	//set the port name intro label here 
               	String[] inserts = new String[1];
            	inserts[0] = attachmentID;

            	// Only the first substep of a group gets the opening label. The others get the
            	// continued label; both insert the attachment id.
            	if (subStepIdx == 1){
            		//first set of controls
            		subStepBean.setComboLabel(getPage().getString("LAB_CREATE_HS_WWPN_LABEL", inserts));
            	}else{
            		//the rest of the port name steps
            		subStepBean.setComboLabel(getPage().getString("LAB_CREATE_HS_WWPN_CONTIUNED_LABEL", inserts));
            	}
            	
            	
            	if (subStepIdx==nbOfPortNameSubsteps){
            		LogUtilities.log(this,"addHostPortNameSubsteps","PortNameSubsteps index=last substep"+subStepIdx+" adding "+portsPerLastSubstep+" ports");            		
            		//last substep gets the remaining ports
            		subStepBean.setNumberOfWWPNS(portsPerLastSubstep);
            		// The last substep starts where the full ones before it ended. startPortID is
            		// advanced only after a full substep.
            		subStepBean.setStartPortID(startPortID);
            	}else{
            		LogUtilities.log(this,"addHostPortNameSubsteps","PortNameSubsteps index=last substep"+subStepIdx+" adding the default nb of entries "+DEFAULT_WWPN_ENTRIES_PER_SUBSTEP+" ports");            		
                	subStepBean.setNumberOfWWPNS(DEFAULT_WWPN_ENTRIES_PER_SUBSTEP);
                	subStepBean.setStartPortID(startPortID);
            		// Consecutive full substeps start at 0, 8, 16 and so on.
            		startPortID = startPortID + DEFAULT_WWPN_ENTRIES_PER_SUBSTEP;
            	}

            	
            	//*************************** MODE: REAL or SIMULATED?
        		
        	    //if we're in REAL MODE - bind the properties to the real NI combo models
        	    if (((CreateHostWizard)this.getPage()).getMode() == 1){//real mode!
        		    // Mode 1 is the branch marked as real mode. There, each entry gets its own
        		    // combo model from the wizard model, in an array sized to this substep's entry
        		    // count. Any other mode keeps plain strings instead.
        		    LogUtilities.log(this,"addHostPortNameSubsteps(): REALITME mode",null);
        		    subStepBean.setPortNamesComboModels( new HostPortNamesComboModel[subStepBean.getNumberOfWWPNS()]);
        		    for( int comboIdx=0; comboIdx < subStepBean.getNumberOfWWPNS(); comboIdx++){
        		    	//create the model 
        		    	HostPortNamesComboModel portNameCombo = ((CreateHostWizard)this.getPage()).getModel().createPortNameComboModel(comboIdx);
        		    	//bind the model to the step bean
        		    	subStepBean.setPortNameComboModel(portNameCombo,comboIdx);
        		    }//end of port names
            	}else{
        		
        		    LogUtilities.log(this,"addHostPortNameSubsteps(): SIMULATED mode",null);
        		    // One String slot per entry of this substep.
        		    subStepBean.setPortNamesStrings(new String [subStepBean.getNumberOfWWPNS()]);
        	    }
            	
            	

            	//***************************other initialization code
            	
                //initialize every "port name" step
                subStep.init();
                // Both init and initialize run before the substep is made accessible and added.
                subStep.initialize();
                subStep.setAccessible(true);

                //add this port name step bean to the tracking list
                ((CreateHostWizard)this.getPage()).getModel().addHostPortNamesStepBean(subStepBean);

                
                // Substeps are added in the order of their start port ids.
                parentStep.addSubStep(subStep);
                
            }//end of overall substeps loop
            

        }else{
        	//null entHostPortGrp parameter - error
        	LogUtilities.log(this,"addHostPortNameSubsteps(): null parameter: entHostPortGroup!!!",null);
        	
        }

        LogUtilities.logExit(this,"addHostPortNameSubsteps()",null);
    	
    	return nbOfPortNameSubsteps;
    }


    /**
       * Removes all old error messages that existed
       * before this validation event occured.
       *
       */
      public void clearErrorMessages(){

        LogUtilities.logEntry(this,"clearErrorMessages()",null);

        // Only the four ids below are reset. qtyMinMessID and typeRequiredMessID keep their
        // values.
        removeAllMessages();

         setMessID(null);
         setValidMessID(null);
         setQtyParseMessID(null);
         setQuantityRequiredMessID(null);

        LogUtilities.logExit(this,"clearErrorMessages()",null);

      }

    /**
    * Create and returns the contents of the step
    * @return - returns the container with all the contents created
    */

    public WContainer create(){

        LogUtilities.logEntry(this,"create()",null);

        // Only the texts are set here. initialize fills the same layout that is returned.
        setTitle(getPage().getString("LAB_CREATE_HS_PORTS_STEP_TITLE"));
        setTabText(getPage().getString("LAB_CREATE_HS_PORTS_STEP_TAB_TITLE"));
        setDescription(getPage().getString("UAS_CREATE_HS_PORTS_INSTRUCTIONS"));

        LogUtilities.logExit(this,"create()",null);
        return getLayout();
    }

    public void finalize() {
        LogUtilities.logEntry(this,"finalize()",null);
        LogUtilities.logExit(this,"finalize()",null);
    }

     /**
     * Initialized the wizard page
     */

    public void initialize() throws ConsoleException {

        LogUtilities.logEntry(this, "initialize()", null);

        // Emptied first, so running initialize again does not place the widgets twice.
        this.getLayout().removeAll();

        // Widgets are created and brought up to date before they are placed in the layout.
        updateWidgets();


                // One row of three columns, filled in order: inputs, buttons, table.
                gridLayout = new WGridLayout(1, 3);
                gridLayout.setGap(10);

                inputLayout = new WBoxLayout();

                inputLayout.setVertical();
                inputLayout.setGap(20);

                inputLayout.add(getQuantityTextEntry());
                inputLayout.add(getAttachTypeComboBox());
                inputLayout.add(getGroupCheckBox());
                if (getStepBean().isDefineWWPNsVisible()){
                	inputLayout.add(getWwpnCheckBox());
                }
                gridLayout.add(inputLayout);

                buttonLayout = new WBoxLayout();
                buttonLayout.setVertical();
                buttonLayout.setGap(2);
                buttonLayout.add(getAddButton());

                buttonLayout.add(getRemoveButton());
                gridLayout.add(buttonLayout);
                
                tableLayout = new WBoxLayout();
                tableLayout.setVertical();
                tableLayout.setGap(20);
                tableLayout.add(getHostPortsTableLabelTextComp());
                tableLayout.add(getDefinedPortsTable());
                gridLayout.add(tableLayout);
                
                getLayout().add(gridLayout);

        LogUtilities.logExit(this, "initialize()", null);

    }
    

    public void refresh() throws ConsoleException, MultipleConsoleExceptions{

        LogUtilities.logEntry(this,"refresh()",null);

        //clear all the error messages displayed previously
        clearErrorMessages();

        //update the widgets while the step is not complete
        if (!isComplete()) {
            // A complete step keeps its widgets as they are. Messages are cleared either way.
            updateWidgets();
       }

       LogUtilities.logExit(this,"refresh()",null);

   }

    
    public void updateAddButton(){
    	
        LogUtilities.log(this, "updateAddButton()", null);

        //update add button
        getAddButton().setEnabled(getStepBean().isAddEnabled());
    }
    
    /**
     * Updates the attachment type combo box
     * @throws ConsoleException
     */
    
    public void updateAttachTypeCombo() throws ConsoleException{
    	
        LogUtilities.log(this,"updateAttachTypeCombo()",null);
        
        //update attach Type combo
    	getStepBean().getAttachmentTypeCombo().populate();
        getAttachTypeComboBox().setModel(getStepBean().getAttachmentTypeCombo());
        // A default is chosen only when nothing is selected, so a user's choice survives a
        // refresh.
        if (getAttachTypeComboBox().getSelectedIndex()<0){
        	
        	LogUtilities.log(this,"updateAttachTypeCombo()","No selected index. Setting the default selection...");
            //pre-select "SCSI" 
         	//get a Type Bean
         	HostPortTypeBean bean = new HostPortTypeBean(NIHostPortTypeSCSIFcSf.Option);
        	//get SCSI index
        	int selIdx = getStepBean().getAttachmentTypeCombo().getIdIndex(bean);
        	LogUtilities.log(this,"updateAttachTypeCombo() selidx="+selIdx,null);
            // The field is read directly. The getter calls above have already created it.
            attachTypeComboBox.setSelectedIndex(selIdx);
            
        }
        LogUtilities.logExit(this,"updateAttachTypeCombo()",null);
    
    }

    /**
     * Refresh the table with the defined ports
     * @throws ConsoleException
     */

    public void updateDefinedPortsTable() throws ConsoleException{
    	
        LogUtilities.log(this,"updateDefinedPortsTable()",null);

    	//populate with the latest values 
        getStepBean().getPortsTableModel().populate(((CreateHostWizard)this.getPage()).getModel().getCurrentHost(),((CreateHostWizard)this.getPage()).getModel().getEnterpriseAdvisor());

          // The model is populated from the wizard model's current host and enterprise advisor
          // before being set on the table.
          getDefinedPortsTable().setModel(getStepBean().getPortsTableModel());
    }
    /**
     * Refresh the state of the "group ports" checkbox
     */
    public void updateGroupPortsCheckbox(){
    	
        LogUtilities.log(this,"updateGroupPortsCheckbox()",null);

        //set the state of the "group ports" checkbox
    	getGroupCheckBox().setChecked(getStepBean().isGroupPorts());
    	getGroupCheckBox().setEnabled(getStepBean().isGroupPortsEnabled());
    }
    /**
     * Refresh the quantity text entry
     */
    public void updateQuantityTextEntry(){
    	
        LogUtilities.log(this,"updateQuantityTextEntry()",null);

        //update the quantity text entry
    	getQuantityTextEntry().setText(""+ getStepBean().getQuantity());
    	getQuantityTextEntry().setReadOnly(getStepBean().isQuantityReadOnly());
    }
    
  
    public void updateRemoveButton(){
    	
        LogUtilities.log(this, "updateAddButton()", null);

        //update remove button
        getRemoveButton().setEnabled(getStepBean().isRemoveEnabled());
    }
    
    public void updateWWPNCheckbox(){
    	
    	// Left untouched while hidden.
    	if (getStepBean().isDefineWWPNsVisible()){
            LogUtilities.log(this, "updateWWPNCheckbox()", null);

            //update checkbox
            getWwpnCheckBox().setChecked(getStepBean().isDefineWWPNs());
            getWwpnCheckBox().setEnabled(getStepBean().isDefineWWPNsEnabled());
    	}
    }
    
    /**
     * Updates all the widgets on this step - used to re-set their "visual look"
     */
    
    public void updateWidgets() throws ConsoleException{
    	
        LogUtilities.logEntry(this,"updateWidgets()",null);
        
        //this methods sets all the controls with proper and up to date values 
        updateAddButton();
        updateAttachTypeCombo();

        //populate the table
        updateDefinedPortsTable();
        
        updateGroupPortsCheckbox();
        
        //update quantity textentry
        updateQuantityTextEntry();
        //update the remove button
        updateRemoveButton();
      //update the wwpn checkbox
        updateWWPNCheckbox();

        //update the "global" buttons
        updateStepButtonsState();

        LogUtilities.logExit(this,"updateWidgets()",null);    	
    }
    
    //the step is valid only if at least one port is defined
    public boolean validate(com.ibm.psw.wcl.core.TriggerContext triggerContext,
                            com.ibm.psw.wcl.core.WComponent component,
                            java.lang.Object value){


        LogUtilities.logEntry(this,"PORTS STEP validate()",null);

        // The step is complete only when the ports table has at least one row. An empty table adds
        // the define-port-required message.
        boolean valid = true;

        clearErrorMessages();
        //only validate the "this" step table and check if there is any data 

        if (getStepBean().getPortsTableModel().getRowCount()>0){
            valid = true;
        }else{
            //no ports defined
            valid = false;
            setValidMessID(addMessage(
                                new ConsoleMessage(CfgMessageConstants.HOST_CREATE_DEFINE_PORT_REQUIRED),getValidMessID()));

        }

        if (valid) {
            //remove the view message if there is any
            removeMessage(getValidMessID());
            setValidMessID(null);
	    }
        LogUtilities.logExit(this, "validate()", null);

        return valid;

      }



    /**
    * Returns the outer host identifier wizard
    */

    protected CreateHostWizard getWizard() {

        LogUtilities.logEntry(this, "getWizard()", null);

        // The page must be a CreateHostWizard; otherwise the cast throws ClassCastException.
        return (CreateHostWizard) getPage();
    }

     /**
       * Updates the state of the "global" step buttons - ok, next.
       * Called every time after doing actions on the wizard step - e.g. Add, Cancel, Remove etc
       */
      private void updateStepButtonsState(){

          LogUtilities.logEntry(this,"updateStepButtonsState()",null);

          // OK and Next are enabled unconditionally, whatever the step holds.
          this.getWizard().setInnerOkButtonEnabled(true);
          this.getWizard().setNextButtonEnabled(true);

          LogUtilities.logExit(this,"updateStepButtonsState()",null);

    }

    private String messID = null;
    private String qtyMinMessID = null;
    private String qtyParseMessID = null;
    private String quantityRequiredMessID = null;
    private String typeRequiredMessID = null;
    private String validMessID = null;
    private WBoxLayout buttonLayout;
    private WBoxLayout mainLayout;
    private WBoxLayout tableLayout;
    private WButton	addButton;
    private WButton	removeButton;
    private WCheckBox groupCheckBox;
    private WCheckBox wwpnCheckBox;
    private WGridLayout gridLayout;
    private WTextComponent hostPortsTableLabelTextComp;

    /**
     * Validates the input controls when the add button is pressed.
     */

    public class AddButtonValidator implements IValidationTarget {


     public void handleUpdate(TriggerContext triggerContext) {

         LogUtilities.logEntry(this, "handleUpdate()", null);

         // Update handling is left to the page.
         getPage().handleUpdate(triggerContext);

         LogUtilities.logExit(this, "handleUpdate()", null);

     }


    public boolean handleValidate(TriggerContext triggrCtxt) {

    	// Order: messages are cleared, then the attach type is checked, then the quantity, then
    	// the checkbox values are copied into the step bean. Checkbox values are stored even when
    	// type or quantity is invalid. The quantity is stored only when it passed.
    	LogUtilities.logEntry(this, "handleValidate()",null);
    	
    	LogUtilities.log(this, "handleValidate() CURRENT VALUES:"," quantity="+getQuantityTextEntry().getCurrentValue()+" group="+ getGroupCheckBox().getCurrentValue());
        
        boolean valid = true;

        clearErrorMessages();
        //1. VALIDATE THE attach type: make sure the attach type combo has something selected in it
        
		Comparable[] selectedIds =  ((EssListModel)getAttachTypeComboBox().getModel()).getSelectedIds();
		
		//maybe no selected items in the type combo
        if(selectedIds == null || selectedIds.length == 0){
        	LogUtilities.log(this, "handleValidate() CURRENT VALUES: attach type = none", null);        	
        	//device type not selected error
        	valid = false;

        	LogUtilities.log(this, "handleValidate(): valid = false. no selected items in the type combo", null);        	

        	setMessID(getThisStep().addMessage(new ConsoleMessage(CfgMessageConstants.HOST_CREATE_PORTS_TYPE_REQUIRED),
     					getMessID()));        	
        	
        }
        
        
        // At this point valid holds only the attach type result. The type message is dropped when
        // that check passed.
        if (valid) {
            LogUtilities.log(this, "handleValidate(): valid = true", null);
            if (getMessID() != null) {

                removeMessage(getMessID());
                setMessID(null);

            }
        }

        //2. VALIDATE THE quantity is a valid number:
        
        boolean s  = true;

        // The trimmed text is validated, so surrounding blanks never fail the quantity checks. The
        // cast requires the current value to be a String.
        s= getQuantityCustomValidator().validate(triggrCtxt,getQuantityTextEntry(),((String)getQuantityTextEntry().getCurrentValue()).trim());

        if (s){
        	
        	//valid - put the parsed quantity in the stepbean
        	int num =-1;
        	
        	try{
        		// Parsed again from the same trimmed text the validator accepted. num stays -1 if
        		// this throws.
        		num = Integer.parseInt(((String)getQuantityTextEntry().getCurrentValue()).trim());

        		
        	}catch (NumberFormatException e){
        		//this should NEVER happen
        		LogUtilities.log(this,"validateAddButtonPressed","Error in parsing text in the text entry!!"+getQuantityTextEntry().getCurrentValue());
        	}
        	
            getStepBean().setQuantity(num);
        	
        }
        
        // The add is valid only when both the type and the quantity checks passed.
        valid &= s ;

        //check WWPN status - if the checkbox is NOT visible or enabled - set the WWPN entering by default to "TRUE"
        if (getStepBean().isDefineWWPNsVisible() && getStepBean().isDefineWWPNsEnabled()){
            // The current value is logged with toString, so it must be non-null whenever the
            // checkbox is visible and enabled.
            LogUtilities.log(this, "ADD button: handleValidate(): WWPNV=", getWwpnCheckBox().getCurrentValue().toString());

        	// The checkbox's current value is expected to be a Boolean.
        	getStepBean().setDefineWWPNs( ((Boolean)getWwpnCheckBox().getCurrentValue()).booleanValue());	
        }else{
        	//the checkbox widget is missing or disabled
        	//set the WWPN entering by default to "TRUE"
        	getStepBean().setDefineWWPNs(true);
        }
        

        //check GROUPING STATUS ---> if the check box is enabled take its value, otherwise no grouping
        if (getStepBean().isGroupPortsEnabled()){
        	// Same Boolean cast as for the WWPN checkbox; a disabled checkbox always means no
        	// grouping.
        	getStepBean().setGroupPorts( ((Boolean)getGroupCheckBox().getCurrentValue()).booleanValue());	
        }else{
        	//the checkbox widget is disabled
        	getStepBean().setGroupPorts(false);
        }
        
        
        LogUtilities.logExit(this, "handleValidate() result ="+valid, null);
        
        return valid;
    }

    }

    
    /**
     * Listen to changes in the Attachment combo box and enables or disables the add button
     *
     */
    public class AttachListSelectionListener implements ICommandListener {

        /**
         * Keeps the bean flag and the add button in step: both are on exactly when the attach type
         * selection is non-empty. The addButton field is read directly, and updateWidgets builds
         * the add button before the combo.
         */
        public void commandPerformed(CommandEvent cEvent){

        	LogUtilities.logEntry(this,"HostAttachTypeCombo: commandPerformed()",null);
        	
        	//remove old view messages here here...
        	clearErrorMessages();

        	//check if the add can be enabled for this combo selection
        	if (!getStepBean().getAttachmentTypeCombo().isSelectionEmpty() ){
        		LogUtilities.log(this,"HostAttachTypeCombo: commandPerformed()","attach type selection NOT empty!");
        		getStepBean().setAddEnabled(true);
        		addButton.setEnabled(true);
        		LogUtilities.logExit(this, "commandPerformed()", ":enabled addButton ");
   	    	}else{
   	    		
   	    		LogUtilities.log(this,"commandPerformed(): no attachment type selection!",null);
   	    		getStepBean().setAddEnabled(false);
   	    		addButton.setEnabled(false);
   	   			LogUtilities.logExit(this, "commandPerformed()", ":disabled addButton ");   	        		
   	    		
   	    	}

        }

    }

    /**
     * handles user interaction with the control buttons available for
     * each the add and remove buttons.
     */

    public class ControlsCommandListener implements ICommandListener{

        public void commandPerformed(CommandEvent cEvent){
            // The event source must be non-null, since toString is called on it before the type
            // check.
            LogUtilities.logEntry(this,"commandPerformed():",cEvent.getSource().toString());

        	// Messages from an earlier press are cleared before either action runs.
        	clearErrorMessages();

            //first make sure the event source a button
            if ( cEvent.getSource() instanceof WButton) {

                //check if ADD button was pressed
                if (getAddButton().equals((WButton)cEvent.getSource())) {
                    LogUtilities.log(this,"commandPerformed()","Add button was pressed!");
                    //1. the add action needs to be reflected in the inner model first
                    //2. then this needs to be reflected in the displayed step with the port name editioning steps

					try {
						//adds the new attached Host Port Groups
						Vector newAttachedHPG = ((CreateHostWizard)getPage()).getModel().addHostPortGroup();

						//update the table layout here
						updateDefinedPortsTable();

						//ONLY add the port name substeps if the switch for the wwpns is "ON" or no checkbox is provided by the UI
				        if (getStepBean().isDefineWWPNs() ){
				        	
				        	// Only the groups returned by this add get substeps. Groups added
				        	// earlier keep the substeps they already have.
				        	Enumeration enumeration = newAttachedHPG.elements();
				        	while (enumeration.hasMoreElements()) {
				        		//walk through every enterprise port group added
				    		    NIEnterpriseHostPortGroup entHPG = (NIEnterpriseHostPortGroup) enumeration.nextElement();

				    		    // With a visible checkbox, substeps are added only when it is
				    		    // ticked. With a hidden one they are always added. The validator
				    		    // sets isDefineWWPNs to true whenever the checkbox is hidden or
				    		    // disabled.
				    		    if ((getStepBean().isDefineWWPNsVisible() && getStepBean().isDefineWWPNs()) || 
				    		    	(!getStepBean().isDefineWWPNsVisible()) ){
				    		    	
									int nbOfWwpnSubsteps = 0;
									
									try {
										// A failure for one group shows the message page, and the
										// loop goes on with the next group. The count then logs as
										// 0.
										nbOfWwpnSubsteps = addHostPortNameSubsteps(entHPG);
									} catch (ConsoleException e) {
								         getPage().showMessagePage(cEvent, e);
									}

									LogUtilities.log(this,"commandPerformed()","Added " + nbOfWwpnSubsteps + " WWPN substeps ");
				    		    }
				        	}//end of enumerating all the added Host Ports Groups

				        }
				        
						// Grouping applies to a single add. Bean and checkbox are reset so the
						// next add starts ungrouped.
						getStepBean().setGroupPorts(false);
						getGroupCheckBox().setChecked(false);

					} catch (ConsoleException e) {
                        // After a failure the message page is shown and control falls through, so
                        // the page is still marked dirty.
                        getPage().showMessagePage(cEvent, e);

					}

					//at this stage we've done the changes to the model so we HAVE to mark the page as dirty..
					getPage().setDirty(true);
                    LogUtilities.log(this,"commandPerformed()","Added host port finished successfuly " );

                } //end of add button clicked
                else if (getRemoveButton().equals( (WButton)cEvent.getSource())) {

					try {
						//check if any wwpn substeps were affected...
						Comparable[] selectedAttachIds =  getStepBean().getPortsTableModel().returnSelectedIDs();
						
						// The selected ids are read before any row goes away. removeSelectedRows
						// runs only after every selected group and its substeps have been removed.
						// With no selection nothing is removed and the remove button keeps its
						// state.
						if  ( (selectedAttachIds != null) && selectedAttachIds.length >0 ){
							//there exist attachments selected in the ports table
							//walk through them
							for (int atchIdx=0; atchIdx< selectedAttachIds.length; atchIdx++ ){
								// Each selected id is cast to String and used both to find the
								// host port group and to match the substeps to drop.
								String selectedAttachID = (String)selectedAttachIds[atchIdx];
								//get the corresponding Host Port Group out of this attachment
								NIEnterpriseHostPortGroup hostPortGroup = ((CreateHostWizard)getPage()).getModel().findEnterpriseHostPort(selectedAttachID);
								 
								if (hasSubSteps()) {
									// The substeps are walked with an index kept by hand. Removing
									// a substep shifts the later ones down by one, so after a
									// removal the index is stepped back and the same position is
									// read again. The loop still runs the count taken before any
									// removal. That count equals advances plus removals, so the
									// index never passes the end. Example: with substeps A, B, C
									// where only B matches, positions 0, 1 (B, removed) and 1 (now
									// C) are read.
									int subStepIdx =0;
									int subStepCnt = getSubStepCount();
									for (int i=0; i<subStepCnt; i++){
							            LogUtilities.log(this,"commandPerformed(): remove btn", "The step has "+getSubStepCount() +" substeps");
							            LogUtilities.log(this,"commandPerformed():trying to remove substep no:"+subStepIdx, null);

							            // Every substep of this step is cast to
							            // CreateHostPortNameStep. A substep belongs to the
							            // selected row when its attachment identifier compares
							            // equal to the selected id.
							            CreateHostPortNameStep hpnStep = (CreateHostPortNameStep)getSubStepAt(subStepIdx);
							            
							            //VERY IMPORTANT: remove the "associated" attached host port name model  (CrModHostPortNameStepBean)
							            for (int idx=0; idx<selectedAttachIds.length; idx++){
							            	//locate the attached host port name model for this substep
							            	if (hpnStep.getStepBean().getAttachmentIdentifier().getHostAttachment().compareTo(selectedAttachID) == 0){
								            	
								            	//call remove from the list from the Update Host model
								            	if (!((CreateHostWizard)getPage()).getModel().getHostPortNamesStepBeans().remove(hpnStep.getStepBean())){
									            	// A false return means the bean was not in the
									            	// wizard model's tracking list. This is only logged,
									            	// and the substep is removed anyway.
									            	LogUtilities.log(this,"ERROR!!: remove","Cannot delete hostPortNameStepBean for "+selectedAttachID);	
								            	}else{
									            	LogUtilities.log(this,"commandPerformed: remove","deleted hostPortNameStepBean for "+selectedAttachID);
								            	}
								            	
							            		//remove the "port name step" corresponding to this selectedATTACHID
							            		removeSubStep(hpnStep);
									            LogUtilities.log(this,"commandPerformed: remove","deleted SBUSTEP for "+selectedAttachID);
									            // Cancels the increment below, so the substep that
									            // moved into this position is checked next.
									            subStepIdx--;
												break;
							            	}//filter the right bean from the model
							            }// end of all substep beans lookup
							            				            
							            //a removed substep shifts the following ones down by one index
							            subStepIdx++;
									}//end of the loop that runs over all the substeps in this step
									
								} //end of, if there are substeps
								
								((CreateHostWizard)getPage()).getModel().removeHostPortGroup(hostPortGroup);
								
								LogUtilities.log(this,"commandPerformed: remove","removed hostPortGroup for "+selectedAttachID);

							}//end of all attached attachment enumeration
							

    	            		((CreateHostWizard)getPage()).getModel().getDefinedPortsTableModel().removeSelectedRows();

							//since the remove actually happened - disable the remove button since we dont have any 
							//selected rows at this stage
							getStepBean().setRemoveEnabled(false);
							// The selected rows were just removed, so no selection is left. The
							// bean flag and the button are cleared together so updateRemoveButton
							// restores the same state.
							getRemoveButton().setEnabled(false);
		
						}

					} catch (ConsoleException e) {
						getPage().showMessagePage(cEvent, e);									
					}
                    
                } //end of Remove button part

            } //end of source button instanceof

      		LogUtilities.logExit(this,"commandPerformed():",cEvent.getSource().toString());


        }

    }
    
    /**
     * Validation target that keeps the current selection of the attach type combo box
     * and always validates successfully.
     */

    public class DoNothingValidator implements IValidationTarget {


        /**
         * The combo's current value is expected to be the selected index as decimal text.
         * Selecting it again keeps the user's choice across the update. A non-numeric value makes
         * parseInt throw NumberFormatException, and a null value fails at trim.
         */
        public void handleUpdate(TriggerContext triggerContext) {

              LogUtilities.logEntry(this, "DO NOTHING:handleUpdate()", null);

        	  //keep whatever we had on the combo
              String comboValue  = ( (String)getAttachTypeComboBox().getCurrentValue()).trim();
              
              int selectedIndex = Integer.parseInt(comboValue);
              
              //set the remembered index so we can keep the current update errors around as well
              getAttachTypeComboBox().setSelectedIndex(selectedIndex);
              
              LogUtilities.logExit(this, "DO NOTHING:handleUpdate()", null);

         }


         public boolean handleValidate(TriggerContext triggerContext) {

             LogUtilities.log(this, "DO NOTHING:handleValidate()", null);
          	
             // Always true, so the attach type combo and the remove button never block a submit.
             return true;

        }




    }
      /**
       *  this custom validator is used to perform the following type of
       *  validation on a text entry:
       *  <p>
       *  1) required field (notOK=blank)
       *  2) integer field (notOK=non-numeric chars, off-range values)
       *  <br>
       */
       private class CustomQuantityValidator implements IValidator {


            private ClassValidator qtyNumberValidator = null;

            private RequiredValidator qtyRequiredValidator = null;


            /**
            * Returns the quantity number validator -- ClassValidator
            */
            public ClassValidator getQtyNumberValidator() {

                LogUtilities.logEntry(this,"getQtyNumberValidator()",null);

                if (qtyNumberValidator == null) {
                    qtyNumberValidator = new ClassValidator(1);
                }

                LogUtilities.logExit(this,"getQtyNumberValidator()",null);

                return qtyNumberValidator;
            }


            /**
            * Returns the quantity required validator -- RequiredValidator
            */
             public RequiredValidator getQtyRequiredValidator() {

                LogUtilities.logEntry(this,"getQtyRequiredValidator()",null);

                if (qtyRequiredValidator == null) {
                    qtyRequiredValidator = new RequiredValidator();
                }

                LogUtilities.logExit(this,"getQtyRequiredValidator()",null);

                return qtyRequiredValidator;
             }

         /**
         * Validates the quantity textEntry
         */

         public boolean validate(TriggerContext tc,WComponent comp,Object object){


            // Checks run in order: non-blank, number format, integer parse, minimum, then maximum.
            // Each check runs only if the earlier ones passed, so one call adds at most one
            // message.
            LogUtilities.logEntry(this,"validate","(TriggerContext tc,WComponent comp,Object object)");

            boolean valid = true;
            String qtyName = getPage().getString("LAB_PORTS_TABLE_COLUMN_QTY");

            valid = getQtyRequiredValidator().validate(tc,comp,object);

            //--> required field error

            if(!valid) {

                String[] inserts = { qtyName };
                setQuantityRequiredMessID(getThisStep().addMessage(
                    new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts), getQuantityRequiredMessID()));

            }else{


                valid &= getQtyNumberValidator().validate(tc,comp,object);
              	    
                LogUtilities.log(this, "ADD button: handleValidate(): quantity number validator="+valid, null);

                if (!valid) {

                    //--->parse error
                    String[] inserts = { qtyName };
                    setQtyParseMessID(getThisStep().addMessage(
                        new ConsoleMessage(ConsoleConstants.BAD_NUMBER_FORMAT, inserts), getQtyParseMessID()));

                 }

                if (valid) {
                   int quantity = -1;


                   LogUtilities.log(this, "CustomQtyValidator: handleValidate(): valid = true", null);

                  try{
                      // object is parsed without trimming. The add validator already passes
                      // trimmed text.
                      quantity = Integer.parseInt(((String)object));

                  }catch (NumberFormatException e){
                      // Text that passed the number validator but does not parse as an int still
                      // fails here.
                      valid = false;
                      LogUtilities.log(this,"validate()","Cannot convert quantity to integer!!!");

                      String[] inserts = { qtyName };

                      setQtyParseMessID(getThisStep().addMessage(
                         new ConsoleMessage(ConsoleConstants.BAD_NUMBER_FORMAT, inserts), getQtyParseMessID()));


                  }

                  LogUtilities.log(this, "ADD button: handleValidate(): quantity="+quantity, null);                 

                  // quantity stays -1 only when parsing failed. valid is then already false, so -1
                  // never reaches this check.
                  if (valid && quantity < getStepBean().getMinQuantityValue()) {

                      //-->  quantity value less the minnimum
                      valid = false;
                      LogUtilities.log(this,"handleValidate()","Quantity value less the minnimum!!!");

                      String[] inserts = { qtyName, String.valueOf(getStepBean().getMinQuantityValue()) };

                      setQtyMinMessID(getThisStep().addMessage(
                          new ConsoleMessage(ConsoleConstants.BAD_NUMBER_VALUE_MIN, inserts), getQtyMinMessID()));

                  }

                  // The limit counts all ports of the host: MAX_NBR_OF_HOST_PORTS minus those
                  // already in the table. With 990 defined, at most 9 more are accepted. With 999
                  // defined, every positive quantity fails.
                  if (valid && quantity >
                	  //max # of ports reduced by the number of already defined ports
                      MAX_NBR_OF_HOST_PORTS - getStepBean().getPortsTableModel().getTotalPortGroupQuantity()) {

                      //-->  quantity is greater than maximum allowed
                      valid = false;
                      LogUtilities.log(this,"handleValidate()","Quantity value more the maximum allowed!!!");

                      String[] inserts = { qtyName, String.valueOf(MAX_NBR_OF_HOST_PORTS-getStepBean().getPortsTableModel().getTotalPortGroupQuantity())};
                      // The over-maximum message uses the same qtyMinMessID field as the
                      // under-minimum message.
                      setQtyMinMessID(getThisStep().addMessage(
                          new ConsoleMessage(ConsoleConstants.BAD_NUMBER_VALUE_MAX, inserts), getQtyMinMessID()));
                  }
                }// != valid
            } // end of bad value return

            LogUtilities.logEntry(this,"validateQTY result="+valid,"(TriggerContext tc,WComponent comp,Object object)");

            return valid;
          }
       }
    
    
    public class TableSelectionListener implements IExtendedListSelectionListener {

        public void valueChanged( ExtendedListSelectionEvent selEvent) {

        	// Remove is enabled for one or more selected rows and disabled for none. Bean and
        	// button are written only when the state changes. The removeButton field is read
        	// directly, so the button must exist before the first selection event; updateWidgets
        	// creates it in the same pass as the table.
        	LogUtilities.logEntry(this,"valueChanged() selected="+getDefinedPortsTable().getSelectedRowCount(), null);
        	
        	//get how many rows are selected
        	
        	int selected = getDefinedPortsTable().getSelectedRowCount();
        	
        	if (selected >=1) {        		
        		
        		if ( !removeButton.isEnabled() ) {
        			//check if old state == off ---> set it to on
	        		getStepBean().setRemoveEnabled(true);
	        		getRemoveButton().setEnabled(true);
	        		LogUtilities.log(this,"valueChanged()","enabled the Remove button");
        		}
        	}else{
        		//no selected rows
        		
        		if (removeButton.isEnabled()){
	        		//if old state == enabled ---> set disabled
	        		getStepBean().setRemoveEnabled(false);	        		
	        		getRemoveButton().setEnabled(false);
	        		LogUtilities.log(this,"valueChanged()","disabled the Remove button");
        		}
        	}

        	LogUtilities.logExit(this,"valueChanged()", null);
        }

    }

}
