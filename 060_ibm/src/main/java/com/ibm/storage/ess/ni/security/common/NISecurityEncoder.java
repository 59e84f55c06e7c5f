package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class implements a singleton pattern in order to
 * encode and validate plain text into a SHA-256 byte array.
 * <p>
 */
public class NISecurityEncoder
{
    /**
     * Returns the <code>Logger</code> reference for this class.
     */
    private final static Logger logger =
        NILoggerFactory.getLogger(NISecurityEncoder.class);


    // Digest algorithm used for encoding.
    private final static String algorithm = "SHA-256";
    private static NISecurityEncoder singleton;
    private MessageDigest digestObject;

    private NISecurityEncoder()
    {
        try
        {
            digestObject = MessageDigest.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException nsae)
        {
            logger.throwable(nsae);
        }
    }

    public static synchronized NISecurityEncoder getSecurityEncoder()
    {
        if (singleton==null)
        {
            singleton = new NISecurityEncoder();
        }
        return singleton;
    }

    /**
     * Returns the digest of a string.
     * @param object The string to convert
     * @return A byte array of length 32
     */
    public synchronized byte[] encode(String object)
    {
        // Digest the bytes of the string and return the generated hash.
        return digestObject.digest(object.getBytes());
    }

    /**
     * Compares two byte arrays in length-constant time to avoid timing attacks.
     * @param digestA A byte array representing a digest.
     * @param digestB A byte array representing a digest.
     * @return <code>true</code> if digestA equals digestB.
     */
    public static boolean isEqual(byte[] digestA, byte[] digestB)
    {
        return MessageDigest.isEqual(digestA, digestB);
    }
}
