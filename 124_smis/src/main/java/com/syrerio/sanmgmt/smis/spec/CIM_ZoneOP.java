/*
 * Object path for CIM_Zone instances, either wrapping a given path or built from a namespace with
 * InstanceID as its only key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ZoneOP extends CIM_ConnectivityCollectionOP
{

public CIM_ZoneOP()
{
	super();
}

public CIM_ZoneOP(CIMObjectPath op )
{
	super(op);
}

public CIM_ZoneOP(String nameSpace, String InstanceID )
{
  super( new CIMObjectPath("CIM_Zone",nameSpace));

  op.addKey("InstanceID"       , new CIMValue(InstanceID));
}
}
