/*
 * Builds the HBA performance tab of the performance notebook: a vertical layout holding a resource
 * combo box, a row with a refresh button and a last-refresh label, and a paged table of HBA
 * statistics. Each component getter creates its widget on first call and caches it in a field, so
 * create() and the listeners all work on the same instances. The data comes from the notebook
 * model's HBA model. The refresh button and combo box listeners change that model and redraw the
 * page, and clicking a linked table cell opens a history task for that resource and column.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class PerformanceHBATab extends EssNotebookTab {

	/**
	 * Outer container for the combo box, the refresh row and the table; create() nests it inside
	 * the global layout.
	 */
	public WBoxLayout getBoxLayout (){ 
		LogUtilities.logEntry (this, "getBoxLayout()",null);
		if (boxLayout == null){
			boxLayout = new WBoxLayout ("vertical");
		} // end if 
		LogUtilities.logExit (this, "getBoxLayout()",null);
		return (boxLayout);
	} //eot
	
	public WBoxLayout getGlobalLayout (){
		LogUtilities.logEntry (this, "getGlobalLayout", "");
		if (null == globalLayout){
			globalLayout = new WBoxLayout ("vertical");
		} // end if 
		LogUtilities.logExit (this, "getGlobalLayout", "");
		return (globalLayout);
	} // eot 
	
	/**
	 * Fetches the HBA model from the notebook model on every call, with no caching here; if the
	 * notebook model throws a ConsoleException the stack trace is printed and null is returned.
	 */
	public PerformanceHBAModel getModel() {
		PerformanceHBAModel phm = null;
		LogUtilities.logEntry (this, "getModel", "");
		try {
			phm =   getNotebookModel().getPerformanceHBAModel();
		} catch (ConsoleException e) {
			e.printStackTrace();
		} 	
		LogUtilities.logExit (this, "getModel", "");
		return phm;
       } // eot
		
	public WBoxLayout getRefreshLayout (){
		LogUtilities.logEntry (this, "getRefreshLayout()",null);
		if (refreshLayout == null){
			refreshLayout = new WBoxLayout ("horizontal");
		} // end if 
		LogUtilities.logExit (this, "getRefreshLayout()",null);
		return (refreshLayout);
	} // eot 
	
	private static final String REFRESH_BUTTON_ID = "RefreshButton2";
	
	/**
	 * Built once with the localized refresh label and the fixed id; later calls return the cached
	 * button, so the listener added in create() stays attached.
	 */
	public WButton getRefreshButton() throws ConsoleException {
		LogUtilities.logEntry (this, "getRefreshComponent()",null);
		if (null == refreshButton)
			refreshButton = PsUtilities.createButton (REFRESH_BUTTON_ID, getPage().getString("RAS_MONITOR_SYSTEM_STATUS_REFRESH_BUTTON"), false);
		LogUtilities.logExit (this, "getTableModel()",null);
		return (refreshButton);
	} //eot
	
	public WComboBox getComboBox() throws ConsoleException {
	    LogUtilities.logEntry ( this, "getComboBox()", null );
	      // The combo model is filled from the HBA model's combo data only when the box is first
	      // built; later calls neither repopulate it nor pick up new data.
	      if ( hbaComboBox == null ) {
		  getModel().getHBAComboModel().populate(getModel().getComboBoxData());
		  hbaComboBox = PsUtilities.createComboBox (  "HBA_COMBOBOX" , getPage().getString( "RAS_PERFORMANCE_HBA_REFRESH_COMBOBOX_LABEL" ), getModel().getHBAComboModel() );		  
	      }
	      LogUtilities.logExit ( this, "getComboBox()", null );
	      return ( hbaComboBox );
	} // eot
	
	public WLabelComponent getRefreshTime() {
		LogUtilities.logEntry ( this, "getRefreshTime()", null );
	      // The label text is set only on creation, as the localized prefix, a space and the
	      // model's date-time. After that, the refresh listener rewrites the text in place.
	      if ( refreshLabel == null ) {
		  refreshLabel = PsUtilities.createLabel ("refreshLabel" , new StringBuffer().append(getPage().getString( "RAS_PERFORMANCE_LAST_REFRESH" )).append(" ").append(getModel().getDateTime()).toString() );		  
	      }
	      LogUtilities.logExit ( this, "getRefreshTime()", null );
	      return ( refreshLabel );
	} // eot 
	
	/* 
	   Instance variables
	 */
	private WTable hbaTable;
	public WTable getTable() throws ConsoleException {
		LogUtilities.logEntry (this, "getTable()",null);
		// combined EssTable feature flags
		int features = 1967;
		// Created once, from the HBA model's table model, with the hyperlink listener that handles
		// clicks on the linked cells, and with the notebook's locale and console. The sort column,
		// selection mode, visible toolbar and five rows per page are applied only at creation.
		if (hbaTable == null){
			hbaTable = new EssTable (getModel().getTableModel(), 
					features, 
					new HyperlinkCommandListener(),
					getNotebook().getLocale(),
					getNotebook().getConsole()
			);	
			hbaTable.setSortedColumn(1, true);
		     	hbaTable.setSelectionMode (-1);
			hbaTable.setToolbarVisible(true);
			hbaTable.setRowsPerPage(5);
      		} // end if
		LogUtilities.logExit (this, "getTable()",null);
		return (hbaTable);
	} // eot
	
	/**
	 * Assembles the tab in a fixed order: the combo box, then the row holding the refresh button
	 * and time label, then the table, all in the box layout, which goes inside the global layout
	 * that is returned. Listeners are attached here, not in the getters.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry (this, "create()",null);
		// The title and user-assistance texts are passed as resource keys, while the tab text is
		// resolved through the page first.
		setTabText (getPage().getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TEXT"));
		setNotebookTabTitle("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TITLE");
		setUserAssistanceText("RUA_MONITOR_SYSTEM_PERF_HBA_TAB_UA");
		getBoxLayout().setGap (20);		
		getRefreshLayout().setWidth ("70%");
		getGlobalLayout().setGap(10); 
		getComboBox().addCommandListener (new ResourceComboBoxListener());
		getBoxLayout().add (getComboBox());
	        getRefreshButton().addCommandListener (new RefreshButtonListener());		
		getRefreshLayout().add (getRefreshButton());
		getRefreshLayout().add (getRefreshTime());
		getBoxLayout().add(getRefreshLayout ());
		getBoxLayout().add (getTable());
		getGlobalLayout().add (getBoxLayout());
		LogUtilities.logExit (this, "create()",null);
		return (getGlobalLayout());
	} // eot 


	
	 /**
	  * The tab must be hosted on a PerformanceNotebook page; any other page type makes this cast
	  * throw ClassCastException, which every listener relies on through getNotebook().
	  */
	 private PerformanceNotebook getNotebook() {
	    LogUtilities.logEntry ( this, "getNotebook", "" );
	    LogUtilities.logExit ( this, "getNotebook", "" );
	    return ( (PerformanceNotebook) getPage() );
	  }
	 
	 private PerformanceNotebookModel getNotebookModel() {
	    LogUtilities.logEntry ( this, "getNotebookModel", "" );
	    LogUtilities.logExit ( this, "getNotebookModel", "" );
	    return ( getNotebook().getModel() );
	  }
	 
	 
	 
	 /**
	  * Reloads the HBA table data, stamps the label with the model's new date-time and redraws the
	  * page. A ConsoleException shows the notebook's message page; a MultipleConsoleExceptions is
	  * only printed.
	  */
	 private class RefreshButtonListener implements ICommandListener {
			
			public void commandPerformed(com.ibm.psw.wcl.core.CommandEvent cEvent) {
				LogUtilities.logEntry (this, "commandPerformed()",null);
				try {
					// Makes sure the label exists before the table refresh, so the setText below
					// always has a label to update.
					getRefreshTime(); 
					getNotebookModel().refreshHBATable();
					getRefreshTime().setText(new StringBuffer().append(getPage().getString( "RAS_PERFORMANCE_LAST_REFRESH" )).append(" ").append(getModel().getDateTime()).toString());
					// The page redraw comes last, so it shows both the reloaded table and the
					// updated label text.
					getNotebook().refreshPage();
				} catch (ConsoleException cEx) {
					LogUtilities.logError(this, "commandPerformed (...) ", cEx);
					getNotebook().showMessagePage(cEvent, cEx);
				} catch (MultipleConsoleExceptions mce){ 
				            mce.printStackTrace();
			           } // end try/catch
				LogUtilities.logExit(this, "commandPerformed()",null);
			}			
				
	} // end inner class
	 
	 /**
	  * Passes the combo box's selected index to the HBA model as its filter and refills the model
	  * from the notebook model's database before redrawing. Unlike the refresh listener, a
	  * MultipleConsoleExceptions here is added to the tab's messages.
	  */
	 private class ResourceComboBoxListener implements ICommandListener {
		 
			public void commandPerformed(com.ibm.psw.wcl.core.CommandEvent cEvent) {
				LogUtilities.logEntry (this, "commandPerformed()",null);
				try {
					getModel().setSelectedFilter(getComboBox().getSelectedIndex());
					getModel().populate (getNotebookModel().getDatabase());
					getNotebook().refreshPage();
				} catch (ConsoleException cEx) {
					LogUtilities.logError(this, "commandPerformed (...) ", cEx);
					getNotebook().showMessagePage(cEvent, cEx);
				} catch (MultipleConsoleExceptions mce){ 
				            addMessage(mce);
			           } // end try/catch
				LogUtilities.logExit(this, "commandPerformed()",null);
			}			
				
	} // end inner class
	 
	 /**
	  * Handles clicks on linked table cells. It reads back the resource id and column name that
	  * the table model attached to each linked cell, then opens the history task for that
	  * resource.
	  */
	 private class HyperlinkCommandListener implements ICommandListener {
	     
		    public void commandPerformed(CommandEvent cEvent) {
		      LogUtilities.logEntry( this, "commandPerformed()", null );
		      
		      // The column name must also be present: it is stored in the Hashtable below, and
		      // Hashtable.put rejects null values.
		      String columnName = cEvent.getTriggerContext().getRequest().getParameter("PARAMETER_COLUMN_NAME");
		      String resourceName = cEvent.getTriggerContext().getRequest().getParameter("PARAM_RESOURCE_ID");
		      
		      Hashtable params = new Hashtable();
		      
		      
		      try {
					// Stores this resource's full record Vector from the database. Hashtable.put
					// rejects a null value, so the resource id must be a database key. If
					// getDatabase throws, the error is shown and no history task is launched.
					params.put("PARAMETER_HISTORY_STATS", getNotebookModel().getDatabase().get(resourceName));
					params.put("PARAMETER_COLUMN_NAME", columnName);
				} catch (ConsoleException e) {
					LogUtilities.logError(this, "commandPerformed (...) ", e);
					getNotebook().showMessagePage(cEvent, e);
					LogUtilities.logExit( this, "commandPerformed()", null );
					return;
				}
		      
			// Each of the five branches stores the clicked column name as notebook shared data and
			// then launches the same history task with the record vector. A column name matching
			// none of them launches nothing. The compared strings must match the link parameters
			// set in the table model exactly, including the WRIE spelling.
			if (columnName.equals("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_AVG_ADAPTER_POPULATION")){		    	
			   	try {
					getNotebook().setSharedData("PARAMETER_COLUMN_NAME", columnName);
					getNotebook().launchTaskInContext ( cEvent, "performance.PerformanceHBAHistoryAdapter",  params);		    	
				} // end try
				catch ( ConsoleException cEx ) {
			      LogUtilities.logError(this, "commandPerformed (...) ", cEx);
			      getNotebook().showMessagePage(cEvent, cEx);
				} // end catch
			} // if
			else
			if (columnName.equals("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_IO_SEC")){		    	
				try {
					getNotebook().setSharedData("PARAMETER_COLUMN_NAME", columnName);
					getNotebook().launchTaskInContext ( cEvent, "performance.PerformanceHBAHistoryAdapter", params);		    	
				} // end try
				catch ( ConsoleException cEx ) {
					LogUtilities.logError(this, "commandPerformed (...) ", cEx);
					getNotebook().showMessagePage(cEvent, cEx);
				} // end catch
			} // if
			else
			if (columnName.equals("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_MB_IO")){		    	
				try {
					getNotebook().setSharedData("PARAMETER_COLUMN_NAME", columnName);
					getNotebook().launchTaskInContext ( cEvent, "performance.PerformanceHBAHistoryAdapter",  params);		    	
				} // end try
				catch ( ConsoleException cEx ) {
					LogUtilities.logError(this, "commandPerformed (...) ", cEx);
					getNotebook().showMessagePage(cEvent, cEx);
				} // end catch
			} // if
			else
			if (columnName.equals("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRIE_MB_IO")){		    	
				try {
					getNotebook().setSharedData("PARAMETER_COLUMN_NAME", columnName);
					getNotebook().launchTaskInContext ( cEvent, "performance.PerformanceHBAHistoryAdapter",  params);		    	
				} // end try
				catch ( ConsoleException cEx ) {
					LogUtilities.logError(this, "commandPerformed (...) ", cEx);
					getNotebook().showMessagePage(cEvent, cEx);
				} // end catch
			} // if
			else
			if (columnName.equals("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRITE_IO_SEC")){		    	
				try {
					getNotebook().setSharedData("PARAMETER_COLUMN_NAME", columnName);
					getNotebook().launchTaskInContext ( cEvent, "performance.PerformanceHBAHistoryAdapter",  params);		    	
				} // end try
				catch ( ConsoleException cEx ) {
					LogUtilities.logError(this, "commandPerformed (...) ", cEx);
					getNotebook().showMessagePage(cEvent, cEx);
				} // end catch
			} // if			
		    LogUtilities.logExit( this, "commandPerformed()", null );
		    } // eom
		 } // end inner class	 

	 // Instance variable 
	 private WButton refreshButton = null;
	 /**
	  * Fields cached by the lazy getters; each stays null until its getter first runs.
	  */
	 private WComboBox hbaComboBox;
	 private WLabelComponent refreshLabel = null;
	 private WBoxLayout boxLayout;
	 private WBoxLayout globalLayout;
	 private WBoxLayout refreshLayout;
}
