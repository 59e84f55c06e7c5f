package com.installshield.product;

/**
 * Stand-in for the wizard installer runtime: build-time support of a product bean; it also names
 * the platforms (prefixes such as W32, LINUX) the build is made for.
 */
public class ProductBuilderSupport extends com.installshield.wizard.WizardBuilderSupport {

    private final java.util.Set<String> platforms = new java.util.LinkedHashSet<String>();

    public void addPlatform(String prefix) { platforms.add(prefix); }
    public java.util.Set<String> getPlatforms() { return platforms; }
}
