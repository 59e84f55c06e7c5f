/*
 * Receives incoming CORBA requests for the service home and turns each one into a call on the home
 * object held in target, then writes either the result or a declared EJB exception into the reply.
 * _invoke picks a private handler by operation name. Each handler reads its arguments from the
 * request stream in the order the caller wrote them, calls target, and builds the reply through
 * the ResponseHandler. setTarget must run before any request arrives, and the orb field follows
 * the delegate so that deactivate can disconnect. Classes needed for marshalling are looked up by
 * name on first use and cached in static fields shared by all handlers.
 */
package com.ibm.storage.management.ecatalog;

import java.io.Serializable;
import java.rmi.Remote;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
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

public class _EJSRemoteCMPServiceHome_747281ae_Tie
  extends ObjectImpl
  implements Tie
{
  /**
   * Set only through setTarget and used by every handler, so a request that arrives before
   * setTarget fails with a NullPointerException, which _invoke wraps as UnknownException.
   */
  private EJSRemoteCMPServiceHome_747281ae target = null;
  /**
   * Kept in step with the delegate by _set_delegate; deactivate treats null as not connected, so a
   * second deactivate call does nothing.
   */
  private ORB orb = null;
  /**
   * _ids returns this array itself, so every caller shares it and none may modify it.
   */
  private static final String[] _type_ids = { "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPServiceHome_747281ae:0000000000000000", "RMI:com.ibm.storage.management.ecatalog.ServiceHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.ServiceBeanInternalHome_747281ae:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };
  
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
      // The name's length narrows the candidates cheaply, and equals then confirms the match:
      // "_get_EJBMetaData" and "findByPrimaryKey" are both 16 characters, so case 16 tests both
      // names in turn. A name that matches no case or no string falls through to BAD_OPERATION.
      switch (orbix_method.length())
      {
      case 15: 
        if (orbix_method.equals("_get_homeHandle")) {
          return _get_homeHandle(in, _handler);
        }
        break;
      case 16: 
        if (orbix_method.equals("_get_EJBMetaData")) {
          return _get_EJBMetaData(in, _handler);
        }
        if (orbix_method.equals("findByPrimaryKey")) {
          return findByPrimaryKey(in, _handler);
        }
        break;
      case 24: 
        if (orbix_method.equals("remove__java_lang_Object")) {
          return remove__java_lang_Object(in, _handler);
        }
        if (orbix_method.equals("remove__javax_ejb_Handle")) {
          return remove__javax_ejb_Handle(in, _handler);
        }
        break;
      case 26: 
        if (orbix_method.equals("create__CORBA_WStringValue")) {
          return create__CORBA_WStringValue(in, _handler);
        }
        break;
      // Overloaded create and remove methods are told apart by suffixes that encode their
      // parameter types, so this long name selects the seven-argument create.
      case 141: 
        if (orbix_method.equals("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long__CORBA_WStringValue__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue")) {
          return create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long__CORBA_WStringValue__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue(in, _handler);
        }
        break;
      }
      throw new BAD_OPERATION();
    }
    catch (SystemException ex)
    {
      // CORBA system exceptions pass through unchanged so the ORB reports them as they are.
      throw ex;
    }
    catch (Throwable ex)
    {
      // Any other failure, including unchecked exceptions from target, is wrapped so the client
      // receives a CORBA system exception.
      throw new UnknownException(ex);
    }
  }
  
  private OutputStream _get_EJBMetaData(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    EJBMetaData _result = this.target.getEJBMetaData();
    
    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_handler.createReply();
    // The cast to Serializable is needed because write_value takes a Serializable; the class is
    // loaded on first use and then cached.
    out.write_value((Serializable)_result, ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
    return out;
  }
  
  private OutputStream _get_homeHandle(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    HomeHandle _result = this.target.getHomeHandle();
    
    org.omg.CORBA.portable.OutputStream out = _handler.createReply();
    // writeAbstractObject sends the handle either as an object reference or as a value, depending
    // on its runtime type.
    Util.writeAbstractObject(out, _result);
    return out;
  }
  
  public void _set_delegate(Delegate delegate)
  {
    // A non-null delegate means the object is connected, so its ORB is recorded; clearing the
    // delegate also clears orb.
    super._set_delegate(delegate);
    if (delegate != null) {
      this.orb = _orb();
    } else {
      this.orb = null;
    }
  }
  
  private OutputStream create__CORBA_WStringValue(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    // Reading with the String class matches the CORBA_WStringValue suffix in the operation name.
    String arg0 = (String)is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    try
    {
      com.ibm.storage.management.ecatalog.Service _result = this.target.create(arg0);
      org.omg.CORBA.portable.OutputStream out = _handler.createReply();
      // The created service goes back as a remote reference to the object, not as a copy of its
      // state.
      Util.writeRemoteObject(out, _result);
      return out;
    }
    catch (CreateException ex)
    {
      // A declared CreateException goes back as a user-exception reply: the repository id is
      // written first and the exception value after it, and the client reads them in that order to
      // rebuild it.
      String _id = "IDL:javax/ejb/CreateEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_handler.createExceptionReply();
      out.write_string(_id);
      out.write_value(ex, createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
      return out;
    }
  }
  
  private OutputStream create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue__long__CORBA_WStringValue__org_omg_boxedRMI_seq1_octet__CORBA_WStringValue(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    // Arguments must be read in exactly the order the caller wrote them: three strings, an int, a
    // string, a byte array and a string. Reading them out of order would misalign every later
    // value.
    String arg0 = (String)is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    String arg1 = (String)is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    String arg2 = (String)is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    // read_long reads a 32-bit CORBA long, which maps to a Java int.
    int arg3 = is.read_long();
    String arg4 = (String)is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    byte[] arg5 = (byte[])is.read_value(byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")));
    String arg6 = (String)is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    try
    {
      com.ibm.storage.management.ecatalog.Service _result = this.target.create(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
      org.omg.CORBA.portable.OutputStream out = _handler.createReply();
      Util.writeRemoteObject(out, _result);
      return out;
    }
    catch (CreateException ex)
    {
      String _id = "IDL:javax/ejb/CreateEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_handler.createExceptionReply();
      out.write_string(_id);
      out.write_value(ex, createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
      return out;
    }
  }
  
  public void deactivate()
  {
    // The call is skipped when not connected. Clearing the delegate afterwards also resets orb to
    // null through _set_delegate.
    if (this.orb != null)
    {
      this.orb.disconnect(this);
      _set_delegate(null);
    }
  }
  
  private OutputStream findByPrimaryKey(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    String arg0 = (String)is.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    try
    {
      com.ibm.storage.management.ecatalog.Service _result = this.target.findByPrimaryKey(arg0);
      org.omg.CORBA.portable.OutputStream out = _handler.createReply();
      Util.writeRemoteObject(out, _result);
      return out;
    }
    catch (FinderException ex)
    {
      String _id = "IDL:javax/ejb/FinderEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_handler.createExceptionReply();
      out.write_string(_id);
      out.write_value(ex, finderExceptionClass != null ? finderExceptionClass : (finderExceptionClass = loadClass("javax.ejb.FinderException")));
      return out;
    }
  }
  
  public Remote getTarget()
  {
    return this.target;
  }
  
  public ORB orb()
  {
    return _orb();
  }
  
  public void orb(ORB orb)
  {
    // The ORB's connect installs a delegate on this object, which passes through _set_delegate and
    // records the ORB.
    orb.connect(this);
  }
  
  private OutputStream remove__java_lang_Object(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    // The primary key is read as a CORBA any, so a key of any type can be passed.
    Object arg0 = Util.readAny(is);
    try
    {
      this.target.remove(arg0);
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
  
  private OutputStream remove__javax_ejb_Handle(InputStream is, ResponseHandler _handler)
    throws Throwable
  {
    // The handle is read as an abstract interface, which is the form _get_homeHandle's
    // writeAbstractObject produces.
    Handle arg0 = (Handle)is.read_abstract_interface(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
    try
    {
      this.target.remove(arg0);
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
    // Throws ClassCastException for any Remote that is not this home type.
    this.target = ((EJSRemoteCMPServiceHome_747281ae)target);
  }
  
  public org.omg.CORBA.Object thisObject()
  {
    return this;
  }
  
  /**
   * Turns a missing class into an unchecked NoClassDefFoundError so that the handlers need no
   * checked exception handling.
   */
  static Class loadClass(String arg)
  {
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
   * Each cache stays null until first use; it is filled by the conditional at each use site
   * through loadClass.
   */
  static Class handleClass;
  static Class removeExceptionClass;
  static Class ejbMetaDataClass;
  static Class stringClass;
  static Class createExceptionClass;
  static Class byteArrayClass;
  static Class finderExceptionClass;
}
