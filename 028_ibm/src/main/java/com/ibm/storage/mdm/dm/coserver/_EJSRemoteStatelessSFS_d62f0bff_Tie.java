/*
 * Receives remote CORBA calls by operation name, forwards each one to a target bean object, and
 * writes the result into a reply stream. _invoke picks a private handler by first switching on the
 * name's length and then comparing the exact string. Most handlers read one String argument, call
 * the same-named method on target and write the returned result object as a value type. The
 * EJB-object operations cast target to EJSWrapper instead. setTarget must run before any call is
 * dispatched, and the orb field follows the delegate so that deactivate can disconnect.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSWrapper;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Servant-side dispatcher that is both the CORBA object (through ObjectImpl) and the RMI-IIOP Tie
 * that holds the target; all of its state lives in target, orb and the static class caches.
 */
public class _EJSRemoteStatelessSFS_d62f0bff_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie
{
  /**
   * Starts null and is set only by setTarget; a call dispatched before then throws
   * NullPointerException in the handler, which _invoke reports to the client as UnknownException.
   */
  private EJSRemoteStatelessSFS_d62f0bff target = null;
  /**
   * Mirrors the delegate's ORB: set in _set_delegate when a delegate is installed and cleared when
   * it is removed, so deactivate can tell whether the tie is still connected.
   */
  private ORB orb = null;

  /**
   * Repository ids this object reports as supported; the first names the SFS interface, and the
   * rest name further interfaces a client may narrow to.
   */
  private static final String[] _type_ids = {

"RMI:com.ibm.storage.mdm.dm.coserver.SFS:0000000000000000","RMI:com.ibm.storage.mdm.dm.coserver.StorageController:0000000000000000","RMI:com.ibm.storage.mdm.dm.coserver.BaseSession:0000000000000000","RMI:javax.ejb.EJBObject:0000000000000000","RMI:com.ibm.websphere.csi.CSIServant:0000000000000000","RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

/**
 * Returns the shared static array itself, not a copy, so every instance reports the same ids.
 */
public String[] _ids() {
  return _type_ids;
}

/**
 * Takes no arguments, so _in is ignored; the home is written with Util.writeRemoteObject, which
 * sends an object reference rather than a serialized copy.
 */
private OutputStream _get_EJBHome(InputStream _in, ResponseHandler reply) throws Throwable
      {
	javax.ejb.EJBHome result = ((EJSWrapper)target).getEJBHome();
	org.omg.CORBA.portable.OutputStream out = reply.createReply();
	Util.writeRemoteObject(out,result);
        return out;

      }

/**
 * Attribute-style getter with no arguments, dispatched under the name "_get_all"; the result goes
 * out as a value type described by StringArrayResult.
 */
private OutputStream _get_all(InputStream _in, ResponseHandler reply) throws Throwable
      {
	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAll();
        // The cast is needed because write_value(Serializable, Class) exists only on the CORBA_2_3
        // OutputStream; the same cast recurs in every value-returning handler.
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        // The ternary loads the class on first use, stores it in the static field and reuses it
        // afterwards; if loading fails, the resulting NoClassDefFoundError reaches the client as
        // UnknownException.
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * Same shape as _get_all but calls getAllStorageControllers; its 26-character name shares a switch
 * case with getAllVolumesByStoragePool.
 */
private OutputStream _get_allStorageControllers(InputStream _in, ResponseHandler reply) throws Throwable
      {
	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllStorageControllers();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * A Handle is written with Util.writeAbstractObject, whose abstract-interface encoding can carry
 * either an object reference or a serialized value.
 */
private OutputStream _get_handle(InputStream _in, ResponseHandler reply) throws Throwable
      {
	javax.ejb.Handle result = ((EJSWrapper)target).getHandle();
	org.omg.CORBA.portable.OutputStream out = reply.createReply();
	Util.writeAbstractObject(out,result);
        return out;

      }

/**
 * The primary key is typed only as Object, so Util.writeAny sends it as a CORBA any that carries
 * its own type code.
 */
private OutputStream _get_primaryKey(InputStream _in, ResponseHandler reply) throws Throwable
      {
	Object result = ((EJSWrapper)target).getPrimaryKey();
	org.omg.CORBA.portable.OutputStream out = reply.createReply();
	Util.writeAny(out,result);
        return out;

      }

/**
 * Example: "getStoragePool" has 14 characters, so case 14 compares it against at most four names
 * before calling getStoragePool; "getIP", at 5 characters, is the only name in case 5.
 */
public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply) throws org.omg.CORBA.SystemException
  {
    try
      {
        // Handlers call read_value(Class), which is only on the CORBA_2_3 InputStream; a stream of
        // another type fails this cast and is reported as UnknownException.
        InputStream in = (InputStream)_in;
        // Length is a cheap pre-filter, and a matching length alone is not enough: each case still
        // needs an exact equals match, and a miss breaks out to BAD_OPERATION.
        switch (method.length()) {
          case 5:
            if (method.equals("getIP"))
              return getIP(in,reply);
            else
              break;
          case 6:
            if (method.equals("remove"))
              return remove(in,reply);
            else
              break;
          case 8:
            if (method.equals("_get_all"))
              return _get_all(in,reply);
            else
              break;
          case 11:
            if (method.equals("_get_handle"))
              return _get_handle(in,reply);
            else if (method.equals("isIdentical"))
              return isIdentical(in,reply);
            else
              break;
          case 12:
            if (method.equals("getPortWWPNs"))
              return getPortWWPNs(in,reply);
            else if (method.equals("_get_EJBHome"))
              return _get_EJBHome(in,reply);
            else
              break;
          case 13:
            if (method.equals("getAllFCPorts"))
              return getAllFCPorts(in,reply);
            else
              break;
          case 14:
            if (method.equals("getStoragePool"))
              return getStoragePool(in,reply);
            else if (method.equals("getAllUsingSVC"))
              return getAllUsingSVC(in,reply);
            else if (method.equals("getAllUsingSSI"))
              return getAllUsingSSI(in,reply);
            else if (method.equals("getAllUsingESS"))
              return getAllUsingESS(in,reply);
            else
              break;
          case 15:
            if (method.equals("_get_primaryKey"))
              return _get_primaryKey(in,reply);
            else if (method.equals("getMOAttributes"))
              return getMOAttributes(in,reply);
            else if (method.equals("getManagedDisks"))
              return getManagedDisks(in,reply);
            else if (method.equals("getVirtualDisks"))
              return getVirtualDisks(in,reply);
            else
              break;
          case 17:
            if (method.equals("isInvCollComplete"))
              return isInvCollComplete(in,reply);
            else
              break;
          case 18:
            if (method.equals("getAllStoragePools"))
              return getAllStoragePools(in,reply);
            else
              break;
          case 19:
            if (method.equals("getCollectionStatus"))
              return getCollectionStatus(in,reply);
            else if (method.equals("getPhysicalPackages"))
              return getPhysicalPackages(in,reply);
            else
              break;
          case 21:
            if (method.equals("getStorageControllers"))
              return getStorageControllers(in,reply);
            else if (method.equals("getCollectionComplete"))
              return getCollectionComplete(in,reply);
            else
              break;
          case 26:
            if (method.equals("_get_allStorageControllers"))
              return _get_allStorageControllers(in,reply);
            else if (method.equals("getAllVolumesByStoragePool"))
              return getAllVolumesByStoragePool(in,reply);
            else
              break;
        }
 
        // Reached for any name that matches no branch, including one whose length fits a case but
        // whose text does not.
        throw new BAD_OPERATION();
      }
     catch (SystemException ex)
      {
        // CORBA system exceptions, including the BAD_OPERATION just thrown, pass through unchanged
        // so the ORB sends them with their own minor codes and completion status.
        throw ex;
      }
     catch (Throwable ex)
      {
        // Everything else, such as exceptions thrown by target's methods or errors from
        // classForName, is wrapped so the ORB can return it as a system exception.
        throw new org.omg.CORBA.portable.UnknownException(ex);
      }
    }

/**
 * Keeps the cached orb field in step with the delegate: a non-null delegate supplies its ORB via
 * _orb(), and a null delegate, as passed by deactivate, clears it.
 */
public void _set_delegate(org.omg.CORBA.portable.Delegate delegate)
{
  super._set_delegate(delegate);
  if (delegate != null)
  {
    orb = _orb();
  } else
  {
    orb = null;
  }
}

/** Loads a class by name, turning a missing class into a NoClassDefFoundError. */
static Class classForName(String className) {
	try {
		// Class.forName resolves the name through the class loader that defined this class.
		return Class.forName(className);
	}
	catch(ClassNotFoundException e1) {
		// Turning the checked exception into an Error lets classForName be used inline inside the
		// caching ternaries without a throws clause.
		throw new NoClassDefFoundError(e1.getMessage());
	}
}

/** Disconnects this tie from its ORB and clears the delegate. */
public void deactivate() {
	
	// orb is non-null only while a delegate is installed, so calling deactivate twice, or on a tie
	// that was never connected, does nothing.
	if (orb != null ) {
		// The tie is disconnected first and its delegate is cleared afterwards; clearing the
		// delegate also nulls orb through _set_delegate, which makes later deactivate calls
		// no-ops.
		orb.disconnect(this);
		_set_delegate(null);
	}
	
}

/**
 * Reads the single String argument with read_value, whose value encoding can carry null, and
 * passes it to target unchanged; the StringArrayResult is written back the same way as in
 * _get_all.
 */
private OutputStream getAllFCPorts(InputStream _in, ResponseHandler reply) throws Throwable
      {
	// stringClass is filled on the first call of any String-reading handler and then shared by all
	// of them.
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllFCPorts(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * Same read-call-write sequence as getAllFCPorts, forwarding to target.getAllStoragePools.
 */
private OutputStream getAllStoragePools(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllStoragePools(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * Forwards the String argument to target.getAllUsingESS and returns its StringArrayResult.
 */
private OutputStream getAllUsingESS(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllUsingESS(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * Forwards the String argument to target.getAllUsingSSI and returns its StringArrayResult.
 */
private OutputStream getAllUsingSSI(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllUsingSSI(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * Forwards the String argument to target.getAllUsingSVC and returns its StringArrayResult.
 */
private OutputStream getAllUsingSVC(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllUsingSVC(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * Forwards the String argument to target.getAllVolumesByStoragePool and returns its
 * StringArrayResult.
 */
private OutputStream getAllVolumesByStoragePool(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getAllVolumesByStoragePool(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * Returns a BooleanResult value type, so it uses the booleanResultClass cache rather than the
 * string-array one.
 */
private OutputStream getCollectionComplete(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.BooleanResult result = target.getCollectionComplete(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(booleanResultClass != null ? booleanResultClass : (booleanResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.BooleanResult"))));
        return out;

      }

/**
 * The only handler returning IntegerResult, so it alone fills integerResultClass.
 */
private OutputStream getCollectionStatus(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.IntegerResult result = target.getCollectionStatus(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(integerResultClass != null ? integerResultClass : (integerResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.IntegerResult"))));
        return out;

      }

/**
 * Returns a StringResult, sharing stringResultClass with getStoragePool.
 */
private OutputStream getIP(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringResult result = target.getIP(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringResultClass != null ? stringResultClass : (stringResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringResult"))));
        return out;

      }

/**
 * The only handler returning HashtableResult, so it alone fills hashtableResultClass.
 */
private OutputStream getMOAttributes(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.HashtableResult result = target.getMOAttributes(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(hashtableResultClass != null ? hashtableResultClass : (hashtableResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.HashtableResult"))));
        return out;

      }

/**
 * Forwards the String argument to target.getManagedDisks and returns its StringArrayResult.
 */
private OutputStream getManagedDisks(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getManagedDisks(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * Forwards the String argument to target.getPhysicalPackages and returns its StringArrayResult.
 */
private OutputStream getPhysicalPackages(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getPhysicalPackages(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * Forwards the String argument to target.getPortWWPNs and returns its StringArrayResult.
 */
private OutputStream getPortWWPNs(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getPortWWPNs(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * Forwards the String argument to target.getStorageControllers and returns its StringArrayResult.
 */
private OutputStream getStorageControllers(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getStorageControllers(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * Forwards the String argument to target.getStoragePool and writes the StringResult it returns.
 */
private OutputStream getStoragePool(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringResult result = target.getStoragePool(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringResultClass != null ? stringResultClass : (stringResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringResult"))));
        return out;

      }

/**
 * Returns null until setTarget has run.
 */
public java.rmi.Remote getTarget()
{
  return target;
}

/**
 * Forwards the String argument to target.getVirtualDisks and returns its StringArrayResult.
 */
private OutputStream getVirtualDisks(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.StringArrayResult result = target.getVirtualDisks(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(stringArrayResultClass != null ? stringArrayResultClass : (stringArrayResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.StringArrayResult"))));
        return out;

      }

/**
 * The argument arrives as an object reference, read with read_Object against the EJBObject class;
 * the answer is a primitive boolean, so the plain OutputStream is enough and no value-type cast is
 * needed.
 */
private OutputStream isIdentical(InputStream _in, ResponseHandler reply) throws Throwable
      {
	javax.ejb.EJBObject arg0_in = (javax.ejb.EJBObject)_in.read_Object((ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject"))));

	boolean result = ((EJSWrapper)target).isIdentical(arg0_in);
        OutputStream out = reply.createReply();
        out.write_boolean(result);
        return out;

      }

/**
 * Same pattern as getCollectionComplete, returning the BooleanResult from
 * target.isInvCollComplete.
 */
private OutputStream isInvCollComplete(InputStream _in, ResponseHandler reply) throws Throwable
      {
	String arg0_in = (String)_in.read_value((stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))));

	com.ibm.storage.mdm.dm.coserver.common.BooleanResult result = target.isInvCollComplete(arg0_in);
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
        out.write_value(result,(booleanResultClass != null ? booleanResultClass : (booleanResultClass = classForName("com.ibm.storage.mdm.dm.coserver.common.BooleanResult"))));
        return out;

      }

/**
 * Asks the delegate each time instead of returning the cached orb field.
 */
public org.omg.CORBA.ORB orb()
{
  return _orb();
}

/**
 * Registers this tie with the given ORB; the orb field changes only through _set_delegate.
 */
public void orb(org.omg.CORBA.ORB orb)
{
  orb.connect(this);
}

/**
 * A RemoveException becomes a user-exception reply; any other throwable propagates to _invoke and
 * is wrapped there.
 */
private OutputStream remove(InputStream _in, ResponseHandler reply) throws Throwable
      {
	try{
	((EJSWrapper)target).remove();}
	catch(javax.ejb.RemoveException exc){
	// Repository id written ahead of the exception body so the client can tell which exception the
	// reply holds.
	String _exName = "IDL:javax/ejb/RemoveEx:1.0";
	// createExceptionReply marks the reply as an exception, and the id string must be written
	// before the value, in that order.
	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
	out.write_string(_exName);
	out.write_value(exc, (removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException"))));
	return out;



	}
       // remove returns nothing, so a successful call sends an empty normal reply.
       return reply.createReply();

      }

/**
 * Like the other static Class caches below, this is null until first use and is shared by every
 * instance.
 */
static Class removeExceptionClass = null;

/**
 * Casts at set time, so a Remote of any other type fails here with ClassCastException instead of
 * later during dispatch.
 */
public void setTarget(java.rmi.Remote target)
{
  this.target = (EJSRemoteStatelessSFS_d62f0bff)target;
}

/**
 * Filled only by isIdentical.
 */
static Class ejbObjectClass = null;

/**
 * Shared by every handler that reads a String argument.
 */
static Class stringClass = null;

/**
 * Returns the tie itself, because it is its own CORBA object.
 */
public org.omg.CORBA.Object thisObject()
{
  return this;
}

/**
 * Shared by every handler that returns a StringArrayResult.
 */
static Class stringArrayResultClass = null;

/**
 * Used by getIP and getStoragePool.
 */
static Class stringResultClass = null;

/**
 * Used only by getMOAttributes.
 */
static Class hashtableResultClass = null;

/**
 * Used only by getCollectionStatus.
 */
static Class integerResultClass = null;

/**
 * Used by getCollectionComplete and isInvCollComplete.
 */
static Class booleanResultClass = null;

}
