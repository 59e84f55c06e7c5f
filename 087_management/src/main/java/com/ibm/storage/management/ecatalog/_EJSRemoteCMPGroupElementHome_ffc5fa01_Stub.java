/*
 * Client-side RMI-IIOP stub for the GroupElement home interface, covering create, findByPrimaryKey
 * and the EJBHome methods. Each method either marshals the call into a CORBA request and reads the
 * reply, or, when the target servant is in the same ORB, calls the servant directly and copies
 * arguments, results and exceptions with Util.copyObject. All methods share the static Class
 * caches, which _mthclass fills lazily. A RemarshalException or an unavailable local servant makes
 * the method call itself again. Every Throwable finally leaves through rethrow, which throws it
 * unchanged.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.storage.management.ecatalog.websphere_deploy.GroupElementBeanInternalHome_ffc5fa01;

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
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _EJSRemoteCMPGroupElementHome_ffc5fa01_Stub extends Stub implements GroupElementHome, GroupElementBeanInternalHome_ffc5fa01
{
 /**
  * Repository ids reported to the ORB through _ids(), with the stub's own home type first, as
  * CORBA expects for the most derived type.
  */
 private static final String _type_ids[] = {
  "RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPGroupElementHome_ffc5fa01:0000000000000000",
  "RMI:com.ibm.storage.management.ecatalog.GroupElementHome:0000000000000000",
  "RMI:javax.ejb.EJBHome:0000000000000000",
  "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.GroupElementBeanInternalHome_ffc5fa01:0000000000000000",
  "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
  "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
 };
 /**
  * Each Class cache stays null until a method first needs it. The fill is unsynchronized, so a
  * race only repeats the Class.forName lookup.
  */
 static java.lang.Class removeExceptionClass;
 static java.lang.Class ejbHomeClass;
 static java.lang.Class ejbMetaDataClass;
 static java.lang.Class homeHandleClass;
 static java.lang.Class stringClass;
 static java.lang.Class groupElementClass;
 static java.lang.Class createExceptionClass;
 static java.lang.Class groupElementHomeClass;
 static java.lang.Class groupElementKeyClass;
 static java.lang.Class finderExceptionClass;

 /**
  * Creates an unconnected stub; _request and _servant_preinvoke need a delegate set on this
  * ObjectImpl before any business method is called.
  */
 public _EJSRemoteCMPGroupElementHome_ffc5fa01_Stub ()
 {
 }

 /**
  * Returns the shared static array itself rather than a copy, so callers must not modify it.
  */
 public String[] _ids() {
  return _type_ids;
 }

 /**
  * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can be used
  * inside the inline cache expressions without a try block.
  */
 static java.lang.Class _mthclass(java.lang.String name) {
  try {
   return Class.forName(name);
  } catch (ClassNotFoundException e) {
   throw new java.lang.NoClassDefFoundError(e.getMessage());
  }
 }

 public GroupElement create (java.lang.String parm1, java.lang.String parm2) throws CreateException, RemoteException
 {
  try {
  // isLocal decides the path: false sends the call over the wire, true tries a direct call on a
  // servant in this ORB.
  if ( ! Util.isLocal(this)) {
   try {
   InputStream in = null;
   try {
    // The operation name must match what the server side dispatches on. Passing true asks for a
    // reply.
    OutputStream out = ( OutputStream ) _request("create" , true);
    out.write_value ( parm1, (stringClass != null) ? stringClass : (stringClass = _mthclass("java.lang.String")) );
    out.write_value ( parm2, (stringClass != null) ? stringClass : (stringClass = _mthclass("java.lang.String")) );
    in = ( InputStream ) _invoke(out);
    // read_Object narrows the returned reference to the GroupElement remote type, producing a stub
    // for the new bean.
    return ( GroupElement ) in.read_Object( (groupElementClass != null) ? groupElementClass : (groupElementClass = _mthclass("com.ibm.storage.management.ecatalog.GroupElement")) );
   } catch ( ApplicationException ex ) {
    in = ( InputStream ) ex.getInputStream();
    // An application error reply starts with a repository id string. Only the CreateException id
    // is read back as that exception; any other id, such as the FinderException one, becomes an
    // UnexpectedException carrying the id.
    String _exId = in.read_string();
    if (_exId.equals("IDL:javax/ejb/CreateEx:1.0"))
     throw ( CreateException ) in.read_value( (createExceptionClass != null) ? createExceptionClass : (createExceptionClass = _mthclass("javax.ejb.CreateException")) );
    else 
     throw new UnexpectedException (_exId);
   } catch ( RemarshalException ex ) {
    // The ORB asks for the request to be sent again, so the whole call restarts; there is no limit
    // on retries.
    return create ( parm1, parm2 );
   } finally {
    // Returns the reply stream to the ORB on every exit; in is still null if no reply was read.
    _releaseReply (in);
   }
   } catch ( SystemException ex ) {
    // Converts the CORBA system exception into the matching RemoteException.
    throw Util.mapSystemException ( ex );
   }
  } else {
   // A null ServantObject means the servant cannot be used locally, so the method starts over and
   // checks isLocal again.
   ServantObject so = _servant_preinvoke ( "create", (groupElementHomeClass != null) ? groupElementHomeClass : (groupElementHomeClass = _mthclass("com.ibm.storage.management.ecatalog.GroupElementHome")) );
   if (so == null) return create ( parm1, parm2 );
   try  {
    // The result is copied so the caller shares no object with the servant, which keeps remote
    // pass-by-value behaviour. The String arguments are passed uncopied.
    GroupElement result      = ( GroupElement ) Util.copyObject( ( (GroupElementHome) so.servant ).create ( parm1 , parm2  ), _orb() );
    return result;
   } catch (Throwable ex) {
    // Exceptions are copied too. The declared CreateException is rethrown as is, and
    // Util.wrapException turns anything else into a RemoteException or leaves unchecked errors
    // unchecked.
    Throwable exCopy = ( Throwable ) Util.copyObject( ex, _orb());
    if (exCopy instanceof CreateException) throw ( CreateException ) exCopy;
    throw Util.wrapException ( exCopy );
   } finally  {
    // Pairs with the successful _servant_preinvoke above and runs even when the servant throws.
    _servant_postinvoke ( so );
   }
  }
  } catch (Throwable t) {
   // Lets the checked exceptions thrown above escape without rewrapping.
   throw rethrow(t);
  }
 }

 /**
  * Follows the same two paths as create, with FinderException as the only declared application
  * exception.
  */
 public GroupElement findByPrimaryKey (com.ibm.storage.management.ecatalog.GroupElementKey parm1) throws FinderException, RemoteException
 {
  try {
  if ( ! Util.isLocal(this)) {
   try {
   InputStream in = null;
   try {
    OutputStream out = ( OutputStream ) _request("findByPrimaryKey" , true);
    out.write_value ( parm1, (groupElementKeyClass != null) ? groupElementKeyClass : (groupElementKeyClass = _mthclass("com.ibm.storage.management.ecatalog.GroupElementKey")) );
    in = ( InputStream ) _invoke(out);
    return ( GroupElement ) in.read_Object( (groupElementClass != null) ? groupElementClass : (groupElementClass = _mthclass("com.ibm.storage.management.ecatalog.GroupElement")) );
   } catch ( ApplicationException ex ) {
    in = ( InputStream ) ex.getInputStream();
    String _exId = in.read_string();
    // Only the FinderException repository id is read back as that type.
    if (_exId.equals("IDL:javax/ejb/FinderEx:1.0"))
     throw ( FinderException ) in.read_value( (finderExceptionClass != null) ? finderExceptionClass : (finderExceptionClass = _mthclass("javax.ejb.FinderException")) );
    else 
     throw new UnexpectedException (_exId);
   } catch ( RemarshalException ex ) {
    return findByPrimaryKey ( parm1 );
   } finally {
    _releaseReply (in);
   }
   } catch ( SystemException ex ) {
    throw Util.mapSystemException ( ex );
   }
  } else {
   ServantObject so = _servant_preinvoke ( "findByPrimaryKey", (groupElementHomeClass != null) ? groupElementHomeClass : (groupElementHomeClass = _mthclass("com.ibm.storage.management.ecatalog.GroupElementHome")) );
   if (so == null) return findByPrimaryKey ( parm1 );
   try  {
    // The key is copied before the call, so the servant cannot change the caller's object.
    GroupElementKey parm1Copy      = ( GroupElementKey ) Util.copyObject( parm1 , _orb());
    GroupElement result      = ( GroupElement ) Util.copyObject( ( (GroupElementHome) so.servant ).findByPrimaryKey ( parm1Copy  ), _orb() );
    return result;
   } catch (Throwable ex) {
    Throwable exCopy = ( Throwable ) Util.copyObject( ex, _orb());
    if (exCopy instanceof FinderException) throw ( FinderException ) exCopy;
    throw Util.wrapException ( exCopy );
   } finally  {
    _servant_postinvoke ( so );
   }
  }
  } catch (Throwable t) {
   throw rethrow(t);
  }
 }

 public EJBMetaData getEJBMetaData () throws RemoteException
 {
  try {
  if ( ! Util.isLocal(this)) {
   try {
   InputStream in = null;
   try {
    // The getter is sent as the attribute-style operation "_get_EJBMetaData". It declares no
    // application exception, so any error reply becomes an UnexpectedException.
    org.omg.CORBA.portable.OutputStream out = _request("_get_EJBMetaData" , true);
    in = ( InputStream ) _invoke(out);
    // EJBMetaData travels as a value type, so it is read with read_value.
    return ( EJBMetaData ) in.read_value( (ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = _mthclass("javax.ejb.EJBMetaData")) );
   } catch ( ApplicationException ex ) {
    in = ( InputStream ) ex.getInputStream();
    String _exId = in.read_string();
    throw new UnexpectedException (_exId);
   } catch ( RemarshalException ex ) {
    return getEJBMetaData ();
   } finally {
    _releaseReply (in);
   }
   } catch ( SystemException ex ) {
    throw Util.mapSystemException ( ex );
   }
  } else {
   // The servant is requested as EJBHome, because this method is declared there.
   ServantObject so = _servant_preinvoke ( "_get_EJBMetaData", (ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = _mthclass("javax.ejb.EJBHome")) );
   if (so == null) return getEJBMetaData ();
   try  {
    EJBMetaData result      = ( EJBMetaData ) Util.copyObject( ( (EJBHome) so.servant ).getEJBMetaData (), _orb() );
    return result;
   } catch (Throwable ex) {
    Throwable exCopy = ( Throwable ) Util.copyObject( ex, _orb());
    throw Util.wrapException ( exCopy );
   } finally  {
    _servant_postinvoke ( so );
   }
  }
  } catch (Throwable t) {
   throw rethrow(t);
  }
 }

 public HomeHandle getHomeHandle () throws RemoteException
 {
  try {
  if ( ! Util.isLocal(this)) {
   try {
   InputStream in = null;
   try {
    org.omg.CORBA.portable.OutputStream out = _request("_get_homeHandle" , true);
    in = ( InputStream ) _invoke(out);
    // HomeHandle is an abstract interface, so the reply may hold either an object reference or a
    // value.
    return ( HomeHandle ) in.read_abstract_interface( (homeHandleClass != null) ? homeHandleClass : (homeHandleClass = _mthclass("javax.ejb.HomeHandle")) );
   } catch ( ApplicationException ex ) {
    in = ( InputStream ) ex.getInputStream();
    String _exId = in.read_string();
    throw new UnexpectedException (_exId);
   } catch ( RemarshalException ex ) {
    return getHomeHandle ();
   } finally {
    _releaseReply (in);
   }
   } catch ( SystemException ex ) {
    throw Util.mapSystemException ( ex );
   }
  } else {
   ServantObject so = _servant_preinvoke ( "_get_homeHandle", (ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = _mthclass("javax.ejb.EJBHome")) );
   if (so == null) return getHomeHandle ();
   try  {
    HomeHandle result      = ( HomeHandle ) Util.copyObject( ( (EJBHome) so.servant ).getHomeHandle (), _orb() );
    return result;
   } catch (Throwable ex) {
    Throwable exCopy = ( Throwable ) Util.copyObject( ex, _orb());
    throw Util.wrapException ( exCopy );
   } finally  {
    _servant_postinvoke ( so );
   }
  }
  } catch (Throwable t) {
   throw rethrow(t);
  }
 }

 public void remove (java.lang.Object parm1) throws RemoteException, RemoveException
 {
  try {
  if ( ! Util.isLocal(this)) {
   try {
   InputStream in = null;
   try {
    // The overloaded remove methods use operation names that include the parameter type, so the
    // server can tell them apart.
    org.omg.CORBA.portable.OutputStream out = _request("remove__java_lang_Object" , true);
    // The key is a plain Object, so it is written as a CORBA any that carries its own type.
    Util.writeAny(out, parm1);
    _invoke(out);
    return;
   } catch ( ApplicationException ex ) {
    in = ( InputStream ) ex.getInputStream();
    String _exId = in.read_string();
    if (_exId.equals("IDL:javax/ejb/RemoveEx:1.0"))
     throw ( RemoveException ) in.read_value( (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = _mthclass("javax.ejb.RemoveException")) );
    else 
     throw new UnexpectedException (_exId);
   } catch ( RemarshalException ex ) {
    // After the retry finishes, the finally block releases the reply and the method returns
    // normally.
    remove ( parm1 );
   } finally {
    _releaseReply (in);
   }
   } catch ( SystemException ex ) {
    throw Util.mapSystemException ( ex );
   }
  } else {
   ServantObject so = _servant_preinvoke ( "remove__java_lang_Object", (ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = _mthclass("javax.ejb.EJBHome")) );
   // Braces are needed here because the method is void and must return after the retry.
   if (so == null) { remove ( parm1 ); return; }
   try  {
    java.lang.Object parm1Copy      = ( java.lang.Object ) Util.copyObject( parm1 , _orb());
    ( (EJBHome) so.servant ).remove ( parm1Copy  );
   } catch (Throwable ex) {
    Throwable exCopy = ( Throwable ) Util.copyObject( ex, _orb());
    if (exCopy instanceof RemoveException) throw ( RemoveException ) exCopy;
    throw Util.wrapException ( exCopy );
   } finally  {
    _servant_postinvoke ( so );
   }
  }
  } catch (Throwable t) {
   throw rethrow(t);
  }
 }

 public void remove (javax.ejb.Handle parm1) throws RemoteException, RemoveException
 {
  try {
  if ( ! Util.isLocal(this)) {
   try {
   InputStream in = null;
   try {
    org.omg.CORBA.portable.OutputStream out = _request("remove__javax_ejb_Handle" , true);
    // The handle is written as an abstract interface, matching read_abstract_interface on the
    // reading side.
    Util.writeAbstractObject(out, parm1);
    _invoke(out);
    return;
   } catch ( ApplicationException ex ) {
    in = ( InputStream ) ex.getInputStream();
    String _exId = in.read_string();
    if (_exId.equals("IDL:javax/ejb/RemoveEx:1.0"))
     throw ( RemoveException ) in.read_value( (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = _mthclass("javax.ejb.RemoveException")) );
    else 
     throw new UnexpectedException (_exId);
   } catch ( RemarshalException ex ) {
    remove ( parm1 );
   } finally {
    _releaseReply (in);
   }
   } catch ( SystemException ex ) {
    throw Util.mapSystemException ( ex );
   }
  } else {
   ServantObject so = _servant_preinvoke ( "remove__javax_ejb_Handle", (ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = _mthclass("javax.ejb.EJBHome")) );
   if (so == null) { remove ( parm1 ); return; }
   try  {
    Handle parm1Copy      = ( Handle ) Util.copyObject( parm1 , _orb());
    ( (EJBHome) so.servant ).remove ( parm1Copy  );
   } catch (Throwable ex) {
    Throwable exCopy = ( Throwable ) Util.copyObject( ex, _orb());
    if (exCopy instanceof RemoveException) throw ( RemoveException ) exCopy;
    throw Util.wrapException ( exCopy );
   } finally  {
    _servant_postinvoke ( so );
   }
  }
  } catch (Throwable t) {
   throw rethrow(t);
  }
 }


 /**
  * The cast to T is unchecked and erased, so the Throwable, checked or not, is thrown unchanged.
  * The RuntimeException return type lets callers write "throw rethrow(t)" so the compiler sees the
  * method end.
  */
 private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
  throw (T) t;  // rely on vacuous cast
 }

}
