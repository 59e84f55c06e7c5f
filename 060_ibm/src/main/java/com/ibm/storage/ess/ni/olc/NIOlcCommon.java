package com.ibm.storage.ess.ni.olc;

import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.results.NIConfigCreatedResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;

import java.util.List;

/**
 * Results and database names shared by the offline configuration services. A working database
 * is named after its saved database with the prefix '$'.
 */
public final class NIOlcCommon
{
    /** The instance the services call through. */
    public static final NIOlcCommon c = new NIOlcCommon();

    /** Prefix of a working database name. */
    public static final char TEMP_DB_PREFIX = '$';

    private static final long SUCCESS = 0L;
    private static final long FAILURE = 1L;

    private NIOlcCommon()
    {
    }

    /** @return the saved database name of a working database name; other names unchanged */
    public static String getRealDatabaseName(String database)
    {
        if (database != null && database.length() > 0 && database.charAt(0) == TEMP_DB_PREFIX)
            return database.substring(1);
        return database;
    }

    /** @return a failed configuration result with the given code */
    public NIConfigResult failConfig(NIResourceID id, long code)
    {
        return new NIConfigCreatedResultImpl(id, false, code);
    }

    /** Closes the escrow with a failed configuration result and returns its IOU. */
    public NIConfigResult failConfig(NIResourceID id, NIEscrow escrow, long code)
    {
        escrow.close(failConfig(id, code));
        return (NIConfigResult) escrow.issueIou();
    }

    /** @return a configuration result, successful or failed with the general failure code */
    public NIConfigResult handleConfig(NIResourceID id, boolean success)
    {
        return new NIConfigCreatedResultImpl(id, success, success ? SUCCESS : FAILURE);
    }

    /** Closes the escrow with a configuration result and returns its IOU. */
    public NIConfigResult handleConfig(NIResourceID id, NIEscrow escrow, boolean success)
    {
        escrow.close(handleConfig(id, success));
        return (NIConfigResult) escrow.issueIou();
    }

    /** Closes the escrow with a successful query result holding the list and returns its IOU. */
    public NIConfigQueryResult handleQuery(List resources, NIEscrow escrow)
    {
        escrow.close(new NIConfigQueryResultImpl(resources, true, SUCCESS));
        return (NIConfigQueryResult) escrow.issueIou();
    }
}
