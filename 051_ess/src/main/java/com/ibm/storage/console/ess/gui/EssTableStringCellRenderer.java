package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/** This class is the EssTableCellRenderer implementation for a EssTableStringCellInfo.
  * @see EssTableCellRenderer
  */

public class EssTableStringCellRenderer extends EssTableCellRenderer 
{
	/**
	* The no-args constructor
	*/
	public EssTableStringCellRenderer()
	{
		super();
	}

	/** Renders information from the data object into the table.
	 * @param awCell The AWCell to render into.
	 * @param cInfo The EssTableStringCellInfo to render from.
	 * @return EssAWCell The prepared cell.
	 */
	public EssAWCell prepareCell(EssAWCell awCell, EssTableStringCellInfo cInfo) throws ConsoleException
	{
		
		// Null arguments are reported through LogUtilities as a fatal ConsoleException.
		if ( ( null == awCell ) || ( null == cInfo ) )
			LogUtilities.throwError( this, "prepareCell( EssAWCell awCell, EssTableStringCellInfo cInfo )", 
															new ConsoleException( ConsoleConstants.FATAL_ERROR, "NULL parameters" ) );
					
		String displaystr = null;
		// The base preparation runs first. The displayed text is then set on the cell it returns.
		awCell = super.prepareCell(awCell, cInfo);

		// A hidden value is shown as an empty string. A null value is passed through unchanged.
		if( cInfo.isDisplayValue() )
			displaystr = cInfo.getValue();
		else
			displaystr = "";

		awCell.setDisplayedValue(displaystr);

		return awCell;
	}

	/** Renders a table cell from the cellInfo into the table.
	 * @param rc The RenderingContext from which to gather rendering preferences and values
	 * @param cell The Cell to render into; this should be a EssAWCell.
	 * @param cellInfo The data object used to populate the <code>cell</code>;
	 *					this should be a EssTableStringCellInfo.
	 * @return IOutput The rendered output of this cell.
	 * @exception RendererException Thrown if there is a problem rendering the cell.
	 */
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo)
		throws RendererException
	{

		try
		{
			// The framework's CellInfo is expected to carry the EssTableStringCellInfo as its
			// value.
			Object val = cellInfo.getValue();

			if ( ( null == val ) || ( null == cell ) || 
				( ! ( val instanceof EssTableStringCellInfo ) ) ||
				( ! ( cell instanceof EssAWCell ) ) )
					LogUtilities.throwError( this, "renderCell( RenderingContext rc, AWCell cell, CellInfo cellInfo )", 
													new ConsoleException( ConsoleConstants.FATAL_ERROR, "NULL or wrong parameters" ) );

			EssTableStringCellInfo tablecell = (EssTableStringCellInfo)val;
			EssAWCell essAWCell = (EssAWCell)cell;

			// The cell is prepared and reassembled before the base renderCell produces output from
			// it.
			EssAWCell awcell = prepareCell(essAWCell, tablecell);
			awcell.reassembleCell();
		}
		catch (ConsoleException e)
		{
			// The ConsoleException is logged here because the RendererException thrown next
			// carries neither its message nor its cause.
			LogUtilities.logError( this, "renderCell( RenderingContext rc, AWCell cell, CellInfo cellInfo )", e );
			throw new RendererException();
		}

		// This is reached only when preparing the cell did not throw a ConsoleException.
		return super.renderCell(rc, cell, cellInfo);
	}
}
