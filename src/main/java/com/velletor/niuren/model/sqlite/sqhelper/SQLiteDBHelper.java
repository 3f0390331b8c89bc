/*
 * Opens the app's SQLite database NiuRenSQLite through Android's SQLiteOpenHelper, using the
 * application context so callers pass nothing. Android calls onCreate only when the database file
 * is first created, and onCreate hands the new database to the user table setup.
 */
package com.velletor.niuren.model.sqlite.sqhelper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velletor.niuren.common.MyApplication;

/**
 * 数据库创建
 */
public class SQLiteDBHelper extends SQLiteOpenHelper {

    //数据库名称定义
    public static final String SQLITE_DB_NAME = "NiuRenSQLite";
    //表名定义
    public static final String TABLE_USER_DATA = "table_user_data";

    public SQLiteDBHelper(){
        // The null cursor factory selects default cursors. Version 1 must be raised for onUpgrade
        // to run.
        super(MyApplication.getContext(), SQLITE_DB_NAME, null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //创建表
        createUserDataTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * 创建用户表
     */
    private void createUserDataTable(SQLiteDatabase sqLiteDatabase){

    }
}
