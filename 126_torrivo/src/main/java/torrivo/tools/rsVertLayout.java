/*
 * Stacks a container's components top to bottom in one column, each at its preferred height, with
 * vgap pixels between neighbours and all stretched to the widest preferred width. updateAttributes
 * rescans the children and insets into shared fields before both sizing and layout, so those
 * fields always reflect the latest call.
 */
package torrivo.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class rsVertLayout implements LayoutManager {

    int vgap;
    int rows;
    Insets insets;
    int largestW;
    int totalH;

    public rsVertLayout() {
        this(0);
    }
    public rsVertLayout(int vgap) {
        this.vgap = vgap;
    }
    public void addLayoutComponent(String name, Component comp) {}
    public void removeLayoutComponent(Component comp) {}
    public Dimension preferredLayoutSize(Container parent) {
        updateAttributes(parent);
        // Three 20-pixel children with vgap 5 give 60 + 2*5 = 70 plus top and bottom insets; with
        // no children the gap term is 0.
        return new Dimension(insets.left + insets.right + largestW,
                             insets.top + insets.bottom + totalH + Math.max(rows-1, 0)*vgap);
    }
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        updateAttributes(parent);
        // Every child gets the same width, largestW, even when its own preferred width is smaller.
        int x = insets.left, y = insets.top, w = largestW, h;
        Dimension d;

        for(int i = 0; i < rows; i++) {
            Component comp = parent.getComponent(i);
            d = comp.getPreferredSize();
            h = d.height;
            comp.setBounds(x, y, w, h);
            // No gap follows the last child, matching the rows-1 gaps counted in
            // preferredLayoutSize.
            y += h + vgap;
        }
    }


    public String toString() {
        String str = getClass().getName();
        return str + "[vgap=" + vgap + ",rows=" + rows + "]";
    }

    private synchronized void updateAttributes(Container parent) {
        rows = parent.getComponentCount();
        insets = parent.getInsets();
        largestW = 0;
        totalH = 0;
        for (int i = 0; i < rows; i++) {
           Component c = parent.getComponent(i);
            Dimension d = c.getPreferredSize();
            totalH += d.height ;
            if (largestW < d.width) {
                largestW = d.width;
            }

        }

    }


}
