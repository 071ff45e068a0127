/*
 * Hosts a ZXing scan: the layout supplies a DecoratedBarcodeView, a CaptureManager is bound to it
 * and starts decoding at once, and every lifecycle, state-save and permission callback is passed
 * on to that manager, which drives the camera. The view has to be looked up before the manager is
 * built, and the later callbacks rely on onCreate having created the manager.
 */
package test.jimei.activity.work;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import test.jimei.R;
import test.jimei.activity.BaseActivity;

/**
 * Capture screen for IntentIntegrator (set by WorkFragment), drawn with QrView as the viewfinder.
 * CaptureManager finishes it with RESULT_OK and the scanned text under "SCAN_RESULT" once a code
 * is decoded.
 */
public class ScanQRCodeActivity extends BaseActivity {
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        initView();
        // Built after initView because it needs the view already found; findViewById returns null
        // for a missing id, and the manager would then get null.
        capture = new CaptureManager(this, barcodeView);
        // Reads the scan options from the launching Intent and any saved state before decode
        // starts, so they apply to the first scan.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void initView() {
        barcodeView = findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets CaptureManager react to the answer for the camera permission, which it needs before
        // the preview can run.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; only keys it does not consume fall through to the
        // default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
