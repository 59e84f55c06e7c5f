package COM.ibm.extend.awt.support;

import COM.ibm.extend.awt.ContainerItem;
import COM.ibm.extend.awt.DataContainer;
import COM.ibm.extend.util.Item;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * List view: one visible item per line, starting at the parent's first visible item. In view 10,
 * the item's images are drawn before its text.
 */
public class ListCanvas extends ViewCanvas {

    /**
     * Counts only the visible items in the root's direct child chain.
     */
    public int getItemRows() {
        Item root = parent.getRoot();
        int rows = 0;
        if (root == null) {
            return rows;
        } else {
            root = root.getFirst();
            while (root != null) {
                if (((ContainerItem) root).isVisible() == true) {
                    // Count it
                    rows++;
                }
                // Get the next item
                root = root.getNext();
            }
        }
        return rows;
    }

    public void paint(Graphics g) {

        FontMetrics fm = getFontMetrics(getFont());
        ContainerItem root = parent.getRoot();

        int baseY = 4;

        int lines = 0;
        int itemWidth;

        // The line height may be more if using an
        // image.  It is calculated if needed
        int lineHeight = fm.getHeight();
        int baseX = 0;
        Dimension size = getSize();

        // Draw a border for the data area
        this.drawDataArea(g, 0, getSize());

        // If there is something to draw, start at the first visible item
        if (root != null) {
            root = (ContainerItem) root.getItem(parent.getFirstVisibleItem());
        }

        // For each item
        while (root != null) {
            // Do not care if not visible
            if (root.isVisible() == false || (baseY >= size.height)) {
                root = (ContainerItem) root.getNext();
                continue;
            }

            baseX = 4;
            // In view 10 with images, width and height come from images plus text. Other rows
            // use the font height.
            if (parent.getView() == 10 &&
                root.getNumImages() >= 1) {
                itemWidth = Utilities.lineWidth(fm, root.getImages(),
                                                root.getNumImages(),
                                                text(root), parent);
                lineHeight = Utilities.itemHeight(fm, root.getImages(),
                                                  root.getNumImages(),
                                                  text(root), parent);
            } else {
                itemWidth = fm.stringWidth(text(root));
                lineHeight = fm.getHeight();
            }
            // If Selected or Cursored
            g.setColor(parent.getColor(1));
            if (root.isSelected()) {
                g.setColor(parent.getColor(2));
                // The highlight starts at x = 2 and spans itemWidth plus 4, wherever the text
                // begins.
                g.fillRect(2, baseY, itemWidth + 4, lineHeight);
                g.setColor(parent.getColor(3));
            }

            if (root.isCursored()) {
                Utilities.drawHorizontalDottedLine(g, 2, baseY,
                                                   2 + itemWidth + 2);
                Utilities.drawHorizontalDottedLine(g, 2, baseY + lineHeight -
                                                   1, 2 + itemWidth + 2);
                Utilities.drawVerticalDottedLine(g, 2, baseY,
                                                 baseY + lineHeight - 2);
                Utilities.drawVerticalDottedLine(g, 2 + itemWidth + 3, baseY,
                                                 baseY + lineHeight - 2);
            }

            // End if Selected or Cursored
            if (parent.getView() == 10 &&
                root.getNumImages() >= 1) {
                // Draw the images, from the last one to the first
                for (int i = root.getNumImages() - 1; i >= 0; i--) {
                    // Images are drawn from the last to the first, each followed by 2 pixels. Six
                    // more pixels follow before the text.
                    g.drawImage(root.getImage(i), baseX, baseY, parent);
                    baseX += Utilities.itemWidth(fm, root.getImage(i), parent);
                    baseX += 2;
                } // end for each image
                baseX += 6;
            } // end if this item has images
            // The hot spot starts where the text starts, after any images.
            parent.
                addHotSpot(baseX, baseY, itemWidth + 4, lineHeight, root,
                           2, this);
            // Draw the text using the base x
            g.drawString(text(root), baseX,
                         Utilities.baseLineFromTop(fm, baseY, lineHeight));
            lines++;
            baseY += lineHeight;
            // Get the next item in the tree
            root = (ContainerItem) root.getNext();
        } // end while root != null
        // adjust to the number of full lines
        if (baseY >= size.height) {
            // A row reaching the bottom edge is treated as cut off and is not counted as a full
            // line.
            lines--;
        }
        parent.setLines(lines);
    } // end paint

    public ListCanvas(DataContainer parent) {
        super(parent);
    }

} // End of class
