/*
 * Leaf of the flash copy tree: wraps one relationship bean under its site pair node, keyed by the
 * bean id.
 */
package com.ibm.gem.logic.copyservices.nodes.flashcopy;

import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.logic.copyservices.beans.FlashCopyRelationshipBean;

import java.util.Collections;
import java.util.List;

/**
 * Tree node for FlashCopyRelationship BEANS
 */
public class FlashCopyRelationshipNode extends
        AbstractBeanNode<FlashCopyRelationshipBean, FlashCopyRelationshipNode, CopyServicesSitePairNode> {

    public FlashCopyRelationshipNode(final FlashCopyRelationshipBean bean, final CopyServicesSitePairNode parent) {
        super(bean, parent, bean.getId());
    }

    @Override
    public String getLevelUniqueId() {
        return getBean().getId();
    }

    @Override
    protected List<FlashCopyRelationshipNode> populateChildren() {
        // Relationships have no children, so the tree stops here and every call returns the
        // immutable empty list.
        return Collections.emptyList();
    }
}
