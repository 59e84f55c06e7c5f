/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.ibm.storage.console.ess.cfg.essunits;

class ProblemDeterminationModel$1 {}
