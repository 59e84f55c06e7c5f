/*
 * Plain holder for a found flag and the matching tree link.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;

public class cgSelectionRet
{
  boolean found;
  DFcgTreeLink retNode;
}
