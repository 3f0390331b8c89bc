package com.velletor.niuren.view;

/**
 * view基类接口实现
 * <p>
 */

public interface IBaseView {
    /**
     * 展示加载
     */
    void showLoading();

    /**
     * 加载完成取消加载显示
     */
    void hideLoading();

    /**
     * 加载出错处理
     */
    void onError(String errorMessage);
}
