package com.cyvimex.jiazaixianxian.bean;

/**
 * The five-card main page data.
 */
public class FivemainBean {
}
