package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

/**
 * Host table with six columns: nickname, type, ports, attachments, attached storage types and
 * storage units.
 */
public class ReefHostSystemsTableModel extends HostSystemsTableModel
{

    /**
     * Constructor.
     * <P>
     *
     * @param   hasIDmapping    Indicator if IDs and rows are mapped in this table model.
     * @param   selListener   the IExtendedListSelectionListener.
     * @param   domainManager   The ESS domain manager.
     * @param   resource  The ConsoleResource.
     *
     * @exception ConsoleException Thrown if a severe error occurred.
     */
    public ReefHostSystemsTableModel(boolean hasIDmapping, IExtendedListSelectionListener selListener,
    							EssDomainManager domainManager, ConsoleResource resource)
    						throws ConsoleException
    {
        super(hasIDmapping, selListener, domainManager, resource);

        LogUtilities.logEntry(this, "ReefHostSystemsTableModel()", null);

        // The resource must be set before createColumns(), which reads every column label from it.
        this.setConsoleResource(resource);
        
        createColumns();
               
        LogUtilities.logExit(this, "ReefHostSystemsTableModel()", null);
    }
    
    /**
     * Returns the nicknames of the selected rows joined by commas, for example "h1,h2". Returns an
     * empty string when nothing is selected. The column is found by its localized label, so that
     * label must match the one used in createColumns().
     */
    public String getSelectedHostsNicknames() 
    {
		LogUtilities.logEntry(this, "getSelectedHostsNicknames()", null);

    	StringBuffer result = new StringBuffer();
    	int colIdx = getColumnIndex(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_NICKNAME"));    
    	int[] selectedRows = getSelectedModelRows();
    	
    	if (selectedRows != null && selectedRows.length > 0) 
    	{
			for (int idx=0; idx < selectedRows.length; idx++) 
			{
				result.append(((EssTableStringCellInfo) getValueAt(selectedRows[idx], colIdx)).getValue());
				result.append(",");
			}
    	}
    	
    	if (result.length() > 0) 
    	{
    		// Drops the trailing comma, so "h1,h2," becomes "h1,h2".
    		result.deleteCharAt(result.length() - 1); //get rid of the last comma
    	}
		LogUtilities.logExit(this, "getSelectedHostsNicknames()", "result="+result.toString());
		return result.toString();
    }

    /**
     * Define and add the columns to this model.
     * <P>
     *
     * @exception ConsoleException Thrown if an severe error occurred.
     */
    private void createColumns() throws ConsoleException
    {
        Vector                      columns;
        EssTableColumn   column;

        columns = new Vector();
        column = null;
       
        LogUtilities.logEntry(this, "xxxx xxxxxxxx xxxxx createColumns()", null);

        //Column 1 is host nickname
        column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_NICKNAME"), 0,
                                   true);
        columns.addElement(column);

        //Column 2 is host type
        column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_TYPE"), 0,
                                   false);
        columns.addElement(column);

        //Column 3 is ports
        column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_PORTS"), 1,
                                   false);
        columns.addElement(column);
        
        //Column 4 is attachments
        column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_ATTACH"), 1,
                                   false);
        columns.addElement(column);
        
		//Column 5 is attached storage types
		column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_ATTACH_TYPES"), 0,
								    false);
		columns.addElement(column);

		//Column 6 is attached storage units
		column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_STORAGE_UNITS"), 0,
								    true);
		columns.addElement(column);
        // The order of elements here fixes each column's index, which is what getColumnIndex()
        // returns.
        super.setColumns(columns);

		LogUtilities.logExit(this, "createColumns()", null);
    }
}
