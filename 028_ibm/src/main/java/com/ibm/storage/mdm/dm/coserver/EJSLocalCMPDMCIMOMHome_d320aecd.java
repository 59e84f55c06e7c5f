/*
 * Forwards local home calls for DMCIMOM entities, covering creation, lookup and removal, to the
 * home bean instance that container.preInvoke returns. It mostly calls the matching _Local method
 * on that bean. Each method borrows an EJSDeployedSupport, brackets the bean call with preInvoke
 * and postInvoke under one method index, and returns the support object in a nested finally.
 * Declared checked exceptions such as CreateException, FinderException and RemoveException are
 * recorded with setCheckedException and rethrown; everything else is recorded with
 * setUncheckedLocalException. The first five methods use indexes 0 to 4 in order, while the last
 * two both use -2.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

/**
 * Like the entity wrapper, it keeps no fields and relies on the inherited container.
 */
public class EJSLocalCMPDMCIMOMHome_d320aecd extends EJSLocalWrapper implements
		com.ibm.storage.mdm.dm.coserver.DMCIMOMLocalHome,
		com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMCIMOMBeanInternalLocalHome_d320aecd {

	/**
	 * The two create overloads differ only in argument and index. This one takes a DMCIMOM value
	 * object and uses index 0, while the next takes a name and uses index 1; both delegate to
	 * create_Local on the bean.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal create(
			com.ibm.storage.mdm.dm.coserver.common.DMCIMOM dmcimom)
			throws javax.ejb.CreateException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		// Stays null if the bean call fails with an unchecked error and setUncheckedLocalException
		// returns normally.
		com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal result = null;
		try {
			EJSCMPDMCIMOMHomeBean_d320aecd beanRef = (EJSCMPDMCIMOMHomeBean_d320aecd) container
					.preInvoke(this, 0, s);
			result = beanRef.create_Local(dmcimom);
		} catch (javax.ejb.CreateException ex) {
			// Recording the CreateException on s before rethrowing means postInvoke, which still
			// runs in the finally block, sees it as a checked outcome rather than an unchecked
			// one.
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal create(
			java.lang.String name) throws javax.ejb.CreateException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal result = null;
		try {
			EJSCMPDMCIMOMHomeBean_d320aecd beanRef = (EJSCMPDMCIMOMHomeBean_d320aecd) container
					.preInvoke(this, 1, s);
			result = beanRef.create_Local(name);
		} catch (javax.ejb.CreateException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 2; a FinderException from the bean reaches the caller after the container cleanup has
	 * run.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal findByPrimaryKey(
			java.lang.String primaryKey) throws javax.ejb.FinderException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal result = null;
		try {
			EJSCMPDMCIMOMHomeBean_d320aecd beanRef = (EJSCMPDMCIMOMHomeBean_d320aecd) container
					.preInvoke(this, 2, s);
			result = beanRef.findByPrimaryKey_Local(primaryKey);
		} catch (javax.ejb.FinderException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 2, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Returns the Collection produced by findAll_Local as is, or null if an unchecked failure is
	 * recorded and returns normally.
	 */
	public java.util.Collection findAll() throws javax.ejb.FinderException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		java.util.Collection result = null;
		try {
			EJSCMPDMCIMOMHomeBean_d320aecd beanRef = (EJSCMPDMCIMOMHomeBean_d320aecd) container
					.preInvoke(this, 3, s);
			result = beanRef.findAll_Local();
		} catch (javax.ejb.FinderException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 3, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Takes the key as Object, unlike the String keys of the finders, and calls remove on the bean
	 * directly rather than a _Local variant.
	 */
	public void remove(java.lang.Object primaryKey)
			throws javax.ejb.RemoveException, javax.ejb.EJBException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			EJSCMPDMCIMOMHomeBean_d320aecd beanRef = (EJSCMPDMCIMOMHomeBean_d320aecd) container
					.preInvoke(this, 4, s);
			beanRef.remove(primaryKey);
		} catch (javax.ejb.RemoveException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (javax.ejb.EJBException ex) {
			// EJBException is listed in the throws clause but handled like any Throwable here: it
			// is recorded as unchecked and not rethrown.
			s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 4, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * This finder and findByPrimaryKeyForCMR share index -2 for both preInvoke and postInvoke,
	 * unlike the distinct indexes above.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal findDmcimomByDmreferenceKey_Local(
			java.lang.String dmRefKey) throws javax.ejb.FinderException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal result = null;
		try {
			EJSCMPDMCIMOMHomeBean_d320aecd beanRef = (EJSCMPDMCIMOMHomeBean_d320aecd) container
					.preInvoke(this, -2, s);
			result = beanRef.findDmcimomByDmreferenceKey_Local(dmRefKey);
		} catch (javax.ejb.FinderException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			// There is no separate RemoteException catch in this method; the Throwable catch
			// covers it with the same handling.
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, -2, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * The public name drops the _Local suffix, but it delegates to findByPrimaryKeyForCMR_Local on
	 * the bean.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal findByPrimaryKeyForCMR(
			java.lang.String dmcimomKey) throws javax.ejb.FinderException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		com.ibm.storage.mdm.dm.coserver.DMCIMOMLocal result = null;
		try {
			EJSCMPDMCIMOMHomeBean_d320aecd beanRef = (EJSCMPDMCIMOMHomeBean_d320aecd) container
					.preInvoke(this, -2, s);
			result = beanRef.findByPrimaryKeyForCMR_Local(dmcimomKey);
		} catch (javax.ejb.FinderException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, -2, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				// Runs last on every path, including a rethrown FinderException, so s is always
				// handed back.
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

}
