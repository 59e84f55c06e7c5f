/*
 * Wraps a Lanterna Table built from a TableParameters holder of headers, row strings and a select
 * action. createTable must run before getTable or renderTable, because the table field stays null
 * until then. Rebuilding with new parameters means calling setTableParameters and createTable
 * again.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.components;

import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.table.DefaultTableRenderer;
import com.googlecode.lanterna.gui2.table.Table;
import com.googlecode.lanterna.gui2.table.TableCellBorderStyle;
import com.googlecode.lanterna.gui2.table.TableModel;

import java.util.List;

public class ConfigTable {

    /**
     * The lists are kept by reference, so addRow changes only what the next createTable call
     * shows.
     */
    static public class TableParameters {
        public List<String> tableHeaders;
        public List<List<String>> tableContent;
        public Runnable selectActions;


        public TableParameters (List<String> tableHeaders, List<List<String>> tableContent, Runnable selectActions){
            this.tableHeaders = tableHeaders;
            this.tableContent = tableContent;
            this.selectActions = selectActions;
        }

        public void addRow(List<String> row) {
            tableContent.add(row);
        }

    }

    protected Table<String> table;
    protected TableParameters tableParameters;


    public ConfigTable(TableParameters tableParameters) {
        this.tableParameters = tableParameters;
    }

    public void setTableParameters(TableParameters tableParameters) {
        this.tableParameters = tableParameters;
    }

    public TableParameters getTableParameters(){
        return tableParameters;
    }

    public Table<String> getTable() {
        return table;
    }

    public void renderTable() {
        // The cast assumes the table still uses its default renderer; the view shows at most 10
        // rows at once.
        DefaultTableRenderer<String> renderer = (DefaultTableRenderer<String>)table.getRenderer();
        renderer.setHeaderHorizontalBorderStyle(TableCellBorderStyle.SingleLine);
        renderer.setCellHorizontalBorderStyle(TableCellBorderStyle.SingleLine);
        table.setLayoutData(LinearLayout.createLayoutData(LinearLayout.Alignment.Fill));
        table.setVisibleRows(10);
    }

    public void createTable() {
        int columnCount;

        // The column count comes from the first row, or 0 when there are no rows.
        if (tableParameters.tableContent.size() == 0) {
            columnCount = 0;
        }
        else {
            columnCount = tableParameters.tableContent.get(0).size();
        }

        // toArray pads with null when the array is longer than the list, e.g. two headers and a
        // first row of three cells give a header array of three with the last null.
        this.table= new Table(tableParameters.tableHeaders.toArray(new String[columnCount]));
        TableModel<String> model = this.table.getTableModel();
        for (List<String> tableRow: tableParameters.tableContent) {
            String[] stringArray = tableRow.toArray(new String[columnCount]);
            // mask the value of password entries
            if (stringArray.length == 2 && stringArray[0].contains("assword")) {
                stringArray[1] = stringArray[1].replaceAll(".", "*");
            }
            model.addRow(stringArray);
        }
        setSelectActions();
        // With this off, arrow keys at the table's edge do not move focus out of the table.
        table.setEscapeByArrowKey(false);
    }

    private void setSelectActions() {
        table.setSelectAction(tableParameters.selectActions);
    }

}
