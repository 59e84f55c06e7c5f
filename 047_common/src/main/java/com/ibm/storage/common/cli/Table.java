/*
 * Turns a two-dimensional string array into a grid of Cell objects and renders it as aligned text.
 * The constructor stores the strings and calls buildTable, which creates and builds one cell per
 * entry while recording each row's greatest cell height and each column's greatest cell width.
 * toString then asks every cell for its lines at those shared sizes and joins them row by row,
 * underlining row 0 with '=' characters. resizeColumn and setHeaders change the state that
 * toString reads, but setHeaders does not rebuild the grid.
 */
package com.ibm.storage.common.cli;

import java.util.Observable;
import java.util.Observer;

/**
 * This is the main table class.
 * <br>A Swing table requires a table model as well a numerous class
 * <br>extensions when working with text based data.
 * <p>
 * This is a CLI specific table the required util classes.
 * <br>It does just a few things.
 *
 * <br> - maintains a two dim. array of stings of data to be rendered
 *
 */
public class Table implements Observer {

    /**
     * Used whenever the constructor receives a padding of zero or less.
     */
    public static final int DEFAULT_COLUMN_PADDING = 1;
    public static final double COL_DEFAULT_THRESHOLD = 0.2;


    public static final int CELL_MAX_STUB_LENGTH = 2;

    private boolean m_viewHeaders = true;

    private int m_columnPadding = DEFAULT_COLUMN_PADDING; //space between the colmns
    private int m_defaultCellWidth;
    private int m_numColumns;
    private int m_numRows;

    private int[] m_rowMaxCellHeight;
    private int[] m_origCellWidth;
    private double[] m_availableColumnThreshold;
    private int[] m_maxColCellWidth;
    private int[] m_dataTypes;

    private Cell[][] m_table;
    private String[][] m_tableAsString;


    /**
     * Zero rows and columns, so buildTable's loops never run and the result is an empty grid.
     */
    public Table() {
        m_tableAsString = new String[0][0];
        m_origCellWidth = new int[0];
        m_maxColCellWidth = new int[0];
        m_availableColumnThreshold = new double[0];

        initColumnThresholds();

        m_table = buildTable();
    }

    public Table(String[][] stringTable,
                 int[] dataTypes,
                 int columnPadding,
                 int defaultCellWidth,
                 boolean headersOn) {
        m_tableAsString = stringTable;
        m_dataTypes = dataTypes;


        m_columnPadding = columnPadding > 0?
                              columnPadding : DEFAULT_COLUMN_PADDING;
        // The column count comes from row 0, so an empty array throws here, and every later row
        // must have at least this many entries.
        m_numColumns = stringTable[0].length;
        m_numRows = stringTable.length;
        m_viewHeaders = headersOn;
        m_origCellWidth = new int[getNumberOfColumns()];
        m_maxColCellWidth = new int[getNumberOfColumns()];
        m_defaultCellWidth = defaultCellWidth;
        m_availableColumnThreshold = new double[getNumberOfColumns()];
        initColumnThresholds();

        m_table = buildTable();
    }


    public static int getCellType(String value, int i) {
      //data type 9 keeps cell type 9, any other data type gives cell type 10
      int nRetType = 9;

      if(i!=9){
                nRetType = 10;
      }
      return nRetType;
    }

    //=====[ Public Methods ]===================================================


    //General Tbale Methods
    public void setColumnThreshold(int col, double value) {
        m_availableColumnThreshold[col] = value;
    }

    public double getColumnThreshold(int col) {
        return m_availableColumnThreshold[col];
    }

    public int getColumnWidth(int col) {
        return m_maxColCellWidth[col];
    }

    public void setHeaders(boolean fswitch) {
        m_viewHeaders = fswitch;
    }



    //Table Properties Methods
    public int getNumberOfColumns() {
        return m_numColumns;
    }

    public int getNumberOfRows() {
        return m_numRows;
    }

    public int getRowMaxHeight(int row) {
        return m_rowMaxCellHeight[row];
    }

    public Cell[][] getTable() {
        return m_table;
    }

    /**
     * Reads row 1, so the table needs at least two rows; the result is the length of the first
     * rendered line of that row.
     */
    public int getTotalWidth() {
        String line = "";

        for (int i = 0; i < m_numColumns; i++) {

            line += m_table[1][i].getCell(m_rowMaxCellHeight[1],
                                          m_maxColCellWidth[i])[0];
        }
        return line.length();
    }

    //Static Methods
    public static String createDivider(String string, char character,
                                       int width) {
        // A string of length width-1 or more is returned unpadded. Example: "ab" with '-' and
        // width 7 gives pre=(7-2)/2=2 and post=3, so "--ab---".
        if (string.length() >= width - 1)
            return string;


        int pre = (width - string.length()) / 2;
        int post = width - string.length() - pre;

        String divider = "";

        for (int i = 0; i < pre; i++)
            divider += character;

        divider += string;

        for (int i = 0; i < post; i++)
            divider += character;

        return divider;
    }

    //=====[ Actions ]==========================================================
    public void resizeColumn(int col, int newWidth) {
        // Overrides the width computed in buildTable; toString uses the new value the next time it
        // renders.
        m_maxColCellWidth[col] = newWidth;
    }



    //=====[ Output ]===========================================================
    @Override
    public String toString() {
        StringBuffer output = new StringBuffer();
        // With headers off, row 0 is skipped, and buildTable never created cells for it.
        int startingRow = (m_viewHeaders) ? 0 : 1;

        int totalLength = 0;


       for (int r = startingRow; r < m_numRows; r++) {
            int cellHeight = m_rowMaxCellHeight[r];

            for (int cellRow = 0; cellRow < cellHeight; cellRow++) {
                StringBuffer line = new StringBuffer();

                for (int c = 0; c < m_numColumns; c++) {
                    // Each cell is asked for the row's greatest height and the column's greatest
                    // width, so every cell in a row yields cellHeight lines and cellRow stays in
                    // range.
                    String o = m_table[r][c].getCell(m_rowMaxCellHeight[r],
                                                 m_maxColCellWidth[c])[cellRow];

                    line.append(o);
                }

                // The underline is as long as the header line minus one padding width.
                if (r == 0)
                    line.append("\n" +
                        Util.createBuffer("=", line.length() - m_columnPadding));

                output.append(line + "\n");
            }
        }

        return output.toString();
    }

    //=====[ Implemented Methods (Observer) ]====================-===============

    @Override
    public void update(Observable obs, Object obj) {

    }
    //=====[ Private Helper Methods ]================================-==========


    private Cell[][] buildTable() {
        String output = "";

        Cell[][] table = new Cell[m_numRows][m_numColumns];
        m_rowMaxCellHeight = new int[m_numRows];
        int cellType = 0;

        int startingRow = 0;

        // With headers off, row 0 gets no Cell and its height stays 0, and the column widths are
        // seeded from row 1 instead.
        if(!m_viewHeaders)
          startingRow = 1;

        //Fill the width array with the proper values...

        for (int c = 0; c < m_origCellWidth.length; c++) {
          m_origCellWidth[c] = m_tableAsString[startingRow][c] == null ?
                                   0 : m_tableAsString[startingRow][c].length();
          m_maxColCellWidth[c] = 0;
        }

        for (int r = startingRow; r < m_tableAsString.length; r++) {
            for (int c = 0; c < m_tableAsString[0].length; c++) {
              String value = m_tableAsString[r][c];

              // Null entries render as empty cells.
              if(m_tableAsString[r][c]==null)
                value = "";


              // The header row is always type 0. Without data types, getCellType(value, 10)
              // returns 10.
              if (r == 0)
                  cellType = 0;
              else if (m_dataTypes == null)
                  cellType = getCellType(value, 10);
              else{
                  // A data type array shorter than the column count makes the extra columns fall
                  // back to type 10.
                  try{
                        cellType = getCellType(value, m_dataTypes[c]);
                  }catch(ArrayIndexOutOfBoundsException aib){
                        cellType = getCellType(value, 10);
                  }
                }

                    Cell cell = new Cell(value, m_origCellWidth[c],
                                         m_defaultCellWidth,
                                         r, c, m_columnPadding,
                                         cellType);

                    // The table registers as each cell's observer, but its update method does
                    // nothing.
                    cell.addObserver(this);
                    cell.buildCell();
                    table[r][c] = cell;

                    int cellHeight = table[r][c].getHeight();

                    if (cellHeight > m_rowMaxCellHeight[r])
                        m_rowMaxCellHeight[r] = cellHeight;

                    // The starting row sets both widths and later rows can only widen the maximum.
                    // Example: widths 5, 8 and 3 down a column leave orig 5 and max 8.
                    if (r == startingRow) {
                        m_origCellWidth[c] = table[r][c].getWidth();
                        m_maxColCellWidth[c] = table[r][c].getWidth();
                    }
                    else if (m_maxColCellWidth[c] < table[r][c].getWidth()) {
                        m_maxColCellWidth[c] = table[r][c].getWidth();
                    }
            }
        }

        return table;
    }

    private void initColumnThresholds() {
        // Every column starts at 0.2 until setColumnThreshold changes it.
        for (int i = 0; i < m_availableColumnThreshold.length; i++)
            m_availableColumnThreshold[i] = Table.COL_DEFAULT_THRESHOLD;
    }

}
