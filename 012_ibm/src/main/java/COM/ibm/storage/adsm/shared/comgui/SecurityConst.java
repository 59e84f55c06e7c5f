/*
 * An empty interface that declares no constants and no methods.
 */
package COM.ibm.storage.adsm.shared.comgui;

public interface SecurityConst
{
}
