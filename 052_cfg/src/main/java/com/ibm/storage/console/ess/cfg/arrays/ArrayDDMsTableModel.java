/*
 * Table model listing the DDMs of one array, one row per DDM, read through ArraysUtilities.
 * Columns are built once in the constructor from the display mode, and createCells must append
 * cells in exactly the same order and number as configureTableModel appends columns. populate
 * records the ESS id, clears the existing rows and rebuilds them, while the array id has to be
 * supplied separately with setArrayID before populate runs.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Vector;

public class ArrayDDMsTableModel extends EssTableModel
{
	
	/**
	 * display mode; mode 1 adds the serial, state and usage columns
	 */
	int mode;
	
	private NIArrayID arrayID;
	private NIESSID   essID;
		
	public ArrayDDMsTableModel( boolean hasIDmapping, IExtendedListSelectionListener selListener,
			EssDomainManager dm, ConsoleResource resource, int mode  )
            throws ConsoleException
	{
		super( dm, hasIDmapping, selListener );
    	// Resource and mode are set before configureTableModel because it reads both to build the
    	// column headers.
    	setConsoleResource(resource);
    	setMode(mode);
        configureTableModel();
	}
	
    public void setArrayID(NIArrayID aArrayID)
    {
       	LogUtilities.logEntry(this, "setArrayID( NIArrayID)", String.valueOf(aArrayID) );
        arrayID = aArrayID;
     }
    
    public NIArrayID getArrayID()
    {
    	LogUtilities.logEntry(this, "getArrayID(  )", String.valueOf( arrayID ));
       	return arrayID;
    }

    public void setEssID( NIESSID eEssid )
    {
    	LogUtilities.logEntry( this, "setEssID()", String.valueOf(eEssid) );
    	essID = eEssid;
    }
    
    public NIESSID getEssID()
    {
    	LogUtilities.logEntry(this, "getEssID(  )", String.valueOf(essID) );
    	return essID;
    }
    
    
    public void setMode( int mode )
    {
    	// Changing the mode after construction changes the cells createCells builds but not the
    	// columns, which were fixed in the constructor.
    	this.mode = mode;
    }
    
    public int getMode()
    {
    	return this.mode;
    }

	public void createCells() throws ConsoleException
	{
		LogUtilities.logEntry( this, "createCells ", null );
		
		NIArray crtArray = ArraysUtilities.getArrayByID(getEssDomainManager(), 
				                                        getEssID(),
				                                        new NIArrayID[]{getArrayID()})[0];
		
		NIStorageDeviceFRU[] ddms = ArraysUtilities.getArrayDDMS(getEssDomainManager(), 
				                                                 getEssID(),
				                                                 crtArray);
		
		EssTableStringCellInfo stringCell = null;
		Vector values = null;
        // Cell order per row mirrors configureTableModel: in mode 1 serial, location, state,
        // usage, capacity, RPM, class (seven cells); in any other mode location, capacity, RPM,
        // class (four cells). An array with no DDMs adds no rows.
        for (int count=0; count<ddms.length; count++)
		 {			 
			 values = new Vector();
			 
			 if (getMode() == 1)
			 {
				 //DDM SN
				 stringCell = new EssTableStringCellInfo( ddms[count].getDiskSerialNumber());
				 values.addElement(stringCell);
			 }
			 
			 //Location
			 stringCell = new EssTableStringCellInfo(ddms[count].getLocation());
			 values.addElement(stringCell);
	    
			 if (getMode() == 1)
			 {				 
				 //DDM State 
				 stringCell = new EssTableStringCellInfo( ArraysUtilities.getDDMsState(ddms[count].getFRUState(), 
						                                                               getConsoleResource()) );
				 values.addElement(stringCell);
			 }
			 
			 // getDDMUsage returns a resource key that is looked up as a string here, unlike the
			 // state cell above, where the helper receives the console resource itself.
			 if (getMode() == 1)
			 {				 
				 //DDM Usage 
				 stringCell = new EssTableStringCellInfo(getConsoleResource().getString( 
						                                 ArraysUtilities.getDDMUsage(ddms[count].getDiskUsage())));
				 values.addElement(stringCell);
			 }			 
			 
			 //DDM Capacity
			 int capacity = ddms[count].getDiskCapacity();
			 
			 stringCell = new EssTableStringCellInfo(ArraysUtilities.convertDDMCapacityMBtoGB(getEssDomainManager(), 
					                                                                          getEssID(), 
					                                                                          capacity).toString());
			 values.addElement(stringCell);
			 			 
			 //DDM RPM
			 int diskRPM = ddms[count].getDiskRPM()/1000;
			 stringCell = new EssTableStringCellInfo(Integer.toString(diskRPM).concat("K"));
			 values.addElement(stringCell);
			 
			 //DDM Class
			 int diskClass = ddms[count].getDiskClass();

			 stringCell = new EssTableStringCellInfo(EssUnitsUtils.getDiskClassString (diskClass, 
							                                                            getConsoleResource()) );
			 values.addElement(stringCell);
					  
			 super.addRow(values);
			 // Each iteration creates a new Vector, and clearing this local reference does not
			 // affect the row just added.
			 values = null;

	   }		
        
	   LogUtilities.logExit( this, "createCells", null );

	}

    public void populate(NIESSID essID)
            throws ConsoleException
   {
    	LogUtilities.logEntry(this, "populate()", String.valueOf(essID) );
        setEssID(essID);

        // Rows are cleared before rebuilding, so repeated populate calls replace the table
        // contents rather than append to them.
        removeAllRows();
        // createCells also reads the array id, which populate does not set; setArrayID must
        // already have stored the array to list.
        createCells();
        LogUtilities.logExit(this, "populate()", null );
    }
    
	/**
	 * Suppresses the unchecked warnings from adding columns to the raw Vector.
	 */
	@SuppressWarnings("unchecked")
	private void configureTableModel() throws ConsoleException 
	{
		LogUtilities.logEntry( this, "configureTableModel ()", null );
		
		/**
		* configure columns
		*/
		Vector columns = new Vector();
		EssTableColumn column = null;  

	    // The serial, state and usage columns exist only in mode 1; createCells tests the same
	    // condition at the matching positions so that cells line up with headers.
	    if (getMode() == 1)
	    {
	    	column = new EssTableColumn (getConsoleResource().getString("LAB_TXT_ARRAY_DDM_SERIAL"), 0 );
	    	columns.addElement (column);	 
	    }    
	    
	    column = new EssTableColumn (getConsoleResource().getString("LAB_TXT_ARRAY_DDM_LOCATION"), 0 );
	    columns.addElement (column); 
	    
	    if (getMode() == 1)
	    {
	    	column = new EssTableColumn (getConsoleResource().getString("LAB_TXT_ARRAY_DDM_STATE"), 0 );
	    	columns.addElement (column);	 
	    }
	    
	    if (getMode() == 1)
	    {
	    	column = new EssTableColumn (getConsoleResource().getString("LAB_TXT_ARRAY_DDM_USAGE"), 0 );
	    	columns.addElement (column);	 
	    }
	    
        column = new EssTableColumn (getConsoleResource().getString("LAB_TXT_ARRAY_DDM_CAPACITY"), 0 );
        columns.addElement (column); 
     
        column = new EssTableColumn (getConsoleResource().getString("LAB_TXT_ARRAY_DDM_RPM"), 0 );
        columns.addElement (column); 
        
        column = new EssTableColumn (getConsoleResource().getString("LAB_TXT_ARRAY_DDM_CLASS"), 0 );
        columns.addElement (column); 
        
        super.setColumns(columns);
        
		LogUtilities.logExit( this, "configureTableModel()", null );		
	}
}
