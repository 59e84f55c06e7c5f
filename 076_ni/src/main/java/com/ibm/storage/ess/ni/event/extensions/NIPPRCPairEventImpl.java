/*
 * Decodes one PPRC pair record from a byte array into a relationship object that pairs the primary
 * and secondary volume IDs with a decoded attribute set. Each decode may also queue SNMP trap
 * objects in snmpTrapList, so traps pile up across calls on the same event. The listener types are
 * built on first request by putting the pair listener type ahead of the parent's types, and the
 * result is cached in a static array shared by every instance.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairEventListener;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap200;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap202;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIPPRCAttributeImpl;
import com.ibm.storage.ess.ni.results.NIPPRCStateImpl;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Date;
import java.util.Vector;

/**
 * Implementation for PPRC Pair Events.
 */

public class NIPPRCPairEventImpl extends NICopyServicesEventImpl implements NIPPRCPairEvent
{
	private static final long serialVersionUID = 1L;

	/** Cache to hold the event listener types supported by NIPPRCPairEvents. */
	private static Class[] listenerTypes = null;

	/** Vector of Traps build from the relationships found in the event  */
	protected Vector snmpTrapList = new Vector();

	/** logger */
	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCPathEventImpl.class);

	/**
	 * Empty constructor.
	 */
	public NIPPRCPairEventImpl()
	{
		super();
	}

	/**
	 * Constructor
	 *
	 * @param eventDate Date from which this event was created.
	 */
	public NIPPRCPairEventImpl(Date eventDate)
	{
		super(eventDate);
	}

	/**
	 * Gets the event listener types supported by NIPPRCPairEvents.  This information
	 * is used by the EventManager to determine if this event should be sent
	 * to a particular listener.
	 *
	 * @return list of supported listeners.
	 */
	public Class[] getListenerTypes()
	{
		if (listenerTypes == null)
			buildListenerTypes();

		return listenerTypes;
	}

	/**
	 * Builds the list of listeners supported by this event by extending the list
	 * supported by the parent.
	 */
	private void buildListenerTypes()
	{
		Class[] parentListeners = super.getListenerTypes();
		// The array is one slot larger than the parent's, so the pair listener type can go first.
		// For example, a parent with 2 types gives an array of 3.
		listenerTypes = new Class[parentListeners.length+1];

		listenerTypes[0] = NIPPRCPairEventListener.class;
		// Parent types are copied into indexes 1..n after the pair listener at index 0.
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	/**
	 * Extracts the PPRC Relation.
	 *
	 * @param data Contains the data that describes this NIPPRCPairEvent.
	 * @param offset Contains the offset for this relation within the data.
	 *
	 * @return Relation for this volume.
	 */
	protected NIRelationship extractPPRCRelation(byte[] data, int offset) 
	{
		NIByteArray byteElement = new NIByteArray();
		NIPPRCStateImpl PPRCStateElement = null;

		byteElement.setByteArray(data);
		// Big-endian, so multi-byte ints and longs are read most significant byte first.
		byteElement.setBigEndian(true);

		// The local string is read relative to the original offset. The offset is then moved 32
		// bytes forward, so every later position is relative to the second block. Example: offset
		// 0 reads local bytes 12..27, remote bytes 44..59 and flag bytes 72..75.
		String localSFIMTMS = byteElement.extractString(offset+12, 16);
		offset = offset + 32;

    // These are absolute indexes into data, used both by bitIsSet and by direct data[flagByte2]
    // reads.
    int flagByte1 = offset + 40;
    int flagByte2 = offset + 41;
    int flagByte3 = offset + 42;
    int flagByte4 = offset + 43;

    // Inverted sense: a clear bit 0 means the primary volume was the one addressed.
    boolean primaryVolAddressed = !byteElement.bitIsSet(flagByte1, 0);

		String remoteSFIMTMS = byteElement.extractString(offset+12, 16);

		long primaryWWNN = byteElement.extractLong(offset+4);
		long secondaryWWNN = byteElement.extractLong(offset+28);
		NIESSID primaryEssID;
		NIESSID remoteEssID;

		// The addressed side decides which string goes with which ID. The WWNNs are always read
		// from the same positions, only the strings swap.
		if (primaryVolAddressed == true)
		{
		    primaryEssID = new NIESSID(""+localSFIMTMS, primaryWWNN);
			remoteEssID = new NIESSID(""+remoteSFIMTMS, secondaryWWNN);
		}
		else
		{
		    primaryEssID = new NIESSID(""+remoteSFIMTMS, primaryWWNN);
			remoteEssID = new NIESSID(""+localSFIMTMS, secondaryWWNN);
		}

		// Each LSS and volume number is one byte, masked with 0xFF so that values 128 to 255 do
		// not turn negative.
		NILSSID primaryLssID = new NILSSID(primaryEssID, (data[offset+2]& 0xFF));
		NIVolumeID primaryLSSVolume = new NIVolumeID(primaryLssID, (data[offset+3]& 0xFF));
		NILSSID remoteLssID = new NILSSID(remoteEssID,(data[offset+36]& 0xFF));
		NIVolumeID secondaryLSSVolume = new NIVolumeID(remoteLssID, (data[offset+37]& 0xFF));
		NIResourceIDPair lssVolumePair = new NIResourceIDPair(primaryLSSVolume, secondaryLSSVolume);

		NIPPRCState newRemoteCopyState = new NIPPRCStateImpl(data[offset+38], primaryVolAddressed);

		// The path active, CKD and secondary allowed flags are true when their bit is clear. The
		// other flags are true when their bit is set.
		boolean PPRCPathActive = !(byteElement.bitIsSet(flagByte1, 1));
		boolean secRequestRetransmission = byteElement.bitIsSet(flagByte1, 2);
		boolean criticalWriteState = byteElement.bitIsSet(flagByte1, 4);
		boolean VPDSet = byteElement.bitIsSet(flagByte1, 5);
		boolean PPRCConsistencyGroup = byteElement.bitIsSet(flagByte1, 6);
		boolean CKD = !(byteElement.bitIsSet(flagByte1, 7));

		boolean synchronization = byteElement.bitIsSet(flagByte2, 0);
		boolean secondaryAllowed = !(byteElement.bitIsSet(flagByte2, 1));
		boolean synchronous = false;
		boolean extendedDistance = false;
		int firstPassState = -1;

		// Bits 3 to 5 of the second flag byte (mask 0x38) form a 3-bit mode: 0 means synchronous,
		// 1 means extended distance and 5 sets firstPassState to 5. Any other value leaves all
		// three at their defaults. Example: byte 0x28 gives 0x28 >> 3 = 5.
		if ((0x38 & data[flagByte2]) == 0)
		{
			synchronous = true;
		}
		else if(((0x38 & data[flagByte2]) >> 3) == 1)
		{
			extendedDistance = true;
		}
		else if(((0x38 & data[flagByte2]) >> 3) == 5)
		{
			firstPassState = 5;
		} 

		boolean secondaryReadEnabled = byteElement.bitIsSet(flagByte2, 5);

		boolean eligibleForAutoUnsuspend = byteElement.bitIsSet(flagByte3, 0);
		boolean incrementalResyncRunning = byteElement.bitIsSet(flagByte3, 2);
    boolean hostWritesAllowedOnSecondary = byteElement.bitIsSet(flagByte3, 3);
    boolean secondaryIsSpaceEfficient = byteElement.bitIsSet(flagByte3, 4);
    boolean suspendConsistencyGroup = byteElement.bitIsSet(flagByte4, 0);

		// Seconds are multiplied by 1000L, which makes the multiply run in long arithmetic, so
		// large second counts become milliseconds without int overflow.
		Date creationTime = new Date((byteElement.extractInt(offset+44))*1000L);
		Date whenSuspended = new Date((byteElement.extractInt(offset+48))*1000L);
		long outOfSyncTracks = byteElement.extractLong(offset+52);
		
		// A state value of 0 replaces the state and most of the decoded flags with defaults, and
		// sets outOfSyncTracks to -1. Because this runs before the trap checks,
		// suspendConsistencyGroup is false by then and no 200 trap is queued.
		if(newRemoteCopyState.getStateValue() == 0)
		{
			newRemoteCopyState = new NIPPRCStateImpl (0, -1);
			primaryVolAddressed = false;
			PPRCPathActive = false;
			secRequestRetransmission = false;
			criticalWriteState = false;
			VPDSet = false;
			PPRCConsistencyGroup = false;
			CKD = false;
			synchronization = false;
			secondaryAllowed = false;
			synchronous = false;
			extendedDistance = false;
			firstPassState = -1;
			secondaryReadEnabled = false;
			eligibleForAutoUnsuspend = false;
			suspendConsistencyGroup = false;
			outOfSyncTracks = -1;
      secondaryIsSpaceEfficient = false;      
		}

		// Bit 0 of the fourth flag byte queues a 200 trap carrying the creation time and the
		// suspend reason.
		if (suspendConsistencyGroup)
		{
			NISnmpTrap trap200 = new NISnmpTrap200(creationTime, localSFIMTMS, remoteSFIMTMS,
	    			primaryLssID.getLSSNumber(), primaryLSSVolume.getVolNumber(),
	    			remoteLssID.getLSSNumber(), secondaryLSSVolume.getVolNumber(),
	    			newRemoteCopyState.getSuspendReason());
			snmpTrapList.add(trap200);
		}

		// Suspended pairs queue a 202 trap unless the reason is one of 3, 4, 10, 15, 16 or 18.
		// This check is independent of the one above, so one relation can queue both traps.
		if (newRemoteCopyState.isSuspended() &&
			newRemoteCopyState.getSuspendReason() != 3 &&
			newRemoteCopyState.getSuspendReason() != 4 &&
			newRemoteCopyState.getSuspendReason() != 16 &&
			newRemoteCopyState.getSuspendReason() != 10 &&
			newRemoteCopyState.getSuspendReason() != 15 &&
			newRemoteCopyState.getSuspendReason() != 18)
		{
			NISnmpTrap trap202 = new NISnmpTrap202(localSFIMTMS, remoteSFIMTMS, 
					primaryLssID.getLSSNumber(), remoteLssID.getLSSNumber(), 
					primaryLSSVolume.getVolNumber(), secondaryLSSVolume.getVolNumber(),
					newRemoteCopyState.getSuspendReason());
			snmpTrapList.add(trap202);
		}

    boolean isValid=true;
    // Validity is always true here and cascadeEnabled is always -1, whatever the record bytes
    // hold.
    int cascadeEnabled=-1;
    NIPPRCAttribute PPRCAttribute = new NIPPRCAttributeImpl(newRemoteCopyState, primaryVolAddressed, PPRCPathActive, 
																 secRequestRetransmission, criticalWriteState, VPDSet, PPRCConsistencyGroup,
																 CKD, synchronization, secondaryAllowed, synchronous, extendedDistance,firstPassState,
																 secondaryReadEnabled, eligibleForAutoUnsuspend, suspendConsistencyGroup,
																 creationTime, whenSuspended, outOfSyncTracks, isValid, 
																 cascadeEnabled,incrementalResyncRunning, hostWritesAllowedOnSecondary, secondaryIsSpaceEfficient);

		NIRelationship resource = new NIRelationshipImpl(lssVolumePair, PPRCAttribute );

		return resource;
	}


	//Leading pad with zeros for 'baseNumber' until 'fieldWidth' 
	private String leftPadZeros (String baseNumber, int fieldWidth) 
	{
		StringBuffer strbuff = new StringBuffer();

		// Example: "7" with width 3 becomes "007". A string as long as the width, or longer, is
		// returned unchanged.
		if(baseNumber.length() < fieldWidth)
		{
			int padLength = fieldWidth - baseNumber.length();
			
			for(int i=0; i < padLength; i++)
			{
				strbuff.append("0");
			}
		}

		strbuff.append(baseNumber);
	 
		return strbuff.toString();
	}

}
