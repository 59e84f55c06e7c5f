/*
 * Reads the arguments as option and value pairs, then checks that at least one input file, a type
 * and an output file were given. getFile later resolves each input name against the -d directory
 * when there is one.
 */
package com.ibm.csm.migration.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Parses the command line: [-d directory] -f input file -t type -o output file.
 */
public class InputParser {

    private String directory;

    private final Collection fileList = new ArrayList();

    private String type;

    private String outputFile;

    public InputParser(final String[] args) throws IllegalArgumentException {
        for (int i = 0; i < args.length; i++) {
            final String arg = args[i];
            // Every option needs a value, and this check comes before the option is looked at, so
            // a lone last word reports a missing value even when it is no option.
            if (i + 1 >= args.length) {
                throw new IllegalArgumentException("Missing value for " + arg);
            }
            // The next word is taken as the value whatever it looks like, so "-f -t" makes "-t"
            // the file name.
            final String value = args[++i];
            if (arg.equals("-d")) {
                directory = value;
            } else if (arg.equals("-f")) {
                // -f may repeat and each file is kept in the order given; -d, -t and -o keep their
                // last value.
                fileList.add(value);
            } else if (arg.equals("-t")) {
                type = value;
            } else if (arg.equals("-o")) {
                outputFile = value;
            } else {
                throw new IllegalArgumentException("Unknown option " + arg);
            }
        }
        // Checked only after all arguments are read, so the options may come in any order.
        if (fileList.isEmpty()) {
            throw new IllegalArgumentException("No input file given");
        }
        if (type == null) {
            throw new IllegalArgumentException("No migration type given");
        }
        if (outputFile == null) {
            throw new IllegalArgumentException("No output file given");
        }
    }

    public String getDirectory() {
        return directory;
    }

    public Collection getFileList() {
        return fileList;
    }

    /**
     * The input file named, in the directory given with -d if there is one.
     */
    public File getFile(final String name) {
        return directory == null ? new File(name) : new File(directory, name);
    }

    public String getType() {
        return type;
    }

    public String getOutputFile() {
        return outputFile;
    }
}
