package com.garnonor.integrate.bean;

//充值结果返回
public class PayResult {
}
