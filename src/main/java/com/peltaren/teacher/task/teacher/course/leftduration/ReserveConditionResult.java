/*
 * Holds the server's reservation condition and converts its two string fields into numbers with
 * floors.
 */
package com.peltaren.teacher.task.teacher.course.leftduration;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.parser.DurationParser;

public class ReserveConditionResult extends HttpResult {

  private Condition data;

  public Condition getData() {
    return data;
  }

  public void setData(Condition data) {
    this.data = data;
  }

  public class Condition {
    private String time_interval;
    private String wait_duration;

    /**
     * Zero or negative parse results give 0; for example "-5" gives 0 and "90" gives 90.
     */
    public long convertToWaitDuration() {
      return DurationParser.parseLong(wait_duration) > 0 ?
          DurationParser.parseLong(wait_duration) : 0;
    }

    /**
     * Falls back to 30 when the parsed interval is zero or negative, so "0" gives 30 and "15"
     * gives 15.
     */
    public int convertToTimeInterval() {
      return DurationParser.parseInt(time_interval) <= 0 ? 30 :
          DurationParser.parseInt(time_interval);
    }

  }
}
