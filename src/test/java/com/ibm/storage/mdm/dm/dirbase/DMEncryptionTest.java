/*
 * Checks DMEncryption built with the key from DMConstants: text round-trips through encrypt and
 * decrypt without the clear text showing, while input never encrypted, or an instance without a
 * key, decrypts to null. It also checks that the base64 helpers write padding as stars.
 */
package com.ibm.storage.mdm.dm.dirbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The password encryption that CollectLogs and the director extensions rest on. */
public class DMEncryptionTest {

    @Test
    public void passwordsRoundTripWithTheDeviceManagerKeyAndFailSoftOtherwise() {
        DMEncryption crypt = new DMEncryption(DMConstants.getKeyAsString());
        String encrypted = crypt.encrypt("db2 secret");
        assertFalse(encrypted.contains("secret"));
        assertEquals("db2 secret", crypt.decrypt(encrypted));
        assertNull("text that was never encrypted gives null", crypt.decrypt("MDM.DBUserPassword"));
        assertNull("no key, no decryption", new DMEncryption().decrypt(encrypted));
    }

    @Test
    public void base64KeepsItsPaddingAsStars() {
        assertEquals("YWI*", DMEncryption.base64Encrypt("ab"));
        assertEquals("ab", DMEncryption.base64Decrypt("YWI*"));
    }
}
