// Stand-in for the director framework's varchar column (com.syrerio.twg.engine.TWGDbVarcharColumn):
// a string column of bounded length.
package com.syrerio.twg.engine;

public class TWGDbVarcharColumn extends TWGDbColumn {
    private final int length;

    public TWGDbVarcharColumn(String name, String label, int length) {
        super(name, label);
        this.length = length;
    }

    boolean accepts(Object value) {
        return value == null || value instanceof String && ((String) value).length() <= length;
    }
}
