/*
 * Shows the same real-name verification form as a non-cancelable Dialog over the caller's
 * activity, instead of as a separate activity. showDialog builds the dialog with a themed style
 * and stores the user ID. doShow then calls show() before placing the layout into the window, and
 * initUI wires the views found there. Submitting runs IDCardApi.verify: success dismisses the
 * dialog, shows an age-band toast and passes the age to DefaultRealName, while failure keeps the
 * form open with an error toast. In landscape the window is resized on show to full width and 80%
 * of the screen height.
 */
package com.u8.sdk.realname.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.u8.sdk.U8SDK;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.log.Log;
import com.u8.sdk.realname.api.DefaultRealName;
import com.u8.sdk.realname.data.RealNameInfo;
import com.u8.sdk.realname.protocol.api.IDCardApi;
import com.u8.sdk.utils.ResourceHelper;
import com.u8.sdk.verify.UToken;

public class U8RealNameDialog extends Dialog {

    /**
     * The owning activity supplies resources, toast context and runOnUiThread for the verify
     * callbacks.
     */
    private Activity context;
    private EditText tName;
    private EditText tIDCard;
    /**
     * Assigned by showDialog after construction and before doShow, then sent with every verify
     * call.
     */
    private Long userID;

    public U8RealNameDialog(Activity context, int theme) {
        super(context, theme);
        this.context = context;
        // Back presses and outside touches leave the dialog open, so the form stays until
        // verification succeeds.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the input fields stay
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Orientation is checked only once, at construction. In landscape the show listener sets
        // full width and 80% of the screen height; for example, a 1080-pixel-high screen gives an
        // 864-pixel dialog.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ){
            Log.d("U8SDK", "current is landscape. set dialog show listener");
            setOnShowListener(new OnShowListener(){
                @Override
                public void onShow(DialogInterface arg0) {
                    Log.d("U8SDK", "realname dialog size changed.");
                    int height = U8RealNameDialog.this.context.getResources().getDisplayMetrics().heightPixels;
                    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int)(height*0.8));
                }
            });
        }
    }

    private void doShow(){

        // show() runs first and the layout is placed into the window afterwards. initUI therefore
        // looks up views in the window only after both steps.
        show();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        getWindow().setAttributes(params);

        Window window = getWindow();
        // A transparent window background leaves only the layout's own drawables visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(ResourceHelper.getIdentifier(context, "R.layout.u8_rn_verify_dialog"));

        initUI(window);
    }

    private void initUI(Window w){
        tName = (EditText) ResourceHelper.getViewByWindow(w, "R.id.u8_rn_realname");
        tIDCard = (EditText) ResourceHelper.getViewByWindow(w, "R.id.u8_rn_idcard");
        Button btnOK = (Button) ResourceHelper.getViewByWindow(w, "R.id.u8_rn_btn_ok");
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doVerify();
            }
        });
        // If the close control were shown and tapped, it would dismiss the form, finish the SDK's
        // context activity and end the process with System.exit(0).
        LinearLayout btnClose = (LinearLayout)ResourceHelper.getViewByWindow(w,"R.id.u8_rn_close");
        btnClose.setVisibility(View.GONE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                U8SDK.getInstance().getContext().finish();
                System.exit(0);
            }
        });
    }

    /**
     * Uses the same age bands as the activity version, highest first. For example, age 8 matches
     * over_8 and age 7 falls through to below_8.
     */
    private void showSuccessTip(RealNameInfo info){
        int age = info.getAge();
        String tip;
        if(age>=18){
            tip = ResourceHelper.getString(context, "R.string.u8_rn_tip_over_18");
        }else if(age>=16){
            tip = ResourceHelper.getString(context, "R.string.u8_rn_tip_over_16");
        }else if(age>=8){
            tip = ResourceHelper.getString(context, "R.string.u8_rn_tip_over_8");
        }else{
            tip = ResourceHelper.getString(context, "R.string.u8_rn_tip_below_8");
        }

        Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
    }


    private void doVerify() {
        String name = tName.getText().toString();
        String idCard = tIDCard.getText().toString();
        // Empty fields get a prompt toast and return before any API call. Whitespace-only text
        // passes this check.
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(idCard)) {
            Toast.makeText(context, ResourceHelper.getString(context,"R.string.u8_rn_card_toast"), Toast.LENGTH_SHORT).show();
            return;
        }
        IDCardApi.verify(userID, name, idCard, new IApiListener<RealNameInfo>() {
            @Override
            public void onSuccess(final RealNameInfo data) {
                // The callbacks are posted through the owning activity's UI thread, because the
                // dialog has no runOnUiThread of its own.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // doDismiss swallows dismissal errors, so the toast and age limit below
                        // still run even if the window is already gone.
                        doDismiss();
                        showSuccessTip(data);
                        //处理年龄限制
                        DefaultRealName.getInstance().doAgeLimit(data.getAge());
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e("U8SDK_UniRealName", "verify id card failed. code:" + code + ";msg:" + msg);
                // On failure the dialog stays open with the entered values, so the user can retry.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, ResourceHelper.getString(context,"R.string.u8_rn_card_failed"), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    /**
     * Any exception thrown by dismiss is printed rather than propagated to the caller.
     */
    public void doDismiss(){
        try{
            dismiss();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void showDialog(Activity context,UToken userInfo){
        Log.d("U8SDK_UniRealName", "show realname dialog in uni real name plugin for user:" + userInfo.getUserID());
        // The theme is resolved by resource name. The user ID must be stored before doShow,
        // because doVerify reads it on submit.
        U8RealNameDialog dialog = new U8RealNameDialog(context, ResourceHelper.getIdentifier(context,"R.style.u8_rn_verify_dialog"));
        dialog.userID = userInfo.getUserID();
        dialog.doShow();
    }

}
