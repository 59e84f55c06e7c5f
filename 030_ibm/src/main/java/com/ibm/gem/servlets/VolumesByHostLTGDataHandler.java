/*
 * Serves the lazily loaded tree grid of host clusters, their hosts and those hosts' volumes by
 * filling in the hooks of NewAbstractLazyTreeGridDataHandler. The base class runs each request and
 * calls back here for the authentication check, the RootNode the tree starts from, and compare to
 * order rows. compare picks a comparator from the node type of both arguments, using a sort field
 * and direction read from the base's BaseComparator. The three comparators are created on first
 * use and then kept in fields of the servlet instance.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.tree.INode;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.host.HostClusterComparator;
import com.ibm.gem.logic.host.HostComparator;
import com.ibm.gem.logic.host.beans.HostClusterGridBean;
import com.ibm.gem.logic.volume.VolumeComparator;
import com.ibm.gem.logic.volume.nodes.hostvol.HostClusterNode;
import com.ibm.gem.logic.volume.nodes.hostvol.HostNode;
import com.ibm.gem.logic.volume.nodes.hostvol.RootNode;
import com.ibm.gem.logic.volume.nodes.hostvol.VolumeNode;
import com.ibm.gem.user.AuthenticationStatus;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet to generate the Host Cluster -> Host -> Volume lazy loading Tree
 * Grid.
 */
public class VolumesByHostLTGDataHandler extends NewAbstractLazyTreeGridDataHandler {
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = VolumesByHostLTGDataHandler.class.toString();

    /**
     * Null until the first compare call creates it; each later call reuses the same instance.
     */
    private HostClusterComparator hostClusterComparator = null;
    private HostComparator hostComparator = null;
    private VolumeComparator volumeComparator = null;

    /**
     * Any exception from the base handling is logged and rethrown, so it reaches the
     * container as an error response.
     */
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException {
        try {
            // Delegates the whole request to the base handler; the catch is widened to Exception
            // so unchecked failures are logged too.
            super.doPost(req, resp);
        } catch (Exception e) {
            log.logUnexpectedError(CLASSNAME, "doPost", e);
            throw new ServletException(e);
        }
    }


    @Override
    protected boolean isAuthenticated(HttpServletRequest req, HttpServletResponse resp) {
        try {
            // The status lookup can throw checked ServletException or IOException, which this
            // override does not declare, so both are wrapped in RuntimeException and rethrown
            // unchecked.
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
            log.log(CLASSNAME, "getRootNode", "Generating HostCluster/Host/Volume nodes");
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
        if (this.hostClusterComparator == null) {
            this.hostClusterComparator = new HostClusterComparator();
        }
        if (this.hostComparator == null) {
            this.hostComparator = new HostComparator();
        }
        if (this.volumeComparator == null) {
            this.volumeComparator = new VolumeComparator();
        }

        String sortField = baseComparator.getSortCriteria().getSortPropertyName();
        // Any direction other than ASCENDING, including a null one, is treated as descending.
        boolean ascending = baseComparator.getSortCriteria().getSortDirection() == SortDirection.ASCENDING;

        // Stays 0 when the two objects are not the same node type or are of a type not handled
        // below, so such pairs count as equal.
        int result = 0;
        if (sortObject1 instanceof HostClusterNode && sortObject2 instanceof HostClusterNode) {
          HostClusterGridBean h1 = ((HostClusterNode)sortObject1).getBean();
          HostClusterGridBean h2 = ((HostClusterNode)sortObject2).getBean();
          result = this.hostClusterComparator.compareHostClusters(h1, h2, sortField, ascending, getLocaleComparator());
        } else if (sortObject1 instanceof HostNode && sortObject2 instanceof HostNode) {
          HostSystem h1 = ((HostNode)sortObject1).getBean();
          HostSystem h2 = ((HostNode)sortObject2).getBean();

          if (h1.getHostClusterId() == HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES) {
              // Delegate volume sorting within the special "Unmapped Volumes"
              // pseudo-host node to the VolumeComparator, using the
              // HostSystem's unmappedVolume member for both sort objects.
              result = this.volumeComparator.compareVolumes(h1.getUnmappedVolume(), h2.getUnmappedVolume(),
                  sortField, ascending, getLocaleComparator());
          } else {
              // Ordinary hosts are ordered by HostComparator on the requested field and direction.
              result = this.hostComparator.compareHostSystems(h1, h2, sortField, ascending, getLocaleComparator());
          }
        } else if (sortObject1 instanceof VolumeNode && sortObject2 instanceof VolumeNode) {
          Volume v1 = ((VolumeNode)sortObject1).getBean();
          Volume v2 = ((VolumeNode)sortObject2).getBean();
          // Volume rows under a host use the same VolumeComparator and the comparator returned by
          // getLocaleComparator.
          result = this.volumeComparator.compareVolumes(v1, v2, sortField, ascending, getLocaleComparator());
        }

        return result;
    }

}
