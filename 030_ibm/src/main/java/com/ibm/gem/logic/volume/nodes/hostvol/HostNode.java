/*
 * Represents one host in the host-volume tree, wrapping a HostSystem under a HostClusterNode. Its
 * VolumeNode children are per-host volume copies built by RootNode from its host-to-volume-address
 * map, each stamped with this host's LUN id. That map is filled only by RootNode.populateChildren,
 * which must run first. Property names resolve against this node's own getters.
 */
package com.ibm.gem.logic.volume.nodes.hostvol;

import com.ibm.evo.json.helpers.BeanUtils;
import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.host.beans.HostGridBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HostNode extends AbstractBeanNode<HostSystem, VolumeNode, HostClusterNode>
{
	public HostNode(HostSystem bean, HostClusterNode parent)
	{
		super(bean, parent, bean.getId());

		//
		// Property lookups are redirected to HostGridBean instead of HostSystem, the class that is actually implementing the bean.
		//
		setImpersonateBeanType(HostGridBean.class);
	}

	@Override
	public String getLevelUniqueId()
	{
		return getBean().getId();
	}

	@Override
	protected List<VolumeNode> populateChildren()
	{
		int hostId = getBean().getHostId();
		// Goes through the grandparent RootNode, which owns the host-to-volume map; the list holds
		// clones, not the container's volumes.
		List<Volume> childBeans = getParent().getParent().getVolumesByHostId(hostId);

		if (childBeans.size() == 0)
		{
			return Collections.emptyList();
		}

		List<VolumeNode> children = new ArrayList<VolumeNode>(childBeans.size());
		for (Volume bean : childBeans)
		{
			Map<Integer, String> lunIdMap = bean.getLunIdMap();
			if (lunIdMap != null)
			{
				// Each bean is a clone, so the LUN id set here belongs to this host only; a host
				// with no entry in the map gets a null LUN id.
				bean.setLunId(lunIdMap.get(hostId));
			}
			children.add(new VolumeNode(bean, this));
		}
		return children;
	}

	// the special host for an unmapped volume is shown by the name of that volume
	public String getName()
	{
		if (getBean().getHostClusterId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES))
		{
			return getBean().getUnmappedVolume().getName();
		}
		else
		{
			return getBean().getName();
		}
	}

	public String getState()
	{
		return getBean().getHostStateText();
	}

	public String getHostType()
	{
		return getBean().getHostTypeText();
	}

	@Override
	public Object getPropertyValue(final String propertyName) throws BeanUtils.BeanException
	{
		final Object bean = getBean();
		if (bean == null)
		{
			return null;
		}

		// Lookup uses this node's class, so only node getters such as getName, getState and
		// getHostType resolve, and they run on this node, not on the bean.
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
