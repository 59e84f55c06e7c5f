/*
 * Carries two byte values, replaceFile and overwrite, and nothing else.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class cgMapReplaceOptionRet
{
    public byte replaceFile;
    public byte overwrite;
}
