package com.ibm.gem.export;

/** A resource that the CSV export writes as one line. */
public interface IExport {
	String toCSV();
}
