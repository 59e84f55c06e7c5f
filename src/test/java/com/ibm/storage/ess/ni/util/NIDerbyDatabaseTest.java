package com.ibm.storage.ess.ni.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.Test;

/**
 * The Derby base class the event-queue and performance databases open through.
 */
public class NIDerbyDatabaseTest
{
    /** A sound database that cannot be booted now (here: no boot password) is kept, not recreated. */
    @Test
    public void keepsADatabaseThatFailsToOpen() throws Exception
    {
        final String name = Files.createTempDirectory("nidb") + File.separator + "db";
        String url = "jdbc:derby:" + name;
        DriverManager.getConnection(url + ";create=true;dataEncryption=true;bootPassword=Secret123").close();
        try {
            DriverManager.getConnection(url + ";shutdown=true");
        } catch (SQLException shutDown) {
        }
        NIDerbyDatabase db = new NIDerbyDatabase() {
            protected String getDBFullName() { return name; }
            protected void setup() { }
        };
        assertFalse(db.open());
        assertTrue(new File(name, "service.properties").exists());
    }
}
