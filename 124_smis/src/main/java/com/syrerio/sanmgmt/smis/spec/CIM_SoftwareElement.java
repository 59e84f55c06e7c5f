/*
 * Typed wrapper around a CIMInstance of the CIM_SoftwareElement class. Each getter reads one named
 * property through the inherited getValueHelper and casts it to the Java type its setter stores.
 * Each setter wraps the value in a CIMValue and writes it into the held instance under the same
 * name. set_Keys writes the five key properties in one call, and get_OP turns the instance's
 * object path into the matching CIM_SoftwareElementOP so callers can refer to the instance by
 * path.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

public class CIM_SoftwareElement extends CIM_LogicalElement
{
	public CIM_SoftwareElement()
	{
	}

	public CIM_SoftwareElement(CIMInstance inst)
	{
		super(inst);
	}

	/**
	 * The return type is BaseSpecClassOP, but the object is always a CIM_SoftwareElementOP, so
	 * callers may cast it to reach the five key getters.
	 */
	public BaseSpecClassOP get_OP()
	{
		return new CIM_SoftwareElementOP(inst.getObjectPath());
	}

	/**
	 * Writes the same five properties that CIM_SoftwareElementOP adds as keys, in the same order.
	 * Each goes through its own setter, so any key property can also be changed on its own later.
	 */
	public void set_Keys(
					String Name,
					String Version,
					UnsignedInt16 SoftwareElementState,
					String SoftwareElementID,
					UnsignedInt16 TargetOperatingSystem
				)
	{
		 setName(Name) ;
  		setVersion(Version) ;
  		setSoftwareElementState(SoftwareElementState) ;
  		setSoftwareElementID(SoftwareElementID) ;
  		setTargetOperatingSystem(TargetOperatingSystem) ;
	}

	public String getName()
	{
		return (String)getValueHelper("Name");
	}

	public void setName( String Name )
	{
		inst.setProperty("Name",new CIMValue(Name));
	}

	public String getVersion()
	{
		return (String)getValueHelper("Version");
	}

	public void setVersion( String Version )
	{
		inst.setProperty("Version",new CIMValue(Version));
	}

	/**
	 * The cast must match what was stored: setSoftwareElementState stores an UnsignedInt16, and a
	 * property holding any other type makes this cast throw ClassCastException.
	 */
	public UnsignedInt16 getSoftwareElementState()
	{
		return (UnsignedInt16)getValueHelper("SoftwareElementState");
	}

	public void setSoftwareElementState( UnsignedInt16 SoftwareElementState )
	{
		inst.setProperty("SoftwareElementState",new CIMValue(SoftwareElementState));
	}

	public String getSoftwareElementID()
	{
		return (String)getValueHelper("SoftwareElementID");
	}

	public void setSoftwareElementID( String SoftwareElementID )
	{
		inst.setProperty("SoftwareElementID",new CIMValue(SoftwareElementID));
	}

	public UnsignedInt16 getTargetOperatingSystem()
	{
		return (UnsignedInt16)getValueHelper("TargetOperatingSystem");
	}

	public void setTargetOperatingSystem( UnsignedInt16 TargetOperatingSystem )
	{
		inst.setProperty("TargetOperatingSystem",new CIMValue(TargetOperatingSystem));
	}

	/**
	 * OtherTargetOS is an ordinary property and is not among the keys that set_Keys writes.
	 */
	public String getOtherTargetOS()
	{
		return (String)getValueHelper("OtherTargetOS");
	}

	public void setOtherTargetOS( String OtherTargetOS )
	{
		inst.setProperty("OtherTargetOS",new CIMValue(OtherTargetOS));
	}

	/**
	 * Manufacturer through LanguageEdition are non-key string properties. Each getter and setter
	 * pair reads and writes one property name, and the setter stores the value without any check.
	 */
	public String getManufacturer()
	{
		return (String)getValueHelper("Manufacturer");
	}

	public void setManufacturer( String Manufacturer )
	{
		inst.setProperty("Manufacturer",new CIMValue(Manufacturer));
	}

	public String getBuildNumber()
	{
		return (String)getValueHelper("BuildNumber");
	}

	public void setBuildNumber( String BuildNumber )
	{
		inst.setProperty("BuildNumber",new CIMValue(BuildNumber));
	}

	public String getSerialNumber()
	{
		return (String)getValueHelper("SerialNumber");
	}

	public void setSerialNumber( String SerialNumber )
	{
		inst.setProperty("SerialNumber",new CIMValue(SerialNumber));
	}

	public String getCodeSet()
	{
		return (String)getValueHelper("CodeSet");
	}

	public void setCodeSet( String CodeSet )
	{
		inst.setProperty("CodeSet",new CIMValue(CodeSet));
	}

	public String getIdentificationCode()
	{
		return (String)getValueHelper("IdentificationCode");
	}

	public void setIdentificationCode( String IdentificationCode )
	{
		inst.setProperty("IdentificationCode",new CIMValue(IdentificationCode));
	}

	public String getLanguageEdition()
	{
		return (String)getValueHelper("LanguageEdition");
	}

	public void setLanguageEdition( String LanguageEdition )
	{
		inst.setProperty("LanguageEdition",new CIMValue(LanguageEdition));
	}

}
