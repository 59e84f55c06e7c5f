/*
 * Paints a DataContainer's items as an indented tree on an AWT canvas, with connector lines,
 * expand boxes, optional images, and selection and cursor marks, and registers clickable hotspots
 * with the container. update walks the root through traverse with this canvas as the
 * ItemProcessor, so visible items reach processItem. processItem either paints the row, or, for
 * rows scrolled above the container's first visible item, only advances the indentation. The
 * fields y, left, indents, itemIndex, lines and maxLineWidth are traversal state reset at the
 * start of update, so painting must go through update. After the walk, the widest row sets the
 * horizontal scrollbar range in 10-pixel units.
 */
package COM.ibm.extend.awt.support;

import COM.ibm.extend.awt.ContainerItem;
import COM.ibm.extend.awt.DataContainer;
import COM.ibm.extend.util.Item;
import COM.ibm.extend.util.ItemProcessor;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.util.Stack;

public class TreeCanvas extends ViewCanvas implements ItemProcessor {

private static String Copyright =
    "\r\n\r\nLicensed Materials - Property of Acme Systems.\r\n" +
"(C) Copyright Acme Systems 1997.\r\n" +
"All Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\n"+"restricted by GSA ADP Schedule Contract\r\n"+
"with Acme Systems.\r\n\r\n";

    /**
     * Stack of left offsets saved when an expanded parent indents its children; it exists only
     * during update and is null otherwise.
     */
    private Stack indents = null;
    /**
     * Top of the row being painted; it starts at 4 and grows by each row's height.
     */
    private int y             = 0;
    /**
     * Count of visible items met so far in traversal order, compared with the container's first
     * visible item to skip scrolled-off rows.
     */
    private int itemIndex     = 0;
    /**
     * Rows painted whose bottom lies inside the canvas, passed to the container through setLines.
     */
    private int lines = 0;
    /**
     * X of the current row; indentation adds to it, and between paints it holds the horizontal
     * scroll offset, which is -(scrollbar value * 10).
     */
    private int left = 0;
 /**
  * Right edge of the widest row in unscrolled coordinates, gathered while painting.
  */
 private int maxLineWidth =0;
   /**
    * 0 draws connector lines and 1 hides them; setTreeLines accepts only these two values.
    */
   private int treeLines ;
  private Scrollbar scrollBar;
  /**
   * Canvas width at the previous paint; a narrower width resets the horizontal scroll.
   */
  private int oldWidth = 0 ;

public TreeCanvas(DataContainer dc) {
    super(dc);
    treeLines = 0;
    scrollBar = new Scrollbar(Scrollbar.HORIZONTAL);
}

public TreeCanvas(DataContainer dc, Scrollbar sb) {
    super(dc);
    treeLines = 0 ;
    scrollBar = sb;
    scrollBar.setEnabled(true);
    // Value 0, visible amount 2, range 0 to 3, until the first paint sizes the range to the widest
    // row.
    scrollBar.setValues(0,2,0,3);
    left = 4;
}

    /**
     * Reports every pair as equal.
     */
    public int compareItems(Item l, Item r) {
        return 0;
    }

/**
 * Draws the expand box, minusSize pixels square and vertically centred in the row, filled with the
 * background so connector lines do not show through it, with a bar inset 2 pixels; the box is
 * registered as hotspot 1 for treeItem.
 */
private void drawMinus(Graphics g, int left, int top, int lineHeight, int minusSize, ContainerItem treeItem,boolean isParentNext, boolean isParentPrevious) {
    int centerY = (lineHeight - minusSize) / 2;
    int midpoint = minusSize/2;
  g.setColor(this.getBackground());
    g.fillRect(left, top + centerY, minusSize, minusSize);
    g.setColor(parent.getColor(4));
    g.drawRect(left, top + centerY, minusSize, minusSize);
    g.setColor(Color.black);
    g.drawLine(left + 2, top + centerY + midpoint, left + minusSize - 2, top + centerY + midpoint);
    parent.addHotSpot(left, top + centerY, minusSize, minusSize, treeItem, 1,this);
    }

/**
 * Adds the vertical bar that turns the minus into a plus, drawn in the black left by drawMinus, so
 * it must be called after it.
 */
private void drawPlus(Graphics g, int left, int top, int lineHeight, int minusSize) {
            int centerY = (lineHeight - minusSize) / 2;
            g.drawLine(left + minusSize / 2, top + centerY + 2, left + minusSize / 2, top + centerY + minusSize -2);
}

/**
 * Draws the horizontal stub from the box centre toward the text, then this item's own vertical
 * connector, and then one full-height line for each ancestor that has a following sibling.
 */
private void drawTreeLines(Graphics g, FontMetrics fm, int indent, int top, int h, int minusSize, ContainerItem treeItem, boolean isParentNext, boolean isParentPrevious) {
      /* paint connecting lines */
int centerY = (h-minusSize)/2;
int midpoint = minusSize/2;
             g.setColor(parent.getColor(4));
             g.drawLine(indent + midpoint, top + centerY + midpoint, indent+h-2, top + centerY + midpoint);
             // The vertical runs from the row top when something sits above, else from the box
             // centre, and to the row bottom when getNextVisible found an item, else to the
             // centre.
             if (isParentPrevious||isParentNext)
                 g.drawLine(indent + midpoint, top +(isParentPrevious? 0:(centerY+midpoint)),indent + midpoint, top +(isParentNext? h:(centerY+midpoint)));
             int view=parent.getView();
             ContainerItem curr;
             int itemH=h;
          // Each ancestor's column lies one row height further left, matching what updateIndent
          // added; with height 16 and indent 36, two ancestors sit at 20 and 4. In view 12, each
          // ancestor's own item height is used.
          for (curr = (ContainerItem)treeItem.getParent(); curr != null; curr = (ContainerItem)curr.getParent()) {
                  if (view ==12) {itemH= Utilities.itemHeight(fm, curr.getImages(), curr.getNumImages(), text(curr),parent);}
                  indent-=itemH;
                  if ((curr.getNext()) != null)
                      g.drawLine(indent + midpoint, top, indent + midpoint, top + h);

              }

}
/** Counts the visible items of the tree
 */

public int getItemRows() {
    Item rootItem     = parent.getRoot();
    itemIndex     = 0;

    // Traversing with a null argument makes processItem only count visible items, without painting
    // or touching indents.
    if (rootItem != null)
       rootItem.traverse(this, null,false);

    return itemIndex;
}

public int getTreeLines() {
    return this.treeLines;
}
public void horizontalScroll(){
    // The scrollbar works in 10-pixel units, so value 3 shifts the tree 30 pixels left.
    this.left= -(this.scrollBar.getValue()*10);
}

    public void paint(final Graphics g) {
     update(g);
    }
private boolean paintAnItem(ContainerItem curItem,Graphics g){
      FontMetrics fm = getFontMetrics(this.getFont());
      int lineHeight = fm.getHeight();
      int im = 0;
      // Integer division comes first: a 16-pixel line gives 16/3*2 = 10.
      int minusSize = lineHeight/3*2;
      int lineWidth=0;
      boolean isParentNext = false;
      boolean isParentPrevious = false;
      // In view 12 with images, the row height and width include the images.
      if (parent.getView() == 12 && curItem.getNumImages() >=1)
            {lineWidth =Utilities.lineWidth(fm, curItem.getImages(),curItem.getNumImages(),text(curItem),parent);
            lineHeight=   Utilities.itemHeight(fm, curItem.getImages(),curItem.getNumImages(),text(curItem),parent);
            }

      else lineWidth=fm.stringWidth(text(curItem));
      int midpoint = lineHeight/2;
      if (curItem.getNextVisible(false)!=null)  isParentNext=true;
      // Any item with a parent counts here, so only a top-level item with nothing visible before
      // it starts its connector at the box centre.
      if ((curItem.getPreviousVisible(false)!=null)||(curItem.getParent()!=null))  isParentPrevious=true;
      if (this.treeLines == 0) drawTreeLines(g, fm, left, y, lineHeight, minusSize, curItem, isParentNext,isParentPrevious);
      g.setColor(parent.getColor(1));
      if (curItem.getChildCount() > 0)
      {drawMinus(g, left, y, lineHeight, minusSize, curItem, isParentNext,isParentPrevious);
      if (!curItem.isChildrenVisible())
          drawPlus(g, left, y, lineHeight, minusSize);
          }
      // Text starts one font height right of left, leaving room for the box whatever the row
      // height.
      int startX = left + fm.getHeight();
      if (curItem.isSelected()) {
          g.setColor(parent.getColor(2));
          g.fillRect(startX -1, y, lineWidth+2, lineHeight);

      // Selected text is drawn in colour 3 over the colour 2 fill.
      g.setColor(parent.getColor(3));
      }

      if (curItem.isCursored()) {
          Utilities.drawHorizontalDottedLine(g, startX -1, y, startX + lineWidth -1);
          Utilities.drawHorizontalDottedLine(g, startX -1, y + lineHeight - 1, startX + lineWidth -1);

          Utilities.drawVerticalDottedLine(g,startX -1,y,y+lineHeight-2);
          Utilities.drawVerticalDottedLine(g,startX + lineWidth,y,y+lineHeight-2);
      } /* end of cursored */


      if (parent.getView() == 12 && curItem.getNumImages() >=1)
      {
            // Images are drawn from the last index to the first, each centred on the row midpoint
            // and followed by 2 pixels; clickable images with index 0 to 4 get hotspot codes 100
            // to 104.
            for (int i = curItem.getNumImages()-1; i >=0; i--)
                { g.drawImage(curItem.getImage(i), startX, y+(midpoint-(curItem.getImage(i).getHeight(this)/2))
          ,parent);
                int imWidth = Utilities.itemWidth(fm,curItem.getImage(i),parent);
                startX+=imWidth;
                if (curItem.isImageClickable(i))
                    switch (i) {
                        case 0:parent.addHotSpot(startX -imWidth, y, imWidth, lineHeight, curItem, 100,this);
                          break;
                        case 1: parent.addHotSpot(startX -imWidth, y, imWidth, lineHeight, curItem, 101,this);
                          break;
                        case 2: parent.addHotSpot(startX -imWidth, y, imWidth, lineHeight, curItem, 102,this);
                          break;
                        case 3:parent.addHotSpot(startX -imWidth, y, imWidth, lineHeight, curItem, 103,this);
                          break;
                        case 4:parent.addHotSpot(startX -imWidth, y, imWidth, lineHeight, curItem, 104,this);
                          break;

                }

                startX+=2;}
            // The gap of 6 before the text matches the 6 counted in Utilities.lineWidth.
            startX+=6;
            }

        // The text hotspot uses the width measured above, which in image view includes the images.
        parent.addHotSpot(startX, y, lineWidth, lineHeight, curItem, 2,this);
        lineWidth=fm.stringWidth(text(curItem));
        // Adding the scroll offset back gives the row's extent in unscrolled coordinates, so the
        // scrollbar range does not depend on the current scroll.
        int checkWidth = startX+lineWidth+minusSize+ scrollBar.getValue()*10;
        if (checkWidth > this.maxLineWidth){
            this.maxLineWidth= checkWidth;
        }
        g.drawString(text(curItem), startX, Utilities.baseLineFromTop(fm,y,lineHeight));
        updateIndent(curItem, lineHeight);
        y += lineHeight;
        // The return value tells the traversal whether the next row still starts inside the
        // canvas.
        if (y < this.getSize().height) lines++; // counts the number of lines the panel holds
        if (y < this.getSize().height) return true; else return false;
}

    public boolean processItem(Item i, Object arg1) {
      // This local flag shadows the lines field; it stays true for rows that are skipped or not
      // visible.
      boolean lines = true;
      ContainerItem curItem = (ContainerItem)i;
      Graphics g = (Graphics)arg1;
        if (curItem.isVisible()) {
          if (arg1 != null) {
            if (itemIndex >= (( parent.getFirstVisibleItem()))) {
             lines = paintAnItem(curItem, g);
            }
            else {
            // Rows above the first visible item are not drawn, but their indentation must still be
            // applied so later rows land in the right column.
            int lineHeight = thisLineHeight(curItem,g);
            updateIndent(curItem, lineHeight);
            }
          }
          itemIndex++;
        }
        return lines;
    }


     public  void setTreeLines(int i) {
    if (i == 0 || i == 1) {
        treeLines = i;
    } else {
        throw new IllegalArgumentException("Invalid tree line setting.");
    }
}
/**
 * Same row height rule as paintAnItem, except that image view is detected by getImage() rather
 * than by the image count.
 */
private int thisLineHeight(ContainerItem curItem,Graphics g)
  {
        FontMetrics fm = getFontMetrics(this.getFont());
        int lineHeight =  fm.getHeight();
      if (parent.getView() ==12 && curItem.getImage()!= null)
      {lineHeight=   Utilities.itemHeight(fm, curItem.getImages(),curItem.getNumImages(),text(curItem), parent); }
      return lineHeight;
  }


   public void update(Graphics g) {
        // left is saved and restored around the walk so indentation changes made while painting do
        // not lose the scroll offset.
        int tempLeft = left;
        Item root = parent.getRoot();
        drawDataArea(g, 0, this.getSize());
        this.lines = 0;
        if (root != null) {
            indents = new Stack();
            y = 4;
            this.maxLineWidth = 0;
          // With no scroll, or after the canvas narrowed, rows start at x 4 and the scrollbar goes
          // back to 0.
          if ((scrollBar.getValue() == 0)) left=4;
          else{
            if (this.getSize().width < oldWidth){
                left= 4;
                scrollBar.setValue(0);
                }
            }
            itemIndex = 0;
            this.oldWidth = this.getSize().width;
            root.traverse(this, g,false);
            indents = null;
        }
        parent.setLines(this.lines);
      if ((maxLineWidth < this.getSize().width)&&(scrollBar.getValue() == 0)) left=4;
           else
            {
            // Sizes the scrollbar in 10-pixel units: width 300 and widest row 450 give visible 30
            // of maximum 45. Width 500 gives 50, which exceeds 45 and is cut to 44. Equal counts
            // raise the maximum by one.
            int sunits = oldWidth/10;
              int tunits = maxLineWidth/10;
              int val = scrollBar.getValue();
             if (sunits > tunits) sunits = tunits - 1;
             else if (tunits == sunits) tunits += 1;
             scrollBar.setMaximum(tunits);
             scrollBar.setMinimum(0);
             scrollBar.setVisibleAmount(sunits);
             scrollBar.setValue(val);
           }
        left = tempLeft;
    }
/** Called when an item is processed
 */
private void updateIndent(ContainerItem curItem, int lineHeight) {
    // An expanded parent pushes its left and moves its children one row height right.
    if (curItem.isChildrenVisible() && curItem.getChildCount() > 0) {
        indents.push(new Integer(left));
        left += lineHeight;
    } else if (curItem.getNext() == null) {
        // After the last sibling, climb the ancestors, popping one saved left per level, until an
        // ancestor with a next sibling is reached or the root is passed; if C ends B, B ends A,
        // and A has a sibling D, two pops bring left back to A's column for D.
        boolean isNotClosed = true;
        while (isNotClosed) {
            curItem = ((ContainerItem)curItem.getParent());
            isNotClosed = (curItem != null);
            if (isNotClosed) {
                isNotClosed = (curItem.getNext() == null);
                if (!isNotClosed)
                    curItem = (ContainerItem)curItem.getNext();
            }

            // The empty check guards the pop made when the climb passes the root.
            if (!(indents.empty()))
                left = ((Integer)indents.pop()).intValue();
        }
    }
}
}
