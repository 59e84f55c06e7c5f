/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): the base of the descriptors of list, table and tree items: a name, a title, a user object.
 */
package com.ibm.ui.framework;

public class AbstractDescriptor {
    private String name;
    private String title;
    private Object userObject;

    public AbstractDescriptor() {
    }

    public AbstractDescriptor(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    @Override
    public String toString() {
        return title;
    }
}
