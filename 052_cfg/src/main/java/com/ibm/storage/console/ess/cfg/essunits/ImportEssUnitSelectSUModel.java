/*
 * Fills the wizard's storage unit combo box from a list of storage facility IDs, showing each
 * unit's serial number as its label and keeping the ID as its value.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Iterator;
import java.util.List;

/**
 * This model defines the entries of the storage unit comboBox.
 */
public class ImportEssUnitSelectSUModel extends EssListModel
{
	// Constructor method.
	// Instantiate the object
	public ImportEssUnitSelectSUModel( EssDomainManager domainManager)throws ConsoleException
    {
        super( domainManager);
    }

    public void populate ( List essList)
    {
    	LogUtilities.logEntry(this,"populate()","EssList:" + essList);
       // Clearing first makes a repeated populate replace the entries instead of appending
       // duplicates.
       removeAllElements();  // Remove previous entries
       
       if ( essList.size() != 0)
       {
		      	Iterator essIterator = essList.iterator();
		      	boolean emptyOptionAdded = false;
		      	while (essIterator.hasNext())
		      	{					
		      		NIStorageFacilityID essUnitID = null;
		      		essUnitID = (NIStorageFacilityID) essIterator.next();
		      
		      		String serialNumber = EssUnitsUtils.getSerialNumber( essUnitID);
		      		
		      		// Only before the first unit, a null-valued dashes entry is placed at index 0,
		      		// which the select step's validate treats as no choice. Its width is two
		      		// dashes per serial character, so a 7-character serial gives 14 dashes.
		      		if(!emptyOptionAdded)
		      		{
		      			StringBuffer lines = new StringBuffer();
			            // A placeholder entry of dashes is added before the first storage unit
		      			for( int i = 0; i < serialNumber.length(); i++)
		            	{
		            		lines.append("--");
		            	}
		      			addElement( lines.toString(), null);
		      			emptyOptionAdded = true;
		      		}
		      			      		
		      		addElement( serialNumber, essUnitID);
		 	   	}	      	
       }
       else
       {
    	   // An empty list still yields one null-valued placeholder, so after this call the box
    	   // always has an entry.
    	   addElement( "-----------",null);
       }	    
		LogUtilities.logExit(this,"populate()","");
    }
}
