/*
 * Stand-in for the application server's field converters: dataFrom turns a bean field into
 * what the column stores, objectFrom turns the column value back.
 */
package com.ibm.vap.converters;

public abstract class VapAbstractConverter {
    public abstract Object dataFrom(Object value);

    public abstract Object objectFrom(Object data);
}
