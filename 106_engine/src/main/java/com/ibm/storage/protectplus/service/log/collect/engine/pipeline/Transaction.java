/*
 * Identifies one unit of work in the pipeline by id and name, and accumulates the time spent
 * processing it. withName assigns a random UUID string as the id.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.pipeline;

import java.time.Duration;
import java.util.UUID;

public class Transaction {
  private final String id;
  private final String name;
  /**
   * Starts at zero; each successful operator run adds its duration, so runs of 2s and 3s total 5s.
   */
  private Duration totalExecutionTime;

  public Transaction(String id, String name) {
    this.id = id;
    this.name = name;
    this.totalExecutionTime = Duration.ZERO;
  }

  public static Transaction withName(String name) {
    return new Transaction(nextId(), name);
  }

  private static String nextId() {
    return UUID.randomUUID().toString();
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public void addExecutionTime(Duration duration) {
    this.totalExecutionTime = this.totalExecutionTime.plus(duration);
  }

  public Duration getTotalExecutionTime() {
    return totalExecutionTime;
  }
}
