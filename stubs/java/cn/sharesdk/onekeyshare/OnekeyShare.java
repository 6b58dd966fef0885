// Stand-in for ShareSDK's OnekeyShare (MobTech's share service): hands the title, text and URL to the
// system share sheet (ACTION_SEND); the platform, image and site are not used.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title, text = "", url;

    public void disableSSOWhenAuthorize() { }

    public void setTitle(String title) { this.title = title; }

    public void setText(String text) { this.text = text; }

    public void setUrl(String url) { this.url = url; }

    public void setTitleUrl(String titleUrl) { }

    public void setImageUrl(String imageUrl) { }

    public void setSite(String site) { }

    public void setSiteUrl(String siteUrl) { }

    public void setPlatform(String platform) { }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, url == null || text.contains(url) ? text : text + " " + url);
        context.startActivity(Intent.createChooser(send, title));
    }
}
