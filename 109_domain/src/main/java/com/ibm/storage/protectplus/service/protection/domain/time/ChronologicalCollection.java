/*
 * Extends a plain collection of timestamped items with queries by time: newest, oldest, strict and
 * inclusive cut-offs around an instant, merging, and a list view.
 */
package com.ibm.storage.protectplus.service.protection.domain.time;

import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public interface ChronologicalCollection <T extends Chronological> extends Collection<T> {
    Optional<T> newest();
    Optional<T> oldest();
    ChronologicalCollection<T> before(Instant instant);
    ChronologicalCollection<T> beforeOrEqual(Instant instant);
    ChronologicalCollection<T> after(Instant instant);
    ChronologicalCollection<T> afterOrEqual(Instant instant);
    ChronologicalCollection<T> mergeWith(ChronologicalCollection<T> other);

    Stream<T> stream();

    List<T> asList();
}
