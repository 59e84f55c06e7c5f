/*
 * Holds a description string together with its version and code page as shorts.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class cgGetDescriptionRet
{
    public String description;
    public short descriptVersion;
    public short descriptCodePage;
}
