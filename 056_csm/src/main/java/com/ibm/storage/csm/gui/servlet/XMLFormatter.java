package com.ibm.storage.csm.gui.servlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the XML page templates. A template is a resource in the "xml" folder beside this class;
 * each key of the table, such as "${message}", is replaced by its value wherever it stands, and
 * a field that the table does not fill (a template serves several pages) is left empty.
 */
public final class XMLFormatter {

    private static final String TEMPLATE_FOLDER = "xml/";

    private static final Pattern FIELD = Pattern.compile("\\$\\{[\\w.]+\\}");

    private static final XMLFormatter instance = new XMLFormatter();

    private final Hashtable templates = new Hashtable();

    private XMLFormatter() {
    }

    public static XMLFormatter getInstance() {
        return instance;
    }

    public String getFormattedXML(final String templateName, final Hashtable variables) {
        final Matcher field = FIELD.matcher(getTemplate(templateName));
        final StringBuffer xml = new StringBuffer();
        while (field.find()) {
            final Object value = variables == null ? null : variables.get(field.group());
            field.appendReplacement(xml, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        field.appendTail(xml);
        return xml.toString();
    }

    private String getTemplate(final String templateName) {
        String template = (String) templates.get(templateName);
        if (template != null) {
            return template;
        }
        final InputStream in = XMLFormatter.class.getResourceAsStream(TEMPLATE_FOLDER + templateName);
        if (in == null) {
            throw new IllegalArgumentException("No XML template " + templateName);
        }
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            template = out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read XML template " + templateName, e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
        templates.put(templateName, template);
        return template;
    }
}
