/*
 * Local home wrapper whose create and remove calls reach an
 * EJSStatelessQueryProcessorHomeBean_22417b62 fetched by preInvoke with index 0 or 1. postInvoke
 * and the return of the borrowed EJSDeployedSupport happen in finally blocks, and create hands
 * back the QueryProcessorLocal produced by the home bean's create_Local.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessQueryProcessorHome_22417b62
		extends
			EJSLocalWrapper
		implements
			QueryProcessorLocalHome {

	public QueryProcessorLocal create() throws CreateException {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		QueryProcessorLocal result = null;
		try {
			EJSStatelessQueryProcessorHomeBean_22417b62 beanRef = (EJSStatelessQueryProcessorHomeBean_22417b62) ((EJSContainer) container)
					.preInvoke(this, 0, s);
			result = beanRef.create_Local();
		} catch (CreateException ex) {
			// Recorded on s before the rethrow, so the postInvoke in the finally block sees the
			// checked exception; the caller still receives it.
			s.setCheckedException(ex);
			throw ex;
		} catch (RemoteException ex) {
			// Any other failure is only recorded on s, so create then returns null unless
			// postInvoke throws.
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 0, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public void remove(java.lang.Object key) throws RemoveException,
			javax.ejb.EJBException {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		try {
			EJSStatelessQueryProcessorHomeBean_22417b62 beanRef = (EJSStatelessQueryProcessorHomeBean_22417b62) ((EJSContainer) container)
					.preInvoke(this, 1, s);
			beanRef.remove(key);
		} catch (RemoveException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (javax.ejb.EJBException ex) {
			s.setUncheckedLocalException(ex);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 1, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
	}
}
