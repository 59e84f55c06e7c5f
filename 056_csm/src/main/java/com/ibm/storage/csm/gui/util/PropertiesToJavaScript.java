package com.ibm.storage.csm.gui.util;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

/**
 * This class provides logic to convert a standard Java Properties file to a
 * JavaScript "properties" file that maps to the Java Properties.
 */
public class PropertiesToJavaScript {
    /* The path and name of the properties file to convert */
    private String propertiesToConvert = null;

    /* The path and name of where to put the resulting JS file */
    private String jsOutputFile = null;

    /**
     * The date is taken once, when the class is loaded, not on each conversion.
     */
    private static final String HEADER_COMMENT = new StringBuffer("/**").append(System.getProperty(
                "line.separator")).append(" * Copyright Example Corporation ")
                                                                         .append(System.getProperty(
                "line.separator")).append(" * Created: ")
                                                                         .append(new Date()
                                                                                    .toString())
                                                                         .append(System.getProperty(
                "line.separator")).append(" */").toString();

    /**
     * The Default constructor.  Sets the properties file to convert and the
     * JavaScript output file.
     */
    public PropertiesToJavaScript(String propertiesPath, String jsOutPath) {
        setPropertiesToConvert(propertiesPath);
        setJSOutputFile(jsOutPath);
    }

    /**
     * A method to set the propertiesToConvert field.
     */
    public void setPropertiesToConvert(String filePath) {
        this.propertiesToConvert = filePath;
    }

    /**
     * A method to set the jsOutputFile field.
     */
    public void setJSOutputFile(String filePath) {
        this.jsOutputFile = filePath;
    }

    /**
     * A method to perform the conversion.
     */
    public void convert() {
        if (propertiesToConvert == null) {
            System.out.println("No properties to convert.");

            return;
        }

        PrintStream jsStream = null;

        // With no output path, the JavaScript goes to standard out.
        if (jsOutputFile == null) {
            System.out.println(
                "No where to put the output - dumping to standard out.");
            jsStream = System.out;
        } else {
            try {
                jsStream = new PrintStream(new FileOutputStream(jsOutputFile));
            } catch (IOException ex) {
                ex.printStackTrace();

                return;
            }
        }

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(propertiesToConvert));

            String line = null;

            // Reading stops at end of file or as soon as the reader no longer reports itself
            // ready.
            while (reader.ready() && ((line = reader.readLine()) != null)) {
                line = line.trim();

                // Only "#" comments are turned into "//" comments. Lines starting with "!" go
                // through the key/value path.
                if (line.startsWith("#")) { // this is a comment
                    jsStream.println("//" + line.substring(1));
                } else { // We need to convert this line
                    if (line.equals("")) {
                        jsStream.println();
                    } else {
                        // The line is split at every "=", so a value containing "=" yields more
                        // than two pieces. "key=" yields one piece because trailing empty strings
                        // are dropped. Both cases are copied through unchanged.
                        String[] pieces = line.split("=");
                        if (pieces.length != 2) {
                            jsStream.println(line);
                        } else {
                            StringBuffer js_line = new StringBuffer();
                            // For example, "intro = topic1.html" becomes: var HELP_INTRO =
                            // "topic1.html";
                            js_line.append("var ")
                                   .append("HELP_").append(pieces[0].toUpperCase().trim())
                                   .append(" = \"")
                                   .append(pieces[1].trim()).append("\";");
                            jsStream.println(js_line.toString());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (jsStream != System.out) {
                jsStream.close();
            }
        }
    }

    /**
     * A method for testing.
     */
    public static void main(String[] args) {
        // These names are relative, so both files are resolved against the working directory.
        String propFileLoc = "csmHelpMappings.properties";
        String jsFileLoc = "csmHelpMappings.js";

        PropertiesToJavaScript convert = new PropertiesToJavaScript(propFileLoc,
                jsFileLoc);
        convert.convert();
    }
}
