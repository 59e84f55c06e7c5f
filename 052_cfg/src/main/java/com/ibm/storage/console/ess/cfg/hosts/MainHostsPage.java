/*
 * Shows host systems in a paged, sortable table under a storage plex combo box and a refresh
 * component, and routes the user's actions on that table. The table, combo and refresh component
 * are built lazily and cached in fields, so create() and the listeners all work on the same
 * instances. Choosing a plex clears the selection and has the model repopulate the table.
 * Selection changes decide which table actions are visible, while table actions and hyperlinks ask
 * the model for parameter tables and launch other tasks. Errors the model collects in its error
 * list are raised through throwErrorMessages and shown as page messages.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHost;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostID;

import java.util.Hashtable;

/**
 * Every accessor goes through getModel, which casts m_model, so the page only works when m_model
 * holds a MainHostsModel.
 */
public class MainHostsPage extends EssPage
{
  /**
   * Stays null until the first getHostSystemsTable call builds it.
   */
  private EssTable hostSystemsTable = null;
  
  private WComboBox storagePlexesCombo;
  private WRefreshComponent refreshComponent;
  private static final String COMBO_FIELD_NAME = "storagePlexComboBox";
  
  /**
   * The confirmation listener compares only against CONTINUE_BUTTON, so any other button command,
   * CANCEL_BUTTON included, is handled as a cancel.
   */
  private static final String CONTINUE_BUTTON = "CONTINUE";
  
  private static final String CANCEL_BUTTON = "CANCEL";

  /**
   * Gets the context for favorites.
   */
  public Hashtable getContextForFavorites()
  {
    LogUtilities.log(this, "getContextForFavorites()", null);
    
    // A new, empty table on every call, so this page adds no context of its own.
    return new Hashtable();
  }

  /**
   * @return EssTable  The Host Systems table
   * @throws ConsoleException
   */
  public EssTable getHostSystemsTable() throws ConsoleException
  {
    LogUtilities.logEntry(this, "getHostSystemsTable()", null);
    // The selection listener is registered in the same block that builds the table, so it is added
    // once; later calls return the cached table without adding duplicate listeners.
    if (hostSystemsTable == null)
    {
      // Add a list selection listener.
      getModel().getTableModel().addListSelectionListener( new TableSelectionListener());

      // combined table feature flags
      int ESS_FEATURE_MASK = 1967;

      // The feature mask is passed through as is, and hyperlink clicks in table cells go to
      // HyperlinkCommandListener.
      hostSystemsTable = new EssTable( getModel().getTableModel(),
          ESS_FEATURE_MASK, new HyperlinkCommandListener(), getLocale(),
          getConsole());

      // Set the number of rows to be displayed.
      hostSystemsTable.setRowsPerPage(10);
      // multiple interval selection
      hostSystemsTable.setSelectionMode(2);
      
      // All four actions share one listener class, and each gets its own instance. Create stays
      // visible, while delete, modify and properties start hidden until TableSelectionListener
      // shows them for a matching selection.
      hostSystemsTable.addUserAction(getString("LAB_ACTION_CREATE"), "LAB_HOSTS_ACTION_CREATE", "WTABLE_ACTION_ITEM", new UserActionCommandListener());
      hostSystemsTable.addUserAction(getString("LAB_ACTION_DELETE"), "LAB_HOSTS_ACTION_DELETE", "WTABLE_ACTION_ITEM", new UserActionCommandListener());
      hostSystemsTable.setUserActionVisible("LAB_HOSTS_ACTION_DELETE", false);
      hostSystemsTable.addUserAction(getString("LAB_ACTION_MODIFY"), "LAB_HOSTS_ACTION_MODIFY", "WTABLE_ACTION_ITEM", new UserActionCommandListener());
      hostSystemsTable.setUserActionVisible("LAB_HOSTS_ACTION_MODIFY", false);
      hostSystemsTable.addUserAction(getString("LAB_OSV_ACTION_PROPERTIES"), "LAB_HOSTS_ACTION_PROPERTIES", "WTABLE_ACTION_ITEM", new UserActionCommandListener());
      hostSystemsTable.setUserActionVisible("LAB_HOSTS_ACTION_PROPERTIES", false);

      // Choose a column to be sorted by default.
      int modelColIdx = hostSystemsTable.getColumn(
          getString("LAB_HOST_TABLE_COLUMN_NICKNAME")).getModelIndex();

      // The nickname column is found by its localized header text, and its model index is
      // converted to the current view index before it is passed to setSortedColumn.
      hostSystemsTable.setSortedColumn(hostSystemsTable
          .convertColumnIndexToView(modelColIdx), true);
    }
   
    LogUtilities.logExit(this, "getHostSystemsTable()", null);
    return hostSystemsTable;
  }

  /**
   * @see com.ibm.storage.console.ess.adaptor.EssPage#getModel()
   */
  public MainHostsModel getModel()
  {
    LogUtilities.log(this, "getModel()", null);
    // Throws ClassCastException if m_model holds any other model type.
    return (MainHostsModel) m_model;
  }
  
  /**
   * Returns the refresh component with the button commandlisteners.
   * @return WRefreshComponent - The refresh component with button command listeners
   */
  public WRefreshComponent getRefreshComponent()
  {
    LogUtilities.logEntry(this, "getRefreshComponent()", null);
    
    if (refreshComponent == null)
    {
      // Built once with this page as owner; create() also registers this same instance with
      // setRefreshComponent.
      refreshComponent = PsUtilities.getRefreshComponent(this, 
      "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
    }
    LogUtilities.logExit(this, "getRefreshComponent()", null);
    return refreshComponent;
  }
  
  /**
   * Gets the storage plexes combo box
   * 
   * @return WComboBox - The storage plexes combo box
   * @throws ConsoleException
   */
  public WComboBox getStoragePlexesCombo() throws ConsoleException
  {
    LogUtilities.logEntry(this, "getStoragePlexesCombo()", null);
    if (storagePlexesCombo == null)
    {
      // The options come from the model's combo model, and the listener added below repopulates
      // the table whenever the user picks a plex.
      storagePlexesCombo = PsUtilities.createComboBox( COMBO_FIELD_NAME,
          getString("LAB_HOST_STORAGE_PLEX_COMBO"), getModel()
              .getStoragePlexesComboModel());
      LogUtilities.log(this, "getStoragePlexesCombo()", "selected domains = " + getModel().getSelectedDomainIDs());
      storagePlexesCombo.addCommandListener(new ComboSelectionCommandListener());
    }
    LogUtilities.logExit(this, "getStoragePlexesCombo()", null);
    return storagePlexesCombo;
  }
  
  /**
   * Messages and the table selection are cleared before repopulating, so neither stale errors nor
   * a selection from the previous plex carry over.
   */
  public class ComboSelectionCommandListener implements ICommandListener
  {
    public void commandPerformed(CommandEvent cEvent)
    {
      LogUtilities.logEntry(this, "commandPerformed()", null);
      try
      {
        removeAllMessages();
        getModel().getTableModel().clearSelection(null);
        // populate the table with the selected storage plexes.
        getModel().populateTable();
        // Problems that populateTable records in the model's error list are raised by
        // throwErrorMessages and caught below as a MultipleConsoleExceptions, then shown as a page
        // message; a null or empty list raises nothing.
        if (getModel().getErrorList()!= null &&
            !getModel().getErrorList().isEmpty())
        {
          LogUtilities.log(this, "commandPerformed()","got errors from populating the table.");
          getModel().throwErrorMessages();
        }
      }
      catch(ConsoleException cex)
      {
        addMessage(cex);
      }
      catch(MultipleConsoleExceptions mex)
      {
        addMessage(mex);
      }
      LogUtilities.logExit(this, "commandPerformed()", null);
    }
  }

  /**
   * Builds the page layout: refresh component, storage plexes combo and host systems table.
   */
  public WContainer create() throws ConsoleException
  {
    LogUtilities.logEntry(this, "create()", null);
    // Children stack top to bottom with a gap of 20, in the order they are added below.
    WBoxLayout mainLayout = new WBoxLayout("vertical");
    mainLayout.setGap(20);
    mainLayout.add(getRefreshComponent());
    // getRefreshComponent returns the cached instance, so the component placed in the layout is
    // the same object the base page is given.
    setRefreshComponent(getRefreshComponent());
    mainLayout.add(getStoragePlexesCombo());
    mainLayout.add(getHostSystemsTable());
    
    // Errors already in the model's list when the page is built are shown at once. A null list is
    // skipped here, as in the combo listener.
    if (getModel().getErrorList() != null && 
        !getModel().getErrorList().isEmpty()
        )
    {
      // probably from the populate in the model
      try
      {
        getModel().throwErrorMessages();
      }
      catch ( MultipleConsoleExceptions mex)
      {
        addMessage(mex);
      }
        
    }
    LogUtilities.logExit(this, "create()", null);
    return mainLayout;
  }

  /**
   * Clears the messages and shows any errors reported by the model.
   */
  public void refresh() throws ConsoleException
  {
    LogUtilities.logEntry(this, "refresh()", null);
    // Old messages are removed first, so the page shows only the errors now in the model's list.
    removeAllMessages();

    if (!getModel().getErrorList().isEmpty())
    {
      try
      {
        getModel().throwErrorMessages();
      }
      catch (MultipleConsoleExceptions mex)
      {
        addMessage(mex);
      }
    }
    LogUtilities.logExit(this, "refresh()", null);
  }

  /**
   * This listener is used by the table to handle the action commands sent by a
   * user.
   * 
   */
  private class UserActionCommandListener implements ICommandListener
  {
    /**
     * Called when an action command was chosen by a user.
     */
    public void commandPerformed(CommandEvent cEvent)
    {
      LogUtilities.logEntry(this, "commandPerformed()", cEvent.getCommandName());
      
     
      // Command names are trimmed and then matched against the keys given to addUserAction. A name
      // that matches none of the four is only logged.
      if (cEvent.getCommandName().trim().equals("LAB_HOSTS_ACTION_CREATE"))
      {
        try
        {
          // launch the create host wizard task
          LogUtilities.log(this, "commandPerformed()","Create host systems action was chosen");
          // If building the parameters or launching the wizard throws, setDirty is skipped and the
          // error is shown as a page message.
          Hashtable params = getModel().createParamsForCreate();
          
          launchTaskInContext(cEvent,"hosts.CreateHostAdapter", params);
          setDirty(cEvent.getTriggerContext());
          
        } catch (ConsoleException cEx)
        {
          addMessage(cEx);
        }
      } 
      else if (cEvent.getCommandName().trim().equals("LAB_HOSTS_ACTION_DELETE"))
      {
        LogUtilities.log(this, "commandPerformed()","delete host systems action was chosen");
        // Launch the warning message page for host deletion
        ICommandListener commandListener = new ICommandListener() // listener for the confirmation buttons
        {

          // Answers the confirmation page: CONTINUE_BUTTON deletes, and any other command closes
          // the page and calls cancelDelete.
          public void commandPerformed(CommandEvent cEvent)
          {
            String command = cEvent.getCommandName();
            try
            {
              // The clicked button is disabled before anything else, so a repeated click cannot
              // start a second deletion.
              if (command.equals(CONTINUE_BUTTON))
              {
                LogUtilities.log(this, "commandPerformed()","delete host systems was confirmed");
                ( (WButton) cEvent.getSource()).setEnabled(false);
                // user confirmed the deletion
                closeMessagePage(cEvent);
                
                // Deletion runs only while the model reports it is not already processing. After
                // it, populate(null) reloads the model so the table reflects what remains.
                if (!getModel().isProcessing() )
                {
                  getModel().deleteSelectedHosts();
                  getModel().populate(null);
                }
              }
              else // user clicks the Cancel button
              {
                closeMessagePage(cEvent);
                LogUtilities.log(this, "commandPerformed()","delete host systems was canceled." );
                getModel().cancelDelete();
              }
            } // end try
            catch (ConsoleException ex)
            {
              addMessage(ex);
            }
            catch ( MultipleConsoleExceptions mex)
            {
              addMessage(mex);
            }
            
          }
        };
        
        // The single insert is the selected hosts' nicknames, which go into the confirmation text.
        // If reading them fails, the error goes to a message page and no confirmation is offered.
        String[] inserts = new String[1];
        try
        {
          inserts[0] = getModel().getSelectedHostsNicknames();
        }
        catch(ConsoleException z)
        {
          // we should not have got that far in the process.
          showMessagePage(cEvent, z);
          return;
          
        }
        // Both buttons share commandListener, which tells them apart by command name.
        ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.HOST_DELETION_CONFIRM,inserts);
        mess.addButton (CONTINUE_BUTTON, "CONTINUE_BUTTON", commandListener);
        mess.addButton (CANCEL_BUTTON, "CANCEL_BUTTON", commandListener);
     
        showMessagePage(cEvent, mess);
        // The page is marked dirty as soon as the confirmation is shown, before the user answers
        // it.
        setDirty(cEvent.getTriggerContext());
        LogUtilities.log(this, "commandPerformed()", "delete host systems confirmation message was launched");
        
      }
      else if (cEvent.getCommandName().trim().equals("LAB_HOSTS_ACTION_MODIFY") )
      {
        try
        {
          // Modify runs only when exactly one model row is selected; with zero or several rows the
          // command does nothing. This matches the rule TableSelectionListener uses for the
          // action's visibility.
          if (getModel().getTableModel().getSelectedModelRowCount() == 1)
          {
            try
            {
              LogUtilities.log(this, "commandPerformed()","Modify Host action selected! Launch the modify host wizard....");
              // launch the modify host wizard task
              Hashtable params = getModel().createParamsForModify();
              
              launchTaskInContext(cEvent,"hosts.ModifyHostAdapter", params);
             
            }
            catch (ConsoleException cEx)
            {
              // A failure while launching goes to a message page, and setDirty below still runs.
              // Only a failure while reading the selected row count reaches the outer catch.
              showMessagePage(cEvent, cEx);
            }
            setDirty(cEvent.getTriggerContext());
          }
        }
        catch(ConsoleException e)
        {
          addMessage(e);
        }
      }
      else if (cEvent.getCommandName().trim().equals("LAB_HOSTS_ACTION_PROPERTIES") )
      {
        try
        {
          // This has the same single-row rule as modify, but passes null where the hyperlink path
          // passes an explicit host id key. Unlike modify, setDirty runs only after a successful
          // launch.
          if (getModel().getTableModel().getSelectedModelRowCount() == 1)
          {
            
            try
            {
              LogUtilities.log(this, "commandPerformed()","Host Properties action selected! Launch the host properties task....");
              // launch the host properties task
              Hashtable params = getModel().createParamsForProperties(null);
              launchTaskInContext(cEvent,"hosts.HostPropsAdapter", params);
              setDirty(cEvent.getTriggerContext());
             
            }
            catch (ConsoleException cEx)
            {
              showMessagePage(cEvent, cEx);
            }
            
          }
        }
        catch(ConsoleException e)
        {
          addMessage(e);
        }
      }
      LogUtilities.logExit(this, "commandPerformed()", cEvent.getCommandName());
    }

  }
  
  /**
   * Keeps the actions in step with the selection: modify and properties show for exactly one row,
   * and delete for one or more rows. Delete and modify are hidden again when any selected host has
   * an ESCON or FICON host type.
   */
  public class TableSelectionListener implements IExtendedListSelectionListener
  {
    /**
     * Determines what action buttons should be enabled and/or disabled depending
     * on the current selection.
     */
    public void valueChanged(ExtendedListSelectionEvent selEvent)
    {
      LogUtilities.logEntry(this, "valueChanged()", null);
      try
      {
        // Example: with two rows selected, modify and properties are hidden. Delete is shown
        // unless one of the two hosts resolves to an ESCON or FICON type, in which case it is
        // hidden again.
        int selected = getHostSystemsTable().getSelectedRowCount();

        if (selected != 1)
        {
          getHostSystemsTable().setUserActionVisible("LAB_HOSTS_ACTION_MODIFY",
              false);
          getHostSystemsTable().setUserActionVisible("LAB_HOSTS_ACTION_PROPERTIES",
              false);
        }
        else
        {
          getHostSystemsTable().setUserActionVisible("LAB_HOSTS_ACTION_MODIFY",
             true);
          getHostSystemsTable().setUserActionVisible("LAB_HOSTS_ACTION_PROPERTIES",
              true);     
        }
        
        if (selected != 0)
        {
          getHostSystemsTable().setUserActionVisible("LAB_HOSTS_ACTION_DELETE",
              true);
          // selected hosts
          Comparable[] selectedHosts = getModel().getTableModel().returnSelectedIDs();
          // Each selected ID is cast to NIEnterpriseHostID and looked up through the table model's
          // advisor. A lookup that returns null leaves the visibility unchanged.
          NIEnterpriseHostID[] selHostIds = new NIEnterpriseHostID[selectedHosts.length];
          for (int idx = 0; idx<selectedHosts.length; idx++)
          {
            selHostIds[idx] = (NIEnterpriseHostID) selectedHosts[idx];
            NIEnterpriseHost host = HostUtilities.getHost( selHostIds[idx], 
                getModel().getTableModel().getEntepriseAdvisor());
            // we disable the delete and modify functions if we have a zOS host in the selection.
            if (host != null)
            {
              HostTypeBean htb = new HostTypeBean(host.getHostType());
              if (htb.isESCONHostType()||htb.isFICONHostType())
              {
                // at least one zOS host type was selected.
                getHostSystemsTable().setUserActionVisible("LAB_HOSTS_ACTION_DELETE",
                    false);
                getHostSystemsTable().setUserActionVisible("LAB_HOSTS_ACTION_MODIFY",
                    false);
                htb = null;
                // The loop stops at the first ESCON or FICON host, since one such host is enough
                // to hide both actions. Properties keeps the visibility set above.
                break;
              }
            }
          }
        }
        else
        {
          getHostSystemsTable().setUserActionVisible("LAB_HOSTS_ACTION_DELETE",
              false);
        } 
      } catch (ConsoleException e)
      {
        addMessage(e);
      }
      LogUtilities.logExit(this, "valueChanged()", null);
    }
  }
  
  
  /**
   * Handles clicks on table cell hyperlinks. Request parameters name the clicked column and the
   * host ID key, and only the nickname and storage images columns act on them.
   */
  private class HyperlinkCommandListener implements ICommandListener
  {
    public void commandPerformed(CommandEvent cEvent)
    {
      LogUtilities.logEntry(this, "commandPerformed()",cEvent.getCommandName());
    
      String columnName = cEvent.getTriggerContext().getRequest().getParameter(
          "PARAMETER_COLUMN_NAME");

      String hostIdKey = cEvent.getTriggerContext().getRequest()
          .getParameter("PARAMETER_HOST_ID");
      
      // A nickname link opens the properties task for the host named in the link, whatever rows
      // are selected in the table.
      if (columnName.compareTo("LAB_HOST_TABLE_COLUMN_NICKNAME") == 0)
      {
        LogUtilities.log(this, "commandPerformed()", "Host nickname hyperlink accessed! hostIdKey=" + hostIdKey);
        
        try
        {
          Hashtable params = getModel().createParamsForProperties(hostIdKey);
          LogUtilities.log(this, "commandPerformed()","Host Properties hyperlink accessed! Launch the host properties task....");
          launchTaskInContext(cEvent,"hosts.HostPropsAdapter", params);
        }
        catch(ConsoleException cException)
        {
          addMessage(cException);
        }
      }
      else if (columnName.compareTo("LAB_HOST_TABLE_COLUMN_STORAGE_IMGS") == 0)
      {
         // The target task depends on the domain manager's app type. An exact match with this
         // literal opens the storage units task, and any other value opens the storage images
         // task; both build their parameters from the same host ID key.
         if (getModel().getEssDomainManager().getAppType().
            compareTo("DS6000") == 0)
         {
           LogUtilities.log(this, "commandPerformed()", "Storage Units hyperlink accessed in 1750...");
           try
           {
             Hashtable params = getModel().createParamsForStorageUnits(hostIdKey);
             launchTaskInContext(cEvent,"essunits.MainEssUnitsAdapter", params);
           }
           catch(ConsoleException cException)
           {
             addMessage(cException);
           }
         }
         else // 2107
         {
           LogUtilities.log(this, "commandPerformed()", "Storage Images hyperlink accessed in 2107! Launch the storage image task....");
           try
           {
             Hashtable params = getModel().createParamsForEssImages(hostIdKey);
             launchTaskInContext(cEvent,"storageimages.MainStorageImagesAdapter", params);
           }
           catch(ConsoleException cException)
           {
             addMessage(cException);
           }
         }
      }
      LogUtilities.logExit(this, "commandPerformed()",cEvent.getCommandName());
    }
  
  }
}
