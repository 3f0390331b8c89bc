/*
 * Renders a list of dictionary entries as selectable rows and keeps the chosen entries in a list
 * owned by the adapter. Each bind sets the label, and shows a filled or empty circle according to
 * isContainEntity. It also attaches a click listener that adds or removes the row's entry and then
 * calls notifyDataSetChanged so every row redraws its circle. Taps never remove the last remaining
 * entry and never add a fourth. Callers read the result through getSelectGroup, which returns the
 * field itself.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XuanLingYuAdapter extends BaseListViewAdapter {

    /**
     * Selected entries, shared by every row's click listener; it starts empty and no shown code
     * reassigns it, so the getter always returns this same instance.
     */
    private ArrayList<DictEntity> mSelectGroup = new ArrayList<>();

    public XuanLingYuAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public ArrayList<DictEntity> getSelectGroup() {
        return mSelectGroup;
    }

    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        final DictEntity dictEntity = (DictEntity) item;
        if (checkObject(dictEntity)) {
            setText((TextView) helper.getView(R.id.tv_lingyu_name), dictEntity.getDictValue());

            if (isContainEntity(dictEntity)) {
                setImageResource((ImageView) helper.getView(R.id.iv_quan_select), R.drawable.yuan_shi_02);
            } else {
                setImageResource((ImageView) helper.getView(R.id.iv_quan_select), R.drawable.yuan_kong);
            }

            setOnClickListener(helper.getView(R.id.ll_lingyu_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a selected row removes it unless it is the only one: with one entry
                    // selected the size is 1, so the toast shows and nothing changes.
                    if (isContainEntity(dictEntity)) {
                        if (mSelectGroup.size() < 2) {
                            ToastUtil.tiShi("至少选择1个标签");
                            return;
                        }
                        removeEntity(dictEntity);
                    } else {
                        // Adding stops at three: with three selected, 3 >= 3 shows the toast
                        // instead of adding.
                        if (mSelectGroup.size() >= 3) {
                            ToastUtil.tiShi("最多选择3个标签");
                            return;
                        }
                        mSelectGroup.add(dictEntity);
                    }
                    // Rebinds all rows so each circle reflects the changed selection.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Removes every selected entry with the same dictNo and ignores the text value that
     * isContainEntity also compares; the iterator's remove lets entries be dropped during the loop
     * without a ConcurrentModificationException.
     */
    public void removeEntity(DictEntity dictEntity) {
        if (dictEntity != null && mSelectGroup != null && mSelectGroup.size() > 0) {
            Iterator<DictEntity> itemIterator = mSelectGroup.iterator();
            while (itemIterator.hasNext()) {
                DictEntity item = itemIterator.next();
                if (item != null && dictEntity.getDictNo() == item.getDictNo()) {
                    itemIterator.remove();
                }
            }
        }
    }

    /**
     * Matches on both dictNo and dictValue, and TextUtils.equals treats two nulls as equal.
     * dictEntity must be non-null, because its getters are called for each selected entry that
     * passes checkObject.
     */
    public boolean isContainEntity(DictEntity dictEntity) {
        boolean isHas = false;
        for (DictEntity entity : mSelectGroup) {
            if (checkObject(entity) && entity.getDictNo() == dictEntity.getDictNo() && TextUtils.equals(entity.getDictValue(),dictEntity.getDictValue())) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

}
