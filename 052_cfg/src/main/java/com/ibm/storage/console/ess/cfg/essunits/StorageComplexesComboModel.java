package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;

import java.util.Iterator;
import java.util.List;

import javax.swing.ListSelectionModel;

/**
 * StorageComplexesComboModel
 * <p>
 * <b>Description:</b><br>
 * This class defines the list model.
 */
public class StorageComplexesComboModel extends EssListModel {
    /**********************************************************************
     * Constructor for StorageComplexesComboModel.
     * 
     * @param domainManager A reference to the EsDomainManager.
     * @param cRes The console resource to retrieve localized strings.
     * @throws ConsoleException
     */
    public StorageComplexesComboModel(EssDomainManager domainManager,
            ConsoleResource cRes) throws ConsoleException {
        super(domainManager);

        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setConsoleResource(cRes);
    }

    /**************************************************************************
     * populate
     * 
     * @param ipAddressOnly True to include only plexes that have services
     *            info.
     */
    public void populate(boolean ipAddressOnly) {
        LogUtilities.logEntry(this, "populate()", null);
        
        // The selection is saved before the list is cleared, so it can be restored after the
        // refill.
        Comparable[] selectedIDs = getSelectedIds();

        // Clear the combo items
        this.removeAllElements();

        // add the default "Select ..." element to this ComboModel
        NIStoragePlexID plexID = null;
        // Entry 0 is the "Select" item, bound to the internal storage plex ID. On any exception,
        // including the cast when the manager is not EssDomainManagerOffline, a fixed English
        // label is used. Its bean then holds whatever plexID was assigned, null if the lookup
        // itself failed.
        try {
             plexID = (NIStoragePlexID) ((EssDomainManagerOffline)getEssDomainManager()).getInternalStoragePlex().getID();
            this.addElement(this.getConsoleResource().getString(
                    "LAB_ESS_UNITS_GEN_INFO_SELECT"),
                    new StoragePlexesBean(plexID));
           LogUtilities.log(this, "populate()", "Adding plexID: " + plexID);
            
        } catch (Exception e) {
            this.addElement("Select Storage Plex",
                new StoragePlexesBean(plexID));
            LogUtilities.log(this, "populate()", "Adding plexID: " + plexID);            
        }

    
        // populate the combo with the complexes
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

                // Only add this element if want all, or if it has services info
                if(ipAddressOnly) {
                    // Only in ipAddressOnly mode is the plex cast to NIOfflineStoragePlex. Plexes
                    // without services info are then left out.
                    NIOfflineStoragePlex iosp = (NIOfflineStoragePlex)crtStoragePlex;
                    
    
                    if(iosp.getServicesInfo() == null) {
                        continue;
                    }
                }
                
                // The label is the host name of the domain's first IP address.
                this.addElement(crtDomain.getIpAddresses().getAddress(0).getHostName(), 
                                new StoragePlexesBean((NIStoragePlexID) crtStoragePlex.getID()));
                
              

            } // End of For each domain...
        } catch (ConsoleException ce) {
            // A ConsoleException while listing is printed and not rethrown. The entries added so
            // far stay, and the selection is still restored.
            ce.printStackTrace();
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
    } // End of populate( )

}
