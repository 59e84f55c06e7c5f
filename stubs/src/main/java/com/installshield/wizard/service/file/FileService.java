package com.installshield.wizard.service.file;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.ServiceException;

/**
 * Stand-in for the wizard installer runtime: file operations on the target system. Methods that
 * return int give 0 on success.
 */
public interface FileService {
    String NAME = "fileService";

    boolean fileExists(String path) throws ServiceException;
    boolean isDirectory(String path) throws ServiceException;
    boolean canRead(String path) throws ServiceException;
    String getParent(String path) throws ServiceException;
    String createFileName(String dir, String name) throws ServiceException;
    void createDirectory(String path) throws ServiceException;
    String[] createDirectoryReturnNew(String path) throws ServiceException;
    int copyFile(String src, String dst, boolean overwrite) throws ServiceException;
    void copyDirectory(String src, String dst, boolean overwrite, boolean recursive) throws ServiceException;
    int deleteFile(String path) throws ServiceException;
    int deleteDirectory(String path, boolean onlyIfEmpty, boolean recursive) throws ServiceException;
    String[] readAsciiFile(String path) throws ServiceException;
    void createAsciiFile(String path, String[] lines) throws ServiceException;
    void appendToAsciiFile(String path, String[] lines) throws ServiceException;
    FileAttributes getFileAttributes(String path) throws ServiceException;
    void setFileAttributes(String path, FileAttributes attributes) throws ServiceException;
    void setFileExecutable(String path) throws ServiceException;
    void setFileOwner(String path, String owner) throws ServiceException;
    void setFileOwnerGroup(String path, String group) throws ServiceException;
    void setSystemUMask(int mask) throws ServiceException;
    void createSymbolicLink(String target, String link, boolean overwrite) throws ServiceException;
    void removeSymbolicLink(String link) throws ServiceException;
    String[] getPartitionNames() throws ServiceException;
    long getPartitionFreeSpace(String partition) throws ServiceException;
    /** The partition (of the given ones) that holds the path: the longest one it starts with. */
    String getPartitionName(String path, String[] partitions) throws ServiceException;
}
