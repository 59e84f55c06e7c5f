/*
 * Serves read-only attributes of one SVC MDisk per call by finding a local entity through the
 * "DMSVCMDISK" home and returning one of its getters. Every public getter follows the same path:
 * an optional trace of the key, a findByPrimaryKey with the caller's ID, an optional trace of the
 * value, then the return. The bean keeps no state between calls, so each method takes its own ID
 * and no call has to come first. Any exception on that path is traced and rethrown as an
 * EJBException that carries only the original message.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.CreateException;
import javax.ejb.EJBException;

/**
 * Session bean whose public methods match the signatures declared in SVCMDISK; home lookup and
 * trace logging come from static helpers on BeanBase.
 */
public class SVCMDISKBean extends BaseSessionBean
{

    /**
     * The ID given at creation is not stored, so every business method must be passed the ID
     * again.
     */
    public void ejbCreate(String ID) throws CreateException
    {        
    }
    
	/**
	 * Returns the pool name held by the MDisk entity whose primary key is ID.
	 */
	public String getPoolName(String ID)
	{
		// Used only as a label inside the trace records below.
		String methodName = "getPoolName";
        // The guard means the Object array and the "Key: " string are built only when level 4 is
        // enabled; for an ID of mdisk5 the record text is "Key: mdisk5".
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
        {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, methodName,
                    "Key: " + ID });
        }
		// The home lookup, the cast and the finder all sit inside this try, so a failure in any of
		// them ends in the catch below rather than escaping as its own type.
		try
		{
			// Get the bean home
			DMSVCMDISKLocalHome dmLHome = (DMSVCMDISKLocalHome) BeanBase.getHome("DMSVCMDISK");
			
			// Get the local reference
			DMSVCMDISKLocal dmLRef = dmLHome.findByPrimaryKey(ID);

	        // With level 4 on, getPoolName is called once for this record and again for the
	        // return, so the logged and returned values come from two separate reads of the
	        // entity.
	        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
	        {
	            BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
	                    "PoolName: " + dmLRef.getPoolName() });
	        }
						
			return dmLRef.getPoolName();
		}
		catch (Exception ex)
		{
	        // Level 8 receives a newly built EJBException that holds only the message, so the
	        // original exception's type and stack are not in this record.
	        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) 
	        {
	            BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{new EJBException(ex.getMessage())});
	        }            
			// A second level-4 record with code 2 closes the method on the failure path, the same
			// code used for the value record on success.
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
	        {
	            BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
	                    "Exception thrown" });
	        }            
			// The caller sees only the message text, because ex is not attached as the cause; a
			// null message yields an EJBException with a null message.
			throw new EJBException(ex.getMessage());
		}
	}
	
	/*	getNativeStatus()
		returns int
		parameter String ID - Description: MDisk to be queried
		Description - Returns Native Status for SVC MDisk
	*/
    public int getNativeStatus(String ID)
    {
		// Same trace-lookup-return path as getPoolName, giving the entity's native status as an
		// int.
		String methodName = "getNativeStatus";
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
        {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, methodName,
                    "Key: " + ID });
        }
		
		try
		{
			// Get the bean home
			DMSVCMDISKLocalHome dmLHome = (DMSVCMDISKLocalHome) BeanBase.getHome("DMSVCMDISK");
			// ID is passed unchanged as the primary key, so it must match the key under which the
			// entity is stored.
			DMSVCMDISKLocal dmLRef = dmLHome.findByPrimaryKey(ID);

                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
                            "NativeStatus: " + dmLRef.getNativeStatus() });
                }
                        
			// This is a second call to getNativeStatus when level 4 tracing is on.
			return dmLRef.getNativeStatus();
		}
		catch (Exception ex)
		{
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) 
                {
                    BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{new EJBException(ex.getMessage())});
                }            
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
                            "Exception thrown." });
                }            
			throw new EJBException(ex.getMessage());
		}
    }
    
    public String getName(String ID) 
    {
		// Returns the MDisk's name; the trace label below is "MDiskName", not "Name".
		String methodName = "getName";
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
        {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, methodName,
                    "Key: " + ID });
        }
							
		try
		{
			// Get the bean home
			DMSVCMDISKLocalHome dmLHome = (DMSVCMDISKLocalHome) BeanBase.getHome("DMSVCMDISK");
			DMSVCMDISKLocal dmLRef = dmLHome.findByPrimaryKey(ID);

                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
                            "MDiskName: " + dmLRef.getName() });
                }

			// The entity's value is returned as is, including null if it has no name.
			return dmLRef.getName();
		}
		catch (Exception ex)
		{
                
                // Failure handling is the same two-record sequence as in getPoolName.
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) 
                {
                    BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{new EJBException(ex.getMessage())});
                }
                
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
                            "Exception thrown." });
                }					
			throw new EJBException(ex.getMessage());
		}
    }
	
	public int getEnabledStatus(String ID) 
	{
		// Returns the enabled status as an int, read straight from the entity with no translation
		// here.
		String methodName = "getEnabledStatus";
                
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, methodName,
                            "Key: " + ID });
                }
                        
		try
		{
			// Get the bean home
			DMSVCMDISKLocalHome dmLHome = (DMSVCMDISKLocalHome) BeanBase.getHome("DMSVCMDISK");
			DMSVCMDISKLocal dmLRef = dmLHome.findByPrimaryKey(ID);

                        
                // With tracing on, the entity is read once for this record and again at the
                // return.
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
                            "EnabledStatus: " + dmLRef.getEnabledStatus() });
                }
                
			return dmLRef.getEnabledStatus();
		}
		catch (Exception ex)
		{

                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 3,new Object[] { new EJBException(ex.getMessage())});
                    }

                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                        BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, methodName, "Exception thrown" });
                    }
			// Wrapping in EJBException keeps the method signature free of checked exceptions.
			throw new EJBException(ex.getMessage());
		}
    }

			
    public int getRequestedStatus(String ID) 
    {
		// Returns the requested status as an int, using the same lookup path as the other getters.
		String methodName = "getRequestedStatus";
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, methodName,
                            "Key: " + ID });
                }
							
		try
		{
			// Get the bean home
			DMSVCMDISKLocalHome dmLHome = (DMSVCMDISKLocalHome) BeanBase.getHome("DMSVCMDISK");
			DMSVCMDISKLocal dmLRef = dmLHome.findByPrimaryKey(ID);			
			
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
                            "RequestedStatus: " + dmLRef.getRequestedStatus() });
                }
			
			// No check is made against the enabled or native status; the stored value is returned
			// unchanged.
			return dmLRef.getRequestedStatus();
		}
		catch (Exception ex)
		{
                
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) 
                {
                    BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{new EJBException(ex.getMessage())});
                }                
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
                            "Exception thrown" });
                }							
			throw new EJBException(ex.getMessage());
		}
    }
    
	public long getBlockSize(String ID) 
	{
		// Returns the block size as a long, as stored on the entity.
		String methodName = "getBlockSize";
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, methodName,
                            "Key: " + ID });
                }				
		try
		{
			// Get the bean home
			DMSVCMDISKLocalHome dmLHome = (DMSVCMDISKLocalHome) BeanBase.getHome("DMSVCMDISK");
			DMSVCMDISKLocal dmLRef = dmLHome.findByPrimaryKey(ID);						
			
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
                            "BlockSize: " + dmLRef.getBlockSize() });
                }
			
			// Block size, number of blocks and capacity are each read from the entity separately;
			// none is computed from another in this bean.
			return dmLRef.getBlockSize();
		}
		catch (Exception ex)
		{
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 3,new Object[] { new EJBException(ex.getMessage())});
                    }

                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                        BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, methodName, "Exception thrown" });
                    }
			throw new EJBException(ex.getMessage());
		}
    }
    
    public long getNumberOfBlocks (String ID)
	{
		// Returns the number of blocks as a long.
		String methodName = "getNumberOfBlocks";
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, methodName,
                            "Key: " + ID });
                }		
		
		try
		{
			// Get the bean home
			DMSVCMDISKLocalHome dmLHome = (DMSVCMDISKLocalHome) BeanBase.getHome("DMSVCMDISK");
			DMSVCMDISKLocal dmLRef = dmLHome.findByPrimaryKey(ID);
	
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    // This record text is built from a separate call to the entity getter, not
                    // from the value that is returned.
                    BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
                            "NumberOfBlocks: " + dmLRef.getNumberOfBlocks()});
                }
				
			return dmLRef.getNumberOfBlocks();
		}
		catch (Exception ex)
		{
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 3,new Object[] { new EJBException(ex.getMessage())});
                    }

                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                        BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, methodName, "Exception thrown" });
                    }

		// The exception is rethrown after both trace records, so tracing never hides the failure
		// from the caller.
		throw new EJBException(ex.getMessage());
		}
	}
    
    public long getConsumableBlocks (String ID)
    {
        // Returns the consumable block count as a long, taken directly from the entity rather than
        // derived from the total block count.
        String methodName = "getConsumableBlocks";
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
        {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, methodName,
                    "Key: " + ID });
        }		
		
        try
        {
			// Get the bean home
			DMSVCMDISKLocalHome dmLHome = (DMSVCMDISKLocalHome) BeanBase.getHome("DMSVCMDISK");
			DMSVCMDISKLocal dmLRef = dmLHome.findByPrimaryKey(ID);
			
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
                            "ConsumableBlocks: " + dmLRef.getConsumableBlocks() });
                }
				
            // Only the entity's getConsumableBlocks is used to produce the result.
            return dmLRef.getConsumableBlocks();
        }
        catch (Exception ex)
        {
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 3,new Object[] { new EJBException(ex.getMessage())});
                    }

                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                        BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, methodName, "Exception thrown" });
                    }

          // As in the other getters, only the message of the caught exception reaches the caller.
          throw new EJBException(ex.getMessage()); 
           }
    }
    
    public long getCapacity( String ID )
    {
        // Returns the capacity as a long, read from the entity instead of being computed here as
        // block size times number of blocks.
        String methodName = "getCapacity";
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, methodName,
                            "Key: " + ID });
                }
							
        try
        {
			// Get the bean home
			DMSVCMDISKLocalHome dmLHome = (DMSVCMDISKLocalHome) BeanBase.getHome("DMSVCMDISK");
			DMSVCMDISKLocal dmLRef = dmLHome.findByPrimaryKey(ID);			
			
                // Logs the capacity before returning it, using a separate read of the entity.
                if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) 
                {
                    BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, methodName,
                            "Capacity: " + dmLRef.getCapacity() });
                }
			
            return dmLRef.getCapacity();
        }
        catch (Exception ex)
        {
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                        BeanBase.getLogHelper().logTrace(8L, 3,new Object[] { new EJBException(ex.getMessage())});
                    }
                 
                    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                        BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, methodName, "Exception thrown" });
                    }
            // This is the last of the getters; they all share the same path, so a change to one
            // usually has to be repeated in the others.
            throw new EJBException(ex.getMessage()); 
        }
	}
        
}
