package com.ibm.tivoli.tsm.ve.vcloudsuite.inheritance;

/**
 * The id, name and type of one inventory object; the type is null when only id and name are known.
 */
public class ManagedObjectInfo {

    private final String moref;
    private final String name;
    private final String type;

    public ManagedObjectInfo(String moref, String name) {
        this(moref, name, null);
    }

    public ManagedObjectInfo(String moref, String name, String type) {
        this.moref = moref;
        this.name = name;
        this.type = type;
    }

    public String getMoref() {
        return moref;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
