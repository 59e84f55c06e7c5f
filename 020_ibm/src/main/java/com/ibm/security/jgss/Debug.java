/*
 * Keeps a per-instance set of trace categories as bits in a BitSet indexed by the OPTS_* values,
 * and prints messages for enabled categories to standard output. The starting set comes either
 * from a caller-supplied BitSet or from a property string, which the static initializer reads once
 * under AccessController.doPrivileged and parseOptions turns into category bits. The out methods
 * check a category with on(int), where the OPTS_ALL bit enables every category, then print a
 * category prefix, the thread name and the text or a hex dump. A failure while printing replaces
 * the set with an empty one, so that instance's tracing goes quiet. set and unset change the bits
 * later, and toString reports them.
 */
package com.ibm.security.jgss;

import com.ibm.misc.HexDumpEncoder;
import com.ibm.security.jgss.i18n.PropertyResource;

import java.security.AccessController;
import java.util.BitSet;
import java.util.StringTokenizer;

public class Debug {

    /**
     * OPTS_ALL and OPTS_OFF are control values rather than categories: both out methods return at
     * once for them, and categoryPrefixes is not consulted.
     */
    public final static int OPTS_ALL = 1;
    public final static int OPTS_OFF = 2;
    /**
     * Category values 3 to 11 are both bit positions in options and indexes into categoryPrefixes.
     */
    public final static int OPTS_CAT_APPLICATION = 3;
    public final static int OPTS_CAT_CONTEXT = 4;
    public final static int OPTS_CAT_CREDENTIAL = 5;
    public final static int OPTS_CAT_MARSHAL = 6;
    public final static int OPTS_CAT_MIC = 7;
    public final static int OPTS_CAT_PROVIDER = 8;
    public final static int OPTS_CAT_WRAP = 9;
    public final static int OPTS_CAT_UNMARSHAL = 10;
    public final static int OPTS_CAT_QOP = 11;

    /**
     * Sized so that bits 0 to 11 cover every OPTS_* value, the highest being OPTS_CAT_QOP at 11.
     */
    private final int optionCount = 12;
    private BitSet options = new BitSet(optionCount);
    private HexDumpEncoder hexEncoder = new HexDumpEncoder();
    /**
     * Shared by all instances and read only during class initialization; it is null after a failed
     * read.
     */
    private static String debugProperty;
    private static String debugTarget;

    /**
     * Text looked up by fixed index: option names for parseOptions, error messages for the
     * constructors and out, and fragments for toString.
     */
    private static final String[] encodedStrings = {
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")) };

    // Output prefix per option category, indexed by the OPTS_* value
    private static final String[] categoryPrefixes = {
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")) };

    static {
        try {
            // The field initializers above run first in textual order, so the string arrays are
            // already built when this block uses decodeString.
            debugProperty = (String) AccessController
                    .doPrivileged(new DebugPropertyAction());
        } catch (Exception e) {
            System.err.println(decodeString(toXorChars("")) + e.toString());
            debugProperty = null;
        }

        debugTarget = decodeString(toXorChars(""));

        // equalsIgnoreCase returns false for a null argument, so a failed read simply skips this
        // message.
        if (decodeString(toXorChars("")).equalsIgnoreCase(debugProperty)) {
            System.out.println(decodeString(toXorChars("")));
        }
    }

    public Debug() {
        try {
            // With a null property this leaves only OPTS_CAT_APPLICATION set; on any exception the
            // instance starts with every category off.
            parseOptions();
        } catch (Exception e) {
            System.out.println(encodedStrings[34] + e.toString());
            options = new BitSet(optionCount);
        }
    }

    public Debug(BitSet options) {
        try {
            // The caller's BitSet is stored by reference, not copied, so later set and unset calls
            // that change single bits also change the caller's object.
            if (options != null)
                this.options = options;
            else
                parseOptions();
        } catch (Exception e) {
            System.out.println(encodedStrings[36] + e.toString());
            new BitSet(optionCount);
        }
    }

    public void out(int c, String str) {
        String thread = Thread.currentThread().getName();
        // Neither control value has a category bit or a prefix to print.
        if ((c == Debug.OPTS_ALL) || (c == Debug.OPTS_OFF)) {
            return;
        }
        try {
            // Any exception, such as a negative c rejected by BitSet.get, a c beyond the prefix
            // array or a null str, is caught below and clears all categories.
            if (!on(c)) {
                return;
            }

            // The thread name is omitted when the message already contains it
            System.out.println(categoryPrefixes[c] + " "
                    + (((str.indexOf(thread) > 0) ? "" : thread) + " " + str));
            System.out.flush();
        } catch (Exception e) {
            System.out.println(encodedStrings[37] + e.toString());
            options = new BitSet(optionCount);
        }
    }

    public void out(int c, byte[] bytes) {
        String thread = Thread.currentThread().getName();
        if ((c == Debug.OPTS_ALL) || (c == Debug.OPTS_OFF)) {
            return;
        }
        try {
            if (!on(c)) {
                return;
            }

            // A null array prints a fixed marker after the prefix, without the thread name.
            if (bytes == null) {
                System.out.println(categoryPrefixes[c] + encodedStrings[35]);
                System.out.flush();
            } else {
                // Multi-line hex dump text from HexDumpEncoder; this encoder instance is reused by
                // every call on this Debug.
                String str = hexEncoder.encodeBuffer(bytes);

                System.out.println(categoryPrefixes[c] + " " + thread + " " + str);
                System.out.flush();
            }
        } catch (Throwable e) {
            // Catches Throwable, not just Exception, and prints nothing before turning tracing
            // off.
            options = new BitSet(optionCount);
        }
    }

    void logBytes(int type, byte[] bytes, String desc) {
        out(type, bytes);
    }

    public boolean on() {
        // The OPTS_OFF bit is not consulted, so a set holding only that bit counts as off.
        return ((options.get(OPTS_ALL)) || (options.get(OPTS_CAT_APPLICATION))
                || (options.get(OPTS_CAT_CONTEXT)) || (options.get(OPTS_CAT_CREDENTIAL))
                || (options.get(OPTS_CAT_MARSHAL)) || (options.get(OPTS_CAT_MIC))
                || (options.get(OPTS_CAT_PROVIDER)) || (options.get(OPTS_CAT_WRAP))
                || (options.get(OPTS_CAT_UNMARSHAL)) || (options.get(OPTS_CAT_QOP)));
    }

    public boolean on(int c) {
        // OPTS_ALL overrides the single bit, so unset of one category has no effect while OPTS_ALL
        // is set.
        return ((options.get(c)) || (options.get(OPTS_ALL)));
    }

    public void set(int c) {
        // OPTS_OFF is never stored as a bit here; it swaps in a fresh empty set, which also
        // detaches a BitSet given to the constructor.
        if ((c == Debug.OPTS_OFF))
            options = new BitSet(optionCount);
        else
            options.set(c);
    }

    public void unset(int c) {
        if ((c == Debug.OPTS_OFF))
            return;
        // Clearing OPTS_ALL drops every category, not just the ALL bit; unset(OPTS_OFF) does
        // nothing.
        if ((c == Debug.OPTS_ALL))
            options = new BitSet(optionCount);
        else
            options.clear(c);
    }

    @Override
    public String toString() {
        String str = getClass().getName() + "";
        // OPTS_ALL takes precedence and returns the localized text keyed by encodedStrings[1],
        // without listing individual categories.
        if (options.get(Debug.OPTS_ALL)) {
            PropertyResource res = PropertyResource.getGeneralInstance();
            str += res.getString(encodedStrings[1]) + "";
            return str;
        }
        if (!on()) {
            PropertyResource res = PropertyResource.getGeneralInstance();
            str += res.getString(encodedStrings[8]) + "";
            return str;
        }
        // Fragments are appended in this fixed order, whatever order the bits were set in.
        if (options.get(Debug.OPTS_CAT_APPLICATION))
            str += encodedStrings[2];
        if (options.get(Debug.OPTS_CAT_CONTEXT))
            str += encodedStrings[0];
        if (options.get(Debug.OPTS_CAT_CREDENTIAL))
            str += encodedStrings[4];
        if (options.get(Debug.OPTS_CAT_MARSHAL))
            str += encodedStrings[7];
        if (options.get(Debug.OPTS_CAT_MIC))
            str += encodedStrings[9];
        if (options.get(Debug.OPTS_CAT_PROVIDER))
            str += encodedStrings[5];
        if (options.get(Debug.OPTS_CAT_WRAP))
            str += encodedStrings[10];
        if (options.get(Debug.OPTS_CAT_UNMARSHAL))
            str += encodedStrings[6];
        if (options.get(Debug.OPTS_CAT_QOP))
            str += encodedStrings[3];
        str += "";
        return str;
    }

    private void parseOptions() {
        // No property at all means application-level tracing only.
        if (debugProperty == null) {
            options.set(Debug.OPTS_CAT_APPLICATION);
            return;
        }

        // Every character of encodedStrings[28] acts as a delimiter, and empty tokens are never
        // returned.
        StringTokenizer tokens = new StringTokenizer(debugProperty,
                encodedStrings[28]);
        String opt = null;
        while (tokens.hasMoreTokens()) {
            opt = tokens.nextToken();
            // This token returns with every bit cleared, skipping both the tokens after it and the
            // fallback below, so tracing ends fully off.
            if (opt.equalsIgnoreCase(encodedStrings[12])) {
                options = new BitSet(optionCount);
                return;
            }
            // Returns at once: categories from earlier tokens stay set next to OPTS_ALL, and later
            // tokens are never read.
            if (opt.equalsIgnoreCase(encodedStrings[24])) {
                options.set(Debug.OPTS_ALL);
                return;
            }
            // Several categories accept more than one spelling; tokens matching none of the
            // branches are ignored.
            if ((opt.equalsIgnoreCase(encodedStrings[16])) || (opt.equalsIgnoreCase(encodedStrings[14])))
                options.set(Debug.OPTS_CAT_APPLICATION);
            else if ((opt.equalsIgnoreCase(encodedStrings[18])) || (opt.equalsIgnoreCase(encodedStrings[23])))
                options.set(Debug.OPTS_CAT_CONTEXT);
            else if (opt.equalsIgnoreCase(encodedStrings[20]))
                options.set(Debug.OPTS_CAT_WRAP);
            else if (opt.equalsIgnoreCase(encodedStrings[22]))
                options.set(Debug.OPTS_CAT_MIC);
            else if ((opt.equalsIgnoreCase(encodedStrings[32])) || (opt.equalsIgnoreCase(encodedStrings[27])))
                options.set(Debug.OPTS_CAT_MARSHAL);
            else if ((opt.equalsIgnoreCase(encodedStrings[11])) || (opt.equalsIgnoreCase(encodedStrings[29])))
                options.set(Debug.OPTS_CAT_UNMARSHAL);
            else if ((opt.equalsIgnoreCase(encodedStrings[25])) || (opt.equalsIgnoreCase(encodedStrings[17])) || (opt.equalsIgnoreCase(encodedStrings[19]))
                    || (opt.equalsIgnoreCase(encodedStrings[30])))
                options.set(Debug.OPTS_CAT_PROVIDER);
            else if ((opt.equalsIgnoreCase(encodedStrings[21])) || (opt.equalsIgnoreCase(encodedStrings[31])) || (opt.equalsIgnoreCase(encodedStrings[15])) || (opt.equalsIgnoreCase(encodedStrings[13])))
                options.set(Debug.OPTS_CAT_CREDENTIAL);
            else if (opt.equalsIgnoreCase(encodedStrings[33]))
                options.set(Debug.OPTS_CAT_QOP);
            else if (opt.equalsIgnoreCase(encodedStrings[26])) {
                // Prints debugTarget and ends the whole JVM with status 1 while the constructor is
                // still running.
                System.out.println(debugTarget);
                System.out.flush();
                System.exit(1);
            }
        }
        // Fall back to application tracing when no known option was given
        if (options.isEmpty())
            options.set(Debug.OPTS_CAT_APPLICATION);
    }

    // Single-character strings get their only character XORed with 0x36
    private static char[] toXorChars(String s) {
        // toCharArray returns a new array, so decodeString can change it in place without touching
        // the literal.
        char[] chars = s.toCharArray();
        int i = chars.length;
        // Only a one-character input is changed here; decodeString then XORs that character again
        // with 100 at position 0.
        return ((i < 2) && (i != 0)) ? new char[] { (char) (chars[0] ^ '6') } : chars;
    }

    // XORs every character with a repeating five-value key
    private static String decodeString(char[] str) {
        for (int cycle = 0; cycle < str.length; cycle++) {
            // The key depends only on the position. For example, index 7 gives 7 % 5 = 2, so that
            // character is XORed with 86.
            str[cycle] ^= switch (cycle % 5) {
                case 0:
                    yield 100;
                case 1:
                    yield 4;
                case 2:
                    yield 86;
                case 3:
                    yield 108;
                default:
                    yield 54;
            };
        }
        // intern returns the canonical instance, so equal results are the same String object.
        return new String(str).intern();
    }

}
