/*
 * Refills a selection list with the RPM values EssUnitsUtils reports as available for the set
 * machine type. The selection is saved before the list is cleared and restored after it is
 * refilled. populate passes the machine type set last, or null if setMachineType was never called.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Iterator;
import java.util.Vector;

public class EssUnitRPMComboModel extends EssListModel
{
    private MachineTypesBean machineType;
    
	public EssUnitRPMComboModel(EssDomainManager domainManager, ConsoleResource cRes) throws ConsoleException
	{
		super(domainManager);
		setConsoleResource(cRes);
	}
	
	public void setMachineType(MachineTypesBean newMachineType)
	{
	    machineType = newMachineType;
	}
	
	public void populate()
	{
		LogUtilities.logEntry(this, "populate()", null);
		// save the selection
		java.lang.Comparable[] selectedIDs = getSelectedIds();
		// clear any existing data from the control
		removeAllElements();
		// get available rpms
		Vector rpmBeans = null; 
		// If the lookup throws ConsoleException, the list stays empty because it was cleared
		// first, and the saved selection is still restored.
		try {
		    rpmBeans = EssUnitsUtils.getAvailRPMs(getEssDomainManager(), machineType);
		    
		    // rpmValues follows the order of rpmBeans, so each displayed string pairs with the
		    // bean at the same index.
		    Vector rpmValues = new Vector();
		    Iterator rpmIter = rpmBeans.iterator();
		    while(rpmIter.hasNext()) {
			    EssUnitRPMBean crtRPM = (EssUnitRPMBean) rpmIter.next();
			    rpmValues.add(crtRPM.getRPM());
			}
			
		    // add the elements to the control
			addElements(rpmValues, rpmBeans);
		} catch (ConsoleException e) {
		    e.printStackTrace();
		}
		// restore the selection
		setSelectedIds(selectedIDs);
		LogUtilities.logExit(this, "populate elements =" + getSize(), null);
	}
}
