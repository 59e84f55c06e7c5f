package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.ras.constants.RasGuiMessageConstants;
import com.ibm.storage.console.ess.ras.utils.RasPsUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;

/******************************************************************************
 * The General tab of the PropertiesNotebook
 * This tab is set up and uses PropertiesFilterComboBox to display 
 * 4 drop down comboboxes
 * Based on the selection in those combo boxes,
 * this tab will show the table correspondent to the combobox 
 * selection option
 * 
 */
public class PropertiesGeneralTab
    extends EssNotebookTab implements IPropertiesComboFilter {
    /*************************************************************************
     * create box layout to use with the filter combo boxes.
     * 
     * @return the horizontal box layout
     */
    public WBoxLayout getBoxLayout() {
        // Created once and shared, so create() can hand the same instance to every combo box
        // setter and the boxes line up in one horizontal row.
        LogUtilities.logEntry( this, "getBoxLayout()", null );
        if (boxLayout == null)
            boxLayout = new WBoxLayout("horizontal");
        LogUtilities.logExit(this, "getBoxLayout()", null);
        return boxLayout;
    }
    
    /*************************************************************************
     * @return the vertical layout holding the whole tab content
     */
    public WBoxLayout getGlobalLayout() {
        // Holds the combo row, the table and the info message. refresh() removes and re-adds the
        // table inside this same layout.
        LogUtilities.logEntry( this, "getGlobalLayout", "()" );
        if(null== globalLayout)
            globalLayout = new WBoxLayout("vertical");
        LogUtilities.logExit( this, "getGlobalLayout", "()" );
        return globalLayout;
    }
    /********************************************************************** 
     * Create and return the non editable text which would be displayed
     * when the information is not available
     * @return the message text component
     *********************************************************************/
    public WTextComponent getMessageText() {
        LogUtilities.logEntry( this, "getMessageLabel( " +
            " )", null );
        // Built once and hidden. refresh() shows it only when no table applies and the mode is
        // realtime (1).
        if( null == messageText ) {
            messageText = RasPsUtilities.createBoldTextComponent(
                getPage().getString(
                    "RAS_PROPERTIES_GENERAL_MESSAGE_INFO_NOT_AVAILABLE" ) );
            //hide it by default when instantiate it
            messageText.setVisible( false );
        }
        LogUtilities.logExit( this, "getMessageLabel( " +
            " )", null );
        return messageText;
    }
    /**
     * 
     * @return the model of the owning notebook
     */
    public PropertiesModel getModel() {
        // The page set on this tab must be a PropertiesNotebook, or the cast throws
        // ClassCastException.
        return (( PropertiesNotebook )getPage()).getModel();
    }
    /**
     * Get/set method for unassignedSplexMessage
     */
    public void setUnassignedSplexMessage(String message) {
        // Holds the key returned by addMessage so the same message can later be taken off with
        // removeMessage. Null means no such message is shown.
        unassignedSplexMessage = message;
    }
    public String getUnassignedSplexMessage() {
        return unassignedSplexMessage;
    }
    /** Invoked by the Framework to create the contents of the tab
     * @return WContainer 
     */
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create()", null);
        //set the table tabText
        setTabText(getPage().getString("RAS_MONITOR_SYSTEM_PROPS_GENERAL_TAB_TEXT"));
        //set the table tabTitle
        setNotebookTabTitle("RAS_MONITOR_SYSTEM_PROPS_GENERAL_TAB_TITLE");
        // Mode 1 is realtime. Any other value picks the offline help text.
        if (getModel().getMode() == 1)
            setUserAssistanceText("RUA_MONITOR_SYSTEM_PROPS_GENERAL_TAB_UA");
        else
            setUserAssistanceText(
                "RUA_MONITOR_SYSTEM_PROPS_GENERAL_OFFLINE_TAB_UA");
        
        //add space
        getBoxLayout().setGap(5);
        getGlobalLayout().setGap(10);
        // The storage complex and unit boxes always share the horizontal layout. getTable() runs
        // further down and may post the unassigned-splex message as a side effect.
        getGeneralComp().setSPlexComboBoxLayout(getBoxLayout());
        getGeneralComp().setSUnitComboBoxLayout(getBoxLayout());
        //these two combo boxes will not be available in offline mode
        if (getModel().getMode() == 1) {
            // Only in realtime mode are the enclosure and resource boxes laid out. Offline shows
            // just complex and unit.
            getGeneralComp().setEnclosureComboBoxLayout(getBoxLayout());
            getGeneralComp().setResourceComboBoxLayout(getBoxLayout());
        }
        //add the combo layout: (storage unit, enclosure, resource) 
        //to the global layout
        getGlobalLayout().add( getBoxLayout() );
        //add the default resource table in the middle, depending on the selection
        if( getTable() != null )
            getGlobalLayout().add( table );
        //add the info message
        getGlobalLayout().add( getMessageText() );
        LogUtilities.logExit(this, "create()", null);
        return getGlobalLayout();
    }//end method create

    /********************************************************************** 
     * refresh the page withe the most up to date data
     *********************************************************************/
    public void refresh() {
        LogUtilities.logEntry(this, "refresh()", null);
        // Uses the same keys as getTable(), but stores the selected beans (EssDomainID, SUnitBean,
        // EnclosureBean, ResourceBean) rather than their IDs. A null selection leaves its key out.
        Hashtable params = new Hashtable();
        try {
            Comparable idPlex = null;
            idPlex = 
            getModel().getPropertiesFilterComboBoxModel().getSelectedStorageComplex();
            if( idPlex != null )
                params.put( "STORAGECOMPLEXES",
                    (EssDomainID)idPlex );
            Comparable idUnit = null;
            idUnit = getModel().getPropertiesFilterComboBoxModel()
            .getSelectedStorageUnit2();
            if( idUnit != null )  
                params.put( "STORAGEUNIT",
                    (SUnitBean)idUnit);
            Comparable idEncl = null;
            idEncl = getModel().getPropertiesFilterComboBoxModel()
                .getSelectedEnclosure2();
            if( idEncl != null )
                params.put( "ENCLOSURE",( EnclosureBean ) idEncl );
            Comparable idRes = null;
            idRes = getModel().getPropertiesFilterComboBoxModel()
                .getSelectedResource2();
            if( idRes != null )
                params.put( "RESOURCE",( ResourceBean )idRes);
            // The old table must leave the layout before getTable() runs, because getTable()
            // replaces the table field. After that the old instance can no longer be found to
            // remove it.
            getModel().setParams( params );
            //refresh the table data from the selected options
            //first remove the table from the layout
            getGlobalLayout().remove( table );
            // set the message text to be not visible
            getMessageText().setVisible( false );
            
            //populate it again
            if( getTable() != null ) {
                //check to see if exists the message for unassigned splex
                if (getUnassignedSplexMessage() != null) {
                    //remove the existing message if the user selected a 
                    //unit that has a splex assigned
                    removeMessage(getUnassignedSplexMessage());
                    // Clearing the stored key keeps a later refresh from removing the same message
                    // again.
                    setUnassignedSplexMessage(null);
                }
                // add() appends the table at the end, so after a refresh it sits below the message
                // text.
                getGlobalLayout().add( table );
            }
            else {
                //if table is null, show the info message in realtime mode,
                // otherwise leave it empty
                if (getModel().getMode() == 1)
                    getMessageText().setVisible( true );
            }
            //check to see if exists any exceptions collected by
            //the combo box component
            MultipleConsoleExceptions mEx = getGeneralComp().getMultipleConsoleExceptions();
            // Exceptions gathered by the combo component are reported even when a table was built.
            if( mEx != null && mEx.getSize() > 0 )
                addMessage(mEx);
        }
        catch( ConsoleException e ) {
            // If the failure comes after the old table was removed, the tab shows no table until
            // the next successful refresh.
            LogUtilities.logError( this, "refresh()", e );
            addMessage( e );
        }
        LogUtilities.logExit(this, "refresh()", null);
    }//end method refresh
    /*************************************************************************
     * Refreshes the tab data
     * 
     * @param eventType,
     *            the event type,
     * @param cEvent,
     *            the command event
     */
    public void refreshData(int eventType, CommandEvent cEvent ) {
        // Every event type leads to the same full refresh. eventType and cEvent are not used.
        refresh();
    }

    /*********************************************************************
     * Returns PropertiesFilterComboBox component which has 4 combo boxes
     * (Storage Complex, Storage Unit, Enclosure, and Resource) 
     * to be displayed above the table depending on user selection
     * @return the filter combo box component
     * @throws ConsoleException
     */
    PropertiesFilterComboBox getGeneralComp() throws ConsoleException { 
        // Built once. The single filter combo model from getModel() backs all four boxes, and each
        // box gets the same resource string for both text arguments.
        LogUtilities.logEntry( this, "getGeneralComp()", null );
        if (null == generalComp) {
            generalComp = new PropertiesFilterComboBox( this, this,
                getModel().getPropertiesFilterComboBoxModel());
            generalComp.createSPlexComboBox( getPage().getString(
                "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX" ),
                getPage().getString(
                    "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX" ), 
                getModel().getPropertiesFilterComboBoxModel().getSPlexComboModelPrivate());
            generalComp.createSUnitComboBox( getPage().getString(
                "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT" ),
                getPage().getString(
                    "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT"), 
                getModel().getPropertiesFilterComboBoxModel().getSUnitComboModelPrivate());
            generalComp.createEnclosureComboBox( getPage().getString(
                "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_ENCLOSURE" ),
                getPage().getString(
                    "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_ENCLOSURE"), 
                getModel().getPropertiesFilterComboBoxModel().getEnclosureComboModelPrivate());
            generalComp.createResourceComboBox( getPage().getString(
                "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_RESOURCE" ),
                getPage().getString(
                    "RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_RESOURCE"), 
                getModel().getPropertiesFilterComboBoxModel().getResourceComboModelPrivate());
        }    
        LogUtilities.logExit( this, "getGeneralComp()", null );
        return generalComp;
    }
    /*********************************************************************
     * Returns corresponding table depending on the selection of 
     * the combo boxes 
     * @return the table, or null if there is nothing to show
     * @throws ConsoleException
     */
    private EssTable getTable() throws ConsoleException {
        // Picks and populates the table for the current selection and stores it in the table
        // field. The checks run in this order. An unassigned complex (id -1) with no unit gives a
        // message and no table. A complex with no unit gives the complex table. A unit with no
        // enclosure gives the unit table. An enclosure with no resource gives the enclosure table.
        // A resource gives its own table. The last three need the unit to be online. With no
        // complex selected the result is always null.
        LogUtilities.logEntry( this, "getTable()", null );
        boolean isUnitOnline = false;
        EssDomainID idPlex = getModel().getPropertiesFilterComboBoxModel()
        .getSelectedStorageComplex();
        SUnitBean sunitBean = getModel().getPropertiesFilterComboBoxModel()
        .getSelectedStorageUnit2();
        NIStorageFacilityID idSunit  = null; 
        if (sunitBean != null)
            idSunit = ( NIStorageFacilityID ) sunitBean.
            getUnitID();
        EnclosureBean bean = getModel().getPropertiesFilterComboBoxModel()
        .getSelectedEnclosure2();
        NIResourceID idEncl = null;
        if (bean != null)
            idEncl = bean.getEnclosureID();
        String resource = getModel().getPropertiesFilterComboBoxModel()
        .getSelectedResource();
        
        Hashtable params = new Hashtable();
        // Unlike refresh(), these params carry IDs (EssDomainID, NIStorageFacilityID,
        // NIResourceID) rather than beans.
        if( idPlex != null )  
            params.put( "STORAGECOMPLEXES", idPlex );
        //since we can have unassigned units which have no Splex,this param can be null
        if( idSunit != null ) {
            // isUnitOnline stays false when no unit is selected, so only the complex-level
            // branches can build a table then.
            params.put( "STORAGEUNIT", idSunit );
            //check if the selected storage unit is online
            isUnitOnline = PropertiesUtilities.isUnitOnline(
                getModel().getEssDomainManager(), idSunit);
        }
        //since we might not have any enclosure selected (but only a unit), we leave it null
        if( idEncl != null )
            params.put( "ENCLOSURE", idEncl );
        if( idPlex != null ) {
            //check to see if is an unassigned unit at splex level
            if( ( idPlex.getId() == -1 ) &&
                ( idSunit == null ) ) {
                // With no unit picked under the unassigned entry there is nothing to tabulate, so
                // the message takes the place of the table.
                table = null;
                //display the message for unassigned units at splex level
                //check to see if message already exist
                if (getUnassignedSplexMessage() != null) {
                    // Removing the previous message first keeps at most one unassigned-splex
                    // message on the page.
                    removeMessage(getUnassignedSplexMessage());
                    setUnassignedSplexMessage(null);
                }
                setUnassignedSplexMessage(addMessage( new ConsoleMessage(
                    RasGuiMessageConstants.
                    MONITOR_SYSTEM_OFFLINE_UNASSIGNED_SPLEX) ));
            }
            else if (( idSunit == null ) 
                && ( idPlex.getId() != -1 )) {
                //display the home page (splex specific page) 
                //when no storage unit is selected
                table = new EssTable( getModel().getGeneralSplexTableModel(),
                    0, null, getPage()
                    .getLocale(), getPage().getConsole() );
                table.setSelectionMode( -1 );
                //populate it with data
                getModel().getGeneralSplexTableModel().populate( params );
            }
            //when the user has selected a SUnit, we should 
            //display the SUnit specific page directly (not splex spec page)
            else if(( idSunit != null ) && ( idEncl == null ) && 
                ( isUnitOnline ) ) {
                // This table comes from EssUtilities.createPropsTable rather than the EssTable
                // constructor, and it is not given selection mode -1 like the others.
                table = EssUtilities.createPropsTable(getPage().getConsoleResource(),getModel().getGeneralSunitTableModel());
                //populate it with data
                getModel().getGeneralSunitTableModel().populate( params );
            }
            else if(( idEncl != null ) && ( resource == null )
                && ( isUnitOnline ) ) {
                table = new EssTable( getModel().getGeneralEnclosureTableModel(),
                    0, null, getPage()
                    .getLocale(), getPage().getConsole() );
                table.setSelectionMode( -1 );
                //populate it with data
                getModel().getGeneralEnclosureTableModel().populate( params );
            }
            else if (( resource != null ) && ( isUnitOnline ) ) {
                // resource is the message key of the chosen resource type. For the PC key,
                // enclosure number "0" is the server enclosure and gets the PC table. Any other
                // number, or no enclosure bean, gets the SBOD table.
                if (resource.equals(
                    "RAS_PROPERTIES_MAINTENANCE_BBU_NAME") ) {
                    table = new EssTable( getModel().getGeneralBbuTableModel(),
                        0, null, getPage()
                        .getLocale(), getPage().getConsole() );
                    table.setSelectionMode( -1 );
                    //populate it with data
                    getModel().getGeneralBbuTableModel().populate( params );
                }//end resource = BBU
                else if (resource.equals(
                    "RAS_PROPERTIES_MAINTENANCE_DDM_NAME"))
                {
                    table = new EssTable( getModel().getGeneralDDMTableModel(),
                        0, null, getPage()
                        .getLocale(), getPage().getConsole() );
                    table.setSelectionMode( -1 );
                    //populate it with data
                    getModel().getGeneralDDMTableModel().populate( params );
                }//end resource = DDM
                else if (resource.equals(
                    "RAS_PROPERTIES_MAINTENANCE_PC_NAME") ) {
                    //first determine the type of enclosure
                    //and do not create the PC tables if it's not a 
                    //server enclosure 
                    if (null != bean && bean.getNumber().equals("0")) {
                        LogUtilities.log( this, "getTable()", "Server enclosure " 
                         + bean.getNumber());
                        table = new EssTable( getModel().
                            getGeneralPcTableModel(),
                            0, null, getPage()
                            .getLocale(), getPage().getConsole() );
                        table.setSelectionMode( -1 );
                        //populate it with data
                        getModel().getGeneralPcTableModel().populate( params );
                    }
                    //else means we have the I/O Enclosure so create SBOD tables
                    else {
                        table = new EssTable( getModel().
                            getGeneralSBODTableModel(),
                            0, null, getPage()
                            .getLocale(), getPage().getConsole() );
                        table.setSelectionMode( -1 );
                        //populate it with data
                        getModel().getGeneralSBODTableModel().populate( params );
                    }
                }//end resource = PC
                else if (resource.equals(
                    "RAS_PROPERTIES_MAINTENANCE_FDP_NAME") )
                {
                    table = 
                    new EssTable( getModel().getGeneralFdpTableModel(),
                        0, null, getPage().
                        getLocale(), getPage().getConsole() );
                    table.setSelectionMode( -1 );
                    //populate it with data
                    getModel().getGeneralFdpTableModel().populate( params );
                }//end resource = FDP
                else if (resource.equals(
                    "RAS_PROPERTIES_MAINTENANCE_RDP_NAME"))
                {
                    table = new EssTable( getModel().
                        getGeneralRdpTableModel(),
                        0, null, getPage().
                        getLocale(), getPage().getConsole() );
                    table.setSelectionMode( -1 );
                    //populate it with data
                    getModel().getGeneralRdpTableModel().populate( params );
                }//end resource = RDP
                else if (resource.equals(
                    "RAS_PROPERTIES_MAINTENANCE_PSF_NAME")) {
                    table = new EssTable( getModel().
                        getGeneralPsfTableModel(),
                        0, null, getPage()
                        .getLocale(), getPage().getConsole() );
                    table.setSelectionMode( -1 );
                    //populate it with data
                    getModel().getGeneralPsfTableModel().populate( params );
                }//end resource = PSF
            }
            else {
                // Reached when the unit is not online. refresh() then shows the info message only
                // in realtime mode.
                table = null;
                LogUtilities.log( this, "getTable", "No data to populate the table" +
                " ... , user will see an message if he is in realtime" );
            }
        }
        else {
            table = null;
            LogUtilities.log( this, "getTable", "null table" );
        }
        LogUtilities.log( this, "getTable()", "idPlex = " + idPlex +
            "    idSunit = " + idSunit + "    idEncl = " + 
            idEncl + "     resource = " + resource +
            "      isUnitOnline = " + isUnitOnline);
        LogUtilities.logExit( this, "getTable()", "table = " + table );
        return table;
    }

    /** WBoxLayout for the combo boxes  */
    private WBoxLayout boxLayout;
    /** The main layout */
    private WBoxLayout globalLayout;

    /** WTextComponent for user messages */
    protected WTextComponent messageText = null;
    /**
     * Replaced on every getTable() call. refresh() relies on it still holding the previous
     * instance when it removes that instance from the layout.
     */
    private EssTable table = null;
    private PropertiesFilterComboBox generalComp = null;
    /** variable to hold the message for unassigned units */
    private String unassignedSplexMessage; 
   
}//end class PropertiesGeneralTab
