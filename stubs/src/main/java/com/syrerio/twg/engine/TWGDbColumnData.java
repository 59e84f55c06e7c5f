// Stand-in for the director framework's column list (com.syrerio.twg.engine.TWGDbColumnData): the
// columns of a table being defined, in order.
package com.syrerio.twg.engine;

import java.util.ArrayList;
import java.util.List;

public class TWGDbColumnData {
    private final List columns = new ArrayList();

    public void addColumn(TWGDbColumn column) {
        columns.add(column);
    }

    List getColumns() {
        return columns;
    }
}
