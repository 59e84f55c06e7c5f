/*
 * Client-side RMI-IIOP proxy that forwards calls on the CmdProcessor remote interface, and on the
 * EJBObject operations it inherits, to a server object. Each remote operation first asks
 * Util.isLocal whether the target lives in this ORB. If not, it opens a request named after the
 * operation, writes the arguments in declared order, invokes, reads the typed reply and maps CORBA
 * failures to RMI exceptions. If so, it borrows the servant with _servant_preinvoke, copies values
 * across the call to keep pass-by-value rules, and releases the servant in a finally block. The
 * static Class fields, shared by every method, are filled lazily through loadClass; a
 * RemarshalException or a null servant makes a method call itself again.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.policy.CopyRules;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA_2_3.portable.InputStream;

public class _CmdProcessor_Stub extends Stub implements CmdProcessor
{

  /**
   * Repository ids handed to the ORB by _ids, with the CmdProcessor interface first and EJBObject
   * second; the ORB matches these against the ids a target reports.
   */
  private static final String _type_ids[] = {
    "RMI:com.ibm.storage.rm.ejb.CmdProcessor:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"
  };
  /**
   * Read only by getEJBHome to narrow the returned reference. Every Class field below starts null
   * and is set on first use by the "field == null ? (field = loadClass(...)) : field" idiom, then
   * reused.
   */
  static Class classEJBHome;
  /**
   * Passed to _servant_preinvoke by the operations declared on EJBObject: getEJBHome, getHandle,
   * getPrimaryKey, isIdentical and remove.
   */
  static Class classEJBObject;
  /**
   * Needed only in remove, to rebuild a RemoveException from the reply stream.
   */
  static Class classRemoveException;
  /**
   * Used only by getHandle when reading the handle from the reply.
   */
  static Class classHandle;
  /**
   * Value type for every String argument written on the remote path.
   */
  static Class classString;
  /**
   * Type read back for every operation that returns RMCmdResult.
   */
  static Class classRMCmdResult;
  /**
   * Passed to _servant_preinvoke by the operations that CmdProcessor declares itself, as opposed
   * to those inherited from EJBObject.
   */
  static Class classCmdProcessor;
  /**
   * Array type for the String[] argument of approveCopyset and destroyCopyset.
   */
  static Class arrayOfString;
  /**
   * Marshalling type for the Hashtable in modifyPoolCriteria and replicateGroup.
   */
  static Class classHashtable;
  /**
   * Marshalling type for the CopyRules argument of replicateGroup.
   */
  static Class classCopyRules;
  /**
   * Array type used by createCopyset and by the recreateCopyset overload that takes CopySet[].
   */
  static Class arrayOfCopySet;
  /**
   * Marshalling type for the single CopySet in the three-argument recreateCopyset.
   */
  static Class classCopySet;

  /**
   * Holds no state of its own. Calls work only after the ORB has attached a delegate, because the
   * inherited _request, _invoke and _servant_preinvoke go through it.
   */
  public _CmdProcessor_Stub()
  {
  }

  /**
   * Returns the shared static array itself, not a copy, so a caller writing into it would change
   * the ids seen by every instance.
   */
  public String[] _ids()
  {
    return _type_ids;
  }

  /**
   * Delivers name and names to the approveCopyset operation and returns its RMCmdResult, using
   * either an IIOP request or a direct call on a co-located servant.
   */
  public RMCmdResult approveCopyset(String name, String names[])
    throws RemoteException
  {
    // isLocal is false when the servant is in another ORB or process, so the request has to be
    // marshalled and sent.
    if(!Util.isLocal(this))
    {
      try
      {
        // Declared outside the inner try so the finally block can release whichever reply stream
        // exists. It stays null if no reply came back.
        InputStream inputstream = null;
        RMCmdResult retried = null;
        try
        {
          // The flag true asks for a reply. The operation string must match the name the server
          // side dispatches on.
          org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("approveCopyset", true);
          // Writes must follow parameter order, because the server reads them back in that order.
          // Passing the Class lets write_value tag the value with its type.
          outputstream.write_value(name, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          // write_value accepts a Serializable, and every Java array is one, so cast_array only
          // widens the static type. A null array is written as a null value.
          outputstream.write_value(cast_array(names), arrayOfString == null ? (arrayOfString = loadClass("[Ljava.lang.String;")) : arrayOfString);
          // Sends the request and blocks for the reply. It throws ApplicationException for a user
          // exception and RemarshalException when the ORB needs the request sent again.
          inputstream = (InputStream)_invoke(outputstream);
          RMCmdResult result = (RMCmdResult)inputstream.read_value(classRMCmdResult == null ? (classRMCmdResult = loadClass("com.ibm.storage.rm.base.RMCmdResult")) : classRMCmdResult);
          return result;
        }
        catch(ApplicationException applicationexception)
        {
          // This stub recognizes no user exception for this operation, so it reads only the
          // repository id at the head of the exception stream and reports it inside an
          // UnexpectedException.
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          // Resends by calling the whole method again. isLocal is therefore checked afresh, and
          // the retry may take the local path instead.
          retried = approveCopyset(name, names);
          return retried;
        }
        finally
        {
          // Runs on success and on every exception, including after inputstream was switched to
          // the exception stream, so each reply is handed back to the ORB.
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        // Turns CORBA system exceptions into RemoteException subclasses; for example,
        // OBJECT_NOT_EXIST becomes NoSuchObjectException.
        throw Util.mapSystemException(systemexception);
      }
    }
    // On the co-located path the ORB hands out the servant only if it may be called directly for
    // this operation and type. A null result means that is not possible.
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("approveCopyset", classCmdProcessor == null ? (classCmdProcessor = loadClass("com.ibm.storage.rm.ejb.CmdProcessor")) : classCmdProcessor);
    // Falls back to calling itself, which re-runs isLocal and may end on the remote path.
    if(servantobject == null)
      return approveCopyset(name, names);
    try
    {
      try
      {
        // Both arguments are copied in one call so that references shared between them stay shared
        // in the copies, and the servant can never change the caller's array.
        Object copies[] = Util.copyObjects(new Object[] {
          name, names
        }, _orb());
        String nameCopy = (String)copies[0];
        String namesCopy[] = (String[])copies[1];
        RMCmdResult result = ((CmdProcessor)servantobject.servant).approveCopyset(nameCopy, namesCopy);
        // Copies the result back so caller and servant share no mutable state, just as if it had
        // been marshalled.
        return (RMCmdResult)Util.copyObject(result, _orb());
      }
      catch(Throwable throwable)
      {
        // The exception is copied as well, then wrapException turns it into the exception a client
        // would see from a remote call.
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      // Must follow every non-null _servant_preinvoke, whether the call returned or threw, so the
      // ORB can release the servant.
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * Casting a String[] or CopySet[] always succeeds, because arrays implement Serializable.
   */
  private Serializable cast_array(Object obj)
  {
    return (Serializable)obj;
  }

  /**
   * Class.forName resolves through the loader that defined this stub. A missing class becomes
   * NoClassDefFoundError, an Error that none of the catch blocks on the remote path intercept, so
   * it reaches the caller unchanged.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

  /**
   * Same flow as approveCopyset, except that the second argument is a CopySet array, so its
   * elements must be serializable value types.
   */
  public RMCmdResult createCopyset(String name, CopySet copysets[])
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        RMCmdResult retried = null;
        try
        {
          org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("createCopyset", true);
          outputstream.write_value(name, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          // The "[L...;" form is the binary array name that Class.forName expects for CopySet[].
          outputstream.write_value(cast_array(copysets), arrayOfCopySet == null ? (arrayOfCopySet = loadClass("[Lcom.ibm.storage.rm.base.CopySet;")) : arrayOfCopySet);
          inputstream = (InputStream)_invoke(outputstream);
          RMCmdResult result = (RMCmdResult)inputstream.read_value(classRMCmdResult == null ? (classRMCmdResult = loadClass("com.ibm.storage.rm.base.RMCmdResult")) : classRMCmdResult);
          return result;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          // Resent through a recursive call, as with every operation here.
          retried = createCopyset(name, copysets);
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("createCopyset", classCmdProcessor == null ? (classCmdProcessor = loadClass("com.ibm.storage.rm.ejb.CmdProcessor")) : classCmdProcessor);
    if(servantobject == null)
      return createCopyset(name, copysets);
    try
    {
      try
      {
        // Copying the name together with the array keeps any aliasing between the arguments
        // intact.
        Object copies[] = Util.copyObjects(new Object[] {
          name, copysets
        }, _orb());
        String nameCopy = (String)copies[0];
        CopySet copysetsCopy[] = (CopySet[])copies[1];
        RMCmdResult result = ((CmdProcessor)servantobject.servant).createCopyset(nameCopy, copysetsCopy);
        return (RMCmdResult)Util.copyObject(result, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * Same wire shape as approveCopyset (String, String[]). Only the operation name decides which
   * server method runs, so a wrong name would silently call the other one.
   */
  public RMCmdResult destroyCopyset(String name, String names[])
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        RMCmdResult retried = null;
        try
        {
          org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("destroyCopyset", true);
          outputstream.write_value(name, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          outputstream.write_value(cast_array(names), arrayOfString == null ? (arrayOfString = loadClass("[Ljava.lang.String;")) : arrayOfString);
          inputstream = (InputStream)_invoke(outputstream);
          RMCmdResult result = (RMCmdResult)inputstream.read_value(classRMCmdResult == null ? (classRMCmdResult = loadClass("com.ibm.storage.rm.base.RMCmdResult")) : classRMCmdResult);
          return result;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          // The retry passes the original arguments, since nothing has been copied on the remote
          // path.
          retried = destroyCopyset(name, names);
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("destroyCopyset", classCmdProcessor == null ? (classCmdProcessor = loadClass("com.ibm.storage.rm.ejb.CmdProcessor")) : classCmdProcessor);
    if(servantobject == null)
      return destroyCopyset(name, names);
    try
    {
      try
      {
        // The names array is copied so the servant gets its own array rather than the caller's.
        Object copies[] = Util.copyObjects(new Object[] {
          name, names
        }, _orb());
        String nameCopy = (String)copies[0];
        String namesCopy[] = (String[])copies[1];
        RMCmdResult result = ((CmdProcessor)servantobject.servant).destroyCopyset(nameCopy, namesCopy);
        return (RMCmdResult)Util.copyObject(result, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * Takes only a String. The local path below passes it through without copying.
   */
  public RMCmdResult destroySession(String name)
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        RMCmdResult retried = null;
        try
        {
          // A single value is written, so the server must expect exactly one argument for this
          // operation.
          org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("destroySession", true);
          outputstream.write_value(name, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          inputstream = (InputStream)_invoke(outputstream);
          RMCmdResult result = (RMCmdResult)inputstream.read_value(classRMCmdResult == null ? (classRMCmdResult = loadClass("com.ibm.storage.rm.base.RMCmdResult")) : classRMCmdResult);
          return result;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          retried = destroySession(name);
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("destroySession", classCmdProcessor == null ? (classCmdProcessor = loadClass("com.ibm.storage.rm.ejb.CmdProcessor")) : classCmdProcessor);
    if(servantobject == null)
      return destroySession(name);
    try
    {
      try
      {
        // The String is passed as is. Strings are immutable, so sharing it with the servant cannot
        // leak any change back.
        RMCmdResult result = ((CmdProcessor)servantobject.servant).destroySession(name);
        return (RMCmdResult)Util.copyObject(result, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * Operation inherited from EJBObject. The reply is an object reference, not a value, so plain
   * CORBA streams are enough here.
   */
  public EJBHome getEJBHome()
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        org.omg.CORBA.portable.InputStream inputstream = null;
        EJBHome retried = null;
        try
        {
          // Getters inherited from EJBObject travel as attribute reads, which is why the operation
          // is named "_get_EJBHome".
          org.omg.CORBA.portable.OutputStream outputstream = _request("_get_EJBHome", true);
          inputstream = _invoke(outputstream);
          // read_Object with a Class returns a reference already narrowed to EJBHome, so the cast
          // only confirms the type.
          EJBHome ejbhome = (EJBHome)inputstream.read_Object(classEJBHome == null ? (classEJBHome = loadClass("javax.ejb.EJBHome")) : classEJBHome);
          return ejbhome;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          retried = getEJBHome();
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    // The class passed is EJBObject, because the operation belongs to that interface and not to
    // CmdProcessor.
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("_get_EJBHome", classEJBObject == null ? (classEJBObject = loadClass("javax.ejb.EJBObject")) : classEJBObject);
    if(servantobject == null)
      return getEJBHome();
    try
    {
      try
      {
        EJBHome ejbhome = ((EJBObject)servantobject.servant).getEJBHome();
        // For a remote object, copyObject connects it to this ORB instead of duplicating state.
        return (EJBHome)Util.copyObject(ejbhome, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * Returns the handle that can later be used to reach this object again.
   */
  public Handle getHandle()
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        Handle retried = null;
        try
        {
          org.omg.CORBA.portable.OutputStream outputstream = _request("_get_handle", true);
          inputstream = (InputStream)_invoke(outputstream);
          // Read as an abstract interface, which allows the handle to arrive either as an object
          // reference or as a serialized value.
          Handle handle = (Handle)inputstream.read_abstract_interface(classHandle == null ? (classHandle = loadClass("javax.ejb.Handle")) : classHandle);
          return handle;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          retried = getHandle();
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    // On the co-located path the handle comes straight from the servant, then goes through
    // copyObject.
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("_get_handle", classEJBObject == null ? (classEJBObject = loadClass("javax.ejb.EJBObject")) : classEJBObject);
    if(servantobject == null)
      return getHandle();
    try
    {
      try
      {
        Handle handle = ((EJBObject)servantobject.servant).getHandle();
        return (Handle)Util.copyObject(handle, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * The primary key is typed Object, so it travels as a CORBA any.
   */
  public Object getPrimaryKey()
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        org.omg.CORBA.portable.InputStream inputstream = null;
        Object retried = null;
        try
        {
          org.omg.CORBA.portable.OutputStream outputstream = _request("_get_primaryKey", true);
          inputstream = _invoke(outputstream);
          // readAny decodes whatever type the server put into the any, and a null key comes back
          // as null.
          Object key = Util.readAny(inputstream);
          return key;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          retried = getPrimaryKey();
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("_get_primaryKey", classEJBObject == null ? (classEJBObject = loadClass("javax.ejb.EJBObject")) : classEJBObject);
    if(servantobject == null)
      return getPrimaryKey();
    try
    {
      try
      {
        Object key = ((EJBObject)servantobject.servant).getPrimaryKey();
        // The key is copied so the caller cannot change the servant's own key object.
        return Util.copyObject(key, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * Asks the server whether ejbobject refers to the same bean as this stub.
   */
  public boolean isIdentical(EJBObject ejbobject)
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        org.omg.CORBA.portable.InputStream inputstream = null;
        // Starts as false only because a primitive local needs a value. It is overwritten whenever
        // a retry returns.
        boolean retried = false;
        try
        {
          org.omg.CORBA.portable.OutputStream outputstream = _request("isIdentical", true);
          // Writes the argument as a remote reference, connecting it to the ORB if needed, not as
          // a value.
          Util.writeRemoteObject(outputstream, ejbobject);
          inputstream = _invoke(outputstream);
          boolean identical = inputstream.read_boolean();
          return identical;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          retried = isIdentical(ejbobject);
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("isIdentical", classEJBObject == null ? (classEJBObject = loadClass("javax.ejb.EJBObject")) : classEJBObject);
    if(servantobject == null)
      return isIdentical(ejbobject);
    try
    {
      // Assigned inside the inner try and returned after it, so _servant_postinvoke still runs in
      // the finally.
      boolean identical;
      try
      {
        // The argument reference is connected or copied for this ORB before the servant compares
        // it.
        EJBObject ejbobjectCopy = (EJBObject)Util.copyObject(ejbobject, _orb());
        identical = ((EJBObject)servantobject.servant).isIdentical(ejbobjectCopy);
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
      return identical;
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * Takes a String and a boolean. The local path passes both without copying, since Strings are
   * immutable and the boolean is a primitive.
   */
  public RMCmdResult modifyApproveGenerated(String name, boolean enabled)
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        RMCmdResult retried = null;
        try
        {
          org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("modifyApproveGenerated", true);
          outputstream.write_value(name, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          // A primitive needs no type tag, so it goes through write_boolean, right after the name.
          outputstream.write_boolean(enabled);
          inputstream = (InputStream)_invoke(outputstream);
          RMCmdResult result = (RMCmdResult)inputstream.read_value(classRMCmdResult == null ? (classRMCmdResult = loadClass("com.ibm.storage.rm.base.RMCmdResult")) : classRMCmdResult);
          return result;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          retried = modifyApproveGenerated(name, enabled);
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("modifyApproveGenerated", classCmdProcessor == null ? (classCmdProcessor = loadClass("com.ibm.storage.rm.ejb.CmdProcessor")) : classCmdProcessor);
    if(servantobject == null)
      return modifyApproveGenerated(name, enabled);
    try
    {
      try
      {
        // Called with the caller's own arguments; only the result is copied.
        RMCmdResult result = ((CmdProcessor)servantobject.servant).modifyApproveGenerated(name, enabled);
        return (RMCmdResult)Util.copyObject(result, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * Both arguments are Strings, so neither is copied on the local path.
   */
  public RMCmdResult modifyDescription(String name, String description)
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        RMCmdResult retried = null;
        try
        {
          org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("modifyDescription", true);
          outputstream.write_value(name, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          // Written as a second String value, and a null description is written as a null value.
          outputstream.write_value(description, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          inputstream = (InputStream)_invoke(outputstream);
          RMCmdResult result = (RMCmdResult)inputstream.read_value(classRMCmdResult == null ? (classRMCmdResult = loadClass("com.ibm.storage.rm.base.RMCmdResult")) : classRMCmdResult);
          return result;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          retried = modifyDescription(name, description);
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("modifyDescription", classCmdProcessor == null ? (classCmdProcessor = loadClass("com.ibm.storage.rm.ejb.CmdProcessor")) : classCmdProcessor);
    if(servantobject == null)
      return modifyDescription(name, description);
    try
    {
      try
      {
        RMCmdResult result = ((CmdProcessor)servantobject.servant).modifyDescription(name, description);
        return (RMCmdResult)Util.copyObject(result, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * The Hashtable is sent by value with all its entries, so every key and value in it must be
   * serializable.
   */
  public RMCmdResult modifyPoolCriteria(String name, Hashtable hashtable)
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        RMCmdResult retried = null;
        try
        {
          org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("modifyPoolCriteria", true);
          outputstream.write_value(name, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          // Serializing the whole table means changes the server makes to it never reach the
          // caller's table.
          outputstream.write_value(hashtable, classHashtable == null ? (classHashtable = loadClass("java.util.Hashtable")) : classHashtable);
          inputstream = (InputStream)_invoke(outputstream);
          RMCmdResult result = (RMCmdResult)inputstream.read_value(classRMCmdResult == null ? (classRMCmdResult = loadClass("com.ibm.storage.rm.base.RMCmdResult")) : classRMCmdResult);
          return result;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          retried = modifyPoolCriteria(name, hashtable);
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("modifyPoolCriteria", classCmdProcessor == null ? (classCmdProcessor = loadClass("com.ibm.storage.rm.ejb.CmdProcessor")) : classCmdProcessor);
    if(servantobject == null)
      return modifyPoolCriteria(name, hashtable);
    try
    {
      try
      {
        // Copying both arguments together gives the servant a private Hashtable, as the remote
        // path would.
        Object copies[] = Util.copyObjects(new Object[] {
          name, hashtable
        }, _orb());
        String nameCopy = (String)copies[0];
        Hashtable hashtableCopy = (Hashtable)copies[1];
        RMCmdResult result = ((CmdProcessor)servantobject.servant).modifyPoolCriteria(nameCopy, hashtableCopy);
        return (RMCmdResult)Util.copyObject(result, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * One of two recreateCopyset overloads. This one takes a name, an id and a single CopySet.
   */
  public RMCmdResult recreateCopyset(String name, String id, CopySet copyset)
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        RMCmdResult retried = null;
        try
        {
          // Because the method is overloaded, the operation name carries the IDL parameter types
          // so the server can tell the two versions apart. This string and the one given to
          // _servant_preinvoke must match.
          org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("recreateCopyset__CORBA_WStringValue__CORBA_WStringValue__com_ibm_storage_rm_base_CopySet", true);
          outputstream.write_value(name, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          outputstream.write_value(id, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          // The single CopySet is tagged with its own class, not the array class used by the other
          // overload.
          outputstream.write_value(copyset, classCopySet == null ? (classCopySet = loadClass("com.ibm.storage.rm.base.CopySet")) : classCopySet);
          inputstream = (InputStream)_invoke(outputstream);
          RMCmdResult result = (RMCmdResult)inputstream.read_value(classRMCmdResult == null ? (classRMCmdResult = loadClass("com.ibm.storage.rm.base.RMCmdResult")) : classRMCmdResult);
          return result;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          retried = recreateCopyset(name, id, copyset);
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    // Uses the same mangled name as the remote request to pick this overload on the servant.
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("recreateCopyset__CORBA_WStringValue__CORBA_WStringValue__com_ibm_storage_rm_base_CopySet", classCmdProcessor == null ? (classCmdProcessor = loadClass("com.ibm.storage.rm.ejb.CmdProcessor")) : classCmdProcessor);
    if(servantobject == null)
      return recreateCopyset(name, id, copyset);
    try
    {
      try
      {
        // All three arguments are copied in one pass, so aliasing among them is preserved.
        Object copies[] = Util.copyObjects(new Object[] {
          name, id, copyset
        }, _orb());
        String nameCopy = (String)copies[0];
        String idCopy = (String)copies[1];
        CopySet copysetCopy = (CopySet)copies[2];
        RMCmdResult result = ((CmdProcessor)servantobject.servant).recreateCopyset(nameCopy, idCopy, copysetCopy);
        return (RMCmdResult)Util.copyObject(result, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * The overload taking CopySet[]. Its mangled operation name marks the argument as a boxed
   * sequence of CopySet.
   */
  public RMCmdResult recreateCopyset(String name, CopySet copysets[])
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        RMCmdResult retried = null;
        try
        {
          org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("recreateCopyset__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_rm_base_seq1_CopySet", true);
          outputstream.write_value(name, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          // Uses the same array class and cast as createCopyset.
          outputstream.write_value(cast_array(copysets), arrayOfCopySet == null ? (arrayOfCopySet = loadClass("[Lcom.ibm.storage.rm.base.CopySet;")) : arrayOfCopySet);
          inputstream = (InputStream)_invoke(outputstream);
          RMCmdResult result = (RMCmdResult)inputstream.read_value(classRMCmdResult == null ? (classRMCmdResult = loadClass("com.ibm.storage.rm.base.RMCmdResult")) : classRMCmdResult);
          return result;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          retried = recreateCopyset(name, copysets);
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    // Must keep this overload's mangled name, not the plain "recreateCopyset".
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("recreateCopyset__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_rm_base_seq1_CopySet", classCmdProcessor == null ? (classCmdProcessor = loadClass("com.ibm.storage.rm.ejb.CmdProcessor")) : classCmdProcessor);
    if(servantobject == null)
      return recreateCopyset(name, copysets);
    try
    {
      try
      {
        Object copies[] = Util.copyObjects(new Object[] {
          name, copysets
        }, _orb());
        String nameCopy = (String)copies[0];
        CopySet copysetsCopy[] = (CopySet[])copies[1];
        RMCmdResult result = ((CmdProcessor)servantobject.servant).recreateCopyset(nameCopy, copysetsCopy);
        return (RMCmdResult)Util.copyObject(result, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * The one operation here with a user exception it decodes, RemoveException. It returns nothing.
   */
  public void remove()
    throws RemoteException, RemoveException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        try
        {
          // No reply value is read, so the stream returned by _invoke is not kept.
          org.omg.CORBA.portable.OutputStream outputstream = _request("remove", true);
          _invoke(outputstream);
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          // RemoveException is recognized by its repository id and rebuilt from the stream, so it
          // reaches the caller as a RemoveException. Any other id becomes an UnexpectedException.
          if(exceptionId.equals("IDL:javax/ejb/RemoveEx:1.0"))
            throw (RemoveException)inputstream.read_value(classRemoveException == null ? (classRemoveException = loadClass("javax.ejb.RemoveException")) : classRemoveException);
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          // The retry returns nothing, so control goes on through the finally block to the return
          // below.
          remove();
        }
        finally
        {
          _releaseReply(inputstream);
        }
        // Reached after a successful invoke or a successful retry.
        return;
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("remove", classEJBObject == null ? (classEJBObject = loadClass("javax.ejb.EJBObject")) : classEJBObject);
    if(servantobject == null)
    {
      // The return is needed so the direct-call code below does not run after the recursive call
      // has done the work.
      remove();
      return;
    }
    try
    {
      try
      {
        ((EJBObject)servantobject.servant).remove();
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        // A RemoveException is rethrown as is, since the signature declares it. Anything else goes
        // through wrapException.
        if(copied instanceof RemoveException)
          throw (RemoveException)copied;
        throw Util.wrapException(copied);
      }
      return;
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * Takes the most arguments of any operation here. The remote path writes all six in parameter
   * order, with the boolean last.
   */
  public RMCmdResult replicateGroup(String name, String group, CopyRules copyrules, Hashtable hashtable, String option, boolean enabled)
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        RMCmdResult retried = null;
        try
        {
          org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("replicateGroup", true);
          // The three Strings share one cached Class, while CopyRules and Hashtable each have
          // their own.
          outputstream.write_value(name, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          outputstream.write_value(group, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          outputstream.write_value(copyrules, classCopyRules == null ? (classCopyRules = loadClass("com.ibm.storage.rm.base.policy.CopyRules")) : classCopyRules);
          outputstream.write_value(hashtable, classHashtable == null ? (classHashtable = loadClass("java.util.Hashtable")) : classHashtable);
          outputstream.write_value(option, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          outputstream.write_boolean(enabled);
          inputstream = (InputStream)_invoke(outputstream);
          RMCmdResult result = (RMCmdResult)inputstream.read_value(classRMCmdResult == null ? (classRMCmdResult = loadClass("com.ibm.storage.rm.base.RMCmdResult")) : classRMCmdResult);
          return result;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          // The retry resends every argument, including the boolean.
          retried = replicateGroup(name, group, copyrules, hashtable, option, enabled);
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("replicateGroup", classCmdProcessor == null ? (classCmdProcessor = loadClass("com.ibm.storage.rm.ejb.CmdProcessor")) : classCmdProcessor);
    if(servantobject == null)
      return replicateGroup(name, group, copyrules, hashtable, option, enabled);
    try
    {
      try
      {
        // The boolean is left out of the copy because primitives are already passed by value. The
        // five objects are copied together so shared references stay shared.
        Object copies[] = Util.copyObjects(new Object[] {
          name, group, copyrules, hashtable, option
        }, _orb());
        String nameCopy = (String)copies[0];
        String groupCopy = (String)copies[1];
        CopyRules copyrulesCopy = (CopyRules)copies[2];
        Hashtable hashtableCopy = (Hashtable)copies[3];
        String optionCopy = (String)copies[4];
        // Each copy is cast back by index, so the positions must match the array built above.
        RMCmdResult result = ((CmdProcessor)servantobject.servant).replicateGroup(nameCopy, groupCopy, copyrulesCopy, hashtableCopy, optionCopy, enabled);
        return (RMCmdResult)Util.copyObject(result, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }

  /**
   * Sends a name and a command string and returns the RMCmdResult. Both are Strings, so the local
   * path does not copy them.
   */
  public RMCmdResult runCommand(String name, String command)
    throws RemoteException
  {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream inputstream = null;
        RMCmdResult retried = null;
        try
        {
          org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream)_request("runCommand", true);
          outputstream.write_value(name, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          outputstream.write_value(command, classString == null ? (classString = loadClass("java.lang.String")) : classString);
          inputstream = (InputStream)_invoke(outputstream);
          RMCmdResult result = (RMCmdResult)inputstream.read_value(classRMCmdResult == null ? (classRMCmdResult = loadClass("com.ibm.storage.rm.base.RMCmdResult")) : classRMCmdResult);
          return result;
        }
        catch(ApplicationException applicationexception)
        {
          inputstream = (InputStream)applicationexception.getInputStream();
          String exceptionId = inputstream.read_string();
          throw new UnexpectedException(exceptionId);
        }
        catch(RemarshalException remarshalexception)
        {
          retried = runCommand(name, command);
          return retried;
        }
        finally
        {
          _releaseReply(inputstream);
        }
      }
      catch(SystemException systemexception)
      {
        throw Util.mapSystemException(systemexception);
      }
    }
    org.omg.CORBA.portable.ServantObject servantobject = _servant_preinvoke("runCommand", classCmdProcessor == null ? (classCmdProcessor = loadClass("com.ibm.storage.rm.ejb.CmdProcessor")) : classCmdProcessor);
    if(servantobject == null)
      return runCommand(name, command);
    try
    {
      try
      {
        // Only the returned RMCmdResult is copied before it reaches the caller.
        RMCmdResult result = ((CmdProcessor)servantobject.servant).runCommand(name, command);
        return (RMCmdResult)Util.copyObject(result, _orb());
      }
      catch(Throwable throwable)
      {
        Throwable copied = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(copied);
      }
    }
    finally
    {
      _servant_postinvoke(servantobject);
    }
  }
}
