/*
 * Lets the user enter or edit one traveler's details (names, card type and number, card validity
 * date, sex, birth date, phone) and hands the result back as an event. initThis loads the incoming
 * PersonEntity into the views, wires the sex radio group and builds the two date pickers. Taps on
 * the layout rows open the card-type dialog or a picker. The title bar's right button runs save,
 * which checks the fields, writes them into the shared mPerson, posts it and closes the screen.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.PersonEntity;
import com.velletor.niuren.view.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FinishTravelContactActivity extends BaseActivity {

    /**
     * Both pickers are built once in initThis and reused each time their row is tapped.
     */
    private TimePickerView youxiaoqi;
    private TimePickerView birthday;

    @BindView(R.id.et_zhongwenxingming)
    EditText et_zhongwenxingming;//中文姓名

    @BindView(R.id.et_yingwenxing)
    EditText et_yingwenxing;//英文姓氏

    @BindView(R.id.et_yingwenming)
    EditText et_yingwenming;//英文名

    @BindView(R.id.et_zhengjianhaoma)
    EditText et_zhengjianhaoma;//证件号码

    @BindView(R.id.tv_zhengjianyouxiaoqi)
    TextView tv_zhengjianyouxiaoqi;//证件有效期

    @BindView(R.id.tv_zhengjianleixing)
    TextView tv_zhengjianleixing;//证件类型

    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;

    @BindView(R.id.rb_male)
    RadioButton rb_male;

    @BindView(R.id.rb_famale)
    RadioButton rb_famale;

    @BindView(R.id.tv_chushengriqi)
    TextView tv_chushengriqi;//出生日期

    @BindView(R.id.et_shoujihaoma)
    TextView et_shoujihaoma;//手机号码

    /**
     * The record being edited is either the one passed in through mCommonExtraData or a new
     * PersonEntity. The radio listener, the card-type dialog and save all write straight into this
     * same object.
     */
    private PersonEntity mPerson;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_finish_travel_contact;
    }


    /**
     * Order matters here. dataHuiXian must create mPerson before any listener can write to it. It
     * also checks a radio button before initView attaches the sex listener, so loading the stored
     * sex does not fire that listener.
     */
    @Override
    protected void initThis() {
        initTitle();
        dataHuiXian();
        initView();
        initYouXiaoQi();
        initBirthday();
    }

    private void initView() {
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked button to the sex code that dataHuiXian reads back: 0 for
                // rb_male and 1 for rb_famale.
                switch (checkedId) {
                    case R.id.rb_male:
                        mPerson.setSex(0);
                        break;
                    case R.id.rb_famale:
                        mPerson.setSex(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initTitle() {
        TopUtil.setTitle(this, R.string.wanshanchuxingren_xinxi);
        TopUtil.setRightTitle(this, R.string.sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @OnClick({R.id.ll_zhengjianleixing, R.id.ll_zhengjianyouxiaoqi, R.id.ll_chushengriqi})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_zhengjianleixing:
                initZhengjianLeiXing();
                break;
            case R.id.ll_zhengjianyouxiaoqi:
                // Hides the soft keyboard first so it does not cover the picker.
                KeyboardUtil.hideKeyboard(this);
                youxiaoqi.show(tv_zhengjianyouxiaoqi);
                break;
            case R.id.ll_chushengriqi:
                KeyboardUtil.hideKeyboard(this);
                birthday.show(tv_chushengriqi);
                break;
            default:
                break;
        }
    }

    private void initBirthday() {
        // The confirm callback and the scroll callback both write the formatted date. The text
        // view therefore follows the wheels while scrolling and keeps the last scrolled value even
        // if the user never confirms. The type array shows only the year, month and day wheels.
        birthday = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_chushengriqi.setText(getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                tv_chushengriqi.setText(getTime(date));
            }
        })//滚动时触发
                ////年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    /**
     * Same setup as initBirthday, but it fills the card validity row.
     */
    private void initYouXiaoQi() {
        youxiaoqi = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_zhengjianyouxiaoqi.setText(getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                tv_zhengjianyouxiaoqi.setText(getTime(date));
            }
        })//滚动时触发

                ////年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

    }

    /**
     * Formats the date as a four-digit year, a two-digit month and a two-digit day joined by
     * hyphens. Each call creates a new SimpleDateFormat, which uses the default locale and time
     * zone.
     */
    private String getTime(Date date) {
        //可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initZhengjianLeiXing() {
        // The chosen option's index is stored directly as the card type. This array's order must
        // therefore keep shenfenzheng at 0 and huzhao at 1, to match zhengjianleixing and the
        // check in save.
        final String[] strings = new String[]{getString(R.string.shenfenzheng), getString(R.string.huzhao)};
        DialogUtil.showSingleSelectDialog(this, "", strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPerson.setCardType(which);
                zhengjianleixing(which);
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads each field, copies it into mPerson and checks the required ones in this order: card
     * number, validity date, names, phone, birth date. The first empty one shows a toast and
     * returns, and any values read before it stay written to mPerson.
     */
    private void save() {
        String yingwenming = getEditTextText(et_yingwenming);
        mPerson.setEnglishName(yingwenming);

        String zhengjianhaoma = getEditTextText(et_zhengjianhaoma);
        if (!checkString(zhengjianhaoma)) {
            ToastUtil.tiShi(getString(R.string.zhengjianhao_bunengkong));
            return;
        } else {
            mPerson.setIdCard(zhengjianhaoma);
        }

        String zhengjianyouxiaoqi = getTextViewText(tv_zhengjianyouxiaoqi);
        if (!checkString(zhengjianyouxiaoqi)) {
            ToastUtil.tiShi(getString(R.string.zhengjianyouxiaoqi_bunengkong));
            return;
        } else {
            mPerson.setCardValidTime(zhengjianyouxiaoqi);
        }

        String zhongwenxingming = getEditTextText(et_zhongwenxingming);
        mPerson.setName(zhongwenxingming);

        String yingwenxing = getEditTextText(et_yingwenxing);
        mPerson.setSurname(yingwenxing);

        // Card type 1 requires both the et_yingwenxing and et_yingwenming values. Every other type
        // requires et_zhongwenxingming instead.
        int cardType = mPerson.getCardType();
        if (1 == cardType) {
            //护照需要两个英文名字
            if (!checkString(yingwenxing)) {
                ToastUtil.tiShi("英文姓不能为空");
                return;
            }
            if (!checkString(yingwenming)) {
                ToastUtil.tiShi("英文名不能为空");
                return;
            }
        } else {
            if (!checkString(zhongwenxingming)) {
                ToastUtil.tiShi(getString(R.string.xingmingbuneng_kong));
                return;
            }
        }

        String shoujihaoma = getTextViewText(et_shoujihaoma);
        if (!checkString(shoujihaoma)) {
            ToastUtil.tiShi(getString(R.string.shoujihao_buneng_kong));
            return;
        } else {
            mPerson.setPhone(shoujihaoma);
        }

        String chushengriqi = getTextViewText(tv_chushengriqi);
        mPerson.setBirthday(chushengriqi);
        if (!checkString(chushengriqi)) {
            ToastUtil.tiShi("出生日期不能为空");
            return;
        }

        // This is reached only after every required check has passed. The event carries the same
        // mPerson instance, and then the screen closes.
        CommonEvent<PersonEntity> commonEvent = new CommonEvent<>();
        commonEvent.setData(mPerson);
        EventUtil.sendEvent(commonEvent);
        ToastUtil.success(getString(R.string.baocunchenggong));
        finish();
    }

    /**
     * The card-type label comes from zhengjianleixing, and any sex value other than 0 checks
     * rb_famale.
     */
    private void dataHuiXian() {
        mPerson = mCommonExtraData.getPersonEntity();
        if (!checkObject(mPerson)) {
            //第一次新增数据
            mPerson = new PersonEntity();
        }
        setText(et_zhongwenxingming, mPerson.getName());
        setText(et_yingwenxing, mPerson.getSurname());
        setText(et_yingwenming, mPerson.getEnglishName());

        int cardType = mPerson.getCardType();

        zhengjianleixing(cardType);
        setText(et_zhengjianhaoma, "" + mPerson.getIdCard());
        setText(tv_zhengjianyouxiaoqi, "" + mPerson.getCardValidTime());
        int sex = mPerson.getSex();
        if (sex == 0) {
            rb_male.setChecked(true);
        } else {
            rb_famale.setChecked(true);
        }
        setText(tv_chushengriqi, "" + mPerson.getBirthday());
        setText(et_shoujihaoma, "" + mPerson.getPhone());
    }

    /**
     * Only 0 and 1 have labels; any other card type leaves tv_zhengjianleixing unchanged.
     */
    private void zhengjianleixing(int cardType) {
        if (cardType == 0) {
            setText(tv_zhengjianleixing, getString(R.string.shenfenzheng));
        } else if (1 == cardType) {
            setText(tv_zhengjianleixing, getString(R.string.huzhao));
        }
    }
}
