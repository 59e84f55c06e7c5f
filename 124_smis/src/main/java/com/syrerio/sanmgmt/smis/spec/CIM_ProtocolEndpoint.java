/*
 * Wraps a CIM instance of a protocol endpoint, keyed by system creation class, system name,
 * creation class and Name rather than by a device ID. Scalar getters cast getValueHelper's result
 * and setters store a new CIMValue. The one array property, OperationalStatus, is converted
 * between UnsignedInt16 arrays and a Vector. get_OP wraps the instance path in a
 * CIM_ProtocolEndpointOP built on the same four keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMDateTime;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

import java.util.Vector;

public class CIM_ProtocolEndpoint extends CIM_ServiceAccessPoint {

	/**
	 * Interface-type constant for Fibre Channel endpoints, for use with setProtocolIFType or for
	 * an equals test on the value from getProtocolIFType.
	 */
	public static final UnsignedInt16 PROTOCOLIFTYPE_FIBRE_CHANNEL = new UnsignedInt16("56");

	/**
	 * Constructors
	 */
	public CIM_ProtocolEndpoint() {
	}

	public CIM_ProtocolEndpoint(CIMInstance inst) {
		super(inst);
	}

	/**
	 * Get the CIM_ProtocolEndpointOP
	 * @return the CIM_ProtocolEndpointOP
	 */
	public BaseSpecClassOP get_OP() {
		return new CIM_ProtocolEndpointOP(inst.getObjectPath());
	}
	
	/**
	 * Set keys for CIM_ProtocolEndpoint
	 *
	 */
	public void set_Keys(String SystemCreationClassName,String SystemName,String CreationClassName,String Name) {
		setSystemCreationClassName(SystemCreationClassName);
		setSystemName(SystemName);
		setCreationClassName(CreationClassName);
		setName(Name);
	}

	// Property Description
	public String getDescription() {
		return (String)getValueHelper("Description");
	}

	public void setDescription(String Description) {
		inst.setProperty("Description", new CIMValue(Description));
	}

	// Property OperationalStatus
	public UnsignedInt16[] getOperationalStatus() {
		Vector v = (Vector) getValueHelper("OperationalStatus");
		// A null Vector is returned as null. Otherwise it becomes an UnsignedInt16 array of the
		// same length: for example, three status codes give an UnsignedInt16[3]. An element of
		// another type raises ArrayStoreException.
		return v==null?null:(UnsignedInt16[])v.toArray(new UnsignedInt16[v.size()]);
	}

	public void setOperationalStatus(UnsignedInt16[] OperationalStatus) {
		// A null array stores a null value. A non-null array, even an empty one, is copied into a
		// new Vector, so later changes to the caller's array do not affect the instance.
		Vector v = null;
		if (OperationalStatus != null) {
			v = new Vector();
			for (int i=0;  i < OperationalStatus.length; i++) {
				v.add(OperationalStatus[i]);
			}
		}
		inst.setProperty("OperationalStatus", new CIMValue(v));
	}

	// Property EnabledState
	public UnsignedInt16 getEnabledState() {
		return (UnsignedInt16)getValueHelper("EnabledState");
	}

	public void setEnabledState(UnsignedInt16 EnabledState) {
		inst.setProperty("EnabledState", new CIMValue(EnabledState));
	}

	// Property TimeOfLastStateChange
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime)getValueHelper("TimeOfLastStateChange");
	}

	public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange) {
		inst.setProperty("TimeOfLastStateChange", new CIMValue(TimeOfLastStateChange));
	}

	// Property NameFormat
	public String getNameFormat() {
		return (String)getValueHelper("NameFormat");
	}

	public void setNameFormat(String NameFormat) {
		inst.setProperty("NameFormat", new CIMValue(NameFormat));
	}

	// Property ProtocolIFType
	public UnsignedInt16 getProtocolIFType() {
		return (UnsignedInt16)getValueHelper("ProtocolIFType");
	}

	public void setProtocolIFType(UnsignedInt16 ProtocolIFType) {
		inst.setProperty("ProtocolIFType", new CIMValue(ProtocolIFType));
	}

	// Property OtherTypeDescription
	public String getOtherTypeDescription() {
		return (String)getValueHelper("OtherTypeDescription");
	}

	public void setOtherTypeDescription(String OtherTypeDescription) {
		inst.setProperty("OtherTypeDescription", new CIMValue(OtherTypeDescription));
	}
}
