/*
 * Object path for CIM_ZoneService instances, either wrapping a given path, as get_OP does, or
 * built from a namespace and four key strings.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ZoneServiceOP extends CIM_ServiceOP
{

public CIM_ZoneServiceOP()
{
	super();
}

public CIM_ZoneServiceOP(CIMObjectPath op )
{
	super(op);
}

public CIM_ZoneServiceOP(String nameSpace, String SystemCreationClassName, String SystemName, String CreationClassName, String Name )
{
  super( new CIMObjectPath("CIM_ZoneService",nameSpace));

  // These four keys are the key properties that CIM_ZoneService.set_Keys sets, added in the same
  // order.
  op.addKey("SystemCreationClassName"       , new CIMValue(SystemCreationClassName));
  op.addKey("SystemName"       , new CIMValue(SystemName));
  op.addKey("CreationClassName"       , new CIMValue(CreationClassName));
  op.addKey("Name"       , new CIMValue(Name));
}
}
