package com.landezo.theboothpro.Helper;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space on the device's external storage, where recordings are kept.
 */
public final class StorageInfo {

	private StorageInfo() {
	}

	// Free bytes
	public static long getAvailableStorage() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// The product is taken in long arithmetic. For example, 1,000,000 blocks of 4096 bytes is
		// 4,096,000,000 bytes, which is beyond the int range.
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}
}
