package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;

import java.util.Iterator;
import java.util.List;

import javax.swing.ListSelectionModel;

/**
 * StoragePlexesComboModel
 * <p>
 * <b>Description:</b><br>
 * This class defines the combo list model for ss plexes.
 */
public class StoragePlexesComboModel extends EssListModel {
    /**********************************************************************
     * Constructor for StoragePlexesComboModel.
     * 
     * @param domainManager A reference to the EsDomainManager.
     * @param cRes The console resource to retrieve localized strings.
     * @throws ConsoleException
     */
    public StoragePlexesComboModel(EssDomainManager domainManager,
            ConsoleResource cRes) throws ConsoleException {
        super(domainManager);

        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setConsoleResource(cRes);

    }

    /**
     * populate the plex list model. Sets up the contents of this model.
     * 
     * @param ipAddressOnly
     * @throws ConsoleException
     */
    public void populate(boolean ipAddressOnly) throws ConsoleException {
        LogUtilities.logEntry(this, "populate()", null);

        // The selection is saved before clearing, so it can be restored after the refill.
        Comparable[] selectedIDs = getSelectedIds();
        // Clear the combo items
        this.removeAllElements();
        NIStoragePlexID plexID = null;
        // add the default "Select ..." element to this ComboModel       
        try {
            // Only a ConsoleException falls back to the fixed English label. Other exceptions,
            // such as a failed cast of the manager, leave populate.
            plexID = (NIStoragePlexID) ((EssDomainManagerOffline)getEssDomainManager()).getInternalStoragePlex().getID();
            
            this.addElement(this.getConsoleResource().getString("LAB_ESS_UNITS_GEN_INFO_SELECT"), new StoragePlexesBean(plexID));            
           LogUtilities.log(this, "populate()", "Adding plexID: " + plexID);            
        } catch (ConsoleException ce) {
            this.addElement("Select Storage Plex", new StoragePlexesBean(plexID));
            LogUtilities.log(this, "populate()", "Adding plexID: " + plexID);
        }

        // populate the combo with the complexes - except we don't need the
        // internal plex.
        try {
            
            List domains = getEssDomainManager().getDomains();

            // For each Complex domain...
            Iterator domainsIter = domains.iterator();

            while (domainsIter.hasNext()) {

                // Add an element to this comboModel
                EssDomain crtDomain = (EssDomain) domainsIter.next();
                
                // Domains that fail the connection check get no entry.
                if(!crtDomain.checkConnection()){
                    continue;
                }

                NIStoragePlex crtStoragePlex = EssUnitsUtils
                        .getStoragePlexForEssDomain(crtDomain);
                
                // The internal plex is skipped because the "Select" entry already carries the
                // internal plex ID. getUserName() must not return null here.
                if(crtStoragePlex.getUserName().equals("internal_storage_plex")){
                    continue;
                }

                LogUtilities.log(this, "populate()", "Adding plexID: " + (NIStoragePlexID) crtStoragePlex.getID());

                // Entries are labeled with the storage plex name rather than a host name.
                String spName = EssDomainUtilities.getStoragePlexName(crtDomain);
                
                this.addElement(
                                spName,
                                new StoragePlexesBean(
                                        (NIStoragePlexID) crtStoragePlex.getID()));

            } // End of For each domain...
        } catch (ConsoleException ce) {
            ce.printStackTrace();
            // Rethrown after printing. The combo then keeps only the entries added so far, and the
            // selection is not restored.
            throw ce;
        }

        // Set the combo default values back to the value coming in...
        // if Select was set before, then nothing will change here.
        if (selectedIDs.length == 0)
            // If we have NO selections...must put something here to avoid bogus
            // ids
            setSelectionInterval(0, 0, null);
        else
            // Set the combo to the previous selection...
            setSelectedIds(selectedIDs);
        
        LogUtilities.logExit(this, "populate()", null);

    }

}
