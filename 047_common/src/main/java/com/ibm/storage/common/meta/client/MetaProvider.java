package com.ibm.storage.common.meta.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds the meta definition of a command line: its classes, their properties and methods, the
 * methods' parameters and help texts, and the error messages of the commands.
 * <p>
 * The definition is a properties file. "classes" lists the class names; for each class C,
 * "class.C.display", "class.C.cli" and "class.C.properties" (the property names in order); for
 * each property P of C, "property.C.P.display", ".scope" (display scope), ".key", ".write",
 * ".type" (uint32, string, boolean ...), ".units", ".values" (name=display|...). "methods" lists the command names; for each command M,
 * "method.M.class", ".name" (the method name, else M), ".type" (list, extrinsic, change,
 * custom), ".list" (the class a listing prints), ".description", ".man", ".success" (message
 * key), ".supportonly", ".device" (a command of the storage device), ".params" (parameter names
 * in order); for each parameter A of M,
 * "param.M.A.cli" (flag, else A), ".syntax", ".optional", ".nameless", ".flag", ".default",
 * ".description", ".type", ".values", ".min", ".max", ".maxlen". Any other key is a message.
 */
public class MetaProvider {

    private final MetaProviderClient m_client;
    private final LinkedHashMap m_classes = new LinkedHashMap();
    private final LinkedHashMap m_methodsByCLIName = new LinkedHashMap();
    private final Properties m_errorProperties = new Properties();
    private final Vector m_deviceCommands = new Vector();
    private MetaMethod m_processingMethod;

    /**
     * Reads the definition from a class-path resource.
     * @param client the client that carries out the commands
     * @param definitionResource the resource path of the definition
     * @throws MetaProcessException when the definition cannot be read
     */
    public MetaProvider(MetaProviderClient client, String definitionResource) throws MetaProcessException {
        m_client = client;
        Properties def = new Properties();
        InputStream in = MetaProvider.class.getClassLoader().getResourceAsStream(definitionResource);
        if (in == null) {
            throw new MetaProcessException("app.nodefinition", new Object[] { definitionResource }, null);
        }
        try {
            def.load(in);
            in.close();
        } catch (IOException e) {
            throw new MetaProcessException("app.nodefinition", new Object[] { definitionResource }, null);
        }
        load(def);
        m_errorProperties.putAll(def);
    }

    /**
     * Takes the definition as read already; its messages become the error messages.
     * @param client the client that carries out the commands, or null
     */
    protected MetaProvider(MetaProviderClient client, Properties definition) {
        m_client = client;
        load(definition);
        m_errorProperties.putAll(definition);
    }

    private void load(Properties def) {
        String[] classes = words(def.getProperty("classes"));
        for (int i = 0; i < classes.length; i++) {
            String c = classes[i];
            MetaClass mc = new MetaClass(c, this);
            mc.setDisplayName(def.getProperty("class." + c + ".display", c));
            mc.setCLIName(def.getProperty("class." + c + ".cli", c));
            mc.setDescription(def.getProperty("class." + c + ".description"));
            String[] props = words(def.getProperty("class." + c + ".properties"));
            for (int j = 0; j < props.length; j++) {
                String k = "property." + c + "." + props[j];
                MetaProperty mp = new MetaProperty(props[j], mc);
                mp.setDisplayName(def.getProperty(k + ".display", props[j]));
                mp.setDisplayScope(Integer.parseInt(def.getProperty(k + ".scope", "0")));
                mp.setCIMKey(Boolean.valueOf(def.getProperty(k + ".key", "false")).booleanValue());
                mp.setWriteable(Boolean.valueOf(def.getProperty(k + ".write", "false")).booleanValue());
                readElement(def, k, mp);
                mc.addProperty(mp);
            }
            m_classes.put(c, mc);
        }
        String[] methods = words(def.getProperty("methods"));
        for (int i = 0; i < methods.length; i++) {
            String m = methods[i];
            String k = "method." + m;
            MetaClass mc = getClassByName(def.getProperty(k + ".class"));
            if (mc == null) {
                throw new IllegalStateException("Command " + m + " names no defined class");
            }
            MetaMethod mm = "function".equals(def.getProperty(k + ".type"))
                ? new MetaFunction(def.getProperty(k + ".name", m), mc) : new MetaMethod(def.getProperty(k + ".name", m), mc);
            mm.setCLIName(m);
            mm.setType(def.getProperty(k + ".type", MetaMethod.TYPE_EXTRINSIC));
            mm.setDescription(def.getProperty(k + ".description", ""));
            mm.setManPage(def.getProperty(k + ".man"));
            mm.setSuccessMessage(def.getProperty(k + ".success"));
            mm.setSupportOnly(Boolean.valueOf(def.getProperty(k + ".supportonly", "false")).booleanValue());
            mm.setMultipleTargets(Boolean.valueOf(def.getProperty(k + ".multiple", "true")).booleanValue());
            if (Boolean.valueOf(def.getProperty(k + ".device", "false")).booleanValue()) {
                m_deviceCommands.add(m);
            }
            if (def.getProperty(k + ".list") != null) {
                mm.setListClass(getClassByName(def.getProperty(k + ".list")));
            }
            String[] params = words(def.getProperty(k + ".params"));
            for (int j = 0; j < params.length; j++) {
                String pk = "param." + m + "." + params[j];
                MetaParameter mp = new MetaParameter(params[j], mm);
                mp.setCLIName(def.getProperty(pk + ".cli", params[j]));
                mp.setDisplayName(def.getProperty(pk + ".display", params[j]));
                mp.setCLISyntax(def.getProperty(pk + ".syntax"));
                mp.setOptional(Boolean.valueOf(def.getProperty(pk + ".optional", "true")).booleanValue());
                mp.setNameless(Boolean.valueOf(def.getProperty(pk + ".nameless", "false")).booleanValue());
                mp.setFlag(Boolean.valueOf(def.getProperty(pk + ".flag", "false")).booleanValue());
                mp.setDefault(def.getProperty(pk + ".default"));
                readElement(def, pk, mp);
                mm.addParameter(mp);
            }
            mc.addMethod(mm);
            m_methodsByCLIName.put(m, mm);
        }
        String[] bases = words(def.getProperty("basemethods"));
        for (int i = 0; i < bases.length; i++) {
            MetaMethod mm = getMethodFromCLICmdName(bases[i]);
            mm.setBaseMethod(getMethodFromCLICmdName(def.getProperty("method." + bases[i] + ".base")));
        }
    }

    private static void readElement(Properties def, String key, MetaElement element) {
        element.setDescription(def.getProperty(key + ".description"));
        if (def.getProperty(key + ".type") != null) {
            element.setDataType(MetaElement.typeFromName(def.getProperty(key + ".type").trim()));
        }
        element.setUnits(def.getProperty(key + ".units"));
        if (def.getProperty(key + ".values") != null) {
            element.setValueArray(ValueArray.parse(def.getProperty(key + ".values")));
        }
        if (def.getProperty(key + ".maxlen") != null) {
            element.setMaxLen(Integer.parseInt(def.getProperty(key + ".maxlen").trim()));
        }
        element.setRange(integer(def.getProperty(key + ".min")), integer(def.getProperty(key + ".max")));
    }

    private static Integer integer(String text) {
        return text == null ? null : Integer.valueOf(text.trim());
    }

    private static String[] words(String text) {
        if (text == null || text.trim().length() == 0) {
            return new String[0];
        }
        return text.trim().split("[,\\s]+");
    }

    /**
     * The provider that holds the definitions; a provider stands on its own, so it is its own.
     */
    public MetaProvider getMotherProvider() {
        return this;
    }

    /**
     * @return the names of the commands of the storage device (".device=true")
     */
    public Vector getDeviceCmdList() {
        return m_deviceCommands;
    }

    public MetaProviderClient getMetaClient() {
        return m_client;
    }

    public MetaClass getClassByName(String name) {
        return name == null ? null : (MetaClass) m_classes.get(name);
    }

    public MetaClass[] getClasses() {
        return (MetaClass[]) m_classes.values().toArray(new MetaClass[m_classes.size()]);
    }

    /**
     * @return the command of the given name, or null if there is none
     */
    public MetaMethod getMethodFromCLICmdName(String cliName) {
        return cliName == null ? null : (MetaMethod) m_methodsByCLIName.get(cliName);
    }

    public MetaMethod[] getMethods() {
        return (MetaMethod[]) m_methodsByCLIName.values().toArray(new MetaMethod[m_methodsByCLIName.size()]);
    }

    /**
     * @return the command being carried out, or null between commands
     */
    public MetaMethod getProcessingMethod() {
        return m_processingMethod;
    }

    void setProcessingMethod(MetaMethod method) {
        m_processingMethod = method;
    }

    /**
     * @return the error messages: key to "ID text"
     */
    public Properties getErrorProperties() {
        return m_errorProperties;
    }

    /**
     * Adds the messages of a bundle to the error messages; a null bundle adds none.
     */
    public void addErrorResources(ResourceBundle bundle) {
        if (bundle == null) {
            return;
        }
        for (Enumeration keys = bundle.getKeys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            m_errorProperties.setProperty(key, bundle.getString(key));
        }
    }

    /**
     * The help of every command that is not for service personnel only, by command name.
     */
    public MetaHelpElement[] getHelpElements() {
        List help = new ArrayList();
        for (Iterator it = m_methodsByCLIName.values().iterator(); it.hasNext();) {
            MetaMethod mm = (MetaMethod) it.next();
            if (!mm.isSupportOnly()) {
                help.add(getHelpElement(mm));
            }
        }
        MetaHelpElement[] result = (MetaHelpElement[]) help.toArray(new MetaHelpElement[help.size()]);
        Arrays.sort(result);
        return result;
    }

    public MetaHelpElement getHelpElement(MetaMethod mm) {
        return new MetaHelpElement(mm.getCLIName(), mm.getManPage(), mm.getUsage(), mm.getDescription());
    }

    /**
     * Carries out one command line through the client.
     */
    public void parseCommand(String commandLine) throws MetaProcessException {
        m_client.processCommand(commandLine.trim().split("\\s+"));
    }

    /**
     * Loads a resource bundle, by the base name and the resource path it stands in.
     * @return the bundle, or null if there is none
     */
    public static ResourceBundle getResourceBundle(String name, Locale locale, String path) {
        String base = path.replace('/', '.');
        if (base.length() > 0 && !base.endsWith(".")) {
            base += ".";
        }
        try {
            return ResourceBundle.getBundle(base + name, locale);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
