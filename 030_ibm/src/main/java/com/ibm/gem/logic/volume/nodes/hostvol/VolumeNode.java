/*
 * Leaf of the host-volume tree: wraps one per-host Volume clone under a HostNode and exposes its
 * display text, capacity, LUN id and mapping through getters that property lookups resolve
 * against.
 */
package com.ibm.gem.logic.volume.nodes.hostvol;

import com.ibm.evo.json.helpers.BeanUtils;
import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.cache.resource.Volume;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class VolumeNode extends AbstractBeanNode<Volume, VolumeNode, HostNode>
{
	public VolumeNode(Volume bean, HostNode parent)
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
		// Volumes have no children, so an immutable empty list is returned.
		return Collections.emptyList();
	}
	
	public String getName()
	{
		return getBean().getName();
	}
	
	public String getState()
	{
		return getBean().getStateText();
	}
	public String getDisplayCapacity()
	{
		return getBean().getDisplayCapacityText();
	}
	public String getPool()
	{
		return getBean().getPool();
	}
	public String getSam()
	{
		return getBean().getSamText();
	}
	public String getLssId()
	{
		return getBean().getLssId();
	}
	public String getMtm()
	{
		return getBean().getMTMText();
	}
	public String getDataType()
	{
		return getBean().getDataTypeText();
	}
	/**
	 * Set by HostNode from the volume's per-host LUN map; null when that host had no entry.
	 */
	public String getLunId()
	{
		return getBean().getLunId();
	}
	public Volume.VolumeMapping getMapping()
	{
		return getBean().getMapping();
	}
	public long getDetailedCapacity()
	{
		return getBean().getDetailedCapacity();
	}
	
	@Override
	public Object getPropertyValue(final String propertyName) throws BeanUtils.BeanException
	{
		final Object bean = getBean();
		if (bean == null)
		{
			return null;
		}

		// Only this node's getters resolve; unknown names give null, and any error from the call
		// is wrapped in BeanException.
		final Method getter = BeanUtils.getPropertyGetter(getClass(), propertyName);
		if (getter == null)
		{
			return null;
		}

		try
		{
			return getter.invoke(this);
		}
		catch (final Throwable e)
		{
			throw new BeanUtils.BeanException(e);
		}
	}
}
