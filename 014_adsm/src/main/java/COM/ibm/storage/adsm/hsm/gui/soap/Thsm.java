/*
 * Service contract for the thsm port: gives its default address and ThsmPortType stubs, either for
 * that address or for a given URL.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

public interface Thsm extends javax.xml.rpc.Service {
    public java.lang.String getthsmAddress();

    public ThsmPortType getthsm() throws javax.xml.rpc.ServiceException;

    public ThsmPortType getthsm(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
