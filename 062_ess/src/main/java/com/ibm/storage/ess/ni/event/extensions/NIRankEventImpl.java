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

/**
 * Implementation of <code>NIRankEvent</code> interface.
 *
 */

public class NIRankEventImpl
	extends NIEventImpl
	implements NIRankEvent, NIEventExtractionConstants
{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared by every instance of this class. It is built on the first call to getListenerTypes
	 * and reused after that.
	 */
	private static volatile Class[] listenerTypes = null;
	
	/**
	 * returns the listener type, forcing a rebuild if we have changed the listener types
	 */
	@Override
	public Class[] getListenerTypes()
	{
		if ( listenerTypes == null )
			buildListenerTypes();
		return listenerTypes;
	}
	
	/**
	 * Constructs the listenertypes by inserting subclass listeners at the front
	 * of the listeners of the superclass.
	 */
	private void buildListenerTypes()
	{
		// get the listeners from the superclass
		Class[] parentListeners = super.getListenerTypes();
		
		// add the extra listener types
		Class[] types = new Class[parentListeners.length + 1];
		// This class's own listener type goes in slot 0, ahead of every superclass listener type.
		types[0] = NIRankEventListener.class;
		
		// add the listeners from the superclass
		System.arraycopy( parentListeners, 0, types, 1, parentListeners.length );
		listenerTypes = types;
	}
	
	/**
	 * Given an NIByteArray and a location within it, returns an NIRank starting at the given location
	 * 
	 * @param byteArray the byte[] to extract the NIRank from
	 * @param base the offset in the byte[] the NIRank starts
	 * @param reef unused
	 * @return an NIRank starting at offset into byteArray
	 */
	protected NIRank extractNIRank(NIByteArray byteArray,int base, boolean reef )
	{
		NIRank resource = null;
		
		// offset is relative to base. Each field moves it on by its width in bytes, so the reads
		// below must stay in record order.
		int offset = 0; 
		
		// Every ID built below is scoped to this 18-byte image identifier.
		String storageFacilityImageMTMS = byteArray.extractString( base + offset, 18 );
		offset += 18;
		
		NIESSID essID = new NIESSID( storageFacilityImageMTMS );

		NIRankID rank = new  NIRankID(essID, byteArray.extractInt( base + offset ) );
		offset += 4;
		
		String serialNumber = byteArray.extractString( base + offset,  17 );
		offset += 17;

		// A 4-byte field between the serial number and the extent pool is skipped, not read.
		offset += 4;

		NIExtentPoolID extentPool = new NIExtentPoolID( essID, byteArray.extractInt( base + offset ));
		offset += 4;
		
		int rankGroup = byteArray.extractInt( base + offset );
		offset += 4;
		
		NIExtentType extentType = NIOptionConverter.toNIExtentType( byteArray.extractInt( base + offset ));
		offset += 4;

		int numberExtents = byteArray.extractInt( base + offset );
		offset += 4;
		
		// Another 4-byte field is skipped before the RAID type.
		offset += 4;

		NIRaidType raidType = NIOptionConverter.toNIRaidType( byteArray.extractString( base + offset, 9 ));
		offset += 9;
		
		// arrays: 8 slots, the list ends at the first -1 entry
		int numArrays = 0;
		int[] tempArrays = new int[8];
		boolean doneArrays = false;
		// All 8 slots are read even after a -1. Only the entries before the first -1 are kept: 5,
		// 7, -1, 9 gives 2 arrays and drops the 9. With no -1, all 8 are kept.
		for ( int i=0; i< 8; i++ ) 
		{
			tempArrays[ i ] = byteArray.extractInt( base + offset + ( i * 4 ));
			if ( !doneArrays && ( tempArrays[ i ] != -1 ) )
			{
				numArrays++;
			} 
			else if ( tempArrays[ i ] == -1 )
			{
				doneArrays = true;
			}
		}
		NIArrayID[] arrays = new NIArrayID[ numArrays ];
		for ( int i=0; i < numArrays; i++ ) 
		{
			arrays[ i ] = new NIArrayID( essID, tempArrays[i] );
		}
		// Moves past all 8 slots (32 bytes), whatever numArrays is.
		offset += ( 4 * 8 );
		
		int numberWideArrays = byteArray.extractInt( base + offset );
		offset += 4;

		int numberNarrowArrays = byteArray.extractInt( base + offset );
		offset += 4;

		int trackSize = byteArray.extractInt( base + offset );
		offset += 4;
		
		int stripSize = byteArray.extractInt( base + offset );
		offset += 4;
		
		int strideSize = byteArray.extractInt( base + offset );
		offset += 4;
		
		int extentSize = byteArray.extractInt( base + offset );
		offset += 4;

		int dataState = byteArray.extractInt( base + offset );
		offset += 4;
		
		int configurationState = byteArray.extractInt( base + offset );
		offset += 4;
		
		// 9 bytes are skipped before the encryption group.
		offset += 9;
		
		NIEncryptionGroupID egID = new NIEncryptionGroupID( essID, byteArray.extractInt( base + offset ));
		offset += 4;

		int rankSaturation = byteArray.extractInt( base + offset );
		offset += 4;

		int pendingAction = byteArray.extractInt( base + offset );
		offset += 4;

		int targetPoolNumber = byteArray.extractInt(base + offset );
		offset += 4;

		// A negative pool number means no target pool, so targetExtentPool is null.
		NIExtentPoolID targetExtentPool = ( targetPoolNumber >= 0 ? new NIExtentPoolID( essID, targetPoolNumber ) : null );

		int segmentSizeFlags = byteArray.extractInt(base + offset );
		offset += 4;

		// At this point offset is 165, the full record length counted from base.
		resource = new NIRankImpl( rank, arrays, extentType, extentPool, 
				serialNumber,rankGroup,raidType,numberWideArrays,numberNarrowArrays,
				trackSize,stripSize,strideSize,extentSize,dataState,configurationState,
				numberExtents,egID,rankSaturation,pendingAction,segmentSizeFlags,targetExtentPool);
		
		return resource;
	}

}
