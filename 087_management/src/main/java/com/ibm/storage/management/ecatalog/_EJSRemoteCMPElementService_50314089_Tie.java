/*
 * Serves CORBA requests for a single EJB object over RMI-IIOP. _invoke picks a handler from the
 * operation name, and each handler calls the EJBObject methods on target and marshals the outcome
 * into the reply. Every call goes through EJSWrapper, so target must be one. The ORB lifecycle
 * works as in the matching home servant: _set_delegate caches the ORB and deactivate disconnects
 * it.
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

public class _EJSRemoteCMPElementService_50314089_Tie extends ObjectImpl implements Tie {

	/**
	 * Null until setTarget runs; a request before then ends as UnknownException.
	 */
	private EJSRemoteCMPElementService_50314089 target=null;
	private ORB orb= null;

	/**
	 * Repository ids returned by _ids, the bean's remote interface first.
	 */
	private static final String _type_ids[] = {"RMI:com.ibm.storage.management.ecatalog.ElementService:0000000000000000","RMI:javax.ejb.EJBObject:0000000000000000","RMI:com.ibm.websphere.csi.CSIServant:0000000000000000","RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

	public _EJSRemoteCMPElementService_50314089_Tie() 
	{
	}

private OutputStream _get_EJBHome(InputStream in, ResponseHandler reply) throws Throwable{
	EJBHome _result=null;
	// If target is not an EJSWrapper, this cast fails and the client receives UnknownException.
	_result=((EJSWrapper)target).getEJBHome();
	OutputStream out = reply.createReply();
	Util.writeRemoteObject(out,_result);
	return out;
}

private OutputStream _get_handle(InputStream in, ResponseHandler reply) throws Throwable{
	Handle _result=null;
	_result=((EJSWrapper)target).getHandle();
	OutputStream out = reply.createReply();
	Util.writeAbstractObject(out,_result);
	return out;
}

private OutputStream _get_primaryKey(InputStream in, ResponseHandler reply) throws Throwable{
	Object _result=null;
	_result=((EJSWrapper)target).getPrimaryKey();
	OutputStream out = reply.createReply();
	// The primary key is written as an any, because its type is fixed only by the bean.
	Util.writeAny(out,_result);
	return out;
}

public String[] _ids(){
	return _type_ids;
}

public OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply) throws SystemException{
	try{
		InputStream in = (InputStream) _in;
		// The sixth character tells the names apart: "remove" gives 'e' and "isIdentical" gives
		// 'n'. A name shorter than six characters throws StringIndexOutOfBoundsException, which
		// the Throwable handler wraps.
		switch (opName.charAt(5)){
			case 'E'  :
				if (opName.equals("_get_EJBHome"))
					return _get_EJBHome( in, reply);
			// With no break, a failed equals falls into the later cases; their names differ too,
			// so control ends at BAD_OPERATION.
			case 'e'  :
				if (opName.equals("remove"))
					return remove( in, reply);
			case 'h'  :
				if (opName.equals("_get_handle"))
					return _get_handle( in, reply);
			case 'n'  :
				if (opName.equals("isIdentical"))
					return isIdentical( in, reply);
			case 'p'  :
				if (opName.equals("_get_primaryKey"))
					return _get_primaryKey( in, reply);
		}
		// Reached for any character not listed, or a name that matched no equals check.
		throw new BAD_OPERATION();
	}catch(SystemException ex){
		throw ex;
	}catch(Throwable ex){
		// Anything other than a system exception, including a RemoveException thrown outside
		// remove, reaches the client as UnknownException.
		throw new UnknownException(ex);
	}
}

public void _set_delegate(Delegate delegate)
	{
		super._set_delegate(delegate);
		if(delegate != null)
			orb = _orb();
		else
			orb = null;
	}

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } 

    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

public void deactivate()
	{
		if( orb != null )
		{
			// Disconnecting first stops the ORB routing requests here before the delegate is
			// cleared.
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

public Remote getTarget(){
	return target;
}

private OutputStream isIdentical(InputStream in, ResponseHandler reply) throws Throwable{
	// The other EJB object arrives as an object reference, not by value.
	EJBObject _arg0= (EJBObject)in.read_Object(ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject")));
	boolean _result=((EJSWrapper)target).isIdentical(_arg0);
	OutputStream out = reply.createReply();
	out.write_boolean(_result);
	return out;
}

public ORB orb()
	{
		return _orb();
	}

public void orb(ORB orb)
	{
		orb.connect(this);
	}

private OutputStream remove(InputStream in, ResponseHandler reply) throws Throwable{
	try{
		((EJSWrapper)target).remove();
	}catch(RemoveException _e){
		String _id = "IDL:javax/ejb/RemoveEx:1.0";
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
		out.write_string(_id);
		out.write_value(_e,removeExceptionClass!=null?removeExceptionClass:(removeExceptionClass = classForName("javax.ejb.RemoveException")));
		return out;
	}
	// An empty normal reply tells the client the removal succeeded.
	return reply.createReply();
}

public void setTarget(Remote target){
	this.target=(EJSRemoteCMPElementService_50314089)target;
}

public org.omg.CORBA.Object thisObject(){
	return this;
}

/**
 * Filled on first use and then shared by all instances of this servant.
 */
static Class removeExceptionClass;
static Class ejbObjectClass;

}
