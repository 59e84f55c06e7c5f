package com.installshield.wizard.service.security;

/**
 * Stand-in for the wizard installer runtime: security service. The current user counts as an
 * administrator when the stand-in's "admin" setting says so (variable standin.admin), else when
 * the process runs as root.
 */
public class StandInSecurityService implements SecurityService {

    private final java.util.function.Supplier<Object> adminSetting;

    public StandInSecurityService(java.util.function.Supplier<Object> adminSetting) { this.adminSetting = adminSetting; }

    public boolean isCurrentUserAdmin() {
        Object v = adminSetting.get();
        if (v != null) return Boolean.valueOf(v.toString()).booleanValue();
        return "root".equals(System.getProperty("user.name"));
    }
}
