package com.sy277.app.core.data.model.nodata;

/**
 * The "no more" row at the end of a list.
 */
public class NoMoreDataVo {
}
