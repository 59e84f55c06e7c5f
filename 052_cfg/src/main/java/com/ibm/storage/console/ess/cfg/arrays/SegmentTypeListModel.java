package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

import java.util.Iterator;
import java.util.List;

/**
 * A widget model for the select Segment type list
 */
public class SegmentTypeListModel extends EssListModel{

    private NIESSID essID;

    /**
     * Constructor - stores the ConsoleResource
     *
     * @param essDomainManager
	 * @param consoleResource
     * @throws  ConsoleException
     */
    public SegmentTypeListModel(EssDomainManager essDomainManager, ConsoleResource consoleResource) throws ConsoleException {
    	super(essDomainManager);

    	setConsoleResource(consoleResource);
    }

    public void setEssID(NIESSID essID)
	{
		this.essID = essID;
	}
    public NIESSID getEssID()
	{
    	return essID;
	}

    /**
     * populate segment type list box model
     *
     * @param essID
     * @param dummyValue - empty element in synch rank groups 
     */
    public void populate( NIESSID essID, String dummyValue)
			throws ConsoleException
    {
    	LogUtilities.logEntry(this, "populate()", null);

		//Set the ESS ID.
    	setEssID( essID );

        SegmentTypeBean crtSelection = null;

    	//Check for a current selection
    	if ( getMinSelectionIndex() >= 0 ) {      		
    		crtSelection = ( SegmentTypeBean)getIdObjectAt( getMinSelectionIndex() );    		
    	}    
    	
    	//clear existing values
		removeAllElements();

    	// add the empty element 
		if ( null != dummyValue ) {
			// The placeholder is added before the CA types so that it always comes first in the
			// list.
			this.addElement( dummyValue, new SegmentTypeBean( null ) );				
		}
		    	
		//populate the CA.
    	getStorageTypeFromCA();

    	//If reselection existed and is in new list, reselect.
		if ( null != crtSelection ) {					
			// Reselection is attempted with the saved bean, which compares equal only to a real
			// entry of the same segment type.
			setSelectedIds( new SegmentTypeBean[] {crtSelection} );
		}

		LogUtilities.logExit(this, "populate()", null);
    }

    private void getStorageTypeFromCA()
    	throws ConsoleException{

       // Uses the ESS ID that populate set just before; getStorageTypeList itself takes no ESS ID.
       NIConfigurationAdvisor niCA = getEssDomainManager().getConfigurationAdvisor( getEssID() );
       
       List segTypes = niCA.getStorageTypeList();

    	Iterator iterator = segTypes.iterator();
    	while( iterator.hasNext() ){    		
    		NIExtentType extentType = ( NIExtentType ) iterator.next();
    		// Each entry shows the localized label for its extent type and uses a SegmentTypeBean
    		// as its ID.
    		this.addElement(
    				getConsoleResource().getString( EssUtilities.getNIOptionLabelKey( extentType) ),
                    new SegmentTypeBean( extentType )
            );
    	}    	
    } 
}
