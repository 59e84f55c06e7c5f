/*
 * Extends the service access point wrapper with a CIM instance's InfoFormat, AccessInfo and
 * OtherInfoFormatDescription properties. These are read back through getValueHelper with a cast
 * and written through inst.setProperty. The four key properties and their setters come from
 * CIM_ServiceAccessPoint; set_Keys calls them, and get_OP wraps the instance's object path in
 * CIM_RemoteServiceAccessPointOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

public class CIM_RemoteServiceAccessPoint extends CIM_ServiceAccessPoint {

    // Constants defining valid values for the InfoFormat property
    public static final UnsignedInt16 INFOFORMAT_HOST_NAME = new UnsignedInt16("2");
    /**
     * Like the host-name constant above, these are shared static values built from decimal strings
     * for use with setInfoFormat.
     */
    public static final UnsignedInt16 INFOFORMAT_IPV4_ADDRESS = new UnsignedInt16("3");
    public static final UnsignedInt16 INFOFORMAT_URL = new UnsignedInt16("200");

    /**
     * Constructor
     */
    public CIM_RemoteServiceAccessPoint() {
    }

    /**
     * Constructor
     *
     * @param inst The instance to use
     */
    public CIM_RemoteServiceAccessPoint(CIMInstance inst) {
        super(inst);
    }

    public BaseSpecClassOP get_OP() {
        // Overrides the parent's get_OP so the path wrapper has the subclass type
        // CIM_RemoteServiceAccessPointOP.
        return new CIM_RemoteServiceAccessPointOP(inst.getObjectPath());
    }

    /**
     * Writes the four keys in the same order CIM_RemoteServiceAccessPointOP adds them to a path.
     * Each setter called here is inherited from CIM_ServiceAccessPoint.
     */
    public void set_Keys(String SystemCreationClassName,
	    String SystemName,
	    String CreationClassName,
	    String Name) {
	this.setSystemCreationClassName(SystemCreationClassName);
	this.setSystemName(SystemName);
	this.setCreationClassName(CreationClassName);
	this.setName(Name);
    }

    /**
     * Get the InfoFormat value
     */
    public UnsignedInt16 getInfoFormat() {
        // The cast means a stored value of another type raises ClassCastException.
        return (UnsignedInt16)getValueHelper("InfoFormat");
    }

    /**
     * Set the InfoFormat value
     */
    public void setInfoFormat(UnsignedInt16 InfoFormat) {
	// Takes any UnsignedInt16, not only the INFOFORMAT constants; nothing here checks the value.
	inst.setProperty("InfoFormat",
	    new CIMValue(InfoFormat));
    }

    /**
     * Get the AccessInfo value
     */
    public String getAccessInfo() {
        return (String)getValueHelper("AccessInfo");
    }

    /**
     * Set the AccessInfo value
     */
    public void setAccessInfo(String AccessInfo) {
	inst.setProperty("AccessInfo",
	    new CIMValue(AccessInfo));
    }

    /**
     * Get the OtherInfoFormatDescription value
     */
    public String getOtherInfoFormatDescription() {
        return (String)getValueHelper("OtherInfoFormatDescription");
    }

    /**
     * Set the OtherInfoFormatDescription value
     */
    public void setOtherInfoFormatDescription(String OtherInfoFormatDescription) {
	inst.setProperty("OtherInfoFormatDescription",
	    new CIMValue(OtherInfoFormatDescription));
    }

}
