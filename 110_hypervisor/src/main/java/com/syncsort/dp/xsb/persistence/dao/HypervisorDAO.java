/*
 * Looks up registered hypervisors by id in a JSON file, reading and parsing the whole file again
 * on every lookup so file changes show up at once. A missing file counts as no hypervisors, and a
 * file that cannot be read or parsed raises an unchecked XSBException.
 */
package com.syncsort.dp.xsb.persistence.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syncsort.dp.xsb.commons.XSBException;
import com.syncsort.dp.xsb.persistence.dto.HypervisorDTO;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Registered hypervisors, read from hypervisors.json under the persistence directory on each call.
 */
@Component
public class HypervisorDAO {

    private final ObjectMapper mapper = new ObjectMapper();
    private final Path file;

    public HypervisorDAO(@Value("${xsb.persistence.directory}") String directory) {
        this.file = Paths.get(directory).resolve("hypervisors.json");
    }

    /**
     * Linear scan that returns the first entry whose id matches; when there is none, including
     * when the file is absent, XSBRecordDoesNotExistException is thrown.
     */
    public HypervisorDTO read(long id) {
        return readAll().stream()
                .filter(h -> h.getId() == id)
                .findFirst()
                .orElseThrow(() -> new XSBRecordDoesNotExistException("No hypervisor with id " + id + "."));
    }

    private List<HypervisorDTO> readAll() {
        // An absent file means no hypervisors are registered yet, which is not a read error.
        if (!Files.exists(file)) {
            return new ArrayList<>();
        }
        try {
            return mapper.readValue(file.toFile(), new TypeReference<List<HypervisorDTO>>() { });
        } catch (IOException e) {
            // Wraps the checked IOException so callers need no throws clause, and names the file
            // in the message.
            throw new XSBException("Failed to read " + file + ".", e);
        }
    }
}
