/*
 * Shows the tax rule passed in by the caller: start puts a TaxRule parcelable under the key
 * "TAX_RULE", and onCreate reads it back and builds a title from its threshold and a vertical list
 * of its rule entries through TaxNoticeAdapter. The close icon finishes the screen.
 */
package com.peltaren.teacher.activity.personaccount.iwantwithdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.personaccount.TaxRule;

public class TaxNoticeActivity extends Activity {
  @BindView(R.id.tax_notice_recyclerview)
  RecyclerView taxNoticeRecyclerview;
  @BindView(R.id.tax_notice_title)
  TextView taxNoticeTitle;
  @BindView(R.id.close_icon)
  ImageView closeIcon;

  private TaxRule taxRule;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tax_notice);
    ButterKnife.bind(this);
    // The rule must be read before setupContent, which uses it directly for the title and the
    // list.
    loadTaxRuleFromIntent();
    setupContent();
  }

  @OnClick(R.id.close_icon)
  public void onViewClicked() {
    finish();
  }

  public static void start(Activity activity, TaxRule taxRule) {
    Intent intent = new Intent(activity, TaxNoticeActivity.class);
    // The same key is read back in loadTaxRuleFromIntent; both sides must use the same string.
    intent.putExtra("TAX_RULE", taxRule);
    activity.startActivity(intent);
  }

  private void loadTaxRuleFromIntent() {
    taxRule = (TaxRule) getIntent().getParcelableExtra("TAX_RULE");
  }

  private void setupContent() {
    String title = buildTitleText();
    taxNoticeTitle.setText(title);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    TaxNoticeAdapter noticeAdapter = new TaxNoticeAdapter(taxRule.getTaxRuleListBeanList());
    taxNoticeRecyclerview.setLayoutManager(layoutManager);
    taxNoticeRecyclerview.setAdapter(noticeAdapter);
  }

  /**
   * The threshold is parsed as an integer and divided by 100 with integer division, so "500000"
   * shows as 5000 in the title.
   */
  private String buildTitleText() {
    String taxThreshold = taxRule.getTaxThreshold();
    int thresholdYuan = DisplayFormatUtils.toIntOrZero(taxThreshold) / 100;
    StringBuilder builder = new StringBuilder();
    builder.append("提现金额-").append(String.valueOf(thresholdYuan)).append("元后");
    return builder.toString();
  }
}
