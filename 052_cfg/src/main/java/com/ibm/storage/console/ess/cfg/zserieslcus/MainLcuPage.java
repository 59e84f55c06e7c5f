/*
 * Builds and drives a console page that shows a storage image selector above a refresh control and
 * a paged table of LCUs, and routes the table's actions to other tasks. create() builds the
 * selector and table through their lazy getters, wires a selection listener and four table
 * actions, and stacks them vertically. refresh() and the selection listener then switch action
 * visibility. Create checks for free addresses before launching a task. Delete may pass through a
 * volumes warning, then a confirmation page, then a long-running task. Modify and Properties
 * launch tasks for the single selected row, and table hyperlinks open the properties or volumes
 * task for the clicked LCU.
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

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
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Hashtable;

/**
 * Main page listing the LCUs of the selected storage image.
 */
public class MainLcuPage
    extends EssPage
{

    /**
     * Command names of the two buttons on the warning and confirmation pages; listeners compare
     * the event's command name against these to tell the buttons apart.
     */
    private static final String CONTINUE_BUTTON_NAME = "continue";
    private static final String CANCEL_BUTTON_NAME = "cancel";
    private static final String ESS_COMBO_BOX = "essImagesList";

    /**
     * Built on first use by getLcuTable() and reused after that, so the same instance keeps the
     * user actions and visibility settings made in create().
     */
    private EssTable lcuTable;

    /**
     * Built on first use by getEssImageList(); stays null until then.
     */
    private WComboBox essImageList;

    public MainLcuPage()
    {
        super();
        LogUtilities.log( this, "MainLcuPage()", "Constructor" );
    }

    public Hashtable getContextForFavorites()
    {
        return null;
    }

    public WComboBox getEssImageList()
        throws ConsoleException
    {
        // The combo box is built once and later calls return the cached instance. The domain
        // manager's application type picks the factory: the DS6000 type uses the Reef factory,
        // which needs the image list model to be an EssUnitsListModelReef or the cast fails, and
        // the DS8000 type uses the generic image list. Any other type leaves the field null.
        if ( null == essImageList )
        {
            if(getModel().getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP))
            {
                essImageList = EssUnitsUtils.createStorageUnitsListReef
                   (ESS_COMBO_BOX, this,(EssUnitsListModelReef)getModel().getEssImageListModel());
            }
            else if(getModel().getEssDomainManager().getAppType().equals(EssDomainManager.DS8000_APP))
            {
            essImageList = EssImagesUtilities.createEssImagesList(ESS_COMBO_BOX, this,getModel().getEssImageListModel());
            }
        }
        return essImageList;
    }

    public EssTable getLcuTable()
        throws ConsoleException
    {
        if ( null == lcuTable )
        {
                // The table shares the model's LCU table model, so selection changes reach the
                // TableSelectionListener registered in configLcuTable(); clicks on hyperlinked
                // cells go to a new HyperlinkCommandListener.
                lcuTable = new EssTable( getModel().getLcuTableModel(), features,
                     new HyperlinkCommandListener(), super.getLocale(), getConsole() );
        }
        return lcuTable;
    }

    /**
     * Casts the inherited model, so the page must have been given a MainLcuModel or a
     * ClassCastException follows on every call.
     */
    public MainLcuModel getModel()
    {
        MainLcuModel lcuMainPageModel =
            (MainLcuModel) m_model;
        return lcuMainPageModel;
    }

    public WContainer create()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "create(TriggerContext)", "" );

        // Runs before the table goes into the layout, because it registers the selection listener
        // and all user actions on the table that the layout then shows.
        configLcuTable();
        // The two keys name the resource strings for the refresh button and its date-time label;
        // the component is also registered with the page.
        WRefreshComponent refreshComponent = PsUtilities.getRefreshComponent( this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME" );
        setRefreshComponent( refreshComponent );

        // The order of the adds gives the on-screen order from top to bottom: selector, refresh
        // control, table, with a gap of 20 between them.
        WBoxLayout layout = new WBoxLayout( "vertical" );
        layout.setGap( 20 );
        layout.add( getEssImageList() );
        layout.add( refreshComponent );
        layout.add( getLcuTable() );

        LogUtilities.logExit( this, "create(TriggerContext)", "" );
        return layout;
    }

    public void refresh()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "refresh(LCU PAGe)", "" );
        // Clears earlier messages, such as the notice that no LCU addresses are free, and then
        // re-evaluates only the Create action. The other actions keep whatever visibility the
        // selection listener or the delete flow last set.
        removeAllMessages();

        getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_CREATE", isEssIdSelected() );

        LogUtilities.logExit( this, "refresh(LCU PAGe)", "" );
    }

    public void showDeleteLCUConfirmMessagePage( CommandEvent cEvent )
        throws ConsoleException
    {
        String[] inserts = new String[1];
        // The count of selected model rows becomes the message insert; for example, three selected
        // LCUs give the insert "3".
        inserts[0] = "" + getModel().getLcuTableModel().getSelectedModelRowCount();
        ConsoleMessage deleteConfirmMessage = new ConsoleMessage( CfgMessageConstants.LCU_DELETE_LCUS_CONFIRM, inserts );

        // Continue leads to ConfirmDeleteCommandListener, which starts the delete task; cancel
        // marks the page dirty and closes the confirmation.
        deleteConfirmMessage.addButton( CONTINUE_BUTTON_NAME, "CONTINUE_BUTTON", new ConfirmDeleteCommandListener() );
        deleteConfirmMessage.addButton( CANCEL_BUTTON_NAME, "CANCEL_BUTTON", new ICommandListener()
        {
            public void commandPerformed( CommandEvent cEvent )
            {
                setDirty( cEvent.getTriggerContext() );
                closeMessagePage( cEvent );
            }
        } );

        deleteConfirmMessage.setMsgType( "MESSAGE.PAGE_REPLACE" );
        showMessagePage( cEvent, deleteConfirmMessage );
    }

    protected boolean isEssIdSelected()
        throws ConsoleException
    {
        boolean essIdSelected = false;
        // Returns true only when the selector has at least one entry, the image list model reports
        // at least one selected id, and the first selected bean has a non-null ESS id. Only the
        // first selected id is checked. An empty selector, a null or empty selection, or a null id
        // all give false.
        if(0!=getEssImageList().getModel().getSize()) {
            Comparable[] selBeans = getModel().getEssImageListModel().getSelectedIds();
            if ( null != selBeans && selBeans.length > 0 )
            {
                EssImagesListBean selEssIdBean = (EssImagesListBean) selBeans[0];
                essIdSelected = ( selEssIdBean.getEssId() != null );
            }
        }
        return essIdSelected;
    }

    private void addUserActions()
        throws ConsoleException
    {
        // Each action uses its resource key both for the label lookup and as its command name, and
        // every action gets a UserActionCommandListener that dispatches on that name. Create
        // starts visible only if an image id is selected; the other three start hidden until the
        // selection listener shows them.
        getLcuTable().addUserAction( getString( "LAB_LCU_ACTION_CREATE" ), "LAB_LCU_ACTION_CREATE", "WTABLE_ACTION_ITEM",
            new UserActionCommandListener() );
        getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_CREATE", isEssIdSelected() );

        getLcuTable().addUserAction( getString( "LAB_LCU_ACTION_DELETE" ), "LAB_LCU_ACTION_DELETE", "WTABLE_ACTION_ITEM",
            new UserActionCommandListener() );
        getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_DELETE", false );

        getLcuTable().addUserAction( getString( "LAB_LCU_ACTION_MODIFY" ), "LAB_LCU_ACTION_MODIFY", "WTABLE_ACTION_ITEM",
            new UserActionCommandListener() );
        getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_MODIFY", false );

        getLcuTable().addUserAction( getString( "LAB_LCU_ACTION_PROPERTIES" ), "LAB_LCU_ACTION_PROPERTIES", "WTABLE_ACTION_ITEM",
            new UserActionCommandListener() );
        getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_PROPERTIES", false );
    }

    private void configLcuTable()
        throws ConsoleException
    {
        // The listener is attached to the table model, so it fires on selection changes recorded
        // there.
        getModel().getLcuTableModel().addListSelectionListener( new TableSelectionListener() );

        // Ten rows per page; selection mode 2 and the sort on column index 1 are passed to
        // EssTable as they stand.
        getLcuTable().setRowsPerPage( 10 );
        getLcuTable().setSelectionMode( 2 );

        getLcuTable().setSortedColumn( 1, true );

        // Runs last, after getLcuTable() above has already constructed the table that receives the
        // actions.
        addUserActions();
    }

    // Feature flags passed to the LCU table
    private final int features = 1967;

    /**
     * Attached to the continue button of the delete confirmation page. The page is closed first
     * for any command, and only continue goes on to launch the delete task with an empty parameter
     * table. Any ConsoleException from launching, hiding actions or refreshing is shown as a
     * message page.
     */
    private class ConfirmDeleteCommandListener
        implements ICommandListener
    {

        public void commandPerformed( CommandEvent cEvent )
        {
            LogUtilities.logEntry( this, "commandPerformed(CommandEvent)", cEvent.getCommandName() );
            closeMessagePage( cEvent );
            if ( 0 == cEvent.getCommandName().compareTo( CONTINUE_BUTTON_NAME ) )
            {
                LogUtilities.log( this, "commandPerformed()", "delete LCU  was chosen" );
                try
                {
                    launchLongRunningTask( cEvent.getTriggerContext(), "deleteLCULongRunningTask", new Hashtable() );
                    // Hides the row-based actions once the task is launched; the refresh() that
                    // follows resets only Create.
                    getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_DELETE", false );
                    getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_MODIFY", false );
                    getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_PROPERTIES", false );

                    refresh();
                    setDirty( cEvent.getTriggerContext() );
                  }
                catch ( ConsoleException cEx )
                {
                    showMessagePage( cEvent, cEx );
                }
            }
            LogUtilities.logExit( this, "commandPerformed(CommandEvent)", "" );
        }
    }

    /**
     * Reads the clicked LCU's key and the column name from request parameters. The LCU id column
     * opens the LCU properties task and the volumes column opens the volumes task, each with
     * parameters the model builds from the key. Other columns do nothing, and a ConsoleException
     * from building or launching is shown as a message page.
     */
    private class HyperlinkCommandListener
        implements ICommandListener
    {
        public HyperlinkCommandListener()
        {
            super();
        }

        public void commandPerformed( CommandEvent cEvent )
        {
            LogUtilities.logEntry( this, "commandPerformed(CommandEvent)", "" );

            String lcuIDKey = cEvent.getTriggerContext().getRequest().getParameter( "LCU_PARAMETER_LCU_ID" );
            String columnName = cEvent.getTriggerContext().getRequest().getParameter( "LCU_PARAMETER_COLUMN_NAME" );
            Hashtable params;
            try
            {
                // The two checks are separate ifs, but a column name matches at most one of them,
                // so at most one task launches.
                if ( columnName.equals( "LAB_LCU_MAIN_COLUMN_NAME_LCU_ID" ) )
                {
                    params = getModel().createParamsForLaunchLcuTask( lcuIDKey );
                    launchTaskInContext( cEvent, "zserieslcu.LcuPropsAdapter", params );
                }

                if ( columnName.equals( "LAB_LCU_MAIN_COLUMN_NAME_VOLUMES" ) )
                {
                    params = getModel().createParamsForLaunchVolumesTask( lcuIDKey );
                    launchTaskInContext( cEvent, "zseriesvolumes.MainVolumesAdapter", params );
                }
            }
            catch ( ConsoleException cEx )
            {
                showMessagePage( cEvent, cEx );
            }

            LogUtilities.logExit( this, "commandPerformed(CommandEvent)", "" );
        }
    }

    private class TableSelectionListener
        implements IExtendedListSelectionListener
    {

        public TableSelectionListener()
        {
            super();
        }

        public void valueChanged( ExtendedListSelectionEvent selEvent )
        {
            LogUtilities.logEntry( this, "valueChanged(ExtendedListSelectionEvent)", "" );
            try
            {
                // Modify needs exactly one selected row, Properties needs exactly one row and mode
                // 1, and Delete needs at least one row; Create follows the image selection. For
                // example, two selected rows leave Modify and Properties hidden and show Delete.
                int selected = getLcuTable().getSelectedRowCount();
                getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_CREATE", isEssIdSelected() );
                getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_MODIFY", 1 == selected );
                getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_PROPERTIES", 1 == selected
                    && getMode() == 1 );
                getLcuTable().setUserActionVisible( "LAB_LCU_ACTION_DELETE", 0 < selected );
            }
            catch ( ConsoleException cEx )
            {
                // The error is shown only when the event context is a TriggerContext; otherwise it
                // is dropped, and only the exit log follows.
                if ( selEvent.getContext() instanceof TriggerContext )
                {
                    showMessagePage( selEvent.getContext(), cEx );
                }
            }
            LogUtilities.logExit( this, "valueChanged(ExtendedListSelectionEvent)", "" );

        }

    }

    private class UserActionCommandListener
        implements ICommandListener
    {

        public UserActionCommandListener()
        {
            super();
        }

        public void commandPerformed( CommandEvent cEvent )
        {
            LogUtilities.logEntry( this, "commandPerformed(CommandEvent)", "" );
            try
            {

                // The command name is trimmed before comparing; each action has its own if block,
                // and a given name matches at most one of them.
                if ( cEvent.getCommandName().trim().equals( "LAB_LCU_ACTION_CREATE" ) )
                {
                    try
                    {
                        NIESSID essId;

                        // Uses the first selected id of the image list model and relies on a
                        // selection existing, which isEssIdSelected() checks before Create is
                        // shown.
                        essId = ( (EssImagesListBean) getModel().getEssImageListModel().getSelectedIds()[0] ).
                            getEssId();
                        // With free addresses, the create task launches with the model's init
                        // params. Otherwise earlier messages are cleared and a notice that no LCU
                        // addresses are available is added to the page.
                        boolean freeAddresses = LcuUtilities.areAddressesAvailable(getModel().getEssDomainManager(), essId);

                        if(freeAddresses) {
                            Hashtable params = getModel().getInitParams();
                            launchTaskInContext(cEvent, "zserieslcu.CreateLcuAdapter", params);
                        }

                        else
                        {
                        	removeAllMessages();
                            addMessage(new ConsoleMessage( CfgMessageConstants.NO_AVAILABLE_LCU_ADDRESSES));
                        }
                    } catch ( ConsoleException conex ) {
                        // Caught here so a failed create is logged and shown without reaching the
                        // outer handler.
                        LogUtilities.logError( this, "commandPerformed", conex );
                    showMessagePage(cEvent, conex);

                    }
                }

                if ( cEvent.getCommandName().trim().equals( "LAB_LCU_ACTION_DELETE" ) )
                {
                    String[] paramMessage = new String[1];
                    boolean volumesLookupFailed = false;
                      try
                      {
                          // The model's volume information for the selected LCUs becomes the
                          // warning insert. A ConsoleException is shown as a message page, while
                          // MultipleConsoleExceptions are added to the page's messages instead.
                          paramMessage[ 0 ] = getModel().getVolumesInfoForLCU();
                      }
                      catch ( ConsoleException e )
                      {
                          volumesLookupFailed = true;
                          showMessagePage(cEvent,e);
                      }
                      catch(MultipleConsoleExceptions cEx) {
                          volumesLookupFailed = true;
                          addMessage(cEx);
                      }

                    // A null insert means no volumes warning is shown and the flow goes straight
                    // to the delete confirmation. When the lookup throws, only the error is shown
                    // and no confirmation follows.
                    if ( null != paramMessage[ 0 ] ) {
                        Object[] inserts = paramMessage;
                        ConsoleMessage volumesWarningMessage = new ConsoleMessage(CfgMessageConstants.LCU_DELETE_VOLUMES_WARNING,
                                                           inserts);

                        // Continue goes to VolumesWarningCommandListener, which then shows the
                        // delete confirmation; cancel only closes the warning.
                        volumesWarningMessage.addButton( CONTINUE_BUTTON_NAME, "CONTINUE_BUTTON", new VolumesWarningCommandListener());
                        volumesWarningMessage.addButton( CANCEL_BUTTON_NAME, "CANCEL_BUTTON", new ICommandListener()
                         {
                         public void commandPerformed( CommandEvent cEvent )
                           {
                             closeMessagePage(cEvent);
                           }
                         } );

                       volumesWarningMessage.setMsgType( "MESSAGE.PAGE_REPLACE" );
                       showMessagePage( cEvent, volumesWarningMessage );
                        LogUtilities.log(this, "volumesWarningMessage", "after showing volume deletepage");
                 }
                    else if ( !volumesLookupFailed )
                    showDeleteLCUConfirmMessagePage(cEvent);
                }

                if ( cEvent.getCommandName().trim().equals( "LAB_LCU_ACTION_MODIFY" ) )
                {
                    // Modify acts only when exactly one model row is selected; that model row
                    // index, not a position in the paged view, is used to build the parameters.
                    if ( getModel().getLcuTableModel().getSelectedModelRowCount() == 1 ) {
                        int selectedRow = getModel().getLcuTableModel().getSelectedModelRows()[0];
                        Hashtable params = getModel().createParamsForLaunchLcuTask( selectedRow );
                        launchTaskInContext( cEvent, "zserieslcu.ModifyLcuAdapter", params );

                    }

                }


                // Opens the same properties task as the LCU id hyperlink, but the parameters are
                // built from the selected row index instead of a key from the request.
                if ( cEvent.getCommandName().trim().equals( "LAB_LCU_ACTION_PROPERTIES" ) )
                {
                    if ( getModel().getLcuTableModel().getSelectedModelRowCount() == 1 ) {
                        int selectedRow = getModel().getLcuTableModel().getSelectedModelRows()[0];
                        Hashtable params = getModel().createParamsForLaunchLcuTask( selectedRow );
                        launchTaskInContext( cEvent, "zserieslcu.LcuPropsAdapter", params );
                    }
                }

            }

            catch ( ConsoleException cEx )
            {
                // Catches failures from the delete confirmation, modify and properties launches;
                // create and the volume lookup handle their own errors above.
                showMessagePage( cEvent, cEx );
            }
            LogUtilities.logExit( this, "commandPerformed(CommandEvent)", "" );

        }
    }

    /**
     * Continue closes the volumes warning and then opens the delete confirmation, so a delete
     * passes through two pages before the task starts. Cancel only closes the warning, and errors
     * from opening the confirmation are shown as a message page.
     */
    private class VolumesWarningCommandListener
        implements ICommandListener
    {

        public void commandPerformed( CommandEvent cEvent )
        {
            LogUtilities.logEntry( this, "commandPerformed(CommandEvent)", "" );

            if ( 0 == cEvent.getCommandName().compareTo( CONTINUE_BUTTON_NAME ) )
            {
                closeMessagePage(cEvent);

                try
                {
                    showDeleteLCUConfirmMessagePage(cEvent);
                }
                catch ( ConsoleException cEx )
                {
                    showMessagePage( cEvent, cEx );
                }
            }

            if ( 0 == cEvent.getCommandName().compareTo( CANCEL_BUTTON_NAME ) )
            {
                closeMessagePage( cEvent );
            }

            LogUtilities.logExit( this, "commandPerformed(CommandEvent)", "" );
        }

    }
}
