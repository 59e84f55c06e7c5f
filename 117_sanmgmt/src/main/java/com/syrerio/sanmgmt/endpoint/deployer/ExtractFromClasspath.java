package com.syrerio.sanmgmt.endpoint.deployer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies resources of the bundle's class path into a directory, keeping their relative paths.
 */
class ExtractFromClasspath {

    /** @throws FileNotFoundException when a resource is not on the class path; then nothing is copied. */
    static void extract(ClassLoader loader, String[] names, File toDir) throws IOException {
        for (int i = 0; i < names.length; i++) {
            if (loader.getResource(names[i]) == null) {
                throw new FileNotFoundException(names[i]);
            }
        }
        for (int i = 0; i < names.length; i++) {
            InputStream in = loader.getResourceAsStream(names[i]);
            if (in == null) {
                throw new FileNotFoundException(names[i]);
            }
            try {
                File out = new File(toDir, names[i]);
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                in.close();
            }
        }
    }
}
