/*
 * Binds group-buy rows and, in one mode, lets the viewer edit a remark on an item. The action
 * button depends on groupBuyType and userId, which the two-argument setData stores and convert
 * reads on every bind: type "0" with the logged-in user as userId gives a remark editor, otherwise
 * a join-state label. The editor flow goes from dialog to presenter request; on success, the
 * remark is written into the entity and the list is redrawn, so the button switches to the edit
 * label. Tapping the row root opens the group-buy detail by buy id.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.GroupBuyEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

/**
 * Desc:团购列表
 */
public class TuanGouListAdapter extends BaseListViewAdapter
{


    /**
     * Both fields are null until setData(String, String) runs; with a null type the remark-mode
     * check is false, so every row shows the join label.
     */
    String groupBuyType;
    String userId;


    public TuanGouListAdapter(Context context, int layoutResId)
    {
        super(context, layoutResId);
    }

    /**
     * Stores only the mode fields and does not redraw; rows already bound keep their old button
     * until the list next redraws.
     */
    public void setData(String type, String uid)
    {
        groupBuyType = type;
        userId = uid;
    }




    @Override
    public void convert(BaseListViewHolder helper, Object item, int position)
    {
        final GroupBuyEntity groupBuyEntity = (GroupBuyEntity) item;
        if (checkObject(groupBuyEntity))
        {
            ImageView riv = ((ImageView) helper.getView(R.id.iv_tuangou_img));
            loadRound10Image(riv, groupBuyEntity.getBuyImg());
            setText(((TextView) helper.getView(R.id.tv_tuangou_title)), groupBuyEntity.getBuyTitle());
            setText(((TextView) helper.getView(R.id.tv_tuangou_shequ)), groupBuyEntity.getCommunityName());
            setText(((TextView) helper.getView(R.id.tv_tuangou_cantuan)), groupBuyEntity.getJoinCount() + "人已参团");

            String distance = groupBuyEntity.getDistance();
            // The distance view is hidden when checkString rejects the value and made visible
            // again otherwise, so visibility is reset on every bind; a value of 3.2 displays as
            // 3.2km.
            if (checkString(distance))
            {
                visible(((TextView) helper.getView(R.id.tv_tuangou_distance)));
                setText(((TextView) helper.getView(R.id.tv_tuangou_distance)), distance + "km");
            } else
            {
                gone(((TextView) helper.getView(R.id.tv_tuangou_distance)));
            }
            setText(((TextView) helper.getView(R.id.tv_tuangou_price)), parsePriceWithFree(groupBuyEntity.getBuyPrice()));

            // The bar's max is the total buy count and its progress the sold count, so 30 sold of
            // 50 fills three fifths.
            ProgressBar pb = (ProgressBar) helper.getView(R.id.progressbar);
            pb.setMax(groupBuyEntity.getBuyCount());
            pb.setProgress(groupBuyEntity.getSellCount());

            final TextView tv_cantuan = (TextView) helper.getView(R.id.tv_cantuan);


            // Putting the literal on the left makes the check false rather than throwing when
            // groupBuyType is null; both the type and LoginUtil.isMe on the stored userId must
            // pass.
            if ("0".equals(groupBuyType) && LoginUtil.isMe(userId))
            {
                // The label follows whether a remark already exists, so after a successful save
                // and redraw the button reads as the edit label.
                if (checkString(groupBuyEntity.getRemark()))
                {
                    setText(tv_cantuan, "修改备注");
                } else
                {
                    setText(tv_cantuan, "设置备注");
                }


                setOnClickListener(tv_cantuan, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A fresh edit view is inflated on each tap and prefilled with the current
                        // remark; nothing touches the entity until the request succeeds.
                        View view = View.inflate(mContext, R.layout.view_edittext, null);
                        final EditText text = (EditText) view.findViewById(R.id.et_edittext);
                        text.setHint("可填写领取时间、地点");
                        if (checkString(groupBuyEntity.getRemark()))
                        {
                            text.setText(groupBuyEntity.getRemark());
                        }

                        DialogUtil.showEditTextDialog(mContext, "备注", view, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                final String textStr = text.getText().toString().trim();
                                // Input is trimmed first, so a remark of only spaces counts as
                                // empty and nothing is sent.
                                if (TextUtils.isEmpty(textStr))
                                {
                                    ToastUtil.tiShi("请填写备注");
                                } else
                                {
                                    text.getText().toString().trim();

                                    KeyboardUtil.hideKeyboard(text, mContext);

                                    // A new presenter and progress dialog are made for each save,
                                    // and the dialog is dismissed as soon as onResponse runs,
                                    // whether or not the request succeeded.
                                    final IBasePresenter presenter = new IBasePresenter(mContext);
                                    final HorizontalProgressDialog dialog1 = new HorizontalProgressDialog(mContext, "正在设置");
                                    dialog1.show();

                                    SimpleRequestVo vo = new SimpleRequestVo();
                                    // The buy id is sent as a string by appending empty text, so
                                    // id 42 goes as "42".
                                    vo.setGroupBuyId(groupBuyEntity.getBuyId() + "");
                                    vo.setRemark(textStr);

                                    presenter.requestData("groupBuy/updateGroupBuy",
                                            NetworkManager.getInstance().updateGroupBuy(presenter.getParmasMap(vo)),
                                            new ResponseListener()
                                            {
                                                @Override
                                                public void onResponse(ResponseVo responseVo)
                                                {
                                                    dialog1.dismiss();
                                                    // Only on success is the trimmed text stored in the
                                                    // entity and the list redrawn; a failed response
                                                    // changes nothing locally and shows no notice here.
                                                    if (responseVo.isSucceed())
                                                    {
                                                        DialogUtil.showNoticeDialog(mContext, responseVo.getMessage());

                                                        groupBuyEntity.setRemark(textStr);

                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                }

                            }
                        });
                    }
                });
            } else
            {
                // Buy state 1 picks its label and the lighter red colour; any other value picks
                // the other label and the stronger red.
                if(1 == groupBuyEntity.getBuyState())
                {
                    setText(tv_cantuan, "已参团");
                    tv_cantuan.setBackgroundColor(mContext.getResources().getColor(R.color.color_red_text_qian));
                }else
                {
                    setText(tv_cantuan, "去参团");
                    tv_cantuan.setBackgroundColor(mContext.getResources().getColor(R.color.color_red_text));
                }
            }
            // The row tap passes the buy id as the business id in CommonExtraData for the detail
            // screen.
            setOnClickListener(helper.getView(R.id.ll_tuangou_root), new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(groupBuyEntity.getBuyId());
                    JumpUtil.startTuanGouDetailActivity(mContext, commonExtraData);

                }
            });
        }


    }
}
