package COM.ibm.storage.adsm.shared.comgui;

/**
 * A release a function needs, as its VRL number: version * 100 + release * 10 + level, the
 * number ReleaseCheck compares the compiled release with.
 */
public class ReleaseVersion {

    private final int val;

    public ReleaseVersion(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
