package com.quatadex.android.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class CredentialStore {

  private static CredentialStore instance;
  private final SharedPreferences preferences;

  private CredentialStore(Context context) {
    preferences = context.getSharedPreferences("auth_storage", Context.MODE_PRIVATE);
  }

  public static CredentialStore getInstance(Context context) {
    if (instance == null) {
      instance = new CredentialStore(context);
    }
    return instance;
  }

  public String getUsername() {
    return preferences.getString("username", "");
  }

  public void saveCredentials(CharSequence username, CharSequence password) {
    if (username == null || username.length() == 0) {
      return;
    }
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("username", username.toString());
    if (password != null && password.length() > 0) {
      editor.putString("password", password.toString());
    }
    editor.commit();
  }

  public String getPassword() {
    return preferences.getString("password", "");
  }

  public void clearCredentials() {
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove("username");
    editor.remove("password");
    editor.commit();
  }

}
