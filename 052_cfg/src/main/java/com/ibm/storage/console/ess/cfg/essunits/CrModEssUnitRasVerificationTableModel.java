/*
 * Builds a four-row, two-column properties table for the RAS create/modify verification page. The
 * constructor adds rows whose first cell holds a localized label (nickname, machine type,
 * configured licensed function, total capacity) and whose second cell starts empty. setTableData
 * then turns its four arguments into string cells in that same order and passes them to
 * setColumnValues, inherited from EssPropertiesTableModel. The licensed-function flag appears as
 * the localized yes or no text rather than true or false.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

/**
 * The model for the RAS version of the 
 * Create/Modify Wizard's verification table.
 *
 *
 */

public class CrModEssUnitRasVerificationTableModel extends EssPropertiesTableModel {
    
    /**
     * Constructor.
     * @param   domainManager   Instance of the domain manager.
     * @param   resource        The console resource instance for this GUI
     * @throws  ConsoleException on error.
     */
    public CrModEssUnitRasVerificationTableModel(EssDomainManager domainManager, 
	ConsoleResource resource) throws ConsoleException 
    {
	    // An empty Vector is passed as the initial data, so the table has no rows until
	    // setColumnAttributes adds them on the next line.
	    super(domainManager, new Vector(0), resource);

        setColumnAttributes();

        LogUtilities.log(this, "CrModEssUnitRasVerificationTableModel()", 
            null);

        setConsoleResource(resource);
    }

    public void setTableData(String nickname, String machineType,
        boolean configLicensed, String totalCapacity)
    {
        LogUtilities.logEntry(this, "setTableData()", null);

        // Cells are added in the same order as the label rows created in setColumnAttributes:
        // nickname, machine type, licensed function, then total capacity.
        Vector values = new Vector();
        EssTableStringCellInfo stringCell = null;

        // Nickname
        stringCell = new EssTableStringCellInfo(nickname);
        values.addElement(stringCell);

        // Machine Type
        stringCell = new EssTableStringCellInfo(machineType);
        values.addElement(stringCell);

        // Configured Licensed Function
        String licensedFunction = "";
        // For example, true is shown as the text of resource key LAB_YES_STRING and false as
        // LAB_NO_STRING, so the table shows localized words instead of a boolean.
        if (configLicensed)
        {
            licensedFunction =
                getConsoleResource().getString("LAB_YES_STRING");
        }
        else
        {
            licensedFunction =
                getConsoleResource().getString("LAB_NO_STRING");
        }
        stringCell = new EssTableStringCellInfo(licensedFunction);
        values.addElement(stringCell);
        
        // Total Capacity
        stringCell = new EssTableStringCellInfo(totalCapacity);
        values.addElement(stringCell);
        
        // All four values are handed over together as one list, with no keys tying each value to
        // its row.
        setColumnValues(values);

        LogUtilities.logExit(this, "setTableData()", null);
    }
    
    /**
    * Set the column attributes for this table.
    */
    private void setColumnAttributes()
    {
        Vector row = null;
        EssTableStringCellInfo stringCell = null;
        // Every label below is looked up through this resource, so the first cell of each row
        // holds localized text.
        ConsoleResource cr = getConsoleResource();
        
        // Nick Name cell:
        stringCell = new 
        EssTableStringCellInfo(cr.getString("LAB_ESS_UNITS_GEN_INFO_NICKNAME"));
        row = new Vector();
        row.addElement(stringCell);
        // The second cell starts empty and gets its value only when setTableData runs.
        row.addElement(new EssTableStringCellInfo(""));
        addRow(row);

        // Machine Type cell:
        stringCell = new EssTableStringCellInfo(
            cr.getString("LAB_ESS_UNITS_GEN_INFO_MACHINE_TYPE"));
        row = new Vector();
        row = new Vector();
        row.addElement(stringCell);
        row.addElement(new EssTableStringCellInfo(""));
        addRow(row);
        
        // Configured Licensed Function
        stringCell = new EssTableStringCellInfo(cr.getString(
            "LAB_ESS_UNITS_VERIFY_LICENSED_FUNCTION"));
        row = new Vector();
        row.addElement(stringCell);
        row.addElement(new EssTableStringCellInfo(""));
        addRow(row);

        // Total Capacity
        stringCell = new EssTableStringCellInfo(cr.getString(
            "LAB_ESS_UNITS_VERIFY_TOTAL_CAPACITY"));
        row = new Vector();
        row.addElement(stringCell);
        row.addElement(new EssTableStringCellInfo(""));
        addRow(row);
    }
	
}
