/*
 * Stores JSON strings, gzip-compressed, in the app's external files directory, one file per long
 * id, under a directory name chosen by the subclass. Each id maps to a two-level bucket path built
 * by constructJsonFile. That method creates any missing folders, so loads and deletes create
 * directories too. Saving needs external storage to be mounted, and loading also accepts a
 * read-only mount. IO errors are logged, not thrown, and a failed or skipped load returns null.
 */
package com.calnenia.postflopplus.util;

import android.content.Context;
import android.os.Environment;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public abstract class AbstractFilesystemJsonHandler {

    /**
     * This is the modulus for the first bucket level, so ids are spread over 50 first-level
     * folders.
     */
    private final static int DIRECTORY_MODDER = 50;

    protected final Context context;

    public AbstractFilesystemJsonHandler(Context context) {
        this.context = context;
    }


    public void saveJson(long id, String json) {
        if (isExternalStorageWritable()) {
            File jsonFile = constructJsonFile(id);
            GZIPOutputStream outputStream = null;
            try {
                final long startTime = System.currentTimeMillis();
                outputStream = new GZIPOutputStream(new FileOutputStream(jsonFile));
                IOUtils.write(json, outputStream);
                outputStream.flush();
                ValvirexPlusLogger.d("ZIPPED in [" + (System.currentTimeMillis() - startTime) + "]ms");
            } catch (IOException e) {
                ValvirexPlusLogger.e("Failed to save file to [" + jsonFile.getAbsolutePath() + "] with message: [" + e.getMessage() + "]", e);
            } finally {
                // Closing the gzip stream writes its trailer; any error while closing is ignored.
                IOUtils.closeQuietly(outputStream);
            }
        }
    }


    public String getJsonForId(long id) {
        if (isExternalStorageReadable()) {
            File jsonFile = constructJsonFile(id);
            GZIPInputStream inputStream = null;
            FileInputStream fileInputStream = null;
            try {
                final long startTime = System.currentTimeMillis();
                fileInputStream = new FileInputStream(jsonFile);
                inputStream = new GZIPInputStream(fileInputStream);
                String jsonString = IOUtils.toString(inputStream);
                ValvirexPlusLogger.d("UNZIPPED in [" + (System.currentTimeMillis() - startTime) + "]ms");
                return jsonString;
            } catch (IOException e) {
                ValvirexPlusLogger.e("Failed to fetch file from [" + jsonFile.getAbsolutePath() + "] with message: [" + e.getMessage() + "]", e);
            } finally {
                IOUtils.closeQuietly(inputStream);
                // Closing the gzip stream also closes the file stream under it, so the second
                // close has no further effect.
                IOUtils.closeQuietly(fileInputStream);
            }
        }
        return null;
    }

    public String removeJsonForId(long id) {
        // The content is read before the file is removed, so the caller gets the old JSON, or null
        // if it could not be read; the result of delete is ignored.
        String jsonForId = getJsonForId(id);
        File jsonFile = constructJsonFile(id);
        jsonFile.delete();
        return jsonForId;
    }

    public void delete(long id) {
        File jsonFile = constructJsonFile(id);
        jsonFile.delete();
    }

    protected abstract String getJsonDirectoryName();


    public void deleteAll() {
        try {
            // This removes the subclass's whole folder recursively, with every bucket and file in
            // it.
            FileUtils.deleteDirectory(createJsonParentFolder());
        } catch (IOException e) {
            ValvirexPlusLogger.e("Failed to #deleteAll", e);
        }
    }

    private File constructJsonFile(long id) {
        File parentFolder = createJsonParentFolder();
        if (!parentFolder.exists()) {
            // mkdir creates only one level, so the folders are created in order: parent, first
            // bucket, second bucket.
            parentFolder.mkdir();
        }

        // For example, id 1234 gives bucket1 = 1234 % 50 = 34 and bucket2 = (1234 - 34) / 50 = 24,
        // so the file is <dir>/34/24/1234.json.gz.
        long bucket1 = id % DIRECTORY_MODDER;
        File bucket1File = new File(parentFolder, String.valueOf(bucket1));

        if (!bucket1File.exists()) {
            bucket1File.mkdir();
        }

        long bucket2 = (id - bucket1) / DIRECTORY_MODDER;
        File bucket2File = new File(bucket1File, String.valueOf(bucket2));

        if (!bucket2File.exists()) {
            bucket2File.mkdir();
        }

        File jsonFile = new File(bucket2File, String.valueOf(id) + ".json.gz");
        return jsonFile;
    }

    private File createJsonParentFolder() {
        // Passing null selects the app's top-level external files directory.
        File jsonRoot = context.getExternalFilesDir(null);
        return new File(jsonRoot, getJsonDirectoryName());
    }

    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    private boolean isExternalStorageReadable() {
        // Writable storage is also readable, and a read-only mount is accepted as well.
        if (isExternalStorageWritable()) {
            return true;
        }
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

}
