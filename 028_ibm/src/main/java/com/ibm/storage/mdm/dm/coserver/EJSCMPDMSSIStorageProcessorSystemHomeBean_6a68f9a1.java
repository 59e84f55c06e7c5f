package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

/**
 *
 * DMSSIStorageProcessorSystemHome implementation class.
 *
 */
public class EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1 extends EJSHome
{
  public EJSCMPDMSSIStorageProcessorSystemHomeBean_6a68f9a1() throws java.rmi.RemoteException
  {
    super();
  }


/** <pre>
   * Find finder method.
   *
   * @param dmCSNameIN java.lang.String
   * @return the Local Interface
   *
   * </pre>  
  */ 
  public DMSSIStorageProcessorSystemLocal findByName_Local( java.lang.String dmCSNameIN ) throws javax.ejb.FinderException, java.rmi.RemoteException
   {

    BeanO beanO = null;
    EntityBeanO entityBeanO = null;
    Object pKey = null;
    DMSSIStorageProcessorSystemLocal result;
    try
    {
      // borrow a 'finder' entityBeanO
      entityBeanO = super.getFinderEntityBeanO();

      // The key returned by ejbFindByName_Local is activated while the finder bean is still
      // borrowed. A failure during activation, other than FinderException, discards that bean.
      result = (DMSSIStorageProcessorSystemLocal)activateBean_Local(((ConcreteDMSSIStorageProcessorSystem_6a68f9a1)entityBeanO.getEnterpriseBean()).ejbFindByName_Local(dmCSNameIN));
      // hand the finder bean back
      super.releaseFinderEntityBeanO( entityBeanO );
      // Nulling the reference keeps the finally block from discarding a bean that was already
      // released.
      entityBeanO = null;
    }
    catch (javax.ejb.FinderException ex)
    {
      // A FinderException hands the finder bean back instead of discarding it and is rethrown
      // unchanged.
      super.releaseFinderEntityBeanO( entityBeanO );
      entityBeanO = null;
      throw ex;
    }
    finally
    {
        // any other failure discards the finder bean
        if (entityBeanO != null)
          super.discardFinderEntityBeanO( entityBeanO );
    }
    return result;
  }

  /** <pre>
   * "Find By Primary Key" finder method.
   *
   * Finds and returns the Local Interface of the specified entity bean.
   *
   *   @param dmPrimaryKey unique identifier used for locating an entity bean
   *   @return the Local Interface
   * </pre>  
 */
  public DMSSIStorageProcessorSystemLocal findByPrimaryKey_Local( java.lang.String dmPrimaryKey )
      throws javax.ejb.FinderException, java.rmi.RemoteException
  {
    // Activates directly by key without borrowing a finder bean.
    return ( DMSSIStorageProcessorSystemLocal ) activateBean_Local( dmPrimaryKey );
  }


/** <pre>
   * Create method.
   *
   * The Local Interface will be returned to the caller.
   *
   * @param dmPrimaryKey unique identifier used for locating an entity bean
   * @return the Local Interface
   *
   * </pre>  
  */ 
  public DMSSIStorageProcessorSystemLocal create_Local( java.lang.String dmPrimaryKey ) throws javax.ejb.CreateException, java.rmi.RemoteException
  {
    BeanO beanO = null;
    DMSSIStorageProcessorSystemBean eb = null;
    // success is cleared only in the catch blocks, which catch every Throwable. createFailure in
    // the finally block runs exactly when a step threw.
    boolean success = true;
    boolean doPostCreateCompletion = false;
    try
    {
      // create the BeanO for this entity
      beanO = createBeanO();

      eb = ( DMSSIStorageProcessorSystemBean ) beanO.getEnterpriseBean();

      // perform any container specific work before
      // the call to ejbCreate
      doPostCreateCompletion = super.preEjbCreate( beanO );

      // Call ejbCreate()
      eb.ejbCreate( dmPrimaryKey  );
      // The key is read from the bean after ejbCreate, so the value ejbCreate stored wins over the
      // argument. keyFromBean casts to ConcreteDMSSIStorageProcessorSystem_6a68f9a1, so the
      // created bean must be that class.
      java.lang.Object dmPrimaryKey_temp = keyFromBean( eb ); 

      // perform any container specific work required after
      // the ejbCreate.
      DMSSIStorageProcessorSystemLocal beanObject_temp = ( DMSSIStorageProcessorSystemLocal )
        postCreate_Local( beanO, dmPrimaryKey_temp, true );
      // ejbPostCreate must follow postCreate_Local, which creates the local object for the key,
      // and must precede afterPostCreate.
      eb.ejbPostCreate( dmPrimaryKey );
      // perform any container specific work requiring
      // access to ejbPostCreated bean.
      super.afterPostCreate( beanO, dmPrimaryKey_temp);
      // The finally block, and with it afterPostCreateCompletion, runs before the caller gets this
      // value.
      return beanObject_temp;
    }
    catch (javax.ejb.CreateException ex)
    {
      success = false;
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      success = false;
      throw ex;
    }
    catch (Throwable ex)
    {
      success = false;
      // Unchecked exceptions and errors are wrapped in CreateFailureException, while the declared
      // exceptions pass through unchanged.
      throw new CreateFailureException(ex);
    }
    finally
    {
      // Completion runs only if preEjbCreate requested it and no step failed. createFailure covers
      // the failure case, so the two never both run.
      if (doPostCreateCompletion && success)
        // Perform the final steps of postCreate
        super.afterPostCreateCompletion( beanO );
      if (! success)
        super.createFailure( beanO );

    }
  }

/** <pre>
   * Create method.
   *
   * The Local Interface will be returned to the caller.
   *
   * @param args the creation arguments
   *
   * @return the Local Interface
   *
   * </pre>  
  */ 
  public DMSSIStorageProcessorSystemLocal create_Local( java.util.Vector args ) throws javax.ejb.CreateException, java.rmi.RemoteException
  {
    BeanO beanO = null;
    DMSSIStorageProcessorSystemBean eb = null;
    boolean success = true;
    boolean doPostCreateCompletion = false;
    try
    {
      // create the BeanO for this entity
      beanO = createBeanO();

      eb = ( DMSSIStorageProcessorSystemBean ) beanO.getEnterpriseBean();

      // perform any container specific work before
      // the call to ejbCreate
      doPostCreateCompletion = super.preEjbCreate( beanO );

      // Call ejbCreate()
      eb.ejbCreate( args  );
      // The key comes only from what ejbCreate(args) set on the bean.
      java.lang.Object dmPrimaryKey_temp = keyFromBean( eb ); 

      // perform any container specific work required after
      // the ejbCreate.
      DMSSIStorageProcessorSystemLocal beanObject_temp = ( DMSSIStorageProcessorSystemLocal )
        postCreate_Local( beanO, dmPrimaryKey_temp, true );
      eb.ejbPostCreate( args );
      // perform any container specific work requiring
      // access to ejbPostCreated bean.
      super.afterPostCreate( beanO, dmPrimaryKey_temp);
      return beanObject_temp;
    }
    catch (javax.ejb.CreateException ex)
    {
      success = false;
      throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
      success = false;
      throw ex;
    }
    catch (Throwable ex)
    {
      success = false;
      throw new CreateFailureException(ex);
    }
    finally
    {
      if (doPostCreateCompletion && success)
        // Perform the final steps of postCreate
        super.afterPostCreateCompletion( beanO );
      if (! success)
        super.createFailure( beanO );

    }
  }

/** <pre>
   * Find finder method.
   *
   * @param dmssiKeyIN java.lang.String
   * @return a Collection of Local Interfaces
   *
   * </pre>  
  */ 
  public java.util.Collection findDmssistorageprocessorsystemByDmssiKey_Local( java.lang.String dmssiKeyIN ) throws javax.ejb.FinderException, java.rmi.RemoteException
   {

    BeanO beanO = null;
    EntityBeanO entityBeanO = null;
    java.util.Collection result;
    try
    {
      // borrow a 'finder' entityBeanO
      entityBeanO = super.getFinderEntityBeanO();

      // The collection is built before the bean is released. Any other exception here leaves
      // entityBeanO set, so the bean is discarded.
      result = super.getCMP20Collection_Local(((ConcreteDMSSIStorageProcessorSystem_6a68f9a1)entityBeanO.getEnterpriseBean()).ejbFindDmssistorageprocessorsystemByDmssiKey_Local(dmssiKeyIN));
      // hand the finder bean back
      super.releaseFinderEntityBeanO( entityBeanO );
      entityBeanO = null;
    }
    catch (javax.ejb.FinderException ex)
    {
      super.releaseFinderEntityBeanO( entityBeanO );
      entityBeanO = null;
      throw ex;
    }
    finally
    {
        // any other failure discards the finder bean
        if (entityBeanO != null)
          super.discardFinderEntityBeanO( entityBeanO );
    }
    return result;
  }

/** <pre>
   * Find finder method.
   *
   * @param dmfcportKeyIN java.lang.String
   * @return the Local Interface
   *
   * </pre>  
  */ 
  public DMSSIStorageProcessorSystemLocal findDmssistorageprocessorsystemByDmfcportKey_Local( java.lang.String dmfcportKeyIN ) throws javax.ejb.FinderException, java.rmi.RemoteException
   {

    BeanO beanO = null;
    EntityBeanO entityBeanO = null;
    Object pKey = null;
    DMSSIStorageProcessorSystemLocal result;
    try
    {
      // borrow a 'finder' entityBeanO
      entityBeanO = super.getFinderEntityBeanO();

      // As in findByName_Local, activation runs while the finder bean is held.
      result = (DMSSIStorageProcessorSystemLocal)activateBean_Local(((ConcreteDMSSIStorageProcessorSystem_6a68f9a1)entityBeanO.getEnterpriseBean()).ejbFindDmssistorageprocessorsystemByDmfcportKey_Local(dmfcportKeyIN));
      // hand the finder bean back
      super.releaseFinderEntityBeanO( entityBeanO );
      entityBeanO = null;
    }
    catch (javax.ejb.FinderException ex)
    {
      super.releaseFinderEntityBeanO( entityBeanO );
      entityBeanO = null;
      throw ex;
    }
    finally
    {
        // any other failure discards the finder bean
        if (entityBeanO != null)
          super.discardFinderEntityBeanO( entityBeanO );
    }
    return result;
  }

/** <pre>
   * "Find By Primary Key" finder method for container managed relationships.
   *
   * Finds and returns the Local Interface of the specified entity bean.
   *
   *   @param dmPrimaryKey unique identifier used for locating an entity bean
   *   @return the Local Interface
   * </pre>  
 */
  public DMSSIStorageProcessorSystemLocal findByPrimaryKeyForCMR_Local( java.lang.String dmPrimaryKey )
      throws javax.ejb.FinderException, java.rmi.RemoteException
  {
    // Takes the same path as findByPrimaryKey_Local.
    return ( DMSSIStorageProcessorSystemLocal ) activateBean_Local( dmPrimaryKey );
  }


  public java.lang.Object keyFromBean( javax.ejb.EntityBean bean )
  {
    // A bean of any other class causes a ClassCastException.
    ConcreteDMSSIStorageProcessorSystem_6a68f9a1 eb = (ConcreteDMSSIStorageProcessorSystem_6a68f9a1) bean;

    return ( eb.getDmPrimaryKey() );
   }

  public java.lang.String keyFromFields( java.lang.String dmPrimaryKey )
  {
    // The key is the String field unchanged, so "P1" yields "P1".
    return dmPrimaryKey ;
  }

}
