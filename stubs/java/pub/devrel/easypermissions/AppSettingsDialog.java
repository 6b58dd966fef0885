// Stand-in for EasyPermissions 0.x AppSettingsDialog: explains a permanently denied permission and
// opens the app's page in the system settings.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

public class AppSettingsDialog {
    private final Builder b;

    private AppSettingsDialog(Builder builder) {
        b = builder;
    }

    public void show() {
        final Context context = EasyPermissions.context(b.host);
        new AlertDialog.Builder(context).setTitle(b.title).setMessage(b.rationale)
                .setPositiveButton(TextUtils.isEmpty(b.positive) ? context.getString(android.R.string.ok) : b.positive,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", context.getPackageName(), null)));
                            }
                        })
                .setNegativeButton(TextUtils.isEmpty(b.negative) ? context.getString(android.R.string.cancel) : b.negative,
                        b.negativeListener).show();
    }

    public static class Builder {
        private final Object host;
        private final String rationale;
        private String title, positive, negative;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Object host, String rationale) {
            this.host = host;
            this.rationale = rationale;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positive = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
