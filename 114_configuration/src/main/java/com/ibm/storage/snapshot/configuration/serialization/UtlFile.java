package com.ibm.storage.snapshot.configuration.serialization;

import java.io.Serializable;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

/**
 * Represents a configuration file for utl.
 *
 */
public class UtlFile implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String because java.nio.file.Path is not Serializable.
     */
    private String absoluteFilePath;

    /**
     * Creates an empty instance.
     */
    public UtlFile() {
    }


    /**
     * Creates a configuration file for utl.
     * @param absoluteFilePath the absolute path to the configuration file
     */
    public UtlFile(Path absoluteFilePath) {
        // The path is stored as given, without normalizing, so "a/./b" and "a/b" are different
        // files here.
        this.absoluteFilePath = absoluteFilePath.toString();
    }


    /**
     * Retrieves the absolute path to the configuration file for utl.
     * @return the absolute path to the configuration file for utl.
     */
    public Path getAbsoluteFilePath() {
        return Paths.get(absoluteFilePath);
    }

    /**
     * Sets the path to the configuraiton file for utl.
     * @param absoluteFilePath the path to the configuraiton file for utl.
     */
    public void setAbsoluteFilePath(Path absoluteFilePath) {
        this.absoluteFilePath = absoluteFilePath.toString();
    }


    /**
     * Equality by path string. UtlFileSerializer relies on it in contains() and remove().
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        UtlFile utlFile = (UtlFile) o;
        return Objects.equals(absoluteFilePath, utlFile.absoluteFilePath);
    }

    @Override
    public String toString() {
        return absoluteFilePath.toString();
    }
}
