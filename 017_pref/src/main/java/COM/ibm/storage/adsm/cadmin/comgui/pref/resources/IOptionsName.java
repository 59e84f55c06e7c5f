/*
 * Empty interface; it only inherits everything declared in DscrIOptionsName.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.resources;

import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsName;

public interface IOptionsName extends DscrIOptionsName
{
}
