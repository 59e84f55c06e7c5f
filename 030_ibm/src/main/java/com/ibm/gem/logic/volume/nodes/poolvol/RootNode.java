/*
 * Top of the pool/volume tree, with no bean, no parent and a null level id. populateChildren reads
 * the current storage image container, keeps its volumes grouped by pool number, and builds one
 * PoolNode for each non-null extent pool, sorted by name regardless of case. Each PoolNode later
 * calls getPoolVolumes to build its own children, so this node's populateChildren must run before
 * any pool's children are populated.
 */
package com.ibm.gem.logic.volume.nodes.poolvol;

import com.ibm.evo.tree.AbstractNode;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.pool.beans.PoolBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RootNode extends AbstractNode<PoolNode, RootNode> 
{

    /**
     * Volumes keyed by pool number; null until populateChildren assigns it.
     */
    Map<Integer, List<Volume>> volumeSetsByPools;
    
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
    protected List<PoolNode> populateChildren() 
    {
        StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
        volumeSetsByPools = imageContainer.getVolumeSetsByPools();
        
        // The pools are copied into a new list before iterating.
        List<ExtentPool> childBeans = new ArrayList<ExtentPool>(imageContainer.getExtentPools());

        List<PoolNode> children = new ArrayList<PoolNode>();
        for (ExtentPool bean : childBeans) {
            // Null pool entries are skipped and get no node.
            if (bean == null)
                continue;
            children.add(new PoolNode(new PoolBean(bean), this));
        }
        Collections.sort(children, new Comparator<PoolNode>() {
            @Override
            public int compare(PoolNode sortObject1, PoolNode sortObject2) 
            {
                PoolBean p1 = sortObject1.getBean();
                PoolBean p2 = sortObject2.getBean();
                // Names are lowercased before comparison, so "pool_b" sorts after "Pool_A".
                return p1.getName().toLowerCase().compareTo(p2.getName().toLowerCase());
            }
        });
        
        return children;
    }
    
    protected List<Volume> getPoolVolumes(int poolNumber)
    {
        List<Volume> poolVolumes = this.volumeSetsByPools.get(poolNumber);
        // A pool number with no entry gets a new empty list, so callers never receive null.
        if(poolVolumes == null) {
            poolVolumes = new ArrayList<Volume>();
        }
        
        return poolVolumes;
    }

}
