/*
 * Models an FC copy session for the CSM CLI output. Three boolean setters store their options as
 * "yes" or "no" strings. getCliCommand() turns the session into one mksess line plus, when any
 * option is "yes", one chsess line that carries only those options.
 */
package com.ibm.csm.migration.core;

import java.text.MessageFormat;

public class FCSession extends Session {
    public static final String FC_SESSION = "FC";

    private static final String FCINCREMENTAL = "-dsinc"; // used here

    private static final String FCPERSIST = "-dspers"; // used here

    private static final String FCNOBCPY = "-dsnocpy"; // used here

    /**
     * Each option holds exactly "yes" or "no"; each starts as "no" and only its setter changes it.
     */
    private String nobcpy = "no";

    private String inc = "no";

    private String persist = "no";

    private static final String CSM_CLI_MKSESS_FORMAT_STR = "mksess -cptype fc -desc \"Migrated FC Session\" {0}\n";

    private static final String CSM_CLI_CHSESS_FORMAT_STR = "chsess {0} {1}\n";

    public FCSession(final String name) {
        super(name, FC_SESSION);
    }

    public String getCliCommand() {

        final StringBuffer buf = new StringBuffer();
        Object[] mksessArgs = new Object[] { getName() };
        buf.append(MessageFormat.format(CSM_CLI_MKSESS_FORMAT_STR, mksessArgs));

        StringBuffer chsess = new StringBuffer();

        // No options, so use just the mksess.
        if (inc.equals("no") && persist.equals("no") && nobcpy.equals("no")) {
            return buf.toString();
        }

        // At least one option is yes.
        if (inc.equals("yes")) {
            chsess.append(FCINCREMENTAL).append(" ").append(inc).append(" ");
        }

        if (persist.equals("yes")) {
            chsess.append(FCPERSIST).append(" ").append(persist).append(" ");
        }

        if (nobcpy.equals("yes")) {
            chsess.append(FCNOBCPY).append(" ").append(nobcpy).append(" ");
        }

        // Each included option ends in a space, so with only incremental set and name s1 the
        // second line is "chsess -dsinc yes  s1", with two spaces before the name.
        Object[] chsessArgs = new Object[] {chsess.toString(), getName() };

        buf.append(MessageFormat.format(CSM_CLI_CHSESS_FORMAT_STR, chsessArgs));
        return buf.toString();
    }

    public void setNoBackgroundCopy(final boolean nobgcopy) {
        // The value is reset first, so a false argument turns an earlier true back to "no".
        nobcpy = "no";
        if (nobgcopy) {
            nobcpy = "yes";
        }
    }

    public String getNoBackgroundCopy() {
        return nobcpy;
    }

    public void setIncremental(final boolean incremental) {
        inc = "no";
        if (incremental) {
            inc = "yes";
        }
    }

    public String getIncremental() {
        return inc;
    }

    public void setPersistent(final boolean persistent) {
        persist = "no";
        if (persistent) {
            persist = "yes";
        }
    }

    public String getPersistent() {
        return persist;
    }
}
