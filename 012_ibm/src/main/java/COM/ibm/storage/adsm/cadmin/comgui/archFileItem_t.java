/*
 * Plain record grouping a description, directory path and file name with an Attrib and a
 * ServerAttrib.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
public class archFileItem_t
{
    public String description;
    public ServerAttrib sattr;
    public String dirPath;
    public String fileName;
    public Attrib attr;
}
