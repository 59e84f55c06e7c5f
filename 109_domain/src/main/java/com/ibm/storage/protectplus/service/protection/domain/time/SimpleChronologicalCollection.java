/*
 * Backs the time-aware collection with an ordinary collection kept in insertion order, and sorts
 * by timestamp only where order matters. Iteration sorts a copy, newest and oldest scan for the
 * maximum or minimum, and the cut-off queries filter and then collect into a new instance.
 * Mutating methods pass straight through to the underlying collection, except that add refuses
 * null. A private collector builds these collections from streams, and the query methods and
 * callers use it to produce fresh results.
 */
package com.ibm.storage.protectplus.service.protection.domain.time;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Stream;

public class SimpleChronologicalCollection <T extends Chronological> implements ChronologicalCollection<T> {
    private final Collection<T> elements;

    public SimpleChronologicalCollection(Collection<? extends T> elements) {
        //noinspection unchecked
        this.elements = (Collection<T>) Objects.requireNonNull(elements);
    }

    public static <T extends Chronological> SimpleChronologicalCollection<T> empty() {
        return new SimpleChronologicalCollection<>(new ArrayList<>());
    }

    public static <T extends Chronological> Collector<T, ChronologicalCollection<T>, ChronologicalCollection<T>> collector() {
        return new SimpleChronologicalCollector<>();
    }

    /**
     * Iterator traverses in time order
     */
    @Override
    public Iterator<T> iterator() {
        // Sorting a copy keeps the stored order intact. List.sort is stable, so items with equal
        // timestamps stay in insertion order, and removals through this iterator touch only the
        // copy.
        List<T> elementsCopy = new ArrayList<>(elements);
        elementsCopy.sort(timestampComparator());
        return elementsCopy.iterator();
    }

    private Comparator<T> timestampComparator() {
        return Comparator.comparing(Chronological::timestamp);
    }

    @Override
    public Optional<T> newest() {
        // Empty when there are no elements; otherwise the element with the latest timestamp.
        return elements.stream().max(timestampComparator());
    }

    @Override
    public Optional<T> oldest() {
        return elements.stream().min(timestampComparator());
    }

    @Override
    public ChronologicalCollection<T> before(Instant instant) {
        return elements.stream()
                .filter(e -> e.timestamp().isBefore(instant))
                .collect(collector());
    }

    @Override
    public ChronologicalCollection<T> beforeOrEqual(Instant instant) {
        // For example, with items at 10:00 and 11:00 and an instant of 11:00, before keeps only
        // 10:00, while this keeps both.
        return elements.stream()
                .filter(e -> e.timestamp().isBefore(instant) || e.timestamp().equals(instant))
                .collect(collector());
    }

    @Override
    public ChronologicalCollection<T> after(Instant instant) {
        return elements.stream()
                .filter(e -> e.timestamp().isAfter(instant))
                .collect(collector());
    }

    @Override
    public ChronologicalCollection<T> afterOrEqual(Instant instant) {
        return elements.stream()
                .filter(e -> e.timestamp().isAfter(instant) || e.timestamp().equals(instant))
                .collect(collector());
    }

    @Override
    public Stream<T> stream() {
        return elements.stream();
    }

    @Override
    public ChronologicalCollection<T> mergeWith(ChronologicalCollection<T> other) {
        // Leaves both inputs unchanged and returns a new instance; a null other yields a plain
        // copy of this one.
        List<T> newList = new ArrayList<>(this.elements);
        if (other != null) newList.addAll(other.asList());
        return new SimpleChronologicalCollection<>(newList);
    }

    @Override
    public List<T> asList() {
        // A fresh list in stored order, not time order.
        return new ArrayList<>(elements);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public boolean isEmpty() {
        return elements.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return elements.contains(o);
    }

    @Override
    public Object[] toArray() {
        return elements.toArray();
    }

    @Override
    public <T1> T1[] toArray(T1[] a) {
        return elements.toArray(a);
    }

    @Override
    public boolean add(T e) {
        // A null is refused and reported as false instead of being stored; addAll below does not
        // apply this check.
        if (e == null) return false;
        return elements.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return elements.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return elements.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        return elements.addAll(c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return elements.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return elements.retainAll(c);
    }

    @Override
    public void clear() {
        elements.clear();
    }

    private static class SimpleChronologicalCollector<T extends Chronological> implements Collector<T, ChronologicalCollection<T>, ChronologicalCollection<T>> {
        @Override
        public Supplier<ChronologicalCollection<T>> supplier() {
            return SimpleChronologicalCollection::empty;
        }

        @Override
        public BiConsumer<ChronologicalCollection<T>, T> accumulator() {
            return (collection, item) -> {
                // Null items are skipped here, matching add's refusal of nulls.
                if (item != null) {
                    collection.add(item);
                }
            };
        }

        @Override
        public BinaryOperator<ChronologicalCollection<T>> combiner() {
            // Joins partial results from parallel streams through mergeWith, which builds a new
            // collection and leaves both parts unchanged.
            return ChronologicalCollection::mergeWith;
        }

        @Override
        public Function<ChronologicalCollection<T>, ChronologicalCollection<T>> finisher() {
            return t -> t;
        }

        @Override
        public Set<Characteristics> characteristics() {
            // No characteristics are declared, so the stream applies the identity finisher and
            // treats the collection as ordered and not concurrent.
            return new HashSet<>();
        }
    }
}
