package com.installshield.wizard;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the wizard installer runtime: build-time support that collects the classes,
 * resources and services a bean declares. The stand-in runs each bean's build before the wizard
 * starts and checks that the declared classes load.
 */
public class WizardBuilderSupport {

    private final Set<String> classes = new LinkedHashSet<String>();
    private final Map<String, URL> resources = new LinkedHashMap<String, URL>();
    private final Set<String> services = new LinkedHashSet<String>();
    private final StringBuilder events = new StringBuilder();

    /** Declares a class to ship with the wizard; IOException when its class file cannot be found. */
    public void putClass(String name) throws java.io.IOException {
        if (WizardBuilderSupport.class.getClassLoader().getResource(name.replace('.', '/') + ".class") == null)
            throw new java.io.IOException("class not found: " + name);
        classes.add(name);
    }
    /** Declares a resource to ship with the wizard; IOException when there is none at the URL. */
    public void putResource(URL url, String name) throws java.io.IOException {
        if (url == null) throw new java.io.IOException("resource not found: " + name);
        resources.put(name, url);
    }
    public void putRequiredService(String name) { services.add(name); }

    public void logEvent(Object source, String type, Object message) {
        events.append(type).append(' ').append(source == null ? "" : source.getClass().getName()).append(": ").append(message).append('\n');
    }

    public Set<String> getClasses() { return classes; }
    public Map<String, URL> getResources() { return resources; }
    public Set<String> getRequiredServices() { return services; }
    public String getEvents() { return events.toString(); }
}
