package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

/**
 * A list model for choosing the number of images (1 or 2)
 */
public class NumberEssImagesModel extends EssListModel {
    /**
     * Constructor
     * 
     * @param domainManager
     *            Instance of the EssDomainManager interface
     */
    public NumberEssImagesModel(EssDomainManager domainManager, ConsoleResource cRes) throws ConsoleException {
        super(domainManager);
        setConsoleResource( cRes );
    }

    /**
     * Set the number of the images
     * 
     * @param essNumber
     *            number of the images
     */
    public boolean setNumberOfImages( int essNumber ) {
        LogUtilities.logEntry( this, "setNumberOfImages()", null );
        boolean found = false;
        
        /**
         * Prepare the interface call inputs
         */
        Comparable[] selectedIDs = new Integer[ 1 ];
        // The id must be an Integer so it matches the Integer ids that populate adds. Any value
        // other than 1 or 2 matches no row, and the result is whatever setSelectedIds reports.
        selectedIDs[ 0 ] = new Integer( essNumber );
        found = setSelectedIds( selectedIDs );
        
        LogUtilities.logExit( this, "setNumberOfImages()", null );
        return found;
    }
    
    /**
     * Get the number of images
     * 
     * @return number of images
     */
    public int getNumberOfImagesChosen() {
        
        LogUtilities.logEntry(this, "getMaxTimesSentMedia()", null);

        /**
         * Prepare the interface call inputs
         */
        int essNumber = 0;
        Comparable[] selectedIDs = null;
        selectedIDs = getSelectedIds();
        if( selectedIDs != null && selectedIDs.length > 0 ) {
            // Only the first selected id is read. The cast relies on populate having used Integer
            // ids. With no selection the method returns 0.
            essNumber = ( ( Integer )selectedIDs[0] ).intValue();
        }
        
        LogUtilities.logExit(this, "getNumberEssImages()", null);
        return essNumber;
    }
    /*
     * Fills the list with the choices 1 and 2, keeping the current selection
     */
    public void populate() {
        final String methodName = "populate()";
        LogUtilities.logEntry(this, methodName, null);

        // The selection is captured before removeAllElements clears the list, so it can be
        // restored once the two rows are added again.
        Comparable[] selectedIDs = getSelectedIds();
        removeAllElements();
        String[] numberStrings = new String[] { "1", "2" };
        Integer[] oneAndTwo = new Integer[] { new Integer( 1 ), new Integer( 2 ) }; 
        addElements( numberStrings , oneAndTwo );
        // With no earlier selection, the first row ("1") is selected.
        if ( selectedIDs.length == 0 ) {
            // set default interval 
            setSelectionInterval( 0,0, null );
        } else {
            setSelectedIds( selectedIDs );
        }
        LogUtilities.logExit(this, "populate elements = " + getSize(), null);
    }

}
