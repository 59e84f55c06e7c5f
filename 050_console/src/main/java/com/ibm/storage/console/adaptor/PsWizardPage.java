/*
 * Hosts a WWizard whose steps are SsgPsWizardStep objects, created by class name and cached in a
 * Hashtable keyed by that name. init builds the wizard with zero page margins and registers this
 * page as its property listener before calling super.init. Until then m_wizard is null, so the
 * step and count methods need init first. A "wizardStepChanged" event refreshes the new current
 * step and points help at its class name. hideStep and showStep move cached steps out of and back
 * into the wizard. removeStep also drops the step from the cache and destroys it.
 */
package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.wizard.WWizard;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.skins.base.BasePageStyleInfo;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

public abstract class PsWizardPage extends SsgPsPage {

	public abstract boolean finish();

	public void setHelp() {
		SsgLogUtilities.logEntry(this, "setHelp()", null);
		// getCurrentStep can yield null here, and help is then left unchanged.
		SsgPsWizardStep step = (SsgPsWizardStep)m_wizard.getCurrentStep();
		if (step != null) {
			setHelp(step.getClass().getName());
		}

		SsgLogUtilities.logExit(this, "setHelp()", null);
	}
	
    public final int getStepCount()
    {
        return m_wizard.getStepCount();
    }

	public void commandPerformed(CommandEvent ce) {
		final String methodName = "commandPerformed";
		
		SsgLogUtilities.logEntry(this, methodName, null);
		
		ce.getTriggerContext();
		
		final Object source = ce.getSource();
		SsgLogUtilities.log(this, methodName,
				"Source class: " + source.getClass().getName());
		
		final String action = ce.getCommandName();
		SsgLogUtilities.log(this, methodName, "Action: " + action);
		
		// A null action matches neither command, so nothing is closed.
		if (action != null && action.equals("wizardCompleted")) {
			// When finish returns false, the task stays open and the wizard remains on screen, so
			// the user can correct input.
			if (finish()) {
			    closeTask(getTaskId());
			}
		}
		else if (action != null && action.equals("wizardCanceled")) {
			closeTask(getTaskId());
		}
		
		SsgLogUtilities.logExit(this, methodName, null);		
	}

	public void destroy() {
		final String methodName = "destroy";
		SsgLogUtilities.logEntry(this, methodName, null);
		super.gc_destroy();
		SsgLogUtilities.logExit(this, methodName, null);
	}

	/**
	 * Returns only a step already created by getStep, or null for a name never loaded.
	 */
	public SsgPsWizardStep findStep(String stepclassname) {
		return (SsgPsWizardStep) m_wizardSteps.get(stepclassname);
	}

	public final void hideStep(String stepclassname) {
		SsgPsWizardStep step = findStep(stepclassname);
		// The step is left in m_wizardSteps, so showStep can later reinsert the same instance with
		// its state intact.
		int index = m_wizard.indexOfStep(step);
		m_wizard.removeStepAt(index);
	}

	public void init() {
		BasePageStyleInfo pageStyle = new BasePageStyleInfo();
		pageStyle.setStyleValue("page1", "margin-left", "0px");
		pageStyle.setStyleValue("page1", "margin-top", "0px");
		setStyleInfo(pageStyle);

		createWizard();

		super.init();
	}

	public synchronized void propertyChange(PropertyChangeEvent e) {
		final String methodName = "propertyChange";
		SsgLogUtilities.logEntry(this, methodName, null);

		String prop = e.getPropertyName();

		// Each move to another step refreshes the step now shown before help is switched to it.
		if (prop.equals("wizardStepChanged")) {
			SsgPsWizardStep step = (SsgPsWizardStep)m_wizard.getCurrentStep();
			step.refresh();
			setHelp();
		}
		
		SsgLogUtilities.logExit(this, methodName, null);
		
	}

	public final void showStep(String stepclassname, int stepindex) {
		SsgPsWizardStep step = findStep(stepclassname);
		m_wizard.insertStep(step, stepindex);
	}
	
	/**
	 * Loads the step class by reflection through its no-argument constructor and wires in the user
	 * and this page before init. Later calls with the same name return the cached instance without
	 * running init again. For example, addStep("x.StepA") twice adds one shared object twice.
	 */
	protected final synchronized SsgPsWizardStep getStep(String stepclassname) {
		final String methodName = "getStep";
		SsgLogUtilities.logEntry(this, methodName, stepclassname);


		SsgPsWizardStep step = null;
		if ( (step = (SsgPsWizardStep) m_wizardSteps.get(stepclassname)) == null) {
			try {
				Class c = Class.forName(stepclassname);
				step = (SsgPsWizardStep) c.newInstance();
				step.setUser(getUser());
				step.setPage(this);
				// The step is cached before init() runs; if init() throws, it is taken out of the
				// cache again.
				m_wizardSteps.put(stepclassname, step);
				step.init();
			} catch (Exception e) {
				m_wizardSteps.remove(stepclassname);
				SsgLogUtilities.throwUnexpectedError(this, "getWizardStep(String)",
					"Unable to dynamically load wizard step class \""
					+ stepclassname + "\".", e);
			}
		}

		SsgLogUtilities.logExit(this, methodName, null);
		return step;
	}

	public final WWizard getWizard() {
		return m_wizard;
	}

	protected final void addStep(String stepclassname) {
		m_wizard.addStep(getStep(stepclassname));
	}
	
	protected final void addStep(SsgPsWizardStep step) {
		m_wizard.addStep(step);
	}

	protected final void removeStep(String stepclassname) {
		SsgPsWizardStep step = getStep(stepclassname);
		removeStep(step);
	}
	
	protected final void removeStep(SsgPsWizardStep step) {
		m_wizard.removeStep(step);
		// The key is rebuilt from the step's class name, which matches the name getStep cached it
		// under.
		m_wizardSteps.remove(step.getClass().getName());
		step.destroy();
	}

	private final WWizard createWizard() {
		final String methodName = "createWizard";
		SsgLogUtilities.logEntry(this, methodName, null);
		
		m_wizard = SsgPsUtilities.createWizard();
		m_wizard.addPropertyChangeListener(this);

		SsgLogUtilities.logExit(this, methodName, null);
		return m_wizard;
	}
	
	/**
	 * Keyed by fully-qualified class name, so a page holds at most one instance of each step
	 * class.
	 */
	private Hashtable m_wizardSteps = new Hashtable();
	private WWizard m_wizard = null;
}
