/*
 * Gives this installation a stable identifier: the first call creates it and stores it, and every
 * later call reads it back from the file.
 */
package com.syrerio.agentmgr.resources;

import com.syrerio.agent.utils.ConfigurationConstants;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * The identity of this installation: a GUID made once and kept in config/guid under the agent
 * base directory.
 */
public class GUIDHelper {

    /**
     * Synchronized so that concurrent first calls in this JVM create one id and not two.
     */
    public static synchronized String getInstanceId() {
        try {
        File f = new File(ConfigurationConstants.getBaseDirectory(), "config" + File.separator + "guid");
        if (f.isFile()) {
            // Trimmed so that a trailing newline added to the file does not change the id.
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
        }
        // Produces 32 upper-case hexadecimal digits with the dashes removed.
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), id.getBytes(StandardCharsets.UTF_8));
        return id;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException("Cannot keep the instance id", e);
      }
    }
}
