/*
 * Pairs a DccStatusBlock with a short rc, which default to null and 0.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class cancelInfo
{
    public DccStatusBlock statusBlock;
    public short rc;
}
