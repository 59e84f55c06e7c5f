/*
 * Routes each SVCMDISK call, and each call inherited from EJBObject, either across the ORB or
 * straight to a servant in the same process, deciding afresh on every call through Util.isLocal.
 * On the remote side a method opens a request named for its operation, writes its argument,
 * invokes, reads a typed reply and releases the reply stream on every exit. User exceptions come
 * back only as a repository id, and only remove() rebuilds one into its declared exception. On the
 * local side the servant call is bracketed by _servant_preinvoke and _servant_postinvoke, and a
 * fresh call is made when no servant is handed out. The static Class fields are filled lazily
 * through loadClass and shared by all methods and instances.
 */
package com.ibm.storage.mdm.dm.coserver;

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
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
* RMI-IIOP stub for SVCMDISK. Remote calls are marshalled through the ORB and retried
* on RemarshalException; co-located calls go straight to the servant, with arguments,
* results and exceptions copied through the ORB.
*/
public class _SVCMDISK_Stub extends Stub
                          implements SVCMDISK
{

  /**
   * Repository ids the ORB matches when it checks or narrows a reference to this stub,
   * most-derived interface first, followed by the interfaces it extends.
   */
  private static final String _type_ids[] = {
    "RMI:com.ibm.storage.mdm.dm.coserver.SVCMDISK:0000000000000000",
    "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000",
    "RMI:javax.ejb.EJBObject:0000000000000000"
  };

  /**
   * Hands out the shared static array itself rather than a copy, so callers must treat it as
   * read-only.
   */
  public String[] _ids()
  {
    return _type_ids;
  }

  /**
   * Resolves a class by name for the lazily filled Class fields. A missing class becomes
   * NoClassDefFoundError, which is unchecked, so the inline lookups in the stub methods need no
   * checked catch; only the message carries over, not the original exception as cause.
   */
  static Class loadClass(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

  /**
   * Every path in the body either returns or throws, so the outer do-while(true) and the inner
   * do-while(false) each run their body once. Repetition happens only through the self-calls made
   * on RemarshalException or when no local servant is handed out.
   */
  public long getBlockSize(String uuid)
    throws RemoteException
  {
    do
    {
      // A true result skips marshalling entirely and falls through to the servant block below; a
      // false result sends the call through the ORB.
      if(!Util.isLocal(this))
        try
        {
          // Declared outside the try so the finally can release whatever reply was obtained; it
          // stays null if _request or _invoke throws before a reply exists.
          org.omg.CORBA_2_3.portable.InputStream in = null;
          do
          {
            try
            {
              // The flag true asks for a reply. The operation name has to match the dispatch name
              // the server skeleton expects, or the server rejects the request.
              OutputStream out = (OutputStream)_request("getBlockSize", true);
              // Written with write_value and String.class, which is how RMI-IIOP marshals
              // java.lang.String as a value type; value types can carry null, so a null uuid still
              // marshals.
              out.write_value(uuid, (_class$java$lang$String == null ? (_class$java$lang$String = loadClass("java.lang.String")):_class$java$lang$String));
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              // read_longlong reads a 64-bit CORBA long long, matching Java long. read_long would
              // consume only 32 bits and leave the stream misaligned.
              long $result059 = in.read_longlong();
              return $result059;
            }
            catch(ApplicationException applicationexception)
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
              // A user exception's stream begins with its repository id. This method declares
              // nothing beyond RemoteException, so any id is reported as an UnexpectedException,
              // which as a RemoteException also passes the SystemException handler below
              // untouched.
              String $id060 = in.read_string();
              throw new UnexpectedException($id060);
            }
            catch(RemarshalException remarshalexception)
            {
              // The ORB asked for the request to be sent again, for example after a location
              // forward. The self-call builds a new request and re-checks locality; each further
              // remarshal nests one more stack frame.
              long l = getBlockSize(uuid);
              return l;
            }
            finally
            {
              // Runs on every exit from the try, including the retry path and the
              // UnexpectedException path; in may still be null here.
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          // Turns the CORBA system exception, such as a communication failure or a missing target
          // object, into the matching RemoteException subclass that the method declares.
          throw Util.mapSystemException(systemexception);
        }
      // Asks the ORB for the co-located servant, passing the interface that declares this
      // operation. The ternary loads and caches the SVCMDISK class on first use.
      ServantObject servantobject = _servant_preinvoke("getBlockSize", (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK == null ? (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK = loadClass("com.ibm.storage.mdm.dm.coserver.SVCMDISK")):_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK));
      // A null result means the local fast path is not available for this call.
      if(servantobject == null)
      {
        // Starts over with a fresh call that again chooses between the local and remote paths.
        // _servant_postinvoke is not due here because no servant was handed out.
        long l1 = getBlockSize(uuid);
        return l1;
      }
      try
      {
        // Runs on the caller's thread directly against the servant. The uuid String goes across
        // uncopied; strings are immutable, so sharing it is harmless.
        long l2 = ((SVCMDISK)servantobject.servant).getBlockSize(uuid);
        return l2;
      }
      catch(Throwable throwable)
      {
        // The thrown object is passed through Util.copyObject so the caller does not share it with
        // the servant. Util.wrapException then gives the caller what a remote invocation would
        // have produced, such as a RemoteException subclass for a server-side error.
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        // Pairs with the successful _servant_preinvoke above and runs whether the servant call
        // returned or threw.
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * Same reply handling as getBlockSize: one uuid value in, one 64-bit long long out.
   */
  public long getCapacity(String uuid)
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          do
          {
            try
            {
              // The wire operation name must stay in step with the server's dispatch for this
              // method.
              OutputStream out = (OutputStream)_request("getCapacity", true);
              out.write_value(uuid, (_class$java$lang$String == null ? (_class$java$lang$String = loadClass("java.lang.String")):_class$java$lang$String));
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              long $result061 = in.read_longlong();
              return $result061;
            }
            catch(ApplicationException applicationexception)
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
              String $id062 = in.read_string();
              throw new UnexpectedException($id062);
            }
            catch(RemarshalException remarshalexception)
            {
              // Retry on remarshal: a fresh self-call that rebuilds the request and re-checks
              // locality.
              long l = getCapacity(uuid);
              return l;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          // CORBA system failures reach the caller as RemoteException subclasses.
          throw Util.mapSystemException(systemexception);
        }
      ServantObject servantobject = _servant_preinvoke("getCapacity", (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK == null ? (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK = loadClass("com.ibm.storage.mdm.dm.coserver.SVCMDISK")):_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK));
      // No servant was handed out, so the call starts over and can take either path.
      if(servantobject == null)
      {
        long l1 = getCapacity(uuid);
        return l1;
      }
      try
      {
        long l2 = ((SVCMDISK)servantobject.servant).getCapacity(uuid);
        return l2;
      }
      catch(Throwable throwable)
      {
        // Copied through the ORB before wrapping, so the caller never holds the servant's
        // exception object.
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * Same pattern as the other uuid lookups, returning a 64-bit count read with read_longlong.
   */
  public long getConsumableBlocks(String uuid)
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          do
          {
            try
            {
              OutputStream out = (OutputStream)_request("getConsumableBlocks", true);
              out.write_value(uuid, (_class$java$lang$String == null ? (_class$java$lang$String = loadClass("java.lang.String")):_class$java$lang$String));
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              // A 64-bit CORBA long long maps to Java long; reading any other width would misalign
              // the stream.
              long $result063 = in.read_longlong();
              return $result063;
            }
            catch(ApplicationException applicationexception)
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
              String $id064 = in.read_string();
              throw new UnexpectedException($id064);
            }
            catch(RemarshalException remarshalexception)
            {
              // Remarshal retry via a fresh self-call.
              long l = getConsumableBlocks(uuid);
              return l;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      // The SVCMDISK class is used here because getConsumableBlocks is declared on that interface
      // rather than inherited.
      ServantObject servantobject = _servant_preinvoke("getConsumableBlocks", (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK == null ? (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK = loadClass("com.ibm.storage.mdm.dm.coserver.SVCMDISK")):_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK));
      if(servantobject == null)
      {
        long l1 = getConsumableBlocks(uuid);
        return l1;
      }
      try
      {
        long l2 = ((SVCMDISK)servantobject.servant).getConsumableBlocks(uuid);
        return l2;
      }
      catch(Throwable throwable)
      {
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        // Releases the servant obtained by _servant_preinvoke, on both normal and exceptional
        // exits.
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * The operation name _get_EJBHome follows the Java-to-IDL rule that maps a bean-style getter to
   * an IDL attribute read, so it differs from the Java method name.
   */
  public EJBHome getEJBHome()
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          // The plain portable InputStream is enough here because read_Object exists on it; the
          // value-type reads in other methods need the CORBA_2_3 streams instead.
          InputStream in = null;
          do
          {
            try
            {
              in = _invoke(_request("_get_EJBHome", true));
              // The home arrives as an object reference; passing the EJBHome class lets
              // read_Object return a stub of that type.
              EJBHome $result065 = (EJBHome)in.read_Object((_class$javax$ejb$EJBHome == null ? (_class$javax$ejb$EJBHome = loadClass("javax.ejb.EJBHome")):_class$javax$ejb$EJBHome));
              return $result065;
            }
            catch(ApplicationException applicationexception)
            {
              in = applicationexception.getInputStream();
              String $id066 = in.read_string();
              throw new UnexpectedException($id066);
            }
            catch(RemarshalException remarshalexception)
            {
              // Remarshal retry via a fresh self-call.
              EJBHome ejbhome = getEJBHome();
              return ejbhome;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      // EJBObject is passed rather than SVCMDISK because getEJBHome is inherited from that
      // interface.
      ServantObject servantobject = _servant_preinvoke("_get_EJBHome", (_class$javax$ejb$EJBObject == null ? (_class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")):_class$javax$ejb$EJBObject));
      if(servantobject == null)
      {
        EJBHome ejbhome1 = getEJBHome();
        return ejbhome1;
      }
      try
      {
        // The servant's result is passed through Util.copyObject before it is returned, mirroring
        // what the remote path would hand back.
        EJBHome ejbhome2 = (EJBHome)Util.copyObject(((EJBObject)servantobject.servant).getEJBHome(), _orb());
        return ejbhome2;
      }
      catch(Throwable throwable)
      {
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * Returns a 32-bit status; the meaning of its values is defined by the servant.
   */
  public int getEnabledStatus(String uuid)
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          do
          {
            try
            {
              OutputStream out = (OutputStream)_request("getEnabledStatus", true);
              out.write_value(uuid, (_class$java$lang$String == null ? (_class$java$lang$String = loadClass("java.lang.String")):_class$java$lang$String));
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              // read_long reads a 32-bit CORBA long, which maps to Java int.
              int $result067 = in.read_long();
              return $result067;
            }
            catch(ApplicationException applicationexception)
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
              String $id068 = in.read_string();
              throw new UnexpectedException($id068);
            }
            catch(RemarshalException remarshalexception)
            {
              // Remarshal retry via a fresh self-call.
              int i = getEnabledStatus(uuid);
              return i;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      ServantObject servantobject = _servant_preinvoke("getEnabledStatus", (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK == null ? (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK = loadClass("com.ibm.storage.mdm.dm.coserver.SVCMDISK")):_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK));
      if(servantobject == null)
      {
        int j = getEnabledStatus(uuid);
        return j;
      }
      try
      {
        // The int result needs no copying before it is returned.
        int k = ((SVCMDISK)servantobject.servant).getEnabledStatus(uuid);
        return k;
      }
      catch(Throwable throwable)
      {
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * Uses the _get_handle attribute name, by the same getter mapping as getEJBHome.
   */
  public Handle getHandle()
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          do
          {
            try
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_request("_get_handle", true));
              // Handle maps to an IDL abstract interface, so the reply can hold either an object
              // reference or a serialized value; read_abstract_interface reads the discriminator
              // and accepts both.
              Handle $result069 = (Handle)in.read_abstract_interface((_class$javax$ejb$Handle == null ? (_class$javax$ejb$Handle = loadClass("javax.ejb.Handle")):_class$javax$ejb$Handle));
              return $result069;
            }
            catch(ApplicationException applicationexception)
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
              String $id070 = in.read_string();
              throw new UnexpectedException($id070);
            }
            catch(RemarshalException remarshalexception)
            {
              // Remarshal retry via a fresh self-call.
              Handle handle = getHandle();
              return handle;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      // Looked up against EJBObject, the interface that declares getHandle.
      ServantObject servantobject = _servant_preinvoke("_get_handle", (_class$javax$ejb$EJBObject == null ? (_class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")):_class$javax$ejb$EJBObject));
      if(servantobject == null)
      {
        Handle handle1 = getHandle();
        return handle1;
      }
      try
      {
        // The servant's Handle is passed through Util.copyObject before the caller receives it.
        Handle handle2 = (Handle)Util.copyObject(((EJBObject)servantobject.servant).getHandle(), _orb());
        return handle2;
      }
      catch(Throwable throwable)
      {
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * Returns a String read as a value type, so the result may be null.
   */
  public String getName(String uuid)
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          do
          {
            try
            {
              OutputStream out = (OutputStream)_request("getName", true);
              out.write_value(uuid, (_class$java$lang$String == null ? (_class$java$lang$String = loadClass("java.lang.String")):_class$java$lang$String));
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              // read_value with String.class matches the way the server writes a java.lang.String
              // result.
              String $result071 = (String)in.read_value((_class$java$lang$String == null ? (_class$java$lang$String = loadClass("java.lang.String")):_class$java$lang$String));
              return $result071;
            }
            catch(ApplicationException applicationexception)
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
              String $id072 = in.read_string();
              throw new UnexpectedException($id072);
            }
            catch(RemarshalException remarshalexception)
            {
              // Remarshal retry via a fresh self-call.
              String s = getName(uuid);
              return s;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      ServantObject servantobject = _servant_preinvoke("getName", (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK == null ? (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK = loadClass("com.ibm.storage.mdm.dm.coserver.SVCMDISK")):_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK));
      if(servantobject == null)
      {
        String s1 = getName(uuid);
        return s1;
      }
      try
      {
        // No copy is made of the String result; it is immutable.
        String s2 = ((SVCMDISK)servantobject.servant).getName(uuid);
        return s2;
      }
      catch(Throwable throwable)
      {
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * Same shape as getEnabledStatus: uuid in, 32-bit int out.
   */
  public int getNativeStatus(String uuid)
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          do
          {
            try
            {
              OutputStream out = (OutputStream)_request("getNativeStatus", true);
              out.write_value(uuid, (_class$java$lang$String == null ? (_class$java$lang$String = loadClass("java.lang.String")):_class$java$lang$String));
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              // A 32-bit CORBA long, read as Java int.
              int $result073 = in.read_long();
              return $result073;
            }
            catch(ApplicationException applicationexception)
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
              String $id074 = in.read_string();
              throw new UnexpectedException($id074);
            }
            catch(RemarshalException remarshalexception)
            {
              // Remarshal retry via a fresh self-call.
              int i = getNativeStatus(uuid);
              return i;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      ServantObject servantobject = _servant_preinvoke("getNativeStatus", (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK == null ? (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK = loadClass("com.ibm.storage.mdm.dm.coserver.SVCMDISK")):_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK));
      if(servantobject == null)
      {
        int j = getNativeStatus(uuid);
        return j;
      }
      try
      {
        int k = ((SVCMDISK)servantobject.servant).getNativeStatus(uuid);
        return k;
      }
      catch(Throwable throwable)
      {
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * Same shape as getBlockSize: uuid in, 64-bit long out.
   */
  public long getNumberOfBlocks(String uuid)
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          do
          {
            try
            {
              OutputStream out = (OutputStream)_request("getNumberOfBlocks", true);
              out.write_value(uuid, (_class$java$lang$String == null ? (_class$java$lang$String = loadClass("java.lang.String")):_class$java$lang$String));
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              // A 64-bit CORBA long long, read as Java long.
              long $result075 = in.read_longlong();
              return $result075;
            }
            catch(ApplicationException applicationexception)
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
              String $id076 = in.read_string();
              throw new UnexpectedException($id076);
            }
            catch(RemarshalException remarshalexception)
            {
              // Remarshal retry via a fresh self-call.
              long l = getNumberOfBlocks(uuid);
              return l;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      ServantObject servantobject = _servant_preinvoke("getNumberOfBlocks", (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK == null ? (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK = loadClass("com.ibm.storage.mdm.dm.coserver.SVCMDISK")):_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK));
      if(servantobject == null)
      {
        long l1 = getNumberOfBlocks(uuid);
        return l1;
      }
      try
      {
        long l2 = ((SVCMDISK)servantobject.servant).getNumberOfBlocks(uuid);
        return l2;
      }
      catch(Throwable throwable)
      {
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * Same shape as getName: uuid in, nullable String out.
   */
  public String getPoolName(String uuid)
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          do
          {
            try
            {
              OutputStream out = (OutputStream)_request("getPoolName", true);
              out.write_value(uuid, (_class$java$lang$String == null ? (_class$java$lang$String = loadClass("java.lang.String")):_class$java$lang$String));
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              // Read as a String value type; null is possible.
              String $result077 = (String)in.read_value((_class$java$lang$String == null ? (_class$java$lang$String = loadClass("java.lang.String")):_class$java$lang$String));
              return $result077;
            }
            catch(ApplicationException applicationexception)
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
              String $id078 = in.read_string();
              throw new UnexpectedException($id078);
            }
            catch(RemarshalException remarshalexception)
            {
              // Remarshal retry via a fresh self-call.
              String s = getPoolName(uuid);
              return s;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      ServantObject servantobject = _servant_preinvoke("getPoolName", (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK == null ? (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK = loadClass("com.ibm.storage.mdm.dm.coserver.SVCMDISK")):_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK));
      if(servantobject == null)
      {
        String s1 = getPoolName(uuid);
        return s1;
      }
      try
      {
        String s2 = ((SVCMDISK)servantobject.servant).getPoolName(uuid);
        return s2;
      }
      catch(Throwable throwable)
      {
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * The key is typed as java.lang.Object, which Java-to-IDL maps to a CORBA any.
   */
  public Object getPrimaryKey()
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          // The plain InputStream is enough because Util.readAny works on it.
          InputStream in = null;
          do
          {
            try
            {
              in = _invoke(_request("_get_primaryKey", true));
              // The any carries a type code along with the value, and Util.readAny rebuilds the
              // Java object from both.
              Object $result079 = (Object)Util.readAny(in);
              return $result079;
            }
            catch(ApplicationException applicationexception)
            {
              in = applicationexception.getInputStream();
              String $id080 = in.read_string();
              throw new UnexpectedException($id080);
            }
            catch(RemarshalException remarshalexception)
            {
              // Remarshal retry via a fresh self-call.
              Object obj = getPrimaryKey();
              return obj;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      ServantObject servantobject = _servant_preinvoke("_get_primaryKey", (_class$javax$ejb$EJBObject == null ? (_class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")):_class$javax$ejb$EJBObject));
      if(servantobject == null)
      {
        Object obj1 = getPrimaryKey();
        return obj1;
      }
      try
      {
        // The servant's key is passed through Util.copyObject so the caller gets the same kind of
        // result as from the remote path.
        Object obj2 = (Object)Util.copyObject(((EJBObject)servantobject.servant).getPrimaryKey(), _orb());
        return obj2;
      }
      catch(Throwable throwable)
      {
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  public int getRequestedStatus(String uuid)
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          do
          {
            try
            {
              OutputStream out = (OutputStream)_request("getRequestedStatus", true);
              out.write_value(uuid, (_class$java$lang$String == null ? (_class$java$lang$String = loadClass("java.lang.String")):_class$java$lang$String));
              in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
              int $result081 = in.read_long();
              return $result081;
            }
            catch(ApplicationException applicationexception)
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
              String $id082 = in.read_string();
              throw new UnexpectedException($id082);
            }
            catch(RemarshalException remarshalexception)
            {
              int i = getRequestedStatus(uuid);
              return i;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      ServantObject servantobject = _servant_preinvoke("getRequestedStatus", (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK == null ? (_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK = loadClass("com.ibm.storage.mdm.dm.coserver.SVCMDISK")):_class$com$ibm$storage$mdm$dm$coserver$SVCMDISK));
      if(servantobject == null)
      {
        int j = getRequestedStatus(uuid);
        return j;
      }
      try
      {
        int k = ((SVCMDISK)servantobject.servant).getRequestedStatus(uuid);
        return k;
      }
      catch(Throwable throwable)
      {
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * The argument is a remote reference rather than a plain value, which changes how it is written
   * and copied.
   */
  public boolean isIdentical(EJBObject obj)
    throws RemoteException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          InputStream in = null;
          do
          {
            try
            {
              // The base OutputStream type is enough because no value type is written.
              org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
              // Writes obj as a CORBA object reference via Util.writeRemoteObject rather than
              // serializing it.
              Util.writeRemoteObject(out, obj);
              in = _invoke(out);
              // The reply is a single CORBA boolean.
              boolean $result083 = in.read_boolean();
              return $result083;
            }
            catch(ApplicationException applicationexception)
            {
              in = applicationexception.getInputStream();
              String $id084 = in.read_string();
              throw new UnexpectedException($id084);
            }
            catch(RemarshalException remarshalexception)
            {
              // Remarshal retry via a fresh self-call.
              boolean flag = isIdentical(obj);
              return flag;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      // Looked up against EJBObject, the interface that declares isIdentical.
      ServantObject servantobject = _servant_preinvoke("isIdentical", (_class$javax$ejb$EJBObject == null ? (_class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")):_class$javax$ejb$EJBObject));
      if(servantobject == null)
      {
        boolean flag1 = isIdentical(obj);
        return flag1;
      }
      try
      {
        // The argument is passed through Util.copyObject before the servant sees it, so the
        // servant gets what a remote call would have delivered.
        EJBObject ejbobject = (EJBObject)Util.copyObject(obj, _orb());
        boolean flag2 = ((EJBObject)servantobject.servant).isIdentical(ejbobject);
        return flag2;
      }
      catch(Throwable throwable)
      {
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        throw Util.wrapException(throwable1);
      }
      finally
      {
        _servant_postinvoke(servantobject);
      }
    } while(true);
  }

  /**
   * The only method here with a declared application exception, so it is also the only one that
   * reads a user exception past its repository id.
   */
  public void remove()
    throws RemoteException, RemoveException
  {
    do
    {
      if(!Util.isLocal(this))
        try
        {
          org.omg.CORBA_2_3.portable.InputStream in = null;
          do
          {
            try
            {
              // A void operation has no reply body to read, so the returned stream is not kept; in
              // stays null unless an exception arrives.
              _invoke(_request("remove", true));
              return;
            }
            catch(ApplicationException applicationexception)
            {
              in = (org.omg.CORBA_2_3.portable.InputStream)applicationexception.getInputStream();
              // The repository id decides how the rest of the exception stream is read.
              String $id085 = in.read_string();
              // Only this id is mapped back to RemoveException, whose body is then read as a
              // value.
              if($id085.equals("IDL:javax/ejb/RemoveEx:1.0"))
                throw (RemoveException)in.read_value((_class$javax$ejb$RemoveException == null ? (_class$javax$ejb$RemoveException = loadClass("javax.ejb.RemoveException")):_class$javax$ejb$RemoveException));
              // Any other repository id becomes an UnexpectedException carrying that id.
              throw new UnexpectedException($id085);
            }
            catch(RemarshalException remarshalexception)
            {
              // Remarshal retry via a fresh self-call, followed by a plain return since there is
              // no result.
              remove();
              return;
            }
            finally
            {
              _releaseReply(in);
            }
          } while(false);
        }
        catch(SystemException systemexception)
        {
          throw Util.mapSystemException(systemexception);
        }
      // Looked up against EJBObject, the interface that declares remove.
      ServantObject servantobject = _servant_preinvoke("remove", (_class$javax$ejb$EJBObject == null ? (_class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")):_class$javax$ejb$EJBObject));
      if(servantobject == null)
      {
        // No servant was handed out, so the call starts over on either path.
        remove();
        return;
      }
      try
      {
        ((EJBObject)servantobject.servant).remove();
      }
      catch(Throwable throwable)
      {
        // The copy is tested before wrapping so that a RemoveException reaches the caller as the
        // declared checked exception rather than being passed through Util.wrapException.
        Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
        if(throwable1 instanceof RemoveException)
          throw (RemoveException)throwable1;
        throw Util.wrapException(throwable1);
      }
      finally
      {
        // Releases the servant on both the normal and the exceptional exits.
        _servant_postinvoke(servantobject);
      }
      // Reached only when the servant's remove() finished without throwing.
      return;
    } while(true);
  }

  /**
   * Class caches used as type hints by the marshalling and _servant_preinvoke calls. Each stays
   * null until its first use, when loadClass fills it, and all stub instances share it.
   */
  static Class _class$javax$ejb$EJBHome;
  static Class _class$javax$ejb$EJBObject;
  static Class _class$javax$ejb$RemoveException;
  static Class _class$javax$ejb$Handle;
  static Class _class$java$lang$String;
  /**
   * Passed to _servant_preinvoke for the operations declared on SVCMDISK itself and used as the
   * type of the servant cast.
   */
  static Class _class$com$ibm$storage$mdm$dm$coserver$SVCMDISK;
}
