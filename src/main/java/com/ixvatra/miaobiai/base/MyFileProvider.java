package com.ixvatra.miaobiai.base;

import androidx.core.content.FileProvider;

/**
 * 应用的 FileProvider (authority R.string.file_name, paths in res/xml/file_paths.xml): hands
 * downloaded and saved files to the installer and to share targets as content:// uris. Its own
 * class keeps it apart from any FileProvider a library declares.
 */
public class MyFileProvider extends FileProvider {
}
