package com.taltano.lan.ryo.ad;

/**
 * 广告对话框关闭事件，通过 EventBus 通知 AdActivity / AdFragment。
 */
public class AdDialogCloseEvent {
}
