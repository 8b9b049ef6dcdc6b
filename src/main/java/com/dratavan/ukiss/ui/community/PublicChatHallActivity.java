/*
 * Hosts a PublicChatHallFragment under a black title bar and hides the soft keyboard and the
 * fragment's emoticon picker when a press lands outside the focused text field. The bounds check
 * stretches the field by the picker's height and the hint text's width, so presses there keep the
 * input open.
 */
package com.dratavan.ukiss.ui.community;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dratavan.core.BaseViewModel;
import com.dratavan.core.IViewModel;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.EmoticonInputBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.ActivityInjector;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardUtils;

/**
 * 公聊大厅
 */

@ContentLayout(layout = R.layout.activity_public_chat_hall)
public class PublicChatHallActivity extends BaseActivity {
    /**
     * Set in init; both touch methods read its binding as an EmoticonInputBinding.
     */
    private PublicChatHallFragment chatFragment;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    protected BaseViewModel createViewModel() {
        // Returns null, so getViewModel gives the base class null unless a subclass overrides
        // this.
        return null;
    }

    @Override
    protected void init() {
        ActivityInjector.inject(this);
        initBlackTitleBar("公撩大厅");
        chatFragment = new PublicChatHallFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, chatFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first press is tested, so drags and releases never hide the input.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
                ((EmoticonInputBinding) chatFragment.mBinding).emoticonPicker.setVisibility(View.GONE);
            }
        }
        // The event is passed on either way, so the touched view still gets it.
        return super.dispatchTouchEvent(ev);
    }


    private boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight() +
                            ((EmoticonInputBinding) chatFragment.mBinding).emoticonPicker.getHeight(),
                    right = left + v.getWidth() +
                            ((EmoticonInputBinding) chatFragment.mBinding).hintText.getWidth();
            // Comparisons are strict, so an edge counts as outside; a field at left 10, width 200,
            // with a 40-wide hint, gives right 250.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // Without a focused EditText, nothing is hidden.
        return false;
    }
}
