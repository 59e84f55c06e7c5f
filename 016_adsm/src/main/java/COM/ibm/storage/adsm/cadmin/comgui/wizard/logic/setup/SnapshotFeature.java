package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

/**
 * The snapshot feature a snapshot wizard configures: online image or open file support. Fixed
 * set of instances, like ClientType.
 */
public class SnapshotFeature {
  private String feature;
  private SnapshotFeature(String feature) {
    this.feature = feature;
  }
  public String toString() {
    return feature;
  }
  public static final SnapshotFeature IMAGE = new SnapshotFeature("image");
  public static final SnapshotFeature OFS = new SnapshotFeature("ofs");
}
