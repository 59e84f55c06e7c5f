/*
 * Base class for the verification table models. It passes the domain manager, column vector and
 * console resource up to the properties table model and logs each column entry. Concrete
 * subclasses supply the rows by implementing setValuesAttributes from a page model and a hashtable
 * of attributes.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;
import java.util.Vector;

public abstract class ExpressConfigWizardVerificationTableModel extends EssPropertiesTableModel
{
	public ExpressConfigWizardVerificationTableModel(EssDomainManager essDomainManager, 
		Vector columns, ConsoleResource cr) throws ConsoleException
	{
		super(essDomainManager, columns, cr);
		// The columns vector has already been handed to the superclass and must not be null; its
		// size bounds this logging loop.
		for(int ii=0;ii<columns.size();ii++)
		{
			LogUtilities.logEntry(this, "columns()", "column : " + columns.elementAt(ii));
		}
		LogUtilities.log(this, "ExpressConfigWizardISeriesVerificationTableModel()", null);
		this.setConsoleResource(cr);
	}
	
	public abstract void setValuesAttributes(EssPageModel epm, 
		Hashtable h) throws ConsoleException;
}
