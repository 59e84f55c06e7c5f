/*
 * Base for rank events, providing two things. One is the shared listener list, with
 * NIRankEventListener ahead of the parent's types. The other is extractNIRank, which decodes one
 * fixed-layout rank record into an NIRankImpl. Subclasses set the byte order on the NIByteArray
 * before calling it and choose the record's base offset.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRankEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankEventListener;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.resource.NIRankImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NIRankEventImpl extends NIEventImpl implements NIRankEvent, NIEventExtractionConstants
	{
	private static final long serialVersionUID = 1L;

	
	public Class [] getListenerTypes()
		{
		if(listenerTypes == null)
			buildListenerTypes();
		return listenerTypes;
		}

	private void buildListenerTypes()
		{
		Class [] parentListeners = super.getListenerTypes();
		int extensionListenersLen = parentListeners.length + 1;
		Class [] types = new Class[extensionListenersLen];
		types[0] = NIRankEventListener.class;
		System.arraycopy(parentListeners,0,types,1,parentListeners.length);
		listenerTypes = types;
		}	
	
	/**
	 * Volatile and filled through a local array first, so other threads see either null or a
	 * complete list.
	 */
	private static volatile Class [] listenerTypes = null;



	
	/**
	 * Field positions relative to base: server ID at 0 (18 chars), rank ID 18, serial 22 (17
	 * chars), extent pool 43, rank group 47, extent type 51, extents per rank 55 and RAID type 63
	 * (9 chars). Array IDs occupy 72–103, size and state integers 104–135, encryption group 145,
	 * saturation 149, pending action 153 and poolid_va 157, and the record ends at 161. Every ID
	 * is scoped to the storage image named by the server ID, and integers follow the byte order
	 * already set on nba.
	 */
	protected NIRank extractNIRank(NIByteArray nba, int base, boolean reef)
		{
		NIRank resource = null;
		//since indexes can vary, keep a cursor instead
		int cursor = 0;
		
		String serverID = nba.extractString(base + cursor, 18);
		cursor += 18;
		
		NIESSID storageFacilityImageID = new NIESSID(serverID);
		
		NIRankID resourceID = new NIRankID(storageFacilityImageID, nba.extractInt(base + cursor));
		cursor += 4;
		
		String serialNumber = nba.extractString(base + cursor, 17);
		cursor += 17;

		// Four bytes after the serial number are skipped unread.
		cursor += 4;

		NIExtentPoolID extentPool = new NIExtentPoolID(storageFacilityImageID, nba.extractInt(base + cursor));
		cursor += 4;
		
		int rankGroup = nba.extractInt(base + cursor);
		cursor += 4;
		
		NIExtentType extentType = NIOptionConverter.toNIExtentType(nba.extractInt(base + cursor));
		cursor += 4;
		
		int extentsPerRank = nba.extractInt(base + cursor);
		cursor += 4;
		// reserved
		cursor += 4;
		
		NIRaidType raidType = NIOptionConverter.toNIRaidType(nba.extractString(base + cursor, 9));
		cursor += 9;
		
		// up to 8 array ids; counting stops at the first -1
		int numberOfArrays = 0;
		int[] arrays = new int[8];
		boolean doneCounting = false;
		// All eight slots are read, but only the run before the first -1 is counted. For example,
		// [3, 5, -1, 7, ...] gives 2 arrays and the later values are ignored; a leading -1 gives
		// an empty ID array.
		for(int i = 0; i < 8; i++)
			{
			arrays[i] = nba.extractInt(base + cursor + i * 4);
			if(!doneCounting && arrays[i] != -1)
				{
				numberOfArrays++;
				}
			else if(arrays[i] == -1)
				{
				doneCounting = true;
				}
			}

		NIArrayID[] resourceIDs = new NIArrayID[numberOfArrays];
		for(int i = 0; i < resourceIDs.length; i++)
			{
			resourceIDs[i] = new NIArrayID(storageFacilityImageID, arrays[i]);
			}
		// The cursor advances by the full 32 bytes regardless of how many arrays were counted.
		cursor += 32;
		
		int numberWideArrays = nba.extractInt(base + cursor);
		cursor += 4;

		int numberNarrowArrays = nba.extractInt(base + cursor);
		cursor += 4;

		int trackSize = nba.extractInt(base + cursor);
		cursor += 4;
		
		int stripSize = nba.extractInt(base + cursor);
		cursor += 4;
		
		int strideSize = nba.extractInt(base + cursor);
		cursor += 4;
		
		int extentSize = nba.extractInt(base + cursor);
		cursor += 4;

		int dataState = nba.extractInt(base + cursor);
		cursor += 4;

		int configurationState = nba.extractInt(base + cursor);
		cursor += 4;

		
		// Nine bytes between the configuration state and the encryption group are skipped.
		cursor += 9;
		

		NIEncryptionGroupID encryptionGroup = new NIEncryptionGroupID(storageFacilityImageID, nba.extractInt(base + cursor));
		cursor += 4;
		
		int saturation = nba.extractInt(base + cursor);
		cursor += 4;
		
		int pendingAction = nba.extractInt(base + cursor);
		cursor += 4;
		
		int poolid_va = nba.extractInt(base + cursor);
		cursor += 4;
		
		NIExtentPoolID extent_pool_id_va = null;
		// A negative value leaves the second extent pool ID null.
		if (poolid_va >= 0) {
			extent_pool_id_va = new NIExtentPoolID(storageFacilityImageID, poolid_va);
		}
		
				
		resource = new NIRankImpl(resourceID,
				resourceIDs,
				extentType,
				extentPool,
				serialNumber,
				rankGroup,
				raidType,
				numberWideArrays,
				numberNarrowArrays,
				trackSize,
				stripSize,
				strideSize,
				extentSize,
				dataState,
				configurationState,
				extentsPerRank,
				encryptionGroup,
				saturation,
				pendingAction,
				extent_pool_id_va);
		return resource;
		}

	
	}
