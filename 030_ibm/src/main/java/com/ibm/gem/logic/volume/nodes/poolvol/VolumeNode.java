/*
 * Wraps one cached Volume as a leaf node under a PoolNode and exposes the volume's display texts,
 * including migrating capacity, through getters on the node. The volume's id is both the node id
 * given to the base class and the level-unique id. getPropertyValue finds a getter by property
 * name on this node's class and calls it on the node, which reads the bean. A null bean or an
 * unknown name gives null, and any failure in the call is wrapped in BeanException.
 */
package com.ibm.gem.logic.volume.nodes.poolvol;

import com.ibm.evo.json.helpers.BeanUtils;
import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.cache.resource.Volume;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class VolumeNode extends AbstractBeanNode<Volume, VolumeNode, PoolNode>
{

    public VolumeNode(Volume bean, PoolNode parent)
    {
        // bean.getId() is evaluated before the base constructor, so the bean must be non-null.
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
        // Pool volumes are leaves, so the child list is always empty.
        return Collections.emptyList();
    }

    public String getName() {
        return getBean().getName();
    }
    
    /**
     * @return the state
     */
    public String getState() {
        return getBean().getStateText();
    }

    /**
     * @return the capacity
     */
    public String getDisplayCapacity() {
        return getBean().getDisplayCapacityText();
    }
    
    public String getEam() {
        return getBean().getEamText();
    }
    
    
    public String getSam() {
        return getBean().getSamText();
    }
    
    
    
    /**
     * @return the volser
     */
    public String getVolser() {
        return getBean().getVolser();
    }
    
    
    /**
     * @return the allocated capacity
     */
    public String getAllocatedCapacity() {
        return getBean().getAllocatedCapacityText();
    }
    
  /**
   * @return the migrating capacity
   */
  public String getMigratingCapacity() {
      // Only this pool-level node exposes migrating capacity.
      return getBean().getMigratingCapacityText();
  }
    
    /**
     * @return the detailedCapacity
     */
    public String getDetailedCapacity() {
        return getBean().getDetailedCapacityText();
    }

    @Override
    public Object getPropertyValue(String propertyName) throws BeanUtils.BeanException
    {
        Object bean = getBean();
        if (bean == null)
            return null;
        // Names map to getters declared on this node class, not to Volume's own methods.
        Method getter = BeanUtils.getPropertyGetter(getClass(), propertyName);
        if (getter == null)
            return null;
        try {
            return getter.invoke(this);
        }
        catch (Throwable e) {
            // Both reflection errors and exceptions raised by the getter become BeanException.
            throw new BeanUtils.BeanException(e);
        }
    }

}
