/*
 * Declares an empty package-private class with no members.
 */
package com.ibm.storage.console.ess.ras.properties;

class PropertiesMaintenanceAnimationPage$1 {
}
