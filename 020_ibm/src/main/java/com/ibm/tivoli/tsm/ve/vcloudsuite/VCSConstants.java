package com.ibm.tivoli.tsm.ve.vcloudsuite;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Constants shared by the vCloud Suite classes.
 */
public class VCSConstants {

    /** The character set of the names and passwords in the credential stores. */
    public static final Charset UTF_8_CHARSET = StandardCharsets.UTF_8;
}
