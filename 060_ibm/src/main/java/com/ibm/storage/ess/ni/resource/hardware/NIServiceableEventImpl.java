/*
 * Builds a serviceable event from a string-keyed attribute map in a single constructor pass and
 * exposes the parsed values through getters. Text fields are kept as strings. Status and call-home
 * status are mapped through a shared lower-cased lookup table to small integers. The event type is
 * matched against three notify words, and the related display IDs are split on commas and later
 * wrapped as hardware resource IDs. Equality and hashing depend only on the problem number and
 * type, so two events with the same pair compare equal whatever their status or text.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIServiceableEventID;
import com.ibm.storage.ess.ni.resource.NIAbstractResourceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

/**
 * Implementation of a serviceable event associated with a Storage Facility.
 * 
 */
public class NIServiceableEventImpl extends NIAbstractResourceImpl implements NIServiceableEvent {

	private static final long serialVersionUID = 1L;

	private static final String ATTR_PROBLEM_NUM = "ProblemNum";
    private static final String ATTR_REFERENCE_CODE = "Src";
    private static final String ATTR_SE_TEXT = "SEText";
    private static final String ATTR_STATUS = "Status";
    private static final String ATTR_DISPLAY_ID = "RelatedDisplayIds";
    private static final String ATTR_EVENT_TYPE = "EventType";
    private static final String ATTR_CALL_HOME_STATUS = "CallHomeStatus";
    private static final String ATTR_CROSS_HMC = "CrossHMC";
    
    private static final String ATTR_VAL_NOTIFY_TYPE_CALL_HOME = "normal";
    private static final String ATTR_VAL_NOTIFY_TYPE_CUSTOMER_NOTIFY = "customer";
    private static final String ATTR_VAL_NOTIFY_TYPE_NOPMH = "nopmh";
    private static final String ATTR_VAL_NOTIFY_TYPE_CALL_HOME_AND_CUSTOMER_NOTIFY ="Call Home and Customer Notify Required";
    
    private static final String ATTR_VAL_SE_STATUS_OPEN = "OPEN";
    private static final String ATTR_VAL_SE_STATUS_CLOSED = "CLOSED";
    
    private static final String ATTR_VAL_CALL_STATUS_NA = "na";
    private static final String ATTR_VAL_CALL_STATUS_FAILED = "failed";
    private static final String ATTR_VAL_CALL_STATUS_SUCCESSFUL = "successful";
    private static final String ATTR_VAL_CALL_STATUS_ATTEMPTING = "attempting";
    
    private String seText;
    private String problemNum;
    private String refCode;
    private int status;
    private NIServiceableEventID seID;
    private NIStorageFacilityID sfID;
    private int type;
    private int callHomeStatus;
    private String[] displayID;
    private boolean isCrossHMC;
    
    
    /**
     * One table holds three value groups (notify type, event status, call-home status) whose codes
     * overlap, e.g. "normal", "open" and "na" all map to 0; getEnumVal does not check which group
     * a value came from.
     */
    private static Hashtable strToInt = new Hashtable();
    
    static {
        
        // Keys are stored lower-cased so that lookups are case-insensitive.
        
        strToInt.put( ATTR_VAL_NOTIFY_TYPE_CALL_HOME.toLowerCase(), new Integer( 0 ) );
        // This long phrase maps to the same 0 as "normal"; the constructor's type parsing does not
        // consult this table.
        strToInt.put( ATTR_VAL_NOTIFY_TYPE_CALL_HOME_AND_CUSTOMER_NOTIFY.toLowerCase(), 
							new Integer( 0 ) );
        strToInt.put( ATTR_VAL_NOTIFY_TYPE_CUSTOMER_NOTIFY.toLowerCase(),new Integer( 1 ) );
        strToInt.put( ATTR_VAL_NOTIFY_TYPE_NOPMH.toLowerCase(), new Integer( 2 ) );
        
        strToInt.put( ATTR_VAL_SE_STATUS_OPEN.toLowerCase(), 
                      new Integer( 0 ) );
        strToInt.put( ATTR_VAL_SE_STATUS_CLOSED.toLowerCase(), 
                      new Integer( 1 ) );
        
        strToInt.put( ATTR_VAL_CALL_STATUS_NA.toLowerCase(), 
                      new Integer( 0 ) );
        strToInt.put( ATTR_VAL_CALL_STATUS_ATTEMPTING.toLowerCase(),
                      new Integer( 1 ) );
        strToInt.put( ATTR_VAL_CALL_STATUS_SUCCESSFUL.toLowerCase(),
                      new Integer( 2 ) );
        strToInt.put( ATTR_VAL_CALL_STATUS_FAILED.toLowerCase(),
                      new Integer( 3 ) );
        
    }
    
    
    /**
     * Constructor.
     * @param sfID ID of the storage facility with which this serviceable event is associated.
     * @param seNum SE number of this serviceable event.
     * @param attrs Attributes of this resource.
     */
    public NIServiceableEventImpl( NIStorageFacilityID sfID, String seNum, Hashtable attrs ) {
        
        this.sfID = sfID;
        // The event ID pairs the facility ID with seNum, and getID returns it.
        this.seID = new NIServiceableEventID( sfID, seNum );
        
        this.seText = this.getAttrVal( attrs, ATTR_SE_TEXT );
        this.problemNum = this.getAttrVal( attrs, ATTR_PROBLEM_NUM );
        this.refCode = this.getAttrVal( attrs, ATTR_REFERENCE_CODE );
        // Without this attribute displayID stays null, and getComponentIDs then returns an empty
        // list.
        if(this.getAttrVal( attrs, ATTR_DISPLAY_ID) != null){
        	// Splits on commas with no trimming, so "A,B" gives two IDs while "A, B" keeps the
        	// leading space on the second.
        	this.displayID = this.getAttrVal( attrs, ATTR_DISPLAY_ID).split(",");
        }
        // Unknown or absent values become -1, e.g. "Failed" gives 3 and "pending" gives -1.
        this.callHomeStatus = this.getEnumVal( this.getAttrVal( attrs, ATTR_CALL_HOME_STATUS ) );
        
        this.status = this.getEnumVal( this.getAttrVal( attrs, ATTR_STATUS ) );
        
        // Unlike status, the type is matched directly; a value outside the three words, or no
        // value, leaves type at its default 0, the same code as "normal".
        String eventType = this.getAttrVal( attrs, ATTR_EVENT_TYPE );
        if( ATTR_VAL_NOTIFY_TYPE_CALL_HOME.equalsIgnoreCase( eventType ) ){
            this.type = 0;
        }else if( ATTR_VAL_NOTIFY_TYPE_CUSTOMER_NOTIFY.equalsIgnoreCase( eventType ) ){
            this.type = 1;
        }else if( ATTR_VAL_NOTIFY_TYPE_NOPMH.equalsIgnoreCase( eventType ) ){
            this.type = 2;
        }
        // Starts true; only a value equal to "false" in any case turns it off, so "no" or an
        // absent attribute leaves it true.
        this.isCrossHMC = true;
        String crossHMC = this.getAttrVal( attrs, ATTR_CROSS_HMC );
        if( crossHMC != null && crossHMC.equalsIgnoreCase( "false" ) ){
            this.isCrossHMC = false;
        }
    }

    /**
     * Convert a string value to its integer equivalent.
     * @param val String value to convert
     * @return Integer value.
     */
    private int getEnumVal( String val ) {
    
        // A null value short-circuits before toLowerCase and yields -1; otherwise "OPEN" and
        // "open" both find the key "open" and give 0.
        if( ( val != null ) && strToInt.containsKey( val.toLowerCase() ) ) {
        
        	return ((Integer)strToInt.get( val.toLowerCase() )).intValue();
        }
        
        return -1;
    }
    
	private String getAttrVal( Hashtable attrs, String attrName ) {
		
		// Returns the value's toString, so non-string values arrive converted; an absent key gives
		// null, which callers above test for.
		if( attrs.containsKey( attrName ) ) {
		
		    return attrs.get( attrName ).toString();
		}
		
		return null;
	}

    /**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent#getStatus()
     */
    public int getStatus() {
    
        return status;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent#getProblemNum()
     */
    public String getProblemNum() {
    
        return problemNum;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent#getRefCode()
     */
    public String getRefCode() {
    
        return refCode;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent#getSeText()
     */
    public String getSeText() {
    
        return seText;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent#getCallHomeStatus()
     */
    public int getCallHomeStatus() {
    
        return callHomeStatus;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent#getCallHomeTimeStamp()
     */
    public Calendar getCallHomeTimeStamp() {

        // No timestamp is read from the attributes, so this returns null.
        return null;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent#getType()
     */
    public int getType() {
    
        return type;
    }

    public List getComponentIDs(){
		List components = new ArrayList();
		// The null check in the loop condition makes a missing attribute yield an empty list; each
		// entry pairs this event's facility ID with one display ID.
		for( int i = 0; (displayID != null) && (i<displayID.length); i++ ){
			components.add( new NIHardwareResourceID( sfID, displayID[i] ) );
		}
		return components;
    }
    
    /**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent#isCrossHMC()
     */
    public boolean isCrossHMC() {
    
        return isCrossHMC;
    }
    
    /**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent#getID()
     */
    public NIResourceID getID() {

        return seID;
    }	
    
    /**
     * Events match on problem number and type only, so status, text, call-home status and display
     * IDs play no part.
     */
    public boolean equals( Object obj ) {
        if( obj instanceof NIServiceableEventImpl ) {
        	NIServiceableEventImpl tgt = ( NIServiceableEventImpl )obj;
        	return tgt.problemNum.equals( problemNum ) && tgt.type == type;
        }
        return false;
    }
    
    public int hashCode() {
        // Uses the same two fields as equals, plus the class hash, so events that are equal hash
        // alike.
        return problemNum.hashCode() + type + getClass().hashCode();
    }
    
    public String toString() {
    	
    	StringBuffer sb = new StringBuffer();
    	
    	sb.append( "seText: " ).append( seText + ";" );
    	sb.append( " problemNum: " + problemNum + ";" );
    	sb.append( " refCode: " + refCode + ";" );
    	sb.append( " status: " + status + ";" );
    	sb.append( " type: " + type + ";" );
    	sb.append( " callHomeStatus: " + callHomeStatus + ";" );
    	// Arrays.toString prints "null" when no display IDs were supplied.
    	sb.append( " displayID: " + Arrays.toString( displayID ) + ";");
    	sb.append( " isCrossHMC: " + isCrossHMC + ";" );
    	
    	return sb.toString();
    }
}
