package com.pririzo.model.info;

//报名条件项
public class YHMatchEnrollItem {
}
