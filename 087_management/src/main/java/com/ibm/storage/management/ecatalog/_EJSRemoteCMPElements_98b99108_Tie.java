/*
 * Serves remote CORBA requests for an Elements bean by turning each incoming operation name into a
 * call on a single target object and writing the result into the reply. _invoke is the one entry
 * point: it picks a private handler by the hash of the operation name. Each handler reads its
 * arguments from the request stream, calls the target, and returns either an encoded return value
 * or an empty reply. setTarget must be called before any request, because every handler
 * dereferences target. The orb field tracks whether a delegate is set; orb(ORB) connects the
 * servant and deactivate disconnects it.
 */
package com.ibm.storage.management.ecatalog;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteCMPElements_98b99108_Tie extends ObjectImpl
   implements javax.rmi.CORBA.Tie {

	/**
	 * The object every handler calls; null until setTarget. It is cast to EJSWrapper for container
	 * operations (home, handle, primary key, remove, identity) and to Elements for the bean's own
	 * getters.
	 */
	private EJSRemoteCMPElements_98b99108 target = null;
	/**
	 * ORB captured when a delegate is set and cleared when it is removed; deactivate treats a
	 * non-null value as the sign that the servant is still connected.
	 */
	private ORB orb = null;

	/**
	 * Repository ids reported by _ids, with the Elements interface first, followed by EJBObject
	 * and the container interfaces the servant also answers for.
	 */
	private static final String[] _type_ids = {
		"RMI:com.ibm.storage.management.ecatalog.Elements:0000000000000000",
		"RMI:javax.ejb.EJBObject:0000000000000000",
		"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
		"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

	private OutputStream _get_EJBHome(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		// The home is a remote object, so it is written as an object reference rather than by
		// value.
		javax.ejb.EJBHome retVal = ((com.ibm.ejs.container.EJSWrapper)target).getEJBHome();

		OutputStream out = (OutputStream)reply.createReply();

		Util.writeRemoteObject(out,retVal);
		return out;
	}

	private OutputStream _get_baseType(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getBaseType();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

		// String results are written as value types with String as the declared class, which lets
		// a null getter result travel as a null value; every String getter below follows the same
		// pattern.
		out.write_value((java.io.Serializable) retVal, (java.lang.Class)java.lang.String.class);

		return (OutputStream)out;
	}

	private OutputStream _get_capacity(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getCapacity();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

		out.write_value((java.io.Serializable) retVal, (java.lang.Class)java.lang.String.class);

		return (OutputStream)out;
	}

	private OutputStream _get_capacityType(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getCapacityType();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

		out.write_value((java.io.Serializable) retVal, (java.lang.Class)java.lang.String.class);

		return (OutputStream)out;
	}

	private OutputStream _get_elementID(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getElementID();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

		out.write_value((java.io.Serializable) retVal, (java.lang.Class)java.lang.String.class);

		return (OutputStream)out;
	}

	private OutputStream _get_elementType(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getElementType();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

		out.write_value((java.io.Serializable) retVal, (java.lang.Class)java.lang.String.class);

		return (OutputStream)out;
	}

	private OutputStream _get_handle(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		javax.ejb.Handle retVal = ((com.ibm.ejs.container.EJSWrapper)target).getHandle();

		OutputStream out = (OutputStream)reply.createReply();

		// A Handle is written as an abstract interface, which lets the stream send it either as a
		// reference or by value, depending on its runtime type.
		Util.writeAbstractObject(out,retVal);
		return out;
	}

	private OutputStream _get_isAvailable(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		boolean retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getIsAvailable();

		OutputStream out = (OutputStream)reply.createReply();

		// A boolean is primitive, so it goes straight onto the stream with no value-type header;
		// _set_isAvailable reads it back with read_boolean.
		out.write_boolean(retVal);

		return out;
	}

	private OutputStream _get_nickname(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getNickname();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

		out.write_value((java.io.Serializable) retVal, (java.lang.Class)java.lang.String.class);

		return (OutputStream)out;
	}

	private OutputStream _get_ownerInfo(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		java.util.Vector retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getOwnerInfo();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

		// The Vector is written by value with Vector as the declared class, so the caller receives
		// a copy built from the stream rather than a link to the bean's list.
		out.write_value((java.io.Serializable) retVal, (java.lang.Class)java.util.Vector.class);

		return (OutputStream)out;
	}

	private OutputStream _get_parentID(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getParentID();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

		out.write_value((java.io.Serializable) retVal, (java.lang.Class)java.lang.String.class);

		return (OutputStream)out;
	}

	private OutputStream _get_primaryKey(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		java.lang.Object retVal = ((com.ibm.ejs.container.EJSWrapper)target).getPrimaryKey();

		OutputStream out = (OutputStream)reply.createReply();

		// The primary key's type is not fixed here, so it is written as a CORBA any, which carries
		// its type along with its value.
		Util.writeAny(out,retVal);
		return out;
	}

	private OutputStream _get_specificType(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getSpecificType();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

		out.write_value((java.io.Serializable) retVal, (java.lang.Class)java.lang.String.class);

		return (OutputStream)out;
	}

	private OutputStream _get_superParentID(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getSuperParentID();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

		out.write_value((java.io.Serializable) retVal, (java.lang.Class)java.lang.String.class);

		return (OutputStream)out;
	}

	private OutputStream _get_users(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		java.util.Hashtable retVal = ((com.ibm.storage.management.ecatalog.Elements)target).getUsers();

		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)reply.createReply();

		// The Hashtable goes by value like the Vector above, so its entries are encoded into the
		// reply along with it.
		out.write_value((java.io.Serializable) retVal, (java.lang.Class)java.util.Hashtable.class);

		return (OutputStream)out;
	}

	/**
	 * Hands the ORB the fixed list of repository ids declared above; the same array is returned on
	 * every call.
	 */
	public java.lang.String[] _ids() {
		return _type_ids;
	}

	/**
	 * Dispatches one request: the operation name selects a handler, and the handler reads its
	 * arguments from _in and returns the reply stream it built. A name that matches no case, or
	 * matches a hash but not the string, ends in BAD_OPERATION.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler reply) throws org.omg.CORBA.SystemException {
		try {
			// Value-type reads need the CORBA 2.3 stream, so the cast is done once here and the
			// narrowed stream is passed to every handler.
			org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;
			// Switching on the hash code narrows the choice to one case, and the equals check in
			// each case guards against a different name that shares that hash. For example,
			// "remove" hashes to -934610812, enters the first case, passes equals and calls
			// remove.
			switch (method.hashCode()) {
				case -934610812:
					if(method.equals("remove"))
						return remove(in, reply);
					break;
				case -1453054381:
					if(method.equals("_get_baseType"))
						return _get_baseType(in, reply);
					break;
				case 95938247:
					if(method.equals("_set_baseType"))
						return _set_baseType(in, reply);
					break;
				case 200606050:
					if(method.equals("_get_capacity"))
						return _get_capacity(in, reply);
					break;
				case 1749598678:
					if(method.equals("_set_capacity"))
						return _set_capacity(in, reply);
					break;
				case 488211388:
					if(method.equals("_get_capacityType"))
						return _get_capacityType(in, reply);
					break;
				case -1343231440:
					if(method.equals("_set_capacityType"))
						return _set_capacityType(in, reply);
					break;
				case -1550521068:
					if(method.equals("_get_EJBHome"))
						return _get_EJBHome(in, reply);
					break;
				case -527105681:
					if(method.equals("_get_elementID"))
						return _get_elementID(in, reply);
					break;
				case 247025531:
					if(method.equals("_set_elementID"))
						return _set_elementID(in, reply);
					break;
				case 257963694:
					if(method.equals("_get_elementType"))
						return _get_elementType(in, reply);
					break;
				case 1168716218:
					if(method.equals("_set_elementType"))
						return _set_elementType(in, reply);
					break;
				case 1944413392:
					if(method.equals("_get_handle"))
						return _get_handle(in, reply);
					break;
				case 28557079:
					if(method.equals("_get_isAvailable"))
						return _get_isAvailable(in, reply);
					break;
				case 939309603:
					if(method.equals("_set_isAvailable"))
						return _set_isAvailable(in, reply);
					break;
				case 339121430:
					if(method.equals("_get_nickname"))
						return _get_nickname(in, reply);
					break;
				case 1888114058:
					if(method.equals("_set_nickname"))
						return _set_nickname(in, reply);
					break;
				case -251272615:
					if(method.equals("_get_ownerInfo"))
						return _get_ownerInfo(in, reply);
					break;
				case 522858597:
					if(method.equals("_set_ownerInfo"))
						return _set_ownerInfo(in, reply);
					break;
				case 1443593197:
					if(method.equals("_get_parentID"))
						return _get_parentID(in, reply);
					break;
				case -1302381471:
					if(method.equals("_set_parentID"))
						return _set_parentID(in, reply);
					break;
				case -1011244123:
					if(method.equals("_get_primaryKey"))
						return _get_primaryKey(in, reply);
					break;
				case -1215013836:
					if(method.equals("_get_specificType"))
						return _get_specificType(in, reply);
					break;
				case 1248510632:
					if(method.equals("_set_specificType"))
						return _set_specificType(in, reply);
					break;
				case 1815442488:
					if(method.equals("_get_superParentID"))
						return _get_superParentID(in, reply);
					break;
				case 875289668:
					if(method.equals("_set_superParentID"))
						return _set_superParentID(in, reply);
					break;
				case -340385184:
					if(method.equals("_get_users"))
						return _get_users(in, reply);
					break;
				case -555002260:
					if(method.equals("_set_users"))
						return _set_users(in, reply);
					break;
				case 1264756395:
					if(method.equals("isIdentical"))
						return isIdentical(in, reply);
					break;
			}
			// Reached when no case returned, including a hash hit whose name did not match.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		catch(org.omg.CORBA.SystemException ex) {
			// CORBA system exceptions, including the BAD_OPERATION above, pass through unchanged
			// so the client sees the standard error.
			throw ex;
		}
		catch(java.lang.Throwable ex) {
			// Any other failure from a handler or the target, such as a bean exception or a
			// runtime error, is wrapped so the ORB reports it to the client as an unknown
			// exception.
			throw new org.omg.CORBA.portable.UnknownException(ex);
		}
	}

	private OutputStream _set_baseType(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		// Each setter reads its argument with the same encoding that the matching getter writes;
		// String properties arrive as String value types.
		String _baseType = (String) in.read_value((java.lang.Class)java.lang.String.class);

		target.setBaseType(_baseType);
		// An empty normal reply tells the client the void setter finished; exceptions from the
		// target propagate to _invoke and are wrapped there.
		return reply.createReply();
	}

	private OutputStream _set_capacity(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String _capacity = (String) in.read_value((java.lang.Class)java.lang.String.class);

		target.setCapacity(_capacity);
		return reply.createReply();
	}

	private OutputStream _set_capacityType(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String _capacityType = (String) in.read_value((java.lang.Class)java.lang.String.class);

		target.setCapacityType(_capacityType);
		return reply.createReply();
	}

	public void _set_delegate(Delegate del) {
		// The superclass must store the delegate first, since _orb() reads the ORB through it.
		super._set_delegate(del);
		// Keeps orb in step with the delegate: a non-null delegate stores its ORB and a null one
		// clears it, which deactivate relies on.
		if (del != null)
			orb = this._orb();
		else
			orb = null;
	}

	private OutputStream _set_elementID(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String _elementID = (String) in.read_value((java.lang.Class)java.lang.String.class);

		target.setElementID(_elementID);
		return reply.createReply();
	}

	private OutputStream _set_elementType(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String _elementType = (String) in.read_value((java.lang.Class)java.lang.String.class);

		target.setElementType(_elementType);
		return reply.createReply();
	}

	private OutputStream _set_isAvailable(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		// Matches the write_boolean in _get_isAvailable; the stream holds a raw boolean with no
		// value header.
		boolean _isAvailable = in.read_boolean();

		target.setIsAvailable(_isAvailable);
		return reply.createReply();
	}

	private OutputStream _set_nickname(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String _nickname = (String) in.read_value((java.lang.Class)java.lang.String.class);

		target.setNickname(_nickname);
		return reply.createReply();
	}

	private OutputStream _set_ownerInfo(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		// Reads a Vector written by value, so the target receives a new list built from the
		// stream.
		java.util.Vector _ownerInfo = (java.util.Vector) in.read_value((java.lang.Class)java.util.Vector.class);

		target.setOwnerInfo(_ownerInfo);
		return reply.createReply();
	}

	private OutputStream _set_parentID(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String _parentID = (String) in.read_value((java.lang.Class)java.lang.String.class);

		target.setParentID(_parentID);
		return reply.createReply();
	}

	private OutputStream _set_specificType(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String _specificType = (String) in.read_value((java.lang.Class)java.lang.String.class);

		target.setSpecificType(_specificType);
		return reply.createReply();
	}

	private OutputStream _set_superParentID(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		String _superParentID = (String) in.read_value((java.lang.Class)java.lang.String.class);

		target.setSuperParentID(_superParentID);
		return reply.createReply();
	}

	private OutputStream _set_users(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		// Read by value with Hashtable as the declared class, matching how _get_users writes it.
		java.util.Hashtable _users = (java.util.Hashtable) in.read_value((java.lang.Class)java.util.Hashtable.class);

		target.setUsers(_users);
		return reply.createReply();
	}

	static java.lang.Class class$(String className) {
		try {
			return java.lang.Class.forName(className);
		} catch(java.lang.ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Disconnects the servant from its ORB, then drops the delegate, which also resets orb to null
	 * through _set_delegate; a second call therefore does nothing.
	 */
	public void deactivate() {
		if (orb != null) {
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

	public java.rmi.Remote getTarget() {
		// Returns the same object given to setTarget, or null if none was set.
		return target;
	}

	private OutputStream isIdentical(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {
		// The argument arrives as an object reference read as an EJBObject stub, and the container
		// wrapper decides whether it names the same bean as target.
		javax.ejb.EJBObject _toTest = (javax.ejb.EJBObject)in.read_Object((java.lang.Class)javax.ejb.EJBObject.class);

		boolean retVal = ((com.ibm.ejs.container.EJSWrapper)target).isIdentical(_toTest);

		OutputStream out = (OutputStream)reply.createReply();

		out.write_boolean(retVal);

		return out;
	}

	/**
	 * Reads the ORB through the delegate rather than the cached field, so it reflects the current
	 * delegate.
	 */
	public ORB orb() {
		return _orb();
	}

	public void orb(ORB orb_) {
		// Registers this servant with the given ORB; the cached orb field changes only when a
		// delegate is set through _set_delegate.
		orb_.connect(this);
	}

	private OutputStream remove(org.omg.CORBA_2_3.portable.InputStream in, 
			org.omg.CORBA.portable.ResponseHandler reply) throws Throwable {

		// A RemoveException is sent back as a user exception reply instead of escaping to _invoke,
		// where it would become an unknown exception.
		try {

			((com.ibm.ejs.container.EJSWrapper)target).remove();
		} catch (javax.ejb.RemoveException e) {
			String errId = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream ostream =
				(org.omg.CORBA_2_3.portable.OutputStream)reply.createExceptionReply();
			// The exception id string goes before the exception value, so the client can match the
			// id and then read the value.
			ostream.write_string(errId);
			ostream.write_value(e, (java.lang.Class)javax.ejb.RemoveException.class);
			return ostream;
		}
		// Normal empty reply when the removal succeeds.
		return reply.createReply();
	}

	public void setTarget(java.rmi.Remote target) {
		// The cast fails with ClassCastException for any Remote that is not
		// EJSRemoteCMPElements_98b99108, and no dispatch works until this has been called.
		this.target = (EJSRemoteCMPElements_98b99108) target;
	}

	public org.omg.CORBA.Object thisObject() {
		// The tie is itself the CORBA object, so it returns itself.
		return this;
	}

	static java.lang.Class class$javax$ejb$RemoveException;
	static java.lang.Class class$javax$ejb$EJBObject;
	static java.lang.Class class$java$lang$String;
	static java.lang.Class class$java$util$Hashtable;
	static java.lang.Class class$java$util$Vector;
}
