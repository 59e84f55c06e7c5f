package com.ibm.security.krb5;

import com.ibm.security.jgss.i18n.I18NResource;
import com.ibm.security.jgss.i18n.PropertyResource;
import com.ibm.security.krb5.internal.KRBError;
import com.ibm.security.krb5.internal.Krb5;

/**
 * Exception carrying a Kerberos return code, a message and an optional
 * KRBError.
 */
public class KrbException extends Exception {

    private static final long serialVersionUID = 2128533996461728859L;

    private int returnCode;

    private KRBError krbError = null;

    private String className;

    private String message;

    /**
     * Uses the Kerberos return code to get the associated error message from
     * the resource file.
     */
    protected KrbException(String source, int errorCode) {
        this(errorCode);
        if (source != null) {
            className = source;
        }
    }

    /**
     * Uses the error key to get the associated message from the resource
     * file.
     */
    protected KrbException(String source, String errorKey, Object[] args) {
        this(errorKey, args);
        if (source != null) {
            className = source;
        }
    }

    protected KrbException(String source,
                           int errorCode,
                           String errorKey,
                           Object[] args)
    {
        this(errorCode, errorKey, args);
        if (source != null) {
            className = source;
        }
    }

    protected KrbException(String source, String s, boolean notLocalized) {
        this(s, notLocalized);
        if (source != null) {
            className = source;
        }
    }

    public KrbException(String s, Object[] args) {
        className = strings[3];
        if (s != null) {
            PropertyResource pr = PropertyResource.getExceptionInstance();
            if (args != null) {
                message = pr.getFormattedString(s, args);
            }
            else {
                message = pr.getString(s);
            }
        }
    }

    /**
     * Uses the Kerberos return code to get the associated error message from
     * the resource file.
     */
    public KrbException(int errorCode) {
        className = strings[6];
        returnCode = errorCode;
        message = errorMessage(this.returnCode);

    }

    public KrbException(int errorCode, KRBError err) {
        className = strings[8];
        returnCode = errorCode;
        message = errorMessage(this.returnCode);
        krbError = err;
    }
    
    /* Set an error code with a reformatted message. */
    public KrbException(int errorCode,
                        String s,
                        Object[] args)
    {
        this(s, args);
        returnCode = errorCode;
    }

    /* Set an error code with a message, localized unless notLocalized. */
    public KrbException(int errorCode, String s, boolean notLocalized) {
        className = strings[0];
        if (notLocalized) {
            message = s;
        }
        else {
            PropertyResource pr = PropertyResource.getExceptionInstance();
            message = pr.getString(s);
        }
        returnCode = errorCode;
    }

    /* Without setting an error code.  */
    public KrbException(String s, boolean notLocalized) {
        className = strings[7];
        if (notLocalized) {
            message = s;
        }
        else {
            PropertyResource pr = PropertyResource.getExceptionInstance();
            message = pr.getString(s);
        }
    }

    public KrbException(String s, Object[] args, I18NResource fileLoader) {
        className = strings[5];
        if (s != null && fileLoader != null) {
            if (args != null) {
                message = fileLoader.getFormattedString(s, args);
            }
            else {
                message = fileLoader.getString(s);
            }
        }
    }

    public KrbException(int errorCode,
                        String s,
                        Object[] args,
                        I18NResource fileLoader)
    {
        this(s, args, fileLoader);
        returnCode = errorCode;
    }

    /**
     * Uses the Kerberos return code to get the associated error message from
     * the resource file and appends the detail to it.
     */
    protected KrbException(String source, int errorCode, String detail) {
        this(errorCode);
        if (source != null) {
            className = source;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(message);
        sb.append(" ");
        sb.append(detail);
        message = sb.toString();
        returnCode = errorCode;
    }

    public KrbException(Throwable e) {
        super(e);
        className = strings[4];
    }

    /**
     * Returns the error code associated with this exception.
     */
    public int returnCode() {
        return returnCode;
    }

    /**
     * Returns corresponding message of the return code in this exception.
     */
    public String returnCodeMessage() {

        return errorMessage(returnCode);
    }

    /**
     * Returns the return code message for the given return code.
     */
    public static String errorMessage(int errorCode) {

        PropertyResource pr = PropertyResource.getExceptionInstance();
        String errorKey = Krb5.getErrorMessageKey(errorCode);
        if (errorKey != null) {
            return pr.getString(errorKey);
        }
        return null;
    }

    public String toString() {
        PropertyResource pr = PropertyResource.getGeneralInstance();

        if (message != null) {
            Object args[] =
                { className, new Integer(returnCode), message };
            return pr.getFormattedString(strings[2], args);
        }
        else {
            Object args[] = { className, new Integer(returnCode) };
            return pr.getFormattedString(strings[1], args);
        }
    }

    /**
     * Return message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the KRBError object associated with this exception.
     */
    public KRBError getError() {
        return krbError;
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result + returnCode;
        if (krbError != null) result = 37 * result + krbError.hashCode();
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KrbException)) return false;
        KrbException ke = (KrbException)o;
        if (returnCode != ke.returnCode) return false;
        if (krbError == null) {
            return ke.krbError == null;
        } else {
            return krbError.equals(ke.krbError);
        }
    }

    // Obfuscated strings, decoded when the class is loaded.
    private static final String[] strings = decode(new String[] {
        "", "", "", "", "", "", "", "", ""
    });

    private static String[] decode(String[] encoded) {
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] cs = encoded[i].toCharArray();
            for (int j = 0; j < cs.length; j++) {
                int key;
                switch (j % 5) {
                    case 0:
                        key = 108;
                        break;
                    case 1:
                        key = 2;
                        break;
                    case 2:
                        key = 79;
                        break;
                    case 3:
                        key = 125;
                        break;
                    default:
                        key = 93;
                        break;
                }
                cs[j] = (char) (cs[j] ^ key);
            }
            decoded[i] = new String(cs).intern();
        }
        return decoded;
    }
}
