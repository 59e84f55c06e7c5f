/*
 * Client-side RMI-IIOP stub for the DMDiscovery remote interface, which also carries the EJBObject
 * operations. Every remote method runs the same loop. If Util.isLocal reports the target in this
 * ORB, it calls the servant directly between _servant_preinvoke and _servant_postinvoke, copying
 * arguments, results and exceptions with Util.copyObject so callers keep pass-by-value semantics.
 * Otherwise it marshals the arguments into a request, invokes it and unmarshals the reply. A
 * RemarshalException restarts the loop and CORBA system exceptions are mapped to RemoteException.
 * The Class objects needed for marshalling are cached lazily in static fields shared by all
 * methods and instances.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.LongResult;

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
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends the javax.rmi.CORBA Stub base, so _request, _invoke, _releaseReply and the servant
 * pre/post-invoke calls come from ObjectImpl and work through the stub's ORB delegate.
 */
public class _DMDiscovery_Stub
  extends Stub
  implements DMDiscovery
{
  /**
   * Repository ids reported by _ids, most derived first: DMDiscovery, then BaseSession, then
   * EJBObject; the ORB uses this list when it checks what types the reference supports.
   */
  private static final String[] _type_ids = { "RMI:com.ibm.storage.mdm.dm.coserver.DMDiscovery:0000000000000000", "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000" };
  
  /**
   * Returns the total capacity as a LongResult. With no arguments, the remote path sends an empty
   * request; the local path returns a copy of the servant's result, not the servant's own object.
   */
  public LongResult calculateTotalCapacity()
    throws RemoteException
  {
    // The loop exists only so a RemarshalException can restart the call; every other path returns
    // or throws during the first pass.
    for (;;)
    {
      // Local path: taken when the stub's delegate reports that the servant lives in this process,
      // so marshalling is skipped.
      if (Util.isLocal(this)) {
        try
        {
          // Asks the ORB for the servant, checked against the DMDiscovery interface; the Class is
          // loaded once into dmDiscoveryClass and reused by every later call in any method.
          ServantObject _so = _servant_preinvoke("calculateTotalCapacity", dmDiscoveryClass != null ? dmDiscoveryClass : (dmDiscoveryClass = Class.forName("com.ibm.storage.mdm.dm.coserver.DMDiscovery")));
          // A null ServantObject means the servant can't be used locally right now; calling the
          // method again goes back through Util.isLocal, which may then choose the remote path.
          if (_so == null) {
            return calculateTotalCapacity();
          }
          LongResult result;
          try
          {
            // Copying the result through the ORB gives the caller its own object, as a real remote
            // call would, so later changes on either side stay unseen by the other.
            result = (LongResult)Util.copyObject(((DMDiscovery)_so.servant).calculateTotalCapacity(), _orb());
          }
          catch (Throwable ex)
          {
            // The servant's exception is copied too, then wrapException turns it into the
            // exception a remote client would see for that throwable.
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            // Runs on success and on failure, pairing with the preinvoke above so the ORB can
            // release the servant.
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          // Class.forName failing here means the interface itself is missing from the classpath;
          // it is reported as an Error because the method can't declare ClassNotFoundException.
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        InputStream _is = null;
        try
        {
          // Remote path: true asks for a reply; with no arguments, the request stream is invoked
          // as soon as it is created.
          _is = (InputStream)_invoke(_request("calculateTotalCapacity", true));
          // Reads the result as a value of the LongResult class; longResultClass is filled on
          // first use through loadClass.
          LongResult result = (LongResult)_is.read_value(longResultClass != null ? longResultClass : (longResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.LongResult")));
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          // The server raised a user exception, and its reply starts with that exception's
          // repository id. This method declares none, so any id becomes an UnexpectedException
          // carrying the id as its message.
          _is = (InputStream)_ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          // Releases the reply on every exit from the try. That includes a RemarshalException,
          // which the empty catch above swallows so the loop sends the request again.
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        // CORBA system exceptions, such as a communication failure, are turned into the matching
        // RemoteException subclass.
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * Same local/remote flow as calculateTotalCapacity with one String argument. Locally,
   * hdGroupName is passed straight to the servant without a copy, since a String can't be changed.
   */
  public LongResult calculateAllocatedCapacity(String hdGroupName)
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("calculateAllocatedCapacity", dmDiscoveryClass != null ? dmDiscoveryClass : (dmDiscoveryClass = Class.forName("com.ibm.storage.mdm.dm.coserver.DMDiscovery")));
          if (_so == null) {
            return calculateAllocatedCapacity(hdGroupName);
          }
          LongResult result;
          try
          {
            result = (LongResult)Util.copyObject(((DMDiscovery)_so.servant).calculateAllocatedCapacity(hdGroupName), _orb());
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        InputStream _is = null;
        try
        {
          OutputStream _os = (OutputStream)_request("calculateAllocatedCapacity", true);
          // The String is written as a value under its Class; stringClass is shared by every
          // String argument in this stub.
          _os.write_value(hdGroupName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
          _is = (InputStream)_invoke(_os);
          LongResult result = (LongResult)_is.read_value(longResultClass != null ? longResultClass : (longResultClass = loadClass("com.ibm.storage.mdm.dm.coserver.common.LongResult")));
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = (InputStream)_ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * Runs collect for hdGroupName and returns a CmdResult; marshalling mirrors
   * calculateAllocatedCapacity with the reply read as CmdResult instead of LongResult.
   */
  public CmdResult collect(String hdGroupName)
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("collect", dmDiscoveryClass != null ? dmDiscoveryClass : (dmDiscoveryClass = Class.forName("com.ibm.storage.mdm.dm.coserver.DMDiscovery")));
          if (_so == null) {
            return collect(hdGroupName);
          }
          CmdResult result;
          try
          {
            result = (CmdResult)Util.copyObject(((DMDiscovery)_so.servant).collect(hdGroupName), _orb());
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        InputStream _is = null;
        try
        {
          OutputStream _os = (OutputStream)_request("collect", true);
          _os.write_value(hdGroupName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
          _is = (InputStream)_invoke(_os);
          // cmdResultClass is cached on first use and then reused by every method that returns a
          // CmdResult.
          CmdResult result = (CmdResult)_is.read_value(cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = (InputStream)_ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * Sends hdGroupName and then maxArgs; the server reads arguments in declaration order, so the
   * two writes below must keep this order.
   */
  public CmdResult collectExtendedInformation(String hdGroupName, int maxArgs)
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("collectExtendedInformation", dmDiscoveryClass != null ? dmDiscoveryClass : (dmDiscoveryClass = Class.forName("com.ibm.storage.mdm.dm.coserver.DMDiscovery")));
          if (_so == null) {
            return collectExtendedInformation(hdGroupName, maxArgs);
          }
          CmdResult result;
          try
          {
            result = (CmdResult)Util.copyObject(((DMDiscovery)_so.servant).collectExtendedInformation(hdGroupName, maxArgs), _orb());
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        InputStream _is = null;
        try
        {
          OutputStream _os = (OutputStream)_request("collectExtendedInformation", true);
          _os.write_value(hdGroupName, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
          // An IDL long is 32 bits, the same range as a Java int, so maxArgs goes over unchanged;
          // for example, 5 is written as a four-byte integer 5 in the stream's byte order.
          _os.write_long(maxArgs);
          _is = (InputStream)_invoke(_os);
          CmdResult result = (CmdResult)_is.read_value(cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = (InputStream)_ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * Argument-free operation returning a CmdResult; follows the calculateTotalCapacity flow with
   * only the result type changed.
   */
  public CmdResult initializeCleanup()
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("initializeCleanup", dmDiscoveryClass != null ? dmDiscoveryClass : (dmDiscoveryClass = Class.forName("com.ibm.storage.mdm.dm.coserver.DMDiscovery")));
          if (_so == null) {
            return initializeCleanup();
          }
          CmdResult result;
          try
          {
            result = (CmdResult)Util.copyObject(((DMDiscovery)_so.servant).initializeCleanup(), _orb());
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        InputStream _is = null;
        try
        {
          _is = (InputStream)_invoke(_request("initializeCleanup", true));
          CmdResult result = (CmdResult)_is.read_value(cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = (InputStream)_ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * Like initializeCleanup: an empty request remotely, and a copied CmdResult when the servant is
   * local.
   */
  public CmdResult initializeDM()
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("initializeDM", dmDiscoveryClass != null ? dmDiscoveryClass : (dmDiscoveryClass = Class.forName("com.ibm.storage.mdm.dm.coserver.DMDiscovery")));
          if (_so == null) {
            return initializeDM();
          }
          CmdResult result;
          try
          {
            result = (CmdResult)Util.copyObject(((DMDiscovery)_so.servant).initializeDM(), _orb());
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        InputStream _is = null;
        try
        {
          _is = (InputStream)_invoke(_request("initializeDM", true));
          CmdResult result = (CmdResult)_is.read_value(cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = (InputStream)_ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * Passes one name as a String value and returns the CmdResult produced by the servant or the
   * server.
   */
  public CmdResult deregisterMO(String name)
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("deregisterMO", dmDiscoveryClass != null ? dmDiscoveryClass : (dmDiscoveryClass = Class.forName("com.ibm.storage.mdm.dm.coserver.DMDiscovery")));
          if (_so == null) {
            return deregisterMO(name);
          }
          CmdResult result;
          try
          {
            result = (CmdResult)Util.copyObject(((DMDiscovery)_so.servant).deregisterMO(name), _orb());
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        InputStream _is = null;
        try
        {
          OutputStream _os = (OutputStream)_request("deregisterMO", true);
          _os.write_value(name, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
          _is = (InputStream)_invoke(_os);
          CmdResult result = (CmdResult)_is.read_value(cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = (InputStream)_ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * The only business method with a mutable argument, so its local path copies the argument as
   * well as the result.
   */
  public CmdResult registerMO(String[] nameArray)
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("registerMO", dmDiscoveryClass != null ? dmDiscoveryClass : (dmDiscoveryClass = Class.forName("com.ibm.storage.mdm.dm.coserver.DMDiscovery")));
          if (_so == null) {
            return registerMO(nameArray);
          }
          CmdResult result;
          try
          {
            // The array is copied before the servant sees it, so the servant may change its copy
            // without touching the caller's array; String arguments elsewhere skip this because
            // they can't change.
            result = (CmdResult)Util.copyObject(((DMDiscovery)_so.servant).registerMO((String[])Util.copyObject(nameArray, _orb())), _orb());
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        InputStream _is = null;
        try
        {
          OutputStream _os = (OutputStream)_request("registerMO", true);
          // _cast_array only retypes the array as Serializable so the value overload of
          // write_value applies; the String[] Class tells the stream the exact array type to
          // encode.
          _os.write_value(_cast_array(nameArray), stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")));
          _is = (InputStream)_invoke(_os);
          CmdResult result = (CmdResult)_is.read_value(cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = (InputStream)_ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * Three String values are written in parameter order (dataLevel, offlineCollection, unused); the
   * local path passes them through uncopied.
   */
  public CmdResult setServerInfo(String dataLevel, String offlineCollection, String unused)
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("setServerInfo", dmDiscoveryClass != null ? dmDiscoveryClass : (dmDiscoveryClass = Class.forName("com.ibm.storage.mdm.dm.coserver.DMDiscovery")));
          if (_so == null) {
            return setServerInfo(dataLevel, offlineCollection, unused);
          }
          CmdResult result;
          try
          {
            result = (CmdResult)Util.copyObject(((DMDiscovery)_so.servant).setServerInfo(dataLevel, offlineCollection, unused), _orb());
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        InputStream _is = null;
        try
        {
          OutputStream _os = (OutputStream)_request("setServerInfo", true);
          _os.write_value(dataLevel, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
          _os.write_value(offlineCollection, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
          _os.write_value(unused, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
          _is = (InputStream)_invoke(_os);
          CmdResult result = (CmdResult)_is.read_value(cmdResultClass != null ? cmdResultClass : (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")));
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = (InputStream)_ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * EJBObject operation. The wire name _get_EJBHome follows the attribute-getter form and is used
   * both for the local preinvoke and for the remote request.
   */
  public EJBHome getEJBHome()
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          // Checked against EJBObject rather than DMDiscovery, since this operation belongs to
          // that interface; ejbObjectClass is shared by all five EJBObject methods here.
          ServantObject _so = _servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = Class.forName("javax.ejb.EJBObject")));
          if (_so == null) {
            return getEJBHome();
          }
          EJBHome result;
          try
          {
            result = (EJBHome)Util.copyObject(((EJBObject)_so.servant).getEJBHome(), _orb());
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        // Uses the base portable stream, which already offers read_Object with a Class, so no
        // CORBA 2.3 cast is needed.
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
          _is = _invoke(_request("_get_EJBHome", true));
          // The home comes back as an object reference; passing ejbHomeClass lets the ORB return
          // it as an EJBHome instead of a bare reference.
          EJBHome result = (EJBHome)_is.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = _ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * EJBObject operation sent under the wire name _get_handle; the handle lets a client reach this
   * EJB again later.
   */
  public Handle getHandle()
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = Class.forName("javax.ejb.EJBObject")));
          if (_so == null) {
            return getHandle();
          }
          Handle result;
          try
          {
            result = (Handle)Util.copyObject(((EJBObject)_so.servant).getHandle(), _orb());
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        InputStream _is = null;
        try
        {
          _is = (InputStream)_invoke(_request("_get_handle", true));
          // Handle is read as an abstract interface, so the reply may hold either an object
          // reference or a value, and the stream decodes whichever form it finds.
          Handle result = (Handle)_is.read_abstract_interface(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = (InputStream)_ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * The return type is Object, so the remote reply is read as a CORBA any, which carries its own
   * type code.
   */
  public Object getPrimaryKey()
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = Class.forName("javax.ejb.EJBObject")));
          if (_so == null) {
            return getPrimaryKey();
          }
          Object result;
          try
          {
            result = Util.copyObject(((EJBObject)_so.servant).getPrimaryKey(), _orb());
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
          _is = _invoke(_request("_get_primaryKey", true));
          // Util.readAny decodes whatever type the any holds, so this stub does not fix the class
          // of the primary key.
          Object result = Util.readAny(_is);
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = _ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * Asks whether obj names the same EJB as this stub; the answer comes from the servant or server,
   * not from comparing stubs here.
   */
  public boolean isIdentical(EJBObject obj)
    throws RemoteException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = Class.forName("javax.ejb.EJBObject")));
          if (_so == null) {
            return isIdentical(obj);
          }
          boolean result;
          try
          {
            // Only the argument is copied; the boolean result is a primitive and needs no copy.
            result = ((EJBObject)_so.servant).isIdentical((EJBObject)Util.copyObject(obj, _orb()));
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return result;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _os = _request("isIdentical", true);
          // obj is written as a remote object reference, not as a value, so the server receives a
          // reference to the other EJB.
          Util.writeRemoteObject(_os, obj);
          _is = _invoke(_os);
          boolean result = _is.read_boolean();
          
          return result;
        }
        catch (ApplicationException _ex)
        {
          _is = _ex.getInputStream();
          String _id = _is.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * Returns the static array itself, not a copy; a change to it would show in every instance of
   * this stub.
   */
  public String[] _ids()
  {
    return _type_ids;
  }
  
  /**
   * Unlike the other methods, remove declares RemoveException, so both paths pass that exception
   * through as itself instead of wrapping it.
   */
  public void remove()
    throws RemoteException, RemoveException
  {
    for (;;)
    {
      if (Util.isLocal(this)) {
        try
        {
          ServantObject _so = _servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = Class.forName("javax.ejb.EJBObject")));
          if (_so == null)
          {
            // Retries through the outer method; since remove is void, the explicit return ends
            // this pass once the retried call finishes.
            remove();
            return;
          }
          try
          {
            ((EJBObject)_so.servant).remove();
          }
          catch (Throwable ex)
          {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            // A copied RemoveException is rethrown unchanged; any other throwable is wrapped as in
            // the business methods.
            if ((exCopy instanceof RemoveException)) {
              throw ((RemoveException)exCopy);
            }
            throw Util.wrapException(exCopy);
          }
          finally
          {
            _servant_postinvoke(_so);
          }
          return;
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      try
      {
        InputStream _is = null;
        try
        {
          // There is no result to read, so on success the reply stream is never assigned and _is
          // stays null.
          _invoke(_request("remove", true));
          return;
        }
        catch (ApplicationException _ex)
        {
          _is = (InputStream)_ex.getInputStream();
          String _id = _is.read_string();
          // Compares the user exception's repository id. Only the RemoveException id is
          // unmarshalled as a value of that class; every other id falls through to
          // UnexpectedException.
          if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
            throw ((RemoveException)_is.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
          }
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException _rm) {}finally
        {
          _releaseReply(_is);
        }
      }
      catch (SystemException _se)
      {
        throw Util.mapSystemException(_se);
      }
    }
  }
  
  /**
   * Lazily filled Class caches, null until the first call that needs each one and then kept for
   * the life of the class. Every method uses the test-then-assign form, so a second lookup only
   * happens if two threads race on the first use.
   */
  private static Class removeExceptionClass;
  private static Class handleClass;
  private static Class stringArrayClass;
  private static Class cmdResultClass;
  private static Class dmDiscoveryClass;
  private static Class stringClass;
  private static Class longResultClass;
  private static Class ejbHomeClass;
  private static Class ejbObjectClass;
  
  /**
   * Loads a class by name for the marshalling calls and turns ClassNotFoundException into
   * NoClassDefFoundError, an unchecked Error, so the stub methods keep their declared throws
   * clauses.
   */
  private static Class loadClass(String running)
  {
    try
    {
      return Class.forName(running);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Only widens the static type to Serializable for write_value. It makes no copy, and the cast
   * throws ClassCastException if obj is not Serializable; a String[] always passes.
   */
  private Serializable _cast_array(Object obj)
  {
    return (Serializable)obj;
  }
}
