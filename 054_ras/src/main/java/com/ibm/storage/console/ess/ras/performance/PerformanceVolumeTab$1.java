package com.ibm.storage.console.ess.ras.performance;

/**
 * Empty package-private class; it declares no fields or methods.
 */
class PerformanceVolumeTab$1 {
}
