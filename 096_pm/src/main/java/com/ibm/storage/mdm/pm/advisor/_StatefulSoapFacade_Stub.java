/*
 * Client-side proxy for the StatefulSoapFacade remote bean: every EJBObject or business method
 * either sends the call over IIOP or, when Util.isLocal reports the target servant is in the same
 * ORB, calls that servant directly. The remote path gets a request stream from _request, writes
 * the arguments, sends it with _invoke, reads the typed reply and releases it in a finally block.
 * The local path brackets the servant call with _servant_preinvoke and _servant_postinvoke and
 * passes values through Util.copyObject or copyObjects so the caller keeps pass-by-value
 * behaviour. The static Class fields are a lazily filled cache shared by all methods and
 * instances.
 */
package com.ibm.storage.mdm.pm.advisor;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _StatefulSoapFacade_Stub extends Stub implements
		StatefulSoapFacade {
	/**
	 * Repository ids reported by _ids, most-derived interface first and then EJBObject, which the
	 * ORB uses to match this stub to the remote object's type.
	 */
	private static final String[] _type_ids = {
			"RMI:com.ibm.storage.mdm.pm.advisor.StatefulSoapFacade:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000" };

	@Override
	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * Only a cast, with no conversion; giving the array the static type Serializable makes the
	 * call resolve to the write_value(Serializable, Class) overload.
	 */
	private Serializable castArray(Object object) {
		return (Serializable) object;
	}

	// Lazily loaded class references used for marshalling
	static Class ejbHomeClass;
	/**
	 * Passed to _servant_preinvoke by the EJBObject methods as the type the local servant must
	 * have; like the other fields it is set on first use by the ternary pattern, and with no
	 * locking a race only means loadClass runs twice.
	 */
	static Class ejbObjectClass;
	static Class removeExceptionClass;
	static Class handleClass;
	static Class stringClass;
	static Class statefulSoapFacadeClass;
	/**
	 * Loaded by the JVM binary name of String[], which Class.forName accepts for array types.
	 */
	static Class stringArrayClass;
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, keeping only its
	 * message, so the lazy-load expressions inside method calls need no try block.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * The operation name "_get_EJBHome" is the IIOP form of a getter, which is mapped as a
	 * read-only attribute.
	 */
	public EJBHome getEJBHome() throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream inputStream = null;
				try {
					// The second argument true asks for a reply, since the caller needs the home
					// reference back.
					OutputStream outputStream = _request("_get_EJBHome", true);
					inputStream = _invoke(outputStream);
					// Reading with the expected class narrows the incoming object reference to
					// EJBHome.
					EJBHome home = (EJBHome) inputStream
							.read_Object((ejbHomeClass != null) ? ejbHomeClass
									: (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
					return home;
				} catch (ApplicationException e) {
					// An ApplicationException means the reply carries a user exception whose
					// repository id comes first; this method declares none, so any id becomes an
					// UnexpectedException carrying that id.
					inputStream = e.getInputStream();
					String str = inputStream.read_string();
					throw new UnexpectedException(str);
				} catch (RemarshalException e) {
					// RemarshalException means the ORB wants the request sent again, for example
					// after a location forward, so the method calls itself and builds a fresh
					// request.
					EJBHome home = getEJBHome();
					return home;
				} finally {
					// Hands the reply stream back to the ORB whether the call returned, raised or
					// was retried.
					_releaseReply(inputStream);
				}
			} catch (SystemException systemException) {
				// Converts CORBA system exceptions into the matching RemoteException subclasses
				// that callers of this interface expect.
				throw Util.mapSystemException(systemException);
			}
		} else {
			// A null ServantObject means the servant can't be used in-process, and the method
			// calls itself to try again.
			ServantObject servantObject = _servant_preinvoke("_get_EJBHome",
					(ejbObjectClass != null) ? ejbObjectClass
							: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

			if (servantObject == null)
				return getEJBHome();
			try {
				// The result is copied through the ORB before being returned to the caller.
				return (EJBHome) Util.copyObject(((EJBObject) servantObject.servant)
						.getEJBHome(), _orb());
			} catch (Throwable exception) {
				// The thrown object is copied first and then turned into its client-side exception
				// form by wrapException.
				throw Util.wrapException((Throwable) (Throwable) Util
						.copyObject(exception, _orb()));
			} finally {
				// Every successful _servant_preinvoke must be paired with this call, even when the
				// servant throws.
				_servant_postinvoke(servantObject);
			}
		}
	}

	/**
	 * A handle is read as an abstract interface, so it may arrive as either a value or a
	 * reference, and that needs the CORBA 2.3 stream type.
	 */
	public Handle getHandle() throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA_2_3.portable.InputStream inputStream = null;
				try {
					OutputStream outputStream = _request("_get_handle", true);
					inputStream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(
							outputStream);
					Handle handle = (Handle) inputStream
							.read_abstract_interface((handleClass != null) ? handleClass
									: (handleClass = loadClass("javax.ejb.Handle")));
					return handle;
				} catch (ApplicationException e) {
					inputStream = (org.omg.CORBA_2_3.portable.InputStream) e
							.getInputStream();
					String str = inputStream.read_string();
					throw new UnexpectedException(str);
				} catch (RemarshalException e) {
					Handle handle = getHandle();
					return handle;
				} finally {
					_releaseReply((InputStream) inputStream);
				}
			} catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		} else {
			ServantObject servantObject = _servant_preinvoke("_get_handle",
					(ejbObjectClass != null) ? ejbObjectClass
							: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

			if (servantObject == null)
				return getHandle();
			try {
				return (Handle) Util.copyObject(((EJBObject) servantObject.servant)
						.getHandle(), _orb());
			} catch (Throwable exception) {
				throw Util.wrapException((Throwable) (Throwable) Util
						.copyObject(exception, _orb()));
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
	}

	/**
	 * The primary key has no fixed type, so it travels as a CORBA any and is decoded with
	 * Util.readAny.
	 */
	public Object getPrimaryKey() throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream inputStream = null;
				try {
					OutputStream outputStream = _request(
							"_get_primaryKey", true);
					inputStream = _invoke(outputStream);
					Object key = Util.readAny(inputStream);
					return key;
				} catch (ApplicationException e) {
					inputStream = e.getInputStream();
					String str = inputStream.read_string();
					throw new UnexpectedException(str);
				} catch (RemarshalException e) {
					Object obj = getPrimaryKey();
					return obj;
				} finally {
					_releaseReply(inputStream);
				}
			} catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		} else {
			ServantObject servantObject = _servant_preinvoke(
					"_get_primaryKey",
					(ejbObjectClass != null) ? ejbObjectClass
							: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

			if (servantObject == null)
				return getPrimaryKey();
			try {
				return Util.copyObject(((EJBObject) servantObject.servant)
						.getPrimaryKey(), _orb());
			} catch (Throwable exception) {
				throw Util.wrapException((Throwable) (Throwable) Util
						.copyObject(exception, _orb()));
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
	}

	/**
	 * The session string is a valuetype read with read_value, which only the CORBA 2.3 input
	 * stream provides.
	 */
	public String initiateSession() throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA_2_3.portable.InputStream inputStream = null;
				try {
					OutputStream outputStream = _request(
							"initiateSession", true);
					inputStream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(
							outputStream);
					String session = (String) inputStream.read_value((stringClass != null) ? stringClass
							: (stringClass = loadClass("java.lang.String")));
					return session;
				} catch (ApplicationException e) {
					inputStream = (org.omg.CORBA_2_3.portable.InputStream) e
							.getInputStream();
					String str = inputStream.read_string();
					throw new UnexpectedException(str);
				} catch (RemarshalException e) {
					String str = initiateSession();
					return str;
				} finally {
					_releaseReply((InputStream) inputStream);
				}
			} catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		} else {
			// Business methods check the servant against StatefulSoapFacade rather than EJBObject,
			// because that interface declares them.
			ServantObject servantObject = _servant_preinvoke(
					"initiateSession",
					(statefulSoapFacadeClass != null) ? statefulSoapFacadeClass
							: (statefulSoapFacadeClass = loadClass("com.ibm.storage.mdm.pm.advisor.StatefulSoapFacade")));

			if (servantObject == null)
				return initiateSession();
			try {
				return ((StatefulSoapFacade) servantObject.servant)
						.initiateSession();
			} catch (Throwable exception) {
				throw Util.wrapException((Throwable) (Throwable) Util
						.copyObject(exception, _orb()));
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
	}

	/**
	 * The argument goes out as a remote object reference, and the reply is a single boolean.
	 */
	public boolean isIdentical(EJBObject ejbObject) throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream inputStream = null;
				try {
					OutputStream outputStream = _request("isIdentical", true);
					Util.writeRemoteObject(outputStream, ejbObject);
					inputStream = _invoke(outputStream);
					boolean bool = inputStream.read_boolean();
					return bool;
				} catch (ApplicationException e) {
					inputStream = e.getInputStream();
					String str = inputStream.read_string();
					throw new UnexpectedException(str);
				} catch (RemarshalException e) {
					boolean bool = isIdentical(ejbObject);
					return bool;
				} finally {
					_releaseReply(inputStream);
				}
			} catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		} else {
			ServantObject servantObject = _servant_preinvoke("isIdentical",
					(ejbObjectClass != null) ? ejbObjectClass
							: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

			if (servantObject == null)
				return isIdentical(ejbObject);
			try {
				// The argument is copied through the ORB before the servant sees it, as it would
				// be after a real remote call.
				EJBObject obj = (EJBObject) Util.copyObject(ejbObject, _orb());
				return ((EJBObject) servantObject.servant).isIdentical(obj);
			} catch (Throwable exception) {
				throw Util.wrapException((Throwable) (Throwable) Util
						.copyObject(exception, _orb()));
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
	}

	/**
	 * Void result, so a normal reply body is never read; RemoveException is the only user
	 * exception this method maps back to its own type.
	 */
	public void remove() throws RemoteException, RemoveException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA_2_3.portable.InputStream inputStream = null;
				try {
					OutputStream outputStream = _request("remove", true);
					_invoke(outputStream);
				} catch (ApplicationException e) {
					inputStream = (org.omg.CORBA_2_3.portable.InputStream) e
							.getInputStream();
					String str = inputStream.read_string();
					// A RemoveException is recognised by its repository id, and its state is read
					// as a valuetype from the same stream, right after the id.
					if (str
							.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw (RemoveException) inputStream
								.read_value((removeExceptionClass != null) ? removeExceptionClass
										: (removeExceptionClass = loadClass("javax.ejb.RemoveException")));

					// Any other user exception id is reported as unexpected.
					throw new UnexpectedException(str);
				} catch (RemarshalException e) {
					// After the retry the method falls through the finally block and returns
					// normally.
					remove();
				} finally {
					_releaseReply((InputStream) inputStream);
				}
			} catch (SystemException systemException) {
				throw Util.mapSystemException(systemException);
			}
		} else {
			ServantObject servantObject = _servant_preinvoke("remove",
					(ejbObjectClass != null) ? ejbObjectClass
							: (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

			if (servantObject == null) {
				remove();
				return;
			}
			try {
				((EJBObject) servantObject.servant).remove();
				return;
			} catch (Throwable exception) {
				Throwable throwable = (Throwable) Util.copyObject(exception, _orb());
				// RemoveException is rethrown as its declared checked type instead of being
				// wrapped, so callers can catch it directly.
				if (throwable instanceof RemoveException) {
					throw (RemoveException) throwable;
				}

				throw Util.wrapException(throwable);
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
	}

	/**
	 * Writes serviceName, optVersion and args as valuetypes in that order, and the server must
	 * read them in the same order; the reply is a single String.
	 */
	public String requestAdvisorService(String serviceName, String optVersion,
			String[] args) throws RemoteException {
		
		if( !Util.isLocal( this ) ) {
		    try {
		        org.omg.CORBA_2_3.portable.InputStream _in = null;
		        try {
		            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request( "requestAdvisorService", true ) ;
		            _out.write_value( serviceName, (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")) );
		            _out.write_value( optVersion, (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")) );
		            // castArray picks the Serializable overload for the String array, whose class
		            // is loaded lazily on the first call.
		            _out.write_value( castArray(args), ( stringArrayClass != null ) ? stringArrayClass : ( stringArrayClass = loadClass( "[Ljava.lang.String;" ) ) );
		            _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke( _out );
		            String _result = (String)_in.read_value( (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")) );
		            return _result;
		        }
		        catch( ApplicationException _ex ) {
		            _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
		            String _id = _in.read_string();
		            throw new UnexpectedException(_id);
		        }
		        catch( RemarshalException _ex ) {
		            String arg = requestAdvisorService( serviceName, optVersion, args);
		            return arg;
		        }
		        finally {
		            _releaseReply(_in);
		        }
		    }
		    catch( SystemException ex ) {
		        throw Util.mapSystemException( ex );
		    }
		}
		else {
		    // Same local-call protocol as the other business methods: a null ServantObject sends
		    // the call back through this method.
		    ServantObject _so = _servant_preinvoke( "requestAdvisorService", ( statefulSoapFacadeClass != null ) ? statefulSoapFacadeClass : ( statefulSoapFacadeClass = loadClass( "com.ibm.storage.mdm.pm.advisor.StatefulSoapFacade" ) ) );
		    if( _so == null ) {
		        String arg = requestAdvisorService( serviceName, optVersion, args );
		        return arg;
		    }
		    try {
		        // Copying all three arguments in one copyObjects call keeps sharing between them;
		        // if serviceName and optVersion are the same String object, the servant receives
		        // one copy in both slots rather than two.
		        Object _arguments[] = new java.lang.Object[3] ;
		        _arguments[0] = serviceName;
		        _arguments[1] = optVersion;
		        _arguments[2] = args;
		        _arguments = Util.copyObjects( _arguments, _orb() );
		        String serviceName_copy = (String)_arguments[0];
		        String optVersion_copy = (String)_arguments[1];
		        String[] args_copy = (String[])_arguments[2];
		        String arg;
		        // The servant gets only the copies, so changes it makes to args_copy never reach
		        // the caller's array.
		        arg = ( (StatefulSoapFacade)_so.servant ).requestAdvisorService( serviceName_copy, optVersion_copy, args_copy );
		        return arg;
		    }
		    catch( Throwable ex ) {
		        // The exception is copied before wrapping so the caller doesn't hold the servant's
		        // own throwable instance.
		        Throwable exCopy = (Throwable)Util.copyObject( ex, _orb() );
		        throw Util.wrapException( exCopy );
		    }
		    finally {
		        _servant_postinvoke(_so);
		    }
		}		
	}

	/**
	 * The same request protocol as requestAdvisorService with optVersion left out: serviceName and
	 * then args are written, and a String is read back.
	 */
	public String requestDevCredService(String serviceName, String[] args)
			throws RemoteException {
		if( !Util.isLocal( this ) ) {
		    try {
		        org.omg.CORBA_2_3.portable.InputStream _in = null;
		        try {
		            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request( "requestDevCredService", true ) ;
		            _out.write_value( serviceName, (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")) );
		            _out.write_value( castArray(args), ( stringArrayClass != null ) ? stringArrayClass : ( stringArrayClass = loadClass( "[Ljava.lang.String;" ) ) );
		            _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke( _out );
		            String _result = (String)_in.read_value( (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")) );
		            return _result;
		        }
		        catch( ApplicationException _ex ) {
		            _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
		            String _id = _in.read_string();
		            throw new UnexpectedException(_id);
		        }
		        catch( RemarshalException _ex ) {
		            String arg = requestDevCredService( serviceName, args);
		            return arg;
		        }
		        finally {
		            _releaseReply(_in);
		        }
		    }
		    catch( SystemException ex ) {
		        throw Util.mapSystemException( ex );
		    }
		}
		else {
		    ServantObject _so = _servant_preinvoke( "requestDevCredService", ( statefulSoapFacadeClass != null ) ? statefulSoapFacadeClass : ( statefulSoapFacadeClass = loadClass( "com.ibm.storage.mdm.pm.advisor.StatefulSoapFacade" ) ) );
		    if( _so == null ) {
		        String arg = requestDevCredService( serviceName, args );
		        return arg;
		    }
		    try {
		        // Both arguments go through a single copyObjects call so any sharing between them
		        // is kept, and the servant receives only the copies.
		        Object _arguments[] = new java.lang.Object[2] ;
		        _arguments[0] = serviceName;
		        _arguments[1] = args;
		        _arguments = Util.copyObjects( _arguments, _orb() );
		        String serviceName_copy = (String)_arguments[0];
		        String[] args_copy = (String[])_arguments[1];
		        String arg;
		        arg = ( (StatefulSoapFacade)_so.servant ).requestDevCredService( serviceName_copy, args_copy );
		        return arg;
		    }
		    catch( Throwable ex ) {
		        Throwable exCopy = (Throwable)Util.copyObject( ex, _orb() );
		        throw Util.wrapException( exCopy );
		    }
		    finally {
		        // Runs on return or throw, so the servant is always released after a successful
		        // preinvoke.
		        _servant_postinvoke(_so);
		    }
		}
	}
}
