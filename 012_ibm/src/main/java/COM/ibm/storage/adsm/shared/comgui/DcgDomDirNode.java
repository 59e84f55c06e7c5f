/*
 * Adds nothing to DcgDirNode, so it inherits the Attrib and ServerAttrib fields.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class DcgDomDirNode extends DcgDirNode
{
}
