/*
 * Receives IIOP requests for a stateful command-processor object and turns each one into a call on
 * a single target object. The ORB calls _invoke with an operation name, which is matched first on
 * its fifth character and then on the full name. The matching private handler reads the arguments
 * from the CORBA input stream in a fixed order, calls the target, and writes the result into a
 * reply stream. Wrapper operations (home, handle, primary key, identity, remove) use the target
 * viewed as an EJSWrapper, and the rest call business methods on it directly. setTarget must run
 * before any request arrives. Class objects used for value marshalling are loaded on first use and
 * cached in static fields shared by every instance.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.policy.CopyRules;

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
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
* Tie class that exports the deployed object
* com.ibm.storage.rm.ejb.EJSRemoteStatefulCmdProcessor_a80df628 to IIOP clients.
*/
public class _EJSRemoteStatefulCmdProcessor_a80df628_Tie extends ObjectImpl implements Tie
{
  /**
   * Null until setTarget runs; every handler dereferences it, so a request before then fails and
   * reaches the caller as UnknownException.
   */
  private EJSRemoteStatefulCmdProcessor_a80df628 target = null;
  /**
   * Cached by _set_delegate so that deactivate can disconnect this object; null means not
   * connected.
   */
  private ORB orb = null;

  /**
   * Repository ids reported by _ids, one for each interface this object answers to, with the
   * business interface first.
   */
  private static final String _type_ids[] = { "RMI:com.ibm.storage.rm.ejb.CmdProcessor:0000000000000000"
																			 , "RMI:javax.ejb.EJBObject:0000000000000000"
																			 , "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000"
																			 , "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
  };

								    private OutputStream _get_EJBHome(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    EJSWrapper  wrapper = (EJSWrapper) target;
    EJBHome returnValue = null;

     // Container operation, so it is called through the EJSWrapper view rather than the business
     // interface.
     returnValue = wrapper.getEJBHome();
    OutputStream _out_stream = reply.createReply();
    // The home is sent as a remote object reference, not as a copy.
    Util.writeRemoteObject(_out_stream, returnValue);
    return _out_stream;
  }


	private OutputStream _get_handle(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    EJSWrapper  wrapper = (EJSWrapper) target;
    Handle returnValue = null;

     returnValue = wrapper.getHandle();
    OutputStream _out_stream = reply.createReply();
    // A Handle is written as an abstract interface, so the stream may send it either as a
    // reference or as a value.
    Util.writeAbstractObject(_out_stream, returnValue);
    return _out_stream;
  }


	private OutputStream _get_primaryKey(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    EJSWrapper  wrapper = (EJSWrapper) target;
    Object returnValue = null;

     returnValue = wrapper.getPrimaryKey();
    OutputStream _out_stream = reply.createReply();
    // The key's type is not fixed here, so it is written as a CORBA any, which carries its own
    // type description.
    Util.writeAny(_out_stream, returnValue);
    return _out_stream;
  }


  public String[] _ids()
  {
    // Returns the shared static array itself; callers must not modify it.
    return (String[]) _type_ids;
  }


	/**
	 * Entry point for every request: it dispatches by name, returns the handler's reply stream,
	 * and maps failures to CORBA exceptions.
	 */
	public OutputStream _invoke(String method,
											org.omg.CORBA.portable.InputStream _in,
											org.omg.CORBA.portable.ResponseHandler reply)
				throws SystemException
  {
    try {
      InputStream in = (InputStream)_in;
			//-----------------------------------------------------------------------
			// dispatch on the fifth character of the operation name
			//-----------------------------------------------------------------------
			switch (method.charAt(4))
			{
				// Names are grouped by the character at index 4. For example "runCommand" has 'o'
				// there (r,u,n,C,o), the same as "approveCopyset", so both are tested under 'o'. A
				// new operation must be added under its own fifth character, or it falls through
				// to BAD_OPERATION.
				case '_':
				if(method.equals("_get_primaryKey")) return _get_primaryKey(in, reply);
				if(method.equals("_get_handle")) return _get_handle(in, reply);
				if(method.equals("_get_EJBHome")) return _get_EJBHome(in, reply);
				break;
				case 'e':
				if(method.equals("isIdentical")) return isIdentical(in, reply);
				// recreateCopyset is overloaded, so each overload arrives under a mangled name
				// that spells out its parameter types. This one takes two strings and a CopySet,
				// and each name maps to its own handler.
				if(method.equals("recreateCopyset__CORBA_WStringValue__CORBA_WStringValue__com_ibm_storage_rm_base_CopySet")) return recreateCopyset__CORBA_WStringValue__CORBA_WStringValue__com_ibm_storage_rm_base_CopySet(in, reply);
				if(method.equals("recreateCopyset__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_rm_base_seq1_CopySet")) return recreateCopyset__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_rm_base_seq1_CopySet(in, reply);
				break;
				case 'f':
				if(method.equals("modifyPoolCriteria")) return modifyPoolCriteria(in, reply);
				if(method.equals("modifyApproveGenerated")) return modifyApproveGenerated(in, reply);
				if(method.equals("modifyDescription")) return modifyDescription(in, reply);
				break;
				case 'i':
				if(method.equals("replicateGroup")) return replicateGroup(in, reply);
				break;
				case 'o':
				if(method.equals("runCommand")) return runCommand(in, reply);
				if(method.equals("approveCopyset")) return approveCopyset(in, reply);
				break;
				case 'r':
				if(method.equals("destroySession")) return destroySession(in, reply);
				if(method.equals("destroyCopyset")) return destroyCopyset(in, reply);
				break;
				case 't':
				if(method.equals("createCopyset")) return createCopyset(in, reply);
				break;
				case 'v':
				if(method.equals("remove")) return remove(in, reply);
				break;
			}
    }
    catch (SystemException ex)
    {
      // CORBA system exceptions, including those raised while reading arguments, go back to the
      // caller unchanged.
      throw ex;
    }
    catch (Throwable ex)
    {
      // Any other throwable, such as an exception from a target business method or the index error
      // raised by charAt on a name shorter than five characters, is wrapped in UnknownException
      // for the ORB to report.
      throw new UnknownException(ex);
    }
    // Reached only when no name in the switch matched.
    throw new BAD_OPERATION();
  }


  /**
  * Sets the delegate and caches its ORB, or clears the
  * cached ORB when the delegate is null.
	*/
  public void _set_delegate(Delegate delegate) {
    // The superclass stores the delegate first, so _orb below can read the ORB through it.
    super._set_delegate(delegate);
    // Clearing the ORB together with the delegate keeps the two in step; deactivate relies on this
    // to avoid disconnecting twice.
    if (delegate != null)
			orb = _orb();
    else
			orb = null;
  }


	private OutputStream approveCopyset(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    String groupName = null;
    // Arguments must be read in the same order the caller wrote them. read_value needs the
    // expected class to unmarshal a value type, and the conditional fills the static cache on
    // first use.
    groupName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    String[] copySetNames = null;
    // The array is read as one value, so a null array and an empty array both arrive as sent.
    copySetNames = (String[]) in.read_value ( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    RMCmdResult returnValue = null;

        // If the target throws, no reply is created and the exception propagates to _invoke.
        returnValue = target.approveCopyset(groupName, copySetNames);
    // The cast to the CORBA 2.3 stream gives access to write_value, which marshals RMCmdResult as
    // a value type.
    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out_stream.write_value(returnValue, rmCmdResultClass != null ? rmCmdResultClass : (rmCmdResultClass = loadClass("com.ibm.storage.rm.base.RMCmdResult")));
    return _out_stream;
  }


  /** Loads a class by name, turning ClassNotFoundException
	* into NoClassDefFoundError.
*/
  static Class loadClass(String className)
  {
		try {
			// Class.forName uses the loader that defined this class. Array types use JVM
			// descriptor names, such as "[Ljava.lang.String;" for String[].
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError ( ex.getMessage() );
		}
	} // loadClass method

  /**
   * The Class caches below start as null and are filled by loadClass on first use. They are not
   * synchronized, so concurrent first requests may each load the class, but each stores the class
   * that loadClass returned for the same name.
   */
  static Class removeExceptionClass;

  static Class ejbObjectClass;
  static Class stringClass;
  static Class rmCmdResultClass;
  static Class stringArrayClass;
  static Class hashtableClass;
  static Class copyRulesClass;
  static Class copySetArrayClass;

  static Class copySetClass;
	/**
	 * Same read, call and reply pattern as approveCopyset, but the second argument is a whole
	 * CopySet array.
	 */
	private OutputStream createCopyset(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    String groupName = null;
    groupName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    CopySet[] copySets = null;
    // The array descriptor makes the stream unmarshal the elements as CopySet values.
    copySets = (CopySet[]) in.read_value ( copySetArrayClass != null ? copySetArrayClass : (copySetArrayClass = loadClass("[Lcom.ibm.storage.rm.base.CopySet;")) );
    RMCmdResult returnValue = null;

        returnValue = target.createCopyset(groupName, copySets);
    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out_stream.write_value(returnValue, rmCmdResultClass != null ? rmCmdResultClass : (rmCmdResultClass = loadClass("com.ibm.storage.rm.base.RMCmdResult")));
    return _out_stream;
  }


  /**
   * Unexports this object from the ORB it was connected to.
   */
  public void deactivate()
  {
    // A null orb means the object was never connected or has already been deactivated, so a
    // repeated call does nothing.
    if (orb != null) {
      orb.disconnect(this);
      // Clearing the delegate also nulls orb through _set_delegate.
      _set_delegate(null);
    }
  }


	/**
	 * Reads a group name and then an array of copy set names, in that order.
	 */
	private OutputStream destroyCopyset(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    String groupName = null;
    groupName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    String[] copySetNames = null;
    copySetNames = (String[]) in.read_value ( stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")) );
    RMCmdResult returnValue = null;

        returnValue = target.destroyCopyset(groupName, copySetNames);
    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out_stream.write_value(returnValue, rmCmdResultClass != null ? rmCmdResultClass : (rmCmdResultClass = loadClass("com.ibm.storage.rm.base.RMCmdResult")));
    return _out_stream;
  }


	/**
	 * Takes only the group name; the result is returned as an RMCmdResult value like the other
	 * business calls.
	 */
	private OutputStream destroySession(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    String groupName = null;
    groupName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    RMCmdResult returnValue = null;

        returnValue = target.destroySession(groupName);
    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out_stream.write_value(returnValue, rmCmdResultClass != null ? rmCmdResultClass : (rmCmdResultClass = loadClass("com.ibm.storage.rm.base.RMCmdResult")));
    return _out_stream;
  }


  /**
   * Returns null until setTarget has run.
   */
  public Remote getTarget() {
		return target;
	}


	/**
	 * Compares the caller's object with this one through the container wrapper.
	 */
	private OutputStream isIdentical(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    EJBObject ejbObject = null;
    // read_Object with an interface class reads an object reference rather than a copied value, so
    // the comparison works on a remote reference.
    ejbObject = (EJBObject) in.read_Object ( ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")) );
    EJSWrapper  wrapper = (EJSWrapper) target;
	boolean returnValue = false;

    returnValue = wrapper.isIdentical(ejbObject);
    OutputStream _out_stream = reply.createReply();
    // A primitive boolean is written directly, with no value header.
    _out_stream.write_boolean(returnValue);
    return _out_stream;
  }


	/**
	 * The group name comes first, then a primitive boolean; swapping the reads would misparse the
	 * stream.
	 */
	private OutputStream modifyApproveGenerated(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    String groupName = null;
    groupName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    boolean approveGenerated = false;
    approveGenerated = in.read_boolean();
    RMCmdResult returnValue = null;

        returnValue = target.modifyApproveGenerated(groupName, approveGenerated);
    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out_stream.write_value(returnValue, rmCmdResultClass != null ? rmCmdResultClass : (rmCmdResultClass = loadClass("com.ibm.storage.rm.base.RMCmdResult")));
    return _out_stream;
  }


	/**
	 * Both arguments are strings, read one after another as separate values.
	 */
	private OutputStream modifyDescription(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    String groupName = null;
    groupName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    String description = null;
    description = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    RMCmdResult returnValue = null;

        returnValue = target.modifyDescription(groupName, description);
    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out_stream.write_value(returnValue, rmCmdResultClass != null ? rmCmdResultClass : (rmCmdResultClass = loadClass("com.ibm.storage.rm.base.RMCmdResult")));
    return _out_stream;
  }


	/**
	 * Group name first, then the criteria table.
	 */
	private OutputStream modifyPoolCriteria(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    String groupName = null;
    groupName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    Hashtable poolCriteria = null;
    // The Hashtable is unmarshalled as a serializable value, together with its contents.
    poolCriteria = (Hashtable) in.read_value ( hashtableClass != null ? hashtableClass : (hashtableClass = loadClass("java.util.Hashtable")) );
    RMCmdResult returnValue = null;

        returnValue = target.modifyPoolCriteria(groupName, poolCriteria);
    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out_stream.write_value(returnValue, rmCmdResultClass != null ? rmCmdResultClass : (rmCmdResultClass = loadClass("com.ibm.storage.rm.base.RMCmdResult")));
    return _out_stream;
  }


	/**
	 * Returns the ORB from the current delegate; ObjectImpl._orb throws BAD_OPERATION when no
	 * delegate is set.
	 */
	public ORB orb()
  {
    return this._orb();
  }


  public void orb(ORB orb)
  {
    // Connecting exports this object through the given ORB; the cached orb field changes only in
    // _set_delegate.
    orb.connect(this);
  }


	/**
	 * Overload that takes a group name, a copy set name and a single CopySet.
	 */
	private OutputStream recreateCopyset__CORBA_WStringValue__CORBA_WStringValue__com_ibm_storage_rm_base_CopySet(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    String groupName = null;
    groupName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    String copySetName = null;
    copySetName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    CopySet copySet = null;
    // The third argument is read as a single CopySet value, unlike the array overload below.
    copySet = (CopySet) in.read_value ( copySetClass != null ? copySetClass : (copySetClass = loadClass("com.ibm.storage.rm.base.CopySet")) );
    RMCmdResult returnValue = null;

        returnValue = target.recreateCopyset(groupName, copySetName, copySet);
    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out_stream.write_value(returnValue, rmCmdResultClass != null ? rmCmdResultClass : (rmCmdResultClass = loadClass("com.ibm.storage.rm.base.RMCmdResult")));
    return _out_stream;
  }


	/**
	 * Overload that takes a group name and a CopySet array; it shares the target method name with
	 * the one above but is dispatched on a different mangled name.
	 */
	private OutputStream recreateCopyset__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_rm_base_seq1_CopySet(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    String groupName = null;
    groupName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    CopySet[] copySets = null;
    copySets = (CopySet[]) in.read_value ( copySetArrayClass != null ? copySetArrayClass : (copySetArrayClass = loadClass("[Lcom.ibm.storage.rm.base.CopySet;")) );
    RMCmdResult returnValue = null;

        returnValue = target.recreateCopyset(groupName, copySets);
    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out_stream.write_value(returnValue, rmCmdResultClass != null ? rmCmdResultClass : (rmCmdResultClass = loadClass("com.ibm.storage.rm.base.RMCmdResult")));
    return _out_stream;
  }


	/**
	 * Void operation: on success it returns an empty normal reply.
	 */
	private OutputStream remove(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    EJSWrapper  wrapper = (EJSWrapper) target;

    try
				{
					 // Container removal goes through the EJSWrapper view. A RemoveException is
					 // answered below; any other throwable propagates to _invoke.
					 wrapper.remove();
    OutputStream _out_stream = reply.createReply();
    return _out_stream;
  }
  catch ( RemoveException ex ) {
    // Repository id for the exception, written before its body so the caller can choose the
    // exception type before reading it.
    String typeId = "IDL:javax/ejb/RemoveEx:1.0";
  // An exception reply rather than a normal reply tells the caller that the operation failed.
  org.omg.CORBA_2_3.portable.OutputStream cdrOut = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
  cdrOut.write_string(typeId);
  // The exception itself is marshalled as a value type after its id.
  cdrOut.write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
  return cdrOut;
  }

	}


	/**
	 * Takes the most arguments of any handler, six in all, read in the fixed order below.
	 */
	private OutputStream replicateGroup(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    String groupName = null;
    groupName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    String handle = null;
    handle = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    CopyRules copyRules = null;
    copyRules = (CopyRules) in.read_value ( copyRulesClass != null ? copyRulesClass : (copyRulesClass = loadClass("com.ibm.storage.rm.base.policy.CopyRules")) );
    Hashtable poolCriteria = null;
    poolCriteria = (Hashtable) in.read_value ( hashtableClass != null ? hashtableClass : (hashtableClass = loadClass("java.util.Hashtable")) );
    String description = null;
    description = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    boolean approveGenerated = false;
    // The primitive boolean is the last argument on the wire.
    approveGenerated = in.read_boolean();
    RMCmdResult returnValue = null;

        // The six arguments are passed in the order they were read.
        returnValue = target.replicateGroup(groupName, handle, copyRules, poolCriteria, description, approveGenerated);
    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out_stream.write_value(returnValue, rmCmdResultClass != null ? rmCmdResultClass : (rmCmdResultClass = loadClass("com.ibm.storage.rm.base.RMCmdResult")));
    return _out_stream;
  }


	/**
	 * Both the group name and the command are read as string values.
	 */
	private OutputStream runCommand(org.omg.CORBA_2_3.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) throws Throwable
  {
    String groupName = null;
    groupName = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    String command = null;
    command = (String) in.read_value ( stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) );
    RMCmdResult returnValue = null;

        returnValue = target.runCommand(groupName, command);
    org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();
    _out_stream.write_value(returnValue, rmCmdResultClass != null ? rmCmdResultClass : (rmCmdResultClass = loadClass("com.ibm.storage.rm.base.RMCmdResult")));
    return _out_stream;
  }



  //-----------------------------------------------------------------------------
  // Sets the target for this tie.
  // Cast the target to the deployed object class.
  //
  //-----------------------------------------------------------------------------
  public void setTarget(Remote target)
  {
    // The cast throws ClassCastException for any other Remote type, leaving the old target in
    // place; a null argument is accepted and clears the target.
    this.target = (com.ibm.storage.rm.ejb.EJSRemoteStatefulCmdProcessor_a80df628) target;
  } // setTarget


	//-----------------------------------------------------------------------------
	// Returns this tie as the CORBA object.
	//
	//-----------------------------------------------------------------------------
	public org.omg.CORBA.Object thisObject()
	{
		// This object is itself the ObjectImpl, so it serves as the CORBA object.
		return this;
	}


}
