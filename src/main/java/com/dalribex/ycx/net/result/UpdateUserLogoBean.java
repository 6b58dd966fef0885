/*
 * Pairs an image URL with a file id, set together by the constructor and changeable later through
 * setters.
 */
package com.dalribex.ycx.net.result;

/**
 * Describe 上传用户头像
 */

public class UpdateUserLogoBean {

    /**
     * No no-argument constructor exists, so every instance starts from these two values, which may
     * be null.
     */
    public UpdateUserLogoBean(String img_url, String file_id) {
        avatar_img_url = img_url;
        avatar_file_id = file_id;
    }

    private String avatar_img_url;
    private String avatar_file_id;

    public String getAvatar_img_url() {
        return avatar_img_url;
    }

    public void setAvatar_img_url(String avatar_img_url) {
        this.avatar_img_url = avatar_img_url;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public void setAvatar_file_id(String avatar_file_id) {
        this.avatar_file_id = avatar_file_id;
    }

}
