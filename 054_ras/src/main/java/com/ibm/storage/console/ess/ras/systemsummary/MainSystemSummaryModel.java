/*
 * Builds the model behind a system summary page from three sub-models: a storage plex combo, a
 * resource type combo and a summary table. Each is created on first use with the shared domain
 * manager and console resource, and then reused. populate filters the known domains by connection
 * state and application type, fills both combos, and then fills the table from the current combo
 * selections. populateTableOnly refills only the table from the selections already made, and
 * releaseResources hands cleanup down to all three sub-models.
 */
package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class MainSystemSummaryModel extends EssPageModel {

    /**
     * Because the getters keep these instances, populate and populateTableOnly read and update the
     * same combo selections.
     */
    private SystemSummaryResourceComboModel resourceComboModel;
    private SystemSummaryStoragePlexComboModel storagePlexComboModel;
    private SystemSummaryTableModel systemOverviewTableModel;

    public MainSystemSummaryModel(EssDomainManager domainManager)
        throws ConsoleException{
        super(domainManager);
       
    }

    /**
     * No initial parameters are produced; each call returns a new empty table.
     */
    public Hashtable getInitParams()
            throws ConsoleException{
        LogUtilities.logEntry(this, "getInitParams()", null);
       

        
        LogUtilities.logExit(this, "getInitParams()", null);
        return new Hashtable();
    }

    public SystemSummaryResourceComboModel getResourceComboModel()
        throws ConsoleException{
        if (null == resourceComboModel){
            // A new resource combo is populated at once, so a caller that reaches it before
            // populate still gets filled entries.
            resourceComboModel = new SystemSummaryResourceComboModel(getEssDomainManager(), getConsoleResource());
            resourceComboModel.populate();
        }
        return resourceComboModel;
    }
    public SystemSummaryStoragePlexComboModel getStoragePlexComboModel()
        throws ConsoleException{
        String methodName = "getStoragePlexComboModel()";
       
        if (null == storagePlexComboModel){
            // Unlike the resource combo, this one starts empty and gets its entries only through
            // populate(filteredDomains).
            storagePlexComboModel = new SystemSummaryStoragePlexComboModel(getEssDomainManager(), getConsoleResource());
        }
        return storagePlexComboModel;
    }

    public SystemSummaryTableModel getSystemOverviewTableModel()
        throws ConsoleException{
        if (null == systemOverviewTableModel){
            systemOverviewTableModel = new SystemSummaryTableModel(getEssDomainManager(), getConsoleResource());
        }
        return systemOverviewTableModel;
    }

    public void populate( Hashtable params)
        throws ConsoleException{
        String methodName = "populate( Hashtable params)";
        // The params table is only logged and otherwise unused, but it must not be null because
        // size() is called on it.
        LogUtilities.logEntry(this, methodName, "Number of params = " + params.size() +
                              "; params = " + params);
        List filteredDomains = getFilteredDomains();
        LogUtilities.log(this, methodName, "Number of existing domains = " + filteredDomains.size() +
                         "; Existing domains list = " + filteredDomains);

        // The combos are filled before their selections are read, so the table below reflects the
        // newly loaded entries.
        getStoragePlexComboModel().populate(filteredDomains);
        getResourceComboModel().populate();

        List displayableDomains = null;
        Comparable[] selIds = getStoragePlexComboModel().getSelectedIds();
        // With nothing selected in the storage plex combo, the table is left as it was.
        if (selIds.length > 0) {
            SpId spId = (SpId)selIds[0];
            LogUtilities.log(this, methodName, "Selected domain = " + spId.getStoragePlexNickname());
            // A selected id without a domain stands for every filtered domain. For example, with
            // three connected domains all three go to the table, while a concrete selection yields
            // a one-element list.
            if (spId.getDomain() == null){
                displayableDomains = filteredDomains;
            } else {
                displayableDomains = new Vector();
                displayableDomains.add(spId.getDomain());
            }
            getSystemOverviewTableModel().populate(displayableDomains,
                                                   getResourceComboModel().getSelectedType());
            LogUtilities.log(this, methodName, "Selected resource type = " +
                                                  getResourceComboModel().getSelectedType());
        }
       
        LogUtilities.logExit(this, methodName, null);
    }
    
    /**
     * The existing combo selections are kept as they are; the domain list is refiltered only when
     * the selected id carries no domain.
     */
    public void populateTableOnly()
    throws ConsoleException{
    	String methodName = "populateTableOnly()";
    	LogUtilities.logEntry(this, methodName, null);
    	
    	getEssDomainManager().getDomains();
    	
        List displayableDomains = null;
        Comparable[] selIds = getStoragePlexComboModel().getSelectedIds();
        if (selIds.length > 0) {
            SpId spId = (SpId)selIds[0];
            LogUtilities.log(this, methodName, "Selected domain = " + spId.getStoragePlexNickname());
            if (spId.getDomain() == null){
                displayableDomains = getFilteredDomains();
            } else {
                displayableDomains = new Vector();
                displayableDomains.add(spId.getDomain());
            }
            getSystemOverviewTableModel().populate(displayableDomains,
                                                   getResourceComboModel().getSelectedType());
            LogUtilities.log(this, methodName, "Selected resource type = " +
                                                  getResourceComboModel().getSelectedType());
        }
    
    	LogUtilities.logExit(this, methodName, null);
    }

    /**
     * The getters create any sub-model not built yet, which for the resource combo includes
     * populating it. A ConsoleException from any step is logged, and the releases after that step
     * are skipped.
     */
    public void releaseResources() {
        String methodName = "releaseResources(  )";
        LogUtilities.logEntry(this, methodName, null);
       
        try {
            getResourceComboModel().releaseResources();
            getStoragePlexComboModel().releaseResources();
            getSystemOverviewTableModel().releaseResources();
        } catch (ConsoleException ce) {
            LogUtilities.logError(this, methodName, ce);
            // We can ignore this exception
        }
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * A domain is kept only if checkConnection succeeds and its connection type fits the
     * application type. With the DS6000 application, type 1 domains are kept, and type 10 domains
     * are kept only if isOnlineAvailable is also true. With any other application, every
     * non-type-1 domain is kept, type 10 included.
     */
    private List getFilteredDomains(){
        String methodName = "getFilteredDomains(  )";
        LogUtilities.logEntry(this, methodName, null);
        List allDomains = getEssDomainManager().getDomains();
        List filteredDomains = new Vector();
        EssDomain crtDomain;
        boolean is1750AppType = getEssDomainManager().getAppType().equals( EssDomainManager.DS6000_APP);
        boolean is1750CrtDomain, isConnected;
        for (int i = 0; i < allDomains.size(); i++ ){
            crtDomain = (EssDomain)allDomains.get(i);
            // connection type 1 marks a 1750 domain
            is1750CrtDomain = crtDomain.getConnectionType() == 1;
            // The connection is checked for every domain before any branch is chosen, including
            // domains that end up dropped.
            isConnected = crtDomain.checkConnection();
            if (is1750AppType && is1750CrtDomain && isConnected){
                filteredDomains.add(crtDomain);
            } else if (!is1750AppType && !is1750CrtDomain && isConnected){
                filteredDomains.add(crtDomain);
            } else if (crtDomain.getConnectionType() == 10){
                // if the domain is a remote connection, and the online service is still available
                if (crtDomain.isOnlineAvailable() && is1750AppType && isConnected){
                    filteredDomains.add(crtDomain);
                }
            }
        }
        LogUtilities.logExit(this, methodName, "Number of filtered domains = " + filteredDomains.size() +
                                               ", Domains = " + filteredDomains);
        return filteredDomains;
    }
}
