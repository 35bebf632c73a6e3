/*
 * Hosts a screen with a title bar and a ViewPager. onCreate inflates the layout, reads a
 * ConfigParam that the launching Intent carries as a Parcelable, and then sets up the title, index
 * views, optional title-bar buttons and the pager. Each optional view is looked up and shown only
 * when its ConfigParam flag is set, so configParam must be read before initViews runs. The
 * title-bar back button and the hardware back key both go through handleBack, which finishes the
 * activity unless a BackListener is held.
 */
package com.zennotor.common.activtiy.questioncontent.abandon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotor.common.R;

public class QuestionsContainerActivity extends AppCompatActivity{
  // 外部传入的参数
  private ConfigParam configParam;
  // 回退监听器
  private BackListener backListener;
  // 标题栏控件
  private ImageButton backButton;
  private TextView titleView;
  private ImageView extraButton;
  private ImageView deleteButton;
  private TextView totalAmountView;
  private TextView currentIndexView;
  private ImageView secondTitleButton;
  // 内容显示控件
  private ViewPager viewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // readConfigParam must run before initViews, because every init step reads configParam's title
    // or flags.
    setContentView(R.layout.activity_questions_container);
    readConfigParam();
    initViews();
  }

  // 读取传入的参数
  private void readConfigParam(){
    Intent intent = getIntent();
    if (intent!=null){
      // The key must match the one the caller passed to putExtra; if no such extra exists,
      // getParcelableExtra returns null and configParam stays null.
      configParam = intent.getParcelableExtra("ConfigParam");
    }
  }

  private void initViews(){
    initTitleBar();
    initIndexViews();
    initExtraButton();
    initDeleteButton();
    initSecondButton();
    initViewPager();
  }

  private void initTitleBar(){
    titleView = (TextView) findViewById(R.id.title_tv);
    titleView.setText(configParam.title);
    backButton = (ImageButton) findViewById(R.id.back_bt);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        handleBack();
      }
    });
  }

  /**
   * The title back button and the back key share this method, so they behave the same way. With no
   * BackListener the activity finishes; otherwise onBack decides, and the activity stays open
   * unless the listener closes it.
   */
  private void handleBack(){
    if (backListener==null){
      QuestionsContainerActivity.this.finish();
    }else {
      backListener.onBack();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean consumed;
    // Returning true for KEYCODE_BACK stops the superclass from running its default back handling,
    // so handleBack is the only effect; all other keys fall through to AppCompatActivity.
    if (keyCode== KeyEvent.KEYCODE_BACK){
      handleBack();
      consumed = true;
    }else {
      consumed = super.onKeyDown(keyCode, event);
    }
    return consumed;
  }

  private void initIndexViews(){
    // When showIndex is false, these two TextViews are never looked up and their fields remain
    // null.
    if (configParam.showIndex){
      totalAmountView = (TextView) findViewById(R.id.total_amount_tv);
      currentIndexView = (TextView) findViewById(R.id.current_index_tv);
    }
  }

  private void initExtraButton(){
    // Visibility is set only when the flag holds; otherwise the view keeps whatever visibility the
    // layout gives it.
    if (configParam.showExtraButton){
      extraButton = (ImageView) findViewById(R.id.extra_bt);
      extraButton.setVisibility(View.VISIBLE);
      extraButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
      });
    }
  }

  private void initDeleteButton(){
    if (configParam.showDeleteButton){
      deleteButton = (ImageView) findViewById(R.id.delete_bt);
      deleteButton.setVisibility(View.VISIBLE);
      deleteButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
      });
    }
  }

  private void initSecondButton(){
    if (configParam.showSecondButton){
      secondTitleButton = (ImageView) findViewById(R.id.title_second_btn);
      secondTitleButton.setVisibility(View.VISIBLE);
      secondTitleButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
      });
    }
  }

  private void initViewPager(){
    viewPager = (ViewPager)findViewById(R.id.viewpager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * These field defaults (empty title, index and extra button shown, the rest hidden) apply only
   * until the Parcel constructor overwrites every field.
   */
  public static class ConfigParam implements Parcelable {
    String title = "";
    boolean showIndex = true;
    boolean showExtraButton = true;
    boolean showDeleteButton = false;
    boolean showOption = false;
    boolean showSecondButton = false;

    /**
     * Reads in the same order that writeToParcel writes: the title string, then five flag bytes.
     * Reordering either side would shift every flag. A nonzero byte means true, so 1 gives true
     * and 0 gives false.
     */
    protected ConfigParam(Parcel in) {
      title = in.readString();
      showIndex = in.readByte() != 0;
      showExtraButton = in.readByte() != 0;
      showDeleteButton = in.readByte() != 0;
      showOption = in.readByte() != 0;
      showSecondButton = in.readByte() != 0;
    }

    /**
     * getParcelableExtra uses this factory to rebuild a ConfigParam from the Intent's parcel.
     */
    public static final Creator<ConfigParam> CREATOR = new Creator<ConfigParam>() {
      @Override
      public ConfigParam createFromParcel(Parcel in) {
        return new ConfigParam(in);
      }

      @Override
      public ConfigParam[] newArray(int size) {
        return new ConfigParam[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
      parcel.writeString(title);
      parcel.writeByte((byte) (showIndex ? 1 : 0));
      parcel.writeByte((byte) (showExtraButton ? 1 : 0));
      parcel.writeByte((byte) (showDeleteButton ? 1 : 0));
      parcel.writeByte((byte) (showOption ? 1 : 0));
      parcel.writeByte((byte) (showSecondButton ? 1 : 0));
    }
  }

  /**
   * An implementation takes over back presses: handleBack calls onBack instead of finishing the
   * activity.
   */
  public interface BackListener{
    public void onBack();
  }
}
