/*
 * Builds the segment pool page: a storage image combo box, a refresh component and a paged table
 * of segment pools, stacked in one vertical layout. Table selection events feed updateActionsList,
 * which decides which table actions are offered. A chosen action comes back through
 * commandPerformed. It either launches a task with parameters taken from the model or, for delete,
 * leads the user through one or two confirmation messages before a long-running delete task
 * starts. Row hyperlinks open the properties task through the inner listener, and event-driven
 * refreshes drop the table's sorting first and restore the nickname sort afterwards.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesUtilities;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableUtilities;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.util.Hashtable;

public class MainSegPoolsPage extends EssPage implements IExtendedListSelectionListener
{

    public static final String ID_SEG_POOL_ACTION_SEPARATOR = "action separator";
    /**
     * These action IDs are registered by addUserActions and toggled by updateActionsList.
     * commandPerformed matches incoming command names against them after trimming and ignoring
     * case.
     */
    public static final String ID_CREATE_SEGMENT_POOL = "create";
    public static final String ID_DELETE_SEGMENT_POOL = "delete";
    public static final String ID_MODIFY_SEGMENT_POOL = "modify";
    public static final String ID_SEGMENT_POOL_PROPS = "properties";
    public static final String SEGMENT_POOL_ID_KEY = "segment pool id";

    
    /**
     * The layouts are created on first access and reused, so create() can call these getters
     * repeatedly and gets the same instance each time.
     */
    public WBoxLayout getComboLayout()
    {
        if ( null == comboLayout )
        {
            comboLayout = new WBoxLayout( "horizontal" );
        }
        
        return comboLayout;
    }

    public Hashtable getContextForFavorites()
    {
        return null;
    }

    /**
     * The combo is built once from the model's combo model. Subclasses override this to build a
     * different list while sharing the essComboBox field.
     */
    public WComboBox getEssCombo() throws ConsoleException
    {
        LogUtilities.logEntry( this, "getContextForFavorites()", null );
        if ( essComboBox == null )
        {
            essComboBox = EssImagesUtilities.createEssImagesList( getString( "LAB_LABEL_STORAGE_IMAGES" ), this,
                    getModel().getEssComboModel() );
        }
        return essComboBox;
    }

    public TableHyperlinkCommandListener getHyperlinkCommandListener()
    {
        LogUtilities.logEntry(this, "getHyperlinkCommandListener", null );
        if (null == hyperlinkCommandListener)
        {
            hyperlinkCommandListener = new TableHyperlinkCommandListener();
        }
        
        return hyperlinkCommandListener;
    }

    public WBoxLayout getMainLayout()
    {
        if ( null == mainLayout )
        {
            mainLayout = new WBoxLayout( "vertical" );
        }

        return mainLayout;
    }

    /**
     * This works only when the inherited model is a MainSegPoolsModel or a subclass; any other
     * type makes the cast throw ClassCastException.
     */
    public MainSegPoolsModel getModel()
    {
        return (MainSegPoolsModel) m_model;
    }

    public EssTable getSegmentPoolTable() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getSegmentPoolTable()", null );
        // The field is assigned before the setup calls below, and that order matters.
        // sortSegmentPoolTable and addUserActions use the field directly, and updateActionsList
        // calls this getter again, which would recurse without end while the field was still null.
        if ( null == segmentPoolTable )
        {
            // combined table feature flags
            int features = 1967;

            segmentPoolTable = new EssTable( getModel().getSegmentPoolTableModel(), features,
                    getHyperlinkCommandListener(), getLocale(), getConsole() );
            segmentPoolTable.setSelectionMode( 2 );
            segmentPoolTable.setRowsPerPage( 10 );
            sortSegmentPoolTable();
            addUserActions();
            // A new table has no selected rows, so at first only create can be offered, and only
            // when a storage image with an ID is selected.
            updateActionsList( 0 );
            segmentPoolTable.setDescription( "CURRENT_SELECTIONS_USR.ESSID" );
        }
        return segmentPoolTable;
    }

    public WBoxLayout getTableLayout()
    {
        if ( null == tableLayout )
        {
            tableLayout = new WBoxLayout( "horizontal" );
        }

        return tableLayout;
    }

   /**
    * After the superclass handling and the event-driven swap, old messages are cleared and the
    * action list is recomputed from the rows still selected. A failure here is only logged.
    */
   public void browserRefresh( TriggerContext tc )
   {
        LogUtilities.logEntry(this, "browserRefresh(TriggerContext arg0)", null );
        super.browserRefresh( tc );

        swapByEvents( tc );
        
        removeAllMessages();
        try
        {
            updateActionsList( getSegmentPoolTable().getSelectedRowCount() );
        }
        catch ( ConsoleException ce )
        {
            LogUtilities.logError(this, "browserRefresh(TriggerContext arg0)", ce);
        }
        LogUtilities.logExit( this, "browserRefresh(TriggerContext arg0)", null );
   }

    public void commandPerformed( CommandEvent ce )
    {
        LogUtilities.logEntry(this, "commandPerformed()", null );
        Object source = ce.getSource();
        LogUtilities.log( this, "commandPerformed", "command name is" + ce.getCommandName() );
        try 
        {
            // Only commands raised by the segment pool table are handled; commands from any other
            // source are ignored.
            if ( source.equals( getSegmentPoolTable() ) )
            {
                String commandName = ce.getCommandName().trim();
                if ( commandName.equalsIgnoreCase( ID_CREATE_SEGMENT_POOL ) )
                {
                    Hashtable params = getModel().getParamsForCreate();
                    launchTaskInContext( ce, "segmentpools.CreateSegPoolAdapter", params );
                    
                }
                else if ( commandName.equalsIgnoreCase( ID_DELETE_SEGMENT_POOL ) )
                {
                    LogUtilities.log( this, "commandPerformed()", "delete segment pool was chosen" );
                    String[] paramMessage = new String[2];
                    // Slot 1 holds the selected pools' numbers for both messages. Slot 0 is filled
                    // only when the pools hold volumes.
                    paramMessage[1] = getModel().getSegmentPoolTableModel().getSelectedExtentPoolsNumbersForDelete();
                    
                    
                    // If counting the volumes fails, only the error is shown and no delete
                    // confirmation follows.
                    boolean volumesLookupFailed = false;
                    try 
                    {
                        long countVolumes = getModel().getCountVolumesForSelectedExtentPools( getModel().getVolumesForSelectedExtentPools() );
                        // For example, if the selected pools hold 3 volumes, slot 0 becomes "3"
                        // and the volume warning is shown first. With 0 volumes, slot 0 stays null
                        // and the plain delete confirmation appears directly.
                        if ( ( 0 ) != countVolumes )
                        {
                            paramMessage[0] = countVolumes + "";
                        }
                    }
                    catch ( ConsoleException e ) 
                    {
                        LogUtilities.logError(this, "commandPerformed( CommandEvent ce )", e);
                        volumesLookupFailed = true;
                        // A single ConsoleException is shown as a message page, while multiple
                        // exceptions are added as page messages; in both cases no confirmation
                        // follows.
                        showMessagePage( ce, e );
                    }
                    catch ( MultipleConsoleExceptions cEx ) 
                    {
                        volumesLookupFailed = true;
                        addMessage( cEx );
                    }
                        
                    if ( null != paramMessage[0])
                    {
                        showVolumeDeleteWarningMessage( paramMessage, ce );
                    }
                    else if ( !volumesLookupFailed )
                    {
                        showDeleteSegPoolWarningMessage( paramMessage[1], ce );
                    }
                }
                else if ( commandName.equalsIgnoreCase( ID_MODIFY_SEGMENT_POOL ) )
                {
                    // Only the first selected row is used, which relies on updateActionsList
                    // offering modify and properties only when exactly one row is selected.
                    int[] selectedRow = getSegmentPoolTable().getModel().getSelectedModelRows();
                    Hashtable params = getModel().getParamsForModify( selectedRow[0] );
                    launchTaskInContext( ce, "segmentpools.ModifySegPoolAdapter", params );
                    
                }
                else if ( commandName.equalsIgnoreCase( ID_SEGMENT_POOL_PROPS ) )
                {                   
                    int[] selectedRow = getSegmentPoolTable().getModel().getSelectedModelRows();
                    LogUtilities.log( this, "commandPerformed()", "table row is: " + selectedRow );
                    Hashtable params = getModel().getParamsForOps( selectedRow[0] );
                    launchTaskInContext( ce, "segmentpools.SegPoolOpsAdapter", params );
                }
            }           
        }
        catch ( ConsoleException e ) 
        {
            // Any ConsoleException from the table lookup, the parameter building or a task launch
            // is shown as a message page instead of propagating.
            showMessagePage( ce, e );
        }
    }

    /**
     * Assembles the page from top to bottom as the combo row, the refresh component and the table
     * row, all left aligned with gaps of 20. It registers the page as the table model's selection
     * listener so valueChanged keeps the actions in step. The main layout is both added to the
     * page and returned.
     */
    public WContainer create() throws ConsoleException
    {
        LogUtilities.logEntry(this, "create()", null );
        getMainLayout().setGap( 20 );
        getComboLayout().setGap( 20 );
        getComboLayout().setWidth( null );
        getComboLayout().add( getEssCombo() );
        getComboLayout().setAlignment( getEssCombo(), "left" );
        getModel().getSegmentPoolTableModel().addListSelectionListener( this );

        getTableLayout().setGap( 20 );
        getTableLayout().add( getSegmentPoolTable() );
        getTableLayout().setAlignment( getSegmentPoolTable(), "left" );

        getMainLayout().add( getComboLayout() );
        getMainLayout().add( getRefresh() );
        setRefreshComponent( getRefresh() );
        getMainLayout().add( getTableLayout() );
        getMainLayout().setAlignment( getComboLayout(), "left" );
        getMainLayout().setAlignment( getTableLayout(), "left" );

        add( getMainLayout() );
        
        LogUtilities.logExit(this, "create()", null );
        return getMainLayout();
    }

    /**
     * This pairs with preRefreshByEvents: it restores the default comparators that were cleared
     * there and reapplies the nickname sort.
     */
    public void postRefreshByEvents() throws ConsoleException, MultipleConsoleExceptions
    {
        EssTableUtilities.setDefaultComparators( getSegmentPoolTable() );
        sortSegmentPoolTable();
    }

    /**
     * Runs before an event-driven refresh. Comparators and sorted columns are dropped so the table
     * carries no sort state through the refresh, and postRefreshByEvents restores it.
     */
    public void preRefreshByEvents() throws ConsoleException, MultipleConsoleExceptions
    {
        EssTableUtilities.setComparatorsToNull( getSegmentPoolTable() );
        getSegmentPoolTable().clearSortedColumns();
    }

    /**
     * Only recomputes the offered actions from the current selection; the table data is not
     * reloaded here.
     */
    public void refresh() throws ConsoleException 
    {
        LogUtilities.logEntry(this, "refresh()", null );
        updateActionsList( getSegmentPoolTable().getSelectedRowCount() );
        LogUtilities.logExit( this, "refresh()", null );
    }
    
    /**
     * Create is shown whenever a storage image with an ID is chosen, whatever the row selection.
     * With 0 rows selected, modify, delete and properties are all hidden. With 1 row all three are
     * shown, and with 2 or more only delete remains, because modify and properties work on a
     * single row.
     */
    public void updateActionsList( int selectedRows )
    {
        LogUtilities.logEntry(this, "updateActionsList()", null );
    	boolean hasEssID = false;
        try 
        {
            getSegmentPoolTable().setUserActionVisible( ID_CREATE_SEGMENT_POOL, isEssIdSelected() );
            switch ( selectedRows )
            {
                case 0:
                    getSegmentPoolTable().setUserActionVisible( ID_MODIFY_SEGMENT_POOL, false );
                    getSegmentPoolTable().setUserActionVisible( ID_DELETE_SEGMENT_POOL, false );
                    getSegmentPoolTable().setUserActionVisible( ID_SEGMENT_POOL_PROPS, false );
                    break;
                case 1:
                    getSegmentPoolTable().setUserActionVisible( ID_MODIFY_SEGMENT_POOL, true );
                    getSegmentPoolTable().setUserActionVisible( ID_DELETE_SEGMENT_POOL, true );
                    getSegmentPoolTable().setUserActionVisible( ID_SEGMENT_POOL_PROPS, true );
                    break;
                default:
                    getSegmentPoolTable().setUserActionVisible( ID_MODIFY_SEGMENT_POOL, false );
                    getSegmentPoolTable().setUserActionVisible( ID_DELETE_SEGMENT_POOL, true );
                    getSegmentPoolTable().setUserActionVisible( ID_SEGMENT_POOL_PROPS, false );
            }
        } 
        catch ( ConsoleException e ) 
        {e.printStackTrace();
        }
    
    }

    public void updateData()
    {
    }

    /**
     * This is the selection listener registered in create(), so every change to the selection
     * re-evaluates the actions.
     */
    public void valueChanged( ExtendedListSelectionEvent e )
    {
        LogUtilities.logEntry(this, "valueChanged()", null );
        try
        {
            updateActionsList( getSegmentPoolTable().getSelectedRowCount() );
        }
        catch ( ConsoleException ce )
        {
            LogUtilities.logError(this, "valueChanged()", ce);
        }
        LogUtilities.logExit( this, "valueChanged()", null );
    }

    /**
     * Returns false when the combo model is empty or nothing is selected. Otherwise only the first
     * selected entry counts, and the result is true when that bean carries a non-null ESS ID. The
     * selected IDs must be EssImagesListBean instances, or the cast fails.
     */
    protected boolean isEssIdSelected() throws ConsoleException
    {
        
        boolean essIdSelected = false;
        if ( 0 != getModel().getEssComboModel().getSize() )
        {
            Comparable selBeans[] = getModel().getEssComboModel().getSelectedIds();
            if ( null != selBeans
                    && selBeans.length > 0 )
            {
                EssImagesListBean selEssIdBean = (EssImagesListBean) selBeans[0];
                essIdSelected = (null != selEssIdBean.getEssId());
            }
        }
        LogUtilities.log( this, "isEssIdSelected", essIdSelected + "" );
        return essIdSelected;
    }

    private void setEssCombo( WComboBox essCombo )
    {
        essComboBox = essCombo;
    }

    /**
     * The refresh component is built on first use from the refresh button and date-time resource
     * keys, then reused.
     */
    private WRefreshComponent getRefresh()
    {
        if (null == refreshComponent)
        {
            refreshComponent = PsUtilities.getRefreshComponent( this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME" );
        }
        return refreshComponent;
    }

    /**
     * Registers the four actions with the page as their command listener, so every action lands in
     * commandPerformed. It reads the field directly, so it must run after the table is assigned.
     */
    private void addUserActions()
    {
        LogUtilities.logEntry( this, "addUserActions()", null );
        segmentPoolTable.addUserAction( getString("LAB_ACTION_CREATE_SEGMENT_POOL"),
                ID_CREATE_SEGMENT_POOL, "WTABLE_ACTION_ITEM", this);
        segmentPoolTable.addUserAction( getString("LAB_ACTION_DELETE_SEGMENT_POOL"),
                ID_DELETE_SEGMENT_POOL, "WTABLE_ACTION_ITEM", this);
        segmentPoolTable.addUserAction( getString("LAB_ACTION_MODIFY_SEGMENT_POOL"),
                ID_MODIFY_SEGMENT_POOL, "WTABLE_ACTION_ITEM", this);
        segmentPoolTable.addUserAction( getString("LAB_ACTION_SEGMENT_POOL_PROPS"),
                ID_SEGMENT_POOL_PROPS, "WTABLE_ACTION_ITEM", this);
    }

    /**
     * Shows the delete confirmation. OK closes the message, starts the long-running delete task
     * and recomputes the actions. The page is marked dirty after OK whether or not the launch
     * failed, and Cancel also marks it dirty before closing.
     */
    private void showDeleteSegPoolWarningMessage( String selectedExtentPools, CommandEvent ce ) throws ConsoleException 
    {
        LogUtilities.logEntry(this, "showDeleteSegPoolWarningMessage()", null );
        ConsoleMessage mess = new ConsoleMessage( CfgMessageConstants.DELETE_SEG_POOL_CONFIRM,
                new String[] {selectedExtentPools} );
        mess.addButton( "OK", "OK_BUTTON", new ICommandListener()
        {
            public void commandPerformed( CommandEvent cEvent )
            {
                try
                {
                    closeMessagePage( cEvent );
                    // The delete task is launched with an empty parameter table.
                    launchLongRunningTask( cEvent.getTriggerContext(), "deleteExtentPoolLongRunningTask",
                            new Hashtable() );                  
                    refresh();
                }
                catch ( ConsoleException e )
                {
                    LogUtilities.log( this, "showDeleteSegPoolWarningMessage", "# THROWS ConsoleException = " + e );
                    showMessagePage( cEvent, e );
                }
                setDirty( cEvent.getTriggerContext() );  
            }
        } );
        mess.addButton( "CANCEL", "CANCEL_BUTTON", new ICommandListener()
        {
            public void commandPerformed( CommandEvent cEvent )
            {
                setDirty( cEvent.getTriggerContext() );
                closeMessagePage( cEvent );
            }
        } );
        showMessagePage( ce, mess );
        LogUtilities.log( this, "showDeleteSegPoolWarningMessage", "delete seg pool message was shown" );
    }
    
    /**
     * Shown first when the selected pools hold volumes. paramMessage is final so the Continue
     * handler can reuse slot 1 for the follow-up confirmation. Continue closes this message and
     * opens the delete confirmation, where a failure is only logged. Cancel closes it without
     * marking the page dirty.
     */
    private void showVolumeDeleteWarningMessage( final String[] paramMessage, CommandEvent ce ) throws ConsoleException
    {
        LogUtilities.logEntry(this, "showVolumeDeleteWarningMessage()", null );
        ConsoleMessage consoleMessage = new ConsoleMessage( CfgMessageConstants.DELETE_SEG_POOL_REMOVE_VOLUMES_WARNING,
                paramMessage );

        consoleMessage.addButton( "CONTINUE", "CONTINUE_BUTTON", new ICommandListener()
        {
            public void commandPerformed( CommandEvent cEvent )
            {
                closeMessagePage( cEvent );
                try 
                {
                    showDeleteSegPoolWarningMessage( paramMessage[1], cEvent);
                } 
                catch ( ConsoleException ex ) 
                {
                    LogUtilities.logError( this, "commandPerformed( CommandEvent cEvent )", ex );
                }
            }
        } );
        consoleMessage.addButton( "CANCEL", "CANCEL_BUTTON", new ICommandListener()
        {
            public void commandPerformed( CommandEvent cEvent )
            {
                closeMessagePage( cEvent );
            }
        } );
        showMessagePage( ce, consoleMessage );
        LogUtilities.log( this, "showVolumeDeleteWarningMessage", "after showing volume delete page" );
    }

    /**
     * Sorts by the nickname column, found by its localized label. For example, if the model
     * reports the nickname at index 2, table column 3 is checked and sorted. If that column's name
     * does not match the label, the table is left unsorted.
     */
    private void sortSegmentPoolTable() throws ConsoleException 
    {
        String nicknameColumnName = getConsoleResource().getString( "LAB_COLUMN_SEG_POOL_NICKNAME" );
        int column = getModel().getSegmentPoolTableModel().findColumn( nicknameColumnName );
        // table column indexes are one ahead of the model's
        String name = segmentPoolTable.getColumnName( column + 1 );
        if ( name.equals( nicknameColumnName ) )
        {
            segmentPoolTable.setSortedColumn( column + 1, true );
        }
    }

    /**
     * This field is protected so a subclass's getEssCombo override can fill the same lazily
     * created combo.
     */
    protected WComboBox essComboBox = null;
    private EssTable segmentPoolTable = null;
    private MainSegPoolsModel segmentPageModel = null;
    private TableHyperlinkCommandListener hyperlinkCommandListener = null;
    private WBoxLayout comboLayout = null;
    private WBoxLayout mainLayout = null;
    private WBoxLayout tableLayout = null;
    private WRefreshComponent refreshComponent = null;

    /**
     * Handles clicks on the pool hyperlinks in the table rows; an instance is passed to the table
     * when it is built.
     */
    private class TableHyperlinkCommandListener implements ICommandListener
    {
        
        public void commandPerformed( CommandEvent cEvent )
        {
            LogUtilities.logEntry( "TableHyperlinkCommandListener", "commandPerformed", "" );
            // The clicked pool's key arrives as a request parameter and is mapped back to an
            // extent pool ID through the table model.
            String segPoolKey = cEvent.getTriggerContext().getRequest().getParameter( "PARAMETER_SEG_POOL_ID" );
            
            LogUtilities.logEntry( "TableHyperlinkCommandListener", "commandPerformed", "key is: " + segPoolKey );
            try
            {
                SegPoolTableModel tableModel = getModel().getSegmentPoolTableModel();
                
                NIExtentPoolID segPoolID = (NIExtentPoolID)tableModel.getIdByKey( segPoolKey ); 
                
                LogUtilities.logEntry( "TableHyperlinkCommandListener", "commandPerformed", "seg pool id is: " + 
                        segPoolID );
                
                // When the key maps to no ID, nothing is opened and the page is only marked dirty.
                if (null != segPoolID)
                {
                    int selectedRow = getModel().getSegmentPoolTableModel().getRowIndexById( segPoolID );
                    Hashtable params = getModel().getParamsForOps( selectedRow );
                    launchTaskInContext( cEvent, "segmentpools.SegPoolOpsAdapter", params );
                }
                else
                {
                    setDirty( cEvent.getTriggerContext() );
                }
            }
            catch ( ConsoleException ce)
            {
                showMessagePage( cEvent, ce );
            }
        }

    }
};
