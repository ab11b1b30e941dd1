package com.cyvimex.common.base;

/**
 * Marks the data source a presenter reads from.
 */
public interface BaseModel {
}
