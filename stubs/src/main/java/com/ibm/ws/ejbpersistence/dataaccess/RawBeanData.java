/*
 * Stand-in for the application server's CMP persistence runtime (dataaccess): one result row (columns counted from 1).
 */
package com.ibm.ws.ejbpersistence.dataaccess;

public class RawBeanData {
    private final Object[] row;
    private boolean wasNull;

    public RawBeanData(Object[] row) {
        this.row = row;
    }

    private Object get(int column) {
        Object v = row[column - 1];
        wasNull = v == null;
        return v;
    }

    /** A numeric column's value; a text column holding a number is read as that number, as JDBC does. */
    private static Number number(Object v) {
        return v instanceof Number ? (Number) v : new java.math.BigDecimal(v.toString().trim());
    }

    public boolean wasNull() {
        return wasNull;
    }

    public Object getObject(int column) {
        return get(column);
    }

    public String getString(int column) {
        Object v = get(column);
        return v == null ? null : v.toString();
    }

    public int getInt(int column) {
        Object v = get(column);
        return v == null ? 0 : number(v).intValue();
    }

    public long getLong(int column) {
        Object v = get(column);
        return v == null ? 0 : number(v).longValue();
    }

    public short getShort(int column) {
        Object v = get(column);
        return v == null ? 0 : number(v).shortValue();
    }

    public float getFloat(int column) {
        Object v = get(column);
        return v == null ? 0 : number(v).floatValue();
    }

    public double getDouble(int column) {
        Object v = get(column);
        return v == null ? 0 : number(v).doubleValue();
    }

    public java.sql.Timestamp getTimestamp(int column) {
        return (java.sql.Timestamp) get(column);
    }

    public byte[] getBlobAsByteArray(int column) {
        Object v = get(column);
        try {
            if (v instanceof java.sql.Blob) {
                java.sql.Blob b = (java.sql.Blob) v;
                return b.getBytes(1, (int) b.length());
            }
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
        return (byte[]) v;
    }

    public byte[] getBytes(int column) {
        return getBlobAsByteArray(column);
    }
}
