/*
 * Turns message keys and their inserts into localized text, either as a plain string or as an XML
 * message element carrying type, id, time, user, help link and text. Both paths pick a resource
 * bundle from the key prefix via getProviderName and try the requested locale first, then the root
 * locale. They format the pattern with the date placed first, so a pattern's {0} is always the
 * timestamp and caller inserts start at {1}. When a bundle or key cannot be found, both paths fall
 * back to text that lists the key and its inserts.
 */
package com.ibm.storage.csm.gui.messages;

import com.ibm.csm.common.results.CmdResult;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.results.GUIResult;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.gui.util.EncodingUtils;
import com.ibm.storage.csm.gui.util.XMLUtils;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageProvider
{
    private static final String BASE_HELP_DIR = "help/";
    
    /**
     * Formats the current moment; null handling is in the two-argument overload.
     */
    public static String getFormattedDate(Locale locale) {
        return getFormattedDate(locale, new Date());
    }

    /**
     * A null locale falls back to the JVM default, and a null date returns "n/a". The style value
     * 2 is DateFormat.MEDIUM for both the date part and the time part.
     */
    public static String getFormattedDate(Locale locale, Date date) {
        if (locale == null) {
            LoggerFactory.getLogger("ServletLogger", MessageProvider.class).debug("getFormattedDate", "Locale specified is null!");
            locale = Locale.getDefault();
        }

        DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 2, locale);
        LoggerFactory.getLogger("ServletLogger", MessageProvider.class).debug("getFormattedDate", new StringBuffer().append("date = ").append(date).toString());

        if (date == null) {
            return "n/a";
        }
        return EncodingUtils.convertString(dateFormat.format(date));
    }

    /**
     * Stamps the inserts with the current time. getMessageFromNamedProvider uses this, so its text
     * shows the moment of formatting.
     */
    private static String[] insertDate(String[] msgInserts, Locale locale) {
        return insertDate(msgInserts, new Date(), locale);
    }

    /**
     * Returns a new array one element longer than the inserts, with the formatted date at index 0.
     * For example, ["vol1", "vol2"] becomes [date, "vol1", "vol2"], which is why bundle patterns
     * reference caller inserts from {1}. Null inserts give a one-element array holding only the
     * date. The input array is copied and left unchanged.
     */
    public static String[] insertDate(String[] msgInserts, Date date, Locale locale) {
        String[] results;
        if (msgInserts != null) {
            results = new String[msgInserts.length + 1];
            results[0] = getFormattedDate(locale, date);
            System.arraycopy(msgInserts, 0, results, 1, msgInserts.length);
        } else {
            results = new String[1];
            results[0] = getFormattedDate(locale, date);
        }
        return results;
    }

    public static String getMessage(String result, String msgInserts[]) {
        // The empty-language Locale is the root locale, so the base bundle is used and the date is
        // formatted for the root locale.
        Locale locale = new Locale("");

        return getMessageFromNamedProvider(getProviderName(result), result, msgInserts, locale);
    }

    public static String getMessage(String result, String msgInserts[], Locale locale) {
        return getMessageFromNamedProvider(getProviderName(result), result, msgInserts, locale);
    }

    public static String getMessageFromNamedProvider(String provider, String result, String msgInserts[], Locale locale) {
        StringBuffer message;
        ResourceBundle bundle;

        boolean found = false;
        message = new StringBuffer();
        bundle = null;
        try {
            bundle = ResourceBundle.getBundle(provider, locale);
            found = true;
        } catch (MissingResourceException e) {
            LoggerFactory.getLogger("ServletLogger", MessageProvider.class).error("getMessageFromNamedProvider", new StringBuffer().append("Unable to find resource bundle: provider = ").append(provider).append(", msg_id = ").append(result).append(", inserts = ").append(msgInserts).append(", locale = ").append(locale).toString(), e);
            try {
                // Retries with the root locale, so a missing translation still yields the
                // base-language text.
                bundle = ResourceBundle.getBundle(provider, new Locale(""));
                found = true;
            } catch (Exception ex) {
                // Both lookups failed, so found stays false and the key-and-inserts dump below is
                // appended after this notice.
                message.append("Error accessing resource bundle: " + "Message text cannot be printed" + "\n");
                LoggerFactory.getLogger("ServletLogger", MessageProvider.class).error("getMessageFromNamedProvider", new StringBuffer().append("Unable to find resource bundle for default locale: provider = ").append(provider).append(", msg_id = ").append(result).append(", inserts = ").append(msgInserts).toString(), ex);
            }
        }
        if (found) {
            try {
                String resource = bundle.getString(result);
                resource = FixMessageFormat.fixPattern(resource);
                message.append(MessageFormat.format(resource, insertDate(msgInserts, locale)));
            } catch (MissingResourceException e) {
                // Clearing found routes control into the dump below, so the caller gets this
                // notice followed by the key and its inserts.
                found = false;
                message.append("Error accessing resource bundle: " + "Message key not found: ");
                LoggerFactory.getLogger("ServletLogger", MessageProvider.class).error("getMessageFromNamedProvider", new StringBuffer().append("Error accessing resource bundle: ").append("Message key not found: ").append("provider = ").append(provider).append(", ").append("msg_id = ").append(result).append(", inserts = ").append(msgInserts).append(", locale = ").append(locale).append(", bundle = ").append(bundle).append(", bundle.getLocale = ").append(bundle != null ? bundle.getLocale() : null).toString(), e);
            }
        }
        if (!found) {
            // Example: key "IWNG9999E" with inserts ["a", "b"] yields "MsgKey = IWNG9999E Inserts
            // = a, b, " with a trailing separator. Null inserts end the text at "Inserts = ".
            message.append("MsgKey = ").append(result).append(" Inserts = ");
            if (msgInserts != null) {
                for (int i = 0; i < msgInserts.length; i++) {
                    message.append(msgInserts[i]).append(", ");
                }
            }
        }
        System.out.println(new StringBuffer().append("Message is: ").append(message.toString()).toString());
        return message.toString();
    }

    /**
     * Delegates to the string overload on the result's key, so it follows the same prefix rules.
     */
    public static String getProviderName(CmdResult result) {
        return getProviderName(result.getMsgKey());
    }

    /**
     * The getMessageAsXML overloads pass no username, so the user attribute comes out empty.
     */
    public static String getMessageAsXML(CmdResult result, Locale locale) {
        return getLongMessageAsXML(result, null, locale);
    }

    /**
     * GUIResult is accepted by the CmdResult-based worker, so it goes through exactly the same
     * rendering as a CmdResult.
     */
    public static String getMessageAsXML(GUIResult result, Locale locale) {
        return getLongMessageAsXML(result, null, locale);
    }

    /**
     * Builds a CmdResult from the key and inserts, so a bare key goes through the same rendering
     * path.
     */
    public static String getMessageAsXML(String key, String args[], Locale locale) {
        return getLongMessageAsXML(new CmdResult(key, args), null, locale);
    }

    /**
     * A null client is logged and rendered with no user and a null locale, and the worker later
     * replaces the null locale with the JVM default.
     */
    public static String getLongMessageAsXML(ClientProcessor client, CmdResult result) {
        if (client == null) {
            LoggerFactory.getLogger("ServletLogger", MessageProvider.class).error("getLongMessageAsXML(...)", "******* NULL client found!");
            return getLongMessageAsXML(result, null, null);
        }
        return getLongMessageAsXML(result, client.getUsername(), client.getLocale());
    }

    /**
     * Builds one message element. Its text is the localized pattern filled with date-first
     * inserts, or on any lookup or format failure the fallback "MsgKey=..., inserts = [...]". A
     * null result is logged and returns null. A NullPointerException during rendering is caught
     * and yields an empty string. All other output passes through EncodingUtils.unicodeToAscii.
     */
    private static String getLongMessageAsXML(CmdResult result, String username, Locale locale) {
        StringBuffer xmlBuf;
        xmlBuf = new StringBuffer();
        String formattedDate = "";
        Logger logger = LoggerFactory.getLogger("ServletLogger", MessageProvider.class);
        if (result != null) {
            logger.debug("getLongMessageAsXML(...)", new StringBuffer().append("result.getMsgKey() = ").append(result.getMsgKey()).append(", username = ").append(username).append(", locale = ").append(locale).toString());
            Date date = result.getBaseDate();
            // The generated date is stored on the result, so any later rendering of the same
            // result shows the same timestamp.
            if (date == null) {
                date = new Date();
                result.setBaseDate(date);
            }
            // This is formatted before the locale is defaulted below, but getFormattedDate applies
            // the same default for null. As a result, the time attribute and insert {0} always
            // agree.
            formattedDate = getFormattedDate(locale, date);
            try {
                ResourceBundle bundle = null;
                if (locale == null) {
                    logger.debug("getLongMessageAsXML(...)", new StringBuffer().append("The locale is null - now resetting to the default of ").append(Locale.getDefault()).toString());
                    locale = Locale.getDefault();
                }
                try {
                    bundle = ResourceBundle.getBundle(getProviderName(result), locale);
                    logger.debug("getLongMessageAsXML(...)", new StringBuffer().append("Loaded resource bundle with locale: ").append(bundle.getLocale()).toString());
                } catch (MissingResourceException e) {
                    logger.error("getLongMessageAsXML(...)", new StringBuffer().append("Resource not found for locale ").append(locale).toString(), e);
                    try {
                        // Retries with the root locale. If this also fails, bundle stays null, and
                        // the bundle access in the formatting block below throws and is caught
                        // there, producing the fallback text.
                        bundle = ResourceBundle.getBundle(getProviderName(result), new Locale(""));
                        logger.debug("getLongMessageAsXML(...)", new StringBuffer().append("2. Loaded resource bundle with locale: ").append(bundle.getLocale()).toString());
                    } catch (MissingResourceException ex) {
                        logger.error("getLongMessageAsXML(...)", "Unable to find resource for default locale!!", ex);
                    }
                }
                // Logging the result is wrapped on its own so that a failure in its toString
                // cannot abort rendering.
                try {
                    logger.info("getLongMessageAsXML(...)", result.toString(getProviderName(result)));
                } catch (Exception e) {
                    logger.error("getLongMessageAsXML(...)", "", e);
                }
                if (result.getMsgKey() == null) {
                    logger.error("getLongMessageAsXML(...)", "******  RESULT MSGKEY is null!!!");
                    // Substitutes the GUIMsg.INTERNAL_ERROR key with no inserts, so the element
                    // still carries a key.
                    result = new CmdResult("IWNG9998E", new String[0]);
                }
                getProviderName(result);
                // The pattern starts as the bare key so that the fallback text below can report
                // it.
                String pattern = result.getMsgKey();
                String msgInserts[];
                // Inserts are turned into help links before formatting, so any links end up inside
                // the text attribute.
                msgInserts = replaceInsertsWithHelpLinks(result.getMsgKey(), result.getInserts());
                try {
                    // This debug line already reads the key, so a missing bundle or key throws
                    // here and jumps to the fallback.
                    logger.debug("getLongMessageAsXML(...)", new StringBuffer().append("bundle locale = ").append(bundle.getLocale()).append(", and string = ").append(bundle.getString(result.getMsgKey())).toString());
                    String localPattern = bundle.getString(result.getMsgKey());
                    localPattern = FixMessageFormat.fixPattern(localPattern);
                    logger.debug("getLongMessageAsXML(...)", new StringBuffer().append("corrected up pattern = ").append(localPattern).toString());
                    pattern = MessageFormat.format(localPattern, insertDate(msgInserts, date, locale));
                } catch (Exception ex) {
                    logger.error("getLongMessageAsXML(...)", "unable to find message", ex);
                    // Example: key "IWNG3001E" with inserts ["s1", "s2"] gives "MsgKey=IWNG3001E,
                    // inserts = [s1, s2]", separated by commas with no trailing one. Null inserts
                    // give "inserts = []".
                    String msg = new StringBuffer().append("MsgKey=").append(pattern).append(", inserts = [").toString();
                    for (int i = 0; msgInserts != null && i < msgInserts.length; i++) {
                        if (i != 0) {
                            msg = new StringBuffer().append(msg).append(", ").toString();
                        }
                        msg = new StringBuffer().append(msg).append(msgInserts[i]).toString();
                    }

                    pattern = new StringBuffer().append(msg).append("]").toString();
                }
                // The attribute array alternates name and value. The helpurl attribute points at
                // the key's anchor in its provider's help page, and a null username becomes an
                // empty string.
                xmlBuf.append(XMLUtils.createOpenTag("message", new String[] {
                    "type", getMessageTypeName(result.getMsgKey()), "id", result.getMsgKey(), "time", formattedDate, "user", username == null ? "" : username, "helpurl", getHelpURL(result.getMsgKey()), "text", pattern
                })).append(XMLUtils.createCloseTag("message"));
            } catch (NullPointerException ex) {
                // Clearing the buffer makes the method return an empty string instead of a partial
                // element.
                LoggerFactory.getLogger("ServletLogger", MessageProvider.class).error("getLongMessageAsXML", "Unable to create message.", ex);
                xmlBuf = null;
            }
        } else {
            logger.error("getLongMessageAsXML(...)", "******** NULL result found ", new Exception("NULL Result found"));
            return null;
        }
        return EncodingUtils.unicodeToAscii(xmlBuf == null ? "" : xmlBuf.toString());
    }

    /**
     * Wraps selected inserts in an anchor that calls openHelp, rewriting the given array in place
     * and returning it. An insert starting with "IWN" links to its own anchor; for example,
     * "IWNG2001E" links to "CGMessages.html#IWNG2001E". For the listed message keys, an insert
     * that parses as a hexadecimal int links to the CCWReturnCodes page instead. Every other
     * insert is left as is. Elements must be non-null, since each is tested with startsWith.
     */
    static String[] replaceInsertsWithHelpLinks(String msgKey, String msgInserts[]) {
        if (msgInserts == null || msgInserts.length == 0) {
            return msgInserts;
        }
        for (int i = 0; i < msgInserts.length; i++) {
            String helpURL = "";
            if (msgInserts[i].startsWith("IWN")) {
                helpURL = new StringBuffer().append(getProviderName(msgInserts[i])).append(".html#").append(msgInserts[i]).toString();
            } else
            if (msgKey.startsWith("IWNH") || msgKey.startsWith("IWNR2108") || msgKey.startsWith("IWNR2031") || msgKey.startsWith("IWNR2109") || msgKey.startsWith("IWNR2320") || msgKey.startsWith("IWNR2322") || msgKey.startsWith("IWNR2700") || msgKey.startsWith("IWNR2704") || msgKey.startsWith("IWNR2174")) {
                // These two keys belong to the linked group, but none of their non-IWN inserts get
                // a link. The test sits inside the loop, so it skips each such insert in turn.
                if (msgKey.startsWith("IWNH1350E") || msgKey.startsWith("IWNH1560E")) {
                    continue;
                }
                // only hexadecimal return codes get a link to the return code help page
                try {
                    // The parse serves only as a test. "1F" qualifies, while text such as "vol1"
                    // or a value beyond int range such as "FFFFFFFF" throws and is skipped.
                    Integer.parseInt(msgInserts[i], 16);
                    // getProviderName("CCW") gives "CCWReturnCodes", so the link is
                    // "CCWReturnCodes.html" with no anchor.
                    helpURL = new StringBuffer().append(getProviderName("CCW")).append(".html").toString();
                } catch (NumberFormatException nfe) {
                    continue;
                }
            } else {
                continue;
            }
            msgInserts[i] = new StringBuffer().append("<a href=\"javascript:openHelp('").append(helpURL).append("');\">").append(msgInserts[i]).append("</a>").toString();
        }

        return msgInserts;
    }

    /**
     * Example: "IWNG2001E" gives "javascript:openHelp('CGMessages.html#IWNG2001E');". A key with
     * no known prefix gets an empty page name, producing ".html#" followed by the key.
     */
    static String getHelpURL(String msgKey) {
        StringBuffer helpBuf = new StringBuffer("javascript:openHelp('");
        helpBuf.append(getProviderName(msgKey));
        helpBuf.append(".html#").append(msgKey).append("');");

        return helpBuf.toString();
    }

    /**
     * Reads only the last character; for example, "IWNG3502W" gives WARN. A null key throws
     * NullPointerException.
     */
    public static String getMessageTypeName(String key) {
        if (key.endsWith("I"))
            return "INFO";
        if (key.endsWith("W"))
            return "WARN";
        if (key.endsWith("E")) {
            return "ERROR";
        } else {
            return "UNKNOWN";
        }
    }

    /**
     * Prefixes are tested in order and the first match wins. A key matching none returns "", and a
     * null key throws NullPointerException. The returned name serves both as a ResourceBundle base
     * name and as the help page name.
     */
    public static String getProviderName(String msgKey) {
        String base;
        if (msgKey.startsWith("IWNR")) {
            base = "RMMessages";
        } else
        if (msgKey.startsWith("IWNH")) {
            base = "HWMessages";
        } else
        if (msgKey.startsWith("IWNE")) {
            base = "ECMessage";
        } else
        if (msgKey.startsWith("IWNG")) {
            base = "CGMessages";
        } else
        if (msgKey.startsWith("CCW")) {
            base = "CCWReturnCodes";
        } else {
            base = "";
        }
        return base;
    }
}
