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
 * Client-side stub for PSEJB. Each call either marshals the request over IIOP or, when the target
 * is in the same process, invokes the servant directly with copies of the values.
 */
public class _PSEJB_Stub extends Stub implements PSEJB {

	/**
	 * These hold Class objects looked up on first use. The null check in each call fills them, so
	 * they may stay null until that call runs.
	 */
	static Class class$com$ibm$storage$storwatch$pmgr$PMException;
	static Class class$com$ibm$storage$storwatch$pmgr$PSEJB;
	static Class class$java$lang$String;
	static Class array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean;
	static Class class$com$ibm$storage$storwatch$pmgr$PMValidDeviceBean;
	static Class class$com$ibm$storage$storwatch$pmgr$PMIntegerResult;

	@SuppressWarnings("removal")
	@Override
	public PMIntegerResult startTask(String serialNumber, String deviceType) throws RemoteException
	{
	    String opName = "startTask";
	    // Util.isLocal decides between the remote path and the direct call below.
	    if (!Util.isLocal(this)) {
	      try {
	        InputStream in = null;
	        try {
	          OutputStream out = (OutputStream) _request(opName, true);
	          out.write_value(serialNumber, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
	          out.write_value(deviceType, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
	          in = (InputStream) _invoke(out);
	          return (PMIntegerResult) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMIntegerResult != null) ? class$com$ibm$storage$storwatch$pmgr$PMIntegerResult : (class$com$ibm$storage$storwatch$pmgr$PMIntegerResult = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMIntegerResult")));
	        }
	        catch (ApplicationException ex) {
	          in = (InputStream) ex.getInputStream();
	          String id = in.read_string();
	          throw new UnexpectedException(id);
	        }
	        catch (RemarshalException ex) {
	          // the request has to be sent again
	          return startTask(serialNumber, deviceType);
	        }
	        finally {
	          _releaseReply(in);
	        }
	      }
	      catch (SystemException ex) {
	        // Maps the CORBA system exception to a RemoteException, as the interface requires.
	        throw Util.mapSystemException(ex);
	      }
	    }

	    // co-located servant: call it directly
	    ServantObject so = _servant_preinvoke(opName, (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

	    // A null here means the servant cannot be used for this call. The call starts over and
	    // re-checks isLocal.
	    if (so == null)
	      return startTask(serialNumber, deviceType);
	    try
	    {
	      PMIntegerResult result = ((PSEJB) so.servant).startTask(serialNumber, deviceType);
	      // The result is copied so the caller gets the same by-value behaviour as the remote
	      // path. It never shares the servant's object.
	      return (PMIntegerResult) Util.copyObject(result, _orb());
	    }
	    catch (Throwable ex) {
	      // The exception is copied too, so the caller never holds the servant's own instance.
	      Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
	      throw Util.wrapException(exCopy);
	    } finally {
	      // Every successful preinvoke must be matched by postinvoke, including when the servant
	      // throws.
	      _servant_postinvoke(so);
	    }
  	}

  	@SuppressWarnings("removal")
	@Override
	public int stopPerfCollection(String serialNumber, String deviceType)
			throws RemoteException, PMException {
	    String opName = "stopPerfCollection";
	    if (!Util.isLocal(this)) {
	      try {
	        InputStream in = null;
	        try {
	          OutputStream out = (OutputStream) _request(opName, true);
	          out.write_value(serialNumber, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
	          out.write_value(deviceType, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _PSEJB_Stub.class$("java.lang.String")));
	          in = (InputStream) _invoke(out);
	          // An IDL long is 32 bits, which matches the int return type.
	          return in.read_long();
	        }
	        catch (ApplicationException ex) {
	          in = (InputStream) ex.getInputStream();
	          String id = in.read_string();
	          // Only this repository id is read back as a PMException. Any other id becomes an
	          // UnexpectedException carrying the id text.
	          if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
	            throw (PMException) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null) ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")));
	          throw new UnexpectedException(id);
	        }
	        catch (RemarshalException ex) {
	          // RemarshalException asks for the request to be sent again. The retry recurses with
	          // no limit, and each retry re-checks isLocal.
	          return stopPerfCollection(serialNumber, deviceType);
	        }
	        finally {
	          _releaseReply(in);
	        }
	      }
	      catch (SystemException ex) {
	        throw Util.mapSystemException(ex);
	      }
	    }

	    ServantObject so = _servant_preinvoke(opName, (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

	    if (so == null)
	      return stopPerfCollection(serialNumber, deviceType);
	    try
	    {
	      // Nothing is copied here because the arguments are Strings and the result is a primitive
	      // int.
	      return ((PSEJB) so.servant).stopPerfCollection(serialNumber, deviceType);
	    }
	    catch (Throwable ex) {
	      Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
	      // PMException is declared by the method, so it is rethrown as itself. Everything else is
	      // turned into a RemoteException.
	      if ((exCopy instanceof PMException)) {
	        throw ((PMException) exCopy);
	      }
	      throw Util.wrapException(exCopy);
	    } finally {
	      _servant_postinvoke(so);
	    }
	}

	@SuppressWarnings("removal")
	@Override
	public PMValidDeviceBean validateDeviceAccessInfo(PMDeviceAccessBean[] tempBeans) throws RemoteException, PMException
	{
	    String opName = "validateDeviceAccessInfo";
	    if (!Util.isLocal(this)) {
	      try {
	        InputStream in = null;
	        try {
	          OutputStream out = (OutputStream) _request(opName, true);
	          out.write_value(cast_array(tempBeans)
	            , (array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean != null) ? array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean = _PSEJB_Stub.class$("[Lcom.ibm.storage.storwatch.pmgr.PMDeviceAccessBean;")));
	          in = (InputStream) _invoke(out);
	          return (PMValidDeviceBean) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMValidDeviceBean != null) ? class$com$ibm$storage$storwatch$pmgr$PMValidDeviceBean : (class$com$ibm$storage$storwatch$pmgr$PMValidDeviceBean = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMValidDeviceBean")));
	        }
	        catch (ApplicationException ex) {
	          in = (InputStream) ex.getInputStream();
	          String id = in.read_string();
	          if (id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
	            throw (PMException) in.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null) ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PMException")));
	          throw new UnexpectedException(id);
	        }
	        catch (RemarshalException ex) {
	          return validateDeviceAccessInfo(tempBeans);
	        }
	        finally {
	          _releaseReply(in);
	        }
	      }
	      catch (SystemException ex) {
	        throw Util.mapSystemException(ex);
	      }
	    }

	    ServantObject so = _servant_preinvoke(opName, (class$com$ibm$storage$storwatch$pmgr$PSEJB != null) ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = _PSEJB_Stub.class$("com.ibm.storage.storwatch.pmgr.PSEJB")));

	    if (so == null)
	      return validateDeviceAccessInfo(tempBeans);
	    try
	    {
	      // The array is copied before the servant sees it. Changes the servant makes to the beans
	      // do not reach the caller's array.
	      PMDeviceAccessBean[] tempBeans_copy = (PMDeviceAccessBean[]) Util.copyObject(tempBeans, _orb());
	      PMValidDeviceBean result = ((PSEJB) so.servant).validateDeviceAccessInfo(tempBeans_copy);
	      return (PMValidDeviceBean) Util.copyObject(result, _orb());
	    }
	    catch (Throwable ex) {
	      Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
	      if ((exCopy instanceof PMException)) {
	        throw ((PMException) exCopy);
	      }
	      throw Util.wrapException(exCopy);
	    } finally {
	      _servant_postinvoke(so);
	    }
	}
}
