/*
 * Declares an empty package-private class that has no members or behavior.
 */
package com.ibm.storage.console.ess.ras.performance;

class PerformanceHBAHistoryPage$1 {}
