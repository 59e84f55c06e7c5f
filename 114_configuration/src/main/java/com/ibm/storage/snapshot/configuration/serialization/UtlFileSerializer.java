package com.ibm.storage.snapshot.configuration.serialization;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads <code>UtlFiles</code> from a file.
 * <code>UtlFiles</code> contain information about utl
 * configuration files specified by users.
 *
 */
public class UtlFileSerializer {

    /**
     * The name of the repository.
     */
    public static final String REPOSITORY_NAME = "reposUtlFiles";

    /**
     * The single instance of this class.
     */
    private static UtlFileSerializer theInstance;

    /**
     * Accessed only through this instance's synchronized methods, apart from the constructor.
     */
    private List<UtlFile> utlFiles;
    private Path absoluteRepositoryPath;


    /**
     * Retrieves the instance of this class.
     * @param directoryOfRepository the absolute path to the directory where the repository is contained.
     * @return the instance of this class.
     * @throws ClassNotFoundException if the classes could not be found
     * @throws IOException if the file could not be read.
     */
    public static synchronized UtlFileSerializer getInstance(Path directoryOfRepository)
        throws ClassNotFoundException, IOException {
        // A request for a different directory replaces the single instance and reloads from that
        // directory. Path equality is textual, so two spellings of the same directory also cause a
        // reload.
        if (theInstance == null || !theInstance.getAbsoluteRepositoryPath().equals(
                Paths.get(directoryOfRepository.toString(), REPOSITORY_NAME)))  {
            theInstance = new UtlFileSerializer(directoryOfRepository);
        }
        return theInstance;
    }

    /**
     * Creates an instance with the specified directory.
     * @param directoryOfRepository the absolute path to the directory where the repository is contained.
     * @throws ClassNotFoundException if the classes could not be found
     * @throws IOException if the file could not be read.
     */
    public UtlFileSerializer(Path directoryOfRepository) throws ClassNotFoundException, IOException {
        // Built the same way as in getInstance(), so the path comparison there matches.
        absoluteRepositoryPath = Paths.get(directoryOfRepository.toString(), REPOSITORY_NAME);
        deserialize();
    }


    /**
     * Retrieves the absolute path of the repository.
     * @return the absolute path of the repository.
     */
    public Path getAbsoluteRepositoryPath() {
        return absoluteRepositoryPath;
    }

    /**
     * Adds the specified utl file.
     * @param utlFile the utl file to add
     * @throws IOException if the serialization failed.
     */
    public synchronized void addUtlFile(UtlFile utlFile) throws IOException {
        // A duplicate by UtlFile.equals() is ignored and the file is not rewritten.
        if (utlFiles.contains(utlFile) == false) {
            utlFiles.add(utlFile);
            serialize();
        }
    }

    /**
     * Removes the specified utl file.
     * @param utlFile the utl file to remove
     * @throws IOException if the serialization failed.
     */
    public synchronized void removeUtlFile(UtlFile utlFile) throws IOException {
        utlFiles.remove(utlFile);
        // Written even when nothing was removed.
        serialize();
    }

    /**
     * Retrieves a list of all utl files specified by users.
     * @return a list of all utl files specified by users.
     */
    public synchronized List<UtlFile> getUtlFiles() {
        // A read-only view backed by the live list, so later adds and removes show through it.
        List<UtlFile> unmodifiableUtlFiles = Collections.unmodifiableList(utlFiles);
        return unmodifiableUtlFiles;
    }

    private void serialize() throws IOException {
            try (FileOutputStream fileOutputStream = new FileOutputStream(absoluteRepositoryPath.toFile());
                    ObjectOutputStream outStream = new ObjectOutputStream(fileOutputStream)) {
                // The whole list is written as one object, unlike RemoteSystemHandler, which writes
                // one object per system. deserialize() reads back exactly one object.
                outStream.writeObject(utlFiles);
            }
    }

    @SuppressWarnings("unchecked")
    private void deserialize() throws IOException, ClassNotFoundException {
        FileInputStream fileInputStream;
        try {
            // Only a missing file means an empty start. Other read errors propagate.
            fileInputStream = new FileInputStream(absoluteRepositoryPath.toFile());
        } catch (FileNotFoundException e) {
            utlFiles = new ArrayList<UtlFile>(); // No repository file yet: start with an empty list.
            return;
        }
        try (FileInputStream inputStream = fileInputStream;
                ObjectInputStream objectInputStream = new ObjectInputStream(inputStream)) {
            // Unchecked cast. The element types are not verified.
            utlFiles = (List<UtlFile>) objectInputStream.readObject();
        }
    }
}
