/*
 * Adapts the persistence DAO to the repository contract by passing every domain collection and
 * event through LogCollectionDtoMapper. Domain objects become DTOs before each DAO write, and each
 * DTO the DAO returns is mapped back, so callers never handle DTO types. IDs and the Duration pass
 * through unchanged. The class holds no state beyond its two injected collaborators.
 */
package com.ibm.storage.protectplus.service.log.collect.service.repository.dao;

import com.catalogic.ecx.log.collect.event.ExecutionEvent;
import com.catalogic.ecx.log.collect.event.StepEvent;
import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;
import com.ibm.storage.protectplus.service.log.collect.service.repository.LogCollectionRepository;
import com.syncsort.dp.xsb.persistence.dao.LogCollectionDAO;
import com.syncsort.dp.xsb.persistence.dto.LogCollectionDTO;

import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class DaoLogCollectionRepository implements LogCollectionRepository {

    private final LogCollectionDAO dao;

    private final LogCollectionDtoMapper mapper;


    public DaoLogCollectionRepository(LogCollectionDAO dao,
                                      LogCollectionDtoMapper mapper) {
        // A null collaborator fails here, when the object is built, instead of on first use.
        this.dao = Objects.requireNonNull(dao);
        this.mapper = Objects.requireNonNull(mapper);
    }


    @Override
    public LogCollection save(LogCollection collection) {
        final LogCollectionDTO dto = mapper.map(collection);
        // The DTO the DAO returns, not the input, is mapped back, so any value the DAO sets while
        // saving shows up in the result.
        final LogCollectionDTO saved = dao.save(dto);

        return mapper.map(saved);
    }

    @Override
    public List<LogCollection> findAll() {
        return dao.listAll().stream()
                .map(mapper::map)
                .collect(Collectors.toList());
    }

    @Override
    public Optional<LogCollection> findById(String logCollectionId) {
        // An absent row stays an empty Optional, because Optional.map is skipped when empty.
        return dao.findByCollectionId(logCollectionId).map(mapper::map);
    }

    @Override
    public void appendExecutionEventById(String logCollectionId,
                                          ExecutionEvent executionEvent) {
        // Only this one event is mapped and handed to the DAO; the collection itself is not loaded
        // or saved again here.
        dao.appendExecutionEventById(logCollectionId, mapper.map(executionEvent));
    }

    @Override
    public void appendStepEventById(String logCollectionId,
                                    StepEvent stepEvent) {
        dao.appendStepEventById(logCollectionId, mapper.map(stepEvent));
    }

    @Override
    public List<LogCollection> deleteAll() {
        return dao.deleteAll().stream().map(mapper::map).collect(Collectors.toList());
    }

    @Override
    public Optional<LogCollection> deleteById(String logCollectionId) {
        return dao.deleteById(logCollectionId).map(mapper::map);
    }

    @Override
    public List<LogCollection> deleteOlderThan(Duration duration) {
        // The cut-off goes to the DAO as an unchanged Duration, and the DAO decides what age is
        // measured against it.
        return dao.deleteOlderThan(duration).stream().map(mapper::map).collect(Collectors.toList());
    }
}
