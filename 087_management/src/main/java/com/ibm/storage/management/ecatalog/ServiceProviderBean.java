/*
 * Each public call collects per-item ECResult entries in a list and passes it to finish(), which
 * turns it into one result whose message key is SERVICES_FAILED when the list is empty or holds an
 * error, else SERVICES_DONE. The helpers find(), locked() and group() return null on failure and
 * add the reason to that same list, so callers only test for null. The query calls
 * getServices(Hashtable), getGroups and getElements all start from services(), which scans every
 * service and filters it with matches(). They then wrap what they found with entities(). The homes
 * and trace log are set only in ejbCreate, so every business call depends on it having run.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.ec.ECConstants;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Entity;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.management.ec.ejbras.Trace;
import com.ibm.storage.management.ec.events.MessageEvent;
import com.ibm.storage.management.ec.results.ECResult;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Session bean of the element catalog that registers services (such as replication sessions),
 * guards each with the lock it was registered with, binds services to groups, and answers which
 * services, groups and elements belong together. Calls that change a service or its bindings
 * need the service's lock.
 */
public class ServiceProviderBean implements SessionBean {

  private static final long serialVersionUID = 1L;

  /** Overall results of the calls: success and failure. */
  private static final String SERVICES_DONE = "IWNE9310I";
  private static final String SERVICES_FAILED = "IWNE9311E";
  /** Per item: handled; the service does not exist; the lock does not match. */
  private static final String SERVICE_DONE = "IWNE9312I";
  private static final String SERVICE_NOT_FOUND = "IWNE9003E";
  private static final String SERVICE_LOCKED = "IWNE9313E";

  /**
   * Set by the container through setSessionContext; the bean only stores and returns it.
   */
  private SessionContext mySessionCtx;

  /**
   * Each home stays null until ejbCreate looks it up; a business call before that would throw
   * NullPointerException.
   */
  protected ServiceLocalHome serviceLocalHome = null;

  protected GroupServiceLocalHome groupServiceLocalHome = null;

  protected GroupCollectionLocalHome groupLocalHome = null;

  protected ElementServiceLocalHome elementServiceLocalHome = null;

  protected ElementsLocalHome elementsLocalHome = null;

  /**
   * Used for entry, exit and exception tracing; also null until ejbCreate.
   */
  private RASTraceLogger tLog = null;

  public SessionContext getSessionContext() {
    return mySessionCtx;
  }

  public void setSessionContext(SessionContext ctx) {
    mySessionCtx = ctx;
  }

  public void ejbActivate() {}

  /**
   * Looks up the local homes of the entities the bean works on.
   */
  public void ejbCreate() throws CreateException {
    // Fetched before the lookups so the catch below can trace a naming failure.
    tLog = Trace.getTraceLog();
    try {
      Context jndiContext = new InitialContext();
      serviceLocalHome = (ServiceLocalHome) jndiContext.lookup(ECConstants.SERVICELOCAL_JNDI);
      groupServiceLocalHome = (GroupServiceLocalHome) jndiContext.lookup(ECConstants.GROUPSERVICE_JNDI);
      groupLocalHome = (GroupCollectionLocalHome) jndiContext.lookup(ECConstants.GROUPLOCAL_JNDI);
      elementServiceLocalHome = (ElementServiceLocalHome) jndiContext.lookup(ECConstants.ELEMENTSERVICE_JNDI);
      elementsLocalHome = (ElementsLocalHome) jndiContext.lookup(ECConstants.ELEMENTSLOCAL_JNDI);
    } catch (NamingException ne) {
      tLog.exception(4096L, "ServiceProviderBean", "ejbCreate", ne);
      // Rethrown as CreateException with the naming message, so a failed lookup surfaces through
      // the create contract.
      throw new CreateException(ne.getMessage());
    }
  }

  public void ejbPassivate() {}

  public void ejbRemove() {}

  /**
   * Registers the service under its name, guarded by the lock.
   */
  public ElementCatalogResult registerService(Service service, String lock) {
    tLog.entry(4096L, "ServiceProviderBean", "registerService");
    List list = new ArrayList();
    // A name of only spaces counts as blank, because it is trimmed before the test.
    if (service == null || service.getServiceName() == null || service.getServiceName().trim().equals("")) {
      list.add(new ECResult("service", "IWNE9111E"));
      return finish(list);
    }
    try {
      // The key is the trimmed name, so " a " is stored as "a". The password is stored as UTF-8
      // bytes and the lock as given; a null lock can later be matched only by a null lock.
      serviceLocalHome.create(service.getServiceName().trim(), service.getServiceType(), service.getHostName(),
          service.getPortNumber(), service.getUserName(), bytes(service.getPassword()), lock);
      list.add(new ECResult(service.getServiceName(), SERVICE_DONE));
    } catch (DuplicateKeyException dke) {
      // The trimmed name is already registered.
      list.add(new ECResult(service.getServiceName(), "IWNE9115E"));
    } catch (Exception ex) {
      // For any other failure, the exception message takes the place of the item name.
      list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
    }
    tLog.exit(4096L, "ServiceProviderBean", "registerService");
    return finish(list);
  }

  /**
   * Writes the service's fields when newLock is its lock.
   */
  public ElementCatalogResult updateService(Service service, String newLock) {
    tLog.entry(4096L, "ServiceProviderBean", "updateService");
    List list = new ArrayList();
    // A null service skips the lookup and leaves the list empty, and finish() then reports
    // SERVICES_FAILED.
    ServiceLocal ejb = service == null ? null : locked(service.getServiceName(), newLock, list);
    if (ejb != null) {
      ejb.setServiceType(service.getServiceType());
      ejb.setHostName(service.getHostName());
      ejb.setPortNumber(service.getPortNumber());
      ejb.setUserName(service.getUserName());
      ejb.setPassword(bytes(service.getPassword()));
      ejb.setLock(newLock);
      list.add(new ECResult(service.getServiceName(), SERVICE_DONE));
    }
    tLog.exit(4096L, "ServiceProviderBean", "updateService");
    return finish(list);
  }

  /**
   * Replaces the service's lock when oldLock is its lock.
   */
  public ElementCatalogResult updateLockForService(String serviceName, String oldLock, String newLock) {
    List list = new ArrayList();
    // oldLock must equal the stored lock; a stored null matches only a null oldLock.
    ServiceLocal ejb = locked(serviceName, oldLock, list);
    if (ejb != null) {
      ejb.setLock(newLock);
      list.add(new ECResult(serviceName, SERVICE_DONE));
    }
    return finish(list);
  }

  /**
   * Removes the service with its group and element bindings when lock is its lock.
   */
  public ElementCatalogResult unregisterService(String serviceName, String lock) {
    tLog.entry(4096L, "ServiceProviderBean", "unregisterService");
    List list = new ArrayList();
    ServiceLocal ejb = locked(serviceName, lock, list);
    if (ejb != null) {
      try {
        // Bindings are removed before the service. If any removal throws, the catch reports it and
        // the later steps, including ejb.remove(), are skipped.
        removeAll(groupServiceLocalHome.findbyServiceName(serviceName));
        removeAll(elementServiceLocalHome.findbyServiceName(serviceName));
        ejb.remove();
        list.add(new ECResult(serviceName, SERVICE_DONE));
      } catch (Exception ex) {
        list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
      }
    }
    tLog.exit(4096L, "ServiceProviderBean", "unregisterService");
    return finish(list);
  }

  public ElementCatalogResult bindService(String serviceName, String groupID, String lock) {
    // Wraps the single ID in a one-element array, so it goes through the same checks as a batch.
    return bindService(serviceName, new String[] {groupID}, lock);
  }

  /**
   * Binds the service to the groups; lock must be the service's lock.
   */
  public ElementCatalogResult bindService(String serviceName, String[] groupIDs, String lock) {
    tLog.entry(4096L, "ServiceProviderBean", "bindService");
    List list = new ArrayList();
    // The lock is checked once for the whole batch. If it fails, no group is tried and the list
    // holds only the not-found or locked item.
    if (locked(serviceName, lock, list) != null) {
      // A null groupIDs array skips the loop, which leaves the list empty and makes the result
      // SERVICES_FAILED.
      for (int i = 0; groupIDs != null && i < groupIDs.length; i++) {
        // An unknown group gets its own item from group() and is skipped, so one bad ID does not
        // stop the rest of the batch.
        if (group(groupIDs[i], list) == null) {
          continue;
        }
        try {
          // The binding's key is the pair of group ID and service name, so binding the same pair
          // twice ends in DuplicateKeyException.
          groupServiceLocalHome.create(groupIDs[i], serviceName);
          list.add(new ECResult(new String[] {serviceName, groupIDs[i]}, SERVICE_DONE));
        } catch (DuplicateKeyException dke) {
          list.add(new ECResult(new String[] {serviceName, groupIDs[i]}, "IWNE9115E"));
        } catch (Exception ex) {
          list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
        }
      }
    }
    tLog.exit(4096L, "ServiceProviderBean", "bindService");
    return finish(list);
  }

  public ElementCatalogResult unbindService(String serviceName, String groupID, String lock) {
    return unbindService(serviceName, new String[] {groupID}, lock);
  }

  /**
   * Removes the bindings of the service to the groups; lock must be the service's lock.
   */
  public ElementCatalogResult unbindService(String serviceName, String[] groupIDs, String lock) {
    List list = new ArrayList();
    if (locked(serviceName, lock, list) != null) {
      // Group existence is not checked separately here. A missing binding shows up as
      // FinderException and is reported with the group ID.
      for (int i = 0; groupIDs != null && i < groupIDs.length; i++) {
        try {
          groupServiceLocalHome.findByPrimaryKey(new GroupServiceKey(groupIDs[i], serviceName)).remove();
          list.add(new ECResult(new String[] {serviceName, groupIDs[i]}, SERVICE_DONE));
        } catch (FinderException fe) {
          list.add(new ECResult(groupIDs[i], "IWNE9004E"));
        } catch (Exception ex) {
          list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
        }
      }
    }
    return finish(list);
  }

  /**
   * The service with the name.
   */
  public ElementCatalogResult getServices(String serviceName) {
    List list = new ArrayList();
    // find() trims the name and adds the reason to the list when the service is blank or unknown.
    ServiceLocal ejb = find(serviceName, list);
    if (ejb == null) {
      return finish(list);
    }
    // Success carries the service as the entity array instead of a list of items.
    return new ElementCatalogResult(SERVICES_DONE, new Entity[] {toService(ejb)});
  }

  /**
   * The services whose fields match the target: each key names a field (serviceName,
   * serviceType, hostName, userName) with a String or String[] of accepted values.
   */
  public ElementCatalogResult getServices(Hashtable target) {
    try {
      // services() keys its matches by name; only the Service values are returned.
      return entities(services(target).values(), new Service[0]);
    } catch (FinderException fe) {
      return new ElementCatalogResult(SERVICES_FAILED, new ECResult[] {new ECResult(fe.getMessage(), "IWNE9999E")});
    }
  }

  /**
   * The services bound to the group.
   */
  public ElementCatalogResult getServicesForGroup(String groupName) {
    // An unknown group ends the call through finish(), with the not-found item.
    List list = new ArrayList();
    if (group(groupName, list) == null) {
      return finish(list);
    }
    List found = new ArrayList();
    try {
      for (Iterator it = groupServiceLocalHome.findbyGroupID(groupName).iterator(); it.hasNext();) {
        // A binding's primary key supplies the service name. If that service cannot be found, the
        // whole call fails with SERVICES_FAILED.
        GroupServiceKey key = (GroupServiceKey) ((EJBLocalObject) it.next()).getPrimaryKey();
        found.add(toService(serviceLocalHome.findByPrimaryKey(key.getServiceName())));
      }
    } catch (FinderException fe) {
      return new ElementCatalogResult(SERVICES_FAILED, new ECResult[] {new ECResult(fe.getMessage(), "IWNE9999E")});
    }
    return entities(found, new Service[0]);
  }

  /**
   * The groups bound to the services that match the target (keys as in getServices).
   */
  public ElementCatalogResult getGroups(Hashtable target) {
    // The LinkedHashMap keeps first-seen order and holds each group once when several matching
    // services share it.
    Map groups = new LinkedHashMap();
    try {
      for (Iterator s = services(target).keySet().iterator(); s.hasNext();) {
        String serviceName = (String) s.next();
        for (Iterator it = groupServiceLocalHome.findbyServiceName(serviceName).iterator(); it.hasNext();) {
          String groupID = ((GroupServiceKey) ((EJBLocalObject) it.next()).getPrimaryKey()).getGroupID();
          if (!groups.containsKey(groupID)) {
            // Each group is loaded only the first time its ID is seen.
            GroupCollectionLocal g = groupLocalHome.findByPrimaryKey(groupID);
            groups.put(groupID, new Group(groupID, g.getGroupType(), g.getDescription()));
          }
        }
      }
    } catch (FinderException fe) {
      return new ElementCatalogResult(SERVICES_FAILED, new ECResult[] {new ECResult(fe.getMessage(), "IWNE9999E")});
    }
    return entities(groups.values(), new Group[0]);
  }

  /**
   * The elements bound to the services that match the target (keys as in getServices).
   */
  public ElementCatalogResult getElements(Hashtable target) {
    // Keyed by element ID, so an element bound to several matching services is returned once.
    Map elements = new LinkedHashMap();
    try {
      for (Iterator s = services(target).keySet().iterator(); s.hasNext();) {
        String serviceName = (String) s.next();
        for (Iterator it = elementServiceLocalHome.findbyServiceName(serviceName).iterator(); it.hasNext();) {
          String elementID = ((ElementServiceKey) ((EJBLocalObject) it.next()).getPrimaryKey()).getElementID();
          if (!elements.containsKey(elementID)) {
            elements.put(elementID, ElementProviderBean.toElement(elementsLocalHome.findElementbyElementID(elementID)));
          }
        }
      }
    } catch (FinderException fe) {
      return new ElementCatalogResult(SERVICES_FAILED, new ECResult[] {new ECResult(fe.getMessage(), "IWNE9999E")});
    }
    return entities(elements.values(), new Element[0]);
  }

  /**
   * Passes an event from one registered service to another: it is published on the topic
   * jms/<target service name> of the element catalog's connection factory.
   */
  public ElementCatalogResult event(String sourceName, String targetName, MessageEvent event) {
    List list = new ArrayList();
    // The && stops at a missing source, so the list then holds one item and the target is not
    // looked up.
    if (find(sourceName, list) == null || find(targetName, list) == null) {
      return finish(list);
    }
    try {
      Context jndiContext = new InitialContext();
      TopicConnectionFactory factory = (TopicConnectionFactory)
        jndiContext.lookup(ECConstants.JMS_CONNECTION_FACTORY_JNDI);
      // The connection is closed in finally, so it is released even when the lookup or the publish
      // throws.
      TopicConnection connect = factory.createTopicConnection();
      try {
        TopicSession session = connect.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
        // The topic name is "jms/" followed by targetName exactly as passed, looked up in the same
        // JNDI context.
        Topic topic = (Topic) jndiContext.lookup("jms/" + targetName);
        ObjectMessage objMsg = session.createObjectMessage();
        objMsg.setObject(event);
        session.createPublisher(topic).publish(objMsg);
      } finally {
        connect.close();
      }
      // The success item is added only after the publish and the close have returned.
      list.add(new ECResult(new String[] {sourceName, targetName}, SERVICE_DONE));
    } catch (Exception ex) {
      list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
    }
    return finish(list);
  }

  /** The services matching the target, by name. */
  private Map services(Hashtable target) throws FinderException {
    Map found = new LinkedHashMap();
    // Every service is loaded and converted, then filtered in memory, so the cost grows with the
    // size of the catalog.
    for (Iterator it = serviceLocalHome.findAllServices().iterator(); it.hasNext();) {
      ServiceLocal ejb = (ServiceLocal) it.next();
      Service s = toService(ejb);
      if (matches(s, target)) {
        // Names are primary keys, so no two matches share a map key.
        found.put(s.getServiceName(), s);
      }
    }
    return found;
  }

  private static boolean matches(Service s, Hashtable target) {
    // A null target matches every service.
    if (target == null) {
      return true;
    }
    for (Iterator it = target.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry) it.next();
      // Keys are compared case-insensitively, so "HostName" and "hostname" pick the same field.
      String name = String.valueOf(e.getKey()).toLowerCase();
      // An unknown key gives actual == null. A plain String value then never matches and rejects
      // every service; an array containing null matches it.
      String actual = name.equals("servicename") ? s.getServiceName() : name.equals("servicetype") ? s.getServiceType()
          : name.equals("hostname") ? s.getHostName() : name.equals("username") ? s.getUserName() : null;
      // A value that is not a String[] is compared through String.valueOf, so a single String
      // becomes a one-element array.
      String[] values = e.getValue() instanceof String[] ? (String[]) e.getValue() : new String[] {String.valueOf(e.getValue())};
      boolean any = false;
      // Values under one key are alternatives, while all keys must hold. For example,
      // {serviceType: ["A","B"], hostName: "h"} matches type A or B on host h.
      for (int i = 0; i < values.length && !any; i++) {
        any = values[i] == null ? actual == null : values[i].equals(actual);
      }
      if (!any) {
        return false;
      }
    }
    return true;
  }

  private ServiceLocal find(String serviceName, List list) {
    // A blank name is reported against the word "service", not against the name.
    if (serviceName == null || serviceName.trim().equals("")) {
      list.add(new ECResult("service", "IWNE9111E"));
      return null;
    }
    try {
      // The lookup uses the trimmed name, but failure items carry the name as passed.
      return serviceLocalHome.findByPrimaryKey(serviceName.trim());
    } catch (FinderException fe) {
      list.add(new ECResult(serviceName, SERVICE_NOT_FOUND));
      return null;
    }
  }

  /** The service when lock is its lock; null with the reason in the list otherwise. */
  private ServiceLocal locked(String serviceName, String lock, List list) {
    ServiceLocal ejb = find(serviceName, list);
    // A stored null lock matches only a null lock; otherwise the match is by equals, which is
    // case-sensitive.
    if (ejb != null && !(ejb.getLock() == null ? lock == null : ejb.getLock().equals(lock))) {
      list.add(new ECResult(serviceName, SERVICE_LOCKED));
      return null;
    }
    return ejb;
  }

  private GroupCollectionLocal group(String groupID, List list) {
    try {
      // Any exception here, not only a FinderException, is reported as IWNE9004E with the group
      // ID.
      return groupLocalHome.findByPrimaryKey(groupID);
    } catch (Exception e) {
      list.add(new ECResult(groupID, "IWNE9004E"));
      return null;
    }
  }

  private static Service toService(ServiceLocal ejb) {
    // The primary key is the service name.
    Service s = new Service((String) ejb.getPrimaryKey());
    s.setServiceType(ejb.getServiceType());
    s.setHostName(ejb.getHostName());
    s.setPortNumber(ejb.getPortNumber());
    s.setUserName(ejb.getUserName());
    // Decodes the stored bytes as UTF-8, the reverse of bytes().
    s.setPassword(ejb.getPassword() == null ? null : new String(ejb.getPassword(), StandardCharsets.UTF_8));
    return s;
  }

  private static byte[] bytes(String password) {
    return password == null ? null : password.getBytes(StandardCharsets.UTF_8);
  }

  private static void removeAll(Collection links) throws javax.ejb.RemoveException {
    if (links != null) {
      // Iterates over a copy so that removing entries does not disturb iteration over the finder's
      // collection.
      for (Iterator it = new ArrayList(links).iterator(); it.hasNext();) {
        ((EJBLocalObject) it.next()).remove();
      }
    }
  }

  private static ElementCatalogResult entities(Collection found, Entity[] type) {
    // An empty match is still a success: it carries a single IWNE9057I item and no entities.
    if (found.isEmpty()) {
      return new ElementCatalogResult(SERVICES_DONE, new ECResult[] {new ECResult("IWNE9057I")});
    }
    // The typed empty array makes toArray return a Service[], Group[] or Element[] as the caller
    // asked.
    return new ElementCatalogResult(SERVICES_DONE, (Entity[]) found.toArray(type));
  }

  private static ElementCatalogResult finish(List list) {
    ElementCatalogResult result = new ElementCatalogResult();
    result.setECResult((ECResult[]) list.toArray(new ECResult[list.size()]));
    // An empty list counts as failure, because every path that completes work adds at least one
    // item.
    if (list.isEmpty() || result.anyErrorMsgs()) {
      result.setMsgKey(SERVICES_FAILED);
      // Only failed results are written to the log.
      result.writeToLog();
    } else {
      result.setMsgKey(SERVICES_DONE);
    }
    return result;
  }
}
