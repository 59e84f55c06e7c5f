package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor;
import com.ibm.storage.ess.ni.ca.NIImage;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIImageIOPort;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Table of a storage image's I/O ports that a host port group can use. Its columns are attachment
 * count, location and port type.
 */
public class StorageImagePortsTableModel extends EssTableModel
{
	private boolean refreshPorts;
    
    /** 
     * Constructor.
     * <P>
     * 
     * @param   domainManager	The ESS domain manager.
     * @param   hasIDmapping	Indicator if IDs and rows are mapped in this table model.
     * @param   selListener the IExtendedListSelectionListener.
     * @param resource the ConsoleResource.
     * 
     * @exception ConsoleException Thrown if a severe error occurred.
     */
    public StorageImagePortsTableModel(EssDomainManager domainManager, boolean      hasIDmapping, 
    						   IExtendedListSelectionListener selListener, ConsoleResource resource)
    					 throws ConsoleException
    {
        super(domainManager, hasIDmapping, selListener);

        LogUtilities.logEntry(this, "StorageImagePortsTableModel()", null);
        // The resource must be set before createColumns(), which reads the column labels from it.
        this.setConsoleResource(resource);
        
        createColumns();
    }

	/**
	 * When set, the next populate() reloads port data once and then clears the flag.
	 */
	public void setRefreshPorts(boolean refresh) 
	{
		refreshPorts = refresh;
	}
	
	public boolean isRefreshPorts() 
	{
		return refreshPorts;
	}
    	
    /** 
     * Create a row using the values in the arguments.
     * <P>
     * 
     * @param id    - port id
     * @param attachQty - port's attachment count
     * @param location - port's location code
     * @param attachType - port's attach type
     *
     * @exception ConsoleException Thrown if a severe error occurred.
     */
    
    public void addRow(int id, int attachQty, String location, String attachType)
    			    throws ConsoleException
    {
        Vector                      dataRow;
        EssTableStringCellInfo   stringCell;
        EssTableNumberCellInfo   numberCell;
        // The row key is the id with one space on each side, so id 5 becomes " 5 ". Rows added by
        // createCells() are keyed by the port ID object instead.
        String nickname = new String(" ");
		nickname = nickname+id;
		nickname = nickname+" ";

        stringCell = null;
		numberCell = null;
		dataRow = new Vector();
        
        LogUtilities.logEntry(this, "addRow()", null);

                
        //Column 1 is attachments count
        numberCell = new EssTableNumberCellInfo(new Integer(attachQty));
        // Cells must follow the column order set in createColumns(): count, location, type.
        dataRow.addElement(numberCell);

        //Column 2 is location
        stringCell = new EssTableStringCellInfo(location);
        dataRow.addElement(stringCell);
        
        //Column 3 is attach type
        stringCell = new EssTableStringCellInfo(attachType);
        dataRow.addElement(stringCell);

        super.addRow(dataRow, nickname);

        LogUtilities.logExit(this, "addRow()", null);  
    }
    

    
    /**
     * Adds a row for each available port whose type is known. With recommended set, only
     * recommended ports are added. Ports already attached are preselected. A null image or port
     * group logs a message and adds nothing.
     */
    public void createCells(NIImage image,  NIImageHostPortGroup portGroup, boolean recommended, NIEnterpriseAdvisor enterpriseAdvisor)
    				 throws ConsoleException 
    {
    	LogUtilities.logEntry(this, "createCells()", null);
    	if (image != null && portGroup != null) 
    	{
    		Vector imagePorts = HostUtilities.getAvailStorageImagePorts(image, portGroup, enterpriseAdvisor);
    		Enumeration imagePortsEnum = imagePorts.elements();
    		Vector selectedIDs = new Vector();
    	    while(imagePortsEnum.hasMoreElements())
    	    {
    	    	NIImageIOPort imagePort = (NIImageIOPort)imagePortsEnum.nextElement();
				if (imagePort.isAvailable() && !HostUtilities.isIoPortUnknown(imagePort)){			
    	        if (recommended) {
    	        	if (imagePort.isRecommended()) 
    	        	{
						addRow(createModelRow(imagePort), imagePort.getIOPort().getID());
        		    	if (imagePort.isAttached()) 
        		    	{
        		    		selectedIDs.add(imagePort.getIOPort().getID());
        		    	}
    	        	}
    	        }
    	        else 
    	        {
    				addRow(createModelRow(imagePort), imagePort.getIOPort().getID());
    		    	if (imagePort.isAttached()) 
    		    	{
    		    		selectedIDs.add(imagePort.getIOPort().getID());
    		    	} 
    	        }
    		} //if port is available
    	    }
    		// The selection is restored only when at least one listed port is attached. Otherwise
    		// it is left untouched.
    		if (!selectedIDs.isEmpty()) 
    		{
				// A typed array is passed to toArray so that the cast to Comparable[] holds.
				Comparable[] selection = (Comparable[]) selectedIDs.toArray(new Comparable[selectedIDs.size()]);
				restoreSelectedIDs(selection);
    		}
    	}
    	else 
    	{
    		LogUtilities.log(this, "createCells()", "Null parameter: image or portGroup");
    	}
    	
    	LogUtilities.logExit(this, "createCells()", null);
    }
    
    /**
	 * Populate this table model with data.
	 * <p>
	 *
	 * @param  image - the NIImage.
	 * @param portGroup
	 *
	 * @exception   ConsoleException	Thrown if a severe error occurred.
	 */
	public synchronized void populate(NIImage image, NIImageHostPortGroup portGroup, boolean recommended, NIEnterpriseAdvisor enterpriseAdvisor) 
							 throws ConsoleException
	{
    	LogUtilities.logEntry(this, "populate()", "recommended="+recommended);
		// Rows are cleared first, so the table shows only the ports from this call.
		this.removeAllRows();
		if (isRefreshPorts()) 
		{
        	LogUtilities.logEntry(this, "createCells()", "refresh ports = TRUE");
			// Port data is reloaded before createCells() so the new rows use it. The flag is reset
			// so the reload happens only once.
			HostUtilities.refreshIOPortsData(image, enterpriseAdvisor);
			setRefreshPorts(false);
		}
		createCells(image, portGroup, recommended, enterpriseAdvisor);
        LogUtilities.logExit(this, "populate()", null);
	}

    /** 
     * Define and add the columns to this model.
     * <P>
     * 
     * @exception ConsoleException Thrown if an severe error occurred.
     */
    private void createColumns()
    				    throws ConsoleException
    {
		Vector columns;
		EssTableColumn column;
        
        columns = new Vector();
        column = null;

        LogUtilities.logEntry(this, "createColumns()", null);
        
        //Column 1 is attach count
        column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_PORTS_TABLE_COLUMN_ATTACH"), 1, false);
        columns.addElement(column);
        
		//Column 2 is location
		column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_PORTS_TABLE_COLUMN_LOCATION"), 0, false);
		columns.addElement(column);
		
		//Column 3 is port type
		column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_PORTS_TABLE_COLUMN_TYPE"), 0, false);
		columns.addElement(column);		
        
        // This column order must match the cell order in createModelRow() and addRow().
        super.setColumns(columns);

        LogUtilities.logExit(this, "createColumns()", null);
    }
    
    private Vector createModelRow(NIImageIOPort port)
    							 throws ConsoleException
    {
		        
        Vector                      newRow;
        EssTableStringCellInfo   stringCell;
        EssTableNumberCellInfo   numberCell;
        
        newRow = new Vector();
        stringCell = null;
        numberCell = null;
        // A null port is reported through throwError with a ConsoleException.
        if (port == null) 
		{
			ConsoleException cex = new ConsoleException("ERROR_KEY");
			LogUtilities.throwError(this, "createModelRow(): Received a null object: NIImageIOPort port!", cex);
		}
        
		//Column 1 is attach count
		numberCell = new EssTableNumberCellInfo(new Integer(port.getHostAttachmentCount()));
		newRow.addElement(numberCell);

        //Column 2 is location code
        stringCell = new EssTableStringCellInfo(HostUtilities.getIOPortLocationCode(port.getIOPort(), getEssDomainManager().getAppType()));
        newRow.addElement(stringCell);

		//Column 3 is attach type (port type)
		stringCell = new EssTableStringCellInfo(HostUtilities.getIOPortType(this.getConsoleResource(), port));
		newRow.addElement(stringCell);
        
        LogUtilities.logExit(this, "createModelRow()", null);
        return newRow;
    }      
}
