package com.garnonor.integrate.bean;

//分享返回
public class ShareResult {
}
