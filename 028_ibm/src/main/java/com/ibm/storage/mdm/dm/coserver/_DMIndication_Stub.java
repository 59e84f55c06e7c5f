package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Client stub for DMIndication. Each method either calls the servant directly when it lives in
 * this VM, or sends an RMI-IIOP request and unmarshals the reply.
 */
public class _DMIndication_Stub extends Stub implements DMIndication {

	/** Type IDs for all Remote interfaces implemented by the EJBObject. */
	private static final String[] _type_ids = {
		"RMI:com.ibm.storage.mdm.dm.coserver.DMIndication:0000000000000000",
		"RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
		"RMI:javax.ejb.EJBObject:0000000000000000"
	};
	
	/**
	 * The same array is returned to every caller and shared by all stubs, so callers must not
	 * modify it.
	 */
	public String[] _ids() {
		return _type_ids;
	} 

	/**
	 * These Class fields are filled on first use by the ternaries below. They are not
	 * synchronized; concurrent first calls may each run Class.forName, but they store the same
	 * Class object.
	 */
	static Class ejbHomeClass;
	static Class ejbObjectClass;
	static Class removeExceptionClass;
	static Class handleClass;
	static Class stringClass;
	static Class cimInstanceClass;
	static Class dmIndicationClass;

	/**
	 * Turns the checked ClassNotFoundException into an Error so the lookup can sit inside an
	 * expression. No catch in this class handles that Error, so it reaches the caller unchanged.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
	    } catch (ClassNotFoundException ex) {
	        throw new NoClassDefFoundError(ex.getMessage());
	    }
	}

	// Home interface invocation methods
		
	/**
	 * Returns the home of this object.
	 * <p>If the stub is local to the VM, the servant is invoked directly; its result and
	 * any exception it throws are copied through the ORB.  If no servant is available,
	 * the call is retried.
	 * <p>Otherwise the call is made through RMI-IIOP.  An ApplicationException is reported
	 * as an UnexpectedException, a RemarshalException retries the call and CORBA system
	 * exceptions are mapped to RMI exceptions.
	 * @return the EJBHome of this object.
	 */	
	public EJBHome getEJBHome() throws RemoteException {
		
		if (Util.isLocal(this)) {
			// A null ServantObject means the servant can't be used locally for this call. The
			// recursive call below runs Util.isLocal again, so it can take the remote path
			// instead.
			ServantObject localObject = _servant_preinvoke("_get_EJBHome", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
			if (localObject != null) {
				try {
					// Copying the result through the ORB keeps pass-by-value semantics: the caller
					// never shares mutable state with the servant.
					return (EJBHome) Util.copyObject(((EJBObject)localObject.servant).getEJBHome(), _orb());
				} catch (Throwable t) {
					// The exception is copied for the same reason. wrapException turns checked
					// exceptions into a RemoteException.
					throw Util.wrapException((Throwable) Util.copyObject(t, _orb()));
				} finally {
					// Every successful _servant_preinvoke must be matched by this call, even when
					// the servant throws.
					_servant_postinvoke(localObject);
				}
			}
			// no servant available: retry
			return getEJBHome();
		} // local call
	
		try { // RMI/IIOP call to remote object
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				// The second argument true means a reply is expected.
				_in = _invoke(_request("_get_EJBHome", true));
				return (EJBHome) _in.read_Object((ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_in = _ex.getInputStream();
				// The reply of an ApplicationException starts with the exception's repository id.
				// This method declares nothing besides RemoteException, so any application
				// exception is reported as unexpected.
				String _exId = _in.read_string();
				throw new UnexpectedException(_exId);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// The ORB requests a remarshal, so the whole request is built and sent again.
				return getEJBHome();
			} finally {
				// Runs on every path, including after an ApplicationException, so the reply stream
				// is always handed back to the ORB.
				_releaseReply(_in);
			}
		} catch (org.omg.CORBA.SystemException _sysEx) {
			throw Util.mapSystemException(_sysEx);
		}	
	}

	/**
	 * Returns the handle of this object.
	 * <p>If the stub is local to the VM, the servant is invoked directly; its result and
	 * any exception it throws are copied through the ORB.  If no servant is available,
	 * the call is retried.
	 * <p>Otherwise the call is made through RMI-IIOP.  An ApplicationException is reported
	 * as an UnexpectedException, a RemarshalException retries the call and CORBA system
	 * exceptions are mapped to RMI exceptions.
	 * @return the Handle of this object.
	 */	
	public Handle getHandle() throws RemoteException {
		
		if (Util.isLocal(this)) {
			ServantObject localObject = _servant_preinvoke("_get_handle", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
			if (localObject != null) {
				try {
					return (Handle) Util.copyObject(((EJBObject)localObject.servant).getHandle(), _orb());
				} catch (Throwable t) {
					throw Util.wrapException((Throwable) Util.copyObject(t, _orb()));
				} finally {
					_servant_postinvoke(localObject);
				}
			}
			// no servant available: retry
			return getHandle();
		} // local call
	
		try { // RMI/IIOP call to remote object
			org.omg.CORBA_2_3.portable.InputStream _in = null;
			try {
				_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_request("_get_handle", true));
				// A Handle is an abstract interface, so the reply may carry either an object
				// reference or a value; read_abstract_interface accepts both.
				return (Handle) _in.read_abstract_interface((handleClass != null) ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
				String _exId = _in.read_string();
				throw new UnexpectedException(_exId);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return getHandle();
			} finally {
				_releaseReply(_in);
			}
		} catch (org.omg.CORBA.SystemException _sysEx) {
			throw Util.mapSystemException(_sysEx);
		}	
	}

	/**
	 * Returns the primary key of this object.
	 * <p>If the stub is local to the VM, the servant is invoked directly; its result and
	 * any exception it throws are copied through the ORB.  If no servant is available,
	 * the call is retried.
	 * <p>Otherwise the call is made through RMI-IIOP.  An ApplicationException is reported
	 * as an UnexpectedException, a RemarshalException retries the call and CORBA system
	 * exceptions are mapped to RMI exceptions.
	 * @return the primary key for this object.
	 */	
	public Object getPrimaryKey() throws RemoteException {
		
		if (Util.isLocal(this)) {
			ServantObject localObject = _servant_preinvoke("_get_primaryKey", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
			if (localObject != null) {
				try {
					return Util.copyObject(((EJBObject)localObject.servant).getPrimaryKey(), _orb());
				} catch (Throwable t) {
					throw Util.wrapException((Throwable) Util.copyObject(t, _orb()));
				} finally {
					_servant_postinvoke(localObject);
				}
			}
			// no servant available: retry
			return getPrimaryKey();
		} // local call
	
		try { // RMI/IIOP call to remote object
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				_in = _invoke(_request("_get_primaryKey", true));
				// The primary key's type isn't fixed, so it is read as an Any that carries its own
				// type.
				Object object = Util.readAny(_in);
				return object;
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_in = _ex.getInputStream();
				String _exId = _in.read_string();
				throw new UnexpectedException(_exId);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return getPrimaryKey();
			} finally {
				_releaseReply(_in);
			}
		} catch (org.omg.CORBA.SystemException _sysEx) {
			throw Util.mapSystemException(_sysEx);
		}	
	}

	/**
	 * Forwards the arguments to the servant's method of the same name and returns its boolean
	 * result.
	 */
	public boolean handleInstanceIndication(java.lang.String p0,java.lang.String p1,java.lang.String p2,com.ibm.cim.CIMInstance p3,int p4) throws java.rmi.RemoteException
	{
		if (Util.isLocal(this)) {
			ServantObject localObject = _servant_preinvoke("handleInstanceIndication",(dmIndicationClass != null) ? dmIndicationClass : (dmIndicationClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMIndication")));
			if (localObject != null) {
				try {
					// The four object arguments are copied in one call so that any sharing between
					// them is kept in the copies. The int p4 is passed as is.
					Object[] copies1 = Util.copyObjects(new Object[] { p0,p1,p2,p3 }, _orb());
					java.lang.String p0Copy = (java.lang.String)copies1[0];java.lang.String p1Copy = (java.lang.String)copies1[1];java.lang.String p2Copy = (java.lang.String)copies1[2];com.ibm.cim.CIMInstance p3Copy = (com.ibm.cim.CIMInstance)copies1[3];
					return ((DMIndication)localObject.servant).handleInstanceIndication(p0Copy, p1Copy, p2Copy, p3Copy ,p4);
				} catch (Throwable t) {
					throw Util.wrapException((Throwable) Util.copyObject(t, _orb()));
				} finally {
					_servant_postinvoke(localObject);
				}
			}
			// no servant available: retry
			return handleInstanceIndication(p0,p1,p2,p3,p4);
		} // local call
	
		try { // RMI/IIOP call to remote object
			org.omg.CORBA_2_3.portable.InputStream _in = null;
			try {
				// The write order p0, p1, p2, p3, p4 must match the order the server reads the
				// arguments in. Changing it changes the wire format.
				OutputStream _out = (OutputStream) _request("handleInstanceIndication", true);
				_out.write_value(p0,((stringClass!=null)?stringClass:(stringClass=loadClass("java.lang.String"))));
				_out.write_value(p1,((stringClass!=null)?stringClass:(stringClass=loadClass("java.lang.String"))));
				_out.write_value(p2,((stringClass!=null)?stringClass:(stringClass=loadClass("java.lang.String"))));
				_out.write_value(p3,((cimInstanceClass!=null)?cimInstanceClass:(cimInstanceClass=loadClass("com.ibm.cim.CIMInstance"))));
				// The Java int goes out as an IDL long, which is 32 bits, so the full int range is
				// preserved.
				_out.write_long(p4);
				_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
				return _in.read_boolean();
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
				String _exId = _in.read_string();
				throw new UnexpectedException(_exId);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return handleInstanceIndication(p0,p1,p2,p3,p4);
			} finally {
				_releaseReply(_in);
			}
		} catch (org.omg.CORBA.SystemException _sysEx) {
			throw Util.mapSystemException(_sysEx);
		}
	}

	/**
	 * Same marshaling as handleInstanceIndication, sent under this method's operation name.
	 */
	public boolean handlePCFUProcessIndication(java.lang.String p0,java.lang.String p1,java.lang.String p2,com.ibm.cim.CIMInstance p3,int p4) throws java.rmi.RemoteException
	{
		if (Util.isLocal(this)) {
			ServantObject localObject = _servant_preinvoke("handlePCFUProcessIndication",(dmIndicationClass != null) ? dmIndicationClass : (dmIndicationClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMIndication")));
			if (localObject != null) {
				try {
					Object[] copies1 = Util.copyObjects(new Object[] { p0,p1,p2,p3 }, _orb());
					java.lang.String p0Copy = (java.lang.String)copies1[0];java.lang.String p1Copy = (java.lang.String)copies1[1];java.lang.String p2Copy = (java.lang.String)copies1[2];com.ibm.cim.CIMInstance p3Copy = (com.ibm.cim.CIMInstance)copies1[3];
					return ((DMIndication)localObject.servant).handlePCFUProcessIndication(p0Copy, p1Copy, p2Copy, p3Copy ,p4);
				} catch (Throwable t) {
					throw Util.wrapException((Throwable) Util.copyObject(t, _orb()));
				} finally {
					_servant_postinvoke(localObject);
				}
			}
			// no servant available: retry
			return handlePCFUProcessIndication(p0,p1,p2,p3,p4);
		} // local call
	
		try { // RMI/IIOP call to remote object
			org.omg.CORBA_2_3.portable.InputStream _in = null;
			try {
				OutputStream _out = (OutputStream) _request("handlePCFUProcessIndication", true);
				_out.write_value(p0,((stringClass!=null)?stringClass:(stringClass=loadClass("java.lang.String"))));
				_out.write_value(p1,((stringClass!=null)?stringClass:(stringClass=loadClass("java.lang.String"))));
				_out.write_value(p2,((stringClass!=null)?stringClass:(stringClass=loadClass("java.lang.String"))));
				_out.write_value(p3,((cimInstanceClass!=null)?cimInstanceClass:(cimInstanceClass=loadClass("com.ibm.cim.CIMInstance"))));
				_out.write_long(p4);
				_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
				return _in.read_boolean();
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
				String _exId = _in.read_string();
				throw new UnexpectedException(_exId);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return handlePCFUProcessIndication(p0,p1,p2,p3,p4);
			} finally {
				_releaseReply(_in);
			}
		} catch (org.omg.CORBA.SystemException _sysEx) {
			throw Util.mapSystemException(_sysEx);
		}
	}

	/**
	 * Same marshaling as handleInstanceIndication, sent under this method's operation name.
	 */
	public boolean handleProcessIndication(java.lang.String p0,java.lang.String p1,java.lang.String p2,com.ibm.cim.CIMInstance p3,int p4) throws java.rmi.RemoteException
	{
		if (Util.isLocal(this)) {
			ServantObject localObject = _servant_preinvoke("handleProcessIndication",(dmIndicationClass != null) ? dmIndicationClass : (dmIndicationClass = loadClass("com.ibm.storage.mdm.dm.coserver.DMIndication")));
			if (localObject != null) {
				try {
					Object[] copies1 = Util.copyObjects(new Object[] { p0,p1,p2,p3 }, _orb());
					java.lang.String p0Copy = (java.lang.String)copies1[0];java.lang.String p1Copy = (java.lang.String)copies1[1];java.lang.String p2Copy = (java.lang.String)copies1[2];com.ibm.cim.CIMInstance p3Copy = (com.ibm.cim.CIMInstance)copies1[3];
					return ((DMIndication)localObject.servant).handleProcessIndication(p0Copy, p1Copy, p2Copy, p3Copy ,p4);
				} catch (Throwable t) {
					throw Util.wrapException((Throwable) Util.copyObject(t, _orb()));
				} finally {
					_servant_postinvoke(localObject);
				}
			}
			// no servant available: retry
			return handleProcessIndication(p0,p1,p2,p3,p4);
		} // local call
	
		try { // RMI/IIOP call to remote object
			org.omg.CORBA_2_3.portable.InputStream _in = null;
			try {
				OutputStream _out = (OutputStream) _request("handleProcessIndication", true);
				_out.write_value(p0,((stringClass!=null)?stringClass:(stringClass=loadClass("java.lang.String"))));
				_out.write_value(p1,((stringClass!=null)?stringClass:(stringClass=loadClass("java.lang.String"))));
				_out.write_value(p2,((stringClass!=null)?stringClass:(stringClass=loadClass("java.lang.String"))));
				_out.write_value(p3,((cimInstanceClass!=null)?cimInstanceClass:(cimInstanceClass=loadClass("com.ibm.cim.CIMInstance"))));
				_out.write_long(p4);
				_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
				return _in.read_boolean();
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
				String _exId = _in.read_string();
				throw new UnexpectedException(_exId);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return handleProcessIndication(p0,p1,p2,p3,p4);
			} finally {
				_releaseReply(_in);
			}
		} catch (org.omg.CORBA.SystemException _sysEx) {
			throw Util.mapSystemException(_sysEx);
		}
	}
	
	/**
	 * Determines whether this stub and the specified object represent the same
	 * enterprise Bean object.
	 * <p>If the stub is local to the VM, the servant is invoked directly; the argument
	 * and any exception are copied through the ORB.  If no servant is available,
	 * the call is retried.
	 * <p>Otherwise the call is made through RMI-IIOP.  An ApplicationException is reported
	 * as an UnexpectedException, a RemarshalException retries the call and CORBA system
	 * exceptions are mapped to RMI exceptions.
	 * @param AnotherObject another object. 
	 * @return <code>true</code> if they are identical; <code>false</code> if they are not.
	 */	
	public boolean isIdentical(EJBObject AnotherObject) throws RemoteException {
		
		if (Util.isLocal(this)) {
			ServantObject localObject = _servant_preinvoke("isIdentical", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
			if (localObject != null) {
				try {
					/* The servant receives a copy of the other object made through the ORB. */
					AnotherObject = (EJBObject) Util.copyObject(AnotherObject, _orb());
					return ((EJBObject)localObject.servant).isIdentical(AnotherObject);
				} catch (Throwable t) {
					throw Util.wrapException((Throwable) Util.copyObject(t, _orb()));
				} finally {
					_servant_postinvoke(localObject);
				}
			}
			// no servant available: retry
			return isIdentical(AnotherObject);
		} // local call
	
		try { // RMI/IIOP call to remote object
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				org.omg.CORBA.portable.OutputStream _out = _request("isIdentical", true);
				// The other object is written as a remote reference, so the server compares object
				// identity, not a serialized copy.
				Util.writeRemoteObject(_out, AnotherObject);
				_in = _invoke(_out);
				return _in.read_boolean();
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_in = _ex.getInputStream();
				String _exId = _in.read_string();
				throw new UnexpectedException(_exId);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return isIdentical(AnotherObject);
			} finally {
				_releaseReply(_in);
			}
		} catch (org.omg.CORBA.SystemException _sysEx) {
			throw Util.mapSystemException(_sysEx);
		}	
	}

	/**
	 * Removes the enterprise Bean object identified by the stub.
	 * <p>If the stub is local to the VM, the servant is invoked directly; a RemoveException
	 * is rethrown after being copied through the ORB, other exceptions are wrapped.  If no
	 * servant is available, the call is retried.
	 * <p>Otherwise the call is made through RMI-IIOP.  A RemoveException sent by the server
	 * is rethrown, other ApplicationExceptions are reported as an UnexpectedException, a
	 * RemarshalException retries the call and CORBA system exceptions are mapped to RMI
	 * exceptions.
     * @exception RemoteException
     *		   The enterprise Bean was not removed due to a system-level failure.
     * @exception RemoveException
     *		   This Enterprise Bean does not allow destruction of objects through
     *		   the <code>remove</code> operation.
	 */	
	public void remove() throws RemoteException, RemoveException {
		
		if (Util.isLocal(this)) {
			ServantObject localObject = _servant_preinvoke("remove", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
			if (localObject != null) {
				try {
					((EJBObject) localObject.servant).remove();
					return;
				} catch (Throwable t) {
					// The exception is copied first so that its type check and the rethrow both
					// use the caller's copy.
					t = (Throwable) Util.copyObject(t, _orb());
					// RemoveException is declared by remove(), so it reaches the caller as itself.
					// Everything else is wrapped.
					if (t instanceof RemoveException)
						throw (RemoveException) t;
					throw Util.wrapException(t);
				} finally {
					_servant_postinvoke(localObject);
				}
			}
			// no servant available: retry
			remove();
			// The retried call has already done the removal, so nothing else is left to do.
			return;
		} // local call
	
		try { // RMI/IIOP call to remote object
			org.omg.CORBA_2_3.portable.InputStream _in = null;
			try {
				// The reply to remove carries no body, so its stream is not kept and _in stays
				// null unless an exception arrives.
				_invoke(_request("remove", true));
				return;
			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
				String _exId = _in.read_string();
				// Only this repository id is recognized. The RemoveException value follows the id
				// in the same stream.
				if (_exId.equals("IDL:javax/ejb/RemoveEx:1.0")) {
					throw (RemoveException) _in.read_value((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
				}
				throw new UnexpectedException(_exId);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// After the retried remove() returns, control falls through and the method ends
				// normally.
				remove();
			} finally {
				_releaseReply(_in);
			}
		} catch (org.omg.CORBA.SystemException _sysEx) {
			throw Util.mapSystemException(_sysEx);
		}	
	}
}
