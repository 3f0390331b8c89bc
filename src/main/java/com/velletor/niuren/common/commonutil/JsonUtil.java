/*
 * Converts between Java objects and JSON text with Gson and fastjson, and reads JSON text from the
 * assets folder. The Gson helpers share the date pattern yyyy-MM-dd HH:mm:ss and swallow failures,
 * returning "" or null instead of throwing. response2Bean chains bean2json into json2bean to
 * reshape one object into another type.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velletor.niuren.model.network.core.ResponseVo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 类描述: JSON的转换工具类
 */
public class JsonUtil {

    /**
     * 把bean转换成json字符串
     */
    public static String bean2json(Object bean) {
        // Stays "" if Gson throws, so callers get an empty string rather than an exception.
        String jsonStr = "";
        try {
            //创建 Gson 解析器
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            //返回json字符串
            jsonStr = gson.toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //返回转换后的字符串
        return jsonStr;
    }

    /**
     * 阿里巴巴FastJson
     * @param bean
     * @return
     */
    public static String bean2jsonFast(Object bean) {
        return JSON.toJSONString(bean);
    }

    /**
     * 把json字符串转换成bean
     */
    public static <T> T json2bean(String json, Type type) {
        // Stays null when parsing fails; LoginUtil.getUserData treats that null as no stored data
        // and builds a fresh object instead.
        T t = null;
        try {
            //创建 Gson 解析器
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            //返回解析后的 bean
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("！！！JsonUtil.json2bean（）    定位到错误，是因为解析JSON失败！！！");
        }
        return t;
    }

    /**
     * 将ResponseVo转成指定类型的bean
     *
     * @param vo
     */
    public static <T> T response2Bean(ResponseVo vo, Type type) {
        // A round trip through JSON: fields of vo are matched by name onto the target type, so a
        // field the target lacks is dropped and a target field absent from vo is left unset.
        String data = bean2json(vo);
        return json2bean(data, type);
    }

    /**
     * 拿到本地asset目录下的Json数据
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getJsonDataFromAsset(Context context, String fileName) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks and none are added back, so the lines "{\"a\":" and
                // "1}" give "{\"a\":1}".
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After an IOException the text read so far is returned, which may be empty.
        return stringBuilder.toString();
    }

    /**
     * 使用fastjson将json转不带泛型的Map对象
     *
     * @param json
     * @return
     */
    public static HashMap json2Map(String json) {
        HashMap map = null;
        try {
            //解析JSONObject
            map = JSONObject.parseObject(json, HashMap.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("！！！JsonUtil.mapToObject（）    定位到错误，是因为解析JSON失败！！！");
            // A parse failure yields an empty map rather than null.
            map = new HashMap();
        }
        return map;
    }
}
