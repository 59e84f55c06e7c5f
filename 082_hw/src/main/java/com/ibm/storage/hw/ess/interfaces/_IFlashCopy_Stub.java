/*
 * Client-side RMI-IIOP stub for the remote IFlashCopy interface, with the single call fcCommand.
 * When the target object lives in another ORB, the call writes the arguments in a fixed order onto
 * a CORBA request, sends it, and reads back a CommandResult, turning CORBA failures into
 * RemoteException. When the target is co-located, it calls the servant directly on ORB copies of
 * the arguments and result. Class objects used for marshalling are loaded on first use and cached
 * in static fields.
 */
package com.ibm.storage.hw.ess.interfaces;

import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.results.CommandResult;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _IFlashCopy_Stub extends Stub
        implements IFlashCopy
{
  /**
   * _ids returns this single repository ID, which tells the ORB which remote interface the stub
   * represents.
   */
  private static final String[] _type_ids = { "RMI:com.ibm.storage.hw.ess.interfaces.IFlashCopy:0000000000000000" };
  /**
   * Each Class field starts null and is filled by loadClass the first time a call needs it; a
   * concurrent first use only repeats the lookup.
   */
  static Class fcFlagsClass;
  static Class stringClass;
  static Class intArrayClass;
  static Class commandResultClass;
  static Class iFlashCopyClass;

  public String[] _ids()
  {
    return _type_ids;
  }

  /**
   * Lets an int array be passed to write_value, which takes a Serializable; Java arrays are
   * Serializable.
   */
  private Serializable castArray(Object paramObject)
  {
    return ((Serializable)paramObject);
  }

  /**
   * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the inline
   * lazy loads need no try blocks.
   */
  static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  public CommandResult fcCommand(FCFlags paramFCFlags, String paramString, int paramInt1, int[] paramArrayOfInt1, int paramInt2, int[] paramArrayOfInt2)
          throws RemoteException
  {
    // Remote path is taken only when the object is not in this process's ORB.
    if (!Util.isLocal(this))
    {
      try
      {
        InputStream localInputStream = null;
        try
        {
          OutputStream localOutputStream = (OutputStream)_request("fcCommand", true);
          // Write order must match the receiving side's read order: flags, string, int, int array,
          // int, int array; Java ints go out with write_long because IDL long is 32 bits.
          localOutputStream.write_value(paramFCFlags, fcFlagsClass != null ? fcFlagsClass : (fcFlagsClass = loadClass("com.ibm.storage.hw.common.ess.FCFlags")));
          localOutputStream.write_value(paramString, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
          localOutputStream.write_long(paramInt1);
          localOutputStream.write_value(castArray(paramArrayOfInt1), intArrayClass != null ? intArrayClass : (intArrayClass = loadClass("[I")));
          localOutputStream.write_long(paramInt2);
          localOutputStream.write_value(castArray(paramArrayOfInt2), intArrayClass != null ? intArrayClass : (intArrayClass = loadClass("[I")));
          localInputStream = (InputStream)_invoke(localOutputStream);
          CommandResult localCommandResult = (CommandResult)localInputStream.read_value(commandResultClass != null ? commandResultClass : (commandResultClass = loadClass("com.ibm.storage.hw.results.CommandResult")));
          return localCommandResult;
        }
        catch (ApplicationException localApplicationException)
        {
          // fcCommand declares no application exceptions, so the repository ID read from the reply
          // becomes the message of an UnexpectedException.
          localInputStream = (InputStream)localApplicationException.getInputStream();
          String str = localInputStream.read_string();
          throw new UnexpectedException(str);
        }
        catch (RemarshalException localRemarshalException) {
          // the ORB asked for the request to be sent again
          CommandResult localCommandResult1 = fcCommand(paramFCFlags, paramString, paramInt1, paramArrayOfInt1, paramInt2, paramArrayOfInt2); return localCommandResult1; } finally { _releaseReply(localInputStream); }
      }
      catch (SystemException localSystemException)
      {
        // Maps the CORBA system exception to a RemoteException subclass for the caller.
        throw Util.mapSystemException(localSystemException);
      }
    }
    // co-located servant: call it directly on copies of the arguments
    ServantObject localServantObject = _servant_preinvoke("fcCommand", iFlashCopyClass != null ? iFlashCopyClass : (iFlashCopyClass = loadClass("com.ibm.storage.hw.ess.interfaces.IFlashCopy")));
    // A null servant means the direct call can't be used, so the method calls itself again, which
    // rechecks isLocal.
    if (localServantObject == null) {
      return fcCommand(paramFCFlags, paramString, paramInt1, paramArrayOfInt1, paramInt2, paramArrayOfInt2);
    }
    try
    {
      // Copying the objects together gives by-value semantics while keeping aliasing: if both
      // array arguments are the same array, the servant also gets one shared copy; the int
      // arguments are passed as they are.
      Object[] arrayOfObject = Util.copyObjects(new Object[] { paramFCFlags, paramString, paramArrayOfInt1, paramArrayOfInt2 }, _orb());

      FCFlags localFCFlags = (FCFlags)arrayOfObject[0];
      String str = (String)arrayOfObject[1];
      int[] arrayOfInt1 = (int[])arrayOfObject[2];
      int[] arrayOfInt2 = (int[])arrayOfObject[3];
      CommandResult localCommandResult2 = ((IFlashCopy)localServantObject.servant).fcCommand(localFCFlags, str, paramInt1, arrayOfInt1, paramInt2, arrayOfInt2);
      // The result is copied too, so the caller never shares state with the servant.
      return ((CommandResult)Util.copyObject(localCommandResult2, _orb()));
    }
    catch (Throwable localThrowable)
    {
      // The thrown object is copied, then wrapped by wrapException for rethrowing to the caller.
      Throwable localThrowable1 = (Throwable)Util.copyObject(localThrowable, _orb());
      throw Util.wrapException(localThrowable1);
    } finally {
      // Runs on every path to release the servant obtained from _servant_preinvoke.
      _servant_postinvoke(localServantObject);
    }
  }
}
