/*
 * Keeps a two-level registry of containers: an outer synchronized map keyed by container class,
 * plus one shared bucket under the ALL_RESOURCES string. Each bucket maps a resource reference key
 * to its container. Registering puts a container into both its class bucket and the shared bucket.
 * Lookups by reference read the shared bucket, while per-type listing and bulk removal use the
 * class bucket. Buckets are created on first access and dropped by clear().
 */
package com.ibm.gem.cache;

import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DSResourceManager {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String  CLASSNAME = DSResourceManager.class.toString();
	
	private Map m_resourceMap; 
	private static final String ALL_RESOURCES = "ALL_RESOURCES";

	
	public DSResourceManager()
	{
		init();
	}
	
	
	private void init()
	{
		m_resourceMap = Collections.synchronizedMap(new HashMap());
	}
	
	public static DSResourceManager getResourceManager()
	{
		return CacheManager.getTheManager().getResourceManager();
	}
	
	public void registerResourceContainer(DSContainer container)
	{
		if (null == container)
			return;
		DSResource resource = container.getCore();
		if (null == resource)
			return;
		log.log(CLASSNAME, "registerResourceContainer", "container = " + container);
		log.log(CLASSNAME, "registerResourceContainer", "resource.getReference.getKey() = " + resource.getReference().getKey().toString());
		// The bucket is chosen by the container's runtime class, so a subclass instance goes into
		// its own bucket, not its superclass's.
		getResourceMap(container.getClass()).put(resource.getReference().getKey(), container);
		getResourceMap(ALL_RESOURCES).put(resource.getReference().getKey(), container);
	}
	
	public void deregisterResourceContainers(Class containerType)
	{
		Map typeMap = getResourceMap(containerType);
		Object[] containers = typeMap.values().toArray();
		// removeAll on the values view drops every shared-bucket entry whose container equals one
		// in the snapshot, which must be taken before clear() empties the type bucket.
		getResourceMap(ALL_RESOURCES).values().removeAll(Arrays.asList(containers));
		typeMap.clear();
	}
	
	public List getContainers(Class containerType)
	{
		// The result is a fixed-size list over a fresh array, so later registrations do not show
		// up in it.
		return Arrays.asList(getResourceMap(containerType).values().toArray());
	}
	
	private Map getResourceMap(Object containerType)
	{
		// Locking the outer map makes the check-and-create one step, so two threads cannot install
		// different buckets for the same key.
		synchronized (m_resourceMap)
		{
			Map map = (Map)m_resourceMap.get(containerType);
			if (null == map)
			{
				map = Collections.synchronizedMap(new HashMap());
				m_resourceMap.put(containerType, map);
			}	
			return map;
		}
	}

	public DSContainer getContainer(DSReference reference) {
		DSContainer container = null;
		
		container = (DSContainer)getResourceMap(ALL_RESOURCES).get(reference.getKey());
		
		return container;
		
	}

	public void clear() {
		m_resourceMap.clear();
	}

	public void deregisterResourceContainer(DSContainer dsc) {
		getResourceMap(dsc.getClass()).remove(dsc.getCore().getReference().getKey());
		getResourceMap(ALL_RESOURCES).remove(dsc.getCore().getReference().getKey());
	}
	
}
