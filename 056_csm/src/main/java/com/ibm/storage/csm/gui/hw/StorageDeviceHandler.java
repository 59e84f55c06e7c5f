package com.ibm.storage.csm.gui.hw;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.storage.csm.gui.comm.CSMConnectionAgent;
import com.ibm.storage.csm.gui.comm.ConnectionFactory;
import com.ibm.storage.csm.gui.hw.results.HWQueryResult;
import com.ibm.storage.csm.gui.hw.results.HWRawQueryResult;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.util.Hashtable;

/**
 * Queries of the server's element catalog for the pages: the storage systems of a session, the
 * subsystems of a device, the volumes of a subsystem and the copy sets of a session. A query is
 * a table of element attributes to match.
 */
public final class StorageDeviceHandler {

    /** The query keys: the ID of an element, of its parent, its type, and the session it is in. */
    public static final String ELEMENT_ID = "elementID";

    public static final String PARENT_ID = "parentID";

    public static final String ELEMENT_TYPE = "elementType";

    public static final String SESSION_NAME = "sessionName";

    private static final Logger log = LoggerFactory.getLogger("ServletLogger", StorageDeviceHandler.class);

    private StorageDeviceHandler() {
    }

    private static CSMClient getClient() {
        return ((CSMConnectionAgent) ConnectionFactory.getDefaultConnection()).getCSMClient();
    }

    /** The elements that match the query, as the element catalog gives them. */
    public static HWRawQueryResult rawQueryElementCatalog(final Hashtable query) {
        try {
            final ElementCatalogResult result = getClient().getECMgr().getElement(query);
            return new HWRawQueryResult(result, result.getEntities());
        } catch (Exception e) {
            log.error("rawQueryElementCatalog", "Element catalog query failed: " + query, e);
            return new HWRawQueryResult("IWNG9998E", new String[] { String.valueOf(e.getMessage()) });
        }
    }

    /** The IDs of the elements that match the query. */
    private static HWQueryResult queryIDs(final Hashtable query) {
        final HWRawQueryResult raw = rawQueryElementCatalog(query);
        if (raw.getResultType() != 0) {
            return new HWQueryResult(raw.getMsgKey(), raw.getInserts());
        }
        final Element[] elements = raw.getElements();
        final String[] ids = new String[elements == null ? 0 : elements.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = elements[i].getElementID();
        }
        return new HWQueryResult(raw.getMsgKey(), raw.getInserts(), ids);
    }

    private static Hashtable query(final String key, final String value) {
        final Hashtable query = new Hashtable();
        query.put(key, value);
        return query;
    }

    /** The storage systems that hold volumes of the session. */
    public static HWQueryResult getSystems(final String sessionName) {
        return queryIDs(query(SESSION_NAME, sessionName));
    }

    /** The logical subsystems (or I/O groups) of a device. */
    public static HWQueryResult getSubsystems(final StorageDevice device) {
        return queryIDs(query(PARENT_ID, device.getElementID()));
    }

    /** The logical subsystems of a device of one type, such as the type a session's copy rules allow. */
    public static HWQueryResult getSubsystems(final StorageDevice device, final String typeFilter) {
        final Hashtable query = query(PARENT_ID, device.getElementID());
        if (typeFilter != null) {
            query.put(ELEMENT_TYPE, typeFilter);
        }
        return queryIDs(query);
    }

    /** The volumes of a logical subsystem. */
    public static HWRawQueryResult getVolumes(final String logicalSubsystem) {
        return rawQueryElementCatalog(query(PARENT_ID, logicalSubsystem));
    }

    /** The volumes of one type of a logical subsystem of a device. */
    public static HWRawQueryResult getVolumes(final String deviceId, final String logicalSubsystem, final String type) {
        final Hashtable query = query(PARENT_ID, logicalSubsystem);
        if (type != null) {
            query.put(ELEMENT_TYPE, type);
        }
        return rawQueryElementCatalog(query);
    }

    /**
     * The copy sets of a session, of those with a volume on the device and subsystem given; null
     * device and subsystem ask for all of them.
     */
    public static CopysetInfo getCopySets(final String sessionName, final String deviceId, final String subsystemId) {
        try {
            return getClient().getSessionMgr().getCopysets(sessionName, deviceId, subsystemId);
        } catch (Exception e) {
            log.error("getCopySets", "Copy set query failed for session " + sessionName, e);
            return new CopysetInfo("IWNG9998E", new String[] { String.valueOf(e.getMessage()) });
        }
    }
}
