/*
 * Caches, for one services connection, a list of ESS domain elements with one test-connection
 * result slot per element, plus a peer element and a member array, on top of whatever the Cache
 * base class holds. Storing a new element list registers six event listeners. Any domain-element
 * added, modified or removed event, any peer set or deleted event, or any storage facility change
 * then clears the whole cache, base part included. Public methods lock the cache object. The
 * element list and result slots live in an inner bean with its own lock, which is taken only after
 * the outer one. Lookups for an element that is not in the list empty the bean rather than fail.
 */
package com.ibm.storage.console.ess.ni.application;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementAddedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementModifiedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDomainElementRemovedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPeerSetEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * This variant of a cache is for ESS and is to cache reef elements, test connection
 * results, peer and members. The cache is flushed when a domain, peer or
 * storage facility event arrives.
 */
public class ReefCacheL1 extends Cache
{
  /**
   * Holds the element list and its parallel test-connection slots. It is created once and never
   * replaced, so it also serves as the lock for members and peer.
   */
  private EssDomainElementsBean essDomainElements;

  /**
   * Created lazily by their getters and reused, so removeListener in setEssDomainElements receives
   * the same objects an earlier call added.
   */
  private EssDomainAddedEventListener essDomainAddedEventListener;
  private EssDomainChangedEventListener essDomainChangedEventListener;
  private EssDomainRemovedEventListener essDomainRemovedEventListener;
  private PeerDeletedEventListener peerDeletedEventListener;
  private PeerSetEventListener peerSetEventListener;
  private SUModifiedEventListener suModifiedEventListener;

  /**
   * Not tied to the element list: setEssDomainElements leaves members and peer as they are, and
   * only clearReefCache resets them.
   */
  private NIESSDomainElement[] members;
  private NIESSDomainElement peer;

  public ReefCacheL1(NIServices niServices, String mainThreadName)
  {
    super(niServices, mainThreadName);

    essDomainElements = new EssDomainElementsBean();
  }

  /**
   * Calling this method flushes existing cache e.g. testConnection results from previous cache.
   */
  public synchronized void setEssDomainElements(List newEssDomainElements)
  {
    final String METHOD_NAME = "setEssDomainElements( List )";
    LogUtilities.logEntry(this, METHOD_NAME, "Set to Cache essDomainElements="+newEssDomainElements);
    // Each getter returns the same instance every time, so this removes the six listeners a
    // previous call added before the list is replaced and they are added back.
    removeListener(getEssDomainAddedEventListener());
    removeListener(getEssDomainChangedEventListener());
    removeListener(getEssDomainRemovedEventListener());
    removeListener(getSUModifiedEventListener());
    removeListener(getPeerDeletedEventListener());
    removeListener(getPeerSetEventListener());

    // Replacing the list resets every test-connection slot to empty, which discards results stored
    // for the previous list. A null list throws NullPointerException from the Vector copy
    // constructor.
    essDomainElements.setEssDomainElements( newEssDomainElements );

    addListener(getSUModifiedEventListener());
    addListener(getEssDomainAddedEventListener());
    addListener(getEssDomainChangedEventListener());
    addListener(getEssDomainRemovedEventListener());
    addListener(getPeerDeletedEventListener());
    addListener(getPeerSetEventListener());
    
    LogUtilities.logExit(this, METHOD_NAME, "");
  }

  /**
   * Returns a copy, so callers cannot change the cached list. An empty result means nothing is
   * cached, matching isEssDomainsCached returning false.
   */
  public synchronized List getEssDomainElements()
  {
    final String METHOD_NAME = "getEssDomainElements";
    LogUtilities.logEntry(this, METHOD_NAME, "");
    List list = essDomainElements.getEssDomainElements();
    LogUtilities.logExit(this, METHOD_NAME, "Cached essDomainElements="+list);
    return list;
  }

  public synchronized boolean isEssDomainsCached()
  {
    final String METHOD_NAME = "isEssDomainsCached(  )";
    boolean isEssDomainsCached = essDomainElements.isEssDomainsCached();
    LogUtilities.log (this, METHOD_NAME, "isEssDomainsCached="+isEssDomainsCached);
    return isEssDomainsCached;
  }
  
  public synchronized void setMembers (NIESSDomainElement[] famembers)
  {
    final String METHOD_NAME = "setMembers(  )";
    // Members and peer are guarded by the bean's lock as well as this object's. The order
    // this-then-bean matches the path through clearReefCache.
    synchronized (essDomainElements)
    {
      if (famembers != null)
        LogUtilities.logEntry (this, METHOD_NAME, "Cache members="+Arrays.asList (famembers));
      else
        LogUtilities.logEntry (this, METHOD_NAME, "Cache members=null");
      
      // The array is stored as given, not copied.
      members = famembers;
    }
  }
  
  public synchronized NIESSDomainElement[] getMembers()
  {
    final String METHOD_NAME = "getMembers(  )";
    if (members != null)
      LogUtilities.logEntry (this, METHOD_NAME, "Cache members="+Arrays.asList (members));
    else
      LogUtilities.logEntry (this, METHOD_NAME, "Cache members=null");
    return members;
  }

  public synchronized void setPeer (NIESSDomainElement peer)
  {
    final String METHOD_NAME = "setPeer(  )";
    synchronized (essDomainElements)
    {
      LogUtilities.logEntry (this, METHOD_NAME, "Cache peer="+peer);
      this.peer = peer;
    }
  }

  public synchronized NIESSDomainElement getPeer()
  {
    final String METHOD_NAME = "getPeer(  )";
    LogUtilities.logEntry (this, METHOD_NAME, "Cache peer="+peer);
    return peer;
  }

  /**
   * Returns null both when no result has been stored for the element and when the element is not
   * in the list. In the second case the element list is emptied as a side effect.
   */
  public synchronized NIESSDomainResult getTestConnection(NIESSDomainElement essDomainElement)
  {
    final String METHOD_NAME = "getTestConnection( NIESSDomainElement )";
    LogUtilities.logEntry(this, METHOD_NAME, "essDomainElement="+essDomainElement);
    NIESSDomainResult result = null;
    result = essDomainElements.getTestConnection( essDomainElement );
    LogUtilities.logExit(this, METHOD_NAME, "result="+result);
    return result;
  }

  /**
   * If the element is not in the cached list, nothing is stored, and the element list and slots
   * are emptied instead.
   */
  public synchronized void setTestConnectionCached(NIESSDomainElement essDomainElement, NIESSDomainResult testConnResult)
  {
    final String METHOD_NAME = "setTestConnectionCached()";
    LogUtilities.logEntry(this, METHOD_NAME, 
        "essDomainElement="+essDomainElement+
        "connResult="+testConnResult);
    essDomainElements.setTestConnection( essDomainElement, testConnResult );
  }

  /**
   * True only when a non-null result other than the placeholder sits in the element's slot; an
   * unknown element gives false and empties the list.
   */
  public synchronized boolean isTestConnectionCached(NIESSDomainElement essDomainElement)
  {
    final String METHOD_NAME = "isTestConnectionCached( NIESSDomainElement )";
    LogUtilities.logEntry(this, METHOD_NAME, "EssDomainElement="+essDomainElement);
    boolean isCached = essDomainElements.isTestConnectionCached( essDomainElement );
    LogUtilities.logExit(this, METHOD_NAME, "isCached="+isCached);
    return isCached;
  }

  /**
   * Clears the base class cache and the reef cache.
   */
  public synchronized void clear()
  {
    final String METHOD_NAME = "clear(  )";

    LogUtilities.logEntry(this, METHOD_NAME, "Clearing all cache..");
    // Clears the base cache first, then the peer, members and element list; every event listener
    // below ends up here.
    super.clear();
    clearReefCache();
    LogUtilities.logExit(this, METHOD_NAME, "~All cache empty.");
  }

  /**
   * Invalidates the cached peer, members and domain elements.
   */
  public synchronized void clearReefCache()
  {
    final String METHOD_NAME = "clearReefCache(  )";

    LogUtilities.logEntry(this, METHOD_NAME, "Invalidating reef's cache");
    setPeer( null );
    setMembers( null );
    essDomainElements.clear();
    LogUtilities.logExit(this, METHOD_NAME, "~Invalidating reef's cache");
  }

  private EssDomainAddedEventListener getEssDomainAddedEventListener()
  {
    if (null == essDomainAddedEventListener)
    {
      essDomainAddedEventListener = new EssDomainAddedEventListener();
    }
    return essDomainAddedEventListener;
  }

  private EssDomainChangedEventListener getEssDomainChangedEventListener()
  {
    if (null == essDomainChangedEventListener)
    {
      essDomainChangedEventListener = new EssDomainChangedEventListener();
    }
    return essDomainChangedEventListener;
  }

  private EssDomainRemovedEventListener getEssDomainRemovedEventListener()
  {
    if (null == essDomainRemovedEventListener)
    {
      essDomainRemovedEventListener = new EssDomainRemovedEventListener();
    }
    return essDomainRemovedEventListener;
  }

  private PeerDeletedEventListener getPeerDeletedEventListener()
  {
    if (null == peerDeletedEventListener)
    {
      peerDeletedEventListener = new PeerDeletedEventListener();
    }
    return peerDeletedEventListener;
  }

  private PeerSetEventListener getPeerSetEventListener()
  {
    if (null == peerSetEventListener)
    {
      peerSetEventListener = new PeerSetEventListener();
    }
    return peerSetEventListener;
  }

  private SUModifiedEventListener getSUModifiedEventListener()
  {
    if (null == suModifiedEventListener)
    {
      suModifiedEventListener = new SUModifiedEventListener();
    }
    return suModifiedEventListener;
  }

  //*************************************************************************
  //* Bean for containing reef elements info pertaining to ESS domain element
  //* Element 0 - Test Connection Element [testConn result]
  //*************************************************************************
  private class EssDomainElementsBean
  {
    /**
     * Index i here and index i in essDomainElementsTestConnection refer to the same element.
     * setEssDomainElements keeps the two the same size, and no other method adds or removes single
     * entries.
     */
    List essDomainElementsList;  //NIESSDomainElement
    List essDomainElementsTestConnection;  //testconnection for each item

    public EssDomainElementsBean()
    {
      super();
      essDomainElementsList = new Vector(); // for synchronization in bean.
      essDomainElementsTestConnection = new Vector();
    }

    public synchronized void setEssDomainElements( List newEssDomainElements )
    {
      // Copied, so later changes to the caller's list do not reach the cache.
      essDomainElementsList = new Vector( newEssDomainElements );

      // init each set of reef introspection elements for each domain.
      essDomainElementsTestConnection = new Vector();
      // Puts one EmptyObject placeholder per element. For example, three elements give three
      // placeholder slots; storing a result for the second element replaces slot 1, while slots 0
      // and 2 still read as not cached.
      for (int i=0; i<essDomainElementsList.size(); i++)
        essDomainElementsTestConnection.add( new EmptyObject() );
    }

    public synchronized List getEssDomainElements()
    {
      return new Vector( essDomainElementsList );
    }

    /**
     * Set test connection result into cache element for passed NIESSDomainElement.
     * If the element is not in the list, the whole bean is flushed.
     */
    public synchronized void setTestConnection(NIESSDomainElement essDomainElement, NIESSDomainResult testConnResult )
    {
      final String METHOD_NAME = "setTestConnection()";
      // indexOf matches by equals, so an equal element obtained elsewhere finds the same slot.
      int index = essDomainElementsList.indexOf( essDomainElement );
      if (index < 0)
      {
        LogUtilities.log(this, METHOD_NAME, "ERROR: EssDomainElement missing="+essDomainElement);
        // This is the bean's own clear(), which empties the element list and slots but leaves the
        // outer peer, members and base cache contents.
        clear();
        return;
      }
      // A null result is stored as is; isTestConnectionCached then reports false for it, and
      // getTestConnection returns null.
      essDomainElementsTestConnection.set( index, testConnResult );
    }

    /**
     * Get from cache the value of Test Connection of passed domain element.
     */
    public synchronized NIESSDomainResult getTestConnection(NIESSDomainElement essDomainElement)
    {
      final String METHOD_NAME = "getTestConnection( NIESSDomainElement )";

      Object testConnObj;
      NIESSDomainResult result = null;
      int index = essDomainElementsList.indexOf( essDomainElement );
      if (index < 0)
      {
        LogUtilities.log(this, METHOD_NAME, "ERROR: EssDomainElement missing="+essDomainElement);
        clear();
        return result;
      }

      testConnObj = essDomainElementsTestConnection.get( index );
      // The placeholder maps to null; any other slot value is cast and returned as an
      // NIESSDomainResult.
      if (!(testConnObj instanceof EmptyObject))
        result = (NIESSDomainResult) testConnObj;

      return result;
    }

    public synchronized boolean isEssDomainsCached()
    {
      // True once a list with at least one element has been stored; storing an empty list leaves
      // it false.
      boolean isEssDomainsCached = essDomainElementsList.size() > 0;
      return isEssDomainsCached;
    }
    
    public synchronized boolean isTestConnectionCached(NIESSDomainElement essDomainElement)
    {
      final String METHOD_NAME = "isTestConnectionCached( NIESSDomainElement )";

      boolean isCached = false;
      Object testConnObj;
      int index = essDomainElementsList.indexOf( essDomainElement );
      if (index < 0)
      {
        LogUtilities.log(this, METHOD_NAME, "ERROR: EssDomainElement missing="+essDomainElement);
        clear();
        return isCached;
      }

      testConnObj = essDomainElementsTestConnection.get( index);
      // Both null and the placeholder count as not cached.
      isCached = (testConnObj != null);
      isCached = isCached && !( testConnObj instanceof EmptyObject);
      return isCached;
    }

    public synchronized void clear()
    {
      essDomainElementsList.clear();
      essDomainElementsTestConnection.clear();
    }
  }

  /**
   * Placeholder for a test connection result that is not cached yet.
   */
  class EmptyObject
  {
    public EmptyObject() {}
  }

  /**
   * The six listener classes below have the same body; only the event interface each implements
   * differs.
   */
  class EssDomainAddedEventListener
    implements NIESSDomainElementAddedEventListener
  {
    public void process(NIEvent event)
    {
      final String METHOD_NAME = "process( NIEvent )";
      LogUtilities.logEntry(this, METHOD_NAME, "event="+event);

      // Renames whatever thread delivers the event to the name captured when the cache was built,
      // and leaves it renamed after process returns.
      Thread.currentThread().setName(ReefCacheL1.this.getMainThreadName());
      // Clears the base and reef parts together. The call waits on this cache's lock if another
      // cache method is running.
      ReefCacheL1.this.clear();

      LogUtilities.logExit(this, METHOD_NAME, "event="+event);
    }
  }

  /**
   * Modified events clear the entire cache the same way as added and removed events; nothing is
   * updated in place.
   */
  class EssDomainChangedEventListener
      implements NIESSDomainElementModifiedEventListener
  {
    public void process(NIEvent event)
    {
      final String METHOD_NAME = "process( NIEvent )";
      LogUtilities.logEntry(this, METHOD_NAME, "event="+event);

      Thread.currentThread().setName(ReefCacheL1.this.getMainThreadName());
      ReefCacheL1.this.clear();

      LogUtilities.logExit(this, METHOD_NAME, "event="+event);
    }
  }

  class EssDomainRemovedEventListener
      implements NIESSDomainElementRemovedEventListener
  {
    public void process(NIEvent event)
    {
      final String METHOD_NAME = "process( NIEvent )";
      LogUtilities.logEntry(this, METHOD_NAME, "event="+event);

      Thread.currentThread().setName(ReefCacheL1.this.getMainThreadName());
      ReefCacheL1.this.clear();

      LogUtilities.logExit(this, METHOD_NAME, "event="+event);
    }
  }

  /**
   * Peer events drop the cached element list and test results too, not just the peer.
   */
  class PeerDeletedEventListener
    implements NIPeerDeletedEventListener
  {
    public void process(NIEvent event)
    {
      final String METHOD_NAME = "process( NIEvent )";
      LogUtilities.logEntry(this, METHOD_NAME, "event="+event);

      Thread.currentThread().setName(ReefCacheL1.this.getMainThreadName());
      ReefCacheL1.this.clear();

      LogUtilities.logExit(this, METHOD_NAME, "event="+event);
    }
  }

  class PeerSetEventListener
    implements NIPeerSetEventListener
  {
    public void process(NIEvent event)
    {
      final String METHOD_NAME = "process( NIEvent )";
      LogUtilities.logEntry(this, METHOD_NAME, "event="+event);

      Thread.currentThread().setName(ReefCacheL1.this.getMainThreadName());
      ReefCacheL1.this.clear();

      LogUtilities.logExit(this, METHOD_NAME, "event="+event);
    }
  }

  /**
   * Added first in setEssDomainElements, ahead of the three domain-element listeners and the two
   * peer listeners.
   */
  class SUModifiedEventListener
    implements NIStorageFacilityChangedEventListener
  {
    public void process(NIEvent event)
    {
      final String METHOD_NAME = "process( NIEvent )";
      LogUtilities.logEntry(this, METHOD_NAME, "event="+event);

      Thread.currentThread().setName(ReefCacheL1.this.getMainThreadName());
      ReefCacheL1.this.clear();

      LogUtilities.logExit(this, METHOD_NAME, "");
    }
  }
}
