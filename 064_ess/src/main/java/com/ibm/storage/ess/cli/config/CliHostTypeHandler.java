/*
 * Describes the host-type resource to the CLI framework. It supplies the NIHostType class, three
 * enumerations that turn option objects and numeric codes into CLI strings, and a table that pairs
 * output property names with getter names. The host types themselves come from getHostType, which
 * asks the configuration advisor for the host types compatible with the volume group type the user
 * gave.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeCopyServices;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;

import java.util.List;

/**
 *
 * Class for handling resource based methods
 * 
 */
public class CliHostTypeHandler extends CliHandler {

	// Constructor
	public CliHostTypeHandler() {
				
		super("CliHostTypeHandler");
		
	}

	// Set up information about the resource class: class, cached list, resource ID property name
	protected Object[] getResourceInfo() {
		// Only the resource class is given; the cached list and the resource ID property name
		// slots are left null.
		Object[] resourceInfo = { NIHostType.class, null, null };
		return resourceInfo;
	}

	// Set up information about the enumeration class list
	protected CliEnumInfo[] getEnumInfo(boolean mbcs_support) { 
				
		// Each table pairs an internal value with its CLI string, so an lbs value of Integer 1
		// appears as "520" and an addrdiscovery value of 0 appears as "reportlun". Only the "type"
		// table ignores mbcs_support and passes false.
		CliEnumInfo[] enumInfo = 
		{ 
				new CliEnumInfo ("type",
								 new Object[][] 
								      { 
								       { NIVolumeGroupTypeCopyServices.Option,   "essnetcs" },
								       { NIVolumeGroupTypeFiconEsconAll.Option,  "ficonall" },
								       { NIVolumeGroupTypeFiconEsconMask.Option, "ficonesconmask" },
								       { NIVolumeGroupTypeSCSI520All.Option,     "scsi520all" },
								       { NIVolumeGroupTypeSCSI520Map256.Option,  "scsi520map256" },
								       { NIVolumeGroupTypeSCSI520Mask.Option,    "scsi520mask" },
								       { NIVolumeGroupTypeSCSIAll.Option,        "scsiall" },
								       { NIVolumeGroupTypeSCSIMap256.Option,     "scsimap256" },
								       { NIVolumeGroupTypeSCSIMask.Option,       "scsimask" }
								      },
								false ),
				new CliEnumInfo ("lbs",
								 new Object[][] 
									  { 
								       { new Integer (0), "512" },
								       { new Integer (1), "520" }
									  },
								mbcs_support ),
				new CliEnumInfo ("addrdiscovery",
								 new Object[][] 
									{ 
									 { new Integer (1), "lunpolling" },
									 { new Integer (0), "reportlun"  } 
									},
								mbcs_support )
		};
		
		return enumInfo;
	}
	
	protected CliHandler.ServiceClassMethodInfo createMethodInfoList () throws CliException {

		// Resources are listed by calling this handler's own getHostType, named here as a string.
		ServiceClassMethodInfo methodInfoList = new ServiceClassMethodInfo (
				null, this, "getHostType");
	 
		return methodInfoList;
	}
	
	protected Object[][] getResourceClassMethodInfoList () throws CliException {
		// Each row holds a property name, a getter name, null and a value type; the last row,
		// built by getLocalHandlerGet, sends "type" to this handler's getDummyType.
		Object[][] methods = {
			{ "hosttype",      "getHostType",       null, String.class },
			{ "addrdiscovery", "getAddressDiscovery",  	 null, CliEnumInfo.class },
			{ "lbs",           "getLogicalSize",     	 null, CliEnumInfo.class },
			{ "portprofile",   "getPortProfile",     	 null, String.class },
			{ "description",   "getHostTypeDescription", null, String.class },
			getLocalHandlerGet ( "type", "getDummyType", String.class )
		};
		
		return methods;
	}
	
	public List getHostType () throws NICAException, CliException {

		// The value is cast to NIVolumeGroupType, matching the option objects in the "type" table,
		// so "scsiall" yields NIVolumeGroupTypeSCSIAll.Option.
		NIVolumeGroupType volume_group_type = (NIVolumeGroupType) getMMParameterObject ("type", 
				CliEnumInfo.class);
				
		return getConfigurationAdvisor ().getCompatibleHostTypes (volume_group_type); 		
	}
	
	public String getDummyType ( final NIHostType hostType ) {
		// Ignores its argument and echoes the requested "type" parameter, so every listed host
		// type shows the volume group type it was queried with.
		return getMMParameter ("type");
	}
}
