/*
 * Hyperlink cell that carries a form checkbox as its first child. TreeCellRenderer sets the
 * checkbox to match a box node's selection and gives it the link's onclick handler.
 */
package com.ibm.storage.console.ess.cs.gui.esscstree.treecell;

import com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.psw.wcl.core.form.WCheckBox;

public class TreeCellBox extends DefaultHyperlinkCell
{
	public TreeCellBox()
	{
		add( m_checkBox, 0 );
		m_checkBox.setInForm( true );
	}

	public void setCheckBox( WCheckBox checkBox )
	{
		m_checkBox = checkBox;
	}

	public WCheckBox getCheckBox()
	{
		return m_checkBox;
	}

	WCheckBox m_checkBox = new WCheckBox();

}
