// Stand-in for the director framework's extension (com.syrerio.twg.engine.TWGExtension): a product
// extension the server starts in steps (class registration, instances, completion) and stops in
// two (begin, complete). start(...) runs the start steps of an extension class by name, as the
// server does for each extension it loads; a managed-object factory class the extension registers
// is created and activated once, when the store holds none of it, before the extension creates its
// instances (its tasks find the factory).
package com.syrerio.twg.engine;

import java.util.ArrayList;
import java.util.List;

public abstract class TWGExtension {

    private static final List registered = new ArrayList();

    /** Makes a class known to the server's object store; the class must load. */
    protected void RegisterClass(String className) throws ClassNotFoundException {
        Class c = Class.forName(className);
        synchronized (registered) {
            if (!registered.contains(c))
                registered.add(c);
        }
    }

    public static boolean isRegistered(String className) {
        synchronized (registered) {
            for (int i = 0; i < registered.size(); i++)
                if (((Class) registered.get(i)).getName().equals(className))
                    return true;
        }
        return false;
    }

    public abstract void InitClassRegistration() throws TWGExtensionInitException;

    public abstract void InitClassInstances() throws TWGExtensionInitException;

    public void InitCompletion() throws TWGExtensionInitException {
    }

    public void TermBegin() throws TWGExtensionTermException {
    }

    public void TermComplete() throws TWGExtensionTermException {
    }

    private static void startFactory(Class c) throws TWGExtensionInitException {
        if (!TWGManagedObjectFactory.class.isAssignableFrom(c) || !TWGPersistentObject.liveObjects(c).isEmpty())
            return;
        try {
            TWGManagedObjectFactory factory = (TWGManagedObjectFactory) c.getDeclaredConstructor().newInstance();
            factory.save();
            factory.Activate();
        } catch (ReflectiveOperationException | TWGPersistentObjectSaveException
                | ManagedObjectFactoryActivateException e) {
            throw new TWGExtensionInitException(c.getName() + ": " + e);
        }
    }

    /** Loads an extension class and runs its start steps in order. */
    public static TWGExtension start(String className) throws TWGExtensionInitException {
        TWGExtension ext;
        try {
            ext = (TWGExtension) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new TWGExtensionInitException(className + ": " + e);
        }
        int first;
        synchronized (registered) {
            first = registered.size();
        }
        ext.InitClassRegistration();
        Object[] added;
        synchronized (registered) {
            added = registered.subList(first, registered.size()).toArray();
        }
        for (int i = 0; i < added.length; i++)
            startFactory((Class) added[i]);
        ext.InitClassInstances();
        ext.InitCompletion();
        return ext;
    }

    private java.util.Properties properties;

    /**
     * A setting of the extension, from the properties file named after its class and found
     * beside it, or null.
     */
    protected String getProperty(String key) {
        synchronized (this) {
            if (properties == null) {
                properties = new java.util.Properties();
                java.io.InputStream in = getClass().getResourceAsStream(getClass().getSimpleName() + ".properties");
                if (in != null) {
                    try (java.io.InputStream i = in) {
                        properties.load(i);
                    } catch (java.io.IOException e) {
                        properties.clear();
                    }
                }
            }
        }
        return properties.getProperty(key);
    }
}
