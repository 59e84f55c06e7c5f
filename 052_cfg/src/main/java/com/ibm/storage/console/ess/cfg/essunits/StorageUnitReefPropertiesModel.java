package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NINetworkPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Model data for ESS Storage Unit ( Reef ) Properties.
 * <p>
 * <b>Description:</b><br>
 * This table model is used to populate and display the values for the selected
 * Storage Unit in the Unit Properties Notebook, including the processor card
 * MAC addresses.
 * <p>
 */
public class StorageUnitReefPropertiesModel extends EssUnitPropsModel
{

    /**
     * Constructor for StorageUnitReefPropertiesModel.
     * 
     * @param manager
     */
    public StorageUnitReefPropertiesModel(EssDomainManager manager)
    {
        super(manager);
    }

    /**
     * Sets the processorCardMACAddress1.
     * 
     * @param processorCardMACAddress1 The processorCardMACAddress1 to set.
     */
    public void setProcessorCardMACAddress1(String processorCardMACAddress1)
    {
        this.processorCardMACAddress1 = processorCardMACAddress1;
    }

    /**
     * Gets the processorCardMACAddress1.
     * 
     * @return Returns a String with processorCardMACAddress1.
     */
    public String getProcessorCardMACAddress1()
    {
        return processorCardMACAddress1;
    }

    /**
     * Sets the processorCardMACAddress2.
     * 
     * @param processorCardMACAddress2 The processorCardMACAddress2 to set.
     */
    public void setProcessorCardMACAddress2(String processorCardMACAddress2)
    {
        this.processorCardMACAddress2 = processorCardMACAddress2;
    }

    /**
     * Gets the processorCardMACAddress2.
     * 
     * @return Returns a String with processorCardMACAddress2.
     */
    public String getProcessorCardMACAddress2()
    {
        return processorCardMACAddress2;
    }

    /**
     * populate
     * 
     * @param params the parameters holding the storage facility ID.
     * @throws ConsoleException
     */
    public void populate(Hashtable params) throws ConsoleException
    {
        // The storage facility ID must be set first. The physical config service and the getESSs
        // query both read getCurrentSFID().
        LogUtilities.logEntry(this, "populate(Hashtable)", null);

        // save reference to sf id from params
        this.setCurrentSFID(EssUnitsUtils.getSFID(params));

        // get the processor card MAC address
        this.getProcessorCardMACAddressFromESSNI();

        // populate the rest via super
        super.populate(params);

        LogUtilities.logExit(this, "populate(Hashtable)", null);
    }

    /**
     * Convenience method to get the physical configuration service for the
     * current storage facility.
     * 
     * @return the physical configuration service
     */
    protected NIPhysicalConfigurationService getPhysicalConfigService()
    {
        LogUtilities.logEntry(this, "getPhysicalConfigService(  )", null);

        // Services are looked up per storage facility, so this follows the current SFID.
        NIPhysicalConfigurationService ps = (getEssDomainManager()
            .getNIServices(getCurrentSFID())).getPhysicalConfigurationService();

        LogUtilities.logExit(this, "getPhysicalConfigService(  )", null);
        return ps;
    }

    /**
     * Get the properties of the selected Storage Unit. In particular, the MAC
     * Address of the System Processor Cards of the Storage Unit.
     * 
     * @throws ConsoleException
     */
    protected void getProcessorCardMACAddressFromESSNI() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getProcessorCardMACAddressFromESSNI()",
            null);

        // Initialize the variables
        NINetworkPort controlercard = null;
        // Any NIServerException in this block is only logged. populate then goes on with whatever
        // MAC values the fields already hold.
        try
        {

            // get the physical config service for this domain
            NIPhysicalConfigurationService ps = getPhysicalConfigService();

            LogUtilities.log(this,
                "ESSNI call: NIDomainService.getESSs( NIStorageFacilityID)",
                null);

            // get the ess ids of the storage facilities
            NIConfigQueryResult queryEss = getDomainService().getESSs(
                this.getCurrentSFID());

            LogUtilities.log(this,
                "ESSNI return: NIDomainService.getESSs( NIStorageFacilityID)",
                ((null != queryEss && queryEss.isSuccessful()) ? "SUCCESS" : "FAILURE"));

            // On a null or failed query, both MAC fields stay unchanged.
            if (null != queryEss && queryEss.isSuccessful())
            {

                // get the first element in result which is the ess ID
                List listEss = queryEss.getResourceList();

                // An empty ESS list also leaves both MAC fields unchanged.
                if (listEss.size() > 0)
                {

                    // Only the first ESS in the result is used.
                    NIESSID essID = (NIESSID) ((NIESS) listEss.get(0)).getID();

                    LogUtilities.log(this,
                        "ESSNI call: NIPhysicalConfigService.getNetworkPorts( NIESSID )",
                        null);

                    // get the network ports - at most the first two are used
                    // (1 per controller card)
                    NIConfigQueryResult query = ps.getNetworkPorts(essID);

                    LogUtilities.log(this,
                        "ESSNI return: NIPhysicalConfigService.getNetworkPorts( NIESSID )",
                        ((null != query && query.isSuccessful()) ? "SUCCESS" : "FAILED"));

                    if (null != query && query.isSuccessful())
                    {

                        List networkports = query.getResourceList();
                        String macAddr;
                        // At most two ports are read. Port 0 sets address 1 and port 1 sets
                        // address 2, and any further ports are ignored. With only one port,
                        // address 2 keeps its previous value.
                        for (int cnt = 0; cnt < 2 && cnt < networkports.size(); cnt++)
                        {
                            controlercard = (NINetworkPort) networkports
                                .get(cnt);

                            // set MAC address for each controller
                            if (0 == cnt)
                            {
                                LogUtilities
                                    .log(this,
                                        "ESSNI call: NINetworkPort.getMACAddress(  )",
                                        null);

                                macAddr = controlercard.getMACAddress();

                                LogUtilities
                                    .log(this,
                                        "ESSNI return: NINetworkPort.getMACAddress(  )",
                                        macAddr);

                                setProcessorCardMACAddress1(macAddr);
                            }
                            else
                            {
                                LogUtilities
                                    .log(this,
                                        "ESSNI call: NINetworkPort.getMACAddress(  )",
                                        null);

                                macAddr = controlercard.getMACAddress();

                                LogUtilities
                                    .log(this,
                                        "ESSNI return: NINetworkPort.getMACAddress(  )",
                                        macAddr);

                                setProcessorCardMACAddress2(macAddr);
                            }

                        } // End for loop
                    }
                }
            }

        } catch (NIServerException exception)
        {
            // Log this NI exception as a console exception
            LogUtilities.logError(
                this,
                "getProcessorCardMACAddressFromESSNI(  )",
                EssUtilities
                    .createConsoleExceptionfromNIServerException(exception));
        }

        LogUtilities.logExit(this, "getProcessorCardMACAddressFromESSNI()",
            null);
    }

    /**
     * Generate the list of Attributes to be displayed in the table for the
     * General Tab in the Unit Properties Notebook.
     * 
     * @return Vector containing the Attribute Names for the General Tab
     */
    protected Vector createAttributesCellsForGeneralInfoTable()
    {
        LogUtilities.logEntry(this, "createAttributesCellsForGeneralInfoTable()", null);
        Vector cells = new Vector();
        EssTableStringCellInfo cellInfo = null;

        // Get the super's cells first.
        cells = super.createAttributesCellsForGeneralInfoTable();

        // Add the additional rows for the Reef ...

        // MAC Address 1
        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString(
            "RLB_ESS_UNITS_PROPS_GEN_TAB_MAC_ADDRESS_1"));
        // Attribute names and values pair up by position. The two MAC rows are appended after the
        // parent's rows, in the same order as createValuesCellsForGeneralInfoTable adds them.
        cells.add(cellInfo);

        // MAC Address 2
        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString(
            "RLB_ESS_UNITS_PROPS_GEN_TAB_MAC_ADDRESS_2"));
        cells.add(cellInfo);

        LogUtilities.logExit(this, "createAttributesCellsForGeneralInfoTable()",
            null);
        return cells;
    }

    /**
     * Generate the list of Attributes Values correspondensto the list generated
     * in createAttributesCellsForGeneralInfoTable.
     * 
     * @return Vector containing the Attribute Values to populate for the
     *         General Tab
     * @throws ConsoleException
     */
    protected Vector createValuesCellsForGeneralInfoTable()
        throws ConsoleException
    {
        LogUtilities.logEntry(this, "createValuesCellsForGeneralInfoTable()", null);
        Vector propValues = new Vector();
        EssTableStringCellInfo stringCell = null;

        // Get the super's cells already generated
        propValues = super.createValuesCellsForGeneralInfoTable();

        // Add the Values unique to the Reef

        // MAC Address 1
        stringCell = new EssTableStringCellInfo(getProcessorCardMACAddress1());
        stringCell.setAlignment(0);
        // Value for MAC address 1; stays null if no port was found.
        propValues.add(stringCell);

        // MAC Address 2
        stringCell = new EssTableStringCellInfo(getProcessorCardMACAddress2());
        stringCell.setAlignment(0);
        // Value for MAC address 2; stays null if fewer than two ports were found.
        propValues.add(stringCell);

        LogUtilities.logExit(this, "createValuesCellsForGeneralInfoTable()",
            null);
        return propValues;
    }
    // String that represents the MAC ID of the Processor Card 1
    protected String processorCardMACAddress1 = null;

    // String that represents the MAC ID of the Processor Card 2
    protected String processorCardMACAddress2 = null;

}
