/*
 * Object path for CIM_ZoneSet instances, either wrapping a given path, as get_OP does, or built
 * from a namespace with InstanceID as its only key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ZoneSetOP extends CIM_ConnectivityCollectionOP
{

public CIM_ZoneSetOP()
{
	super();
}

public CIM_ZoneSetOP(CIMObjectPath op )
{
	super(op);
}

public CIM_ZoneSetOP(String nameSpace, String InstanceID )
{
  super( new CIMObjectPath("CIM_ZoneSet",nameSpace));

  op.addKey("InstanceID"       , new CIMValue(InstanceID));
}
}
