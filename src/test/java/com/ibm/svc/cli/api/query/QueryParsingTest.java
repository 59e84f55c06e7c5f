/*
 * Feeds printed command-line output into the parseResults method of three query classes and checks
 * the typed results they build. Each call passes an exit code, the text in a StringBuffer, and
 * null as the third argument. A nonzero exit code brings back the message id that starts the text.
 * A table with no data rows, or with no closing done line, brings back one fixed id instead of
 * rows.
 */
package com.ibm.svc.cli.api.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.svc.cli.api.query.result.ClusterQueryResult;
import com.ibm.svc.cli.api.query.result.FCMapQueryResult;
import com.ibm.svc.cli.api.query.result.VDiskQueryResult;

import org.junit.Test;

/**
 * The query commands' parsing of what the cluster's command line prints.
 */
public class QueryParsingTest {

    /**
     * Pipe-separated header that the VDisk tests put before their rows; rows are looked up by
     * these column names in lower case, so FC_id is read as fc_id.
     */
    private static final String VDISK_HEADER =
            "id|name|IO_group_id|IO_group_name|status|mdisk_grp_id|mdisk_grp_name|capacity|type|FC_id|FC_name|RC_id|RC_name|vdisk_UID|fc_map_count\n";

    @Test
    public void vdiskTableRowsBecomeVDisksKeyedByLowerCaseColumn() {
        // Two data rows follow the header and then the closing done line; row 0 leaves its FC and
        // RC cells empty.
        final VDiskQueryResult r = (VDiskQueryResult) new VDiskQuery().parseResults(0, new StringBuffer(VDISK_HEADER
                + "0|vd0|0|io_grp0|online|0|pool|1073741824|striped|||||6005|0\n"
                + "1|vd1|0|io_grp0|offline|0|pool|2147483648|striped|||||6006|0\ndone\n"), null);
        assertNull(r.getErrorCode());
        assertEquals(2, r.getVDisks().size());
        assertEquals("vd1", r.getVDisks().get(1).getName());
        assertEquals("offline", r.getVDisks().get(1).get("status"));
        // empty cells are left out
        assertNull(r.getVDisks().get(0).get("fc_id"));
    }

    @Test
    public void failuresComeBackAsMessageIds() {
        VDiskQueryResult r = (VDiskQueryResult) new VDiskQuery().parseResults(1,
                new StringBuffer("CMMVC5753E The specified object does not exist.\n"), null);
        assertEquals("CMMVC5753E", r.getErrorCode());
        // A header with no rows is reported as an error even though the exit code is 0.
        r = (VDiskQueryResult) new VDiskQuery().parseResults(0, new StringBuffer(VDISK_HEADER), null);
        assertEquals("IWNH1215E", r.getErrorCode());
        // Rows without the closing done line give the same id as a table with no rows.
        r = (VDiskQueryResult) new VDiskQuery().parseResults(0, new StringBuffer("id|name\n0|vd0\ndone"), null);
        assertEquals("IWNH1215E", r.getErrorCode());
    }

    @Test
    public void secondClusterRowIsThePartner() {
        // Of the two rows, the first becomes the local cluster and the second the partner; the
        // partner row's partnership and bandwidth columns fill the result's own fields.
        final ClusterQueryResult r = (ClusterQueryResult) new ClusterQuery().parseResults(0, new StringBuffer(
                "id|name|location|partnership|bandwidth\n1|local|local|-|0\n2|far|remote|fully_configured|50\ndone"),
                null);
        assertEquals("local", r.getLocalCluster().getName());
        assertEquals("far", r.getRemoteCluster().getName());
        assertEquals("50", r.getBandwidth());
        assertEquals("fully_configured", r.getPartnership());
    }

    @Test
    public void namedMapIsReadAsStanza() {
        // A query built with an object name reads a stanza of name|value lines rather than a
        // table, so this output becomes one relationship whose keys are the first column.
        final FCMapQuery q = new FCMapQuery("map1");
        final FCMapQueryResult r = (FCMapQueryResult) q.parseResults(0,
                new StringBuffer("id|3\nname|map1\nstatus|copying\ndone\n"), null);
        assertEquals(1, r.getRelationships().length);
        assertEquals("copying", r.getRelationships()[0].get("status"));
    }
}
