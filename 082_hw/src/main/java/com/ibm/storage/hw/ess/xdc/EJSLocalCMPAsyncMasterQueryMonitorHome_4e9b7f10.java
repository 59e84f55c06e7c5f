/*
 * Forwards calls on the local home of the AsyncMasterQueryMonitor entity to the container's home
 * bean. Every method keeps one order: borrow an EJSDeployedSupport s, call container.preInvoke to
 * get the home bean, call its matching method, then in finally call postInvoke with the same index
 * and return s with putEJSDeployedSupport. Exceptions the method declares are recorded on s as
 * checked and rethrown. Other failures are only handed to s.
 */
package com.ibm.storage.hw.ess.xdc;

import com.ibm.ejs.container.EJSDeployedSupport;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Local home wrapper. Each method passes one fixed index, 0 to 3, to both preInvoke and
 * postInvoke.
 */
public class EJSLocalCMPAsyncMasterQueryMonitorHome_4e9b7f10 extends com.ibm.ejs.container.EJSLocalWrapper implements com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorLocalHome, com.ibm.storage.hw.ess.xdc.websphere_deploy.AsyncMasterQueryMonitorBeanInternalLocalHome_4e9b7f10 {
	
	/**
	 * Constructor
	 */
	public EJSLocalCMPAsyncMasterQueryMonitorHome_4e9b7f10() {
		super();
	}
	
	/**
	 * create
	 */
	public AsyncMasterQueryMonitorLocal create(java.lang.String essName, java.lang.Integer sessionNumber, java.lang.Integer lssNumber) throws javax.ejb.CreateException {
		AsyncMasterQueryMonitorLocal result = null;
		// s holds the state of this one call. The nested finally below returns it even when
		// postInvoke throws, so each get is matched by exactly one put.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// The index passed here and the one passed to postInvoke below must be the same
			// number, 0 for create, so the container can pair the start and end of the call.
			EJSCMPAsyncMasterQueryMonitorHomeBean_4e9b7f10 beanRef = (EJSCMPAsyncMasterQueryMonitorHomeBean_4e9b7f10)container.preInvoke(this, 0, s);
			result = beanRef.create_Local(essName, sessionNumber, lssNumber);
		} catch (javax.ejb.CreateException e) {
			// create declares CreateException, so it is marked as checked on s and rethrown to the
			// caller unchanged.
			s.setCheckedException(e);
			throw e;
		} catch (RemoteException e) {
			// RemoteException and any other Throwable go to s instead of being rethrown here. If
			// that call and postInvoke return normally, result is still null when it is returned.
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 0, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * findByPrimaryKey
	 */
	public AsyncMasterQueryMonitorLocal findByPrimaryKey(com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorKey theKey) throws javax.ejb.FinderException {
		AsyncMasterQueryMonitorLocal result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPAsyncMasterQueryMonitorHomeBean_4e9b7f10 beanRef = (EJSCMPAsyncMasterQueryMonitorHomeBean_4e9b7f10)container.preInvoke(this, 1, s);
			// theKey goes to the bean unchanged. Any FinderException it raises is recorded as
			// checked and rethrown.
			result = beanRef.findByPrimaryKey_Local(theKey);
		} catch (javax.ejb.FinderException e) {
			s.setCheckedException(e);
			throw e;
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * findAllAsyncMasterQueryWithRunningStatus
	 */
	public Collection findAllAsyncMasterQueryWithRunningStatus(boolean queryIsRunning) throws javax.ejb.FinderException {
		Collection result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPAsyncMasterQueryMonitorHomeBean_4e9b7f10 beanRef = (EJSCMPAsyncMasterQueryMonitorHomeBean_4e9b7f10)container.preInvoke(this, 2, s);
			// The Collection comes straight from the home bean. This wrapper neither copies nor
			// filters it.
			result = beanRef.findAllAsyncMasterQueryWithRunningStatus_Local(queryIsRunning);
		} catch (javax.ejb.FinderException e) {
			s.setCheckedException(e);
			throw e;
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 2, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * remove
	 */
	public void remove(Object key) throws javax.ejb.RemoveException, javax.ejb.EJBException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPAsyncMasterQueryMonitorHomeBean_4e9b7f10 beanRef = (EJSCMPAsyncMasterQueryMonitorHomeBean_4e9b7f10)container.preInvoke(this, 3, s);
			// The key is typed only as Object, so this wrapper checks nothing about its type.
			beanRef.remove(key);
		} catch (javax.ejb.RemoveException e) {
			s.setCheckedException(e);
			throw e;
		} catch (javax.ejb.EJBException e) {
			// EJBException is declared by remove, but unlike RemoveException it is recorded on s
			// as unchecked and is not rethrown here.
			s.setUncheckedLocalException(e);
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 3, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}
}
