/*
 * Displays the bank list in a RecyclerView and reports row taps. Each holder is inflated from
 * item_bank and gets its click listener once, in its constructor. Binding fills the logo and name,
 * picks the background from the preselected flag, and hides the divider on the last row.
 */
package com.peltaren.teacher.activity.personaccount.selectbank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class SelectBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<BankModel> bankList = new ArrayList<BankModel>();
    private Context  context;
    private OnItemClickListener listener;
    public SelectBankAdapter(Context context,List<BankModel> cardBeanList) {
        this.context = context;
        // The caller's list replaces the empty default and is used as is, so a null argument fails
        // at getItemCount.
        this.bankList = cardBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = createBankViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Every holder comes from createBankViewHolder, so the cast to ViewHolder holds. viewType
        // is ignored because there is one row type.
        bindViewHolder((ViewHolder) holder , position);
    }


    public ViewHolder createBankViewHolder(ViewGroup parent,final int type)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.item_bank,parent,false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    public void bindViewHolder(final ViewHolder holder, final int position){
        BankModel bank = bankList.get(position);
        holder.bankIcon.setImageResource(bank.getBankImageId());
        holder.bankName.setText(bank.getBankName());
        // Both branches set a background so that a recycled holder does not keep a previous row's
        // highlight.
        if( bank.isPreSelected() ) {
            holder.bankContainer.setBackgroundResource(R.color.bank_select_color);
        } else {
            holder.bankContainer.setBackgroundResource(R.drawable.clickable_white_rectangle);
        }
        /** 为最后一个item时，隐藏分割线 */
        if(position == bankList.size() - 1 ){
            // With 15 banks, only position 14 hides its divider. The else branch restores the
            // divider when that holder is reused for another row. INVISIBLE keeps the divider's
            // space in the layout.
            holder.bankDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.bankDivider.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return bankList.size();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.bank_container) LinearLayout bankContainer;
        @BindView(R.id.bank_icon) ImageView bankIcon;
        @BindView(R.id.bank_name) TextView bankName;
        @BindView(R.id.bank_divider)View bankDivider;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The listener is attached once per holder, not per bind, and passes a type of 0 as
            // the id.
            setClickListener(itemView,0);
        }
        public void setClickListener(final View itemView, final int type) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before setOnItemClickListener is ignored. getLayoutPosition gives the
                    // row's position at click time rather than the one it was bound at.
                    if (listener != null)
                        listener.onItemClick(itemView, getLayoutPosition(),type);
                }
            });
        }
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position, int id);
    }

}
