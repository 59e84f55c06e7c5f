/*
 * Lays out the container's visible items as icon tiles, each an optional image above centred
 * multi-line description text, packed left to right and wrapped into rows by the canvas width.
 * getItemRows does the layout without drawing: it counts the rows and rebuilds the starts array.
 * paint calls it first, so starts is current before it is read. It then walks the items from the
 * row the parent reports as first visible, registering hot spots for each icon and text block. At
 * the end it reports the line count and the row starts back to the parent.
 */
package COM.ibm.extend.awt.support;

import COM.ibm.extend.awt.ContainerItem;
import COM.ibm.extend.awt.DataContainer;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class IconCanvas extends ViewCanvas {

    /**
     * Index of the first item of each row, in row order; reset to null at the start of every
     * layout pass and rebuilt as rows close.
     */
    private int[] starts;

    /**
     * An item goes on the current row unless its width plus a 4-pixel gap would carry the row past
     * canvasWidth - 4. For example, at width 100 with three tiles of width 40, items 0 and 1 fill
     * 88 pixels and item 2 would reach 132 > 96, so starts becomes [0, 2] and 2 is returned. The
     * item index counts only visible items.
     */
    public int getItemRows() {
        int lineWidth = 0;
        int lines = 0;
        int item = 0;
        int lastItemStart = 0;

        int canvasWidth = getSize().width;

        FontMetrics fm = getFontMetrics(getFont());
        ContainerItem root = parent.getRoot();

        starts = null;
        if (root == null) {
            return lines;
        }
        root = (ContainerItem) root.getFirst();
        while (root != null) {
            if (!root.isVisible()) {
                // Get next item
                root = (ContainerItem) root.getNext();
                continue;
            }
            Dimension span = iconSpan(fm, root.getImage(),
                                      Utilities.splitLine(root.getDescription()
                                                          .
                                                          toString()));
            int itemWidth = span.width;
            // Start a new row if the icon doesn't fit
            if ((lineWidth + itemWidth + 4) > (canvasWidth - 4)) {
                lineWidth = 0;
                lines++;
                // A row's start is recorded only when the next row opens; the final row is
                // recorded after the loop.
                addStart(lastItemStart);
                lastItemStart = item;
            }
            lineWidth += (itemWidth + 4);
            item++;
            // Get next item
            root = (ContainerItem) root.getNext();
        }

        // Closes the last partial row; with no visible items nothing is added and starts stays
        // null.
        if (lineWidth > 0) {
            lines++;
            addStart(lastItemStart);
        }

        return lines;
    }

    /**
     * Appends by copying into an array one slot longer than the old one.
     */
    private void addStart(int value) {
        int newStarts[] = new int[(starts == null) ? 1 : starts.length + 1];
        if (starts != null) {
            System.arraycopy(starts, 0, newStarts, 0, starts.length);
        }
        starts = newStarts;
        starts[starts.length - 1] = value;
    }

    /**
     * Tile bounding box: the text block's span, widened to the image width and heightened by the
     * image height plus a 2-pixel gap when there is an image.
     */
    private Dimension iconSpan(FontMetrics fm, Image image, String[] lines) {
        Dimension span = Utilities.lineSpan(fm, lines);
        if (image != null) {
            span.height += (image.getHeight(this) + 2);
            span.width = Math.max(span.width, image.getWidth(this));
        }
        return span;
    }

    public IconCanvas(DataContainer parent) {
        super(parent);
    }

    public void paint(Graphics g) {
        FontMetrics fm = getFontMetrics(getFont());
        ContainerItem root = parent.getRoot();

        int baseX = 0;
        int lineTop = 4;
        int lineWidth = 0;
        Dimension size = getSize();
        Dimension span, textSpan;

        int lines = 0;
        int itemWidth;
        int itemHeight;
        int textHeight;

        // Also rebuilds the row starts
        int totalLines = getItemRows();

        int lineHeight = fm.getHeight();

        // Draw a border for the data area
        this.drawDataArea(g, 0, getSize());

        if (root != null) {
            if (totalLines == 0) {
                // Nothing visible to paint
                root = null;
            } else {
                // Start at the first item of the first visible row
                int item = parent.getFirstVisibleItem();
                // A first visible row past the end is clamped to the last row, so starts[item]
                // stays within the array.
                if (item >= totalLines) {
                    item = totalLines - 1;
                }
                root = (ContainerItem) root.getItem(starts[item]);
            }
        }

        // For each item
        while (root != null) {
            // Hidden items and items whose row starts below the bottom edge are skipped, but the
            // walk still runs to the end of the list.
            if (root.isVisible() == false || (lineTop >= size.height)) {
                root = (ContainerItem) root.getNext();
                continue;
            }

            String[] textLines = Utilities.splitLine(root.getDescription().
                                                     toString());

            // Row wrap if the next icon doesn't fit
            textSpan = Utilities.lineSpan(fm, textLines);
            span = iconSpan(fm, root.getImage(), textLines);

            // Uses the same wrap rule as getItemRows. lineWidth holds the tallest tile height in
            // the current row, so the next row begins 4 pixels below that tile.
            if ((baseX + span.width + 4) > (size.width - 4)) {
                lineTop += lineWidth + 4;
                baseX = 0;
                lineWidth = 0;
                // A new row counts toward lines only if its top is still inside the canvas.
                if (lineTop < size.height) {
                    lines++;
                }
            }

            itemWidth = 0;
            itemHeight = 0;
            int itemLeft = 0;
            int itemTop = lineTop;

            if (root.getImage() != null) {
                // Hotspot the entire icon
                itemWidth = root.getImage().getWidth(this);
                itemHeight = root.getImage().getHeight(this);
            }
            // AWT reports -1 for an image size that is not yet known; in that case the icon is
            // neither drawn nor given a hot spot.
            if (itemWidth > 0 && itemHeight > 0) {
                itemLeft = baseX + 4 + (span.width - itemWidth) / 2;
                if (root.isSelected()) {
                    // There is an icon
                    g.setColor(parent.
                               getColor(2));
                    g.fillRect(itemLeft, itemTop, itemWidth, itemHeight);
                }
                parent.addHotSpot(itemLeft, itemTop, itemWidth, itemHeight,
                                  root, 2, this);
                g.drawImage(root.getImage(), itemLeft, itemTop, this);
                // Leaves the same 2-pixel gap between icon and text that iconSpan counts.
                itemTop += 2;
            }

            textHeight = textSpan.height;
            // Centres the text block horizontally within the tile span, which may be wider than
            // the text because of the image.
            itemLeft = baseX + 4 + (span.width - textSpan.width) / 2;
            itemTop += itemHeight;

            if (root.isSelected()) { // paint special background
                g.setColor(parent.getColor(2));
                g.fillRect(itemLeft - 1, itemTop, textSpan.width + 2,
                           textSpan.height);
                g.setColor(parent.getColor(3));
            } else {
                // This nails down the color so
                // it is always drawn the same color
                g.setColor(parent.getColor(1));
            }

            if (root.isCursored()) {
                int size1 = textSpan.width - 1;
                Utilities.
                    drawHorizontalDottedLine(g, itemLeft - 1, itemTop,
                                             itemLeft + size1);
                Utilities.
                    drawHorizontalDottedLine(g, itemLeft - 1,
                                             itemTop + textHeight - 1,
                                             itemLeft + size1);
                Utilities.
                    drawVerticalDottedLine(g, itemLeft - 1, itemTop,
                                           itemTop + textHeight - 2);
                Utilities.
                    drawVerticalDottedLine(g, itemLeft + textSpan.width,
                                           itemTop, itemTop + textHeight - 2);
            }

            // Hotspot the text only
            parent.
                addHotSpot(itemLeft, itemTop, textSpan.width, textSpan.height,
                           root, 2, this);
            // Draw each text line centered under the icon
            for (int i = 0; i < textLines.length; i++) {
                // Each line is centred on its own width, so shorter lines sit inside the
                // highlighted block.
                int itemTopInner = baseX + 4 + (span.width -
                                                fm.stringWidth(textLines[i])) / 2;
                g.drawString(textLines[i], itemTopInner,
                             Utilities.baseLineFromTop(fm, itemTop, lineHeight));
                itemTop += lineHeight;
            }
            // Tile height is measured from the row top through the last text line.
            lineWidth = Math.max(lineWidth, itemTop - lineTop);
            baseX += (span.width + 4);
            // Get the next item in the tree
            root = (ContainerItem) root.getNext();
        } // end while root != null
        // If there are left overs and the current is not to go past the bottom edge
        // Then add a line
        if (baseX > 0) {
            // The last partial row is counted only if its bottom, plus the 4-pixel gap, lies above
            // the bottom edge.
            if ((lineTop + (lineWidth + 4)) < size.height) {
                lines++;
            }
        }

        parent.setLines(lines);
        // Hands the parent the row starts that getItemRows rebuilt at the start of this paint.
        parent.setIconStarts(starts);
    } // end paint

} // End of class
