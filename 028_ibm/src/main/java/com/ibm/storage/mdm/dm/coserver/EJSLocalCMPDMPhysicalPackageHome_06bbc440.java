/*
 * Local home wrapper for the physical-package entity. Each method obtains an EJSDeployedSupport,
 * asks the EJB container's preInvoke for the home bean and delegates to the matching bean method.
 * It then calls postInvoke with the same id and returns the support object in nested finally
 * blocks. Two create overloads, a primary-key finder, a storage-controller finder, remove and two
 * key-based finders share this pattern. Checked EJB exceptions are recorded on the support object
 * and rethrown; any other failure is only recorded, leaving the result null unless the container
 * throws from postInvoke. The inherited container field is used before any try block.
 */
package com.ibm.storage.mdm.dm.coserver;

/** EJB Local Home
 */
@SuppressWarnings("all")
public class EJSLocalCMPDMPhysicalPackageHome_06bbc440 extends com.ibm.ejs.container.EJSLocalWrapper implements DMPhysicalPackageLocalHome, com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440 {
	public EJSLocalCMPDMPhysicalPackageHome_06bbc440() {
		super();
	}

	/**	create(java.lang.String arg0) */
	public DMPhysicalPackageLocal create(java.lang.String arg0) throws javax.ejb.CreateException {
		// This method and the Vector form below are overloads that pass their argument to the
		// create_Local overload matching its static type, under ids 0 and 1.
		com.ibm.ejs.container.EJSDeployedSupport s;
		DMPhysicalPackageLocal result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPDMPhysicalPackageHomeBean_06bbc440 bean = (EJSCMPDMPhysicalPackageHomeBean_06bbc440) container.preInvoke(this, 0, s);
			result = bean.create_Local(arg0);
		}
		catch (javax.ejb.CreateException ex) {
			s.setCheckedException(ex);
			throw ex;
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);  
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				// postInvoke runs even when create_Local throws; if postInvoke raises a
				// RemoteException, that is recorded on s as well rather than propagated.
				container.postInvoke(this, 0, s);
			}
			catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**	create(java.util.Vector arg0) */
	public DMPhysicalPackageLocal create(java.util.Vector arg0) throws javax.ejb.CreateException {
		com.ibm.ejs.container.EJSDeployedSupport s;
		DMPhysicalPackageLocal result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPDMPhysicalPackageHomeBean_06bbc440 bean = (EJSCMPDMPhysicalPackageHomeBean_06bbc440) container.preInvoke(this, 1, s);
			result = bean.create_Local(arg0);
		}
		catch (javax.ejb.CreateException ex) {
			s.setCheckedException(ex);
			throw ex;
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);  
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 1, s);
			}
			catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**	findByPrimaryKey(java.lang.String arg0) */
	public DMPhysicalPackageLocal findByPrimaryKey(java.lang.String arg0) throws javax.ejb.FinderException {
		com.ibm.ejs.container.EJSDeployedSupport s;
		DMPhysicalPackageLocal result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			// Id 2. A FinderException from the bean is recorded as checked and rethrown, and other
			// failures leave result null.
			EJSCMPDMPhysicalPackageHomeBean_06bbc440 bean = (EJSCMPDMPhysicalPackageHomeBean_06bbc440) container.preInvoke(this, 2, s);
			result = bean.findByPrimaryKey_Local(arg0);
		}
		catch (javax.ejb.FinderException ex) {
			s.setCheckedException(ex);
			throw ex;
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);  
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 2, s);
			}
			catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**	findByStorageController(java.lang.String arg0) */
	public java.util.Collection findByStorageController(java.lang.String arg0) throws javax.ejb.FinderException {
		// Returns the bean's Collection as it is. On an unchecked failure the caller gets null
		// rather than an empty collection, unless postInvoke throws.
		com.ibm.ejs.container.EJSDeployedSupport s;
		java.util.Collection result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPDMPhysicalPackageHomeBean_06bbc440 bean = (EJSCMPDMPhysicalPackageHomeBean_06bbc440) container.preInvoke(this, 3, s);
			result = bean.findByStorageController_Local(arg0);
		}
		catch (javax.ejb.FinderException ex) {
			s.setCheckedException(ex);
			throw ex;
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);  
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 3, s);
			}
			catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Id 4 here, so the interface methods in this class use ids 0 to 4; the EJBException catch in
	 * remove behaves like the Throwable one.
	 */
	public void remove(java.lang.Object primaryKey) throws javax.ejb.RemoveException, javax.ejb.EJBException {
		com.ibm.ejs.container.EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPDMPhysicalPackageHomeBean_06bbc440 bean = (EJSCMPDMPhysicalPackageHomeBean_06bbc440) container.preInvoke(this, 4, s);
			bean.remove(primaryKey) ;
		}
		catch (javax.ejb.RemoveException ex) {
			s.setCheckedException(ex) ;
			throw ex;
		}
		catch (javax.ejb.EJBException ex) {
			s.setUncheckedLocalException(ex) ;
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex) ;
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex) ;
		}
		finally {
			try {
				container.postInvoke(this, 4, s);
			}
			catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**	findDmphysicalpackageByDmstoragecontrollerKey_Local(java.lang.String arg0) */
	public java.util.Collection findDmphysicalpackageByDmstoragecontrollerKey_Local(java.lang.String arg0) throws javax.ejb.FinderException {
		// Both trailing finders pass -2 to preInvoke and postInvoke instead of a distinct id.
		// Unlike the methods above, they have no RemoteException clause, and the Throwable catch
		// records such failures in the same way.
		com.ibm.ejs.container.EJSDeployedSupport s;
		java.util.Collection result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPDMPhysicalPackageHomeBean_06bbc440 bean = (EJSCMPDMPhysicalPackageHomeBean_06bbc440) container.preInvoke(this, -2, s);
			result = bean.findDmphysicalpackageByDmstoragecontrollerKey_Local(arg0);
		}
		catch (javax.ejb.FinderException ex) {
			s.setCheckedException(ex);
			throw ex;
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, -2, s);
			}
			catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**	findDmphysicalpackageByDmstoragepoolKey_Local(java.lang.String arg0) */
	public java.util.Collection findDmphysicalpackageByDmstoragepoolKey_Local(java.lang.String arg0) throws javax.ejb.FinderException {
		// Same shape as the previous finder, keyed by a storage pool value instead of a storage
		// controller value and delegating to its own bean method.
		com.ibm.ejs.container.EJSDeployedSupport s;
		java.util.Collection result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPDMPhysicalPackageHomeBean_06bbc440 bean = (EJSCMPDMPhysicalPackageHomeBean_06bbc440) container.preInvoke(this, -2, s);
			result = bean.findDmphysicalpackageByDmstoragepoolKey_Local(arg0);
		}
		catch (javax.ejb.FinderException ex) {
			s.setCheckedException(ex);
			throw ex;
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, -2, s);
			}
			catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				// s goes back to the container even if postInvoke throws, following the same order
				// as every other method.
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
}    // end of class
