/*
 * Builds the middle level of the PPRC relationship tree: each site pair node passes its bean id to
 * the root parent, which picks the relationship set from the id's type suffix. Each returned bean
 * is then wrapped in a leaf PPRCRelationshipNode owned by this node.
 */
package com.ibm.gem.logic.copyservices.nodes.pprcrelationship;

import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.logic.copyservices.beans.CopyServicesSitePairBean;
import com.ibm.gem.logic.copyservices.beans.PPRCRelationshipBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tree node representing a CopyServicesSitePair BEAN
 */
public class CopyServicesSitePairNode	extends AbstractBeanNode<CopyServicesSitePairBean, PPRCRelationshipNode, RootNode> {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CopyServicesSitePairNode.class.toString();
	
	public CopyServicesSitePairNode(final CopyServicesSitePairBean bean, final RootNode parent) {
		super(bean, parent, bean.getId());
	}

	@Override
	public String getLevelUniqueId() {
		return getBean().getId();
	}

	@Override
	protected List<PPRCRelationshipNode> populateChildren() {
		// The full bean id is passed because the root parses it for the relationship type; an id
		// with no recognised type gives an empty list rather than null.
		List<PPRCRelationshipBean> childBeans = getParent().getPPRCRelationshipBeans(getBean().getId());
		log.logEntry( CLASSNAME, "populateChildren", "PPRCRelationship --> PPRCRelationshipNode populateChildren() --> childBeans.size: " + childBeans.size());
		if (childBeans.size() == 0) {
			return Collections.emptyList();
		}

		List<PPRCRelationshipNode> children = new ArrayList<PPRCRelationshipNode>(childBeans.size());
		for (PPRCRelationshipBean bean : childBeans) {
			children.add(new PPRCRelationshipNode(bean, this));
		}
		log.logExit( CLASSNAME, "populateChildren", "PPRCRelationship --> PPRCRelationshipNode populateChildren() --> children.size: " + children.size());
		return children;
	}

}
