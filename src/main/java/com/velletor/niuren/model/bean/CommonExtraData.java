/*
 * Holds a loose set of optional values (strings, numeric ids and counts, flags, coordinates, and
 * references to entity and response objects) that callers fill through setters and read back
 * through getters. No method computes, checks or converts anything: each getter returns exactly
 * the value or reference last stored, or the field's initial value. Only setBusinessType and
 * setModuleType return the instance, so only those two can be chained; every other setter returns
 * void. Fields whose starting value differs from Java's zero defaults get it from field
 * initializers, and businessType is filled from LoginUtil once for each new instance. The class
 * implements Serializable, so an instance can be passed as a single value through Java
 * serialization.
 */
package com.velletor.niuren.model.bean;

import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.bean.entity.ActivityImageVo;
import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.BusinessGoodsVo;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.GroupUserEntity;
import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.bean.entity.PersonEntity;
import com.velletor.niuren.model.bean.entity.RichTextCacheDataBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.bean.entity.WalletCodeVo;
import com.velletor.niuren.model.network.response.MyWalletResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公用extra 对象
 */
public class CommonExtraData implements Serializable {
    private String title;//标题
    /**
     * Starts true, so a caller that never calls setShowTitle reads true from isShowTitle.
     */
    private boolean showTitle=true;//是否显示标题
    private String url;//地址
    private String fromClass;
    private String jumpUrl;
    private String openid;
    private String listType;
    private String orderId;
    private String userID;
    private int type;
    private int method;
    private int price;
    private int bondLevel;//保证金等级
    /**
     * Both counts are ints declared together, start at 0 and have separate getter and setter
     * pairs.
     */
    private int adultCount,  childCount;
    private String zhuanfaContent;//转发内容
    private String zhuanfaImg;//转发图片
    private String zhuanfaTitle;//转发标题
    private String makeTime;
    private String access_token;
    private int currentItem;
    private String addressType;
    private String isRecommend;
    private String searchType;
    /**
     * The initializer calls LoginUtil.getVersionType() once, when each instance is constructed. An
     * existing object therefore keeps that value even if the source later changes, until
     * setBusinessType replaces it.
     */
    private String businessType = LoginUtil.getVersionType();
    private String searchWord;
    /**
     * Read and written through getData and setData rather than accessors named after the field.
     */
    private MyWalletResponseVo.DataBean mData;
    private UserDataBean userData;
    private int moduleType;
    private int dictNo;
    private String moduleName;
    /**
     * Returns this, so it can be chained with setModuleType, as in new
     * CommonExtraData().setBusinessType(t).setModuleType(2). It overwrites the value taken from
     * LoginUtil at construction.
     */
    public CommonExtraData setBusinessType(String businessType) {
        this.businessType = businessType;
        return this;
    }

    private int upState;
    private int userType;
    private String trendsId;
    /**
     * Under Java serialization, every non-null object held in a field like this must itself be
     * Serializable, or writing the instance throws NotSerializableException.
     */
    private ActivityMessageEntity activityMessageEntity;
    /**
     * Setters store the list reference they receive and getters return that same reference, so a
     * change made through one holder of the list is seen by every other holder.
     */
    private List<String> photoList;
    /**
     * Typed as ArrayList rather than List, so setTrendsEntityList accepts only ArrayList instances
     * and getTrendsEntityList hands back an ArrayList.
     */
    private ArrayList<TrendsEntity> mTrendsEntityList;
    /**
     * Reached through getEntities and setEntities, whose names do not match the field.
     */
    private List<DictEntity> mEntities;
    private NoticeEntity mNoticeEntity;
    private int praiseState;
    private int commentCount;
    private List<GroupUserEntity> mGroupUserList;
    private PersonEntity mPersonEntity;
    private String activityTypeName;
    private int routeID;
    private String routeName;
    private int groupId;
    private String contractId;
    private ArrayList<BusinessGoodsVo> mBusinessGoodsVos;
    private int parentId;
    private int noticeType;
    private int businessId;
    /**
     * The explicit 0 equals the int default, so an id that was never set and an id of 0 read the
     * same.
     */
    private int serviceId = 0;

    private int bindPhoneType;

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    /**
     * Returns mActivityImageVo, which is null until setActivityImageVo stores a value.
     */
    public ActivityImageVo getActivityImageVo() {
        return mActivityImageVo;
    }

    public void setActivityImageVo(ActivityImageVo activityImageVo) {
        mActivityImageVo = activityImageVo;
    }

    /**
     * Declared after its accessors; where a field sits in the class does not change how those
     * accessors behave.
     */
    private ActivityImageVo mActivityImageVo;

    /**
     * Returns mFirstString, which is null until setFirstString is called; mSecondString follows
     * the same pattern through its own pair.
     */
    public String getFirstString() {
        return mFirstString;
    }

    public void setFirstString(String firstString) {
        mFirstString = firstString;
    }

    public String getSecondString() {
        return mSecondString;
    }

    public void setSecondString(String secondString) {
        mSecondString = secondString;
    }

    private String mFirstString;
    private String mSecondString;

    public WalletCodeVo getWalletCodeVo() {
        return walletCodeVo;
    }

    public void setWalletCodeVo(WalletCodeVo walletCodeVo) {
        this.walletCodeVo = walletCodeVo;
    }

    /**
     * Declared below its getter and setter. It stays null until setWalletCodeVo stores a
     * reference.
     */
    private WalletCodeVo walletCodeVo;


    /**
     * Both coordinates start at 0.0, so a location that was never set cannot be told apart by
     * value from one actually at 0,0.
     */
    private double longitude;//经度
    private double latitude;//纬度
    private String address;//地理位置描述
    private String activityTime;


    private int uploadImageType;
    /**
     * Starts at -1, so until setStatus is called the value differs from any status of 0 or more.
     */
    private int status = -1;
    /**
     * Starts true; setShowNiuQuan is the only way to turn it off.
     */
    private boolean showNiuQuan = true;
    /**
     * Read through isIM and written through setIM, whose parameter is named IM.
     */
    private boolean isIM = false;//是否IM跳转过来
    private boolean buySafe;//是否购买保险
    private int orderType;
    private boolean needSelect;
    /**
     * Read through isHuoDong and written through setHuoDong, which assigns this field.
     */
    private boolean isHuoDong=false;


    private boolean canEdit;
    /**
     * Starts false; only setChongxinbianji changes it.
     */
    private boolean chongxinbianji=false;
    /**
     * Read through isFromFuWuDeatil and written through setFromFuWuDeatil, which assigns this
     * field.
     */
    private boolean isFromFuWuDeatil = false;
    /**
     * Holds whatever BusinessEntity reference setCache receives; getCache returns that same
     * object.
     */
    private BusinessEntity cache;
    /**
     * Starts as an empty string rather than null, so getThemeId returns a non-null value until
     * setThemeId stores null.
     */
    private String themeId="";
    private int maxLevel;

    public boolean isShowOnlineFaBu() {
        return showOnlineFaBu;
    }

    public void setShowOnlineFaBu(boolean showOnlineFaBu) {
        this.showOnlineFaBu = showOnlineFaBu;
    }

    /**
     * Starts true, like showTitle and showNiuQuan, so a freshly built instance reports true from
     * isShowOnlineFaBu.
     */
    private boolean showOnlineFaBu=true;
    private int maxUseCoin;
    private String businessName;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public int getUploadImageType() {
        return uploadImageType;
    }

    public void setUploadImageType(int uploadImageType) {
        this.uploadImageType = uploadImageType;
    }

    /**
     * Returns safeArea, which reads 0 unless setSafeArea changed it.
     */
    public int getSafeArea() {
        return safeArea;
    }

    public void setSafeArea(int safeArea) {
        this.safeArea = safeArea;
    }

    /**
     * Returns safeState, which reads 1 unless setSafeState changed it.
     */
    public int getSafeState() {
        return safeState;
    }

    public void setSafeState(int safeState) {
        this.safeState = safeState;
    }

    /**
     * safeArea starts at 0 and safeState at 1; these initializers are the only places they get
     * non-default values without a setter call.
     */
    private int safeArea=0;
    private int safeState=1;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPraiseState() {
        return praiseState;
    }

    /**
     * Returns the stored ArrayList itself, so adding to the result changes the list this object
     * holds.
     */
    public ArrayList<TrendsEntity> getTrendsEntityList() {
        return mTrendsEntityList;
    }

    public void setTrendsEntityList(ArrayList<TrendsEntity> trendsEntityList) {
        mTrendsEntityList = trendsEntityList;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Declared below its accessors; it starts at 0 like the other counts.
     */
    private int praiseCount;

    /**
     * Returns the mData reference as stored, or null if setData was never called.
     */
    public MyWalletResponseVo.DataBean getData() {
        return mData;
    }

    public void setData(MyWalletResponseVo.DataBean data) {
        mData = data;
    }

    public ArrayList<BusinessGoodsVo> getBusinessGoodsVos() {
        return mBusinessGoodsVos;
    }

    public void setBusinessGoodsVos(ArrayList<BusinessGoodsVo> businessGoodsVos) {
        mBusinessGoodsVos = businessGoodsVos;
    }

    /**
     * Returns the stored list of DictEntity itself, not a copy.
     */
    public List<DictEntity> getEntities() {
        return mEntities;
    }

    public void setEntities(List<DictEntity> entities) {
        mEntities = entities;
    }


    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getFromClass() {
        return fromClass;
    }

    public void setFromClass(String fromClass) {
        this.fromClass = fromClass;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public NoticeEntity getNoticeEntity() {
        return mNoticeEntity;
    }

    public void setNoticeEntity(NoticeEntity noticeEntity) {
        mNoticeEntity = noticeEntity;
    }

    public String getTitle() {
        return title;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the object given to setCache, or null if it was never set.
     */
    public BusinessEntity getCache() {
        return cache;
    }

    public void setCache(BusinessEntity cache) {
        this.cache = cache;
    }

    /**
     * Returns the isHuoDong field, false unless setHuoDong(true) was called.
     */
    public boolean isHuoDong() {
        return isHuoDong;
    }

    public int getMaxUseCoin() {
        return maxUseCoin;
    }

    public void setMaxUseCoin(int maxUseCoin) {
        this.maxUseCoin = maxUseCoin;
    }

    public int getBindPhoneType() {
        return bindPhoneType;
    }

    public void setBindPhoneType(int bindPhoneType) {
        this.bindPhoneType = bindPhoneType;
    }

    /**
     * The parameter is named huoDong but is stored into isHuoDong.
     */
    public void setHuoDong(boolean huoDong) {
        isHuoDong = huoDong;
    }

    /**
     * Returns the stored list reference; callers that change it also change what this object
     * holds.
     */
    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Returns true unless setShowNiuQuan(false) was called.
     */
    public boolean isShowNiuQuan() {
        return showNiuQuan;
    }

    public boolean isChongxinbianji() {
        return chongxinbianji;
    }

    public void setChongxinbianji(boolean chongxinbianji) {
        this.chongxinbianji = chongxinbianji;
    }

    /**
     * Reads -1 for an instance whose status was never set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUpState() {
        return upState;
    }

    public void setUpState(int upState) {
        this.upState = upState;
    }

    public void setShowNiuQuan(boolean showNiuQuan) {
        this.showNiuQuan = showNiuQuan;
    }

    /**
     * Returns false unless setIM(true) was called.
     */
    public boolean isIM() {
        return isIM;
    }

    /**
     * Assigns the parameter IM to the isIM field.
     */
    public void setIM(boolean IM) {
        isIM = IM;
    }

    public String getZhuanfaContent() {
        return zhuanfaContent;
    }

    public void setZhuanfaContent(String zhuanfaContent) {
        this.zhuanfaContent = zhuanfaContent;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public String getZhuanfaTitle() {
        return zhuanfaTitle;
    }

    public void setZhuanfaTitle(String zhuanfaTitle) {
        this.zhuanfaTitle = zhuanfaTitle;
    }

    public String getZhuanfaImg() {
        return zhuanfaImg;
    }

    public void setZhuanfaImg(String zhuanfaImg) {
        this.zhuanfaImg = zhuanfaImg;
    }

    public PersonEntity getPersonEntity() {
        return mPersonEntity;
    }

    public void setPersonEntity(PersonEntity personEntity) {
        mPersonEntity = personEntity;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    /**
     * Returns routeID, 0 unless setRouteID changed it; maxLevel below follows the same pattern.
     */
    public int getRouteID() {
        return routeID;
    }
    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }
    public void setRouteID(int routeID) {
        this.routeID = routeID;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public boolean isBuySafe() {
        return buySafe;
    }

    public void setBuySafe(boolean buySafe) {
        this.buySafe = buySafe;
    }

    /**
     * Returns 0.0 for an instance whose coordinates were never set.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {

        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public int getBondLevel() {
        return bondLevel;
    }

    public void setBondLevel(int bondLevel) {
        this.bondLevel = bondLevel;
    }

    public boolean isNeedSelect() {
        return needSelect;
    }

    public void setNeedSelect(boolean needSelect) {
        this.needSelect = needSelect;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Returns mRichTextCacheDataBean, declared just below, or null if never set.
     */
    public RichTextCacheDataBean getRichTextCacheDataBean() {
        return mRichTextCacheDataBean;
    }

    public void setRichTextCacheDataBean(RichTextCacheDataBean richTextCacheDataBean) {
        mRichTextCacheDataBean = richTextCacheDataBean;
    }

    /**
     * Declared after its accessors; it stays null until setRichTextCacheDataBean stores a
     * reference.
     */
    private RichTextCacheDataBean mRichTextCacheDataBean;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * Returns false unless setFromFuWuDeatil(true) was called.
     */
    public boolean isFromFuWuDeatil() {
        return isFromFuWuDeatil;
    }

    public void setFromFuWuDeatil(boolean fromFuWuDeatil) {
        isFromFuWuDeatil = fromFuWuDeatil;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns readTime, declared just below; it is 0 unless set.
     */
    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    private int readTime;

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * Returns the stored list of GroupUserEntity itself; it is null until setGroupUserList is
     * called.
     */
    public List<GroupUserEntity> getGroupUserList() {
        return mGroupUserList;
    }

    public void setGroupUserList(List<GroupUserEntity> groupUserList) {
        mGroupUserList = groupUserList;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns 0 for an unset id, the same value as the explicit initializer.
     */
    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Returns the object passed to setActivityMessageEntity, or null.
     */
    public ActivityMessageEntity getActivityMessageEntity() {
        return activityMessageEntity;
    }

    public void setActivityMessageEntity(ActivityMessageEntity activityMessageEntity) {
        this.activityMessageEntity = activityMessageEntity;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }

    public int getDictNo() {
        return dictNo;
    }

    public void setDictNo(int dictNo) {
        this.dictNo = dictNo;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * Returns the value read from LoginUtil at construction unless setBusinessType has replaced
     * it.
     */
    public String getBusinessType() {
        return businessType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    /**
     * Like setBusinessType, returns this so calls can be chained; moduleType starts at 0.
     */
    public CommonExtraData setModuleType(int moduleType) {
        this.moduleType = moduleType;
        return this;
    }
}
