package com.ibm.storage.mdm.cli.pm;

import com.ibm.storage.common.cli.CLIEnvironment;
import com.ibm.storage.common.cli.CLIProviderClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * Loads the text of a help message from a system class-path resource chosen by the default locale.
 */
public class ShowMessage {
    private static final String FILENAME_FORMATSPEC = "/msg_{0}.txt";

    /**
     * Find a message file resource.  First, look for a language/country
     * specific message. Then, look in the language directory.  Then look
     * for the generic file msg/msg_ID.txt
     * @param provider the client whose environment gives the base help path
     * @param id
     * @return the message, or null if no file was found
     */
    public static String getMessage(CLIProviderClient provider, String id) {
        StringBuffer sb = new StringBuffer();
        String [] filePath = getMsgPathOptions(provider, id);
        try {
            InputStream is = null;
            // The first resource found wins, tried in this order. Example with base "help", locale
            // en_US and id "42": help/msg/en/US/msg_42.txt, then help/msg/en/msg_42.txt, then
            // help/msg/msg_42.txt.
            for (int i = 0; i < filePath.length; i++) {
                is = ClassLoader.getSystemResourceAsStream(filePath[i]);
                if (is != null) break;
            }
            if (is == null) {
                throw new Exception();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            try {
                String line;
                while ( (line=in.readLine()) != null) {
                    // Lines are rejoined with "\n", whatever line ends the file used.
                    sb.append(line + "\n");
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, including no file found, gives null rather than partial text.
            sb = null;
        }
        
        return (sb == null) ? null : sb.toString();
    }

    private static String[] getMsgPathOptions(CLIProviderClient provider, String id) {
       Locale l = Locale.getDefault();
       String basePath = provider.getMetaEnv().getBaseHelpLocale();
       String msgFileGeneric = basePath + "/msg{0}";
       String msgFileSuffix = MessageFormat.format(FILENAME_FORMATSPEC, new String[] {id});
       String country = null;
       String [] messageOptions = { MessageFormat.format(msgFileGeneric, "/" + l.getLanguage() +"/" + l.getCountry() + msgFileSuffix)
                    , MessageFormat.format(msgFileGeneric, "/" + l.getLanguage() + msgFileSuffix)
                    , MessageFormat.format(msgFileGeneric, msgFileSuffix)
       };
       return messageOptions;
    }
}
