/*
 * Adds one result code to the security codes inherited from NISecurityResult.
 */
package com.ibm.storage.ess.ni.application.results.security;

public interface NINativeLdapEncPwdResult extends NISecurityResult {
    int ENC_PWD_FILE_ALREADY_EXISTS = 0xBE741420;
}
