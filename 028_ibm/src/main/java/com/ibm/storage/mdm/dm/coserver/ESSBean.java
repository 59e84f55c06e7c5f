/*
 * Answers read-only queries about ESS records by looking up local entity homes through
 * BeanBase.getHome and walking their relationships to pools, volumes, backend controllers and
 * available LUNs. Most methods return plain values or Vectors of primary keys and turn any failure
 * into an EJBException. getAllUsedBySFS and getMOAttributes instead return a result object whose
 * message key records the outcome, and getCollectionComplete returns false for an unknown key. The
 * class keeps no fields, so calls share no state and need no order. Each method traces its entry
 * and exit when the trace logger allows it.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

/**
 * This is the Java class for the ESSBean Enterprise Java Bean.
 */
public class ESSBean extends StorageControllerBean {

	/**
	 * Empty constructor; with no fields to set, every method works only from its argument and the
	 * homes it looks up on each call.
	 */
	public ESSBean() {
	}

	/**
	 * Creation sets nothing up; homes are looked up again inside each business method instead of
	 * being cached here.
	 */
	public void ejbCreate() throws CreateException {
	}

	/**
	 * Return a list of primary keys of all ESS objects 
	 *
	 * @return Vector
	 */
	public synchronized Vector getAll() {
		{
			// getAll is the only synchronized method in this class, so concurrent calls on one
			// instance run one at a time.
			Vector allESS = null;
			{
				// One level-4 check guards the entry trace and another guards each exit trace, so
				// the success path and the failure path each log a single exit record.
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {
							this, "getAll"});
				}
			    try
			    {

				// findAll returns every DMESS record; an empty collection gives an empty Vector,
				// never null.
				Collection allDMESS = ((DMESSLocalHome) BeanBase.getHome("DMESS"))
					.findAll();
				allESS = new Vector();
				Iterator iterDMESS = allDMESS.iterator();
				while (iterDMESS.hasNext())
				{
				    
				    DMESSLocal essLocal = (DMESSLocal) iterDMESS.next();
				    // Only primary keys are collected, so callers must resolve each key again to
				    // read any record data.
				    allESS.add(essLocal.getPrimaryKey());
				}
				// The level-16 trace builds the whole key list with toString, which costs a pass
				// over the Vector only when that level is enabled.
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L))
				{
					BeanBase.getLogHelper().logTrace(16L, 8, new Object[] {
							this, "getAll",
							"Registered ESSs: " + allESS.toString() });
				}

			    if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
			    {
					BeanBase.getLogHelper().logTrace(4L,2, new Object[] {
							this, "getAll" });
			    }
				return allESS;
			    }

			    catch (Exception ex)
			    {

				// Any failure, including a cast error, is rethrown as an EJBException built from
				// the message alone, without the original exception as its cause; the level-8
				// trace also logs a new EJBException, not ex itself.
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
				{

				BeanBase.getLogHelper().logTrace(8L, 3,
								new Object[] {new EJBException(ex.getMessage())});
				}
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					BeanBase.getLogHelper().logTrace(4L,2, new Object[] {
							this, "getAll", "Exception thrown." });
				}
				throw new EJBException(ex.getMessage());
			    }
			}

		}
	}

	/**
	 * Return a list of primary keys of all volumes managed by 
	 * the storage controller determined by the given key 
	 *
	 * @return Vector
	 */
	public Vector getVolumes(String key) {
		{
			// Volume keys are reached through two relationships: the ESS record's storage pools,
			// then each pool's volumes.
			Vector vectorOfStrings = null;
			{
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {
							this, "getVolumes", "Key: " + key });
				}
			    try
			    {

				// An unknown key makes findByPrimaryKey throw a FinderException, which the generic
				// catch below turns into an EJBException.
				DMESSLocal dmESSLocal = ((DMESSLocalHome) BeanBase
					.getHome("DMESS")).findByPrimaryKey(key);

				Iterator iterPool = dmESSLocal.getDmstoragepool()
					.iterator();
				vectorOfStrings = new Vector();

				// The nested loops flatten the volumes pool by pool; for example, pool A with v1
				// and v2 and pool B with v3 give [v1, v2, v3]. No duplicate check is made, so a
				// volume linked to two pools is added twice.
				while (iterPool.hasNext())
				{

				    Iterator iterVolumes = ((DMStoragePoolLocal) iterPool
					    .next()).getDmvolume().iterator();

				    while (iterVolumes.hasNext())
				    {

					vectorOfStrings
						.add(((DMVolumeLocal) iterVolumes
							.next()).getPrimaryKey());
				    }
				}
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L))
				{
					BeanBase.getLogHelper().logTrace(16L, 8, new Object[] {
							this, "getVolumes",
							"Physical disk keys: "
								+ vectorOfStrings.toString() });
				}

			    if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
			    {
					BeanBase.getLogHelper().logTrace(4L,2, new Object[] {
							this, "getVolumes" });
			    }
				return vectorOfStrings;
			    }

			    catch (Exception ex)
			    {

				// Same failure handling as getAll: only the message survives in the thrown
				// EJBException.
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
				{

				BeanBase.getLogHelper().logTrace(8L, 3,
								new Object[] {new EJBException(ex.getMessage())});
				}
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					BeanBase.getLogHelper().logTrace(4L,2, new Object[] {
							this, "getVolumes", "Exception thrown." });
				}
				throw new EJBException(ex.getMessage());
			    }
			}

		}
	}

	/**
	 * Return a list of primary keys of all LSSs
	 * managed by the storage controller determined by the given key 
	 *
	 * @return Vector
	 */
	public Vector getLSSs(String key) {
		{
			// The returned keys are those of the storage-pool entities linked to the ESS record,
			// one per pool, in the relationship's iteration order.
			Vector vectorOfStrings = null;
			{
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {
							this, "getLSSs", "Key: " + key });
				}
			    try
			    {

				// An unknown key ends in an EJBException through the generic catch, unlike
				// getCollectionComplete, which maps it to false.
				DMESSLocal dmESSLocal = ((DMESSLocalHome) BeanBase
					.getHome("DMESS")).findByPrimaryKey(key);

				Iterator iterPools = dmESSLocal.getDmstoragepool().iterator();
				vectorOfStrings = new Vector();

				while (iterPools.hasNext())
				{
				    vectorOfStrings
					    .add(((DMStoragePoolLocal) iterPools.next()).getPrimaryKey());
				}

				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L))
				{
					BeanBase.getLogHelper().logTrace(16L, 8, new Object[] {
							this, "getLSSs",
							"List of LSS keys: "
								+ vectorOfStrings.toString() });
				}

			    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
			    	4L))
			    	{

					BeanBase.getLogHelper().logTrace(4L, 2,
							new Object[] { this, "getLSSs" });
				}

				return vectorOfStrings;
			    }

			    catch (Exception ex)
			    {
				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
					8L))
				{

				    BeanBase.getLogHelper().logTrace(8L, 3,
						    new Object[] {
							    new EJBException(
								    ex.getMessage()) });

				}

				    if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					BeanBase.getLogHelper().logTrace(4L, 2,
							new Object[] { this, "getLSSs",
									"Exception thrown." });
				}
				throw new EJBException(ex.getMessage());
			    }
			}

		}
	}

	/**
	 * Return a list of primary keys of all ESSs
	 * accessed by the SVC backend controllers aggregated by the SVC
	 * represented by the given key
	 *
	 * @return Vector
	 */
	public Vector getAllUsedBySVC(String key) {
		{
			// Each backend controller of one SVC record is matched to an ESS record by its WWNN,
			// and the matching ESS keys are collected.
			Vector vectorOfStrings = null;
			{
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {
							this, "getAllUsedBySVC", "Key: " + key });
				}
				try
				{

				    vectorOfStrings = new Vector();
				    // Both homes are looked up before the loop, so the ESS home is reused for
				    // every backend lookup.
				    DMESSLocalHome dmESSLHome = (DMESSLocalHome) BeanBase.getHome("DMESS");

				    DMSVCLocalHome dmSVCLHome = (DMSVCLocalHome) BeanBase.getHome("DMSVC");
				    // An unknown SVC key throws a FinderException here, outside the inner try, so
				    // it reaches the outer catch and becomes an EJBException.
				    DMSVCLocal dmMDSVCLocal = dmSVCLHome.findByPrimaryKey(key);

				    Collection svcBackends = dmMDSVCLocal.getDmsvcbackendcontroller();

				    Iterator iterSVCBackends = svcBackends.iterator();

				    while (iterSVCBackends.hasNext())
				    {

					DMSVCBackendControllerLocal svcBackend = (DMSVCBackendControllerLocal) iterSVCBackends
						.next();
					String wwnn = svcBackend.getWwnn();

					// A backend whose WWNN matches no ESS record is traced at level 8 and skipped,
					// so the result can be shorter than the backend list; for example, three
					// backends with one unmatched give two keys.
					try
					{
					    DMESSLocal essLocal = dmESSLHome.findByWWN(wwnn);
					    // Nothing removes duplicates, so two backends sharing one WWNN add the
					    // same ESS key twice.
					    vectorOfStrings.add(essLocal.getDmPrimaryKey());
					}

					catch (FinderException fex)
					{

					    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
						    8L))
					    {
						BeanBase.getLogHelper().logTrace(8L, 3,
								new Object[] { fex });

					    }
					}
				    }

				    // This level-16 check has no braces, so only the single logTrace call after it
				    // depends on it.
				    if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(16L))
					BeanBase.getLogHelper().logTrace(16L, 8, 
							new Object[] { this,"getAllUsedBySVC", "ESS refs: " + vectorOfStrings.toString()});

				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
						4L))
				{

					BeanBase.getLogHelper().logTrace(4L, 2,
							new Object[] { this, "getAllUsedBySVC" });
				}

				return vectorOfStrings;
				}

				catch (Exception ex)
				{

					if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
							8L))
					{

						BeanBase.getLogHelper().logTrace(8L, 3,
								new Object[] {
										new EJBException(
												ex.getMessage()) });
					}

					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						BeanBase.getLogHelper().logTrace(4L, 2,
								new Object[] { this, "getAllUsedBySVC",
										"Exception thrown." });
					}
					throw new EJBException(ex.getMessage());
				}

			}

		}
	}

	/**
	 * Return a StringArrayResult containing a list of primary keys of all ESSs
	 * used by the storage controller represented by the given key 
	 *
	 * @return com.ibm.storage.mdm.dm.coserver.common.StringArrayResult
	 */
	public StringArrayResult getAllUsedBySFS(String key) {
		{
			// Lookup failures do not throw here; the method returns a StringArrayResult whose
			// message key tells the caller which path was taken.
			Vector allWWNNs = null;
			StringArrayResult result = null;
			DMSFSLocal dm_EJB_SFSLocal = null;
			{
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {
							this, "getAllUsedBySFS", "Key: " + key });
				}
				// The result is filled in before the try so that every catch can return it. Until
				// the success path replaces it, the value is a one-element array holding null, and
				// the failure paths leave it that way.
				result = new StringArrayResult();
				result.setMsgKey("HWN020000I");
				result.setInserts(new String[] { "UnknownIP", 
								"ESSBean.getAllUsedBySFS", key });
				result.setValue(new String[] { null });
				// The starting message is logged unconditionally, not behind a trace-level check.
				BeanBase.getLogHelper().logMessage(1L, 5, 
						result.getMsgKey(),
						result.getInserts());
				try
				{
				    allWWNNs = new Vector();
				    DMESSLocalHome dmESSLHome = (DMESSLocalHome) BeanBase.getHome("DMESS");
				    DMSFSLocalHome dm_SFSLocalHome = (DMSFSLocalHome) BeanBase.getHome("DMSFS");
				    // Aufl sen des dm_SFS-Objekts
				    dm_EJB_SFSLocal = dm_SFSLocalHome.findByPrimaryKey(key);// key ist ein String mit dem key des dm_SFS

				    // An unknown SFS key makes findByPrimaryKey throw a FinderException, which the
				    // first catch below turns into HWN021504E.
				    Collection dmsfsavailableluns = dm_EJB_SFSLocal
					    .getDmsfsavailablelun();
				    Iterator sfsavailableluns = dmsfsavailableluns
					    .iterator();
				    while (sfsavailableluns.hasNext())
				    {

					DMSFSAvailableLUNLocal dmo_SFSAvailableLUNLocal = (DMSFSAvailableLUNLocal) sfsavailableluns
						.next();
				    	dmo_SFSAvailableLUNLocal.getAttributes();

				    	// Each LUN's node WWN is normalised before matching; for example,
				    	// "50:05:07:63:00:c0:12:34" becomes "5005076300C01234".
				    	String nodeWWN = dmo_SFSAvailableLUNLocal.getNodeWWN();
					    // strip the colons from the node WWN and upper-case it
					    String buff = "";
					    // A null node WWN makes the StringTokenizer constructor throw
					    // NullPointerException, which abandons the remaining LUNs and ends in the
					    // HWN021503E result.
					    StringTokenizer strToken = new StringTokenizer(
						    nodeWWN, ":");
					    while (strToken.hasMoreElements())
					    {

						buff += strToken.nextToken().toUpperCase();
					    }
					    // A FinderException from findByWWN is swallowed here without logging, so
					    // an unmatched LUN is dropped silently and the outer FinderException
					    // handler is never reached from this loop.
					    try
					    {

						DMESSLocal dmESSLocalNew = dmESSLHome
							.findByWWN(buff);
						// Several LUNs on one ESS add its key once per LUN, because no
						// deduplication is done.
						allWWNNs.add(dmESSLocalNew.getDmPrimaryKey());
					    }

					    catch (FinderException fex)
					    {
					    }
				    }

				    // The array is created as String[], so the later cast from Object[] succeeds;
				    // an empty match list gives a zero-length array.
				    Object[] strArray = new String[allWWNNs.size()];
				    for (int i = 0; i < allWWNNs.size(); i++)
				    {
					strArray[i] = allWWNNs.get(i);
				    }

				    result.setValue((String[]) strArray);
					// Success replaces both the message key and the inserts set at entry.
					result.setMsgKey("HWN020001I");
					result.setInserts(new String[] {
						"ESSBean.getAllUsedBySFS" });
					BeanBase.getLogHelper().logMessage(1L, 5,
							result.getMsgKey(),
							result.getInserts());
					if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
							4L))
					{

						BeanBase.getLogHelper().logTrace(4L, 2,
								new Object[] { this,
										"getAllUsedBySFS",
										"Result: "
												+ result.getMsgKey() });
					}
					return result;

				}
				catch (FinderException ex)
				{
					//DMSFS could not be found with given key
					result.setMsgKey("HWN021504E");
					// Only the key is inserted, and the value stays the pre-filled one-element
					// null array.
					result.setInserts(new String[] { key });
					BeanBase.getLogHelper().logMessage(4L, 5, 
							result.getMsgKey(),
							result.getInserts());
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
					{
						BeanBase.getLogHelper().logTrace(8L, 3,
								new Object[] { ex });
					}
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						BeanBase.getLogHelper().logTrace(4L, 2,
								new Object[] { this,
										"getAllUsedBySFS",
										"Result: "
												+ result.getMsgKey() });
					}
					return result;
				}

				catch (Exception ex)
				{
					// Any other failure, such as a null node WWN, yields HWN021503E with null
					// inserts, and those are passed as they are to logMessage.
					result.setMsgKey("HWN021503E");
					result.setInserts(null);
					BeanBase.getLogHelper().logMessage(4L, 5,
							result.getMsgKey(),
							result.getInserts());
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
					{
						BeanBase.getLogHelper().logTrace(8L, 3,
								new Object[] { ex });
					}
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						BeanBase.getLogHelper().logTrace(4L, 2,
								new Object[] { this,
										"getAllUsedBySFS",
										"Result: "
												+ result.getMsgKey() });
					}
					return result;
				}
			}
		}
	}

	/**
	 * Return the IP address of the ESS given by the primary key 
	 * used to identify it
	 *
	 * @return String
	 */
	public String getIP(String key) {
		{
			{
				// Returns the stored IP address of one ESS record; an unknown key or any other
				// failure becomes an EJBException.
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {
							this, "getIP", "Key: " + key });
				}
				try
				{

				    DMESSLocal dmESSLocal = ((DMESSLocalHome) BeanBase
					    .getHome("DMESS")).findByPrimaryKey(key);
				    // With level-4 tracing on, getIpAddress is called twice, once for the trace
				    // and once for the return value.
				    if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						BeanBase.getLogHelper().logTrace(4L, 2, 
								new Object[] {this, "getIP", "IpAddress: " + dmESSLocal.getIpAddress()});
					}
				    return dmESSLocal.getIpAddress();
				}

				catch (Exception ex)
				{

					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
					{

					BeanBase.getLogHelper().logTrace(8L, 3,
							new Object[] {new EJBException(ex.getMessage())});
					}
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						BeanBase.getLogHelper().logTrace(4L, 2,
								new Object[] {this, "getIP", "Exception thrown"});
					}
					throw new EJBException(ex.getMessage());
				}
				
			}

		}
	}

	/**
	 * Return the cimom address of the ESS given by the primary key 
	 * used to identify it
	 *
	 * @return String
	 */
	public String getCIMOM(String key) {
		{
			{
				// Same structure as getIP but reads getCimom, which also runs twice when level-4
				// tracing is on.
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {
							this, "getCIMOM", "Key: " + key });
				}
				try
				{
					DMESSLocal dmESSLocal = ((DMESSLocalHome) BeanBase
					.getHome("DMESS")).findByPrimaryKey(key);
					
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						BeanBase.getLogHelper().logTrace(4L, 2, 
								new Object[] {this, "getCIMOM", "CIMOM: " + dmESSLocal.getCimom()});
					}
					return dmESSLocal.getCimom();
				}

				catch (Exception ex)
				{

					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
					{

					BeanBase.getLogHelper().logTrace(8L, 3,
							new Object[] {new EJBException(ex.getMessage())});
					}
					if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						BeanBase.getLogHelper().logTrace(4L, 2,
								new Object[] {this, "getCIMOM", "Exception thrown."});
					}
					throw new EJBException(ex.getMessage());
				}
			}

		}
	}

	/**
	 * Retrieves the attributes of the ESS given by the primary key 
	 * used to identify it
	 *
	 * @return Hashtable
	 */
	public Hashtable getAttributes(String key) {
		{
			{
				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
						4L))
				{
					BeanBase.getLogHelper().logTrace(4L, 1, 
							new Object[] { this, "getAttributes",
									"Key: " + key });
				}
				try
				{

					DMESSLocal dmESSLocal = ((DMESSLocalHome) BeanBase
							.getHome("DMESS")).findByPrimaryKey(key);
				// The level-16 trace logs getMOAttributes(key) from the entity, so that extra call
				// happens only with that level enabled; the table actually returned comes from
				// getAttributes.
				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
						16L))
					{
					BeanBase.getLogHelper().logTrace(16L, 8,
							new Object[] { this, "getAttributes",
									"MO Attributes: "
											+ dmESSLocal.getMOAttributes(key) });
				}

				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
						4L))
					{
					BeanBase.getLogHelper().logTrace(4L, 2,
							new Object[] { this, "getAttributes" });
				}
				return dmESSLocal.getAttributes();

				}
				
				catch (Exception ex)
				{

					// Failures are traced and rethrown as an EJBException carrying only the
					// message.
					if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
							8L))
					{

					BeanBase.getLogHelper().logTrace(8L, 3,

								new Object[] {
										new EJBException(ex.getMessage()) });
					}

					if (BeanBase.getLogMachine().getDMTraceLogger()
							.isLoggable(4L))
					{

					BeanBase.getLogHelper().logTrace(4L, 2,
							new Object[] { this, "getAttributes",
									"Exception thrown." });
				}
					throw new EJBException(ex.getMessage());
				}

			
			}

		}
	}
	
	/**
	 * Return the collection status (boolean) of the ESS given by the primary
	 * key used to identify it
	 * 
	 * @return boolean
	 */
	public boolean getCollectionComplete(String key) {

		// Here a missing record yields false instead of an exception, so callers cannot tell an
		// unregistered key from an incomplete collection.
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
				4L))
	    {

		BeanBase.getLogHelper().logTrace(4L, 1,
						new Object[] {this, "getCollectionComplete",
								"Key: " + key });
	    }
	    try
	    {

		DMESSLocal dmESSLocal = ((DMESSLocalHome) BeanBase
			.getHome("DMESS")).findByPrimaryKey(key);
			
								
		// A null lookup result is routed into the same FinderException handling as an unknown key.
		if (dmESSLocal== null)
		{
			throw new FinderException(); // Object not found
		}
			
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
				4L))
		{
		BeanBase.getLogHelper().logTrace(4L, 2,
						new Object[] {this, "getCollectionComplete"} );
		}
		// Only the boolean flag is returned; failures other than FinderException still become an
		// EJBException.
		return dmESSLocal.getCollectionComplete();
	    }
	    catch (FinderException ex)
	    {// If an object with the given key is not
		// registered

						BeanBase.getLogHelper().logMessage(4L, 5, 
								"HWN021504E", new Object[]{key});
						// The HWN021504E message with the key has already been logged
						// unconditionally, before these level-gated traces.
						if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
								8L))
						{
				
						BeanBase.getLogHelper().logTrace(8L, 3,
										new Object[] {new EJBException(ex.getMessage())});

						}

			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
				4L))
		{
		BeanBase.getLogHelper().logTrace(4L, 2,
							new Object[] { this,"getCollectionComplete",
											"FinderException thrown.",  "Return: false" });
		}
			return false;

	    }

	    catch (Exception ex)
	    {

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
			8L))
		{

		BeanBase.getLogHelper().logTrace(8L, 3,
						new Object[] {new EJBException(ex.getMessage())});

		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
			4L))
		{

		BeanBase.getLogHelper().logTrace(4L, 2,
							new Object[] { this,"getCollectionComplete","Exception thrown."});

		}
		throw new EJBException(ex.getMessage());
	    }

	    
	}


	/**
	 * Get MO attributes with MO type and key of specified instance by construct MO Attributes
	 *
	 * @param dmXStorageControllerPK key of MO instance
	 * @return HashtableResult
	 */
	public HashtableResult getMOAttributes(String dmXStorageControllerPK) {
        // Returns a HashtableResult instead of throwing; its message key records which path was
        // taken.
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(
                4L))
		    {
                    BeanBase.getLogHelper().logTrace(4L, 1, 
					                 new Object[] { this, "getMOAttributes",
                       							"EJBPK: " + dmXStorageControllerPK });
                }
		HashtableResult hashtableResult = null;
		// The result starts as HWN020000I with an empty Hashtable value, and the failure paths
		// keep that value, so callers get an empty table rather than null on error.
		hashtableResult = new HashtableResult();
		hashtableResult.setMsgKey("HWN020000I");
		hashtableResult.setInserts(new String[] { "UnknownIP",
				"ESSBean.getMOAttributes", dmXStorageControllerPK });
		hashtableResult.setValue(new Hashtable());
		BeanBase.getLogHelper().logMessage(1L, 5, hashtableResult.getMsgKey(),
				hashtableResult.getInserts());
		
		try
	    	{
			// query DM Base to get attributes
			DMESSLocal dm_EJB_ESS = ((DMESSLocalHome) BeanBase
					                 .getHome("DMESS"))
					                 .findByPrimaryKey(dmXStorageControllerPK);
    			
			// The same key is passed to the finder and to the entity's getMOAttributes.
			Hashtable attributes = dm_EJB_ESS.getMOAttributes(dmXStorageControllerPK);
			// A null or empty table counts as a failure. The Exception thrown in the else branch
			// is caught by the generic catch below, so a record with no attributes returns an
			// empty value with HWN021503E.
			if ( (attributes != null) && (!attributes.isEmpty()) )
			{
				hashtableResult.setMsgKey("HWN020001I");
				hashtableResult.setInserts(new String[] { "ESSBean.getMOAttributes" });
				hashtableResult.setValue(attributes);
				BeanBase.getLogHelper().logMessage(1L, 5, hashtableResult.getMsgKey(), hashtableResult.getInserts());
				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{        
                                    BeanBase.getLogHelper().logTrace(4L, 2, 
													 new Object[] { this, "getMOAttributes",
                                                     "Result: " + hashtableResult.getMsgKey()});
				}
				return hashtableResult;
			}
			else
			{
                                throw new Exception("ESSBean.getMOAttributes: no or empty attributes found for" + dmXStorageControllerPK);
			}
	    	}
	        catch (FinderException ex)
	        {// If an object with the given key is not registered
				// An unknown key gives HWN021504E with the key as its only insert.
				hashtableResult.setMsgKey("HWN021504E");
				hashtableResult.setInserts(new String[] { dmXStorageControllerPK });
				BeanBase.getLogHelper().logMessage(4L, 5, hashtableResult.getMsgKey(), hashtableResult.getInserts());
				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
				{        
					BeanBase.getLogHelper().logTrace(8L, 3,
													new Object[] { ex });
				}
				if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					BeanBase.getLogHelper().logTrace(4L, 2,
                				   new Object[] { this,"getMOAttributes","Result: " + hashtableResult.getMsgKey() });
				}
			    	return hashtableResult;
	        }

		catch (Exception ex)
		{
		    	hashtableResult.setMsgKey("HWN021503E");
			// Generic failures carry a one-element insert array that does not include the key,
			// unlike the FinderException path.
			hashtableResult.setInserts(new String[] { "" });
			BeanBase.getLogHelper().logMessage(4L, 5, hashtableResult.getMsgKey(), hashtableResult.getInserts());
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
			{        
                            BeanBase.getLogHelper().logTrace(8L, 3,
										                   new Object[] { ex });
			}
			if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
			{
				BeanBase.getLogHelper().logTrace(4L, 2,
             				       new Object[] { this, "getMOAttributes",
                                                          "Result: " + hashtableResult.getMsgKey() });
			}
			return hashtableResult;
		}
	}

}
