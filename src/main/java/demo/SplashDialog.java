/*
 * Wraps a fullscreen, non-cancelable Dialog built from R.layout.splash_dialog, and looks up its
 * five views once in the constructor so the package-private setters can restyle them. Callers show
 * it with showSplash, then adjust colours, tips, progress and text visibility, and close it with
 * dismissSplash. The setters only touch the held views, so they work whether or not the dialog is
 * showing.
 */
package demo;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tuoqi.cqone.R;

/**
 * 启动画面：全屏背景色上的提示、进度和文本信息，显示到游戏调用 hideSplash 为止
 */
public class SplashDialog extends Dialog {
    private final View mRoot;
    private final TextView mTips;
    private final ProgressBar mProgress;
    private final TextView mPercent;
    private final TextView mTextInfo;

    public SplashDialog(MainActivity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // setContentView must come before the findViewById calls below, or those lookups find no
        // views.
        setContentView(R.layout.splash_dialog);
        // Back does not close it; only the game does.
        setCancelable(false);
        mRoot = findViewById(R.id.splash_root);
        mTips = findViewById(R.id.splash_tips);
        mProgress = findViewById(R.id.splash_progress);
        mPercent = findViewById(R.id.splash_percent);
        mTextInfo = findViewById(R.id.splash_text_info);
    }

    void showSplash() {
        show();
    }

    void dismissSplash() {
        dismiss();
    }

    void setFontColor(int color) {
        mTips.setTextColor(color);
        mPercent.setTextColor(color);
        mTextInfo.setTextColor(color);
    }

    // 只显示第一条提示
    void setTips(String[] tips) {
        // An empty array clears the text instead of throwing, but a null array still throws on
        // length.
        mTips.setText(tips.length > 0 ? tips[0] : "");
    }

    void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    void setPercent(int percent) {
        mProgress.setProgress(percent);
        // The int is formatted into R.string.splash_percent, which StartTest expects to read "42%"
        // for 42.
        mPercent.setText(getContext().getString(R.string.splash_percent, percent));
    }

    void showTextInfo(boolean visible) {
        mTextInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
