/*
 * Object-path wrapper for CIM_SoftwareElement. The full constructor builds a path for that class
 * in the given namespace and adds five keys in a fixed order. The getters read those keys back by
 * name through the inherited getValueHelper, casting to String or UnsignedInt16 to match the types
 * the constructor stored.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

public class CIM_SoftwareElementOP extends CIM_LogicalElementOP
{
	public CIM_SoftwareElementOP()
	{
	}

	public CIM_SoftwareElementOP(CIMObjectPath op)
	{
		super(op);
	}

	/**
	 * The keys are added to op only after the super call has taken the new path. Each argument is
	 * wrapped in a CIMValue exactly as passed.
	 */
	public CIM_SoftwareElementOP(String nameSpace,
					String Name,
					String Version,
					UnsignedInt16 SoftwareElementState,
					String SoftwareElementID,
					UnsignedInt16 TargetOperatingSystem
				)
	{
		super(new CIMObjectPath("CIM_SoftwareElement",nameSpace)) ;
 		op.addKey("Name",new CIMValue(Name)) ;
 		op.addKey("Version",new CIMValue(Version)) ;
 		op.addKey("SoftwareElementState",new CIMValue(SoftwareElementState)) ;
 		op.addKey("SoftwareElementID",new CIMValue(SoftwareElementID)) ;
 		op.addKey("TargetOperatingSystem",new CIMValue(TargetOperatingSystem)) ;
	}

	public String getName()
	{
		return (String)getValueHelper("Name");
	}

	public String getVersion()
	{
		return (String)getValueHelper("Version");
	}

	public UnsignedInt16 getSoftwareElementState()
	{
		return (UnsignedInt16)getValueHelper("SoftwareElementState");
	}

	public String getSoftwareElementID()
	{
		return (String)getValueHelper("SoftwareElementID");
	}

	public UnsignedInt16 getTargetOperatingSystem()
	{
		return (UnsignedInt16)getValueHelper("TargetOperatingSystem");
	}

}
