/*
 * Serves remote IIOP requests for a single group collection entity: _invoke matches the operation
 * name to a private handler, which reads any arguments, calls the target set by setTarget, and
 * writes the result into a reply. Attribute getters and setters cover description and groupType.
 * The standard EJB object operations (home, handle, primary key, identity, remove) instead cast
 * the target to EJSWrapper. The orb field is set by _set_delegate and cleared by deactivate, and
 * marshalling classes are cached in static fields on first use.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSWrapper;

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

public class _EJSRemoteCMPGroupCollection_de22df07_Tie extends ObjectImpl implements Tie {
   /**
    * Entity that receives every call. It must be set through setTarget first, and it must also be
    * an EJSWrapper, because several handlers cast it.
    */
   private EJSRemoteCMPGroupCollection_de22df07 target = null;
   private ORB orb = null;
   private static final String[] _type_ids = new String[]{"RMI:com.ibm.storage.management.ecatalog.GroupCollection:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};
   // Lazily resolved classes used for value marshalling
   static Class class$javax$ejb$RemoveException;
   static Class class$javax$ejb$EJBObject;
   static Class class$java$lang$String;

   /**
    * The home is returned as a remote object reference, not by value.
    */
   private OutputStream _get_EJBHome(InputStream stream, ResponseHandler handler) throws Throwable {
      EJBHome home = ((EJSWrapper)this.target).getEJBHome();
      OutputStream reply = handler.createReply();
      Util.writeRemoteObject(reply, home);
      return reply;
   }

   /**
    * The string is written as a value type rather than with write_string, so a null description
    * can still be sent.
    */
   private OutputStream _get_description(InputStream stream, ResponseHandler handler) throws Throwable {
      String description = this.target.getDescription();
      org.omg.CORBA_2_3.portable.OutputStream reply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
      Class stringClass = class$java$lang$String;
      if(class$java$lang$String == null) {
         Class loaded = loadClass("java.lang.String");
         stringClass = loaded;
         class$java$lang$String = loaded;
      }

      reply.write_value(description, stringClass);
      return reply;
   }

   /**
    * Same pattern as _get_description, applied to the groupType attribute.
    */
   private OutputStream _get_groupType(InputStream stream, ResponseHandler handler) throws Throwable {
      String groupType = this.target.getGroupType();
      org.omg.CORBA_2_3.portable.OutputStream reply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
      Class stringClass = class$java$lang$String;
      if(class$java$lang$String == null) {
         Class loaded = loadClass("java.lang.String");
         stringClass = loaded;
         class$java$lang$String = loaded;
      }

      reply.write_value(groupType, stringClass);
      return reply;
   }

   private OutputStream _get_handle(InputStream stream, ResponseHandler handler) throws Throwable {
      Handle handle = ((EJSWrapper)this.target).getHandle();
      OutputStream reply = handler.createReply();
      Util.writeAbstractObject(reply, handle);
      return reply;
   }

   /**
    * The primary key is sent as a CORBA any, so its concrete type travels with it.
    */
   private OutputStream _get_primaryKey(InputStream stream, ResponseHandler handler) throws Throwable {
      Object primaryKey = ((EJSWrapper)this.target).getPrimaryKey();
      OutputStream reply = handler.createReply();
      Util.writeAny(reply, primaryKey);
      return reply;
   }

   public String[] _ids() {
      return _type_ids;
   }

   /**
    * Unknown names of a listed length fall through the later cases until the default throws
    * BAD_OPERATION; an unknown 6-character name, for example, passes cases 11 through 16 and ends
    * there. SystemException passes through unchanged, and any other Throwable becomes
    * UnknownException.
    */
   public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input, ResponseHandler handler) throws SystemException {
      try {
         InputStream stream = (InputStream)input;
         // Dispatch on operation name length, then on the exact name
         switch(method.length()) {
         case 6:
            if(method.equals("remove")) {
               return this.remove(stream, handler);
            }
         case 11:
            if(method.equals("_get_handle")) {
               return this._get_handle(stream, handler);
            }

            // isIdentical has the same length as _get_handle, so both are checked under case 11.
            if(method.equals("isIdentical")) {
               return this.isIdentical(stream, handler);
            }
         case 12:
            if(method.equals("_get_EJBHome")) {
               return this._get_EJBHome(stream, handler);
            }
         case 14:
            if(method.equals("_get_groupType")) {
               return this._get_groupType(stream, handler);
            }

            // Each setter has the same length as its getter and is told apart only by the _get_ or
            // _set_ prefix.
            if(method.equals("_set_groupType")) {
               return this._set_groupType(stream, handler);
            }
         case 15:
            if(method.equals("_get_primaryKey")) {
               return this._get_primaryKey(stream, handler);
            }
         case 16:
            if(method.equals("_get_description")) {
               return this._get_description(stream, handler);
            }

            if(method.equals("_set_description")) {
               return this._set_description(stream, handler);
            }
         default:
            throw new BAD_OPERATION();
         }
      } catch (SystemException e) {
         throw e;
      } catch (Throwable e) {
         throw new UnknownException(e);
      }
   }

   public void _set_delegate(Delegate delegate) {
      super._set_delegate(delegate);
      if(delegate != null) {
         this.orb = this._orb();
      } else {
         this.orb = null;
      }

   }

   /**
    * Writing an attribute returns nothing, so the setter replies with an empty body.
    */
   private OutputStream _set_description(InputStream stream, ResponseHandler handler) throws Throwable {
      String description = (String)stream.read_value(class$java$lang$String == null?(class$java$lang$String = loadClass("java.lang.String")):class$java$lang$String);
      this.target.setDescription(description);
      OutputStream reply = handler.createReply();
      return reply;
   }

   private OutputStream _set_groupType(InputStream stream, ResponseHandler handler) throws Throwable {
      String groupType = (String)stream.read_value(class$java$lang$String == null?(class$java$lang$String = loadClass("java.lang.String")):class$java$lang$String);
      this.target.setGroupType(groupType);
      OutputStream reply = handler.createReply();
      return reply;
   }

   /**
    * Turns a missing class into NoClassDefFoundError, which _invoke reports as UnknownException.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Acts only while a delegate is attached. Clearing the delegate also nulls orb, so repeated
    * calls do nothing.
    */
   public void deactivate() {
      if(this.orb != null) {
         this.orb.disconnect(this);
         this._set_delegate(null);
      }

   }

   public Remote getTarget() {
      return this.target;
   }

   /**
    * Reads the other object as a CORBA reference narrowed to EJBObject and replies with a single
    * boolean from the wrapper's identity check.
    */
   private OutputStream isIdentical(InputStream stream, ResponseHandler handler) throws Throwable {
      EJBObject other = (EJBObject)stream.read_Object(class$javax$ejb$EJBObject == null?(class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")):class$javax$ejb$EJBObject);
      boolean identical = ((EJSWrapper)this.target).isIdentical(other);
      OutputStream reply = handler.createReply();
      reply.write_boolean(identical);
      return reply;
   }

   public ORB orb() {
      return this._orb();
   }

   public void orb(ORB orb) {
      orb.connect(this);
   }

   /**
    * Removes the entity behind this wrapper. A RemoveException is written as a user exception
    * reply with its repository id first; any other failure reaches _invoke.
    */
   private OutputStream remove(InputStream stream, ResponseHandler handler) throws Throwable {
      try {
         ((EJSWrapper)this.target).remove();
      } catch (RemoveException e) {
         String exceptionId = "IDL:javax/ejb/RemoveEx:1.0";
         org.omg.CORBA_2_3.portable.OutputStream reply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
         reply.write_string(exceptionId);
         Class exceptionClass = class$javax$ejb$RemoveException;
         if(class$javax$ejb$RemoveException == null) {
            Class loaded = loadClass("javax.ejb.RemoveException");
            exceptionClass = loaded;
            class$javax$ejb$RemoveException = loaded;
         }

         reply.write_value(e, exceptionClass);
         return reply;
      }

      OutputStream reply = handler.createReply();
      return reply;
   }

   /**
    * The cast fails with ClassCastException for any other Remote type.
    */
   public void setTarget(Remote remote) {
      this.target = (EJSRemoteCMPGroupCollection_de22df07)remote;
   }

   public org.omg.CORBA.Object thisObject() {
      return this;
   }
}
