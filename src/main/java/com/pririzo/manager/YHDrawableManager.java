/*
 * Keeps drawables in numbered layers, each a list in insertion order without duplicates, all
 * behind one lock on the layer map. Writers on any thread add, remove or clear entries. The
 * drawing thread calls updatePicLayer to copy every non-empty layer into a new map and id list,
 * then reads that snapshot through getPicLayer and getPicLayerId. Changes made during a frame
 * therefore appear only after the next update.
 */
package com.pririzo.manager;

import com.pririzo.surface.MainSurface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 分层绘制管理: 每层一个有序列表, 层号小的先画
 * 增删可来自任意线程; 绘图线程每帧调用 updatePicLayer 取一份快照, getPicLayer/getPicLayerId 返回快照
 */
public class YHDrawableManager {
	private static YHDrawableManager mInstance;
	//所有层, 按层号排序
	private final TreeMap<Integer, ArrayList<MainSurface.Drawable>> layers = new TreeMap<Integer, ArrayList<MainSurface.Drawable>>();
	//绘图用的快照
	private HashMap<Integer, ArrayList<MainSurface.Drawable>> picLayer = new HashMap<Integer, ArrayList<MainSurface.Drawable>>();
	private ArrayList<Integer> picLayerId = new ArrayList<Integer>();

	private YHDrawableManager() {
	}

	public static synchronized YHDrawableManager getInstance() {
		if (mInstance == null) {
			mInstance = new YHDrawableManager();
		}
		return mInstance;
	}

	/**
	 * 加到层的末尾 (画在该层最上面); 已在该层的不重复加
	 */
	public void addDrawable(int layer, MainSurface.Drawable drawable) {
		if (drawable == null) {
			return;
		}
		synchronized (layers) {
			// A layer is created on its first add and stays as an empty list after removes, which
			// is why the snapshot skips empty layers.
			ArrayList<MainSurface.Drawable> list = layers.get(layer);
			if (list == null) {
				list = new ArrayList<MainSurface.Drawable>();
				layers.put(layer, list);
			}
			// The contains check makes a repeated add do nothing, which YHButtonManager.show
			// relies on, since it adds its buttons on every show.
			if (!list.contains(drawable)) {
				list.add(drawable);
			}
		}
	}

	public void removeDrawable(int layer, MainSurface.Drawable drawable) {
		if (drawable == null) {
			return;
		}
		synchronized (layers) {
			ArrayList<MainSurface.Drawable> list = layers.get(layer);
			if (list != null) {
				list.remove(drawable);
			}
		}
	}

	/**
	 * 清空一层
	 */
	public void removeDrawableLayer(int layer) {
		synchronized (layers) {
			ArrayList<MainSurface.Drawable> list = layers.get(layer);
			if (list != null) {
				list.clear();
			}
		}
	}

	/**
	 * 该层内容的副本, 没有内容时返回 null
	 */
	public ArrayList<MainSurface.Drawable> getDrawablesByLayerId(int layer) {
		synchronized (layers) {
			ArrayList<MainSurface.Drawable> list = layers.get(layer);
			if (list == null || list.isEmpty()) {
				return null;
			}
			// A copy is returned, so the caller can iterate it while other threads change the
			// layer.
			return new ArrayList<MainSurface.Drawable>(list);
		}
	}

	/**
	 * 取一份快照供本帧绘制
	 */
	public void updatePicLayer(int type, int layer, Object obj) {
		// The type, layer and obj arguments are not used; every call takes a full snapshot of all
		// layers.
		HashMap<Integer, ArrayList<MainSurface.Drawable>> map = new HashMap<Integer, ArrayList<MainSurface.Drawable>>();
		ArrayList<Integer> ids = new ArrayList<Integer>();
		synchronized (layers) {
			for (Map.Entry<Integer, ArrayList<MainSurface.Drawable>> e : layers.entrySet()) {
				if (!e.getValue().isEmpty()) {
					// The ids come out ascending because TreeMap iterates by key, so lower layers
					// are drawn first.
					ids.add(e.getKey());
					map.put(e.getKey(), new ArrayList<MainSurface.Drawable>(e.getValue()));
				}
			}
			// New objects are assigned instead of changing the old ones, so a map or list handed
			// out by an earlier getter call stays the same while it is being drawn.
			picLayer = map;
			picLayerId = ids;
		}
	}

	public Map<Integer, ArrayList<MainSurface.Drawable>> getPicLayer() {
		synchronized (layers) {
			// The lock only makes sure the latest assigned snapshot is seen; the returned map
			// itself is shared, not copied.
			return picLayer;
		}
	}

	/**
	 * 快照中的层号, 由小到大
	 */
	public ArrayList<Integer> getPicLayerId() {
		synchronized (layers) {
			return picLayerId;
		}
	}
}
