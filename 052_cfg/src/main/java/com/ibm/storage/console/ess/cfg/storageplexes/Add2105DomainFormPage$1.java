/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

class Add2105DomainFormPage$1
{
}
