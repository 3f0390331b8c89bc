/*
 * Static helpers that build and show Android dialogs with one fixed alert theme and default
 * Chinese labels. Most confirm and notice variants call one of the two private showBaseDialog
 * overloads. They pass an empty string for any button they don't want, which leaves that button
 * hidden, and the overload that takes a cancelable flag also returns the shown AlertDialog. The
 * update dialogs hand button presses to UpdateAppUtil and CheckAppUpdatUtil, and the select
 * dialogs report choices through listeners. The fragment-based dialogs are shown on the caller's
 * FragmentManager and returned to the caller. No state is kept between calls.
 */
package com.velletor.niuren.common.commonutil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.customview.toolview.CommentDailog;
import com.velletor.niuren.view.customview.toolview.LocalShiJianZhouDailog;
import com.velletor.niuren.view.customview.toolview.ShiJianZhouDailog;

import java.util.ArrayList;

public class DialogUtil {
     /**
      * Builds and shows a dialog with up to three buttons. A label passed as an empty string
      * leaves that button hidden, and a null listener still lets its button close the dialog. The
      * builder's default cancelable setting is kept, so the back key can close it, and nothing is
      * returned.
      */
     private static void showBaseDialog(Context context, String title, String message,
                                       String positiveText, String negativeText, String neutralText,
                                       DialogInterface.OnClickListener sureListener,
                                       DialogInterface.OnClickListener cancleListener,
                                       DialogInterface.OnClickListener neutralListener){
         AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
         // Setting Dialog Title
         alertDialog.setTitle(title);

         // Setting Dialog Message
         alertDialog.setMessage(message);

         // Setting Positive Button
         alertDialog.setPositiveButton(positiveText, sureListener);

         alertDialog.setNegativeButton(negativeText,cancleListener);
         alertDialog.setNeutralButton(neutralText,neutralListener);
         // Showing Alert Message
         alertDialog.show();
    }
    /**
     * Works like the other overload, but applies canCancle and returns the AlertDialog from
     * show(). With canCancle false the back key no longer closes the dialog, so only a visible
     * button can; callers passing false need at least one non-empty label.
     */
    private static AlertDialog showBaseDialog(Context context, String title, String message,
                                        String positiveText, String negativeText, String neutralText,
                                          DialogInterface.OnClickListener sureListener,
                                          DialogInterface.OnClickListener cancleListener,
                                          DialogInterface.OnClickListener neutralListener, boolean canCancle){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting Positive Button
        alertDialog.setPositiveButton(positiveText, sureListener);

        alertDialog.setNegativeButton(negativeText,cancleListener);
        alertDialog.setNeutralButton(neutralText,neutralListener);
        // Must be set before show(), because the builder's settings are only applied when the
        // dialog is created.
        alertDialog.setCancelable(canCancle);
        // Showing Alert Message
       return alertDialog.show();
    }
    /**
     * The title, message and both labels come from the caller. The negative button only cancels
     * the dialog, and the neutral button is hidden by its empty label.
     */
    public static void showConfirmDialog(Context context,String title, String message,String sureText, String cancleText,
                                         DialogInterface.OnClickListener sureListener) {
        showBaseDialog(context,title,message,sureText,cancleText,"",sureListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        },null);
    }
    /**
     * Uses the default title and the default confirm and cancel labels; only the positive action
     * comes from the caller.
     */
    public static void showConfirmDialog(Context context, String message,
                                         DialogInterface.OnClickListener sureListener) {
        showBaseDialog(context,"温馨提示",message,"确定","取消","",sureListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        },null);
    }
    /**
     * Uses the default title with caller-chosen button labels; the negative button just cancels.
     */
    public static void showConfirmDialog(Context context,String message,String sureText, String cancleText,
                                         DialogInterface.OnClickListener sureListener) {
        showBaseDialog(context,"温馨提示",message,sureText,cancleText,"",sureListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        },null);
    }
    /**
     * The only confirm variant that takes a cancel listener. It goes through the returning
     * overload with canCancle false, so the user must press one of the two buttons, and the
     * returned dialog is dropped.
     */
    public static void showConfirmDialog(Context context,String message,String sureText, String cancleText,
                                         DialogInterface.OnClickListener sureListener,DialogInterface.OnClickListener cancleListener) {
        showBaseDialog(context,"温馨提示",message,sureText,cancleText,"",sureListener,cancleListener,null,false);
    }
    /**
     * Takes a caller-supplied title with the default labels. It differs from the five-argument
     * form only by leaving out the two label strings.
     */
    public static void showConfirmDialog(Context context,String title, String message,
                                         DialogInterface.OnClickListener sureListener) {
        showBaseDialog(context,title,message,"确定","取消","",sureListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        },null);
    }
    /**
     * Shows a single-button notice with the default title and acknowledge label. The negative and
     * neutral buttons are hidden, and the dialog stays cancelable.
     */
    public static void showNoticeDialog(Context context,String message) {
        showBaseDialog(context,"温馨提示",message,"知道了","","",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        },null , null);
    }
    /**
     * Its parameter order (String, Context, String) keeps it distinct from
     * showNoticeDialog(Context, String, String), whose third argument is the button label.
     * Swapping the first two arguments therefore calls a different method.
     */
    public static void showNoticeDialog(String title,Context context,String message) {
        showBaseDialog(context,title,message,"知道了","","",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        },null  , null);
    }
    /**
     * The caller's listener runs on the acknowledge button, and the dialog closes afterwards in
     * any case. A back press can still dismiss it without calling the listener.
     */
    public static void showNoticeDialog(String title,Context context,String message, DialogInterface.OnClickListener onClickListener) {
        showBaseDialog(context,title,message,"知道了","","",onClickListener,null , null);
    }
    /**
     * Builds its own dialog with only a positive button and cancelable turned off, so pressing
     * that button is the only way to close it. A null listener just closes it.
     */
    public static void showCantNotCancleNoticeDialog(String title,Context context,String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("知道了", onClickListener);
        alertDialog.setCancelable(false);

        alertDialog.show();
    }
    /**
     * Same as the titled version, but with the default title.
     */
    public static void showCantNotCancleNoticeDialog(Context context,String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        // Setting Dialog Title
        alertDialog.setTitle("温馨提示");

        // Setting Dialog Message
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("知道了", onClickListener);
        alertDialog.setCancelable(false);

        alertDialog.show();
    }
    /**
     * Shows a non-cancelable notice and returns the dialog, so the caller can also dismiss it from
     * code.
     */
    public static AlertDialog showNoticeDialog(Context context,String message, DialogInterface.OnClickListener onClickListener) {
        return showBaseDialog(context,"温馨提示",message,"知道了","","",onClickListener,null , null,false);
    }

    /**
     * Takes the title from the caller or from a string resource, then shows an update prompt that
     * can't be cancelled. The positive button starts UpdateAppUtil's update process with the given
     * URL and then shows the background notice. The negative button passes control to
     * CheckAppUpdatUtil.checkUpdate.
     */
    public static void showForceUpdateDialog(final Context context, String updateContent, final String downloadUrl, String title) {
        String updateTitle=context.getString(R.string.jiancedao_gengxin);
        // A null or empty title falls back to the resource string. For example, title "" keeps the
        // default and title "New version" replaces it.
        if(!TextUtils.isEmpty(title)){
            updateTitle=title;
        }
        showBaseDialog(context,updateTitle, updateContent, context.getString(R.string.gengxin), "取消","",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                UpdateAppUtil.startUpdatingProcess(context,downloadUrl,context.getString(R.string.appbanbenshengji));
                // Runs after the download has been started, because the button press also closes
                // this prompt.
                DialogUtil.showBackgroundDialog(context);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CheckAppUpdatUtil.checkUpdate(context);
            }
        },null,false);
    }
    /**
     * Shows a non-cancelable notice whose button handler calls this method again. Each press
     * closes the current dialog and at once shows a new copy, so the notice keeps coming back.
     */
    private static void showBackgroundDialog(Context context){
        showNoticeDialog(context, "App正在后台更新，可下拉通知栏查看下载进度,请等待下载完成后安装新版本", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showBackgroundDialog(context);
            }
        });
    }
    /**
     * Like the default notice, but with a caller-chosen button label.
     */
    public static void showNoticeDialog(Context context,String message,String sureText) {
        showBaseDialog(context,"温馨提示",message,sureText,"","",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        },null , null);
    }
    /**
     * Works like showForceUpdateDialog, with the same title rule and positive action. Here the
     * negative button simply cancels and no background notice follows. The dialog still can't be
     * cancelled, so one of the two buttons must be pressed.
     */
    public static void showUpdateAppDialog(final Context context, String updateContent, final String downloadUrl, String title) {
        String updateTitle=context.getString(R.string.jiancedao_gengxin);
        if(!TextUtils.isEmpty(title)){
            updateTitle=title;
        }
        showBaseDialog(context,updateTitle, updateContent, context.getString(R.string.gengxin), "取消","",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                UpdateAppUtil.startUpdatingProcess(context,downloadUrl,context.getString(R.string.appbanbenshengji));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        },null,false);
    }
    /**
     * The listener receives the tapped index. A tap on a single-choice list doesn't close the
     * dialog and there are no buttons, so the listener or a back press has to dismiss it.
     */
    public static void showSingleSelectDialog(Context context,String title,String[] singleChoiceItems, DialogInterface.OnClickListener clickListener){
        new AlertDialog.Builder(context)
                .setTitle(title)//参数内容为所要显示的title内容
                .setSingleChoiceItems(singleChoiceItems, -1, clickListener)//参数singleChoiceItems为所要显示的内容（数组类型）,参数-1表示默认不选中任何项
                .show();
    }
    /**
     * Shows a plain item list with no radio buttons and no title. Unlike the single-choice
     * variant, a tap calls the listener with the item's index and then closes the dialog.
     */
    public static void showSingleSelectDialogNoKuang(Context context,String[] singleChoiceItems, DialogInterface.OnClickListener clickListener){
        new AlertDialog.Builder(context)
                .setItems(singleChoiceItems, clickListener)
                .show();
    }
    /**
     * Shows a multi-choice list that starts with nothing checked and records labels as the user
     * toggles them, in the order they were checked rather than item order. Example: with items {A,
     * B, C}, checking C, then A, then unchecking C leaves [A]. OK reports this list even when it
     * is empty; Cancel dismisses without a callback.
     */
    public static void showMoreSelectDialog(Context context,String title, final String[] items, final OnMoreSelectListener onMoreSelectListener){
        // All three handlers below share this list. The listener receives the list itself, not a
        // copy.
        final ArrayList<String> strings= new ArrayList<>();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if(isChecked){
                    strings.add(items[which]);
                }
                else {
                    // remove(Object) drops the first equal string. With duplicate labels the
                    // removed entry may belong to another position, though the count stays right.
                    strings.remove(items[which]);
                }
            }
        });
        alertDialogBuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                onMoreSelectListener.onSelect(strings);
            }
        });
        alertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Same as the other single-choice helper, but the entry at selectItem is already marked when
     * the dialog opens.
     */
    public static void showSingleSelectDialog(Context context,String title,String[] singleChoiceItems,int selectItem, DialogInterface.OnClickListener clickListener){
        new AlertDialog.Builder(context)
                .setTitle(title)//参数内容为所要显示的title内容
                .setSingleChoiceItems(singleChoiceItems, selectItem, clickListener)//参数singleChoiceItems为所要显示的内容（数组类型）,参数selectItem为默认选中项
                .show();
    }
  /**
   * Shows a caller-built view with only an OK button, and the positive listener has to read any
   * input from that view. The view must not already have a parent, so a view reused for a second
   * dialog has to be detached first.
   */
  public static void showEditTextDialog(Context context,String title,View view, DialogInterface.OnClickListener listener){
        new AlertDialog.Builder(context).setTitle(title).setView(view) .setPositiveButton("确定",listener).show();
    }
    public static void getProgressDialog(String message){

    }
    /**
     * Creates the comment dialog fragment, shows it on the given manager under the tag "dialog"
     * and returns the instance.
     */
    public static CommentDailog showCommentDialog(FragmentManager manager, String message, CommentDailog.OnHideKeybordListener onHideKeybordListener, CommentDailog.SendBackListener sendBackListener){

        CommentDailog commentDailog=new CommentDailog(message,sendBackListener,onHideKeybordListener);
        commentDailog.show(manager,"dialog");
        return commentDailog;
    }
    /**
     * Passes both flags and both listeners straight to the ShiJianZhouDailog constructor. All the
     * fragment helpers here use the same "dialog" tag, so a lookup by that tag can't tell these
     * dialogs apart.
     */
    public static ShiJianZhouDailog showShiJianZhouDailog(boolean showOtherMessage, Context context,FragmentManager manager, String message, ShiJianZhouDailog.OnHideKeybordListener onHideKeybordListener, ShiJianZhouDailog.SendBackListener sendBackListener,boolean isOnlyComment){

        ShiJianZhouDailog shiJianZhouDailog=new ShiJianZhouDailog(showOtherMessage,context,message,sendBackListener,onHideKeybordListener,isOnlyComment);
       shiJianZhouDailog.show(manager,"dialog");
        return shiJianZhouDailog;
    }
    /**
     * Uses the shorter ShiJianZhouDailog constructor, without the two flags.
     */
    public static ShiJianZhouDailog showShiJianZhouDailogWithText(Context context, FragmentManager manager, String message, ShiJianZhouDailog.OnHideKeybordListener onHideKeybordListener, ShiJianZhouDailog.SendBackListener sendBackListener){

        ShiJianZhouDailog shiJianZhouDailog=new ShiJianZhouDailog(context,message,sendBackListener,onHideKeybordListener);
        shiJianZhouDailog.show(manager,"dialog");
        return shiJianZhouDailog;
    }
    /**
     * Follows the same flow as showShiJianZhouDailog, but for LocalShiJianZhouDailog.
     */
    public static LocalShiJianZhouDailog showLocalShiJianZhouDailog(boolean showOtherMessage, Context context,FragmentManager manager, String message, LocalShiJianZhouDailog.OnHideKeybordListener onHideKeybordListener, LocalShiJianZhouDailog.SendBackListener sendBackListener,boolean isOnlyComment){

        LocalShiJianZhouDailog shiJianZhouDailog=new LocalShiJianZhouDailog(showOtherMessage,context,message,sendBackListener,onHideKeybordListener,isOnlyComment);
        shiJianZhouDailog.show(manager,"dialog");
        return shiJianZhouDailog;
    }
    /**
     * Callback for showMoreSelectDialog; it receives the labels that were checked when OK was
     * pressed.
     */
    public interface OnMoreSelectListener{
        void onSelect(ArrayList<String> selctItem);
    }

    /**
     * Shows a confirm prompt with the default labels; its positive button hands off to
     * SystemIntentUtil.toSetting.
     */
    public static void showSystemSettingDialog(final Context context, String message) {
        showConfirmDialog(context, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SystemIntentUtil.toSetting(context);
            }
        });
    }

    /**
     * Shows a fixed confirm prompt. On OK it builds a CommonExtraData with a title and bind type 1
     * and passes it to JumpUtil.startChangePhoneNumberActivity.
     */
    public static void showBingPhoneDialog(final Context context) {
        showConfirmDialog(context, "此操作需要绑定您的手机号码,是否立即绑定？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CommonExtraData mCommonExtraData=new CommonExtraData();
                mCommonExtraData.setTitle("绑定手机号");
                mCommonExtraData.setBindPhoneType(1);
                JumpUtil.startChangePhoneNumberActivity(context,mCommonExtraData);
            }
        });
    }
}
