/*
 * Root of the PPRC path tree, with no bean, parent or id. Its children are the site pairs from the
 * current container's resource manager that report at least one PPRC path. When a child asks for
 * its paths, this node converts that pair's cached paths into beans.
 */
package com.ibm.gem.logic.copyservices.nodes.pprcpath;

import com.ibm.evo.tree.AbstractNode;
import com.ibm.gem.cache.CopyServicesResourceManager;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.PPRCPath;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.copyservices.beans.CopyServicesSitePairBean;
import com.ibm.gem.logic.copyservices.beans.PPRCPathBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Root node of the PPRC path tree.
 */
public class RootNode extends AbstractNode<CopyServicesSitePairNode, RootNode> {
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Looked up once per root instance when it is constructed, and both populateChildren and
	 * getPPRCPathBeans use this same manager.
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
		log.log( CLASSNAME, "populateChildren", "PPRCPath --> RootNode populateChildren() --> copyServicesSitePairs.size: " + copyServicesSitePairs.size());
		// With no site pairs there are no children, and the immutable empty list is returned
		// before the exit log.
		if (copyServicesSitePairs.size() == 0) {
			return Collections.emptyList();
		}

		List<CopyServicesSitePairNode> children = new ArrayList<CopyServicesSitePairNode>(copyServicesSitePairs.size());
		for (CopyServicesSitePair sitepair : copyServicesSitePairs) {
			// check if there are PPRCPaths in this sitepair. If not, don't
			// show sitepair
			if (csResourceManager.getNumberOfPPRCPaths(sitepair.getId()) > 0) {
				// Each qualifying pair is wrapped in a new bean. Pairs with zero paths are left
				// out, so the child count can be lower than the pair count.
				children.add(new CopyServicesSitePairNode(new CopyServicesSitePairBean(sitepair), this));
			}
		}
		log.log( CLASSNAME, "populateChildren", "PPRCPath --> RootNode populateChildren() --> children.size: " + children.size());
		return children;
	}


	protected List<PPRCPathBean> getPPRCPathBeans(String id) {
		List<PPRCPathBean> pprcPathBeans = null;
		List<PPRCPath> pprcPaths = (List<PPRCPath>) csResourceManager.getPPRCPaths(id);
		// A null from the manager becomes a new empty list, so the child's size check needs no
		// null test.
		if (pprcPaths == null) {
			return new ArrayList<PPRCPathBean>();
		}

		pprcPathBeans = new ArrayList<PPRCPathBean>(pprcPaths.size());
		for (PPRCPath pprcPath : pprcPaths) {
			pprcPathBeans.add(new PPRCPathBean(pprcPath));
		}
		return pprcPathBeans;
	}

}
