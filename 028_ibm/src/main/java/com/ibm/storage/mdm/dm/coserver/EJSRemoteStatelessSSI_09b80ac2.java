/*
 * Forwards each SSI call from a remote client to an SSIBean instance supplied by the EJB
 * container, wrapping every call in the same preInvoke, bean call, postInvoke sequence. Each
 * method takes an EJSDeployedSupport through getDeployedSupport and passes it to preInvoke with a
 * fixed method index to get the bean. It then calls the matching bean method, calls postInvoke
 * with the same index, and hands the support object back through putDeployedSupport. Indices run
 * from 0 to 18 in declaration order, one per method, and each pair of preInvoke and postInvoke
 * calls must carry the same number. Bean failures other than RemoteException reach the caller as a
 * RemoteException that keeps the original as its cause.
 */
package com.ibm.storage.mdm.dm.coserver;

// Remote wrapper that hands each SSI call to the bean through the EJB container.
public class EJSRemoteStatelessSSI_09b80ac2
       			extends com.ibm.ejs.container.EJSWrapper
			implements com.ibm.storage.mdm.dm.coserver.SSI {

  /**
   * Does no setup of its own; the container that every method below relies on is not assigned
   * anywhere in this class.
   */
  public EJSRemoteStatelessSSI_09b80ac2() throws java.rmi.RemoteException
  {
    super();
  }

  /**
   * Fetches the per-call support object from the container; each business method calls this once,
   * before its try block, and must give the object back through putDeployedSupport.
   */
  public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
  {
    return container.getEJSDeployedSupport(this);
  }
  
  /**
   * Gives a support object back to the container; every business method calls this in an inner
   * finally, so it runs even when postInvoke throws.
   */
  public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport _EJS_s)
  {
    container.putEJSDeployedSupport(_EJS_s);
  }

	/**
	 * Index 0. This is the only method with a primitive result, so the result starts at false
	 * rather than null, and false is what comes back when no bean value is assigned.
	 */
	public boolean getCollectionComplete ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             boolean _EJS_result = false;
	     // Taken before the try so that the finally block always has a support object to pass to
	     // postInvoke and then return.
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 // preInvoke gets this wrapper, the method index and the support object, and
	                 // yields the bean to call; if the object is not an SSIBean, the
	                 // ClassCastException is caught by the Throwable branch below like any other
	                 // failure.
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     0,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getCollectionComplete ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            // A RemoteException from preInvoke or from the bean is recorded on the support
	            // object but not rethrown here, so if postInvoke returns normally the method
	            // returns the initial false.
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            // Any other throwable, including runtime exceptions and errors, is recorded first
	            // so postInvoke runs with it set. It is then wrapped in a RemoteException that
	            // keeps it as the cause, because the SSI methods declare only RemoteException.
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                // Must use the same index as the preInvoke above (0 here). It runs after a
	                // success and after either exception branch.
	                container.postInvoke(this, 0, _EJS_s);
                
         } finally {
                // The nested finally returns the support object to the container even if
                // postInvoke itself throws.
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 // Reached only when no exception has escaped; holds either the bean's value or the initial
	 // false.
	 return _EJS_result; 
	} 

	/**
	 * Index 1, following the same sequence; the result starts as null, so null comes back when a
	 * recorded RemoteException leaves it unset.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.BooleanResult  isInvCollComplete ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.BooleanResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     1,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.isInvCollComplete ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                // Index 1 again, paired with the preInvoke of this method; a mismatch would
	                // have the container close out a different method than the one it opened.
	                container.postInvoke(this, 1, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 2. It passes the id to the bean unchanged and returns the bean's HashtableResult, or
	 * null under the same conditions as the other object-returning methods.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.HashtableResult  getMOAttributes ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.HashtableResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     2,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getMOAttributes ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 2, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 3. It forwards the id and returns the bean's IntegerResult through the same invoke,
	 * record and release steps.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.IntegerResult  getCollectionStatus ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.IntegerResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     3,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getCollectionStatus ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 3, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 4; the first of several methods that return a StringArrayResult, each with its own
	 * index even though their signatures look alike.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult  getAllUsedBySFS ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     4,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getAllUsedBySFS ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 4, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 5; same id-in, StringArrayResult-out forwarding as getAllUsedBySFS, told apart from it
	 * by index alone on the container side.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult  getAllFCPorts ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     5,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getAllFCPorts ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 5, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 6. Besides getAll, this is the only method with no parameter, so the bean call
	 * receives no arguments.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult  getAllStorageControllers (    )
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     6,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getAllStorageControllers ( );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 6, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 7, forwarding the id to the bean's getAllStoragePools.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult  getAllStoragePools ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     7,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getAllStoragePools ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                // Index 7, matching this method's preInvoke.
	                container.postInvoke(this, 7, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 8, forwarding the id to the bean's getAllVolumesByStoragePool and returning its
	 * StringArrayResult.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult  getAllVolumesByStoragePool ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     8,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getAllVolumesByStoragePool ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 8, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 9, forwarding the id to the bean's getPhysicalPackages.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult  getPhysicalPackages ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     9,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getPhysicalPackages ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 9, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 10, forwarding the id to the bean's getPortWWPNs.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult  getPortWWPNs ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     10,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getPortWWPNs ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 10, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 11. This overload takes an id and is a separate method from the no-argument
	 * getAllStorageControllers at index 6, so the two numbers must not be swapped.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult  getStorageControllers (  java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     11,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getStorageControllers ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 11, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 12; the only method returning a single StringResult.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringResult  getStoragePool ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             com.ibm.storage.mdm.dm.coserver.common.StringResult _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     12,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getStoragePool ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 12, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 13. Example trace: if the bean's getCIMOM throws an IllegalStateException, it is
	 * recorded and wrapped, then postInvoke(this, 13, _EJS_s) still runs and the support object is
	 * returned. The caller then gets a RemoteException whose cause is that IllegalStateException.
	 */
	public java.lang.String  getCIMOM ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             java.lang.String _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     13,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getCIMOM ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            // Recording happens before the new exception is built, so postInvoke sees the
	            // original throwable, not the wrapper.
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 13, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 14; returns a plain String from the bean, or null when none is assigned.
	 */
	public java.lang.String  getIP ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             java.lang.String _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     14,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getIP ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                // Index 14, paired with the preInvoke above.
	                container.postInvoke(this, 14, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 15; returns the bean's raw Hashtable rather than the HashtableResult that
	 * getMOAttributes at index 2 returns.
	 */
	public java.util.Hashtable  getAttributes ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             java.util.Hashtable _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     15,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getAttributes ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 15, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 16; takes no argument and returns the bean's Vector as is.
	 */
	public java.util.Vector  getAll (     )
		throws java.rmi.RemoteException
	{
             java.util.Vector _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     16,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getAll ( );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                // Index 16; runs whether getAll returned, recorded a RemoteException, or is
	                // throwing the wrapper.
	                container.postInvoke(this, 16, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 17; forwards the id and returns the bean's Vector.
	 */
	public java.util.Vector  getAllUsedBySVC ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             java.util.Vector _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     17,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getAllUsedBySVC ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                container.postInvoke(this, 17, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 return _EJS_result; 
	} 

	/**
	 * Index 18, the highest index used in this class.
	 */
	public java.util.Vector  getVolumes ( java.lang.String id 
)
		throws java.rmi.RemoteException
	{
             java.util.Vector _EJS_result = null;
	     com.ibm.ejs.container.EJSDeployedSupport _EJS_s = getDeployedSupport();
        
	     try {
	                 SSIBean _EJS_ejb =
	                    (SSIBean)
	                    container.preInvoke
		                    (this,   
				     18,
				     _EJS_s);
	                 
			 _EJS_result = _EJS_ejb.getVolumes ( id );
             
	     } catch (java.rmi.RemoteException ex) { 
	            _EJS_s.setUncheckedException(ex);
	     } catch (Throwable ex1) { 
	            _EJS_s.setUncheckedException(ex1);
         throw new java.rmi.RemoteException("bean method raised unchecked exception",ex1);
	     } finally { 
	            try {
	                // Index 18, matching the preInvoke of this method; the postInvoke and release
	                // steps are the same as in every method above.
	                container.postInvoke(this, 18, _EJS_s);
                
         } finally {
                putDeployedSupport(_EJS_s);
         }
         }
	 
	 // Holds the bean's Vector, or null if the bean call did not complete but no exception
	 // escaped.
	 return _EJS_result; 
	} 


}
