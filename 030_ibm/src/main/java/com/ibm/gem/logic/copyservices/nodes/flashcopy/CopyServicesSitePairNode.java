/*
 * Builds the middle level of the flash copy tree: each site pair node asks its root parent for the
 * flash copy relationship beans under its own site pair id, then wraps each bean in a leaf node
 * whose parent is this node. Both the id passed to the superclass and the level-unique id are the
 * bean id.
 */
package com.ibm.gem.logic.copyservices.nodes.flashcopy;

import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.logic.copyservices.beans.CopyServicesSitePairBean;
import com.ibm.gem.logic.copyservices.beans.FlashCopyRelationshipBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tree node representing a CopyServicesSitePair BEAN
 */
public class CopyServicesSitePairNode extends
        AbstractBeanNode<CopyServicesSitePairBean, FlashCopyRelationshipNode, RootNode> {
    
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
    protected List<FlashCopyRelationshipNode> populateChildren() {
        // The parent root owns the resource manager lookup, and passing this bean's id selects
        // only this site pair's relationships; the root returns an empty list rather than null
        // when the cache has none.
        List<FlashCopyRelationshipBean> childBeans = getParent().getFlashCopyRelationshipBeans(getBean().getId());
        log.logEntry(CLASSNAME, "populateChildren", "childBeans.size: " + childBeans.size());
        // With no relationships the method returns the shared immutable empty list early, so the
        // exit log is skipped in that case.
        if (childBeans.size() == 0) {
            return Collections.emptyList();
        }

        List<FlashCopyRelationshipNode> children = new ArrayList<FlashCopyRelationshipNode>(childBeans.size());
        for (FlashCopyRelationshipBean bean : childBeans) {
            children.add(new FlashCopyRelationshipNode(bean, this));
        }
        log.logExit(CLASSNAME, "populateChildren", "children.size: " + children.size());
        return children;
    }

}
