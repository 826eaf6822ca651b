package com.torvodor.yoop.zdbvender.business.print;

import java.nio.charset.Charset;

/**
 * 小票排版: 按打印机每行字节宽度(GBK编码, 汉字占2字节)把文本折成多行, 可居中;
 * 单个字符的行(如"="、"-")铺满整行作为分隔线
 */
public class PrintManager {
    private static final Charset GBK = Charset.forName("GBK");
    /** 对齐方式: 居中 */
    public static final int ALIGN_CENTER = 0;

    private final int mMaxByteLen;

    public PrintManager(int maxByteLen) {
        mMaxByteLen = maxByteLen;
    }

    /**
     * @param text     要打印的文本, 可含换行
     * @param align    0 居中, 其它左对齐
     * @param fontSize 字体倍数(1为正常), 倍数越大每行可容纳的字节越少
     * @return 排好版的若干行, 每行以"\n"结尾
     */
    public String getPrintRowText(String text, int align, int fontSize) {
        // Example: maxByteLen 32 at fontSize 2 gives 16 bytes per line. The floor of 2 keeps one
        // Chinese character always fitting.
        int width = Math.max(2, mMaxByteLen / Math.max(1, fontSize));
        if (text == null) {
            text = "";
        }
        // Only a single one-byte character repeats: "-" becomes width dashes, while "汉" is wrapped
        // normally.
        if (text.length() == 1 && byteLen(text.charAt(0)) == 1) {
            StringBuilder rule = new StringBuilder();
            for (int i = 0; i < width; i++) {
                rule.append(text);
            }
            return rule.append('\n').toString();
        }
        StringBuilder out = new StringBuilder();
        // Limit -1 keeps trailing empty strings, so blank lines and a final "\n" each produce a
        // line.
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            int lineLen = 0;
            for (int i = 0; i < paragraph.length(); i++) {
                char c = paragraph.charAt(i);
                int len = byteLen(c);
                // Example: width 4, "ab汉c" gives "ab汉" (exactly 4 bytes), then "c".
                if (lineLen + len > width) {
                    appendLine(out, line.toString(), lineLen, width, align);
                    line.setLength(0);
                    lineLen = 0;
                }
                line.append(c);
                lineLen += len;
            }
            appendLine(out, line.toString(), lineLen, width, align);
        }
        return out.toString();
    }

    private static void appendLine(StringBuilder out, String line, int lineLen, int width, int align) {
        if (align == ALIGN_CENTER) {
            // Pads (width - lineLen) / 2 spaces, e.g. width 32 and 10 bytes gives 11 spaces.
            for (int i = 0; i < (width - lineLen) / 2; i++) {
                out.append(' ');
            }
        }
        out.append(line).append('\n');
    }

    private static int byteLen(char c) {
        return String.valueOf(c).getBytes(GBK).length;
    }
}
