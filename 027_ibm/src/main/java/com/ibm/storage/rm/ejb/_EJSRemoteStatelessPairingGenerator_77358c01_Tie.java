/*
 * Server-side RMI-IIOP tie for a pairing-generator bean object. _invoke maps each incoming
 * operation name to a private handler that reads the arguments, calls the target set by setTarget,
 * and writes the reply. generatePairings and isCompatible call the target's business methods
 * directly. The EJBObject operations cast the target to EJSWrapper, so for those the target must
 * be one. The orb field is kept in step with the delegate by _set_delegate, and deactivate uses it
 * to disconnect.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.RMGenerateResult;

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

public class _EJSRemoteStatelessPairingGenerator_77358c01_Tie extends ObjectImpl implements Tie {

	private EJSRemoteStatelessPairingGenerator_77358c01 target = null;

	private ORB orb = null;

	/**
	 * Repository ids returned by _ids, naming the bean interface and the other interfaces this tie
	 * reports.
	 */
	private static final String _type_ids[] = {
			"RMI:com.ibm.storage.rm.ejb.PairingGenerator:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000",
			"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
			"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

	/**
	 * These Class caches start null and are filled by class$ the first time a handler needs them.
	 */
	static Class class$javax$ejb$RemoveException;

	static Class class$javax$ejb$EJBObject;

	static Class class$java$lang$String;

	static Class class$com$ibm$storage$rm$base$RMGenerateResult;

	static Class class$com$ibm$storage$mdrm$base$CmdResult;

	private OutputStream _get_EJBHome(InputStream _in, ResponseHandler handler)
			throws Throwable {
		// The home is fetched through the EJSWrapper view of the target and goes back as a remote
		// reference.
		EJBHome result = ((((EJSWrapper) this.target)).getEJBHome());
		OutputStream out = (OutputStream) handler.createReply();
		Util.writeRemoteObject(out, result);
		return out;
	}

	private OutputStream _get_handle(InputStream _in, ResponseHandler handler)
			throws Throwable {
		Handle result = ((((EJSWrapper) this.target)).getHandle());
		OutputStream out = (OutputStream) handler.createReply();
		// The handle may travel by reference or by value, as its runtime type decides.
		Util.writeAbstractObject(out, result);
		return out;
	}

	private OutputStream _get_primaryKey(InputStream _in, ResponseHandler handler)
			throws Throwable {
		Object result = ((((EJSWrapper) this.target)).getPrimaryKey());
		OutputStream out = (OutputStream) handler.createReply();
		// The primary key is written as an any, so its runtime type goes to the client with it.
		Util.writeAny(out, result);
		return out;
	}

	public String[] _ids() {
		return _type_ids;
	}

	public OutputStream _invoke(String method,
			org.omg.CORBA.portable.InputStream _in, ResponseHandler handler)
			throws SystemException {
		try {
			InputStream in = (InputStream) _in;
			// No case before the last has a break. A name that does not match falls through the
			// later comparisons, which cannot match because their lengths differ, and leaves at
			// the break. For example, a 6-character name other than "remove" runs six more failed
			// comparisons before BAD_OPERATION.
			switch (method.length()) {
			case 6:
				if (method.equals("remove"))
					return remove(in, handler);
			case 11:
				if (method.equals("_get_handle"))
					return _get_handle(in, handler);
				else if (method.equals("isIdentical"))
					return isIdentical(in, handler);
			case 12:
				if (method.equals("isCompatible"))
					return isCompatible(in, handler);
				else if (method.equals("_get_EJBHome"))
					return _get_EJBHome(in, handler);
			case 15:
				if (method.equals("_get_primaryKey"))
					return _get_primaryKey(in, handler);
			case 16:
				if (method.equals("generatePairings"))
					return generatePairings(in, handler);
				break;
			// A length with no operation skips every comparison and goes straight to
			// BAD_OPERATION.
			default:

				break;
			}
			throw new BAD_OPERATION();
		} catch (SystemException ex) {
			// System exceptions reach the ORB unchanged; any other failure, including unchecked
			// ones from the bean, is wrapped in UnknownException.
			throw ex;
		} catch (Throwable ex) {
			throw new UnknownException(ex);
		}
	}

	public void _set_delegate(Delegate delegate) {
		super._set_delegate(delegate);
		// orb is set only while a delegate is attached, and deactivate checks it before
		// disconnecting.
		if (delegate != null)
			this.orb = _orb();
		else
			this.orb = null;
	}

	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The checked exception becomes an Error so class$ can be used inside field-caching
			// expressions.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public void deactivate() {
		// Disconnecting only a connected tie makes repeated calls do nothing.
		if (this.orb != null) {
			this.orb.disconnect(this);
			_set_delegate(null);
		}
	}

	private OutputStream generatePairings(InputStream _in, ResponseHandler handler)
			throws Throwable {
		// The argument is read as a String value type, so a null sent by the client arrives as
		// null.
		String input0 = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String
				: (class$java$lang$String = class$("java.lang.String")));
		RMGenerateResult result = target.generatePairings(input0);
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler
				.createReply();
		// The result is copied to the client by value rather than sent as a reference.
		out.write_value(result,
				class$com$ibm$storage$rm$base$RMGenerateResult != null ? class$com$ibm$storage$rm$base$RMGenerateResult
						: (class$com$ibm$storage$rm$base$RMGenerateResult = class$("com.ibm.storage.rm.base.RMGenerateResult")));
		return (OutputStream) out;
	}

	public Remote getTarget() {
		return this.target;
	}

	private OutputStream isCompatible(InputStream _in, ResponseHandler handler)
			throws Throwable {
		// The three strings are read in parameter order, so the caller must write them in that
		// same order.
		String input0 = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String
				: (class$java$lang$String = class$("java.lang.String")));
		String input1 = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String
				: (class$java$lang$String = class$("java.lang.String")));
		String input2 = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String
				: (class$java$lang$String = class$("java.lang.String")));
		CmdResult result = target.isCompatible(input0, input1, input2);
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler
				.createReply();
		out.write_value(result, class$com$ibm$storage$mdrm$base$CmdResult != null ? class$com$ibm$storage$mdrm$base$CmdResult
				: (class$com$ibm$storage$mdrm$base$CmdResult = class$("com.ibm.storage.mdrm.base.CmdResult")));
		return (OutputStream) out;
	}

	private OutputStream isIdentical(InputStream _in, ResponseHandler handler)
			throws Throwable {
		EJBObject input0 = (EJBObject) _in
				.read_Object(class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject
						: (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
		// The received reference is compared with this bean through the wrapper, and the answer is
		// written as a plain boolean.
		boolean result = ((((EJSWrapper) this.target)).isIdentical(input0));
		OutputStream out = (OutputStream) handler.createReply();
		out.write_boolean(result);
		return out;
	}

	public ORB orb() {
		return _orb();
	}

	public void orb(ORB orb) {
		// Connecting lets the ORB install a delegate, which in turn sets the orb field through
		// _set_delegate.
		orb.connect(this);
	}

	private OutputStream remove(InputStream _in, ResponseHandler handler)
			throws Throwable {
		// remove takes no arguments. A RemoveException becomes an exception reply holding the
		// repository id string followed by the exception as a value.
		try {
			(((EJSWrapper) this.target)).remove();
		} catch (RemoveException ex) {
			String id = "IDL:javax/ejb/RemoveEx:1.0";

			OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) handler
					.createExceptionReply();
			((org.omg.CORBA_2_3.portable.OutputStream) out).write_string(id);
			((org.omg.CORBA_2_3.portable.OutputStream) out)
					.write_value(
							ex,
							class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException
									: (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
			return (OutputStream) out;
		}

		// Success of the void remove is signalled by an empty normal reply.
		return handler.createReply();
	}

	public void setTarget(Remote target) {
		// Passing a Remote of another class throws ClassCastException and keeps the old target.
		this.target = ((EJSRemoteStatelessPairingGenerator_77358c01) target);
	}

	public org.omg.CORBA.Object thisObject() {
		return this;
	}
}
