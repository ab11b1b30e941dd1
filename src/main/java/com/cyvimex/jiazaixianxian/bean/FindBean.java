package com.cyvimex.jiazaixianxian.bean;

/**
 * The find screen data.
 */
public class FindBean {
}
