package com.Vellalia.Baby.Background;

import android.support.v4.content.FileProvider;

/** The app's provider of shared photos, declared in the manifest under the package's ".provider" authority. */
public class FileProviderWrapper extends FileProvider {
}
