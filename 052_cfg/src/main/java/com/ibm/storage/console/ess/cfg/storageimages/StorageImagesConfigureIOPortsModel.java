/*
 * Backs the page that changes the topology of a storage image's I/O ports. populate stores the ESS
 * ID from the parameters and loads the I/O ports table model for it. chageIOPortTopology then
 * walks the rows selected in that table, sets the new topology on each Fibre Channel port and
 * passes each changed port on for modification. Failures are gathered rather than stopping the
 * loop. The table model is created on first use and shared by both paths.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;

import java.util.Hashtable;

public class StorageImagesConfigureIOPortsModel
    extends EssPageModel
{
    public StorageImagesConfigureIOPortsModel(EssDomainManager domainManager) {
        super(domainManager);
    }

    /**
     * Sets the StorageImageIOPortsTableModel object
     * 
     */
    public void setIOPortsTableModel(StorageImageIOPortsTableModel tableModel) {
        LogUtilities.logEntry(this, "setIOPortsTableModel()", null);
        storageImageIOPortsTableModel = tableModel;
        LogUtilities.logExit(this, "setIOPortsTableModel()", null);
    }

    /**
     * Returns the StorageImageIOPortsTableModel object
     * 
     * @return StorageImageIOPortsTableModel the IOPortsTableModel.
     */
    public StorageImageIOPortsTableModel getIOPortsTableModel()
        throws ConsoleException {
        LogUtilities.logEntry(this, "getIOPortsTableModel()", "");
        if (null == storageImageIOPortsTableModel) {
            // Created on first use with this model's domain manager and console resource. Later
            // calls, including populate and the topology change, therefore work on the same table
            // and its selection.
            setIOPortsTableModel(new StorageImageIOPortsTableModel(true, null, getEssDomainManager(), getConsoleResource()));
        }
        LogUtilities.logExit(this, "getIOPortsTableModel()", null);
        return storageImageIOPortsTableModel;
    }
    
    /**
     * 
     * Return the initparam Hashtable
     * 
     * @return Hashtable the hashtable containing the initparams
     */
    public Hashtable getInitParams() throws ConsoleException {
        LogUtilities.logEntry(this, "getInitParams()", null);

        Hashtable<String,NIESSID> initParams = new Hashtable<String,NIESSID>();
        NIESSID essID = getNiEssID();
        // Hashtable rejects null values, so the ESS ID must be set, normally by populate, before
        // this is called; otherwise put throws NullPointerException.
        initParams.put("PARAMETER_ESS_ID", essID);

        LogUtilities.logExit(this, "getInitParams()", null);
        return initParams;
    }

    /**
     * @param niessid  a <code>NIESSID</code> value
     */
    public void setNiEssID( NIESSID niessid ) {
        this.niEssID = niessid;
    }


    public NIESSID getNiEssID() {
        return this.niEssID;
    } 
        
    public void chageIOPortTopology(NIFabricTopology fabricTopology)
        throws ConsoleException, MultipleConsoleExceptions {
        String method_name = "chageIOPortTopology";
        LogUtilities.logEntry(this, method_name, "fabricTopology = " + fabricTopology);
        
        MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
      
        // Each selected ID is expected to be a NIIOPortComparable wrapping the port; any other
        // type fails the cast.
        Comparable[] selectedRows = getIOPortsTableModel().returnSelectedIDs();
        int count=0; 
        for (; count<selectedRows.length; count++) {
            Comparable comparable = selectedRows[count];
            NIIOPortComparable portComparable = (NIIOPortComparable) comparable;
            NIIOPort port = portComparable.getNiPort();
            // Ports that are not Fibre Channel are skipped without any error.
            if (port instanceof NIFibreChannelPort) {
                NIFibreChannelPort niFibreChannelPort = (NIFibreChannelPort) port;
                LogUtilities.log(this, method_name, "Changig the topology for IOPort location = " + niFibreChannelPort.getLocation());
                // The topology is set on the port object first, and that changed object is what
                // gets passed to modifyIOPort.
                niFibreChannelPort.setTopology(fabricTopology);
                try {
                    ApplyActivationKeysUtils.modifyIOPort(getEssDomainManager(), getNiEssID(), niFibreChannelPort);
                }
                catch (MultipleConsoleExceptions mce) {
                    // Failures are collected so the remaining ports are still tried. For example,
                    // with three selected Fibre Channel ports where the second fails, the first
                    // and third still get the call, and the second's exceptions are reported after
                    // the loop.
                    multipleConsoleException.addConsoleException(mce.getConsoleExceptions());
                }
           }
        }
        // All gathered failures are reported together, once, after every selected row has been
        // tried.
        if (multipleConsoleException.getSize() > 0) {
            LogUtilities.throwError(this, "chageIOPortTopology", "", multipleConsoleException);
        }
        LogUtilities.logExit(this, "chageIOPortTopology()", null);
    }        
    public void populate(Hashtable params)
        throws ConsoleException, MultipleConsoleExceptions{
        LogUtilities.logEntry(this, "populate()", "params = " + params);

        // Without an ESS ID, the stored ID and the table are left unchanged.
        if (null != params.get("PARAMETER_ESS_ID")) {
          NIESSID essID = (NIESSID) params.get("PARAMETER_ESS_ID");
          setNiEssID(essID);
          /* Update the table model with ESS ID*/
          getIOPortsTableModel().populate(getNiEssID());
      
        }
        LogUtilities.logExit(this, "populate()", null);
    }
    
    /**
    * @see com.ibm.storage.console.ess.adaptor.EssPageModel#releaseResources()
    */
   public void releaseResources() {
       // Only logs; nothing is released.
       LogUtilities.log(this, "releaseResources", null);
   }

    
    
    private NIESSID niEssID = null;
    private StorageImageIOPortsTableModel storageImageIOPortsTableModel = null;
}
