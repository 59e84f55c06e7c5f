/*
 * Renders date table cells. renderCell checks the cell and its info, records the request locale,
 * and hands off to prepareCell, which formats the date into the cell's displayed text using that
 * locale and the cell's DateFormat style before the parent renderer produces the output. The
 * locale is instance state, so prepareCell relies on renderCell having set it first; a direct call
 * uses whatever locale the last render left, or null.
 */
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

import java.util.Date;
import java.util.Locale;

public class EssTableDateCellRenderer extends EssTableCellRenderer
{
  /**
   * Locale from the most recent renderCell call, read by prepareCell through getLocale.
   */
  private Locale locale;

  public EssTableDateCellRenderer()
  {
    super();
  }

  public EssAWCell prepareCell(EssAWCell awCell, EssTableDateCellInfo cInfo) throws ConsoleException
  {
    if (null==awCell || null==cInfo)
    {
     LogUtilities.throwError(
                            this,
                            "prepareCell( EssAWCell awCell, EssTableDateCellInfo cInfo )",
                            new ConsoleException(ConsoleConstants.FATAL_ERROR ,"null parameters")
                            );
    }

    String displaystr = null;

    // The parent sets up the shared cell settings first; the date text is then set on the cell it
    // returns.
    awCell            = super.prepareCell( awCell, (EssTableCellInfo) cInfo );

    Date  dateValue   = cInfo.getValue();
    int   dateFormat  = cInfo.getDateFormat();


    if (null==dateValue)
    {
     LogUtilities.throwError(
                            this,
                            "prepareCell( EssAWCell awCell, EssTableDateCellInfo cInfo )",
                            new ConsoleException(ConsoleConstants.FATAL_ERROR ,"date cell value is null")
                            );
    }

    if (cInfo.isDisplayValue())
    {
      // Formats with the locale stored by renderCell and the cell's style, which is
      // DateFormat.MEDIUM unless the cell info was given another.
      displaystr  = PsUtilities.getTimeString(dateValue, getLocale(), dateFormat);
    }
    else
    {
      // A cell marked not to display its value renders blank even though a date is present.
      displaystr = "";
    }

    awCell.setDisplayedValue(displaystr);

    return awCell;
  }

  public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo) throws RendererException
  {
    try
    {
      Object val = cellInfo.getValue();

      if (null==val ||
          null==cell ||
          !(val instanceof EssTableDateCellInfo) ||
          !(cell instanceof EssAWCell)
         )
      {
       LogUtilities.throwError(
                              this,
                              "renderCell( RenderingContext rc, AWCell cell, CellInfo cellInfo )",
                              new ConsoleException(ConsoleConstants.FATAL_ERROR ,"null or wrong parameters")
                              );
      }
      // Must come before prepareCell, which reads this locale.
      setLocale(rc.getLocale());

      EssTableDateCellInfo tablecell = (EssTableDateCellInfo) val;
      EssAWCell            essAWCell = (EssAWCell) cell;


      essAWCell = prepareCell(essAWCell, tablecell);

      essAWCell.reassembleCell();
    }
    catch(ConsoleException e)
    {
      LogUtilities.logError(    this,
                                "renderCell( RenderingContext rc, AWCell cell, CellInfo cellInfo )",
                                e
                           );
      // The ConsoleException is logged just above because the RendererException thrown here
      // carries no message or cause.
      throw new RendererException();
    }

    return super.renderCell(rc, cell, cellInfo);
  }

  private void setLocale(Locale locale)
  {
    this.locale = locale;
  }


  private Locale getLocale()
  {
    return locale;
  }
}
