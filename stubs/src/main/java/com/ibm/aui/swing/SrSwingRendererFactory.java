/*
 * Stand-in for the maker's UI toolkit: the Swing renderer factory: makes a renderer for a panel of a definition, in a container.
 */
package com.ibm.aui.swing;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.Renderer;
import com.ibm.aui.RendererContainer;
import com.ibm.aui.RendererException;

import java.io.IOException;
import java.io.Reader;
import java.util.Locale;
import java.util.Properties;

/**
 * Each renderer made here only hands back the group name, locale and container it was given and
 * builds no panel, unlike the toolkit's Swing factory, which renders the definitions into a Swing
 * panel; the properties argument is never read.
 */
public class SrSwingRendererFactory {

    public SrSwingRendererFactory() {
    }

    public Renderer createRenderer(DataDefinition dataDefinition, Locale locale, RendererContainer container, Properties properties)
        throws RendererException {
        return renderer(dataDefinition.getSource(), null, locale, container);
    }

    /**
     * @throws RendererException if a definition cannot be read
     */
    public Renderer createRenderer(Reader dataDefinition, Reader presentationDefinition, String dataGroupName, Locale locale,
        RendererContainer container, Properties properties) throws RendererException {
        try {
            // the definitions must be readable
            if (dataDefinition.read() < 0 || presentationDefinition.read() < 0) {
                throw new RendererException("Empty definition of " + dataGroupName);
            }
        } catch (IOException e) {
            throw new RendererException("Cannot read the definition of " + dataGroupName, e);
        }
        return renderer(null, dataGroupName, locale, container);
    }

    public Renderer createRenderer(String dataDefinitionURI, String dataGroupName, Locale locale, RendererContainer container,
        Properties properties) throws RendererException {
        return createRenderer(dataDefinitionURI, dataGroupName, locale, container, properties, getClass().getClassLoader());
    }

    /**
     * @throws RendererException if the definition is not a resource of the class loader
     */
    public Renderer createRenderer(String dataDefinitionURI, String dataGroupName, Locale locale, RendererContainer container,
        Properties properties, ClassLoader classLoader) throws RendererException {
        if (classLoader.getResource(dataDefinitionURI.replace('.', '/') + ".xml") == null
            && classLoader.getResource(dataDefinitionURI) == null) {
            throw new RendererException("No definition " + dataDefinitionURI);
        }
        return renderer(dataDefinitionURI, dataGroupName, locale, container);
    }

    public RendererContainer createRendererContainer() {
        return new SrSwingRendererContainer(null);
    }

    public void destroyRendererContainer(RendererContainer container) {
    }

    private static Renderer renderer(final String source, final String group, final Locale locale, final RendererContainer container) {
        return new Renderer() {
            public String getDataGroupName() {
                return group;
            }

            public Locale getLocale() {
                return locale;
            }

            public RendererContainer getContainer() {
                return container;
            }
        };
    }
}
