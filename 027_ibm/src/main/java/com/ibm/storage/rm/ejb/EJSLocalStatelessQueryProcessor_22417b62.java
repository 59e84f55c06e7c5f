/*
 * Forwards ten query calls from local clients to a QueryProcessorBean supplied by the EJB
 * container. Each method follows one order: borrow an EJSDeployedSupport, call preInvoke with the
 * method's own index from 0 to 9 to obtain the bean, and pass the arguments through unchanged. It
 * then calls postInvoke with that index and returns the support object in a nested finally. The
 * index appears twice in each method, and the two must agree. Failures are recorded on the support
 * object and not rethrown, leaving the initial null as the result unless postInvoke raises an
 * exception.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.rm.base.AvailableCmdsResult;
import com.ibm.storage.rm.base.CopysetInfo;
import com.ibm.storage.rm.base.GetCopyRulesResult;
import com.ibm.storage.rm.base.PairInfo;
import com.ibm.storage.rm.base.SequenceInfo;
import com.ibm.storage.rm.base.SessionInfo;

import java.rmi.RemoteException;

public class EJSLocalStatelessQueryProcessor_22417b62
		extends
			EJSLocalWrapper
		implements
			QueryProcessorLocal {

	/**
	 * Index 0. The openTok string goes to the bean as is; this wrapper does not check it.
	 */
	public AvailableCmdsResult getAvailableCommands(String openTok) {
		// One support object per call; it carries the exception state from the catch blocks to
		// postInvoke.
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		// Null until the bean returns; a bean failure leaves it null.
		AvailableCmdsResult result = null;
		try {
			QueryProcessorBean beanRef = (QueryProcessorBean) ((EJSContainer) container)
					.preInvoke(this, 0, s);
			result = beanRef.getAvailableCommands(openTok);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			// postInvoke runs on success and failure alike with the same index as preInvoke; a
			// RemoteException from it is also recorded on s.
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
	 * Index 1.
	 */
	public CopysetInfo getAllCopysets(String openTok) {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		CopysetInfo result = null;
		try {
			QueryProcessorBean beanRef = (QueryProcessorBean) ((EJSContainer) container)
					.preInvoke(this, 1, s);
			result = beanRef.getAllCopysets(openTok);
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
	 * Index 2; a separate container method from getAllCopysets, though both take only the token
	 * and return CopysetInfo.
	 */
	public CopysetInfo getAllCopysetsForGenerate(String openTok) {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		CopysetInfo result = null;
		try {
			QueryProcessorBean beanRef = (QueryProcessorBean) ((EJSContainer) container)
					.preInvoke(this, 2, s);
			result = beanRef.getAllCopysetsForGenerate(openTok);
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
	 * Index 3.
	 */
	public CopysetInfo getInvalidCopysets(String openTok) {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		CopysetInfo result = null;
		try {
			QueryProcessorBean beanRef = (QueryProcessorBean) ((EJSContainer) container)
					.preInvoke(this, 3, s);
			result = beanRef.getInvalidCopysets(openTok);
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

	/**
	 * Index 4.
	 */
	public CopysetInfo getNonApprovedCopysets(String openTok) {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		CopysetInfo result = null;
		try {
			QueryProcessorBean beanRef = (QueryProcessorBean) ((EJSContainer) container)
					.preInvoke(this, 4, s);
			result = beanRef.getNonApprovedCopysets(openTok);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 4, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 5; the only method here without a token argument.
	 */
	public GetCopyRulesResult getAvailableCopyRules() {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		GetCopyRulesResult result = null;
		try {
			QueryProcessorBean beanRef = (QueryProcessorBean) ((EJSContainer) container)
					.preInvoke(this, 5, s);
			result = beanRef.getAvailableCopyRules();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 5, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 6; both strings are passed to the bean in the same order.
	 */
	public PairInfo getPairInfo(String openTok, String uid) {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		PairInfo result = null;
		try {
			QueryProcessorBean beanRef = (QueryProcessorBean) ((EJSContainer) container)
					.preInvoke(this, 6, s);
			result = beanRef.getPairInfo(openTok, uid);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 6, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 7; the Copyset argument goes to the bean unchanged as its second argument.
	 */
	public PairInfo getPairInfoByCopyset(String openTok, String Copyset) {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		PairInfo result = null;
		try {
			QueryProcessorBean beanRef = (QueryProcessorBean) ((EJSContainer) container)
					.preInvoke(this, 7, s);
			result = beanRef.getPairInfoByCopyset(openTok, Copyset);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 7, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 8.
	 */
	public SequenceInfo getSequenceInfo(String openTok, String uid) {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		SequenceInfo result = null;
		try {
			QueryProcessorBean beanRef = (QueryProcessorBean) ((EJSContainer) container)
					.preInvoke(this, 8, s);
			result = beanRef.getSequenceInfo(openTok, uid);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 8, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 9, the highest index in this wrapper.
	 */
	public SessionInfo getSessionInfo(String openTok) {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		SessionInfo result = null;
		try {
			QueryProcessorBean beanRef = (QueryProcessorBean) ((EJSContainer) container)
					.preInvoke(this, 9, s);
			result = beanRef.getSessionInfo(openTok);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedLocalException(ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 9, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}
}
