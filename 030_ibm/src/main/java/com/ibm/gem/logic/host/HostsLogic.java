package com.ibm.gem.logic.host;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.storage.ess.ni.ca.NIHostType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This class implements the business logic for hosts.
 *
 */
public class HostsLogic extends BaseLogic {
	
	/**
	 * Query for the simplified host type info that is supported by this storage image and update the cache.
	 * This is used in creating the addressing mode to host type mapping information.
	 */
	public static void updateSimplifiedHostTypesInCache(StorageImageContainer sic) {
		// Each call queries the adapter again for the storage image's supported types.
		Set<NIHostType> niHostTypes = BaseLogic.getAdapter(sic).getHost().querySimplifiedHostTypes(sic);
        // The cache is cleared first so that types the storage image no longer reports do not
        // linger from an earlier query.
        sic.clearSimplifiedHostTypes();
    	for (NIHostType niHostType : niHostTypes) {
    		// Each NI host type is reduced to an addressing mode, built from its address discovery
    		// and logical size, and its host type is filed under that mode.
    		sic.addSimplifiedHostType(Host.AddressingMode.getAddressingMode(Host.AddressDiscovery.convertNIAddressDiscoveryToEnum(niHostType.getAddressDiscovery()), 
    				Host.LogicalSize.convertNILogicalSizeToEnum(niHostType.getLogicalSize())), Host.HostType.getHostTypeFromNIHostType(niHostType.getHostType()));
    	}
	}
	
	/**
	 * Get the simplified host types for the current storage image.
	 */
	public static List<Host.HostType> getSimplifiedHostTypes() {
		return getCurrentStorageImageContainer().getSimplifiedHostTypes();
	}
	
	/**
	 * Get the simplified host types for the current storage image and the given addressing modes.
	 */
	public static List<Host.HostType> getSimplifiedHostTypes(Set<Host.AddressingMode> addressingModes) {
		// A null set gives an empty list, and modes with no entry are skipped. A host type listed
		// under several modes appears once per mode.
		List<Host.HostType> hostTypes = new ArrayList<Host.HostType>();
		if (addressingModes != null) {
			for (Host.AddressingMode addressingMode : addressingModes) {
				List<Host.HostType> hostTypesByAddressingMode = getCurrentStorageImageContainer().getSimplifiedHostTypes(addressingMode);
				if (hostTypesByAddressingMode != null)
					hostTypes.addAll(hostTypesByAddressingMode);
			}
		}
		return hostTypes;
	}
}
