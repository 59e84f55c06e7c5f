/*
 * Adds install date, name and status properties to the managed element wrapper. Scalar values go
 * straight into a CIMValue. The two array properties are copied into a Vector on write and back
 * out of a Vector into a typed array on read.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMDateTime;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

import java.util.Vector;

public class CIM_ManagedSystemElement extends CIM_ManagedElement
{

	public CIM_ManagedSystemElement()
	{
		super();
	}

	public CIM_ManagedSystemElement(CIMInstance inst)
	{
		super(inst);
	}

	public BaseSpecClassOP get_OP()
	{
		return(new CIM_ManagedSystemElementOP(inst.getObjectPath()));
	}

	// property getters and setters
	public CIMDateTime getInstallDate()
	{
		// InstallDate is held as a CIMDateTime, so the cast fails if a value of a different type
		// was stored.
		return(CIMDateTime)getValueHelper("InstallDate");
	}
	
	public void setInstallDate(CIMDateTime InstallDate)
	{
		inst.setProperty("InstallDate", new CIMValue(InstallDate));
	}
	
	public String getName()
	{
		return(String)getValueHelper("Name");
	}
	
	public void setName(String Name)
	{
		inst.setProperty("Name", new CIMValue(Name));
	}
	
	public UnsignedInt16[] getOperationalStatus()
	{
		Vector v = (Vector)getValueHelper("OperationalStatus");
		// Returns null when the property has no Vector value; an empty Vector gives an array of
		// length zero.
		return(v == null) ? null : (UnsignedInt16[])v.toArray(new UnsignedInt16[v.size()]);
	}
	
	public void setOperationalStatus(UnsignedInt16[] OperationalStatus)
	{
		// A null array stores a CIMValue built from null. For input {2, 5}, the Vector holds the
		// same two UnsignedInt16 objects in that order.
		Vector v = null;
		if(OperationalStatus != null)
		{
			v = new Vector();
			for(int i = 0; i < OperationalStatus.length; i++)
				v.add(OperationalStatus[i]);
		}
		inst.setProperty("OperationalStatus", new CIMValue(v));
	}
	
	public String[] getStatusDescriptions()
	{
		Vector v = (Vector)getValueHelper("StatusDescriptions");
		return(v == null) ? null : (String[])v.toArray(new String[v.size()]);
	}
	
	public void setStatusDescriptions(String[] StatusDescriptions)
	{
		Vector v = null;
		if(StatusDescriptions != null)
		{
			v = new Vector();
			for(int i = 0; i < StatusDescriptions.length; i++)
				v.add(StatusDescriptions[i]);
		}
		inst.setProperty("StatusDescriptions", new CIMValue(v));
	}
	
}
