package com.cyvimex.jiazaixianxian.bean;

/**
 * One five-card detail.
 */
public class CardInfo {
}
