/*
 * Keeps one UserDataSQUtil, built eagerly when the class loads, so every caller of getInstance
 * shares the same SQLiteDBHelper for user data.
 */
package com.velletor.niuren.model.sqlite.squtil;

import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.sqlite.sqhelper.SQLiteDBHelper;

/**
 * 用户相关信息的数据库操作类
 */
public class UserDataSQUtil {

    //单例类,SQLiteDBHelper对象也只存在一个
    private static final UserDataSQUtil mInstance = new UserDataSQUtil();
    private SQLiteDBHelper mSQLiteDBHelper;

    //构造方法(私有,单例类)
    private UserDataSQUtil(){
        // Building the helper does not open the database; SQLiteOpenHelper opens it on first
        // access.
        mSQLiteDBHelper = new SQLiteDBHelper();
    }

    //获取单例
    public static UserDataSQUtil getInstance(){
        return mInstance;
    }

    //存储用户对象
    public void saveUserData(UserDataBean userDataBean){

    }

}
