/*
 * Static helpers that build and immediately show Android alert dialogs. Each confirm and notice
 * variant fills in fixed button labels and titles, then delegates to one of two private builders
 * that set title, message and positive, negative and neutral buttons on a Material light alert
 * theme. One builder also sets whether the dialog can be cancelled. The single-select helpers
 * build a separate default-themed list dialog and hand item clicks straight to the caller's
 * listener.
 */
package com.vincent.filepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * dialog的基础封装
     */
    private static void showBaseDialog(Context context, String title, String content, String sure, String cancle,String neutral, DialogInterface.OnClickListener sureListener, DialogInterface.OnClickListener cancleListener, DialogInterface.OnClickListener neutralListener) {
        // The explicit Material light alert theme is applied only here and in the cancelable
        // overload; the single-select dialogs use the context's default dialog theme.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        alertDialog.setTitle(title);
        alertDialog.setMessage(content);
        alertDialog.setPositiveButton(sure, sureListener);
        alertDialog.setNegativeButton(cancle, cancleListener);
        alertDialog.setNeutralButton(neutral, neutralListener);
        alertDialog.show();
    }
    /**
     * Same as the builder above but also takes the cancelable flag; only the confirm variant with
     * two listeners uses it.
     */
    private static void showBaseDialog(Context context, String title, String content, String sure, String cancle,String neutral, DialogInterface.OnClickListener sureListener, DialogInterface.OnClickListener cancleListener, DialogInterface.OnClickListener neutralListener,boolean isCancle) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        alertDialog.setTitle(title);
        alertDialog.setMessage(content);
        alertDialog.setPositiveButton(sure, sureListener);
        alertDialog.setNegativeButton(cancle, cancleListener);
        alertDialog.setNeutralButton(neutral, neutralListener);
        // With false, the back key and outside touches cannot dismiss the dialog, so only a button
        // press closes it.
        alertDialog.setCancelable(isCancle);
        alertDialog.show();
    }
    /**
     * 显示确认框
     */
    public static void showConfirmDialog(Context context, String content, DialogInterface.OnClickListener onClickListener) {
        // The caller's listener goes to the positive button, while the negative button gets a
        // listener that just cancels the dialog; the neutral button has empty text and no
        // listener.
        showBaseDialog(context, "提示", content, "确定", "取消", "", onClickListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        }, null);
    }
    /**
     * Passes an empty title and lets the caller set both button labels.
     */
    public static void showConfirmDialog(Context context, String content, String sureTxt,String cancleTxt, DialogInterface.OnClickListener onClickListener) {
        showBaseDialog(context, "", content, sureTxt, cancleTxt, "", onClickListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        }, null);
    }
    public static void showConfirmDialog(Context context,String title, String content, DialogInterface.OnClickListener onClickListener) {
        showBaseDialog(context, title, content, "确定", "取消", "", onClickListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        }, null);
    }
    /**
     * The fourth argument handles the negative button and the fifth the positive one, and the
     * dialog is made non-cancelable.
     */
    public static void showConfirmDialog(Context context,String title, String content, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener_sure) {
        showBaseDialog(context, title, content, "确定", "取消", "", onClickListener_sure, onClickListener, null,false);
    }
    /**
     * 显示提示框
     */
    public static void showNoticeDialog(Context context, String content) {
        // Only the positive button gets a listener, which cancels the dialog; the negative and
        // neutral buttons have empty text and null listeners.
        showBaseDialog(context, "", content, "知道了", "", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        }, null, null);
    }
    public static void showNoticeDialog(String title,Context context, String content) {
        showBaseDialog(context, title, content, "知道了", "", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        }, null, null);
    }
    public static void showNoticeDialog(Context context, String content, DialogInterface.OnClickListener onClickListener) {
        // Here the caller's listener replaces the default cancel-on-click handler on the positive
        // button.
        showBaseDialog(context, "", content, "知道了", "", "", onClickListener, null, null);
    }
    public static void showSingleSelectDialog(Context context, String title, String[] items,DialogInterface.OnClickListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // A checked index of -1 means no item starts selected; the listener receives the clicked
        // item's index.
        builder.setSingleChoiceItems(items, -1, listener).show();
    }
    public static void showSingleSelectDialog(Context context, String title, String[] items,int selection,DialogInterface.OnClickListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // The given selection index is shown as the initially checked item.
        builder.setSingleChoiceItems(items, selection, listener).show();
    }
}
