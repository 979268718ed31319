package app.filetree.ui2;

import android.text.TextUtils;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Re-applies FileTreeSettings.lineMode to a TextView, as FileListAdapter does for its rows:
 * MULTILINE wraps, MARQUEE stays on one line and scrolls three times, MIDDLE stays on one line
 * with the middle ellipsized. Every kind does the same.
 */
public final class TextEllipsizer implements Function0 {
    public final int kind;
    public final TextView textView;

    public TextEllipsizer(TextView textView, int kind) {
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public final Object invoke() {
        TextView textView = this.textView;
        switch (FileTreeSettings.lineMode) {
            case MULTILINE:
                textView.setSingleLine(false);
                textView.setBreakStrategy(0);
                break;
            case MARQUEE:
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setMarqueeRepeatLimit(3);
                break;
            default:
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
        }
        return Unit.INSTANCE;
    }
}
