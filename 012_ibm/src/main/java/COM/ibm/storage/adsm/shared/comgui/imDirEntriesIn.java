/*
 * Input to a directory-entries query: the name parts fs, hl and ll, the dirs-only and files-only
 * filters, two wildcard flags and two byte codes.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class imDirEntriesIn
{
    public byte subdirObjs;
    public boolean dirsOnly;
    public boolean filesOnly;
    public String fs;
    public String hl;
    public String ll;
    public boolean isWildcarded;
    public boolean isFullyWildcarded;
    public byte funcType;
}
