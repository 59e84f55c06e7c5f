/*
 * One command option with a name and a text. The constructor is protected, so instances come from
 * subclasses such as ESSFCFlashCmdOption.
 */
package com.ibm.csm.common.policy.flags;

public class CmdFlagOption implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String optionName;
    private String text;

    protected CmdFlagOption(String optionName, String text) {
        this.optionName = optionName;
        this.text = text;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getText() {
        return text;
    }
}
