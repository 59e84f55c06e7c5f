/*
 * Turns message IDs into text from a Properties table, formats it and prints it. The no-argument
 * constructor takes both the provider client and its error properties from EssCliEnvironment; the
 * Properties constructor leaves m_provider null, so printing falls back to plain println.
 * createMessage builds a CLIErrorString that putMessage hands to printMessage, which records the
 * condition code and picks stderr or stdout.
 */
package com.ibm.storage.ess.cli.utils;

import com.ibm.storage.common.cli.CLIErrorString;
import com.ibm.storage.common.cli.CLIProviderClient;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.ess.cli.EssCliEnvironment;
import com.ibm.storage.ess.cli.EssCliLogger;

import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Properties;

public class CliMessage {

    /**
     * Matches "{$" plus one or more word characters or hyphens and a closing brace, such as
     * "{$dev-id}".
     */
    private static final String VARIABLE_PATTERN = "\\{\\$[\\w-]+\\}";
    private CLIProviderClient m_provider;
    private Properties m_properties;
    /**
     * Shared by all instances and created by whichever constructor runs first.
     */
    private static EssCliLogger m_logger;

    public CliMessage() {
        m_provider = EssCliEnvironment.getInstance().getProviderClient();
        m_properties = m_provider.getProvider().getMotherProvider().getErrorProperties();

        if (m_logger == null) {
            m_logger = EssCliLogger.getLogger(CliMessage.class);
        }

    }

    public CliMessage(Properties properties) {
        m_properties = properties;

        if (m_logger == null) {
            m_logger = EssCliLogger.getLogger(CliMessage.class);
        }
    }

    public CLIErrorString createMessage(String id, MetaMethod meth, Object[] param) {
        CLIErrorString msg;

        msg = new CLIErrorString(id, m_properties);
        if (msg != null) {
            // With a MetaMethod, the message is filled from it; without one, placeholders that
            // only a method could fill are stripped instead.
            if (meth != null) {
                msg.formatError(meth);
            } else {
                // A separate Properties holds the stripped text, so the shared m_properties is
                // left unchanged.
                Properties p1 = new Properties();

                // remove variable placeholders (e.g. "{$ts}")
                String s1 = m_properties.getProperty(id);
                String s2 = s1.replaceAll(VARIABLE_PATTERN, "");
                p1.setProperty(id, s2);
                msg = new CLIErrorString(id, p1);
            }
            // Positional parameters are applied on both paths, after any method-based formatting.
            msg.formatError(param);
        }
        return msg;
    }

    public int putMessage(String id, MetaMethod meth, Object[] param) {
        CLIErrorString msg = this.createMessage(id, meth, param);
        if (msg != null) {
            this.printMessage(msg);
            // message IDs ending in "E" denote errors
            if (msg.getID().endsWith("E")) {
                return 2;
            } else {
                return 0;
            }
        } else {
            m_logger.warn("Message key \"" + id + "\" not found.");
            return 6;
        }
    }

    /**
     * Prints without positional parameters and returns nothing to the caller.
     */
    public void putMessage(String id, MetaMethod meth) {
        CLIErrorString msg = new CLIErrorString(id, m_properties);
        if (msg != null) {
            if (meth != null) {
                msg.formatError(meth);
            }
            this.printMessage(msg);
        } else {
            m_logger.warn("Message key \"" + id + "\" not found.");
            msg = new CLIErrorString(id, m_properties);
        }
    }

    /**
     * Skips CLIErrorString, the provider and the condition code: text "{0} done" with {"x"} prints
     * "x done" with no ID prefix.
     */
    public void putMessage(String id, Object[] param) {
        String text = m_properties.getProperty(id);
        if (text != null) {
            System.out.println(MessageFormat.format(text, param));
        } else {
            m_logger.warn("Message key \"" + id + "\" not found.");
        }
    }

    private void printMessage(CLIErrorString msg) {
        PrintStream             stream = null;

        // Records the condition code before the stream is chosen or anything is printed.
        CliConditionCode.set(msg);
        // severity 2 messages go to stderr
        if (msg.getSeverity() == 2) {
            stream = System.err;
        } else {
            stream = System.out;
        }

        // The printed line is the ID, one space, then the formatted text.
        String text = msg.getID() + " " + msg.getError();

        if (m_provider == null) {
            stream.println(text);
        } else {
            // use PrintStream as CLIProvider.println()'s first parameter.
            m_provider.println(stream, text, true);
        }
    }

    /**
     * Prints raw text without touching the condition code.
     */
    public void putMessage(String text) {
        if (m_provider == null) {
            System.out.println(text);
        } else {
            // use PrintStream as CLIProvider.println()'s first parameter.
            m_provider.println(System.out, text, true);
        }
    }
}
