/*
 * Wraps a CIM logical device instance and exposes its properties as typed getters and setters,
 * which read through getValueHelper and write with inst.setProperty. Scalar values are wrapped in
 * a CIMValue directly. Array properties are converted between Java arrays and Vector objects,
 * because the getters expect a Vector back. get_OP turns the instance's object path into a
 * CIM_LogicalDeviceOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;

import java.util.Vector;

public class CIM_LogicalDevice extends CIM_EnabledLogicalElement
{

	public CIM_LogicalDevice()
	{
		super();
	}

	public CIM_LogicalDevice(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		// Returns a new wrapper on each call, built around the path that inst reports at that
		// moment.
		return(new CIM_LogicalDeviceOP(inst.getObjectPath()));
	}

	/**
	 * Sets the four key properties in the order given, each through its own setter, so every key
	 * value ends up wrapped in a CIMValue like any other property.
	 */
	public void set_Keys(String SystemCreationClassName,String SystemName,String CreationClassName,String DeviceID)
	{
		setSystemCreationClassName(SystemCreationClassName);
		setSystemName(SystemName);
		setCreationClassName(CreationClassName);
		setDeviceID(DeviceID);
	}

	// property getters and setters
	public String getSystemCreationClassName()
	{
		return(String)getValueHelper("SystemCreationClassName");
	}
	
	public void setSystemCreationClassName(String SystemCreationClassName)
	{
		inst.setProperty("SystemCreationClassName",new CIMValue(SystemCreationClassName));
	}
	
	public String getSystemName()
	{
		return(String)getValueHelper("SystemName");
	}
	
	public void setSystemName(String SystemName)
	{
		inst.setProperty("SystemName", new CIMValue(SystemName));
	}
	
	public String getCreationClassName()
	{
		return(String)getValueHelper("CreationClassName");
	}
	
	public void setCreationClassName(String CreationClassName)
	{
		inst.setProperty("CreationClassName", new CIMValue(CreationClassName));
	}
	
	public String getDeviceID()
	{
		return(String)getValueHelper("DeviceID");
	}
	
	public void setDeviceID(String DeviceID)
	{
		inst.setProperty("DeviceID", new CIMValue(DeviceID));
	}
	
	public Boolean getPowerManagementSupported()
	{
		return(Boolean)getValueHelper("PowerManagementSupported");
	}
	
	public void setPowerManagementSupported(Boolean PowerManagementSupported)
	{
		inst.setProperty("PowerManagementSupported",new CIMValue(PowerManagementSupported));
	}
	
	public UnsignedInt16 getAvailability()
	{
		return(UnsignedInt16)getValueHelper("Availability");
	}
	
	public void setAvailability(UnsignedInt16 Availability)
	{
		inst.setProperty("Availability",new CIMValue(Availability));
	}
	
	public UnsignedInt32 getLastErrorCode()
	{
		return(UnsignedInt32)getValueHelper("LastErrorCode");
	}
	
	public void setLastErrorCode(UnsignedInt32 LastErrorCode)
	{
		inst.setProperty("LastErrorCode",new CIMValue(LastErrorCode));
	}
	
	public String getErrorDescription()
	{
		return(String)getValueHelper("ErrorDescription");
	}
	
	public void setErrorDescription(String ErrorDescription)
	{
		inst.setProperty("ErrorDescription",new CIMValue(ErrorDescription));
	}
	
	public Boolean getErrorCleared()
	{
		return(Boolean)getValueHelper("ErrorCleared");
	}
	
	public void setErrorCleared(Boolean ErrorCleared)
	{
		inst.setProperty("ErrorCleared", new CIMValue(ErrorCleared));
	}
	
	public String[] getOtherIdentifyingInfo()
	{
		// A missing or null property gives null here rather than an empty array. A stored Vector
		// of two strings gives a String array of length two, in the same order.
		Vector v = (Vector)getValueHelper("OtherIdentifyingInfo");
		return(v == null) ? null : (String[])v.toArray(new String[v.size()]);
	}
	
	public void setOtherIdentifyingInfo(String[] OtherIdentifyingInfo)
	{
		// A null argument leaves v null, so the property is set to a CIMValue built from null. An
		// empty array instead stores an empty Vector.
		Vector v = null;
		if(OtherIdentifyingInfo != null)
		{
			v = new Vector();
			// Copies element by element, keeping the order, so later changes to slots of the
			// caller's array do not reach the new Vector.
			for(int i = 0; i < OtherIdentifyingInfo.length; i++)
				v.add(OtherIdentifyingInfo[i]);
		}
		inst.setProperty("OtherIdentifyingInfo", new CIMValue(v));
	}
	
	public String[] getIdentifyingDescriptions()
	{
		Vector v = (Vector)getValueHelper("IdentifyingDescriptions");
		return(v == null) ? null : (String[])v.toArray(new String[v.size()]);
	}
	
	public void setIdentifyingDescriptions(String[] IdentifyingDescriptions)
	{
		Vector v = null;
		if(IdentifyingDescriptions != null)
		{
			v = new Vector();
			for(int i = 0; i < IdentifyingDescriptions.length; i++)
				v.add(IdentifyingDescriptions[i]);
		}
		inst.setProperty("IdentifyingDescriptions", new CIMValue(v));
	}
	
	public UnsignedInt16[] getAdditionalAvailability()
	{
		Vector v = (Vector)getValueHelper("AdditionalAvailability");
		// toArray with an array of exact size fills and returns that array. An element that is not
		// an UnsignedInt16 would raise ArrayStoreException.
		return(v == null) ? null : (UnsignedInt16[])v.toArray(new UnsignedInt16[v.size()]);
	}
	
	public void setAdditionalAvailability(UnsignedInt16[] AdditionalAvailability)
	{
		Vector v = null;
		if(AdditionalAvailability != null)
		{
			v = new Vector();
			for(int i = 0; i < AdditionalAvailability.length; i++)
				v.add(AdditionalAvailability[i]);
		}
		inst.setProperty("AdditionalAvailability", new CIMValue(v));
	}
	
}
