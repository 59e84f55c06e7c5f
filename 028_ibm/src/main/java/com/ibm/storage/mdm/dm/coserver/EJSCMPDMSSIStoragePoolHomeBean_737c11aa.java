package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

/**
 *
 * DMSSIStoragePoolHome implementation class.
 *
 */
public class EJSCMPDMSSIStoragePoolHomeBean_737c11aa extends EJSHome
{
  public EJSCMPDMSSIStoragePoolHomeBean_737c11aa() throws java.rmi.RemoteException
  {
    super();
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
  public DMSSIStoragePoolLocal findByPrimaryKey_Local( java.lang.String dmPrimaryKey )
      throws javax.ejb.FinderException, java.rmi.RemoteException
  {
    // Activates by key directly. No finder bean is borrowed.
    return ( DMSSIStoragePoolLocal ) activateBean_Local( dmPrimaryKey );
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
  public DMSSIStoragePoolLocal create_Local( java.lang.String dmPrimaryKey ) throws javax.ejb.CreateException, java.rmi.RemoteException
  {
    BeanO beanO = null;
    DMSSIStoragePoolBean eb = null;
    // Only the catch blocks clear success, and every Throwable is caught. createFailure in the
    // finally block therefore runs exactly when some step threw.
    boolean success = true;
    boolean doPostCreateCompletion = false;
    try
    {
      // create the BeanO for this entity
      beanO = createBeanO();

      eb = ( DMSSIStoragePoolBean ) beanO.getEnterpriseBean();

      // perform any container specific work before
      // the call to ejbCreate
      doPostCreateCompletion = super.preEjbCreate( beanO );

      // Call ejbCreate()
      eb.ejbCreate( dmPrimaryKey  );
      // The key is taken from the bean after ejbCreate, not from the argument. keyFromBean casts
      // to ConcreteDMSSIStoragePool_737c11aa, so the created bean must be that class.
      java.lang.Object dmPrimaryKey_temp = keyFromBean( eb ); 

      // perform any container specific work required after
      // the ejbCreate.
      DMSSIStoragePoolLocal beanObject_temp = ( DMSSIStoragePoolLocal )
        postCreate_Local( beanO, dmPrimaryKey_temp, true );
      // ejbPostCreate needs the local object that postCreate_Local has just made, and
      // afterPostCreate must follow ejbPostCreate.
      eb.ejbPostCreate( dmPrimaryKey );
      // perform any container specific work requiring
      // access to ejbPostCreated bean.
      super.afterPostCreate( beanO, dmPrimaryKey_temp);
      // The finally block runs before the caller receives this value.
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
      // Any other failure, unchecked ones included, is wrapped in CreateFailureException.
      throw new CreateFailureException(ex);
    }
    finally
    {
      // Completion runs only when preEjbCreate returned true and nothing failed. Otherwise
      // createFailure runs, and never both.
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
  public DMSSIStoragePoolLocal create_Local( java.util.Vector args ) throws javax.ejb.CreateException, java.rmi.RemoteException
  {
    BeanO beanO = null;
    DMSSIStoragePoolBean eb = null;
    boolean success = true;
    boolean doPostCreateCompletion = false;
    try
    {
      // create the BeanO for this entity
      beanO = createBeanO();

      eb = ( DMSSIStoragePoolBean ) beanO.getEnterpriseBean();

      // perform any container specific work before
      // the call to ejbCreate
      doPostCreateCompletion = super.preEjbCreate( beanO );

      // Call ejbCreate()
      eb.ejbCreate( args  );
      // The key depends only on what ejbCreate(args) stored in the bean.
      java.lang.Object dmPrimaryKey_temp = keyFromBean( eb ); 

      // perform any container specific work required after
      // the ejbCreate.
      DMSSIStoragePoolLocal beanObject_temp = ( DMSSIStoragePoolLocal )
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
   * @param dmstoragecontrollerKeyIN java.lang.String
   * @return a Collection of Local Interfaces
   *
   * </pre>  
  */ 
  public java.util.Collection findDmstoragepoolByDmstoragecontrollerKey_Local( java.lang.String dmstoragecontrollerKeyIN ) throws javax.ejb.FinderException, java.rmi.RemoteException
   {

    BeanO beanO = null;
    EntityBeanO entityBeanO = null;
    java.util.Collection result;
    try
    {
      // borrow a 'finder' entityBeanO
      entityBeanO = super.getFinderEntityBeanO();

      // If this throws anything but FinderException, entityBeanO is still set and the finder bean
      // is discarded.
      result = super.getCMP20Collection_Local(((ConcreteDMSSIStoragePool_737c11aa)entityBeanO.getEnterpriseBean()).ejbFindDmstoragepoolByDmstoragecontrollerKey_Local(dmstoragecontrollerKeyIN));
      // hand the finder bean back
      super.releaseFinderEntityBeanO( entityBeanO );
      // A null reference tells the finally block the bean was already handed back.
      entityBeanO = null;
    }
    catch (javax.ejb.FinderException ex)
    {
      // A FinderException returns the finder bean rather than discarding it, then propagates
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
   * Find finder method.
   *
   * @param dmvolumeKeyIN java.lang.String
   * @return the Local Interface
   *
   * </pre>  
  */ 
  public DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local( java.lang.String dmvolumeKeyIN ) throws javax.ejb.FinderException, java.rmi.RemoteException
   {

    BeanO beanO = null;
    EntityBeanO entityBeanO = null;
    Object pKey = null;
    DMStoragePoolLocal result;
    try
    {
      // borrow a 'finder' entityBeanO
      entityBeanO = super.getFinderEntityBeanO();

      // Activation happens while the finder bean is held, so its failure discards the bean. The
      // result is cast to DMStoragePoolLocal.
      result = (DMStoragePoolLocal)activateBean_Local(((ConcreteDMSSIStoragePool_737c11aa)entityBeanO.getEnterpriseBean()).ejbFindDmstoragepoolByDmvolumeKey_Local(dmvolumeKeyIN));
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
   * @param dmphysicalpackageKeyIN java.lang.String
   * @return a Collection of Local Interfaces
   *
   * </pre>  
  */ 
  public java.util.Collection findDmstoragepoolByDmphysicalpackageKey_Local( java.lang.String dmphysicalpackageKeyIN ) throws javax.ejb.FinderException, java.rmi.RemoteException
   {

    BeanO beanO = null;
    EntityBeanO entityBeanO = null;
    java.util.Collection result;
    try
    {
      // borrow a 'finder' entityBeanO
      entityBeanO = super.getFinderEntityBeanO();

      result = super.getCMP20Collection_Local(((ConcreteDMSSIStoragePool_737c11aa)entityBeanO.getEnterpriseBean()).ejbFindDmstoragepoolByDmphysicalpackageKey_Local(dmphysicalpackageKeyIN));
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
  public DMSSIStoragePoolLocal findByPrimaryKeyForCMR_Local( java.lang.String dmPrimaryKey )
      throws javax.ejb.FinderException, java.rmi.RemoteException
  {
    // Takes the same path as findByPrimaryKey_Local.
    return ( DMSSIStoragePoolLocal ) activateBean_Local( dmPrimaryKey );
  }


  public java.lang.Object keyFromBean( javax.ejb.EntityBean bean )
  {
    // A bean of any other class causes a ClassCastException.
    ConcreteDMSSIStoragePool_737c11aa eb = (ConcreteDMSSIStoragePool_737c11aa) bean;

    return ( eb.getDmPrimaryKey() );
   }

  public java.lang.String keyFromFields( java.lang.String dmPrimaryKey )
  {
    // The key is the String field unchanged, so "P1" stays "P1".
    return dmPrimaryKey ;
  }

}
