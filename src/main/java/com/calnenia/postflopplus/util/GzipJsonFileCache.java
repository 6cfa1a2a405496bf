/*
 * Abstract base that stores one gzip-compressed string per numeric key under a subdirectory of the
 * app's external files directory, with each subclass supplying the subdirectory name. getCacheFile
 * maps a key to a file path and creates the bucket directories along the way, and read and write
 * stream through that path. Both do nothing when external storage is unavailable, in which case
 * read returns null.
 */
package com.calnenia.postflopplus.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public abstract class GzipJsonFileCache {
	
	private static final int DIRECTORY_MODDER = 50;
	
	protected final Context context;
	
	
	public GzipJsonFileCache(Context context) {
		this.context = context;
	}
	
	public abstract String getSubdirectoryName();
	
	public final File getCacheFile(long key) {
		File cacheDirectory = new File(context.getExternalFilesDir(null), getSubdirectoryName());
		if(!cacheDirectory.exists()) {
			cacheDirectory.mkdir();
		}
		
		// Spread the files over two levels of bucket directories derived from the key
		long level1Bucket = key % DIRECTORY_MODDER;
		File level1Directory = new File(cacheDirectory, String.valueOf(level1Bucket));
		if(!level1Directory.exists()) {
			level1Directory.mkdir();
		}
		
		// Example: key 1234 gives level1 1234 % 50 = 34 and level2 (1234 - 34) / 50 = 24, so the
		// file is <subdirectory>/34/24/1234.json.gz. A negative key keeps Java's negative
		// remainder, so key -7 lands in -7/0.
		long level2Bucket = (key - level1Bucket) / DIRECTORY_MODDER;
		File level2Directory = new File(level1Directory, String.valueOf(level2Bucket));
		if(!level2Directory.exists()) {
			level2Directory.mkdir();
		}
		
		return new File(level2Directory, key+".json.gz");
	}
	
	public final void deleteAll() {
		try {
			// Removes the whole subdirectory tree, and getCacheFile recreates the directories on
			// the next access.
			FileUtils.deleteDirectory(new File(context.getExternalFilesDir(null), getSubdirectoryName()));
		} catch (IOException e) {
			ValvirexPlusLogger.error("Failed to #deleteAll", e);
		}
	}
	
	public final String read(long key) {
		String readResult = null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
			|| Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			File file = getCacheFile(key);
			
			FileInputStream fileIn = null;
			GZIPInputStream in = null;
			try {
				long start = System.currentTimeMillis();
				fileIn = new FileInputStream(file);
				in = new GZIPInputStream(fileIn);
				// Decodes with the platform default charset, the same one write uses. A missing
				// file raises FileNotFoundException, which is an IOException, so read logs it and
				// returns null.
				readResult = IOUtils.toString(in, Charset.defaultCharset());
				ValvirexPlusLogger.debug("UNZIPPED in ["+(System.currentTimeMillis() - start)+"]ms");
				
			} catch (IOException e) {
				ValvirexPlusLogger.error("Failed to fetch file from ["+file.getAbsolutePath()+"] with message: ["+e.getMessage()+"]", e);
			} finally {
				IOUtils.closeQuietly(in);
				IOUtils.closeQuietly(fileIn);
			}
		}
		return readResult;
	}
	
	public final void write(String data, long key) {
		// Writing requires writable storage, whereas read also accepts read-only storage. A null
		// data still creates the file, as an empty gzip stream.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = getCacheFile(key);
			
			GZIPOutputStream out = null;
			try {
				long start = System.currentTimeMillis();
				out = new GZIPOutputStream(new FileOutputStream(file));
				
				Charset charset = Charset.defaultCharset();
				
				if (data != null) {
					charset = (charset == null) ? Charset.defaultCharset() : charset;
					byte[] bytes = data.getBytes(charset);
					out.write(bytes);
				}
				out.flush();
				
				ValvirexPlusLogger.debug("ZIPPED in ["+(System.currentTimeMillis() - start)+"]ms");
				
			} catch (IOException e) {
				ValvirexPlusLogger.error("Failed to save file to ["+file.getAbsolutePath()+"] with message: ["+e.getMessage()+"]", e);
			} finally {
				// The gzip trailer is written when the stream closes, so the file is complete only
				// after this close.
				IOUtils.closeQuietly(out);
			}
		}
	}
}
