/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): an item of a list or a cell of a table: a name, a title and an image.
 */
package com.ibm.ui.framework;

public class ItemDescriptor extends AbstractDescriptor {
    private String imageSrc;

    public ItemDescriptor(String name, String title) {
        super(name, title);
    }

    public ItemDescriptor(String name, String title, String imageSrc) {
        super(name, title);
        this.imageSrc = imageSrc;
    }

    public String getImageSrc() {
        return imageSrc;
    }
}
