/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.ibm.storage.console.gui;

class WTextAreaWithCharsLimit$1
{

}
