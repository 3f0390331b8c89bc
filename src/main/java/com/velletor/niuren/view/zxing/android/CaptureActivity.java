/*
 * Scans QR codes from the camera preview. Once the preview surface exists, the back camera is
 * opened and turned for portrait, and onPreviewFrame receives one frame at a time. A frame that
 * yields no code asks for the next frame. A decoded frame beeps if the config allows, puts the
 * text into the launching intent and finishes the screen. The camera is held only from surface
 * creation or resume until surface destruction or pause, and releaseCamera is where it is let go.
 */
package com.velletor.niuren.view.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.google.zxing.qrcode.QRCodeReader;
import com.velletor.niuren.R;
import com.velletor.niuren.view.zxing.bean.ZxingConfig;

/**
 * 扫码界面：相机预览的每一帧交给 zxing 解码，扫到后把内容放在 "codedContent" 里以 RESULT_OK 返回。
 * 设置从 Intent 的 "zxingConfig"（ZxingConfig）读取。
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String CODED_CONTENT = "codedContent";

    private ZxingConfig mConfig;
    private Camera mCamera;
    private final QRCodeReader mReader = new QRCodeReader();
    private ToneGenerator mToneGenerator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        mConfig = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        // A missing extra falls back to default settings, so the beep is on.
        if (mConfig == null) {
            mConfig = new ZxingConfig();
        }
        SurfaceView previewView = (SurfaceView) findViewById(R.id.sv_capture_preview);
        previewView.getHolder().addCallback(this);
        findViewById(R.id.iv_capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera, and the screen
            // then stays without a preview.
            if (mCamera == null) {
                return;
            }
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            // A one-shot callback delivers a single frame and then disarms, so no frames pile up
            // while one is still being decoded.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // 没有相机或相机被占用：界面留着，不扫码
            e.printStackTrace();
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The next frame is requested only after a failed decode and while the camera is still
        // held. After a success, or once the camera is released, nothing is re-armed.
        if (!decodeFrame(data, size.width, size.height) && mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * 解码一帧 YUV（NV21）预览数据，扫到时返回结果并关闭界面。只认二维码：一维码的解码器会把二维码里的
     * 一行误读成条形码。zxing 3.3.3 的定位只取模块大小最接近的三个定位图形，数据区里形似定位图形的一块
     * 会顶掉真的那个，这时再用按三个定位图形成直角等腰三角形来挑选的多码定位试一次。
     */
    boolean decodeFrame(byte[] data, int width, int height) {
        // The source reads only the luminance plane that opens an NV21 frame, which for a 1280x720
        // preview is its first 921,600 bytes. The whole frame is the crop, and it is not mirrored.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)));
        Result result;
        try {
            result = mReader.decode(bitmap);
        } catch (ReaderException e) {
            try {
                result = new QRCodeMultiReader().decodeMultiple(bitmap)[0];
            } catch (ReaderException notFound) {
                return false;
            }
        } finally {
            mReader.reset();
        }
        handleDecode(result.getText());
        return true;
    }

    private void handleDecode(String content) {
        if (mConfig.isPlayBeep()) {
            try {
                // The tone generator is made on the first hit and released in onDestroy. If it
                // cannot be made or played, only the beep is skipped.
                if (mToneGenerator == null) {
                    mToneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
                }
                mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        Intent intent = getIntent();
        // The result goes back on the same intent that started the screen, so the caller's own
        // extras return with it.
        intent.putExtra(CODED_CONTENT, content);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before the preview stops so that no frame reaches a released
            // camera. mCamera is set to null so that a second call does nothing and onResume knows
            // to reopen the camera.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.sv_capture_preview)).getHolder();
        // surfaceCreated fires only when a surface is made, so if the surface outlived the pause,
        // the camera is reopened here.
        if (mCamera == null && holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
        super.onDestroy();
    }
}
