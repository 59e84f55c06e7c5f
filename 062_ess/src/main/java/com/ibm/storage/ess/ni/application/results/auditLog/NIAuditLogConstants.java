package com.ibm.storage.ess.ni.application.results.auditLog;

public interface NIAuditLogConstants
{
}
