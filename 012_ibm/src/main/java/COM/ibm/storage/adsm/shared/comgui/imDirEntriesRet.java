/*
 * One returned entry: the fs, hl and ll names, its Attrib and a dirEmpty flag.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class imDirEntriesRet
{
    public String fs;
    public String hl;
    public String ll;
    public Attrib retAttrib;
    public boolean dirEmpty;
}
