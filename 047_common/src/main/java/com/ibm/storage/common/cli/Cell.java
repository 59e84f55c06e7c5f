package com.ibm.storage.common.cli;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * One cell of a Table: its text, broken into lines no wider than the cell width (where one is
 * given), padded to the width of its column. Header and text cells are aligned left, the others
 * (numbers, dates, switches) right.
 */
public class Cell extends Observable {

    /** Type of a header cell. */
    public static final int TYPE_HEADER = 0;
    /** Type of a text cell, aligned left. */
    public static final int TYPE_TEXT = 9;
    /** Type of any other cell, aligned right. */
    public static final int TYPE_OTHER = 10;

    private final String m_value;
    private final int m_defaultWidth;
    private final int m_row;
    private final int m_column;
    private final int m_padding;
    private final int m_type;
    private String[] m_lines = new String[] { "" };
    private int m_width;

    /**
     * @param value the text
     * @param origWidth the width of the column's first cell
     * @param defaultWidth the widest line before the text is broken; 0 or less for no limit
     * @param row the row of the cell
     * @param column the column of the cell
     * @param padding the blanks after the text
     * @param type TYPE_HEADER, TYPE_TEXT or TYPE_OTHER
     */
    public Cell(String value, int origWidth, int defaultWidth, int row, int column, int padding, int type) {
        m_value = value == null ? "" : value;
        m_defaultWidth = defaultWidth;
        m_row = row;
        m_column = column;
        m_padding = padding;
        m_type = type;
        m_width = origWidth;
    }

    /**
     * Breaks the text into its lines and measures it.
     */
    public void buildCell() {
        List lines = new ArrayList();
        String[] parts = m_value.split("\n", -1);
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            while (m_defaultWidth > 0 && part.length() > m_defaultWidth) {
                lines.add(part.substring(0, m_defaultWidth));
                part = part.substring(m_defaultWidth);
            }
            lines.add(part);
        }
        m_lines = (String[]) lines.toArray(new String[lines.size()]);
        int widest = 0;
        for (int i = 0; i < m_lines.length; i++) {
            widest = Math.max(widest, m_lines[i].length());
        }
        m_width = widest + m_padding;
        setChanged();
        notifyObservers();
    }

    public int getHeight() {
        return m_lines.length;
    }

    /**
     * The width of the text and its padding.
     */
    public int getWidth() {
        return m_width;
    }

    public int getRow() {
        return m_row;
    }

    public int getColumn() {
        return m_column;
    }

    /**
     * The cell as lines of the given count and width (padding included).
     */
    public String[] getCell(int height, int width) {
        String[] out = new String[Math.max(height, m_lines.length)];
        int textWidth = width - m_padding;
        for (int i = 0; i < out.length; i++) {
            String line = i < m_lines.length ? m_lines[i] : "";
            String fill = Util.createBuffer(" ", textWidth - line.length());
            String text = m_type == TYPE_OTHER ? fill + line : line + fill;
            out[i] = text + Util.createBuffer(" ", m_padding);
        }
        return out;
    }
}
