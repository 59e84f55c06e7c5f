/*
 * Builds MessageWriterImpl instances from a locale, a component name and a resource bundle name.
 * Every overload funnels into the five-argument version, passing null for an omitted PrintWriter
 * or Schedule. The two overloads taking an existing writer cast it to MessageWriterImpl and copy
 * its locale, print writer and schedule; they also copy its component name unless one is given.
 * Bundles are looked up first through the application class loaders and then through the standard
 * ResourceBundle lookup.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.Schedule;
import com.ibm.storage.storwatch.core.config.ApplicationClassLoader;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessagesImpl implements MessagesAPI
{
    static final String copyright = "Copyright 1999, IBM Corp, All rights reserved.";
    public MessageWriter createMessageWriter(
        MessageWriter m,
        String bundleName)
    {
        // m must be a MessageWriterImpl or the cast throws ClassCastException. Because that class
        // keeps one print writer for all instances, the copied value is whatever the most recent
        // constructor set.
        MessageWriterImpl messageWriterImpl = (MessageWriterImpl) m;
        return createMessageWriter(
            messageWriterImpl.locale(),
            messageWriterImpl.componentName(),
            bundleName,
            messageWriterImpl.printWriter(),
            messageWriterImpl.schedule());
    }

    public MessageWriter createMessageWriter(
        MessageWriter m,
        String componentName,
        String bundleName)
    {
        MessageWriterImpl messageWriterImpl = (MessageWriterImpl) m;
        return createMessageWriter(
            messageWriterImpl.locale(),
            componentName,
            bundleName,
            messageWriterImpl.printWriter(),
            messageWriterImpl.schedule());
    }

    public MessageWriter createMessageWriter(
        Locale l,
        String componentName,
        String bundleName)
    {
        // Passing null here still replaces the class-wide print writer in MessageWriterImpl.
        return createMessageWriter(l, componentName, bundleName, null, null);
    }

    public MessageWriter createMessageWriter(
        Locale l,
        String componentName,
        String bundleName,
        Schedule schedule)
    {
        return createMessageWriter(l, componentName, bundleName, null, schedule);
    }

    public MessageWriter createMessageWriter(
        Locale l,
        String componentName,
        String bundleName,
        PrintWriter printWriter)
    {
        return createMessageWriter(l, componentName, bundleName, printWriter, null);
    }

    public MessageWriter createMessageWriter(
        Locale l,
        String componentName,
        String bundleName,
        PrintWriter printWriter,
        Schedule schedule)
    {
        ResourceBundle bundle = getBundle(bundleName, l);
        return new MessageWriterImpl(l, componentName, bundle, printWriter, schedule);
    }

    private ResourceBundle getBundle(String bundleName, Locale l)
    {
        // Loaders are tried in array order and the first non-null bundle wins; a
        // MissingResourceException from one loader just moves on to the next.
        ApplicationClassLoader [] loaders = ApplicationClassLoader.getLoaders();
        ResourceBundle bundle = null;

        if (loaders != null)
        {
            for (int i = 0; i < loaders.length; i++)
            {
                try
                {
                    bundle = loaders[i].getBundle(bundleName, l);
                    if (bundle != null)
                        break;
                }
                catch (MissingResourceException mre)
                {}
            }
        }
        // If no loader supplied the bundle, the standard lookup runs, and it throws
        // MissingResourceException when the bundle does not exist.
        if (bundle == null)
            bundle = ResourceBundle.getBundle(bundleName, l);
        return bundle;
    }
}
