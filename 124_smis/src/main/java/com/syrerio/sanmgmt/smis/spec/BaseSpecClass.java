package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMProperty;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Root of the spec wrappers: holds the CIMInstance whose properties the typed getters and
 * setters of the subclasses read and write.
 */
public abstract class BaseSpecClass
{
	protected CIMInstance inst;

	public BaseSpecClass()
	{
		this.inst = new CIMInstance();
	}

	public BaseSpecClass(CIMInstance inst)
	{
		this.inst = inst;
	}

	/**
	 * @return the path wrapper of the matching OP class.
	 */
	public abstract BaseSpecClassOP get_OP();

	public CIMInstance get_CIMInstance()
	{
		return inst;
	}

	public void set_CIMInstance(CIMInstance inst)
	{
		this.inst = inst;
	}

	/**
	 * @return the value object of the named property, or null when the instance has no such
	 *         property or the property has no value.
	 */
	protected Object getValueHelper(String name)
	{
		CIMProperty p = inst.getProperty(name);
		if (p == null)
			return null;
		CIMValue v = p.getValue();
		return (v == null) ? null : v.getValue();
	}

	public String toString()
	{
		return String.valueOf(inst);
	}
}
