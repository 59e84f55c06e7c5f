/*
 * A callback that takes one imMCQryRet; what is done with it is left to the implementer.
 */
package COM.ibm.storage.adsm.shared.comgui;

public interface mcQryInterface
{
    void cgMCQryCallBack(imMCQryRet mcQryRet);
}
