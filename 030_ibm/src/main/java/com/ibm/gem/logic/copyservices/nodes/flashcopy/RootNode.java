/*
 * Top of the flash copy tree, with no bean, parent or id. It reads site pairs from the resource
 * manager of the current storage image container and keeps only pairs with at least one flash copy
 * relationship. Later, each site pair child calls getFlashCopyRelationshipBeans with its id, so
 * the same manager is queried by site pair id at both levels.
 */
package com.ibm.gem.logic.copyservices.nodes.flashcopy;

import com.ibm.evo.tree.AbstractNode;
import com.ibm.gem.cache.CopyServicesResourceManager;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.copyservices.beans.CopyServicesSitePairBean;
import com.ibm.gem.logic.copyservices.beans.FlashCopyRelationshipBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Root node of the flash copy tree.
 */
public class RootNode extends AbstractNode<CopyServicesSitePairNode, RootNode> {
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * The manager is resolved once per root instance at construction, so this root keeps using
     * that manager for both population and bean lookup.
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
        // The result is cast to List so it can be sized and walked in the manager's order.
        List<CopyServicesSitePair> copyServicesSitePairs = (List<CopyServicesSitePair>) csResourceManager
                .getCopyServicesSitePairs();
        log.logEntry(CLASSNAME, "populateChildren", "copyServicesSitePairs.size: " + copyServicesSitePairs.size());
        if (copyServicesSitePairs.size() == 0) {
            return Collections.emptyList();
        }

        List<CopyServicesSitePairNode> children = new ArrayList<CopyServicesSitePairNode>(copyServicesSitePairs.size());
        for (CopyServicesSitePair pair : copyServicesSitePairs) {
            //Check if there is a flashcopy in this sitepair. If not, don't show this sitepair.
            if (csResourceManager.getNumberOfFlashCopyRelationships(pair.getId()) > 0) {
            // Each qualifying pair gets a fresh bean and node. The child list can be empty even
            // when pairs exist: three pairs with no flash copy relationships give zero children.
            children.add(new CopyServicesSitePairNode(new CopyServicesSitePairBean(pair), this));
            }
        }
        log.logExit(CLASSNAME, "populateChildren", "children.size: " + children.size());
        return children;
    }

    /**
     * Called by a site pair child with its own id. Each cached relationship for that id becomes a
     * new bean, and a null from the manager becomes a new empty list, so callers can read size
     * without a null check.
     */
    protected List<FlashCopyRelationshipBean> getFlashCopyRelationshipBeans(String id) {
        List<FlashCopyRelationshipBean> flashCopyRelationshipBeans = null;
        List<FlashCopyRelationship> flashCopyRelationships = (List<FlashCopyRelationship>) csResourceManager.getFlashCopyRelationships(id);
        if (flashCopyRelationships == null) {
            return new ArrayList<FlashCopyRelationshipBean>();
        }

        flashCopyRelationshipBeans = new ArrayList<FlashCopyRelationshipBean>(flashCopyRelationships.size());
        for (FlashCopyRelationship fcr : flashCopyRelationships) {
            flashCopyRelationshipBeans.add(new FlashCopyRelationshipBean(fcr));
        }
        return flashCopyRelationshipBeans;
    }

}
