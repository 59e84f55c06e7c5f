package com.ibm.storage.storwatch.pmgr;

import java.rmi.UnexpectedException;
import java.util.Date;

import javax.ejb.EJBHome;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _PSEJB_Stub extends Stub implements PSEJB {

	/**
	 * Class objects are looked up on first use and kept in these fields for later calls.
	 */
	static Class class$javax$ejb$EJBHome;
	static Class class$javax$ejb$EJBObject;
	static Class array$Ljava$lang$String;
	static Class class$com$ibm$storage$storwatch$pmgr$PMException;
	static Class class$com$ibm$storage$storwatch$pmgr$PSEJB;
	static Class class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean;
	static Class class$java$lang$String;
	static Class array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean;
	static Class class$java$util$Date;

	/**
	 * This PM-client method returns an array of PMDeviceAccessBeans
	 * and throws PM remote Exception
	 */
	public PMDeviceAccessBean[] getDeviceAccessInfo(String ssid, String[] volids)
			throws java.rmi.RemoteException, PMException {
		// Util.isLocal picks the path: when the target is in another ORB, the call is marshalled
		// over IIOP; otherwise the servant is called directly in this JVM.
		if (!Util.isLocal(this)) {
			try {
				InputStream _in = null;
				try {
					OutputStream _out = (OutputStream) _request(
							"getDeviceAccessInfo", true);
					_out.write_value(ssid,
							(class$java$lang$String != null ? class$java$lang$String
									: (class$java$lang$String = class$("java.lang.String"))));
					_out.write_value(cast_array(volids),
							(array$Ljava$lang$String != null ? array$Ljava$lang$String
									: (array$Ljava$lang$String = class$("[Ljava.lang.String;"))));
					_in = (InputStream) _invoke(_out);
					return (com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean[]) _in
							.read_value((array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean
									: (array$Lcom$ibm$storage$storwatch$pmgr$PMDeviceAccessBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMDeviceAccessBean;"))));
				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					_in = (InputStream) _ex.getInputStream();
					String _id = _in.read_string();
					// The repository id tells which declared exception the server raised. Any
					// other id becomes an UnexpectedException carrying that id.
					if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
						throw (com.ibm.storage.storwatch.pmgr.PMException) _in
								.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException
										: (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException"))));
					else
						throw new java.rmi.UnexpectedException(_id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					// RemarshalException means the ORB wants the request sent again, so the whole
					// call is repeated with the same arguments.
					return getDeviceAccessInfo(ssid, volids);
				}
				finally {
					// The reply is released on every exit, including when _in is still null
					// because the call failed before a reply came back.
					_releaseReply(_in);
				}
			} catch (org.omg.CORBA.SystemException _ex) {
				// CORBA system exceptions are turned into RemoteException types so callers see
				// only the declared exceptions.
				throw Util.mapSystemException(_ex);
			}
		} else {
			ServantObject _so = _servant_preinvoke(
					"getDeviceAccessInfo",
					(class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB
							: (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB"))));
			// A null ServantObject means the direct call cannot be made. Re-entering the method
			// checks isLocal again, so the call may then go down the remote path.
			if (_so == null)
				return getDeviceAccessInfo(ssid, volids);
			try {
				// Arguments are copied before the local call so the servant gets by-value copies,
				// as a remote caller would, and changes it makes to volids never reach the
				// caller's array.
				Object[] copyObjects = Util.copyObjects(new Object[] { ssid,
						volids }, _orb());
				ssid = (String) copyObjects[0];
				volids = (String[]) copyObjects[1];
				Object _result = ((PSEJB) _so.servant).getDeviceAccessInfo(
						ssid, volids);
				// The result is copied too, so the caller and the servant never share the returned
				// beans.
				return (PMDeviceAccessBean[]) Util.copyObject(_result, _orb());
			} catch (Throwable _ex) {
				// The exception is copied so the caller gets its own instance. Only PMException is
				// rethrown as itself; anything else goes through Util.wrapException.
				Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
				if (_exCopy instanceof PMException)
					throw (PMException) _exCopy;
				else
					throw Util.wrapException(_exCopy);
			} finally {
				// Every successful _servant_preinvoke is paired with this call, even when the
				// servant throws.
				_servant_postinvoke(_so);
			}
		}
	}

	public EJBHome getEJBHome() throws java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"_get_EJBHome", true);

					_in = _invoke(_out);
					return (javax.ejb.EJBHome) _in
							.read_Object((class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome
									: (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome"))));

				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					_in = _ex.getInputStream();
					java.lang.String _id = _in.read_string();
					// getEJBHome declares no application exceptions, so any id that arrives here
					// is unexpected.
					throw new UnexpectedException(_id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					return getEJBHome();
				} finally {
					_releaseReply(_in);
				}

			} catch (org.omg.CORBA.SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {

			// The expected type is EJBObject, not PSEJB, because getEJBHome belongs to that
			// interface.
			org.omg.CORBA.portable.ServantObject servObj = _servant_preinvoke(
					"_get_EJBHome",
					(class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject
							: (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject"))));

			if (servObj == null)
				return getEJBHome();
			try {
				Object result = ((javax.ejb.EJBObject) servObj.servant).getEJBHome();
				return (EJBHome) Util.copyObject(result, _orb());
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(servObj);
			}
		}
	}

	public PMGaugeDisplayBean getExceptionReport(String ssid, java.util.Date since)
			throws java.rmi.RemoteException, PMException {
		if (!Util.isLocal(this)) {
			try {
				InputStream _in = null;
				try {
					OutputStream _out = (OutputStream) _request(
							"getExceptionReport", true);
					_out.write_value(ssid,
							(class$java$lang$String != null ? class$java$lang$String
									: (class$java$lang$String = class$("java.lang.String"))));
					_out.write_value(since,
							(class$java$util$Date != null ? class$java$util$Date
									: (class$java$util$Date = class$("java.util.Date"))));
					_in = (InputStream) _invoke(_out);
					return (com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean) _in
							.read_value((class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean != null ? class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean
									: (class$com$ibm$storage$storwatch$pmgr$PMGaugeDisplayBean = class$("com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean"))));
				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					_in = (InputStream) _ex.getInputStream();
					String _id = _in.read_string();
					if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0"))
						throw (com.ibm.storage.storwatch.pmgr.PMException) _in
								.read_value((class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException
										: (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException"))));
					else
						throw new java.rmi.UnexpectedException(_id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					return getExceptionReport(ssid, since);
				}
				finally {
					_releaseReply(_in);
				}
			} catch (org.omg.CORBA.SystemException _ex) {
				throw Util.mapSystemException(_ex);
			}
		} else {
			ServantObject _so = _servant_preinvoke(
					"getExceptionReport",
					(class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB
							: (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB"))));
			if (_so == null)
				return getExceptionReport(ssid, since);
			try {
				Object[] copyObjects = Util.copyObjects(new Object[] { ssid,
						since }, _orb());
				ssid = (String) copyObjects[0];
				since = (Date) copyObjects[1];
				Object _result = ((PSEJB) _so.servant).getExceptionReport(ssid,
						since);
				return (PMGaugeDisplayBean) Util.copyObject(_result, _orb());
			} catch (Throwable _ex) {
				Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
				if (_exCopy instanceof PMException)
					throw (PMException) _exCopy;
				else
					throw Util.wrapException(_exCopy);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

}
