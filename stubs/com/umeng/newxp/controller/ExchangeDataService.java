package com.umeng.newxp.controller;

// 替身：友盟应用互推 SDK 的 ExchangeDataService，非原 SDK；不取数据
public class ExchangeDataService {
}
