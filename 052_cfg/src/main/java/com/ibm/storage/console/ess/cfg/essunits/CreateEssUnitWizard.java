package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * A controller class for the create ess unit wizard.
 * 
 */
public class CreateEssUnitWizard extends EssWizardPage {
	/**
	 * Each step field stays null until its getter first runs. After that the getter returns the
	 * cached step instead of calling getStep() again.
	 */
	private CreateEssUnitDefineDDMStep ddmPacksStep;

	private CreateEssUnitDefineLicensedFunctionStep defLicFuncStep;

	private CreateEssUnitGeneralInfoStep generalInfoStep;

	private CreateEssUnitSpecifyAdapterStep ioAdapterStep;

	private CreateEssUnitVerificationStep verificationStep;

	/**
	 * get the context of this page for favorite
	 * 
	 * @return A Hashtable of context properties
	 */
	public Hashtable getContextForFavorites() {

		LogUtilities.log(this, "getContextForFavorites()", null);
		// This always returns an empty table, so no context properties are kept for favorites.
		return (new Hashtable());
	}

	/**
	 * get the define ddm packs ess unit wizard step
	 * 
	 * @exception ConsoleException
	 *                from the getStep() method
	 * @return the create ess unit wizard define ddm packs step
	 */
	public CreateEssUnitDefineDDMStep getDDMPacksStep()
			throws ConsoleException {
		if (null == ddmPacksStep) {
			// The string is the fully qualified step class name. The object getStep() returns must
			// be of that class, or the cast throws.
			ddmPacksStep = (CreateEssUnitDefineDDMStep) getStep(
					"com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitDefineDDMStep");
		}
		return ddmPacksStep;
	}

	/**
	 * get licensed function ess unit wizard step
	 * 
	 * @exception ConsoleException
	 *                from the getStep() method
	 * @return the create ess unit wizard define licensed function step
	 */
	public CreateEssUnitDefineLicensedFunctionStep getDefLicencedFuncStep()
			throws ConsoleException {
		if (null == defLicFuncStep) {
			defLicFuncStep = (CreateEssUnitDefineLicensedFunctionStep) getStep(
					"com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitDefineLicensedFunctionStep");
		}
		return defLicFuncStep;
	}

	/**
	 * get specify io adapter ess unit wizard step
	 * 
	 * @exception ConsoleException
	 *                from the getStep() method
	 * @return the create ess unit wizard specify io adapter step
	 */
	public CreateEssUnitSpecifyAdapterStep getIOAdapterStep()
			throws ConsoleException {
		if (null == ioAdapterStep) {
			ioAdapterStep = (CreateEssUnitSpecifyAdapterStep) getStep(
					"com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitSpecifyAdapterStep");
		}
		return ioAdapterStep;
	}

	/**
	 * returns the CreateEssUnitModel
	 * 
	 * @return the create ess unit wizard model
	 * @see com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitModel
	 */
	public CreateEssUnitModel getModel() {

		LogUtilities.log(this, "getModel()", null);
		// m_model must hold a CreateEssUnitModel. Otherwise this cast throws ClassCastException.
		return ((CreateEssUnitModel) m_model);
	}

	/**
	 * get general info ess unit wizard step
	 * 
	 * @exception ConsoleException
	 *                from the getStep() method
	 * @return the create ess unit wizard general information for new ess
	 *         unit step
	 * 
	 */
	public CreateEssUnitGeneralInfoStep getSUInfoStep() throws ConsoleException {
		if (null == generalInfoStep) {
			generalInfoStep = (CreateEssUnitGeneralInfoStep) getStep(
					"com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitGeneralInfoStep");
		}
		return generalInfoStep;
	}

	/**
	 * get verification step
	 * 
	 * @exception ConsoleException
	 *                from the getStep() method
	 * @return the create ess unit wizard verification step
	 */
	public CreateEssUnitVerificationStep getVerificationStep()
			throws ConsoleException {
		if (null == verificationStep) {
			verificationStep = (CreateEssUnitVerificationStep) getStep(
					"com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitVerificationStep");
		}
		return verificationStep;
	}

	/**
	 * create the ess unit wizard
	 * 
	 * @exception ConsoleException
	 *                when a step cannot be retrieved or added to the page
	 * @return the create ess unit wizard
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);

		// init the wizard
		initWizard();

		// The addStep order sets the order of the wizard steps, and index 0 below selects the
		// general info step. Verification is added last, after all input steps.
		addStep(getSUInfoStep());
		addStep(getDDMPacksStep());
		addStep(getDefLicencedFuncStep());
		addStep(getIOAdapterStep());	
		addStep(getVerificationStep());

		// order the wizard to begin the first step
		getWizard().setCurrentStepIndex(0);

		LogUtilities.logExit(this, "create()", null);
		return getWizard();
	}

	/**
	 * destroy this create ess unit wizard
	 */
	public void destroy() {
		LogUtilities.log(this, "destroy()", null);
	}

	/**
	 * invokes when the finish button clicked
	 * 
	 * @param e
	 *            the CommandEvent
	 * @exception ConsoleException
	 *                when creating the ess unit fails
	 * @return true to indentify the page has committed successfully
	 */
	public boolean finish(CommandEvent e) throws ConsoleException {

		LogUtilities.logEntry(this, "finish()", null);
		// The unit is created before the page is marked dirty. If createEssUnit() throws,
		// setDirty() is skipped and finish() does not return true.
		getModel().createEssUnit();
		setDirty(e.getTriggerContext());
		LogUtilities.logExit(this, "finish()", null);
		return true;
	}

	/**
	 * validate the page input
	 * 
	 * @param tc
	 *            the TriggerContext
	 * @param component
	 *            the WComponent to be validated
	 * @param newValue
	 *            the new value to be set to the component
	 * @return true to indentify validation success
	 */
	public boolean validate(TriggerContext tc, WComponent component,
			Object newValue) {
		LogUtilities.log(this, "validate()", null);
		// This accepts every component and value. No input is rejected at page level.
		return true;
	}
}
