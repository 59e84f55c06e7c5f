/*
 * Loads each bundle base name in the root and Japanese locales and checks that each translation
 * uses the same message argument numbers as its base bundle. The bundles are classes, and their
 * getContents tables are read through reflection, so the check compares the key tables each class
 * declares rather than what the lookup chain merges. SANEventService has no translation and is
 * only checked for falling back to the base class.
 */
package com.syrerio.sanmgmt;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The English bundles (part 118) and their Japanese translations (part 120), loaded by the base
 * names their callers use.
 */
public class MessageBundlesTest {

    /**
     * Fully qualified class names; a Japanese translation is the same name with _ja appended.
     */
    private static final String[] BASE_NAMES = {
        "com.syrerio.sanmgmt.middleware.MessagingService.resources.MsgSvcMsgs",
        "com.syrerio.sanmgmt.middleware.messaging.resources.TESMessages",
        "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager",
        "com.syrerio.sanmgmt.tsanm.event.resources.ChangeMonitor",
        "com.syrerio.sanmgmt.dbconnparms.resources.SANDBParmsService",
        "com.syrerio.sanmgmt.dbconnparms.resources.SANDBParmsText",
        "com.syrerio.sanmgmt.license.resources.SANLicenseService",
        "com.syrerio.sanmgmt.license.resources.SANLicenseText",
        "com.syrerio.sanmgmt.event.resources.SANEventService",
    };

    /** Key to the sorted argument numbers its pattern uses; also checks each pattern parses. */
    private static Map<String, String> arguments(ResourceBundle bundle) throws Exception {
        Map<String, String> result = new TreeMap<>();
        // getDeclaredMethod finds getContents only when the bundle class itself declares it, and
        // setAccessible is needed because that method is normally protected.
        Method contents = bundle.getClass().getDeclaredMethod("getContents");
        contents.setAccessible(true);
        for (Object[] entry : (Object[][]) contents.invoke(bundle)) {
            String pattern = (String) entry[1];
            // Building a MessageFormat throws IllegalArgumentException on a malformed pattern,
            // which fails the test.
            new MessageFormat(pattern);
            TreeMap<String, String> numbers = new TreeMap<>();
            // Collects each argument index once: a pattern using {1}, {0} and {1} gives [0, 1].
            // The indexes sort as strings, so 10 comes before 2.
            Matcher m = Pattern.compile("\\{(\\d+)").matcher(pattern);
            while (m.find())
                numbers.put(m.group(1), m.group(1));
            result.put((String) entry[0], numbers.keySet().toString());
        }
        return result;
    }

    @Test
    public void japaneseBundlesMatchTheirBaseBundles() throws Exception {
        for (String base : BASE_NAMES) {
            // Locale.ROOT loads the base class; the Japanese locale loads the _ja class when one
            // exists and otherwise falls back.
            ResourceBundle english = ResourceBundle.getBundle(base, Locale.ROOT);
            ResourceBundle japanese = ResourceBundle.getBundle(base, Locale.JAPANESE);
            assertEquals(base, english.getClass().getName());
            if (base.endsWith("SANEventService")) {
                // no translation ships; Japanese callers get the base bundle
                assertEquals(base, japanese.getClass().getName());
                continue;
            }
            assertEquals(base + "_ja", japanese.getClass().getName());
            // The base name serves as the failure message; comparing the whole maps also fails
            // when a key is missing on either side.
            assertEquals(base, arguments(english), arguments(japanese));
        }
    }
}
