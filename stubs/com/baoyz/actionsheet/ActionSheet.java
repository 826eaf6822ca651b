/* Stand-in for baoyz ActionSheet (the library is not served here): a dialog with one button per title and a cancel button; a tap
 * reports the title's index to the listener, then onDismiss(isCancel) follows. */
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActionSheet {
    private final Dialog dialog;
    private boolean cancelled = true;

    private ActionSheet(Builder b) {
        dialog = new Dialog(b.context);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < b.titles.length; i++) {
            root.addView(button(b, b.titles[i], i));
        }
        root.addView(button(b, b.cancelTitle, -1));
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.cancelableOnTouchOutside);
        final ActionSheetListener listener = b.listener;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onDismiss(ActionSheet.this, cancelled);
                }
            }
        });
    }

    private Button button(final Builder b, String title, final int index) {
        Button button = new Button(b.context);
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index >= 0) {
                    cancelled = false;
                    if (b.listener != null) {
                        b.listener.onOtherButtonClick(ActionSheet.this, index);
                    }
                }
                dismiss();
            }
        });
        return button;
    }

    /**
     * The FragmentManager is ignored: this stub shows a plain Dialog, where the library adds the
     * sheet as a Fragment through it.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static class Builder {
        private final Context context;
        private String cancelTitle = "Cancel";
        private String[] titles = {};
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            this.titles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet(this);
            sheet.dialog.show();
            return sheet;
        }
    }
}
