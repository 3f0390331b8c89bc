/*
 * Looks up the device's public IP address and its location and carrier text through an HTTP JSON
 * service, then saves both to SharedPreferences. getOutIPAddress runs the request on a new
 * background thread and parses the reply into the IP and IP_FROM fields of the shared instance. It
 * then posts an empty message to handler, whose handleMessage writes both fields under
 * "out_ip_address" and "ip_address_from" on the handler's thread.
 */
package com.velletor.niuren.common.commonutil;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velletor.niuren.common.MyApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * @作用：获取网络出口IP地址和所属网络
 */
public class IPAddressUtil {

    /**
     * Created on the first getInstance call, together with handler. A Handler built with no
     * arguments binds to the calling thread's Looper, so that first call must come from a thread
     * that has one, normally the main thread.
     */
    private static IPAddressUtil sIPAddressUtil;
    private String IP = "";
    /**
     * Failure paths clear IP but leave this field as it was, so after a failed lookup the saved
     * location text can still come from an earlier success.
     */
    private String IP_FROM = "";

    public static IPAddressUtil getInstance() {
        if (sIPAddressUtil == null) {
            sIPAddressUtil = new IPAddressUtil();
        }
        return sIPAddressUtil;
    }

    /**
     * @作用：获取外网IP地址和所属运营商
     * @传入参数：无
     * @return：无
     */
    public void getOutIPAddress() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String urlString = "http://ip.taobao.com/service/getIpInfo2.php?ip=myip";
                    URL url = new URL(urlString);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("user-agent", "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36");
                    LogUtil.e("code",connection.getResponseCode()+"ss");
                    // Only status 200 is parsed; any other status clears IP and skips reading the
                    // body.
                    if (connection.getResponseCode() == 200) {
                        InputStream in = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        try {
                        StringBuilder retJSON = new StringBuilder();
                        String tmpString;
                        while ((tmpString = reader.readLine()) != null) {
                            retJSON.append(tmpString + "\n");
                        }
                        Log.e("result", retJSON.toString());
                        JSONObject jsonObject = new JSONObject(retJSON.toString());
                        if (jsonObject.getString("code").equals("0")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            IP = data.getString("ip");
                            // The four values are joined with no separator: country "A", region
                            // "B", city "C" and isp "D" give "ABCD".
                            IP_FROM = data.getString("country") + data.getString("region") + data.getString("city") + data.getString("isp");
                            LogUtil.e("提示", "您的IP地址是：" + IP);
                            LogUtil.e("提示", "您的IP地址运营商：" + IP_FROM);
                        } else {
                            IP = "";
                            LogUtil.e("提示", "IP接口异常，无法获取IP地址！");
                        }
                        } finally {
                            reader.close();
                            connection.disconnect();
                        }
                    } else {
                        IP = "";
                        LogUtil.e("提示", "网络连接异常，无法获取IP地址！");
                    }
                } catch (Exception e) {
                    IP = "";
                    LogUtil.e("提示", "获取IP地址时出现异常，异常信息是：" + e.toString());
                }
                // Sent after success and after every caught failure, so the preferences are
                // rewritten on each finished attempt.
                handler.sendEmptyMessage(0);
            }

        }.start();

    }

    Handler handler = new Handler() {//通过Handler把结果从子线程交给Handler所在线程处理
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //记录数据
            SPUtil.put(MyApplication.getContext(), "out_ip_address", IP);
            SPUtil.put(MyApplication.getContext(), "ip_address_from", IP_FROM);
        }

    };


}
