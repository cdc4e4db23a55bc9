/*
 * Shows a full-screen DialogX custom dialog and routes its buttons to a callback supplied by the
 * caller. show builds the dialog, finds the exit, play-more and close buttons in onBind, shows the
 * dialog and returns it so the caller keeps a handle. Exit and play-more call the callback before
 * dismissing. Close only dismisses, and no callback method runs.
 */
package cn.dalrino.biyoudideshijie.feature.unity.view

import android.view.View
import android.widget.ImageView

import cn.dalrino.biyoudideshijie.R

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

object ConfirmExitDialog {

    interface ConfirmDialogCallback {

        fun onExit()

        fun onPlayMore()
    }

    @JvmStatic
    fun show(confirmDialogCallback: ConfirmDialogCallback):CustomDialog{
        val customDialog = CustomDialog.build()
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.confirm_purchase_dialog) {
                override fun onBind(dialog: CustomDialog, v: View) {

                    val exitBtn: ImageView = v.findViewById(R.id.exitBtn)
                    val playMoreBtn: ImageView = v.findViewById(R.id.playMoreBtn)
                    val closeBtn: ImageView = v.findViewById(R.id.closeBtn)

                    exitBtn.setOnClickListener {
                        confirmDialogCallback.onExit()
                        dialog.dismiss()
                    }

                    playMoreBtn.setOnClickListener {
                        confirmDialogCallback.onPlayMore()
                        dialog.dismiss()
                    }

                    closeBtn.setOnClickListener { dialog.dismiss() }
                }
            })
            .setCancelable(false)
            .setFullScreen(true)
            .setAutoUnsafePlacePadding(false)
        customDialog.show()
        return customDialog
    }
}
