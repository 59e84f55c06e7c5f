package com.ibm.storage.snapshot.configuration.serialization;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemAlreadyExistsException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemSpecNotCompleteException;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Manages backup and clone systems.
 *
 */
public class RemoteSystemHandler implements RemoteSystemHandlerInterface {

    /**
     * Resolved against the directory passed to the constructor. The same name is returned by
     * getRepositoryfilename().
     */
    private static final String repositoryFileName = "reposRemoteSystems";
    private static final ExtLogger logger = ExtLogger.create(RemoteSystemHandler.class);

    private List<RemoteSystem> systemsList = null;
    private File repository;

    /**
     * Creates the manager for remote systems specifiactions.
     * @param pathToRepos the path to the repository
     * @throws IOException if a problem while accessing the file occurs
     * @throws ClassNotFoundException if the class of a stored object cannot be found.
     */
    public RemoteSystemHandler(Path pathToRepos) throws IOException,
        ClassNotFoundException {
        logger.trace("Loading RemoteSystemHandler from path " + pathToRepos.
                toAbsolutePath().toString());
        systemsList = new ArrayList<>();

        Path reposPath = pathToRepos.resolve(repositoryFileName);
        repository = reposPath.toFile();

        // With no file, the handler starts with an empty list. A file that exists but has no
        // stream header makes the ObjectInputStream constructor throw.
        if (Files.exists(reposPath)) {
            logger.trace("Repos exists");
            FileInputStream fis = null;

            fis = new FileInputStream(repository);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);

                // The file holds no count, only objects written one after another by
                // writeToRepository(), so reading stops at EOFException.
                while (true) {
                    try {
                        // An object of any other type in the file throws ClassCastException and aborts
                        // loading.
                        RemoteSystem system = (RemoteSystem) ois.readObject();
                        systemsList.add(system);
                        logger.trace("System found: " + system.getHostName() +
                            "." + system.getUserID());
                    } catch (EOFException e) {
                        break;
                    }
                }
                ois.close();
            } finally {
                fis.close();
            }
        }
    }

    @Override
    public List<RemoteSystem> getRemoteSystems() {
        // This returns the internal list itself. Changes made through it are not written to the
        // repository until the next add, update or delete.
        return systemsList;
    }

    @Override
    public List<BackupSystem> getBackupSystems() {
        List<BackupSystem> backupSystems = new ArrayList<>();
        for (RemoteSystem system : systemsList) {
            if (system instanceof BackupSystem ) {
                backupSystems.add((BackupSystem)system);
            }
        }
        return backupSystems;
    }

    @Override
    public List<CloneSystem> getCloneSystems() {
        List<CloneSystem> cloneSystems = new ArrayList<>();
        for (RemoteSystem system : systemsList) {
            if (system instanceof CloneSystem ) {
                cloneSystems.add((CloneSystem)system);
            }
        }
        return cloneSystems;
    }

    @Override
    public boolean isExistingSystem(String systemName) {
        for ( RemoteSystem system : systemsList) {
            // Matches on host name only and ignores type and user, unlike findSystem(). An empty
            // list returns false.
            if (system.getHostName().equals(systemName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addSystem(RemoteSystem system) throws IOException,
        SystemAlreadyExistsException, SystemSpecNotCompleteException {
        logger.entry();

        // The host name is required, but userID may be null.
        if (system.getHostName() == null
            || system.getHostName().isEmpty()) {
            throw new SystemSpecNotCompleteException("Hostname of system not "
                    + "specified");
        }
        // Duplicates are judged by the whole identifier, so the same host with a different type or
        // user is accepted.
        if (findSystem(system) != null){
            throw new SystemAlreadyExistsException("The system " + system.getHostName()
            + " already exists");
        }
        logger.trace("Adding system " + system.getIdentifier());

        // The list changes before the write. If writing fails, memory holds the new system but the
        // file does not.
        systemsList.add(system);
        writeToRepository();
        logger.exit();
    }

    /**
     * Rewrites the whole file from the list, one writeObject per system, in the order the
     * constructor reads them back. An empty list writes only the stream header.
     */
    private void writeToRepository() throws IOException {

        FileOutputStream  fos = new FileOutputStream(repository) ;
        try {
            ObjectOutputStream oos =  new ObjectOutputStream(fos) ;


            for (RemoteSystem system : systemsList) {
                oos.writeObject(system) ;
            }
            oos.close() ;
        } finally {
            fos.close() ;
        }
    }


    /**
     * Returns a system by the specified regular expression.
     * @param regEx a regular expression specifying the key of a system
     * @return the first system whose key matches the specified regular expression or <code>null</code>.
     */
    public RemoteSystem getSystemByID(String regEx) {

        // find() matches anywhere, so a pattern without anchors also matches substrings. An
        // invalid pattern throws PatternSyntaxException. The first match in list order wins.
        Pattern pattern = Pattern.compile(regEx);
        for (RemoteSystem system : systemsList) {
            Matcher matcher = pattern.matcher(system.getIdentifier());
            if (matcher.find()) {
                return system;
            }
        }
        return null;
    }

    /**
     * Returns the stored system whose identifier equals the one of the specified system.
     * @param system the system to look for
     * @return the stored system or <code>null</code>.
     */
    private RemoteSystem findSystem(RemoteSystem system) {
        // Quoting and the anchors make this an exact match. Without them, the dots in
        // "backupSystem.h1.u" would match any character.
        return getSystemByID("^" + Pattern.quote(system.getIdentifier()) + "$");
    }

    public static String getRepositoryfilename() {
        return repositoryFileName;
    }

    @Override
    public void updateSystem(RemoteSystem system) throws
        SystemAlreadyExistsException, IOException, SystemSpecNotCompleteException,
        SystemNotFoundException {
        // A replacement is a delete followed by an add, so the system moves to the end of the list
        // and the file is written twice. The delete is saved before the add, so an IOException
        // during the add leaves the system removed on disk.
        if ( findSystem(system) == null ) {
            addSystem(system);
        } else {
            deleteSystem(system);
            addSystem(system);
        }
    }

    /**
     * Deletes the specified System.
     * @param system the system to delete
     * @throws IOException if writing to repository is not possible
     * @throws SystemNotFoundException if the system is not found
     */
    public void deleteSystem(RemoteSystem system) throws IOException,
        SystemNotFoundException{
        logger.entry();

        // The stored instance with the same identifier is removed, not the argument itself.
        RemoteSystem remove = findSystem(system);

        if (remove != null) {
            systemsList.remove(remove);
            writeToRepository();
            logger.exit();
        } else {
            throw new SystemNotFoundException("System " + system.getHostName()
            + " not found, can not delete it.");
        }
    }
}
