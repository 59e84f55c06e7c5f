package com.ibm.tivoli.tsm.ve.vcloudsuite.pw;

/**
 * The client's native password library, which decrypts a stored password. The library is not
 * part of this build, so a call ends in UnsatisfiedLinkError, which RetrieveCredentials reports
 * as 7220.
 */
class PasswordFile {

    /**
     * The decrypted bytes of the hex-encoded password stored for server, or null when it cannot
     * be decrypted.
     */
    static native byte[] decrypt(String server, String encryptedPassword);
}
