package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Vector;

/**
 * Available LCUs table model.
 *
 */
public class AvailableLcuTableModel extends 
									EssTableModel
{
    /**
     * ESS identifier
     */
    private NIESSID essId;

    
	/**
     * Constructor.
     * @param essDomainManager The ESS domain manager.
     * @param consoleResource The console resources.
     * @throws ConsoleException The unexpected exception occurred.
     */
    public AvailableLcuTableModel(EssDomainManager essDomainManager,
            ConsoleResource consoleResource) throws ConsoleException
    {
        super(essDomainManager, true, null);
        final String methodName = "AvailableLcuTableModel(EssDomainManager, ConsoleResource)";
        LogUtilities.logEntry(this, methodName, "");


        // Set ESS specific console resource.
        setConsoleResource(consoleResource);

        // Configure table model
        configureTableModel();
        LogUtilities.logExit(this, methodName, "");
    }

    /**
     * Sets the ESS identifier.
     * @param essId The ESS identifier.
     */
    public void setEssId(final NIESSID essId)
    {
        this.essId = essId;
    }

    /**
     * Returns the ESS id.
     * @return The ESS id.
     */
    public NIESSID getEssId()
    {
        return essId;
    }
    
    /**
     * Populates table.
     * @param essId The ESS id.
     * @throws ConsoleException An exception occurred while populating this model.
     */
    public void populate(final NIESSID essId) throws ConsoleException
    {
        // The id must be stored before createCells, because the advisor lookup and the LCU query
        // both read getEssId. With a null id, getConfigurationAdvisor returns null and createCells
        // fails on the advisor call.
        final String methodName = "populate(NIESSID)";
        LogUtilities.logEntry(this, methodName, null == essId ? "null" : essId.toString());


        // Rows are cleared only when an id was set by an earlier populate. On the first call the
        // model is expected to be empty.
        if(null != getEssId())
        {
            removeAllRows();
        }

        // Set ESS identifier.
        setEssId(essId);

        // Create cells.
        createCells();
        LogUtilities.logExit(this, methodName, null == essId ? "null" : essId.toString());
    }

    /**
     * Gets domain manager's NIConfigurationAdvisor to call APIs.
     * @return NIConfigurationAdvisor.
     */
    private NIConfigurationAdvisor getConfigurationAdvisor()
    {
        // Gives null when no ESS id has been set yet.
        NIConfigurationAdvisor configurationAdvisor = null;
        if(null != getEssId())
        {
            configurationAdvisor = getEssDomainManager().getConfigurationAdvisor(getEssId());
        }

        return configurationAdvisor;
    }
    
    /**
     * Configures table model columns.
     * @throws ConsoleException An exception occurred while configuring this model.
     */
    private void configureTableModel() throws ConsoleException
    {
        // Create columns.
        createColumns();
    }
    
    /**
     * Creates cells.
     * @throws ConsoleException An exception occurred while creating cells.
     */
    private void createCells() throws ConsoleException
    {
        LogUtilities.logEntry(this, "createCells()", "");

        // Get available LCU ids.
        int[] lcuIds = new int[0];
        // Both advisor exception types are turned into ConsoleException through
        // LogUtilities.throwError.
        try
        {
            LogUtilities.log(this, "createCells", "calling NIConfigurationAdvisor.getAvailableLCUIDs ...");
            lcuIds = getConfigurationAdvisor().getAvailableLCUIDs(getEssId());
            LogUtilities.log(this, "createCells", "executed NIConfigurationAdvisor.getAvailableLCUIDs");
        }
        catch(NICAException caException)
        {
            // An unexpected exception occurred.
            LogUtilities.throwError(this, "createCells",
                EssUtilities.createConsoleExceptionfromNICAException(caException));
        }
        catch(NIServerException serverException)
        {
            // An unexpected exception occurred.
            LogUtilities.throwError(this, "createCells",
                EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }

        // Loop on LCU ids.
        Vector dataRow = null;
        EssTableStringCellInfo stringCell = null;
        // Each available LCU becomes one row. The visible cell holds the id formatted to two hex
        // digits, and the row key is the numeric id as an Integer, so a selected row maps back to
        // the LCU id.
        for(int lcuIndex = 0; lcuIndex < lcuIds.length; lcuIndex++)
        {
            // Create LCU row.
            dataRow = new Vector();

            // LCU id as hex string.
            stringCell = new EssTableStringCellInfo(PsUtilities.intToHexString(lcuIds[lcuIndex], 2));
            dataRow.addElement(stringCell);

            // Add row to table model.
            super.addRow(dataRow, new Integer(lcuIds[lcuIndex]));
        }
        LogUtilities.logExit(this, "createCells()", "");
    }
    
    /**
     * Creates columns.
     * @throws ConsoleException An unexpected exception occurred.
     */
    private void createColumns() throws ConsoleException
    {
        // The model has a single column, the LCU id. Its header text comes from the console
        // resource key.
        LogUtilities.logEntry(this, "createColumns()", "");

        // Create columns.
        Vector columns = new Vector();
        EssTableColumn col = null;

        // LCU id.
        col =  new EssTableColumn(getConsoleResource().
            getString("LAB_LCU_MAIN_COLUMN_NAME_LCU_ID"),
            0, false);
        columns.addElement(col);

        // Set columns.
        super.setColumns(columns);
        LogUtilities.logExit(this, "createColumns()", "");
    }
}
