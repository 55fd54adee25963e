package com.taltano.lan.ryo.ad;

/**
 * 广告关闭事件，通过 EventBus 通知 AdActivity / AdFragment 广告已关闭。
 * 该类仅作 EventBus 传递载体，不需要方法或字段。
 */
public class AdCloseEvent {
}
