/*
 * Models a battery field-replaceable unit on top of NIFRUImpl, keeping its manufacture date,
 * remaining life, engineering change level and an optional requested state. Its part number,
 * serial number and type live on the inherited id. The two short constructors pass the common
 * values to the superclass and reset the battery fields, setting part number "0" and serial number
 * null. The two long constructors chain to them and then overwrite those defaults with the given
 * values. Every constructor tags the id with NIBatteryFRU.class.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIBatteryFRU;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

public class NIBatteryFRUImpl extends NIFRUImpl implements NIBatteryFRU{

    private static final long serialVersionUID = 1L;
    /**
     * Set only by the constructors that take it; the others leave it at 0.
     */
    protected int requestedState;    
    protected String batteryBornOnDate;
    protected String remainingBatteryLife;
    protected String ecLevel;
    
    public NIBatteryFRUImpl(NIFRUID id, 
    		String location, 
    		int rackNumber, 
    		int state, 
    		int requestedState){
    	
    	super(id, location, rackNumber, state);
    	this.requestedState = requestedState;
    	
    	this.batteryBornOnDate = null;
    	this.remainingBatteryLife = null;    	
    	// Part and serial numbers are kept on the id rather than in fields here, which is why
    	// getPartNumber and getSerialNumber read them back from it.
    	this.id.setPartNumber("0");
    	this.id.setSerialNumber(null);
    	this.ecLevel = null;
    	this.id.setType(NIBatteryFRU.class);
    }
    
    public NIBatteryFRUImpl(NIFRUID id, 
    		String location, 
    		int rackNumber, 
    		int state){
    	
    	super(id, location, rackNumber, state);
    	
    	this.batteryBornOnDate = null;
    	this.remainingBatteryLife = null;   
    	this.id.setPartNumber("0");
    	this.id.setSerialNumber(null);
    	this.ecLevel = null;
    	this.id.setType(NIBatteryFRU.class);
    }
    
    public NIBatteryFRUImpl() {
        super();
        // Relies on super() having left a non-null id, since setType is called on it directly.
        this.id.setType(NIBatteryFRU.class);
    }

    public NIBatteryFRUImpl(NIFRUID id, 
    		String location,
    		int rackNumber,
    		int state,
    		int requestedState,
    		NIEnclosureID enclosureID,
    		String enclosureNumber,
    		String batteryBornOnDate,
    		String remainingBatteryLife,
    		String partNumber,
    		String serialNumber,
    		String ecLevel ){
    	
    	// Chains to the five-argument constructor first, so the defaults it sets are then replaced
    	// by the arguments below.
    	this(id, location, rackNumber, state, requestedState);
    	
    	this.batteryBornOnDate = batteryBornOnDate;
    	this.remainingBatteryLife = remainingBatteryLife;
    	this.id.setPartNumber(partNumber);
    	this.id.setSerialNumber(serialNumber);
    	this.id.setType(NIBatteryFRU.class);
    	this.ecLevel = ecLevel;    	
     
    }
    
    public NIBatteryFRUImpl(NIFRUID id, 
    		String location,
    		int rackNumber,
    		int state,
    		String batteryBornOnDate,
    		String remainingBatteryLife,
    		String partNumber,
    		String serialNumber,
    		String ecLevel ){
    	
    	// Same as the constructor above but without a requested state, which therefore stays 0.
    	this(id, location, rackNumber, state);
    	
    	this.batteryBornOnDate = batteryBornOnDate;
    	this.remainingBatteryLife = remainingBatteryLife;
    	this.id.setPartNumber(partNumber);
    	this.id.setSerialNumber(serialNumber);
    	this.id.setType(NIBatteryFRU.class);
    	this.ecLevel = ecLevel;    	
     
    }
    
    /**
     *  getBatteryBornOnDate
     *  This method returns the date on which the battery package was manufactured
     *  return      String date on which the battery package was manufactured
     */
    public String getBatteryBornOnDate() {
        return this.batteryBornOnDate;
    }
    
    /**
     *  getRemainingBatteryLife
     *  This method returns the remaining battery life as reported by the battery.
     *  return      String remaining battery life as reported by the battery.
     */
    public String getRemainingBatteryLife() {
    	return this.remainingBatteryLife;
    }
    
    /**
     *  getPartNumber
     *  This method returns the part number.
     *  return      String part number.
     */
    public String getPartNumber() {
        // Reads from the id, so it returns whatever setPartNumber last wrote there: "0" unless a
        // long constructor supplied a value.
        return this.id.getPartNumber();
    }
    
    /**
     *  getSerialNumber
     *  This method returns the serial number.
     *  return      String serial number.
     */
    public String getSerialNumber() {
    	return this.id.getSerialNumber();
    }
    
    /**
     *  getECLevel
     *  This method returns the engineering change level
     *  return      String engineering change level
     */
    public String getECLevel() {
    	return this.ecLevel;
    }
    
	/**
	 * Lists the id, rack number, state, requested state, battery date, remaining life and EC
	 * level, closing with "]".
	 */
	public String toString() {

        StringBuffer buffer = new StringBuffer(NIBatteryFRU.class.getSimpleName() + ": [");

        buffer.append("id = " + this.id + ", ");
        buffer.append("rackNumber = " + this.rackNumber + ", ");
        buffer.append("state = " + this.state + ", ");
        buffer.append("requestedState = " + this.requestedState + ", ");
        buffer.append("batteryBornOnDate = " + this.batteryBornOnDate + ", ");
        buffer.append("remainingBatteryLife = " + this.remainingBatteryLife + ", ");
        buffer.append("ecLevel = " + this.ecLevel + "]");

        return buffer.toString();
    }
}
