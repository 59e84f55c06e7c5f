/*
 * Converts log collections and their execution and step events between the domain model and the
 * persistence DTOs, in both directions. DTOs hold timestamps as epoch milliseconds and the domain
 * holds them as Instant. The collection type is split into a type and a translation key, and the
 * destination Path is stored as an absolute path string. The map overload used is picked by
 * argument type: the public ones serve the repository, and the private static ones turn nested
 * event DTOs back into events.
 */
package com.ibm.storage.protectplus.service.log.collect.service.repository.dao;

import com.catalogic.ecx.log.collect.event.ExecutionEvent;
import com.catalogic.ecx.log.collect.event.StepEvent;
import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;
import com.syncsort.dp.xsb.persistence.dto.LogCollectionDTO;

import java.nio.file.Paths;
import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class LogCollectionDtoMapper {

    public LogCollection map (LogCollectionDTO dto) {
        // The DTO keeps the type and its translation key as two flat fields, and they are joined
        // back into one LogCollectionType here.
        final var type = new LogCollection.LogCollectionType(dto.getType(), dto.getTypeTranslationKey());
        return new LogCollection(
                dto.getId(),
                dto.getCollectionId(),
                type,
                Paths.get(dto.getDestination()),
                fromMillis(dto.getStartTimestamp()),
                fromMillis(dto.getCompletedTimestamp()),
                dto.getState(),
                mapExecutionEvents(dto.getExecutionEvents()),
                mapStepEvents(dto.getStepEvents())
        );
    }

    /**
     * Null-safe opposite of toMillis; for example 1500L becomes an Instant 1.5 seconds after the
     * epoch, and null stays null.
     */
    private static Instant fromMillis(Long value) {
        if (value == null) {
            return null;
        }

        return Instant.ofEpochMilli(value);
    }

    private static List<ExecutionEvent> mapExecutionEvents(List<LogCollectionDTO.ExecutionEventDTO> events) {
        // Picks the static DTO-to-event overload; a null list would throw NullPointerException
        // from stream().
        return events.stream().map(LogCollectionDtoMapper::map).collect(Collectors.toList());
    }

    private static ExecutionEvent map(LogCollectionDTO.ExecutionEventDTO dto) {
        return new ExecutionEvent(
                dto.getId(),
                dto.getState(),
                Instant.ofEpochMilli(dto.getTimestamp())
        );
    }

    private static List<StepEvent> mapStepEvents(List<LogCollectionDTO.StepEventDTO> events) {
        return events.stream().map(LogCollectionDtoMapper::map).collect(Collectors.toList());
    }

    private static StepEvent map(LogCollectionDTO.StepEventDTO dto) {
        // StepMetadata is rebuilt from the stored step name, the only metadata value this mapper
        // writes.
        return new StepEvent(
                dto.getId(),
                dto.getType(),
                Instant.ofEpochMilli(dto.getTimestamp()),
                new StepMetadata(dto.getStepName())
        );
    }

    /**
     * Builds a fresh DTO field by field; the entity ID goes into the DTO id and the domain ID into
     * collectionId, the field the repository searches by.
     */
    public LogCollectionDTO map(LogCollection collection) {
        final var dto = new LogCollectionDTO();
        dto.setId(collection.getEntityId());
        dto.setCollectionId(collection.getId());
        dto.setType(collection.getType().getType());
        dto.setTypeTranslationKey(collection.getType().getTranslationKey());
        // A relative destination is resolved against the JVM's current directory before it is
        // stored, so logs/x is saved with that directory in front of it.
        dto.setDestination(collection.getDestination().toAbsolutePath().toString());
        // A null timestamp is stored as null, not 0.
        dto.setStartTimestamp(toMillis(collection.getStartTimestamp()));
        dto.setCompletedTimestamp(toMillis(collection.getCompletedTimestamp()));
        dto.setState(collection.getState());
        dto.setExecutionEvents(mapExecutionEventsToDtos(collection.getExecutionEvents()));
        dto.setStepEvents(mapStepEventsToDtos(collection.getStepEvents()));

        return dto;
    }

    private static Long toMillis(Instant instant) {
        if (instant == null) {
            return null;
        }

        return instant.toEpochMilli();
    }

    private List<LogCollectionDTO.ExecutionEventDTO> mapExecutionEventsToDtos(List<ExecutionEvent> events) {
        // this::map resolves to the public instance overload that takes an ExecutionEvent, the
        // same one the repository calls when adding a single event.
        return events.stream().map(this::map).collect(Collectors.toList());
    }

    private List<LogCollectionDTO.StepEventDTO> mapStepEventsToDtos(List<StepEvent> events) {
        return events.stream().map(this::map).collect(Collectors.toList());
    }

    public LogCollectionDTO.StepEventDTO map(StepEvent event){
        final var dto = new LogCollectionDTO.StepEventDTO();
        dto.setId(event.getId());
        dto.setType(event.getType());
        // The event timestamp has no null check, unlike the collection times, so it must be set.
        dto.setTimestamp(event.getTimestamp().toEpochMilli());
        dto.setStepName(event.getStepMetadata().getName());
        return dto;
    }

    public LogCollectionDTO.ExecutionEventDTO map(ExecutionEvent event) {
        final var dto = new LogCollectionDTO.ExecutionEventDTO();
        dto.setId(event.getId());
        dto.setState(event.getState());
        dto.setTimestamp(event.getTimestamp().toEpochMilli());
        return dto;
    }
}
