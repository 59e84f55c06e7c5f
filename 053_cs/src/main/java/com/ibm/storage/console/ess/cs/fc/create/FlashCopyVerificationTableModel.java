/*
 * Defines the table model behind the FlashCopy verification table. It has nine fixed columns:
 * nickname, number, binary and decimal capacity for the source, the same four for the target, then
 * a size-inconsistency column. The columns are created once in the constructor, and setRows
 * replaces the whole contents with a list of prepared row Vectors.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class FlashCopyVerificationTableModel extends EssTableModel
{


    /**
     * Creates a model for a tabular view of Flash Copy Attributes
     * @param domainManger The DomainManager
     * @param resourceFile A ConsoleResource
     * @see com.ibm.storage.console.ConsoleResource
     */
    public FlashCopyVerificationTableModel( EssDomainManager domainManger, ConsoleResource resourceFile )
	throws ConsoleException
    {
		// The superclass is given the domain manager, false, and null. The resource must then be
		// set before buildTable runs, because createColumns reads every column label from it.
		super( domainManger, false, null );

		this.setConsoleResource( resourceFile );
        LogUtilities.logEntry( this, "FlashCopyVerificationTableModel( EssDomainManager, ConsoleResource)", "" );
        this.buildTable();
        LogUtilities.logExit( this, "FlashCopyVerificationTableModel( EssDomainManager, ConsoleResource)", "" );
    }

	/**
	 * Clears every existing row and then adds each list element in order, so the table matches the
	 * given list exactly. An empty list leaves the table empty, and each element must be a Vector.
	 */
	public void setRows(List rows) throws ConsoleException {
        LogUtilities.logEntry( this, "setRows (List)", "" );
		this.removeAllRows();
		Iterator rowIterator = rows.iterator();
		while (rowIterator.hasNext()){
			super.addRow((java.util.Vector) rowIterator.next());
		}
        LogUtilities.logExit( this, "setRows (List)", "" );

	}


    /**
     * Starting point to build up table
     */
    protected void buildTable ()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "buildTable ()", "" );
		this.createColumns();
        LogUtilities.logExit( this, "buildTable ()", "" );
    }

    /**
     * Create the columns
     */
    protected void createColumns ()
        throws ConsoleException
    {
        LogUtilities.logEntry( this, "createColumns ()", "" );

		// The columns are added in the same order as the cells in each row supplied to setRows, so
		// changing this order means changing the row layout too.
		Vector columns = new Vector();
		
		EssTableColumn col = null;

		col = new EssTableColumn( this.getConsoleResource().getString( "CSL_FLC_SOURCE_NICKNAME" ), 0, false);
		columns.addElement( col );
		
		col = new EssTableColumn( this.getConsoleResource().getString( "CSL_FLC_SOURCE_NUMBER" ), 0, false);
		columns.addElement( col );

		col = new EssTableColumn( this.getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN"), 1, false);
		columns.addElement( col );
		
		col = new EssTableColumn( this.getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_DEC"), 1, false);
		columns.addElement( col );

		col = new EssTableColumn( this.getConsoleResource().getString( "CSL_FLC_TARGET_NICKNAME" ), 0, false);
		columns.addElement( col );

		col = new EssTableColumn( this.getConsoleResource().getString( "CSL_FLC_TARGET_NUMBER" ), 0, false);
		columns.addElement( col );
		
		// The target capacity columns reuse the source capacity labels, so each capacity heading
		// appears twice and only its position tells source from target.
		col = new EssTableColumn( this.getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN"), 1, false);
		columns.addElement( col );
		
		col = new EssTableColumn( this.getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_DEC"), 1, false);
		columns.addElement( col );
		
		// The last column holds the YES or NO string that marks a pair whose source is larger than
		// its target.
		col = new EssTableColumn( this.getConsoleResource().getString("CSL_FLC_SIZE_INCONSISTENCY"), 0, false);
		columns.addElement( col );

		super.setColumns( columns );
        LogUtilities.logExit( this, "createColumns ()", "" );
    }


}
