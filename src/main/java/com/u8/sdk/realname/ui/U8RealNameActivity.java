/*
 * Collects a user's real name and ID-card number in a dialog-styled activity and sends them to
 * IDCardApi.verify. On success the activity closes, shows an age-band toast and passes the age to
 * DefaultRealName for its age limits. showDialog is the entry point: it puts the user ID into the
 * intent extra that onCreate reads back. onCreate sets the layout before initUI looks up the input
 * fields. Verification callbacks move to the UI thread before touching views, and Back presses are
 * swallowed, so leaving the screen requires a successful verification.
 */
package com.u8.sdk.realname.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.log.Log;
import com.u8.sdk.realname.api.DefaultRealName;
import com.u8.sdk.realname.data.RealNameInfo;
import com.u8.sdk.realname.protocol.api.IDCardApi;
import com.u8.sdk.realname.widgets.ExtendEditText;
import com.u8.sdk.utils.ResourceHelper;
import com.u8.sdk.verify.UToken;

public class U8RealNameActivity extends Activity {

    private EditText tName;
    private EditText tIDCard;
    /**
     * Read once in onCreate from the launching intent and passed unchanged to every verify call.
     */
    private Long userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, because the platform
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Touches outside the window do not finish the activity, so the form cannot be dismissed
        // by tapping away.
        setFinishOnTouchOutside(false);
        setContentView(ResourceHelper.getIdentifier(this,"R.layout.u8_rn_verify_dialog_for_activity"));
        // The width is a fraction of the screen width: 60% in landscape and 90% in portrait. For
        // example, a 1920-pixel landscape screen gives 1152 and a 1080-pixel portrait screen gives
        // 972.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            p.width = (int) (getResources().getDisplayMetrics().widthPixels*0.6);
        }else{
            p.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        }
        getWindow().setAttributes(p);

        // A missing extra yields 0, and that value is still sent to the verify API.
        userID = getIntent().getLongExtra("userID", 0L);

        initUI();
    }

    private void initUI(){
        // The casts require these layout views to be ExtendEditText; any other type throws
        // ClassCastException here.
        tName = (ExtendEditText) ResourceHelper.getView(this, "R.id.u8_rn_realname");
        tIDCard = (ExtendEditText) ResourceHelper.getView(this, "R.id.u8_rn_idcard");
        Button btnOK = (Button) ResourceHelper.getView(this, "R.id.u8_rn_btn_ok");
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doVerify();
            }
        });
        LinearLayout btnClose = (LinearLayout)ResourceHelper.getView(this,"R.id.u8_rn_close");
        // The close control is hidden, so the layout offers no way out besides submitting.
        btnClose.setVisibility(View.GONE);
    }

    /**
     * Picks the toast text by age band, testing the highest threshold first: 18 and over, 16–17,
     * 8–15, then below 8. For example, age 17 fails the first test and gets the over_16 text.
     */
    private void showSuccessTip(RealNameInfo info){
        int age = info.getAge();
        String tip;
        if(age>=18){
            tip = ResourceHelper.getString(U8RealNameActivity.this, "R.string.u8_rn_tip_over_18");
        }else if(age>=16){
            tip = ResourceHelper.getString(U8RealNameActivity.this, "R.string.u8_rn_tip_over_16");
        }else if(age>=8){
            tip = ResourceHelper.getString(U8RealNameActivity.this, "R.string.u8_rn_tip_over_8");
        }else{
            tip = ResourceHelper.getString(U8RealNameActivity.this, "R.string.u8_rn_tip_below_8");
        }

        Toast.makeText(U8RealNameActivity.this, tip, Toast.LENGTH_LONG).show();
    }


    private void doVerify() {
        String name = tName.getText().toString();
        String idCard = tIDCard.getText().toString();
        // Empty input stops here with a prompt toast and no network call. Only emptiness is
        // tested, so whitespace-only text is sent as typed.
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(idCard)) {
            Toast.makeText(U8RealNameActivity.this, ResourceHelper.getString(U8RealNameActivity.this,"R.string.u8_rn_card_toast"), Toast.LENGTH_SHORT).show();
            return;
        }
        IDCardApi.verify(userID, name, idCard, new IApiListener<RealNameInfo>() {
            @Override
            public void onSuccess(final RealNameInfo data) {
                // The listener is not assumed to run on the main thread, so finishing, toasting
                // and the age limit are posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity finishes first, but the toast and the age-limit call still
                        // run later in this same runnable.
                        dismiss();
                        showSuccessTip(data);
                        //处理年龄限制
                        DefaultRealName.getInstance().doAgeLimit(data.getAge());
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e("U8SDK_UniRealName", "verify id card failed. code:" + code + ";msg:" + msg);
                // On failure the activity stays open with its inputs intact, so the user can
                // correct them and submit again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(U8RealNameActivity.this, ResourceHelper.getString(U8RealNameActivity.this,"R.string.u8_rn_card_failed"), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    public void dismiss(){
        finish();
    }

    /**
     * Launches the activity for the given token, carrying its user ID as the "userID" extra that
     * onCreate reads.
     */
    public static void showDialog(Activity context, UToken userInfo){
        Log.d("U8SDK_UniRealName", "show realname dialog in uni real name plugin for user:" + userInfo.getUserID());
        Intent it = new Intent(context, U8RealNameActivity.class);
        it.putExtra("userID", userInfo.getUserID());
        context.startActivity(it);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed and go no further; all other keys use the default
        // handling.
        if(keyCode==KeyEvent.KEYCODE_BACK || keyCode==KeyEvent.KEYCODE_HOME){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
