/*
 * Builds the middle level of the PPRC path tree: each site pair node fetches path beans for its
 * own id from its root parent and wraps every bean in a leaf PPRCPathNode owned by this node. Both
 * the superclass id and the level-unique id are the bean id.
 */
package com.ibm.gem.logic.copyservices.nodes.pprcpath;

import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.logic.copyservices.beans.CopyServicesSitePairBean;
import com.ibm.gem.logic.copyservices.beans.PPRCPathBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tree node representing a CopyServicesSitePair BEAN
 */
public class CopyServicesSitePairNode extends AbstractBeanNode<CopyServicesSitePairBean, PPRCPathNode, RootNode> {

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
	protected List<PPRCPathNode> populateChildren() {
		// The root converts cached paths to beans and yields an empty list, not null, when the
		// manager has none for this id.
		List<PPRCPathBean> childBeans = getParent().getPPRCPathBeans(getBean().getId());
		log.log( CLASSNAME, "populateChildren", "PPRCPath --> PPRCPathNode populateChildren() --> childBeans.size: " + childBeans.size());
		if (childBeans.size() == 0) {
			return Collections.emptyList();
		}

		List<PPRCPathNode> children = new ArrayList<PPRCPathNode>(childBeans.size());
		for (PPRCPathBean bean : childBeans) {
			children.add(new PPRCPathNode(bean, this));
		}
		log.log( CLASSNAME, "populateChildren", "PPRCPath --> PPRCPathNode populateChildren() --> children.size: " + children.size());
		return children;
	}

}
