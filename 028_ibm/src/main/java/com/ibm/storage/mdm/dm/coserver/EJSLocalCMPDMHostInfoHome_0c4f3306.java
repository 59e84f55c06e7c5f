/*
 * Local home wrapper for the host-info entity, which routes each client call through the EJB
 * container to the home bean that preInvoke returns. Each method takes an EJSDeployedSupport from
 * the container and calls preInvoke with its own method id to get the bean. It then delegates the
 * call, and in finally blocks calls postInvoke with the same id and hands the support object back
 * with putEJSDeployedSupport. Declared checked exceptions are recorded on the support object and
 * rethrown. Every other failure is only recorded, so the method returns null or nothing unless the
 * container throws from postInvoke. The inherited container field is used before any try block.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Map;

/** EJB Local Home
 */
@SuppressWarnings("all")
public class EJSLocalCMPDMHostInfoHome_0c4f3306 extends com.ibm.ejs.container.EJSLocalWrapper implements DMHostInfoLocalHome, com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMHostInfoBeanInternalLocalHome_0c4f3306 {
	public EJSLocalCMPDMHostInfoHome_0c4f3306() {
		super();
	}

	/**	create(com.ibm.storage.mdm.dm.coserver.hicollection.HostInfoData arg0) */
	public DMHostInfoLocal create(com.ibm.storage.mdm.dm.coserver.hicollection.HostInfoData arg0) throws javax.ejb.CreateException {
		com.ibm.ejs.container.EJSDeployedSupport s;
		DMHostInfoLocal result = null;
		// The support object is taken before the try block, so if getting it fails, neither
		// postInvoke nor putEJSDeployedSupport runs for this call.
		s = container.getEJSDeployedSupport(this);
		try {
			// preInvoke receives method id 0, the same id given to postInvoke below, and returns
			// the home bean that carries out the create.
			EJSCMPDMHostInfoHomeBean_0c4f3306 bean = (EJSCMPDMHostInfoHomeBean_0c4f3306) container.preInvoke(this, 0, s);
			result = bean.create_Local(arg0);
		}
		catch (javax.ejb.CreateException ex) {
			s.setCheckedException(ex);
			throw ex;
		}
		catch (java.rmi.RemoteException ex) {
			// Remote and unchecked failures are only recorded on s and nothing is rethrown here,
			// so result stays null unless postInvoke throws.
			s.setUncheckedLocalException(ex);  
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				// Runs on success and on every failure path, so each preInvoke is paired with a
				// postInvoke.
				container.postInvoke(this, 0, s);
			}
			catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				// The nested finally returns s to the container even when postInvoke throws.
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**	findByPrimaryKey(Long arg0) */
	public DMHostInfoLocal findByPrimaryKey(Long arg0) throws javax.ejb.FinderException {
		com.ibm.ejs.container.EJSDeployedSupport s;
		DMHostInfoLocal result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			// Id 1 here; each method in this class uses its own id, from 0 through 6.
			EJSCMPDMHostInfoHomeBean_0c4f3306 bean = (EJSCMPDMHostInfoHomeBean_0c4f3306) container.preInvoke(this, 1, s);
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

	/**	getHostCentricHostInfo(String arg0, Map arg1, boolean arg2) */
	public java.util.Hashtable getHostCentricHostInfo(String arg0, Map arg1, boolean arg2) {
		com.ibm.ejs.container.EJSDeployedSupport s;
		java.util.Hashtable result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPDMHostInfoHomeBean_0c4f3306 bean = (EJSCMPDMHostInfoHomeBean_0c4f3306) container.preInvoke(this, 2, s);
			result = bean.getHostCentricHostInfo(arg0,(Map)arg1,arg2);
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

	/**	getVolumeCentricHostInfo(String[] arg0, Map arg1) */
	public java.util.Hashtable getVolumeCentricHostInfo(String[] arg0, Map arg1) {
		com.ibm.ejs.container.EJSDeployedSupport s;
		java.util.Hashtable result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPDMHostInfoHomeBean_0c4f3306 bean = (EJSCMPDMHostInfoHomeBean_0c4f3306) container.preInvoke(this, 3, s);
			result = bean.getVolumeCentricHostInfo(arg0,(Map)arg1);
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

	/**	deleteHIRecords(String arg0) */
	public void deleteHIRecords(String arg0) {
		// With no return value, the caller sees either a normal return or an exception from the
		// container, never the recorded bean failure directly.
		com.ibm.ejs.container.EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPDMHostInfoHomeBean_0c4f3306 bean = (EJSCMPDMHostInfoHomeBean_0c4f3306) container.preInvoke(this, 4, s);
			bean.deleteHIRecords(arg0);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);  
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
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

	/**	deleteHIRecordsForHost(java.util.Vector arg0, String arg1) */
	public void deleteHIRecordsForHost(java.util.Vector arg0, String arg1) {
		com.ibm.ejs.container.EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPDMHostInfoHomeBean_0c4f3306 bean = (EJSCMPDMHostInfoHomeBean_0c4f3306) container.preInvoke(this, 5, s);
			bean.deleteHIRecordsForHost(arg0,arg1);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);  
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 5, s);
			}
			catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * EJBException gets its own catch but is handled like any other unchecked failure: it is
	 * recorded, not rethrown. Only RemoveException propagates as a checked exception.
	 */
	public void remove(java.lang.Object primaryKey) throws javax.ejb.RemoveException, javax.ejb.EJBException {
		com.ibm.ejs.container.EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPDMHostInfoHomeBean_0c4f3306 bean = (EJSCMPDMHostInfoHomeBean_0c4f3306) container.preInvoke(this, 6, s);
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
				container.postInvoke(this, 6, s);
			}
			catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}
}    // end of class
