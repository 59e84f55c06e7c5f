/*
 * Root of the volumes-by-LSS tree, with no bean or parent; its children are built from the LSS
 * list of the current storage image each time they are populated.
 */
package com.ibm.gem.logic.volume.nodes.lssvol;

import com.ibm.evo.tree.AbstractNode;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.logic.BaseLogic;

import java.util.ArrayList;
import java.util.List;

/** The top of the volumes-by-LSS tree: one node per LSS of the current storage image. */
public class RootNode extends AbstractNode<LSSNode, RootNode>
{
    public RootNode()
    {
        super(null, null);
    }

    @Override
    public String getLevelUniqueId()
    {
        return null;
    }

    @Override
    protected List<LSSNode> populateChildren()
    {
        StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
        List<LSSNode> children = new ArrayList<LSSNode>();
        // Walks a copy of the container's list and drops null entries, since LSSNode's constructor
        // reads the bean's id.
        for (LSS lss : new ArrayList<LSS>(imageContainer.getLSSs())) {
            if (lss != null) {
                children.add(new LSSNode(lss, this));
            }
        }
        return children;
    }
}
