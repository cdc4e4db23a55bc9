/*
 * Wraps a plain Dialog that shows a title, a message and a single button for real-name tips.
 * showDialog fills the title, content, canDismiss and the listener before calling doShow. doShow
 * shows the dialog, then installs the layout and binds those values, so the fields must be set
 * first. canDismiss decides both the button label and whether a click closes the dialog; the
 * listener runs on every click either way.
 */
package com.u8.sdk.realname.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.u8.sdk.utils.ResourceHelper;

public class U8RealNameTipDialog {

    private Activity context;
    private Dialog dialog;

    private String title;
    private String content;
    /**
     * When true, the button reads "ok" and a click closes the dialog. When false, it reads "exit"
     * and the dialog stays open, so only the listener reacts.
     */
    private boolean canDismiss;
    private IRealNameTipClickListener clickListener;

    public U8RealNameTipDialog(Activity context, int theme) {
        this.context = context;
        this.dialog = new Dialog(context, theme);
        // Back presses and outside touches are ignored, so the button is the only way to interact
        // with the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void doShow(){

        // The layout is installed after show(), so the view lookups below run against the shown
        // window.
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(ResourceHelper.getIdentifier(context, "R.layout.u8_rn_tip_layout"));

        Button btnOK = (Button) ResourceHelper.getViewByWindow(window, "R.id.u8_rn_ok");
        if(canDismiss){
            btnOK.setText(ResourceHelper.getString(context, "R.string.u8_rn_tip_ok"));
        }else{
            btnOK.setText(ResourceHelper.getString(context, "R.string.u8_rn_tip_exit"));
        }
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes before the listener runs, so the listener always sees it
                // already dismissed when canDismiss is true.
                if(canDismiss){
                    dismiss();
                }
                if(clickListener!=null){
                    clickListener.onClicked();
                }
            }
        });

        TextView txtContent = (TextView) ResourceHelper.getViewByWindow(window, "R.id.u8_rn_tip_content");
        txtContent.setText(content);

        TextView txtTitle = (TextView)ResourceHelper.getViewByWindow(window, "R.id.u8_rn_tip_title");
        txtTitle.setText(title);
    }

    public static void showDialog(Activity context, String title, String content, boolean canDismiss, IRealNameTipClickListener listener){
        U8RealNameTipDialog dialog = new U8RealNameTipDialog(context, ResourceHelper.getIdentifier(context,"R.style.u8_rn_verify_dialog"));
        dialog.context = context;
        dialog.title = title;
        dialog.content = content;
        dialog.canDismiss = canDismiss;
        dialog.clickListener = listener;
        dialog.doShow();
    }

    /**
     * Dismissal errors are printed rather than thrown, so callers can close the dialog without
     * guarding against a detached window.
     */
    public void dismiss(){
        if(dialog!=null){
            try{
                dialog.dismiss();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Receives the tip button click after any dismissal that canDismiss allows.
     */
    public interface IRealNameTipClickListener{
        void onClicked();
    }
}
