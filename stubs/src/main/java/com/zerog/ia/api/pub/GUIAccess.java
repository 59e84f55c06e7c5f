package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: the installer's window (null when the installer runs without one).
 */
public interface GUIAccess {
    java.awt.Frame getFrame();
}
