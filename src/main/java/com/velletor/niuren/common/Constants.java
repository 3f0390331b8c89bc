/*
 * Holds app-wide constants: the debug switch, the backend base address and the string arrays that
 * fill picker dialogs. Other code turns a picked position in several of these arrays into a code,
 * so reordering or inserting entries changes what is sent or opened. The profile arrays below only
 * supply display text; nothing here gives their positions a numeric meaning.
 */
package com.velletor.niuren.common;

/**
 * 全局常量：后台地址、调试开关和各选择框用的字典
 */
public class Constants {

    /**
     * 是否为调试模式：LogUtil 只在调试时输出，设置页只在调试时显示后台地址和打印开关
     */
    public static final boolean ISDEBUG = true;

    /**
     * 后台地址（Retrofit 的 baseUrl，以 / 结尾）。系统属性 niuren.backend.url 可改，默认指向本机
     */
    public static final String BASE_URL = System.getProperty("niuren.backend.url", "http://127.0.0.1:8080/");

    /**
     * 发红包的支付类型。下标 0、1 作为 payMethed 3、4 发送，下标 2 打开购物卡
     */
    public static final String[] RedPocketFaBuType = {"余额", "红包余额", "购物卡"};

    /**
     * 充值、承包城市的支付方式。下标加一为 payMethed：1 微信，2 支付宝
     */
    public static final String[] RedPocketpayType = {"微信支付", "支付宝支付"};

    /**
     * 红包余额充值金额，顺序与 FaHongBaoActivity.showChongZhi 的金额（分）一致
     */
    public static final String[] chongzhijine = {"100元", "300元", "500元", "1000元", "5000元", "10000元"};

    /**
     * Profile picker choices. Callers read them by position.
     */
    public static final String[] hunYinZhuangKuang = {"未婚", "已婚", "离异", "丧偶"};

    public static final String[] youWuZiNv = {"无子女", "有子女"};

    /**
     * Ordered from the lowest education level to the highest.
     */
    public static final String[] xueli = {"初中及以下", "高中", "中专", "大专", "本科", "硕士", "博士"};

    public static final String[] aihao = {"旅游", "运动", "音乐", "电影", "阅读", "美食", "摄影", "游戏", "书法", "绘画"};

    /**
     * Twelve entries in the traditional zodiac order, starting with the rat.
     */
    public static final String[] shuXaing = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /**
     * Twelve signs in calendar order, starting with the sign that begins in late March.
     */
    public static final String[] xingZuo = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    public static final String[] zongJiaoXinYang = {"无宗教信仰", "佛教", "道教", "基督教", "天主教", "伊斯兰教", "其他"};

    public static final String[] shiFouDuSheng = {"是", "否"};

    public static final String[] gouFangZhuangKuang = {"已购房", "未购房", "租房"};

    public static final String[] gouCheQingKuang = {"已购车", "未购车"};
}
