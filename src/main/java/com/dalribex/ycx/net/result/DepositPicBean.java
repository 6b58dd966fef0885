/*
 * Holds two image references, a main one and an "other" one, each as a URL string plus a file id
 * string. The underscored names are used as they stand in every accessor.
 */
package com.dalribex.ycx.net.result;

public class DepositPicBean {

    private String free_margin_img_url;
    private String free_margin_other_file_id;
    private String free_margin_other_img_url;
    private String free_margin_file_id;

    /**
     * Accessor names copy the underscored field names, such as getFree_margin_img_url, so callers
     * must use these exact spellings.
     */
    public String getFree_margin_img_url() {
        return free_margin_img_url;
    }

    public void setFree_margin_img_url(String free_margin_img_url) {
        this.free_margin_img_url = free_margin_img_url;
    }

    /**
     * The space before the parenthesis in this and the later accessors is legal Java and does not
     * change the method name.
     */
    public String getFree_margin_other_file_id () {
        return free_margin_other_file_id;
    }

    public void setFree_margin_other_file_id (String free_margin_other_file_id) {
        this.free_margin_other_file_id = free_margin_other_file_id;
    }

    public String getFree_margin_other_img_url () {
        return free_margin_other_img_url;
    }

    public void setFree_margin_other_img_url (String free_margin_other_img_url) {
        this.free_margin_other_img_url = free_margin_other_img_url;
    }

    public String getFree_margin_file_id () {
        return free_margin_file_id;
    }

    public void setFree_margin_file_id (String free_margin_file_id) {
        this.free_margin_file_id = free_margin_file_id;
    }
}
