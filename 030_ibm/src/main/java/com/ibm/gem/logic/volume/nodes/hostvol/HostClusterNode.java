package com.ibm.gem.logic.volume.nodes.hostvol;

import com.ibm.evo.json.helpers.BeanUtils;
import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.host.beans.HostClusterGridBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tree node for one host cluster, with host nodes as children. The two special cluster IDs also
 * get synthetic host children ahead of the real hosts.
 */
public class HostClusterNode extends AbstractBeanNode<HostClusterGridBean, HostNode, RootNode>
{
	public HostClusterNode(HostClusterGridBean bean, RootNode parent)
	{
		super(bean, parent, bean.getId());

		// Property lookups are resolved against HostClusterGridBean.
		setImpersonateBeanType(HostClusterGridBean.class);
	}

	@Override
	public String getLevelUniqueId()
	{
		return getBean().getId();
	}

	@Override
	protected List<HostNode> populateChildren()
	{
		String hostClusterId = getBean().getId();
		List<HostNode> children = new ArrayList<HostNode>();
		StorageImageContainer sic = BaseLogic.getCurrentStorageImageContainer();
		// RootNode.populateChildren fills this map, so the root must be populated before this
		// node. Until then the map is null.
		Map<Integer, Set<Integer>> hostId2VolumeAddressSetMap = getParent().hostId2VolumeAddressSetMap;
		if (hostClusterId.equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES))
		{
			// Each address in this set becomes its own child below. A null set adds no unmapped
			// children.
			Set<Integer> unmappedVolumeAddressSet = hostId2VolumeAddressSetMap.get(-2);

			// populate privately mapped (unmapped here) volumes
			if (unmappedVolumeAddressSet != null)
			{
				// synchronized prevents everyone else from placing more volumes into this set until we are done
				synchronized (unmappedVolumeAddressSet)
				{
					HostSystem virtualHostBeanForUnmappedVolume = null;
					Volume unmappedVolume = null;
					for (Integer unmappedVolumeAddress : unmappedVolumeAddressSet)
					{
						// An address with no volume in the container is skipped without adding a
						// child.
						unmappedVolume = sic.getVolume(unmappedVolumeAddress.intValue());
						if (unmappedVolume != null)
						{
							// The host-view settings below go onto the clone, not onto the volume
							// returned by sic.getVolume.
							unmappedVolume = (Volume) unmappedVolume.clone();
							//
							// We are cloning privately mapped volumes into virtualHost since these privately mapped volumes really don't have a virtual host. We are creating a special virtual host per
							// volume to keep things uniform within the host volume view.
							//
							unmappedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(-2));
							unmappedVolume.setHostVolumeBean(true);
							unmappedVolume.setHostIdentifier(-2);
							unmappedVolume.setMapping(Volume.VolumeMapping.standalone);

							// A separate HostSystem is built for every unmapped volume, so each
							// volume appears as its own host child.
							virtualHostBeanForUnmappedVolume = new HostSystem(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES, -8, unmappedVolume);
							children.add(new HostNode(virtualHostBeanForUnmappedVolume, this));
						}
					}
				}
			}
		}

		// The standalone cluster gets this extra child only when at least one unassigned host port
		// exists. Its count is the size of the set under key -4, or 0 when that set is absent.
		if (hostClusterId.equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS) && sic.getUnassignedHostPorts().size() > 0)
		{
			HostSystem unassignedHostPortsBean = new HostSystem(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS, -4);
			int unassignedHostPortsCount = 0;
			Set<Integer> unassignedHostPortVolumeAddressSet = hostId2VolumeAddressSetMap.get(-4);
			if (unassignedHostPortVolumeAddressSet != null)
			{
				unassignedHostPortsCount = unassignedHostPortVolumeAddressSet.size();
			}
			unassignedHostPortsBean.setUnassignedHostPortsCount(unassignedHostPortsCount);
			children.add(new HostNode(unassignedHostPortsBean, this));
		}

		// Regular hosts are appended after any special children, for every cluster including the
		// special ones.
		List<HostSystem> childBeans = getParent().getClusteredHosts(hostClusterId);
		for (HostSystem bean : childBeans)
		{
			children.add(new HostNode(bean, this));
		}

		return children;
	}

	public String getName()
	{
		return getBean().getName();
	}

	@Override
	public Object getPropertyValue(final String propertyName) throws BeanUtils.BeanException
	{
		final Object bean = getBean();
		if (bean == null)
		{
			return null;
		}

		// The getter is looked up on the bean class. Only properties with a getter on the bean
		// resolve, and unknown names give null.
		final Method getter = BeanUtils.getPropertyGetter(bean.getClass(), propertyName);
		if (getter == null)
		{
			return null;
		}

		try
		{
			return getter.invoke(bean);
		}
		catch (final Throwable e)
		{
			// Any failure inside the getter, including an InvocationTargetException, is wrapped in
			// BeanException.
			throw new BeanUtils.BeanException(e);
		}
	}
}
