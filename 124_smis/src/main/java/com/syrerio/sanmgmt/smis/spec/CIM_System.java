/*
 * Typed wrapper for CIM_System instances. Scalar properties are read through getValueHelper and
 * written through setProperty by name. set_Keys writes the two key properties, CreationClassName
 * and Name, together, and get_OP wraps the instance path as a CIM_SystemOP. Roles is the only
 * array property: the instance holds it as a Vector of strings, and the accessors convert it to
 * and from String[].
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_System extends CIM_EnabledLogicalElement
{
	public CIM_System()
	{
	}

	public CIM_System(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return new CIM_SystemOP(inst.getObjectPath());
	}

	public void set_Keys(
					String CreationClassName,
					String Name
				)
	{
		 setCreationClassName(CreationClassName) ;
  		setName(Name) ;
	}

	public String getCreationClassName()
	{
		return (String)getValueHelper("CreationClassName");
	}

	public void setCreationClassName( String CreationClassName )
	{
		inst.setProperty("CreationClassName",new CIMValue(CreationClassName));
	}

	public String getName()
	{
		return (String)getValueHelper("Name");
	}

	public void setName( String Name )
	{
		inst.setProperty("Name",new CIMValue(Name));
	}

	public String getNameFormat()
	{
		return (String)getValueHelper("NameFormat");
	}

	public void setNameFormat( String NameFormat )
	{
		inst.setProperty("NameFormat",new CIMValue(NameFormat));
	}

	public String getPrimaryOwnerName()
	{
		return (String)getValueHelper("PrimaryOwnerName");
	}

	public void setPrimaryOwnerName( String PrimaryOwnerName )
	{
		inst.setProperty("PrimaryOwnerName",new CIMValue(PrimaryOwnerName));
	}

	public String getPrimaryOwnerContact()
	{
		return (String)getValueHelper("PrimaryOwnerContact");
	}

	public void setPrimaryOwnerContact( String PrimaryOwnerContact )
	{
		inst.setProperty("PrimaryOwnerContact",new CIMValue(PrimaryOwnerContact));
	}

	@SuppressWarnings("unchecked")
	public String[] getRoles()
	{
		// A null Vector gives null, not an empty array. Otherwise the elements are copied into a
		// new String[] of the same size, so a non-String element would make toArray throw
		// ArrayStoreException.
		java.util.Vector v = (java.util.Vector) getValueHelper("Roles");
		return v==null ? null: (String[])v.toArray(new String[v.size()]);
	}

	public void setRoles( String[] Roles )
	{
		// A null array stores a CIMValue of null rather than an empty Vector, so getRoles returns
		// null again. For example, {"a","b"} is stored as a two-element Vector and read back as a
		// new two-element array.
		java.util.Vector v = null;
		if (Roles != null) {
			v = new java.util.Vector();
			for(int i=0;i<Roles.length;i++) v.add(Roles[i]);
		}
		inst.setProperty("Roles",new CIMValue(v));
	}

}
