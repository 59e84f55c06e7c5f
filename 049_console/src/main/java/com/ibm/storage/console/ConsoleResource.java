package com.ibm.storage.console;

import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.xmlBeans.application.HelpFile;
import com.ibm.storage.console.xmlBeans.application.HelpFiles;
import com.ibm.storage.console.xmlBeans.application.LabelBundle;
import com.ibm.storage.console.xmlBeans.application.LabelBundles;
import com.ibm.storage.console.xmlBeans.application.MessageBundle;
import com.ibm.storage.console.xmlBeans.application.MessageBundles;
import com.ibm.storage.console.xmlBeans.application.PackageBean;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * ConsoleResource is an object used to encapsulate all information about the Resourcefiles used in Console
 * and to allow for simple needed extraction from those files.
 * This class also takes care of any needed considerations towards localization.
 *
 */
public class ConsoleResource
    implements Serializable {
    /**
     * Constructs a new immutable {@code ConsoleResource} object.
     *
     * @param pb the parameters contained in the webapplication descriptor
     * @param helpFiles the helpFiles
     * @param locale the Locale to be used when retrieving text from files
     * @param className the name of the class that is having this ConsoleResource
     * @param modelName the name of the model used by the page having this ConsoleResource
     */
    public ConsoleResource(PackageBean pb, HelpFiles helpFiles, Locale locale, String className, String modelName) {
        //extract the relevant details
        m_helpBundleName = pb.getHelp_bundle_name();
        m_locale = locale;

        // Each bundle list is copied into a Hashtable keyed by prefix. A repeated prefix keeps the
        // last bundle's name, and a null prefix or name makes Hashtable.put throw
        // NullPointerException.
        MessageBundles origMessageBundle = pb.getMessage_bundles();
        Hashtable clonedMessageBundle = new Hashtable();
        int messageBundleNR = origMessageBundle.getMessage_bundleCount();
        // The first bundle is remembered separately. With no message bundles its name stays null,
        // and getMessageBundle then has no bundle name to load.
        if (messageBundleNR > 0) {
            MessageBundle messageBundle = origMessageBundle.getMessage_bundle(0);
            m_firstMessageResourceBundle = messageBundle.getName();
        }
        for (int index = 0; index < messageBundleNR; index++) {
            MessageBundle message_bundle = origMessageBundle.getMessage_bundle(index);
            String messageName = message_bundle.getName();
            String messagePrefix = message_bundle.getPrefix();
            clonedMessageBundle.put(messagePrefix, messageName);
        }

        LabelBundles origLabelBundle = pb.getLabel_bundles();
        Hashtable clonedLabelBundle = new Hashtable();
        int lableBundleNR = origLabelBundle.getLabel_bundleCount();
        // With no label bundles, getBundleName() returns null.
        if (lableBundleNR > 0) {
            LabelBundle labelBundle = origLabelBundle.getLabel_bundle(0);
            m_firstLableResourceBundle = labelBundle.getName();
        }
        for (int index = 0; index < lableBundleNR; index++) {
            LabelBundle label_bundle = origLabelBundle.getLabel_bundle(index);
            String labelPrefix = label_bundle.getPrefix();
            String lableName = label_bundle.getName();
            clonedLabelBundle.put(labelPrefix, lableName);

        }

        Hashtable clonedHelpFiles = new Hashtable();
        int helpFilesCount = helpFiles.getHelp_fileCount();
        if (helpFilesCount > 0) {
            HelpFile firstHelpFile = helpFiles.getHelp_file(0);
            m_firstHelpFileName = firstHelpFile.getName();
        }
        for (int index = 0; index < helpFilesCount; index++) {
            HelpFile helpFile = helpFiles.getHelp_file(index);
            String helpID = helpFile.getID();
            String helpName = helpFile.getName();
            clonedHelpFiles.put(helpID, helpName);
        }
        m_helpFiles = clonedHelpFiles;
        m_MessageBundles = clonedMessageBundle;
        m_LabelBundles = clonedLabelBundle;
        m_className = className;
        m_modelName = modelName;
    }


    /**
     * Gets the first help used for this Console (ConsoleResource)
     *
     * @return the String containing then first help path
     */
    public String getFirstHelp() {
        final String method_name = "getFirstHelp";
        String helpFileName = "";
        // With no help files the first name is null, so the result ends in "/null".
        return (getHelpBundleName() + "/" + m_firstHelpFileName);

    }

    /**
     * Gets the nth help used for this Console (ConsoleResource)
     *
     * @param helpID String representing the ID of help to get
     * @return the String containing the nth help path
     */
    public String getHelp(String helpID) {
        final String method_name = "getHelp";
        // An unknown ID gives null from the table, so the path ends in "/null" and no error is
        // raised.
        String helpFileName = (String) m_helpFiles.get(helpID);
        return (getHelpBundleName() + "/" + helpFileName);
    }

    public String getHelpBundleName() {
        return (m_helpBundleName);
    }

    /**
     * Get the Locale used by this ConsoleResource object for selecting language-specific messages.
     *
     * @return The locale of the message file
     */
    public Locale getLocale() {
        return (m_locale);
    }

    /**
     * Get a message from the underlying resources.
     *
     * @param msgkey the resource bundle key identifying the message
     * @return string the message related to the key
     */
    public String getMessage(String msgkey) {
        // Passing null skips MessageFormat entirely. getMessage(key, new Object[0]) would still be
        // formatted.
        return (formatMessage(msgkey, null));
    }

    /**
     * Get a message from the underlying resources.
     *
     * @param msgkey the resource bundle key identifying the message
     * @param arg0   the first insert
     * @return string the message related to the key
     */
    public String getMessage(String msgkey, Object arg0) {
        Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return (formatMessage(msgkey, arguments));
    }

    /**
     * Get a message from the underlying resources.
     *
     * @param msgkey the resource bundle key identifying the message
     * @param arg0   the first insert
     * @param arg1   the second insert
     * @return string the message related to the key
     */
    public String getMessage(String msgkey, Object arg0, Object arg1) {
        Object[] arguments = new Object[2];
        arguments[0] = arg0;
        arguments[1] = arg1;
        return (formatMessage(msgkey, arguments));
    }

    /**
     * Get a message from the underlying resources.
     *
     * @param msgkey the resource bundle key identifying the message
     * @param arg0   the first insert
     * @param arg1   the second insert
     * @param arg2   the third insert
     * @return string the message related to the key
     */
    public String getMessage(String msgkey, Object arg0, Object arg1, Object arg2) {
        Object[] arguments = new Object[3];
        arguments[0] = arg0;
        arguments[1] = arg1;
        arguments[2] = arg2;
        return (formatMessage(msgkey, arguments));
    }

    /**
     * Get a message from the underlying resources.
     *
     * @param msgkey   the resource bundle key identifying the message
     * @param insert_0 the insert array
     * @return string the message related to the key
     */
    public String getMessage(String msgkey, Object[] insert_0) {
        return (formatMessage(msgkey, insert_0));
    }

    /**
     * Get a message id from the underlying resources.
     *
     * @param msgkey the resource bundle key identifying the message
     * @return id the id of the message 
     */

    public String getMessageId(String msgkey) {
        // Reads only the first message bundle. A missing key throws MissingResourceException
        // instead of returning null.
        String msg = getMessageBundle().getString(msgkey);
        if (msg != null) {
            int st_index = msg.indexOf('[');
            int end_index = msg.indexOf(']');
            // An id is taken only when the message starts with '[' and a ']' follows. For example,
            // "[ABC001E] Disk full" gives "ABC001E". A bracket anywhere else gives null.
            if (st_index == 0 && end_index > 0) {
                return msg.substring(st_index + 1, end_index);
            }
        }
        return null;
    }

    /**
     * Get the name of the first label bundle
     *
     * @return the name of the first label bundle
     */
    public String getBundleName() {
        return m_firstLableResourceBundle;
    }

    /**
     * Get a label bundle name for the key bundle prefix
     *
     * @param key the resource bundle key whose first three characters are the bundle prefix
     * @return the name of the label bundle for the prefix
     */
    public String getBundleName(String key) {
        // The prefix is the first three characters of the key. A key shorter than three characters
        // throws StringIndexOutOfBoundsException.
        String bundle_Prefix = key.substring(0, 3);
        String labelBundleName = (String) getLabelBundles().get(bundle_Prefix);
        return labelBundleName;
    }

    /**
     * Get a message bundle name for the key bundle prefix
     *
     * @param msgKey the resource bundle key identifying the message  
     * @return the name of the bundle for the prefix 
     */
    public String getMsgBundleName(String msgKey) {
        final String method_name = "getMsgBundleName";
        LogUtilities.logEntry(this, method_name, msgKey);
        String bundle_Prefix = msgKey.substring(0, 3);
        String meessageBundleName = null;
        // Keys with the console's own prefix map to the fixed console path without consulting the
        // table. This return skips the exit log.
        if (bundle_Prefix.equals(ConsoleConstants.CONSOLE_MESSAGE_PREFIX)) {
            return ConsoleConstants.CONSOLE_MESSAGE_PATH;
        }
        meessageBundleName = (String) getMessageBundles().get(bundle_Prefix);

        LogUtilities.logExit(this, method_name, meessageBundleName);
        return meessageBundleName;
    }

    /**
     * Get the name of the first message bundle
     *
     * @return the name of the first message bundle
     */
    public String getMsgBundleName() {
        return m_firstMessageResourceBundle;
    }

    /**
     * Retrieves a String from the ResourceBundle.
     *
     * @param key the key for the desired string
     * @return the String for the {@code key}, or a default text if it cannot be retrieved
     */
    public String getString(String key) {
        try {
            // Keys are a three-character prefix, one separator character, then the bundle key. For
            // example, "ABC.title" reads "title" from the bundle registered for "ABC".
            String bundleKey = key.substring(4);
            String str = getBundle(key).getString(bundleKey);
            return str;
        }
        catch (Exception e) {
            Object[] obj = { key };
            return MessageFormat.format(DEFAULT_TEXT, obj);
        }
    }


    /**
     * Retrieves a String from the ResourceBundle.
     *
     * @param key the key for the desired string
     * @param inserts the array of objects to be inserted in to the string 
     * @return the String for the {@code key}, or a default text if it cannot be retrieved
     */
    public String getString(String key, Object[] inserts) {
        try {
            String bundleKey = key.substring(4);
            // The bundle text always goes through MessageFormat here, so single quotes in it must
            // be doubled even when there are no inserts.
            return MessageFormat.format(getBundle(key).getString(bundleKey), inserts);
        }
        catch (Exception e) {
            Object[] obj = { key };
            return MessageFormat.format(DEFAULT_TEXT, obj);
        }
    }


    /**
     * Retrieves a String from the ResourceBundle.
     *
     * @param key the key for the desired string
     * @param arg0  the first object to be inserted
     * @return the String for the {@code key}, or a default text if it cannot be retrieved
     */
    public String getString(String key, Object arg0) {
        Object[] inserts = { arg0 };
        return getString(key, inserts);
    }

    /**
     * Retrieves a String from the ResourceBundle.
     *
     * @param key the key for the desired string
     * @param arg0  the first object to be inserted
     * @param arg1  the second object to be inserted
     * @return the String for the {@code key}, or a default text if it cannot be retrieved
     */
    public String getString(String key, Object arg0, Object arg1) {
        Object[] inserts = { arg0, arg1 };
        return getString(key, inserts);
    }

    /**
     * Retrieves a String from the ResourceBundle.
     *
     * @param key the key for the desired string
     * @param arg0  the first object to be inserted
     * @param arg1  the second object to be inserted
     * @param arg2  the third object to be inserted
     * @return the String for the {@code key}, or a default text if it cannot be retrieved
     */
    public String getString(String key, Object arg0, Object arg1, Object arg2) {
        Object[] inserts = { arg0, arg1, arg2 };
        return getString(key, inserts);
    }

    /**
     * Loads the label bundle selected by the prefix of the key.
     *
     * @param key the resource bundle key
     * @return the label bundle for the current locale
     */
    protected ResourceBundle getBundle(String key) {
        // The constructor's locale picks the language, and ResourceBundle falls back to less
        // specific locales.
        java.util.ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle(getBundleName(key), getLocale());
        return resourceBundle;

    }

    /**
     * Loads the first message bundle.
     *
     * @return the message bundle for the current locale
     */
    protected ResourceBundle getMessageBundle() {
        // Messages always come from the first message bundle; the key's prefix is not used to
        // choose one.
        java.util.ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle(getMsgBundleName(), getLocale());
        return resourceBundle;

    }

    /**
     * format given messageKey to the pre-fixed message.
     *
     * @param msgkey the key for the desired string
     * @param args the inserts, or null for the unformatted message
     */
    private String formatMessage(String msgkey, Object[] args) {
        String msg = getMessageBundle().getString(msgkey);
        // The message is read twice: once above and once inside getMessageId.
        String msgid = getMessageId(msgkey);
        if (msgid != null) {
            // Drops the bracketed id. For "[ABC001E] Disk full" the id has 7 characters, so
            // substring(9) leaves " Disk full", keeping the leading space.
            msg = msg.substring(msgid.length() + 2);
        }
        // Without inserts the text is returned as stored, with quotes and braces untouched. With
        // inserts, MessageFormat interprets them.
        if (args == null) {
            return msg;
        }
        MessageFormat formatter = new MessageFormat("");
        formatter.applyPattern(msg);
        return formatter.format(args);

    }

    /**
     * Get the MessageBundle used by this console for finding bundle names. The 
     * key in Hashtable is 3 digit Alpha value and the value is fully qualified
     * package name of Message bundle to be used.
     *
     * @return The MessageBundles of the custom application pacakge
     */
    private Hashtable getMessageBundles() {
        return m_MessageBundles;
    }

    /**
     * Get the LabelBundle used by this console for finding bundle names. The 
     * key in Hashtable is 3 digit Alpha value and the value is fully qualified
     * package name of Label bundle to be used.
     *
     * @return The LabelBundle of the custom application pacakge
     */
    private Hashtable getLabelBundles() {
        return m_LabelBundles;
    }

    private Hashtable m_MessageBundles = null;
    private Hashtable m_LabelBundles = null;
    private String m_className = null;
    private String m_modelName = null;

    private Locale m_locale = null;
    private Hashtable m_helpFiles = null;
    private String m_helpBundleName = null;
    private String m_firstHelpFileName = null;
    private String m_firstLableResourceBundle = null;
    private String m_firstMessageResourceBundle = null;
    
    /**
     * {0} is replaced by the key that could not be resolved.
     */
    private static String DEFAULT_TEXT = "Could not retrieve this resource ({0}) from resource file";
    
    /**
     * Get the name of the class that is hosting this ConsoleResource
     *
     * @return The name of the class
     */
    public String getPageClassName() {
        return m_className;
    }
    
    /**
     * Get the name of the model used by the (page) class hosting this ConsoleResource
     *
     * @return The name of the model
     */
    public String getPageModelName() {
        return m_modelName;
    }
}
