package com.ibm.storage.common.cli;

import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaOutputFormat;
import com.ibm.storage.common.meta.client.MetaProperty;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints the instances a listing returns: as a table with a header (the default) or as lines of
 * values split by a delimiter, in the default or the long form, paged in an interactive session.
 */
public class Formatter {

    /** Where listings and command output go. */
    public static PrintStream outputStream = System.out;

    private final List m_items = new ArrayList();
    private final CLIProviderClient m_client;

    public Formatter(CLIProviderClient client) {
        m_client = client;
    }

    public void addItem(MetaInstance instance) {
        m_items.add(instance);
    }

    public boolean hasItems() {
        return !m_items.isEmpty();
    }

    public void clear() {
        m_items.clear();
    }

    /**
     * A table of the instance's properties of the default listing, with their values.
     */
    public static Table buildHorizontalTable(MetaInstance instance) {
        return buildHorizontalTable(instance.getProperties(0));
    }

    /**
     * A table of one header row (the properties' names) and one row of their values.
     */
    public static Table buildHorizontalTable(MetaProperty[] properties) {
        String[][] cells = new String[2][properties.length];
        int[] types = new int[properties.length];
        for (int i = 0; i < properties.length; i++) {
            cells[0][i] = columnName(properties[i]);
            cells[1][i] = properties[i].getValue();
            types[i] = cellType(properties[i]);
        }
        return new Table(cells, types, Table.DEFAULT_COLUMN_PADDING, 0, true);
    }

    private static String columnName(MetaProperty property) {
        return property.hasUnits() ? property.getDisplayName() + " (" + property.getUnits() + ")" : property.getDisplayName();
    }

    private static int cellType(MetaProperty property) {
        return property.getDataType();
    }

    /**
     * Prints the instances added since the last output, then forgets them.
     */
    public void output() {
        if (m_items.isEmpty()) {
            return;
        }
        MetaOutputFormat format = m_client.getOutputFormat();
        int scope = format.getVerbose() ? 1 : 0;
        MetaProperty[] columns = ((MetaInstance) m_items.get(0)).getProperties(scope);
        String[][] cells = new String[m_items.size() + 1][columns.length];
        int[] types = new int[columns.length];
        for (int c = 0; c < columns.length; c++) {
            cells[0][c] = columnName(columns[c]);
            types[c] = cellType(columns[c]);
        }
        for (int r = 0; r < m_items.size(); r++) {
            MetaProperty[] row = ((MetaInstance) m_items.get(r)).getProperties(scope);
            for (int c = 0; c < columns.length && c < row.length; c++) {
                cells[r + 1][c] = row[c].getValue() == null ? "-" : row[c].getValue();
            }
        }
        m_items.clear();
        String[] lines;
        if (MetaOutputFormat.FORMAT_DELIM.equals(format.getFormatType())) {
            List out = new ArrayList();
            for (int r = format.printHeader() ? 0 : 1; r < cells.length; r++) {
                out.add(String.join(format.getDelimiter(), cells[r]));
            }
            lines = (String[]) out.toArray(new String[out.size()]);
        } else {
            lines = new Table(cells, types, Table.DEFAULT_COLUMN_PADDING, 0, format.printHeader()).toString().split("\n");
        }
        boolean paging = format.isPaging() && m_client.getMetaEnv().isInteractive() && System.console() != null;
        for (int i = 0; i < lines.length; i++) {
            outputStream.println(lines[i].replaceAll("\\s+$", ""));
            if (paging && (i + 1) % format.getPagerRows() == 0 && i + 1 < lines.length) {
                outputStream.print("-- more --");
                outputStream.flush();
                paging = m_client.readLine() != null;
            }
        }
    }
}
