/*
 * Abstract ContentProvider base that holds only a private per-thread Boolean flag.
 */
package com.Vellalia.Baby.Background;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
	private final ThreadLocal<Boolean> threadFlag = new ThreadLocal<Boolean>();
	
}
