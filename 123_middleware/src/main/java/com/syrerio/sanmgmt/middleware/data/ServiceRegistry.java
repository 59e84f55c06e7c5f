package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.middleware.TSNMServiceManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;

/**
 * Finds services by name. bind returns a proxy of the service interface whose calls go as SOAP
 * RPC calls to the service manager at host:port (the protocol is the system property
 * tsnm.protocol, "http://" by default); bindLocal returns the service that this JVM's service
 * manager runs.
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
		return Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class[] { serviceInterface },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						if (m.getDeclaringClass() == Object.class) {
							return invokeObjectMethod(proxy, m, args, service + "@" + url);
						}
						return call(url, service, m, args);
					}
				});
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

	static Object call(String url, String service, Method m, Object[] args) throws Throwable {
		Call call = new Call();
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
