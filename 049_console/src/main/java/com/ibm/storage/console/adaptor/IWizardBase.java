/*
 * Contract for helpers built around a WWizard and its steps, which can be added as WWizardStep
 * objects or by class name, then found, hidden, shown or removed. The wizard is also initialized,
 * with or without a step number, finished from a CommandEvent, and destroyed.
 */
package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.wizard.WWizard;
import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;

import java.beans.PropertyChangeEvent;

/**
 * This interface defines the behavior of a wizard.
 */
public interface IWizardBase
{
	public void setHelp();
	public String getHelp();
    public PsWizardStep getStep(String stepname) throws ConsoleException;
    public int getStepCount();
    public WWizard getWizard();
    public void addStep(WWizardStep newStep);
    /**
     * Only the class-name overloads of addStep and removeStep declare ConsoleException; the
     * WWizardStep overloads declare none.
     */
    public WWizardStep addStep(String stepClassName) throws ConsoleException;
    public void commandPerformed(CommandEvent ce);
    public void destroy();
    public PsWizardStep findStep(String stepClassName);
    public boolean finish(CommandEvent ce) throws ConsoleException;
    public void hideStep(String stepname);
    public void initWizard(int step);
    public void initWizard();
    public void propertyChange(PropertyChangeEvent e);
    public void removeStep(WWizardStep step);
    public void removeStep(String stepClassName) throws ConsoleException;
    public void showStep(String stepClassName, int step);
}
