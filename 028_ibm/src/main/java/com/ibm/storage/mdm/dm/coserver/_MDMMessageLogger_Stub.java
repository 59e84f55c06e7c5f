/*
 * Client-side CORBA stub that sends calls on the MDMMessageLogger remote interface, meaning its
 * two logging operations plus the EJBObject operations, to the target object through the ORB. Each
 * method first asks Util.isLocal whether the target is in the same ORB. If it is not, the method
 * marshals the arguments into a request named by the operation, invokes it and unmarshals the
 * reply. If it is, the method borrows the servant with _servant_preinvoke, copies values so the
 * caller and servant do not share them, calls the servant directly, and always hands it back with
 * _servant_postinvoke. The lazily filled static Class fields are shared by every instance of the
 * stub.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Vector;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _MDMMessageLogger_Stub extends Stub implements MDMMessageLogger
{
  /**
   * Repository ids of the interfaces this stub reports, in this order: MDMMessageLogger,
   * BaseSession, EJBObject.
   */
  private static final String[] _type_ids = {
    "RMI:com.ibm.storage.mdm.dm.coserver.MDMMessageLogger:0000000000000000", 
    "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", 
    "RMI:javax.ejb.EJBObject:0000000000000000" };

  /**
   * Returns the static array itself rather than a copy, so every stub reports the same array.
   */
  public String[] _ids () {
    return _type_ids;
  }
  /**
   * Each Class cache starts null and is filled by loadClass the first time an inline ternary needs
   * it; later calls reuse it. ejbObjectClass is the expected servant type for the EJBObject
   * operations, and messageLoggerClass is the expected type for message and textMessage.
   */
  static Class ejbHomeClass;
  static Class ejbObjectClass;
  static Class removeExceptionClass;
  static Class handleClass;
  static Class stringClass;
  static Class vectorClass;
  static Class messageLoggerClass;

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the load
   * can sit inside an expression without a throws clause.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException notFound)
    {
      throw new NoClassDefFoundError(notFound.getMessage());
    }
  }

  public EJBHome getEJBHome()
    throws RemoteException
  {
    // Remote route: the request goes over the wire; when the target is local, control falls
    // through to the servant route after the try block.
    if (!Util.isLocal(this))
      try
      {
        org.omg.CORBA.portable.InputStream inputStream = null;
        try
        {
          // The second argument, true, asks for a reply; the reply stream holds the result.
          org.omg.CORBA.portable.OutputStream outputStream = _request("_get_EJBHome", true);
          inputStream = _invoke(outputStream);
          // The reply carries an object reference, which is read and narrowed using the EJBHome
          // class.
          EJBHome _result = (EJBHome)inputStream.read_Object(ejbHomeClass != null ? ejbHomeClass :
            (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
          return _result;
        }
        catch (ApplicationException _exception)
        {
          // An application-exception reply begins with the exception's repository id. This
          // operation declares no application exceptions, so any id is reported as an
          // UnexpectedException that carries it.
          inputStream = _exception.getInputStream();
          String _exception_id = inputStream.read_string();
          throw new UnexpectedException(_exception_id);
        }
        catch (RemarshalException _exception)
        {
          // The ORB requests that the call be marshalled again, so the method calls itself and
          // builds a new request from scratch.
          return getEJBHome();
        }
        finally {
          // Releases the reply, including an exception reply, whether the method returns or
          // throws.
          _releaseReply(inputStream);
        }
      } catch (SystemException systemException) {
        // Converts the CORBA system exception into the matching RemoteException, which is the only
        // checked exception the caller is declared to see.
        throw Util.mapSystemException(systemException);
      }
    // Local route: asks for the servant and names EJBObject as the type it must have.
    ServantObject _so = _servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass :
      (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
  
    // A null result means the servant cannot be used here, so the whole call starts over by
    // recursion.
    if (_so == null) {
      return getEJBHome();
    }
    try
    {
      // The caller gets its own copy of the result, as it would after a remote call.
      EJBHome home = (EJBHome)Util.copyObject(((EJBObject)_so.servant).getEJBHome(), _orb());
      return home;
    }
    catch (Throwable thrown)
    {
      // The thrown exception is copied too, then Util.wrapException turns it into its client-side
      // form.
      Throwable _exception = (Throwable)Util.copyObject(thrown, _orb());
      throw Util.wrapException(_exception);
    }
    finally {
      // Every successful preinvoke is paired with this postinvoke, even when the servant throws.
      _servant_postinvoke(_so);
    }
  }

  /**
   * The handle is read with read_abstract_interface, which is only on the CORBA_2_3 stream type;
   * that is why the streams here are cast.
   */
  public Handle getHandle()
    throws RemoteException
  {
    if (!Util.isLocal(this))
      try
      {
        org.omg.CORBA_2_3.portable.InputStream inputStream = null;
        try
        {
          org.omg.CORBA.portable.OutputStream outputStream = _request("_get_handle", true);
          inputStream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(outputStream);
          Handle _result = (Handle)inputStream.read_abstract_interface(handleClass != null ? handleClass :
            (handleClass = loadClass("javax.ejb.Handle")));
          return _result;
        }
        catch (ApplicationException _exception)
        {
          inputStream = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
          String _exception_id = inputStream.read_string();
          throw new UnexpectedException(_exception_id);
        }
        catch (RemarshalException _exception)
        {
          return getHandle();
        }
        finally {
          _releaseReply(inputStream);
        }
      } catch (SystemException systemException) {
        throw Util.mapSystemException(systemException);
      }
    ServantObject _so = _servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass :
      (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
  
    if (_so == null) {
      return getHandle();
    }
    try
    {
      Handle handle = (Handle)Util.copyObject(((EJBObject)_so.servant).getHandle(), _orb());
      return handle;
    }
    catch (Throwable thrown)
    {
      Throwable _exception = (Throwable)Util.copyObject(thrown, _orb());
      throw Util.wrapException(_exception);
    }
    finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * The key may be of any type, so Util.readAny reads a self-describing value.
   */
  public Object getPrimaryKey()
    throws RemoteException
  {
    if (!Util.isLocal(this))
      try
      {
        org.omg.CORBA.portable.InputStream inputStream = null;
        try
        {
          org.omg.CORBA.portable.OutputStream outputStream = _request("_get_primaryKey", true);
          inputStream = _invoke(outputStream);
          Object _result = Util.readAny(inputStream);
          return _result;
        }
        catch (ApplicationException _exception)
        {
          inputStream = _exception.getInputStream();
          String _exception_id = inputStream.read_string();
          throw new UnexpectedException(_exception_id);
        }
        catch (RemarshalException _exception)
        {
          return getPrimaryKey();
        }
        finally {
          _releaseReply(inputStream);
        }
      } catch (SystemException systemException) {
        throw Util.mapSystemException(systemException);
      }
    ServantObject _so = _servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass :
      (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
  
    if (_so == null) {
      return getPrimaryKey();
    }
    try
    {
      Object key = Util.copyObject(((EJBObject)_so.servant).getPrimaryKey(), _orb());
      return key;
    }
    catch (Throwable thrown)
    {
      Throwable _exception = (Throwable)Util.copyObject(thrown, _orb());
      throw Util.wrapException(_exception);
    }
    finally {
      _servant_postinvoke(_so);
    }
  }

   /**
    * $result starts false, but every path either returns or throws.
    */
   public boolean isIdentical(EJBObject primary) throws RemoteException
  {
    boolean $result = false;
    if (!Util.isLocal(this))
      try
      {
        org.omg.CORBA.portable.InputStream inputStream = null;
        try
        {
          org.omg.CORBA.portable.OutputStream outputStream = _request("isIdentical", true);
          // The argument is written as a remote object reference, ahead of the reply, which is a
          // single boolean.
          Util.writeRemoteObject(outputStream, primary);
          inputStream = _invoke(outputStream);
          $result = inputStream.read_boolean();
          return $result;
        }
        catch (ApplicationException _exception)
        {
          inputStream = _exception.getInputStream();
          String _exception_id = inputStream.read_string();
          throw new UnexpectedException(_exception_id);
        }
        catch (RemarshalException _exception)
        {
          return isIdentical(primary);
        }
        finally {
          _releaseReply(inputStream);
        }
      } catch (SystemException systemException) {
        throw Util.mapSystemException(systemException);
      }
    ServantObject _so = _servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass :
      (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
 
     if (_so == null) {
      return isIdentical(primary);
    }
    try
    {
      // The servant receives a copy of the argument rather than the caller's own instance.
      EJBObject primary_copy = (EJBObject)Util.copyObject(primary, _orb());
      boolean identical = ((EJBObject)_so.servant).isIdentical((EJBObject)primary_copy);
      return identical;
    }
    catch (Throwable thrown)
    {
      Throwable _exception = (Throwable)Util.copyObject(thrown, _orb());
      throw Util.wrapException(_exception);
    }
    finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * The arguments are written in a fixed order: time as a 64-bit long long, then cat, cd and text
   * as String values, then args as a Vector value. The receiving side must read them in that same
   * order.
   */
  public void message(long time, String cat, String cd, String text, Vector args)
    throws RemoteException
  {
    if (!Util.isLocal(this))
      try
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          // write_value exists only on the CORBA_2_3 output stream, hence the cast.
          org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("message", true);
          outputStream.write_longlong(time);
          outputStream.write_value(cat, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

          outputStream.write_value(cd, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

          outputStream.write_value(text, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

          outputStream.write_value(args, vectorClass != null ? vectorClass :
            (vectorClass = loadClass("java.util.Vector")));

          // No result is read, so _in stays null on success; only an exception reply assigns it.
          _invoke(outputStream);
          return;
        }
        catch (ApplicationException _ex)
        {
          _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
          String _id = _in.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _ex)
        {
          message(time, cat, cd, text, args);
          return;
        }
        finally {
          _releaseReply(_in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    // The expected servant type here is MDMMessageLogger, not EJBObject, because these operations
    // are not on EJBObject.
    ServantObject _so = _servant_preinvoke("message", messageLoggerClass != null ? messageLoggerClass :
      (messageLoggerClass = loadClass("com.ibm.storage.mdm.dm.coserver.MDMMessageLogger")));

    if (_so == null) {
      message(time, cat, cd, text, args);
      return;
    }
    try
    {
      // Util.copyObjects copies all four reference arguments in one call, so any sharing between
      // them is kept in the copies. time is a primitive and is passed as is.
      Object[] _args = { cat, cd, text, args };
      Object[] _args_copy = Util.copyObjects(_args, _orb());
      cat = (String)_args_copy[0];
      cd = (String)_args_copy[1];
      text = (String)_args_copy[2];
      args = (Vector)_args_copy[3];
      ((MDMMessageLogger)_so.servant).message(time, cat, cd, text, (Vector)args);
      return;
    }
    catch (Throwable ex)
    {
      Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
      throw Util.wrapException(exCopy);
    }
    finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * remove is the only method here with a declared application exception, RemoveException, which
   * both routes let through as itself.
   */
  public void remove()
    throws RemoteException, RemoveException
  {
    if (!Util.isLocal(this))
      try
      {
        org.omg.CORBA_2_3.portable.InputStream _in = null;
        try
        {
          org.omg.CORBA.portable.OutputStream outputStream = _request("remove", true);
          _invoke(outputStream);
          return;
        }
        catch (ApplicationException _ex)
        {
          _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
          String _id = _in.read_string();
          // An id that matches the RemoveException id is followed in the stream by the exception
          // value, which is read and rethrown. Any other id becomes an UnexpectedException.
          if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
            throw ((RemoveException)_in.read_value(removeExceptionClass != null ? removeExceptionClass :
              (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
          }

          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _ex)
        {
          // Retries by recursion, just as the other methods do on a remarshal request.
          remove();
          return;
        }
        finally {
          _releaseReply(_in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    ServantObject _so = _servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass :
      (ejbObjectClass = loadClass("javax.ejb.EJBObject")));

    if (_so == null) {
      remove();
      return;
    }
    // The servant is called with no arguments, so nothing needs copying before the call.
    try
    {
      ((EJBObject)_so.servant).remove();
      return;
    }
    catch (Throwable ex)
    {
      Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
      // A copied RemoveException is rethrown as itself instead of being wrapped, so callers can
      // catch the declared type.
      if ((exCopy instanceof RemoveException)) {
        throw ((RemoveException)exCopy);
      }

      throw Util.wrapException(exCopy);
    }
    finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Same as message without the Vector: a long long and three String values, in that order.
   */
  public void textMessage(long time, String cat, String cd, String text)
    throws RemoteException
  {
    if (!Util.isLocal(this))
      try
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
        {
          org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("textMessage", true);
          outputStream.write_longlong(time);
          outputStream.write_value(cat, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

          outputStream.write_value(cd, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

          outputStream.write_value(text, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));

          // The reply carries no data and is not kept.
          _invoke(outputStream);
          return;
        }
        catch (ApplicationException _ex)
        {
          _in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
          String _id = _in.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _ex)
        {
          textMessage(time, cat, cd, text);
          return;
        }
        finally {
          _releaseReply(_in);
        }
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    // The servant is requested as an MDMMessageLogger.
    ServantObject _so = _servant_preinvoke("textMessage", messageLoggerClass != null ? messageLoggerClass :
      (messageLoggerClass = loadClass("com.ibm.storage.mdm.dm.coserver.MDMMessageLogger")));

    if (_so == null) {
      textMessage(time, cat, cd, text);
      return;
    }
    // Unlike message, the local route passes the String arguments to the servant without copying
    // them.
    try
    {
      ((MDMMessageLogger)_so.servant).textMessage(time, cat, cd, text);
      return;
    }
    catch (Throwable ex)
    {
      // Exceptions from the servant are copied and wrapped, just as in the other methods.
      Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
      throw Util.wrapException(exCopy);
    }
    finally {
      _servant_postinvoke(_so);
    }
  }
}
