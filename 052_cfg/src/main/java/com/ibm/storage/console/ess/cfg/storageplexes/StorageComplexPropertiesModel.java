/*
 * Builds a two-row properties table for one storage complex. The left column is fixed labels for
 * management consoles 1 and 2, and the right column is the host names of the domain's first and
 * second IP addresses. populate looks up the domain from the ID in the init parameters and writes
 * the host names as column values. The table model, with its labels, is created lazily the first
 * time populate or a caller asks for it, so both always work on the same instance.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The class contains the domain information for Storage Complex Properties.
 *
 */
public class StorageComplexPropertiesModel extends EssPageModel {
	private Hashtable initParams;
	private EssPropertiesTableModel storageComplexPropertiesTableModel;

	/**
	 * Constructor
	 * @param ccm	The EssDomainManager.
	 */
	public StorageComplexPropertiesModel(EssDomainManager ccm) {
		super(ccm);
	}

	/**
	 * Set the initial parameters.
	 * @param initParams	A Hashtable with initial parameters, e.g. EssDomainID
	 * @throws ConsoleException
	 */
	public void populate(Hashtable initParams) throws ConsoleException {
		LogUtilities.logEntry(this, "populate", "");
		this.initParams = initParams;
		EssDomainManager domainManager = getEssDomainManager();
		// Only the first value enumerated from the Hashtable is used, and it is cast to
		// EssDomainID. Hashtable enumeration order is not defined, so the map is expected to hold
		// the domain ID as its value. An empty map makes nextElement throw NoSuchElementException.
		EssDomain domain = domainManager.getDomain((EssDomainID) initParams.elements().nextElement());
		Vector colVals = new Vector();
		EssTableStringCellInfo attribCell = null;
		// Value order must match the label order built in getStorageComplexPropertiesTableModel:
		// index 0 goes with console 1 and index 1 with console 2.
		attribCell = new EssTableStringCellInfo(domain.getIpAddresses().getAddress(0).getHostName());
		colVals.addElement(attribCell);
		// When getAddress(1) returns null, the second value is an empty string, so a complex with
		// one console shows a blank console 2 row.
		attribCell = new EssTableStringCellInfo(domain.getIpAddresses().getAddress(1) != null ? domain.getIpAddresses().getAddress(1).getHostName() : "");
		colVals.addElement(attribCell);
        // The getter creates the labelled table first if needed, so these values always land in a
        // table that already has its two labels.
        getStorageComplexPropertiesTableModel().setColumnValues(colVals);
		LogUtilities.logExit(this, "populate", null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.adaptor.EssPageModel#releaseResources()
	 */
	public void releaseResources() {
	}

	/**
	 * @return Returns the initParams.
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		return initParams;
	}

	/**
	 * Get the properties table model, with attributes only.
	 * @return <code>EssPropertiesTableModel</code>
	 * @throws ConsoleException
	 */
	protected EssPropertiesTableModel getStorageComplexPropertiesTableModel() throws ConsoleException {
		// The model is built once with its label column; later calls return the cached instance.
		if(null == storageComplexPropertiesTableModel) {
			Vector colVals = new Vector();
			EssTableStringCellInfo attribCell = new EssTableStringCellInfo("Management console 1 nickname");
			colVals.addElement(attribCell);
			attribCell = new EssTableStringCellInfo("Management console 2 nickname");
			colVals.addElement(attribCell);
			setStorageComplexTableModel(new EssPropertiesTableModel(
                    getEssDomainManager(), colVals, getConsoleResource(), false));
		}
		return storageComplexPropertiesTableModel;
	}

    /**
     * Set the properties table model.
     * @param tbModel
     */
    private void setStorageComplexTableModel(EssPropertiesTableModel tbModel) {
        LogUtilities.logEntry(this, "setFirmwareLevelTableModel", "EssUnitsTableModel essUnitsTableModel");
        storageComplexPropertiesTableModel = tbModel;
    }
}
