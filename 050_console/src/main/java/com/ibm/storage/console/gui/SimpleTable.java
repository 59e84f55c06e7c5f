/*
 * Builds a read-only WTable from a vector of column names and a vector of rows, where each row is
 * a Vector of SimpleTableCellInfo. The type picks the table's feature flags, and the simple type
 * also hides selection, footer and toolbar. Every column is given SimpleTableColumnRender. The
 * first row decides whether a column renders hyperlink cells or plain cells.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.util.Vector;

public class SimpleTable extends WTable
{

    public static final int SIMPLETABLE_TYPE_FULL = 0;
    public static final int SIMPLETABLE_TYPE_FULL_CLIENT = 1;
    public static final int SIMPLETABLE_TYPE_SIMPLE = 2;

    // table feature flags for each table type, indexed by the type
    private static final int SIMPLETABLE_TYPE_FEATURES[] = {
        4028, 3996,
        8
    };

	public SimpleTable(Vector colnames, Vector cells)
	{
		this(colnames, cells, null, SIMPLETABLE_TYPE_SIMPLE);
	}

    public SimpleTable(Vector colnames, Vector cells, ICommandListener keylistener)
    {
        this(colnames, cells, keylistener, SIMPLETABLE_TYPE_SIMPLE);
    }

    /**
     * The type indexes SIMPLETABLE_TYPE_FEATURES, so a value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException before any setup runs.
     */
    public SimpleTable(Vector colnames, Vector cells, ICommandListener keylistener, int type)
    {
        super(null, null, SIMPLETABLE_TYPE_FEATURES[type]);
        SsgLogUtilities.logEntry(this, "SimpleTable", null);

        if (type == SIMPLETABLE_TYPE_SIMPLE)
        {
            setSelectionMode(-1);
            setFooterVisible(false);
            setToolbarVisible(false);
        }

        DefaultExtendedTableModel tableModel = new DefaultExtendedTableModel(cells, colnames);
        setModel(tableModel);

        Vector sampleRow = null;
        int i;

        // With no rows there is no sample, so every column gets a plain DefaultCell.
        if (cells.size() > 0)
        {
            sampleRow = (Vector) cells.elementAt(0);
        }

        for (i = 0; i < colnames.size(); i++)
        {
            boolean regularrow = true;
            if (sampleRow != null)
            {
            	// The first row must hold at least colnames.size() elements, each a
            	// SimpleTableCellInfo, or this cast or lookup fails.
            	SimpleTableCellInfo samplecell = (SimpleTableCellInfo)sampleRow.elementAt(i);
            	// getLinkParameters is never null because the cell info starts with an empty
            	// Properties, so either a URL or any parameter makes the whole column a hyperlink
            	// column.
            	if (null != samplecell.getLink() || !samplecell.getLinkParameters().isEmpty())
            		regularrow = false;
            }

            try
            {
            	int colnum = i;
                // Renderer columns are shifted by one for the full types, so column 0 of a full
                // table is registered at index 1.
                if (type != SIMPLETABLE_TYPE_SIMPLE)
                    colnum++;
                if (regularrow)
                    setColumnRenderer(colnum, SimpleTableColumnRender.class,
                            new DefaultCell(), RendererInfo.HTML_ALL);
                else
                    setColumnRenderer(colnum, SimpleTableColumnRender.class,
                            new DefaultHyperlinkCell(keylistener), RendererInfo.HTML_ALL);
            }
            catch (RendererException rex)
            {
                SsgLogUtilities.throwUnexpectedError(this, "SimpleTable", "Could not render the simple table cell: " + i, rex);
            }
        }

        SsgPsUtilities.setTableStyle(this);
        SsgLogUtilities.logExit(this, "SimpleTable", null);
    }

}
