/*
 * Serves the lazily loaded tree grid of pools and their volumes by filling in the hooks of
 * NewAbstractLazyTreeGridDataHandler, which runs each request and calls back here. Pools are
 * ordered by name without regard to case, and volumes by a VolumeComparator created on the first
 * compare and kept on the instance. Failures in doPost are not rethrown: they are logged and
 * answered with an HTTP 500 when the response still allows it.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.tree.INode;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.pool.beans.PoolBean;
import com.ibm.gem.logic.volume.VolumeComparator;
import com.ibm.gem.logic.volume.nodes.poolvol.PoolNode;
import com.ibm.gem.logic.volume.nodes.poolvol.RootNode;
import com.ibm.gem.logic.volume.nodes.poolvol.VolumeNode;
import com.ibm.gem.user.AuthenticationStatus;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet to generate the Pool -> Volume lazy loading Tree Grid.
*/
public class VolumesByPoolLTGDataHandler extends NewAbstractLazyTreeGridDataHandler {
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = VolumesByPoolLTGDataHandler.class.toString();

    private VolumeComparator volumeComparator = null; 
    
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException {
        try {
            super.doPost(req, resp);
        } catch (Exception e) {
            log.logUnexpectedError(CLASSNAME, "doPost", e);
            // Once the response is committed its status can no longer change, so sendError is
            // tried only before that; otherwise the error is only logged.
            if (!resp.isCommitted()) {
                resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }

    @Override
    protected boolean isAuthenticated(HttpServletRequest req, HttpServletResponse resp) {
        log.logEntry(CLASSNAME, "isAuthenticated");
        try {
            // Checked exceptions from the status lookup are wrapped as RuntimeException because
            // this override declares none.
            return AuthenticationHandler.getAuthenticationStatus(req, resp).statusType.equals(AuthenticationStatus.StatusType.AUTHENTICATED);
        } catch (ServletException se) {
            throw new RuntimeException(se);
        } catch (IOException ie) {
            throw new RuntimeException(ie);
        }
    }

    @Override
    protected INode getRootNode() {
        RootNode node = null;
        try {
            log.log(CLASSNAME, "getRootNode", "Generating pool/volume nodes");
            node = new RootNode();
        } catch (Exception e) {
            log.logException(CLASSNAME, "getRootNode", e);
        }
        return node;
    }

    @Override
    protected SnapshotKeyPrefix getSnapshotPrefix() {
        // FIXME Verify it is ok that this is null.
        return null;
    }

    @Override
    protected int compare(Object sortObject1, Object sortObject2, BaseComparator baseComparator) {

        if (this.volumeComparator == null) {
            this.volumeComparator = new VolumeComparator();
        }

        String sortField = baseComparator.getSortCriteria().getSortPropertyName();
        boolean ascending = baseComparator.getSortCriteria().getSortDirection() == SortDirection.ASCENDING;
        
        int result = 0;
        if (sortObject1 instanceof PoolNode && sortObject2 instanceof PoolNode) {
          PoolBean p1 = ((PoolNode)sortObject1).getBean();
          PoolBean p2 = ((PoolNode)sortObject2).getBean();
          // Both names are lowercased with the default locale before comparing, e.g. "POOLa" and
          // "poolB" become "poola" and "poolb", so POOLa comes first when ascending; sortField
          // plays no part for pools.
          result = p1.getName().toLowerCase().compareTo(p2.getName().toLowerCase());
          if (!ascending && result != 0) {
              // Descending negates any non-zero result.
              result = -result;
          }
        } else if (sortObject1 instanceof VolumeNode && sortObject2 instanceof VolumeNode) {
          Volume v1 = ((VolumeNode)sortObject1).getBean();
          Volume v2 = ((VolumeNode)sortObject2).getBean();
          result = this.volumeComparator.compareVolumes(v1, v2, sortField, ascending, getLocaleComparator());
        }
        
        return result;
    }
}
