package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMProperty;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

import java.util.Vector;

/**
 * Root of the path wrappers: holds the CIMObjectPath whose keys the subclasses add and read.
 */
public class BaseSpecClassOP
{
	protected CIMObjectPath op;

	public BaseSpecClassOP()
	{
		this.op = new CIMObjectPath();
	}

	public BaseSpecClassOP(CIMObjectPath op)
	{
		this.op = op;
	}

	public CIMObjectPath get_CIMObjectPath()
	{
		return op;
	}

	public void set_CIMObjectPath(CIMObjectPath op)
	{
		this.op = op;
	}

	/**
	 * @return the value object of the named key, or null when the path has no such key.
	 */
	protected Object getValueHelper(String name)
	{
		Vector keys = op.getKeys();
		if (keys == null)
			return null;
		for (int i = 0; i < keys.size(); i++) {
			CIMProperty p = (CIMProperty)keys.elementAt(i);
			if (p.getName().equals(name)) {
				CIMValue v = p.getValue();
				return (v == null) ? null : v.getValue();
			}
		}
		return null;
	}

	public boolean equals(Object obj)
	{
		return (obj instanceof BaseSpecClassOP) && op.equals(((BaseSpecClassOP)obj).op);
	}

	public int hashCode()
	{
		return String.valueOf(op.getObjectName()).hashCode();
	}

	public String toString()
	{
		return String.valueOf(op);
	}
}
