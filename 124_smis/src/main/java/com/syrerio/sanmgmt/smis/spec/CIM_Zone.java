/*
 * Typed wrapper for CIM_Zone instances. It defines constants for some ZoneType and ZoneSubType
 * codes, plus accessors that read zone properties through getValueHelper and write them through
 * setProperty by name. set_Keys calls setInstanceID, which this class does not declare and so
 * inherits from a superclass. get_OP wraps the instance path as a CIM_ZoneOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

public class CIM_Zone extends CIM_ConnectivityCollection
{
	/**
	 * Type codes for setZoneType, or for comparing with getZoneType. Only these codes have names
	 * here, and setZoneType stores any value without checking it.
	 */
	public static final UnsignedInt16 ZONETYPE_UNKNOWN = new UnsignedInt16("0");
	public static final UnsignedInt16 ZONETYPE_DEFAULT = new UnsignedInt16("2");
	public static final UnsignedInt16 ZONETYPE_PROTOCOL = new UnsignedInt16("3");
	/**
	 * Sub-type codes for setZoneSubType and getZoneSubType. They reuse numbers from the type codes
	 * (for example, both unknown entries are 0) but belong to a separate property.
	 */
	public static final UnsignedInt16 ZONESUBTYPE_UNKNOWN = new UnsignedInt16("0");
	public static final UnsignedInt16 ZONESUBTYPE_SCSI = new UnsignedInt16("2");
	public static final UnsignedInt16 ZONESUBTYPE_VI = new UnsignedInt16("3");
	public static final UnsignedInt16 ZONESUBTYPE_IP = new UnsignedInt16("4");
	public CIM_Zone()
	{
	}

	public CIM_Zone(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_ZoneOP(inst.getObjectPath());
	}

	public void set_Keys(
					String InstanceID
				)
	{
		 setInstanceID(InstanceID) ;
	}

	public String getElementName()
	{
		return (String)getValueHelper("ElementName");
	}

	public void setElementName( String ElementName )
	{
		inst.setProperty("ElementName",new CIMValue(ElementName));
	}

	/**
	 * The result is a boxed Boolean, so unboxing it directly would throw NullPointerException if
	 * the helper returns null.
	 */
	public Boolean getActive()
	{
		return (Boolean)getValueHelper("Active");
	}

	public void setActive( Boolean Active )
	{
		inst.setProperty("Active",new CIMValue(Active));
	}

	public UnsignedInt16 getZoneType()
	{
		return (UnsignedInt16)getValueHelper("ZoneType");
	}

	public void setZoneType( UnsignedInt16 ZoneType )
	{
		inst.setProperty("ZoneType",new CIMValue(ZoneType));
	}

	/**
	 * OtherZoneTypeDescription and OtherZoneSubTypeDescription are plain strings stored
	 * independently. Nothing in this class ties them to the chosen type or sub-type code.
	 */
	public String getOtherZoneTypeDescription()
	{
		return (String)getValueHelper("OtherZoneTypeDescription");
	}

	public void setOtherZoneTypeDescription( String OtherZoneTypeDescription )
	{
		inst.setProperty("OtherZoneTypeDescription",new CIMValue(OtherZoneTypeDescription));
	}

	public UnsignedInt16 getZoneSubType()
	{
		return (UnsignedInt16)getValueHelper("ZoneSubType");
	}

	public void setZoneSubType( UnsignedInt16 ZoneSubType )
	{
		inst.setProperty("ZoneSubType",new CIMValue(ZoneSubType));
	}

	public String getOtherZoneSubTypeDescription()
	{
		return (String)getValueHelper("OtherZoneSubTypeDescription");
	}

	public void setOtherZoneSubTypeDescription( String OtherZoneSubTypeDescription )
	{
		inst.setProperty("OtherZoneSubTypeDescription",new CIMValue(OtherZoneSubTypeDescription));
	}

}
