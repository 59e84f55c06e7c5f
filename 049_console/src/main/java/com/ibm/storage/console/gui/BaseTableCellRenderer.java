package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.renderers.table.html.HTMLTableCellRenderer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Base class of the table cell renderer which extends
 * HTMLTableCellRenderer.
 *
 * @see com.ibm.storage.console.gui.BaseTableModel
 */
public abstract class BaseTableCellRenderer extends HTMLTableCellRenderer
{
  /**
   * Prepares the cell before the content and action are employed.
   *
   * @param awCell the cell
   * @param cInfo the cell information
   *
   * @return the cell
   *
   * @exception ConsoleException
   */
  public BaseAWCell prepareCell (BaseAWCell awCell,
                                 BaseTableCellInfo cInfo)
    throws ConsoleException
  {

    // Either argument being null is reported as a FATAL_ERROR through LogUtilities.throwError.
    if (null == awCell || null == cInfo)
    {
      LogUtilities.throwError(
        this,
        "prepareCell",
        new ConsoleException(ConsoleConstants.FATAL_ERROR, "null parameters")
      );
    }

    // Resetting first clears values left by a row the same cell object rendered before.
    awCell.resetComponents();
    awCell.getPathResource().setPath(cInfo.getIconPath());
    awCell.getImage().setAltText(cInfo.getIconAltText());
    awCell.getHyperlink().setURL(cInfo.getLink());

    // A target is set only when the flag is on and a URL exists. Otherwise it stays null from the
    // reset.
    if (cInfo.isOpenInNewBrowserWindow() && null != cInfo.getLink())
    {
      awCell.getHyperlink().setTarget(cInfo.getLink());
    }

    awCell.getHyperlink().setTriggerParameters(cInfo.getLinkParams());

    // A cell counts as clickable with either a URL or trigger parameters. Parameters without a URL
    // are enough.
    if (null != cInfo.getLink() || null != cInfo.getLinkParams())
    {
      awCell.setCellLinkEnabled(true);
    }
    else
    {
      awCell.setCellLinkEnabled(false);
    }

    awCell.setValueAlignment(cInfo.getAlignment());

    return awCell;
  }
}
