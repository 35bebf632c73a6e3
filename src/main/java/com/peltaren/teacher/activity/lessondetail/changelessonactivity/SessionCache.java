/*
 * Keeps one process-wide instance, created lazily under a lock on the class, with two
 * insertion-ordered maps from string keys to arbitrary objects. The getters return the live maps,
 * so anything written through them or the put methods is seen by every other caller;
 * TimePickerActivity reads its day lists from the secondary map this way.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Course;

import java.util.LinkedHashMap;

/**
 * 单例模式
 *
 */
public class SessionCache {
	private Classroom classroom = new Classroom();
	private Course course = new Course();
	private final LinkedHashMap<String, Object> primaryCache = new LinkedHashMap<>();
	private final LinkedHashMap<String, Object> secondaryCache = new LinkedHashMap<>();

	private static SessionCache instance;

	public static SessionCache getInstance() {
		synchronized (SessionCache.class) {
			if (instance == null) {
				instance = new SessionCache();
			}
		}
		// Once set, instance is never replaced by the shown code, so reading it outside the lock
		// returns the same object.
		return instance;
	}

	// 一级缓存 通过set获取使用
	public LinkedHashMap<String, Object> getPrimaryCache() {
		return primaryCache;
	}
	// 二级缓存 通过set获取使用
	public LinkedHashMap<String, Object> getSecondaryCache() {
		return secondaryCache;
	}

	public void putPrimary(String key, Object value) {
		primaryCache.put(key, value);
	}

	public void clearPrimary() {
		primaryCache.clear();
	}

	public void putSecondary(String key, Object value) {
		secondaryCache.put(key, value);
	}

	public void clearSecondary() {
		secondaryCache.clear();
	}
}
