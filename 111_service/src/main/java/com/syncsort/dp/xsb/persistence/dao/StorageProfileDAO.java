/*
 * Reads SLA policies from a JSON file, parsing the whole file again on every call. An absent file
 * yields an empty list, while read or parse failures raise an unchecked XSBException. findById
 * runs through findAll and reports a missing policy as an empty Optional, not as an exception.
 */
package com.syncsort.dp.xsb.persistence.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syncsort.dp.xsb.commons.XSBException;
import com.syncsort.dp.xsb.persistence.dto.StorageProfileDTO;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * SLA policies, read from storageprofiles.json under the persistence directory on each call.
 */
@Component
public class StorageProfileDAO {

    private final ObjectMapper mapper = new ObjectMapper();
    private final Path file;

    public StorageProfileDAO(@Value("${xsb.persistence.directory}") String directory) {
        this.file = Paths.get(directory).resolve("storageprofiles.json");
    }

    public List<StorageProfileDTO> findAll() {
        // An absent file means no policies are stored, so callers get an empty list they can
        // change.
        if (!Files.exists(file)) {
            return new ArrayList<>();
        }
        try {
            return mapper.readValue(file.toFile(), new TypeReference<List<StorageProfileDTO>>() { });
        } catch (IOException e) {
            // Wraps the checked IOException and names the file in the message.
            throw new XSBException("Failed to read " + file + ".", e);
        }
    }

    /**
     * Returns the first policy with a matching id, or an empty Optional when none matches or the
     * file is absent.
     */
    public Optional<StorageProfileDTO> findById(long id) {
        return findAll().stream().filter(p -> p.getId() == id).findFirst();
    }
}
