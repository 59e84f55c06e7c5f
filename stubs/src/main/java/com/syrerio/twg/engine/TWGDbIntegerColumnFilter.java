// Stand-in for the director framework's integer column filter
// (com.syrerio.twg.engine.TWGDbIntegerColumnFilter): the test that an integer column of an
// inventory table compares, by the given operator, with one of the filter's values.
package com.syrerio.twg.engine;

import java.util.ArrayList;
import java.util.List;

public class TWGDbIntegerColumnFilter {

    private final String tableToken;
    private final String column;
    private final String operator;
    private final List values = new ArrayList();

    public TWGDbIntegerColumnFilter(String tableToken, String column, String operator) {
        this.tableToken = tableToken;
        this.column = column;
        this.operator = operator;
    }

    public void addColumnValue(int value) {
        values.add(Integer.valueOf(value));
    }
}
