package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Last wizard step; it shows the verification properties table. The table and the grid are created
 * on first use and reused after that.
 */
public class CrModVerificationStep extends EssWizardStep {
	
	private CrModVerificationStepBean crModVerificationStepBean;
	private EssTable verificationTable;
	private com.ibm.psw.wcl.core.layout.WGridLayout globalLayout;
	
	

	/**
	 * @param crModVerificationStepBean The crModVerificationStepBean to set.
	 */
	public void setCrModVerificationStepBean(CrModVerificationStepBean crModVerificationStepBean) {
		this.crModVerificationStepBean = crModVerificationStepBean;
	}

	/**
	 * @return Returns the crModVerificationStepBean.
	 */
	public CrModVerificationStepBean getCrModVerificationStepBean() {
		return crModVerificationStepBean;
	}

	
	/**
	 * @return Returns the globalLayout.
	 */
	public com.ibm.psw.wcl.core.layout.WGridLayout getGlobalLayout() {
		// One grid instance lives for the whole step. configGlobalLayout clears and reconfigures
		// it rather than replacing it.
		if (null == globalLayout) {
			globalLayout = new com.ibm.psw.wcl.core.layout.WGridLayout();
		}
		return globalLayout;
	}
	
	
	/**
	 * @return Returns the verificationTable.
	 */
	public EssTable getVerificationTable() {
		if (null == verificationTable) {
			// Built once, from the model the bean holds at the first call, so the bean and the
			// page must already be set. A model set on the bean later does not replace the cached
			// table.
			verificationTable = EssUtilities.createPropsTable(getPage().getConsoleResource(), getCrModVerificationStepBean().getVerificationTableModel());
		}
		return verificationTable;
	}

	
	/**
	 * Configure the global layout.
	 *
	 */
	public void configGlobalLayout() {
		LogUtilities.logEntry(this, "configGlobalLayout", "-");
		
		// initialize runs again on every refresh and adds the table again. Clearing first stops
		// the same grid from holding the table twice.
		getGlobalLayout().removeAll();
		getGlobalLayout().setGap(20);
		// The 2 by 2 grid has to contain the cell at x 1, y 0 that positionVerificationTable uses.
		getGlobalLayout().setColumnCount(2);
		getGlobalLayout().setRowCount(2);
		
		LogUtilities.logExit(this, "configGlobalLayout", "-");
	}

	/**
	 * Creates the step and sets its title, description and tab text.
	 * 
	 * @return The WContainer to be added in the wizard.
	 */
	public WContainer create() {
		LogUtilities.logEntry(this, "create", "-");

		// Set step's infos
		this.setTitle(getPage().getString("LAB_ZVOL_CR_MOD_VER_STEP_TITLE"));
		this.setDescription(getPage().getString("UAS_ZVOL_CR_MOD_VER_STEP_DESCRIPTION_UA"));
		this.setTabText(getPage().getString("LAB_ZVOL_CR_MOD_VER_TAB_TEXT"));

		// Configure Layouts
		configGlobalLayout();

		LogUtilities.logExit(this, "create", "-");	
		return getGlobalLayout();
	}
	
	public void finalize() {}


	/**
	 * Lays out the verification table in the global layout.
	 */
	public void initialize() {
		LogUtilities.logEntry(this, "initialize", "-");
		
		this.configGlobalLayout();
		// Makes sure the cached table exists before positioning. positionVerificationTable calls
		// the getter again, so the same instance is used.
		this.getVerificationTable();
		this.positionVerificationTable(getGlobalLayout());

		LogUtilities.logExit(this, "initialize", "-");
	}


	/**
	 * Add the verification table to a specified layout.
	 * 
	 * @param grid The WGridLayout in which the verification table will be positioned.
	 *         
	 */
	public void positionVerificationTable(com.ibm.psw.wcl.core.layout.WGridLayout grid) {
		
		com.ibm.psw.wcl.core.layout.cell.GridLayoutCell		constr;

		// Position the Verification props table
		constr = new com.ibm.psw.wcl.core.layout.cell.GridLayoutCell(); 			
		// One cell in size, at x 1, y 0, inside the 2 by 2 grid.
		constr.setBounds(1, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, "positionLssText", "constraints x/y h/w = " + constr.getBounds().toString());
		grid.add(getVerificationTable(), constr);		
	}
	
	

	/**
	 * Reformats the verification data and lays out the step again.
	 * @throws ConsoleException 
	 */
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this, "refresh(CommandEvent)", "");
		
		// Reformat the verification data, then rebuild the layout.
		this.getCrModVerificationStepBean().formatVerificationData();
		// The data is formatted before the layout is rebuilt. initialize reuses the cached table
		// instead of creating a new one.
		this.initialize();
		
		LogUtilities.logExit(this, "refresh(CommandEvent)", "");
	}

	
	/**
	 * Validation of this step; always accepts.
	 * @param triggerContext TriggerContext object.
	 * @param source object.
	 * @param value object.
	 * @return always true.
	 */
	public boolean validate(TriggerContext triggerContext, WComponent source, Object value) {
		// No checks, so the wizard can always move on from this step.
		return true;

	}


}
