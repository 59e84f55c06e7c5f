package com.ibm.security.auth.callback;

import com.ibm.security.jgss.i18n.PropertyResource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 *
 * <p> This is a text based callback handler to retrieve the required
 * authentication data.
 */
public class Krb5CallbackHandler implements CallbackHandler {
    /**
     * Processes the callbacks. This callback handler will use the error stream
     * to prompt the user, and will read the user input from the input stream.
     *
     * @param callbacks The array of callbacks supported by this callback handler.
     *        Callbacks supported here are NameCallback, PasswordCallback,
     *        TextInputCallback, and TextOutputCallback.
     *
     * @exception IOException If an input or output error occurs.
     * @exception UnsupportedCallbackException  If the callback is not an
     *            instance of NameCallback, PasswordCallback, TextInputCallback,
     *            or TextOutputCallback.
     */
    @Override
    public void handle(Callback[] callbacks)
        throws IOException, UnsupportedCallbackException {
        if (callbacks == null) return;

        NameCallback nameCallback = null;
        PasswordCallback passwordCallback = null;
        TextInputCallback textInputCallback = null;
        
        PropertyResource pr = PropertyResource.getGeneralInstance();

        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof NameCallback) {
                nameCallback = (NameCallback)callbacks[i];
            } else if (callbacks[i] instanceof PasswordCallback) {
                passwordCallback = (PasswordCallback)callbacks[i];
            } else if (callbacks[i] instanceof TextInputCallback) {
                textInputCallback = (TextInputCallback)callbacks[i];
            } else if (callbacks[i] instanceof TextOutputCallback) {
                TextOutputCallback toc = (TextOutputCallback)callbacks[i];
                
                String message = null;
                switch (toc.getMessageType()) {
                case TextOutputCallback.INFORMATION:
                    message = messageKeys[0];
                    break;
                case TextOutputCallback.WARNING:
                    message = messageKeys[1];
                    break;
                case TextOutputCallback.ERROR:
                    message = messageKeys[3];
                    break;
                default:
                    message = messageKeys[2];
                    break;
                }
                message = pr.getString(message);

                System.out.println(message + " " + 
                                   toc.getMessage() + "\n");
                System.out.flush();
            } else {
                throw new UnsupportedCallbackException(callbacks[i]);
            }
        }

        if (nameCallback != null) { // read the user input
            System.err.print(nameCallback.getPrompt());
            System.err.flush();

            nameCallback.setName((new BufferedReader
                                  (new
                                   InputStreamReader(System.in))).readLine());
        }
        if (passwordCallback != null) { // read the user input
            System.err.print(passwordCallback.getPrompt());
            System.err.flush();

            char[] password = com.ibm.security.util.Password.readPassword
                                    (System.in);
            if (password != null)
                passwordCallback.setPassword(password);
        }
        if (textInputCallback != null) { // read the user input
            System.err.print(textInputCallback.getPrompt());
            System.err.flush();

            textInputCallback.setText((new BufferedReader
                                       (new
                                        InputStreamReader(System.in))).readLine());
        }
    }

    private static final String[] messageKeys;
    static {
      
      // The message keys are stored XOR-encoded and decoded once here
      String[] m = new String[4];
      m[0] = decode("");
      m[1] = decode("");
      m[2] = decode("");
      m[3] = decode("");
      messageKeys = m;
    }

    // Reverses the XOR encoding with the repeating key 38, 4, 86, 1, 5
    private static String decode(String encoded) {
      char[] s = encoded.toCharArray();
      for (int i = 0; i < s.length; i++) {
        int key;
        switch (i % 5) {
        case 0:
          key = 38;
          break;
        case 1:
          key = 4;
          break;
        case 2:
          key = 86;
          break;
        case 3:
          key = 1;
          break;
        default:
          key = 5;
          break;
        }
        s[i] = (char) (s[i] ^ key);
      }
      return new String(s).intern();
    }
}
