/*
 * Supplies a lazily loaded tree grid of PPRC relationships by overriding hooks of the lazy tree
 * grid base handler. isAuthenticated gates requests, getRootNode builds a fresh tree, and compare
 * orders sibling nodes. Site pair nodes follow a fixed scheme: local before remote, mmir before
 * gcp, then session id or system names. Relationship leaf nodes go to a per-instance bean
 * comparator with the grid's sort field and direction. No snapshot prefix is supplied, and any
 * failure in doPost becomes a ServletException.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.tree.INode;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;
import com.ibm.gem.logic.copyservices.beans.PPRCRelationshipBean;
import com.ibm.gem.logic.copyservices.beans.PPRCRelationshipBeanComparator;
import com.ibm.gem.logic.copyservices.nodes.pprcrelationship.CopyServicesSitePairNode;
import com.ibm.gem.logic.copyservices.nodes.pprcrelationship.PPRCRelationshipNode;
import com.ibm.gem.logic.copyservices.nodes.pprcrelationship.RootNode;
import com.ibm.gem.user.AuthenticationStatus;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.IOException;
import java.util.Comparator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * PPRCRelationshipLTGDataHandler Serves Lazy Loading Pattern Tree Grid
 * (LTG pattern).
 */
public class PPRCRelationshipLTGDataHandler extends NewAbstractLazyTreeGridDataHandler {
    private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * One comparator per handler instance, used in compare only for pairs of relationship leaf
	 * nodes; each call passes it the sort field name, the direction and the locale comparator.
	 */
	private PPRCRelationshipBeanComparator pprcRelationshipBeanComparator = new PPRCRelationshipBeanComparator();
	
	private static final String CLASSNAME = PPRCRelationshipLTGDataHandler.class.toString();

	/**
	 * Any exception from the base handler is logged and rethrown, so it reaches the container as
	 * an error response.
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try {
			super.doPost(req, resp);
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, "doPost", e);
			throw new ServletException(e);
		}
	}

	/**
	 * Returns true only when the authentication status type is AUTHENTICATED. The checked
	 * exceptions from the status lookup are wrapped in RuntimeException because this override
	 * declares none.
	 */
	@Override
	protected boolean isAuthenticated(HttpServletRequest req, HttpServletResponse resp) {
		final String method = "isAuthenticated";
		log.logEntry(CLASSNAME, method);
		
		try {
			return AuthenticationHandler.getAuthenticationStatus(req, resp).statusType
					.equals(AuthenticationStatus.StatusType.AUTHENTICATED);
		} catch (ServletException se) {
			throw new RuntimeException(se);
		} catch (IOException ie) {
			throw new RuntimeException(ie);
		}
	}

	/**
	 * Builds a new RootNode on every call; if its constructor throws, the exception is logged and
	 * null is returned.
	 */
	@Override
	protected INode getRootNode() {
		RootNode node = null;
		try {
			log.log(CLASSNAME, "getRootNode", "Generating PPRCRelationship tree grid nodes.");
			node = new RootNode();
		} catch (Exception e) {
			log.logException(CLASSNAME, "getRootNode", e);
		}
		return node;
	}

	/**
	 * Returns null, so this grid supplies no snapshot key prefix.
	 */
	@Override
	protected SnapshotKeyPrefix getSnapshotPrefix() {
		return null;
	}

	/**
	 * Orders two sibling nodes. Two site pair nodes use the scheme below and two relationship
	 * nodes go to the bean comparator. Any other pairing, such as one node of each type, returns
	 * 0.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected int compare(Object sortObject1, Object sortObject2, BaseComparator baseComparator) {
		int result = 0;
		
		String sortField = baseComparator.getSortCriteria().getSortPropertyName();
		// Any direction other than ASCENDING counts as descending.
		boolean ascending = baseComparator.getSortCriteria().getSortDirection() == SortDirection.ASCENDING;
		
		Comparator<String> localeComparator = getLocaleComparator();
		
		if (sortObject1 instanceof CopyServicesSitePairNode && sortObject2 instanceof CopyServicesSitePairNode) {
			CopyServicesSitePairNode n1 = (CopyServicesSitePairNode) sortObject1;
			CopyServicesSitePairNode n2 = (CopyServicesSitePairNode) sortObject2;
			
			// This name order is kept for two local pairs, and for two remote pairs that match on
			// mmir and gcp type and whose session ids are both -1.
			result = localeComparator.compare(
					n1.getBean().getFormattedPPRCRelationshipSystemNames().toLowerCase(), 
					n2.getBean().getFormattedPPRCRelationshipSystemNames().toLowerCase());
			// Between two remote pairs, an mmir pair precedes a non-mmir pair; failing that, a gcp
			// pair precedes a non-gcp pair, and direction flips both results. Example: mmir
			// against gcp gives -1 ascending and 1 descending.
			if (!n1.getBean().isLocal() && !n2.getBean().isLocal()) {
				if ((n1.getBean().getPprcType() == PPRCRelationship.PPRCType.mmir) != (n2.getBean().getPprcType() == PPRCRelationship.PPRCType.mmir)) {
					result = (n1.getBean().getPprcType() == PPRCRelationship.PPRCType.mmir) ? -1 : 1;
					result = (ascending)? result : -result;
				}
				else if ((n1.getBean().getPprcType() == PPRCRelationship.PPRCType.gcp) != (n2.getBean().getPprcType() == PPRCRelationship.PPRCType.gcp)) {
					result = (n1.getBean().getPprcType() == PPRCRelationship.PPRCType.gcp) ? -1 : 1;
					result = (ascending)? result : -result;
				}
				else if (n1.getBean().getSessionId() != -1 || n2.getBean().getSessionId() != -1) {
					// Reached when either session id is not -1. The ids are compared numerically
					// and direction is not applied, so ids -1 and 5 give -1 in both directions.
					int i1 = n1.getBean().getSessionId();
					int i2 = n2.getBean().getSessionId();
					if (i1==i2)
						result= 0;
					else if (i1>i2)
						result = 1;
					else
						result = -1;
				}
			}
			else if (n1.getBean().isLocal() != n2.getBean().isLocal()) {
				// One pair is local and the other remote: the local pair comes first in ascending
				// order and last in descending order.
				result = (n1.getBean().isLocal()) ? -1 : 1;
				result = (ascending)? result : -result;
			}
		} else if (sortObject1 instanceof PPRCRelationshipNode && sortObject2 instanceof PPRCRelationshipNode) {
			PPRCRelationshipBean b1 = ((PPRCRelationshipNode) sortObject1).getBean();
			PPRCRelationshipBean b2 = ((PPRCRelationshipNode) sortObject2).getBean();
			result = pprcRelationshipBeanComparator.compare(b1, b2, sortField, ascending, localeComparator);
		}
		return result;
	}
}
