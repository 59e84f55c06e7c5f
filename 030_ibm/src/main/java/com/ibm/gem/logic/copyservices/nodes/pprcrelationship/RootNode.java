package com.ibm.gem.logic.copyservices.nodes.pprcrelationship;

import com.ibm.evo.tree.AbstractNode;
import com.ibm.gem.cache.CopyServicesResourceManager;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship.PPRCType;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.copyservices.beans.CopyServicesSitePairBean;
import com.ibm.gem.logic.copyservices.beans.PPRCRelationshipBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Root node of the PPRC relationship tree.
 */
public class RootNode extends AbstractNode<CopyServicesSitePairNode, RootNode> {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Resolved once per RootNode at construction from the current storage image container.
	 */
	CopyServicesResourceManager csResourceManager = BaseLogic.getCurrentStorageImageContainer().getCSResourceManager();
	private static final String CLASSNAME = RootNode.class.toString();

	public RootNode() {
		super(null, null);
	}

	@Override
	public String getLevelUniqueId() {
		return null;
	}

	@Override
	protected List<CopyServicesSitePairNode> populateChildren() {
		List<CopyServicesSitePair> copyServicesSitePairs = (List<CopyServicesSitePair>) csResourceManager.getCopyServicesSitePairs();
		log.log( CLASSNAME, "populateChildren", "PPRCRelationship --> RootNode populateChildren() --> copyServicesSitePairs.size: " + copyServicesSitePairs.size());
		if (copyServicesSitePairs.size() == 0) {
			return Collections.emptyList();
		}

		String id = null;
		// There is no preset capacity, because one site pair can give no node, one node or several
		// nodes: metro mirror, global copy and one per global mirror session.
		List<CopyServicesSitePairNode> children = new ArrayList<CopyServicesSitePairNode>();
		for (CopyServicesSitePair sitepair : copyServicesSitePairs) {
			id = sitepair.getId();
			// check if there are PPRCRelationships in this sitepair. If not,
			// don't show sitepair
			if (csResourceManager.getNumberOfPPRCRelationships(id) > 0) {
				// check if there is one or more metro mirror relationships or
				// global copy relationships
				// if not, do not create node for the PPRCRelationship. This is
				// the easiest way to check that if the sitepair is for metro
				// mirror or global copy.
				if (csResourceManager.getNumberOfMetroMirrorRelationships(id) > 0) {
					// metroMirror only has one type of PPRC relationship, so for
					// node expansion, add the first paired PPRCRelationship into the pair id
					List<PPRCRelationship> mMirror = (List<PPRCRelationship>) csResourceManager.getMetroMirrorRelationships(id);
					// more check on whether the mMirror exists
					if(mMirror.size() > 0) {
						// getPPRCRelationshipBeans later expects this node's id to end with a
						// separator followed by the mmir type.
						children.add(new CopyServicesSitePairNode(new CopyServicesSitePairBean(new CopyServicesSitePair(sitepair, mMirror.get(0))),
								this));
					} else
						log.log( CLASSNAME, "populateChildren", "No CopiServicesSitePairNode for Metro Mirror Relationships" );
				}
				// This is not an else-if, so a site pair with both metro mirror and global copy
				// relationships gets a node for each.
				if (csResourceManager.getNumberOfGlobalCopyRelationships(id) > 0) {
					// globalCopy only has one type of PPRC relationship, so for
					// node expansion, add the first paired PPRCRelationship into the pair id
					List<PPRCRelationship> globalCopy = (List<PPRCRelationship>) csResourceManager.getGlobalCopyRelationships(id);
					if(globalCopy.size() > 0) {
						children.add(new CopyServicesSitePairNode(new CopyServicesSitePairBean(new CopyServicesSitePair(sitepair, globalCopy.get(0))), this));
					} else
						log.log( CLASSNAME, "populateChildren", "No CopiServicesSitePairNode for Global Copy Relationships" );
				}
				if (csResourceManager.getNumberOfGlobalMirrorRelationships(id) > 0) {
					// global mirror can have multiple niSessions, so one node
					// is created per distinct niSession

                    Collection<PPRCRelationship> globalMirrorRelationships = csResourceManager.getGlobalMirrorRelationships(id);
                    // Sessions are compared by string form. A relationship with a null session id
                    // creates no node, and each distinct session creates exactly one node.
                    Set<String> niSessionIDSet = new HashSet<String>();
                    for (PPRCRelationship pprcRelationship : globalMirrorRelationships) {
                        NISessionID niSessionID = pprcRelationship.getNISessionID();
                        if (niSessionID != null && !niSessionIDSet.contains(niSessionID.toString())) {
                            niSessionIDSet.add(niSessionID.toString());
                            // The resulting id must hold the gmir type, one separator character
                            // and then the session id string, as parsed in
                            // getPPRCRelationshipBeans.
                            children.add(new CopyServicesSitePairNode(new CopyServicesSitePairBean(new CopyServicesSitePair(sitepair, pprcRelationship,
                                    pprcRelationship.getNISessionID())), this));
                        }
                    }
				}
			}
		}
		log.log( CLASSNAME, "populateChildren", "PPRCRelationship --> RootNode populateChildren() --> children.size: " + children.size());
		return children;
	}

	protected List<PPRCRelationshipBean> getPPRCRelationshipBeans(String id) {
		List<PPRCRelationshipBean> pprcRelationshipBeans = null;
		List<PPRCRelationship> pprcRelationships = null;
		String niSessionIDStr = null;
		// Get PPRCRelationships from Cache
		if (id.endsWith(PPRCType.mmir.toString())) {
			pprcRelationships = (List<PPRCRelationship>) csResourceManager.getMetroMirrorRelationships(
					id.substring(0, id.length() - PPRCType.mmir.toString().length() - "_".length()));
		}
		else if (id.endsWith(PPRCType.gcp.toString())) {
			pprcRelationships = (List<PPRCRelationship>) csResourceManager.getGlobalCopyRelationships(
					id.substring(0, id.length() - PPRCType.gcp.toString().length() - "_".length()));
		}
		else if (id.indexOf(PPRCType.gmir.toString()) != -1) {
            // the NI session id follows the gmir type and a separator
            niSessionIDStr = id.substring(id.indexOf(PPRCType.gmir.toString()) + PPRCType.gmir.toString().length() + 1);
			// The site pair id is everything before the gmir type, minus the single separator
			// character in front of it.
			pprcRelationships = (List<PPRCRelationship>) csResourceManager.getGlobalMirrorRelationships(id.substring(0, id.indexOf(PPRCType.gmir.toString())-1));
		}
		// An id matching no type, or a null from the manager, gives a new empty list.
		if (pprcRelationships == null) {
			return new ArrayList<PPRCRelationshipBean>();
		}

		pprcRelationshipBeans = new ArrayList<PPRCRelationshipBean>(pprcRelationships.size());
		NISessionID niSessionID = null;
		for (PPRCRelationship pprcRelationship : pprcRelationships) {
		    niSessionID = pprcRelationship.getNISessionID();
		    // niSessionIDStr is set only for global mirror ids. This keeps every metro mirror and
		    // global copy relationship, but skips global mirror relationships from another session
		    // or with a null session.
		    if ((niSessionIDStr != null && (niSessionID == null || !niSessionID.toString().equals(niSessionIDStr)))) {
		        continue;
		    }
		    pprcRelationshipBeans.add(new PPRCRelationshipBean(pprcRelationship));
		}
		return pprcRelationshipBeans;
	}

}
