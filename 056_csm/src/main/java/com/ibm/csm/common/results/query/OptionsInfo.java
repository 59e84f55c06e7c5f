/*
 * Carries an array of Options as a command result. The array is null until setOptions stores it,
 * and the getter returns that same array.
 */
package com.ibm.csm.common.results.query;

public class OptionsInfo extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    private com.ibm.csm.common.options.Options[] options;

    public com.ibm.csm.common.options.Options[] getOptions() {
        return options;
    }

    public void setOptions(com.ibm.csm.common.options.Options[] options) {
        this.options = options;
    }
}
