package com.ibm.storage.csm.system;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CSMUserRole;
import com.ibm.csm.common.communication.AccessControlListEvent;
import com.ibm.csm.common.communication.AccessControlListListener;
import com.ibm.csm.common.iface.UserMgrInterface;
import com.ibm.csm.common.security.AccessControlListEntry;
import com.ibm.csm.common.security.AccessControlListResult;
import com.ibm.csm.common.security.CSMPrincipal;
import com.ibm.csm.common.security.roles.Administrator;
import com.ibm.csm.common.security.roles.Monitor;
import com.ibm.csm.common.security.roles.SessionOperator;
import com.ibm.storage.csm.gui.comm.CSMConnectionAgent;
import com.ibm.storage.csm.gui.comm.ConnectionFactory;
import com.ibm.storage.csm.gui.event.CacheBulkEvent;
import com.ibm.storage.csm.gui.event.CacheElementAddedEvent;
import com.ibm.storage.csm.gui.event.CacheElementChangedEvent;
import com.ibm.storage.csm.gui.event.CacheElementRemovedEvent;
import com.ibm.storage.csm.gui.event.Event;
import com.ibm.storage.csm.gui.event.EventListener;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.servlet.table.CacheObservingTable;
import com.ibm.storage.csm.gui.servlet.table.CachedTable;
import com.ibm.storage.csm.gui.servlet.table.CachedTableManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * EventListener listening for User objects being added, removed,
 * or changed.
 * <p>
 * The UserHandler receives all the events that are fired
 * from the Cache handler as user objects are added,
 * removed, or changed.
 */
public class UserHandler extends Thread implements EventListener, AccessControlListListener
{
  // *******************************************************************
  // Class Members
  // *******************************************************************
  private List mEventQueue;
  private static UserHandler userHandlerInstance;
  private Logger logs;
  private CSMClient client;
  private boolean threadRunning = true;
  private AccessControlListResult lastACL = null;

  // *******************************************************************
  // Public Methods
  // *******************************************************************
  /**
   * Create a new user handler
   * <p>
   * In order to register to receive cache events, the
   * user handler must register with the CacheManager.
   */
  private UserHandler()
  {
    logs = LoggerFactory.getLogger("ServletLogger",this.getClass());
  	// Need to sleep until we are connected to Csm Server.
    while((client = ((CSMConnectionAgent)ConnectionFactory.getDefaultConnection()).getCSMClient()) == null) {
      logs.debug("start()","Client is not yet connected...");
      synchronized (this) {
        try {
          this.wait(1000);
        } catch (InterruptedException e) {
          //do nothing
        }
      }
    };

    mEventQueue = new ArrayList();

    User[] user = getCurrentUsers(null);
    Date date = new Date();
    for(int i=0; i<user.length; i++) {
      CacheManager.store(user[i].getName(), user[i], date.getTime());
    }
    CacheManager.addCacheListener(this, User.class);

    UserMgrInterface userMgr = client.getUserMgr();

    try {
      userMgr.addAccessControlListListener(this);
    } catch (CSMException e) {
       e.printStackTrace();
    }
  }

  /**
   * Get a singleton instance of the user handler
   *
   * @return Instance of the user handler
   */
  public static synchronized UserHandler getInstance()
  {
    if ( userHandlerInstance == null ) {
      userHandlerInstance = new UserHandler();
      userHandlerInstance.start();
    }

    return userHandlerInstance;
  }

  /**
   * Add a new user event to the event queue
   * (as received from the CacheManager).
   *
   * @param ev Event to add to queue
   */
  public void eventFired(Event ev)
  {
    logs.info("eventFired","Cache Event Fired");
    synchronized (mEventQueue) {
      mEventQueue.add(ev);
      mEventQueue.notifyAll();
    }
  }

  // *******************************************************************
  // Protected Methods
  // *******************************************************************
  /**
   * Handle a cache event fired from the CacheManager
   *
   * @param ev Event to be handled
   */
  protected void handleEvent(Event ev)
  {
    logs.info("handleEvent","Handling Cache Event: " + ev.getClass().getName());
    if ( ev instanceof com.ibm.storage.csm.gui.event.CacheBulkEvent )  {
      Iterator it = ((CacheBulkEvent)ev).getCacheEvents().iterator();
      boolean shouldRefetch = false;
      while ( it.hasNext()) {
        Object o = it.next();
        if ( o instanceof CacheElementRemovedEvent && ((CacheElementRemovedEvent)o).wasElementExpired())  {
          // One of the elements expired.  We WILL have to
          // then requery the table for all the users.  just set
          // a flag and we'll do this once after this loop.
          shouldRefetch = true;
        } else if ( o instanceof Event) {
          handleEvent((Event)o);
        }
      }

      // if we receive any expired event, we will refetch all the
      // users.
      if ( shouldRefetch)  {
        User[] users = getCurrentUsers(null);
        replaceUsersInCache(users);
      }
    } else if ( ev instanceof com.ibm.storage.csm.gui.event.CacheElementAddedEvent )  {
      CacheElementAddedEvent addEv = (CacheElementAddedEvent) ev;
      CacheObservingTable[] tables = getUserTables();
      for ( int i = 0; i < tables.length; i++)  {
        tables[i].itemAddedHandler(addEv.getElement());
      }
    } else if ( ev instanceof com.ibm.storage.csm.gui.event.CacheElementChangedEvent ) {
      CacheElementChangedEvent changeEv = (CacheElementChangedEvent) ev;
      CacheObservingTable[] tables = getUserTables();
      for ( int i = 0; i < tables.length; i++)  {
        tables[i].itemReplacedHandler(changeEv.getPreviousElement(),changeEv.getCurrentElement());
      }
    } else if ( ev instanceof CacheElementRemovedEvent )  {
      CacheElementRemovedEvent remEv = (CacheElementRemovedEvent) ev;
      if ( remEv.wasElementExpired() ) {
        // User has expired from the cache.  So, we'll re-query the events.
        User[] users = getCurrentUsers(null);
        replaceUsersInCache(users);
      } else  {
        CacheObservingTable[] tables = getUserTables();
        for ( int i = 0; i < tables.length; i++)  {
          tables[i].itemRemovedHandler(remEv.getElement());
        }
      }
    }
  }

  private CacheObservingTable[] getUserTables() {
    CachedTable[] tables = CachedTableManager.getInstance().getTables("^adminTable.*");
    ArrayList cotTables = new ArrayList();

    for ( int i = 0; i < tables.length; i++)  {
      if ( tables[i] instanceof CacheObservingTable )
        cotTables.add(tables[i]);
    }

    logs.info("getUserTables","Count = " + cotTables.size());
    return (CacheObservingTable[])
           cotTables.toArray(new CacheObservingTable[cotTables.size()]);
  }


  /**
   * Main processor method.  While the thread is running,
   * check for cache events that have been fired, polling the
   * queue of events waiting to be processed.
   */
  public void run()
  {
    logs.entry("com.ibm.storage.csm.system.UserHandler.run()");
    while ( threadRunning ) {
      while ( ! mEventQueue.isEmpty() )  {
        // process the new element...
        Object o = null;
        synchronized(mEventQueue) {
          // Check again to see if it is still non-empty.
          // If it is, take the 0 element of the queue.
          if (! mEventQueue.isEmpty()) {
            logs.info("com.ibm.storage.csm.system.UserHandler.run()","Processing User handler Cache Event");
            o = mEventQueue.remove(0);
          }
        }
        if ((o != null) && (o instanceof Event))  {
          handleEvent((Event)o);
        }
      }
      //wait a second, then check the queue again.
      try {
        sleep(1000); //sleep for a second
      } catch (InterruptedException e) {
        //do nothing...occurs when the thread is interrupted.
      }
    }
    logs.exit("com.ibm.storage.csm.system.UserHandler.run()");
  }


  /**
   * Determine current users in the Storage system.
   *
   * @param acle ACL event whose result is used if present; otherwise the ACL is fetched
   * @return Array of users/groups of users currently defined in the storage system.
   */
  protected User[] getCurrentUsers(AccessControlListEvent acle) {
    AccessControlListResult result = null;
    UserMgrInterface userMgr = client.getUserMgr();
    if( acle != null && acle.getAccessControlListResult() != null ) {
      result = acle.getAccessControlListResult();
    } else {
      try {
        result = userMgr.getAccessControlList();
        logs.debug("getDefinedUsers", "ACL = " + result);
      } catch (CSMException e) {
         e.printStackTrace();
         logs.error("getDefinedUsers", "Thrown Exception on get Control List",e);
         return new User[0];
      }
    }



    List entries = result.getAccessControlList();

    if (entries == null)
      return new User[0];


    Iterator i = entries.iterator();

    // principal types: 0 = user, 1 = group, 2 = role (roles are skipped)
    List users = new ArrayList();
    while(i.hasNext())
    {
      AccessControlListEntry entry = (AccessControlListEntry)i.next();
      CSMPrincipal pal = entry.getPrincipal();
      String name = pal.getName();
      CSMUserRole role = result.getRole(name);
      if ( role instanceof Administrator )  {
        if ( pal.getType() == 1)
          users.add(new User(name,User.GROUP,"Administrator"));
        else if ( pal.getType() == 0)
          users.add(new User(name,User.USER,"Administrator"));
        else if ( pal.getType() == 2) {
        }
      } else if ( role instanceof SessionOperator )  {
        if ( pal.getType() == 1)
          users.add(new User(name,User.GROUP,"Operator"));
        else if ( pal.getType() == 0)
          users.add(new User(name,User.USER,"Operator"));
        else if ( pal.getType() == 2) {
        }
      } else if ( role instanceof Monitor )  {
        if ( pal.getType() == 1)
          users.add(new User(name,User.GROUP,"Monitor"));
        else if ( pal.getType() == 0)
          users.add(new User(name,User.USER,"Monitor"));
        else if ( pal.getType() == 2) {
        }
      } else  {
        if ( role == null ) {
          logs.info("getCurrentUsers()","role is null");
        }
        else  {
          logs.info("getCurrentUsers()","Unexpected CSMUserRole: " + role.getClass().getName());
          if ( pal.getType() == 1)
            users.add(new User(name,User.GROUP,""));
          else if ( pal.getType() == 0)
            users.add(new User(name,User.USER,""));
          else if ( pal.getType() == 2) {
          }
        }
      }

    }


    return (User[]) users.toArray(new User[users.size()]);
  }

  /**
   * Query for the users in the local cache
   *
   * @return Array of users in the local cache.
   */
  public User[] queryUsersFromCache()  {
    List usersCacheObj = CacheManager.queryForAll("^.*$", User.class);

    return (User[])
            usersCacheObj.toArray(new User[usersCacheObj.size()]);
  }

  /**
   * Handle an ACL changed event.  Looks for changes in the users,
   * removing users which no longer appear in the list, and adding
   * users that are new in the list.
   *
   * @param event ACL changed event
   */
  public void accessControlListChanged(AccessControlListEvent event)
  {
    logs.info("accessControlListChanged", "Access Control List Changed");
    User[] users = getCurrentUsers(event);
    replaceUsersInCache(users);
    lastACL = event.getAccessControlListResult();
  }

  /**
   * Replace the users that are currently stored in the local cache
   * with the updated users, removing users that no longer exist.
   *
   * @param users New users
   */
  public void replaceUsersInCache(User[] users)
  {
      Date date = new Date();
      User[] oldUsers = queryUsersFromCache();
      boolean[] foundInOld = new boolean[oldUsers.length];
      for ( int i = 0; i < foundInOld.length; i++)  {
        foundInOld[i] = false;
      }
      for ( int i = 0; i < users.length; i++ )  {
        boolean foundNew = false;
        for ( int j = 0; j < oldUsers.length; j++ ) {
          if ( users[i].getName().equals(oldUsers[j].getName()) )  {
            foundInOld[j] = true;
          }
          if ( users[i].equals(oldUsers[j]) )  {
            foundNew = true;
            foundInOld[j] = true;
            CacheManager.store(users[i].getName(),users[i], date.getTime());
          }
        }

        // if the new user wasn't found in the old user
        // list, then add it.
        if ( ! foundNew ) {
          CacheManager.store(users[i].getName(),users[i],date.getTime());
        }
      }

      for ( int i = 0; i < foundInOld.length; i++)  {
        if ( ! foundInOld[i] )  {
          CacheManager.remove(oldUsers[i].getName());
        }
      }
   }

  /**
   * Stop the event fired thread
   */
  public void finalize()  {
    stopThread();
  }

  /**
   * Stop the event fired thread
   */
  public void stopThread()  {
    threadRunning = false;
  }

  /**
   * Get the last ACL from the CSM Server
   *
   * @return Last ACL from CSM Server
   */
  public AccessControlListResult getLastACL()  {
    if ( lastACL == null )  {
      try {
        lastACL = client.getUserMgr().getAccessControlList();
      } catch (CSMException e) {
        logs.error("getLastACL()",e.getMessage());
      }
    }

    return lastACL;
  }
}
