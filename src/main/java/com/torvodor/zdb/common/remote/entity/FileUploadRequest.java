package com.torvodor.zdb.common.remote.entity;

import com.torvodor.zdb.common.remote.ASlRemoteRequest;

/**
 * 云存储上传文件请求(以JSON提交)：file为文件内容与水印；srcFileName是本地原文件路径，只在客户端用于找回图片，不提交
 */
public class FileUploadRequest extends ASlRemoteRequest {

    private FileData file;
    /**
     * Marked transient so that serializers skipping transient fields leave the local path out of
     * the body.
     */
    private transient String srcFileName;

    public void setFile(FileData file) {
        this.file = file;
    }

    public String getSrcFileName() {
        return srcFileName;
    }

    public void setSrcFileName(String srcFileName) {
        this.srcFileName = srcFileName;
    }

    /**
     * File content plus upload options. Every field left unset stays null, 0 or false.
     */
    public static class FileData {
        /** 文件内容，按format编码(如hex) */
        private String data;
        private String format;
        private String name;
        private boolean privacy;
        /** 需要的缩略图尺寸，如"240x240;450x450" */
        private String thumbnails;
        private WaterMarkData waterMark;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrivacy(boolean privacy) {
            this.privacy = privacy;
        }

        public void setThumbnails(String thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void setWaterMark(WaterMarkData waterMark) {
            this.waterMark = waterMark;
        }
    }

    public static class WaterMarkData {
        private String[] texts;
        private int fontSize;
        private int alpha;
        /** 位置，如"LB"左下 */
        private String pos;
        /** ARGB十六进制，如"ffffffff" */
        private String fontColor;
        private String addition;

        public void setTexts(String[] texts) {
            this.texts = texts;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setAddition(String addition) {
            this.addition = addition;
        }
    }
}
