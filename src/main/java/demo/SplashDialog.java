/*
 * Builds a non-cancellable full-screen dialog: a black frame holding one white text line at the
 * bottom centre, which reads 0% at first. The setters change its colours, text and visibility
 * while it shows, and dismissSplash closes it.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The loading splash: a full-screen background with one text line that shows the loading percent. */
public class SplashDialog extends Dialog {
    final FrameLayout mLayout;
    final TextView mText;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The back key can't close it; only dismissSplash does.
        setCancelable(false);
        mLayout = new FrameLayout(context);
        mLayout.setBackgroundColor(Color.BLACK);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mLayout.addView(mText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        setContentView(mLayout);
        setPercent(0);
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setFontColor(int color) {
        mText.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        // No range check is made: 42 gives "42%", and 150 would give "150%".
        mText.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        // INVISIBLE, not GONE, so hiding the text keeps its place in the layout.
        mText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
