package com.garnonor.integrate.bean;

//邀请返回
public class InviteResult {
}
