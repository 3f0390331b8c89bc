/*
 * RecyclerView adapter for a horizontal-style list of users, each shown with avatar, nickname and
 * level text. Tapping an avatar opens that user's detail screen. setData swaps in a new list and
 * redraws every row, and a null list counts as zero items.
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
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.response.UserDataBean;

import java.util.ArrayList;

public  class NiuRenDetailNiuRenListAdapter extends RecyclerView.Adapter<NiuRenDetailNiuRenListAdapter.Holder> {
    private ArrayList<UserDataBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    public NiuRenDetailNiuRenListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The caller's list is kept by reference, so later changes to it only show after another
     * notify call.
     */
    public void setData(ArrayList<UserDataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied.
        View rootView = mInflater.inflate(R.layout.item_niuren_detail_niuren_list, null);
        return new Holder(rootView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // position is always below getItemCount, so mData is non-null here. A null entry leaves
        // the holder's views unchanged.
        final UserDataBean userDataBean = mData.get(position);
        if (userDataBean != null) {
            ImgLoader.loadImage(mContext,holder.iv_img,userDataBean.getHeadImg());
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData=new CommonExtraData();
                    // The detail screen receives the user id as a string.
                    commonExtraData.setUserID(userDataBean.getId()+"");
                    JumpUtil.startNiuRenDetailActivity(mContext,commonExtraData);
                }
            });
            StringUtil.setUserNickName(holder.tv_title,userDataBean);
            // Cleared first, so no level text from a previously bound user remains unless
            // setUserLevel writes new text.
            holder.tv_niutou.setText("");
            StringUtil.setUserLevel(holder.tv_niutou,userDataBean);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        public ImageView iv_img;
        public TextView tv_title;
        public TextView tv_niutou;

        public Holder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_niutou = (TextView) itemView.findViewById(R.id.tv_niutou);
        }
    }
}
