/*
 * Pairs a found flag with a DFcgTreeLink; they default to false and null.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
public class cgSelectionRet
{
    public boolean found;
    public DFcgTreeLink retNode;
}
