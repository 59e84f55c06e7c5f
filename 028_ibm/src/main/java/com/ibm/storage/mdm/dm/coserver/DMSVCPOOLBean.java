package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

/** 
 *	This is the Entity Bean implementation for DMSVCPOOL.
 *
 *	Trace levels used: 4 = entry/exit, 8 = exception thrown, 16 = trace point.
 */

public abstract class DMSVCPOOLBean extends DMStoragePoolBean
{	
	/**
	 * Container-managed persistent fields: the container implements these accessors, so they hold
	 * no logic of their own.
	 */
	public abstract String getName();
	public abstract void setName(String val);
	public abstract String getPoolID();
	public abstract void setPoolID(String val);
	public abstract String getInstanceID();
	public abstract void setInstanceID(String val);
	public abstract int getExtentSize();
	public abstract void setExtentSize(int val);
	public abstract int getNumberOfBackendVolumes();
	public abstract void setNumberOfBackendVolumes(int val);
	public abstract int getNumberOfStorageVolumes();
	public abstract void setNumberOfStorageVolumes(int val);
	public abstract String getElementName();
	public abstract void setElementName(String val);
	public abstract String getStatus();
	public abstract void setStatus(String val);
	public abstract int getNativeStatus();
	public abstract void setNativeStatus(int val);
	
	/** Create a new DMSVCPOOL entity -
	*
	* ejbCreate() sets the InstanceID and primary key, then loads the
	* remaining attributes through update(). It returns null.
	 */
	public String ejbCreate(Vector entityData) throws CreateException
	{
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,"ejbCreate","Parameters: " + entityData});
		
		try
		{
			// entityData is read by fixed position. Index 1 is InstanceID, and a missing element
			// or a non-String value fails creation.
			setInstanceID((String)entityData.elementAt(1));
				
			// The key is derived from InstanceID; for example, "A:B" gives "DMSVCPOOL-A:B". Two
			// pools with the same InstanceID collide.
			setDmPrimaryKey("DMSVCPOOL-" + getInstanceID());
		}
		catch(Exception e)
		{
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
			throw new CreateException(e.getMessage());
		}
	
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,"ejbCreate"});

		// update attributes for the entity bean
		update(entityData, null);	

		// A false result from update() does not fail creation, so the pool exists with whatever
		// fields were set before the failing index.
		return null;
	}
	
	/** update the DMSVCPOOL entity
	*
	 * Called from ejbCreate and when the object data in this entity bean
	 * has to be updated
	 * 
	 */
	public boolean update(Vector entityData, String CIMOMName)
	{
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "update", "Parameters: " + entityData, "CIMOM: " + CIMOMName});
		
		boolean result=true;
		
	    try
	    {
			// Fields are set in index order and stop at the first bad element. Earlier fields keep
			// their new values and later ones keep their old ones, and the method returns false.
			setPoolID((String)entityData.elementAt(0));
			setName((String)entityData.elementAt(2));
			setStatus((String)entityData.elementAt(3));
			// Index 5 is total space and index 4 is remaining space, the reverse of the order in
			// which they are set.
			setTotalManagedSpace(new Long((String)entityData.elementAt(5)));
			setRemainingManagedSpace(Long.parseLong((String)entityData.elementAt(4)));
			// A non-numeric or out-of-int-range string throws here and ends the update.
			setExtentSize(Integer.parseInt((String)entityData.elementAt(6)));
			setNumberOfBackendVolumes(Integer.parseInt((String)entityData.elementAt(7)));
			setNumberOfStorageVolumes(Integer.parseInt((String)entityData.elementAt(8)));
			setNativeStatus(Integer.parseInt((String)entityData.elementAt(9)));
			setElementName((String)entityData.elementAt(10));
			// Only "true", in any case, gives true; any other string gives false.
			setPrimordial((new Boolean((String)entityData.elementAt(11))));
		}
		catch(Exception e)
		{
			result=false;

			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
			
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "update", "Return: " + result});
		
		return result;

	}

	/** Post create method
	 */
	public void ejbPostCreate(Vector entityData) throws CreateException
	{
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,"ejbPostCreate","Parameters: " + entityData});
		
		// The controller relationship is set here rather than in ejbCreate because
		// container-managed relationships can only be set after creation.
		try
		{
			//Retrieve a reference to the local home for DMSVC
			DMSVCLocalHome dmsvcHome = (DMSVCLocalHome)BeanBase.getHome("DMSVC");
			
			//Get the IP addresses from the DMSVCPOOL's InstanceID property
			//  use the IP address as the FK that relates each DMSVCPOOL to the appropriate DMSVC entity bean
			//  instanceID looks something like: [IP-1]:[IP-2]:....
			String instanceID = 	(String)entityData.elementAt(1);
					
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L)) BeanBase.getLogHelper().logTrace(16L, 8, new Object[]{this,"ejbPostCreate" ,"InstanceID is: " + instanceID});

			//Only the first IP address is used
			String primaryIP = new StringTokenizer(instanceID, ":").nextToken();
		
			// A null result leaves the pool with no controller. An exception from the finder fails
			// creation instead.
			DMSVCLocal dmsvc = dmsvcHome.findByIP(primaryIP);
	
			//Associate the DMSVC entity bean with this DMSVCPOOL entity bean 
			if ( dmsvc != null )
				setDmstoragecontroller(dmsvc);
				
	
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,"ejbPostCreate"});
	
		}
		catch(Exception e)
		{
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
			
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,"ejbPostCreate","Exception thrown."});
			
			throw new CreateException(e.getMessage());
		}
	}
	
	/** Add a DMSVCVDISK entity to this pool
	 */
	public void addVdisk(DMSVCVDISKLocal vdisk)
	{
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,"addVdisk","Vdisk: " + vdisk});
		
		// Failures are only logged and printed, so the caller cannot tell whether the vdisk was
		// added.
		try
		{
			getDmvolume().add(vdisk);
			
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,"addVdisk"});
		}
		catch(Exception e)
		{
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
			
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,"addVdisk","Exception thrown."});
			
			//The error is not rethrown
			e.printStackTrace(System.err);
		}
	}
	
	/** Add a DMSVCMDISK entity to this pool
	 */
	public void addMdisk(DMSVCMDISKLocal mdisk)
	{
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this,"addMdisk","Mdisk: " + mdisk});
		
		// Same as addVdisk: failures are never reported to the caller.
		try
		{
			getDmsvcmdisk().add(mdisk);
			
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,"addMdisk"});
		}
		catch(Exception e)
		{
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});			

			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this,"addMdisk","Exception thrown."});
			
			//The error is not rethrown
			e.printStackTrace(System.err);
		}
	}
	
	public String getObjectType()
	{
		return "DMSVCPOOL";
	}
	
	/**
	 * Container-managed relationship to the pool's DMSVCMDISK entities.
	 */
	public abstract Collection getDmsvcmdisk();
	public abstract void setDmsvcmdisk(Collection dmsvcmdisk);
	
	public CIMObjectPath getCIMObjectPath()
	{
		//CIMObjectPath keyed by InstanceID
		CIMObjectPath poolPath = new CIMObjectPath("IBMTSSVC_StoragePool", "\\root\\ibm");
		// The path is keyed by InstanceID alone, the same value the primary key is built from.
		poolPath.addKey("InstanceID", new CIMValue(getInstanceID(), CIMDataType.getPredefinedType(9)));
		return poolPath;
	}

	public void ejbRemove() 
		throws RemoveException
	{
		//Remove the vdisks associated with this storage pool
		Iterator iterator = getDmvolume().iterator();
		while (iterator.hasNext())
		{
			DMSVCVDISKLocal vdisk = (DMSVCVDISKLocal)iterator.next();
			// Detach through the iterator first: removing the vdisk changes this relationship
			// collection, which would otherwise break the ongoing iteration.
			iterator.remove();  // it's cmr field of DMStoragePoolLocal
			vdisk.remove();
		}
	    // Runs only after every vdisk has been detached and removed.
	    super.ejbRemove();
    }
}
