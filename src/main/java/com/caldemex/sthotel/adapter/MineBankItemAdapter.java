/*
 * RecyclerView adapter for bank card rows that always reports ten rows. Each row is inflated from
 * the bank item layout, and its holder binds five views through ButterKnife. onBindViewHolder sets
 * nothing, so every row shows the layout as it was inflated.
 */
package com.caldemex.sthotel.adapter;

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

import com.caldemex.sthotel.R;

public class MineBankItemAdapter extends RecyclerView.Adapter {


    private Context context;

    public MineBankItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_view_mine_bank, null);
        return new MineBankItemViewHolder(convertView);
    }

    // Bind Data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    class MineBankItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo_bank)
        ImageView ivLogoBank;
        @BindView(R.id.tv_bank_title)
        TextView tvBankTitle;
        @BindView(R.id.tv_bank_type)
        TextView tvBankType;
        @BindView(R.id.tv_bank_code)
        TextView tvBankCode;
        @BindView(R.id.ll_bg_bank)
        LinearLayout llBgBank;

        public MineBankItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten and does not depend on any data, so exactly ten identical rows
        // are created or recycled.
        return 10;
    }
}
