package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

/**
 * The snapshot provider chosen for online image or open file support. Its text is the value of
 * the snapshot provider option. Fixed set of instances, compared by identity.
 */
public class OptSnapshotProvider {
  private String provider;
  private OptSnapshotProvider(String provider) {
    this.provider = provider;
  }
  public String toString() {
    return provider;
  }
  public static final OptSnapshotProvider VSS = new OptSnapshotProvider("VSS");
  public static final OptSnapshotProvider LVSA = new OptSnapshotProvider("LVSA");
  public static final OptSnapshotProvider NONE = new OptSnapshotProvider("NONE");
}
