package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.middleware.TSNMServiceManager;
import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.spec.X509EncodedKeySpec;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.encoding.soapenc.Base64;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.SOAPHTTPConnection;

/**
 * Finds services by name. bind returns a proxy of the service interface whose calls go as SOAP
 * RPC calls to the service manager at host:port (the protocol is the system property
 * tsnm.protocol, "http://" by default), in one HTTP session that starts with the service
 * manager's handshake: a server that does not prove the host authentication password
 * (MiddlewareCrypto), or refuses this side's, ends the call with a SecurityException.
 * bindLocal returns the service that this JVM's service manager runs.
 */
public class ServiceRegistry {

	/** Path of the service manager servlet on its host. */
	public static final String ROUTER_PATH = "/ITSRM/ServiceManager";

	public static Object bind(String host, int port, String serviceName, Class serviceInterface) {
		return bind(host + ":" + port, serviceName, serviceInterface);
	}

	public static Object bind(String serverAddr, String serviceName, Class serviceInterface) {
		String protocol = System.getProperty("tsnm.protocol", "http://");
		final String url = protocol + serverAddr + ROUTER_PATH;
		final String service = serviceName;
		final String host = serverAddr;
		final SOAPHTTPConnection session = new SOAPHTTPConnection();
		return Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class[] { serviceInterface },
				new InvocationHandler() {
					private boolean authenticated = false;

					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						if (m.getDeclaringClass() == Object.class) {
							return invokeObjectMethod(proxy, m, args, service + "@" + url);
						}
						synchronized (this) {
							if (!authenticated) {
								handshake(url, session, host);
								authenticated = true;
							}
						}
						return call(url, session, service, m, args);
					}
				});
	}

	/**
	 * Sends this side's Diffie-Hellman public key, encrypted with the host authentication
	 * password, to the service manager and checks that its answer is the server's key encrypted
	 * with the same password.
	 */
	static void handshake(String url, SOAPHTTPConnection session, String host) throws Throwable {
		KeyPairGenerator g = KeyPairGenerator.getInstance("DH");
		g.initialize(2048);
		byte[] key = g.generateKeyPair().getPublic().getEncoded();
		String sent = null;
		try {
			sent = Base64.encode(MiddlewareCrypto.encrypt(key));
		} catch (Exception noUsablePassword) {
			refuse(host);
		}
		Method m = IServiceManager.class.getMethod(IServiceManager.HANDSHAKE, new Class[] { String.class });
		String answer = (String)call(url, session, IServiceManager.SERVICE_NAME, m, new Object[] { sent });
		try {
			KeyFactory.getInstance("DH").generatePublic(new X509EncodedKeySpec(MiddlewareCrypto.decrypt(Base64.decode(answer))));
		} catch (Exception refusedOrOtherPassword) {
			refuse(host);
		}
	}

	private static void refuse(String host) {
		String text = ResourceBundle.getBundle(Service.BUNDLENAME).getString("TSNMServiceManager_FailedToAuthenticate");
		throw new SecurityException(MessageFormat.format(text, new Object[] { host }));
	}

	/**
	 * @return the service object that the local service manager runs under this name, or null
	 *         when there is none or it does not implement the interface.
	 */
	public static Object bindLocal(String serviceName, Class serviceInterface) {
		TSNMServiceManager mgr = TSNMServiceManager.getInstance();
		Object target = (mgr == null) ? null : mgr.getTargetObject(serviceName);
		return serviceInterface.isInstance(target) ? target : null;
	}

	static Object call(String url, SOAPHTTPConnection session, String service, Method m, Object[] args) throws Throwable {
		Call call = new Call();
		call.setSOAPTransport(session);
		call.setSOAPMappingRegistry(new MiddlewareMappingRegistry());
		call.setTargetObjectURI(service);
		call.setMethodName(m.getName());
		call.setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
		Vector params = new Vector();
		Class[] types = m.getParameterTypes();
		for (int i = 0; i < types.length; i++) {
			params.add(new Parameter("arg" + i, types[i], args[i], null));
		}
		call.setParams(params);
		Response resp = call.invoke(new URL(url), "");
		if (resp.generatedFault()) {
			Fault f = resp.getFault();
			throw toException(m, f.getFaultString());
		}
		Parameter ret = resp.getReturnValue();
		return (ret == null) ? null : ret.getValue();
	}

	/**
	 * A fault becomes the first declared exception of the method that can carry its text, or a
	 * RuntimeException.
	 */
	private static Throwable toException(Method m, String faultString) {
		Class[] declared = m.getExceptionTypes();
		for (int i = 0; i < declared.length; i++) {
			try {
				return (Throwable)declared[i].getConstructor(new Class[] { String.class })
						.newInstance(new Object[] { faultString });
			} catch (Exception e) {
				// try the next declared type
			}
		}
		return new RuntimeException(faultString);
	}

	private static Object invokeObjectMethod(Object proxy, Method m, Object[] args, String name) {
		if (m.getName().equals("equals")) {
			return Boolean.valueOf(proxy == args[0]);
		}
		if (m.getName().equals("hashCode")) {
			return Integer.valueOf(System.identityHashCode(proxy));
		}
		return "ServiceProxy(" + name + ")";
	}
}
