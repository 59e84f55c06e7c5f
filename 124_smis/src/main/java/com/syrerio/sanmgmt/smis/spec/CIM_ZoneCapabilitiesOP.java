/*
 * Object path for CIM_ZoneCapabilities instances, either wrapping an existing path, as
 * CIM_ZoneCapabilities.get_OP does, or built from a namespace and an InstanceID.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ZoneCapabilitiesOP extends CIM_CapabilitiesOP
{

public CIM_ZoneCapabilitiesOP()
{
	super();
}

public CIM_ZoneCapabilitiesOP(CIMObjectPath op )
{
	super(op);
}

public CIM_ZoneCapabilitiesOP(String nameSpace, String InstanceID )
{
  super( new CIMObjectPath("CIM_ZoneCapabilities",nameSpace));

  // InstanceID is the only key, the same one that set_Keys sets.
  op.addKey("InstanceID"       , new CIMValue(InstanceID));
}
}
