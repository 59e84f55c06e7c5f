/*
 * Client-side proxy that lets a caller use a remote bean implementing TestBean and EJBObject over
 * RMI-IIOP. Each method first asks Util.isLocal whether the target may share this ORB; if so it
 * fetches the servant with _servant_preinvoke, calls it directly and always pairs that with
 * _servant_postinvoke, routing results and exceptions through Util.copyObject. Otherwise it writes
 * the arguments into a request stream, calls _invoke and reads the typed reply. For every method,
 * a RemarshalException repeats the whole call, and a CORBA SystemException is turned into a
 * RemoteException by mapSystemException. The only shared state is the constant repository id
 * array.
 */
package com.ibm.storage.mdm.dm.coserver;

/**
 * The stub of the Composite Server (COS) EJB for testing.
 */
public class _TestBean_Stub extends javax.rmi.CORBA.Stub implements com.ibm.storage.mdm.dm.coserver.TestBean {

	/**
	 * Repository ids that _ids reports to the ORB as the interfaces this object supports, with
	 * TestBean before its parent EJBObject.
	 */
	private final static java.lang.String[] _type_ids = {
			"RMI:com.ibm.storage.mdm.dm.coserver.TestBean:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000" };

	/**
 * This method was generated for supporting the Home/CORBA Object Remote Interfaces.
 */
public void Test(int id) throws java.rmi.RemoteException {
	// A true result allows the local path, which skips marshalling entirely; the remote branch
	// below is used otherwise.
	if (javax.rmi.CORBA.Util.isLocal(this)) {

		// locate the ejb
		org.omg.CORBA.portable.ServantObject myServant =
			this._servant_preinvoke("Test", com.ibm.storage.mdm.dm.coserver.TestBean.class);

		// no ejb, so just use remote stubs
		if (myServant == null) {
			// No servant was handed out, so the method calls itself again, which repeats the
			// isLocal check and may then take the remote branch.
			Test(id);
		} else { // we have an ejb
			// Any Throwable from the servant is copied with this stub's ORB and passed to
			// wrapException, which yields the RemoteException that is thrown.
			try {
				// invoke directly
				((com.ibm.storage.mdm.dm.coserver.TestBean) myServant.servant).Test(id);
			} catch (java.lang.Throwable ex) {
				throw javax.rmi.CORBA.Util.wrapException((java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, this._orb()));
			} finally {
				// Runs on both success and failure, so every successful _servant_preinvoke is
				// matched by exactly one release.
				this._servant_postinvoke(myServant); // release the ejb
			}
		}
	} else {
		try {
			// On a normal void return this stays null, so the finally block calls _releaseReply
			// with null.
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				// The true flag asks the ORB for a response, so server-side exceptions come back
				// to this caller.
				out = (org.omg.CORBA.portable.OutputStream) this._request("Test", true);
				// A Java int is written as a 32-bit CORBA long.
				out.write_long(id);
				// the reply of a void call is not kept
				this._invoke(out);
				// Returning here still runs the finally block before the method exits.
				return;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
				in = ex.getInputStream();
				// An application exception reply begins with its repository id; Test declares no
				// application exception, so any id becomes an UnexpectedException.
				String _exception_id = in.read_string();
				throw new java.rmi.UnexpectedException(_exception_id);
			} catch (org.omg.CORBA.portable.RemarshalException ex) {
				// The ORB asked for the request to be sent again; recursion restarts from the
				// isLocal check.
				Test(id);
			} finally {
				this._releaseReply(in);
			}
		} catch (org.omg.CORBA.SystemException ex) {
			// Catches system exceptions raised by _request, _invoke or the reads and rethrows them
			// as their RemoteException mapping.
			throw javax.rmi.CORBA.Util.mapSystemException(ex);
		}
	}
}

/**
 * This method was generated for supporting the Home/CORBA Object Remote Interfaces.
 */
public java.lang.String TestGet(int id) throws java.rmi.RemoteException {
	// Same local and remote structure as Test, but the String result is returned; on the local
	// path it is returned without copyObject.
	if (javax.rmi.CORBA.Util.isLocal(this)) {

		// locate the ejb
		org.omg.CORBA.portable.ServantObject myServant =
			this._servant_preinvoke("TestGet", com.ibm.storage.mdm.dm.coserver.TestBean.class);

		// no ejb, so just use remote stubs
		if (myServant == null) {
			return TestGet(id);
		} else { // we have an ejb
			try {
				// invoke directly
				java.lang.String returnValue = ((com.ibm.storage.mdm.dm.coserver.TestBean) myServant.servant).TestGet(id);
				return returnValue;
			} catch (java.lang.Throwable ex) {
				throw javax.rmi.CORBA.Util.wrapException((java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, this._orb()));
			} finally {
				this._servant_postinvoke(myServant); // release the ejb
			}
		}
	} else {
		try {
			// A CORBA_2_3 stream is needed because read_value is used to read the String.
			org.omg.CORBA_2_3.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = (org.omg.CORBA.portable.OutputStream) this._request("TestGet", true);
				out.write_long(id);
				in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(out);
				// The String is read as a value type, so a null result can come back as null.
				java.lang.String returnValue = (java.lang.String) in.read_value(java.lang.String.class);
				return returnValue;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
				String _exception_id = in.read_string();
				throw new java.rmi.UnexpectedException(_exception_id);
			} catch (org.omg.CORBA.portable.RemarshalException ex) {
				// Resends after a remarshal request and returns whatever the repeated call yields.
				return TestGet(id);
			} finally {
				this._releaseReply(in);
			}
		} catch (org.omg.CORBA.SystemException ex) {
			throw javax.rmi.CORBA.Util.mapSystemException(ex);
		}
	}
}

/**
 * Returns the static array itself, so all stub instances report the same ids.
 */
public String[] _ids() {
    return _type_ids;
}

/**
 * Fetches a Hashtable for the given resource name; on the local path the result goes through
 * copyObject, so the caller holds what copyObject returns rather than the servant's reference.
 */
public java.util.Hashtable getData(java.lang.String resource) throws java.rmi.RemoteException
{
	if (javax.rmi.CORBA.Util.isLocal(this))
	{

		// locate the ejb
		org.omg.CORBA.portable.ServantObject myServant = _servant_preinvoke("getData", com.ibm.storage.mdm.dm.coserver.TestBean.class);

		// no ejb, so just use remote stubs
		if (myServant == null)
		{
			return getData(resource);
		}
		else // we have an ejb
		{
			try
			{
				// invoke directly
				java.util.Hashtable returnValue = (java.util.Hashtable) javax.rmi.CORBA.Util.copyObject(((com.ibm.storage.mdm.dm.coserver.TestBean) myServant.servant).getData(resource), _orb());
				return returnValue;
			}
			catch (java.lang.Throwable ex)
			{
				// wrapException's result is cast to RemoteException before being thrown.
				throw (java.rmi.RemoteException) javax.rmi.CORBA.Util.wrapException((java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb()));
			}
			finally
			{
				_servant_postinvoke(myServant); // release the ejb
			}
		}
	}
	else
	{
		try
		{
			org.omg.CORBA_2_3.portable.InputStream in = null;
			// A CORBA_2_3 output stream is required for write_value below.
			org.omg.CORBA_2_3.portable.OutputStream out = null;
			try
			{
				out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getData", true);
				// The String argument is written as a value type, which also allows null.
				out.write_value(resource, java.lang.String.class);
				in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
				// The reply is read as a serialized Hashtable value.
				java.util.Hashtable returnValue = (java.util.Hashtable) in.read_value(java.util.Hashtable.class);
				return returnValue;
			}
			catch (org.omg.CORBA.portable.ApplicationException ex)
			{
				in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
				String _exception_id = in.read_string();
				throw new java.rmi.UnexpectedException(_exception_id);
			}
			catch (org.omg.CORBA.portable.RemarshalException ex)
			{
				return getData(resource);
			}
			finally
			{
				_releaseReply(in);
			}
		}
		catch (org.omg.CORBA.SystemException ex)
		{
			throw javax.rmi.CORBA.Util.mapSystemException(ex);
		}
	}
}

/**
 * This method was generated for supporting the Home/CORBA Object Remote Interfaces.
 */
public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
	// Uses the attribute accessor name _get_EJBHome and the EJBObject interface class, because
	// this operation belongs to EJBObject rather than TestBean.
	if (javax.rmi.CORBA.Util.isLocal(this)) {

		// locate the ejb
		org.omg.CORBA.portable.ServantObject myServant =
			this._servant_preinvoke("_get_EJBHome", javax.ejb.EJBObject.class);

		// no ejb, so just use remote stubs
		if (myServant == null) {
			return getEJBHome();
		} else { // we have an ejb
			try {
				// invoke directly
				javax.ejb.EJBHome returnValue = (javax.ejb.EJBHome) javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject) myServant.servant).getEJBHome(), this._orb());
				return returnValue;
			} catch (java.lang.Throwable ex) {
				throw javax.rmi.CORBA.Util.wrapException((java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, this._orb()));
			} finally {
				this._servant_postinvoke(myServant); // release the ejb
			}
		}
	} else {
		try {
			org.omg.CORBA.portable.InputStream in = null;
			try {
				in = (org.omg.CORBA.portable.InputStream) this._invoke(this._request("_get_EJBHome", true));
				// read_Object with the EJBHome class reads the reply as an object reference typed
				// for EJBHome.
				javax.ejb.EJBHome returnValue = (javax.ejb.EJBHome) in.read_Object(javax.ejb.EJBHome.class);
				return returnValue;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
				in = ex.getInputStream();
				String _exception_id = in.read_string();
				throw new java.rmi.UnexpectedException(_exception_id);
			} catch (org.omg.CORBA.portable.RemarshalException ex) {
				return getEJBHome();
			} finally {
				this._releaseReply(in);
			}
		} catch (org.omg.CORBA.SystemException ex) {
			throw javax.rmi.CORBA.Util.mapSystemException(ex);
		}
	}
}

/**
 * This method was generated for supporting the Home/CORBA Object Remote Interfaces.
 */
public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
	// Returns a handle that can later re-obtain a reference to this bean.
	if (javax.rmi.CORBA.Util.isLocal(this)) {

		// locate the ejb
		org.omg.CORBA.portable.ServantObject myServant =
			this._servant_preinvoke("_get_handle", javax.ejb.EJBObject.class);

		// no ejb, so just use remote stubs
		if (myServant == null) {
			return getHandle();
		} else { // we have an ejb
			try {
				// invoke directly
				javax.ejb.Handle returnValue = (javax.ejb.Handle) javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject) myServant.servant).getHandle(), this._orb());
				return returnValue;
			} catch (java.lang.Throwable ex) {
				throw javax.rmi.CORBA.Util.wrapException((java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, this._orb()));
			} finally {
				this._servant_postinvoke(myServant); // release the ejb
			}
		}
	} else {
		try {
			org.omg.CORBA_2_3.portable.InputStream in = null;
			try {
				in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(this._request("_get_handle", true));
				// Handle is read as an abstract interface, so the reply may carry either an object
				// reference or a value.
				javax.ejb.Handle returnValue = (javax.ejb.Handle) in.read_abstract_interface(javax.ejb.Handle.class);
				return returnValue;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
				String _exception_id = in.read_string();
				throw new java.rmi.UnexpectedException(_exception_id);
			} catch (org.omg.CORBA.portable.RemarshalException ex) {
				return getHandle();
			} finally {
				this._releaseReply(in);
			}
		} catch (org.omg.CORBA.SystemException ex) {
			throw javax.rmi.CORBA.Util.mapSystemException(ex);
		}
	}
}

/**
 * This method was generated for supporting the Home/CORBA Object Remote Interfaces.
 */
public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
	// Returns the bean's primary key; on the local path it passes through copyObject before
	// returning.
	if (javax.rmi.CORBA.Util.isLocal(this)) {

		// locate the ejb
		org.omg.CORBA.portable.ServantObject myServant =
			this._servant_preinvoke("_get_primaryKey", javax.ejb.EJBObject.class);

		// no ejb, so just use remote stubs
		if (myServant == null) {
			return getPrimaryKey();
		} else { // we have an ejb
			try {
				// invoke directly
				java.lang.Object returnValue = (java.lang.Object) javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject) myServant.servant).getPrimaryKey(), this._orb());
				return returnValue;
			} catch (java.lang.Throwable ex) {
				throw javax.rmi.CORBA.Util.wrapException((java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, this._orb()));
			} finally {
				this._servant_postinvoke(myServant); // release the ejb
			}
		}
	} else {
		try {
			org.omg.CORBA.portable.InputStream in = null;
			try {
				in = (org.omg.CORBA.portable.InputStream) this._invoke(this._request("_get_primaryKey", true));
				// The declared type is Object, so the key is read as a CORBA any and converted
				// back to a Java object by Util.readAny.
				java.lang.Object returnValue = javax.rmi.CORBA.Util.readAny(in);
				return returnValue;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
				in = ex.getInputStream();
				String _exception_id = in.read_string();
				throw new java.rmi.UnexpectedException(_exception_id);
			} catch (org.omg.CORBA.portable.RemarshalException ex) {
				return getPrimaryKey();
			} finally {
				this._releaseReply(in);
			}
		} catch (org.omg.CORBA.SystemException ex) {
			throw javax.rmi.CORBA.Util.mapSystemException(ex);
		}
	}
}

/**
 * This method was generated for supporting the Home/CORBA Object Remote Interfaces.
 */
public boolean isIdentical(javax.ejb.EJBObject arg1) throws java.rmi.RemoteException {
	// Asks the bean whether arg1 refers to the same bean object.
	if (javax.rmi.CORBA.Util.isLocal(this)) {

		// locate the ejb
		org.omg.CORBA.portable.ServantObject myServant =
			this._servant_preinvoke("isIdentical", javax.ejb.EJBObject.class);

		// no ejb, so just use remote stubs
		if (myServant == null) {
			return isIdentical(arg1);
		} else { // we have an ejb
			try {
				// invoke directly
				javax.ejb.EJBObject arg1_copy = (javax.ejb.EJBObject) javax.rmi.CORBA.Util.copyObject(arg1, this._orb());
				boolean returnValue = (boolean) ((javax.ejb.EJBObject) myServant.servant).isIdentical(arg1_copy);
				return returnValue;
			} catch (java.lang.Throwable ex) {
				throw javax.rmi.CORBA.Util.wrapException((java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, this._orb()));
			} finally {
				this._servant_postinvoke(myServant); // release the ejb
			}
		}
	} else {
		try {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = (org.omg.CORBA.portable.OutputStream) this._request("isIdentical", true);
                 // arg1 is marshalled as a remote object reference rather than by value.
                 javax.rmi.CORBA.Util.writeRemoteObject(out,arg1);
				in = (org.omg.CORBA.portable.InputStream) this._invoke(out);
				// The reply body is a single boolean.
				boolean returnValue = (boolean) in.read_boolean();
				return returnValue;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
				in = ex.getInputStream();
				String _exception_id = in.read_string();
				throw new java.rmi.UnexpectedException(_exception_id);
			} catch (org.omg.CORBA.portable.RemarshalException ex) {
				return isIdentical(arg1);
			} finally {
				this._releaseReply(in);
			}
		} catch (org.omg.CORBA.SystemException ex) {
			throw javax.rmi.CORBA.Util.mapSystemException(ex);
		}
	}
}

/**
 * This method was generated for supporting the Home/CORBA Object Remote Interfaces.
 */
public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
	// Removes the bean; unlike the other methods, it can surface RemoveException to the caller.
	if (javax.rmi.CORBA.Util.isLocal(this)) {

		// locate the ejb
		org.omg.CORBA.portable.ServantObject myServant =
			this._servant_preinvoke("remove", javax.ejb.EJBObject.class);

		// no ejb, so just use remote stubs
		if (myServant == null) {
			remove();
		} else { // we have an ejb
			try {
				// invoke directly
				((javax.ejb.EJBObject) myServant.servant).remove();
			} catch (java.lang.Throwable ex) {
				// The exception is copied first so the instanceof test sees the copy that will be
				// thrown.
				java.lang.Throwable exCopy =
					(java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, this._orb());
				// RemoveException is declared by remove, so it is rethrown unwrapped; any other
				// Throwable is wrapped into a RemoteException.
				if (exCopy instanceof javax.ejb.RemoveException) {
					throw (javax.ejb.RemoveException) exCopy;
				}
				throw javax.rmi.CORBA.Util.wrapException(exCopy);
			} finally {
				this._servant_postinvoke(myServant); // release the ejb
			}
		}
	} else {
		try {
			org.omg.CORBA_2_3.portable.InputStream in = null;
			try {
				// the reply of a void call is not kept
				this._invoke(this._request("remove", true));
				// As with Test, the finally block runs before returning with in still null.
				return;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
				String _exception_id = in.read_string();
				// The repository id decides whether the reply carries a RemoveException; any other
				// id becomes UnexpectedException.
				if (_exception_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
					// The exception body is unmarshalled as a value and thrown as the declared
					// RemoveException.
					throw (javax.ejb.RemoveException) in.read_value(javax.ejb.RemoveException.class);
				} else {
					throw new java.rmi.UnexpectedException(_exception_id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException ex) {
				// Resends the request after a remarshal; a RemoveException from the repeated call
				// propagates to the caller.
				remove();
			} finally {
				this._releaseReply(in);
			}
		} catch (org.omg.CORBA.SystemException ex) {
			throw javax.rmi.CORBA.Util.mapSystemException(ex);
		}
	}
}
}
