package com.ibm.storage.storwatch.pmgr;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Client stub for PSEJB. Each method either marshals the call over IIOP or invokes a colocated
 * servant directly.
 */
public class _PSEJB_Stub extends Stub implements PSEJB {
    /**
     * These fields cache the Class objects used for marshalling. Each stays null until a method
     * below first needs it and fills it in.
     */
    static Class array$Ljava$lang$String;
    static Class array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean;
    static Class class$com$ibm$storage$storwatch$pmgr$PMException;
    static Class class$com$ibm$storage$storwatch$pmgr$PSEJB;
    static Class class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean;
    static Class class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean;
    static Class class$java$lang$String;
    static Class class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean;
    
    public PMGaugeDisplayBean displayGauge(PMGaugeDefinBean definBean) 
      throws RemoteException, PMException {
	try {
	    // A remote target goes out as an IIOP request. A colocated one is called directly through
	    // the servant below, with arguments and results copied so the caller still gets
	    // pass-by-value behaviour.
	    if (!Util.isLocal(this)) {
		try {
		    InputStream in = null;
		    try {
			// The true argument asks for a reply, which _invoke then returns as the input stream.
			OutputStream out = (OutputStream) this._request("displayGauge", true);
			out.write_value(definBean, (class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean != null) ? class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean : (class$com$ibm$storage$storwatch$pmgr$PMGaugeDefinBean = class$("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean")));
			in = (InputStream) this._invoke(out);
			PMGaugeDisplayBean result = (PMGaugeDisplayBean) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean != null) ? class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean : (class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean = class$("com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean")));
			
			return result;
		    } catch (ApplicationException appException) {
			in = (InputStream) appException.getInputStream();
			// The repository id comes first in the exception body and must be read before the
			// exception value.
			String id = in.read_string();
			// The reply's repository id decides the exception type. Only this id is turned back
			// into PMException; any other id is raised as UnexpectedException carrying that id.
			if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
			    throw (PMException) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null) ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
			}
			throw new UnexpectedException(id);
		    } catch (RemarshalException remarshal) {
			// the ORB asked for the request to be sent again
			PMGaugeDisplayBean result = displayGauge(definBean);
			
			return result;
		    } finally {
			// The reply stream is released on every exit path, including the retry and exception
			// paths.
			this._releaseReply(in);
		    }
		} catch (SystemException systemException) {
		    // CORBA system exceptions reach the caller as RemoteException, as the interface
		    // declares.
		    throw Util.mapSystemException(systemException);
		}
	    }
	    ServantObject servantObject = this._servant_preinvoke("displayGauge", (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
	    // A null servant means the colocated object cannot serve this call, so the whole call
	    // starts over, which repeats the isLocal check.
	    if (servantObject == null) {
		return displayGauge(definBean);
	    }
	    try {
		// The argument is copied first, so the servant never sees or changes the caller's object.
		PMGaugeDefinBean definCopy = (PMGaugeDefinBean) Util.copyObject(definBean, this._orb());
		PMGaugeDisplayBean result = (PMGaugeDisplayBean) Util.copyObject(((PSEJB) servantObject.servant).displayGauge(definCopy), this._orb());
		
		return result;
	    } catch (Throwable thrown) {
		// The exception is copied too, so the caller gets a separate instance. Only PMException
		// keeps its type; anything else goes through Util.wrapException.
		Object thrownCopy = (Throwable) Util.copyObject(thrown, this._orb());
		if (thrownCopy instanceof PMException) {
		    throw (PMException) thrownCopy;
		}
		throw Util.wrapException((Throwable) thrownCopy);
	    } finally {
		// Pairs with the preinvoke above and runs whether the servant returned or threw.
		this._servant_postinvoke(servantObject);
	    }
	} catch (Throwable undeclared) {
	    throw rethrow$(undeclared);
	}
    }
    
    public PMGaugeDisplayBean[] displayGaugeForGName(String[] names) 
      throws RemoteException, PMException {
	try {
	    if (!Util.isLocal(this)) {
		try {
		    InputStream in = null;
		    try {
			OutputStream out = (OutputStream) this._request("displayGaugeForGName", true);
			out.write_value(cast_array(names), (array$Ljava$lang$String != null) ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
			in = (InputStream) this._invoke(out);
			PMGaugeDisplayBean[] result = (PMGaugeDisplayBean[]) in.read_value((array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean != null) ? array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean;")));
			
			return result;
		    } catch (ApplicationException appException) {
			in = (InputStream) appException.getInputStream();
			String id = in.read_string();
			if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
			    throw (PMException) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null) ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
			}
			throw new UnexpectedException(id);
		    } catch (RemarshalException remarshal) {
			// the ORB asked for the request to be sent again
			PMGaugeDisplayBean[] result = displayGaugeForGName(names);
			
			return result;
		    } finally {
			this._releaseReply(in);
		    }
		} catch (SystemException systemException) {
		    throw Util.mapSystemException(systemException);
		}
	    }
	    ServantObject servantObject = this._servant_preinvoke("displayGaugeForGName", (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
	    if (servantObject == null) {
		return displayGaugeForGName(names);
	    }
	    try {
		String[] namesCopy = (String[]) Util.copyObject(names, this._orb());
		PMGaugeDisplayBean[] result = (PMGaugeDisplayBean[]) Util.copyObject(((PSEJB) servantObject.servant).displayGaugeForGName(namesCopy), this._orb());
		
		return result;
	    } catch (Throwable thrown) {
		Object thrownCopy = (Throwable) Util.copyObject(thrown, this._orb());
		if (thrownCopy instanceof PMException) {
		    throw (PMException) thrownCopy;
		}
		throw Util.wrapException((Throwable) thrownCopy);
	    } finally {
		this._servant_postinvoke(servantObject);
	    }
	} catch (Throwable undeclared) {
	    throw rethrow$(undeclared);
	}
    }
    
    public PMThresholdInfoBean enableThreshold(String value1, String value2, String value3) 
      throws RemoteException, PMException {
	try {
	    if (!Util.isLocal(this)) {
		try {
		    InputStream in = null;
		    try {
			OutputStream out = (OutputStream) this._request("enableThreshold", true);
			out.write_value(value1, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			out.write_value(value2, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			out.write_value(value3, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			in = (InputStream) this._invoke(out);
			PMThresholdInfoBean result = (PMThresholdInfoBean) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean != null) ? class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean : (class$com$ibm$storage$storwatch$pmgr$PMThresholdInfoBean = class$("com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean")));
			
			return result;
		    } catch (ApplicationException appException) {
			in = (InputStream) appException.getInputStream();
			String id = in.read_string();
			if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
			    throw (PMException) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null) ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
			}
			throw new UnexpectedException(id);
		    } catch (RemarshalException remarshal) {
			// the ORB asked for the request to be sent again
			PMThresholdInfoBean result = enableThreshold(value1, value2, value3);
			
			return result;
		    } finally {
			this._releaseReply(in);
		    }
		} catch (SystemException systemException) {
		    throw Util.mapSystemException(systemException);
		}
	    }
	    ServantObject servantObject = this._servant_preinvoke("enableThreshold", (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
	    if (servantObject == null) {
		return enableThreshold(value1, value2, value3);
	    }
	    try {
		// The three arguments are passed uncopied; Strings are immutable, so the servant cannot
		// change them.
		PMThresholdInfoBean result = (PMThresholdInfoBean) Util.copyObject(((PSEJB) servantObject.servant).enableThreshold(value1, value2, value3), this._orb());
		
		return result;
	    } catch (Throwable thrown) {
		Object thrownCopy = (Throwable) Util.copyObject(thrown, this._orb());
		if (thrownCopy instanceof PMException) {
		    throw (PMException) thrownCopy;
		}
		throw Util.wrapException((Throwable) thrownCopy);
	    } finally {
		this._servant_postinvoke(servantObject);
	    }
	} catch (Throwable undeclared) {
	    throw rethrow$(undeclared);
	}
    }

}
