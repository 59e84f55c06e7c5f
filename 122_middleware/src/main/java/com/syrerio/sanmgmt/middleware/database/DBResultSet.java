/*
 * Wraps a JDBC ResultSet so that every cursor move and column read reports failures as DBException
 * instead of SQLException. Column getters come in two forms, one taking a column index and one
 * taking a column name. The wrapper can also hold the Statement and DBPreparedStatement that
 * produced the rows, registered through the two setters. closeAll then releases those along with
 * the rows, while close releases only the rows. size moves the cursor and then puts it back, so it
 * needs a scrollable result set.
 */
package com.syrerio.sanmgmt.middleware.database;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class DBResultSet {
    /**
     * Every getter and cursor method delegates to this; only close and closeAll check it for null.
     */
    private ResultSet resultSet = null;
    /**
     * Held only so closeAll can close it; close ignores both this and stmt.
     */
    private DBPreparedStatement dbps = null;
    private Statement stmt = null;

    private static final String COPYRIGHT = 
            "Licensed Materials - Property of Acme Systems\n" +
    		"5608-TC1\n" +
    		"(C)Copyright Acme Systems 2000, 2003 All Rights Reserved.\n" +
    		"US Government Users Restricted Rights - Use, duplication \n" +
    		"or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";    
    /**
     * Both statement holders start null, so until a setter is called, closeAll frees only the
     * rows.
     */
    public DBResultSet(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Frees the rows only; DBQueryAssistant closes its statement itself right after calling this.
     */
    public void close() throws DBException {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (SQLException e) {
            throw new DBException(e);
        } 

    }
    /**
     * The statements are closed only after resultSet.close succeeds inside the null check. If the
     * result set is null, or its close throws, neither statement is closed. The plain Statement is
     * closed before the DBPreparedStatement.
     */
    public void closeAll() throws DBException {
        try {
            if (resultSet != null) {
                resultSet.close();
                if (stmt != null) stmt.close();
                if (dbps != null) dbps.close();
            }
        } catch (SQLException e) {
            throw new DBException(e);
        } 
    }
    public void beforeFirst() throws DBException {
        try {
            resultSet.beforeFirst();
        } catch (SQLException e) {
            throw new DBException(e);
        }

    }
    public boolean isBeforeFirst() throws DBException {
        try {
            return resultSet.isBeforeFirst();
        } catch (SQLException e) {
            throw new DBException(e);
        }

    }
    /**
     * first, last, previous and relative return false when the cursor lands on no row. On a
     * forward-only result set, JDBC rejects these moves, and the SQLException comes back as
     * DBException.
     */
    public boolean first() throws DBException {
        try {
            return resultSet.first();
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public boolean isFirst() throws DBException {
        try {
            return resultSet.isFirst();
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public boolean last() throws DBException {
        try {
            return resultSet.last();
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public boolean isLast() throws DBException {
        try {
            return resultSet.isLast();
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public boolean previous() throws DBException {
        try {
            return resultSet.previous();
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }
    
    public boolean next() throws DBException {
        try {
            return resultSet.next();
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }  

    /**
     * Moves offset rows from the current row, backward when negative; for example, an offset of -2
     * from row 5 lands on row 3.
     */
    public boolean relative(int offset) throws DBException {
        try {
            return resultSet.relative(offset);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    /**
     * Returns the 1-based row number, or 0 when the cursor is before the first row, after the last
     * row, or the set is empty.
     */
    public int current() throws DBException {
        try {
            return resultSet.getRow();
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    /**
     * Counts rows by jumping to the last row and reading its number, then restores the cursor. For
     * example, on row 3 of 10, prevRow is 3, last() makes current() return 10, absolute(3) goes
     * back, and 10 is returned. An empty set gives 0. A cursor after the last row also reads 0, so
     * it comes back before the first row instead.
     */
    public int size() throws DBException {
        try {
            int prevRow = current();
            resultSet.last();
            int sizeRS = current();
            if (prevRow == 0) {
                resultSet.beforeFirst();
            } else {
                resultSet.absolute(prevRow);
            }
            return sizeRS;
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    /**
     * Index getters take 1-based column numbers. Numeric and boolean getters return 0 or false for
     * SQL NULL, so call wasNull afterwards to tell the two apart.
     */
    public short getShort(int index) throws DBException {
        try {
            return resultSet.getShort(index);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public int getInt(int index) throws DBException {
        try {
            return resultSet.getInt(index);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public double getDouble(int index) throws DBException {
        try {
            return resultSet.getDouble(index);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public long getLong(int index) throws DBException {
        try {
            return resultSet.getLong(index);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public float getFloat(int index) throws DBException {
        try {
            return resultSet.getFloat(index);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public boolean getBoolean(int index) throws DBException {
        try {
            return resultSet.getBoolean(index);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public String getString(int index) throws DBException {
        try {
            return resultSet.getString(index);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public byte getByte(int index) throws DBException {
        try {
            return resultSet.getByte(index);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    /**
     * Returns null for SQL NULL, as getString and getTimestamp do.
     */
    public byte[] getByteArray(int index) throws DBException { 
        try {
            return resultSet.getBytes(index);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    } 

    public Timestamp getTimestamp(int index) throws DBException {
        try {
            return resultSet.getTimestamp(index);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }


    /**
     * The fetch size is a hint to the driver for how many rows to pull per round trip; 0 leaves
     * the choice to the driver.
     */
    public int getFetchSize() throws DBException {
        try {
            return resultSet.getFetchSize();
        } catch (SQLException e) {
            throw new DBException(e);
        }
    } 

    public void setFetchSize(int rows) throws DBException {
        try {
            resultSet.setFetchSize(rows);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    } 

    /**
     * Reports on the last column read, so it is meaningful only right after a getter call on the
     * current row.
     */
    public boolean wasNull() throws DBException {
        try {
            return resultSet.wasNull();
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }
    
    /**
     * Returns the JDBC metadata object itself, not a wrapper, so calls on it throw SQLException
     * rather than DBException.
     */
    public ResultSetMetaData getMetaData() throws DBException {
        try {
            return resultSet.getMetaData();
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }
    
    /*
     * Lets closeAll() also release the resources held by the DBPreparedStatement
     */
    public void setDBPreparedStatement(DBPreparedStatement dbps) {
        this.dbps = dbps;
    }
    
    /*
     * Lets closeAll() also release the resources held by the Statement
     */
    public void setStatement(Statement stmt) {
        this.stmt = stmt;
    }
    
    /**
     * Name-based getters find the column by its label, which JDBC matches case-insensitively; if
     * several columns share a label, the first one wins.
     */
    public String getString(String name) throws DBException {
        try {
            return resultSet.getString(name);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public short getShort(String name) throws DBException {
        try {
            return resultSet.getShort(name);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public int getInt(String name) throws DBException {
        try {
            return resultSet.getInt(name);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public long getLong(String name) throws DBException {
        try {
            return resultSet.getLong(name);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }

    public Timestamp getTimestamp(String name) throws DBException {
        try {
            return resultSet.getTimestamp(name);
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }
}
