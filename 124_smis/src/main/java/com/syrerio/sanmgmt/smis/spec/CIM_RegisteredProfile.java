/*
 * Wraps a CIM instance whose single key is InstanceID and gives typed access to its organization,
 * name, version and advertise properties. Scalar properties go straight through inst.setProperty
 * and come back through getValueHelper with a cast. The two array properties are stored as
 * Vectors, so their getters and setters convert between Java arrays and Vector on every call.
 * get_OP and set_Keys link the instance to CIM_RegisteredProfileOP, whose only key is also
 * InstanceID.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

import java.util.Vector;

/**
 * REGISTEREDORGANIZATION_SNIA is a shared static UnsignedInt16, built from the string "11", meant
 * to be passed to setRegisteredOrganization.
 */
public class CIM_RegisteredProfile extends CIM_ManagedElement {

    // Constants defining valid values for the RegisteredOrganization property
    public static final UnsignedInt16 REGISTEREDORGANIZATION_SNIA = new UnsignedInt16("11");

    /**
     * Constructor
     */
    public CIM_RegisteredProfile() {
    }

    /**
     * Constructor
     *
     * @param inst The instance to use
     */
    public CIM_RegisteredProfile(CIMInstance inst) {
        super(inst);
    }

    public BaseSpecClassOP get_OP() {
        // A new path wrapper is made each time from the instance's object path.
        // CIM_RegisteredSubProfile overrides this to return its own path class.
        return new CIM_RegisteredProfileOP(inst.getObjectPath());
    }

    /**
     * Sets the one key property, the same InstanceID key that CIM_RegisteredProfileOP's key
     * constructor adds.
     */
    public void set_Keys(String InstanceID) {
	this.setInstanceID(InstanceID);
    }

    /**
     * Get the InstanceID value
     */
    public String getInstanceID() {
        return (String)getValueHelper("InstanceID");
    }

    /**
     * Set the InstanceID value
     */
    public void setInstanceID(String InstanceID) {
	inst.setProperty("InstanceID",
	    new CIMValue(InstanceID));
    }

    /**
     * Get the RegisteredOrganization value
     */
    public UnsignedInt16 getRegisteredOrganization() {
        return (UnsignedInt16)getValueHelper("RegisteredOrganization");
    }

    /**
     * Set the RegisteredOrganization value
     */
    public void setRegisteredOrganization(UnsignedInt16 RegisteredOrganization) {
	inst.setProperty("RegisteredOrganization",
	    new CIMValue(RegisteredOrganization));
    }

    /**
     * Get the OtherRegisteredOrganization value
     */
    public String getOtherRegisteredOrganization() {
        return (String)getValueHelper("OtherRegisteredOrganization");
    }

    /**
     * Set the OtherRegisteredOrganization value
     */
    public void setOtherRegisteredOrganization(String OtherRegisteredOrganization) {
	inst.setProperty("OtherRegisteredOrganization",
	    new CIMValue(OtherRegisteredOrganization));
    }

    /**
     * Get the RegisteredName value
     */
    public String getRegisteredName() {
        return (String)getValueHelper("RegisteredName");
    }

    /**
     * Set the RegisteredName value
     */
    public void setRegisteredName(String RegisteredName) {
	inst.setProperty("RegisteredName",
	    new CIMValue(RegisteredName));
    }

    /**
     * Get the RegisteredVersion value
     */
    public String getRegisteredVersion() {
        return (String)getValueHelper("RegisteredVersion");
    }

    /**
     * Set the RegisteredVersion value
     */
    public void setRegisteredVersion(String RegisteredVersion) {
	inst.setProperty("RegisteredVersion",
	    new CIMValue(RegisteredVersion));
    }

    /**
     * Get the AdvertiseTypes value
     */
    public UnsignedInt16[] getAdvertiseTypes() {
        // The property is held as a Vector, so the raw value is cast to Vector first. When the
        // helper returns null, the method returns null rather than an empty array.
        Vector v = (Vector)getValueHelper("AdvertiseTypes");
        // toArray into an exactly sized UnsignedInt16 array copies the elements. For example, a
        // Vector of two entries gives a two-element array, while an element of another type would
        // throw ArrayStoreException.
        return v == null ? null : (UnsignedInt16[])v.toArray(new UnsignedInt16[v.size()]);
    }

    /**
     * Set the AdvertiseTypes value
     */
    public void setAdvertiseTypes(UnsignedInt16[] AdvertiseTypes) {
	// A null array stays null, so the property gets a CIMValue wrapping null. An empty array
	// instead becomes an empty Vector.
	Vector v = null;
	if (AdvertiseTypes != null) {
        v = new Vector();
        // Elements are copied one by one into a new Vector, so later edits to the caller's array
        // do not change what was stored.
        for (int i = 0; i < AdvertiseTypes.length; i++) {
            v.add(AdvertiseTypes[i]);
        }
	}
	inst.setProperty("AdvertiseTypes",
	    new CIMValue(v));
    }

    /**
     * Get the AdvertiseTypeDescriptions value
     */
    public String[] getAdvertiseTypeDescriptions() {
        // Same Vector-to-array conversion as getAdvertiseTypes, with String elements; null in
        // gives null out.
        Vector v = (Vector)getValueHelper("AdvertiseTypeDescriptions");
        return v == null ? null : (String[])v.toArray(new String[v.size()]);
    }

    /**
     * Set the AdvertiseTypeDescriptions value
     */
    public void setAdvertiseTypeDescriptions(String[] AdvertiseTypeDescriptions) {
	// Same conversion as setAdvertiseTypes: a null array is stored as null, otherwise its Strings
	// are copied into a new Vector.
	Vector v = null;
	if (AdvertiseTypeDescriptions != null) {
        v = new Vector();
        for (int i = 0; i < AdvertiseTypeDescriptions.length; i++) {
            v.add(AdvertiseTypeDescriptions[i]);
        }
	}
	inst.setProperty("AdvertiseTypeDescriptions",
	    new CIMValue(v));
    }

}
