package torrivo.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Places all components in one row, left to right, each at its preferred width and all stretched
 * to one shared height.
 */
public class rsHorizLayout implements LayoutManager {
	int hgap;

	// parameters used only for layouts to keep from using the heap
	int cols;
	int i;
	Component c;
	Dimension d;
	Insets insets;
	/**
	 * Reset at the start of each call, so it holds the tallest height of the current
	 * components.
	 */
	int largestH; // the largest height is the height for the row

	public rsHorizLayout() {
		this(0);
	}

	public rsHorizLayout(int hgap) {
		this.hgap = hgap;
	}

	public void addLayoutComponent(String name, Component comp) {}

	public void removeLayoutComponent(Component comp) {}

	/**
	 * The minimum size is the same as the preferred size.
	 */
	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(preferredLayoutSize(parent));
	}

	public Dimension preferredLayoutSize(Container parent) {

		int largestW = 0;
		largestH = 0;

		insets = parent.getInsets();
		cols = parent.getComponentCount();

		for (i = 0; i < cols; i++) {
			c = parent.getComponent(i);
			d = c.getPreferredSize();
			largestW += d.width;
			if (largestH < d.height)
				largestH = d.height;
		}

		// E.g. widths 50, 60 and 70 with hgap 5 and no insets give 180 + 2 * 5 = 190.
		return new Dimension(insets.left + insets.right + largestW + Math.max(cols - 1, 0) * hgap, insets.top + insets.bottom
				+ largestH);

	}

	public void layoutContainer(Container parent) {

		int nextX, nextY;

		insets = parent.getInsets();
		cols = parent.getComponentCount();

		if (cols == 0)
			return;

		// first find the largest component height
		largestH = 0;

		for (i = 0; i < cols; i++) {
			c = parent.getComponent(i);
			d = c.getPreferredSize();
			if (largestH < d.height)
				largestH = d.height;
		}

		nextY = insets.top;
		nextX = insets.left;

		for (i = 0; i < cols; i++) { // place the components
			c = parent.getComponent(i);
			d = c.getPreferredSize();

			// Every component gets the same top and height, so the row is aligned at the top.
			c.setBounds(nextX, nextY, d.width, largestH);
			nextX += d.width + hgap;

		}

	}

}
