/*
 * Appends styled fragments to an existing TextView: an inline drawable followed by spacing, a
 * string struck through except at its ends, or plain text. Each method only appends and never
 * clears what is already shown.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

public class TextViewUtils {

    public static void addImageSpan(Context context, final int id ,TextView textname) {
        // The single space is the character the image span replaces.
        SpannableString spanString = new SpannableString(" ");
        Drawable d = context.getResources().getDrawable(id);
        // Gives the drawable its natural size. The span draws it using these bounds.
        d.setBounds(0 , 0 , d.getIntrinsicWidth(), d.getIntrinsicHeight());
        spanString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textname.append(spanString);
        textname.append("  ");
    }

    public static void addDeleteText(Context context, String text, TextView oldprice){
        // 首尾各留一个字符不加删除线
        SpannableString ss = new SpannableString(text);
        // For "¥12.0" (length 5), indices 1 to 4 exclusive are struck, which is "12.". The text
        // must be at least two characters long.
        ss.setSpan(new StrikethroughSpan(), 1, text.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oldprice.append(ss);
    }
    public static void addText(String text, TextView oldprice){
        oldprice.append(new SpannableString(text));
    }
}
