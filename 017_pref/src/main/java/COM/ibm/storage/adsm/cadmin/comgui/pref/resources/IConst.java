/*
 * Empty interface; it only inherits the constants of DscrIConst.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.resources;

import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

public interface IConst extends DscrIConst
{
 
}
