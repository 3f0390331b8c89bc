package com.velletor.niuren.view.main.activity;

/**
 * 图文编辑：JumpUtil.startCommonRichEditActivity 打开的就是 CommonRichEditActivity 的图文编辑，
 * 编辑内容（RichTextCacheDataBean）从 "niuren_list_bean" 读入，保存后以事件传回。
 */
public class CommonRichEditActivity_V2 extends CommonRichEditActivity {
}
