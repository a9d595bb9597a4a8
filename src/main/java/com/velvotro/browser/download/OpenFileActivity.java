/*
 * Shows a downloaded file passed in by intent extras: an image scaled to fit the screen, or the
 * entry list of a ZIP or RAR archive that can be extracted whole or opened one entry at a time.
 * Each time onResume sees a new intent, openByType either decodes the image or builds the list
 * view and reads the archive path. Archive reading and extraction run on the IO thread through
 * ThreadManager, and every UI change is posted back to the UI thread. The fields filePath,
 * fileExtension, destPath and tempDir are set during setup and then shared by the worker
 * runnables. A file that fails to parse is flagged under its own path in ConfigWrapper, deleted,
 * and the screen is closed.
 */
package com.velvotro.browser.download;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.common.ui.LoadingDialog;
import com.velvotro.browser.database.BrowserDatabase;
import com.velvotro.browser.download.filelist.UncompressInfo;
import com.velvotro.browser.download.filelist.UncompressListAdapter;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileOpenUtil;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.MediaStoreUtils;
import com.velvotro.browser.utils.PrefsHelper;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.util.Zip4jUtil;

public class OpenFileActivity extends LemonBaseActivity implements View.OnClickListener {
    /**
     * Absolute path of the archive or image taken from the "filePath" extra; read by every
     * extraction method.
     */
    private String filePath;
    private ZoomImageView imageView;
    private ListView listView;
    private UncompressListAdapter adapter;
    /**
     * Entries shown in the list; rebuilt from scratch each time an archive is listed.
     */
    private List<UncompressInfo> fileItems;
    private TextView settingButton;
    private CommonTitleBar titleBar;
    private ImageView backButton;
    private TextView titleView;

    /**
     * "OPEN_AUTO" makes listing go straight on to full extraction; anything else, including the
     * default, waits for the extract button.
     */
    private String openAction = "OPEN_MANUAL";
    /**
     * Intent being handled, refreshed from getIntent() in onResume and also reused for launching
     * the image gallery.
     */
    private Intent intent;
    /**
     * Last intent handled, compared by identity so that resuming with the same intent does not
     * reload the file.
     */
    private Intent lastIntent = null;
    /**
     * Archive name without folder and extension, e.g. "pics" for ".../Download/pics.zip"; used as
     * the title and as the extraction folder name.
     */
    private String fileName;
    /**
     * Full-extraction target, the archive's folder plus fileName, e.g. "/sdcard/Download/pics".
     */
    private String destPath;
    /**
     * Text after the last dot of filePath, compared case-insensitively with "zip" and "rar" to
     * pick the archive library.
     */
    private String fileExtension;
    private String parentDir;
    /**
     * Folder for single-entry previews, set by initTempDir with a trailing slash and deleted in
     * onDestroy.
     */
    private String tempDir;
    /**
     * Image downsampling factor; starts at 1 and is only ever raised by calculateSampleSize.
     */
    private int sampleSize = 1;
    private LoadingDialog progressDialog;
    /**
     * Set by extractZipAll when the archive is encrypted, so startDecompress shows the password
     * dialog instead of an error toast.
     */
    private boolean awaitingPassword;

    /**
     * Returns the absolute path of the folder that holds the file in the filePath field; e.g.
     * "/sdcard/Download/pics.zip" gives "/sdcard/Download".
     */
    private String getParentDirectory(String filePath) {
        File file = new File(this.filePath);
        String parentPath = file.getParentFile().getAbsolutePath();
        Logger.logError("OpenFileActivity", "下载目录" + parentPath);
        return parentPath;
    }


    /**
     * Raises sampleSize one step at a time until both scaled sides fit the bounds, e.g. 4000x3000
     * on a 1080x1920 screen: 4000/3=1333 is still over 1080, 4000/4=1000 fits and 750 fits, so 4
     * is returned. Width and height of -1 from a failed bounds decode end the loop at once.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        Logger.logError("OpenFileActivity", "mImageWidth" + width);
        Logger.logError("OpenFileActivity", "mImageHeight" + height);
        while (width / sampleSize > maxWidth || height / sampleSize > maxHeight) {
            sampleSize++;
        }
        return sampleSize;
    }


    /**
     * Hides the loading dialog if showProgress has ever created it; harmless when it never did.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();

        }
    }

    /**
     * Full extraction of the current archive: the progress dialog is posted to the UI thread, the
     * ZIP or RAR extraction runs on the IO thread, and the result is posted back to the UI thread.
     * Triggered by the extract button or by the "OPEN_AUTO" action after listing.
     */
    private void startDecompress() {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        });
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                // Cleared first so a flag left over from an earlier encrypted attempt cannot hide
                // a real failure.
                awaitingPassword = false;
                if (fileExtension != null && fileExtension.equalsIgnoreCase("zip")) {

                    success = extractZipAll(filePath, destPath);


                } else if (fileExtension != null && fileExtension.equalsIgnoreCase("rar")) {
                    success = extractRarAll(filePath, destPath);


                }
                // Copied into a final local so the UI runnable can read the result.
                final boolean finalSuccess = success;
                ThreadManager.postUi(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // Success shows the clickable toast; a failure that only means a password
                        // is now being asked for shows nothing, any other failure shows an error,
                        // flags the file and closes the screen.
                        if (finalSuccess) {
                            showDecompressSuccess();
                            MediaStoreUtils.deleteFilesOfType("all");
                        } else if (!awaitingPassword) {
                            showError(getString(R.string.openfile_decompress_error), true);
                            markFileError(filePath, true);
                        }
                    }
                });
            }
        });

    }


    /**
     * Dispatches on the "type" extra: "Compress" builds the list view first, because
     * initFromIntent writes into its title view, and "image" shows the picture; any other value
     * does nothing.
     */
    private void openByType(String type) {
        if (type.equalsIgnoreCase("Compress")) {
            // 压缩文件
            initCompressView();
            initFromIntent(type);
        } else if (type.equalsIgnoreCase("image")) {
            showImage();
        }
    }

    /**
     * Lists the files of a RAR archive on the calling thread (the IO thread, via initFromIntent).
     * Directory headers are skipped, each image entry gets its own background extraction into
     * tempDir so a preview path can be recorded, and the list is handed to the adapter at the end.
     * If the archive cannot be opened or read as a whole, the file is flagged, deleted and the
     * screen closes.
     */
    private void listRarEntries(String filePath) {
        File file = new File(filePath);
        if (!file.isFile() || !file.exists()) {
            return;
        }
        if (fileItems != null && fileItems.size() != 0) {
            fileItems.clear();
        }
        fileItems = new ArrayList<>();
        Archive archive = null;
        FileHeader fileHeader = null;
        try {
            archive = new Archive(file);
            fileHeader = archive.nextFileHeader();
            while (fileHeader != null) {
                try {
                    // Unicode headers carry a wide name; backslashes become '/' so the names match
                    // those computed again in extractRarEntry.
                    String filename = fileHeader.isUnicode() ? fileHeader.getFileNameW().trim() : fileHeader.getFileNameString().trim();
                    filename = filename.replaceAll("\\\\", "/");
                    UncompressInfo info = new UncompressInfo();
                    // Folders are not added to the list, so every listed item has type 1.
                    if (fileHeader.isDirectory()) {
                        info.setType(2);
                        fileHeader = archive.nextFileHeader();
                        continue;
                    }
                    if (FileOpenUtil.hasFileEnding(filename, getResources().getStringArray(R.array.fileEndingImage))) {
                        // 提取rar中的图片
                        final File image = new File(tempDir, filename);
                        final String entryName = filename;
                        ThreadManager.postIo(new Runnable() {
                            @Override
                            public void run() {
                                extractRarEntry(OpenFileActivity.this.filePath, entryName, tempDir);
                            }
                        });
                        info.setPath(image.getPath());
                    }
                    info.setType(1);
                    info.setName(filename);
                    info.setSize(fileHeader.getUnpSize());
                    // Falls back to the current time when the header has no modification time.
                    info.setDate((fileHeader.getMTime() != null ? fileHeader.getMTime() : new Date()).getTime());
                    fileItems.add(info);
                    fileHeader = archive.nextFileHeader();
                } catch (Exception e) {
                    // 跳过读取失败的条目
                    e.printStackTrace();
                    fileHeader = archive.nextFileHeader();
                }
            }
            updateAdapter(fileItems);
            archive.close();
        } catch (RarException e) {
            Logger.logException(e);
            markFileError(this.filePath, true);
            deleteFileAndFinish(true);
        } catch (Exception e) {
            markFileError(this.filePath, true);
            deleteFileAndFinish(true);
        } catch (Error e) {
            markFileError(this.filePath, true);
            deleteFileAndFinish(true);
        } finally {
            if (archive != null) {
                try {
                    archive.close();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }

    /**
     * For "Compress" this strips the parent folder and the last four characters, e.g.
     * "/sdcard/Download/pics.zip" with parent "/sdcard/Download" (16 chars) gives substring(17,
     * 21) = "pics". The guard returns the path unchanged when it is too short to hold a folder, a
     * separator and a four-character suffix such as ".zip" or ".rar".
     */
    private String getDisplayName(String type, String fileName, String parentDir) {
        String name = fileName;
        // 如果是Compress 文件，则返回去掉父目录和扩展名后的名称，否则原样返回
        if (type.equalsIgnoreCase("Compress")) {
            if (fileName.length() - 4 > 0 && fileName.length() - 4 > parentDir.length()) {
                return fileName.substring(parentDir.length() + 1, fileName.length() - 4);
            }
        }
        return name;
    }

    /**
     * Retries a ZIP extraction after the user typed a password; runs on the IO thread. On any
     * failure the partly written target folder is removed, the file is flagged, an error toast is
     * shown and the screen closes.
     */
    private void extractZipWithPassword(ZipFile zipFile, String destPath, String pwd) {
        ZipFile mZipFile = zipFile;
        try {
            mZipFile.setPassword(pwd);
            mZipFile.extractAll(destPath);
        } catch (ZipException e) {
            Logger.logException(e);
            FileUtils.deleteDirectory(new File(destPath));
            markFileError(filePath, true);
            showError(getString(R.string.openfile_decompress_error), true);
            Logger.logWarning("OpenFileActivity", e.toString());
        } catch (Exception e) {
            FileUtils.deleteDirectory(new File(destPath));
            Logger.logError("OpenFileActivity", "加密解压失败");
            showError(getString(R.string.openfile_decompress_error), true);
            markFileError(filePath, true);
        }
    }

    /**
     * Removes every preview extracted during this screen's life; called from onDestroy.
     */
    private void deleteTempDir() {
        if (tempDir != null) {
            FileUtils.deleteDirectory(new File(tempDir));
        }
    }

    /**
     * Inflates the archive layout, turns the title bar's setting button into the "extract" button,
     * and prepares the list and temp folder. Must run before initFromIntent, which sets the title
     * text.
     */
    private void initCompressView() {
        setContentView(R.layout.activity_open_file);

        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        settingButton = (TextView) titleBar.findViewById(R.id.common_tv_setting);
        settingButton.setText(getResources().getString(R.string.extract));
        settingButton.setVisibility(View.VISIBLE);
        titleView = (TextView) titleBar.findViewById(R.id.common_tv_title);
        titleView.setVisibility(View.VISIBLE);
        backButton = (ImageView) titleBar.findViewById(R.id.common_img_back);
        listView = (ListView) findViewById(R.id.lv_decompress);

        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        initListView();
    }

    /**
     * Deletes the file at filePath through FileOpenUtil, then closes the screen when isError is
     * true.
     */
    private void deleteFileAndFinish(boolean isError) {
        FileOpenUtil.deleteFile(filePath, this);
        if (isError) {
            onBackPressed();
        }
    }

    /**
     * Decodes the image in two passes: a bounds-only decode to read its size, then a real decode
     * downsampled to fit the screen. Undecodable or broken images are flagged, deleted and the
     * screen closes.
     */
    private void showImage() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_open_file);

        imageView = (ZoomImageView) findViewById(R.id.zoom_image_view);
        filePath = intent.getStringExtra("filePath");
        if (filePath == null) {
            // 提示文件不存在
            showError(getString(R.string.openfile_no_exist), true);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // 获取屏幕的宽高
        int displayWidth = AppEnv.screenWidth;
        int displayHeight = AppEnv.screenHeight;
        // 获取图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth/outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateSampleSize(options, displayWidth, displayHeight);
        Logger.logError("OpenFileActivity", "" + options.inSampleSize);
        // A width or height of -1 means the bounds decode could not read the file as an image.
        if (options.mCancel || options.outWidth == -1
                || options.outHeight == -1) {
            showError(getString(R.string.openfile_image_error), false);
            // 标记文件解析错误
            ConfigWrapper.putBoolean(filePath, true);
            ConfigWrapper.apply();
            deleteFileAndFinish(true);
            return;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // 处理有些文件图片破损导致的bitmap为空的情况
        if (bitmap == null) {
            markFileError(filePath, true);
            deleteFileAndFinish(true);
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Creates the loading dialog once and reuses it on later extractions.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show();

    }

    /**
     * 标记文件解析结果
     *
     * @param isError
     */
    private void markFileError(String filePath, boolean isError) {
        // Stores the flag under the file's own path as key, so each downloaded file has its own
        // error state.
        ConfigWrapper.putBoolean(filePath, isError);
        ConfigWrapper.apply();
    }


    /**
     * Reads the path and open action from the intent, derives extension, parent folder, display
     * name and destPath, then lists the archive on the IO thread. With "OPEN_AUTO" full extraction
     * starts right after listing in that same runnable, so it always follows the list.
     */
    private void initFromIntent(String type) {
        filePath = intent.getStringExtra("filePath");
        openAction = intent.getStringExtra("ACTION_OPEN_FILE");
        if (filePath == null) {
            // 提示文件不存在
            showError(getString(R.string.openfile_no_exist), true);
            return;
        }
        if (openAction == null) {
            openAction = "OPEN_MANUAL";
        }

        Logger.logError("OpenFileActivity", "" + filePath);
        // Writes false under this path through PrefsHelper before any parsing begins.
        PrefsHelper.putPathFlag(filePath, false);
        PrefsHelper.applyChanges();
        Logger.logError("OpenFileActivity", "IsError = " + ConfigWrapper.getBoolean(filePath, false));

        // 获取文件的扩展名
        int dotPos = filePath.lastIndexOf('.');
        if (dotPos > 0) {
            fileExtension = filePath.substring(dotPos + 1);
        }
        Logger.logError("OpenFileActivity", "后缀名" + fileExtension);
        parentDir = getParentDirectory(filePath);
        fileName = getDisplayName(type, filePath, parentDir);
        titleView.setText(fileName);
        // 解压到同目录下以文件名命名的文件夹
        destPath = parentDir + File.separator + fileName;

        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                if (fileExtension != null && fileExtension.equalsIgnoreCase("zip")) {
                    listZipEntries(filePath);
                } else if (fileExtension != null && fileExtension.equalsIgnoreCase("rar")) {
                    listRarEntries(filePath);
                }

                if ("OPEN_AUTO".equals(openAction)) {
                    startDecompress();
                }
            }
        });
    }



    /**
     * 显示出错Toast
     *
     * @param message
     */
    private void showError(final String message, boolean isFinish) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                CustomToast.getInstance().showPlainText(message);
            }
        });
        if (isFinish) {
            onBackPressed();
        }
    }

    /**
     * 显示密码输入框
     *
     * @param zipFile
     * @param destPath
     */
    private void showPasswordDialog(final ZipFile zipFile, final String destPath, int count) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                final View contentView = LayoutInflater.from(OpenFileActivity.this).inflate(R.layout.item_dialog_password, null);
                final EditText editText = (EditText) contentView.findViewById(R.id.dialog_password);
                new AlertDialog.Builder(OpenFileActivity.this).setView(contentView)
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                final String pwd = editText.getText().toString();
                                ThreadManager.postIo(new Runnable() {
                                    @Override
                                    public void run() {
                                        extractZipWithPassword(zipFile, destPath, pwd);
                                    }
                                });
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                }).show();
            }
        });

    }

    /**
     * Extracts one RAR entry into tempSaveDir, keeping its folder part, and returns the written
     * path or null. The archive is reopened and scanned for a header whose normalized name equals
     * fileName. The target is built by plain string concatenation, so tempSaveDir must end with a
     * separator.
     */
    private String extractRarEntry(String filePath, String fileName, String tempSaveDir) {
        if (filePath == null || fileName == null || tempSaveDir == null) {
            return null;
        }
        Archive archive = null;
        FileOutputStream os = null;
        String abslutePath = null;
        try {
            archive = new Archive(new File(filePath));
            List<FileHeader> fileHeaders = archive.getFileHeaders();
            if (fileHeaders == null) {
                return null;
            }
            FileHeader targetFileHeader = null;
            String itemFileName = null;
            for (FileHeader fileHeader : fileHeaders) {
                // Same normalization as in listRarEntries, so names from the list match here.
                itemFileName = (fileHeader.isUnicode() ? fileHeader.getFileNameW().trim() : fileHeader.getFileNameString().trim()).replaceAll("\\\\", "/");
                if (fileName.equals(itemFileName)) {
                    targetFileHeader = fileHeader;
                    break;
                }
            }
            if (targetFileHeader == null) {
                return null;
            }
            File destinationFileName = new File(tempSaveDir + itemFileName);
            // Refuses names whose canonical target leaves tempSaveDir, e.g. an entry "../x"
            // resolves outside and nothing is written.
            if (!isInsideDir(new File(tempSaveDir), destinationFileName)) {
                return null;
            }
            if (targetFileHeader.isDirectory()) {
                return null;
            } else {
                File parent = destinationFileName.getParentFile();
                if (parent != null && !(parent.exists())) {
                    parent.mkdirs();
                }
                os = new FileOutputStream(destinationFileName);
                archive.extractFile(targetFileHeader, os);
                os.flush();
                os.close();
                abslutePath = destinationFileName.getPath();
                return abslutePath;
            }
        } catch (RarException e) {
            Logger.logException(e);
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
            if (archive != null) {
                try {
                    archive.close();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
            // The return in finally decides the result: the path after a successful write, null
            // after any exception since the path is set only once the write finished.
            return abslutePath;
        }

    }

    /**
     * 从压缩包中解压出路径为dest的文件到临时目录，成功返回此文件的路径<br>
     * 注意所有路径分隔符都采用‘/’而非‘\’
     **/
    private String extractZipEntryToTemp(String dest) {
        String tempSaveDir = tempDir;
        String abslutePath = null;
        try {
            ZipFile mZip = new ZipFile(filePath);
            // 针对中文乱码，替换为GBK
            mZip.setFileNameCharset("GBK");
            net.lingala.zip4j.model.FileHeader fileHeader = mZip.getFileHeader(dest);
            // fileName 便是解压后的文件名称
            String fileName = getFileNameFromPath(dest);
            File tmpDir = new File(tempSaveDir);
            if (tmpDir.exists()) {
                File tmpFile = new File(tempSaveDir, fileName);
                if (tmpFile.exists() && tmpFile.isFile()) {
                    tmpFile.delete();
                }
            }
            mZip.extractFile(fileHeader, tempSaveDir, null, fileName);
            // 这里重新使用tmpDir循环利用
            tmpDir = new File(tmpDir, fileName);
            abslutePath = tmpDir.getPath();
            Logger.logError("OpenFileActivity", "tempSaveDir = " + tempSaveDir + " fileName = " + dest + " newFileName = "
                    + fileName);
        } catch (ZipException e) {
            e.printStackTrace();
            CustomToast.getInstance().showPlainResText(R.string.openfile_error);
        }
        return abslutePath;
    }

    /**
     * Shows a success toast for 3000 ms whose action opens the extracted-files screen and closes
     * this one.
     */
    private void showDecompressSuccess() {
        CustomToast.getInstance().showClickableText(this, getResources().getString(R.string.openfile_decompress_success), getResources().getString(R.string.extract_view_now), 3000, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpenFileActivity.this, DecompresstionFolderActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * The first parameter is the archive path. An empty target falls back to the archive's own
     * folder, and a trailing separator is added because unrarTo joins folder and entry names by
     * concatenation, e.g. "/sdcard/Download/pics" becomes "/sdcard/Download/pics/" so entry
     * "a/b.jpg" lands at ".../pics/a/b.jpg".
     */
    private boolean extractRarAll(String dest, String destPath) {
        boolean success = false;
        try {
            File file = new File(dest);
            if (!file.isFile() || !file.exists()) {
                return false;
            }
            if (destPath == null || "".equals(destPath)) {
                destPath = file.getParentFile().getPath();
            }
            char endChar = destPath.charAt(destPath.length() - 1);
            if (endChar != '/' && endChar != '\\') {
                destPath = destPath + File.separator;
            }
            // 解压rar到指定目录
            success = unrarTo(file, destPath);
        } catch (Exception e) {
            Logger.logException(e);
            markFileError(filePath, true);
            deleteFileAndFinish(true);
        }

        return success;
    }

    /**
     * Returns true only when an unencrypted archive was fully extracted. An encrypted archive
     * returns false with awaitingPassword set, leaving the real work to the password dialog.
     */
    private boolean extractZipAll(String filePath, String destPath) {
        boolean success = false;
        // 解压zip文件到指定文件夹
        if (filePath != null && destPath != null) {
            ZipFile unzipFile = null;
            try {
                // 解压之前先清空上次解压出来的文件夹
                FileUtils.deleteDirectory(new File(destPath));
                unzipFile = new ZipFile(filePath);
                // 针对中文乱码，替换为GBK
                unzipFile.setFileNameCharset("GBK");
                if (!unzipFile.isValidZipFile()) {
                    Logger.logError("OpenFileActivity", "unzip isInvalid zip file");
                    markFileError(filePath, true);
                    deleteFileAndFinish(true);
                    return false; // 如果不是合法的zip文件
                }
                if (unzipFile.isEncrypted()) {
                    awaitingPassword = true;
                    showPasswordDialog(unzipFile, destPath, 1);
                } else {
                    unzipFile.extractAll(destPath);
                    Logger.logError("OpenFileActivity", "解压完成");
                    // Tells the app's media database to rescan the new folder.
                    BrowserDatabase.getInstance(getApplicationContext()).refreshMediaPath(destPath);
                    success = true;
                }
            } catch (ZipException e) {
                markFileError(filePath, true);
                deleteFileAndFinish(true);
                Logger.logException(e);
            }
        }
        return success;
    }

    /**
     * Lists are built on the IO thread, so the adapter update is posted to the UI thread; adapter
     * must already exist from initListView.
     */
    private void updateAdapter(final List<UncompressInfo> fileItems) {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(fileItems);
            }
        });
    }

    /**
     * Uses the sniffer's external folder, or the default root when none is set, and appends
     * "temp/", e.g. "/storage/x" gives "/storage/x/temp/". The trailing slash is needed by
     * extractRarEntry's string concatenation.
     */
    private void initTempDir() {
        String externalPath = SnifferPaths.getInstance().getExternalDir();
        if (externalPath == null || externalPath.isEmpty()) {
            externalPath = FileUtils.getDefaultRootDir().toString();
        }
        if (!externalPath.endsWith("/")) {
            externalPath += "/";
        }
        tempDir = externalPath + "temp/";
    }

    /**
     * Lists a ZIP on the IO thread. An invalid archive is flagged, deleted and the screen closes;
     * an encrypted one opens the password dialog and leaves the list empty. Image entries get a
     * preview path in tempDir plus a background extraction to fill it.
     */
    private void listZipEntries(String filePath) {
        ZipFile zipFile = null;
        if (fileItems != null && fileItems.size() != 0) {
            fileItems.clear();
        }
        fileItems = new ArrayList<>();
        try {
            zipFile = new ZipFile(filePath);
            //针对中文乱码，替换为GBK
            zipFile.setFileNameCharset("GBK");
            if (!zipFile.isValidZipFile()) {
                Logger.logError("OpenFileActivity", "unzip isInvalid zip file");
                markFileError(filePath, true);
                deleteFileAndFinish(true);
                return;
            }
            if (zipFile.isEncrypted()) {
                showPasswordDialog(zipFile, destPath, 1);
            } else {

                List<net.lingala.zip4j.model.FileHeader> items = zipFile.getFileHeaders();
                for (int i = 0; i < items.size(); i++) {
                    final net.lingala.zip4j.model.FileHeader fileHeader = items.get(i);
                    UncompressInfo info = new UncompressInfo();
                    if (fileHeader.isDirectory()) {
                        //文件夹
                        info.setType(2);
                    } else {
                        //文件
                        if (FileOpenUtil.hasFileEnding(fileHeader.getFileName(), getResources().getStringArray(R.array.fileEndingImage))) {
                            //提取文件中的图片
                            String fileName = getFileNameFromPath(fileHeader.getFileName());
                            // The preview path uses only the last name segment, matching where
                            // extractZipEntryToTemp writes the file.
                            File image = new File(tempDir, fileName);
                            info.setPath(image.getPath());
                            ThreadManager.postIo(new Runnable() {
                                @Override
                                public void run() {
                                    extractZipEntryToTemp(fileHeader.getFileName());
                                }
                            });
                        }
                        info.setType(1);
                        info.setName(fileHeader.getFileName());
                        // ZIP headers store DOS time, converted here to Java milliseconds for the
                        // list.
                        info.setDate(Zip4jUtil.dosToJavaTme(fileHeader.getLastModFileTime()));
                        info.setSize(fileHeader.getUncompressedSize());
                        fileItems.add(info);
                    }
                }
            }
        } catch (ZipException e) {
            // zip4j error codes 4 and -1 get the "file does not exist" toast; other codes are only
            // logged. The list is still handed to the adapter afterwards.
            if (e.getCode() == 4 || e.getCode() == -1) {
                CustomToast.getInstance().showPlainResText(R.string.openfile_no_exist);
            }
            Logger.logException(e);
        }
        updateAdapter(fileItems);
    }

    /**
     * Creates the adapter, binds it, prepares tempDir, and handles taps on file items. Items with
     * a preview path open in the image gallery or the file opener; others are first extracted into
     * tempDir on the IO thread and then opened on the UI thread.
     */
    private void initListView() {
        adapter = new UncompressListAdapter(getApplicationContext(), null, null);

        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        initTempDir();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final UncompressInfo info = (UncompressInfo) adapter.getItem(position);
                Logger.logError("OpenFileActivity", "onItemClick  info = " + info.toString());
                if (info.getType() == 1) {
                    if (info.getPath() != null) {
                        if (FileOpenUtil.hasFileEnding(info.getPath(), getResources().getStringArray(R.array.fileEndingImage))) {
                            intent = new Intent(OpenFileActivity.this, ImageGalleryActivity.class);
                            // The gallery receives all preview paths and the tapped one's index,
                            // so the user can swipe between the archive's images.
                            intent.putStringArrayListExtra("imagePaths", (ArrayList<String>) adapter.getImagePaths());
                            intent.putExtra("position", adapter.getImagePaths().indexOf(info.getPath()));
                            startActivity(intent);
                        } else {
                            FileOpenUtil.openFile(new File(info.getPath()), getApplication());
                        }
                    } else {
                        if (info.getName() != null) {
                            final String entryName = info.getName();
                            if (fileExtension != null && fileExtension.equalsIgnoreCase("zip")) {

                                ThreadManager.postIo(new Runnable() {
                                    @Override
                                    public void run() {
                                        final String absolutePath = extractZipEntryToTemp(entryName);
                                        ThreadManager.postUi(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (absolutePath != null) {
                                                    String openName = entryName;
                                                    // Cut from the last '/', keeping the slash, the same
                                                    // way getFileNameFromPath names the extracted file,
                                                    // so this File points at what was just written.
                                                    if (openName.lastIndexOf('/') != -1) {
                                                        // 只保留文件名部分
                                                        openName = openName.substring(openName.lastIndexOf('/'), entryName.length());
                                                    }
                                                    final File file = new File(tempDir, openName);
                                                    if (file.exists() && file.isFile()) {
                                                        FileOpenUtil.openFile(file, OpenFileActivity.this);
                                                    } else {
                                                        CustomToast.getInstance().showPlainResText(R.string.openfile_no_exist);
                                                    }
                                                } else {
                                                    CustomToast.getInstance().showPlainResText(R.string.openfile_error);
                                                }
                                            }
                                        });

                                    }
                                });


                            } else if (fileExtension != null && fileExtension.equalsIgnoreCase("rar")) {
                                ThreadManager.postIo(new Runnable() {
                                    @Override
                                    public void run() {

                                        final String absolutePath = extractRarEntry(filePath, entryName, tempDir);
                                        ThreadManager.postUi(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (absolutePath != null) {
                                                    // RAR previews keep their folder part, so the full
                                                    // entry name under tempDir matches extractRarEntry's
                                                    // output.
                                                    final File file = new File(tempDir, entryName);
                                                    if (file.exists() && file.isFile()) {
                                                        FileOpenUtil.openFile(file, OpenFileActivity.this);
                                                    } else {
                                                        CustomToast.getInstance().showPlainResText(R.string.openfile_no_exist);

                                                    }
                                                } else {
                                                    CustomToast.getInstance().showPlainResText(R.string.openfile_error);

                                                }
                                            }
                                        });

                                    }
                                });
                            }
                        } else {
                            CustomToast.getInstance().showPlainResText(R.string.openfile_no_exist);

                        }
                    }
                }
            }
        });
    }

    /**
     * RAR文件解压实现程序
     *
     * @param rarfile
     * @param destDir
     * @return
     */
    private boolean unrarTo(File rarfile, String destDir) {
        Archive archive = null;
        FileHeader fileHeader = null;
        boolean success = false;
        FileOutputStream os = null;
        try {
            FileUtils.deleteDirectory(new File(destDir));
            archive = new Archive(rarfile);

            fileHeader = archive.nextFileHeader();
            while (fileHeader != null) {
                String filename = fileHeader.isUnicode() ? fileHeader.getFileNameW().trim() : fileHeader.getFileNameString().trim();
                filename = filename.replaceAll("\\\\", "/");
                File destinationFileName = new File(destDir + filename);
                // Skips entries whose canonical path is outside destDir, such as names containing
                // "../".
                if (!isInsideDir(new File(destDir), destinationFileName)) {
                    fileHeader = archive.nextFileHeader();
                    continue;
                }
                if (fileHeader.isDirectory()) {
                    destinationFileName.mkdirs();
                } else {
                    File parent = destinationFileName.getParentFile();
                    if (parent != null && !(parent.exists())) {
                        parent.mkdirs();
                    }
                    os = new FileOutputStream(destinationFileName);
                    archive.extractFile(fileHeader, os);
                    os.flush();
                    os.close();
                }
                fileHeader = archive.nextFileHeader();
            }
            Logger.logError("OpenFileActivity", "unrar MediaDBRefreshHelper -- ");
            BrowserDatabase.getInstance(getApplicationContext()).refreshMediaPath(destDir);
            success = true;
            archive.close();
        } catch (RarException e) {
            Logger.logException(e);
            markFileError(filePath, true);
            deleteFileAndFinish(true);
        } catch (Exception e) {
            markFileError(filePath, true);
            deleteFileAndFinish(true);
        } catch (Error e) {
            markFileError(filePath, true);
            deleteFileAndFinish(true);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
            if (archive != null) {
                try {
                    archive.close();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
            return success;
        }

    }

    /**
     * Compares canonical paths so ".." segments and links are resolved first. The separator is
     * appended to the base so "/a/bc" is not taken as inside "/a/b"; a target equal to the base
     * also counts. Throws IOException if a canonical path cannot be computed.
     */
    public static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Returns the text from the last '/' on, slash included, e.g. "dir/sub/pic.jpg" gives
     * "/pic.jpg"; a name without '/' is returned as is, null stays null.
     */
    public String getFileNameFromPath(String filePath) {
        if (filePath == null) {
            return null;
        }
        String returnFileName = filePath;
        try {
            if (filePath.lastIndexOf('/') != -1) {
                returnFileName = filePath.substring(filePath.lastIndexOf('/'), filePath.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnFileName;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slid_out_to_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_img_back:
                onBackPressed();
                break;
            case R.id.common_tv_setting:
                startDecompress();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logError("OpenFileActivity", "onDestroy -- ");
        deleteTempDir();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.intent = getIntent();
        if (this.intent != null) {
            // 同一个Intent只处理一次
            if (lastIntent == this.intent) {
                return;
            }
            lastIntent = this.intent;
            String type = intent.getStringExtra("type");
            if (type == null) {
                onBackPressed();
                return;
            }
            openByType(type);
        }
    }
}
