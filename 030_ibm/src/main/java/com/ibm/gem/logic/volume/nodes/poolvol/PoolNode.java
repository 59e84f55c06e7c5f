/*
 * Represents one extent pool between RootNode and the pool VolumeNodes. Its children are built
 * from the volume lists that the parent RootNode grouped by pool number, one VolumeNode per
 * volume, in the parent list's order. getPropertyValue resolves names against this node class's
 * getters, returns null for a null bean or an unknown name, and wraps call failures in
 * BeanException.
 */
package com.ibm.gem.logic.volume.nodes.poolvol;

import com.ibm.evo.json.helpers.BeanUtils;
import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.pool.beans.PoolBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoolNode extends AbstractBeanNode<PoolBean, VolumeNode, RootNode>
{

    public PoolNode(PoolBean bean, RootNode parent)
    {
        super(bean, parent, bean.getId());
    }

    @Override
    public String getLevelUniqueId()
    {
        return getBean().getId();
    }
    
    @Override
    protected List<VolumeNode> populateChildren() 
    {
        // This depends on the parent's populateChildren having filled its pool map first; a pool
        // with no entry comes back as an empty list, not null.
        List<Volume> childBeans = 
                getParent().getPoolVolumes(getBean().getPoolNumber());
        // An empty pool returns the shared immutable empty list instead of a new one.
        if(childBeans.size() == 0) {
            return Collections.emptyList();
        }
        List<VolumeNode> children = new ArrayList<VolumeNode>(childBeans.size());
        for (Volume bean : childBeans) {
            children.add(new VolumeNode(bean, this));
        }
        return children;
    }

    public String getName() {
        return getBean().getName();
    }
    
    @Override
    public Object getPropertyValue(String propertyName) throws BeanUtils.BeanException
    {
        Object bean = getBean();
        if (bean == null)
            return null;
        Method getter = BeanUtils.getPropertyGetter(getClass(), propertyName);
        if (getter == null)
            return null;
        try {
            return getter.invoke(this);
        }
        catch (Throwable e) {
            throw new BeanUtils.BeanException(e);
        }
    }

}
