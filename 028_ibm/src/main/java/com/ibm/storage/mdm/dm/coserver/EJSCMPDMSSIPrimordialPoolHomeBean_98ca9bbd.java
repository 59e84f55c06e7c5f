package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

/**
 *
 * DMSSIPrimordialPoolHome implementation class.
 *
 */
public class EJSCMPDMSSIPrimordialPoolHomeBean_98ca9bbd extends EJSHome
{
  public EJSCMPDMSSIPrimordialPoolHomeBean_98ca9bbd() throws java.rmi.RemoteException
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
  public DMSSIPrimordialPoolLocal findByPrimaryKey_Local( java.lang.String dmPrimaryKey )
      throws javax.ejb.FinderException, java.rmi.RemoteException
  {
    // Activates directly by key without borrowing a finder bean.
    return ( DMSSIPrimordialPoolLocal ) activateBean_Local( dmPrimaryKey );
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
  public DMSSIPrimordialPoolLocal create_Local( java.lang.String dmPrimaryKey ) throws javax.ejb.CreateException, java.rmi.RemoteException
  {
    BeanO beanO = null;
    DMSSIPrimordialPoolBean eb = null;
    // success starts true and only the catch blocks clear it, so createFailure in the finally
    // block runs exactly when a step threw. Every Throwable is caught, so no failure skips it.
    boolean success = true;
    boolean doPostCreateCompletion = false;
    try
    {
      // create the BeanO for this entity
      beanO = createBeanO();

      eb = ( DMSSIPrimordialPoolBean ) beanO.getEnterpriseBean();

      // perform any container specific work before
      // the call to ejbCreate
      doPostCreateCompletion = super.preEjbCreate( beanO );

      // Call ejbCreate()
      eb.ejbCreate( dmPrimaryKey  );
      // The key is read back from the bean after ejbCreate, not taken from the argument, so
      // whatever ejbCreate stored is what postCreate_Local and afterPostCreate receive.
      // keyFromBean casts to ConcreteDMSSIPrimordialPool_98ca9bbd, so the bean from createBeanO
      // must be that class as well as a DMSSIPrimordialPoolBean.
      java.lang.Object dmPrimaryKey_temp = keyFromBean( eb ); 

      // perform any container specific work required after
      // the ejbCreate.
      DMSSIPrimordialPoolLocal beanObject_temp = ( DMSSIPrimordialPoolLocal )
        postCreate_Local( beanO, dmPrimaryKey_temp, true );
      // ejbPostCreate runs only after postCreate_Local has produced the local object for the key,
      // and afterPostCreate only after ejbPostCreate returns. Keep this order.
      eb.ejbPostCreate( dmPrimaryKey );
      // perform any container specific work requiring
      // access to ejbPostCreated bean.
      super.afterPostCreate( beanO, dmPrimaryKey_temp);
      // The finally block still runs before this value reaches the caller, so
      // afterPostCreateCompletion happens first.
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
      // Anything other than CreateException or RemoteException, including unchecked exceptions and
      // errors, reaches the caller wrapped in CreateFailureException.
      throw new CreateFailureException(ex);
    }
    finally
    {
      // The completion steps run only if preEjbCreate asked for them and nothing failed. On
      // failure createFailure runs instead, so the two paths never both run.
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
   * @return a Collection of Local Interfaces
   *
   * </pre>  
  */ 
  public java.util.Collection findAll_Local(  ) throws javax.ejb.FinderException, java.rmi.RemoteException
   {

    BeanO beanO = null;
    EntityBeanO entityBeanO = null;
    java.util.Collection result;
    try
    {
      // borrow a 'finder' entityBeanO
      entityBeanO = super.getFinderEntityBeanO();

      // The collection is built while the finder bean is still held. Any exception here other than
      // FinderException leaves entityBeanO set, so the bean is discarded.
      result = super.getCMP20Collection_Local(((ConcreteDMSSIPrimordialPool_98ca9bbd)entityBeanO.getEnterpriseBean()).ejbFindAll_Local());
      // hand the finder bean back
      super.releaseFinderEntityBeanO( entityBeanO );
      // Clearing the reference marks the finder bean as returned, so the finally block does not
      // also discard it.
      entityBeanO = null;
    }
    catch (javax.ejb.FinderException ex)
    {
      // A FinderException still hands the borrowed bean back rather than discarding it, and is
      // rethrown unchanged.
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
  public DMSSIPrimordialPoolLocal create_Local( java.util.Vector args ) throws javax.ejb.CreateException, java.rmi.RemoteException
  {
    BeanO beanO = null;
    DMSSIPrimordialPoolBean eb = null;
    boolean success = true;
    boolean doPostCreateCompletion = false;
    try
    {
      // create the BeanO for this entity
      beanO = createBeanO();

      eb = ( DMSSIPrimordialPoolBean ) beanO.getEnterpriseBean();

      // perform any container specific work before
      // the call to ejbCreate
      doPostCreateCompletion = super.preEjbCreate( beanO );

      // Call ejbCreate()
      eb.ejbCreate( args  );
      // The key comes only from what ejbCreate(args) set on the bean. The Vector is never used as
      // a key.
      java.lang.Object dmPrimaryKey_temp = keyFromBean( eb ); 

      // perform any container specific work required after
      // the ejbCreate.
      DMSSIPrimordialPoolLocal beanObject_temp = ( DMSSIPrimordialPoolLocal )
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

      result = super.getCMP20Collection_Local(((ConcreteDMSSIPrimordialPool_98ca9bbd)entityBeanO.getEnterpriseBean()).ejbFindDmstoragepoolByDmstoragecontrollerKey_Local(dmstoragecontrollerKeyIN));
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

      // The key returned by the bean's finder is activated while the finder bean is still
      // borrowed, so an activation failure discards it. The result is cast to DMStoragePoolLocal,
      // not to this home's own local type.
      result = (DMStoragePoolLocal)activateBean_Local(((ConcreteDMSSIPrimordialPool_98ca9bbd)entityBeanO.getEnterpriseBean()).ejbFindDmstoragepoolByDmvolumeKey_Local(dmvolumeKeyIN));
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

      result = super.getCMP20Collection_Local(((ConcreteDMSSIPrimordialPool_98ca9bbd)entityBeanO.getEnterpriseBean()).ejbFindDmstoragepoolByDmphysicalpackageKey_Local(dmphysicalpackageKeyIN));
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
  public DMSSIPrimordialPoolLocal findByPrimaryKeyForCMR_Local( java.lang.String dmPrimaryKey )
      throws javax.ejb.FinderException, java.rmi.RemoteException
  {
    // Takes the same path as findByPrimaryKey_Local.
    return ( DMSSIPrimordialPoolLocal ) activateBean_Local( dmPrimaryKey );
  }


  public java.lang.Object keyFromBean( javax.ejb.EntityBean bean )
  {
    // Throws ClassCastException for a bean of any other class.
    ConcreteDMSSIPrimordialPool_98ca9bbd eb = (ConcreteDMSSIPrimordialPool_98ca9bbd) bean;

    return ( eb.getDmPrimaryKey() );
   }

  public java.lang.String keyFromFields( java.lang.String dmPrimaryKey )
  {
    // The primary key is the single String field itself, so a field value of "P1" gives the key
    // "P1".
    return dmPrimaryKey ;
  }

}
