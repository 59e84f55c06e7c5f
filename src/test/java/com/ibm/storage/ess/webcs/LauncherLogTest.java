/*
 * Loads wbCSApp.properties from RunApp's package and points its handler file at a fresh temp path.
 * It then serialises the result, feeds it to LogManager, logs one line through wbCSApp.log and
 * polls the file until that line appears.
 */
package com.ibm.storage.ess.webcs;

import static org.junit.Assert.assertTrue;

import com.ibm.storage.ess.logging.LogManager;
import com.ibm.storage.ess.logging.LoggerInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/**
 * The launcher's log: the shipped logging configuration, pointed at a scratch file, makes the
 * launcher's handler write the entries its logger takes.
 */
public class LauncherLogTest {

    @Test(timeout = 30000)
    public void launcherLoggerWritesThroughItsFileHandler() throws Exception {
        File log = File.createTempFile("wbCSApp", ".log");
        // Only the unique name is needed: the file is deleted so the handler creates it, and the
        // poll treats a missing file as empty text.
        log.delete();
        Properties config = new Properties();
        try (InputStream in = RunApp.class.getResourceAsStream("wbCSApp.properties")) {
            config.load(in);
        }
        config.setProperty("wbCSAppHandler.file", log.getPath());
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        config.store(buf, null);

        LoggerInterface logger = (LoggerInterface) LogManager
                .getLogManager(new ByteArrayInputStream(buf.toByteArray())).getLogger("wbCSApp.log");
        logger.debug_general("launcher started");

        String text = "";
        // Polls up to 100 × 100 ms = 10 s, because the line may reach the file after debug_general
        // has returned.
        for (int i = 0; i < 100 && !text.contains("launcher started"); i++) {
            Thread.sleep(100);
            text = log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
        }
        assertTrue(text, text.contains("launcher started"));
    }
}
