/*
 * Builds the volume history page as a vertical box layout with a refresh component above a history
 * table. create sets the layout gap, adds the refresh component, then adds the table. The layout,
 * refresh component and table are each built on first use and cached in fields. The table's model
 * comes from PerformanceVolumeHistoryModel, chosen by the PARAMETER_COLUMN_NAME shared data.
 * resetHistoryTable drops the cached table so the next getHistoryTable call builds a new one.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class PerformanceVolumeHistoryPage extends EssPage
{
    private static final String ACTION_PRINT_REPORT = "PrintReport";
    private static final String ACTION_DOWNLOAD_SPREADSHEET  = "DownloadSpreadsheet";

    /**
     * Built by getHistoryTable on first use and set back to null by resetHistoryTable.
     */
    private EssTable historyTable;         //history table within page
    



    /**
     * getPage independent parameter data needed for Showpage as a Favorite.
     * @return Hashtable
     */
    public Hashtable getContextForFavorites() {
        return null;
    }
  


    /**
     * setHistoryTable
     * @param table
     */
    public void setHistoryTable(EssTable table) {
    	LogUtilities.logEntry(this, "setPerformanceTable()", null);
    	historyTable = table;
        LogUtilities.logExit(this, "setPerformanceTable()", null);
    }

    /**
     * getHistoryTable
     * @return historyTable
     */
    public EssTable getHistoryTable()
    		throws ConsoleException {
    	LogUtilities.logEntry(this, "getPerformanceHBAHistoryTable()", null);

        // Passed unchanged to the EssTable constructor as its feature setting.
        int features = 1711;


        if (historyTable == null)
        {
        	// The page model caches its table model, so this column name only takes effect the
        	// first time that model is built.
        	historyTable =  new EssTable(getModel().getHistoryTableModel((String)getSharedData("PARAMETER_COLUMN_NAME")), features,  null,
                    getLocale(), getConsole());
        	
        	// Sorting, selection mode and ten rows per page are set only when this method creates
        	// the table; a table supplied through setHistoryTable keeps its own settings.
        	historyTable.setSortedColumn(1, true);
            historyTable.setSelectionMode(-1);
            historyTable.setRowsPerPage(10);

        }
        
        LogUtilities.logExit(this, "getPerformanceHBAHistoryTable()", null);
        return historyTable;
    }
 

    /**
     * setMainLayout
     * @param mainLayout WBoxLayout
     */
    public void setMainLayout(WBoxLayout mainLayout) {
        LogUtilities.logEntry(this, "setMainLayout(WBoxLayout)", null);
        
        // The field is set before the orientation is changed, so any layout passed in, not just
        // the default one, ends up vertical.
        this.mainLayout = mainLayout;
        mainLayout.setOrientation("vertical");
        LogUtilities.logExit(this, "setMainLayout(WBoxLayout)", null);
    }

    /**
     * getMainLayout
     * @return mainLayout
     */
    public WBoxLayout getMainLayout() {
        LogUtilities.logEntry(this, "getMainLayout()", null);

        if (mainLayout == null) {
            setMainLayout(new WBoxLayout());
        }
        LogUtilities.logExit(this, "getMainLayout()", null);
        return mainLayout;
    }

    /**
     * @return PerformanceVolumeHistoryModel
     */
    public PerformanceVolumeHistoryModel getModel() {
        LogUtilities.logEntry(this, "getModel()", null);

        // m_model must be a PerformanceVolumeHistoryModel, otherwise the cast throws
        // ClassCastException.
        return (PerformanceVolumeHistoryModel)m_model;
    }

    
    /**
     * Create the refresh button component
     * @return WRefreshComponent
     */
    public WRefreshComponent getRefreshButtonComp(){     	
    	  	
        if ( null == refreshComponent ) {
            // Built once with the refresh button and timestamp label resource keys, then kept in
            // this field and also handed to setRefreshComponent.
            refreshComponent = PsUtilities.getRefreshComponent (
                    this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
            
            setRefreshComponent(refreshComponent);
        }
        return refreshComponent;
    }
     
    

    
    /**
     * create the WContainer that holds the refresh
     * button and time stamp, and the history table.
     * @return WContainer
     */
    public WContainer create()
    		throws ConsoleException {
    	LogUtilities.logEntry(this, "create()", null);

        // Create components of the container and add them to the layout
        getMainLayout().setGap(15);
       

        // Added before the table, so the refresh control sits above it in the vertical layout.
        getMainLayout().add( getRefreshButtonComp());
             
        TableCommandListener listener = new TableCommandListener();
        activateMenuItems();

        // This call may build the table and its model, so a ConsoleException raised there
        // propagates out of create.
        getMainLayout().add(getHistoryTable());

        LogUtilities.logExit(this, "create()", null);
        return getMainLayout();
    }

    /**
     * refresh
     */
    public void refresh()
    {
        LogUtilities.log(this, "refresh()", null);

        LogUtilities.log(this, "refresh()", null);
    }


    /**
     * resetHistoryTable
     */
    public void resetHistoryTable()
      throws ConsoleException {
        LogUtilities.logEntry(this, "resetHistoryTable()", null);
        // The next getHistoryTable call creates a new EssTable; because the page model keeps its
        // table model, the new table wraps the same model.
        historyTable = null;
        LogUtilities.logExit(this, "resetHistoryTable()", null);
    }

//    Private methods
    
    /**
     * Method isMenuItemActive.
     * @param menuItem
     */
    private boolean isMenuItemActive(String menuItem)
    throws ConsoleException {


      LogUtilities.logEntry(this, "isMenuItemActive()", null);

      boolean isActive = false;
      
      
        boolean isRealtime = 1 == getMode();
    
        LogUtilities.logExit(this, "isMenuItemActive()", null);
        return isActive;
    }
    
    
    /**
     * Method activateMenuItems.
     * Set the enable status of each menu action.
     */
    private void activateMenuItems()
    throws ConsoleException {

 
        LogUtilities.logEntry(this, "activateMenuItems()", null);


        LogUtilities.logExit(this, "activateMenuItems()", null);
    }


    private class TableCommandListener implements ICommandListener {
        public void commandPerformed(CommandEvent cEvent) {

            LogUtilities.log(this, "commandPerformed()", null);

            LogUtilities.logExit(this, "commandPerformed()", null);
        }
    }
    
  
  // Instance variables
    private WBoxLayout mainLayout = null;
    /**
     * Filled on the first getRefreshButtonComp call and reused afterwards.
     */
    private WRefreshComponent refreshComponent = null;

}
