/*
 * Helpers for deleting a path, checking a video file against a size limit before it is used, and
 * naming a fixed image file in app-private storage. Each size check shows a toast only when the
 * file exists but is too large.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /**
     * File.delete reports failure by returning false, and that result is ignored here. A missing
     * or undeletable path therefore passes silently.
     */
    public static void delFile(String fileUrl){
        File file=new File(fileUrl);
        if(file!=null){
            try {
                file.delete();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the file exists and is at most 20 * 1024 * 1024 = 20,971,520 bytes,
     * so a file of exactly that size passes. A missing file returns false with no toast.
     */
    public static boolean checkVideoFile20M(String fileUrl) {
        if(new File(fileUrl).exists()){
            if(new File(fileUrl).length()>20*1024*1024){
                ToastUtil.tiShi("文件过大，请选择20M以内的视频文件");
            }
            else {
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule with a limit of 30 * 1024 * 1024 = 31,457,280 bytes.
     */
    public static boolean checkVideoFile30M(String fileUrl) {
        if(new File(fileUrl).exists()){
            if(new File(fileUrl).length()>30*1024*1024){
                ToastUtil.tiShi("文件过大，请选择30M以内的视频文件");
            }
            else {
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule with a limit of 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    public static boolean checkVideoFile50M(String fileUrl) {
        if(new File(fileUrl).exists()){
            if(new File(fileUrl).length()>50*1024*1024){
                ToastUtil.tiShi("文件过大，请选择50M以内的视频文件");
            }
            else {
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule with a limit of 40 * 1024 * 1024 = 41,943,040 bytes.
     */
    public static boolean checkVideoFile40M(String fileUrl) {
        if(new File(fileUrl).exists()){
            if(new File(fileUrl).length()>40*1024*1024){
                ToastUtil.tiShi("文件过大，请选择40M以内的视频文件");
            }
            else {
                return true;
            }
        }
        return false;
    }

    /**
     * Every call returns the same path, pic.jpg in the app's internal files directory. The file
     * itself is not created here.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
