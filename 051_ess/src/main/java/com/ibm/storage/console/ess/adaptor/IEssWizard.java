/*
 * Declares no members beyond those it inherits from IWizardBase.
 */
package com.ibm.storage.console.ess.adaptor;

import com.ibm.storage.console.adaptor.IWizardBase;

public interface IEssWizard extends IWizardBase{

}
