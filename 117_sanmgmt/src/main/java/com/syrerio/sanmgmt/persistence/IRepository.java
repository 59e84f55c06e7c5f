package com.syrerio.sanmgmt.persistence;

import com.syrerio.sanmgmt.middleware.database.DBException;
import com.syrerio.sanmgmt.middleware.database.DBResultSet;

/**
 * The change records of the SAN database that ChangeMonitor polls. Times are given in
 * java.sql.Timestamp text form; "changes" are the rows changed after that time, "init" all rows.
 * Result columns: events ID, TIMESTAMP; devices DEVICE, STATUS, STATUS_TS, PROPERTY_TS; links
 * LINK, STATUS, STATUS_TS; big links LINKTYPE, FROMDEV, TODEV, STATUS, STATUS_TS; ED/FI DEVICE,
 * STATE, TIMESTAMP. The have...Changes checks of the state tables report true when the
 * database cannot be asked, so that the read that follows them meets the error.
 */
public interface IRepository {

    DBResultSet getEvents(String after) throws DBException;

    boolean haveEvents(String after) throws DBException;

    DBResultSet initDeviceChanges() throws DBException;

    DBResultSet getDeviceChanges(String after) throws DBException;

    boolean haveDeviceChanges(String after);

    int getDeviceState(String device) throws DBException;

    DBResultSet initBigDeviceChanges() throws DBException;

    DBResultSet getBigDeviceChanges(String after) throws DBException;

    boolean haveBigDeviceChanges(String after);

    int getBigDeviceState(String device) throws DBException;

    DBResultSet initLinkChanges() throws DBException;

    DBResultSet getLinkChanges(String after) throws DBException;

    boolean haveLinkChanges(String after);

    int getLinkState(String link) throws DBException;

    DBResultSet initBigLinkChanges() throws DBException;

    DBResultSet getBigLinkChanges(String after) throws DBException;

    boolean haveBigLinkChanges(String after);

    int getBigLinkState(String linkType, String fromDevice, String toDevice) throws DBException;

    DBResultSet getEDFIChanges(String after) throws DBException;

    boolean haveEDFIChanges(String after);
}
