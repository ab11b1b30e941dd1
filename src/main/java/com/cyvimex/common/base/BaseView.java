package com.cyvimex.common.base;

/**
 * Marks a screen that a presenter drives.
 */
public interface BaseView {
}
