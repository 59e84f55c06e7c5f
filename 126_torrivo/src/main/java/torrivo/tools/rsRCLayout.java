/*
 * Places a container's children on a fixed grid of equal cells. Each child gets a 1-based starting
 * row and column plus a row and column span through setRCInfo, stored in a table keyed by the
 * component. layoutContainer subtracts the insets, divides the remaining space by the grid counts,
 * and hands leftover pixels one each to the first rows and columns so the cells fill the whole
 * area.
 */
package torrivo.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Hashtable;

public class rsRCLayout implements LayoutManager
{
	public int rows;
	public int cols;

	public rsRCLayout(int rows, int cols)
	{
		this.rows = rows;
		this.cols = cols;
	}

	/**
	 * Maps each component to its placement; a child with no entry here is never moved by
	 * layoutContainer.
	 */
	protected Hashtable ht = new Hashtable(); /* the layout table */

	public String toString()
	{
		return  getClass().getName();
	}

	public void addLayoutComponent(String name, Component comp) {}

	public void removeLayoutComponent(Component component) {}

	public Dimension preferredLayoutSize(Container parent)
	{
		// Reports the container's current size rather than a size worked out from its children.
		return parent.getSize();
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return parent.getSize();
	}

	public void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		Component c[] = parent.getComponents();
		Dimension d = parent.getSize();
		Rectangle r = new Rectangle();
		
		if (c.length == 0)
			return;
							   
		// Figure width and height of remaining space.
		int iInsWidth = insets.left + insets.right;
		int iInsHeight = insets.top + insets.bottom;
		d.width -= iInsWidth;
		d.height -= iInsHeight;

		// Divide remaining space by remaining rc's.
		int iWidth = d.width / cols;
		int iHeight = d.height / rows;
		// Integer-division remainders, in pixels; the first iExtWidth columns and first iExtHeight
		// rows are each one pixel larger.
		int iExtWidth = d.width % cols;
		int iExtHeight = d.height % rows;

		for (int i = 0; i < c.length; i++)
		{
			Component comp = c[i];

			if (!comp.isVisible())
				continue;

			rsRCInfo rsRC = (rsRCInfo) ht.get(comp);
			if (rsRC == null)
				continue;

			// Set component coordinates based on row and column info.
			r.x = (rsRC.col - 1) * iWidth + insets.left;
			r.y = (rsRC.row - 1) * iHeight + insets.top;
			r.width = rsRC.cols * iWidth;
			r.height = rsRC.rows * iHeight;

			// A cell at or before the remainder shifts by one pixel per earlier column and gains
			// one pixel per spanned widened column; later cells shift by the whole remainder.
			// Example: width 100 over 3 columns gives 33 with 1 left, so column 1 has x 0 and
			// width 34, column 2 has x 34, and column 3 has x 67.
			if (rsRC.col <= iExtWidth)
			{
				r.x += rsRC.col - 1;
				r.width += Math.min(rsRC.cols, iExtWidth - (rsRC.col - 1));
			}
			else
				r.x += iExtWidth;

			if (rsRC.row <= iExtHeight)
			{
				r.y += rsRC.row - 1;
				r.height += Math.min(rsRC.rows, iExtHeight - (rsRC.row - 1));
			}
			else
				r.y += iExtHeight;

			comp.setBounds(r.x, r.y, r.width, r.height);
		}

		return;
	}

	// Called to set row info for a given component.
	public void setRCInfo(Component c, rsRCInfo rsRC)
	{
		ht.put(c, rsRC.clone());
	}

	// Called to set row info for a given component.
	public void setRCInfo(Component c, int row, int col, int rows, int cols)
	{
		ht.put(c, new rsRCInfo(row, col, rows, cols));
	}

}
