/*
 * Hyperlink cell subtype that adds nothing to DefaultHyperlinkCell.
 */
package com.ibm.storage.console.ess.cs.gui.esscstree.treecell;

import com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell;

public class TreeCellSelection extends DefaultHyperlinkCell
{

}
