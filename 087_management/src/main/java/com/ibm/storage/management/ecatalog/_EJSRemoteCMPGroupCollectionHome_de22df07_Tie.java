/*
 * Serves remote IIOP requests for the group collection home: _invoke matches the operation name to
 * a private handler, which reads its arguments from the CORBA input stream, calls the target home
 * set by setTarget, and writes either the result or a declared EJB exception into a reply from the
 * ResponseHandler. Every handler dereferences target, so setTarget must run before any request
 * arrives. The orb field follows the delegate, so deactivate has an effect only after a non-null
 * delegate has been set. Class objects used for marshalling are looked up on first use and cached
 * in static fields that all handlers share.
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

public class _EJSRemoteCMPGroupCollectionHome_de22df07_Tie extends ObjectImpl implements Tie {
   /**
    * Home object that receives every dispatched call. It is null until setTarget runs, so an
    * earlier request hits a NullPointerException, which _invoke wraps in UnknownException.
    */
   private EJSRemoteCMPGroupCollectionHome_de22df07 target = null;
   /**
    * Mirrors the ORB of the current delegate; deactivate uses a non-null value as the sign that
    * this object is still connected.
    */
   private ORB orb = null;
   /**
    * Repository ids that _ids returns for the interfaces this object answers to.
    */
   private static final String[] _type_ids = new String[]{"RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPGroupCollectionHome_de22df07:0000000000000000", "RMI:com.ibm.storage.management.ecatalog.GroupCollectionHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.storage.management.ecatalog.websphere_deploy.GroupCollectionBeanInternalHome_de22df07:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};
   // Lazily resolved classes used for value marshalling
   static Class class$javax$ejb$Handle;
   static Class class$javax$ejb$RemoveException;
   static Class class$javax$ejb$EJBMetaData;
   static Class class$java$lang$String;
   static Class class$javax$ejb$CreateException;
   static Class class$javax$ejb$FinderException;

   /**
    * Answers the EJBMetaData attribute read and ignores the stream, because the getter takes no
    * arguments. The metadata is cast to Serializable because write_value needs that type.
    */
   private OutputStream _get_EJBMetaData(InputStream stream, ResponseHandler handler) throws Throwable {
      EJBMetaData metaData = this.target.getEJBMetaData();
      org.omg.CORBA_2_3.portable.OutputStream reply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
      // The static cache may still be empty, so javax.ejb.EJBMetaData is loaded once and stored;
      // later calls skip the Class.forName lookup.
      Class metaDataClass = class$javax$ejb$EJBMetaData;
      if(class$javax$ejb$EJBMetaData == null) {
         Class loaded = loadClass("javax.ejb.EJBMetaData");
         metaDataClass = loaded;
         class$javax$ejb$EJBMetaData = loaded;
      }

      reply.write_value((Serializable)metaData, metaDataClass);
      return reply;
   }

   /**
    * Writes the home handle as an abstract interface, so it travels as an object reference or by
    * value depending on the handle's runtime type.
    */
   private OutputStream _get_homeHandle(InputStream stream, ResponseHandler handler) throws Throwable {
      HomeHandle homeHandle = this.target.getHomeHandle();
      OutputStream reply = handler.createReply();
      Util.writeAbstractObject(reply, homeHandle);
      return reply;
   }

   public String[] _ids() {
      return _type_ids;
   }

   /**
    * Entry point the ORB calls for each request; it returns the reply stream built by the chosen
    * handler. Declared EJB exceptions come back as exception replies from the handlers. CORBA
    * system exceptions pass through unchanged, and any other Throwable, including runtime errors
    * from the target, is wrapped in UnknownException.
    */
   public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input, ResponseHandler handler) throws SystemException {
      try {
         // The CORBA 2.3 stream type is needed for read_value and read_abstract_interface.
         InputStream stream = (InputStream)input;
         // Dispatch on operation name length, then on the exact name
         switch(method.length()) {
         // The cases have no break. A name of a listed length that matches nothing falls into the
         // later cases, whose equals tests also fail, until case 66 throws BAD_OPERATION. For
         // example, an unknown 15-character name passes through cases 16, 24 and 26 and is
         // rejected there.
         case 15:
            if(method.equals("_get_homeHandle")) {
               return this._get_homeHandle(stream, handler);
            }
         case 16:
            if(method.equals("_get_EJBMetaData")) {
               return this._get_EJBMetaData(stream, handler);
            }

            // findByPrimaryKey has the same length as _get_EJBMetaData, so both are checked under
            // case 16.
            if(method.equals("findByPrimaryKey")) {
               return this.findByPrimaryKey(stream, handler);
            }
         case 24:
            // The two remove overloads have names of equal length and are told apart only by the
            // parameter type encoded in the operation name.
            if(method.equals("remove__java_lang_Object")) {
               return this.remove__java_lang_Object(stream, handler);
            }

            if(method.equals("remove__javax_ejb_Handle")) {
               return this.remove__javax_ejb_Handle(stream, handler);
            }
         case 26:
            if(method.equals("create__CORBA_WStringValue")) {
               return this.create__CORBA_WStringValue(stream, handler);
            }
         case 66:
            // This is the last case in the chain, so it also rejects every unmatched name that
            // fell through.
            if(!method.equals("create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue")) {
               throw new BAD_OPERATION();
            }

            return this.create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(stream, handler);
         // Lengths that are not listed, such as 0 or 10, come straight here.
         default:
            throw new BAD_OPERATION();
         }
      } catch (SystemException e) {
         throw e;
      } catch (Throwable e) {
         throw new UnknownException(e);
      }
   }

   /**
    * Keeps orb in step with the delegate: a non-null delegate caches its ORB, and null clears it,
    * which is how deactivate marks this object as disconnected.
    */
   public void _set_delegate(Delegate delegate) {
      super._set_delegate(delegate);
      if(delegate != null) {
         this.orb = this._orb();
      } else {
         this.orb = null;
      }

   }

   /**
    * Turns a missing class into NoClassDefFoundError, an Error, so callers need no checked
    * exception; inside _invoke it becomes UnknownException.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   private OutputStream create__CORBA_WStringValue(InputStream stream, ResponseHandler handler) throws Throwable {
      // Reads one String value argument and fills the String class cache on first use.
      String name = (String)stream.read_value(class$java$lang$String == null?(class$java$lang$String = loadClass("java.lang.String")):class$java$lang$String);

      GroupCollection collection;
      try {
         collection = this.target.create(name);
      } catch (CreateException e) {
         String exceptionId = "IDL:javax/ejb/CreateEx:1.0";
         org.omg.CORBA_2_3.portable.OutputStream reply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
         reply.write_string(exceptionId);
         Class exceptionClass = class$javax$ejb$CreateException;
         if(class$javax$ejb$CreateException == null) {
            Class loaded = loadClass("javax.ejb.CreateException");
            exceptionClass = loaded;
            class$javax$ejb$CreateException = loaded;
         }

         reply.write_value(e, exceptionClass);
         return reply;
      }

      // On success the new collection is returned as a remote object reference.
      OutputStream reply = handler.createReply();
      Util.writeRemoteObject(reply, collection);
      return reply;
   }

   /**
    * Same flow as the one-argument create, but it reads three String values in the order the
    * caller wrote them and passes them positionally.
    */
   private OutputStream create__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(InputStream stream, ResponseHandler handler) throws Throwable {
      String first = (String)stream.read_value(class$java$lang$String == null?(class$java$lang$String = loadClass("java.lang.String")):class$java$lang$String);
      String second = (String)stream.read_value(class$java$lang$String == null?(class$java$lang$String = loadClass("java.lang.String")):class$java$lang$String);
      String third = (String)stream.read_value(class$java$lang$String == null?(class$java$lang$String = loadClass("java.lang.String")):class$java$lang$String);

      GroupCollection collection;
      try {
         collection = this.target.create(first, second, third);
      } catch (CreateException e) {
         String exceptionId = "IDL:javax/ejb/CreateEx:1.0";
         org.omg.CORBA_2_3.portable.OutputStream reply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
         reply.write_string(exceptionId);
         Class exceptionClass = class$javax$ejb$CreateException;
         if(class$javax$ejb$CreateException == null) {
            Class loaded = loadClass("javax.ejb.CreateException");
            exceptionClass = loaded;
            class$javax$ejb$CreateException = loaded;
         }

         reply.write_value(e, exceptionClass);
         return reply;
      }

      OutputStream reply = handler.createReply();
      Util.writeRemoteObject(reply, collection);
      return reply;
   }

   /**
    * Does nothing when no delegate is attached. Otherwise it disconnects from the ORB and then
    * clears the delegate, which also nulls orb, so a second call is a no-op.
    */
   public void deactivate() {
      if(this.orb != null) {
         this.orb.disconnect(this);
         this._set_delegate(null);
      }

   }

   /**
    * Looks up a collection by a String key. A FinderException becomes a user exception reply, and
    * a found entity is returned as a remote reference.
    */
   private OutputStream findByPrimaryKey(InputStream stream, ResponseHandler handler) throws Throwable {
      String key = (String)stream.read_value(class$java$lang$String == null?(class$java$lang$String = loadClass("java.lang.String")):class$java$lang$String);

      GroupCollection collection;
      try {
         collection = this.target.findByPrimaryKey(key);
      } catch (FinderException e) {
         String exceptionId = "IDL:javax/ejb/FinderEx:1.0";
         org.omg.CORBA_2_3.portable.OutputStream reply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
         reply.write_string(exceptionId);
         Class exceptionClass = class$javax$ejb$FinderException;
         if(class$javax$ejb$FinderException == null) {
            Class loaded = loadClass("javax.ejb.FinderException");
            exceptionClass = loaded;
            class$javax$ejb$FinderException = loaded;
         }

         reply.write_value(e, exceptionClass);
         return reply;
      }

      OutputStream reply = handler.createReply();
      Util.writeRemoteObject(reply, collection);
      return reply;
   }

   public Remote getTarget() {
      return this.target;
   }

   public ORB orb() {
      return this._orb();
   }

   /**
    * Registers this object with the given ORB; deactivate reverses this.
    */
   public void orb(ORB orb) {
      orb.connect(this);
   }

   /**
    * The primary key arrives as a CORBA any because the interface does not fix its type;
    * Util.readAny unmarshals it to a Java object.
    */
   private OutputStream remove__java_lang_Object(InputStream stream, ResponseHandler handler) throws Throwable {
      Object primaryKey = Util.readAny(stream);

      try {
         this.target.remove(primaryKey);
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

      // remove returns nothing, so the success reply carries no body.
      OutputStream reply = handler.createReply();
      return reply;
   }

   private OutputStream remove__javax_ejb_Handle(InputStream stream, ResponseHandler handler) throws Throwable {
      // The Handle is read as an abstract interface, so it may arrive as a reference or as a
      // value.
      Handle handle = (Handle)stream.read_abstract_interface(class$javax$ejb$Handle == null?(class$javax$ejb$Handle = loadClass("javax.ejb.Handle")):class$javax$ejb$Handle);

      try {
         this.target.remove(handle);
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
    * Casts to the concrete home type, so any other Remote throws ClassCastException. Call this
    * before the object receives requests.
    */
   public void setTarget(Remote remote) {
      this.target = (EJSRemoteCMPGroupCollectionHome_de22df07)remote;
   }

   public org.omg.CORBA.Object thisObject() {
      return this;
   }
}
