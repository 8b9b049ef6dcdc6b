/*
 * Keeps a face recognizer and a template face feature extracted from a base64-encoded image.
 * updateFeatureSign decodes the image into a bitmap and extracts the template, skipping all work
 * when the same non-null sign arrives again. getFaceRecognizer lazily creates and initializes the
 * cached recognizer with the optional model path, keeping it only when init succeeds.
 */
package com.alibaba.security.rp.component.scanface.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.security.biometrics.facerecognition.FaceFeature;
import com.alibaba.security.biometrics.facerecognition.FaceRecognizerFactory;
import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;
import com.alibaba.security.rp.utils.ImageUtils;

public class LocalRecognizer {
    protected IFaceRecognizer faceRecognizer;
    private FaceFeature templateFeature;

    private String featureSign;
    private String localModelPath;


    public LocalRecognizer(String modelPath) {
        localModelPath = modelPath;
    }


    public FaceFeature getTemplateFeature() {
        return templateFeature;
    }

    /**
     * Returns false both when the sign is unchanged and on any failure, so callers cannot tell the
     * two apart. The sign is stored before decoding, so after a failed decode a later call with
     * the same sign returns false early and does not retry. A null sign never matches, so it
     * always goes through decoding.
     */
    public boolean updateFeatureSign(String featureSign, String baseCuimage) {
        if (featureSign != null && featureSign.equals(this.featureSign)) {
            return false;
        }
        this.featureSign = featureSign;

        byte[] faceFeatureTemplateData = ImageUtils.base64Decode(baseCuimage);
        if (faceFeatureTemplateData == null) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(faceFeatureTemplateData,0,faceFeatureTemplateData.length);
        if(bitmap == null){
            return false;
        }
        if (faceFeatureTemplateData != null) {
            // This instance comes straight from the factory rather than from the cached
            // faceRecognizer field, and init is not called on it here.
            IFaceRecognizer faceRecognizer = FaceRecognizerFactory.getInstance();
            if (faceRecognizer == null) {
                return false;
            }

            templateFeature = faceRecognizer.extractFeature(bitmap);
            if (templateFeature == null) {
                return false;
            }
        }
        return true;
    }

    public IFaceRecognizer getFaceRecognizer(Context context) {
        if (faceRecognizer == null) {
            faceRecognizer = FaceRecognizerFactory.getInstance();
            if (faceRecognizer == null) {
                Log.e("FaceRecognizer", "Failed to init FaceRecognizer, FaceRecognizerFactory.getInstance() return null");
                return null;
            }
            Bundle params = new Bundle();
            if (localModelPath != null) {
                params.putString("KEY_FACEMODEL_PATH", localModelPath);
            }
            // A non-zero result counts as failure. The field is reset to null so that the next
            // call tries creation and init again instead of returning a half-initialized
            // recognizer.
            int result = faceRecognizer.init(context, params);
            if (result != 0) {
                Log.e("FaceRecognizer", "Failed to init FaceRecognizer, result=" + result +", version="+faceRecognizer.getVersion());
                faceRecognizer = null;
            }
        }
        return faceRecognizer;
    }
}
