// Stand-in for the director framework's integer column (com.syrerio.twg.engine.TWGDbIntegerColumn).
package com.syrerio.twg.engine;

public class TWGDbIntegerColumn extends TWGDbColumn {

    public TWGDbIntegerColumn(String name, String label) {
        super(name, label);
    }

    boolean accepts(Object value) {
        return value == null || value instanceof Integer;
    }
}
