/*
 * Wraps a CIM_ComputerSystem instance and converts its array-valued Dedicated property between the
 * UnsignedInt16[] that callers see and the Vector stored inside the CIMValue.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

import java.util.Vector;

/**
 * A computer system: a host, a switch or a storage system, told apart by its Dedicated values.
 */
public class CIM_ComputerSystem extends CIM_System
{
	// Values of Dedicated
	public static final UnsignedInt16 DEDICATED_NOT_DEDICATED = new UnsignedInt16(0);
	public static final UnsignedInt16 DEDICATED_UNKNOWN = new UnsignedInt16(1);
	public static final UnsignedInt16 DEDICATED_OTHER = new UnsignedInt16(2);
	public static final UnsignedInt16 DEDICATED_STORAGE = new UnsignedInt16(3);
	public static final UnsignedInt16 DEDICATED_ROUTER = new UnsignedInt16(4);
	public static final UnsignedInt16 DEDICATED_SWITCH = new UnsignedInt16(5);

	public CIM_ComputerSystem()
	{
		super();
	}

	public CIM_ComputerSystem(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_ComputerSystemOP(inst.getObjectPath());
	}

	public UnsignedInt16[] getDedicated()
	{
		Vector v = (Vector)getValueHelper("Dedicated");
		// A missing property gives null. Otherwise the elements are copied into a new array of
		// matching size, so changing the array leaves the instance untouched. An element that is
		// not an UnsignedInt16 raises ArrayStoreException.
		return (UnsignedInt16[]) (v == null ? null : v.toArray(new UnsignedInt16[v.size()]));
	}

	public void setDedicated(UnsignedInt16[] Dedicated)
	{
		Vector v = null;
		// A null array is stored as a null Vector, which getDedicated reads back as null; an empty
		// array gives an empty Vector.
		if (Dedicated != null) {
			v = new Vector();
			for (int i = 0; i < Dedicated.length; i++) {
				v.add(Dedicated[i]);
			}
		}
		inst.setProperty("Dedicated", new CIMValue(v));
	}
}
