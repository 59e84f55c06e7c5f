/*
 * Holds the SAN database's connection pool settings as a serializable bean: two pool bounds as
 * ints and nine strings, each read and written through its own getter and setter. Nothing is
 * parsed, checked or defaulted here. Whatever is set is returned unchanged, and a value that was
 * never set reads as 0 or null.
 */
package com.syrerio.sanmgmt.dbconnparms.data;

import java.io.Serializable;

/**
 * Connection pool settings of the SAN database, as ConfigService reads them from
 * tsnmdbparms.properties: pool sizes, database type, the embedded server's port, network and
 * application drivers and URLs, user, schema and password.
 */
public class DBConnPoolParms implements Serializable {

    /**
     * The setters store each bound as given; nothing here relates poolMin to poolMax or rejects
     * zero or negative values.
     */
    private int poolMin;
    private int poolMax;
    private String dbType;
    /**
     * The port is kept as text and is never parsed here, so a malformed value passes through
     * unchanged.
     */
    private String cldPort;
    private String driver;
    private String url;
    private String appDriver;
    private String appUrl;
    private String user;
    private String schema;
    /**
     * The password is stored and returned exactly as set. This class neither encrypts nor decrypts
     * it.
     */
    private String password;

    public int getPoolMin() {
        return poolMin;
    }

    public void setPoolMin(int poolMin) {
        this.poolMin = poolMin;
    }

    public int getPoolMax() {
        return poolMax;
    }

    public void setPoolMax(int poolMax) {
        this.poolMax = poolMax;
    }

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public String getCldPort() {
        return cldPort;
    }

    public void setCldPort(String cldPort) {
        this.cldPort = cldPort;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppDriver() {
        return appDriver;
    }

    public void setAppDriver(String appDriver) {
        this.appDriver = appDriver;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
