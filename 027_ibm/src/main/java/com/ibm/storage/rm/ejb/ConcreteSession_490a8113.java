package com.ibm.storage.rm.ejb;

import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanCacheEntryImpl_490a8113;
import com.ibm.storage.rm.ejb.websphere_deploy.SessionBeanCacheEntry_490a8113;
import com.ibm.storage.rm.ejb.websphere_deploy.SessionBeanInjector_490a8113;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

/**
 * Concrete subclass of SessionBean whose persistent field values live in dataCacheEntry, not in
 * instance fields. Each lifecycle callback runs the user bean's version first and then the one on
 * instanceExtension.
 */
public class ConcreteSession_490a8113
    extends SessionBean
    implements EntityBean, ConcreteBean
{
  /**
   * instanceExtension
   * 
   * The instance of the concrete bean extension. It is initialized by getting
   * a new concrete bean extension instance from the
   * ConcreteBeanInstanceExtensionFactory.
   * 
   */
  private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance( this );


  /**
   * dataCacheEntry
   * 
   * An instance of the data cache entry for this bean type.
   */
  private SessionBeanCacheEntry_490a8113 dataCacheEntry;

  public void setEntityContext( EntityContext ctx )
  {
    super.setEntityContext( ctx );
    instanceExtension.setEntityContext( ctx );
  }

  public void unsetEntityContext()
  {
    super.unsetEntityContext();
    instanceExtension.unsetEntityContext();
  }

  public void ejbActivate()
  {
    super.ejbActivate();
    instanceExtension.ejbActivate();
  }

  /**
   * Only the extension is told here. The user ejbLoad must wait until hydrate has installed the
   * cache entry, because every accessor reads through it.
   */
  public void ejbLoad()
  {
    // super.ejbLoad() is called from hydrate() once the data is loaded.
    instanceExtension.ejbLoad();
  }

  public void ejbPassivate()
  {
    super.ejbPassivate();
    instanceExtension.ejbPassivate();
  }

  public void ejbRemove()
      throws RemoveException
  {
    super.ejbRemove();
    instanceExtension.ejbRemove();
  }

  public void ejbStore()
  {
    super.ejbStore();
    instanceExtension.ejbStore();
  }


  /**
   * _WSCB_getInstanceInfo()
   * 
   * Returns the PMConcreteBeanInstanceInfo.
   * 
   * @return com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo
   */
  public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
  {
    return instanceExtension;
  }

  /**
   * getInjector()
   * 
   * Returns the subclass injector. It also performs a cast to the appropriate
   * type.
   */
  private SessionBeanInjector_490a8113 getInjector()
  {
    // Throws ClassCastException if the extension holds an injector of any other type.
    return (SessionBeanInjector_490a8113) instanceExtension.getInjector();
  }

  /**
   * hydrate()
   * 
   * Sets the data cache entry for the bean and then calls the user ejbLoad.
   */
  public void hydrate( Object entry )
  {
    // The entry must be set before the user ejbLoad runs, or its field reads would find no entry.
    // An argument of any other type throws ClassCastException.
    dataCacheEntry = (SessionBeanCacheEntry_490a8113) entry;
    super.ejbLoad();
  }

  /**
   * resetCMP()
   * 
   * Recycles a bean. Returns the user bean to a pristine in-memory state.
   * 
   */
  public void resetCMP()
  {
    // Until hydrate or ejbCreate installs a new entry, every getter and setter below throws
    // NullPointerException.
    dataCacheEntry = null;
  }

  /**
   * resetCMR()
   * 
   * Recycles a bean by resetting all of the CMR fields. Since there are none,
   * this is empty.
   * 
   */
  public void resetCMR()
  {
  }

  /**
   * ejbFindByPrimaryKey
   * 
   * Finds the bean with the given session name as primary key.
   */
  public String ejbFindByPrimaryKey( String aKey )
      throws javax.ejb.FinderException
  {
    return (String) instanceExtension.ejbFindByPrimaryKey( aKey );
  }


  /**
   * ejbFindSessionForRead
   * 
   * Finds the key of a single session for read access.
   * 
   */
  public String ejbFindSessionForRead_Local( String sessionName )
      throws FinderException
  {
    IndexedRecord wsifRecord = null;
    String beanKey = null;

    // Get the argument record for the method and then call the
    // subclass injector method to set the parameter values.
    wsifRecord = instanceExtension.getInputRecord( "FindSessionForRead" );
    // The same operation name must be used to fetch the record and to run the find, so the
    // parameters land in the record the finder reads.
    getInjector().ejbFindSessionForRead( sessionName, wsifRecord );

    // Execute the finder against the EIS and construct the primary key.
    beanKey = (String) instanceExtension.executeFind( "FindSessionForRead", wsifRecord );

    return beanKey;
  }


  /**
   * ejbFindAllSessions
   * 
   * Finds the keys of all sessions.
   * 
   */
  public Collection ejbFindAllSessions_Local()
      throws FinderException
  {
    // This finder takes no parameters, so no input record is built.
    return (Collection) instanceExtension.executeFind( "FindAllSessions", null );
  }


  /**
   * ejbFindByPrimaryKey
   * 
   * Generic form of the primary key finder; the key must be a String.
   */
  public Object ejbFindByPrimaryKey( Object key )
      throws javax.ejb.FinderException
  {
    // A key that is not a String throws ClassCastException.
    return ejbFindByPrimaryKey( (String) key );
  }


  /**
   * ejbFindByPrimaryKeyForCMR_Local
   * 
   * Finds the bean by primary key for use in relationships. This does the same
   * as ejbFindByPrimaryKey.
   */
  public String ejbFindByPrimaryKeyForCMR_Local( String aKey )
      throws FinderException
  {
    // Same lookup as ejbFindByPrimaryKey, kept under the name used for relationships.
    return (String) instanceExtension.ejbFindByPrimaryKey( aKey );
  }



  /**
   * ejbCreate
   * 
   * Creates an entity EJB.
   */
  public String ejbCreate( String sessionName )
      throws CreateException
  {
    // Create the data cache entry for the bean.
    dataCacheEntry = new SessionBeanCacheEntryImpl_490a8113();

    // Call the user ejbCreate.
    super.ejbCreate( sessionName );

    // Return the primary key.
    return (String) instanceExtension.ejbCreate();
  }



  /**
   * ejbPostCreate
   */
  public void ejbPostCreate( String sessionName )
      throws CreateException
  {
    // The user post-create runs before the extension's, matching the order of the other callbacks.
    super.ejbPostCreate( sessionName );
    instanceExtension.ejbPostCreate();
  }



  /**
   * ejbCreate
   * 
   * Creates an entity EJB.
   */
  public String ejbCreate( String sessionName, CopyRules copyRules,
      java.util.Hashtable poolCriteria, String cmdBeingProcessed, String inGenerate,
      boolean approveGeneratedCopysets )
      throws CreateException
  {
    // Create the data cache entry for the bean.
    dataCacheEntry = new SessionBeanCacheEntryImpl_490a8113();

    // Call the user ejbCreate.
    super.ejbCreate( sessionName, copyRules, poolCriteria, cmdBeingProcessed, inGenerate,
        approveGeneratedCopysets );

    // Return the primary key.
    return (String) instanceExtension.ejbCreate();
  }



  /**
   * ejbPostCreate
   */
  public void ejbPostCreate( String sessionName, CopyRules copyRules,
      java.util.Hashtable poolCriteria, String cmdBeingProcessed, String inGenerate,
      boolean approveGeneratedCopysets )
      throws CreateException
  {
    // The user post-create runs first, then the extension's, as in the single-argument form.
    super.ejbPostCreate( sessionName, copyRules, poolCriteria, cmdBeingProcessed, inGenerate,
        approveGeneratedCopysets );
    instanceExtension.ejbPostCreate();
  }



  /**
   * createPrimaryKey
   * 
   * Creates the primary key for this EJB instance, which is its session name.
   */
  public Object createPrimaryKey()
  {
    // Reads from the cache entry, so ejbCreate or hydrate must have run first.
    return this.getSessionName();
  }


  /**
   * getNumberOfFields()
   * 
   * Gets the number of EJB fields participating in change tracking.
   * 
   * @return int
   */
  public int getNumberOfFields()
  {
    // Must equal the number of markDirty indices used by the setters, 0 through 8, which gives 9.
    // A new persistent field needs the next index and a raised count.
    return 9;
  }



  /**
   * getSessionName
   */
  public String getSessionName()
  {
    return dataCacheEntry.getSessionName();
  }

  /**
   * setSessionName
   */
  public void setSessionName( String value )
  {
    ((CBEntityChangeNotification) instanceExtension).markDirty( 0, this.getSessionName(), value );
    // markDirty on the line above gets the old value from the getter, so it must stay before this
    // store. Swapping the two would report the new value as the old one.
    dataCacheEntry.setSessionName( value );
  }



  /**
   * getCopyRules
   */
  public CopyRules getCopyRules()
  {
    return dataCacheEntry.getCopyRules();
  }

  /**
   * setCopyRules
   */
  public void setCopyRules( CopyRules value )
  {
    ((CBEntityChangeNotification) instanceExtension).markDirty( 1, this.getCopyRules(), value );
    // Index 1 here; every field keeps its own index, unique from 0 to 8.
    dataCacheEntry.setCopyRules( value );
  }



  /**
   * getCmdBeingProcessed
   */
  public String getCmdBeingProcessed()
  {
    return dataCacheEntry.getCmdBeingProcessed();
  }

  /**
   * setCmdBeingProcessed
   */
  public void setCmdBeingProcessed( String value )
  {
    ((CBEntityChangeNotification) instanceExtension).markDirty( 2, this.getCmdBeingProcessed(),
        value );
    dataCacheEntry.setCmdBeingProcessed( value );
  }



  /**
   * getDescription
   */
  public String getDescription()
  {
    return dataCacheEntry.getDescription();
  }

  /**
   * setDescription
   */
  public void setDescription( String value )
  {
    ((CBEntityChangeNotification) instanceExtension).markDirty( 3, this.getDescription(), value );
    dataCacheEntry.setDescription( value );
  }



  /**
   * getPoolCriteria
   */
  public java.util.Hashtable getPoolCriteria()
  {
    return dataCacheEntry.getPoolCriteria();
  }

  /**
   * setPoolCriteria
   */
  public void setPoolCriteria( java.util.Hashtable value )
  {
    ((CBEntityChangeNotification) instanceExtension).markDirty( 4, this.getPoolCriteria(), value );
    dataCacheEntry.setPoolCriteria( value );
  }



  /**
   * getApproveGeneratedCopysets
   */
  public boolean getApproveGeneratedCopysets()
  {
    return dataCacheEntry.getApproveGeneratedCopysets();
  }

  /**
   * setApproveGeneratedCopysets
   */
  public void setApproveGeneratedCopysets( boolean value )
  {
    ((CBEntityChangeNotification) instanceExtension).markDirty( 5, this
        .getApproveGeneratedCopysets(), value );
    dataCacheEntry.setApproveGeneratedCopysets( value );
  }



  /**
   * getNumActiveDrivers
   */
  public int getNumActiveDrivers()
  {
    return dataCacheEntry.getNumActiveDrivers();
  }

  /**
   * setNumActiveDrivers
   */
  public void setNumActiveDrivers( int value )
  {
    ((CBEntityChangeNotification) instanceExtension).markDirty( 6, this.getNumActiveDrivers(),
        value );
    dataCacheEntry.setNumActiveDrivers( value );
  }



  /**
   * getInUse
   */
  public boolean getInUse()
  {
    return dataCacheEntry.getInUse();
  }

  /**
   * setInUse
   */
  public void setInUse( boolean value )
  {
    ((CBEntityChangeNotification) instanceExtension).markDirty( 7, this.getInUse(), value );
    dataCacheEntry.setInUse( value );
  }



  /**
   * getInGenerate
   */
  public String getInGenerate()
  {
    return dataCacheEntry.getInGenerate();
  }

  /**
   * setInGenerate
   */
  public void setInGenerate( String value )
  {
    ((CBEntityChangeNotification) instanceExtension).markDirty( 8, this.getInGenerate(), value );
    dataCacheEntry.setInGenerate( value );
  }

}
