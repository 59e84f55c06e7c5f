/*
 * Client-side proxy for a remote home that creates, finds and removes Service objects and serves
 * standard EJB home calls, over RMI-IIOP. Each public method first asks whether the target servant
 * lives in this process. If it does, the method calls the servant directly and passes arguments,
 * results and exceptions through Util.copyObject, so the caller never shares mutable objects with
 * the servant. Otherwise it marshals the arguments into a named request, invokes it, and
 * unmarshals the reply or a declared exception. All methods share the lazily filled static Class
 * fields, which loadClass resolves by name on first use.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.ServiceBeanInternalHome_747281ae;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Implements both the public home interface and the internal home interface, so either can be
 * narrowed to this stub; local calls still cast the servant to ServiceHome or EJBHome for the
 * operation at hand.
 */
public class _EJSRemoteCMPServiceHome_747281ae_Stub extends Stub implements ServiceHome, ServiceBeanInternalHome_747281ae {

    /**
     * Repository ids the ORB reads through _ids() to match this reference against an expected
     * interface; the most-derived type comes first, followed by the interfaces it extends.
     */
    private static final String[] _type_ids = { 
        "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPServiceHome_747281ae:0000000000000000", 
        "RMI:com.ibm.storage.management.ecatalog.ServiceHome:0000000000000000", 
        "RMI:javax.ejb.EJBHome:0000000000000000", 
        "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.ServiceBeanInternalHome_747281ae:0000000000000000", 
        "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", 
        "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };
    /**
     * Stays null until a RemoveException reply first needs it, then holds the loaded class for
     * later calls.
     */
    static Class removeExceptionClass; 
    public String[] _ids() { return _type_ids; } 

    /**
     * Casting a byte array to Serializable selects the write_value(Serializable, Class) overload;
     * arrays are Serializable, and a null array passes through the cast unchanged.
     */
    private Serializable castArray(Object value)
    {
        return (Serializable)value;
    }

    /**
     * Resolves a class by name for the marshalling calls, which need a Class argument and not just
     * a type name.
     */
    static Class loadClass(String className)
    {
        Class loaded = null;
        try
        {
            loaded = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Turns the checked exception into an Error so callers can use loadClass inside
            // expressions with no try block; only the message survives, not the original cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return loaded;
    }

    /**
     * Each cached Class below follows the same pattern: null at start, set by the first expression
     * that needs it, then reused. No lock guards the fill, so two threads may both load the class,
     * and they get the same Class object back.
     */
    static Class ejbHomeClass; 
    static Class ejbMetaDataClass; 
    static Class homeHandleClass; 
    static Class stringClass; 
    static Class serviceClass; 
    static Class createExceptionClass; 
    static Class serviceHomeClass; 
    static Class byteArrayClass; 
    static Class finderExceptionClass; 
    public com.ibm.storage.management.ecatalog.Service create(String id)
        throws CreateException, RemoteException
    {
        // Repeats only when a local servant cannot be obtained; every other path returns or
        // throws.
        while (true)
        {
        // Collocated servant: call it directly, copying values across the ORB boundary.
        if (Util.isLocal(this))
        {
          // The operation name must match the one used by the remote path, and the interface class
          // tells the ORB which servant type to expect. A null result means no local servant is
          // available this time, so the loop checks isLocal again.
          ServantObject servantObject = _servant_preinvoke("create__CORBA_WStringValue", serviceHomeClass == null ? serviceHomeClass = loadClass("com.ibm.storage.management.ecatalog.ServiceHome") : serviceHomeClass);
           if (servantObject == null)
           {
             continue;
           }
           try
           {
             // The String argument goes over as is. The returned Service is copied with this
             // stub's ORB, so the caller gets its own reference rather than the servant's object.
             return (com.ibm.storage.management.ecatalog.Service)Util.copyObject(((ServiceHome)servantObject.servant).create(id), _orb());
          }           catch (Throwable thrown)
          {
            // Exceptions are copied as well. A CreateException is rethrown as declared, and
            // anything else goes to Util.wrapException, which yields a RemoteException for checked
            // exceptions and rethrows unchecked ones.
            Throwable copied = (Throwable)Util.copyObject(thrown, _orb());
           if ((copied instanceof javax.ejb.CreateException)) {
             throw ((javax.ejb.CreateException)copied);
          }
             throw Util.wrapException(copied);
          } finally 
         {
             // Runs on every exit from the try block, including thrown exceptions, so each
             // successful preinvoke is paired with a postinvoke.
             _servant_postinvoke(servantObject);
         }
         }
            try 
          {
             InputStream in = null;
             try
        {
         // The second argument asks for a reply. The operation name encodes the parameter list,
         // here a single wide-string value.
         OutputStream out = (OutputStream)_request("create__CORBA_WStringValue", true);
        // Writes the String as a value type, matching the WStringValue part of the operation name.
        out.write_value(id, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass);
                      
      in = (InputStream)_invoke(out);
    // read_Object with the Service class reads an object reference and returns it as a stub
    // implementing Service.
    return (com.ibm.storage.management.ecatalog.Service)in.read_Object(serviceClass == null ? serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service") : serviceClass);
              }            catch (ApplicationException appEx)
        {
        in = (InputStream)appEx.getInputStream();
   // An application-exception reply starts with the exception's repository id. Only the
   // CreateException id is decoded into a typed exception; any other id becomes an
   // UnexpectedException carrying that id as its message.
   String exceptionId = in.read_string();
     if (exceptionId.equals("IDL:javax/ejb/CreateEx:1.0")) {
       throw ((javax.ejb.CreateException)in.read_value(createExceptionClass == null ? createExceptionClass = loadClass("javax.ejb.CreateException") : createExceptionClass));
     }
      throw new UnexpectedException(exceptionId);
  }    
     catch (RemarshalException remarshalEx)
     {
        // RemarshalException asks for the request to be sent again, so the method calls itself
        // with the same argument and returns that result.
        return create(id);
    }            finally
    {
        // Frees the reply stream on every exit from the try block.
        _releaseReply(in);
   }
    }           catch (SystemException sysEx)
   {
       // Converts the CORBA system exception into the matching RemoteException subtype.
       throw Util.mapSystemException(sysEx);
  }
    }
    }

    public com.ibm.storage.management.ecatalog.Service create(String value1, String value2, String value3, int number, String value4, byte[] bytes, String value5)
        throws CreateException, RemoteException
    {
        while (true)
        {
        if (Util.isLocal(this))
        {
          // Same local-then-remote pattern as the one-argument create. The operation name lists
          // all seven parameter types in declaration order.
          ServantObject servantObject = _servant_preinvoke("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long__CORBA_WStringValue__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue", serviceHomeClass == null ? serviceHomeClass = loadClass("com.ibm.storage.management.ecatalog.ServiceHome") : serviceHomeClass);
           if (servantObject == null)
           {
                continue;
           }
           try
           {
              // The int is left out because primitives are passed by value. The six object
              // arguments are copied in one call and then read back by position, so index 4 is the
              // byte array and index 5 is value5.
              Object[] copies = Util.copyObjects(new Object[] { value1, value2, value3, value4, bytes, value5 }, _orb());
                value1 = (String)copies[0];
               value2 = (String)copies[1];
              value3 = (String)copies[2];
                value4 = (String)copies[3];
              bytes = (byte[])copies[4];
              value5 = (String)copies[5];
              return (com.ibm.storage.management.ecatalog.Service)Util.copyObject(((ServiceHome)servantObject.servant).create(value1, value2, value3, number, value4, bytes, value5), _orb());
         }         catch (Throwable thrown)
          {
               Throwable copied = (Throwable)Util.copyObject(thrown, _orb());
           if ((copied instanceof javax.ejb.CreateException)) {
             throw ((javax.ejb.CreateException)copied);
            }
              throw Util.wrapException(copied);
           }
          finally
         {
               _servant_postinvoke(servantObject);
            }
           }
        try 
   {
             InputStream in = null;
           try
          {
                // The writes below must follow the order in the operation name: three strings, a
                // long, a string, an octet sequence and a string. The receiver reads them in that
                // order.
                OutputStream out = (OutputStream)_request("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long__CORBA_WStringValue__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue", true);
            out.write_value(value1, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass);
              out.write_value(value2, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass);
              out.write_value(value3, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass);
              // A Java int is marshalled as an IDL long, which is also 32 bits.
              out.write_long(number);
             out.write_value(value4, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass);
             // The byte array goes as a boxed value type, org_omg_boxedRMI_seq1_octet in the
             // operation name, so a null array can be sent.
             out.write_value(castArray(bytes), byteArrayClass == null ? byteArrayClass = loadClass("[B") : byteArrayClass);
               out.write_value(value5, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass);
               
        in = (InputStream)_invoke(out);
                return (com.ibm.storage.management.ecatalog.Service)in.read_Object(serviceClass == null ? serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service") : serviceClass);
            }
             catch (ApplicationException appEx)
       {
            in = (InputStream)appEx.getInputStream();
        String exceptionId = in.read_string();
           if (exceptionId.equals("IDL:javax/ejb/CreateEx:1.0")) {
                throw ((javax.ejb.CreateException)in.read_value(createExceptionClass == null ? createExceptionClass = loadClass("javax.ejb.CreateException") : createExceptionClass));
            }
             throw new UnexpectedException(exceptionId);
        }      
           catch (RemarshalException remarshalEx)
            {
               // Retries with the current parameter values, which the remote path never reassigns,
               // so these are the caller's original arguments.
               return create(value1, value2, value3, number, value4, bytes, value5);
            }         finally
          {
                _releaseReply(in);
          }
    }             catch (SystemException sysEx)
     {
            throw Util.mapSystemException(sysEx);
        }
    }

    }

    public com.ibm.storage.management.ecatalog.Service findByPrimaryKey(String primaryKey)
        throws FinderException, RemoteException
    {
        while (true)
    {
           if (Util.isLocal(this))
          {
               // The local path mirrors create, but the declared exception here is
               // FinderException.
               ServantObject servantObject = _servant_preinvoke("findByPrimaryKey", serviceHomeClass == null ? serviceHomeClass = loadClass("com.ibm.storage.management.ecatalog.ServiceHome") : serviceHomeClass);
                if (servantObject == null)
           {
                    continue;
                 }
                 try
               {
                    // The key is passed uncopied, and the found Service is copied before it is
                    // returned.
                    return (com.ibm.storage.management.ecatalog.Service)Util.copyObject(((ServiceHome)servantObject.servant).findByPrimaryKey(primaryKey), _orb());
                 }                catch (Throwable thrown)
              {
                     Throwable copied = (Throwable)Util.copyObject(thrown, _orb());
                     if ((copied instanceof javax.ejb.FinderException)) {
                        throw ((javax.ejb.FinderException)copied);
                  }
                     throw Util.wrapException(copied);
                }    finally 
              {
                 _servant_postinvoke(servantObject);
                 }
              }
                  try
        {
                InputStream in = null;
              try
          {
                  OutputStream out = (OutputStream)_request("findByPrimaryKey", true);
                out.write_value(primaryKey, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass);
                        
                in = (InputStream)_invoke(out);
                return (com.ibm.storage.management.ecatalog.Service)in.read_Object(serviceClass == null ? serviceClass = loadClass("com.ibm.storage.management.ecatalog.Service") : serviceClass);
              }          catch (ApplicationException appEx)
             {
                 in = (InputStream)appEx.getInputStream();
                String exceptionId = in.read_string();
              // FinderException is the only declared application exception; any other id is
              // reported as unexpected.
              if (exceptionId.equals("IDL:javax/ejb/FinderEx:1.0")) {
                   throw ((javax.ejb.FinderException)in.read_value(finderExceptionClass == null ? finderExceptionClass = loadClass("javax.ejb.FinderException") : finderExceptionClass));
                }
                    throw new UnexpectedException(exceptionId);
                }      
                catch (RemarshalException remarshalEx)
          {
            return findByPrimaryKey(primaryKey);
             }    finally 
            {
                _releaseReply(in);
            }
          }        catch (SystemException sysEx)
       {
                throw Util.mapSystemException(sysEx);
            }
    }
    }

    /**
     * getEJBMetaData declares no application exceptions. Both paths therefore wrap or report every
     * failure as a RemoteException or an unchecked exception.
     */
    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        while (true)
    {
            if (Util.isLocal(this))
         {
                   // The _get_ prefix is the IDL form of an attribute getter, so the same name is
                   // used locally and on the wire. The interface passed to preinvoke is EJBHome,
                   // where this operation is declared.
                   ServantObject servantObject = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass == null ? ejbHomeClass = loadClass("javax.ejb.EJBHome") : ejbHomeClass);
                    if (servantObject == null)
              {
                     continue;
                    }
                     try
             {
                    return (EJBMetaData)Util.copyObject(((EJBHome)servantObject.servant).getEJBMetaData(), _orb());
               }                catch (Throwable thrown)
            {
                    Throwable copied = (Throwable)Util.copyObject(thrown, _orb());
                    throw Util.wrapException(copied);
             }     finally 
          {
                _servant_postinvoke(servantObject);
             }
         }
         try 
        {
             InputStream in = null;
           try
          {
                in = (InputStream)_invoke(_request("_get_EJBMetaData", true));
               // EJBMetaData travels as a value, so read_value unmarshals a copy instead of a
               // remote reference.
               return (EJBMetaData)in.read_value(ejbMetaDataClass == null ? ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData") : ejbMetaDataClass);
            }         catch (ApplicationException appEx)
        {
              in = (InputStream)appEx.getInputStream();
              String exceptionId = in.read_string();
              // With no declared exceptions, any application exception id becomes an
              // UnexpectedException.
              throw new UnexpectedException(exceptionId);
           }       
               catch (RemarshalException remarshalEx)
          {
               return getEJBMetaData();
         }     finally 
          {
              _releaseReply(in);
          }
      }           catch (SystemException sysEx)
     {
             throw Util.mapSystemException(sysEx);
        }
    }
    }

    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        while (true)
    {
        if (Util.isLocal(this))
         {
            ServantObject servantObject = _servant_preinvoke("_get_homeHandle", ejbHomeClass == null ? ejbHomeClass = loadClass("javax.ejb.EJBHome") : ejbHomeClass);
                 if (servantObject == null)
        {
                  continue;
                   }
                   try
          {
                 return (HomeHandle)Util.copyObject(((EJBHome)servantObject.servant).getHomeHandle(), _orb());
              }                catch (Throwable thrown)
       {
                  Throwable copied = (Throwable)Util.copyObject(thrown, _orb());
                 throw Util.wrapException(copied);
               }     finally 
          {
               _servant_postinvoke(servantObject);
             }
            }
          try 
        {
              InputStream in = null;
             try
        {
                in = (InputStream)_invoke(_request("_get_homeHandle", true));
               // HomeHandle is an abstract interface, so the reply may hold either an object
               // reference or a value, and read_abstract_interface accepts both.
               return (HomeHandle)in.read_abstract_interface(homeHandleClass == null ? homeHandleClass = loadClass("javax.ejb.HomeHandle") : homeHandleClass);
          }              catch (ApplicationException appEx)
        {
                 in = (InputStream)appEx.getInputStream();
                 String exceptionId = in.read_string();
                 throw new UnexpectedException(exceptionId);
             }       
                catch (RemarshalException remarshalEx)
           {
              return getHomeHandle();
          }     finally 
       {
               _releaseReply(in);
           }
       }           catch (SystemException sysEx)
      {
              throw Util.mapSystemException(sysEx);
        }
    }
    }

    /**
     * Removes an entity by primary key. The key's static type is Object, so its runtime type
     * decides how it is marshalled.
     */
    public void remove(Object primaryKey)
        throws RemoteException, RemoveException
    {
        while (true)
    {
             if (Util.isLocal(this))
            {
            ServantObject servantObject = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass == null ? ejbHomeClass = loadClass("javax.ejb.EJBHome") : ejbHomeClass);
               if (servantObject == null)
           {
                  remove(primaryKey);
                  return;
               }
               try
            {
                  // The key is copied before the servant sees it, so the servant cannot change the
                  // caller's object.
                  primaryKey = Util.copyObject(primaryKey, _orb());
                    ((EJBHome)servantObject.servant).remove(primaryKey);
                    return;
               }               catch (Throwable thrown)
          {
                  Throwable copied = (Throwable)Util.copyObject(thrown, _orb());
                  if ((copied instanceof javax.ejb.RemoveException)) {
                throw ((javax.ejb.RemoveException)copied);
               }
                  throw Util.wrapException(copied);
              } finally 
            {
                _servant_postinvoke(servantObject);
              }
           }
       try 
      {
           // in stays null unless an application exception supplies a reply stream; the normal
           // reply is not kept because the operation returns nothing.
           InputStream in = null;
               try
              {
                 // Util.writeAny takes the base CORBA OutputStream, so no cast to the 2.3 stream
                 // is needed here.
                 org.omg.CORBA.portable.OutputStream out = _request("remove__java_lang_Object", true);
                // Writes the key as a CORBA any, which records its runtime type along with its
                // value.
                Util.writeAny(out, primaryKey);
                // The reply has no body, so the returned stream is discarded; the call matters
                // only for completing or throwing.
                _invoke(out);
                return;
              }           catch (ApplicationException appEx)
           {
                 in = (InputStream)appEx.getInputStream();
                 String exceptionId = in.read_string();
                 // RemoveException is the only typed exception decoded on this path.
                 if (exceptionId.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                  throw ((javax.ejb.RemoveException)in.read_value(removeExceptionClass == null ? removeExceptionClass = loadClass("javax.ejb.RemoveException") : removeExceptionClass));
                }
                throw new UnexpectedException(exceptionId);
            }
                catch (RemarshalException remarshalEx)
           {
                   remove(primaryKey);
                 return;
                }     finally
           {
                    _releaseReply(in);
               }
               
           }           catch (SystemException sysEx)
          {
                throw Util.mapSystemException(sysEx);
           }
       }
    }
    public void remove(Handle handle)
        throws RemoteException, RemoveException
    {
    while (true)
    {
          if (Util.isLocal(this))
          {
              // Removal by handle, following the same pattern as removal by key.
              ServantObject servantObject = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass == null ? ejbHomeClass = loadClass("javax.ejb.EJBHome") : ejbHomeClass);
               if (servantObject == null)
               {
                    remove(handle);
                   return;
                }
               try
          {
                   // The handle is copied and the parameter reassigned, so the servant receives
                   // the copy.
                   handle = (Handle)Util.copyObject(handle, _orb());
                    ((EJBHome)servantObject.servant).remove(handle);
                    return;
                }             catch (Throwable thrown)
          {
                  Throwable copied = (Throwable)Util.copyObject(thrown, _orb());
                 if ((copied instanceof javax.ejb.RemoveException)) {
                  throw ((javax.ejb.RemoveException)copied);
                }
                 throw Util.wrapException(copied);
                }       finally 
            {
                  _servant_postinvoke(servantObject);
             }
          }
    try 
       {
              InputStream in = null;
                try
            {
                org.omg.CORBA.portable.OutputStream out = _request("remove__javax_ejb_Handle", true);
               // A Handle may arrive as either a reference or a value, so it is written as an
               // abstract interface to match how the receiver reads it.
               Util.writeAbstractObject(out, handle);
                _invoke(out);
                return;
             }             catch (ApplicationException appEx)
          {
              in = (InputStream)appEx.getInputStream();
                String exceptionId = in.read_string();
                 if (exceptionId.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                 throw ((javax.ejb.RemoveException)in.read_value(removeExceptionClass == null ? removeExceptionClass = loadClass("javax.ejb.RemoveException") : removeExceptionClass));
               }
                  throw new UnexpectedException(exceptionId);
               }      
               catch (RemarshalException remarshalEx)
        {
             // A remarshal request resends the call with the current handle, which the remote path
             // does not reassign.
             remove(handle);
                    return;
            }     finally 
         {
                  _releaseReply(in);
                }
                }
            catch (SystemException sysEx)
       {
                   throw Util.mapSystemException(sysEx);
                }
           }
    }

}
