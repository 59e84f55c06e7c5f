// Stand-in for the director framework's table parameters (com.syrerio.twg.engine.TWGDbTableParms):
// the key column of a table being defined.
package com.syrerio.twg.engine;

public class TWGDbTableParms {
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    String getKey() {
        return key;
    }
}
