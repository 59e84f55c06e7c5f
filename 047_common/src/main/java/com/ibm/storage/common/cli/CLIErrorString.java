package com.ibm.storage.common.cli;

import com.ibm.storage.common.IBMErrorString;

import java.util.Properties;

/**
 * A message of the command line, read from the error messages by its key.
 */
public class CLIErrorString extends IBMErrorString {

    public CLIErrorString(String resKey, Properties props) {
        super(resKey, props);
    }

    public CLIErrorString(String rawErrorString) {
        super(rawErrorString);
    }
}
