/*
 * Displays and edits a grid of string cells on an AWT canvas, scrolled by text line rather than by
 * row. Rows are filled with addData up to a fixed capacity. computeDisplayLines then widens
 * columns, works out how many wrapped text lines each row takes and where each row starts, and
 * clears the selection. paint lays out only the rows that overlap the visible lines and records
 * their rectangles and row indices in rowRect and rowId. The mouse handlers read that last painted
 * layout to map a click to a data row, while key events only track the Ctrl and Shift flags those
 * handlers test. Sorting reorders rows in place by up to three columns and reports each swap to an
 * optional callback.
 */
package torrivo.tools;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import torrivo.info.rsConfigPrintData;

public class rsTable_Data2 extends Canvas 
       implements MouseListener, MouseMotionListener, KeyListener {

  /**
   * Cell text indexed [row][column]; every cell starts as "" so length and wrapping code works on
   * rows never filled.
   */
  public String data[][];
  /**
   * Rectangle of each on-screen row slot, rebuilt on every paint and indexed like rowId.
   */
  public Rectangle rowRect[];
  /**
   * Selection flag per data row, not per screen slot; swap moves it with its row.
   */
  public boolean bSelected[];

  int total_columns;
  public int total_rows;
  /**
   * Number of rows filled so far; computeDisplayLines trims total_rows down to it.
   */
  int count;
  /**
   * Column indices used by qsort in priority order; 999 marks an unused key.
   */
  int final_key1;
  int final_key2;
  int final_key3;

  /**
   * Pixel height of one text line, the font height plus 2; every row is a whole number of these.
   */
  int row_height;
  int base;
  public int start_x;
  public int start_y;
  int total_width;
  int col_width[];
  
  /**
   * Per column, the value with the most characters, used to widen non-wrapping columns.
   */
  String longest[];
 
  Font f;
  Font f1;
  FontMetrics fm;
  FontMetrics fm1;
  /**
   * Per column wrap mode: YES word-wraps, any other value truncates to one line, and only NO lets
   * computeDisplayLines widen the column.
   */
  int isWrapOn[];
  rsTable_Heading tts;
  rsTable_Display tdCallback;
  
  Color f_color;
  Color f1_color;
  Color bk_color;
 
  int height[];
  /**
   * Line index at which each row begins; with heights 1, 3, 2 the starts are 0, 1, 4.
   */
  int startline[];

  private final static int YES=1;
  private final static int NO=2;
  private final static int DONTCARE=3;

  private boolean ctrl_pressed = false;
  private boolean shft_pressed = false;
  private boolean bHasStatusRow = false;

  /**
   * -999 means no row clicked yet; a Shift-click then selects just the clicked row.
   */
  private int last_clicked_row = -999;
  private int prev_clicked_row;

  /**
   * 0 allows drag, Shift and Ctrl selection; 1 ignores Shift and dragging, so clicks leave at most
   * one row selected; 2 ignores the mouse altogether.
   */
  private short rowSelectType;

  /**
   * Scroll position, visible line count and total line count, all counted in text lines rather
   * than rows.
   */
  public int firstDisplayLine;
  public int totalTableLines;
  public int displayLines;

  /**
   * Data row shown in each screen slot; slot i holds row rowId[0] + i.
   */
  int rowId[];
  int displayRows;

  /**
   * Fonts, colors, column widths and wrap modes come from the heading so its columns and these
   * line up.
   */
  rsTable_Data2 (int total_rows, rsTable_Heading tts, short rowSelectType) {
    this.tts = tts;  
    this.total_columns = this.tts.total_columns;
    this.total_rows = total_rows;
    this.rowSelectType = rowSelectType;

    this.start_x = 0;
    this.start_y = 0;
    this.firstDisplayLine = 0;

    bHasStatusRow = false;
  
    height = new int[this.total_rows];
    startline = new int[this.total_rows];
    bSelected = new boolean[this.total_rows];

    longest = new String[total_columns];

    data = new String[this.total_rows][total_columns];
    col_width = new int[this.total_columns];
    isWrapOn = new int[total_columns];
    count = 0;
    f1 = this.tts.f1;
    f = this.tts.f;
    f1_color = this.tts.f1_color;
    f_color = this.tts.f_color;
    bk_color = this.tts.b_color;
    fm = getFontMetrics(f);
    fm1 = getFontMetrics(f1);
    base = fm.getHeight();
    row_height = base+2;

    for (int i=0; i<this.total_rows; i++) {
      for (int j=0; j<this.total_columns; j++)
        this.data[i][j] = "";
    }

    for (int i=0; i<this.total_columns; i++) {
      longest[i] = "";
      isWrapOn[i] = this.tts.isWrapOn[i];
      col_width[i] = this.tts.col_width[i];
    }
    
    addMouseListener(this);
    addMouseMotionListener(this);
    addKeyListener(this);
  }

  /**
   * Copies the first total_columns entries of the array by reference into the next free row. Once
   * count reaches total_rows the record is printed to standard output and dropped.
   */
  public void addData(String data[]) {
    if ( count >= total_rows ) {
       System.out.println("This table can only fit "+total_rows+" records. Ignored following record...");
       for (int j=0; j<total_columns; j++)
          System.out.println("data : "+data[j]);
       return;
    }

    for (int i=0; i<total_columns; i++) {
       this.data[count][i] = data[i];
       if ( this.data[count][i].length() > longest[i].length() )
          longest[i] = this.data[count][i];
    }

    count++;
  }

  /**
   * Empty cells are sent as "." instead of an empty string; wrapped lines are joined by newlines.
   */
  public void getPrintData(rsConfigPrintData pd) {
    for (int i=0; i<count; i++) {
      for (int j=0; j<total_columns; j++) {
        String output = printACell(i,j);
        if (output.equals(""))
          output = ".";
        pd.setDataCell(i, j, output);
      }
    }
  }

  public synchronized void setSortCallback(rsTable_Display tdCallback) {
    this.tdCallback = tdCallback;
  }

  /**
   * Keys equal to 999 are dropped and the rest move forward, so sort(999, 4, 7) sorts by column 4
   * then column 7; with all three unused it sorts by columns 0, 1, 2.
   */
  public void sort(int key1, int key2, int key3) {
    int k1;
    int k2;
    int k3;

    k1 = key1;
    k2 = key2;
    k3 = key3;

    final_key1 = 999;
    final_key2 = 999;
    final_key3 = 999;

    if (k1 == 999 && k2 == 999 && k3 == 999) {
       final_key1 = 0;
       final_key2 = 1;
       final_key3 = 2;
    }
    else if (k1 == 999 && k2 != 999 && k3 == 999) {
       final_key1 = k2;
    }
    else if (k1 == 999 && k2 == 999 && k3 != 999) {
       final_key1 = k3;
    }
    else if (k1 == 999 && k2 != 999 && k3 != 999) {
       final_key1 = k2;
       final_key2 = k3;
    }
    else if (k1 != 999 && k2 == 999 && k3 != 999) {
       final_key1 = k1;
       final_key2 = k3;
    }
    else {
       final_key1 = k1;
       final_key2 = k2;
       final_key3 = k3;
    }
    
    int low = 0;
    int high = count-1;
    
    // A status row, kept last, stays out of the sort.
    if ( bHasStatusRow == true )
      high--;
    qsort(low, high);
  }

  /**
   * In-place quicksort: rows strictly less than the pivot row, by first key and then by later keys
   * on ties, are gathered after it, then the pivot moves to the boundary. String.compareTo orders
   * by character code, so "10" sorts before "9".
   */
  private void qsort(int low, int high) {
      if ( low >= high ) return;

      // Use the middle element as the pivot and swap it to the 
      // low end of the subsequence.
      swap(low, (low + high) / 2);

      // cur is the last slot holding a row known to be smaller than the pivot at low.
      int cur = low;
      for (int i = low + 1; i <= high; i++ ) {
          int dif = (data[i][final_key1]).compareTo(data[low][final_key1]);

          if ( dif == 0 ) {
             if ( final_key2 != 999 ) {
                int dif2 = (data[i][final_key2]).compareTo(data[low][final_key2]);
                
                if ( dif2 == 0 ) {
                  if ( final_key3 != 999 ) { 
                    int dif3 = (data[i][final_key3]).compareTo(data[low][final_key3]);
                    if ( dif3 < 0 ) {
                      cur++;
                      swap(cur, i);
                    }
                  }
                }
                else if ( dif2 < 0 ) {
                  cur++;
                  swap(cur, i);
                }
             }
          }
          else if ( dif < 0 ) {
             cur++;
             swap(cur, i);
          }
      }
      // The pivot lands between the smaller rows and the rest, its final place, so both recursive
      // calls exclude it.
      swap(low, cur);
      qsort(low, cur - 1);
      qsort(cur + 1, high);
  }

  /**
   * Exchanges two whole rows with their line counts and selection flags, then reports the pair so
   * the callback can reorder any data it keeps in parallel.
   */
  private void swap(int firstPos, int secondPos) {
      boolean bBool; 

      String temp[];
      temp = new String[total_columns];
      for (int i=0; i<total_columns; i++) {
        temp[i] = data[firstPos][i];
        data[firstPos][i] = data[secondPos][i];
        data[secondPos][i] = temp[i];
      }

      int itemp = height[firstPos];
      height[firstPos] = height[secondPos];
      height[secondPos] = itemp;
      
      bBool = bSelected[firstPos];
      bSelected[firstPos] = bSelected[secondPos];
      bSelected[secondPos] = bBool;

      if ( tdCallback != null )
         tdCallback.swapEvent(firstPos, secondPos);
  }

  public void keyTyped(KeyEvent e) {
  }

  /**
   * The mouse handlers test these flags, not the event modifiers, so the canvas needs focus for
   * Ctrl and Shift to count.
   */
  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
      ctrl_pressed = false;
    }

    else if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
      shft_pressed = false;
    }
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
      ctrl_pressed = true;
    }
    else if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
      shft_pressed = true;
    }
  }

  public void mouseMoved(MouseEvent ms) {
  }

  /**
   * Every row slot the pointer passes over is added to the selection; dragging never deselects.
   */
  public void mouseDragged(MouseEvent ms) {
    if ( rowSelectType != 0 ) return; // Not allowed

    for (int i=0; i<displayRows; i++) {
      int x = ms.getX();
      int y = ms.getY();
      if ( rowRect[i].contains(x,y) ) {
         // The status row can never be selected
         if ( bHasStatusRow == true ) {
           // The status row is the last row, index total_rows - 1.
           if ( rowId[i] >= (total_rows-1) ) continue;
         }
         bSelected[rowId[i]] = true;
         repaintARow(i);
      }
    }
  }

  public void mouseClicked(MouseEvent ms){}
  public void mouseReleased(MouseEvent ms){}
  public void mouseEntered(MouseEvent ms){}
  public void mouseExited(MouseEvent ms){}

  /**
   * Both modifier flags are cleared after a click on a row, so the next click acts as plain until
   * a new key press sets them.
   */
  public void mousePressed(MouseEvent ms) {
    int x;
    int y;
    int i;
    int j;

    x = 0;
    y = 0;


    if ( rowSelectType == 2 ) {
      shft_pressed = false;
      ctrl_pressed = false;
      return;
    }
    else if ( rowSelectType == 1 ) {
      // Shift is ignored here, so a Shift-click acts as a plain or Ctrl click.
      shft_pressed = false;
    }

    for (i=0; i<displayRows; i++) {
      x = ms.getX();
      y = ms.getY();

      if ( rowRect[i].contains(x,y) ) {
        Rectangle r = rowRect[i].getBounds();

        prev_clicked_row = last_clicked_row;
        last_clicked_row = rowId[i];

        // Selects every row from the previous to the current clicked row inclusive, keeping other
        // selections.
        if ( shft_pressed ) {
          if ( prev_clicked_row == -999 ) prev_clicked_row = last_clicked_row;

          int s, e;
          if ( prev_clicked_row < last_clicked_row ) {
            s = prev_clicked_row;
            e = last_clicked_row;
          }
          else {
            s = last_clicked_row;
            e = prev_clicked_row;
          }
          for (j=s; j<=e; j++) {
            bSelected[j] = true;
            // Maps data row j to its screen slot. E.g. slots start at row 10, slot 2 (row 12)
            // clicked after row 9: rows 9 to 12 are flagged, but row 9 maps to slot -1 and is not
            // repainted.
            int p = i + j - rowId[i];
            if (p >= 0 && p < displayRows )
               repaintARow(p);
          }

          shft_pressed = false;
          ctrl_pressed = false;
          break;
        }
        else if ( ctrl_pressed ) {
          if ( bSelected[rowId[i]] == false ) {
             bSelected[rowId[i]] = true;

             if ( rowSelectType == 1 ) {
               for (j=0; j<total_rows; j++) {
                 if ( j == rowId[i] ) continue;
                 if ( bSelected[j] == true ) {
                   bSelected[j] = false;
                   int p = i + j - rowId[i];
                   if (p >= 0 && p < displayRows )
                     repaintARow(p);
                 }
               }
             }
          }
          else {
             bSelected[rowId[i]] = false;
          }
          ctrl_pressed = false;
          shft_pressed = false;
          break;
      	 }
      	 else if ( ctrl_pressed == false ) {
      	      if ( bSelected[rowId[i]] == false ) {
               bSelected[rowId[i]] = true;
               for (j=0; j<total_rows; j++) {
                 if ( j == rowId[i] ) continue;
                 if ( bSelected[j] == true ) {
                   bSelected[j] = false;
                   int p = i + j - rowId[i];
                   if (p >= 0 && p < displayRows )
                     repaintARow(p);
                 }
               }
      	      }
      	      else {
               for (j=0; j<total_rows; j++) {
                 if ( j == rowId[i] ) continue;
                 if ( bSelected[j] == true ) {
                   bSelected[j] = false;
                   int p = i + j - rowId[i];
                   if (p >= 0 && p < displayRows )
                     repaintARow(p);
                 }
               }
      	      }

      	   break;
      	}
      }
    }
    if ( bHasStatusRow == true ) {
      if ( bSelected[total_rows-1] == true ) {
        bSelected[total_rows-1] = false;
      }
    }
    // i is below displayRows only when the loop stopped at a hit row, repainted last once its flag
    // is final.
    if ( i < displayRows )
      repaintARow(i);
  }

  public void paint(Graphics g) { 
    reDraw(g);
  }

  /**
   * Call again after inserting or deleting rows, which replace height and startline with zeroed
   * arrays.
   */
  public void computeDisplayLines() {
   
    validate();
    Dimension d = getPreferredSize();
    // The extra line covers a partly visible row at the bottom; 200 pixels with 16-pixel lines
    // gives 13.
    displayLines = (d.height/row_height)+1;

    total_width = 0;
    // Unfilled rows are dropped from here on; the arrays keep their original length.
    if ( total_rows != count ) total_rows = count;

    for (int i=0; i<total_rows; i++)
      bSelected[i]=false;

    for (int i=0; i<total_columns; i++) {
      if ( isWrapOn[i] == NO ) {
        // A column narrower than its longest value plus 3 pixels grows to that width plus 5.
        if ( fm.stringWidth(longest[i]) > col_width[i]-3 ) {
          col_width[i] = fm.stringWidth(longest[i]) + 5;
        }
      }
      tts.col_width[i] = col_width[i];
      total_width += col_width[i];
    }

    int nextline = 0;
    for (int i=0; i<total_rows; i++ ) {
       startline[i] = nextline;
       height[i] = 1;
       for (int j=0; j<total_columns; j++ ) {
          int l=0;
          String m[]=null;
          m = formatCellData(data[i][j], j);
          l = m.length;
          height[i] = Math.max(height[i],l);
       }
       nextline += height[i];
    }
    // With row heights 1, 3 and 2 this is 6.
    totalTableLines = nextline;
  }

  /**
   * Redraws one screen slot directly outside paint; the fill starts one pixel inside so the grid
   * lines on the top and left edges survive.
   */
  public void repaintARow(int index ) {
    int x;
    Graphics g = getGraphics();
    g.setFont(f);

    if ( bSelected[rowId[index]] == true ) {
       g.setColor(Color.lightGray);
    }
    else {
       g.setColor(bk_color);
    }
    g.fillRect(rowRect[index].x+1,rowRect[index].y+1,rowRect[index].width-1,rowRect[index].height-1);

    g.setColor(f_color);
    drawRowText(g, rowRect[index], rowId[index]);

    x=rowRect[index].x;
    for (int i=0; i<total_columns; i++) {
       x = x+col_width[i];
       g.drawLine(x, rowRect[index].y,
               x, rowRect[index].y+rowRect[index].height);
    }
    g.dispose();
  }

  public void reDraw(Graphics g) {
    int x,y;
    int tx, w, h;
    Dimension d = getSize();
    g.setColor(bk_color);
    g.fillRect(0, 0, d.width-1, d.height-1); 

    if ( totalTableLines == 0 ) return;
    g.setFont(f);
   
    int nextLine = firstDisplayLine + displayLines;
    // Clamping both ends to the last line means a scroll position past the end still shows the
    // last row.
    if ( firstDisplayLine >= totalTableLines ) firstDisplayLine = totalTableLines -1;
    if ( nextLine >= totalTableLines ) nextLine = totalTableLines - 1;

    int key1 = 0;
    int key2 = 0;

    // key1 becomes the row holding the first visible line and key2 the row holding line nextLine;
    // the scan stops at the first row starting beyond it.
    for (int i=0; i<total_rows; i++) {
      int start = startline[i];
      int end = startline[i]+height[i] - 1;

      if (firstDisplayLine >= start && firstDisplayLine <= end) {
        key1 = i;
        key2 = i;
      }

      if (nextLine >= start && nextLine <= end) {
        key2 = i;
      }

      if ( start > nextLine ) break;

    }

    displayRows = key2+1-key1;
    rowRect = new Rectangle[displayRows];
    rowId = new int[displayRows];

    x=start_x;
    y=0;

    // Shift up when the first visible line is inside a multi-line row
    if (firstDisplayLine > startline[key1])
      y -= ((firstDisplayLine - startline[key1])*row_height); 

    tx = y;

    for (int i=0; i<displayRows; i++) {
       rowId[i] = key1+i;
       h = row_height*height[rowId[i]];
       w = total_width;
       rowRect[i] = new Rectangle(x, y, w, h);
       if ( bSelected[rowId[i]] == true ) {
          g.setColor(Color.lightGray);
          g.fillRect(x, y, w, h);
       }
       g.setColor(f_color);
       drawRowText(g, rowRect[i], rowId[i]);
       // Each row gets a top border; the line after the loop closes the bottom of the last one.
       g.drawLine(x, y, x+w, y);
       y += (row_height * height[rowId[i]]);
    }
    g.drawLine(x, y, x+total_width, y); 

    g.drawLine(x, tx, x, y);
    for (int i=0; i<total_columns; i++) {
       x = x+col_width[i];
       g.drawLine(x, tx, x, y);
    }
  }

  /**
   * Row heights reflect the new text only after computeDisplayLines runs, and longest is not
   * updated.
   */
  public void updateACell(int row, int col, String s) {
    this.data[row][col] = s;
  }

  /**
   * Stores the given array itself as the row; it needs total_columns entries.
   */
  public void updateARow(int row, String s[]) {
    this.data[row] = s;
  }

  /**
   * Sort then leaves the last row in place, and click or drag selection never keeps it.
   */
  public void setDisplayStatus() {
    bHasStatusRow = true;
  }

  /**
   * Existing rows before row_no come first, then the vector's String[] rows, then the rest;
   * inserting 2 rows at 3 into 5 rows gives old 0-2, the new pair, old 3-4. Rows are shared by
   * reference, and the selection is cleared.
   */
  public void insertSomeRows(Vector rowsVector, int row_no) {
    int tempcount = 0;
    String stemp[][];
    stemp = new String[total_rows + rowsVector.size() ] [total_columns];

    for ( int i=0; i<=(row_no-1); i++ )
         stemp[tempcount++] = data[i]; 

    for ( int i=0; i<rowsVector.size(); i++ ) {
       stemp[tempcount] = (String[])rowsVector.elementAt(i);  
       for (int j=0; j<total_columns; j++) {
           if (stemp[tempcount][j].length() > longest[j].length())
             longest[j] = stemp[tempcount][j];
       }
       tempcount++;
    }

    for ( int i=row_no; i<total_rows; i++ ) 
         stemp[tempcount++] = data[i];
 
    total_rows = tempcount;
    data = stemp;
    count = total_rows;
    height = new int[total_rows];
    startline = new int[total_rows];
    bSelected = new boolean[total_rows];
    for (int i=0; i<total_rows; i++)
      bSelected[i]=false;
  }

  /**
   * Rows whose indices appear in the vector as Integer values are removed and longest is rebuilt
   * from the rest. The new array is sized total_rows minus the vector size, so entries must be
   * distinct, in-range indices.
   */
  public void deleteSomeRows(Vector rowsVector) {
    int tempcount = 0;
    String stemp[][];
    stemp = new String[total_rows - rowsVector.size()] [total_columns];

    for (int i=0; i<total_columns; i++)
      longest[i] = "";
  
    for ( int i=0; i<total_rows; i++ ) {
      Integer ii = new Integer(i);

      if ( !rowsVector.contains(ii) ) {
         stemp[tempcount] = data[i];
         for (int j=0; j<total_columns; j++) {
           if (stemp[tempcount][j].length() > longest[j].length())
             longest[j] = stemp[tempcount][j];
         }
         tempcount++;
      }
    }

    total_rows = tempcount;
    data = stemp;
    count = total_rows;
    height = new int[total_rows];
    startline = new int[total_rows];
    bSelected = new boolean[total_rows];
    for (int i=0; i<total_rows; i++)
      bSelected[i]=false;
  }

  /**
   * Each wrapped line of data row eachline is drawn 3 pixels inside its column, the first at the
   * row's top plus base and the rest row_height apart.
   */
  private void drawRowText(Graphics g, Rectangle rowRect, int eachline) {
    int x;
    int y;
    Object o = null;
   
    x=0;
    for (int i=0; i<total_columns; i++) {
       if (i==0) {
          x = rowRect.x;
       }
       else {
          x = x+col_width[i-1];
       }

       o = null;

       y = 0;

       o = formatCellData(data[eachline][i], i);

       for (int k=0; k< ((String[])o).length; k++) {
           String ls = ((String[])o)[k];
           g.drawString(ls, x+3, y+rowRect.y+base);
           y += row_height;
       }
    }
    o=null;
  }   

  private String printACell(int rowNo, int colNo){
    String output="";
    Object o=null;
    o = formatCellData(data[rowNo][colNo], colNo);

    for ( int i=0; i< ((String[])o).length; i++) {
       String ls = ((String[])o)[i];
       if ( i > 0 ) output += "\n";
       output += ls;
    }
    o=null;
    return output;
  }

  /**
   * A value of "" gives one empty line, and a trailing "\n" adds an empty last line.
   */
  public String[] formatCellData(String s, int col) {
    Vector cells = null;
    String sub = null;
    int index = 0;
    cells = new Vector(4, 4);

    while ( (index = s.indexOf("\n")) != -1 ) {
      sub = s.substring(0, index);
      wrapText(cells, sub, col);
      s = s.substring(index + 1);
    }
    wrapText(cells, s, col);
   
    String[] ret = new String[cells.size()];
    cells.copyInto(ret);
    cells = null;
    return ret;
  }
    
  /**
   * Text within the column width less 3 pixels stays whole; a non-wrapping column keeps only the
   * prefix fitting the width less 5; a wrapping column fills lines word by word.
   */
  private void wrapText(Vector cells, String s, int col) {
    String temp = "";
    String holdString = null;
    int index = 0;
    int i = 0;

    if ( fm.stringWidth(s) <= col_width[col]-3 ) {
      cells.addElement(s);
      return;
    }
  
    if ( isWrapOn[col] != YES) {
      i = s.substring(0, lineLimit("", s, col)).length();
      cells.addElement(s.substring(0, i));
      return;
    }

    while (s.length() > 0) {
      String word;
      // Each word after the first on a line carries its separating space.
      if ( temp.length() > 0 ) word = " ";
      else word = "";

      if ( (index = s.indexOf(" ")) != -1 ) {
        word += s.substring(0, index);
      }
      else {
        word += s;
        index = s.length();
      }
      if ( fm.stringWidth(temp + word) <= col_width[col]-5 ) {
        temp += word;
        s = s.substring(Math.min(s.length(), index + 1));
        if (s.length() == 0) {
          cells.addElement(temp);
        }
      }
      else {
        /* If temp already fills more than half the column, emit it as a line */
        if ( fm.stringWidth(temp) > col_width[col]/2) {
           cells.addElement(temp);
           temp = "";
           // The same word is tried again on the empty line, now without a leading space.
           continue;
        }

        /* else this word need to be wrapped around */
        i = lineLimit(temp, word, col);
        // At least one character is taken so the loop always moves on.
        if ( i == 0 ) i = Math.min(1, word.length());
        holdString = temp + word.substring(0, i);
        cells.addElement(holdString);
        
        // word may carry a leading space that s lacks, which index - word.length() offsets. E.g.
        // temp "ab", s "cdefg hi", word " cdefg", index 5, i 3 emits "ab cd" and leaves "efg hi".
        s = s.substring(index - word.length() + i);
        temp="";
      }
    }
  }

  /**
   * Binary search for the longest prefix of firstPart + remainingPart no wider than the column
   * width less 5, taking firstPart to fit; returns how many characters of remainingPart it holds.
   * The full string is never tested, so callers pass text already too wide.
   */
  private int lineLimit(String firstPart, String remainingPart, int col) {
    String originalString = firstPart + remainingPart;
    int startIndex = firstPart.length();
    int endIndex = originalString.length();
    int midPoint = 0;

    // startIndex always fits and endIndex does not, until they are adjacent. E.g. 10 characters of
    // which 6 fit: 0-10, 5-10, 5-7, 6-7, returns 6.
    while ( startIndex + 1 <= endIndex - 1 ) {
      midPoint = (startIndex + endIndex) / 2;
      if ( fm.stringWidth(originalString.substring(0, midPoint)) <= col_width[col]-5 )
        startIndex = midPoint;
      else
        endIndex = midPoint;
    }

    return (startIndex - firstPart.length());
  }
}
