package com.telnelor.common.task;

/**
 * 数据加载的回调。
 */
public abstract class DataCallback implements TaskCallback {
}
