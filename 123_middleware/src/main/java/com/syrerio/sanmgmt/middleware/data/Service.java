/*
 * Holds one service's configuration line and drives its life cycle. createServices reads and sorts
 * the list. deploy registers a SOAP descriptor whose provider is HandshakeProvider and whose
 * target is the configured class. startup, shutdown and the status getters reach the service
 * manager's object for this id through target(). deploy sets the deployed and available flags and
 * the descriptor together, and a successful undeploy clears them together. startup and the getters
 * therefore need a prior successful deploy, since target() yields null without one.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.TSNMServiceManager;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.soap.server.DeploymentDescriptor;

/**
 * One service of the service manager, as conf/services.properties lists it: a line
 * "id = class, scope, autostart, static, order" (scope 0 request, 1 session, 2 application;
 * autostart and static true or false; services deploy and start in ascending order).
 * Deploying makes its public methods callable as SOAP service "id" (by callers that made the
 * service manager's handshake, see HandshakeProvider); the service manager keeps
 * one object of it, whose IService methods start, stop and report on it.
 */
public class Service {

	/**
	 * HandshakeProvider and ServiceRegistry also read their fault and refusal texts from this
	 * bundle.
	 */
	static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
	static final String MESSAGE_NAME = "san.TSNMServiceManagerLog";

	public String id;
	public String className;
	/**
	 * Passed unchanged to the descriptor's setScope; no range check is made here.
	 */
	public int scope;
	public boolean autostart;
	/**
	 * True deploys only the class's public static methods, false only its public instance methods;
	 * see deploy.
	 */
	public boolean isStatic;
	/**
	 * Ties keep the order in which Properties enumerates the keys, which need not be the file's
	 * order.
	 */
	public int order;

	/**
	 * available can also be dropped by unavailable() while the service stays deployed.
	 */
	private boolean deployed = false;
	private boolean available = false;
	private DeploymentDescriptor dd = null;

	public Service(String id, String className, int scope, boolean autostart, boolean isStatic, int order) {
		this.id = id;
		this.className = className;
		this.scope = scope;
		this.autostart = autostart;
		this.isStatic = isStatic;
		this.order = order;
	}

	/**
	 * @return the services the file lists, in ascending order.
	 * @throws IOException when the file cannot be read.
	 * @throws IllegalArgumentException for a line that is not "class, scope, autostart, static, order".
	 */
	public static Service[] createServices(String propFileName) throws IOException {
		// The stream is closed in finally so a file that fails to load does not leave it open.
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(propFileName);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		Vector v = new Vector();
		Enumeration keys = p.propertyNames();
		while (keys.hasMoreElements()) {
			String id = (String)keys.nextElement();
			// Empty fields are skipped by StringTokenizer, so "a,,1,true,2" counts four tokens and
			// is rejected.
			StringTokenizer st = new StringTokenizer(p.getProperty(id), ",");
			if (st.countTokens() != 5) {
				throw new IllegalArgumentException("Bad service line: " + id + "=" + p.getProperty(id));
			}
			String cls = st.nextToken().trim();
			// A non-numeric scope or order throws NumberFormatException, a subclass of
			// IllegalArgumentException, which matches the documented contract.
			int scope = Integer.parseInt(st.nextToken().trim());
			// Only "true", in any case, gives true; any other word, e.g. "yes", silently means
			// false.
			boolean auto = Boolean.valueOf(st.nextToken().trim()).booleanValue();
			boolean stat = Boolean.valueOf(st.nextToken().trim()).booleanValue();
			int order = Integer.parseInt(st.nextToken().trim());
			v.add(new Service(id.trim(), cls, scope, auto, stat, order));
		}
		Service[] services = (Service[])v.toArray(new Service[v.size()]);
		Arrays.sort(services, new Comparator() {
			public int compare(Object a, Object b) {
				// Orders must be close enough that their difference fits in an int; e.g. -1 sorts
				// before 5 because -1 - 5 = -6 is negative.
				return ((Service)a).order - ((Service)b).order;
			}
		});
		return services;
	}

	/**
	 * A logger is fetched for each message and pointed at the bundle, so keys such as
	 * TSNMServiceManager_DeployedSvc resolve there.
	 */
	private static ILogger msgLogger() {
		ILogger l = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		l.setMessageFile(BUNDLENAME);
		return l;
	}

	/** Deploys the service with the SOAP router of the running service manager. */
	public boolean deploy() {
		try {
			// Collects each distinct public method name, inherited ones included but Object's
			// excluded, whose static-ness matches isStatic; overloads collapse to one name.
			Class c = Class.forName(className);
			Vector names = new Vector();
			Method[] methods = c.getMethods();
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getDeclaringClass() != Object.class && Modifier.isStatic(methods[i].getModifiers()) == isStatic
						&& !names.contains(methods[i].getName())) {
					names.add(methods[i].getName());
				}
			}
			DeploymentDescriptor d = new DeploymentDescriptor();
			d.setID(id);
			// With a user-defined provider, the service class slot names the provider,
			// HandshakeProvider, which refuses calls from sessions without a handshake before its
			// RPC base runs them on className.
			d.setProviderType(DeploymentDescriptor.PROVIDER_USER_DEFINED);
			d.setServiceClass(HandshakeProvider.class.getName());
			d.setProviderClass(className);
			d.setScope(scope);
			d.setIsStatic(isStatic);
			d.setMethods((String[])names.toArray(new String[names.size()]));
			// The same registry class the client proxies use, so serializable objects encoded on
			// one side decode on the other.
			d.setDefaultSMRClass(MiddlewareMappingRegistry.class.getName());
			TSNMServiceManager.soapServiceManager.deploy(d);
			// State is set only after the router accepts the descriptor; a throw anywhere above
			// leaves the service undeployed.
			dd = d;
			deployed = true;
			available = true;
			msgLogger().message(IRecordType.TYPE_INFO, this, "deploy", "TSNMServiceManager_DeployedSvc",
					new Object[] { id, className, Integer.toString(scope), Boolean.toString(autostart), Boolean.toString(isStatic), Integer.toString(order) });
			return true;
		} catch (Throwable e) {
			msgLogger().message(IRecordType.TYPE_ERR, this, "deploy", "TSNMServiceManager_ProbClassDef", e.toString());
			return false;
		}
	}

	public boolean undeploy() {
		msgLogger().message(IRecordType.TYPE_INFO, this, "undeploy", "TSNMServiceManager_UndeployingSvc", id);
		try {
			// If undeploy throws, the flags and the descriptor keep their deployed values.
			TSNMServiceManager.soapServiceManager.undeploy(id);
			deployed = false;
			available = false;
			dd = null;
			msgLogger().message(IRecordType.TYPE_INFO, this, "undeploy", "TSNMServiceManager_UndeployedSvc", id);
			return true;
		} catch (Exception e) {
			msgLogger().message(IRecordType.TYPE_ERR, this, "undeploy", "TSNMServiceManager_ErrUndeploying", new Object[] { id, e.toString() });
			return false;
		}
	}

	public DeploymentDescriptor getDeploymentDescriptor() {
		return dd;
	}

	/** @return the service's object in the service manager, or null when it has none. */
	private IService target() {
		TSNMServiceManager mgr = TSNMServiceManager.getInstance();
		// No object is looked up while undeployed, and an object that does not implement IService
		// counts as none.
		Object o = (mgr == null || !deployed) ? null : mgr.getTargetObject(id);
		return (o instanceof IService) ? (IService)o : null;
	}

	public boolean startup() {
		IService s = target();
		if (s == null) {
			msgLogger().message(IRecordType.TYPE_ERR, this, "startup", "TSNMServiceManager_SvcNotAvailable", id);
			return false;
		}
		boolean ok = s.startup();
		msgLogger().message(ok ? IRecordType.TYPE_INFO : IRecordType.TYPE_ERR, this, "startup",
				ok ? "TSNMServiceManager_StartedSvc" : "TSNMServiceManager_ErrStarting", id);
		return ok;
	}

	public boolean shutdown() {
		IService s = target();
		if (s == null) {
			// Unlike startup, a missing object is not logged here.
			return false;
		}
		boolean ok = s.shutdown();
		msgLogger().message(ok ? IRecordType.TYPE_INFO : IRecordType.TYPE_ERR, this, "shutdown",
				ok ? "TSNMServiceManager_StoppedSvc" : "TSNMServiceManager_ErrStoppingSvc", id);
		return ok;
	}

	public Status getStatus() {
		IService s = target();
		// Null means the service has no object, not an unknown status.
		return (s == null) ? null : s.getStatus();
	}

	public String getVersion() {
		IService s = target();
		return (s == null) ? null : s.getVersion();
	}

	public String getDescription() {
		IService s = target();
		return (s == null) ? null : s.getDescription();
	}

	public boolean isDeployed() {
		return deployed;
	}

	public boolean isAvailable() {
		// Needs both the flag and a live IService object, so a deployed service whose object is
		// gone reads as unavailable.
		return available && target() != null;
	}

	public void unavailable() {
		// Only the flag drops; the SOAP deployment is untouched, and only a later deploy sets the
		// flag again.
		available = false;
	}

	public String getDeployStatusAsText() {
		return deployed ? "Deployed" : "Not deployed";
	}

	public String toString() {
		return "Service(" + id + ", " + className + ")";
	}
}
