/*
 * Holds no types, just a package declaration and a lone empty declaration.
 */
package com.ibm.storage.console.gui;

;
