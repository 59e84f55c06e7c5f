/*
 * Service-provider factory for RC4SecretKey. It builds keys from RC4KeySpec or SecretKeySpec,
 * turns keys back into either spec type, and rebuilds foreign keys from their encoded bytes. Spec
 * building and translation accept a key only when its algorithm and format names match fixed
 * constants, compared ignoring case. Construction depends on a class check done first.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.SecretKeySpec;

public final class RC4SecretKeyFactory extends SecretKeyFactorySpi {

    private static final String[] strings = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };

    public RC4SecretKeyFactory()
    {
        // Construction fails with SecurityException whenever IBMJCE.a returns false for this
        // class.
        if(!IBMJCE.a(getClass()))
            throw new SecurityException(strings[5]);
        else
            return;
    }

    protected SecretKey engineGenerateSecret(KeySpec keyspec)
        throws InvalidKeySpecException
    {
        // A null spec, or a spec of any other type, raises InvalidKeySpecException. The catch
        // below handles only InvalidKeyException, so that exception propagates.
        if(keyspec != null)
            try
            {
                if(keyspec instanceof RC4KeySpec)
                {
                    RC4KeySpec rc4keyspec = (RC4KeySpec)keyspec;
                    return new RC4SecretKey(rc4keyspec.getKey());
                } else
                if(keyspec instanceof SecretKeySpec)
                {
                    SecretKeySpec secretkeyspec = (SecretKeySpec)keyspec;
                    return new RC4SecretKey(secretkeyspec.getEncoded());
                } else
                {
                    throw new InvalidKeySpecException(strings[4]);
                }
            }
            catch(InvalidKeyException invalidkeyexception)
            {
                // The single-argument key constructor throws only for a null byte array. That case
                // is swallowed here, so the caller receives null rather than an exception.
                return null;
            }
        else
            throw new InvalidKeySpecException(strings[4]);
    }

    protected KeySpec engineGetKeySpec(SecretKey secretkey, Class<?> keySpecClass)
        throws InvalidKeySpecException
    {
        try
        {
            if(secretkey != null && (secretkey instanceof SecretKey) && secretkey.getAlgorithm().equalsIgnoreCase(strings[14]) && secretkey.getFormat().equalsIgnoreCase(strings[12]))
            {
                // Both spec classes are resolved by name on every call. A lookup failure becomes
                // InvalidKeySpecException with the ClassNotFoundException message appended.
                Class rc4SpecClass = Class.forName(strings[8]);
                Class secretSpecClass = Class.forName(strings[13]);
                // The RC4 check runs first, so a class assignable to both spec types yields an
                // RC4KeySpec. A null keySpecClass matches neither and is rejected.
                if(keySpecClass != null && rc4SpecClass.isAssignableFrom(keySpecClass))
                    return new RC4KeySpec(secretkey.getEncoded());
                if(keySpecClass != null && secretSpecClass.isAssignableFrom(keySpecClass))
                    return new SecretKeySpec(secretkey.getEncoded(), strings[11]);
                else
                    throw new InvalidKeySpecException(strings[10]);
            } else
            {
                throw new InvalidKeySpecException(strings[6]);
            }
        }
        catch(InvalidKeyException invalidkeyexception)
        {
            // Covers an InvalidKeyException raised while building either spec.
            throw new InvalidKeySpecException(strings[7]);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new InvalidKeySpecException(strings[9] + classnotfoundexception.getMessage());
        }
    }

    protected SecretKey engineTranslateKey(SecretKey secretkey)
        throws InvalidKeyException
    {
        try
        {
            // A matching key is returned unchanged when it is already an RC4SecretKey. Any other
            // matching key is rebuilt from its encoded bytes.
            if(secretkey != null && secretkey.getAlgorithm().equalsIgnoreCase(strings[0]) && secretkey.getFormat().equalsIgnoreCase(strings[3]))
                if(secretkey instanceof RC4SecretKey)
                    return secretkey;
                else
                    return new RC4SecretKey(secretkey.getEncoded());
            else
                throw new InvalidKeyException(strings[1]);
        }
        catch(InvalidKeyException invalidkeyexception)
        {
            // Every InvalidKeyException, including the mismatch thrown just above, is replaced
            // with a new one using a single fixed message.
            throw new InvalidKeyException(strings[2]);
        }
    }
}
