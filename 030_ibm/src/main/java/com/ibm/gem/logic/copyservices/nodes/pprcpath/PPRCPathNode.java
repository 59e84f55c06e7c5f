/*
 * Leaf node that wraps one PPRC path bean under its site pair node, keyed by the bean id.
 */
package com.ibm.gem.logic.copyservices.nodes.pprcpath;

import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.logic.copyservices.beans.PPRCPathBean;

import java.util.Collections;
import java.util.List;

/**
 * Node that represents a PPRCPath BEAN
 */
public class PPRCPathNode extends AbstractBeanNode<PPRCPathBean, PPRCPathNode, CopyServicesSitePairNode> {

	public PPRCPathNode(final PPRCPathBean bean, final CopyServicesSitePairNode parent) {
		super(bean, parent, bean.getId());
	}

	@Override
	public String getLevelUniqueId() {
	    return getBean().getId();
	}

	@Override
	protected List<PPRCPathNode> populateChildren() {
		// Paths have no sub-items, so every call returns the immutable empty list and the tree
		// ends here.
		return Collections.emptyList();
	}
}
