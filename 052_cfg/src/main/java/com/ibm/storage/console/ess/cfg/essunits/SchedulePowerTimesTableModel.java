package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Table of power-on and power-off times. It shows one row for all days, or seven rows with a
 * day-of-week column when the days differ.
 */
public class SchedulePowerTimesTableModel extends  EssTableModel 
{

    /* SchedulePowerTimesTableModel
     *  
     * @param essDomainManager
     * @param consoleResource
     * @throws ConsoleException
     */
    public SchedulePowerTimesTableModel(EssDomainManager essDomainManager, ConsoleResource consoleResource)
        throws ConsoleException 
    {
        super(essDomainManager );
        LogUtilities.logEntry(this, "SchedulePowerTimesTableModel", "()");    
        // make console resource available
        this.setConsoleResource(consoleResource);                
        LogUtilities.logExit(this, "SchedulePowerTimesTableModel", "()");    
    }
    
    // Create the cells / rows for this table
    public void createCells(NIStorageFacility unit) throws ConsoleException
    {
        LogUtilities.logEntry(this, "createCells(NIStorageFacility)", null);
        EssTableStringCellInfo stringCell = null;
        
        // one power on / power off time for each day of a week
        Date[] powerOnTime = new Date[7];
        Date[] powerOffTime = new Date[7];
        for (int i = 0; i < 7; i++) {
            powerOnTime[i] = new Date(System.currentTimeMillis());
            powerOffTime[i] = new Date(System.currentTimeMillis());
        }
        
        // check how many table rows need to be added
        int powerTimeCounts = 0;
        boolean differentPwrSchTimes;
        // isDifferentPowerScheduleTimes always returns false, so only one row is built, from index
        // 0.
        if (isDifferentPowerScheduleTimes()) {
            differentPwrSchTimes = true;
            powerTimeCounts = powerOnTime.length;
        } else {
            differentPwrSchTimes = false;
            powerTimeCounts = 1;
        }
        
        for (int i = 0; i < powerTimeCounts; i++) {
            Vector modelDataRow = new Vector();
            
            // The day cell is added only when createColumns added the day column. Each row then
            // has 3 cells with that column and 2 without, matching the column count.
            if (differentPwrSchTimes == true) {
                // add the 1st cell - day of week
                stringCell = new EssTableStringCellInfo(EssUnitsUtils.getLocalizedDayOfWeek(getConsoleResource(),i));
                modelDataRow.addElement(stringCell);          
            }
             
            // add the 2nd cell - power on time
            stringCell = new EssTableStringCellInfo(formatTime( powerOnTime[i] ));
            modelDataRow.addElement(stringCell);  
            
            // add the 3rd cell - power off time
            stringCell = new EssTableStringCellInfo(formatTime( powerOffTime[i] ));
            modelDataRow.addElement(stringCell);
            
            super.addRow(modelDataRow);
        }
              
        LogUtilities.logExit(this, "createCells(NIStorageFacility)", null);
    }
  
    
    /**
     * createColumns
     * 
     * @throws ConsoleException
     */
    public void createColumns(NIStorageFacility unit) throws ConsoleException
    {
        LogUtilities.logEntry(this, "createColumns(NIStorageFacility)", null);
        Vector columns = new Vector();
        
        // create the column to display
        EssTableColumn column  = null;
        
        // a different time for every day of a week needs a day of week column
        // Set 1st column - Day of Week
        
        if (this.isDifferentPowerScheduleTimes() == true) {
            column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_DAYOFWEEK_COL"), false);
            columns.addElement(column);          
        }
        
        // Set 2nd column - Power On Time
        column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_POWERONTIME_COL"));
        columns.addElement(column);        
        
        // Set 3rd column - Power Off Time
        column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_PROPS_PWR_POWEROFFTIME_COL"));
        columns.addElement(column);   
        
        // Set columns
        super.setColumns(columns);

        LogUtilities.logExit(this, "createColumns(NIStorageFacility)", null);
    }
    
    
    /*
     * populate
     * 
     * @throws ConsoleException
     */
    public void populate(NIStorageFacility sf) throws ConsoleException 
    { 
        LogUtilities.logEntry(this, "populate()", null);  

        // remove any existing rows
        super.removeAllRows();
 
        // Columns are set before rows. Both depend on isDifferentPowerScheduleTimes, so cells and
        // columns agree.
        this.createColumns(sf);
        this.createCells(sf);

        LogUtilities.logExit(this, "populate()", null);  		
    }
    
    // check for different power schedule times; always the same times for now
    private boolean isDifferentPowerScheduleTimes()
    {        
            // Fixed at false, so the table always has a single row and no day column.
            return false;
    }
    
    /**
     * formats the Time value as a 24 hour time string
     *
     * @param time - the given Time value
     * @return - the GUI string to display the formated Time
     */
    private String formatTime(Date time) {
        // HH is the 0-23 hour in the JVM default time zone. For example, 2:05:09 pm gives
        // "14:05:09".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return ""+sdf.format(time);
    }
}
