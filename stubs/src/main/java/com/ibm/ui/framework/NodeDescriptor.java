/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): a node of a tree: a name, a title, its images, and whether it is a leaf or asks to be expanded.
 */
package com.ibm.ui.framework;

public class NodeDescriptor extends AbstractDescriptor {
    private String imageSrc;
    private String openImageSrc;
    private boolean leaf;
    private boolean expandRequested;

    public NodeDescriptor(String name, String title) {
        super(name, title);
    }

    public NodeDescriptor(String name, String title, String imageSrc, String openImageSrc) {
        super(name, title);
        this.imageSrc = imageSrc;
        this.openImageSrc = openImageSrc;
    }

    public NodeDescriptor(String name, String title, String imageSrc, boolean leaf) {
        super(name, title);
        this.imageSrc = imageSrc;
        this.openImageSrc = imageSrc;
        this.leaf = leaf;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getOpenImageSrc() {
        return openImageSrc;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public boolean isExpandRequested() {
        return expandRequested;
    }

    public void setExpandRequested(boolean expandRequested) {
        this.expandRequested = expandRequested;
    }
}
