/*
 * Object-path wrapper for CIM_SettingData instances keyed by InstanceID. It either wraps an
 * existing path, or builds one for that class in the given namespace and adds the key, which
 * getInstanceID then reads back by name.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SettingDataOP extends CIM_ManagedElementOP
{
	public CIM_SettingDataOP()
	{
	}

	public CIM_SettingDataOP(CIMObjectPath op)
	{
		super(op);
	}

	public CIM_SettingDataOP(String nameSpace,String InstanceID )
	{
		super(new CIMObjectPath("CIM_SettingData",nameSpace)) ;
 		op.addKey("InstanceID",new CIMValue(InstanceID)) ;
	}

	public String getInstanceID()
	{
		return (String)getValueHelper("InstanceID");
	}
}
