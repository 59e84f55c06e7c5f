/*
 * Stand-in for the application server's query metadata: one column (or relationship field,
 * whose type name is the bean it points at).
 */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalColumnDef {
    private final String name;
    private final Object typeName;
    private final int type, length;
    private final boolean key;

    public OSQLExternalColumnDef(String name, Object typeName, int type, int length, int precision, boolean key,
            int scale, int nullable, int flags) {
        this.name = name;
        this.typeName = typeName;
        this.type = type;
        this.length = length;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public Object getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }

    public int getLength() {
        return length;
    }

    public boolean isKey() {
        return key;
    }
}
