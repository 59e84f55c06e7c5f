package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.ejs.container.EJSWrapper;

import javax.ejb.RemoveException;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.UnknownException;

public class _EJSRemoteStatelessThresholdReportSession_3e3427d0_Tie extends org.omg.CORBA_2_3.portable.ObjectImpl implements javax.rmi.CORBA.Tie {

	private EJSRemoteStatelessThresholdReportSession_3e3427d0 target = null;
	private org.omg.CORBA.ORB orb = null;

	private static final String _type_ids[] = { 
		"RMI:com.ibm.storage.mdm.pm.threshrep.ThresholdReportSession:0000000000000000",
		"RMI:javax.ejb.EJBObject:0000000000000000",
		"RMI:com.ibm.storage.mdm.pm.client.ThresholdReportService:0000000000000000",
		"RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
    	"RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

	public org.omg.CORBA.Object thisObject() {
		return this;
	}
        
	/**
	 * _set_delegate(null) also clears orb, so a second call does nothing.
	 */
	public void deactivate() {        
		if (orb != null) {                
			orb.disconnect(this);
			_set_delegate(null);                
		}       
	}

	public org.omg.CORBA.ORB orb() {        
		return this._orb();        
	}

	public void orb(org.omg.CORBA.ORB orb) {        
		// Connecting installs a delegate, and _set_delegate then records the ORB that deactivate
		// later disconnects from.
		orb.connect(this);        
	}

	/**
	 * Sets the delegate and keeps the ORB reference in step with it.
	 **/
	public void _set_delegate(Delegate delegate) {
		// orb is kept only while a delegate is set; deactivate uses it to tell whether the object
		// is connected.
		super._set_delegate(delegate);
		if (delegate != null) {
			orb = _orb();
		} else {
			orb = null;
		}
	}

	/**
	 * Sets the <code>target</code> for this Tie object to implement.
	 **/
	public void setTarget(java.rmi.Remote target) {
		// The target must be this bean's remote wrapper; any other Remote fails with
		// ClassCastException here.
		this.target = (EJSRemoteStatelessThresholdReportSession_3e3427d0)target;
	}

	public java.rmi.Remote getTarget() {
		return target; 
	}

	/**        
	 * Gets the repository ids for the CORBA interfaces supported 
	 * by this remote object implementation.
	 *        
	 * @return the repository ids for the CORBA interfaces.        
	 **/
	public String[] _ids() {                        
		// The shared static array is returned, so callers must not modify it.
		return _type_ids;        
	}

	/**
	 * This method will find the method to be invoked, invoke it
	 * on the given orb and catch the exceptions.
	 * @param method The name of the method to be invoked
	 * @param is The InputStream from which the parameters can be
	 *		   unmarshalled
	 * @return The marshalled result
	 **/
	public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream is, org.omg.CORBA.portable.ResponseHandler rh)                     throws SystemException {                       
		try {                       
			// Convert the input stream to internal format                
			org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) is;
			// Switch on the method name to the correct method
			switch( method.charAt(5) ) {
		
			
			// The switch keys on the sixth character of the operation name, which differs for
			// every supported name: getThresholdReport 'r', remove 'e', isIdentical 'n',
			// _get_EJBHome 'E', _get_handle 'h', _get_primaryKey 'p'. The equals check still
			// decides the match. A name shorter than six characters makes charAt throw, which
			// reaches the client as UnknownException, not BAD_OPERATION.
			case 'r':                         
				if( method.equals( "getThresholdReport" ) )
					return getThresholdReport( in, rh );                         
				break;
			

			
			case 'e':                         
				if( method.equals( "remove" ) )
					return remove( in, rh );                         
				break;
			

			
			case 'n':                         
				if( method.equals( "isIdentical" ) )
					return isIdentical( in, rh );                         
				break;
			

			
			case 'E':                         
				if( method.equals( "_get_EJBHome" ) )
					return _get_EJBHome( in, rh );                         
				break;
			

			
			case 'h':                         
				if( method.equals( "_get_handle" ) )
					return _get_handle( in, rh );                         
				break;
			

			
			case 'p':                         
				if( method.equals( "_get_primaryKey" ) )
					return _get_primaryKey( in, rh );                         
				break;
			

			default:
		}
		// If we get this, then the method was not found.
			throw new BAD_OPERATION();                
		}                
		// Any CORBA exception thrown by the impl is reraised as is.
		catch( SystemException ex ) {                        
			// System exceptions, including the BAD_OPERATION above, pass through unchanged so the
			// ORB reports them as they are. The catch below must stay after this one or it would
			// wrap them.
			throw ex;                
		}                
		// If we get an unexpected exception, then transform it to
		// an UnknownException.
		catch( Throwable ex ) {                        
			// Checked and runtime exceptions that are not CORBA system exceptions are wrapped so
			// the ORB can return them as a system exception.
			throw new UnknownException( ex );                
		}        
	}

    /**
	 * This is the implementation of the CORBA method getThresholdReport.
	 **/
	private org.omg.CORBA.portable.OutputStream getThresholdReport( org.omg.CORBA_2_3.portable.InputStream _in,	                         
		org.omg.CORBA.portable.ResponseHandler _rh)	                         throws Throwable	{
		// Declare the return value first.
		java.util.Collection result;
		// Unmarshal each k parameter from the input stream.
		java.lang.String k1;
		// Arguments must be read in the order the client wrote them: three strings, a Date, then
		// three ints. read_long reads a 32-bit IDL long, which maps to Java int.
		k1 = (java.lang.String) _in.read_value( (stringClass != null) ? stringClass : (stringClass = loadClass( "java.lang.String" )) );
		java.lang.String k2;
		k2 = (java.lang.String) _in.read_value( (stringClass != null) ? stringClass : (stringClass = loadClass( "java.lang.String" )) );
		java.lang.String k3;
		k3 = (java.lang.String) _in.read_value( (stringClass != null) ? stringClass : (stringClass = loadClass( "java.lang.String" )) );
		java.util.Date k4;
		k4 = (java.util.Date) _in.read_value( (dateClass != null) ? dateClass : (dateClass = loadClass( "java.util.Date" )) );
		int k5;
		k5 = _in.read_long();
		int k6;
		k6 = _in.read_long();
		int k7;
		k7 = _in.read_long();
                
		// Only the business call is inside this try, so failures while reading arguments are never
		// turned into user-exception replies.
		try {                
			// invoke the method
			result = target.getThresholdReport( k1, k2, k3, k4, k5, k6, k7);
		}                
		catch( com.ibm.storage.mdm.pm.data.AccessDeniedException ex ) {
		    // The repository id is written before the exception value so the client can tell which
		    // exception to rebuild. Only these four checked exceptions get an exception reply.
		    // Anything else propagates to _invoke.
		    String _id = "IDL:com/ibm/storage/mdm/pm/data/AccessDeniedEx:1.0";
		    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createExceptionReply();
		    _out.write_string( _id );
		    _out.write_value( ex, (accessDeniedExceptionClass != null) ? accessDeniedExceptionClass : (accessDeniedExceptionClass = loadClass( "com.ibm.storage.mdm.pm.data.AccessDeniedException" ) ) );
		    return _out;
		}	
		catch( com.ibm.storage.mdm.pm.data.DeviceCfgDataException ex ) {
		    String _id = "IDL:com/ibm/storage/mdm/pm/data/DeviceCfgDataEx:1.0";
		    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createExceptionReply();
		    _out.write_string( _id );
		    _out.write_value( ex, (deviceCfgDataExceptionClass != null) ? deviceCfgDataExceptionClass : (deviceCfgDataExceptionClass = loadClass( "com.ibm.storage.mdm.pm.data.DeviceCfgDataException" ) ) );
		    return _out;
		}	
		catch( com.ibm.storage.mdm.pm.data.InvalidParameterException ex ) {
		    String _id = "IDL:com/ibm/storage/mdm/pm/data/InvalidParameterEx:1.0";
		    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createExceptionReply();
		    _out.write_string( _id );
		    _out.write_value( ex, (invalidParameterExceptionClass != null) ? invalidParameterExceptionClass : (invalidParameterExceptionClass = loadClass( "com.ibm.storage.mdm.pm.data.InvalidParameterException" ) ) );
		    return _out;
		}	
		catch( java.sql.SQLException ex ) {
		    String _id = "IDL:java/sql/SQLEx:1.0";
		    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createExceptionReply();
		    _out.write_string( _id );
		    _out.write_value( ex, (sqlExceptionClass != null) ? sqlExceptionClass : (sqlExceptionClass = loadClass( "java.sql.SQLException" ) ) );
		    return _out;
		}	
                
		// Create the output stream and marshal the return value.       
			org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();                
		// The cast requires the returned Collection to be Serializable. Otherwise
		// ClassCastException is reported to the client as UnknownException.
		_out.write_value( (java.io.Serializable) result, 
				(collectionClass != null ) ? collectionClass : (collectionClass = loadClass( "java.util.Collection" ) ) );                                                                          
			return _out;        
	}

    /**
	 * This is the implementation of the CORBA method isIdentical.
	 **/
	private org.omg.CORBA.portable.OutputStream isIdentical( org.omg.CORBA_2_3.portable.InputStream _in,	                         
		org.omg.CORBA.portable.ResponseHandler _rh)	                         
		throws                       
			java.lang.Throwable        
		{                
		// Declare the return value first.
		boolean result;
		// Unmarshal each k parameter from the input stream.
		javax.ejb.EJBObject k1;
		// The other reference is read as an object reference of type EJBObject, not by value.
		k1 = (javax.ejb.EJBObject) _in.read_Object( ( ejbObjectClass != null ) ? ejbObjectClass : (ejbObjectClass = loadClass( "javax.ejb.EJBObject" ) ) );
				// invoke the method
		result = ((EJSWrapper)target).isIdentical( k1 );
                
		// Create the output stream and marshal the return value.
		org.omg.CORBA.portable.OutputStream out = _rh.createReply();                
		// A primitive result is written directly, with no value header.
		out.write_boolean( result );                                                                          
		return out;        
	}

	/**        
	 * This is the implementation of the CORBA method _get_EJBHome.
	 **/
	private org.omg.CORBA.portable.OutputStream _get_EJBHome( org.omg.CORBA_2_3.portable.InputStream _in,	                         
		org.omg.CORBA.portable.ResponseHandler _rh)	                         throws Throwable	{                       
		// Declare the return value first.                
		javax.ejb.EJBHome result_ejb;
                
		// invoke the method
		result_ejb = ((EJSWrapper)target).getEJBHome();                
		// Create the output stream and marshal the return value.                       

		org.omg.CORBA.portable.OutputStream _out = _rh.createReply();                
		// The home is written as a remote object reference rather than copied by value.
		javax.rmi.CORBA.Util.writeRemoteObject( _out, result_ejb );                                                                        
		return _out;        
	}

	/**        
	 * This is the implementation of the CORBA method _get_handle.
	 **/
	private org.omg.CORBA.portable.OutputStream _get_handle( org.omg.CORBA_2_3.portable.InputStream _in,	                         
		org.omg.CORBA.portable.ResponseHandler _rh)	                         throws Throwable	{                       
		// Declare return value first                
		javax.ejb.Handle result_handle;
		                
		// invoke the method                
		result_handle = ((EJSWrapper)target).getHandle();
		                
		// Create the output stream and marshal the return value.                       
		org.omg.CORBA.portable.OutputStream _out = _rh.createReply();                
		// Handle is written as an abstract interface, so it goes as a reference or a value
		// depending on the runtime object.
		javax.rmi.CORBA.Util.writeAbstractObject( _out, result_handle );
		                                                                        
		return _out;        
	}

	/**        
	 * This is the implementation of the CORBA method _get_primaryKey.
	 **/
	private org.omg.CORBA.portable.OutputStream _get_primaryKey( org.omg.CORBA_2_3.portable.InputStream _in,	                         
		org.omg.CORBA.portable.ResponseHandler _rh)	                         throws Throwable	{                       
		// Declare return value first                
		java.lang.Object result_pk;
		                
		// invoke the method 
		result_pk = ((EJSWrapper)target).getPrimaryKey();
		// Create the output stream and marshal the return value.                       
		org.omg.CORBA.portable.OutputStream _out = _rh.createReply();                
		// The primary key's type is only Object, so it is wrapped in an any that carries its own
		// type.
		javax.rmi.CORBA.Util.writeAny( _out, result_pk );                                                                        
		return _out;        
	}
    
	/**
	 * This is the implementation of the CORBA method remove.
	 **/
	private org.omg.CORBA.portable.OutputStream remove( org.omg.CORBA_2_3.portable.InputStream _in,                        
		org.omg.CORBA.portable.ResponseHandler _rh)	                         throws Throwable	{                       
		// Only RemoveException becomes an exception reply. On success remove has no return value,
		// so an empty reply is sent.
		try {                
			// invoke the method              
			((EJSWrapper)target).remove();              
		}               
		catch( RemoveException ex ) {           
			String _id = "IDL:javax/ejb/RemoveEx:1.0";                       
			org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_rh.createExceptionReply();                        
			_out.write_string( _id );                       
			_out.write_value( ex, (removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = loadClass( "javax.ejb.RemoveException" ) ) );                
			return _out;
		}                                                                  
		// Create the output stream             
		return _rh.createReply();        
	}

	/**
	 * A missing class becomes NoClassDefFoundError, an Error, so it needs no throws clause. Inside
	 * _invoke it is caught as Throwable and returned as UnknownException.
	 */
	static Class loadClass( String className ) {           
		try {               
			return Class.forName( className );               
		}                
		catch( ClassNotFoundException ex ) {                        
			throw new NoClassDefFoundError( ex.getMessage() );                
		}        
	}



	// for Remote method inputs & outputs
	static Class removeExceptionClass;
	static Class ejbObjectClass;
	static Class stringClass;
    static Class dateClass;
    
	// for Remote method exception processing
	static Class accessDeniedExceptionClass;
	static Class deviceCfgDataExceptionClass;
	static Class invalidParameterExceptionClass;
	static Class sqlExceptionClass;
	
	// for Remote method output when the method return type is a Collection
	static Class collectionClass;
}
