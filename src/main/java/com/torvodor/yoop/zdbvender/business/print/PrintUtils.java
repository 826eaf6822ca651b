package com.torvodor.yoop.zdbvender.business.print;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * ESC/POS 打印指令: 初始化、走纸、对齐、文本(GBK编码)及指令拼接
 */
public class PrintUtils {
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    /** ESC @ 初始化打印机 */
    public static byte[] initPrinter() {
        return new byte[]{ESC, 0x40};
    }

    /** 走纸 n 行 */
    public static byte[] printLine(int lines) {
        // A zero or negative count gives an empty array.
        byte[] feed = new byte[Math.max(0, lines)];
        java.util.Arrays.fill(feed, (byte) '\n');
        return feed;
    }

    /** ESC a n: 0左 1中 2右 */
    public static byte[] printAlignment(int alignment) {
        return new byte[]{ESC, 0x61, (byte) alignment};
    }

    /** 正常字号的一行文本 */
    public static byte[] printText(String text) throws UnsupportedEncodingException {
        // Resets the character size first, so a size set earlier does not carry into this text.
        return byteMerger(new byte[]{GS, 0x21, 0x00}, line(text));
    }

    /** 明细行: 正常字号 */
    public static byte[] printText1(String text) throws UnsupportedEncodingException {
        return printText(text);
    }

    /** 表头/标题: 加粗, 文本已排好版(可含多行) */
    public static byte[] printText2(String text) throws UnsupportedEncodingException {
        // Bold is switched off after the text, so following output prints normal.
        return byteMerger(new byte[]{ESC, 0x45, 0x01}, line(text), new byte[]{ESC, 0x45, 0x00});
    }

    public static byte[] byteMerger(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            // Null parts are skipped, so callers can pass optional pieces.
            if (part != null) {
                out.write(part, 0, part.length);
            }
        }
        return out.toByteArray();
    }

    private static byte[] line(String text) throws UnsupportedEncodingException {
        String s = text == null ? "" : text;
        // Adds "\n" only when missing, so text already wrapped by PrintManager is not double
        // spaced.
        return (s.endsWith("\n") ? s : s + "\n").getBytes("GBK");
    }
}
