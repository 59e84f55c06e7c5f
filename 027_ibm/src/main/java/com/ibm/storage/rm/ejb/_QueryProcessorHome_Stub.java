/*
 * Client-side RMI-IIOP stub for the QueryProcessorHome EJB home interface, covering create, the
 * two EJBHome getters and both remove overloads. Each method first asks Util.isLocal whether the
 * target lives in this ORB. If it does, the method calls the servant directly and copies
 * arguments, results and exceptions through Util.copyObject, so callers keep pass-by-value
 * behaviour. If it does not, the method marshals a GIOP request, reads the typed reply, and turns
 * CORBA user and system exceptions back into Java exceptions. The static Class fields are shared
 * lazy caches that all the methods fill through loadClass.
 */
package com.ibm.storage.rm.ejb;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Inherits the request, invoke and servant-preinvoke machinery from javax.rmi.CORBA.Stub and only
 * adds per-operation marshalling.
 */
public class _QueryProcessorHome_Stub extends Stub implements com.ibm.storage.rm.ejb.QueryProcessorHome
{
    /**
     * Repository IDs of the interfaces this stub supports, with the most derived interface first;
     * the ORB compares these during narrowing and type checks.
     */
    private static final java.lang.String[] _type_ids = new java.lang.String[]{"RMI:com.ibm.storage.rm.ejb.QueryProcessorHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"} ;

    /**
     * Returns the shared array itself rather than a copy.
     */
    public java.lang.String[] _ids() {
        return _type_ids;
    }//_ids

    /**
     * Turns a missing class into NoClassDefFoundError, so callers need no checked exception
     * handling inside the ternary cache expressions below.
     */
    static java.lang.Class loadClass(java.lang.String className) {
    try {
        return java.lang.Class.forName(className);
    } catch (java.lang.ClassNotFoundException ex) {
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
    }

    //class and exceptions


    static java.lang.Class removeExceptionClass;
    static java.lang.Class ejbHomeClass;
    static java.lang.Class ejbMetaDataClass;
    static java.lang.Class homeHandleClass;
    static java.lang.Class queryProcessorClass;
    static java.lang.Class createExceptionClass;
    /**
     * Each of these caches starts null and is assigned on first use by the `x != null ? x : (x =
     * loadClass(...))` pattern; with concurrent first calls a class may simply be loaded more than
     * once.
     */
    static java.lang.Class queryProcessorHomeClass;

    public com.ibm.storage.rm.ejb.QueryProcessor create()
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        // Util.isLocal is true when the object's servant is in this ORB, which allows the
        // collocated shortcut.
        if(Util.isLocal(this))
        {
            // The preinvoke must be paired with _servant_postinvoke in the finally below; the
            // class argument is the interface the servant is expected to implement for this
            // operation.
            org.omg.CORBA.portable.ServantObject so =
                _servant_preinvoke("create",
                queryProcessorHomeClass != null
                ? queryProcessorHomeClass
                : (queryProcessorHomeClass =
                loadClass("com.ibm.storage.rm.ejb.QueryProcessorHome")));

            // A null ServantObject means the local call cannot proceed, so the whole method is
            // re-run, and isLocal is checked again.
            if(so == null) {
                return create();

            } else {
                //servant valid, call directly
                try {
                    // Copying the result keeps the caller from sharing the servant's object,
                    // matching remote pass-by-value semantics.
                    return(com.ibm.storage.rm.ejb.QueryProcessor)Util.copyObject(((com.ibm.storage.rm.ejb.QueryProcessorHome)so.servant).create(), _orb());
                } catch(java.lang.Throwable e) {
                    // Exceptions are copied for the same reason; only the declared CreateException
                    // is rethrown as-is, and everything else goes through Util.wrapException.
                    java.lang.Throwable exCopy = (java.lang.Throwable)Util.copyObject(e, _orb());

                    if( exCopy instanceof javax.ejb.CreateException) {
                        throw (javax.ejb.CreateException)exCopy;
                    } else {
                        throw Util.wrapException(exCopy);
                    }
                } finally {
                    _servant_postinvoke(so);
                }
            }
        } else {
            //not local, invoke remotely
            try {
             org.omg.CORBA_2_3.portable.InputStream in = null;
             try {
              // The true argument asks for a reply; "create" is the IDL operation name the server
              // dispatches on.
              org.omg.CORBA.portable.OutputStream out = _request("create", true);
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              // The result is an object reference, so it is read with read_Object against the
              // QueryProcessor remote interface.
              return(com.ibm.storage.rm.ejb.QueryProcessor)in.read_Object(queryProcessorClass
            != null ? queryProcessorClass
            : (queryProcessorClass =
            loadClass("com.ibm.storage.rm.ejb.QueryProcessor")));
              } catch(ApplicationException appException) {
                    in = (InputStream)appException.getInputStream();
                    // A user exception reply begins with the exception's repository ID string,
                    // followed by its marshalled value.
                    String s = in.read_string();
                    // Only the CreateException ID declared by create is unmarshalled; any other ID
                    // becomes an UnexpectedException carrying that ID.
                    if(s.equals("IDL:javax/ejb/CreateEx:1.0"))
                       throw (javax.ejb.CreateException)in.read_value(createExceptionClass
                         != null ? createExceptionClass
                         : (createExceptionClass =
                         loadClass("javax.ejb.CreateException")));
                    throw new UnexpectedException(s);

              } catch(RemarshalException remarshalException) {
                  // RemarshalException means the ORB wants the request sent again, for example
                  // after a location forward, so the call is repeated from the start.
                  return create();
              } finally{
                   // Releases the reply stream on every path; on the success path it releases the
                   // normal reply stream.
                   _releaseReply(in);
              }
             } catch(SystemException systemException) {
               // CORBA system exceptions such as COMM_FAILURE are mapped to
               // java.rmi.RemoteException subclasses.
               throw Util.mapSystemException(systemException);
             }

        }

    }//create


    /**
     * Same local/remote pattern as create, with no application exceptions declared, so every
     * user-exception reply ends as UnexpectedException.
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        if(Util.isLocal(this))
        {
            // The getter is sent under the IDL attribute name _get_EJBMetaData, following the
            // Java-to-IDL mapping for JavaBean-style getters.
            org.omg.CORBA.portable.ServantObject so =
                _servant_preinvoke("_get_EJBMetaData",
                ejbHomeClass != null
                ? ejbHomeClass
                : (ejbHomeClass =
                loadClass("javax.ejb.EJBHome")));

            if(so == null) {
                return getEJBMetaData();

            } else {
                //servant valid, call directly
                try {
                    return(javax.ejb.EJBMetaData)Util.copyObject(((javax.ejb.EJBHome)so.servant).getEJBMetaData(), _orb());
                } catch(java.lang.Throwable e) {
                    java.lang.Throwable exCopy = (java.lang.Throwable)Util.copyObject(e, _orb());

                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        } else {
            //not local, invoke remotely
            try {
             org.omg.CORBA_2_3.portable.InputStream in = null;
             try {
              org.omg.CORBA.portable.OutputStream out = _request("_get_EJBMetaData", true);
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              // EJBMetaData travels as a value type, so it is read with read_value instead of
              // read_Object.
              return(javax.ejb.EJBMetaData)in.read_value(ejbMetaDataClass
            != null ? ejbMetaDataClass
            : (ejbMetaDataClass =
            loadClass("javax.ejb.EJBMetaData")));
              } catch(ApplicationException appException) {
                    in = (InputStream)appException.getInputStream();
                    String s = in.read_string();
                    throw new UnexpectedException(s);
              } catch(RemarshalException remarshalException) {
                  return getEJBMetaData();
              } finally{
                   _releaseReply(in);
              }
             } catch(SystemException systemException) {
               throw Util.mapSystemException(systemException);
             }

        }

    }//getEJBMetaData


    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        if(Util.isLocal(this))
        {
            // As with the metadata getter, the operation name is the mapped attribute accessor
            // _get_homeHandle.
            org.omg.CORBA.portable.ServantObject so =
                _servant_preinvoke("_get_homeHandle",
                ejbHomeClass != null
                ? ejbHomeClass
                : (ejbHomeClass =
                loadClass("javax.ejb.EJBHome")));

            if(so == null) {
                return getHomeHandle();

            } else {
                //servant valid, call directly
                try {
                    return(javax.ejb.HomeHandle)Util.copyObject(((javax.ejb.EJBHome)so.servant).getHomeHandle(), _orb());
                } catch(java.lang.Throwable e) {
                    java.lang.Throwable exCopy = (java.lang.Throwable)Util.copyObject(e, _orb());

                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        } else {
            //not local, invoke remotely
            try {
             org.omg.CORBA_2_3.portable.InputStream in = null;
             try {
              org.omg.CORBA.portable.OutputStream out = _request("_get_homeHandle", true);
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              // HomeHandle maps to an abstract interface, so the reply may hold either an object
              // reference or a value; read_abstract_interface accepts both.
              return(javax.ejb.HomeHandle)in.read_abstract_interface(homeHandleClass
            != null ? homeHandleClass
            : (homeHandleClass =
            loadClass("javax.ejb.HomeHandle")));
              } catch(ApplicationException appException) {
                    in = (InputStream)appException.getInputStream();
                    String s = in.read_string();
                    throw new UnexpectedException(s);
              } catch(RemarshalException remarshalException) {
                  return getHomeHandle();
              } finally{
                   _releaseReply(in);
              }
             } catch(SystemException systemException) {
               throw Util.mapSystemException(systemException);
             }

        }

    }//getHomeHandle


    /**
     * The overloaded remove methods get mangled IDL names that carry the parameter type, so the
     * server can tell them apart.
     */
    public void remove(java.lang.Object obj)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if(Util.isLocal(this))
        {
            org.omg.CORBA.portable.ServantObject so =
                _servant_preinvoke("remove__java_lang_Object",
                ejbHomeClass != null
                ? ejbHomeClass
                : (ejbHomeClass =
                loadClass("javax.ejb.EJBHome")));

            if(so == null)
            {
                // Unlike the remote path, this retry needs no return value because the method is
                // void.
                remove(obj);

            } else {
                //servant valid, call directly
                try {
                    // The argument is copied before the servant sees it, so the servant cannot
                    // change the caller's object.
                    java.lang.Object objCopy = Util.copyObject(obj, _orb());
                    ((javax.ejb.EJBHome)so.servant).remove(objCopy);
                    return;
                } catch(java.lang.Throwable e) {
                    java.lang.Throwable exCopy = (java.lang.Throwable)Util.copyObject(e, _orb());

                    if( exCopy instanceof javax.ejb.RemoveException) {
                        throw (javax.ejb.RemoveException)exCopy;
                    } else {
                        throw Util.wrapException(exCopy);
                    }
                } finally {
                    _servant_postinvoke(so);
                }
            }
        } else {
            //not local, invoke remotely
            try {
             org.omg.CORBA_2_3.portable.InputStream in = null;
             try {
              org.omg.CORBA.portable.OutputStream out = _request("remove__java_lang_Object", true);
              // A java.lang.Object parameter maps to a CORBA any, so it is written with
              // Util.writeAny.
              Util.writeAny(out, obj);
              _invoke(out);
              } catch(ApplicationException appException) {
                    in = (InputStream)appException.getInputStream();
                    String s = in.read_string();
                    if(s.equals("IDL:javax/ejb/RemoveEx:1.0"))
                       throw (javax.ejb.RemoveException)in.read_value(removeExceptionClass
                         != null ? removeExceptionClass
                         : (removeExceptionClass =
                         loadClass("javax.ejb.RemoveException")));
                    throw new UnexpectedException(s);

              } catch(RemarshalException remarshalException) {
                  // Resends after a remarshal request; in is still null here, so the finally
                  // releases nothing read by this attempt.
                  remove(obj);
              } finally{
                   _releaseReply(in);
              }
             } catch(SystemException systemException) {
               throw Util.mapSystemException(systemException);
             }

        }

    }//remove


    /**
     * Mirrors remove(Object), except the argument is an EJB Handle and the operation name is
     * mangled with that type.
     */
    public void remove(javax.ejb.Handle handle)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if(Util.isLocal(this))
        {
            org.omg.CORBA.portable.ServantObject so =
                _servant_preinvoke("remove__javax_ejb_Handle",
                ejbHomeClass != null
                ? ejbHomeClass
                : (ejbHomeClass =
                loadClass("javax.ejb.EJBHome")));

            if(so == null)
            {
                remove(handle);

            } else {
                //servant valid, call directly
                try {
                    // The handle is copied like any other argument, so the servant receives an
                    // independent instance.
                    javax.ejb.Handle handleCopy = (javax.ejb.Handle)Util.copyObject(handle, _orb());
                    ((javax.ejb.EJBHome)so.servant).remove(handleCopy);
                    return;
                } catch(java.lang.Throwable e) {
                    java.lang.Throwable exCopy = (java.lang.Throwable)Util.copyObject(e, _orb());

                    if( exCopy instanceof javax.ejb.RemoveException) {
                        throw (javax.ejb.RemoveException)exCopy;
                    } else {
                        throw Util.wrapException(exCopy);
                    }
                } finally {
                    _servant_postinvoke(so);
                }
            }
        } else {
            //not local, invoke remotely
            try {
             org.omg.CORBA_2_3.portable.InputStream in = null;
             try {
              org.omg.CORBA.portable.OutputStream out = _request("remove__javax_ejb_Handle", true);
              // Handle is an abstract interface, so Util.writeAbstractObject writes it as either a
              // reference or a value, depending on its runtime type.
              Util.writeAbstractObject(out, handle);
              _invoke(out);
              } catch(ApplicationException appException) {
                    in = (InputStream)appException.getInputStream();
                    String s = in.read_string();
                    if(s.equals("IDL:javax/ejb/RemoveEx:1.0"))
                       throw (javax.ejb.RemoveException)in.read_value(removeExceptionClass
                         != null ? removeExceptionClass
                         : (removeExceptionClass =
                         loadClass("javax.ejb.RemoveException")));
                    throw new UnexpectedException(s);

              } catch(RemarshalException remarshalException) {
                  // Same retry-on-remarshal rule as the other methods; RemoveException matching
                  // above follows the same repository-ID check as remove(Object).
                  remove(handle);
              } finally{
                   _releaseReply(in);
              }
             } catch(SystemException systemException) {
               throw Util.mapSystemException(systemException);
             }

        }

    }//remove


} //end Home Stub
