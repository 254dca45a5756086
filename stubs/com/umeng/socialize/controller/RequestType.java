package com.umeng.socialize.controller;

// 替身：友盟社会化分享 SDK 的 RequestType，非原 SDK
public enum RequestType {
    SOCIAL
}
