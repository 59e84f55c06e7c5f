package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * The page shown to the user when creating copy services paths between locations.
 *
 */
public class CreateSelectPathOptionsStep extends EssWizardStep {

	// ------------------------------------------------------------------------
	// constructor
	// ------------------------------------------------------------------------

	/**
	 * Constructor
	 * 
	 */
	public CreateSelectPathOptionsStep() {
		super();
	}

	// ------------------------------------------------------------------------
	// fields
	// ------------------------------------------------------------------------

	// GUI stuff
	private WCheckBox defineAsConsistencyGroup;
	
	//------------------------------------------------------------------------
	// GUI stuff
	//------------------------------------------------------------------------

	/**
	 * Creates the checkbox to define the paths as a consistency group.
	 */
	public WCheckBox getDefineAsConsistencyGroup() {	
		// The checkbox is created only once, so create() and finalize() both work on the same
		// instance.
		if (null == defineAsConsistencyGroup) {
			// getPage() is cast to CreatePathsWizard, so this step must belong to that wizard or a
			// ClassCastException is thrown.
			defineAsConsistencyGroup = PsUtilities.createCheckBox("DefineAsConsystencyGroup", ((CreatePathsWizard)getPage()).getString("CSL_PATH_DEFINE_AS_CONSISTENCY_GROUP"), "", false);
		}			

		return defineAsConsistencyGroup;
	}

	// ------------------------------------------------------------------------
	// abstract methods being defined from super classes
	// ------------------------------------------------------------------------

	public CreatePathsWizardModel getModel() {
		LogUtilities.logEntry(this,"getModel ()","");
		LogUtilities.logExit(this,"getModel ()","");
		return ((CreatePathsWizard)this.getPage()).getModel();
	}


	/**
	 * Creates the view.
	 * @return the view.
	 */
	public WContainer create () {
		LogUtilities.logEntry(this,"create ()","");
		
		setTitle(this.getPage().getString("CSL_PATH_SELECT_OPTIONS_TITLE"));
		setDescription(this.getPage().getString("CSL_PATH_SELECT_OPTIONS_PAGE"));
		setTabText(this.getPage().getString("CSL_PATH_SELECT_OPTIONS_TEXT"));
		
		WBoxLayout boxLayout = new WBoxLayout("vertical");
		boxLayout.setGap(20);
		boxLayout.setWidth("100%");
		// This call creates the checkbox, and finalize() depends on it existing.
		boxLayout.add(this.getDefineAsConsistencyGroup());
		this.add(boxLayout);

		LogUtilities.logExit(this,"create ()","");
		return boxLayout;
	}

	/**
	 * When the user moves to the next step, finalize() is called in order to force the model to retrieve information
	 * from this step's view.
	 */
	public void finalize() {
		// finalize() reads the field directly rather than through the getter, so create() must run
		// first or a NullPointerException follows.
		LogUtilities.logEntry(this,"finalize ()","");

		// If the "define as consistency group" option was checked
		if (defineAsConsistencyGroup.isChecked()) {
			// Both branches write the model, so unchecking the box after an earlier visit sets the
			// flag back to false.
			getModel().setDefineAsConsistencyGroup(true);
		}else{
			getModel().setDefineAsConsistencyGroup(false);			
		}
		
		LogUtilities.logExit(this,"finalize ()","");
		
	}

}
