/*
 * Stores string values in files of one directory, one file per key named by the key's hashCode, so
 * keys with equal hashes share a file. DiskCache reads and writes the files, and CacheEncoder adds
 * and parses the optional expiry header. LruFileStore keeps each file's access time and running
 * size and count totals, and evicts the least recently used files when a write would exceed either
 * limit. put() first forgets the old file, writes it, then records it so eviction sees the new
 * size. getString() touches the file, joins its lines, and deletes the entry if its expiry has
 * passed.
 */
package com.zennotor.common.utils.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;

/**
 * File based string cache, one instance per directory and process. Old entries
 * are evicted by last access time once the size or count limit is reached.
 */
public class DiskCache {
	/**
	 * Keyed by absolute directory path plus the process id, so each process gets its own instance
	 * per directory.
	 */
	private static Map<String, DiskCache> instances = new HashMap<String, DiskCache>();

	public static DiskCache get(Context ctx) {
		return getNamed(ctx, "ACache");
	}

	public static DiskCache getNamed(Context ctx, String name) {
		File f = new File(ctx.getCacheDir(), name);
		// The default limit is 5,000,000 bytes, with effectively no limit on the count.
		return getForDir(f, 5000000, Integer.MAX_VALUE);
	}

	public static DiskCache getForDir(File file, long maxSize, int maxCount) {
		DiskCache manager = instances.get(file.getAbsoluteFile() + processSuffix());
		if (manager == null) {
			manager = new DiskCache(file, maxSize, maxCount);
			instances.put(file.getAbsolutePath() + processSuffix(), manager);
		}
		return manager;
	}

	private static String processSuffix() {
		return "_" + android.os.Process.myPid();
	}

	private LruFileStore store;

	private DiskCache(File file, long maxSize, int maxCount) {
		if (!file.exists() && !file.mkdirs()) {
			throw new RuntimeException("can't make dirs in " + file.getAbsolutePath());
		}
		this.store = new LruFileStore(file, maxSize, maxCount);
	}

	public void put(String key, String valueToSave) {
		File file = store.fileFor(key);
		// Removing the old entry first keeps its size from being counted twice once recordFile
		// adds the rewritten file.
		store.forgetFile(file);
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(file), 1024);
			writer.write(valueToSave);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// This runs in finally, so the file is counted even when the write failed.
			store.recordFile(file);
		}
	}

	public void putWithExpiry(String key, String value, int seconds) {
		String expiry = CacheEncoder.buildEntry(seconds, value);
		put(key, expiry);
	}

	public String getString(String key) {
		// Touching the file updates its access time, so a read also protects the entry from
		// eviction.
		File file = store.touchFile(key);
		if (!file.exists()) {
			return null;
		}

		BufferedReader reader = null;
		boolean expired = false;
		try {
			reader = new BufferedReader(new FileReader(file));
			String read;
			StringBuilder buffer = new StringBuilder("");
			// readLine drops line terminators, so a multi-line value comes back joined without
			// newlines.
			while ((read = reader.readLine()) != null) {
				buffer.append(read);
			}
			String saved = buffer.toString();
			if (CacheEncoder.isExpiredText(saved)) {
				expired = true;
				return null;
			}
			return CacheEncoder.extractValue(saved);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// expired entries are deleted after the reader is closed
			if (expired) {
				// Deleting happens here rather than in the try so the file is no longer open when
				// it is removed.
				remove(key);
			}
		}
	}

	public JSONArray getJsonArray(String key) {
		String stringJSON = getString(key);
		JSONArray array = null;
		try {
			// Any exception from parsing is caught, and null is returned in its place.
			array = new JSONArray(stringJSON);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
	}

	public boolean remove(String key) {
		return store.deleteKey(key);
	}

	public class LruFileStore {
		/**
		 * Maps each tracked file to its last access time in milliseconds; eviction picks the
		 * smallest value.
		 */
		private final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
		protected File cacheDir;
		private final long maxSize;
		private final int maxCount;
		private final AtomicLong currentSize;
		private final AtomicInteger currentCount;

		private LruFileStore(File cacheDir, long maxSize, int maxCount) {
			this.cacheDir = cacheDir;
			this.maxSize = maxSize;
			this.maxCount = maxCount;
			this.currentSize = new AtomicLong();
			this.currentCount = new AtomicInteger();

			// The scan runs on its own thread, so until it finishes the size and count are zero
			// and the map is empty.
			loadExisting();
		}

		private void loadExisting() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					int size = 0;
					int count = 0;
					File[] files = cacheDir.listFiles();
					if (files != null) {
						for (File ch : files) {
							size += sizeOf(ch);
							count += 1;
							// The file's modification time stands in for its access time, which
							// touchFile and recordFile keep up to date on disk.
							fileTimes.put(ch, ch.lastModified());
						}
						currentSize.set(size);
						currentCount.set(count);
					}
				}
			}).start();
		}

		/**
		 * Count is checked first, then size. For example, with a 5,000,000-byte limit, 4,900,000
		 * bytes in use and a 200,000-byte file, the oldest files are evicted until the total fits.
		 * The new file cannot be chosen here, because forgetFile removed its entry before the
		 * write.
		 */
		private void recordFile(File file) {
			int count = currentCount.get();
			while (count + 1 > maxCount) {
				long freed = evictOldest();
				this.currentSize.addAndGet(-freed);
				count = this.currentCount.addAndGet(-1);
			}
			this.currentCount.addAndGet(1);
			long fileSize = sizeOf(file);
			long currentSize = this.currentSize.get();
			while (currentSize + fileSize > maxSize) {
				long freed = evictOldest();
				currentSize = this.currentSize.addAndGet(-freed);
			}
			this.currentSize.addAndGet(fileSize);
			Long now = System.currentTimeMillis();
			// The time is written to disk as well, so the scan in loadExisting restores the same
			// order after a restart.
			file.setLastModified(now);
			fileTimes.put(file, now);
		}

		private void forgetFile(File file) {
			// Counters are reduced only for a file that was tracked and still exists.
			if (fileTimes.remove(file) != null && file.exists()) {
				currentSize.addAndGet(-sizeOf(file));
				currentCount.addAndGet(-1);
			}
		}

		private File touchFile(String key) {
			File file = fileFor(key);
			Long now = System.currentTimeMillis();
			file.setLastModified(now);
			fileTimes.put(file, now);
			return file;
		}

		private File fileFor(String key) {
			// The name may be negative, e.g. "-12345", and a null key throws here.
			String string = "" + key.hashCode();
			return new File(cacheDir, string);
		}

		private boolean deleteKey(String key) {
			return touchFile(key).delete();
		}

		/**
		 * Returns the size of the file with the smallest access time. Its map entry is removed
		 * if the delete succeeds or the file is already gone.
		 */
		private long evictOldest() {
			if (fileTimes.isEmpty())
				return 0;

			Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();

			File minFile = null;
			Long mintime = null;

			// A synchronizedMap must be locked by hand while its entries are iterated.
			synchronized (fileTimes) {
				for (Map.Entry<File, Long> entry : entries) {
					if (minFile == null) {
						minFile = entry.getKey();
						mintime = entry.getValue();
					} else {
						Long lastModified = entry.getValue();
						if (lastModified < mintime) {
							minFile = entry.getKey();
							mintime = lastModified;
						}
					}
				}
			}

			// The size is read before deleting, since length() returns 0 once the file is gone.
			long size = sizeOf(minFile);
			if (minFile.delete() || !minFile.exists()) {
				fileTimes.remove(minFile);
			}
			return size;
		}

		private long sizeOf(File file) {
			return file.length();
		}
	}

	/**
	 * Entries with an expiry start with a 13-digit save time, '-', the lifetime
	 * in seconds and a space, followed by the value.
	 */
	private static class CacheEncoder {

		private static boolean isExpiredText(String encoded) {
			return isExpiredData(encoded.getBytes());
		}

		private static boolean isExpiredData(byte[] data) {
			String[] strs = splitHeader(data);
			if (strs != null && strs.length == 2) {
				String saveTimeStr = strs[0];
				// For example, for a value saved at time T with a lifetime of 60 seconds, it
				// counts as expired once the current time passes T + 60,000 ms.
				while (saveTimeStr.startsWith("0")) {
					saveTimeStr = saveTimeStr.substring(1, saveTimeStr.length());
				}
				long savaTime = Long.valueOf(saveTimeStr);
				long deleteAfter = Long.valueOf(strs[1]);
				if (System.currentTimeMillis() > savaTime + deleteAfter * 1000) {
					return true;
				}
			}
			return false;
		}

		private static String buildEntry(int seconds, String data) {
			String header = CacheEncoder.timestampPrefix(seconds);
			return header + data;
		}

		private static String extractValue(String encoded) {
			// Values without a well-formed header, such as those stored by plain put(), are
			// returned unchanged.
			if (encoded != null && isWellFormed(encoded.getBytes())) {
				int index = encoded.indexOf(' ');
				return encoded.substring(index + 1, encoded.length());
			}
			return encoded;
		}

		private static boolean isWellFormed(byte[] data) {
			// Byte 13 must be '-' and the first space must come after index 14, so the lifetime
			// has at least one character.
			return data != null && data.length > 15 && data[13] == '-' && indexOfChar(data, ' ') > 14;
		}

		private static String[] splitHeader(byte[] data) {
			if (!isWellFormed(data)) {
				return null;
			}
			String time = new String(copyRange(data, 0, 13));
			// The lifetime is the text from byte 14 up to the first space. A negative lifetime
			// such as -5 gives "--5" in the header, and the entry counts as expired immediately.
			String expiry = new String(copyRange(data, 14, indexOfChar(data, ' ')));
			return new String[] { time, expiry };
		}

		private static int indexOfChar(byte[] data, char c) {
			for (int i = 0; i < data.length; i++) {
				if (data[i] == c) {
					return i;
				}
			}
			return -1;
		}

		private static byte[] copyRange(byte[] source, int from, int to) {
			int size = to - from;
			if (size < 0) {
				throw new IllegalArgumentException(from + " > " + to);
			}
			byte[] result = new byte[size];
			// If 'to' runs past the end of the source, the remaining bytes of the result stay
			// zero.
			System.arraycopy(source, from, result, 0, Math.min(source.length - from, size));
			return result;
		}

		private static String timestampPrefix(int offset) {
			String timeNow = System.currentTimeMillis() + "";
			// Padding to 13 digits keeps the '-' at index 13, which isWellFormed and splitHeader
			// rely on.
			while (timeNow.length() < 13) {
				timeNow = "0" + timeNow;
			}
			return timeNow + "-" + offset + " ";
		}
	}
}
