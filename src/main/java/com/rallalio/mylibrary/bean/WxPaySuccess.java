package com.rallalio.mylibrary.bean;

/**
 * EventBus event: a WeChat payment completed.
 */
public class WxPaySuccess {
}
