/*
 * Acts as the client-side proxy for the StatelessSoapFacade EJB remote interface over RMI-IIOP.
 * Every method first asks Util.isLocal whether the target lives in the same ORB. If it does not,
 * the method marshals its arguments into a stream from _request, sends it with _invoke, unmarshals
 * the reply and turns CORBA failures into RemoteException. If it does, the method gets the servant
 * from _servant_preinvoke, copies arguments, results and exceptions through the ORB to keep
 * pass-by-value behaviour, and releases the servant in finally. A null servant or a
 * RemarshalException makes the method call itself again, which restarts the choice of path.
 */
package com.ibm.storage.mdm.pm.workload;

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
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Five methods serve EJBObject (home, handle, key, identity, removal) and two serve the facade's
 * service calls, all with the same call pattern, so a change to that protocol must be repeated in
 * each method.
 */
public class _StatelessSoapFacade_Stub extends Stub implements StatelessSoapFacade
{
  /**
   * Repository IDs this stub answers to, most specific first: the facade interface, then
   * EJBObject, which the facade extends.
   */
  private static final String[] _type_ids = {
    /* 000 */ "RMI:com.ibm.storage.mdm.pm.workload.StatelessSoapFacade:0000000000000000",
    /* 001 */ "RMI:javax.ejb.EJBObject:0000000000000000"
  };

  /**
   * Returns the shared static array itself, not a copy, so callers must not modify it.
   */
  public String[] _ids()
  {
    return this._type_ids;
  }

  /**
   * Java arrays are Serializable, so this cast holds for the String[] passed in; it selects the
   * write_value(Serializable, Class) overload that marshals the array as a value.
   */
  private Serializable castArray(Object paramObject)
  {
    return (Serializable)paramObject;
  }

  public EJBHome getEJBHome()
    throws RemoteException
  {
    // Remote path, taken when the target is not served by an object in this ORB.
    if (!Util.isLocal(this))
    {
      try
      {
        InputStream localInputStream = null;
        try
        {
          // The true flag asks for a reply; "_get_EJBHome" is the IIOP operation name for reading
          // the EJBHome attribute, and the home arrives as an object reference.
          localInputStream = (InputStream)_invoke(_request("_get_EJBHome", true));
          EJBHome localEJBHome = (EJBHome)localInputStream.read_Object(EJBHome.class);
          return localEJBHome;
        }
        catch (ApplicationException localApplicationException)
        {
          // An application exception reply begins with the repository ID of the thrown exception;
          // this method declares none, so any ID is reported as UnexpectedException carrying that
          // ID.
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          // The ORB asks for the request to be sent again; recursing builds a fresh request and
          // re-checks whether the target has become local.
          return getEJBHome();
        }
        finally
        {
          // Returns the reply stream to the ORB on every exit, including the normal return above.
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        // CORBA system exceptions, such as communication failures, become RemoteException
        // subclasses to match the throws clause.
        throw Util.mapSystemException(localSystemException);
      }
    }
    // Local path: the servant is checked against EJBObject because this operation belongs to that
    // interface.
    ServantObject localServantObject = _servant_preinvoke("_get_EJBHome", EJBObject.class);
    // No servant is available right now; calling again re-evaluates isLocal and may fall back to
    // the remote path.
    if (localServantObject == null)
      return getEJBHome();
    try
    {
      // The result is copied through the ORB so the caller sees the same by-value semantics as a
      // remote call.
      EJBHome localEJBHome = (EJBHome)Util.copyObject(((EJBObject)localServantObject.servant).getEJBHome(), _orb());

      return localEJBHome;
    }
    catch (Throwable localThrowable1)
    {
      // The thrown object is copied as well, then wrapException converts it into the client-side
      // exception that is thrown.
      Throwable localThrowable2 = (Throwable)Util.copyObject(localThrowable1, _orb());
      throw Util.wrapException(localThrowable2);
    }
    finally
    {
      // Releases the servant obtained above whatever the outcome, so pre- and post-invoke stay
      // paired.
      _servant_postinvoke(localServantObject);
    }
  }

  public Handle getHandle()
    throws RemoteException
  {
    if (!Util.isLocal(this))
    {
      try
      {
        org.omg.CORBA_2_3.portable.InputStream localInputStream = null;
        try
        {
          // A Handle is read as an abstract interface, because it may arrive either as an object
          // reference or as a serialized value.
          localInputStream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_request("_get_handle", true));
          Handle localHandle = (Handle)localInputStream.read_abstract_interface(Handle.class);
          return localHandle;
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream =
            (org.omg.CORBA_2_3.portable.InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          return getHandle();
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    }
    ServantObject localServantObject = _servant_preinvoke("_get_handle", EJBObject.class);
    if (localServantObject == null)
      return getHandle();
    try
    {
      Handle localHandle = (Handle)Util.copyObject(((EJBObject)localServantObject.servant).getHandle(), _orb());

      return localHandle;
    }
    catch (Throwable localThrowable1)
    {
      Throwable localThrowable2 = (Throwable)Util.copyObject(localThrowable1, _orb());
      throw Util.wrapException(localThrowable2);
    }
    finally
    {
      _servant_postinvoke(localServantObject);
    }
  }

  public Object getPrimaryKey()
    throws RemoteException
  {
    if (!Util.isLocal(this))
    {
      try
      {
        InputStream localInputStream = null;
        try
        {
          localInputStream = (InputStream)_invoke(_request("_get_primaryKey", true));
          // The declared return type is Object, so the key is read as a CORBA any that carries its
          // own type.
          Object localObject1 = Util.readAny(localInputStream);
          return localObject1;
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          return getPrimaryKey();
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    }
    ServantObject localServantObject = _servant_preinvoke("_get_primaryKey", EJBObject.class);
    if (localServantObject == null)
      return getPrimaryKey();
    try
    {
      Object localObject2 = Util.copyObject(((EJBObject)localServantObject.servant).getPrimaryKey(), _orb());

      return localObject2;
    }
    catch (Throwable localThrowable1)
    {
      Throwable localThrowable2 = (Throwable)Util.copyObject(localThrowable1, _orb());
      throw Util.wrapException(localThrowable2);
    }
    finally
    {
      _servant_postinvoke(localServantObject);
    }
  }

  public boolean isIdentical(EJBObject paramEJBObject)
    throws RemoteException
  {
    if (!Util.isLocal(this))
    {
      try
      {
        InputStream localInputStream = null;
        try
        {
          // The argument is written as an object reference, so the server compares references
          // rather than copies of state.
          OutputStream localOutputStream = _request("isIdentical", true);

          Util.writeRemoteObject(localOutputStream, paramEJBObject);

          // The reply holds just the boolean result.
          localInputStream = (InputStream)_invoke(localOutputStream);

          boolean bool = localInputStream.read_boolean();
          return bool;
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          return isIdentical(paramEJBObject);
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    }
    ServantObject localServantObject = _servant_preinvoke("isIdentical", EJBObject.class);
    if (localServantObject == null)
      return isIdentical(paramEJBObject);
    try
    {
      // The argument is copied before the local servant sees it, as it would be after marshalling.
      EJBObject localEJBObject = (EJBObject)Util.copyObject(paramEJBObject, _orb());

      boolean bool1 = ((EJBObject)localServantObject.servant).isIdentical(localEJBObject);

      return bool1;
    }
    catch (Throwable localThrowable1)
    {
      Throwable localThrowable2 = (Throwable)Util.copyObject(localThrowable1, _orb());
      throw Util.wrapException(localThrowable2);
    }
    finally
    {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * The only method here with a declared application exception, so both paths must let
   * RemoveException through as itself.
   */
  public void remove()
    throws RemoteException, RemoveException
  {
    if (!Util.isLocal(this))
    {
      try
      {
        org.omg.CORBA_2_3.portable.InputStream localInputStream = null;
        try
        {
          OutputStream localOutputStream = _request("remove", true);

          // No return value is read; on success the input stream stays null when it is released in
          // finally.
          _invoke(localOutputStream);
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream =
            (org.omg.CORBA_2_3.portable.InputStream)localApplicationException.getInputStream();

          String str = localInputStream.read_string();

          // Only RemoveException's repository ID is mapped back to the declared type, and its
          // value is read from the rest of the reply; any other ID becomes UnexpectedException.
          if (str.equals("IDL:javax/ejb/RemoveEx:1.0"))
            throw ((RemoveException)localInputStream.read_value(RemoveException.class));

          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException)
        {
          // Resends the request; the method is void, so control falls through to finally after the
          // retry.
          remove();
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    }
    else
    {
      ServantObject localServantObject = _servant_preinvoke("remove", EJBObject.class);
      if (localServantObject == null)
      {
        // Same retry as on the remote side, made explicit with return because this method has no
        // result.
        this.remove();
        return;
      }
      try
      {
        ((EJBObject)localServantObject.servant).remove();
      }
      catch (Throwable localThrowable1)
      {
        Throwable localThrowable3 = (Throwable)Util.copyObject(localThrowable1, _orb());

        // A copied RemoveException is rethrown unwrapped so callers can catch the declared type;
        // anything else goes through wrapException.
        if ((localThrowable3 instanceof RemoveException))
          throw ((RemoveException)localThrowable3);

        throw Util.wrapException(localThrowable3);
      }
      finally
      {
        _servant_postinvoke(localServantObject);
      }
    }
  }

  /**
   * Passes a service name and its input strings to the facade and returns the facade's String
   * reply.
   */
  public String requestThresholdReportService(String service, String[] inputs)
    throws RemoteException
  {
    if (!Util.isLocal(this))
    {
      try
      {
        org.omg.CORBA_2_3.portable.InputStream localInputStream = null;
        try
        {
          org.omg.CORBA_2_3.portable.OutputStream localOutputStream =
            (org.omg.CORBA_2_3.portable.OutputStream)_request("requestThresholdReportService", true);

          // Both arguments are written as value types in declaration order, the order in which the
          // receiving side reads them.
          localOutputStream.write_value(service ,(String.class));
          localOutputStream.write_value(castArray(inputs) ,(String[].class));

          localInputStream =
            (org.omg.CORBA_2_3.portable.InputStream)_invoke(localOutputStream);

          // The reply string is read as a value type too, the counterpart of how the arguments
          // were written.
          String str = (String)localInputStream.read_value(String.class);

          return str;
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream =
            (org.omg.CORBA_2_3.portable.InputStream)localApplicationException.getInputStream();

          String str1 = localInputStream.read_string();

          throw new UnexpectedException(str1);
        }
        catch (RemarshalException localRemarshalException)
        {
          return requestThresholdReportService(service, inputs);
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    }
    // The servant is checked against StatelessSoapFacade, not EJBObject, since this operation is
    // declared on the facade.
    ServantObject localServantObject = _servant_preinvoke("requestThresholdReportService", StatelessSoapFacade.class);
    if (localServantObject == null)
    {
      return requestThresholdReportService(service, inputs);
    }
    try
    {
      // copyObjects copies both arguments in one call, which keeps any sharing between them; the
      // copies replace the parameters so the servant cannot change the caller's array.
      Object[] arrayOfObject = Util.copyObjects(new Object[] { service, inputs }, 
        _orb());

      service = (String)arrayOfObject[0];
      inputs = (String[])arrayOfObject[1];

      String str2 = ((StatelessSoapFacade)localServantObject.servant).requestThresholdReportService(service, inputs);

      return str2;
    }
    catch (Throwable localThrowable1)
    {
      // Exceptions from the servant are copied and wrapped the same way as in the EJBObject
      // methods.
      Throwable localThrowable3 = (Throwable)Util.copyObject(localThrowable1, _orb());
      throw Util.wrapException(localThrowable3);
    }
    finally
    {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Uses the same protocol as requestThresholdReportService and differs only in the operation name
   * and the servant method called, so the two must be changed together.
   */
  public String requestWorkloadProfileService(String service, String[] inputs)
    throws RemoteException
  {
    if (!Util.isLocal(this))
    {
      try
      {
        org.omg.CORBA_2_3.portable.InputStream localInputStream = null;
        try
        {
          org.omg.CORBA_2_3.portable.OutputStream localOutputStream =
            (org.omg.CORBA_2_3.portable.OutputStream)_request("requestWorkloadProfileService", true);

          localOutputStream.write_value(service ,(String.class));
          // The input array goes through castArray to reach the Serializable overload, exactly as
          // in the threshold call.
          localOutputStream.write_value(castArray(inputs) ,(String[].class));

          localInputStream =
            (org.omg.CORBA_2_3.portable.InputStream)_invoke(localOutputStream);

          String str = (String)localInputStream.read_value(String.class);

          return str;
        }
        catch (ApplicationException localApplicationException)
        {
          localInputStream =
            (org.omg.CORBA_2_3.portable.InputStream)localApplicationException.getInputStream();

          String str1 = localInputStream.read_string();

          throw new UnexpectedException(str1);
        }
        catch (RemarshalException localRemarshalException)
        {
          return requestWorkloadProfileService(service, inputs);
        }
        finally
        {
          _releaseReply(localInputStream);
        }
      }
      catch (SystemException localSystemException)
      {
        throw Util.mapSystemException(localSystemException);
      }
    }
    ServantObject localServantObject = _servant_preinvoke("requestWorkloadProfileService", StatelessSoapFacade.class);
    if (localServantObject == null)
    {
      return requestWorkloadProfileService(service, inputs);
    }
    try
    {
      // Copying the arguments together keeps the local call's by-value behaviour in line with the
      // remote path.
      Object[] arrayOfObject = Util.copyObjects(new Object[] { service, inputs }, 
        _orb());

      service = (String)arrayOfObject[0];
      inputs = (String[])arrayOfObject[1];

      String str2 = ((StatelessSoapFacade)localServantObject.servant).requestWorkloadProfileService(service, inputs);

      return str2;
    }
    catch (Throwable localThrowable1)
    {
      Throwable localThrowable3 = (Throwable)Util.copyObject(localThrowable1, _orb());
      throw Util.wrapException(localThrowable3);
    }
    finally
    {
      _servant_postinvoke(localServantObject);
    }
  }
}
