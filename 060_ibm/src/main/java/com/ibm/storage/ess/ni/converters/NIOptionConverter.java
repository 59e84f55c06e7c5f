/*
 * Converts raw integer codes and strings into typed option objects taken from
 * NIConfigOptionFactory. Each public method follows one pattern: a switch or if-chain picks an
 * option class from the input, asks the factory returned by getOptionFactory() for that class's
 * option, and casts the result to the family's base type. Input that no branch recognises falls
 * back to the family's Unknown class instead of throwing. The only exception is a null string
 * passed to toNIDeviceType. The class declares no fields and cannot be instantiated, so its
 * methods share no state and may be called in any order.
 */
package com.ibm.storage.ess.ni.converters;

import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDVR;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBVR;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3TPF;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model6;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUTypeBS2000;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIConfigOptionFactory;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512T10DIF;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.option.config.NIESSStateForcedQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateOffline;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescingException;
import com.ibm.storage.ess.ni.option.config.NIESSStateResuming;
import com.ibm.storage.ess.ni.option.config.NIESSStateUnknown;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcpFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.option.config.NIRaidTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortState;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortStateFenced;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortStateOffline;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortStateOnline;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortStateUnknown;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeIndetermined;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeLocal;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCManual;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduled;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduledAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteS390PowerControl;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeUnknown;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeCopyServices;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconMixedMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMixedMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeUnknown;

/**
 * NIOptionConverter provides a number of static utility functions for converting
 * primitive values to their associated classes (NI<option-type>). 
 *
 */
public class NIOptionConverter
	implements NIConversionConstants
{
	/**
	 * Hide constructor
	 */
	private NIOptionConverter()
	{
		// Private, so code outside this class cannot create an instance; every useful member is
		// static and is reached through the class name.
		super();
	}
	
	/**
	 * Maps an extent type code to its extent type option.
	 */
	public static NIExtentType toNIExtentType(int type)
	{
		// Left without an initialiser, which the compiler accepts only because every path through
		// the switch, including the default, assigns it before the return.
		NIExtentType returnValue;

		// Only two codes are recognised. For example, 132 yields the CKD option, 4 yields the FB
		// option, and any other value such as 5 or 0 yields the Unknown option.
		switch(type)
		{
		case 4:
			// The factory is fetched anew on each call rather than cached here, so every
			// conversion uses whatever getOptionFactory() returns at that moment.
			returnValue = (NIExtentType)NIConfigOptionFactory.getOptionFactory().getOption(NIExtentTypeFB.class);
			break;
		case 132:
			returnValue = (NIExtentType)NIConfigOptionFactory.getOptionFactory().getOption(NIExtentTypeCKD.class);
			break;
		default:
			returnValue = (NIExtentType)NIConfigOptionFactory.getOptionFactory().getOption(NIExtentTypeUnknown.class);
		}		
		return(returnValue);
	}
		
	/**
	 * Maps a volume group type code to its volume group type option.
	 */
	public static NIVolumeGroupType toNIVolumeGroupType(int type) 
	{
		// The null start value is overwritten on every path, because each case and the default
		// assign the variable before breaking.
		NIVolumeGroupType volumeGroupType = null;
		
		// Codes fall into groups: 20 to 23 select the SCSI groups, 30 to 32 the SCSI520 groups, 10
		// to 12 the FiconEscon groups, and 80 copy services. For example, 23 yields SCSIMixedMask,
		// while 24 or 33 yields Unknown.
		switch (type) 
		{
		// Placing default first does not change matching. Java still selects a matching case label
		// wherever it appears, and the break keeps the default from falling through into case 22.
		default:
			volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeUnknown.class);
			break;
		case 22:
			volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeSCSIMap256.class);
			break;
		case 21:
			volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeSCSIMask.class);
			break;
		case 20: 
			volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeSCSIAll.class);
			break;
		case 23:
			volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeSCSIMixedMask.class);
			break;
		case 30: 
			volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeSCSI520All.class);
			break;
		case 31: 
			volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeSCSI520Mask.class);
			break;
		case 32:
			volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeSCSI520Map256.class);
			break;
		case 10:
			volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeFiconEsconAll.class);
			break;
        case 11:
            volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeFiconEsconMask.class);
            break;
        case 12:
            volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeFiconEsconMixedMask.class);
            break;
		// This 80 belongs to the volume group code space only. In toAuxVolumeType the same number
		// selects an unrelated option, so codes must always be converted by the method for their
		// own family.
		case 80:
			volumeGroupType = (NIVolumeGroupType) NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeGroupTypeCopyServices.class);
			break;
		}
		
		return(volumeGroupType);
	}
	
	/**
	 * Maps a power control mode code to its power control mode option.
	 */
	public static NISFPowerControlMode toNISFPowerControlMode(int mode)
	{
		NISFPowerControlMode powerControlMode;
		
		// Recognised modes are 0 to 5 and -1. For example, -1 yields Indetermined, which is a
		// separate option from the Unknown that the default returns for values such as 6 or -2.
		switch(mode)
		{
		// The default sits first and ends in break, as in toNIVolumeGroupType, so the order of the
		// labels has no effect on the result.
		default:
			powerControlMode = (NISFPowerControlMode) NIConfigOptionFactory.getOptionFactory().getOption(NISFPowerControlModeUnknown.class);
			break;

		case 0:
			powerControlMode = (NISFPowerControlMode) NIConfigOptionFactory.getOptionFactory().getOption(NISFPowerControlModeLocal.class);
			break;
		case 1:
			powerControlMode = (NISFPowerControlMode) NIConfigOptionFactory.getOptionFactory().getOption(NISFPowerControlModeRemoteHMCManual.class);
			break;
		case 2:
			powerControlMode = (NISFPowerControlMode) NIConfigOptionFactory.getOptionFactory().getOption(NISFPowerControlModeRemoteHMCAuto.class);
			break;
		case 3:
			powerControlMode = (NISFPowerControlMode) NIConfigOptionFactory.getOptionFactory().getOption(NISFPowerControlModeRemoteHMCScheduled.class);
			break;
		case 4:
			powerControlMode = (NISFPowerControlMode) NIConfigOptionFactory.getOptionFactory().getOption(NISFPowerControlModeRemoteHMCScheduledAuto.class);
			break;
		case 5:
			powerControlMode = (NISFPowerControlMode) NIConfigOptionFactory.getOptionFactory().getOption(NISFPowerControlModeRemoteS390PowerControl.class);
			break;
		case -1:
			powerControlMode = (NISFPowerControlMode) NIConfigOptionFactory.getOptionFactory().getOption(NISFPowerControlModeIndetermined.class);
			break;
		}
		return(powerControlMode);
	}
	
	/**
	 * Maps an ESS state code to its ESS state option.
	 */
	public static NIESSState toNIESSState(int state)
	{
		NIESSState returnValue;
		
		// Codes 0 to 6 are recognised and anything else yields Unknown. Codes 5 and 6 both map to
		// ForcedQuiescing, so the mapping is not one-to-one and the original code cannot be
		// recovered from the returned option.
		switch(state)
		{
		case 0:
			returnValue = (NIESSState)NIConfigOptionFactory.getOptionFactory().getOption(NIESSStateOnline.class);
			break;
		case 1:
			returnValue = (NIESSState)NIConfigOptionFactory.getOptionFactory().getOption(NIESSStateOffline.class);
			break;
		case 2:
			returnValue = (NIESSState)NIConfigOptionFactory.getOptionFactory().getOption(NIESSStateResuming.class);
			break;
		case 3:
			returnValue = (NIESSState)NIConfigOptionFactory.getOptionFactory().getOption(NIESSStateQuiescing.class);
			break;
		case 4:
			returnValue = (NIESSState)NIConfigOptionFactory.getOptionFactory().getOption(NIESSStateQuiescingException.class);
			break;
		case 5:
			returnValue = (NIESSState)NIConfigOptionFactory.getOptionFactory().getOption(NIESSStateForcedQuiescing.class);
			break;
		// Deliberately gives the same option as case 5. Removing this case would send 6 to the
		// default and turn it into Unknown.
		case 6:
			returnValue = (NIESSState)NIConfigOptionFactory.getOptionFactory().getOption(NIESSStateForcedQuiescing.class);
			break;
		default:
			returnValue = (NIESSState)NIConfigOptionFactory.getOptionFactory().getOption(NIESSStateUnknown.class);
		}		
		
		return(returnValue);
	}
	
	/**
	 * Maps a requested port state code to its port state option.
	 */
	public static NIRequestedPortState toNIRequestedPortState(int data)
	{
		NIRequestedPortState returnValue;
		
		// Only 0, 1 and 4 are recognised, so 2 and 3 yield Unknown. The meaning of 0 and 1 is the
		// reverse of toNIESSState: here 0 is Offline and 1 is Online, while there 0 is Online and
		// 1 is Offline.
		switch(data)
		{
		case 0:
			returnValue = (NIRequestedPortState)NIConfigOptionFactory.getOptionFactory().getOption(NIRequestedPortStateOffline.class);
			break;
		case 1:
			returnValue = (NIRequestedPortState)NIConfigOptionFactory.getOptionFactory().getOption(NIRequestedPortStateOnline.class);
			break;
		case 4:
			returnValue = (NIRequestedPortState)NIConfigOptionFactory.getOptionFactory().getOption(NIRequestedPortStateFenced.class);
			break;
		default:
			returnValue = (NIRequestedPortState)NIConfigOptionFactory.getOptionFactory().getOption(NIRequestedPortStateUnknown.class);
		}		
		
		return(returnValue);
	}
	
	/**
	 * Maps a rank type string to its device type option.
	 */
	public static NIDeviceType toNIDeviceType(String type)
	{
		NIDeviceType returnValue;
		
		// The comparison is exact and case-sensitive, so "fb" or " FB" yields Unknown. Because
		// equals is called on the argument, a null type throws NullPointerException rather than
		// reaching the Unknown branch.
		if(type.equals("FB"))
		{
			returnValue = (NIDeviceType)NIConfigOptionFactory.getOptionFactory().getOption(NIDeviceTypeFB.class);
		}
		else if(type.equals("CKD"))
		{
			returnValue = (NIDeviceType)NIConfigOptionFactory.getOptionFactory().getOption(NIDeviceTypeCKD.class);
		}
		else
		{
			returnValue = (NIDeviceType)NIConfigOptionFactory.getOptionFactory().getOption(NIDeviceTypeUnknown.class);
		}
		
		return(returnValue);
	}
	
	/**
	 * Maps a CKD base control unit code to its control unit type option.
	 */
	public static NICKDBaseCUType toNICKDBaseCUType(int data)
	{
		NICKDBaseCUType returnValue;
		
		// Codes 0 to 3 select the four known control unit types in order. Negative values and
		// anything from 4 up yield Unknown.
		switch(data)
		{
		case 0:
			returnValue = (NICKDBaseCUType)NIConfigOptionFactory.getOptionFactory().getOption(NICKDBaseCUType3990Model3.class);
			break;
		case 1:
			returnValue = (NICKDBaseCUType)NIConfigOptionFactory.getOptionFactory().getOption(NICKDBaseCUType3990Model3TPF.class);
			break;
		case 2:
			returnValue = (NICKDBaseCUType)NIConfigOptionFactory.getOptionFactory().getOption(NICKDBaseCUType3990Model6.class);
			break;
		case 3:
			returnValue = (NICKDBaseCUType)NIConfigOptionFactory.getOptionFactory().getOption(NICKDBaseCUTypeBS2000.class);
			break;
		default:
			returnValue = (NICKDBaseCUType)NIConfigOptionFactory.getOptionFactory().getOption(NICKDBaseCUTypeUnknown.class);
		}		
		
		return(returnValue);
	}	
	
	/**
	 * Maps a volume type code to its volume type option.
	 */
	public static NIVolumeType toNIVolumeType(int type)
	{
		NIVolumeType returnValue;
		
		// Codes 10 to 13 select CKD volume types and 20 to 21 fixed block ones. Any other value,
		// such as 14 or 22, yields Unknown.
		switch(type)
		{
		case 10:
			returnValue = (NIVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeTypeCKDBase.class);
			break;
	    case 11:
			returnValue = (NIVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeTypeCKDSingleCuAlias.class);
			break;
        // Codes 12 and 13 both produce CKDCrossCUAlias, so the same option stands for two inputs
        // and the code cannot be recovered from the result.
        case 12:
            returnValue = (NIVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeTypeCKDCrossCUAlias.class);
            break;
        case 13:
            returnValue = (NIVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeTypeCKDCrossCUAlias.class);
            break;
		case 20:
			returnValue = (NIVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeTypeFixedBlockBase.class);
			break;
		case 21:
			returnValue = (NIVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeTypeFixedBlockMap.class);
			break;
		default:
			returnValue = (NIVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIVolumeTypeUnknown.class);
		}		
		
		return(returnValue);
	}
	
	/**
	 * Maps an auxiliary volume type code to its auxiliary volume type option.
	 */
	public static NIAuxVolumeType toAuxVolumeType(int type)
	{
		NIAuxVolumeType returnValue;
		
		// Each pair of codes differs by one. In both the CKD pair (40/41) and the FB pair (80/81),
		// the even code selects the VR option and the odd code the Repos option. For example, 81
		// yields FBRepos and 42 yields Unknown.
		switch(type)
		{
		case 41:
			returnValue = (NIAuxVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIAuxVolumeTypeCKDRepos.class);
			break;
		case 40:
			returnValue = (NIAuxVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIAuxVolumeTypeCKDVR.class);
			break;
		case 81:
			returnValue = (NIAuxVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIAuxVolumeTypeFBRepos.class);
			break;
		case 80:
			returnValue = (NIAuxVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIAuxVolumeTypeFBVR.class);
			break;
		default:
			returnValue = (NIAuxVolumeType)NIConfigOptionFactory.getOptionFactory().getOption(NIAuxVolumeTypeUnknown.class);
		}		
		
		return(returnValue);
	}
	
	/**
	 * Maps a data type code to its data type option.
	 */
	public static NIDataType toNIDataType(int type)
	{
		NIDataType returnValue;
		
		// Codes 10 to 12 select the three CKD-style data types. Codes 0, 1, 2, 4, 5 and 6 select
		// block types, while 3 is not listed and therefore yields Unknown.
		switch(type)
		{
			case 10:
				returnValue = (NIDataType)NIConfigOptionFactory.getOptionFactory().getOption(NIDataType3380.class);
				break;
			case 11:
				returnValue = (NIDataType)NIConfigOptionFactory.getOptionFactory().getOption(NIDataType3390.class);
				break;
			case 12:
				returnValue = (NIDataType)NIConfigOptionFactory.getOptionFactory().getOption(NIDataType3390Extended.class);
				break;
			case 0:
				returnValue = (NIDataType)NIConfigOptionFactory.getOptionFactory().getOption(NIDataTypeBlock512.class);
				break;	
			case 4:
				returnValue = (NIDataType)NIConfigOptionFactory.getOptionFactory().getOption(NIDataTypeBlock512T10DIF.class);
				break;	
			case 1:
				returnValue = (NIDataType)NIConfigOptionFactory.getOptionFactory().getOption(NIDataTypeBlock520Protected.class);
				break;	
			case 2:
				returnValue = (NIDataType)NIConfigOptionFactory.getOptionFactory().getOption(NIDataTypeBlock520Unprotected.class);
				break;	
			// -1 is handled explicitly but gives the same Unknown option as the default, so
			// deleting this case would not change any result.
			case -1:
				returnValue = (NIDataType)NIConfigOptionFactory.getOptionFactory().getOption(NIDataTypeUnknown.class);
				break;	
			case 5:
				returnValue = (NIDataType)NIConfigOptionFactory.getOptionFactory().getOption(NIDataTypeBlock520UnprotectedVarSize.class);
				break;	
			case 6:
				returnValue = (NIDataType)NIConfigOptionFactory.getOptionFactory().getOption(NIDataTypeBlock520ProtectedVarSize.class);
				break;	

			default:
				returnValue = (NIDataType)NIConfigOptionFactory.getOptionFactory().getOption(NIDataTypeUnknown.class);
		}				
	
		return(returnValue);
	}
	
	/**
	 * Maps a RAID level string to its RAID type option.
	 */
	public static NIRaidType toNIRaidType(String data)
	{
		NIRaidType returnValue;
		
		// The literal is on the left of equals, so a null argument simply fails every test and
		// yields Unknown instead of throwing. Matching is exact and case-sensitive, so "raid5" or
		// "RAID 5" also yields Unknown. Because the three literals differ, the order of the tests
		// does not affect the outcome.
		if("RAID10".equals(data))
		{
			returnValue = (NIRaidType)NIConfigOptionFactory.getOptionFactory().getOption(NIRaidType10.class);
		}
		else if("RAID6".equals(data))
		{
			returnValue = (NIRaidType)NIConfigOptionFactory.getOptionFactory().getOption(NIRaidType6.class);
		}
		else if("RAID5".equals(data))
		{
			returnValue = (NIRaidType)NIConfigOptionFactory.getOptionFactory().getOption(NIRaidType5.class);
		}
		else
		{
			returnValue = (NIRaidType)NIConfigOptionFactory.getOptionFactory().getOption(NIRaidTypeUnknown.class);
		}
		
		return(returnValue);
	}
	
	/**
	 * Maps a fabric topology code to its fabric topology option.
	 */
	public static NIFabricTopology toNIFabricTopology(int type)
	{
		NIFabricTopology returnValue;
		
		// Codes 1 to 4 are recognised, with 4 meaning a port that handles both SCSI FCP and FICON.
		// Zero, negative values and anything above 4 yield Unknown.
		switch(type)
		{			
		case 1:
			returnValue = (NIFabricTopology)NIConfigOptionFactory.getOptionFactory().getOption(NIFabricTopologyScsiFcp.class);
			break;
		case 2:
			returnValue = (NIFabricTopology)NIConfigOptionFactory.getOptionFactory().getOption(NIFabricTopologyFCArbitratedLoop.class);
			break;
		case 3:
			returnValue = (NIFabricTopology)NIConfigOptionFactory.getOptionFactory().getOption(NIFabricTopologyFicon.class);
			break;
		case 4:
		    returnValue = (NIFabricTopology)NIConfigOptionFactory.getOptionFactory().getOption(NIFabricTopologyScsiFcpFicon.class);
		    break;
		default:
			returnValue = (NIFabricTopology)NIConfigOptionFactory.getOptionFactory().getOption(NIFabricTopologyUnknown.class);
		}		
		
		// Returns the option the factory supplied for the chosen class. This method never
		// substitutes a value of its own.
		return(returnValue);
	}
}
