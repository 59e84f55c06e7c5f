/*
 * Builds the children and the label of the tree node for one storage unit in the PPRC selection
 * tree. getChildren reads the shared parameter table from getParams and uses the
 * PPRC_SELECT_BY_KEY value to choose what to list. It lists the unit's LSSs, volume groups or host
 * attachments as further nodes, or otherwise lists its volumes directly, leaving out those already
 * chosen as sources or as targets of non-primary sources. getLabel computes the label once, either
 * from the unit's type and serial parts or by querying the domain service, and stores it with
 * setLabel.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.Vector;

public class NIESSIDPprcNode extends NodeBase
{

  /**
   * Resource bundle used to format every child label; it is passed on to each child node so that
   * lower levels format their labels the same way.
   */
  private ConsoleResource consoleResource;

  public NIESSIDPprcNode(NIESSID resource, ConsoleResource consoleResource)
  { super(resource);
    this.consoleResource = consoleResource;
  }

  /**
   * Returns a new list on each call, and the kind of node it holds depends only on the selection
   * mode. An unrecognised mode falls through to the flat volume list. Every branch reads its
   * inputs from params, so they must be set before the node is expanded.
   */
  public List getChildren()
          throws ConsoleException
  {
    String method_name = "getChildren()";
    LogUtilities.logEntry(this, method_name, null);

    //get other params
    Hashtable params = getParams();
    ArrayList children = new ArrayList();

    // selectBy is compared with string constants, so a missing entry here fails at the first
    // comparison.
    Comparable selectBy = (Comparable) params.get("PPRC_SELECT_BY_KEY");
    NIDeviceType deviceType = (NIDeviceType) params.get("PPRC_TYPE_SOURCE");

    // The primary source; its own targets are not hidden in the volume branch below.
    NIVolumeID sourceVolume = (NIVolumeID) params.get("PPRC_SELECTED_SOURCE_KEY");

    /**
     * If user wants to select by LSS
     */
    if (selectBy.compareTo("CSL_FC_LSS") == 0)
    {
      // Children follow the key order of the sorted map, so LSS nodes appear in ascending key
      // order.
      SortedMap map = PPRCUtilities.getLSSIDs(getDomainManager(), (NIESSID) getResource(), deviceType);
      Set lsses = map.keySet();
      Iterator iterator = lsses.iterator();
      while (iterator.hasNext())
      {
        NILSSID lssID = (NILSSID) iterator.next();
        String[] inserts = new String[1];
        int lssNumber = lssID.getLSSNumber();
        // The LSS number is formatted as hex with width 2 before it is put into the label text.
        inserts[0] = PsUtilities.intToHexString(lssNumber, 2);
        String lssLabel = consoleResource.getString("CSL_FLC_TREE_LSS_LABEL", inserts);
        NILSSIDPprcNode lssIDNode = new NILSSIDPprcNode(lssID, consoleResource);
        LogUtilities.log(this, method_name, lssLabel);
        lssIDNode.setLabel(lssLabel);
        children.add(lssIDNode);
      }

    }
    /**
     * If user wants to select by volume Group
     */
    else if (selectBy.compareTo("CSL_FC_VOL_GRP") == 0)
    {
      Vector volGroups = PPRCUtilities.getVolumesGroups(getDomainManager(), (NIESSID) getResource());
      Iterator iterator = volGroups.iterator();
      while (iterator.hasNext())
      {
        NIVolumeGroup volumeGroup = (NIVolumeGroup) iterator.next();
        NIVolumeGroupID volumeGroupID = (NIVolumeGroupID) volumeGroup.getID();
        String volumeGroupNikname = volumeGroup.getUserName();
        int volumeGroupNumber = volumeGroupID.getVolumeGroupNumber();
        String volumeGroupInsert = String.valueOf(volumeGroupNumber);
        // A group numbered 3 with user name db gets the insert "3 (db)"; without a user name the
        // insert is just "3".
        if (volumeGroupNikname != null) volumeGroupInsert = volumeGroupInsert + " (" + volumeGroupNikname + ")";

        String[] inserts = new String[1];
        inserts[0] = volumeGroupInsert;
        String volumeGroupLabel = consoleResource.getString("CSL_FLC_TREE_VOLUME_GROUP_LABEL", inserts);
        NIVolumeGroupIDPprcNode volumeGroupIDNode = new NIVolumeGroupIDPprcNode(volumeGroupID, consoleResource);
        LogUtilities.log(this, method_name, volumeGroupLabel);
        volumeGroupIDNode.setLabel(volumeGroupLabel);
        children.add(volumeGroupIDNode);
      }
    }
    /**
     * Select By Host Port Groups
     */
    else if (selectBy.compareTo("CSL_FC_HOST") == 0)
    {
      // Each attachment is wrapped in NIImageHostPortGroupBean so the child node gets a comparable
      // resource keyed on the attachment identifier.
      Vector volGroups = CreateFlashCopyUtils.getHostAttachments(getDomainManager(), (NIESSID) getResource());
      Iterator iterator = volGroups.iterator();
      while (iterator.hasNext())
      {
        while (iterator.hasNext())
        {
          NIImageHostAttachment portGroup = (NIImageHostAttachment) iterator.next();
          String hostNikname = portGroup.getIdentifier();
          int portGroupNumber = portGroup.getPortGroupNumber();
          String hostInsert = String.valueOf(portGroupNumber);
          // Same insert pattern as volume groups: port group 5 with identifier h1 gives "5 (h1)".
          if (hostNikname != null) hostInsert = hostInsert + " (" + hostNikname + ")";


          System.out.println("TargetVolumeBean hostAttachmentLabel = " + hostInsert);

          String[] inserts = new String[1];
          inserts[0] = hostInsert;
          String hostLabel = consoleResource.getString("CSL_FLC_TREE_HOST_ATTACHMENT_LABEL", inserts);
          NIHostAttachmentPprcNode hostNode = new NIHostAttachmentPprcNode(new NIImageHostPortGroupBean(portGroup), consoleResource);
          System.out.println("NIESSIDFLCNODE getChildren VolumeGroup " + hostLabel);
          LogUtilities.log(this, method_name, hostLabel);
          hostNode.setLabel(hostLabel);
          children.add(hostNode);
        }
      }
    }

    /**
     * If user do not want to select by LSS, Volume Group or Host
     */
    else
    {
      // sources is iterated below without a null check, so this branch needs a non-null array. The
      // targets map may have no entry for a source, and that source then hides nothing beyond
      // itself.
      Comparable sources[] = (Comparable[]) params.get("PPRC_SELECTED_SOURCES_KEY");
      Hashtable sourceTargetsMap = (Hashtable) params.get("PPRC_TARGETS_SELECTED_KEY");

      //hide all sources and the targets of every source except the primary one
      Vector volumes;
      // create a local volume
      VolumeIDBean tempTarget = null;
      //get all volumes
      volumes = PPRCUtilities.getVolumes(getDomainManager(), (NIESSID) getResource(), deviceType, consoleResource);
      Iterator iterator = volumes.iterator();
      NIVolumeID source = null;
      Vector targets = null;
      // A volume is hidden when it matches any selected source, or when it appears in the target
      // list of a selected source other than the primary one. Example: sources {A, B}, primary A,
      // map B -> [C]; of volumes A, B, C, D only D gets a node, and a target of A would still be
      // shown.
      while (iterator.hasNext())
      {
        VolumeIDBean volume = (VolumeIDBean) iterator.next();
        NIVolumeID volID = volume.getVolumeID();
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
          // The continue moves on to the next source, so the primary source's target list is never
          // looked up.
          source = (NIVolumeID) sources[i];
          // case 1 and case 2 are true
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
              // Targets are VolumeIDBean entries and are compared with the whole volume bean, not
              // just its volume ID.
              tempTarget = (VolumeIDBean) targets.get(j);
              //case 3
              if (tempTarget.compareTo(volume) == 0) vb = true;
            }
          }

        }
        if (vb) continue;
        String targetNickName = volume.getNickname();
        // The display ID is built from the volume's LSS number and volume number by
        // makeHexVolumeNumber; the nickname becomes the second insert.
        String volStringID = VolumeUtilities.makeHexVolumeNumber(volID.getLSS().getLSSNumber(), volID.getVolNumber());
        String[] inserts = new String[2];
        inserts[0] = volStringID;
        inserts[1] = targetNickName;
        String volumeIDlabel = consoleResource.getString("CSL_FLC_TREE_VOLUME_LABEL", inserts);
        NIVolumeIDPprcNode volumeIDNode = new NIVolumeIDPprcNode(volume, consoleResource);
        volumeIDNode.setLabel(volumeIDlabel);
        children.add(volumeIDNode);
      }
    }

    LogUtilities.logExit(this, method_name, null);
    return children;

  }

  /**
   * The label is computed on the first call and stored with setLabel, so later calls return the
   * stored value without a server query.
   */
  public String getLabel()
          throws ConsoleException
  {
    String method_name = "getLabel ()";
    LogUtilities.logEntry(this, method_name, null);
    String label = super.getLabel();
    //
    // If null, set the label last thing so that it doesnt look odd in the tree
    //
    if (label == null)
    {
      NIConfigQueryResult result = null;
      NIESSID essID = (NIESSID) getResource();

      // Bypass server for 2105s which are always identified by code y-sss
      if (essID.getType().equals("2105"))
      {
        // Type 2105 units skip the server: the label is built locally as "<", plant, "-",
        // sequence, ">", so plant 13 and sequence 12345 give "<13-12345>".
        StringBuffer sb = new StringBuffer();
        sb.append("<");
        sb.append(essID.getManufacturePlant());
        sb.append("-");
        sb.append(essID.getSequence());
        sb.append(">");

        label = sb.toString();
      }
      else
      {
        //get the domain service
        NIDomainService domainService = CreateFlashCopyUtils.returnNIDomainService(getDomainManager(), essID);

        //query info about this ESS
        NIESSID[] essIDs = {essID};

        //
        // Query the NI
        //
        try
        {
          // The query asks for this unit alone, so the first returned resource is taken as its
          // description. A server error is converted to a ConsoleException and passed to
          // throwError.
          result = domainService.getESSs(essIDs);
        }
        catch (NIServerException ex)
        {
          ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(ex);
          LogUtilities.throwError("NIESSIDPprcNode", method_name, ce);
        }
        List returnedESS = null;

        //
        // A successful query should always have a non null result set
        //
        if (null != result && result.isSuccessful())
        {
          returnedESS = result.getResourceList();
        }
        //
        // Unsuccessful result - this needs to be translated
        //
        else
        {
          // A null or unsuccessful result is reported as an unsupported-operation error, handled
          // the same way as a server failure.
          NIUnsupportedException ex = new NIUnsupportedException();
          ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(ex);
          LogUtilities.throwError("NIESSIDPprcNode", method_name, ce);
        }

        NIESS niESS = (NIESS) returnedESS.toArray()[0];
        label = niESS.getUserName();


      // Reached only for units that are not 2105: an empty user name falls back to the unit's
      // serial number.
      if (label.length() == 0)
        label = EssUnitsUtils.getSerialNumber(essID);
      }
      LogUtilities.logEntry(this, method_name, label);
      
      setLabel(label);
    }
    LogUtilities.logExit(this, method_name, label);
    return label;
  }

}
