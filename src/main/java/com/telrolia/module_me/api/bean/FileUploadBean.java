/*
 * Receives the result of ApiService.uploadAvatar: the stored attachment's id and GUID, storage
 * details, and the addresses for download, preview and thumbnail. It is a plain holder with paired
 * accessors and no logic.
 */
package com.telrolia.module_me.api.bean;

public class FileUploadBean {

    /**
     * Primitive, so it reads 0 rather than null when no value was filled in.
     */
    private int AttaId;
    /**
     * Field names keep the response's capitalized keys, which a converter binding by field name
     * relies on.
     */
    private String GUID;
    private String Storage;
    private String FilePath;
    private String FileType;
    private String FileTitle;
    private String DownloadUrl;
    private String PreviewUrl;
    private String ThumbImgUrl;
    private String PreviewCode;


    public int getAttaId() {
        return AttaId;
    }

    /**
     * The parameter differs from the field only in case, so this unqualified assignment writes the
     * field; renaming one to match the other exactly would make it assign the parameter to itself.
     */
    public void setAttaId(int attaId) {
        AttaId = attaId;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getStorage() {
        return Storage;
    }

    public void setStorage(String storage) {
        Storage = storage;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public String getFileTitle() {
        return FileTitle;
    }

    public void setFileTitle(String fileTitle) {
        FileTitle = fileTitle;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }

    public String getThumbImgUrl() {
        return ThumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        ThumbImgUrl = thumbImgUrl;
    }

    public String getPreviewCode() {
        return PreviewCode;
    }

    public void setPreviewCode(String previewCode) {
        PreviewCode = previewCode;
    }


}
