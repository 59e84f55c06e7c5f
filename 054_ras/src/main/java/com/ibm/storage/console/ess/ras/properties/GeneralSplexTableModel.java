package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A class to configure and provide the console nickname table model for the General portion of the
 * RAS Properties Notebook.
 */
public class GeneralSplexTableModel extends EssTableModel 
{

    /**
     * Constructor for the GeneralSplexTableModel class. 
     * 
     * @param manager  A reference to the EssDomainManager class that the data
     *                 for the table is to be obtained from. 
     * @param hasIDMapping     hasIDMapping is a boolean that is true if the data in the table
     *                         can be mapped to something in the EssDomainManager.
     * @param selListener  A reference to an IExtendedListSelectionListener that will be notified
     *                     of changes to the selected item in the list.
     * @param cr       the ConsoleResource used to look up the display strings
     * @throws ConsoleException when a GUI exception occurs during the building
     *                          of the presentation. 
     */
    public GeneralSplexTableModel(EssDomainManager manager,
                                  boolean hasIDMapping,
                                  IExtendedListSelectionListener selListener,
                                  ConsoleResource cr) 
    throws ConsoleException 
    {
        // Use the EssTableModel constructor and pass on the arguments
        super(manager, hasIDMapping, selListener);
        // The resource must be set before configureTableModel, because createColumns reads it for
        // the column headings.
        setConsoleRes(cr);

        // Configure the table model
        configureTableModel();
        
    }
    
    /**
     * Sets the ConsoleResource
     * @param cr the ConsoleResource
     */
    public void setConsoleRes(ConsoleResource cr) {
        // The field is package-private, so classes in the same package can also read or replace
        // it.
        this.cr = cr;
    }
    
    /**
     * Returns the ConsoleResource
     * @return the ConsoleResource
     */
    public ConsoleResource getConsoleRes() {
        return cr;
    }
   
 
    /**
     * Configure the table model. This method is responsible for creating the columns of the
     * table model. 
     * 
     * @exception ConsoleException thrown by any of the underlying methods when processing fails. 
     */
    public void configureTableModel() throws ConsoleException 
    {
        LogUtilities.logEntry(this, "configureTableModel", "()");
        
        // Create Columns
        createColumns();
        
        LogUtilities.logExit(this, "configureTableModel", "()");
    }


    /**
     * Create the cells in a row of the table model. This is responsible for retrieving the 
     * data to be placed in the cells, transforming the data into cell information, and 
     * adding the cell information to the table model. 
     * 
     * @param params is a Hashtable holding the domain ID under the "STORAGECOMPLEXES" key. 
     * @exception ConsoleException thrown by any of the underlying methods when processing fails. 
     */
    public void createCells(Hashtable params) throws ConsoleException 
    {
        
        LogUtilities.logEntry(this, "createCells", "()");
       
        // The cast fails with a ClassCastException if the key holds another type, and gives null
        // if the key is absent.
        EssDomainID domainID = (EssDomainID)
        params.get("STORAGECOMPLEXES");
        
        EssDomain domain = null;
        // The domain is looked up only for a given ID whose id is not -1.
        if (domainID != null && domainID.getId() != -1)
        {
            domain = this.getEssDomainManager().getDomain(domainID);
        }
        
        // Console 1 is the HostName of the IpAddress[0], or the "none" text when there is no domain
        String console1 = (domain != null)
            ? domain.getIpAddresses().getAddress(0).getHostName()
            : getConsoleRes().getString("RAS_CMN_STATIC_TEXT_NONE");
        // Console 2 keeps this "none" text unless a successful configuration result reports a
        // peer, so it also stays when the NI services are absent or throw.
        String console2 = getConsoleRes().getString("RAS_CMN_STATIC_TEXT_NONE");
        
        // Console 2 is the host name of the peer's left node, if the NI services report one
        NIServices niService = (domain != null) ? domain.getNIServices() : null;
        NIESSDomainResult domainResults = null;
        if(niService != null){
            try {
                // The configuration service is fetched again on the next line, so each call must
                // return a usable service.
                if(niService.getInitialConfigurationService() != null){
                    domainResults = niService.getInitialConfigurationService().getDomainConfig();
                    if (domainResults.isSuccessful()){
                        NIESSDomainElement peer = domainResults.getPeer();
                        if (peer != null){
                            // Only the peer's left node is shown, as console 2.
                            console2 = peer.getLeftNode().getHostName();
                        }
                    }
                }
            }catch (NIUnavailableServerException e) {
                // Each NI failure is only logged, so the row is still built with the default
                // console 2 text instead of failing the populate.
                LogUtilities.logUnexpectedError(this, "createRowCells1750()", e.getMessage(), e);
            }catch (NIUnsupportedException e) {
                LogUtilities.logUnexpectedError(this, "createRowCells1750()", e.getMessage(), e);
            }catch (NIUnauthorizedServerException e) {
                LogUtilities.logUnexpectedError(this, "createRowCells1750()", e.getMessage(), e);
            }catch (NIServerException e) {
                LogUtilities.logUnexpectedError(this, "createRowCells1750()", e.getMessage(), e);
            }
        }
        
        // Transform the objects into cell information
        Vector modelRowData = new Vector();    // Vector to hold the model row

        // Remove any previous rows and data
        removeAllRows();
           
        // Cell object
        EssTableStringCellInfo modelCellData = null;
        
        // Obtain the character data for the row. 
        modelCellData = new EssTableStringCellInfo(console1);
        // Cells are added in column order: console 1 here, matching the first column made in
        // createColumns.
        modelRowData.addElement(modelCellData);
        
        // Obtain the character data for the row. 
        modelCellData = new EssTableStringCellInfo(console2);
        // The second cell must stay second to line up with the console 2 column.
        modelRowData.addElement(modelCellData);
        
        // Add the row of cells into the table model
        super.addRow(modelRowData);
    
        // This method adds exactly one row per call, after the earlier rows were removed.
        LogUtilities.logExit(this, "createCells", "()");
    }
    
 
    /**
     * Create the columns for this table model. 
     * 
     * @exception ConsoleException if an error occurs creating the columns. 
     */
    public void createColumns() throws ConsoleException
    {
        // Log entry
        LogUtilities.logEntry(this,"createColumns","()");
        
        // Vector to hold that columns
        Vector modelColumns = new Vector();
        
        // Column representation
        EssTableColumn modelColumn = null;
      
        // Create Column 1
        modelColumn = new EssTableColumn(getConsoleRes().
                getString("RAS_PROPERTIES_GENERAL_SPLEX_CONSOLE1_NICKNAME"));               
        // Column order here fixes which cell each heading sits over; createCells adds its cells in
        // this same order.
        modelColumns.addElement(modelColumn);
        
        // Create Column 2
        modelColumn = new EssTableColumn(getConsoleRes().
                getString("RAS_PROPERTIES_GENERAL_SPLEX_CONSOLE2_NICKNAME"));
        // Both headings come from the console resource, so it must be set before this method runs.
        modelColumns.addElement(modelColumn);
        
        // Now set the columns into the table model
        super.setColumns(modelColumns);
        
        // Log exit
        LogUtilities.logExit(this,"createColumns","()");
    }
    
    /**
     * Populates the table model with data for the given parameters. 
     * 
     * @param params is a Hashtable of relevant parameters that can be used by the 
     *               table model.
     * 
     * @exception ConsoleException thrown if the population fails.  The failure can
     *                             be either in retrieving or processing of the table
     *                             data.  The calling method is responsible for 
     *                             displaying an error message to the user in the
     *                             event of such a failure. 
     */
    public synchronized void populate(Hashtable params)
    throws ConsoleException
    {
        // Because populate is synchronized on this model, two populate calls cannot interleave
        // their row removal and row adding.
        LogUtilities.logEntry(this, "populate", "()");
        // All the work is in createCells; populate only adds logging and the lock around it.
        createCells(params);
        LogUtilities.logExit(this, "populate", "()");
    }
    
    
    
    /** ConsoleResource for message output */
    ConsoleResource cr = null;
    
}
