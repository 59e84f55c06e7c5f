package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * The verification step in the ProblemDetermination wizard.
 * This step shows the user a table with the results of the problem determination data copy.
 */
public class ProblemDeterminationVerificationStep extends EssWizardStep {

	/**
	 * Constructor for the Problem Determination Verification page.
	 */
	public ProblemDeterminationVerificationStep() {
		super();
		LogUtilities.log(this,"ProblemDeterminationVerificationStep", "()");
	}


	/**
	 * This method is a getter for the main layout of this Wizard Step.
	 */
	public WContainer getMainLayout() {
		LogUtilities.logEntry(this,"getLayout()",null);
		if (null == mainLayout) {
			WBoxLayout boxLayout = new WBoxLayout();
			boxLayout.setVertical();
			boxLayout.setGap(20);
			mainLayout = boxLayout;
		}
		LogUtilities.logExit(this,"getLayout()",null);
		return mainLayout;
	}

	/**
	 * This method returns the bean which holds the verification table model for the page.
	 * If the model throws a console exception, the exception is added as a message.
	 */
	public ProblemDeterminationVerificationStepBean getStepBean() {
		// The bean is looked up once and cached.
		if (stepBean == null) {
			LogUtilities.logEntry(this,"getStepBean()",null);
			try {
				stepBean = getModel().getVerificationDataBean();
			} catch (ConsoleException e) {
				// On a ConsoleException the user sees it as a message and stepBean stays null. The
				// lookup is retried on the next call, and this call returns null.
				addMessage(e);
				LogUtilities.log(this,"getStepBean()","Caught a console exception " + e.getLocalizedMessage());
			}
			LogUtilities.logExit(this,"getStepBean()",null);

		}
		return stepBean;
	}

	/**
	 * This method will return (and create if necessary) a Table GUI control
	 * which is defined by the verification data Table Model.
	 */
	public EssTable  getVerificationTable() {
		// The table is built only once, so it stays bound to the table model found at that time.
		// Replacing the bean's model later does not reach an existing table.
		if(null == verificationTable && null != getStepBean()) {
		    LogUtilities.logEntry(this,"getVerificationTable()",null);
		
		    EssPropertiesTableModel tableModel = getStepBean().getVerificationTableModel();
		    // The console resource comes from the page.
		    verificationTable =  EssUtilities.createPropsTable(getPage().getConsoleResource(), tableModel);

		    LogUtilities.logExit(this,"getVerificationTable()",null);   
		}
		return verificationTable;
	}

	/**
	 * This method is used to provide all of the initialization for the GUI of the wizard step.
	 * Returns the main container which holds the actual control objects for the step.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this,"create()",null);
	    setTitle(getPage().getString("RLB_PROBLEM_DETERMINATION_VERIF_TITLE"));
		setTabText(getPage().getString("RLB_PROBLEM_DETERMINATION_VERIF_STEP_TITLE"));
		setDescription(getPage().getString("RFU_PROBLEM_DETERMINATION_VERIF_DESCRIPTION_UA"));
		
		createControls();
		LogUtilities.logExit(this,"create()",null);
		return getMainLayout();
	}


    /**
	 * This is the default method that must be provided to complete steps of a wizard.
	 * Currently there are no changes to be stored.
	 */
	public synchronized void finalize() {
	    LogUtilities.logEntry(this,"finalize()","");
	    LogUtilities.logExit(this,"finalize()","");    
	}


	/**
	 * This is the default method that must be provided to complete steps of a wizard.
	 * Currently there is nothing to initialize.
	 */
	public void initialize() {
	    LogUtilities.logEntry(this,"initialize()","");
				
	    LogUtilities.logExit(this,"initialize()","");    
	}


	/**
	 * This is the default method that must be provided to complete steps of a wizard.
	 * It removes all existing messages and then populates the verification table.
	 */
	public void refresh() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this,"refresh()", "");
	    // Messages are cleared before repopulating, so only messages from this pass remain.
	    removeAllMessages();    
	    // The table is repopulated on every visit to the step, so it shows the copy results as
	    // they stand now.
	    getModel().populateVerificationTable();
	    
  	
		LogUtilities.logExit(this,"refresh()", "");

	}


	/**
	 * This is the default method that must be provided to complete steps of a wizard.
	 * There is nothing to validate in this step, so it always returns true.
	 */
	public boolean validate( TriggerContext tc, WComponent comp, Object newValue ) {
		LogUtilities.logEntry(this,"validate()", "");
		boolean valid = true;
	    LogUtilities.logExit(this,"validate()", "valid = " +valid);
		return valid;
	}



/**
 * This method is used to provide the initial screen layout for the problem determination verification screen.
 * This will be used to place the components onto the page and lay them out.
 */
	protected void createControls() {
	    LogUtilities.logEntry(this,"createControls()", "");
	    // Removing the old grid keeps repeated create() calls from adding a second one.
	    getMainLayout().removeAll();
	    
		// This is a 1 by 2 grid with blank text in cell (0,0) and the table in cell (0,1).
		WGridLayout layout = new WGridLayout(1,2);
		layout.setGap(10);
	    
	    
	    // Row1: Table
	    layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(0,0,1,1,"left"));
		EssTable table = getVerificationTable();
		if (null != table) {
			layout.add(table, new GridLayoutCell(0,1,1,1,"left"));
		}
		
	    getMainLayout().add(layout); 
	    LogUtilities.logExit(this,"createControls()", "");  
	}

	/**
	 * This method will define and initial values of the controls needed for the Wizard Step.
	 */
	protected void initControls() {
		LogUtilities.logEntry(this,"Andi-initControls()", "");
		
	    LogUtilities.logExit(this,"Andi-initControls()", "");
	}


	/**
	 * This method will define all of the command listeners/events which are needed for the Wizard Step.
	 */
	protected void initEvents() {
		LogUtilities.logEntry(this,"Andi-initEvents()", "");
	    
	    LogUtilities.logExit(this,"Andi-initEvents()", "");


	}
		
	/**
	 * This method will define all of the validator methods which are used to detect when new values for fields
	 * which are required or the validation of the field values is not correct.
	 */
	protected void initValidators() {
		LogUtilities.logEntry(this,"Andi-initValidators()", "");
		
	    LogUtilities.logExit(this,"Andi-initValidators()", "");
	} 
	
	 
	
	
	
	
	/**
	 * This method simply returns a reference to the model object
	 */
	private ProblemDeterminationModel getModel() {
		LogUtilities.logEntry(this,"getModel()", null);
		return getWizard().getModel();
	}

	/**
	 * This method simply returns a reference to the WizardPage which this wizard step resides in
	 * (Note: the WizardPage is an Adaptor Page Layer object)
	 */
	private ProblemDeterminationWizard getWizard() {
		LogUtilities.logEntry(this,"getWizard()",null);
		// This cast requires the step to sit on a ProblemDeterminationWizard page, or a
		// ClassCastException is thrown.
		return (ProblemDeterminationWizard) getPage();
	}
	

	/** The verification table GUI control */
	protected EssTable  verificationTable = null;

	/** The main layout for this Wizard Step */
	protected WContainer mainLayout = null;
	
	/** This contains the data for this Wizard Step */
	private ProblemDeterminationVerificationStepBean stepBean = null;

}
