/*
 * Serves the system-level performance samples for one storage unit. getPerformance answers 404
 * unless the sn path parameter matches the unit's serial, then parses the optional after and
 * before bounds and fetches system samples from the performance service. getIOPS, getResponseTime
 * and getPerformanceSampleTime turn each sample into JSON values. Their read, write and total
 * figures all come from the same three-counter sums in the private helpers.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.annotation.LOCALGET;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.results.performance.NISampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;

import java.util.Calendar;
import java.util.List;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

public class NIWASystemPerformanceResource
    extends NIWAPerformanceResource {

  @Override
  @LOCALGET
  public Response getPerformance(String token, UriInfo uriInfo) {
    try {
      this.registerInitialInfo(
          this.getClass().getDeclaredMethod("getPerformance",
              new Class[] {String.class, UriInfo.class}), token, uriInfo,
          null);

      // parameter parsing
      List<String> pathParamInfo =
          uriInfo.getPathParameters().get("sn");
      // A missing sn makes get(0) throw, and the generic catch handles it.
      String sn = pathParamInfo.get(0);
      // The serial is the plant followed by the sequence, compared without regard to case. For
      // example, plant "ab" and sequence "12345" accept sn "AB12345" or "ab12345".
      if (!(this.getEssId().getManufacturePlant().toUpperCase()
          + this.getEssId().getSequence().toUpperCase())
              .equalsIgnoreCase(sn)) {
        // The 404 is returned directly rather than thrown, and it echoes the requested sn.
        return NIWAResponse.status(Response.Status.NOT_FOUND,
            -1099300863, new Object[] {sn}).build();
      }

      Calendar afterCalculateStartTime = null;
      Calendar beforCalculateEndTime = null;

      List<String> afterDate =
          uriInfo.getQueryParameters().get("after");
      // Only the first value is used; an empty or absent bound stays null, and unparsable text
      // gives 400 naming the parameter.
      if (afterDate != null) {
        String tmp = afterDate.get(0);
        if (tmp != null && !tmp.isEmpty()) {
          try {
            afterCalculateStartTime =
                NIWAUtility.parseStrDateToCalendar(tmp);
          } catch (NIWAException e) {
            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
                -1099300813, new Object[] {"after", tmp}).build());
          }
        }
      }

      List<String> beforeDate =
          uriInfo.getQueryParameters().get("before");
      if (beforeDate != null) {
        String tmp = beforeDate.get(0);
        if (tmp != null && !tmp.isEmpty()) {
          try {
            beforCalculateEndTime =
                NIWAUtility.parseStrDateToCalendar(tmp);
          } catch (NIWAException e) {
            throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
                -1099300813, new Object[] {"before", tmp})
                .build());
          }
        }
      }

      NISystemSamplesResult nir =
          this.pfService.getSystemPerformanceSamples(this.getEssId(),
              afterCalculateStartTime, beforCalculateEndTime);
      checkNIResult(nir, false, null);

      // The sample list feeds both the count and the data.
      return NIWAResponse.ok()
          .countEntity(this, nir.getSampleList())
          .dataEntity(this, nir.getSampleList())
          .build();
    } catch (NIWAException e) {
      return e.getResp();
    } catch (Exception ex) {
      logger.error(ex.getMessage(), ex);
      return this.processNIException(ex);
    }
  }

  public NIWAJsonObjectEntity getIOPS(NISampleData sampleData) {
    NIWAJsonObjectEntity responseEntity =
        new NIWAJsonObjectEntity();

    NISystemSampleData systemSampleData = (NISystemSampleData) sampleData;
    // A zero interval is replaced before it reaches calculateIOPS; other values, negative ones
    // included, pass through unchanged.
    int sampleTime = systemSampleData.getSampleInterval();
    if (sampleTime == 0)
      sampleTime = 60000; // fall back to a default interval

    responseEntity.put("read", this.calculateIOPS(
        this.getCombinedReadRequests(systemSampleData), sampleTime));
    responseEntity.put("write", this.calculateIOPS(
        this.getCombinedWriteRequests(systemSampleData), sampleTime));
    // The total uses the read plus write request sums over the same interval as the other two
    // figures.
    responseEntity.put("total", this.calculateIOPS(
        this.getCombinedTotalRequests(systemSampleData), sampleTime));

    return responseEntity;
  }

  public NIWAJsonObjectEntity getResponseTime(NISampleData sampleData) {
    NIWAJsonObjectEntity responseEntity =
        new NIWAJsonObjectEntity();

    NISystemSampleData systemSampleData = (NISystemSampleData) sampleData;
    // Each figure pairs a request count with its accumulated time. For example, 100 reads with
    // time 500 and 300 writes with time 900 give "average" from 400 requests and time 1400.
    responseEntity.put("read", this.calculateResponseTime(
        this.getCombinedReadRequests(systemSampleData),
        systemSampleData.getAccumulatedReadTime()));
    responseEntity.put("write", this.calculateResponseTime(
        this.getCombinedWriteRequests(systemSampleData),
        systemSampleData.getAccumulatedWriteTime()));
    responseEntity.put("average",
        this.calculateResponseTime(
            this.getCombinedTotalRequests(systemSampleData),
            systemSampleData.getAccumulatedReadTime()
                + systemSampleData.getAccumulatedWriteTime()));

    return responseEntity;
  }

  public Calendar getPerformanceSampleTime(NISampleData sampleData) {
    // The sample time is read as epoch milliseconds and set on a Calendar in the default time
    // zone.
    long sampleTime = sampleData.getTime();
    Calendar time = Calendar.getInstance();
    time.setTimeInMillis(sampleTime);
    return time;
  }

  /**
   * The read total also counts the cache-fast-write read requests.
   */
  private long getCombinedReadRequests(NISystemSampleData sampleData) {
    return sampleData.getNonSequentialReadRequests()
        + sampleData.getSequentialReadRequests()
        + sampleData.getCacheFastWriteReadRequests();
  }

  private long getCombinedWriteRequests(NISystemSampleData sampleData) {
    return sampleData.getNonSequentialWriteRequests()
        + sampleData.getSequentialWriteRequests()
        + sampleData.getCacheFastWriteRequests();
  }

  /**
   * Recomputes both sums, so total always equals read plus write for the same sample.
   */
  private long getCombinedTotalRequests(NISystemSampleData sampleData) {
    return this.getCombinedReadRequests(sampleData)
        + this.getCombinedWriteRequests(sampleData);
  }
}
