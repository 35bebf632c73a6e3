/*
 * Lists tax rules in a RecyclerView, one row per TaxRule.TaxRuleListBean, showing each rule's
 * notice text and rate text. The holder's views are bound through ButterKnife when the holder is
 * built.
 */
package com.peltaren.teacher.activity.personaccount.iwantwithdraw;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.personaccount.TaxRule;

import java.util.List;

public class TaxNoticeAdapter extends RecyclerView.Adapter{

    /**
     * Held as passed in, so it must not be null, because getItemCount calls size on it.
     */
    private List<TaxRule.TaxRuleListBean> taxRules;

    public TaxNoticeAdapter(List<TaxRule.TaxRuleListBean> taxRules){
        this.taxRules = taxRules;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context rather than the parent's. attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(HQApplication.getAppContext()).inflate(R.layout.item_tax_notice,parent,false);
        TaxViewHolder holder = new TaxViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaxViewHolder taxViewHolder = (TaxViewHolder) holder;
        taxViewHolder.taxNotice.setText(taxRules.get(position).getTaxNoticeText());
        taxViewHolder.taxRate.setText(taxRules.get(position).getTaxRateText());
    }

    @Override
    public int getItemCount() {
        return taxRules.size();
    }


    public class TaxViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tax_notice)TextView taxNotice;
        @BindView(R.id.tax_rate)TextView taxRate;
        @BindView(R.id.divider_view)View dividerView;

        public TaxViewHolder(View itemView) {
            super(itemView);
            // Fills taxNotice, taxRate and dividerView. onBindViewHolder never changes
            // dividerView.
            ButterKnife.bind(this,itemView);
        }
    }
}
