package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Locale;

/**
 * The cell renderer for determining how to display number cells in a table 
 * it will honor the
 * table alignment and the cell alignment.  Table alignment 
 * overrides cell alignment.
 * 
 */

public class EssTableNumberCellRenderer extends EssTableCellRenderer
{

	/**
	 * The locale is per renderer instance and is replaced on every renderCell call. It stays null
	 * until the first render.
	 */
	private Locale locale = null;

	// Formats the number value of the cell info into the displayed value of the cell.
	public EssAWCell prepareCell( EssAWCell cell, 
			EssTableNumberCellInfo cellInfo )
	throws ConsoleException 
	{
		
        // Null arguments are reported as a fatal ConsoleException.
        if ( null == cell || null == cellInfo)
        	LogUtilities.throwError(
                  this,
                  "prepareCell( EssAWCell awCell, EssTableNumberCellInfo cInfo )",
                  new ConsoleException( ConsoleConstants.FATAL_ERROR, 
                	        "null parameters"));

		String displaystr = null;
	
		// The base class prepares the cell first, so the displayed value set below is applied on
		// top of its settings.
		cell = super.prepareCell( cell, cellInfo );
	    Number numberValue = cellInfo.getValue();
	    
	    // A null value is fatal even when the cell does not display its value, because this check
	    // comes before isDisplayValue.
	    if (null == numberValue)
		{
        	LogUtilities.throwError(
                  this,
                  "prepareCell( EssAWCell awCell, EssTableNumberCellInfo cInfo )",
                  new ConsoleException( ConsoleConstants.FATAL_ERROR, 
                        "number cell value is NULL"));
		}

		if( cellInfo.isDisplayValue() )
		{
			// The value passes through doubleValue, so a long beyond 2^53 loses precision before
			// it is formatted.
			displaystr = PsUtilities.getNumberString(numberValue.doubleValue(),
	        		                                 cellInfo.getMaximumFractionDigits(), 
	        		                                 cellInfo.getMaximumIntegerDigits(),
	        		                                 cellInfo.getMinimumFractionDigits(), 
	        		                                 cellInfo.getMinimumIntegerDigits(),
	        		                                 getLocale() );
		}
		else
		{
			displaystr = "";
		}
		
		cell.setDisplayedValue(displaystr);
		return cell;
	}

	public IOutput renderCell(RenderingContext rc, AWCell cAW, CellInfo cellInfo)
	                                                throws RendererException
	{
		try {
			// The cell info's value here is the EssTableNumberCellInfo itself, not the number.
			Object val = cellInfo.getValue();
			// Wrong or missing arguments are reported as a ConsoleException
			// and turned into a RendererException below.
			if ( null == val || null == cAW ||
				!(val instanceof EssTableNumberCellInfo) ||
				!(cAW instanceof EssAWCell ))
	        	LogUtilities.throwError(
	                  this,
	                  "renderCell( RenderingContext rc, AWCell cell, CellInfo cellInfo )",
	                  new ConsoleException( ConsoleConstants.FATAL_ERROR, 
	                        "null or wrong parameters"));

			// The locale must be set before prepareCell, which formats with getLocale().
			setLocale( rc.getLocale() );
			EssTableNumberCellInfo tablecell = (EssTableNumberCellInfo) val;
			EssAWCell essAWCell = (EssAWCell) cAW;
            
			// The displayed value must be on the cell before the base class renders it below.
			prepareCell( essAWCell, tablecell ).reassembleCell();
		}
		// renderCell may only throw RendererException, so the
		// ConsoleException is logged and rethrown as one.
		catch (ConsoleException e )
		{
        	LogUtilities.logError( this, 
                    "renderCell( RenderingContext rc, AWCell cell, CellInfo cellInfo )",
                                  e );
        	throw new RendererException();
		}

		return super.renderCell(rc, cAW, cellInfo);
	}

    private void setLocale( Locale locale )
    {
        this.locale = locale;
    }

    private Locale getLocale()
    {
        return locale;
    }

}
