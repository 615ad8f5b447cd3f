/*
 * Shows a full-width menu sheet at the bottom of the screen, built from the window_menu layout.
 * Each button tap becomes a call on the hosting activity, which must implement UIController or the
 * cast in create() fails. create() builds the dialog, keeps it in the Builder and registers the
 * Builder as the click listener for every menu view. onClick then dismisses that stored dialog and
 * dispatches on the view id. The dismiss listener set on the Builder is forwarded whenever the
 * dialog closes.
 */
package com.qx.iebrower.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qx.iebrower.R;
import com.qx.iebrower.controller.UIController;

public class WebMenuDialog extends Dialog {
    public WebMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Serves as the click listener for all menu views, so create() must have set its dialog and
     * controller fields before any click arrives.
     */
    public static class Builder implements View.OnClickListener {
        private Activity activity;
        private Button btn_collection, btn_history, btn_download, btn_set,
                btn_add_collection, btn_web_shut, btn_code;
        private Dialog dialog;
        private LinearLayout app_exit;
        private Button biaoqian;
        private OnDismissListener onDismissListener;
        private LinearLayout pop_close;
        private UIController mUiController;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public WebMenuDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            WebMenuDialog dialog = new WebMenuDialog(activity, R.style.Dialog);
            // Kept so onClick can dismiss the same dialog that create() returns.
            this.dialog = dialog;
            View layout = inflater.inflate(R.layout.window_menu, null);
            dialog.getWindow().setWindowAnimations(R.style.take_botton_anim);
            dialog.setContentView(layout);
            // A back press and a touch outside the sheet both close it, and either one also fires
            // the dismiss listener below.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            Window dialogWindow = dialog.getWindow();
            // 设置在底部显示
            dialogWindow.setGravity(Gravity.BOTTOM);

            // Width MATCH_PARENT with bottom gravity makes the menu span the screen edge to edge;
            // the height follows the layout content.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);


    /* 按钮监听事件 */
            mUiController = (UIController) activity;
            // Each lookup assumes window_menu contains that id. A missing id yields null, and the
            // setOnClickListener call below then throws.
            biaoqian = (Button) layout.findViewById(R.id.biaoqian);
            pop_close = (LinearLayout) layout.findViewById(R.id.pop_close);
            btn_collection = (Button) layout.findViewById(R.id.btn_collection);
            btn_history = (Button) layout.findViewById(R.id.btn_history);
            btn_download = (Button) layout.findViewById(R.id.btn_download);
            btn_set = (Button) layout.findViewById(R.id.btn_set);
            btn_add_collection = (Button) layout
                    .findViewById(R.id.btn_add_collectio);
            btn_web_shut = (Button) layout.findViewById(R.id.btn_web_shut);
            btn_code = (Button) layout.findViewById(R.id.btn_code);


            biaoqian.setOnClickListener(this);
            pop_close.setOnClickListener(this);
            btn_collection.setOnClickListener(this);
            btn_history.setOnClickListener(this);
            btn_download.setOnClickListener(this);
            btn_set.setOnClickListener(this);
            btn_add_collection.setOnClickListener(this);
            btn_web_shut.setOnClickListener(this);
            btn_code.setOnClickListener(this);
            // Expects setOnDismissListener to have been called before the dialog closes.
            dialog.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {

                    onDismissListener.onDismiss(dialog);
                }
            });


            return dialog;
        }

        @Override
        public void onClick(View view) {
            // Dismissing first means the menu is already closing when the controller opens another
            // screen. pop_close has no case below, so tapping it only closes the menu.
            dialog.dismiss();
            switch (view.getId()) {
                case R.id.btn_collection:
                    mUiController.openBookmark();
                    break;
                case R.id.btn_history:
                    mUiController.openHistory();
                    break;
                case R.id.btn_download://下载页面
                    mUiController.openDownload();
                    break;
                case R.id.btn_set:
                    mUiController.openSet();
                    break;
                case R.id.btn_add_collectio:
                    mUiController.addBookmark();
                    break;
                case R.id.btn_web_shut:
                    mUiController.doWebShut();
                    break;
                case R.id.btn_code:
                    mUiController.getCode();
                    break;
                case R.id.biaoqian:
                    mUiController.openLable();

                    break;


            }

        }
    }
}
