/*
 * Posts system notifications that reopen SplashActivity with one string extra, and checks whether
 * the app may post notifications. addSystemNotification builds the launch intent and its
 * PendingIntent, then sendNotification picks a builder path by SDK level. API 26 and up uses a
 * high-importance channel, API 24 and 25 a channel-less builder with a full-screen intent, and
 * older versions a fixed-id notification with a large icon. isNotificationEnabled asks
 * AppOpsManager through reflection.
 */
package com.velletor.niuren.common.commonutil;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.view.main.activity.SplashActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

/**
 * 类描述：系统消息管理工具类
 */
public class NotificationUtil {

    /**
     * 系统消息是否打开
     *
     * @param context the context
     * @return true , if is notification enabled
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {

        // Names of a method and a static field of AppOpsManager that are not public API, so they
        // are looked up by reflection.
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            // Class.forName on the class's own name returns AppOpsManager itself.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the argument to get is ignored; the result is the op number
            // passed to checkOpNoThrow.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // True only when the mode for this uid and package is MODE_ALLOWED; ignored, denied or
            // default modes give false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when any reflective step throws, such as a missing method or field, so such
        // devices report notifications as off.
        return false;
    }

    /**
     * 发出一个点击后打开启动页的系统消息
     *
     * @param flag       传给启动页的参数名
     * @param title      通知标题
     * @param content    通知内容
     * @param allContent 传给启动页的参数值
     */
    public static void addSystemNotification(String flag, String title, String content, String allContent) {
        //SplashActivity是需要被打开的页面
        Intent intent = new Intent(MyApplication.getContext(), SplashActivity.class);
        // flag is the extra's key and allContent its value, so the splash screen reads the value
        // back with the same flag string.
        intent.putExtra(flag, allContent);
        // With CLEAR_TOP and SINGLE_TOP, a SplashActivity already at the top of its task receives
        // the intent in onNewIntent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // MAIN with LAUNCHER matches the intent the home-screen icon sends.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // A request code taken from the current time gives each call its own PendingIntent, so
        // tapping an older notification delivers its own flag and value.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.getContext(), (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        sendNotification(pendingIntent, title, content);
    }

    private static void sendNotification(PendingIntent pendingIntent, String title, String content) {
        //如果当前的SDK版本不低于26，即Android8.0以上，使用新的获取方式
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getONotification(pendingIntent, title, content);
        } //如果当前的SDK版本不低于24，即Android7.0以上，使用新的获取方式
        else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            getNNotification(pendingIntent, title, content);
        } else {
            getNormalNotification(pendingIntent, title, content);
        }
    }


    private static void getNNotification(PendingIntent pendingIntent, String title, String content) {
        NotificationManager manager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getContext())
                .setSmallIcon(R.drawable.ic_icon)
                .setContentTitle(title) //设置通知栏标题
                .setContentText(content) //设置通知栏显示内容
                .setAutoCancel(true); //设置通知被点击一次是否自动取消

        builder.setContentIntent(pendingIntent);
        // The same PendingIntent is also set as a high-priority full-screen intent.
        builder.setFullScreenIntent(pendingIntent, true);
        manager.notify(new Random().nextInt(10000) /*通知的id，随机取值使每个通知单独显示*/, builder.build()); //发送通知请求
    }

    /**
     * 低版本通知发送
     *
     * @param contentIntent the content intent
     * @param title         the title
     * @param content       the content
     */
    private static void getNormalNotification(PendingIntent contentIntent, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id "subscribe" has no effect on these pre-26 versions, which have no
        // channels.
        Notification notification = new NotificationCompat.Builder(MyApplication.getContext(), "subscribe")
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_icon)                      //测试看不到，在手机调节界面显示的图标
                .setLargeIcon(BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.drawable.ic_icon))  //使用想在顶部通知栏显示的大图标
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setNumber(2)
                .build();
        // The fixed id 2 makes each new notification on these versions replace the previous one
        // instead of stacking.
        notificationManager.notify(2, notification);    //给一个通知一个id
    }

    /**
     * Android 8.0及以上发出一个系统消息
     *
     * @param contentIntent
     * @param title
     * @param content
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void getONotification(PendingIntent contentIntent, String title, String content) {
        NotificationManager mNotificationManager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        //(1)准备工作
        NotificationChannel notificationChannel = new NotificationChannel("channel_id_1", "channel_name_1", NotificationManager.IMPORTANCE_HIGH);
        // Called on every send; when the channel already exists, this does not reset its
        // importance or other user-set options.
        mNotificationManager.createNotificationChannel(notificationChannel);
        //(2)构建通知栏
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getContext(), "channel_id_1");
        builder.setSmallIcon(R.drawable.ic_icon) //设置通知的图标
                .setContentTitle(title) //设置通知的标题
                .setContentText(content) //设置通知的内容
                .setContentIntent(contentIntent)
                .setAutoCancel(true); //设置通知被点击一次后，自动删除
        // Same random id scheme as the API 24 path, so notifications usually stack rather than
        // replace each other.
        mNotificationManager.notify(new Random().nextInt(10000), builder.build());

    }
}
