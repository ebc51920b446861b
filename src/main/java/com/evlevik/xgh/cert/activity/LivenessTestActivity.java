/*
 * Runs a test screen that starts a face liveness check through the UPBioManager library, using
 * settings read from the screen's inputs. Each difficulty button fills livenessMotions with a
 * fixed set of motions and shuffles their order. It then calls startFaceCollect, which copies the
 * text fields and switch state into the shared commonCollectParams and sets the environment code.
 * Once camera permission is held, startFaceCollect hands the params and faceCollectListener to the
 * library. The listener turns each outcome into a Message with a what code of 0, 1 or 2, which
 * messageHandler shows as a dialog, while four switches pick at most one loading icon and two
 * helpers write byte arrays to files under external storage.
 */
package com.evlevik.xgh.cert.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import com.evlevik.xgh.R;
import com.unionpay.liveness.constants.UPLivenessMotion;
import com.unionpay.liveness.data.bean.CollectParams;
import com.unionpay.liveness.data.bean.CommonCollectParams;
import com.unionpay.liveness.data.bean.CommonFaceCollectCancel;
import com.unionpay.liveness.data.bean.CommonFaceCollectFail;
import com.unionpay.liveness.data.bean.CommonFaceCollectSuccess;
import com.unionpay.liveness.data.bean.UPCollectParams;
import com.unionpay.liveness.listener.IFaceCollectListener;
import com.unionpay.liveness.utils.UPBioManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class LivenessTestActivity extends Activity implements View.OnClickListener {

    /**
     * Request code sent with the camera permission request; onRequestPermissionsResult acts only
     * on results carrying this same value.
     */
    public static final int CAMERA_REQUEST_CODE = 0;

    public Context context;
    public EditText transIndexInput;
    public EditText retryInput;
    public EditText envInput;

    public EditText warmPromptInput;

    /**
     * Starts true to match the sound switch, which onCreate forces on; startFaceCollect passes the
     * current value to setSoundOff on each run.
     */
    public boolean soundOff = true;
    public Switch soundSwitch;
    public Switch demoIconSwitch;
    public Switch demoIconOversizeSwitch;
    public Switch demoIcon10Switch;
    public Switch demoIcon20Switch;

    public UPCollectParams upCollectParams = new UPCollectParams();
    public CollectParams collectParams = new CollectParams();
    /**
     * One instance is kept for the activity's life and updated on each startFaceCollect call, so a
     * setter skipped because its input is empty leaves the value from the previous run in place.
     */
    public CommonCollectParams commonCollectParams = new CommonCollectParams();


    public boolean started = false;

    public int livenessRetryCount;

    /**
     * Motions for the next check; onClick clears and refills it for each button and shuffles it
     * before it goes into commonCollectParams.
     */
    public ArrayList<UPLivenessMotion> livenessMotions = new ArrayList<>();

    public ArrayList<Integer> integerList = new ArrayList<>();

    public boolean enabled = true;
    public String keyData = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAk7iYAKj9c44eI8OEEXcXSrjg68kpT4kw/0WIa1YsLhpaSFdTAJP4QrP/lt7tpvphR5lYEt1dl+bgbdqvukkbObG/z7wJ0CB6082ZnUm/UIA+nWfoSZLgRS5DIEsFFM77W3YZkcDn4wpIy4DkHqVaVATCt7pQSQmy8TAg1s9FtXJt9gbin0sm6MlLCxsWsujGCAlwGGAxRQuQGrlcIsLIk688vXhIqYhRJyU70olz/KS8hDG22a+dHpa3+HGfiB0T6moXoRxg/mE+ddYJ/lWGaMSXpqNXMv2STtpNnBB6rGxw91p1AP2uFs4aNG/B9VuVGbgYJHHbDGMWxgla0oqV9wIDAQAB";

    /**
     * Created while the activity is built, so it runs on the main thread's looper; the listener
     * callbacks post here so the dialog is shown from that thread whatever thread the library
     * reports on. The what code picks the title: 0 success, 1 failure, 2 cancel; any other code is
     * ignored.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showResultDialog(LivenessTestActivity.this, "成功", msg.obj.toString());
                    break;
                case 1:
                    showResultDialog(LivenessTestActivity.this, "失败", msg.obj.toString());
                    break;
                case 2:
                    showResultDialog(LivenessTestActivity.this, "取消", msg.obj.toString());
                    break;
                default:
                    break;
            }
            // Returning false lets Handler also call its own handleMessage, which is not
            // overridden here and does nothing.
            return false;
        }
    });

    /**
     * Passed to commonFaceCollect; each callback builds the dialog text and posts it through
     * messageHandler instead of showing it directly.
     */
    public IFaceCollectListener<CommonFaceCollectSuccess, CommonFaceCollectFail, CommonFaceCollectCancel> faceCollectListener =
            new IFaceCollectListener<CommonFaceCollectSuccess, CommonFaceCollectFail, CommonFaceCollectCancel>() {
        @Override
        public void onSuccess(CommonFaceCollectSuccess responseSuccess) {
            Log.d("BioIdentify", "photoToken: " + responseSuccess.getPhotoToken());
            // 默认处理
            responseSuccess.getBioCompletionListener().onBioCompletion();
            // 以下内容可以改为用户自定义 Dialog 处理
            String msg = "photoToken: " + responseSuccess.getPhotoToken();
            // what 0 routes this to the success dialog; the photo token is both logged and shown.
            Message message = new Message();
            message.obj = msg;
            message.what = 0;
            messageHandler.sendMessage(message);
        }

        @Override
        public void onFail(CommonFaceCollectFail responseFail) {
            Log.d("BioIdentify", "errCode: " + responseFail.getErrCode());
            Log.d("BioIdentify", "errMsg: " + responseFail.getErrMsg());
            // 以下内容可以改为用户自定义 Dialog 处理
            String msg = " errCode:" + responseFail.getErrCode() + "\n errMsg: " + responseFail.getErrMsg();
            // what 1 selects the failure dialog, with the error code and message on separate
            // lines.
            Message message = new Message();
            message.obj = msg;
            message.what = 1;
            messageHandler.sendMessage(message);
        }

        @Override
        public void onCancel(CommonFaceCollectCancel responseCancel) {
            // 以下内容可以改为用户自定义 Dialog 处理
            String msg = "onCancel: ";
            // what 2 selects the cancel dialog; the response object is not read, so the text is
            // fixed.
            Message message = new Message();
            message.obj = msg;
            message.what = 2;
            messageHandler.sendMessage(message);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_liveness_activity_start);

        context = this;

        // All four difficulty buttons share onClick, which tells them apart by view id.
        findViewById(R.id.btn_liveness_easy).setOnClickListener(this);
        findViewById(R.id.btn_liveness_noraml).setOnClickListener(this);
        findViewById(R.id.btn_liveness_hard).setOnClickListener(this);
        findViewById(R.id.btn_liveness_hell).setOnClickListener(this);

        warmPromptInput = (EditText) findViewById(R.id.et_warm_prompt);
        transIndexInput = (EditText) findViewById(R.id.et_sq);
        retryInput = (EditText) findViewById(R.id.et_retry);
        // Number-only input for retries and environment, since startFaceCollect parses both with
        // Integer.valueOf; a digit string beyond the int range would still make that parse throw
        // NumberFormatException.
        retryInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        envInput = (EditText) findViewById(R.id.et_env);
        envInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        //音效开启开关
        Switch soundOffSwitch = (Switch) findViewById(R.id.sw_is_sound_off);
        soundOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    soundOff = true;
                } else {
                    soundOff = false;
                }
            }
        });
        // If the layout starts the switch unchecked, forcing it on fires the listener, keeping
        // soundOff and the visible state in step.
        soundOffSwitch.setChecked(true);

        //loading icon 开关
        demoIconSwitch = (Switch) findViewById(R.id.sw_is_demo_loading_icon);
        demoIconOversizeSwitch = (Switch) findViewById(R.id.sw_is_demo_loading_icon_oversize);
        demoIcon10Switch = (Switch) findViewById(R.id.sw_is_demo_loading_icon_10);
        demoIcon20Switch = (Switch) findViewById(R.id.sw_is_demo_loading_icon_20);
        // The four icon switches act as one choice group: checking one unchecks the others before
        // setting its own file. Each uncheck fires that switch's else branch and clears the icon,
        // so the chosen file must be set last to win. Example: with the 10 switch on, checking
        // this one first clears the icon through the 10 switch, then sets 98k.png. Unchecking the
        // active switch leaves no icon.
        demoIconSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    demoIconOversizeSwitch.setChecked(false);
                    demoIcon10Switch.setChecked(false);
                    demoIcon20Switch.setChecked(false);
                    UPBioManager.with(LivenessTestActivity.this).setLoadingIcon("98k.png");
                } else {
                    UPBioManager.with(LivenessTestActivity.this).setLoadingIcon("");
                }
            }
        });
        demoIconOversizeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    demoIconSwitch.setChecked(false);
                    demoIcon10Switch.setChecked(false);
                    demoIcon20Switch.setChecked(false);
                    UPBioManager.with(LivenessTestActivity.this).setLoadingIcon("105p92k.png");
                } else {
                    UPBioManager.with(LivenessTestActivity.this).setLoadingIcon("");
                }
            }
        });
        demoIcon10Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    demoIconSwitch.setChecked(false);
                    demoIconOversizeSwitch.setChecked(false);
                    demoIcon20Switch.setChecked(false);
                    UPBioManager.with(LivenessTestActivity.this).setLoadingIcon("10.jpeg");
                } else {
                    UPBioManager.with(LivenessTestActivity.this).setLoadingIcon("");
                }
            }
        });
        demoIcon20Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    demoIconSwitch.setChecked(false);
                    demoIconOversizeSwitch.setChecked(false);
                    demoIcon10Switch.setChecked(false);
                    UPBioManager.with(LivenessTestActivity.this).setLoadingIcon("20.jpeg");
                } else {
                    UPBioManager.with(LivenessTestActivity.this).setLoadingIcon("");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            messageHandler.removeCallbacks(null);
        }
    }
    /**
     * Reached after requestPermissions in startFaceCollect; on grant it reruns startFaceCollect,
     * which rereads the inputs and now finds the permission held. An empty grant array is treated
     * as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startFaceCollect();
            } else {
                Toast.makeText(this, "Camera 权限被拒绝, 不能启动活体检测.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void shuffleAndStart() {
        // Randomises the motion order on each run; for the normal button, BLINK then MOUTH may
        // come out as MOUTH then BLINK.
        Collections.shuffle(livenessMotions);
        startFaceCollect();
    }

    /**
     * True on API 23 and later, where camera access must be granted at run time through
     * requestPermissions.
     */
    public static boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so motions from the previous button never carry over; an unknown id leaves
        // the list empty and starts nothing.
        livenessMotions.clear();
        switch (v.getId()) {
            case R.id.btn_liveness_easy:
                livenessMotions.add(UPLivenessMotion.BLINK);
                shuffleAndStart();
                break;
            case R.id.btn_liveness_noraml:
                livenessMotions.add(UPLivenessMotion.BLINK);
                livenessMotions.add(UPLivenessMotion.MOUTH);
                shuffleAndStart();
                break;
            case R.id.btn_liveness_hard:
                livenessMotions.add(UPLivenessMotion.BLINK);
                livenessMotions.add(UPLivenessMotion.MOUTH);
                livenessMotions.add(UPLivenessMotion.YAW);
                shuffleAndStart();
                break;
            // All four motions; the order written here does not matter because shuffleAndStart
            // reorders them.
            case R.id.btn_liveness_hell:
                livenessMotions.add(UPLivenessMotion.YAW);
                livenessMotions.add(UPLivenessMotion.MOUTH);
                livenessMotions.add(UPLivenessMotion.BLINK);
                livenessMotions.add(UPLivenessMotion.NOD);
                shuffleAndStart();
                break;
            default:
                break;
        }
    }

    /**
     * 生成对话框
     *
     * @param context 当前页面
     * @param title   对话框标题
     * @param content 对话框自定义内容
     */
    public static void showResultDialog(LivenessTestActivity context, String title, String content) {
        // Static entry used by messageHandler; it only forwards to the private showAlertDialog of
        // the given activity.
        context.showAlertDialog(title, content);
    }

    public void startFaceCollect() {

        Log.w("BioIdentify", "common interface");

        // A non-empty prompt field replaces the text; otherwise the built-in default prompt is
        // used, so this setting, unlike the next two, never keeps an earlier run's value.
        if (!TextUtils.isEmpty(warmPromptInput.getText().toString())) {
            commonCollectParams.setWarmPromptString(warmPromptInput.getText().toString());
        } else {
            //默认话术
            commonCollectParams.setWarmPromptString("温馨提示\n\n1.当前仅支持户籍所在地为黑龙江、广州、河南、广西、湖南、浙江、江苏、四川、湖北、内蒙古、河南、吉林、江西、陕西、辽宁、山东、河北、石家庄、石家庄、石家庄、石家庄地区的用户进行人脸识别验证。");
        }
        // transIndex and retries are only set when their fields are non-empty; clearing a field
        // later does not reset the value already held in commonCollectParams.
        if (!TextUtils.isEmpty(transIndexInput.getText().toString())) {
            commonCollectParams.setTransIndex(transIndexInput.getText().toString());
        }
        if (!TextUtils.isEmpty(retryInput.getText().toString())) {
            commonCollectParams.setMaxLivenessRetries(Integer.valueOf(retryInput.getText().toString()));
        }
        commonCollectParams.setSoundOff(soundOff);
        commonCollectParams.setLivenessMotions(livenessMotions);

        if (!TextUtils.isEmpty(envInput.getText().toString())) {
            // An empty environment field means code 0; unlike the other settings, this goes to the
            // manager through setConfigure, not into commonCollectParams.
            UPBioManager.with(this).setConfigure(Integer.valueOf(envInput.getText().toString()));
        } else {
            //default env 0
            UPBioManager.with(this).setConfigure(0);
        }


        // Below API 23, collection starts at once; on newer systems without the camera grant, the
        // request is made and collection waits for onRequestPermissionsResult.
        if (needsRuntimePermission()) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);

                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            } else {
                UPBioManager.with(this).commonFaceCollect(context, commonCollectParams, faceCollectListener);
            }
        } else {
            UPBioManager.with(this).commonFaceCollect(context, commonCollectParams, faceCollectListener);
        }
    }

    /**
     * Writes the bytes to a new .mp4 file in the livenessVideo folder of external storage, named
     * by the current time in milliseconds; two calls in the same millisecond get the same name and
     * the later one replaces the file. Failures are printed and swallowed, so the caller gets no
     * sign that the write failed.
     */
    public void saveVideo(byte[] data) {
        File file = new File(Environment.getExternalStorageDirectory(), "/livenessVideo");
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = file + "/" + System.currentTimeMillis() + ".mp4";
        BufferedOutputStream bos = null;
        try {
            File f = new File(fileName);
            FileOutputStream fos = new FileOutputStream(f);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // bos is still null when opening the file failed; closing it flushes the buffered
            // bytes and closes the underlying FileOutputStream.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Same steps as saveVideo but with a .jpg name in the same livenessVideo folder, so images and
     * videos share one directory and one naming scheme.
     */
    public void saveImage(byte[] data) {
        File file = new File(Environment.getExternalStorageDirectory(), "/livenessVideo");
        if (!file.exists()) {
            file.mkdirs();
        }
        String name = file + "/" + System.currentTimeMillis() + ".jpg";
        BufferedOutputStream bos = null;
        try {
            File f = new File(name);
            FileOutputStream fos = new FileOutputStream(f);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void showAlertDialog(String title, String content) {
        // Uses the Material light alert theme; the empty positive-button listener relies on
        // AlertDialog dismissing itself when a button is pressed.
        final AlertDialog.Builder builder = new AlertDialog.Builder(LivenessTestActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(title).setMessage(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }
}
