/*
 * Wraps one cached Volume as a leaf node under an LSSNode and exposes the volume's display texts
 * through getters on the node. The volume's id is both the node id given to the base class and the
 * level-unique id. getPropertyValue finds a getter by property name on this node's class, not on
 * Volume, and calls it on the node, which forwards to the bean. A null bean or a name with no
 * getter gives null, and any failure during the call is wrapped in BeanException.
 */
package com.ibm.gem.logic.volume.nodes.lssvol;

import com.ibm.evo.json.helpers.BeanUtils;
import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.cache.resource.Volume;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class VolumeNode extends AbstractBeanNode<Volume, VolumeNode, LSSNode>
{

    public VolumeNode(Volume bean, LSSNode parent)
    {
        // bean.getId() runs before the base constructor, so a null bean fails here.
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
        // Volumes have no children, so the list is always empty.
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
    
    
    public String getMtm() {
        return getBean().getMTMText();
    }

    public String getDataType() {
        return getBean().getDataTypeText();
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
     * @return the detailedCapacity
     */
    public String getDetailedCapacity() {
        return getBean().getDetailedCapacityText();
    }
    
    
    /**
     * @return the count of the alias volumes
     */
    public int getAliases() {
        // Unlike the other getters, this returns the bean's numeric alias count rather than text.
        return getBean().getAliases();
    }

    @Override
    public Object getPropertyValue(String propertyName) throws BeanUtils.BeanException
    {
        Object bean = getBean();
        if (bean == null)
            return null;
        // Property names resolve against this node's getters, so adding a property means adding a
        // getter here.
        Method getter = BeanUtils.getPropertyGetter(getClass(), propertyName);
        if (getter == null)
            return null;
        try {
            return getter.invoke(this);
        }
        catch (Throwable e) {
            // Every Throwable is wrapped, both reflection failures and exceptions thrown inside
            // the getter.
            throw new BeanUtils.BeanException(e);
        }
    }

}
