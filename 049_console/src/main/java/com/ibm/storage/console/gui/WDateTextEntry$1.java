/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.storage.console.gui;

class WDateTextEntry$1 {
}
