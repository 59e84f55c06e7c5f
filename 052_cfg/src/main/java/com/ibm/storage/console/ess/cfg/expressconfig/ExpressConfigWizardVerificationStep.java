/*
 * Lays out a single verification table inside a vertical box and keeps its rows in step with the
 * wizard's model. The table is built lazily from the verification step bean that the
 * ExpressConfigWizard's model holds. create() fills the box once. Each refresh() then asks the
 * model to repopulate its verification data and copies the resulting rows into the table already
 * on the page. If the bean cannot be reached, the error becomes a step message rather than being
 * thrown, and the affected methods quietly do nothing.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

/**
 * Verification step of the express configuration wizard.
 * Shows a properties table summarizing the values entered in the wizard.
 */
public class ExpressConfigWizardVerificationStep extends EssWizardStep {

	// *******************************************
	// Constructor
	// *******************************************

	public ExpressConfigWizardVerificationStep() 
	{
		LogUtilities.log(this, "ExpressConfigWizardVerificationStep", "()");
	}

	 
	// *******************************************
	// simple getters
	// *******************************************
	public WContainer getMainLayout() 
	{
		LogUtilities.logEntry(this, "getLayout()", null);
		// Built once and cached, so the container that create() adds to the step is the same
		// object it returns.
		if (null == mainLayout) {
			WBoxLayout box = new WBoxLayout();
			box.setVertical();
			box.setGap(20);
			mainLayout = box;
		}
		LogUtilities.logExit(this, "getLayout()", null);
		return mainLayout;
	}
	
	public ExpressConfigWizardVerificationStepBean getStepBean()
	{
		LogUtilities.logEntry(this, "getStepBean()", null);
		ExpressConfigWizardVerificationStepBean rval = null;
		try 
		{
			// The page is cast to ExpressConfigWizard. If getting the bean throws, the error is
			// added as a step message and null is returned, so every caller must handle a null
			// bean.
			rval =  (( ExpressConfigWizard )this.getPage()).getModel().getVerificationStepBean();
		} 
		catch (ConsoleException ce) 
		{
			addMessage(ce);
		}
		LogUtilities.logExit(this, "getStepBean()", null);
		return rval;	
	}
	 
	public EssTable getVerificationTable()
	{
		// If the bean is unavailable, the field stays null and a later call tries again instead of
		// caching the failure.
		if (null == verificationTable)
		{
			LogUtilities.logEntry(this, "getVerificationTable()", null);
			ExpressConfigWizardVerificationStepBean bean = getStepBean();
			if (null != bean)
			{
				EssPropertiesTableModel model = bean.getVerificationTableModel();
				verificationTable = EssUtilities.createPropsTable(getPage().getConsoleResource(), model);
			}
			LogUtilities.logExit(this, "getVerificationTable()", null);
		}
		return verificationTable;
	}
	
	public ExpressConfigModel getWizardModel()
	{
		LogUtilities.logEntry(this, "getWizardModel()", null);
		ExpressConfigModel rval = null;
		rval = ((ExpressConfigWizard)this.getPage()).getModel();
		LogUtilities.logExit(this, "getWizardModel()", null);
		return rval;
	}
	
	
	// ********************************************************************
	// Method overrides
	// create returns the main layout
	// ********************************************************************    
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null);
		
		setTitle(getPage().getString("RLB_EXP_CFG_WZD_VERIFICATION_TITLE"));
		setTabText(getPage().getString("RLB_EXP_CFG_WZD_VERIFICATION_TAB_TITLE"));
		setDescription(getPage().getString("RFU_EXP_CFG_WZD_VERIFICATION_DESCRIPTION_UA"));
		// createControls() must run before the main layout is added, so that the table is already
		// inside it; initialize() only logs.
		createControls();
		initialize();
		
		add(getMainLayout());
		LogUtilities.logExit(this, "create()", null);

		return getMainLayout();
	}

	public synchronized void finalize()
	{
		LogUtilities.logEntry(this, "finalize()", "");
		LogUtilities.logExit(this, "finalize()", "");
	}

	public void initialize()
	{
		LogUtilities.logEntry(this, "initialize()", "");
		LogUtilities.logExit(this, "initialize()", "");
	}
	
	public void refresh() throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "refresh()", "");
		super.refresh();
		// The parent refresh runs first, and then the table contents are rebuilt, so the step
		// shows current model values whenever it is refreshed.
		updateVerificationTable();
		LogUtilities.logExit(this, "refresh()", "");
	}
	
	public void updateVerificationTable() throws ConsoleException
	{
		LogUtilities.logEntry(this, "updateVerificationTable()", null);
		ExpressConfigModel model = ( ( ExpressConfigWizard )this.getPage() ).getModel();
		// The model regenerates its verification data before the bean's table model is read below.
		model.populateVerificationTable();
		
		// copy the freshly populated rows into the table's existing model
		EssTable table = getVerificationTable();
		ExpressConfigWizardVerificationStepBean bean = getStepBean();
		// If either the table or the bean could not be obtained, nothing is copied and the method
		// simply returns.
		if (null == table || null == bean)
		{
			return;
		}
		EssTableModel old = (EssTableModel )(table.getModel());
		EssTableModel modelnew = bean.getVerificationTableModel();
		Vector vnew = modelnew.getDataVector();
		
		// Old rows are cleared before the new ones are added, so repeated refreshes replace rather
		// than append; for example, a new model with three rows leaves exactly three rows, in the
		// same order.
		old.removeAllRows();
		for (int ii=0;ii<vnew.size();ii++)
		{
			Vector row = (Vector)vnew.elementAt(ii);
			old.addRow(row);
		}
	}
	
	public boolean validate(TriggerContext tc, WComponent comp, Object newVal)
	{
		// Returns true for any trigger, component and value.
		return true;		
	}

	// ********************************************************************
	// protected utility methods       
	// ********************************************************************
	// step specific - populates main layout with components
	protected void createControls()
	{
		LogUtilities.logEntry(this, "createControls()", "");
		
		// Clearing first means that repeated calls leave at most one table in the layout; when the
		// table is null, the layout stays empty.
		getMainLayout().removeAll();
		if (null != getVerificationTable()) {
			getMainLayout().add(this.getVerificationTable());
		}

        LogUtilities.logExit(this, "createControls()", "");
	}
	
	protected void initControls()
    {
    	LogUtilities.logEntry(this, "initControls()", "");
    	LogUtilities.logExit(this, "initControls()", "");
    }
    
    protected void initEvents()
    {
    }
    
    protected void initValidators()
    {
    	LogUtilities.logEntry(this, "initValidators()", "");
    	LogUtilities.logExit(this, "initValidators()", "");
    }
       
	// ********************************************************************
	// Member variables       
	// ********************************************************************
	protected EssTable verificationTable = null;
	// main layout 
	protected WContainer mainLayout = null;	
}
