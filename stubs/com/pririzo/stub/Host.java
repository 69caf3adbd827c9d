package com.pririzo.stub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pririzo.surface.MainSurface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start harness: Robolectric as the app's host. It builds each activity the app starts from
 * its intent (explicit, or by action through the manifest), pauses the one below and resumes it
 * when the top one finishes, and runs typed commands against the screen. Intents that no activity
 * of the app takes (the installer's VIEW, screens not in this code) are only reported.
 */
public class Host {
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	public final List<Intent> foreign = new ArrayList<Intent>();
	private int toasts;
	private boolean launched;

	/** The host of the test before: its activities' countdown timers (real time) would still post frames, which move the looper clock. */
	private static Host last;

	/** Ends the previous host's activities, resets the stand-ins and the app's singletons, and starts the web stand-in. */
	public Host() throws Exception {
		if (last != null) {
			last.end();
		}
		last = this;
		Core.reset();
		Singletons.reset();
		WebStandIn.start();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Starts the launcher of the manifest. */
	public void launch() {
		launched = true;
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		open(main);
		settle();
	}

	/** Runs one command line and returns what the screen shows after it. */
	public String run(String line) throws Exception {
		String[] words = line.trim().split("\\s+", 3);
		String command = words[0];
		if (command.isEmpty() || command.startsWith("#")) {
			return "";
		}
		if (command.equals("set")) {
			WebStandIn.config.setProperty(words[1], words.length > 2 ? words[2] : "");
			return "set " + words[1] + "\n";
		}
		if (!launched && !command.equals("start")) {
			launch();
		}
		launched = true;
		switch (command) {
		case "start":
			open(new Intent(words[1]));
			break;
		case "tap":
			tap(find(words[1]));
			break;
		case "type":
			EditText e = (EditText) find(words[1]);
			e.requestFocus();
			e.setText(words.length > 2 ? words[2] : "");
			break;
		case "check":
			find(words[1]).performClick();
			break;
		case "touch":
			touch(topWindow(), Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "drag":
			String[] p = words[2].split("\\s+");
			drag(topWindow(), Float.parseFloat(words[1]), Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]));
			break;
		case "button":
			Dialog d = ShadowDialog.getLatestDialog();
			int which = new int[] {0, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}[Integer.parseInt(words[1])];
			((AlertDialog) d).getButton(which).performClick();
			break;
		case "back":
			View root = topWindow();
			root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "restart": // the app's process ends and starts again; preferences and the stand-ins' accounts stay
			end();
			Core.player = null;
			LoginCore.reset();
			Singletons.reset();
			launch();
			break;
		case "wait":
			waitMs(Long.parseLong(words[1]));
			break;
		case "shot":
			shot(words[1]);
			break;
		default:
			throw new IllegalArgumentException("unknown command: " + line);
		}
		settle();
		frame();
		return screen();
	}

	/** Destroys the open activities, top first, as the end of the process does. */
	public void end() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			stack.remove(i).pause().stop().destroy();
		}
	}

	/** Draws the windows as the screen does after each input: scrolls that run in draw (ViewPager's) go on and end. */
	public void frame() {
		for (int i = 0; i < 2; i++) {
			for (View root : windows()) {
				if (root.getWidth() > 0 && root.getHeight() > 0) {
					root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
				}
			}
			settle();
		}
	}

	/**
	 * The main looper runs ms of clock while the app's threads get real time (a tenth of it); the
	 * game table's surface draws a frame each 50 ms, as its draw thread does on a device.
	 */
	public void waitMs(long ms) throws Exception {
		for (long t = 0; t < ms; t += 50) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			settle();
			if (top() != null) {
				drawSurfaces(top().getWindow().getDecorView(), surfaceFrame);
			}
		}
	}

	private final Canvas surfaceFrame = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	/** Runs what is due on the main looper, opens started activities and closes finished ones. */
	public void settle() {
		for (int guard = 0; guard < 50; guard++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app()).getNextStartedActivity();
			if (next != null) {
				open(next);
				continue;
			}
			boolean changed = false;
			for (int i = stack.size() - 1; i >= 0; i--) {
				ActivityController<? extends Activity> ac = stack.get(i);
				if (ac.get().isFinishing()) {
					boolean wasTop = i == stack.size() - 1;
					stack.remove(i);
					ac.pause().stop().destroy();
					if (wasTop && !stack.isEmpty()) {
						stack.get(stack.size() - 1).restart().resume();
					}
					changed = true;
				}
			}
			if (!changed) {
				return;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) {
		String cls = null;
		if (intent.getComponent() != null) {
			cls = intent.getComponent().getClassName();
		} else {
			ResolveInfo ri = app().getPackageManager().resolveActivity(intent, 0);
			if (ri != null && ri.activityInfo != null) {
				cls = ri.activityInfo.name;
			}
		}
		Class<? extends Activity> type = null;
		try {
			type = cls == null ? null : (Class<? extends Activity>) Class.forName(cls);
		} catch (ClassNotFoundException e) {
			type = null;
		}
		if (type == null) {
			foreign.add(intent);
			System.out.println("started (no activity of the app): " + intent);
			return;
		}
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		ActivityController<? extends Activity> ac = Robolectric.buildActivity(type, intent);
		stack.add(ac);
		ac.create();
		if (!ac.get().isFinishing()) { // as on Android, an activity finished in onCreate is not started
			ac.start().postCreate(null).resume().visible();
		}
	}

	/** The topmost window's root: the activity, a dialog or a popup. */
	public View topWindow() {
		List<View> roots = windows();
		return roots.isEmpty() ? top().getWindow().getDecorView() : roots.get(roots.size() - 1);
	}

	@SuppressWarnings("unchecked")
	public List<View> windows() {
		try {
			Class<?> g = Class.forName("android.view.WindowManagerGlobal");
			Object inst = g.getMethod("getInstance").invoke(null);
			Field f = g.getDeclaredField("mViews");
			f.setAccessible(true);
			List<View> out = new ArrayList<View>();
			List<View> below = new ArrayList<View>();
			for (int i = 0; i < stack.size() - 1; i++) {
				below.add(stack.get(i).get().getWindow().getDecorView());
			}
			for (View v : (List<View>) f.get(inst)) {
				Context c = v.getContext(); // a dialog or popup shows only while its activity is on top
				while (c instanceof ContextWrapper && !(c instanceof Activity)) {
					c = ((ContextWrapper) c).getBaseContext();
				}
				if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && !below.contains(v) && (!(c instanceof Activity) || c == top())) {
					out.add(v);
				}
			}
			return out;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The view with this id name in the topmost window that holds one that is shown. */
	public View find(String idName) {
		int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
		if (id == 0) {
			id = app().getResources().getIdentifier(idName, "id", "android");
		}
		List<View> roots = windows();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View v = roots.get(i).findViewById(id);
			if (v != null && v.isShown()) {
				return v;
			}
		}
		throw new IllegalArgumentException("no view shown with id " + idName);
	}

	/** Down then up in the middle of the view, as a finger does; a click follows where the view takes one. */
	public void tap(View v) {
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	public static void touch(View root, float x, float y) {
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Down at one point, a slow move in ten steps to the other, a rest and up there (no fling). */
	public static void drag(View root, float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 10; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/** PNG of the screen: the windows in order, and the game table's drawing layers. */
	public void shot(String file) throws Exception {
		View base = top().getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		for (View root : windows()) {
			canvas.save();
			canvas.translate((bmp.getWidth() - root.getWidth()) / 2f, root == base ? 0 : (bmp.getHeight() - root.getHeight()) / 2f);
			root.draw(canvas);
			drawSurfaces(root, canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void drawSurfaces(View v, Canvas canvas) {
		if (v instanceof MainSurface) {
			int[] at = new int[2];
			v.getLocationInWindow(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			((MainSurface) v).onDraw(canvas);
			canvas.restore();
			// the views above the surface (panels over the table) cover it, as on a device
			ViewGroup parent = (ViewGroup) v.getParent();
			for (int i = parent.indexOfChild(v) + 1; i < parent.getChildCount(); i++) {
				View over = parent.getChildAt(i);
				if (over.getVisibility() == View.VISIBLE) {
					over.getLocationInWindow(at);
					canvas.save();
					canvas.translate(at[0], at[1]);
					over.draw(canvas);
					canvas.restore();
				}
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				drawSurfaces(((ViewGroup) v).getChildAt(i), canvas);
			}
		}
	}

	/** The current activity, the last toast if new, and the texts shown in each window with their ids. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		Activity a = top();
		sb.append("activity: ").append(a == null ? "none" : a.getClass().getSimpleName()).append('\n');
		if (ShadowToast.shownToastCount() != toasts) {
			toasts = ShadowToast.shownToastCount();
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		for (View root : windows()) {
			sb.append(root == (a == null ? null : a.getWindow().getDecorView()) ? "[screen]" : "[window]").append('\n');
			texts(root, sb);
		}
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (!v.isShown()) {
			return;
		}
		String id = "";
		if (v.getId() != View.NO_ID) {
			try {
				id = v.getResources().getResourceEntryName(v.getId());
			} catch (Exception e) {
				id = "";
			}
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append("  ").append(id.isEmpty() ? "-" : id).append(": ").append(((TextView) v).getText().toString().replace('\n', ' '));
			if (v instanceof CompoundButton) {
				sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
			}
			sb.append(v.isEnabled() ? "" : " (disabled)").append('\n');
		} else if (!id.isEmpty() && v instanceof SeekBar) {
			sb.append("  ").append(id).append(": ").append(((SeekBar) v).getProgress()).append('/').append(((SeekBar) v).getMax()).append('\n');
		} else if (!id.isEmpty() && (v.isClickable() || !(v instanceof ViewGroup))) {
			sb.append("  ").append(id).append(v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? " [x]" : " [ ]") : "")
					.append(v.isEnabled() ? "" : " (disabled)").append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
