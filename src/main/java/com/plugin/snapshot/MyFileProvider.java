package com.plugin.snapshot;

import androidx.core.content.FileProvider;

/**
 * 拍照及安装 APK 共享文件用的 FileProvider（authority 为 包名.MyFileProvider，路径见 res/xml/fitfun_file_paths）
 */
public class MyFileProvider extends FileProvider {
}
