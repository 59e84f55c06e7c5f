/*
 * Receives CORBA requests for a discovery bean's home and forwards them to the target object given
 * through setTarget. _invoke maps each operation name to a handler. The handlers cover create, the
 * two remove overloads, the metadata getter and the home handle getter. Each handler unmarshals
 * its arguments, calls the target, and writes either a normal reply or a reply carrying a
 * CreateException or RemoveException. Connection state and the lazily cached Class fields follow
 * the same pattern as the other tie classes.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.io.Serializable;
import java.rmi.Remote;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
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

public class _EJSRemoteStatelessDMDiscoveryHome_7df1846d_Tie extends ObjectImpl implements Tie {
   /**
    * Stays null until setTarget. Any request before then fails inside its handler and is reported
    * as an UnknownException.
    */
   private EJSRemoteStatelessDMDiscoveryHome_7df1846d target = null;
   private ORB orb = null;
   /**
    * The home interface's id comes first, and _ids returns this array itself.
    */
   private static final String _type_ids[] = { "RMI:com.ibm.storage.mdm.dm.coserver.DMDiscoveryHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

   // Class objects resolved lazily for marshalling values
   static Class handleClass;
   static Class removeExceptionClass;
   static Class ejbMetaDataClass;
   static Class createExceptionClass;

   public void setTarget(Remote target) {
      this.target = (EJSRemoteStatelessDMDiscoveryHome_7df1846d)target;
   }

   public Remote getTarget() {
      return this.target;
   }

   public org.omg.CORBA.Object thisObject() {
      return this;
   }

   public void deactivate() {
      if (this.orb != null) {
         this.orb.disconnect(this);
         this._set_delegate((Delegate)null);
      }

   }

   public ORB orb() {
      return this._orb();
   }

   public void orb(ORB orb) {
      orb.connect(this);
   }

   public void _set_delegate(Delegate delegate) {
      super._set_delegate(delegate);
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
         switch (command.length()) {
            case 6:
               if (command.equals("create")) {
                  return this.create(inStream, reply);
               }
               break;
            case 15:
               if (command.equals("_get_homeHandle")) {
                  return this._get_homeHandle(inStream, reply);
               }
               break;
            case 16:
               if (command.equals("_get_EJBMetaData")) {
                  return this._get_EJBMetaData(inStream, reply);
               }
               break;
            // Both remove overloads have 24-character names. The parameter type that follows the
            // double underscore is what tells them apart.
            case 24:
               if (command.equals("remove__java_lang_Object")) {
                  return this.remove__java_lang_Object(inStream, reply);
               }

               if (command.equals("remove__javax_ejb_Handle")) {
                  return this.remove__javax_ejb_Handle(inStream, reply);
               }
         }

         throw new BAD_OPERATION();
      } catch (SystemException e) {
         throw e;
      } catch (Throwable e) {
         throw new UnknownException(e);
      }
   }

   private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler reply) throws Throwable {
      EJBMetaData result = this.target.getEJBMetaData();
      org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
      // write_value takes a Serializable, so the metadata object is cast to one here. An
      // implementation that is not serializable fails with a ClassCastException, which _invoke
      // wraps as an UnknownException.
      out.write_value((Serializable)result, ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
      return out;
   }

   private OutputStream _get_homeHandle(InputStream in, ResponseHandler reply) throws Throwable {
      HomeHandle result = this.target.getHomeHandle();
      OutputStream out = reply.createReply();
      Util.writeAbstractObject(out, result);
      return out;
   }

   private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler reply) throws Throwable {
      // Read as an abstract interface, so the handle can arrive either as a serialized value or as
      // an object reference.
      Handle arg0 = (Handle)in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle")));

      try {
         this.target.remove(arg0);
      } catch (RemoveException e) {
         String id = "IDL:javax/ejb/RemoveEx:1.0";
         org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
         out.write_string(id);
         out.write_value(e, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
         return out;
      }

      return reply.createReply();
   }

   private OutputStream create(InputStream in, ResponseHandler reply) throws Throwable {
      // Declared before the try so that the successful result is still in scope after the
      // CreateException branch has returned early.
      DMDiscovery result;
      try {
         result = this.target.create();
      } catch (CreateException e) {
         // A CreateException is sent back as a user exception: the repository id string first,
         // then the exception value.
         String id = "IDL:javax/ejb/CreateEx:1.0";
         org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
         out.write_string(id);
         out.write_value(e, createExceptionClass != null ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
         return out;
      }

      OutputStream out = reply.createReply();
      // The new bean goes back to the caller as a remote reference, not by value.
      Util.writeRemoteObject(out, result);
      return out;
   }

   private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler reply) throws Throwable {
      // The primary key arrives as a CORBA any, so its type is read from the stream along with its
      // value.
      Object key = Util.readAny(in);

      try {
         this.target.remove(key);
      } catch (RemoveException e) {
         String id = "IDL:javax/ejb/RemoveEx:1.0";
         org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
         out.write_string(id);
         out.write_value(e, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
         return out;
      }

      return reply.createReply();
   }

   /**
    * Converts ClassNotFoundException into NoClassDefFoundError so that it can be thrown from the
    * cache expressions inside the handlers.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
