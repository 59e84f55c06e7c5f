package com.ibm.storage.console.ess.cs.asyncpprc.gui;

import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeModel;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;

/**
 * Represents the Volume Id tree node.
 *
 */
public class AsyncPprcVolumeIdNode extends NodeBase {

  private EssCSTreeModel treeModel;

  /**
   * Constructor.
   *
   * @param volume NIVolume to use
   * @param treeModel Tree Model
   */
  public AsyncPprcVolumeIdNode(NIVolume volume, EssCSTreeModel treeModel) {
    // The volume id becomes the node resource, and getVolumeIdNodeResource casts it to NIVolumeID.
    super(volume.getID());
    setLabel(volume);
    setTreeModel(treeModel);
  }

  /**
   * Gets the parameter Hashtable.
   *
   * @return Hashtable
   */
  public Hashtable getParams() {
    return getTreeModel().getParams();
  }

  /**
   * Sets the TreeModel.
   *
   * @param tm EssCSTreeModel
   */
  public void setTreeModel(EssCSTreeModel tm) {
    treeModel = tm;
  }

  /**
   * Gets the TreeModel.
   *
   * @return EssCSTreeModel
   */
  public EssCSTreeModel getTreeModel() {
    return treeModel;
  }

  /**
   * getVolumeResource.
   *
   * @return NIVolumeID
   */
  public NIVolumeID getVolumeIdNodeResource() {
    return (NIVolumeID) getResource();
  }

  /**
   * setLabel.
   *
   * @param volume NIVolume to use
   */
  private void setLabel(NIVolume volume) {
    String label = null;
    StringBuffer sb = new StringBuffer();
    // The label is the hex volume number, then the user name in parentheses if it is not blank.
    // For example, volume 18 named "db" gives "12(db)", and the same volume without a name gives
    // "12".
    sb.append(PsUtilities
        .intToHexString(((NIVolumeID) volume.getID()).getVolNumber(), 2));
    label = volume.getUserName();
    if (label != null && label.trim().length() > 0) {
      sb.append("(").append(label).append(")");
    }
    setLabel(sb.toString());
  }

  /**
   * getLogicalConfigurationService.
   *
   * @return NILogicalConfigurationService
   */
  private NILogicalConfigurationService getLogicalConfigurationService() {
    // The services come from the ESS that owns this volume.
    return getDomainManager().getNIServices(getVolumeIdNodeResource().getESS()).getLogicalConfigurationService();
  }

}
