/*
 * Fills a combo list with the capacities available for the machine type last passed to
 * setMachineType, which is null until then. populate reads the current selection, clears the list,
 * fetches capacity beans through EssUnitsUtils and adds each one with its capacity string as
 * label, then reapplies the saved selection.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Iterator;
import java.util.Vector;

public class EssUnitCapacityComboModel extends EssListModel
{
	private MachineTypesBean machineType;

	/**
	 * Constructor for EssUnitCapacityComboModel.
	 */
	public EssUnitCapacityComboModel(EssDomainManager domainManager, ConsoleResource cRes) throws ConsoleException {
		super(domainManager);
		setConsoleResource(cRes);
	}

	public void setMachineType(MachineTypesBean newMachineType) {
		machineType = newMachineType;
	}

    /**
     * This method is used to populate or to refresh the list.
     */
    public void populate() {
        LogUtilities.logEntry(this, "populate()", null);

		// Read before the list is cleared so that the same ids can be reapplied once it is
		// rebuilt.
		Comparable[] selectedIDs = getSelectedIds();

				removeAllElements();

				// get the capacity
				Vector capacityBeans=null;

				try {
					capacityBeans = EssUnitsUtils.getAvailCapacities(getEssDomainManager(), machineType );

					Vector capacityValues=new Vector();
					Iterator capacityIter = capacityBeans.iterator();
					while (capacityIter.hasNext()) {
						EssUnitCapacityBean crtCapacity=(EssUnitCapacityBean)capacityIter.next();
						capacityValues.add(crtCapacity.getCapacity());
					}
					// The two vectors run in parallel: the i-th capacity string labels the i-th
					// bean.
					this.addElements(capacityValues,capacityBeans);

				} catch (com.ibm.storage.console.ConsoleException e) {
					// A failed lookup is only printed, so the list stays empty and the old
					// selection is still reapplied below.
					e.printStackTrace();
				}

				this.setSelectedIds(selectedIDs);

    	 LogUtilities.logExit(this, "populate elements ="+this.getSize(), null);
    }
}
