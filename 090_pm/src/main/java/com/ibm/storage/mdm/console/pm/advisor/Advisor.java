/*
 * Drives a storage advisor session over a fixed set of devices through an AdvisorService obtained
 * from the shared AdvisorConfiguration. Callers first set total space, volume range, workload
 * profile and host options. They then call getAvailableLocationsAsDevices, which runs mapConfig
 * and stores both the raw nodes and per-device recommendations. Only after that can
 * getRecommendations narrow those nodes by inclusion or exclusion, run advise, and split the
 * result into volume and rank recommendations. accept and close finish the session on the same
 * service object.
 */
package com.ibm.storage.mdm.console.pm.advisor;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.pm.Device;
import com.ibm.storage.mdm.console.pm.PMConsoleException;
import com.ibm.storage.mdm.console.pm.PMConstants;
import com.ibm.storage.mdm.console.pm.PMUtilities;
import com.ibm.storage.mdm.pm.client.AdvisorService;
import com.ibm.storage.mdm.pm.data.AdvisorNode;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.InsufficientSpaceException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.SizeException;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class Advisor implements PMConstants
{

  private AdvisorConfiguration m_config;
  
  /**
   * Recommendations from the last mapConfig, grouped by device id; include reads it, so it stays
   * null until getAvailableLocationsAsDevices has run.
   */
  private AdvisorRecommendationCollection m_recCollection;
  
  private AdvisorService m_service;
  
  /**
   * Rank recommendations (type 6) from the last getRecommendations call; getRankNode searches it
   * and returns null while it is still null.
   */
  private ArrayList m_rankNodes;
  
  private Collection m_advisedNodes;
  
  /**
   * Raw node collection from the last mapConfig, the base set that exclude subtracts from.
   */
  private Collection m_mapConfigNodes;
  
  private String m_util;
  
  private WorkloadProfile m_profile;
  
  private Device[] m_devices;
  
  private UIHostAttachment[] m_hosts;
  
  private AdvisorRecommendation[] m_recommendations;
  
  private boolean m_create;
  
  /**
   * Forced to false whenever the host array is null, whatever the caller asked for.
   */
  private boolean m_hostAttach;
  
  private boolean m_useLuns;
  
  /**
   * Volume bounds and total space are kept in GB and converted with convertGBtoMB just before each
   * service call.
   */
  private double m_max;
  
  private double m_min;
  
  private double m_totalSpace;

  public Advisor(Device[] deviceScope) throws PMConsoleException
  {
    m_devices = deviceScope;
    m_service = AdvisorConfiguration.getConfiguration().getNewAdvisorService();
    init();
  }

  public AdvisorRecommendation[] getAdvisorRecommendations()
  {
    return m_recommendations;
  }

  public UIHostAttachment[] getAvailableHostAttachments() throws PMConsoleException
  {
    ArrayList l = new ArrayList();
    if (m_devices == null) { return (UIHostAttachment[]) l.toArray(new UIHostAttachment[0]); }
    return UIHostAttachment.getHostsForDevice(m_devices);
  }

  public Device[] getAvailableLocationsAsDevices() throws PMConsoleException
  {
    String methodName = "getAvailableLocationsAsDevices";
    // The returned array holds only devices for which mapConfig produced at least one node
    // carrying that device's id; the others are silently left out.
    AdvisorService service = m_service;
    // Set the devices for the advisor.
    ArrayList list = new ArrayList();
    /////////////////////////////////////////
    // Device list
    ///////////////////////////////////////
    ArrayList deviceList = new ArrayList();
    for (int i = 0; i < m_devices.length; i++)
    {
      list.add(m_devices[i].getDeviceID());
    }
    ArrayList hostIds;
    if (m_hosts != null)
    {
      hostIds = new ArrayList();
      for (int i = 0; i < m_hosts.length; i++)
      {
        hostIds.add(m_hosts[i].getAdvisorHostPort());
      }
    } else
    {
      hostIds = new ArrayList();
    }
    try
    {
      long totalSpace = AdvisorConfiguration.convertGBtoMB(getTotalSpace());
      long minSpace = AdvisorConfiguration.convertGBtoMB(getMinVolume());
      long maxSpace = AdvisorConfiguration.convertGBtoMB(getMaxVolume());
      // m_profile must already be set, because both this debug print and the service call read its
      // activity time.
      printMapConfig(list, m_hostAttach, totalSpace, minSpace, maxSpace, m_useLuns, m_profile.getPerfActivityTime());
      Collection col = service.mapConfig(list, hostIds, m_hostAttach, totalSpace, minSpace, maxSpace, m_useLuns,
          m_profile.getPerfActivityTime());
      Hashtable hash = new Hashtable();
      // The id list has been passed to mapConfig and is now reused as a scratch list for the
      // grouping below.
      list.clear();
      if (col == null || col.size() < 1) { throw new PMConsoleException("ADVISOR_MAP_NODEVICES"); }
      // Split out on the nodes by id
      Iterator iter = col.iterator();
      while (iter.hasNext())
      {
        AdvisorNode node = (AdvisorNode) iter.next();
        if (node instanceof AdvisorNodeEss)
        {
          AdvisorNodeEss ess = (AdvisorNodeEss) node;
          // The id read with argument 1 is the grouping key, and it is matched against getDeviceID
          // of the scoped devices further down; nodes without such an id are skipped.
          String id = ess.getId((short) 1);
          if (id == null) continue;
          if ((list = (ArrayList) hash.get(id)) != null)
          {
            list.add(ess);
          } else
          {
            list = new ArrayList();
            list.add(ess);
            hash.put(id, list);
          }
        } else
        {
          ConsoleLog.logDebug(281474976710656L, this, methodName, "Unknown node type: "
              + node.getClass().getName());
        }
      }
      ArrayList l = new ArrayList();
      for (int i = 0; i < m_devices.length; i++)
      {
        list = (ArrayList) hash.get(m_devices[i].getDeviceID());
        if (list != null && list.size() > 0)
        {
          deviceList.add(m_devices[i]);
          // Every scoped device that receives nodes must be an AdvisorDevice, because it turns its
          // own nodes into recommendations. Those recommendations make up the collection that
          // include later reads.
          l.addAll(Arrays.asList(((AdvisorDevice) m_devices[i]).setNodeObjects(list)));
        }
      }
      m_recCollection = new AdvisorRecommendationCollection(l);
      // The full collection is stored even for nodes whose id matched no scoped device, so exclude
      // can still return them.
      m_mapConfigNodes = col;
    } catch (SizeException se)
    {
      ConsoleLog.logDebug(281474976710656L, this, methodName, se);
      // After a handler returns normally, the method falls through and returns whatever devices
      // were collected before the failure, possibly none.
      AdvisorConfiguration.processSizeException(se, getTotalSpace());
    } catch (InsufficientSpaceException ise)
    {
      ConsoleLog.logDebug(281474976710656L, this, methodName, ise);

      // Uses the device-space message key; advise uses the candidate-space key for the same
      // exception type.
      PMConsoleException pme = getInsufficientSpaceException(ise, "INSUFFICIENT_DEVICE_SPACE");
      AdvisorConfiguration.processException(ise, pme);
    } catch (Exception e)
    {
      ConsoleLog.logDebug(281474976710656L, this, methodName, e);
      PMConsoleException pme = new PMConsoleException("ADVISOR_MAP_CONFIG");
      AdvisorConfiguration.processException(e, pme);
    }
    return (Device[]) deviceList.toArray(new Device[deviceList.size()]);
  }

  public WorkloadProfile[] getAvailableProfiles() throws PMConsoleException
  {
    return WorkloadProfile.getProfileAll();
  }

  /**
   * Should the advisor create the volumes for these nodes?
   * 
   * @param value
   */
  public void setCreateVolumes(boolean value)
  {
    m_create = value;
  }

  public void setHostAttachments(UIHostAttachment[] hosts, boolean useHosts)
  {
    m_hosts = hosts;
    if (hosts == null)
    {
      m_hostAttach = false;
    } else
    {
      m_hostAttach = useHosts;
    }
  }

  /**
   * Lazily replaces a null host array with an empty one, so callers never see null; after this the
   * field itself is no longer null.
   */
  public UIHostAttachment[] getHostAttachments()
  {
    if (m_hosts == null)
    {
      m_hosts = new UIHostAttachment[0];
    }
    return m_hosts;
  }

  public double getMaxVolume()
  {
    return m_max;
  }

  public double getMinVolume()
  {
    return m_min;
  }

  public AdvisorRecommendation getRankNode(AdvisorRecommendation volumeRecommendation)
  {
    AdvisorRecommendation rank = null,
    fRank = null;
    // Only volume nodes (type 4) belong to a rank
    if (volumeRecommendation.getNode().getType() != 4) { return null; }
    // The first rank whose node is an ancestor of the volume node wins; adding the list size to i
    // ends the loop at that match.
    for (int i = 0; m_rankNodes != null && i < m_rankNodes.size(); i++)
    {
      rank = (AdvisorRecommendation) m_rankNodes.get(i);
      if (volumeRecommendation.getNode().isDescendantOf(rank.getNode()))
      {
        fRank = rank;
        i += m_rankNodes.size();
      }
    }
    return fRank;
  }

  /**
   * With include true, the selected recommendations and their key-prefixed volumes are advised.
   * With include false, every mapConfig node except the selected ones is advised. Either way
   * getAvailableLocationsAsDevices must have run first. Each call replaces m_rankNodes and
   * m_recommendations, and nodes of any type other than 4 or 6 are dropped.
   */
  public AdvisorRecommendation[] getRecommendations(ArrayList selectedNodes, boolean include)
      throws PMConsoleException
  {
    ArrayList l;
    if (include)
    {
      l = include(selectedNodes);
    } else
    {
      l = exclude(selectedNodes);
    }
    Iterator itr = advise(l).iterator();
    ArrayList list = new ArrayList();
    m_rankNodes = new ArrayList();
    Hashtable hash = new Hashtable();
    // Device lookup by id, so each recommendation can be linked to its scoped Device; an id
    // outside the scope links to null.
    for (int i = 0; i < m_devices.length; i++)
    {
      hash.put(m_devices[i].getDeviceID(), m_devices[i]);
    }
    while (itr.hasNext())
    {
      // Every node returned by advise is cast to AdvisorNodeEss, so the service must return only
      // that node type.
      AdvisorNodeEss node = (AdvisorNodeEss) itr.next();
      AdvisorRecommendation rec;
      // Type 4 nodes are volume recommendations, type 6 nodes are ranks
      if (node.getType() == 4)
      {
        rec = new AdvisorRecommendation(node);
        rec.setDevice((Device) hash.get(rec.getDeviceID()));
        list.add(rec);
      } else if (node.getType() == 6)
      {
        rec = new AdvisorRecommendation(node);
        rec.setDevice((Device) hash.get(rec.getDeviceID()));
        m_rankNodes.add(rec);
      }
    }
    return m_recommendations = (AdvisorRecommendation[]) list.toArray(new AdvisorRecommendation[0]);
  }

  /**
   * Writes the same field as setUseLuns, so whichever of the two runs last decides the reuse flag.
   */
  public void setReuseVolumes(boolean reuse)
  {
    m_useLuns = reuse;
  }

  public void setTotalSpace(double space)
  {
    m_totalSpace = space;
  }

  public double getTotalSpace()
  {
    return m_totalSpace;
  }

  public void setUseLuns(boolean useLuns)
  {
    m_useLuns = useLuns;
  }

  public void setVolumeRange(double min, double max)
  {
    m_min = min;
    m_max = max;
  }

  public void setWorkloadProfile(WorkloadProfile profile)
  {
    m_profile = profile;
  }

  /**
   * Commits the advice from the last advise call on this advisor's service session; failures are
   * logged and passed to processException with the service message as an insert.
   */
  public void accept() throws PMConsoleException
  {
    AdvisorService service = m_service;
    try
    {
      service.acceptAdvice();
    } catch (Exception e)
    {
      ConsoleLog.logDebug(281474976710656L, this, "accept", e);
      PMConsoleException pme = new PMConsoleException("ADVISOR_ACCEPT", e.getMessage());
      AdvisorConfiguration.processException(e, pme);
    }
  }

  public boolean attachVolumes()
  {
    return m_hostAttach;
  }

  /**
   * Close the advisor session associated with this session.
   * @param service AdvisorService to close a session for.
   */
  public static void close(AdvisorService service) throws PMConsoleException
  {
    try
    {
      ConsoleLog.logDebug(281474976710656L, Advisor.class, "close", "Closing the advisor session.");
      service.close();
    }
    catch (RemoteException e)
    {
      ConsoleLog.logDebug(281474976710656L, Advisor.class, "close", e);
      PMConsoleException pe = new PMConsoleException("ADVISOR_CLOSE");
      AdvisorConfiguration.processException(e, pe);
    }
  }

  /**
   * Close the advisor session associated with this session.
   */
  public void close() throws PMConsoleException
  {
    close(m_service);
  }

  public boolean createVolumes()
  {
    return m_create;
  }

  public String toString()
  {
    String s = "";
    s += "Advisor Instance\n";
    s += "Total Space: " + getTotalSpace() + '\n';
    s += "Min Volume: " + getMinVolume() + '\n';
    s += "Max Voluem: " + getMaxVolume() + '\n';
    s += "Total Space: " + getTotalSpace() + '\n';
    /**
     * Devices
     */
    if (m_devices != null && m_devices.length > 0)
    {
      s += "Devices:" + m_devices.length + ": ";
      for (int i = 0; i < m_devices.length; i++)
      {
        s += m_devices[i].getDeviceID() + " ";
      }
      s += "\n";
    } else
    {
      s += "No Devices\n";
    }
    if (m_hosts != null && m_hosts.length > 0)
    {
      s += "Hosts:" + m_hosts.length + ": ";
      for (int i = 0; i < m_hosts.length; i++)
      {
        s += m_hosts[i].getName() + " ";
      }
      s += '\n';
    } else
    {
      s += "No Hosts\n";
    }
    // The peak-activity block is added only once a workload profile has been set.
    if (m_profile != null)
    {
      PerfActivityTime time = m_profile.getPerfActivityTime();
      s += "Peak Activity time\n" + "Start Date:" + time.getRepetitionStart() + '\n'
          + "Repitions: " + time.getMaxRepetitions() + '\n' + "Start Time: "
          + time.getActivityTime() + '\n' + "Duration: " + time.getActivityDuration();
    }
    return s;
  }

  private Collection advise(ArrayList nodes) throws PMConsoleException
  {
    AdvisorService service = m_service;
    try
    {
      Collection c = nodes;
      long totalSpace = AdvisorConfiguration.convertGBtoMB(getTotalSpace());
      long minSpace = AdvisorConfiguration.convertGBtoMB(getMinVolume());
      long maxSpace = AdvisorConfiguration.convertGBtoMB(getMaxVolume());
      // A seed of -1 is passed to the service unchanged on every call.
      long seed = -1;

      printAdvise(totalSpace, minSpace, maxSpace, nodes, m_profile.getWorkloadProfileData(),
          seed);
      // The empty-list check happens inside the try, so this exception goes through the same catch
      // handling as service failures.
      if (c == null || c.size() < 1)
      {
        throw new PMConsoleException("ADVISOR_NODE_NONODES");
      }
      m_advisedNodes = service.advise(totalSpace, minSpace, maxSpace, m_profile
          .getWorkloadProfileData(), c, seed);
      return m_advisedNodes;
    } catch (SizeException se)
    {
      ConsoleLog.logDebug(281474976710656L, this, "advise", se);
      AdvisorConfiguration.processSizeException(se, getTotalSpace());
    } catch (InsufficientSpaceException ise)
    {
      ConsoleLog.logDebug(281474976710656L, this, "advise", ise);
      PMConsoleException pme = getInsufficientSpaceException(ise, "INSUFFICIENT_CANDIDATE_SPACE");
      AdvisorConfiguration.processException(ise, pme);
    } catch (Exception e)
    {
      ConsoleLog.logDebug(281474976710656L, this, "advise", e);
      PMConsoleException pme = new PMConsoleException("ADVISOR_ADVISE", e.getMessage());
      AdvisorConfiguration.processException(e, pme);
    }

    // Reached only after a catch handler returns normally; the empty list then makes
    // getRecommendations return an empty array and clear the ranks.
    return (m_advisedNodes = new ArrayList());
  }

  /**
   * Get a list of all Nodes except those represented in
   * excludedNodes.
   * 
   * @param excludedNodes
   * @return the remaining nodes from the last mapConfig call.
   */
  private ArrayList exclude(ArrayList excludedNodes)
  {
    // Keys come from AdvisorRecommendation.getKey, so mapConfig nodes with equal keys collapse
    // into one entry. The result follows Hashtable order, not the original order.
    ArrayList l = new ArrayList();
    Hashtable hash = new Hashtable();
    Iterator itr = m_mapConfigNodes.iterator();
    while (itr.hasNext())
    {
      AdvisorNode n = (AdvisorNode) itr.next();
      String key = AdvisorRecommendation.getKey(n);
      hash.put(key, n);
    }
    itr = excludedNodes.iterator();
    while (itr.hasNext())
    {
      AdvisorRecommendation r = (AdvisorRecommendation) itr.next();
      String key = r.getKey();
      if (hash.containsKey(key))
      {
        hash.remove(key);
      }
    }
    Enumeration enum2 = hash.elements();
    while (enum2.hasMoreElements())
    {
      l.add(enum2.nextElement());
    }
    return l;
  }

  /**
   * Get a list of all nodes that are represented in
   * selectedNodes.
   * 
   * @param selectedNodes
   * @return the nodes of the selected recommendations and their volumes.
   */
  private ArrayList include(ArrayList selectedNodes)
  {
    // masterHash removes duplicates across selections. Selecting a recommendation and also one
    // whose key starts with its key yields that second node once, not twice.
    ArrayList l = new ArrayList();
    Hashtable masterHash = new Hashtable();
    for (int i = 0; i < selectedNodes.size(); i++)
    {
      AdvisorRecommendation rec = (AdvisorRecommendation) selectedNodes.get(i);
      Hashtable nodes = m_recCollection.getVolumesForRecommendation(rec);
      Enumeration enum2 = nodes.keys();
      while (enum2.hasMoreElements())
      {
        String key = (String) enum2.nextElement();
        if (!masterHash.containsKey(key))
        {
          AdvisorRecommendation n = (AdvisorRecommendation) nodes.get(key);
          masterHash.put(key, n);
          l.add(n.getNode());
        }
      }
    }
    return l;
  }

  /**
   * Initialize the advisor with the default configuration object.
   * 
   * @throws PMConsoleException
   */
  private void init() throws PMConsoleException
  {
    m_config = AdvisorConfiguration.getConfiguration();
  }

  /**
   * Utility method to return the updated exception.
   * 
   * @param ise InsufficientSpaceException which was
   *          encountered.
   * @param msgKey msgkey of message to use.
   * @return exception carrying the available and total space as inserts.
   */
  private PMConsoleException getInsufficientSpaceException(InsufficientSpaceException ise,
      String msgKey)
  {
    // The service's available-space figure is scaled by 0.001, so 2500 becomes 2.5. It is
    // formatted next to the total space set by setTotalSpace, and the message inserts are ordered
    // available first, then total.
    NumberFormat nf = PMUtilities.getNumberFormatter();
    double multiplier = 0.001;
    double adj = ise.getAvailableSpace() * multiplier;
    String total = nf.format(getTotalSpace());
    String avail = nf.format(adj);
    String[] args =
    { avail, total, };
    PMConsoleException pme = new PMConsoleException(msgKey);
    pme.setInserts(args);
    return pme;
  }

  private void printAdvise(long totalSpace, long minSpace, long maxSpace, ArrayList nodes,
      WorkloadProfileData data, long seed)
  {
    // Debug trace written to standard output before each advise call. It reads the profile's data
    // and iterates nodes, so both must be non-null.
    System.out.println("Calling Advise: ");
    System.out.println("totalSpace: " + totalSpace);
    System.out.println("minSpace: " + minSpace);
    System.out.println("maxSpace: " + maxSpace);
    System.out.println("seed: " + seed);
    System.out.println("Profile: " + data.getName());
    System.out.println("Nodes: ");
    for (int i = 0; i < nodes.size(); i++)
    {
      AdvisorNode n = (AdvisorNode) nodes.get(i);
      System.out.println(AdvisorRecommendation.getKey(n));
    }
  }

  /**
   * Debug trace of the arguments to mapConfig, written to standard output; it reads the activity
   * time, so the time must be non-null.
   */
  private void printMapConfig(ArrayList list, boolean hostAttach, long totalSpace, long minSpace,
      long maxSpace, boolean useLuns, PerfActivityTime time)
  {
    System.out.println("Calling mapConfig:");
    String s = "Devices :";
    for (int i = 0; i < list.size(); i++)
    {
      s += (String) list.get(i) + " ";
    }
    System.out.println(s);
    s = "Hosts: ";
    for (int i = 0; m_hosts != null && i < m_hosts.length; i++)
    {
      s += m_hosts[i].getAdvisorHostPort() + " ";
    }
    System.out.println(s);
    System.out.println("Current host attach: " + hostAttach);
    System.out.println("Reuse luns: " + useLuns);
    System.out.println("totalSpace: " + totalSpace);
    System.out.println("minSpace: " + minSpace);
    System.out.println("maxSpace: " + maxSpace);
    System.out.println("Start Date: " + time.getRepetitionStart().getTime());
    System.out.println("Time: " + time.getActivityTime().getTime());
  }

  /**
   * Indexes mapConfig recommendations by device id, so a selected recommendation can be expanded
   * into itself plus every recommendation on its device whose key begins with its key.
   */
  public class AdvisorRecommendationCollection
  {

    /**
     * Maps a device id to the list of recommendations built for that device, in the order given to
     * the constructor.
     */
    private Hashtable m_devices;

    public AdvisorRecommendationCollection(ArrayList list)
    {
      m_devices = new Hashtable();
      for (int i = 0; i < list.size(); i++)
      {
        AdvisorRecommendation rec = (AdvisorRecommendation) list.get(i);
        System.out.println("Adding: " + rec.getKey());
        ArrayList l = (ArrayList) m_devices.get(rec.getDeviceID());
        // The first recommendation for a device creates that device's list; later ones append to
        // it.
        if (l == null) m_devices.put(rec.getDeviceID(), l = new ArrayList());
        l.add(rec);
      }
    }

    /**
     * The recommendation's device id must be one of the keys built in the constructor, because the
     * loop reads that device's list directly.
     */
    public Hashtable getVolumesForRecommendation(AdvisorRecommendation rec)
    {
      ArrayList deviceRec = (ArrayList) m_devices.get(rec.getDeviceID());
      Hashtable hash = new Hashtable();
      // The recommendation itself is always in the result, and it also matches the prefix test
      // below, so its entry is simply put again.
      hash.put(rec.getKey(), rec);
      for (int i = 0; i < deviceRec.size(); i++)
      {
        AdvisorRecommendation cRec = (AdvisorRecommendation) deviceRec.get(i);
        // indexOf equal to 0 means cRec's key starts with rec's key, which is how nested volumes
        // are pulled in with their parent.
        if (cRec.getKey().indexOf(rec.getKey()) == 0)
        {
          hash.put(cRec.getKey(), cRec);
          System.out.println("Adding " + cRec.getKey() + " for " + rec.getKey());
        }
      }
      return hash;
    }

  }

}
