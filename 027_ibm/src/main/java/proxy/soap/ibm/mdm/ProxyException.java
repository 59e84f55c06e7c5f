package proxy.soap.ibm.mdm;

/** A SOAP proxy could not be set up (its endpoint or credentials are not usable). */
public class ProxyException extends Exception {

	public ProxyException(String message) {
		super(message);
	}

	public ProxyException(String message, Throwable cause) {
		super(message, cause);
	}
}
