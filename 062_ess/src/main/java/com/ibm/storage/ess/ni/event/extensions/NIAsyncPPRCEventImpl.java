/*
 * Represents an asynchronous PPRC copy-services event decoded from a big-endian byte payload.
 * setData pulls out the event code, state, MTMS, session ID and consistency-group failure details,
 * then maps the event code to an SNMP trap appended to snmpTrapList. The five-argument constructor
 * sets the fields directly and adds no trap. The getters return whatever setData or that
 * constructor stored. Listener types are cached statically, with NIAsyncPPRCEventListener ahead of
 * the parent's types.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCEventListener;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCCGFailureInfo;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap210;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap211;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap212;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap213;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap214;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap217;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap218;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap219;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap220;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap225;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap226;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIAsyncPPRCCGFailureInfoImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Date;
import java.util.Vector;

public class NIAsyncPPRCEventImpl extends NICopyServicesEventImpl implements NIAsyncPPRCEvent {
    private static final Logger logger = NILoggerFactory.getLogger(NISessionEventImpl.class);
    static private final long serialVersionUID = 1L;
    static private Class[] listenerTypes = null;
    private NIESSID essID = null;
    private NISessionID sessionID = null;
    /**
     * -1 marks a field not yet set by setData or the five-argument constructor.
     */
    private int asyncEvent = -1;
    private int asyncPPRCState = -1;
    private NIAsyncPPRCCGFailureInfo mostRecentCGFailureInfo = null;
	/**
	 * Holds the traps built by setData. Each call appends one and the list is never cleared, so
	 * repeated calls accumulate traps.
	 */
	protected Vector snmpTrapList = new Vector();

	protected String subordinateSequenceNum = null;
	/**
	 * Event-specific fields start at byte 28, right after the 20-byte MTMS at bytes 8–27. Every
	 * later read is relative to this value.
	 */
	protected static int OFFSET = 28;

    /**
     * Leaves every field at its default until setData is called.
     */
    public NIAsyncPPRCEventImpl() {
    }

    public NIAsyncPPRCEventImpl(Date eventDate, NISessionID sessionID,
            NIESSID masterESS, int asyncEvent, int asyncPPRCState) {
        super(eventDate);
        this.essID = masterESS;
        this.sessionID = sessionID;
        this.asyncEvent = asyncEvent;
        this.asyncPPRCState = asyncPPRCState;
    }

    @Override
    public Class[] getListenerTypes() {
        if (NIAsyncPPRCEventImpl.listenerTypes == null) {
            this.buildListenerTypes();
        }
        return NIAsyncPPRCEventImpl.listenerTypes;
    }

    private void buildListenerTypes() {
        Class[] parentListeners = super.getListenerTypes();
        NIAsyncPPRCEventImpl.listenerTypes = new Class[parentListeners.length + 1];
        NIAsyncPPRCEventImpl.listenerTypes[0] = NIAsyncPPRCEventListener.class;
        System.arraycopy(parentListeners, 0, NIAsyncPPRCEventImpl.listenerTypes, 1, parentListeners.length);
    }

    @Override
    public void setData(byte[] data) {
    	NISnmpTrap snmpTrap = null;
    	int sessionNumber = -1;
		NIByteArray byteElement = new NIByteArray();
		byteElement.setByteArray(data);
		// Set before any extraction, so that multi-byte fields are read most-significant byte
		// first.
		byteElement.setBigEndian(true);
		// Event code is at byte 32. State is the unsigned byte at 38.
		asyncEvent = byteElement.extractInt(OFFSET+4);
		asyncPPRCState = byteElement.getByteAsInt(OFFSET+10);
    	String SFIMTMS = byteElement.extractString(8, 20);
    	this.essID = new NIESSID(""+SFIMTMS);
    	try {
    		// The session type is at byte 30 and the session number at byte 31. If construction
    		// throws, sessionID stays null.
    		this.sessionID = new NISessionID(byteElement.getByteAsInt(OFFSET+2),byteElement.getByteAsInt(OFFSET+3));
    	} catch (Exception e) {
    		logger.error("Failed to construct session ID");
    		logger.throwable(e);
    	}
    	// sessionNumber stays -1 when no session ID could be built, and the trap is created with
    	// -1.
    	if (this.sessionID != null) {
    		sessionNumber = NISessionID.getESSSessionID(this.sessionID.getSessionType(), this.sessionID.getSessionNumber());
    	}
		// The failure details come from these positions: 10-byte sequence at byte 40, LSS at 50,
		// 2-byte reason at 52, master reason at 54.
		subordinateSequenceNum = byteElement.extractString(OFFSET+12, 10);
		int lssNum = byteElement.getByteAsInt(OFFSET+22);
		int reason = byteElement.extractShort(OFFSET+24);
		int masterReason = byteElement.getByteAsInt(OFFSET+26);

		this.mostRecentCGFailureInfo = new NIAsyncPPRCCGFailureInfoImpl(subordinateSequenceNum, lssNum, reason, masterReason);
		// Event codes with no case in newSnmpTrap give null, and then nothing is added to the
		// list.
		snmpTrap = newSnmpTrap(asyncEvent, SFIMTMS, sessionNumber);

		if (snmpTrap != null) {
			this.snmpTrapList.add(snmpTrap);
		}
    }
   @Override
   public NIESSID getMasterESSID() {
        return this.essID;
    }

    @Override
    public NISessionID getSessionID() {
        return this.sessionID;
    }

    @Override
    public int getEventType() {
        return this.asyncEvent;
    }

    @Override
    public int getAsyncPPRCState() {
        return this.asyncPPRCState;
    }

    @Override
    public NIAsyncPPRCCGFailureInfo getMostRecentCGFailureInfo() {
        return this.mostRecentCGFailureInfo;
    }


    @Override
    public String toString() {
        // Includes the parent's text, then the decoded fields; a null failure info or session ID
        // prints as "null".
        StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
        buffer.append("sessionID: " + sessionID + ", ");
        buffer.append("MasterEssID: " + essID + ", ");
        buffer.append("eventType: " + asyncEvent + ", ");
        buffer.append("asyncPPRCState: " + asyncPPRCState + ", ");
        buffer.append("CGFailureInfo: " + mostRecentCGFailureInfo + " ]" );
        return buffer.toString();
    }
	@Override
	public Vector getSnmpTraps() {
		// Returns the live Vector, not a copy, so changes by the caller show in later calls.
		return snmpTrapList;
	}

	// Maps the async event code to its SNMP trap; 221 and 222 map to traps 225 and 226
	protected NISnmpTrap newSnmpTrap(int asyncEvent, String mtms, int sessionNumber) {
		NISnmpTrap snmpTrap = null;
		// Codes 215 and 216, and any code outside 210–222, fall to the default case and yield
		// null.
		switch (asyncEvent) {
		case 210:
			 snmpTrap = new NISnmpTrap210(mtms, sessionNumber);
			 break;
		case 211:
			 snmpTrap = new NISnmpTrap211(mtms, sessionNumber);
			 break;
		case 212:
			 snmpTrap = new NISnmpTrap212(mtms, sessionNumber);
			 break;
		case 213:
			 snmpTrap = new NISnmpTrap213(mtms, sessionNumber);
			 break;
		case 214:
			 snmpTrap = new NISnmpTrap214(mtms, sessionNumber);
			 break;
		case 217:
			 snmpTrap = new NISnmpTrap217(mtms, sessionNumber);
			 break;
		case 218:
			 snmpTrap = new NISnmpTrap218(mtms, sessionNumber);
			 break;
		case 219:
			 snmpTrap = new NISnmpTrap219(mtms, sessionNumber);
			 break;
		case 220:
			 snmpTrap = new NISnmpTrap220(mtms, sessionNumber);
			 break;
		case 221:
			 snmpTrap = new NISnmpTrap225(mtms, sessionNumber);
			 break;
		case 222:
			 snmpTrap = new NISnmpTrap226(mtms, sessionNumber);
			 break;
		default:
			 break;
		}
		return snmpTrap;
	}
}
