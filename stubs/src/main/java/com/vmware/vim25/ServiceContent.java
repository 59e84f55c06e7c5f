// Stand-in for the virtualisation SDK's service content (the SDK is not served): the references
// of the center's root folder and service objects.
package com.vmware.vim25;

public class ServiceContent {

    private ManagedObjectReference rootFolder;
    private ManagedObjectReference propertyCollector;
    private ManagedObjectReference searchIndex;
    private ManagedObjectReference setting;
    private ManagedObjectReference sessionManager;
    private AboutInfo about;

    public ManagedObjectReference getRootFolder() {
        return rootFolder;
    }

    public void setRootFolder(ManagedObjectReference rootFolder) {
        this.rootFolder = rootFolder;
    }

    public ManagedObjectReference getPropertyCollector() {
        return propertyCollector;
    }

    public void setPropertyCollector(ManagedObjectReference propertyCollector) {
        this.propertyCollector = propertyCollector;
    }

    public ManagedObjectReference getSearchIndex() {
        return searchIndex;
    }

    public void setSearchIndex(ManagedObjectReference searchIndex) {
        this.searchIndex = searchIndex;
    }

    public ManagedObjectReference getSetting() {
        return setting;
    }

    public void setSetting(ManagedObjectReference setting) {
        this.setting = setting;
    }

    public ManagedObjectReference getSessionManager() {
        return sessionManager;
    }

    public void setSessionManager(ManagedObjectReference sessionManager) {
        this.sessionManager = sessionManager;
    }

    public AboutInfo getAbout() {
        return about;
    }

    public void setAbout(AboutInfo about) {
        this.about = about;
    }
}
