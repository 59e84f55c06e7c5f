/*
 * Object path for CIM_ZoneMembershipSettingData instances, either wrapping an instance's existing
 * path, as get_OP does, or built from a namespace and an InstanceID key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ZoneMembershipSettingDataOP extends CIM_ConnectivityMembershipSettingDataOP
{

public CIM_ZoneMembershipSettingDataOP()
{
	super();
}

public CIM_ZoneMembershipSettingDataOP(CIMObjectPath op )
{
	super(op);
}

public CIM_ZoneMembershipSettingDataOP(String nameSpace, String InstanceID )
{
  super( new CIMObjectPath("CIM_ZoneMembershipSettingData",nameSpace));

  // InstanceID is the only key added, matching set_Keys.
  op.addKey("InstanceID"       , new CIMValue(InstanceID));
}
}
