/*
 * Shows a summary of a travel booking carried in mCommonExtraData, asks the server for its price,
 * and collects contact and traveller details before submitting the order. initThis reads the
 * insurance choice first, fills the summary labels, requests the price and builds one placeholder
 * traveller per adult and child. Tapping a traveller opens another screen with that entry; the
 * edited entry comes back through the event bus and replaces the same slot in contacters.
 * Submitting validates the inputs, fetches a timestamp used as the token, sends the order and, on
 * success, moves to the order list.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.PersonEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CommitTravelOrderRequestVo;
import com.velletor.niuren.model.network.response.CheckOrderPriceResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.TravelContacterAdapter;

import java.util.ArrayList;

public class TravelSubmitOrderActivity extends BaseActivity {

    @BindView(R.id.lv_contacter)
    ListViewInScroll lv_contacter;

    @BindView(R.id.tv_activity_name)
    TextView tv_activity_name;

    @BindView(R.id.tv_activity_time)
    TextView tv_activity_time;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_activity_safe)
    TextView tv_activity_safe;

    @BindView(R.id.tv_activity_area)
    TextView tv_activity_area;

    @BindView(R.id.tv_activity_route)
    TextView tv_activity_route;

    @BindView(R.id.tv_contact_title)
    TextView tv_contact_title;

    @BindView(R.id.et_cantacter_name)
    EditText et_cantacter_name;

    @BindView(R.id.et_cantacter_phone)
    EditText et_cantacter_phone;

    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * One entry per traveller, adults first and then children; an entry's index here is the list
     * position it is shown at and the slot onReceiveEvent overwrites.
     */
    private ArrayList<PersonEntity> contacters=new ArrayList<>();

    private TravelContacterAdapter mTravelContacterAdapter;



    /**
     * Set once in initThis. It decides both the insurance labels and whether the chosen tier or
     * "0" is sent to the server.
     */
    private boolean mBuySafe;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_travel_submit_order;
    }

    @Override
    protected void initThis() {
        // Must be assigned before initTravelInfo and checkOrderPrice, which both read it.
        mBuySafe=mCommonExtraData.isBuySafe();

        initTravelInfo();
        checkOrderPrice();
        initContacter();
        TopUtil.setTitle(this,R.string.querentijiao);
    }

    /**
     * Builds the same request fields as submit, without contacts or travellers, and shows the
     * returned integer price through parsePrice after the total label. Numeric extras become
     * strings by concatenation with "".
     */
    private void checkOrderPrice(){

        CommitTravelOrderRequestVo commitTravelOrderRequestVo = new CommitTravelOrderRequestVo();
        commitTravelOrderRequestVo.setBusinessId(mCommonExtraData.getBusinessId()+"");
        commitTravelOrderRequestVo.setMakeTime(mCommonExtraData.getMakeTime()+"");
        commitTravelOrderRequestVo.setRouteId(mCommonExtraData.getRouteID());
        commitTravelOrderRequestVo.setAdultNum(mCommonExtraData.getAdultCount()+"");
        commitTravelOrderRequestVo.setKidNum(mCommonExtraData.getChildCount()+"");
        commitTravelOrderRequestVo.setSafeArea(mCommonExtraData.getSafeArea()+"");
        // Without insurance the tier is sent as "0". submit applies the same rule, so the priced
        // request and the committed order agree on this field.
        if(mBuySafe){
            commitTravelOrderRequestVo.setSafeState(mCommonExtraData.getSafeState()+"");
        }else{
            commitTravelOrderRequestVo.setSafeState("0");
        }

        getData("order/calculate/checkOrderPrice", getNetWorkManager().checkOrderPrice(getParmasMap(commitTravelOrderRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                CheckOrderPriceResponseVo checkOrderPriceResponseVo = JsonUtil.response2Bean(responseVo, CheckOrderPriceResponseVo.class);
                int data = checkOrderPriceResponseVo.getData();
                setText(tv_price,getString(R.string.zongji)+parsePrice(data));
            }
        });
    }


    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    /**
     * Fills the read-only summary labels from the extras; nothing here touches the network.
     */
    private void initTravelInfo(){
        setText(tv_activity_name,getString(R.string.fuwumingcheng)+mCommonExtraData.getBusinessName());
        setText(tv_activity_time,getString(R.string.chuxingriqi)+mCommonExtraData.getMakeTime());

        int safeState = mCommonExtraData.getSafeState();
        String safeStr=getString(R.string.baoxianleibie);
        if(mBuySafe) {
            // Only tiers 1, 2 and 3 add a name; any other code, e.g. 4, leaves the label as the
            // prefix alone.
            switch (safeState) {
                case 1:
                    safeStr += getString(R.string.haohuaxing);
                    break;
                case 2:
                    safeStr += getString(R.string.quanmianxing);
                    break;
                case 3:
                    safeStr += getString(R.string.jingjixing);
                    break;
            }
        }else{
            safeStr += "未购买";
        }
        setText(tv_activity_safe,safeStr);


        int safeArea = mCommonExtraData.getSafeArea();
        String areaStr=getString(R.string.baoxian);
        // Only areas 0 and 1 add a name; other values leave just the prefix.
        if(mBuySafe) {
            switch (safeArea) {
                case 0:
                    areaStr += getString(R.string.jingnei);
                    break;
                case 1:
                    areaStr += getString(R.string.jingwai);
                    break;
            }
        }else{
            areaStr += "未购买";
        }
        setText(tv_activity_area,areaStr);

        setText(tv_activity_route,getString(R.string.luxianxuanze)+mCommonExtraData.getRouteName());
        // The total is child plus adult count, e.g. 2 adults and 1 child put 3 between the two
        // strings.
        setText(tv_contact_title,getString(R.string.chuxingren)+(mCommonExtraData.getChildCount()+mCommonExtraData.getAdultCount())+getString(R.string.ren));




    }

    /**
     * Creates the traveller list and its adapter. Each row is a placeholder until edited on the
     * contact screen.
     */
    private void initContacter(){

        mTravelContacterAdapter=new TravelContacterAdapter(this,R.layout.item_travel_contacter);
        lv_contacter.setAdapter(mTravelContacterAdapter);

        int adultCount=mCommonExtraData.getAdultCount();
        // Adults get adult state 0 and children 1. With 2 adults and 1 child, positions 0 and 1
        // hold state 0 and position 2 holds state 1.
        for(int i=0;i<adultCount;i++ ){
            PersonEntity personEntity = new PersonEntity();
            personEntity.setAdultState(0);
            contacters.add(personEntity);
        }

        int childCount=mCommonExtraData.getChildCount();
        for(int i=0;i<childCount;i++ ){
            PersonEntity personEntity = new PersonEntity();
            personEntity.setAdultState(1);
            contacters.add(personEntity);
        }


        mTravelContacterAdapter.setData(contacters);

        lv_contacter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored on the entity so it travels with the edited copy and
                // onReceiveEvent can write it back to the same slot.
                PersonEntity personEntity = TravelSubmitOrderActivity.this.contacters.get(position);
                personEntity.setPosition(position);
                mCommonExtraData.setPersonEntity(personEntity);
                JumpUtil.startFinishTravelContactActivity(TravelSubmitOrderActivity.this,mCommonExtraData);
            }
        });


    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Ignores events without data or whose data is not a PersonEntity. Otherwise it replaces the
     * entry at the carried position and hands the list to the adapter again to refresh the rows.
     */
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if(checkObject(event) && checkObject(event.getData())){
            if(event.getData() instanceof PersonEntity){
                PersonEntity personEntity=(PersonEntity)event.getData();
                contacters.set(personEntity.getPosition(),personEntity);

                mTravelContacterAdapter.setData(contacters);
            }
        }




    }

    @OnClick({R.id.tv_submit,R.id.tv_goutong})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_goutong:
                JumpUtil.startP2PSession(this,mCommonExtraData.getUserData());
                break;
        }
    }

    /**
     * Checks run in order: contact name, contact phone, then each traveller's name. The first
     * failure shows a toast and returns before any request is built or sent.
     */
    private void submit(){

        CommitTravelOrderRequestVo commitTravelOrderRequestVo = new CommitTravelOrderRequestVo();
        commitTravelOrderRequestVo.setBusinessId(""+mCommonExtraData.getBusinessId());
        commitTravelOrderRequestVo.setMakeTime(""+mCommonExtraData.getMakeTime());
        commitTravelOrderRequestVo.setRouteId(mCommonExtraData.getRouteID());
        commitTravelOrderRequestVo.setAdultNum(""+mCommonExtraData.getAdultCount());
        commitTravelOrderRequestVo.setKidNum(""+mCommonExtraData.getChildCount());
        commitTravelOrderRequestVo.setSafeArea(""+mCommonExtraData.getSafeArea());
        commitTravelOrderRequestVo.setSafeState(mBuySafe ? mCommonExtraData.getSafeState()+"" : "0");

        String cantacterName = getEditTextText(et_cantacter_name);
        if(!checkString(cantacterName)){
            ToastUtil.tiShi(getString(R.string.qingtianxie_lianxren));
            return;
        }
        commitTravelOrderRequestVo.setContactName(cantacterName);

        String cantacterPhone = getEditTextText(et_cantacter_phone);
        if(!checkString(cantacterPhone)){
            ToastUtil.tiShi(getString(R.string.qingtianxie_lianxren_phone));
            return;
        }
        commitTravelOrderRequestVo.setContactMobile(cantacterPhone);

        // Every traveller needs a name; with no travellers the loop passes trivially.
        for(PersonEntity personEntity:contacters){
            if(!checkString(personEntity.getName())){
                ToastUtil.tiShi(getString(R.string.qingwanshan_chuxingrenxinxi));
                return;
            }
        }

        commitTravelOrderRequestVo.setPersonList(contacters);

        commitTravelOrderRequestVo.setRemarks(getEditTextText(et_remark));

        // The order is only sent after the timestamp arrives, since that string becomes the
        // request token.
        getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                commitTravelOrderRequestVo.setToken(time);
                getData("order/commitTravelOrder", getNetWorkManager().commitTravelOrder(getParmasMap(commitTravelOrderRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // The server message is shown whether or not the order succeeded.
                        ToastUtil.success(responseVo.getMessage());
                        // Only on success does it open the order list with status 1 and finish, so
                        // going back does not return to this form.
                        if(responseVo.isSucceed()) {
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setStatus(1);
                            JumpUtil.startClientOrderListActivity(TravelSubmitOrderActivity.this, commonExtraData);
                            finish();
                        }
                    }
                });

            }
        });




    }




}
