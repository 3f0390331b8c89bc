/*
 * Lists groups as rows with a selection circle each, and keeps the picked groups in mSelectGroup.
 * The two-argument setData filters the input to paid groups (price above zero, at most one pick)
 * or free groups (price zero, at most two picks). It then resets the selection to the first kept
 * group and hands the filtered list to the base class. Taps toggle membership: at the limit, the
 * oldest pick at index 0 is dropped to make room, and deselecting the only remaining pick is
 * refused.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XuanZeNiuQuanAdapter extends BaseListViewAdapter {

    /**
     * Selected groups in pick order; index 0 is the oldest and is the one evicted when a new pick
     * would exceed mMaxCount.
     */
    private ArrayList<GroupEntity> mSelectGroup = new ArrayList<>();

    private boolean needXianZhi = true;

    /**
     * Set by the first row tap so later rebinds of a row still showing the same group only update
     * the check image. Only the two-argument
     * setData clears it again.
     */
    private boolean onlyRefreshSelect = false;

    /**
     * Selection limit read by the tap handler; the two-argument setData sets it to 1 or 2.
     */
    private int mMaxCount = 2;//默认可添加2个

    public XuanZeNiuQuanAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public ArrayList<GroupEntity> getSelectGroup() {
        return mSelectGroup;
    }

    /**
     * Adopts the caller's list as the selection itself, so later taps change that list directly,
     * then redraws all rows.
     */
    public void setSelectGroup(ArrayList<GroupEntity> selectGroup) {
        mSelectGroup = selectGroup;
        notifyDataSetChanged();
    }

    public void setNeedXianZhi(boolean needXianZhi) {
        this.needXianZhi = needXianZhi;
    }

    /**
     * Keeps the base list as given and leaves mMaxCount unchanged; it only seeds the selection
     * with the first item when the current selection fails checkList.
     */
    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
        if (!checkList(mSelectGroup) && checkList(mDatas)) {
            mSelectGroup.add((GroupEntity) mDatas.get(0));
        }
    }


    /**
     * Builds a fresh list, so the caller's list is not altered, and skips items that fail
     * checkObject. Example: for prices 0, 5, 0 with shouFei false, the two free groups are kept
     * and the first is selected; with shouFei true only the priced group is kept and selected.
     */
    public void setData(List datas, boolean shouFei) {
        onlyRefreshSelect = false;
        List mDatas = new ArrayList<GroupEntity>();
        if (checkList(datas)) {
            if (shouFei) {
                mMaxCount = 1;//收费圈最多选择一个
                for (Object groupEntity : datas) {
                    if (checkObject(groupEntity)) {
                        GroupEntity data = (GroupEntity) groupEntity;
                        if (data.getGroupPrice() > 0) {
                            mDatas.add(data);
                        }
                    }
                }
            } else {
                mMaxCount = 2;
                for (Object groupEntity : datas) {
                    if (checkObject(groupEntity)) {
                        GroupEntity data = (GroupEntity) groupEntity;
                        if (data.getGroupPrice() == 0) {
                            mDatas.add(data);
                        }
                    }
                }
            }
        }

        // Clearing first means groups from the previous data set do not carry over; an empty
        // filtered result leaves nothing selected.
        mSelectGroup.clear();
        if (checkList(mDatas)) {
            mSelectGroup.add((GroupEntity) mDatas.get(0));
        }

        // The base class receives the filtered list, not datas, so positions in convert count only
        // the kept groups.
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        final GroupEntity groupEntity = (GroupEntity) item;
        if (checkObject(groupEntity)) {

            // The tag comparison is by reference: only a row already bound to this exact object
            // skips reloading, and a row showing another group takes the full path.
            if (onlyRefreshSelect && helper.getView(R.id.tv_quan_name).getTag() == groupEntity) {
                refreshSelect(helper, groupEntity);
            } else {
                loadRound2Image((ImageView) helper.getView(R.id.iv_quan_image), groupEntity.getHeadImg());

                setText((TextView) helper.getView(R.id.tv_quan_name), groupEntity.getGroupName());
                // Tagging the name view with the bound group is what lets the check above
                // recognise an unchanged row.
                helper.getView(R.id.tv_quan_name).setTag(groupEntity);

                refreshSelect(helper, groupEntity);
            }
        }
    }


    /**
     * Sets the circle and re-attaches the click listener on every bind, because the listener
     * captures this row's group.
     */
    private void refreshSelect(BaseListViewHolder helper, final GroupEntity groupEntity) {

        if (isContainEntity(groupEntity)) {
            setImageResource((ImageView) helper.getView(R.id.iv_quan_select), R.drawable.yuan_shi_02);
        } else {
            setImageResource((ImageView) helper.getView(R.id.iv_quan_select), R.drawable.yuan_kong);
        }

        setOnClickListener(helper.getView(R.id.ll_quan_root), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the checks, so even a refused tap switches later binds to the
                // image-only path.
                onlyRefreshSelect = true;
                if (isContainEntity(groupEntity)) {
                    // With one pick, 1 < 2 triggers the toast and blocks removal, which keeps at
                    // least one group selected.
                    if (mSelectGroup.size() < 2) {
                        ToastUtil.tiShi(mContext.getString(R.string.zhishaoxuanze_yigeniuquan));
                        return;
                    }
                    removeEntity(groupEntity);
                } else {
                    // With mMaxCount 2 and groups A, B selected, tapping C removes A at index 0
                    // and appends C, giving B, C. With mMaxCount 1, the single pick is simply
                    // replaced.
                    if (mSelectGroup.size() >= mMaxCount) {
                        mSelectGroup.remove(0);
                    }
                    mSelectGroup.add(groupEntity);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Removes every selected group sharing this id; the iterator's remove makes removal inside the
     * loop allowed.
     */
    public void removeEntity(GroupEntity groupEntity) {
        if (groupEntity != null && mSelectGroup != null && mSelectGroup.size() > 0) {
            Iterator<GroupEntity> itemIterator = mSelectGroup.iterator();
            while (itemIterator.hasNext()) {
                GroupEntity item = itemIterator.next();
                if (item != null && groupEntity.getId() == item.getId()) {
                    itemIterator.remove();
                }
            }
        }
    }

    /**
     * Matches by id only; groupEntity must be non-null, because getId is called on it for each
     * selected entry that passes checkObject.
     */
    public boolean isContainEntity(GroupEntity groupEntity) {
        boolean isHas = false;
        for (GroupEntity entity : mSelectGroup) {
            if (checkObject(entity) && entity.getId() == groupEntity.getId()) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }
}
