/*
 * Gives every data-bound screen the same shell. setContentView swaps in the shared title-bar
 * layout, inflates the screen's own layout into its container and then calls the two hooks that
 * subclasses supply. The title and edit views are looked up only there, so setTitle, hideEdit,
 * setOnEditClic and changeViewByEdit must run after setContentView.
 */
package com.qx.iebrower.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qx.iebrower.R;

/**
 * Base of the data-bound screens: activity_base's title bar (back, title, edit) above the
 * screen's own layout, which setContentView binds into bindingView.
 */
public abstract class BaseActivity<SV extends ViewDataBinding> extends AppCompatActivity {

    protected SV bindingView;
    private TextView titleText;
    private TextView editText;

    /**
     * Binds the screen's layout into the title-bar frame, then runs initView and setListenter,
     * so both hooks can use bindingView.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        titleText = findViewById(R.id.title_text);
        editText = findViewById(R.id.title_edit);
        FrameLayout container = findViewById(R.id.base_container);
        // The layout is inflated unattached and added explicitly on the next line, so the
        // container holds exactly one copy of the screen's root.
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, container, false);
        container.addView(bindingView.getRoot());
        initView();
        setListenter();
    }

    public abstract void initView();

    public abstract void setListenter();

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setOnBackClick(View.OnClickListener listener) {
        // The back button is looked up on each call rather than cached like the title and edit
        // views.
        findViewById(R.id.title_back).setOnClickListener(listener);
    }

    public void hideEdit() {
        editText.setVisibility(View.GONE);
    }

    public void setOnEditClic(View.OnClickListener listener) {
        editText.setOnClickListener(listener);
    }

    /**
     * The edit button reads 完成 while editing, 编辑 otherwise.
     */
    public void changeViewByEdit(boolean isEdit) {
        editText.setText(isEdit ? "完成" : "编辑");
    }
}
