/*
 * Forwards the SVCHome calls (create, getEJBMetaData, getHomeHandle and both remove overloads)
 * from a remote client to an EJSStatelessSVCHomeBean_b02cf28e supplied by the EJB container. Each
 * method takes an EJSDeployedSupport directly from the container and calls preInvoke with a fixed
 * index from 0 to 4 to get the home bean. It invokes the matching home-bean method, then calls
 * postInvoke with the same index and returns the support object in an inner finally.
 * CreateException and RemoveException are recorded as checked and rethrown unchanged; other
 * non-remote throwables become a RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

// Remote home wrapper that hands each SVCHome call to the home bean through the EJB container.
public class EJSRemoteStatelessSVCHome_b02cf28e
       			extends com.ibm.ejs.container.EJSWrapper
			implements com.ibm.storage.mdm.dm.coserver.SVCHome {

  public EJSRemoteStatelessSVCHome_b02cf28e() throws java.rmi.RemoteException
  {
    super();
  }

  /**
   * Returns the same object as the container.getEJSDeployedSupport(this) call that the methods
   * below make inline.
   */
  public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
  {
    return container.getEJSDeployedSupport(this);
  }
  
  public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport _EJS_s)
  {
    container.putEJSDeployedSupport(_EJS_s);
  }

	/**
	 * Index 0. It returns the SVC reference produced by the home bean, or null if a recorded
	 * RemoteException leaves it unset and postInvoke returns normally.
	 */
	public com.ibm.storage.mdm.dm.coserver.SVC create ( 
)
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
	com.ibm.ejs.container.EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
	com.ibm.storage.mdm.dm.coserver.SVC _EJS_result = null;
        
	try {
	            EJSStatelessSVCHomeBean_b02cf28e _EJS_homeBean =
	                (EJSStatelessSVCHomeBean_b02cf28e)
	                container.preInvoke
		                (this,  
				0,
				_EJS_s);
	            
			_EJS_result = _EJS_homeBean.create( );
                
	} catch (javax.ejb.CreateException ex) { 
	            // Marked as checked, unlike the RemoteException branch, and rethrown unchanged so
	            // the caller receives the CreateException itself. postInvoke and the release of
	            // the support object still run in finally.
	            _EJS_s.setCheckedException(ex);
         throw ex;
         
	} catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	} catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         // Any other throwable is recorded and then wrapped, keeping it as the cause.
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	} finally { 
	            try {
	                container.postInvoke(this, 0, _EJS_s);
                
         } finally {
	   			container.putEJSDeployedSupport(_EJS_s);
	   		}
	   	}
	   
		return _EJS_result; 
	} 

	/**
	 * Index 1; this method has no checked exception of its own, so only the RemoteException and
	 * Throwable branches apply.
	 */
	public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException
	{
	com.ibm.ejs.container.EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
	javax.ejb.EJBMetaData _EJS_result = null;
        
	try {
	            EJSStatelessSVCHomeBean_b02cf28e _EJS_homeBean =
	                (EJSStatelessSVCHomeBean_b02cf28e)
	                container.preInvoke
		                (this,  
				1,
				_EJS_s);
	            
			_EJS_result = _EJS_homeBean.getEJBMetaData( );
                
	} catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	} catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	} finally { 
	            try {
	                container.postInvoke(this, 1, _EJS_s);
                
         } finally {
	   			container.putEJSDeployedSupport(_EJS_s);
	   		}
	   	}
	   
		return _EJS_result; 
	} 

	/**
	 * Index 2; returns the home bean's HomeHandle through the same sequence as getEJBMetaData.
	 */
	public javax.ejb.HomeHandle getHomeHandle () throws java.rmi.RemoteException
	{
	com.ibm.ejs.container.EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
	javax.ejb.HomeHandle _EJS_result = null;
        
	try {
	            EJSStatelessSVCHomeBean_b02cf28e _EJS_homeBean =
	                (EJSStatelessSVCHomeBean_b02cf28e)
	                container.preInvoke
		                (this,   
				2,
				_EJS_s);
	            
			_EJS_result = _EJS_homeBean.getHomeHandle( );
                
	} catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	} catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	} finally { 
	            try {
	                container.postInvoke(this, 2, _EJS_s);
                
         } finally {
	   			container.putEJSDeployedSupport(_EJS_s);
	   		}
	   	}
	   
		return _EJS_result; 
	}

	/**
	 * Index 3, removal by primary key. The RemoveException branch records the exception as checked
	 * and rethrows it as is; with no return value, a recorded RemoteException that postInvoke does
	 * not raise ends the call normally.
	 */
	public void remove (java.lang.Object primaryKey)
	  throws  java.rmi.RemoteException , javax.ejb.RemoveException
	{
	com.ibm.ejs.container.EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        
	try {
	            EJSStatelessSVCHomeBean_b02cf28e _EJS_homeBean =
	                (EJSStatelessSVCHomeBean_b02cf28e)
	                container.preInvoke
		                (this,   
				3,
				_EJS_s);
	            
			_EJS_homeBean.remove( primaryKey ); 
                
	} catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	} catch (javax.ejb.RemoveException ex) { 
	            _EJS_s.setCheckedException(ex);
         throw ex;
         
	} catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	} finally { 
	            try {
	                container.postInvoke(this, 3, _EJS_s);
                
         } finally {
	   			container.putEJSDeployedSupport(_EJS_s);
	   		}
	   	}
	   
	} 

	/**
	 * Index 4, removal by handle. Exception handling is the same as in the primary-key overload,
	 * and the container tells the two apart only by index 3 versus 4.
	 */
	public void remove (javax.ejb.Handle handle )
	  throws  java.rmi.RemoteException , javax.ejb.RemoveException
	{
	com.ibm.ejs.container.EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        
	try {
	            EJSStatelessSVCHomeBean_b02cf28e _EJS_homeBean =
	                (EJSStatelessSVCHomeBean_b02cf28e)
	                container.preInvoke
		                (this,   
				4,
				_EJS_s);
	            
			_EJS_homeBean.remove( handle ); 
                
	} catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	} catch (javax.ejb.RemoveException ex) { 
	            _EJS_s.setCheckedException(ex);
         throw ex;
         
	} catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	} finally { 
	            try {
	                // Index 4 must match the preInvoke above, so the container closes the
	                // handle-based removal rather than the primary-key one.
	                container.postInvoke(this, 4, _EJS_s);
                
         } finally {
	   			// Runs even if postInvoke throws, so the support object is always given back.
	   			container.putEJSDeployedSupport(_EJS_s);
	   		}
	   	}
	   
	} 

}
