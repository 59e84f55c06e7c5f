package com.ibm.tivoli.tsm.ve.vcloudsuite.pw;

/**
 * Kinds of entries in the password file; an entry's type byte is the ordinal.
 */
public enum PasswordType {
    TSM_SERVER_PSWD,
    TSM_TSA_PSWD,
    VCB_PSWD
}
