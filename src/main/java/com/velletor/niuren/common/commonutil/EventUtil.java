/*
 * Wraps the default EventBus. Registering and unregistering are idempotent, and every post is a
 * CommonEvent: either one built by the caller or one whose data field carries a given string. The
 * two string constants are event names that subscribers compare with that data.
 */
package com.velletor.niuren.common.commonutil;

import com.velletor.niuren.model.bean.CommonEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述: EventBus 事件分发工具类。事件统一为 CommonEvent，字符串事件放在它的 data 里
 */
public class EventUtil {

    /**
     * 刷新老板首页里面的租赁商品
     */
    public static final String refreshBossHomeZuLinShangPin = "refreshBossHomeZuLinShangPin";

    /**
     * 跳转到老板首页里面的租赁列表
     */
    public static final String toBossHomeZuLinList = "toBossHomeZuLinList";

    /**
     * 注册，已注册的不再重复注册
     */
    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so the check lets callers register on
        // every start.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Guarded the same way, so teardown code can call this whether or not register ran.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送普通事件
     */
    public static void sendEvent(CommonEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 发送 data 为该字符串的普通事件
     */
    public static void sendEvent(String data) {
        sendEvent(newEvent(data));
    }

    /**
     * 发送粘性事件，之后注册的订阅者也能收到
     */
    public static void sendStickyEvent(CommonEvent event) {
        // EventBus keeps one sticky event per event class. Every event here is a CommonEvent, so a
        // new sticky post replaces the previous one whatever its string.
        EventBus.getDefault().postSticky(event);
    }

    public static void sendStickyEvent(String data) {
        sendStickyEvent(newEvent(data));
    }

    private static CommonEvent newEvent(String data) {
        CommonEvent event = new CommonEvent();
        event.setData(data);
        return event;
    }
}
