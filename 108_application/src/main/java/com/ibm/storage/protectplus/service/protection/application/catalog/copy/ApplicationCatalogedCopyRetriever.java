/*
 * Lists every copy cataloged for an SLA as ResolvableCopy values, which both protection sources
 * pass to the resolver alongside their backups.
 */
package com.ibm.storage.protectplus.service.protection.application.catalog.copy;

import com.ibm.storage.protectplus.service.protection.application.catalog.ApplicationCatalogProvider;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableCopy;
import com.ibm.storage.protectplus.service.protection.domain.resolver.catalog.CatalogedCopy;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ApplicationCatalogedCopyRetriever {

    private final ApplicationCatalogProvider provider;

    @Autowired
    public ApplicationCatalogedCopyRetriever(ApplicationCatalogProvider catalog) {
        this.provider = Objects.requireNonNull(catalog);
    }

    /**
     * Each copy keeps only its snapshot version id and protection info, wrapped in a
     * CatalogedCopy. The order follows the provider's list, and an empty response gives an empty
     * list.
     */
    public List<ResolvableCopy> findAllCopiesForSla(long slaId) {
        return provider.findCopiesForSla(slaId).stream()
                .map(snapshot -> new CatalogedCopy(snapshot.getSnapshotVersionId(), snapshot.getProtectionInfo()))
                .collect(Collectors.toList());
    }
}
