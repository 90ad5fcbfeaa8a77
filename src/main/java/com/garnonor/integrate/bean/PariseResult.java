package com.garnonor.integrate.bean;

//点赞返回
public class PariseResult {
}
