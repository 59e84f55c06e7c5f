// Stand-in for a virtualisation center with its platform services controller (no such server can
// be had here): one in-memory center that keeps its users, its lookup service registrations, the
// tokens and sessions it issued, its inventory objects with their properties, its settings and the
// tags attached to its objects, and answers the SDK stand-ins' calls from them. Centers are found
// by the host of the URL a call is sent to; a URL of an unknown host reaches none.
package standin.vcenter;

import com.vmware.cis.Session;
import com.vmware.cis.tagging.Category;
import com.vmware.cis.tagging.Tag;
import com.vmware.cis.tagging.TagAssociation;
import com.vmware.vapi.bindings.StubConfiguration;
import com.vmware.vapi.std.DynamicID;
import com.vmware.vapi.std.errors.Unauthenticated;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VimPortType;
import com.vmware.vsphereautomation.lookup.LookupServiceRegistrationInfo;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.Detail;
import javax.xml.soap.DetailEntry;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPFault;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VCenterStandIn {

    private static final Map<String, VCenterStandIn> CENTERS = new ConcurrentHashMap<String, VCenterStandIn>();

    /** The center that serves the URL's host. */
    public static VCenterStandIn at(String url) {
        String host = URI.create(url).getHost();
        VCenterStandIn center = (host == null) ? null : CENTERS.get(host.toLowerCase());
        if (center == null) {
            throw new WebServiceException("No virtualisation center answers at " + url);
        }
        return center;
    }

    private final String host;
    private final String nodeId = UUID.randomUUID().toString();
    private final String instanceUuid = UUID.randomUUID().toString();
    private final Map<String, String> users = new HashMap<String, String>();
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    private final Map<String, String> vimSessions = new ConcurrentHashMap<String, String>();
    private final Map<String, String> vapiSessions = new ConcurrentHashMap<String, String>();
    private final Map<String, ManagedObjectReference> objects = new LinkedHashMap<String, ManagedObjectReference>();
    private final Map<String, Map<String, Object>> properties = new HashMap<String, Map<String, Object>>();
    private final ArrayList<OptionValue> settings = new ArrayList<OptionValue>();
    private final Map<DynamicID, List<String>> attachedTags = new HashMap<DynamicID, List<String>>();
    private final ManagedObjectReference rootFolder;

    /** A center answering at host, with an empty root folder. */
    public VCenterStandIn(String host) {
        this.host = host.toLowerCase();
        rootFolder = add("Folder", "group-d1", "Datacenters", null, null);
        CENTERS.put(this.host, this);
    }

    /** Stops answering at the host. */
    public void close() {
        CENTERS.remove(host, this);
    }

    public synchronized void addUser(String user, String password) {
        users.put(user, password);
    }

    public ManagedObjectReference getRootFolder() {
        return rootFolder;
    }

    public String getNodeId() {
        return nodeId;
    }

    /**
     * Adds an inventory object named name; when parent is given, the object is added to the list
     * the parent holds in parentProperty (childEntity, vmFolder, host, resourcePool, vm ...), as
     * the SDK answers such a property: an object reference array.
     */
    public synchronized ManagedObjectReference add(String type, String id, String name, ManagedObjectReference parent,
            String parentProperty) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType(type);
        mor.setValue(id);
        objects.put(id, mor);
        properties.put(id, new HashMap<String, Object>());
        set(mor, "name", name);
        if (parent != null) {
            set(mor, "parent", parent);
            Map<String, Object> parentProps = properties.get(parent.getValue());
            Object children = parentProps.get(parentProperty);
            if (!(children instanceof ArrayOfManagedObjectReference)) {
                children = new ArrayOfManagedObjectReference();
                parentProps.put(parentProperty, children);
            }
            ((ArrayOfManagedObjectReference) children).getManagedObjectReference().add(mor);
        }
        return mor;
    }

    /** Sets a property (a path such as summary.storage) of an object. */
    public synchronized void set(ManagedObjectReference mor, String property, Object value) {
        properties.get(mor.getValue()).put(property, value);
    }

    /** Sets an advanced setting of the center. */
    public synchronized void setOption(String key, Object value) {
        OptionValue option = new OptionValue();
        option.setKey(key);
        option.setValue(value);
        settings.add(option);
    }

    /** The names of the tags attached to the object. */
    public synchronized List<String> getAttachedTags(DynamicID object) {
        return new ArrayList<String>(attachedTags.getOrDefault(object, new ArrayList<String>()));
    }

    // ---- lookup service ----

    /** The registrations of the given service type on this platform services controller. */
    public List<LookupServiceRegistrationInfo> lookup(String serviceType) {
        List<LookupServiceRegistrationInfo> result = new ArrayList<LookupServiceRegistrationInfo>();
        if ("cs.identity".equals(serviceType)) {
            result.add(new LookupServiceRegistrationInfo(null, serviceType, "https://" + host + "/sts/STSService", null));
        } else if ("vcenterserver".equals(serviceType)) {
            result.add(new LookupServiceRegistrationInfo(nodeId, serviceType, "https://" + host + "/sdk", host));
        } else if ("cs.vapi".equals(serviceType)) {
            result.add(new LookupServiceRegistrationInfo(nodeId, serviceType, "https://" + host + "/api", host));
        }
        return result;
    }

    // ---- security token service ----

    /** A SAML bearer token for the user, or an InvalidLoginFaultMsg for a wrong name or password. */
    public synchronized Element issueToken(String user, String password) throws InvalidLoginFaultMsg {
        if (user == null || password == null || !password.equals(users.get(user))) {
            throw new InvalidLoginFaultMsg("Cannot complete login due to an incorrect user name or password.", null);
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element assertion = doc.createElementNS("urn:oasis:names:tc:SAML:2.0:assertion", "saml2:Assertion");
            String id = "_" + UUID.randomUUID();
            assertion.setAttribute("ID", id);
            Element subject = doc.createElementNS("urn:oasis:names:tc:SAML:2.0:assertion", "saml2:Subject");
            subject.setTextContent(user);
            assertion.appendChild(subject);
            doc.appendChild(assertion);
            tokens.put(id, user);
            return assertion;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String tokenUser(Element token) {
        return (token == null) ? null : tokens.get(token.getAttribute("ID"));
    }

    // ---- web services (vim) ----

    /** Opens a web services session for the token; the session id, or null for a token not issued here. */
    public String loginByToken(Element token) {
        String user = tokenUser(token);
        if (user == null) {
            return null;
        }
        String sessionId = "vmware_soap_session=\"" + UUID.randomUUID() + "\"";
        vimSessions.put(sessionId, user);
        return sessionId;
    }

    /** The web services port as the holder of the session cookie (null: not logged in) sees it. */
    public VimPortType port(String sessionCookie) {
        return new Port(sessionCookie);
    }

    private class Port implements VimPortType {
        private final String session;

        Port(String session) {
            this.session = session;
        }

        @Override
        public ServiceContent retrieveServiceContent(ManagedObjectReference _this) {
            ServiceContent content = new ServiceContent();
            // Only these references and the instance UUID are filled in. The service content of a
            // real center also names its other managers and gives a fuller about block, and those
            // come back null here.
            content.setRootFolder(rootFolder);
            content.setPropertyCollector(ref("PropertyCollector", "propertyCollector"));
            content.setSearchIndex(ref("SearchIndex", "SearchIndex"));
            content.setSetting(ref("OptionManager", "VpxSettings"));
            content.setSessionManager(ref("SessionManager", "SessionManager"));
            AboutInfo about = new AboutInfo();
            about.setInstanceUuid(instanceUuid);
            content.setAbout(about);
            return content;
        }

        @Override
        public List<ObjectContent> retrieveProperties(ManagedObjectReference _this, List<PropertyFilterSpec> specSet) {
            List<ObjectContent> result = new ArrayList<ObjectContent>();
            for (PropertyFilterSpec spec : specSet) {
                // Only the objects named in the object specs are answered: their traversal specs
                // are not followed, so no further objects are reached. A real property collector
                // follows those specs from each starting object to the objects they lead to.
                for (ObjectSpec objectSpec : spec.getObjectSet()) {
                    ObjectContent content = new ObjectContent();
                    content.setObj(objectSpec.getObj());
                    for (PropertySpec propertySpec : spec.getPropSet()) {
                        for (String path : propertySpec.getPathSet()) {
                            Object value = read(objectSpec.getObj(), path);
                            if (value != null) {
                                DynamicProperty property = new DynamicProperty();
                                property.setName(path);
                                property.setVal(value);
                                content.getPropSet().add(property);
                            }
                        }
                    }
                    result.add(content);
                }
            }
            return result;
        }

        /**
         * A path the object holds no value for is left out of the object's answer, and so is a
         * path the object's type does not have; a real property collector leaves out unset
         * properties too but faults on a path the type does not define.
         */
        private Object read(ManagedObjectReference mor, String path) {
            String id = mor.getValue();
            if ("SessionManager".equals(id) && "currentSession".equals(path)) {
                String user = (session == null) ? null : vimSessions.get(session);
                if (user == null) {
                    return null;
                }
                UserSession userSession = new UserSession();
                userSession.setKey(session);
                userSession.setUserName(user);
                return userSession;
            }
            checkSession();
            synchronized (VCenterStandIn.this) {
                if ("VpxSettings".equals(id) && "setting".equals(path)) {
                    return new ArrayList<OptionValue>(settings);
                }
                Map<String, Object> props = properties.get(id);
                if (props == null) {
                    throw notFound(mor);
                }
                Object value = props.get(path);
                if (value instanceof ArrayOfManagedObjectReference) {
                    ArrayOfManagedObjectReference copy = new ArrayOfManagedObjectReference();
                    copy.getManagedObjectReference().addAll(((ArrayOfManagedObjectReference) value).getManagedObjectReference());
                    return copy;
                }
                return (value instanceof List) ? new ArrayList<Object>((List<?>) value) : value;
            }
        }

        @Override
        public ManagedObjectReference findByUuid(ManagedObjectReference _this, ManagedObjectReference datacenter,
                String uuid, Boolean vmSearch, Boolean instanceUuid) {
            // The datacenter argument is ignored here and every object of the center is searched.
            // The real SearchIndex confines the search to that datacenter when one is given.
            checkSession();
            String type = Boolean.TRUE.equals(vmSearch) ? "VirtualMachine" : "HostSystem";
            String path = Boolean.TRUE.equals(instanceUuid) ? "config.instanceUuid" : "config.uuid";
            synchronized (VCenterStandIn.this) {
                for (ManagedObjectReference mor : objects.values()) {
                    if (type.equals(mor.getType()) && uuid.equals(properties.get(mor.getValue()).get(path))) {
                        return mor;
                    }
                }
            }
            return null;
        }

        @Override
        public UserSession loginByToken(ManagedObjectReference _this, String locale) throws InvalidLoginFaultMsg {
            // Always fails here, because this port never sees the security header that the real
            // SessionManager reads the SAML token from. Sessions are opened through the center's
            // own loginByToken(Element) instead, and its id is then passed to port().
            throw new InvalidLoginFaultMsg("The login needs a token in the request.", null);
        }

        @Override
        public void logout(ManagedObjectReference _this) {
            if (session != null) {
                vimSessions.remove(session);
            }
        }

        private void checkSession() {
            if (session == null || !vimSessions.containsKey(session)) {
                throw new WebServiceException("The session is not authenticated.");
            }
        }
    }

    private static ManagedObjectReference ref(String type, String value) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType(type);
        mor.setValue(value);
        return mor;
    }

    /**
     * The fault a center sends for an object it does not hold: its detail names
     * ManagedObjectNotFoundFault. The SOAP objects are plain answering proxies, so no SAAJ
     * implementation is needed.
     */
    private static SOAPFaultException notFound(ManagedObjectReference mor) {
        final String text = "The object '" + mor + "' has already been deleted or has not been completely created";
        final Name name = answering(Name.class, "getLocalName", "ManagedObjectNotFoundFault");
        final DetailEntry entry = answering(DetailEntry.class, "getElementName", name);
        return new SOAPFaultException((SOAPFault) Proxy.newProxyInstance(VCenterStandIn.class.getClassLoader(),
                new Class<?>[] { SOAPFault.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getFaultString":
                        return text;
                    case "getDetail":
                        return (Detail) Proxy.newProxyInstance(VCenterStandIn.class.getClassLoader(),
                                new Class<?>[] { Detail.class }, (p, m, a) -> "getDetailEntries".equals(m.getName())
                                        ? Collections.singletonList(entry).iterator() : null);
                    default:
                        return null;
                    }
                }));
    }

    /** An object of the interface that answers value to the named method and null to the others. */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> iface, String methodName, Object value) {
        return (T) Proxy.newProxyInstance(VCenterStandIn.class.getClassLoader(), new Class<?>[] { iface },
                (proxy, method, args) -> methodName.equals(method.getName()) ? value : null);
    }

    // ---- vAPI ----

    /** The vAPI service cls as the configuration's token or session may use it. */
    @SuppressWarnings("unchecked")
    public <T> T vapiService(Class<T> cls, StubConfiguration config) {
        if (cls == Session.class) {
            return (T) new SessionService(config);
        }
        String user = vapiSessions.get(config.getSessionId() == null ? "" : config.getSessionId());
        if (user == null) {
            throw new Unauthenticated("The vAPI session is not valid.");
        }
        if (cls == TagAssociation.class) {
            return (T) new TagAssociationService(config);
        } else if (cls == Tag.class) {
            return (T) new Tag() { };
        } else if (cls == Category.class) {
            return (T) new Category() { };
        }
        throw new IllegalArgumentException("No vAPI service " + cls.getName());
    }

    private class SessionService implements Session {
        private final StubConfiguration config;

        SessionService(StubConfiguration config) {
            this.config = config;
        }

        @Override
        public char[] create() {
            String user = tokenUser(config.getSamlToken() == null ? null : config.getSamlToken().getElement());
            if (user == null) {
                throw new Unauthenticated("The token is not valid.");
            }
            String id = UUID.randomUUID().toString();
            vapiSessions.put(id, user);
            return id.toCharArray();
        }

        @Override
        public Object get() {
            String user = vapiSessions.get(config.getSessionId() == null ? "" : config.getSessionId());
            if (user == null) {
                throw new Unauthenticated("The vAPI session is not valid.");
            }
            return user;
        }

        @Override
        public void delete() {
            if (config.getSessionId() == null || vapiSessions.remove(config.getSessionId()) == null) {
                throw new Unauthenticated("The vAPI session is not valid.");
            }
        }
    }

    private class TagAssociationService implements TagAssociation {
        private final StubConfiguration config;

        TagAssociationService(StubConfiguration config) {
            this.config = config;
        }

        private void check() {
            if (!vapiSessions.containsKey(config.getSessionId())) {
                throw new Unauthenticated("The vAPI session is not valid.");
            }
        }

        @Override
        public void attach(String tagId, DynamicID objectId) {
            check();
            synchronized (VCenterStandIn.this) {
                List<String> tags = attachedTags.computeIfAbsent(objectId, k -> new ArrayList<String>());
                if (!tags.contains(tagId)) {
                    tags.add(tagId);
                }
            }
        }

        @Override
        public void detach(String tagId, DynamicID objectId) {
            check();
            synchronized (VCenterStandIn.this) {
                List<String> tags = attachedTags.get(objectId);
                if (tags != null) {
                    tags.remove(tagId);
                }
            }
        }

        @Override
        public List<String> listAttachedTags(DynamicID objectId) {
            check();
            return getAttachedTags(objectId);
        }
    }
}
