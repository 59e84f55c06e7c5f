package com.installshield.product;

/**
 * Stand-in for the wizard installer runtime: the software objects of a product, from its root.
 */
public class SoftwareObjectTree {

    private final SoftwareObject root;

    public SoftwareObjectTree(SoftwareObject root) { this.root = root; }

    public SoftwareObject getRoot() { return root; }
}
