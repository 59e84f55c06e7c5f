/*
 * Receives CORBA requests for a single service entity and forwards each one to the target object.
 * The operations are get/set pairs for host name, port number, user name, password, service type
 * and lock, plus the standard EJB object operations. _invoke picks a handler from the operation
 * name's hash. Getters write their result into a new reply; setters read one argument and send an
 * empty reply. The standard EJB operations are called through target cast to EJSWrapper, and the
 * orb field follows the delegate so that deactivate can disconnect.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSWrapper;

import java.io.Serializable;
import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteCMPService_747281ae_Tie
  extends ObjectImpl
  implements Tie
{
  /**
   * Set through setTarget before any request arrives. The EJB operations cast it to EJSWrapper, so
   * the object passed in must be one at runtime.
   */
  private EJSRemoteCMPService_747281ae target = null;
  private ORB orb = null;
  /**
   * This list begins with the Service interface itself; _ids returns it as a shared array that
   * callers must not modify.
   */
  private static final String[] _type_ids = { "RMI:com.ibm.storage.management.ecatalog.Service:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };
  
  public String[] _ids()
  {
    return _type_ids;
  }
  
  public OutputStream _invoke(String orbix_method, org.omg.CORBA.portable.InputStream is, ResponseHandler _handler)
    throws SystemException
  {
    try
    {
      InputStream in = (InputStream)is;
      // Each case value is checked against String.hashCode of the operation name, and equals then
      // confirms the match because distinct names can share a hash. An unmatched hash lands in
      // default and then reaches BAD_OPERATION.
      switch (orbix_method.hashCode())
      {
      case -1550521068: 
        if (orbix_method.equals("_get_EJBHome")) {
          return _get_EJBHome(in, _handler);
        }
        break;
      case -1011244123: 
        if (orbix_method.equals("_get_primaryKey")) {
          return _get_primaryKey(in, _handler);
        }
        break;
      case 1505845319: 
        if (orbix_method.equals("_set_lock")) {
          return _set_lock(in, _handler);
        }
        break;
      case 2066957779: 
        if (orbix_method.equals("_get_lock")) {
          return _get_lock(in, _handler);
        }
        break;
      case -2384430: 
        if (orbix_method.equals("_get_portNumber")) {
          return _get_portNumber(in, _handler);
        }
        break;
      case 1516666223: 
        if (orbix_method.equals("_set_hostName")) {
          return _set_hostName(in, _handler);
        }
        break;
      case 1950636519: 
        if (orbix_method.equals("_get_serviceType")) {
          return _get_serviceType(in, _handler);
        }
        break;
      case -934610812: 
        if (orbix_method.equals("remove")) {
          return remove(in, _handler);
        }
        break;
      case 1944413392: 
        if (orbix_method.equals("_get_handle")) {
          return _get_handle(in, _handler);
        }
        break;
      case 1550756370: 
        if (orbix_method.equals("_set_userName")) {
          return _set_userName(in, _handler);
        }
        break;
      case 1763742: 
        if (orbix_method.equals("_get_userName")) {
          return _get_userName(in, _handler);
        }
        break;
      case 1485416259: 
        if (orbix_method.equals("_get_password")) {
          return _get_password(in, _handler);
        }
        break;
      case 1264756395: 
        if (orbix_method.equals("isIdentical")) {
          return isIdentical(in, _handler);
        }
        break;
      case -1774120634: 
        if (orbix_method.equals("_set_portNumber")) {
          return _set_portNumber(in, _handler);
        }
        break;
      case -1260558409: 
        if (orbix_method.equals("_set_password")) {
          return _set_password(in, _handler);
        }
        break;
      case -1433578253: 
        if (orbix_method.equals("_set_serviceType")) {
          return _set_serviceType(in, _handler);
        }
        break;
      case -32326405: 
        if (orbix_method.equals("_get_hostName")) {
          return _get_hostName(in, _handler);
        }
        break;
      default: 
        break;
      }
      throw new BAD_OPERATION();
    }
    catch (SystemException ex)
    {
      // System exceptions are rethrown unchanged.
      throw ex;
    }
    catch (Throwable ex)
    {
      // Any other throwable, including unchecked exceptions from a setter or getter, reaches the
      // client wrapped in UnknownException.
      throw new UnknownException(ex);
    }
  }
  
  private OutputStream _get_EJBHome(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    // getEJBHome comes from the EJSWrapper base type rather than the service interface. The home
    // goes back as a remote reference.
    EJBHome _result = ((EJSWrapper)this.target).getEJBHome();
    
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    Util.writeRemoteObject(out, _result);
    return out;
  }
  
  private OutputStream _get_handle(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    Handle _result = ((EJSWrapper)this.target).getHandle();
    
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    // The handle is written as an abstract object, so it travels as a reference or a value
    // depending on its runtime type.
    Util.writeAbstractObject(out, _result);
    return out;
  }
  
  private OutputStream _get_hostName(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    String _result = this.target.getHostName();
    
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_handler.createReply();
    // String results are written as value types using the String class, which is loaded once and
    // then cached.
    out.write_value(_result, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    return out;
  }
  
  private OutputStream _get_lock(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    String _result = this.target.getLock();
    
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_handler.createReply();
    out.write_value(_result, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    return out;
  }
  
  private OutputStream _get_password(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    byte[] _result = this.target.getPassword();
    
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_handler.createReply();
    // cast_array only widens byte[] to Serializable to fit write_value's parameter type; a cast
    // makes no copy of the array.
    out.write_value(cast_array(_result), byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")));
    return out;
  }
  
  private OutputStream _get_portNumber(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    int _result = this.target.getPortNumber();
    
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    // The port number goes out as a 32-bit CORBA long, the same form _set_portNumber reads with
    // read_long.
    out.write_long(_result);
    return out;
  }
  
  private OutputStream _get_primaryKey(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    Object _result = ((EJSWrapper)this.target).getPrimaryKey();
    
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    // The primary key is written as a CORBA any, so its runtime type travels with it.
    Util.writeAny(out, _result);
    return out;
  }
  
  private OutputStream _get_serviceType(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    String _result = this.target.getServiceType();
    
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_handler.createReply();
    out.write_value(_result, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    return out;
  }
  
  private OutputStream _get_userName(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    String _result = this.target.getUserName();
    
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_handler.createReply();
    out.write_value(_result, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    return out;
  }
  
  public void _set_delegate(Delegate delegate)
  {
    // Recording the ORB only while a delegate is present is what lets deactivate tell whether a
    // disconnect is needed.
    super._set_delegate(delegate);
    if (delegate != null) {
      this.orb = _orb();
    } else {
      this.orb = null;
    }
  }
  
  private OutputStream _set_hostName(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    // Each setter reads its single argument, calls target, and returns an empty normal reply. A
    // failure in the setter propagates to _invoke.
    String arg0 = (String)is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    this.target.setHostName(arg0);
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    return out;
  }
  
  private OutputStream _set_lock(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    String arg0 = (String)is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    this.target.setLock(arg0);
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    return out;
  }
  
  private OutputStream _set_password(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    // The password bytes arrive as a boxed octet sequence read with the byte[] class.
    byte[] arg0 = (byte[])is.read_value(byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")));
    this.target.setPassword(arg0);
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    return out;
  }
  
  private OutputStream _set_portNumber(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    int arg0 = is.read_long();
    this.target.setPortNumber(arg0);
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    return out;
  }
  
  private OutputStream _set_serviceType(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    String arg0 = (String)is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    this.target.setServiceType(arg0);
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    return out;
  }
  
  private OutputStream _set_userName(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    String arg0 = (String)is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    this.target.setUserName(arg0);
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    return out;
  }
  
  private Serializable cast_array(Object obj)
  {
    // The cast only changes the static type so the array can be passed where a Serializable is
    // required.
    return (Serializable)obj;
  }
  
  public void deactivate()
  {
    // Without an ORB there is nothing to disconnect, so a repeated call does nothing. Clearing the
    // delegate also resets orb.
    if (this.orb != null)
    {
      this.orb.disconnect(this);
      _set_delegate(null);
    }
  }
  
  public Remote getTarget()
  {
    return this.target;
  }
  
  private OutputStream isIdentical(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    // The other object arrives as an object reference read as an EJBObject. The wrapper decides
    // identity, and the answer goes back as a boolean.
    EJBObject arg0 = (EJBObject)is.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
    boolean _result = ((EJSWrapper)this.target).isIdentical(arg0);
    
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    out.write_boolean(_result);
    return out;
  }
  
  public ORB orb()
  {
    return _orb();
  }
  
  public void orb(ORB orb)
  {
    // connect installs a delegate on this object, which _set_delegate then uses to record the ORB.
    orb.connect(this);
  }
  
  private OutputStream remove(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    // A RemoveException becomes a user-exception reply with the repository id first and the
    // exception value after it. Other failures reach _invoke's handling.
    try
    {
      ((EJSWrapper)this.target).remove();
      org.omg.CORBA.portable.OutputStream out = _handler.createReply();
      return out;
    }
    catch (RemoveException ex)
    {
      String _id = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_handler.createExceptionReply();
      out.write_string(_id);
      out.write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
      return out;
    }
  }
  
  public void setTarget(Remote target)
  {
    // Throws ClassCastException if the Remote passed in is not this service type.
    this.target = ((EJSRemoteCMPService_747281ae)target);
  }
  
  public org.omg.CORBA.Object thisObject()
  {
    return this;
  }
  
  static Class loadClass(String arg)
  {
    // A missing class surfaces as an unchecked NoClassDefFoundError instead of a checked
    // exception.
    try
    {
      return Class.forName(arg);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /**
   * Each cache starts null and is filled on first use through loadClass.
   */
  static Class removeExceptionClass;
  static Class ejbObjectClass;
  static Class stringClass;
  static Class byteArrayClass;
}
