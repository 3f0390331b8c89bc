/*
 * Shows the detail screen for one city area and lets the user buy it or switch to another area.
 * The screen asks the server for the area whose id is held in mCommonExtraData, then fills in the
 * owner, the prices, the privilege HTML and the buy button from the reply. Province, city and
 * district data is parsed once from the city.json asset on a worker thread that mHandler starts.
 * The handler sets isLoaded when parsing ends, and only after that does the "other areas" button
 * open the three-level picker. Picking a district with a positive dictNo stores it as the new
 * business id and runs requestData again, so the screen reloads in place; data is also requested
 * again on every onResume.
 */
package com.velletor.niuren.view.main.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.citypicker.JsonBean;
import com.velletor.niuren.model.bean.citypicker.JsonBean.CityBean.AreaBean;
import com.velletor.niuren.model.bean.entity.RedpackCityEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.RdpackCityInfoResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ChengZhuXieYiDialog;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ChengDetailActivity extends BaseActivity {

    @BindView(R.id.tv_areaName)
    TextView tv_areaName;
    @BindView(R.id.iv_owener_img)
    ImageView iv_owener_img;
    @BindView(R.id.tv_owener)
    TextView tv_owener;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Shows the VIP content from the reply as HTML rather than as plain text.
     */
    @BindView(R.id.tv_tequan)
    ProgressWebView tv_tequan;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_ori_price)
    TextView tv_ori_price;
    @BindView(R.id.tv_date_line)
    TextView tv_date_line;
    @BindView(R.id.iv_huangguan)
    ImageView iv_huangguan;
    //自定义协议弹窗
    private ChengZhuXieYiDialog mChengZhuXieYiDialog;
    /**
     * Holds the data of the last reply that converted; it is null until the first one, and the buy
     * click checks it before opening the dialog.
     */
    private RdpackCityInfoResponseVo.DataBean mDataBean;
    /**
     * Holds the owner from the last reply, or null when the area has none, which blocks the jump
     * to the user center.
     */
    private UserDataBean mUser;
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cheng_detail;
    }

    @Override
    protected void initThis() {
        mChengZhuXieYiDialog = new ChengZhuXieYiDialog(this);
        // Queues the parse instead of doing it here; the handler starts the worker thread, so
        // reading the asset does not happen in initThis itself.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        //加载皇冠动图
        ImgLoader.loadGif(iv_huangguan,R.drawable.xiaohuangguan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after initThis and on every later one, so coming back to this
        // screen shows the current owner and price.
        requestData();
    }

    @OnClick({R.id.rl_user_head,R.id.tv_others,R.id.tv_buy})
    public void onViewClick(View view){
        switch (view.getId()){
            case  R.id.rl_user_head:
                if (!checkObject(mUser)){
                    return;
                }
                JumpUtil.startUserCenter(this,mUser);
                break;
            case R.id.tv_others:
                // isLoaded turns true only on MSG_LOAD_SUCCESS; before that, the picker lists may
                // still be filling on the worker thread, so the tap only shows a wait hint.
                if (!isLoaded){
                    ToastUtil.tiShi("正在解析城市数据请稍候...");
                    return;
                }
                showPickerView();
                break;
            case R.id.tv_buy:
                // mDataBean stays null until a reply converts, and it is null again after a reply
                // whose data is null.
                if (!checkObject(mDataBean)){
                    ToastUtil.tiShi("请重新进入当前界面重试");
                    return;
                }
                mChengZhuXieYiDialog.show(mDataBean,this);
                break;
        }
    }



    /**
     * Sends the current business id as a string. A failed reply or a failed conversion leaves
     * mDataBean and the views as they were. A reply whose data is null clears mDataBean without
     * touching the views, so the buy click then shows the retry hint.
     */
    public void requestData(){
        SimpleRequestVo simpleRequestVo =new SimpleRequestVo();
        simpleRequestVo.setAreaId(mCommonExtraData.getBusinessId()+"");
        getData("redpack/partner/redpackCityInfo",getNetWorkManager().redpackCityInfo(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()){
                    RdpackCityInfoResponseVo rdpackCityInfoResponseVo = JsonUtil.response2Bean(responseVo,RdpackCityInfoResponseVo.class);
                    if (rdpackCityInfoResponseVo!=null){
                        mDataBean = rdpackCityInfoResponseVo.getData();
                        if (checkObject(mDataBean)){
                            applyData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Needs a non-null mDataBean. The owner, buy-button and area-name part runs only when
     * getRedpackCity passes checkObject; the privilege, price and holdCityState parts always run.
     */
    private void applyData() {
        RedpackCityEntity data =mDataBean.getRedpackCity();
        if (checkObject(data)){
            //城主
            mUser =data.getUser();
            // The buy button's text and clickability are updated on every response, whether or
            // not an owner user is present.
            int redpackPartnerId =data.getRedpackPartnerId();
            // For example, redpackPartnerId 12 gives "已被占领" and a button that cannot be clicked,
            // while 0 gives "占领城区" and a clickable button.
            if (redpackPartnerId>0){
                tv_buy.setText("已被占领");
                tv_buy.setClickable(false);
            }else{
                tv_buy.setText("占领城区");
                tv_buy.setClickable(true);
            }
            if (checkObject(mUser)){
                loadCircleImage(iv_owener_img,mUser.getHeadImg());
                setText(tv_owener,mUser.getNickName());
            }else{
                // Clears the previous area's owner, which matters when the picker reloads the
                // screen for an area that has no owner.
                iv_owener_img.setImageDrawable(null);
                tv_owener.setText("");
            }
            //城市名字
            setText(tv_areaName,data.getAreaName());
        }
        //特权
        tv_tequan.setBackgroundColor(Color.TRANSPARENT);  //设置背景色
        tv_tequan.loadDataWithBaseURL("代码", mDataBean.getVipContent(), "text/html", "utf-8",null);
        int activityPrice = mDataBean.getIsShowActivityPrice();
        // A value of 1 shows the end date, the original price struck through and the activity
        // price as the current price. Any other value hides the date and the original price and
        // shows only the original price.
        if (1==activityPrice){
            //显示活动
            visible(tv_date_line);
            setText(tv_date_line,"优惠截止日期："+mDataBean.getActivityEndDate());
            visible(tv_ori_price);
            // OR-ing keeps the paint flags already set and only adds strike-through.
            tv_ori_price.setPaintFlags(tv_ori_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            setText(tv_ori_price,"原价：¥"+parsePriceNoYuan(mDataBean.getOriginalPrice()));
            setText(tv_price,"现价：¥"+parsePriceNoYuan(mDataBean.getActivityPrice()));
        }else{
            //不显示活动
            gone(tv_ori_price);
            setText(tv_price,"¥"+parsePriceNoYuan(mDataBean.getOriginalPrice()));
            gone(tv_date_line);
        }
        int holdCityState=mDataBean.getHoldCityState();
        // Runs after the partner check, so a holdCityState of 1 replaces whichever text was set
        // there, for example "已被占领" becomes "免费占领". Clickability keeps the value set above.
        if(1==holdCityState){
            tv_buy.setText("免费占领");
        }
    }





    /**
     * Builds a new picker on every call from options1Items, options2Items and options3Items. The
     * selection is mapped to an AreaBean through ziDian, which is indexed position for position
     * like those lists.
     */
    private void showPickerView() {//弹出城市选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ChengDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Checks the province index and the district index against ziDian before reading
                // the AreaBean at the chosen position.
                if (options1 < ziDian.size() && options3 < ziDian.get(options1).get(options2).size()) {
                    //返回的分别是三个级别的选中位置
                    AreaBean areaBean = ziDian.get(options1).get(options2).get(options3);
                    int dictNo = areaBean.getDictNo();
                    // A district whose dictNo is not positive gets a hint instead of a request.
                    if (dictNo>0){
                        mCommonExtraData.setBusinessId(dictNo);
                        requestData();
                    }else{
                        ToastUtil.tiShi("请重新选择城区");
                    }
                }
            }
        })
                .setTitleText("其他城区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(19)
                .build();
        //三级联动效果
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
    /**
     * Created during construction on the main thread, so its messages are handled there; this lets
     * isLoaded be written and read on that one thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Only one parse thread is ever started, even if MSG_LOAD_DATA arrives again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        LogUtil.e("Begin Parse Data");
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    LogUtil.e("Parse Succeed");
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    LogUtil.e("Parse Failed");
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * Runs on the worker thread and fills four parallel structures. For example, a province with
     * two cities, the first with districts a, b and c and the second with none, adds ["c1","c2"]
     * to options2Items. It adds [[a,b,c],[""]] to options3Items, and [[A,B,C],[new AreaBean]] to
     * ziDian.
     */
    private void initJsonData() {//解析数据

        String JsonData = JsonUtil.getJsonDataFromAsset(this, "city.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            ArrayList<ArrayList<JsonBean.CityBean.AreaBean>> Province_zidian = new ArrayList<>();

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCity().get(c).getDictValue();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();

                ArrayList<JsonBean.CityBean.AreaBean> City_zidian = new ArrayList<>();

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCity().get(c).getArea() == null
                        || jsonBean.get(i).getCity().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                    // Adds a matching empty AreaBean so ziDian keeps the same shape as
                    // options3Items.
                    City_zidian.add(new AreaBean());
                } else {

                    List<AreaBean> area =jsonBean.get(i).getCity().get(c).getArea();
                    if (area!=null && area.size()>0){
                        for(AreaBean areaBean:area){
                            City_AreaList.add(areaBean.getDictValue());
                            City_zidian.add(areaBean);
                        }
                    }
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据

                Province_zidian.add(City_zidian);
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);

            ziDian.add(Province_zidian);
        }


        // Sent only after every list is filled, so the picker never sees a list that is still
        // being built.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }



    /**
     * Converts each array element with Gson on its own. On any exception it sends MSG_LOAD_FAILED
     * and returns the entries parsed so far, which is an empty list when the input is not a JSON
     * array.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            int length = data.length();
            for (int i = 0; i < length; i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    private boolean isLoaded = false;
    /**
     * Message codes handled by mHandler.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Set once by the handler; a null value means parsing has not yet started.
     */
    private Thread thread;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued messages so none is handled after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }

    }
    /**
     * options1Items holds provinces, options2Items holds city names per province, options3Items
     * holds district names per city, and ziDian holds AreaBeans per city. A given province, city
     * and district index points to the same place in each of them.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> ziDian = new ArrayList<>();
}
