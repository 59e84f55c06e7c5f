/*
 * Table model with two columns, enabled options and disabled options, whose headers come from the
 * console resource. The constructor builds the columns once. setRows then replaces all rows,
 * pairing the i-th entry of each list side by side and translating each entry as a resource key.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

public class OptionsVerificationTableModel extends EssTableModel {
  
  public OptionsVerificationTableModel(EssDomainManager domainMgr, ConsoleResource resourceFile)
  throws ConsoleException {
    
    super( domainMgr, false, null );
    
    // Set before buildTable, because createColumns reads getConsoleResource for the header text.
    setConsoleResource(resourceFile);
    
    LogUtilities.logEntry(
        this,
        "OptionsVerificationTableModel( EssDomainManager, ConsoleResource )",
        "");

    buildTable();
    
    LogUtilities.logExit(
        this,
        "OptionsVerificationTableModel( EssDomainManager, ConsoleResource )",
        "");      
  }
  
  /**
   * Both vectors must be non-null and hold resource keys as Strings; either may be empty, and two
   * empty lists leave the table empty.
   */
  public void setRows(Vector selectedOptions, Vector unselectedOptions)
 throws ConsoleException {
    
    LogUtilities.logEntry(this, "setRows ( Vector, Vector )", "");
    
    // Clears old rows so each call replaces the table rather than appending to it.
    this.removeAllRows();
    
    Vector row = null;
    int rows = 0;
    
    // Row count is the longer list's size: 3 selected and 1 unselected options give 3 rows, with
    // the second column blank in the last two.
    if(selectedOptions.size() <= unselectedOptions.size()){
      rows = unselectedOptions.size();
    }else{
      rows = selectedOptions.size();
    }
    
    for(int countRows = 0; countRows < rows; countRows++){
      row = new Vector();
      
      // A missing or null entry becomes an empty cell, so the shorter list never causes an index
      // error.
      if(countRows < selectedOptions.size() && selectedOptions.get(countRows) != null)
        row.add(new EssTableStringCellInfo(getConsoleResource().getString(
          (String)selectedOptions.get(countRows))));
      else
        row.add(new EssTableStringCellInfo(""));
      
      if(countRows < unselectedOptions.size() && unselectedOptions.get(countRows) != null)
        row.add(new EssTableStringCellInfo(getConsoleResource().getString(
          (String)unselectedOptions.get(countRows))));
      else
        row.add(new EssTableStringCellInfo(""));
          
      super.addRow(row);
    }
    
    LogUtilities.logExit(this, "setRows ( Vector, Vector )", "");
  }
  
  protected void buildTable() throws ConsoleException {
    
    LogUtilities.logEntry(this, "buildTable ()", "");
    
    createColumns();
    
    LogUtilities.logExit(this, "buildTable ()", "");
  }
  
  protected void createColumns() throws ConsoleException {
    
    LogUtilities.logEntry(this, "createColumns ()", "");
      
    Vector columns  = new Vector();
    
    EssTableColumn col = null;
    
    col = new EssTableColumn(getConsoleResource().getString(
      "CSL_FLC_ENABLED_OPTIONS"), 0, false);
    columns.addElement(col);
    
    col = new EssTableColumn(getConsoleResource().getString(
      "CSL_FLC_DISABLED_OPTIONS"), 0, false);
    columns.addElement(col);
    
    super.setColumns(columns);
    
    LogUtilities.logExit(this, "createColumns ()", "");
  }
}
