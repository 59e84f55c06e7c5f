package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeBackupType;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDMap;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NIVolumeEventImpl extends NIEventImpl 
implements NIVolumeEvent, NIEventExtractionConstants
{

	private static final long serialVersionUID = 1L;
	
	private static final Logger logger = NILoggerFactory.getLogger(NIVolumeEventImpl.class);
	
	/**
	 *	Listener types, built lazily on first request.
	 */
	private static volatile Class[] listenerTypes = null;
	
	/**
	 *	@see com.ibm.storage.ess.ni.EventType.getListenerTypes()
	 */
	@Override
	public Class[] getListenerTypes()
	{
		// The array is static, so it is built once and shared by every instance.
		if (null == listenerTypes ) buildListenerTypes();
		return listenerTypes;
	}

	/**
	 *	Prepends the volume event listener to the parent's listener types.
	 */
	private void buildListenerTypes()
	{
		// e.g. parent types [A, B] give [NIVolumeEventListener, A, B].
		Class[] parentListeners = super.getListenerTypes();
		Class[] types = new Class[parentListeners.length + 1];
		types[0] = NIVolumeEventListener.class;
		System.arraycopy( parentListeners, 0, types, 1, parentListeners.length );
		listenerTypes = types;
	}
	
	/* 
	 *	get bytes from the response
	 * 
	 * @param byteArray byte array
	 * @param base base offset
	 * @param reef reef flag
	 * @return a NIVolume or null if the data is invalid ( like an unparsable volume number )
	 */
	protected NIVolume extractNIVolume(NIByteArray byteArray,
			int   base,
			boolean reef) 
	{
		NIVolume resource = null;
		// Fields are read in sequence from base. Every offset step, including the skips of unread
		// fields, must keep its width, since changing one shifts every later field.
		int offset = 0;
		
		//using the NI Volume format
		
		//50 storage facility ID 18 Storage facility ID.
		String storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
		offset += 18;
		NIESSID	essID = new NIESSID( storageFacilityImageMTMS );
	
		//55 volume type 4 Volume type as an enumeration.
		NIVolumeType volumeType = NIOptionConverter.toNIVolumeType(byteArray.extractInt(base + offset));
		offset += 4;
		
		//59 logical volume number 5 Logical volume ID, a hexadecimal string of two or four digits.
		String logicalVolumeNumber = byteArray.extractString(base + offset, 5);
		offset += 5;

		//64 logical subsystem ID 3 Logical subsystem (LSS) ID as a hexadecimal string.
		String lssIdString = byteArray.extractString(base + offset, 3);
		// This parse sits outside the try below, so a non-hex LSS string throws
		// NumberFormatException instead of returning null. The same holds for the address group.
		NILSSID logicalSubsystem = new NILSSID( essID, Integer.parseInt(lssIdString, 16) );
		offset += 3;
		
		// These four bytes are skipped unread.
		offset += 4;
		
		//76 address group number 2 Address group number of the volume.
		String addressGroupNumberString = byteArray.extractString(base + offset, 2);
		NIAddressGroupID addressGroup = new NIAddressGroupID( essID, Integer.parseInt(addressGroupNumberString, 16) );
		offset += 2;
		
		//78 alias group number 4 ALIAS group ID as an integer.
		NIVolumeGroupID aliasVolumeGroup = new NIVolumeGroupID( essID, byteArray.extractInt(base + offset) );
		offset += 4;
		
		//80 original logical volume base number 5 Logical volume ID, a hexadecimal string of two or four digits.
		String originalBaseLogicalVolumeNumber = byteArray.extractString(base + offset, 5);
		offset += 5;
		
		//85 user name 17 User-assigned nickname.
		String userName = byteArray.extractString(base + offset, 17, "utf-8");
		offset += 17;
		
		//102 extent pool number 4 Extent pool ID as an integer.
		NIExtentPoolID extentPool = new NIExtentPoolID( essID, byteArray.extractInt(base + offset) );
		offset += 4;
		
		//106 data type 4 Data type as an enumeration.
		NIDataType dataType = NIOptionConverter.toNIDataType(byteArray.extractInt(base + offset));
		offset += 4;

		//110 Dynamic segment cache allocation methodology 4 Cache allocation algorithm preset for new created volumes.
		int dynamicSegmentAllocation = byteArray.extractInt(base + offset);
		offset += 4;
		
		//114 online read-only state 4
		byteArray.extractBooleanZeroFalse(base + offset);
		offset += 4;

		//118 online read / write state 4
		byteArray.extractBooleanZeroFalse(base + offset);
		offset += 4;
		
		offset += 4;
		offset += 4;
		offset += 4;
		
		//130 volume capacity 8 If the volume is larger than 512 MB, the actual size of the volume in 512-byte sectors.
		//		            If the volume is between 46 cylinders (355 MB) and 512 MB, the number of cylinders
		//					on the volume.
		offset += 8;
		long capacity = byteArray.extractLong(base + offset);
		offset += 8;
		
		//138 device MTM 4 32-bit word with the model in the upper 12 bits, and the model number
		//					in the lower 20 bits.
		int deviceMTM = byteArray.extractInt(base + offset);
		offset += 4;
		
		offset += 7;
		
		//152 access state of volume 4 Access state as an enumeration, OFFLINE(0) and ONLINE(1)
		int accessState = byteArray.extractInt(base + offset);
		offset += 4;
		
		int dataState  = byteArray.extractInt(base + offset);
		offset += 4;

		//configuration state of volume 4 Configuration state as an enumeration.
		int configurationState  = byteArray.extractInt(base + offset);
		offset += 4;
		
		offset += 9;
		
		//169 flash copy source ID 4 Copy source volume ID.
		offset += 4;
		
		//173 extent allocation method 4 Extent pool volume attribute, rotate volumes(0) and rotate extents(1).
		int extentAllocationMethod = byteArray.extractInt(base + offset);
		offset += 4;
		
		int perfGroupNumber = byteArray.extractInt(base + offset);
		offset += 4;

		boolean alias = false;
		// Only the two CKD alias types mark the volume as an alias.
		if( volumeType instanceof NIVolumeTypeCKDSingleCuAlias || volumeType instanceof NIVolumeTypeCKDCrossCUAlias )
		{
			alias = true;
		}
		
		boolean map = false;
		if( volumeType instanceof NIVolumeTypeCKDMap || volumeType instanceof NIVolumeTypeFixedBlockMap )
		{
			map = true;
		}
		
		NIVolumeID volID = null;
		NIVolumeID baseVolID = null;
		try
		{
			// Only the low byte is kept, e.g. "1234" gives volume 0x34. The LSS comes from its own
			// field.
			int volNum = Integer.parseInt(logicalVolumeNumber, 16) & 0x00ff;
			// An empty base number means no base volume, so baseVolID stays null.
			if( !originalBaseLogicalVolumeNumber.equals("") )
			{
				// The base number packs LSS and volume, e.g. "0A05" gives base LSS 0x0A and volume
				// 0x05. Its low byte also goes into volID.
				int baseVolNum = Integer.parseInt(originalBaseLogicalVolumeNumber, 16);
				volID = new NIVolumeID( logicalSubsystem, volNum, baseVolNum & 0x00ff );
				NILSSID baseLogicalSubsystem = new NILSSID( essID, ( baseVolNum & 0xff00 ) >> 8 ); 
				baseVolID =  new NIVolumeID( baseLogicalSubsystem, baseVolNum & 0x00ff );
			}
			else
			{
				volID = new NIVolumeID( logicalSubsystem, volNum );
			}
		}
		catch( NumberFormatException e )
		{
			//
			//	error parsing volume number
			//
			logger.error("number format exception when extracting volume number... returning null resource");
			logger.throwable(e);
			// Callers must handle null. None of the fields after this point have been read.
			return null;
		}

		//177 Resource Group in which the volume is allocated 4 The resource ID of Resource Group to which the volume belongs.
		//						If there is only one Resource Group in the storage system, this field shows the resource ID of this. 
		int resourceGroup = byteArray.extractInt( base + offset );
		offset += 4;
		
		//4 The resource ID of extent pool for pre-generation of a FlashCopy® target volume.
		//						If FlashCopy target volume is not pre-generated, this field returns 0.
		NIExtentPoolID preExtentPool = new NIExtentPoolID( essID, byteArray.extractInt(base + offset) );
		offset += 4;
		
		int backupType = byteArray.extractInt(base + offset);
		offset += 4;
		
		NIVolumeBackupType volumeBackupType;
		// Only 1 maps to BACKUP. Any other value, including 0, gives REGULAR.
		if( backupType == 1 ) volumeBackupType = NIVolumeBackupType.BACKUP;
		else	volumeBackupType = NIVolumeBackupType.REGULAR;
		
		// volID is set here, because both try branches assign it and the catch has already
		// returned.
		resource = new NIVolumeImpl(volID, userName, baseVolID, addressGroup,
				aliasVolumeGroup, extentPool, alias, volumeType,
				dataType, dynamicSegmentAllocation, capacity,
				deviceMTM, accessState, dataState, configurationState, 
				extentAllocationMethod, new NIPerformanceGroupID(volID.getESS(),perfGroupNumber), 
				new NIResourceGroupID( essID, resourceGroup ), 
				preExtentPool, volumeBackupType);
		
		return resource;
	}
	
}
