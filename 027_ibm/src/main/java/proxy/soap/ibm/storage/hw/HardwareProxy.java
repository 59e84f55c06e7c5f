/*
 * Queries the generic paths of whichever hardware interface the caller names, through the shared
 * SOAP call set up in BaseSoapProxy.
 */
package proxy.soap.ibm.storage.hw;

import com.ibm.storage.hw.results.GenericPathStateResult;

import java.net.MalformedURLException;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.BaseSoapProxy;
import proxy.soap.ibm.mdm.ProxyException;

/** SOAP client of the queries every hardware service (named by its caller) answers. */
public class HardwareProxy extends BaseSoapProxy {

	public HardwareProxy(String hardwareName, String hostName, int port, String userName, String password)
			throws ProxyException {
		// The name is appended to a fixed prefix, so passing svc.SVCHardware gives the same target
		// URI that SVCHardwareProxy uses.
		super(hardwareName, "http://www.ibm.com/mdm/com.ibm.storage.hw.interfaces." + hardwareName,
				hostName, port, userName, password);
	}

	public GenericPathStateResult queryAllGenericPaths() throws SOAPException, MalformedURLException {
		// With empty type and argument arrays, invoke maps only the result class and sends no
		// parameters.
		return (GenericPathStateResult) invoke("queryAllGenericPaths", GenericPathStateResult.class,
				new Class[0], new Object[0]);
	}
}
