/*
 * Leaf node that wraps one PPRC relationship bean beneath its site pair node, using the bean id as
 * both the superclass id and the level-unique id.
 */
package com.ibm.gem.logic.copyservices.nodes.pprcrelationship;

import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.logic.copyservices.beans.PPRCRelationshipBean;

import java.util.Collections;
import java.util.List;

/**
 * Tree node for PPRCRelationship BEANS
 */
public class PPRCRelationshipNode extends AbstractBeanNode<PPRCRelationshipBean, PPRCRelationshipNode, CopyServicesSitePairNode> {

	public PPRCRelationshipNode(final PPRCRelationshipBean bean, final CopyServicesSitePairNode parent) {
		super(bean, parent, bean.getId());
	}

	@Override
	public String getLevelUniqueId() {
	    return getBean().getId();
	}

	@Override
	protected List<PPRCRelationshipNode> populateChildren() {
		// Relationships are leaves, so every call returns the immutable empty list.
		return Collections.emptyList();
	}
}
