/*
 * Builds a three-column table model of arrays still to be created, with columns for array number,
 * array site and DA pair, and one row per entry of the future-arrays vector. The constructor sets
 * up the columns once. Callers then fill futureArrays and futureArraysNumber, which must line up
 * index by index, and call populate, which stores the ESS ID and turns each future array into a
 * row keyed by its NIArrayID.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Vector;

public class CreateArrayVerificationTableModel
        extends EssTableModel {
    
    private NIESSID essID;
    /**
     * Holds NIArray objects; createCells casts each element to NIArray.
     */
    private Vector futureArrays;
    /**
     * Holds Integer array numbers; entry i labels the array at index i of futureArrays.
     */
    private Vector futureArraysNumber;
    
    public CreateArrayVerificationTableModel(boolean hasIDMapping, 
            IExtendedListSelectionListener parentListener, 
            EssDomainManager domainManager,
            ConsoleResource consoleResource) 
    throws ConsoleException{
        super(domainManager, hasIDMapping, parentListener);
        // The console resource must be set before configureTableModel runs, because every column
        // title is looked up through getConsoleResource().
        this.setConsoleResource(consoleResource);
        configureTableModel();
    }

    /**
     * Access method for the ESSID
     * 
     * @param essID
     *          the essID to set
     */
    public void setEssID( NIESSID essID ) {
        LogUtilities.logEntry(this, "setEssID()", String.valueOf(essID));
        this.essID = essID;
    }

    /**
     * @return the essID
     */
    public NIESSID getEssID() {
        return essID;
    }
    

    /**
     * Access method for the futureArrays Vector.
     * @param futureArray
     *          the future arrays to add
     */ 
    public void setFutureArrays( Vector futureArray ) {
        LogUtilities.logEntry(this, "setFutureArrays( Vector futureArray )", String.valueOf(futureArray));
        // Appends to whatever is already stored rather than replacing it, so calling this twice
        // with the same vector lists each array twice. A null argument makes Vector.addAll throw
        // NullPointerException.
        getFutureArrays().addAll(futureArray);
    }

    /**
     * @return the futureArrays
     */
    public Vector getFutureArrays() {
        if (null == futureArrays) {
            futureArrays = new Vector();
        }
        return futureArrays;
    }

    /**
     * Access method for the futureArraysNumber.
     * @param futureArraysNumber
     *          the array numbers of the futureArrays Vector.
     */
    public void setFutureArraysNumber( Vector futureArraysNumber ) {
        LogUtilities.logEntry(this, "setFutureArraysNumber( Vector futureArraysNumber )", String.valueOf(futureArraysNumber));
        // Appends like setFutureArrays, so the two vectors only stay aligned if both are filled
        // the same number of times with matching sizes.
        getFutureArraysNumber().addAll(futureArraysNumber);
    }

    /**
     * @return the futureArraysNumber
     */
    public Vector getFutureArraysNumber() {
        if (null == futureArraysNumber) {
            futureArraysNumber = new Vector();
        }
        return futureArraysNumber;
    }    
    
    public void populate(NIESSID essID)
    throws ConsoleException {
        LogUtilities.logEntry(this, "populate()", null);
        this.setEssID(essID);
        // createCells clears no rows itself, so any rows already in the model stay in place
        // alongside the new ones.
        createCells();
        LogUtilities.logExit(this, "populate()", null);
    }
    
    
    private void configureTableModel()
    throws ConsoleException {
        LogUtilities.logEntry(this, "configureTableModel()", null);

        Vector columns = new Vector();
        EssTableColumn column = null;
        
        //Array ID
        column = new EssTableColumn(getConsoleResource().getString("LAB_VERIFICATION_ARRAY_NUMBER"), 0);
        columns.addElement(column);
        //Array Site
        column = new EssTableColumn(getConsoleResource().getString("LAB_VERIFICATION_ARRAY_SITE"), 0);
        columns.addElement(column);
        //DA Pair
        column = new EssTableColumn(getConsoleResource().getString("LAB_VERIFICATION_DA_PAIR"), 1);
        columns.addElement(column);
         
        super.setColumns(columns);
        
        LogUtilities.logExit(this, "configureTableModel()", null);
    }
    
    private void createCells()
    throws ConsoleException {
        LogUtilities.logEntry(this, "createCells()", null);
        
        Vector dataRow = null;
        EssTableStringCellInfo stringCell = null;
        EssTableNumberCellInfo numberCell = null;
        
        Vector array =  getFutureArrays();
        NIArrayID arrayID;

        // futureArraysNumber must have at least as many entries as futureArrays, or get(count)
        // throws ArrayIndexOutOfBoundsException.
        for ( int count = 0; count < array.size(); count++ ) {
            dataRow = new Vector();
            //Array
            arrayID = (NIArrayID)((NIArray)array.get(count)).getID();

            // Prefixes the stored number with "A", so Integer 3 becomes "A3". This is the same "A"
            // prefix the verification step gives its number-from-string comparator, so the column
            // sorts by number.
            stringCell = new EssTableStringCellInfo(new StringBuffer().append("A").append(((Integer)getFutureArraysNumber().get(count)).intValue()).toString());
            
            dataRow.addElement(stringCell);
             //Array Site
            NIArraySiteID arraySiteID = ((NIArray)array.get(count)).getArraySites()[0];
            stringCell = new EssTableStringCellInfo(new StringBuffer().append("S").append(arraySiteID.getArraySiteNumber()).toString());
            dataRow.addElement(stringCell);
             //DA Pair
            numberCell = new EssTableNumberCellInfo(new Integer(((NIArray)array.get(count)).getDeviceAdapterPairID()));
            dataRow.addElement(numberCell);
            // Each row is keyed by the array's own ID rather than by its position in the vector.
            super.addRow(dataRow, arrayID);
            dataRow = null;
        }
        
        LogUtilities.logExit(this, "createCells()", null);
    }
    
}
