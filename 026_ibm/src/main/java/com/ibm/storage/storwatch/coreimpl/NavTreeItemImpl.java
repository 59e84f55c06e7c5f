/*
 * Holds the texts, page and help links of one navigation tree entry, which are set after creation
 * through the setters and read back by the getters; only the name is fixed at construction.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.NavTreeItem;

/**
 * One navigation tree entry: its texts, the page it opens and its help pages, and whether it is a
 * task (runs a request when selected) or only shows its page.
 */
public class NavTreeItemImpl implements NavTreeItem {

    /**
     * Never changes; NavTreeImpl.checkName refuses a null or blank name before an entry is made,
     * and the container methods find entries by this name.
     */
    private final String name;
    /**
     * Each text and URL field stays null until its setter is called, and its getter returns null
     * until then.
     */
    private String label;
    private String title;
    private String subtitle;
    private String filenameURL;
    private String fieldhelpURL;
    private String helpIndexURL;
    private String helpTopicsURL;
    /**
     * False until task() is called; task() and nonTask() can switch it any number of times.
     */
    private boolean task = false;

    NavTreeItemImpl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFilenameURL(String url) {
        this.filenameURL = url;
    }

    public void setFieldhelpURL(String url) {
        this.fieldhelpURL = url;
    }

    public void setHelpIndexURL(String url) {
        this.helpIndexURL = url;
    }

    public void setHelpTopicsURL(String url) {
        this.helpTopicsURL = url;
    }

    public void task() {
        task = true;
    }

    public void nonTask() {
        task = false;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFilenameURL() {
        return filenameURL;
    }

    public String getFieldhelpURL() {
        return fieldhelpURL;
    }

    public String getHelpIndexURL() {
        return helpIndexURL;
    }

    public String getHelpTopicsURL() {
        return helpTopicsURL;
    }

    public boolean isTask() {
        return task;
    }
}
