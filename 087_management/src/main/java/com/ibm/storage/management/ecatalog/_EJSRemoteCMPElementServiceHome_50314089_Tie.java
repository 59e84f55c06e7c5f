/*
 * Serves CORBA requests for an EJB home over RMI-IIOP. The ORB calls _invoke with an operation
 * name and an argument stream, and _invoke hands off to a private handler. Each handler reads the
 * arguments, calls the home held in target, and writes either the result or a declared exception
 * into the reply. setTarget must supply the home before any request arrives. _set_delegate caches
 * the ORB, deactivate releases it, and the Class objects needed for marshalling are looked up once
 * and kept in static fields.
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

public class _EJSRemoteCMPElementServiceHome_50314089_Tie extends ObjectImpl implements Tie {

	/**
	 * Home that receives every call. It is null until setTarget runs, so an earlier request fails
	 * with a NullPointerException that _invoke reports as UnknownException.
	 */
	private EJSRemoteCMPElementServiceHome_50314089 target=null;
	/**
	 * Set and cleared only by _set_delegate; deactivate checks it to tell whether the servant is
	 * still connected.
	 */
	private ORB orb= null;

	/**
	 * Repository ids returned by _ids, naming each remote interface this servant answers for, most
	 * specific first.
	 */
	private static final String _type_ids[] = {"RMI:com.ibm.storage.management.ecatalog.EJSRemoteCMPElementServiceHome_50314089:0000000000000000","RMI:com.ibm.storage.management.ecatalog.ElementServiceHome:0000000000000000","RMI:javax.ejb.EJBHome:0000000000000000","RMI:com.ibm.storage.management.ecatalog.websphere_deploy.ElementServiceBeanInternalHome_50314089:0000000000000000","RMI:com.ibm.websphere.csi.CSIServant:0000000000000000","RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"};

	public _EJSRemoteCMPElementServiceHome_50314089_Tie() 
	{
	}

private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler reply) throws Throwable{
	EJBMetaData _result=null;
	_result=target.getEJBMetaData();
	org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
	// The metadata is sent by value as a serializable object; its class is resolved on first use
	// and kept in ejbMetaDataClass.
	out.write_value((Serializable)_result,ejbMetaDataClass!=null?ejbMetaDataClass:(ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
	return out;
}

private OutputStream _get_homeHandle(InputStream in, ResponseHandler reply) throws Throwable{
	HomeHandle _result=null;
	_result=target.getHomeHandle();
	OutputStream out = reply.createReply();
	// Abstract-interface marshalling lets the handle travel either as a remote reference or by
	// value.
	Util.writeAbstractObject(out,_result);
	return out;
}

public String[] _ids(){
	return _type_ids;
}

public OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply) throws SystemException{
	try{
		InputStream in = (InputStream) _in;
		// Switching on length narrows the candidates before equals; "findByPrimaryKey" has 16
		// characters, for example, so it is compared only with the two 16-character names.
		switch (opName.length()){
			case 6  :
				if (opName.equals("create"))
					return create( in, reply);
				break;
			case 16 :
				if (opName.equals("_get_EJBMetaData"))
					return _get_EJBMetaData( in, reply);
				else if (opName.equals("findByPrimaryKey"))
					return findByPrimaryKey( in, reply);
				break;
			case 15 :
				if (opName.equals("_get_homeHandle"))
					return _get_homeHandle( in, reply);
				break;
			case 24 :
				if (opName.equals("remove__java_lang_Object"))
					return remove__java_lang_Object( in, reply);
				else if (opName.equals("remove__javax_ejb_Handle"))
					return remove__javax_ejb_Handle( in, reply);
				break;
			default  :
				throw new BAD_OPERATION();
		}
		// Reached when the length matches a case but no name in that case equals opName.
		throw new BAD_OPERATION();
	}catch(SystemException ex){
		// System exceptions, including the BAD_OPERATION thrown above, reach the ORB unchanged.
		throw ex;
	}catch(Throwable ex){
		// Any other failure, such as a runtime error in the home, is wrapped so the client sees an
		// UnknownException.
		throw new UnknownException(ex);
	}
}

public void _set_delegate(Delegate delegate)
	{
		super._set_delegate(delegate);
		// Caching the ORB here is what lets deactivate later disconnect this servant.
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
      // A missing class becomes an error, so the field initialisers that call this need no
      // checked-exception handling.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

private OutputStream create(InputStream in, ResponseHandler reply) throws Throwable{
	// Arguments are read in the order the client wrote them, so the first string on the stream
	// becomes _arg0.
	String _arg0= (String)in.read_value(stringClass!=null?stringClass:(stringClass = classForName("java.lang.String")));
	String _arg1= (String)in.read_value(stringClass!=null?stringClass:(stringClass = classForName("java.lang.String")));
	ElementService _result=null;
	try{
		_result=target.create(_arg0, _arg1);
	}catch(CreateException _e){
		// A declared exception goes back as an exception reply: the repository id string first,
		// then the exception by value.
		String _id = "IDL:javax/ejb/CreateEx:1.0";
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
		out.write_string(_id);
		out.write_value(_e,createExceptionClass!=null?createExceptionClass:(createExceptionClass = classForName("javax.ejb.CreateException")));
		return out;
	}
	OutputStream out = reply.createReply();
	// The created bean goes back as a remote reference, not a copy.
	Util.writeRemoteObject(out,_result);
	return out;
}

public void deactivate()
	{
		// A second call finds orb null, because _set_delegate(null) cleared it, and does nothing.
		if( orb != null )
		{
			orb.disconnect(this);
			_set_delegate(null);
		}
	}

private OutputStream findByPrimaryKey(InputStream in, ResponseHandler reply) throws Throwable{
	ElementServiceKey _arg0= (ElementServiceKey)in.read_value(elementServiceKeyClass!=null?elementServiceKeyClass:(elementServiceKeyClass = classForName("com.ibm.storage.management.ecatalog.ElementServiceKey")));
	ElementService _result=null;
	try{
		_result=target.findByPrimaryKey(_arg0);
	}catch(FinderException _e){
		String _id = "IDL:javax/ejb/FinderEx:1.0";
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
		out.write_string(_id);
		out.write_value(_e,finderExceptionClass!=null?finderExceptionClass:(finderExceptionClass = classForName("javax.ejb.FinderException")));
		return out;
	}
	OutputStream out = reply.createReply();
	Util.writeRemoteObject(out,_result);
	return out;
}

public Remote getTarget(){
	return target;
}

public ORB orb()
	{
		return _orb();
	}

public void orb(ORB orb)
	{
		orb.connect(this);
	}

private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler reply) throws Throwable{
	// The key arrives as a CORBA any, so its concrete type is known only after reading.
	Object _arg0= Util.readAny(in);
	try{
		target.remove(_arg0);
	}catch(RemoveException _e){
		String _id = "IDL:javax/ejb/RemoveEx:1.0";
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
		out.write_string(_id);
		out.write_value(_e,removeExceptionClass!=null?removeExceptionClass:(removeExceptionClass = classForName("javax.ejb.RemoveException")));
		return out;
	}
	// remove returns nothing, so an empty normal reply signals success.
	return reply.createReply();
}

private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler reply) throws Throwable{
	Handle _arg0= (Handle)in.read_abstract_interface(handleClass!=null?handleClass:(handleClass = classForName("javax.ejb.Handle")));
	try{
		target.remove(_arg0);
	}catch(RemoveException _e){
		String _id = "IDL:javax/ejb/RemoveEx:1.0";
		org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
		out.write_string(_id);
		out.write_value(_e,removeExceptionClass!=null?removeExceptionClass:(removeExceptionClass = classForName("javax.ejb.RemoveException")));
		return out;
	}
	return reply.createReply();
}

public void setTarget(Remote target){
	// A Remote of any other class throws ClassCastException here.
	this.target=(EJSRemoteCMPElementServiceHome_50314089)target;
}

public org.omg.CORBA.Object thisObject(){
	return this;
}

/**
 * Class caches shared by all instances; each stays null until the first request that needs it.
 */
static Class handleClass;
static Class removeExceptionClass;
static Class ejbMetaDataClass;
static Class stringClass;
static Class createExceptionClass;
static Class elementServiceKeyClass;
static Class finderExceptionClass;

}
