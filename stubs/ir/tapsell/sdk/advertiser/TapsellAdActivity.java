/*
 * Copies its starting intent's zone, ad, rotation and back-button extras into public fields, and
 * displays nothing.
 */
package ir.tapsell.sdk.advertiser;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the SDK's ad display activity (an ad service is not rebuilt): it reads the extras
 * it is started with and shows nothing.
 */
public class TapsellAdActivity extends Activity {

    public String zoneId;
    public String adId;
    public int rotationMode;
    public boolean backDisabled;
    public String backDialogTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zoneId = getIntent().getStringExtra("ZONE_ID");
        adId = getIntent().getStringExtra("AD_ID");
        rotationMode = getIntent().getIntExtra("ROTATION_MODE", 0);
        backDisabled = getIntent().getBooleanExtra("BACK_DISABLED", false);
        backDialogTitle = getIntent().getStringExtra("BACK_DIAlOG_TITLE");
    }
}
