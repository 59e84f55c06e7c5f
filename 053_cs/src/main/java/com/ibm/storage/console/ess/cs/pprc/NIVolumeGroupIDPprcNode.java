package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Tree node for one volume group on the selected ESS. Its children are the group's volumes of the
 * chosen device type, with selected sources and the targets of non-primary sources hidden.
 */
public class NIVolumeGroupIDPprcNode extends NodeBase
{

  private ConsoleResource consoleResource;

  public NIVolumeGroupIDPprcNode(NIVolumeGroupID resource, ConsoleResource consoleResource)
  { super(resource);
    this.consoleResource = consoleResource;
  }

  /**
   * Reads "PPRC_SELECTED_ESS_KEY", because the volume group ID is passed to getVolumes together
   * with the ESS. "PPRC_SELECTED_SOURCES_KEY" must be non-null.
   */
  public List getChildren()
          throws ConsoleException
  {
    String method_name = "getChildren ()";
    LogUtilities.logEntry(this, method_name, null);
    //
    // get the other params
    //
    Hashtable params = getParams();
    NIDeviceType deviceType = (NIDeviceType) params.get("PPRC_TYPE_SOURCE");
    Comparable sources[] = (Comparable[]) params.get("PPRC_SELECTED_SOURCES_KEY");
    Hashtable sourceTargetsMap = (Hashtable) params.get("PPRC_TARGETS_SELECTED_KEY");

    NIVolumeID sourceVolume = (NIVolumeID) params.get("PPRC_SELECTED_SOURCE_KEY");

    NIESSID selectedEssId = (NIESSID) params.get("PPRC_SELECTED_ESS_KEY");
    // create a local volume
    VolumeIDBean tempTarget = null;
    Vector children = new Vector();
    Vector volumes = PPRCUtilities.getVolumes(getDomainManager(), selectedEssId, (NIVolumeGroupID) getResource(), deviceType, consoleResource);
    Iterator iterator = volumes.iterator();
    NIVolumeID source = null;
    Vector targets = null;
    while (iterator.hasNext())
    {
      VolumeIDBean volume = (VolumeIDBean) iterator.next();
      NIVolumeID volID = volume.getVolumeID();
      // True means hidden: the volume equals a selected source, or it is a target of a source
      // other than the primary one. The primary source's targets stay listed.
      boolean vb = false;
      // now there may be mutiple source volume : so iterate through all those now
      /**
       * Check if volume selected
       * 1. Is it selected as a source
       * 2. Or is it selected as primary target
       * 3. Or is it secondary target of primary target
       */
      for (int i = 0; i < sources.length && !vb; i++)
      {
        // Equality is tested before the primary check, so the primary source is hidden even though
        // its targets are not.
        source = (NIVolumeID) sources[i];
        // case 1 and 2 are true
        if (source.compareTo(volID) == 0) vb = true;
          // skip the targets of the primary source
        else if (source.compareTo(sourceVolume) == 0) continue;
        else
        {
          // check if this volume is a secondary target
          // get the targets of this source
          targets = (Vector) sourceTargetsMap.get(source);
          // iterate through all targets and find this one
          for (int j = 0; (targets != null) && (j < targets.size() && !vb); j++)
          {
            // A null target list from the map is skipped. Matching uses VolumeIDBean.compareTo.
            tempTarget = (VolumeIDBean) targets.get(j);
            //case 3
            if (tempTarget.compareTo(volume) == 0) vb = true;
          }
        }

      }
      if (vb) continue;

      // Now process it
      String targetNickName = volume.getNickname();
      String volStringID = VolumeUtilities.makeHexVolumeNumber(volID.getLSS().getLSSNumber(), volID.getVolNumber());
      String[] inserts = new String[2];
      inserts[0] = volStringID;
      inserts[1] = targetNickName;
      String volumeIDlabel = consoleResource.getString("CSL_FLC_TREE_VOLUME_LABEL", inserts);
      NIVolumeIDPprcNode volumeIDNode = new NIVolumeIDPprcNode(volume, consoleResource);
      volumeIDNode.setLabel(volumeIDlabel);
      children.add(volumeIDNode);

    }
    LogUtilities.logExit(this, method_name, null);
    return children;
  }
}
