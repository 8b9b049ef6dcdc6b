/*
 * Holds running upload tasks keyed by module name in one shared instance, and every access locks
 * cacheMap. Putting the same name again replaces its task, and getTask() returns null for names
 * never put.
 */
package com.alibaba.security.rp.utils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/*
 * 上传任务 Task Cache
 * *
 */
public class RPUploadTaskCache {
    private static RPUploadTaskCache rPUploadTaskCache = null;

    public static RPUploadTaskCache getInstance() {
        if (rPUploadTaskCache == null) {
            rPUploadTaskCache = new RPUploadTaskCache();
        }
        return rPUploadTaskCache;
    }

    private RPUploadTaskCache() {
    }

    private HashMap<String, OSSAsyncTask> cacheMap = new HashMap<String, OSSAsyncTask>();

    /**
     * 添加上传Task
     */
    public void put(String moduleName, OSSAsyncTask ossTask) {
        synchronized (cacheMap) {
            // Null names or tasks are dropped without error, so getTask() never returns a stored
            // null.
            if (moduleName == null || ossTask == null) {
                return;
            }
            cacheMap.put(moduleName, ossTask);
        }
    }

    /**
     * 获取上传Task
     */
    public OSSAsyncTask getTask(String moduleName) {
        synchronized (cacheMap) {
            if (cacheMap.containsKey(moduleName)) {
                return cacheMap.get(moduleName);
            } else {
                return null;
            }
        }
    }


    public Set<Map.Entry<String, OSSAsyncTask>> getAll() {
        synchronized (cacheMap) {
            // Returns the map's live entry set rather than a copy, so it reflects later puts,
            // removes and clear(). The lock covers only this call, not later iteration over the
            // set.
            Set entrySet = cacheMap.entrySet();
            return entrySet;
        }
    }

    /**
     * 删除上传Task
     */
    public void remove(String moduleName) {
        synchronized (cacheMap) {
            if (cacheMap.containsKey(moduleName)) {
                cacheMap.remove(moduleName);
            }
        }
    }

    /*
     * 清除所有Task
     * *
     */
    public void clear() {
        synchronized (cacheMap) {
            cacheMap.clear();

        }
    }
}
