/*
 * Shows one editable product-spec row with name, stock and price fields, a price-unit label and a
 * delete icon, backed by a single GoodsSpecEntity. One of initFirstVew, initViews or setData must
 * run first: each stores an entity, sets which parts are visible and calls applyData to fill the
 * fields from it. getData later copies whatever the user typed back into that same entity, turning
 * the price text into the stored integer form. setZiYingData adds a watcher to the price field
 * that raises a notice dialog on a price it rejects. The delete icon reports the row to the
 * OnGuiGeDelLisener that only initViews and setData set.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.view.customview.BaseCustomView;

/*
 * 描述：商品规格
 */
public class ShangPinGuiGeItemView extends BaseCustomView {

    @BindView(R.id.ll_guige)
    LinearLayout ll_guige;
    @BindView(R.id.et_guige)
    EditText et_guige;
    @BindView(R.id.et_kucun)
    EditText et_kucun;
    @BindView(R.id.tv_price_text)
    TextView tv_price_text;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    /**
     * Callback that receives this row when its delete icon is tapped, so the owner can remove it.
     */
    public interface OnGuiGeDelLisener{
        public void onDel(ShangPinGuiGeItemView itemView);
    }
    private OnGuiGeDelLisener onGuiGeDelLisener;
    /**
     * Entity shared by applyData, getData and the price-limit dialog; it is replaced by whichever
     * init or set method ran last.
     */
    private GoodsSpecEntity goodsSpecEntity;
    @Override
    protected int setContentView() {
        return R.layout.item_view_shangpin_guige;
    }

    public ShangPinGuiGeItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // The tap is passed on only when a listener was set, so rows set up through initFirstVew,
        // which sets none, ignore taps.
        iv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkObject(onGuiGeDelLisener)){
                    onGuiGeDelLisener.onDel(ShangPinGuiGeItemView.this);
                }
            }
        });
    }
    /**
     * Each call adds another watcher to the price field. With isZiYing the typed price is limited
     * by payMoney, which is compared in hundredths of the typed unit; otherwise a price of zero is
     * refused.
     */
    public void setZiYingData(boolean isZiYing, final int payMoney) {
        if(isZiYing){
            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(checkObject(s)&&checkString(s.toString())){
                        float price;
                        try{
                            price = Float.valueOf(s.toString());
                        }catch(NumberFormatException e){
                            // Text that is not a number yet, such as a lone ".", is not checked.
                            return;
                        }
                        // Example: payMoney 5000 and typed "60" gives 6000 > 5000, so the dialog
                        // shows a limit of 5000/100 = 50.
                        if((price*100)>payMoney){
                            DialogUtil.showCantNotCancleNoticeDialog(mContext, "当前商品保障金额为"+(payMoney/100)+"元，重新编辑价格不得高于保障金额，如需更改请退出自营后重新申请", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On confirm the field is reset to the limit: the raw payMoney
                                    // for the coin-priced type, else payMoney/100 in whole units,
                                    // so 5000 becomes "50".
                                    if(goodsSpecEntity.isGoodsNiuBiType()){
                                        //牛币
                                        setText(et_price,payMoney+"");
                                    }else{
                                        setText(et_price,payMoney/100+"");
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }else{
            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(checkObject(s)&&checkString(s.toString())){
                        float price;
                        try{
                            price = Float.valueOf(s.toString());
                        }catch(NumberFormatException e){
                            // Text that is not a number yet, such as a lone ".", is not checked.
                            return;
                        }
                        // Only an exact zero is refused; "0.0" parses to 0 too, while a negative
                        // or tiny value such as "0.01" passes.
                        if(0==price){
                            DialogUtil.showCantNotCancleNoticeDialog(mContext, "商品价格不得设置为0，请重新设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming the dialog resets the price to 1.
                                    setText(et_price,"1");
                                }
                            });
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


    }
    /**
     * Shows only stock and price for the given entity: the name row and delete icon are hidden and
     * no delete listener is set.
     */
    public void initFirstVew(GoodsSpecEntity goodsSpecEntity){
        this.goodsSpecEntity = goodsSpecEntity;
        gone(ll_guige);
        gone(iv_del);
        applyData();
    }
    /**
     * Same as the overload above, but with a fresh empty entity.
     */
    public void  initFirstVew(){
        goodsSpecEntity = new GoodsSpecEntity();
        gone(ll_guige);
        gone(iv_del);
        applyData();
    }
    /**
     * Moves the entity into the fields; a zero or negative stock or price, and a name that fails
     * checkString, leave the field empty instead of showing 0.
     */
    private void applyData(){
        String specName = goodsSpecEntity.getSpecName();
        if(checkString(specName)){
            setText(et_guige,specName);
        }else{
            setText(et_guige,"");
        }
        int specCount = goodsSpecEntity.getSpecCount();
        if(specCount>0){
            setText(et_kucun,specCount+"");
        }else{
            setText(et_kucun,"");
        }
        // The stored price is an integer: used as is for the coin-priced type, otherwise formatted
        // by parsePriceNoYuan.
        int specPrice = goodsSpecEntity.getSpecPrice();
        if(specPrice>0){
            if(goodsSpecEntity.isGoodsNiuBiType()){
                //牛币
                setText(et_price,specPrice+"");
            }else{
                String mPrice = parsePriceNoYuan(specPrice);
                setText(et_price,mPrice);
            }

        }else{
            setText(et_price,"");
        }
        // The label follows the same type test, so the unit shown matches how getData will read
        // the price.
        if(goodsSpecEntity.isGoodsNiuBiType()){
            tv_price_text.setText("价格 (牛币)");
        }else{
            tv_price_text.setText("价格 (元)");
        }
    }
    /**
     * Sets showAll on a fresh entity, which setData reads later to keep the name row and delete
     * icon visible.
     */
    public void initViews(OnGuiGeDelLisener onGuiGeDelLisener){
        goodsSpecEntity = new GoodsSpecEntity();
        goodsSpecEntity.setShowAll(true);
        this.onGuiGeDelLisener = onGuiGeDelLisener;
        visible(ll_guige);
        visible(iv_del);
        applyData();
    }
    /**
     * Same as above, but edits and marks the given entity in place rather than a new one.
     */
    public void initViews(OnGuiGeDelLisener onGuiGeDelLisener,GoodsSpecEntity firstData){
        goodsSpecEntity = firstData;
        goodsSpecEntity.setShowAll(true);
        this.onGuiGeDelLisener = onGuiGeDelLisener;
        visible(ll_guige);
        visible(iv_del);
        applyData();
    }

    /**
     * Writes the typed values into the held entity and returns that same object, so a caller
     * keeping it sees later edits too; with no entity held it returns a new empty one.
     */
    public GoodsSpecEntity getData() {
        if(checkObject(goodsSpecEntity)){
            String specName = et_guige.getText().toString();
            if(checkString(specName)){
                goodsSpecEntity.setSpecName(specName);
            }else{
                goodsSpecEntity.setSpecName("");
            }
            String price = et_price.getText().toString();
            if(checkString(price)){
                float aFloat;
                try{
                    aFloat = Float.valueOf(price);
                }catch(NumberFormatException e){
                    // Text that is not a number, such as a lone ".", counts as an empty price.
                    aFloat = 0;
                }
                // Coin prices keep only the whole part, so "12.7" stores 12; other prices are
                // stored in hundredths and rounded, so "12.5" stores 1250.
                if(goodsSpecEntity.isGoodsNiuBiType()){
                    goodsSpecEntity.setSpecPrice((int)aFloat);
                }else{
                    int priceInt = Math.round(aFloat*100);
                    goodsSpecEntity.setSpecPrice( priceInt);
                }
            }else{
                goodsSpecEntity.setSpecPrice(0);
            }
            // Empty stock text stores 0, the same value applyData shows as an empty field.
            String count = et_kucun.getText().toString();
            if(checkString(count)){
                goodsSpecEntity.setSpecCount(Integer.valueOf(count));
            }else {
                goodsSpecEntity.setSpecCount(0);
            }
            return goodsSpecEntity;
        }else{
            return new GoodsSpecEntity();
        }

    }

    /**
     * The name row and delete icon are shown when the entity is marked showAll or already has a
     * name that passes checkString, and hidden otherwise.
     */
    public void setData(GoodsSpecEntity goodsSpecEntity,OnGuiGeDelLisener onGuiGeDelLisener) {
        this.goodsSpecEntity = goodsSpecEntity;
        this.onGuiGeDelLisener = onGuiGeDelLisener;
        boolean showAll = goodsSpecEntity.isShowAll();
        String specName = goodsSpecEntity.getSpecName();
        if(showAll||checkString(specName)){
            visible(ll_guige);
            visible(iv_del);
        }else{
            gone(ll_guige);
            gone(iv_del);
        }
        applyData();
    }
}
