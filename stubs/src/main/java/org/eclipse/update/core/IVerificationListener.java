/*
 * Stand-in for the Eclipse update manager's listener that decides on the verification of downloaded
 * content.
 */
package org.eclipse.update.core;

public interface IVerificationListener {
}
