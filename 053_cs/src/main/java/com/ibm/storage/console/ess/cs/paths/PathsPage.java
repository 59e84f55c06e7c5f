/*
 * Drives a page that shows a filtered table of paths, with filter lists above it and create,
 * delete and LSS copy options actions on it. The filter lists come lazily from a
 * CsGeneralComponent, and the table comes lazily from an EssTable over the model's paths table
 * model. Domain add and remove events, and the refreshData calls they make, work the same way: the
 * current complex, image and LSS selections are pushed into the table model, the model is
 * repopulated, and any errors are shown again. Row selection changes and refreshes then recompute
 * which actions are visible. Delete goes through a confirmation page whose CommandListener keeps
 * the chosen path beans until Continue runs the deletion. releaseResources unregisters the page
 * and drops both cached components, so the next getter calls rebuild them.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.IFilter;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The page passes itself twice into CsGeneralComponent, as filter target and owner, and also
 * registers itself with the domain manager for domain events.
 */
public class PathsPage extends EssPage implements IFilter, IEssDomainManagerListener
{
	/**
	 * Always returns null, so no context is supplied for favorites.
	 */
	public Hashtable getContextForFavorites()
	{
		LogUtilities.logEntry(this, "getContextForFavorites()", null);
		return null;
	}

	/**
	 * create stores here the value returned by addMessage and passes it back as the second
	 * argument on the next create call.
	 */
	public void setExMessage(String exMessage) 
	{
		this.exMessage = exMessage;
	}
	
	public String getExMessage() 
	{
		return this.exMessage;
	}
	
	/**
	 * The domain listener is removed first and added again only at the end, so calling create
	 * repeatedly leaves one registration. Storage complex, unit and image lists share the
	 * horizontal layout, and the LSS list sits alone in the vertical one below it. The refresh
	 * component and the table are stacked under the filter layouts.
	 */
	@Override
	public WContainer create() throws ConsoleException
	{  
		LogUtilities.logEntry(this, "create ()", null);
		
		getModel().getEssDomainManager().removeDomainManagerListener(this);
		
		WBoxLayout mainLayout = new WBoxLayout("vertical");
		WBoxLayout filterLayout1 = new WBoxLayout("horizontal");
		WBoxLayout filterLayout2 = new WBoxLayout("vertical");
		
		filterLayout1.setWidth(null);
		filterLayout1.setGap(30);
		filterLayout2.setWidth(null);
		filterLayout2.setGap(30);
		mainLayout.add(filterLayout1);
		mainLayout.add(filterLayout2);
		mainLayout.setGap(20);
		
		getGeneralComp().setStorageComplexListLayout(filterLayout1);
		getGeneralComp().setStorageUnitListLayout(filterLayout1);
		getGeneralComp().setEssImagesListLayout(filterLayout1);
		getGeneralComp().setLssListLayout(filterLayout2);
		
		// With no complex selected, domain stays null and both lists stay visible under the ESS
		// label. With a type 5 domain, the images list stays visible (type is not 1), the unit
		// list is hidden, and the images list takes the storage unit label.
		EssDomainID idPlex = getModel().getGeneralModel().getSelectedStorageComplex();
		EssDomain domain = null;
		if (idPlex != null)
		{
			domain = getModel().getEssDomainManager().getDomain(idPlex);
		} 
		if ((domain != null) && (domain.getConnectionType() == 1))
		{
			getGeneralComp().getEssImagesList().setVisible(false);
		}
		else
		{
			getGeneralComp().getEssImagesList().setVisible(true);
		}
		if((domain != null) && (domain.getConnectionType() == 5))
		{
			getGeneralComp().getStorageUnitList().setVisible(false);
			getGeneralComp().getEssImagesList().setLabel(getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
		}
		else
		{
  		getGeneralComp().getStorageUnitList().setVisible(true);
  		getGeneralComp().getEssImagesList().setLabel(getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
  }
		
		WRefreshComponent rc = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
		setRefreshComponent(rc);
		mainLayout.add(rc);
		mainLayout.add(getMainTable());
		// Each row selection change on the table model goes to ListSelectionListener, which
		// recomputes action visibility.
		getModel().getPathsTableModel().addListSelectionListener(new ListSelectionListener());
		// Actions must be added before setTableActions, because it toggles them by the same
		// command names.
		addTableActions();
		setTableActions();
		
		LogUtilities.logExit(this, "create ()", null);
		// The error kept from the table model's last populate is shown after old messages are
		// cleared. The error is read before removeAllMessages runs.
		ConsoleException ex = getModel().getPathsTableModel().getEx();
		removeAllMessages();
		if(ex != null)
		{
			setExMessage(addMessage(ex, getExMessage()));
		}
		
		getModel().getEssDomainManager().addDomainManagerListener(this);
		LogUtilities.logExit(this, "create ()", null);
		return mainLayout;
	}
	
	public PathsPage()
	{
		super();
	}
	
	/**
	 * refreshData already calls setTableActions, and the create action is then set again from
	 * whether a storage image is still selected after the domain change.
	 */
	@Override
	public void onDomainAdded(EssDomain domain) throws ConsoleException
	{
		LogUtilities.logEntry(this, "onDomainAdded ( EssDomain )", "");
		refreshData();
		boolean hasCurrentEssID = ( null != getModel().getGeneralModel().getSelectedStorageImage());
		getMainTable().setUserActionVisible("CSL_PATH_ACTION_CREATE", hasCurrentEssID);
		LogUtilities.logExit(this, "onDomainAdded ( EssDomain )", "");
	}
	@Override
	public void onDomainAddedBefore(EssDomain domain) throws ConsoleException
	{
	}	
	@Override
	public void onDomainRemoved(EssDomain domain) throws ConsoleException
	{
		LogUtilities.logEntry(this, "onDomainRemoved ( EssDomain )", "");
		refreshData();
		boolean hasCurrentEssID = ( null != getModel().getGeneralModel().getSelectedStorageImage());
		getMainTable().setUserActionVisible("CSL_PATH_ACTION_CREATE", hasCurrentEssID);
		LogUtilities.logExit(this, "onDomainRemoved ( EssDomain )", "");
	}
	@Override
	public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException
	{
	}
	
	/**
	 * Merges the general component's exceptions with the table model's error into one message.
	 * Example: with no component exceptions and one table error, a new collection is built that
	 * holds just that error. With neither, no message is added, and the page is left with no
	 * messages.
	 */
	public void refresh() throws ConsoleException
	{
		LogUtilities.logEntry(this, "refresh ()", null);
		removeAllMessages();
		
		ConsoleException ex = getModel().getPathsTableModel().getEx();
		MultipleConsoleExceptions mEx = getGeneralComp().getMEx();   
		if (mEx== null && ex != null)
		{
			mEx = new MultipleConsoleExceptions();
		}
		if(ex != null)
		{
			 mEx.addConsoleException(ex);
		}
		if (mEx != null && mEx.getSize() > 0)
		{
			addMessage(mEx);
		}
		LogUtilities.logExit(this, "refresh ()", null);
	}

	/**
	 * Visibility and labels are updated first, using the same connection type rules as create.
	 * Then the complex, image and LSS selections must be set on the table model before populate,
	 * so the rows match the filters. A ConsoleException is only logged, and setTableActions still
	 * runs after it.
	 */
	public void refreshData()
	{
		LogUtilities.logEntry(this, "refreshData ()", null);
		try
		{
			EssDomainID idPlex = getModel().getGeneralModel().getSelectedStorageComplex();			
			EssDomain domain = null;
			if (idPlex != null)
			{
				domain = getModel().getEssDomainManager().getDomain(idPlex);
			}
	
			if (null!=domain && domain.getConnectionType() == 1)
			{
				getGeneralComp().getEssImagesList().setVisible(false);
			}
			else
			{
				getGeneralComp().getEssImagesList().setVisible(true);			
			}
			if (domain != null && domain.getConnectionType() == 5)
			{
				getGeneralComp().getStorageUnitList().setVisible(false);
				getGeneralComp().getEssImagesList().setLabel(getString("CSL_PATH_STORAGE_UNIT_LABEL"));
			}
			else
			{
	  			getGeneralComp().getStorageUnitList().setVisible(true);
	  		getGeneralComp().getEssImagesList().setLabel(getString("CSL_PATH_ESS_LABEL"));
	  		}
			
			getModel().getPathsTableModel().setEssDomainID(getModel().getGeneralModel().getSelectedStorageComplex());
			getModel().getPathsTableModel().setEssID(getModel().getGeneralModel().getSelectedStorageImage());
			getModel().getPathsTableModel().setLssID(getModel().getGeneralModel().getSelectedLss());
			getModel().getPathsTableModel().populate();
			refresh();
		}
		catch(ConsoleException ex)
		{
			LogUtilities.logError(this, "refreshData", ex);    
		}
		setTableActions();
		LogUtilities.logExit(this, "refreshData ()", null);
	}

	/**
	 * Nulling the fields makes getGeneralComp and getMainTable build new instances on their next
	 * call.
	 */
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources ()", null);
		
		getModel().getEssDomainManager().removeDomainManagerListener(this);
		
		generalComp = null;
		mainTable = null;
		
		LogUtilities.logExit(this, "releaseResources ()", null);
	}

	/**
	 * Assumes m_model was set to a PathsModel; any other type fails with a ClassCastException.
	 */
	protected PathsModel getModel()
	{
		return (PathsModel)m_model;
	}
	
	/**
	 * Built once per page lifetime (until releaseResources). It creates the four filter lists,
	 * each with its own id, label and list model from the general model. create then places them
	 * into layouts.
	 */
	CsGeneralComponent getGeneralComp() throws ConsoleException
	{      
		if (null == generalComp)
		{
			generalComp = new CsGeneralComponent(this, this, getModel().getGeneralModel());
			generalComp.createStorageComplexList("PATH_FILTER_STORAGE_PLEX",getString("CSL_PATH_STORAGE_PLEX_LABEL"),getModel().getGeneralModel().getSPlexListModel());
			generalComp.createStorageUnitList("PATH_FILTER_UNIT", getString("CSL_PATH_STORAGE_UNIT_LABEL"),getModel().getGeneralModel().getEssUnitsListModel());
			generalComp.createEssImagesList("PATH_FILTER_ESS", getString("CSL_PATH_STORAGE_IMAGE"),getModel().getGeneralModel().getEssImagesListModel());
			generalComp.createLssList("PATH_FILTER_LSS", getString("CSL_PATH_SPECIFY_LSS"),getModel().getGeneralModel().getLssListModel()); 
		}
		return generalComp;
	}
	
	/**
	 * Built lazily over the paths table model, with hyperlink clicks going to the no-op
	 * HyperlinkCommandListener, ten rows per page and the selection mode set to 2.
	 */
	EssTable getMainTable() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getMainTable ()", "");
	  if(null == mainTable)
	  {
			// table feature flags
			int features = 1967;
			mainTable = new EssTable(
									getModel().getPathsTableModel(),
									features,
									new HyperlinkCommandListener(),
									getLocale(),
									getConsole());
			mainTable.setRowsPerPage(10);
			mainTable.setSelectionMode(2);   
		}
		LogUtilities.logExit(this, "getMainTable ()", "");
		return mainTable;
	}

	/**
	 * Serves the buttons of the delete confirmation page and of the follow-up warning page. It
	 * keeps the selected path beans and the event that opened the confirmation, whose trigger
	 * context is marked dirty after each button.
	 */
	public class CommandListener implements ICommandListener 
  {
 	   public CommandListener(NILogicalPPRCPathBean[] selectedIds,CommandEvent cEvent) 
	   {
		   // A null argument keeps the empty default array, so deletePaths later gets a
		   // zero-length array rather than null.
		   if (selectedIds != null)
		   {
			   this.selectedIds  = selectedIds;
		   }

		   this.cEvent = cEvent;	   
	   }

	   public void commandPerformed(CommandEvent ce) 
	   {	
		   LogUtilities.logEntry(this, "commandPerformed ( CommandEvent )", "");
		   String command = ce.getCommandName();

		   // Reached from the warning page's button, which only closes the page.
		   if (command.equals("BTN_CONTINUE_ALL"))
		   {
			   closeMessagePage(ce);
			   setDirty(cEvent.getTriggerContext());
		   }

		   if (command.equals("BTN_CONTINUE"))
		   {              
			   try 
			   {
				   closeMessagePage(ce);
				   setDirty(cEvent.getTriggerContext());
				   DeletePathBean resultCodesBean = null;
				   // The result bean carries two vectors: LSS IDs from getPathWithPPRC, shown in a
				   // warning, and exceptions, added as page messages.
				   resultCodesBean = getModel().deletePaths(selectedIds);

				   Vector resultCodes = resultCodesBean.getPathWithPPRC();

				   NILSSID tempLss = null;
				   
				   if ((resultCodes != null) && (resultCodes.size() > 0))
				   {
					   // Each LSS number is converted by intToHexString with width 2 and wrapped
					   // as " [x] ". Two LSSs therefore give " [a]  [b] ", with two spaces between
					   // entries, as the single insert of the warning message.
					   String[] insertsLssTarget = new String[1];
					   insertsLssTarget[0] = "";
					   for(int i=0; i< resultCodes.size(); i++)
					   {		   						
						   tempLss = (NILSSID)resultCodes.get(i);
						   insertsLssTarget[0] = insertsLssTarget[0].concat(" [" + PsUtilities.intToHexString(tempLss.getLSSNumber(), 2) + "] ");						   
					   }

					   ConsoleMessage msgAll = new ConsoleMessage(CsMessageConstants.PATH_WARN_PPRC_DELETION,insertsLssTarget);				   
						// The warning's Continue button routes back to this same listener, hitting
						// the BTN_CONTINUE_ALL branch.
						msgAll.addButton("BTN_CONTINUE_ALL", "CONTINUE_BUTTON", this);
						
					   closeMessagePage(ce);
					   setDirty(cEvent.getTriggerContext());
					   removeAllMessages();	
					   showMessagePage(ce,msgAll);					   
				   }

				   // Max size is set to the vector's length, so every returned exception fits.
				   // Each one is shown on the page and all are logged together as one batch.
				   Vector exs = resultCodesBean.getExs();
				   MultipleConsoleExceptions mCe = new MultipleConsoleExceptions();
				   mCe.setMaxSize(exs.size());
				   
				   ConsoleException cex = null;

				   for(int i=0; i < exs.size(); i++)
					{
					   cex = (ConsoleException)exs.get(i);
						addMessage(cex);
						mCe.addConsoleException(cex);	
					}
					
				   LogUtilities.logError(this, "commandPerformed-deletepath", "", mCe);

			   }
			   catch(ConsoleException e)
			   {
				   LogUtilities.logError(this, "commandPaerformed", e);
				   setDirty(cEvent.getTriggerContext());
				   closeMessagePage(ce);
				   showMessagePage(ce, e);
			   }

		   }

		   if (command.equals("BTN_CANCEL"))
		   {
			   closeMessagePage(ce);
			   setDirty(cEvent.getTriggerContext());
		   }

		   LogUtilities.logExit(this, "commandPerformed ( CommandEvent )", "");
	   }
	

	   CommandEvent  cEvent = null;
	   NILogicalPPRCPathBean[]  selectedIds = new NILogicalPPRCPathBean[0];
   
  }

	/**
	 * Hyperlink commands from the table are accepted and ignored.
	 */
	private class HyperlinkCommandListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent cEvent)
		{
    }
	}

	/**
	 * Reacts only to events whose source is the paths table model. It then recomputes which
	 * actions are visible.
	 */
	private class ListSelectionListener implements IExtendedListSelectionListener 
	{
	   public void valueChanged(ExtendedListSelectionEvent selEvent) 
	   {	      
		   LogUtilities.logEntry(this, "valueChanged ( ExtendedListSelectionEvent )", "");
		   
		   Object source = selEvent.getSource();
		   try 
		   {
			   if (source.equals(getModel().getPathsTableModel()))
			   {
				   setTableActions();
			   }
		   }
		   catch (ConsoleException e) 
		   {
			   // The error is shown only when the event context is a TriggerContext; otherwise it
			   // is dropped after the catch.
			   if (selEvent.getContext() instanceof TriggerContext) 
			   {
				   showMessagePage((TriggerContext)selEvent.getContext(), e);
			   }
		   }
		   LogUtilities.logExit(this, "valueChanged ( ExtendedListSelectionEvent )", "");
	   }
   
	}

   /*
    * Listens for a press on a UserAction command.
    */
   private class UserActionCommandListener implements ICommandListener 
   {
      /**
       * Dispatches on the trimmed command name, matching the names registered in addTableActions.
       */
      public void commandPerformed(CommandEvent cEvent) 
      {
		  LogUtilities.logEntry(this, "commandPerformed ( CommandEvent )", "");
		  if (cEvent.getCommandName().trim().equals("CSL_PATH_ACTION_CREATE"))
		  {
			  // Only non-null selections are put, because Hashtable rejects null values with a
			  // NullPointerException. The task therefore receives just the filters actually
			  // chosen.
			  Hashtable params = new Hashtable();
	
			  try 
			  {
				  EssDomainID selectedDomain = getModel().getGeneralModel().getSelectedStorageComplex();
				  if (selectedDomain != null)
				  {
					  params.put("StoragePlex", selectedDomain);
				  }	 
				  NIESSID selectedEss = getModel().getGeneralModel().getSelectedStorageImage();	    
				  if (selectedEss!= null)
				  {
					  params.put("ESS", selectedEss);
				  }
				  NILSSID selectedLSS = getModel().getGeneralModel().getSelectedLss();
				  if (selectedLSS != null)
				  {
					  params.put("LSS",selectedLSS);
				  }
				  
				  NIStorageFacilityID facilityID = getModel().getGeneralModel().getSelectedStorageUnit();
				  if(facilityID != null)
				  {
					  params.put("STORAGE_UNIT",facilityID);	 
				  }
				  
				  // Marker entry that tells the create task it was launched from this page.
				  params.put("PATH_FROM_MAIN_PAGE","PATH_FROM_MAIN_PAGE");
				  
				  launchTaskInContext(cEvent, "paths.CreatePathsAdapter", params);  
			  }
			  catch(ConsoleException cEx)
			  {
				  LogUtilities.logError(this, "commandPerformed", cEx);
				  showMessagePage(cEvent, cEx);
			  }
		  }
		  // Passes the four current selections under different keys than the create branch uses.
		  if (cEvent.getCommandName().trim().equals("CSL_PATH_ACTION_LSS_COPY_OPTIONS")) 
		  {
			  Hashtable params = new Hashtable();
			  try 
			  {
				  params.put("SELECTED_STORAGE_PLEX",getModel().getGeneralModel().getSelectedStorageComplex());
				  params.put("CURRENT_SELECTIONS_USR.ESSID",getModel().getGeneralModel().getSelectedStorageImage());
				  params.put("SELECTED_LSS",getModel().getGeneralModel().getSelectedLss());
				  params.put("SELECTED_STORAGE_UNIT",getModel().getGeneralModel().getSelectedStorageUnit());
				  launchTaskInContext(cEvent, "paths.LssCopyOptionsPathsAdapter", params);
			  }
			  catch(ConsoleException cEx)
			  {
				  LogUtilities.logError(this, "commandPerformed", cEx);
				  cEx.printStackTrace();
			  }
		  }
		  // Selected row IDs are cast one by one to path beans. Continue and Cancel on the
		  // confirmation share one CommandListener that holds these beans and this event.
		  if (cEvent.getCommandName().trim().equals("CSL_PATH_ACTION_DELETE"))
		  {
			  ConsoleMessage msg = new ConsoleMessage(CsMessageConstants.PATH_CONFIRM_DELETION);
			  
			  try
			  {
				  Comparable[] ids = getModel().getPathsTableModel().returnSelectedIDs();				  
				  NILogicalPPRCPathBean[] selectedIds = new NILogicalPPRCPathBean[ids.length];
				  for (int i = 0; i < selectedIds.length; i++)
				  {
					  selectedIds[i] = (NILogicalPPRCPathBean)ids[i];
				  }

				  ICommandListener commandListener = new CommandListener(selectedIds,cEvent);
				  msg.addButton("BTN_CONTINUE", "CONTINUE_BUTTON", commandListener);
				  msg.addButton("BTN_CANCEL", "CANCEL_BUTTON", commandListener);

				  showMessagePage(cEvent, msg);
			  }
			  catch (ConsoleException ex)
			  {
				  LogUtilities.logError(this, "commandPerformed", ex);
				  showMessagePage(cEvent, ex);
			  }
	      }
		  LogUtilities.logExit(this, "commandPerformed ( CommandEvent )", "");
      }
   }

	/** Shows or hides the table actions depending on the current selection */
	private void setTableActions()
	{
	  LogUtilities.logEntry(this, "setTableActions ()", "");
		try
		{
			// Create needs a selected storage image, while delete and copy options need at least
			// one selected row. Example: with an image chosen and zero rows selected, only create
			// is shown.
			boolean selected = (getMainTable().getSelectedRowCount() == 0) ? false : true;  
			boolean hasCurrentEssID = ( null != getModel().getGeneralModel().getSelectedStorageImage());	
			getMainTable().setUserActionVisible("CSL_PATH_ACTION_CREATE", hasCurrentEssID);
			getMainTable().setUserActionVisible("CSL_PATH_ACTION_DELETE", selected);
			getMainTable().setUserActionVisible("CSL_PATH_ACTION_LSS_COPY_OPTIONS", selected);
		}
		catch (ConsoleException e)
		{
		  LogUtilities.logError(this, "setTableActions()", e);
		}
		LogUtilities.logExit(this, "setTableActions ()", "");
	}
	
	/**
	 * Registers three actions, each with its own UserActionCommandListener. The command names are
	 * the ones setTableActions toggles and the listener compares.
	 */
	private void addTableActions()
	{
	  LogUtilities.logEntry(this, "addTableActions ()", "");
		try
		{
			getMainTable().addUserAction(getString("CSL_PATH_ACTION_CREATE"), "CSL_PATH_ACTION_CREATE", "WTABLE_ACTION_ITEM", new PathsPage.UserActionCommandListener());
			getMainTable().addUserAction(getString("CSL_PATH_ACTION_DELETE"), "CSL_PATH_ACTION_DELETE", "WTABLE_ACTION_ITEM", new PathsPage.UserActionCommandListener());		  
			getMainTable().addUserAction(getString("CSL_PATH_ACTION_LSS_COPY_OPTIONS"),"CSL_PATH_ACTION_LSS_COPY_OPTIONS", "WTABLE_ACTION_ITEM", new PathsPage.UserActionCommandListener());
		}
		catch(ConsoleException e)
		{
			LogUtilities.logError(this, "addTableActions()", e);
		}
		LogUtilities.logExit(this, "addTableActions ()", "");
	  
	}

	/**
	 * Lazily created by getGeneralComp and cleared by releaseResources.
	 */
	private CsGeneralComponent generalComp;
	/**
	 * Lazily created by getMainTable and cleared by releaseResources.
	 */
	private EssTable mainTable;
	/**
	 * Holds the last value stored by setExMessage.
	 */
	private String exMessage;
}
