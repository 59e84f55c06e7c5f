/*
 * Pairs a short rc with an imRestartEntry; both fields are public and unchecked.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class cgChooseRestartSessionRet
{
    public short rc;
    public imRestartEntry retEntry;
}
