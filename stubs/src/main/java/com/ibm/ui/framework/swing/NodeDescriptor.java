/*
 * Stand-in for the maker's UI toolkit (Swing side): a node of a tree, as the toolkit's node.
 */
package com.ibm.ui.framework.swing;

public class NodeDescriptor extends com.ibm.ui.framework.NodeDescriptor {

    public NodeDescriptor(String name, String title) {
        super(name, title);
    }

    public NodeDescriptor(String name, String title, String imageSrc, String openImageSrc) {
        super(name, title, imageSrc, openImageSrc);
    }

    public NodeDescriptor(String name, String title, String imageSrc, boolean leaf) {
        super(name, title, imageSrc, leaf);
    }
}
