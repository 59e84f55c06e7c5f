package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClientFactory;

import java.util.Hashtable;

/**
 * Defines the model of the Storage Complex RAS task.<br>
 * Task description is The servers within storage complex (virtual connectivity) that are available for remote access.
 */
public class StorageComplexRasModel extends MainStoragePlexesModel  {

    /**
     * the table model. This table model holds the information of each row (each storage plex).
     */
    private StorageComplexRasTableModel m_spTableModel;

    /**
     * @param ccm
     */
    public StorageComplexRasModel(EssDomainManager ccm) {
        super(ccm);
        LogUtilities.logEntry(this, "StorageComplexRasModel(..)", null);
    }


    /**
     * Returns whether Modem is supported.
     * @return <code>true</code> if Modem supported, <code>false</code> otherwise
     */
    public boolean isModemSupported(){
    	// This delegates to the factory's static check; the model keeps no state for it.
    	return IBMRemoteClientFactory.isModemSupported();
    }

    /**
     * @param id
     * @return true if the storageplex is a mainHMC
     */
    public boolean isSelectedDomainMainHMC(EssDomainID id) {

    	String method_name = "isSelectedDomainMainHMC( EssDomainID id )";

        LogUtilities.logEntry(this, method_name, "domainid:" + id);

        EssDomainManager dm = getEssDomainManager();

        // The id must be known to the manager. A null domain would throw NullPointerException on
        // the next line.
        EssDomain essDomain = dm.getDomain(id);
        boolean isMainPeer  = essDomain.isMainPeer();

        LogUtilities.logExit(this, "StorageComplexRasModel(..)", "isMainPeer:" + isMainPeer);

        return isMainPeer;
    }

    /**
     * Set the table model.
     *
     * @param spTableModel A table model
     */
    public void setStoragePlexRasTableModel(StorageComplexRasTableModel spTableModel) {
        LogUtilities.logEntry(this, "setStoragePlexRasTableModel()", null);
        m_spTableModel = spTableModel;
        LogUtilities.logExit(this, "setStoragePlexRasTableModel()", null);
    }


    /**
     * Gets the table model. Make sure that the table model is created before
     * use by another object. If the table model is not created, it will be
     * created.
     *
     * @return A <code>StorageComplexRasTableModel</code>
     * @throws ConsoleException
     */
    public StorageComplexRasTableModel getStoragePlexRasTableModel() throws ConsoleException {
        LogUtilities.logEntry(this, "getStoragePlexRasTableModel()", null);
        // The table model is created lazily, with domain IDs inserted into its data, and then
        // kept. The selection restore and the task parameters both work on those IDs.
        if (m_spTableModel == null) {
            setStoragePlexRasTableModel(new StorageComplexRasTableModel(getEssDomainManager(), true, getConsoleResource()));
        }
        LogUtilities.logExit(this, "getStoragePlexRasTableModel()", null);
        return m_spTableModel;
    }


    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.cfg.storageplexes.MainStoragePlexesModel#getStoragePlexTableModel()
     */
    public StoragePlexTableModel getStoragePlexTableModel() throws ConsoleException {
        LogUtilities.logEntry(this, "getStoragePlexTableModel()", null);
        // Callers of the base-class accessor get the same RAS table model, created through
        // getStoragePlexRasTableModel if needed.
        if (m_spTableModel == null) {
            setStoragePlexRasTableModel(getStoragePlexRasTableModel());
        }
        LogUtilities.logExit(this, "getStoragePlexTableModel()", null);
        return m_spTableModel;
    }

    /**
	 * Returns whether the 1750 task can be launched for the specified domain.
	 * @param domainId
	 * @return <code>true</code> if the domain is connected with connection type 1 in the DS6000 application
	 */
    public boolean canLaunch1750Task(EssDomainID domainId){

    	String method_name = "canLaunch1750Task( EssDomainID id )";

        LogUtilities.logEntry(this, method_name, "domainId:" + domainId );

        boolean enabled = false;

        EssDomainManager dm = getEssDomainManager();

        EssDomain essDomain = dm.getDomain(domainId);

        // Launch is enabled only when connection status is 1, connection type is 1, and the
        // application is DS6000_APP. Any other combination leaves it false.
        if(essDomain.getConnectionStatus() == 1) {
         	if (essDomain.getConnectionType() == 1 && dm.getAppType().equals(EssDomainManager.DS6000_APP)) {
         		enabled = true;
	        }
         	else {
         		enabled = false;
         	}
        }

        LogUtilities.logExit(this, method_name, "" + enabled );

        return enabled;
	}

    /**
     * This methods populates the initial selection of the task launch window.
     *
     * @param initParams A Hashtable that contains initial data. The caller has to
     * know the content of this Hashtable the model wants to use.
     *
     * @throws ConsoleException
     */
	public void populate(Hashtable initParams) throws ConsoleException {
		LogUtilities.logEntry(this, "populate(Hashtable initParams)", "initParams=" + initParams);
		// A null table leaves the table model untouched; it is not even repopulated.
		if ((null == initParams))
			return;

		// Rows are rebuilt before the stored selection is applied. The selection is an array of
		// Comparable IDs stored under "MAIN_STORAGE_PLEXES_SELECTIONS".
		getStoragePlexRasTableModel().populate();
		Comparable[] selectedIDs = (Comparable[]) initParams.get("MAIN_STORAGE_PLEXES_SELECTIONS");
		if (selectedIDs != null) {
            LogUtilities.log(this, "length", "selectedIds.length = "
                    + selectedIDs.length);
            getStoragePlexRasTableModel().restoreSelectedIDs(selectedIDs);
		}
		else {
            LogUtilities.log(this, "length", "selectedIds == null");
		}

		LogUtilities.logExit(this, "populate()", null);
	}


	/**
	 * Returns the parameters needed to launch a storage complex task.
     *
     * @throws ConsoleException
	 */
	public Hashtable returnParametersForSCTask() throws ConsoleException {
		LogUtilities.logEntry(this, "returnParametersForSCTask()", null);
		// The parameters come from the first selected row of the table model.
		return getStoragePlexRasTableModel().returnParametersForSCTask();
	}

}
