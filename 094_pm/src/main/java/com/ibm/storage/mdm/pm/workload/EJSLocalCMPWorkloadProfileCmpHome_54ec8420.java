/*
 * Exposes the WorkloadProfileCmp local home to callers and forwards each call to the container's
 * home bean inside a container invocation. Every public method takes an EJSDeployedSupport from
 * the container, calls preInvoke to obtain the home bean and then its matching _Local method, and
 * in finally runs postInvoke and hands the support object back with putEJSDeployedSupport. Each
 * public method passes one index to both preInvoke and postInvoke: 0 and 1 for the create
 * overloads, 2 for findByPrimaryKey, 3 for findAll and 4 for remove.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.ejs.container.EJSDeployedSupport;

/** Local home for WorkloadProfileCmp */
public class EJSLocalCMPWorkloadProfileCmpHome_54ec8420 extends com.ibm.ejs.container.EJSLocalWrapper
	implements WorkloadProfileCmpHome, com.ibm.storage.mdm.pm.workload.websphere_deploy.WorkloadProfileCmpBeanInternalLocalHome_54ec8420 
{
	//----------------------------------------------------------------------
	// Home interface methods
	//----------------------------------------------------------------------
	/** Local create access for WorkloadProfileCmp */
	public com.ibm.storage.mdm.pm.workload.WorkloadProfileCmp create(
java.lang.String  name
) throws javax.ejb.CreateException  {
		// Get Deployed Support Structure
		EJSDeployedSupport supp = container.getEJSDeployedSupport(this);
		// Stays null if the delegated call ends in an exception that is recorded rather than
		// rethrown.
		com.ibm.storage.mdm.pm.workload.WorkloadProfileCmp myObject = null;
		try
		{
			// preInvoke happens inside this call, so it is covered by the try and the postInvoke
			// below runs even if preInvoke itself throws.
			myObject = create(supp,
  name
);
		}
		// Catch and process all checked application exceptions
		catch(javax.ejb.CreateException ex)
		{
			// Declared application exceptions are recorded as checked on the support object and
			// then rethrown unchanged to the caller.
			supp.setCheckedException(ex);
			throw ex;
		}
		// Catch and process all other exceptions
		catch(java.rmi.RemoteException ex)
		{
			// RemoteException is not in this local method's throws clause, so it is recorded on
			// the support object as an unchecked local exception instead of being rethrown here.
			supp.setUncheckedLocalException(ex);
		}
		catch(java.lang.Throwable ex )
		{
			supp.setUncheckedLocalException(ex);
		}
		finally
		{
			try
 			{
				// Uses the same index 0 that preInvoke received for this method.
				container.postInvoke(this, 0, supp);
			}
			catch(java.rmi.RemoteException removeEx)
			{
				supp.setUncheckedLocalException(removeEx);
			}
			finally
			{
				// The nested finally returns the support object to the container even when
				// postInvoke throws something other than a RemoteException.
				container.putEJSDeployedSupport(supp);
			}
		}
		return myObject;
	}
	private com.ibm.storage.mdm.pm.workload.WorkloadProfileCmp create(
		EJSDeployedSupport supp
                        ,java.lang.String  name
) throws java.rmi.RemoteException, javax.ejb.CreateException 
	{
		// The home bean is obtained from preInvoke rather than held in a field, so each call gets
		// it within its own invocation.
		com.ibm.storage.mdm.pm.workload.EJSCMPWorkloadProfileCmpHomeBean_54ec8420 homeBean =
				(com.ibm.storage.mdm.pm.workload.EJSCMPWorkloadProfileCmpHomeBean_54ec8420)

			container.preInvoke(this,0, supp);
		// Creation work, including key derivation and cleanup on failure, happens in the home
		// bean's create_Local.
		WorkloadProfileCmp result = (WorkloadProfileCmp)
			homeBean.create_Local(
  name
);
		return result;
	}

	//----------------------------------------------------------------------
	// Home interface methods
	//----------------------------------------------------------------------
	/** Local create access for WorkloadProfileCmp */
	public com.ibm.storage.mdm.pm.workload.WorkloadProfileCmp create(
java.lang.String  name
,java.lang.String  description
,double  ioDemand
,int  avgXferSize
,short  randomReadPerc
,short  randomWritePerc
,short  seqReadPerc
,short  seqWritePerc
,short  readHitPerc
,short  writeDestagePerc
,int  avgCacheHoldTime
,com.ibm.storage.mdm.pm.data.PerfActivityTime  perfActivityTime
,boolean  custom
) throws javax.ejb.CreateException  {
		// Get Deployed Support Structure
		EJSDeployedSupport supp = container.getEJSDeployedSupport(this);
		com.ibm.storage.mdm.pm.workload.WorkloadProfileCmp myObject = null;
		try
		{
			// Same pattern as the single-argument create, but under index 1 for both preInvoke and
			// postInvoke.
			myObject = create(supp,
  name
,  description
,  ioDemand
,  avgXferSize
,  randomReadPerc
,  randomWritePerc
,  seqReadPerc
,  seqWritePerc
,  readHitPerc
,  writeDestagePerc
,  avgCacheHoldTime
, perfActivityTime
,  custom
);
		}
		// Catch and process all checked application exceptions
		catch(javax.ejb.CreateException ex)
		{
			supp.setCheckedException(ex);
			throw ex;
		}
		// Catch and process all other exceptions
		catch(java.rmi.RemoteException ex)
		{
			supp.setUncheckedLocalException(ex);
		}
		catch(java.lang.Throwable ex )
		{
			supp.setUncheckedLocalException(ex);
		}
		finally
		{
			try
 			{
				container.postInvoke(this, 1, supp);
			}
			catch(java.rmi.RemoteException removeEx)
			{
				supp.setUncheckedLocalException(removeEx);
			}
			finally
			{
				container.putEJSDeployedSupport(supp);
			}
		}
		return myObject;
	}
	private com.ibm.storage.mdm.pm.workload.WorkloadProfileCmp create(
		EJSDeployedSupport supp
                        ,java.lang.String  name
,java.lang.String  description
,double  ioDemand
,int  avgXferSize
,short  randomReadPerc
,short  randomWritePerc
,short  seqReadPerc
,short  seqWritePerc
,short  readHitPerc
,short  writeDestagePerc
,int  avgCacheHoldTime
,com.ibm.storage.mdm.pm.data.PerfActivityTime  perfActivityTime
,boolean  custom
) throws java.rmi.RemoteException, javax.ejb.CreateException 
	{
		com.ibm.storage.mdm.pm.workload.EJSCMPWorkloadProfileCmpHomeBean_54ec8420 homeBean =
				(com.ibm.storage.mdm.pm.workload.EJSCMPWorkloadProfileCmpHomeBean_54ec8420)

			container.preInvoke(this,1, supp);
		// Passes the thirteen arguments through unchanged and in the same order.
		WorkloadProfileCmp result = (WorkloadProfileCmp)
			homeBean.create_Local(
  name
,  description
,  ioDemand
,  avgXferSize
,  randomReadPerc
,  randomWritePerc
,  seqReadPerc
,  seqWritePerc
,  readHitPerc
,  writeDestagePerc
,  avgCacheHoldTime
, (com.ibm.storage.mdm.pm.data.PerfActivityTime)perfActivityTime
,  custom
);
		return result;
	}

	// Local Finder methods
	//----------------------------------------------------------------------
	// Find by primary key method.
	//----------------------------------------------------------------------
	/** Find by primary key */
	public com.ibm.storage.mdm.pm.workload.WorkloadProfileCmp findByPrimaryKey(java.lang.String primKey)
			    throws javax.ejb.FinderException {
	    // Get Deployed Support Structure
		EJSDeployedSupport supp = container.getEJSDeployedSupport(this);
		com.ibm.storage.mdm.pm.workload.WorkloadProfileCmp myObject = null;
		try
		{
			myObject = findByPrimaryKey(supp,primKey);
		}
		 // Catch and process all checked application exceptions
		catch(javax.ejb.FinderException ex)
		{
			// A FinderException is recorded as checked and rethrown to the caller.
			supp.setCheckedException(ex);
			throw ex;
		}
		// Catch and process all other exceptions
		catch(java.rmi.RemoteException ex)
		{
			supp.setUncheckedLocalException(ex);
		}
		catch(java.lang.Throwable ex)
		{
			supp.setUncheckedLocalException(ex);
		}
		finally
		{
			try
			{
				// Index 2 matches the preInvoke in the private findByPrimaryKey.
				container.postInvoke(this, 2, supp);
			}
			catch(java.rmi.RemoteException e)
			{
				supp.setUncheckedLocalException(e);
			}
			finally
			{
				container.putEJSDeployedSupport(supp);
			}
		}
		return myObject;
	}
	//----------------------------------------------------------------------
	// Primary key method
	//----------------------------------------------------------------------
	private com.ibm.storage.mdm.pm.workload.WorkloadProfileCmp findByPrimaryKey(
			EJSDeployedSupport supp,java.lang.String primKey)
			throws java.rmi.RemoteException, javax.ejb.FinderException 
	{
		
		com.ibm.storage.mdm.pm.workload.EJSCMPWorkloadProfileCmpHomeBean_54ec8420 homeBean=
			(com.ibm.storage.mdm.pm.workload.EJSCMPWorkloadProfileCmpHomeBean_54ec8420)
				container.preInvoke(this,2,supp);
		
		// The key string goes straight to findByPrimaryKey_Local, whose activateBean_Local call
		// resolves the entity.
		WorkloadProfileCmp result = (WorkloadProfileCmp)
			homeBean.findByPrimaryKey_Local(primKey);
		return result;
	}
	public java.util.Collection findAll()
			    throws javax.ejb.FinderException {
	    // Get Deployed Support Structure
		EJSDeployedSupport supp = container.getEJSDeployedSupport(this);
		java.util.Collection myObject = null;
		try
		{
			// Same pattern as findByPrimaryKey but under index 3; the result is the collection
			// built by the home bean's findAll_Local.
			myObject = findAll(supp);
		}
		 // Catch and process all checked application exceptions
		catch(javax.ejb.FinderException ex)
		{
			supp.setCheckedException(ex);
			throw ex;
		}
		// Catch and process all other exceptions
		catch(java.rmi.RemoteException ex)
		{
			supp.setUncheckedLocalException(ex);
		}
		catch(java.lang.Throwable ex)
		{
			supp.setUncheckedLocalException(ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 3, supp);
			}
			catch(java.rmi.RemoteException e)
			{
				supp.setUncheckedLocalException(e);
			}
			finally
			{
				container.putEJSDeployedSupport(supp);
			}
		}
		return myObject;
	}
	//----------------------------------------------------------------------
	// Non-Primary key method
	//----------------------------------------------------------------------
	private java.util.Collection findAll(
			EJSDeployedSupport supp)
			throws java.rmi.RemoteException, javax.ejb.FinderException 
	{
		
		com.ibm.storage.mdm.pm.workload.EJSCMPWorkloadProfileCmpHomeBean_54ec8420 homeBean=
			(com.ibm.storage.mdm.pm.workload.EJSCMPWorkloadProfileCmpHomeBean_54ec8420)
				container.preInvoke(this,3,supp);
		
		// The home bean runs the FindAll query on a borrowed finder instance and releases or
		// discards it before returning.
		java.util.Collection result = (java.util.Collection)
			homeBean.findAll_Local();
		return result;
	}
	//----------------------------------------------------------------------
	// Remove method
	//----------------------------------------------------------------------
	public void remove(java.lang.Object primaryKey)
		throws javax.ejb.RemoveException, javax.ejb.EJBException
	{
		EJSDeployedSupport supp = container.getEJSDeployedSupport(this);
		try
		{
			// Unlike the other methods, remove calls preInvoke directly inside its own try rather
			// than through a private overload.
			com.ibm.storage.mdm.pm.workload.EJSCMPWorkloadProfileCmpHomeBean_54ec8420 homeBean=
				(com.ibm.storage.mdm.pm.workload.EJSCMPWorkloadProfileCmpHomeBean_54ec8420)
					container.preInvoke(this,4,supp);
			// The key is passed as an Object; remove is inherited by the home bean from the
			// container's home class.
			homeBean.remove((java.lang.Object)primaryKey);
		}
	    catch(javax.ejb.RemoveException ex)
		{
			supp.setCheckedException(ex);
		    throw ex;
		}
	    catch(javax.ejb.EJBException ex)
		{
			// Only RemoveException is rethrown from this method; EJBException, like the other
			// failures, is recorded as an unchecked local exception.
			supp.setUncheckedLocalException(ex);
		}
		catch(java.rmi.RemoteException ex)
		{
			supp.setUncheckedLocalException(ex);
		}
		catch(java.lang.Throwable ex)
		{
			supp.setUncheckedLocalException(ex);
		}
		finally
		{
			try
			{
				// Index 4 pairs with the preInvoke above, and the nested finally again ensures
				// putEJSDeployedSupport runs.
				container.postInvoke(this,4,supp);
			}
			catch(java.rmi.RemoteException removeEx)
			{
				supp.setUncheckedLocalException(removeEx);
			}
			finally
			{
				container.putEJSDeployedSupport(supp);
			}
		}
	}
}
