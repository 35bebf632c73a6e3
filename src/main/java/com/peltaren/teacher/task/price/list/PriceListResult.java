/*
 * Holds a price list response as a tree of stages, each with grades, each with subject prices, and
 * flattens it into CoursePrice objects. convertToPrices gives one flat list, while
 * convertToPricesMap groups the same objects by stage and then by grade. Both build each
 * CoursePrice from stage, grade, subject id, name, price and actual price.
 */
package com.peltaren.teacher.task.price.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.course.CoursePrice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceListResult extends HttpResult {

  /**
   * Starts as an empty list, so a result whose data was never filled makes convertToPrices return
   * null and convertToPricesMap return an empty map.
   */
  @Expose @SerializedName("data") private List<Datum> data = new ArrayList<>();

  public PriceListResult() {
  }

  /**
   * @return The data
   */
  public List<Datum> getData() {
    return data;
  }

  /**
   * @param data The data
   */
  public void setData(List<Datum> data) {
    this.data = data;
  }

  /**
   * Returns null, not an empty list, when data is null or empty; otherwise it walks stage, grade
   * and subject in list order. For example, one stage with two grades of three subjects each
   * yields six prices, with the first grade's three first. The nested lists are read without null
   * checks, so a null gradeData or subjectData throws.
   */
  public List<CoursePrice> convertToPrices() {
    List<CoursePrice> prices = null;
    if (data != null && data.size() >= 1) {
      prices = new ArrayList<>();
      for (Datum datum : data) {
        String stageId = datum.stage;
        for (GradeDatum gradeDatum : datum.gradeData) {
          String grade = gradeDatum.grade;
          for (SubjectDatum sd : gradeDatum.subjectData) {
            CoursePrice coursePrice =
                new CoursePrice(stageId, grade, sd.teachSubjectId, sd.teach_subject_name, sd.price,
                    sd.actualPrice);
            prices.add(coursePrice);
          }
        }
      }
    }
    return prices;
  }

  /**
   * Unlike convertToPrices, this iterates data with no null check, so data must be non-null; empty
   * data gives an empty map. Keys are the stage and grade strings, and HashMap.put lets a later
   * duplicate win: two entries both with stage "1" leave only the second one's grades.
   */
  public Map<String, Map<String, List<CoursePrice>>> convertToPricesMap() {
    Map<String, Map<String, List<CoursePrice>>> priceMap = new HashMap<>();
    for (Datum datum : data) {
      List<GradeDatum> dataList = datum.getGradeData();
      Map<String, List<CoursePrice>> map = new HashMap<>();
      for (GradeDatum gradeDatum : dataList) {
        map.put(gradeDatum.getGrade(),
            getCoursePrices(gradeDatum.getSubjectData(), datum.getStage(), gradeDatum.getGrade()));
      }
      priceMap.put(datum.getStage(), map);
    }
    return priceMap;
  }

  /**
   * Keeps the order of the input list and always returns a new list, which is empty when the input
   * is empty. The stage and grade are passed in because SubjectDatum holds neither.
   */
  private List<CoursePrice> getCoursePrices(List<SubjectDatum> list, String stage, String grade) {
    List<CoursePrice> prices = new ArrayList<>();
    for (SubjectDatum subject : list) {
      CoursePrice price =
          new CoursePrice(stage, grade, subject.getTeachSubjectId(), subject.getName(),
              subject.getPrice(), subject.getActualPrice());
      prices.add(price);
    }
    return prices;
  }

  public class Datum {

    @Expose @SerializedName("stage") private String stage;

    @Expose @SerializedName("grade_data") private List<GradeDatum> gradeData = new ArrayList<>();

    public Datum() {
    }

    /**
     * @return The stage
     */
    public String getStage() {
      return stage;
    }

    /**
     * @param stage The stage
     */
    public void setStage(String stage) {
      this.stage = stage;
    }

    /**
     * @return The gradeData
     */
    public List<GradeDatum> getGradeData() {
      return gradeData;
    }

    /**
     * @param gradeData The grade_data
     */
    public void setGradeData(List<GradeDatum> gradeData) {
      this.gradeData = gradeData;
    }
  }

  public class GradeDatum {

    @Expose @SerializedName("grade") private String grade;

    @Expose @SerializedName("subject_data") private List<SubjectDatum> subjectData =
        new ArrayList<>();

    public GradeDatum() {
    }

    /**
     * @return The grade
     */
    public String getGrade() {
      return grade;
    }

    /**
     * @param grade The grade
     */
    public void setGrade(String grade) {
      this.grade = grade;
    }

    /**
     * @return The subjectData
     */
    public List<SubjectDatum> getSubjectData() {
      return subjectData;
    }

    /**
     * @param subjectData The subject_data
     */
    public void setSubjectData(List<SubjectDatum> subjectData) {
      this.subjectData = subjectData;
    }
  }

  public class SubjectDatum {

    @Expose @SerializedName("teach_subject_id") private String teachSubjectId;

    /**
     * convertToPrices reads this field directly and convertToPricesMap reads it through getName,
     * so both give each CoursePrice the same name.
     */
    @Expose @SerializedName("teach_subject_name") private String teach_subject_name;

    @Expose @SerializedName("price") private String price;

    @Expose @SerializedName("actual_price") private String actualPrice;

    public SubjectDatum() {
    }

    /**
     * @return The teachSubjectId
     */
    public String getTeachSubjectId() {
      return teachSubjectId;
    }

    /**
     * @param teachSubjectId The teach_subject_id
     */
    public void setTeachSubjectId(String teachSubjectId) {
      this.teachSubjectId = teachSubjectId;
    }

    /**
     * @return The name
     */
    public String getName() {
      return teach_subject_name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
      this.teach_subject_name = name;
    }

    /**
     * @return The price
     */
    public String getPrice() {
      return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
      this.price = price;
    }

    /**
     * @return The actualPrice
     */
    public String getActualPrice() {
      return actualPrice;
    }

    /**
     * @param actualPrice The actual_price
     */
    public void setActualPrice(String actualPrice) {
      this.actualPrice = actualPrice;
    }
  }
}
