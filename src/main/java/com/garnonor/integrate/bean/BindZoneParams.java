package com.garnonor.integrate.bean;

/**
 * 绑定区服参数
 */
public class BindZoneParams {
}
