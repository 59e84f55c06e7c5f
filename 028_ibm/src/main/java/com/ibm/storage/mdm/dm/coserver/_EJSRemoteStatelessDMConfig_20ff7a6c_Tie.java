/*
 * Receives CORBA requests for a remote configuration bean and forwards them to the target object
 * given through setTarget. _invoke selects a private handler from the operation name. Each handler
 * reads its arguments from the CORBA 2.3 input stream, calls the target, and writes either the
 * result or a declared EJB exception into a stream obtained from the ResponseHandler. The orb
 * field is kept in step with the delegate, so that orb(ORB) connects the object and deactivate
 * disconnects it. The static Class fields are caches that all handlers share, and each is filled
 * on its first use.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.Remote;
import java.util.Hashtable;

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

public class _EJSRemoteStatelessDMConfig_20ff7a6c_Tie extends ObjectImpl implements Tie {
   /**
    * Stays null until setTarget is called. A request that arrives before then raises a
    * NullPointerException inside the handler, and _invoke turns that into an UnknownException.
    */
   private EJSRemoteStatelessDMConfig_20ff7a6c target = null;
   private ORB orb = null;
   /**
    * These are the repository ids that _ids reports as supported. _ids hands out this array itself
    * and not a copy, so callers must not modify it.
    */
   private static final String _type_ids[] = { "RMI:com.ibm.storage.mdm.dm.coserver.DMConfig:0000000000000000", "RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

   // Class objects resolved lazily for marshalling values
   static Class removeExceptionClass;
   static Class ejbObjectClass;
   static Class hashtableClass;
   static Class cmdResultClass;
   static Class stringClass;
   static Class stringResultClass;
   static Class stringArrayClass;
   static Class hashtableResultClass;

   public void setTarget(Remote target) {
      // Any Remote that is not this concrete wrapper type fails here with a ClassCastException.
      this.target = (EJSRemoteStatelessDMConfig_20ff7a6c)target;
   }

   public Remote getTarget() {
      return this.target;
   }

   public org.omg.CORBA.Object thisObject() {
      return this;
   }

   public void deactivate() {
      // Does nothing unless an orb has been recorded. Clearing the delegate goes through the
      // overridden _set_delegate, which also resets orb to null, so a second call is a no-op.
      if (this.orb != null) {
         this.orb.disconnect(this);
         this._set_delegate((Delegate)null);
      }

   }

   public ORB orb() {
      return this._orb();
   }

   public void orb(ORB orb) {
      // Connecting installs a delegate on this object, and that goes through _set_delegate below,
      // which is how the orb field gets recorded.
      orb.connect(this);
   }

   public void _set_delegate(Delegate delegate) {
      super._set_delegate(delegate);
      // Caches the delegate's ORB, or drops it when the delegate is cleared. deactivate depends on
      // this field to decide whether to disconnect.
      if (delegate != null) {
         this.orb = this._orb();
      } else {
         this.orb = null;
      }

   }

   public String[] _ids() {
      return _type_ids;
   }

   public OutputStream _invoke(String command, org.omg.CORBA.portable.InputStream in, ResponseHandler reply) throws SystemException {
      try {
         InputStream inStream = (InputStream)in;
         // The switch on the name's length cuts each lookup down to at most two string
         // comparisons. For example, "encrypt" has length 7, is compared with "decrypt" and then
         // matches "encrypt". A name such as "getMDM" also has length 6, fails to equal "remove",
         // and falls through to BAD_OPERATION.
         switch (command.length()) {
            case 6:
               if (command.equals("remove")) {
                  return this.remove(inStream, reply);
               }
               break;
            case 7:
               if (command.equals("decrypt")) {
                  return this.decrypt(inStream, reply);
               }

               if (command.equals("encrypt")) {
                  return this.encrypt(inStream, reply);
               }
               break;
            case 11:
               if (command.equals("_get_handle")) {
                  return this._get_handle(inStream, reply);
               }

               if (command.equals("isIdentical")) {
                  return this.isIdentical(inStream, reply);
               }
               break;
            case 12:
               if (command.equals("_get_EJBHome")) {
                  return this._get_EJBHome(inStream, reply);
               }
               break;
            case 14:
               if (command.equals("setMDMProperty")) {
                  return this.setMDMProperty(inStream, reply);
               }

               if (command.equals("getMDMProperty")) {
                  return this.getMDMProperty(inStream, reply);
               }
               break;
            case 15:
               if (command.equals("_get_primaryKey")) {
                  return this._get_primaryKey(inStream, reply);
               }
               break;
            case 16:
               if (command.equals("setMDMProperties")) {
                  return this.setMDMProperties(inStream, reply);
               }

               if (command.equals("getMDMProperties")) {
                  return this.getMDMProperties(inStream, reply);
               }
         }

         // Reached for any operation name that matched no case.
         throw new BAD_OPERATION();
      } catch (SystemException e) {
         throw e;
      } catch (Throwable e) {
         throw new UnknownException(e);
      }
   }

   /**
    * The standard EJBObject operations are reached through the EJSWrapper view of the target,
    * while the bean's own methods are called on the target's concrete type directly. The home is
    * written as a remote object reference.
    */
   private OutputStream _get_EJBHome(InputStream in, ResponseHandler reply) throws Throwable {
      EJBHome result = ((EJSWrapper)this.target).getEJBHome();
      OutputStream out = reply.createReply();
      Util.writeRemoteObject(out, result);
      return out;
   }

   private OutputStream _get_handle(InputStream in, ResponseHandler reply) throws Throwable {
      Handle result = ((EJSWrapper)this.target).getHandle();
      OutputStream out = reply.createReply();
      // The handle is written as an abstract interface, so the stream decides whether it travels
      // as a value or as an object reference.
      Util.writeAbstractObject(out, result);
      return out;
   }

   private OutputStream _get_primaryKey(InputStream in, ResponseHandler reply) throws Throwable {
      Object result = ((EJSWrapper)this.target).getPrimaryKey();
      OutputStream out = reply.createReply();
      // The primary key is written as a CORBA any, which carries its type along with the value.
      Util.writeAny(out, result);
      return out;
   }

   private OutputStream isIdentical(InputStream in, ResponseHandler reply) throws Throwable {
      // Same lazy-cache pattern as the other handlers: the first call resolves the class and
      // stores it in the static field, and later calls reuse it.
      EJBObject other = (EJBObject)in.read_Object(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
      boolean result = ((EJSWrapper)this.target).isIdentical(other);
      OutputStream out = reply.createReply();
      out.write_boolean(result);
      return out;
   }

   private OutputStream remove(InputStream in, ResponseHandler reply) throws Throwable {
      try {
         ((EJSWrapper)this.target).remove();
      } catch (RemoveException e) {
         // Only RemoveException becomes a user-exception reply, written as its repository id
         // string followed by the exception value. Any other throwable propagates to _invoke.
         String id = "IDL:javax/ejb/RemoveEx:1.0";
         org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
         out.write_string(id);
         out.write_value(e, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
         return out;
      }

      // remove returns nothing, so the normal reply carries no body.
      return reply.createReply();
   }

   private OutputStream decrypt(InputStream in, ResponseHandler reply) throws Throwable {
      // Strings are read as value types, so the argument may arrive as null.
      String arg0 = (String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
      StringResult result = this.target.decrypt(arg0);
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
      out.write_value(result, stringResultClass != null ? stringResultClass : (stringResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
      return out;
   }

   private OutputStream encrypt(InputStream in, ResponseHandler reply) throws Throwable {
      String arg0 = (String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
      StringResult result = this.target.encrypt(arg0);
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
      out.write_value(result, stringResultClass != null ? stringResultClass : (stringResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
      return out;
   }

   private OutputStream setMDMProperties(InputStream in, ResponseHandler reply) throws Throwable {
      Hashtable arg0 = (Hashtable)in.read_value(hashtableClass != null ? hashtableClass : (hashtableClass = classForName("java.util.Hashtable")));
      // The table is passed to the target exactly as unmarshalled, with no check on its keys or
      // values.
      CmdResult result = this.target.setMDMProperties(arg0);
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
      out.write_value(result, cmdResultClass != null ? cmdResultClass : (cmdResultClass = classForName("com.ibm.storage.mdm.common.CmdResult")));
      return out;
   }

   private OutputStream setMDMProperty(InputStream in, ResponseHandler reply) throws Throwable {
      String arg0 = (String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
      // The key and the value are read in this fixed order, which has to match the order in which
      // the caller wrote them.
      String arg1 = (String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
      CmdResult result = this.target.setMDMProperty(arg0, arg1);
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
      out.write_value(result, cmdResultClass != null ? cmdResultClass : (cmdResultClass = classForName("com.ibm.storage.mdm.common.CmdResult")));
      return out;
   }

   private OutputStream getMDMProperties(InputStream in, ResponseHandler reply) throws Throwable {
      // "[Ljava.lang.String;" is the JVM binary name of String[], which Class.forName needs in
      // order to resolve an array type.
      String[] arg0 = (String[])in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
      HashtableResult result = this.target.getMDMProperties(arg0);
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
      out.write_value(result, hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.HashtableResult")));
      return out;
   }

   private OutputStream getMDMProperty(InputStream in, ResponseHandler reply) throws Throwable {
      String arg0 = (String)in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
      StringResult result = this.target.getMDMProperty(arg0);
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
      out.write_value(result, stringResultClass != null ? stringResultClass : (stringResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringResult")));
      return out;
   }

   /**
    * Turns a missing class into NoClassDefFoundError. Because that is an Error rather than a
    * checked exception, it can be thrown from the inline cache expressions, and _invoke reports it
    * as an UnknownException.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
