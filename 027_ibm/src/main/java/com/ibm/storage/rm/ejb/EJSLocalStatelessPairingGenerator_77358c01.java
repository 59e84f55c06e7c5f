/*
 * Forwards four pairing-generator calls from local clients to a PairingGeneratorBean obtained
 * through the EJB container. Each method borrows an EJSDeployedSupport, calls preInvoke with a
 * fixed method index (0 to 3) to get the bean instance, and passes its arguments through
 * unchanged. It then calls postInvoke with the same index and hands the support object back in a
 * nested finally. Within one method the index given to preInvoke and postInvoke is the same, and
 * each method uses a different one. Exceptions from the bean are recorded on the support object
 * rather than rethrown here.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.RMGenerateResult;

import java.rmi.RemoteException;

public class EJSLocalStatelessPairingGenerator_77358c01
		extends
			EJSLocalWrapper
		implements
			PairingGeneratorLocal {

	/**
	 * Method index 0; the three-string overload of isCompatible.
	 */
	public CmdResult isCompatible(String user, String password,
			String minCodeLevel) {
		// Borrowed for this call only; the inner finally returns it to the container even if
		// postInvoke throws.
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		// Stays null when the bean call throws, and that null is what the method returns unless
		// postInvoke raises an exception.
		CmdResult result = null;
		try {
			PairingGeneratorBean beanRef = (PairingGeneratorBean) ((EJSContainer) container)
					.preInvoke(this, 0, s);
			result = beanRef.isCompatible(user, password, minCodeLevel);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			// Runs on success and failure alike; a RemoteException from postInvoke is recorded on
			// s the same way.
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

	/**
	 * Index 1; the four-argument overload is a separate container method from the one at index 0.
	 */
	public CmdResult isCompatible(String user, String password,
			String paritionGroup, boolean updateRepository) {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		CmdResult result = null;
		try {
			PairingGeneratorBean beanRef = (PairingGeneratorBean) ((EJSContainer) container)
					.preInvoke(this, 1, s);
			result = beanRef.isCompatible(user, password, paritionGroup,
					updateRepository);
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
		return result;
	}

	/**
	 * Index 2; the same borrow, preInvoke, delegate, postInvoke and return order as the overloads
	 * above.
	 */
	public RMGenerateResult generatePairings(String partitionGroup) {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		RMGenerateResult result = null;
		try {
			PairingGeneratorBean beanRef = (PairingGeneratorBean) ((EJSContainer) container)
					.preInvoke(this, 2, s);
			result = beanRef.generatePairings(partitionGroup);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 2, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 3, the highest index this wrapper uses.
	 */
	public RMGenerateResult generatePairings(String partitionGroup, boolean autoApprove) {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		RMGenerateResult result = null;
		try {
			PairingGeneratorBean beanRef = (PairingGeneratorBean) ((EJSContainer) container)
					.preInvoke(this, 3, s);
			result = beanRef.generatePairings(partitionGroup, autoApprove);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 3, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}
}
