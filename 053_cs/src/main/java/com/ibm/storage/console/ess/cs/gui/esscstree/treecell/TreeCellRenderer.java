package com.ibm.storage.console.ess.cs.gui.esscstree.treecell;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.renderers.tree.html.HTMLTreeCellRenderer;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBase;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBox;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeSelect;
import com.ibm.storage.console.util.PsUtilities;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Renders tree cells whose value is a DefaultMutableTreeNode holding a TreeNodeBase. Box nodes get
 * a checkbox plus hyperlink, select nodes get a hyperlink, and other nodes get the bare cell
 * output.
 */
public class TreeCellRenderer extends HTMLTreeCellRenderer
{
	/**
	 * Returns the node's label for TreeNodeBase user objects, otherwise the value's string form
	 * ("null" for a null value).
	 */
	public String getText( RenderingContext rc, CellInfo cellInfo )
	{
		String label = null;
		Object val = cellInfo.getValue();

		if ( val != null )
			if ( val instanceof DefaultMutableTreeNode )
			{
				DefaultMutableTreeNode dmtn = ( DefaultMutableTreeNode )val;

				Object object = dmtn.getUserObject();

				if ( object != null )
					if ( object instanceof TreeNodeBase )
					{
						TreeNodeBase node = ( TreeNodeBase )object;

						try
						{
							label = node.getLabel();
						}
						catch ( Exception e )
						{
						}
						
						// If getLabel throws, the exception is dropped and null is returned, not
						// the node's string form.
						return label;
					}
			}
		return String.valueOf( val );
	}

	public IOutput renderCell( RenderingContext rc, AWCell cell,
			CellInfo cellInfo ) throws RendererException
	{
		Object val = cellInfo.getValue();
		String label = null;

		// The style is applied before any branch, so every rendering path uses the tree cell
		// style.
		cell.setStyleInfo( PsUtilities.getTreeCellStyle() );

		if ( val != null )
		{
			if ( val instanceof DefaultMutableTreeNode )
			{
				DefaultMutableTreeNode dmtn = ( DefaultMutableTreeNode )val;

				Object object = dmtn.getUserObject();

				// The user object must be a TreeNodeBase or null; any other type throws
				// ClassCastException here. A null node makes getLabel throw, which the catch below
				// absorbs, and the node then gets the bare cell output.
				TreeNodeBase node = ( TreeNodeBase )object;

				try
				{
					// A failed label lookup leaves the text null rather than aborting the render.
					label = node.getLabel();
				}
				catch ( Exception e )
				{
				}

				( ( DefaultHyperlinkCell )cell ).setText( label );

				// Check if the object is an instance of a checkbox node,
				// and if so set up the cell's checkbox for rendering
				if ( node instanceof TreeNodeBox )
				{
					// cast the TreeNodeBase object to a TreeNodeBox object
					TreeNodeBox nodebox = ( TreeNodeBox )node;

					// retrieve the isSelected() value from the nodebox object
					boolean selected = nodebox.isSelected();

					// cast the cell to a TreeCellBox (containing a checkbox)
					TreeCellBox cellBox = ( TreeCellBox )cell;

					// retrieve the checkbox from the TreeCellBox
					WCheckBox checkBox = cellBox.getCheckBox();

					// check the WCheckBox according to the selected value in
					// the nodebox object
					checkBox.setChecked( selected );

					// render the WCheckBox and hyperlink in the cell
					super.renderCell( rc, cell, cellInfo );

					// Retrieve the onclick handler of the cell's hyperlink
					String onClick = ( ( DefaultHyperlinkCell )cell )
							.getHyperlink().getOnClick();

					// Reuse the hyperlink's onclick handler on the checkbox
					checkBox.setOnClick( onClick );

					// render the WCheckBox and hyperlink in the cell, again
					return super.renderCell( rc, cell, cellInfo );
				}
				else
				// check if the current object is an instance of a selection
				// node
				if ( node instanceof TreeNodeSelect )
				{
					// render the WHyperlink in the cell
					return super.renderCell( rc, cell, cellInfo );
				}
				else
				{
					// render the cell itself
					return cell.getOutput( rc );
				}

			} // end of if ( val instanceof DefaultMutableTreeNode )
		}

		// A null value or a non-tree-node value gets the default tree cell rendering.
		return super.renderCell( rc, cell, cellInfo );
	}
}
