/*
 * Runs one face liveness check through AuthContext and hands its outcome to an RpCallback. start
 * turns the caller's JSON options into a parameter Bundle. It may also wire a local face
 * recognizer from a reference picture, then builds an OSS client from the upload token and
 * launches BIO_FACE processing. On success, a background thread decodes the result images, uploads
 * each to OSS, gathers the returned references into one JSON object and posts it synchronously to
 * the cloud upload API, whose reply picks onSuccess or onError. On failure, or when the SDK asks
 * before a retry, the retry counters and two volatile limit flags (set by a background event
 * report) decide between retrying, reporting a limit with errorCode 5, cancelling or failing.
 */
package com.alibaba.security.rp.component;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.ImageResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;
import com.alibaba.security.rp.R;
import com.alibaba.security.rp.RPSDK;
import com.alibaba.security.rp.component.scanface.beans.GlobalParams;
import com.alibaba.security.rp.component.scanface.manager.LocalRecognizer;
import com.alibaba.security.rp.jsbridge.UploadApi;
import com.alibaba.security.rp.track.RPEasyTrack;
import com.alibaba.security.rp.utils.FileUtils;
import com.alibaba.security.rp.utils.ImageUtils;
import com.alibaba.security.rp.utils.ParamsUtils;
import com.alibaba.security.rp.utils.TopHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one start() call: the fields below are written by start and read later from
 * SDK callbacks and background threads.
 */
public class LivenessComponet {
    private static final String TAG = "LivenessComponet";
    /**
     * context supplies string resources and the SDK file directory; callback receives every
     * terminal result of the flow.
     */
    private Context         context;
    private RpCallback      callback;

    /**
     * Built in start from the uploadToken JSON. If that JSON fails to parse, no client is assigned
     * and every ossUpload returns null. Object keys are ossPath followed by a fixed file name
     * inside bucketName.
     */
    private OSSClient ossClient;
    private String    bucketName;
    private String    ossPath;
    private GlobalParams    globalParams;

    /**
     * 当前是第几次
     */
    private int curRetryCount = 0;
    /**
     * 最大次数
     */
    private int maxRetryCount = 0;
    /**
     * 是否需要用户点确认按钮
     */
    private boolean needUserConfirm = false;

    /**
     * 活体的时候是否需要动作图
     */
    private boolean needActionImage = true;

    /**
     * When true, start forces KEY_ACTION_COUNT to 0 and turns on step adjustment, overriding the
     * count taken from the action list.
     */
    private boolean onlyGaze = false;
    /**
     * 是否达到人脸验证次数上限
     */
    private volatile boolean isVerifyLimited = false;

    /**
     * 是否达到其他设备上限
     */
    private volatile boolean isOtherLimited = false;

    /**
     * Must run before any callback fires, since it stores the context, callback and globalParams
     * that the result handlers read. Missing keys fall back to optBoolean false, optInt 0 and
     * optString empty. An empty jsonParams therefore yields no retries, no navigation, and an
     * uploadToken that fails to parse.
     */
    public void start(Context ctx, JSONObject jsonParams, GlobalParams params, RpCallback cb) {
        this.context = ctx;
        this.callback = cb;
        this.globalParams = params;
        FaceParamsHelper paramsHelper = new FaceParamsHelper();
        paramsHelper.initDefault();
        Bundle bundle = paramsHelper.getParams();
        boolean showNav = jsonParams.optBoolean("showNav");
        boolean isGaze = jsonParams.optBoolean("needGaze");

        // 添加动作图开关
        LivenessComponet.this.needActionImage = jsonParams.optBoolean("needActionImage", true);
        // 支持增强模式的活动序列
        JSONArray actionArray = jsonParams.optJSONArray("bioStepsEx");
        // 如果增强模式序列为空，则还是采用老的不增强序列
        if (actionArray == null) {
            // bioStepsEx wins whenever it is present as an array, even an empty one; bioSteps is
            // read only when bioStepsEx is absent or not an array.
            actionArray = jsonParams.optJSONArray("bioSteps");
        }


        onlyGaze = jsonParams.optBoolean("onlyGaze");


        //语音，默认启动
        bundle.putBoolean("K_SOUNDON", true);
        bundle.putBoolean("K_SHOW_SOUND_SWITCH", true);
        // step count
        if (actionArray != null) {
            // Example: bioSteps [1,3] gives KEY_ACTION_COUNT 2 and K_STRATEGY {1,3}; an empty
            // array sets the count to 0 and puts no strategy array.
            bundle.putInt("KEY_ACTION_COUNT", actionArray.length());

            //当只有一个活体动作时，不进行错误提示
            if(actionArray.length() == 1){
                bundle.putBoolean("K_DETECT_WRONG_ACTION", false);
            }

            if (actionArray.length() > 0) {
                int[] strategies = new int[actionArray.length()];
                for (int i = 0; i < actionArray.length(); ++i) {
                    try {
                        // An entry that cannot be read as an int is skipped silently, leaving 0 in
                        // that slot of the strategy array.
                        strategies[i] = actionArray.getInt(i);
                    } catch (JSONException e) {
                    }
                }
                bundle.putIntArray("K_STRATEGY", strategies);
            }
        }

        // gaze使用的步数
        if (onlyGaze) {
            // Runs after the action list, so it overrides the count taken from it; KEY_STEP_ADJUST
            // is written again below with the same true result.
            bundle.putInt("KEY_ACTION_COUNT", 0);
            bundle.putBoolean("KEY_STEP_ADJUST", true);
        }

        // showNav 步骤提示
        bundle.putBoolean("STEP_NAV", showNav);
        // 开启兼容模式用来省图
        bundle.putBoolean("K_LESS_IMAGE_MODE", true);
        // gaze 步骤控制开关
        bundle.putBoolean("KEY_STEP_ADJUST", isGaze || onlyGaze);

        // 显示活体检测过程中的退出确认弹窗
        bundle.putBoolean("SHOW_CHECK_DIALOG", true);
        //覆盖活体配置
        String livenessConfig = jsonParams.optString("livenessConfig");
        if(livenessConfig != null){
            bundle.putString("livenessConfig", livenessConfig);
        }

        if (!ParamsUtils.isEmptyString(params.userName)) {
            paramsHelper.getParams().putString("KEY_USERNAME", params.userName);
        }

        //是否需要用户确认
        needUserConfirm = jsonParams.optBoolean("needUserConfirm");
        //重试参数
        maxRetryCount = jsonParams.optInt("retryCount");
        // Reset on every start so the retry budget in onLivenessDetectSuccess counts from zero;
        // the two limit flags are not reset here.
        curRetryCount = 0;

        AuthContext authContext = new AuthContext(ctx);

        /** 接入端本地比对 **/
        // 获取本地比对上下文对象
        boolean hasGotApi = false;
        try{
            // Probes at runtime whether the recognizer class can be loaded; when it cannot, local
            // comparison setup is skipped and the flow goes on without it.
            Class.forName("com.alibaba.security.biometrics.facerecognition.IFaceRecognizer");
            hasGotApi = true;
        } catch (ClassNotFoundException e){
        }

        if (hasGotApi) {
            IFaceRecognizer recognizer = null;
            LocalRecognizer localRecognizer = null;
            if (jsonParams.optBoolean("localAccelerateOpen")) {
                try {
                    // getJSONObject and getJSONArray throw when jsonAssist or referpic is absent;
                    // the catch below swallows that, leaving recognizer null and local comparison
                    // off.
                    JSONObject assistJson = jsonParams.getJSONObject("jsonAssist");
                    if (assistJson == null) {
                        // Nothing to do.
                    }else {
                        JSONArray referArray = assistJson.getJSONArray("referpic");
                        if(referArray != null && referArray.length() > 0){
                            String picContent = ((JSONObject)referArray.get(0)).getString("piccontent");
                            if (picContent != null) {
                                localRecognizer = new LocalRecognizer(globalParams.localModelPath);
                                recognizer = localRecognizer.getFaceRecognizer(ctx);
                                // Template data, model path and the enable flag go into the bundle
                                // only when a recognizer was obtained, so K_FACE_R_ENABLE is never
                                // set without one.
                                if (recognizer != null) {
                                    // 更新特征签名
                                    localRecognizer.updateFeatureSign(((JSONObject) referArray.get(0)).
                                            getString("picsign"), picContent);
                                    // 模型路径
                                    bundle.putString("KEY_FACEMODEL_PATH", globalParams.localModelPath);
                                    // 模板数据
                                    bundle.putByteArray("K_FACE_RECOGNIZE_TEMLATE_DATA",
                                            localRecognizer.getTemplateFeature().getFeature());
                                    // 打开离线人脸比较
                                    bundle.putBoolean("K_FACE_R_ENABLE", true);

                                }
                            }

                        }
                    }
                } catch (JSONException ignored) {
                }
            }
            if (recognizer != null) {
                // Set to SDK.
                authContext.setFaceRecognizer(recognizer);
            }
        }


        // Forcing small-image mode makes onLivenessDetectSuccess upload the reference and local
        // images and the face rectangle, unless something clears the flag before the result
        // arrives.
        globalParams.bSmallImageMode = true;
        globalParams.needActionImage = LivenessComponet.this.needActionImage;
        LivenessComponet.this.globalParams = globalParams;

        // 初始化oss相关
        String uploadToken = jsonParams.optString("uploadToken");
        try {
            // uploadToken is itself a JSON string; missing fields become empty strings, and a
            // parse failure goes to the catch below without building an OSS client.
            JSONObject uploadTokenJsons = new JSONObject(uploadToken);
            final String accessKey = uploadTokenJsons.optString("accessKeyId");
            final String accessSecurect = uploadTokenJsons.optString("accessKeySecret");
            final String accessToken = uploadTokenJsons.optString("token");
            final String expiration = uploadTokenJsons.optString("expiration");
            String endPoint = uploadTokenJsons.optString("endPoint");
            bucketName = uploadTokenJsons.optString("bucketName");
            ossPath = uploadTokenJsons.optString("path");

            Log.i("rp_dev_a", "accessKey " + accessKey);
            Log.i("rp_dev_a", "expiration " + expiration);
            Log.i("rp_dev_a", "endPoint " + endPoint);
            Log.i("rp_dev_a", "bucketName " + bucketName);
            Log.i("rp_dev_a", "ossPath " + ossPath);

            // The provider returns the same fixed credentials built from the token fields every
            // time the OSS client asks.
            OSSFederationCredentialProvider oss
                    = new OSSFederationCredentialProvider(){
                @Override
                public OSSFederationToken getFederationToken() {
                    return new OSSFederationToken(accessKey, accessSecurect, accessToken, expiration);
                }
            };
            ossClient = new OSSClient(ctx, endPoint, oss, UploadApi.getClientConfiguration());

        } catch (JSONException e){
            Log.i("RPSDKLOG",  "livenessComponet uploadToken json parse error");
        }



        // 启动auth流程
        authContext.process(AuthContext.AuthType.BIO_FACE, paramsHelper.buildParams(), new
                AuthContext.AuthCallback() {
                    @Override
                    public void onSuccess(final AuthContext authContext, Bundle resultData) {
                        final LivenessResult livenessResult = (LivenessResult) resultData.getSerializable("K_RESULT_DATA");
                        // Runs on a new thread because onLivenessDetectSuccess makes synchronous
                        // OSS uploads and a synchronous API call.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                onLivenessDetectSuccess(authContext, livenessResult);
                            }
                        }).start();
                    }

                    @Override
                    public void onError(AuthContext authContext, int errorCode, Bundle errorData) {
                        final LivenessResult livenessResult = (LivenessResult) errorData.getSerializable("K_RESULT_DATA");
                        // Failures are handled on the callback's own thread; getSerializable may
                        // yield null, which onLivenessDetectFailed treats as a case of its own.
                        onLivenessDetectFailed(authContext, livenessResult);
                    }

                    @Override
                    public void onMessage(AuthContext authContext, String message, Bundle data) {
                    }

                    @Override
                    public void doRecord(Bundle record) {
                        // Copies every Bundle entry into a map for the liveness trace; a null
                        // record sends nothing.
                        HashMap<String, Object> data = new HashMap<String, Object>();
                        if(record != null) {
                            Set<String> keySet = record.keySet();
                            Iterator iterator = keySet.iterator();
                            while (iterator.hasNext()) {
                                String key = (String)iterator.next();
                                data.put(key, record.get(key));
                            }
                            RPEasyTrack.livenessTrace(data);
                        }
                    }

                    /**
                     * 重试之前会触发这个回调
                     */
                    @Override
                    public int onBeforeRetry(AuthContext authContext, Bundle data) {
                        Log.i("rp_dev_b", "onBeforeRetry");
                        // The flags are checked before reporting, and reportEvent sets them
                        // asynchronously, so a limit found by this report only takes effect at a
                        // later retry or failure.
                        if (isVerifyLimited) {
                            // 达到人脸验证次数上限
                            return 1;
                        }
                        if (isOtherLimited) {
                            // 达到其他设备上限
                            return 2;
                        }
                        // 上报上次验证失败情况
                        reportEvent();
                        return 0;
                    }

                    @Override
                    public void onFinish(Bundle record) {
                        // unused
                    }
                });
    }

    private void onLivenessDetectSuccess(AuthContext authContext, LivenessResult livenessResult) {
        // Example with retryCount 3: a run with recognize result 0 restarts while curRetryCount is
        // 0 or 1, giving at most three runs. With retryCount 0 or 1 no restart happens and the
        // result is uploaded as it is.
        if (livenessResult.getRecognizeResult() == 0 && curRetryCount < maxRetryCount - 1) {
            Bundle bData = new Bundle();
            bData.putInt("FACE_ERROR_KEY", 0);
            curRetryCount++;
            authContext.restartLivenessDetect(bData);
            return;
        }
        // Without this image nothing is uploaded, so the run ends with errorCode 3 and no server
        // call.
        ImageResult qi = livenessResult.getQi();
        if (qi == null) {
            JSONObject jsons = new JSONObject();
            try {
                jsons.put("errorCode", 3);
                RPSDK.setErrorCode("FAIL_BIZ_LIVENESS_FAILED");
                RPSDK.setErrorMsg(context.getResources().getString(R.string.fail_liveness_failed));
            } catch (JSONException je) {

            }
            callback.onError(jsons);
            return;
        }
        String base64String = qi.getP();
        String key = livenessResult.getK();
        // Every image string in the result is decoded with this same key before upload.
        byte[] bigImagebytes = ImageUtils.decodeImage(base64String, key);

        // If ossUpload returns null, putting null into the Android JSONObject removes the key, so
        // a failed upload leaves bigImage absent rather than empty.
        String result2b = ossUpload(context, "bigImage", bigImagebytes);
        JSONObject jsons = new JSONObject();
        try {
            // Recognition fields are added only for result 0 or 1; any other value leaves both
            // fields out.
            if (livenessResult.getRecognizeResult() == 1 || livenessResult.getRecognizeResult() == 0) {
                int faceR = livenessResult.getRecognizeResult();
                float faceRScore = livenessResult.getRecognizeResultScore();
                // k_face_r_enable标记1:N验证结果，0-不通过，1-通过
                jsons.put("K_FACE_R_ENABLE", faceR);
                jsons.put("recognizeResultScore", faceRScore);
            }
            jsons.put("bigImage", result2b);
            jsons.put("smallImageMode", 1);
            if(needActionImage){
                // Example: for the second action i is 1, so its image uploads as action1 and lands
                // under movement_2 with key image_1 and type ShakeHead when its code is 3.
                for (int i = 0; i < livenessResult.getAs().size(); ++i) {
                    ActionResult as = (ActionResult) livenessResult.getAs().get(i);
                    String at = actionStringBaseOnActionType(as.getAt());

                    JSONObject jsonSmallImage = new JSONObject();
                    jsonSmallImage.put("type", at);

                    byte[] smallImagebytes = ImageUtils.decodeImage(
                            ((ImageResult) as.getIs().get(as.getIs().size() - 1)).getP(), key);
                    String result3b = ossUpload(context, "action" + i, smallImagebytes);
                    jsonSmallImage.put(String.format("image_%d", 1), result3b);
                    jsons.put(String.format("movement_%d", i+1), jsonSmallImage);
                }
            }

            // Uploads under the fixed names refImage and localImage. It then adds faceRect as four
            // comma-joined integers, such as 10,20,100,120, only when exactly four values are
            // present.
            if(globalParams.bSmallImageMode) {
                byte[] bytes = ImageUtils.decodeImage(livenessResult.getGi().getP(), key);
                String result = ossUpload(context, "refImage", bytes);
                jsons.put("refImage", result);
                bytes = ImageUtils.decodeImage(livenessResult.getLi().getP(), key);
                result = ossUpload(context, "localImage", bytes);
                jsons.put("localImage", result);

                int[] faceRect = livenessResult.getQi().getFr();
                if(faceRect != null && faceRect.length == 4) {
                    jsons.put("faceRect",
                            String.format("%d,%d,%d,%d", faceRect[0],faceRect[1],faceRect[2],faceRect[3]));
                }
            }
            // The same verifyToken is sent again by doUpload as the verify_token request
            // parameter.
            jsons.put("verifyToken", globalParams.verifyToken);

        } catch (JSONException je) {
        }
        // 上传json
        doUpload(jsons);
    }

    private String ossUpload(Context ctx, String path, byte[] imageDatas) {
        if(ossClient == null){
            return null;
        }
        FileUtils.saveBytes2File(FileUtils.getRpsdkDir(ctx), imageDatas, path);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, ossPath + path,
                FileUtils.getRpsdkDir(ctx) + File.separator + path);

        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        put.setMetadata(metadata);
        try {
            // 直接上传
            ossClient.putObject(put);

            // The MD5 is read from the same local file that was just uploaded.
            String signMd5 = ImageUtils.md5File(new File(FileUtils.getRpsdkDir(ctx) + File.separator + path));
            String signUrlEncode = "sign=" + signMd5;
            try {
                // If encoding throws, the sign part stays in its unencoded form.
                signUrlEncode = URLEncoder.encode(signUrlEncode, "UTF-8");
            } catch (UnsupportedEncodingException e) {}
            String uploadResult = "oss://" + bucketName + ":" +
                    ossPath + path + "@" + signUrlEncode;
            return uploadResult;
        } catch (ClientException e) {
            // 本地异常如网络异常等
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            e.printStackTrace();
        }
        return null;
    }

    // 打包接口上传
    private void doUpload(JSONObject ret2b) {
        // Wraps the whole result as one element named Biometric inside a JSON array string. It
        // sends that with verify_token and waits for the reply on the calling thread.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", "Biometric");
            jsonObject.put("value_meta", "JsonType");
            jsonObject.put("value", ret2b);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("verify_token", globalParams.verifyToken);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            hashMap.put("elements", jsonArray.toString());
            hashMap.put("REQUEST_TYPE", "POST");

            String uploadResponse = TopHelper.callTopSync("alibaba.security.jaq.rp.cloud.upload",
                    hashMap);

            JSONObject jsonObjects = new JSONObject(uploadResponse);
            if (jsonObjects == null) {
                jsonObjects.put("errorCode", -2);
                RPSDK.setErrorCode("FAIL_SYS_UPLOAD_FAILED");
                RPSDK.setErrorMsg(context.getResources().getString(R.string.fail_upload_error_msg));
                callback.onError(jsonObjects);
                return;
            }

            // getJSONObject throws when upload_status is missing, and the catch below turns that
            // into errorCode 3.
            JSONObject jsonObjectU = jsonObjects.getJSONObject("upload_status");
            if (jsonObjectU == null) {
                jsonObjects.put("errorCode", -2);
                RPSDK.setErrorCode("FAIL_SYS_UPLOAD_FAILED");
                RPSDK.setErrorMsg(context.getResources().getString(R.string.fail_upload_error_msg));
                callback.onError(jsonObjects);
                return;
            }
            String name = jsonObjectU.getString("name");
            // On success the server reply itself, with errorCode 0 added, goes to the caller.
            if (name != null && name.equals("UPLOAD_STATUS_SUCCESS")) {
                jsonObjects.put("errorCode", 0);
                callback.onSuccess(jsonObjects);
            } else {

                // Any other status name serves as both the SDK error message and the traced error
                // code.
                jsonObjects.put("errorCode", 3);
                RPSDK.setErrorCode("FAIL_SYS_UPLOAD_FAILED");
                RPSDK.setErrorMsg(name);
                HashMap<String, Object> data1 = new HashMap<>();
                data1.put("errorcode", name);
                RPEasyTrack.trace(0, "upload", "upload_exception", data1);
                callback.onError(jsonObjects);
                return;
            }

        } catch (Exception e) {
            // Any parse error, missing field or exception from the call ends here with a fresh
            // object holding only errorCode 3.
            Log.e("LivenessComponent", e.getLocalizedMessage());
            JSONObject jsonObjectE = new JSONObject();
            try {
                jsonObjectE.put("errorCode", 3);
            } catch (JSONException e1) {
            }
            RPSDK.setErrorCode("FAIL_SYS_UPLOAD_FAILED");
            RPSDK.setErrorMsg(context.getResources().getString(R.string.fail_upload_error_msg));
            HashMap<String, Object> data = new HashMap<>();
            data.put("exception", e.getMessage());
            RPEasyTrack.trace(0, "liveness", "liveness_exception", data);
            callback.onError(jsonObjectE);
            return;
        }
    }

    /**
     * Unknown codes fall through to their decimal text, for example 7 becomes "7", so the type
     * field is never empty.
     */
    private String actionStringBaseOnActionType(int actionType) {
        String at;
        switch (actionType) {
            case 1:
                at = "Blink";
                break;
            case 2:
                at = "OpenMouth";
                break;
            case 3:
                at = "ShakeHead";
                break;
            case 10:
                at = "RaiseHeadDown";
                break;
            case 11:
                at = "KeepStill";
                break;
            default:
                at = String.valueOf(actionType);
        }
        return at;

    }
    /**
     * 活体检测失败逻辑处理
     */
    private void onLivenessDetectFailed(AuthContext authContext, LivenessResult livenessResult) {
        // Checks run in order: a limit flag wins over everything, so once a limit is recorded even
        // a cancelled or null result is reported as errorCode 5.
        JSONObject jsons = new JSONObject();
        try {
            if (isVerifyLimited || isOtherLimited) {
                jsons.put("errorCode", 5);
                RPSDK.setErrorCode("FAIL_BIZ_LIVENESS_FAILED");
                RPSDK.setErrorMsg(context.getResources().getString(R.string.fail_liveness_limited));
                // Limits go to onSuccess, not onError, with errorCode 5; the code 162 branch below
                // does the same.
                callback.onSuccess(jsons);
            } else if (livenessResult == null) {
                RPSDK.setErrorCode("FAIL_BIZ_LIVENESS_FAILED");
                RPSDK.setErrorMsg(context.getResources().getString(R.string.fail_liveness_failed));
                HashMap<String, Object> data = new HashMap<>();
                data.put("exception", "livnessResult null ");
                RPEasyTrack.trace(0, "liveness", "liveness_exception", data);
                jsons.put("errorCode", 3);
                callback.onError(jsons);
            } else if (livenessResult.getR() == 159) {
                // 用户退出
                jsons.put("errorCode", 4);
                // Cancellation sets no SDK error code or message and reports errorCode 4.
                callback.onUserCancel(jsons);
            } else if (livenessResult.getR() == 162) {
                //次数用完
                RPSDK.setErrorCode("FAIL_BIZ_LIVENESS_FAILED");
                RPSDK.setErrorMsg(context.getResources().getString(R.string.fail_liveness_limited));
                jsons.put("errorCode", 5);
                callback.onSuccess(jsons);
            } else {
                RPSDK.setErrorCode("FAIL_BIZ_LIVENESS_FAILED");
                // The raw result code is put into the message resource, so code 200 would give
                // that message with 200 in it; the same text is traced.
                RPSDK.setErrorMsg(String.format(context.getResources().getString(R.string.fail_liveness_exception), String.valueOf(livenessResult.getR())));
                HashMap<String, Object> data = new HashMap<>();
                data.put("exception", String.format(context.getResources().getString(R.string.fail_liveness_exception), String.valueOf(livenessResult.getR())));
                RPEasyTrack.trace(0, "liveness", "liveness_exception", data);

                jsons.put("errorCode", 3);
                callback.onError(jsons);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Runs on the reportEvent thread and blocks on the event API. A null response changes nothing,
     * so retries go on. A reply missing the expected nesting, or one that fails to parse, sets
     * isOtherLimited. Flags are only ever set here, never cleared.
     */
    private void verifyLimitedEvent(HashMap<String, String> params) {
        Log.i("rp_dev_b", "verifyLimitedEvent");
        String response = TopHelper.callTopSync("alibaba.security.jaq.rp.cloud.event", params);
        if (response == null) {
            return;
        }
        try {
            JSONObject responseObj = new JSONObject(response);
            Log.i("rp_dev_b", "responseObj : " + responseObj.toString());
            if (responseObj == null) {
                isOtherLimited = true;
                return;
            }
            JSONObject eventResponseJson
                    = responseObj.optJSONObject("alibaba_security_jaq_rp_cloud_event_response");
            if (eventResponseJson == null) {
                isOtherLimited = true;
                return;
            }
            JSONObject resultJson = eventResponseJson.optJSONObject("result");
            if (resultJson == null) {
                isOtherLimited = true;
                return;
            }
            // The flag defaults to true, so a result object without it also sets isVerifyLimited;
            // only an explicit false leaves both flags unchanged.
            boolean verifyLimitedFlag = resultJson.optBoolean("verify_limited_flag", true);
            Log.i("rp_dev_b", "verifyLimitedFlag : " + verifyLimitedFlag);
            if (verifyLimitedFlag) {
                isVerifyLimited = true;
            }
        } catch (JSONException e) {
            isOtherLimited = true;
        }
    }

    /**
     * 上报验证失败事件
     */
    private void reportEvent() {
        // Sends event_code 1 with the current verify token on a new thread, so onBeforeRetry
        // returns 0 without waiting for the reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap hashMap = new HashMap();
                hashMap.put("verify_token", globalParams.verifyToken);
                hashMap.put("event_code", "1");
                verifyLimitedEvent(hashMap);
            }
        }).start();
    }

}
