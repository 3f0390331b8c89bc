/*
 * Feeds a RecyclerView with BusinessEntity items, each shown as an image and a title from one item
 * layout. setData swaps in the list reference and redraws, and getItemCount treats a null list as
 * empty, so binding never runs before data is set. Tapping an image opens a detail screen through
 * JumpUtil.startYinShiPinDetailActivity, carrying the item's id, max coin and user id.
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
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.image.ImgLoader;

import java.util.ArrayList;

public class TuiJianKeChengAdapter extends RecyclerView.Adapter<TuiJianKeChengAdapter.Holder>
{

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference, not copied; changes to the caller's list show only after another setData
     * or notify call.
     */
    private ArrayList<BusinessEntity> mData;


    public TuiJianKeChengAdapter(Context context)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<BusinessEntity> list)
    {

        mData = list;

        notifyDataSetChanged();
    }

    class Holder extends RecyclerView.ViewHolder
    {

        public ImageView iv_img;
        public TextView tv_title;

        public Holder(View itemView)
        {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with a null parent means layout_width and layout_height set on the item
        // layout's root are not applied from the RecyclerView.
        View rootView = mInflater.inflate(R.layout.item_niuren_detail_niuren_list, null);
        return new Holder(rootView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position)
    {
        final BusinessEntity businessEntity = mData.get(position);
        // Null entries show an empty row with no click action.
        if (businessEntity != null)
        {
            ImgLoader.loadRound10Image(mContext, holder.iv_img, businessEntity.getBusinessImg());
            holder.tv_title.setText(businessEntity.getBusinessName());
            holder.iv_img.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(businessEntity.getId());
                    commonExtraData.setMaxUseCoin(businessEntity.getMaxUseCoin());
                    // The user id is passed as text by appending an empty string, so 7 becomes
                    // "7".
                    commonExtraData.setUserID(businessEntity.getUserId() + "");
                    JumpUtil.startYinShiPinDetailActivity(mContext, commonExtraData);
                }
            });
        }
        else
        {
            // Clearing the image, title and listener keeps a recycled holder from showing or
            // opening the business it was last bound to.
            holder.iv_img.setImageDrawable(null);
            holder.tv_title.setText("");
            holder.iv_img.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount()
    {
        // Returns zero while mData is null, so the RecyclerView asks for no rows before setData.
        return mData == null ? 0 : mData.size();
    }

}
