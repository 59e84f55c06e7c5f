/*
 * Serves the lazily loaded tree grid of LSS rows and the volumes under them through the hooks of
 * NewAbstractLazyTreeGridDataHandler. The base class runs each request and calls back for the
 * authentication check, a fresh RootNode, and compare to order sibling rows. LSS rows are ordered
 * by name only, whatever field is requested, while volume rows go to a VolumeComparator created on
 * first use and kept on the instance.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.tree.INode;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.volume.VolumeComparator;
import com.ibm.gem.logic.volume.nodes.lssvol.LSSNode;
import com.ibm.gem.logic.volume.nodes.lssvol.RootNode;
import com.ibm.gem.logic.volume.nodes.lssvol.VolumeNode;
import com.ibm.gem.user.AuthenticationStatus;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet to generate the LSS -> Volume lazy loading Tree Grid.
 */
public class VolumesByLSSLTGDataHandler extends NewAbstractLazyTreeGridDataHandler {
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = VolumesByLSSLTGDataHandler.class.toString();

    private VolumeComparator volumeComparator = null;
    
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException {
        try {
            super.doPost(req, resp);
        } catch (Exception e) {
            log.logUnexpectedError(CLASSNAME, "doPost", e);
            throw new ServletException(e);
        }
    }

    
    @Override
    protected boolean isAuthenticated(HttpServletRequest req,
                    HttpServletResponse resp) {
        log.logEntry(CLASSNAME, "isAuthenticated");
        try {
            // Checked exceptions from the status lookup are rethrown wrapped in RuntimeException,
            // since this override declares none.
            return AuthenticationHandler.getAuthenticationStatus(req, resp).statusType.equals(AuthenticationStatus.StatusType.AUTHENTICATED);
        } catch (ServletException se) {
            throw new RuntimeException(se);
        } catch (IOException ie) {
            throw new RuntimeException(ie);
        }
    }

    @Override
    protected INode getRootNode() {

        log.log(CLASSNAME, "getRootNode", "Generating LSS/volume nodes");       
        // Unlike the host and pool handlers, nothing is caught here, so an exception from the
        // RootNode constructor reaches the caller.
        return new RootNode();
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
        
        // Left at 0 for pairs of differing or unhandled node types.
        int result = 0;
        if (sortObject1 instanceof LSSNode && sortObject2 instanceof LSSNode) {
          LSS lss1 = ((LSSNode)sortObject1).getBean();
          LSS lss2 = ((LSSNode)sortObject2).getBean();
          // Names are compared case-sensitively with String.compareTo, so "0A" sorts before "0a";
          // sortField is not consulted for LSS rows.
          result = lss1.getName().compareTo(lss2.getName());
          if (!ascending && result != 0) {
              // Descending flips the sign, e.g. a result of 3 becomes -3.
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
