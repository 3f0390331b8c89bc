/*
 * Shows a list of groups followed by one extra "add" cell. getItemCount reports the data size plus
 * one, or 1 when there is no data. The position just past the data shows only the add icon, which
 * opens the nearby-group list. Other positions show the group's image, overlay, title, distance, a
 * crown when pinned and a paid icon with price. setData swaps the list and refreshes everything.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.image.ImgLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HomeQuanNiuQUanListAdapter extends RecyclerView.Adapter<HomeQuanNiuQUanListAdapter.Holder> {

    /**
     * Holds the list passed to setData itself, not a copy.
     */
    private ArrayList<GroupEntity> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    public HomeQuanNiuQUanListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replacing the list always redraws all cells, including the add cell.
     */
    public void setData(ArrayList<GroupEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.item_home_niuquan_head_recyclerview, null);
        return new Holder(rootView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The paid icon is hidden first, so the add cell and null-group cells never show one left
        // from an earlier bind.
        holder.iv_shoufei.setVisibility(View.GONE);
        // With no data, getItemCount is 1 and only position 0 exists, so this check passes for
        // every position the list asks for.
        if (mData != null || position == 0) {
            // 最后一项为“添加”入口
            if (mData == null || position == mData.size()) {
                // Position equal to the list size is the extra slot: with 3 groups, positions 0 to
                // 2 are groups and 3 is the add cell. All group views are hidden and the price
                // emptied.
                holder.iv_huangguan.setVisibility(View.GONE);
                holder.iv_img.setVisibility(View.GONE);
                holder.tv_title.setVisibility(View.GONE);
                holder.iv_mengceng.setVisibility(View.GONE);
                holder.tv_distance.setVisibility(View.GONE);
                holder.tv_good_price.setText("");
                holder.iv_add.setVisibility(View.VISIBLE);
                holder.iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startNearQuanListActivity(mContext);
                    }
                });

            } else {
                // Positions below the size are real groups.
                final GroupEntity groupEntity = mData.get(position);
                // A null group leaves the holder as it was, including the add icon's visibility
                // from an earlier bind.
                if (groupEntity != null) {
                    holder.iv_img.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.VISIBLE);
                    holder.iv_mengceng.setVisibility(View.VISIBLE);
                    holder.tv_distance.setVisibility(View.VISIBLE);
                    StringUtil.setGroupDistance(holder.tv_distance, groupEntity.getDistance());
                    holder.iv_add.setVisibility(View.GONE);


                    ImgLoader.loadRound2Image(mContext, holder.iv_img, groupEntity.getHeadImg());
                    // The overlay drawable is loaded with the same rounding as the group image, so
                    // it lines up over it.
                    ImgLoader.loadRound2Image(mContext, holder.iv_mengceng, R.drawable.mengceng);
                    holder.tv_title.setText(groupEntity.getGroupName());
                    holder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setGroupId(groupEntity.getId());
                            JumpUtil.startNiuQuanDetailActivity(mContext, commonExtraData);
                        }
                    });

                    int topState = groupEntity.getTopState(); // 是否置顶 1 置顶
                    // Only 1 shows the crown; any other value hides it.
                    if (1 == topState) {
                        holder.iv_huangguan.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_huangguan.setVisibility(View.GONE);
                    }
                    // 收费info.groupPrice>0显示
                    int groupPrice = groupEntity.getGroupPrice();
                    // Price is in cents. Zero or less hides the paid icon and empties the price
                    // text.
                    if (groupPrice > 0) {
                        holder.iv_shoufei.setVisibility(View.VISIBLE);
                        String groupPriceStr = parsePriceNoFree(groupPrice);
                        holder.tv_good_price.setText(groupPriceStr);
                    } else {
                        holder.iv_shoufei.setVisibility(View.GONE);
                        holder.tv_good_price.setText("");
                    }
                }

            }

        }


    }

    // 价格（分）格式化为带¥的元
    public String parsePriceNoFree(long groupPrice) {
        String groupPriceStr;
        if (groupPrice > 0) {
            // Dividing by 100 turns cents into yuan. For example, 1999 becomes 19.99 and is shown
            // as "¥19.99"; 5 becomes "¥0.05".
            float groupPriceF = groupPrice / 100f;
            DecimalFormat df = new DecimalFormat("0.00");
            groupPriceStr = df.format(groupPriceF);
            if (groupPrice > 0) {
                groupPriceStr = "¥" + groupPriceStr;
            }
        } else {
            // Zero or negative prices give "¥0" with no decimals.
            groupPriceStr = "¥" + 0;
        }
        return groupPriceStr;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add cell, which is present even when there is no data.
        return mData == null ? 1 : mData.size() + 1;
    }

    /**
     * Caches the cell's subviews once per inflated row, so binding does no lookups.
     */
    class Holder extends RecyclerView.ViewHolder {
        public ImageView iv_add;
        public ImageView iv_huangguan;
        public ImageView iv_img;
        public ImageView iv_mengceng;
        public TextView tv_title;
        public TextView tv_distance;
        public ImageView iv_shoufei;
        public TextView tv_good_price;

        public Holder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_mengceng = itemView.findViewById(R.id.iv_mengceng);
            iv_shoufei = itemView.findViewById(R.id.iv_shoufei);
            iv_add = itemView.findViewById(R.id.iv_add);
            iv_huangguan = itemView.findViewById(R.id.iv_huangguan);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_good_price = itemView.findViewById(R.id.tv_good_price);
        }
    }
}
