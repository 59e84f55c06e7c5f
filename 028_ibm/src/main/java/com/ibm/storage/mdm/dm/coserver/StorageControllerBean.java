/*
 * Answers read-only queries about stored storage-controller inventory, such as a controller's
 * ports, pools, volumes, attributes and collection status. Each public method takes an entity's
 * local home from getHome, finds an entity by primary key or lists all of them, and copies keys,
 * addresses, attributes or flags into a typed result object. The outcome goes back through the
 * result's message key and inserts, not as a thrown exception: a FinderException gives HWN021504E
 * with the looked-up key as insert, and any other exception gives HWN021503E. Several methods
 * first reject a null or empty key with HWN020002E. Each call writes an entry trace and message,
 * then an exit message and a trace with the final key. The methods share no state and can be
 * called in any order.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.FinderException;

/**
 * Session Bean for the StorageController.
 */

public class StorageControllerBean
		extends BaseSessionBean
		implements DMStorageControllerConstants
{
	

	/**
	 * Container lifecycle callbacks. This class declares no fields of its own, so there is nothing
	 * to release or restore on activation, passivation or removal.
	 */
	public void ejbActivate()
	{
       
	}
	
	public void ejbPassivate()
	{
       
	}
	
	public void ejbRemove()
	{
       
	}

	/**
	 * Get Storage Controller WWPNs.  Use the storage controller Id to find all 
	 * FC ports of that storage controller, extract their WWPNs and return them.
	 * @param key Primary key of storage controller.
	 * @return List of WWPNs.
	 */
	public StringArrayResult getPortWWPNs( String key )
	{
		// Guarding with isLoggable keeps the string concatenation of the key from running when
		// this trace level is off.
		if( getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 1,
								 	 new Object[] { this, "getPortWWPNs",
								 	 				"Key: " + key } );
		}
		//initialize the result
		StringArrayResult res=new StringArrayResult();
		// Unlike the later methods, this one sets and logs its entry message key directly instead
		// of calling prepareEntryMessage. The key is then replaced on every path through the try
		// block below.
		res.setMsgKey("HWN020000I");
		getLogHelper().logMessage(1L, 5, "HWN020000I",
			new Object[]{"Unknown",
			"StorageControllerBean.getPortWWPNs", key});
		try{
			//get the home interface first...
			DMStorageControllerLocalHome dmHome=(DMStorageControllerLocalHome)getHome("DMStorageController");
			// The finder reports a key with no matching entity by throwing FinderException, which
			// is handled below with the key as insert.
			DMStorageControllerLocal dmSc=dmHome.findByPrimaryKey(key);
			String[] wwpns=null;
			// If the controller or its port collection is null, wwpns stays null, so the caller
			// gets a null value with the success key HWN020001I rather than an empty array.
			if(dmSc!=null){
				//navigate through all the DMFCPorts associated
				//with this Storage Controller.
				Collection ports=dmSc.getDmFCPorts();
				if(ports!=null){
					// The array is sized from the collection, and the loop header advances i once
					// per element, so every slot is filled in iteration order. For example, three
					// ports fill indexes 0, 1 and 2.
					wwpns=new String[ports.size()];
					int i=0;
					for(Iterator itr=ports.iterator(); itr.hasNext(); i++){
						DMFCPortLocal dmFCPort=(DMFCPortLocal)itr.next();
						// The value is each port's permanent address, not its primary key;
						// getAllFCPorts returns the keys for the same relation.
						wwpns[i]=dmFCPort.getPermanentAddress();
					}
				}
			}
			//save the results in the Result object
			res.setValue(wwpns);

			// trace event
			res.setMsgKey("HWN020001I");
			// set Inserts
			res.setInserts(new String[] { "StorageControllerBean.getPortWWPNs" });

			// LOG
			getLogHelper().logMessage(1L,
									  5,
									  "HWN020001I",
									  res.getInserts() );
		}
		catch(FinderException fe){
			//initialize the exception message
			res.setMsgKey("HWN021504E");
			// The insert names the key that the finder could not resolve.
			res.setInserts(new String[] { key });

			//trace
			getLogHelper().logMessage(4L, 5,
							res.getMsgKey(), res.getInserts());
			// The exception object itself goes to the trace only when the higher trace level is
			// enabled; the error message above is logged either way.
			if(getLogMachine().getDMTraceLogger().isLoggable(8L)){
				getLogHelper().logTrace(8L, 3,
					new Object[] { fe });
			}
		}
		catch(Exception e){
			// This branch also receives ClassCastException from the home or element casts and
			// NullPointerException from a missing relation, all reported with the same key and an
			// empty-string insert.
			res.setMsgKey("HWN021503E");
			res.setInserts(new String[] { "" });
			getLogHelper().logMessage(4L, 5,
							res.getMsgKey(), res.getInserts());
			if(getLogMachine().getDMTraceLogger().isLoggable(8L)){
				getLogHelper().logTrace(8L, 3,
					new Object[] { e });
			}
		}
		
		// The exit trace records whichever key the try or catch path left, so success and failure
		// can be told apart in the trace.
		if( getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(	4L,
					 								2,
					 								new Object[] {	this, "getPortWWPNs",
					 											"Result: " + res.getMsgKey()} );
		}
		
		// A result object is returned on every path, never null; callers must inspect its message
		// key to tell success from failure.
		return res;
	}
	
	/**
	 * Get current list of all Storage Controllers.  Use the Collection returned from the 
	 * Home interface generated finder call, and parse the PrimaryKeys from the EJB's.
	 * @return Array of storage controller primary keys
	 */
	public StringArrayResult getAllStorageControllers()
	{
		String methodName = "StorageControllerBean.getAllStorageControllers";
		StringArrayResult res=new StringArrayResult();
		
		// LOG
		getLogHelper().logTrace( 4L, 1, new Object[] { this, methodName } );
		// The entry message is prepared on res and logged at once, using whatever key and inserts
		// prepareEntryMessage placed on it.
		prepareEntryMessage(res, methodName, new String[] {"none"});
		
		getLogHelper().logMessage( 1L, 5, res.getMsgKey(), res.getInserts() );
		
		try 
		{
			// The exit message is prepared before the lookup. A run that reaches the end of the
			// try keeps the key and inserts it leaves, while either catch block overwrites them.
			prepareExitWithSuccessMessage(res, methodName);
			
			//get the home interface first...
			DMStorageControllerLocalHome dmHome=(DMStorageControllerLocalHome)getHome("DMStorageController");
			// An empty table yields a zero-length array with the success key, not a null value.
			Collection coll = dmHome.findAll();
			String[] scpks = new String[coll.size()];
			int i = 0;
			for( Iterator itr = coll.iterator(); itr.hasNext(); i++)
			{
				DMStorageControllerLocal dmStorageController = (DMStorageControllerLocal) itr.next(); 
				// The value is the entity's getDmPrimaryKey, not the container's getPrimaryKey
				// used in getStorageControllers.
				scpks[i] = dmStorageController.getDmPrimaryKey();
			}
			
			//save the results in the Result object
			res.setValue(scpks);
			// The success message is logged only after setValue, so a failure inside the loop
			// never logs it.
			getLogHelper().logMessage(1L,
					  5,
					  res.getMsgKey(),
					  res.getInserts() );
		}
		catch(Exception e)
		{
			// There is no separate FinderException branch here, so a failing findAll is reported
			// with this general key and an empty insert rather than HWN021504E.
			res.setMsgKey("HWN021503E");
			res.setInserts(new String[] { "" });
			getLogHelper().logMessage(4L, 5,
							res.getMsgKey(), res.getInserts());
			if(getLogMachine().getDMTraceLogger().isLoggable(8L))
			{
				getLogHelper().logTrace(8L, 3,
					new Object[] { e });
			}
		}
		// LOG
		if(getLogMachine().getDMTraceLogger().isLoggable(4L)){
			getLogHelper().logTrace(	4L,
					 								2,
					 								new Object[] {	this, methodName, "Result: " + res.getMsgKey()} );
		}
		// The result returned here holds either the full key array or a null value with an error
		// key.
		return res;
	}
	
	/**
	 * Get a list of StoragePool Ids for a storage controller. 
	 * @param scEJBPK Storage Controller EJB primary Key.
	 * @return Array of storage pool collection Ids.
	 */
	public StringArrayResult getAllStoragePools( String scEJBPK )
	{
		String methodName = "getAllStoragePools";
		StringArrayResult res=new StringArrayResult();
		// LOG
		getLogHelper().logTrace( 4L, 
				1,
				new Object[] { this, methodName, "controllerEJBPK: " + scEJBPK } );
		prepareEntryMessage(res, methodName, new String[] {"controllerEJBPK: " + scEJBPK});
		
		getLogHelper().logMessage( 1L, 
				5, 
				res.getMsgKey(), 
				res.getInserts() );
		
		try 
		{
			prepareExitWithSuccessMessage(res, methodName);
			DMStorageControllerLocalHome homeInt = 
			(DMStorageControllerLocalHome)getHome("DMStorageController");
			// An unknown key throws FinderException and skips the rest of the try block.
			DMStorageControllerLocal scEJB = homeInt.findByPrimaryKey(scEJBPK);
			// The pool collection is used without a null check; a null collection raises
			// NullPointerException, which the general catch reports as HWN021503E.
			Collection coll = scEJB.getDmstoragepool();
			String[] spks = new String[coll.size()];
			int i = 0;
			for( Iterator itr = coll.iterator(); itr.hasNext(); i++)
			{
				DMStoragePoolLocal spool = (DMStoragePoolLocal)itr.next(); 
				spks[i] = spool.getDmPrimaryKey();
			}
			// Pools are listed by their getDmPrimaryKey values, in the order the relation's
			// iterator returns them.
			res.setValue(spks);
			getLogHelper().logMessage(1L,
					  5,
					  res.getMsgKey(),
					  res.getInserts() );
		}
		catch(FinderException fe)
		{
			res.setMsgKey("HWN021504E");
			// The insert is the controller key that was looked up, so the logged message
			// identifies the missing controller.
			res.setInserts(new String[] { scEJBPK });
//			trace
			getLogHelper().logMessage(4L, 5,
							res.getMsgKey(), res.getInserts());
			if(getLogMachine().getDMTraceLogger().isLoggable(8L))
			{
				getLogHelper().logTrace(8L, 3,
					new Object[] { fe });
			}
		}
		catch(Exception e)
		{
			res.setMsgKey("HWN021503E");
			res.setInserts(new String[] { "" });
			getLogHelper().logMessage(4L, 5,
							res.getMsgKey(), res.getInserts());
			if(getLogMachine().getDMTraceLogger().isLoggable(8L))
			{
				getLogHelper().logTrace(8L, 3,
					new Object[] { e });
			}
		}
		// LOG
		if(getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper().logTrace(	4L,
					 								2,
					 								new Object[] {	this, methodName, "Result: " + res.getMsgKey()} );
		}
		
		return res;
	}
	/**
	 * Get a list of FCPorts for a storage controller. 
	 * @param scEJBPK Storage Controller EJB primary Key.
	 * @return Array of storage port collection Ids.
	 */
	public StringArrayResult getAllFCPorts( String scEJBPK )
	{
		String methodName = "getAllFCPorts";
		StringArrayResult res=new StringArrayResult();
		
		// LOG
		getLogHelper().logTrace( 4L, 
				1,
				new Object[] { this, methodName, "controllerEJBPK: " + scEJBPK } );
		prepareEntryMessage(res, methodName, new String[] {"controllerEJBPK: " + scEJBPK});
		
		getLogHelper().logMessage( 1L, 
				5, 
				res.getMsgKey(), 
				res.getInserts() );
		
		try 
		{
			prepareExitWithSuccessMessage(res, methodName);
			DMStorageControllerLocalHome homeInt = 
			(DMStorageControllerLocalHome)getHome("DMStorageController");
			DMStorageControllerLocal scEJB = homeInt.findByPrimaryKey(scEJBPK);
			// This reads the same port relation as getPortWWPNs, but with no null guard and
			// returning keys instead of addresses.
			Collection coll = scEJB.getDmFCPorts();
			String[] fpks = new String[coll.size()];
			int i = 0;
			for( Iterator itr = coll.iterator(); itr.hasNext(); i++)
			{
				DMFCPortLocal fcport = (DMFCPortLocal)itr.next(); 
				fpks[i] = fcport.getDmPrimaryKey();
			}
			// An existing controller with no ports gives a zero-length array and the success key.
			res.setValue(fpks);
			getLogHelper().logMessage(1L,
					  5,
					  res.getMsgKey(),
					  res.getInserts() );
		}
		catch(FinderException fe)
		{
			res.setMsgKey("HWN021504E");
			// The missing controller's key becomes the single insert for the not-found message.
			res.setInserts(new String[] { scEJBPK });
	//		trace
			getLogHelper().logMessage(4L, 5,
							res.getMsgKey(), res.getInserts());
			if(getLogMachine().getDMTraceLogger().isLoggable(8L))
			{
				getLogHelper().logTrace(8L, 3,
					new Object[] { fe });
			}
		}
		catch(Exception e)
		{
			res.setMsgKey("HWN021503E");
			res.setInserts(new String[] { "" });
			getLogHelper().logMessage(4L, 5,
							res.getMsgKey(), res.getInserts());
			if(getLogMachine().getDMTraceLogger().isLoggable(8L))
			{
				getLogHelper().logTrace(8L, 3,
					new Object[] { e });
			}
		}
		// LOG
		if(getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper().logTrace(	4L,
					 								2,
					 								new Object[] {	this, methodName, "Result: " + res.getMsgKey()} );
		}
		
		return res;
	}

    /**
	 * Get a list of StorageVolumes for a storage pool.
	 * @param spoolEJBPK Storage Pool EJB primary Key.
	 * @return Array of volume Ids.
	 */
	public StringArrayResult getAllVolumesByStoragePool( String spoolEJBPK )
	{
		String methodName = "getAllVolumesByStoragePool";
		StringArrayResult res=new StringArrayResult();
		// LOG
		getLogHelper().logTrace( 4L, 
				1,
				new Object[] { this, methodName, "poolEJBPK: " + spoolEJBPK } );
		prepareEntryMessage(res, methodName, new String[] {"poolEJBPK: " + spoolEJBPK});
		
		getLogHelper().logMessage( 1L, 
				5, 
				res.getMsgKey(), 
				res.getInserts() );
		
		try 
		{
			prepareExitWithSuccessMessage(res, methodName);
			// The lookup goes through the storage pool home, so the argument must be a pool key,
			// not a controller key.
			DMStoragePoolLocalHome homeInt = 
				(DMStoragePoolLocalHome)getHome("DMStoragePool");
			DMStoragePoolLocal spoolEJB = homeInt.findByPrimaryKey(spoolEJBPK);
			// The pool's volume relation is iterated without a null check, as in the other list
			// methods.
			Collection coll = spoolEJB.getDmvolume();
			String[] vspks = new String[coll.size()];
			int i = 0;
			for( Iterator itr = coll.iterator(); itr.hasNext(); i++)
			{
				DMVolumeLocal volData = (DMVolumeLocal)itr.next(); 
				// Each slot gets the volume's getDmPrimaryKey, one per element of the relation.
				vspks[i] = volData.getDmPrimaryKey();
			}
			res.setValue(vspks);
			getLogHelper().logMessage(1L,
					  5,
					  res.getMsgKey(),
					  res.getInserts() );
		}
		catch(FinderException fe)
		{
			res.setMsgKey("HWN021504E");
			// The insert is the pool key that the finder could not resolve.
			res.setInserts(new String[] { spoolEJBPK });

	//		trace
			getLogHelper().logMessage(4L, 5,
							res.getMsgKey(), res.getInserts());
			if(getLogMachine().getDMTraceLogger().isLoggable(8L))
			{
				getLogHelper().logTrace(8L, 3,
					new Object[] { fe });
			}
		}
		catch(Exception e)
		{
			res.setMsgKey("HWN021503E");
			res.setInserts(new String[] { "" });
			getLogHelper().logMessage(4L, 5,
							res.getMsgKey(), res.getInserts());
			if(getLogMachine().getDMTraceLogger().isLoggable(8L))
			{
				getLogHelper().logTrace(8L, 3,
					new Object[] { e });
			}
		}
		// LOG
		if(getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper().logTrace(	4L,
					 								2,
					 								new Object[] {	this, methodName, "Result: " + res.getMsgKey()} );
		}
		return res;
	}


    /**
	 * Get a Pool on which  storageVolume resides.
	 * @param storageVolumeEJBPK Storage Volume EJB primary Key.
	 * @return storage pool ID.
	 */
	public StringResult getStoragePool( String storageVolumeEJBPK )
	{
			
		String methodName = "getStoragePool";
		StringResult res=new StringResult();
			
		// LOG
		getLogHelper().logTrace( 4L, 
				1,
				new Object[] { this, methodName, "storageVolumeEJBPK: " + storageVolumeEJBPK } );
		prepareEntryMessage(res, methodName, new String[] {"storageVolumeEJBPK: " + storageVolumeEJBPK});
		
		getLogHelper().logMessage( 1L, 
				5, 
				res.getMsgKey(), 
				res.getInserts() );
			
		try 
		{
			prepareExitWithSuccessMessage(res, methodName);
			DMVolumeLocalHome homeInt = 
				(DMVolumeLocalHome)getHome("DMVolume");
			// The volume is resolved first, and the pool is then reached through the volume's
			// single-valued relation.
			DMVolumeLocal volEJB = homeInt.findByPrimaryKey(storageVolumeEJBPK);
			DMStoragePoolLocal spool = volEJB.getDmstoragepool();
			// A volume with no pool returns null from the relation, and dereferencing it lands in
			// the general catch as HWN021503E.
			res.setValue(spool.getDmPrimaryKey());
			getLogHelper().logMessage(1L,
					  5,
					  res.getMsgKey(),
					  res.getInserts() );
		}
		catch(FinderException fe)
		{
			res.setMsgKey("HWN021504E");
			// The insert is the volume key, since the volume lookup is the only finder call here.
			res.setInserts(new String[] { storageVolumeEJBPK });

	//		trace
			getLogHelper().logMessage(4L, 5,
							res.getMsgKey(), res.getInserts());
			if(getLogMachine().getDMTraceLogger().isLoggable(8L))
			{
				getLogHelper().logTrace(8L, 3,
					new Object[] { fe });
			}
		}
		catch(Exception e)
		{
			res.setMsgKey("HWN021503E");
			res.setInserts(new String[] { "" });
			getLogHelper().logMessage(4L, 5,
							res.getMsgKey(), res.getInserts());
			if(getLogMachine().getDMTraceLogger().isLoggable(8L))
			{
				getLogHelper().logTrace(8L, 3,
					new Object[] { e });
			}
		}
		// LOG
		if(getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper().logTrace(	4L,
					 								2,
					 								new Object[] {	this, methodName, "Result: " + res.getMsgKey()} );
		}
		return res;
	}
	
	/**
	 * Get a set of attributes for a storage controller. 
	 * @param primaryKey Storage Controller EJB primary Key.
	 * @return Hashtable with MO attributes.
	 */	
	public HashtableResult getMOAttributes(String primaryKey){
		String methodName = "getMOAttributes";
		HashtableResult res=new HashtableResult();
		
		getLogHelper().logTrace(4L, 1, new Object[]{this, methodName, primaryKey});
		prepareEntryMessage(res, methodName, new String[] {primaryKey});
		getLogHelper().logMessage(1L, 5, res.getMsgKey(), res.getInserts());
		
		// A null or empty key returns at once with HWN020002E and a null value, before any home
		// lookup.
		if(primaryKey==null || primaryKey.length()==0){
			res.setMsgKey("HWN020002E");
			res.setInserts(new String[]{"Storage Controller EJBPK"});
			res.setValue(null);
			getLogHelper().logMessage(4L, 5, res.getMsgKey(), res.getInserts());
			getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
			return res;
		}
		// The exit message is prepared after validation and before the try block, so the success
		// path keeps the key and inserts it leaves.
		prepareExitWithSuccessMessage(res, methodName);
		try {
			DMStorageControllerLocalHome storageControllerHome = (DMStorageControllerLocalHome)getHome("DMStorageController");
			DMStorageControllerLocal sc = storageControllerHome.findByPrimaryKey(primaryKey);
			// The attributes come from the entity's own getMOAttributes, called with the entity's
			// getDmPrimaryKey rather than with the caller's argument.
			Hashtable attributes = sc.getMOAttributes(sc.getDmPrimaryKey());
			// A null or empty table counts as a failure. It gets HWN021503E with null inserts and
			// a null value, and returns before the shared failure tail.
			if(attributes==null || attributes.isEmpty()){
				getLogHelper().logTrace(8L, 4, new Object[]{this, methodName, ": no or empty attributes found for "+primaryKey});
				res.setMsgKey("HWN021503E");
				res.setInserts(null);
				res.setValue(null);
				getLogHelper().logMessage(4L, 5, res.getMsgKey(), res.getInserts());
				getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
				return res;
			}
			// On success the entity's table is placed in the result as returned, and the method
			// returns here.
			res.setValue(attributes);
			getLogHelper().logMessage(1L, 5, res.getMsgKey(), res.getInserts());
			getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
			return res;
		}
		catch(FinderException fe){
			// Unlike the earlier methods, these exception traces are written without an isLoggable
			// check.
			getLogHelper().logTrace(8L, 3, new Object[]{ fe });
			res.setMsgKey("HWN021504E");
			res.setInserts(new String[]{primaryKey});
		}
		catch(Exception e){
			getLogHelper().logTrace(8L, 3, new Object[]{ e });
			res.setMsgKey("HWN021503E");
			// Here the general failure key carries the looked-up key as its insert, unlike the
			// empty-string or null inserts used elsewhere.
			res.setInserts(new String[]{primaryKey});
		}
		// Both catch blocks fall through to this shared tail, which clears the value and logs the
		// error.
		res.setValue(null);
		getLogHelper().logMessage(4L, 5, res.getMsgKey(), res.getInserts());
		getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
		return res;
	}

	/**
	 * Is inventory completely collected for a storage controller. 
	 * @param scEJBPRimaryKey Storage Controller EJB primary Key.
	 * @return Flag value.
	 */
	public BooleanResult isInvCollComplete(String scEJBPRimaryKey)
	{
			
		String methodName = "isInvCollectionComplete";
		BooleanResult res=new BooleanResult();

		getLogHelper().logTrace(4L, 1, new Object[]{this, methodName, scEJBPRimaryKey});
		prepareEntryMessage(res, methodName, new String[] {scEJBPRimaryKey});
		getLogHelper().logMessage(1L, 5, res.getMsgKey(), res.getInserts());

		// An empty or null key returns HWN020002E without calling setValue, so the value is
		// whatever BooleanResult starts with.
		if(scEJBPRimaryKey==null || scEJBPRimaryKey.length()<=0){
			res.setMsgKey("HWN020002E");
			res.setInserts(new String[]{"Storage Controller EJBPK"});
			getLogHelper().logMessage(4L, 5, res.getMsgKey(), res.getInserts());
			getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
			return res;
		}
		prepareExitWithSuccessMessage(res, methodName);
		try {
			// The flag is read from the reference entity stored under the same primary key as the
			// storage controller.
			DMReferenceLocalHome refHome = (DMReferenceLocalHome)getHome("DMReference");
			DMReferenceLocal refEJB = refHome.findByPrimaryKey(scEJBPRimaryKey);
			// The result is the reference entity's collection-complete flag as returned, and the
			// method returns here.
			res.setValue(refEJB.getCollectionComplete());
			getLogHelper().logMessage(1L, 5, res.getMsgKey(), res.getInserts());
			getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
			return res;
		}
		catch(FinderException fe)
		{
			getLogHelper().logTrace(8L, 3, new Object[]{fe});
			res.setMsgKey("HWN021504E");
			res.setInserts(new String[] { scEJBPRimaryKey });
		}
		catch(Exception e)
		{
			getLogHelper().logTrace(8L, 3, new Object[]{e});
			res.setMsgKey("HWN021503E");
			// Here the general failure carries null inserts, while the not-found case carries the
			// key.
			res.setInserts(null);
		}
		getLogHelper().logMessage(4L, 5, res.getMsgKey(), res.getInserts());
		getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});

		 
		return res;
	}

	/**
	 * Get collection status for a storage controller. 
	 * @param scEJBRimaryKey Storage Controller EJB primary Key.
	 * @return Extended collection status, with the completion bit set from the collection-complete flag.
	 */
	public IntegerResult getCollectionStatus(String scEJBRimaryKey)
	{
			
		String methodName = "getCollectionStatus";
		IntegerResult res=new IntegerResult();

		getLogHelper().logTrace(4L, 1, new Object[]{this, methodName, scEJBRimaryKey});
		prepareEntryMessage(res, methodName, new String[] {scEJBRimaryKey});
		getLogHelper().logMessage(1L, 5, res.getMsgKey(), res.getInserts());

		// As in isInvCollComplete, a missing key returns early without setting a value.
		if(scEJBRimaryKey==null || scEJBRimaryKey.length()<=0){
			res.setMsgKey("HWN020002E");
			res.setInserts(new String[]{"Storage Controller EJBPK"});
			getLogHelper().logMessage(4L, 5, res.getMsgKey(), res.getInserts());
			getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
			return res;
		}
		prepareExitWithSuccessMessage(res, methodName);
		try {
			DMReferenceLocalHome refHome = (DMReferenceLocalHome)getHome("DMReference");
			DMReferenceLocal refEJB = refHome.findByPrimaryKey(scEJBRimaryKey);
			// The status is a short and is widened to int with sign extension when it is combined
			// with the completion bit below.
			short extCollectionStatus =refEJB.getExtCollectionStatus();
			// bit flagging a completed collection
			int completeBit = 4;
			int res1;
			// Example: a status of 3 with the flag true gives 3 | 4 = 7, and a status of 6 with
			// the flag false gives 6 & ~4 = 2. A status of -1 with the flag false gives -5.
			if(refEJB.getCollectionComplete())
				res1 = extCollectionStatus | completeBit;
			else
				res1 = extCollectionStatus & ~completeBit;
			// Only the adjusted value is returned; the stored extended status itself is not
			// changed.
			res.setValue(res1);
			getLogHelper().logMessage(1L, 5, res.getMsgKey(), res.getInserts());
			getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
			return res;
		}
		catch(FinderException fe)
		{
			getLogHelper().logTrace(8L, 3, new Object[]{fe});
			res.setMsgKey("HWN021504E");
			res.setInserts(new String[] { scEJBRimaryKey });
		}
		catch(Exception e)
		{
			getLogHelper().logTrace(8L, 3, new Object[]{e});
			res.setMsgKey("HWN021503E");
			res.setInserts(null);
		}
		getLogHelper().logMessage(4L, 5, res.getMsgKey(), res.getInserts());
		getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});

		 
		return res;
	}
    /**
	 * Get a list of Physical packages for a storage pool.
	 * @param spoolEJBPK Storage Pool EJB primary Key.
	 * @return Array of physical package Ids.
	 */
	public StringArrayResult getPhysicalPackages( String spoolEJBPK )
	{
		String methodName = "getPhysicalPackage";
		StringArrayResult res=new StringArrayResult();
		// ppids starts as null, so a null package collection returns a null value with the success
		// key, not an empty array.
		String[] ppids=null;

		getLogHelper().logTrace(4L, 1, new Object[]{this, methodName, spoolEJBPK});
		prepareEntryMessage(res, methodName, new String[] {spoolEJBPK});
		getLogHelper().logMessage(1L, 5, res.getMsgKey(), res.getInserts());

		// An empty key returns HWN020002E with the insert StoragePoolEJBPK and leaves the value
		// unset.
		if(spoolEJBPK==null || spoolEJBPK.length()<=0){
			res.setMsgKey("HWN020002E");
			res.setInserts(new String[]{"StoragePoolEJBPK"});
			getLogHelper().logMessage(4L, 5, res.getMsgKey(), res.getInserts());
			getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
			return res;
		}
		prepareExitWithSuccessMessage(res, methodName);
		try {
			DMStoragePoolLocalHome spoolHome = (DMStoragePoolLocalHome)getHome("DMStoragePool");
			DMStoragePoolLocal spool = spoolHome.findByPrimaryKey(spoolEJBPK);
			// Unlike the other pool and controller list methods, this one guards against a null
			// collection.
			Collection coll = spool.getDmphysicalpackage();
			if(coll!=null){
				ppids = new String[coll.size()];
				int i = 0;
				for(Iterator itr = coll.iterator(); itr.hasNext(); i++){
					DMPhysicalPackageLocal dmpp = (DMPhysicalPackageLocal)itr.next(); 
					ppids[i] = dmpp.getDmPrimaryKey();
				}
			}
			res.setValue(ppids);
			getLogHelper().logMessage(1L, 5, res.getMsgKey(), res.getInserts());
			getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
			return res;
		}
		catch(FinderException fe)
		{
			getLogHelper().logTrace(8L, 3, new Object[]{fe});
			res.setMsgKey("HWN021504E");
			// The insert is the pool key that the finder could not resolve.
			res.setInserts(new String[] { spoolEJBPK });
		}
		catch(Exception e)
		{
			getLogHelper().logTrace(8L, 3, new Object[]{e});
			res.setMsgKey("HWN021503E");
			res.setInserts(null);
		}
		getLogHelper().logMessage(4L, 5, res.getMsgKey(), res.getInserts());
		getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});

		 
		return res;
	}
	
	/**
	 * Get list of controllerkeys for a particular type. 
	 * @param primaryKey Storage Controller type.
	 * @return Primary keys of controllers.
	 */	
	public StringArrayResult getStorageControllers(String primaryKey){
		// coll is declared but never read; collection holds whichever findAll result the chosen
		// branch produced.
		Collection coll = null;
		// Keys from whichever type branch runs are gathered here first, and the array is built
		// only after the type is known to be recognised.
		Vector vect = new Vector();
		Collection collection = null;
		String methodName = "getStorageControllers";
		StringArrayResult res=new StringArrayResult();
		
		getLogHelper().logTrace(4L, 1, new Object[]{this, methodName, primaryKey});
		prepareEntryMessage(res, methodName, new String[] {primaryKey});
		getLogHelper().logMessage(1L, 5, res.getMsgKey(), res.getInserts());
		
		// The empty-key error passes the null or empty argument itself as its insert, unlike the
		// fixed label used by the other methods.
		if(primaryKey==null || primaryKey.length()==0){
			res.setMsgKey("HWN020002E");
			res.setInserts(new String[]{primaryKey});
			res.setValue(null);
			getLogHelper().logMessage(4L, 5, res.getMsgKey(), res.getInserts());
			getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
			return res;
		}
		prepareExitWithSuccessMessage(res, methodName);
		try {
			// The argument is a type selector, not an entity key: "DMESS", "DMSVC" and "DMSSI"
			// each pick their own home and findAll. Any other string gets HWN020003E.
			if(primaryKey!=null && primaryKey.equals("DMESS")){
				DMESSLocalHome essHome = (DMESSLocalHome)getHome("DMESS");
				collection = essHome.findAll();
				for(Iterator iterator=collection.iterator(); iterator.hasNext();){
					DMESSLocal essController = (DMESSLocal)iterator.next(); 
					// getPrimaryKey is the container's key object. It is later cast to String, and
					// a non-String key would be reported as HWN021503E.
					vect.add(essController.getPrimaryKey());
				}
			}
			else if(primaryKey!=null && primaryKey.equals("DMSVC")){
				DMSVCLocalHome svcHome = (DMSVCLocalHome)getHome("DMSVC");
				collection = svcHome.findAll();
				for(Iterator iterator=collection.iterator(); iterator.hasNext();){
					DMSVCLocal svcController = (DMSVCLocal)iterator.next(); 
					vect.add(svcController.getPrimaryKey());
				}
			}
			else if(primaryKey!=null && primaryKey.equals("DMSSI")){
				DMSSILocalHome ssiHome = (DMSSILocalHome)getHome("DMSSI");
				collection = ssiHome.findAll();
				for(Iterator iterator=collection.iterator(); iterator.hasNext();){
					DMSSILocal ssiController = (DMSSILocal)iterator.next(); 
					vect.add(ssiController.getPrimaryKey());
				}
			}
			else{
				// An unrecognised type replaces the message key, which makes the success check
				// below fail and sends control to the shared failure tail.
				res.setMsgKey("HWN020003E");
				res.setInserts(new String[] {primaryKey});
			}
			// The array is built only while the key is still HWN020001I, so an unrecognised type
			// falls through with no value.
			if(res.getMsgKey().equals("HWN020001I")){
				String[] cont = new String[vect.size()];
				// The Vector is copied element by element into a String array sized to its count.
				// Two matching entities, for example, fill cont[0] and cont[1].
				for(int i=0; i<vect.size(); i++){
					cont[i] = (String)vect.get(i);
				}
				getLogHelper().logMessage(1L, 5, res.getMsgKey(), res.getInserts());
				getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
				// The value is set after the exit logging, but before return, so the caller still
				// receives it.
				res.setValue(cont);
				return res;
			}
		}
		catch(FinderException fe){
			getLogHelper().logTrace(8L, 3, new Object[]{fe});
			res.setMsgKey("HWN021504E");
			res.setInserts(new String[]{primaryKey});
		}
		catch(Exception e){
			getLogHelper().logTrace(8L, 3, new Object[]{e});
			res.setMsgKey("HWN021503E");
			res.setInserts(null);
		}
		// This tail handles an unrecognised type and both exception paths: it clears the value and
		// logs the key left by whichever path ran.
		res.setValue(null);
		getLogHelper().logMessage(4L, 5, res.getMsgKey(), res.getInserts());
		getLogHelper().logTrace(4L, 2, new Object[]{this, methodName, res.getMsgKey()});
		return res;
	}
}
