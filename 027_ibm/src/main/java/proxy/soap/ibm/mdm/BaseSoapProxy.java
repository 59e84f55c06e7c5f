package proxy.soap.ibm.mdm;

import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

/**
 * SOAP RPC client of one service of the server at host:port, reached through its rpcrouter.
 * The service's value classes travel as SOAP-encoded beans; a fault comes back as a
 * SOAPException that keeps the server's fault code and string.
 */
public class BaseSoapProxy {
	private static final String ENCODING = Constants.NS_URI_SOAP_ENC;
	private static final String ROUTER = "/DMCoserverSoap/servlet/rpcrouter";

	private final String serviceName;
	private final String targetObjectURI;
	private final URL url;
	private final Call call;
	private final SOAPMappingRegistry registry = new ServiceMappingRegistry();
	private final Set mapped = new HashSet();
	private final BeanSerializer beanSerializer = new BeanSerializer();

	public BaseSoapProxy(String serviceName, String targetObjectURI, String hostName, int port,
			String userName, String password) throws ProxyException {
		if (hostName == null) {
			throw new ProxyException("No host name for " + serviceName);
		}
		this.serviceName = serviceName;
		this.targetObjectURI = targetObjectURI;
		try {
			url = new URL("http", hostName, port, ROUTER);
		} catch (MalformedURLException e) {
			throw new ProxyException(e.getMessage(), e);
		}
		IBMSOAPTransport transport = new IBMSOAPTransport();
		transport.setUserName(userName);
		transport.setPassword(password);
		call = new Call();
		call.setSOAPTransport(transport);
		call.setSOAPMappingRegistry(registry);
		call.setEncodingStyleURI(ENCODING);
		call.setTargetObjectURI(targetObjectURI);
	}

	public String getServiceName() { return serviceName; }
	public URL getEndPoint() { return url; }

	/**
	 * Maps a class of the service (an array's element class, its superclasses and the classes of
	 * its bean properties) to a bean, under the name the service's deployment gives it: the
	 * namespace http://<package, reversed>/ and the class's simple name.
	 */
	private void map(Class type) {
		while (type != null && type.isArray()) {
			type = type.getComponentType();
		}
		if (type == null || type.isInterface() || type.isPrimitive() || type.getName().startsWith("java.") || !mapped.add(type)) {
			return;
		}
		String[] pkg = type.getPackage().getName().split("\\.");
		StringBuffer ns = new StringBuffer("http://");
		for (int i = pkg.length - 1; i >= 0; i--) {
			ns.append(pkg[i]).append(i > 0 ? "." : "/");
		}
		registry.mapTypes(ENCODING, new QName(ns.toString(), type.getName().substring(type.getName().lastIndexOf('.') + 1)),
				type, beanSerializer, beanSerializer);
		map(type.getSuperclass());
		try {
			PropertyDescriptor[] props = Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors();
			for (int i = 0; i < props.length; i++) {
				map(props[i].getPropertyType());
			}
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * A value of a class that no declared type names (an element of a Vector or Hashtable) is
	 * read as the bean of the class its type name gives, when that class is at hand.
	 */
	private class ServiceMappingRegistry extends SOAPMappingRegistry {
		public Deserializer queryDeserializer(QName type, String encodingStyleURI) {
			try {
				return super.queryDeserializer(type, encodingStyleURI);
			} catch (IllegalArgumentException notMapped) {
				String ns = type.getNamespaceURI();
				if (!ns.startsWith("http://") || !ns.endsWith("/")) {
					throw notMapped;
				}
				String[] host = ns.substring(7, ns.length() - 1).split("\\.");
				StringBuffer name = new StringBuffer();
				for (int i = host.length - 1; i >= 0; i--) {
					name.append(host[i]).append('.');
				}
				try {
					map(Class.forName(name.append(type.getLocalPart()).toString()));
				} catch (ClassNotFoundException e) {
					throw notMapped;
				}
				return super.queryDeserializer(type, encodingStyleURI);
			}
		}
	}

	/**
	 * Calls the named method of the service with the given typed arguments and returns its
	 * value, which must be of the return type.
	 */
	protected synchronized Object invoke(String method, Class returnType, Class[] types, Object[] args)
			throws SOAPException {
		map(returnType);
		Vector params = new Vector();
		for (int i = 0; i < args.length; i++) {
			map(types[i]);
			params.addElement(new Parameter("arg" + i, types[i], args[i], ENCODING));
		}
		call.setMethodName(method);
		call.setParams(params);
		Response resp = call.invoke(url, "");
		if (resp.generatedFault()) {
			Fault fault = resp.getFault();
			throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
		}
		Parameter result = resp.getReturnValue();
		return result == null ? null : returnType.cast(result.getValue());
	}
}
