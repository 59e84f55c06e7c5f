/*
 * Refills a selection list with the quantities that EssUnitsUtils reports as available for the set
 * machine type and the quantity already in the table. The selection is saved before the list is
 * cleared and restored after it is refilled. populate passes the machine type set last, or null if
 * setMachineType was never called.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Iterator;
import java.util.Vector;

public class EssUnitQuantityComboModel extends EssListModel
{
    private MachineTypesBean machineType;
    
	public EssUnitQuantityComboModel(EssDomainManager domainManager, ConsoleResource cRes) throws ConsoleException
	{
		super(domainManager);
		setConsoleResource(cRes);
	}
	
	public void setMachineType(MachineTypesBean newMachineType)
	{
	    machineType = newMachineType;
	}

	public void populate(int quantityInTable)
	{
		LogUtilities.logEntry(this, "populate()", null);
		// save the selection
		java.lang.Comparable[] selectedIDs = getSelectedIds();
		// clear any existing data from the control
		removeAllElements();
		// get available quantities
		Vector quantityBeans = null; 
		// The list is already cleared, so when a ConsoleException is caught it stays empty; the
		// saved selection is still restored below.
		try {
            quantityBeans = EssUnitsUtils.getAvailQuantities(getEssDomainManager(), machineType, quantityInTable);
            Iterator quantityIter = quantityBeans.iterator();
            // quantityValues is built in the same order as quantityBeans, so the shown string at
            // each index pairs with the bean at that index.
            Vector quantityValues = new Vector();
            while(quantityIter.hasNext()) {
                EssUnitQuantityBean quantityBean = (EssUnitQuantityBean) quantityIter.next();
                quantityValues.add(quantityBean.getQuantity());
            }
            // add the elements to the control
            addElements(quantityValues, quantityBeans);
        } catch (ConsoleException e1) {
         e1.printStackTrace();   
        }

        // restore the selection
		setSelectedIds(selectedIDs);
		LogUtilities.logExit(this, "populate elements =" + getSize(), null);
	}
}
