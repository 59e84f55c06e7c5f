/*
 * Client-side RMI-IIOP stub for a remote EJB home, letting a caller create, find and remove Pools
 * entity objects and read the home's metadata and handle. Every method has the same two paths.
 * When Util.isLocal reports the servant is in this ORB, it calls the servant directly between
 * _servant_preinvoke and _servant_postinvoke, copying results and exceptions so the caller gets
 * remote-call semantics. Otherwise it marshals the arguments into a request, invokes it and
 * unmarshals the reply. The static Class fields are loaded lazily and shared by all methods.
 */
package com.ibm.storage.management.ecatalog;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.Handle;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * RMI-IIOP stub for the remote home of the CMP entity bean Pools.
 */
public class
_EJSRemoteCMPPoolsHome_208500ca_Stub
                extends javax.rmi.CORBA.Stub 
                implements com.ibm.storage.management.ecatalog.PoolsHome, com.ibm.storage.management.ecatalog.websphere_deploy.PoolsBeanInternalHome_208500ca
                
{

    /**
     * Returns the repository IDs the ORB checks when deciding whether this reference supports a
     * requested interface.
     */
    public String[] _ids() { return __ids; }

    /**
     * Lists the implementation's own ID followed by each interface it exposes, including EJBHome,
     * so a type check against any of them succeeds.
     */
    private final static String[] __ids = {
            "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPPoolsHome_208500ca:0000000000000000",
                "RMI:com.ibm.storage.management.ecatalog.PoolsHome:0000000000000000",
                "RMI:javax.ejb.EJBHome:0000000000000000",
                "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.PoolsBeanInternalHome_208500ca:0000000000000000",
                "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
                "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    /**
     * Cached Class objects stay null until first needed; each call site fills its field through
     * loadClass inside the ternary, so later calls skip the lookup.
     */
    static private Class ejbHomeClass;
    static private Class stringClass;  // used to marshal String arguments
    static private Class poolsHomeClass;

    /**
     * A ClassNotFoundException becomes NoClassDefFoundError, which is unchecked, so the lazy-load
     * expressions can sit in methods whose throws clauses list only remote and EJB exceptions.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /* ----------------- constructor --------------------------*/
    public _EJSRemoteCMPPoolsHome_208500ca_Stub() {
    }

	/**
         * Create method with a single argument.
	 */
	public com.ibm.storage.management.ecatalog.Pools create(String a) 
				throws javax.ejb.CreateException, java.rmi.RemoteException
	{
	  	// True when the target servant is in the same ORB, which lets the call skip marshalling.
	  	if (Util.isLocal(this))
		{
			// The operation name carries the parameter type because create is overloaded, with
			// String mapped to CORBA::WStringValue; the Class argument names the interface the
			// servant must implement.
			ServantObject	so = _servant_preinvoke("create__CORBA_WStringValue", poolsHomeClass != null? poolsHomeClass: (poolsHomeClass = loadClass("com.ibm.storage.management.ecatalog.PoolsHome")));
			// A null ServantObject means the servant cannot be used locally, so the whole call is
			// retried from the top, where locality is checked again.
			if (so == null)
				return create(a);
			try
			{
				// The result is copied through the ORB so the caller gets the same pass-by-value
				// behaviour as a real remote call.
				return (com.ibm.storage.management.ecatalog.Pools) Util.copyObject(((com.ibm.storage.management.ecatalog.PoolsHome)so.servant).create(a), _orb());
			}
			catch (Throwable ex)
			{
				// The exception is copied too; only CreateException, the declared checked
				// exception, is rethrown as is, and anything else is wrapped by Util.wrapException
				// into a RemoteException.
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				if (exCopy instanceof javax.ejb.CreateException)
					throw (javax.ejb.CreateException) exCopy;
				throw Util.wrapException(exCopy);
			}
			finally
			{
				// Must follow every successful preinvoke, including the exception path, to release
				// the servant.
				_servant_postinvoke(so);
			}
		}
		else
		{
			try
			{
				// Declared outside the inner try so the finally block can release whichever reply
				// stream was obtained, normal or exceptional; it stays null if no reply arrives.
				org.omg.CORBA_2_3.portable.InputStream in = null;
				try
				{
					// The true argument asks for a response, since the caller needs the created
					// reference.
					org.omg.CORBA_2_3.portable.OutputStream   out = (org.omg.CORBA_2_3.portable.OutputStream) _request("create__CORBA_WStringValue", true);
					out.write_value(a, stringClass != null? stringClass: (stringClass = loadClass("java.lang.String")));
					in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
					// read_Object with the Pools class yields a reference of that interface, so
					// the cast needs no separate narrow.
					return (Pools) in.read_Object(com.ibm.storage.management.ecatalog.Pools.class);
				}
				catch (ApplicationException ex)
				{
					in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
					// A user-exception reply starts with the exception's repository ID, which
					// selects the value type that follows in the stream.
					String _id = in.read_string();
					// Only the CreateException ID is expected; any other ID becomes
					// UnexpectedException carrying that ID, so the caller still sees a
					// RemoteException.
					if (_id.equals("IDL:javax/ejb/CreateEx:1.0"))
					{
						throw (javax.ejb.CreateException) in.read_value(javax.ejb.CreateException.class);
					}
					else
					{
						throw new UnexpectedException(_id);
					}
				}
				catch (RemarshalException ex)
				{
					// The ORB asks for the request to be sent again, for example after a location
					// forward; recursion rebuilds the request from scratch.
					return create(a);
				}
				finally
				{
					// Returns the reply stream to the ORB whether the call returned a value or
					// threw.
					_releaseReply(in);
				}
			}
			catch (SystemException ex)
			{
				// CORBA system exceptions such as communication failures become the matching
				// RemoteException subclass the EJB client contract expects.
				throw Util.mapSystemException(ex);
			}
 		}
	}

        
	/**
         * Create method with 3 arguments.
	 */
        public com.ibm.storage.management.ecatalog.Pools create(String nSerialNumber,
                                                                String nRAIDType,
                                                                String nProviderId)
		throws javax.ejb.CreateException, RemoteException
	{
	  	if (Util.isLocal(this))
		{
			// Same flow as the one-argument create; the name lists three WStringValue parameters
			// so the server can tell the overloads apart.
			ServantObject	so = _servant_preinvoke("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", poolsHomeClass != null? poolsHomeClass: (poolsHomeClass = loadClass("com.ibm.storage.management.ecatalog.PoolsHome")));
			if (so == null)
				return create(
                                    nSerialNumber,
                                    nRAIDType,
                                    nProviderId);
			try
			{
				return (com.ibm.storage.management.ecatalog.Pools) Util.copyObject(((com.ibm.storage.management.ecatalog.PoolsHome)so.servant).
                                create(
                                    nSerialNumber,
                                    nRAIDType,
                                    nProviderId), _orb());
			}
			catch (Throwable ex)
			{
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				if (exCopy instanceof javax.ejb.CreateException)
					throw (javax.ejb.CreateException) exCopy;
				throw Util.wrapException(exCopy);
			}
			finally
			{
				_servant_postinvoke(so);
			}
		}
		else
		{
			try
			{
				org.omg.CORBA_2_3.portable.InputStream in = null;
				try
				{
					org.omg.CORBA_2_3.portable.OutputStream   out = (org.omg.CORBA_2_3.portable.OutputStream) _request("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", true);
					// Arguments are written in declaration order and read back in that order, so
					// reordering these lines would swap the values.
					out.write_value(nSerialNumber, stringClass != null? stringClass: (stringClass = loadClass("java.lang.String")));
					out.write_value(nRAIDType, stringClass != null? stringClass: (stringClass = loadClass("java.lang.String")));
					out.write_value(nProviderId, stringClass != null? stringClass: (stringClass = loadClass("java.lang.String")));
					in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
					return (Pools) in.read_Object(com.ibm.storage.management.ecatalog.Pools.class);
				}
				catch (ApplicationException ex)
				{
					in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:javax/ejb/CreateEx:1.0"))
					{
						throw (javax.ejb.CreateException) in.read_value(javax.ejb.CreateException.class);
					}
					else
					{
						throw new UnexpectedException(_id);
					}
				}
				catch (RemarshalException ex)
				{
					return create(
                                            nSerialNumber,
                                            nRAIDType,
                                            nProviderId);
				}
				finally
				{
					_releaseReply(in);
				}
			}
			catch (SystemException ex)
			{
				throw Util.mapSystemException(ex);
			}
 		}
	}

	/* ----------------- Methods from Find --------------------*/

    public com.ibm.storage.management.ecatalog.Pools findByPrimaryKey(java.lang.String pk)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
	if (Util.isLocal(this))
	{
	    // Example: a missing key makes the servant throw ObjectNotFoundException, a
	    // FinderException subclass, which the catch below copies and rethrows unwrapped.
	    ServantObject	so = _servant_preinvoke("findByPrimaryKey", poolsHomeClass != null? poolsHomeClass: (poolsHomeClass = loadClass("com.ibm.storage.management.ecatalog.PoolsHome")));
	    if (so == null)
	        return findByPrimaryKey(pk);
	    try
	    {
	        return (com.ibm.storage.management.ecatalog.Pools) Util.copyObject(((com.ibm.storage.management.ecatalog.PoolsHome)so.servant).findByPrimaryKey(pk), _orb());
	    }
	    catch (Throwable ex)
	    {
	        Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
	        if (exCopy instanceof javax.ejb.FinderException)
	            throw (javax.ejb.FinderException) exCopy;
	        throw Util.wrapException(exCopy);
	    }
	    finally
	    {
	        _servant_postinvoke(so);
	    }
	}
	else
	{
	    try
	    {
			org.omg.CORBA_2_3.portable.InputStream _in = null;
	    	try
	    	{
	        	org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("findByPrimaryKey", true);
	        	
                               _out.write_value( pk, stringClass != null? stringClass: (stringClass = loadClass("java.lang.String")));
	
	        	_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
	
		       return (com.ibm.storage.management.ecatalog.Pools) _in.read_Object(com.ibm.storage.management.ecatalog.Pools.class);
	        }
			catch (ApplicationException ex)
			{
				_in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
				String _id = _in.read_string();
				// FinderException is the only declared exception mapped back from the reply; other
				// IDs fall to UnexpectedException.
				if (_id.equals("IDL:javax/ejb/FinderEx:1.0"))
				{
					throw (javax.ejb.FinderException) _in.read_value(javax.ejb.FinderException.class);
				}
				else
				{
					throw new UnexpectedException(_id);
				}
			}
	    	catch (RemarshalException ex)
	    	{
	        	return findByPrimaryKey(pk);
	    	}
	    	finally
	    	{
	        	_releaseReply(_in);
	    	}
	    }
	    catch (SystemException ex)
	    {
			throw Util.mapSystemException(ex);
	    }
	}
	}        




	/* ----------------- EJBHome methods ------------------*/

	/**
	* Get the home's meta data.
	*/
	public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException
	{
	  	if (Util.isLocal(this))
		{
			// The getter maps to the IDL attribute name _get_EJBMetaData, and the expected servant
			// type is EJBHome because the method comes from that interface.
			ServantObject	so = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null? ejbHomeClass: (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
			if (so == null)
				return getEJBMetaData();
			try
			{
				return (javax.ejb.EJBMetaData) Util.copyObject(((javax.ejb.EJBHome)so.servant).getEJBMetaData(), _orb());
			}
			catch (Throwable ex)
			{
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				// No checked exception besides RemoteException is declared, so every failure is
				// wrapped.
				throw Util.wrapException(exCopy);
			}
			finally
			{
				_servant_postinvoke(so);
			}
		}
		else
		{
			try
			{
				org.omg.CORBA_2_3.portable.InputStream in = null;
				try
				{
					// No arguments are written; the request carries only the operation name.
					org.omg.CORBA.portable.OutputStream   out = _request("_get_EJBMetaData", true);
					in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
					// EJBMetaData travels as a serializable value type, hence read_value rather
					// than read_Object.
					return (javax.ejb.EJBMetaData) in.read_value(javax.ejb.EJBMetaData.class);
				}
				catch (ApplicationException ex)
				{
					in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
					String _id = in.read_string();
					// Any application exception is unexpected here, since the method declares
					// none.
					throw new UnexpectedException(_id);
				}
				catch (RemarshalException ex)
				{
					return getEJBMetaData();
				}
				finally
				{
					_releaseReply(in);
				}
			}
			catch (SystemException ex)
			{
				throw Util.mapSystemException(ex);
			}
 		}
	}


	/**
	* Get the bean's home handle.
	*/
	public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException
	{
	  	if (Util.isLocal(this))
		{
			ServantObject	so = _servant_preinvoke("_get_homeHandle", ejbHomeClass != null? ejbHomeClass: (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
			if (so == null)
				return getHomeHandle();
			try
			{
				return (javax.ejb.HomeHandle) Util.copyObject(((javax.ejb.EJBHome)so.servant).getHomeHandle(), _orb());
			}
			catch (Throwable ex)
			{
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				throw Util.wrapException(exCopy);
			}
			finally
			{
				_servant_postinvoke(so);
			}
		}
		else
		{
			try
			{
				org.omg.CORBA_2_3.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream   out = _request("_get_homeHandle", true);
					in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
					// HomeHandle is read as an abstract interface, so the stream's tag decides
					// whether an object reference or a value follows.
					return (javax.ejb.HomeHandle) in.read_abstract_interface(javax.ejb.HomeHandle.class);
				}
				catch (ApplicationException ex)
				{
					in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
					String _id = in.read_string();
					throw new UnexpectedException(_id);
				}
				catch (RemarshalException ex)
				{
					return getHomeHandle();
				}
				finally
				{
					_releaseReply(in);
				}
			}
			catch (SystemException ex)
			{
				throw Util.mapSystemException(ex);
			}
 		}
	}
	/**
	 * Remove a bean given its primary key
	 */
	public void remove(Object key) throws java.rmi.RemoteException, javax.ejb.RemoveException
	{
	  	if (Util.isLocal(this))
		{
			// Distinct operation names for the Object and Handle overloads keep the two remove
			// methods apart on the wire.
			ServantObject	so = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null? ejbHomeClass: (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
			if (so == null)
			{
				// The void method cannot return the retried call, so it calls it and then returns
				// explicitly.
				remove(key);
				return;
			}
			try
			{
				// The key is copied before the servant sees it, so the servant cannot change the
				// caller's object.
				Object keyCopy = Util.copyObject(key, _orb());
				((javax.ejb.EJBHome)so.servant).remove(keyCopy);
				return;
			}
			catch (Throwable ex)
			{
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				if (exCopy instanceof javax.ejb.RemoveException)
					throw (javax.ejb.RemoveException) exCopy;
				throw Util.wrapException(exCopy);
			}
			finally
			{
				_servant_postinvoke(so);
			}
		}
		else
		{
			try
			{
				org.omg.CORBA_2_3.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream   out = _request("remove__java_lang_Object", true);

					// key is of type java.lang.Object, so it is written as an any
					Util.writeAny(out, key);
					// The reply carries no value; a normal return only needs the invoke to
					// complete.
					_invoke(out);
					return;
				}
				catch (ApplicationException ex)
				{
					in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
					{
						throw (javax.ejb.RemoveException) in.read_value(javax.ejb.RemoveException.class);
					}
					else
					{
						throw new UnexpectedException(_id);
					}
				}
				catch (RemarshalException ex)
				{
					// After a successful retry, control passes through the finally block and the
					// method ends normally, since nothing follows the try.
					remove(key);
				}
				finally
				{
					_releaseReply(in);
				}
			}
			catch (SystemException ex)
			{
				throw Util.mapSystemException(ex);
			}
 		}
	}

	/**
	 * Remove a bean given its javax.ejb.Handle
	 */
	public void remove(Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException
	{
	  	if (Util.isLocal(this))
		{
			ServantObject	so = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null? ejbHomeClass: (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
			if (so == null)
			{
				remove(handle);
				return;
			}
			try
			{
				// The handle is copied for the same reason as the key in remove(Object).
				Handle handleCopy = (Handle) Util.copyObject(handle, _orb());
				((javax.ejb.EJBHome)so.servant).remove(handleCopy);
				return;
			}
			catch (Throwable ex)
			{
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				if (exCopy instanceof javax.ejb.RemoveException)
					throw (javax.ejb.RemoveException) exCopy;
				throw Util.wrapException(exCopy);
			}
			finally
			{
				_servant_postinvoke(so);
			}
		}
		else
		{
			try
			{
				org.omg.CORBA_2_3.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream   out = _request("remove__javax_ejb_Handle", true);

					// handle is of type javax.ejb.Handle
					Util.writeAbstractObject(out, handle);
					_invoke(out);
					return;
				}
				catch (ApplicationException ex)
				{
					in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
					{
						throw (javax.ejb.RemoveException) in.read_value(javax.ejb.RemoveException.class);
					}
					else
					{
						throw new UnexpectedException(_id);
					}
				}
				catch (RemarshalException ex)
				{
					// As in remove(Object), the retried call's exceptions propagate, and a
					// successful retry ends the method normally.
					remove(handle);
				}
				finally
				{
					_releaseReply(in);
				}
			}
			catch (SystemException ex)
			{
				throw Util.mapSystemException(ex);
			}
 		}
	}

}
