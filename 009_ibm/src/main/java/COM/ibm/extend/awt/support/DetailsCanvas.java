package COM.ibm.extend.awt.support;

import COM.ibm.extend.awt.ContainerItem;
import COM.ibm.extend.awt.DataContainer;
import COM.ibm.extend.util.Item;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.SystemColor;

/**
 * Details view: one row per visible item, with its columns laid out side by side under optional
 * title buttons. Painting is double-buffered, and horizontal scrolling moves in steps of 10
 * pixels.
 */
public class DetailsCanvas extends ViewCanvas {
    // The top row
    private int top;
    /**
     * Horizontal scroll offset in pixels, 0 or negative: horizontalScroll sets it to minus ten
     * times the scrollbar value, and update resets it to 0 when everything fits.
     */
    private int left;
    /**
     * Column range that is shown; lastColumn is inclusive, and All_Columns means through the last
     * entry of the array being drawn.
     */
    private int firstColumn, lastColumn;
    private Image offImg;
    private Dimension offSize;
    private Graphics offG;
    private Scrollbar scrollBar;

    /**
     * Sentinel for lastColumn, used in place of a real last index.
     */
    public static final int All_Columns = -1;

    // Paint the raw data
    private void paintTheData(Graphics g, FontMetrics fm, int widths[]) {

        ContainerItem root = parent.getRoot();

        // The number of lines is really the number of completely
        // visible lines
        int lines = 0;
        int lineHeight = 0;
        // top has already been moved below the title band by paintTitles, so rows start 2 pixels
        // under it.
        int lineTop = top + 2;
        int lineBot = getSize().height;

        int offset = 0;
        // attributes is an integer array of attributes
        int attributes[] = parent.getAttributes();
        int indexBegin = firstColumn;
        // Exclusive end index. With a fixed lastColumn, widths and attributes must have at least
        // lastColumn + 1 entries.
        int indexEnd =
            lastColumn == All_Columns ? widths == null ? 0 : widths.length : lastColumn + 1;

        // For each column draw the attribute separator line if any
        if (attributes != null) {
            // Data columns start 4 pixels in, and each takes its width plus a 12-pixel separator,
            // e.g. widths 50 and 30 give columns at 4 and 66, with the next at 108.
            offset = left + 4;
            g.setColor(parent.getColor(4));
            for (int i = indexBegin; i < indexEnd; i++) {
                parent.
                    addColumnSpot(offset, 0, widths[i] + 12, getSize().height, i,
                                  this);
                offset += widths[i] + 12;
                // Bit 2 (value 4) of a column attribute asks for a separator line, drawn 5 pixels
                // before the next column, e.g. at x = 61 for a column at 4 with width 50.
                if (((attributes[i] >> 2) % 2) == 1) {
                    g.drawLine(offset - 5, top, offset - 5, getSize().height);
                }
            }
        } // end if, attributes != null

        // If there is something to draw, start at the first visible item
        if (root != null) {
            int item = parent.getFirstVisibleItem();
            // If the first visible index is past the number of visible rows, nothing is painted.
            if (item > getItemRows() - 1) {
                root = null;
            } else {
                root = (ContainerItem) root.getItem(item);
            }
        } //end if root != null

        // For each item until the bottom of the view
        while (root != null && lineTop < lineBot) {

            // Only visible items are painted
            if (root.isVisible()) {
                // Get the line height for the current row
                lineHeight = (Utilities.lineHeight(fm, (root.getColumns()),
                                                   this));
                // Set the default text color
                g.setColor(parent.getColor(1));
                int width = getSize().width;
                // If Selected
                if (root.isSelected()) {
                    g.setColor(parent.getColor(2));
                    g.fillRect(2, lineTop, width - 4, lineHeight);
                    g.setColor(parent.getColor(3));
                } // End if Selected
                if (root.isCursored()) {
                    Utilities.
                        drawHorizontalDottedLine(g, 2, lineTop, width - 4);
                    Utilities.
                        drawHorizontalDottedLine(g, 2,
                                                 lineTop + lineHeight -
                                                 1, width - 4);
                    Utilities.
                        drawVerticalDottedLine(g, 2, lineTop,
                                               lineTop + lineHeight - 2);
                    Utilities.
                        drawVerticalDottedLine(g, width - 3, lineTop,
                                               lineTop + lineHeight - 2);
                } // End if Cursored
                // Every painted row registers a hot spot across the full canvas width.
                parent.
                    addHotSpot(2, lineTop, getSize().width - 4, lineHeight,
                               root, 2, this);
                // Paint the item text columns, if any
                if (root.getColumns() != null) {
                    drawColumns(g, fm, root.getColumns(), widths, lineTop,
                                attributes, lineHeight);
                } // end if root has columns
                // Set lineTop for next Row
                lineTop += lineHeight;
                lines++;
            } // end if root is visible
            // Get the next item in the tree
            root = (ContainerItem) root.getNext();
        } // end while root != null
        // adjust to the number of full lines
        if (lineTop >= lineBot && lines > 0) {
            // When the rows reach the bottom edge, the last one is treated as cut off and is not
            // counted as a full line.
            lines -= 1;
        }
        parent.setLines(lines);
    }

    // Actually draw the text honoring the attributes
    private void drawColumns(Graphics g, FontMetrics fm, Object renderings[],
                             int widths[], int basePoint, int attributes[],
                             int lineHeight) {
        // Same layout as the separator pass: start 4 pixels in, then step by width plus 12.
        // renderings must have an entry for every index up to end.
        int origin = left + 4;
        int begin = 0;
        int index = 0;
        int end =
            lastColumn == All_Columns ? renderings.length : lastColumn + 1;

        // Collect each item
        for (index = firstColumn; index < end; index++) {
            int width = 0;
            int alignment;
            // Get the width of the item
            if (renderings[index] != null) {
                width = Utilities.itemWidth(fm, renderings[index], this);
            }
            // Default must be inialized before possibly being used
            if (attributes != null) {
                // The low two bits of the attribute choose the alignment: 0 left, 1 center, 2
                // right. The other bits are ignored here.
                alignment = attributes[index] % 4;
            } else {
                alignment = 0;
            }
            // Determine the justification which may be the default LEFT
            // Disregard the rest of the attributes
            switch (alignment) {
            case 0:         // left
                begin = origin;
                break;
            case 1:         // center
                // Example: a column 60 wide with text 20 wide starts 20 pixels in.
                begin = origin + (widths[index] - width) / 2;
                break;
            case 2:         // right
                begin = origin + widths[index] - width;
                break;
            default:
                break;
            } // end switch
            if (renderings[index] != null) {
                // if there is an image, draw it otherwise draw the string
                if (renderings[index] instanceof Image) {
                    int offsetY = 0;
                    int imgHeight;
                    imgHeight = ((Image) renderings[index]).getHeight(parent);
                    if (imgHeight < lineHeight) {
                        // An image shorter than the row is centered vertically, e.g. row 20 and
                        // image 12 give an offset of 4. Taller images are drawn from the row top.
                        offsetY = (lineHeight - imgHeight) / 2;
                    }
                    g.drawImage((Image) renderings[index], begin,
                                basePoint + offsetY, parent);
                } else {
                    g.drawString(renderings[index].toString(), begin,
                                 Utilities.
                                     baseLineFromTop(fm, basePoint, lineHeight));
                }
            } // end if renderings exists
            // 12 is the width of the data column separator
            origin += widths[index] + 12;
        } // end for each column
    } // end drawColumns

    // Handles a horizontal scroll
    public void horizontalScroll() {
        // Routine for horiontal scrolling
        left = -(scrollBar.getValue() * 10);
    }

    public void paint(Graphics g) {
        // Both paint and update go through the offscreen buffer.
        update(g);
    }

    // Paints the titles of the columns on the top row if THE titles are to be used
    private void paintTitles(Graphics g, FontMetrics fm, int widths[]) {
        // Draws each title as a raised button and then moves top to just below the title band. It
        // must run before drawDataArea and paintTheData, which both read top.
        int beginCol, endCol;
        Object titles[] = parent.getTitles();
        int height = Utilities.lineHeight(fm, titles, this);
        int baseY = top + height;
        // Title buttons start at left without the 4-pixel data indent. A button's edges are at
        // beginCol and beginCol + width + 11, and the 12th pixel is the gap.
        beginCol = left;
        int right = 0;
        endCol = lastColumn == All_Columns ? titles.length : lastColumn + 1;
        g.setColor(SystemColor.control);
        // Background for the whole band, which is title height plus 6 pixels tall.
        g.fillRect(0, 0, getSize().width, baseY + 6);
        for (int i = firstColumn; i < endCol; i++) {
            // Cover the edges of the button
            g.setColor(SystemColor.controlLtHighlight);
            // Top
            g.drawLine(beginCol, top, beginCol + widths[i] + 11, top);
            // Left
            g.drawLine(beginCol, top + 1, beginCol, baseY + 4);
            g.setColor(SystemColor.controlShadow);
            // Bottom
            g.drawLine(beginCol + 1, baseY + 4, beginCol + widths[i]
                                                + 10, baseY + 4);
            // Right
            g.drawLine(beginCol + widths[i] + 11, top + 1,
                       beginCol + widths[i] + 11, baseY + 3);
            g.setColor(SystemColor.controlDkShadow);
            // Bottom
            g.drawLine(beginCol, baseY + 5, beginCol + widths[i] + 11, baseY
                       + 5);
            // Right
            g.drawLine(beginCol + widths[i] + 11, top,
                       beginCol + widths[i] + 11, baseY + 4);
            // END Cover the edges of the button
            g.setColor(SystemColor.controlText);
            // If there is data, then draw it
            if (titles[i] != null) {
                if (titles[i] instanceof Image) {
                    g.drawImage((Image) titles[i], beginCol + 4, top + 4,
                                parent);
                } else {
                    g.drawString(titles[i].toString(), beginCol + 4,
                                 Utilities.baseLineFromTop(fm, top + 2, height));
                }
            }
            int itemWidth;
            // The title hot spot is clipped at the canvas edge, e.g. canvas 300, button at 250,
            // width 80 gives 50.
            if (beginCol + widths[i] + 11 > getSize().width) {
                itemWidth = getSize().width - beginCol;
            } else {
                itemWidth = widths[i] + 11;
            }
            parent.
                addTitleSpot(beginCol, top, itemWidth, height + 5, i, this);
            beginCol += widths[i] + 12;
        } // end for each title

        // Paint an empty button to the end of the view
        right = getSize().width;
        // Space right of the last title is filled with an empty button so the band spans the full
        // width.
        if (beginCol < right) {

            // Cover the edges of the button
            g.setColor(SystemColor.controlLtHighlight);
            // Top
            g.drawLine(beginCol, top, right - 1, top);
            // Left
            g.drawLine(beginCol, top + 1, beginCol, baseY + 4);
            g.setColor(SystemColor.controlShadow);
            // Bottom
            g.drawLine(beginCol + 1, baseY + 4, right - 2, baseY + 4);
            // Right
            g.drawLine(right - 1, top + 1, right - 1, baseY + 3);
            g.setColor(SystemColor.controlDkShadow);
            // Bottom
            g.drawLine(beginCol, baseY + 5, right - 1, baseY + 5);
            // Right
            g.drawLine(right - 1, top, right - 1, baseY + 4);
            // END Cover the edges of the button
        }

        // Adjust the top for the data area below the titles
        top = baseY + 6;
    }

    // Returns the total width of the view
    private int totalWidth(int widths[]) {
        // Uses the same width + 12 per column as painting. Returns 0 when widths is null.
        int sum = 0;
        int begin = firstColumn;
        int end =
            lastColumn == All_Columns ? widths == null ? 0 : widths.length :

            lastColumn + 1;
        if (widths != null) {
            for (int i = begin; i < end; i++) {
                sum += widths[i] + 12; // add the divider's width
            } // end for
            return sum;
        } // end if
        else {
            return sum;
        } // end else
    }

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

    public void setColumns(int first, int last) {
        // No range check is done. Indices must be valid for the widths, titles and columns arrays.
        firstColumn = first;
        lastColumn = last;
    }

    public DetailsCanvas(DataContainer parent, Scrollbar scroll) {
        super(parent);
        this.scrollBar = scroll;
        left = 0;
        // Starts with every column shown and no horizontal scroll.
        setColumns(0, All_Columns);
    }

    // Calculate the widths for the columns
    private int[] determineColumnWidths(FontMetrics fm) {
        // Each width is the widest rendering for that column across the titles and every item,
        // visible or not. The result is null if nothing has columns.
        int[] result = null;
        ContainerItem root = parent.getRoot();
        result = setWidths(result, parent.getTitles(), fm);
        if (root != null) {
            root = (ContainerItem) root.getFirst();
        }
        while (root != null) {
            result = setWidths(result, root.getColumns(), fm);
            root = (ContainerItem) root.getNext();
        }
        return result;
    }

    // Initialize and/or modify the array of widths to reflect the data
    // in the items
    private int[] setWidths(int[] widths, Object[] renderings, FontMetrics fm) {
        // The array only grows, up to the longest rendering array, and existing widths are kept. A
        // null renderings leaves widths unchanged.
        if (renderings != null) {
            int[] result;
            int length = renderings.length;
            if (widths == null) {
                result = new int[length];
            } else if (widths.length >= length) {
                result = widths;
            } else {
                result = new int[length];
                System.arraycopy(widths, 0, result, 0, widths.length);
            }
            for (int i = 0; i < length; i++) {
                if (renderings[i] != null) {
                    int width = Utilities.itemWidth(fm, renderings[i], this);
                    if (width > result[i]) {
                        result[i] = width;
                    }
                }
            }
            return result;
        }
        return widths;
    }

    public void update(Graphics g) {
        // Double buffering
        FontMetrics fm = getFontMetrics(getFont());
        // Widths are recomputed on every paint, and top is reset next because paintTitles moves
        // it.
        int[] widths = determineColumnWidths(fm);
        Dimension size = getSize();
        // Reset the top
        top = 0;
        // Check dimensions, using or creating img and g
        if (offG == null || (size.width != offSize.width) ||
            (size.height != offSize.height)) {
            // The buffer is rebuilt only on the first paint or on a resize. The offG null check
            // comes first, so offSize is never read before it is set.
            offSize = size;
            offImg = createImage(size.width, size.height);
            offG = offImg.getGraphics();
        }
        // Erase area
        offG.clearRect(0, 0, size.width, size.height);
        if (parent.getTitles() != null) {
            paintTitles(offG, fm, widths);
        }
        // Draw a border for the data area
        this.drawDataArea(offG, top, getSize());
        // Paint all the data
        if (parent.getRoot() != null) {
            paintTheData(offG, fm, widths);
        } // end if there is data
        if (totalWidth(widths) < getSize().width) {
            // Do not scroll if items can fit in the window
            left = 0;
            // When all columns fit, scrolling is turned off and the view is snapped back to the
            // left edge.
            scrollBar.setEnabled(false);
        } else {
            // Scroll in units of 10 pixels
            int visibleAmount = getSize().width / 10;
            // Values are in 10-pixel units to match horizontalScroll, e.g. total 850 on a 300-wide
            // canvas gives maximum 85 and visible 30. The new range applies from the next paint.
            int totalWidth = totalWidth(widths) / 10;
            scrollBar.setEnabled(true);
            scrollBar.setValues(scrollBar.getValue(), visibleAmount, 0,
                                totalWidth);
        }
        // The finished frame is copied in one step to avoid flicker.
        g.drawImage(offImg, 0, 0, this);
    } // end update

} // End of class
