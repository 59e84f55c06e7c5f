/*
 * Round-trips EncryptedProperties through a byte stream. A value saved under a key ending in
 * CLR_SUFFIX must not appear in clear in the saved text, and a new instance that loads those bytes
 * must return it in clear under the same key. A plain entry passes unchanged.
 */
package com.ibm.storage.storwatch.pmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.storage.pmutil.EncryptedProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * The startup properties keep passwords encrypted: "._clr" entries are saved as "._enc" and come
 * back in clear text on load.
 */
public class EncryptedPropertiesTest {

    @Test
    public void savedPasswordIsEncryptedAndReloadsInClear() throws Exception {
        EncryptedProperties p = new EncryptedProperties();
        p.put("core.dbUser", "sampleuser");
        p.put("core.dbUserPW" + EncryptedProperties.CLR_SUFFIX, "my_password");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        p.save(out, "test");
        // Decoded as ISO-8859-1, so each saved byte maps to one character and a clear password
        // would be found by contains.
        String saved = out.toString("ISO-8859-1");
        assertFalse(saved, saved.contains("my_password"));

        // A new instance proves the clear value comes from the loaded bytes rather than from the
        // first object.
        EncryptedProperties reloaded = new EncryptedProperties();
        reloaded.load(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("my_password", reloaded.getProperty("core.dbUserPW" + EncryptedProperties.CLR_SUFFIX));
        assertEquals("sampleuser", reloaded.getProperty("core.dbUser"));
    }
}
