/*
 * Shows the user's shipping address as a summary card, or as a form to fill in, edit or delete it,
 * and reports save and delete results to an OnAddressListener. Province, city and area choices
 * come from the city.json asset, which is parsed on a background thread that initView starts
 * through mHandler; the picker opens only after MSG_LOAD_SUCCESS sets isLoaded.
 * mSaveAddressRequestVo is shared state: the picker fills province, city and area, showEditStyle
 * fills the id and the stored values, and saveAddress adds the typed fields just before sending. A
 * delete posts a refresh event that this view also receives, so it reloads the server data. The
 * save callback reports to the listener last passed to getResult, showEmptyEditStyle or
 * showEditStyle, and onDestroy drops handler messages and leaves the event bus.
 */
package com.velletor.niuren.view.customview.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.ProgressUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.citypicker.JsonBean;
import com.velletor.niuren.model.bean.entity.UserAddressEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SaveAddressRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.MyAddressListResponseVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 保存到Exoress的联系方式
 */
public class CommonEditAddressView extends BaseCustomView {
    /**
     * Form container, shown when there is no stored address or when adding or editing, and hidden
     * while the summary card is up.
     */
    @BindView(R.id.ll_edit_layout)
    LinearLayout ll_edit_layout;
    @BindView(R.id.et_name)
    ClearableEditText et_name;
    @BindView(R.id.et_phone)
    ClearableEditText et_phone;
    /**
     * A plain TextView rather than an input: tapping it opens the three-level picker, and its text
     * is province, city and area joined with no separator.
     */
    @BindView(R.id.et_area)
    TextView et_area;
    @BindView(R.id.et_address)
    ClearableEditText et_address;
    /**
     * Delete link; only showEditStyle makes it visible.
     */
    @BindView(R.id.tv_del_address)
    TextView tv_del_address;
    @BindView(R.id.btn_save_info)
    TextView btn_save_info;

    /**
     * Summary card; tapping it opens the address management screen.
     */
    @BindView(R.id.ll_show_layout)
    LinearLayout ll_show_layout;
    /**
     * Filled by applyAddressData: the first line is name and phone joined by two spaces, the
     * second is province, city, area and detail address with no separators.
     */
    @BindView(R.id.tv_first_line)
    TextView tv_first_line;
    @BindView(R.id.tv_second_line)
    TextView tv_second_line;

    //请求和保存的参数
    private SaveAddressRequestVo mSaveAddressRequestVo = new SaveAddressRequestVo();
    //是否已经保存过信息
    private boolean hasAddress = false;
    //返回结果监听器
    private OnAddressListener onAddressListener;

    //城市级联
    private boolean isLoaded = false;
    /**
     * mHandler message codes: LOAD_DATA starts the parse thread, LOAD_SUCCESS sets isLoaded, and
     * LOAD_FAILED only logs.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Parallel picker data: options1Items[i] is province i, options2Items[i] holds that province's
     * city names, and options3Items[i][c] holds the area names of city c, so all three lists must
     * keep the same index layout.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Non-null after the first MSG_LOAD_DATA, which stops a repeated message from starting a
     * second parse.
     */
    private Thread thread;
    /**
     * Created in initView with the no-argument Handler constructor, so messages sent from the
     * parse thread run on the thread that called initView.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler;

    //绑定一个省市地区字典
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.AreaBean>>> ziDian = new ArrayList<>();

    /**
     * The two shorter constructors delegate here, passing null attrs and style 0.
     */
    public CommonEditAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonEditAddressView(Context context) {
        this(context, null);
    }

    public CommonEditAddressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Supplies the layout that holds every view bound below.
     */
    @Override
    protected int setContentView() {
        return R.layout.view_common_address_edit;
    }

    /**
     * 获取服务器存储的信息
     */
    public void showFromUserAddressData() {
        // Both layouts are hidden until the response arrives; a failed request or missing data
        // leaves both hidden.
        gone(ll_edit_layout);
        gone(ll_show_layout);

        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        // Asks for the address list with an empty SimpleRequestVo.
        iBasePresenter.requestData(NetworkManager.getInstance().myAddressList(iBasePresenter.getParmasMap(new SimpleRequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Reset first so that any failure or empty result leaves getResult on the save
                // path.
                hasAddress = false;
                if (responseVo.isSucceed()) {
                    MyAddressListResponseVo myAddressListResponseVo = (MyAddressListResponseVo) JsonUtil.response2Bean(responseVo, MyAddressListResponseVo.class);
                    if (checkObject(myAddressListResponseVo)) {
                        MyAddressListResponseVo.DataBean data = myAddressListResponseVo.getData();
                        if (checkObject(data)) {
                            ArrayList<UserAddressEntity> addressList = data.getAddressList();
                            if (checkList(addressList)) {
                                // With a non-empty list the card is shown and hasAddress set; only
                                // the first entry whose defaultState is 1 fills the card text, and
                                // the loop stops there.
                                visible(ll_show_layout);
                                hasAddress = true;
                                for (UserAddressEntity userAddress : addressList) {
                                    if (checkObject(userAddress) && 1 == userAddress.getDefaultState()) {
                                        applyAddressData(userAddress);
                                        return;
                                    }
                                }
                            } else {
                                // An empty list switches to the form so the user can enter a first
                                // address.
                                visible(ll_edit_layout);
                                hasAddress = false;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 已有地址时直接回调，否则保存填写的地址
     *
     * @param onAddressListener 将数据返回
     */
    public void getResult(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
        // With a stored address the listener hears alreadyHasAddress and nothing is sent;
        // otherwise the form is checked and saved.
        if (hasAddress) {
            onAddressListener.alreadyHasAddress();
        } else {
            saveAddress();
        }
    }

    /***
     *  保存数据
     */
    private void saveAddress() {
        // Fields are checked in order (name, phone, detail address, then province) and the first
        // empty one shows a toast and stops. For example, name, phone and detail filled but no
        // area picked gives the pick-an-address toast. Province is set only by the picker or by
        // showEditStyle, so typed text cannot satisfy that check.
        String name = et_name.getText().toString();
        if (!checkString(name)) {
            ToastUtil.tiShi("请填写收件人收件人真实姓名");
        } else {
            String phone = et_phone.getText().toString();
            if (!checkString(phone)) {
                ToastUtil.tiShi("请填写收件人收件人电话号码");
            } else {
                String address = et_address.getText().toString();
                if (!checkString(address)) {
                    ToastUtil.tiShi("请填写收件人收件人详细地址");
                } else {
                    String province = mSaveAddressRequestVo.getProvince();
                    if (!checkString(province)) {
                        ToastUtil.tiShi("请选择收件地址");
                    } else {
                        // Typed values are copied into the shared request only now, so any
                        // addressId and region already set by showEditStyle or the picker go out
                        // with them.
                        mSaveAddressRequestVo.setContactsName(name);
                        mSaveAddressRequestVo.setContactsPhone(phone);
                        mSaveAddressRequestVo.setAddress(address);
                        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                        // The spinner shown here is dismissed first thing in the callback,
                        // whatever the outcome.
                        ProgressUtil.getInstance(mContext).show();
                        iBasePresenter.requestData(NetworkManager.getInstance().saveAddress(iBasePresenter.getParmasMap(mSaveAddressRequestVo)), new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                ProgressUtil.getInstance(mContext).dismiss();
                                // Success needs isSucceed, a data block and a userAddress; the
                                // card then shows the server's copy. Every other outcome calls
                                // uploadAddressError with the server message and leaves hasAddress
                                // false.
                                if (responseVo.isSucceed()) {
                                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                    SimpleResponseVo.DataBean simpleResponseVoData = checkObject(simpleResponseVo) ? simpleResponseVo.getData() : null;
                                    if (checkObject(simpleResponseVoData)) {
                                        UserAddressEntity userAddress = simpleResponseVoData.getUserAddress();
                                        if (checkObject(userAddress)) {
                                            applyAddressData(userAddress);
                                            onAddressListener.uploadAddressSuccess(responseVo.getMessage());
                                            hasAddress = true;
                                        } else {
                                            onAddressListener.uploadAddressError(responseVo.getMessage());
                                            hasAddress = false;
                                        }
                                    } else {
                                        onAddressListener.uploadAddressError(responseVo.getMessage());
                                        hasAddress = false;
                                    }
                                } else {
                                    onAddressListener.uploadAddressError(responseVo.getMessage());
                                    hasAddress = false;
                                }
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * 显示保存地址的View
     */
    public void showEmptyEditStyle(final OnAddressListener onAddressListener) {
        // Switches to the blank form with a save button; the delete link is not made visible by
        // this call.
        gone(ll_show_layout);
        visible(ll_edit_layout);
        visible(btn_save_info);
        this.onAddressListener = onAddressListener;
    }

    /**
     * 编辑已经存储的地址
     *
     */
    public void showEditStyle(final OnAddressListener onAddressListener, final int addressID) {
        gone(ll_show_layout);
        visible(ll_edit_layout);
        visible(btn_save_info);
        visible(tv_del_address);
        this.onAddressListener = onAddressListener;
        // The numeric id goes into the shared request as a string (42 becomes "42"), so a later
        // save carries it.
        mSaveAddressRequestVo.setAddressId(addressID + "");
        ProgressUtil.getInstance(mContext).show();
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setAddressId(addressID + "");
        // Loads the stored address to prefill the form and the request. The detail address only
        // goes into its field, because saveAddress reads it from et_address.
        iBasePresenter.requestData(NetworkManager.getInstance().addressInfo(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ProgressUtil.getInstance(mContext).dismiss();
                if (responseVo.isSucceed()) {
                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    SimpleResponseVo.DataBean simpleResponseVoData = checkObject(simpleResponseVo) ? simpleResponseVo.getData() : null;
                    if (checkObject(simpleResponseVoData)) {
                        UserAddressEntity userAddress = simpleResponseVoData.getUserAddress();
                        if (checkObject(userAddress)) {
                            setText(et_name, userAddress.getContactsName());
                            setText(et_phone, userAddress.getContactsPhone());
                            // Region shown as province, city and area joined with no separator,
                            // the same format the picker writes.
                            setText(et_area, userAddress.getProvince() + userAddress.getCity() + userAddress.getArea());
                            setText(et_address, userAddress.getAddress());
                            mSaveAddressRequestVo.setContactsPhone(userAddress.getContactsPhone());
                            mSaveAddressRequestVo.setContactsName(userAddress.getContactsName());
                            mSaveAddressRequestVo.setProvince(userAddress.getProvince());
                            mSaveAddressRequestVo.setCity(userAddress.getCity());
                            mSaveAddressRequestVo.setArea(userAddress.getArea());
                        }
                    }
                } else {
                    // On failure only a toast appears and the fields keep their current contents.
                    ToastUtil.tiShi(responseVo.getMessage());
                }
            }
        });
        // The delete action captures this addressID and asks for confirmation before it sends
        // anything.
        setOnClickListener(tv_del_address, new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定要删除此收货地址吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm it sends a remove request; success notifies the listener and
                        // posts the refresh event, failure reports the server message.
                        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                        simpleRequestVo.setAddressId(addressID + "");
                        iBasePresenter.requestData(NetworkManager.getInstance().removeAddress(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                ProgressUtil.getInstance(mContext).dismiss();
                                if (responseVo.isSucceed()) {
                                    onAddressListener.deleteAddressSuccess(responseVo.getMessage());
                                    // This string payload is the one onEventBusCome matches to
                                    // reload the server data.
                                    CommonEvent event = new CommonEvent<>();
                                    event.setData("refreshCommonEditAddressView");
                                    EventUtil.sendEvent(event);
                                } else {
                                    onAddressListener.deleteAddressError(responseVo.getMessage());
                                }

                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * 接口回调:获得地址信息
     */
    public interface OnAddressListener {
        /**
         * saveAddress reports the upload results, getResult reports alreadyHasAddress, and the
         * delete link reports the delete results.
         */
        void uploadAddressSuccess(String message);

        void uploadAddressError(String message);

        void alreadyHasAddress();

        void deleteAddressSuccess(String message);

        void deleteAddressError(String message);
    }

    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy.
        EventUtil.register(this);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_DATA: {
                        // The parse runs off the main thread so that reading and decoding the
                        // asset does not block the UI.
                        if (thread == null)
                        {
                            LogUtil.e("Begin Parse Data");
                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    initJsonData();
                                }
                            });
                            thread.start();
                        }
                        break;
                    }

                    case MSG_LOAD_SUCCESS: {
                        LogUtil.e("Parse Succeed");
                        // Unlocks the area picker; until then a tap on et_area only shows a
                        // waiting toast.
                        isLoaded = true;
                        break;
                    }

                    case MSG_LOAD_FAILED: {
                        // Only logs; initJsonData still posts MSG_LOAD_SUCCESS afterwards, using
                        // whatever parseData returned.
                        LogUtil.e("Parse Failed");
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // Parsing starts as soon as the view initialises, so the data is usually ready by the time
        // the user taps the area field.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        et_area.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard so it does not sit over the picker.
                KeyboardUtil.hideKeyboard(et_name, mContext);
                if (isLoaded) {
                    showPickerView();
                } else {
                    ToastUtil.tiShi("正在解析城市数据请稍候...");
                }
            }
        });
        ll_show_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startAddressGuanLiActivity(mContext);
            }
        });
        btn_save_info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls saveAddress directly, skipping the hasAddress check that getResult makes.
                saveAddress();
            }
        });
    }

    /**
     * Runs on the main thread. Only a String payload equal to the refresh key acts; any other
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        if (checkObject(event)) {
            if (checkObject(event.getData())) {
                if (event.getData() instanceof String) {
                    String data = (String) event.getData();
                    if ("refreshCommonEditAddressView".equals(data)) {
                        showFromUserAddressData();
                    }
                }
            }
        }
    }


    /**
     * 显示地址
     */
    private void applyAddressData(UserAddressEntity userAddress) {
        // Switches to the card and fills both lines from the entity; the form fields are left as
        // they are.
        gone(ll_edit_layout);
        visible(ll_show_layout);
        setText(tv_first_line, userAddress.getContactsName() + "  " + userAddress.getContactsPhone());
        setText(tv_second_line, userAddress.getProvince() + userAddress.getCity() + userAddress.getArea() + userAddress.getAddress());
    }

    /***
     * 显示选择地址的对话框
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indexes address the parallel lists: with options1 = 0 and options2 =
                // 2, the city is options2Items.get(0).get(2) and the areas are
                // options3Items.get(0).get(2).
                String province = options1Items.get(options1).getDictValue();
                String city = options2Items.get(options1).get(options2);
                // A city without areas has an empty list and gives an empty area.
                List<String> areas = options3Items.get(options1).get(options2);
                String area = areas.isEmpty() ? "" : areas.get(options3);
                String address = province + city + area;
                // The joined text is empty only when province, city and area are all empty, and
                // then nothing is stored.
                if (checkString(address)) {
                    mSaveAddressRequestVo.setProvince(province);
                    mSaveAddressRequestVo.setCity(city);
                    mSaveAddressRequestVo.setArea(area);
                    et_area.setText(address);
                } else {
                    ToastUtil.tiShi("请选择地址");
                }
            }
        })
                .setTitleText("选择地址")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary)) //设置选中项文字颜色
                .setContentTextSize(19)
                .build();

        // The picker's three wheels follow the shape of these lists, so their indexes match the
        // ones read in onOptionsSelect.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 加载地址数据
     */
    private void initJsonData() {
        //解析数据
        String JsonData = JsonUtil.getJsonDataFromAsset(mContext, "city.json");
        // Gives an empty list if the asset cannot be parsed, and then no province is added below.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // options1Items keeps every province, so index i here matches the province wheel.
        for (int i = 0; i < jsonBean.size(); i++) {
            //遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省+城市的地区列表（第三级）
            ArrayList<ArrayList<JsonBean.CityBean.AreaBean>> Province_zidian = new ArrayList<>();//该省的地区字典
            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {
                //遍历城市
                String CityName = jsonBean.get(i).getCity().get(c).getDictValue();
                // Cities whose name fails checkString are skipped in both levels, so city indexes
                // count only named cities.
                if (checkString(CityName)) {
                    CityList.add(CityName);//添加城市
                    //该城市的地区列表
                    ArrayList<String> City_AreaList = new ArrayList<>();
                    ArrayList<JsonBean.CityBean.AreaBean> City_zidian = new ArrayList<>();//该城市的地区zidian
                    // A city's area list is filled here only if it has at least one area.
                    if (jsonBean.get(i).getCity().get(c).getArea() != null
                            && jsonBean.get(i).getCity().get(c).getArea().size() != 0) {
                        //再添加地区
                        List<JsonBean.CityBean.AreaBean> area = jsonBean.get(i).getCity().get(c).getArea();
                        if (area != null && area.size() > 0) {
                            for (JsonBean.CityBean.AreaBean areaBean : area) {
                                String areaName = areaBean.getDictValue();
                                // Unnamed areas are dropped from the name list and from the
                                // dictionary together, which keeps the two aligned.
                                if (checkString(areaName)) {
                                    City_AreaList.add(areaName);
                                    City_zidian.add(areaBean);
                                }
                            }
                        }
                    }
                    // Added even when empty, so that options3Items[i] stays index-aligned with
                    // CityList.
                    Province_AreaList.add(City_AreaList);
                    Province_zidian.add(City_zidian);
                }
            }
            // Appended rather than reset; the thread guard in mHandler keeps this to a single
            // pass.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
            ziDian.add(Province_zidian);
        }
        // Posted from the parse thread; the handler applies it on its own thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Each array element is decoded into a JsonBean with Gson. The first failure, whether bad JSON
     * or a non-object element, ends the loop, posts MSG_LOAD_FAILED and returns what was parsed so
     * far; for example, a bad third element returns two provinces.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();

            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Drops pending handler messages and leaves the event bus. A parse thread that is already
     * running keeps going.
     */
    public void onDestroy() {
        // mHandler is null if initView never ran.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventUtil.unregister(this);
    }

}
