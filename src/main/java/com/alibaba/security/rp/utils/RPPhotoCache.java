/*
 * Maps string photo ids to a stored image path and the MD5 of that file, behind one shared
 * instance whose methods all lock cacheMap. put(filePath) keys each entry by the numeric id that
 * WVUtils.saveBitmapToCache returns. put(type, key, context) decrypts liveness data to a file and
 * keys that entry by a random id. get() and getMd5() then look up by id and return null for
 * unknown ids.
 */
package com.alibaba.security.rp.utils;

import android.content.Context;
import android.taobao.windvane.jsbridge.utils.WVUtils;

import com.alibaba.security.rp.track.RPEasyTrack;

import java.io.File;
import java.util.HashMap;

/*
 * 照片Tair
 * *
 */
public class RPPhotoCache {
    static RPPhotoCache rpPhotoCache = null;

    public static RPPhotoCache getInstance() {
        if (rpPhotoCache == null) {
            rpPhotoCache = new RPPhotoCache();
        }
        return rpPhotoCache;
    }

    private RPPhotoCache() {
    }

    /**
     * Value held for each photo id: the file path and the MD5 text of the file's content at put
     * time.
     */
    class PhotoTair {
        String path;
        String md5;
    }

    private HashMap<String, PhotoTair> cacheMap = new HashMap<String, PhotoTair>();
    private long curFileId = 0;

    /**
     * 存入新照片
     *
     * @param filePath 照片路径
     */
    public String put(String filePath) {
        synchronized (cacheMap) {
            long fileId = WVUtils.saveBitmapToCache(new File(filePath));
            // A zero id from the cache save is only traced, not treated as failure; the entry is
            // still stored, under "0", if the MD5 succeeds.
            if (fileId == 0) {
                RPEasyTrack.sdkTrace("RPException", "RPPhotoCache", "windvane save cache fail.", null, null, null);
            }
            String photoId = String.valueOf(fileId);

            String strMd5 = ImageUtils.md5File(new File(filePath));
            if (strMd5 == null) {
                RPEasyTrack.sdkTrace("RPException", "RPPhotoCache", "md5 fail.", null, null, null);
                // Here "0" signals failure, and nothing is stored.
                return "0";
            }
            PhotoTair tair = new PhotoTair();
            tair.path = filePath;
            tair.md5 = strMd5;
            cacheMap.put(new Long(fileId).toString(), tair);
            return photoId;
        }
    }

    /**
     * 存入活体结果(解密)
     */
    public String put(String type, String key, Context context) {
        synchronized (cacheMap) {
            String livenessDecryptedPhotoCache = LivenessDataUtils.decrypt(key, type, context);
            String photoId;
            if (livenessDecryptedPhotoCache != null) {
                int upper = 9, lower = 1;
                // Math.random() is in [0,1); multiplying by 9 and adding 1 gives [1,10), and
                // multiplying by 10000000 gives an eight-digit id from 10000000 to 99999999. A
                // repeated id replaces the earlier entry.
                photoId = String.valueOf((int) ((Math.random() * upper + lower) * 10000000));

                String strMd5 = ImageUtils.md5File(new File(livenessDecryptedPhotoCache));
                if (strMd5 == null) {
                    RPEasyTrack.sdkTrace("RPException", "RPPhotoCache", "liveness md5 fail.", null, null, null);
                    return "0";
                }
                PhotoTair tair = new PhotoTair();
                tair.path = livenessDecryptedPhotoCache;
                tair.md5 = strMd5;
                cacheMap.put(photoId, tair);
            } else {
                // Failed decryption returns null rather than the "0" that the other failures in
                // this class return.
                photoId = null;
                RPEasyTrack.sdkTrace("RPException", "RPPhotoCache", "liveness decrypt fail.", null, null, null);
            }
            return photoId;
        }
    }

    public String getVirtualPath(String fileId) {
        // Parses the id as a long, so it must be a decimal number such as the put methods return.
        return WVUtils.getVirtualPath(Long.parseLong(fileId));
    }

    public String get(String photoId) {
        synchronized (cacheMap) {
            if (cacheMap.containsKey(photoId)) {
                return cacheMap.get(photoId).path;
            } else {
                return null;
            }
        }
    }

    public String getMd5(String photoId) {
        synchronized (cacheMap) {
            if (cacheMap.containsKey(photoId)) {
                return cacheMap.get(photoId).md5;
            } else {
                return null;
            }
        }
    }

    /*
     * 删除缓存图像
     * *
     */
    void remove(String photoId) {
        synchronized (cacheMap) {
            if (!cacheMap.containsKey(photoId)) {
                return;
            }

            cacheMap.remove(photoId);
        }
    }

    /* 清除所有缓存 */
    void clear() {
        synchronized (cacheMap) {
            cacheMap.clear();
        }
    }
}
