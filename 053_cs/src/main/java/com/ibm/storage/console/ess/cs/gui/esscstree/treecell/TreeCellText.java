/*
 * Hyperlink cell whose children are replaced by one text component at construction, so setText
 * changes only that component's text.
 */
package com.ibm.storage.console.ess.cs.gui.esscstree.treecell;

import com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.psw.wcl.core.markup.WTextComponent;

public class TreeCellText extends DefaultHyperlinkCell
{

	public TreeCellText()
	{
		removeAll();
		add(textComponent);
	}
	
	public void setText( String label )
	{
		textComponent.setText( label );
	}

	WTextComponent textComponent = new WTextComponent();

}
