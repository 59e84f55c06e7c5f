package com.ibm.csm.common.policy.flags;

/**
 * The FlashCopy options of an ESS session; the text is the name under which the option's value
 * travels in a request and in the session's option table.
 */
public class ESSFCFlashCmdOption extends CmdFlagOption {

    private static final long serialVersionUID = 1L;

    public static final ESSFCFlashCmdOption INCREMENTAL = new ESSFCFlashCmdOption("INCREMENTAL", "incremental");
    public static final ESSFCFlashCmdOption NO_COPY = new ESSFCFlashCmdOption("NO_COPY", "nocopy");
    public static final ESSFCFlashCmdOption PERSISTENT = new ESSFCFlashCmdOption("PERSISTENT", "persistent");

    private ESSFCFlashCmdOption(String optionName, String text) {
        super(optionName, text);
    }
}
