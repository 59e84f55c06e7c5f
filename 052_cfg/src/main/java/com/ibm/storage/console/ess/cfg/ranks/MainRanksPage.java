/*
 * Builds a page that shows a storage image selector, a refresh control and a paged table of ranks,
 * and dispatches the table's actions to other tasks or to long-running jobs. create() lays out the
 * three widgets, which their getters build lazily and cache in fields until releaseResources
 * clears them. Selection changes, browser refreshes and automatic refreshes each call
 * setRankTableActions to decide which actions show, from selection counts and permission checks on
 * the model. Delete and remove-from-pool pass through chains of confirmation dialogs, where three
 * shared flags keep a paired OK or CONTINUE button and its CANCEL button from both acting.
 */
package com.ibm.storage.console.ess.cfg.ranks;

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
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableUtilities;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is reponsible for generating the HTML code for the
 * elements present in the Main Ranks Page.
 */
public class MainRanksPage extends EssPage
{
  /**
   * Returns null, so this page supplies no context for favorites.
   */
  public Hashtable getContextForFavorites() {
	  return null;
  }

  /**
   * The CANCEL handlers set this flag only while they close their message page. The OK and
   * CONTINUE handlers read it through isI_CANCELing and do nothing while it is true.
   */
  public void setI_CANCELing( boolean isCanceling )
  {
  	LogUtilities.logEntry(this, "setCANCELing( boolean isCanceling )", 
  			fp( "isCanceling", new Boolean(isCanceling) ));
  	i_CANCELing =  isCanceling;
  }
  
  /**
   * Read by the OK and CONTINUE handlers before they act.
   */
  public boolean isI_CANCELing()
  {
  	String method_name = "isI_CANCELing()";
  	LogUtilities.logExit( this, method_name, "i_CANCELing=" + i_CANCELing );
  	return i_CANCELing;
  }
  
  /**
   * Held true by the CONTINUE handler of the volume warning while it works, so that the paired
   * CANCEL handler skips its own work.
   */
  public void setI_CONTINUEing( boolean isContinueing )
  {
  	LogUtilities.logEntry(this, "setCANCELing( boolean isContinueing )",
  			fp( "isContinueing", new Boolean(isContinueing) ));
  	i_CONTINUEing = isContinueing;
  }
  
  /**
   * Checked by the CANCEL handler of the volume warning before it closes the page.
   */
  public boolean isI_CONTINUEing()
  {
  	String method_name = "isI_CONTINUEing()";
  	LogUtilities.logExit( this, method_name, "i_CONTINUEing=" + i_CONTINUEing );
  	return i_CONTINUEing;
  }
  
  /**
   * Held true by the OK handlers of the delete and remove-from-pool confirmations while they
   * launch their task. The matching CANCEL handlers check it through isI_OKing.
   */
  public void setI_OKing( boolean isOking )
  {
  	String method_name = "setI_OKing( boolean isOking )";
  	LogUtilities.logEntry( this, method_name, fp( "isOking", new Boolean(isOking)) );
  	i_OKing = isOking;
  }
  
  public boolean isI_OKing()
  {
  	String method_name = "isI_OKing()";
  	LogUtilities.logExit( this, method_name, "i_OKing=" + i_OKing );
  	return i_OKing;
  }
   
  /**
   * Creates one ActionCommandListener on first use and reuses it for every action that
   * addRankTableActions registers, so all table actions are handled by one command-name dispatch.
   */
  public ICommandListener getI_actionCommandListener()
  {
    String method_name = "getI_actionCommandListener(  )";
    LogUtilities.logEntry(this, method_name, null);
    if (null == i_actionCommandListener)
    {
      i_actionCommandListener = new ActionCommandListener();
    }
    LogUtilities.logExit(this, method_name, null);
    return i_actionCommandListener;
  }
  
  /**
   * Get the associated WComboBox ( list )
   * for essImageId
   */
  public WComboBox getI_essImageList() throws ConsoleException
  {
    String method_name = "getI_essImageList()";
    LogUtilities.logEntry(this, method_name, null);
    // Built once. Later calls return the cached widget until releaseResources sets the field back
    // to null.
    if (null == i_essImageList)
    {
    	// The kind of list depends on the application type. DS6000 builds a storage-units list
    	// from the storage-units model, and DS8000 builds an image list from the image list model.
    	// For any other type the field stays null, and the next call tries again.
    	if(getModel().getEssDomainManager().getAppType().equals (EssDomainManager.DS6000_APP))
    	{
    		// need to use Reef here
    		i_essImageList = EssUnitsUtils.createStorageUnitsListReef(
  				  "essImagesList", this,
  				  getModel().getI_storageUnitsListModel());
    	} else if(getModel().getEssDomainManager().getAppType().equals (EssDomainManager.DS8000_APP))
    	{
    		i_essImageList = EssImagesUtilities.createEssImagesList(
  											 "essImagesList", this, getModel().getI_essImageListModel());
    	}
    }
    LogUtilities.logExit(this, method_name, 
                        unExpectNULLReturn("i_essImageList", i_essImageList));
    return i_essImageList;
  }
  
  /**
   * Register the new command listener
   */
  public HyperlinkCommandListener getI_hyperlinkCommandListener()
  {
    String method_name = "getI_hyperlinkCommandListener()";
    LogUtilities.logEntry(this, method_name, null);
    // Created on first use and shared by the table's hyperlinks, which getI_ranksTable hands to
    // the EssTable constructor.
    if (null == i_hyperlinkCommandListener)
    {
      i_hyperlinkCommandListener = new HyperlinkCommandListener();
    }
    LogUtilities.logExit(this, method_name, null); 
    return i_hyperlinkCommandListener;
  }

  public EssTable getI_ranksTable() throws ConsoleException
  {
	  String method_name = "getI_ranksTable()";
	  LogUtilities.logEntry(this, method_name, null);
	  // Built only once, so the actions, sort and selection listener are attached a single time
	  // per cached table.
	  if (null == i_ranksTable) {
		  int tbFeatures = 1967;
		  i_ranksTable = new EssTable(getModel().getI_rankTableModel(), tbFeatures, getI_hyperlinkCommandListener(),
				  getLocale(),getConsole());
		  // The table shows ten rows per page.
		  i_ranksTable.setRowsPerPage(10);
		  i_ranksTable.setSelectionMode(2);
		  // addRankTableActions must run before setRankTableActions, because the latter toggles
		  // visibility by the command names that the former registers.
		  sortRanksTable(i_ranksTable);
		  addRankTableActions(i_ranksTable);
		  setRankTableActions(i_ranksTable);
		  // hidden helper columns
		  i_ranksTable.getColumn(getString("LAB_COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL_NUMBER")).setVisible(false);
		  // These columns carry data that the model reads but the user does not see.
		  i_ranksTable.getColumn(getString("LAB_COLUMN_RANK_HIDDEN_DATA_STATE")).setVisible(false);
		  i_ranksTable.getColumn(getString("LAB_COLUMN_RANK_HIDDEN_CONFIGURATION_STATE")).setVisible(false);
		  // Each selection change recomputes the visible actions. A ConsoleException is shown as a
		  // message page only when the event context is a TriggerContext; otherwise it is dropped.
		  i_ranksTable.getModel().addListSelectionListener(new IExtendedListSelectionListener() {
			  public void valueChanged(ExtendedListSelectionEvent ev) {
				  try {
					  setRankTableActions(i_ranksTable);
				  } catch (ConsoleException e) {
					  if (ev.getContext() instanceof TriggerContext) {
						  showMessagePage(ev.getContext(), e);
					  }
				  }
			  }
		  });

	  }
	  LogUtilities.logExit(this, method_name, unExpectNULLReturn("i_ranksTable", i_ranksTable));
	  return i_ranksTable;
  }

    /**
     * Casts the inherited m_model to MainRanksModel, so the page needs a model of that type. A
     * null model is only logged and is returned as null.
     */
    public MainRanksModel getModel() {
     String method_name = "getModel()";
     LogUtilities.logEntry(this, method_name, null);
     LogUtilities.log(this, method_name, unExpectNULLValue("m_model", m_model));
  	 return (MainRanksModel) m_model;
  }
  
  /**
   * Refresh by GUI events
   */
  public void browserRefresh(TriggerContext tc) {
      // Runs the base refresh and swapByEvents first, then clears old messages, sorts again and
      // recomputes actions. A ConsoleException is logged, not shown to the user.
      String method_name = "browserRefresh(TriggerContext tc)";
      LogUtilities.logEntry(this, method_name, unExpectNULLValue("tc", tc));
      super.browserRefresh(tc);
      swapByEvents(tc);
      try
      {
        // Remove previous added messages
        removeAllMessages();
        // re-sort the table and update the available actions
        sortRanksTable(getI_ranksTable());
        setRankTableActions(getI_ranksTable());
      }
      catch (ConsoleException ex)
      {
        LogUtilities.logError(this, method_name, ex);
      }
      LogUtilities.logExit(this, method_name, null);
  }
  
  /**
   * Stacks the image list, the refresh component and the ranks table vertically, 20 apart.
   */
  public WContainer create() throws ConsoleException 
  {
    LogUtilities.logEntry(this, "create()", null);
    // the main container is a box layout
    WBoxLayout layout = new WBoxLayout("vertical");
    layout.setGap(20);
    
    layout.add(getI_essImageList());
    WRefreshComponent rc = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
    layout.add(rc);
	// The same refresh component that goes into the layout is also handed to setRefreshComponent.
	setRefreshComponent (rc);
    layout.add(getI_ranksTable());
    
    // add main container layout to main page
    this.add(layout);
   
    LogUtilities.logExit(this, "create()", null);
    return layout;
  }
  
  /**
   * After data is re-posted to the page, restore the default comparators
   * and sort the ranks table again.
   */
  public void postRefreshByEvents() throws ConsoleException, MultipleConsoleExceptions {
	  // Works as a pair with preRefreshByEvents. sortRanksTable runs after setDefaultComparators,
	  // so the rank-number column ends with its R-prefix comparator and is sorted by it.
	  EssTableUtilities.setDefaultComparators(getI_ranksTable());
	  sortRanksTable(getI_ranksTable());
  }
  /**
   * Prior to re-posting data to the page remove the comparators on the table
   * and clear its sorted columns.
   */
  public void preRefreshByEvents() throws ConsoleException, MultipleConsoleExceptions {
	  // Called before data is re-posted: it removes the comparators and clears the sort state,
	  // which postRefreshByEvents then restores.
	  EssTableUtilities.setComparatorsToNull(getI_ranksTable());
	  getI_ranksTable().clearSortedColumns();
  }
  
  /**
   * Automatic refresh
   */
  public void refresh() throws ConsoleException
  {
    // Does the same work as the try block of browserRefresh, but a ConsoleException reaches the
    // caller instead of being logged.
    LogUtilities.logEntry(this, "refresh()", null);
    removeAllMessages();
    sortRanksTable(getI_ranksTable());
	setRankTableActions(getI_ranksTable());
    LogUtilities.logExit(this, "refresh()", null);
  }
  
  public void releaseResources()
  {
    LogUtilities.logEntry(this, "releaseResources(  )", null);
    // Drops the cached widgets and listeners, so the next getter call builds new ones. It also
    // clears the inherited application name and user fields.
    i_essImageList = null;
    i_ranksTable = null;
    i_actionCommandListener = null;
    i_hyperlinkCommandListener = null;

    m_applicationName = null;
    m_userId = null;
    m_userName = null;
    LogUtilities.logExit(this, "releaseResources(  )", null);
  }
  
  /**
   * Method for sorting the rank number column, which has R-prefixed strings, such as R1, R2,...
   * WITHout this comparator, numbers will be sorted in "ASCII string" order.
   */
  public void sortRanksTable( EssTable table )
  {
    // Example: as plain strings "R10" sorts before "R2". With the "R" prefix stripped, the numbers
    // compare as 2 before 10.
    LogUtilities.logEntry(this, "sortRanksTable(EssTable table)", null);
    table.setNumberFromStringComparator(getString("LAB_COLUMN_RANK_RANK_NUMBER"), "R", null);
    // The column is found by its localized label in the model, which must be a RankTableModel. The
    // index is then converted to a view position, because hidden columns can make model and view
    // positions differ.
    int colNum = ((RankTableModel)table.getModel()).getColumnIndex(getString("LAB_COLUMN_RANK_RANK_NUMBER"));
	table.setSortedColumn(table.convertColumnIndexToView(colNum), true);
    LogUtilities.logExit(this, "sortRanksTable(EssTable table)", null);
  }
  

  /**
   * Class that handles the hyperlink commands
   */
  private class HyperlinkCommandListener implements ICommandListener
  {
    public void commandPerformed(CommandEvent cEvent )
    {
      // Without the rank key parameter in the request, the click does nothing.
      String rankIDKey = cEvent.getTriggerContext().getRequest().getParameter("PARAMETER_RANK_ID");
      LogUtilities.log(this, "getRanksTable()    rankIDKey = ", rankIDKey);
      Comparable rankID = null;
      if (null != rankIDKey)
      {
        // The rank key is resolved to its ID and sent as a one-element Vector together with the
        // current ESS ID. If the lookup fails, an error page is shown and no task is launched.
        Hashtable params = new Hashtable();
        try
        {
          params.put("CURRENT_SELECTIONS_USR.ESSID", getModel().getI_rankTableModel().getCurrentEssID());
          rankID = getModel().getI_rankTableModel().getIdByKey(rankIDKey);
        } catch (ConsoleException e)
        {
          showMessagePage(cEvent, e);
          return;
        }
        Vector vectorRanksIDs = new Vector();
        vectorRanksIDs.add(rankID);
        LogUtilities.log(this, "getRanksTable()    rankID ", String.valueOf(rankID));
        params.put("CURRENT_SELECTIONS_USR.RANKID", vectorRanksIDs);
        try
        {
          launchTaskInContext(cEvent, "ranks.RankStatusAdapter", params);
        } catch (ConsoleException e)
        {
          showMessagePage(cEvent, e);
        }
      }
    }    
  }
  
  private class ActionCommandListener implements ICommandListener
  {
    public void commandPerformed(CommandEvent cEvent) {
      // Matches the command names that addRankTableActions registers. Any other name only logs
      // entry and exit.
      String cmdName = cEvent.getCommandName();
      LogUtilities.logEntry(this, "commandPerformed()", null);
      if (cmdName.equals("Create"))
      {
        try
        {
          Hashtable params = new Hashtable();
          params.put("CURRENT_SELECTIONS_USR.ESSID", getModel().getI_rankTableModel().getCurrentEssID());
          launchTaskInContext(cEvent, "ranks.CreateRankAdapter", params);
        } catch (ConsoleException cEx)
        {
          showMessagePage(cEvent, cEx);
        }
      } // Create
      else if (cmdName.equals("Delete"))
      {
        
        LogUtilities.log(this, "commandPerformed()/Delete 1", null);
        String[] paramMessage = new String[2];
        ConsoleMessage consoleMessage = null;
        Hashtable niVolumeIDOfRanks;
        long countOfVolumes = 0L;
        try
        {
          // A null result is taken to mean that no selected rank has volumes, so the delete
          // confirmation follows at once with an empty parameter table. Otherwise a volume warning
          // comes first, and its CONTINUE button opens the same confirmation with the volume ID
          // table as parameters.
          niVolumeIDOfRanks = getModel().getVolumeIDsOfSelectedRanks();
          if (null == niVolumeIDOfRanks) {
          	LogUtilities.log(this, "commandPerformed()/Delete 2/Delete ranks that have no volumes", null);
          	deleteWithConfirmation(cEvent, new Hashtable());
          } else { //at least one rank has volumes
            // The warning gets the volume count as a decimal string (for example 3 becomes "3")
            // and the selected rank numbers.
            countOfVolumes = getModel().getCountVolumesForSelectedRanks(niVolumeIDOfRanks);
            paramMessage[0] = countOfVolumes + "";
            paramMessage[1] = getModel().getI_rankTableModel().getSelectedRankNumbersForDelete();
            consoleMessage = new ConsoleMessage(CfgMessageConstants.DELETE_RANKS_REMOVE_VOLUMES_WARNING, paramMessage);
            consoleMessage.addButton("CONTINUE", "CONTINUE_BUTTON", new ICommandListener() {
              public void commandPerformed(CommandEvent cEvent) {
	        	LogUtilities.logEntry(this,"commandPerformed", "(CommandEvent cEvent)");
	        	// Ignored while a CANCEL is in progress. CONTINUEing stays true during the work so
	        	// that the paired CANCEL does nothing.
	        	if (!isI_CANCELing()) {
		          setI_CONTINUEing(true);
		          closeMessagePage(cEvent);
		          LogUtilities.log(this, "commandPerformed()/Delete 3/Delete ranks that have volumes", null);
		          try {
			        deleteWithConfirmation(cEvent, niVolumeIDOfRanks);
		          }
                  catch (ConsoleException ex)
                  {
                    LogUtilities.logError(this, "commandPerformed (...) ", ex);
                    showMessagePage(cEvent, ex);
                  }		          
		          // Reset even when the deletion failed, because the catch block only logs and
		          // shows the error.
		          setI_CONTINUEing(false);
	        	}
              }
            }); //end of addButton of CONTINUE 
          consoleMessage.addButton("CANCEL", "CANCEL_BUTTON", new ICommandListener()
            {
              public void commandPerformed(CommandEvent cEvent)
              {
                LogUtilities.logEntry(this, "commandPerformed", "(CommandEvent cEvent)");
	        	// Skipped while CONTINUE is running, so a late CANCEL cannot close the page under
	        	// it.
	        	if (!isI_CONTINUEing())
                {
	        		setI_CANCELing(true);
                    closeMessagePage(cEvent);
                    setI_CANCELing(false);
                }
              }
            });
          showMessagePage(cEvent, consoleMessage);
          }
        } catch (ConsoleException cEx)
        {
        	showMessagePage(cEvent, cEx);
        } catch (MultipleConsoleExceptions cEx) {
        	// Several errors are shown inline on the page after the old messages are cleared, not
        	// as a message page.
        	removeAllMessages();
            addMessage(cEx);
        }
      } // Delete
      else if (cmdName.equals("Modify"))
      {
        try
        {
          // Modify, StateStatus and Operations pass false to getParamsForLaunchTaskInContext,
          // while AddToSegmentPool passes true.
          launchTaskInContext(cEvent, "ranks.ModifyRankAdapter", getModel().getParamsForLaunchTaskInContext(false));
        } catch (ConsoleException cEx)
        {
          showMessagePage(cEvent, cEx);
        }
      } // Modify
      else if (cmdName.equals("StateStatus"))
      {
        try
        {
          launchTaskInContext(cEvent, "ranks.RankStatusAdapter", getModel().getParamsForLaunchTaskInContext(false));
        } catch (ConsoleException cEx)
        {
          showMessagePage(cEvent, cEx);
        }
      } // StateStatus
      else if (cmdName.equals("Operations"))
      {
        try
        {
          launchTaskInContext(cEvent, "ranks.RankOperationsAdapter", getModel().getParamsForLaunchTaskInContext(false));
        } catch (ConsoleException cEx)
        {
          showMessagePage(cEvent, cEx);
        }
      } // Operations
      else if (cmdName.equals("AddToSegmentPool"))
      {
        try
        {
          launchTaskInContext(cEvent, "ranks.AddRankToSegmentPoolAdapter", getModel()
										.getParamsForLaunchTaskInContext(true));
        } catch (ConsoleException cEx)
        {
          showMessagePage(cEvent, cEx);
        }
      } // AddToSegmentPool
      else if (cmdName.equals("RemoveFromSegmentPool"))
      {
        // Warning/Confirmation to remove selected ranks from segmentpools
        ConsoleMessage consoleMessage = new ConsoleMessage(CfgMessageConstants.DELETE_RANKS_FROM_SEGMENT_POOL_CONFIRM);
        // Only OK does the removal, as the long-running task "removeSelectedRanksFromSegmentPool"
        // with an empty parameter table. It acts only when no CANCEL is in progress.
        consoleMessage.addButton("OK", "OK_BUTTON", new ICommandListener() {
          public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed()", null);
			if (!isI_CANCELing()) {
			  setI_OKing(true);
			  closeMessagePage(cEvent);
			  try {
				String longRunningTaskRemoveSelectedRanks = "removeSelectedRanksFromSegmentPool";
				LogUtilities.log(this, "commandPerformed()/removeSelectedRanksFromSegmentPool 1/Inainte de launchLongRunningTask ", 
									    longRunningTaskRemoveSelectedRanks );
			    Hashtable params = new Hashtable();				  
				launchLongRunningTask(cEvent.getTriggerContext(), longRunningTaskRemoveSelectedRanks, params);
				LogUtilities.log(this, "commandPerformed()/removeSelectedRanksFromSegmentPool 2/Dupa launchLongRunningTask ",  
											    longRunningTaskRemoveSelectedRanks);				    
			  } catch (ConsoleException cEx) {
				showMessagePage(cEvent, cEx);
			  }
			  // Cleared whether or not the launch threw, so the paired CANCEL works again
			  // afterwards.
			  setI_OKing(false);
			}
			LogUtilities.logExit(this, "commandPerformed()", null);
          }
        });
        consoleMessage.addButton("CANCEL", "CANCEL_BUTTON", new ICommandListener() {
          public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed()", null);
			// Does nothing while the OK handler is running.
			if (!isI_OKing()) {
			  setI_CANCELing(true);
			  closeMessagePage(cEvent);
			  setI_CANCELing(false);
			}
			LogUtilities.logExit(this, "commandPerformed()", null);
          }
        });
        showMessagePage(cEvent, consoleMessage);
      } //RemoveFromSegmentPool
      LogUtilities.logExit(this, "commandPerformed()", null);
    } //end of commandPerformed
    
    /**prepare and show the confirmation message for deleting the selected ranks
     * @param cEvent
     * @param deleteParams
     * @throws ConsoleException
     */
    public void deleteWithConfirmation(CommandEvent cEvent, final Hashtable deleteParams) throws ConsoleException {
    	// Shows the confirmation with the selected rank numbers. On OK, when every row is
    	// selected, the last-rank warning is shown instead, and deletion happens only from its
    	// CONTINUE button. Otherwise "deleteSelectedRanks" is launched with deleteParams, either
    	// empty or the volume ID table.
    	LogUtilities.logEntry(this, "deleteWithConfirmation(...)", String.valueOf(deleteParams));
        ConsoleMessage consoleMessage = null;  
    	String ranksForDelete = getModel().getI_rankTableModel().getSelectedRankNumbersForDelete();
        consoleMessage =
       	                new ConsoleMessage(CfgMessageConstants.DELETE_RANKS_CONFIRM, new String[] { ranksForDelete });
        consoleMessage.addButton("OK", "OK_BUTTON", new ICommandListener() {
          public void commandPerformed(CommandEvent cEvent) {
	        LogUtilities.logEntry(this, "commandPerformed", "(CommandEvent cEvent)");
	        if (!isI_CANCELing()) {
	          setI_OKing(true);
	          closeMessagePage(cEvent);
	          try {
	            // warns user before deleting the very last rank
		        String longRunningTaskDeleteSelectedRanks = "deleteSelectedRanks";
		        // Example: 4 of 4 rows selected gives true and the warning; 3 of 4 gives false and
		        // an immediate launch.
		        boolean isLastRankSelected = isLastRankSelected();
		        if ( isLastRankSelected ) {
		        	deleteLastRankWarning( cEvent, isLastRankSelected );
		        }
		        else
		        {
		           launchLongRunningTask(cEvent.getTriggerContext(), longRunningTaskDeleteSelectedRanks, deleteParams);
		        }
	          } catch (ConsoleException cEx) {
	            LogUtilities.logError(this, "commandPerformed( CommandEvent cEvent )", cEx);
	            showMessagePage(cEvent, cEx);
	          }
            // Reset after both paths and after errors, which lets the CANCEL button act again.
            setI_OKing(false);
	        }
	        LogUtilities.logExit(this, "commandPerformed", "(CommandEvent cEvent)");
          }
        });
        consoleMessage.addButton("CANCEL", "CANCEL_BUTTON", new ICommandListener() {
          public void commandPerformed(CommandEvent cEvent) {
	        LogUtilities.logEntry(this, "commandPerformed", "(CommandEvent cEvent)");
	        // Skipped while the OK handler is running.
	        if (!isI_OKing()) {
	          setI_CANCELing(true);
	          closeMessagePage(cEvent);
	          setI_CANCELing(false);
		    }
	      }
	    });
	    showMessagePage(cEvent, consoleMessage);
	  }  
    
      /**
       * Displays a warning message if the last rank is being deleted
       * @param cEvent
       * @param lastRankSelected
       */
      private void deleteLastRankWarning( final CommandEvent cEvent, final boolean lastRankSelected )
      {
         // Its buttons do not check the shared flags. On CONTINUE the task receives a new table
         // whose only entry is DELETE_LAST_RANK, set from lastRankSelected, which is true at the
         // one call site.
         LogUtilities.logEntry( this, "deleteLastRankWarning()", "" );
         ConsoleMessage mess = new ConsoleMessage( CfgMessageConstants.DELETE_LAST_RANK_WARNING_MESSAGE );
         mess.addButton( "CONTINUE", "CONTINUE_BUTTON", new ICommandListener() {
            public void commandPerformed( CommandEvent cEvent )
            {
               closeMessagePage( cEvent );
               Hashtable deleteParams = new Hashtable();
               String longRunningTaskDeleteSelectedRanks = "deleteSelectedRanks";
               deleteParams.put( "DELETE_LAST_RANK", new Boolean(lastRankSelected) );
                 try
                 {
                    launchLongRunningTask( cEvent.getTriggerContext(), longRunningTaskDeleteSelectedRanks, deleteParams);
                 } catch ( ConsoleException cEx )
                 {
                    LogUtilities.logError( this, "commandPerformed( CommandEvent cEvent )", cEx );
                    showMessagePage( cEvent, cEx );
                 }
            }
         });
         mess.addButton( "CANCEL", "CANCEL_BUTTON", new ICommandListener() 
         {
            public void commandPerformed( CommandEvent cEvent )
            {
               closeMessagePage( cEvent );
            }
         });
         showMessagePage( cEvent, mess );
         LogUtilities.logExit( this, "deleteArrays()", null );
      }
  } //end of ActionCommandListener
  
  private boolean isLastRankSelected() throws ConsoleException
  {
     LogUtilities.logEntry( this, "isLastRankSelected()", "" );
     boolean isLastRankSelected  = false;
     
     // True when the count of selected model rows equals the total row count. An empty table gives
     // 0 == 0 and so true, but Delete is hidden when there are no rows.
     isLastRankSelected = (getModel().getI_rankTableModel().getSelectedModelRowCount() == getModel().getI_rankTableModel().getRowCount());
     LogUtilities.logExit( this, "isLastRankSelected()", String.valueOf( isLastRankSelected ));
     return isLastRankSelected;
  }
  
  protected boolean isEssIdSelected() throws ConsoleException {
	  boolean essIdSelected = false;
	  // Returns false when the list is empty, when nothing is selected, or when the first selected
	  // bean has a null ESS ID. Only the first selection is checked, and it must be an
	  // EssImagesListBean.
	  if (0 != getModel().getEssListModel().getSize()) {
		  Comparable[] selBeans = getModel().getEssListModel().getSelectedIds();
		  if (null != selBeans && selBeans.length > 0) {
			  EssImagesListBean selEssIdBean = (EssImagesListBean) selBeans[0];
			  essIdSelected = selEssIdBean.getEssId() != null;
		  }		
	  }
	  LogUtilities.log(this, "isEssIdSelected", "" + essIdSelected);
	  return essIdSelected;
  }

  protected void finalize() throws Throwable
  {
    // Calls the base finalizer first, then logs that the instance is being collected.
    super.finalize();
    LogUtilities.logExit(this, "finalize", "MainRanksPage instance goes to garbage collector");
  }
  
  void setRankTableActions(EssTable ranksTable) throws ConsoleException
  {
	  String method_name = "setRankTableActions(EssTable ranksTable)";
	  LogUtilities.logEntry(this, method_name, unExpectNULLValue("rankTable", ranksTable));
	  // Example: 3 rows, 2 selected, ESS ID present. Create is shown, Delete depends on
	  // canOperateOnSelectedRanks, and Modify is hidden because exactly one row must be selected.
	  // The ternaries call the model's permission checks only when the basic conditions hold.
	  int selectionLen = ranksTable.getSelectedRowCount();
	  int numberRows = ranksTable.getModel().getRowCount();
	  boolean hasCurrentEssID = isEssIdSelected();
	  //Create - Enabled when EssID is present
	  ranksTable.setUserActionVisible("Create", hasCurrentEssID);
	  //Delete - enabled when table has at least a row and at least one row is selected and EssID is present
	  ranksTable.setUserActionVisible("Delete", numberRows > 0 && selectionLen > 0 && hasCurrentEssID ? 
			  getModel().canOperateOnSelectedRanks() : false);
	  //Modify - enabled when table has at least a row and one row is selected and EssID is present
	  ranksTable.setUserActionVisible("Modify", numberRows > 0 && selectionLen == 1 && hasCurrentEssID ? 
	    								( getModel().canModifySelectedRank() && getModel().canOperateOnSelectedRanks() )
	    								: false);
	  // StateStatus and Operations are toggled only in the same mode in which addRankTableActions
	  // registers them.
	  if (getMode() == 1) {
		  //StateStatus 
		  ranksTable.setUserActionVisible("StateStatus", numberRows > 0 && selectionLen == 1 && hasCurrentEssID);
		  // Operation - enabled when table has at least one row (and selectedRows > 0) and EssID present
		  ranksTable.setUserActionVisible("Operations",
				  					numberRows > 0 && selectionLen > 0 && hasCurrentEssID ? 
				  							( getModel().canOperateOnSelectedRanks() && getModel().canDoOperationOnSelectedRanks() ): false);
	  }
      //AddToSegmentPool 
	  ranksTable.setUserActionVisible("AddToSegmentPool", numberRows > 0 && selectionLen > 0 && hasCurrentEssID ? 
			  	getModel().canAddSelectedRanksToSegmentPool() && getModel().canOperateOnSelectedRanks() : false );
	  //RemoveFromSegmentPool
      ranksTable.setUserActionVisible("RemoveFromSegmentPool", numberRows > 0 && selectionLen > 0 && hasCurrentEssID ? 
    		  getModel().canRemoveSelectedRanksFromSegmentPool() && getModel().canOperateOnSelectedRanks() : false );
	  LogUtilities.logExit(this, method_name, null);
 }
  
 /**
  * Each label is localized with getString. The second argument is the command name that
  * ActionCommandListener compares and that setRankTableActions toggles, so the three must match
  * exactly.
  */
 private void addRankTableActions(EssTable ranksTable)
 {
 	String method_name = "addRankTableActions(EssTable ranksTable)";
	LogUtilities.logEntry(this, method_name, unExpectNULLValue("rankTable", ranksTable));
	//Create
	ranksTable.addUserAction(getString("LAB_ACTION_CREATE"), "Create", "WTABLE_ACTION_ITEM", getI_actionCommandListener());
	//Delete
	ranksTable.addUserAction(getString("LAB_ACTION_DELETE"), "Delete", "WTABLE_ACTION_ITEM", getI_actionCommandListener());
	//Modify
	ranksTable.addUserAction(getString("LAB_ACTION_MODIFY"), "Modify", "WTABLE_ACTION_ITEM", getI_actionCommandListener());
	if (getMode() == 1) {
		//StateStatus 
	    ranksTable.addUserAction(getString("LAB_ACTION_STATESTATUS"), "StateStatus", "WTABLE_ACTION_ITEM", getI_actionCommandListener());
		// Operation
	    ranksTable.addUserAction(getString("LAB_ACTION_OPERATIONS"), "Operations", "WTABLE_ACTION_ITEM", getI_actionCommandListener());
	}
	//AddToSegmentPool 
	ranksTable.addUserAction(getString("LAB_ACTION_ADDTOSEGMENTPOOL"), "AddToSegmentPool", "WTABLE_ACTION_ITEM", getI_actionCommandListener());
	//RemoveFromSegmentPool
	ranksTable.addUserAction(getString("LAB_ACTION_REMOVEFROMSEGMENTPOOL"), "RemoveFromSegmentPool", "WTABLE_ACTION_ITEM", getI_actionCommandListener());
	LogUtilities.logExit(this, method_name, null);
 }
 /**
  * The cached widgets and listeners: each getter creates its object on first use, and
  * releaseResources resets them all to null.
  */
 private EssTable i_ranksTable = null;
  private HyperlinkCommandListener i_hyperlinkCommandListener;
  private ICommandListener i_actionCommandListener;
  private WComboBox i_essImageList = null;
  
  // TRUE if user press button CANCEL and the command is in action ( cannot be reverted )
  private boolean i_CANCELing = false;
  // TRUE if user press button CONTINUE and the command is in action ( cannot be reverted )
  private boolean i_CONTINUEing = false;
  // TRUE if user press button OK and the command is in action ( cannot be reverted )
  private boolean i_OKing = false;
	  
  /**
   * Hands off to RanksUtilities to build the log text for a named parameter.
   */
  private String fp(String name, Object param) {
	  return RanksUtilities.fp(name, param);
  }
  
  /**
   * Builds, through RanksUtilities, the exit-log text for a return value that should not be null.
   */
  private String unExpectNULLReturn(String name, Object param) {
	  return RanksUtilities.unExpectNULLReturn(name, param);
  }
  
  /**
   * Builds, through RanksUtilities, the log text for a value that should not be null.
   */
  private String unExpectNULLValue(String name, Object param) {
	  return RanksUtilities.unExpectNULLValue(name, param);
  }  
}
