/*
 * An LSS node of the volumes-by-LSS tree: RootNode makes one per LSS, and each LSS node builds its
 * VolumeNode children from the current storage image's volumes of that LSS number.
 */
package com.ibm.gem.logic.volume.nodes.lssvol;

import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.BaseLogic;

import java.util.ArrayList;
import java.util.List;

/** An LSS in the volumes-by-LSS tree; its children are the LSS's volumes. */
public class LSSNode extends AbstractBeanNode<LSS, VolumeNode, RootNode>
{
    public LSSNode(LSS bean, RootNode parent)
    {
        super(bean, parent, bean.getId());
    }

    @Override
    public String getLevelUniqueId()
    {
        // The LSS id is this node's segment in the grid handler's '/'-separated parent paths, so
        // it must differ between sibling LSSs for a path to find the right node.
        return getBean().getId();
    }

    @Override
    protected List<VolumeNode> populateChildren()
    {
        StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
        List<VolumeNode> children = new ArrayList<VolumeNode>();
        for (Volume volume : imageContainer.getVolumes(getBean().getLSSNumber())) {
            children.add(new VolumeNode(volume, this));
        }
        return children;
    }

    public String getName() {
        return getBean().getName();
    }
}
