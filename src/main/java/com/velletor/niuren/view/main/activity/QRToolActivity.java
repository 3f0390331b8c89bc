/*
 * Turns a user id or a search name into three code images, shows them, and saves any of them to
 * the system album. A click on tv_shengcheng reads et_user_id: a number is used as the user id
 * directly, and other text first goes through a user search whose first hit supplies the id. Each
 * id starts two myWalletCode requests, code type "1" and code type "2". Their responses fill
 * iv_shoukuanma, iv_yaoqingma and iv_niubi, plus the three bitmap fields. The save clicks read
 * those fields later, so a save only has content once the matching async load has finished.
 */
package com.velletor.niuren.view.main.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.util.TypeUtils;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.PhotoUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SearchAllRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.TenantListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.zxing.encode.CodeCreator;

import java.util.ArrayList;

/*二维码生成*/
public class QRToolActivity extends BaseActivity {

    /**
     * Input for tv_shengcheng; its text is either a numeric user id or a name to search for.
     */
    @BindView(R.id.et_user_id)
    EditText et_user_id;
    @BindView(R.id.iv_yaoqingma)
    ImageView iv_yaoqingma;
    @BindView(R.id.iv_shoukuanma)
    ImageView iv_shoukuanma;
    @BindView(R.id.iv_niubi)
    ImageView iv_niubi;

    /*收款码*/
    @BindView(R.id.tv_shoukuanma)
    TextView tv_shoukuanma;
    /*邀请码*/
    @BindView(R.id.tv_yaoqingma)
    TextView tv_yaoqingma;
    /*牛币*/
    @BindView(R.id.tv_niubi)
    TextView tv_niubi;

    /**
     * mShouKuanMaBitmap backs iv_shoukuanma, mYaoQingMaBitmap backs iv_yaoqingma and mNiuBiBitmap
     * backs iv_niubi. Each stays null until its own load callback runs, and a save click writes
     * whatever the field holds at that moment.
     */
    private Bitmap mShouKuanMaBitmap;
    private Bitmap mYaoQingMaBitmap;
    private Bitmap mNiuBiBitmap;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_qrtool;
    }

    /**
     * Nothing is prepared at start, so all three image views stay empty until the first generate
     * click.
     */
    @Override
    protected void initThis() {

    }

    /**
     * One handler serves all four clickable views and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_shengcheng, R.id.tv_shoukuanma, R.id.tv_yaoqingma, R.id.tv_niubi})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shengcheng:
                // checkString rejects unusable input, so a generate click with such text makes no
                // request at all.
                final String editString = getTextViewText(et_user_id);
                if (checkString(editString)) {
                    // For example, "10086" passes fastjson's isNumber check and starts both code
                    // requests at once, while "abc" goes through requestSearch first.
                    if (TypeUtils.isNumber(editString)) {
                        createQRCode(editString);
                        createQRCodeNiuBi(editString);
                    } else {
                        requestSearch(editString);
                    }
                }


                break;

            case R.id.tv_shoukuanma:
                // The file name is the current millisecond time plus ".png", so repeated saves get
                // distinct names. A null Uri from the save counts as failure and shows the retry
                // toast.
                Uri uri = PhotoUtil.savePhotoToSystemAlbum(this, mShouKuanMaBitmap, System.currentTimeMillis() + ".png");
                if (checkObject(uri)) {
                    ToastUtil.success("已保存收款码到本地");
                } else {
                    ToastUtil.tiShi("保存失败，请重试");
                }
                break;

            case R.id.tv_yaoqingma:

                Uri uri1 = PhotoUtil.savePhotoToSystemAlbum(this, mYaoQingMaBitmap, System.currentTimeMillis() + ".png");
                if (checkObject(uri1)) {
                    ToastUtil.success("已保存邀请码到本地");
                } else {
                    ToastUtil.tiShi("保存失败，请重试");
                }
                break;

            case R.id.tv_niubi:
                Uri uri2 = PhotoUtil.savePhotoToSystemAlbum(this, mNiuBiBitmap, System.currentTimeMillis() + ".png");
                if (checkObject(uri2)) {
                    ToastUtil.success("已保存牛币收款码到本地");
                } else {
                    ToastUtil.tiShi("保存失败，请重试");
                }
                break;

            default:
                break;

        }

    }

    /**
     * Looks up users by name on page "1" only, then builds both codes for the first user in the
     * result.
     */
    private void requestSearch(final String editString) {
        SearchAllRequestVo searchAllRequestVo = new SearchAllRequestVo();
        searchAllRequestVo.setSearchName(editString);
        searchAllRequestVo.setPageIndex("1");
        // The keyboard is hidden before the request so it no longer covers the images that will
        // appear.
        KeyboardUtil.hideKeyboard(this);
        getData("user/userSearchList", getNetWorkManager().userSearchList(getParmasMap(searchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                TenantListResponseVo tenantListResponseVo = (TenantListResponseVo) JsonUtil.response2Bean(responseVo, TenantListResponseVo.class);
                TenantListResponseVo.DataBean data = tenantListResponseVo.getData();
                if (data != null) {
                    ArrayList<UserDataBean> userList = data.getUserList();
                    if (checkList(userList)) {
                        // Only the first user in the list is used, even if the name matches
                        // several users. An empty or missing list shows the "not found" dialog
                        // instead.
                        UserDataBean userDataBean = userList.get(0);
                        if (checkObject(userDataBean)) {

                            createQRCode(userDataBean.getId() + "");
                            createQRCodeNiuBi(userDataBean.getId() + "");
                        }
                    } else {
                        DialogUtil.showNoticeDialog(QRToolActivity.this, "未搜索到这个用户");
                    }

                }
            }
        });
    }

    /**
     * Builds the same request as createQRCode except for code type "2". Its result only goes to
     * mNiuBiBitmap and iv_niubi.
     */
    private void createQRCodeNiuBi(final String userId) {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setUserId(userId);
        simpleRequestVo.setCodeType("2");
        simpleRequestVo.clearTicket();
        getData("wallet/code/myWalletCode", getNetWorkManager().myWalletCode(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                final SimpleResponseVo.DataBean mSimpleResponseVoData = simpleResponseVo.getData();
                if (mSimpleResponseVoData == null) {
                    return;
                }
                // 只有用户头像加载完成，才可以生成二维码，否则生成的二维码无用户头像
                ImgLoader.getBitMap(QRToolActivity.this, mSimpleResponseVoData.getUserHeadImg(), new ImgLoader.GetBitMapListener() {
                    @Override
                    public void getBitmap(Bitmap resource) {
                        // If the avatar fails to load, no code is built, and mNiuBiBitmap and
                        // iv_niubi keep their earlier contents.
                        if (checkObject(resource)) {
                            // 头像加载成功
                            mNiuBiBitmap = CodeCreator.createQRCode(mSimpleResponseVoData.getParams(), 400, 400, resource);
                            iv_niubi.setImageBitmap(mNiuBiBitmap);
                        }

                    }
                });

            }
        });
    }


    /**
     * Code type "1" gives one response with two uses. Its params and avatar become the QR code in
     * iv_shoukuanma, and its ready-made invite image fills iv_yaoqingma.
     */
    private void createQRCode(final String userId) {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setUserId(userId);
        simpleRequestVo.setCodeType("1");
        simpleRequestVo.clearTicket();
        getData("wallet/code/myWalletCode", getNetWorkManager().myWalletCode(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                final SimpleResponseVo.DataBean mSimpleResponseVoData = simpleResponseVo.getData();
                if (mSimpleResponseVoData == null) {
                    return;
                }
                // 只有用户头像加载完成，才可以生成二维码，否则生成的二维码无用户头像
                ImgLoader.getBitMap(QRToolActivity.this, mSimpleResponseVoData.getUserHeadImg(), new ImgLoader.GetBitMapListener() {
                    @Override
                    public void getBitmap(Bitmap resource) {
                        if (checkObject(resource)) {
                            // 头像加载成功
                            mShouKuanMaBitmap = CodeCreator.createQRCode(mSimpleResponseVoData.getParams(), 400, 400, resource);
                            iv_shoukuanma.setImageBitmap(mShouKuanMaBitmap);
                        }

                    }
                });

                // The invite image is fetched twice. loadImage puts it on screen, and the
                // getBitMap call keeps a Bitmap copy for the save click.
                loadImage(iv_yaoqingma, mSimpleResponseVoData.getInviterCodeImg());
                ImgLoader.getBitMap(QRToolActivity.this, mSimpleResponseVoData.getInviterCodeImg(), new ImgLoader.GetBitMapListener() {
                    @Override
                    public void getBitmap(Bitmap resource) {
                        // No check is done here, so whatever the loader passes back becomes the
                        // bitmap that the tv_yaoqingma click saves.
                        mYaoQingMaBitmap = resource;
                    }
                });
            }
        });
    }

}
