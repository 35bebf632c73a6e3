/*
 * Holds the teacher comment summary response and maps it into the EvaluateSummary model. The
 * nested Data carries the scores, the total, the frequent labels and the recent comments. Labels
 * and Comments mirror the list items, and CommentLabel holds one tag name of a comment.
 * convertToEvaluate reads Data once and builds new Evaluate, EvaluateLabel, Student and Subject
 * objects, converting score strings to numbers and the creation time to a day string.
 */
package com.peltaren.teacher.task.teacher.comment.summary;

import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.DateUtils;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateLabel;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.parser.DurationParser;

import java.util.ArrayList;
import java.util.List;

public class CommentSummaryResult extends HttpResult {

  private Data data;

  public void setData(Data data) {
    this.data = data;
  }

  public Data getData() {
    return data;
  }

  /**
   * Returns null when no data was set, so callers must check the result. Otherwise scores and the
   * total are always set, while labels and recent comments are set only when their lists are
   * present.
   */
  public EvaluateSummary convertToEvaluate() {
    if (data != null) {
      EvaluateSummary item = new EvaluateSummary();
      // 整体评分
      item.setStar(DisplayFormatUtils.parseFloatSafe(data.getScore()));
      // 服务态度
      item.setAttitudeStar(DisplayFormatUtils.parseFloatSafe(data.getScore_attitude()));
      // 服务品质
      item.setQualityStar(DisplayFormatUtils.parseFloatSafe(data.getScore_quality()));
      // 教学效果
      item.setTeachEffect(DurationParser.parseDouble(data.getTeach_effect_score()));
      // 总评论数
      item.setEvaluateCount(DisplayFormatUtils.toIntOrZero(data.getTotal()));
      // 常用评论
      if (data.getLabels() != null) {
        // The label list is built fresh and null entries are skipped, so it may be shorter than
        // the response list. An empty response list still yields an empty list rather than leaving
        // labels unset.
        List<EvaluateLabel> commonEvaluates = new ArrayList<>();
        for (Labels label : data.getLabels()) {
          if (label != null) {
            EvaluateLabel evaluate = new EvaluateLabel();
            evaluate.setId(label.getId());
            evaluate.setName(label.getText());
            // The count stays the string as received and is not parsed here.
            evaluate.setCount(label.getCount());
            commonEvaluates.add(evaluate);
          }
        }
        item.setLabels(commonEvaluates);
      }
      // 近期评论
      if (data.getComments() != null) {
        // Recent comments follow the same pattern: a null list leaves recentEvaluates unset, and
        // null entries are dropped.
        List<Evaluate> recentEvaluates = new ArrayList<>();
        for (Comments comments : data.getComments()) {
          if (comments != null) {
            Evaluate evaluate = new Evaluate();
            evaluate.setId(comments.getId());
            evaluate.setContent(comments.getContent());
            // created_at is read directly from the field and handed to DateUtils.format with the
            // pattern yyyy-MM-dd, so only the day part is kept.
            evaluate.setCreateTime(DateUtils.format(
                comments.created_at, "yyyy-MM-dd"));
            evaluate.setGradeName(comments.getGrade());
            evaluate.setSubject(new Subject(comments.getSubject()));

            // The response carries no gender field and no third student value, so every student is
            // built with an empty string and Gender.MALE.
            evaluate.setStudent(new Student(comments.getStudent_id(),
                comments.student_name, "", Gender.MALE,
                comments.getStudent_thumb_url()));

            evaluate.setStarLevel(DisplayFormatUtils.parseFloatSafe(
                comments.getScore()));
            // Comment tags are set only when the list has entries; with a null or empty list,
            // setEvaluteLabels is never called. TextUtils.isEmpty skips null and empty names, so
            // tags named "a", "" and null yield only "a".
            if (comments.getLabel() != null && comments.getLabel().size() > 0) {
              ArrayList<String> EvaluteLabels = new ArrayList<>();

              for (CommentLabel evalLabels : comments.getLabel()) {
                if(!TextUtils.isEmpty(evalLabels.name)) {
                  EvaluteLabels.add(evalLabels.name);
                }
              }
              evaluate.setEvaluteLabels(EvaluteLabels);
            }
            // Each non-null comment is added even when some of its own fields are null.
            recentEvaluates.add(evaluate);
          }
        }
        item.setRecentEvaluates(recentEvaluates);
      }
      return item;
    }
    return null;
  }

  /**
   * Static, unlike the other nested types, and holds only the tag name of one comment.
   */
  public static class CommentLabel{
    public String name;
  }


  /**
   * Mirrors the data object of the response. Every scalar value, including the numbers, is kept as
   * a string and converted only in convertToEvaluate.
   */
  public class Data {

    private String total;
    private String score;
    private String score_attitude;
    private String score_quality;
    private String teach_effect_score;
    private List<Labels> labels;
    private List<Comments> comments;
    public void setTotal(String total){
      this.total = total;
    }

    public String getTotal(){
      return this.total;
    }
    public void setScore(String score){
      this.score = score;
    }

    public String getScore(){
      return this.score;
    }
    public void setScore_attitude(String score_attitude){
      this.score_attitude = score_attitude;
    }
    public String getScore_attitude(){
      return this.score_attitude;
    }
    public void setScore_quality(String score_quality){
      this.score_quality = score_quality;
    }
    public String getScore_quality(){
      return this.score_quality;
    }
    public void setTeach_effect_score(String teach_effect_score){
      this.teach_effect_score = teach_effect_score;
    }
    public String getTeach_effect_score(){
      return this.teach_effect_score;
    }
    public void setLabels(List<Labels> labels){
      this.labels = labels;
    }
    public List<Labels> getLabels(){
      return this.labels;
    }
    public void setComments(List<Comments> comments){
      this.comments = comments;
    }
    public List<Comments> getComments(){
      return this.comments;
    }
  }

  /**
   * One frequent label with its id, text and usage count, all kept as strings.
   */
  public class Labels {

    private String id;
    private String text;
    private String count;
    public void setId(String id){
      this.id = id;
    }
    public String getId(){
      return this.id;
    }
    public void setText(String text){
      this.text = text;
    }
    public String getText(){
      return this.text;
    }
    public void setCount(String count){
      this.count = count;
    }
    public String getCount(){
      return this.count;
    }
  }

  /**
   * One recent comment. label holds its tags, and student_id, student_name and student_thumb_url
   * feed the Student built in convertToEvaluate.
   */
  public class Comments {

    private String id;
    private String student_thumb_url;
    private String student_id;
    private String student_name;
    private String grade;
    private String subject;
    private String score;
    private String content;
    private String created_at;
    private ArrayList<CommentLabel> label;

    public void setId(String id){
      this.id = id;
    }
    public String getId(){
      return this.id;
    }
    public void setStudent_thumb_url(String student_thumb_url){
      this.student_thumb_url = student_thumb_url;
    }
    public String getStudent_thumb_url(){
      return this.student_thumb_url;
    }
    public void setStudent_id(String student_id){
      this.student_id = student_id;
    }
    public String getStudent_id(){
      return this.student_id;
    }
    public void setStudent_name(String student_name){
      this.student_name = student_name;
    }
    public String getStudent_name(){
      return this.student_name;
    }
    public void setGrade(String grade){
      this.grade = grade;
    }
    public String getGrade(){
      return this.grade;
    }
    public void setSubject(String subject){
      this.subject = subject;
    }
    public String getSubject(){
      return this.subject;
    }
    public void setScore(String score){
      this.score = score;
    }
    public String getScore(){
      return this.score;
    }
    public void setContent(String content){
      this.content = content;
    }
    public String getContent(){
      return this.content;
    }
    public void setCreated_at(String created_at){
      this.created_at = created_at;
    }
    public String getCreated_at(){
      return this.created_at;
    }

    public ArrayList<CommentLabel> getLabel() {
      return label;
    }

    public void setLabel(ArrayList<CommentLabel> label) {
      this.label = label;
    }
  }

}
