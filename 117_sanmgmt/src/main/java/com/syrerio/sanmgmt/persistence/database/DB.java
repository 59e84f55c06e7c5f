/*
 * Implements the repository by adding a WHERE clause to fixed column lists and passing the text to
 * one private select, which prepares, binds and runs it. The get and init readers return the open
 * result set to the caller. The have checks go through any, which only asks whether a first row
 * exists. The state lookups go through state, which reads STATUS from the first row. Each time
 * text is parsed into a java.sql.Timestamp before it is bound.
 */
package com.syrerio.sanmgmt.persistence.database;

import com.syrerio.sanmgmt.middleware.database.DBException;
import com.syrerio.sanmgmt.middleware.database.DBPreparedStatement;
import com.syrerio.sanmgmt.middleware.database.DBQueryAssistant;
import com.syrerio.sanmgmt.middleware.database.DBResultSet;
import com.syrerio.sanmgmt.persistence.IRepository;

import java.sql.Timestamp;

/**
 * The change records in the ITSANM tables: SANM_EVENT_STATE (ID, TIMESTAMP),
 * SANM_DEVICE_STATE and SANM_BIGDEVICE_STATE (DEVICE, STATUS, STATUS_TS, PROPERTY_TS),
 * SANM_LINK_STATE (LINK, STATUS, STATUS_TS), SANM_BIGLINK_STATE (LINKTYPE, FROMDEV, TODEV,
 * STATUS, STATUS_TS) and SANM_EDFI_STATE (DEVICE, STATE, TIMESTAMP).
 */
public class DB implements IRepository {

    /**
     * TIMESTAMP is an SQL reserved word, so the column is named in double quotes here and in every
     * WHERE clause on it.
     */
    private static final String EVENTS = "SELECT ID, \"TIMESTAMP\" FROM ITSANM.SANM_EVENT_STATE";
    private static final String DEVICES = "SELECT DEVICE, STATUS, STATUS_TS, PROPERTY_TS FROM ITSANM.SANM_DEVICE_STATE";
    private static final String BIGDEVICES = "SELECT DEVICE, STATUS, STATUS_TS, PROPERTY_TS FROM ITSANM.SANM_BIGDEVICE_STATE";
    private static final String LINKS = "SELECT LINK, STATUS, STATUS_TS FROM ITSANM.SANM_LINK_STATE";
    private static final String BIGLINKS = "SELECT LINKTYPE, FROMDEV, TODEV, STATUS, STATUS_TS FROM ITSANM.SANM_BIGLINK_STATE";
    private static final String EDFI = "SELECT DEVICE, STATE, \"TIMESTAMP\" FROM ITSANM.SANM_EDFI_STATE";
    /**
     * The clause has two markers for one time, so a device counts as changed when either its
     * status or its properties changed after it; after2 supplies the value twice.
     */
    private static final String DEVICE_CHANGED = " WHERE STATUS_TS > ? OR PROPERTY_TS > ?";

    private final DBQueryAssistant query;

    public DB(DBQueryAssistant query) {
        this.query = query;
    }

    /**
     * Binds values in order to markers 1 to n. A Timestamp goes through setTimestamp and anything
     * else is cast to String, so callers pass only those two types.
     */
    private DBResultSet select(String sql, Object[] values) throws DBException {
        DBPreparedStatement ps = query.getConnection().prepareStatement(sql);
        boolean ok = false;
        try {
            for (int i = 0; i < values.length; i++) {
                if (values[i] instanceof Timestamp) {
                    ps.setTimestamp(i + 1, (Timestamp) values[i]);
                } else {
                    ps.setString(i + 1, (String) values[i]);
                }
            }
            // On success the statement stays open, attached to the returned set. any and state
            // release both through closeAll, and callers of the public readers must do the same.
            DBResultSet rs = ps.executeQuery();
            rs.setDBPreparedStatement(ps);
            ok = true;
            return rs;
        } finally {
            // Any failure in binding or executing closes the statement here before the exception
            // leaves.
            if (!ok) {
                ps.close();
            }
        }
    }

    private boolean any(String sql, Object[] values) throws DBException {
        DBResultSet rs = select(sql, values);
        try {
            return rs.next();
        } finally {
            rs.closeAll();
        }
    }

    /** @return whether rows match, or true when the database cannot be asked. */
    private boolean anyOrError(String sql, Object[] values) {
        try {
            return any(sql, values);
        } catch (DBException e) {
            return true;
        }
    }

    private int state(String sql, String column, Object[] values) throws DBException {
        DBResultSet rs = select(sql, values);
        try {
            // Example: getDeviceState("d1") with no such row throws DBException "No row for [d1]".
            // With several rows, the first row's STATUS is returned.
            if (!rs.next()) {
                throw new DBException("No row for " + java.util.Arrays.asList(values));
            }
            return rs.getInt(column);
        } finally {
            rs.closeAll();
        }
    }

    /**
     * Timestamp.valueOf throws IllegalArgumentException for text not in yyyy-[m]m-[d]d
     * hh:mm:ss[.f...] form. This happens before any query, and anyOrError does not catch it.
     */
    private static Object[] after(String ts) {
        return new Object[] { Timestamp.valueOf(ts) };
    }

    private static Object[] after2(String ts) {
        return new Object[] { Timestamp.valueOf(ts), Timestamp.valueOf(ts) };
    }

    public DBResultSet getEvents(String after) throws DBException {
        // The comparison is strictly greater, so a row stamped exactly at the given time is not
        // returned again by the next poll.
        return select(EVENTS + " WHERE \"TIMESTAMP\" > ?", after(after));
    }

    public boolean haveEvents(String after) throws DBException {
        return any(EVENTS + " WHERE \"TIMESTAMP\" > ?", after(after));
    }

    public DBResultSet initDeviceChanges() throws DBException {
        // An empty value array binds nothing and selects every row of the table.
        return select(DEVICES, new Object[0]);
    }

    public DBResultSet getDeviceChanges(String after) throws DBException {
        return select(DEVICES + DEVICE_CHANGED, after2(after));
    }

    public boolean haveDeviceChanges(String after) {
        return anyOrError(DEVICES + DEVICE_CHANGED, after2(after));
    }

    public int getDeviceState(String device) throws DBException {
        return state(DEVICES + " WHERE DEVICE = ?", "STATUS", new Object[] { device });
    }

    public DBResultSet initBigDeviceChanges() throws DBException {
        return select(BIGDEVICES, new Object[0]);
    }

    public DBResultSet getBigDeviceChanges(String after) throws DBException {
        return select(BIGDEVICES + DEVICE_CHANGED, after2(after));
    }

    public boolean haveBigDeviceChanges(String after) {
        return anyOrError(BIGDEVICES + DEVICE_CHANGED, after2(after));
    }

    public int getBigDeviceState(String device) throws DBException {
        return state(BIGDEVICES + " WHERE DEVICE = ?", "STATUS", new Object[] { device });
    }

    public DBResultSet initLinkChanges() throws DBException {
        return select(LINKS, new Object[0]);
    }

    public DBResultSet getLinkChanges(String after) throws DBException {
        return select(LINKS + " WHERE STATUS_TS > ?", after(after));
    }

    public boolean haveLinkChanges(String after) {
        return anyOrError(LINKS + " WHERE STATUS_TS > ?", after(after));
    }

    public int getLinkState(String link) throws DBException {
        return state(LINKS + " WHERE LINK = ?", "STATUS", new Object[] { link });
    }

    public DBResultSet initBigLinkChanges() throws DBException {
        return select(BIGLINKS, new Object[0]);
    }

    public DBResultSet getBigLinkChanges(String after) throws DBException {
        return select(BIGLINKS + " WHERE STATUS_TS > ?", after(after));
    }

    public boolean haveBigLinkChanges(String after) {
        return anyOrError(BIGLINKS + " WHERE STATUS_TS > ?", after(after));
    }

    public int getBigLinkState(String linkType, String fromDevice, String toDevice) throws DBException {
        return state(BIGLINKS + " WHERE LINKTYPE = ? AND FROMDEV = ? AND TODEV = ?", "STATUS",
                new Object[] { linkType, fromDevice, toDevice });
    }

    public DBResultSet getEDFIChanges(String after) throws DBException {
        return select(EDFI + " WHERE \"TIMESTAMP\" > ?", after(after));
    }

    public boolean haveEDFIChanges(String after) {
        return anyOrError(EDFI + " WHERE \"TIMESTAMP\" > ?", after(after));
    }
}
