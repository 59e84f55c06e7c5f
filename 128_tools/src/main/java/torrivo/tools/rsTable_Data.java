/*
 * Holds a fixed-capacity grid of strings for the body of a table and draws it on an AWT canvas. It
 * copies column count, fonts, colors, column widths and wrap flags from an rsTable_Heading. Rows
 * are filled with addData, then drawData sizes the columns, works out each row's height in wrapped
 * lines and lays out the hit rectangles. paint and drawARow render from that layout, so drawData
 * has to run before painting or mouse handling. Mouse presses toggle the per-row selection flags,
 * using control and shift state tracked by the key listener, and sort reorders rows by up to three
 * column keys. formatCellData turns a cell into display lines and is shared by layout, drawing and
 * getPrintData.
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

public class rsTable_Data extends Canvas implements MouseListener, MouseMotionListener, KeyListener {
    /**
     * Cell text, row by row; every cell starts as "" and must stay non-null because layout
     * measures, splits and compares it.
     */
    public String data[][] = null;
    /**
     * Hit rectangle per row, laid out downward from y 0; filled by drawData and rebuilt by sort,
     * null until drawData runs.
     */
    public Rectangle Rrow[] = null;
    /**
     * Top y of each row as of the last paint, starting at start_y; drawARow places borders and
     * text from it, so drawing done from mouse handlers relies on the previous paint.
     */
    public int Y[] = null;
    public boolean bSelected[] = null;

    /**
     * total_rows is the capacity until drawData shrinks it to count, the number of rows added so
     * far.
     */
    int total_columns, total_rows, count;
    /**
     * Column indices that sort compares in turn; 999 marks an unused key.
     */
    int final_key1, final_key2, final_key3;

    /**
     * base is the data font's line height and the baseline offset of a row's first line;
     * row_height adds 2 pixels, so a row of n lines is n * row_height tall.
     */
    int row_height, base;
    public int start_x = 0, start_y = 0;
    int total_width, total_height;

    /**
     * Pixel width per column, copied from the heading; drawData can widen non-wrapping columns and
     * copies the result back into the heading's array.
     */
    int col_width[] = null;
    /**
     * Longest text per column by character count, not by pixel width.
     */
    String longest[] = null;

    Font f, f1;
    FontMetrics fm, fm1;
    /**
     * Per-column wrap mode: YES word-wraps; NO widens the column in drawData and cuts anything
     * still too wide; any other value only cuts.
     */
    int isWrapOn[] = null;

    Dimension d = null;

    rsTable_Heading tts = null;

    Color f_color, f1_color, bk_color;

    /**
     * Height of each row in text lines, at least 1 once drawData has run.
     */
    int height[] = null;

    /**
     * Shared codes for rowSelectType and for the isWrapOn entries.
     */
    private static final int YES = 1;
    private static final int NO = 2;
    private static final int DONTCARE = 3;

    private boolean ctrl_pressed = false;
    private boolean shft_pressed = false;
    /**
     * -999 means no row has been clicked yet; a shift-click range runs from prev_clicked_row to
     * this one.
     */
    private int last_clicked_row = -999;
    private int prev_clicked_row;
    /**
     * NO ignores presses, YES keeps at most one row selected through presses, and 0 also allows
     * drag selection.
     */
    private short rowSelectType;
    private boolean horizScrollEnabled;

    /**
     * Allocates every per-row array at capacity r; rows added beyond r are dropped, so r must
     * cover all rows.
     */
    rsTable_Data(int r, rsTable_Heading t, short rowSelectType, boolean horizScrollEnabled) {

        this.tts = t;
        total_columns = tts.total_columns;
        total_rows = r;
        this.rowSelectType = rowSelectType;
        this.horizScrollEnabled = horizScrollEnabled;

        start_x = 0;
        start_y = 0;

        Rrow = new Rectangle[total_rows];
        Y = new int[total_rows];


        height = new int[total_rows];
        bSelected = new boolean[total_rows];

        longest = new String[total_columns];
        data = new String[total_rows][total_columns];



        col_width = new int[total_columns];

        isWrapOn = new int[total_columns];

        count = 0;
        f1 = tts.f1;
        f = tts.f;
        f1_color = tts.f1_color;
        f_color = tts.f_color;
        bk_color = tts.b_color;

        fm = getFontMetrics(f);

        fm1 = getFontMetrics(f1);

        base = fm.getHeight();
        row_height = base + 2;

        d = new Dimension();
        // Provisional size until drawData computes the real one.
        d.width = 620;
        d.height = total_rows * row_height + 20;

        setSize(d.width, d.height);

        int i, j;
        for (i = 0; i < total_rows; i++) {
            for (j = 0; j < total_columns; j++) {
                // Empty strings rather than null, so formatCellData and compareTo work on cells
                // never filled.
                data[i][j] = "";
            }
            bSelected[i] = false;
        }
        for (i = 0; i < total_columns; i++) {
            longest[i] = "";
            isWrapOn[i] = tts.isWrapOn[i];
            col_width[i] = tts.col_width[i];

        }
        // The canvas handles its own mouse and key events.
        addMouseListener(this);
        addMouseMotionListener(this);
        addKeyListener(this);

    }

    //add data to table
    public void addData(String data1[]) {
        int i;

        // After drawData total_rows equals count, so any row added after layout is refused here.
        if (count >= total_rows) {


            System.out.println("This table can only fit " + total_rows + " records. Ignored following record...");
            for (i = 0; i < total_columns; i++) {
                System.out.println("data : " + data1[i]);
            }
            return;

        }
        // data1 needs at least total_columns non-null entries; longest is updated by length, e.g.
        // "abc" replaces "ab".
        for (i = 0; i < total_columns; i++) {
            data[count][i] = data1[i];
            if (data[count][i].length() > longest[i].length()) {
                longest[i] = data[count][i];

            }

        }
        count++;


    }

    /**
     * Only filled rows are exported. Each cell is its display lines joined with "\n", and an empty
     * cell becomes ".", so printData never receives an empty string.
     */
    public void getPrintData(rsConfigPrintData printData) {

        for (int i = 0; i < count; i++) {
            for (int j = 0; j < total_columns; j++) {
                String printCell = printACell(i, j);
                if (printCell.equals("")) {
                    printCell = ".";
                }

                printData.setDataCell(i, j, printCell);
            }

        }


    }

    public Dimension getPreferredSize() {
        // Returns a new Dimension, so callers cannot change the stored size.
        return new Dimension(d);
    }

    public void clean(Graphics g) {
        // Paints the background over the laid-out area plus a 20-pixel margin, starting one pixel
        // in.
        g.setColor(getBackground());
        g.fillRect(1, 1, total_width + 20, total_height + 20);
    }

    //key1 primary key, key2 2nd key
    //default = sorted by 1st, 2nd, 3rd columns respectively
    //single key by using 999
    public void sort(int key1, int key2, int key3) {

        int k1, k2;
        final_key1 = 999;
        final_key2 = 999;
        final_key3 = 999;

        k1 = key1;
        k2 = key2;
        int k3 = key3;

        // Keys given as 999 are skipped and the rest move up in order, e.g. sort(999, 4, 2)
        // compares column 4, then column 2. All three 999 sorts by columns 0, 1 and 2, which needs
        // at least three columns.
        if ((k1 == 999) && (k2 == 999) && (k3 == 999)) {
            final_key1 = 0;
            final_key2 = 1;
            final_key3 = 2;
        } else if ((k1 == 999) && (k2 != 999) && (k3 == 999)) {
            final_key1 = k2;
        } else if ((k1 == 999) && (k2 == 999) && (k3 != 999)) {
            final_key1 = k3;
        } else if ((k1 == 999) && (k2 != 999) && (k3 != 999)) {
            final_key1 = k2;
            final_key2 = k3;
        } else if ((k1 != 999) && (k2 == 999) && (k3 != 999)) {
            final_key1 = k1;
            final_key2 = k3;
        } else {
            // Covers k1 with k2 set, and k1 alone, in which case k2 and k3 are both 999 and stay
            // unused.
            final_key1 = k1;
            final_key2 = k2;
            final_key3 = k3;
        }


        // Only the count filled rows take part; with none, qsort(0, -1) returns at once.
        qsort(0, count - 1);

        // Hit rectangles are positional, so they are rebuilt from the new row heights.
        int y = 0;
        for (int r = 0; r < total_rows; r++) {
            if (Rrow[r] != null) {
                Rrow[r] = new Rectangle(start_x, y, total_width, height[r] * row_height);
            }
            y += height[r] * row_height;
        }

    }

    /**
     * Quicksort on the inclusive range from..count; the parameter shadows the field. It sorts
     * ascending by String.compareTo, so the order is case-sensitive by UTF-16 value and not
     * stable.
     */
    private void qsort(int from, int count) {
        int i, j, k;
        if (from >= count) {
            return;
        }

        // The middle row is moved to from and used as pivot; k marks the last row known to sort
        // before it.
        swap(from, (from + count) / 2);
        k = from;
        for (i = from + 1; i <= count; i++) {

            // A row goes left of the pivot when its first key is smaller, when it ties and its
            // second key is smaller, or when it ties on both and its third key is smaller; full
            // ties stay on the right.
            int t0 = data[i][final_key1].compareTo(data[from][final_key1]);
            if (t0 == 0) {
                if (final_key2 != 999) {
                    if (data[i][final_key2].compareTo(data[from][final_key2]) == 0) {
                        if (final_key3 != 999) {
                            if (data[i][final_key3].compareTo(data[from][final_key3]) < 0) {
                                k++;
                                swap(k, i);
                            }
                        }
                        ;
                    } else if (data[i][final_key2].compareTo(data[from][final_key2]) < 0) {
                        k++;
                        swap(k, i);
                    }
                }
            } else if (t0 < 0) {
                k++;
                swap(k, i);
            }

        }
        // Placing the pivot at k leaves smaller rows before it and the rest after, and each side
        // is then sorted on its own.
        swap(from, k);
        qsort(from, k - 1);
        qsort(k + 1, count);

    }

    /**
     * Every array indexed by row has to be swapped together, or selections and heights would end
     * up on the wrong data. sort rebuilds the hit rectangles and paint rebuilds Y.
     */
    private void swap(int count1, int count2) {
        String t[] = null;
        int t1[] = null;
        int i, t2 = 0;
        Rectangle t3 = null;
        boolean t4 = false;

        t = new String[total_columns];
        t1 = new int[total_columns];

        for (i = 0; i < total_columns; i++) {
            t[i] = data[count1][i];
            data[count1][i] = data[count2][i];
            data[count2][i] = t[i];
        }

        t2 = height[count1];
        height[count1] = height[count2];
        height[count2] = t2;
        t3 = Rrow[count1];
        Rrow[count1] = Rrow[count2];
        Rrow[count2] = t3;
        t4 = bSelected[count1];
        bSelected[count1] = bSelected[count2];
        bSelected[count2] = t4;
    }

    /**
     * Selects row l as if the user pressed inside it. A synthetic press one pixel inside Rrow[l]
     * goes through mousePressed, so the current control and shift flags and rowSelectType apply.
     */
    public void selectRow(int l) {

        //if no user defined rows, only default rows, l > count will occur..
        if (l < total_rows) {
            MouseEvent me = new MouseEvent(this, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_MASK, Rrow[l].x + 1, Rrow[l].y + 1, 1, false);
            dispatchEvent(me);
        }
    }

    //Key Listener
    public void keyTyped(KeyEvent ke) {
    }

    public void keyReleased(KeyEvent ke) {
        if (ke.getKeyCode() == KeyEvent.VK_CONTROL) {
            ctrl_pressed = false;
        } else if (ke.getKeyCode() == KeyEvent.VK_SHIFT) {
            shft_pressed = false;
        }
    }

    /**
     * Control and shift are kept as flags because mousePressed reads them rather than the event's
     * modifiers; the canvas needs keyboard focus to see these keys.
     */
    public void keyPressed(KeyEvent ke) {
        if (ke.getKeyCode() == KeyEvent.VK_CONTROL) {
            ctrl_pressed = true;
        } else if (ke.getKeyCode() == KeyEvent.VK_SHIFT) {
            shft_pressed = true;
        }
    }

    //Mouse Motion Listener

    public void mouseMoved(MouseEvent me) {

    }

    /**
     * Only with rowSelectType 0: each row under the pointer is drawn highlighted and added to the
     * selection; dragging never clears a selection.
     */
    public void mouseDragged(MouseEvent me) {
        int i = 0;
        if (rowSelectType != 0) return;
        for (i = 0; i < total_rows; i++) {
            if (Rrow[i].contains(me.getX(), me.getY())) {
                Rectangle r11 = Rrow[i].getBounds();
                Graphics g = getGraphics();
                g.setColor(Color.lightGray);
                g.fillRect(r11.x, r11.y, r11.width, r11.height);
                g.setFont(f);
                g.setColor(f_color);
                drawARow(g, data[i], i);
                bSelected[i] = true;
                g.dispose();
            }
        }
    }

    //Mouse Listener
    public void mouseClicked(MouseEvent me) {
    }

    public void mouseReleased(MouseEvent me) {
    }

    public void mouseEntered(MouseEvent me) {

    }

    public void mouseExited(MouseEvent me) {

    }

    public void mousePressed(MouseEvent me) {


        // NO: presses change nothing and any pending modifier is dropped. YES: shift is ignored,
        // so a shift-click acts as a plain click.
        if (rowSelectType == NO) {
            ctrl_pressed = false;
            shft_pressed = false;
            return;
        } else if (rowSelectType == YES) {
            shft_pressed = false;
        }

        int i = 0;
        for (i = 0; i < total_rows; i++) {
            if (Rrow[i].contains(me.getX(), me.getY())) {
                Rectangle r11 = Rrow[i].getBounds();
                Graphics g = getGraphics();


                // The earlier click is kept as the other end of a shift range.
                prev_clicked_row = last_clicked_row;
                last_clicked_row = i;
                if (shft_pressed) {

                    int tmp, upper;
                    // With no earlier click, the range is only this row.
                    if (prev_clicked_row == -999) {
                        prev_clicked_row = last_clicked_row;
                    }

                    // The range covers both clicks inclusive in either order, e.g. row 5 and then
                    // row 2 selects rows 2 to 5; rows outside the range keep their state.
                    if (prev_clicked_row < last_clicked_row) {
                        tmp = prev_clicked_row;
                        upper = last_clicked_row;
                    } else {
                        tmp = last_clicked_row;
                        upper = prev_clicked_row;
                    }

                    for (int j = tmp; j <= upper; j++) {
                        Rectangle r1 = Rrow[j].getBounds();
                        Graphics g1 = getGraphics();
                        g1.setColor(Color.lightGray);
                        g1.fillRect(r1.x, r1.y, r1.width, r1.height);
                        g1.setFont(f);
                        g1.setColor(f_color);
                        drawARow(g1, data[j], j);
                        bSelected[j] = true;
                        g1.dispose();
                    }
                    // Modifier flags are reset after use, so a held key affects only one click
                    // until another key-pressed event arrives.
                    shft_pressed = false;
                    ctrl_pressed = false;
                    g.dispose();
                    break;
                }

                // Control toggles the row; under YES, selecting it clears every other row, so at
                // most one stays selected.
                if (ctrl_pressed) {
                    if (!bSelected[i]) {
                        g.setColor(Color.lightGray);
                        g.fillRect(r11.x, r11.y, r11.width, r11.height);
                        g.setFont(f);
                        g.setColor(f_color);
                        drawARow(g, data[i], i);
                        bSelected[i] = true;

                        if (rowSelectType == YES) {
                            for (int j = 0; j < total_rows; j++) {
                                if ((j != i) && (bSelected[j])) {
                                    Rectangle r1 = Rrow[j].getBounds();
                                    g.setColor(bk_color);
                                    g.fillRect(r1.x, r1.y, r1.width, r1.height);
                                    g.setFont(f);
                                    g.setColor(f_color);
                                    drawARow(g, data[j], j);
                                    bSelected[j] = false;
                                }
                            }
                        }
                    } else {
                        g.setColor(bk_color);
                        g.fillRect(r11.x, r11.y, r11.width, r11.height);
                        g.setFont(f);
                        g.setColor(f_color);
                        drawARow(g, data[i], i);
                        bSelected[i] = false;

                    }
                    ctrl_pressed = false;
                    shft_pressed = false;
                    g.dispose();
                    break;
                }
                // A plain click leaves only this row selected, whether or not it was selected
                // before.
                if (!ctrl_pressed) {
                    if (!bSelected[i]) {
                        g.setColor(Color.lightGray);
                        g.fillRect(r11.x, r11.y, r11.width, r11.height);
                        g.setFont(f);
                        g.setColor(f_color);
                        drawARow(g, data[i], i);
                        bSelected[i] = true;


                        for (int j = 0; j < total_rows; j++) {
                            if ((j != i) && (bSelected[j])) {
                                Rectangle r1 = Rrow[j].getBounds();
                                g.setColor(bk_color);
                                g.fillRect(r1.x, r1.y, r1.width, r1.height);
                                g.setFont(f);
                                g.setColor(f_color);
                                drawARow(g, data[j], j);
                                bSelected[j] = false;
                            }
                        }
                        g.dispose();
                        break;
                    } else {
                        for (int j = 0; j < total_rows; j++) {
                            if ((j != i) && (bSelected[j])) {
                                Rectangle r1 = Rrow[j].getBounds();
                                g.setColor(bk_color);
                                g.fillRect(r1.x, r1.y, r1.width, r1.height);
                                g.setFont(f);
                                g.setColor(f_color);
                                drawARow(g, data[j], j);
                                bSelected[j] = false;
                            }
                        }
                        g.dispose();
                        break;

                    }
                }
                break;
            }
        }
        // Redraws every row from bSelected after the immediate drawing above.
        repaint();
    }


    //computes column widths and records row boundaries
    public void drawData() {
        int i, j;
        String[] c = null;

        total_width = 0;
        total_height = 0;

        // From here total_rows is the number of filled rows, so later addData calls are refused
        // and painting, selection and selectRow cover only these rows.
        if (total_rows != count) {
            total_rows = count;
        }

        //first determine column widths
        for (i = 0; i < total_columns; i++) {

            //if wrap is off, might increase default column width..
            if (isWrapOn[i] == NO) {
                // A non-wrapping column grows to its longest text plus 5 pixels when that text is
                // wider than the width minus 3 pixels of padding; columns are never narrowed.
                if (fm.stringWidth(longest[i]) > col_width[i] - 3) {
                    col_width[i] = fm.stringWidth(longest[i]) + 5;
                }
            }
            tts.col_width[i] = col_width[i];

            total_width += col_width[i];
        }

        // Row height in lines is the largest line count among the row's cells. E.g. with
        // row_height 16, rows of 1 and 3 lines get rectangles at y 0 (height 16) and y 16 (height
        // 48), giving total_height 64.
        for (i = 0; i < total_rows; i++) {
            height[i] = 1;
            for (j = 0; j < total_columns; j++) {
                c = formatCellData(data[i][j], j);
                height[i] = (height[i] > c.length) ? height[i] : c.length;
            }
            Rrow[i] = new Rectangle(start_x, total_height, total_width, height[i] * row_height);
            total_height += height[i] * row_height;
        }
        // Adds 10 pixels of width and 2 of height around the grid, plus 18 in each direction when
        // horizontal scrolling is enabled.
        d.width = total_width + 10;
        d.height = total_height + 2;

        if(horizScrollEnabled) {
            d.height += 18;
            d.width += 18;
        }


        setSize(d.width, d.height);
        validate();

    }

    public void paint(Graphics g) {

        int i;
        int i_y = 0;


        // Y is rebuilt on each paint as a running sum of row heights, starting at start_y.
        for (i = 0; i < total_rows; i++) {

            if (i == 0) {
                i_y = start_y;
            } else {
                i_y += height[i - 1] * row_height;
            }
            Y[i] = i_y;

            drawARow(g, data[i], i);
        }
    }

    /**
     * Fills row i's box from Rrow, light gray if selected, then draws a bordered box per column at
     * Y[i] and the cell's lines inside it; c is the row's cell array.
     */
    private void drawARow(Graphics g, String[] c, int i) {
        int i_x = 0;
        String[] c2 = null;

        i_x = start_x;

        Rectangle r11 = Rrow[i].getBounds();
        if (bSelected[i]) {
            g.setColor(Color.lightGray);
            g.fillRect(r11.x, r11.y, r11.width, r11.height);
        } else {
            g.setColor(bk_color);
            g.fillRect(r11.x, r11.y, r11.width, r11.height);
        }
        g.setFont(f);
        g.setColor(f_color);


        for (int j = 0; j < total_columns; j++) {

            if (j == 0) {
                i_x = start_x;
            } else {
                i_x += col_width[j - 1];
            }

            g.drawRect(i_x, Y[i], col_width[j], height[i] * row_height);
            c2 = formatCellData(c[j], j);
            for (int k = 0; k < c2.length; k++) {
                // Line k of a cell sits k row heights below the row's first baseline, 3 pixels in
                // from the cell's left edge.
                g.drawString(c2[k], i_x + 3, k * row_height + (Y[i] + base));
            }

        }

    }


    /**
     * Joins a cell's display lines with "\n", so a wrapped cell prints with the same breaks as on
     * screen.
     */
    private String printACell(int i, int j) {
        String output = "", s[] = null;
        s = formatCellData(data[i][j], j);
        for (int k = 0; k < s.length; k++) {
            if (k > 0) {
                output += "\n";
            }
            output += s[k];
        }
        s = null;
        return output;
    }

    /**
     * Splits on "\n" first, then wraps each piece. The result always has at least one entry, which
     * is "" for an empty cell. text must not be null. A row's height in lines is the largest result
     * among its cells.
     */
    public String[] formatCellData(String text, int col) {


        String sub = null;
        String s[] = null;

        int i = 0;
        Vector v = new Vector(4, 4);

        //adds new line as output
        while ((i = text.indexOf("\n")) != -1) {
            sub = text.substring(0, i);
            wrapText(v, sub, col);
            text = text.substring(i + 1);
        }
        wrapText(v, text, col);

        s = new String[v.size()];
        v.copyInto(s);
        sub = null;
        return s;
    }


    //adds line wraps as output
    private void wrapText(Vector v, String cell, int col) {
        // Appends to v the display lines for one piece of text that holds no newline.
        int i = 0;
        String temp2 = null;
        String temp1 = null;
        String temp4 = "";

        // Text within the width minus 3 pixels stays whole; lines built below are held to the
        // width minus 5.
        if (fm.stringWidth(cell) <= col_width[col] - 3) {
            v.addElement(cell);
        } else {

            // Without YES wrapping, the piece is cut to the characters that fit and the rest is
            // dropped.
            if (isWrapOn[col] != YES) {
                i = lineLimit(temp4, cell, col);
                cell = cell.substring(0, i);
                v.addElement(cell);
                return;
            }

            // temp4 is the line being built. Each pass takes the next word from cell, with a
            // leading space when the line is not empty, and i is where that word ends in cell.
            while (cell.length() > 0) {

                //if new line...
                temp2 = (temp4.length() == 0) ? "" : " ";
                if ((i = cell.indexOf(" ")) != -1) {
                    temp1 = temp2 + cell.substring(0, i);
                } else {
                    temp1 = temp2 + cell;
                    i = cell.length();

                }


                // The word fits, so it is added and removed from cell together with its following
                // space; the line is emitted only when cell runs out.
                if (fm.stringWidth(temp4 + temp1) <= (col_width[col] - 5)) {

                    temp4 = temp4 + temp1;
                    cell = cell.substring(Math.min(cell.length(), i + 1));
                    if (cell.length() == 0) {
                        v.addElement(temp4);
                    }
                } else if (fm.stringWidth(temp4) > (col_width[col] / 2)) {
                    v.addElement(temp4);
                    temp4 = "";
                } else {
                    // split the word at the last character that still fits
                    int limit = lineLimit(temp4, temp1, col);
                    // At least one character is taken so the loop always moves on.
                    if (limit == 0) limit = Math.min(1, temp1.length());
                    v.addElement(temp4 + temp1.substring(0, limit));
                    // Advances cell by the characters used, less the leading space temp1 may
                    // carry. E.g. temp4 "ab" and word "cdefg" give temp1 " cdefg" and i 5; if
                    // limit is 3 (" cd"), "ab cd" is emitted and cell moves on by 5 - 6 + 3 = 2 to
                    // "efg".
                    cell = cell.substring(i - temp1.length() + limit);
                    temp4 = "";
                }
            }
        }
        temp2 = null;
        temp1 = null;
        temp4 = null;

    }


    /**
     * Binary search for how many characters of st1 fit after st within the width minus 5 pixels.
     * sl is a prefix length taken to fit and end one taken not to fit; they start at st alone and
     * at the whole text, and close in until end is sl + 1. E.g. with st "" and ten characters of
     * which four fit, itr 5 fails and 2, 3, 4 fit, so it returns 4.
     */
    private int lineLimit(String st, String st1, int col) {
        int sl = 0, end = 0, itr = 0;
        String st2 = st + st1;
        sl = st.length();
        end = st2.length();
        while ((sl + 1) <= (end - 1)) {
            itr = (sl + end) / 2;
            if (fm.stringWidth(st2.substring(0, itr)) <= (col_width[col] - 5)) {
                sl = itr;
            } else end = itr;
        }
        // Counts only st1's characters; 0 when nothing after st fits.
        return (sl - st.length());
    }

}
