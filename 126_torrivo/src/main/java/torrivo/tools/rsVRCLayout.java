package torrivo.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
* Layout manager placing components in a grid of rows and columns
*/
public class rsVRCLayout implements LayoutManager{
	public int rows, cols;

	public rsVRCLayout(int r, int c){
		rows = r;
		cols = c;
	}
    
	protected Hashtable ht = new Hashtable();
	
	public String toString() {
		String str = getClass().getName();
		return str;
	}

    public void addLayoutComponent(String name, Component comp) {
    }
    
    public void removeLayoutComponent(Component comp) {
    }
    
    /**
     * Returns the current size, so this layout never asks the parent to grow or shrink.
     */
    public Dimension preferredLayoutSize(Container parent) {
		// Not appropriate really, but what to do?
		return parent.getSize();
    }
    
    
    public Dimension minimumLayoutSize(Container parent) {
		// Not appropriate really, but what to do?
		return parent.getSize();
    }
    
    public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		Component comp[] = parent.getComponents();
		Dimension pd = parent.getSize();
		Dimension cd = null;
		Rectangle r = new Rectangle();  // Hopefully will allow to avoid gc's

		if (comp.length == 0)
			return;

		int dw = insets.left + insets.right;		// width discounts
		int dh = insets.top + insets.bottom;		// height discounts

		int rw = pd.width - dw;						// remaining width
		int rh = pd.height - dh;					// remaining height

		// rows and cols must be at least 1, since the size is divided by them.
		int bw = rw / cols;							// base size of grid units
		int bh = rh / rows;
		// Leftover pixels, e.g. width 103 over 5 columns leaves aw = 3.
		int aw = rw % cols;							// additional size to distribute to grid units
		int ah = rh % rows;

		int[] wns = new int[rows];					// cell height/width
		int[] hns = new int[cols];
		int[] xns = new int[cols];					// col offsets
		int[] yns = new int[rows];
		int h = 0;
		int w = 0;
		int a = 0;									// col/row accumulator
		int j;										// index of the row/col following a multi-cell
		int k = 0;									// used for additional offset encroachment

		for (int i = 0; i < rows; i++)
			wns[i] = 0;
		for (int i = 0; i < cols; i++)
			hns[i] = 0;
		for (int i = 0; i < cols; i++)
			xns[i] = 0;
		for (int i = 0; i < rows; i++)
			yns[i] = 0;

		// Calculate static vertical cell size for each row based on preferred sizes of components
		for (int i = 0; i < comp.length; i++) {
			if (!comp[i].isVisible())
			   continue;
			rsRCInfo ai = (rsRCInfo) ht.get(comp[i]);
			if (ai == null)
				continue;								// ignore if there's no arignment info. for this component
			cd = comp[i].getPreferredSize();
			if (ai.rows == 1) {						// static height
				if (wns[ai.row - 1] < cd.height)	// hopefully will avoid calculating Math.max but will allow wrap around
					wns[ai.row - 1] = cd.height;
			}
			if (ai.cols == 1) {						// static width
				if (hns[ai.col - 1] < cd.width)		// etc.
					hns[ai.col - 1] = cd.width;
			}
		}
		
		// Calculate proposed offsets for each row based on row height
		a = wns[0];
		// Offsets accumulate: row heights 20, 30, 10 give offsets 0, 20, 50.
		yns[0] = 0;
		for (j = 1; j < rows; j++) {
			h = wns[j];
			yns[j] = a;
			a += h;
		}				
		
		// Calculate proposed offsets for each column based on column width
		a = hns[0];
		xns[0] = 0;
		for (int i = 1; i < cols; i++) {
			w = hns[i];
			xns[i] = a;
			a += w;
		}

		// Mess with row/col offsets for multi-row/col cells until minimums are reached and there's no overlap
		for (int i = 0; i < comp.length; i++) {
			if (!comp[i].isVisible())
			   continue;
			rsRCInfo ai = (rsRCInfo) ht.get(comp[i]);
			if (ai == null)
				continue;								// ignore if there's no arignment info. for this component
			cd = comp[i].getPreferredSize();

			if (ai.rows > 1) {							// static height
				// Does this cell contain a row (or rows) that overlap with following rows?
				a = yns[ai.row - 1] + cd.height;		// figure out where we should really be by comparing with preferred height
				j = ai.row + ai.rows - 1;				// calculate index of last row of multi-row cell
				// A span that reaches the last row has nothing after it to push.
				if (j < rows) {
					h = a - yns[j];						// how much have we encroached?
					if (h > 0)
						for (k = j; k < rows; k++)		// alleviate encroachment on following rows
							yns[k] += h;
				}
			}
			if (ai.cols > 1) {							// static width
				// Does this cell contain a column (or rows) that overlap with following columns?
				a = xns[ai.col - 1] + cd.width;
				j = ai.col + ai.cols - 1;
				if (j < cols) {
					w = a - xns[j];
					if (w > 0)
						for (k = j; k < cols; k++)
							xns[k] += w;
				}
			}
		}

		// Layout the container
		for (int i = 0 ; i < comp.length ; i++) {
			Component c = comp[i];
			if (c.isVisible()) {
				rsRCInfo ai = (rsRCInfo) ht.get(c);
				if (ai == null)
					continue;								// ignore if there's no arignment info. for this component
				cd = c.getPreferredSize();

				r.x = xns[ai.col - 1] + insets.left;		// start with calculated offset
				r.y = yns[ai.row - 1] + insets.top;
				// Components get their preferred size, not the cell size.
				r.width = cd.width;							// start with preferred size
				r.height = cd.height;
				// With aw = 3, columns 1, 2, 3 shift by 0, 1, 2 px and later columns by 3. A
				// column within the leftover also widens by up to its span.
				if (ai.col <= aw) {							// spread leftover pixels over the first columns
					r.x += ai.col - 1;
					r.width += Math.min(ai.cols, aw - (ai.col - 1));		// might need more than 1 for 2 or 3 col span
				}
				else
					r.x += aw;
				if (ai.row <= ah) {
					r.y += ai.row - 1;
					r.height += Math.min(ai.rows, ah - (ai.row - 1));		// might need more than 1 for 2 or 3 row span
				}
				else
					r.y += ah;
				c.setBounds(r.x, r.y, r.width, r.height);
			}
		}
    }

    public void setRCInfo(Component comp, rsRCInfo rc) {
		// the info is cloned, so one rsRCInfo may be reused for several components
		ht.put(comp, rc.clone());
	}
}
