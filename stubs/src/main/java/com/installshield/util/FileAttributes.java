package com.installshield.util;

/**
 * Stand-in for the wizard installer runtime: attributes of a file as bit flags.
 */
public class FileAttributes {

    public static final int READABLE = 1;
    public static final int WRITEABLE = 2;
    public static final int EXECUTABLE = 4;
    public static final int HIDDEN = 8;
    public static final int DIRECTORY = 16;

    private int attributes;

    public FileAttributes() { }
    public FileAttributes(int attributes) { this.attributes = attributes; }

    public int getAttributes() { return attributes; }
    public void setAttributes(int a) { attributes = a; }
}
