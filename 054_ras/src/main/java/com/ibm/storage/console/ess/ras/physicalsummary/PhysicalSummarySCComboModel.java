package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;

import java.util.Arrays;

/**
 * List model for the storage complex combo box of the physical summary.
 */
public class PhysicalSummarySCComboModel extends EssListModel 
{

    /**
     * Constructs an instance of PhysicalSummarySCComboModel
     * 
     * @param domainManager the domain manager
     * @param console the console
     * @exception ConsoleException if the model cannot be created
     */
    public PhysicalSummarySCComboModel(
                EssDomainManager domainManager,
                ConsoleResource console
                        )
    throws ConsoleException
    {
        super( domainManager );
        // populate reads its prompt text from this resource, so it must be set first.
        setConsoleResource( console );
    } //end of the constructor method

    /**
     * Fills the combo with the sorted storage complex names.
     * 
     * @param filter PS filter bean
     * @exception ConsoleException if the model cannot be populated
     */
    public void populate(
                PhysicalSummaryFilterBean filter
                        )
    throws ConsoleException
    {
        ConsoleResource consoleResource = getConsoleResource();
        // The list is rebuilt from scratch on every call.
        removeAllElements();

        // fill in the combo with data from PhysicalSummaryFilterBean
        Object[] nameList = filter.getStorageComplexMap().keySet().toArray();
        // Natural ordering is used, so the keys must be mutually Comparable, such as Strings;
        // otherwise ClassCastException is thrown.
        Arrays.sort( nameList );

        // The prompt always sits at index 0, ahead of the sorted names.
        addElement( consoleResource.getString( "RAS_CMN_STATIC_TEXT_SELECT" ) );

        for ( int i = 0; i < nameList.length; i++ )
        {
            addElement( nameList[i] );
        } //end of the for loop block

            // An existing selection index is kept even though the entries behind it were just
            // replaced. With no selection, the prompt at index 0 is selected.
            if ( getLeadSelectionIndex() < 0 )  //negative indicates that nothing is selected yet
            {
                this.setSelectionInterval( 0, 0, null );
            }
    } //end of the populate method
} //end of the PhysicalSummarySCComboModel class
